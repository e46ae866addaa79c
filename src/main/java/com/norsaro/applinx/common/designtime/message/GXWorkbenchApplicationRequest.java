package com.norsaro.applinx.common.designtime.message;

import com.norsaro.util.GXSerializationUtils;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 * A workbench request about one application, named by its GUID.
 */
public class GXWorkbenchApplicationRequest extends GXWorkbenchRequestMessage
{
	private static final long serialVersionUID = 1L;

	private String m_applicationGuid;

	/**
	 * @param action action to perform
	 * @param requestData request specific data
	 * @param applicationGuid GUID of the application
	 */
	public GXWorkbenchApplicationRequest(String action, Object requestData, String applicationGuid)
	{
		this(action, requestData, applicationGuid, null);
	}

	/**
	 * @param action action to perform
	 * @param requestData request specific data
	 * @param applicationGuid GUID of the application
	 * @param progressBarId id of the progress bar of the task, or null
	 */
	public GXWorkbenchApplicationRequest(String action, Object requestData, String applicationGuid, Long progressBarId)
	{
		super(action, requestData, progressBarId);
		m_applicationGuid = applicationGuid;
	}

	/**
	 * Needed for Externalizable.
	 */
	public GXWorkbenchApplicationRequest()
	{
	}

	public String getApplicationGuid()
	{
		return m_applicationGuid;
	}

	@Override
	public String toString()
	{
		return super.toString() + " application: " + m_applicationGuid;
	}

	@Override
	public void writeExternal(ObjectOutput out) throws IOException
	{
		super.writeExternal(out);
		GXSerializationUtils.writeObject(m_applicationGuid, out);
	}

	@Override
	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException
	{
		super.readExternal(in);
		m_applicationGuid = (String) GXSerializationUtils.readObject(in);
	}
}
