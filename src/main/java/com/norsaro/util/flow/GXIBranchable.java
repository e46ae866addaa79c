/*
 * Owner of branches that lists them and decides which branch classes it accepts.
 */
package com.norsaro.util.flow;

public interface GXIBranchable {

	public GXFlowObject[] getBranches();

	public boolean acceptBranch(Class<?> clazz);
	
	public String getName();
}
