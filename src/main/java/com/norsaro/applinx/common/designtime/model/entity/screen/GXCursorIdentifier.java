/*
 * Describes a screen identifier that checks whether the cursor lies in a given area, which may be
 * a single position or a rectangle. Its label depends only on the inherited match flag, and
 * equality adds nothing beyond the superclass comparison.
 */
package com.norsaro.applinx.common.designtime.model.entity.screen;

import com.norsaro.applinx.common.designtime.model.entity.area.GXScreenAreaPosition;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIScreenArea;
import com.norsaro.util.GXPosition;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.builder.EqualsBuilder;

public class GXCursorIdentifier extends GXIdentifier implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Shared by all instances and returned without copying from allowedAreaTypes.
	 */
	private static List<GXIScreenArea.GXScreenAreaType> AREAS = new ArrayList<GXIScreenArea.GXScreenAreaType>();
	static {
		AREAS.add(GXIScreenArea.GXScreenAreaType.POSITION);
		AREAS.add(GXIScreenArea.GXScreenAreaType.RECTANGLE);
	}

	@Override
	public List<GXIScreenArea.GXScreenAreaType> allowedAreaTypes() {
		return AREAS;
	}

	public String getIdentifierType() {
		// For example, a non-matching identifier reads "Cursor not in position".
		return isMatch() ? "Cursor position" : "Cursor not in position";
	}

	public GXIScreenArea getDefualtArea() {
		return new GXScreenAreaPosition(GXPosition.DEFAULT);
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == null) {
			return false;
		}
		if (obj == this) {
			return true;
		}
		if (!(obj instanceof GXCursorIdentifier)) {
			return false;
		}
		return new EqualsBuilder().appendSuper(super.equals(obj)).isEquals();
	}

}
