/*
 * Drives a string switch. The switch expression is evaluated to an object, and the inherited
 * switch logic compares that value with each case branch's string values through compareToCase.
 * Only GXSwitchCaseNode branches are accepted. The node owns its expression and detaches it from
 * the table when it is replaced or the node is removed.
 */
package com.norsaro.util.flow;

import com.norsaro.util.indexing.GXIIndexable;

import org.apache.commons.lang.builder.EqualsBuilder;

public class GXSwitchNode extends GXAbstractSwitchNode implements GXIIndexable {
    
    private static final long serialVersionUID = 1L;
    
    private GXObjectResultExpression m_expr;

	public GXSwitchNode(String name, GXFlowObjectTable table) {
		super(name, table);
	}
	
	public GXObjectResultExpression getSwitchExpression() {
		return m_expr;
	}

	public void setSwitchExpression(GXFlowObject expr) {
		// The old expression is detached from the table before the new one is stored; null clears
		// the slot, which is what removeSwitchExpression does.
		if (m_expr != null) {
			m_expr.removeObjectFromTable();
		}
		
		m_expr = (GXObjectResultExpression) expr;
	}
	
	public void removeSwitchExpression(GXFlowObject expr) {
		setSwitchExpression(null);
	}
	
    public Object evaluateSwitchExpression(GXIRuntimeContext context) throws Exception {
        Object result = null;
        
        // With no expression the switch value is null.
        if (m_expr != null) {
            result = m_expr.evaluateObject(context);
        }
        return result;
    }
	
    @Override
	public boolean acceptBranch(Class<?> branch) {
		return GXSwitchCaseNode.class.isAssignableFrom(branch);
	}
	
	@Override
	protected GXFlowObject newFlowObject(GXFlowObjectTable table) {
		return new GXSwitchNode(getName(), table);
	}

    @Override
    protected Object getSwitchValue(GXIRuntimeContext context) throws Exception {
        return evaluateSwitchExpression(context);
    }

    @Override
    protected boolean compareToCase(Object expVal, Object caseValue, GXIRuntimeContext context)
    {
        boolean isMatch = false;
        try {
            // A match needs the case string to equal the value exactly, so a switch value of
            // Integer 1 never matches the case "1". Any exception, such as from a null case
            // string, is printed and counts as no match.
            isMatch = ((GXStringExpression) caseValue).getString().equals(expVal);
        } catch (Exception ex) {
        	ex.printStackTrace();
        }
        
        return isMatch;
    }
    
    @Override
    public GXFlowObject copyDeep(GXFlowObjectTable table) {
	    GXSwitchNode copy = (GXSwitchNode) super.copyDeep(table);
	    
	    // The expression is deep-copied into the target table, so the copy owns its own
	    // expression.
	    if (m_expr != null) {
	       copy.setSwitchExpression(m_expr.copyDeep(table));
	    }
	    return copy;
    }
    
    @Override
    public void copyFrom(GXFlowObject flowObject) {
        super.copyFrom(flowObject);
        
        if (((GXSwitchNode)flowObject).m_expr != null) {
            // A node without an expression takes a deep copy; otherwise the source is copied into
            // the existing expression. A source with no expression leaves this node's expression
            // as it is.
            if (m_expr == null) {
                m_expr = (GXObjectResultExpression)((GXSwitchNode)flowObject).m_expr.copyDeep(getObjectTable());
            }
            else {
                m_expr.copyFrom(((GXSwitchNode)flowObject).m_expr);
            }
        }
    }
    
    @Override
	public String getNodeType() {
		return "Switch";
	}
	
	@Override
	public GXITextWrapperTree getTextContent(GXITextFactory factory,
			GXITextProvider provider) {
		
		GXITextWrapperTree html = new GXTextWrapperTree(this, provider);
		html.add(factory.newBoldKeyword("Switch", html));
		html.add(factory.newExpression("(", html));
		html.add(getFlowParameterText(m_expr, "expr", factory, this));
		html.add(factory.newExpression(")", html));
		
		return html;		
	}

	@Override
	public String getSetterName() {
		return "setSwitchExpression";
	}

	@Override
	public String getRemoverName() {
		return "removeSwitchExpression";
	}
	
	@Override
	public String getDefaultNodeName() {
		return "Switch";
	}

	@Override 
	public void removeObjectFromTable() {
		super.removeObjectFromTable();
		setSwitchExpression(null);
	}
	
    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        } 
        if (obj == this) {
            return true;
        } 
        if (!(obj instanceof GXSwitchNode)) {
            return false;
        }

        GXSwitchNode other = (GXSwitchNode) obj;
        // Two switch nodes are equal when their switch expressions are equal; nothing else is
        // compared.
        return 
        	new EqualsBuilder()
        		.append(getSwitchExpression(), other.getSwitchExpression())
        		.isEquals();
    }	
}
