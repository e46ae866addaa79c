/*
 * Fills in GUID strings in the application's repository tables and copies them into the tables
 * that refer to them. updateGeneralEntityGuid first reads the stored element versions. When the
 * procedures element is below 3.0, it gives every general entity a new GUID and writes it, through
 * reusable update templates, into the procedure and procedure group tables that key on the numeric
 * id. It then generates GUIDs for rows with an empty unique id in nine entity tables. For business
 * entity versions above 0 and below 1.1, it copies existing business entity and process GUIDs into
 * their referencing tables. updateProcedureGroupsGuid separately inserts one GXProcedureGroups row
 * per procedure group GUID, and both public methods close any open result set and statement before
 * wrapping a failure in GXDBManagerException.
 */
package com.norsaro.applinx.server.core.dbmanager.synchronize;

import com.norsaro.applinx.common.designtime.model.config.GXApplicationConfiguration;
import com.norsaro.applinx.server.core.GXApplDbConn;
import com.norsaro.applinx.server.core.dbmanager.GXDBManagerException;
import com.norsaro.applinx.server.core.dbmanager.GXDBManagerFactory;
import com.norsaro.applinx.server.core.dbmanager.GXSqlQuery;
import com.norsaro.applinx.server.core.dbmanager.GXSqlQueryExecuter;
import com.norsaro.util.GXGuidGen;
import com.norsaro.util.GXLog;
import com.norsaro.util.GXNumericHashtable;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.Vector;

/**
 * Guid conversion implementation 
 *
 */

public class GXGuidConversion implements GXISynchronizationTask {

	/**
	 * These update templates are keyed by the numeric id. updateElementIndexQuery fills the
	 * placeholders named ID and UNIQUEID for each row. The two GXProceduresToGroups templates
	 * write the procedure column and the group column separately.
	 */
	private static final String GENERAL_ENTITIES_UPDATE_UNIQUE_ID = "update GXGeneralEntities set GXUniqueId = %'UNIQUEID'%  where GXId = %ID%";
	private static final String PROCEDURES_UPDATE_UNIQUE_ID = "update GXProcedures set GXUniqueId = %'UNIQUEID'%  where GXId = %ID%";
	private static final String PROCEDURE_TO_GROUPS_UPDATE_PROCEDURE_UNIQUE_ID = "update GXProceduresToGroups set GXProcedureUniqueId = %'UNIQUEID'%  where GXProcedureId = %ID%";
	private static final String PROCEDURE_ARGS_UPDATE_PROC_UNIQUE_ID = "update GXProcedureArguments set GXProcedureUniqueId = %'UNIQUEID'%  where GXProcedureId = %ID%";
	private static final String PROCEDURE_FLOW_UPDATE_PROC_UNIQUE_ID = "update GXProcedureFlowXML set GXProcedureUniqueId = %'UNIQUEID'%  where GXProcedureID = %ID%";
	private static final String PROCEDURE_TO_GROUPS_UPDATE_GROUP_UNIQUE_ID = "update GXProceduresToGroups set GXProcedureGroupUniqueId = %'UNIQUEID'%  where GXProcedureGroupId = %ID%";

