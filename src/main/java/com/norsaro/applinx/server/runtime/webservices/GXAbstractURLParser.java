/*
 * Turns a web-service request URL into application, folder and service (procedure group) names,
 * with the URL patterns supplied by subclasses. The regex path, parse, takes the text after the
 * service splitter, turns dots into slashes, and reads the fields from the capture groups of the
 * subclass pattern. The server-context path splits the same text on "/" into a mutable token list
 * that the protected helpers consume in turn: the application lookup removes leading tokens, the
 * procedure-group lookup trims trailing ones, and the folder lookup walks what is left. Results
 * stay in the mutable fields read by the getters and getFixedURL.
 */
package com.norsaro.applinx.server.runtime.webservices;

import com.norsaro.applinx.common.designtime.exceptions.GXDataRetrievalException;
import com.norsaro.applinx.common.designtime.exceptions.GXDesignTimeException;
import com.norsaro.applinx.common.designtime.model.GXIApplicationContext;
import com.norsaro.applinx.common.designtime.model.GXIServerContext;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntityDescriptor;
import com.norsaro.applinx.common.designtime.model.entity.type.GXFolderType;
import com.norsaro.applinx.common.designtime.model.entity.type.GXProcedureGroupType;
import com.norsaro.applinx.server.runtime.GXServerContext;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Base class of the url parsers. The parser class needs to parse the service invoked in order to get the application, folder, procedure group and procedure.
 */
public abstract class GXAbstractURLParser
{
	/**
	 * FOLDER_SEPERATOR_52 separates folder path segments in URL tokens and the folder capture
	 * group; FOLDER_SEPERATOR_80 joins dotted application, group and getFixedURL names.
	 */
	protected final static String FOLDER_SEPERATOR_52 = "/";
	protected final static String FOLDER_SEPERATOR_80 = ".";
	public static final String WRAPPED_URL_SPLITTER = "wrapped-service/";
	public static final String BARE_URL_SPLITTER = "bare-service/";
	public static final String SERVICES_URL_SPLITTER = "services/";

	public static final String WSDL_STYLE_PARAMETER = "wsdl.style";
	public static final String WSDL_STYLE_WRAPPED = "wsdl.style.wrapped";
	public static final String WSDL_STYLE_BARE = "wsdl.style.bare";

	/**
	 * Capture group numbers in the getPattern regex; the folder group is optional, so m_folder is
	 * null when the URL has no folder part.
	 */
	protected final static int APPLICATION_SECTION = 1;
	protected final static int FOLDER_SECTION = 2;
	protected final static int SERVICE_SECTION = 3;

	protected String m_application;
	protected String m_folder;
	protected String m_service;
	protected final GXIServerContext m_serverContext;

	public GXAbstractURLParser(GXIServerContext serverContext)
	{
		m_serverContext = serverContext;
	}

	public GXAbstractURLParser()
	{
		m_serverContext = GXServerContext.instance();
	}

	protected abstract String getPattern();

	public abstract void parseUsingServerContext(String url);

	/**
	 * Extracts the procedure related part of the url. For example, when passing http://localhost/wrapped-service/app/folder/group/GXPROC/ it will
	 * return: app/folder/group/GXPROC/ (without the wrapped-service/). Any "." in the result is replaced by "/".
	 * 
	 * @param url
	 *            - the request URL
	 * @return the procedure related part of the url
	 */
	protected String extractProcedureRelatedPartFromUrl(String url)
	{
		String fixedUrl = url.replaceAll("%20", "_"); // %20 means space
		String splitURL = null;

		// Only the text after the first splitter counts; wrapped-service/ is checked before
		// bare-service/ and services/, and an empty string is used when nothing follows the splitter.
		if (fixedUrl.indexOf(WRAPPED_URL_SPLITTER) != -1)
		{
			splitURL = partAfterSplitter(fixedUrl, WRAPPED_URL_SPLITTER);
		}
		else if (fixedUrl.indexOf(BARE_URL_SPLITTER) != -1)
		{
			splitURL = partAfterSplitter(fixedUrl, BARE_URL_SPLITTER);
		}
		else
		{
			splitURL = partAfterSplitter(fixedUrl, SERVICES_URL_SPLITTER);
		}
		// Dotted names become path segments, e.g. services/My.App.Group gives My/App/Group, so the
		// regex reads My as the application; parseUsingServerContext recovers such names by
		// joining token prefixes.
		splitURL = splitURL.replace(".", "/");
		return splitURL;
	}

	/**
	 * String.split drops trailing empty strings, so a URL ending in the splitter yields one
	 * element and hence ""; with the splitter present twice, only the text between the first two
	 * occurrences is kept.
	 */
	private static String partAfterSplitter(String url, String splitter)
	{
		String[] parts = url.split(splitter);
		return parts.length > 1 ? parts[1] : "";
	}

