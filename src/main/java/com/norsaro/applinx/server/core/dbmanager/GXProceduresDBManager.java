/*
 * Moves procedure elements between the application database and the in-memory element tables. Each
 * procedure is stored as a GXProcedures row, plus its group memberships, ordered input and output
 * arguments, flow XML split into sequenced blocks, and separate input and output attribute sets.
 * Loading first clears the matching in-memory children, then reads rows ordered by procedure id,
 * so consecutive rows reuse one cached procedure lookup. Group membership is recorded on both the
 * procedure and the group, and the membership methods update the group side along with the
 * database rows. Update deletes child rows keyed by the old procedure and reinserts them from the
 * new one.
 */
package com.norsaro.applinx.server.core.dbmanager;

import com.norsaro.applinx.server.core.GXApplDbConn;
import com.norsaro.core_tech.GXElementHandler;
import com.norsaro.core_tech.entities.GXElementsUtil;
import com.norsaro.core_tech.entities.GXICoreElement;
import com.norsaro.core_tech.entities.GXIMainLogicElement;
import com.norsaro.core_tech.entities.element.Attribute_Element;
import com.norsaro.core_tech.entities.element.Core_Element;
import com.norsaro.core_tech.entities.element.FlowXml_Element;
import com.norsaro.core_tech.entities.element.Info_Element;
import com.norsaro.core_tech.entities.element.MemberOfGroup_Element;
import com.norsaro.core_tech.entities.element.MemberProcedure_Element;
import com.norsaro.core_tech.entities.element.ProcedureArgument_Element;
import com.norsaro.core_tech.entities.element.ProcedureGroup_Element;
import com.norsaro.core_tech.entities.element.ProcedureInputArguments_Element;
import com.norsaro.core_tech.entities.element.ProcedureOutputArguments_Element;
import com.norsaro.core_tech.entities.element.Procedure_Element;
import com.norsaro.core_tech.entities.element.Procedures_Element;
import com.norsaro.util.GXGuidGen;
import com.norsaro.util.GXLog;
import com.norsaro.util.jdbc.GXResultSet;
import com.norsaro.util.jdbc.GXSQLUtil;
import com.norsaro.util.version.GXVersion;

import java.sql.ResultSet;
import java.util.Enumeration;
import java.util.Hashtable;

public class GXProceduresDBManager extends GXAbstractBusinessDBManager
{
	/**
	 * Maps each non-empty input or output attribute-set id to the procedure that owns it, so
	 * attribute rows can be routed to their procedure. It is non-null only while load runs; load
	 * creates it before anything fills it and nulls it in its finally block.
	 */
	private Hashtable<String, Procedure_Element> m_procedureByAttributesId = null;

	public GXProceduresDBManager(String applGuid, GXTables tables)
	{
		super(applGuid, tables);
	}

	@Override
	public void load(GXApplDbConn conn, String guid) throws GXDBManagerException
	{
		try
		{
			// The map must exist before super.load, because getSpecificElementFromRS fills it
			// while procedure rows are read.
			m_procedureByAttributesId = new Hashtable<String, Procedure_Element>();
			// The procedure rows come first, so the later child loaders can find their procedures
			// by guid; a child row whose procedure is missing is only logged and skipped.
			super.load(conn, guid);
			loadMemberOfGroups(conn, guid);
			loadArguments(conn, guid);
			loadFlow(conn, guid);
			// A null guid means a full load of all procedures, and each child loader then reads
			// every row of its table.
			if (guid != null)
			{
				Procedure_Element procedure = getProcedure(guid);
				String inputEntityId = procedure.getInputAttributesId();
				String outputEntityId = procedure.getOutputAttributesId();

				// A procedure with no input attribute-set id has nothing to load, so any stale
				// in-memory input attributes are cleared instead.
				if (inputEntityId != null && inputEntityId.length() > 0)
				{
					loadAttributes(conn, inputEntityId);
				}
				else
				{
					procedure.removeAllInputAttributesAttribute();
				}
				// Same rule for the output side. For example, an input id "A" with an empty output
				// id loads set "A" and clears the output attributes.
				if (outputEntityId != null && outputEntityId.length() > 0)
				{
					loadAttributes(conn, outputEntityId);
				}
				else
				{
					procedure.removeAllOutputAttributesAttribute();
				}

			}
			else
			{
				// For a full load, null asks for every attribute set; the map filled while reading
				// procedure rows then routes each set to its owner.
				loadAttributes(conn, null);
			}
		}
			
		finally
		{
			// Resetting the map here, even when loading fails, means getEntityForAttributes can
			// only resolve ids during load.
			m_procedureByAttributesId = null;
		}
	}

	@Override
	protected String getSpecificTableName()
	{
		return "GXProcedures";
	}

	@Override
	protected String getSpecificGuidColumnName()
	{
		return "GXUniqueId";
	}
	
	/**
	 * getSpecificElementFromRS reads these columns by position in exactly this order, so any
	 * column added, removed or moved here must be changed there in the same step.
	 */
	@Override
	protected void addSpecificSelectColumns(GXSqlQueryExecuter loadQuery)
	{
		loadQuery.addSelectColumn("GXProcedures", "GXProcedureType");
		loadQuery.addSelectColumn("GXProcedures", "GXInvokedObjectId");
		loadQuery.addSelectColumn("GXProcedures", "GXInvokedObjectGuid");
		loadQuery.addSelectColumn("GXProcedures", "GXHostServiceId");
		loadQuery.addSelectColumn("GXProcedures", "GXExternalWsUrl");
		loadQuery.addSelectColumn("GXProcedures", "GXExternalSoapAction");
		loadQuery.addSelectColumn("GXProcedures", "GXNamespace");
		loadQuery.addSelectColumn("GXProcedures", "GXInputEntityUniqueId");
		loadQuery.addSelectColumn("GXProcedures", "GXOutputEntityUniqueId");
		loadQuery.addSelectColumn("GXProcedures", "GXExecutionMode");
		loadQuery.addSelectColumn("GXProcedures", "GXExternalPortName");
		loadQuery.addSelectColumn("GXProcedures", "GXExternalBindingMethod");
		loadQuery.addSelectColumn("GXProcedures", "GXExternalServiceName");
		loadQuery.addSelectColumn("GXProcedures", "GXExternalWsdlUrl");
		loadQuery.addSelectColumn("GXProcedures", "GXExternalWsIsWrapped");
		loadQuery.addSelectColumn("GXProcedures", "GXExternalWsIsFormQualified");
		loadQuery.addSelectColumn("GXProcedures", "GXExternalWebServiceGUID");
	}
	
