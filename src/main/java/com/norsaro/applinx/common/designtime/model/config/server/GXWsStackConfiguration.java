package com.norsaro.applinx.common.designtime.model.config.server;

import com.thoughtworks.xstream.annotations.XStreamAlias;

/**
 * Connection settings for the WsStack deployer; the aliases are the XML element names.
 */
@XStreamAlias("WsStack")
public class GXWsStackConfiguration implements GXIServerConfigPart
{

    /*
     * The ID value serves as a version stamp for the serialized form. 
     * It is used during the de-serialization process to determine 
     * whether the serialized object is compatible 
     * with the loaded class.
     */
    protected static final long serialVersionUID = 1L;
    
    @XStreamAlias("enabled")
    private boolean m_enabled = true;
    
    @XStreamAlias("host")
    private String m_host = "localhost";

    @XStreamAlias("port")
    private int m_port = 49991;
    
    @XStreamAlias("servlet")
    private String m_servlet = "/wsstack/sagdeployer/";

    @XStreamAlias("local")
    private boolean m_local = true;
    
    @XStreamAlias("user")
    private String m_user;
    
    @XStreamAlias("password")
    private String m_password;

    public GXWsStackConfiguration()
    {
        super();

    }

    /**
     * @return the m_enabled
     */
    public boolean isEnabled()
    {
        return m_enabled;
    }

    /**
     * @param enabled the m_enabled to set
     */
    public void setEnabled(boolean enabled)
    {
        this.m_enabled = enabled;
    }

    /**
     * @return the m_host
     */
    public String getHost()
    {
        return m_host;
    }

    /**
     * @param host the m_host to set
     */
    public void setHost(String host)
    {
        this.m_host = host;
    }

    /**
     * @return the m_port
     */
    public int getPort()
    {
        return m_port;
    }

    /**
     * @param port the m_port to set
     */
    public void setPort(int port)
    {
        this.m_port = port;
    }

    /**
     * @return the m_servlet
     */
    public String getServlet()
    {
        // A null or empty servlet is returned as it is, without a slash added.
        if ((m_servlet != null) && (m_servlet.length() > 0) && (m_servlet.charAt( m_servlet.length() - 1 ) != '/'))
        {
            // Ensure a trailing slash; the stored value is updated as well.
            m_servlet += "/";
        }        
        return m_servlet;
    }

    /**
     * @param servlet the m_servlet to set
     */
    public void setServlet(String servlet)
    {
        this.m_servlet = servlet;
    }

    /**
     * @return the m_local
     */
    public boolean isLocal()
    {
        return m_local;
    }

    /**
     * @param local the m_local to set
     */
    public void setLocal(boolean local)
    {
        this.m_local = local;
    }

    /**
     * @return the m_user
     */
    public String getUser()
    {
        if (m_user == null)
        	m_user = "";
        return m_user;
    }

    /**
     * @param user the m_user to set
     */
    public void setUser(String user)
    {
        this.m_user = user;
    }

    /**
     * @return the m_password
     */
    public String getPassword()
    {
        if (m_password == null)
           	m_password = "";
        return m_password;
    }

    /**
     * @param password the m_password to set
     */
    public void setPassword(String password)
    {
        this.m_password = password;
    }

    /*
     * Perceived port for the WsStack server. If "local" is set to true, use the Applinx HTTP server port, 
     * else use the "port" value.
     */
    public static int getActualPort(GXWsStackConfiguration config, long serverHttpPort)
    {
        // The long server port is cast to int, so values above Integer.MAX_VALUE would wrap
        // around.
        return (int) (config.isLocal() ? serverHttpPort : config.getPort());
    }
    
    public static String getFullUrl(GXWsStackConfiguration config, long serverHttpPort)
    {

        // Any colon after the first character is taken to be an IPv6 address, which is bracketed
        // as URLs require; a host such as "host:80" would also be bracketed.
        if (config.getHost().indexOf(':') > 0)
        {
            // Support for IPV6.
            return "http://[" + config.getHost() + "]:" + getActualPort(config, serverHttpPort) + config.getServlet();
        }
        else
        {
            return "http://" + config.getHost() + ":" + getActualPort(config, serverHttpPort) + config.getServlet();
        }
    }

}
