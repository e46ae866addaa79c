package com.norsaro.util.ftp.internal;

/**
 * A reply of an FTP server: its three digit code and its text (all lines of a multi-line
 * reply). The type is the first digit of the code: 1 preliminary, 2 completed, 3 intermediate
 * (more is needed), 4 transient failure, 5 permanent failure. An empty reply has code 0.
 */
public class GXFtpReply
{
	public static final int TYPE_PRELIMINARY = 1;
	public static final int TYPE_COMPLETED = 2;
	public static final int TYPE_INTERMEDIATE = 3;
	public static final int TYPE_TRANSIENT_NEGATIVE = 4;
	public static final int TYPE_PERMANENT_NEGATIVE = 5;

	private final int m_code;
	private final String m_text;

	public GXFtpReply()
	{
		this(0, "");
	}

	public GXFtpReply(int code, String text)
	{
		m_code = code;
		m_text = text;
	}

	public int getCode()
	{
		return m_code;
	}

	public int getType()
	{
		return m_code / 100;
	}

	public String getText()
	{
		return m_text;
	}

	/** True for a failure reply (type 4 or 5). */
	public boolean isNegative()
	{
		return getType() == TYPE_TRANSIENT_NEGATIVE || getType() == TYPE_PERMANENT_NEGATIVE;
	}

	@Override
	public String toString()
	{
		return m_code + " " + m_text;
	}
}