	@Override
	protected GXIMainLogicElement getSpecificElementFromRS(GXIMainLogicElement element, ResultSet rs, int nextRsColumn)
			throws GXDBManagerException
	{
		// The casts and reads throw for a non-procedure element or a bad column. Any such
		// exception is rethrown as a GXDBManagerException that keeps the original as its cause.
		Procedure_Element procedure = (Procedure_Element) element;
		try
		{
			// nextRsColumn is the first column after the shared columns, and each read advances it
			// by one, matching addSpecificSelectColumns. For example, if it starts at 5, the
			// procedure type is read from column 5 and the external web service guid from column
			// 21.
			int procedureType = rs.getInt(nextRsColumn++);
			int invokedObjectId = rs.getInt(nextRsColumn++);
			String invokedObjectGuid = null;
			invokedObjectGuid = rs.getString(nextRsColumn++);
			int hostServiceId = rs.getInt(nextRsColumn++);
			String externalUrl = null;
			String soapAction = null;
			String namespace = null;
			externalUrl = rs.getString(nextRsColumn++);
			soapAction = rs.getString(nextRsColumn++);
			namespace = rs.getString(nextRsColumn++);
			String inputEntityId = rs.getString(nextRsColumn++);
			String outputEntityId = rs.getString(nextRsColumn++);

			int execMode = 3;
			execMode = rs.getInt(nextRsColumn++);
			String portName = rs.getString(nextRsColumn++);
			int bindingMethod = rs.getInt(nextRsColumn++);
			String serviceName = rs.getString(nextRsColumn++);
			String wsdlUrl = rs.getString(nextRsColumn++);
			boolean isWrapped = rs.getBoolean(nextRsColumn++);
			boolean isFormQualified = rs.getBoolean(nextRsColumn++);
			String externalWebServiceGuid = rs.getString(nextRsColumn++);
			
			procedure.setProcedureType(procedureType);
			// A sub type already above zero is kept; only a zero or negative sub type is derived
			// from the procedure type.
			if (procedure.getSubType() <= 0)
			{
				procedure.setSubType(GXElementHandler.getInfoProcedureSubType(procedureType));
			}
			// these sub types always use the default execution mode
			if (procedure.getSubType() == Info_Element.ATT_SubType_PROCEDURE_FLOW_PATH
					|| procedure.getSubType() == Info_Element.ATT_SubType_PROCEDURE_FLOW_PATH_EXCEPTION)
			{
				execMode = 3;
			}
			// The invoked object and host service are stored as ids, and are resolved here into
			// core elements through the element tables.
			procedure.setInvokedObjectCore(getInvokedObjectCore(procedureType, invokedObjectId, invokedObjectGuid));
			procedure.setHostServiceCore(getHostServiceCore(hostServiceId));
			procedure.setExternalWebServiceNamespace(namespace);
			procedure.setExternalWsServiceUrl(externalUrl);
			procedure.setExternalWsServiceBindingMethod(bindingMethod);
			procedure.setExternalWsServicePortName(portName);
			procedure.setExternalWsServiceName(serviceName);
			procedure.setSoapAction(soapAction);
			procedure.setExternalWsServiceWsdlUrl(wsdlUrl);
			procedure.setExecutionMode(execMode);
			procedure.setInputAttributesId(inputEntityId);
			procedure.setOutputAttributesId(outputEntityId);
			procedure.setIsWrapped(isWrapped);
			procedure.setIsElementFormQualified(isFormQualified);
			procedure.setExternalWebServiceGUID(externalWebServiceGuid);
			// Only non-empty ids are mapped. If two procedures share an id, the later row
			// overwrites the earlier entry.
			if(inputEntityId != null && inputEntityId.length() > 0){
				m_procedureByAttributesId.put(inputEntityId, procedure);
			}
			if(outputEntityId != null && outputEntityId.length() > 0){
				m_procedureByAttributesId.put(outputEntityId, procedure);
			}
			
			return procedure;
		}
		catch (Exception e)
		{
			throw new GXDBManagerException(e.getMessage(), e);
		}
	}

	@Override
	public String insert(GXApplDbConn conn, GXIMainLogicElement element, boolean isCopy) throws GXDBManagerException
	{
		Procedure_Element procedure = (Procedure_Element) element;
		// Order matters: insertEntity writes the main row first, and setSpecificElementToSqlQuery
		// may then generate the attribute-set ids that insertAllAttributes writes further down.
		insertEntity(conn, procedure, isCopy);
		insertAllMemberOfGroups(conn, procedure);
		insertAllArguments(conn, procedure);
		insertFlow(conn, procedure);
		insertAllAttributes(conn, procedure);

		return procedure.getGuid();
	}

	@Override
	public void update(GXApplDbConn conn, GXIMainLogicElement element) throws GXDBManagerException
	{
		Procedure_Element newProcedure = (Procedure_Element) element;
		// The main row is updated before the old children are looked up. getProcedure returns
		// whatever element m_tables currently holds under that guid.
		updateEntity(conn, newProcedure);
		Procedure_Element oldProcedure = getProcedure(newProcedure.getGuid());
		// For each child table, the delete uses the old procedure's guid and ids, and the insert
		// uses the new element's contents.
		deleteAllMemberOfGroups(conn, oldProcedure);
		insertAllMemberOfGroups(conn, newProcedure);
		deleteAllArguments(conn, oldProcedure);
		insertAllArguments(conn, newProcedure);
		deleteFlowXML(conn, oldProcedure);
		insertFlow(conn, newProcedure);
		// Both the old input and the old output attribute sets are removed, because the new
		// procedure may use different ids or none at all.
		deleteAllAttributes(conn, oldProcedure, oldProcedure.getInputAttributesId());
		deleteAllAttributes(conn, oldProcedure, oldProcedure.getOutputAttributesId());
		insertAllAttributes(conn, newProcedure);
	}

