/*
 * Abstracts a byte-stream connection: callers read and write through its two streams, flush
 * output, check whether it is open and close it.
 */
package com.norsaro.applinx.binary;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public interface GXIConnection
{
   public InputStream getInputStream()
      throws IOException;

   public OutputStream getOutputStream()
      throws IOException;
      
   public boolean isConnected();

   public void close();
   
   public void flush()
   	throws IOException;
}
