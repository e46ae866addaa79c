package com.norsaro.applinx.server.core.licensing;

import java.util.Map;

/**
 * a listener, get informed about license file status
 * 
 * 
 */

public interface GXILicenseListener
{
    /**
     * license has expired
     */
    public void licenseExpired(Map<String, String> licenseInfoMap);

    /**
     * license file not found
     */
    public void licenseFileNotFound(Map<String, String> licenseInfoMap);

    /**
     * license file was not valid
     */
    public void licenseFileNotValid(Map<String, String> licenseInfoMap);

    /**
     * license for this OS not supported !
     */
    public void licenseOsNotSupported(Map<String, String> licenseInfoMap);
    
    /**
     * license not supported for this Version
     */
    public void licenseVersionNotSupported(Map<String, String> licenseInfoMap);
    
    /**
     * license successfully loaded
     */
    public void licenseLoaded(Map<String, String> licenseInfoMap);
}
