/*
 * Stores and restores the attributes of business entities, and the enumerated values of those
 * attributes, in two database tables, converting between result-set rows and Attribute_Element
 * objects held by the entities. Subclasses decide which entities exist through
 * getBusinessLogicList and getEntityForAttributes; every entity they return is cast to
 * GXIBusinessLogic. loadAttributes clears the in-memory attributes, reads attribute rows ordered
 * by sequence, attaches each to its entity, then calls loadAttributeValues, which finds each
 * attribute by name and adds its values. Inserts and deletes of attributes also insert or delete
 * the value rows; load errors are logged and swallowed, while insert and delete errors are logged
 * and rethrown.
 */
package com.norsaro.applinx.server.core.dbmanager;

import com.norsaro.applinx.server.core.GXApplDbConn;
import com.norsaro.core_tech.GXElementHandler;
import com.norsaro.core_tech.entities.GXIBusinessLogic;
import com.norsaro.core_tech.entities.GXIMainLogicElement;
import com.norsaro.core_tech.entities.element.Attribute_Element;
import com.norsaro.core_tech.entities.element.Attributes_Element;
import com.norsaro.core_tech.entities.element.EnumeratedValue_Element;
import com.norsaro.core_tech.entities.element.EnumeratedValues_Element;
import com.norsaro.util.GXGuidGen;
import com.norsaro.util.GXLog;

import java.sql.ResultSet;
import java.util.Enumeration;

/**
 * Every entity handled here is cast to GXIBusinessLogic, so a subclass whose entities do not
 * implement it gets a ClassCastException at the first cast.
 */
public abstract class GXAbstractBusinessDBManager extends GXGeneralEntityDBManager {
    
    public GXAbstractBusinessDBManager(String applGuid, GXTables tables) {
        super(applGuid, tables);
    }
    
    /**
     * Supplies every entity of the session; it is used only when removeAttributes is given a null
     * id, and each element must be a GXIBusinessLogic.
     */
    abstract protected Enumeration getBusinessLogicList();

    /**
     * A null entityId clears the attributes of every listed entity; a non-null id that resolves to
     * no entity clears nothing and raises no error.
     */
    protected void removeAttributes(String entityId) {
        if (entityId != null) {
            // Get specified entity
            GXIBusinessLogic entity = (GXIBusinessLogic) getEntityForAttributes(entityId);

            if (entity != null) {
                entity.removeAllBusinessCoreAttributesAttribute();
            }
        } else {
            // Get all entities of this session
            Enumeration entities = getBusinessLogicList();

            while (entities.hasMoreElements()) {
                GXIBusinessLogic nextEntity = (GXIBusinessLogic) entities.nextElement();
                nextEntity.removeAllBusinessCoreAttributesAttribute();
            }
        }
    }

    /**
     * May return null for an unknown id; both loaders then skip that row. The catch blocks also
     * call it with the caller's entityId, which may be null, only to name the entity in the error
     * log.
     */
    abstract protected GXIMainLogicElement getEntityForAttributes(String entityId);

    /**
     * Appends the attribute to the entity's list, so list order follows the order rows arrive in;
     * entityId is not used by this implementation.
     */
    protected void addAttributeToEntity(GXIMainLogicElement entity, String entityId, Attribute_Element attribute) {
        GXIBusinessLogic businessEntity = (GXIBusinessLogic) entity;

        businessEntity.addBusinessCoreAttributesAttribute(attribute);
    }

    protected Attributes_Element getAttributesFromEntity(GXIMainLogicElement entity) {
        return ((GXIBusinessLogic) entity).getBusinessCoreAttributes();
    }

    /**
     * Lookup ignores case, which matches the equalsIgnoreCase check loadAttributeValues uses to
     * decide when to look an attribute up again.
     */
    protected Attribute_Element getAttributeByName(GXIMainLogicElement entity, String entityId, String attributeName) {
        return ((GXIBusinessLogic) entity).getBusinessCoreAttributesAttributeByNameIgnoreCase(attributeName);
    }

