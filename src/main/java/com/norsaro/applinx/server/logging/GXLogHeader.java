/*
 * Builds the multi-line diagnostic text written at the top of the log. toString fills one
 * key/value table with server, license, Java process, product-specific and environment details, in
 * that order, and then renders it. Each section method reads system properties, JMX beans or the
 * server and license singletons, and calls addLine on the shared GXLogHeaderLayout. That layout
 * keeps insertion order and tracks the longest key. Rendering must come after the last line is
 * added, because the key column is padded to that longest key.
 */
package com.norsaro.applinx.server.logging;

import com.norsaro.applinx.common.GXRuntimeConsts;
import com.norsaro.applinx.common.designtime.exceptions.GXDesignTimeException;
import com.norsaro.applinx.common.designtime.model.config.server.GXCentraSiteConfiguration;
import com.norsaro.applinx.common.designtime.model.config.server.GXServerConfiguration;
import com.norsaro.applinx.common.designtime.model.config.server.GXServerLicense;
import com.norsaro.applinx.common.designtime.model.config.server.GXServerLogConfiguration;
import com.norsaro.applinx.common.designtime.model.config.server.GXWsStackConfiguration;
import com.norsaro.applinx.server.core.licensing.GXAbstractLicenseManager;
import com.norsaro.applinx.server.core.licensing.GXProductLicense;
import com.norsaro.applinx.server.runtime.GXServerContext;
import com.norsaro.core_tech.config.GXLog4jConfigurator;
import com.norsaro.util.GXStringConsts;
import com.norsaro.util.GXStringUtil;
import com.norsaro.util.GXSystem;
import com.norsaro.util.logging.GXILogHeader;
import com.norsaro.util.version.GXVersion;

import java.io.File;
import java.lang.management.GarbageCollectorMXBean;
import java.lang.management.ManagementFactory;
import java.lang.management.MemoryUsage;
import java.lang.management.RuntimeMXBean;
import java.lang.management.ThreadMXBean;
import java.net.InetAddress;
import java.net.URL;
import java.net.URLClassLoader;
import java.net.UnknownHostException;
import java.text.MessageFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Implementation of a logging header.
 */
public class GXLogHeader implements GXILogHeader
{
	/**
	 * Column titles passed to the layout as its first row; create draws the separator row under
	 * them.
	 */
	private static final String VALUE_HEADER_NAME = "Value";

	private static final String KEY_HEADER_NAME = "Name";

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String toString()
	{
		// Each call builds a fresh layout, so repeated toString calls re-read current values
		// instead of reusing earlier rows.
		GXLogHeaderLayout headerLayout = getHeaderLayout();

		// Section order here is the row order in the output, since the layout keeps insertion
		// order.
		getServerData(headerLayout);
		getLicenseData(headerLayout);
		getJavaProcessData(headerLayout);
		getApplinXSpecificData(headerLayout);
		getEnviormentData(headerLayout);

		// The leading line break makes the table start on a line of its own.
		return GXStringConsts.NEW_LINE + headerLayout.create();
	}

	/**
	 * Return GXLogHeaderLayout.
	 * 
	 * @return GXLogHeaderLayout
	 */
	protected GXLogHeaderLayout getHeaderLayout()
	{
		// The layout uses only the first two names, the key title and then the value title; the
		// "." becomes both the separator row character and the key/value divider.
		List<String> headerNames = new LinkedList<String>();
		headerNames.add(KEY_HEADER_NAME);
		headerNames.add(VALUE_HEADER_NAME);
		return new GXLogHeaderLayout(headerNames, ".");
	}

	private void getApplinXSpecificData(GXLogHeaderLayout headerLayout)
	{
		headerLayout.addLine("com.norsaro.license",
				GXStringUtil.convertStringWithSystemPropertiesVariables(GXSystem
						.getProperty("com.norsaro.license")));

		headerLayout.addLine("com.norsaro.applinx.servlet.info",
				GXSystem.getProperty("com.norsaro.applinx.servlet.info"));

		// The CentraSite library row is written only when this property is set and non-empty; its
		// value is the path followed by whether it exists on disk, for example "libs (not
		// exists)".
		String centraSiteLibs = GXSystem.getProperty("com.norsaro.centrasite.lib.dir");
		if (GXStringUtil.isStringEmpty(centraSiteLibs))
			return;

		String centraSiteLibsExists = (new File(centraSiteLibs).exists()) ? "exists" : "not exists";

		headerLayout.addLine("com.norsaro.centrasite.lib.dir",
				MessageFormat.format("{0} ({1})", centraSiteLibs, centraSiteLibsExists));
	}

