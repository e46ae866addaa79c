/*
 * Holds the extra data kept with a screen. It is serialized through XStream under the alias
 * ScreenExtendedData, and each field has its own alias: regions, application-map steps, dynamic
 * field mappings, a screen group pattern, and the type and name of a screen map. The collection
 * getters and the group pattern getter create an empty value the first time they find the field
 * null, so callers can add to what they get back. isEmpty reads the fields directly, so it never
 * triggers that creation.
 */
package com.norsaro.applinx.common.designtime.model.entity.screen;

import com.norsaro.applinx.common.designtime.entity.transform.region.GXScreenRegion;
import com.norsaro.applinx.common.designtime.message.GXImportScreenMapRequest;
import com.norsaro.applinx.common.designtime.model.entity.map.GXAppMapStep;
import com.norsaro.applinx.common.designtime.model.entity.screengroup.GXScreenGroupPattern;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

@XStreamAlias("ScreenExtendedData")
public class GXScreenExtendedData implements Serializable {
    private static final long serialVersionUID = 1L;

    @XStreamAlias("regions")
    private List<GXScreenRegion> m_regions = null;

    @XStreamAlias("steps")
    private Set<GXAppMapStep> m_steps = null;

    @XStreamAlias("dynamicFieldMappings")
    private List<GXFieldMappingDynamic> m_dynamicFieldMappings;

    @XStreamAlias("screenGroupPattern")
    private GXScreenGroupPattern m_screenGroupPattern;

    @XStreamAlias("screenMapType")
    private GXImportScreenMapRequest.GXScreenMapType m_screenMapType;

    @XStreamAlias("screenMapName")
    private String m_screenMapName;

    public GXScreenExtendedData() {
    }

    /**
     * Stores the given objects as they are, without copying, so later changes made by the caller
     * show through here. Null arguments are accepted; the getters replace a null field with an
     * empty value when they are first called.
     */
    public GXScreenExtendedData(List<GXScreenRegion> regions, Set<GXAppMapStep> steps, List<GXFieldMappingDynamic> dynamicFieldMappings, GXScreenGroupPattern screenGroupPattern, GXImportScreenMapRequest.GXScreenMapType mapType, String mapName) {
        this.m_regions = regions;
        this.m_steps = steps;
        this.m_dynamicFieldMappings = dynamicFieldMappings;
        this.m_screenGroupPattern = screenGroupPattern;
        this.m_screenMapName = mapName;
        m_screenMapType = mapType;
    }

    public List<GXFieldMappingDynamic> getDynamicFieldMappings() {
        // A null list, for example one left null by deserialization or by the no-arg constructor,
        // becomes an empty LinkedList stored in the field, so entries added to the returned list
        // are kept.
        if (m_dynamicFieldMappings == null) {
            m_dynamicFieldMappings = new LinkedList<GXFieldMappingDynamic>();
        }

        return m_dynamicFieldMappings;
    }

    public void setDynamicFieldMappings(List<GXFieldMappingDynamic> dynamicFieldMappings) {
        this.m_dynamicFieldMappings = dynamicFieldMappings;
    }

    public List<GXScreenRegion> getRegions() {
        if (m_regions == null) {
            m_regions = new LinkedList<GXScreenRegion>();
        }

        return m_regions;
    }

    public void setRegions(List<GXScreenRegion> regions) {
        this.m_regions = regions;
    }

    /**
     * Steps use a HashSet, so a step equal to one already present is not stored twice.
     */
    public Set<GXAppMapStep> getSteps() {
        if (m_steps == null) {
            m_steps = new HashSet<GXAppMapStep>();
        }

        return m_steps;
    }

    public void setSteps(Set<GXAppMapStep> steps) {
        this.m_steps = steps;
    }

    /**
     * Counts null and empty collections alike, requires a null map name and group pattern, and
     * ignores the map type. Calling getScreenGroupPattern once creates a pattern, so isEmpty
     * returns false from then on.
     */
    public boolean isEmpty() {
        return (m_regions == null || m_regions.isEmpty()) && (m_steps == null || m_steps.isEmpty()) && (m_dynamicFieldMappings == null || m_dynamicFieldMappings.isEmpty()) && (m_screenMapName == null) && (m_screenGroupPattern == null);
    }

    /**
     * Goes through getSteps so a null set is created first; adding a duplicate step leaves the set
     * unchanged.
     */
    public void addStep(GXAppMapStep newStep) {
        getSteps().add(newStep);
    }

    public GXScreenGroupPattern getScreenGroupPattern() {
        if (m_screenGroupPattern == null) {
            m_screenGroupPattern = new GXScreenGroupPattern();
        }
        return m_screenGroupPattern;
    }

    public void setScreenGroupPattern(GXScreenGroupPattern screenGroupPattern) {
        this.m_screenGroupPattern = screenGroupPattern;
    }

    public void setScreenMapType(GXImportScreenMapRequest.GXScreenMapType screenMapType) {
        this.m_screenMapType = screenMapType;
    }

    public GXImportScreenMapRequest.GXScreenMapType getScreenMapType() {
        return m_screenMapType;
    }

    public void setScreenMapName(String screenMapName) {
        this.m_screenMapName = screenMapName;
    }

    public String getScreenMapName() {
        return m_screenMapName;
    }

}
