package com.norsaro.applinx.server.core.dbmanager.synchronize;

import com.norsaro.applinx.server.core.GXApplDbConn;
import com.norsaro.applinx.server.core.dbmanager.GXAbstractDBManager;
import com.norsaro.applinx.server.core.dbmanager.GXDBManagerException;
import com.norsaro.applinx.server.core.dbmanager.GXSqlQuery;
import com.norsaro.applinx.server.core.dbmanager.GXSqlQueryExecuter;
import com.norsaro.core_tech.GXElementHandler;
import com.norsaro.core_tech.entities.GXElementsUtil;
import com.norsaro.core_tech.entities.GXIBusinessLogic;
import com.norsaro.core_tech.entities.GXIMainLogicElement;
import com.norsaro.core_tech.entities.element.Attribute_Element;
import com.norsaro.core_tech.entities.element.Attributes_Element;
import com.norsaro.core_tech.entities.element.BusinessEntity_Element;
import com.norsaro.core_tech.entities.element.EnumeratedValue_Element;
import com.norsaro.core_tech.entities.element.EnumeratedValues_Element;
import com.norsaro.core_tech.entities.element.Info_Element;
import com.norsaro.util.GXGuidGen;
import com.norsaro.util.GXLog;

import java.sql.ResultSet;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public abstract class GXPredefinedStructureSyncTask implements GXISynchronizationTask {

  /**
   * Fourteen digits, e.g. 20240131235959 for 23:59:59 on the 31st of the first month.
   */
  private static final String DEFAULT_DATE_FORMAT = "yyyyMMddHHmmss";

  private String m_dateFormat = DEFAULT_DATE_FORMAT;

  /**
   * synchronizes predefined database structure. inserts the predefined data to the general entities database table,
   * depending on the absence of the entity. inserts the predefined data to the business entities database tables,
   * depending on the absence of the entity.
   */
  protected abstract String execute(GXApplDbConn conn) throws GXDBManagerException;

  /**
   * inserts any data to the general entities database table, depending on the absence of the entity.
   * 
   * @param parentId
   *          the id of the parent folder
   * @param element
   *          the entity
   * @param isCopy
   *          whether the entity's last updated date is kept
   * @throws GXDBManagerException
   */
  protected abstract void insertGeneralData(GXApplDbConn conn, int parentId, Info_Element element, boolean isCopy)
      throws GXDBManagerException;

  /**
   * inserts the entity to the business entities database tables, depending on the absence of the entity.
   */
  protected abstract void insertBusinessEntityData(GXApplDbConn conn) throws GXDBManagerException;

  /**
   * Loads and returns the unique id of the root folder
   * 
   * @return a <code>String</code> containing the guid of the root folder
   * @throws GXDBManagerException
   */
  protected String getRootFolderGuid(GXApplDbConn conn) throws GXDBManagerException {
    GXSqlQueryExecuter loadQuery = new GXSqlQueryExecuter("GXGeneralEntities");
    loadQuery.addSelectColumn("GXGeneralEntities",
        "GXUniqueId");
    loadQuery.addCriteria("GXGeneralEntities" + "."
        + "GXId", 0);

    ResultSet loadRS = null;
    try {
      loadRS = loadQuery.querySelect(conn);
      if (loadRS == null) {
        throw new GXDBManagerException("SQL error: " + loadQuery.getLastQueryString(), null);
      }
      // The return value of next() is ignored, so with no row for id 0 getString throws and is
      // wrapped into GXDBManagerException.
      loadRS.next();
      String guid = loadRS.getString(1);
      return guid;
    } catch (GXDBManagerException dbe) {
      GXLog.warning(this, "Sql query was: " + loadQuery.getLastQueryString());
      throw dbe;
    } catch (Exception e) {
      throw new GXDBManagerException(e.getMessage(), e);
    } finally {
      GXAbstractDBManager.closeQuery(loadRS, loadQuery);
    }
  }

  /**
   * Insert the general data of the entity in the GXGeneralEntity table
   * 
   * @param parentId
   *          the id of the parent folder
   * @param entity
   *          the entity
   * @throws GXDBManagerException
   *           if the insert operation failed
   */
  protected synchronized Info_Element insertGeneralDataUtil(GXApplDbConn conn, int parentId,
      Info_Element entity, boolean isCopy) throws GXDBManagerException {
    // Insert the data
    GXSqlQueryExecuter insertQuery = new GXSqlQueryExecuter("GXGeneralEntities");
    try {
      setGeneralEntityToSqlQuery(entity, parentId, insertQuery, true, isCopy);

      int insertResult = insertQuery.queryInsert(conn);
      // Zero inserted rows counts as a failure, unlike the delete methods where zero only means
      // the row was absent.
      if (insertResult <= 0) {
        throw new GXDBManagerException(
            "Could not insert " + entity.getName() + " to the database.", null);
      }

      return entity;
    } catch (GXDBManagerException e) {
      GXLog.warning(this, "Sql query was: " + insertQuery.getLastQueryString());
      throw e;
    }
  }

  /**
   * delete the general data of an entity
   * 
   * @param entity
   *          the enitty to be deleted
   * @throws GXDBManagerException
   *           in case the delete operation fails.
   */
  protected void deleteGeneralData(GXApplDbConn conn, Info_Element entity) throws GXDBManagerException {
    GXSqlQueryExecuter deleteQuery = new GXSqlQueryExecuter("GXGeneralEntities");
    try {
      deleteQuery.addCriteriaQuoted("GXUniqueId", entity.getGuid());

      int deleteResult = deleteQuery.queryDelete(conn);
      // Zero rows is logged and not an error, so deleting an entity that does not exist succeeds.
      if (deleteResult == 0) {
        GXLog.debug(this, "Did not delete the " + entity.getName()
            + " from the database because it didn't exist.");
      }
      if (deleteResult < 0) {
        throw new GXDBManagerException("Could not delete " + entity.getName()
            + " from the database.", null);
      }

      GXLog.debug(
          this,
          entity.getName() + " was successfully deleted from the database ("
              + "GXGeneralEntities" + ").");
    } catch (GXDBManagerException e) {
      GXLog.warning(this, "Sql query was: " + deleteQuery.getLastQueryString());
      throw e;
    }
  }

  private void setGeneralEntityToSqlQuery(Info_Element entity, int newParentId, GXSqlQueryExecuter query,
      boolean isInsert, boolean isCopy) throws GXDBManagerException {
    String currentTime = getCurrentTime();

    if (isInsert) {
      // Checked before any parameter is added; an empty guid is rejected the same as null.
      if (entity.getGuid() == null || entity.getGuid().length() == 0) {
        throw new GXDBManagerException("Cannot insert an entity with a null guid", null);
      }
      query.addParameterQuoted("GXUniqueId", entity.getGuid());

      query.addParameter("GXId", entity.getId());
      query.addParameter("GXType", entity.getType());
      query.addParameterQuoted("GXCreated", currentTime);
    } else {
      query.addCriteriaQuoted("GXUniqueId", entity.getGuid());
    }

    query.addParameterQuoted("GXName", entity.getName());
    query.addParameter("GXParentId", newParentId);
    query.addParameterQuoted("GXParentGuid", entity.getParentGuid());
    query.addParameterQuoted("GXDescription", entity.getDescription());
    query.addParameterQuoted("GXModifyingUser", entity.getModifyingUser());
    // A copy keeps its stored last updated date, compressed to the table format; otherwise the
    // current time is written, the same value as the created column.
    if (isCopy) {
      query.addParameterQuoted("GXLastUpdated", GXAbstractDBManager
          .compressDate(entity.getLastUpdated()));
    } else {
      query.addParameterQuoted("GXLastUpdated", currentTime);
    }
    query.addParameter("GXSubType", entity.getSubType());
    query.addParameterQuoted("GXVersion", String.valueOf(entity.getVersion()));
    query.addParameter("GXVisibility", entity.getVisibility());
  }

  /**
   * Insert a new business entity to the GXBusinessEntity table
   * 
   * @param guid
   *          the guid of the entity
   * @throws GXDBManagerException
   *           if the insert operation failed
   */
  protected static void insertBusinessEntityDataUtil(GXApplDbConn conn, String guid, String name)
      throws GXDBManagerException {
    GXSqlQueryExecuter insertQuery = new GXSqlQueryExecuter(
        "GXBusinessEntities");
    insertQuery.addParameterQuoted("GXUniqueId", guid);
    int insertResult = insertQuery.queryInsert(conn);
    if (insertResult <= 0) {
      throw new GXDBManagerException("Could not insert " + name + " to the database.", null);
    }
    insertQuery = null;
  }

  protected void deleteBusinessEntityData(GXApplDbConn conn, GXIMainLogicElement element)
      throws GXDBManagerException {
    String tableName = "GXBusinessEntities";
    String columnId = "GXUniqueId";

    // Throws ClassCastException if the element is not a BusinessEntity_Element.
    BusinessEntity_Element businessEntity = (BusinessEntity_Element) element;
    // delete the entity itself
    if (deleteEntity(conn, businessEntity, tableName, columnId)) {
      // delete all attributes in the tables
      deleteAllAttributes(conn, businessEntity, businessEntity.getGuid());
    }
  }

  /**
   * delete all attributes of a business entity
   * 
   * @param entity
   *          the business entity
   * @param uniqueId
   *          the unique id of the business entity
   * @throws GXDBManagerException
   */
  protected void deleteAllAttributes(GXApplDbConn conn, GXIMainLogicElement entity, String uniqueId)
      throws GXDBManagerException {
    GXSqlQueryExecuter deleteQuery = new GXSqlQueryExecuter(
        "GXBusinessEntityAttributes");
    try {
      deleteQuery.addCriteriaQuoted("GXBusinessEntityUniqueId", uniqueId);
      int deleteResult = deleteQuery.queryDelete(conn);
      if (deleteResult < 0) {
        throw new GXDBManagerException("Unable to delete the attributes of "
            + GXElementHandler.formatEntityName(entity.getCoreElement()) + " from the database", null);
      }

      // delete all values of the entity
      deleteAllAttributeValues(conn, entity, uniqueId);
    } catch (GXDBManagerException e) {
      GXLog.error(this, "Error occurred while deleting all attributes of "
          + GXElementHandler.formatEntityName(entity.getCoreElement()));
      GXLog.warning(this, "Sql query was: " + deleteQuery.getLastQueryString());
      throw e;
    }
  }

  protected void deleteAllAttributeValues(GXApplDbConn conn, GXIMainLogicElement entity,
      String uniqueId) throws GXDBManagerException {

    GXSqlQueryExecuter deleteQuery = new GXSqlQueryExecuter(getAttributeValuesTable());
    try {
      deleteQuery.addCriteriaQuoted("GXBusinessEntityUniqueId", uniqueId);

      int deleteResult = deleteQuery.queryDelete(conn);
      if (deleteResult < 0) {
        throw new GXDBManagerException("Unable to delete the attribute values of "
            + GXElementHandler.formatEntityName(entity.getCoreElement()) + " from the database", null);
      }
    } catch (GXDBManagerException e) {
      GXLog.error(this, "Error occurred while deleting all attribute values of "
          + GXElementHandler.formatEntityName(entity.getCoreElement()));
      GXLog.warning(this, "Sql query was: " + deleteQuery.getLastQueryString());
      throw e;
    }
  }

  /**
   * Delete an entity's general data and its row in the given table
   * 
   * @param mainElement
   *          the entity to be deleted
   * @param tableName
   *          the table holding the entity's data, or null to delete only the general data
   * @param guidColumnName
   *          the guid column of that table
   * @return true if the entity was deleted from the given table
   * @throws GXDBManagerException
   */
  protected boolean deleteEntity(GXApplDbConn conn, GXIMainLogicElement mainElement,
      String tableName, String guidColumnName) throws GXDBManagerException {
    GXSqlQueryExecuter deleteQuery = null;

    boolean isDeleted = false;

    try {
      // delete the general data
      deleteGeneralData(conn, mainElement.getInfo());

      if (tableName != null) {
        // delete the data from the desired table
        deleteQuery = new GXSqlQueryExecuter(tableName);
        deleteQuery.addCriteriaQuoted(guidColumnName, mainElement.getGuid());

        int deleteResult = deleteQuery.queryDelete(conn);
        if (deleteResult == 0) {
          GXLog.debug(this, "Did not delete the " + GXElementsUtil.elementTypedName(mainElement)
              + " from the database because it didn't exist.");
          // This assignment is overwritten below because execution continues; true is returned
          // even when no row matched.
          isDeleted = false;
        }
        if (deleteResult < 0) {
          throw new GXDBManagerException(
              "Could not delete " + GXElementsUtil.elementTypedName(mainElement) + " from the database.", null);
        }

        GXLog.debug(this, GXElementsUtil.elementTypedName(mainElement) + " was successfully deleted from the database ("
            + tableName + ") .");
        isDeleted = true;
      }
    } catch (GXDBManagerException e) {
      GXLog.error(this, "Error occurred while deleting " + GXElementsUtil.elementTypedName(mainElement));
      throw e;
    }

    deleteQuery = null;

    // False whenever tableName is null, even though the general data was deleted.
    return isDeleted;
  }

  protected void insertAllAttributes(GXApplDbConn conn, GXIMainLogicElement entity) throws GXDBManagerException {
    Attributes_Element attributes = getAttributesFromEntity(entity);
    if (attributes == null) {
      return;
    }

    int attributeCount = attributes.getAttributeCount();
    for (int i = 0; i < attributeCount; i++) {
      // The loop index is stored as the attribute sequence, so sequences run 0 to count-1 in
      // element order.
      insertBusinessEntityAttribute(conn, attributes.getAttributeAt(i), i, entity, entity.getGuid());
    }
  }

  /**
   * Get an attribute element from the given business entity
   * 
   * @param entity
   *          the entity
   * 
   * @return The element, or null if no attribute exists in the entity
   */
  protected Attributes_Element getAttributesFromEntity(GXIMainLogicElement entity) {

    return ((GXIBusinessLogic) entity).getBusinessCoreAttributes();
  }

  /**
   * Insert the given Business Entity Attribute into the GXBusinessEntityAttributes data-base table
   * 
   * @param attribute
   *          The element of the attribute to insert
   * @param sequence
   * @param entity
   * @param uniqueId
   * @throws GXDBManagerException
   */
  protected void insertBusinessEntityAttribute(GXApplDbConn conn, Attribute_Element attribute, int sequence,
      GXIMainLogicElement entity, String uniqueId) throws GXDBManagerException {
    // Insert the data
    GXSqlQueryExecuter insertQuery = new GXSqlQueryExecuter(
        "GXBusinessEntityAttributes");
    try {

      setAttributeElementToSqlQuery(attribute, sequence, insertQuery, uniqueId);

      int insertResult = insertQuery.queryInsert(conn);
      if (insertResult <= 0) {
        throw new GXDBManagerException("Unable to insert an attribute " + attribute.getName()
            + " to the database", null);
      }

      // Values are inserted right after their attribute; a failure leaves earlier attributes
      // already inserted.
      insertAttributeValues(conn, attribute, entity, uniqueId);
    } catch (GXDBManagerException e) {
      GXLog.error(this, "Error occurred while inserting attribute '" + attribute.getName() + "' to "
          + GXElementHandler.formatEntityName(entity.getCoreElement()));
      GXLog.warning(this, "Sql query was: " + insertQuery.getLastQueryString());
      throw e;
    }
  }

  /**
   * Insert the values of the given attribute
   * 
   * @param attribute
   *          the attribute
   * @throws GXDBManagerException
   */
  protected void insertAttributeValues(GXApplDbConn conn, Attribute_Element attribute, GXIMainLogicElement entity,
      String uniqueId) throws GXDBManagerException {
    String attributeName = attribute.getName();
    EnumeratedValues_Element attributeValues = null;

    // Type 4 attributes never get enumerated values stored, even if the element has some.
    if (attribute.getType() != 4) {
      attributeValues = attribute.getEnumeratedValues();
    }

    if (attributeValues == null) {
      return;
    }

    int attributeValueCount = attributeValues.getEnumeratedValueCount();
    GXSqlQueryExecuter insertQuery = new GXSqlQueryExecuter(getAttributeValuesTable());
    try {
      for (int sequence = 0; sequence < attributeValueCount; sequence++) {
        // The single query object is reused, so parameters of the previous value must be cleared
        // before each insert.
        insertQuery.resetAll();
        setAttributeValueElementToSqlQuery(attributeValues.getEnumeratedValueAt(sequence), insertQuery, uniqueId,
            attributeName, sequence);
        int insertResult = insertQuery.queryInsert(conn);
        if (insertResult <= 0) {
          throw new GXDBManagerException("Unable to insert an attribute " + attribute.getName()
              + " to the database", null);
        }
      }
    } catch (GXDBManagerException e) {
      GXLog.error(this, "Error occurred while inserting the values of attribute '" + attribute.getName() + "' to "
          + GXElementHandler.formatEntityName(entity.getCoreElement()));
      GXLog.warning(this, "Sql query was: " + insertQuery.getLastQueryString());
      throw e;
    }
  }

  protected void setAttributeElementToSqlQuery(Attribute_Element attribute, int sequence, GXSqlQueryExecuter query,
      String businessLogicId) {
    query.addParameterQuoted("GXBusinessEntityUniqueId", businessLogicId);
    query.addParameter("GXSequence", sequence);
    query.addParameterQuoted("GXName", attribute.getName());
    query.addParameterQuoted("GXDescription", attribute.getDescription());
    query.addParameter("GXType", attribute.getType());

    // Two characters, minimum flag first, e.g. "YN" when only a minimum is set.
    String hasMinMax = booleanToChar(attribute.getHasMinimum()) + booleanToChar(attribute.getHasMaximum());
    query.addParameterQuoted("GXHasMinimumMaximum", hasMinMax);

    query.addParameter("GXMinimumValue", attribute.getMinimumValue());
    query.addParameter("GXMaximumValue", attribute.getMaximumValue());
    query.addParameter("GXIsArray", attribute.getIsArray());
    query.addParameter("GXIsVolatile", attribute.getIsVolatile());
    query.addParameterQuoted("GXReferencedEntityUniqueId", attribute
        .getBusinessEntityGuid());

    query.addParameter("GXIsXmlAttribute", attribute.getIsXmlAttribute());
    query.addParameterQuoted("GXDefaultValue", attribute.getDefaultValue());

    String guid = attribute.getGuid();
    // A missing or empty guid gets a freshly generated one, so the stored id differs from the
    // element's.
    if (guid == null || guid.length() == 0) {
      guid = new GXGuidGen().toString();
    }
    query
        .addParameterQuoted("GXUniqueId", guid);
  }

  protected void setAttributeValueElementToSqlQuery(EnumeratedValue_Element attributeValue,
      GXSqlQueryExecuter query, String businessLogicId, String attributeName, int sequence) {
    query.addParameterQuoted("GXBusinessEntityUniqueId", businessLogicId);
    query.addParameterQuoted("GXAttributeName", attributeName);
    query.addParameter("GXSequence", sequence);
    query.addParameterQuoted("GXValue", attributeValue.getValue());
  }

  /**
   * Checks if an entity already exists in the GXGeneralEntities table with a guid
   * 
   * @param guid
   *          the guid to check
   * @return true if the guid exists
   * @throws GXDBManagerException
   */
  protected static boolean isGeneralEntityExists(GXApplDbConn conn, String guid) throws GXDBManagerException {
    ResultSet rs = null;
    boolean exists = false;
    // escape quotes so the guid stays a single SQL literal
    String safeGuid = guid == null ? null : guid.replace("'", "''");
    // Built as raw SQL; the quote doubling above keeps the guid as one literal, and a null guid
    // becomes the text null in quotes.
    GXSqlQuery selectQuery = new GXSqlQuery("select GXUniqueId from GXGeneralEntities where GXUniqueId = '" + safeGuid
        + "'");
    try {
      rs = selectQuery.querySelect(conn);
      // A null result set is taken as "does not exist" rather than an error.
      exists = rs != null && rs.next();
    } catch (Exception e) {
      throw new GXDBManagerException("Error in loading last index in table: GXGeneralEntities", e);
    } finally {
      closeQuery(rs, selectQuery);
    }
    return exists;
  }

  /**
   * Convert boolean value to character value (i.e. true => 'Y', false => 'N')
   * 
   * @param value
   *          the boolean value to be converted to character
   * @return "Y" if val is true, "N" if val is false
   */
  protected static String booleanToChar(boolean value) {
    return (value ? "Y" : "N");
  }

  /**
   * helper method that returns the current date and time on the server computer.
   * 
   * @return the string representation of the current date and time of the server computer.
   */
  private String getCurrentTime() {
    // A new formatter per call because SimpleDateFormat is not thread safe; the pattern follows
    // setDateFormat.
    return new SimpleDateFormat(m_dateFormat).format(Calendar.getInstance().getTime()); // by convention the pattern
    // should be
    // "yyyyMMddHHmmss" (all day/year; all time).
  }

  protected String getDateFormat() {
    return m_dateFormat;
  }

  protected void setDateFormat(String dateFormat) {
    m_dateFormat = dateFormat;
  }

  /**
   * close the query
   * 
   * @param rs
   *          the result set
   * @param query
   *          the query to close
   */
  protected static void closeQuery(ResultSet rs, GXSqlQuery query) {
    // A close failure on the result set is logged only, and the statement is still closed.
    try {
      if (rs != null) {
        rs.close();
      }

    } catch (Exception e) {
      GXLog.error(GXAbstractDBManager.class, "error closing result set");
    }

    if (query != null) {
      query.closeQueryStatement();
    }
  }

  private String getAttributeValuesTable() {
    return "GXBusinessEntityAttrValues";
  }
}
