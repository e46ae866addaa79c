/*
 * Server settings held as java.util.Properties, with one enum of installation property names and
 * one of OS architectures, each architecture carrying its bit count, e.g. BIT64.getArch() returns
 * "64".
 */
package com.norsaro.applinx.common.designtime.model;

import java.util.Properties;

public class GXServerProperties extends Properties {
	
	private static final long	serialVersionUID	= 1L;

	public enum GXInstallationProperty {
		CJP, APX, CATALINA_BASE, ARCH, OS, WEBAPPNAME, PRODUCT_CODE, PRODUCT_NAME;
	}
	
	public enum GXServerOSArchitecture {
		BIT32("32"), BIT64("64");
		private GXServerOSArchitecture(String arch){
			m_arch = arch;
		}
		private String m_arch;
		public String getArch(){
			return m_arch;
		}
	}

}
