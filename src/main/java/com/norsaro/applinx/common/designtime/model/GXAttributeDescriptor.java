/*
 * Abstract reference to one attribute inside a container entity. The container is named by its
 * guid, and the inherited descriptor guid is the container guid joined with the attribute guid.
 * Subclasses supply fetchAttribute and getEntityName. toString uses both of them to build a
 * readable label, and falls back to a generic label when the lookup fails.
 */
package com.norsaro.applinx.common.designtime.model;

import com.norsaro.applinx.common.designtime.exceptions.GXDataRetrievalException;
import com.norsaro.applinx.common.designtime.exceptions.GXDesignTimeException;
import com.norsaro.applinx.common.designtime.model.entity.GXAbstractEntity;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntityDescriptor;
import com.norsaro.applinx.common.designtime.model.entity.procedure.GXAttribute;
import com.norsaro.util.GXLog;

import java.io.Serializable;

public abstract class GXAttributeDescriptor extends GXDescriptor implements Serializable, GXIAttributeDescriptor
{
	private static final long	serialVersionUID	= 1L;
	/**
	 * Package-private, so subclasses in this package such as GXBusinessActivityAttributeDescriptor
	 * read m_attributeGuid directly.
	 */
	String	m_containerGuid;
	String	m_attributeGuid;
	
	public GXAttributeDescriptor(GXAbstractEntity entity, GXAttribute attribute)
	{
		this(entity.getDescriptor(), attribute.getGuid());
	}
	
	public GXAttributeDescriptor(GXICoreApplication application, String pathGuid, String attributeGuid)
	{
		// Joins the two guids with no separator, for example "C1" and "A7" give "C1A7".
		// setContainerGuid and setAttributeGuid change only these fields, not this inherited guid.
		super(pathGuid + attributeGuid, application);
		m_containerGuid = pathGuid;
		m_attributeGuid = attributeGuid;
	}
	
	public GXAttributeDescriptor(GXIEntityDescriptor entity, String attributeGuid)
	{
		this(entity.getApplication(),
			 entity.getGuid(), attributeGuid);
	}

	public String getAttributeGuid()
	{
		return m_attributeGuid;
	}

	public GXAbstractEntity fetchContainer() throws GXDesignTimeException, GXDataRetrievalException
	{
		// Looks the container up by guid through the application and casts the result to
		// GXAbstractEntity.
		return (GXAbstractEntity)getApplication().getEntity(m_containerGuid);
	}
		
	public String getContainerGuid()
	{
		return m_containerGuid;
	}
	
	public void setContainerGuid(String pathGuid)
	{
		m_containerGuid = pathGuid;
	}
	
	/**
	 * Any Throwable from the lookups, including a failing container lookup inside the debug
	 * branch, is logged. toString then returns the generic "Attribute in <entity name>" text
	 * instead of failing.
	 */
	public String toString()
	{
	    try
	    {
    		GXAttribute attribute = fetchAttribute();
    	
    		if (attribute != null)
    		{
    		   return attribute.getName() + " attribute in " + fetchContainer().getDescriptor().getName() + " " + getEntityName();
    		}
    		else
    		{
    		    GXLog.debug(this, "failed to fetch attribute with guid "+getAttributeGuid()+" from container "+fetchContainer().getDescriptor().getName());
    		}
    
    		
	    }
	    catch(Throwable t)
	    {
	        GXLog.exception(this, t, "problem fetching referenced entities in attribute reference - toString");
	    }
        return "Attribute in " + getEntityName();
	}
	
	protected abstract String getEntityName();

	public void setAttributeGuid(String guid)
	{
		m_attributeGuid = guid;
	}
	
	/**
	 * Checks only that the application and both guids are non-null, and does not look up the
	 * attribute itself. Subclasses such as GXBusinessActivityAttributeDescriptor add that lookup.
	 */
	@Override
	public boolean exists()
	{
		if (getApplication() == null || getGuid() == null || getAttributeGuid() == null)
			return false;
		return true;
	}
}
