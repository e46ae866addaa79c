/*
 * Reports a delete blocked by a reference, passing message and cause up unchanged and holding the
 * blocking descriptor for callers to read back.
 */
package com.norsaro.applinx.common.designtime.exceptions;

import com.norsaro.applinx.common.GXResponseCodes;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIDescriptor;

/**
 * Uses error code 5101 and keeps the entity that blocked the delete.
 */
public class GXDeleteReferencedEntityException extends GXDesignTimeException
{
	/**
	 * Assigned once in the constructor and never null-checked.
	 */
	private final GXIDescriptor m_problemEntity;

	public GXDeleteReferencedEntityException(String message, Throwable ex, GXIDescriptor problem)
	{
		super(message, ex, GXResponseCodes.ERROR_CANT_DELETE_REFERENCED_ENTITY);
		m_problemEntity = problem;
	}

	public GXIDescriptor getProblemEntity()
    {
	    return m_problemEntity;
    }
}
