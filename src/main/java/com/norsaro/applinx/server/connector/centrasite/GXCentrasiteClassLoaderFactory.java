/*
 * Builds a class loader over the CentraSite jar set, once, so connector classes can load without
 * being on the server classpath. A system property names the library directory. Every jar in that
 * directory and in each nested subdirectory is added, followed by either the development build
 * output folder or the connector jar in the ApplinX home lib folder. The loader's parent is the
 * context class loader of the thread that first builds it. The connector factory and the
 * invocation handler both get it through getCentraSiteClassLoader.
 */
package com.norsaro.applinx.server.connector.centrasite;

import com.norsaro.util.GXLog;
import com.norsaro.util.GXSystem;

import java.io.File;
import java.io.FileFilter;
import java.io.FilenameFilter;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

public class GXCentrasiteClassLoaderFactory {

	private static final String GXCENTRASITE_CONNECTOR_JAR = "gxcentrasiteconnector.jar";
	private static ClassLoader m_centraSiteClassLoader = null;
	/**
	 * Set to the loader's URLs once creation gets past the library directory checks.
	 */
	private static URL[] urls;

	/**
	 * Synchronized, so concurrent first calls share a single loader. When the library
	 * property is unset or the directory is missing, null is returned and the check repeats on
	 * every call.
	 */
	public static synchronized ClassLoader getCentraSiteClassLoader() {
		if (m_centraSiteClassLoader == null) {
			m_centraSiteClassLoader = createCentrasiteClassLoader();
		}
		return m_centraSiteClassLoader;
	}

	private static ClassLoader createCentrasiteClassLoader() {
		String urlPrefix = null;
		String centrasiteLib = GXSystem.getProperty("com.norsaro.centrasite.lib.dir");
		// Callers such as isClassExists read a null loader as meaning CentraSite is not installed.
		if (centrasiteLib == null) {
			String debugMessage = "CentraSite integration is disabled as the {0} system property is not set. In "
					+ "\"\\ApplinX\\bin\\startup\" (bat\\sh file) set this property to the common lib folder (by default "
					+ "\"\\lib\\";
			GXLog.debug(GXCentrasiteClassLoaderFactory.class, MessageFormat.format(debugMessage, "com.norsaro.centrasite.lib.dir"));
			return null;
		}
		File dirFile = new File(centrasiteLib);
		if (!dirFile.exists()) {
			return null;
		}
		// If the path exists but is a plain file, urlPrefix stays null, so new File(null) below
		// throws NullPointerException, which the catch rethrows as a RuntimeException.
		if (dirFile.isDirectory()) {
			urlPrefix = centrasiteLib + File.separator;
		}
		try {
			// Canonicalizing resolves relative segments and links, so every jar URL is built from
			// one absolute prefix that ends in a separator.
			String absolutePath = new File(urlPrefix).getCanonicalPath();
			urlPrefix = absolutePath + File.separator;
		} catch (IOException | NullPointerException ex) {
			throw new RuntimeException("Unable to find CentraSite libraries", ex);
		}
		List<URL> asList = getCommonJars(urlPrefix);
		try {
			// The development branch depends on the project directory property, since
			// isDevelopmentEnvironment tests for its presence. Otherwise the connector jar is
			// added only when the ApplinX home is an existing directory.
			if (isDevelopmentEnvironment()) {
				asList.add(new File(GXSystem.getProperty("com.norsaro.centrasite.project.dir") + "/bin").toURI().toURL());
			} else {
				String applinxHome = GXSystem.getProperty("com.norsaro.gxhome");
				File applinxHomeDir = new File(applinxHome);
				if (applinxHomeDir.isDirectory()) {
					String centrasiteJar = applinxHome + File.separator + "lib" + File.separator + GXCENTRASITE_CONNECTOR_JAR;
					asList.add(new File(centrasiteJar).toURI().toURL());
				}
			}
		} catch (MalformedURLException ex) {
			GXLog.exception(GXCentrasiteClassLoaderFactory.class, ex);
		}
		urls = asList.toArray(new URL[0]);
		return new URLClassLoader(urls, Thread.currentThread().getContextClassLoader());
	}

	protected static boolean isDevelopmentEnvironment() {
		return GXSystem.getProperty("com.norsaro.centrasite.project.dir") != null;
	}

	/**
	 * Returns the jars in the top directory first, then those of each subdirectory in the
	 * depth-first order that getAllSubdirectoriesRecursive yields. A directory whose canonical
	 * path cannot be resolved is logged and skipped.
	 */
	protected static List<URL> getCommonJars(String urlPrefix) {
		List<URL> asList = new ArrayList<>();
		asList.addAll(Arrays.asList(listDirectory(urlPrefix)));
		for (File dir : getAllSubdirectoriesRecursive(urlPrefix)) {
			try {
				asList.addAll(Arrays.asList(listDirectory(dir.getCanonicalPath())));
			} catch (IOException ex) {
				GXLog.exception(GXCentrasiteClassLoaderFactory.class, ex);
			}
		}
		return asList;
	}

	private static URL[] listDirectory(String directory) {
		// Only the name suffix is checked, and case-sensitively, so a file ending in ".JAR" is
		// left out.
		String[] list = new File(directory).list(new FilenameFilter() {
			@Override
			public boolean accept(File dir, String name) {
				return name.endsWith(".jar");
			}
		});
		URL[] result = new URL[list.length];
		for (int i = 0; i < list.length; i++) {
			try {
				// If a URL cannot be built, its slot stays null and the array is still returned.
				result[i] = new File(directory + File.separator + list[i]).toURL();
			} catch (MalformedURLException ex) {
				GXLog.exception(GXCentrasiteClassLoaderFactory.class, ex);
			}
		}
		return result;
	}

	/**
	 * Walks depth-first, adding each subdirectory before its descendants, for example lib/a,
	 * lib/a/x, lib/b. A subdirectory whose canonical path fails is logged, and neither it nor its
	 * children are added. Order within one level follows listFiles, which is not guaranteed.
	 */
	private static Collection<File> getAllSubdirectoriesRecursive(String directory) {
		Collection<File> result = new ArrayList<File>();
		File dir = new File(directory);
		if (!dir.isDirectory()) {
			return result;
		}
		FileFilter fileFilter = new FileFilter() {
			@Override
			public boolean accept(File file) {
				return file.isDirectory();
			}
		};
		File[] subdirs = dir.listFiles(fileFilter);
		for (File subdir : subdirs) {
			try {
				String subDirCanonialPath = subdir.getCanonicalPath();
				result.add(subdir);
				result.addAll(getAllSubdirectoriesRecursive(subDirCanonialPath));
			} catch (IOException ex) {
				GXLog.exception(GXCentrasiteClassLoaderFactory.class, ex);
			}
		}
		return result;
	}
}
