/*
 * Server side of an authentication exchange, exposing the resulting user, groups, admin flag and
 * member lists.
 */
package com.norsaro.util.authentication;

public interface GXIAuthenticationServer
{
    int getState( );

    String getUserId( );
    String[ ] getOwnerGroups( );
    boolean isAdminUser( );

    byte[ ] processInbound( byte[ ] inbound );

    GXMember[ ] getAllGroups( );
    GXMember[ ] getAllUsers( );
    void close( );
}
