/*
 * Evaluates to the full name of the current runtime screen, or a fixed placeholder when no screen
 * is identified. It is marked as a constant expression and shows as the fixed text Screen Name in
 * the flow text. Equality depends only on the class and the superclass state.
 */
package com.norsaro.applinx.common.flow.path;

import com.norsaro.applinx.common.runtime.screen.GXRuntimeScreen;
import com.norsaro.util.flow.GXFlowObject;
import com.norsaro.util.flow.GXFlowObjectTable;
import com.norsaro.util.flow.GXIConstantExpression;
import com.norsaro.util.flow.GXIRuntimeContext;
import com.norsaro.util.flow.GXITextFactory;
import com.norsaro.util.flow.GXITextProvider;
import com.norsaro.util.flow.GXITextWrapperTree;
import com.norsaro.util.flow.GXObjectResultExpression;
import com.norsaro.util.flow.GXTextWrapperTree;
import com.norsaro.util.mappings.GXElementList;

import org.apache.commons.lang.builder.EqualsBuilder;

public class GXCurrentScreenExpression extends GXObjectResultExpression implements GXIConstantExpression {

	private static final long serialVersionUID = 1L;

    public GXCurrentScreenExpression(GXFlowObjectTable table){
	    super(table);
    }
    
    @Override
    public int getDataType() {
        return 0;
    }

    @Override
    protected GXElementList evaluateInner(GXIRuntimeContext context) throws Exception {
        GXIPathRuntimeContext pathContext = (GXIPathRuntimeContext)context;
        // Reads the screen already held by the path context.
        GXRuntimeScreen screen = pathContext.getRuntimeScreen();
        // When no screen is identified, the result is the literal <Unidentified screen> rather
        // than null, so callers always receive a string.
        String name = screen == null ? "<Unidentified screen>" : screen.getFullName();
        return createListFromObject(name);
    }

	@Override
	public GXFlowObject newFlowObject(GXFlowObjectTable table) {
	    return new GXCurrentScreenExpression(table);
	}

    @Override
    public GXITextWrapperTree getTextContent(GXITextFactory factory, GXITextProvider provider) {
        GXITextWrapperTree list = new GXTextWrapperTree(this, provider);
        list.add(factory.newExpression("Screen Name", list));
        return list;
    }
    
    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof GXCurrentScreenExpression)) {
            return false;
        }
        // Adds no fields of its own, so two instances are equal whenever the superclass comparison
        // says so.
        return new EqualsBuilder().appendSuper(super.equals(obj))
                                  .isEquals();
    }
}
