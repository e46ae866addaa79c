/*
 * Serializes GXTernaryOperatorExpression, whose condition and two branch expressions are each
 * stored as an id reference attribute: conditionref, expAref and expBref. writeXmlProperties
 * writes the base properties first, then each reference only when that part is set.
 * relateFlowObject reads the same three attribute names and sets each part to the object that
 * getFlowObject finds in the table.
 */
package com.norsaro.util.flow.xml;

import com.norsaro.util.flow.GXFlowObject;
import com.norsaro.util.flow.GXFlowObjectTable;
import com.norsaro.util.flow.GXTernaryOperatorExpression;

import java.io.PrintWriter;
import java.util.Hashtable;

import org.w3c.dom.Element;

public class GXTernaryOperatorExpressionXmlHandler extends GXFlowObjectXmlHandler {
    private static final String TAG_NAME = "TernaryOperator";

    private static final String COND_TAG = "conditionref";

    private static final String EXP_A_TAG = "expAref";

    private static final String EXP_B_TAG = "expBref";

    public String getTagName() {
        return TAG_NAME;
    }

    protected void writeXmlProperties(PrintWriter out, GXFlowObject flowObject) {
        super.writeXmlProperties(out, flowObject);
        GXTernaryOperatorExpression expression = (GXTernaryOperatorExpression) flowObject;
        addFlowObjectRefIfNotNull(out, COND_TAG, expression.getCondition());
        addFlowObjectRefIfNotNull(out, EXP_A_TAG, expression.getExpressionA());
        addFlowObjectRefIfNotNull(out, EXP_B_TAG, expression.getExpressionB());
    }

    /**
     * The three parts are left unset here and are filled in relateFlowObject from the reference
     * attributes.
     */
    protected GXFlowObject newFlowObject(GXFlowObjectTable table, Hashtable structuresTable, Element element) {
        return new GXTernaryOperatorExpression(table);
    }

    public void relateFlowObject(GXFlowObjectTable table, Hashtable structuresTable, GXFlowObject flowObject, Element element, GXIXmlBuilderContext context) {
        super.relateFlowObject(table, structuresTable, flowObject, element, context);
        GXTernaryOperatorExpression expression = (GXTernaryOperatorExpression) flowObject;

        // Each reference is resolved on its own, so the condition, A and B may point to any
        // objects in the table, including the same one.
        String conditionId = element.getAttribute(COND_TAG);
        if (conditionId != null) {
            expression.setCondition(getFlowObject(table, conditionId));
        }

        String expressionAId = element.getAttribute(EXP_A_TAG);
        if (expressionAId != null) {
            expression.setExpressionA(getFlowObject(table, expressionAId));
        }

        String expressionBId = element.getAttribute(EXP_B_TAG);
        if (expressionBId != null) {
            expression.setExpressionB(getFlowObject(table, expressionBId));
        }
    }
}
