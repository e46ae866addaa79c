/*
 * Screen area spanning from the inherited start position to an end position. Its length counts
 * columns only and ignores rows. Equality, hashing and printing extend the superclass versions
 * with the end position.
 */
package com.norsaro.applinx.common.designtime.mapimport.model.screenarea;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

@XStreamAlias(value = "Rectangle")
public class GXSdfScreenAreaRectangle extends GXSdfScreenAreaPosition
{
	@XStreamAlias(value = "EndPos")
	private GXSdfPosition m_endPosition;
	
	/**
	 * C'tor
	 */
	public GXSdfScreenAreaRectangle()
	{	
	}
	
	@Override
	public GXSdfScreenAreaType getType()
	{
		return GXSdfScreenAreaType.RECTANGLE;
	}

	public void setEndPosition(GXSdfPosition endPosition)
	{
		this.m_endPosition = endPosition;
	}
	
	/**
	 * @return - the end position of the screen area
	 */
	public GXSdfPosition getEndPosition() 
	{
		return m_endPosition;
	}
		
	/**
	 * @return - the length of screen area, based on the X of the start 
	 * and end positions
	 */
	@Override
	public int getLength()
	{
		// Inclusive column count: start X 3 and end X 10 give 10 - 3 + 1 = 8. Both positions must
		// be set, and an end to the left of the start gives zero or a negative length.
		return getEndPosition().getPosX() - getStartPosition().getPosX() + 1;
	}
	
	@Override
	public boolean equals(Object obj) 
	{
		if (obj == null) return false;
		if (obj == this) return true;
		if (!(obj instanceof GXSdfScreenAreaRectangle)) return false;
		
		GXSdfScreenAreaRectangle other = (GXSdfScreenAreaRectangle)obj;		
		EqualsBuilder equalsBuilder = new EqualsBuilder();
		// super.equals already compares type, this class's overridden length and the start
		// position, so only the end position is added here.
		equalsBuilder.appendSuper(super.equals(obj));
		equalsBuilder.append(getEndPosition(), other.getEndPosition());
		return equalsBuilder.isEquals();
	}

	@Override
	public int hashCode() 
	{
		HashCodeBuilder hashcodeBuilder = new HashCodeBuilder();
		hashcodeBuilder.appendSuper(super.hashCode());
		hashcodeBuilder.append(getEndPosition());
		return hashcodeBuilder.toHashCode();
	}

	@Override
	public String toString() 
	{
		// Prints start->end, for example (2 , 3)->(4 , 10) for start row 2 column 3 and end row 4
		// column 10; both positions must be non-null.
		return super.toString() + "->" + getEndPosition().toString();
	}
}
