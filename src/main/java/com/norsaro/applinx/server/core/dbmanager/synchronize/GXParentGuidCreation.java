package com.norsaro.applinx.server.core.dbmanager.synchronize;

import com.norsaro.applinx.server.core.GXApplDbConn;
import com.norsaro.applinx.server.core.dbmanager.GXAbstractDBManager;
import com.norsaro.applinx.server.core.dbmanager.GXDBManagerException;
import com.norsaro.applinx.server.core.dbmanager.GXSqlQueryExecuter;
import com.norsaro.util.GXLog;

import java.sql.ResultSet;
import java.util.HashMap;
import java.util.Map;

public class GXParentGuidCreation implements GXISynchronizationTask {

  /**
   * inserts the parent's guid to all entities in the GXGeneralEntities table.
   * 
   * @throws GXDBManagerException
   *           in case there was an error updating an entity
   */
  public String execute(GXApplDbConn conn) throws GXDBManagerException {
    // A failed folder load is logged inside createIdToGuidMap and yields null, which aborts this task.
    Map<Integer, String> idToGuidMap = createIdToGuidMap(conn);
    if (idToGuidMap == null) {
      throw new GXDBManagerException("Could not load folders for creating parent guids.", null);
    }
    insertParentGuids(conn, idToGuidMap);
    return "\nFinished creating parent guid for all entities.";
  }

  /**
   * inserts the parent guid for all entities
   * 
   * @param idToGuidMap
   *          map of the user folders, contains the id to guid pairs
   */
  private void insertParentGuids(GXApplDbConn conn, Map<Integer, String> idToGuidMap) throws GXDBManagerException {
    // One UPDATE per folder id, setting the guid on every row whose parent id matches; ids absent
    // from the map leave their rows untouched.
    for (Integer integer : idToGuidMap.keySet()) {
      int currentId = integer;
      GXSqlQueryExecuter query = new GXSqlQueryExecuter("GXGeneralEntities");
      query.addCriteria("GXParentId", currentId);
      query.addParameterQuoted("GXParentGuid", idToGuidMap.get(currentId));

      try {
        int insertResult = query.queryUpdate(conn);
        // Zero updated rows means no entity has this parent and is not treated as an error; only a
        // negative count aborts.
        if (insertResult < 0) {
          throw new GXDBManagerException("Could not update entity with the parent folder with id " + currentId
              + " to the general entity database table.", null);
        }
      } catch (GXDBManagerException e) {
        GXLog.error(this, e.getMessage());
        GXLog.error(this, "Sql query was: " + query.getLastQueryString());
        // Rethrown so the remaining folders are not processed after the first failure.
        throw e;
      }
    }
  }

  /**
   * loads the id and guid of all folders from the GXGeneralEntities table. the id -1 is mapped to an empty guid.
   * 
   * @return a <code>Map</code> object containing the id to guid pairs. on a load error, <code>null</code>.
   */
  private Map<Integer, String> createIdToGuidMap(GXApplDbConn conn) {
    Map<Integer, String> idGuidMap = new HashMap<Integer, String>();

    ResultSet loadRS = null;
    GXSqlQueryExecuter loadQuery = new GXSqlQueryExecuter("GXGeneralEntities");
    loadQuery.addSelectColumn("GXId");
    loadQuery.addSelectColumn("GXUniqueId");
    // Type 1 is taken as the folder type here; only these rows become parents in the map.
    loadQuery.addCriteria("GXType", 1);
    try {
      loadRS = loadQuery.querySelect(conn);
      if (loadRS == null) {
        throw new GXDBManagerException("SQL error: " + loadQuery.getLastQueryString(), null);
      }
      while (loadRS.next()) {
        int id = loadRS.getInt(1);
        String guid = loadRS.getString(2);
        idGuidMap.put(id, guid);
      }
      // rows with parent id -1 get an empty guid.
      idGuidMap.put(-1, "");
    } catch (Exception e) {
      GXLog.error(this, "SQL error: " + loadQuery.getLastQueryString());
      GXLog.exception(this, e, "error loading folders for synchronization.");
      return null;
    } finally {
      GXAbstractDBManager.closeQuery(loadRS, loadQuery);
    }

    return idGuidMap;
  }
}
