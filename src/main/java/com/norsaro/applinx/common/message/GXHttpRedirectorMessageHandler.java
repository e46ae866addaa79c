/*
 * Exchanges request objects with a server over HTTP, opening a new connection for each exchange.
 * connect only records the URL, and the first call wins until close clears it. doMessageExchange
 * writes the request with the generic-header protocol, checks the status line and reads the
 * response. After an exchange, the JSESSIONID and redirector-user cookies are captured: the
 * session id is sent back as a cookie, and the user is appended to the URL as a query parameter.
 * close posts a close request carrying the client id once a session exists, then forgets both the
 * URL and the session.
 */
package com.norsaro.applinx.common.message;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.StringTokenizer;

public class GXHttpRedirectorMessageHandler implements GXIClientMessageHandler {

  /**
   * Null means not connected. It may later gain a user query parameter taken from the response
   * cookies.
   */
  private URL m_url = null;
  /**
   * Stays null until a response sets JSESSIONID; while it is null, the cookies of each response
   * are parsed again.
   */
  private String m_sessionId = null;
  private final GXIMessageProtocol m_messageProtocol = new
      GXGenericHeaderMessageProtocol();

  private String m_clientId = null;

  public static final String USER_PARAMETER = "user";
  public static final String USER_COOKIE_NAME = "Redirector-User-Id";
  public static final String CLOSE_PARAMETER = "close";

  /**
   * connect, init streams
   * @param serverURL String
   * @throws GXCannotConnectException
   */
  public synchronized void connect(String serverURL) throws
      GXCannotConnectException {

    // Calling connect again while connected is ignored, even with a different URL.
    if (m_url == null) {
      try {
        m_url = new URL(serverURL);
      }
      catch (MalformedURLException e) {
        throw new GXCannotConnectException("Bad URL: " + serverURL, e);
      }
    }
  }

  /**
   * connect, init streams
   * @param serverAddress String
   * @param port String
   * @throws GXCannotConnectException
   */
  public void connect(String serverAddress, String port) throws
      GXCannotConnectException {
    // Only the http scheme is built here, which matches what acceptsURL admits.
    this.connect("http://" + serverAddress + ":" + port);
  }

  /**
   * connect, init streams
   * @param serverAddress String
   * @param port int
   * @throws GXCannotConnectException
   */
  public void connect(String serverAddress, int port) throws
      GXCannotConnectException {
    this.connect(serverAddress, String.valueOf(port));
  }

  /**
   * close, clear streams & socket
   */
  public synchronized void close() {
    // A close request is sent only once a session exists. If sending fails, the error is printed
    // and the state is still cleared.
    if ((m_url != null) && (m_sessionId != null)) {
      try {
        sendCloseMessage();
      }
      catch (IOException ex) {
        ex.printStackTrace();
      }
    }
    m_url = null;
    m_sessionId = null;
  }

  protected void finalize() throws Throwable {
    close();
    super.finalize();
  }

  public boolean isConnected() {
    return m_url != null;
  }

  public boolean isConnectedToLocalHost() {
    return false;
  }

