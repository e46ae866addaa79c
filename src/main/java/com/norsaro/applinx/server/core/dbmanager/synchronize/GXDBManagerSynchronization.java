package com.norsaro.applinx.server.core.dbmanager.synchronize;

import com.norsaro.applinx.common.GXConsts;
import com.norsaro.applinx.common.designtime.model.GXIUserPasswordRequired;
import com.norsaro.applinx.common.designtime.model.db.GXAbstractDBConfiguration;
import com.norsaro.applinx.server.core.GXAppl;
import com.norsaro.applinx.server.core.GXApplDbConn;
import com.norsaro.applinx.server.core.dbmanager.GXAbstractDBManager;
import com.norsaro.applinx.server.core.dbmanager.GXDBManagerException;
import com.norsaro.applinx.server.core.dbmanager.GXSqlQueryExecuter;
import com.norsaro.util.GXLog;
import com.norsaro.util.GXStringUtil;
import com.norsaro.util.GXSystem;
import com.norsaro.util.jdbc.GXColumn;
import com.norsaro.util.jdbc.GXTableDefinition;
import com.norsaro.util.jdbc.GXTableManager;
import com.norsaro.util.jdbc.element.Column_Element;
import com.norsaro.util.jdbc.element.Database_Element;
import com.norsaro.util.jdbc.element.Table_Element;
import com.norsaro.xmldatabind.GXXmlbindFactory;
import com.norsaro.xmldatabind.GXXmlbindIObjectFactory;

import java.io.InputStream;
import java.sql.ResultSet;
import java.util.Hashtable;

/**
 * This class performs the two migration operations of an AppLinx repository: 
 * 1) Synchronizing the structure of the repository tables with the {@code dbmigration.xml} file 
 * 2) Performing any necessary data migration in the application repository.
 * 
 */
public class GXDBManagerSynchronization
{
	public static final String APPLINX_REPOSITORY_XML_FILE_NAME = "dbmigration.xml";
	public static final Hashtable<String, String> TABLE_CONVERSION = new Hashtable<String, String>();
	private StringBuffer m_checkResult;
	private boolean m_flagAllColumnsExist = true;
	private boolean m_failureOccurred = false;

	// Migration booleans, which control which migration procedures are run for this migration. All migrations whose associated booleans are true are performed when the synchronizeDatabases method is called. 
	private boolean m_isInsertGeneralEntitiesGuid = false;
	private boolean m_isFixGeneralEntitiesGuid = false;
	private boolean m_isInsertProcedureGroupsGuid = false;
	private boolean m_isConvertRPCs = false;
	private boolean m_isMoveFieldInfoToGeneral = false;
	private boolean m_isAddRootFolderAndFolderGuids = false;
	private boolean m_isConvertNamespace = false;
	private boolean m_isRidOfMapElement = false;
	private boolean m_convertOldExternalWSProcedures = false;
	private boolean m_convertPathException = false;
	private boolean m_isCleanupBeforeGARelease = false;
	private boolean m_isAddSessionData = false;
	private boolean m_isAddPPMPredefinedStructure = false;

	static
	{
		TABLE_CONVERSION.put("GXBusinessEntityAttrValues",
				"GXBusinessEntityAttributeValues");
	}

	/**
	 * The compareDatabases method is responsible for automatically checking
	 * that the structure of the Applinx repository matches the requirements
	 * laid out in the {@code dbmigration.xml} file. Any inconsistencies are
	 * written to the report, which is available from the {@code getReport}
	 * method.
	 * 
	 * @param dbConnObj
	 *            The database ApplDBConn of the application to use for this
	 *            migration.
	 * @return boolean {@code true} if no failure occurred.
	 */
	public boolean compareDatabases(GXApplDbConn dbConnObj, GXAppl applObj)
			throws GXDBManagerException
	{
		return compareDatabases(dbConnObj, applObj,
				APPLINX_REPOSITORY_XML_FILE_NAME);
	}

