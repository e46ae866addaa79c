package com.norsaro.applinx.common.designtime.message;

import com.norsaro.applinx.common.runtime.message.GXCommonRequestMessage;
import com.norsaro.util.GXSerializationUtils;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 * A request of the designer (workbench) to the server; it may carry the id of a progress bar
 * under which the server reports the progress of a long task.
 */
public class GXWorkbenchRequestMessage extends GXCommonRequestMessage
{
	private static final long serialVersionUID = 1L;

	private Long m_progressBarId;

	/**
	 * Create workbench request message with no request data.
	 * 
	 * @param action action to perform
	 */
	public GXWorkbenchRequestMessage(String action)
	{
		this(action, null, null);
	}

	/**
	 * Create workbench request message.
	 * 
	 * @param action action to perform
	 * @param requestData request specific data
	 */
	public GXWorkbenchRequestMessage(String action, Object requestData)
	{
		this(action, requestData, null);
	}

	/**
	 * Create workbench request message.
	 * 
	 * @param action action to perform
	 * @param requestData request specific data
	 * @param progressBarId id of the progress bar of the task, or null
	 */
	public GXWorkbenchRequestMessage(String action, Object requestData, Long progressBarId)
	{
		super(action, requestData);
		m_progressBarId = progressBarId;
	}

	/**
	 * Needed for Externalizable.
	 */
	public GXWorkbenchRequestMessage()
	{
	}

	/**
	 * @return The id of the progress bar of the task, or null.
	 */
	public Long getProgressBarId()
	{
		return m_progressBarId;
	}

	@Override
	public void writeExternal(ObjectOutput out) throws IOException
	{
		super.writeExternal(out);
		GXSerializationUtils.writeObject(m_progressBarId, out);
	}

	@Override
	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException
	{
		super.readExternal(in);
		m_progressBarId = (Long) GXSerializationUtils.readObject(in);
	}
}
