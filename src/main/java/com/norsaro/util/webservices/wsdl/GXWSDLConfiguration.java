/*
 * Mutable holder for the WSDL version setting, read and changed only through its getter and
 * setter.
 */
package com.norsaro.util.webservices.wsdl;

public class GXWSDLConfiguration
{
    /**
     * Stays at version 1 until the setter is called.
     */
    private Versions wsdlVersion = Versions.WSDL_VERSION_1;
    
    public enum Versions 
    {
        WSDL_VERSION_1,
        WSDL_VERSION_2;

        private static final long serialVersionUID = 1L;
    }
    
    public Versions getWsdlVersion()
    {
        return wsdlVersion;
    }

    public void setWsdlVersion(Versions wsdlVersion)
    {
        this.wsdlVersion = wsdlVersion;
    }
    
}