	/**
	 * The compareDatabases method is responsible for automatically checking
	 * that the structure of the Applinx repository matches the requirements
	 * laid out in the given XML file. Any inconsistencies are written to the
	 * report, which is available from the {@code getReport} method.
	 * 
	 * @param dbConnObj
	 *            The database ApplDBConn of the application to use for this
	 *            migration.
	 * @return boolean {@code true} if no failure occurred.
	 */
	public boolean compareDatabases(GXApplDbConn dbConnObj, GXAppl applObj,
			String dbFileName) throws GXDBManagerException
	{
		return executeProcess(dbConnObj, applObj, false, false, dbFileName);
	}

	/**
	 * The synchronizeDatabases method is responsible for automatically
	 * synchronizing the structure of the Applinx repository with the
	 * requirements laid out in the given XML file. The results are available
	 * from the {@code getReport} method.
	 * 
	 * @param dbConnObj
	 *            The Applinx repository database ApplDBConn of the application
	 *            to use for this migration.
	 * @param applObj
	 *            The application object of the given dbConnObj, needed for
	 *            performing updates on the configuration when needed.
	 * @param isIndexing
	 *            Whether the synchronization process will include creating an
	 *            index on the database
	 * @param dbFileName
	 *            The name of the XML resource which describes the expected
	 *            condition of the Applinx repository database structure.
	 * @param dbVersion
	 *            The current version of the Applinx repository of this
	 *            migration.
	 * @param isConvertRPCs
	 *            Whether RPCs should be converted
	 * @return boolean {@code true} if no failure occurred.
	 */
	public boolean synchronizeDatabases(GXApplDbConn dbConnObj,
			GXAppl applObj, boolean isIndexing, String dbFileName, float dbVersion, boolean isConvertRPCs)
			throws GXDBManagerException
	{
		// Each migration step runs only when the stored repository version predates the version
		// that introduced it; for example a repository at 7.22 gets the namespace conversion (<
		// 7.23) but not the field info move (< 7.20).
		m_isFixGeneralEntitiesGuid = dbVersion < 6.0F;
		m_isInsertGeneralEntitiesGuid = dbVersion < 5.0F;
		m_isInsertProcedureGroupsGuid = dbVersion < 5.1F;
		m_isMoveFieldInfoToGeneral = dbVersion < 7.20F;
		// Version 10.0 is matched exactly so that such a repository also gets the root folder,
		// session data and predefined structure steps, even though it is above every threshold
		// here.
		m_isAddRootFolderAndFolderGuids = dbVersion < 7.21F || dbVersion == 10.0F;
		m_isAddSessionData = dbVersion < 7.37F || dbVersion == 10.0F;
		m_isAddPPMPredefinedStructure = dbVersion < 7.46F || dbVersion == 10.0F;
		m_isConvertNamespace = dbVersion < 7.23F;
		m_isConvertRPCs = isConvertRPCs;
		m_isRidOfMapElement = dbVersion < 7.24F;
		m_convertOldExternalWSProcedures = dbVersion < 7.27F;
		m_convertPathException = dbVersion < 7.28F;
		m_isCleanupBeforeGARelease = dbVersion < 7.33F;
		//Now call the main method with the setup variables
		boolean success = executeProcess(dbConnObj, applObj, true, isIndexing, dbFileName);
		return success;
	}

	/**
	 * The synchronizeDatabases method is responsible for automatically
	 * synchronizing the structure of the Applinx repository with the
	 * requirements laid out in the {@code dbmigration.xml} file. The results
	 * are available from the {@code getReport} method.
	 * 
	 * @param dbConnObj
	 *            The Applinx repository database ApplDBConn of the application
	 *            to use for this migration.
	 * @param applObj
	 * 			  The application object of the given dbConnObj, needed for
	 * 			  performing updates on the configuration when needed.
	 * @param isIndexing
	 * 		   	  Whether the synchronization process will include creating an
	 * 		   	  index on the database
	 * @param dbVersion
	 *            The current version of the Applinx repository of this
	 *            migration.
	 * @return boolean {@code true} if no failure occurred.
	 */
	public boolean synchronizeDatabases(GXApplDbConn dbConnObj,
			GXAppl applObj, boolean isIndexing, float dbVersion, boolean isConvertRPCs)
			throws GXDBManagerException
	{
		return synchronizeDatabases(dbConnObj, applObj, isIndexing, APPLINX_REPOSITORY_XML_FILE_NAME, dbVersion, isConvertRPCs);
	}