	@Override
	public void delete(GXApplDbConn conn, GXIMainLogicElement element) throws GXDBManagerException
	{
		Procedure_Element procedure = (Procedure_Element) element;
		// The configured exception path procedure can never be deleted; the check runs before any
		// row is touched.
		String exceptionPathGuid = getConfig().getExceptionPathGuid();

		if (procedure.getGuid().equals(exceptionPathGuid))
		{
			throw new GXDBManagerException("It is not allowed to delete an exception path", null);
		}

		deleteEntity(conn, procedure);
		deleteAllMemberOfGroups(conn, procedure);
		deleteAllArguments(conn, procedure);
		deleteFlowXML(conn, procedure);

		String inputEntityId = procedure.getInputAttributesId();
		String outputEntityId = procedure.getOutputAttributesId();

		// Attribute rows are keyed by set id, so a side with no id has nothing to delete.
		if (inputEntityId != null && inputEntityId.length() > 0)
		{
			deleteAllAttributes(conn, procedure, inputEntityId);
		}

		if (outputEntityId != null && outputEntityId.length() > 0)
		{
			deleteAllAttributes(conn, procedure, outputEntityId);
		}
	}

	/**
	 * Clears only the group side of each membership. The procedure's own MemberOfGroup list is
	 * left intact, so callers that want a full unlink must also clear that list.
	 */
	private void removeProcedureFromAllGroups(Procedure_Element procedure)
	{
		for (int i = 0; i < procedure.getMemberOfGroupCount(); i++)
		{
			String groupId = procedure.getMemberOfGroupAt(i).getGuid();
			ProcedureGroup_Element procedureGroup = getProcedureGroup(groupId);
			if (procedureGroup != null)
			{
				procedureGroup.removeMemberProcedureByGuid(procedure.getGuid());
			}
		}
	}

	/**
	 * A null id resets the memberships of every procedure in m_tables, matching the full-load case
	 * of loadMemberOfGroups. An unknown id does nothing.
	 */
	private void removeProcedureMemberOfGroups(String procedureId)
	{
		if (procedureId != null)
		{
			Procedure_Element procedure = getProcedure(procedureId);
			if (procedure != null)
			{
				removeProcedureFromAllGroups(procedure);
				procedure.removeAllMemberOfGroup();
			}
		}
		else
		{
			Procedures_Element procedures = m_tables.getProcedures();
			int procedureCount = procedures.getProcedureCount();
			for (int i = 0; i < procedureCount; i++)
			{
				Procedure_Element procedure = procedures.getProcedureAt(i);
				removeProcedureFromAllGroups(procedure);
				procedure.removeAllMemberOfGroup();
			}
		}

	}

	/**
	 * Errors here are logged and never rethrown, so a failed membership load leaves load running
	 * and some procedures possibly without their groups.
	 */
	public void loadMemberOfGroups(GXApplDbConn conn, String procedureId)
	{
		String lastProcedureId = null;
		String currentProcedureId = null;
		Procedure_Element currentProcedure = null;
		ResultSet loadRS = null;
		GXSqlQueryExecuter loadQuery = new GXSqlQueryExecuter("GXProceduresToGroups");
		// For a full load, the join keeps only link rows whose procedure id is a general entity of
		// type 9, the value getEntityType returns for this manager.
		if (procedureId == null){
			loadQuery.addTable("GXGeneralEntities");
			loadQuery.addCriteria("GXProceduresToGroups.GXProcedureUniqueId","GXGeneralEntities.GXUniqueId");
			loadQuery.addCriteria("GXGeneralEntities.GXType", 9);
		}
		loadQuery.addSelectColumn("GXProcedureUniqueId");
		loadQuery.addSelectColumn("GXProcedureGroupUniqueId");
		if (procedureId != null)
		{
			loadQuery.addCriteriaQuoted("GXProcedureUniqueId", procedureId);
		}
		// Ordering by procedure id groups each procedure's rows together, which lets the loop look
		// up a procedure only when the id changes.
		loadQuery.addOrderBy("GXProcedureUniqueId");

		try
		{
			// The in-memory links are cleared before the query runs, so memberships removed in the
			// database do not survive a reload.
			removeProcedureMemberOfGroups(procedureId);
			loadRS = loadQuery.querySelect(conn);
			if (loadRS == null)
			{
				throw new GXDBManagerException("SQL error: " + loadQuery.getLastQueryString(), null);
			}
			while (loadRS.next())
			{
				int rsColumnIndex = 1;
				currentProcedureId = loadRS.getString(rsColumnIndex++);
				// The cached procedure is reused while the id stays the same. For example, rows
				// P1, P1, P2 trigger two lookups.
				if (currentProcedureId != null && !currentProcedureId.equals(lastProcedureId))
				{
					currentProcedure = getProcedure(currentProcedureId);
					lastProcedureId = currentProcedureId;
				}
				// An unknown procedure id skips the row with a warning, and the group column is
				// not read.
				if (currentProcedure == null)
				{
					GXLog.warning(this, "Error occurred while loading procedure groups: "
							+ "The Procedure with id " + currentProcedureId + " does not exist");
					continue;
				}
				String groupId = loadRS.getString(rsColumnIndex++);
				ProcedureGroup_Element procedureGroup = getProcedureGroup(groupId);
				if (procedureGroup == null)
				{
					GXLog.warning(this, "Error occurred while loading procedure groups: "
							+ "The Procedure Group with id " + groupId + " does not exist");
					continue;
				}
				// The two duplicate checks make the load repeatable. A link already present on
				// either side is not added a second time, while a missing side is still filled in.
				if (!GXElementsUtil.isGroupAlreadyInProcedure(procedureGroup, currentProcedure))
				{
					MemberOfGroup_Element memberOfGroup = new MemberOfGroup_Element();
					memberOfGroup.setCore(procedureGroup.getInfoCore());
					currentProcedure.addMemberOfGroup(memberOfGroup);
				}

				if (!GXElementsUtil.isProcedureAlreadyInGroup(procedureGroup, currentProcedure))
				{

					MemberProcedure_Element memberProcedure = new MemberProcedure_Element();
					memberProcedure.setCore(currentProcedure.getInfoCore());
					memberProcedure.setProcedureType(currentProcedure.getProcedureType());
					memberProcedure.setInvokedObject(currentProcedure.getInvokedObject());
					procedureGroup.addMemberProcedure(memberProcedure);

				}
			}
		}
		catch (Exception e)
		{
			// With a null procedureId, as in a full load, the lookup finds nothing and the error
			// message carries a null name.
			Procedure_Element proc = getProcedure(procedureId);
			String procName = (proc != null ? proc.getName() : null);
			GXLog.warning(this, "Sql query was: " + loadQuery.getLastQueryString());
			GXAbstractDBManager
					.printElementLoadErrorMessage("groups of procedure", procName, e);
		}
		finally
		{
			closeQuery(loadRS, loadQuery);
		}
	}

