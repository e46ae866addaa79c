/*
 * Exception that carries the referencing folder items and the entity that could not be deleted, so
 * the code that catches it can report what still refers to that entity.
 */
package com.norsaro.applinx.common.designtime.message;

import com.norsaro.applinx.common.message.GXCommunicationException;
import com.norsaro.core_tech.entities.element.FolderItems_Element;

/**
 * Thrown to client whenever he tries to delete an entity that is referenced
 */
public class GXCantDeleteReferencedEntityException extends GXCommunicationException
{
	private static final long serialVersionUID = 1L;
	private final FolderItems_Element m_referencing;
	private final Object m_problemEntity;
	
	public GXCantDeleteReferencedEntityException(String message, FolderItems_Element referencing, Object problem)
	{
		// Passes null as the second argument and the fixed code 5101 to the communication
		// exception; both fields are final and are set only here.
		super(message, null, 5101);
		m_referencing = referencing;
		m_problemEntity = problem;
	}
	
	public FolderItems_Element getReferencingEntities()
	{
		return m_referencing;
	}
	
	public Object getProblemEntity()
	{
		return m_problemEntity;
	}
}
