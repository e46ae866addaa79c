/*
 * Handles Folder_Element entities using only the general entity columns. It names no specific
 * table or guid column, adds no select columns and reads nothing extra from a row. Insert, update
 * and delete call the general entity routines directly, and the entity type code 1 identifies
 * folders.
 */
package com.norsaro.applinx.server.core.dbmanager;

import com.norsaro.applinx.server.core.GXApplDbConn;
import com.norsaro.core_tech.entities.GXIMainLogicElement;
import com.norsaro.core_tech.entities.element.Folder_Element;

import java.sql.ResultSet;

public class GXFoldersDBManager extends GXGeneralEntityDBManager {

    public GXFoldersDBManager(String applGuid, GXTables tables) {
        super(applGuid, tables);
    }

    @Override
    protected void  addSpecificSelectColumns(GXSqlQueryExecuter loadQuery) {
        // do nothing
    }

    @Override
    protected int getEntityType() {
        return 1;
    }


    @Override
    protected GXIMainLogicElement getSpecificElementFromRS(GXIMainLogicElement element, ResultSet rs, int nextRsColumn) throws GXDBManagerException {
        return element;
    }

    @Override
    protected String getSpecificGuidColumnName() {
        // Returns null, as getSpecificTableName does, because folders add no columns of their own.
        return null;
    }

    @Override
    protected String getSpecificTableName() {
        return null;
    }


    @Override
    protected void setSpecificElementToSqlQuery(GXIMainLogicElement element, GXSqlQueryExecuter query) {
        //do nothing
    }

    @Override
    public void delete(GXApplDbConn conn, GXIMainLogicElement element) throws GXDBManagerException {
        deleteEntity(conn, element);
    }

    @Override
    public String insert(GXApplDbConn conn, GXIMainLogicElement element, boolean isCopy) throws GXDBManagerException {
        return insertEntity(conn, element, isCopy);
    }

    @Override
    public void update(GXApplDbConn conn, GXIMainLogicElement element) throws GXDBManagerException {
        updateEntity(conn, element);
       
    }

    @Override
    public void load(GXApplDbConn conn, String guid) throws GXDBManagerException {
        // when loading all folders, clear the existing ones first
        if ( guid == null ) {
            // Clearing first makes a full reload rebuild the folder set from the loaded rows,
            // rather than adding them to the folders already held.
            m_tables.removeAllFolders();
        }
        super.load(conn, guid);
    }

    @Override
    protected GXIMainLogicElement newEntity() {
        return new Folder_Element();
    }
    

}
