/*
 * Carries a list of strings and a right-to-left flag in addition to the base request's variables,
 * and externalizes all three. writeExternal writes the base variables, then the contents, then the
 * flag, and readExternal reads them back in the same order.
 */
package com.norsaro.applinx.baseobject;

import com.norsaro.util.GXSerializationUtils;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Vector;

/**
 * Asks the server to translate visual (bidirectional) strings to their logical order.
 */
public class GXBidiTranslatorRequest extends GXAbstractRequest {

	private static final long serialVersionUID = 1L;

	/**
	 * Starts as an empty vector so that addContent works after the no-arg constructor; the
	 * two-argument constructor stores the caller's vector itself.
	 */
	private Vector<String> m_contents = new Vector<String>();
	private boolean m_isRTL;

	/**
	 * No-arg constructor, Externalizable implementation need it
	 */
	public GXBidiTranslatorRequest() {
	}

	public GXBidiTranslatorRequest(Vector<String> contents, boolean isRTL) {
		m_contents = contents;
		m_isRTL = isRTL;
	}

	public void addContent(String content) {
		m_contents.add(content);
	}

	public Vector<String> getContents() {
		return m_contents;
	}

	public boolean isRTL() {
		return m_isRTL;
	}

	public void setRTL(boolean isRTL) {
		m_isRTL = isRTL;
	}

	@SuppressWarnings("unchecked")
	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
		super.readExternal(in);
		// Reads must follow the order in writeExternal, or the stream is misread.
		m_contents = (Vector<String>) GXSerializationUtils.readObject(in);
		m_isRTL = in.readBoolean();
	}

	public void writeExternal(ObjectOutput out) throws IOException {
		super.writeExternal(out);
		GXSerializationUtils.writeObject(m_contents, out);
		out.writeBoolean(m_isRTL);
	}
}
