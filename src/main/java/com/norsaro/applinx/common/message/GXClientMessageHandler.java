package com.norsaro.applinx.common.message;

import com.norsaro.applinx.common.GXConsts;
import com.norsaro.applinx.common.GXResponseCodes;
import com.norsaro.util.GXLog;
import com.norsaro.util.GXStringUtil;
import com.norsaro.util.io.GXReplaceToCoreObjectOutputStream;
import com.norsaro.util.io.GXResolveFromCoreObjectInputStream;
import com.norsaro.util.net.GXIInetAddress;
import com.norsaro.util.net.GXISocket;
import com.norsaro.util.net.GXISocketCreator;
import com.norsaro.util.version.GXVersion;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.NotSerializableException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.net.UnknownHostException;

/**
 * This class is the low level connection to the host and responsible to get
 * and deliver 'Requests' and 'Responses' between client and server.
 */
public class GXClientMessageHandler implements GXIClientMessageHandler {

  /**
   * The socket connected to the server
   */
  protected volatile GXISocket m_socket = null;
  /**
   * The local address
   */
  private volatile GXIInetAddress m_localAddress = null;
  /**
   * The server address
   */
  private volatile GXIInetAddress m_serverAddress = null;
  /**
   * The input stream from the server
   */
  private GXResolveFromCoreObjectInputStream m_in = null;
  /**
   * The output stream to the server
   */
  private GXReplaceToCoreObjectOutputStream m_objectOut = null;
  /**
   * m_objectOut writes into m_baOut rather than the socket; flushToSocket copies the whole buffer
   * to m_socketOut in one write and empties it, so each message leaves as one block.
   */
  private OutputStream m_socketOut = null;
  private ByteArrayOutputStream m_baOut = null;

  /**
   * Picks the pull or the push Java stream header that connect writes; since the header goes out
   * once per connection, a change takes effect only on the next connect.
   */
  private boolean m_createConnectionInPullMode = true;

  /**
   * Written into the stream header at connect; changing it later does not reach the open
   * connection.
   */
  private String m_clientId = null;

  /**
   * The default timeout for connection socket once a connection was
   * successfully made
   */
  public static final int DEFAULT_SOCKET_TIMEOUT = 0; // None
  public static final int DEFAULT_LOGIN_SOCKET_TIMEOUT = 15000;

  /**
   * The timeout for connection socket once a connection was successfully made
   */
  private int m_socketTimeout = DEFAULT_SOCKET_TIMEOUT;

  private boolean m_isSecured;

  private final GXIMessageProtocol m_messageProtocol = new GXGenericHeaderMessageProtocol();

  public void setIsSecured(boolean aIsSecured) {
    this.m_isSecured = aIsSecured;
  }

  public void setClientId(String aClientId) {
    this.m_clientId = aClientId;
  }

  public String getClientId() {
    return m_clientId;
  }

  public boolean isSecured() {
    return this.m_isSecured;
  }

  private int getDefaultPort() {
    return (isSecured()? 23443 : GXVersion.PRODUCT_PORT_APX);
  }

  public void setCreateConnectionInPullMode(boolean aCreateConnectionInPullMode) {
    this.m_createConnectionInPullMode = aCreateConnectionInPullMode;
  }

  /**
   * connect, set streams, send object streams info
   */
  public synchronized void connect(String aServerURL) throws
      GXCannotConnectException {

    // The scheme sets the secured flag, which then chooses the default port and the SSL or plain
    // socket creator; it overrides any earlier setIsSecured call.
    setIsSecured(aServerURL.startsWith("applinxs://"));
    String hostAddress = GXConsts.getHostFromUrl(aServerURL);
    String portString = GXConsts.getPortFromUrl(aServerURL);
    int port = -1;
    if (portString == null)
      port = getDefaultPort();
    else
      port = GXStringUtil.toInt(portString);

    // An already connected handler ignores the call, even for a URL naming another server; close
    // must come first to reconnect.
    if (m_socket == null) {
      try {

        createSocket(hostAddress, port);
        m_localAddress = m_socket.getLocalAddress();
        m_serverAddress = m_socket.getInetAddress();
        // A timeout set by setSocketTimeout before connecting is applied here.
        m_socket.setSoTimeout(m_socketTimeout);
        m_socketOut = m_socket.getOutputStream();

        m_baOut = new ByteArrayOutputStream();

        if (m_createConnectionInPullMode)
          m_objectOut = createOutputStream(m_baOut, m_clientId);
        else
          m_objectOut = createOutputStreamInPushMode(m_baOut, m_clientId);
        // Both headers are sent before the input stream is opened: an ObjectInputStream
        // constructor blocks until it has read the peer's stream header, so opening the input
        // first could leave both sides waiting.
        flushToSocket();


        m_in = createInputStream(m_socket.getInputStream(), isSecured());
      }
      catch (UnknownHostException e) {
        // UnknownHostException is caught before IOException, its superclass; every branch closes
        // the half-opened connection and rethrows with its own response code.
        String errorMessage = "Unknown Server Address: " + hostAddress;
        GXLog.error(this, errorMessage + " - " + e.getMessage());
        close();
        throw new GXCannotConnectException(errorMessage, e, GXResponseCodes.ERROR_UNKNOWN_SERVER_ADDRESS);
      }
      catch (IOException e) {
        String errorMessage = "Cannot connect to Server at address "
            + hostAddress
            + " port "
            + port
            + ".";
        GXLog.error(this, errorMessage + " - " + e.getMessage());
        close();
        throw new GXCannotConnectException(errorMessage, e, GXResponseCodes.ERROR_CANNOT_CONNECT_SERVER);
      }
      catch (Exception e) {
        String errorMessage = "Cannot connect to Server at address "
            + hostAddress + " port " + port + ".";
        GXLog.error(this, errorMessage + " - " + e.getMessage());
        close();
        throw new GXCannotConnectException(errorMessage, e, GXResponseCodes.ERROR_CANNOT_CONNECT_SERVER);
      }
    }
  }

