/*
 * Evaluates the inherited field-attribute lookup against the User Action Screen and adds a User
 * Action Screen suffix to its design-time text. evaluateInner runs a pre step from
 * GXActivityRuntimeUtil, then the superclass, then a matching post step, and returns the
 * superclass list unchanged. newFlowObject returns this same subclass, so objects built for a new
 * table keep both the bracketing and the label.
 */
package com.norsaro.applinx.common.flow.activity;

import com.norsaro.applinx.common.flow.path.GXGetFieldAttributeExpression;
import com.norsaro.util.flow.GXFlowObject;
import com.norsaro.util.flow.GXFlowObjectTable;
import com.norsaro.util.flow.GXIRuntimeContext;
import com.norsaro.util.flow.GXITextFactory;
import com.norsaro.util.flow.GXITextProvider;
import com.norsaro.util.flow.GXITextWrapperTree;
import com.norsaro.util.mappings.GXElementList;

public class GXGetFieldAttributeUserActionExpression extends GXGetFieldAttributeExpression {

    @Override
    protected GXFlowObject newFlowObject(GXFlowObjectTable newTable) {
        return new GXGetFieldAttributeUserActionExpression(newTable);
    }

    public GXGetFieldAttributeUserActionExpression(GXFlowObjectTable _table) {
        super(_table);
    }

    @Override
    protected GXElementList evaluateInner(GXIRuntimeContext ctx) throws Exception {
        // The pre and post calls bracket the inherited evaluation. If super throws, the post call
        // still runs.
        GXActivityRuntimeUtil.preEvaluateUserActionScreenExpression(ctx);
        // The pre call sits outside the try, so if it throws, the post call is skipped and super
        // never runs.
        try {
            return super.evaluateInner(ctx);
        } finally {
            GXActivityRuntimeUtil.postEvaluateUserActionScreenExpression(ctx);
        }
    }

    @Override
    public GXITextWrapperTree getTextContent(GXITextFactory fact, GXITextProvider provider) {
        GXITextWrapperTree ret = super.getTextContent(fact, provider);
        // The suffix goes after the inherited text, so it ends the rendered expression.
        ret.add(fact.newExpression(" in User Action Screen", ret));
        return ret;
    }
}
