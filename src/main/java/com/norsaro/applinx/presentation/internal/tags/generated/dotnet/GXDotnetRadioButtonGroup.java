/*
 * Radio button group rendered as an asp:RadioButtonList server control. At render time each item
 * becomes an asp:ListItem child with its text and value. The numeric alignment is kept as a
 * RepeatDirection attribute and also passed on to the parent.
 */
package com.norsaro.applinx.presentation.internal.tags.generated.dotnet;

import com.norsaro.applinx.presentation.internal.tags.GXIGeneratedTag;
import com.norsaro.applinx.presentation.internal.tags.html.GXHtmlRadioButtonGroup;
import com.norsaro.applinx.presentation.tags.html.GXHtmlGenericTag;
import com.norsaro.applinx.presentation.tags.html.GXHtmlTagFactory;

/**
 * Implementation of a radio button group tag.
 * This implementation adds the list items children to the group in case of 
 * dot net and renders them
 */
public class GXDotnetRadioButtonGroup extends GXHtmlRadioButtonGroup implements GXIGeneratedTag {

	public GXDotnetRadioButtonGroup(String id) {
		super(id);
	}

	private void addChilds() {
		// Walks the items by index, turning item i into a ListItem whose inner text is getText(i)
		// and whose value attribute is getValue(i); with no items, no children are added.
		for(int i=0; i<getItems().getCount(); i++){
			GXHtmlGenericTag tag = GXHtmlTagFactory.instance().newGenericTag(GXDotnetConstants.LIST_ITEM);
			String currentValue = getItems().getValue(i);
			tag.setInnerText(getItems().getText(i));
			tag.setAttribute("value", currentValue);
			getChildren().add(tag);
		}
	}

	@Override
	public void renderInto(StringBuffer sb) {
		addChilds();
		GXDotnetRenderKit.instance().renderTag(this, sb);
	}

	@Override
	public void initialize() {
		super.initialize();
		setTagName(GXDotnetConstants.RADIO_BUTTON_LIST);
		setAttribute(GXDotnetConstants.RUNAT, GXDotnetConstants.SERVER);
	}

	@Override
	public int getAlignment() {
		// Reads the alignment back from the attribute: Horizontal gives 1, and anything else,
		// including an unset attribute, gives 0.
		String repeatDirection = getAttribute(GXDotnetConstants.REPEAT_DIRECTION);
		if (GXDotnetConstants.HORIZONTAL.equals(repeatDirection)) {
			return 1;
		}
		return 0;
	}

	@Override
	public void setAlignment(int alignment) {
		// Only 1 maps to Horizontal; every other value stores Vertical, so setAlignment(2)
		// followed by getAlignment() returns 0.
		if (alignment == 1) {
			setAttribute(GXDotnetConstants.REPEAT_DIRECTION, GXDotnetConstants.HORIZONTAL);
		} else {
			setAttribute(GXDotnetConstants.REPEAT_DIRECTION, GXDotnetConstants.VERTICAL);
		}
		super.setAlignment(alignment);
	}

	public void recycle() {
		//do nothing
	}

}
