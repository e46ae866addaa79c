package com.norsaro.applinx.server.core.dbmanager.synchronize;

import com.norsaro.applinx.server.core.GXApplDbConn;
import com.norsaro.applinx.server.core.dbmanager.GXDBManagerException;
import com.norsaro.applinx.server.core.dbmanager.GXSqlQueryExecuter;
import com.norsaro.util.GXLog;

import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Path exception conversion. This conversion makes sure there is only one exception path in an application.
 */
public class GXPathExceptionConversion implements GXISynchronizationTask {
  /**
   * Order matters: the first matching row across these sub types, in list order, becomes the
   * designated exception path.
   */
  private final List<Integer> m_pathExceptions = new ArrayList<Integer>();
  private final HashMap<Integer, Integer> m_pathMap = new HashMap<Integer, Integer>();

  /**
   * convert the exception path in application. in case there are more than once exception path in an application then it
   * will leave one as defined exception path, and the rest will be reverted back to execute paths
   * 
   * @param conn
   *          the connection
   * @throws GXDBManagerException
   *           in case of script had failed
   * @return the guid of defined exception path. if not found, returns empty string
   */
  public String convertPathException(GXApplDbConn conn) throws GXDBManagerException {
    // Adds to the instance list and map on every call, so a second call on the same object repeats
    // each sub type and logs each path twice.
    initialize();

    String pathExceptionGuid = "";

    ResultSet rs = null;
    GXSqlQueryExecuter selectQuery = null;
    GXSqlQueryExecuter updateQuery = null;

    boolean found = false;

    try {
      // Only reads and logs here; the chosen and reverted paths are not told apart in the later
      // UPDATE.
      for (Integer pathExcpetionType : m_pathExceptions) {
        if (rs != null) {
          rs.close();
        }
        if (selectQuery != null) {
          selectQuery.closeQueryStatement();
        }
        selectQuery = new GXSqlQueryExecuter("GXGeneralEntities");
        selectQuery.addSelectColumn("GXUniqueId");
        selectQuery.addSelectColumn("GXName");
        selectQuery.addCriteria("GXSubType", pathExcpetionType.intValue());

        rs = selectQuery.querySelect(conn);

        // A null result set throws here and is rethrown as GXDBManagerException by the outer
        // catch.
        while (rs.next()) {
          if (!found) {
            pathExceptionGuid = rs.getString("GXUniqueId");
            found = true;
            GXLog.warning(this, "the exception path " + rs.getString("GXName")
                + " is assigned as the applications' designated exception path");
          } else {
            GXLog.warning(this, "the exception path " + rs.getString("GXName")
                + " is reverted to be an execute path");
          }
        }
      }

      // Every row of each exception sub type is rewritten to its execute sub type, including the
      // one reported as designated; only its guid is returned to the caller.
      for (Integer pathExceptionType : m_pathMap.keySet()) {
        updateQuery = new GXSqlQueryExecuter("GXGeneralEntities");
        updateQuery.addParameter("GXSubType", m_pathMap.get(pathExceptionType).intValue());
        updateQuery.addCriteria("GXSubType", pathExceptionType.intValue());

        int rc = updateQuery.queryUpdate(conn);

        if (rc < 0) {
          throw new GXDBManagerException(updateQuery.getLastQueryString(), null);
        }
      }

      // All paths with invocation type 1 are set to 0 in the same run.
      updateQuery = new GXSqlQueryExecuter("GXPaths");
      updateQuery.addParameter("GXInvocationType", 0);
      updateQuery.addCriteria("GXInvocationType", 1);

      int rc = updateQuery.queryUpdate(conn);
      if (rc < 0) {
        throw new GXDBManagerException(updateQuery.getLastQueryString(), null);
      }

      // The result set and statement of the last select are closed on success; the earlier ones
      // are closed in the loop.
      rs.close();
      selectQuery.closeQueryStatement();
    } catch (Exception e) {
      // Cleanup failures are swallowed so the original exception is the one reported.
      try {
        if (rs != null) {
          rs.close();
        }
      } catch (Exception sqle) {
      }
      try {
        if (selectQuery != null) {
          selectQuery.closeQueryStatement();
        }
      } catch (Exception sqle) {
      }
      throw new GXDBManagerException(e.getMessage(), e);
    }

    return pathExceptionGuid;
  }

  /**
   * populate the data structures for the exception path that needs to be converted
   * 
   */
  private void initialize() {
    m_pathExceptions.add(new Integer(14));
    m_pathExceptions.add(new Integer(13));
    m_pathExceptions.add(new Integer(15));
    m_pathExceptions.add(new Integer(25));

    // exception path sub type -> execute path sub type
    m_pathMap.put(new Integer(14), new Integer(11));
    m_pathMap.put(new Integer(13), new Integer(10));
    m_pathMap.put(new Integer(15), new Integer(12));
    m_pathMap.put(new Integer(25), new Integer(23));
  }

  /*
   * @see java.lang.Object#toString()
   */
  @Override
  public String toString() {
    return "GXPathExceptionConversion";
  }
}
