/*
 * Leaves the inherited text-in-screen check as it is and adds a Current Screen suffix to its text.
 * Both the one-argument constructor and newFlowObject pass true as the boolean flag. So an object
 * rebuilt through newFlowObject has true even if the original was built with false.
 */
package com.norsaro.applinx.common.flow.activity;

import com.norsaro.applinx.common.flow.path.GXIsTextInScreenExpression;
import com.norsaro.util.flow.GXFlowObject;
import com.norsaro.util.flow.GXFlowObjectTable;
import com.norsaro.util.flow.GXITextFactory;
import com.norsaro.util.flow.GXITextProvider;
import com.norsaro.util.flow.GXITextWrapperTree;

public class GXIsTextInScreenCurrentExpression extends GXIsTextInScreenExpression {

    @Override
    protected GXFlowObject newFlowObject(GXFlowObjectTable newTable) {
        return new GXIsTextInScreenCurrentExpression(newTable);
    }
    
    public GXIsTextInScreenCurrentExpression(GXFlowObjectTable table) {
        // Defaults the flag to true.
        this(true, table);
    }

    public GXIsTextInScreenCurrentExpression(boolean bTreatUnystronizedFields, GXFlowObjectTable table) {
        super(bTreatUnystronizedFields, table);
    }
        
    @Override
    public GXITextWrapperTree getTextContent(GXITextFactory fact, GXITextProvider provider) {
        GXITextWrapperTree ret = super.getTextContent(fact, provider);
        // Added after the inherited text, so the label closes the rendered expression.
        ret.add(fact.newExpression(" in Current Screen", ret));
        return ret;
    }
}
