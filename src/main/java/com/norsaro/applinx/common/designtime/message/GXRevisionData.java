/*
 * Tags any serializable payload with a revision number; both are fixed at construction and the
 * payload is returned as the same object. The argument order is data first, revision second.
 */
package com.norsaro.applinx.common.designtime.message;

import java.io.Serializable;

public class GXRevisionData implements Serializable {

	private static final long serialVersionUID = 1L;

	private int m_revision;
	private Serializable m_data;

	public GXRevisionData(Serializable data, int revision) {
		super();
		m_revision = revision;
		m_data = data;
	}

	public int getRevision() {
		return m_revision;
	}

	public Serializable getData() {
		return m_data;
	}
}
