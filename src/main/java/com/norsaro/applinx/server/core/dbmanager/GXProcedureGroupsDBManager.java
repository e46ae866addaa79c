/*
 * Stores procedure groups in the GXProcedureGroups table and their membership links in
 * GXProceduresToGroups, and mirrors those links on the in-memory elements found through m_tables.
 * The table name, column list, row reader, parameter writer and entity factory hooks supply the
 * group row itself, while the methods here handle the link rows. Loading runs the inherited load
 * and then rebuilds both sides of each link: the group gets a MemberProcedure_Element and the
 * procedure or RPC gets a MemberOfGroup_Element. Update and delete first remove link rows by group
 * guid; update then writes the new group's members again.
 */
package com.norsaro.applinx.server.core.dbmanager;

import com.norsaro.applinx.server.core.GXApplDbConn;
import com.norsaro.core_tech.entities.GXElementsUtil;
import com.norsaro.core_tech.entities.GXIMainLogicElement;
import com.norsaro.core_tech.entities.element.Core_Element;
import com.norsaro.core_tech.entities.element.InvokedObject_Element;
import com.norsaro.core_tech.entities.element.MemberOfGroup_Element;
import com.norsaro.core_tech.entities.element.MemberProcedure_Element;
import com.norsaro.core_tech.entities.element.ProcedureGroup_Element;
import com.norsaro.core_tech.entities.element.ProcedureGroups_Element;
import com.norsaro.core_tech.entities.element.Procedure_Element;
import com.norsaro.core_tech.entities.element.RPC_Element;
import com.norsaro.util.GXLog;

import java.sql.ResultSet;
import java.sql.SQLException;

public class GXProcedureGroupsDBManager extends GXGeneralEntityDBManager {
	
	public GXProcedureGroupsDBManager(String cId, GXTables tables) {
		super(cId, tables);
	}

	public void load(GXApplDbConn conn, String guid) throws GXDBManagerException {
	   // loadGroupProcedureMembers looks the group up in m_tables and returns with only a warning
	   // when it is absent, so it runs after the inherited load.
	   super.load(conn, guid);
	   loadGroupProcedureMembers(conn, guid);
	}
	
	public String insert(GXApplDbConn conn, GXIMainLogicElement element, boolean insertUniqueIndex) throws GXDBManagerException {
		ProcedureGroup_Element procedureGroup = (ProcedureGroup_Element)element;
		// The group row is written before its link rows, and the guid of the element passed in is
		// returned.
		insertEntity(conn, procedureGroup, insertUniqueIndex);
		insertAllGroupProcedureMembers(conn, procedureGroup);		
		return procedureGroup.getGuid();
	}

	public void update(GXApplDbConn conn, GXIMainLogicElement element) throws GXDBManagerException {
		ProcedureGroup_Element newProcedureGroup  = (ProcedureGroup_Element)element;
		
		updateEntity(conn, newProcedureGroup );
		
		// The lookup may return the very object being saved; in that case its procedures keep
		// their back-references because its members are written again below.
		ProcedureGroup_Element oldProcedureGroup = getProcedureGroup(newProcedureGroup.getGuid());
		// Only the old group's guid and name are used here; every link row carrying that guid is
		// dropped before the new members are inserted.
		deleteAllGroupProcedures(conn, oldProcedureGroup);
		if (oldProcedureGroup != newProcedureGroup) {
			removeGroupFromProcedures(oldProcedureGroup);
		}
		insertAllGroupProcedureMembers(conn, newProcedureGroup);
	}

	public void delete(GXApplDbConn conn, GXIMainLogicElement element) throws GXDBManagerException{
		ProcedureGroup_Element procedureGroup = (ProcedureGroup_Element)element;
		// The database rows go first, then the in-memory back-references on each member procedure.
		deleteEntity(conn, element);
		deleteAllGroupProcedures(conn, procedureGroup);
		removeGroupFromProcedures(procedureGroup);
	}
	
	protected String getSpecificTableName()              { return "GXProcedureGroups"; }
	protected String getSpecificGuidColumnName()         { return "GXUniqueId";        }
	/**
	 * getSpecificElementFromRS reads these columns positionally in this same order, starting at
	 * nextRsColumn.
	 */
	protected void addSpecificSelectColumns(GXSqlQueryExecuter loadQuery) {
         loadQuery.addSelectColumn("GXProcedureGroups", "GXNamespaceQualifier");
         loadQuery.addSelectColumn("GXProcedureGroups", "GXAutoDeploy");
         loadQuery.addSelectColumn("GXProcedureGroups", "GXAutoRegister");
    }
	
	/**
	 * ResultSet.getBoolean returns false for SQL NULL, so wasNull is checked: a NULL GXAutoDeploy
	 * becomes true, while a stored false stays false.
	 */
	protected  GXIMainLogicElement getSpecificElementFromRS(GXIMainLogicElement entity, ResultSet rs, int nextRsColumn) throws GXDBManagerException {
		ProcedureGroup_Element procedureGroup;
		try {
			procedureGroup = (ProcedureGroup_Element)entity;
			procedureGroup.setNamespaceQualifier(rs.getString(nextRsColumn++));
			procedureGroup.setisAutoDeploy(rs.getBoolean(nextRsColumn++));
			if (rs.wasNull()){
				procedureGroup.setisAutoDeploy(true);
			}
		} catch (SQLException ex){
			throw new GXDBManagerException(ex.getMessage(),ex);
		}
        nextRsColumn++;// auto register column is not read
		return procedureGroup;
	}

