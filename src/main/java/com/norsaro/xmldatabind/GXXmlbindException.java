package com.norsaro.xmldatabind;

/**
 * Thrown by the XML data-binding framework when a document cannot be read into elements or
 * elements cannot be written. The cause (a parser, transformer or reflection error) is kept as the
 * nested exception.
 */
public class GXXmlbindException extends Exception
{
	private static final long serialVersionUID = 1L;

	private Throwable m_nestedException;

	public GXXmlbindException(String message)
	{
		super(message);
	}

	public GXXmlbindException(Throwable nestedException, String message)
	{
		super(message, nestedException);
		m_nestedException = nestedException;
	}

	public GXXmlbindException(Throwable nestedException)
	{
		this(nestedException, nestedException == null ? null : nestedException.getMessage());
	}

	/**
	 * The exception that caused this one, or null when the framework found the error itself.
	 */
	public Throwable getNestedException()
	{
		return m_nestedException;
	}
}
