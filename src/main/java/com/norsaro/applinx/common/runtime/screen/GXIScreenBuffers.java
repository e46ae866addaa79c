package com.norsaro.applinx.common.runtime.screen;

import com.norsaro.applinx.common.runtime.GXScreenPosition;

import java.io.Serializable;

/**
 * Interface that represents the buffers of a host screen. These buffers contain full information of a screen including EAB if there is one.
 */
public interface GXIScreenBuffers extends Serializable {

	/**
     * Retrieves a copy of the data found in the original screen
     * starting at the specific position and length.
     * @param pos start position in the buffer on the current screen
     * @param length length of data to retrieve
     * @return an extract of the text buffer with
     * original data
     */
    public abstract String getOriginalContent(GXScreenPosition pos, int length);
    
	/**
	 * Returns the host buffer representation.
	 */
	public abstract char[] getTextBuffer();

	/**
	 * Returns the field attribute buffer representation.
	 */
	public abstract byte[] getFieldAttributes();

	/**
	 * Returns the color buffer representation of EAB (if supported).
	 */
	public abstract byte[] getEabColor();

	/**
	 * Returns the buffer representation of EAB (if supported).
	 */
	public abstract byte[] getEab();
}
