package com.norsaro.util.webservices.wsdl;

import com.norsaro.util.webservices.model.GXOperationDescriptor;
import com.norsaro.util.webservices.model.GXWebServiceDescriptor;

import java.io.IOException;
import java.io.OutputStream;

import javax.wsdl.WSDLException;

/**
 * Turns a web service descriptor into a WSDL document and writes it out, in one step or in two.
 */
public interface GXIWSDLBuilder<T extends GXWebServiceDescriptor<? extends GXOperationDescriptor>>
{
    /**
     * Builds WSDL from web service descriptor.
     * @param webService descriptor of the web service
     * @return WSDL document on external data format descriptor
     * @throws WSDLException if WSDL can't be generated
     */
    Object buildWSDLDescriptor(T webService) throws WSDLException;
    
    /**
     * Write out WSDL document 
     * @param wsdlDescriptor descriptor returned by buildWSDLDescriptor method
     * @param out output stream to write to
     * @throws IOException in case of I/O error
     */
    void serializeDescriptor(Object wsdlDescriptor, OutputStream out) throws IOException;
    
    /**
     * Combines buildWSDLDescriptor and serializeDescriptor, so it may throw the errors of either.
     */
    void buildAndStream(T webService, OutputStream out) throws IOException, WSDLException;
}
