package com.norsaro.applinx.server.core.dbmanager;

import com.norsaro.applinx.server.core.GXApplDbConn;
import com.norsaro.util.jdbc.GXSQLUtil;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * 
 * This class is used to dynamically build an SQL query:
 * (either a select, insert or update) and then execute it on the database.<br>
 */

public class GXSqlQueryExecuter 
{
	public static final int CRITERIA_EQUALS = 1;
	public static final int CRITERIA_GREATER = 2;
	public static final int CRITERIA_SMALLER = 3;
	public static final int CRITERIA_GREATER_EQUALS = 4;
	public static final int CRITERIA_SMALLER_EQUALS = 5;
	public static final int CRITERIA_IS_NULL = 6;
	public static final int CRITERIA_IS_NOT_NULL = 7;
	public static final int CRITERIA_LIKE = 8;
	
	//constant strings
	private static final String STR_EQUALS = "=";
	private static final String STR_GREATER = ">";
	private static final String STR_GREATER_EQUALS = ">=";
	private static final String STR_SMALLER = "<";
	private static final String STR_SMALLER_EQUALS = "<=";
	private static final String STR_IS_NULL = " IS NULL";
	private static final String STR_IS_NOT_NULL = " IS NOT NULL";
	private static final String STR_LIKE = " LIKE ";
	private static final String STR_STAR = "*";
	private static final String STR_DISTINCT = "DISTINCT ";
	private static final String STR_WHERE = " WHERE ";
	private static final String STR_AND = " AND ";
	private static final String STR_ORDER_BY = " ORDER BY ";
	private static final String STR_DESC = " DESC";
	private static final String STR_SELECT = "SELECT ";
	private static final String STR_FROM = " FROM ";
	private static final String STR_INSERT_INTO = "INSERT INTO ";
	private static final String STR_DELETE_FROM = "DELETE FROM ";
	private static final String STR_OPEN_PARANTHESIS = " (";
	private static final String STR_CLOSE_PARANTHESIS = ")";
	private static final String STR_VALUES = ") VALUES (";
	private static final String STR_UPDATE = "UPDATE ";
	private static final String STR_SET = " SET ";
	private static final String STR_COMMA = ",";
	private static final String STR_DOT = ".";

	//member fields
	private Vector m_tableNames;
	private GXOrderedHashtable m_selectColumns; //column names => isDistinct?
	private GXOrderedHashtable m_parameters; //column names => column values
	private Vector m_criteria; //Vector of CriteriaElement objects
	private Vector m_orderBy; //Vector of OrderByElement objects
	private Statement m_queryStatement;
	private String m_lastQueryString = null;
	
	/**
	 * This is the default constructor.
	 * 
	 * @param p_tableName the first table name
	 */
	public GXSqlQueryExecuter(String p_tableName)
	{
		initialize();
		addTable(p_tableName);
	}

	/**
	 * This is the constructor that is used for joins.
	 * 
	 * @param p_tableName the first table name
	 * @param p_anotherTableName the second table name
	 */
	public GXSqlQueryExecuter(String p_tableName, String p_anotherTableName)
	{
		initialize();
		addTable(p_tableName);
		addTable(p_anotherTableName);
	}

	/**
	 * Initialize the member fields.
	 */
	private void initialize()
	{
		m_tableNames = new Vector();
		m_selectColumns = new GXOrderedHashtable();
		m_parameters = new GXOrderedHashtable();
		m_criteria = new Vector();
		m_orderBy = new Vector();
	}

	/**
	 * Add a table to the query execution list (multiple tabled will be joined).
	 * 
	 * @param p_tableName the table name to add
	 */
	public void addTable(String p_tableName)
	{
		if(p_tableName != null)
			m_tableNames.addElement(p_tableName);
	}
	
	/**
	 * Add a select column with the default distinct attribute that is false.
	 * 
	 * @param p_columnName the column name
	 */
	public void addSelectColumn(String p_columnName)
	{
		addSelectColumn(null, p_columnName, false);
	}
	
