/*
 * Event that carries the object it came from, returned by GetSource.
 */
package com.norsaro.emulation;

public class GXTEvent
{

  private Object obj;

  public GXTEvent(Object obj)
  {
    this.obj = obj;
  }

  public Object GetSource()
  {
    return obj;
  }

}
