/*
 * String-literal element: the text is wrapped in double quotes, then HTML-encoded.
 */
package com.norsaro.util.flow.htmlbuilder;

public class GXHtmlText extends GXHtmlByFont
{
	private static final String FONT = GXIHtmlElement.STRING_LITERAL;

	public GXHtmlText(String txt)
	{
		super(FONT);
		setTextString("\"" + txt + "\"");
	}
}