	/**
	 * The executeProcess method is responsible for executing both compareDatabases and synchronizeDatabases methods depending on the boolean isSynchronize.
	 * @param dbConnObj
	 * 			  The Applinx repository database ApplDBConn of the application
	 *            to use for this migration.
	 * @param applObj
	 * 			  The application object of the given dbConnObj, needed for
	 * 			  performing updates on the configuration when needed.
	 * @param isSynchronize
	 * 			  Whether compare ({@code false}) or synchronize ({@code true}) process should be done.
	 * @param isIndexing
	 * 		   	  Whether the synchronization process will include creating an
	 * 		   	  index on the database
	 * @param dbFileName
	 * 	          The name of the XML resource which describes the expected condition
	 *        	  of the Applinx repository database structure.
	 * @throws GXDBManagerException
	 */
	private boolean executeProcess(GXApplDbConn dbConnObj, GXAppl applObj, boolean isSynchronize, boolean isIndexing, String dbFileName) throws GXDBManagerException
	{
		String conclusion = ""; // optional final result info
		// The same instance can be reused for several runs, so the failure flag and report are
		// reset here; getReport only shows the most recent run.
		m_failureOccurred = false; //It may have been done before, so reset.
		m_checkResult = new StringBuffer();
		// m_checkResult is already replaced before this check, so a caller that catches the
		// exception sees a report with no content.
		if (!dbConnObj.isConnectionOpened())
		{
			m_flagAllColumnsExist = false;
			throw new GXDBManagerException(
					"The Repository is not available. \nCheck the definitions in the Application dialog.",
					null);
		}

		if (isSynchronize)
		{
			writelnReport("\t\tDatabase Synchronization Results\n");
		}
		else
		{
			writelnReport("\t\tDatabase Integrity Check Results\n");
		}
		
		String userName = "";

		try
		{
			boolean isInnerDB = applObj.getApplicationContext()
					.getConfiguration().getRepositoryConfig().getDb()
					.getDBType() == GXAbstractDBConfiguration.GXDBType.INNER;

			GXTableManager tableManager = new GXTableManager(
					dbConnObj.getConnection());

			Database_Element database = getDatabase(dbFileName);

			// check for the correct version
			if (!database.getVersion().equalsIgnoreCase("7.56"))
			{
				throw new GXDBManagerException(
						"The dbmigration.xml file does not match this "
								+ GXConsts.getAdminName()
								+ " version. database version is "
								+ database.getVersion()
								+ " and GXDBManagerFactory.VERSIONS_VERSION_CURRENT = "
								+ "7.56",
						null);
			}

			// get db user name if exists
			if (dbConnObj.getDB().getDbConfig().getDb() instanceof GXIUserPasswordRequired)
			{
				GXIUserPasswordRequired dbConfig = (GXIUserPasswordRequired) dbConnObj.getDB().getDbConfig().getDb();
				userName = dbConfig.getUser().toUpperCase();
			}

			for (int i = 0; i < database.getTableCount(); i++)
			{
				Table_Element requiredTable = database.getTableAt(i);
				String tableName = requiredTable.getName();
				
				boolean doesTableExist = tableManager.tableExists(tableName, userName);

				if (!doesTableExist)
				{				
					// TABLE_CONVERSION maps the current name to the old one, so only tables listed
					// there are searched for under a former name.
					String oldTableName = TABLE_CONVERSION.get(tableName);

					// The table might still exist under its old name.
					if (oldTableName != null)
					{
						doesTableExist = tableManager.tableExists(oldTableName, userName);

						// old tableName exists, rename table.
						if (doesTableExist)
						{
							writelnReport("\nTable " + oldTableName
									+ " should be renamed to " + tableName + ".");

							if (isSynchronize)
							{
								// rename table of name oldName to new tableName
								tableManager.renameTable(
										getTableDefFromElement(requiredTable,
												isInnerDB), oldTableName, m_checkResult);
								m_failureOccurred = m_failureOccurred
										|| tableManager.failureOccured();
								// do tableExist again.
								doesTableExist = tableManager.tableExists(tableName, userName);
							}
							else
							{
								// compare against the old table name from here on
								requiredTable.setName(oldTableName);
							}
						}
					}
				}

				if (!doesTableExist)
				{
					m_flagAllColumnsExist = false;
					writelnReport("\nTable " + tableName
							+ " does not exist in the database.");

					if (isSynchronize)
					{
						tableManager.addTable(
								getTableDefFromElement(requiredTable, isInnerDB), m_checkResult);
						m_failureOccurred = m_failureOccurred
								|| tableManager.failureOccured();

					}
				}
				else
				{
					// Existing tables go through modifyTable in both modes; isSynchronize decides
					// whether differences are only reported or also applied.
					tableManager.modifyTable(
							getTableDefFromElement(requiredTable, isInnerDB), isSynchronize, m_checkResult, userName);
					m_failureOccurred = m_failureOccurred
							|| tableManager.failureOccured();
				}
			}

			if (isSynchronize)
			{
				// The session data step would collide with a user entity already named
				// SessionData, so the whole data migration is blocked and the run reports failure.
				if (m_isAddSessionData && sessionDataNameAlreadyUsed(dbConnObj))
				{
					m_failureOccurred = true;
					GXLog.error(
							this,
							"It was not possible to synchronize the application repository as it contains an entity with the reserved named SessionData. "
									+ "In your previous "
									+ GXConsts.getAdminName()
									+ " version, rename the entity, and then re-generate the affected code. "
									+ "Ensure that as a result of these changes the application functions as expected. Then attempt to synchronize the repository again.");
				}

				// Synchronization of repository tables succeeded, so data
				// synchronization can be performed.
				if (!m_failureOccurred)
				{
					if (isIndexing)
					{
						GXIndexedDatabase indexedDatabase = new GXIndexedDatabase();
						indexedDatabase.update(dbConnObj);
					}
					GXGuidConversion guidObj = new GXGuidConversion();
					// Both the insert and the fix of general entity GUIDs use the same update
					// call; the fix threshold (< 6.0) covers every version the insert threshold (<
					// 5.0) does.
					if (m_isInsertGeneralEntitiesGuid
							|| m_isFixGeneralEntitiesGuid)
					{
						guidObj.updateGeneralEntityGuid(dbConnObj, applObj
								.getConfig());
					}
					if (m_isInsertProcedureGroupsGuid)
					{
						guidObj.updateProcedureGroupsGuid(dbConnObj);
					}
	
					if (m_isConvertRPCs)
					{
						GXRPCConversion convertRPC = new GXRPCConversion();
						convertRPC.convertRPCs(dbConnObj);
					}
	
					if (m_isMoveFieldInfoToGeneral)
					{
						GXInfoToGeneralMigration infoMove = new GXInfoToGeneralMigration();
						String infoMoveReport = infoMove.execute(dbConnObj);
						writelnReport(infoMoveReport);
					}
					
					// Parent GUIDs are created after the root folder is inserted, because folders
					// get a root to point to only then.
					if (m_isAddRootFolderAndFolderGuids) {
						GXRootFolderInsert rootFolderInsert = new GXRootFolderInsert();
						String rootFolderReport = rootFolderInsert.execute(dbConnObj);
						writelnReport(rootFolderReport);
						
						GXParentGuidCreation folderParentCreate = new GXParentGuidCreation();
						rootFolderReport = folderParentCreate.execute(dbConnObj);
						writelnReport(rootFolderReport);
					}
					
					if (m_isConvertNamespace) {
						GXConvertNamespace nsConversion = new GXConvertNamespace();
						String nsConversionReport = nsConversion.execute(dbConnObj);
						writelnReport(nsConversionReport);
					}
	
					if (m_convertPathException)
					{
						GXPathExceptionConversion conversionPathException = new
						GXPathExceptionConversion();
						String status = conversionPathException.convertPathException(dbConnObj);
						// The GUID returned by the conversion is stored in the application
						// configuration, which is then saved through the application context.
						applObj.getConfig().setExceptionPathGuid(status);
						applObj.getApplicationContext().updateConfiguration(applObj.getConfig(), null, false);
					}

					if (m_isRidOfMapElement) {
						GXCreateExtendedScreenDataSynchTask synchTask = new GXCreateExtendedScreenDataSynchTask(applObj);
						String execute = synchTask.execute(dbConnObj,
								m_checkResult);
						writelnReport(execute);
					}
					
					if (m_convertOldExternalWSProcedures) {
						GXConvertOldExternalProcedures convertExternalTask = new GXConvertOldExternalProcedures(applObj.getGuid());
						String convertExternalReport = convertExternalTask.execute(dbConnObj);
						writelnReport(convertExternalReport);
					}
					
					if (m_isCleanupBeforeGARelease) {
						GXTransformationReferencingTask trsnfReferencingTask = new GXTransformationReferencingTask(applObj);
						String trsnfReferencingReport = trsnfReferencingTask.execute(dbConnObj);
						writelnReport(trsnfReferencingReport);
					}
					
					if (m_isAddSessionData) {
						GXSessionDataInsert gxSessionDataInsert = new GXSessionDataInsert();
						String sessionDataInsertReport = gxSessionDataInsert.execute(dbConnObj);
						writelnReport(sessionDataInsertReport);
					}
					
					if (m_isAddPPMPredefinedStructure) {
						GXPPMPredefinedStructureInsert predefinedStructureInsert = new GXPPMPredefinedStructureInsert();
						String ppmPredefinedStructReport = predefinedStructureInsert.execute(dbConnObj);
						writelnReport(ppmPredefinedStructReport);
					}

					conclusion = "Database synchronization has been completed successfully.";
					writelnReport("\n" + conclusion);

					// A successful synchronization marks the repository as up to date even if
					// tables were reported as missing earlier in this run.
					m_flagAllColumnsExist = true;
				}
				else
				{
					conclusion = "Database synchronization failed!";
					writelnReport("\n" + conclusion);
				}
			}
		}
		catch (GXDBManagerException dbme)
		{
			// Rethrown as is so its message is not wrapped; any other exception is logged and
			// wrapped below.
			throw dbme;
		}
		catch (Exception e)
		{
			GXLog.exception(this, e, "Error synchronizing DB");
			throw new GXDBManagerException("Error synchronizing DB", e);
		}
		// In compare mode this is false only when a table operation or reading the migration file
		// failed; missing tables alone do not make it false.
		return !m_failureOccurred;
	}

