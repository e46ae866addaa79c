/*
 * Holds web procedure settings, namely three timeouts, a CSS flag and proxy connection details, as
 * plain fields with defaults that the getters and setters read and write unchanged. The
 * XStreamAlias annotations give the element names under which XStream maps each field to and from
 * XML.
 */
package com.norsaro.applinx.common.designtime.model.config.server;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("WebProcedureConfig")
public class GXWebProcedureConfig implements GXIServerConfigPart
{

    /**
     * Element names differ from field names here: this field is read and written as
     * waitElementTimeout and the next one as downloadTimeoutPerResource; changing an alias stops
     * existing XML from mapping onto the field.
     */
    @XStreamAlias("waitElementTimeout")
    private long m_defaultElementTimeout = 30000;

    @XStreamAlias("downloadTimeoutPerResource")
    private long m_defaultNavigateTimeout = 90000;

    @XStreamAlias("javascriptTimeout")
    private long m_defaultJavascriptTimeout = 30000;
    
    @XStreamAlias("cssEnabled")
    private boolean m_cssEnabled = false;

    /**
     * Proxy settings default to empty strings rather than null; the port is kept as text and is
     * not parsed or checked in this class.
     */
    @XStreamAlias("proxyHostname")
    private String m_proxyHostname = "";
    
    @XStreamAlias("proxyPort")
    private String m_proxyPort = "";
    
    @XStreamAlias("proxyUsername")
    private String m_proxyUsername = "";
    
    @XStreamAlias("proxyPassword")
    private String m_proxyPassword = "";

    /**
     * Setters store the value as passed with no range check, so zero or negative timeouts are
     * accepted.
     */
    public void setDefaultElementTimeout(long defaultTimeout)
    {
        m_defaultElementTimeout = defaultTimeout;
    }

    public long getDefaultElementTimeout()
    {
        return m_defaultElementTimeout;
    }

    public void setDefaultNavigateTimeout(long defaultNavigateTimeout)
    {
        m_defaultNavigateTimeout = defaultNavigateTimeout;
    }

    public long getDefaultNavigateTimeout()
    {
        return m_defaultNavigateTimeout;
    }

    public long getDefaultJavascriptTimeout()
    {
        return m_defaultJavascriptTimeout;
    }

    public void setDefaultJavascriptTimeout(long javascriptTimeout)
    {
        this.m_defaultJavascriptTimeout = javascriptTimeout;
    }

    public boolean isCssEnabled()
    {
        return m_cssEnabled;
    }

    public void setCssEnabled(boolean cssEnabled)
    {
        this.m_cssEnabled = cssEnabled;
    }

    /**
     * @return the m_proxyHostname
     */
    public String getProxyHostname()
    {
        return m_proxyHostname;
    }

    /**
     * @param proxyHostname the m_proxyHostname to set
     */
    public void setProxyHostname(String proxyHostname)
    {
        this.m_proxyHostname = proxyHostname;
    }

    /**
     * @return the m_proxyPort
     */
    public String getProxyPort()
    {
        return m_proxyPort;
    }

    /**
     * @param proxyPort the m_proxyPort to set
     */
    public void setProxyPort(String proxyPort)
    {
        this.m_proxyPort = proxyPort;
    }

    /**
     * @return the m_proxyUsername
     */
    public String getProxyUsername()
    {
        return m_proxyUsername;
    }

    /**
     * @param proxyUsername the m_proxyUsername to set
     */
    public void setProxyUsername(String proxyUsername)
    {
        this.m_proxyUsername = proxyUsername;
    }

    /**
     * @return the m_proxyPassword
     */
    public String getProxyPassword()
    {
        return m_proxyPassword;
    }

    /**
     * @param proxyPassword the m_proxyPassword to set
     */
    public void setProxyPassword(String proxyPassword)
    {
        this.m_proxyPassword = proxyPassword;
    }

}
