/*
 * Maps a position expression to a PositionExpr XML element and back, storing its row and column
 * sub-expressions as references by id rather than inline. On save, writeXmlProperties writes the
 * base attributes followed by rowRef and columnRef. On load, newFlowObject creates an empty
 * expression and relateFlowObject links the row and column by looking their ids up in the shared
 * flow object table, so the referenced objects must already be registered there.
 */
package com.norsaro.applinx.common.flow.path.xml;

import com.norsaro.applinx.common.flow.path.GXPositionExpression;
import com.norsaro.util.GXStringUtil;
import com.norsaro.util.flow.GXFlowObject;
import com.norsaro.util.flow.GXFlowObjectTable;
import com.norsaro.util.flow.xml.GXFlowObjectXmlHandler;
import com.norsaro.util.flow.xml.GXIXmlBuilderContext;

import java.io.PrintWriter;
import java.util.Hashtable;

import org.w3c.dom.Element;

public class GXPositionExpressionXmlHandler extends GXFlowObjectXmlHandler {
    private static final String TAG_NAME = "PositionExpr";
    private static final String ROW_REF_TAG = "rowRef";
    private static final String COLUMN_REF_TAG = "columnRef";

    public GXPositionExpressionXmlHandler() {
        super();
    }

    public String getTagName() {
        return TAG_NAME;
    }

    public void writeXmlProperties(PrintWriter out, GXFlowObject flowObject) {
        super.writeXmlProperties(out, flowObject);
        GXPositionExpression expr = (GXPositionExpression) flowObject;
        // The row and column are passed to addFlowObjectRefIfNotNull under the same rowRef and
        // columnRef names that relateFlowObject reads back.
        addFlowObjectRefIfNotNull(out, ROW_REF_TAG, expr.getRow());
        addFlowObjectRefIfNotNull(out, COLUMN_REF_TAG, expr.getColumn());
    }

    protected GXFlowObject newFlowObject(
        GXFlowObjectTable table,
        Hashtable structuresTable,
        Element element) {
        return new GXPositionExpression(table);
    }
    
    public void relateFlowObject(
        GXFlowObjectTable table,
        Hashtable structuresTable,
        GXFlowObject flowObject,
        Element element,
        GXIXmlBuilderContext context) {
            
        super.relateFlowObject(table, structuresTable, flowObject, element, context);
        GXPositionExpression expr = (GXPositionExpression) flowObject;
        String rowId = element.getAttribute(ROW_REF_TAG);
        // A missing attribute comes back as an empty string, which leaves the row untouched; for a
        // present id, whatever getFlowObject returns is set as is.
        if (!GXStringUtil.isStringEmpty(rowId)) {
            expr.setRow(getFlowObject(table, rowId));
        }

        String colId = element.getAttribute(COLUMN_REF_TAG);
        if (!GXStringUtil.isStringEmpty(colId)) {
            expr.setColumn(getFlowObject(table, colId));
        }
    }
}
