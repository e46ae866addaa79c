package com.norsaro.util.io;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * The <b>GXResolveFromCoreObjectInputStream</b> extends the standard <b>ObjectInputStream</b>. 
 * This class uses the <b>Template</b>, <b>Strategy</b> and <b>Factory</b> design patterns to 
 * return a different class than the core data model.
 */
public class GXResolveFromCoreObjectInputStream extends ObjectInputStream
{
  private Hashtable                m_strategies;
  private GXReflectionResolveFromCoreStrategy m_reflectionStrategy;
  /**
   * Creates an object input stream which takes a delegate as argument.
   * @param in the delegated input stream 
   */
  public GXResolveFromCoreObjectInputStream(InputStream in) throws IOException
  {
    // The superclass reads the stream header, so the input must already hold it.
    super(in);
    m_strategies = new Hashtable();
    m_reflectionStrategy = new GXReflectionResolveFromCoreStrategy();
    // Without this call the stream never invokes resolveObject.
    enableResolveObject(true);
  }
  /*
   * (non-Javadoc)
   * @see java.io.ObjectInputStream#resolveObject(java.lang.Object)
   */
  public Object resolveObject(Object obj) throws IOException
  {
    // Objects that are not cores pass through unchanged, as do cores with no matching strategy.
    if (obj instanceof GXICoreDataModel)
    {
      Class key = obj.getClass();
      // Keys are matched by assignability, so a registered supertype also covers its subclasses.
      // When several keys match, the one found first in Hashtable order wins, and that order is
      // unspecified.
      Enumeration itr = m_strategies.keys();
      while (itr.hasMoreElements())
      {
        Class clazz = (Class) itr.nextElement();
        if(clazz.isAssignableFrom(key))
          return ((GXIResolveFromCoreStrategy)m_strategies.get(clazz)).resolveCore((GXICoreDataModel)obj);
      }
    }
    return obj;
  }
  /**
   * This method registers a strategy to be used during readObject to construct
   * the correct the resovled object based on the passed <code>GXIResolveFromCoreStrategy</code>.
   * @param strategy the strategy to be registered for all its resolved classes
   */
  public void registerStrategy(GXIResolveFromCoreStrategy strategy)
  {
    Vector classes = strategy.getResolvedClasses();
    for (Enumeration itr = classes.elements();itr.hasMoreElements();)
      m_strategies.put(itr.nextElement(), strategy); 
  }
  /**
   * Removes the strategy for the specified <code>GXIResolveFromCoreStrategy</code> 
   * @param strategy the strategy to be removed
   */
  public void unregisterStrategy(GXIResolveFromCoreStrategy strategy)
  {
    Vector classes = strategy.getResolvedClasses();
    for (Enumeration itr = classes.elements();itr.hasMoreElements();)
      m_strategies.remove(itr.nextElement()); 
  }
  /**
   * This method registers the passed class for which it will construct the resolved object
   * by invoking the constructor that takes <b>GXICoreDataModel</b> as argument.
   * @param clazz the class to be resolved by reflection
   */
  public void registerClassWithCoreCtor(Class clazz) throws NoSuchMethodException
  {
    // A single reflection strategy is shared by all classes registered this way.
    m_reflectionStrategy.registerClass(clazz);
    m_strategies.put(clazz,m_reflectionStrategy);
  }
}
