/*
 * Reads and writes the XML form of a wrapper that holds an expression type, a title and a
 * reference to one other flow object. newFlowObject copies the two string attributes onto the new
 * wrapper. The reference, stored under refid, is looked up in the table afterwards in
 * relateFlowObject, so the target object must already be registered there.
 */
package com.norsaro.util.flow.xml;

import com.norsaro.util.flow.GXExpressionWrapper;
import com.norsaro.util.flow.GXFlowObject;
import com.norsaro.util.flow.GXFlowObjectTable;

import java.io.PrintWriter;
import java.util.Hashtable;

import org.w3c.dom.Element;

public class GXExpressionWrapperXmlHandler extends GXFlowObjectXmlHandler {

    private static final String TAG_NAME = "ExpressionWrapper";
    private static final String EXPR_TYPE_TAG = "expressionType";
    private static final String EXPR_TITLE_TAG = "expressionTitle";
    private static final String REF_ID_TAG = "refid";

    public String getTagName() {
        return TAG_NAME;
    }

    protected void writeXmlProperties(PrintWriter out, GXFlowObject flowObject) {

        super.writeXmlProperties(out, flowObject);

        GXExpressionWrapper wrapper = (GXExpressionWrapper) flowObject;

        addXmlProperty(out, EXPR_TYPE_TAG, wrapper.getExpressionType());
        addXmlProperty(out, EXPR_TITLE_TAG, wrapper.getNewExpressionTitle());
        // The reference is written only when the wrapper holds an object, which matches the empty
        // check on the read side.
        addFlowObjectRefIfNotNull(out, REF_ID_TAG, wrapper.getFlowObject());

    }

    protected GXFlowObject newFlowObject(GXFlowObjectTable table, Hashtable structuresTable, Element element) {

        GXExpressionWrapper flowObject = new GXExpressionWrapper(table);

        String exprType = element.getAttribute(EXPR_TYPE_TAG);
        String expTitle = element.getAttribute(EXPR_TITLE_TAG);
        flowObject.setExpressionType(exprType);
        flowObject.setNewExpressionTitle(expTitle);

        return flowObject;
    }

    public void relateFlowObject(GXFlowObjectTable table, Hashtable structuresTable, GXFlowObject flowObject, Element element,
            GXIXmlBuilderContext context) {
        super.relateFlowObject(table, structuresTable, flowObject, element, context);

        GXExpressionWrapper wrapper = (GXExpressionWrapper) flowObject;

        String refId = element.getAttribute(REF_ID_TAG);

        // DOM returns an empty string for an absent attribute. When refid was not written, the
        // length test therefore leaves the wrapper without a referenced object.
        if (refId != null && refId.length() > 0) {
            // This looks the id up directly in the table rather than through the inherited
            // getFlowObject helper the other handlers use.
            GXFlowObject fobj = table.getFlowObject(refId);
            wrapper.setFlowObject(fobj);
        }
    }
}