	/**
	 * Update thr GXProcedures and GXProceduresToGroups table with the updated unique Id
	 * of the Procedure and Procedure Groups elements, and add missing unique ids to the other tables
	 * @param conn
	 * @param applConfig
	 * @throws GXDBManagerException
	 */
	public void updateGeneralEntityGuid(GXApplDbConn conn,GXApplicationConfiguration applConfig)
		throws GXDBManagerException {

		int id, entityType;
		String uniqueId = null;		
		Enumeration<Integer> en=null;
		Vector<GXSqlQuery> queries = new Vector<GXSqlQuery>();
		ResultSet rs=null;
		GXSqlQueryExecuter query=null;
		// Maps each numeric GXId to its newly generated GUID; it is filled for every row but read
		// back only for the collected procedure and group ids.
		GXNumericHashtable idToUniqueIdTable = new GXNumericHashtable();
		try{
			// The factory is built only to read the element versions stored in the database, and
			// those versions choose which of the steps below run.
			GXDBManagerFactory factoryManager = new GXDBManagerFactory(applConfig, null);
			factoryManager.readDatabaseVersion(conn);
			float proceduresVersion = factoryManager.getElementVersionAsNumber("GXPROCEDURES");
			// Below 3.0, every general entity gets a fresh GUID that replaces any value it had; at
			// 3.0 or above this block is skipped, and only empty unique ids are filled later.
			if (proceduresVersion < 3.0F) {
				Vector<Integer> procedureIdList = new Vector<Integer>();
				Vector<Integer> procedureGroupIdList = new Vector<Integer>();

				//	get the list of Id's of Procedure and Procedure Groups
				query = new GXSqlQueryExecuter("GXGeneralEntities");
				query.addSelectColumn("GXId");
				query.addSelectColumn("GXType");
				rs = query.querySelect(conn);
				// A GUID is generated for every row, but only ids of type 9 and 10 go into the
				// lists that are written below.
				while (rs.next()) {
					id = rs.getInt("GXId");
					entityType = rs.getInt("GXType");
					uniqueId = generateGuid();
					idToUniqueIdTable.put(id, uniqueId);
					switch (entityType) {
						case 9 : // procedure
							procedureIdList.addElement(new Integer(id));
							break;
						case 10 : // procedure group
							procedureGroupIdList.addElement(new Integer(id));
							break;
					}
				}
				// The result set and statement are closed before any update runs, so the updates
				// never execute while this select is still open.
				rs.close();
				query.closeQueryStatement();
				/*
				 * now that we have the list of Procedure elements
				 * we neeed to update the GXProcedures and GXProceduresToGroups
				 * tables for the updated unique Id
				 */
				queries.removeAllElements();
				// prepare the runtime queries that are needed
				queries.addElement(new GXSqlQuery(GENERAL_ENTITIES_UPDATE_UNIQUE_ID));
				queries.addElement(new GXSqlQuery(PROCEDURES_UPDATE_UNIQUE_ID));
				queries.addElement(new GXSqlQuery(PROCEDURE_TO_GROUPS_UPDATE_PROCEDURE_UNIQUE_ID));
				queries.addElement(new GXSqlQuery(PROCEDURE_ARGS_UPDATE_PROC_UNIQUE_ID));
				// GXProcedureFlowXML is updated only from version 1.3 on; for example, version 1.2
				// runs four templates per procedure and 1.3 runs five.
				if(proceduresVersion >= 1.3F){
					queries.addElement(new GXSqlQuery(PROCEDURE_FLOW_UPDATE_PROC_UNIQUE_ID));
				}
				en = procedureIdList.elements();
				while (en.hasMoreElements()) {
					Integer idKey = en.nextElement();
					id = idKey.intValue() ;
					uniqueId = (String)idToUniqueIdTable.get(idKey);
					// Each template runs in order for this one id; a negative result is only
					// logged inside, so the loop goes on to the next procedure.
					updateElementUniqueIdVector(conn, queries, id, uniqueId);
				}
				// Groups reuse the same vector, holding only the general entity template and the
				// group column template of GXProceduresToGroups.
				queries.removeAllElements();
				// prepare the runtime queries that are needed
				queries.addElement(new GXSqlQuery(GENERAL_ENTITIES_UPDATE_UNIQUE_ID));
				queries.addElement(new GXSqlQuery(PROCEDURE_TO_GROUPS_UPDATE_GROUP_UNIQUE_ID));
				en = procedureGroupIdList.elements();
				while (en.hasMoreElements()) {
					Integer idKey = en.nextElement();
					id = idKey.intValue() ;
					uniqueId = (String)idToUniqueIdTable.get(idKey);
					updateElementUniqueIdVector(conn, queries, id, uniqueId);
				}
			}
			/*
			//////////////////////////////////////////////////////////////////////
			// update all other tables for uniqueId field
			//////////////////////////////////////////////////////////////////////
			*/

			// -----
			// folders
			// -----
			addUniqueIdsToEntity(conn, "GXFolders", "GXFolderIndex", "GXUniqueId");
			
			// -----
			// fields
			// -----
			addUniqueIdsToEntity(conn, "GXFields", "GXFieldIndex", "GXUniqueId");

			// -----
			// screens
			// -----
			addUniqueIdsToEntity(conn, "GXScreens", "GXScreenIndex", "GXUniqueId");
		
			// -----
			// paths
			// -----
			addUniqueIdsToEntity(conn, "GXPaths", "GXPathIndex", "GXUniqueId");

			// -----
			// services
			// -----
			addUniqueIdsToEntity(conn, "GXServices", "GXServiceIndex", "GXUniqueId");

			// -----
			// rpcs
			// -----
			addUniqueIdsToEntity(conn, "GXRPCs", "GXRPCIndex", "GXUniqueId");

			// -----
			// connections
			// -----
			addUniqueIdsToEntity(conn, "GXConnectionPools", "GXPoolIndex", "GXUniqueId");

			
			// -----
			// gui elements
			// -----
			addUniqueIdsToEntity(conn, "GXGuiElements", "GXGuiElementIndex", "GXUniqueId");

			// -----
			// Information Sets
			// -----
			addUniqueIdsToEntity(conn, "GXConnectionInformationSets", "GXInfoSetId", "GXUniqueId");

			//
			// Executing migration in case of business entities version below 1.1
			//
			float businessEntitiesVersion = factoryManager.getElementVersionAsNumber("GXBusinessEntities");
			// A version of zero or below, or of 1.1 and above, skips this migration; for example,
			// 1.0 runs it and 1.1 does not. Existing GUIDs are read here rather than generated,
			// and then copied into the referencing tables.
			if (businessEntitiesVersion > 0 && businessEntitiesVersion < 1.1F) {
				//
				// Business entities updates
				//
				GXNumericHashtable businessEntitiesIds = new GXNumericHashtable();
				query = new GXSqlQueryExecuter("GXBusinessEntities");
				query.addSelectColumn("GXId");
				query.addSelectColumn("GXUniqueId");
				rs = query.querySelect(conn);
				while (rs.next()) {
					id = rs.getInt("GXId");
					uniqueId = rs.getString("GXUniqueId");
					businessEntitiesIds.put(id, uniqueId);
				}
				rs.close();
				query.closeQueryStatement();
				/*
				 * now that we have the list of business entities
				 * we need to update the tables that refer to them
				 * with their unique Id
				 */
				queries.removeAllElements();
				// prepare the runtime queries that are needed
				queries.addElement(new GXSqlQuery("update GXGeneralEntities set GXUniqueId = %'UNIQUEID'% where GXId = %ID%"));
				queries.addElement(new GXSqlQuery("update GXBusinessEntities set GXUniqueId = %'UNIQUEID'% where GXId = %ID%"));
				queries.addElement(new GXSqlQuery("update GXBusinessEntityAttributes set GXBusinessEntityUniqueId = %'UNIQUEID'% where GXBusinessEntityId = %ID%"));
				queries.addElement(new GXSqlQuery("update GXBusinessEntityAttributes set GXReferencedEntityUniqueId = %'UNIQUEID'% where GXReferencedEntityId = %ID%"));
				queries.addElement(new GXSqlQuery("update GXBusinessEntityAttributeValues set GXBusinessEntityUniqueId = %'UNIQUEID'% where GXBusinessEntityId = %ID%"));
				// Each business entity id runs all five templates, which fill its GUID into its
				// own rows and into attribute rows that point at it through GXReferencedEntityId.
				en = businessEntitiesIds.keys();
				while (en.hasMoreElements()) {
					Integer idKey = en.nextElement();
					id = idKey.intValue() ;
					uniqueId = (String)businessEntitiesIds.get(idKey);
					updateElementUniqueIdVector(conn, queries, id, uniqueId);
				}
				//
				// Business Processes updates
				//
				GXNumericHashtable businessProcessesIds = new GXNumericHashtable();
				// Business processes follow the same read-then-copy pattern with their own set of
				// templates. query and rs are reassigned, so the catch block closes whichever
				// result set and statement are current.
				query = new GXSqlQueryExecuter("GXBusinessProcesses");
				query.addSelectColumn("GXId");
				query.addSelectColumn("GXUniqueId");
				rs = query.querySelect(conn);
				while (rs.next()) {
					id = rs.getInt("GXId");
					uniqueId = rs.getString("GXUniqueId");
					businessProcessesIds.put(id, uniqueId);
				}
				rs.close();
				query.closeQueryStatement();
				/*
				 * now that we have the list of business processes
				 * we need to update the tables that refer to them
				 * with their unique Id
				 */
				queries.removeAllElements();
				// prepare the runtime queries that are needed
				queries.addElement(new GXSqlQuery("update GXGeneralEntities set GXUniqueId = %'UNIQUEID'% where GXId = %ID%"));
				queries.addElement(new GXSqlQuery("update GXBusinessProcesses set GXUniqueId = %'UNIQUEID'% where GXId = %ID%"));
				queries.addElement(new GXSqlQuery("update GXBusinessEntityAttributes set GXBusinessEntityUniqueId = %'UNIQUEID'% where GXBusinessEntityId = %ID%"));
				queries.addElement(new GXSqlQuery("update GXBusinessEntityAttributeValues set GXBusinessEntityUniqueId = %'UNIQUEID'% where GXBusinessEntityId = %ID%"));
				queries.addElement(new GXSqlQuery("update GXBusinessProcessTriggers set GXBusinessProcessUniqueId = %'UNIQUEID'% where GXBusinessProcessId = %ID%"));
				queries.addElement(new GXSqlQuery("update GXBusinessProcessTriggerScreens set GXBusinessProcessUniqueId = %'UNIQUEID'% where GXBusinessProcessId = %ID%"));
				queries.addElement(new GXSqlQuery("update GXBusinessProcessTriggerKeys set GXBusinessProcessUniqueId = %'UNIQUEID'% where GXBusinessProcessId = %ID%"));
				queries.addElement(new GXSqlQuery("update GXBusinessProcessTriggerFields set GXBusinessProcessUniqueId = %'UNIQUEID'% where GXBusinessProcessId = %ID%"));
				queries.addElement(new GXSqlQuery("update GXBusinessProcessTriggerActions set GXBusinessProcessUniqueId = %'UNIQUEID'% where GXBusinessProcessId = %ID%"));
				queries.addElement(new GXSqlQuery("update GXBusinessProcessActionSetValues set GXBusinessProcessUniqueId = %'UNIQUEID'% where GXBusinessProcessId = %ID%"));
				queries.addElement(new GXSqlQuery("update GXBusinessProcessTriggerConditions set GXBusinessProcessUniqueId = %'UNIQUEID'% where GXBusinessProcessId = %ID%"));
				queries.addElement(new GXSqlQuery("update GXBusinessProcessTriggerSetAttributes set GXBusinessProcessUniqueId = %'UNIQUEID'% where GXBusinessProcessId = %ID%"));
				queries.addElement(new GXSqlQuery("update GXBusinessProcessAlarms set GXBusinessProcessUniqueId = %'UNIQUEID'% where GXBusinessProcessId = %ID%"));
				queries.addElement(new GXSqlQuery("update GXBusinessProcessAlarmConditions set GXBusinessProcessUniqueId = %'UNIQUEID'% where GXBusinessProcessId = %ID%"));
				queries.addElement(new GXSqlQuery("update GXBusinessProcessAlarmRecipients set GXBusinessProcessUniqueId = %'UNIQUEID'% where GXBusinessProcessId = %ID%"));
				en = businessProcessesIds.keys();
				while (en.hasMoreElements()) {
					Integer idKey = en.nextElement();
					id = idKey.intValue() ;
					uniqueId = (String)businessProcessesIds.get(idKey);
					updateElementUniqueIdVector(conn, queries, id, uniqueId);
				}
			}
		}catch(Exception e){
			// Errors during cleanup are swallowed so that the original failure reaches the caller.
			// An exception from addUniqueIdsToEntity is wrapped a second time, so its message
			// carries the same prefix twice.
			if(rs!=null)
				try {
					rs.close();
				} catch (Exception e1) {}
			if(query!=null)
				try {
					query.closeQueryStatement();
				} catch (Exception e1) {}
			throw new GXDBManagerException("Error in updating the guids in the database - "+e.getMessage(),e);
		}
	}
		
