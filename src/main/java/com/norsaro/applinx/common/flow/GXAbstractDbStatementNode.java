/*
 * Base for flow nodes that run a free-text SQL statement against a database object. Variables
 * embedded in the statement are parsed by GXFreeTextUtil into children of a per-node input schema,
 * and that schema plus a cached properties schema form the node's targets. Helpers split incoming
 * elements into the data input and the session input, fill the statement from the data input, and
 * fetch either an existing transaction connection or the database object looked up by GUID. A node
 * counts as a transaction when its properties schema's first child is mapped, and in that case the
 * GUID getter returns null.
 */
package com.norsaro.applinx.common.flow;

import com.norsaro.applinx.common.designtime.model.entity.GXReferenceUtil;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXEntityRole;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntityDescriptor;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIReference;
import com.norsaro.applinx.common.flow.schema.GXPropertiesSchemaElement;
import com.norsaro.util.flow.GXAbstractFunctionNode;
import com.norsaro.util.flow.GXFlowObject;
import com.norsaro.util.flow.GXFlowObjectTable;
import com.norsaro.util.flow.GXFreeTextUtil;
import com.norsaro.util.flow.GXIParallelAction;
import com.norsaro.util.flow.GXIRuntimeContext;
import com.norsaro.util.jdbc.GXConnectionWrapper;
import com.norsaro.util.mappings.GXElement;
import com.norsaro.util.mappings.GXSchemaElement;
import com.norsaro.util.serialization.xml.GXCompareOmitField;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.Map;

