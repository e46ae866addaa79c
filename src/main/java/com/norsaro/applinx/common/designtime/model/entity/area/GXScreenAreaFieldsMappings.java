package com.norsaro.applinx.common.designtime.model.entity.area;

import com.norsaro.applinx.common.designtime.model.entity.GXEntityReferenceList;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXEntityRole;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntityDescriptor;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIReference;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIScreenArea;
import com.norsaro.applinx.common.designtime.model.entity.screen.GXAbstractFieldMapping;
import com.norsaro.applinx.common.designtime.model.entity.screen.GXAbstractScreenEntity;
import com.norsaro.applinx.common.designtime.model.entity.screen.GXFieldEntity;
import com.norsaro.applinx.common.runtime.GXScreenRectangle;
import com.norsaro.applinx.common.runtime.screen.GXRuntimeScreen;
import com.norsaro.util.GXICloneable;
import com.norsaro.util.GXLog;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * this class defines a screen area by specifying the mappings of the fields it
 * holds.
 * 
 */
@XStreamAlias("ScreenAreaFieldsMappings")
public class GXScreenAreaFieldsMappings implements GXIScreenArea, Serializable {

    private static final long serialVersionUID = 1L;

    @XStreamAlias("fields")
    private GXEntityReferenceList<GXFieldEntity> m_fields = new GXEntityReferenceList<GXFieldEntity>(GXEntityRole.SCREEN_AREA_FIELD);

    @XStreamAlias("screen")
    private GXIEntityDescriptor m_screen = null;

    /**
     * creates a new instance of this class and initializes its values with the given parameters.
     */
    public GXScreenAreaFieldsMappings(List<GXIEntityDescriptor> fields, GXIEntityDescriptor screen) {
        this();
        setFields(fields);
        setScreen(screen);
    }

    /**
     * creates a new instance of this class and initializes some of its values to their defaults
     */
    public GXScreenAreaFieldsMappings() {
    }

    public List<GXIEntityDescriptor> getFields() {
        return m_fields.getDescriptors();
    }

    public final void setFields(List<GXIEntityDescriptor> fields) {
        m_fields.setDescriptors(fields);
    }

    /**
     * returns a list of given field's mappings
     * 
     * @return list of GXAbstractFieldMapping instances
     */
    public List<GXAbstractFieldMapping> getMappings() {
      List<GXAbstractFieldMapping> mappings = new ArrayList<GXAbstractFieldMapping>();
      // With no screen descriptor there is nothing to look fields up in, so an empty list is
      // returned rather than null.
      if ( m_screen == null ) {
        return mappings;
      }
      // The fetched entity is cast to GXAbstractScreenEntity, so a descriptor pointing at any
      // other entity kind throws ClassCastException here.
      final GXAbstractScreenEntity screen = (GXAbstractScreenEntity)m_screen.fetchEntity();
      if (screen == null) {
        return mappings;
      }
      
      // Mappings come back in the same order as the field descriptors; null descriptors and fields
      // with no mapping on the screen are skipped, so the result can be shorter than getFields().
      for (final GXIEntityDescriptor field : getFields()) {
        if (field != null) {
          if (screen.getMappingByFieldGuid(field.getGuid()) != null) {
            mappings.add(screen.getMappingByFieldGuid(field.getGuid()));
          }
        }
      }
      return mappings;
    }

    public final void setScreen(GXIEntityDescriptor screen) {
        this.m_screen = screen;
    }

    public GXIEntityDescriptor getScreen() {
        return m_screen;
    }

    public GXScreenAreaType getType() {
        return GXScreenAreaType.APPLICATION_FIELDS;
    }

    public String toString() {
        return getType().toString() + ": " + getFields();
    }

    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }

        if (obj == this) {
            return true;
        }

        if (!(obj instanceof GXScreenAreaFieldsMappings)) {
            return false;
        }

        GXScreenAreaFieldsMappings other = (GXScreenAreaFieldsMappings) obj;

        // Equality compares both the resolved mappings and the field descriptors, so it depends on
        // the current state of the referenced screen, not only on this object's own fields.
        return new EqualsBuilder().append(this.getMappings(), other.getMappings()).append(this.getFields(), other.getFields()).isEquals();
    }

    public int hashCode() {
        return new HashCodeBuilder().append(this.getFields()).toHashCode();
    }

    /**
     * returns a list of GXScreenRectangle instances which represent this screen
     * area
     * 
     * @return list of GXScreenRectangle instances
     */
    public List<GXScreenRectangle> getRectangles(GXRuntimeScreen screen) {
        List<GXScreenRectangle> list = new ArrayList<GXScreenRectangle>();
        // getMappings already drops null mappings, so this check only guards against a null coming
        // from the screen entity itself.
        for (GXAbstractFieldMapping mapping : getMappings()) {
            if( mapping == null )
            {
              GXLog.debug(this,"screen area is defined with by a \"null\" field mapping");
              continue;
            }
            // One area can yield several rectangles, because each mapping contributes all of its
            // own rectangles in order.
            list.addAll(mapping.getRectangles(screen));
        }
        return list;
    }

    public GXICloneable clone(boolean isDeep) {
        GXScreenAreaFieldsMappings area = new GXScreenAreaFieldsMappings();
        copyInto(area);
        return area;
    }

    /**
     * The field descriptors and the screen descriptor are copied to the target.
     */
    public void copyInto(Object target) {
      // A null field list is replaced with an empty one first so that getDescriptors can be called
      // below.
      if (m_fields == null) {
            m_fields = new GXEntityReferenceList<GXFieldEntity>(GXEntityRole.SCREEN_AREA_FIELD);
        }
        ((GXScreenAreaFieldsMappings) target).setFields(m_fields.getDescriptors());
        ((GXScreenAreaFieldsMappings) target).setScreen(m_screen);
    }

    /**
     * returns a list of all entities referred by this instance.
     *
     * @return list of GXIReference.
     */
    public List<? extends GXIReference> getReferred() {
        final List<GXIReference> refs = new ArrayList<GXIReference>();
        refs.addAll(m_fields.getReferences());
        return refs;
    }
    /**
     * Calls from other area types are ignored here, whatever the type of the given area.
     */
    public void transformPositions(GXIScreenArea area) {
      // do nothing - field area has no positions.
    }

}
