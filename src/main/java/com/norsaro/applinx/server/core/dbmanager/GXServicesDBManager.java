/*
 * Loads and saves service entities, and each service's path roles in the GXPathsRoles table,
 * against the in-memory model held in m_tables. The protected hook methods supply the service-only
 * GXServices columns; getSpecificElementFromRS reads them in the exact order
 * addSpecificSelectColumns lists them, so the two lists must stay aligned. load runs the inherited
 * load first, so services are in m_tables before their path rows are read and attached. insert and
 * update write the entity row and then the path rows, and update swaps the old service's path rows
 * for the new one's.
 */
package com.norsaro.applinx.server.core.dbmanager;

import com.norsaro.applinx.server.core.GXApplDbConn;
import com.norsaro.core_tech.GXElementHandler;
import com.norsaro.core_tech.entities.GXIMainLogicElement;
import com.norsaro.core_tech.entities.element.Core_Element;
import com.norsaro.core_tech.entities.element.Pool_Element;
import com.norsaro.core_tech.entities.element.ScreenId_Element;
import com.norsaro.core_tech.entities.element.Screen_Element;
import com.norsaro.core_tech.entities.element.Service_Element;
import com.norsaro.core_tech.entities.element.TypedPaths_Element;
import com.norsaro.util.GXLog;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Enumeration;

public class GXServicesDBManager extends GXGeneralEntityDBManager 
{
	/**
	 * %SERVICE_INDEX% is an unquoted marker, so the value given to setParam goes into the SQL
	 * as-is.
	 */
	public static final String SQL_PATHS_ROLES_DELETE_BY_SERVICE 	=
							              "delete from GXPathsRoles"
										+ " where GXServiceIndex"
										+ " = %SERVICE_INDEX%"; 

	public String getSQL_PATHS_ROLES_INSERT()
	{
		// PATH_GUID is the only quoted marker, so its value is wrapped in single quotes with inner
		// quotes doubled; an unset or empty value, such as the "" given for POOL_INDEX, becomes an
		// unquoted NULL.
		return "insert into GXPathsRoles("
									+ "GXServiceIndex"
									+ ",GXPoolIndex"
									+ ",GXRecordType"
									+ ",GXPathIndex"
									+ ",GXPathGuid"
									+ ",GXPathRole"
									+ ",GXIsDefault"
									+ ",GXScreenIndex"
									+ ") " +
								"values (" 
									+ "%SERVICE_INDEX%, %POOL_INDEX%, %RECORD_TYPE%, %PATH_INDEX%, %'PATH_GUID'%, "
									+ "%PATH_ROLE%, %IS_DEFAULT%, %SCREEN_INDEX%" + ")";
	}

	private String getSQL_PATHS_ROLES_LOAD()
	{
		StringBuffer loadBuffer = new StringBuffer();						
		loadBuffer.append("select ");
		loadBuffer.append("GXRecordType").append(",");
		loadBuffer.append("GXPathRole").append(",");
		loadBuffer.append("GXScreenIndex").append(",");
		loadBuffer.append("GXIsDefault").append(",");
		loadBuffer.append("GXPathIndex");
		loadBuffer.append(",").append("GXPathGuid");
		
		loadBuffer.append(" from ").append("GXPathsRoles");
		return loadBuffer.toString();
	}

	/**
	 * For service id 7 this yields "select ... from GXPathsRoles where GXServiceIndex = 7 and
	 * (GXPathRole = 2 or GXPathRole = 3) order by GXPathRole, GXRecordType", so within a role the
	 * record type 0 and 1 rows come before the record type 2 rows that extend them.
	 */
	private String getSQL_PATHS_ROLES_LOAD_BY_SERVICE_INDEX()
	{
		StringBuffer loadBuffer = new StringBuffer();
		loadBuffer.append(getSQL_PATHS_ROLES_LOAD()).append(" where ").append("GXServiceIndex");
		loadBuffer.append(" = %SERVICE_INDEX% ").append(" and (");
		loadBuffer.append("GXPathRole").append(" = ").append(2);
		loadBuffer.append(" or ").append("GXPathRole").append(" = ").append(3);
		loadBuffer.append(") order");
		loadBuffer.append(" by ").append("GXPathRole").append(", ").append("GXRecordType");
		return loadBuffer.toString();
	}

	public GXServicesDBManager(String i_ApplGuid, GXTables i_tables) {
		super(i_ApplGuid, i_tables);
	}

