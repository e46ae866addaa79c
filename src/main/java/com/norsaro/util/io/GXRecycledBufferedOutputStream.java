/*
 * A BufferedOutputStream whose target can be swapped, so one buffer serves many streams in turn.
 */
package com.norsaro.util.io;

import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class GXRecycledBufferedOutputStream extends BufferedOutputStream implements Cloneable
{
  public GXRecycledBufferedOutputStream(OutputStream out, int size)
  {
    super(out, size);
  }
  synchronized public void setNewStream(OutputStream out)
  {
    this.out = out;
  }
  synchronized public void reset()
  {
    try
    {
      super.flush();
    }
    catch (IOException e)
    {
      // do nothing
    }
    // Zeroing count drops any bytes a failed flush left behind. After out is cleared, the stream
    // has no target until setNewStream sets one.
    count = 0;
    this.out = null;
  }
  /**
   * Object.clone gives a shallow copy that shares the buffer and target. Returns null if cloning
   * fails.
   */
  public Object MemberwiseClone()
  {
    try
    {
      return super.clone();
    }
    catch (Exception ex)
    {
      return null;  
    }
  }  
}
