package com.norsaro.applinx.common.flow;

import com.norsaro.util.flow.GXFlowObject;
import com.norsaro.util.flow.GXFlowObjectTable;
import com.norsaro.util.flow.GXIRuntimeContext;
import com.norsaro.util.flow.GXITextFactory;
import com.norsaro.util.flow.GXITextProvider;
import com.norsaro.util.flow.GXITextWrapperTree;
import com.norsaro.util.flow.GXTextWrapperTree;
import com.norsaro.util.indexing.GXIIndexable;
import com.norsaro.util.jdbc.GXConnectionWrapper;
import com.norsaro.util.mappings.GXElement;
import com.norsaro.util.mappings.GXSchemaElement;

import java.lang.reflect.Method;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.Statement;

public class GXDbSelectStatementNode extends GXAbstractDbStatementNode implements GXIIndexable
{

	//	 Instance Variables
	private static final long serialVersionUID = 1L;
	private String[] m_outputParams;
	private static final String DOT = ".";
	private static final String OUTPUT_SUFFIX = "_Output";
	private static final String OUTPUT_PARAMS_SUFFIX = "_OutParams";
	private static final String ROW_NAME = "Row";
	private static final String OUT_ROW_SUFFIX = "_OutRow";
	private static final String UNDERLINE = "_";
    private static final String RECORD_COUNT_NAME = "RecordCount";

	/**
	 * Constructor.
	 */
	public GXDbSelectStatementNode(String aName, GXFlowObjectTable aTable)
	{
		super(aName, aTable);
	}

	protected GXElement[] runFunction(GXIRuntimeContext aContext, GXElement[] aInputs) throws Exception
	{
		GXElement[] output = null;
		if(getDbObjectGuid() == null && !isTransaction())
			throw new Exception("The DB Connection object is not defined.");
		
		GXElement input = getInput(aInputs);
		
		String sqlStatement = buildSqlStatement(input);
		
		if(sqlStatement == null || sqlStatement.trim().length() == 0)
			throw new Exception("The SQL statement is not valid: "+sqlStatement);
		
		Connection conn = null;
		GXConnectionWrapper connWrapper = null;
		Statement command = null;
		ResultSet results = null;

		if (isTransaction())
			conn = getTransactionConnection((GXIExecuteProcedureRunTimeContext)aContext, getConnectionId(aInputs));
		else
		{
			connWrapper = getDBObject(aContext).getConnection();
			conn = connWrapper.getConnection();
		}
		
		try
		{
			command = conn.createStatement();
			results = executeSQL(sqlStatement, command);
			
			output = buildOutput(results);
		}
		catch(Exception e)
		{
			throw new Exception("An error occured while executing the select statement: "+e.getMessage());
		}
		finally
		{
			try
			{
				if(results != null)
					results.close();
			}
			catch(Exception e)
			{
		      e.printStackTrace();
			}
			
			try
			{
				if(command != null)
					command.close();
			}
			catch(Exception e)
			{
		      e.printStackTrace();
			}
			
			try
			{
				returnConnection(connWrapper);
			}
			catch(Exception e)
			{
		      e.printStackTrace();
			}
		}
		
		
		return output;
	}

	/**
	 * Executes the select statement.
	 * @param aStatement The SQL statement.
	 * @param aCommand The statement used to execute it.
	 * @return The result set.
	 * @throws Exception
	 */
	private ResultSet executeSQL(String aStatement, Statement aCommand) throws Exception
	{
		try
		{
			return aCommand.executeQuery(aStatement);
		}
		catch(Exception e)
		{
			throw getStatementException(e, aStatement);
		}
	}

	/**
	 * Builds the output rows and the RecordCount element from a result set.
	 * @param aResults The result set.
	 * @return The output elements.
	 * @throws Exception
	 */
	private GXElement[] buildOutput(ResultSet aResults)throws Exception
	{
		GXElement output = null;
		GXElement countElement = null;
		GXSchemaElement outSchema = null;
		GXSchemaElement rowSchema = null;
		int count = 0;
		
		GXSchemaElement[] scopeSchema = getScopeSchemes();
		if(scopeSchema != null && scopeSchema.length > 0)
		{
			outSchema = scopeSchema[0];
			if(outSchema.getChildCount() > 0)
				rowSchema = outSchema.getElementAt(0);
		}
		
		if(outSchema != null)
		{
			output = outSchema.createElement();
			countElement = getRecordCountSchema().createElement();
			countElement.setValue(0); // default value
		}
		
		if(output != null && countElement != null && rowSchema != null && aResults != null)
		{
		
			GXElement resultRow = null;
			GXSchemaElement cellSchema = null;
			GXElement cellElement = null;
			String colName = null;
			
			while(aResults.next())
			{
			// create a new row for each result set
			resultRow = rowSchema.createElement();
			
			// update each element in the row
			for(int i = 0; i < rowSchema.getChildCount(); i++)
			{
				cellSchema = rowSchema.getElementAt(i);
				cellElement = cellSchema.createElement();
				colName = cellSchema.getName();
				cellElement.setValue(getDBValue(aResults, colName));
				
				resultRow.addChild(cellElement);
			}
			
			output.addChild(resultRow);
			count++;
		}//while
			countElement.setValue(count);

		}// end if
		
		if(output != null && countElement != null)
			output.addChild(countElement);
		
		return new GXElement[]{output};
	}

