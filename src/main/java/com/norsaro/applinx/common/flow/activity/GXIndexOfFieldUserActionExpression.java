/*
 * Takes the inherited field index against the User Action Screen by wrapping the superclass
 * evaluation in GXActivityRuntimeUtil's User Action pre and post steps. It also adds a User Action
 * Screen suffix to the text. newFlowObject returns this subclass, so objects built for a new table
 * keep that behaviour.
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

public class GXIndexOfFieldUserActionExpression extends GXIndexOfFieldExpression {

    @Override
    protected GXFlowObject newFlowObject(GXFlowObjectTable newTable) {
        return new GXIndexOfFieldUserActionExpression(newTable);
    }

    public GXIndexOfFieldUserActionExpression(GXFlowObjectTable table) {
        super(table);
    }
    
    @Override
    public GXElementList evaluateInner(GXIRuntimeContext _ctx) throws Exception {
        // The pre and post calls bracket the inherited lookup. The post step runs even if super
        // throws.
        GXActivityRuntimeUtil.preEvaluateUserActionScreenExpression(_ctx);
        // If the pre call throws, the post call is skipped, because the pre call is outside the
        // try.
        try {
            return super.evaluateInner(_ctx);
        } finally {
            GXActivityRuntimeUtil.postEvaluateUserActionScreenExpression(_ctx);
        }
    }
    
    @Override
    public GXITextWrapperTree getTextContent(GXITextFactory fact, GXITextProvider provider) {
        GXITextWrapperTree ret = super.getTextContent(fact, provider);
        // Added after the inherited text, so the label ends the rendered expression.
        ret.add(fact.newExpression(" in User Action Screen", ret));
        return ret;
    }

}
