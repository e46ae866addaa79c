package com.norsaro.applinx.server.screen.buffers;

import com.norsaro.applinx.common.runtime.GXScreenPosition;
import com.norsaro.applinx.common.runtime.screen.GXHostWindow;
import com.norsaro.applinx.server.GXRuntimeConfiguration;
import com.norsaro.emulation.GXScreenBufferContainer;
import com.norsaro.util.GXSize;

/**
 * {@link GXServerScreenBuffers} implementation for NATUX servers connections
 */
public class GXNatuxScreenBuffers extends GXServerScreenBuffers {

	private static final long serialVersionUID = 1L;
	
	/**
	 * Creates {@link GXServerScreenBuffers} for NATUX servers
	 * @param bufferContainer Container with screen buffers
	 * @param screenSize Screen size
	 * @param configuration Runtime configuration
	 */
	public GXNatuxScreenBuffers(GXScreenBufferContainer bufferContainer,
			GXSize screenSize, GXRuntimeConfiguration configuration) {
		super(bufferContainer, screenSize, configuration);
	}

	/**
	 * Left empty so the field position set is never built here.
	 */
	@Override
	public void populateFieldPositions(GXHostWindow window) {
		//NATUX screens always have no fields
	}

	@Override
	protected boolean isFieldSplittable(GXScreenPosition position) {
		return false;
	}

	@Override
	public int getFieldLength(GXScreenPosition position) {
		return 0;
	}

	@Override
	public String getFieldContent(GXScreenPosition position, int length) {
		return null;
	}

	@Override
	public String getFieldContent(GXScreenPosition position, int length,
			int protection) {
		return null;
	}
	
	/**
	 * Empty because there are no fields to split.
	 */
	@Override
	protected void splitFields() {
		//Do nothing on NATUX servers
	}
	
}
