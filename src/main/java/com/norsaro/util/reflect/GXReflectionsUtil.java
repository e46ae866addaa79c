package com.norsaro.util.reflect;

import java.lang.reflect.Method;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * Util functions relevant to relection API.
 */
public class GXReflectionsUtil {
  /**
   * Returns true if cls implements directly or indirectly intrfce.
   * 
   * @param cls
   *            A Class.
   * @param intrfce
   *            An Interface.
   * @return True if cls implements directly or indirectly the interface.
   */
  public static boolean isImplementsInterface(Class cls, Class intrfce) {
    Set interfaces = new HashSet<>();
    recursiveGetAllImplementedInterfaces(cls, interfaces);
    return interfaces.contains(intrfce);
  }

  /**
   * Get all Interfaces (directly or indirectly) that the class implements.
   * 
   * @param cls
   *            A class.
   * @return All Interfaces (directly or indirectly) that the class implements.
   */
  public static Class[] getAllImplementedInterfaces(Class cls) {
    Set interfaces = new HashSet<>();
    recursiveGetAllImplementedInterfaces(cls, interfaces);
    Class[] rc = new Class[interfaces.size()];
    Iterator iter = interfaces.iterator();
    for (int i = 0; iter.hasNext(); i++) {
      rc[i] = (Class) iter.next();
    }
    return rc;
  }

  /**
   * Private recursion method of getAllImplementedInterfaces.
   * 
   * @param cls
   *            A class to be inspected.
   * @param interfaces
   *            An accumulator that collects all the interfaces this class implements.
   */
  private static void recursiveGetAllImplementedInterfaces(Class cls,
      Set interfaces) {
    Class superClass = cls.getSuperclass();
    if (superClass != null) {
      recursiveGetAllImplementedInterfaces(superClass, interfaces);
    }
    Class[] currInterfaces = cls.getInterfaces();
    if (currInterfaces.length == 0) {
      return;
    }
    for (int i = 0; i < currInterfaces.length; i++) {
      Class currInterface = currInterfaces[i];
      if (!interfaces.contains(currInterface)) {
        interfaces.add(currInterface);
        recursiveGetAllImplementedInterfaces(currInterface, interfaces);
      }
    }
  }

  /**
   * Returns a method (with one parameter) by its name.
   * 
   * @param cls
   *            The class to search the method in.
   * @param name
   *            The name of the method to search.
   * @return A method (with one parameter) by its name.
   */
  public static Method getMethodByName(Class cls, String name) {
    Method[] methods = cls.getMethods();
    for (int i = 0; i < methods.length; i++) {
      if (methods[i].getName().equals(name)
          && methods[i].getParameterTypes().length == 1) {
        return methods[i];
      }
    }
    return null;
  }

}
