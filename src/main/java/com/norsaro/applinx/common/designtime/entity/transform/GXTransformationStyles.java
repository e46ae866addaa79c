package com.norsaro.applinx.common.designtime.entity.transform;

/**
 * Defines styles which are used by the transformations.
 */
public class GXTransformationStyles
{
	/**
	 * The default image file.
	 */
	public static final String DEFAULT_IMAGE_FILE = "images/madewith.gif";

	/**
	 * The default (date selection) calendar image.
	 */
	public static final String DEFAULT_CALENDAR_IMAGE_FILE = "images/calendar.gif";

	/**
	 * The default event URL.
	 */
	public static final String DEFAULT_EVENT_URL = "http://www.vendor.example/product";

	/**
	 * The checkbox style class.
	 */
	public static final String STYLE_CHK = "gx_chk";

	/**
	 * The input style class.
	 */
	public static final String STYLE_INPUT = "gx_input";

	/**
	 * The output style class.
	 */
	public static final String STYLE_OUTPUT = "gx_output";

	/**
	 * the line style class.
	 */
	public static final String STYLE_LINE = "gx_line";

	/**
	 * the combobox style class.
	 */
	public static final String STYLE_COMBO = "gx_cbo";

	/**
	 * The radio button style class.
	 */
	public static final String STYLE_RADIO = "gx_rdo";

	/**
	 * The calendar style class.
	 */
	public static final String STYLE_CALENDAR = "gx_calendar";

	/**
	 * The text style class.
	 */
	public static final String STYLE_TXT = "gx_text";

	/**
	 * The title style class.
	 */
	public static final String STYLE_TITLE = "gx_title";

	/**
	 * the menu style class.
	 */
	public static final String STYLE_MENU = "gx_menu";

	/**
	 * The image style class.
	 */
	public static final String STYLE_IMG = "gx_img";

	/**
	 * The button style class.
	 */
	public static final String STYLE_BTN = "gx_btn";

	/**
	 * The link style class.
	 */
	public static final String STYLE_LINK = "gx_link";
}
