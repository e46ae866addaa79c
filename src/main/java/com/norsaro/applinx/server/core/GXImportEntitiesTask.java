/*
 * Imports entities from a GXZ file as a progress job on a fixed scale of 100000 work units.
 * beginProcess passes this task to the import handler as its progress listener.
 * onEvaluateProgressWork counts the entities and splits the scale among reading, each entity and
 * reference initialization. handleProgress then advances the bar once per imported entity and
 * aborts on cancel, so it relies on the per-entity weight that onEvaluateProgressWork sets first.
 * After a successful import the task sets the state to loaded, deletes superseded entities,
 * rebuilds references, runs synchronization tasks and initializes the map analyzer.
 */
package com.norsaro.applinx.server.core;

import com.norsaro.applinx.common.designtime.entity.GXOldAbstractScreenEntity;
import com.norsaro.applinx.common.designtime.entity.GXOldScreenEntity;
import com.norsaro.applinx.common.designtime.entity.GXOldScreenGroupEntity;
import com.norsaro.applinx.common.designtime.exceptions.GXDesignTimeException;
import com.norsaro.applinx.common.designtime.message.GXImportEntitiesResponse;
import com.norsaro.applinx.common.designtime.message.GXImportRequest;
import com.norsaro.applinx.common.designtime.model.GXIApplicationContext;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntityDescriptor;
import com.norsaro.core_tech.entities.element.Composer_Element;
import com.norsaro.core_tech.entities.element.Info_Element;
import com.norsaro.core_tech.entities.element.Root_Element;
import com.norsaro.core_tech.entities.element.Screens_Element;
import com.norsaro.util.GXLog;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Vector;

public class GXImportEntitiesTask extends GXProgressTask implements GXIProgressSupportListener
{

    /**
     * Work units added for each imported entity; stays 0 if no entities were counted.
     */
    private int m_singleWeight;
    private final GXImportRequest m_request;
    private GXImportEntitiesResponse m_response;
    private final GXAppl m_appl;
    /**
     * Accumulated with +=, so each call to onEvaluateProgressWork adds to the earlier total.
     */
    private int m_numberOfEntities = 0;
    private int m_numberOfImportedEntities = 0;
    /**
     * Units reserved for reference initialization, one tenth of the total; stays 0 when no
     * entities were counted.
     */
    private int m_referenceWeight;

    public GXImportEntitiesTask(Long progressBarId, GXImportRequest request, GXAppl appl)
    {
        super(progressBarId);
        m_request = request;
        m_appl = appl;
    }


    public String getJobName()
    {
        return "Importing Entities";
    }


    /**
     * No sub tasks are declared up front; progress goes through updateWork calls.
     */
    public List<GXSubTask> initializeSubTasks()
    {
        return null;
    }


    /**
     * Fixed scale that onEvaluateProgressWork divides; changing it changes every derived weight.
     */
    public int getTotalWork()
    {
        return 100000;
    }


    public void beginProcess() throws Exception
    {
        // The first stage is reported with no weight; the reading share is added once the entities
        // are counted.
        updateWork("Reading GXZ File", 0);
        m_appl.getStateManager().setApplicationState(GXIApplicationContext.GXState.IMPORTING);
        GXLog.info(this, "Importing entities from GXZ file to application " + m_appl.getName());
        GXImportEntitiesOutput importEntitiesResponse = null;
        try
        {
            importEntitiesResponse = GXImportHandler.instance().importEntities(m_request, m_appl, this);
            m_response = importEntitiesResponse.getResponse();
        }
        catch (GXProcessCanceledException ex)
        {
            GXLog.info(this, ex.getMessage());
            m_appl.getApplicationContext().reload(); // Reload the entities with their old data (without the imported entites data)
            return;
        }
        catch (Exception e)
        {
            // Any other failure also restores the old data, then propagates to the caller.
            m_appl.getApplicationContext().reload(); // Reload the entities with their old data (without the imported entites data)
            throw e;
        }
        GXLog.info(this, "Finished importing entities from GXZ file to application " + m_appl.getName());
        m_appl.getStateManager().setApplicationState(GXIApplicationContext.GXState.LOADED);
        // Superseded entities are removed only after the import has finished without error.
        deleteEntitesAfterImport(importEntitiesResponse.getEntitiesGuidsToDelete());
        GXInitializeReferencesSubTask initReferenceTask = new GXInitializeReferencesSubTask(m_appl.getApplicationContext(), m_appl.getServerContext().getReferenceLookup(), m_referenceWeight);
        // Adds the reference share to the bar before the reference sub task starts.
        updateWork(initReferenceTask.getName(), initReferenceTask.getWeight());
        initReferenceTask.start();
        if (importEntitiesResponse != null)
        {
            importEntitiesResponse.getSynchronizationTasksExecuter().execute();
        }
        m_appl.getAppResources().initMapAnalyzer();

    }


    /**
     * Resolves each GUID to its descriptor and deletes them all in one batch; an empty list gives
     * an empty batch.
     */
    private void deleteEntitesAfterImport(List<String> entitiesGuidsToDelete) throws GXDesignTimeException
    {
        List<GXIEntityDescriptor> entityDescriptors = new ArrayList<GXIEntityDescriptor>();
        for (String guid : entitiesGuidsToDelete)
        {
            entityDescriptors.add(m_appl.getApplicationContext().getEntityDescriptor(guid));
        }
        m_appl.getApplicationContext().deleteEntities(entityDescriptors);
    }

