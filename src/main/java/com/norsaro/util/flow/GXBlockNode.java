package com.norsaro.util.flow;

/**
 * A node that holds a block of child nodes run in order in a scope of their own, such as a
 * branch of a condition, a case of a switch or the try and catch parts of a try-catch.
 */
public class GXBlockNode extends GXFlowNodeContainer
{
	private static final long serialVersionUID = 1L;

	public GXBlockNode(String name, GXFlowObjectTable table)
	{
		super(name, table);
	}

	public String getNodeType()
	{
		return "Block";
	}

	protected GXFlowObject newFlowObject(GXFlowObjectTable table)
	{
		return new GXBlockNode(getName(), table);
	}
}
