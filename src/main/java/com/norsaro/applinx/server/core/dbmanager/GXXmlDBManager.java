/*
 * Base for managers that keep each entity as serialized XML split across ordered rows of one
 * table, keyed by guid and sequence. Subclasses supply the table and column names, and the base
 * builds select, insert and delete queries from them. Writes serialize the element with a lazily
 * created XStream serializer, split the text with getXmlRepresentation and insert one row per
 * block. Reads select rows ordered by guid then sequence, read each entity's compressed data
 * through GXSQLUtil, pass it through GXXstreamEntityConverter, and then either hand the whole
 * batch to loadAllXmlRecords or deserialize a single entity. Update is a delete followed by an
 * insert.
 */
package com.norsaro.applinx.server.core.dbmanager;

import com.norsaro.applinx.common.designtime.model.GXIApplicationContext;
import com.norsaro.applinx.server.core.GXApplDbConn;
import com.norsaro.applinx.server.core.GXXstreamEntityConverter;
import com.norsaro.core_tech.entities.GXIMainLogicElement;
import com.norsaro.util.GXLog;
import com.norsaro.util.io.GXSingleResolveFromCoreStrategy;
import com.norsaro.util.jdbc.GXResultSet;
import com.norsaro.util.jdbc.GXSQLUtil;
import com.norsaro.util.serialization.xml.GXXStreamFactory;
import com.norsaro.util.version.GXVersion;
import com.thoughtworks.xstream.XStream;

import java.sql.ResultSet;
import java.util.Collection;
import java.util.Collections;
import java.util.Vector;

public abstract class GXXmlDBManager<T> extends GXAbstractDBManager {
    /**
     * Both are 1-based result-set positions matching the select order from getTableColumns: key at
     * column 1 (guid), data at column 3.
     */
    private static final int DATA_COLUMN = 3;
    private final static int[] KEY_COLUMNS = { 1 };

    /**
     * Created on first use and kept for the life of this manager.
     */
    private XStream m_xserializer;
    private XStream m_xdeserializer;
    
    protected GXXmlDBManager(String applGuid, GXTables tables) {
        super(applGuid, tables);
    }

    protected void loadAll(GXApplDbConn conn) throws GXDBManagerException {
        String table = getTableName();
        ResultSet jLoadRS = null;
        GXResultSet loadRS = null;
        GXSqlQueryExecuter loadQuery = new GXSqlQueryExecuter(table);
        addSpecificColumnsToQuery(loadQuery, table);
        // A null guid adds no criteria, so every row is selected, ordered by guid and then
        // sequence.
        prepareLoadQuery(loadQuery, null);
        Vector<GXXmlDBManager<T>.GXVersionedData> data = new Vector<GXXmlDBManager<T>.GXVersionedData>();

        String currentXmlElementGuid;
        String lastXmlElementGuid = null;
        try {
            jLoadRS = loadQuery.querySelect(conn);
            if (jLoadRS == null)
                throw new GXDBManagerException("SQL error: " + loadQuery.getLastQueryString(), null);
            loadRS = createResultSet(jLoadRS);
            loadRS.next();
            // The loop never calls next() itself, so it relies on readCompressedResultSetDataBlock
            // moving the cursor past the rows it consumes.
            while (!loadRS.isAfterLast()) {
                int rsColumnIndex = 1;

                currentXmlElementGuid = loadRS.getString(rsColumnIndex++);
                if (!currentXmlElementGuid.equals(lastXmlElementGuid)) {    //the first iteration always differs
                    lastXmlElementGuid = currentXmlElementGuid;
                }
                // Sequence and data are read and discarded only to advance the column index, so
                // that version is taken from column 4.
                loadRS.getObject(rsColumnIndex++); //Seq
                loadRS.getObject(rsColumnIndex++); //Data
                String version = loadRS.getString(rsColumnIndex++);
                String xml = GXSQLUtil.instance().readCompressedResultSetDataBlock(loadRS, KEY_COLUMNS, DATA_COLUMN, version, getConfig().getLanguageConfig().getCharset(), isInnerDB());
                xml = GXXstreamEntityConverter.instance().convert(xml);
                data.add(new GXVersionedData(xml, version));
            }
        } catch (Exception e) {
            GXLog.warning(this, "Sql query was: " + loadQuery.getLastQueryString());
            printElementLoadErrorMessage(table, null, e);
        } finally {
            closeQuery(jLoadRS, loadQuery);
        }
        
        // With no rows, loadAllXmlRecords is not called, so a subclass's clearing of its tables
        // inside that method does not happen.
        if (!data.isEmpty()){
            loadAllXmlRecords(data);
        }
    }

