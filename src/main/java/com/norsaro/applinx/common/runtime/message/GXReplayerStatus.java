/*
 * Reports the number of the screen the replayer is currently on, fixed when the object is built.
 */
package com.norsaro.applinx.common.runtime.message;

import java.io.Serializable;

public class GXReplayerStatus implements Serializable {
	private static final long serialVersionUID = 1L;
	private int m_currScreenNumber;

	public GXReplayerStatus(int currScreenNumber) {
		m_currScreenNumber = currScreenNumber;
	}

	public int getCurrScreenNumber() {
		return m_currScreenNumber;
	}
}
