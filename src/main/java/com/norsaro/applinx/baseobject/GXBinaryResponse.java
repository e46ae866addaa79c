/*
 * Holds a byte array returned as a response and is sent using default Java serialization.
 */
package com.norsaro.applinx.baseobject;

import java.io.Serializable;

public class GXBinaryResponse implements Serializable {

	private static final long serialVersionUID = 1L;
	private byte[] m_data;
	
	public GXBinaryResponse(byte[] data) {
		m_data = data;
	}
	
	public byte[] getData() {
		return m_data;
	}
	
	public void setData(byte[] data) {
		m_data = data;
	}
}
