/*
 * Function-styled element whose text is HTML-encoded when it is constructed.
 */
package com.norsaro.util.flow.htmlbuilder;

public class GXHtmlExpression extends GXHtmlByFont
{
	private static final String FONT = GXIHtmlElement.FUNCTION;

	public GXHtmlExpression(String txt)
	{
		super(FONT);
		setTextString(txt);
	}
}
