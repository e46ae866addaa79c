/*
 * Carries an action string and an arbitrary request payload, and writes both through
 * GXSerializationUtils, so subclasses inherit the same wire format.
 */
package com.norsaro.applinx.common.runtime.message;

import com.norsaro.util.GXSerializationUtils;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public class GXCommonRequestMessage implements Externalizable {

	private static final long serialVersionUID = 1L;
	private String m_action;
	private Object m_requestData;
	
	public GXCommonRequestMessage(String action, Object requestData) {
		m_action = action;
		m_requestData = requestData;
	}

	/**
	 * The empty constructor lets the object be rebuilt empty and then filled by readExternal.
	 */
	public GXCommonRequestMessage() {
	}

	public String getAction() {
		return m_action;
	}
	
	public Object getRequestData() {
		return m_requestData;
	}
	
	public void writeExternal(ObjectOutput out) throws IOException {
		GXSerializationUtils.writeObject(m_action, out);
		GXSerializationUtils.writeObject(m_requestData, out);
	}

	/**
	 * Reads the action first and the payload second, the same order writeExternal uses; a
	 * non-String first value fails the cast.
	 */
	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
		m_action = (String)GXSerializationUtils.readObject(in);
		m_requestData = GXSerializationUtils.readObject(in);
	}
	
	
}
