/*
 * Holds an ordered, growable list of HostField_Element children. It provides the usual element
 * operations over that list: handler-based and externalized read/write of the whole list,
 * order-sensitive equality, deep or shallow copy, and an indented text dump. The index-based
 * accessors and the add, insert and remove methods edit the list directly through Vector, so
 * Vector's index rules and exceptions apply. The only getter registered in the shared static list
 * is getHostField_List.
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

public class HostFields_Element extends GXXmlbindAbstractElement implements Externalizable {
    
    private static final long serialVersionUID = 1L;

    /////////////////////////////////////////////////////////////////////////////////
    // Static
    /////////////////////////////////////////////////////////////////////////////////
    
    private static String m__classname = "HostFields";
    
    /**
     * Must stay declared above the static block beside m_HostField_List, because static
     * initializers run in textual order and that block adds to this list.
     */
    private static Vector m_contentGetMethods = new Vector();
    
    /////////////////////////////////////////////////////////////////////////////////
    // Constructor(s)
    /////////////////////////////////////////////////////////////////////////////////

    public HostFields_Element() {
    }

    /**
     * Test-only. On a coin flip it adds nextInt(4) + 1 randomly built host fields; otherwise the
     * list stays empty.
     */
    public HostFields_Element(boolean isTest) {

        if (isTest == false) {
            throw new IllegalArgumentException("Called debug ctor not in test context!");
        }

        GXRandom randomizer = GXRandom.instance();

        if (randomizer.nextBoolean()) {

            for (int i = 0, Nsubelements = randomizer.nextInt(4) + 1; i < Nsubelements; ++i) {
                addHostField(new HostField_Element(true));
            }
        }
    }

    /////////////////////////////////////////////////////////////////////////////////
    // Methods
    /////////////////////////////////////////////////////////////////////////////////

    /*
     * @see java.lang.Object#equals(java.lang.Object)
     */
    public boolean equals(Object other) {

        if (other instanceof HostFields_Element == false) {
            return false;
        }

        HostFields_Element otherElement = (HostFields_Element) other;

        // Checking sizes first lets the loop walk both enumerations in step without one running
        // out before the other. The comparison is by position, so the same fields in a different
        // order are not equal.
        if (m_HostField_List.size() != otherElement.m_HostField_List.size()) {
            return false;
        }
        for (Enumeration elementsEnumeration = this.m_HostField_List.elements(), otherElementsEnumeration = otherElement.m_HostField_List.elements(); elementsEnumeration.hasMoreElements();) {
            if (elementsEnumeration.nextElement().equals(otherElementsEnumeration.nextElement()) == false) {
                return false;
            }
        }
        return true;
    }

    public HostFields_Element clone(boolean isDeep) {

        HostFields_Element out = new HostFields_Element();

        // Null entries are dropped, so the copy can be shorter than the source. A deep copy clones
        // each field, while a shallow copy puts the same field objects into the new list.
        if (m_HostField_List != null) {
            for (Enumeration HostField = m_HostField_List.elements(); HostField.hasMoreElements();) {
                HostField_Element curr = (HostField_Element) HostField.nextElement();
                if (curr != null) {
                    if (isDeep) {
                        out.addHostField(curr.clone(true));
                    } else {
                        out.addHostField(curr);
                    }
                }
            }
        }

        return out;
    }

    public void writeObjectData(GXISerializationHandler serializationHandler) throws IOException {

        // Writes the whole list under the repeated child name "HostField"; readObjectData reads
        // that same name.
        serializationHandler.writeChildrenVector("HostField", m_HostField_List);

    }

    /*
     * (non-Javadoc)
     * 
     * @see java.io.Externalizable#writeExternal(java.io.ObjectOutput)
     */
    public void writeExternal(ObjectOutput outStream) throws IOException {
        safeWriteElementList(outStream, m_HostField_List);
    }

    public void readObjectData(GXIDeserializationHandler deserializationHandler) throws IOException {

        // Replaces the list object outright instead of adding to the current one, so earlier
        // contents are discarded. readExternal does the same.
        m_HostField_List = deserializationHandler.readChildrenVector("HostField", HostField_Element.class);

    }

    /*
     * (non-Javadoc)
     * 
     * @see java.io.Externalizable#readExternal(java.io.ObjectInput)
     */
    public void readExternal(ObjectInput inStream) throws IOException, ClassNotFoundException {
        m_HostField_List = safeReadElementList(inStream, HostField_Element.class);
    }

    public String toString(int depth) {

		StringBuffer stringBuf = new StringBuffer();
		
		for (int i = 0; i < depth; i++) {
			stringBuf.append("\t");
		}

		stringBuf.append("HostFields" + "\n");

		depth++; // Increase the depth

		// Each child renders itself one tab deeper. For example, depth 0 gives "HostFields"
		// followed by each field's block starting with "\tHostField".
		for (Enumeration elementsEnumeration = m_HostField_List.elements(); elementsEnumeration.hasMoreElements(); ) {
			GXXmlbindIElement innerElement = (GXXmlbindIElement) elementsEnumeration.nextElement();
			stringBuf.append(innerElement.toString(depth));
		}

        return stringBuf.toString();
    }
    
    /////////////////////////////////////////////////////////////////////////////////
    // Repeatings
    /////////////////////////////////////////////////////////////////////////////////

    private Vector m_HostField_List = new Vector(); static {

        try {
            m_contentGetMethods.addElement(HostFields_Element.class.getMethod("getHostField_List"));
        } catch (Exception ex) {
        } }

    /**
     * @return an Enumeration of subelements HostField
     */
    public Enumeration getHostField_List() {
        // Enumerates the live Vector, not a copy, so editing the list during the enumeration
        // affects what it returns.
        return m_HostField_List.elements();
    }

    /**
     * @return the subelement HostField at index index
     */
    public HostField_Element getHostFieldAt(int index) {
        return (HostField_Element) m_HostField_List.elementAt(index);
    }

    /**
     * Remove the subelement at index index
     */
    public void removeHostFieldAt(int index) {
        m_HostField_List.removeElementAt(index);
    }

    /**
     * Remove all subelements HostField
     */
    public void removeAllHostField() {
        m_HostField_List.removeAllElements();
    }

    /**
     * Set the subelement HostField at index index
     */
    public void setHostFieldAt(int index, HostField_Element HostField) {
        // Replaces the entry in place, without changing the count; index must be below
        // getHostFieldCount.
        m_HostField_List.setElementAt(HostField, index);
    }

    /**
     * Insert the subelement HostField at index index to move the existing and subsequent elements
     */
    public void insertHostFieldAt(int index, HostField_Element HostField) {
        // Shifts the entry at index and every later entry up by one. Index may equal the current
        // count, which appends at the end.
        m_HostField_List.insertElementAt(HostField, index);
    }

    /**
     * add a subelement HostField
     * @return the number of existing subelements HostField
     */
    public int addHostField(HostField_Element HostField) {
        m_HostField_List.addElement(HostField);
        // Returns the size after the add, so adding to an empty list returns 1.
        return getHostFieldCount();
    }

    /**
     * @return the number of existing subelements HostField
     */
    public int getHostFieldCount() {
        return m_HostField_List.size();
    }

    public String ___get_XmlElementName() {
        return m__classname;
    }
    
    public Enumeration ___getContentGetMethods() {
        return m_contentGetMethods.elements();
    }

}
