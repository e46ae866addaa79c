/*
 * Builds combo box results for single option elements; only SELECTED is answered, with the
 * option's displayed text, and every other attribute yields null.
 */
package com.zallador.applinx.web.impl.results.creator;

import com.gargoylesoftware.htmlunit.html.HtmlOption;
import com.zallador.applinx.web.api.results.GXAbstractSingleWebElementResult;
import com.zallador.applinx.web.api.results.GXWebComboBoxElementResult;
import com.zallador.applinx.web.api.results.GXWebElementAttribute;

public class GXWebOptionResultCreator extends GXAbstractHtmlUnitWebResultCreator<HtmlOption>
{
    @Override
    public Object getValueForAttributeName(HtmlOption browserElement,  GXWebElementAttribute attributeName)
    {
        // The select creator passes its first selected option through this creator. getText gives
        // the label, not the value attribute, so an option with value "2" and label "Two" gives
        // "Two".
        if (GXWebElementAttribute.SELECTED.equals(attributeName))
            return browserElement.getText();
        
        return null;
    }

    @Override
    public GXAbstractSingleWebElementResult createWebElement()
    {
        return new GXWebComboBoxElementResult();
    }
}
