package com.norsaro.util.flow.htmlbuilder;

import com.norsaro.util.GXStringUtil;
import com.norsaro.util.flow.GXFlowObject;

import java.text.MessageFormat;

public class GXHtmlByFont implements GXIHtmlElement
{
	private String m_str;
	private String m_font;

	public GXHtmlByFont(String font)
	{
		m_font = font;
	}

	
	/**
	 * Stores raw text; use setTextString for text that needs HTML encoding.
	 */
	public void setString(String str)
	{
		m_str = str;
	}

	public void setTextString(String str)
	{
		setString(GXStringUtil.htmlEncode(str));
	}
	
	public String getString()
	{
		return m_str;
	}

	/**
	 * @see com.norsaro.util.flow.htmlbuilder.GXIHtmlElement#getFont()
	 */
	public String getFont()
	{
		return m_font;
	}

	/**
	 * @see com.norsaro.util.flow.GXITextWrapper#createText(GXFlowObject)
	 * @precondition getString() returns the HTML safe representation of the text to be displayed.
	 * @precondition m_font contains the CSS class name of the font.
	 */
	public Object createText(GXFlowObject fo)
	{
		Object[] args = { m_font, m_str };
		// Both arguments are inserted raw into the markup.
		return new StringBuffer(MessageFormat.format("<font class=\"{0}\">{1}</font>", args));
	}
	
	public String getText()
	{
		return m_str;
	}
}
