package com.norsaro.applinx.server.runtime.webservices.wsdl;

import com.norsaro.applinx.server.runtime.webservices.model.GXProcedureGroupDescriptor;
import com.norsaro.util.webservices.wsdl.GXIWSDLBuilder;
import com.norsaro.util.webservices.wsdl.GXWSDLConfiguration;

/**
 * Factory class for building using the desired WSDL version supported.
 * 
 */

public class GXWSDLBuilderFactory
{
    /**
     * Builds an appropriate WSDL builder instance based on the provided configuration context.
     * 
     * @param context WSDL build configuration.
     */
    public static GXIWSDLBuilder<GXProcedureGroupDescriptor> newBuilder(GXWSDLConfiguration context)
    {
        switch (context.getWsdlVersion())
        {
            // Only WSDL 1.1 produces a builder; callers must handle a null return.
            case WSDL_VERSION_1:
                return new GXWSDL1Builder();
            // For WSDL 2.0 and any other version the caller receives null, not an exception.
            case WSDL_VERSION_2:
                // no WSDL 2.0 builder is available
                return null;
            default:
                return null;
        }
    }
}
