/*
 * Contract for objects that hold an index expression, which can be read, replaced or removed.
 */
package com.zallador.applinx.web.api.nodes;

import com.norsaro.util.flow.GXObjectResultExpression;

public abstract interface GXIWebIndexExpressionContainer {
	public abstract GXObjectResultExpression getIndexExpression();

	public abstract void setIndexExpression(GXObjectResultExpression indexExpression);

	public abstract void removeIndexExpression();
}