	/**
	 * Add a select column that can be distinct.
	 * 
	 * @param p_columnName the column name
	 * @param p_isDistinct a flag to indicate if the column is distinct
	 */
	public void addSelectColumn(String p_columnName, boolean p_isDistinct)
	{
		addSelectColumn(null, p_columnName, p_isDistinct);
	}
	
	/**
	 * Add a select column with the default distinct attribute that is false.
	 * 
	 * @param p_tableName the table name
	 * @param p_columnName the column name
	 */
	public void addSelectColumn(String p_tableName, String p_columnName)
	{
		addSelectColumn(p_tableName, p_columnName, false);
	}
	
	/**
	 * Add a select column that can be distinct.
	 * 
	 * @param p_tableName the table name
	 * @param p_columnName the column name
	 * @param p_isDistinct a flag to indicate if the column is distinct
	 */
	public void addSelectColumn(String p_tableName, String p_columnName, boolean p_isDistinct)
	{
		if(p_tableName != null)
			p_columnName = p_tableName + STR_DOT + p_columnName;
		
		m_selectColumns.put(p_columnName, p_isDistinct);
	}
	
	/**
	 * Add a boolean parameter (as numeric)
	 * 
	 * @param p_parameterName the parameter name
	 * @param p_parameterValue the parameter value
	 */
	public void addParameter(String p_parameterName, boolean p_parameterValue)
	{
		addParameter(p_parameterName, String.valueOf(GXAbstractDBManager.booleanToInt(p_parameterValue)));
	}

	/**
	 * Add an integer parameter
	 * 
	 * @param p_parameterName the parameter name
	 * @param p_parameterValue the integer value to set
	 */
	public void addParameter(String p_parameterName, int p_parameterValue)
	{
		addParameter(p_parameterName, String.valueOf(p_parameterValue));
	}
	
	/**
	 * Add a parameter with a (possibly) quote character inside the value 
	 * 
	 * @param p_parameterName the parameter name
	 * @param p_parameterValue the parameter value
	 */
	public void addParameterQuoted(String p_parameterName, String p_parameterValue)
	{
		m_parameters.put(p_parameterName, GXSQLUtil.convertQuotedValue(p_parameterValue));
	}

	/**
	 * Add a string parameter
	 * 
	 * @param p_parameterName the pparameter name
	 * @param p_parameterValue the parameter value (it's runtime class must be String).
	 * the param value is used as is in the final query; a null or empty value
	 * becomes NULL.
	 */
	public void addParameter(String p_parameterName, String p_parameterValue)
	{
		if(p_parameterValue == null || p_parameterValue.length() == 0)
			p_parameterValue = "NULL";
		
		m_parameters.put(p_parameterName, p_parameterValue);
	}
	
	/**
	 * Add a criteria for the select or delete.
	 * Some examples: "LASTNAME='Surname'", "SEL='ABCD 01'"
	 * 
	 * @param p_columnName the column name
	 * @param p_columnValue the column value
	 */
	public void addCriteria(String p_columnName, boolean p_columnValue)
	{
		addCriteria(p_columnName, CRITERIA_EQUALS, String.valueOf(GXAbstractDBManager.booleanToInt(p_columnValue)));
	}

	/**
	 * Add a criteria for the select or delete.
	 * Some examples: "LASTNAME='Surname'", "SEL='ABCD 01'"
	 * 
	 * @param p_columnName the column name
	 * @param p_columnValue the integer value to compare against
	 */
	public void addCriteria(String p_columnName, int p_columnValue)
	{
		addCriteria(p_columnName, CRITERIA_EQUALS, String.valueOf(p_columnValue));
	}
	
	/**
	 * Add a criteria for the select or delete.
	 * Some examples: "LASTNAME='Surname'", "SEL='ABCD 01'"
	 * 
	 * @param p_columnName the column name
	 * @param p_columnValue the value to compare against - the value will be
	 * quoted.
	 */
	public void addCriteriaQuoted(String p_columnName, String p_columnValue)
	{
		addCriteriaQuoted(p_columnName, CRITERIA_EQUALS, p_columnValue);
	}
	
