package com.norsaro.applinx.baseobject;

/**
 * This class represents wait screen conditions. In such a case a wait command is 
 * issued, and we wait until the screen with 'name' appears.
 */
public abstract class GXAbstractWaitScreen extends GXAbstractWaitCondition {

    /**
     * For serialization between versions.
     */
    private static final long serialVersionUID = 1L;
    
	private String m_screenName;
		
	/**
	 * The screen name is stored as given; null is not rejected.
	 */
	protected GXAbstractWaitScreen(String screenName, long timeout, long flicker) {
		super(timeout, flicker);
		m_screenName = screenName;
	}

	/**
	 * @return Returns the screenName.
	 */
	public String getScreenName() {
		return m_screenName;
	}


	/**
	 * @param screenName The screenName to set.
	 */
	public void setScreenName(String screenName) {
		m_screenName = screenName;
	}
}
