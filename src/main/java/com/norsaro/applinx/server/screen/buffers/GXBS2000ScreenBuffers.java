/*
 * Models a BS2000 block-mode screen, where the attribute cell itself counts as the field start, so
 * field and attribute positions are the same cell. The three position hooks used by the base
 * class's field walk therefore hand positions back unchanged. Hidden and intensified flags come
 * from the EAB element at the position rather than from the field attribute byte.
 */
package com.norsaro.applinx.server.screen.buffers;

import com.norsaro.applinx.common.eab.GXEabElement;
import com.norsaro.applinx.common.runtime.GXScreenPosition;
import com.norsaro.applinx.server.GXRuntimeConfiguration;
import com.norsaro.emulation.GXScreenBufferContainer;
import com.norsaro.util.GXSize;

public class GXBS2000ScreenBuffers extends GXBlockModeScreenBuffers {

	private static final long serialVersionUID = 1L;

	public GXBS2000ScreenBuffers(GXScreenBufferContainer bufferContainer,
			GXSize screenSize, GXRuntimeConfiguration configuration) {
		super(bufferContainer, screenSize, configuration);
	}
	
	@Override
	protected GXScreenPosition getFirstSuitableFieldPosition(
			GXScreenPosition intendedPosition) {
		// No attribute cell is skipped: the intended position is returned even when it holds an
		// attribute.
		return intendedPosition;
	}
	
	/**
	 * Only a position whose buffer index equals the screen area lies past the last cell; it yields
	 * null, meaning no field follows, which ends the field walk.
	 */
	@Override
	protected GXScreenPosition getFieldPositionByAttribute(
			GXScreenPosition attributePosition) {
		// BS2000 doesn't need to move to next position in order to find the actual field position
		if(attributePosition.getPositionInBuffer() == m_screenSize.getArea())
			return null;
		return attributePosition;
	}
	
	@Override
	protected GXScreenPosition getAttributePositionByField(GXScreenPosition fieldPosition) {
		// The current field point is where our attribute is
		return fieldPosition;
	}
	
	@Override
	public boolean isFieldHidden(GXScreenPosition position) {
		// With no EAB element at the position the field reads as not hidden.
		GXEabElement element = getEabElement(position);
		if(element == null)
			return false;
		return element.isHidden;
	}

	@Override
	public boolean isFieldIntensified(GXScreenPosition position) {
		// As in isFieldHidden, a missing EAB element reads as not intensified.
		GXEabElement element = getEabElement(position);
		if(element == null)
			return false;
		return element.isIntensified;
	}
	
}
