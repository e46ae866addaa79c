package com.norsaro.applinx.common.designtime.entity;

import com.norsaro.applinx.common.designtime.entity.transform.region.GXScreenRegion;
import com.norsaro.applinx.common.designtime.message.GXImportScreenMapRequest;
import com.norsaro.applinx.common.designtime.model.entity.bridge.GXScreenBridge;
import com.norsaro.applinx.common.designtime.model.entity.map.GXAppMapStep;
import com.norsaro.applinx.common.designtime.model.entity.screen.GXAbstractFieldMapping;
import com.norsaro.applinx.common.designtime.model.entity.screen.GXFieldMappingDynamic;
import com.norsaro.applinx.common.designtime.model.entity.screengroup.GXScreenGroupPattern;
import com.norsaro.core_tech.entities.GXIMainLogicElement;
import com.norsaro.core_tech.entities.element.Identifiers_Element;
import com.norsaro.core_tech.entities.element.Info_Element;
import com.norsaro.core_tech.entities.element.Mappings_Element;
import com.norsaro.core_tech.entities.element.Screen_Element;
import com.norsaro.util.GXICloneable;
import com.norsaro.util.filter.GXCollections;

import java.io.Serializable;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

/**
 * Abstract screen element: access to the Screen_Element, regions with a snapshot iterator, and clone/copy support.
 */