	/**
	 * Order matters: getSpecificElementFromRS reads these six columns positionally, starting at
	 * the index it is given.
	 */
	protected void addSpecificSelectColumns(GXSqlQueryExecuter i_loadQuery) 
	{
		i_loadQuery.addSelectColumn("GXIsServiceDefault");
		i_loadQuery.addSelectColumn("GXStartType");
		i_loadQuery.addSelectColumn("GXLogLevel");
		i_loadQuery.addSelectColumn("GXSessionType");
		i_loadQuery.addSelectColumn("GXHostName");
		i_loadQuery.addSelectColumn("GXPoolIndex");
	}
	
	protected int getEntityType() 
	{	
		return 5;
	}

	/**
	 * Any failure, including a wrong element class or a missing column, is rethrown as
	 * GXDBManagerException carrying the original message.
	 */
	protected GXIMainLogicElement getSpecificElementFromRS(GXIMainLogicElement element,  ResultSet rs , int nextRsColumn) throws GXDBManagerException 
	{	
		Service_Element service = (Service_Element) element;
		try {
			// set Element properties
			service.setIsDefault(intToBoolean(rs.getInt(nextRsColumn++))); 
			// Force-recycle starts as a copy of the default flag; a role 3 row read by
			// loadServicePaths can later overwrite it.
			service.setIsForceRecycle(service.getIsDefault());
			int stType = rs.getInt(nextRsColumn++);
			// A stored 0 means unset, so the start type of a freshly constructed Service_Element
			// is used.
			if(stType == 0) {
				stType = new Service_Element().getStartType();
			} 
			service.setStartType(stType); 
			service.setLogLevel(rs.getInt(nextRsColumn++));
			service.setSessionType(rs.getInt(nextRsColumn++));
			service.setHostName(rs.getString(nextRsColumn++)); 
			// get the pool reference object from Tables by Index
			int poolIndex = rs.getInt(nextRsColumn++);
			// JDBC getInt returns 0 for SQL NULL, so a NULL pool column still looks up index 0;
			// only a negative index, or one with no pool in m_tables, leaves the pool unset.
			if(poolIndex >= 0 ) {
				Pool_Element pool = m_tables.getPoolByIndex(poolIndex);
				if(pool != null) {
					service.setPool(pool);
				}
			}
			
			return service;
		} catch(Exception e) {
			throw new GXDBManagerException(e.getMessage(), e);
		}
	}
	
	/**
	 * Writes the same six columns the load reads; only the host name is quoted.
	 */
	protected void setSpecificElementToSqlQuery(GXIMainLogicElement element, GXSqlQueryExecuter query) {
		Service_Element service = (Service_Element) element;
		query.addParameter("GXIsServiceDefault" , service.getIsDefault());
		query.addParameter("GXStartType" , service.getStartType());
		query.addParameter("GXLogLevel" , service.getLogLevel());
		query.addParameter("GXSessionType" , service.getSessionType());
		query.addParameterQuoted("GXHostName" , service.getHostName());
		query.addParameter("GXPoolIndex" , service.getPoolId());
	}

	protected String getSpecificGuidColumnName() {
		return "GXUniqueId";
	}
	
	protected String getSpecificTableName() {
		return "GXServices";
	}

	/**
	 * A null guid reloads the paths of every service in m_tables; otherwise only the service with
	 * that guid is handled.
	 */
	public void load(GXApplDbConn conn, String guid) throws GXDBManagerException
	{
		super.load(conn, guid);
		if(guid == null)
		{
			Enumeration<Service_Element> en = m_tables.getServices().getService_List();
			while (en.hasMoreElements())
			{
				Service_Element service = en.nextElement();
				loadServicePaths(conn,service);
			} 
		}
		else 
		{
			Service_Element service = (Service_Element) m_tables.getEntityByGuid(guid);
			loadServicePaths(conn,service);
		}
	} 

