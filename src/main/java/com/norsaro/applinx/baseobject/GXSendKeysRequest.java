package com.norsaro.applinx.baseobject;

import com.norsaro.util.GXSerializationUtils;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 * The encapsulated data needed to send keys to the host: the keys, the input fields to put on the
 * screen before sending, and an optional cursor to place.
 */
public class GXSendKeysRequest extends GXAbstractSetToHostRequest {

	private static final long serialVersionUID = 1L;

	private String m_keys;
	private GXCursor m_cursor;

	/**
	 * No-arg constructor, Externalizable implementation need it
	 */
	public GXSendKeysRequest() {
	}

	/**
	 * @param keys the keys to send, e.g. "[enter]"
	 */
	public GXSendKeysRequest(String keys) {
		m_keys = keys;
	}

	/**
	 * @param keys the keys to send
	 * @param cursor where to place the cursor before sending; null leaves it
	 */
	public GXSendKeysRequest(String keys, GXCursor cursor) {
		m_keys = keys;
		m_cursor = cursor;
	}

	public String getKeys() {
		return m_keys;
	}

	public void setKeys(String keys) {
		m_keys = keys;
	}

	public GXCursor getCursor() {
		return m_cursor;
	}

	public void setCursor(GXCursor cursor) {
		m_cursor = cursor;
	}

	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
		// Same order as writeExternal: base state, keys, cursor.
		super.readExternal(in);
		m_keys = (String) GXSerializationUtils.readObject(in);
		m_cursor = (GXCursor) GXSerializationUtils.readObject(in);
	}

	public void writeExternal(ObjectOutput out) throws IOException {
		super.writeExternal(out);
		GXSerializationUtils.writeObject(m_keys, out);
		GXSerializationUtils.writeObject(m_cursor, out);
	}

	public String toString() {
		return "Keys: " + m_keys + (m_cursor != null ? " Cursor: " + m_cursor : "") + "\n" + super.toString();
	}
}
