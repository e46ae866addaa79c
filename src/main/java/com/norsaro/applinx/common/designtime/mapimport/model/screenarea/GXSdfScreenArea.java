/*
 * Abstract base for screen areas; each subclass reports its kind through getType, which the
 * subclasses' equals and hashCode use.
 */
package com.norsaro.applinx.common.designtime.mapimport.model.screenarea;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias(value = "ScreenArea")
public abstract class GXSdfScreenArea
{
	public enum GXSdfScreenAreaType
	{
		ANYWHERE,
		POSITION,
		POSITION_LENGTH,
		RECTANGLE;

		private static final long serialVersionUID = 1L;
		
	}
	
	public abstract GXSdfScreenAreaType getType();	
}
