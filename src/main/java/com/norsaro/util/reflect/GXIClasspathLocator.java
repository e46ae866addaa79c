package com.norsaro.util.reflect;

import java.net.URL;
import java.util.List;

/**
 * GXClasspathIterator is based on locating the classpath. This is the following interface
 * is heuristically used to locate a runtime classpath. The class is used to get the classpath only.   
 */
public interface GXIClasspathLocator {

  /** 
   * Returns all URL entries of the runtime classpath: application + libs. 
   * <b>Note:</b>: The application heuristics to gather the URL using custom bootstraping  
   * classloader may fail and it is advisable to check afterwards in an implementation specific 
   * way that all classes have been found.
   * 
   * @param appClassLoader Custom classloader to use.
   * @return A List with all URL entries for the given class loader; may be empty.
   */
  List<URL> getClasspath(ClassLoader appClassLoader);
}