	/**
	 * Errors are passed to printElementLoadErrorMessage rather than rethrown, so one service's bad
	 * rows do not stop load from going on to the next service.
	 */
	private void loadServicePaths(GXApplDbConn conn, Service_Element service)
	{
		int currindex = 0;
		ResultSet loadRS = null;
		GXSqlQuery loadQuery = new GXSqlQuery(getSQL_PATHS_ROLES_LOAD_BY_SERVICE_INDEX());
		
		try {
			loadQuery.setParam("SERVICE_INDEX", service.getId());
			loadRS = loadQuery.querySelect(conn);
			if (loadRS == null)
			{
				throw new GXDBManagerException("SQL error: " + loadQuery.toString(), null);
			}
			
			// Survives across rows so a record type 2 row adds its screen to the group built by
			// the row before it; if such a row comes first, curr is still null and it is skipped.
			TypedPaths_Element curr = null;
			
			while (loadRS.next()) 
			{
				int type, recType;
				
				// Record types 0 and 1 add a path to a role group, type 2 only adds a screen to
				// the current group, and any other type is ignored.
				recType = loadRS.getInt("GXRecordType");
				
				switch (recType) 
				{
				case 0:
				case 1:
					type = loadRS.getInt("GXPathRole");
					// Role 2 rows are logged and skipped without touching curr.
					if (type == 2)
					{
						GXLog.info(this, "Removing execution path from host service '" + service.getName() + "'.");
						break;
					}
					// An existing group for this role is reused, and the new path lands at its
					// current count; for example, with two paths already held, it becomes index 2.
					curr = service.getPoolTypedPathsByType(type);
					// create new TypedPaths_Element with this new type
					int currFirstParId = 0;
					if(curr == null) {
						curr = new TypedPaths_Element();
						curr.setType(type);
						service.addPoolTypedPaths(curr);
					} else {
						currFirstParId = curr.getPathsHolderCoreCount(); 
					}
					
					addScreenStr(curr , loadRS);
					boolean isDefault = intToBoolean(loadRS.getInt("GXIsDefault"));
					if(type == 2 && isDefault)
						curr.setDefaultIndex(currFirstParId);
					
					// Stored inverted: IS_DEFAULT 1 means no forced recycle, matching how
					// insertServicePaths writes it.
					if(type == 3)
						service.setIsForceRecycle(! isDefault);
					
					int iPathIndex = loadRS.getInt("GXPathIndex");
					String strPathGuid = loadRS.getString("GXPathGuid");
					
					GXIMainLogicElement path = null;
					
					// A GUID is preferred, looked up in m_tables and then among predefined
					// elements; a null or empty GUID falls back to the numeric path index.
					if(strPathGuid != null && strPathGuid.length() > 0)
					{
						path = m_tables.getElementByGuid(strPathGuid);
						if(path == null)
						{
							path = GXElementHandler.getPredefinedElementByGuid(strPathGuid);
						}
					}
					else
					{
						path = m_tables.getPathByIndex(iPathIndex);
					}
					

					// A missing path is only warned about; the row's screen has already been added
					// to curr.
					if (path != null)
					{
					 	curr.addPathsHolderCore(path.getInfoCore());
						currindex++;
					} else{
						GXLog.warning(this, "Path with index (" + iPathIndex + ") was not found" +
								" while loading service '" + service.getName() + "'.");
					}
						
					currindex++;
					break;
					
				case 2:
					if (curr != null)
						addScreenStr(curr,loadRS);
					break;
				}
			}
		} catch (Exception ex) {
			GXAbstractDBManager.printElementLoadErrorMessage("paths for service", service.getName(), ex);
		} finally {
			closeQuery(loadRS, loadQuery);
		}
	}
	
	/**
	 * A screen index of 0 or less (SQL NULL reads as 0) or one unknown to m_tables adds nothing.
	 */
	private void addScreenStr(TypedPaths_Element curr , ResultSet rs) throws SQLException
	{
		
		int screenIndex = rs.getInt("GXScreenIndex");
		if(screenIndex > 0) {
			Screen_Element screen = m_tables.getScreenByIndex(screenIndex);
			if(screen != null) {
				ScreenId_Element screenId = new ScreenId_Element();
				screenId.setCore(screen.getInfoCore());
				curr.addScreenId(screenId);
			}					
		} 
			
	}
	/**
	 * The entity row is removed first, then every GXPathsRoles row for the service's id.
	 */
	public void delete(GXApplDbConn conn, GXIMainLogicElement element) throws GXDBManagerException
	{
		Service_Element service = (Service_Element) element;
		deleteEntity(conn, service);
		deletePathMappings(conn,service);
	}
	
	public String insert(GXApplDbConn conn, GXIMainLogicElement element, boolean isCopy) throws GXDBManagerException
	{
		Service_Element service = (Service_Element) element;
		insertEntity(conn, service , isCopy);
		insertServicePaths(conn,service);
		
		return service.getGuid();
	}
	
