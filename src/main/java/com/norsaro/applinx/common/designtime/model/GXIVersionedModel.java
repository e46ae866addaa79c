package com.norsaro.applinx.common.designtime.model;

/**
 * Designtime version model entities have (i.e. every entity)
 */
public interface GXIVersionedModel {
	/**
	 * @return the revision number of this particular version of this
	 *         descriptor/entity
	 */
	public long getRevision();
}
