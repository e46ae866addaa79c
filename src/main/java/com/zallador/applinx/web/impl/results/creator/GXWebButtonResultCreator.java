/*
 * Builds button results for button elements, taking the caption from the element's text content;
 * attributes other than CAPTION yield null.
 */
package com.zallador.applinx.web.impl.results.creator;

import com.gargoylesoftware.htmlunit.html.HtmlButton;
import com.zallador.applinx.web.api.results.GXAbstractSingleWebElementResult;
import com.zallador.applinx.web.api.results.GXWebButtonElementResult;
import com.zallador.applinx.web.api.results.GXWebElementAttribute;

public class GXWebButtonResultCreator extends GXAbstractHtmlUnitWebResultCreator<HtmlButton>
{
    
    @Override
    public Object getValueForAttributeName(HtmlButton browserElement, GXWebElementAttribute attributeName)
    {
        switch(attributeName)
        {
            // Text content joins the text of all descendants, so a button holding an icon span and
            // the word Save gives "Save" plus any surrounding whitespace, rather than a value
            // attribute.
            case CAPTION:
                return browserElement.getTextContent();
                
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
