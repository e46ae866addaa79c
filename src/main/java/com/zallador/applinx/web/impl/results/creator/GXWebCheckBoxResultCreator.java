/*
 * Builds checkbox results that report both the box's current checked state and whether the markup
 * marks it as checked by default.
 */
package com.zallador.applinx.web.impl.results.creator;

import com.gargoylesoftware.htmlunit.html.HtmlCheckBoxInput;
import com.zallador.applinx.web.api.results.GXAbstractSingleWebElementResult;
import com.zallador.applinx.web.api.results.GXWebCheckboxElementResult;
import com.zallador.applinx.web.api.results.GXWebElementAttribute;

public class GXWebCheckBoxResultCreator extends GXAbstractHtmlUnitWebResultCreator<HtmlCheckBoxInput>
{
	@Override
	public Object getValueForAttributeName(HtmlCheckBoxInput browserElement,  GXWebElementAttribute attributeName)
	{
		switch(attributeName)
		{
			// Reads the markup, not the live state: a checked attribute that is empty or equal to
			// "checked" counts as true, any other value such as "no" counts as false, and a
			// missing attribute counts as false.
			case CHECKED_BY_DEFAULT:
			    if (browserElement.hasAttribute("checked"))
			    {
			        String checkedAttribute = browserElement.getCheckedAttribute();
			        return "checked".equals(checkedAttribute) || checkedAttribute.equals("");
			    }
			    else
			    {
			        return false;
			    }
			// isChecked reflects clicks and script changes made since load, so it can differ from
			// CHECKED_BY_DEFAULT.
			case CHECKED:
				return browserElement.isChecked();

			default:
				return null;
		}
	}

	@Override
	public GXAbstractSingleWebElementResult createWebElement()
	{
		return new GXWebCheckboxElementResult();
	}

}
