/*
 * Describes a web service made up of procedure operations, adding a canonical name to the name,
 * id, namespace and description held by the base descriptor. The canonical name forms the end of
 * the service URI and takes part in equality and hashing along with the base-class state, so two
 * groups match only if both agree.
 */
package com.norsaro.applinx.server.runtime.webservices.model;

import com.norsaro.util.webservices.model.GXWebServiceDescriptor;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Class that represents group of procedures.
 */
public class GXProcedureGroupDescriptor extends GXWebServiceDescriptor<GXProcedureDescriptor>
{
	/**
	 * Set once by the constructor; getURI, equals and hashCode all depend on it, and it can be
	 * read as stored or with slashes turned into dots.
	 */
	private String m_canonicalName;
	
    /**
     * Instantiates a new procedure group descriptor.
     *
     */
    public GXProcedureGroupDescriptor(String canonicalName, String name, String guid, String targetNamespace, 
            String description)
    {
        super(name, guid, targetNamespace, description);
        m_canonicalName = canonicalName;
    }

    /* (non-Javadoc)
     * @see com.norsaro.util.webservices.model.GXWebServiceDescriptor#getURI()
     */
    @Override
    public String getURI()
    {
        // The host and port prefix is fixed here; only the unconverted canonical name varies, so
        // "a/b" gives ".../services/a/b".
        return "http://localhost:2380/applinx/services/" + getCanonicalName(false);
    }	
    
    /**
     * Gets the canonical name, with "/" replaced by "." when a valid file name is requested.
     *
     */
    public String getCanonicalName(boolean isValidFileName)
    {
    	if (isValidFileName)
    	{
    		// For example "banking/accounts" becomes "banking.accounts", while the stored value is
    		// left unchanged.
    		return m_canonicalName.replace("/", ".");	
    	}
    	
        return m_canonicalName;
    }
    
    @Override
    public int hashCode()
    {
        // The base hash is mixed in so that objects equal under equals, which also needs
        // super.equals, get the same hash.
        return new HashCodeBuilder().appendSuper(super.hashCode()).append(m_canonicalName).hashCode();
    }
    
    @Override
    public boolean equals(Object obj)
    {
        if(obj == null)
        {
            return false;
        }
        if(this == obj)
        {
            return true;
        }
        // The base-class comparison runs before the exact class check, so a subclass instance
        // never equals this class even when the base fields agree.
        if(!super.equals(obj))
        {
            return false;
        }
        if(getClass() != obj.getClass())
        {
            return false;
        }
        GXProcedureGroupDescriptor other = (GXProcedureGroupDescriptor) obj;
        return new EqualsBuilder().append(m_canonicalName, other.m_canonicalName).isEquals();
    }
}
