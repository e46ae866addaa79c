/*
 * Renders a variable and a value as (variable->value); with function-styled punctuation. Neither
 * part is HTML-encoded.
 */
package com.norsaro.util.flow.htmlbuilder;

import com.norsaro.util.flow.GXFlowObject;

import java.text.MessageFormat;

public class GXHtmlPair implements GXIHtmlElement
{
	private static final String FONT = GXIHtmlElement.FUNCTION;
	private String m_variable;
	private String m_value;

	public GXHtmlPair(String variable, String value)
	{
		m_variable = variable;
		m_value = value;
	}

	/**
	 * @see com.norsaro.util.flow.htmlbuilder.GXIHtmlElement#getFont()
	 */
	public String getFont()
	{
		return FONT;
	}

	/**
	 * setString replaces only the variable, which is the part an enclosing GXHtmlActiveExpression
	 * swaps for its link.
	 */
	public void setString(String str)
	{
		m_variable = str;
	}

	public void setValue(String str)
	{
		m_value = str;
	}

	public String getValue()
	{
		return m_value;
	}

	public String getString()
	{
		return m_variable;
	}

	public Object createText(GXFlowObject fo)
	{
		Object[] args = { m_variable, m_value, FONT };
		// Example: variable a and value 1 give <font class="function">(</font>a<font
		// class="function">-></font>1<font class="function">);</font>.
		return new StringBuffer(MessageFormat.format("<font class=\"{2}\">(</font>{0}<font class=\"{2}\">-></font>{1}<font class=\"{2}\">);</font>", args));
	}

	public String getText()
	{
		return m_variable;
	}
}
