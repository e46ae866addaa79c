/*
 * Builds a fixed business entity with eight attributes in memory and writes it to the database,
 * replacing any copy already stored under the same GUID. The entity gets the next free
 * general-entity id, parent index 0 and the root folder's GUID as its parent. Writing goes through
 * inherited helpers in a set order: the old copy is deleted, then the general row, the business
 * entity row and each attribute with its position are inserted.
 */
package com.norsaro.applinx.server.core.dbmanager.synchronize;

import com.norsaro.applinx.server.core.GXApplDbConn;
import com.norsaro.applinx.server.core.dbmanager.GXDBManagerException;
import com.norsaro.applinx.server.core.dbmanager.GXGeneralEntityDBManager;
import com.norsaro.core_tech.entities.element.Attribute_Element;
import com.norsaro.core_tech.entities.element.BusinessEntity_Element;
import com.norsaro.core_tech.entities.element.Core_Element;
import com.norsaro.core_tech.entities.element.Info_Element;
import com.norsaro.util.GXLog;

/**
 * This class is responsible for initialize and insert the PPM predefined
 * business entity inside the database. An existing PPM predefined element is
 * deleted before the insert.
 */
public class GXPPMPredefinedStructureInsert extends GXPredefinedStructureSyncTask implements GXISynchronizationTask
{
	/**
	 * Returns a fixed message on success. The GUID literal appears in the entity, in every
	 * attribute, in the existence check and in insertBusinessEntityData, and all occurrences must
	 * match for the delete and the inserts to refer to one entity.
	 */
	@Override
	public String execute(GXApplDbConn conn) throws GXDBManagerException
	{
		/* PPM Predefined Business Entity */
		BusinessEntity_Element ppmPredefined = new BusinessEntity_Element();
		ppmPredefined.setName("PPMPredefined-572F7E7D-3E45-FA8B-F55A-C0920AFBC0D2");
		ppmPredefined.setGuid("572F7E7D-3E45-FA8B-F55A-C0920AFBC0D2");
		// The id is read from the general entity table before the old copy is deleted further
		// down.
		ppmPredefined.setId(GXGeneralEntityDBManager.getCurrentLastIndex(conn) + 1);
		ppmPredefined.setVersion(1L);
		ppmPredefined.setVisibility(Core_Element.ATT_Visibility_PRIVATE);
		ppmPredefined.setParentIndex(0);
		ppmPredefined.setParentGuid(getRootFolderGuid(conn));
		ppmPredefined.setDescription("The basic predefined attributes exported to PPM");

		/* PPM Predefined Business Entity Business Core Attributes */
		Attribute_Element activityProcessor = new Attribute_Element();
		// Attributes are added in the order that the position arguments 0 to 7 below follow.
		activityProcessor.setName("PROCESSOR_ID");
		activityProcessor.setGuid("7A21ABBD-A9F2-7812-5697-F245576569C3");
		activityProcessor.setType(1);
		activityProcessor.setDescription("Name or identifier of the user, who executed this process step.");
		activityProcessor.setBusinessEntityGuid("572F7E7D-3E45-FA8B-F55A-C0920AFBC0D2");
		ppmPredefined.addBusinessCoreAttributesAttribute(activityProcessor);

		Attribute_Element stepName = new Attribute_Element();
		stepName.setName("STEP_TYPE");
		stepName.setGuid("43E34980-20E3-27CA-06F5-8DD6238EF327");
		stepName.setType(1);
		stepName.setDescription("The name of the process step.");
		stepName.setBusinessEntityGuid("572F7E7D-3E45-FA8B-F55A-C0920AFBC0D2");
		ppmPredefined.addBusinessCoreAttributesAttribute(stepName);

		Attribute_Element displayName = new Attribute_Element();
		displayName.setName("STEP_TYPE_DESC");
		displayName.setGuid("BAF42ED8-77C4-41B6-FD76-0C36CA1A98AB");
		displayName.setType(1);
		displayName.setDescription("The name displayed for this process step.");
		displayName.setBusinessEntityGuid("572F7E7D-3E45-FA8B-F55A-C0920AFBC0D2");
		ppmPredefined.addBusinessCoreAttributesAttribute(displayName);

		Attribute_Element processId = new Attribute_Element();
		processId.setName("PROCESS_ID");
		processId.setGuid("3D1C0333-68FB-B4B7-302F-5BCDA892343E");
		processId.setType(1);
		processId.setDescription("The unique ID of the process to which this process step belongs.");
		processId.setBusinessEntityGuid("572F7E7D-3E45-FA8B-F55A-C0920AFBC0D2");
		ppmPredefined.addBusinessCoreAttributesAttribute(processId);

		Attribute_Element processStepId = new Attribute_Element();
		processStepId.setName("STEP_ID");
		processStepId.setGuid("B45EB402-AEB9-0FB7-E652-1E42F50FF6D8");
		processStepId.setType(1);
		processStepId.setDescription("The unique ID of the process step.");
		processStepId.setBusinessEntityGuid("572F7E7D-3E45-FA8B-F55A-C0920AFBC0D2");
		ppmPredefined.addBusinessCoreAttributesAttribute(processStepId);

		Attribute_Element previousStepId = new Attribute_Element();
		previousStepId.setName("PREVIOUS_STEP_ID");
		previousStepId.setGuid("E5451C48-D689-D603-FF6E-EC30EDC59F53");
		previousStepId.setType(1);
		previousStepId.setDescription("Refers to the previous step's ID when the ID of the current process is not available.");
		previousStepId.setBusinessEntityGuid("572F7E7D-3E45-FA8B-F55A-C0920AFBC0D2");
		ppmPredefined.addBusinessCoreAttributesAttribute(previousStepId);

		Attribute_Element stepStartTime = new Attribute_Element();
		stepStartTime.setName("START_TIME");
		stepStartTime.setGuid("18931AA6-0500-266A-38A5-2B772A5CF70C");
		stepStartTime.setType(10);
		stepStartTime.setDescription("The time this step started.");
		stepStartTime.setBusinessEntityGuid("572F7E7D-3E45-FA8B-F55A-C0920AFBC0D2");
		ppmPredefined.addBusinessCoreAttributesAttribute(stepStartTime);

		Attribute_Element stepEndTime = new Attribute_Element();
		stepEndTime.setName("END_TIME");
		stepEndTime.setGuid("F54BA476-3D7A-23F3-4FC3-70526FB9C10A");
		stepEndTime.setType(10);
		stepEndTime.setDescription("The time this step ended.");
		stepEndTime.setBusinessEntityGuid("572F7E7D-3E45-FA8B-F55A-C0920AFBC0D2");
		ppmPredefined.addBusinessCoreAttributesAttribute(stepEndTime);

		// Deleting first lets the task run again without leaving two stored copies under this
		// GUID.
		try
		{
			// in turn, if the PPM predefined element exists, it'll be deleted
			deletePPMPredefinedIfExists(conn, ppmPredefined);
			// Root folder index 0 and isCopy false are passed to the general-data insert.
			insertGeneralData(conn, 0, ppmPredefined.getInfo(), false);
			insertBusinessEntityData(conn);
			// The third argument is the attribute's position, 0 to 7, matching the order in which
			// the attributes were added to the entity.
			insertBusinessEntityAttribute(conn, activityProcessor, 0, ppmPredefined, "572F7E7D-3E45-FA8B-F55A-C0920AFBC0D2");
			insertBusinessEntityAttribute(conn, stepName, 1, ppmPredefined, "572F7E7D-3E45-FA8B-F55A-C0920AFBC0D2");
			insertBusinessEntityAttribute(conn, displayName, 2, ppmPredefined, "572F7E7D-3E45-FA8B-F55A-C0920AFBC0D2");
			insertBusinessEntityAttribute(conn, processId, 3, ppmPredefined, "572F7E7D-3E45-FA8B-F55A-C0920AFBC0D2");
			insertBusinessEntityAttribute(conn, processStepId, 4, ppmPredefined, "572F7E7D-3E45-FA8B-F55A-C0920AFBC0D2");
			insertBusinessEntityAttribute(conn, previousStepId, 5, ppmPredefined, "572F7E7D-3E45-FA8B-F55A-C0920AFBC0D2");
			insertBusinessEntityAttribute(conn, stepStartTime, 6, ppmPredefined, "572F7E7D-3E45-FA8B-F55A-C0920AFBC0D2");
			insertBusinessEntityAttribute(conn, stepEndTime, 7, ppmPredefined, "572F7E7D-3E45-FA8B-F55A-C0920AFBC0D2");
		}
		catch (GXDBManagerException e)
		{
			// Only GXDBManagerException is caught here. It is logged with a generic line and
			// rethrown unchanged so the caller sees the cause, while other exceptions pass through
			// without this log.
			GXLog.error(this, "Error occurred while inserting PPMPredefined structure.");
			throw e;
		}
		return "\nPPMPredefined structure has been added";
	}

	private void deletePPMPredefinedIfExists(GXApplDbConn conn, BusinessEntity_Element ppmPredefined) throws GXDBManagerException
	{
		// Deletion runs only when a general entity with this GUID exists, so a first run skips it.
		if (isGeneralEntityExists(conn, "572F7E7D-3E45-FA8B-F55A-C0920AFBC0D2"))
		{
			deleteBusinessEntityData(conn, ppmPredefined);
		}
	}

	/**
	 * Delegates to the base class's utility with the same arguments.
	 */
	@Override
	protected void insertGeneralData(GXApplDbConn conn, int rootFolderIndex, Info_Element info, boolean isCopy) throws GXDBManagerException
	{
		insertGeneralDataUtil(conn, rootFolderIndex, info, isCopy);
	}

	@Override
	protected void insertBusinessEntityData(GXApplDbConn conn) throws GXDBManagerException
	{
		// Passes the fixed GUID and the display name "PPM Predefined" to the base utility; the
		// connection is the only input that varies.
		insertBusinessEntityDataUtil(conn, "572F7E7D-3E45-FA8B-F55A-C0920AFBC0D2", "PPM Predefined");
	}

}
