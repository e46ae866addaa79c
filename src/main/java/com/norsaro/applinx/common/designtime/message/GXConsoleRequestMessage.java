package com.norsaro.applinx.common.designtime.message;

import com.norsaro.applinx.common.runtime.message.GXCommonRequestMessage;

/**
 * A console-side request with no fields beyond those of GXCommonRequestMessage.
 */
public class GXConsoleRequestMessage extends GXCommonRequestMessage
{
	private static final long serialVersionUID = 1L;

	/**
	 * Create console request message.
	 * 
	 * @param action action to perform
	 * @param requestData request specific data
	 */
	public GXConsoleRequestMessage(String action, Object requestData)
	{
		super(action, requestData);
	}


	/**
	 * The no-argument constructor is presumably kept for deserialization of the parent's
	 * externalized form.
	 */
	public GXConsoleRequestMessage()
	{
	}
	
}
