/*
 * Element styled toggle-mask-true; its text is stored as given, without encoding.
 */
package com.norsaro.util.flow.htmlbuilder;

public class GXHtmlTrue extends GXHtmlByFont
{
	private static final String FONT = GXIHtmlElement.TOGGLE_MASK_TRUE;

	public GXHtmlTrue(String txt)
	{
		super(FONT);
		setString(txt);
	}
}
