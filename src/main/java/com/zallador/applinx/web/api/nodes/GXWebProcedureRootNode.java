package com.zallador.applinx.web.api.nodes;

import com.norsaro.applinx.common.flow.GXFlowProcedureRootNode;
import com.norsaro.util.flow.GXFlowObjectTable;

/**
 * A flow node represents the root of the business logic of a web procedure for a single page.
 */
public class GXWebProcedureRootNode extends GXFlowProcedureRootNode {

	/**
	 * Constructor.
	 *
	 * @param baseName the node base name (without index number as appears like #1 etc...)
	 * @param table    The node table of this node.
	 */
	public GXWebProcedureRootNode(String baseName, GXFlowObjectTable table) {
		// Adds no behavior of its own; its distinct type is what sets a web procedure root apart
		// from other procedure roots.
		super(baseName, table);
	}

}
