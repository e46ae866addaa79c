package com.norsaro.applinx.server.core.dbmanager;

import com.norsaro.applinx.server.core.GXApplDbConn;
import com.norsaro.core_tech.entities.GXElementsUtil;
import com.norsaro.core_tech.entities.GXIMainLogicElement;
import com.norsaro.core_tech.entities.element.Info_Element;
import com.norsaro.util.GXGuidGen;
import com.norsaro.util.GXLog;
import com.norsaro.util.GXStringUtil;

import java.sql.ResultSet;
import java.util.LinkedList;
import java.util.List;

/**
 * Base DB manager for entities stored in the GXGeneralEntities table,
 * optionally joined with a table holding the type specific data.
 */
public abstract class GXGeneralEntityDBManager extends GXAbstractDBManager implements GXIEntityDBManager {

    /**
     * This is a per-thread switch read by shouldUpdateDate(). A value set on a thread stays there
     * until it is changed or removed, so a thread that sets it to false affects every later save
     * on that thread.
     */
    public static final ThreadLocal<Boolean> shouldUpdateDate = new ThreadLocal<Boolean>() {
        @Override
        public void set(Boolean value) {
            super.set(value);
        }

        @Override
        public Boolean get() {
            return super.get();
        }
    };
    /**
     * Indicates whether or not the created and last update dates should be modified.
     * Defaults to true when no value was set for the current thread.
     */
    private boolean shouldUpdateDate() {
        Boolean should = shouldUpdateDate.get();
        // An unset value (null) counts as true, so dates are stamped by default.
        return (should == null) || should.booleanValue();
    }


    public GXGeneralEntityDBManager(String applGuid, GXTables tables) {
        super(applGuid, tables);
    }

    /**
     * returns the current last index in the GXGeneralEntities table.
     * If the table is empty 0 is returned.
     *
     * @param conn
     * @return int index
     * @throws GXDBManagerException
     */
    public static int getCurrentLastIndex(GXApplDbConn conn) throws GXDBManagerException {
        // An empty table gives SQL NULL for max(), which getInt returns as 0, so the first id
        // handed out by loadNextIndex is 1.
        int currentId = 0;
        ResultSet indexRS = null;
        GXSqlQuery indexQuery = new GXSqlQuery("select max(GXId) As MaxId from GXGeneralEntities");
        try {
            indexRS = indexQuery.querySelect(conn);
            indexRS.next();
            currentId = indexRS.getInt("MaxId");
        } catch (Exception e) {
            throw new GXDBManagerException("Error in loading last index in table: GXGeneralEntities", e);
        } finally {
            closeQuery(indexRS, indexQuery);
        }

        return currentId;
    }


    /**
     * Load the next index after the last index.
     *
     * @throws GXDBManagerException when query fails
     */
    protected synchronized int loadNextIndex(GXApplDbConn conn) throws GXDBManagerException {
        // Relies on getCurrentLastIndex, so the id is unique only while every insert takes the
        // same lock.
        return getCurrentLastIndex(conn) + 1;
    }

    /**
     * returns a table name for specific data that needs to be shown for
     * this element.
     *
     * @return String table name.
     */
    protected abstract String getSpecificTableName();

    /**
     * returns the specific guid column name.
     *
     * @return String name of column
     */
    protected abstract String getSpecificGuidColumnName();


    /**
     * adds the specific Select column to the GXSqlQuery
     * So that the select of data from the general and specific tables
     * is done in a single query.
     *
     * @param query which to add fields for
     */
    protected abstract void addSpecificSelectColumns(GXSqlQueryExecuter query);

    /**
     * specific load element from RS.
     * needs to return the element it was given with the specific loaded data.
     *
     * @param element     to get specific as From the query.
     * @param rs          to load specific data from.
     * @param nextRsIndex for next column to read.
     * @throws GXDBManagerException
     */
    protected abstract GXIMainLogicElement getSpecificElementFromRS(GXIMainLogicElement element, ResultSet rs, int nextRsIndex)
            throws GXDBManagerException;

