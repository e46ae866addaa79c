package com.norsaro.applinx.baseobject;

import com.norsaro.util.GXSerializationUtils;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 * 
 * Upload request to the server
 *
 */
public class GXNaturalDataTransferUploadRequest extends GXAbstractNaturalDataTransferRequest
{
	private static final long serialVersionUID = 1L;

	private byte[] m_data;

	/**
	 * No-arg constructor, Externalizable implementation need it
	 */
	public GXNaturalDataTransferUploadRequest()
	{
	}
	
	/**
	 * 
	 * @param type the request type
	 * @param data The data to upload
	 */
	public GXNaturalDataTransferUploadRequest(int type, byte[] data)
	{
		super(type);
		
		// Stored without copying, so later changes to the array by the caller show up here.
		m_data = data;
	}

	/**
	 * Return the data to upload. 
	 * 
	 * @return may be null
	 */
	public byte[] getData()
	{
		return m_data;
	}

	/**
	 * Must read in the same order writeExternal writes: the superclass state first, then the data.
	 */
	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException
	{
		super.readExternal(in);
		// Goes through GXSerializationUtils so null data can round-trip.
		m_data = (byte[])GXSerializationUtils.readObject(in);
	}
	
	public void writeExternal(ObjectOutput out) throws IOException
	{
		super.writeExternal(out);
		GXSerializationUtils.writeObject(m_data, out);
	}
}
