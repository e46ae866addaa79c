package com.norsaro.util.io;

import com.norsaro.util.GXGeneralRuntimeException;

import java.lang.reflect.Constructor;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * This class extends the Strategy and it applies to any core data model that implements
 * the GXICoreDataModel interface which should have a public constructor
 * that takes <b>GXICoreDataModel</b> as argument 
 */
public class GXReflectionResolveFromCoreStrategy  implements GXIResolveFromCoreStrategy
{
  private Hashtable m_resolvedClasses = new Hashtable();
  /**
   * This method is public to allow registering any class that
   * implements the GXICoreDataModel and should have the following
   * constructor prototype :
   * public class Xyz extends Object
   * {
   *   public Xyz(GXICoreDataModel gxcore)
   *   {
   *   }
   * }
   * @see GXIResolveFromCoreStrategy
   * @see GXICoreDataModel
   * @param clazz the class that is the destination of this reflective conversion
   */
  public void registerClass(Class clazz) throws NoSuchMethodException,SecurityException
  {
    // Fails at registration when the class has no public constructor taking GXICoreDataModel,
    // rather than later during reading. A class registered again replaces its old entry.
    m_resolvedClasses.put(clazz,clazz.getConstructor(GXICoreDataModel.class));
  } 
  /*
   * @see GXIResolveFromCoreStrategy.getResolvedClasses
   */
  public Vector getResolvedClasses()
  {
    Vector vector = new Vector();
    Enumeration itr = m_resolvedClasses.keys();
    while (itr.hasMoreElements())
      vector.addElement(itr.nextElement());
    return vector;
  }
  /*
   * @see GXIResolveFromCoreStrategy.resolveCore
   */
  public Object resolveCore(GXICoreDataModel core) throws GXGeneralRuntimeException
  {
    try
    {
      // A subclass of a registered class is built by the constructor of its nearest registered
      // superclass. A class with none registered fails, and the exception is wrapped like any
      // constructor failure.
      Class clazz = core.getClass();
      while (clazz != null && !m_resolvedClasses.containsKey(clazz))
        clazz = clazz.getSuperclass();
      return ((Constructor)m_resolvedClasses.get(clazz)).newInstance(core);
    }
    catch (Exception ex)
    {
      throw new GXGeneralRuntimeException(ex);
    }
  }
}
