package com.norsaro.applinx.baseobject;

/**
 * 
 * Download request to the server
 *
 */
public class GXNaturalDataTransferDownloadRequest extends GXAbstractNaturalDataTransferRequest
{
	private static final long serialVersionUID = 1L;

	/**
	 * No-arg constructor, Externalizable implementation need it
	 */
	public GXNaturalDataTransferDownloadRequest()
	{
	}

	/**
	 * @param type the format type of the downloaded data
	 */
	public GXNaturalDataTransferDownloadRequest(int type)
	{
		super(type);
	}
}
