package com.norsaro.applinx.server.core.licensing;

import com.norsaro.util.GXLog;
import com.norsaro.util.GXStringUtil;
import com.zallador.common.lic.SagLic;
import com.zallador.common.lic.SagLicException;

import java.io.File;
import java.text.DateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

/**
 * Represents a single product license.
 * Checks the license signature, then extracts the relevant fields to designtime objects that can be read by APPLINX.
 */
public class GXProductLicense
{
    // params sections

    private static final String SALES_INFO_COMPONENT = "SalesInfo";
    private static final String PRODUCT_INFO_COMPONENT = "ProductInfo";
    private static final String LICENSE_INFO_COMPONENT = "LicenseInfo";

    // sales info
    private String m_serialNumber;
    private String m_licenseKey;
    private String m_customerID;
    private String m_customerName;
    private String m_contractDetails;
    private String m_contractPosNumber;
    private String m_licenseTypeDetails;

    // product info
    private boolean m_isEvaluation;
    private Calendar m_expirationDate;
    private String m_OS;
    private String m_productCode;
    private ProductCode m_eProductCode;
    private String m_productName;
    private String m_productVersion;
    private String m_usage;
    private String m_renewalDate;

    // license info
    private PriceUnit m_priceUnit;
    private int m_priceQuantity;
    private String m_typeOfInstallation;
    private String m_licenseType;
    private String m_extendedRights;
    private String m_licenseVersion;

    private String m_license;

    private String m_licFileName;

    public enum ProductCode
    {
        NONE,
        APX,
        APXWB,
        APXSO,
        SPI,
        NSRDV,
        NSRRT;

        public static ProductCode toEnum(String prodCode)
        {
            // Case and surrounding spaces are ignored: " nsrdv " maps to NSRDV. Null and unknown
            // codes map to NONE instead of throwing.
            return contains(prodCode)? ProductCode.valueOf(prodCode.trim().toUpperCase()) : NONE;
        }

        public static boolean contains(String prodCode)
        {
            if(prodCode == null)
                return false;

            // Normalising before the comparison keeps this check consistent with valueOf in
            // toEnum, which receives the same trimmed, upper-cased text.
            prodCode = prodCode.trim().toUpperCase();

            for( ProductCode candidate : ProductCode.values() )
                if( candidate.name().equals(prodCode) )
                    return true;

            return false;
        }
    }

    public enum PriceUnit
    {
        NONE("units"),
        Core("cores"),
        CON("users"),
        CO("Servers"),
        NUC("users");

        private String m_unit;
        private String m_unitType = "";

        PriceUnit(String unit)
        {
            m_unit = unit;
        }

        public String unit()
        {
            return m_unit;
        }

        public String unitType() { return m_unitType; }

        public static PriceUnit toEnum(String priceUnit)
        {
            if (priceUnit == null)
                return NONE;
            // Any text starting with "core", in any case, maps to Core, and the raw text is kept
            // as unitType. That value is stored on the shared enum constant, so the last parsed
            // text wins for every license.
            if (isCore(priceUnit))
            {
                Core.m_unitType  = priceUnit;
                return Core;
            }
            // Only "CON" is matched by name, ignoring case and surrounding spaces. Every other
            // text, including "CO" and "NUC", yields NONE.
            if(CON.name().equalsIgnoreCase(priceUnit.trim()))
            {
                return CON;
            }

            return NONE;
        }

        public static boolean isCore(String priceUnit)
        {
            // Uses the default locale's lower-casing, and throws on null. toEnum guards against
            // null before calling this.
            return priceUnit.toLowerCase().startsWith("core");
        }
    }


    /**
     * One reader is shared by all instances, because every call passes the license text
     * explicitly.
     */
    private final static SagLic m_licReader = new SagLic();

    protected GXProductLicense(String licFileName, String license)
    {
        m_license = license;
        m_licFileName = licFileName;
    }

    protected void read() throws SagLicException
    {
        // The signature is verified before any field is read, so no field of a tampered license
        // reaches the getters.
        checkSignature();

        initSalesInfo();
        // License info is read before product info, so a failure in the product section still
        // leaves the price data set.
        initLicenseInfo();
        initProductInfo();
    }

