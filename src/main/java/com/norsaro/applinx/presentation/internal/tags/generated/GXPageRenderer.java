package com.norsaro.applinx.presentation.internal.tags.generated;

import com.norsaro.applinx.baseobject.GXIField;
import com.norsaro.applinx.baseobject.GXIScreen;
import com.norsaro.applinx.presentation.GXRenderConfig;
import com.norsaro.applinx.presentation.internal.tags.GXIPageRenderer;
import com.norsaro.applinx.presentation.internal.tags.GXITagFactory;
import com.norsaro.applinx.presentation.internal.tags.GXTagNamesUtil;
import com.norsaro.applinx.presentation.internal.tags.html.GXHtmlRenderer;
import com.norsaro.applinx.presentation.tags.GXITag;
import com.norsaro.applinx.presentation.tags.GXITextFieldTag;

/**
 * Rendering the page to HTML by using the GXTagFactory to create the tags from hosting layer elements.
 */
public abstract class GXPageRenderer extends GXHtmlRenderer implements GXIPageRenderer {
	/**
	 * Defaults to true, so host fields get static labels unless a caller turns this off.
	 */
	private boolean dynamicHostFieldLabels = true;

	public GXPageRenderer(GXIScreen screen, GXRenderConfig config, int renderingType) {
		super(screen, config, renderingType);
	}

	protected abstract GXITagFactory getTagFactory();

	@Override
	protected void addCssTag() {
		//do nothing
	}

	@Override
	protected boolean notFirstStyleTag(int index) {
		return true;
	}

	@Override
	protected GXITag getNewLabel(GXIField theField) {
		GXITag tag = null;
		// Application fields always get a regular label; only host fields depend on the dynamic
		// host field labels flag.
		if (theField.isAppField()) {
			tag = getTagFactory().newLabel(theField.getContent());
		}
		else {
			// host fields get static labels when dynamic host field labels are enabled
			if (isDynamicHostFieldLabels()) {
				tag = getTagFactory().newStaticLabel(theField.getContent());
			} else {
				tag = getTagFactory().newLabel(theField.getContent());
			}
		}
		return tag;
	}

	@Override
    protected void renderFontSize(StringBuffer result) {
		//do nothing. we don't render the font size to the page
	}

	@Override
	protected GXITextFieldTag getNewTextField(GXIField theField) {
		GXITextFieldTag textField = null;
		// The field name is built from the field and the screen's column count, so the same field
		// on screens of different widths can get different names.
		String fldName = GXTagNamesUtil.getFieldName(theField, m_screen.getColumns());
		textField = getTagFactory().newTextField(fldName);
		return textField;
	}

	public boolean isDynamicHostFieldLabels() {
		return dynamicHostFieldLabels;
	}

	public void setDynamicHostFieldLabels(boolean dynamicHostFieldLabels) {
		this.dynamicHostFieldLabels = dynamicHostFieldLabels;
	}

}
