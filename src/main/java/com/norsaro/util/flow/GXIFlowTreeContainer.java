package com.norsaro.util.flow;

/**
 * Interface implemented by all classes that have a flow tree.
 * 
 */
public interface GXIFlowTreeContainer {

	public GXIFlowRootNode getFlowRootNode();

	public void setFlowRootNode(GXIFlowRootNode flowRootNode);

	public void initSchema();
}
