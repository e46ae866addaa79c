/*
 * Maps a field onto a fixed stretch of a screen, given by a start position and a length. The only
 * accepted area is a position-plus-length area, checked in setArea. Position, length, rectangles
 * and references are all read from that one area object. Cloning builds a fresh mapping and copies
 * the base properties and the area into it. Equality and hash code use the same set of properties,
 * so equal mappings hash alike.
 */
package com.norsaro.applinx.common.designtime.model.entity.screen;

import com.norsaro.applinx.common.designtime.model.entity.area.GXScreenAreaPositionLength;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXEntityRole;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIReference;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIScreenArea;
import com.norsaro.applinx.common.runtime.GXScreenRectangle;
import com.norsaro.applinx.common.runtime.screen.GXRuntimeScreen;
import com.norsaro.util.GXICloneable;
import com.norsaro.util.GXPosition;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

public class GXFieldMapping extends GXAbstractFieldMapping implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * Shared by every instance and returned uncopied by allowedAreaTypes; it holds only
	 * POSITION_LENGTH.
	 */
	private static List<GXIScreenArea.GXScreenAreaType> AREAS = new LinkedList<GXIScreenArea.GXScreenAreaType>();
	static {
		AREAS.add(GXIScreenArea.GXScreenAreaType.POSITION_LENGTH);
	}

	@Override
	public List<GXIScreenArea.GXScreenAreaType> allowedAreaTypes() {
		return AREAS;
	}

	private GXScreenAreaPositionLength m_positionLength;

	public GXFieldMapping() {
		// Starts at the default position with length 0, so the area is never null after
		// construction.
		m_positionLength = new GXScreenAreaPositionLength(GXPosition.DEFAULT, 0);
	}

	public GXIScreenArea getArea() {
		return m_positionLength;
	}

	public GXPosition getPosition() {
		// The null guards here and in getLength yield a null position and a length of 0 if no area
		// is held.
		return m_positionLength == null ? null : m_positionLength.getStartPosition();
	}

	public int getLength() {
		return m_positionLength == null ? 0 : m_positionLength.getLength();
	}

	public void setArea(GXIScreenArea area) {
		// A null area also fails instanceof and is rejected with the message "incompatible area
		// type: null".
		if (!(area instanceof GXScreenAreaPositionLength)) {
			String err = "incompatible area type: " + area;
			throw new IllegalArgumentException(err);
		}
		m_positionLength = (GXScreenAreaPositionLength) area;
	}
	
	public List<? extends GXIReference> getReferred() {
		List<GXIReference> refs = new ArrayList<GXIReference>();
		refs.addAll(super.getReferred());
		// Adds the area's own references after the base references; the area must not be null at
		// this point.
		refs.addAll(m_positionLength.getReferred());
		return refs;
	}

	public int getIndex(GXPosition position) {
		return 0;
	}

	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append("Mapping ").append(getField());
		sb.append(", area:").append(getArea());
		sb.append(", ").append(getProtection());
		return sb.toString();
	}

	public GXIScreenArea getDefualtArea() {
		return new GXScreenAreaPositionLength(GXPosition.DEFAULT, 0);
	}

	public GXICloneable clone(boolean isDeep) {
		GXFieldMapping clone = new GXFieldMapping();
		copyInto(clone);
		return clone;
	}

	@Override
	public void copyInto(Object obj) {
		GXFieldMapping fieldMapping = (GXFieldMapping) obj;
		super.copyInto(fieldMapping);
		// Passes the same area object, not a copy, so the clone and this mapping share it
		// afterwards.
		fieldMapping.setArea(getArea());
	}
	
	@Override
	public boolean equals(Object obj) {
		if (obj == null) {
			return false;
		}
		if (obj == this) {
			return true;
		}
		if (!(obj instanceof GXFieldMapping)) {
			return false;
		}
		GXFieldMapping rhs = (GXFieldMapping) obj;
		// Does not call the superclass equals. It compares the same eleven values that hashCode
		// combines, in the same order, which keeps the two consistent.
		return new EqualsBuilder()
				.append(getPosition(), rhs.getPosition())
				.append(isForceUpdate(), rhs.isForceUpdate())
				.append(getHierarchy(), rhs.getHierarchy())
				.append(getProtection(), rhs.getProtection())
				.append(isAutomatic(), rhs.isAutomatic())
				.append(isSensitive(), rhs.isSensitive())
				.append(getField(), rhs.getField())
				.append(getVtParams(), rhs.getVtParams())
				.append(getOccurrences(), rhs.getOccurrences())
				.append(getFieldRole(), rhs.getFieldRole())
				.append(getLength(), rhs.getLength())
				.isEquals();
	}
	
	@Override
	public int hashCode() {
		return new HashCodeBuilder().append(getPosition()).append(isForceUpdate()).append(getHierarchy())
				.append(getProtection()).append(isAutomatic()).append(isSensitive()).append(getField())
				.append(getVtParams()).append(getOccurrences()).append(getFieldRole())
				.append(getLength()).toHashCode();
	}

	public List<GXScreenRectangle> getRectangles(GXRuntimeScreen screen) {
		// Leaves the rectangle computation for the runtime screen entirely to the held area.
		return getArea().getRectangles(screen);
	}

	public GXEntityRole getFieldRole() {
		return GXEntityRole.MAPPING_SINGLE_FIELD;
	}
}
