package com.norsaro.applinx.server.utilities;

import com.norsaro.util.GXStringUtil;

/**
 * computes information about the operation performed given the file name and the operation string. if the operation is
 * not set and the file is known, then appropriate operations are set.
 */
class GXOperation
{
    private String m_operationString;
    // import entities only
    public static final String E = "e";
    // import entities only, overwriting conflicting entities
    public static final String X = "x";

    // only import the configuration
    public static final String C = "c";
    // replace the whole application with the configuration and entities
    public static final String CE = "ce";

    // replace the whole application and override host settings
    public static final String H = "h";
    // replace the whole application and keep the existing repository configuration
    public static final String R = "r";
    // replace the whole application and both above 
    public static final String HR = "hr";

    /**
     * An explicit operation wins; only an empty one is derived from the file suffix, and an
     * unknown suffix leaves it empty and invalid.
     */
    public GXOperation(String operation, String fileName)
    {
        m_operationString = operation;
        if (GXStringUtil.isStringEmptyWithTrim(operation) && !GXStringUtil.isStringEmptyWithTrim(fileName))
        {
            if (fileName.endsWith("gxar"))
            {
                // assume ce - import configuration and entities
                m_operationString = CE;
            }
            else if (fileName.endsWith("gxz"))
            {
                //assume e - import entities only
                m_operationString = E;
            }
        }

    }

    public boolean isReplaceApplication()
    {
        // Any of h, r, hr or ce asks to replace an existing application.
        return isOverrideHost() || isImportToOriginalRepository() || isOperation(CE);
    }

    public boolean isValidOperation()
    {
        return isOperation(X) || isOperation(C) || isOperation(H) || isOperation(R) || isOperation(HR)
                || isOperation(CE) || isOperation(E);
    }

    /**
     * returns true if the trimmed operation string equals the given command
     */
    private boolean isOperation(String command)
    {
        // A null operation string here throws NullPointerException rather than returning false.
        return m_operationString.trim().equals(command);
    }

    public boolean isOverwriteEntities()
    {
        return isOperation(X);
    }

    public boolean isOverrideHost()
    {
        return isOperation(H) || isOperation(HR);
    }

    public boolean isImportToOriginalRepository()
    {
        return isOperation(R) || isOperation(HR);
    }

    public boolean isImportConfigurationAsNewApplication()
    {
        return isOperation(C);
    }

    public boolean isImportEntitiesOnly()
    {
        return isOperation(E) || isOperation(X);
    }

    public boolean isImportApplicationConfiguration()
    {
        // True for h, r, hr, ce and c; the caller uses it to demand a gxar file.
        return isReplaceApplication() || isOperation(C);
    }

}