	/**
	 * Insert a GXProcedureGroups row for the unique Id of each
	 * Procedure Group element
	 * @param conn
	 * @throws GXDBManagerException
	 */
	public void updateProcedureGroupsGuid(GXApplDbConn conn)
		throws GXDBManagerException {

		ResultSet rs=null;
		GXSqlQueryExecuter query=null;
		try{
			// Only rows of type 10 are selected, and their GXUniqueId values are read as stored at
			// the time of the call, before any insert is made.
			query = new GXSqlQueryExecuter("GXGeneralEntities");
			query.addSelectColumn("GXUniqueId");
			// procedure group entity type
			query.addCriteria("GXType", 10);
			Vector<String> procedureGroupIdList = new Vector<String>();
			rs = query.querySelect(conn);
			while (rs.next()) {
				procedureGroupIdList.addElement(rs.getString("GXUniqueId"));
			}
			rs.close();
			query.closeQueryStatement();
			// Setting rs to null stops the catch block from closing a result set that is already
			// closed; query is then replaced by the insert executor.
			rs = null;
			query = new GXSqlQueryExecuter("GXProcedureGroups");
			// One executor serves every insert, and resetParams clears the previous GUID before
			// the next is added. A negative insert result is logged and the loop moves on, so one
			// failing row does not stop the rest.
			for (int i = 0; i < procedureGroupIdList.size(); i++){
				query.resetParams();
				query.addParameterQuoted("GXUniqueId", procedureGroupIdList.elementAt(i));
				int queryResult = query.queryInsert(conn);
				if (queryResult < 0){
					GXLog.warning(this, "Error in updating procedure group unique ids.");
					GXLog.error(this, "Query: " + query.getLastQueryString());
				}

			}
		}catch(Exception e){
			if(rs!=null)
				try {
					rs.close();
				} catch (Exception e1) {}
			if(query!=null)
				try {
					query.closeQueryStatement();
				} catch (Exception e1) {}
			throw new GXDBManagerException("Error in updating the guids in the database - "+e.getMessage(),e);
		}
	}
	
