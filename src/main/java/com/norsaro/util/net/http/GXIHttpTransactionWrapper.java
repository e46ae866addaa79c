/*
 * Abstracts one HTTP request and response pair, together with its session and application scopes.
 * Utilities such as GXHttpUtil use it to set headers, write bodies and read parameters through one
 * object.
 */
package com.norsaro.util.net.http;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public interface GXIHttpTransactionWrapper {

    void setResponseStatus(int statusCode, String message);

    String getSessionId();

    String getIpAddress();

    Object getSessionMonitor();

    String getConfigurationParameter(String name);

    Object getSessionVariable(String name);

    void setSessionVariable(String name, Object value);

    void setRequestVariable(String name, Object value);

    Object getRequestVariable(String name);

    void removeSessionAttribute(String name);

    void invalidateSession();

    InputStream getRequestInputStream() throws IOException;

    String getRequestParameter(String name, boolean b);

    String getRequestParameter(String name);

    void setSessionCookie(String sessionCookie);

    OutputStream getResponseOutputStream() throws IOException;

    void setResponseStatus(int statusCode);

    void addResponseCookie(String name, String value);

    String getHttpHeader(String name);

    /**
     * GXHttpUtil calls this before adding the headers for a file download.
     */
    void resetResponse();

    void addResponseHeader(String name, String value);

    /**
     * GXHttpUtil passes a reused buffer and the count actually read, so only the first length
     * bytes are meant to be written.
     */
    void writeBytes(byte[] bytes, int length);

    void flushResponse();

    String getURL();

    String getRealPath(String name);

    void setApplicationVariable(String name, Object value);

    Object getApplicationVariable(String name);

    void setSessionTimeOut(int timeout);
}
