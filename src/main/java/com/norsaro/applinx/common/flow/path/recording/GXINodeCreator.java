/*
 * Builds one flow node in a given object table; recorded path steps implement it.
 */
package com.norsaro.applinx.common.flow.path.recording;

import com.norsaro.util.flow.GXAbstractNode;
import com.norsaro.util.flow.GXFlowObjectTable;

public interface GXINodeCreator
{
	GXAbstractNode createNode(GXFlowObjectTable table);
}
