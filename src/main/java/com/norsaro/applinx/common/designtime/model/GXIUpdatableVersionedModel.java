package com.norsaro.applinx.common.designtime.model;

/**
 * An extension of base interface {@link GXIVersionedModel} representing models that can have their version changed.
 */
public interface GXIUpdatableVersionedModel extends GXIVersionedModel {
	
	/**
	 * Sets the model's version.
	 * @param version The version to set for this model.
	 */
	public void setRevision(long version);

}
