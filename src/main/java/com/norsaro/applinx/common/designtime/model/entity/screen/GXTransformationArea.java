/*
 * Links a screen area to a transformation reference and a screen reference, and adds a guid and a
 * hierarchy level. Every constructor goes through setArea, which swaps a null area for a new
 * anywhere area and rejects any type outside the shared allowed list. As a result, m_area is set
 * once construction finishes. getReferred returns the transformation reference and the area's own
 * references, but when a screen is set it turns field references into mapping descriptor
 * references for that screen. clone, copyInto and equals all work on the same five values.
 */
package com.norsaro.applinx.common.designtime.model.entity.screen;

import com.norsaro.applinx.common.designtime.model.entity.GXEntityByGuidReference;
import com.norsaro.applinx.common.designtime.model.entity.GXMappingDescriptorReference;
import com.norsaro.applinx.common.designtime.model.entity.area.GXScreenAreaAnywhere;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXEntityRole;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntityDescriptor;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntityReference;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIReference;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIScreenArea;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIScreenAreaContainerToConfinedScreen;
import com.norsaro.applinx.common.designtime.model.entity.transformation.GXTransformationEntity;
import com.norsaro.applinx.common.designtime.model.entity.type.GXFieldType;
import com.norsaro.util.GXICloneable;
import com.norsaro.util.GXIConverterCompareBy;
import com.norsaro.util.serialization.xml.GXCompareOmitField;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.builder.EqualsBuilder;

/**
 * An association between an area / window in a host-terminal screen to a
 * transformation
 */
public class GXTransformationArea implements GXIScreenAreaContainerToConfinedScreen, GXICloneable, Serializable, GXIConverterCompareBy
{
    private static final long serialVersionUID = 1L;
    /**
     * Consists of allowed area types
     */
    private static List<GXIScreenArea.GXScreenAreaType> AREAS = new ArrayList<GXIScreenArea.GXScreenAreaType>();

    /**
     * Runs once when the class loads and fills the single list that every instance checks against.
     * allowedAreaTypes returns this same list object, so any change to it alters validation for
     * all instances.
     */
    static
    {
        AREAS.add(GXIScreenArea.GXScreenAreaType.ANYWHERE);
        AREAS.add(GXIScreenArea.GXScreenAreaType.ROW_RANGE);
        AREAS.add(GXIScreenArea.GXScreenAreaType.RECTANGLE);
        AREAS.add(GXIScreenArea.GXScreenAreaType.APPLICATION_FIELDS);
    }

    /**
     * The screen context where the transformation should be applied when this area is detected
     */
    private GXIScreenArea m_area;
    /**
     * The transformation to be applied if this area is detected
     */
    private GXIEntityReference<GXTransformationEntity> m_transformationReference = new GXEntityByGuidReference<GXTransformationEntity>(null, GXEntityRole.SCREEN_TRANSFORMATION);
    /**
     * The unique guid of this area
     */
    @GXCompareOmitField
    private String m_guid;
    /**
     * When this reference has a target, getReferred turns field references into mapping
     * references. It is built with the same role as the transformation reference.
     */
    private GXEntityByGuidReference<GXAbstractScreenEntity> m_screenReference = new GXEntityByGuidReference<GXAbstractScreenEntity>(null, GXEntityRole.SCREEN_TRANSFORMATION);
    /**
     * LOCAL is the default, and toString only prints the hierarchy when it differs from LOCAL.
     */
    private GXHierarchy m_hierarchy = GXHierarchy.LOCAL;

    /**
     * Construct a new screen area in the given screen
     */
    public GXTransformationArea(GXIScreenArea area, GXIEntityDescriptor screen)
    {
        // setArea runs first, so a disallowed area type throws IllegalArgumentException before any
        // screen is recorded.
        setArea(area);
        setScreen(screen);
    }

    /**
     * Construct a new screen area with the default area
     */
    public GXTransformationArea(GXIEntityDescriptor screen)
    {
        // Passing a null area makes setArea fall back to a new anywhere area.
        this(null, screen);
    }

    /**
     * Construct a new screen area referring to a transformation
     */
    public GXTransformationArea(GXIScreenArea area, GXIEntityDescriptor transformationDescriptor, GXIEntityDescriptor screen, String areaGuid)
    {
        // The guid and transformation are set only after the area has been validated and the
        // screen stored.
        this(area, screen);
        setGuid(areaGuid);
        setTransformationDescriptor(transformationDescriptor);
    }

    /**
     * @return the list of allowed area types for this class
     */
    @Override
    public final List<GXIScreenArea.GXScreenAreaType> allowedAreaTypes()
    {
        return AREAS;
    }

    /**
     * Sets the area; a null area is replaced by the default area
     * @throws IllegalArgumentException if the area type is not allowed
     */
    @Override
    public final void setArea(GXIScreenArea a_area)
    {
        GXIScreenArea area = a_area;
        
        // A null argument gets the default area, which then goes through the same type check as
        // any other area.
        if (area ==  null)
            area = getDefualtArea();
            
        // For example, an area whose type is not one of the four listed throws here, and the
        // previously stored area stays as it was.
        if (!allowedAreaTypes().contains(area.getType()))
            throw new IllegalArgumentException(area.getType().toString() + " is an invalid screen area type. Valid types are " + allowedAreaTypes());
        
        m_area = area;
    }

