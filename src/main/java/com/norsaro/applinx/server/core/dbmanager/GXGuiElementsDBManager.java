/*
 * Stores GUI elements and their host/display value pairs by filling in the hooks of the
 * GXEntityWithSubEntitiesDBManager base class. The main row adds the GXType column, which is
 * written as a named parameter and read back by position. The values live in the
 * GXGuiElementsValues sub-table, keyed by the element's id. Insert writes one row per value,
 * delete removes all rows of an element, and load clears the in-memory values before refilling
 * them through the shared m_tables lookup.
 */
package com.norsaro.applinx.server.core.dbmanager;

import com.norsaro.applinx.server.core.GXApplDbConn;
import com.norsaro.core_tech.entities.GXIMainLogicElement;
import com.norsaro.core_tech.entities.element.GuiElement_Element;
import com.norsaro.core_tech.entities.element.GuiElements_Element;
import com.norsaro.core_tech.entities.element.Values_Element;
import com.norsaro.util.GXLog;

import java.sql.ResultSet;
import java.util.LinkedList;
import java.util.List;

public class GXGuiElementsDBManager extends GXEntityWithSubEntitiesDBManager
{
	/**
	 * The %NAME% placeholders are filled by name through setParam; setGuiElementValueToSqlQuery
	 * supplies all three.
	 */
	private static final String SQL_GUI_VALUES_INSERT=
			"insert into GXGuiElementsValues (GXGuiElementIndex,GXHostValue,GXDisplayValue)" +		
			" values (%ELEMENT_INDEX%, %'HOST_VALUE'%, %'DISPLAY_VALUE'%)";

	private static final String SQL_GUI_VALUES_LOAD_BY_INDEX=
			"select GXGuiElementIndex,GXHostValue,GXDisplayValue from GXGuiElementsValues where GXGuiElementIndex = %ELEMENT_INDEX%";
	
	private static final String SQL_GUI_VALUES_DELETE_ALL_ELEMENT_VALUES =
			"delete from GXGuiElementsValues where GXGuiElementIndex = %ELEMENT_INDEX%";

	public GXGuiElementsDBManager(String applGuid, GXTables tables) {
		super(applGuid, tables);
	}

	@Override
	protected void deleteSubEntities(GXApplDbConn conn, GXIMainLogicElement element) throws GXDBManagerException {
	
		
		// Delete values
		GuiElement_Element guiElement = (GuiElement_Element)element;
		GXSqlQuery deleteQuery = new GXSqlQuery(SQL_GUI_VALUES_DELETE_ALL_ELEMENT_VALUES);
		try
		{
			deleteQuery.setParam("ELEMENT_INDEX",guiElement.getId());
			int deleteResult = deleteQuery.queryExecute(conn); // execute delete
			// Only a negative count counts as failure, because an element with no values
			// legitimately deletes zero rows.
			if (deleteResult < 0)
			{
				throw new GXDBManagerException("Could not delete the values of " + guiElement.getName() + " from the database.",null);// $NLS_FILE_56$
			}
		}
		catch(GXDBManagerException e){
			// The error is logged with the SQL text and then rethrown, so the caller still sees
			// the failure.
			GXLog.error(this,"Error occurred while deleting all values for gui element '" + guiElement.getName() +"'");
			GXLog.error(this,"Sql query was: " + deleteQuery.toString());
			throw e;
		}
	}

	@Override
	protected void insertSubEntities(GXApplDbConn conn, GXIMainLogicElement entity) throws GXDBManagerException {

		GuiElement_Element guiElement = (GuiElement_Element)entity;
		int valuesCount = guiElement.getValuesCount();
		// Each value gets its own insert; if value i fails, the exception leaves the loop and
		// values after i are not inserted.
		for (int i = 0; i < valuesCount; i++)
		{
			insertGuiElementValue(conn, guiElement.getValuesAt(i), guiElement);
		}
	}
	
	private void insertGuiElementValue(GXApplDbConn conn, Values_Element values, GuiElement_Element guiElement) throws GXDBManagerException
	{
		GXSqlQuery insertQuery = new GXSqlQuery(SQL_GUI_VALUES_INSERT);
	
		try
		{
			setGuiElementValueToSqlQuery(values,insertQuery,guiElement.getId());
			
			int insertResult = insertQuery.queryExecute(conn); // execute insert
			// Unlike delete, an insert must affect at least one row, so a count of 0 is also a
			// failure.
			if (insertResult <= 0)
			{
				throw new GXDBManagerException("Could not insert the values of " + guiElement.getName() + " to the database.",null);// $NLS_FILE_56$
			}
		}
		catch(GXDBManagerException e){
			GXLog.error(this,"Error occurred while inserting value "+values.getHostValue()+" of gui element '" + guiElement.getName() +"'");
			GXLog.error(this,"Sql query was: " + insertQuery.toString());
			throw e;
		}
	}
	
	private void setGuiElementValueToSqlQuery(Values_Element values, GXSqlQuery query, int guiElementId){
		query.setParam("ELEMENT_INDEX",guiElementId);
		query.setParam("HOST_VALUE",values.getHostValue());
		query.setParam("DISPLAY_VALUE",values.getDisplayValue());
	}

