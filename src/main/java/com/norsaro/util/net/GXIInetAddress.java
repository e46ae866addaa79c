/*
 * Exposes only the textual host address of a network endpoint.
 */
package com.norsaro.util.net;

public interface GXIInetAddress {
    public String getHostAddress();
}
