package com.norsaro.applinx.common.connector.centrasite.model.asset.interfaces;

/** class implement external web operation descriptor*/
public class GXAssetExternalWebOperationDescriptor extends
		GXAbstractAssetDescriptor {
	/**
	 * {@inheritDoc}
	 * 
	 * @see com.norsaro.applinx.common.connector.centrasite.model.asset.interfaces.GXIAssetDescriptor#getType()
	 */
	@Override
	public GXAssetType getType() {
		// Operation assets carry only the base descriptor fields.
		return GXAssetType.EXTERNAL_WEB_OPERATION;
	}


}
