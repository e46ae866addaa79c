package com.norsaro.applinx.common.message.console.element;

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

/**
 * Data-binding element for the "LDAPUsers" XML element, holding a list of
 * <code>LDAPUser_Element</code> children.
 */
public class LDAPUsers_Element extends GXXmlbindAbstractElement implements Externalizable {

	private static final long serialVersionUID = 1L;
	
	static private String m__classname = "LDAPUsers";
	/**
	 * Reflected getters for this element's content, filled once when the class loads and shared by
	 * all instances.
	 */
	static private java.util.Vector m_contentGetMethods = new java.util.Vector();
	static {
		// If the lookup throws, the exception is ignored and the list of content getters stays
		// empty.
		try{
			// The method name must match getLDAPUser_List exactly, or reflection finds nothing.
			m_contentGetMethods.addElement(LDAPUsers_Element.class.getMethod("getLDAPUser_List",new Class[]{}));
		}catch(java.lang.Exception ex){}
	}

	/**
	 * Standard default ctor for an element.
	 */
	public LDAPUsers_Element() {
	}

	/**
	 * Debug ctor, creates an instance with a random data.
	 * 
	 * @param isTest
	 *            boolean flag to indicate that the ctor is called in a test
	 *            context. Must be true.
	 * 
	 * @throws IllegalArgumentException
	 *             Thrown if isTest is not true
	 */
	public LDAPUsers_Element(boolean isTest) {
		super();
		// check the flag's validity:
		if (!isTest) {
			throw new IllegalArgumentException(
					"Called debug ctor not in test context!"); //$NON-NLS-1$

		}

		GXRandom randomizer = GXRandom.instance();

		// optional LDAPUser elements: add between 1 and 4 random children
		if (randomizer.nextBoolean()) {
			// nextInt(4) yields 0 to 3, so the loop adds 1 to 4 children. For example, 2 gives 3
			// children.
			int i2, i3 = randomizer.nextInt(4) + 1;
			for (i2 = 0; i2 < i3; i2++) {
				// Each child is built with its own test ctor, so the children carry random data as
				// well.
				addLDAPUser(new LDAPUser_Element(true));
			}
		}

	} // end of test ctor

	/**
	 * Checks if <code>other</code> is the same type as <code>this</code> and
	 * compares to all fields of them for equal.
	 * 
	 * @return if <code>other</code> and <code>this</code> contain the same data
	 */
	public boolean equals(Object other) {
		if (!(other instanceof LDAPUsers_Element)) {
			return false;
		}

		LDAPUsers_Element otherElement = (LDAPUsers_Element) other;

		Enumeration elementsEnumeration, otherElementsEnumeration;

		// LDAPUser elements
		// query the number:
		if (m_LDAPUser_List.size() != otherElement.m_LDAPUser_List
				.size()) {
			return false;
		}
		// compare all the elements:
		elementsEnumeration = m_LDAPUser_List.elements();
		otherElementsEnumeration = otherElement.m_LDAPUser_List
				.elements();

		while (elementsEnumeration.hasMoreElements()) {

			// Children are compared by position, so the same users in a different order are not
			// equal.
			if (!elementsEnumeration.nextElement().equals(
					otherElementsEnumeration.nextElement())) {
				return false;
			}
		}

		// the two objects (this and other) are the same
		return true;
	}

	/**
	 * Returns a clone of "this" object
	 * 
	 * @param isDeep
	 *            true if you want to deep-clone the object, false for
	 *            shallow-clone. Use with caution, deep-cloning involves
	 *            recursive cloning of the children of the object.
	 */
	public LDAPUsers_Element clone(boolean isDeep) {

		// The copy starts with an empty list; only non-null children are added to it.
		LDAPUsers_Element out = new LDAPUsers_Element();

		// copy the LDAPUser elements, skipping null entries:
		if (m_LDAPUser_List != null) {
			// Each child is cast to LDAPUser_Element, so any other kind of entry in the list fails
			// here with a ClassCastException.
			Enumeration LDAPUser = m_LDAPUser_List.elements();
			LDAPUser_Element curr;
			while (LDAPUser.hasMoreElements()) {
				curr = (LDAPUser_Element) LDAPUser.nextElement();
				// Null entries are dropped, so a clone can hold fewer children than the source and
				// then fail equals against it.
				if (curr != null) {
					if (isDeep) {
						out.addLDAPUser(curr.clone(true));

					} else {
						// A shallow copy shares the same child objects, so a change to a child
						// shows through both lists.
						out.addLDAPUser(curr);
					}
				}
			} // end-while
		}

		return out;
	}

	/**
	 * Performs the serialization of the object through the given handler.
	 * 
	 * @param serializationHandler
	 *            handler used for writting out data to the internal stream
	 *            implementation.
	 * @throws IOException
	 *             Thrown to indicate runtime errors in IO.
	 */
	public void writeObjectData(GXISerializationHandler serializationHandler)
			throws IOException {

		// write the LDAPUser elements
		serializationHandler.writeChildrenVector("LDAPUser", m_LDAPUser_List);

	}

	/**
	 * Writes the object data as part of the java.io.Externalizable contract.
	 * 
	 * @param outStream
	 *            the <code>java.io.ObjectOutput</code> - a target output
	 *            stream
	 * @throws IOException
	 *             if the outStream does
	 */
	public void writeExternal(ObjectOutput outStream) throws IOException {

		// LDAPUser elements:
		safeWriteElementList(outStream, m_LDAPUser_List);

	}

