package com.norsaro.applinx.common.designtime.model.entity;

import com.norsaro.applinx.common.designtime.exceptions.GXDataRetrievalException;
import com.norsaro.applinx.common.designtime.exceptions.GXDesignTimeException;
import com.norsaro.applinx.common.designtime.model.GXAttributeDescriptor;
import com.norsaro.applinx.common.designtime.model.GXIAttributeDescriptor;
import com.norsaro.applinx.common.designtime.model.GXPathAttributeDescriptor;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXEntityRole;
import com.norsaro.applinx.common.designtime.model.entity.procedure.GXAttribute;
import com.norsaro.applinx.common.designtime.model.entity.procedure.GXPathProcedureEntity;

/**
 * The target is always a GXIAttributeDescriptor, given by the constructors, which the accessors
 * below cast to.
 */
public class GXAttributeDescriptorReference extends GXDescriptorReference {
    private static final long serialVersionUID = 1L;

    /**
     * Creates an instance of {@link GXAttributeDescriptorReference} with a {@link GXPathAttributeDescriptor} initialized by the given params
     * 
     * @param pathProcedureEntity referenced path procedure
     * @param attribute referenced attribute via the path procedure
     * @param role {@link GXEntityRole role} of the reference
     */
    public GXAttributeDescriptorReference(GXPathProcedureEntity pathProcedureEntity, GXAttribute attribute, GXEntityRole role) {
        this(new GXPathAttributeDescriptor(pathProcedureEntity, attribute), role);
    }

    /**
     * Creates an instance of {@link GXAttributeDescriptorReference}
     * 
     * @param attributeDescriptor referenced attribute descriptor
     * @param role {@link GXEntityRole role} of the reference
     */
    public GXAttributeDescriptorReference(GXAttributeDescriptor attributeDescriptor, GXEntityRole role) {
        super(attributeDescriptor, role);
    }

    public GXAttribute fetchAttribute() throws GXDesignTimeException, GXDataRetrievalException {
        return getAttributeDescriptor().fetchAttribute();
    }

    public String getContainerGuid() {
        return getAttributeDescriptor().getContainerGuid();
    }

    public String getAttributeGuid() {
        return getAttributeDescriptor().getAttributeGuid();
    }

    /**
     * Cast of the target; a null target makes every delegating accessor throw
     * NullPointerException.
     */
    public GXIAttributeDescriptor getAttributeDescriptor() {
        return (GXIAttributeDescriptor) getTarget();
    }

    public void setAttributeGuid(String guid) {
        getAttributeDescriptor().setAttributeGuid(guid);
    }
}
