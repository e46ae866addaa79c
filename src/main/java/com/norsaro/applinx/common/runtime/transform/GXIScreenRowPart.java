package com.norsaro.applinx.common.runtime.transform;

import com.norsaro.applinx.common.runtime.GXScreenPosition;

/**
 * <p>Represents the content of a screen.  E.g. a field or a text string.</p>
 *
 */
public interface GXIScreenRowPart {
	/**
	 * Returns the String representation of the content at the current screen position.
	 * 
	 * @return the String content
	 */
	public String getContent();

	/**
	 * Returns whether or not this row part is protected.
	 * 
	 * @return true if the content is protected.
	 */
	public boolean isProtected();

	/**
	 * Returns the starting screen position for this text or field.
	 * 
	 * @return the position of the first characture.
	 */
	public GXScreenPosition getPosition();

	/**
	 * Returns the length of the field or text.
	 * @return length of the text or field, in characters.
	 */
	public int getLength();
	
	/**
	 * Restated so implementations are expected to give a readable form of the part.
	 */
	public String toString();
}
