/*
 * Ordered container of flow object children addressed by position, with add, insert, remove,
 * position lookup and removal of all children.
 */
package com.norsaro.util.flow;

public interface GXIFlowObjectContainer {

	public void addChild(GXFlowObject child);
	
	public void insertChildAt(GXFlowObject child, int pos);
	
	public void removeChild(GXFlowObject child);
	
	public int getChildCount();
	
	public GXFlowObject getChildAt(int pos);
	
	public int getChildIndex(GXFlowObject child);
	
	// remove all children from this container.
	public void removeAllChildren();
}
