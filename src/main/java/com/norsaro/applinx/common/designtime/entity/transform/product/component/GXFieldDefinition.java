/*
 * Describes how to locate a screen field relative to a pattern hit. One of six position types,
 * stored as an int, picks the field from the transform context; a custom row and column are used
 * only by the user-defined type. process resolves that choice to a field, copyInto copies the
 * settings to another definition, and equals compares all stored settings.
 */
package com.norsaro.applinx.common.designtime.entity.transform.product.component;

import com.norsaro.applinx.common.designtime.entity.transform.GXTransformContext;
import com.norsaro.applinx.common.designtime.entity.transform.pattern.GXPatternHit;
import com.norsaro.applinx.common.runtime.GXScreenPosition;
import com.norsaro.applinx.common.runtime.field.GXField;
import com.norsaro.applinx.common.runtime.field.GXIField;
import com.norsaro.applinx.common.runtime.transform.GXIScreenRowPart;
import com.norsaro.util.GXICopyable;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;

@XStreamAlias(value = "FieldDefinition") public class GXFieldDefinition implements GXICopyable, Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * The six position constants run from 0 to 5 and index POSITION_LABELS in the same order, so a
	 * new type needs a label at its value.
	 */
	public static final int FIRST_UNPROTECTED = 0;

	public static final int LAST_UNPROTECTED = 1;

	public static final int PREVIOUS_UNPROTECTED = 2;

	public static final int NEXT_UNPROTECTED = 3;

	public static final int CURSOR_POSITION = 4;

	public static final int CUSTOM_POSITION = 5;

	/**
	 * Display labels, one per position constant, indexed by that constant's value.
	 */
	public static String[] POSITION_LABELS = new String[] { "First unprotected field", "Last unprotected field",
			"Previous unprotected field", "Next unprotected field", "Current cursor position", "User defined position" };

	@XStreamAlias(value = "onlyInputs") private boolean m_onlyInputs;

	/**
	 * One of the position constants; any other value makes process return null.
	 */
	@XStreamAlias(value = "positionType") private int m_positionType;

	@XStreamAlias(value = "fieldGuid") private String m_fieldGuid;

	@XStreamAlias(value = "fieldIndex") private String m_fieldIndex;

	/**
	 * Row and column expressions, read only for CUSTOM_POSITION.
	 */
	@XStreamAlias(value = "customPosition") private GXLocationDefinition m_customPosition;

	public GXFieldDefinition() {
		// Defaults to the field under the cursor.
		m_positionType = CURSOR_POSITION;
	}

	/**
	 * a_onlyUnprotected matters only in the custom position case; the other types ask the context
	 * for an unprotected field directly.
	 */
	public GXIField process(final GXPatternHit a_patternHit, final boolean a_onlyUnprotected) {
		final GXTransformContext context = a_patternHit.getContext();
		GXScreenPosition startPosition, endPosition;
		switch (getPositionType()) {
			case FIRST_UNPROTECTED:
				return context.getFirstUnprotectedField();
			case LAST_UNPROTECTED:
				return context.getLastUnprotectedField();
			case PREVIOUS_UNPROTECTED:
				// Searches backward from the start of the hit.
				startPosition = a_patternHit.getPosition();
				return context.getPreviousUnProtectedField(startPosition);
			case NEXT_UNPROTECTED:
				// Searches from just past the hit: the hit position is moved forward by its row
				// part length, so a hit 5 characters long is skipped by 5.
				endPosition = a_patternHit.getPosition().moveBy(a_patternHit.getRowPart().getLength());
				return context.getNextUnProtectedField(endPosition);
			case CURSOR_POSITION:
				return context.getUnProtectedFieldByCursorPosition();
			case CUSTOM_POSITION:
				// Row and column are expressions evaluated against the hit, so they may use its
				// variables.
				final int row = a_patternHit.evaluateNumber(m_customPosition.getCustomRow());
				final int col = a_patternHit.evaluateNumber(m_customPosition.getCustomColumn());
				final GXScreenPosition customPosition = context.newPosition(row, col);
				// The row part at that position is taken whether or not it is protected;
				// protection is checked next.
				final GXIScreenRowPart rowPart = context.getRowPartByPosition(customPosition, false);
				// A protected target yields null only when unprotected fields are required.
				if (a_onlyUnprotected && rowPart.isProtected()) {
					return null;
				}
				// Builds a field from the row part's content and length at the custom position.
				return new GXField(customPosition, rowPart.getContent(), rowPart.getLength());
		}
		// Reached for any position type outside the constants.
		return null;
	}

	public String getFieldGuid() {
		return m_fieldGuid;
	}

	public void setFieldGuid(final String a_fieldGuid) {
		m_fieldGuid = a_fieldGuid;
	}

	public GXLocationDefinition getCustomPosition() {
		return m_customPosition;
	}

	public void setCustomPosition(final GXLocationDefinition a_customPosition) {
		m_customPosition = a_customPosition;
	}

	public String getFieldIndex() {
		return m_fieldIndex;
	}

	public void setFieldIndex(final String a_fieldIndex) {
		m_fieldIndex = a_fieldIndex;
	}

	public int getPositionType() {
		return m_positionType;
	}

	public void setPositionType(final int a_positionType) {
		m_positionType = a_positionType;
	}

	public boolean isOnlyInputs() {
		return m_onlyInputs;
	}

	public void setOnlyInputs(final boolean a_onlyInputs) {
		m_onlyInputs = a_onlyInputs;
	}

	/**
	 * a_target must be a GXFieldDefinition.
	 */
	public void copyInto(final Object a_target) {
		final GXFieldDefinition targetDefinition = (GXFieldDefinition) a_target;
		targetDefinition.setFieldIndex(getFieldIndex());
		targetDefinition.setOnlyInputs(isOnlyInputs());
		targetDefinition.setPositionType(getPositionType());
		if (m_customPosition != null) {
			// The target's current location receives the values and is then replaced by a new
			// GXLocationDefinition holding the same values, so the target ends up with a location
			// object separate from this one.
			m_customPosition.copyInto(targetDefinition.getCustomPosition());
			final GXLocationDefinition locationDef = new GXLocationDefinition(true);
			m_customPosition.copyInto(locationDef);
			targetDefinition.setCustomPosition(locationDef);
		} else {
			targetDefinition.setCustomPosition(null);
		}
		// A null guid here leaves the target's guid unchanged, unlike the other fields.
		if (m_fieldGuid != null) {
			targetDefinition.setFieldGuid(m_fieldGuid);
		}
	}

	public boolean equals(final Object a_obj) {
		if (a_obj == null) {
			return false;
		}
		if (a_obj == this) {
			return true;
		}
		if (!(a_obj instanceof GXFieldDefinition)) {
			return false;
		}
		final GXFieldDefinition other = (GXFieldDefinition) a_obj;
		// Compares every stored setting, including the guid and the custom position.
		return new EqualsBuilder().append(isOnlyInputs(), other.isOnlyInputs())
				.append(getPositionType(), other.getPositionType()).append(getFieldGuid(), other.getFieldGuid())
				.append(getFieldIndex(), other.getFieldIndex()).append(getCustomPosition(), other.getCustomPosition())
				.isEquals();
	}
}
