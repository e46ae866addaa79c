/*
 * Parses REST service URLs of the form application/[folders/]group/procedure, adding the procedure
 * name to the base parser's fields. The regex path reads all four values from capture groups. The
 * server-context path removes the application tokens first, looks up folder and procedure names
 * over all remaining tokens, then searches for the procedure group backward from the
 * second-to-last token.
 */
package com.norsaro.applinx.server.runtime.webservices;

import com.norsaro.applinx.common.designtime.exceptions.GXDataRetrievalException;
import com.norsaro.applinx.common.designtime.exceptions.GXDesignTimeException;
import com.norsaro.applinx.common.designtime.model.GXIApplicationContext;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntityDescriptor;
import com.norsaro.applinx.common.designtime.model.entity.type.GXBusinessActivityType;
import com.norsaro.applinx.common.designtime.model.entity.type.GXFlowProcedureType;
import com.norsaro.applinx.common.designtime.model.entity.type.GXPathProcedureType;
import com.norsaro.applinx.common.designtime.model.entity.type.GXProgramProcedureType;
import com.norsaro.applinx.server.runtime.GXServerContext;
import com.norsaro.util.GXLog;
import com.zallador.applinx.web.api.entity.GXWebProcedureType;

import java.util.List;
import java.util.regex.Matcher;

public class GXRESTURLParser extends GXAbstractURLParser
{
	private final static int PROCEDURE_SECTION = 4;
	private String m_procedure;

	public GXRESTURLParser(GXServerContext context)
	{
		super(context);
	}

	public GXRESTURLParser()
	{
		super(GXServerContext.instance());
	}

	@Override
	protected String getPattern()
	{
		// E.g. App/F1/F2/Group/Proc gives App, F1/F2/, Group and Proc; App/Group/Proc leaves the
		// folder group null.
		return "(\\w+?)/(\\S+/)?(\\w+?)/(\\w+)";
	}

	@Override
	protected Matcher setParameters(String url)
	{
		final Matcher match = super.setParameters(url);

		// Called even when the match failed; group() then throws IllegalStateException,
		// which is skipped here so the fallback parse can run.
		try
		{
			setProcedure(match);
		}
		catch (IllegalStateException ex)
		{
			// No match; the procedure is left for the fallback parse.
		}

		return match;
	}

	@Override
	public void parseUsingServerContext(String url)
	{
		// E.g. [My, App, F1, G, Proc] with My.App an application becomes [F1, G, Proc]; getFolder
		// and getProcedure scan all three, and getProcedureGroup with index 2 starts at G and,
		// when found, trims the list to [F1].
		List<String> splittedValuesList = getSplittedValuesList(url);
		
		m_application = getApplication(splittedValuesList);

		GXIApplicationContext application = GXServerContext.instance().getApplicationByName(m_application);

		try
		{
			// If a lookup throws, the exception is logged and the fields after it keep their
			// previous values.
			m_folder = getFolder(splittedValuesList, application);
			m_procedure = getProcedure(splittedValuesList, application);
			m_service = getProcedureGroup(splittedValuesList, application, 2);
		}
		catch (GXDataRetrievalException ex)
		{
			GXLog.exception(this, ex);
		}
		catch (GXDesignTimeException ex)
		{
			GXLog.exception(this, ex);
		}
	}

	/**
	 * Same walk as getFolder, but each token is looked up among path, flow, program and web
	 * procedures and business activities; found names are joined with "/".
	 */
	protected String getProcedure(List<String> splittedValuesList, GXIApplicationContext application) throws GXDataRetrievalException, GXDesignTimeException
	{
		StringBuilder procedureName = new StringBuilder();
		GXIEntityDescriptor parent = null;

		for (int i = 0; i < splittedValuesList.size(); i++)
		{
			if (procedureName.length() > 0)
			{
				procedureName.append(FOLDER_SEPERATOR_52);
			}
			parent = application.getEntityDescriptorByName(splittedValuesList.get(i), parent, GXPathProcedureType.instance(), GXFlowProcedureType.instance(), GXProgramProcedureType.instance(), GXWebProcedureType.instance(), GXBusinessActivityType.instance());
			if (parent != null)
			{
				procedureName.append(parent.getName());
			}
		}

		return procedureName.toString();
	}
	
	protected void setProcedure(final Matcher match)
	{
		m_procedure = match.group(PROCEDURE_SECTION);
	}

	public String getProcedure()
	{
		return m_procedure;
	}
}
