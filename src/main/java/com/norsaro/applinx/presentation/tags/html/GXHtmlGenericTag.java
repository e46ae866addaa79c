/*
 * Holds an element whose tag name is set at construction or later; setInnerText and setTagName are
 * redeclared as public methods, and getContent returns the inner text.
 */
package com.norsaro.applinx.presentation.tags.html;

import com.norsaro.applinx.presentation.internal.tags.html.GXHtmlTag;

/**
 * Represents any HTML element
 **/
public class GXHtmlGenericTag extends GXHtmlTag {

	protected GXHtmlGenericTag(String tagName)
	{
		setTagName(tagName);
	}
	
	public void setInnerText(String innerText) {
		super.setInnerText(innerText);
	}

	public void setTagName(String tagName) {
		super.setTagName(tagName);
	}

	public String getContent()
	{
		return getInnerText();
	}
}
