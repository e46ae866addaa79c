package com.norsaro.applinx.presentation;

/**
 *  Contains constants for presentation purposes.
 */
public class GXPresentationConstants
{

	/**
	 * Flag for vertically-aligned tags.
	 */
	public final static int ALIGNMENT_VERTICAL = 0x00;

	/**
	 * Flag for horizontally-aligned tags.
	 */
	public final static int ALIGNMENT_HORIZONTAL = 0x01;

}