    private void initSalesInfo() throws SagLicException
    {
        String component = SALES_INFO_COMPONENT;

        // These two fields are mandatory. A read failure here propagates and aborts read().
        setSerialNumber(getParameter(component, "SerialNumber"));
        setCustomerName(getParameter(component, "CustomerName"));

        // One try covers all optional fields. The first missing field skips every field after it,
        // and those fields stay null.
        try
        {
            setLicenseKey(getParameter(component, "LicenseKey"));
            setCustomerID(getParameter(component, "CustomerID"));
            setContractDetails(getParameter(component, "ContractDetails"));
            setContractPosNumber(getParameter(component, "ContractPosNumber"));
            setLicenseTypeDetails(getParameter(component, "LicenseTypeDetails"));
        }
        catch(SagLicException e)
        {
            // ignore, some fields are optional
        }
    }

    /**
     * Checks the license file signature.
     *
     * @throws SagLicException
     */
    public void checkSignature() throws SagLicException
    {
        m_licReader.LICcheckSignature(m_license);
    }

    /**
     * Verifies the license's OS.
     *
     * @throws SagLicException
     */
    public void checkOS() throws SagLicException
    {
        m_licReader.LICcheckOS(m_license, PRODUCT_INFO_COMPONENT);
    }

    /**
     * @return Returns the license serial number
     */
    public String getSerialNumber()
    {
        return m_serialNumber;
    }

    /**
     * @param serialNumber The license serial number to set.
     */
    private void setSerialNumber(String serialNumber)
    {
        m_serialNumber = serialNumber;
    }

    /**
     * @return Returns the license key
     */
    public String getLicenseKey()
    {
        return m_licenseKey;
    }

    /**
     * @param licenseKey The license key to set.
     */
    private void setLicenseKey(String licenseKey)
    {
        m_licenseKey = licenseKey;
    }

    /**
     * @return Returns the customer ID
     */
    public String getCustomerID()
    {
        return m_customerID;
    }

    /**
     * @param customerID The customer ID to set.
     */
    private void setCustomerID(String customerID)
    {
        m_customerID = customerID;
    }

    /**
     * @return Returns the customer name
     */
    public String getCustomerName()
    {
        return m_customerName;
    }

    /**
     * @param customerName The customer name to set.
     */
    private void setCustomerName(String customerName)
    {
        m_customerName = customerName;
    }

    /**
     * @return Returns the contract details
     */
    public String getContractDetails()
    {
        return m_contractDetails;
    }

    /**
     * @param contractDetails The contract details to set.
     */
    private void setContractDetails(String contractDetails)
    {
        m_contractDetails = contractDetails;
    }

    /**
     * @return Returns the contract position number
     */
    public String getContractPosNumber()
    {
        return m_contractPosNumber;
    }

    /**
     * @param contractPosNumber The contract position number to set.
     */
    private void setContractPosNumber(String contractPosNumber)
    {
        m_contractPosNumber = contractPosNumber;
    }

    /**
     * @return Returns the license type details
     */
    public String getLicenseTypeDetails()
    {
        return m_licenseTypeDetails;
    }

    /**
     * @param licenseTypeDetails The license type details to set.
     */
    private void setLicenseTypeDetails(String licenseTypeDetails)
    {
        m_licenseTypeDetails = licenseTypeDetails;
    }

    private void initProductInfo() throws SagLicException
    {
        String component = PRODUCT_INFO_COMPONENT;

        // A license with no unlimited expiration is treated as an evaluation license. Only in that
        // case is an expiration date stored, so m_expirationDate stays null for unlimited
        // licenses.
        boolean isUnlimited = m_licReader.isExpirationDateUnlimited(m_license, component);
        setEvaluation(!isUnlimited);

        if (!isUnlimited)
        {
            // The date is read from the file name, unlike the other calls here, which pass the
            // license text.
            setExpirationDate(m_licReader.getExpirationDate(m_licFileName, component));
            m_licReader.getDaysUntilExpirationDate(m_license, component);
        }
        // The OS check runs after the expiration handling. A mismatching OS throws, and none of
        // the product fields below get set.
        checkOS();

        setSupportedPlatforms(getParameter(component, "OS"));
        // Setting the code also sets the enum form, NONE for unknown text, so getEnumProductCode
        // stays in step with getProductCode.
        setProductCode(getParameter(component, "ProductCode"));
        setProductVersion(getParameter(component, "ProductVersion"));

        try
        {
            setUsage(getParameter(component, "Usage"));
            setRenewalDate(getParameter(component, "RenewalDate"));
            setProductName(getParameter(component, "ProductName"));
        }
        catch(SagLicException e)
        {
            // ignore, some fields are optional
        }
    }

