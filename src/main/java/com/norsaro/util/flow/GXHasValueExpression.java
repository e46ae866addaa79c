/*
 * Boolean test on the value read by the inherited get-value evaluation. A value counts as present
 * when the first element of the result exists and is not empty; that outcome is returned as is
 * when the mask is set and inverted otherwise. Mask true renders as "Is not Null" and false as "Is
 * Null"; toggle flips it.
 */
package com.norsaro.util.flow;

import com.norsaro.util.mappings.GXElement;
import com.norsaro.util.mappings.GXElementList;
import com.norsaro.util.mappings.GXSchemaElement;

import org.apache.commons.lang.builder.EqualsBuilder;

public class GXHasValueExpression extends GXGetValueExpression implements
		GXIBooleanExpression, GXIToggle {
	private static final long serialVersionUID = 1L;
	private boolean m_mask = false;

	public GXHasValueExpression(GXFlowObjectTable test) {
		super(test);
	}
	
	public GXHasValueExpression(boolean mask, GXFlowObjectTable test){
		super(test);
		m_mask = mask;
	}

	public boolean evaluateBoolean(GXIRuntimeContext context) throws Exception {
		boolean trueEval = trueEval(context);
	
		// With the mask false and a value present, the result is false.
		return m_mask ? trueEval : !trueEval;
	}

	public GXElementList evaluateInner(GXIRuntimeContext context) throws Exception {
		boolean result = evaluateBoolean(context);
		// Wraps the boolean so callers that take lists, such as a group node's condition, can read
		// element 0.
		return createListFromObject(result ? Boolean.TRUE : Boolean.FALSE);
	}

	public boolean getMask() {
		return m_mask;
	}

	public void setMask(boolean mask) {
		m_mask = mask;
	}

	public void copyAttributes(GXFlowObject objA, GXFlowObject objB, GXFlowObjectTable table){
		super.copyAttributes(objA, objB, table);
		
		((GXHasValueExpression)objB).setMask(((GXHasValueExpression)objA).getMask());
	}

	protected GXFlowObject newFlowObject(GXFlowObjectTable table) {
		// New copies start with the mask false; copyAttributes then carries over the source's
		// mask.
		return new GXHasValueExpression(false, table);
	}

	protected boolean trueEval(GXIRuntimeContext context)
			throws Exception {
		GXElementList out = super.evaluateInner(context);

		// A null or empty result list counts as no value.
		if (out != null && out.size() > 0) {
			GXElement el = out.getElementAt(0);
			if (!el.isEmpty()) {
				return true;
			}
		}

		return false;
	}

	protected void addSchemasChildren(GXExpressionSchemaElement selectedCop,
			GXSchemaElement compCopSch) {
	}
	
	public int getDataType(){
		return 3;
	}
	
	public void toggle(String cathegory){
		m_mask = !m_mask;		
	}
	
	
	public GXITextWrapperTree getTextContent(GXITextFactory factory, GXITextProvider provider){
		GXITextWrapperTree result = new GXTextWrapperTree(this, provider);
		if (getMask()){
			result.add(factory.newTextTrue("Is not Null", result));
		}else{
			result.add(factory.newTextFalse("Is Null", result));
		}
		
		result.add(super.getTextContent(factory, provider));
		
		return result;
	}
	
	public boolean equals(Object obj){
		if (obj == null) {
			return false ;
		}
		if (obj == this){
			return true;
		}
		if (!(obj instanceof GXHasValueExpression)){
			return false;
		}
		
		GXHasValueExpression other = (GXHasValueExpression)obj;
		
		// Equality requires both superclass equality and the same mask.
		return new EqualsBuilder().appendSuper(super.equals(obj)).append(getMask(),other.getMask()).isEquals();
	}

}
