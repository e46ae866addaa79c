package com.norsaro.emulation.trace;

/**
 * General trace information.
 */
public interface GXTITraceInfo
{


    /**
     * Returns language.
     *
     * @return language
     */
    public int getLanguage();

    /**
     * Gets protocol type.
     * @return protocol type.
     */
    public String getProtocol();

    /**
     * Gets codepage.
     * @return codepage.
     */
    public String getCodepage();

    /**
     * Gets the host address.
     * @return host address.
     */
    public String getHostAddress();

    /**
     * Gets port.
     * @return port.
     */
    public int getPort();

    /**
     * Gets session type.
     * @return session type (1 for a printer session).
     */
    public int getSessionType();

}
