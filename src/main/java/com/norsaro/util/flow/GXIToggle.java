package com.norsaro.util.flow;

/**
 * This interface is implemented by Nodes or Expressions whose structure change
 * due to changes of other nodes or expressions
 */
public interface GXIToggle {

	/**
	 * Called with the id of the expression whose change requires this object to rebuild its
	 * structure.
	 */
	void toggle(String expressionId);
}