	/**
	 * Member procedures no longer found in m_tables are skipped; RPC elements and ordinary
	 * procedures need different casts to remove the MemberOfGroup entry matching this group's
	 * guid.
	 */
	private void removeGroupFromProcedures(ProcedureGroup_Element procedureGroup) {
		for (int i = 0; i < procedureGroup.getMemberProcedureCount(); i++) { 
			String procedureId = procedureGroup.getMemberProcedureAt(i).getGuid();
			GXIMainLogicElement procedure = m_tables.getElementByGuid(procedureId);
			if (procedure != null) {
				// type 8 is an RPC element
				if (procedure.getType()==Core_Element.ATT_Type_RPC)
					((RPC_Element)procedure).removeMemberOfGroupByGuid(procedureGroup.getGuid());
				else
					((Procedure_Element)procedure).removeMemberOfGroupByGuid(procedureGroup.getGuid());
				}
			}
		}
		
	/**
	 * A null id clears every group in m_tables; otherwise only the named group. In both cases the
	 * procedures' back-references are removed before the group's own member list.
	 */
	private void removeGroupProcedureMembers(String procedureGroupId) {
		if (procedureGroupId != null) {
			ProcedureGroup_Element procedureGroup = getProcedureGroup(procedureGroupId);
			if (procedureGroup != null) {
				removeGroupFromProcedures(procedureGroup);
				procedureGroup.removeAllMemberProcedure();
			}
		}
		else {
			ProcedureGroups_Element procedureGroups = m_tables.getProcedureGroups();
			int procedureCount = procedureGroups.getProcedureGroupCount();
			for (int i = 0; i < procedureCount; i++) {
				ProcedureGroup_Element procedureGroup = procedureGroups.getProcedureGroupAt(i); 
				removeGroupFromProcedures(procedureGroup);
				procedureGroup.removeAllMemberProcedure();
				}
			}
		}
	 
	/**
	 * A null id or a group unknown to m_tables ends the method without touching the database.
	 */
	public void loadGroupProcedureMembers(GXApplDbConn conn, String procedureGroupId) throws GXDBManagerException {
		if (procedureGroupId == null) 
			return;
		
		ProcedureGroup_Element procedureGroup = getProcedureGroup(procedureGroupId);
		if (procedureGroup == null) {
			GXLog.warning(this, "Error occurred while loading member procedures: The Procedure Group with index " + procedureGroupId + " does not exist");
			return;
		}
				
		ResultSet loadRS = null;
		GXSqlQueryExecuter loadQuery = new GXSqlQueryExecuter("GXProceduresToGroups");
		loadQuery.addSelectColumn("GXProcedureUniqueId");
		loadQuery.addCriteriaQuoted("GXProcedureGroupUniqueId", procedureGroupId);
		try {
			// Clearing first makes a repeated load rebuild the same links instead of adding a
			// second MemberOfGroup to each procedure.
			removeGroupProcedureMembers(procedureGroupId);
			
			loadRS = loadQuery.querySelect(conn);
			if (loadRS == null)
				throw new GXDBManagerException("SQL error: " + loadQuery.getLastQueryString(), null);
			while (loadRS.next()) {				
				String procedureId = loadRS.getString(1);				
				GXIMainLogicElement procedureEntity = m_tables.getElementByGuid(procedureId);
				// A link row whose procedure guid is not in m_tables is logged and skipped, so
				// loading continues with the remaining rows.
				if (procedureEntity == null) {
				    GXLog.warning(this, "Error occurred while loading procedure group " + procedureGroupId + ": The Procedure with unique id " + procedureId + " does not exist");
				    continue;
				}
				
				MemberOfGroup_Element memberOfGroup = new MemberOfGroup_Element();
				memberOfGroup.setCore(procedureGroup.getInfoCore());
				MemberProcedure_Element memberProcedure = new MemberProcedure_Element();
				memberProcedure.setCore(procedureEntity.getInfoCore());
				// type 8 is an RPC element
				if (procedureEntity.getType()==Core_Element.ATT_Type_RPC) {
					// An RPC member gets procedure type 0 and an invoked object built from the
					// RPC's own core; an ordinary procedure contributes its own type and invoked
					// object.
					memberProcedure.setProcedureType(0);
					InvokedObject_Element invokedObject = new InvokedObject_Element();
					invokedObject.setCore(procedureEntity.getInfoCore());
					memberProcedure.setInvokedObject(invokedObject);
					((RPC_Element)procedureEntity).addMemberOfGroup(memberOfGroup);
					}
				else {
					Procedure_Element procedure = (Procedure_Element)procedureEntity;
					memberProcedure.setProcedureType(procedure.getProcedureType());
					memberProcedure.setInvokedObject(procedure.getInvokedObject());
					procedure.addMemberOfGroup(memberOfGroup);
					}
				// The duplicate check guards only the group's member list; the MemberOfGroup above
				// has already been added to the procedure.
				if (!GXElementsUtil.isProcedureAlreadyInGroup(procedureGroup, procedureEntity))
					procedureGroup.addMemberProcedure(memberProcedure);
				 }
			}
		catch (Exception e) { 
			// Every failure, including the null result set above, is logged with the last query
			// and rethrown wrapped; the group name is null if the group has vanished.
			ProcedureGroup_Element group = getProcedureGroup(procedureGroupId);
			String groupName = (group != null) ? group.getName() : null;
			GXLog.warning(this, "Sql query was: " + loadQuery.getLastQueryString());
			printElementLoadErrorMessage("member procedures of group", groupName, e);
			throw new GXDBManagerException("Unable to load member procedures of group " + groupName, e);
			}
		finally {
			// Runs on success and failure alike, releasing the result set and query.
			closeQuery(loadRS, loadQuery);			
			}
		}

