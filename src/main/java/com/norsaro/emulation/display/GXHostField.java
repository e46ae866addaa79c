/*
 * Mutable value object for one host screen field: position, length, text, input rules and display
 * attributes. The constructor sets every field except the two colours, which stay 0 until
 * setFGColor and setBGColor are called. No member validates or copies its input, so the GXPosition
 * and String given are the ones returned by the getters, and a shared position is seen by every
 * holder.
 */
package com.norsaro.emulation.display;

import com.norsaro.util.GXPosition;

public class GXHostField implements GXIHostField {
    /**
     * Sequence number of the screen the field was captured from; nothing here compares it with the
     * current screen.
     */
    private int m_origScreenSeqNumber;
    private GXPosition m_position;
    /**
     * Not checked against the content's length, so the two can differ.
     */
    private int m_length;
    private String m_content;
    private boolean m_protectedType;
    private int m_dataType;
    private boolean m_visible;
    /**
     * Set from the constructor's intensified argument and read by isHighIntensified.
     */
    private boolean m_intesified;
    private boolean m_autoEnter;
    private int m_adjustment;
    private boolean m_autoCursorJump ;
    private int m_foregroundColor;
    private int m_backgroundColor;

    /**
     * Stores each argument as given, with no range or null checks.
     */
    public GXHostField(int origScreenSeqNumber, GXPosition position, int length, String content,
                         boolean protectedType, int dataType, boolean visible,
                         boolean intensified, boolean autoEnter, int adjustment, boolean autoCursorJump) {
        this.m_origScreenSeqNumber = origScreenSeqNumber;
        this.m_position = position;
        this.m_length = length;
        this.m_content = content;
        this.m_protectedType = protectedType;
        this.m_dataType = dataType;
        this.m_visible = visible;
        this.m_intesified = intensified;
        this.m_autoEnter = autoEnter;
        this.m_adjustment = adjustment;
        this.m_autoCursorJump = autoCursorJump;
    }

    public int getOriginScreenSeqNumber() {
        return m_origScreenSeqNumber;
    }

    public GXPosition getPosition() {
        return m_position;
    }

    public int getLength() {
        return m_length;
    }

    public String getContent() {
        return m_content;
    }

    public boolean isProtected() {
        return m_protectedType;
    }

    public int getDataType() {
        return m_dataType;
    }

    public boolean isVisible() {
        return m_visible;
    }

    /**
     * Returns the flag the constructor received as intensified.
     */
    public boolean isHighIntensified() {
        return m_intesified;
    }

    public boolean isAutoEnter() {
        return m_autoEnter;
    }

    public int getAdjustment() {
        return m_adjustment;
    }

    public boolean isAutoCursorJumpWhenFieldIsFilled() {
        return m_autoCursorJump;
    }

    public int getFGColor() {
        return m_foregroundColor;
    }

    public int getBGColor() {
        return m_backgroundColor;
    }

    //Field Setter
    public void setOriginScreenSeqNumber(int screenSeqNumber) {
        m_origScreenSeqNumber = screenSeqNumber;
    }

    public void setPosition(GXPosition position) {
        m_position = position;
    }

    public void setLength(int length) {
        m_length = length;
    }

    public void setContent(String content) {
        this.m_content = content;
    }

    /**
     * Setter names use the isX form of their getters, such as setIsProtected for isProtected, when
     * mapping properties.
     */
    public void setIsProtected(boolean isProtected) {
        m_protectedType = isProtected;
    }

    public void setDataType(int dataType) {
        this.m_dataType = dataType;
    }

    public void setIsVisible(boolean isVisible) {
        this.m_visible = isVisible;
    }

    public void setIsHighIntensified(boolean isHighIntesified) {
        this.m_intesified = isHighIntesified;
    }

    public void setIsAutoEnter(boolean isAutoEnter) {
        this.m_autoEnter = isAutoEnter;
    }

    public void setAdjustment(int adjustment) {
        this.m_adjustment = adjustment;
    }

    /**
     * Colours are set only through these setters.
     */
    public void setFGColor(int foregroundColor) {
        this.m_foregroundColor = foregroundColor;
    }

    public void setBGColor(int backgroundColor) {
        this.m_backgroundColor = backgroundColor;
    }

    public void setIsAutoCursorJumpWhenFieldIsFilled(boolean isJump) {
        this.m_autoCursorJump = isJump;
    }
}