	/**
	 * Add a criteria for the select or delete.
	 * Some examples: "LASTNAME='Surname'", "SEL='ABCD 01'"
	 * 
	 * @param p_columnName the column name
	 * @param p_columnValue the value to compare against - this value will not
	 * be quoted so you must surround it with quotes.
	 * Usually the compared column is a Date column and its value will be like
	 * to_date('1997-10-01','YY-MM-DD')
	 */
	public void addCriteria(String p_columnName, String p_columnValue)
	{
		addCriteria(p_columnName, CRITERIA_EQUALS, p_columnValue);
	}

	/**
	 * Add a criteria for the select or delete.
	 * Some examples: "LASTNAME='Surname'", "SEL='ABCD 01'"
	 * 
	 * @param p_columnName the column name
	 * @param p_criteriaType the criteria type (equals/like/etc...)
	 * @param p_columnValue the value to compare against 
	 */
	public void addCriteria(String p_columnName, int p_criteriaType, boolean p_columnValue)
	{
		addCriteria(p_columnName, p_criteriaType, String.valueOf(GXAbstractDBManager.booleanToInt(p_columnValue)));
	}

	/**
	 * Add a criteria for the select or delete.
	 * Some examples: "LASTNAME='Surname'", "SEL='ABCD 01'"
	 * 
	 * @param p_columnName the column name
	 * @param p_criteriaType the criteria type (equals/like/etc...)
	 * @param p_columnValue the integer value to compare against
	 */
	public void addCriteria(String p_columnName, int p_criteriaType, int p_columnValue)
	{
		addCriteria(p_columnName, p_criteriaType, String.valueOf(p_columnValue));
	}

	/**
	 * Add a criteria for the select or delete.
	 * Some examples: "LASTNAME='Surname'", "SEL='ABCD 01'"
	 * 
	 * @param p_columnName the column name
	 * @param p_criteriaType the criteria type (equals/like/etc...)
	 * @param p_columnValue the value to compare against - the value will be
	 * quoted. The value can include a quote by the usage of two quotes(sot as
	 * to escape them by doubling a quote to set a single quote when inserted to
	 * the database table).
	 */
	public void addCriteriaQuoted(String p_columnName, int p_criteriaType, String p_columnValue)
	{
		addCriteria(p_columnName, p_criteriaType, GXSQLUtil.convertQuotedValue(p_columnValue));
	}

	/**
	 * Add a criteria for the select or delete.
	 * Some examples: "LASTNAME='Surname'", "SEL='ABCD 01'"
	 * 
	 * @param p_columnName the column name
	 * @param p_criteriaType the criteria type (equals/like/etc...)
	 * @param p_columnValue the value to compare against - this value will not
	 * be quoted so you surround it with quotes.
	 * Usually the compared column is a Date column and its value will be like
	 * to_date('1997-10-01','YY-MM-DD')
	 */
	public void addCriteria(String p_columnName, int p_criteriaType, String p_columnValue)
	{
		m_criteria.addElement(new CriteriaElement(p_columnName, p_criteriaType, p_columnValue));
	}
	
	/**
	 * Add a criteria for the select or delete.
	 * 
	 * @param p_full criteria statement (joins tables for example)
	 */
	public void addCriteria(String p_full)
	{
		m_criteria.addElement(p_full);
	}

	/**
	 * Add an order by to the query
	 * 
	 * @param p_columnName the column to order by
	 */
	public void addOrderBy(String p_columnName)
	{
		addOrderBy(null, p_columnName, false);
	}

	/**
	 * Add an order by to the query
	 * 
	 * @param p_columnName the column to order by
	 * @param p_isDescending add the descending to the order statement
	 */
	public void addOrderBy(String p_columnName, boolean p_isDescending)
	{
		addOrderBy(null, p_columnName, p_isDescending);
	}

