/*
 * Immutable request naming a screen by guid, with a flag for whether transforms are collected as
 * well.
 */
package com.norsaro.applinx.common.designtime.message;

import java.io.Serializable;

public class GXOfflineScreenRequestData implements Serializable {

	private static final long serialVersionUID = 1L;

	private String m_guid;
	private boolean m_collectTransforms;

	public GXOfflineScreenRequestData (String guid, boolean collectTransforms) {
		super();
		m_guid = guid;
		m_collectTransforms = collectTransforms;
	}

	public String getGuid() {
		return m_guid;
	}

	/**
	 * Plain getter despite the verb name; it only returns the constructor flag.
	 */
	public boolean collectTransforms() {
		return m_collectTransforms;
	}
}
