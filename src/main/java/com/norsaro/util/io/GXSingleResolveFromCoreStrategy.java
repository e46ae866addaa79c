package com.norsaro.util.io;

import java.util.Vector;

/**
 * This class extends the Strategy and it applies when the resolved object is one
 * instance for all objects of the same class 
 */
public class GXSingleResolveFromCoreStrategy  implements GXIResolveFromCoreStrategy
{
  private Class m_class;
  private Object m_instance;
  public GXSingleResolveFromCoreStrategy(Class clazz,Object instance)
  {
    m_class = clazz;
    m_instance = instance;
  }
  /*
   * @see GXIResolveFromCoreStrategy.getResolvedClasses
   */
  public Vector getResolvedClasses()
  {
    Vector v = new Vector();
    v.addElement(m_class);
    return v;
  }

  /*
   * @see GXIResolveFromCoreStrategy.resolveCore
   */
  public Object resolveCore(GXICoreDataModel core)
  {
   // Every core of the class resolves to this same object, and the core's own data is ignored.
   return m_instance;
  }

}