	/**
	 * The memberships are written in list order, and the first failed insert stops the loop and
	 * propagates.
	 */
	private void insertAllMemberOfGroups(GXApplDbConn conn, Procedure_Element procedure)
			throws GXDBManagerException
	{
		for (int i = 0; i < procedure.getMemberOfGroupCount(); i++)
		{
			insertMemberOfGroup(conn, procedure.getMemberOfGroupAt(i), procedure);
		}
	}

	private void insertMemberOfGroup(GXApplDbConn conn, MemberOfGroup_Element memberOfGroup,
			Procedure_Element procedure) throws GXDBManagerException
	{

		GXSqlQueryExecuter insertQuery = new GXSqlQueryExecuter("GXProceduresToGroups");
		try
		{
			setMemberOfGroupElementToSqlQuery(memberOfGroup, insertQuery, procedure.getGuid());
			int insertResult = insertQuery.queryInsert(conn);
			// An insert must affect at least one row, and zero or a negative result counts as
			// failure.
			if (insertResult <= 0)
			{
				throw new GXDBManagerException("Unable to insert procedure "
						+ procedure.getName() + " to group " + memberOfGroup.getName()
						+ " into the database", null);
			}
			// The in-memory group gets the member only after the database insert succeeds, so a
			// failed insert leaves the group unchanged.
			addProcedureToGroupIfExists(procedure, memberOfGroup);
		}
		catch (GXDBManagerException e)
		{
			GXLog.error(this, "Error occurred while inserting procedure '" + procedure.getName()
					+ "' to group '" + memberOfGroup.getName() + "'");
			GXLog.warning(this, "Sql query was: " + insertQuery.getLastQueryString());
			throw e;
		}
	}

	/**
	 * Does nothing when the group is not in m_tables or already lists the procedure, so calling it
	 * twice never adds a duplicate member.
	 */
	private void addProcedureToGroupIfExists(Procedure_Element procedureElement,
			MemberOfGroup_Element memberGroup)
	{
		ProcedureGroup_Element procedureGroup = getProcedureGroup(memberGroup.getGuid());
		if (procedureGroup != null
				&& procedureGroup.getMemberProcedureByGuid(procedureElement.getGuid()) == null)
		{
			MemberProcedure_Element memberProcedure = new MemberProcedure_Element();
			memberProcedure.setCore(procedureElement.getInfoCore());
			memberProcedure.setProcedureType(procedureElement.getProcedureType());
			memberProcedure.setInvokedObject(procedureElement.getInvokedObject());
			procedureGroup.addMemberProcedure(memberProcedure);
		}
	}

	/**
	 * Removes every link row of the procedure, then removes the procedure from each group it
	 * lists. The procedure's own MemberOfGroup list is kept.
	 */
	public void deleteAllMemberOfGroups(GXApplDbConn conn, Procedure_Element procedure)
			throws GXDBManagerException
	{
		GXSqlQueryExecuter deleteQuery = new GXSqlQueryExecuter("GXProceduresToGroups");
		try
		{
			deleteQuery.addCriteriaQuoted("GXProcedureUniqueId", procedure.getGuid());
			int deleteResult = deleteQuery.queryDelete(conn);
			// Zero deleted rows is fine because a procedure may belong to no group; only a
			// negative result counts as an error.
			if (deleteResult < 0)
			{
				throw new GXDBManagerException("Unable to delete procedure "
						+ procedure.getName() + " from the database", null);
			}
			removeProcedureFromAllGroups(procedure);
		}
		catch (GXDBManagerException e)
		{
			GXLog.error(this, "Error occurred while deleting procedure '" + procedure.getName()
					+ "'");
			GXLog.warning(this, "Sql query was: " + deleteQuery.getLastQueryString());
			throw e;
		}
	}

	/**
	 * Removes one link. After the row is deleted, both sides are unlinked in memory, so the
	 * procedure and group must both be present in m_tables.
	 */
	public void removeProcedureFromGroup(GXApplDbConn conn, GXICoreElement procedure,
			GXICoreElement group) throws GXDBManagerException
	{
		String procedureUniqueId = procedure.getGuid();
		String groupUniqueId = group.getGuid();
		GXSqlQueryExecuter deleteQuery = new GXSqlQueryExecuter("GXProceduresToGroups");
		try
		{
			deleteQuery.addCriteriaQuoted("GXProcedureUniqueId", procedureUniqueId);
			deleteQuery.addCriteriaQuoted("GXProcedureGroupUniqueId", groupUniqueId);
			int deleteResult = deleteQuery.queryDelete(conn);
			if (deleteResult < 0)
			{
				throw new GXDBManagerException("Unable to remove procedure "
						+ procedure.getName() + " from group " + group.getName(), null);
			}
			Procedure_Element procedureElement = getProcedure(procedureUniqueId);
			procedureElement.removeMemberOfGroupByGuid(groupUniqueId);
			ProcedureGroup_Element groupElement = getProcedureGroup(groupUniqueId);
			groupElement.removeMemberProcedureByGuid(procedureUniqueId);
		}
		catch (GXDBManagerException e)
		{
			GXLog.error(this, "Error occurred while removing procedure " + procedure.getName()
					+ " from group " + group.getName());
			GXLog.warning(this, "Sql query was: " + deleteQuery.getLastQueryString());
			throw e;
		}
	}

	/**
	 * Mirrors removeProcedureMemberOfGroups: a null id clears the input and output arguments of
	 * all procedures before a full reload.
	 */
	private void removeProcedureArguments(String procedureId)
	{
		if (procedureId != null)
		{
			Procedure_Element procedure = getProcedure(procedureId);
			if (procedure != null)
			{
				procedure.removeAllProcedureInputArgumentsProcedureArgument();
				procedure.removeAllProcedureOutputArgumentsProcedureArgument();
			}
		}
		else
		{
			Procedures_Element procedures = m_tables.getProcedures();
			int procedureCount = procedures.getProcedureCount();
			for (int i = 0; i < procedureCount; i++)
			{
				Procedure_Element procedure = procedures.getProcedureAt(i);
				procedure.removeAllProcedureInputArgumentsProcedureArgument();
				procedure.removeAllProcedureOutputArgumentsProcedureArgument();
			}
		}
	}

