/*
 * Creates a session from a string, a suffix and reserved variables, and ends it.
 */
package com.norsaro.applinx.server.core;

import com.norsaro.applinx.baseobject.GXVariable;

public interface GXIEmulationSession {

	public void createSession(String dcm, String suffix, GXVariable[] reservedVariables);

	public abstract void endSession();
}
