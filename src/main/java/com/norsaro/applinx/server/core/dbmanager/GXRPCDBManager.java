/*
 * Persists RPC elements in the application DB and keeps the in-memory element tables in step with
 * what it writes. The inherited base handles the main entity and parameter rows, and the hooks
 * here supply the RPC-specific columns. This class adds the procedure-to-group link rows itself.
 * Loading fills the parameters and group links after the entities are loaded, while update and
 * delete remove the old links by RPC guid and then rebuild or drop them. Group membership is kept
 * on both sides: each RPC lists its groups, and each ProcedureGroup_Element lists its member
 * procedures.
 */
package com.norsaro.applinx.server.core.dbmanager;

import com.norsaro.applinx.server.core.GXApplDbConn;
import com.norsaro.core_tech.entities.GXElementsUtil;
import com.norsaro.core_tech.entities.GXIMainLogicElement;
import com.norsaro.core_tech.entities.element.InvokedObject_Element;
import com.norsaro.core_tech.entities.element.MemberOfGroup_Element;
import com.norsaro.core_tech.entities.element.MemberProcedure_Element;
import com.norsaro.core_tech.entities.element.Parameter_Element;
import com.norsaro.core_tech.entities.element.ProcedureGroup_Element;
import com.norsaro.core_tech.entities.element.RPC_Element;
import com.norsaro.core_tech.entities.element.RPCs_Element;
import com.norsaro.util.GXLog;

import java.sql.ResultSet;

/**
 * Performs CRUD operations on the GXRPCs, GXRPCToParameters and GXProceduresToGroups DB tables. Uses load() to
 * load RPCs along with their parameters and Procedure Groups info. Uses insert()/update()/delete() to save/delete a
 * specific RPC along with its parameters and groups info.
 */
public class GXRPCDBManager extends GXAbstractParametersDBManager
{
  public GXRPCDBManager(String applGuid, GXTables tables)
  {
    super(applGuid, tables);
  }

  /**
   * Runs the base load first, then the parameters, then the group links. loadMemberOfGroups looks
   * up each RPC with getRPC, and it skips with a warning any row whose RPC is not found.
   */
  @Override
  public void load(GXApplDbConn conn, String id) throws GXDBManagerException
  {
    super.load(conn, id);

    loadParameters(conn, id);

    loadMemberOfGroups(conn, id);
  }

  /**
   * Writes the entity row first and then the parameter and group-link rows, all keyed by the RPC
   * guid. That guid is returned to the caller.
   */
  @Override
  public String insert(GXApplDbConn conn, GXIMainLogicElement program, boolean isCopy) throws GXDBManagerException
  {
    RPC_Element rpc = (RPC_Element) program;

    insertEntity(conn, rpc, isCopy);

    insertParameters(conn, rpc);

    insertAllMemberOfGroups(conn, rpc);

    return rpc.getGuid();
  }

  /**
   * Updates specified RPC Element in the application DB. Its parameters and MemberOfGroup infos are always deleted
   * and rewritten.
   */
  @Override
  public void update(GXApplDbConn conn, GXIMainLogicElement element) throws GXDBManagerException
  {
    RPC_Element newRPC = (RPC_Element) element;

    updateEntity(conn, newRPC);

    // The copy already held in the tables still carries the previous group list.
    // removeProcedureFromGroups, called inside deleteAllMemberOfGroups, walks that old list to
    // detach the RPC from groups it may no longer belong to.
    RPC_Element oldRPC = getRPC(newRPC.getGuid());
    deleteAllParameters(conn, oldRPC);
    insertParameters(conn, newRPC);

    deleteAllMemberOfGroups(conn, oldRPC);
    insertAllMemberOfGroups(conn, newRPC);
  }

  /** Deletes specified RPC Element, its parameters and its MemberOfGroup infos from the application DB */
  @Override
  public void delete(GXApplDbConn conn, GXIMainLogicElement element) throws GXDBManagerException
  {
    RPC_Element rpc = (RPC_Element) element;

    // Each of the three deletes matches rows by guid, so none of them depends on the others having
    // run first.
    deleteEntity(conn, rpc);

    deleteAllParameters(conn, rpc);
    
    deleteAllMemberOfGroups(conn, rpc);
  }

  @Override
  protected String getSpecificTableName()
  {
    return "GXRPCs";
  }

  @Override
  protected String getSpecificGuidColumnName()
  {
    return "GXUniqueId";
  }

