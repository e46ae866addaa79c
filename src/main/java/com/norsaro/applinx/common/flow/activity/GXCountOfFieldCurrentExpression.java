/*
 * Count-of-field expression that differs from its base only in how it is shown: it takes the base
 * text and appends in Target Screen. Evaluation is inherited unchanged and, unlike the Previous
 * variant, does not set the previous-runtime-screen flag on the context. newFlowObject keeps this
 * subclass when the object is copied.
 */
package com.norsaro.applinx.common.flow.activity;

import com.norsaro.applinx.common.flow.path.GXCountOfFieldExpression;
import com.norsaro.util.flow.GXFlowObject;
import com.norsaro.util.flow.GXFlowObjectTable;
import com.norsaro.util.flow.GXITextFactory;
import com.norsaro.util.flow.GXITextProvider;
import com.norsaro.util.flow.GXITextWrapperTree;

public class GXCountOfFieldCurrentExpression extends GXCountOfFieldExpression {

        @Override
        protected GXFlowObject newFlowObject(GXFlowObjectTable table) {
                return new GXCountOfFieldCurrentExpression(table);
        }

        public GXCountOfFieldCurrentExpression(GXFlowObjectTable table) {
                super(table);
        }

        @Override
        public GXITextWrapperTree getTextContent(GXITextFactory factory, GXITextProvider provider) {
                GXITextWrapperTree text = super.getTextContent(factory, provider);
                text.add(factory.newExpression(" in Target Screen", text));
                return text;
        }
}
