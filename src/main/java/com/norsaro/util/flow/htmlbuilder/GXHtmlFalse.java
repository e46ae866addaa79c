/*
 * Element styled toggle-mask-false; its text is stored as given, without encoding.
 */
package com.norsaro.util.flow.htmlbuilder;

public class GXHtmlFalse extends GXHtmlByFont
{
	private static final String FONT = GXIHtmlElement.TOGGLE_MASK_FALSE;

	public GXHtmlFalse(String txt)
	{
		super(FONT);
		setString(txt);
	}
}
