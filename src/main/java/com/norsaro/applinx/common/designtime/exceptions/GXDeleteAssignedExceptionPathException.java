/*
 * Design-time exception with a dedicated response code and no cause. It also carries the
 * descriptor of the entity the failure concerns, so callers can report that entity through
 * getProblemEntity.
 */
package com.norsaro.applinx.common.designtime.exceptions;

import com.norsaro.applinx.common.GXResponseCodes;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIDescriptor;

public class GXDeleteAssignedExceptionPathException extends GXDesignTimeException
{
	private final GXIDescriptor m_problemEntity;

	public GXDeleteAssignedExceptionPathException(String message, GXIDescriptor problem)
	{
		// The cause is always null here, so the message is the only detail besides the descriptor.
		super(message, null, GXResponseCodes.ERROR_CANT_DELETE_ASSIGNED_EXCEPTION_PATH);
		m_problemEntity = problem;
	}

	public GXIDescriptor getProblemEntity()
	{
		return m_problemEntity;
	}
}
