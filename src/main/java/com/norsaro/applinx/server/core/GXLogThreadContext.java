/*
 * Holds the application and user name of a logging context and renders them as a log prefix of the
 * form application:user: followed by a space. Either name may be null at construction or be
 * replaced later through the setters, and each toString call reads the current values.
 */
package com.norsaro.applinx.server.core;

public class GXLogThreadContext {
    private String m_applicationName;
    private String m_username;

    public GXLogThreadContext(String applicationName) {
        m_applicationName = applicationName;
    }

    public GXLogThreadContext(String applicationName, String username) {
        m_applicationName = applicationName;
        m_username = username;
    }

    public void setUsername(String username) {
        m_username = username;
    }

    public void setApplicationName(String applicationName) {
        m_applicationName = applicationName;
    }

    @Override
    public String toString() {
        StringBuffer result = new StringBuffer();

        if (m_applicationName == null) {
            result.append("<SYSTEM>");
        } else {
            result.append(m_applicationName);
        }

        result.append(":");

        if (m_username == null) {
            result.append("<SYSUSER>");
        } else {
            result.append(m_username);
        }

        result.append(": ");

        return result.toString();
    }
}
