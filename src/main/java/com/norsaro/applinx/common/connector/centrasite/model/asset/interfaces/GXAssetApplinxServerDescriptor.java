package com.norsaro.applinx.common.connector.centrasite.model.asset.interfaces;

/**
 * This class is the implementation of an ApplinX server model
 */
public class GXAssetApplinxServerDescriptor extends GXAbstractAssetDescriptor {
	/**
	 * The address is kept as a string exactly as given; no format is checked.
	 */
	private String m_ipAddress;
	/**
	 * Stays 0 until setPort is called.
	 */
	private int port;
	
	/**
	 * {@inheritDoc}
	 * 
	 * @see com.norsaro.applinx.common.connector.centrasite.model.asset.interfaces.GXIAssetDescriptor#getType()
	 */
	@Override
	public GXAssetType getType() {
		return GXAssetType.APPLINX_SERVER;
	}
	
	/** @param ipAddress the ipAddress to set */
	public void setIpAddress(String ipAddress) {
		m_ipAddress = ipAddress;
	}
	/** @return the ipAddress */
	public String getIpAddress() {
		return m_ipAddress;
	}

	/** @param port the port to set */
	public void setPort(int port) {
		this.port = port;
	}

	/** @return the port */
	public int getPort() {
		return port;
	}
}
