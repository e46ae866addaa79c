/*
 * Persists connection information sets: the set row in GXConnectionInformationSets goes through
 * the base class with no columns of its own, while the set's columns, rows and cell values live in
 * three sub tables keyed by the set's numeric id. Insert writes every column first, then each row
 * followed by its values. Load reads columns, rows and values in that order, because values are
 * attached to row elements that must already exist. Update and delete remove all sub rows of the
 * set, and update then inserts them again from the new element.
 */
package com.norsaro.applinx.server.core.dbmanager;

import com.norsaro.applinx.server.core.GXApplDbConn;
import com.norsaro.core_tech.entities.GXElementsUtil;
import com.norsaro.core_tech.entities.GXIMainLogicElement;
import com.norsaro.core_tech.entities.element.ConnectionInfoColumn_Element;
import com.norsaro.core_tech.entities.element.ConnectionInfoSet_Element;
import com.norsaro.core_tech.entities.element.ConnectionInfoValue_Element;
import com.norsaro.core_tech.entities.element.ConnectionInfo_Element;
import com.norsaro.core_tech.entities.element.Field_Element;
import com.norsaro.util.GXLog;

import java.sql.ResultSet;
import java.util.LinkedList;
import java.util.List;

public class GXConnectionInfoDBManager extends GXEntityWithSubEntitiesDBManager
{
	/**
	 * Placeholders such as %SET_ID% are filled by setParam under the same key, and the
	 * quote-marked form is used for the text columns. The order by clauses hand the readers below
	 * their records grouped by row number.
	 */
	private static final String SQL_INFO_COLS_LOAD = "select GXColNum,GXRecType,GXName,GXField,GXFieldIndex,GXIsHidden,GXUniqueId from GXConnectionInformationColumns where GXInfoSetId = %SET_ID% order by GXColNum";
	private static final String SQL_INFO_LOAD = "select GXRowNum,GXIsDefault,GXRepeat from GXConnectionInformationRows where GXInfoSetId = %SET_ID%  order by GXRowNum";
	private static final String SQL_INFO_VALS_LOAD = "select GXRowNum,GXColNum,GXValue,GXSeed from GXConnectionInformationValues where GXInfoSetId = %SET_ID%  order by GXRowNum,GXColNum";
	
	private static final String SQL_INFO_COL_INSERT = "insert into GXConnectionInformationColumns(GXInfoSetId,GXColNum,GXRecType,GXName,GXField,GXFieldIndex,GXIsHidden,GXUniqueId) values (%SET_ID%, %COL_NUM%, %TYPE%, %'NAME'%, %FIELD%, %FIELD_INDEX%, %IS_HIDDEN%, %'GUID'%)";
	private static final String SQL_INFO_ROW_INSERT = "insert into GXConnectionInformationRows(GXInfoSetId,GXRowNum,GXIsDefault,GXRepeat) values (%SET_ID%, %ROW_NUM%, %IS_DEFAULT%, %REPEAT%)"; 
	private static final String SQL_INFO_VAL_INSERT = "insert into GXConnectionInformationValues(GXInfoSetId,GXRowNum,GXColNum,GXValue,GXSeed) values (%SET_ID%, %ROW_NUM%, %COL_NUM%, %'VALUE'%, %SEED%)";
	/**
	 * Values are removed by set as well, through deleteRowsBySet.
	 */
	private static final String SQL_INFO_COLS_DELETE_BY_SET = "delete from GXConnectionInformationColumns where GXInfoSetId = %SET_ID%";
	private static final String SQL_INFO_ROWS_DELETE_BY_SET = "delete from GXConnectionInformationRows where GXInfoSetId = %SET_ID%";
	private static final String SQL_INFO_VALS_DELETE_BY_SET = "delete from GXConnectionInformationValues where GXInfoSetId = %SET_ID%";  
	
    public GXConnectionInfoDBManager(String applGuid, GXTables tables)
    {
		super(applGuid, tables);

    }

	/**
	 * The sets table has no columns beyond those the base selects, so this adds none,
	 * getSpecificElementFromRS returns the element unchanged and setSpecificElementToSqlQuery
	 * writes nothing.
	 */
	@Override
	protected void addSpecificSelectColumns(GXSqlQueryExecuter loadQuery)
	{
	}

	@Override
	protected int getEntityType()
	{
		return 7;
	}

