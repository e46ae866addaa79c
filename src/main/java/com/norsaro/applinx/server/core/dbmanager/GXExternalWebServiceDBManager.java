/*
 * Stores external web service entities as versioned XML rows in one table and keeps the in-memory
 * tables in step with them. Insert gives the element the next id and matching created and
 * last-updated dates, while update refreshes only last-updated; both then pass the element with
 * its guid and name to the XML superclass. Loading either rebuilds every service from fetched
 * records or replaces one service by guid, and in both cases the old copies leave the tables
 * before the loaded ones are added. The column getters return the same literals listed in COLUMNS.
 */
package com.norsaro.applinx.server.core.dbmanager;

import com.norsaro.applinx.common.designtime.entity.GXExternalWebServiceEntityWrapper;
import com.norsaro.applinx.common.designtime.model.entity.type.GXExternalWebServiceType;
import com.norsaro.applinx.server.core.GXApplDbConn;
import com.norsaro.core_tech.entities.GXIMainLogicElement;
import com.norsaro.util.GXLog;
import com.thoughtworks.xstream.XStream;

import java.io.StringReader;
import java.util.Collection;
import java.util.Vector;

public class GXExternalWebServiceDBManager extends GXXmlDBManager<GXExternalWebServiceEntityWrapper> implements GXIEntityDBManager {
    
    /**
     * These names must stay in step with the individual column getters below, which return the
     * same literals.
     */
    static private final String[] COLUMNS = new String[] {"GXUniqueId", "GXSequence", "GXData", "GXVersion"};

    
    protected GXExternalWebServiceDBManager(String applGuid, GXTables tables) {
        super(applGuid, tables);
    }
    
    @Override
    protected String getEntityName() {
        return GXExternalWebServiceType.instance().getName();
    }

    @Override
    protected String getGuidColumn() {
        return "GXUniqueId";
    }

    @Override
    protected String getSeqColumn() {
        return "GXSequence";
    }

    @Override
    protected String[] getTableColumns() {
        return COLUMNS;
    }

    @Override
    protected String getTableName() {
        return "GXExternalWebService";
    }

    @Override
    protected String getVersionColumn() {
        return "GXVersion";
    }

    @Override
    protected String getXmlColumn() {
        return "GXData";
    }

    @Override
    protected int loadAllXmlRecords(Vector<?> data) {
        // One deserializer is obtained before the loop and reused for every record.
        XStream xstream = getDeserializer();
            
        // All external web services are dropped first so the load reflects only the rows in data.
        m_tables.removeAllExternalWebServices();
        
        int serviceCount = 0;
        // Records are handled in vector order, and each must be a GXVersionedData or the cast
        // throws outside the try block.
        for ( int i=0; i < data.size(); i++ ) {
            GXVersionedData verData = (GXVersionedData) data.elementAt(i);
            String xmlData = verData.getXml();
            GXLog.debug(this, xmlData);
            // A record that fails to deserialize is logged and skipped, so the returned count
            // covers only the services that were added; for example, five records with one bad
            // record give 4.
            try {
                GXExternalWebServiceEntityWrapper externalWS = (GXExternalWebServiceEntityWrapper) xstream.fromXML(new StringReader(xmlData));
                m_tables.addGeneralElement(externalWS);                
                serviceCount++;
            } catch (Exception e) {
                GXLog.error(this, e.getMessage());
            }
        }
        printElementCountMessage( getEntityName(), serviceCount, false);
        return serviceCount;
    }

    @Override
    public void clearAll(GXApplDbConn conn) throws GXDBManagerException {
        deleteAll(conn);

    }

    @Override
    public void delete(GXApplDbConn conn, GXIMainLogicElement element) throws GXDBManagerException {
        // The row is identified by the element's guid and name only, and the rest of the element
        // is not read.
        super.delete(conn, element.getGuid(), element.getName());
    }

    @Override
    public String insert(GXApplDbConn conn, GXIMainLogicElement element, boolean isCopy) throws GXDBManagerException {
        
        // The id is one above the current highest index, e.g. 12 becomes 13; created and
        // last-updated get the same timestamp.
        int highestId = calculateHighestIndex();
        String date = formatDate(getCurrentTime());
        element.setCreated(date);
        element.setLastUpdated(date);
        highestId++;
        element.setId(highestId);
        
        // Id and dates are set before this call so that the stored XML already contains them.
        super.insert(conn, element, element.getGuid(), element.getName());
        return element.getGuid();
    }

    @Override
    protected Collection<GXIMainLogicElement> getEntitiesFromTables() {
        // Supplies the superclass with the external web services currently held in the tables.
        return m_tables.getExternalWebServices();
    }

    @Override
    public void load(GXApplDbConn conn, String guid) throws GXDBManagerException {
        // A null guid reloads every external web service instead of a single one.
        if (guid == null) {
            loadAll(conn);
            return;
        }

        // delete this element from the maps
        m_tables.removeGeneralElement(guid);
        // Unlike loadAll, this single load prints no element count message.
        GXExternalWebServiceEntityWrapper wrapper = (GXExternalWebServiceEntityWrapper)super.load(conn, guid, GXExternalWebServiceEntityWrapper.class);
        // When nothing is loaded, the old copy stays removed from the tables because the removal
        // happened before the load.
        if (wrapper == null) {
            return;
        }
        m_tables.addGeneralElement(wrapper);
        
        
    }

    @Override
    public void update(GXApplDbConn conn, GXIMainLogicElement element) throws GXDBManagerException {
        // Only the last-updated date changes; created and id keep their inserted values.
        String date = formatDate(getCurrentTime());
        element.setLastUpdated(date);
        // The element is written with the new last-updated date under its current guid and name.
        super.update(conn, element, element.getGuid(), element.getName());
        
    }

}