  /**
   * handling exchange protocol
   * @param request Object
   * @throws GXCommunicationException
   * @return Object
   */
  public Object doMessageExchange(Object request) throws
      GXCommunicationException {

    URL url;
    synchronized (this) {
      // The URL is copied once under the lock, so the whole exchange uses one URL even if close
      // runs at the same time.
      url = m_url;
    }
    if (url == null) {
      throw new GXCommunicationException("Not connected to Server", null);
    }

    try {
      URLConnection httpConnection = url.openConnection();

      // Set Cookies
      if (m_sessionId != null && httpConnection.getRequestProperty("Cookie") == null) {
        // The session cookie is added only when no Cookie property is already set on this
        // connection.
        httpConnection.setRequestProperty("Cookie", "JSESSIONID=" + m_sessionId);
      }

      httpConnection.setDoInput(true);
      httpConnection.setDoOutput(true);

      ObjectOutputStream outStream =
          new ObjectOutputStream(httpConnection.getOutputStream());

      GXClientMessageHandler.writeMessage(m_messageProtocol, request, outStream);
      // The request body must be complete before the response headers are read, because reading
      // them finishes the request.
      outStream.close();

      // Header 0 is the status line, such as HTTP/1.1 200 OK. The check only looks for the text
      // 200 anywhere in it.
      String httpHeader = httpConnection.getHeaderField(0);
      if (httpHeader == null) {
        throw new GXCommunicationException(
            "HTTP error: No response from web server", null);
      }
      if (httpHeader.indexOf(String.valueOf(HttpURLConnection.HTTP_OK)) == -1) {
        throw new GXCommunicationException("HTTP error: " + httpHeader, null);
      }

      ObjectInputStream inStream =
          new ObjectInputStream(httpConnection.getInputStream());

      Object response = GXClientMessageHandler.readMessage(m_messageProtocol, inStream);
      inStream.close();

      synchronized (this) {
        // Cookies are parsed only until a session id is known, and only while still connected.
        if (m_sessionId == null && m_url != null) {
          saveSessionAndUserFromResponse(httpConnection);
        }
      }
      return response;
    }
    catch (IOException ex) {
      ex.printStackTrace();
      throw new GXCommunicationException("Can't initiate connection streams",
                                         ex);
    }
  }

  public boolean acceptsURL(String url) {
    // The match is case-sensitive, so https URLs are not accepted here.
    if (url.startsWith("http://"))
      return true;
    else
      return false;
  }

  public void setClientId(String aClientId) {
    m_clientId = aClientId;
  }

  public String getClientId() {
    return m_clientId;
  }

  public void sendCloseMessage() throws IOException {

    String urlNewString = m_url.toExternalForm();
    if (urlNewString.indexOf('?') == -1)
      urlNewString += "?";
    else
      urlNewString += "&";

    urlNewString += CLOSE_PARAMETER + "=1";

    URL closeURL = new URL(urlNewString);
    URLConnection httpConnection = closeURL.openConnection();

    // Set Cookies
    httpConnection.setRequestProperty("Cookie", "JSESSIONID=" + m_sessionId);

    httpConnection.setDoOutput(true);
    // The body is the client id written with the message protocol, not a request object.
    m_messageProtocol.writeMessage(new ObjectOutputStream(httpConnection.
        getOutputStream()), m_clientId);
    String httpHeader = httpConnection.getHeaderField(0);
    if (httpHeader == null) {
      throw new IOException(
          "HTTP error while disconnecting: No response from web server");
    }
    if (httpHeader.indexOf(String.valueOf(HttpURLConnection.HTTP_OK)) == -1) {
      throw new IOException("HTTP error while disconnecting: " + httpHeader);
    }

  }

  private void saveSessionAndUserFromResponse(URLConnection urlConn) {
    // save the session id and the redirector user
    int i = 0;
    String header;
    // Walks the header fields by index until none is returned. Index 0 is the status line, whose
    // key is null, so the key check skips it.
    while ( (header = urlConn.getHeaderField(i)) != null) {
      String headerFieldKey = urlConn.getHeaderFieldKey(i++);
      if (headerFieldKey != null &&
          headerFieldKey.equalsIgnoreCase("Set-Cookie")) {
        // Tokens are not trimmed, so a prefix match only works when the cookie name starts the
        // token.
        StringTokenizer tokenizer = new StringTokenizer(header, ";");
        while (tokenizer.hasMoreTokens()) {
          String token = tokenizer.nextToken();
          if (token.startsWith("JSESSIONID")) {
            // Skips the name and the equals sign, so JSESSIONID=abc123 gives abc123.
            m_sessionId = token.substring("JSESSIONID".length() + 1);
          }
          else if (token.startsWith(USER_COOKIE_NAME)) {
            try {
              m_url = new URL(m_url.toExternalForm() +
                              (m_url.toExternalForm().indexOf('?') == -1 ? "?" : "&") +
                              USER_PARAMETER +
                              "=" +
                              token.substring(USER_COOKIE_NAME.length() + 1));
            }
            catch (MalformedURLException e) {
              e.printStackTrace();
              // The session is dropped and parsing stops, so the next exchange parses the cookies
              // again.
              m_sessionId = null;
              return;
            }
          }
        }
      }

    }
    return;
  }

}