	/**
	 * Like the other loaders, this logs failures instead of throwing, and prints how many
	 * arguments it attached.
	 */
	public void loadArguments(GXApplDbConn conn, String procedureId)
	{
		int argumentCounter = 0;
		String lastProcedureId = null;
		String currentProcedureId = null;
		Procedure_Element currentProcedure = null;
		ResultSet loadRS = null;
		ProcedureArgument_Element argument;
		GXSqlQueryExecuter loadQuery = new GXSqlQueryExecuter("GXProcedureArguments");
		loadQuery.addSelectColumn("GXProcedureUniqueId");
		loadQuery.addSelectColumn("GXName");
		loadQuery.addSelectColumn("GXDescription");
		loadQuery.addSelectColumn("GXIOType");
		loadQuery.addSelectColumn("GXDataType");
		loadQuery.addSelectColumn("GXMappedObjectId");
		loadQuery.addSelectColumn("GXVariableName");
		loadQuery.addSelectColumn("GXScreenId");
		loadQuery.addSelectColumn("GXScreenInstance");
		loadQuery.addSelectColumn("GXArrayIndex");
		loadQuery.addSelectColumn("GXArgumentSequence");
		loadQuery.addSelectColumn("GXAccumulateFromAllScreens");
		loadQuery.addSelectColumn("GXFieldOption");
		if (procedureId != null)
		{
			loadQuery.addCriteriaQuoted("GXProcedureUniqueId", procedureId);
		}
		loadQuery.addOrderBy("GXProcedureUniqueId");
		// Ordering by argument sequence inside each procedure makes the arguments append in stored
		// order.
		loadQuery.addOrderBy("GXArgumentSequence");
		try
		{
			// Clearing the argument lists first keeps a reload from appending duplicates, since
			// rows are added without any duplicate check.
			removeProcedureArguments(procedureId);
			loadRS = loadQuery.querySelect(conn);
			if (loadRS == null)
			{
				throw new GXDBManagerException("SQL error: " + loadQuery.getLastQueryString(), null);
			}
			while (loadRS.next())
			{
				int rsColumnIndex = 1;
				currentProcedureId = loadRS.getString(rsColumnIndex++);
				// Column 1 is the procedure id. The argument reader starts at column 2, which is
				// why rsColumnIndex is passed on after this read.
				if (!currentProcedureId.equals(lastProcedureId))
				{
					currentProcedure = getProcedure(currentProcedureId);
					lastProcedureId = currentProcedureId;
				}

				if (currentProcedure == null)
				{
					GXLog.warning(this, "Error occurred while loading procedure arguments: "
							+ "The Procedure with index " + currentProcedureId + " does not exist");
					continue;
				}

				argument = new ProcedureArgument_Element();
				getArgumentElementFromRS(argument, loadRS, rsColumnIndex);
				// IO type 0 is an input argument
				if(argument.getIOType() == ProcedureArgument_Element.ATT_IOType_INPUT){
					currentProcedure.addProcedureInputArgumentsProcedureArgument(argument);
				}else{
					currentProcedure.addProcedureOutputArgumentsProcedureArgument(argument);
				}
				argumentCounter++;
			}
			GXAbstractDBManager.printElementCountMessage("Procedure Argument", argumentCounter,
					procedureId != null);
		}
		catch (Exception e)
		{
			Procedure_Element proc = getProcedure(procedureId);
			String procName = (proc != null ? proc.getName() : null);
			GXLog.warning(this, "Sql query was: " + loadQuery.getLastQueryString());
			GXAbstractDBManager.printElementLoadErrorMessage("arguments for procedure", procName,
					e);
		}
		finally
		{
			closeQuery(loadRS, loadQuery);
		}
	}

	/**
	 * Input and output arguments are each numbered from 0 in their list order. For example, two
	 * inputs and one output are written with sequences 0, 1 and 0.
	 */
	private void insertAllArguments(GXApplDbConn conn, Procedure_Element procedure)
			throws GXDBManagerException
	{
		ProcedureInputArguments_Element inputArguments = procedure.getProcedureInputArguments();
		int argumentCount = inputArguments != null ? inputArguments.getProcedureArgumentCount() : 0;
		for (int i = 0; i < argumentCount; i++){
			insertArgument(conn, inputArguments.getProcedureArgumentAt(i), procedure, i);
		}
		ProcedureOutputArguments_Element outputArguments = procedure.getProcedureOutputArguments();
		argumentCount = outputArguments != null ? outputArguments.getProcedureArgumentCount() : 0;
		for (int i = 0; i < argumentCount; i++){
			insertArgument(conn, outputArguments.getProcedureArgumentAt(i), procedure, i);
		}
	}

	public void insertArgument(GXApplDbConn conn, ProcedureArgument_Element argument,
			Procedure_Element procedure, int sequence) throws GXDBManagerException
	{
		GXSqlQueryExecuter insertQuery = new GXSqlQueryExecuter("GXProcedureArguments");
		try
		{
			setArgumentElementToSqlQuery(argument, insertQuery, procedure.getGuid());
			// The sequence passed in is the argument's position within its list, as numbered by
			// insertAllArguments.
			insertQuery.addParameter("GXArgumentSequence", sequence);
			int insertResult = insertQuery.queryInsert(conn);
			if (insertResult <= 0)
			{
				throw new GXDBManagerException("Unable to insert an argument "
						+ argument.getName() + " to the database", null);
			}
		}
		catch (GXDBManagerException e)
		{
			GXLog.error(this, "Error occurred while inserting argument '" + argument.getName()
					+ "' to procedure '" + procedure.getName() + "'");
			GXLog.warning(this, "Sql query was: " + insertQuery.getLastQueryString());
			throw e;
		}
	}

	public void deleteAllArguments(GXApplDbConn conn, Procedure_Element procedure)
			throws GXDBManagerException
	{
		GXSqlQueryExecuter deleteQuery = new GXSqlQueryExecuter("GXProcedureArguments");
		try
		{
			deleteQuery.addCriteriaQuoted("GXProcedureUniqueId", procedure.getGuid());
			// Zero deleted rows is accepted, as a procedure may have no arguments.
			int deleteResult = deleteQuery.queryDelete(conn);
			if (deleteResult < 0)
			{
				throw new GXDBManagerException("Unable to delete the arguments of procedure "
						+ procedure.getName() + " from the database", null);
			}
		}
		catch (GXDBManagerException e)
		{
			GXLog.error(this,
					"Error occurred while deleting all arguments of procedure '"
							+ procedure.getName() + "'");
			GXLog.warning(this, "Sql query was: " + deleteQuery.getLastQueryString());
			throw e;
		}
	}

