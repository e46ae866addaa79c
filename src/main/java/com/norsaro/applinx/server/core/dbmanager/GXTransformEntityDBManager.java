/*
 * Stores transformation entities as XML rows in the GXTransforms table through the generic XML
 * manager, and keeps the in-memory tables (m_tables) in step with what is read. insert and update
 * stamp the dates, and on insert a new id, before the base class serializes and writes the
 * element. load with a guid replaces that one element in the tables. load with null goes through
 * the base loadAll, which calls back loadAllXmlRecords to rebuild every transform from the rows it
 * read.
 */
package com.norsaro.applinx.server.core.dbmanager;

import com.norsaro.applinx.common.designtime.entity.transform.GXTransformOldEntity;
import com.norsaro.applinx.common.designtime.model.GXIApplicationContext;
import com.norsaro.applinx.server.core.GXApplDbConn;
import com.norsaro.applinx.server.runtime.GXServerContext;
import com.norsaro.core_tech.entities.GXIMainLogicElement;
import com.norsaro.util.GXLog;
import com.norsaro.util.io.GXSingleResolveFromCoreStrategy;
import com.norsaro.util.serialization.xml.GXXStreamFactory;
import com.thoughtworks.xstream.XStream;

import java.io.StringReader;
import java.util.Collection;
import java.util.Vector;

public class GXTransformEntityDBManager extends GXXmlDBManager<GXTransformOldEntity> implements GXIEntityDBManager {
    /**
     * The order matters: the base class reads selected columns by position as guid, sequence,
     * data, version, and the column getters below index into this array.
     */
    private static final String[] COLUMNS = new String[] { "GXTransformUniqueId", "GXSequence", "GXData", "GXVersion" };

    public GXTransformEntityDBManager(String applGuid, GXTables tables) {
        super(applGuid, tables);
    }

    protected String[] getTableColumns() {
        return COLUMNS;
    }

    public String insert(GXApplDbConn conn, GXIMainLogicElement transform, boolean isCopy) throws GXDBManagerException {
        String guid = transform.getGuid();
        String name = transform.getName();
        // The id is one above the largest id currently in m_tables, so loaded ids 3 and 7 give 8;
        // rows not loaded into memory are not considered.
        int highestId = calculateHighestIndex();
        String date = formatDate(getCurrentTime());
        transform.setCreated(date);
        transform.setLastUpdated(date);   
        // Ids and dates are set on the element before super.insert so that the serialized XML
        // carries them.
        transform.setId(++highestId);  
        super.insert(conn, transform, guid, name);
        return transform.getGuid();
    }

    public void update(GXApplDbConn conn, GXIMainLogicElement transform) throws GXDBManagerException {
        String guid = transform.getGuid();
        String name = transform.getName();
        String date = formatDate(getCurrentTime());
        transform.setLastUpdated(date);
        super.update(conn, transform, guid, name);
    }

    public void delete(GXApplDbConn conn, GXIMainLogicElement transform) throws GXDBManagerException {
        String guid = transform.getGuid();
        String name = transform.getName();
        super.delete(conn, guid, name);
    }

    public void load(GXApplDbConn conn, String guid) throws GXDBManagerException {
        if (guid == null) {
            loadAll(conn);
            return;
        } else {
            // The old element is removed before the row is read, so if the row is missing or
            // unreadable the tables end up without that guid.
            m_tables.removeGeneralElement(guid);
            // The base load returns null when no row matches the guid or the select fails, so
            // nothing is added in that case.
            GXTransformOldEntity transform = (GXTransformOldEntity) super.load(conn, guid, GXTransformOldEntity.class);
            if (transform == null) {
                return;
            }
            // If validatePattern throws, the exception propagates and the element is not added to
            // the tables.
            transform.getDefinition().validatePattern(transform.getName());
            m_tables.fixParentGuid(transform);
            m_tables.addGeneralElement(transform);
            printElementCountMessage("Transformation", 1, true);
        }
    }

    protected String getTableName() {
        return "GXTransforms";
    }

    protected int loadAllXmlRecords(Vector<?> data) {
        // A fresh deserializer is built on each call instead of the cached getDeserializer,
        // resolving types against the application looked up through GXServerContext.
        XStream xstream = GXXStreamFactory.createDeserializer(new GXSingleResolveFromCoreStrategy(GXIApplicationContext.CoreDataModel.class, GXServerContext.instance().getApplication(m_applicationGuid)));
        // All transforms are cleared first, so a record that fails to parse below is simply absent
        // afterwards.
        m_tables.removeAllTransforms();
        int transCount = 0;
        for (int i = 0; i < data.size(); i++) {
            GXVersionedData verData = (GXVersionedData) data.elementAt(i);
            String xmlData = verData.getXml();
            GXLog.debug(this, xmlData);
            // A failing record is logged and skipped so the remaining records still load;
            // transCount counts only the ones added.
            try {
                GXTransformOldEntity transform = (GXTransformOldEntity) xstream.fromXML(new StringReader(xmlData));
                transform.getDefinition().validatePattern(transform.getName());
                m_tables.fixParentGuid(transform);
                m_tables.addGeneralElement(transform);
                transCount++;
            } catch (Exception e) {
                GXLog.error(this, e.getMessage());
            }
        }
        printElementCountMessage(getEntityName(), transCount, false);
        return transCount;
    }

    protected Collection<GXIMainLogicElement> getEntitiesFromTables() {
        return m_tables.getTransformations();
    }

    protected String getEntityName() {
        return "Transformation";
    }

    protected String getGuidColumn() {
        return COLUMNS[0];
    }

    protected String getSeqColumn() {
        return COLUMNS[1];
    }

    protected String getXmlColumn() {
        return COLUMNS[2];
    }

    protected String getVersionColumn() {
        return COLUMNS[3];
    }

    /**
     * Empties the whole table; the in-memory tables are left unchanged.
     */
    public void clearAll(GXApplDbConn conn) throws GXDBManagerException {
        deleteAll(conn);
    }
}
