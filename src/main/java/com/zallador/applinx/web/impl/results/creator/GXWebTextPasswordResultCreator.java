/*
 * Builds password input results that never report the field's content: TEXTCONTENT is always an
 * empty string whatever was typed, and every other attribute yields null.
 */
package com.zallador.applinx.web.impl.results.creator;

import com.gargoylesoftware.htmlunit.html.HtmlPasswordInput;
import com.zallador.applinx.web.api.results.GXAbstractSingleWebElementResult;
import com.zallador.applinx.web.api.results.GXWebElementAttribute;
import com.zallador.applinx.web.api.results.GXWebInputPasswordElementResult;

public class GXWebTextPasswordResultCreator extends GXAbstractHtmlUnitWebResultCreator<HtmlPasswordInput>
{
    @Override
    public Object getValueForAttributeName(HtmlPasswordInput browserElement,  GXWebElementAttribute attribute)
    {
        switch (attribute)
        {
        case TEXTCONTENT:
            // Returned as an empty string, not null, and the value attribute is never read, so a
            // filled password field and an empty one report the same thing.
            return "";

        default:
            return null;
        }
    }

    @Override
    public GXAbstractSingleWebElementResult createWebElement()
    {
        return new GXWebInputPasswordElementResult();
    }

}
