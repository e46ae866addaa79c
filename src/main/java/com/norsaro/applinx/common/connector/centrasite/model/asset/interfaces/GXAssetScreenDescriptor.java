/*
 * Describes a single screen asset, reusing the screen base class's snapshot and origin URI
 * storage, and reports its type as SCREEN.
 */
package com.norsaro.applinx.common.connector.centrasite.model.asset.interfaces;

public class GXAssetScreenDescriptor extends GXAbstractAssetScreenDescriptor {
	/**
	 * {@inheritDoc}
	 * 
	 * @see com.norsaro.applinx.common.connector.centrasite.model.asset.interfaces.GXIAssetDescriptor#getType()
	 */
	@Override
	public GXAssetType getType() {
		return GXAssetType.SCREEN;
	}
}
