/*
 * A node guarded by a boolean condition that can be set from a flow object and removed.
 */
package com.norsaro.util.flow;

public interface GXITestableNode {

	public void setCondition(GXFlowObject condition);

	public GXIBooleanExpression getCondition();

	public void removeCondition(GXFlowObject condition);
}
