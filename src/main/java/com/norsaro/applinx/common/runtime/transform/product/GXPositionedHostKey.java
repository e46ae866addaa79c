/*
 * Holds a host key together with where its parts sit on the screen. It adds lengths and positions
 * for the action and caption, a display position and a right-to-left flag to the action, caption
 * and display text kept by GXHostKey. The action and caption lengths and positions have setters
 * and can be changed after construction. The display position and the right-to-left flag have only
 * getters, so they stay as the constructor set them.
 */
package com.norsaro.applinx.common.runtime.transform.product;

import com.norsaro.applinx.common.runtime.GXScreenPosition;

public class GXPositionedHostKey extends GXHostKey {
    private static final long serialVersionUID = 1L;

    private int m_actionLength;

    private GXScreenPosition m_actionPosition;

    private int m_captionLength;

    private GXScreenPosition m_captionPosition;

    private GXScreenPosition m_displayPosition;

    private boolean m_isRightToLeftPattern;

    public GXPositionedHostKey(String action, int actionLength, GXScreenPosition actionPosition, String caption, int captionLength, GXScreenPosition captionPosition, String displayText, GXScreenPosition displayPosition, boolean isRightToLeftPattern) {
        // The superclass takes only the three strings. Every layout value below is stored in this
        // subclass.
        super(action, caption, displayText);
        this.m_actionLength = actionLength;
        this.m_actionPosition = actionPosition;
        this.m_captionLength = captionLength;
        this.m_captionPosition = captionPosition;
        this.m_displayPosition = displayPosition;
        this.m_isRightToLeftPattern = isRightToLeftPattern;
    }

    /**
     * Length of the action text as given by the caller or the last setter call. Nothing checks it
     * against the action string.
     */
    public int getActionLength() {
        return this.m_actionLength;
    }

    public void setActionLength(int length) {
        this.m_actionLength = length;
    }

    public GXScreenPosition getActionPosition() {
        return this.m_actionPosition;
    }

    public void setActionPosition(GXScreenPosition position) {
        this.m_actionPosition = position;
    }

    public int getCaptionLength() {
        return this.m_captionLength;
    }

    public void setCaptionLength(int length) {
        this.m_captionLength = length;
    }

    public GXScreenPosition getCaptionPosition() {
        return this.m_captionPosition;
    }

    public void setCaptionPosition(GXScreenPosition position) {
        this.m_captionPosition = position;
    }

    /**
     * No setter exists, so this is always the constructor's display position.
     */
    public GXScreenPosition getDisplayPosition() {
        return this.m_displayPosition;
    }

    public boolean isRightToLeftPattern() {
        return this.m_isRightToLeftPattern;
    }

    /**
     * Adds action and caption lengths and positions to the base description. The display position
     * and the right-to-left flag are not included. Both positions must be non-null, because
     * toString is called on each.
     */
    public String toString() {
        StringBuffer sb = new StringBuffer(super.toString());
        sb.append(", aLength=");
        sb.append(this.m_actionLength);
        sb.append(", cLength=");
        sb.append(this.m_captionLength);
        sb.append(", aPos=");
        sb.append(this.m_actionPosition.toString());
        sb.append(", cPos=");
        sb.append(this.m_captionPosition.toString());
        return sb.toString();
    }
}
