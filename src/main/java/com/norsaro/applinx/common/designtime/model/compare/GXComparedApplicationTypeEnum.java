package com.norsaro.applinx.common.designtime.model.compare;

/**
 * This enum <code>GXComparedApplicationTypeEnum</code> can be BASE or COMPARED
 *
 */

public enum GXComparedApplicationTypeEnum {
	/**
	 * BASE selects the base application's serializer and converter side, and COMPARED selects the
	 * compared application's side.
	 */
	BASE , COMPARED
}
