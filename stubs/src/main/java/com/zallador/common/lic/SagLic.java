/*
 * Stand-in for the maker's licence library, which no registry serves (see README, "Stand-ins").
 * It can't verify a licence, so it refuses every one: each check and read throws SagLicException.
 * Constructing it never fails, so the classes that hold a reader still load.
 */
package com.zallador.common.lic;

import java.util.Calendar;

public class SagLic
{
    /** The error code of every refusal: no licence can be verified. */
    public static final int LIC_NOT_VERIFIABLE = 1;

    private static SagLicException refuse(String what)
    {
        return new SagLicException(LIC_NOT_VERIFIABLE, "No valid licence: " + what + " cannot be verified");
    }

    public void LICcheckSignature(String license) throws SagLicException
    {
        throw refuse("the licence signature");
    }

    public void LICcheckOS(String license, String component) throws SagLicException
    {
        throw refuse("the licensed operating system");
    }

    public void LICcheckExpiration(String license, String component) throws SagLicException
    {
        throw refuse("the licence expiration");
    }

    public String LICreadParameter(String license, String component, String parameter) throws SagLicException
    {
        throw refuse("the licence parameter " + parameter);
    }

    public boolean isExpirationDateUnlimited(String license, String component) throws SagLicException
    {
        throw refuse("the licence expiration");
    }

    public Calendar getExpirationDate(String license, String component) throws SagLicException
    {
        throw refuse("the licence expiration date");
    }

    public int getDaysUntilExpirationDate(String license, String component) throws SagLicException
    {
        throw refuse("the licence expiration date");
    }
}
