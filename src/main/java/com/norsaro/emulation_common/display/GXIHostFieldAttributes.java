/*
 * Integer codes for a host screen field's data type and for how its input is justified and filled.
 */
package com.norsaro.emulation_common.display;

public interface GXIHostFieldAttributes
{
	/**
	 * Both code groups start at 0 and overlap, so an int's meaning depends on which group it is
	 * read as.
	 */
	public static final int DATA_TYPE_ALPHANUMERIC = 0;

	public static final int DATA_TYPE_NUMERIC = 2;

	public static final int DATA_TYPE_ALPHA_ONLY = 3;

	public static final int DATA_TYPE_DIGITS_ONLY = 4;

	public static final int DATA_TYPE_SIGNED_NUMERIC = 5;

	public static final int DATA_TYPE_KATAKANA_SHIFT = 6;

	public static final int DATA_TYPE_DBCS_ONLY = 7;

	public static final int DATA_TYPE_DBCS_CAN_CREATE_SISO = 8;

	public static final int DATA_TYPE_REVERSED = 9;

	// Adjustments
	public static final int ADJUSTMENT_NONE = 0;

	public static final int ADJUSTMENT_RIGHT_ZERO_FILL = 1;

	public static final int ADJUSTMENT_RIGHT_BLANK_FILL = 2;

	public static final int ADJUSTMENT_RIGHT = 3;

	public static final int ADJUSTMENT_LEFT = 4;
}
