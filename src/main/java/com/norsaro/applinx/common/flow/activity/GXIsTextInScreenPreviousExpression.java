/*
 * Runs the inherited text-in-screen check while the context is switched to the previous screen,
 * and adds a Previous Screen suffix to its text. The boolean flag defaults to true in the
 * one-argument constructor. Because newFlowObject uses that constructor, a rebuilt object always
 * gets true, whatever flag the original had.
 */
package com.norsaro.applinx.common.flow.activity;

import com.norsaro.applinx.common.flow.path.GXIsTextInScreenExpression;
import com.norsaro.util.flow.GXFlowObject;
import com.norsaro.util.flow.GXFlowObjectTable;
import com.norsaro.util.flow.GXIRuntimeContext;
import com.norsaro.util.flow.GXITextFactory;
import com.norsaro.util.flow.GXITextProvider;
import com.norsaro.util.flow.GXITextWrapperTree;

public class GXIsTextInScreenPreviousExpression extends GXIsTextInScreenExpression {
    
    @Override
    protected GXFlowObject newFlowObject(GXFlowObjectTable newTable) {
        // Goes through the one-argument constructor, so the flag becomes true here; for example,
        // an original built with false yields a copy with true.
        return new GXIsTextInScreenPreviousExpression(newTable);
    }
    
    public GXIsTextInScreenPreviousExpression(GXFlowObjectTable table) {
        this(true, table);
    }

    public GXIsTextInScreenPreviousExpression(boolean bUntrimmedText, GXFlowObjectTable table) {
        super(bUntrimmedText, table);
    }
    
    @Override
    public boolean trueEval(GXIRuntimeContext ctx) throws Exception {
        // Overrides trueEval rather than evaluateInner, because this is a boolean check. The post
        // call runs even if super throws.
        GXActivityRuntimeUtil.preEvaluatePreviousScreenExpression(ctx);
        // The pre call is outside the try, so an exception from it skips the post call.
        try {
            return super.trueEval(ctx);
        } finally {
            GXActivityRuntimeUtil.postEvaluatePreviousScreenExpression(ctx);
        }
    }
    
    @Override
    public GXITextWrapperTree getTextContent(GXITextFactory fact, GXITextProvider provider) {
        GXITextWrapperTree ret = super.getTextContent(fact, provider);
        // Added after the inherited text, so the label ends the rendered expression.
        ret.add(fact.newExpression(" in Previous Screen", ret));
        return ret;
    }
}
