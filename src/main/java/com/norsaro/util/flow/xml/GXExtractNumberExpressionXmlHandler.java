/*
 * Reads and writes the XML form of a number-extraction expression, adding its decimal and thousand
 * separator settings to the string-expression properties handled by the parent class. Both
 * settings are written as text under short attribute names and parsed back into integers when the
 * object is created.
 */
package com.norsaro.util.flow.xml;

import com.norsaro.util.GXStringUtil;
import com.norsaro.util.flow.GXExtractNumberExpression;
import com.norsaro.util.flow.GXFlowObject;
import com.norsaro.util.flow.GXFlowObjectTable;

import java.io.PrintWriter;
import java.util.Hashtable;

import org.w3c.dom.Element;

public class GXExtractNumberExpressionXmlHandler extends GXAbstractStringExpressionXmlHandler {

    private static final String TAG_NAME = "ExtractNumber";
    private static final String DEC_SYMBOL_TAG = "ds";
    private static final String THOUSAND_SYMBOL_TAG = "ts";

    public String getTagName() {
        return TAG_NAME;
    }

    protected void writeXmlProperties(PrintWriter out, GXFlowObject flowObject) {

        super.writeXmlProperties(out, flowObject);

        GXExtractNumberExpression expression = (GXExtractNumberExpression) flowObject;

        addXmlProperty(out, DEC_SYMBOL_TAG, String.valueOf(expression.getDecimalSeperator()));
        addXmlProperty(out, THOUSAND_SYMBOL_TAG, String.valueOf(expression.getThousandSeperator()));
    }

    protected GXFlowObject newFlowObject(GXFlowObjectTable table, Hashtable structuresTable, Element element) {

        GXExtractNumberExpression flowObject = new GXExtractNumberExpression(table);

        String decSymbolStr = element.getAttribute(DEC_SYMBOL_TAG);
        // The decimal separator is always passed through toInt and set, even when the attribute is
        // empty.
        int decSymbol = GXStringUtil.toInt(decSymbolStr);
        flowObject.setDecimalSeperator(decSymbol);

        // The thousand separator is set only when the attribute is present and non-empty;
        // otherwise the value from the constructor is kept.
        String thsSymbolStr = element.getAttribute(THOUSAND_SYMBOL_TAG);
        if (thsSymbolStr != null && thsSymbolStr.length() > 0) {
            int ths = GXStringUtil.toInt(thsSymbolStr);
            flowObject.setThousandSeperator(ths);
        }

        return flowObject;
    }

}
