package com.norsaro.util.flow.htmlbuilder;

import com.norsaro.util.flow.GXFlowObject;
import com.norsaro.util.flow.GXITextWrapper;

import java.text.MessageFormat;

/**
 * This is a keyword which renders as "xyz " (bold with a trailing space, but no newline) in HTML.
 */
public class GXHtmlBoldKeyword implements GXITextWrapper
{
	private String m_str;

	public GXHtmlBoldKeyword(String txt)
	{
		setString(txt);
	}

	public void setString(String str)
	{
		m_str = str;
	}

	/**
	 * @see com.norsaro.util.flow.GXITextWrapper#createText(GXFlowObject)
	 */
	public Object createText(GXFlowObject fo)
	{
		Object[] args = { m_str };
		// m_str is inserted raw, without HTML encoding.
		return new StringBuffer(MessageFormat.format("<b>{0} </b>", args));
	}
	
	public String getText()
	{
		return m_str;
	}
}