    /**
     * Returns null when no row matches or the select fails, since those errors are caught and
     * logged, but a deserialization failure is thrown as GXDBManagerException.
     */
    protected Object load(GXApplDbConn conn, String guid, Class<?> type) throws GXDBManagerException {
        Object retEntity = null;
        String table = getTableName();
        ResultSet jLoadRS = null;
        GXResultSet loadRS = null;

        GXSqlQueryExecuter loadQuery = new GXSqlQueryExecuter(table);
        addSpecificColumnsToQuery(loadQuery, table);
        prepareLoadQuery(loadQuery, guid);
        
        GXVersionedData data = null;
        try {
            jLoadRS = loadQuery.querySelect(conn);
            if (jLoadRS == null)
                throw new GXDBManagerException("SQL error: " + loadQuery.getLastQueryString(), null);
            loadRS = createResultSet(jLoadRS);
            loadRS.next();
            String version = null;
            // Only the first record at the cursor is read; with a guid criterion that is the
            // entity for that guid.
            if (!loadRS.isAfterLast()) {
                int rsColumnIndex = 1;
        
                loadRS.getString(rsColumnIndex++);  //Guid
                loadRS.getObject(rsColumnIndex++);  //Seq
                loadRS.getObject(rsColumnIndex++);  //Data
                version = loadRS.getString(rsColumnIndex++);
                String xml = GXSQLUtil.instance().readCompressedResultSetDataBlock(loadRS, KEY_COLUMNS, DATA_COLUMN, version, getConfig().getLanguageConfig().getCharset(), isInnerDB());
                xml = GXXstreamEntityConverter.instance().convert(xml);
                data = new GXVersionedData(xml, version);
            }
        } catch (Exception e) {
            GXLog.warning(this, "Sql query was: " + loadQuery.getLastQueryString());
            printElementLoadErrorMessage(table, null, e);
        } finally {
            closeQuery(jLoadRS, loadQuery);
        }
        if (data != null)
            retEntity = deserializeXmlRecord(data.getXml(), type);

        return retEntity;
    }

    private void prepareLoadQuery(GXSqlQueryExecuter loadQuery, String guid) {
        if (guid != null)
            addSpecificCriteria(loadQuery, guid);
        addSpecificOrderBy(loadQuery);
    }
    
    /**
     * Returns getHighestIndex() from the base manager, not a count of inserted rows.
     */
    public int insert(GXApplDbConn conn, Object element, String guid, String name) throws GXDBManagerException {       
        String table = getTableName();
        GXSqlQueryExecuter insertQuery = null;
        String xmlAsText = getXmlTextFromXmlEntity(element);
        // Each block becomes one row, with its array index as the sequence starting at 0; if a
        // later block fails, rows already inserted for earlier blocks are not removed here.
        String[] data = getXmlRepresentation(xmlAsText);
        for (int i = 0; i < data.length; i++) {
            insertQuery = new GXSqlQueryExecuter(table);
            try {
                setXmlEntityToSqlQuery(insertQuery, guid, i, data[i]);
                int insertResult = insertQuery.queryInsert(conn);
                // An insert that reports zero or fewer affected rows counts as a failure.
                if (insertResult <= 0)
                    throw new GXDBManagerException("Could not insert xmlEntity " + name + " to the database.", null);
            } catch (GXDBManagerException e) {
                GXLog.error(this, "Error occurred while inserting xmlEntity '" + name);
                if (insertQuery != null)
                    GXLog.warning(this, "Sql query was: " + insertQuery.getLastQueryString());
                throw e;
            }
        }
        return getHighestIndex();
    }
    
    /**
     * Gives 0 when there are no entities; because the default getEntitiesFromTables is empty, a
     * subclass must override it to get real ids.
     */
    protected int calculateHighestIndex() {
        int highestID = 0;  
        for (GXIMainLogicElement curr : getEntitiesFromTables()) {
            if (highestID < curr.getId()) {
                highestID = curr.getId();
            }
        }
        return highestID;
    }
    
    protected Collection<GXIMainLogicElement> getEntitiesFromTables() {
        return Collections.emptyList();
    }
    
    private String getXmlTextFromXmlEntity (Object element) {
        XStream xstream = getSerializer();
        return xstream.toXML(element);
    }

    /**
     * If the insert fails after the delete succeeded, the old rows are already gone and the
     * exception is rethrown.
     */
    public void update(GXApplDbConn conn, Object element, String guid, String name) throws GXDBManagerException {
        try {
            // delete the old entity, if exists, and insert new one to the database
            delete(conn, guid, name);
            insert(conn, element, guid, name);
        } catch (GXDBManagerException e) {
            GXLog.error(this, "Error occurred while updating entity:" + name);
            throw e;
        }
    }
    
