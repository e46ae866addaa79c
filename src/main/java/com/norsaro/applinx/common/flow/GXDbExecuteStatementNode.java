/*
 * Runs one SQL update statement for a flow node and reports the number of affected rows as a
 * record count element. runFunction builds the SQL from the node input and takes a connection
 * either from the running transaction or from the configured DB object. It executes the statement
 * through executeSQL and wraps the count with buildOutput. The output schema comes from
 * getScopeSchemes, which holds only the record count schema, whose name is derived from the node
 * name.
 */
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

import java.sql.Connection;
import java.sql.Statement;

public class GXDbExecuteStatementNode extends GXAbstractDbStatementNode implements GXIIndexable
{

	//	 Instance Variables
	private static final long serialVersionUID = 1L;

	/**
	 * Constructor.
	 */
	public GXDbExecuteStatementNode(String aName, GXFlowObjectTable aTable)
	{
		super(aName, aTable);
	}

	protected GXElement[] runFunction(GXIRuntimeContext aContext, GXElement[] aInputs) throws Exception
	{
		GXElement[] output = null;
		// Outside a transaction the node needs a DB object GUID; inside a transaction the
		// connection comes from the runtime context instead.
		if(getDbObjectGuid() == null && !isTransaction())
			throw new Exception("The DB Connection object is not defined.");
		
		GXElement input = getInput(aInputs);
		
		String sqlStatement = buildSqlStatement(input);
		
		if(sqlStatement == null || sqlStatement.trim().length() == 0)
			throw new Exception("The SQL statement is not valid: "+sqlStatement);
		
		Connection conn = null;
		GXConnectionWrapper connWrapper = null;
		Statement command = null;

		if (isTransaction())
		{
			// In a transaction connWrapper stays null, and only the raw connection obtained from
			// the context is used.
			conn = getTransactionConnection((GXIExecuteProcedureRunTimeContext)aContext, getConnectionId(aInputs));
		}
		else
		{
			connWrapper = getDBObject(aContext).getConnection();
			conn = connWrapper.getConnection();
		}
		
		try
		{
			command = conn.createStatement();
			output = buildOutput(executeSQL(sqlStatement, command));
		}
		catch(Exception e)
		{
			// return a RecordCount of 0 so the element is not left null
			returnValue(buildOutput(0), aContext);
			// Only the caught exception's message is kept in the new one; its type and stack trace
			// are not chained.
			throw new Exception("An error occured while executing the statement: "+e.getMessage());
		}
		finally
		{
			// Closing the statement and returning the connection sit in separate try blocks, so a
			// failure in one still lets the other run. Errors here are printed, not thrown.
			try
			{
				if(command != null)
					command.close();
			}
			catch(Exception e){e.printStackTrace();}
			
			try
			{
				returnConnection(connWrapper);
			}
			catch(Exception e){e.printStackTrace();}
		}
		
		return output;
	}

	/**
	 * Executes the update statement.
	 * @param aStatement The SQL statement.
	 * @param aCommand The statement used to execute it.
	 * @return The number of affected records.
	 * @throws Exception
	 */
	private int executeSQL(String aStatement, Statement aCommand) throws Exception
	{
		try
		{
			// executeUpdate returns the affected row count, for example 3 for an UPDATE that
			// changes three rows, or 0 for statements that return nothing.
			return aCommand.executeUpdate(aStatement);
		}
		catch(Exception e)
		{
			throw getStatementException(e, aStatement);
		}
	}

	/**
	 * Builds the RecordCount output element.
	 * @param aNumberOfRecords The number of affected records.
	 * @return The output elements.
	 * @throws Exception
	 */
	private GXElement[] buildOutput(int aNumberOfRecords)throws Exception
	{
		GXElement output = null;
		GXSchemaElement outSchema = null;
		
		GXSchemaElement[] scopeSchema = getScopeSchemes();
		if(scopeSchema != null && scopeSchema.length > 0)
		{
			outSchema = scopeSchema[0];
		}
		
		// Without a scope schema the returned array still has one element, which is null.
		if(outSchema != null)
		{
			output = outSchema.createElement();
			// set the RecordCount value
			output.setValue(aNumberOfRecords);
		}
		
		return new GXElement[]{output};
	}
	
	public GXFlowObject newFlowObject(GXFlowObjectTable aFlowListObject)
	{
		return new GXDbExecuteStatementNode(getName(), aFlowListObject);
	}
	
	public String getNodeType()
	{
		return "DbExecute";
	}
	
	public GXSchemaElement[] getScopeSchemes()
	{
		return new GXSchemaElement[]{getRecordCountSchema()};
	}
	
	protected String getRecordCountElementName()
	{
		// A node named Upd yields Upd_RecordCount, so execute nodes with different names in one
		// flow get distinct count elements.
		return getName()+"_RecordCount";
	}
	
	public GXITextWrapperTree getTextContent(GXITextFactory aFactory, GXITextProvider aProvider)
	{
		GXITextWrapperTree list = new GXTextWrapperTree(this, aProvider);
		list.add(aFactory.newBoldKeyword("DbExecute", list));
		
		return list;
	}

	public String getDefaultNodeName()
	{
		return "DbExecute";
	}
}
