package com.norsaro.util.flow.htmlbuilder;

import com.norsaro.util.flow.GXITextWrapper;

/**
 * Interface for custom HTML elements extending the basic html-string functionality.
 * Interface for all HTML wrapper
 */
public interface GXIHtmlElement extends GXITextWrapper
{
	/**
	 * These values are CSS class names written into the class attribute of the rendered markup.
	 */
	public static final String TOGGLE_MASK_TRUE = "toggle-mask-true";
	public static final String TOGGLE_MASK_FALSE = "toggle-mask-false";
	public static final String STRING_LITERAL = "string-literal";
	public static final String FUNCTION = "function";
	public static final String NEW_EXPRESSION = "new-expression";
	public static final String COMMENT = "comment";

	public void setString(String str);
	
	public String getFont();
}
