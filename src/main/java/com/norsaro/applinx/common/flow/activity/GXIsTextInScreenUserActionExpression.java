/*
 * Evaluates the inherited text-in-screen check inside GXActivityRuntimeUtil's User Action Screen
 * pre and post steps and adds a User Action Screen suffix to its text. The one-argument
 * constructor passes true as the flag, and newFlowObject uses that constructor. So a rebuilt
 * object gets true regardless of the flag the original held.
 */
package com.norsaro.applinx.common.flow.activity;

import com.norsaro.applinx.common.flow.path.GXIsTextInScreenExpression;
import com.norsaro.util.flow.GXFlowObject;
import com.norsaro.util.flow.GXFlowObjectTable;
import com.norsaro.util.flow.GXIRuntimeContext;
import com.norsaro.util.flow.GXITextFactory;
import com.norsaro.util.flow.GXITextProvider;
import com.norsaro.util.flow.GXITextWrapperTree;

public class GXIsTextInScreenUserActionExpression extends GXIsTextInScreenExpression {
    
    @Override
    protected GXFlowObject newFlowObject(GXFlowObjectTable newTable) {
        // Uses the one-argument constructor, so the flag is reset to true on the new object.
        return new GXIsTextInScreenUserActionExpression(newTable);
    }
    
    public GXIsTextInScreenUserActionExpression(boolean bUntrimmedText, GXFlowObjectTable table) {
        super(bUntrimmedText, table);
    }

    public GXIsTextInScreenUserActionExpression(GXFlowObjectTable table) {
        this(true, table);
    }
    
    @Override
    public boolean trueEval(GXIRuntimeContext ctx) throws Exception {
        // The pre and post calls bracket the boolean check against the User Action Screen. An
        // exception still runs the post step.
        GXActivityRuntimeUtil.preEvaluateUserActionScreenExpression(ctx);
        // The pre call is outside the try, so if it throws, the post call does not run.
        try {
            return super.trueEval(ctx);
        } finally {
            GXActivityRuntimeUtil.postEvaluateUserActionScreenExpression(ctx);
        }
    }
    
    @Override
    public GXITextWrapperTree getTextContent(GXITextFactory fact, GXITextProvider provider) {
        GXITextWrapperTree ret = super.getTextContent(fact, provider);
        // Added after the inherited text, so the label closes the rendered expression.
        ret.add(fact.newExpression(" in User Action Screen", ret));
        return ret;
    }
}
