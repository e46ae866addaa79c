/*
 * Holds one screen area for a screen-group pattern identifier, and both getArea and getDefualtArea
 * return that same field. Subclasses report the pattern type, read content from a runtime screen,
 * build the real identifier and clone themselves. Equality and hash code both use the area
 * together with the type that the subclass reports.
 */
package com.norsaro.applinx.common.designtime.model.entity.screengroup;

import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIScreenArea;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIScreenAreaContainer;
import com.norsaro.applinx.common.designtime.model.entity.screen.GXIdentifier;
import com.norsaro.applinx.common.runtime.screen.GXRuntimeScreen;
import com.norsaro.util.GXICloneable;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Base for a screen-group pattern identifier that holds a single screen area; subclasses supply
 * the type, the content read from a runtime screen and the conversion to a real identifier.
 */
public abstract class GXAbsPatternIdentifier implements GXIScreenAreaContainer,GXICloneable,Serializable
{
    private static final long   serialVersionUID = 1L;
    /**
     * The single area this identifier uses; it stays null until setArea is called.
     */
    private GXIScreenArea       m_area;

    public GXIScreenArea getArea()
    {
        return this.m_area;
    }
    
    public void setArea(final GXIScreenArea area)
    {
        this.m_area = area;

    }

    /* (non-Java-doc)
     * @see com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIScreenAreaContainer#getDefualtArea()
     */
    public GXIScreenArea getDefualtArea()
    {
        // No separate default is kept, so containers get the same area that getArea returns.
        return this.m_area;
    }
    
    /**
     * 
     * @return GXIdentifierPatternTypeEnum
     */
    abstract public GXIdentifierPatternTypeEnum getIdentifierType();
    
    /**
     * 
     * @return GXIdentifier
     */
    abstract public GXIdentifier createRealIdentifier(GXRuntimeScreen screen);
    
    /**
     * 
     * @param screen
     * @return String
     */
    abstract public String getContent(GXRuntimeScreen screen);
    
    /* (non-Java-doc)
     * @see com.norsaro.util.GXICloneable#clone(boolean)
     */
    abstract public GXICloneable clone(boolean isDeep);

    /* (non-Java-doc)
     * @see java.lang.Object#equals(java.lang.Object)
     */
    @Override
    public boolean equals(Object other)
    {
        if (other == null) {
            return false;
        }
        if (other == this) {
            return true;
        }
        // Any subclass passes this test, so instances of different subclasses count as equal when
        // their area and getIdentifierType both match.
        if (!(other instanceof GXAbsPatternIdentifier)) {
            return false;
        }
        GXAbsPatternIdentifier otherPatternIdentifier = (GXAbsPatternIdentifier) other;
        // EqualsBuilder treats two null areas as equal, so identifiers with no area set can still
        // compare equal.
        return new EqualsBuilder().append(this.getArea(), otherPatternIdentifier.getArea())
                .append(this.getIdentifierType(), otherPatternIdentifier.getIdentifierType()).isEquals();
    }

    /* (non-Java-doc)
     * @see java.lang.Object#hashCode()
     */
    @Override
    public int hashCode()
    {
        // Built from the same two values as equals, so equal identifiers give equal hash codes.
        return new HashCodeBuilder().append(this.getArea()).append(this.getIdentifierType()).toHashCode();
    }
}
