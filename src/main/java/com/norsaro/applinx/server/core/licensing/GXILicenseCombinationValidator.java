package com.norsaro.applinx.server.core.licensing;

/**
 * Responsible for validating the license combination.
 * In general, there are serveral possibilities for combining APX, APXSO, APXWB licenses. Some of these combination 
 * are invalid. For example, total amount of licenses bigger than 2
 * 
 * 
 */

public interface GXILicenseCombinationValidator
{
    /**
     * add a license to the set of licenses to be validated
     */
    void addLicense(GXProductLicense prodLicense);

    /**
     * validate combination of all licenses. any error, as of invalid combination, is recorded as error code and message
     */
    void validate();

    /**
     * Meaningful only after validate has been called.
     */
    public boolean hasError();

    public String getErrorMessage();

    public int getErrorCode();
}
