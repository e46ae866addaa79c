/*
 * Reads and writes the ToCase string expression, adding one integer attribute, case, to what
 * GXAbstractStringExpressionXmlHandler handles. writeXmlProperties writes getCase() under that
 * name. newFlowObject reads it back while creating the object, so the case is set before any
 * relating step runs.
 */
package com.norsaro.util.flow.xml;

import com.norsaro.util.GXStringUtil;
import com.norsaro.util.flow.GXFlowObject;
import com.norsaro.util.flow.GXFlowObjectTable;
import com.norsaro.util.flow.GXToCaseExpression;

import java.io.PrintWriter;
import java.util.Hashtable;

import org.w3c.dom.Element;

public class GXToCaseExpressionXmlHandler extends GXAbstractStringExpressionXmlHandler {
    private static final String TAG_NAME = "ToCase";

    private static final String CASE_TAG = "case";

    public String getTagName() {
        return TAG_NAME;
    }

    protected void writeXmlProperties(PrintWriter out, GXFlowObject flowObject) {
        super.writeXmlProperties(out, flowObject);
        GXToCaseExpression expression = (GXToCaseExpression) flowObject;
        addXmlProperty(out, CASE_TAG, expression.getCase());
    }

    protected GXFlowObject newFlowObject(GXFlowObjectTable table, Hashtable structuresTable, Element element) {
        GXToCaseExpression expression = new GXToCaseExpression(table);
        // The attribute text is converted with GXStringUtil.toInt; there is no separate check for
        // an absent attribute.
        int intCase = GXStringUtil.toInt(element.getAttribute(CASE_TAG));
        expression.setCase(intCase);
        return expression;
    }
}