  private void createSocket(String hostAddress, int port)
      throws ClassNotFoundException,
      InstantiationException, IllegalAccessException,
      InvocationTargetException, NoSuchMethodException, Exception,
      IOException, UnknownHostException {
    // The creator is loaded by name at run time from the secured flag and the .NET check, so only
    // the chosen implementation needs to be on the class path.
    Class creatorClass = null;
    if (isSecured()) {
      if (GXConsts.isDotnet())
        creatorClass = Class.forName("com.norsaro.dotnet.net.GXDotnetSSLSocketCreator");
      else
        creatorClass = Class.forName("com.norsaro.util.net.ssl.GXSSLSocketCreator");

    }
    else {
      if (GXConsts.isDotnet())
        creatorClass = Class.forName("com.norsaro.dotnet.net.GXDotnetSocketCreator");
      else
        creatorClass = Class.forName("com.norsaro.util.net.GXStandardSocketCreator");
    }
    if (creatorClass != null) {
      GXISocketCreator creatorInstance = (GXISocketCreator) creatorClass.
          getConstructor().newInstance();
      m_socket = creatorInstance.createSocket(hostAddress, port);
    }
    else {
      GXLog.warning(this, "Unable to create socket using " + creatorClass);
    }
  }

  private void flushToSocket() throws GXCannotWriteMessageException {
    try {
      m_baOut.writeTo(m_socketOut);
      m_socketOut.flush();
    }
    catch (IOException ex) {
      throw new GXCannotWriteMessageException("Not connected to Server", ex,
                                              GXResponseCodes.ERROR_SOCKET);
    }
    finally {
      // Resetting in finally empties the buffer even when the write fails, so a failed message's
      // bytes are not sent again ahead of the next one.
      m_baOut.reset();
    }

  }

  public static GXReplaceToCoreObjectOutputStream createOutputStream(
      OutputStream innerStream, String aClientId) throws IOException {
    GXStreamHeaderMessage headerMessage = new GXStreamHeaderMessage(
        new GXSpecificProtocolHeaderMessage.JavaPullStreamHeaderMessage(),
        aClientId);
    return createOutpuStream(innerStream, headerMessage);
  }

  public static GXReplaceToCoreObjectOutputStream createOutputStreamInPushMode(
      OutputStream innerStream, String aClientId) throws IOException {
    GXStreamHeaderMessage headerMessage = new GXStreamHeaderMessage(
        new GXSpecificProtocolHeaderMessage.JavaPushStreamHeaderMessage(),
        aClientId);
    return createOutpuStream(innerStream, headerMessage);
  }

  private static GXReplaceToCoreObjectOutputStream createOutpuStream(
      OutputStream innerStream,
      GXStreamHeaderMessage headerMessage) throws
      IOException {
    // The protocol header goes first, then the ObjectOutputStream constructor appends its own
    // stream header; flush pushes both into innerStream, which in connect is the byte buffer, not
    // yet the socket.
    headerMessage.writeHeader(new DataOutputStream(innerStream));
    GXReplaceToCoreObjectOutputStream out = new
        GXReplaceToCoreObjectOutputStream(innerStream);
    out.flush();
    return out;
  }

  public static GXResolveFromCoreObjectInputStream createInputStream(
      InputStream innerStream, boolean aIsSecured) throws
      IOException {
    InputStream inStream;
    if (GXConsts.isDotnet())
      inStream = innerStream;
    else
      inStream = new BufferedInputStream(innerStream);
    return new
        GXResolveFromCoreObjectInputStream(
            inStream);
  }

  public synchronized void connect(String serverAddress, String port) throws
      GXCannotConnectException {

    // Null address or port become empty strings; the scheme follows the secured flag as it stands
    // before this call, and connect(String) then sets the flag again from that scheme.
    if (serverAddress == null) {
      serverAddress = "";
    }
    if (port == null) {
      port = "";
    }
    if (isSecured())
      this.connect("applinxs://" + serverAddress + ":" + port);
    else
      this.connect("applinx://" + serverAddress + ":" + port);
  }