public abstract class GXOldAbstractScreenEntity extends GXEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Factory method for creating appropriate (screen/group) model object.
     * 
     * @param screenElement
     *            - core element
     * @return appropriate model object
     */
    public static GXOldAbstractScreenEntity newInstance(Screen_Element screenElement) {
        // Group elements get the group model; everything else falls back to a plain screen entity.
        if (GXOldScreenGroupEntity.isGroup(screenElement)) {
            return new GXOldScreenGroupEntity(screenElement);
        }

        return new GXOldScreenEntity(screenElement);
    }

    private Screen_Element m_screen; // NOSONAR

    private List<GXScreenRegion> m_regions = new LinkedList<GXScreenRegion>();

    private List<GXFieldMappingDynamic> m_dynamicFieldMappings = new LinkedList<GXFieldMappingDynamic>();

    private GXImportScreenMapRequest.GXScreenMapType m_screenMapType;

    private String m_screenMapName;

    /**
     * Constructor
     */
    public GXOldAbstractScreenEntity() {
    }

    /**
     * Constructor
     * 
     * @param screen
     *            - core element model
     */
    public GXOldAbstractScreenEntity(Screen_Element screen) {
        m_screen = screen;
        // Makes the descriptor the same Info_Element instance as the screen's, so info edits
        // through either object stay in sync.
        setInfo(screen.getInfo());
    }

    /**
     * Find core object
     * 
     * @param screen
     *            - core element model
     * @return core part of the element or null
     */
    public static Screen_Element asElement(GXIMainLogicElement screen) {
        if (screen instanceof Screen_Element) {
            return (Screen_Element) screen;
        }

        if (screen instanceof GXOldAbstractScreenEntity) {
            return ((GXOldAbstractScreenEntity) screen).getScreen();
        }

        return null;
    }

    /**
     * Number of regions in screen
     * 
     * @return regions count
     */
    public int getRegionsCount() {
        // Regions may be null after setRegions(null); count that as zero.
        if (m_regions == null) {
            return 0;
        }

        return m_regions.size();
    }

    /**
     * Get region at specific index, in index doesn't exist then exception.
     * 
     * @see GXOldAbstractScreenEntity#removeRegionAt(int)
     * 
     * @param index
     *            region index.
     * @return region.
     */
    public GXScreenRegion getRegionAt(int index) {
        // Unlike removeRegionAt, an out-of-range index throws IndexOutOfBoundsException here.
        return m_regions.get(index);
    }

    /**
     * Remove region at specific index, in index doesn't exist then do nothing
     * 
     * @see GXOldAbstractScreenEntity#getRegionAt(int)
     * @param index
     *            region index.
     * @return the removed region or null
     */
    public GXScreenRegion removeRegionAt(int index) {
        if ((index < 0) || (index >= m_regions.size())) {
            return null;
        }

        return m_regions.remove(index);
    }

    /**
     * Get all regions inside the screen as a list
     * <p>
     * <b>Note: </b> if the regions are null, a new empty list is created.
     * <p>
     * <b>Important:</b> to iterate over the regions while changing them, use getRegionsIterator.
     * 
     * @return list of regions
     */
    public List<GXScreenRegion> getRegions() {
        if (m_regions == null) {
            m_regions = new LinkedList<GXScreenRegion>();
        }

        return m_regions;
    }

    /**
     * <b>Note: </b> iterates over a shallow copy of the regions list, so the regions can be changed while iterating.
     * The elements themselves are not cloned.
     * 
     * @see GXOldAbstractScreenEntity#getRegions()
     * @return new iterator to iterate over the regions (snapshot)
     */
    public Iterator<GXScreenRegion> getRegionsIterator() {
        // Copies the list so callers can add or remove regions while iterating without a
        // ConcurrentModificationException; the region objects themselves are shared.
        return new LinkedList<GXScreenRegion>(getRegions()).iterator();
    }

    /**
     * Set regions as a list
     * 
     * @param regions
     *            new list or null
     */
    public void setRegions(List<GXScreenRegion> regions) {
        m_regions = regions;
    }

    /**
     * 
     * @return return m_screen
     */
    public Screen_Element getScreen() {
        return m_screen;
    }

    /**
     * 
     * @param screen
     *            new screen element
     */
    public void setScreen(Screen_Element screen) {
        m_screen = screen;
        if (m_screen != null) {
            // Calls the base setInfo directly; the override would write the same info back into
            // m_screen, which is redundant here.
            super.setInfo(m_screen.getInfo());
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.norsaro.applinx.common.designtime.entity.GXEntity#setInfo(com
     * .norsaro.core_tech.entities.element.Info_Element)
     */
    @Override
    public void setInfo(Info_Element info) {
        super.setInfo(info);
        if (m_screen != null) {
            // Keeps the screen element and the descriptor on the same Info_Element instance.
            m_screen.setInfo(info);
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.norsaro.applinx.common.designtime.entity.GXEntity#getInfo()
     */
    @Override
    public Info_Element getInfo() {
        Info_Element reply = super.getInfo();
        // Resynchronizes when the screen's info object was replaced directly on the element, so
        // callers always see the screen's current info.
        if (m_screen != null && m_screen.getInfo() != reply) {
            setInfo(m_screen.getInfo());
            reply = super.getInfo();
        }
        return reply;
    }

    /**
     * @see GXEntity#copyInto(Object)
     */
    @Override
    public void copyInto(Object target) {
        super.copyInto(target);

        // The base copy has already run, so a non-screen target still receives the descriptor copy
        // and only the screen-specific fields are skipped.
        if (!(target instanceof GXOldAbstractScreenEntity)) {
            return;
        }

        GXOldAbstractScreenEntity targetScreen = (GXOldAbstractScreenEntity) target;
        targetScreen.setRegions(m_regions != null ? deepCloneCollection(m_regions, new LinkedList<GXScreenRegion>()) : null);
        // The screen clone is set after the regions, and setScreen replaces the target's
        // descriptor with the cloned screen's info instance, overriding the info copied by the
        // base call.
        targetScreen.setScreen(m_screen != null ? getScreen().clone(true) : null);
        targetScreen.setDynamicFieldMappings(m_dynamicFieldMappings != null ? deepCloneCollection(m_dynamicFieldMappings, new LinkedList<GXFieldMappingDynamic>()) : null);
        targetScreen.setScreenMapName(m_screenMapName);
        targetScreen.setScreenMapType(m_screenMapType);

    }

    /**
     * Clone a collection
     * 
     * @param items
     *            to clone
     * @param newCol
     *            new collection to add the cloned items.
     * @return clone of the collection
     */
    private <T extends GXICloneable, C extends Collection<T>> C deepCloneCollection(Collection<T> items, C newCol) {
        for (T t : items) {
            // Unchecked cast; each item's clone(true) must return the same type T, or a later read
            // from the collection throws ClassCastException.
            newCol.add((T) t.clone(true));
        }

        return newCol;

    }

    /*
     * (non-Javadoc)
     * 
     * @see com.norsaro.util.GXICloneable#clone(boolean)
     */
    @Override
    public abstract GXICloneable clone(boolean isDeep);

    /**
     * Get list of steps that are belong to this abstract screen.
     * 
     * @return list of app map steps.
     */
    public abstract Set<GXAppMapStep> getSteps();

    /**
     * Get pattern model of this abstract screen.
     * 
     * @return screen group pattern.
     */
    public abstract GXScreenGroupPattern getSscreenGroupPattern();

    /**
     * Get identifiers of screen.
     * 
     * @return identifiers.
     */
    public Identifiers_Element getIdentifiers() {
        return m_screen == null ? null : m_screen.getIdentifiers();// NOSONAR
    }

    /**
     * Get identifiers count.
     * 
     * @return count.
     */
    public int getIdentifierCount() {
        Identifiers_Element ids = getIdentifiers();
        return ids == null ? 0 : ids.getIdentifierCount();
    }

    /**
     * Set identifiers into screen.
     * 
     * @param identifiers
     *            - identifiers to set.
     */
    public void setIdentifiers(Identifiers_Element identifiers) {
        if (m_screen != null) {
            m_screen.setIdentifiers(identifiers);
        }
    }

    /**
     * Get dynamic field mappings.
     * 
     * @return field mappings
     */
    public List<GXFieldMappingDynamic> getDynamicFieldMappings() {
        return m_dynamicFieldMappings;
    }

    /**
     * @param fieldMapping
     *            dynamic field mappings to set
     */
    public void setDynamicFieldMappings(List<GXFieldMappingDynamic> fieldMapping) {
        m_dynamicFieldMappings = fieldMapping;
    }

    /**
     * Get mappings inside the screen
     * 
     * @return mappings
     */
    public Mappings_Element getStaticMappings() {
        return m_screen == null ? null : m_screen.getMappings();
    }

    /**
     * Get mappings inside the screen
     * 
     * @return mappings
     */
    public Mappings_Element getMappings() {
        return m_screen == null ? null : m_screen.getMappings();
    }

    /**
     * Get all attached mappings (dynamic in addition to all screen mappings).
     * 
     * @param bridge
     *            - used to build model objects.
     * @return attached mappings.
     */
    public List<GXAbstractFieldMapping> getAllMappings(GXScreenBridge<?, ?> bridge) {
        // Dynamic mappings come first in the result, then the static ones built by the bridge; the
        // list is new on every call.
        List<GXAbstractFieldMapping> allMaps = GXCollections.upcastCollection(getDynamicFieldMappings(), new LinkedList<GXAbstractFieldMapping>(), GXAbstractFieldMapping.class);

        GXCollections.upcastCollection(bridge.buildMappings(getStaticMappings()), allMaps, GXAbstractFieldMapping.class);

        return allMaps;
    }

    /**
     * mappings count of the screen.
     * 
     * @return count of mappings
     */
    public int getStaticMappingCount() {
        Mappings_Element maps = getStaticMappings();
        return maps == null ? 0 : maps.getMappingCount();
    }

    /**
     * Set new mappings for this screen.
     * 
     * @param mappings
     *            to set
     */
    public void setStaticMappings(Mappings_Element mappings) {
        if (m_screen != null) {
            m_screen.setMappings(mappings);
        }
    }

    /**
     * Set new mappings for this screen.
     * 
     * @param mappings
     *            to set
     */
    public void setMappings(Mappings_Element mappings) {
        if (m_screen != null) {
            m_screen.setMappings(mappings);
        }
    }

    /**
     * Get version of this element.
     * 
     * @return version.
     */
    @Override
    public long getVersion() {
        // Unlike the other screen accessors this has no null check and throws NullPointerException
        // when no screen element is set.
        return m_screen.getVersion();
    }

    public GXAbstractFieldMapping getMappingByFieldGuid(String mappingGuid, GXScreenBridge<?, ?> bridge) {
        for (GXAbstractFieldMapping mapping : getAllMappings(bridge)) {
            // Throws NullPointerException if mappingGuid is null; returns the first mapping in
            // dynamic-then-static order.
            if (mappingGuid.equals(mapping.getField().getGuid())) {
                return mapping;
            }
        }

        return null;
    }

    public void setScreenMapType(GXImportScreenMapRequest.GXScreenMapType screenMapType) {
        m_screenMapType = screenMapType;
    }

    public GXImportScreenMapRequest.GXScreenMapType getScreenMapType() {
        return m_screenMapType;
    }

    public void setScreenMapName(String screenMapName) {
        m_screenMapName = screenMapName;
    }

    public String getScreenMapName() {
        return m_screenMapName;
    }
}