	/**
	 * Returns true when an entity of type 14 in GXGeneralEntities is named SessionData, ignoring
	 * case.
	 */
	private boolean sessionDataNameAlreadyUsed(GXApplDbConn dbConnObj)
			throws GXDBManagerException
	{
		GXSqlQueryExecuter querySelect = new GXSqlQueryExecuter(
				"GXGeneralEntities");
		querySelect.addSelectColumn("GXGeneralEntities",
				"GXName");
		querySelect.addCriteria(
				"GXGeneralEntities.GXType",
				14);
		ResultSet rs = null;
		
		try
		{
			rs = querySelect.querySelect(dbConnObj);
			while (rs.next())
			{
				String name = rs.getString(1);
				// The name check is done in Java rather than in the query so that the case of the
				// stored name does not matter.
				if ("SessionData".equalsIgnoreCase(name))
				{
					return true;
				}
			}
		}
		catch (GXDBManagerException dbme)
		{
			GXLog.warning(this, "Sql query was: "
					+ querySelect.getLastQueryString());
			throw dbme;
		}
		catch (Exception e)
		{
			throw new GXDBManagerException(e.getMessage(), e);
		}
		finally
		{
			// Runs on every exit, including the early return on a match, so the result set and
			// query are always closed.
			GXAbstractDBManager.closeQuery(rs, querySelect);
		}
		
		return false;
	}

