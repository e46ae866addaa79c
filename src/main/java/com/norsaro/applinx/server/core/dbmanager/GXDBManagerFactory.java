/*
 * Creates a per-type database manager for the application's entities and keeps an in-memory table
 * of element version values that mirrors the GXVersions table. readDatabaseVersion loads rows into
 * that table and the getters read from it. setDatabaseToCurrentVersion stages the current format
 * and product versions, then writes every staged entry back, choosing insert or update per element
 * by re-reading the database first. Version comparisons go through getElementVersionAsNumber,
 * which treats a missing row as EMPTY_DB_VERSION, and getDbFeatures reduces them to
 * all-or-nothing.
 */
package com.norsaro.applinx.server.core.dbmanager;

import com.norsaro.applinx.common.designtime.model.config.GXApplicationConfiguration;
import com.norsaro.applinx.server.core.GXApplDbConn;
import com.norsaro.applinx.server.runtime.GXServerContext;
import com.norsaro.core_tech.server.GXAbstractServerObject;
import com.norsaro.util.GXLog;
import com.norsaro.util.GXStringUtil;
import com.norsaro.util.version.GXVersion;

import java.sql.ResultSet;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Factory that produces DB managers for entities as well as
 * managing the global version controls in the database.
 *
 */
public class GXDBManagerFactory extends GXAbstractServerObject
{
	/**
	 * In these SQL templates, the %'ELEMENT'% and %'VERSION'% markers are filled by
	 * GXSqlQuery.setParam in updateDatabaseVersion.
	 */
	public  static final String  VERSIONS_READ              = "select GXElement,GXVersion from GXVersions";
	public  static final String  VERSIONS_INSERT            = "insert into GXVersions (GXElement , GXVersion) values (%'ELEMENT'%, %'VERSION'%)";
	public  static final String  VERSIONS_UPDATE			= "update GXVersions set GXVersion = %'VERSION'% where GXElement = %'ELEMENT'%";
	/**
	 * These names serve as GXElement keys; within this class only ELEMENT_VERSIONS and
	 * ELEMENT_PRODUCT are written, by setDatabaseToCurrentVersion.
	 */
	public  static final String  ELEMENT_FOLDERS            = "GXFolders";
	public  static final String  ELEMENT_FIELDS             = "GXFields";
	public  static final String  ELEMENT_SCREENS            = "GXScreens";
	public  static final String  ELEMENT_PATHS              = "GXPaths";
	public  static final String  ELEMENT_SERVICES           = "GXServices";
	public  static final String  ELEMENT_POOLS              = "GXConnectionPools";
	public  static final String  ELEMENT_CONNECTION_INFO    = "GXConnectionInformation";
	public  static final String  ELEMENT_GUI_ELEMENTS       = "GXGuiElements";
	public  static final String  ELEMENT_RPCS               = "GXRPCs";
	public  static final String  ELEMENT_PROCEDURE_GROUPS   = "GXPROCEDURE_GROUPS";
	public  static final String  ELEMENT_PROCEDURES         = "GXPROCEDURES";
	public  static final String  ELEMENT_NAMESPACES         = "GXNamespaces";
	public  static final String  ELEMENT_DATABASES          = "GXDatabases";
	public  static final String  ELEMENT_WEBPAGES     		= "GXWebPages";
	public  static final String  ELEMENT_BUSINESS_ENTITIES  = "GXBusinessEntities";
	public  static final String  ELEMENT_HOST_TABLES        = "GXHostTables";
	public  static final String  ELEMENT_VERSIONS           = "GXVersion";
	public  static final String  ELEMENT_TRANSFORMS			= "GXTransforms";
	public  static final String  ELEMENT_PRODUCT            = "ApplinX";
	
	public  static final float   NO_VERSION_NUMBER			=	0.0f;
	/**
	 * Returned by getElementVersionAsString for an element that has no entry.
	 */
	public  static final String  NO_VERSION					= "0.0.0.0.0";
	/**
	 * Parsed as a float by getCurrentVersion, giving 7.56f, and stored as the GXVersion element's
	 * value by setDatabaseToCurrentVersion.
	 */
	public  static final String  VERSIONS_VERSION_CURRENT		= "7.56";		
	
