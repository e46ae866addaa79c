/*
 * Base for switch case blocks. Each case starts with an empty name and keeps its owning switch as
 * the branchable, which GXAbstractNode.getParent returns. Subclasses supply the values a switch
 * compares against.
 */
package com.norsaro.util.flow;

import java.util.List;

public abstract class GXAbstractSwitchCaseNode extends GXBlockNode implements GXIBranch
{
	private static final long	serialVersionUID	= 1L;
	private GXIBranchable		m_branchable;

	public GXAbstractSwitchCaseNode(GXFlowObjectTable table, GXIBranchable branchable)
	{
		super("", table);
		m_branchable = branchable;
	}

	public GXIBranchable getBranchable()
	{
		return m_branchable;
	}

	public void setBranchable(GXIBranchable branchable)
	{
		m_branchable = branchable;
	}

	public abstract <T extends GXFlowObject> List<T> getCaseValues(GXIRuntimeContext context);
}