	/**
	 * @return The results of the most recent compare or synchronization
	 *         procedure.
	 */
	public String getReport()
	{
		return m_checkResult.toString();
	}

	/**
	 * @return The condition of the <code>m_flagAllColumnsExist</code> flag, which
	 *         is set as appropriate by either synchronize or compare.
	 */
	public boolean isDatabaseUpdated()
	{
		// Turns false when a table is missing or the connection is closed, and true again only
		// after a fully successful synchronization.
		return m_flagAllColumnsExist;
	}

	/**
	 * Builds the table definition in the column order given by the migration file.
	 */
	private GXTableDefinition getTableDefFromElement(Table_Element tableElement, boolean isInnerDB) throws Exception
	{
		GXTableDefinition tableDefObj = new GXTableDefinition(tableElement
				.getName());

		for (int i = 0; i < tableElement.getColumnCount(); i++)
		{
			tableDefObj.addColumn(getColumnFromElement(tableElement
					.getColumnAt(i), isInnerDB));
		}

		return tableDefObj;
	}

	private GXColumn getColumnFromElement(Column_Element columnElement, boolean isInnerDB)
			throws Exception
	{
		String columnType = columnElement.getType();
		int columnLength = columnElement.getLength();
		boolean isIndexed = false;
		
		// Inner database type and indexing apply only to the inner database; other databases
		// always get non-indexed columns with the generic type and length.
		if (isInnerDB)
		{
			if (!GXStringUtil.isStringEmpty(columnElement.getInnerDBType()))
			{
				columnType = columnElement.getInnerDBType(); // use the inner DB type when one is defined.
				// Length is reset to 0 when the inner type replaces the generic one, since the
				// length from the file belongs to the generic type.
				columnLength = 0;
			}
			isIndexed = columnElement.getIsIndexed();
		}
		
		GXColumn columnObj = new GXColumn(columnType, columnLength, columnElement.getName(), columnElement.getIsPrimaryKey());
		columnObj.setIsArray(columnElement.getIsArray());
		columnObj.setIndexed(isIndexed);
		return columnObj;
	}

