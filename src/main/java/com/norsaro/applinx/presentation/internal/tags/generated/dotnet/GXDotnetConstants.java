/*
 * Tag names, attribute names and values written by the dot net tag classes. runat=server marks
 * server controls, CHECKBOX and RADIO_BUTTON_LIST replace tag names, and REPEAT_DIRECTION takes
 * HORIZONTAL or VERTICAL.
 */
package com.norsaro.applinx.presentation.internal.tags.generated.dotnet;

/**
 * Constants for the dot net rendering.
 */
public class GXDotnetConstants {
	public static final String RUNAT = "runat";
	public static final String SERVER = "server";
	public static final String CHECKBOX = "gx:GXCheckBox";
	public static final String CHECKED_VALUE = "CheckedValue";
	public static final String UNCHECKED_VALUE = "UncheckedValue";

	public static final String RADIO_BUTTON_LIST = "asp:RadioButtonList";
	public static final String LIST_ITEM = "asp:ListItem";
	public static final String REPEAT_DIRECTION = "RepeatDirection";
	public static final String HORIZONTAL = "Horizontal";
	public static final String VERTICAL = "Vertical";
}
