/*
 * Persists connection-pool entities and their path-role mappings: pool settings go through the
 * general entity manager's column hooks, and the paths and screens each pool uses live as separate
 * rows in GXPathsRoles keyed by the pool's id. load first fills pool settings through the
 * superclass, then rebuilds each pool's typed-paths groups from those rows. insert and update
 * write the pool row and then rewrite its mapping rows, and delete removes both. The numeric read
 * of settings in getSpecificElementFromRS depends on the column order set in
 * addSpecificSelectColumns, so the two must change together.
 */
package com.norsaro.applinx.server.core.dbmanager;

import com.norsaro.applinx.server.core.GXApplDbConn;
import com.norsaro.core_tech.GXElementHandler;
import com.norsaro.core_tech.entities.GXIMainLogicElement;
import com.norsaro.core_tech.entities.element.ConnectionInfoSet_Element;
import com.norsaro.core_tech.entities.element.Core_Element;
import com.norsaro.core_tech.entities.element.Pool_Element;
import com.norsaro.core_tech.entities.element.ScreenId_Element;
import com.norsaro.core_tech.entities.element.Screen_Element;
import com.norsaro.core_tech.entities.element.TypedPaths_Element;
import com.norsaro.util.GXLog;
import com.norsaro.util.GXStringUtil;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Enumeration;

/**
 * This class provides interface to DB, regarding Pool entities.
 */
public class GXPoolsDBManager extends GXGeneralEntityDBManager	{
	
	/**
	 * Removes every mapping row of one pool, whatever its role or record type; %POOL_INDEX% is
	 * filled by setParam with the pool id.
	 */
	public static final String SQL_PATHS_ROLES_DELETE_BY_POOL = 
		"delete from GXPathsRoles where GXPoolIndex = %POOL_INDEX%";

	/**
	 * Builds the insert template for one mapping row; each %NAME% placeholder is set by setParam
	 * in insertPoolPaths, and the guid placeholder is written with quotes inside the percent
	 * marks, unlike the numeric ones.
	 */
	public String getSQL_PATHS_ROLES_INSERT() {
		StringBuffer sb = new StringBuffer();
		sb.append("insert into ").append("GXPathsRoles").append("(");
		sb.append("GXServiceIndex").append(",");
		sb.append("GXPoolIndex").append(",");
		sb.append("GXRecordType").append(",");
		sb.append("GXPathIndex").append(",");
		sb.append("GXPathGuid").append(",");
		sb.append("GXPathRole").append(",");
		sb.append("GXIsDefault").append(",");
		sb.append("GXScreenIndex");
		sb.append(") values (%SERVICE_INDEX%, %POOL_INDEX%, %RECORD_TYPE%, %PATH_INDEX%, ");
		sb.append("%'PATH_GUID'%, " );
		sb.append("%PATH_ROLE%, %IS_DEFAULT%, %SCREEN_INDEX%)");
		return sb.toString();
	}
	
	/**
	 * Base select of mapping rows, with no filter; callers append their own where clause.
	 */
	private String getSQL_PATHS_ROLES_LOAD(){
		StringBuffer sb = new StringBuffer();
		sb.append("select ");
		sb.append("GXRecordType").append(",");
		sb.append("GXPathRole").append(",");
		sb.append("GXScreenIndex").append(",");
		sb.append("GXIsDefault").append(",");
		sb.append("GXPathIndex");
		sb.append(",").append("GXPathGuid");
		sb.append(" from ").append("GXPathsRoles");
		return sb.toString();
	}


	// Loads only the path roles used by pools (1, 4, 5 and 6)
	public String getSQL_PATHS_ROLES_LOAD_BY_POOL_INDEX(){
		// Ordering by role and then record type makes each role's record-type 0 or 1 rows come
		// before its type 2 rows, which loadPoolPaths needs so that extra screens attach to the
		// group already created for that role.
		return getSQL_PATHS_ROLES_LOAD() +	" where " +
				"GXPoolIndex" + " = %POOL_INDEX% " +
				" and (" + "GXPathRole" + " = " + 1 + " or " +
							"GXPathRole" + " = " + 4 + " or " +
							"GXPathRole" + " = " + 5 + " or " +
							"GXPathRole" + " = " + 6 +
						") order by " + "GXPathRole" + ", " + "GXRecordType";
	}