    /**
     * Loads attributes for one entity, or for all entities when entityId is null. Nothing is
     * thrown to the caller: any failure is logged, and the entity may then be left with only some
     * or none of its attributes.
     */
    public void loadAttributes(GXApplDbConn conn, String entityId) {
        int attributeCounter = 0;
        String lastEntityId = null;
        String currentEntityId = null;

        GXIMainLogicElement currentEntity = null;

        // Kept outside the try so the finally block can close it even when the query never ran.
        ResultSet loadRS = null;
        GXSqlQueryExecuter loadQuery = new GXSqlQueryExecuter("GXBusinessEntityAttributes");

        // The select order is a contract with getAttributeElementFromRS: column 1 is read here,
        // columns 2 to 14 there in exactly this order, with GXSequence (column 11) skipped. Adding
        // or moving a column means changing both places.
        loadQuery.addSelectColumn("GXBusinessEntityUniqueId");
        loadQuery.addSelectColumn("GXName");
        loadQuery.addSelectColumn("GXDescription");
        loadQuery.addSelectColumn("GXType");
        loadQuery.addSelectColumn("GXHasMinimumMaximum");
        loadQuery.addSelectColumn("GXMinimumValue");
        loadQuery.addSelectColumn("GXMaximumValue");
        loadQuery.addSelectColumn("GXIsArray");
        loadQuery.addSelectColumn("GXIsVolatile");
        loadQuery.addSelectColumn("GXReferencedEntityUniqueId");
        loadQuery.addSelectColumn("GXSequence");
        loadQuery.addSelectColumn("GXIsXmlAttribute");
        loadQuery.addSelectColumn("GXDefaultValue");
        loadQuery.addSelectColumn("GXUniqueId");

        // Without this criterion the query returns the attribute rows of every entity in the
        // table.
        if (entityId != null) {
            loadQuery.addCriteriaQuoted("GXBusinessEntityUniqueId", entityId);
        }

        // Ordering by GXSequence alone puts each entity's attributes in their stored order, since
        // addAttributeToEntity appends. Rows of different entities can interleave, so the cached
        // entity below saves lookups only for consecutive rows of the same entity.
        loadQuery.addOrderBy("GXSequence");

        try {
            // Remove all attributes
            removeAttributes(entityId);

            loadRS = loadQuery.querySelect(conn);

            // A null result set is turned into an exception so the catch block logs the failed
            // SQL.
            if (loadRS == null) {
                throw new GXDBManagerException("SQL error: " + loadQuery.getLastQueryString(), null);
            }

            while (loadRS.next()) {
                int rsColumnIndex = 1;
                currentEntityId = loadRS.getString(rsColumnIndex++); // get the business entity guid

                // compare with last - if the same - then reuse the entity,
                // else look it up
                if (!currentEntityId.equals(lastEntityId)) {
                    // The lookup runs only when the entity id differs from the previous row's;
                    // rows A, A, B, A cost three lookups.
                    currentEntity = getEntityForAttributes(currentEntityId);
                    lastEntityId = currentEntityId;
                }

                if (currentEntity == null) {
                    // Resetting the cache id makes the next row for the same id look the entity up
                    // again instead of reusing the null.
                    lastEntityId = null;

                    continue;
                }

                // Create attribute element from result set
                Attribute_Element attribute = new Attribute_Element();

                // Get all the attribute from the result set
                getAttributeElementFromRS(attribute, loadRS, rsColumnIndex);
                addAttributeToEntity(currentEntity, currentEntityId, attribute);
                attributeCounter++;
            }

            // Print status message
            printElementCountMessage("Business Entity (Data Structure) Attribute", attributeCounter, entityId != null);

            // Load attribute values
            loadAttributeValues(conn, entityId);
        } catch (Exception e) {
            GXIMainLogicElement element = getEntityForAttributes(entityId);
            String entityName = ((element != null) ? element.getName() : null);

            GXLog.warning(this, "Sql query was: " + loadQuery.getLastQueryString());
            printElementLoadErrorMessage("attribute", entityName, e);
        } finally {
            // Runs on success and on failure, so the result set and query are closed even after a
            // logged error.
            closeQuery(loadRS, loadQuery);
        }
    }

    /**
     * The list index becomes GXSequence, so attributes at positions 0, 1, 2 are stored with
     * sequence 0, 1, 2 and come back in that order on load. The entity's own guid is used as the
     * owning key for every row.
     */
    protected void insertAllAttributes(GXApplDbConn conn, GXIMainLogicElement entity) throws GXDBManagerException {
        Attributes_Element attributes = getAttributesFromEntity(entity);

        if (attributes == null) {
            return;
        }

        int attributeCount = attributes.getAttributeCount();

        for (int i = 0; i < attributeCount; i++) {
            insertAttribute(conn, attributes.getAttributeAt(i), i, entity, entity.getGuid());
        }
    }

