package com.norsaro.util.reflect;

import com.norsaro.util.GXLog;
import com.norsaro.util.GXSystem;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLDecoder;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

/**
 * GXClasspathIterator iterates the classes in the given classpath. It enables visiting the found
 * classes by using the GXIClasspathVisitor interface.
 */
public class GXClasspathIterator {
  /**
   * The system property "com.norsaro.util.reflect.classpathLocator" is used to name the name of
   * the actual class which should be used to perform the classpath locating.
   */
  private static final String CLASSPATH_LOCATOR_PRP =
      "com.norsaro.util.reflect.classpathLocator";

  /**
   * Visitor interface for iterating over found class names. 
   */
  public interface GXIClasspathVisitor {
    /**
     * @param className
     *            Name of found class.
     * @return true if the class should be visitied.
     */
    boolean shouldVisitClass(String className);

    /**
     * Operation to apply for a found class.
     * 
     * @param className
     *            Name of found class.
     * @param classLoader
     *            The class loader in use by the iterator.
     */
    void visitClass(String className, ClassLoader classLoader);
  }

  private ClassLoader m_classLoader;

  private List<URL> m_classpathURLs;

  private List<GXIClasspathVisitor> m_visitors;

  /**
   * Creates a new GXClasspathIterator which iterates the classpath of the current JVM.
   */
  public GXClasspathIterator() {
    m_classLoader = getClass().getClassLoader();
    m_visitors = new LinkedList<>();
    m_classpathURLs = getRuntimeClasspathEntries();
  }

  /**
   * Creates a new GXClasspathIterator which iterates the classpath specified by the given URLs.
   * 
   * @param urls
   *            The classpath used by this iterator.
   */
  public GXClasspathIterator(List<URL> urls) {
    m_classLoader = getClass().getClassLoader();
    m_visitors = new LinkedList<>();
    m_classpathURLs = new LinkedList<>(urls);
  }

  /**
   * Add the visitor to the iterator.
   * 
   * @param visitor
   *            Class visitor.
   */
  public void addVisitor(GXIClasspathVisitor visitor) {
    m_visitors.add(visitor);
  }

  /**
   * Remove the visitor from the iterator.
   * 
   * @param visitor
   *            Class visitor.
   */
  public void removeVisitor(GXIClasspathVisitor visitor) {
    m_visitors.remove(visitor);
  }

  /**
   * Sets the class loader to use for this iterator.
   * 
   * @param classLoader
   *            The classloader to use.
   */
  public void setClassLoader(ClassLoader classLoader) {
    m_classLoader = classLoader;
  }

  /**
   * Iterates the classes in the configured URLs and visits the classes with all the registered
   * visitors.
   * 
   * @throws IOException
   *             If an error accessing a file or jar occurs, which prevents the directory (at URL)
   *             from being scanned.
   */
  public void iterateClasses() throws IOException {
    Iterator<URL> iterUrls = m_classpathURLs.iterator();
    while (iterUrls.hasNext()) {
      URL entry = iterUrls.next();
      String fileName = null;
      if (entry.getProtocol().equals("file")) {
        fileName = entry.getFile();

        try {
          fileName =
              URLDecoder.decode(fileName, System.getProperty("file.encoding"));
        } catch (UnsupportedEncodingException e) {
          // do nothing - just ignore.
        }
        File entryFile = new File(fileName);
        if (entryFile.isDirectory()) {
          iterateFolder(null, entryFile);
        } else {
          if (entryFile.exists()) {
            try (JarFile jar = new JarFile(entryFile)) {
              iterateJar(jar);
            }
          }
        }
      }
    }
  }

  /**
   * Iterates the jar and visits all classes in the jar.
   * 
   * @param jarFile
   *            Jar.
   */
  private void iterateJar(JarFile jarFile) {
    Enumeration<JarEntry> entries = jarFile.entries();
    while (entries.hasMoreElements()) {
      JarEntry entry = entries.nextElement();
      if (entry.getName().endsWith(".class") && !entry.isDirectory()) {
        String name = entry.getName();
        // Convert '/' to '.' and strip '.class'
        name = name.replace('/', '.');
        name = name.substring(0, name.length() - 6);
        visitClass(name);
      }
    }

  }

