/*
 * Holds three optional screen-retrieval options that are read from a client request's variables:
 * window-only, host fields, and which buffers to fetch. An option whose variable is absent stays
 * null, so it is told apart from an explicit false. The settings serialize through
 * GXSerializationUtils in a fixed order, and hashCode packs the three values into separate bit
 * ranges.
 */
package com.norsaro.applinx.common.runtime.message.request;

import com.norsaro.applinx.baseobject.GXAbstractRequest;
import com.norsaro.applinx.baseobject.GXVariable;
import com.norsaro.util.GXSerializationUtils;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public class GXScreenRetrievalSettings implements Externalizable {
	private static final long serialVersionUID = 1L;

	public static final int BUFFERS_NONE = 10;
	public static final int BUFFERS_TEXT = 11;
	public static final int BUFFERS_ALL = 12;

	private Boolean m_fetchHostFields;
	private Boolean m_fetchWindowOnly;
	private Integer m_fetchBuffers;

	/**
	 * Each variable is looked up on its own, and a missing one leaves its field null.
	 */
	public GXScreenRetrievalSettings(GXAbstractRequest clientRequest) {

		GXVariable variable = (GXVariable) clientRequest.getVariables().get("com.norsaro.applinx.screen.window.enabled");
		if (variable != null) {
			// Boolean.valueOf yields true only for "true", ignoring case. Any other text, such as
			// "yes", becomes false.
			m_fetchWindowOnly = Boolean.valueOf(variable.getValue());
		}

		variable = (GXVariable) clientRequest.getVariables().get("com.norsaro.applinx.screen.content.hostFields");
		if (variable != null) {
			m_fetchHostFields = Boolean.valueOf(variable.getValue());
		}

		variable = (GXVariable) clientRequest.getVariables().get("com.norsaro.applinx.screen.buffers");
		if (variable != null) {
			// Only three exact strings are accepted. Any other value throws
			// IllegalArgumentException, so construction fails instead of leaving the buffers
			// option unset.
			if (variable.getValue().equals("com.norsaro.applinx.screen.buffers.none")) {
				m_fetchBuffers = BUFFERS_NONE;
			} else if (variable.getValue().equals("com.norsaro.applinx.screen.buffers.screen_data")) {
				m_fetchBuffers = BUFFERS_TEXT;
			} else if (variable.getValue().equals("com.norsaro.applinx.screen.buffers.attributes")) {
				m_fetchBuffers = BUFFERS_ALL;
			} else {
				throw new IllegalArgumentException("Unknown buffers value: " + variable.getValue());
			}
		}
	}

	/**
	 * Externalizable requires this public no-arg constructor, and readExternal fills the fields
	 * afterwards.
	 */
	public GXScreenRetrievalSettings() {
	}

	public Integer getFetchBuffers() {
		return m_fetchBuffers;
	}

	public void setFetchBuffers(Integer fetchBuffers) {
		this.m_fetchBuffers = fetchBuffers;
	}

	public Boolean isFetchHostFields() {
		return m_fetchHostFields;
	}

	public void setFetchHostFields(Boolean fetchHostFields) {
		this.m_fetchHostFields = fetchHostFields;
	}

	public Boolean isFetchWindowOnly() {
		return m_fetchWindowOnly;
	}

	public void setFetchWindowOnly(Boolean fetchWindowOnly) {
		this.m_fetchWindowOnly = fetchWindowOnly;
	}

	/**
	 * The write order here must match the read order in readExternal.
	 */
	public void writeExternal(ObjectOutput out) throws IOException {
		GXSerializationUtils.writeObject(m_fetchHostFields, out);
		GXSerializationUtils.writeObject(m_fetchWindowOnly, out);
		GXSerializationUtils.writeObject(m_fetchBuffers, out);
	}

	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
		m_fetchHostFields = (Boolean) GXSerializationUtils.readObject(in);
		m_fetchWindowOnly = (Boolean) GXSerializationUtils.readObject(in);
		m_fetchBuffers = (Integer) GXSerializationUtils.readObject(in);
	}

	/**
	 * Each value is encoded as a small int and shifted into its own region before XOR. For
	 * example, buffers BUFFERS_TEXT gives 11+2=13, host fields TRUE gives 1<<10=1024, and
	 * window-only null gives 0, so the result is 13^1024=1037.
	 */
	public int hashCode() {
		int result = 0;
		result ^= asInt(m_fetchBuffers) << 0;
		result ^= asInt(m_fetchHostFields) << 10;
		result ^= asInt(m_fetchWindowOnly) << 20;
		return result;
	}

	/**
	 * Maps null to 0, TRUE to 1 and FALSE to 2, so all three states hash differently.
	 */
	private int asInt(Boolean bool) {
		if (bool == null) {
			return 0;
		} else if (Boolean.TRUE.equals(bool)) {
			return 1;
		} else {
			return 2;
		}
	}

	/**
	 * Maps null to 0 and any other value to value+2. For example, BUFFERS_NONE (10) becomes 12.
	 */
	private int asInt(Integer integer) {
		if (integer == null) {
			return 0;
		} else {
			return integer.intValue() + 2;
		}
	}
}
