package com.norsaro.applinx.common.fieldstable;

/**
 * Moves through the fields of a screen one field at a time, keeping a current field.
 */
public interface GXIFieldIterator {
	/**
	 * 
	 * @return true if the field at current position is protected.
	 */
	public boolean isCurrentFieldProtected();

	/**
	 * Go to previous field if possible.
	 */
	public void goToPreviousField();

	/**
	 * Go to next field if possible.
	 */
	public void goToNextField();

	/**
	 * 
	 * @return true if there is a next field.
	 */
	public boolean hasNextField();

	/**
	 * 
	 * @return true if there is a previous field.
	 */
	public boolean hasPreviousField();

	/**
	 * 
	 * @return current field content.
	 */
	public String getCurrentFieldContent();

	/**
	 * @return Current field row.
	 */
	public int getCurrentFieldRow();
}