  /** Adds columns specific to the particular db manager to DB select query */
  @Override
  protected void addSpecificSelectColumns(GXSqlQueryExecuter loadQuery)
  {
    loadQuery.addSelectColumn("GXPath");
    loadQuery.addSelectColumn("GXHostTimeout");
    loadQuery.addSelectColumn("GXUserName");
    loadQuery.addSelectColumn("GXPassword");
    loadQuery.addSelectColumn("GXLanguage");
    loadQuery.addSelectColumn("GXIsMultiple");
    loadQuery.addSelectColumn("GXMultipleMaxRecords");
  }

  /** Gets from the resultset an element of the specific type */
  @Override
  protected GXIMainLogicElement getSpecificElementFromRS(GXIMainLogicElement element, ResultSet rs, int nextRsColumn)
          throws GXDBManagerException
  {
    // nextRsColumn is the first column after the base columns. The reads below must keep the same
    // order as addSpecificSelectColumns, or values land in the wrong fields.
    RPC_Element rpc = (RPC_Element) element;

    try
    {
      rpc.setPath(rs.getString(nextRsColumn++));
  
      rpc.setHostTimeout(rs.getInt(nextRsColumn++));
  
      rpc.setUserName(rs.getString(nextRsColumn++));

      rpc.setPassword(rs.getString(nextRsColumn++));

      rpc.setLanguage(rs.getInt(nextRsColumn++));

      // The multiple-record flag and max-record columns are read here but not stored on the
      // element. The index still moves past both of them.
      rs.getBoolean(nextRsColumn++);
      rs.getInt(nextRsColumn++);

      return rpc;
    }
    catch (Exception e)
    {
      // Any failure while reading a column, including a type mismatch, is rethrown as
      // GXDBManagerException with the original exception as its cause.
      throw new GXDBManagerException(e.getMessage(), e);
    }
  }

  /**
   * Detaches only the in-memory link from each group named in the RPC's member-of-group list.
   * Groups that can't be found by guid are skipped, and the RPC's own list is left unchanged.
   */
  private void removeProcedureFromGroups(RPC_Element procedure)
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
   * A null id clears the links of every RPC in the tables, matching the unfiltered query in
   * loadMemberOfGroups. An id that resolves to no RPC does nothing.
   */
  private void removeProcedureMemberOfGroups(String procedureId)
  {
    if (procedureId != null)
    {
      RPC_Element procedure = getRPC(procedureId);
      if (procedure != null)
      {
        removeProcedureFromGroups(procedure);
        procedure.removeAllMemberOfGroup();
      }
    }
    else
    {
      RPCs_Element procedures = m_tables.getRPCs();
      int procedureCount = procedures.getRPCCount();
      for (int i = 0; i < procedureCount; i++)
      {
        RPC_Element procedure = procedures.getRPCAt(i);
        removeProcedureFromGroups(procedure);

        procedure.removeAllMemberOfGroup();
      }
    }
  }

