package com.norsaro.applinx.common.designtime.model.entity;

import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntityDescriptor;

/**
 * This event is issued when the image of a screen entity has changed
 *
 */
public class GXScreenImageChangeEvent
{
	/**
	 * Set once in the constructor and never changed, so listeners always see the entity the event
	 * was created for.
	 */
	private GXIEntityDescriptor				m_screenEntity;

	/**
	 * Constructs a screen image change event
	 *
	 * @param screenEntity - the screen entity that was affected and should be refreshed
	 */
	public GXScreenImageChangeEvent(GXIEntityDescriptor screenEntity)
	{
		// No null check is made; a null entity is stored and returned as is.
		m_screenEntity = screenEntity;
	}

	/**
	 * @return {@link #m_screenEntity}
	 */
	public GXIEntityDescriptor getScreenEntity()
	{
		return m_screenEntity;
	}

}
