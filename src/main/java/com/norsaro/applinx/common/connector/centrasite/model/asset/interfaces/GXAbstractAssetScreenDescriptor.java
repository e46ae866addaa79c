package com.norsaro.applinx.common.connector.centrasite.model.asset.interfaces;

public abstract class GXAbstractAssetScreenDescriptor extends GXAbstractAssetDescriptor {
	/**
	 * This field shadows the inherited origin URI, so the base class field stays unset for screen
	 * descriptors.
	 */
	private String m_originURI;
	private byte[] m_snapshotAsPNG;
	
    @Override
    public void setOriginURI(String originURI) {
    	m_originURI = originURI;
    }
    
	@Override
	public String getOriginURI() {
		return m_originURI;
	}
	/**
	 * @param snapshotAsPNG the snapshotAsPNG to set
	 */
	public void setSnapshotAsPNG(byte[] snapshotAsPNG) {
		// Copies on the way in and out so callers cannot change the stored snapshot; a null
		// argument throws here.
		m_snapshotAsPNG = snapshotAsPNG.clone( );
	}

	/**
	 * @return the snapshotAsPNG
	 */
	public byte[] getSnapshotAsPNG() {
		// Returns null if no snapshot was ever set.
		return m_snapshotAsPNG == null ? null : m_snapshotAsPNG.clone( );
	}

}