    /**
     * Writes one attribute row and then its value rows; a failure in either is logged with the SQL
     * text and rethrown.
     */
    public void insertAttribute(GXApplDbConn conn, Attribute_Element attribute, int sequence, GXIMainLogicElement entity,
            String uniqueId) throws GXDBManagerException {
        GXSqlQueryExecuter insertQuery = new GXSqlQueryExecuter("GXBusinessEntityAttributes");

        try { // Set all query parameters
            setAttributeElementToSqlQuery(attribute, sequence, insertQuery, uniqueId);

            // Execute insert query
            int insertResult = insertQuery.queryInsert(conn);

            // Zero affected rows counts as a failure, as does a negative result.
            if (insertResult <= 0) {
                throw new GXDBManagerException("Unable to insert an attribute " + attribute.getName()
                        + " to the database", null);
            }

            // Insert all attribute values
            insertAttributeValues(conn, attribute, entity, uniqueId);
        } catch (GXDBManagerException e) {
            GXLog.error(this, "Error occurred while inserting attribute '" + attribute.getName() + "' to "
                    + GXElementHandler.formatEntityName(entity.getCoreElement()));
            GXLog.warning(this, "Sql query was: " + insertQuery.getLastQueryString());

            // Bubble up exception
            throw e;
        }
    }

    /**
     * Removes every attribute row of the entity and then every value row keyed by the same
     * uniqueId. Deleting zero rows is accepted; only a negative count is an error.
     */
    public void deleteAllAttributes(GXApplDbConn conn, GXIMainLogicElement entity, String uniqueId)
            throws GXDBManagerException {
        GXSqlQueryExecuter deleteQuery = new GXSqlQueryExecuter("GXBusinessEntityAttributes");

        try {
            deleteQuery.addCriteriaQuoted("GXBusinessEntityUniqueId", uniqueId);

            int deleteResult = deleteQuery.queryDelete(conn);

            if (deleteResult < 0) {
                throw new GXDBManagerException("Unable to delete the attributes of "
                        + GXElementHandler.formatEntityName(entity.getCoreElement()) + " from the database", null);
            }

            // Delete all values of each attribute
            deleteAllAttributeValues(conn, entity, uniqueId);
        } catch (GXDBManagerException e) {
            GXLog.error(this, "Error occurred while deleting all attributes of "
                    + GXElementHandler.formatEntityName(entity.getCoreElement()));
            GXLog.warning(this, "Sql query was: " + deleteQuery.getLastQueryString());

            // Bubble up exception
            throw e;
        }
    }

    /**
     * Rows are ordered by entity, attribute name and sequence, so rows for the same attribute
     * arrive together and the name cache below needs one lookup per attribute. Failures are logged
     * and not thrown, like loadAttributes.
     */
    public void loadAttributeValues(GXApplDbConn conn, String entityId) {
        int attributeValueCounter = 0;

        String lastEntityId = null;
        String currentEntityId = null;
        GXIMainLogicElement currentEntity = null;

        String lastAttributeName = null;
        String currentAttributeName = null;
        Attribute_Element currentAttribute = null;

        ResultSet loadRS = null;
        GXSqlQueryExecuter loadQuery = new GXSqlQueryExecuter(getAttributeValuesTable());

        loadQuery.addSelectColumn("GXBusinessEntityUniqueId");
        loadQuery.addSelectColumn("GXAttributeName");
        loadQuery.addSelectColumn("GXSequence");
        loadQuery.addSelectColumn("GXValue");

        if (entityId != null) {
            loadQuery.addCriteriaQuoted("GXBusinessEntityUniqueId", entityId);
        }

        loadQuery.addOrderBy("GXBusinessEntityUniqueId");
        loadQuery.addOrderBy("GXAttributeName");
        loadQuery.addOrderBy("GXSequence");

        try {
            loadRS = loadQuery.querySelect(conn);

            if (loadRS == null) {
                throw new GXDBManagerException("SQL error: " + loadQuery.getLastQueryString(), null);
            }

            while (loadRS.next()) {
                int rsColumnIndex = 1;
                currentEntityId = loadRS.getString(rsColumnIndex++);

                if (!currentEntityId.equals(lastEntityId)) {
                    currentEntity = getEntityForAttributes(currentEntityId);
                    lastEntityId = currentEntityId;
                    // A new entity needs its own attribute lookup
                    lastAttributeName = null;
                }

                // Value rows of an entity the subclass cannot resolve are skipped without a
                // warning or count.
                if (currentEntity == null) {
                    lastEntityId = null;

                    continue;
                }

                currentAttributeName = loadRS.getString(rsColumnIndex++);

                // A null name never triggers a lookup, and the name comparison ignores case, so
                // names differing only in case share the cached attribute.
                if ((currentAttributeName != null) && !currentAttributeName.equalsIgnoreCase(lastAttributeName)) {
                    currentAttribute = getAttributeByName(currentEntity, currentEntityId, currentAttributeName);
                    lastAttributeName = currentAttributeName;
                }

                // Only a missing attribute is reported; currentEntity is known non-null here, so
                // its name can be formatted. The row is skipped and not counted.
                if ((currentAttributeName == null) || (currentAttribute == null)) {
                    // Data inconsistency detected
                    GXLog.warning(this, "Error occurred while loading attribute values: Attribute "
                            + currentAttributeName + " does not exist in "
                            + GXElementHandler.formatEntityName(currentEntity.getCoreElement()) + ".");

                    continue;
                }

                // Ignore attribute values sequence - this element always contains sequence 0 to n
                loadRS.getInt(rsColumnIndex++);

                // Get attribute value from query
                EnumeratedValue_Element attributeValue = new EnumeratedValue_Element();
                // rsColumnIndex is now 4, the GXValue column, because the sequence read above
                // moved it past column 3.
                getAttributeValueElementFromRS(attributeValue, loadRS, rsColumnIndex);

                // Associate this value with its attribute
                if (currentAttribute.getType() != 4) {
                    currentAttribute.addEnumeratedValue(attributeValue);
                }

                attributeValueCounter++;
            }

            // Print status message
            printElementCountMessage("Attribute Value", attributeValueCounter, entityId != null);
        } catch (Exception e) {
            GXIMainLogicElement entity = getEntityForAttributes(entityId);
            String entityName = ((entity != null) ? entity.getName() : null);

            GXLog.warning(this, "Sql query was: " + loadQuery.getLastQueryString());
            printElementLoadErrorMessage("attribute value", entityName, e);
        } finally {
            closeQuery(loadRS, loadQuery);
        }
    }