	// add the unique id for all the elements where they are not already generated
	private void addUniqueIdsToEntity(
		GXApplDbConn conn,
		String tableName,
		String idColumnName,
		String uniqueIdColumnName)
		throws GXDBManagerException, SQLException {

		int id;
		String uniqueId =null;
		Enumeration<Integer> en=null;
		ResultSet rs=null;
		GXSqlQueryExecuter query=null;
		GXNumericHashtable idToUniqueIdTable = new GXNumericHashtable();
		try{
			query = new GXSqlQueryExecuter(tableName);
			query.addSelectColumn(idColumnName);
			query.addSelectColumn(uniqueIdColumnName);
			rs = query.querySelect(conn);
			// Rows that already have a non-empty unique id are left alone. A null or zero-length
			// value gets a new GUID, held in memory until the select has been closed.
			while(rs.next()) {
				id = rs.getInt(idColumnName);
				uniqueId = rs.getString(uniqueIdColumnName);
				if ((uniqueId != null) && (uniqueId.length() != 0)){
					continue;
				}
				// Here a unique Id should be generated
				uniqueId = generateGuid();
				idToUniqueIdTable.put(id, uniqueId);
			}
			rs.close();
			query.closeQueryStatement();
			// A new executor is used for the updates, and resetAll before each row clears both the
			// parameter and the criteria left from the previous id.
			query = new GXSqlQueryExecuter(tableName);
			en = idToUniqueIdTable.keys();
			while(en.hasMoreElements()) {
				Integer idKey = en.nextElement();
				id = idKey.intValue();
				uniqueId = (String)idToUniqueIdTable.get(idKey);
				query.resetAll();
				query.addParameterQuoted(uniqueIdColumnName, uniqueId);
				query.addCriteria(idColumnName, id);
				int queryResult = query.queryUpdate(conn);
				// An update that touches no row counts as a failure and throws; the catch
				// block below closes resources and passes the error on to the caller.
				if (queryResult <= 0){
					throw new GXDBManagerException("Unable to update: " + query.getLastQueryString(), null);
				}
				// The statement is closed after each successful update, before the next row reuses
				// the executor.
				query.closeQueryStatement();
			}
		}catch(Exception e){
			if(rs!=null)
				try {
					rs.close();
				} catch (Exception e1) {}
			if(query!=null)
				try {
					query.closeQueryStatement();
				} catch (Exception e1) {}
			throw new GXDBManagerException("Error in updating the guids in the database - "+e.getMessage(),e);
		}
	}
	
