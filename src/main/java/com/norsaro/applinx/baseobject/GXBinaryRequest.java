/*
 * Carries a raw byte array as a request, writing it out and reading it back through the
 * writeExternal/readExternal pair.
 */
package com.norsaro.applinx.baseobject;

import com.norsaro.util.GXSerializationUtils;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public class GXBinaryRequest extends GXAbstractRequest {

	private static final long serialVersionUID = 1L;
	private byte[] m_data;
	
	public GXBinaryRequest() {
		super();
	}
	
	public GXBinaryRequest(byte[] data) {
		super();
		m_data = data;
	}
		
	public byte[] getData() {
		return m_data;
	}
	
	public void setData(byte[] data) {
		m_data = data;
	}	
	
	@Override
	public void writeExternal(ObjectOutput out) throws IOException {
		// Only m_data is written. readExternal reads back exactly this one object, so any new
		// field must be added to both methods in the same order.
		GXSerializationUtils.writeObject(m_data, out);
	}
	
	@Override
	public void readExternal(ObjectInput in) throws IOException,
			ClassNotFoundException {
		m_data = (byte[])GXSerializationUtils.readObject(in);
	}
}
