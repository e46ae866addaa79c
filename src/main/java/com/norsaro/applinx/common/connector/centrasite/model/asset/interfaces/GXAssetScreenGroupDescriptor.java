/*
 * Describes a screen group asset, reusing the screen base class's snapshot and origin URI storage,
 * and differs from a screen only by reporting SCREEN_GROUP.
 */
package com.norsaro.applinx.common.connector.centrasite.model.asset.interfaces;

public class GXAssetScreenGroupDescriptor extends GXAbstractAssetScreenDescriptor {
	/**
	 * {@inheritDoc}
	 * 
	 * @see com.norsaro.applinx.common.connector.centrasite.model.asset.interfaces.GXIAssetDescriptor#getType()
	 */
	@Override
	public GXAssetType getType() {
		return GXAssetType.SCREEN_GROUP;
	}
}
