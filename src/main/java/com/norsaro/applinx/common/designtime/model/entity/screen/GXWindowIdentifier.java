package com.norsaro.applinx.common.designtime.model.entity.screen;

import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIScreenArea;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

/**
 * A window identifier matches the screen if the screen is a window and optionally the window title matches 
 */
public class GXWindowIdentifier extends GXTextualIdentifier implements Serializable
{
	private static final long serialVersionUID = 1L;
	/**
	 * Whether to identify by title or simply that the screen is a pop-up window
	 */
	private boolean m_identifyByTitle = false;
	private boolean m_titleContainsText = true;
	
	/**
	 * Construct a window identifier with a specific title
	 * @param text
	 */
	public GXWindowIdentifier(String text)
    {
        super(text);
    }
	
	/**
	 * Construct an "any window" window identifier
	 */
	public GXWindowIdentifier()
	{
		// An empty text means no specific title. When identifying by title, toString reports it as
		// a check on whether the title is empty.
		this("");
	}
    
    @Override
    public List<GXIScreenArea.GXScreenAreaType> allowedAreaTypes()
    {
        // A window identifier takes no screen area. The empty type list, the null default area and
        // the setArea that does nothing together keep any area from being stored.
        return Collections.emptyList();
    }

    @Override
    public GXIScreenArea getDefualtArea()
    {
        return null;
    }

	/**
	 * @return if set, identifying the screen based on its window title. Otherwise, simply identify by any window.
	 */
	public boolean isIdentifyByTitle()
	{
		return m_identifyByTitle;
	}

	/**
	 * Sets if identifying the screen based on its window title. Otherwise, simply identify by any window.
	 * @param isIdentifyByTitle
	 */
	public void setIdentifyByTitle(boolean isIdentifyByTitle)
	{
		this.m_identifyByTitle = isIdentifyByTitle;
	}

	/**
	 * @return If set, the window identifier matches if the window title contains the given text. Otherwise, it is matched if the title
	 * does NOT contain the given text.
	 */
	public boolean isTitleContainsText()
	{
		return m_titleContainsText;
	}

	/**
	 * Determines whether the window identifier matches if the window title contains the given text
	 * @param titleContainsText
	 */
	public void setTitleContainsText(boolean titleContainsText)
	{
		this.m_titleContainsText = titleContainsText;
	}
    
    /**
     * Any area passed in is ignored, whatever its type, and no exception is thrown.
     */
    @Override
    public void setArea(GXIScreenArea area)
    {
    	// Do nothing
    }
    
    @Override
    public String toString()
    {
    	if (isIdentifyByTitle())
    	{
    		StringBuffer sb = new StringBuffer();
    		sb.append("Window title");
    		if (isEmpty())
    		{
    			// With empty text, "contains" reads as "title is empty" and "does not contain"
    			// reads as "title is not empty".
    			sb.append(isTitleContainsText() ? " is empty" : " is not empty");
    			return sb.toString();
    		}
	    	sb.append(isTitleContainsText() ? " contains " : " does not contain ");
	    	sb.append("\"").append(getText()).append("\"");
	    	return sb.toString();
    	}
    	
    	// When not identifying by title, the match flag alone decides between "a window" and "not
    	// a window".
    	StringBuffer sb = new StringBuffer();
    	sb.append("Screen is ");
    	sb.append(isMatch() ? "a window" : "not a window");
    	return sb.toString();
    }

	@Override
	public String getIdentifierType() {
		// An empty type string is returned here, unlike other textual identifiers that may give a
		// type name.
		return "";
	}
}
