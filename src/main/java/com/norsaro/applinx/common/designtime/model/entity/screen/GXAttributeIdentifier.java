/*
 * Describes a screen identifier that tests one display attribute (protected, hidden, intensified
 * or reversed video) at a single screen position. It allows only a position area and supplies an
 * area at the default position. It turns the chosen attribute and the inherited match flag into a
 * label, and a non-matching identifier reads as the negated attribute.
 */
package com.norsaro.applinx.common.designtime.model.entity.screen;

import com.norsaro.applinx.common.designtime.model.entity.area.GXScreenAreaPosition;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIScreenArea;
import com.norsaro.util.GXPosition;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.builder.EqualsBuilder;

public class GXAttributeIdentifier extends GXIdentifier implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * Shared by every instance and returned directly, not copied, from allowedAreaTypes; it holds
	 * only POSITION.
	 */
	private static List<GXIScreenArea.GXScreenAreaType> AREAS = new ArrayList<GXIScreenArea.GXScreenAreaType>();
	static {
		AREAS.add(GXIScreenArea.GXScreenAreaType.POSITION);
	}
	

	@Override
	public List<GXIScreenArea.GXScreenAreaType> allowedAreaTypes() {
		return AREAS;
	}

	public enum Type {
		Protected, Hidden, Intensified, ReversedVideo;

		private static final long serialVersionUID = 1L;

		/**
		 * Display labels match the constant names, except ReversedVideo, which gains a space.
		 */
		public String toString() {
			switch (this) {
			case Hidden:
				return "Hidden";
			case Intensified:
				return "Intensified";
			case Protected:
				return "Protected";
			case ReversedVideo:
				return "Reversed Video";
			}
			return "";
		}

		/**
		 * @return the selectable values for this enum (all but ReversedVideo)
		 */
		public static Type[] getPossibleValues() {
			return new Type[] { Protected, Hidden, Intensified };
		}
	}

	private Type m_type;

	public Type getType() {
		return m_type;
	}

	public void setType(Type type) {
		this.m_type = type;
	}

	/**
	 * A type must be set, because switching on a null enum throws NullPointerException. When
	 * isMatch() is false the attribute is negated, so Hidden gives "Attribute: Displayed", while a
	 * matching Hidden gives "Attribute: Hidden".
	 */
	public String getIdentifierType() {
		if (isMatch()) {
			switch (getType()) {
			case ReversedVideo:
				return "Attribute: Reversed Video";
			default:
				return "Attribute: " + getType();
			}
		} else {
			switch (getType()) {
			case Hidden:
				return "Attribute: Displayed";
			case Intensified:
				return "Attribute: Unintensified";
			case Protected:
				return "Attribute: Unprotected";
			}
			// Reached only for ReversedVideo, the one constant the switch above does not return
			// for.
			return "Attribute: Not Reversed Video";
		}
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
		if (!(obj instanceof GXAttributeIdentifier)) {
			return false;
		}
		GXAttributeIdentifier rhs = (GXAttributeIdentifier) obj;
		// Equality adds the attribute type to whatever the superclass compares.
		return new EqualsBuilder().appendSuper(super.equals(obj)).append(getType(), rhs.getType()).isEquals();
	}

}
