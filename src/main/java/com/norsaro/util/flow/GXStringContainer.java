/*
 * Holds an ordered list of child flow objects and evaluates them into one array-flagged result.
 * Each child is evaluated in turn, and every value it returns is copied into a new element of this
 * container's schema, so the results of all children are flattened into one list. Removing a child
 * also detaches it from the flow object table, and the text view shows the children as a
 * comma-separated argument list.
 */
package com.norsaro.util.flow;

import com.norsaro.util.mappings.GXElement;
import com.norsaro.util.mappings.GXElementList;

import java.util.Iterator;
import java.util.Vector;

public class GXStringContainer extends GXObjectResultExpression
		implements GXIFlowObjectContainer {

	private static final long serialVersionUID = 1L;

	/**
	 * Children in evaluation and display order; insertChildAt, getChildAt and getChildIndex all
	 * use positions in this vector.
	 */
	private final Vector<GXFlowObject> m_children = new Vector<GXFlowObject>();

	public GXStringContainer(GXFlowObjectTable table) {
		super(table);
	}
	
	@Override
	public GXExpressionSchemaElement asSchema() {
		// Marks the inherited schema as an array, and this schema also builds each result element
		// in evaluateInner.
		GXExpressionSchemaElement schemaElementt = super.asSchema();
        schemaElementt.setIsArray(true);
		return schemaElementt;
	}

	@Override
	public void addChild(GXFlowObject node) {
		m_children.addElement(node);
	}

	@Override
	public void insertChildAt(GXFlowObject obj, int i) {
		// An index equal to the size appends through addChild; any smaller index shifts later
		// children right, and Vector rejects an index beyond the size.
		if (i == m_children.size()) {
			addChild(obj);
		} else {
			m_children.insertElementAt(obj, i);
		}
	}
	
	@Override
	public int getChildCount() {
		return m_children.size();
	}

	@Override
	public void removeChild(GXFlowObject node) {
		m_children.removeElement(node);
		node.removeObjectFromTable();
	}

	@Override
	public GXFlowObject getChildAt(int i) {
		return m_children.elementAt(i);
	}

	@Override
	public int getChildIndex(GXFlowObject obj) {
		return m_children.indexOf(obj);
	}

	@Override
	public void removeAllChildren() {
		// Each child is detached from the table before the vector is cleared, because clearing
		// first would drop the references needed to detach them.
		for (int i=0; i<getChildCount(); i++) {
			GXFlowObject child = getChildAt(i);
			child.removeObjectFromTable();
		}
		m_children.removeAllElements();
	}
	
	@Override
	protected GXElementList evaluateInner(GXIRuntimeContext context)
			throws Exception {

		GXElementList list = new GXElementList();
		
		for (int i=0; i<m_children.size(); i++) {
			// Every child must be a GXObjectResultExpression or the cast fails, and a null result
			// list adds nothing. For example, children that return two values and one value give a
			// list of three.
			GXObjectResultExpression child = (GXObjectResultExpression) m_children.elementAt(i); 
			GXElementList retList = child.evaluate(context);
			
			if (retList != null) {
				for (int j=0; j<retList.size(); j++) {
					GXElement element = retList.getElementAt(j);

					// only the value is copied, into an element of this container's schema
					// rather than the inner element's type
					GXElement valueElement = this.asSchema().createElement();
					valueElement.setValue(element.getValue());
					
					list.addElement(valueElement);
				}
				
			}
		}
		
		return list;
	}

	@Override
	protected GXFlowObject newFlowObject(GXFlowObjectTable table) {
		return new GXStringContainer(table);
	}
	
	protected String getNewParameterName() {
		return "expr";
	}

	@Override
	public GXITextWrapperTree getTextContent(GXITextFactory factory, GXITextProvider provider) {
		GXITextWrapperTree html = new GXTextWrapperTree(this, provider);
		
		addContainerTextTitle(factory, html);
		
		html.add(factory.newExpression("(", html));
		Iterator<GXFlowObject> iter = m_children.iterator();

		// With children, each is followed by a comma and a ... placeholder for adding more; with
		// none, the placeholder is prefixed with the new parameter name.
		if (iter.hasNext()) {
			while (iter.hasNext()) {
				html.add(iter.next().getText(factory, this));
				html.add(factory.newExpression(", ", html));
			}
			
			html.add(factory.newNewExpression("...", new GXTextWrapperTree(this, this)));
		} else {
			html.add(factory.newNewExpression(getNewParameterName() + ", ...", new GXTextWrapperTree(this, this)));
			
		}
		html.add(factory.newExpression(")", html));
		
		return html;
	}

	protected void addContainerTextTitle(GXITextFactory factory, GXITextWrapperTree html) {
		html.add(factory.newExpression("StringArray", html));
	}

	@Override
	public String getSetterName() {
		return "addChild";
	}

	@Override
	public String getRemoverName() {
		return "removeChild";
	}
}
