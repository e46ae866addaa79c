/*
 * An action identified by name that can be run in parallel with a runtime context.
 */
package com.norsaro.util.flow;

public interface GXIParallelAction {
	
	public void runAsParallel(GXIRuntimeContext context)throws Exception;
	
	public String getName();
}
