/*
 * Renders a link as an anchor element. The href holds the target URL, defaults to "#", and onclick
 * holds client script. The link text is the inner text, with null reported as an empty string, so
 * getText and getContent never return null. A click event overwrites onclick with a command
 * script.
 */
package com.norsaro.applinx.presentation.internal.tags.html;

import com.norsaro.applinx.baseobject.GXIScreen;
import com.norsaro.applinx.common.runtime.transform.product.event.GXIClickEvent;
import com.norsaro.applinx.presentation.internal.tags.GXTagUtil;
import com.norsaro.applinx.presentation.tags.GXILinkTag;

/**
 * The <tt>Link</tt> class, rendered as an html anchor.
 */

public class GXHtmlLink extends GXHtmlTag implements GXILinkTag {

	/**
	 * Placeholder href written by initialize; it stays until setTarget replaces it.
	 */
	private static String LINK_DEFAULT_VALUE = "#";

	public GXHtmlLink( String innerText) {
		setInnerText(innerText);
	}


	/**
	 * Returns the onclick attribute.
	 *
	 * @return The javascript code included in the onclick attribute.
	 */
	@Override
	public String getOnClick() {
		return  getAttribute(GXHtmlConstants.ONCLICK);
	}

	/**
	 * Sets the onclick attribute.
	 */
	@Override
	public void setOnClick(String onClick) {
		setAttribute(GXHtmlConstants.ONCLICK, onClick);		
	}


	@Override
	public String getTarget() {
		// The target is read straight from href, so it is "#" after initialize unless setTarget
		// was called.
		return  getAttribute(GXHtmlConstants.HREF);
	}


	/**
	 * Sets the href attribute.
	 */
	@Override
	public void setTarget(String targetUrl) {
		setAttribute(GXHtmlConstants.HREF, targetUrl);		
	}

	@Override
	public void initialize() {
		super.initialize();
		setTagName(GXHtmlConstants.ANCHOR);
		setAttribute(GXHtmlConstants.HREF, LINK_DEFAULT_VALUE);    //Default value.
	}

	@Override
	public void setInnerText(String innerText) {
		// Stores the text unchanged; a null is only mapped on reading.
		super.setInnerText(innerText);

	}

    @Override
    public String getInnerText() {
        // Null becomes an empty string here, so getText and getContent inherit the same rule.
        if (super.getInnerText() == null) {
            return "";
        } else {
            return super.getInnerText();
        }
    }

	@Override
	public String getText() {
		return getInnerText();
	}


	@Override
	public void setText(String value) {
		setInnerText(value);
	}


	@Override
	public String getContent() {
		return getText();
	}


	@Override
	public void handleEvent(GXIClickEvent event, GXIScreen screen) {
		// Replaces whatever setOnClick stored with the script built from the event.
		setAttribute(GXHtmlConstants.ONCLICK, GXTagUtil.getJsCommandFromEvent(event, screen));		
	}



}
