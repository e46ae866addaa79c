/*
 * Emulation host whose display configuration is built from its host configuration element on the
 * first request and then cached. getType reads the host type from that cached configuration, so a
 * first call to getType also triggers the build.
 */
package com.norsaro.core_tech.server;

import com.norsaro.core_tech.config.element.Host_Element;
import com.norsaro.emulation.display.GXDisplayHostConfig;

public class GXEmulationHost extends GXHost
{
  private GXDisplayHostConfig m_displayConfig = null;
  
  protected GXEmulationHost (GXIServerResources serverContext, Host_Element hostConfig)
  {
    super(serverContext,hostConfig);
  }

  public int getType()
  {
    return getDisplayConfig().getHostType();
  }
  
  public GXDisplayHostConfig getDisplayConfig()
  {
    // The configuration is built once per instance. Later calls return the same object, so changes
    // made to the host element after the first call are not reflected.
    if(m_displayConfig == null)
    {
      Host_Element hostConfig = getConfigElement();
      // The model is stored as text. A non-numeric value throws NumberFormatException here, before
      // the cache is assigned, so the field stays null and the next call tries again.
      int screenModel = Integer.parseInt(hostConfig.getModel());
      m_displayConfig = new GXDisplayHostConfig();
      
      m_displayConfig.setAllowStatusLine(hostConfig.getAllowStatusLine());
      // Neither translation table is taken from the host element; both are set to null here and
      // again for the reverse direction below.
      m_displayConfig.setAscii2Ebcdic(null);
      m_displayConfig.setAutoReconnect(Boolean.parseBoolean(hostConfig.getAutoReconnect()));
      m_displayConfig.setCodePage(hostConfig.getCodePage());
      m_displayConfig.setConnectTimeout(hostConfig.getConnectTimeout());
      m_displayConfig.setDeviceName(hostConfig.getDeviceName());
      m_displayConfig.setDeviceType(hostConfig.getDeviceType());
      m_displayConfig.setEbcdic2Ascii(null);
      m_displayConfig.setFieldMarkSymbol(hostConfig.getFMSymbol());
      m_displayConfig.setHostAddress(hostConfig.getAddress());
      m_displayConfig.setHostPort(hostConfig.getPort());
      // Replay is always off for configurations built here, whatever the host element holds.
      m_displayConfig.setIsReplayEnabled(false);
      m_displayConfig.setLanguage(hostConfig.getLanguageType());
      m_displayConfig.setProtocol(hostConfig.getProtocol());
      m_displayConfig.setScreenModel(screenModel);
      m_displayConfig.setUpperCaseInput(Boolean.parseBoolean(hostConfig.getUppercaseInput()));
      m_displayConfig.setSSLConnectionToHost(hostConfig.getSSLUseSSL());
      m_displayConfig.setKeyStoreFileName(hostConfig.getSSLKeyStoreFile());
      m_displayConfig.setKeyStorePasswordsFileName(hostConfig.getSSLKeyStorePasswordsFile());
      m_displayConfig.setKeyStoreType(hostConfig.getSSLKeyStoreType());
      m_displayConfig.setNeedClientAuth(hostConfig.getSSLNeedClientAuthentication());
    }
    return m_displayConfig;
  }
}