  /** Loads ProcedureGroups from specific Procedures Table and adds it to the Procedure Element */
  public void loadMemberOfGroups(GXApplDbConn conn, String procedureId)
  {
    String lastProcedureId = null;
    String currentProcedureId = null;
    RPC_Element currentProcedure = null;
    ResultSet loadRS = null;
    /* Create a new select query */
    GXSqlQueryExecuter loadQuery = new GXSqlQueryExecuter("GXProceduresToGroups");
    // With no id, the join to GXGeneralEntities keeps only rows whose procedure has GXType 8. That
    // is the same value getEntityType returns.
    if (procedureId == null)
    {
      loadQuery.addTable("GXGeneralEntities");
      loadQuery.addCriteria("GXProceduresToGroups.GXProcedureUniqueId", "GXGeneralEntities.GXUniqueId");
      loadQuery.addCriteria("GXGeneralEntities.GXType", 8);
    }

    loadQuery.addSelectColumn("GXProceduresToGroups", "GXProcedureUniqueId");
    loadQuery.addSelectColumn("GXProceduresToGroups", "GXProcedureGroupUniqueId");
    if (procedureId != null)
    {
      loadQuery.addCriteriaQuoted("GXProcedureUniqueId", procedureId);
    }
    // Ordering by procedure id groups the rows, so each RPC is looked up once. For example, rows
    // (A,g1), (A,g2), (B,g1) call getRPC for A and then for B.
    loadQuery.addOrderBy("GXProcedureUniqueId");

    try
    {
      // Remove all old GroupsMemberOf before fill it from database
      removeProcedureMemberOfGroups(procedureId);

      // Execute the select query
      loadRS = loadQuery.querySelect(conn);
      if (loadRS == null)
      {
        throw new GXDBManagerException("SQL error: " + loadQuery.getLastQueryString(), null);
      }

      /* Iterate between rows returned by the query result set */
      while (loadRS.next())
      {
        int rsColumnIndex = 1;
        currentProcedureId = loadRS.getString(rsColumnIndex++);

        if ((currentProcedureId != null) && (!currentProcedureId.equals(lastProcedureId)))
        {
          // When the id matches the previous row, the RPC found for that row is reused.
          currentProcedure = getRPC(currentProcedureId);
          lastProcedureId = currentProcedureId;
        }

        if (currentProcedure == null)
        {
          GXLog.warning(this, "Error occurred while loading programs: The Program with id " + currentProcedureId + " does not exist");
          continue;
        }

        String groupId = loadRS.getString(rsColumnIndex++);
        ProcedureGroup_Element procedureGroup = getProcedureGroup(groupId);

        // Log warning if groupId is not an existing id
        if (procedureGroup == null)
        {
          GXLog.warning(this, "Error occurred while loading programs: The Procedure Group with id " + groupId + " does not exist");
          continue;
        }

        /* Add new groupMemberOf to RPC Element */
        MemberOfGroup_Element memberOfGroup = new MemberOfGroup_Element();
        memberOfGroup.setCore(procedureGroup.getInfoCore());
        currentProcedure.addMemberOfGroup(memberOfGroup);

        // Create procedure and add to group MemberProcedures
        MemberProcedure_Element memberProcedure = new MemberProcedure_Element();
        
        // Each row links both sides: the RPC gets a MemberOfGroup entry, and the group gets a
        // MemberProcedure whose invoked object points back at the same RPC core.
        memberProcedure.setCore(currentProcedure.getInfoCore());
        memberProcedure.setProcedureType(0);
        
        InvokedObject_Element invokedObject = new InvokedObject_Element();
        invokedObject.setCore(currentProcedure.getInfoCore());
        memberProcedure.setInvokedObject(invokedObject);
        
        // Check if procedure already exist in group before adding it
        if (!GXElementsUtil.isProcedureAlreadyInGroup(procedureGroup, currentProcedure)) {
        	procedureGroup.addMemberProcedure(memberProcedure);
        }
      }
    }
    catch (Exception e)
    {
      // Errors are logged and not rethrown, so a failure here leaves the already-loaded links in
      // place and load still completes.
      RPC_Element proc = getRPC(procedureId);
      String procName = (proc != null ? proc.getName() : null);
      GXLog.warning(this, "Sql query was: " + loadQuery.getLastQueryString());
      printElementLoadErrorMessage("groups of procedure", procName, e);
    }
    finally
    {
      closeQuery(loadRS, loadQuery);
    }
  }

  /** Inserts MemberOfGroups info of the specified procedure into the application DB */
  private void insertAllMemberOfGroups(GXApplDbConn conn, RPC_Element procedure) throws GXDBManagerException
  {
    for (int i = 0; i < procedure.getMemberOfGroupCount(); i++)
    {
      insertMemberOfGroup(conn, procedure.getMemberOfGroupAt(i), procedure);
    }
  }

  /** Inserts MemberOfGroup info of the specified procedure into the application DB */
  public void insertMemberOfGroup(GXApplDbConn conn, MemberOfGroup_Element memberOfGroup, RPC_Element procedure) throws GXDBManagerException
  {
    GXSqlQueryExecuter insertQuery = new GXSqlQueryExecuter("GXProceduresToGroups");

    try
    {
      /** Set paramaters to query */
      setMemberOfGroupElementToSqlQuery(memberOfGroup, insertQuery, procedure.getGuid());

      /** Exec query */
      int insertResult = insertQuery.queryInsert(conn);

      // if insertResult <= 0 insert failed so we throw exception
      if (insertResult <= 0)
      {
        throw new GXDBManagerException(
                "Unable to insert procedure " + procedure.getName() + " to group " + memberOfGroup.getName() + " into the database",
                null);
      }
    }
    catch (GXDBManagerException e)
    {
      GXLog.error(this, "Error occurred while inserting procedure '" + procedure.getName() + "' to group '" + memberOfGroup.getName()
              + "'");
      GXLog.warning(this, "Sql query was: " + insertQuery.getLastQueryString());
      throw e;
    }
  }

  /** Deletes MemberOfGroups info of the specified program from the application DB */
  public void deleteAllMemberOfGroups(GXApplDbConn conn, RPC_Element procedure) throws GXDBManagerException
  {
    GXSqlQueryExecuter deleteQuery = new GXSqlQueryExecuter("GXProceduresToGroups");

    try
    {
      deleteQuery.addCriteriaQuoted("GXProcedureUniqueId", procedure.getGuid());

      /** Exec query */
      int deleteResult = deleteQuery.queryDelete(conn);

      // if deleteResult < 0 delete failed so we throw exception
      if (deleteResult < 0)
      {
        throw new GXDBManagerException("Unable to delete procedure " + procedure.getName() + " from the database", null);
      }
      
      // delete procedure from existing groups
      removeProcedureFromGroups(procedure);
    }
    catch (GXDBManagerException e)
    {
      GXLog.error(this, "Error occurred while deleting procedure '" + procedure.getName() + "'");
      GXLog.warning(this, "Sql query was: " + deleteQuery.getLastQueryString());
      throw e;
    }
  }

