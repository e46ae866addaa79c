package com.norsaro.applinx.baseobject;

import com.norsaro.util.GXSerializationUtils;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 * The encapsulated data needed to retrieve a host table: the table name, and whether the full
 * details of each cell are wanted.
 */
public class GXTableRequest extends GXAbstractSetToHostRequest {

	private static final long serialVersionUID = 1L;

	private String m_tableName;
	private boolean m_fullDetails = false;

	/**
	 * No-arg constructor, Externalizable implementation need it
	 */
	public GXTableRequest() {
	}

	public GXTableRequest(String tableName) {
		m_tableName = tableName;
	}

	public GXTableRequest(String tableName, boolean fullDetails) {
		m_tableName = tableName;
		m_fullDetails = fullDetails;
	}

	public String getTableName() {
		return m_tableName;
	}

	public void setTableName(String tableName) {
		m_tableName = tableName;
	}

	public boolean isFullDetails() {
		return m_fullDetails;
	}

	public void setFullDetails(boolean fullDetails) {
		m_fullDetails = fullDetails;
	}

	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
		super.readExternal(in);
		m_tableName = (String) GXSerializationUtils.readObject(in);
		m_fullDetails = in.readBoolean();
	}

	public void writeExternal(ObjectOutput out) throws IOException {
		super.writeExternal(out);
		GXSerializationUtils.writeObject(m_tableName, out);
		out.writeBoolean(m_fullDetails);
	}
}