	/**
	 * Add an order by to the query
	 * 
	 * @param p_tableName the table to order by
	 * @param p_columnName the column to order by
	 */
	public void addOrderBy(String p_tableName, String p_columnName)
	{
		addOrderBy(p_tableName, p_columnName, false);
	}

	/**
	 * Add an order by to the query
	 * 
	 * @param p_tableName the table to order by
	 * @param p_columnName the column to order by
	 * @param p_isDescending add the descending to the order statement
	 */
	public void addOrderBy(String p_tableName, String p_columnName, boolean p_isDescending)
	{
		if(p_tableName != null)
			p_columnName = p_tableName + STR_DOT + p_columnName;
		
		m_orderBy.addElement(new OrderByElement(p_columnName, p_isDescending));
	}

	/**
	 * Reset the select columns list
	 */
	public void resetSelectColumns()
	{
		m_selectColumns.clear();
	}

	/**
	 * Reset the parameters list
	 */
	public void resetParams()
	{
		m_parameters.clear();
	}

	/**
	 * Reset the criteria list
	 */
	public void resetCriteria()
	{
		m_criteria.removeAllElements();
	}

	/**
	 * Reset the order by list
	 */
	public void resetOrderBy()
	{
		m_orderBy.removeAllElements();
	}

	/**
	 * Reset all the query lists
	 */
	public void resetAll()
	{
		resetSelectColumns();
		resetParams();
		resetCriteria();
		resetOrderBy();
	}
	
	/**
	 * Close the last query statement
	 */
	public void closeQueryStatement()
	{
		if(m_queryStatement != null)
		{
			try{m_queryStatement.close();}catch(Throwable e){}
		}
		
		m_queryStatement = null;
	}

	/**
	 * Set the query statement to a newly created one (also closes the old
	 * one before setting it).
	 * 
	 * @param p_queryStatement the new query statement to set
	 */
	private void setQueryStatment(Statement p_queryStatement)
	{
		closeQueryStatement();
		m_queryStatement = p_queryStatement;
	}
	
	////////////////////////////////////////////////////////////////////////////
	/////////////////////////// Build and run methods //////////////////////////
	////////////////////////////////////////////////////////////////////////////
	
	/**
	 * Run a select query on an explicite connection
	 * 
	 * @param p_applResource the applx connection to work with
	 * @return a result set object
	 * @throws GXDBManagerException on problem
	 */
	public ResultSet querySelect(GXApplDbConn p_applResource) throws GXDBManagerException
	{
		Statement st = null;
		ResultSet rs = null;
		Connection conn = null;
		
		try
		{
			conn = p_applResource.getConnection();
			st = conn.createStatement();
			setQueryStatment(st);
			
			rs = st.executeQuery(getQueryForSelect());
			
		}catch(Throwable e){
			throw new GXDBManagerException(e.getMessage(), e);
		}
		
		return rs;
	}

	/**
	 * Run an insert/update query
	 * 
	 * @param p_applResource the applx connection to work with
	 * @param p_query the query to execute
	 * @return the number of affected records
	 * @throws GXDBManagerException on problem
	 */
	private int queryExecute(GXApplDbConn p_applResource, String p_query) throws GXDBManagerException
	{
		Statement st = null;
		Connection conn = null;
		int updatedRecords = -1;

		try
		{
			conn = p_applResource.getConnection();
			st = conn.createStatement();
			updatedRecords = st.executeUpdate(p_query);
			if (updatedRecords < 0)
			{
				/* some other indication of update or delete 
				        update failed */
				throw st.getWarnings();
			}
		}
		catch (Throwable e)
		{
			boolean isReadOnly = false;
			
			try
			{
				isReadOnly = p_applResource.getConnection().isReadOnly();
			}
			catch(Throwable ignored){}
			
			if(isReadOnly)
				throw new GXDBManagerException("The database is read-only", e);
			else
				throw new GXDBManagerException(e.getMessage(), e);
		}finally{
			if(st != null)
			{
				try{st.close();}catch(Throwable e){}
			}
		}

		return updatedRecords;
	}

