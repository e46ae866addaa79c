package com.norsaro.applinx.common.runtime.field;

import java.io.Serializable;

/**
 * Holds all the extra block mode data that is needed to differentiate a block mode from its character mode counterpart.
 */
public class GXBlockModeData implements Serializable {
	/**
	 * Plain Serializable rather than Externalizable, so Java's default serialization writes all
	 * eight fields.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * The default of 9 is the one documented on the accessors; nothing else here gives it a
	 * meaning.
	 */
	private int m_rightAdjust = 9;
	private int m_uppercaseInputMode = 0;
	/**
	 * Custom cursor movement is the only flag that defaults to true.
	 */
	private boolean m_isCustomCursorMovement = true;
	private boolean m_skipOnePosition = false;
	private boolean m_automaticSkip = false;
	private boolean m_overrideDefaultVTParameters = false;
	private int m_offset = 0;
	private boolean m_hidden = false;

	/**
	 * Indicates whether the field is hidden.
	 * @return true if the field is hidden or false if not
	 */
	public boolean isHidden() {
		return m_hidden;
	}

	/**
	 * Sets whether the field is hidden.
	 * @param hidden true if the field is hidden or false if not
	 */
	public void setHidden(boolean hidden) {
		m_hidden = hidden;
	}

	/**
	 * Sets the value of the rightAdjust parameter which specifies how the field is painted
	 * on a terminal (default is 9).
	 * @param rightAdjust the rightAdjust value
	 */
	public void setRightAdjust(int rightAdjust) {
		m_rightAdjust = rightAdjust;
	}

	/**
	 * Sets the values of the uppercaseInputMode parameter which specifies the
	 * case of input allowed for the field.
	 * @param uppercaseInputMode the use mode
	 */
	public void setUppercaseInputMode(int uppercaseInputMode) {
		m_uppercaseInputMode = uppercaseInputMode;
	}

	/**
	 * Sets whether the field uses a customized cursor movement.
	 * @param isCustomCursorMovement true if the field uses a customized cursor movement or false if not.
	 */
	public void setIsCustomCursorMovement(boolean isCustomCursorMovement) {
		m_isCustomCursorMovement = isCustomCursorMovement;
	}

	/**
	 * Sets whether one position of the field should be skipped when the cursor reaches the last position of the field.
	 * @param skipOnePosition indicates whether the cursor should skip one position when it reaches the last position
	 */
	public void setSkipOnePosition(boolean skipOnePosition) {
		m_skipOnePosition = skipOnePosition;
	}

	/**
	 * Sets whether the field is configured for automatic skipping when it is full.
	 * @param automaticSkip indicates whether the field is skipped automatically when it is full
	 */
	public void setAutomaticSkip(boolean automaticSkip) {
		m_automaticSkip = automaticSkip;
	}

	/**
	 * Sets whether the terminal default rightAdjust and uppercaseInputMode parameters should override the parameters set for the field.
	 * @param overrideDefaultVTParameters specifies whether the default parameters should be used
	 */
	public void setOverrideDefaultVTParameters(boolean overrideDefaultVTParameters) {
		m_overrideDefaultVTParameters = overrideDefaultVTParameters;
	}

	/**
	 * Sets the offset parameter. The stored value starts at startRelativePosition + offset
	 * and ends at endRelativePosition - offset.
	 * @param offset the offset parameter
	 */
	public void setOffset(int offset) {
		m_offset = offset;
	}

	/**
	 * Builds a fresh instance through the setters, without calling super.clone, and this class
	 * does not implement Cloneable. A new field has to be copied here as well, or clones will
	 * carry its default.
	 */
	public Object clone() {
		GXBlockModeData newBlockModeData = new GXBlockModeData();
		newBlockModeData.setRightAdjust(getRightAdjust());
		newBlockModeData.setOffset(getOffset());
		newBlockModeData.setOverrideDefaultVTParameters(isOverrideDefaultVTParameters());
		newBlockModeData.setAutomaticSkip(isAutomaticSkip());
		newBlockModeData.setSkipOnePosition(isSkipOnePosition());
		newBlockModeData.setIsCustomCursorMovement(isCustomCursorMovement());
		newBlockModeData.setUppercaseInputMode(getUppercaseInputMode());
		newBlockModeData.setHidden(isHidden());
		return newBlockModeData;
	}

	/**
	 * Indicates whether the field is skipped automatically when it is full.
	 * @return true if the field is skipped automatically when it is full; otherwise, false
	 */
	public boolean isAutomaticSkip() {
		return m_automaticSkip;
	}

	/**
	 * Indicates whether the field uses a customized cursor movement.
	 * @return true if the field uses a customized cursor movement; otherwise, false
	 */
	public boolean isCustomCursorMovement() {
		return m_isCustomCursorMovement;
	}

	/**
	 * Gets the offset parameter. The stored value starts at startRelativePosition + offset
	 * and ends at endRelativePosition - offset.
	 * @return the offset parameter
	 */
	public int getOffset() {
		return m_offset;
	}

	/**
	 * Gets an indication of whether the terminal default rightAdjust and uppercaseInputMode parameters have to be used for the field
	 * instead of the field's parameters.
	 * @return true if the default parameters should be used or false if not
	 */
	public boolean isOverrideDefaultVTParameters() {
		return m_overrideDefaultVTParameters;
	}

	/**
	 * Gets the rightAdjust value which specifies how the field is painted on a terminal.
	 * @return the rightAdjust value (default is 9)
	 */
	public int getRightAdjust() {
		return m_rightAdjust;
	}

	/**
	 * Indicates whether one position of the field should be skipped when the cursor reaches the last position of the field.
	 * @return true if the cursor should skip one position when it reaches the last position of the field; otherwise, false
	 */
	public boolean isSkipOnePosition() {
		return m_skipOnePosition;
	}

	/**
	 * Gets the uppercaseInputMode value which specifies the case of input allowed for the field.
	 * @return the uppercaseInputMode value
	 */
	public int getUppercaseInputMode() {
		return m_uppercaseInputMode;
	}
}
