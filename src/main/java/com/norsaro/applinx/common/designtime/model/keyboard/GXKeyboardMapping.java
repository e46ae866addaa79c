package com.norsaro.applinx.common.designtime.model.keyboard;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamOmitField;

import java.io.Serializable;

/**
 * This class representation the keyboard mapping as a pair of keyboard key and host key.
 * 
 * <p>identifies when this keyboard mapping is default via variable: isDefault (default = false).
 *  
 */
@XStreamAlias("KeyboardMapping")
public class GXKeyboardMapping implements Serializable {

	private static final long serialVersionUID = 1L;

    /**
     * keyboard key represent browsers web keyboard.
     */
    @XStreamAlias("keyStroke")
    private GXKeyStroke m_keyStroke;

	/**
     * pressed host key.
     */
    @XStreamAlias("hostKey")
    private String m_hostKey;

    /**
     * If this key map is the default map in repository.
     */
    @XStreamOmitField
    private boolean m_isDefault = false;
    
    /**
     * If the user can delete that key-mapping
     */
    @XStreamAlias("isDeletable")
    private boolean m_isDeletable = true;
    
    /**
     * whether this key-mapping is enable.
     */
    @XStreamAlias("isActive")
    private boolean m_isActive = true;
    
    /**
     * Neither constructor sets this; it stays null until setHexaCode is called.
     */
    @XStreamAlias("hexaCode")
    private String m_hexaCode;

    /**
     * Creates an empty one.
     */
    public GXKeyboardMapping() {

        m_hostKey = "";
        // An empty mapping starts with keyCode 0 and additional key 0 rather than a null stroke,
        // so hashCode, equals and toString work on it.
        m_keyStroke = new GXKeyStroke();
    }

    /**
     * Create a mapping entry between the pressed host key and the desired keyboard key.
     *
     * @param key keyboard key
     * @param keyAction pressed host key
     * @param delete
     * @param def
     */
    public GXKeyboardMapping(
    			GXKeyStroke key,
    			String keyAction,
    			boolean delete,
    			boolean def) {

        // The stroke and host key are stored as given; a null stroke makes hashCode, equals and
        // toString throw, and a null host key makes equals throw.
        m_keyStroke = key;
        m_hostKey = keyAction;
        m_isDeletable = delete;
        m_isDefault = def;
    }
    
    /**
     * Override hashcode to calculate hashcode from the string form of the keyboard key
     * @return the hashcode for this object
     */
    @Override
    public int hashCode() {
    	//the hashCode should be the same as equal apply
        return m_keyStroke.toString().hashCode();
    }

	/**
	 * Returns the identity based hash code of Object.
	 */
	public int hashCodeFromObject() {
		// Identity hash, for callers that need each instance told apart even when equals holds
		// between them.
		return super.hashCode();
	}
 
    /**
     * Check if two entries are equals, by comparing both the keyboard key and the pressed host key.
     * @param obj
     * @return
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null || !(obj instanceof GXKeyboardMapping))
            return false;
        GXKeyboardMapping other = (GXKeyboardMapping) obj;

        // Asymmetric null handling: this mapping's fields are dereferenced, the other's are only
        // passed to equals.
        return (m_keyStroke.equals(other.getKey()) && m_hostKey.equals(other.getHostKey()));
    }

    /**
     * Returns if this keyboard mapping is default one.
     * @return true if this keyboard mapping is default one.
     */
    public boolean isDefault() {
        return m_isDefault;
    }

    /**
     * This property indicates whether this keyboard mapping is default or not.
     * @param state the m_isDefault to set
     */
    public void setDefault(boolean state) {
        this.m_isDefault = state;
    }
    
    /**
     * @return if the key-mapping is deletable
     */
    public boolean isDeletable() {
		return m_isDeletable;
	}

    /**
     * @param state
     */
	public void setDeletable(boolean state) {
		this.m_isDeletable = state;
	}

	/**
	 * @return if the key-mapping is ative
	 */
	public boolean isActive() {
		return m_isActive;
	}

	/**
	 * @param active
	 */
	public void setActive(boolean active) {
		this.m_isActive = active;
	}

	public String getHexaCode() {
		return m_hexaCode;
	}

	public void setHexaCode(String code) {
		m_hexaCode = code;
	}

	/**
     * Return the host key.
     */
    public String getHostKey() {
        return m_hostKey;
    }

    /**
     * Set the host key
     * @param hostkey the hostKey to set
     */
    public void setHostKey(String hostkey) {
        this.m_hostKey = hostkey;
    }

    /**
     * Return the keyboard key.
     */
    public GXKeyStroke getKey() {
        return m_keyStroke;
    }

    /**
     * Set the keyboard key
     * @param key the key to set
     */
    public void setKey(GXKeyStroke key) {
        this.m_keyStroke = key;
    }

    /**
     * This implementaion of toString prints the keyboard key position and the associated pressed host key string.
     * @return posiotion associated with pressed host key
     */
    @Override
    public String toString() {
        return "Host key:" + m_hostKey + ", keyboard key:" + m_keyStroke.toString();
    }
}
