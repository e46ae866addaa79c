/*
 * Groups the maps of one imported map set under a name, version and type, bound to XML by XStream,
 * and writes them out as SDF text. The map list is created lazily, version 0 reads as 1, and maps
 * are found by name without regard to case. Equality and hashing treat names case-insensitively
 * and match maps by name rather than by list order.
 */
package com.norsaro.applinx.common.designtime.mapimport.model;

import com.norsaro.applinx.common.designtime.mapimport.parser.GXSdfToken;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

@XStreamAlias("Mapset")
public class GXSdfMapSet
{
	/**
	 * Holds a single constant, which is the only type this class writes into SDF output.
	 */
	public enum SdfType
	{
		SIMPLE;

		private static final long serialVersionUID = 1L;
	}

    @XStreamAlias("Name") private String m_name;
	/**
	 * Not given an XStream alias; it supplies the name written by toSDF, while m_name is used for
	 * lookup and equality.
	 */
	private String m_originalName;
    @XStreamAlias("Version") private int m_version;
    @XStreamAlias("Type") private SdfType m_type;
    @XStreamImplicit(itemFieldName="Map") private List<GXSdfMap> m_maps;

    public void setName(String name)
    {
        m_name = name;
    }

    public String getName()
    {
        return m_name;
    }

    public void setOriginalName(String name)
    {
        m_originalName = name;
    }

    public String getOriginalName()
    {
        return m_originalName;
    }

    public List<GXSdfMap> getMaps()
    {
        initMaps();
        return m_maps;
    }

    public void addMap(GXSdfMap map)
    {
        initMaps();
        m_maps.add(map);
    }

    private void initMaps()
    {
        if (m_maps == null)
        {
            m_maps = new ArrayList<GXSdfMap>();
        }
    }

    public void setVersion(int version)
    {
        m_version = version;
    }

    public int getVersion()
    {
    	// A stored 0 reads as 1 and is written back, so reading the version changes it from unset
    	// to 1.
    	if (m_version == 0)
    	{
    		m_version = 1;
    	}
        return m_version;
    }

    public void setType(SdfType type)
    {
        m_type = type;
    }

    public SdfType getType()
    {
        return m_type;
    }

    public GXSdfMap getSdfMapByName(String sdfMapName)
    {
    	// Matching ignores case and returns the first map with that name, or null when none
    	// matches.
    	for (GXSdfMap sdfMap : getMaps())
		{
			if (sdfMap.getName().equalsIgnoreCase(sdfMapName))
			{
				return sdfMap;
			}
		}
    	
    	return null;
    }

	public GXSdfMapSet getCopyWithoutMaps()
	{
		// Copies name, type and version (already defaulted to 1 if it was 0); the original name
		// and maps are not copied, so the copy starts with an empty map list.
		GXSdfMapSet mapset = new GXSdfMapSet();
		mapset.setName(getName());
		mapset.setType(getType());
		mapset.setVersion(getVersion());
		return mapset;
	}

	public String toString()
	{
		StringBuilder mapsToString = new StringBuilder();
		for (GXSdfMap map : getMaps())
		{
			mapsToString.append(map.toString());
		}
		return MessageFormat.format("MapSet Name: {0}\nType: {1}, Version: {2}\n{3}", getName(), getType(), getVersion(), mapsToString.toString());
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
        if (!(obj instanceof GXSdfMapSet))
        {
            return false;
        }
        
        GXSdfMapSet other = (GXSdfMapSet)obj;
		EqualsBuilder equalsBuilder = new EqualsBuilder().
        	append(this.getVersion(), other.getVersion()).
        	append(this.getType(), other.getType());
        
        // EqualsBuilder.append(String s1, String s2) is case sensitive so we circumvent this issue by making the strings lower case
        if ((this.getName() != null) && (other.getName() != null))
        {
        	equalsBuilder.append(this.getName().toLowerCase(), other.getName().toLowerCase());
        }
        else
        {
        	equalsBuilder.append(this.getName(), other.getName());
        }

        // Maps are paired by name, ignoring case, not by position in the list; a map with no
        // same-named partner in the other set makes the sets unequal.
        if (this.getMaps().size() != other.getMaps().size())
		{
			return false;
		}
        for (GXSdfMap map : this.getMaps())
		{
        	if (other.getSdfMapByName(map.getName()) != null)
			{
        		equalsBuilder.append(map, other.getSdfMapByName(map.getName()));
			}
        	else
    		{
        		return false;
    		}
		}

        return equalsBuilder.isEquals();
    }

    public int hashCode()
	{
    	HashCodeBuilder hashcodeBuilder = new HashCodeBuilder().
        	append(this.getVersion()).
        	append(this.getType());
    	
        // HashCodeBuilder.append(String s1) is case sensitive so we circumvent this issue by making the strings lower case
        if (this.getName() != null)
        {
        	hashcodeBuilder.append(this.getName().toLowerCase());
        }
        else
        {
        	hashcodeBuilder.append(this.getName());
        }
        
        int hashcode = hashcodeBuilder.toHashCode();
        
        // Map hashes are added, so the order of maps does not change the hash, matching equals,
        // which ignores map order.
        for (GXSdfMap map : this.getMaps())
		{
			hashcode += map.hashCode();
		}

        return hashcode;
	}

	public String toSDF()
	{
		// A set whose map list was never created or is empty writes nothing and returns null
		// rather than an empty string.
		if (m_maps == null || m_maps.size() == 0)
		{
			return null;
		}

		StringBuilder sb = new StringBuilder();

		// The header always writes version 1 and type SIMPLE, whatever this set's stored version
		// and type, followed by the original name, not the display name.
		sb.append(GXSdfToken.GXSdfTokenType.VERSION.format(1));
		sb.append(GXSdfToken.GXSdfTokenType.SDF_TYPE.format("SIMPLE"));
		sb.append(GXSdfToken.GXSdfTokenType.NAME.format(m_originalName));
		
		for (GXSdfMap map : m_maps)
		{
			sb.append(map.toSDF());
		}

		return sb.toString();
	}
}
