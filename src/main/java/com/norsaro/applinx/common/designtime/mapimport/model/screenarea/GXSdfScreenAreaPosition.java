/*
 * Screen area fixed to a single start cell, whose length is always 1. Comparison and hashing go
 * through the overridable getType and getLength. When the rectangle subclass calls these
 * superclass versions, its own type and computed length are therefore included.
 */
package com.norsaro.applinx.common.designtime.mapimport.model.screenarea;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

@XStreamAlias(value = "Position")
public class GXSdfScreenAreaPosition extends GXSdfScreenArea
{
	@XStreamAlias(value = "StartPos")
	private GXSdfPosition m_startPosition;
	
	/**
	 * C'tor
	 */
	public GXSdfScreenAreaPosition()
	{	
	}
	
	@Override
	public GXSdfScreenAreaType getType()
	{
		return GXSdfScreenAreaType.POSITION;
	}

	public void setStartPosition(GXSdfPosition startPosition)
	{
		this.m_startPosition = startPosition;
	}
	
	/**
	 * @return - the start position of the screen area
	 */
	public GXSdfPosition getStartPosition() 
	{
		return m_startPosition;
	}
	
	/**
	 * @return - the length of screen area, for the position screen area the 
	 * length is always 1
	 */
	public int getLength()
	{
		return 1;
	}
	
	/**
	 * Type and length are compared as well as the start position, so a Position never equals a
	 * Rectangle with the same start, because their getType values differ.
	 */
	@Override
	public boolean equals(Object obj) 
	{
		if (obj == null) return false;
		if (obj == this) return true;
		if (!(obj instanceof GXSdfScreenAreaPosition)) return false;
		
		GXSdfScreenAreaPosition other = (GXSdfScreenAreaPosition)obj;
		EqualsBuilder equalsBuilder = new EqualsBuilder();
		equalsBuilder.append(getType(), other.getType());
		equalsBuilder.append(getLength(), other.getLength());
		equalsBuilder.append(getStartPosition(), other.getStartPosition());
		return equalsBuilder.isEquals();
	}
	
	@Override
	public int hashCode() 
	{
		HashCodeBuilder hashcodeBuilder = new HashCodeBuilder();		
		hashcodeBuilder.append(getType());
		hashcodeBuilder.append(getLength());
		hashcodeBuilder.append(getStartPosition());
		return hashcodeBuilder.toHashCode();
	}
	
	@Override
	public String toString() 
	{
		// Delegates to the start position, which prints row before column; throws
		// NullPointerException when no start position is set.
		return getStartPosition().toString();
	}
}
