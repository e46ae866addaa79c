/*
 * Declares the base contract that every screen tag shares. It covers tree links to a parent and
 * children, an id, and layout offsets, paddings and margins held as doubles. It also covers a
 * screen position and length, named string attributes, visibility, content text and the host field
 * the tag maps to.
 */
package com.norsaro.applinx.presentation.tags;

import com.norsaro.applinx.baseobject.GXIField;
import com.norsaro.util.GXPosition;

public interface GXITag
	{

	public GXITag getParent();

	public boolean hasChildren();

	public GXTagList getChildren();

	public String getId();

	public void setId(String id);

	public double getOffsetTop();

	public void setOffsetTop(double offsetTop);

	public double getOffsetLeft();

	public double getOffsetRight();

	public void setOffsetLeft(double offsetLeft);

	public void setOffsetRight(double offsetRight);

	public void setOffsetHeight(double offsetHeight);

	public double getOffsetHeight();

	public void setTopPadding(double topPadding);

	public double getTopPadding();

	public void setBottomPadding(double bottomPadding);

	public double getBottomPadding();

	public double getTopMargin();

	public void setTopMargin(double topMargin);

	public double getBottomMargin();

	public void setBottomMargin(double bottomMargin);

	public void setPosition(GXPosition position);

	public void setPosition(int row, int column);

	/**
	 * GXAreaQuery skips any tag whose position is null, so such a tag never appears in area
	 * results.
	 */
	public GXPosition getPosition();

	/**
	 * When a whole tag must fit an area, GXAreaQuery passes this length minus one, together with
	 * the position, to build the tail position it checks.
	 */
	public int getLength();

	public void setLength(int length);

	public String getTagName();

	public void setAttribute(String name, String value);

	public String getAttribute(String name);

	public void removeAttribute(String name);

	public boolean isVisible();

	public void setVisible(boolean visible);

	public void setVisible(boolean visible, boolean resetParentIfFalse);

	public String getContent();

	public GXIField getHostField();

	/**
	 * 
	 * Makes this tag a copy of the supplied tag
	 * 
	 * @param copyTagFrom -
	 *            The tag whose properties are to be copied
	 */
	public void copyFrom(GXITag copyTagFrom);
	}
