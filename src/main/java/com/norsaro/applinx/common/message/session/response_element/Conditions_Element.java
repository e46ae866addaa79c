/*
 * Holds a "Conditions" element: an ordered list of Condition_Element children kept in one Vector,
 * with index-based accessors that delegate to it. Equality, cloning, toString and both
 * serialization forms walk that list in order. The XML form reads and writes the children under
 * the child name "Condition". Each read method replaces the whole list with the one returned by
 * the handler or stream.
 */
package com.norsaro.applinx.common.message.session.response_element;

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

public class Conditions_Element extends GXXmlbindAbstractElement implements Externalizable {

	
	public Conditions_Element() {}

	/**
	 * Test-only constructor; on a coin flip it adds a batch of randomly filled conditions,
	 * otherwise the list stays empty.
	 */
	public Conditions_Element(boolean isTest) {
		
		if (!isTest) {
			throw new IllegalArgumentException("Called debug ctor not in test context!");
		}

		GXRandom randomizer = GXRandom.instance();

		if (randomizer.nextBoolean()) {
			// Adding one keeps the batch from being empty when nextInt(4) returns 0.
			int count = (randomizer.nextInt(4) +1);
			for (int i=0; i<count; i++) {
				this.addCondition(new Condition_Element(true));
			}
		}

	} // end test-ctor

	public boolean equals(Object other) {
		if (!(other instanceof Conditions_Element)) {
			return false;
		}

		Conditions_Element otherElement = (Conditions_Element) other;
            // Comparing sizes first lets the loop below advance both enumerations in lockstep
            // without running past the end of either one.
            if (m_Condition_List.size() != otherElement.m_Condition_List.size()) {
                return false;
            }

            Enumeration elementsEnumeration = m_Condition_List.elements();
            Enumeration otherElementsEnumeration = otherElement.m_Condition_List.elements();

            while (elementsEnumeration.hasMoreElements()) {
                GXXmlbindIElement innerElement = (GXXmlbindIElement) elementsEnumeration.nextElement();
                GXXmlbindIElement otherInnerElement = (GXXmlbindIElement) otherElementsEnumeration.nextElement();

                // Children are compared pairwise by position, so the same conditions in a
                // different order are not equal.
                if (innerElement.equals(otherInnerElement) == false) {
                    return false;
                }
            }
		return true;
	}

	/**
	 * diep (deep) argument tells whether each element of the vector is cloned as well;
	 * otherwise (false) the copy just references the same elements
	 */
	public Conditions_Element clone(boolean isDeep) {
		Conditions_Element out = new Conditions_Element();
        if (m_Condition_List != null) {
            Enumeration Condition = m_Condition_List.elements();
            while (Condition.hasMoreElements()) {
                Condition_Element curr = (Condition_Element) Condition.nextElement();
                // Null entries are dropped, so the copy can be shorter than the original.
                if (curr != null) {
                    // A deep copy clones each child; a shallow copy adds the same
                    // Condition_Element objects, so editing a child through either parent shows in
                    // both.
                    if (isDeep) {
                        out.addCondition(curr.clone(true));
                    }
                    else {
                        out.addCondition(curr);
                    }
                }
            }
        }
		return out;
	}

    // ---------- Externalizable serialization/deserialization methods ----------

    public void writeObjectData(GXISerializationHandler serializationHandler) throws IOException {
        // All children are written as one vector under the element name "Condition".
        serializationHandler.writeChildrenVector("Condition", m_Condition_List);
	}

	public void writeExternal(ObjectOutput outStream) throws IOException {
		safeWriteElementList(outStream, m_Condition_List);
	}

    public void readObjectData(GXIDeserializationHandler deserializationHandler) throws IOException {
        // Replaces the list with the children read under "Condition", each built as a
        // Condition_Element.
        m_Condition_List = deserializationHandler.readChildrenVector("Condition", Condition_Element.class);
    }

	public void readExternal(ObjectInput inStream) throws IOException, ClassNotFoundException {
		// Pairs with the safeWriteElementList call in writeExternal.
		m_Condition_List = safeReadElementList(inStream, Condition_Element.class);
	}

	public String toString(int depth) {
		int i;
		StringBuffer stringBuf = new StringBuffer();

		for (i = 0; i < depth; i++) {
			stringBuf.append("\t");
		}
		stringBuf.append("Conditions\n");

		++depth;

        // Each child renders itself one level deeper than the "Conditions" header.
        Enumeration elementsEnumeration = m_Condition_List.elements();
        while (elementsEnumeration.hasMoreElements()) {
            GXXmlbindIElement innerElement = (GXXmlbindIElement) elementsEnumeration.nextElement();

            stringBuf.append(innerElement.toString(depth));
        }

		return stringBuf.toString();
	}

	// -----------------------------------------------------------
	//        Data members (attributes) for class Conditions
	// -----------------------------------------------------------

	private static String m__classname = "Conditions";

	private static final long serialVersionUID = 1L;

	private static Vector m_contentGetMethods = new Vector();

	// child element
	private Vector m_Condition_List = new Vector();

	static {
		try {
            // Registers getCondition_List as the single content getter; a failed lookup is
            // swallowed and leaves the shared list empty.
            m_contentGetMethods.addElement(Conditions_Element.class.getMethod("getCondition_List", new Class[] { }));
		}
		catch (Exception e) { }
	}

	// ----------------------------------------------------
	//               Setters/getters for Condition / vector version
	// ----------------------------------------------------

    public Enumeration getCondition_List() {
        return m_Condition_List.elements();
    }

	/**
	 * Delegates to Vector, so an index outside 0 to count minus one throws
	 * ArrayIndexOutOfBoundsException; the cast assumes every entry is a Condition_Element.
	 */
	public Condition_Element getConditionAt(int index) {
		return (Condition_Element) m_Condition_List.elementAt(index);
	}

	public void removeConditionAt(int index) {
		m_Condition_List.removeElementAt(index);
	}

	public void removeAllCondition() {
		m_Condition_List.removeAllElements();
	}

	public void setConditionAt(int index, Condition_Element Condition) {
		m_Condition_List.setElementAt(Condition, index);
	}

	/**
	 * Moves the entry at index, and every entry after it, up one place.
	 */
	public void insertConditionAt(int index, Condition_Element Condition) {
		m_Condition_List.insertElementAt(Condition, index);
	}

	/**
	 * Appends and returns the new count; adding to a list of 2 returns 3.
	 */
	public int addCondition(Condition_Element Condition) {
		m_Condition_List.addElement(Condition);
		return getConditionCount();
	}

	public int getConditionCount() {
		return m_Condition_List.size();
	}


    public String ___get_XmlElementName() {
        return m__classname;
    }

    public Enumeration ___getContentGetMethods() {
        return m_contentGetMethods.elements();
    }

}