	/**
	 * Run an insert query on an explicit connection
	 * 
	 * @param p_applResource the applx connection to work with
	 * @return the number of affected records
	 * @throws GXDBManagerException on problem
	 */
	public int queryInsert(GXApplDbConn p_applResource) throws GXDBManagerException
	{
		return queryExecute(p_applResource, getQueryForInsert());
	}

	/**
	 * Run an update query on an explicit connection
	 * 
	 * @param p_applResource the applx connection to work with
	 * @return the number of affected records
	 * @throws GXDBManagerException on problem
	 */
	public int queryUpdate(GXApplDbConn p_applResource) throws GXDBManagerException
	{
		return queryExecute(p_applResource, getQueryForUpdate());
	}

	/**
	 * Run a delete query on an explicit connection
	 * 
	 * @param p_applResource the applx connection to work with
	 * @return the number of affected records
	 * @throws GXDBManagerException on problem
	 */
	public int queryDelete(GXApplDbConn p_applResource) throws GXDBManagerException
	{
		return queryExecute(p_applResource, getQueryForDelete());
	}

	////////////////////////////////////////////////////////////////////////////
	////////////////////////////// Build methods ///////////////////////////////
	////////////////////////////////////////////////////////////////////////////

	/**
	 * Build the query select columns list.
	 * 
	 * @return the list of columns
	 */
	private String getSelectColumnList()
	{
		int columnsCount = m_selectColumns.size();
		
		if(columnsCount == 0)
			return STR_STAR; //return a simple *
		
		StringBuffer columnList = new StringBuffer();
		
		for(int i=0;i<columnsCount;i++)
		{
			String column = (String)m_selectColumns.getKeyAt(i);
			boolean isDistinct = (Boolean)m_selectColumns.get(column);
			
			if(isDistinct)
				columnList.append(STR_DISTINCT);
			
			columnList.append(column);
			
			if(i < (columnsCount - 1))
				columnList.append(STR_COMMA);
		}
		
		return columnList.toString();
	}
	
	/**
	 * Build a table list from all the tables added.
	 * 
	 * @return the table names list (joined tables will have multiple elements
	 * in the list)
	 */
	private String getTableList()
	{
		StringBuffer tableList = new StringBuffer();
		
		int tableCount = m_tableNames.size();
		
		for(int i=0;i<tableCount;i++)
		{
			tableList.append((String)m_tableNames.elementAt(i));
			
			if(i < (tableCount - 1))
				tableList.append(STR_COMMA);
		}

		return tableList.toString();
	}
	
	/**
	 * Get the parameters list (the update values)
	 * 
	 * @return the update parameters list
	 */
	private String getParametersListForUpdate()
	{
		StringBuffer parameterList = new StringBuffer();
		
		int paramsCount = m_parameters.size();
		
		for(int i=0;i<paramsCount;i++)
		{
			String column = (String)m_parameters.getKeyAt(i);
			String value = (String)m_parameters.get(column);
			
			parameterList.append(column).append(STR_EQUALS).append(value);
			
			if(i < (paramsCount - 1))
				parameterList.append(STR_COMMA);
		}
		
		return parameterList.toString();
	}
	
	/**
	 * Get the parameters list (the update values) for insert.
	 * 
	 * @param p_isValues a flag indicating whether to return only the columns 
	 * (false) or only the values (true)
	 * 
	 * @return the insert parameters list
	 */
	private String getParametersListForInsert(boolean p_isValues)
	{
		StringBuffer parameterList = new StringBuffer();
		
		int paramsCount = m_parameters.size();
		
		for(int i=0;i<paramsCount;i++)
		{
			if(p_isValues)
				parameterList.append((String)m_parameters.getValueAt(i)); 
			else
				parameterList.append((String)m_parameters.getKeyAt(i));
			
			if(i < (paramsCount - 1))
				parameterList.append(STR_COMMA);
		}
		
		return parameterList.toString();
	}

