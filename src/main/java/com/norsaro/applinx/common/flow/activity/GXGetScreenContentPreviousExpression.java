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
 * Get Screen Content in the previous screen expression
 */
public class GXGetScreenContentPreviousExpression extends GXGetScreenContentExpression {

    @Override
    protected GXFlowObject newFlowObject(GXFlowObjectTable newTable) {
        // Copies must keep this subclass, otherwise they would lose the previous-screen
        // bracketing.
        return new GXGetScreenContentPreviousExpression(newTable);
    }

    public GXGetScreenContentPreviousExpression(GXFlowObjectTable table) {
        super(table);
    }
    
    @Override
    protected GXElementList evaluateInner(GXIRuntimeContext ctx) throws Exception {
        // Switches the context to the previous screen before the inherited lookup runs. The post
        // call switches it back, even if super throws.
        GXActivityRuntimeUtil.preEvaluatePreviousScreenExpression(ctx);
        try {
            return super.evaluateInner(ctx);
        } finally {
            GXActivityRuntimeUtil.postEvaluatePreviousScreenExpression(ctx);
        }
    }
    
    
    @Override
    public GXITextWrapperTree getTextContent(GXITextFactory fact, GXITextProvider provider) {
        GXITextWrapperTree ret = super.getTextContent(fact, provider);
        // The suffix is display text only.
        ret.add(fact.newExpression(" in Previous Screen", ret));
        return ret;
    }
}