	public GXPoolsDBManager(String applGuid, GXTables tables) {
		super(applGuid, tables);
	}

	@Override
	protected void addSpecificSelectColumns( GXSqlQueryExecuter loadQuery){
		// These twelve columns are read back by position in getSpecificElementFromRS, so adding,
		// removing or reordering one here must be matched there.
		loadQuery.addSelectColumn("GXIsEnabled");
		loadQuery.addSelectColumn("GXIsDisconnectAfterUsage");

		loadQuery.addSelectColumn("GXMinSize");
		loadQuery.addSelectColumn("GXMaxSize");

		loadQuery.addSelectColumn("GXMinAvailables");
		loadQuery.addSelectColumn("GXMaxAvailables");

		loadQuery.addSelectColumn("GXKeepaliveTimeout");
		loadQuery.addSelectColumn("GXQueueWaitTimeout");

		loadQuery.addSelectColumn("GXInitAttemptsNumber");
		loadQuery.addSelectColumn("GXDelayBetweenAttempts");
		
		loadQuery.addSelectColumn("GXInfoSetId");
		loadQuery.addSelectColumn("GXInfoSetDelay");
	}

	@Override
	public void load( GXApplDbConn conn, String guid)
	throws GXDBManagerException {
		// Pool settings must be loaded first, because the path loading below looks pools up in
		// m_tables.
		super.load( conn, guid);

		// A null guid means every pool is reloaded; otherwise only the pool with that guid is.
		if ( guid == null){

			Enumeration pools = m_tables.getPools().getPool_List();
			while( pools.hasMoreElements()){
				Pool_Element pool = (Pool_Element)pools.nextElement();
				loadPoolPaths( conn, pool);
			}
		}
		else{
			loadPoolPaths( conn, (Pool_Element)m_tables.getEntityByGuid( guid));
		}
	}

	private void loadPoolPaths( GXApplDbConn conn, Pool_Element pool) throws GXDBManagerException{

		TypedPaths_Element curr;
		ResultSet loadRS;
		int recType, role, pathIndex, pathsNum, rc = 0;
		boolean isDefault;

		// Clearing first makes a reload replace the pool's groups rather than append duplicates to
		// them.
		pool.removeAllTypedPaths();

		GXSqlQuery loadQuery = new GXSqlQuery( getSQL_PATHS_ROLES_LOAD_BY_POOL_INDEX());
		loadQuery.setParam( "POOL_INDEX", pool.getId());

		loadRS = loadQuery.querySelect( conn);

		try{
			curr = null;
			while( loadRS.next()){
				recType = loadRS.getInt( "GXRecordType");
				// Record types 0 and 1 open or extend the group for the row's role; type 2 only
				// adds a screen to the group most recently touched; other record types are
				// skipped.
				switch( recType){
				case 0:
				case 1:

					role = loadRS.getInt( "GXPathRole");
					curr = pool.getTypedPathsByType( role);
					pathsNum = 0;
					if ( curr == null){
						curr = new TypedPaths_Element();
						curr.setType( role);
						pool.addTypedPaths( curr);
					}
					else{
						// The count before this row's path is appended is the position the path
						// will take; for example, a role that already holds two paths and gets a
						// default row sets default index 2, matching the slot the new path fills.
						pathsNum = curr.getPathsHolderCoreCount();
					}

					addScreenStr( curr, loadRS);

					isDefault = intToBoolean( loadRS.getInt( "GXIsDefault"));
					if ( isDefault){
						curr.setDefaultIndex( pathsNum);
					}

					// role 6 holds initial screens only, no path
					if ( role != 6){

						pathIndex = GXStringUtil.toInt( loadRS.getString( "GXPathIndex"));

						GXIMainLogicElement path = null; 
						// The path is resolved by guid in the application tables, then among
						// predefined elements, and only then by the stored numeric index.
						String pathGuid = loadRS.getString( "GXPathGuid");
						if (pathGuid != null){
							path = m_tables.getElementByGuid(pathGuid);
							if (path == null){
								path= GXElementHandler.getPredefinedElementByGuid(pathGuid);
							}
						}
						if (path == null){
							path = m_tables.getPathByIndex(pathIndex);
						}
						
						if ( path != null){
							curr.addPathsHolderCore( path.getInfoCore());

							rc++;
						}
						else{
							// An unresolved path is logged and skipped, so loading goes on with
							// the remaining rows.
							GXLog.warning( this, "Path with index (" + pathIndex +
									") was not found while loading pool '" + pool.getName() + "'.");
						}
					}
					break;

				case 2:

					// additional screen for the current typed paths
					addScreenStr( curr, loadRS);
					break;
				}
			}

		}
		catch( Exception ex){
			// Errors stop the load, clear the typed paths read so far and are passed to the caller.
			pool.removeAllTypedPaths();
			GXLog.warning( this, "Error reading service paths (" + ex.getMessage() + ")");
			throw new GXDBManagerException( "Error reading service paths (" + ex.getMessage() + ")", ex);
		}
		finally{
			// Runs on success and on failure alike, so the result set and query are closed even
			// after the rethrow.
			closeQuery( loadRS, loadQuery);
		}
	}

