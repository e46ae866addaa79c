/*
 * Adds the predefined SessionData business entity to an application database. execute takes the
 * next free general entity id and places the element under the root folder. It writes the general
 * row first and then the business entity data, both through helpers of
 * GXPredefinedStructureSyncTask, and returns a short report line. On failure it logs an error and
 * rethrows.
 */
package com.norsaro.applinx.server.core.dbmanager.synchronize;

import com.norsaro.applinx.server.core.GXApplDbConn;
import com.norsaro.applinx.server.core.dbmanager.GXDBManagerException;
import com.norsaro.applinx.server.core.dbmanager.GXGeneralEntityDBManager;
import com.norsaro.core_tech.entities.element.BusinessEntity_Element;
import com.norsaro.core_tech.entities.element.Core_Element;
import com.norsaro.core_tech.entities.element.Info_Element;
import com.norsaro.util.GXLog;

public class GXSessionDataInsert extends GXPredefinedStructureSyncTask implements
		GXISynchronizationTask {

	@Override
	public String execute(GXApplDbConn conn) throws GXDBManagerException {
		// The new id is one past the highest existing general entity id, so with a last index of
		// 40 SessionData gets 41.
		int sessionDataId = GXGeneralEntityDBManager.getCurrentLastIndex(conn) + 1;

		String sessionDataParentGuid = getRootFolderGuid(conn);

		BusinessEntity_Element sessionData = 
			createSessionDataElement(sessionDataId, sessionDataParentGuid);

		try {
			// The parent id 0 is the id that GXRootFolderInsert gives the root folder; this row
			// must exist before the business entity data is inserted.
			insertGeneralData(conn, 0, sessionData.getInfo(), false);

			insertBusinessEntityData(conn);

			return "\nSession Data has been added";

		} catch (GXDBManagerException e) {
			GXLog.error(this, "Error occurred while inserting Session Data.");
			throw e;
		}
	}

	/**
	 * Creates the SessionData business entity element.
	 * 
	 * @param sessionDataId
	 *            the id of the new element
	 * @param sessionDataParentGuid
	 *            the guid of the parent folder
	 * @return the SessionData element
	 */
	public static BusinessEntity_Element createSessionDataElement(
			int sessionDataId, String sessionDataParentGuid) {
		BusinessEntity_Element sessionData = new BusinessEntity_Element();
		sessionData.setName("SessionData");
		// This fixed GUID must stay identical to the one passed in insertBusinessEntityData, which
		// writes the business entity data under the same GUID.
		sessionData.setGuid("C9957106-F4FD-AAE9-3A41-D92291F0AE07");
		sessionData.setId(sessionDataId);
		sessionData.setVersion(1L);
		sessionData.setVisibility(Core_Element.ATT_Visibility_PUBLIC);

		// Parent index 0 and the root folder GUID both point the element at the root folder.
		sessionData.setParentIndex(0);
		sessionData.setParentGuid(sessionDataParentGuid);
		return sessionData;
	}

	/*
	 * (non-Java doc)
	 * 
	 * @see
	 * com.norsaro.applinx.server.core.dbmanager.synchronize.GXPredefinedStructureSyncTask
	 * #insertBusinessEntityData(com.norsaro.applinx.server.core.GXApplDbConn)
	 */
	@Override
	protected void insertBusinessEntityData(GXApplDbConn conn)
			throws GXDBManagerException {
		// Writes the business entity data for the element identified by the shared SessionData
		// GUID and name.
		insertBusinessEntityDataUtil(conn, "C9957106-F4FD-AAE9-3A41-D92291F0AE07",
				"SessionData");
	}

	/*
	 * (non-Java doc)
	 * 
	 * @see
	 * com.norsaro.applinx.server.core.dbmanager.synchronize.GXPredefinedStructureSyncTask
	 * #insertGeneralData(com.norsaro.applinx.server.core.GXApplDbConn, int,
	 * com.norsaro.core_tech.entities.element.Info_Element, boolean)
	 */
	@Override
	protected void insertGeneralData(GXApplDbConn conn, int rootFolderIndex,
			Info_Element info, boolean isCopy) throws GXDBManagerException {

		// Passes the arguments unchanged to the base class helper.
		insertGeneralDataUtil(conn, rootFolderIndex, info, isCopy);

	}

}
