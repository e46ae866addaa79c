/*
 * Builds radio results: VALUE gives the value attribute, and SELECTED gives that same value only
 * while the button is checked; other attributes yield null.
 */
package com.zallador.applinx.web.impl.results.creator;

import com.gargoylesoftware.htmlunit.html.HtmlRadioButtonInput;
import com.zallador.applinx.web.api.results.GXAbstractSingleWebElementResult;
import com.zallador.applinx.web.api.results.GXWebElementAttribute;
import com.zallador.applinx.web.api.results.GXWebRadioElementResult;

public class GXWebInputRadioResultCreator extends GXAbstractHtmlUnitWebResultCreator<HtmlRadioButtonInput>
{
    @Override
    public Object getValueForAttributeName(HtmlRadioButtonInput browserElement,  GXWebElementAttribute attribute)
    {
        switch (attribute)
        {
		case SELECTED:
			// For example, a checked button with value="M" gives "M", while an unchecked one gives
			// null rather than an empty string.
			return browserElement.isChecked() ? browserElement.getValueAttribute() : null;

		case VALUE:
			return browserElement.getValueAttribute();

		default:
			return null;
        }
    }

    @Override
    public GXAbstractSingleWebElementResult createWebElement()
    {
        return new GXWebRadioElementResult();
    }

}