	@Override
	protected GXIMainLogicElement getSpecificElementFromRS(GXIMainLogicElement element, ResultSet rs, int nextRsColumn) throws GXDBManagerException
	{
		return element;
	}

	@Override
	protected String getSpecificGuidColumnName()
	{
		return "GXUniqueId";
	}

	@Override
	protected String getSpecificTableName()
	{
		return "GXConnectionInformationSets";
	}

	@Override
	protected void setSpecificElementToSqlQuery(GXIMainLogicElement element, GXSqlQueryExecuter query)
	{

	}
	
	@Override
	protected void deleteSubEntities(GXApplDbConn conn, GXIMainLogicElement entity) throws GXDBManagerException
	{
		// Uses the set's numeric id, the GXInfoSetId key, not its guid; columns go first, then
		// rows, and values are deleted inside deleteRowsBySet.
		deleteColumnsBySet(conn, entity.getId());
		deleteRowsBySet(conn, entity.getId());

	}

	/**
	 * Deletes the rows of the given set together with their values.
	 */
	private void deleteRowsBySet(GXApplDbConn conn, int setId) throws GXDBManagerException
	{
		GXSqlQuery deleteQuery = new GXSqlQuery(SQL_INFO_ROWS_DELETE_BY_SET);
		try
		{
			deleteQuery.setParam("SET_ID", setId);
			
			int deleteResult = deleteQuery.queryExecute(conn);
			// Only a negative count is an error; zero is accepted, as for a set with no rows.
			if (deleteResult < 0)
			{
				// This exception is caught by the catch below, logged and wrapped again. The same
				// happens to any failure from deleteValuesBySet, which has already logged its own
				// error.
				throw new GXDBManagerException("Unable to delete connection information rows for set " + setId, null);
			}
			// Values are deleted only after the rows delete has succeeded.
			deleteValuesBySet(conn, setId);
		}
		catch (Exception e)
		{
			GXLog.error(this, "Error in deleting connection information rows - " + e.getMessage());
			GXLog.error(this, "SQL was: " + deleteQuery.toString());
			throw new GXDBManagerException(e.getMessage(), e);
		}
		
		
	}

	/**
	 * @param setId
	 * @throws GXDBManagerException 
	 */
	private void deleteValuesBySet(GXApplDbConn conn, int setId) throws GXDBManagerException
	{
		GXSqlQuery deleteQuery = new GXSqlQuery(SQL_INFO_VALS_DELETE_BY_SET);
		try
		{
			deleteQuery.setParam("SET_ID", setId);
			
			int deleteResult = deleteQuery.queryExecute(conn);
			if (deleteResult < 0)
			{
				throw new GXDBManagerException("Unable to delete connection information values for set " + setId, null);
			}
		}
		catch (Exception e)
		{
			GXLog.error(this, "Error in deleting connection information values - " + e.getMessage());
			GXLog.error(this, "SQL was: " + deleteQuery.toString());
			throw new GXDBManagerException(e.getMessage(), e);
		}
		
	}

	/**
	 * @param setId
	 * @throws GXDBManagerException 
	 */
	private void deleteColumnsBySet(GXApplDbConn conn, int setId) throws GXDBManagerException
	{
		GXSqlQuery deleteQuery = new GXSqlQuery(SQL_INFO_COLS_DELETE_BY_SET);
		try
		{
			deleteQuery.setParam("SET_ID", setId);
			
			int deleteResult = deleteQuery.queryExecute(conn);
			if (deleteResult < 0)
			{
				throw new GXDBManagerException("Unable to delete connection information columns for set " + setId, null);
			}
		}
		catch (Exception e)
		{
			GXLog.error(this, "Error in deleting connection information columns - " + e.getMessage());
			GXLog.error(this, "SQL was: " + deleteQuery.toString());
			throw new GXDBManagerException(e.getMessage(), e);
		}
	}

	@Override
	protected void insertSubEntities(GXApplDbConn conn, GXIMainLogicElement entity) throws GXDBManagerException
	{
		ConnectionInfoSet_Element set = (ConnectionInfoSet_Element)entity;
		
		insertInfoColumns(conn, set);
		
		// Each row is inserted with its own values before the next row, all under the same set id.
		int infoNum = set.getConnectionInfoCount();
		for (int i=0; i < infoNum; i++)
		{
			ConnectionInfo_Element info = set.getConnectionInfoAt(i);
			insertInfo(conn, info, set.getId());
		}

	}


