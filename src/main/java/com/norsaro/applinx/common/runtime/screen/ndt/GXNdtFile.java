package com.norsaro.applinx.common.runtime.screen.ndt;

import java.io.Serializable;

/**
 * Represents a NDT file: its raw data, its work file code and its name.
 * 
 */
public class GXNdtFile implements Serializable {

	/**
	 * Serializable with default field serialization, so renaming or retyping a field changes the
	 * stored form.
	 */
	private static final long serialVersionUID = 1L;
	private byte[] m_data;
	private String m_workFileCode;
	private String m_name;
	private boolean m_nameDefinedByUser;

	public GXNdtFile() {
	}

	/**
	 * The user-defined flag is not set here and stays false until setNameDefinedByUser is called.
	 */
	public GXNdtFile(String workingFileCode, String name, byte[] data) {
		m_workFileCode = workingFileCode;
		m_name = name;
		m_data = data;
	}

	public byte[] getData() {
		return m_data;
	}

	/**
	 * The array is stored as given, so later changes by the caller show through getData.
	 */
	public void setData(byte[] data) {
		m_data = data;
	}

	public String getName() {
		return m_name;
	}

	public void setName(String name) {
		m_name = name;
	}

	public String getWorkFileCode() {
		return m_workFileCode;
	}

	public void setWorkFileCode(String workFileCode) {
		m_workFileCode = workFileCode;
	}

	/**
	 * Specifies whether or not the name of the ndt file was under the
	 * user's control or not.
	 * 
	 * @param nameDefinedByUser true if the name was set by a user
	 */
	public void setNameDefinedByUser(boolean nameDefinedByUser) {
		m_nameDefinedByUser = nameDefinedByUser;
	}

	/**
	 * See setNameDefinedByUser(boolean)
	 * 
	 * @return true if the name was set by a user
	 */
	public boolean isNameDefinedByUser() {
		return m_nameDefinedByUser;
	}
}