	private void getEnviormentData(GXLogHeaderLayout headerLayout)
	{
		headerLayout.addLine("Operating system", GXSystem.getProperty("os.name"));

		headerLayout.addLine("File encoding", GXSystem.getProperty("file.encoding"));

		headerLayout.addLine("Time zone", GXSystem.getProperty("user.timezone"));

		headerLayout.addLine("Locale", Locale.getDefault().toString());

		headerLayout.addLine("Username", GXSystem.getProperty("user.name"));

		// Processor count available to this JVM, as reported by the operating system bean.
		int availableProcessors = ManagementFactory.getOperatingSystemMXBean().getAvailableProcessors();
		headerLayout.addLine("Number of processors", String.valueOf(availableProcessors));

		headerLayout.addLine("Endian", GXSystem.getProperty("sun.cpu.endian"));
	}

	/**
	 * Adds server data.
	 * 
	 * @param headerLayout
	 *            - GXLogHeaderLayout
	 */
	protected void getServerData(GXLogHeaderLayout headerLayout)
	{
		headerLayout.addLine(GXVersion.getProductName() + " build number", GXRuntimeConsts.VERSION);
		headerLayout.addLine(GXVersion.getProductName() + " home path", GXSystem.getProperty("com.norsaro.gxhome"));
		getServerHostsAndPorts(headerLayout);
	}

	/**
	 * Adds server hosts and ports.
	 * 
	 * @param headerLayout
	 *            - GXLogHeaderLayout
	 */
	protected void getServerHostsAndPorts(GXLogHeaderLayout headerLayout)
	{
		try
		{
			// An unresolvable local host is swallowed, so only the address and hostname rows are
			// left out; ports and the rest of the header are still written.
			getServerHostData(headerLayout);
		}
		catch (UnknownHostException ex)
		{
		}

		// The returned configuration is passed on, so the wsstack and CentraSite sections read the
		// same object without another lookup.
		GXServerConfiguration serverConfiguration = getServerPorts(headerLayout);

		getWsstackData(headerLayout, serverConfiguration);
		getCenrtraSiteData(headerLayout, serverConfiguration);
		try
		{
			// If reading the log configuration throws, no logging rows are added and the header is
			// still built.
			getLoggingData(headerLayout);
		}
		catch (GXDesignTimeException ignore)
		{
			// nothing to do
		}
	}

	private void getLoggingData(GXLogHeaderLayout headerLayout) throws GXDesignTimeException
	{
		GXServerLogConfiguration logConfiguration = GXLog4jConfigurator.getLogConfigurationFromLog4jFile();

		headerLayout.addLine("log File",
				GXStringUtil.convertStringWithSystemPropertiesVariables(GXServerContext.getLogConfigurationAbsolutePath()));

		headerLayout.addLine("log Level", logConfiguration.getLogLevel().name());

		headerLayout.addLine("log File max size", parseValueInKB(logConfiguration.getLogMaxFileSize()));

		headerLayout.addLine("log Backup file count", String.valueOf(logConfiguration.getLogSaveHistoryQuantity()));
	}

