/*
 * Immutable request pairing an entity descriptor with its new name. The descriptor is kept as
 * passed, so later changes to that object are visible through getDescriptor.
 */
package com.norsaro.applinx.common.designtime.message;

import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntityDescriptor;

import java.io.Serializable;

public class GXRenameRequestData implements Serializable
{
	private static final long serialVersionUID = 1L;

	private String m_newName;

	private GXIEntityDescriptor m_descriptor;

	public GXRenameRequestData(String newName, GXIEntityDescriptor descriptor)
	{
		super();
		m_descriptor = descriptor;
		m_newName = newName;
	}

	public GXIEntityDescriptor getDescriptor()
	{
		return m_descriptor;
	}

	public String getNewName()
	{
		return m_newName;
	}
}
