package com.norsaro.applinx.common.designtime.model;

import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntity;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntityDescriptor;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntityType;
import com.norsaro.applinx.common.designtime.model.entity.type.GXMapDummyType;

/**
 * Stands in for the application map as a whole. Every instance shares the same fixed guid and
 * name, so all of them are treated as one and the same descriptor.
 */
public class GXMapDummyEntityDescriptor extends GXEntityDescriptor {
	private static final long	serialVersionUID	= 1L;
	public static final String	DUMMY_MAP_GUID		= "Dummy Map Guid";
	public static final String	DUMMY_MAP_NAME		= "Application Map";

	public GXMapDummyEntityDescriptor() {
		super(null, DUMMY_MAP_GUID, DUMMY_MAP_NAME, GXMapDummyType.instance(), "");
	}

	public GXMapDummyEntityDescriptor(GXEntityDescriptor desc) {
		super(desc);
	}

	public GXMapDummyEntityDescriptor(GXIApplicationContext application) {
		super(application, DUMMY_MAP_GUID, DUMMY_MAP_NAME, GXMapDummyType.instance(), "");
	}

	/**
	 * return null, as there is no entity behind it.
	 * @see com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntityDescriptor#fetchEntity()
	 */
	public GXIEntity fetchEntity() {
		return null;
	}

	/**
	 * returns null - mapDummyEntityDescriptor has no parent.
	 * @see com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntityDescriptor#getParent()
	 */
	public GXIEntityDescriptor getParent() {
		return null;
	}

	/**
	 * Returns Application Map constant
	 * @see com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntityDescriptor#getName()
	 */
	public String getName() {
		return DUMMY_MAP_NAME;
	}

	/**
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	@Override
	public boolean equals(Object obj) {
		// Any two dummy map descriptors are equal, whatever their application. This matches
		// hashCode, because the shared guid gives them all the same hash.
		if (obj instanceof GXMapDummyEntityDescriptor) {
			return true;
		}
		return false;
	}

	/**
	 * hash of the fixed dummy map guid
	 * @see java.lang.Object#hashCode()
	 */
	@Override
	public int hashCode() {
		// All dummy map descriptors are equal, so they all share the hash of the fixed guid,
		// even when the copy constructor carried another guid.
		return DUMMY_MAP_GUID.hashCode();
	}

	@Override
	public GXIEntityType getEntityType() {
		return GXMapDummyType.instance();
	}

	/**
	 * Returns null even when an application was passed to the constructor, so callers must not
	 * rely on this descriptor to reach the application.
	 */
	@Override
	public GXIApplicationContext getApplication() {
		return null;
	}
}
