/*
 * Represents an HTML input element whose text, name, length and password state are stored as the
 * value, name, maxlength and type attributes. Rendering HTML-encodes the value, writes the open
 * tag and then puts the raw text back. Password fields are written with an empty value.
 */
package com.norsaro.applinx.presentation.internal.tags.html;

import com.norsaro.applinx.presentation.internal.GXRenderConstants;
import com.norsaro.applinx.presentation.internal.tags.GXTagUtil;
import com.norsaro.applinx.presentation.tags.GXITextFieldTag;
import com.norsaro.util.GXStringUtil;

public class GXHtmlTextField extends GXHtmlTag implements GXITextFieldTag {  

	public GXHtmlTextField(String id) {
		super(id);
	}

	public String getText() {
		return getAttribute("value");
	}

	public void setText(String value) {
		setAttribute("value", value);
	}

	/**
	 * Keeps the name attribute equal to the id, so the input is submitted under that id.
	 */
	public void setId(String id) {
		super.setId(id);
		setAttribute("name", id);
	}

	/**
	 * For example, length 8 also sets maxlength to "8".
	 */
	public void setLength(int length) {
		super.setLength(length);
		String lengthStr = String.valueOf(length);
		setAttribute("maxlength", lengthStr);
	}

	public boolean isPassword() {
		String type = getAttribute("type");
		if ("password".equals(type)) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Turning the flag off passes null as the type value to setAttribute.
	 */
	public void setPassword(boolean isPassword) {

		if (isPassword) {
			setAttribute("type", "password");
		} else {
			setAttribute("type", null);
		}

	}

	public void initialize() {
		super.initialize();
		setTagName("input");
	}

	/**
	 * The raw text is read before buildPreRenderAttributes encodes it and is restored after
	 * rendering, so getText still returns the unencoded value. A password field is not restored
	 * and keeps the empty value.
	 */
	public void renderInto(StringBuffer result) {
		String text = getText();
		buildPreRenderAttributes();
		GXHtmlRenderKit.instance().renderOpenTag(this, result, true);
		if (!isPassword()) {
			setText(text);
		}
		result.append(GXRenderConstants.NEW_LINE);
	}

	/**
	 * Called on every render; the stored value is html-encoded for output and restored afterwards by renderInto; password fields
	 * are rendered with an empty value.
	 */
	protected void buildPreRenderAttributes() {
		if (isPassword()) {
			setText("");
		} else {
			setText(GXStringUtil.htmlEncode((this.getText())));
		}
		// set default tag width
		GXTagUtil.setTagWidth(this, getTagModel().getFontSize(),
				TEXT_FIELD_PIXEL_PROPORTION_BY_FONT);

	}

	public String getContent() {
		return getText();
	}

	public String toString() {
		return getContent();
	}

	private static final double TEXT_FIELD_PIXEL_PROPORTION_BY_FONT = 3.0;
}
