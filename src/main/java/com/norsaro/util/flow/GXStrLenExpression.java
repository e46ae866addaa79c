package com.norsaro.util.flow;

import org.apache.commons.lang.builder.EqualsBuilder;

/**
 * Compute the length of the string passed.
 */
public class GXStrLenExpression extends GXAbstractStringExpression {
	/**
	 * serial version uid
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * the function name
	 */
	private static final String FUNC_NAME = "StrLen";

	/**
	 * Constructor for GXStrLenExpression.
	 * @param table
	 */
	public GXStrLenExpression(GXFlowObjectTable table) {
		super(table);
	}

	/**
	 * numeric data type
	 * @see com.norsaro.util.mappings.GXFlowExpression#getDataType()
	 */
	public int getDataType() {
		// Reports type 4, which the comment above names numeric, though the result is passed on as
		// a string.
		return 4;
	}

	/**
	 * computes the string length
	 * @param string
	 * 
	 * @return String - the computed string length
	 * 
	 * @see com.norsaro.util.flow.GXAbstractStringExpression#runFunctionOnString(String)
	 */
	protected String runFunctionOnString(String string) {
		// Length is counted in UTF-16 code units, so "abc" gives "3".
		return string.length() + "";
	}

	/**
	 * @see com.norsaro.util.flow.GXFlowObject#newFlowObject(GXFlowObjectTable)
	 */
	protected GXFlowObject newFlowObject(GXFlowObjectTable table) {
		return new GXStrLenExpression(table);
	}

	/**
	 * Method getFunctionName.
	 * @return String
	 * @see com.norsaro.util.flow.GXAbstractStringExpression#getFunctionName()
	 */
	protected String getFunctionName() {
		return FUNC_NAME;
	}

	/**
	 * Method equals.
	 * @param obj
	 * @return boolean
	 */
	public boolean equals(Object obj) {
		if (obj == null)
			return false;
		if (obj == this)
			return true;
		if (!(obj instanceof GXStrLenExpression))
			return false;

		// Beyond the type check, equality rests wholly on the superclass.
		return new EqualsBuilder().appendSuper(super.equals(obj)).isEquals();
	}
}
