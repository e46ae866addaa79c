/*
 * Identifies a design entity by guid, short name and absolute path as a small value that can
 * travel through Java serialization. The full name is the path followed directly by the name, so
 * unidentifiedScreen gives "/UNKNOWN". equals and hashCode use the same three fields, which keeps
 * hash-based collections consistent. writeExternal and readExternal move the fields in the same
 * fixed order.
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

	private static final long serialVersionUID = 1L;

	private String	m_guid;
	private String	m_name;
	private String	m_absolutePath;
	

	/**
	 * Externalizable needs this public no-argument constructor; readExternal then fills the
	 * fields.
	 */
	public GXBasicEntityInfo()
	{
	}
	
	
	public GXBasicEntityInfo( String guid, String name, String absolutePath )
	{
		m_guid = guid;
		m_name = name;
		m_absolutePath = absolutePath;
	}
	
	
	public static GXBasicEntityInfo unidentifiedScreen()
	{
		return new GXBasicEntityInfo(null, "UNKNOWN", "/");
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
		// No separator is added, so path "/a/" and name "S" give "/a/S" while path "/a" gives
		// "/aS"; a null part shows as "null".
		return (m_absolutePath + m_name);
	}


	/**
	 * Two fields are equal when both are null or equals() holds. Path, guid and short name are
	 * compared in that order.
	 */
	public boolean equals(Object obj)
	{
		// fast ejection tests
		if (obj == null)
			return false;
		if (obj == this)
			return true;
		if (!(obj instanceof GXBasicEntityInfo))
			return false;
		
		// cast to proper class
		GXBasicEntityInfo other = (GXBasicEntityInfo)obj;
		
		// compare absolute path
		boolean testEqual = false;
		if ((getAbsolutePath() == other.getAbsolutePath()))
			testEqual = true;
		// A pair where only one side is null fails at once; the same pattern repeats for guid and
		// short name.
		if (((getAbsolutePath() != null) && (other.getAbsolutePath() != null)) || testEqual)
		{
			if (!testEqual && !getAbsolutePath().equals(other.getAbsolutePath()))
			{
				return false;
			}
			
			// compare guid
			testEqual = false;
			if ((getGuid() == other.getGuid()))
				testEqual = true;
			if (((getGuid() != null) && (other.getGuid() != null)) || testEqual)
			{
				if (!testEqual && !getGuid().equals(other.getGuid()))
				{
					return false;
				}
				
				// compare short name
				testEqual = false;
				if ((getShortName() == other.getShortName()))
					testEqual = true;
				if (((getShortName() != null) && (other.getShortName() != null)) || testEqual)
				{
					if (!testEqual && !getShortName().equals(other.getShortName()))
					{
						return false;
					}
				}
				else
				{
					return false;
				}
			}
			else
			{
				return false;
			}
		}
		else
		{
			return false;
		}
				
		// Passed all tests so its good
		return true;
	}
	
	
	public int hashCode()
	{
		int result = 17;
		// Nulls hash as 0, matching equals, where two nulls count as equal.
		result = 31 * result + (getAbsolutePath() == null ? 0 : getAbsolutePath().hashCode());
		result = 31 * result + (getGuid() == null ? 0 : getGuid().hashCode());
		result = 31 * result + (getShortName() == null ? 0 : getShortName().hashCode());
		return result;
	}
	
	
	public String toString()
	{
		// Returns null when the entity was built with a null name.
		return getShortName();
	}
	
	
	public static String[] getListNames( List basicInfoList )
	{
		// special case for null list
		if (basicInfoList == null)
		{
			return new String[ 0 ];
		}
		
		// extract screen names
		String names[] = new String[ basicInfoList.size() ];
		int j = 0;
		for ( Iterator i = basicInfoList.iterator(); i.hasNext(); )
		{
			// Each element must be a GXBasicEntityInfo, or the cast throws ClassCastException.
			GXBasicEntityInfo info = (GXBasicEntityInfo)i.next();
			names[ j++ ] = info.getFullName();
		}

		return names;
	}


	public void writeExternal( ObjectOutput out ) throws IOException
	{
		// readExternal reads guid, name and path in this same order; changing one without the
		// other breaks stored or sent data.
		out.writeObject(m_guid);
		out.writeObject(m_name);
		out.writeObject(m_absolutePath);
	}


	public void readExternal( ObjectInput in ) throws IOException, ClassNotFoundException
	{
		m_guid = (String)in.readObject();
		m_name = (String)in.readObject();
		m_absolutePath = (String)in.readObject();
	}
}
