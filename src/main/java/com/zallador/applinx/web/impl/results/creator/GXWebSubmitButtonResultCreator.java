/*
 * Builds button results for submit inputs, using the value attribute as the caption and null for
 * every other attribute.
 */
package com.zallador.applinx.web.impl.results.creator;

import com.gargoylesoftware.htmlunit.html.HtmlSubmitInput;
import com.zallador.applinx.web.api.results.GXAbstractSingleWebElementResult;
import com.zallador.applinx.web.api.results.GXWebButtonElementResult;
import com.zallador.applinx.web.api.results.GXWebElementAttribute;

public class GXWebSubmitButtonResultCreator extends GXAbstractHtmlUnitWebResultCreator<HtmlSubmitInput>
{
	@Override
	public Object getValueForAttributeName(HtmlSubmitInput browserElement,  GXWebElementAttribute attributeName)
	{
		switch(attributeName)
		{
			// Unlike the reset creator, an empty value attribute is returned as it is, with no
			// default label put in its place.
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
