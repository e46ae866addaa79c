/*
 * Field-attribute expression evaluated with the previous runtime screen flag set. evaluateInner
 * runs the base evaluation between the pre and post calls of GXActivityRuntimeUtil, and the
 * display text gets in Previous Screen appended, where the count-of-field counterpart says Source
 * Screen. newFlowObject keeps this subclass on copy.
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

public class GXGetFieldAttributePreviousExpression extends GXGetFieldAttributeExpression {

        @Override
        protected GXFlowObject newFlowObject(GXFlowObjectTable table) {
                return new GXGetFieldAttributePreviousExpression(table);
        }

        public GXGetFieldAttributePreviousExpression(GXFlowObjectTable table) {
                super(table);
        }

        @Override
        protected GXElementList evaluateInner(GXIRuntimeContext context) throws Exception {
                // The flag must be set before the base evaluation. It is cleared even if the
                // evaluation throws.
                GXActivityRuntimeUtil.preEvaluatePreviousScreenExpression(context);

                GXElementList elementList;
                try {
                        elementList = super.evaluateInner(context);
                } finally {
                        GXActivityRuntimeUtil.postEvaluatePreviousScreenExpression(context);
                }
                return elementList;
        }

        @Override
        public GXITextWrapperTree getTextContent(GXITextFactory factory, GXITextProvider provider) {
                GXITextWrapperTree text = super.getTextContent(factory, provider);
                text.add(factory.newExpression(" in Previous Screen", text));
                return text;
        }
}