    public final void setTransformationDescriptor(GXIEntityDescriptor transformationDescriptor)
    {
        m_transformationReference.setEntityDescriptor(transformationDescriptor);
    }

    @Override
    public GXIScreenArea getArea()
    {
        return m_area;
    }

    public GXIEntityDescriptor getTransformationDescriptor()
    {
        return m_transformationReference.getTarget();
    }

    public String getGuid()
    {
        return m_guid;
    }

    public void setGuid(String guid)
    {
        m_guid = guid;
    }

    public GXHierarchy getHierarchy()
    {
        return m_hierarchy;
    }

    public void setHierarchy(GXHierarchy hierarchy)
    {
        m_hierarchy = hierarchy;
    }

    @Override
    public GXIEntityDescriptor getScreen()
    {
        return m_screenReference.getTarget();
    }

    public void setScreen(GXIEntityDescriptor screen)
    {
        m_screenReference.setEntityDescriptor(screen);
    }

    /**
     * Convert this class to a more human-readable version
     */
    @Override
    public String toString()
    {
        StringBuffer sb = new StringBuffer();
        GXIEntityDescriptor desc = getTransformationDescriptor();
        
        if (desc == null)
            sb.append("no transformation");
        else
            sb.append("\"").append(desc.getName()).append("\"");
        
        // getArea cannot be null here because setArea replaces null. A sample result is the quoted
        // transformation name followed by " in " and the area text, then " (level)" when the
        // hierarchy is not LOCAL.
        sb.append(" in ").append(getArea().toString());
        
        if (!getHierarchy().equals(GXHierarchy.LOCAL))
        {
            sb.append(" (").append(getHierarchy()).append(")");
        }
        
        return sb.toString();
    }

    /**
     * @return the default area for this object
     */
    @Override
    public final GXIScreenArea getDefualtArea()
    {
        // Creates a new area on each call, so separate objects never end up sharing one default
        // area.
        return new GXScreenAreaAnywhere();
    }

    @Override
    public List<? extends GXIReference> getReferred()
    {
        List<GXIReference> refs = new ArrayList<GXIReference>();
        refs.add(m_transformationReference);
        // The area's references are read before the branch, because both paths add them in some
        // form.
        List<? extends GXIReference> areaReferred = m_area.getReferred();
        
        // construct a new list of GXMappingDescriptor referred objects
        if (m_screenReference.getTarget() != null)
        {
            // Works on a copy so that the loop below can remove entries while iterating over the
            // original list. Replaced entries end up at the end of the copy rather than in their
            // original positions.
            List<GXIReference> newReferred = new ArrayList<GXIReference>(areaReferred);

            for (GXIReference reference : areaReferred)
            {
                if (reference.getTarget() instanceof GXIEntityDescriptor)
                {
                    GXIEntityDescriptor desc = (GXIEntityDescriptor)reference.getTarget();
                    if (desc.getEntityType().equals(GXFieldType.instance()))
                    {
                        // Assumes the screen target's entity is a GXAbstractScreenEntity and the
                        // field descriptor's entity is a GXFieldEntity, and the casts throw
                        // otherwise. The original reference's role is carried over to the new one.
                        GXMappingDescriptorReference mappingDesc = new GXMappingDescriptorReference((GXAbstractScreenEntity)m_screenReference.getTarget().fetchEntity(), (GXFieldEntity)desc.fetchEntity(), reference.getRole());
                        newReferred.remove(reference);
                        newReferred.add(mappingDesc);
                    }
                }
            }
            
            refs.addAll(newReferred);
        } else
        {
            // Otherwise add the list of references from the area itself
            refs.addAll(areaReferred);
        }

        return refs;
    }

    @Override
    public GXICloneable clone(boolean isDeep)
    {
        // The constructor validates the area and sets the screen, and copyInto then copies the
        // other values. isDeep is not used, so the clone holds the same area object as this
        // instance.
        GXTransformationArea clone = new GXTransformationArea(getArea(), getScreen());
        copyInto(clone);
        return clone;
    }

    @Override
    public void copyInto(Object target)
    {
        // The cast throws ClassCastException for any other target type. setArea runs first, so an
        // invalid area throws before the rest of the target is changed.
        GXTransformationArea region = (GXTransformationArea)target;
        region.setArea(getArea());
        region.setGuid(getGuid());
        region.setHierarchy(getHierarchy());
        region.setScreen(getScreen());
        region.setTransformationDescriptor(getTransformationDescriptor());
    }

    @Override
    public boolean equals(Object obj)
    {
        if (obj == null) return false;
        if (obj == this) return true;
        if (!(obj instanceof GXTransformationArea)) return false;
        GXTransformationArea other = (GXTransformationArea)obj;
        
        // The guid is part of equality, so two otherwise identical areas with different guids are
        // not equal.
        return new EqualsBuilder().
            append(getArea(), other.getArea()).
            append(getGuid(), other.getGuid()).
            append(getHierarchy(), other.getHierarchy()).
            append(getScreen(), other.getScreen()).
            append(getTransformationDescriptor(), other.getTransformationDescriptor()).
            isEquals();
    }

    @Override
    public String compareBy()
    {
        GXIEntityDescriptor desc = getTransformationDescriptor();
        // Sorting or comparison key is the transformation's name, or null when no transformation
        // is set.
        return desc == null ? null : desc.getName();
    }
}
