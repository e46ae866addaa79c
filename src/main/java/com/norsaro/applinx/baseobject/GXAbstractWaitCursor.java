package com.norsaro.applinx.baseobject;

import com.norsaro.util.GXPosition;

/**
 * This class represents wait cursor conditions, bounded by an upper left 
 * and a lower right position.
 */
public abstract class GXAbstractWaitCursor extends GXAbstractWaitCondition {

    /**
     * For serialization between versions.
     */
    private static final long serialVersionUID = 1L;
    
	
	private GXPosition m_upperLeftPosition;
	private GXPosition m_lowerRightPosition;
		
	/**
	 * Both corners are stored unchecked and may be null; their order is not verified.
	 */
	protected GXAbstractWaitCursor(GXPosition upperLeft,
			GXPosition lowerRight, long timeout, long flicker) {
		super(timeout, flicker);
		m_upperLeftPosition = upperLeft;
		m_lowerRightPosition = lowerRight;		
	}

	public GXPosition getUpperLeftPosition() {
		return m_upperLeftPosition;
	}

	public GXPosition getLowerRightPosition() {
		return m_lowerRightPosition;
	}

	public void setUpperLeftPosition(GXPosition upperLeft) {
		m_upperLeftPosition = upperLeft;
	}
	
	public void setLowerRightPosition(GXPosition lowerRight) {
		m_lowerRightPosition = lowerRight;
	}	
}
