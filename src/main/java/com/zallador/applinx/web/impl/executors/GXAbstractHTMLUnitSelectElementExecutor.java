/*
 * Lets executors pick one element from a list of candidates by its position. `selectByIndex`
 * parses the operation value as a decimal index and rejects values outside the list. It then
 * leaves the actual pick to the subclass's `performSelectByIndex`.
 */
package com.zallador.applinx.web.impl.executors;

import com.gargoylesoftware.htmlunit.html.HtmlElement;
import com.norsaro.util.GXGeneralRuntimeException;
import com.zallador.applinx.web.api.nodes.GXWebElementSelectActionType;

import java.util.List;

public abstract class GXAbstractHTMLUnitSelectElementExecutor extends GXAbstractHTMLUnitElementTypeExecutor {

    /**
     * `operationValue` is cast to `String` before parsing. A null value makes `Integer.parseInt`
     * throw `NumberFormatException`, which is reported as "Index [null] is not numeric!".
     */
    protected HtmlElement selectByIndex(Object operationValue, List<? extends HtmlElement> list, HtmlElement element, GXWebElementSelectActionType selectType) {
        try {
            int index = Integer.parseInt((String) operationValue);
            // With three options, "3" and "-1" are rejected with the valid range 0-2, and "abc"
            // falls to the non-numeric branch. An empty list rejects every index.
            if (index >= list.size() || index < 0) {
                throw new GXGeneralRuntimeException("Requested index [" + index + "] is invalid. There are [" + list.size() + "] options in this " + selectType.getDescription() + ". Valid indexes are in the range 0-" + (list.size() - 1),null);
            }
            element = performSelectByIndex(index, list, element);
        } catch (NumberFormatException nfe) {
            throw new GXGeneralRuntimeException("Index [" + operationValue + "] is not numeric!", nfe);
        }

        return element;
    }

    /**
     * Called only with an index already checked to satisfy 0 <= index < list.size(). The `element`
     * argument is the caller's current value, which an implementation may ignore.
     */
    protected abstract HtmlElement performSelectByIndex(int index, List<? extends HtmlElement> list, HtmlElement element);
}
