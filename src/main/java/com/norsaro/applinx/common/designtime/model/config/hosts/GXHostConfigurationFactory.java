/*
 * Creates a new host configuration for a given category through one shared factory instance built
 * when the class loads. Each category maps to its own subclass, whose constructor presets device
 * type and protocol.
 */
package com.norsaro.applinx.common.designtime.model.config.hosts;

public class GXHostConfigurationFactory
{
	private static GXHostConfigurationFactory m_instance = new GXHostConfigurationFactory();

	public static GXHostConfigurationFactory instance()
	{
		return m_instance;
	}

	public GXIHostConfiguration createHost(GXAbstractHostConfiguration.GXHostCategory category)
	{
		GXIHostConfiguration host;

		// Switching on a null category throws NullPointerException. The default branch returns
		// null for any category that lacks a case.
		switch (category)
		{
			case AS400 :
			{
				host = new GXAS400HostConfiguration();
				break;
			}
			case BS2000 :
			{
				host = new GXBS2000HostConfiguration();
				break;
			}
			case FUJITSU :
			{
				host = new GXFujitsuHostConfiguration();
				break;
			}
			case IBM_MF :
			{
				host = new GXMainFrameHostConfiguration();
				break;
			}
			case NATUX :
			{
				host = new GXNatuxHostConfiguration();
				break;
			}
			case TANDEM :
			{
				host = new GXTandemHostConfiguration();
				break;
			}
			case UNISYS :
			{
				host = new GXUnisysHostConfiguration();
				break;
			}
			case HITACHI :
			{
				host = new GXHitachiHostConfiguration();
				break;
			}
			case VT :
			{
				host = new GXVTHostConfiguration();
				break;
			}
			default :
			{
				host = null;
			}
		}
		return host;
	}
}
