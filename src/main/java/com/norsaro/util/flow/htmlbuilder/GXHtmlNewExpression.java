/*
 * Shows a class name as <name> in new-expression style; the bracketed form is passed through
 * setTextString.
 */
package com.norsaro.util.flow.htmlbuilder;

import java.text.MessageFormat;

public class GXHtmlNewExpression extends GXHtmlByFont
{
	private static final String FONT = GXIHtmlElement.NEW_EXPRESSION;

	public GXHtmlNewExpression(String classname)
	{
		super(FONT);
		Object[] args = { classname };
		setTextString(MessageFormat.format("<{0}>", args));
	}
}