	/**
	 * @param set
	 * @throws GXDBManagerException 
	 */
	private void insertInfoColumns(GXApplDbConn conn, ConnectionInfoSet_Element set) throws GXDBManagerException
	{
		int setId = set.getId();
		for (int i = 0; i < set.getConnectionInfoColumnCount(); i++)
		{
			ConnectionInfoColumn_Element curr = set.getConnectionInfoColumnAt(i);
			insertInfoColumn(conn, curr, setId);
		}
	}

	/**
	 * @param column
	 * @param setId
	 * @throws GXDBManagerException 
	 */
	private void insertInfoColumn(GXApplDbConn conn, ConnectionInfoColumn_Element column, int setId)
			throws GXDBManagerException
	{
		GXSqlQuery insertQuery = new GXSqlQuery(SQL_INFO_COL_INSERT);
		insertQuery.setParam("SET_ID", setId);
		setInfoColumnElementToSqlQuery(column, insertQuery);
		commitInsert(insertQuery, conn);
	}

	/**
	 * @param column
	 * @param query
	 */
	private void setInfoColumnElementToSqlQuery(ConnectionInfoColumn_Element column, GXSqlQuery query)
	{
		query.setParam("COL_NUM", column.getColumnId());
		query.setParam("TYPE", column.getColumnType());
		query.setParam("NAME", column.getName());
		// FIELD takes the column's id. On load, only a type 1 column resolves it back through
		// m_tables.getFieldByIndex, and only then is FIELD_INDEX restored.
		query.setParam("FIELD", column.getId());
		query.setParam("FIELD_INDEX", column.getIndex());
		// Booleans are stored as ints and read back with intToBoolean.
		query.setParam("IS_HIDDEN", booleanToInt(column.getIsHidden()));
		query.setParam("GUID", column.getGuid());
		
	}

	/**
	 * @param info
	 * @param setId
	 * @throws GXDBManagerException 
	 */
	private void insertInfo(GXApplDbConn conn, ConnectionInfo_Element info, int setId) throws GXDBManagerException
	{
		GXSqlQuery insertQuery = new GXSqlQuery(SQL_INFO_ROW_INSERT);
		insertQuery.setParam("SET_ID", setId);
		setInfoRowElementToSqlQuery(info, insertQuery);
		commitInsert(insertQuery, conn);
		
		// values
		for (int i =0; i < info.getConnectionInfoValueCount(); i++)
		{
			// Each value record carries the parent row's id as ROW_NUM, the same number
			// setInfoRowElementToSqlQuery writes, and that is how getInfoValuesFromRS finds the
			// row again.
			insertInfoValue(conn, info.getConnectionInfoValueAt(i), setId, info.getId());
		}
		
	}

	/**
	 * @param info
	 * @param query
	 */
	private void setInfoRowElementToSqlQuery(ConnectionInfo_Element info, GXSqlQuery query)
	{
		query.setParam("ROW_NUM", info.getId());
		query.setParam("IS_DEFAULT", booleanToInt(info.getIsDefault()));
		query.setParam("REPEAT", info.getRepeat());
		
	}

	/**
	 * @param val
	 * @param setId
	 * @throws GXDBManagerException 
	 */
	private void insertInfoValue(GXApplDbConn conn, ConnectionInfoValue_Element val, int setId, int rowId) throws GXDBManagerException
	{
		GXSqlQuery insertQuery = new GXSqlQuery(SQL_INFO_VAL_INSERT);
		insertQuery.setParam("SET_ID", setId);
		insertQuery.setParam("ROW_NUM", rowId);
		
		setInfoValueElementToSqlQuery(val, insertQuery);
		commitInsert(insertQuery, conn);
	}

	/**
	 * @throws GXDBManagerException 
	 * 
	 */
	private void commitInsert(GXSqlQuery query, GXApplDbConn conn) throws GXDBManagerException
	{

		int insertResult = query.queryExecute(conn);
		// Unlike the deletes, zero counts as failure here, because each insert must add a row.
		if (insertResult <= 0)
		{
			GXLog.error(this, "Unable to insert connection information.");
			GXLog.error(this, "SQL was: " + query.toString());
			throw new GXDBManagerException("Unable to insert connection information.", null);
		}
		// Params are cleared only after a successful insert.
		query.resetParams();
	}

