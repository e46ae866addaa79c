package com.norsaro.applinx.baseobject;

import com.norsaro.util.GXArraysForJdk1_1;

import java.io.Serializable;

/**
 * Encapsulation of a screen buffers.
 * 
 * For internal use only
 */
public class GXScreenBuffers implements Serializable
{
	private static final long	serialVersionUID	= 1L;

	private String				m_screenBuffer;
	private byte[]				m_fieldAttrBuffer;
	private byte[]				m_eabBuffer;
	private byte[]				m_eabColorBuffer;

	/**
	 * Blank Ctor. Should be used only by JIF
	 *
	 */
	public GXScreenBuffers()
	{
	}

	/**
	 * 
	 * @param screenBuffer The plain text buffer of the screen
	 * @param fieldAttrBuffer the field attributes buffer of the screen
	 * @param eabBuffer the Extended Attributes Buffer of the screen
	 * @param eabColorBuffer the EAB Color Buffer of the screen
	 */
	public GXScreenBuffers(String screenBuffer,
			byte[] fieldAttrBuffer,
			byte[] eabBuffer,
			byte[] eabColorBuffer)
	{
		// Each setter is a plain assignment, so the order of these calls does not matter.
		setEABBuffer(eabBuffer);
		setEABColor(eabColorBuffer);
		setFieldAttributeBuffer(fieldAttrBuffer);
		setScreenBuffer(screenBuffer);
	}

	protected void setScreenBuffer(String buffer)
	{
		m_screenBuffer = buffer;
	}

	/**
	 * Get the screen's plain text buffer
	 * 
	 * @return The plain text buffer of the screen
	 */
	public String getScreenBuffer()
	{
		return m_screenBuffer;
	}

	protected void setFieldAttributeBuffer(byte[] buffer)
	{
		m_fieldAttrBuffer = buffer;
	}

	/**
	 * Get the screen's field attributes buffer
	 * 
	 * @return The field attributes buffer of the screen
	 */
	public byte[] getFieldAttributeBuffer()
	{
		return m_fieldAttrBuffer;
	}

	protected void setEABBuffer(byte[] buffer)
	{
		m_eabBuffer = buffer;
	}

	/**
	 * Get the screen's Extended Attributes Buffer
	 * 
	 * @return The Extended Attributes Buffer of the screen
	 */
	public byte[] getEABBuffer()
	{
		return m_eabBuffer;
	}

	protected void setEABColor(byte[] buffer)
	{
		m_eabColorBuffer = buffer;
	}

	/**
	 * Get the screen's EAB Color Buffer
	 * 
	 * @return The EAB Color Buffer of the screen
	 */
	public byte[] getEABColor()
	{
		return m_eabColorBuffer;
	}

	/**
	 * Return true if the two GXScreenBuffers are equal.
	 * 
	 * @return true if the two GXScreenBuffers are equal
	 * @see java.lang.Object#equals(Object)
	 */
	public boolean equals(Object o)
	{
		if (!(o instanceof GXScreenBuffers))
		{
			return false;
		}

		GXScreenBuffers other = (GXScreenBuffers) o;

		// Two null buffers count as equal; hashCode is overridden to match.
		return ((m_screenBuffer == null && other.m_screenBuffer == null) ||
				(m_screenBuffer != null && m_screenBuffer.equals(other.m_screenBuffer))) &&
				GXArraysForJdk1_1.equals(m_fieldAttrBuffer, other.m_fieldAttrBuffer) &&
				GXArraysForJdk1_1.equals(m_eabBuffer, other.m_eabBuffer) &&
				GXArraysForJdk1_1.equals(m_eabColorBuffer, other.m_eabColorBuffer);
	}

	/**
	 * Return a hash code consistent with equals.
	 * 
	 * @return the hash code of this GXScreenBuffers
	 * @see java.lang.Object#hashCode()
	 */
	public int hashCode()
	{
		int result = (m_screenBuffer == null) ? 0 : m_screenBuffer.hashCode();
		result = 31 * result + hashBytes(m_fieldAttrBuffer);
		result = 31 * result + hashBytes(m_eabBuffer);
		result = 31 * result + hashBytes(m_eabColorBuffer);
		return result;
	}

	private static int hashBytes(byte[] buffer)
	{
		int result = 1;
		if (buffer != null)
		{
			for (int i = 0; i < buffer.length; i++)
			{
				result = 31 * result + buffer[i];
			}
		}
		return result;
	}
}