    /**
     * specific set element to SqlQuery for insert or update.
     * Called from method in the abstract to get the sql statement
     * for the object in a specific query.
     *
     * @param element to get SqlInfo from
     * @param query   to put SqlInfo in
     */
    protected abstract void setSpecificElementToSqlQuery(GXIMainLogicElement element, GXSqlQueryExecuter query);

    /**
     * loads all elements of this type.
     * Called from outside actually loads data
     * from database and creates the relevant objects.
     *
     * @throws GXDBManagerException
     */
    @Override
    public void load(GXApplDbConn conn, String guid) throws GXDBManagerException {
        int type = getEntityType();
        String typeName = GXElementsUtil.getElementTypeAsString(type);
        try {
            List<GXIMainLogicElement> loadedEntities = loadEntities(conn, guid);
            postLoadHook(conn, loadedEntities);
            // The last argument says whether a single guid was requested rather than every element
            // of the type.
            printElementCountMessage(typeName, (loadedEntities.size()), (guid != null));
        } catch (GXDBManagerException dbe) {
            String name = null;
            // guid may be null when loading all elements; in that case no element name is found
            // and null is passed on.
            GXIMainLogicElement element = m_tables.getElementByGuid(guid);
            if (element != null) {
                name = element.getName();
            }
            String err = printElementLoadErrorMessage(typeName, name, dbe);
            throw new GXDBManagerException(err, dbe);
        }
    }

    /**
     * Last chance to update after loading the entities.
     *
     * @param conn           DB connection
     * @param loadedEntities all entities processed during load phase (new or existing)
     */
    protected void postLoadHook(GXApplDbConn conn, List<GXIMainLogicElement> loadedEntities) {
        // Does nothing by default; subclasses override it to adjust entities after loading. It
        // receives both new and refreshed entities.
        return;
    }

    /**
     * returns entity type.
     *
     * @return integer of the entity type.
     */
    protected abstract int getEntityType();

    /**
     * creates a new, empty element of this type.
     *
     * @return the new element.
     */
    protected abstract GXIMainLogicElement newEntity();