    /**
     * Writes one row per enumerated value with sequence 0 to n-1 taken from the list position,
     * which is why the loader can rely on order and ignore the stored sequence. Type 4 attributes
     * and attributes without a value list write nothing.
     */
    public void insertAttributeValues(GXApplDbConn conn, Attribute_Element attribute, GXIMainLogicElement entity,
            String uniqueId) throws GXDBManagerException {
        String attributeName = attribute.getName();
        EnumeratedValues_Element attributeValues = null;

        if (attribute.getType() != 4) {
            attributeValues = attribute.getEnumeratedValues();
        }
        if (attributeValues == null) {
            return;
        }

        int attributeValueCount = attributeValues.getEnumeratedValueCount();
        // One executer is reused for every value row of this attribute.
        GXSqlQueryExecuter insertQuery = new GXSqlQueryExecuter(getAttributeValuesTable());

        try {
            for (int sequence = 0; sequence < attributeValueCount; sequence++) {
                // Reset query buffer
                insertQuery.resetAll();

                // Update query parameters
                setAttributeValueElementToSqlQuery(attributeValues.getEnumeratedValueAt(sequence), insertQuery, uniqueId,
                        attributeName, sequence);

                // Execute insert query
                int insertResult = insertQuery.queryInsert(conn);

                // The first value that fails to insert stops the loop; rows already inserted for
                // earlier values are not removed here.
                if (insertResult <= 0) {
                    throw new GXDBManagerException("Unable to insert an attribute " + attribute.getName()
                            + " to the database", null);
                }
            }

        } catch (GXDBManagerException e) {
            GXLog.error(this, "Error occurred while inserting the values of attribute '" + attribute.getName()
                    + "' to " + GXElementHandler.formatEntityName(entity.getCoreElement()));
            GXLog.warning(this, "Sql query was: " + insertQuery.getLastQueryString());

            // Bubble up exception
            throw e;
        }
    }

