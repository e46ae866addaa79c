/*
 * Defines a flow function node that rolls back a database transaction. runFunction takes the first
 * input element, reads its "SessionId" property and hands that id to run, which calls rollback on
 * the runtime context cast to GXIExecuteProcedureRunTimeContext. The node's only target schema is
 * a session schema of the EXECUTE_DB_SESSION kind, keyed by the node's id and built lazily on
 * first request. getSchemes returns the same array as getTargetSchemas. The node's text content is
 * just the bold keyword "Rollback".
 */
package com.norsaro.applinx.common.flow;

import com.norsaro.applinx.common.flow.schema.GXPropertiesSchemaElement;
import com.norsaro.util.flow.GXAbstractFunctionNode;
import com.norsaro.util.flow.GXFlowObject;
import com.norsaro.util.flow.GXFlowObjectTable;
import com.norsaro.util.flow.GXIParallelAction;
import com.norsaro.util.flow.GXIRuntimeContext;
import com.norsaro.util.flow.GXITextFactory;
import com.norsaro.util.flow.GXITextProvider;
import com.norsaro.util.flow.GXITextWrapperTree;
import com.norsaro.util.flow.GXTextWrapperTree;
import com.norsaro.util.indexing.GXIIndexable;
import com.norsaro.util.mappings.GXElement;
import com.norsaro.util.mappings.GXSchemaElement;

public class GXRollBackNode extends GXAbstractFunctionNode
    implements GXIParallelAction, GXIIndexable
{
    private static final long serialVersionUID = 1L;

    /**
     * Built lazily by getSessionSchema and kept, so every call after the first returns the same
     * schema object.
     */
    private GXPropertiesSchemaElement m_session = null;

    public GXRollBackNode( String name, GXFlowObjectTable table )
    {
        super( name, table );
    }

    public String getNodeType()
    {
        return "RollBack";
    }

    /**
     * The copy is a new instance, so its cached session schema starts out null and is rebuilt on
     * first use.
     */
    protected GXFlowObject newFlowObject( GXFlowObjectTable table )
    {
        return new GXRollBackNode( getName(), table );
    }

    public GXSchemaElement[] getTargetSchemas()
    {
        return new GXSchemaElement[] { getSessionSchema() };
    }

    public GXSchemaElement[] getSchemes()
    {
        return getTargetSchemas();
    }

    public GXSchemaElement[] getScopeSchemes()
    {
        return null;
    }

    protected GXElement[] runFunction( GXIRuntimeContext context, GXElement[] inputs )
        throws Exception
    {
        GXElement sessionElement = null;
        // With null or empty inputs, sessionElement stays null and is passed to the property
        // lookup as is.
        if ( inputs != null && inputs.length > 0 )
            sessionElement = inputs[0];

        // Throws ClassCastException unless the runtime context also implements
        // GXIExecuteProcedureRunTimeContext.
        GXIExecuteProcedureRunTimeContext exContext = 
        	(GXIExecuteProcedureRunTimeContext)context;
        
        String connectionId = GXElement.getElementPropertyValue( sessionElement, "SessionId" );
        run( exContext, connectionId );
        // The node produces no output elements.
        return null;
    }

    /**
     * Rolls back the transaction of the given connection.
     */
    protected void run( GXIExecuteProcedureRunTimeContext context, String connectionId )
        throws Exception
    {
        context.rollback( connectionId );
    }

    /**
     * Synchronized so that concurrent first calls on one node build only one schema instance.
     */
    public synchronized GXSchemaElement getSessionSchema()
    {
        if ( m_session == null )
            m_session = new GXPropertiesSchemaElement( getId(), GXPropertiesSchemaElement.EXECUTE_DB_SESSION );

        return m_session;
    }

    public GXITextWrapperTree getTextContent( GXITextFactory factory, GXITextProvider provider )
    {
        GXITextWrapperTree list = new GXTextWrapperTree( this, provider );
        list.add( factory.newBoldKeyword( "Rollback", list ) );
        return list;
    }

    public String getDefaultNodeName()
    {
        return "Rollback";
    }
}
