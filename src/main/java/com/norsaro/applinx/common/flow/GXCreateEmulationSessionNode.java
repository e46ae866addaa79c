/*
 * Creates an emulation session as a step of a procedure flow. The base class's runFunction passes
 * the first input, the connection properties, to createNodeSpecificSession. That method asks the
 * runtime context for a BO session, giving it the session schema and the service's host name. Both
 * schemas are built lazily by the base class through updatePropertiesSchema and
 * updateSessionSchema, and each is keyed on the node id. The service element is held in one field;
 * it is deep-copied with the node, rendered in the node text and reported as a reference.
 */
package com.norsaro.applinx.common.flow;

import com.norsaro.applinx.common.designtime.model.entity.GXReferenceUtil;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXEntityRole;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntityDescriptor;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIReference;
import com.norsaro.applinx.common.flow.schema.GXPropertiesSchemaElement;
import com.norsaro.util.flow.GXFlowObject;
import com.norsaro.util.flow.GXFlowObjectTable;
import com.norsaro.util.flow.GXITextFactory;
import com.norsaro.util.flow.GXITextProvider;
import com.norsaro.util.flow.GXITextWrapperTree;
import com.norsaro.util.flow.GXTextWrapperTree;
import com.norsaro.util.indexing.GXIIndexable;
import com.norsaro.util.mappings.GXElement;

import java.util.Map;

/**
 * Session node for emulation sessions; it uses properties schema kind 3 and session kind 4.
 */
public class GXCreateEmulationSessionNode extends GXAbstractCreateSessionNode implements GXIReferringNode, GXIIndexable
{
    
    private static final long serialVersionUID = 1L;
    /**
     * Stays null until getService or setService runs; getTextContent reads the field directly, so
     * an untouched node shows no service name.
     */
    private GXServiceElement m_service;    
    
    public GXCreateEmulationSessionNode(String name, GXFlowObjectTable table) 
    {
        super(name, table);
    }
    
    public void updatePropertiesSchema()
    {
        // The base class calls this only while m_connPrps is null, from its synchronized
        // getPropertiesSchema; calling it again replaces the cached schema.
        m_connPrps = new GXPropertiesSchemaElement(getId(),GXPropertiesSchemaElement.CREATE_BO_SESSION_IN);
    }
    
    public void updateSessionSchema()
    {
        // Called lazily from getSessionSchema, which then renames the schema to the node name and
        // marks it read-only on each call.
        m_session = new GXPropertiesSchemaElement(getId(),GXPropertiesSchemaElement.CREATE_BO_SESSION_OUT);        
    }
    
    public void setService(GXServiceElement service)
    {
        m_service = service;        
    }
    
    /**
     * Creates an empty service on first access, so callers never get null.
     */
    public GXServiceElement getService()
    {
        if (m_service == null)
            m_service = new GXServiceElement();            
        return m_service;
    }
    
    public GXFlowObject copyDeep(GXFlowObjectTable table) 
    {
        GXCreateEmulationSessionNode copyOf = (GXCreateEmulationSessionNode)super.copyDeep(table);
        // getService creates an empty service if none was set, so the copy always receives a
        // non-null service of its own.
        copyOf.setService(getService().copyDeep());
        return copyOf;
    }
    
    public GXFlowObject newFlowObject(GXFlowObjectTable table) 
    {
        // Overrides the base version, which would return a plain GXCreateSessionNode, so copies
        // keep this type.
        return new GXCreateEmulationSessionNode(getName(),table);
    }
    
    public GXITextWrapperTree getTextContent(GXITextFactory factory, GXITextProvider provider)
    {
        GXITextWrapperTree html =new GXTextWrapperTree(this,provider);
        html.add(factory.newBoldKeyword("Create Emulation Session",html));
        html.add(factory.newExpression("(",html));
        // Unlike the other session nodes, no placeholder is shown, so an unset service renders as
        // empty parentheses.
        if (m_service != null && m_service.getServiceName() != null)
            html.add(factory.newExpression(m_service.getServiceName(),html));
        html.add(factory.newExpression(")",html));
        return html;
    }
    
    /**
     * The host service name is passed only when the service is defined; otherwise null goes to the
     * context.
     */
    public GXElement createNodeSpecificSession(GXIExecuteProcedureRunTimeContext context, 
                                           GXElement properties) throws Exception 
    {               
        GXServiceElement service = getService();
        String hostService = null;
        
        // getService does not return null, so isDefined alone decides whether a service name is
        // passed.
        if (service != null && service.isDefined())
            hostService = service.getServiceName();        
        
        // getSessionSchema is called here, so the schema carries the current node name when the
        // session is created.
        return context.createBOSession(properties, getSessionSchema(),hostService);        
    }

    public String getDefaultNodeName() 
    {
    	return "Emulation Session";
    }
    
    /**
     * Adds the reference even when the guid is null, unlike the database session node.
     */
    public void collectReferred(GXIEntityDescriptor descriptor, Map<String, GXIReference> referenced) 
    {
        // getService creates an empty service when none was set, so the guid read here may be
        // null.
        String guid = getService().getServiceGuid();
        GXReferenceUtil.addReference(referenced, descriptor, guid, GXEntityRole.PROCEDURE_CREATE_SESSION_POOL);
    }
}