    /**
     * Deletes by entity key only, so the value rows of all attributes of that entity are removed
     * together; zero deleted rows is not an error.
     */
    public void deleteAllAttributeValues(GXApplDbConn conn, GXIMainLogicElement entity, String uniqueId)
            throws GXDBManagerException {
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

            // Bubble up exception
            throw e;
        }
    }

    /**
     * Fills the insert parameters for one attribute row under the given entity key and sequence.
     */
    protected void setAttributeElementToSqlQuery(Attribute_Element attribute, int sequence, GXSqlQueryExecuter query,
            String businessLogicId) {
        query.addParameterQuoted("GXBusinessEntityUniqueId", businessLogicId);

        query.addParameter("GXSequence", sequence);
        query.addParameterQuoted("GXName", attribute.getName());
        query.addParameterQuoted("GXDescription", attribute.getDescription());

        query.addParameter("GXType", attribute.getType());

        // Packs both flags into a two-character string, minimum first; getAttributeElementFromRS
        // unpacks it with charToBoolean on characters 0 and 1.
        String hasMinMax = booleanToChar(attribute.getHasMinimum()) + booleanToChar(attribute.getHasMaximum());

        query.addParameterQuoted("GXHasMinimumMaximum", hasMinMax);

        query.addParameter("GXMinimumValue", attribute.getMinimumValue());

        query.addParameter("GXMaximumValue", attribute.getMaximumValue());

        query.addParameter("GXIsArray", attribute.getIsArray());

        query.addParameter("GXIsVolatile", attribute.getIsVolatile());

        query.addParameterQuoted("GXReferencedEntityUniqueId", attribute.getBusinessEntityGuid());
        query.addParameter("GXIsXmlAttribute", attribute.getIsXmlAttribute());
        query.addParameterQuoted("GXDefaultValue", attribute.getDefaultValue());

        String guid = attribute.getGuid();
        // An attribute without a guid gets a newly generated one, which is written only to the
        // row; the local variable is not set back on the attribute.
        if (guid == null || guid.length() == 0) {
            // Create new Guid
            guid = new GXGuidGen().toString();
        }

        query.addParameterQuoted("GXUniqueId", guid);

    }

    /**
     * Reads columns 2 to 14 of the row in the select order set by loadAttributes, starting at
     * nextRsColumn; any failure is rethrown as GXDBManagerException with the original as cause.
     */
    protected void getAttributeElementFromRS(Attribute_Element attribute, ResultSet rs, int nextRsColumn)
            throws GXDBManagerException {
        try {
            attribute.setName(rs.getString(nextRsColumn++));
            attribute.setDescription(rs.getString(nextRsColumn++));
            attribute.setType(rs.getInt(nextRsColumn++));

            String hasMinMax = rs.getString(nextRsColumn++);
            boolean hasMinimumValue = false;
            boolean hasMaximumValue = false;

            // A null or one-character flag string leaves both hasMinimum and hasMaximum false;
            // only a string of two or more characters is decoded.
            if ((hasMinMax == null) || (hasMinMax.length() < 2)) {
                ;
            } else {
                hasMinimumValue = charToBoolean(hasMinMax.substring(0, 1));
                hasMaximumValue = charToBoolean(hasMinMax.substring(1, 2));
            }

            attribute.setHasMinimum(hasMinimumValue);

            attribute.setHasMaximum(hasMaximumValue);

            attribute.setMinimumValue(rs.getInt(nextRsColumn++));

            attribute.setMaximumValue(rs.getInt(nextRsColumn++));
            attribute.setIsArray(rs.getBoolean(nextRsColumn++));

            attribute.setIsVolatile(rs.getBoolean(nextRsColumn++));
            attribute.setBusinessEntityGuid(rs.getString(nextRsColumn++));
            // Skip the sequence column
            nextRsColumn++;
            attribute.setIsXmlAttribute(rs.getBoolean(nextRsColumn++));
            attribute.setDefaultValue(rs.getString(nextRsColumn++));
            String guid  = rs.getString(nextRsColumn++);
            // Rows with an empty or null GXUniqueId get the attribute name as guid, so such
            // attributes have a non-empty guid after loading.
            if(guid == null || guid.length() == 0){
            	// Guid does not exist, set the name as guid
            	guid = attribute.getName();
            }
            
            attribute.setGuid(guid);
        } catch (Exception e) {
            throw new GXDBManagerException(e.getMessage(), e);
        }
    }

    /**
     * The attribute name, not its guid, links a value row to its attribute, so the loader matches
     * values to attributes by name.
     */
    protected void setAttributeValueElementToSqlQuery(EnumeratedValue_Element attributeValue, GXSqlQueryExecuter query,
            String businessLogicId, String attributeName, int sequence) {
        query.addParameterQuoted("GXBusinessEntityUniqueId", businessLogicId);
        query.addParameterQuoted("GXAttributeName", attributeName);
        query.addParameter("GXSequence", sequence);
        query.addParameterQuoted("GXValue", attributeValue.getValue());
    }

    /**
     * Reads only the GXValue column at nextRsColumn; the caller has already consumed the entity
     * id, name and sequence columns.
     */
    protected void getAttributeValueElementFromRS(EnumeratedValue_Element attributeValue, ResultSet rs,
            int nextRsColumn) throws GXDBManagerException {
        try {
            attributeValue.setValue(rs.getString(nextRsColumn++));
        } catch (Exception e) {
            throw new GXDBManagerException(e.getMessage(), e);
        }
    }

    /**
     * The value-row table name, shared by the load, insert and delete methods for attribute
     * values.
     */
    private String getAttributeValuesTable() {
        return "GXBusinessEntityAttrValues";
    }
}
