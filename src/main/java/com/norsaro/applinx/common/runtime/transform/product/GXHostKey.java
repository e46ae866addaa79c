package com.norsaro.applinx.common.runtime.transform.product;

import java.io.Serializable;

/**
 * This class represents a Host key (i.e.  F1, F10, Enter, etc).
 * It holds information about the key's caption, action, and display text.
 * 
 */
public class GXHostKey implements Serializable {

    private static final long serialVersionUID = 1L;

    private String m_action;

    private String m_caption;
    
    private String m_displayText;    

    /**
     * Create a HostKey object.  
     * @param action the key's field name (ex.  Enter, F1, etc)
     * @param caption the key's caption/label
     */
    public GXHostKey(String action, String caption) {
        // The default display text is built from the action and the caption here.
        m_action = action;
        m_caption = caption;
        m_displayText = getDefaultDisplayText();
    }
    
    /**
     * Create a HostKey object.  
     * @param action the key's field name (ex.  Enter, F1, etc)
     * @param caption the key's caption/label
     * @param displayText the hostkey text user sees on the screen (ex: 01=Help) 
     */
    public GXHostKey(String action, String caption, String displayText) {
    	m_action = action;
    	m_caption = caption;
    	// Only a null display text falls back to the default; an empty string is kept.
    	m_displayText = displayText != null ? displayText : getDefaultDisplayText();
    }
    
    /**
     * Return the key's label or caption.
     */
    public String getCaption() {
        return m_caption;
    }

    /**
     * Return the key's field name associated with the HostKey.
     */
    public String getAction() {
        return m_action;
    }

    public String getDisplayText(){
		return m_displayText;
	}

	/**
	 * Strips at most one leading "[" and one trailing "]" separately, e.g. "[PF3]" with "Exit"
	 * gives "PF3=Exit", and "[PF3" gives "PF3=Exit". Throws if the action is null.
	 */
	private String getDefaultDisplayText() {
		
		String newAction = m_action;
        if (newAction.startsWith("[")) {
			newAction = newAction.substring(1);
        }
        if (newAction.endsWith("]")) {
			newAction = newAction.substring(0, newAction.length() - 1);			
        }
        return newAction + "=" + m_caption;
	}
    
    /**
     * Unlike the default display text, brackets are stripped only when both are present, so "[PF3"
     * gives "[PF3=Exit".
     */
    public String toString() {

		StringBuffer value = new StringBuffer();

		//strip off the host key header and trailer, [ and ]
		if (m_action.startsWith("[") && m_action.endsWith("]")) {
			value.append(m_action.substring(1, m_action.length() - 1));
		}
		else {
			value.append(m_action);
		}

		value.append("=");
		value.append(m_caption);

		return value.toString();
	}
}
