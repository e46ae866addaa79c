package com.norsaro.applinx.common.designtime.model.entity.screen;

import com.norsaro.applinx.common.designtime.message.GXImportScreenMapRequest;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * The Application Screen descriptor configuration</br>
 * This configuration is defined by the Map Importer when creating an Application Screen from a Screen Map resource.</br>
 * It is swithed off by default, and configured only when an Applicaiotn Screen is created from a Map. Later it can be managed by the user.
 */

public class GXIdentificationConfiguration implements Serializable
{
    private static final long serialVersionUID = 1L;
    /**
     * Both flags default to false, so a configuration counts as automatic only after the map
     * importer sets it.
     */
    private boolean m_isAutomatic = false;
    private boolean m_isIgnoreWindow = false;
    /**
     * map type.
     * m_mapType and m_mapName are used to identify the map of the application screen
     * Notes: they refer to the identifier type as it is was when we import map
     */
    private GXImportScreenMapRequest.GXScreenMapType m_mapType;
    /**
     * map name.Identification name in Trace or VT.
     * m_mapType and m_mapName are used to identify the map of the application screen
     * Notes: they refer to the identifier type as it is was when we import map
     */
    private String m_mapName;


    /**
     * Returns the flag that signs that entity created automatically
     * @return the flag that signs that entity created automatically
     */
    public boolean isAutomatic()
    {
        return m_isAutomatic;
    }

    /**
     * Sets the flag that signs that entity created automatically
     * @param isAutomatic
     *            the flag that signs that entity created automatically
     */
    public void setIsAutomatic(boolean isAutomatic)
    {
        this.m_isAutomatic = isAutomatic;
    }

    /**
     * Returns status of "window" attribute of map section
     * @return the status of "window" attribute of map section
     */
    public boolean isIgnoreWindow()
    {
        return m_isIgnoreWindow;
    }

    /**
     * Sets of "window" attribute of map section
     * @param isIgnoreWindow status of "window" attribute  of map section
     */
    public void setIgnoreWindow(boolean isIgnoreWindow)
    {
        this.m_isIgnoreWindow = isIgnoreWindow;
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

        if (!(obj instanceof GXIdentificationConfiguration)) {
            return false;
        }

        GXIdentificationConfiguration other = (GXIdentificationConfiguration)obj;

        // Map type and map name take no part in equality; two configurations from different maps
        // compare equal when the flags agree.
        return new EqualsBuilder()
            .append(isAutomatic(), other.isAutomatic())
            .append(isIgnoreWindow(), other.isIgnoreWindow())
            .isEquals();
    }

    @Override
    public int hashCode()
    {
        return new HashCodeBuilder()
            .append(isAutomatic())
            .append(isIgnoreWindow())
            .toHashCode();
    }

    public void setMapType(GXImportScreenMapRequest.GXScreenMapType mapType)
    {
        m_mapType = mapType;
    }

    public GXImportScreenMapRequest.GXScreenMapType getMapType()
    {
        return m_mapType;
    }

    public void setMapName(String mapName)
    {
        m_mapName = mapName;
    }

    public String getMapName()
    {
        return m_mapName;
    }
}
