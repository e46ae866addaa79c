/*
 * Serializable content for secondary entities and extended screen data. Entities are kept in a
 * list and searched linearly; a lookup matches by GUID, or by type, name and parent index, and
 * returns the first match. Screen data is kept in a map keyed by screen GUID, so a later value for
 * the same GUID replaces the earlier one. GXImportEntitiesTask adds the size of the entity list to
 * its progress total.
 */
package com.norsaro.applinx.server.core;

import com.norsaro.applinx.common.designtime.entity.GXEntity;
import com.norsaro.applinx.common.designtime.model.entity.screen.GXScreenExtendedData;
import com.norsaro.core_tech.entities.element.Core_Element;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * @exclude
 */
public class GXImportExportSecondaryEntitiesFileContentAfterVersion6 implements Serializable
{

    private static final long serialVersionUID = 1L;
    private List<GXEntity> m_secondaryEntities = new LinkedList<GXEntity>();
    private Map<String, GXScreenExtendedData> m_screenExtendedData = new HashMap<String, GXScreenExtendedData>();

    public void add(GXEntity entity)
    {
        m_secondaryEntities.add(entity);
    }

    public GXEntity get(String guid)
    {
        // Only the GUID is set on the probe, so the GUID-only lookup shares the matching loop
        // below.
        Core_Element dummyCore = new Core_Element();
        dummyCore.setGuid(guid);
        return get(dummyCore);
    }

    public GXEntity get(Core_Element entityCore)
    {
        GXEntity reply = null;
        Iterator<GXEntity> entitiesIterator = m_secondaryEntities.iterator();
        while (reply == null && entitiesIterator.hasNext())
        {
            GXEntity currEntity = entitiesIterator.next();
            // Either test is enough, and the loop stops at the first entity that passes.
            if (currEntity.getGuid().equals(entityCore.getGuid()) ||
                    ((currEntity.getType() == entityCore.getType() && currEntity.getName().equals(entityCore.getName()) && currEntity.getParentIndex() == entityCore.getParentIndex())))
            {
                reply = currEntity;
            }
        }
        return reply;
    }

    public void addScreenExtendedData(String screenGuid, GXScreenExtendedData screenRegions)
    {
        m_screenExtendedData.put(screenGuid, screenRegions);
    }

    public GXScreenExtendedData getScreenRegions(String screenGuid)
    {
        // Returns null when no data was stored for that GUID.
        return m_screenExtendedData.get(screenGuid);
    }

    public List<GXEntity> getSecondaryEntities()
    {
        // Returns the stored list itself, so changes made by the caller change this content.
        return m_secondaryEntities;
    }

    public Map<String, GXScreenExtendedData> getAllScreenExtendedData()
    {
        return m_screenExtendedData;
    }
    
    /**
     * Stores the caller's map itself, replacing all earlier screen data.
     */
    public void setAllScreenExtendedData(Map<String, GXScreenExtendedData> screenExtendedData)
    {
        m_screenExtendedData = screenExtendedData;
    }
    
    /**
     * Stores the caller's list itself, replacing all earlier entities.
     */
    public void setEntities(List<GXEntity> secondaryEntities)
    {
        m_secondaryEntities = secondaryEntities;
    }
}
