/*
 * Brackets text between two hidden inputs whose ids come from the provider id, marking where the
 * selection starts and ends.
 */
package com.norsaro.util.flow.htmlbuilder;

import com.norsaro.util.flow.GXFlowObject;
import com.norsaro.util.flow.GXITextProvider;
import com.norsaro.util.flow.GXITextWrapper;

import java.text.MessageFormat;

public class GXHtmlSelectableExpression implements GXITextWrapper
{
	private GXITextProvider m_provider;
	private Object m_str;

	public GXHtmlSelectableExpression(String str, GXITextProvider provider)
	{
		m_str = str;
		m_provider = provider;
	}

	/**
	 * @see com.norsaro.util.flow.GXITextWrapper#createText(GXFlowObject)
	 */
	public Object createText(GXFlowObject fo)
	{
		Object[] args = { m_provider.getId(), m_str };
		// Example: provider id n7 and text abc give <input type="hidden" id="openn7"/>abc<input
		// type="hidden" id="closen7"/>. The text is not encoded.
		return new StringBuffer(MessageFormat.format("<input type=\"hidden\" id=\"open{0}\"/>{1}<input type=\"hidden\" id=\"close{0}\"/>", args));
	}

	public String getText()
	{
		return (String)m_str;
	}
}
