package com.norsaro.applinx.common.designtime.model.entity.interfaces;

/**
 * A specific reference, which refers to an entity descriptor directly
 * E - class of reference target 
 *
 */
public interface GXIEntityReference<E extends GXIEntity> extends GXIReference {
	/**
	 * Returns the references entity descriptor 
	 */
	@Override
    GXIEntityDescriptor getTarget();
	
	/**
	 * Convenience method for {@link GXIEntityDescriptor#fetchEntity()}
	 */
	E fetchEntity();

	/** 
	 * a convenient method that comes in handy when re-scanning references.
	 * Should place the given descriptor in the correct place of the reference
	 * implementation.
	 */
	void setEntityDescriptor(GXIEntityDescriptor descriptor);
	
	/**
	 * GUID of the referenced entity, letting callers identify the target without fetching it.
	 */
	String getGuid();
}