	/**
	 * Empty text marks the procedure as having no flow until loadFlow finds blocks for it.
	 */
	private void removeProcedureFlowXML(String procedureId)
	{
		if (procedureId != null)
		{
			getProcedure(procedureId).setFlowXmlTextData("");
		}
		else
		{
			Procedures_Element procedures = m_tables.getProcedures();
			int procedureCount = procedures.getProcedureCount();
			for (int i = 0; i < procedureCount; i++)
			{
				Procedure_Element procedure = procedures.getProcedureAt(i);
				procedure.setFlowXmlTextData("");
			}
		}
	}

	/**
	 * Flow text is stored as ordered, compressed data blocks per procedure. Reading one
	 * procedure's flow consumes several rows at once, so this loop advances the result set
	 * differently from the other loaders.
	 */
	public void loadFlow(GXApplDbConn conn, String procedureId)
	{
		String lastProcedureId = null;
		String currentProcedureId = null;
		Procedure_Element currentProcedure = null;
		ResultSet jLoadRS = null;

		GXSqlQueryExecuter loadQuery = new GXSqlQueryExecuter("GXProcedureFlowXML");
		loadQuery.addSelectColumn("GXProcedureUniqueId");
		loadQuery.addSelectColumn("GXSequence");
		loadQuery.addSelectColumn("GXData");
		loadQuery.addSelectColumn("GXVersion");
		if (procedureId != null)
		{
			loadQuery.addCriteriaQuoted("GXProcedureUniqueId", procedureId);
		}
		// The ordering makes one procedure's blocks contiguous and in sequence. Block 0 comes
		// first, and it is the only block written with a version.
		loadQuery.addOrderBy("GXProcedureUniqueId");
		loadQuery.addOrderBy("GXSequence");

		try
		{
			removeProcedureFlowXML(procedureId);
			jLoadRS = loadQuery.querySelect(conn);
			if (jLoadRS == null)
			{
				throw new GXDBManagerException("SQL error: " + loadQuery.getLastQueryString(), null);
			}
			GXResultSet loadRS = createResultSet(jLoadRS);
			// The first next() positions the cursor; after that only the block reader moves it,
			// and the loop ends when the cursor is past the last row.
			loadRS.next();
			String version = null;
			while (!loadRS.isAfterLast())
			{
				int rsColumnIndex = 1;
				currentProcedureId = loadRS.getString(rsColumnIndex++);
				// As in the other loaders, the procedure is looked up only when the id changes
				// between rows.
				if (!currentProcedureId.equals(lastProcedureId))
				{
					currentProcedure = getProcedure(currentProcedureId);
					lastProcedureId = currentProcedureId;
				}
				// The sequence column is skipped. The data column is read and discarded here, and
				// the block reader reads the data itself.
				rsColumnIndex++;
				loadRS.getObject(rsColumnIndex++);
				version = loadRS.getString(rsColumnIndex++);
				// reads the flow blocks of the current procedure and advances the result set
				String flow = GXSQLUtil.instance().readCompressedResultSetDataBlock(loadRS,
						new int[]
						{
							1
						}, 3, version,
						getConfig().getLanguageConfig().getCharset(), isInnerDB());
				// The flow is read before this check on purpose. Skipping an unknown procedure
				// still advances past its blocks, and without that the loop would stop on the same
				// row.
				if (currentProcedure == null)
				{
					GXLog.warning(this, "Error occurred while loading procedure flow: "
							+ "The Procedure with index " + currentProcedureId + " does not exist");
					continue;
				}
				currentProcedure.setFlowXmlTextData(flow);
			}
		}
		catch (Exception e)
		{
			Procedure_Element proc = getProcedure(procedureId);
			String procName = (proc != null ? proc.getName() : null);
			GXLog.warning(this, "Sql query was: " + loadQuery.getLastQueryString());
			GXAbstractDBManager.printElementLoadErrorMessage("flow for procedure", procName, e);
		}
		finally
		{
			closeQuery(jLoadRS, loadQuery);
		}
	}

	/**
	 * A procedure without a flow element writes no rows, so after loadFlow its flow text stays
	 * empty.
	 */
	private void insertFlow(GXApplDbConn conn, Procedure_Element procedure)
			throws GXDBManagerException
	{
		FlowXml_Element flowXML = procedure.getFlowXml();
		if (flowXML == null)
		{
			return;
		}
		// Each array element becomes one row, with its index as GXSequence. For example, three
		// blocks give rows with sequences 0, 1 and 2.
		String[] data = getXmlRepresentation(flowXML.getTextData());
		for (int i = 0; i < data.length; i++)
		{
			GXSqlQueryExecuter insertQuery = new GXSqlQueryExecuter("GXProcedureFlowXML");
			try
			{
				setFlowToSqlQuery(data[i], insertQuery, procedure.getGuid(), i);
				int insertResult = insertQuery.queryInsert(conn);
				if (insertResult <= 0)
				{
					throw new GXDBManagerException(
							"Unable to insert procedure flow data to the database", null);
				}
			}
			catch (GXDBManagerException e)
			{
				GXLog.error(
						this,
						"Error occurred while inserting flow XML to procedure '"
								+ procedure.getName() + "'");
				GXLog.warning(this, "Sql query was: " + insertQuery.getLastQueryString());
				throw e;
			}
		}
	}

	/**
	 * Removes all flow blocks of the procedure. Zero deleted rows is accepted, and only a negative
	 * result counts as an error.
	 */
	public void deleteFlowXML(GXApplDbConn conn, Procedure_Element procedure)
			throws GXDBManagerException
	{
		GXSqlQueryExecuter deleteQuery = new GXSqlQueryExecuter("GXProcedureFlowXML");
		try
		{
			deleteQuery.addCriteriaQuoted("GXProcedureUniqueId", procedure.getGuid());
			int deleteResult = deleteQuery.queryDelete(conn);
			if (deleteResult < 0)
			{
				throw new GXDBManagerException("Unable to delete the flow of procedure "
						+ procedure.getName() + " from the database", null);
			}
		}
		catch (GXDBManagerException e)
		{
			GXLog.error(this,
					"Error occurred while deleting flow of procedure '" + procedure.getName()
							+ "'");
			GXLog.warning(this, "Sql query was: " + deleteQuery.getLastQueryString());
			throw e;
		}
	}

