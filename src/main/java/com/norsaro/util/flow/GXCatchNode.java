/*
 * Block node for the catch branch of a try/catch owner. It supplies exactly one error schema
 * element, built from this node's id and a name derived from the owner. That same one-element
 * array is returned both as its schemes and as its scope schemes, whatever isTarget is.
 */
package com.norsaro.util.flow;

import com.norsaro.util.indexing.GXIIndexable;
import com.norsaro.util.mappings.GXSchemaElement;

public class GXCatchNode extends GXBlockNode implements GXIBranch, GXISchemaElementsContainer, GXIScopeSchemesContainer, GXIIndexable {

	private static final long serialVersionUID = 1L;
	private GXIBranchable m_branchable;	
	
	public GXCatchNode(GXFlowObjectTable table, GXIBranchable branchable)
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

	protected GXSchemaElement getErrorSchema()
	{
		String name = "Error";
		// The owner must be a GXTryCatchNode or the cast throws. Without an owner the name is
		// "Error"; with an owner named "Try1" it becomes "Try1_Error".
		GXTryCatchNode parent = (GXTryCatchNode)m_branchable;
		if (parent != null)
			name = parent.getName() + "_" + name; 
		return new GXErrorSchemaElement(getId(), name);
	}
	
	// scope schemes
	public GXSchemaElement[] getScopeSchemes()
	{
		return getSchemes();
	}
	
	public GXSchemaElement[] getScopeSchemes(boolean isTarget)
	{
		return getScopeSchemes();
	}

	/**
	 * A new schema element is built on every call; nothing is cached.
	 */
	public GXSchemaElement[] getSchemes() {
		GXSchemaElement[] retVal = new GXSchemaElement[1];
        retVal[0] = getErrorSchema();
		return retVal; 
	}

	@Override
	protected GXFlowObject newFlowObject(GXFlowObjectTable table) {
		return new GXCatchNode(table, null);
	}
	
	@Override
	public String getName()
	{
		// Unlike getErrorSchema, this has no null check, so an owner must be set first.
		return getBranchable().getName() + "_" + "Catch";
	}

	@Override
	public GXITextWrapperTree getTextContent(GXITextFactory factory, GXITextProvider provider) {
		GXITextWrapperTree list = new GXTextWrapperTree(this,
				provider);
		list.add(factory.newBoldKeyword("Catch", list));
		return list;
	}
	

}
