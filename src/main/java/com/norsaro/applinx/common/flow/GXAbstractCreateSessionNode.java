/*
 * Builds a session element for a flow from optional connection properties. runFunction takes the
 * first input as the properties, casts the runtime context to the procedure context and hands both
 * to the subclass hook createNodeSpecificSession, which returns the single output. The properties
 * and session schemas are built on first access by the subclass update methods and cached in the
 * two public fields. The properties schema is the node's target, and the session schema is its
 * scope schema.
 */
package com.norsaro.applinx.common.flow;

import com.norsaro.applinx.common.flow.schema.GXPropertiesSchemaElement;
import com.norsaro.util.flow.GXAbstractFunctionNode;
import com.norsaro.util.flow.GXFlowObject;
import com.norsaro.util.flow.GXFlowObjectTable;
import com.norsaro.util.flow.GXIParallelAction;
import com.norsaro.util.flow.GXIRuntimeContext;
import com.norsaro.util.mappings.GXElement;
import com.norsaro.util.mappings.GXSchemaElement;

public abstract class GXAbstractCreateSessionNode extends GXAbstractFunctionNode implements GXIParallelAction
{

    private static final long serialVersionUID = 1L;
    
    /**
     * Cached input schema. It stays null until getPropertiesSchema calls updatePropertiesSchema,
     * which must assign it.
     */
    public GXPropertiesSchemaElement m_connPrps;
    /**
     * Cached output schema, assigned by updateSessionSchema on the first getSessionSchema call.
     */
    public GXPropertiesSchemaElement m_session;
        
    public GXAbstractCreateSessionNode(String name, GXFlowObjectTable table)
    {        
        super(name,table);
                                
    }
    
    protected GXElement[] runFunction(GXIRuntimeContext context,GXElement[] inputs) throws Exception
    {        
        GXElement properties = null;
        
        // Null or empty inputs pass a null properties element through to the subclass, and any
        // inputs after the first are ignored.
        if (inputs != null && inputs.length > 0)
            properties = inputs[0]; // one and only input should be the connection properties        
        
        // A ClassCastException is thrown if the engine supplies a context of any other type.
        GXIExecuteProcedureRunTimeContext exContext = (GXIExecuteProcedureRunTimeContext)context;
        GXElement session = createNodeSpecificSession(exContext, properties);
        
        return new GXElement[]{session};
    }
        
    public abstract GXElement createNodeSpecificSession(GXIExecuteProcedureRunTimeContext context, GXElement properties) throws Exception;
    public abstract void updatePropertiesSchema();
    public abstract void updateSessionSchema();
    
    public GXSchemaElement[] getTargetSchemas() 
    {
        return new GXSchemaElement[] {getPropertiesSchema()};
    }
    
    public GXPropertiesSchemaElement getSessionSchema()
    {
        // If updateSessionSchema leaves m_session null, the setName call below throws
        // NullPointerException.
        if (m_session == null)
            updateSessionSchema();            
        // Name and read-only flag are reapplied on every call, so the session schema follows the
        // node's current name after a rename.
        m_session.setName(getName());
        m_session.setReadOnly(true);
        return m_session;
    }
    
    /**
     * Synchronized, unlike getSessionSchema, so concurrent first calls build the properties schema
     * only once.
     */
    public synchronized GXPropertiesSchemaElement getPropertiesSchema()
    {    
        if (m_connPrps == null)
            updatePropertiesSchema();            
        return m_connPrps;
    }
    
    public GXSchemaElement[] getSchemes() 
    {
        return new GXSchemaElement[] {getPropertiesSchema(),getSessionSchema()};
    }
    
    public GXSchemaElement[] getScopeSchemes(boolean isTarget) 
    {
        return new GXSchemaElement[] {getSessionSchema()};
    }
    
    public GXSchemaElement[] getScopeSchemes() 
    {
        return new GXSchemaElement[] {getSessionSchema()};
    }
    
    public String getNodeType() 
    {
        return "Create Session";
    }
    
    public GXFlowObject copyDeep(GXFlowObjectTable table) 
    {
        return (GXAbstractCreateSessionNode)super.copyDeep(table);
    }
    
    public GXFlowObject newFlowObject(GXFlowObjectTable table) 
    {
        return new GXCreateSessionNode(getName(),table);
    }
}
