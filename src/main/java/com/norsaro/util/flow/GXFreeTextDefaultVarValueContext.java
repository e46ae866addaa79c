package com.norsaro.util.flow;

import com.norsaro.util.mappings.GXElement;

public class GXFreeTextDefaultVarValueContext {

    /**
     * Get the value for var
     * @param varName
     * @param varValue
     * @return String
     */
    public String getVarValue(String varName, GXElement varValue) {
        // A null or blank name gives null; otherwise a null value gives an empty string.
        String strValue = null;
        if (varName != null && varName.trim().length() > 0) {
        	strValue = varValue.getValue() == null ? "" : varValue.getString(); //$NON-NLS-1$
        }
        return strValue;
    }



}
