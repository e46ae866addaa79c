/*
 * Column whose value comes from an input attribute of a path procedure. The constructor builds two
 * references from the same application and procedure GUID: one to the attribute descriptor and one
 * to the procedure entity, each tagged with its own entity role. The name is fetched through the
 * attribute reference on every call. getReferred returns only the references whose target
 * currently resolves.
 */
package com.norsaro.applinx.common.designtime.model.entity.connectioninfo;

import com.norsaro.applinx.common.Messages;
import com.norsaro.applinx.common.designtime.exceptions.GXDataRetrievalException;
import com.norsaro.applinx.common.designtime.exceptions.GXDesignTimeException;
import com.norsaro.applinx.common.designtime.model.GXICoreApplication;
import com.norsaro.applinx.common.designtime.model.GXPathAttributeDescriptor;
import com.norsaro.applinx.common.designtime.model.entity.GXAttributeDescriptorReference;
import com.norsaro.applinx.common.designtime.model.entity.GXEntityByGuidReference;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXEntityRole;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIReference;
import com.norsaro.applinx.common.designtime.model.entity.procedure.GXPathProcedureEntity;
import com.norsaro.util.GXLog;

import java.util.ArrayList;
import java.util.List;

/**
 * Column for Path procedure path attribute.
 * 
 * 
 */
public class GXPathProcedureInputConnectionInfoColumn extends GXAbstractConnectionInfoColumn {
    /**
     * Identification.
     */
    private static final long serialVersionUID = 1L;
    
    /**
     * Path procedure type.
     */
    private static final String TYPE = Messages.GXPathProcedure + " Input"; //$NON-NLS-1$
    
    /**
     * Reference to path procedure attribute where the value is located.
     */
    private GXAttributeDescriptorReference m_attributeRef;
    
    /**
     * Reference for Path procedure GUID.
     */
    private GXEntityByGuidReference<GXPathProcedureEntity> m_patRef;
    
    /**
     * Constructor.
     * 
     * @param index
     *            - colum's ID.
     * @param application
     *              - reference to the application root.
     * @param attrGuid
     *              - attribute GUID.
     * @param pathGuid
     *              - path procedure GUID.
     */
    public GXPathProcedureInputConnectionInfoColumn(int index, GXICoreApplication application, String attrGuid, String pathGuid) {
        super(index);
        // The descriptor takes the procedure GUID before the attribute GUID, the reverse of this
        // constructor's parameter order.
        m_attributeRef = new GXAttributeDescriptorReference(new GXPathAttributeDescriptor(application, pathGuid, attrGuid), GXEntityRole.CONNECTION_INFO_COLUMN_PATH_ATTRIBUTE);
        // This procedure reference is read only by getReferred. The procedure GUID accessor goes
        // through the attribute reference instead.
        m_patRef = new GXEntityByGuidReference<GXPathProcedureEntity>(application, pathGuid, GXEntityRole.CONNECTION_INFO_COLUMN_PATH_MAPPING);
    }
    
    @Override
    public String getType() {
        return TYPE; 
    }
    
    /**
     * @return Attribute GUID.
     */
    public String getGuid() {
        // Read back from the attribute reference each time, not stored in this column.
        return m_attributeRef.getAttributeGuid();
    }
    
    /**
     * @return Attribute name.
     */
    @Override
    public String getName() {
        // Stays empty if fetching fails. Both exception types are logged and swallowed, so callers
        // cannot tell a failure from an empty name.
        String name = ""; //$NON-NLS-1$
        try {
            name = getAttributeReference().fetchAttribute().getName();
            
        } catch (GXDesignTimeException e) {
            GXLog.exception(this, e, "trying to fetch attribute from " + Messages.GXPathProcedureLow + " column"); //$NON-NLS-1$ //$NON-NLS-2$
        } catch (GXDataRetrievalException e) {
            GXLog.exception(this, e, "trying to fetch attribute from " + Messages.GXPathProcedureLow + " column"); //$NON-NLS-1$ //$NON-NLS-2$
        }
        return name;
    }
    
    /**
     * @return Path procedure GUID.
     */
    public String getProcedureGuid() {
    	// Taken from the attribute reference's container rather than from the procedure reference.
    	return m_attributeRef.getContainerGuid();
    }
    
    /**
     * @return attribute reference of the column. 
     */
    public GXAttributeDescriptorReference getAttributeReference() {
        return m_attributeRef;
    }
    
    @Override
    public List<? extends GXIReference> getReferred() {
        List<GXIReference> refs = new ArrayList<GXIReference>();
        // Unresolved references are left out, so the list holds zero, one or two entries. For
        // example, if only the attribute target resolves, the list holds just the attribute
        // reference.
        if (m_attributeRef.getTarget() != null) {
            
            refs.add(m_attributeRef);
        }
        if (m_patRef.getTarget() != null) {
        	refs.add(m_patRef);
        }
        return refs;
    }
}
