package com.norsaro.applinx.common.runtime.screen;

import com.norsaro.applinx.common.runtime.GXScreenPosition;
import com.norsaro.util.GXSize;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.List;

/**
 * A host screen of a character mode (VT) host. Its unprotected positions are not sent by the host;
 * they are the positions visited while traversing the screen's fields.
 */
public class GXCharModeHostScreen extends GXHostScreen {

	private static final long serialVersionUID = 1L;

	/**
	 * The positions found unprotected by field traversal; null until set.
	 */
	private List m_unprotectedPositions;

	/**
	 * Public no-arg constructor for Externalizable.
	 */
	public GXCharModeHostScreen() {
	}

	public GXCharModeHostScreen(GXIScreenBuffers buffers, GXScreenPosition cursorPosition, GXSize size, int sequentialNumber) {
		super(buffers, cursorPosition, size, sequentialNumber);
	}

	public List getUnprotectedPositions() {
		return m_unprotectedPositions;
	}

	public void setUnprotectedPositions(List unprotectedPositions) {
		m_unprotectedPositions = unprotectedPositions;
	}

	/**
	 * The positions follow the superclass fields, in the same order writeExternal writes them.
	 */
	@Override
	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
		super.readExternal(in);
		m_unprotectedPositions = (List) in.readObject();
	}

	@Override
	public void writeExternal(ObjectOutput out) throws IOException {
		super.writeExternal(out);
		out.writeObject(m_unprotectedPositions);
	}
}
