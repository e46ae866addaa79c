/*
 * Carries a host screen plus one extra flag, the skip-when-full setting, which is fixed at
 * construction and read through isSkipWhenFull. The flag is externalized after the superclass's
 * state.
 */
package com.norsaro.applinx.common.runtime.screen;

import com.norsaro.applinx.common.runtime.GXScreenPosition;
import com.norsaro.util.GXSize;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public class GXBS2000HostScreen extends GXBlockModeHostScreen {
	private static final long serialVersionUID = 1L;
	
	private boolean m_skipWhenFull;

	public GXBS2000HostScreen() {
	}
	
	public GXBS2000HostScreen(GXIScreenBuffers buffers, GXScreenPosition cursorPosition, GXSize size, int sequentialNumber,
			boolean skipWhenFull) {
		super(buffers, cursorPosition, size, sequentialNumber);
		m_skipWhenFull = skipWhenFull;
	}
	
	public boolean isSkipWhenFull() {
		return m_skipWhenFull;
	}

	@Override
	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
		super.readExternal(in);
		// Read only after the superclass has consumed its fields, matching the order writeExternal
		// uses. Swapping the two steps would misread the stream.
		m_skipWhenFull = in.readBoolean();
	}

	@Override
	public void writeExternal(ObjectOutput out) throws IOException {
		super.writeExternal(out);
		out.writeBoolean(m_skipWhenFull);
	}
}
