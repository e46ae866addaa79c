/*
 * Runs the inherited screen-content lookup between GXActivityRuntimeUtil's User Action Screen pre
 * and post steps, and tags its text with a User Action Screen suffix. The element list comes
 * straight from the superclass; this class adds only the surrounding steps and the label.
 */
package com.norsaro.applinx.common.flow.activity;

import com.norsaro.applinx.common.flow.path.GXGetScreenContentExpression;
import com.norsaro.util.flow.GXFlowObject;
import com.norsaro.util.flow.GXFlowObjectTable;
import com.norsaro.util.flow.GXIRuntimeContext;
import com.norsaro.util.flow.GXITextFactory;
import com.norsaro.util.flow.GXITextProvider;
import com.norsaro.util.flow.GXITextWrapperTree;
import com.norsaro.util.mappings.GXElementList;

/**
 * Expression that gets content from the User Action Screen
 */
public class GXGetScreenContentUserActionExpression extends GXGetScreenContentExpression {

    /**
     * Creating the same subclass keeps the User Action steps and label on objects built from a new
     * table.
     */
    @Override
    protected GXFlowObject newFlowObject(GXFlowObjectTable newTable) {
        return new GXGetScreenContentUserActionExpression(newTable);
    }

    public GXGetScreenContentUserActionExpression(GXFlowObjectTable table) {
        super(table);
    }
    
    @Override
    protected GXElementList evaluateInner(GXIRuntimeContext ctx) throws Exception {
        // Same bracketing as the other User Action expressions. The post call runs even if super
        // throws.
        GXActivityRuntimeUtil.preEvaluateUserActionScreenExpression(ctx);
        // The pre call is outside the try, so an exception from it skips the post call.
        try {
            return super.evaluateInner(ctx);
        } finally {
            GXActivityRuntimeUtil.postEvaluateUserActionScreenExpression(ctx);
        }
    }
    
    
    @Override
    public GXITextWrapperTree getTextContent(GXITextFactory fact, GXITextProvider provider) {
        GXITextWrapperTree ret = super.getTextContent(fact, provider);
        // Added after the superclass text, so the phrase ends the rendered expression.
        ret.add(fact.newExpression(" in User Action Screen", ret));
        return ret;
    }
}