	/**
	 * Adds the screen named by the row's GXScreenIndex to the group as a new ScreenId_Element
	 * sharing the screen's info core; an index of zero or less, or one with no screen in m_tables,
	 * adds nothing.
	 */
	private void addScreenStr( TypedPaths_Element curr, ResultSet rs) throws SQLException{

		int screenIndex;
		Screen_Element screen;

		screenIndex = rs.getInt( "GXScreenIndex");
		if ( screenIndex > 0){

			screen = m_tables.getScreenByIndex( screenIndex);
			if ( screen != null){

				ScreenId_Element screenId=new ScreenId_Element();
				screenId.setCore( screen.getInfoCore());

				curr.addScreenId( screenId);
			}
		}
	}

	@Override
	protected GXIMainLogicElement getSpecificElementFromRS( GXIMainLogicElement element, 
			ResultSet rs, int nextRsColumn) throws GXDBManagerException {

		// Reads the pool columns by position starting at nextRsColumn, in the exact order added by
		// addSpecificSelectColumns; each read advances the index by one.
		Pool_Element pool = (Pool_Element)element;

		try{
			pool.setIsActive( intToBoolean( rs.getInt( nextRsColumn++)));
			pool.setIsDisconnectAfterUsage( intToBoolean( rs.getInt( nextRsColumn++)));

			pool.setMinSize( rs.getInt( nextRsColumn++));
			pool.setMaxSize( rs.getInt( nextRsColumn++));

			pool.setMinReadyConnections( rs.getInt( nextRsColumn++));
			pool.setMaxReadyConnections( rs.getInt( nextRsColumn++));

			pool.setIdleTimeout( rs.getInt( nextRsColumn++));
			pool.setQueueWaitTimeout( rs.getInt( nextRsColumn++));

			pool.setAttemptsNumber( rs.getInt( nextRsColumn++));
			pool.setDelayBetweenAttempts( rs.getInt( nextRsColumn++));
			
			int connectionInfoSetId = rs.getInt( nextRsColumn++);
			// An id of zero or less clears the connection info set; a positive id that is not
			// found is only logged and leaves the pool's current set unchanged.
			if(connectionInfoSetId > 0){
				ConnectionInfoSet_Element connectionInfoSet = m_tables.getConnectionInformationSet(connectionInfoSetId); 
				if(connectionInfoSet != null){
					pool.setConnectionInfoSetCoreCore(connectionInfoSet.getInfoCore());
				}else{
					GXLog.warning( this, "Error occurred while loading pool " + pool.getName() + 
							": Connection info set index " + connectionInfoSetId + " does not exist");
				}
			}else{
				pool.setConnectionInfoSetCoreCore(null);
			}
			
			long connectionInfoSetDelay = rs.getLong( nextRsColumn++);
			pool.setConnectionInfoSetCoreDelayBetweenLimitedInfos(connectionInfoSetDelay);
			
			return pool;
		}
		catch( Exception e){
			// Any read failure, including a wrong column position, is rethrown as
			// GXDBManagerException with the same message.
			throw new GXDBManagerException( e.getMessage(), e);
		}
	}

