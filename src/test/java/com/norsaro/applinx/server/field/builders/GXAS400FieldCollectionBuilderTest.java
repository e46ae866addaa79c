package com.norsaro.applinx.server.field.builders;

import static org.junit.Assert.assertEquals;

import com.norsaro.applinx.common.runtime.GXScreenPosition;
import com.norsaro.applinx.common.runtime.field.GXIField;
import com.norsaro.applinx.common.runtime.screen.GXBlockModeHostScreen;
import com.norsaro.applinx.server.GXRuntimeConfiguration;
import com.norsaro.applinx.server.core.GXAppl;
import com.norsaro.applinx.server.core.GXTestServer;
import com.norsaro.applinx.server.screen.buffers.GXBlockModeScreenBuffers;
import com.norsaro.emulation.GXScreenBufferContainer;
import com.norsaro.util.GXSize;

import org.junit.Test;

/** Fields of an AS400 screen built from its buffers. */
public class GXAS400FieldCollectionBuilderTest {

	/**
	 * A protected field inside the screen whose attribute cell holds a visible symbol, after an
	 * input field, takes the symbol as its prefix.
	 */
	@Test
	public void protectedFieldTakesTheSymbolOfItsAttribute() throws Exception {
		GXSize size = new GXSize(20, 1);
		GXScreenBufferContainer container = new GXScreenBufferContainer(1, 9, true, 20);
		"     >NAME:         ".getChars(0, 20, container.textBuffer, 0);
		// input field at 0, protected field at 5, input field at 11
		container.fieldAttributes[0] = (byte) 0xc0;
		container.fieldAttributes[5] = (byte) 0xe0;
		container.fieldAttributes[11] = (byte) 0xc0;
		GXRuntimeConfiguration config = new GXRuntimeConfiguration(GXTestServer.allocate(GXAppl.class)) {
			public int getHostType() { return 1; }
			public int getLanguage() { return 9; }
			public String getDeviceType() { return "IBM-3179-2"; }
		};
		GXBlockModeScreenBuffers buffers = new GXBlockModeScreenBuffers(container, size, config);
		buffers.computeFieldEabs(null);
		buffers.populateFieldPositions(null);
		GXBlockModeHostScreen screen = new GXBlockModeHostScreen(buffers, new GXScreenPosition(0, size), size, 1);

		Object[] fields = new GXAS400FieldCollectionBuilder().execute(screen, null, false).toArray();
		GXIField field = (GXIField) fields[1];
		assertEquals(">NAME:", field.getContent());
		assertEquals(5, field.getPosition().getPositionInBuffer());
	}
}
