/*
 * Yields the send-key action stored with the previous send data of an activity runtime context,
 * wrapped as a one-value element list. When there is no previous send data, or its key action
 * counts as empty, the value is the empty string. The class implements GXIConstantExpression, and
 * in text it always renders as the fixed phrase Get Sent Keys with no operands.
 */
package com.norsaro.applinx.common.flow.activity;

import com.norsaro.util.GXStringUtil;
import com.norsaro.util.flow.GXFlowObject;
import com.norsaro.util.flow.GXFlowObjectTable;
import com.norsaro.util.flow.GXIConstantExpression;
import com.norsaro.util.flow.GXIRuntimeContext;
import com.norsaro.util.flow.GXITextFactory;
import com.norsaro.util.flow.GXITextProvider;
import com.norsaro.util.flow.GXITextWrapperTree;
import com.norsaro.util.flow.GXObjectResultExpression;
import com.norsaro.util.flow.GXTextWrapperTree;
import com.norsaro.util.mappings.GXElementList;

/**
 * Gets the keys sent with the previous send data
 */
public class GXGetSentKeysExpression extends GXObjectResultExpression implements GXIConstantExpression {

    private static final long serialVersionUID = 1L;
    
    public GXGetSentKeysExpression(GXFlowObjectTable _table) {
        super(_table);
    }

    @Override
    public GXElementList evaluateInner(GXIRuntimeContext ctx) throws Exception {
        // The cast requires an activity runtime context; any other context type throws
        // ClassCastException before any lookup.
        GXIActivityRuntimeContext activityContext = (GXIActivityRuntimeContext)ctx;
        // Default result, kept when there is no previous send data.
        String sentKeys = "";
        if (activityContext.getPreviousSendData() != null) {
            String keyAction = activityContext.getPreviousSendData().getSendKeyAction();
            // A key action that GXStringUtil.isStringEmpty reports as empty becomes the empty
            // string; any other value passes through as is.
            sentKeys =  GXStringUtil.isStringEmpty(keyAction) ? "" : keyAction;
        }
        return (createListFromObject(sentKeys));
    }
    
    @Override
    protected GXFlowObject newFlowObject(GXFlowObjectTable newTable) {
        return new GXGetSentKeysExpression(newTable);
    }
    
    @Override
    public GXITextWrapperTree getTextContent(GXITextFactory fact, GXITextProvider provider) {
        // Builds a fresh tree and calls no superclass text, since this expression has no arguments
        // to show.
        GXITextWrapperTree list = new GXTextWrapperTree(this, provider);
        list.add(fact.newExpression("Get Sent Keys", list));
        return list;
    }
}
