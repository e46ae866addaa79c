/*
 * Builds link results from anchors: LINK_NAME is the anchor's visible text and LINK_ADDRESS is the
 * href as written in the markup; other attributes yield null.
 */
package com.zallador.applinx.web.impl.results.creator;

import com.gargoylesoftware.htmlunit.html.HtmlAnchor;
import com.zallador.applinx.web.api.results.GXAbstractSingleWebElementResult;
import com.zallador.applinx.web.api.results.GXWebElementAttribute;
import com.zallador.applinx.web.api.results.GXWebLinkElementResult;

public class GXWebLinkResultCreator extends GXAbstractHtmlUnitWebResultCreator<HtmlAnchor>
{
	@Override
	public Object getValueForAttributeName(HtmlAnchor browserElement,  GXWebElementAttribute attribute)
	{
		switch (attribute)
		{
		case LINK_NAME:
			return browserElement.getTextContent();

		case LINK_ADDRESS:
			// The href is not resolved against the page address, so a relative link such as
			// "next.html" stays relative.
			return browserElement.getHrefAttribute();

		default:
			return null;
		}
	}

	@Override
	public GXAbstractSingleWebElementResult createWebElement()
	{
		return new GXWebLinkElementResult();
	}
}
