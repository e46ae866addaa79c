/*
 * Holds the identifying data of an application: guid, name, description, language, startup type,
 * connected host and revision. XStream reads and writes it as XML. It is built either from raw
 * values or by copying them out of a GXApplicationConfiguration. Instances sort by their display
 * text from toString. Equality compares six fields, and the hash uses only the guid, which keeps
 * the two consistent because equal objects always share a guid.
 */
package com.norsaro.applinx.common.designtime.model;

import com.norsaro.applinx.common.designtime.model.config.GXApplicationConfiguration;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;
import java.text.MessageFormat;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * 
 * Identifying information about an application.
 * 
 * 
 */
@XStreamAlias("GXApplicationDescriptor")
public class GXApplicationDescriptor implements Serializable,Comparable<GXApplicationDescriptor>
{
    /**
     * Startup modes of an application; toString returns the label shown to users, not the constant
     * name.
     */
    public static enum GXApplicationStartUpType
    {
        @Deprecated
        DISABLED ("Disabled"),
        ON_FIRST_CALL ("When first accessed"),
        AUTOMATIC ("Automatic");

        private static final long serialVersionUID = 1L;
        
        private String m_displayValue;
        
        /**
         * Maps the integer codes 0, 1 and 2 to DISABLED, ON_FIRST_CALL and AUTOMATIC. Any other
         * value, for example 3, throws IllegalArgumentException with the message "startUp type 3
         * is illegal".
         */
        public static GXApplicationStartUpType fromInt(int startupType)
        {
            switch (startupType)
            {
                case 0:
                {
                    return DISABLED;
                }
                case 1:
                {
                    return ON_FIRST_CALL;
                }
                case 2:
                {
                    return AUTOMATIC;
                }
                default:
                {
                    throw new IllegalArgumentException(MessageFormat.format("startUp type {0} is illegal", startupType));
                }
            }
        }
        
        GXApplicationStartUpType (String displayValue)
        {
            m_displayValue = displayValue;
        }
        
        public String toString()
        {
            return m_displayValue;
        }
    };
	private static final long serialVersionUID = 1L;
	@XStreamAlias("guid")
    private String m_guid;
	@XStreamAlias("name")
    private String m_name;
	@XStreamAlias("description")
    private String m_description;
	@XStreamAlias("language")
    private String m_language;
	@XStreamAlias("startupType")
    private GXApplicationStartUpType m_startupType;
	@XStreamAlias("connectedHostName")
    private String m_connectedHostName;
	@XStreamAlias("connectedHostGuid")
    private String m_connectedHostGuid;
	@XStreamAlias("revision")
	private long m_revision;
    
    public GXApplicationDescriptor(String name, String guid, String description, String language, GXApplicationStartUpType startupType, String hostName, String hostGuid, long revision)
    {
        super();
        m_name = name;
        m_guid = guid;
        m_description = description;
        m_language = language;
        m_startupType = startupType;
        m_connectedHostName = hostName;
        m_connectedHostGuid = hostGuid;
        m_revision = revision;
    }
    
    /**
     * Reads every value through the configuration's nested getters, so a null language or host
     * configuration ends in a NullPointerException here. The language type is stored as its
     * String.valueOf text.
     */
    public GXApplicationDescriptor(GXApplicationConfiguration config)
    {
    	this(config.getName(), 
				config.getGuid(), 
				config.getDescription(), 
				String.valueOf(config.getLanguageConfig().getType()), 
				config.getStartupType(), 
				config.getApplicationHostConfig().getHostConfiguration().getName(),
				config.getApplicationHostConfig().getHostConfiguration().getGuid(),
				config.getRevision());
    }
    
    
    public String getDescription()
    {
        return m_description;
    }
    
    public String getName()
    {
        return m_name;
    }
    
    public String getGuid()
    {
        return m_guid;
    }

    public void setDescription(String description)
    {
        m_description = description;
    }
    
    public void setName(String name)
    {
        m_name = name;
    }
    
    public String getConnectedHostName()
    {
        return m_connectedHostName;
    }
    
    public String getLanguage()
    {
        return m_language;
    }
    
    public GXApplicationStartUpType getStartupType()
    {
        return m_startupType;
    }

    public long getRevision()
	{
		return m_revision;
	}
    
	@Override
    public String toString()
    {
	    // new StringBuffer(m_name) throws NullPointerException when the name is null, so toString,
	    // and with it compareTo, need a non-null name.
	    StringBuffer sb = new StringBuffer(m_name);    	
	    // The description is appended only when it is non-empty and differs from the name. Name
	    // "Orders" with description "Orders" gives "Orders"; with description "Customer orders" it
	    // gives "Orders (Customer orders)".
	    if (m_description != null && m_description.length() > 0 && !m_name.equals(m_description))
	    {
	    	sb.append(" (").append(m_description).append(")");
	    }
        return sb.toString();
    }

	/**
	 * Any descriptor compares greater than null. Otherwise the order is that of the display
	 * strings, so two applications with the same name and description compare as 0 even when their
	 * guids differ.
	 */
	public int compareTo(GXApplicationDescriptor o) 
	{
		if (o == null)
		{
			return 1;
		}
	    return toString().compareTo(o.toString());
	}

	@Override
    public boolean equals(Object obj)
    {
        if (!(obj instanceof GXApplicationDescriptor))
        {
            return false;
        }
        GXApplicationDescriptor other = (GXApplicationDescriptor) obj;
        // The revision and connected host guid are left out, so two descriptors that differ only
        // in those fields are equal.
        return new EqualsBuilder()
                .append(m_guid, other.m_guid)
                .append(m_name, other.m_name)
                .append(m_description, other.m_description)
                .append(m_language, other.m_language)
                .append(m_startupType, other.m_startupType)
                .append(m_connectedHostName, other.m_connectedHostName)
                .isEquals();
    }
	
	  
	 
    @Override
    public int hashCode()
    {
        // Uses only the guid. This stays consistent with equals, which requires equal guids among
        // its six fields.
        return new HashCodeBuilder()
        	.append(m_guid)
        	.toHashCode();
    }

	public String getConnectedHostGuid()
    {
        return m_connectedHostGuid;
    }
}
