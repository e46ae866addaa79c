/*
 * Guards executors so they act only on elements of an expected HtmlUnit class. The shared check
 * takes either one element or a list, together with a list of allowed `HtmlElement` subclasses. It
 * tries the allowed classes in order and returns at the first one that matches. If none matches,
 * it throws a `GXGeneralRuntimeException` that names the xpath. The test for each element is
 * delegated to `GXHTMLUnitUtils.isElementTypeMatch`.
 */
package com.zallador.applinx.web.impl.executors;

import com.gargoylesoftware.htmlunit.html.HtmlElement;
import com.norsaro.util.GXGeneralRuntimeException;
import com.zallador.applinx.web.api.GXXpath;
import com.zallador.applinx.web.impl.utils.GXHTMLUnitUtils;

import java.util.List;

public abstract class GXAbstractHTMLUnitElementTypeExecutor {

    /**
     * The element passes if it matches any one of the given classes. When no classes are given,
     * the loop is skipped and the exception always follows.
     */
    protected void checkElementTypeMatch(HtmlElement element, GXXpath xpath, Class<? extends HtmlElement>... classes) {
        for (Class<? extends HtmlElement> clazz : classes) {
            if (validateElementTypeMatch(element, xpath, clazz)) {
                return;
            }
        }
        throwException(xpath);
    }

    /**
     * For a list, a single class must match every element, so a list holding a radio and a text
     * input fails unless one listed class covers both. An empty list passes as soon as there is at
     * least one class to try.
     */
    protected void checkElementTypeMatch(List<? extends HtmlElement> elements, GXXpath xpath, Class<? extends HtmlElement>... classes) {
        for (Class<? extends HtmlElement> clazz : classes) {
            if (validateElementsTypeMatch(elements, xpath, clazz)) {
                return;
            }
        }
        throwException(xpath);
    }

    /**
     * Stops at the first element that does not match, so later elements are not tested for this
     * class.
     */
    private boolean validateElementsTypeMatch(List<? extends HtmlElement> elements, GXXpath xpath, Class<? extends HtmlElement> clazz) {
        for (HtmlElement element : elements) {
            if (!validateElementTypeMatch(element, xpath, clazz)) {
                return false;
            }
        }
        return true;
    }

    private boolean validateElementTypeMatch(HtmlElement element, GXXpath xpath, Class<? extends HtmlElement> clazz) {
        if (!GXHTMLUnitUtils.isElementTypeMatch(clazz, element)) {
            return false;
        }
        return true;
    }

    /**
     * The message calls `xpath.toString()`, so `xpath` must not be null here.
     */
    private void throwException(GXXpath xpath) {
        throw new GXGeneralRuntimeException("The xpath [" + xpath.toString() + "] points to an element which type does not match to the type specified in the node's expression.",null);
    }
}
