package com.norsaro.util.flow;

import java.util.EventListener;

/**
 * Listener for flow object table changes.
 */
public interface GXFlowObjectListener extends EventListener {
	/**
	 * Called after the object has already left the table.
	 */
	void flowObjectRemoved(GXFlowObjectEvent e);
}
