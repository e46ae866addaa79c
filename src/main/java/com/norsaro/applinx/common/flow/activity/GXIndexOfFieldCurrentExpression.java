/*
 * Keeps the inherited field-index evaluation as it is and only adds a Target Screen suffix to its
 * text form. newFlowObject returns this subclass, so the suffix stays on objects created for a new
 * table.
 */
package com.norsaro.applinx.common.flow.activity;

import com.norsaro.applinx.common.flow.path.GXIndexOfFieldExpression;
import com.norsaro.util.flow.GXFlowObject;
import com.norsaro.util.flow.GXFlowObjectTable;
import com.norsaro.util.flow.GXITextFactory;
import com.norsaro.util.flow.GXITextProvider;
import com.norsaro.util.flow.GXITextWrapperTree;

public class GXIndexOfFieldCurrentExpression extends GXIndexOfFieldExpression {

    @Override
    protected GXFlowObject newFlowObject(GXFlowObjectTable newTable) {
        return new GXIndexOfFieldCurrentExpression(newTable);
    }

    public GXIndexOfFieldCurrentExpression(GXFlowObjectTable table) {
        super(table);
    }
    
    @Override
    public GXITextWrapperTree getTextContent(GXITextFactory fact, GXITextProvider provider) {
        GXITextWrapperTree ret = super.getTextContent(fact, provider);
        // The label reads Target Screen, and it is added after the inherited text.
        ret.add(fact.newExpression(" in Target Screen", ret));
        return ret;
    }
}