    /**
     * loads all elements of this type, creating elements that don't exist yet
     * and refreshing the ones that do.
     *
     * @return List of loaded entities
     * @throws GXDBManagerException
     */
    public List<GXIMainLogicElement> loadEntities(GXApplDbConn conn, String guid) throws GXDBManagerException {
        List<GXIMainLogicElement> loadedEntities = new LinkedList<GXIMainLogicElement>();
        ResultSet loadRS = null;
        GXSqlQueryExecuter loadQuery = null;

        String tableName = this.getSpecificTableName();

        if (tableName != null) {
            loadQuery = new GXSqlQueryExecuter("GXGeneralEntities", tableName);
        } else {
            loadQuery = new GXSqlQueryExecuter("GXGeneralEntities");
        }
        loadQuery.addSelectColumn("GXGeneralEntities", "GXUniqueId");
        loadQuery.addSelectColumn("GXGeneralEntities", "GXId");
        loadQuery.addSelectColumn("GXGeneralEntities", "GXType");
        loadQuery.addSelectColumn("GXGeneralEntities", "GXName");
        loadQuery.addSelectColumn("GXGeneralEntities", "GXParentId");
        loadQuery.addSelectColumn("GXGeneralEntities", "GXParentGuid");
        loadQuery.addSelectColumn("GXGeneralEntities", "GXDescription");
        loadQuery.addSelectColumn("GXGeneralEntities", "GXModifyingUser");
        loadQuery.addSelectColumn("GXGeneralEntities", "GXCreated");
        loadQuery.addSelectColumn("GXGeneralEntities", "GXLastUpdated");
        loadQuery.addSelectColumn("GXGeneralEntities", "GXSubType");
        loadQuery.addSelectColumn("GXGeneralEntities", "GXVersion");
        loadQuery.addSelectColumn("GXGeneralEntities", "GXVisibility");

        if (tableName != null) {
            this.addSpecificSelectColumns(loadQuery);
            String specificGuidColumnName = this.getSpecificGuidColumnName();
            if (specificGuidColumnName != null) {
                // The join condition is added only when the specific guid column is named. Without
                // it the two tables are combined with no join criterion.
                loadQuery.addCriteria("GXGeneralEntities.GXUniqueId", tableName + "." + specificGuidColumnName);
            }
        }
        if (guid != null) {
            loadQuery.addCriteriaQuoted("GXGeneralEntities.GXUniqueId", guid);
        }

        int entityType = getEntityType();
        // A type of 0 adds no type filter, so rows of every type are loaded.
        if (entityType != 0) {
            loadQuery.addCriteria("GXGeneralEntities.GXType", entityType);
        }

        try {
            loadRS = loadQuery.querySelect(conn);
            // A null result set is treated as an SQL failure and reported with the last query
            // text.
            if (loadRS == null) {
                throw new GXDBManagerException("SQL error: " + loadQuery.getLastQueryString(), null);
            }
            while (loadRS.next()) {
                // Columns are read by position, so the order of the addSelectColumn calls above is
                // a contract: GXUniqueId, GXId and GXType first, then the ten general columns that
                // getEntityElementFromRS reads, then the specific columns. Adding or reordering a
                // general column means changing both places.
                int rsColumnIndex = 1;
                // The guid parameter is reused to hold each row's guid, so after the loop it no
                // longer holds the value the caller passed in.
                guid = loadRS.getString(rsColumnIndex++);
                int entityId = loadRS.getInt(rsColumnIndex++);
                entityType = loadRS.getInt(rsColumnIndex++);

                // Existing elements are looked up by id and type, not by guid. If one is found it
                // is refreshed in place; otherwise a new element is created.
                GXIMainLogicElement element = m_tables.getElement(entityId, entityType);
                boolean isNewEntity = false;
                Info_Element info;
                if (element == null) {
                    isNewEntity = true;
                    info = new Info_Element();
                    info.setGuid(guid);
                    info.setId(entityId);
                    info.setType(entityType);
                    element = newEntity();
                } else {
                    info = element.getInfo();
                    // The existing element is taken out of the tables before its info is
                    // overwritten and added back below. Changing the info while it is still
                    // registered could leave it indexed under stale values.
                    m_tables.removeGeneralElement(info);
                }
                // The general columns must be read before the specific ones, because the returned
                // index is the first specific column.
                rsColumnIndex = this.getEntityElementFromRS(info, loadRS, rsColumnIndex);
                // The element returned here replaces the local reference, so a subclass may return
                // a different instance from the one it was given.
                element = getSpecificElementFromRS(element, loadRS, rsColumnIndex);
                // for new elements, fall back to the element's own sub type when the stored one is unset
                if (isNewEntity) {
                    // Zero or negative counts as an unset sub type.
                    if (info.getSubType() <= 0) {
                        info.setSubType(element.getSubType());
                    }
                    element.setInfo(info);
                }
                m_tables.addGeneralElement(element);
                loadedEntities.add(element);
            }
        } catch (GXDBManagerException dbe) {
            GXLog.warning(this, "Sql query was: " + loadQuery.getLastQueryString());
            throw dbe;
        } catch (Exception e) {
            throw new GXDBManagerException(e.getMessage(), e);
        } finally {
            closeQuery(loadRS, loadQuery);
        }
        return loadedEntities;
    }