	@Override
	protected void setSpecificElementToSqlQuery( GXIMainLogicElement element, GXSqlQueryExecuter query){

		// Writes the same columns by name that loading reads by position; the timeouts, delay
		// between attempts and info-set delay are passed as strings, the other values as returned
		// by the pool getters.
		Pool_Element pool = (Pool_Element)element;

		query.addParameter( "GXIsEnabled", pool.getIsActive());
		query.addParameter( "GXIsDisconnectAfterUsage", pool.getIsDisconnectAfterUsage());

		query.addParameter( "GXMinSize", pool.getMinSize());
		query.addParameter( "GXMaxSize", pool.getMaxSize());

		query.addParameter( "GXMinAvailables", pool.getMinReadyConnections());
		query.addParameter( "GXMaxAvailables", pool.getMaxReadyConnections());

		query.addParameter( "GXKeepaliveTimeout", String.valueOf( pool.getIdleTimeout()));
		query.addParameter( "GXQueueWaitTimeout", String.valueOf( pool.getQueueWaitTimeout()));

		query.addParameter( "GXInitAttemptsNumber", pool.getAttemptsNumber());
		query.addParameter( "GXDelayBetweenAttempts", String.valueOf( pool.getDelayBetweenAttempts()));
		
		query.addParameter( "GXInfoSetId", pool.getConnectionInfoSetCoreId() );
		query.addParameter( "GXInfoSetDelay", String.valueOf(pool.getConnectionInfoSetCoreDelayBetweenLimitedInfos()));
	}

	@Override
	protected String getSpecificGuidColumnName(){
		return "GXUniqueId";
	}

	@Override
	protected String getSpecificTableName(){
		return "GXConnectionPools";
	}

	@Override
	protected int getEntityType(){
		return 11;
	}

	@Override
	public void delete( GXApplDbConn conn, GXIMainLogicElement element)
	throws GXDBManagerException {

		Pool_Element pool = (Pool_Element)element;

		// The pool row is deleted before its mapping rows; if deleting the row throws, the
		// mappings are left in place.
		deleteEntity( conn, element);
		deletePathMappings( conn, pool);
	}

	@Override
	public String insert( GXApplDbConn conn, GXIMainLogicElement element, boolean isCopy)
	throws GXDBManagerException {

		Pool_Element pool = (Pool_Element)element;

		insertEntity( conn, pool, isCopy);
		insertPoolPaths( conn, pool);

		return pool.getGuid();
	}

	@Override
	public void update( GXApplDbConn conn, GXIMainLogicElement element)
	throws GXDBManagerException {

		Pool_Element pool = (Pool_Element)element;

		// The stored pool is fetched before updateEntity, so the mapping rows deleted are the ones
		// keyed by the id of the pool as it stands in m_tables.
		Pool_Element oldPool = (Pool_Element)m_tables.getEntityByGuid( pool.getGuid());

		updateEntity( conn, pool);
		updatePathMappings( conn, oldPool, pool);
	}

	public void updatePathMappings( GXApplDbConn conn, Pool_Element oldPool, Pool_Element newPool)
	throws GXDBManagerException{

		// Mappings are replaced as a whole, delete then insert, rather than updated row by row.
		deletePathMappings( conn, oldPool);
		insertPoolPaths( conn, newPool);
	}

	public void deletePathMappings( GXApplDbConn conn, Pool_Element pool)
	throws GXDBManagerException{

		int deleteResult;

		GXSqlQuery deleteQuery = new GXSqlQuery( SQL_PATHS_ROLES_DELETE_BY_POOL);

		try{
			deleteQuery.setParam( "POOL_INDEX", pool.getId());

			deleteResult = deleteQuery.queryExecute( conn);
			// Only a negative result fails; zero deleted rows is accepted, as for a pool that had
			// no mappings.
			if ( deleteResult < 0){
				throw new GXDBManagerException( "Unable to delete paths for pool " + pool.getName(), null);
			}
		}
		catch( Exception e){

			GXLog.error( this, "Error in deleting pool paths - " + e.getMessage());
			GXLog.error( this, "SQL was: " + deleteQuery.toString());

			// The exception thrown just above is caught here too, so every failure is logged with
			// the SQL text and rewrapped.
			throw new GXDBManagerException( e.getMessage(), e);
		}
	}

