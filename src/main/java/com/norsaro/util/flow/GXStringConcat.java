package com.norsaro.util.flow;

import com.norsaro.util.mappings.GXElementList;

import java.util.Iterator;
import java.util.Vector;

/**
 * represents the concatenation of N children.
 * takes N expressions and produces a single string by
 * concatenating all of their string contents.
 */
public class GXStringConcat extends GXObjectResultExpression implements GXIFlowObjectContainer {
	/**
	 * serial version uid
	 */
	private static final long serialVersionUID = 1L;
	private final Vector<GXFlowObject> m_children = new Vector<GXFlowObject>();

	/**
	 * Constructor for GXStringConcat.
	 * @param table
	 */
	public GXStringConcat(GXFlowObjectTable table) {
		super(table);
	}

	/**
	 * Method addChild.
	 * @param node
	 */
	public void addChild(GXFlowObject node) {
		m_children.addElement(node);
	}

	/**
	 * Method insertChildAt.
	 * @param obj
	 * @param i
	 */
	public void insertChildAt(GXFlowObject obj, int i) {
		// Inserting at size appends; an index past size throws.
		if (i == m_children.size())
			addChild(obj);
		else
			m_children.insertElementAt(obj, i);
	}

	/**
	 * Method getChildCount.
	 * @return int
	 */
	public int getChildCount() {
		return m_children.size();
	}

	/**
	 * Method removeChild.
	 * @param node
	 */
	public void removeChild(GXFlowObject node) {
		m_children.removeElement(node);
		// A removed child is also dropped from the object table.
		node.removeObjectFromTable();
	}

	/**
	 * Method getChildAt.
	 * @param i
	 * @return GXFlowObject
	 */
	public GXFlowObject getChildAt(int i) {
		return m_children.elementAt(i);
	}

	/**
	 * Method getChildIndex.
	 * @param obj
	 * @return int
	 */
	public int getChildIndex(GXFlowObject obj) {
		return m_children.indexOf(obj);
	}

	/**
	 * Method removeAllChildren.
	 */
	public void removeAllChildren() {
		// Children are detached from the table first, then the list is cleared.
		for (int i = 0; i < getChildCount(); i++) {
			GXFlowObject child = getChildAt(i);
			child.removeObjectFromTable();
		}
		m_children.removeAllElements();
	}

	/* (non-Jsdoc)
	 * @see com.norsaro.util.flow.GXObjectResultExpression#evaluateInner(com.norsaro.util.flow.GXIRuntimeContext)
	 */
	protected GXElementList evaluateInner(GXIRuntimeContext context) throws Exception {
		StringBuffer s = new StringBuffer();

		for (int i = 0; i < m_children.size(); i++) {
			// Every child must be a result expression or the cast fails; null strings are skipped,
			// so null and "x" give "x".
			GXObjectResultExpression child = (GXObjectResultExpression) m_children.elementAt(i);
			String str = child.evaluateString(context);
			if (str != null)
				s.append(str);
		}

		return createListFromObject(s.toString());
	}

	/**
	 * @see com.norsaro.util.flow.GXFlowObject#newFlowObject(GXFlowObjectTable)
	 */
	protected GXFlowObject newFlowObject(GXFlowObjectTable table) {
		return new GXStringConcat(table);
	}

	/**
	 * returns the html text of this string concatenation node.
	 * The returned content looks like <b>Concat</b>(expr
	 * @param factory
	 * @param provider
	 * @return GXITextWrapperTree
	 * @see com.norsaro.util.flow.GXFlowObject#getTextContent(GXITextFactory, GXITextProvider)
	 */
	public GXITextWrapperTree getTextContent(GXITextFactory factory, GXITextProvider provider) {
		GXITextWrapperTree html = new GXTextWrapperTree(this, provider);

		html.add(factory.newExpression("Concat(", html));

		Iterator<GXFlowObject> iter = m_children.iterator();
		// Each child is followed by a comma and a trailing ... slot for adding more; with no
		// children a single expr, ... placeholder is shown.
		if (iter.hasNext()) {
			while (iter.hasNext()) {
				html.add(iter.next().getText(factory, this));
				html.add(factory.newExpression(", ", html));
			}

			html.add(factory.newNewExpression("...", new GXTextWrapperTree(this, this)));
		} else
			html.add(getFlowParameterText(null, "expr, ...", factory, this));

		html.add(factory.newExpression(")", html));
		return html;
	}

	/**
	 * @see com.norsaro.util.flow.GXFlowObject#getSetterName()
	 */
	public String getSetterName() {
		return "addChild";
	}

	/**
	 * @see com.norsaro.util.flow.GXFlowObject#getRemoverName()
	 */
	public String getRemoverName() {
		return "removeChild";
	}
}
