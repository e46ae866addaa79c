package com.norsaro.applinx.common.message;

import com.norsaro.applinx.common.runtime.message.GXCommonRequestMessage;
import com.norsaro.applinx.common.runtime.message.GXCommonResponseMessage;
import com.norsaro.util.GXLog;
import com.norsaro.util.io.GXReplaceToCoreObjectOutputStream;
import com.norsaro.util.io.GXResolveFromCoreObjectInputStream;

import java.io.IOException;
import java.io.NotSerializableException;

/**
 * Holds one request/response exchange over a pair of object streams. A manager built from a
 * request alone has no streams, counts as closed, and cannot write a response.
 */
public class GXMessageManager
{
	// ~ Instance fields ......................................................................
	private GXCommonRequestMessage m_request = null;
	private GXCommonResponseMessage m_response = null;
	private GXReplaceToCoreObjectOutputStream m_out = null;
	private GXResolveFromCoreObjectInputStream m_in = null;
	private final GXIMessageProtocol m_messageProtocol = new GXGenericHeaderMessageProtocol();

	// ~ Constructors .........................................................................

	/**
	 * consturct message manager from the object Input stream
	 *
	 * @param in  the object input stream to get the request message from
	 * @param out the object output stream to write the response into
	 */
	public GXMessageManager(GXResolveFromCoreObjectInputStream in, GXReplaceToCoreObjectOutputStream out)
	{
		m_in = in;
		m_out = out;
	}

	/**
	 * read the request from the input strema
	 *
	 * @throws GXCannotReadMessageException case of error reading the request message
	 */
	public void readRequest() throws GXCannotReadMessageException
	{
		try
		{
			// Any failure here, including a ClassCastException when the decoded object is not a
			// request message, is wrapped as GXCannotReadMessageException.
			m_request = (GXCommonRequestMessage) m_messageProtocol.readMessage(m_in);
			// A fresh empty response is created for each request read, so warning or error data
			// set earlier does not carry over.
			m_response = new GXCommonResponseMessage(null);
			return;
		}
		catch (Exception be)
		{
			throw new GXCannotReadMessageException("General Exception: " + be.toString(), be);
		}
	}


	/**
	 * consturct message manager from a request message
	 * This manager has no streams, so its response cannot be written.
	 *
	 * @param request request to construct this message manager for
	 */
	public GXMessageManager(Object request)
	{
		// The cast fails with ClassCastException for anything that is not a request message; a
		// null request is accepted and stored as null.
		m_request = (GXCommonRequestMessage) request;
		m_response = new GXCommonResponseMessage(null);
	}

	/**
	 * close message manager and its streams
	 *
	 */
	public void close()
	{
		try
		{
			// Each stream is closed in its own try block, so a failure closing the input still
			// lets the output be closed. Close errors are swallowed and close is safe to call
			// twice.
			if (m_in != null)
			{
				m_in.close();
				m_in = null;
			}
		}
		catch (IOException ioe)
		{
		}
		try
		{
			if (m_out != null)
			{
				m_out.close();
				m_out = null;
			}
		}
		catch (IOException ioe)
		{
		}
	}

	/**
	 * get the request message
	 *
	 * @return the request message
	 */
	public GXCommonRequestMessage getRequest()
	{
		return m_request;
	}

	/**
	 * get the response message
	 *
	 * @return the response message
	 */
	public GXCommonResponseMessage getResponse()
	{
		return m_response;
	}

	/**
	 * set warning data on the response.
	 *
	 * @param returnCode warning code
	 * @param text       warning text
	 */
	public void setWarningData(int returnCode, String text)
	{
		// Throws NullPointerException if called before readRequest on a stream-built manager,
		// because the response is only created when a request is read.
		m_response.setWarningData(returnCode, text);
	}

	/**
	 * set error data on the response.
	 *
	 * @param returnCode error code
	 * @param text       error text
	 */
	public void setErrorData(int returnCode, String text)
	{
		m_response.setErrorData(returnCode, text);
	}

	/**
	 * write the response message to the stream
	 *
	 * @throws GXCannotWriteMessageException
	 *          error writing the message to the stream.
	 */
	public void writeResponse() throws GXCannotWriteMessageException
	{
		// Writing after close, or on a manager built without streams, is rejected here rather than
		// failing with a null stream inside the protocol.
		if (isClosed())
		{
			throw new GXCannotWriteMessageException("MessageManager is closed",
													null);
		}
		try
		{
			m_messageProtocol.writeMessage(m_out, m_response);
			return;
		}
		catch (NotSerializableException nse)
		{
			GXLog.exception(this,
							nse,
							"BUG: " +
							m_response.getClass() +
							" contains non-serializable objects");
			throw new GXCannotWriteMessageException("Serialization Exception: " +
													nse.getMessage(),
													nse);
		}
		catch (Exception e)
		{
			throw new GXCannotWriteMessageException("General Exception: " +
													e.getMessage(),
													e);
		}
	}

	private boolean isClosed()
	{
		// A manager is closed if either stream is gone, so one missing stream is enough to block
		// writes.
		return (m_in == null) || (m_out == null);
	}

	// ~ Methods ..............................................................................
	public GXResolveFromCoreObjectInputStream getInputStream()
	{
		return m_in;
	}
}