	/**
	 * @param val
	 * @param query
	 */
	private void setInfoValueElementToSqlQuery(ConnectionInfoValue_Element val, GXSqlQuery query)
	{
		query.setParam("COL_NUM", val.getColumn());
		query.setParam("VALUE", val.getValue());
		// The key is stored as SEED; on load a nonzero seed marks the value hidden, so a value
		// with seed 0 comes back visible.
		query.setParam("SEED", val.getEncryptionKey());
		
	}
	
	@Override
	public void update(GXApplDbConn conn, GXIMainLogicElement element) throws GXDBManagerException
	{
		
		GXIMainLogicElement entity = element;
		// The stored element is looked up before the general data is written, and its id selects
		// the sub rows to delete; the new element's sub-entities are then inserted in their place.
		GXIMainLogicElement oldEntity = m_tables.getElementByGuid(entity.getGuid());
		try
		{
			updateGeneralData(conn, element.getInfo());
		}
		catch (GXDBManagerException e)
		{
			// A failure to update the general data is logged and passed on, and the sub entities
			// are left as they are.
			GXLog.error(this, "Error occurred while updating " + GXElementsUtil.elementTypedName(element) + " - " + e.getMessage());
			throw e;
		}
		deleteSubEntities(conn, oldEntity);
		insertSubEntities(conn, entity);
	}

	@Override
	protected void loadSubEntities(GXApplDbConn conn, GXIMainLogicElement entity)
	{
		ConnectionInfoSet_Element set = (ConnectionInfoSet_Element)entity;
		
		// columns
		GXSqlQuery loadQuery = new GXSqlQuery(SQL_INFO_COLS_LOAD);
		loadQuery.setParam("SET_ID", set.getId());
		
		ResultSet loadRS = null;
		try
		{
			loadRS = loadQuery.querySelect(conn);
			getInfoColumnsFromRS(loadRS, set);
		}
		catch (Exception e)
		{
			GXLog.error(this, "Error in loading connection information columns - " + e.getMessage());
			GXLog.error(this, "SQL was: " + loadQuery.toString());
		}
		
		// Each query is closed before the next one is built, whether or not its read succeeded.
		closeQuery(loadRS, loadQuery);
		
		// rows
		loadQuery = new GXSqlQuery(SQL_INFO_LOAD);
		loadQuery.setParam("SET_ID", set.getId());
		
		try
		{
			loadRS = loadQuery.querySelect(conn);
			// Rows must exist on the set before the values read, which looks rows up by id.
			getInfoRowValuesFromRS(loadRS, set);
		}
		catch (Exception e)
		{
			GXLog.error(this, "Error in loading connection information rows - " + e.getMessage());
			GXLog.error(this, "SQL was: " + loadQuery.toString());
		}
		
		closeQuery(loadRS, loadQuery);
		
		// values
		loadQuery = new GXSqlQuery(SQL_INFO_VALS_LOAD);
		loadQuery.setParam("SET_ID", set.getId());
		
		try
		{
			loadRS = loadQuery.querySelect(conn);
			getInfoValuesFromRS(loadRS, set);
		}
		catch (Exception e)
		{
			GXLog.error(this, "Error in loading connection information cells- " + e.getMessage());
			GXLog.error(this, "SQL was: " + loadQuery.toString());
		}
		
		closeQuery(loadRS, loadQuery);
	}

	/**
	 * @param rs
	 * @param infoSet
	 * @throws GXDBManagerException 
	 */
	private void getInfoColumnsFromRS(ResultSet rs, ConnectionInfoSet_Element infoSet) throws GXDBManagerException
	{
		try
		{
			while (rs.next())
			{
				ConnectionInfoColumn_Element column = new ConnectionInfoColumn_Element();
				int num = rs.getInt("GXColNum");
				int type = rs.getInt("GXRecType");
				String name = rs.getString("GXName");
				// For type 0 columns, the names "Secure ID" and "Secure Password", matched
				// case-insensitively, are replaced by "Host user name" and "Host password"; for
				// example, a stored "SECURE ID" loads as "Host user name".
				if (type == 0)
				{
				    if (name.equalsIgnoreCase("Secure ID"))
				    {
				        name = "Host user name";
				    }
                    else if (name.equalsIgnoreCase("Secure Password"))
                    {
                        name = "Host password";
                    }
				}
				int fieldId = rs.getInt("GXField");
				int fieldIndex = rs.getInt("GXFieldIndex");
				boolean isHidden = intToBoolean(rs.getInt("GXIsHidden"));
				String guid = rs.getString("GXUniqueId"); 
				column.setColumnId(num);
				column.setColumnType(type);
				column.setIsHidden(isHidden);
				column.setGuid(guid);
				// specify core for field columns and name for other
				if (column.getColumnType() == 1)
				{
					Field_Element field = m_tables.getFieldByIndex(fieldId);
					if (field == null)
					{
						// The column is still added, without core or index, so a missing field
						// does not stop the load.
						GXLog.warning(this, "Error in loading connection information columns - the field with id " + fieldId + " does not exist.");
					}
					else
					{
						column.setCore(field.getInfoCore());
						column.setIndex(fieldIndex);
					}
				}
				else
				{
					column.setName(name);
				}
				infoSet.addConnectionInfoColumn(column);
			}
		}
		catch (Exception e)
		{
			throw new GXDBManagerException(e.getMessage(), e);
		}
		
		
	}

