package com.norsaro.applinx.server.core.licensing;

import com.norsaro.applinx.common.designtime.model.config.server.GXServerLicense;
import com.norsaro.applinx.common.runtime.GXLicenseException;
import com.zallador.common.lic.SagLicException;

import java.io.File;
import java.util.List;

public class GXNSRLicenseManager extends GXAbstractLicenseManager
{

    /**
     * Access to APPLINX Core may be denied if certain type of licenses are used. i.e. for Developers editions
     */
    protected boolean shouldCheckCore()
    {
        return false;
    }

    /**
     * Always false, so no web license is checked for this manager.
     */
    protected boolean shouldCheckWebLicense()
    { return false; }

    private static final String LICENSE_NSR_INVALID_FOR_CORE          = "%nLicense directory: %s contains an invalid license file %s.";

    private static final int    FIXED_NUM_OF_USERS             = 10;


    protected Boolean validateLicenses( GXProductLicense prodLicense )
    {
        boolean  isValid = true;
        // A developer license priced per NUC is rejected here, and so is a runtime license priced
        // per CO. Any other unit, including NONE, passes this check.
        boolean isDeveloperCoreLicensesInvalid = prodLicense.getEnumProductCode() == GXProductLicense.ProductCode.NSRDV && prodLicense.getPriceUnit() == GXProductLicense.PriceUnit.NUC;
        boolean isRuntimeCoreLicensesInvalid = prodLicense.getEnumProductCode() == GXProductLicense.ProductCode.NSRRT && prodLicense.getPriceUnit() == GXProductLicense.PriceUnit.CO;
        if (isDeveloperCoreLicensesInvalid || isRuntimeCoreLicensesInvalid)
        {
            File f = new File(prodLicense.getLicenseFileName());
            // The rejection is printed to standard output rather than thrown. The caller sees only
            // the false result.
            System.out.println(String.format(LICENSE_NSR_INVALID_FOR_CORE, f.getParent(), f.getName()));
            isValid = false;
        }

        return isValid;
    }

    public List<GXProductLicense> getLicensesByValidator() throws GXLicenseException
    {
        // The NSR-specific validator applies the one-file-only rule in place of the base
        // combination rules.
        return getLicenses( new GXNSRLicenseCombinationValidator() );
    }

    /**
     * Assigns data from a designtime product license object to a runtime license object.
     *
     * @param        prodLicense    designtime product license containing details on the license
     * @param        serverLicense  runtime product license, heavy weight object
     */
    protected void assignToServerLicense(GXProductLicense prodLicense, GXServerLicense serverLicense) throws SagLicException
    {
        GXProductLicense.ProductCode prodCode = GXProductLicense.ProductCode.toEnum(prodLicense.getProductCode());

        // Only NSRDV and NSRRT licenses are copied into the runtime license. Any other product
        // code leaves serverLicense untouched.
        if (( prodCode == GXProductLicense.ProductCode.NSRDV ) || ( prodCode == GXProductLicense.ProductCode.NSRRT ))
            super.assignToServerLicense(prodLicense, serverLicense);
    }


    /*
     *   Internal class used to validate a given set of license files from the product code perspective.
     *   a number of rules are used in order to determine the combination validity.
     */
    protected static class GXNSRLicenseCombinationValidator extends GXLicenseManager.GXLicenseCombinationValidator
    {
        private static final String LICENCE_VALIDATION_RULE =
                        "Valid options (one and only one of the following): \n" +
                        "- one NSRRT license file\n" +
                        "- one NSRDV license file\n" +
                        "No other combinations are possible.\n";

        public void validate()
        {
            // An empty map means no license file was found at all. This case gets its own error
            // code, 6005, and returns early, so the combination rule below never runs on an empty
            // set.
            if (m_info.size() == 0)
            {
                m_hasError = true;
                m_errCode = 6005;
                m_errMsg = String.format("\nCould not find any license file under directory: %s \nSTOPPING SERVER...", getLicenseDir());
                return;
            }
            // Rejects the set when neither NSR code is present, when either code has more than one
            // file, or when both codes are present. Only exactly one NSRDV file or exactly one
            // NSRRT file passes. Files with other product codes are not checked here.
            if ((!m_info.containsKey(GXProductLicense.ProductCode.NSRDV) && !m_info.containsKey(GXProductLicense.ProductCode.NSRRT)) ||
                 (m_info.containsKey(GXProductLicense.ProductCode.NSRDV) && m_info.get(GXProductLicense.ProductCode.NSRDV).size() > 1) ||
                 (m_info.containsKey(GXProductLicense.ProductCode.NSRRT) && m_info.get(GXProductLicense.ProductCode.NSRRT).size() > 1)  ||
                 (m_info.containsKey(GXProductLicense.ProductCode.NSRRT) && m_info.containsKey(GXProductLicense.ProductCode.NSRDV)))
            {

                m_hasError = true;
                m_errCode = 6113;
                StringBuilder sb = new StringBuilder();
                // The message is only the rule text. It does not name the offending files.
                m_errMsg = sb.append(LICENCE_VALIDATION_RULE).toString();

            }
        }
    }

    /**
     * Resets the connections and users properties of the runtime license object.
     *
     * @param eProdCode      compact APPLINX product code
     * @param priceUnit      price unit of the license
     * @param priceQuantity  price quantity of the license
     * @param serverLicense  runtime product license, heavy weight object
     */
    protected void resetConnection(GXProductLicense.ProductCode eProdCode, GXProductLicense.PriceUnit priceUnit, int priceQuantity, GXServerLicense serverLicense)
    {
        // The price quantity means different things per code. For NSRDV it becomes the user count.
        // For NSRRT it is stored as a price quantity together with the unit name, and users is
        // pinned to FIXED_NUM_OF_USERS (10). Other codes change nothing.
        switch( eProdCode )
        {
            case NSRDV:
                serverLicense.setLicenseUsers(priceQuantity);
                break;
            case NSRRT:
                // priceUnit.name() is called without a null check, so priceUnit must be non-null
                // for NSRRT.
                serverLicense.setPriceType(priceUnit.name());
                serverLicense.setLicensePriceQuantity(priceQuantity);
                serverLicense.setLicenseUsers(FIXED_NUM_OF_USERS);
                break;
            default:
                break;
        }
    }

    /**
     * Returns a new runtime license object.
     *
     * @return GXServerLicense A fresh runtime license, heavy weight object
     */
    protected GXServerLicense getLicense()
    {
        GXServerLicense serverLicense = new GXServerLicense();

        // This server type always starts with SOA enabled and with Web and BPD disabled.
        serverLicense.setSOAEnabled( true );
        serverLicense.setWebEnabled( false );
        serverLicense.setBPDEnabled( false );

        return serverLicense;
    }

}
