/*
 * Base holder for a transform's screen position, style and rectangles to hide, and the root of the
 * transform data types here. Subclasses add their own fields and extend readExternal and
 * writeExternal by calling the superclass first, so every stream starts with position, style and
 * regions in that order.
 */
package com.norsaro.applinx.common.runtime.transform.product;

import com.norsaro.applinx.baseobject.transform.GXITransformData;
import com.norsaro.applinx.common.runtime.GXScreenPosition;
import com.norsaro.applinx.common.runtime.GXScreenRectangle;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.ArrayList;
import java.util.List;

public abstract class GXAbstractTransformData implements GXITransformData, Comparable {
	private static final long serialVersionUID = 1L;
	private GXScreenRectangle[] m_regionsToHide;
	private GXScreenPosition m_position;
	private String m_style;

	public GXAbstractTransformData() {
	}

	public GXAbstractTransformData(
		GXScreenPosition position,
		GXScreenRectangle[] regionsToHide,
		String style) {
		m_position = position;
		m_regionsToHide = removeNullRegions(regionsToHide);
		m_style = style;
	}

	/**
	 * Copies only the non-null rectangles into a new array: a null input gives an empty array, and
	 * [r1, null, r2] gives [r1, r2].
	 */
	private GXScreenRectangle[] removeNullRegions(GXScreenRectangle[] regionsToHide) {
		List noNulls = new ArrayList();

		for (int i = 0; (regionsToHide != null) && (i < regionsToHide.length); i++) {
			GXScreenRectangle rectangle = regionsToHide[i];

			if (rectangle != null) {
				noNulls.add(rectangle);
			}
		}

		return (GXScreenRectangle[]) noNulls.toArray(new GXScreenRectangle[noNulls.size()]);
	}

	public GXScreenRectangle[] getRegionsToHide() {
		return m_regionsToHide;
	}

	public GXScreenPosition getPosition() {
		return m_position;
	}

	public String getStyle() {
		return m_style;
	}

	/**
	 * Fields are read in exactly the order writeExternal writes them; changing one side without
	 * the other misaligns every subclass field that follows.
	 */
	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
		m_position = (GXScreenPosition) in.readObject();
		m_style = (String) in.readObject();
		m_regionsToHide = (GXScreenRectangle[]) in.readObject();
	}

	public void writeExternal(ObjectOutput out) throws IOException {
		out.writeObject(m_position);
		out.writeObject(m_style);
		out.writeObject(m_regionsToHide);
	}

	/**
	 * Ranks every pair as equal; subclasses that need an order override this.
	 */
	public int compareTo(Object o) {
		return 0;
	}
}
