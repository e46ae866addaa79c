/*
 * Builds button results for input elements of type button; the caption comes from the value
 * attribute, and every other attribute yields null.
 */
package com.zallador.applinx.web.impl.results.creator;

import com.gargoylesoftware.htmlunit.html.HtmlButtonInput;
import com.zallador.applinx.web.api.results.GXAbstractSingleWebElementResult;
import com.zallador.applinx.web.api.results.GXWebButtonElementResult;
import com.zallador.applinx.web.api.results.GXWebElementAttribute;

public class GXWebButtonInputResultCreator extends GXAbstractHtmlUnitWebResultCreator<HtmlButtonInput>
{
	@Override
	public Object getValueForAttributeName(HtmlButtonInput browserElement,  GXWebElementAttribute attributeName)
	{
		switch(attributeName)
		{
		// Uses the value attribute rather than text content because an input element has no child
		// text to serve as its label.
		case CAPTION:
			return browserElement.getValueAttribute();

		default:
			return null;
		}

	}

	@Override
	public GXAbstractSingleWebElementResult createWebElement()
	{
		return new GXWebButtonElementResult();
	}

}