	/**
	 * Build the select or delete criteria (the "...where..." clause).
	 * 
	 * @return the criteria statement (may be empty string if no criteria details
	 * are sent)
	 */
	private String getCriteriaList()
	{
		StringBuffer criteriaList = new StringBuffer();
		
		int criteriaCount = m_criteria.size();
		
		if(criteriaCount > 0)
			criteriaList.append(STR_WHERE);
		
		for(int i=0;i<criteriaCount;i++)
		{
			Object criteria = m_criteria.elementAt(i); 
			
			if(criteria instanceof CriteriaElement)
			{
				CriteriaElement criteriaElement = (CriteriaElement)criteria;
				
				criteriaList.append(criteriaElement.columnName);
				criteriaList.append(getCriteriaTypeAsString(criteriaElement.criteriaType));
				
				if(criteriaElement.criteriaType != CRITERIA_IS_NULL && 
						criteriaElement.criteriaType != CRITERIA_IS_NOT_NULL)
				{
					criteriaList.append(criteriaElement.columnValue);
				}
			}else{
				criteriaList.append((String)criteria);
			}
			
			if(i < (criteriaCount - 1))
				criteriaList.append(STR_AND);
		}
		
		return criteriaList.toString();
	}

	/**
	 * Build the order by part of the query.
	 * 
	 * @return the order by statement
	 */
	private String getOrderByList()
	{
		StringBuffer orderByList = new StringBuffer();
		
		int orderByCount = m_orderBy.size(); 
		
		if(orderByCount > 0)
			orderByList.append(STR_ORDER_BY);
		
		for(int i=0;i<orderByCount;i++) 
		{
			OrderByElement orderBy = (OrderByElement)m_orderBy.elementAt(i);
			
			orderByList.append(orderBy.columnName);
			
			if(orderBy.isDescending)
				orderByList.append(STR_DESC);
			
			if(i < (orderByCount - 1))
				orderByList.append(STR_COMMA);
		}
		
		return orderByList.toString();
	}
	
	/**
	 * Build a select query.
	 * 
	 * @return the select query that can be executed with this class methods
	 * or could be prepared for other methods by the using class
	 */
	public String getQueryForSelect()
	{
		//SELECT [DISTINCT] field1list [, field2list[,...]] FROM table [,table];
		//field_n = columnName AS alias
		
		StringBuffer query = new StringBuffer(STR_SELECT);
		query.append(getSelectColumnList());
		query.append(STR_FROM).append(getTableList());
		query.append(getCriteriaList());
		query.append(getOrderByList());
		
		m_lastQueryString = query.toString();
		
		return m_lastQueryString;
	}
	
	/**
	 * Build an insert query. Currently only one table can be inserted into.
	 * 
	 * @return an insert statement that can be executed with this class methods
	 * or could be prepared for other methods by the using class
	 */
	public String getQueryForInsert()
	{
		StringBuffer query = new StringBuffer(STR_INSERT_INTO).append((String)m_tableNames.elementAt(0));
		query.append(STR_OPEN_PARANTHESIS);
		query.append(getParametersListForInsert(false));
		query.append(STR_VALUES);
		query.append(getParametersListForInsert(true));
		query.append(STR_CLOSE_PARANTHESIS);
		
		m_lastQueryString = query.toString();
		
		return m_lastQueryString;
	}

	/**
	 * Build an update query. Currently only one table can be updated.
	 * 
	 * @return a query for update that can be executed with this class methods
	 * or could be prepared for other methods by the using class
	 */
	public String getQueryForUpdate()
	{
		StringBuffer query = new StringBuffer(STR_UPDATE).append((String)m_tableNames.elementAt(0)).append(STR_SET);
		
		query.append(getParametersListForUpdate());
		query.append(getCriteriaList());
		
		m_lastQueryString = query.toString();
		
		return m_lastQueryString;
	}

