/*
 * Maps a rectangle area to a RectangleArea XML element, storing its start and end positions as id
 * references. writeXmlProperties writes the base attributes and then startPosRef and endPosRef,
 * each only when that position is set. relateFlowObject runs on the instance made by newFlowObject
 * and resolves both ids through the flow object table. Unlike the position handler, a lookup that
 * finds nothing leaves the area's current position in place instead of overwriting it.
 */
package com.norsaro.applinx.common.flow.path.xml;

import com.norsaro.applinx.common.flow.path.GXRectangleArea;
import com.norsaro.util.GXStringUtil;
import com.norsaro.util.flow.GXFlowObject;
import com.norsaro.util.flow.GXFlowObjectTable;
import com.norsaro.util.flow.xml.GXFlowObjectXmlHandler;
import com.norsaro.util.flow.xml.GXIXmlBuilderContext;

import java.io.PrintWriter;
import java.util.Hashtable;

import org.w3c.dom.Element;

public class GXRectangleAreaXmlHandler extends GXFlowObjectXmlHandler {

    private static final String START_POS_REF_TAG = "startPosRef";
    private static final String END_POS_REF_TAG = "endPosRef";
    private static final String TAG_NAME = "RectangleArea";

    
    public String getTagName() {
        return TAG_NAME;
    }

    /* (non-Javadoc)
     * @see com.norsaro.util.flow.xml.GXFlowObjectXmlHandler#newFlowObject(com.norsaro.util.flow.GXFlowObjectTable, java.util.Hashtable, org.w3c.dom.Element)
     */
    protected GXFlowObject newFlowObject(
        GXFlowObjectTable table,
        Hashtable structuresTable,
        Element element) {
        return new GXRectangleArea(table);
    }

    public void writeXmlProperties(PrintWriter out, GXFlowObject flowObject) {
        super.writeXmlProperties(out, flowObject);
        
        GXRectangleArea expr = (GXRectangleArea) flowObject;
        // The position's id is written through addXmlProperty, so an unset position produces no
        // attribute and the load side then skips it.
        if (expr.getStartPosition() != null)
            addXmlProperty(out, START_POS_REF_TAG, expr.getStartPosition().getId());
        if (expr.getEndPosition() != null)
            addXmlProperty(out, END_POS_REF_TAG, expr.getEndPosition().getId());
    }
    
    public void relateFlowObject(
        GXFlowObjectTable table,
        Hashtable structuresTable,
        GXFlowObject flowObject,
        Element element,
        GXIXmlBuilderContext context) {

        super.relateFlowObject(table, structuresTable, flowObject, element, context);
        GXRectangleArea expr = (GXRectangleArea) flowObject;
        
        String startPosId = element.getAttribute(START_POS_REF_TAG);
        // There are two guards here: an empty or missing attribute skips the lookup, and a lookup
        // that returns null skips the setter, so a dangling reference leaves the start position
        // unchanged.
        if (!GXStringUtil.isStringEmpty(startPosId)) {
            GXFlowObject startPosFlowObject = getFlowObject(table, startPosId);
            if (startPosFlowObject != null)
                expr.setStartPosition(startPosFlowObject);

        }
        String endPosId = element.getAttribute(END_POS_REF_TAG);
        if (!GXStringUtil.isStringEmpty(endPosId)) {
            GXFlowObject endPosFlowObject = getFlowObject(table, endPosId);
            // The end position follows the same two guards as the start position above.
            if (endPosFlowObject != null)
                expr.setEndPosition(endPosFlowObject);

        }
        
    }
}