	/**
	 * Feature thresholds use the same numbering as VERSIONS_VERSION_CURRENT.
	 */
	public  static final float   VERSION_SINCE_GENERAL_ENTITIES_GUID_FIX                 = 6.0f;
	public  static final float   VERSION_SINCE_GENERAL_ENTITIES_GUID                      = 5.0f;
	public  static final float   VERSION_SINCE_PROCEDURE_GROUPS_TABLE                     = 5.1f;
	public  static final float   VERSION_SINCE_NEW_RPCS                                   = 5.8f;
	public  static final float   VERSION_SINCE_GENERAL_ENTITIES_SUB_TYPE                  = 6.7f;
	public  static final float   VERSION_SINCE_IGNORE_WINDOW			                  = 7.13f;
	public  static final float   VERSION_SINCE_FIELD_IN_GENERAL_ENTITIES                  = 7.2f;
	public  static final float   VERSION_SINCE_PARENT_GUID     			                  = 7.21f;	
	public static final float    VERSION_SINCE_NAMESPACE_REMOVAL     					  = 7.23f;	
	public static final float    VERSION_SINCE_MAP_SPLIT_TO_SCREENS     					  = 7.24f;
	public static final float    VERSION_SINCE_FLOW_IO_SCHEMA_GENERATED_FROM_DS          = 7.24f;
	public static final float    VERSION_SINCE_NEW_EXTERNAL_WS_ENTITY             		  = 7.27f;
	public static final float    VERSION_SINCE_NEW_PATH_EXCEPTION           			  = 7.28f;
	public static final float    VERSION_SINCE_FLOW_IO_SCHEMA_GENERATION_BUG_FIX         =7.32f;	
	public static final float    VERSION_SINCE_CLEANUP_TOWARDS_GA                        =7.33f;	
	public static final float    VERSION_SINCE_FLOW_IO_SCHEMA_GENERATION_SECOND_BUG_FIX  =7.34f;		
	/**
	 * Returned by getElementVersionAsNumber when an element has no entry, so an empty or unread
	 * version table reports 10.0, above every threshold and above the current 7.56.
	 */
	public static final float    EMPTY_DB_VERSION								          = 10.0f;
	public static final float    VERSION_SINCE_SESSION_DATA					          	  = 7.37f;
	public static final float    VERSION_SINCE_PPM_PREDEFINED					          = 7.46f;
	/**
	 * Maps element name to version value, and values read from the database are strings.
	 * readDatabaseVersion without an element replaces the table object, so any reference held to
	 * the earlier table no longer sees later reads.
	 */
	private Hashtable<String, Object> m_versionTable = new Hashtable<>();
	private GXTables	 		 m_tables = null;
	private GXApplicationConfiguration m_applConfig = null;
	
	public GXDBManagerFactory(GXApplicationConfiguration applConfig, GXTables tables) {
		 super(GXServerContext.instance().getGXGlobal());
		 m_applConfig = applConfig;
		 m_tables = tables;
	}
	
	public void readDatabaseVersion(GXApplDbConn conn) {
		readDatabaseVersion(conn, null);
	}

	/**
	 * With an element name, this adds or overwrites only that element's entry in the existing
	 * table; with null, it starts a fresh table and loads every row. Failures are only logged as
	 * warnings, so after an error the table may hold just the rows read before it. The result set
	 * and statement are closed in finally, and errors while closing are ignored.
	 */
	public void readDatabaseVersion(GXApplDbConn conn, String element)
	{
        ResultSet          versionsRS      = null;
        String             elementName     = null;
        String             versionNumber   = null;
        GXSqlQueryExecuter query           = new GXSqlQueryExecuter("GXVersions");

        query.addSelectColumn("GXElement");
        query.addSelectColumn("GXVersion");
        
        if (element != null) {
        	query.addCriteriaQuoted("GXElement", element);
        }else {
        	m_versionTable = new Hashtable<>();
        }
        try
        {
          versionsRS = query.querySelect(conn);

          if(versionsRS != null)
          {
            while(versionsRS.next())
            {
              elementName   = versionsRS.getString("GXElement");
              versionNumber = GXStringUtil.strNoNull(versionsRS.getString("GXVersion"));
              setElementVersion(elementName, versionNumber);
            }
         }
      }
      catch(Exception e)
      {
        GXLog.warning(this, "Error In reading database version" + " - " + e.getMessage());
      }
      finally
      {
        if(versionsRS != null)
        {
          try
          {
            versionsRS.close();
          }
          catch(Exception e) {}
        }
        try
        {
          query.closeQueryStatement();
        }
        catch(Exception e) {}
      }
	}

	/**
	 * Builds a new manager on each call, bound to the application's GUID and the shared GXTables;
	 * the type codes match those registered in GXDBEvent's static block. Any other code returns
	 * null, so callers must check the result.
	 */
	public GXIEntityDBManager getEntityDBManager(int gxType)
	{
	    String applicationGuid = m_applConfig.getGuid();
		
		switch(gxType)
		{
			case 14:
			    return (new GXBusinessEntitiesDBManager(applicationGuid, m_tables));

			case 2:
                return (new GXFieldsDBManager(applicationGuid, m_tables));

			case 3:
                return (new GXScreensDBManager(applicationGuid, m_tables));

			case 6:
                return (new GXGuiElementsDBManager(applicationGuid, m_tables));

			case 4:
                return (new GXPathsDBManager(applicationGuid, m_tables));

			case 5:
                return (new GXServicesDBManager(applicationGuid, m_tables));

			case 11:
                return (new GXPoolsDBManager(applicationGuid, m_tables));

			case 7:
                return (new GXConnectionInfoDBManager(applicationGuid, m_tables));

			case 8:
                return (new GXRPCDBManager(applicationGuid, m_tables));

			case 9:
                return (new GXProceduresDBManager(applicationGuid, m_tables));

			case 10:
                return (new GXProcedureGroupsDBManager(applicationGuid, m_tables));

			case 16:
                return (new GXDatabasesDBManager(applicationGuid, m_tables));

			case 13:
                return (new GXHostTablesDBManager(applicationGuid, m_tables));

			case 1:
                return (new GXFoldersDBManager(applicationGuid, m_tables));

			case 19:
			    return (new GXTransformEntityDBManager(applicationGuid, m_tables));

			case 20:
				return (new GXExternalWebServiceDBManager(applicationGuid, m_tables));
				
			case 22:
				return (new GXBusinessActivityDBManager(applicationGuid, m_tables));
				
			case 21:
				return (new GXPatternDBManager(applicationGuid, m_tables));
				
			default:
				return(null);
		}
	}

