/*
 * Manages one request/response exchange in one of two modes. In stream mode, readRequest decodes a
 * request through a GXGenericHeaderMessageProtocol and creates an empty response, writeResponse
 * encodes that response, and close releases both streams. In object mode, the request is given
 * directly and the response is created at once; with no streams, writeResponse always reports the
 * manager as closed. In stream mode, readRequest must come before getRequest, setWarningData,
 * setErrorData or writeResponse, because the response is null until then.
 */
package com.norsaro.applinx.common.message;

import com.norsaro.applinx.common.runtime.message.GXCommonRequestMessage;
import com.norsaro.applinx.common.runtime.message.GXCommonResponseMessage;
import com.norsaro.util.GXLog;
import com.norsaro.util.io.GXReplaceToCoreObjectOutputStream;
import com.norsaro.util.io.GXResolveFromCoreObjectInputStream;

import java.io.IOException;
import java.io.NotSerializableException;

/**
 * This class manages a single message for communications in Server.
 */
public class GXMessageManager
{
	private GXCommonRequestMessage					m_request;
	private GXCommonResponseMessage					m_response;
	private GXReplaceToCoreObjectOutputStream	m_out;
	private GXResolveFromCoreObjectInputStream m_in;
	/**
	 * Each manager gets its own protocol instance, used for both reading and writing.
	 */
	private final GXIMessageProtocol m_messageProtocol = new GXGenericHeaderMessageProtocol();

	public GXMessageManager(GXResolveFromCoreObjectInputStream in , GXReplaceToCoreObjectOutputStream out )
	{		
		this.m_in  = in;
		this.m_out = out;
	}

	public void readRequest() throws GXCannotReadMessageException
	{
		try	{
			m_request	= (GXCommonRequestMessage) m_messageProtocol.readMessage(m_in);
			// A new empty response is made on each read, replacing any earlier one.
			m_response	= new GXCommonResponseMessage(null);
		}
		catch ( Exception be ){
			// Any failure is wrapped, including a ClassCastException when the decoded object is
			// not a request message.
			throw new GXCannotReadMessageException("General Exception: " + be.toString(), be);
		}
	}

	public GXMessageManager(Object message)
	{
		m_request = (GXCommonRequestMessage)message;
		m_response = new GXCommonResponseMessage(null);
	}
	
	/**
	 * Each stream is closed on its own, so a failure on the input does not skip the output;
	 * IOExceptions are dropped, and a stream whose close throws keeps its reference.
	 */
	public void close() {
		try {
			if(m_in != null) {
				m_in.close();
				m_in=null;							
			}					
		} catch(IOException ex) {}
		
		try {
			if(m_out != null) {
				m_out.close();
				m_out=null;				
			}
		} catch(IOException ex) {}
	}

	public GXCommonRequestMessage getRequest()	{ return m_request; }
	public GXCommonResponseMessage getResponse()	{ return m_response; }
	/**
	 * Throws NullPointerException in stream mode if readRequest has not run yet, since m_response
	 * is still null.
	 */
	public void setWarningData(int no, String message) { m_response.setWarningData(no, message); }
	public void setErrorData(int no, String message) { m_response.setErrorData(no, message); }

	public void writeResponse() throws GXCannotWriteMessageException
	{
		// Fails fast once close has nulled either stream, and always fails for managers built with
		// the object constructor.
		if( isClosed() ){
			throw new GXCannotWriteMessageException("MessageManager is closed", null);
		}
		try
		{   			
			m_messageProtocol.writeMessage(m_out , m_response);
		}
		catch (NotSerializableException e) {
			// Logs the offending response class first, then reports the failure to the caller like
			// any other write error.
			GXLog.exception(this , e , "BUG: " + m_response.getClass() + " contains non-serializable objects");
			throw new GXCannotWriteMessageException("Serialization Exception: " + e.getMessage(), e);
		}
		catch (Exception e)	{
			throw new GXCannotWriteMessageException("General Exception: " + e.getMessage(), e);
		}
	}

	private boolean isClosed()
	{
		return (m_in == null || m_out == null);
	}

	public GXResolveFromCoreObjectInputStream getInputStream() {
		return m_in;
	}
}/* end of class GXMessageManager */
