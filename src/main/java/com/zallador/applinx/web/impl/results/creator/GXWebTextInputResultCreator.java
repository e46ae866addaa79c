/*
 * Builds text input results whose TEXTCONTENT attribute is the input's value attribute; every
 * other attribute yields null.
 */
package com.zallador.applinx.web.impl.results.creator;

import com.gargoylesoftware.htmlunit.html.HtmlTextInput;
import com.zallador.applinx.web.api.results.GXAbstractSingleWebElementResult;
import com.zallador.applinx.web.api.results.GXWebElementAttribute;
import com.zallador.applinx.web.api.results.GXWebInputTextElementResult;

public class GXWebTextInputResultCreator extends GXAbstractHtmlUnitWebResultCreator<HtmlTextInput>
{
    @Override
    public Object getValueForAttributeName(HtmlTextInput browserElement,  GXWebElementAttribute attribute)
    {
        switch (attribute)
        {
        // An input element has no children, so this key reports the value attribute instead of DOM
        // text content; an input with value="abc" gives "abc".
        case TEXTCONTENT:
            return browserElement.getValueAttribute();

        default:
            return null;
        }
    }

    @Override
    public GXAbstractSingleWebElementResult createWebElement()
    {
        return new GXWebInputTextElementResult();
    }

}
