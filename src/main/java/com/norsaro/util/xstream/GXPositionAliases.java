/*
 * Gives GXPosition its XML serialization names: the class is written as Position, and fields m_row
 * and m_column as row and column.
 */
package com.norsaro.util.xstream;

import com.norsaro.util.GXPosition;
import com.norsaro.util.serialization.xml.GXIXStreamExternalRegistrator;

public class GXPositionAliases implements GXIXStreamExternalRegistrator
{
    public Class<?> getReferent()
    {
        return GXPosition.class;
    }

    public String[] getAliases()
    {
        return new String[] {"Position"};
    }

    public String[] getImplicitCollections()
    {
        // Null rather than an empty array is returned for each unused option here.
        return null;
    }

    public String[][] getMembers()
    {
        return new String[][] {
            {"m_row", "row"},
            {"m_column", "column"}
        };
    }

    public String[] getObsoleteFields()
    {
        return null;
    }
    
    public String[] getOmitFields()
    {
        return null;
    }
}
