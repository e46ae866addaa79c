/*
 * Creates the root of the folder tree in an application database. A folder element with id 0, an
 * empty name and parent index -1 gets a new GUID, and its general entity row is written to
 * GXGeneralEntities. A GXFolders row keyed by the same GUID is then added. Both inserts go through
 * a GXSqlQueryExecuter on the given connection, and a failure in either one is logged and
 * rethrown.
 */
package com.norsaro.applinx.server.core.dbmanager.synchronize;

import com.norsaro.applinx.server.core.GXApplDbConn;
import com.norsaro.applinx.server.core.dbmanager.GXAbstractDBManager;
import com.norsaro.applinx.server.core.dbmanager.GXDBManagerException;
import com.norsaro.applinx.server.core.dbmanager.GXSqlQueryExecuter;
import com.norsaro.core_tech.entities.element.Folder_Element;
import com.norsaro.core_tech.entities.element.Info_Element;
import com.norsaro.util.GXGuidGen;
import com.norsaro.util.GXLog;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class GXRootFolderInsert implements GXISynchronizationTask {

	public String execute(GXApplDbConn conn) throws GXDBManagerException {
		Folder_Element rootFolder = new Folder_Element();
		rootFolder.setId(0);
		rootFolder.setName("");
		rootFolder.setParentIndex(-1);
		rootFolder.setParentGuid("");
		rootFolder.setGuid(new GXGuidGen().toString());

		GXSqlQueryExecuter insertQuery = null;
		try {
			// The general row is written first, with parent id -1 and isCopy false, so the root
			// has no parent and its last-updated time is the current time; the GXFolders row then
			// adds only the GUID.
			insertGeneralData(conn, -1, rootFolder.getInfo(), false);

			insertQuery = new GXSqlQueryExecuter("GXFolders");
			insertQuery
					.addParameterQuoted("GXUniqueId", rootFolder.getGuid());
			int insertResult = insertQuery.queryInsert(conn);
			if (insertResult <= 0) {
				throw new GXDBManagerException(
						"Could not insert Root Folder to the folders database table.",
						null);
			}

		} catch (GXDBManagerException e) {
			GXLog.error(this, "Error occurred while inserting Root Folder.");
			throw e;
		}
		insertQuery = null;
		return "\nFinished inserting root folder to the DataBase.";
	}

	private static final String DATE_FORMAT = "yyyyMMddHHmmss";

	/**
	 * Inserts one GXGeneralEntities row for the element and returns the same element, whose GUID
	 * may have been filled in along the way. On failure it logs the generated SQL as a warning
	 * before rethrowing, and it is synchronized on this task instance.
	 */
	private synchronized Info_Element insertGeneralData(GXApplDbConn conn,
			int parentId, Info_Element entity, boolean isCopy)
			throws GXDBManagerException {
		GXSqlQueryExecuter insertQuery = new GXSqlQueryExecuter(
				"GXGeneralEntities");

		try {
			setGeneralEntityToSqlQuery(entity, parentId, insertQuery, true,
					isCopy);

			int insertResult = insertQuery.queryInsert(conn);
			if (insertResult <= 0) {
				throw new GXDBManagerException(
						"Could not insert Root Folder to the database.", null);
			}

			return entity;
		} catch (GXDBManagerException e) {
			GXLog.warning(this, "Sql query was: "
					+ insertQuery.getLastQueryString());
			throw e;
		}
	}

	/**
	 * Sets the GeneralEntity values into the sql query.
	 * 
	 * @param entity
	 *            The GeneralEntity to set
	 * @param newParentId
	 *            The parent id
	 * @param query
	 *            The query to add the values
	 * @param isInsert
	 *            True if insert, False if update.
	 * @param isCopy
	 *            True to keep the entity's last updated date
	 */
	private void setGeneralEntityToSqlQuery(Info_Element entity,
			int newParentId, GXSqlQueryExecuter query, boolean isInsert,
			boolean isCopy) {
		// One timestamp serves as both the created and the last-updated time on a non-copy insert,
		// so the two values match.
		String currentTime = getCurrentTime();

		if (isInsert) {
			// An element without a GUID gets a fresh one here, and the caller sees the new GUID
			// through the same object.
			if (entity.getGuid() == null || entity.getGuid().length() == 0) {
				entity.setGuid(new GXGuidGen().toString());
			}

			query.addParameterQuoted("GXUniqueId", entity.getGuid());
			query.addParameter("GXId", entity.getId());
			query.addParameter("GXType", entity.getType());
			query.addParameterQuoted("GXCreated", currentTime);
		} else {
			// An update selects the row by GUID and leaves its id, type and creation time
			// untouched.
			query.addCriteriaQuoted("GXUniqueId", entity.getGuid());
		}

		query.addParameterQuoted("GXName", entity.getName());
		query.addParameter("GXParentId", newParentId);
		query.addParameterQuoted("GXParentGuid", entity.getParentGuid());
		query.addParameterQuoted("GXDescription", entity.getDescription());
		query.addParameterQuoted("GXModifyingUser", entity.getModifyingUser());

		if (isCopy) {
			// A copy keeps its own last-updated date, passed through compressDate before it is
			// stored.
			query.addParameterQuoted("GXLastUpdated", GXAbstractDBManager.compressDate(entity.getLastUpdated()));
		} else {
			query.addParameterQuoted("GXLastUpdated", currentTime);
		}
		query.addParameter("GXSubType", entity.getSubType());
	}

	/**
	 * Get the current time
	 * 
	 * @return the current time
	 */
	protected String getCurrentTime() {
		// Formats the current time in the default time zone as a 14-digit string from year to
		// second, the form written to GXCreated and GXLastUpdated.
		return new SimpleDateFormat(DATE_FORMAT)
				.format(Calendar.getInstance().getTime());
	}

}
