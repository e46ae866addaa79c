package com.norsaro.applinx.baseobject;

import java.io.Serializable;

/**
 * Session status response bean: the sequence number of the current host screen.
 */
public class GXSessionStatusResponse implements Serializable {

	private static final long serialVersionUID = 1L;

	private int m_seqScreenNumber;

	public GXSessionStatusResponse(int seqScreenNumber) {
		m_seqScreenNumber = seqScreenNumber;
	}

	public int getSeqScreenNumber() {
		return m_seqScreenNumber;
	}
}
