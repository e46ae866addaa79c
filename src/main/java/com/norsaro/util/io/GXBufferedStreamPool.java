/*
 * Reuses buffered output streams so their buffers are not allocated again for each new target
 * stream. getStream hands out an idle stream aimed at the given target, and returnStream flushes
 * and detaches it. Both methods lock the pool, so threads can share one pool.
 */
package com.norsaro.util.io;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Stack;

public class GXBufferedStreamPool
{
  private Stack m_stack = new Stack();
  private int   m_bufferSize;
  public GXBufferedStreamPool(int bufferSize)
  {
    m_bufferSize = bufferSize;
  }
  synchronized public GXRecycledBufferedOutputStream getStream(OutputStream out)
  {
    if (!m_stack.isEmpty())
    {
      GXRecycledBufferedOutputStream rec = (GXRecycledBufferedOutputStream)m_stack.pop();
      rec.setNewStream(out);
      return rec;
    }
    // Streams taken from the stack keep the buffer size they were built with.
    return new GXRecycledBufferedOutputStream(out,m_bufferSize);
  }
  synchronized public void returnStream(GXRecycledBufferedOutputStream stream) throws IOException
  {
    stream.reset();
    m_stack.push(stream);
  }
}
