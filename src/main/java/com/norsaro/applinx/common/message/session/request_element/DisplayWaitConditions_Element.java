/*
 * Keeps an ordered list of DisplayWaitCondition_Element children and moves it through two
 * serialization paths: the XML binding handlers, which write and read it under the child name
 * "DisplayWaitCondition", and Java Externalizable. Each read path replaces the list field with
 * whatever the handler or stream returns. The one content getter is found by reflection in the
 * static block and handed out through ___getContentGetMethods. Equality, cloning and indented text
 * output all walk the list in its stored order.
 */
package com.norsaro.applinx.common.message.session.request_element;

import com.norsaro.util.GXRandom;
import com.norsaro.xmldatabind.GXIDeserializationHandler;
import com.norsaro.xmldatabind.GXISerializationHandler;
import com.norsaro.xmldatabind.GXXmlbindAbstractElement;
import com.norsaro.xmldatabind.GXXmlbindIElement;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Enumeration;
import java.util.Vector;

/**
 * DisplayWaitConditions element
 */
public class DisplayWaitConditions_Element extends GXXmlbindAbstractElement
		implements Externalizable {

	private static final long serialVersionUID = 5L;
	/**
	 * Serves both as the XML element name and as the header line in toString.
	 */
	private static String m__classname = "DisplayWaitConditions";
	private static java.util.Vector m_contentGetMethods = new java.util.Vector();

	public DisplayWaitConditions_Element() {
		super();
	}

	/**
	 * Test-only constructor: it throws unless testObject is true, then on a random coin flip adds
	 * random children, one more than rand.nextInt(4), so a draw of 3 adds four.
	 */
	public DisplayWaitConditions_Element(boolean testObject) {
		if (!testObject) {
			throw new IllegalArgumentException(
					"Called debug ctor not in test context!");
		}
		GXRandom rand = GXRandom.instance();
		if (rand.nextBoolean()) {
			int count = rand.nextInt(4) + 1;
			for (int i = 0; i < count; i++) {
				addDisplayWaitCondition(new DisplayWaitCondition_Element(true));
			}
		}
	}

	public boolean equals(Object obj) {
		if (obj instanceof DisplayWaitConditions_Element == false) {
			return false;
		}
		DisplayWaitConditions_Element other = (DisplayWaitConditions_Element) obj;
		// Sizes are compared first so the paired walk below never advances other's enumeration
		// past its end.
		if (m_DisplayWaitCondition_List.size() != other.m_DisplayWaitCondition_List
				.size()) {
			return false;
		}

		Enumeration enum1 = m_DisplayWaitCondition_List.elements();
		Enumeration enum2 = other.m_DisplayWaitCondition_List.elements();
		// Children are matched by position, so the same conditions in a different order make the
		// elements unequal.
		while (enum1.hasMoreElements()) {
			if (!enum1.nextElement().equals(enum2.nextElement())) {
				return false;
			}
		}
		return true;
	}

	public DisplayWaitConditions_Element clone(boolean deep) {
		DisplayWaitConditions_Element out = new DisplayWaitConditions_Element();
		if (m_DisplayWaitCondition_List != null) {
			java.util.Enumeration DisplayWaitConditionEnum = m_DisplayWaitCondition_List
					.elements();
			while (DisplayWaitConditionEnum.hasMoreElements()) {
				DisplayWaitCondition_Element curr = (DisplayWaitCondition_Element) DisplayWaitConditionEnum
						.nextElement();
				// Null entries are dropped, so the clone can hold fewer children than this
				// element.
				if (curr == null) {
					continue;
				}
				if (deep) {
					out.addDisplayWaitCondition(curr
							.clone(true));
				} else {
					// A shallow clone shares the same child instances, so changes to a child show
					// in both elements.
					out.addDisplayWaitCondition(curr);
				}
			}
		}

		return out;
	}

	public void writeObjectData(GXISerializationHandler outHandler)
			throws IOException {

		outHandler.writeChildrenVector("DisplayWaitCondition",
				m_DisplayWaitCondition_List);

	}

	public void writeExternal(ObjectOutput out) throws IOException {
		safeWriteElementList(out, m_DisplayWaitCondition_List);
	}

	public void readObjectData(GXIDeserializationHandler inHandler)
			throws IOException {

		m_DisplayWaitCondition_List = inHandler.readChildrenVector(
				"DisplayWaitCondition",
				DisplayWaitCondition_Element.class);

	}

	public void readExternal(ObjectInput in) throws IOException,
			ClassNotFoundException {
		m_DisplayWaitCondition_List = safeReadElementList(in,
				DisplayWaitCondition_Element.class);
	}

	public String toString(int tab) {
		StringBuffer stringBuf = new StringBuffer();

		// One tab per indent level; with tab 2 the header gets two tabs and each child is rendered
		// at level 3.
		for (int i = 0; i < tab; i++) {
			stringBuf.append("	");
		}

		stringBuf.append(m__classname).append("\n");

		++tab;

		Object object;
		Enumeration enumeration;

		object = m_DisplayWaitCondition_List;
		enumeration = ((Vector) object).elements();
		while (enumeration.hasMoreElements()) {
			GXXmlbindIElement curr;
			curr = (GXXmlbindIElement) enumeration.nextElement();
			stringBuf.append(curr.toString(tab));
		}

		return stringBuf.toString();
	}

	private java.util.Vector m_DisplayWaitCondition_List = new java.util.Vector();

	static {
		// If the getter lookup throws, the exception is ignored and m_contentGetMethods stays
		// empty.
		try {
			m_contentGetMethods.addElement(DisplayWaitConditions_Element.class
					.getMethod("getDisplayWaitCondition_List"));
		} catch (Exception e) {
		}
	}

	public java.util.Enumeration getDisplayWaitCondition_List() {
		return m_DisplayWaitCondition_List.elements();
	}

	public DisplayWaitCondition_Element getDisplayWaitConditionAt(int index) {
		return (DisplayWaitCondition_Element) m_DisplayWaitCondition_List
				.elementAt(index);
	}

	public void removeDisplayWaitConditionAt(int index) {
		m_DisplayWaitCondition_List.removeElementAt(index);
	}

	public void removeAllDisplayWaitCondition() {
		m_DisplayWaitCondition_List.removeAllElements();
	}

	public void setDisplayWaitConditionAt(int index,
			DisplayWaitCondition_Element object) {
		m_DisplayWaitCondition_List.setElementAt(object, index);
	}

	public void insertDisplayWaitConditionAt(int index,
			DisplayWaitCondition_Element object) {
		// Later elements shift up one place; an index past the current size throws from Vector.
		m_DisplayWaitCondition_List.insertElementAt(object, index);
	}

	/**
	 * Returns the new size, which is the added element's index plus one; adding to an empty list
	 * returns 1.
	 */
	public int addDisplayWaitCondition(DisplayWaitCondition_Element object) {
		m_DisplayWaitCondition_List.addElement(object);
		return getDisplayWaitConditionCount();
	}

	public int getDisplayWaitConditionCount() {
		return m_DisplayWaitCondition_List.size();
	}

	public String ___get_XmlElementName() {
		return m__classname;
	}

	public java.util.Enumeration ___getContentGetMethods() {
		return m_contentGetMethods.elements();
	}

}