    /**
     * @return Returns true if the product license has a limited expiration date
     */
    public boolean isEvaluation()
    {
        return m_isEvaluation;
    }

    /**
     * @param isEvaluation Whether the product license has a limited expiration date
     */
    private void setEvaluation(boolean isEvaluation)
    {
        m_isEvaluation = isEvaluation;
    }

    /**
     * @return Returns the product license expiration date
     */
    public Calendar getExpirationDate()
    {
        return m_expirationDate;
    }

    /**
     * @param expirationDate The product license expiration date to set.
     */
    private void setExpirationDate(Calendar expirationDate)
    {
        m_expirationDate = expirationDate;
    }
    /**
     * @return The days remaining until this product license will expire
     */
    public int getDaysToExpiration()
    {
        // Unlimited licenses report 0, the same value returned when the calculation fails, so 0
        // alone does not mean "expires today".
        if( !isEvaluation() )
            return 0;

        try
        {
            return m_licReader.getDaysUntilExpirationDate(m_license, PRODUCT_INFO_COMPONENT);
        }
        catch( SagLicException e )
        {
            GXLog.exception(this, e, "Cannot calculate remaining days in license");
            return 0;
        }
    }

    /**
     * @return Returns true if the product license is expired
     */
    public boolean isExpired() throws SagLicException
    {
        try
        {
            m_licReader.LICcheckExpiration(m_license, PRODUCT_INFO_COMPONENT);
            return false;
        }
        catch( SagLicException e )
        {
            // error code 8: license expired
            if( e.getErrorCode() == 8 )
                return true;

            throw e;
        }
    }

    /**
     * @return Returns the product license expiration date as a string
     */
    public String getExpirationDateString()
    {
        // A null date, meaning an unlimited license or one not yet read, is shown as "Unlimited".
        // Otherwise the date uses the short format of the default locale.
        if (m_expirationDate == null)
        {
            return "Unlimited";
        }
        StringBuilder date = new StringBuilder(DateFormat.getDateInstance(DateFormat.SHORT).format(m_expirationDate.getTime()));
        return date.toString();
    }

    /**
     * @return Returns the OS supported by the license
     */
    public String getSupportedPlatforms()
    {
        return m_OS;
    }

    /**
     * @param os OS name as a string
     */
    private void setSupportedPlatforms(String os)
    {
        m_OS = os;
    }

    /**
     * @return Returns the product license code
     */
    public String getProductCode()  {  return m_productCode;   }

    public ProductCode getEnumProductCode() { return m_eProductCode; }

    /**
     * @param productCode The product license code to set.
     */
    private void setProductCode(String productCode)
    {
        m_productCode = productCode;
        m_eProductCode = ProductCode.toEnum(m_productCode);
    }

    /**
     * @return Returns the product name as a string
     */
    public String getProductName()
    {
        return m_productName;
    }

    /**
     * @param productName Product name as a string
     */
    private void setProductName(String productName)
    {
        m_productName = productName;
    }

    /**
     * @return Returns the product version as a string
     */
    public String getProductVersion()
    {
        return m_productVersion;
    }

    /**
     * @param productVersion Product version as a string
     */
    private void setProductVersion(String productVersion)
    {
        m_productVersion = productVersion;
    }

    /**
     * @return Returns the usage type of the product
     */
    public String getUsage()
    {
        return m_usage;
    }

    /**
     * @param usage  Usage type of the product
     */
    private void setUsage(String usage)
    {
        m_usage = usage;
    }

    /**
     * @return Returns the renewal date of the product
     */
    public String getRenewalDate()
    {
        return m_renewalDate;
    }

    /**
     * @param renewalDate The renewal date to set.
     */
    private void setRenewalDate(String renewalDate)
    {
        m_renewalDate = renewalDate;
    }

