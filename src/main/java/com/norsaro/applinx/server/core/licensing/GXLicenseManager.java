package com.norsaro.applinx.server.core.licensing;

import com.norsaro.applinx.common.designtime.model.config.server.GXServerLicense;
import com.norsaro.applinx.common.runtime.GXLicenseException;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GXLicenseManager
    extends
        GXAbstractLicenseManager
{
    @Override
    protected Boolean validateLicenses(GXProductLicense prodLicense)
    {   
        boolean isValid = true;
        
        // PriceUnit is Core, but product code is APX
        if((prodLicense.getEnumProductCode() == GXProductLicense.ProductCode.APX) && (prodLicense.getPriceUnit() == GXProductLicense.PriceUnit.Core))
        {
            // Only the file's directory and name are reported, not the full path.
            File f = new File(prodLicense.getLicenseFileName());
            String strErrMsg = String.format("%nLicense directory: %s contains an invalid license file %s. For PriceUnit Core type, the product code must be APXSO.",f.getParent(), f.getName());
            System.out.println(strErrMsg);
            // Rejects an APX license priced per core; isValid is otherwise always true.
            return  false;
        }
        
        return isValid;
    }

    @Override
    public List<GXProductLicense> getLicensesByValidator()
        throws GXLicenseException
    {
        return getLicenses(new GXLicenseCombinationValidator());
    }

    /**
     * Responsible for validating the APX license combinations. In general, there are serveral possibilities for combining APX, APXSO, APXWB licenses. Some of these combination 
     * are invalid. For example, total amount of licenses bigger than 2. The valid combinations are: <br>
     * - one APX license file<br>
     * - one APXSO license file<br>
     * - one APXWB license file<br>
     * - one APXSO and one APXWB license file<br>
     * All other combinations are invalid.
     */
    protected static class GXLicenseCombinationValidator
    {
        protected int                                               m_errCode;
        protected String                                            m_errMsg    = null;
        protected boolean                                           m_hasError  = false;
        /**
         * License file names are grouped by product code; duplicates of one code are kept as
         * separate list entries.
         */
        protected Map<GXProductLicense.ProductCode, List<String>> m_info      = new HashMap<GXProductLicense.ProductCode, List<String>>();

        protected static final String                               LICENSE_COMBINATION_ERR         =
                                                                                                        "\nLicense directory: %s contains an invalid combination of ApplinX license files.\n";
        protected static final String                               LICENSE_DETAILS_PER_TYPE_SINGULAR =
                                                                                                        "There is %d %s license file: %s\n";
        protected static final String                               LICENSE_DETAILS_PER_TYPE_PLURAL =
                                                                                                        "There are %d %s license files: %s\n";
        private static final String                                 LICENCE_VALIDATION_RULE =
                                                                                            "Valid options (one of the following): \n" +
                                                                                            "- one APX license file\n" +
                                                                                            "- one APXSO license file\n" +
                                                                                            "- one APXWB license file\n" +
                                                                                            "- one APXSO and one APXWB license file\n" +
                                                                                            "No other combinations are possible.\n";
        
        public void addLicense(GXProductLicense prodLicense)
        {
            GXProductLicense.ProductCode eProdCode = prodLicense.getEnumProductCode();
            if (!m_info.containsKey(eProdCode))
            {
                m_info.put(eProdCode, new ArrayList<>());
            }
            m_info.get(eProdCode).add(new File(prodLicense.getLicenseFileName()).getName());
        }

        protected int getLicenseCount()
        {
            int count = 0;
            for (List<String> l : this.m_info.values())
            {
                count += l.size();
            }
            return count;
        }

        /*
         * Validation rules of license combination:
         * 1. if no license was added - issue error.
         * 2. NSR licenses are ignored.
         * 3. if the count is bigger than 2 - issue error.
         * 4. if the count equals 2, the only valid combination is APXSO with APXWB. Therefore an APX license,
         *    or two licenses of the same product code, issue error.
         */
        public void validate()
        {
            // Emptiness is checked before NSR codes are removed, so a directory with only NSR
            // licenses passes with a count of zero.
            if (m_info.size() == 0)
            {
                m_hasError = true;
                m_errCode = 6005;
                m_errMsg = 
                    String.format("\nCould not find any license file under directory: %s \nSTOPPING SERVER...", getLicenseDir());                
                return;
            }

            //handle nsr products
            m_info.remove(GXProductLicense.ProductCode.NSRDV);
            m_info.remove(GXProductLicense.ProductCode.NSRRT);

            int licCount = getLicenseCount();
            // Valid options (one of the following):
            // - one APX license file
            // - one APXSO license file
            // - one APXWB license file
            // - one APXSO and one APXWB license file
            // - No other combinations are possible.
            if ((licCount > 2) ||
                (licCount == 2) && (m_info.containsKey((GXProductLicense.ProductCode.APX)) || (m_info.size() == 1)))
            {
                m_hasError = true;
                m_errCode = 6113;
                StringBuilder sb = new StringBuilder(
                    String
                        .format(LICENSE_COMBINATION_ERR, getLicenseDir())
                        .toString());
                // HashMap order, so the listing order in the message is not fixed.
                for (GXProductLicense.ProductCode eProdCode : m_info.keySet())
                {
                    List<String> files = m_info.get(eProdCode);
                    sb.append(String
                        .format((files.size() > 1 ? LICENSE_DETAILS_PER_TYPE_PLURAL : LICENSE_DETAILS_PER_TYPE_SINGULAR), files.size(), eProdCode.name(), files));
                }
                sb.append(LICENCE_VALIDATION_RULE);
                m_errMsg = sb.toString();
            }

        }

        public boolean hasError()
        {
            return m_hasError;
        }

        public String getErrorMessage()
        {
            return (m_errMsg == null) ? "" : m_errMsg;
        }

        public int getErrorCode()
        {
            return m_errCode;
        }

    }


    /**
     * set connection limitation per user correspondently to the license loaded (core or concurrent user price unit)
     */
    @Override
    protected void resetConnection(GXProductLicense.ProductCode eProdCode,
                                 GXProductLicense.PriceUnit unit,
                                 int quantity,
                                 GXServerLicense serverLicense)
                                  
    {
        // A quantity of zero or less disables the product while still setting its limits.
        boolean enable = (quantity > 0);
        boolean apxCode = false;
        boolean unitCore = (unit == GXProductLicense.PriceUnit.Core);
        
        switch (eProdCode)
        {
        case APX:
            apxCode = true;
            // APX sets both the SOA and the web limits from one quantity.
            serverLicense.setLimitSOA(quantity, unitCore);
            serverLicense.setLimitWEB(quantity, unitCore);
            serverLicense.setSOAEnabled(enable);
            serverLicense.setWebEnabled(enable);
            break;
        case APXSO:
            serverLicense.setSOAEnabled(enable);
            serverLicense.setLimitSOA(quantity, unitCore);
            break;
        case APXWB:
            serverLicense.setWebEnabled(enable);
            serverLicense.setLimitWEB(quantity, unitCore);
            break;
        default:
        }
        
        if (unit == GXProductLicense.PriceUnit.CON)
        {
            // APX replaces the user count, while APXSO and APXWB add to it, so a separate SOA and
            // web license give their sum as users.
            serverLicense.setLicenseUsers(apxCode ? quantity : (serverLicense.getLicenseUsers() + quantity));
        } else
        {    
            if (unit == GXProductLicense.PriceUnit.Core)
            {
                serverLicense.setCoreType(GXProductLicense.PriceUnit.Core.unitType());
                // Cores accumulate across licenses for every product code, including APX.
                serverLicense.setLicenseCores(serverLicense.getLicenseCores() + quantity);
            }
        }
    }

    
    @Override
    protected GXServerLicense getLicense(){
        return new GXServerLicense();
    };

}