    /**
     * Inserts the general data, and a specific record if the table for this type is specified
     *
     * @param conn
     * @param mainElement Element to insert
     * @return String Guid of Element
     * @throws GXDBManagerException
     */
    protected String insertEntity(GXApplDbConn conn, GXIMainLogicElement mainElement, boolean isCopy) throws GXDBManagerException {
        GXSqlQueryExecuter insertQuery = null;
        try {
            // The general row is inserted first because it assigns the id and, when empty, the
            // guid that the specific row is keyed by. If the specific insert fails, the general
            // row is not removed here.
            Info_Element info = this.insertGeneralData(conn, mainElement.getInfo(), isCopy);
            mainElement.setInfo(info);

            String tableName = this.getSpecificTableName();
            if (tableName != null) {
                insertQuery = new GXSqlQueryExecuter(tableName);
                insertQuery.addParameterQuoted(this.getSpecificGuidColumnName(), mainElement.getGuid());
                this.setSpecificElementToSqlQuery(mainElement, insertQuery);
                int insertResult = insertQuery.queryInsert(conn);
                // Zero affected rows counts as a failure, the same as an error from the database.
                if (insertResult <= 0) {
                    throw new GXDBManagerException("Could not insert " + GXElementsUtil.elementTypedName(mainElement) + " to the database.", null);
                }
            }
        } catch (GXDBManagerException e) {
            GXLog.error(this, "Error occurred while inserting " + GXElementsUtil.elementTypedName(mainElement));
            throw e;
        }
        insertQuery = null;
        return mainElement.getGuid();
    }

    /**
     * inserts general data.
     *
     * @param conn
     * @param entity
     * @return the inserted entity info
     * @throws GXDBManagerException
     */
    private synchronized Info_Element insertGeneralData(GXApplDbConn conn, Info_Element entity, boolean isCopy) throws GXDBManagerException {
        // The next id is max(GXId) + 1, so two concurrent inserts could get the same id. This
        // method is synchronized on this manager, which serializes inserts made through it.
        // Inserts made through another manager instance or another process are not covered.
        int entityId = this.loadNextIndex(conn); // guaranteed synchronized

        GXSqlQueryExecuter insertQuery = new GXSqlQueryExecuter("GXGeneralEntities");
        try {
            entity.setId(entityId);
            this.setGeneralEntityToSqlQuery(entity, insertQuery, true, isCopy);
            int insertResult = insertQuery.queryInsert(conn);
            if (insertResult <= 0) {
                throw new GXDBManagerException("Could not insert " + entity.getName() + " to the database.", null);
            }
        } catch (GXDBManagerException e) {
            GXLog.warning(this, "Sql query was: " + insertQuery.getLastQueryString());
            throw e;
        }

        return entity;
    }


    /**
     * Updates one element in DB. Failures are logged and rethrown.
     *
     * @param conn
     * @param newElement Element to update
     * @throws GXDBManagerException
     */
    protected void updateEntity(GXApplDbConn conn, GXIMainLogicElement newElement) throws GXDBManagerException {

        GXSqlQueryExecuter updateQuery = null;
        try {
            
            // Any failure in the general or specific update is caught below, logged and rethrown
            // to the caller.
            updateGeneralData(conn, newElement.getInfo());

            String tableName = this.getSpecificTableName();
            if (tableName != null) {
                updateQuery = new GXSqlQueryExecuter(tableName);
                    updateQuery.addCriteriaQuoted(this.getSpecificGuidColumnName(), newElement.getGuid());
                    this.setSpecificElementToSqlQuery(newElement, updateQuery);
                    int updateResult = updateQuery.queryUpdate(conn);
                    // Zero updated specific rows raises an error, which the catch below logs and
                    // rethrows.
                    if (updateResult <= 0) {
                        throw new GXDBManagerException("Could not update " + GXElementsUtil.elementTypedName(newElement) + " in the database.", null);
                    }
            }
            updateQuery = null;
        } catch (GXDBManagerException e) {
            GXLog.error(this, "Error occurred while updating " + GXElementsUtil.elementTypedName(newElement) + " - " + e.getMessage());
            throw e;
        }
    }
    /**
     * update general data.
     * 
     * @param conn
     * @param entity
     * @return the updated entity info
     * @throws GXDBManagerException
     */
    protected Info_Element updateGeneralData(GXApplDbConn conn, Info_Element entity) throws GXDBManagerException {

        GXSqlQueryExecuter updateQuery = new GXSqlQueryExecuter("GXGeneralEntities");
        try {
            setGeneralEntityToSqlQuery(entity, updateQuery, false, false);
            int updateResult = updateQuery.queryUpdate(conn);
            // Zero matched rows, for example an unknown guid, is reported as a failure.
            if (updateResult <= 0) {
                throw new GXDBManagerException("Could not update " + entity.getName() + " in the database.", null);
            }
        } catch (GXDBManagerException e) {
            GXLog.warning(this, "Sql query was: " + updateQuery.getLastQueryString());
            throw e;
        }
        return entity;
    }

    
    /**
     * Deletes an element in DB.
     *
     * @param conn
     * @param mainElement Element to delete
     * @throws GXDBManagerException
     */
    protected void deleteEntity(GXApplDbConn conn, GXIMainLogicElement mainElement) throws GXDBManagerException {
        GXSqlQueryExecuter deleteQuery = null;
        try {
            // The general row is deleted before the specific row. If the specific delete then
            // fails, the general row is already gone.
            this.deleteGeneralData(conn, mainElement.getInfo());
            String tableName = this.getSpecificTableName();
            if (tableName != null) {
                deleteQuery = new GXSqlQueryExecuter(tableName);
                deleteQuery.addCriteriaQuoted(this.getSpecificGuidColumnName(), mainElement.getGuid());
                int deleteResult = deleteQuery.queryDelete(conn);
                if (deleteResult <= 0) {
                    throw new GXDBManagerException("Could not delete " + GXElementsUtil.elementTypedName(mainElement) + " from the database.", null);
                }
            }
        } catch (GXDBManagerException e) {
            GXLog.error(this, "Error occurred while deleting " + GXElementsUtil.elementTypedName(mainElement));
            throw e;
        }

        deleteQuery = null;
    }


