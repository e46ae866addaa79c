/*
 * String function expression that reverses its input through GXStringUtil.reverseString and gives
 * the base class the function name "Reverse". Equality requires a GXReverseExpression and leaves
 * every other check to the base equals.
 */
package com.norsaro.util.flow;

import com.norsaro.util.GXStringUtil;

import org.apache.commons.lang.builder.EqualsBuilder;

public class GXReverseExpression extends GXAbstractStringExpression{
    private static final long serialVersionUID = 1L;
    private static final String FUNC_NAME="Reverse";

    public GXReverseExpression(GXFlowObjectTable table) {
        super(table);
    }

    @Override
    protected String runFunctionOnString(String string) {
        return GXStringUtil.reverseString(string);
    }

    @Override
    protected GXFlowObject newFlowObject(GXFlowObjectTable table) {
        return new GXReverseExpression(table);
    }

    @Override
    protected String getFunctionName() {
        return FUNC_NAME;
    }

    @Override
    public boolean equals(Object obj) {
    	if (obj==null){
    		return false;
    	}
    	if (obj==this){
    		return true;
    	}
    	if (!(obj instanceof GXReverseExpression)){
    		return false;
    	}
    	// No fields of its own, so the base comparison decides.
    	EqualsBuilder builder = new EqualsBuilder()
		.appendSuper(super.equals(obj));
		return builder.isEquals();
    }

}
