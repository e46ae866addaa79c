/*
 * A screen area tied to no location, covering the whole screen. It has no fields, so any two
 * instances are equal, clones are fresh empty instances, and it refers to no other entities.
 */
package com.norsaro.applinx.common.designtime.model.entity.area;

import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIReference;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIScreenArea;
import com.norsaro.applinx.common.runtime.GXScreenRectangle;
import com.norsaro.applinx.common.runtime.screen.GXRuntimeScreen;
import com.norsaro.util.GXICloneable;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.commons.lang.builder.EqualsBuilder;

/**
 * Screen area that is not bound to any location in the screen.
 *
 *
 */
@XStreamAlias("ScreenAreaAnywhere")
public class GXScreenAreaAnywhere implements GXIScreenArea, Serializable
{
	private static final long	serialVersionUID								= 1L;

	@Override
	public String toString()
	{
		return getType().toString();
	}

	@Override
	public GXScreenAreaType getType()
	{
		return GXScreenAreaType.ANYWHERE;
	}

	/**
	 * The type is always ANYWHERE, so any two instances compare equal; hashCode uses the same type
	 * and stays consistent with this.
	 */
	@Override
	public boolean equals(Object obj)
	{
		if (obj == null)
		{
			return false;
		}
		if (obj == this)
		{
			return true;
		}
		if (!(obj instanceof GXScreenAreaAnywhere))
		{
			return false;
		}
		GXScreenAreaAnywhere other = (GXScreenAreaAnywhere)obj;
		return new EqualsBuilder().append(getType(), other.getType()).isEquals();
	}

	@Override
	public int hashCode()
	{
		return getType().hashCode();
	}

	@Override
	public List<GXScreenRectangle> getRectangles(GXRuntimeScreen screen)
	{
		// One rectangle from the top-left cell to the bottom-right cell; on a screen of 24 rows by
		// 80 columns this gives (1,1) to (24,80).
		GXScreenRectangle rectangle = new GXScreenRectangle(screen.createScreenPosition(1, 1), screen.createScreenPosition(screen.getHeight(true), screen.getWidth(true)));
		List<GXScreenRectangle> list = new ArrayList<GXScreenRectangle>();
		list.add(rectangle);
		return list;
	}

	/**
	 * Clones this area
	 */
	public GXICloneable clone(boolean deepCopy)
	{
		// With no state, deep and shallow copies are the same fresh instance.
		return new GXScreenAreaAnywhere();
	}

	public void copyInto(Object target)
	{
		// nothing to do
	}

	public List<? extends GXIReference> getReferred()
	{
		// Returns the shared immutable empty list, so callers must not add to it.
		return Collections.emptyList();
	}

	// event from screen area
	public void transformPositions(GXIScreenArea area)
	{
	}
}
