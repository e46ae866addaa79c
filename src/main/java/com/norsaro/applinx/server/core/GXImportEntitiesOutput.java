/*
 * Holder for the results of an entity import: the response for the caller, the GUIDs of entities
 * to delete once the import succeeds, and the executer for follow-up synchronization tasks.
 * GXImportEntitiesTask reads all three after the import handler returns.
 */
package com.norsaro.applinx.server.core;

import com.norsaro.applinx.common.designtime.message.GXImportEntitiesResponse;

import java.util.List;

/**
 * Wrapper of entity import results
 */

public class GXImportEntitiesOutput
{
    
    private final GXImportEntitiesResponse m_response;
    private final List<String> m_entitiesGuidsToDelete;
    private final GXISynchronizationTasksExecuter m_synchronizationTasksExecuter;
    
    public GXImportEntitiesOutput(GXImportEntitiesResponse res, List<String> entitesGuidsToDelete, GXISynchronizationTasksExecuter executer)
    {
        m_response = res;
        m_entitiesGuidsToDelete = entitesGuidsToDelete;
        m_synchronizationTasksExecuter = executer;
    }
    
    public GXImportEntitiesResponse getResponse()
    {
        return m_response;
    }
    
    /**
     * Returns the list passed in, not a copy; GXImportEntitiesTask iterates it after import, so it
     * must not be null on that path.
     */
    public List<String> getEntitiesGuidsToDelete()
    {
        return m_entitiesGuidsToDelete;
    }
    
    public GXISynchronizationTasksExecuter getSynchronizationTasksExecuter()
    {
        return m_synchronizationTasksExecuter;
    }
    
}
