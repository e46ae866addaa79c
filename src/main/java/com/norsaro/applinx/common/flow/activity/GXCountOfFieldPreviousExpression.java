/*
 * Count-of-field expression evaluated against the previous runtime screen. evaluateInner wraps the
 * base evaluation between the pre and post calls of GXActivityRuntimeUtil, which set and then
 * clear the flag on the activity runtime context, and the displayed text gets in Source Screen
 * appended. newFlowObject keeps this subclass on copy.
 */
package com.norsaro.applinx.common.flow.activity;

import com.norsaro.applinx.common.flow.path.GXCountOfFieldExpression;
import com.norsaro.util.flow.GXFlowObject;
import com.norsaro.util.flow.GXFlowObjectTable;
import com.norsaro.util.flow.GXIRuntimeContext;
import com.norsaro.util.flow.GXITextFactory;
import com.norsaro.util.flow.GXITextProvider;
import com.norsaro.util.flow.GXITextWrapperTree;
import com.norsaro.util.mappings.GXElementList;

public class GXCountOfFieldPreviousExpression extends GXCountOfFieldExpression {

        @Override
        protected GXFlowObject newFlowObject(GXFlowObjectTable table) {
                return new GXCountOfFieldPreviousExpression(table);
        }

        public GXCountOfFieldPreviousExpression(GXFlowObjectTable table) {
                super(table);
        }

        @Override
        protected GXElementList evaluateInner(GXIRuntimeContext context) throws Exception {

                // The flag must be set before the base evaluation reads fields. If the evaluation
                // throws, the post call still runs and the flag is cleared.
                GXActivityRuntimeUtil.preEvaluatePreviousScreenExpression(context);
                try {
                        return super.evaluateInner(context);
                } finally {
                        GXActivityRuntimeUtil.postEvaluatePreviousScreenExpression(context);
                }
        }

        @Override
        public GXITextWrapperTree getTextContent(GXITextFactory factory, GXITextProvider provider) {
                GXITextWrapperTree text = super.getTextContent(factory, provider);
                text.add(factory.newExpression(" in Source Screen", text));
                return text;
        }
}