	/**
	 * The old service is fetched from m_tables before updateEntity runs, and its id selects the
	 * path rows to delete.
	 */
	public void update(GXApplDbConn conn, GXIMainLogicElement element) throws GXDBManagerException
	{
		Service_Element service = (Service_Element) element;
		Service_Element oldService = (Service_Element) m_tables.getEntityByGuid(service.getGuid());
		updateEntity(conn,service);		
		updatePathMappings(conn,oldService, service);
	}

	/**
	 * Writes one record type 1 row per path for role 2 and role 3 groups only. A null group or
	 * path, or a row that inserts nothing, aborts with GXDBManagerException, which is logged with
	 * the SQL text and rethrown.
	 */
	public void insertServicePaths(GXApplDbConn con, Service_Element service) throws GXDBManagerException
	{
		GXSqlQuery insertQuery = new GXSqlQuery(getSQL_PATHS_ROLES_INSERT());
		int rc = 0;
		try {
			int	numPathTypes = service.getPoolTypedPathsCount();
			for (int i = 0; i < numPathTypes; i++) 
			{
				TypedPaths_Element curr = service.getPoolTypedPathsAt(i);
				if (curr == null)
				{
					throw new GXDBManagerException("Paths element is empty.", null);
				}
					
				int currType = curr.getType();
				if ( currType != 2 &&
					 currType != 3) continue;		
					
				int pathsNum = curr.getPathsHolderCoreCount();
				for (int j = 0; j < pathsNum; j++) 
				{
					Core_Element path = curr.getPathsHolderCoreAt(j);
					if (path == null)
					{
						throw new GXDBManagerException("Path element is empty.", null);
					}
					
					// Clears the previous row's values so every marker is set afresh for this row.
					insertQuery.resetParams();
					
					insertQuery.setParam("SERVICE_INDEX", service.getId());
					insertQuery.setParam("POOL_INDEX", "");
					insertQuery.setParam("PATH_INDEX",path.getId());
					
					insertQuery.setParam("PATH_GUID",path.getGuid());
					
					insertQuery.setParam("RECORD_TYPE", 1 );
					
					insertQuery.setParam("PATH_ROLE", currType);
					// With three paths and a default index of 1, the rows get IS_DEFAULT 0, 1, 0.
					if(currType == 2)
						insertQuery.setParam("IS_DEFAULT", booleanToInt(curr.getDefaultIndex() == j));
					if(currType == 3)
						insertQuery.setParam("IS_DEFAULT", booleanToInt(!service.getIsForceRecycle()));
					
					rc = insertQuery.queryExecute(con);
					// queryExecute returns -1 on any failure, so this check covers both errors and
					// zero inserted rows.
					if (rc <= 0)
					{
						throw new GXDBManagerException("Could not insert the paths of " + service.getName() + " to the database.", null);
					}
				}
			}
		} catch (GXDBManagerException e) {
			GXLog.error(this, "Error occurred while inserting paths for service '" + service.getName() + "'");
			GXLog.error(this, "Sql query was: " + insertQuery.toString());
			throw e;
		} 
	}
	
	public void deletePathMappings(GXApplDbConn conn, Service_Element service) throws GXDBManagerException
	{
		GXSqlQuery deleteQuery = new GXSqlQuery(SQL_PATHS_ROLES_DELETE_BY_SERVICE);
		try {
			deleteQuery.setParam("SERVICE_INDEX", service.getId());
			int deleteResult = deleteQuery.queryExecute(conn);
			// Zero deleted rows is accepted, since a service may have no paths; only the -1
			// failure result throws.
			if (deleteResult < 0)
			{
				throw new GXDBManagerException("Could not delete the paths of " + service.getName() + " from the database.", null);
			}
		} catch (GXDBManagerException e) {
			GXLog.error(this, "Error occurred while deleting the paths of service '" + service.getName() + "'");
			GXLog.error(this, "Sql query was: " + deleteQuery.toString());
			throw e;
		}
		
	}
	
		
	/**
	 * Replaces all rows keyed by the old service's id with rows built from the new service.
	 */
	public void updatePathMappings(GXApplDbConn con, Service_Element oldService, Service_Element newService) throws GXDBManagerException
	{
	  	deletePathMappings(con,oldService);
	  	insertServicePaths(con,newService);
	}

	protected GXIMainLogicElement newEntity()
	{
		return new Service_Element();
	}
}
