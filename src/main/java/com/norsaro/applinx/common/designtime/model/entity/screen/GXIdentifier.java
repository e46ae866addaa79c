/*
 * Abstract base for screen identifiers that pairs one screen area with a match flag saying whether
 * the identifier should or should not be found there. Subclasses supply the type label through
 * getIdentifierType and the permitted area types through allowedAreaTypes, which setArea checks
 * before storing an area. toString joins the type, match flag and area into one phrase, and
 * compareBy reuses that phrase. getReferred hands off to the stored area, and equality and hashing
 * look only at the area and the match flag.
 */
package com.norsaro.applinx.common.designtime.model.entity.screen;

import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIReference;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIScreenArea;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIScreenAreaContainer;
import com.norsaro.util.GXIConverterCompareBy;
import com.norsaro.util.indexing.GXIIndexable;

import java.io.Serializable;
import java.util.List;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

public abstract class GXIdentifier implements GXIScreenAreaContainer, Serializable, GXIConverterCompareBy, GXIIndexable
{
    private static final long serialVersionUID = 1L;
    /**
     * Defaults to true, so a new identifier means "is present" until setMatch(false) is called.
     */
    private boolean m_match = true;
    private GXIScreenArea m_area;


    /**
     * Gets the screen area type string representation
     *
     * @return the screen area type string representation
     */
    public abstract String getIdentifierType();


    @Override
    public GXIScreenArea getArea()
    {
        return m_area;
    }


    /**
     * The area must be non-null, since its type is read before the check; a rejected area leaves
     * the previous one in place.
     */
    @Override
    public void setArea(GXIScreenArea area)
    {
        // Check for area type validation
        if (!(allowedAreaTypes()).contains(area.getType())) {
            throw new IllegalArgumentException(
                area.getType().toString() + " is an invalid screen area type. Valid types are " + allowedAreaTypes());
        }

        this.m_area = area;
    }

    public boolean isMatch()
    {
        return m_match;
    }

    public void setMatch(boolean match)
    {
        this.m_match = match;
    }


    /**
     * For example, type "Text" with match false and area A gives "Text is not in A"; with no area
     * it ends at "is ".
     */
    @Override
    public String toString()
    {
        StringBuffer sb = new StringBuffer();

        // adding identifier type information
        sb.append(getIdentifierType()).append(" is ");

        if (!isMatch()) {
            sb.append("not ");
        }

        if (getArea() != null) {
            sb.append("in ").append(getArea());
        }

        return sb.toString();
    }

    @Override
    public boolean equals(Object obj)
    {
        if (obj == null) {
            return false;
        }

        if (obj == this) {
            return true;
        }

        if (!(obj instanceof GXIdentifier)) {
            return false;
        }

        GXIdentifier other = (GXIdentifier)obj;

        // The identifier type is not compared, so two subclasses with the same area and match flag
        // are equal; hashCode uses the same fields.
        return new EqualsBuilder().append(getArea(), other.getArea()).append(isMatch(), other.isMatch()).isEquals();
    }

    @Override
    public int hashCode()
    {
        return new HashCodeBuilder().append(getArea()).append(isMatch()).toHashCode();
    }


    /**
     * returns the references of this identifier's screen area.
     */
    @Override
    public List<? extends GXIReference> getReferred()
    {
        // Needs an area to have been set first, since m_area is dereferenced directly.
        return m_area.getReferred();
    }

    // ***********************************************************************************************
    // GXIConverterCompareBy interface implementation
    // ***********************************************************************************************
    @Override
    public String compareBy() {
        // Converters therefore sort and compare identifiers by the same text toString builds.
        return toString();
    }
        
}
