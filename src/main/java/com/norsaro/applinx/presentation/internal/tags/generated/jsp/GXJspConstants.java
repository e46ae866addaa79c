/*
 * Holds the string keys the generated JSP tags use for tag names and attributes; most tag names
 * are formed by joining one of them with TAG_PREFIX.
 */
package com.norsaro.applinx.presentation.internal.tags.generated.jsp;

/**
 * Constants for the generated JSP tags.
 */
 public class GXJspConstants {
	// GX tag preffix
	public static final String TAG_PREFIX = "gx:";
	// Attributes.
	public static final String CSS_CLASS = "cssClass";
	public static final String CHECKBOX = "checkbox";
	public static final String CHECKED_VALUE = "checkedValue";
	public static final String UNCHECKED_VALUE = "uncheckedValue";
	public static final String RADIO_BUTTON_LIST = "radioButtonList";
	public static final String RADIO_BUTTON="radioButton";
	/**
	 * Already carries the prefix, since both JSP page renderers pass it straight to the generic
	 * tag factory.
	 */
	public static final String WRAPPING_TAG_NAME = "gx:div";
}