  /** Set member of group parameters to query */
  private void setMemberOfGroupElementToSqlQuery(MemberOfGroup_Element memberOfGroup, GXSqlQueryExecuter query, String procedureId)
  {
    query.addParameterQuoted("GXProcedureUniqueId", procedureId);
    query.addParameterQuoted("GXProcedureGroupUniqueId", memberOfGroup.getGuid());
  }

  private ProcedureGroup_Element getProcedureGroup(String id)
  {
    // Returns null for an unknown guid. The cast assumes that any element found under a group id
    // is a ProcedureGroup_Element.
    return (ProcedureGroup_Element) m_tables.getElementByGuid(id);
  }

  /** RPC Parameters query methods */
  @Override
  protected void setRPCParameterElementToSqlQuery(Parameter_Element parameter, String rpcUniqueId, GXSqlQueryExecuter query)
  {
    // The quoted variants hold the ids, the default value and the count-by field. The other values
    // are written unquoted.
    query.addParameterQuoted("GXRPCUniqueId", rpcUniqueId);
    query.addParameterQuoted("GXParameterUniqueId", parameter.getGuid());
    query.addParameter("GXUsage", parameter.getUsage());
    query.addParameter("GXExposeUsage", parameter.getExposeUsage());
    query.addParameterQuoted("GXDefaultValue", parameter.getDefaultValue());
    query.addParameterQuoted("GXCountBy", parameter.getCountBy());
    query.addParameter("GXMinCountBy", parameter.getMinCountBy());
    query.addParameter("GXMaxCountBy", parameter.getMaxCountBy());
  }

  @Override
  protected void setRPCParameterToSqlQuery(GXSqlQueryExecuter query)
  {
    query.addSelectColumn("GXRPCToParameters", "GXRPCUniqueId");
    query.addSelectColumn("GXRPCToParameters", "GXParameterUniqueId");
    query.addSelectColumn("GXRPCToParameters", "GXUsage");
    query.addSelectColumn("GXRPCToParameters", "GXExposeUsage");
    query.addSelectColumn("GXRPCToParameters", "GXDefaultValue");
    query.addSelectColumn("GXRPCToParameters", "GXCountBy");
    query.addSelectColumn("GXRPCToParameters", "GXMinCountBy");
    query.addSelectColumn("GXRPCToParameters", "GXMaxCountBy");
  }

  @Override
  protected void removeRPCParameters(String rpcUniqueId)
  {
    // Mirrors removeProcedureMemberOfGroups: a null id clears the parameters of every RPC in the
    // tables, and an unknown id is ignored.
    if (rpcUniqueId != null)
    {
      RPC_Element rpc = getRPC(rpcUniqueId);
      if (rpc != null)
      {
        rpc.removeAllParameter();
      }
    }
    else
    {
      RPCs_Element rpcs = m_tables.getRPCs();
      int rpcCount = rpcs.getRPCCount();
      for (int i = 0; i < rpcCount; i++)
      {
        RPC_Element rpc = rpcs.getRPCAt(i);
        rpc.removeAllParameter();
      }
    }
  }

  @Override
  protected int getEntityType()
  {
    // Also used as the GXType filter in loadMemberOfGroups when all procedures are loaded.
    return 8;
  }

  @Override
  protected void setSpecificElementToSqlQuery(GXIMainLogicElement element, GXSqlQueryExecuter query)
  {
    RPC_Element rpc = (RPC_Element) element;

    query.addParameterQuoted("GXPath", rpc.getPath());
    query.addParameter("GXHostTimeout", rpc.getHostTimeout());
    query.addParameterQuoted("GXUserName", rpc.getUserName());
    query.addParameterQuoted("GXPassword", rpc.getPassword());
    query.addParameter("GXLanguage", rpc.getLanguage());
    // These two columns are always written as false and 0, whatever the element holds, which
    // matches getSpecificElementFromRS never reading them back into the element.
    query.addParameter("GXIsMultiple", false);
    query.addParameter("GXMultipleMaxRecords", 0);
  }

  @Override
  protected GXIMainLogicElement newEntity()
  {
    return new RPC_Element();
  }
}