  /**
   * Recursively iterates the given folder in order to see all classes under the folder tree.
   * 
   * @param packagePrefix
   *            Prefix to folders when constructing class name.
   * @param folder
   *            Folder to start iterating.
   */
  private void iterateFolder(String packagePrefix, File folder) {
    File[] children = folder.listFiles();
    for (int i = 0; i < children.length; i++) {
      if (children[i].isDirectory()) {
        String newPrefix;

        if (packagePrefix == null) {
          newPrefix = children[i].getName();
        } else {
          newPrefix = packagePrefix + "." + children[i].getName();
        }

        iterateFolder(newPrefix, children[i]);
      } else {
        String name = children[i].getName();
        if (name.endsWith(".class")) {
          String className =
              packagePrefix == null ? name.substring(0, name.length() - 6)
                  : packagePrefix + "." + name.substring(0, name.length() - 6);
          visitClass(className);
        }
      }
    }
  }

  /**
   * Visits the found classes with all registered visitors.
   * 
   * @param className
   *            Name of found class.
   */
  private void visitClass(String className) {
    Iterator<GXIClasspathVisitor> iterVisitors = m_visitors.iterator();
    while (iterVisitors.hasNext()) {
      GXIClasspathVisitor visitor = iterVisitors.next();
      if (visitor.shouldVisitClass(className)) {
        visitor.visitClass(className, m_classLoader);
      }
    }
  }

  /**
   * Resolves the configured classpath locator and returns all URLs it finds for the class loader
   * of this class.
   * 
   * @return All URLs found by locator, or null if the locator could not be created.
   */
  public static List<URL> getRuntimeClasspathEntries() {
    ClassLoader loader = GXClasspathIterator.class.getClassLoader();
    String locatorClassname = getClasspathLocator(loader);

    try {
      // Resolve actual class used to locate the classpath resources.
      Class<?> clazz = Class.forName(locatorClassname);
      GXIClasspathLocator locator =
          (GXIClasspathLocator) clazz.newInstance();

      // Getting real URL classpath
      return locator.getClasspath(loader);
    } catch (ClassNotFoundException ex) {
      GXLog.exception(
          GXClasspathIterator.class,
          ex,
          "Unable to locate class locator (" + locatorClassname
              + "): " + ex.getMessage());
    } catch (InstantiationException ex) {
      GXLog.exception(
          GXClasspathIterator.class,
          ex,
          "Unable to insantiate class locator ("
              + locatorClassname + "): " + ex.getMessage());
    } catch (IllegalAccessException ex) {
      GXLog.exception(
          GXClasspathIterator.class,
          ex,
          "Unable to access class locator ("
              + locatorClassname + "): " + ex.getMessage());
    }
    return null;
  }
  
  private static String getClasspathLocator(ClassLoader loader) {
    // Check if system property is set.
    String locatorClassname;
    locatorClassname = GXSystem.getProperty(CLASSPATH_LOCATOR_PRP);
    if (locatorClassname == null) {
      // No system property set, search in META-INF services.
      InputStream stream =
          loader
              .getResourceAsStream("META-INF/services/"
                  + CLASSPATH_LOCATOR_PRP);
      if (stream != null) {
        try (BufferedReader reads =
              new BufferedReader(new InputStreamReader(stream))) {
          locatorClassname = reads.readLine();
        } catch (IOException ex) {
          // Ignoring exceptions, just trying to find right configuration.
          GXLog
              .warning(
                  GXClasspathIterator.class,
                  "IO error while trying to read classpath locator property: "
                      + ex.getMessage());
        }
      }

      if (locatorClassname == null) {
        // Metainf missing as well, using default.
        locatorClassname =
            GXURLClassLoaderClasspathLocator.class.getName();
      }
    }
    return locatorClassname;
  }
}
