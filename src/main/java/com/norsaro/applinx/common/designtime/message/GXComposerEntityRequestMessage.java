package com.norsaro.applinx.common.designtime.message;

import com.norsaro.core_tech.entities.GXICoreElement;
import com.norsaro.util.GXSerializationUtils;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 * Holds the request for create/update entity that issued from Composer.
 * 
 *
 */
public class GXComposerEntityRequestMessage extends GXComposerRequestMessage
{
	/**
	 * Adds the previous entity name to the base Composer request so a rename can be recognised.
	 */
	private static final long serialVersionUID = 1L;
	
	private String			  m_oldEntityName;
	
	/**
	 * Create Composer request message (does not include old entity name)
	 * 
	 * @param action action to perform
	 * @param entity entity for the action
	 * @param application parent name 
	 */
	public GXComposerEntityRequestMessage(String action, GXICoreElement	entity, String application)
	{
		super(action, entity, application);
		m_oldEntityName = null;
	}
	
	/**
	 * Create Composer request message (includes old entity name)
	 * 
	 * @param action action to perform
	 * @param entity entity for the action
	 * @param application parent name
	 * @param oldEntityName entity name, if this is update message
	 */
	public GXComposerEntityRequestMessage(String action, GXICoreElement	entity, String application, String oldEntityName)
	{
		super(action, entity, application);
		
		m_oldEntityName = oldEntityName;	
	}

	/**
	 * The no-argument constructor is required for Externalizable deserialization; its fields are
	 * filled by readExternal.
	 */
	public GXComposerEntityRequestMessage()
	{
		
	}
	
	/**
	 * Get the entity for action
	 * @return entity for action
	 */
	public GXICoreElement getEntity()
	{
		// The cast fails if the request data is not a GXICoreElement, as with one built through
		// the no-argument constructor and never read.
		return (GXICoreElement)getRequestData();
	}
	
	/**
	 * Get old entity name, if exists
	 * @return old entity name, relevant only if the previous name send in the message and the entity name had changed.
	 */
	public String getOldEntityName()
	{
		return m_oldEntityName;
	}	
	
	/* (non-Javadoc)
	 * @see java.io.Externalizable#writeExternal(java.io.ObjectOutput)
	 */
	@Override
	public void writeExternal(ObjectOutput out) throws IOException 
	{
		// Must write the superclass fields first and the old name last, mirroring readExternal.
		super.writeExternal(out);
		GXSerializationUtils.writeObject(m_oldEntityName, out);	
	}

	/* (non-Javadoc)
	 * @see java.io.Externalizable#readExternal(java.io.ObjectInput)
	 */
	@Override
	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException 
	{
		// Read order must match writeExternal exactly, or fields shift on deserialization.
		super.readExternal(in);
		m_oldEntityName = (String)GXSerializationUtils.readObject(in);
	}

}
