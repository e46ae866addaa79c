/*
 * Database variant of the create-session node. It supplies the CREATE_DB_SESSION_IN and
 * CREATE_DB_SESSION_OUT schemas to the base class caches. It creates the session by passing the
 * properties, its database connection element and the session schema to the procedure context. The
 * connection element is created empty on first access, deep-copied with the node, shown in the
 * text form, and its database GUID is reported as a reference.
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

public class GXCreateDBSessionNode extends GXAbstractCreateSessionNode implements GXIReferringNode, GXIIndexable
{
    
    private static final long serialVersionUID = 1L;
    /**
     * Created on demand by getDBConnection. getTextContent reads the field directly, so an unset
     * connection shows the prompt without creating one.
     */
    private GXDBConnectionElement m_dbConnection;    

    public GXCreateDBSessionNode(String name, GXFlowObjectTable table) 
    {
        super(name, table);
    }
    
    public void updatePropertiesSchema()
    {          
        // Called by the base getPropertiesSchema on first access, and must assign m_connPrps or
        // the cached schema stays null.
        m_connPrps = new GXPropertiesSchemaElement(getId(),GXPropertiesSchemaElement.CREATE_DB_SESSION_IN);
    }
    
    public void updateSessionSchema()
    {        
        m_session = new GXPropertiesSchemaElement(getId(),GXPropertiesSchemaElement.CREATE_DB_SESSION_OUT);                        
    }
    
    public void setDBConnection(GXDBConnectionElement connection)
    {
        m_dbConnection = connection;
    }
    
    public GXDBConnectionElement getDBConnection()
    {
        if (m_dbConnection == null)
            m_dbConnection = new GXDBConnectionElement();            
        return m_dbConnection;
    }
    
    public GXFlowObject copyDeep(GXFlowObjectTable table) 
    {
        GXCreateDBSessionNode copyOf = (GXCreateDBSessionNode)super.copyDeep(table);
        // Uses the getter, so if no connection is set yet, both the source node and its copy end
        // up with an empty connection rather than null.
        copyOf.setDBConnection(getDBConnection().copyDeep());
        return copyOf;
    }
    
    public GXFlowObject newFlowObject(GXFlowObjectTable table) 
    {
        return new GXCreateDBSessionNode(getName(),table);
    }
    
    public GXITextWrapperTree getTextContent(GXITextFactory factory, GXITextProvider provider)
    {
        GXITextWrapperTree html =new GXTextWrapperTree(this,provider);
        html.add(factory.newBoldKeyword("Create DB Session",html));
        html.add(factory.newExpression("(",html));
        // Both a null connection and a null database name fall back to the "Select a Database"
        // prompt.
        if (m_dbConnection != null && m_dbConnection.getDBName() != null)
            html.add(factory.newExpression(m_dbConnection.getDBName(),html));
        else
            html.add(factory.newNewExpression("Select a Database",html));
        html.add(factory.newExpression(")",html));
        return html;
    }
    
    public GXElement createNodeSpecificSession(GXIExecuteProcedureRunTimeContext context, GXElement properties) throws Exception 
    {           
        // getSessionSchema renames the schema to this node's name and marks it read-only before it
        // is passed on.
        return context.createDBSession(properties,getDBConnection(),getSessionSchema());
    }

    public String getDefaultNodeName() 
    {
        return "DB Session";
    }
    
    public void collectReferred(GXIEntityDescriptor descriptor, Map<String, GXIReference> referenced) 
    {
        String dbGuid = getDBConnection().getDBObjectGuid();
        // A connection with no chosen database adds no reference.
        if(dbGuid != null)
            GXReferenceUtil.addReference(referenced, descriptor, dbGuid, GXEntityRole.PROCEDURE_DATABASE);
    }
}
