package com.norsaro.util.flow.htmlbuilder;

import com.norsaro.util.flow.GXFlowObject;

import java.text.MessageFormat;

/**
 * This is an expression which renders as "xyz " (bold with a trailing space, but no newline) in HTML.
 */
public class GXHtmlBoldExpression extends GXHtmlExpression
{
	public GXHtmlBoldExpression(String txt)
	{
		super(txt);
	}
	
	/**
	 * @see com.norsaro.util.flow.GXITextWrapper#createText(GXFlowObject)
	 */
	public Object createText(GXFlowObject fo)
	{
		Object[] args = { getFont(), getString() };
		// The string is not encoded here; it comes already encoded from setTextString.
		return new StringBuffer(MessageFormat.format("<font class=\"{0}\"><b>{1} </b></font>", args));
	}
}