	/**
	 * Build a delete query. Currently only one table can be deleted from.
	 * 
	 * @return a query for delete that can be executed with this class methods
	 * or could be prepared for other methods by the using class
	 */
	public String getQueryForDelete()
	{
		StringBuffer query = new StringBuffer(STR_DELETE_FROM).append((String)m_tableNames.elementAt(0));
		
		query.append(getCriteriaList());
		
		m_lastQueryString = query.toString();
		
		return m_lastQueryString;
	}
	
	/**
	 * Get the last query built(the result of the last called method).
	 * 
	 * @return the last query built
	 */
	public String getLastQueryString()
	{
		return m_lastQueryString;
	}

	/**
	 * Get the criteria operator as a string
	 * 
	 * @param p_criteriaType the criteria operator types
	 * 
	 * @return the operator string sign
	 */
	private String getCriteriaTypeAsString(int p_criteriaType)
	{
		switch(p_criteriaType)
		{
			case CRITERIA_EQUALS:
				return STR_EQUALS;
			case CRITERIA_GREATER:
				return STR_GREATER;
			case CRITERIA_GREATER_EQUALS:
				return STR_GREATER_EQUALS;
			case CRITERIA_SMALLER:
				return STR_SMALLER;
			case CRITERIA_SMALLER_EQUALS:
				return STR_SMALLER_EQUALS;
			case CRITERIA_IS_NULL:
				return STR_IS_NULL;
			case CRITERIA_IS_NOT_NULL:
				return STR_IS_NOT_NULL;
			case CRITERIA_LIKE:
				return STR_LIKE;
		}
		
		return STR_EQUALS; //default value
	}
	
	private class GXOrderedHashtable
	{
		private Hashtable m_table;
		private Vector m_keyList;
		
		public GXOrderedHashtable()
		{
			m_table = new Hashtable(); 
			m_keyList = new Vector(); 
		}

		public GXOrderedHashtable(int p_capacity)
		{
			m_table = new Hashtable(p_capacity); 
			m_keyList = new Vector(p_capacity); 
		}

		public Object put(Object p_key, Object p_value)
		{
			Object previousValue = m_table.put(p_key, p_value);
			
			if(previousValue == null) //new value
			{
				//maintain the elements order insertion:
				m_keyList.addElement(p_key); 
			}
			
			return previousValue;
		}
		
		public Object get(Object p_key)
		{
			return m_table.get(p_key);
		}
		
		public Object getKeyAt(int p_index)
		{
			return m_keyList.elementAt(p_index);
		}
		
		public Object getValueAt(int p_index)
		{
			return m_table.get(getKeyAt(p_index));
		}
		
		public Enumeration keys()
		{
			return m_keyList.elements();
		}
		
		public int size()
		{
			return m_table.size();
		}
		
		public void clear()
		{
			m_table.clear();
			m_keyList.removeAllElements();
		}
		
		public Object remove(Object p_key)
		{
			m_keyList.removeElement(p_key);
			return m_table.remove(p_key);
		}
		
		public Object removeElementAt(int p_index)
		{
			Object key = m_keyList.elementAt(p_index);
			m_keyList.removeElementAt(p_index);
			return m_table.remove(key);
		}
	}
	
	private class CriteriaElement
	{
		public String columnName;
		public int criteriaType;
		public String columnValue;
		
		public CriteriaElement(String p_columnName, int p_criteriaType, String p_columnValue)
		{
			this.columnName = p_columnName;
			this.criteriaType = p_criteriaType;
			this.columnValue = p_columnValue;
		}
	}

	private class OrderByElement
	{
		public String columnName;
		public boolean isDescending;
		
		public OrderByElement(String p_columnName, boolean p_isDescending)
		{
			this.columnName = p_columnName;
			this.isDescending = p_isDescending;
		}
	}
	
	@Override
	public String toString()
	{
		String lastQuery = m_lastQueryString;
		String query;
		if(m_parameters != null && m_parameters.size() > 0)
			query = "insert or update query: " + getQueryForUpdate();
		else if(m_selectColumns != null && m_selectColumns.size() > 0)
			query = getQueryForSelect();
		else
			query = getQueryForDelete();
		m_lastQueryString = lastQuery;
		return query;
	}
}
