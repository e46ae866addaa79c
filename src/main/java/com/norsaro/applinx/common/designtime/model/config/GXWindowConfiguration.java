/*
 * Describes a screen window, serialized by XStream under a window element. It holds a Type, flags
 * for an intensified frame, a title, unprotected fields outside the window, frame removal and
 * title display, and the characters for the vertical and horizontal edges and the corners. The
 * only constructor takes the type and then fills every other field through its setter. A new
 * instance therefore starts with a plain ASCII frame: '|' sides, '-' top and bottom, '+' at each
 * corner, corners synchronized, and every other flag false. The nested Type enum turns display
 * names back into constants for callers that hold a string.
 */
package com.norsaro.applinx.common.designtime.model.config;

import com.thoughtworks.xstream.annotations.XStreamAlias;

/**
 * General configuration for screen window
 */
@XStreamAlias("window")
public class GXWindowConfiguration implements GXIApplicationConfigPart {

    protected static final long serialVersionUID = 1L;

    @XStreamAlias("type")
    private Type    m_type;

    @XStreamAlias("frameIntensified")
    private boolean m_frameIntensified;

    @XStreamAlias("frameWithTitle")
    private boolean m_frameWithTitle;

    @XStreamAlias("unprotectedFieldsOutsideWindowEnabled")
    private boolean m_unprotectedFieldsOutsideWindowEnabled;

    // If set to true, frame will be removed from screen
    @XStreamAlias("windowFrameRemoved")
    private boolean m_windowFrameRemoved;

    // If set to true, title will be displayed
    @XStreamAlias("windowTitleDisplayed")
    private boolean m_windowTitleDisplayed;

    /**
     * Set to '|' by the constructor; within this class only the constructor and setVertical assign
     * it.
     */
    @XStreamAlias("vertical")
    private char    m_vertical;

    @XStreamAlias("horizontal")
    private char    m_horizontal;

    @XStreamAlias("corner")
    private char    m_corner;

    /**
     * Starts true, with all four corner fields equal to m_corner; nothing in this class keeps them
     * equal afterwards, since each setter changes only its own field.
     */
    @XStreamAlias("cornersSyncronized")
    private boolean m_cornersSyncronized;

    @XStreamAlias("upperLeft")
    private char    m_upperLeft;

    @XStreamAlias("upperRight")
    private char    m_upperRight;

    @XStreamAlias("lowerLeft")
    private char    m_lowerLeft;

    @XStreamAlias("lowerRight")
    private char    m_lowerRight;

    /**
     * The type is stored as given, null included, because setType performs no check.
     */
    public GXWindowConfiguration(Type type) {
        setType(type);
        setFrameIntensified(false);
        setFrameWithTitle(false);
        setUnprotectedFieldsOutsideWindowEnabled(false);
        setVertical('|');
        setHorizontal('-');
        setCorner('+');
        setCornersSyncronized(true);
        setUpperLeft('+');
        setUpperRight('+');
        setLowerLeft('+');
        setLowerRight('+');
        setWindowFrameRemoved(false);
        setWindowTitleDisplayed(false);
    }

    /**
     * Windows type.
     *
     */
    public enum Type {

        /**
         * Each constant carries a display name, which toString returns and getTypeByName matches
         * against.
         */
        FRAME("Frame"), REVERSED_VIDEO("Reversed Video");

        private static final long serialVersionUID = 1L;

        private String            m_name;

        private Type(String name) {
            this.m_name = name;
        }

        @Override
        public String toString() {
            return m_name;
        }

        /**
         * Scans the constants in declaration order, comparing toString case-insensitively. For
         * example, "reversed video" yields REVERSED_VIDEO, while "REVERSED_VIDEO" or null match
         * nothing and throw IllegalStateException; the null case gives the message Illegal
         * type:null.
         */
        public static Type getTypeByName(String name) throws IllegalStateException {
            for (Type i : values()) {
                if (i.toString().equalsIgnoreCase(name))
                    return i;
            }
            throw new IllegalStateException("Illegal type:" + name);
        }
    }

    public Type getType() {
        return m_type;
    }

    /**
     * The setters are final because the constructor calls them, so a subclass cannot override one
     * and have it run before the subclass's own fields are initialised.
     */
    public final void setType(Type type) {
        this.m_type = type;
    }

    public boolean isFrameIntensified() {
        return m_frameIntensified;
    }

    public final void setFrameIntensified(boolean frameIntensified) {
        this.m_frameIntensified = frameIntensified;
    }

    public boolean isFrameWithTitle() {
        return m_frameWithTitle;
    }

    public final void setFrameWithTitle(boolean frameWithTitle) {
        this.m_frameWithTitle = frameWithTitle;
    }

    public boolean isUnprotectedFieldsOutsideWindowEnabled() {
        return m_unprotectedFieldsOutsideWindowEnabled;
    }

    public final void setUnprotectedFieldsOutsideWindowEnabled(boolean unprotectedFieldsOutsideWindowEnabled) {
        this.m_unprotectedFieldsOutsideWindowEnabled = unprotectedFieldsOutsideWindowEnabled;
    }

    public boolean isWindowFrameRemoved() {
        return m_windowFrameRemoved;
    }

    public final void setWindowFrameRemoved(boolean windowFrameRemoved) {
        this.m_windowFrameRemoved = windowFrameRemoved;
    }

    public boolean isWindowTitleDisplayed() {
        return m_windowTitleDisplayed;
    }

    public final void setWindowTitleDisplayed(boolean windowTitleDisplayed) {
        this.m_windowTitleDisplayed = windowTitleDisplayed;
    }

    public char getVertical() {
        return m_vertical;
    }

    public final void setVertical(char vertical) {
        this.m_vertical = vertical;
    }

    public char getHorizontal() {
        return m_horizontal;
    }

    public final void setHorizontal(char horizontal) {
        this.m_horizontal = horizontal;
    }

    public char getCorner() {
        return m_corner;
    }

    public final void setCorner(char corner) {
        this.m_corner = corner;
    }

    public boolean isCornersSyncronized() {
        return m_cornersSyncronized;
    }

    public final void setCornersSyncronized(boolean cornersSyncronized) {
        this.m_cornersSyncronized = cornersSyncronized;
    }

    public char getUpperLeft() {
        return m_upperLeft;
    }

    public final void setUpperLeft(char upperLeft) {
        this.m_upperLeft = upperLeft;
    }

    public char getUpperRight() {
        return m_upperRight;
    }

    public final void setUpperRight(char upperRight) {
        this.m_upperRight = upperRight;
    }

    public char getLowerLeft() {
        return m_lowerLeft;
    }

    public final void setLowerLeft(char lowerLeft) {
        this.m_lowerLeft = lowerLeft;
    }

    public char getLowerRight() {
        return m_lowerRight;
    }

    public final void setLowerRight(char lowerRight) {
        this.m_lowerRight = lowerRight;
    }

}