public abstract class GXAbstractDbStatementNode extends GXAbstractFunctionNode
        implements GXIParallelAction, GXIReferringNode {

    private static final long serialVersionUID = 1L;

    
    /**
     * GUI type tags for generated schemas. The input tag is set in getTargetSchemas and the
     * record-count tag in getRecordCountSchema.
     */
    public static final String GUI_TYPE_DBINPUT = "GXDBInSchema";
    public static final String GUI_TYPE_DBOUTPUT = "GXDBOutSchema";
    public static final String GUI_TYPE_DBRECORDCOUNT = "GXDBRecordCount";
    
    /**
     * Appended to the node id to form the input schema id, which is also the owner id given to the
     * free-text parser for the parsed variables.
     */
    public static final String IN_PARAMS_SUFFIX = "_InParams";
    
    
    /**
     * A single static context shared by every node when buildSqlStatement fills in the statement.
     */
    private static GXDBStatementFreeTextVarContext m_context = new GXDBStatementFreeTextVarContext();
        
    private String m_dbObjectGuid;
    private String m_sqlStatement;
    
    /**
     * Marked to be left out of field comparison. It is rebuilt from the node id whenever it is
     * null.
     */
    @GXCompareOmitField
    private GXPropertiesSchemaElement m_propertiesSchema;

    
    public GXAbstractDbStatementNode(final String name, final GXFlowObjectTable table)
    {
        super(name, table);
    }

    public void setSqlStatement(final String statement) {
        m_sqlStatement = statement;
    }

    public String getSqlStatement() {
        return m_sqlStatement;
    }

    public void setDbObjectGuid(String guid)
    {
        m_dbObjectGuid = guid;
    }

    public String getDbObjectGuid()
    {
    	// In transaction mode the statement runs on the mapped session's connection, so callers
    	// get null here even though the stored GUID is kept.
    	if ( isTransaction() )
    		return null;
    	
        return m_dbObjectGuid;
    }

    /**
     * Concatenates target schemas and then scope schemas, skipping null arrays. Because
     * getScopeSchemes returns null here, the result equals the targets unless a subclass overrides
     * it.
     */
    public GXSchemaElement[] getSchemes()
    {
        final ArrayList<GXSchemaElement> v = new ArrayList<GXSchemaElement>();
        GXSchemaElement[] input = getTargetSchemas();
        GXSchemaElement[] output = getScopeSchemes();

        if( input != null )
        {
            for( int i = 0; i < input.length; i++)
                v.add(input[i]);
        }

        if( output != null )
        {
            for( int i = 0; i < output.length; i++)
                v.add(output[i]);
        }

        return v.toArray( new GXSchemaElement[0] );
    }


    public GXSchemaElement[] getScopeSchemes()
    {
        return null;
    }

    public GXSchemaElement[] getTargetSchemas()
    {
        GXSchemaElement[] schemas;
        // A new input schema is built on every call, so its children always match the current SQL
        // text.
        GXSchemaElement inputSchema = new GXSchemaElement(getName()+ "_Input", "", false);

        inputSchema.setId(getId() + IN_PARAMS_SUFFIX );
        inputSchema.setGuiType(GUI_TYPE_DBINPUT);
        inputSchema.setIsIOSchema(true);
        GXSchemaElement[] inputs = GXFreeTextUtil.instance().parseFreeText(m_sqlStatement, inputSchema.getId());

        if( inputs != null )
        {
            for( int i = 0; i < inputs.length; i++ )
            {
                inputSchema.addChild( inputs[i] );
            }
        }

        GXSchemaElement propertiesSchema = getPropertiesSchema();
        // Example: a statement with no variables gives zero children and returns only
        // {propertiesSchema}, while one with two variables returns {inputSchema,
        // propertiesSchema}.
        if (inputSchema.getChildCount() == 0)
            schemas = new GXSchemaElement[] { propertiesSchema };
        else
            schemas = new GXSchemaElement[] { inputSchema, propertiesSchema };
        return schemas;
    }
            
    protected GXFlowDBObject getDBObject( GXIRuntimeContext context) throws Exception
    {
        GXIExecuteProcedureRunTimeContext newContext = (GXIExecuteProcedureRunTimeContext)context;
    	// For a transaction node getDbObjectGuid gives null, so the lookup key is null.
    	GXFlowDBObject db = newContext.getDbObject( getDbObjectGuid() );
    	
        // Objects that are found are initialized on every lookup before being returned.
        if (db == null)
            throw new Exception("Database object not found.");
        
        //Initialize the created object
        db.init();

        return db;
    }

    public GXFlowObject copyDeep(final GXFlowObjectTable table)
    {
        final GXAbstractDbStatementNode node = (GXAbstractDbStatementNode) super.copyDeep(table);

        // Copies the raw field rather than the getter, so a transaction node's copy keeps its
        // GUID.
        node.setDbObjectGuid( m_dbObjectGuid );
        node.setSqlStatement(getSqlStatement());

        return node;
    }


    protected Exception getStatementException(final Exception e, final String statement)
    {
        //we override the exception and add the statement to the exception message:
        String message = "\n" + e.getMessage() + "\nThe statement was: " + statement;
        return new Exception(message);
    }

    private GXSchemaElement getPropertiesSchema()
    {
    	// Created once with the node id and the execute-DB-session kind and then reused, so
    	// getInput and getConnectionId compare definitions against this cached object.
    	if( m_propertiesSchema == null )
            m_propertiesSchema = new GXPropertiesSchemaElement(getId(), GXPropertiesSchemaElement.EXECUTE_DB_SESSION);
            
        return m_propertiesSchema;
    }

    public boolean isTransaction() {

    	// Element 0 of the properties schema is the session entry, and the node is in transaction
    	// mode when the mapper reports a link to it, checked recursively.
    	GXSchemaElement session = getPropertiesSchema().getElementAt(0);
    	return getMapper().hasLinkRecursive(session);
    }
    
    protected void returnConnection( GXConnectionWrapper conn) throws Exception
    {
        // Accepts null so callers can release a connection that was never obtained.
        if( conn != null )
            conn.close();
    }

    protected GXElement getInput(GXElement[] inputs)
    {
        GXElement retVal = null;

        // Returns the first non-null input whose definition is not the properties schema, or null
        // if there is none. Example: inputs {sessionProps, data} return data.
        if( inputs != null && inputs.length > 0 )
        {
            GXSchemaElement properties = getPropertiesSchema();
            for(int i = 0; i < inputs.length; i++)
                if(inputs[i] != null && ! properties.equals(inputs[i].getDefinition()))
                {
                    retVal = inputs[i];
                    break;
                }
        }

        return retVal;
    }

    protected String getConnectionId( GXElement[] inputs)
    {
        String retVal = null;

        if ( inputs != null && inputs.length > 0 )
        {
            GXSchemaElement session = getPropertiesSchema();
            // Mirror of getInput: the first input defined by the properties schema supplies its
            // SessionId property, and the result is null when no such input exists.
            for( int i = 0; i < inputs.length; i++)
                if( inputs[i] != null && session.equals( inputs[i].getDefinition() ) )
                {
                    retVal = GXElement.getElementPropertyValue( inputs[i], "SessionId" );
                    break;
                }
        }

        return retVal;
    }

    
    protected Connection getTransactionConnection( GXIExecuteProcedureRunTimeContext context, String connectionId ) throws Exception
    {
        return context.getExistingConnection( connectionId );
    }
    
    protected GXSchemaElement getRecordCountSchema()
    {
        // Builds a fresh read-only schema on each call with the id suffix _RecordCount, and takes
        // its name from the subclass.
        GXSchemaElement retVal = new GXSchemaElement(getRecordCountElementName(), "", null, false, false);
        retVal.setReadOnly(true);
        retVal.setId( getId() + "_RecordCount" );
        retVal.setGuiType(GUI_TYPE_DBRECORDCOUNT);
        
        return retVal;
    }
    
    protected abstract String getRecordCountElementName();
    
    protected String buildSqlStatement( GXElement input )
    {
        GXElement[] inputs = null;
        
        // A null input passes a null array to buildFreeText. Otherwise the input's direct children
        // are passed in order as the variable values.
        if( input != null )
        {
            inputs = new GXElement[input.getChildCount()];
            
            for(int i = 0; i < input.getChildCount(); i++)
                inputs[i] = input.getElementAt(i);
        }

        return GXFreeTextUtil.instance().buildFreeText( inputs, m_sqlStatement, m_context );
    }
    
    public void collectReferred( GXIEntityDescriptor descriptor, Map<String, GXIReference> referenced )
    {
        // Reads the field directly, so the database reference is recorded even in transaction
        // mode, when getDbObjectGuid returns null.
        GXReferenceUtil.addReference(referenced, descriptor, m_dbObjectGuid,GXEntityRole.PROCEDURE_DATABASE );
    }
}
