/*
 * Holds a guid, a short name and an absolute path for an entity, compares instances field by
 * field, and serializes the three strings in a fixed order. getFullName joins path and name with
 * no separator added, and getListNames maps a list of these objects to those full names. equals
 * and hashCode use the same three fields, so equal objects hash alike.
 */
package com.norsaro.applinx.common.runtime;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Iterator;
import java.util.List;

public class GXBasicEntityInfo implements Externalizable
{
    private static final     long   serialVersionUID = 1L;
	private                  String m_guid;
    private                  String m_name;
    private                  String m_absolutePath;
    
    /**
     * Externalizable needs a public no-argument constructor; readExternal fills the fields after
     * this leaves them null.
     */
    public GXBasicEntityInfo()
    {
        
    }
    public GXBasicEntityInfo(String guid,String name,String absolutePath)
    {
        m_guid = guid;
        m_name = name;
        m_absolutePath = absolutePath;
    }
    public String getAbsolutePath()
    {
        return m_absolutePath;
    }
    public String getGuid()
    {
        return m_guid;
    }
    public String getShortName()
    {
        return m_name;
    }
    public String getFullName()
    {
        // Plain concatenation: path "a/b/" with name "c" gives "a/b/c", path "a/b" gives "a/bc",
        // and a null path gives "nullc".
        return m_absolutePath + m_name;
    }
    public boolean equals(Object obj)
    {
        if (obj == null)
        {
            return false;
        }
        if (obj == this)
        {
            return true;
        }
        if (!(obj instanceof GXBasicEntityInfo))
        {
            return false;
        }
        GXBasicEntityInfo other = (GXBasicEntityInfo)obj;
        boolean isSame = false;
        // Each field is checked in three steps: the reference test passes when both are null or
        // the same object, a single null then fails, and only otherwise is String.equals called,
        // so two null fields count as equal without a NullPointerException.
        if ( getAbsolutePath() == other.getAbsolutePath() )
        {
            isSame = true;
        }
        if ( ( getAbsolutePath() == null || other.getAbsolutePath() == null ) &&
                ( ! isSame ))
        {
            return false;
        }
        if ((! isSame) && ( ! getAbsolutePath().equals(other.getAbsolutePath())))
        {
            return false;
        }
        isSame = false;
        if ( getGuid() == other.getGuid() )
        {
            isSame = true;
        }
        if ( ( getGuid() == null || other.getGuid() == null ) &&
                ( ! isSame ))
        {
            return false;
        }
        if ((! isSame) && ( ! getGuid().equals(other.getGuid())))
        {
            return false;
        }
        isSame = false;
        if ( getShortName() == other.getShortName() )
        {
            isSame = true;
        }
        if ( ( getShortName() == null || other.getShortName() == null ) &&
                ( ! isSame ))
        {
            return false;
        }
        if ((! isSame) && ( ! getShortName().equals(other.getShortName())))
        {
            return false;
        }
        return true;
    }
    /**
     * A null field adds 0, matching equals, which treats two nulls as equal.
     */
    public int hashCode()
    {
        int result = 17;
        result = 31 * result + ( getAbsolutePath() == null ? 0 : getAbsolutePath().hashCode() );
        result = 31 * result + ( getGuid() == null ? 0 : getGuid().hashCode() );
        result = 31 * result + ( getShortName() == null ? 0 : getShortName().hashCode() );
        return result;
    }
    public String toString()
    {
        // Returns only the short name, which may be null.
        return getShortName();
    }
    
    /**
     * A null list gives an empty array; any element that is not a GXBasicEntityInfo throws
     * ClassCastException, and the array is sized from size() before iterating.
     */
    public static String[] getListNames(List basicInfoList)
    {
        if ( basicInfoList == null )
        {
            return new String[ 0 ];
        }
        String[] names = new String[ basicInfoList.size() ];
        int j = 0;
        for ( Iterator i = basicInfoList.iterator(); i.hasNext(); )
        {
            GXBasicEntityInfo info = (GXBasicEntityInfo)i.next();
            names[ j++ ] = info.getFullName();
        }
        return names;
    }
    
    
    public void writeExternal(ObjectOutput out) throws IOException {
        // readExternal reads in this same order, guid, name, path; changing one order without the
        // other swaps the fields.
        out.writeObject(m_guid);
        out.writeObject(m_name);
        out.writeObject(m_absolutePath);
    }

    public void readExternal(ObjectInput in) throws IOException,
            ClassNotFoundException {
        m_guid = (String) in.readObject();
        m_name = (String) in.readObject();
        m_absolutePath = (String) in.readObject();
    }

}