    protected void delete(GXApplDbConn conn, String guid, String name) throws GXDBManagerException {     
        String table = getTableName();
        GXSqlQueryExecuter deleteQuery = new GXSqlQueryExecuter(table);
        try {
            addSpecificCriteria(deleteQuery, guid);            
            int deleteResult = deleteQuery.queryDelete(conn);
            // Zero deleted rows is accepted, so deleting a guid that has no rows is not an error;
            // only a negative result fails.
            if (deleteResult < 0)
                throw new GXDBManagerException("Unable to delete the entity '" + name + "' from the database", null);
        } catch (GXDBManagerException e) {
            GXLog.error(this, "Error occurred while deleting flow of xmlEntity '" + (name) + "'");
            GXLog.error(this, "Sql query was: " + deleteQuery.getLastQueryString());
            throw e;
        }
    }
    
    /**
     * No criteria are added, so every row in the table is deleted.
     */
    protected void deleteAll(GXApplDbConn conn) throws GXDBManagerException {
        String table = getTableName();
        GXSqlQueryExecuter deleteQuery = new GXSqlQueryExecuter(table);
        try {           
            int deleteResult = deleteQuery.queryDelete(conn);
            if (deleteResult < 0)
                throw new GXDBManagerException("Unable to delete all items from database table " + "'" + table + "'", null);
        } catch (GXDBManagerException e) {
            GXLog.error(this, "Error occurred while deleting all xmlEntities from table '" + (table) + "'");
            GXLog.error(this, "Sql query was: " + deleteQuery.getLastQueryString());
            throw e;
        }
    }
    
    /**
     * The type argument is not used; the class produced comes from the XML itself.
     */
    protected Object deserializeXmlRecord(String data, Class<?> type) throws GXDBManagerException {
        Object retVal = null;
        try {
            XStream xstream = getDeserializer();
            retVal = xstream.fromXML(data);
        } catch (Exception e) {    
            GXLog.error(this, e.getMessage());
            throw new GXDBManagerException("Could not deserialize xml record: " + e.getMessage(), e);
        }          
        return retVal;
    }
    
    protected abstract int loadAllXmlRecords(Vector<?> data);
    protected abstract String getTableName();
    protected abstract String getEntityName();
    protected abstract String[] getTableColumns();
    protected abstract String getGuidColumn();
    protected abstract String getSeqColumn();
    protected abstract String getXmlColumn();
    protected abstract String getVersionColumn();
    
    private void addSpecificCriteria(GXSqlQueryExecuter query, String guid) {
        query.addCriteriaQuoted(getGuidColumn(), guid);         
    }

    private void addSpecificOrderBy(GXSqlQueryExecuter query) {
        query.addOrderBy(getGuidColumn());
        query.addOrderBy(getSeqColumn());
    }
    
    private void addSpecificColumnsToQuery(GXSqlQueryExecuter loadQuery, String table) {
        String[] columns = getTableColumns();
        for (int i = 0; i < columns.length; i++) {
            loadQuery.addSelectColumn(columns[i]);
        }           
    }
    
    private void setXmlEntityToSqlQuery(GXSqlQueryExecuter query, String xmlEntityGuid, int sequence, String block) {
        query.addParameterQuoted(getGuidColumn(), xmlEntityGuid);
        query.addParameterQuoted(getXmlColumn(), block);
        query.addParameter(getSeqColumn(), sequence);
        // Only the sequence-0 row carries the version string; later blocks leave that column
        // unset.
        if (sequence == 0) {
            query.addParameterQuoted(getVersionColumn(), GXVersion.current().getDetails());
        }
    }
    
    /**
     * The version argument is accepted but not stored, so only the XML is kept.
     */
    protected class GXVersionedData {
        private final String m_xml;

        GXVersionedData(String xml, String version) {
            m_xml = xml;
        }
        
        String getXml() {
            return m_xml;
        }
    }
    
    protected XStream getSerializer() {
        if (m_xserializer == null) {
            m_xserializer = GXXStreamFactory.createSerializer();
        }
        return m_xserializer;
    }
    
    protected XStream getDeserializer() {
        if (m_xdeserializer == null) {
            // The deserializer resolves types against the application context for
            // m_applicationGuid, looked up once when the deserializer is first needed.
            GXIApplicationContext application = getServerContext().getApplicationContext(m_applicationGuid);
            m_xdeserializer = GXXStreamFactory.createDeserializer(new GXSingleResolveFromCoreStrategy(GXIApplicationContext.CoreDataModel.class, application));
        }
        return m_xdeserializer;
    }
}