    /**
     * Delete all elements of this type.
     * This deletes from the GXGeneralEntities table and
     * all rows of the specific table, if there is one.
     * !!!Dangerous!!!
     *
     * @throws GXDBManagerException
     */
    @Override
    public void clearAll(GXApplDbConn conn) throws GXDBManagerException {
        GXSqlQueryExecuter deleteQuery = new GXSqlQueryExecuter("GXGeneralEntities");
        String typeStr = GXElementsUtil.getElementTypeAsString(getEntityType());
        try {
            // Only a negative count is a failure, so clearing a type that has no rows succeeds.
            // The specific table is then cleared without a filter, deleting every row in it.
            deleteQuery.addCriteria("GXType", getEntityType());
            int deleteResult = deleteQuery.queryDelete(conn);
            if (deleteResult < 0) {
                throw new GXDBManagerException("Could not delete general entities of type " + typeStr + " from the database.", null);
            }
            String tableName = this.getSpecificTableName();
            if (tableName != null) {
                deleteQuery = new GXSqlQueryExecuter(tableName);
                deleteResult = deleteQuery.queryDelete(conn);
                if (deleteResult < 0) {
                    throw new GXDBManagerException("Could not delete entities of type " + typeStr + " from the database.", null);
                }
            }
        } catch (GXDBManagerException e) {
            GXLog.warning(this, "Sql query was: " + deleteQuery.getLastQueryString());
            throw e;
        }
        deleteQuery = null;
    }

    /**
     * Delete general data for a specific entity
     * from the GXGeneralEntities table.
     *
     * @param conn
     * @param entity
     * @throws GXDBManagerException
     */
    private void deleteGeneralData(GXApplDbConn conn, Info_Element entity) throws GXDBManagerException {

        GXSqlQueryExecuter deleteQuery = new GXSqlQueryExecuter("GXGeneralEntities");
        try {
            deleteQuery.addCriteriaQuoted("GXUniqueId", entity.getGuid());
            int deleteResult = deleteQuery.queryDelete(conn);
            if (deleteResult <= 0) {
                throw new GXDBManagerException("Could not delete " + entity.getName() + " from the database.", null);
            }

        } catch (GXDBManagerException e) {
            GXLog.warning(this, "Sql query was: " + deleteQuery.getLastQueryString());
            throw e;
        }
    }

