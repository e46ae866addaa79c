/*
 * Builds button results for reset inputs, taking the caption from the value attribute.
 */
package com.zallador.applinx.web.impl.results.creator;

import com.gargoylesoftware.htmlunit.html.HtmlResetInput;
import com.zallador.applinx.web.api.results.GXAbstractSingleWebElementResult;
import com.zallador.applinx.web.api.results.GXWebButtonElementResult;
import com.zallador.applinx.web.api.results.GXWebElementAttribute;

public class GXWebResetButtonResultCreator extends GXAbstractHtmlUnitWebResultCreator<HtmlResetInput>
{
	@Override
	public Object getValueForAttributeName(HtmlResetInput browserElement,  GXWebElementAttribute attributeName)
	{
		switch(attributeName)
		{
			case CAPTION:
				String caption = browserElement.getValueAttribute();
				// An empty value attribute falls back to the label "Reset", the label browsers
				// show by default; value="Clear" gives "Clear".
				if("".equals(caption))
					return "Reset";
				else
					return caption;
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
