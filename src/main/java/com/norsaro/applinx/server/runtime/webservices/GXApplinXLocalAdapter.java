/*
 * Connects the web-service adapter API to the server through one shared instance: the incoming
 * SOAP body is serialized to bytes, handed with a GXWSMessage built from those bytes to
 * GXWSServerLogic, and the returned bytes become the outgoing SOAP envelope. Exceptions are logged
 * and passed with ctxOut to the inherited handleException. While the server logic runs, the
 * thread's context class loader is the one that loaded GXProcedure.
 */
package com.norsaro.applinx.server.runtime.webservices;

import com.norsaro.applinx.server.core.GXProcedure;
import com.norsaro.util.GXLog;
import com.norsaro.util.flow.GXFlowException;
import com.zallador.applinx.wsstack.GXApplinXAbstractAdapter;
import com.zallador.applinx.wsstack.messages.GXWSMessage;
import com.zallador.wsstack.adapter.api.Adapter;
import com.zallador.wsstack.adapter.api.AdapterContext;
import com.zallador.wsstack.adapter.api.AdapterNotPreparedException;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import org.apache.axis2.AxisFault;

public class GXApplinXLocalAdapter extends GXApplinXAbstractAdapter implements Adapter
{
	// Singleton
	private static GXApplinXLocalAdapter m_instance = null;

	private GXApplinXLocalAdapter()
	{
	}

	public static synchronized GXApplinXLocalAdapter getInstance()
	{
		if (m_instance == null)
		{
			m_instance = new GXApplinXLocalAdapter();
			
		}

		return m_instance;
	}

	@Override
	public void execute() throws AdapterNotPreparedException
	{
		execute(getInContext(), getOutContext());
	}

	@Override
	public void execute(AdapterContext ctxIn, AdapterContext ctxOut)
	{
		// Saved before the try so the finally block restores it whatever fails.
		ClassLoader currentContextClassLoader = Thread.currentThread()
				.getContextClassLoader();
		try
		{
			// Get the SOAP body as a byte[]
			ByteArrayOutputStream baout = new ByteArrayOutputStream();
			// Runs before the class loader is switched, with the caller's loader still current.
			ctxIn.serializeAndConsumeSOAPBody(baout);

			Thread.currentThread().setContextClassLoader(
					GXProcedure.class.getClassLoader());

			// Translate the incoming SOAP message into an applinx
			// message
			GXWSMessage wsMsg = new GXWSMessage(baout.toByteArray(), ctxIn);

			// Let the server logic handle the request. 
			byte[] response = GXWSServerLogic.getInstance().execute(
					baout.toByteArray(), wsMsg);

			// Set the response
			ctxOut.setSOAPEnvelope(new ByteArrayInputStream(response), true);
		}
		catch (GXFlowException ex)
		{
			GXLog.error(this, ex.getMessage());
			handleError(ex, ctxOut);
		}
		catch (Exception ex)
		{
			GXLog.exception(this, ex, "Excecution of procedure failed: " + ex.getMessage());
			handleError(ex, ctxOut);
		}
		finally
		{
			// Restore the context class loader to it's state
			Thread.currentThread().setContextClassLoader(
					currentContextClassLoader);
		}
	}

	/**
	 * If handleException itself throws AxisFault, both messages are logged and nothing is
	 * rethrown.
	 */
	private void handleError(Exception ex, AdapterContext ctxOut)
	{
		try
		{
			handleException(ctxOut, ex);
		}
		catch (AxisFault e)
		{
			GXLog.exception(this, ex, "Failed to return SOAP error message for the following reason: " + e.getMessage() + ". SOAP error message: " + ex.getMessage());			
		}	
	}
}
