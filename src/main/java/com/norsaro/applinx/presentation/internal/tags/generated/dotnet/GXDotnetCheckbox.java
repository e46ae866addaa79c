/*
 * Checkbox for dot net output that renders as a gx:GXCheckBox server control. It keeps its checked
 * value in an attribute and writes its caption as plain text right after the tag.
 */
package com.norsaro.applinx.presentation.internal.tags.generated.dotnet;

import com.norsaro.applinx.presentation.internal.tags.GXIGeneratedTag;
import com.norsaro.applinx.presentation.internal.tags.html.GXHtmlCheckbox;

/**
 * Implementation of GXICheckboxTag.
 */
public class GXDotnetCheckbox extends GXHtmlCheckbox implements GXIGeneratedTag {

	public GXDotnetCheckbox(String id) {
		super(id);
	}

	@Override
	public void initialize() {
		super.initialize();
		// The HTML checkbox setup runs first, then the tag name is replaced and runat=server
		// added, so these values override whatever the parent set.
		setTagName(GXDotnetConstants.CHECKBOX);
		setAttribute(GXDotnetConstants.RUNAT, GXDotnetConstants.SERVER);
	}

	public void setCheckedValue(String checkedValue) {
		setAttribute(GXDotnetConstants.CHECKED_VALUE, checkedValue);
	}

	public void setUncheckedValue(String uncheckedValue) {
		setAttribute(GXDotnetConstants.UNCHECKED_VALUE, uncheckedValue);
	}

	@Override
	public void renderInto(StringBuffer sb) {
		GXDotnetRenderKit.instance().renderTag(this, sb);
		// The caption goes after the rendered tag, outside it, rather than as inner text.
		sb.append(getCaption());
	}

	public String getCheckedValue() {
		// Reads the CheckedValue attribute that the setter writes.
		return getAttribute(GXDotnetConstants.CHECKED_VALUE);
	}

	public String getUncheckedValue() {
		return null;
	}

	public void recycle() {
		//do nothing
	}

}
