/*
 * Stores entities as XML wrappers, one row per entity holding guid, sequence, XML and version
 * columns, and mirrors each change into the shared in-memory tables. Insert and update stamp
 * timestamps (and, for inserts, a new id) before passing guid and name to the XML superclass.
 * Loads deserialize the XML, fix the parent guid and register the result in the tables. Each
 * subclass decides which wrapper type it owns through removeElmentsFromTable.
 */
package com.norsaro.applinx.server.core.dbmanager;

import com.norsaro.applinx.common.designtime.entity.GXEntityWrapper;
import com.norsaro.applinx.common.designtime.model.GXIApplicationContext;
import com.norsaro.applinx.server.core.GXApplDbConn;
import com.norsaro.applinx.server.runtime.GXServerContext;
import com.norsaro.core_tech.entities.GXIMainLogicElement;
import com.norsaro.util.GXLog;
import com.norsaro.util.io.GXSingleResolveFromCoreStrategy;
import com.norsaro.util.serialization.xml.GXXStreamFactory;
import com.thoughtworks.xstream.XStream;

import java.io.StringReader;
import java.util.Vector;

/**
 * This class is a manager of database tables which wrap single entities in an xml
 *
 */
public abstract class GXEntityWrapperDBManager extends GXXmlDBManager<GXEntityWrapper> implements GXIEntityDBManager {

    protected GXEntityWrapperDBManager(String applGuid, GXTables tables) {
	    super(applGuid, tables);
    }


    @Override
    public String insert(GXApplDbConn conn, GXIMainLogicElement entity, boolean isCopy) throws GXDBManagerException {
	    String guid = entity.getGuid();
		String name = entity.getName();

		// The new id is one above the highest index found, so a highest index of 7 gives id 8;
		// created and last-updated share one timestamp.
		int highestId = calculateHighestIndex();
		String date = formatDate(getCurrentTime());
		entity.setCreated(date);
		entity.setLastUpdated(date);
		highestId++;
		entity.setId(highestId);

	    super.insert(conn, entity, guid, name);
	    
	    return entity.getGuid();
    }
	
    
    @Override
	public void update(GXApplDbConn conn, GXIMainLogicElement entity) throws GXDBManagerException {
		String guid = entity.getGuid();
		String name = entity.getName();
	
		String date = formatDate(getCurrentTime());
		entity.setLastUpdated(date);
	    super.update(conn, entity, guid, name);
	}

	
    @Override
    public void delete(GXApplDbConn conn, GXIMainLogicElement entity) throws GXDBManagerException {
        String guid = entity.getGuid();
        String name = entity.getName();
        super.delete(conn, guid, name);
    }


    @Override
    public void load(GXApplDbConn conn, String guid) throws GXDBManagerException {
        // A null guid means reload every entity of this manager rather than a single one.
        if (guid == null) {
            loadAll(conn);
            return;
        }

        // delete this element from the maps (before we enter it)
        m_tables.removeGeneralElement(guid);

        GXEntityWrapper entity = (GXEntityWrapper) super.load(conn, guid, GXEntityWrapper.class);
        // If no record is found, the entity stays out of the tables, because the removal above has
        // already run.
        if (entity == null) {
            return;
        }
        m_tables.fixParentGuid(entity);
        m_tables.addGeneralElement(entity);
        
        printElementCountMessage(getEntityName(), 1, true);
    }	
    
    
    @Override
    protected int loadAllXmlRecords(Vector<?> data) {
        // The deserializer resolves types against the core data model of the application named by
        // m_applicationGuid, and one instance serves every record in this pass.
        XStream xstream = GXXStreamFactory.createDeserializer(
                new GXSingleResolveFromCoreStrategy(GXIApplicationContext.CoreDataModel.class, GXServerContext.instance().getApplication(m_applicationGuid)));
        
        // Existing wrappers of this type are dropped first, so a full reload does not keep stale
        // or duplicate entries.
        removeElmentsFromTable();        
        
        int entitiesCount = 0;
        for (int i = 0; i < data.size(); i++) {
            GXVersionedData verData = (GXVersionedData) data.elementAt(i);
            String xmlData = verData.getXml();
            GXLog.debug(this, xmlData);
            try {
                GXEntityWrapper entity = (GXEntityWrapper)xstream.fromXML(new StringReader(xmlData));
                m_tables.fixParentGuid(entity);
                m_tables.addGeneralElement(entity);
                
                entitiesCount++;
            
            } catch (Exception e) {
                // A record that fails to deserialize is logged and skipped, so the returned count
                // covers only the entities actually added.
                GXLog.error(this, e.getMessage());
            }
        }
        
        printElementCountMessage(getEntityName(), entitiesCount, false);
        return entitiesCount;
    } 
    
    
    
    /**
     * Removes the entity-wrappers of the concrete type.
     */
    abstract protected void removeElmentsFromTable();
    
    
	@Override
	public void clearAll(GXApplDbConn conn) throws GXDBManagerException {
		deleteAll(conn);
	}
	
	
    @Override
    protected String[] getTableColumns() {
        return new String[] {getGuidColumn(), getSeqColumn(), getXmlColumn(), getVersionColumn()};
    }
}
