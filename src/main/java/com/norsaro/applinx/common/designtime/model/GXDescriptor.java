/*
 * Base descriptor holding a guid and the application that owns it. Equality and hashing go by the
 * guid alone, and all null or empty guids count as equal to each other. The application is left
 * out of XML comparison through GXCompareOmitField. exists resolves the guid through the
 * application to see whether the entity is really there.
 */
package com.norsaro.applinx.common.designtime.model;

import com.norsaro.applinx.common.designtime.exceptions.GXDesignTimeException;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIDescriptor;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntity;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIReference;
import com.norsaro.util.io.GXICoreDataModel;
import com.norsaro.util.serialization.xml.GXCompareOmitField;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.util.ArrayList;
import java.util.List;

@XStreamAlias("Descriptor")
public class GXDescriptor implements GXIDescriptor, GXICoreDataModel
{

    private static final long serialVersionUID = 1L;
    
    @XStreamAlias("guid")
    private String m_guid;
    
    @XStreamAlias("application")
    @GXCompareOmitField
    private GXICoreApplication m_application;
    
    public GXDescriptor(String guid, GXICoreApplication application)
    {
        m_guid = guid;
        m_application = application;
    }
    
    public GXDescriptor(GXDescriptor desc)
    {
        this(desc.getGuid(), desc.getApplication());
    }

    public String getGuid()
    {
        return m_guid;
    }
    
    public void setGuid(String guid)
    {
        m_guid = guid;
    }
    
    public void setApplication(GXICoreApplication application)
    {
        m_application = application;
    }

    public GXICoreApplication getApplication()
    {
        return m_application;        
    }


    /**
     * Returns a new empty list on each call; GXEntityDescriptor overrides this to ask the fetched
     * entity.
     */
    public List<? extends GXIReference> getReferred()
    {
        return new ArrayList<GXIReference>();
    }
    
    public void removeSoftReference(GXIReference ref) throws GXDesignTimeException
    {        
    }

    /**
     * A null argument compares as 0. Otherwise guids are compared through toString, so a
     * descriptor with a null guid throws NullPointerException here.
     */
    public int compareTo(GXIDescriptor o)
    {
        if (o == null)
        {
            return 0;
        }
        
        return toString().compareTo(o.toString());
    }
    
    public boolean equals(Object obj)
    {
        if (!(obj instanceof GXIDescriptor)) 
        {
            return false;
        }
        GXIDescriptor ent = (GXIDescriptor)obj;
	    // A non-empty guid must match exactly. A null or empty guid matches only another null or
	    // empty one, so null and "" are equal here.
	    if (getGuid() != null && getGuid().length() > 0) {
	        return getGuid().equals(ent.getGuid());
	    } else {
	    	return (ent.getGuid() == null || ent.getGuid().length() == 0);
	    }
    }
    
    /**
     * With no usable guid, returns a constant, so all empty-guid descriptors hash alike.
     */
    public int hashCode()
    {
	    if (getGuid() != null && getGuid().length() > 0) {
	        return getGuid().hashCode();
	    }
	    return 0;
    }
    
    public String toString()
    {
        return getGuid();
    }
    
    /**
     * Any Throwable from the application lookup is swallowed, so a failed lookup reports the
     * entity as missing.
     */
    public boolean exists()
    {
        if (getApplication() == null || getGuid() == null)
            return false;
        GXIEntity ent = null;
        try
        {
            ent = getApplication().getEntity(getGuid());
        }
        catch(Throwable e)
        {            
        }
        return (ent != null);
    }
    
    

}
