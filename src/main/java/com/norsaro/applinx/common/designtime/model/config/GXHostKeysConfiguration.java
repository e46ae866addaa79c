/*
 * Holds host-key display settings that XStream reads and writes under the aliases shown: three
 * flags, a count of lines and a list of pattern configurations. The nested enum converts the line
 * count between its display text, its integer value and the constant.
 */
package com.norsaro.applinx.common.designtime.model.config;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.util.ArrayList;
import java.util.List;

@XStreamAlias("hostKeys")
public class GXHostKeysConfiguration implements GXIApplicationConfigPart {
    private static final long serialVersionUID = 1L;
    @XStreamAlias("successiveLines")
    private boolean m_successiveLines;
    @XStreamAlias("keysOutsideWindows")
    private boolean m_keysOutsideWindows;
    @XStreamAlias("removeLines")
    private boolean m_removeLines = true;
    @XStreamAlias("linesNumber")
    private GXLinesNumber m_linesNumber = GXLinesNumber.All;
    @XStreamAlias("patternsList")
    private List<GXPatternConfiguration> m_patternsList = new ArrayList<GXPatternConfiguration>();

    public boolean isSuccessiveLines() {
	return m_successiveLines;
    }

    public void setSuccessiveLines(boolean successiveLines) {
	m_successiveLines = successiveLines;
    }

    public boolean isKeysOutsideWindows() {
	return m_keysOutsideWindows;
    }

    public void setKeysOutsideWindows(boolean keysOutsideWindows) {
	m_keysOutsideWindows = keysOutsideWindows;
    }

    public boolean isRemoveLines() {
	return m_removeLines;
    }

    public void setRemoveLines(boolean removeLines) {
	m_removeLines = removeLines;
    }

    /**
     * Each constant pairs display text with a number: All maps to -1 and the others to 1 through
     * 5.
     */
    public static enum GXLinesNumber {
	All("All", -1), LAST_ONE("Last one", 1), LAST_TWO("Last two", 2), LAST_THREE("Last three", 3), LAST_FOUR("Last four", 4), LAST_FIVE(
		"Last five", 5);

	private static final long serialVersionUID = 1L;
	@XStreamAlias("displayValue")
	private String m_displayValue;
	@XStreamAlias("numValue")
	private int m_numValue;

	private GXLinesNumber(String displayValue, int number) {
	    m_displayValue = displayValue;
	    m_numValue = number;
	}

	@Override
	public String toString() {
	    return m_displayValue;
	}

	/**
	 * Matches the display text ignoring case, so "last two" returns LAST_TWO; a constant name such
	 * as "LAST_TWO" with its underscore, any other text, or null ends in IllegalStateException.
	 */
	public static GXLinesNumber getLinesNumber(String name) throws IllegalStateException {
	    for (GXLinesNumber lines : GXLinesNumber.values()) {
		if (lines.toString().equalsIgnoreCase(name)) {
		    return lines;
		}
	    }
	    throw new IllegalStateException("Illegal lines number: " + name);
	}

	/**
	 * Looks up by numeric value: -1 returns All and 3 returns LAST_THREE, while 0 or 6 throw
	 * IllegalStateException.
	 */
	public static GXLinesNumber getLinesNumberByInt(int number) throws IllegalStateException {
	    for (GXLinesNumber lines : GXLinesNumber.values()) {
		if (lines.getNumValue() == number) {
		    return lines;
		}
	    }
	    throw new IllegalStateException("Illegal lines number: " + number);
	}

	public int getNumValue() {
	    return m_numValue;
	}
    }

    public GXLinesNumber getLinesNumber() {
	return m_linesNumber;
    }

    public void setLinesNumber(GXLinesNumber linesNumber) {
	m_linesNumber = linesNumber;
    }

    /**
     * Returns the stored list itself, so changes made through it alter this configuration; the
     * setter replaces the reference.
     */
    public List<GXPatternConfiguration> getPatternsList() {
	return m_patternsList;
    }

    public void setPatternsList(List<GXPatternConfiguration> list) {
	m_patternsList = list;
    }

}
