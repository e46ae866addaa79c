package com.norsaro.applinx.common.designtime.message;

import com.norsaro.applinx.common.runtime.message.GXCommonRequestMessage;
import com.norsaro.util.GXSerializationUtils;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 * Holds the request that issued from Composer.
 * 
 *
 */
public class GXComposerRequestMessage extends GXCommonRequestMessage
{
	/**
	 * Adds the application name and an optional user id to a common request, serialized through
	 * Externalizable.
	 */
	private static final long serialVersionUID = 1L;
	private String			  m_application;
	private String			  m_userId;

	/**
	 * Create Composer request message (does not include user id)
	 * 
	 * @param action action to perform
	 * @param requestData request specific data (for example entity to create)
	 * @param application parent name 
	 */
	public GXComposerRequestMessage(String action, Object requestData, String application)
	{
		// Delegates with a null user id, so requests without security carry null.
		this(action, requestData, application, null);
	}
	
	/**
	 * Create Composer request message (includes user id)
	 * 
	 * @param action action to perform
	 * @param requestData request specific data (for example entity to create)
	 * @param application parent name
	 * @param userId user id, for entities with security
	 */
	public GXComposerRequestMessage(String action, Object requestData, String application, String userId)
	{
		super(action, requestData);
		
		m_application = application;
		m_userId = userId;
	}
	
	/**
	 * The no-argument constructor is required for Externalizable deserialization; all fields stay
	 * unset until readExternal runs.
	 */
	public GXComposerRequestMessage()
	{
		
	}
	
	/**
	 * Get optional User Id (for entities with security applied)
	 * @return user id
	 */
	public String getUserId()
	{
		return m_userId;
	}
	
	/**
	 * Get the application name that was set for this request
	 * 
	 * @return application name
	 */
	public String getApplication()
	{
		return m_application;
	}
	
	/**
	 * Set user id
	 * 
	 * @param userId user id, for entities with security
	 */
	public void setUserId(String userId)
	{
		m_userId = userId;
	}
	
	/* (non-Javadoc)
	 * @see java.io.Externalizable#writeExternal(java.io.ObjectOutput)
	 */
	@Override
	public void writeExternal(ObjectOutput out) throws IOException 
	{
		// Field order here (super, application, userId) forms the wire format. Subclasses append
		// after it, so changing the order breaks readExternal and every subclass.
		super.writeExternal(out);
		GXSerializationUtils.writeObject(m_application, out);	
		GXSerializationUtils.writeObject(m_userId, out);	
	}

	/* (non-Javadoc)
	 * @see java.io.Externalizable#readExternal(java.io.ObjectInput)
	 */
	@Override
	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException 
	{
		super.readExternal(in);
		m_application = (String)GXSerializationUtils.readObject(in);
		m_userId = (String)GXSerializationUtils.readObject(in);
	}

}
