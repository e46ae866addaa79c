/*
 * Models a character-mode screen, where fields come from rows, not attribute bytes: every row
 * start is a field start. When a bordered host window is given, each row is further cut at the
 * window's edges. The constructor can mirror every row left to right before any field work.
 * Content is always read as protected, not hidden, with data type 0.
 */
package com.norsaro.applinx.server.screen.buffers;

import com.norsaro.applinx.common.eab.GXEabElement;
import com.norsaro.applinx.common.runtime.GXScreenPosition;
import com.norsaro.applinx.common.runtime.screen.GXHostWindow;
import com.norsaro.applinx.server.GXRuntimeConfiguration;
import com.norsaro.emulation.GXScreenBufferContainer;
import com.norsaro.util.GXSize;
import com.norsaro.util.collections.GXSortedHashSet;

/**
 * Implementation of {@link GXServerScreenBuffers} for character mode server
 */
public class GXCharModeScreenBuffers extends GXServerScreenBuffers {

	private static final long serialVersionUID = 1L;
	
	public GXCharModeScreenBuffers(GXScreenBufferContainer bufferContainer,
			GXSize screenSize, GXRuntimeConfiguration configuration, boolean shouldReverseScreen) {
		super(bufferContainer, screenSize, configuration);
		if (shouldReverseScreen)
			reverseBuffers();
	}
	
	/**
	 * Mirrors each row across all four buffers into new arrays. Example with width 80: column 1
	 * takes the cell at index 79 and column 80 takes index 0.
	 */
	private void reverseBuffers() {
		//Reverse screen
		char[] tempTextBuffer = new char[m_screenSize.getArea()];
		byte[] tempFieldAttr = new byte[m_screenSize.getArea()];
		byte[] tempEab = new byte[m_screenSize.getArea()];
		byte[] tempEabColor = new byte[m_screenSize.getArea()];
		for (int row = 1; row <= m_screenSize.getHeight(); row++) {
				for (int col = 1; col <= m_screenSize.getWidth(); col++) {
				int tmpPos = ((row - 1) * m_screenSize.getWidth()) + col - 1;
				int currPos = m_screenSize.getWidth() - col + ((row - 1) * m_screenSize.getWidth());
				tempTextBuffer[tmpPos] = m_textBuffer[currPos];
				tempFieldAttr[tmpPos] = m_fieldAttributes[currPos];
				tempEab[tmpPos] = m_eab[currPos];
				tempEabColor[tmpPos] = m_eabColor[currPos];
			}
		}
		// The fields now point at the mirrored copies.
		m_textBuffer = tempTextBuffer;
		m_fieldAttributes = tempFieldAttr;
		m_eab = tempEab;
		m_eabColor = tempEabColor;
	}
	

	@Override
	public void populateFieldPositions(GXHostWindow window) {
		m_fieldPositions = new GXSortedHashSet<GXScreenPosition>();

	    // Position of all fields is always row beginning
	    GXScreenPosition rowBeginning = new GXScreenPosition(0,m_screenSize);
	    while (true) {
	        // The set sorts positions, so starts added out of order still come out in screen
	        // order.
	        m_fieldPositions.add(rowBeginning);
	        // See if the window bounds field on the right
	        GXScreenPosition rowEnd = rowBeginning.moveBy(m_screenSize.getWidth() - 1);
	        if (window != null && window.isBoundsIncludeBorder()) {
	            GXScreenPosition intersectionPoint = window.
	            	getFirstIntersection(rowBeginning, rowEnd);
	            if (intersectionPoint != null) {
	            	// The intersection becomes its own field start unless it is already the row
	            	// start.
	            	if (!rowBeginning.equals(intersectionPoint))
	            		m_fieldPositions.add(intersectionPoint);
	            	// The point immediately to the right of the intersection
	                m_fieldPositions.add(intersectionPoint.moveBy(1));
	                // On the window's top and bottom rows the rest of the line is
	                // part of the same field, therefore field calculation for the
	                // second part is done only for the other rows
	                if (intersectionPoint.getRow() != window.getTop() &&
	                        intersectionPoint.getRow() != window.getBottom())
	                {
	                    // Searches two cells past the left edge for the right edge of the window
	                    // on middle rows.
	                    intersectionPoint = window.getFirstIntersection(
	                    		intersectionPoint.moveBy(2), rowEnd);
	                    if (intersectionPoint != null)
	                    	m_fieldPositions.add(intersectionPoint);
	                    // The cell after the right edge starts a field only when it is still on
	                    // the same row, so the next row start is not duplicated.
	                    if (intersectionPoint != null && intersectionPoint.canMoveBy(1) &&
	                    	intersectionPoint.getColumn() < m_screenSize.getWidth())
	                    m_fieldPositions.add(intersectionPoint.moveBy(1));
	                }
	            }
	        }
	        // Stops after the last row, once moving a full width would leave the buffer.
	        if (!rowBeginning.canMoveBy(m_screenSize.getWidth()))
	            break;
	        rowBeginning = rowBeginning.moveBy(m_screenSize.getWidth());
	    }
	    splitFields();
	}
	
	/**
	 * Takes the EAB element directly; a null element reads as not bold.
	 */
	public boolean isFieldBold(GXEabElement element) {
		if (element == null)
			return false;
		return element.isBold;		
	}

	@Override
	protected boolean isFieldSplittable(GXScreenPosition fieldPosition) {
		//All fields on char screens are splittable
		return true;
	}
	
	/**
	 * A field runs to the cell before the next start, or to the last cell for the last field. No
	 * attribute trimming applies here. Example: starts at 0 and 80 give length 80.
	 */
	@Override
	public int getFieldLength(GXScreenPosition position) {
		int index = m_fieldPositions.indexOf(position);
		GXScreenPosition tailPosition;
        if (index == m_fieldPositions.size() - 1)
            tailPosition = GXScreenPosition.getDummyEnd(m_screenSize);
        else
            tailPosition = (GXScreenPosition) m_fieldPositions.get(index + 1);
        tailPosition = tailPosition.moveBy(-1);
        return tailPosition.getPositionInBuffer() - position.getPositionInBuffer() + 1;
	}
	
	@Override
	public String getFieldContent(GXScreenPosition position, int length) {
		// Character-mode content is always read as protected.
		return getFieldContent(position, length, 1);
	}

	@Override
	public String getFieldContent(GXScreenPosition position, int length,
			int protection) {
		// Content is never hidden and always has data type 0.
		return getFieldContent(position, length, protection, false, 0);
	}	

}
