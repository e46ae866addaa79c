package com.norsaro.applinx.baseobject;

/**
 * Defines any error ocurring during path execution.  
 */
public class GXPathException extends GXGeneralException
{
	private static final long serialVersionUID = 1L;

	/**
	 * Stays null unless setPathResponse is called, so callers must check.
	 */
	private GXPathResponse	m_response = null;
	
	public GXPathException(String message, Throwable nestedException, int errorCode)
	{
		super(message, nestedException, errorCode);
	}
	
	/**
	 * Return the current exception's path response. The path response
	 * can be used to extract debugging information from the server.
	 *
	 * @return the current exception's path response.
	 */
	public GXPathResponse getPathResponse()
	{
		return m_response;
	}

	/**
	 * Protected so the response can be set when the exception is created.
	 */
	protected void setPathResponse(GXPathResponse response)
	{
		m_response = response;
	}
}