    private void initLicenseInfo() throws SagLicException
    {
        String component = LICENSE_INFO_COMPONENT;

        // PriceQuantity is mandatory, so a read failure propagates. The conversion to int is
        // delegated to GXStringUtil.toInt.
        setPriceQuantity(getParameter(component, "PriceQuantity"));

        try
        {
            // If PriceUnit is missing, m_priceUnit stays null rather than NONE. Callers that
            // compare it with == simply get false.
            setPriceUnit(getParameter(component, "PriceUnit"));
            setTypeOfInstallation(getParameter(component, "TypeOfInstallation"));
            setLicenseType(getParameter(component, "LicenseType"));
            setExtendedRights(getParameter(component, "ExtendedRights"));
            setLicenseVersion(getParameter(component, "LicenseVersion"));
        }
        catch(SagLicException e)
        {
            // ignore, some fields are optional
        }
    }

    /**
     * @return Returns the price unit
     */
    public PriceUnit getPriceUnit()
    {
        return m_priceUnit;
    }

    /**
     * @param priceUnit The price unit to set.
     */
    private void setPriceUnit(String priceUnit)
    {
        m_priceUnit = PriceUnit.toEnum(priceUnit);
    }

    /**
     * @return Returns the price quantity
     */
    public int getPriceQuantity()
    {
        return m_priceQuantity;
    }

    /**
     * @param priceQuantity The price quantity to set.
     */
    private void setPriceQuantity(String priceQuantity)
    {
        m_priceQuantity = GXStringUtil.toInt(priceQuantity);
    }

    /**
     * @return Returns the type of installation
     */
    public String getTypeOfInstallation()
    {
        return m_typeOfInstallation;
    }

    /**
     * @param typeOfInstallation The type of installation to set.
     */
    private void setTypeOfInstallation(String typeOfInstallation)
    {
        m_typeOfInstallation = typeOfInstallation;
    }

    /**
     * @return Returns the type of license
     */
    public String getLicenseType()
    {
        return m_licenseType;
    }

    /**
     * @param licenseType The license type to set.
     */
    private void setLicenseType(String licenseType)
    {
        m_licenseType = licenseType;
    }

    /**
     * @return Returns extended rights (optional)
     */
    public String getExtendedRights()
    {
        return m_extendedRights;
    }

    /**
     * @param extendedRights The extended rights (optional) to set.
     */
    private void setExtendedRights(String extendedRights)
    {
        m_extendedRights = extendedRights;
    }

    /**
     * @return Returns the license version
     */
    public String getLicenseVersion()
    {
        return m_licenseVersion;
    }

    /**
     * @param licenseVersion The license version to set.
     */
    private void setLicenseVersion(String licenseVersion)
    {
        m_licenseVersion = licenseVersion;
    }

    /**
     * Extracts a parameter from the given license component
     *
     * @param component
     * @param parameter
     * @return Returns the extracted parameter
     * @throws SagLicException
     */
    private String getParameter(String component, String parameter) throws SagLicException
    {
        return m_licReader.LICreadParameter(m_license, component, parameter);
    }

    public boolean validateVersion()
    {
        // Passes when the version comparison returns zero or more for this license's product
        // version. It must be called after read(), or m_productVersion is null.
        return GXLicenseManager.compareCurrentVersionToLicenseVersion(m_productVersion) >= 0;
    }

    public String getLicenseFileName()
    {
        return m_licFileName;
    }

    public String getLicenseContent() { return m_license; }

    public boolean isSupportedProductCode() throws SagLicException
    {
        boolean bRet = true;
        String prodCode = getParameter(PRODUCT_INFO_COMPONENT, "ProductCode");
        // The code may list several comma-separated codes. All of them must be known for the
        // license to be supported. For example, "NSRDV,XYZ" fails on XYZ.
        String []codes = prodCode.split(",");
        for( String singleCode : codes )
        {
            if( ProductCode.toEnum(singleCode) == ProductCode.NONE )
            {
                bRet = false;
                break;
            }
        }
        if( bRet )
            setProductCode(prodCode);
        return bRet;
    }
    public Map<String,String> info()
    {
        Map<String,String> info = new HashMap<String,String>();
        // A single-entry map from product code to file name. The key may be null if read() has not
        // set the code.
        info.put( getProductCode(), getLicenseFileName() );
        return info;
    }
    public String toString()
    {
        return "\t ### License File: "+ (new File(m_licFileName)).getName() +
                " ### Product Code: " + m_eProductCode +
                " ### Expiration date: " + getExpirationDateString() +
                " ### \n";
    }
}