	/**
	 * @param rs
	 * @param infoSet
	 * @throws GXDBManagerException 
	 */
	private void getInfoValuesFromRS(ResultSet rs, ConnectionInfoSet_Element infoSet) throws GXDBManagerException
	{
		int prevRowNum = -1;
		ConnectionInfo_Element currRow = null;
		
		try
		{
			while (rs.next())
			{
				int rowNum = rs.getInt("GXRowNum");
				int colNum = rs.getInt("GXColNum");
				String strValue = rs.getString("GXValue");
				long seed = rs.getLong("GXSeed");
				
				// The row is looked up only when the row number changes, or again on every value
				// while the lookup keeps failing. For values ordered (1,0), (1,1), (2,0), that is
				// one lookup for row 1 and one for row 2.
				if (rowNum != prevRowNum || currRow == null)
				{
					prevRowNum = rowNum;
					currRow = infoSet.getConnectionInfoById(rowNum);
				}
				// Values whose row is not in the set are skipped without a log entry.
				if (currRow != null)
				{
					ConnectionInfoValue_Element value = new ConnectionInfoValue_Element();
					value.setColumn(colNum);
					value.setEncryptionKey(seed);
					value.setIsHidden(seed != 0);
					value.setValue(strValue);
					currRow.addConnectionInfoValue(value);
				}
			}
		}
		catch (Exception e)
		{
			throw new GXDBManagerException(e.getMessage(), e);
		}
	}

	/**
	 * @param rs
	 * @param infoSet
	 * @throws GXDBManagerException 
	 */
	private void getInfoRowValuesFromRS(ResultSet rs, ConnectionInfoSet_Element infoSet) throws GXDBManagerException
	{
		int prevRowNum = -1;
		ConnectionInfo_Element currRow = null;
		
		try
		{
			while (rs.next())
			{
				int rowNum = rs.getInt("GXRowNum");
				boolean isDefault = intToBoolean(rs.getInt("GXIsDefault"));
				int repeat = rs.getInt("GXRepeat");
				
				// One row element is made per change of row number; with records sorted, a
				// repeated row number keeps the flags of its first record. Starting with
				// prevRowNum at -1 and currRow at null forces the first record to create a row.
				if (rowNum != prevRowNum || currRow == null)
				{
					prevRowNum = rowNum;
					currRow = new ConnectionInfo_Element();
					currRow.setId(rowNum);
					currRow.setIsDefault(isDefault);
					currRow.setRepeat(repeat);
					infoSet.addConnectionInfo(currRow);
				}
			}
		}
		catch (Exception e)
		{
			throw new GXDBManagerException(e.getMessage(), e);
		}
		
	}

	@Override
	protected GXIMainLogicElement newEntity()
	{
		return new ConnectionInfoSet_Element();
	}

	@Override
	protected List<String> getSubTableNames()
	{
		// Names the three sub tables in columns, rows, values order.
		List<String> tables = new LinkedList<String>();
		tables.add("GXConnectionInformationColumns");
		tables.add("GXConnectionInformationRows");
		tables.add("GXConnectionInformationValues");
		return tables;
	}

	@Override
	protected void clearSubEntities(GXIMainLogicElement entity)
	{
		// Values are held by the row elements, so removing all rows also drops the values from the
		// set in memory.
		ConnectionInfoSet_Element set = (ConnectionInfoSet_Element)entity;
		set.removeAllConnectionInfo();
		set.removeAllConnectionInfoColumn();
	}
}
