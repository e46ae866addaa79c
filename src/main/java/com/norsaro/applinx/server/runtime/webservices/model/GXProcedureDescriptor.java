package com.norsaro.applinx.server.runtime.webservices.model;

import com.norsaro.util.webservices.model.GXOperationDescriptor;

/**
 * This class is what is used to represent the procedure itself as a web service operation. Stateful procedures get
 * a "Stateful" suffix on their name and id.
 *
 */
public class GXProcedureDescriptor extends GXOperationDescriptor
{
    public GXProcedureDescriptor(String name, String targetNamespace, String id, 
            String serviceId, String description, boolean isStateful)
    {
        // A stateful procedure gets the suffix on both name and id, so it never collides with the
        // stateless operation of the same procedure.
        super(isStateful ? name + "Stateful" : name, isStateful ? id + "Stateful" : id, 
                serviceId, description, targetNamespace);
    }

    /**
     * Returns the SOAP Action
     *
     */
    @Override
    public String getSoapAction()
    {
        String targetNamespace = getTargetNamespace();
        // Appends a separator only when missing, so "ns" and "ns/" both yield "urn:ns/Proc" rather
        // than a doubled or absent slash.
        if(!targetNamespace.endsWith("/"))
        {
            targetNamespace = targetNamespace + "/";
        }
        return "urn:" + targetNamespace + getName();
    }
}
