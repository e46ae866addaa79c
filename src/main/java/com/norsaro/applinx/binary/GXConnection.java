/*
 * Opens a client socket, announces the binary protocol on it, and then exposes the socket's
 * streams through GXIConnection. The socket creator is loaded by class name from one of four
 * choices, picked by isSecured and GXConsts.isDotnet(). As soon as the socket exists, the
 * constructor writes the binary client stream header. After close() has run, or construction has
 * failed, the socket is null: isConnected returns false, the stream getters return null and flush
 * does nothing.
 */
package com.norsaro.applinx.binary;

import com.norsaro.applinx.common.GXConsts;
import com.norsaro.applinx.common.message.GXSpecificProtocolHeaderMessage;
import com.norsaro.applinx.common.message.GXStreamHeaderMessage;
import com.norsaro.util.GXLog;
import com.norsaro.util.net.GXISocket;
import com.norsaro.util.net.GXISocketCreator;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.net.UnknownHostException;

public class GXConnection implements GXIConnection {
   private GXISocket m_socket;

   /**
    * Creator class names are resolved with Class.forName, so a class needs to be present at run
    * time only when its combination is chosen.
    */
   public static final String SSL_SOCKET_CREATOR_CLASS =
       "com.norsaro.util.net.ssl.GXSSLSocketCreator";
   public static final String STANDARD_SOCKET_CREATOR_CLASS =
       "com.norsaro.util.net.GXStandardSocketCreator";

   public static final String DOTNET_SSL_SOCKET_CREATOR_CLASS =
       "com.norsaro.dotnet.net.GXDotnetSSLSocketCreator";
   public static final String DOTNET_STANDARD_SOCKET_CREATOR_CLASS =
       "com.norsaro.dotnet.net.GXDotnetSocketCreator";

   public GXConnection(
       String server,
       int port,
       boolean isSecured)
       throws IOException
   {
        // The socket must exist before the header is written, since the header goes straight onto
        // the socket's output stream. Any failure here, including a missing creator class, closes
        // the partial connection and is rethrown as IOException carrying the cause's message.
        try {
            createSocket(server, port, isSecured);

            GXStreamHeaderMessage headerMessage =
                new GXStreamHeaderMessage(new GXSpecificProtocolHeaderMessage.BinaryClientHeaderMessage(), null);

            headerMessage.writeHeader(new DataOutputStream(m_socket.getOutputStream()));
        }
        catch (Exception e)
        {
           e.printStackTrace();
           close();
           throw new IOException("Cannot create connection:\n" + e.getMessage());
        }
   }
   
   private void createSocket(String hostAddress, int port, boolean isSecured) throws ClassNotFoundException, InstantiationException, IllegalAccessException, InvocationTargetException, NoSuchMethodException, Exception, IOException, UnknownHostException {
       Class creatorClass = null;
       if  (isSecured)
       {
    	   if (GXConsts.isDotnet())
    	   {
    		   creatorClass = Class.forName(DOTNET_SSL_SOCKET_CREATOR_CLASS);
    	   }
    	   else
    	   {
    		   creatorClass = Class.forName(SSL_SOCKET_CREATOR_CLASS);
    	   }
       }
       else
       {
    	   if (GXConsts.isDotnet())
    	   {
    		   creatorClass = Class.forName(DOTNET_STANDARD_SOCKET_CREATOR_CLASS);
    	   }
    	   else
    	   {
    		   creatorClass = Class.forName(STANDARD_SOCKET_CREATOR_CLASS);
    	   }
       }

       if (creatorClass != null) {
           // The creator needs a public no-argument constructor and must implement
           // GXISocketCreator, or the cast fails.
           GXISocketCreator creatorInstance =
                   (GXISocketCreator)creatorClass.getConstructor().newInstance();

           m_socket = creatorInstance.createSocket(hostAddress, port);
       } else {
           GXLog.warning(this, "Unable to create socket using " + creatorClass);
       }
   }
   
   public GXConnection(
       String server,
       int port)
       throws Exception
   {
       // Delegates with isSecured false, so a plain socket creator is used.
       this(server, port, false);	
   }

   public boolean isConnected()
   {
      return (m_socket != null);
   }

   public void close()
   {
      if (m_socket != null)
      {
         // A failure while closing is ignored and the field is still cleared, so a second close
         // call does nothing.
         try {
            m_socket.close();
         }
         catch (IOException e)
         {

         }

         m_socket = null;
      }
   }

   public InputStream getInputStream() throws IOException
   {
      if (m_socket != null)
      {
         return m_socket.getInputStream();
      }

      return null;
   }

   public OutputStream getOutputStream() throws IOException
   {
      if (m_socket != null)
      {
         return m_socket.getOutputStream();
      }

      return null;
   }


   public void flush() throws IOException
   {
       if (m_socket != null)
       {
          m_socket.getOutputStream().flush();
       }
   }
}
