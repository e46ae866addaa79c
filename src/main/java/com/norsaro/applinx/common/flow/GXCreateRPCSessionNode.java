/*
 * Creates an RPC session as a step of a procedure flow. The base class's runFunction passes the
 * first input, the connection properties, to createNodeSpecificSession. That method asks the
 * runtime context for an RPC session, giving it the session schema and the host name. The schemas
 * are built lazily from the node id, and the host element is deep-copied with the node and shown
 * in its text.
 */
package com.norsaro.applinx.common.flow;

import com.norsaro.applinx.common.flow.schema.GXPropertiesSchemaElement;
import com.norsaro.util.flow.GXFlowObject;
import com.norsaro.util.flow.GXFlowObjectTable;
import com.norsaro.util.flow.GXITextFactory;
import com.norsaro.util.flow.GXITextProvider;
import com.norsaro.util.flow.GXITextWrapperTree;
import com.norsaro.util.flow.GXTextWrapperTree;
import com.norsaro.util.indexing.GXIIndexable;
import com.norsaro.util.mappings.GXElement;

/**
 * Session node for RPC hosts; it uses properties schema kind 1 and session kind 2.
 */
public class GXCreateRPCSessionNode extends GXAbstractCreateSessionNode implements GXIIndexable
{
    
    private static final long serialVersionUID = 1L;
    /**
     * Stays null until getHost or setHost runs; getTextContent reads the field directly, so it can
     * show the host placeholder.
     */
    private GXHostElement m_host;    
    
    public GXCreateRPCSessionNode(String name, GXFlowObjectTable table) 
    {
        super(name, table);
    }
    
    public void updatePropertiesSchema()
    {
        // Runs only while m_connPrps is null, under the base class's synchronized
        // getPropertiesSchema.
        m_connPrps = new GXPropertiesSchemaElement(getId(),GXPropertiesSchemaElement.CREATE_RPC_SESSION_IN);
    }
    
    public void updateSessionSchema()
    {
        // The base getSessionSchema renames this schema to the node name and marks it read-only
        // after building it.
        m_session = new GXPropertiesSchemaElement(getId(),GXPropertiesSchemaElement.CREATE_RPC_SESSION_OUT);        
    }
    
    public void setHost(GXHostElement host)
    {
        m_host = host;
    }
    
    /**
     * Creates an empty host on first access, so the null check in createNodeSpecificSession never
     * chooses null.
     */
    public GXHostElement getHost()
    {
        if (m_host == null)
            m_host = new GXHostElement();
        return m_host;
    }
    
    /**
     * The host is copied deeply so edits to the copy leave the original unchanged.
     */
    public GXFlowObject copyDeep(GXFlowObjectTable table) 
    {
        GXCreateRPCSessionNode copyOf = (GXCreateRPCSessionNode)super.copyDeep(table);
        copyOf.setHost(getHost().copyDeep());
        return copyOf;
    }
    
    public GXFlowObject newFlowObject(GXFlowObjectTable table) 
    {
        // Keeps the RPC type for copies instead of the base GXCreateSessionNode.
        return new GXCreateRPCSessionNode(getName(),table);
    }
    
    public GXITextWrapperTree getTextContent(GXITextFactory factory, GXITextProvider provider)
    {
        GXITextWrapperTree html =new GXTextWrapperTree(this,provider);
        html.add(factory.newBoldKeyword("Create RPC Session",html));
        html.add(factory.newExpression("(",html));
        // The placeholder is shown both when no host was set and when the host has no name.
        if (m_host != null && m_host.getHostName() != null)
            html.add(factory.newExpression(m_host.getHostName(),html));
        else
            html.add(factory.newNewExpression("Select a Host",html));        
        html.add(factory.newExpression(")",html));
        return html;
    }
    
    public GXElement createNodeSpecificSession(GXIExecuteProcedureRunTimeContext context, 
                                           GXElement properties) throws Exception 
    {               
        // getSessionSchema is called here, so the schema carries the current node name when the
        // session is created.
        return context.createRPCSession(properties, getSessionSchema(), getHost() != null ? getHost().getHostName() : null);        
    }

    public String getDefaultNodeName() 
    {
    	return "RPC Session";
    }        
}