	private void updateElementUniqueIdVector(
		GXApplDbConn conn,
		Vector<GXSqlQuery> queries,
		int id,
		String uniqueId) {

		// Runs every template in the vector, in the order they were added, for the single id and
		// GUID pair.
		Enumeration<GXSqlQuery> queriesEnum = queries.elements();
		while (queriesEnum.hasMoreElements()) {
			updateElementIndexQuery(conn, queriesEnum.nextElement(), id, uniqueId);
		}
	}

	private void updateElementIndexQuery(GXApplDbConn conn, GXSqlQuery queryUpdate, int id, String uniqueId) {
		// Parameters are set by name on the shared template object before each execution, so the
		// same template objects serve every id in turn.
		queryUpdate.setParam("ID", id);
		queryUpdate.setParam("UNIQUEID", uniqueId);
		int queryResult = queryUpdate.queryExecute(conn);
		// Only a negative result is logged; zero affected rows, such as a procedure with no
		// GXProcedureArguments rows, passes silently.
		if (queryResult < 0) {
			GXLog.warning(this, "Error in updating database unique ids.");
			GXLog.error(this, "Query: " + queryUpdate.toString());
		}
	}

	private String generateGuid() {
		// Each call builds a new GXGuidGen and returns its string form, so every row gets its own
		// generated value.
		return (new GXGuidGen()).toString();
	}

}
