/*
 * Serializable container for transformation entities and per-screen region lists, both kept in
 * insertion order and searched linearly. An entity matches a lookup if it has the same GUID, or
 * the same type, name and parent index, and the first match wins. Region lists are matched by GUID
 * alone.
 */
package com.norsaro.applinx.server.core;

import com.norsaro.applinx.common.designtime.entity.GXEntity;
import com.norsaro.core_tech.entities.element.Core_Element;

import java.io.Serializable;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

class GXImportExportSecondaryEntitiesFileContent implements Serializable
{

    private static final long serialVersionUID = 1L;
    List<GXEntity> m_trasformations = new LinkedList<GXEntity>();
    List<GXImportExportScreenRegions> m_screenRegions = new LinkedList<GXImportExportScreenRegions>();
    
    void add(GXEntity entity)
    {
        m_trasformations.add(entity);
    }

    /**
     * Wraps the GUID in a probe element with only the GUID set, so both lookups share one matching
     * loop.
     */
    GXEntity get(String guid)
    {
        Core_Element dummyCore = new Core_Element();
        dummyCore.setGuid(guid);
        return get(dummyCore);
    }

    GXEntity get(Core_Element entityCore)
    {
        GXEntity reply = null;
        Iterator<GXEntity> entitiesIterator = m_trasformations.iterator();
        // Stops at the first match, so later entities that would also match are never returned.
        while (reply == null && entitiesIterator.hasNext())
        {
            GXEntity currEntity = entitiesIterator.next();
            if (currEntity.getGuid().equals(entityCore.getGuid()) ||
                    ((currEntity.getType() == entityCore.getType() &&
                    currEntity.getName().equals(entityCore.getName()) &&
                    currEntity.getParentIndex() == entityCore.getParentIndex())))
            {
                reply = currEntity;
            }
        }
        return reply;
    }

    void add(GXImportExportScreenRegions screenRegions)
    {
        m_screenRegions.add(screenRegions);
    }

    /**
     * Returns the first region list whose GUID equals the given one, or null if none does.
     */
    GXImportExportScreenRegions getScreenRegions(String screenGuid)
    {
        GXImportExportScreenRegions reply = null;
        Iterator<GXImportExportScreenRegions> regionsIterator = m_screenRegions.iterator();
        while (reply == null && regionsIterator.hasNext())
        {
            GXImportExportScreenRegions regions = regionsIterator.next();
            if (regions.Guid.equals(screenGuid))
            {
                reply = regions;
            }
        }
        return reply;
    }
}
