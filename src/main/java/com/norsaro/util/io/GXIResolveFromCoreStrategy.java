package com.norsaro.util.io;

import java.util.Vector;

/**
 * This interface captures the definition of <b>Strategy</b> used in part 
 * GXResolveFromCoreObjectInputStream during readObject time to produce the actual
 * object
 */
public interface GXIResolveFromCoreStrategy
{
  /**
   * Return a vector of objects class controlled by the current strategy
   * @return a vector of objects
   */
  public Vector  getResolvedClasses();
  /**
   * Take the passed core object and return the resolved instance based on
   * the current strategy
   * @param core the core object of type <b>GXICoreDataModel</b> 
   * @return the resolved object  
   */
  public Object resolveCore(GXICoreDataModel core);    
}