	/**
	 * Adds Java Process data.
	 * 
	 * @param headerLayout
	 *            - GXLogHeaderLayout
	 */
	protected void getJavaProcessData(GXLogHeaderLayout headerLayout)
	{
		// Class path rows come first in the Java section.
		getClassPath(headerLayout);

		headerLayout.addLine("Java Verson", GXSystem.getProperty("java.version"));

		headerLayout.addLine("Java VM name", GXSystem.getProperty("java.vm.name"));

		headerLayout.addLine("Java VM version", GXSystem.getProperty("java.vm.version"));

		headerLayout.addLine("Java VM vendor", GXSystem.getProperty("java.vm.vendor"));

		headerLayout.addLine("Java Vendor", GXSystem.getProperty("java.vendor"));

		headerLayout.addLine("Java data model", GXSystem.getProperty("os.arch"));

		headerLayout.addLine("Java bit architecture", GXSystem.getProperty("sun.arch.data.model"));

		headerLayout.addLine("Java native library path", GXSystem.getProperty("java.library.path"));

		headerLayout.addLine("Java temp directory", GXSystem.getProperty("java.io.tmpdir"));

		RuntimeMXBean runtimeMXBean = ManagementFactory.getRuntimeMXBean();

		headerLayout.addLine("Java Process name", runtimeMXBean.getName());

		headerLayout.addLine("Java Boot classpath", runtimeMXBean.getBootClassPath());

		// Start time is in epoch milliseconds; Date.toString renders it in the JVM's default time
		// zone.
		headerLayout.addLine("Java start time", new Date(runtimeMXBean.getStartTime()).toString());

		MemoryUsage heapMemoryUsage = ManagementFactory.getMemoryMXBean().getHeapMemoryUsage();

		// Byte counts are divided by 1024 before formatting, so 268435456 bytes becomes 262144,
		// shown with a KB suffix.
		headerLayout.addLine("Initial heap memory", parseValueInKB(heapMemoryUsage.getInit() / 1024));

		// When the JVM defines no maximum, MemoryUsage reports -1, and integer division turns that
		// into 0.
		headerLayout.addLine("Max heap memory", parseValueInKB(heapMemoryUsage.getMax() / 1024));

		headerLayout.addLine("Used heap memory", parseValueInKB(heapMemoryUsage.getUsed() / 1024));

		MemoryUsage nonHeapMemoryUsage = ManagementFactory.getMemoryMXBean().getNonHeapMemoryUsage();

		headerLayout.addLine("Initial non-heap memory", parseValueInKB(nonHeapMemoryUsage.getInit() / 1024));

		headerLayout.addLine("Max non-heap memory", parseValueInKB(nonHeapMemoryUsage.getMax() / 1024));

		headerLayout.addLine("Used non-heap memory", parseValueInKB(nonHeapMemoryUsage.getUsed() / 1024));

		ThreadMXBean threadMXBean = ManagementFactory.getThreadMXBean();

		headerLayout.addLine("Thread count", String.valueOf(threadMXBean.getThreadCount()));

		StringBuilder usedGCs = new StringBuilder();
		// Each collector is appended with a trailing ", ", and the last two characters are cut off
		// so the list does not end in a separator.
		List<GarbageCollectorMXBean> garbageCollectorMXBeans = ManagementFactory.getGarbageCollectorMXBeans();
		for (GarbageCollectorMXBean gcMXBean : garbageCollectorMXBeans)
		{
			usedGCs.append(MessageFormat.format("{0} (CollectionCount: {1}, getCollectionTime: {2}), ", gcMXBean.getName(),
					gcMXBean.getCollectionCount(), gcMXBean.getCollectionTime()));
		}
		headerLayout.addLine("Garbage collections", usedGCs.substring(0, usedGCs.length() - 2));
	}

	/**
	 * Adds server class path.
	 * 
	 * @param headerLayout
	 *            - GXLogHeaderLayout
	 */
	protected void getClassPath(GXLogHeaderLayout headerLayout)
	{
		headerLayout.addLine("process classpath", GXSystem.getProperty("java.class.path"));

		// The application class path is listed only when the context class loader is a
		// URLClassLoader; any other loader leaves this row out.
		if (Thread.currentThread().getContextClassLoader() instanceof URLClassLoader)
		{
			URLClassLoader urlClassLoader = (URLClassLoader) Thread.currentThread().getContextClassLoader();
			StringBuilder classpath = new StringBuilder();
			for (URL url : urlClassLoader.getURLs())
			{
				// Each URL is followed by the platform path separator, the last one included.
				classpath.append(url).append(File.pathSeparatorChar);
			}
			headerLayout.addLine(GXVersion.getProductName() + " server classpath", classpath.toString());
		}
	}

	private String parseValueInKB(long value)
	{
		// Narrows the value to int before GXStringUtil.spliteNumber formats it, then appends the
		// KB suffix.
		return GXStringUtil.spliteNumber((int) value) + "KB";
	}

