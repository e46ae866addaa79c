/*
 * Models an HTML table cell whose element name is th or td depending on a header flag. Its text
 * comes from inner text or a single child, and its length is the sum of its children's lengths.
 */
package com.norsaro.applinx.presentation.internal.tags.html;

import com.norsaro.applinx.presentation.tags.GXITableCellTag;
import com.norsaro.applinx.presentation.tags.GXTagList;

/**
 * html table cell tag.
 */
public class GXHtmlTableCell extends GXHtmlTag implements GXITableCellTag {
	private boolean isHeader;

	public void setIsHeader(boolean isHeader) {
		this.isHeader = isHeader;
	}

	public boolean isHeader() {
		return this.isHeader;
	}

	/**
	 * Clears the header flag, so a reinitialized cell renders as td.
	 */
	public void initialize() {
		super.initialize();
		setTagName("td");
		isHeader = false;
	}

	/**
	 * The result depends only on the header flag, whatever name was passed to setTagName.
	 */
	public String getTagName() {
		if (isHeader) {
			return "th";
		}
		return "td";
	}

	public void renderInto(StringBuffer result) {

		super.renderInto(result);
	}

	public String getText() {
		String text = getInnerText();
		if (text != null) {
			return text;
		}
		// With no inner text, a single child's content is used; zero or several children yield
		// null.
		if (getChildren().getCount() == 1) {
			return getChildren().get(0).getContent();
		}
		return null;
	}

	public void setText(String text) {
		setInnerText(text);
	}

	public String getContent() {
		return getText();

	}

	public int getLength() {
		// without child tags the cell's own length is used
		if (getChildren().getCount() == 0) {
			return super.getLength();
		} else {
			GXTagList childTags = getChildren();
			int length = 0;
			// For example, two children of lengths 5 and 3 give 8.
			for (int i = 0; i < childTags.getCount(); i++) {
				length = length + (childTags.get(i)).getLength();
			}
			return length;
		}
	}

}
