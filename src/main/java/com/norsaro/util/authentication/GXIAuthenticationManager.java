/*
 * Names a manager and creates its server and client sides. The four STATE constants hold the codes
 * 0 to 3.
 */
package com.norsaro.util.authentication;

public interface GXIAuthenticationManager
{
    int STATE_AuthSuccess  = 0;
    int STATE_AuthFailed   = 1;
    int STATE_AuthContinue = 2;
    int STATE_AuthError    = 3;

    GXIAuthenticationServer newServer( ) throws Exception;
    GXIAuthenticationClient newClient( );

    String getManagerName( );
}