	/**
	 * Adds CentraSite data.
	 * 
	 * @param headerLayout
	 *            - GXLogHeaderLayout
	 * @param serverConfiguration
	 *            - GXServerConfiguration
	 */
	protected void getCenrtraSiteData(GXLogHeaderLayout headerLayout, GXServerConfiguration serverConfiguration)
	{
		GXCentraSiteConfiguration centraSiteConfig = serverConfiguration.getCentraSiteConfig();
		// Only an enabled CentraSite configuration adds a row, rendered as host:port.
		if (centraSiteConfig.isEnabled())
		{
			headerLayout.addLine("CentraSite url", centraSiteConfig.getHost() + ":" + centraSiteConfig.getPort());
		}
	}

	/**
	 * Adds wsstack data.
	 * 
	 * @param headerLayout
	 *            - GXLogHeaderLayout
	 * @param serverConfiguration
	 *            - GXServerConfiguration
	 */
	protected void getWsstackData(GXLogHeaderLayout headerLayout, GXServerConfiguration serverConfiguration)
	{
		GXWsStackConfiguration wsstackConfig = serverConfiguration.getWsstackConfig();
		// The wsstack row is written only when enabled; its URL is built from the wsstack settings
		// and the server's HTTP port.
		if (wsstackConfig.isEnabled())
		{
			headerLayout.addLine("wsstack url", GXWsStackConfiguration.getFullUrl(wsstackConfig,
					serverConfiguration.getServerHttpPort()));
		}
	}

	/**
	 * Adds server ports data.
	 * 
	 * @param headerLayout
	 *            - GXLogHeaderLayout
	 * @return the server configuration
	 */
	protected GXServerConfiguration getServerPorts(GXLogHeaderLayout headerLayout)
	{
		// The configuration comes from the running server context singleton.
		GXServerConfiguration serverConfiguration = GXServerContext.instance().getServerConfiguration();

		headerLayout.addLine(GXVersion.getProductName() + " server port", String.valueOf(serverConfiguration.getServerNonSecuredPort()));
		// The secure port row appears only when the secured port is in use; the plain, HTTP and
		// shutdown ports are always listed.
		if (serverConfiguration.isUseSecuredPort())
		{
			headerLayout.addLine(GXVersion.getProductName() + " server secure port", String.valueOf(serverConfiguration.getServerSecuredPort()));
		}
		headerLayout.addLine(GXVersion.getProductName() + " server http port", String.valueOf(serverConfiguration.getServerHttpPort()));
		headerLayout.
			addLine(GXVersion.getProductName() + " server shutdown port", String.valueOf(serverConfiguration.getServerShutdownPort()));
		return serverConfiguration;
	}

	/**
	 * Adds server host data.
	 * 
	 * @param headerLayout
	 *            - GXLogHeaderLayout
	 * @throws UnknownHostException
	 *             if the local host name cannot be resolved
	 */
	protected void getServerHostData(GXLogHeaderLayout headerLayout) throws UnknownHostException
	{
		// InetAddress.getLocalHost throws UnknownHostException when the local name cannot be
		// resolved, and getServerHostsAndPorts catches it.
		InetAddress localHost = InetAddress.getLocalHost();
		headerLayout.addLine(GXVersion.getProductName() + " server address", localHost.getHostAddress());
		headerLayout.addLine(GXVersion.getProductName() + " server hostname", localHost.getHostName());
	}

	/**
	 * Adds license data.
	 * 
	 * @param headerLayout
	 *            - GXLogHeaderLayout
	 */
	protected void getLicenseData(GXLogHeaderLayout headerLayout)
	{
		GXAbstractLicenseManager instance = GXAbstractLicenseManager.instance();
		// The license manager's own toString supplies the text for where the license data came
		// from.
		headerLayout.addLine("License Server Data obtained from: \n", instance.toString());
		GXServerLicense serverLicense = instance.getServerLicense();
		headerLayout.addLine(GXVersion.getProductName() + " license register to", serverLicense.getLicenseTo());
		headerLayout.addLine(GXVersion.getProductName() + " license supported platforms", serverLicense.getSupportedPlatforms());
		headerLayout.addLine(GXVersion.getProductName() + " license supported features",
			GXStringUtil.removeSpecialWhiteSpaces(serverLicense.getSupportedFeatures()));
		headerLayout.addLine(GXVersion.getProductName() + " license expiration", serverLicense.getExpirationDateString());
		// User and core counts go through the overload below, which skips a count given as an
		// empty string.
		getLicenseData(headerLayout, serverLicense.getLicenseUsersAsString(), GXProductLicense.PriceUnit.CON);

		getLicenseData(headerLayout, serverLicense.getLicenseCoresAsString(), GXProductLicense.PriceUnit.Core);
	}

