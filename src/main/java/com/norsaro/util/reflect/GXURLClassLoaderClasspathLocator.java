package com.norsaro.util.reflect;

import java.net.URL;
import java.net.URLClassLoader;
import java.util.LinkedList;
import java.util.List;

/**
 * Implements classpath locator strategy for {@link URLClassLoader} instances.
 */
public class GXURLClassLoaderClasspathLocator implements GXIClasspathLocator {

  @Override
  public List<URL> getClasspath(ClassLoader appClassLoader) {
    return extractClassPathURLs(appClassLoader);
  }

  /**
   * Determine if the given shared class loader is a URLClassloader. If it is, then return all URLs
   * which are part of the classpath of that classloader. Procedure is done recursively.
   * 
   * @param loader
   *            Shared classloader.
   * @return URLs containing classpath info for given class loader; may be empty.
   */
  public static List<URL> extractClassPathURLs(ClassLoader loader) {
    List<URL> urls = new LinkedList<>();

    if (loader == null) {
      return urls;
    }

    if (loader instanceof URLClassLoader) {
      URL[] list = ((URLClassLoader) loader).getURLs();
      for (int i = 0; i < list.length; i++) {
        urls.add(list[i]);
      }
    }

    ClassLoader parent = loader.getParent();
    urls.addAll(extractClassPathURLs(parent));

    return urls;
  }
}
