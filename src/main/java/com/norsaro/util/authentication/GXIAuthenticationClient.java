/*
 * Client side of an authentication exchange carried over byte arrays.
 */
package com.norsaro.util.authentication;

public interface GXIAuthenticationClient
{
    boolean acquireCredentials( );
    byte[ ] prepareOutbound( byte[ ] inbound );
    void close( );
}
