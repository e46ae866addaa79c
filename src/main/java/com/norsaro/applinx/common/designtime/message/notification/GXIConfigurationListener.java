/*
 * Callback contract with one method per configuration event family: application, host and server.
 */
package com.norsaro.applinx.common.designtime.message.notification;

public interface GXIConfigurationListener
{
    void applicationUpdated(GXApplicationConfigurationEvent e);
    void hostUpdated(GXHostConfigurationEvent e);
    void serverConfigurationUpdated(GXServerConfigurationEvent e);
}
