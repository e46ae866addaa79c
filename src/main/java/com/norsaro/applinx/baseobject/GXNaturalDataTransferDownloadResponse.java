package com.norsaro.applinx.baseobject;

/**
 * Response to the download column data Applinx Natural dataTransfer 
 */
public class GXNaturalDataTransferDownloadResponse extends GXAbstractNaturalDataTransferResponse
{
	private static final long	serialVersionUID	= 1L;

	/**
	 * Stored without copying; caller and response share the array.
	 */
	private byte[]				m_data				= null;
	/**
	 * False unless setFirstChunk is called.
	 */
	private boolean				m_firstChunk		= false;

	/**
	 * Returns the column data, may be null.
	 * 
	 * @return The column data
	 */
	public byte[] getData()
	{
		return m_data;
	}

	/**
	 * setter
	 * 
	 * @param data The column data
	 */
	public void setData(byte[] data)
	{
		m_data = data;
	}

	/**
	 * Returns whether it's the first chunk of a column
	 * 
	 * @return true if this chunk is the first chunk of a column
	 */
	public boolean isFirstChunk()
	{
		return m_firstChunk;
	}

	/**
	 * setter
	 * 
	 * @param firstChunk true if the chunk is the first chunk of a column
	 */
	public void setFirstChunk(boolean firstChunk)
	{
		m_firstChunk = firstChunk;
	}
}
