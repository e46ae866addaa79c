package com.norsaro.applinx.common.designtime.mapimport.model.screenarea;

import com.norsaro.util.GXPosition;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.text.MessageFormat;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Screen coordinate where X is the column and Y is the row, both starting at 1. The constructors
 * and setters do not check the range.
 */
public class GXSdfPosition 
{
	@XStreamAlias(value = "PosX")
	private int m_posX;
	@XStreamAlias(value = "PosY")
	private int m_posY;
   
	/**
	 * C'tor
	 *  
	 * @param posX - starts at 1
	 * @param posY - starts at 1
	 */
	public GXSdfPosition(int posX , int posY)
	{
		this.m_posX = posX;
		this.m_posY = posY;
	}

	/**
	 * Default C'tor
	 */
	public GXSdfPosition()
	{	
	}

	/**
	 * GXPosition column maps to X and row maps to Y.
	 */
	public GXSdfPosition(GXPosition position)
	{
		this.setPosX(position.getColumn());
		this.setPosY(position.getRow());
	}
	
	/**
	 * @return - the x value of the position, begins at 1
	 */
	public int getPosX()
	{
		return this.m_posX;
	}
	
	/**
	 * @return - the y value of the position, begins at 1
	 */
	public int getPosY()
	{
		return this.m_posY;
	}
	
	/**
	 * @param posX - sets the x value of the position, must begin at 1
	 */
	public void setPosX(int posX)
	{
		this.m_posX = posX;
	}

	/**
	 * @param posY - sets the y value of the position, must begin at 1
	 */
	public void setPosY(int posY)
	{
		this.m_posY = posY;
	}
	
	/**
	 * Equal when both coordinates match; hashCode uses the same pair.
	 */
	@Override
	public boolean equals(Object obj) 
	{
		if (obj == null) return false;
		if (obj == this) return true;
		if (!(obj instanceof GXSdfPosition)) return false;
		
		GXSdfPosition other = (GXSdfPosition)obj;
		EqualsBuilder equalsBuilder = new EqualsBuilder();
		equalsBuilder.append(getPosX(), other.getPosX());
		equalsBuilder.append(getPosY(), other.getPosY());
		return equalsBuilder.isEquals();
	}
	
	@Override
	public int hashCode() 
	{
		HashCodeBuilder hashcodeBuilder = new HashCodeBuilder();		
		hashcodeBuilder.append(getPosX());
		hashcodeBuilder.append(getPosY());
		return hashcodeBuilder.toHashCode();
	}
	
	/**
	 * Prints row first, e.g. X=10, Y=3 gives "(3 , 10)".
	 */
	@Override
	public String toString() 
	{
		return MessageFormat.format("({0} , {1})" , m_posY , m_posX);
	}
}
