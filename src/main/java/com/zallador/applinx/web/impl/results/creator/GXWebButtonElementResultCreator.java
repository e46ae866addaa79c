package com.zallador.applinx.web.impl.results.creator;

import com.gargoylesoftware.htmlunit.javascript.host.html.HTMLButtonElement;
import com.zallador.applinx.web.api.results.GXAbstractSingleWebElementResult;
import com.zallador.applinx.web.api.results.GXWebButtonElementResult;
import com.zallador.applinx.web.api.results.GXWebElementAttribute;

/**
 * Reads the caption of a JavaScript button host object through its value property; every attribute
 * except CAPTION yields null.
 */
public class GXWebButtonElementResultCreator extends GXAbstractHtmlUnitWebResultCreator<HTMLButtonElement>
{
	@Override
	public Object getValueForAttributeName(HTMLButtonElement browserElement,  GXWebElementAttribute attributeName)
	{
		switch(attributeName)
		{
			case CAPTION:
				return browserElement.getValue();

			default:
				return null;
		}
	}

	/**
	 * The debug info is read from the button's DOM element, which is the HtmlElement the base class
	 * expects; the host object itself is not one.
	 */
	@Override
	protected void addDebugInfo(HTMLButtonElement browserElement, GXAbstractSingleWebElementResult result)
	{
		new GXWebDefaultResultCreator().addDebugInfo(browserElement.getDomNodeOrDie(), result);
	}

	@Override
	public GXAbstractSingleWebElementResult createWebElement()
	{
		return new GXWebButtonElementResult();
	}
}
