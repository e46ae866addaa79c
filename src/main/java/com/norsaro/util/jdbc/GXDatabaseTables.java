package com.norsaro.util.jdbc;

import com.norsaro.util.GXDateUtils;
import com.norsaro.util.GXObjectPoolingUtil;
import com.norsaro.util.GXObjectUtils;
import com.norsaro.util.jdbc.element.Column_Element;
import com.norsaro.util.jdbc.element.Database_Element;
import com.norsaro.util.jdbc.element.Table_Element;
import com.norsaro.util.jdbc.events.GXIDBContext;
import com.norsaro.xmldatabind.GXXmlbindFactory;

import java.io.File;
import java.io.InputStream;
import java.sql.Statement;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * This object holds a set of database tables. Each table is composed of a list of columns and desc.
 *
 */
public class GXDatabaseTables {

  private String m_version;

  private Date m_modificationDate;

  // map of tables
  private Hashtable m_tables;

  /**
   * Load from multiple files using the last one found for a table guid.
   *
   * @param files from xml schemas.
   */
  public void loadFromFiles(File[] files) throws Exception {
    Hashtable tables = GXObjectPoolingUtil.instance().newHashtable();
    // Holds the greatest modification date and version found across all files; either stays null
    // if no file supplies a non-empty value.
    GXDatabaseTables.DateAndVersionContainer maxVersion = new DateAndVersionContainer();

    // Files are read in array order and each put into the map by guid, so when two files hold the
    // same guid, the table from the later file replaces the earlier one.
    for (int i = 0; i < files.length; i++) {
      loadTablesSingleFile(maxVersion, tables, files[i]);
    }

    Database_Element database = new Database_Element();
    database.setVersion(maxVersion.version);
    // If no file had a date, maxVersion.date is still null here and is passed to formatDate as
    // null.
    database.setModificationDate(GXDateUtils.instance().formatDate(maxVersion.date));
    for (Enumeration elements = tables.elements(); elements.hasMoreElements();) {
      Table_Element table = (Table_Element) elements.nextElement();
      database.addTable(table);
    }
    load(database);

    // The map goes back to the pool only after load() has copied its tables into the
    // Database_Element; the tables themselves stay reachable through that element.
    GXObjectPoolingUtil.instance().recycleObject(tables);
  }

  /**
   * Internal helper class.
   */
  private class DateAndVersionContainer {
    Date date;
    String version;
  }

  /**
   * Reads one file, keeps the latest date and version and collects its tables by guid.
   */
  private void loadTablesSingleFile(DateAndVersionContainer maxVersion, Hashtable tables, File file) throws Exception {
    Database_Element database = (Database_Element)GXXmlbindFactory.newObjectFactory().getRootElement(file,"com.norsaro.util.jdbc.element");
    String modificationDate = database.getModificationDate();
    String version = database.getVersion();
    // An empty date string is skipped, so a file without a date never lowers or resets the running
    // maximum.
    if ( modificationDate.length() > 0 ){
      Date d = GXDateUtils.instance().getDate(modificationDate);
      if ( maxVersion.date == null ){
        maxVersion.date = d;
      } else if ( d.compareTo(maxVersion.date) > 0 ){
        maxVersion.date = d;
      }
    }
    if ( version.length() > 0){
      if ( maxVersion.version == null ){
        maxVersion.version = version;
      } else if ( version.compareTo(maxVersion.version) > 0 ){
        maxVersion.version = version;
      }
    }
    for (int i = 0; i<database.getTableCount();i++){
      Table_Element table = database.getTableAt(i);
      // A table without a guid is keyed by its name here; load(Database_Element) applies the same
      // fallback to the element itself.
      String guid = table.getGuid();
      tables.put(guid.length() > 0 ? guid : table.getName(), table);
    }
  }

  public void load(File file) throws Exception {
    Database_Element database = (Database_Element)GXXmlbindFactory.newObjectFactory().getRootElement(file,"com.norsaro.util.jdbc.element");
    load(database);
  }

  public void load(InputStream in) throws Exception {
    Database_Element database = (Database_Element)GXXmlbindFactory.newObjectFactory().getRootElement(in,"com.norsaro.util.jdbc.element");
    load(database);
  }

  /**
   * Adds a table and its helper tables.
   */
  public void addTable(GXTableDefinition table) {
    // m_tables is created only inside load(Database_Element), so this needs at least one earlier
    // load of a non-empty database.
    m_tables.put(table.getGuid(), table);
    addHelperTables(table);
  }

