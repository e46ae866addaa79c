package com.norsaro.applinx.common.designtime.model.entity.screen;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

/**
 * Various VT navigation and cursor position parameters that can be set for each screen
 */
@XStreamAlias("cursorParameters")
public class GXVTCursorParameters implements Serializable
{
    private static final long serialVersionUID = 1L;
    /**
     * Default value for input field navigation key
     */
    public static final String DEFAULT_INPUT_FIELD_NAVIGATION_KEY = "[tab]";
    /**
     * An empty default means no cursor navigation key is set.
     */
    public static final String DEFAULT_CURSOR_NAVIGATION_KEY = "";

    /**
     * Navigation between fields will be using keys
     */
    @XStreamAlias("inputFieldNavigationUsingKeys")
    private boolean                     m_inputFieldNavigationUsingKeys = true;
    /**
     * Navigation key between unprotected fields
     */
    @XStreamAlias("inputFieldNavigationKey")
    private String                      m_inputFieldNavigationKey       = DEFAULT_INPUT_FIELD_NAVIGATION_KEY;
    /**
     * Whether to set cursor position or not
     */
    @XStreamAlias("setCursorPosition")
    private boolean                     m_setCursorPosition;
    /**
     * Cursor navigation will be using keys
     */
    @XStreamAlias("cursorNavigationUsingKeys")
    private boolean                     m_cursorNavigationUsingKeys     = true;
    /**
     * Navigation key between any character
     */
    @XStreamAlias("cursorNavigationKey")
    private String                      m_cursorNavigationKey           = DEFAULT_CURSOR_NAVIGATION_KEY;
    /**
     * Automatic move to the next field when it becomes full
     */
    @XStreamAlias("automaticFieldSkip")
    private boolean						m_automaticFieldSkip			= false;
    /**
     * Is arrows allowed to navigate on protected fields (from unprotected to protected)
     */
    @XStreamAlias("isArrowsOnProtected")
    private boolean                     m_isArrowsOnProtected           = true;
    /**
     * Is arrows allowed to navigate inside an unprotected field
     */
    @XStreamAlias("isArrowsInsideUnprotected")
    private boolean                     m_isArrowsInsideUnprotected     = true;
    /**
     * This is a boxed Boolean with no initial value, so it has three states. Null means it was
     * never set, which is different from an explicit false. Callers must check for null before
     * unboxing.
     */
    @XStreamAlias("waitForUnprotectedFields")
    private Boolean					    m_waitForUnprotectedFields;
    
    /**
     * @return the cursor navigation using keys
     */
    public boolean isCursorNavigationUsingKeys()
    {
        return m_cursorNavigationUsingKeys;
    }

    /**
     * Sets whether to use keys for cursor navigation
     * @param cursorNavigationUsingKeys
     */
    public void setCursorNavigationUsingKeys(boolean cursorNavigationUsingKeys)
    {
        this.m_cursorNavigationUsingKeys = cursorNavigationUsingKeys;
    }

    /**
     * @return the key to navigate between any row/column on the host screen,
     * or an empty string if none is set.
     */
    public String getCursorNavigationKey()
    {
        // Null and an empty string are both read as "not set" and give the default. The raw field
        // can still hold null through the setter or through XML that leaves the element out.
        if (this.m_cursorNavigationKey == null || this.m_cursorNavigationKey.length() == 0) 
            return DEFAULT_CURSOR_NAVIGATION_KEY;

        return m_cursorNavigationKey;
    }

    /**
     * Sets the keys to navigate between any row/column on the host screen
     * @param cursorNavigationKey
     */
    public void setCursorNavigationKey(String cursorNavigationKey)
    {
        this.m_cursorNavigationKey = cursorNavigationKey;
    }

    /**
     * @return Whether to use keys to navigate between unprotected fields
     */
    public boolean isInputFieldNavigationUsingKeys()
    {
        return m_inputFieldNavigationUsingKeys;
    }

    /**
     * Sets whether to use keys to navigate between unprotected fields
     * @param inputFieldNavigationUsingKeys
     */
    public void setInputFieldNavigationUsingKeys(boolean inputFieldNavigationUsingKeys)
    {
        this.m_inputFieldNavigationUsingKeys = inputFieldNavigationUsingKeys;
    }

    /**
     * @return the key to navigate between unprotected fields on the host screen
     */
    public String getInputFieldNavigationKey()
    {
        // A null or empty key falls back to "[tab]", so callers always get a usable input field
        // navigation key even though the setter accepts null or "".
        if (this.m_inputFieldNavigationKey == null || this.m_inputFieldNavigationKey.length() == 0)
            return DEFAULT_INPUT_FIELD_NAVIGATION_KEY;

        return m_inputFieldNavigationKey;
    }

    /**
     * Sets the key to navigate between unprotected fields on the host screen
     * @param inputFieldNavigationKey
     */
    public void setInputFieldNavigationKey(String inputFieldNavigationKey)
    {
        this.m_inputFieldNavigationKey = inputFieldNavigationKey;
    }

    /**
     * @return whether to set cursor position according to the values mapped to cursor row and column
     */
    public boolean isSetCursorPosition()
    {
        return m_setCursorPosition;
    }

    /**
     * Sets whether to set cursor position according to the values mapped to cursor row and column
     * @param setCursorPosition
     */
    public void setSetCursorPosition(boolean setCursorPosition)
    {
        this.m_setCursorPosition = setCursorPosition;
    }

    /**
     * @return Automatic move to the next field when it becomes full
     */
	public boolean isAutomaticFieldSkip()
	{
		return m_automaticFieldSkip;
	}

	/**
	 * Sets Automatic move to the next field when it becomes full
	 * @param automaticFieldSkip
	 */
	public void setAutomaticFieldSkip(boolean automaticFieldSkip)
	{
		this.m_automaticFieldSkip = automaticFieldSkip;
	}

	/**
	 * @return is arrows allowed to navigate inside an unprotected field
	 */
	public boolean isArrowsInsideUnprotected()
	{
		return m_isArrowsInsideUnprotected;
	}

	/**
	 * Sets is arrows allowed to navigate inside an unprotected field
	 * @param isArrowsInsideUnprotected
	 */
	public void setArrowsInsideUnprotected(boolean isArrowsInsideUnprotected)
	{
		this.m_isArrowsInsideUnprotected = isArrowsInsideUnprotected;
	}

	/**
	 * @return if arrows allowed to navigate on protected fields (from unprotected to protected)
	 */
	public boolean isArrowsOnProtected()
	{
		return m_isArrowsOnProtected;
	}

	/**
	 * Sets if arrows allowed to navigate on protected fields (from unprotected to protected)
	 * @param isArrowsOnProtected
	 */
	public void setArrowsOnProtected(boolean isArrowsOnProtected)
	{
		this.m_isArrowsOnProtected = isArrowsOnProtected;
	}
        
        public Boolean getWaitForUnprotectedFields() {
            return m_waitForUnprotectedFields;
        }
        
        public void setWaitForUnprotectedFields(Boolean waitForUnprotectedFields) {
            this.m_waitForUnprotectedFields = waitForUnprotectedFields;
        }
}
