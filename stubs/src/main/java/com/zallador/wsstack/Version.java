/*
 * Stand-in for the web-service stack's version class (no registry serves it): only the member the
 * server calls.
 */
package com.zallador.wsstack;

/**
 * The version of the web-service stack the server was built with; a remote stack answers with its
 * own through its Version service.
 */
public final class Version
{
    private static final String VERSION = "10.7.0.0";

    private Version()
    {
    }

    /**
     * @return the version text, e.g. "WS-Stack 10.7.0.0"
     */
    public static String getVersion()
    {
        return "WS-Stack " + VERSION;
    }
}
