package com.norsaro.applinx.common.message;

import java.io.File;
import java.net.URL;
import java.util.Vector;
import com.norsaro.util.version.GXVersion;

public class GXClientMessageHandlerFactory {

  private static Vector m_clientMessageHandlerVector = new Vector();

  static {
    register(new GXClientMessageHandler()); // direct socket client
    register(new GXLocalMessageHandler()); // "local" connections
    register(new GXHttpRedirectorMessageHandler()); // via HTTP redirector
    register(new GXHttpsRedirectorMessageHandler()); // via HTTPS redirector
  }

  public static void register(GXIClientMessageHandler handler) {
    m_clientMessageHandlerVector.addElement(handler);
  }

  public static GXIClientMessageHandler getMessageHandler(String url) {
    GXIClientMessageHandler messageHandler;
    for (int i = 0; i < m_clientMessageHandlerVector.size(); i++) {
      messageHandler = (GXIClientMessageHandler)
          m_clientMessageHandlerVector.elementAt(i);
      if (messageHandler.acceptsURL(url)) {
        try {
          return (GXIClientMessageHandler) messageHandler.getClass().
              newInstance();
        }
        catch (Exception e) {
          return null;
        }
      }
    }
    return null;
  }

  public static String getServerURLForApplet(URL codebase, String serverURL) {

    if (serverURL.startsWith("applinx://")) {
      // Point with same host as codebase at default port unless specified
      int indexOfColon = serverURL.indexOf(":", 8);
      if (indexOfColon < 0) {
        return "applinx://" + codebase.getHost() + ":" +
            GXVersion.PRODUCT_PORT_APX;
      }
      else {
        String port = serverURL.substring(indexOfColon + 1);
        return "applinx://" + codebase.getHost() + ":" + port;
      }
    }
    else if (serverURL.startsWith("local://")) {
      String protocol = codebase.getProtocol();
      String host = codebase.getHost();
      int port = codebase.getPort();

      // now get the pathname of the applinx directory
      String path = codebase.getFile();
      // remove trailing slash if need be
      if (path.endsWith("/")) {
        path = path.substring(0, path.length() - 1);
      }
      // change to File-dependent separator
      path = path.replace('/', File.separatorChar);
      File pathFile = new File(path);
      path = pathFile.getParent(); // parent of the codebase directory

      // go up one more level
      pathFile = new File(path);
      path = pathFile.getParent();
      if (path == null) {
        return serverURL;
      }

      // append the "applinx" directory
      pathFile = new File(path);
      pathFile = new File(pathFile, "applinx");
      path = pathFile.getPath();
      path = path.replace(File.separatorChar, '/');

      try {
        URL url = new URL(protocol, host, port, path);
        return url.toString();
      }
      catch (Exception e) { // MalformedURLException
        return serverURL;
      }
    }

    return serverURL;
  }

}
