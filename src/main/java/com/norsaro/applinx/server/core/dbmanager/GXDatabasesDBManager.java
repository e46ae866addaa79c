/*
 * Stores database-connection entities by overriding GXGeneralEntityDBManager's hooks for the table
 * name, GUID column, extra columns, and conversion between rows and DataBase_Element objects.
 * Insert, update and delete simply delegate to the base class's entity methods.
 */
package com.norsaro.applinx.server.core.dbmanager;

import com.norsaro.applinx.server.core.GXApplDbConn;
import com.norsaro.core_tech.entities.GXIMainLogicElement;
import com.norsaro.core_tech.entities.element.DataBase_Element;

import java.sql.ResultSet;

public class GXDatabasesDBManager extends GXGeneralEntityDBManager
{
	public GXDatabasesDBManager(String applGuid, GXTables tables)
	{
		super (applGuid, tables);
	}
	
	@Override
	public String insert(GXApplDbConn conn,GXIMainLogicElement elementValue, boolean isCopy) throws GXDBManagerException
	{
		return(insertEntity(conn, elementValue, isCopy));
	}
	
	@Override
	public void update(GXApplDbConn conn, GXIMainLogicElement elementValue) throws GXDBManagerException
	{
		updateEntity(conn, elementValue);
	}
	
	@Override
	public void delete(GXApplDbConn conn, GXIMainLogicElement elementValue) throws GXDBManagerException
	{
		deleteEntity(conn, elementValue);
	}
	
	@Override
	protected String getSpecificTableName()
	{
		return "GXDataBases";
	}
	
	@Override
	protected String getSpecificGuidColumnName()
	{
		return "GXUniqueId";
	}
	
	/**
	 * The column order here must match the read order in getSpecificElementFromRS, since that
	 * method reads by position.
	 */
	@Override
	protected void addSpecificSelectColumns(GXSqlQueryExecuter loadQuery)
	{
	 	loadQuery.addSelectColumn("GXDsnName");
	 	loadQuery.addSelectColumn("GXDriver");
	 	loadQuery.addSelectColumn("GXUrlPrefix");
	 	loadQuery.addSelectColumn("GXUsername");
	 	loadQuery.addSelectColumn("GXPassword");
		
	}
	
	/**
	 * Reads the five columns by position starting at columnIndex, in the order added by
	 * addSpecificSelectColumns, and rewraps any failure as GXDBManagerException with the original
	 * as cause. elementValue must be a DataBase_Element, or the cast throws ClassCastException.
	 */
	@Override
	protected GXIMainLogicElement getSpecificElementFromRS(GXIMainLogicElement elementValue, ResultSet elementsTableRS, int columnIndex) throws GXDBManagerException
	{
		DataBase_Element entity = (DataBase_Element)elementValue;
		try
		{
			entity.setDsnName       (elementsTableRS.getString(columnIndex++));
			entity.setDriver        (elementsTableRS.getString(columnIndex++));
			entity.setUrlPrefix     (elementsTableRS.getString(columnIndex++));
			entity.setUsername      (elementsTableRS.getString(columnIndex++));
			entity.setPassword      (elementsTableRS.getString(columnIndex++));
		}
		catch(Exception e)
		{
			throw new GXDBManagerException (e.getMessage(),e);
		}
		return(entity);
	}
	
	/**
	 * Adds the same five columns by name as quoted parameters; elementValue must be a
	 * DataBase_Element.
	 */
	@Override
	protected void setSpecificElementToSqlQuery(GXIMainLogicElement elementValue, GXSqlQueryExecuter query)
	{
		DataBase_Element element = (DataBase_Element)elementValue;
		query.addParameterQuoted("GXDsnName",      element.getDsnName());
		query.addParameterQuoted("GXDriver",       element.getDriver());
		query.addParameterQuoted("GXUrlPrefix",    element.getUrlPrefix());
		query.addParameterQuoted("GXUsername",	   element.getUsername());
		query.addParameterQuoted("GXPassword",	   element.getPassword());
	}
	
	/**
	 * Type code 16 is the same code that maps to the DATABASE events in GXDBEvent and to this
	 * class in GXDBManagerFactory.
	 */
	@Override
	protected int getEntityType()
	{
		return 16;
	}
	
	@Override
	protected GXIMainLogicElement newEntity()
	{
		return new DataBase_Element();
	}
}
