/*
 * Handles the TryCatch element for GXTryCatchNode, whose try and catch branches are separate flow
 * objects linked by id. On output, writeXmlChildElements appends a Try and a Catch child element
 * holding the ids of branch 0 and branch 1. On input, newFlowObject takes the two branches the new
 * node already holds out of the table. relateFlowObject then sets the Try and Catch objects found
 * by the ids in those child elements.
 */
package com.norsaro.util.flow.xml;

import com.norsaro.util.flow.GXCatchNode;
import com.norsaro.util.flow.GXFlowObject;
import com.norsaro.util.flow.GXFlowObjectTable;
import com.norsaro.util.flow.GXTryCatchNode;
import com.norsaro.util.flow.GXTryNode;

import java.io.PrintWriter;
import java.util.Hashtable;

import org.w3c.dom.Element;

public class GXTryCatchXmlHandler extends GXFlowObjectXmlHandler {
    private static final String TAG_NAME = "TryCatch";

    private static final String TRY_START = "<Try ref=\"";

    private static final String CATCH_START = "<Catch ref=\"";

    private static final String TRY_TAG = "Try";

    private static final String CATCH_TAG = "Catch";

    public String getTagName() {
        return TAG_NAME;
    }

    protected void writeXmlChildElements(PrintWriter out, GXFlowObject flowObject) {
        super.writeXmlChildElements(out, flowObject);
        GXTryCatchNode condition = (GXTryCatchNode) flowObject;
        out.print(TRY_START);
        // Branch 0 is written under Try and branch 1 under Catch, matching setTry and setCatch on
        // the reading side.
        out.print(condition.getBranches()[0].getId());
        out.println("\"/>");
        out.print(CATCH_START);
        out.print(condition.getBranches()[1].getId());
        out.println("\"/>");
    }

    protected GXFlowObject newFlowObject(GXFlowObjectTable table, Hashtable structuresTable, Element element) {
        // Indexing branches 0 and 1 right after construction relies on the constructor creating at
        // least two branches; they are dropped from the table because the XML supplies its own Try
        // and Catch objects.
        GXTryCatchNode node = new GXTryCatchNode(null, table);

        // removing try and catch blocks
        table.removeFlowObject(node.getBranches()[0]);
        table.removeFlowObject(node.getBranches()[1]);
        return node;
    }

    public void relateFlowObject(GXFlowObjectTable table, Hashtable structuresTable, GXFlowObject flowObject, Element element, GXIXmlBuilderContext context) {
        super.relateFlowObject(table, structuresTable, flowObject, element, context);
        GXTryCatchNode condtionNode = (GXTryCatchNode) flowObject;

        // Takes the first Try and the first Catch descendant in document order; if either is
        // missing, item(0) is null and calling getAttribute throws NullPointerException.
        String tryId = ((Element) element.getElementsByTagName(TRY_TAG).item(0)).getAttribute("ref");
        String catchId = ((Element) element.getElementsByTagName(CATCH_TAG).item(0)).getAttribute("ref");

        GXTryNode tryNode = (GXTryNode) getFlowObject(table, tryId);
        GXCatchNode catchNode = (GXCatchNode) getFlowObject(table, catchId);

        condtionNode.setTry(tryNode);
        condtionNode.setCatch(catchNode);
    }
}
