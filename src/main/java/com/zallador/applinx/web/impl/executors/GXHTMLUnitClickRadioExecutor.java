/*
 * Clicks one radio button chosen from all elements an xpath matches, either by its position in
 * that list or by its value attribute. Every matched element must be an `HtmlRadioButtonInput`.
 * That check runs before selection, so the later casts in `getElementByValue` and
 * `performSelectByIndex` hold. The chosen radio is focused and then clicked. The result is built
 * by the creator that `GXWebResultResolver` returns for the radio's runtime class.
 */
package com.zallador.applinx.web.impl.executors;

import com.gargoylesoftware.htmlunit.WebClient;
import com.gargoylesoftware.htmlunit.html.HtmlElement;
import com.gargoylesoftware.htmlunit.html.HtmlRadioButtonInput;
import com.norsaro.applinx.common.designtime.model.config.server.GXWebProcedureConfig;
import com.zallador.applinx.web.api.GXNoElementFoundException;
import com.zallador.applinx.web.api.executors.GXIWebExecutor;
import com.zallador.applinx.web.api.nodes.GXWebElementSelectActionType;
import com.zallador.applinx.web.api.operations.GXClickRadioWebOperation;
import com.zallador.applinx.web.api.results.GXAbstractSingleWebElementResult;
import com.zallador.applinx.web.impl.results.GXWebResultResolver;
import com.zallador.applinx.web.impl.results.creator.GXWebInputRadioResultCreator;
import com.zallador.applinx.web.impl.utils.GXHTMLUnitUtils;

import java.io.IOException;
import java.util.List;

public class GXHTMLUnitClickRadioExecutor extends GXAbstractHTMLUnitSelectElementExecutor implements GXIWebExecutor<WebClient, GXClickRadioWebOperation, GXAbstractSingleWebElementResult> {

    @Override
    public GXAbstractSingleWebElementResult execute(GXClickRadioWebOperation operation, WebClient browser, GXWebProcedureConfig config) throws GXNoElementFoundException {
        List<HtmlElement> list = GXHTMLUnitUtils.getElementsByXPath(browser, operation.getXpath(), config.getDefaultElementTimeout());
        // Starts as null and is passed to `selectByIndex` as its `element` argument, which
        // `performSelectByIndex` here ignores.
        HtmlRadioButtonInput radio = null;
        // A mismatch throws `GXGeneralRuntimeException` before any selection is tried.
        super.checkElementTypeMatch(list, operation.getXpath(), HtmlRadioButtonInput.class);
        switch (operation.getSelectValueType()) {
            case BY_INDEX:
                // The value is a numeric string: "1" picks the second matched radio, in the order
                // the lookup returned them.
                radio = (HtmlRadioButtonInput) super.selectByIndex(operation.getValue(), list, radio, GXWebElementSelectActionType.RADIO);
                break;
            case BY_VALUE:
                radio = getElementByValue(operation, list);
                break;
            default:
                throw new RuntimeException("Unsupported Type Exception" + operation.getSelectValueType());
        }
        // Only `BY_VALUE` can leave this null, for example when no radio carries the requested
        // value or the list is empty. An out-of-range index has already thrown inside
        // `selectByIndex`.
        if (radio == null) {
            throw new GXNoElementFoundException("No Element found " + operation.getSelectValueType().getName() + " : " + operation.getValue() + " with xpath '" + operation.getXpath().toString() + "' ");
        } else {
            try {
                radio.focus();
                radio.click();
            } catch (IOException ex) {
                throw new RuntimeException(ex);
            }
        }
        // The cast assumes the resolver maps the radio class to a `GXWebInputRadioResultCreator`.
        GXWebInputRadioResultCreator resultCreator = (GXWebInputRadioResultCreator) GXWebResultResolver.getWebResultCreator(radio.getClass());
        return resultCreator.createWebElementResult(radio);
    }

    /**
     * Returns the first radio in list order whose value attribute equals the operation value,
     * using `String.equals`, so the comparison is exact and case-sensitive. Radios without a value
     * attribute are skipped, and null means no match.
     */
    private HtmlRadioButtonInput getElementByValue(GXClickRadioWebOperation operation, List<HtmlElement> list) {
        for (HtmlElement element : list) {
            HtmlRadioButtonInput radio = (HtmlRadioButtonInput) element;
            if (radio.hasAttribute("value") && radio.getValueAttribute().equals(operation.getValue())) {
                return radio;
            }
        }
        return null;
    }

    @Override
    protected HtmlElement performSelectByIndex(int index, List<? extends HtmlElement> list, HtmlElement element) {
        // No range check is needed, because `selectByIndex` has already limited the index to the
        // list's bounds.
        return (HtmlRadioButtonInput) list.get(index);
    }
}
