/*
 * Represents one case branch of a switch. It keeps a list of string expressions as its case
 * values, and getCaseValues returns that list whatever runtime context it is given. Values are
 * added and removed through the setter and remover names it reports, and removing a value also
 * detaches it from the table. The filter limits case values to GXStringExpression.
 */
package com.norsaro.util.flow;

import com.norsaro.util.indexing.GXIIndexable;

import java.util.ArrayList;
import java.util.List;

public class GXSwitchCaseNode extends GXAbstractSwitchCaseNode implements GXIIndexable {
	private static final long serialVersionUID = 1L;
    /**
     * getCaseValues returns this live list, and setCaseValues replaces it with the list object the
     * caller passes.
     */
    private List<GXStringExpression> m_caseValuesStringExpression = new ArrayList<>();
	
	public GXSwitchCaseNode(GXFlowObjectTable table, GXIBranchable branchable) {
		super(table, branchable);
	}
	
	public GXSwitchCaseNode(String name, GXFlowObjectTable table) {
		super(table, null);
	}

	@Override
	protected GXFlowObject newFlowObject(GXFlowObjectTable table) {
		return new GXSwitchCaseNode(table, null);
	}	

	@Override
	protected void copyAttributes(GXFlowObject from, GXFlowObject to, GXFlowObjectTable table) {
		super.copyAttributes(from, to, table);
		// Each case value is deep copied into the target table, so the copy matches the same values.
		List<GXStringExpression> values = new ArrayList<>();
		for (GXStringExpression value : ((GXSwitchCaseNode) from).m_caseValuesStringExpression) {
			values.add((GXStringExpression) value.copyDeep(table));
		}
		((GXSwitchCaseNode) to).setCaseValues(values);
	}
	
	public void setCaseValues(List<GXStringExpression> caseValues){
	    m_caseValuesStringExpression = caseValues;
	}

    public void addCaseValue(GXFlowObject str) {
        // The value must be a GXStringExpression or the cast fails.
        m_caseValuesStringExpression.add((GXStringExpression)str);
    }

    public void removeCaseValue(GXFlowObject str) {
        // The value is taken out of the list before it is detached from the table; List.remove
        // uses equals, so the first equal value is the one removed.
        m_caseValuesStringExpression.remove(str);
        str.removeObjectFromTable();
    }

	@Override
	public List<GXStringExpression> getCaseValues(GXIRuntimeContext ctx) {
        return m_caseValuesStringExpression;
	}	
	
	@Override
	public GXITextWrapperTree getTextContent(GXITextFactory factory,
			GXITextProvider provider) {
		
		GXITextWrapperTree html = new GXTextWrapperTree(this, provider);
		html.add(factory.newBoldKeyword("Case", html));
		html.add(factory.newExpression("(", html));
		// With values, each is followed by a comma and a ... placeholder for adding more; with
		// none, a single <expr> placeholder is shown.
		if (m_caseValuesStringExpression != null && !m_caseValuesStringExpression.isEmpty()) {
			for(GXStringExpression stringExpression : m_caseValuesStringExpression){
				html.add(getFlowParameterText(stringExpression, stringExpression.toString(), factory, 
						new GXTextProvider(getId(), null, "setString", getRemoverName())));
				html.add(factory.newExpression(", ", html));
			}
			html.add(factory.newNewExpression("...", new GXTextWrapperTree(this, this)));
		} else {
			html.add(factory.newNewExpression("<expr>", new GXTextWrapperTree(this, this)));
		}
		html.add(factory.newExpression(")", html));
		
		return html;		
	}

    @Override
    public String getName() {
        return "Case";
    }
    
    @Override
	public String getDefaultNodeName() {
		return "Case";
	}

	@Override
	public String getSetterName() {
		return "addCaseValue";
	}

	@Override
	public String getRemoverName() {
		return "removeCaseValue";
	}

	@Override
	public GXICategoryFilter getFilter() {
		return new GXClassFilter(GXStringExpression.class);
	}

    @Override 
	public void removeObjectFromTable() {
    	// After the node leaves the table, every case value is detached and the list is emptied,
    	// so the list holds no value that has left the table.
    	super.removeObjectFromTable();
		if (m_caseValuesStringExpression != null){
			for(GXStringExpression expression : m_caseValuesStringExpression){
				expression.removeObjectFromTable();
			}
			m_caseValuesStringExpression.clear();
		}
	}
}
