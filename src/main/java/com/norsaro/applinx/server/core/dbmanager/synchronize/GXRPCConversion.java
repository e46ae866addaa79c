/*
 * Migrates RPC definitions from their own tables into the general entity model in three passes
 * over one connection. Each GXRPCs row becomes a type 8 row in GXGeneralEntities, and this pass
 * builds a map from old RPC index to unique id that the later passes use to find each RPC. Each
 * GXRPCParameters row then gets a fresh GUID and a link row in GXRPCToParameters. Finally, group
 * memberships of type 0 procedures move to the RPC they invoke, and those procedures are deleted,
 * so the passes must run in this order.
 */
package com.norsaro.applinx.server.core.dbmanager.synchronize;

import com.norsaro.applinx.server.core.GXApplDbConn;
import com.norsaro.applinx.server.core.dbmanager.GXDBManagerException;
import com.norsaro.applinx.server.core.dbmanager.GXGeneralEntityDBManager;
import com.norsaro.applinx.server.core.dbmanager.GXSqlQueryExecuter;
import com.norsaro.util.GXGuidGen;
import com.norsaro.util.GXNumericHashtable;

import java.sql.ResultSet;

public class GXRPCConversion implements GXISynchronizationTask{
	/**
	 * Convert RPCs to general entities, giving each RPC and RPC parameter a unique ID,
	 * and remove the RPC procedures.
	 *
	 * @param dbConn
	 *            The db connection to use for the execution
	 * @throws GXDBManagerException
	 */
	public void convertRPCs(GXApplDbConn dbConn) throws GXDBManagerException {
		ResultSet rs = null;
		GXSqlQueryExecuter selectQuery = null, insertQuery = null, updateQuery = null;
		int index;
		GXNumericHashtable idToUniqueIdTable;
		String uniqueId = null;

		idToUniqueIdTable = new GXNumericHashtable();

		try
		{
			// New ids continue after the highest existing general entity id: with a last index of
			// 40 and three RPCs, they get 41, 42 and 43.
			index = GXGeneralEntityDBManager.getCurrentLastIndex(dbConn);
			selectQuery = new GXSqlQueryExecuter("GXRPCs");
			selectQuery.addSelectColumn("GXRPCIndex");
			selectQuery.addSelectColumn("GXUniqueId");
			selectQuery.addSelectColumn("GXRPCName");
			selectQuery.addSelectColumn("GXDescription");
			selectQuery.addSelectColumn("GXParentIndex");
			selectQuery.addSelectColumn("GXCreated");
			selectQuery.addSelectColumn("GXLastUpdated");
			rs = selectQuery.querySelect(dbConn);

			insertQuery = new GXSqlQueryExecuter("GXGeneralEntities");
			updateQuery = new GXSqlQueryExecuter("GXRPCs");
			while (rs.next()) {
				int rpcId= rs.getInt("GXRPCIndex");
				uniqueId = rs.getString("GXUniqueId");

				// An RPC without a unique id gets a new GUID, which is also written back to its
				// GXRPCs row below so both tables hold the same id.
				if (uniqueId == null || uniqueId.length() == 0) {
					uniqueId = new GXGuidGen().toString();
				}

				// Create a record in the general table with GXType = GXRPC=8
				int newRPCIndex = ++index;
				// Keyed by the old RPC index, because the parameter and procedure rows refer to
				// RPCs by that index.
				idToUniqueIdTable.put(rpcId,uniqueId);

				insertQuery.resetParams();
				insertQuery.addParameterQuoted("GXUniqueId", uniqueId);
				insertQuery.addParameter("GXId", newRPCIndex);
				insertQuery.addParameterQuoted("GXName", rs.getString("GXRPCName"));
				insertQuery.addParameter("GXType",8);
				insertQuery.addParameterQuoted("GXDescription", rs.getString("GXDescription"));
				insertQuery.addParameter("GXParentId", rs.getInt("GXParentIndex"));
				insertQuery.addParameterQuoted("GXCreated", rs.getString("GXCreated"));
				insertQuery.addParameterQuoted("GXLastUpdated", rs.getString("GXLastUpdated"));

				int rc = insertQuery.queryInsert(dbConn);
				// A failed write aborts the whole conversion; the catch below rewraps this
				// exception with the same message.
				if (rc <= 0) {
					throw new GXDBManagerException(insertQuery.getLastQueryString(),null);
				}

				updateQuery.resetAll();
				updateQuery.addParameterQuoted("GXUniqueId", uniqueId);
				updateQuery.addCriteria("GXRPCIndex", rpcId);

				rc = updateQuery.queryUpdate(dbConn);
				// The RPC row was just read, so an update that touches no rows is treated as an
				// error.
				if (rc <= 0) {
					throw new GXDBManagerException(updateQuery.getLastQueryString(),null);
				}
			}

			rs.close();
			selectQuery.closeQueryStatement();

			selectQuery = new GXSqlQueryExecuter("GXRPCParameters");
			selectQuery.addSelectColumn("GXRPCIndex");
			selectQuery.addSelectColumn("GXParameterIndex");
			selectQuery.addSelectColumn("GXUsage");
			selectQuery.addSelectColumn("GXDefaultValue");
			selectQuery.addSelectColumn("GXCountBy");
			rs = selectQuery.querySelect(dbConn);

			insertQuery = new GXSqlQueryExecuter("GXRPCToParameters");
			updateQuery = new GXSqlQueryExecuter("GXRPCParameters");
			while (rs.next()) {
				int rpcIndex = rs.getInt("GXRPCIndex");
				String rpcUniqueId = (String) idToUniqueIdTable.get(rpcIndex);
				int parameterIndex = rs.getInt("GXParameterIndex");
				int usage = rs.getInt("GXUsage");

				// Parameters never keep an existing id; each gets a new GUID, used both in the
				// link row and in the write-back to its parameter row.
				uniqueId = new GXGuidGen().toString();

				insertQuery.resetParams();
				insertQuery.addParameterQuoted("GXRPCUniqueId", rpcUniqueId);
				insertQuery.addParameterQuoted("GXParameterUniqueId", uniqueId);
				insertQuery.addParameter("GXUsage", usage);
				// The exposed usage starts out equal to the usage read from the old row.
				insertQuery.addParameter("GXExposeUsage", usage);
				insertQuery.addParameterQuoted("GXDefaultValue", rs.getString("GXDefaultValue"));
				insertQuery.addParameterQuoted("GXCountBy", rs.getString("GXCountBy"));

				int rc = insertQuery.queryInsert(dbConn);
				if (rc <= 0) {
					throw new GXDBManagerException( insertQuery.getLastQueryString(),null);
				}

				updateQuery.resetAll();
				updateQuery.addParameterQuoted("GXParameterUniqueId", uniqueId);
				updateQuery.addCriteria("GXRPCIndex", rpcIndex);
				updateQuery.addCriteria("GXParameterIndex", parameterIndex);
				rc = updateQuery.queryUpdate(dbConn);
				// Unlike the RPC update, zero affected rows is accepted here and only a negative
				// count fails.
				if (rc < 0) {
					throw new GXDBManagerException(updateQuery.getLastQueryString(),null);
				}
			}

			rs.close();
			selectQuery.closeQueryStatement();

			selectQuery = new GXSqlQueryExecuter("GXProcedures");
			selectQuery.addSelectColumn("GXUniqueId");
			selectQuery.addSelectColumn("GXInvokedObjectId");
			// Only procedures of type 0 are handled; their GXInvokedObjectId holds the old index
			// of the RPC they call.
			selectQuery.addCriteria("GXProcedureType", 0);
			rs = selectQuery.querySelect(dbConn);

			updateQuery = new GXSqlQueryExecuter("GXProceduresToGroups");
			while (rs.next()) {
				String procedureUniqueId = rs.getString("GXUniqueId");

				int rpcIndex = rs.getInt("GXInvokedObjectId");
				String rpcUniqueId = (String) idToUniqueIdTable.get(rpcIndex);

				updateQuery.resetAll();

				// A procedure whose invoked index matches no converted RPC keeps its group rows
				// unchanged, but it is still deleted below.
				if (rpcUniqueId != null) {
					// Group rows that point at the procedure are repointed to the RPC, so the
					// membership survives the deletion of the procedure.
					updateQuery.addParameterQuoted("GXProcedureUniqueId", rpcUniqueId);
					updateQuery.addCriteriaQuoted("GXProcedureUniqueId", procedureUniqueId);

					int rc = updateQuery.queryUpdate(dbConn);
					if (rc < 0) {
						throw new GXDBManagerException(updateQuery.getLastQueryString(),null);
					}
				}
			}

			rs.close();
			selectQuery.closeQueryStatement();

			updateQuery = new GXSqlQueryExecuter("GXProcedures");
			// Reuses the closed select executer so the delete carries the same type 0 criterion;
			// the error message reads from the same executer.
			selectQuery.addCriteria("GXProcedureType", 0);
			int rc = selectQuery.queryDelete(dbConn);
			if (rc < 0) {
				throw new GXDBManagerException(selectQuery.getLastQueryString(),null);
			}

		}catch (Exception e)
		{
			// Closes the current result set and select executer while ignoring close failures,
			// then rethrows any exception as GXDBManagerException with its message and cause.
			if(rs!=null)
				try{rs.close();}catch (Exception e1){/*do nothing*/}
			if(selectQuery !=null)
				try{selectQuery.closeQueryStatement();}catch (Exception e1){/*do nothing*/}

			throw new GXDBManagerException(e.getMessage(),e);
		}
	}
}
