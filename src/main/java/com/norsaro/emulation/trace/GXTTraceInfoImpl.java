package com.norsaro.emulation.trace;

import com.norsaro.emulation_common.GXIHostConfig;

/**
 * Trace information taken from the host configuration.
 */
public abstract class GXTTraceInfoImpl  implements GXTITraceInfo
{
    /**
     * Every getter reads from this config, so it must not be null before any of them is called.
     */
    GXIHostConfig m_config;
    public GXTTraceInfoImpl(GXIHostConfig config)
    {
        m_config = config;
    }

    /**
     * Swapping the config changes what all later getter calls return.
     */
    public void setHostConfig(GXIHostConfig config)
    {
        m_config = config;
    }

    /* (NON-JAVADOC)
     * @see GXIHostConfig#getLanguage()
     */
    public int getLanguage()
    {
        return m_config.getLanguage();
    }

    /* (NON-JAVADOC)
     * @see GXIHostConfig#getProtocol()
     */
    public String getProtocol()
    {
        return m_config.getProtocol();
    }

    /* (NON-JAVADOC)
     * @see GXIHostConfig#getCodePage()
     */
    public String getCodepage()
    {
        return m_config.getCodePage();
    }

    /* (NON-JAVADOC)
     * @see GXIHostConfig#getHostAddress()
     */
    public String getHostAddress()
    {
        return m_config.getHostAddress();
    }

    /* (NON-JAVADOC)
     * @see GXIHostConfig#getHostPort()
     */
    public int getPort()
    {
        return m_config.getHostPort();
    }
}
