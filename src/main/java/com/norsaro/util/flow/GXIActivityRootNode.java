/*
 * A flow root node that also reports a process type string.
 */
package com.norsaro.util.flow;

public interface GXIActivityRootNode extends GXIFlowRootNode {

	String getProcessType();
}
