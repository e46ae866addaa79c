package com.norsaro.applinx.server.core.dbmanager;

import com.norsaro.applinx.server.core.GXApplDbConn;
import com.norsaro.core_tech.entities.GXIMainLogicElement;
import com.norsaro.util.GXLog;

import java.util.List;

/*
 * Entities, which have sub-entities, use this db manager.
 */
public abstract class GXEntityWithSubEntitiesDBManager extends GXGeneralEntityDBManager {

    public GXEntityWithSubEntitiesDBManager(String applGuid, GXTables tables) {
        super(applGuid, tables);
    }

    @Override
    protected void postLoadHook(GXApplDbConn conn, List<GXIMainLogicElement> loadedEntities)  {
        for (GXIMainLogicElement entity : loadedEntities) {
            // Clearing first keeps a reload from appending duplicates to collections that
            // loadSubEntities fills.
            clearSubEntities(entity);
            loadSubEntities(conn, entity);
            // replace the entity in the tables collection to trigger mechanism, which fills up the different carried maps.
            m_tables.removeGeneralElement(entity.getInfo());
            m_tables.addGeneralElement(entity);
        }
    }
    
    @Override
    public void delete(GXApplDbConn conn, GXIMainLogicElement element) throws GXDBManagerException {
        deleteEntity(conn, element);
        deleteSubEntities(conn, element);        
    }

    @Override
    public String insert(GXApplDbConn conn, GXIMainLogicElement entity, boolean isCopy) throws GXDBManagerException {
        // The entity row is written first, then its sub-entities; the returned guid is read after
        // both inserts.
        insertEntity(conn, entity, isCopy);
        insertSubEntities(conn, entity);
        return entity.getGuid();
    }

    @Override
    public void update(GXApplDbConn conn, GXIMainLogicElement element) throws GXDBManagerException {
        GXIMainLogicElement entity = element;

        // The stored copy is fetched before updateEntity so the old sub-entities can be deleted by
        // what was last loaded, not by the edited element.
        GXIMainLogicElement oldEntity = m_tables.getElementByGuid(entity.getGuid());
        updateEntity(conn, entity);
        // Sub-entities are replaced wholesale: every old row is deleted and the current set
        // reinserted, so removed sub-entities do not survive.
        deleteSubEntities(conn, oldEntity);
        insertSubEntities(conn, entity);        
    }
    
    @Override
    public void clearAll(GXApplDbConn conn) throws GXDBManagerException {
        super.clearAll(conn);
        
        for (String tableName : getSubTableNames()) {
            GXSqlQueryExecuter deleteQuery = new GXSqlQueryExecuter(tableName);
            try {
                int deleteResult = deleteQuery.queryDelete(conn);

                // A negative result is treated as a failure; an already empty sub-table deletes
                // zero rows and is accepted.
                if (deleteResult < 0) {
                    throw new GXDBManagerException("Could not delete sub entities from the table " +tableName+ " from the database.", null);
                }
                
            } catch (GXDBManagerException e) {
                // The query text is logged before rethrowing so the failing SQL is visible; the
                // exception itself carries only the table name.
                GXLog.warning(this, "Sql query was: " + deleteQuery.getLastQueryString());
                throw e;
            }
        }        
    }
    
    protected abstract List<String> getSubTableNames();

    /*
     * Clears all the map-type-elements in the concrete entity. 
     * We clear the element's collections before loading a new or reloading an existing entity.
     * Those collections get filled up while loading the sub entities and thus we eliminate the chance for duplicated records.
     */
    protected abstract void clearSubEntities(GXIMainLogicElement entity);
    
    protected abstract void loadSubEntities(GXApplDbConn conn, GXIMainLogicElement entity);
    
    protected abstract void deleteSubEntities(GXApplDbConn conn, GXIMainLogicElement entity) throws GXDBManagerException;
    
    protected abstract void insertSubEntities(GXApplDbConn conn, GXIMainLogicElement entity) throws GXDBManagerException;
}
