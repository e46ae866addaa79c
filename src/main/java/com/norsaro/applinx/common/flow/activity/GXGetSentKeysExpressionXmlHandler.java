/*
 * Maps the GetSentKeysExpr XML tag to a GXGetSentKeysExpression. getTagName names the tag this
 * handler answers to, and newFlowObject builds the expression from the table alone, ignoring the
 * structures table and the element's content.
 */
package com.norsaro.applinx.common.flow.activity;

import com.norsaro.util.flow.GXFlowObject;
import com.norsaro.util.flow.GXFlowObjectTable;
import com.norsaro.util.flow.xml.GXFlowObjectXmlHandler;

import java.util.Hashtable;

import org.w3c.dom.Element;

public class GXGetSentKeysExpressionXmlHandler extends GXFlowObjectXmlHandler {

    private static final String TAG_NAME = "GetSentKeysExpr";
    
    @Override
    public String getTagName() {
        return TAG_NAME;
    }

    @Override
    protected GXFlowObject newFlowObject(GXFlowObjectTable table, Hashtable structuresTable, Element element) {
        return new GXGetSentKeysExpression(table);
    }
}
