package com.norsaro.applinx.baseobject;

import com.norsaro.util.GXPosition;

/**
 * This class represents wait condition according to string on a specific location.
 */
public abstract class GXAbstractWaitString extends GXAbstractWaitCondition {
    /**
     * Used for serialization between versions.
     */
    private static final long serialVersionUID = 1L;
    
	
	private String m_string;
	private GXPosition m_upperLeft;
	private GXPosition m_lowerRight;
	/**
	 * When false, the string is matched regardless of case.
	 */
	private boolean m_isCaseSensitive;

    
	/**
	 * Null corners mean the whole screen is searched, per the getters' documentation. The string
	 * and the case flag are stored unchecked.
	 */
	protected GXAbstractWaitString(String string, boolean isCaseSensitive, GXPosition upperLeft, GXPosition lowerRight, long timeout, long flicker) 
	{
		super(timeout, flicker);
		m_string = string;
		m_isCaseSensitive = isCaseSensitive;
		m_upperLeft = upperLeft;
		m_lowerRight = lowerRight;
	}

	/**
     * Return the pattern that to wait for
     *
	 * @return the pattern that to wait for
	 */
	public String getString() {
		return m_string;
	}
    
    /**
     * Set the pattern for this waiting condition
     *
     */
	public void setString(String patternString) {
		m_string = patternString;
	}

    /**
     * Return the Upper Left Position from which to start search
     * the string. If null then we search the whole screen.
     *
     * @return the upper left position from which to start search
     * the string. If null then we search the whole screen.
     */
	public GXPosition getUpperLeftPosition() {
		return m_upperLeft;
	}
	
    /**
     * Set the upper left position from which to start search
     * the string. If null then we search the whole screen.
     * @param position the upper left position
     */
	public void setUpperLeftPosition(GXPosition position) {
		m_upperLeft = position;
	}

    /**
     * Return the Lower Right Position from which the serach 
     * ends. If null then we search the whole screen.
     *
     * @return the Lower Right Position from which the serach 
     * ends. If null then we search the whole screen.
     *
     */
	public GXPosition getLowerRightPosition() {
		return m_lowerRight;
	}

	/**
     * Set the lower right position from which to end search
     * the string. If null then we search the whole screen.
     */
	public void setLowerRightPosition(GXPosition position) {
		m_lowerRight = position;
	}

    /**
     * Return if the string is to be searched in a 
     * case sensitive way.
     *
     * @return if the string is to be searched in a 
     * case sensitive way.
     *
     */
	public boolean isCaseSensitive() {
		return m_isCaseSensitive;
	}

    /**
     * Set whether to search in a case sensitive 
     * way.
     *
     * @param isSensitive whether to search in a case sensitive 
     * way.
     */
	public void setIsCaseSensitive(boolean isSensitive) {
		m_isCaseSensitive = isSensitive;
	}	

}