	/**
	 * Builds application.folder.service, e.g. A, F1/F2/ and G give A.F1.F2.G, while a null or
	 * empty folder gives A.G; m_folder itself is rewritten to the dotted form.
	 */
	public String getFixedURL()
	{
		StringBuilder sb = new StringBuilder();
		sb.append(m_application).append(".");

		if (m_folder != null)
		{
			if (m_folder.endsWith(FOLDER_SEPERATOR_52))
			{
				m_folder = m_folder.substring(0, m_folder.length() - 1);
			}
			m_folder = m_folder.replaceAll(FOLDER_SEPERATOR_52, FOLDER_SEPERATOR_80);
			sb.append(m_folder);

			if (!"".equals(m_folder))
			{
				sb.append(FOLDER_SEPERATOR_80);
			}
		}

		sb.append(m_service);

		return sb.toString();
	}

	protected Matcher getMatch(String url)
	{
		String splitURL = extractProcedureRelatedPartFromUrl(url);
		Pattern compile = Pattern.compile(getPattern());
		return compile.matcher(splitURL);
	}

	public void parse(String url)
	{
		setParameters(url);
	}

	protected List<String> getSplittedValuesList(String url)
	{
		String splitURL = extractProcedureRelatedPartFromUrl(url);
		String[] splittedValues = splitURL.split(FOLDER_SEPERATOR_52);

		// Copied into an ArrayList because the Arrays.asList view is fixed-size and the helpers
		// below remove items.
		List<String> splittedValuesList = new ArrayList<String>(Arrays.asList(splittedValues));

		return splittedValuesList;
	}

	protected Matcher setParameters(String url)
	{
		final Matcher match = getMatch(url);

		if (match.find())
		{
			setApplication(match);
			setFolder(match);
			setService(match);
		}

		return match;
	}

	protected void setApplication(final Matcher match)
	{
		m_application = match.group(APPLICATION_SECTION);
	}

	protected void setFolder(final Matcher match)
	{
		m_folder = match.group(FOLDER_SECTION);
	}

	protected void setService(final Matcher match)
	{
		m_service = match.group(SERVICE_SECTION);
	}

	public String getApplication()
	{
		return m_application;
	}

	public String getFolder()
	{
		return m_folder;
	}

	public String getService()
	{
		return m_service;
	}

	/**
	 * Grows a dotted name from the leading tokens, removing each one as it is used, until the
	 * server context knows it: [My, App, F1, G] tries My, then My.App, and on success leaves [F1,
	 * G]. With no match the list ends empty and null is returned.
	 */
	protected String getApplication(List<String> splittedValuesList)
	{
		StringBuilder applicationName = new StringBuilder();

		for (Iterator<String> iterator = splittedValuesList.iterator(); iterator.hasNext();)
		{
			if (applicationName.length() > 0)
			{
				applicationName.append(FOLDER_SEPERATOR_80);
			}

			applicationName.append(iterator.next());

			iterator.remove();

			GXIApplicationContext applicationByName = m_serverContext.getApplicationByName(applicationName.toString());
			if (applicationByName != null)
			{
				return applicationByName.getName();
			}
		}

		return null;
	}

	/**
	 * Builds names backward from token size-index, prefixing earlier tokens with a dot: for [F1,
	 * Sub, G] and index 1 it tries G, Sub.G, then F1.Sub.G, moving on after a null or a
	 * GXDesignTimeException. On a hit the tokens from the name's start onward are dropped; a
	 * negative start tries nothing and returns null.
	 */
	protected String getProcedureGroup(List<String> splittedValuesList, GXIApplicationContext applicationContext, int index)
	{
		StringBuilder groupName = new StringBuilder();

		for (int i = (splittedValuesList.size() - index); i >= 0; i--)
		{
			if (groupName.length() > 0)
			{
				groupName.insert(0, FOLDER_SEPERATOR_80);
			}

			groupName.insert(0, splittedValuesList.get(i));

			try
			{
				GXIEntityDescriptor entityDescriptor = applicationContext.getEntityDescriptorByName(groupName.toString(), GXProcedureGroupType.instance());
				if (entityDescriptor == null)
				{
					continue;
				}
				removeItemsFromList(splittedValuesList, i);
				return entityDescriptor.getName();
			}
			catch (GXDesignTimeException ex)
			{

			}
		}

		return null;
	}

	protected void removeItemsFromList(List<String> splittedValuesList, int i)
	{
		// The size is read first because the list shrinks in the loop; size minus i removals keep
		// indices 0 to i-1, e.g. size 4 and i 2 leaves two items.
		int listSize = splittedValuesList.size();
		for (int j = i; j < listSize; j++)
		{
			splittedValuesList.remove(splittedValuesList.size() - 1);
		}
	}

	/**
	 * Looks up each token as a folder under the descriptor found for the previous token (null at
	 * first or after a miss) and joins found names with "/"; an empty list gives "".
	 */
	protected String getFolder(List<String> splittedValuesList, GXIApplicationContext application) throws GXDataRetrievalException, GXDesignTimeException
	{
		StringBuilder folderName = new StringBuilder();
		GXIEntityDescriptor parent = null;

		for (int i = 0; i < splittedValuesList.size(); i++)
		{
			if (folderName.length() > 0)
			{
				folderName.append(FOLDER_SEPERATOR_52);
			}
			parent = application.getEntityDescriptorByName(splittedValuesList.get(i), parent, GXFolderType.instance());
			if (parent != null)
			{
				folderName.append(parent.getName());
			}
		}

		return folderName.toString();
	}

}
