package com.norsaro.applinx.common.flow.create;

import com.norsaro.applinx.common.flow.GXLinkPoint;
import com.norsaro.util.flow.GXMapperExpressionsContainer;
import com.norsaro.util.flow.GXObjectResultExpression;

/**
 * Base interface of statement units which are the components of statement
 * object.
 */

public interface GXIStatementUnit {
	/**
	 * Constant for expression types toward which expression we want a statement
	 * to resualt.
	 */
	public static final int TYPE_NUMBER = 1; //We want an arithmetical expression
	/**
	 * These values are passed as the type argument of asExpression and asLinkSource.
	 */
	public static final int TYPE_STRING = 2; //We want a text expression
	/**
	 * Only string units handle this type; complex statements return null for it.
	 */
	public static final int TYPE_LENGTH = 3; //We want a length property expression (number type).

	/**
	 * Retrieve a simplified version of the statement unit. This method should
	 * be implemented by all classes implementing this interface.
	 */
	public String getSimplifiedText(boolean retrieveForVisualContext);

	/**
	 * Convert a statement to an expression. The isScreenMapper parameter
	 * defines how to create the input link of the expression, which is taken from the table,
	 * depends on whether this is a screen or a server mapper.
	 */
	public GXObjectResultExpression asExpression(int type, boolean isScreenMapper);

	/**
	 * Convert a statement to a link source, adding the created expression to the
	 * given expressions container (if any). The isScreenMapper parameter
	 * defines how to create the input link of the expression, which is taken from the table,
	 * depends on whether this is a screen or a server mapper.
	 */
	public GXLinkPoint asLinkSource(GXMapperExpressionsContainer exprContainer, int type, boolean isScreenMapper);
}