	/**
	 * Returns the value of a column in the current row.<br>
	 * If Resultset.getObject returns null while the column is not SQL NULL, the value
	 * is read with the getter that matches the column's class name.
	 * @param aResults The result set.
	 * @param aColumnName The column name, optionally prefixed by the table name.
	 * @return The column value.
	 * @throws Exception
	 */
	private Object getDBValue(ResultSet aResults, String aColumnName) throws Exception
	{
		Object retVal = null;
		if (aColumnName.indexOf(DOT) > 0) {
			int index = getColumnIndex(aResults.getMetaData(), aColumnName);
			if (index > 0) {
				retVal = aResults.getObject(index); 
			}
		}
		else {
			retVal = aResults.getObject(aColumnName);
		}
		if (retVal == null && !aResults.wasNull()) {
			try {
				int index = getColumnIndex(aResults.getMetaData(), aColumnName);
				if (index > 0) {
					String fullClassName = aResults.getMetaData().getColumnClassName(index);
					String className = fullClassName.substring(fullClassName.lastIndexOf(".")+1);

					Method getSpecificObjectMethod = aResults.getClass().getMethod("get" + className, int.class);
					if (getSpecificObjectMethod != null) {
						retVal = getSpecificObjectMethod.invoke(aResults, index);
					}
				}
			}
			catch (Throwable e) {
				//ignore the exception and continue with the null value
			}
		} 
		return retVal;
	}
	
	/**
	 * Returns the index of a column in a Result Set.
	 * @param aMetaData The result set meta data.
	 * @param aColumnName The column name.
	 * @return If the column is found, the index of the coulmn in the Result Set, otherwise 0.
	 * @throws Exception
	 */
	private int getColumnIndex(ResultSetMetaData aMetaData, String aColumnName) throws Exception
	{
		int retVal = 0;
		String tableName = null;
		
		int pointIndex = aColumnName.indexOf(DOT);
		if(pointIndex > 0)
			tableName = aColumnName.substring(0, pointIndex);
		
		String columnName = aColumnName.substring(pointIndex + 1);
		
		if(columnName == null || columnName.trim().length() == 0)
			return retVal;
		
		for(int i = 1; i <= aMetaData.getColumnCount(); i++)
		{
			if(
				columnName.equalsIgnoreCase(aMetaData.getColumnName(i))
				&&
				(tableName == null || tableName.equalsIgnoreCase(aMetaData.getTableName(i)))
				)
			{
				retVal = i;
				break;
			}
		}
		
		return retVal;
	}

	public GXFlowObject newFlowObject(GXFlowObjectTable aFlowListObject)
	{
		return new GXDbSelectStatementNode(getName(), aFlowListObject);
	}
	
	public String getNodeType()
	{
		return "DbSelect";
	}
	
	public GXSchemaElement[] getScopeSchemes()
	{
		if(m_outputParams != null && m_outputParams.length > 0)
		{
			GXSchemaElement outputSchema = new GXSchemaElement(getName()+OUTPUT_SUFFIX, "", false);
			outputSchema.setReadOnly(true);
			outputSchema.setId(getId()+OUTPUT_PARAMS_SUFFIX);
			outputSchema.setGuiType("GXDBOutSchema");
			outputSchema.setIsIOSchema(true);
			GXSchemaElement rowSchema = new GXSchemaElement(ROW_NAME, "", true);
            rowSchema.setId(getId()+OUT_ROW_SUFFIX);
            outputSchema.addChild(rowSchema);
			for(int i = 0; i < m_outputParams.length; i++)
			{
				GXSchemaElement varSchema = new GXSchemaElement(m_outputParams[i], "", null, false, false);
                varSchema.setId(rowSchema.getId()+UNDERLINE+varSchema.getName());
				rowSchema.addChild(varSchema);
			}
			
			outputSchema.addChild(getRecordCountSchema());

			return new GXSchemaElement[]{outputSchema};
		}
		else
			return null;
	}
	
	/**
	 * Getter of the output parameters
	 */
	public String[] getOutputParams()
	{
		return m_outputParams;
	}
	
	/**
	 * Setter of the output parameters
	 */
	public void setOutputParams(String[] aParams)
	{
		m_outputParams = aParams;
	}
	
	public GXFlowObject copyDeep(GXFlowObjectTable aTable)
	{
		GXDbSelectStatementNode node = (GXDbSelectStatementNode)super.copyDeep(aTable);
		
		node.setOutputParams(getOutputParams());
		
		return node;
	}

    protected String getRecordCountElementName()
    {
        return RECORD_COUNT_NAME;
    }

	public GXITextWrapperTree getTextContent(GXITextFactory aFactory, GXITextProvider aProvider)
	{
		GXITextWrapperTree list = new GXTextWrapperTree(this, aProvider);
		list.add(aFactory.newBoldKeyword("DbSelect", list));
		
		return list;
	}

	public String getDefaultNodeName()
	{
		return "DbSelect";
	}
}
