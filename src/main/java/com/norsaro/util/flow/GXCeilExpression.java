/*
 * String function named "Ceil" that the base class runs on string input. A numeric string is
 * rounded up and returned as the text of a Java double, and any other input, including null,
 * becomes an empty string.
 */
package com.norsaro.util.flow;

import com.norsaro.util.GXStringUtil;

import org.apache.commons.lang.builder.EqualsBuilder;

public class GXCeilExpression extends GXAbstractStringExpression
	{
	
	private static final long serialVersionUID = 1L;
	private static final String FUNC_NAME = "Ceil"; 
		
		public GXCeilExpression(GXFlowObjectTable table)
		{
			super(table);
		}

		@Override
		protected String runFunctionOnString(String string) {
			// For example, "2.1" gives "3.0", "-2.5" gives "-2.0", and "abc" gives "".
			if (string != null && GXStringUtil.isDoubleNumeric(string))
				return String.valueOf(Math.ceil((new Double(string)).doubleValue()));
			else
				return "";
		}

		@Override
		protected GXFlowObject newFlowObject(GXFlowObjectTable table) {
			return new GXCeilExpression(table);
		}

		@Override
		protected String getFunctionName() {
			return FUNC_NAME;
		}

		@Override
		public boolean equals(Object obj) {
			if (obj == null) { return false; }
			if (obj == this) { return true; }
			if (!(obj instanceof GXCeilExpression)) {
				return false;
			}
			return new EqualsBuilder()
			.appendSuper(super.equals(obj))
			.isEquals();
		}
		
	}