	private void insertAllGroupProcedureMembers(GXApplDbConn conn, ProcedureGroup_Element procedureGroup) throws GXDBManagerException {
		for (int i=0; i<procedureGroup.getMemberProcedureCount(); ++i) {
			insertGroupProcedureMember(conn, procedureGroup.getMemberProcedureAt(i), procedureGroup);
		}
	}

	/**
	 * Writes one GXProceduresToGroups row linking the member's guid to the group's guid; a
	 * reported count of zero or less counts as failure and is logged before being rethrown.
	 */
	public void insertGroupProcedureMember(GXApplDbConn conn, MemberProcedure_Element memberProcedure, ProcedureGroup_Element procedureGroup) throws GXDBManagerException {
		GXSqlQueryExecuter insertQuery = new GXSqlQueryExecuter("GXProceduresToGroups");
		try {
			setProcedureMemberElementToSqlQuery(memberProcedure, insertQuery, procedureGroup.getGuid());
			
			int insertResult = insertQuery.queryInsert(conn);
			if (insertResult <= 0) {
				throw new GXDBManagerException("Unable to insert procedure " + memberProcedure.getName() + " to group " + procedureGroup.getName() + " into the database", null);
			}
		} catch (GXDBManagerException e) {
			GXLog.error(this, "Error occurred while inserting procedure '" + memberProcedure.getName() + "' to group '" + procedureGroup.getName()+ "'");
			GXLog.warning(this, "Sql query was: " + insertQuery.getLastQueryString()); 
			throw e;
		} 			
	}

	public void deleteAllGroupProcedures(GXApplDbConn conn, ProcedureGroup_Element procedureGroup) throws GXDBManagerException {
		GXSqlQueryExecuter deleteQuery = new GXSqlQueryExecuter("GXProceduresToGroups");
		try {
			deleteQuery.addCriteriaQuoted("GXProcedureGroupUniqueId", procedureGroup.getGuid());

			// Only a negative count is an error; a group with no link rows deletes 0 rows and
			// succeeds.
			int deleteResult = deleteQuery.queryDelete(conn);
			if (deleteResult < 0)
				throw new GXDBManagerException("Unable to delete the procedure group " + procedureGroup.getName() + " from the database", null);
		} catch (GXDBManagerException e) {
			GXLog.error(this, "Error occurred while deleting all procedure group '" + procedureGroup.getName() + "'");
			GXLog.warning(this, "Sql query was: " + deleteQuery.getLastQueryString()); 
			throw e;
		} 			
	}
		 
	private void setProcedureMemberElementToSqlQuery(MemberProcedure_Element memberProcedure, GXSqlQueryExecuter query, String procedureGroupId) {
		query.addParameterQuoted("GXProcedureUniqueId", memberProcedure.getGuid());
		query.addParameterQuoted("GXProcedureGroupUniqueId", procedureGroupId);
		}

  	/**
  	 * The result is null when the guid is unknown; a guid belonging to another element type makes
  	 * the cast throw ClassCastException.
  	 */
  	private ProcedureGroup_Element getProcedureGroup(String id) {
  		return (ProcedureGroup_Element)m_tables.getElementByGuid(id);
  		}
  	protected int getEntityType() { return 10; }

  	/**
  	 * Writes the same columns the reader consumes, except GXAutoRegister, which is neither written
  	 * here nor read back.
  	 */
  	protected void setSpecificElementToSqlQuery(GXIMainLogicElement entity, GXSqlQueryExecuter query) {
		ProcedureGroup_Element procedureGroup = (ProcedureGroup_Element)entity;
		query.addParameterQuoted("GXUniqueId", procedureGroup.getGuid());
		query.addParameterQuoted("GXNamespaceQualifier", procedureGroup.getNamespaceQualifier());
		query.addParameter("GXAutoDeploy",procedureGroup.getisAutoDeploy());		
	}
				
  	/**
  	 * getSpecificElementFromRS casts the entity it receives to this type, so the two must agree.
  	 */
  	protected GXIMainLogicElement newEntity() {
		return new ProcedureGroup_Element();
  		}
}
