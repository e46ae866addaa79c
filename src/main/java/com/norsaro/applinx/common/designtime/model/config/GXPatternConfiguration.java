/*
 * Describes one host-key pattern for XStream persistence: a name, key prefixes held in an array,
 * spacing and separator strings, a pattern type, and used and right-to-left flags. Indexed prefix
 * access checks bounds against the current array, and the nested enum maps display text to a type.
 */
package com.norsaro.applinx.common.designtime.model.config;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("hostKeysPattern")
public class GXPatternConfiguration implements GXIApplicationConfigPart {

    private static final long serialVersionUID = 1L;

    @XStreamAlias("patternName")
    private String m_patternName = "";

    @XStreamAlias("keyPrefixList")
    private String[] m_keyPrefixList = { "", "", "" };

    @XStreamAlias("numberOfSpaces")
    private String m_numOfSpaces = "";

    @XStreamAlias("keySeperator")
    private String m_keySeperator = "=";

    @XStreamAlias("patternSeperator")
    private String m_patternSeperator = "";

    @XStreamAlias("type")
    private GXPatternType m_type = GXPatternType.CUSTOMIZED;

    @XStreamAlias("isUsed")
    private boolean isUsed = true;

    @XStreamAlias("isRTL")
    private boolean m_isRTL = false;

    public boolean isRTL() {
	return m_isRTL;
    }

    public void setRTL(boolean isRTL) {
	m_isRTL = isRTL;
    }

    public String getPatternName() {
	return m_patternName;
    }

    public void setPatternName(String patternName) {
	m_patternName = patternName;
    }

    public String getNumOfSpaces() {
	return m_numOfSpaces;
    }

    public void setNumOfSpaces(String numOfSpaces) {
	m_numOfSpaces = numOfSpaces;
    }

    public String getKeySeperator() {
	return m_keySeperator;
    }

    public void setKeySeperator(String keySeperator) {
	m_keySeperator = keySeperator;
    }

    public String getPatternSeperator() {
	return m_patternSeperator;
    }

    public void setPatternSeperator(String patternSeperator) {
	m_patternSeperator = patternSeperator;
    }

    /**
     * Returns the array itself, so writes through it change this configuration.
     */
    public String[] getKeyPrefixList() {
	return m_keyPrefixList;
    }

    public void setKeyPrefixList(String[] keyPrefix) {
	m_keyPrefixList = keyPrefix;
    }

    /**
     * Out-of-range indexes, such as 3 with the default array or -1, return null instead of
     * throwing.
     */
    public String getKeyPrefix(int index) {
	if ((index < m_keyPrefixList.length) && (index >= 0)) {
	    return m_keyPrefixList[index];
	}
	return null;
    }

    /**
     * Out-of-range indexes are ignored without notice, so nothing is stored.
     */
    public void setKeyPrefix(int index, String prefix) {
	if ((index < m_keyPrefixList.length) && (index >= 0)) {
	    m_keyPrefixList[index] = prefix;
	}
    }

    public boolean isUsed() {
	return isUsed;
    }

    public void setUsed(boolean isUsed) {
	this.isUsed = isUsed;
    }

    public static enum GXPatternType {
	CUSTOMIZED("Customized"),
	AS400("AS/400"),
	NATURAL("Natural"),
	NATURAL_NOP("Natural no p"),
	NATURAL_NOPF("Natural no pf"),
	NATURAL_NO_ERASE("Natural no erase");

	private static final long serialVersionUID = 1L;
	private String m_text;

	private GXPatternType(String text) {
	    m_text = text;
	}

	@Override
	public String toString() {
	    return m_text;
	}

	/**
	 * Matches display text ignoring case: "natural no pf" returns NATURAL_NOPF, while "AS400"
	 * without the slash, or null, falls back to CUSTOMIZED instead of raising an exception.
	 */
	public static GXPatternType getTypeByString(String s) throws IllegalStateException {
	    for (GXPatternType type : GXPatternType.values()) {
		if (type.toString().equalsIgnoreCase(s)) {
		    return type;
		}
	    }

	    return CUSTOMIZED;
	}

    }

    public GXPatternType getType() {
	return m_type;
    }

    public void setType(GXPatternType type) {
	m_type = type;
    }

}
