/*
 * Supplies the debug attributes shared by the HtmlUnit-based creators: the element's string form,
 * its tag name and its canonical XPath are stored on the result under fixed attribute keys.
 */
package com.zallador.applinx.web.impl.results.creator;

import com.gargoylesoftware.htmlunit.html.HtmlElement;
import com.zallador.applinx.web.api.results.GXAbstractSingleWebElementResult;
import com.zallador.applinx.web.api.results.GXWebElementAttribute;
import com.zallador.applinx.web.api.results.creator.GXAbstractWebResultCreator;

public abstract class GXAbstractHtmlUnitWebResultCreator<T> extends GXAbstractWebResultCreator<T>
{
    @Override
    protected void addDebugInfo(T element, GXAbstractSingleWebElementResult result)
    {
        result.setValue(GXWebElementAttribute.HTML_CONTENT, element.toString());
        // T has no bound, so the element must be an HtmlElement at runtime or this cast throws
        // ClassCastException.
        result.setValue(GXWebElementAttribute.TAG_NAME, ((HtmlElement)element).getTagName());
        result.setValue(GXWebElementAttribute.CANONICAL_XPATH, ((HtmlElement)element).getCanonicalXPath());
    }
}
