/*
 * Flow node that marks an exit: processing it opens a scope for itself in the runtime context, and
 * it renders as the bold keyword Exit. Its node type and default name are both Exit. A copy keeps
 * the same name but is bound to the new table.
 */
package com.norsaro.util.flow;

import com.norsaro.util.indexing.GXIIndexable;

import org.apache.commons.lang.builder.EqualsBuilder;

public class GXExitNode extends GXAbstractFlowNode implements GXIIndexable
{
	private static final long serialVersionUID = 1l;

	/**
	 * Constructor for GXExitNode
	 */
	public GXExitNode(String name, GXFlowObjectTable table)
	{
		super(name, table);
	}
	
	/**
	 * Begins a scope for this exit node in the runtime context
	 * @param context
	 * @throws Exception
	 */
	protected void processInner(GXIRuntimeContext context) throws Exception
	{
		context.beginScope(this);
	}
	
	public String getNodeType()
	{
		return "Exit";
	}
	
	protected GXFlowObject newFlowObject(GXFlowObjectTable table)
	{
		return new GXExitNode(this.getName(), table);
	}

	/**
	 * @see GXFlowObject#getTextContent(GXITextFactory,GXITextProvider)
	 */
	public GXITextWrapperTree getTextContent(GXITextFactory aFactory, GXITextProvider textProvider)
	{
		GXITextWrapperTree list = new GXTextWrapperTree(this, textProvider);
		list.add(aFactory.newBoldKeyword("Exit", list));
		return list;
	}

	public String getDefaultNodeName()
	{
		return "Exit";
	}

	public boolean equals(Object object)
	{
		if(object == null)
			return false;
		
		if(object == this)
			return true;
			
		if(!(object instanceof GXExitNode))
			return false;

		// The class adds no fields of its own, so two exit nodes are equal exactly when the base
		// node comparison says so.
		return new EqualsBuilder()
			.appendSuper(super.equals(object))
			.isEquals();
	}
}
