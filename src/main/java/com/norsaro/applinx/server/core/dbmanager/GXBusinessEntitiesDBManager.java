/*
 * Stores business entities: the base class handles the entity row in GXBusinessEntities, and this
 * class adds three columns of its own (database name, parent guid and namespace qualifier) plus
 * the entity's attributes. Load, insert, update and delete each pair the entity row with an
 * attribute pass, and insert and update write the entity row first. Deletion is refused up front
 * for two fixed guids. Element lookups go through the shared m_tables store.
 */
package com.norsaro.applinx.server.core.dbmanager;

import com.norsaro.applinx.server.core.GXApplDbConn;
import com.norsaro.core_tech.entities.GXIMainLogicElement;
import com.norsaro.core_tech.entities.element.BusinessEntity_Element;
import com.norsaro.core_tech.entities.element.Core_Element;

import java.sql.ResultSet;
import java.util.Enumeration;

public class GXBusinessEntitiesDBManager extends GXAbstractBusinessDBManager
{
    public GXBusinessEntitiesDBManager(String applGuid, GXTables tables)
    {
        super(applGuid, tables);
    }

    @Override
    public void load(GXApplDbConn conn, String guid) throws GXDBManagerException
    {
        super.load(conn, guid);

        loadAttributes(conn, guid);
    }

    @Override
    protected String getSpecificTableName()
    {
        return ("GXBusinessEntities");
    }

    @Override
    protected String getSpecificGuidColumnName() {
        return "GXUniqueId";
    }

    @Override
    protected void addSpecificSelectColumns(GXSqlQueryExecuter loadQuery) 
    {
        loadQuery.addSelectColumn("GXBusinessEntities", "GXDBName");
        loadQuery.addSelectColumn("GXBusinessEntities", "GXParentUniqueId");
        loadQuery.addSelectColumn("GXBusinessEntities", "GXNamespaceQualifier");
    }

    @Override
    protected GXIMainLogicElement getSpecificElementFromRS(GXIMainLogicElement element, ResultSet rs, int nextRsColumn) throws GXDBManagerException 
    {
        BusinessEntity_Element businessEntity = (BusinessEntity_Element) element;
        try
        {
            businessEntity.setBusinessCoreDBName(rs.getString(nextRsColumn++));
				      // The stored column holds the parent's guid, which getElementCore turns into
				      // the core set on the element; setSpecificElementToSqlQuery writes it back
				      // through getParentCoreGuid.
				      businessEntity.setParentCoreCore(getElementCore(rs.getString(nextRsColumn++)));
            businessEntity.setBusinessCoreNamespaceQualifier(rs.getString(nextRsColumn++));
        }
        catch (Exception e)
        {
            throw new GXDBManagerException(e.getMessage(), e);
        }
        return businessEntity;
    }

    @Override
    public String insert(GXApplDbConn conn, GXIMainLogicElement element, boolean isCopy) throws GXDBManagerException
    {
        BusinessEntity_Element businessEntity = (BusinessEntity_Element) element;
        
        insertEntity(conn, businessEntity, isCopy);
        
        insertAllAttributes(conn, businessEntity);
        
        return businessEntity.getGuid();
    }

    @Override
    public void update(GXApplDbConn conn, GXIMainLogicElement element) throws GXDBManagerException
    {
        BusinessEntity_Element newBusinessEntity = (BusinessEntity_Element) element;

        updateEntity(conn, newBusinessEntity);
        
        // The element is found in m_tables by the new element's guid, and its attributes are the
        // ones removed from the database.
        BusinessEntity_Element oldBusinessEntity = getBusinessEntity(newBusinessEntity.getGuid());

        // Delete all attributes to be sure that update attributes is the same as the application
        deleteAllAttributes(conn, oldBusinessEntity, oldBusinessEntity.getGuid());
        
        insertAllAttributes(conn, newBusinessEntity);    
    }

    @Override
    public void delete(GXApplDbConn conn, GXIMainLogicElement element) throws GXDBManagerException
    {
        BusinessEntity_Element businessEntity = (BusinessEntity_Element) element;
        
        // The check runs before any delete, so a protected entity throws
        // UnsupportedOperationException with nothing removed.
        checkDeletable(element);
        
        super.deleteEntity(conn, businessEntity);

        deleteAllAttributes(conn, businessEntity, businessEntity.getGuid());
    }

    /**
     * Compares the guid with two fixed values and throws for either one; any other guid, including
     * null, passes.
     */
    private void checkDeletable(GXIMainLogicElement element) 
    {
    	if ("C9957106-F4FD-AAE9-3A41-D92291F0AE07".equals(element.getGuid())) {
    		throw new UnsupportedOperationException("Deleting Session Data entity is not allowed.");
    	}
    	if ("572F7E7D-3E45-FA8B-F55A-C0920AFBC0D2".equals(element.getGuid())) {
    		throw new UnsupportedOperationException("Deleting PPMPredefined entity is not allowed.");
    	}
    }

    @Override
    protected void setSpecificElementToSqlQuery(GXIMainLogicElement element, GXSqlQueryExecuter query) 
    {
        BusinessEntity_Element businessEntity = (BusinessEntity_Element) element;
        query.addParameterQuoted("GXDBName", businessEntity.getBusinessCoreDBName());
	      query.addParameterQuoted("GXParentUniqueId", businessEntity.getParentCoreGuid());
        query.addParameterQuoted("GXNamespaceQualifier", businessEntity.getBusinessCoreNamespaceQualifier());
    }

    /**
     * Get the business entity by given guid
     */
    private BusinessEntity_Element getBusinessEntity(String id)
    {
        // Returns null when no element has that guid; the cast fails if the element under that
        // guid is of another type.
        return (BusinessEntity_Element)m_tables.getElementByGuid(id);
    }

    @Override
    protected Enumeration getBusinessLogicList() 
    {
        return m_tables.getBusinessEntities().getBusinessEntity_List();
    }

    @Override
    protected GXIMainLogicElement getEntityForAttributes(String entityId) 
    {
        GXIMainLogicElement entity = m_tables.getElementByGuid(entityId);
        // Returns null both for an unknown guid and for an element of any other type, so
        // attributes are only attached to business entities.
        return (entity != null && entity.getType() == Core_Element.ATT_Type_BUSINESS_ENTITY) ? entity : null;
    }

    @Override
    protected int getEntityType() {
        // Fixed type code this manager reports for its entities.
        return 14;
    }

    @Override
    protected GXIMainLogicElement newEntity() {
       return new BusinessEntity_Element();
    }
}