	@Override
	protected void loadSubEntities(GXApplDbConn conn,
			GXIMainLogicElement entity) {
		int valuesCounter = 0;
		ResultSet loadRS = null;
		GXSqlQuery loadQuery = null;
		
		try
		{
			loadQuery = new GXSqlQuery(SQL_GUI_VALUES_LOAD_BY_INDEX);
			
			loadQuery.setParam("ELEMENT_INDEX", entity.getId()); 
			// Existing values are cleared before the select so that a reload replaces them instead
			// of appending duplicates; an id of 0 or less clears every element.
			removeGuiElementValues(entity.getId());
						
			loadRS = loadQuery.querySelect(conn);
			if (loadRS != null) // if not error
			{
				while (loadRS.next()) // iterate values
				{
					int guiElementIndex = loadRS.getInt("GXGuiElementIndex");
					// Each row is attached to the element named by its own index column, looked up
					// in m_tables.
					GuiElement_Element guiElement = m_tables.getGuiElementByIndex(guiElementIndex);
					if( guiElement == null ){
						// ignore the value if the gui element with such an index does not exists
						GXLog.warning( this, "Error occurred while loading gui elements values: Gui Element with index: "+guiElementIndex+" does not exist" );
						// Skipped rows are not added to valuesCounter, so the reported count
						// covers only attached values.
						continue;
					}
					guiElement.addValues((getGuiElementValueFromRS(loadRS)));
					valuesCounter++;
				}
			}
			else
			{
				// This is thrown inside the try, so it lands in the catch below and is only
				// reported through printElementLoadErrorMessage; load failures are never
				// propagated to the caller.
				throw new GXDBManagerException("SQL error: " + loadQuery.toString(),null);
			}

			printElementCountMessage("Gui Element Value", valuesCounter, entity.getId() > 0);
		
		} catch (Exception e) {
			printElementLoadErrorMessage(
					"values of gui element", 
					m_tables.getGuiElementName(entity.getId()),
					e );		
		} 
		finally
		{
			// Runs on success and on error, so the result set and query are always closed.
			closeQuery(loadRS,loadQuery);
		}	
	}
	
	/**
	 * Creates a new Values_Element and fills it with data from the result set
	 *
	 * @param rs the result set to retrieve data from
	 * @return a new populated entity
	 */
	private Values_Element getGuiElementValueFromRS(ResultSet rs) throws GXDBManagerException 
	{
		Values_Element values = new Values_Element();
		try
		{
			values.setHostValue(rs.getString("GXHostValue"));
			values.setDisplayValue(rs.getString("GXDisplayValue"));
		}
		catch (Exception e)
		{
			throw new GXDBManagerException(e.getMessage(), e);
		}

		return values;
	}
	
	/**
	 * Removes all the values of a specific element. If the provided id is 0 then all the values are removed.
	 * 
	 * @param guiElementId: the id of the element whose values needs to be removed. If 0 all the values will be removed
	 */
	private void removeGuiElementValues(int guiElementId){
		// A positive id clears just that element, and an id not found in m_tables is a no-op;
		// otherwise every element in the collection is cleared.
		if (guiElementId > 0) 
		{
			GuiElement_Element element = m_tables.getGuiElementByIndex(guiElementId);
			if (element != null) 
			{
				element.removeAllValues();
			}
		}
		else // remove all the values
		{
			GuiElements_Element guiElements = m_tables.getGuiElements();
			final int elementsCount = guiElements.getGuiElementCount();
			for (int i = 0; i < elementsCount; i++) 
			{
				GuiElement_Element element = guiElements.getGuiElementAt(i);
				element.removeAllValues();
			}
		}
	}

	@Override
	protected void addSpecificSelectColumns(GXSqlQueryExecuter loadQuery) {		
		// The position of this column matters: getSpecificElementFromRS reads it at nextRsColumn,
		// so added columns must stay in the order they are read.
		loadQuery.addSelectColumn(getSpecificTableName() + "." + "GXType");
	}

	@Override
	protected GXIMainLogicElement getSpecificElementFromRS(
			GXIMainLogicElement element, ResultSet rs, int nextRsColumn) throws GXDBManagerException {
		
		GuiElement_Element guiElement = (GuiElement_Element)element;
		try
		{
			guiElement.setGenerationType(1);
			// Reads the GXType value from the column appended by addSpecificSelectColumns.
			guiElement.setGuiType(rs.getInt(nextRsColumn++));
		}
		catch (Exception e)
		{
			throw new GXDBManagerException(e.getMessage(), e);
		}
		
		return guiElement;
	}

	@Override
	protected void setSpecificElementToSqlQuery(GXIMainLogicElement element,
			GXSqlQueryExecuter query) {

		GuiElement_Element guiElement = (GuiElement_Element)element;
		// Writes the same GXType column that the load path reads.
		query.addParameter("GXType",guiElement.getGuiType());
	}

	@Override
	protected int getEntityType() {
		return 6;
	}

	@Override
	protected String getSpecificGuidColumnName() {
		return "GXUniqueId";		
	}

	@Override
	protected String getSpecificTableName() {
		return "GXGuiElements";		
	}

	@Override
	protected GXIMainLogicElement newEntity() {
		return new GuiElement_Element();
	}
	
	@Override
	protected List< String > getSubTableNames(){
		List<String> tables = new LinkedList< String >();
		// The single sub-table holding the per-element values rows.
		tables.add( "GXGuiElementsValues" );
		return tables;
	}
	
	@Override
	protected void clearSubEntities(GXIMainLogicElement entity) {
		GuiElement_Element guiElm = (GuiElement_Element)entity;
		// Only the in-memory values are cleared here; no SQL is issued.
		guiElm.removeAllValues();
	}
}
