/*
 * Adds recursive removal, plus adding or inserting whole lists of flow objects at a given
 * position, to the basic child container.
 */
package com.norsaro.util.flow;

import java.util.List;

public interface GXIFlowNodeContainer extends GXIFlowObjectContainer {
	
	public void removeChild(GXFlowObject child, boolean recursive);
	
	public void addChildren(List<GXFlowObject> children);
	
	public void insertChildAt(GXFlowObject child, int index);
	
	public void insertChildrenAt(List<GXFlowObject> children, int index);
	
}
