/*
 * Describes one searchable item: its entity descriptor, component type and name, text content,
 * GUID and canonical path.
 */
package com.norsaro.applinx.common.designtime.model.search;

import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntityDescriptor;

public interface GXIIndexableData
{
	public GXIEntityDescriptor getEntityDescriptor();

	public String getComponentType();

	public String getContent();

	public String getGUID();

	public String getCanonicalPath();
	
	public String getComponentName();
}
