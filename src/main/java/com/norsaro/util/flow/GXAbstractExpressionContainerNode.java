package com.norsaro.util.flow;

import com.norsaro.util.mappings.GXElement;
import com.norsaro.util.mappings.GXElementList;

public abstract class GXAbstractExpressionContainerNode extends GXAbstractFlowNode{
	private static final long serialVersionUID = 1L;
	
	private GXObjectResultExpression m_value;

	public GXAbstractExpressionContainerNode(String name, GXFlowObjectTable table){
		super(name, table);
	}
	
	/**
	 * The previous value expression is taken out of the object table before being replaced, so it
	 * does not stay registered. A value that is not a GXObjectResultExpression throws
	 * ClassCastException.
	 */
	public void setValue(GXFlowObject value) {
		if (m_value != null){
			m_value.removeObjectFromTable();
		}
		
		m_value = (GXObjectResultExpression)value;		
	}
	
	public GXFlowObject getValue() {
		return m_value;
	}

	/**
	 * Whatever argument is given, the current value is cleared.
	 */
	public void removeValue(GXFlowObject value) {
	   setValue(null);
	}
	
	// Evaluates the value expression, if any, and hands the resulting element to doProcess
	protected void processInner(GXIRuntimeContext context) throws Exception {
        GXElement val = null;
        if (m_value != null) {
        	GXElementList list = m_value.evaluate(context);
        	val = m_value.getProcessElement(list);
            //if value is not found just leave
            if( val == null ) return;
        }
        
        // val is null only when no value expression is set; if one is set but yields nothing,
        // doProcess is skipped.
        doProcess(val,context);
	}

	/**
	 * This method will and it should be implemented by the subclasses so that the value found in the m_value field
	 * is associated to the node
	 * @param val
	 * @param context
	 * @throws Exception
	 */
	protected abstract void doProcess( GXElement val,GXIRuntimeContext context ) throws Exception;
	
	/**
	 * @see com.norsaro.util.flow.GXFlowObject#removeObjectFromTable()
	 */
	public void removeObjectFromTable() {
		super.removeObjectFromTable();
		if (m_value != null){
			m_value.removeObjectFromTable();
		}		
	}
	
	/**
	 * @see com.norsaro.util.flow.GXFlowObject#copyFrom(com.norsaro.util.flow.GXFlowObject)
	 */
	public void copyFrom(GXFlowObject flowObject) {
		// Let super copy the links etc
		super.copyFrom(flowObject);
		
		GXFlowObject newValue = ((GXAbstractExpressionContainerNode)flowObject).getValue();
		if (newValue != null){
			// Deep-copies into this node's own table so the two nodes do not share one expression.
			setValue(newValue.copyDeep(getObjectTable()));
		}else{
			setValue(null);
		}
	}
	/**
	 * @see com.norsaro.util.flow.GXFlowObject#getSetterName()
	 */
	public String getSetterName() {
		return "setValue";
	}

	/**
	 * @see com.norsaro.util.flow.GXFlowObject#getRemoverName()
	 */
	public String getRemoverName() {
		return "removeValue";
	}
}
