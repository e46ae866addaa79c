/*
 * Marks a wait whose connection call returned false; GXWaitContainer catches it to stop evaluating
 * its remaining waits.
 */
package com.norsaro.applinx.common.flow.path;

import com.norsaro.util.flow.GXFlowException;
import com.norsaro.util.flow.GXFlowObject;

public class GXWaitTimeoutException extends GXFlowException
{
	public GXWaitTimeoutException(String message, GXFlowObject flowObject)
	{
		super(message, flowObject);
	}
}
