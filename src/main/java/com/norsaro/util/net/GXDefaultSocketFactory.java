package com.norsaro.util.net;

import com.norsaro.util.GXLog;
import com.norsaro.util.GXSystem;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.net.Socket;
import java.net.UnknownHostException;

/**
 * Creates new instances of internal socket.
 */
public class GXDefaultSocketFactory implements GXISocketFactory {

  public final static String SSL_SOCKET_CREATOR_CLASS             = "com.norsaro.util.net.ssl.GXSSLSocketCreator";
  public final static String STANDARD_SOCKET_CREATOR_CLASS        = "com.norsaro.util.net.GXStandardSocketCreator";
  public final static String DOTNET_SSL_SOCKET_CREATOR_CLASS      = "com.norsaro.dotnet.net.GXDotnetSSLSocketCreator";
  public final static String DOTNET_STANDARD_SOCKET_CREATOR_CLASS = "com.norsaro.dotnet.net.GXDotnetSocketCreator";


  /**
   * Creates default instance of sockets.
   * @param hostAddress the address of server.
   * @param port the port to connect to.
   */
  public GXDefaultSocketFactory(String hostAddress, int port) {
    m_hostAddress = hostAddress;
    m_hostPort =port;
  }


  /**
   * Creates new socket.
   * @return new Socket instance.
   */
  public Socket newSocket() throws UnknownHostException, IOException {
    return new Socket(m_hostAddress, m_hostPort);
  }


  /**
   * @see com.norsaro.util.net.GXISocketFactory.getRemotePort()
   */
  public int getRemotePort() {
    return m_hostPort;
  }


  /**
   * @see com.norsaro.util.net.GXISocketFactory.getRemoteAddress()
   */
  public String getRemoteAddress() {
    return m_hostAddress;
  }


  /**
   * Creates default GXSocket instance bases on the verion(j2se or .net).
   * @return a socket.
   * @exception Exceptoion thrown if there was an error during creation of the socket.
   */
  public static GXISocket createSocket(String hostAddress, int port, boolean isSecured) throws ClassNotFoundException, InstantiationException, IllegalAccessException, InvocationTargetException, NoSuchMethodException, Exception, IOException, UnknownHostException {
    Class creatorClass;

    if (isSecured) {  //create ssl socket creator
      if (GXSystem.isDotnet()) { //creates .net compact socket creator
        creatorClass = Class.forName(DOTNET_SSL_SOCKET_CREATOR_CLASS);
      } else { //creates default socket creator
        creatorClass = Class.forName(SSL_SOCKET_CREATOR_CLASS);
      }
    } else { //create simple socket creator
      if (GXSystem.isDotnet() && GXNetworkingUtil.isIPv6Address(hostAddress)) { //creates .net compact socket creator
        creatorClass = Class.forName(DOTNET_STANDARD_SOCKET_CREATOR_CLASS);
      } else { //creates default socket creator
        creatorClass = Class.forName(STANDARD_SOCKET_CREATOR_CLASS);
      }
    }

    GXISocketCreator creatorInstance;
    if (creatorClass != null) {
      Constructor constructor = creatorClass.getConstructor();
      creatorInstance = (GXISocketCreator)constructor.newInstance();
      return creatorInstance.createSocket(hostAddress, port);
    }

    GXLog.warning(GXDefaultSocketFactory.class, "Unable to create socket using " + creatorClass);
    return null;
  }


  //attributes
  private String m_hostAddress;
  private int m_hostPort;


}
