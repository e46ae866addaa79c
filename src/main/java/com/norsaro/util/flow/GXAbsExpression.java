/*
 * A flow expression that turns a numeric string into its absolute value.
 */
package com.norsaro.util.flow;

import com.norsaro.util.GXStringUtil;

import org.apache.commons.lang.builder.EqualsBuilder;

public class GXAbsExpression extends GXAbstractStringExpression{
	private static final long serialVersionUID = 1L;

	private static final String FUNC_NAME = "Absolute";
	
	public GXAbsExpression(GXFlowObjectTable table) {
		super(table);
	}

	@Override
	protected String runFunctionOnString(String string) {
		// Null or non-numeric input yields an empty string; otherwise the value is parsed as a
		// double, so "-2" becomes "2.0".
		if (string == null || !GXStringUtil.isDoubleNumeric(string)) return "";
		return String.valueOf(Math.abs(new Double(string).doubleValue()));
	}

	@Override
	protected GXFlowObject newFlowObject(GXFlowObjectTable table) {
		return new GXAbsExpression(table);
	}

	@Override
	protected String getFunctionName() {
		return FUNC_NAME;
	}
	
	@Override
	public boolean equals( Object obj ) {
		if(obj == null) return false;
		if( obj == this ) return true;
		// Only the type check is added here; the rest of equality is left to the superclass.
		if( !( obj instanceof GXAbsExpression ) ) return false;
		EqualsBuilder builder = new EqualsBuilder();
		builder.appendSuper(super.equals(obj));
		return builder.isEquals();
	}
}
