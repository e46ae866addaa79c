/*
 * Acts as the default branch of a switch: an unnamed block node that records the branchable switch
 * it belongs to and shows as the keyword Default.
 */
package com.norsaro.util.flow;

import com.norsaro.util.indexing.GXIIndexable;

import org.apache.commons.lang.builder.EqualsBuilder;

public class GXSwitchDefaultNode extends GXBlockNode implements GXIBranch, GXIIndexable {
	private static final long serialVersionUID = 1L;
	
	private GXIBranchable m_branchable;
	
	public GXSwitchDefaultNode(GXFlowObjectTable table, GXIBranchable branchable) {
		super("", table);
		m_branchable = branchable;
	}

	@Override
	public GXIBranchable getBranchable() {
		return m_branchable;
	}

	@Override
	public void setBranchable(GXIBranchable branchable) {
		m_branchable = branchable;
	}
	
	@Override
	protected GXFlowObject newFlowObject(GXFlowObjectTable table) {
		// The copy starts with no owning branchable until setBranchable is called.
		return new GXSwitchDefaultNode(table, null);
	}	
	
	@Override
	public String getName() {
		return "Case_Default";
	}
		
	@Override
	public GXITextWrapperTree getTextContent(GXITextFactory factory,
			GXITextProvider provider) {
		
		GXITextWrapperTree html = new GXTextWrapperTree(this, provider);
		html.add(factory.newBoldKeyword("Default", html));
		
		return html;		
	}

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        } 
        if (obj == this) {
            return true;
        } 
        if (!(obj instanceof GXSwitchDefaultNode)) {
            return false;
        }

        // Equality checks the type and then uses the block node's equals; the owning branchable is
        // not compared.
        return new EqualsBuilder().appendSuper(super.equals(obj)).isEquals();
    }
    
}