	/**
	 * Reads the data for the object and populates it with values.
	 * 
	 * @param deserializationHandler
	 *            handler used for reading the data
	 * @throws IOException
	 *             if an I/O error occurs while reading
	 */
	public void readObjectData(GXIDeserializationHandler deserializationHandler)
			throws IOException {

		// read the LDAPUser elements
		m_LDAPUser_List = deserializationHandler.readChildrenVector("LDAPUser",
				LDAPUser_Element.class);

	}

	/**
	 * Reads the object data as part of the java.io.Externalizable contract.
	 * 
	 * @param inStream
	 *            the <code>java.io.ObjectInput</code> - an input stream where to
	 *            read the data from
	 * @throws IOException
	 *             if an I/O error occurs while reading
	 * @throws ClassNotFoundException
	 *             if the class is not found
	 */
	public void readExternal(ObjectInput inStream) throws IOException,
			ClassNotFoundException {

		// LDAPUser elements
		m_LDAPUser_List = safeReadElementList(inStream,
				LDAPUser_Element.class);

	}

	/**
	 * The header is indented by depth tabs and children by one tab more. At depth 1, "LDAPUsers"
	 * gets one tab and each user gets two.
	 */
	public String toString(int depth) {

		StringBuffer stringBuf = new StringBuffer();

		for (int i = 0; i < depth; i++) {
			stringBuf.append("\t"); //$NON-NLS-1$
		}
		stringBuf.append("LDAPUsers\n"); //$NON-NLS-1$

		// Children are rendered one level deeper than this element's header.
		depth++;

		// LDAPUser elements
		Enumeration elementsEnumeration = m_LDAPUser_List.elements();
		GXXmlbindIElement innerElement;
		while (elementsEnumeration.hasMoreElements()) {

			// append the element
			innerElement = (GXXmlbindIElement) elementsEnumeration
					.nextElement();
			stringBuf.append(innerElement.toString(depth));
		}

		return stringBuf.toString();
	}

	/**
	 * The variable which is the "storage space" for the LDAPUser elements.
	 */
	private java.util.Vector m_LDAPUser_List = new java.util.Vector();

	/**
	 * Returns an Enumeration of type <code>LDAPUser_Element</code>.<br>
	 * This enumeration has no or any sub-elements.
	 * 
	 * @return the enumeration containing the [optional] list of elements
	 */

	public Enumeration getLDAPUser_List() {
		// The enumeration runs over the live vector, so it reflects changes made to the list while
		// it is in use.
		return m_LDAPUser_List.elements();
	}

	/**
	 * Returns the specified element for some index.
	 * 
	 * @param index
	 *            the index of the element to return
	 * @exception ArrayIndexOutOfBounds
	 *                thrown if the index is not in interval [0,
	 *                getLDAPUserCount() -1]
	 * @see #getLDAPUserCount()
	 */

	public LDAPUser_Element getLDAPUserAt(int index) {
		// Indexes run from 0 to getLDAPUserCount() - 1.
		return (LDAPUser_Element) m_LDAPUser_List.elementAt(index);

	}

	/**
	 * Removes the element from some index.
	 * 
	 * @param index
	 *            the index of the element to remove
	 * @exception ArrayIndexOutOfBounds
	 *                thrown if the index is not in interval [0,
	 *                getLDAPUserCount() -1]
	 */

	public void removeLDAPUserAt(int index) {
		// Later elements shift down by one index after a removal.
		m_LDAPUser_List.removeElementAt(index);
	}

	/**
	 * Removes all LDAPUser elements.
	 */

	public void removeAllLDAPUser() {
		m_LDAPUser_List.removeAllElements();
	}

	/**
	 * Sets the element with index <code>index</code> to a <code>LDAPUser</code>.
	 * 
	 * @param index
	 *            the index of the element to replace
	 * @param val
	 *            variable of type 'LDAPUser_Element'
	 * @exception ArrayIndexOutOfBounds
	 *                thrown if the index is not in interval [0,
	 *                getLDAPUserCount() -1]
	 */

	public void setLDAPUserAt(int index, LDAPUser_Element val) {

		// Replaces an existing slot only; it never grows the list.
		m_LDAPUser_List.setElementAt(val, index);
	}

	/**
	 * Inserts the element <code>LDAPUser</code> at the position
	 * <code>index</code>.
	 * 
	 * @param index
	 *            the desired index of this element in the list
	 * @param LDAPUser
	 *            variable of type 'LDAPUser_Element'
	 * @exception ArrayIndexOutOfBounds
	 *                thrown if the index is not in interval [0,
	 *                getLDAPUserCount()]
	 */

	public void insertLDAPUserAt(int index, LDAPUser_Element LDAPUser) {
		// An index equal to getLDAPUserCount() appends; later elements shift up by one.
		m_LDAPUser_List.insertElementAt(LDAPUser, index);
	}

	/**
	 * Adds an element of type 'LDAPUser_Element' to the enumeration.
	 * 
	 * @return the current number of elements
	 */

	public int addLDAPUser(LDAPUser_Element val) {

		// Null is accepted and stored as an entry.
		m_LDAPUser_List.addElement(val);
		// Returns the size after adding, so the first add on an empty list returns 1.
		return getLDAPUserCount();

	}

	/**
	 * Returns the number of elements in the [optional] list
	 */
	public int getLDAPUserCount() {
		return m_LDAPUser_List.size();
	}

	/**
	 * Implemented from
	 * <code>com.norsaro.xmldatabind.GXXmlbindIElement</code> interface
	 * 
	 * @return the name of the Xml element associated with this element
	 */
	public String ___get_XmlElementName() {
		return m__classname;
	}

	/**
	 * Implemented from
	 * <code>com.norsaro.xmldatabind.GXXmlbindIElement</code> interface
	 * 
	 * @return the methods for handling content of this class
	 */
	public java.util.Enumeration ___getContentGetMethods() {
		return m_contentGetMethods.elements();
	}

}