  /**
   * Gets the table ids (the data references).
   */
  public Enumeration getTableGuids() {
    return m_tables.keys();
  }

  /**
   * Gets the specific table..
   */
  public GXTableDefinition getTable(String tableGuid) {
    GXTableDefinition table = null;
    if (m_tables != null ) {
      table = (GXTableDefinition) m_tables.get(tableGuid);
    }
    return table;
  }

  /**
   * @return the version number.
   */
  public String getVersion() {
    return m_version;
  }

  /**
   * Loads the database definition.
   */
  private void load(Database_Element database) {
    String modificationDate = database.getModificationDate();
    String version = database.getVersion();
    // Empty date or version strings leave the earlier values in place, so repeated loads keep the
    // last non-empty ones.
    if (modificationDate.length() > 0) {
      m_modificationDate = GXDateUtils.instance().getDate(modificationDate);
    }
    if (version.length() > 0) {
      m_version = version;
    }

    for (int i = 0; i < database.getTableCount(); i++) {
      Table_Element table = database.getTableAt(i);
      String guid = table.getGuid();
      // A table with no guid is keyed by its name, and the element is updated so the second pass
      // below finds it under the same key.
      guid = guid.length() <= 0 ? table.getName() : guid;
      table.setGuid(guid);

      // createTable reads m_modificationDate as its fallback, so the database date must be set
      // above before any table is created.
      GXTableDefinition tableDef = createTable(table);

      // for every column add the column to the table
      for (int j = 0; j < table.getColumnCount(); j++) {
        GXColumn col = createColumn(table.getColumnAt(j));
        tableDef.addColumn(col);
      }

      // Created lazily, so a database with no tables leaves m_tables null and getTableGuids would
      // fail.
      if (m_tables == null) {
        m_tables = GXObjectPoolingUtil.instance().newHashtable();
      }
      m_tables.put(tableDef.getGuid(), tableDef);
    }

    // Helper tables are built in a second pass, after every table of this database is in the map,
    // so a column may refer to a table defined later in the file.
    for (int i = 0; i < database.getTableCount(); i++) {
      Table_Element tableElement = database.getTableAt(i);
      GXTableDefinition table = this.getTable(tableElement.getGuid());

      // this method will look for all columns that refernece other tables
      // and will create the corresponding helper tables.
      addHelperTables(table);
    }

  }

  /**
   * Creates the helper tables and adds them to the database.
   */
  private GXTableDefinition[] addHelperTables(GXTableDefinition table) {
    // create the helper tables if necessary
    GXTableDefinition[] helpers = table.createHelperTables(this);
    // add the helper tables to the database
    for (int j = 0; j < helpers.length; j++) {
      // A helper whose guid is already present replaces the earlier entry.
      m_tables.put(helpers[j].getGuid(), helpers[j]);
    }
    return helpers;
  }

  /**
   * Creates a table from the table description.
   */
  private GXTableDefinition createTable(Table_Element tableElement) {
    String name = tableElement.getName();
    String guid = tableElement.getGuid();
    // if empty use the global
    String createDateString = tableElement.getModificationDate();
    // An empty table date falls back to the database-wide date, which may itself be null.
    if (createDateString.length() == 0) {
      createDateString = null;
    }
    Date createDate = null;
    if (createDateString != null) {
      createDate = GXObjectUtils.instance().getDate(createDateString);
    } else {
      createDate = m_modificationDate;
    }

    return new GXTableDefinition(guid, name, createDate);
  }

  /**
   * Creates a column from the column description.
   */
  private GXColumn createColumn(Column_Element colElement) {
    String name = colElement.getName();
    String type = colElement.getType();
    // An empty type string is treated as missing and replaced below by the name of data type code
    // 0.
    type = type.length() > 0 ? type : null;
    int size = colElement.getLength();
    boolean isPrimaryKey = colElement.getIsPrimaryKey();
    boolean isArray = colElement.getIsArray();
    String refTable = colElement.getRefTable();
    refTable = refTable.length() > 0 ? refTable : null;

    if (type == null) {
      type = GXObjectUtils.instance().getTypeAsString(0);
    }
    return new GXColumn(GXObjectUtils.instance().getTypeConstant(type), size, name,
        isPrimaryKey, refTable, isArray);
  }

