/*
 * Receives ENTER or EXIT events through a single handler method.
 */
package com.norsaro.util.flow;

public interface GXINotifiable {
	static public enum GXEvent {ENTER, EXIT;
		private static final long serialVersionUID = 1L;
	}



	public void handleEvent(GXEvent event);
}
