/*
 * A transaction-ending node that extends the rollback node and, in run, commits the connection
 * with the given id through the procedure context. Its text form is the bold keyword Commit.
 */
package com.norsaro.applinx.common.flow;

import com.norsaro.util.flow.GXFlowObject;
import com.norsaro.util.flow.GXFlowObjectTable;
import com.norsaro.util.flow.GXITextFactory;
import com.norsaro.util.flow.GXITextProvider;
import com.norsaro.util.flow.GXITextWrapperTree;
import com.norsaro.util.flow.GXTextWrapperTree;
import com.norsaro.util.indexing.GXIIndexable;

public class GXCommitNode extends GXRollBackNode implements GXIIndexable {

	private static final long serialVersionUID = 1L;

	public GXCommitNode(String name, GXFlowObjectTable table) {

		super(name, table);
	}

	public String getNodeType() {

		return "Commit";
	}

	protected GXFlowObject newFlowObject(GXFlowObjectTable table) {

		// Overridden so that copies of this node are created as commit nodes, not rollback nodes.
		return new GXCommitNode(getName(), table);
	}

	protected void run(GXIExecuteProcedureRunTimeContext context, String connectionId) throws Exception {

		context.commit(connectionId);
	}

	public GXITextWrapperTree getTextContent(GXITextFactory factory, GXITextProvider provider) {

		GXITextWrapperTree list = new GXTextWrapperTree(this, provider);

		list.add(factory.newBoldKeyword("Commit", list));

		return list;
	}

	public String getDefaultNodeName() {

		return "Commit";
	}
}
