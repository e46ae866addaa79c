/*
 * Models a hidden input element. initialize sets the tag name to input and the type attribute to
 * hidden. setId copies the id into the name attribute, and the value is HTML-encoded before it is
 * stored.
 */
package com.norsaro.applinx.presentation.tags.html;

import com.norsaro.applinx.presentation.internal.tags.html.GXHtmlTag;
import com.norsaro.util.GXStringUtil;

/**
 * A hidden field
 **/
public class GXHtmlHidden extends GXHtmlTag {

	protected GXHtmlHidden(String tagId)
	{
		super(tagId);
	}
	
	public String getValue() {
		return getAttribute("value");
	}

	public void setValue(String value) {
		// Because the value is stored encoded, getValue and getContent return the encoded string,
		// not the text that was passed in.
		value = GXStringUtil.htmlEncode(value);
		setAttribute("value", value);
	}

	public void setId(String tagId)
	{
		super.setId(tagId);
		setAttribute("name", tagId);
	}
	
	public void initialize()
	{
		super.initialize();
		setTagName("input");
		setAttribute("type", "hidden");
	}
	
	public String getContent()
	{
		return getValue();
	}
}