	protected void getLicenseData(GXLogHeaderLayout headerLayout, String count, GXProductLicense.PriceUnit unit)
	{
		// The row key is built from the product name and the unit's name, as "<product> licensed
		// number of <unit>"; an empty count adds nothing.
		if (!count.isEmpty())
			headerLayout.addLine(String.format("%s licensed number of %s", GXVersion.getProductName(), unit.unit()), count);
	}

	/**
	 * Key/value table written as the log header.
	 */
	public static class GXLogHeaderLayout
	{

		/**
		 * Used both to draw the separator row under the titles and as the divider between each key
		 * and value.
		 */
		private final String m_delemiter;

		/**
		 * Longest key added so far; it starts at 0, only grows with each addLine and drives the
		 * padding in getTableLine.
		 */
		private int m_maximumKeyLength;

		/**
		 * Keeps rows in insertion order; adding an existing key again replaces its value but
		 * leaves the row in its first position.
		 */
		private final LinkedHashMap<String, String> m_lines;

		/**
		 * Instantiates a new log header layout.
		 * 
		 * @param headerNames
		 *            the header names
		 * @param tableDelemiter
		 *            the table delemiter
		 */
		public GXLogHeaderLayout(List<String> headerNames, String tableDelemiter)
		{
			m_delemiter = tableDelemiter;
			m_lines = new LinkedHashMap<String, String>();
			// headerNames needs at least two entries; they become the first row, which create
			// renders as the table heading.
			String key = headerNames.get(0);
			String value = headerNames.get(1);
			addLine(key, value);
		}

		/**
		 * Adds the line.
		 * 
		 * @param key
		 *            the key
		 * @param value
		 *            the value
		 */
		public void addLine(String key, String value)
		{
			m_lines.put(key, value);
			// Because key lengths are recorded here, create must run after the last addLine for
			// every key to line up.
			m_maximumKeyLength = Math.max(m_maximumKeyLength, key.length());
		}

		/**
		 * Creates the table text.
		 * 
		 * @return the string
		 */
		public String create()
		{
			StringBuilder header = new StringBuilder();
			Iterator<Map.Entry<String, String>> linesIterator = m_lines.entrySet().iterator();
			// The first entry is always the title row added by the constructor, so next() always
			// has an element here.
			header.append(getTableLine(" ", linesIterator.next()));
			// The separator row is twice the heading line's length, newline included; with a
			// longest key of 20, the heading is 20 + 3 + 5 characters plus the newline.
			int lineLength = header.length() * 2;

			for (int i = 0; i < lineLength; i++)
			{
				header.append(m_delemiter);
			}

			header.append(GXStringConsts.NEW_LINE);

			while (linesIterator.hasNext())
			{
				header.append(getTableLine(" ", linesIterator.next()));
			}
			return header.toString();

		}

		/**
		 * Gets the table line.
		 * 
		 * @param paddingKeyChar
		 *            the padding key char
		 * @param entry
		 *            the entry
		 * @return the table line
		 */
		protected StringBuilder getTableLine(String paddingKeyChar, Map.Entry<String, String> entry)
		{
			StringBuilder line = new StringBuilder();
			String key = entry.getKey();
			line.append(key);
			// Pads from the key's own length up to the longest key, so a 4-character key with a
			// longest key of 20 gets 16 padding characters.
			for (int numSpaces = key.length(); numSpaces < m_maximumKeyLength; numSpaces++)
			{
				line.append(paddingKeyChar);
			}
			// The divider is a space, the delimiter and another space.
			line.append(" ");
			line.append(m_delemiter);
			line.append(" ");
			line.append(entry.getValue());
			line.append(GXStringConsts.NEW_LINE);

			return line;
		}
	}
}
