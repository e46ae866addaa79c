/*
 * Builds text area results whose TEXT attribute is the area's current text; every other attribute
 * yields null.
 */
package com.zallador.applinx.web.impl.results.creator;

import com.gargoylesoftware.htmlunit.html.HtmlTextArea;
import com.zallador.applinx.web.api.results.GXAbstractSingleWebElementResult;
import com.zallador.applinx.web.api.results.GXWebElementAttribute;
import com.zallador.applinx.web.api.results.GXWebTextAreaElementResult;

public class GXWebTextAreaResultCreator extends GXAbstractHtmlUnitWebResultCreator<HtmlTextArea>
{
    @Override
    public Object getValueForAttributeName(HtmlTextArea browserElement,  GXWebElementAttribute attribute)
    {
        switch (attribute)
        {
        case TEXT:
            // A textarea holds its text as element content rather than in a value attribute, so
            // getText is read here instead of an attribute.
            return browserElement.getText();

        default:
            return null;
        }
    }

    @Override
    public GXAbstractSingleWebElementResult createWebElement()
    {
        return new GXWebTextAreaElementResult();
    }

}