    public GXImportEntitiesResponse getResponse()
    {
        return m_response;
    }


    public void handleProgress(Object entity)
    {
        // The entity is counted before the cancel check, so the bar includes the entity being
        // processed when a cancel is detected.
        m_numberOfImportedEntities++;
        updateWork(MessageFormat.format("Imported {0} Entities of {1}", m_numberOfImportedEntities, m_numberOfEntities), m_singleWeight);
        if (isCanceled())
        {
            // The exception unwinds through the import handler to the cancel branch in
            // beginProcess.
            throw new GXProcessCanceledException("The Import process was canceled");
        }
    }


    /**
     * Expects an Object[] with the parsed root element in slot 0 and the secondary content, or
     * null, in slot 1.
     */
    public void onEvaluateProgressWork(Object data)
    {
        Root_Element rootElement = (Root_Element) ((Object[]) data)[0];
        GXImportExportSecondaryEntitiesFileContentAfterVersion6 entities2 = (GXImportExportSecondaryEntitiesFileContentAfterVersion6) ((Object[]) data)[1];

        Composer_Element composerElement = rootElement.getComposer();
        m_numberOfEntities += count(composerElement.getFolder_List());
        m_numberOfEntities += count(composerElement.getFieldsField_List());
        Screens_Element screensElement = composerElement.getScreens();
        if (screensElement != null)
        {
            Vector<GXOldScreenGroupEntity> safScreenGroups = new Vector<GXOldScreenGroupEntity>();
            Vector<GXOldScreenEntity> safScreens = new Vector<GXOldScreenEntity>();
            // Each screen goes into exactly one of the two vectors, so together they count every
            // screen once.
            for (int i = 0; i < screensElement.getScreenCount(); i++)
            {
                if (screensElement.getScreenAt(i).getInfo().getSubType() == Info_Element.ATT_SubType_SCREEN_GROUP)
                {
                    GXOldAbstractScreenEntity screen = new GXOldScreenGroupEntity(screensElement.getScreenAt(i));
                    safScreenGroups.add((GXOldScreenGroupEntity) screen);
                }
                else
                {
                    GXOldAbstractScreenEntity screen = new GXOldScreenEntity(screensElement.getScreenAt(i));
                    safScreens.add((GXOldScreenEntity) screen);
                }
            }
            m_numberOfEntities += count(safScreenGroups.elements());
            m_numberOfEntities += count(safScreens.elements());
        }
        m_numberOfEntities += count(composerElement.getPath_List());
        m_numberOfEntities += count(composerElement.getConnectionInfoSet_List());
        m_numberOfEntities += count(composerElement.getProcedureGroup_List());
        m_numberOfEntities += count(composerElement.getRPC_List());
        m_numberOfEntities += count(composerElement.getBusinessEntity_List());
        m_numberOfEntities += count(composerElement.getService_List());
        m_numberOfEntities += count(composerElement.getProcedure_List());
        m_numberOfEntities += count(composerElement.getHostTable_List());
        m_numberOfEntities += count(composerElement.getNamespace_List());
        m_numberOfEntities += count(composerElement.getDataBase_List());
        // Secondary content is optional; when it is absent it adds nothing.
        m_numberOfEntities += (entities2 == null ? 0 : entities2.getSecondaryEntities().size());

        // With nothing to import, the whole scale is reported at once and no per-entity or
        // reference weight is set.
        if (m_numberOfEntities == 0)
        {
            updateWork(MessageFormat.format("Imported 0 Entities of 0", m_numberOfImportedEntities, m_numberOfEntities), getTotalWork());
            return;
        }

        // Example with 300 entities: reading share 20000, left 80000, reference 10000, left 70000,
        // and the remainder 70000 % 300 = 100 raises the reading share to 20100. Each entity then
        // gets 69900 / 300 = 233, and 20100 + 69900 + 10000 = 100000.
        int sizeForImport = getTotalWork() / 5;
        int workLeft = getTotalWork() - sizeForImport;
        m_referenceWeight = getTotalWork() / 10;
        workLeft -= m_referenceWeight;
        // The remainder moves to the first report so that the equal per-entity weights add up
        // exactly. With more than 70000 entities the whole 70000 is the remainder, and each entity
        // adds 0.
        int spareWeight = workLeft % m_numberOfEntities;
        // keep the spare weight with the first sub task
        sizeForImport += spareWeight;
        workLeft -= spareWeight;
        updateWork(MessageFormat.format("Imported {0} Entities of {1}", m_numberOfImportedEntities, m_numberOfEntities), sizeForImport);
        m_singleWeight = workLeft / m_numberOfEntities;
    }


    /**
     * Counts by draining the enumeration, which leaves it used up.
     */
    @SuppressWarnings("rawtypes" )
    private int count(Enumeration list)
    {
        int listSize = 0;
        while (list.hasMoreElements())
        {
            list.nextElement();
            listSize++;
        }
        return listSize;
    }
}
