/*
 * Read-only view of a display host's connection, terminal and screen settings, implemented by
 * GXAbstractHostConfiguration. It declares no setters itself.
 */
package com.norsaro.applinx.common.designtime.model.config.hosts;

import com.norsaro.util.GXSize;

public interface GXIDisplayHostConfiguration
		extends
			GXIHostConfiguration
{
	@Override	
	public String getGuid();

	@Override	
	public GXAbstractHostConfiguration.GXHostCategory getCategory();

	/**
	 * Returns the data model.
	 * 
	 */
	public GXAbstractHostConfiguration.GXDeviceModel getModel();

	/**
	 * Returns the data screen size.
	 */
	public GXSize getModelScreenSize();

	/**
	 * Returns the data rows.
	 */
	public int getRowsCount();	

	public int getPort();

	public String getAddress();

	public GXAbstractHostConfiguration.GXDeviceType getDeviceType();

	public GXAbstractHostConfiguration.GXDeviceProtocol getProtocol();

	public GXAbstractHostConfiguration.GXCodePage getCodePage();

	public int getConnectionTimeout();

	public boolean isInputToUppercase();

	public boolean isAutoReconnect();

	public boolean isUseSSLConnection();
	
	public int toInt();
}
