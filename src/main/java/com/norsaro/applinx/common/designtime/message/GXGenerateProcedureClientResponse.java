/*
 * Carries generated procedure client data as a String, which can be reached both through the
 * public field and through getData and setData.
 */
package com.norsaro.applinx.common.designtime.message;

import java.io.Serializable;

public class GXGenerateProcedureClientResponse implements Serializable{

	private static final long serialVersionUID = 1L;
	
	public String m_data;

	public String getData() {
		return m_data;
	}

	public void setData(String data) {
		this.m_data = data;
	}
}
