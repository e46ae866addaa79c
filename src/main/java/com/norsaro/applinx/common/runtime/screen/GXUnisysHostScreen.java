/*
 * GXUnisysHostScreen is a block-mode host screen that also carries a print-data byte array. It
 * serializes this array after the superclass state, and reading follows the same order.
 */
package com.norsaro.applinx.common.runtime.screen;

import com.norsaro.applinx.common.runtime.GXScreenPosition;
import com.norsaro.util.GXSize;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public class GXUnisysHostScreen extends GXBlockModeHostScreen {

	private static final long serialVersionUID = 1L;
	private byte[] m_printData;
	
	public GXUnisysHostScreen(){		
	}
	
	public GXUnisysHostScreen(GXIScreenBuffers buffers,
			GXScreenPosition cursorPosition, GXSize size,
			int sequentialNumber, byte[] printData) {
		super(buffers, cursorPosition, size, sequentialNumber);
		m_printData = printData;
	}
	
	public byte[] getPrintData() {
		return m_printData;
	}
	
	/**
	 * The superclass state is read first, then the print data, mirroring writeExternal.
	 */
	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
		super.readExternal(in);
		m_printData = (byte[])in.readObject();
	}
	
	public void writeExternal(ObjectOutput out) throws IOException {
		super.writeExternal(out);
		out.writeObject(m_printData);
	}
}