	public void insertPoolPaths( GXApplDbConn conn, Pool_Element pool)
	throws GXDBManagerException{

		int rc = 0;

		TypedPaths_Element curr;
		Core_Element path;
		int sc, j, currType, recType, pathsNum;
		ScreenId_Element initialScreen = null;

		String msg = "Error inserting pool path mappings.";

		if ( pool == null){
			throw new GXDBManagerException( msg + " Pool element is null.", null);
		}

		GXSqlQuery insertQuery = new GXSqlQuery( getSQL_PATHS_ROLES_INSERT());

		try{
			int numPathTypes = pool.getTypedPathsCount();
			// Each group becomes its own rows; groups of a role other than 1, 4, 5 or 6 are not
			// written.
			for( int i=0; i < numPathTypes; i++){
				curr = pool.getTypedPathsAt( i);
				if ( curr == null){
					throw new GXDBManagerException( msg + " Paths element is empty.", null);
				}
	
				currType = curr.getType();
	
				// initial screens: first row is record type 1, the rest record type 2
				if ( currType == 6){
	
					// Parameters are reset once for the whole role-6 loop, so each screen row
					// overwrites the values set for the one before.
					insertQuery.resetParams();
	
					for( sc=0; sc < curr.getScreenIdCount(); sc++){
	
						initialScreen = curr.getScreenIdAt( sc);
	
						insertQuery.setParam( "SERVICE_INDEX", "");
						insertQuery.setParam( "POOL_INDEX", pool.getId());
						insertQuery.setParam( "PATH_INDEX", 0);
						insertQuery.setParam( "PATH_GUID", "");
	
						// The first screen is stored as record type 1 and the rest as type 2; for
						// example, three screens give rows of type 1, 2, 2, which loading turns
						// back into one group holding three screens.
						recType =  (sc == 0) ? 1 : 2;
	
						insertQuery.setParam( "RECORD_TYPE", recType);
						insertQuery.setParam( "PATH_ROLE", currType);
						insertQuery.setParam( "IS_DEFAULT", "");
						if ( initialScreen != null){
							insertQuery.setParam( "SCREEN_INDEX", initialScreen.getId());
						}
	
						rc = insertQuery.queryExecute( conn);
						if ( rc <= 0){
							throw new GXDBManagerException( "Unable to insert the initial screens.", null);
						}
					}
				}
				else if ( currType == 1 ||
						currType == 5 ||
						currType == 4){
	
					pathsNum = curr.getPathsHolderCoreCount();
	
					for( j=0; j < pathsNum; j++){
	
						path = curr.getPathsHolderCoreAt( j);
						if ( path == null){
							throw new GXDBManagerException( msg + " Path element is empty.", null);
						}
	
						// Reset per path so no value from the previous row carries over into this
						// one.
						insertQuery.resetParams();
	
						insertQuery.setParam( "SERVICE_INDEX", "");
						insertQuery.setParam( "POOL_INDEX", pool.getId());
						insertQuery.setParam( "PATH_INDEX", path.getId());
						insertQuery.setParam( "PATH_GUID", path.getGuid());
						insertQuery.setParam( "RECORD_TYPE", 1);
						insertQuery.setParam( "PATH_ROLE", currType);
						// Only the path whose position equals the group's default index is
						// flagged, so at most one row per group is written as default.
						insertQuery.setParam( "IS_DEFAULT", booleanToInt( (curr.getDefaultIndex() == j)));
	
						rc = insertQuery.queryExecute( conn);
						// A zero or negative row count is treated as failure and ends the insert
						// with an exception.
						if ( rc <= 0){
							throw new GXDBManagerException( "Unable to insert service path.", null);
						}
					}
				}
			}
		}
		catch( Exception e){

			GXLog.error( this, "Error in updating pool path - " + e.getMessage());
			GXLog.error( this, "SQL was: " + insertQuery.toString());

			throw new GXDBManagerException( e.getMessage(), e);
		}
	}

	@Override
	protected GXIMainLogicElement newEntity(){
		// Supplies the empty Pool_Element that the general manager fills from each result-set row.
		return new Pool_Element();
	}
}
