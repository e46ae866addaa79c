package com.norsaro.util.flow;

import com.norsaro.util.mappings.GXElement;
import com.norsaro.util.mappings.GXElementList;
import com.norsaro.util.mappings.GXMapper;
import com.norsaro.util.mappings.GXSchemaElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Vector;

public class GXMapperExpressionsContainer extends GXFlowObject implements
		GXISchemaElementsContainer {

	private static final long serialVersionUID = 1L;

	private GXMapper m_mapper;

	private List<GXObjectResultExpression> m_expressions = new LinkedList<GXObjectResultExpression>();

	public GXMapperExpressionsContainer(GXFlowObjectTable storage) {
		super(storage);
	}

	/**
	 * Process all the expressions, placing them in the context as structures
	 * 
	 * @param context
	 * @throws Exception
	 */
	public void process(GXIRuntimeContext context) throws Exception {
		// Each element an expression returns is pushed into the context as a structure, so later
		// mapping can read expression results by schema.
		for (int i = 0; i < getExpressionsCount(); i++) {
			GXObjectResultExpression expression = getExpressionAt(i);
			try {
				GXElementList list = expression.evaluate(context);
				if (list != null) {				
					for(int j = 0; j < list.size(); j++){
						GXElement child = list.getElementAt(j);						
						context.setStructure(child);									
					} 
				}				
			} catch (Throwable t) {
				// Any failure, including Errors, is rethrown as a flow exception naming the
				// expression; the original cause is not attached.
				throw new GXFlowException(
						"Error evaluating the expression: "
								+ expression.toString(), this);
			}
		}
	}

	/**
	 * Remove from the context all the schemas associated with the expressions
	 * @param context runtime context
	 */
	public void clear(GXIRuntimeContext context) {		
		// Undoes process by removing each expression's schema from the context; it must run after
		// the mapping to avoid leaking results into later nodes.
		for (int i = 0; i < getExpressionsCount(); i++) {			
			context.removeStructure(getExpressionAt(i).asSchema());
		}	
	}

	/**
	 * @see GXFlowObject
	 */
	public GXFlowObject newFlowObject(GXFlowObjectTable storage) {
		return new GXMapperExpressionsContainer(storage);
	}

	/**
	 * Adds an expression.
	 * 
	 * @param expression
	 *            the expression to add
	 */
	public void addExpression(GXObjectResultExpression expression) {
		if (expression != null) {
			m_expressions.add(expression);
		}
	}

	/**
	 * Removes the specified expression.
	 * 
	 * @param expression
	 *            the expression to remove
	 */
	public void removeExpression(GXObjectResultExpression expression) {
		// Removing an expression also unregisters it and drops every mapper link sourced from its
		// schema, so no link points at a missing expression.
		if (expression != null) {
			m_expressions.remove(expression);
			expression.removeObjectFromTable();
			if (m_mapper != null) {
				m_mapper.removeLinksBySource(expression.asSchema());
			}
		}
	}

	/**
	 * Removes all the expressions.
	 */
	public void removeAllExpressions() {
		Iterator<GXObjectResultExpression> iter = m_expressions.iterator();
		while (iter.hasNext()) {
			GXObjectResultExpression expression = iter.next();
			if (expression != null) {
				expression.removeObjectFromTable();
				if (m_mapper != null) {
					m_mapper.removeLinksBySource(expression.asSchema());
				}
			}
		}
		// Cleared only after all links are removed, because the loop still needs each expression's
		// schema.
		m_expressions.clear();
	}

	/**
	 * Returns the expression at the specified index.
	 * 
	 * @param i
	 *            the index of the expression
	 * @return the expression, or null if the index is beyond the end
	 */
	public GXObjectResultExpression getExpressionAt(int i) {
		// Only the upper bound is checked; a negative index reaches the list and throws.
		if (i < m_expressions.size()) {
			return m_expressions.get(i);
		} else {
			return null;
		}
	}

	/**
	 * Returns the number of expressions.
	 */
	public int getExpressionsCount() {
		return m_expressions.size();
	}

	/**
	 * @see GXFlowObject
	 */
	public void removeObjectFromTable() {
		super.removeObjectFromTable();
		Iterator<GXObjectResultExpression> iter = m_expressions.iterator();
		while (iter.hasNext()) {
			GXObjectResultExpression element = iter.next();
			if (element != null) {
				element.removeObjectFromTable();
			}
		}
	}

	/**
	 * @param expression
	 * @return
	 */
	public boolean contains(GXObjectResultExpression expression) {
		return m_expressions.contains(expression);
	}

	/**
	 * @param mapper
	 */
	public void setMapper(GXMapper mapper) {
		m_mapper = mapper;
	}

	/**
	 * @see GXISchemaElementsContainer
	 */
	public GXSchemaElement[] getSchemes() {
		// Only expressions that ask for schema serialization are listed, unlike
		// getExpressionSchemes, which returns all of them.
		Vector<GXExpressionSchemaElement> v = new Vector<GXExpressionSchemaElement>();
		for (int i = 0; i < getExpressionsCount(); i++) {
			GXObjectResultExpression expression = getExpressionAt(i);
			if (expression.needSchemaSerialization()) {
				v.addElement(expression.asSchema());
			}
		}
		GXSchemaElement[] schemes = new GXSchemaElement[v.size()];
		v.copyInto(schemes);
		return schemes;
	}

	public GXSchemaElement[] getExpressionSchemes() {
		Vector<GXExpressionSchemaElement> v = new Vector<GXExpressionSchemaElement>();
		for (int i = 0; i < getExpressionsCount(); i++) {
			GXObjectResultExpression expression = getExpressionAt(i);
			v.addElement(expression.asSchema());
		}
		GXSchemaElement[] schemes = new GXSchemaElement[v.size()];
		v.copyInto(schemes);
		return schemes;
	}

}
