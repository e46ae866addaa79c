/*
 * Uses the inherited screen-content evaluation unchanged and only adds a Current Screen suffix to
 * its text form. Unlike the Previous and User Action variants, it wraps no pre or post step around
 * evaluation.
 */
package com.norsaro.applinx.common.flow.activity;

import com.norsaro.applinx.common.flow.path.GXGetScreenContentExpression;
import com.norsaro.util.flow.GXFlowObject;
import com.norsaro.util.flow.GXFlowObjectTable;
import com.norsaro.util.flow.GXITextFactory;
import com.norsaro.util.flow.GXITextProvider;
import com.norsaro.util.flow.GXITextWrapperTree;

/**
 * Get Screen Content in Current Screen expression
 */
public class GXGetScreenContentCurrentExpression extends GXGetScreenContentExpression {
        
    /**
     * Returns this subclass so objects created for a new table keep the Current Screen label.
     */
    @Override
    protected GXFlowObject newFlowObject(GXFlowObjectTable newTable) {
        return new GXGetScreenContentCurrentExpression(newTable);
    }

    public GXGetScreenContentCurrentExpression(GXFlowObjectTable table) {
        super(table);
    }
    
    @Override
    public GXITextWrapperTree getTextContent(GXITextFactory fact, GXITextProvider provider) {
        GXITextWrapperTree ret = super.getTextContent(fact, provider);
        // Added after the inherited text, so the label closes the rendered expression.
        ret.add(fact.newExpression(" in Current Screen", ret));
        return ret;
    }
}
