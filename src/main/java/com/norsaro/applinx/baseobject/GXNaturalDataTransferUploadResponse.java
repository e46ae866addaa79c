package com.norsaro.applinx.baseobject;

/**
 * 
 * Upload response from the server
 *
 */
public class GXNaturalDataTransferUploadResponse extends GXAbstractNaturalDataTransferResponse
{
	/**
	 * Adds no state; the type alone marks an upload result.
	 */
	private static final long	serialVersionUID	= 1L;
}
