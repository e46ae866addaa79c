package com.norsaro.applinx.common.designtime.message;

import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntityDescriptor;

import java.io.Serializable;
import java.util.List;

/**
 * Holds data for copy/move operation
 * 
 *
 */
public class GXCopyMoveRequestData implements Serializable
{
	/**
	 * The list is stored by reference, so changes the caller makes to it after construction are
	 * visible here.
	 */
	private static final long serialVersionUID = 1L;

	private List<GXIEntityDescriptor> m_entitiesDescriptors;
	private GXIEntityDescriptor m_target;
	
	public GXCopyMoveRequestData(List<GXIEntityDescriptor> entities, GXIEntityDescriptor target)
	{
		m_entitiesDescriptors = entities;
		m_target = target;
	}

	
	/**
	 * @return the entitiesDescriptors
	 */
	public List<GXIEntityDescriptor> getEntitiesDescriptors()
	{
		return m_entitiesDescriptors;
	}


	/**
	 * @param entities the entitiesDescriptors to set
	 */
	public void setEntitiesDescriptors(List<GXIEntityDescriptor> entities)
	{
		this.m_entitiesDescriptors = entities;
	}


	/**
	 * @return the target
	 */
	public GXIEntityDescriptor getTarget()
	{
		return m_target;
	}


	/**
	 * @param target the target to set
	 */
	public void setTarget(GXIEntityDescriptor target)
	{
		this.m_target = target;
	}	
}