  /**
   * Creates a copy of these contents.
   */
  public GXDatabaseTables copyOf() {
    GXDatabaseTables database = new GXDatabaseTables();
    database.m_version = m_version;
    database.m_modificationDate = m_modificationDate;
    // The cloned map still points at this container's tables; the loop below swaps each one for
    // its own copy so the two containers can be changed independently.
    database.m_tables = (Hashtable) m_tables.clone();
    for (Enumeration guids = database.m_tables.keys(); guids.hasMoreElements();) {
      String guid = (String) guids.nextElement();
      GXTableDefinition table = (GXTableDefinition) database.m_tables.get(guid);
      table = table.copyOf();
      // Replacing the value of an existing key does not change the key set, so the enumeration
      // stays valid.
      database.m_tables.put(guid, table);
    }
    return database;
  }

  /**
   * This method synchronizes the tables that this container has with the database specified
   * by the user.
   * In this method the tables are not recorded to any kind of content registry; they are
   * looked up by name only.
   */
  public void synchronizeDatabaseWithNoRegistry(GXConnectionWrapper connection, String user) throws Exception {
    Statement statement = null;
    try {

      // get capable statement
      statement = connection.createStatement();

      GXDatabaseTypeConvertor typeConvertor = GXSQLUtil.instance().getTypeConvertor(connection);

      for (Enumeration tableGuids = getTableGuids(); tableGuids.hasMoreElements();) {
        String tableGuid = (String) tableGuids.nextElement();
        GXTableDefinition table = getTable(tableGuid);
        Date modifyDate = table.getCreationDate();

        // Tables are matched only by name; a table found in the database gets ALTER statements,
        // any other gets CREATE.
        if (!GXSQLUtil.instance().tableExists(table.getName(), connection, user, typeConvertor)) {
          String sql = table.getCreationSQL(typeConvertor);

          // execute the stuff
          GXSQLUtil.instance().addBatch(sql, statement);
        } else {
          // create the alter table sqls
          String[] sqls = table.getModifyTableSQLs(typeConvertor, connection, user);
          // execute the stuff
          GXSQLUtil.instance().addBatch(sqls, statement);
        }
      }
      // All statements are sent in one batch after every table is handled, so nothing runs if
      // building the SQL fails partway.
      GXSQLUtil.instance().executeBatch(statement);

    } finally {
      try {
        // If createStatement threw, statement is null; the resulting exception is swallowed here
        // and the original one propagates.
        statement.close();
      } catch (Exception e) {
      }
    }

  }


  /**
   * This method synchronizes the tables that this container has with the database specified
   * by the user.
   */
  public void synchronizeDatabase(GXIDBContext dbContext, GXConnectionWrapper connection, String user) throws Exception {
    Statement statement = null;
    try {

      GXDatabaseTypeConvertor typeConvertor = GXSQLUtil.instance().getTypeConvertor(connection);

      for (Enumeration tableGuids = getTableGuids(); tableGuids.hasMoreElements();) {
        String tableGuid = (String) tableGuids.nextElement();
        GXTableDefinition table = getTable(tableGuid);

        Date modifyDate = table.getCreationDate();
        // A table whose guid is registered with the same modification date is skipped; nothing is
        // sent for it.
        if (!dbContext.tableExists(tableGuid, modifyDate)) {
          String tableName = table.getName();
          // For a guid the context has never seen, a free table name is picked and a registration
          // row is queued along with the CREATE.
          if (!dbContext.tableExists(tableGuid)) {
            tableName = GXSQLUtil.instance().getAvailableTableName(tableName, connection, user, typeConvertor);
            table.setName(tableName);
            String sql = table.getCreationSQL(typeConvertor);
            // execute the stuff
            if (statement == null) {
              statement = connection.createStatement();
            }
            GXSQLUtil.instance().addBatch(sql, statement);
            // add table to the spec
            sql = dbContext.addTable(tableGuid, tableName, modifyDate);
            GXSQLUtil.instance().addBatch(sql, statement);
          } else {
            // A known guid keeps its registered name even if the definition names it differently,
            // and its stored date is updated after the ALTERs.
            tableName = dbContext.getTableName(tableGuid);
            table.setName(tableName);
            // create the alter table sqls
            String[] sqls = table.getModifyTableSQLs(typeConvertor, connection, user);
            // execute the stuff
            if (statement == null) {
              statement = connection.createStatement();
            }
            GXSQLUtil.instance().addBatch(sqls, statement);
            // set the modify date
            String sql = dbContext.setTableModificationDate(tableGuid, modifyDate);
            GXSQLUtil.instance().addBatch(sql, statement);
          }
        }
      }
      if (statement != null) {
        GXSQLUtil.instance().executeBatch(statement);
      }

    } finally {
      try {
        if (statement != null)
          statement.close();
      } catch (Exception e) {
      }
    }

  }

}
