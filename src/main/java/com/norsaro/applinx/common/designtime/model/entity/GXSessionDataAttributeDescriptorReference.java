/*
 * Ties a session data attribute descriptor to an entity role by handing both, unchanged, to the
 * base descriptor reference constructor, adding no state or behaviour of its own.
 */
package com.norsaro.applinx.common.designtime.model.entity;

import com.norsaro.applinx.common.designtime.model.GXSessionDataAttributeDescriptor;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXEntityRole;

public class GXSessionDataAttributeDescriptorReference extends GXDescriptorReference
{

	/**
	 * Constructs a session data reference
	 *
	 * @param attributeDescriptor
	 * @param role
	 */
	public GXSessionDataAttributeDescriptorReference(GXSessionDataAttributeDescriptor attributeDescriptor, GXEntityRole role)
	{
		super(attributeDescriptor, role);
	}
}
