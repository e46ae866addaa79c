/*
 * Host wrapper around a host configuration element. It reports the host's name, address, port,
 * code page and type, and converts strings to and from host bytes. The code-page translator is
 * created on the first conversion and reused for later ones.
 */
package com.norsaro.core_tech.server;

import com.norsaro.core_tech.config.element.Host_Element;
import com.norsaro.core_tech.server.legacytype.GXILegacyTypeSerializer;
import com.norsaro.emulation.GXTCodePage;
import com.norsaro.emulation_common.GXHostUtils;

public abstract class GXHost extends GXAbstractServerObject implements GXILegacyTypeSerializer
{
  private Host_Element m_hostConfig;
  private GXTCodePage m_translator;

  protected GXHost(GXIServerResources serverContext, Host_Element hostConfig)
  {
    super(serverContext);
    m_hostConfig = hostConfig;
  }

  public String getName()
  {
    return m_hostConfig.getName();
  }

  public String getAddress()
  {
    return m_hostConfig.getAddress();
  }

  public int getPort()
  {
    return m_hostConfig.getPort();
  }

  public String getCodePage()
  {
    return m_hostConfig.getCodePage();
  }

  public int getHostType()
  {
    return GXHostUtils.getHostType(m_hostConfig.getProtocol(), m_hostConfig.getDeviceType());
  }

  public Host_Element getConfigElement()
  {
    return m_hostConfig;
  }
  
  private void initTranstlator()
  {
    if(m_translator == null)
    {
      int hostType;
      // Type 0 takes the host type from the protocol and device type. Any other type gives the
      // translator host type 0.
      if(m_hostConfig.getType() == 0)
      {
        hostType = GXHostUtils.getHostType(m_hostConfig.getProtocol(), m_hostConfig.getDeviceType());
      }
      else
      {
        hostType = 0;
      }
      // The code page string must be numeric. Otherwise parseInt throws, m_translator stays null,
      // and the next conversion tries again.
      m_translator = new GXTCodePage(GXTCodePage.getLanguageByCodepage(getCodePage()),hostType, null,null,Integer.parseInt(getCodePage()));
    }
    
  }
  
  public byte[] unicode2Bytes(String str)
  {
    initTranstlator();
    return m_translator.string2Bytes(str);
  }
  
  public String bytes2Unicode(byte[] ba)
  {
    initTranstlator();
    return m_translator.bytes2String(ba);
  }
}
