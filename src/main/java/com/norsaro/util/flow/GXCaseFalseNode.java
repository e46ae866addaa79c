/*
 * Block node for the false branch of a branchable owner. Its name is the owner's name followed by
 * "_False", and its text is a bold "Case False". Copies made through newFlowObject have no owner,
 * and getName needs setBranchable to be called first.
 */
package com.norsaro.util.flow;

import com.norsaro.util.indexing.GXIIndexable;

import org.apache.commons.lang.builder.EqualsBuilder;

public class GXCaseFalseNode extends GXBlockNode implements GXIBranch, GXIIndexable {
	
	private static final long serialVersionUID = 1L;
	
	private GXIBranchable m_branchable;	
	
	public GXCaseFalseNode(GXFlowObjectTable table, GXIBranchable branchable)
	{
		super("", table);
		m_branchable = branchable;
	}
	
	public GXIBranchable getBranchable() {
		return m_branchable;
	}

	public void setBranchable(GXIBranchable branchable)	{
		m_branchable = branchable;
	}

	@Override
	protected GXFlowObject newFlowObject(GXFlowObjectTable table) {
		return new GXCaseFalseNode(table, null);
	}
	
	public String getName()
	{
		// For example, an owner named "If1" gives "If1_False".
		return m_branchable.getName() + "_" + "False";		
	}


	@Override
	public GXITextWrapperTree getTextContent(GXITextFactory factory, GXITextProvider provider) {
		GXITextWrapperTree list = new GXTextWrapperTree(this,
				provider);
		list.add(factory.newBoldKeyword("Case False", list));
		return list;
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == null) { return false; }
		if (obj == this) { return true; }
		if (!(obj instanceof GXCaseFalseNode)) {
			return false;
		}
		// Adds nothing beyond block-node equality; the owner is not compared.
		return new EqualsBuilder()
		.appendSuper(super.equals(obj))
		.isEquals();
	}
}