	/**
	 * Holds the staged table in newVersions, then lets readDatabaseVersion replace m_versionTable
	 * with what the database holds, so getElementVersion tells whether each element already has a
	 * row. Example: staged GXVersion and ApplinX, with only a GXVersion row present, give one
	 * update and one insert. A query affecting no rows throws, leaving m_versionTable as the
	 * re-read database values; on success the staged table is put back.
	 */
	private void updateDatabaseVersion(GXApplDbConn conn) throws GXDBManagerException
	{
		GXSqlQuery   			insertQuery  = new GXSqlQuery(VERSIONS_INSERT);
		GXSqlQuery    			updateQuery  = new GXSqlQuery(VERSIONS_UPDATE);
		GXSqlQuery	 			query		 = null;
		String		 			elementName  = null;
		int          			rc           = 0;
		Hashtable<String, Object> newVersions = m_versionTable;
		
		readDatabaseVersion(conn); // Re-read the current versions...
		
		for(Enumeration<String> i = newVersions.keys(); i.hasMoreElements();)
		{
			elementName = i.nextElement();
			if(getElementVersion(elementName) != null) // If this element exists on the DB, do update.
				query = updateQuery;
			else
				query = insertQuery;
			query.setParam("ELEMENT", elementName);
			query.setParam("VERSION", newVersions.get(elementName).toString());
			rc = query.queryExecute(conn);
			if(rc <= 0)
				throw new GXDBManagerException("Versions update query failed: " + query.toString(), null);
		}
		m_versionTable = newVersions;
	}

	/**
	 * Stages format version 7.56 and the product's version details, then writes every staged
	 * entry, including any loaded earlier by readDatabaseVersion.
	 */
	public void setDatabaseToCurrentVersion(GXApplDbConn conn) throws GXDBManagerException
	{
		setElementVersion(ELEMENT_VERSIONS, VERSIONS_VERSION_CURRENT);
		setElementVersion(ELEMENT_PRODUCT, GXVersion.current().getDetails());
		updateDatabaseVersion(conn);
	}

	private void setElementVersion(String elementName, Object elementVersion)
	{
		m_versionTable.put(elementName, elementVersion);
	}

	private Object getElementVersion(String elementName)
	{
		if(m_versionTable == null)
			return(null);
		try
		{
			return(m_versionTable.get(elementName));
		}
		catch(Exception e)
		{
			return(null);
		}
	}

	public String getElementVersionAsString(String elementName)
	{
		Object versionObject = getElementVersion(elementName);

		if(versionObject == null)
			return(NO_VERSION);
		else
			return(versionObject.toString());
	}

	/**
	 * A missing element yields EMPTY_DB_VERSION. A stored value such as "7.46" parses to 7.46f,
	 * and a value that is not a decimal number throws NumberFormatException.
	 */
	public float getElementVersionAsNumber(String elementName)
	{
		Object versionObject = getElementVersion(elementName);

		if(versionObject == null)
			return(EMPTY_DB_VERSION);
		else
			return(Float.valueOf(versionObject.toString()).floatValue());
	}

	public float getCurrentVersion()
	{
			return(new Float(VERSIONS_VERSION_CURRENT).floatValue());
	}

	public float getDbElementVersion()
	{
		return(getElementVersionAsNumber(ELEMENT_VERSIONS));
	}

	/**
	 * Returns -1, all bits set, only when the stored GXVersion parses to exactly the float of
	 * VERSIONS_VERSION_CURRENT; both sides come from parsing strings, so "7.56" stored in the
	 * database matches. Any other stored value gives 0, for example 7.46, and so does a missing
	 * row, since 10.0 differs from 7.56.
	 */
	public int getDbFeatures()
	{
		int   features = 0;
		float currentGeneralVersion = getCurrentVersion();
		float generalVersion        = getDbElementVersion();

		// A database at the current version supports all features.
		if(generalVersion == currentGeneralVersion)
			features = -1;

		return(features);
	}
}