  public void connect(String serverAddress, int port) throws
      GXCannotConnectException {
    // A port of 0 means none was given and is passed on as null, which the String overload turns
    // into an empty port.
    this.connect(serverAddress, port == 0 ? null : String.valueOf(port));
  }

  /**
   * close, clear streams & socket
   */
  public synchronized void close() {
    try {
      // The socket is closed in finally so it closes even when a stream close throws; every
      // exception is swallowed so connect's failure handlers can call this on a half-built
      // connection.
      try {
        m_objectOut.close();
        m_socketOut.close();
        m_in.close();
      }
      finally {
        m_socket.close();
      }
    }
    catch (Exception ignored) {}
    // Clearing the socket makes isConnected false and lets connect open a new one; the recorded
    // addresses are kept.
    m_socket = null;
  }

  public boolean isConnected() {
    return m_socket != null;
  }

  public boolean isConnectedToLocalHost() {
    return m_serverAddress.equals(m_localAddress);
  }

  public String getServerAddress() {
    return m_serverAddress.getHostAddress();
  }

  public String getLocalAddress() {
    return m_localAddress.getHostAddress();
  }

  public int getPort() {
    return m_socket.getPort();
  }

  /**
   * A getter for the timeout for the connected socket
   *
   * @return the timeout for this socket
   */
  public int getSocketTimeout() {
    return m_socketTimeout;
  }

  /**
   * A setter for the timeout for the connected socket
   *
   * @param socketTimeout the timeout for this socket
   */
  public void setSocketTimeout(int socketTimeout) {
    this.m_socketTimeout = socketTimeout;
    // The value is kept for the next connect and, when connected, applied to the open socket at
    // once; a failure to apply it is ignored.
    if (m_socket != null) {
      try {
        m_socket.setSoTimeout(m_socketTimeout);
      }
      catch (Exception ignored) {}
    }
  }

  /**
   * code to handle exchange protocol
   */
  public Object doMessageExchange(Object request) throws
      GXCommunicationException {

    if (m_socket == null) {
      throw new GXCommunicationException("Not connected to Server", null);
    }
    // The request is written into the buffer and sent as one block, and then the call blocks until
    // the reply is read from the same connection.
    writeMessage(m_messageProtocol, request, m_objectOut);
    flushToSocket();
    return readMessage(m_messageProtocol, m_in);
  }

  public Object receiveMessageWithAck(Object ack) throws
      GXCommunicationException {

    if (m_socket == null) {
      throw new GXCommunicationException("Not connected to Server", null);
    }

    // The order is reversed here: a message from the server is read first and only then answered
    // with ack, sent the same way as a request.
    Object message = readMessage(m_messageProtocol, m_in);

    writeMessage(m_messageProtocol, ack, m_objectOut);
    flushToSocket();

    return message;
  }

  public static void writeMessage(GXIMessageProtocol messageProtocol,
                                  Object request,
                                  ObjectOutputStream outStream) throws
      GXCommunicationException {
    try {
      messageProtocol.writeMessage(outStream, request);

    }
    catch (NotSerializableException e) {
      // NotSerializableException is caught before IOException, its superclass, so an
      // unserializable message is logged and reported apart from a broken connection; any other
      // exception gets ERROR_GENERAL.
      GXLog.exception(GXClientMessageHandler.class, e, e.toString());
      throw new GXCannotWriteMessageException("Can't serialize message", e,
                                              GXResponseCodes.ERROR_SOCKET);
    }
    catch (IOException io) {
      throw new GXCannotWriteMessageException("Not connected to Server", io,
                                              GXResponseCodes.ERROR_SOCKET);
    }
    catch (Exception e) {
      throw new GXCannotWriteMessageException(
          "Error writing message to ApplinX server: "
          +
          e.getMessage(), e, GXResponseCodes.ERROR_GENERAL);
    }
  }

  public static Object readMessage(GXIMessageProtocol messageProtocol,
                                   ObjectInputStream inStream) throws
      GXCommunicationException {
    try {
      return messageProtocol.readMessage(inStream);
    }
    catch (IOException e) {
      // Header mismatches and class filter rejections reach here as IOException too, and all are
      // reported as a lost connection with ERROR_SOCKET.
      throw new GXCannotReadMessageException(
          "Not connected to Server ("
          + e.getMessage() + ")", e, GXResponseCodes.ERROR_SOCKET);
    }
    catch (Exception e) {
      throw new GXCannotReadMessageException(
          "Error reading message from ApplinX Server: "
          + e.getMessage(), e, GXResponseCodes.ERROR_GENERAL);
    }
  }

  public boolean acceptsURL(String url) {
    // Only these two schemes are accepted, compared case-sensitively; nothing after the scheme is
    // checked.
    if (!url.startsWith("applinx://") && !url.startsWith("applinxs://"))
      return false;
    else
      return true;
  }

  public GXResolveFromCoreObjectInputStream getInputStream() {
    return m_in;
  }

}
