package com.norsaro.applinx.common.designtime.exceptions;

import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIDescriptor;

/**
 * Created with no cause and error code 5103.
 */
public class GXDeleteAssignedExceptionPathException extends GXDesignTimeException
{
	/**
	 * The entity that blocked the delete, kept for the caller to report.
	 */
	private final GXIDescriptor m_problemEntity;

	public GXDeleteAssignedExceptionPathException(String message, GXIDescriptor problem)
	{
		super(message, null, 5103);
		m_problemEntity = problem;
	}

	public GXIDescriptor getProblemEntity()
	{
		return m_problemEntity;
	}
}
