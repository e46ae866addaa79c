/*
 * Fallback creator for element classes that have no registered creator; it wraps the element in an
 * unspecified result and answers every attribute with the element's text content.
 */
package com.zallador.applinx.web.impl.results.creator;

import com.gargoylesoftware.htmlunit.html.HtmlElement;
import com.zallador.applinx.web.api.results.GXAbstractSingleWebElementResult;
import com.zallador.applinx.web.api.results.GXWebElementAttribute;
import com.zallador.applinx.web.api.results.GXWebUnspecifiedElementResult;

public class GXWebDefaultResultCreator extends GXAbstractHtmlUnitWebResultCreator<HtmlElement>
{
	@Override
	public Object getValueForAttributeName(HtmlElement browserElement,  GXWebElementAttribute attributeName)
	{
		// The attribute name is ignored, so CAPTION and LINK_ADDRESS both return the same text.
		return browserElement.getTextContent();
	}

	@Override
	public GXAbstractSingleWebElementResult createWebElement()
	{
		return new GXWebUnspecifiedElementResult();
	}
}