    /**
     * Sets values of entity to query.
     *
     * @param entity information of the the element
     * @param query  to set the information in
     * @param isInsert true for an insert, false for an update
     * @param isCopy true to keep the entity's existing dates
     */
    private void setGeneralEntityToSqlQuery(Info_Element entity, GXSqlQueryExecuter query, boolean isInsert, boolean isCopy) {
        // Dates are kept, not stamped with the current time, when copying or when the current
        // thread has set shouldUpdateDate to false.
        boolean unmodified = isCopy || !shouldUpdateDate();
        String updated = getCurrentTime();
        String created = entity.getCreated();
        // An empty stored creation date is replaced by the current time even when dates are kept,
        // so an inserted row always gets a creation date.
        created = (unmodified && !GXStringUtil.isStringEmpty(created)) ? compressDate(created) : updated;
        if (isInsert) {
            // A null or empty guid gets a fresh one here, and it is written back to the entity, so
            // insertEntity can use mainElement.getGuid() for the specific row afterwards.
            if ((entity.getGuid() == null) || (entity.getGuid().length() == 0)) {
                entity.setGuid(new GXGuidGen().toString());
            }
            query.addParameterQuoted("GXUniqueId", entity.getGuid());
            query.addParameter("GXId", entity.getId());
            query.addParameter("GXType", entity.getType());
            query.addParameterQuoted("GXCreated", created);
        } else {
            // On update, GXCreated is written only when dates are kept; otherwise the column is
            // left untouched, so the original creation date survives a normal update.
            if (unmodified) {
                query.addParameterQuoted("GXCreated", created);
            }
            query.addCriteriaQuoted("GXUniqueId", entity.getGuid());
        }
        query.addParameterQuoted("GXName", entity.getName());
        query.addParameter("GXParentId", entity.getParentIndex());
        // The parent guid is fixed up on the entity itself before it is written, so the entity is
        // changed as a side effect of building the query.
        m_tables.fixParentGuid(entity);
        query.addParameterQuoted("GXParentGuid", entity.getParentGuid());
        query.addParameterQuoted("GXDescription", entity.getDescription());
        query.addParameterQuoted("GXModifyingUser", entity.getModifyingUser());
        String lastUpdate = entity.getLastUpdated();
        // Unlike GXCreated, the stored last-update value is compressed with no empty check when
        // dates are kept.
        lastUpdate = unmodified ? compressDate(lastUpdate) : updated;
        query.addParameterQuoted("GXLastUpdated", lastUpdate);
        query.addParameter("GXSubType", entity.getSubType());
        query.addParameterQuoted("GXVersion", String.valueOf(entity.getVersion()));
        query.addParameter("GXVisibility", entity.getVisibility());
    }

    /**
     * loads the general entity info from a ResultSet.
     *
     * @param rs
     * @return the index of the next column to read
     * @throws GXDBManagerException
     */
    private int getEntityElementFromRS(Info_Element entity, ResultSet rs, int nextRsColumn) throws GXDBManagerException {
        // Reads exactly ten columns starting at nextRsColumn and returns the index after them; for
        // example, 4 in gives 14 out, which is where getSpecificElementFromRS must start reading.
        try {
            entity.setName(rs.getString(nextRsColumn++));
            entity.setParentIndex(rs.getInt(nextRsColumn++));
            entity.setParentGuid(rs.getString(nextRsColumn++));
            entity.setDescription(rs.getString(nextRsColumn++));
            entity.setModifyingUser(rs.getString(nextRsColumn++));
            entity.setCreated(formatDate(rs.getString(nextRsColumn++)));
            entity.setLastUpdated(formatDate(rs.getString(nextRsColumn++)));
            entity.setSubType(rs.getInt(nextRsColumn++));
            entity.setVersion(rs.getLong(nextRsColumn++));
            entity.setVisibility(rs.getInt(nextRsColumn++));

        } catch (Exception e) {
            throw new GXDBManagerException(e.getMessage(), e);
        }
        return nextRsColumn;
    }


}
