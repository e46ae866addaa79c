package com.norsaro.applinx.common.designtime.mapimport.model.screenarea;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import org.apache.commons.lang.builder.EqualsBuilder;

/**
 * Area of one row that starts at a position and spans a number of cells.
 */
@XStreamAlias(value = "PositionLength")
public class GXSdfScreenAreaPositionLength extends GXSdfScreenAreaPosition
{
	@XStreamAlias(value = "Length")
	private int m_length;

	/**
	 * C'tor
	 */
	public GXSdfScreenAreaPositionLength()
	{
	}

	@Override
	public GXSdfScreenAreaType getType()
	{
		return GXSdfScreenAreaType.POSITION_LENGTH;
	}

	/**
	 * @return - the number of cells of the area
	 */
	@Override
	public int getLength()
	{
		return m_length;
	}

	public void setLength(int length)
	{
		m_length = length;
	}

	@Override
	public boolean equals(Object obj)
	{
		return super.equals(obj) && obj instanceof GXSdfScreenAreaPositionLength
				&& new EqualsBuilder().append(getLength(), ((GXSdfScreenAreaPositionLength) obj).getLength()).isEquals();
	}

	@Override
	public int hashCode()
	{
		return super.hashCode();
	}

	@Override
	public String toString()
	{
		return getStartPosition().toString() + " length " + m_length;
	}
}
