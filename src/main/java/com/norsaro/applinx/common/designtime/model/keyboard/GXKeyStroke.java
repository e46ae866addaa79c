package com.norsaro.applinx.common.designtime.model.keyboard;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

/**
 * This class represents the key based on key code and additional keys form stroke. 
 *
 */

@XStreamAlias(value="KeyStroke")
public class GXKeyStroke implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
     * value key  
     */
	@XStreamAlias(value="keyCode")
    private int m_keyCode;

	@XStreamAlias(value="additionalKey")
	private int m_additionalKey;

    /**
     * Default constructor.
     */
    public GXKeyStroke() {
    }

    /**
     *
     * @param keyCode
     * @param stateMask the additional key
     */
    public GXKeyStroke(int keyCode, int stateMask) {
        // No range check; any int is kept as given, including 0 for no modifier.
        m_keyCode = keyCode;
        m_additionalKey = stateMask;
    }

    /**
     * Override equals check by comparing keyCode and additional key fields.
     * @param obj
     * @return whether this object equals to other instance.
     */
    @Override
    public boolean equals(Object obj) {
        // return true only if the object is not null, of correct instance,
        // and have the same key code and additional key
        if(obj == null || !(obj instanceof GXKeyStroke))
            return false;
        GXKeyStroke other = (GXKeyStroke) obj;

        // Both fields must match; a stroke is never equal to a subclass-free look-alike of another
        // type, and null is never equal.
        return ((m_keyCode == other.getKeyCode()) && (m_additionalKey == other.getAdditionalKey()));
    }

    /**
     * Override hashCode by returning the sum of keyCode's hashCode and additional key's hashCode.
     * @return the hash code for this object
     */
    @Override
    public int hashCode() {
        // Equal strokes give equal sums, which keeps the equals contract, but swapped values
        // collide: (65, 1) and (1, 65) both hash to 66.
        return (Integer.valueOf(m_keyCode).hashCode() + Integer.valueOf(m_additionalKey).hashCode());
    }

    /**
     * @return the key code
     */
    public int getKeyCode() {
        return m_keyCode;
    }

    /**
     * @return the additional key.
     */
    public int getAdditionalKey() {
        return m_additionalKey;
    }

    /**
     * @param keyCode the keyCode to set
     */
    public void setKeyCode(int keyCode) {
        this.m_keyCode = keyCode;
    }

    /**
     * @param addKey the additional key to set.
     */
    public void setAdditionalKey(int addKey) {
        this.m_additionalKey = addKey;
    }
    
    @Override
    public String toString() {
    	// Modifier comes first, so keyCode 65 with additional key 1 prints "1-65".
    	// GXKeyboardMapping hashes this string, so changing the format changes mapping hashes.
    	return m_additionalKey + "-" + m_keyCode;
    }
}
