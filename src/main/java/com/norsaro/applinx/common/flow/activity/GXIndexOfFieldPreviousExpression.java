/*
 * Computes the inherited field index while GXActivityRuntimeUtil has switched the context to the
 * previous screen, and labels its text as the Source Screen. The result list is the superclass's
 * unchanged. newFlowObject returns this subclass, so objects rebuilt for a new table keep the
 * previous-screen switch.
 */
package com.norsaro.applinx.common.flow.activity;

import com.norsaro.applinx.common.flow.path.GXIndexOfFieldExpression;
import com.norsaro.util.flow.GXFlowObject;
import com.norsaro.util.flow.GXFlowObjectTable;
import com.norsaro.util.flow.GXIRuntimeContext;
import com.norsaro.util.flow.GXITextFactory;
import com.norsaro.util.flow.GXITextProvider;
import com.norsaro.util.flow.GXITextWrapperTree;
import com.norsaro.util.mappings.GXElementList;

public class GXIndexOfFieldPreviousExpression extends GXIndexOfFieldExpression {

    @Override
    protected GXFlowObject newFlowObject(GXFlowObjectTable newTable) {
        return new GXIndexOfFieldPreviousExpression(newTable);
    }

    public GXIndexOfFieldPreviousExpression(GXFlowObjectTable table) {
        super(table);
    }
    
    @Override
    public GXElementList evaluateInner(GXIRuntimeContext _ctx) throws Exception {
        // The pre and post calls bracket super so the index is taken from the previous screen. If
        // super throws, the post call still runs.
        GXActivityRuntimeUtil.preEvaluatePreviousScreenExpression(_ctx);
        // The pre call is outside the try, so if it throws, the post call does not run and the
        // context is left as the pre step made it.
        try {
            return super.evaluateInner(_ctx);
        } finally {
            GXActivityRuntimeUtil.postEvaluatePreviousScreenExpression(_ctx);
        }
    }
    
    @Override
    public GXITextWrapperTree getTextContent(GXITextFactory fact, GXITextProvider provider) {
        GXITextWrapperTree ret = super.getTextContent(fact, provider);
        // The text says Source Screen even though evaluation uses the previous-screen steps.
        ret.add(fact.newExpression(" in Source Screen", ret));
        return ret;
    }
}
