package com.norsaro.applinx.common.connector.centrasite.model.asset.interfaces;

/** class implements external web service descriptor*/
public class GXAssetExternalWebServiceDescriptor extends GXAbstractAssetDescriptor {
	
	/**
	 * Stored as given; nothing here fetches or parses the WSDL.
	 */
	private String m_wsdlURL;


	/**
	 * {@inheritDoc}
	 * 
	 * @see com.norsaro.applinx.common.connector.centrasite.model.asset.interfaces.GXIAssetDescriptor#getType()
	 */
	@Override
	public GXAssetType getType() {
		return GXAssetType.EXTERNAL_WEB_SERVICE;
	}
	
	/**
	 * @param wsdlURL external web services wsdl URL
	 */
	public void setWsdlURL(String wsdlURL) {
		m_wsdlURL = wsdlURL;
	}
	
	/**
	 * @return external web service wsdl URL
	 */
	public String getWsdlURL() {
		return m_wsdlURL;
	}


}
