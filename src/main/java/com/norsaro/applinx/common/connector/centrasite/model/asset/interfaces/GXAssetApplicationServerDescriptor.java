package com.norsaro.applinx.common.connector.centrasite.model.asset.interfaces;

/**
 * This class is the implementation of an application server descriptor
 */
public class GXAssetApplicationServerDescriptor extends GXAbstractAssetDescriptor {
	/**
	 * Plain connection and platform data for an application server asset; none of these fields is
	 * validated.
	 */
	private String m_hostname;
	/**
	 * Stays 0 until setPort is called.
	 */
	private int m_port;
	private String m_OSName;
	private String m_osRelease;
	
	/**
	 * {@inheritDoc}
	 * 
	 * @see com.norsaro.applinx.common.connector.centrasite.model.asset.interfaces.GXIAssetDescriptor#getType()
	 */
	@Override
	public GXAssetType getType() {
		return GXAssetType.APPLICATION_SERVER;
	}

	
	/** @return the hostname */
	public String getHostname() {
		return m_hostname;
	}

	/** @param hostname the hostname to set */
	public void setHostname(String hostname) {
		m_hostname = hostname;
	}

	/**
	 * @param port the port to set
	 */
	public void setPort(int port) {
		m_port = port;
	}

	/**
	 * @return the port
	 */
	public int getPort() {
		return m_port;
	}

	/** @param OSName the OS name to set */
	public void setOSName(String OSName) {
	    // The OS name and OS release accessors use different capitalization, so a setter and
	    // getter pair do not share one naming pattern.
	    m_OSName = OSName;
	}

	/** @return the OS name */
	public String getOSName() {
	    return m_OSName;
	}

	/** @param osRelease the OS release to set */
    public void setOsRelease(String osRelease) {
        m_osRelease = osRelease;
    }

    /** @return the OS release */
    public String getOSRelease() {
        return m_osRelease;
    }

}
