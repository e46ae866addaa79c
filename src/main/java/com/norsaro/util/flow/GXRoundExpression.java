/*
 * String function expression named "Round" that rounds numeric text to the nearest whole number
 * and returns an empty string for null or non-numeric input. Equality requires a GXRoundExpression
 * and leaves all other checks to the base equals.
 */
package com.norsaro.util.flow;

import com.norsaro.util.GXStringUtil;

import org.apache.commons.lang.builder.EqualsBuilder;

public class GXRoundExpression extends GXAbstractStringExpression{
    private static final long serialVersionUID = 1L;
    private static final String FUNC_NAME="Round";

    public GXRoundExpression(GXFlowObjectTable table) {
        super(table);
    }

    @Override
    protected String runFunctionOnString(String string) {
        // Runs only when GXStringUtil.isDoubleNumeric accepts the text; Math.round rounds halves
        // upward and returns a long, so "2.5" gives "3", "-2.5" gives "-2" and "3.49" gives "3",
        // with no decimal point.
        if (string!=null && GXStringUtil.isDoubleNumeric(string)){
            return String.valueOf(Math.round(new Double(string).doubleValue()));
        }
        return "";
    }

    @Override
    protected GXFlowObject newFlowObject(GXFlowObjectTable table) {
        return new GXRoundExpression(table);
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
    	if (!(obj instanceof GXRoundExpression)){
    		return false;
    	}
    	// No fields of its own, so the base comparison decides.
    	EqualsBuilder builder = new EqualsBuilder().appendSuper(super.equals(obj));
		return builder.isEquals();
    }

}
