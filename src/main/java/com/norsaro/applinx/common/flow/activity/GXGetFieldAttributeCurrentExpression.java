/*
 * Field-attribute expression that differs from its base only in display: it appends in Current
 * Screen to the base text. Evaluation is inherited and, unlike the Previous variant, leaves the
 * previous-runtime-screen flag untouched. newFlowObject recreates this subclass on copy.
 */
package com.norsaro.applinx.common.flow.activity;

import com.norsaro.applinx.common.flow.path.GXGetFieldAttributeExpression;
import com.norsaro.util.flow.GXFlowObject;
import com.norsaro.util.flow.GXFlowObjectTable;
import com.norsaro.util.flow.GXITextFactory;
import com.norsaro.util.flow.GXITextProvider;
import com.norsaro.util.flow.GXITextWrapperTree;

public class GXGetFieldAttributeCurrentExpression extends GXGetFieldAttributeExpression {

        @Override
        protected GXFlowObject newFlowObject(GXFlowObjectTable table) {
                return new GXGetFieldAttributeCurrentExpression(table);
        }

        public GXGetFieldAttributeCurrentExpression(GXFlowObjectTable table) {
                super(table);
        }

        @Override
        public GXITextWrapperTree getTextContent(GXITextFactory factory, GXITextProvider provider) {
                GXITextWrapperTree text = super.getTextContent(factory, provider);
                text.add(factory.newExpression(" in Current Screen", text));
                return text;
        }
}