	/**
	 * A non-empty guid takes priority, and the numeric id and procedure type are then ignored.
	 */
	private Core_Element getInvokedObjectCore(int procedureType, int invokedObjId,
			String invokedObjGuid)
	{
		if (invokedObjGuid != null && invokedObjGuid.length() > 0)
		{
			return getElementCore(invokedObjGuid);
		}
		// without a guid, the invoked object's element type follows from the procedure type
		int invokedObjectType = 0;
		switch (procedureType)
		{
		case 0:
			invokedObjectType = 8;
			break;
		case 1:
			invokedObjectType = 4;
			break;
		default:
		}
		// For example, procedure type 1 with id 12 and no guid looks up element 12 with type 4.
		// Procedure types other than 0 and 1 look it up with type 0.
		return getElementCore(invokedObjId, invokedObjectType);
	}

	/**
	 * These three helpers resolve a stored numeric id into a core element of the type each one
	 * fixes.
	 */
	private Core_Element getHostServiceCore(int hostServiceId)
	{
		return getElementCore(hostServiceId, 5);
	}

	private Core_Element getMappedObjectCore(int mappedObjectId)
	{
		return getElementCore(mappedObjectId, 2);
	}

	private Core_Element getMappedScreenCore(int mappedScreenId)
	{
		return getElementCore(mappedScreenId, 3);
	}

	/**
	 * A link row holds only the procedure guid and the group guid, with no other columns.
	 */
	private void setMemberOfGroupElementToSqlQuery(MemberOfGroup_Element memberOfGroup,
			GXSqlQueryExecuter query, String procedureId)
	{
		query.addParameterQuoted("GXProcedureUniqueId", procedureId);
		query.addParameterQuoted("GXProcedureGroupUniqueId", memberOfGroup.getGuid());
	}

	/**
	 * Builds the column values for one argument row. The mapped object id column holds either a
	 * real object id or a marker for the source type, which getArgumentElementFromRS reverses.
	 */
	private void setArgumentElementToSqlQuery(ProcedureArgument_Element argument,
			GXSqlQueryExecuter query, String procedureId)
	{
		int mappedObjectId;

		query.addParameterQuoted("GXProcedureUniqueId", procedureId);
		query.addParameterQuoted("GXName", argument.getName());
		query.addParameterQuoted("GXDescription", argument.getDescription());
		query.addParameter("GXIOType", argument.getIOType());
		query.addParameter("GXDataType", argument.getDataType());

		// source types without a mapped object are stored as non-positive mapped object ids
		switch (argument.getSourceType())
		{
		case 1:
			mappedObjectId = 0;
			break;
		case 2:
			mappedObjectId = -1;
			break;
		case 3:
			mappedObjectId = -2;
			break;
		default:
			mappedObjectId = argument.getMappedObjectId();
		}

		// Example: an argument with source type 2 is stored with mapped object id -1, whatever its
		// own mapped object id is.
		query.addParameter("GXMappedObjectId", mappedObjectId);
		query.addParameterQuoted("GXVariableName", argument.getVariableName());
		query.addParameter("GXScreenId", argument.getMappedScreenId());
		query.addParameter("GXScreenInstance", argument.getScreenInstance());
		query.addParameter("GXArrayIndex", argument.getArrayIndex());
		query.addParameter("GXArgumentSequence", argument.getArgumentSequence());
		query.addParameter("GXAccumulateFromAllScreens",
				booleanToInt(argument.getAccumulateFromAllScreens()));
		query.addParameter("GXFieldOption", argument.getFieldOption());
	}

	/**
	 * The reads must follow the select order in loadArguments, starting at the column after the
	 * procedure id.
	 */
	private void getArgumentElementFromRS(ProcedureArgument_Element argument, ResultSet rs,
			int nextRsColumn) throws GXDBManagerException
	{
		try
		{
			argument.setName(rs.getString(nextRsColumn++));
			argument.setDescription(rs.getString(nextRsColumn++));
			argument.setIOType(rs.getInt(nextRsColumn++));
			argument.setDataType(rs.getInt(nextRsColumn++));
			// A positive id is a real mapped object. Zero and below encode the source type.
			int mappedObjectId = rs.getInt(nextRsColumn++);
			int sourceType = 0;
			Core_Element mappedObjectCore = null;
			if (mappedObjectId > 0)
			{
				mappedObjectCore = getMappedObjectCore(mappedObjectId);
			}
			else
			{
				// The reverse of the mapping in setArgumentElementToSqlQuery: 0, -1 and -2 give
				// source types 1, 2 and 3. Any other non-positive id leaves source type 0 with no
				// mapped object.
				switch (mappedObjectId)
				{
				case 0:
					sourceType = 1;
					break;
				case -1:
					sourceType = 2;
					break;
				case -2:
					sourceType = 3;
					break;
				default:
				}
			}
			argument.setSourceType(sourceType);
			argument.setMappedObjectCore(mappedObjectCore);
			argument.setVariableName(rs.getString(nextRsColumn++));
			// The screen id is always resolved into a core element, whatever its value.
			argument.setMappedScreenCore(getMappedScreenCore(rs.getInt(nextRsColumn++)));
			argument.setScreenInstance(rs.getInt(nextRsColumn++));
			argument.setArrayIndex(rs.getInt(nextRsColumn++));
			argument.setArgumentSequence(rs.getInt(nextRsColumn++));
			argument.setAccumulateFromAllScreens(intToBoolean(rs.getInt(nextRsColumn++)));
			argument.setFieldOption(rs.getInt(nextRsColumn++));
		}
		catch (Exception e)
		{
			throw new GXDBManagerException(e.getMessage(), e);
		}
	}

	/**
	 * The caller must create a new query for each block, because the parameters are added to the
	 * query passed in.
	 */
	private void setFlowToSqlQuery(String block, GXSqlQueryExecuter query, String procedureId,
			int sequence)
	{
		query.addParameterQuoted("GXProcedureUniqueId", procedureId);
		query.addParameterQuoted("GXData", block);
		query.addParameter("GXSequence", sequence);
		// Only block 0 records the current version details, and loadFlow reads blocks starting
		// with block 0.
		if (sequence == 0)
		{
			query.addParameterQuoted("GXVersion", GXVersion.current().getDetails());
		}
	}

	/**
	 * Resolves only ids that the map recorded during the current load. A null id gives null.
	 */
	@Override
	protected GXIMainLogicElement getEntityForAttributes(String entityId)
	{
		return entityId == null ? null : m_procedureByAttributesId.get(entityId);
	}

	@Override
	protected Enumeration<?> getBusinessLogicList()
	{
		return null;
	}

