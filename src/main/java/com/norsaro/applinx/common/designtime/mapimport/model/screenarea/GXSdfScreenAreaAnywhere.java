/*
 * Screen area that matches anywhere on the screen and carries no position. Every instance reports
 * the ANYWHERE type, so equals holds for any two instances. hashCode is built only from that
 * constant, so it is the same for all of them, and toString returns a fixed label.
 */
package com.norsaro.applinx.common.designtime.mapimport.model.screenarea;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import org.apache.commons.lang.builder.HashCodeBuilder;

@XStreamAlias(value = "Anywhere")
public class GXSdfScreenAreaAnywhere extends GXSdfScreenArea 
{
	public GXSdfScreenAreaAnywhere()
	{	
	}

	@Override
	public GXSdfScreenAreaType getType()
	{
		return GXSdfScreenAreaType.ANYWHERE;
	}

	@Override
	public boolean equals(Object obj) 
	{
		if (obj == null) return false;
		if (obj == this) return true;
		if (!(obj instanceof GXSdfScreenAreaAnywhere)) return false;
		
		return getType() == ((GXSdfScreenAreaAnywhere)obj).getType();
	}

	@Override
	public int hashCode() 
	{
		HashCodeBuilder hashcodeBuilder = new HashCodeBuilder();
		hashcodeBuilder.append(getType());
		return hashcodeBuilder.toHashCode();
	}
	
	@Override
	public String toString() 
	{
		return "(Anywhere on screen)";
	}
}
