/*
 * Renders a button as an input element of type button, with its caption kept in the value
 * attribute. At render time the caption is HTML-encoded. The width is then set from the tag
 * model's font size, and a default id is built from the caption if none is set. Only after these
 * steps does the parent renderer write the tag.
 */
package com.norsaro.applinx.presentation.internal.tags.html;

import com.norsaro.applinx.baseobject.GXIScreen;
import com.norsaro.applinx.common.runtime.transform.product.event.GXIClickEvent;
import com.norsaro.applinx.presentation.internal.tags.GXTagUtil;
import com.norsaro.applinx.presentation.tags.GXIButtonTag;
import com.norsaro.util.GXStringUtil;
import com.norsaro.util.net.http.GXHttpUtil;

public class GXHtmlButton extends GXHtmlTag implements GXIButtonTag {

    /**
     * Proportion used to calculate the width of the tag from its font size.
     */
    private static final double TEXT_FIELD_PIXEL_PROPORTION_BY_FONT = 1;


    @Override
    public void setInnerText(String text) {
        setCaption(text);
    }

    @Override
    public String getCaption() {
        return getAttribute(GXHtmlConstants.VALUE);
    }

    @Override
    public void setCaption(String caption) {
        setAttribute(GXHtmlConstants.VALUE, caption);
    }

    @Override
    public String getOnClick() {
        return  getAttribute(GXHtmlConstants.ONCLICK);
    }

    @Override
    public void renderInto(StringBuffer result) {
    	// The encoded text replaces the stored caption, so getCaption returns the encoded form
    	// after rendering.
    	setCaption(GXStringUtil.htmlEncode(getCaption()));
       	buildPreRenderAttribute();
       	// Encoding runs first, so the default id is built from the encoded caption. An id that is
       	// empty or only whitespace counts as unset.
       	if (GXStringUtil.isStringEmptyWithTrim(getAttribute(GXHtmlConstants.ID))) {
			setDefaultId();
		}
        super.renderInto(result);
    }


    @Override
    public void setOnClick(String onClick) {

        setAttribute(GXHtmlConstants.ONCLICK, onClick)  ;

    }

    @Override
    public void initialize( ) {
        super.initialize();
        // Set after super.initialize, so every button writes as an input element of type button.
        setTagName(GXHtmlConstants.INPUT);
        setAttribute(GXHtmlConstants.TYPE,GXHtmlConstants.BUTTON);



    }

	@Override
	public String getContent() {
		return getCaption();
	}

	@Override
	public void handleEvent(GXIClickEvent event, GXIScreen screen) {
		// Replaces any onclick set earlier with the command script built from the event and
		// screen.
		setAttribute(GXHtmlConstants.ONCLICK, GXTagUtil.getJsCommandFromEvent(event, screen));		
	}

    private void buildPreRenderAttribute() {

    	if (getTagModel() != null) {
    		// Width is the font size scaled by a proportion of 1; nothing is set when there is no
    		// tag model.
    		GXTagUtil.setTagWidth(this, getTagModel().getFontSize(), TEXT_FIELD_PIXEL_PROPORTION_BY_FONT);
		}
		
	}


    /**
     * If the id of the html tag is not set,
     * a standard id will be used based on the caption. 
     */
    private void setDefaultId() {
    	// A caption "Save" gives "button_Save", which passes through handleHtmlElementId before it
    	// is stored as the id.
    	String elementId = GXHttpUtil.handleHtmlElementId(GXHtmlConstants.BUTTON_ID_INIT + getCaption());
		setAttribute(GXHtmlConstants.ID, elementId);
		
	}

}