	/**
	 * With a set id, only the side whose id matches is cleared, and both sides are cleared if both
	 * ids match. With a null id, every procedure loses all its attributes.
	 */
	@Override
	protected void removeAttributes(String entityId)
	{
		if (entityId != null)
		{
			Procedure_Element procedure = (Procedure_Element) getEntityForAttributes(entityId);
			if (procedure != null)
			{
				if (entityId.equals(procedure.getInputAttributesId()))
					procedure.removeAllInputAttributesAttribute();
				if (entityId.equals(procedure.getOutputAttributesId()))
					procedure.removeAllOutputAttributesAttribute();
			}
		}
		else
		{
			Procedures_Element procedures = m_tables.getProcedures();
			for (int i = 0; i < procedures.getProcedureCount(); i++)
			{
				Procedure_Element procedure = procedures.getProcedureAt(i);
				procedure.removeAllInputAttributesAttribute();
				procedure.removeAllOutputAttributesAttribute();
			}
		}
	}

	@Override
	protected void addAttributeToEntity(GXIMainLogicElement entity, String id, Attribute_Element attribute)
	{
		Procedure_Element procedure = (Procedure_Element) entity;
		// Any id that does not match the output set id, including an unknown id, is added to the
		// input side.
		if (id.equals(procedure.getOutputAttributesId())){
			procedure.addOutputAttributesAttribute(attribute);
		}else{
			procedure.addInputAttributesAttribute(attribute);
		}
			
	}

	/**
	 * Uses the same routing as addAttributeToEntity, and the name match ignores case.
	 */
	@Override
	protected Attribute_Element getAttributeByName(GXIMainLogicElement entity, String id, String name)
	{
		Procedure_Element procedure = (Procedure_Element) entity;
		if (id.equals(procedure.getOutputAttributesId()))
			return procedure.getOutputAttributesAttributeByNameIgnoreCase(name);
		else
			return procedure.getInputAttributesAttributeByNameIgnoreCase(name);
	}

	/**
	 * Attributes are written per side in list order, with their index as position, under that
	 * side's set id.
	 */
	@Override
	protected void insertAllAttributes(GXApplDbConn conn, GXIMainLogicElement entity)
			throws GXDBManagerException
	{
		Procedure_Element procedure = (Procedure_Element) entity;
		int inputAttrCount = procedure.getInputAttributesAttributeCount();
		int outputAttrCount = procedure.getOutputAttributesAttributeCount();

		// A side with no attributes writes nothing, even if it has a set id.
		if (inputAttrCount > 0)
		{
			String inputEntityId = procedure.getInputAttributesId();
			for (int i = 0; i < inputAttrCount; i++)
			{
				insertAttribute(conn, procedure.getInputAttributesAttributeAt(i), i, procedure, inputEntityId);
			}
		}
		if (outputAttrCount > 0)
		{
			String outputEntityId = procedure.getOutputAttributesId();
			for (int i = 0; i < outputAttrCount; i++)
			{
				insertAttribute(conn, procedure.getOutputAttributesAttributeAt(i), i, procedure, outputEntityId);
			}
		}
	}

	/**
	 * This cast throws ClassCastException if the guid belongs to an element of another type; a
	 * missing guid gives null.
	 */
	private Procedure_Element getProcedure(String guid)
	{
		return (Procedure_Element) m_tables.getElementByGuid(guid);
	}

	private ProcedureGroup_Element getProcedureGroup(String guid)
	{
		return (ProcedureGroup_Element) m_tables.getElementByGuid(guid);
	}

	/**
	 * The same value filters GXGeneralEntities.GXType in loadMemberOfGroups.
	 */
	@Override
	protected int getEntityType()
	{
		return 9;
	}

	/**
	 * The writes to the GXProcedures row also update the procedure itself, by creating
	 * attribute-set ids where needed.
	 */
	@Override
	protected void setSpecificElementToSqlQuery(GXIMainLogicElement element,
			GXSqlQueryExecuter query)

	{
		Procedure_Element procedure = (Procedure_Element) element;
		query.addParameter("GXProcedureType", procedure.getProcedureType());
		query.addParameter("GXInvokedObjectId", procedure.getInvokedObjectId());
		query.addParameterQuoted("GXInvokedObjectGuid", procedure.getInvokedObjectGuid());
		query.addParameter("GXHostServiceId", procedure.getHostServiceId());
		// A side that has attributes but no id gets a new guid-based id, stored on the procedure
		// before it is written. Later calls to getInputAttributesId or getOutputAttributesId
		// return that id, so attribute rows and this row agree.
		if (procedure.getInputAttributesAttributeCount() > 0 && 
			(procedure.getInputAttributesId() == null || procedure.getInputAttributesId().length() == 0))
		{
			procedure.setInputAttributesId((new GXGuidGen()).toString());
		}
		if (procedure.getOutputAttributesAttributeCount() > 0 && 
			(procedure.getOutputAttributesId() == null || procedure.getOutputAttributesId().length() == 0))
		{
			procedure.setOutputAttributesId((new GXGuidGen()).toString());
		}
		query.addParameterQuoted("GXInputEntityUniqueId", procedure.getInputAttributesId());
		query.addParameterQuoted("GXOutputEntityUniqueId", procedure.getOutputAttributesId());
		query.addParameter("GXExecutionMode", procedure.getExecutionMode());
		query.addParameterQuoted("GXExternalWsUrl", procedure.getExternalWsServiceUrl());
		query.addParameterQuoted("GXExternalSoapAction", procedure.getSoapAction());
		query.addParameterQuoted("GXNamespace", procedure.getExternalWebServiceNamespace());
		query.addParameterQuoted("GXExternalPortName", procedure.getExternalWsServicePortName());
		// The binding method is stored as its decimal text, so method 2 becomes "2".
		// getSpecificElementFromRS reads it back with getInt.
		query.addParameterQuoted("GXExternalBindingMethod", String.valueOf(procedure
				.getExternalWsServiceBindingMethod()));
		query.addParameterQuoted("GXExternalServiceName", procedure.getExternalWsServiceName());
		query.addParameterQuoted("GXExternalWsdlUrl", procedure.getExternalWsServiceWsdlUrl());
		query.addParameter("GXExternalWsIsWrapped", procedure.getIsWrapped());
		query.addParameter("GXExternalWsIsFormQualified", procedure.getIsElementFormQualified());
		query.addParameterQuoted("GXExternalWebServiceGUID", procedure.getExternalWebServiceGUID());		
	}

	/**
	 * Returns a new, empty procedure element on each call.
	 */
	@Override
	protected GXIMainLogicElement newEntity()
	{
		return new Procedure_Element();
	}

}
