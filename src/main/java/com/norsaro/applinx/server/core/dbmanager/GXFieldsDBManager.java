/*
 * Maps Field_Element objects to rows of the GXFields table keyed by GXUniqueId, adding data type,
 * length, input mask and example value to the general entity columns that the superclass handles.
 * Insert, update and delete go straight to the general entity routines, with no sub-entities
 * involved. The entity type code 2 identifies fields.
 */
package com.norsaro.applinx.server.core.dbmanager;

import com.norsaro.applinx.server.core.GXApplDbConn;
import com.norsaro.core_tech.entities.GXIMainLogicElement;
import com.norsaro.core_tech.entities.element.Field_Element;

import java.sql.ResultSet;

public class GXFieldsDBManager extends GXGeneralEntityDBManager {

    public GXFieldsDBManager(String applGuid, GXTables tables) {
        super(applGuid, tables);
    }

    @Override
    protected void  addSpecificSelectColumns(GXSqlQueryExecuter loadQuery) {
        // getSpecificElementFromRS reads these four columns back in this same order, starting at
        // nextRsColumn, so adding or reordering one here needs the same change there.
        loadQuery.addSelectColumn("GXDataType");
        loadQuery.addSelectColumn("GXLength");
        loadQuery.addSelectColumn("GXInputMask");
        loadQuery.addSelectColumn("GXExampleValue");
    }

    @Override
    protected void setSpecificElementToSqlQuery(GXIMainLogicElement element, GXSqlQueryExecuter query) {
        Field_Element field = (Field_Element) element;
        
        query.addParameter("GXDataType", field.getDataType());
        query.addParameter("GXLength", field.getLength());
        // Mask and example value are text and go in quoted, while data type and length above are
        // numeric.
        query.addParameterQuoted("GXInputMask", field.getInputMask());
        query.addParameterQuoted("GXExampleValue", field.getExampleValue());
    }

    @Override
    protected GXIMainLogicElement getSpecificElementFromRS(GXIMainLogicElement element, ResultSet rs, int nextRsColumn)
            throws GXDBManagerException {
        Field_Element field = (Field_Element)element;
        try {
            field.setDataType(rs.getInt(nextRsColumn++));
            field.setLength(rs.getInt(nextRsColumn++));
            field.setInputMask(rs.getString(nextRsColumn++));
            field.setExampleValue(rs.getString(nextRsColumn++));

        } catch (Exception e) {
            // Any failure while reading, such as a column of the wrong type, is rethrown as
            // GXDBManagerException with the original exception as cause.
            throw new GXDBManagerException(e.getMessage(), e);
        }
        return field;
    }

    @Override
    protected String getSpecificGuidColumnName() {
        return "GXUniqueId";
    }

    @Override
    protected String getSpecificTableName() {
        return "GXFields";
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
    public int getEntityType() {
        return 2;
    }

    @Override
    public void update(GXApplDbConn conn, GXIMainLogicElement element) throws GXDBManagerException {
        updateEntity(conn, element);
    }

    @Override
    protected GXIMainLogicElement newEntity() {
        return new Field_Element();
    }

}
