/*
 * Decorator that, at render time, turns a wrapped element's text into an anchor whose query
 * carries the provider's ids and its setter and remover names, then lets the wrapped element
 * render it.
 */
package com.norsaro.util.flow.htmlbuilder;

import com.norsaro.util.flow.GXFlowObject;
import com.norsaro.util.flow.GXITextProvider;

import java.text.MessageFormat;

public class GXHtmlActiveExpression implements GXIHtmlElement {
	private GXIHtmlElement m_element;
	private GXITextProvider m_provider;

	public GXHtmlActiveExpression(GXIHtmlElement element, GXITextProvider provider) {
		m_element = element;
		m_provider = provider;
	}

	/**
	 * Example: font function, child c1, id n7, setter setX, remover rmX and text abc give <a href
	 * ="function?childId=c1&id=n7&setMethod=setX&removeMethod=rmX&exptype=0"
	 * class="function">abc</a>. exptype is always 0.
	 */
	private String getActiveHtml(String str, GXITextProvider provider) {
		Object[] args = { getFont(), provider.getChildId(), provider.getId(), provider.getSetterName(),
				provider.getRemoverName(), String.valueOf(0), str };
		return MessageFormat.format("<a href =\"{0}?childId={1}&id={2}&setMethod={3}&removeMethod={4}&exptype={5}\" class=\"{0}\">{6}</a>", args);
	}

	public String getFont() {
		return m_element.getFont();
	}

	public void setString(String str) {
		m_element.setString(str);
	}

	public Object createText(GXFlowObject fo) {
		// Overwrites the wrapped string for this render and restores the original afterwards.
		String text = m_element.getText();
		m_element.setString(getActiveHtml(text, m_provider));
		try {
			return m_element.createText(fo);
		} finally {
			// Because the text is restored here, each render wraps the plain text once instead of
			// nesting anchors. The link goes in through setString rather than setTextString, so it
			// is not encoded.
			m_element.setString(text);
		}
	}

	public String getText() {
		return m_element.getText();
	}
}
