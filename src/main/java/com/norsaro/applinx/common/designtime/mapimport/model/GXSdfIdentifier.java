package com.norsaro.applinx.common.designtime.mapimport.model;

import com.norsaro.applinx.common.designtime.mapimport.model.screenarea.GXSdfScreenArea;
import com.norsaro.applinx.common.designtime.mapimport.model.screenarea.GXSdfScreenAreaAnywhere;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * GXSdfIdentifier represents abstract identifier that will embedded into the
 * SDF model described by {@link GXSdfMap}
 * 
 */
@XStreamAlias("Identifier")
public abstract class GXSdfIdentifier {

    /** Default value of identifier match property */
    private static final boolean DEFAULT_IS_MATCH = true;

    /** Default value of identifier screen area property */
    private static final GXSdfScreenArea DEFAULT_SCREEN_AREA = new GXSdfScreenAreaAnywhere();

    /** Match property of identifier */
    @XStreamAlias("IsMatch")
    private Boolean m_match;

    /** Screen area object describing location of identifier on screen */
    @XStreamAlias("ScreenArea")
    protected GXSdfScreenArea m_screenArea;

    /**
     * Gets screen area object describing location of identifier on screen
     * 
     * @return screen area object
     */
    public GXSdfScreenArea getScreenArea() {
        // A null area is never stored back; callers get the shared default instance, so mutating
        // the returned object would change the default for every identifier without an explicit
        // area.
        if (m_screenArea != null) {
            return m_screenArea;
        }
        return DEFAULT_SCREEN_AREA;
    }

    /**
     * Sets screen area object describing location of identifier on screen
     * 
     * @param screenArea
     *            new screen area
     */
    public void setScreenArea(GXSdfScreenArea screenArea) {
        m_screenArea = screenArea;
    }

    /**
     * Gets identifier match property
     * 
     * @return identifier match property
     */
    public boolean isMatch() {
        // An unset match is filled in lazily, so a deserialized identifier that had no IsMatch
        // element reads as matching and is stored as such from then on.
        if (m_match == null) {
            m_match = DEFAULT_IS_MATCH;
        }
        return m_match;
    }

    /**
     * Sets identifier match property
     * 
     * @param match
     *            new identifier match property
     */
    public void setMatch(boolean match) {
        m_match = match;
    }

    /**
     * Checks if identifier definition is valid. By default identifier is valid
     * 
     * @return true is identifier is valid, false - otherwise
     */
    public boolean isValidIdentifier() {
        return true;
    }

    /**
     * Checks if identifier text is intensified
     * 
     * @return true if identifier text is intensified
     */
    public abstract boolean isIntensified();

    /**
     * Checks if identifier text is underlined
     * 
     * @return true if identifier text is underlined
     */
    public abstract boolean isUnderline();

    /**
     * Checks if identifier text is shown using reverse video
     * 
     * @return true if identifier text is shown using reverse video
     */
    public abstract boolean isReversedVideo();

    /**
     * Checks if identifier is protected
     * 
     * @return true if identifier is protected
     */
    public abstract boolean isProtected();

    /**
     * Converts identifier definition to the SDF format string
     * 
     * @return SDF string
     */
    public abstract String toSDF();

    /**
     * Converts identifier definition to the SDF format string
     * 
     * @param xpw
     *            The sum of the fixed window X offset (on host) and base X
     * @param ypw
     *            The sum of the fixed window Y offset (on host) and base Y
     * 
     * @return SDF string
     */
    public abstract String toSDF(int xpw, int ypw);

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null)
            return false;
        if (obj == this) {
            return true;
        }
        // Any subclass instance can equal any other subclass instance here, since only match and
        // area are compared.
        if (!(obj instanceof GXSdfIdentifier))
            return false;

        GXSdfIdentifier other = (GXSdfIdentifier) obj;

        // Compares through the getters, so an identifier with no area equals one whose area equals
        // the default, and an unset match equals an explicit true.
        EqualsBuilder equalsBuilder = new EqualsBuilder().append(isMatch(), other.isMatch()).append(
                getScreenArea(), other.getScreenArea());

        return equalsBuilder.isEquals();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int hashCode() {
        // Uses the same getters as equals, so objects that compare equal through the defaults also
        // hash equal.
        HashCodeBuilder hashcodeBuilder = new HashCodeBuilder().append(isMatch()).append(
                getScreenArea());
        return hashcodeBuilder.toHashCode();
    }
}
