/*
 * Links a branch object to the branchable that owns it, readable and replaceable.
 */
package com.norsaro.util.flow;

public interface GXIBranch {
	
	public GXIBranchable getBranchable();
	
	public void setBranchable(GXIBranchable branchable);
}