	private Database_Element getDatabase(String dbFileName)
	{
		Database_Element database = null;
		InputStream dbStream = null;
		try
		{
			GXXmlbindIObjectFactory objectFactory = GXXmlbindFactory.newObjectFactory();
			// The home property is set to "." when absent, so later code reading it gets a value
			// during migration.
			String norsaroValue = GXSystem.getProperty("com.norsaro.gxhome");
			if (norsaroValue == null)
			{
				norsaroValue = ".";
				GXSystem.getProperties().put("com.norsaro.gxhome",
						norsaroValue);
			}
			// The file is read as a class resource relative to this package, under resource/.
			dbStream = this.getClass().getResourceAsStream("resource/" + dbFileName);
			database = (Database_Element) objectFactory.getRootElement(dbStream, "com.norsaro.util.jdbc.element");
		}
		catch (Exception e)
		{
			// A file that cannot be read is recorded as a failure and null is returned; the caller
			// then fails on the null element with a wrapped exception.
			m_failureOccurred = true;
			writelnReport(e.getMessage());
		}
		finally
		{
			try
			{
				if (dbStream != null)
				{
					dbStream.close();
				}
			}
			catch (Exception e1)
			{
				// ignore
			}
		}
		return database;
	}

	private void writeReport(String checkResults)
	{
		m_checkResult.append(checkResults);
	}

	private void writelnReport(String checkResults)
	{
		writeReport(checkResults + "\n");
	}
}
