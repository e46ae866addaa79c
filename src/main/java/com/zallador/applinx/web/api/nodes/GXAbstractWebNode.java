/*
 * Base class for web flow nodes; it only passes the name and object table to GXAbstractFlowNode.
 */
package com.zallador.applinx.web.api.nodes;

import com.norsaro.util.flow.GXAbstractFlowNode;
import com.norsaro.util.flow.GXFlowObjectTable;

public abstract class GXAbstractWebNode extends GXAbstractFlowNode 
{
	public GXAbstractWebNode(String name, GXFlowObjectTable table)
    {
        super(name, table);
    }
}
