package com.norsaro.core_tech.config.element;

import com.norsaro.util.GXRandom;
import com.norsaro.xmldatabind.GXIDeserializationHandler;
import com.norsaro.xmldatabind.GXISerializationHandler;
import com.norsaro.xmldatabind.GXXmlbindAbstractElement;
import com.norsaro.xmldatabind.GXXmlbindIElement;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

/**
 * <p>
 * Represents the following XML element:</p>
 * <pre>
 * &lt;Variables&gt;
 *    &lt;Variable/&gt;
 *    &lt;Variable/&gt;
 * &lt;/Variables&gt; </pre>
 * @see com.norsaro.xmldatabind.GXXmlbindIElement
 */
public class Variables_Element extends GXXmlbindAbstractElement {

	/**
	 * This attribute is used internally for java serializing and versioning of
	 * the {@link Variables_Element} class.
	 * @see java.io.Serializable
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Static string containing the XML element name.
	 */
	private static String m__classname	= "Variables";

	/**
	 * Static Vector containing class {@link Variables_Element} content {@link java.lang.reflect.Method}s.
	 * @see #___getContentGetMethods()
	 */
	private static Vector m_contentGetMethods = new Vector();

	static {

		// Registers the getter for the child list with the framework. If the lookup throws, the
		// exception is swallowed and the Vector stays empty, so no content getter is reported.
		try {
			m_contentGetMethods.addElement(Variables_Element.class.getMethod("getVariable_List"));
		} catch (Exception e){ /* Should never get here! */ }

	}

	public Variables_Element() {
	}

	/**
	 * @param isTest set to true in order to assign test values to this object.
	 * @see GXRandom#nextInt(int)
	 * @see GXRandom#nextBoolean()
	 */
	public Variables_Element (boolean isTest) {

		// The randomizing constructor refuses a false argument.
		if (!isTest)
			throw new IllegalArgumentException("Called debug ctor not in test context!");

		GXRandom randomizer = GXRandom.instance();

		if (randomizer.nextBoolean()) {

			// Adds nextInt(4)+1 random children. When the coin flip fails, the list stays empty.
			int length = randomizer.nextInt(4)+1;
			for(int i=0;i<length;i++) addVariable(new Variable_Element(true));
		}

	}

	/**
	 * @return true if the other object is identical with this object (including
	 * sub-elements),and false otherwise.
	 */
	public boolean equals (Object other) {
		if (!(other instanceof Variables_Element)) return false;
		Variables_Element otherElement = (Variables_Element) other;
		// Sizes must match first, because the loop below advances only by this object's
		// enumeration.
		if (m_Variable_List.size() != otherElement.m_Variable_List.size()) return false;
		Enumeration elementsEnumeration = m_Variable_List.elements();
		Enumeration otherElementsEnumeration = otherElement.m_Variable_List.elements();
		while (elementsEnumeration.hasMoreElements())
			if (!elementsEnumeration.nextElement().equals(otherElementsEnumeration.nextElement())) return false;
		return	true;
	}

	/**
	 * @param isDeep set to true if a deep copy is desired.
	 * @return a clone of this XML element
	 * @see java.lang.Object#clone()
	 */
	public Variables_Element clone (boolean isDeep) {

		Variables_Element out = new Variables_Element();

		// Children are visited in order, so the clone keeps their order. Null entries are skipped.
		if (m_Variable_List != null)
			for (Enumeration Variable = m_Variable_List.elements(); Variable.hasMoreElements();) {

				Variable_Element curr = (Variable_Element) Variable.nextElement();

				if (curr != null) {

					// A shallow clone shares the Variable_Element instances, so a change to one
					// child shows in both parents.
					if (isDeep) {
						out.addVariable(curr.clone(true));
					} else {
						out.addVariable(curr);
					}

				}
			}

		return out;

	}

	/**
	 * Serialization hook for the purpose of writing my state.
	 * @param serializationHandler <code>GXISerializationHandler</code> instance used for serialization.
	 * @exception IOException Creates an I/O-error when writing to an output stream.
	 */
	public void writeObjectData (GXISerializationHandler serializationHandler) throws IOException {

		// Children are written under the tag "Variable", which must match the tag read in
		// readObjectData.
		serializationHandler.writeChildrenVector("Variable", m_Variable_List);

	}

	/**
	 * De-serialization hook for the purpose of reading my state.
	 * @param deserializationHandler <code>GXIDeserializationHandler</code> instance used for De-serialization.
	 * @exception IOException Creates an I/O-error when reading from an input stream.
	 */
	public void readObjectData (GXIDeserializationHandler deserializationHandler) throws IOException {

		// Replaces the whole list with what was read. Children added earlier are discarded.
		m_Variable_List = deserializationHandler.readChildrenVector("Variable", Variable_Element.class);

	}

	/**
	 * This method is responsible for creating a string
	 * representation for this instance
	 * @param depth specifies how many tab characters to put
	 * in the beginning of different rows.
	 * @return a string representing this object.
	 */
	public String toString (int depth) {
		StringBuffer stringBuf = new StringBuffer();
		for(int i=0;i<depth;i++) stringBuf.append("\t");
		stringBuf.append("Variables\n");
		depth+=1;
		// Each child renders itself one tab deeper than the "Variables" header.
		Enumeration elementsEnumeration = m_Variable_List.elements();
		while (elementsEnumeration.hasMoreElements()) {
			GXXmlbindIElement innerElement = (GXXmlbindIElement) elementsEnumeration.nextElement();
			stringBuf.append(innerElement.toString(depth));
		}
		return stringBuf.toString();
	}

	//
	//--------------------------------- protected AND private MEMBER VARIABLES
	//

	/**
	 * Member variable that holds members of the
	 * &lt;Variables&gt; element,
	 * each member is of class {@link Variable_Element}.
	 */
	private Vector m_Variable_List = new Vector();

	//
	//--------------------------------- ADDITIONAL UTILITY FUNCTIONS
	//

	/**
	 * Finds first Variable Element by the Name property.
	 * @param Name Object to find in vector.
	 * @return Variable Element for specified Name or null if could not find it in vector.
	 * @see #getIndexOfVariableByName(String)
	 */
	public Variable_Element getVariableByName (String Name) {
		int i = getIndexOfVariableByName(Name);
		// Uses the index from the case-sensitive search, so the first match wins.
		if (i >= 0) return getVariableAt(i);
		else return null;
	}

	/**
	 * Finds index of first Variable Element by the Name property.
	 * @param Name Object to find in vector.
	 * @return Index of Variable Element for specified Name or (-1) if could not find it in vector.
	 * @see #getVariableByName(String)
	 */
	public int getIndexOfVariableByName (String Name) {
		Enumeration elements = getVariable_List();
		// i starts at -1 and is incremented before each test, so the first child has index 0.
		int i = -1;
		while(elements.hasMoreElements()) {
			i++;
			Variable_Element Variable = (Variable_Element) elements.nextElement();
			// Compares exactly against getName(), which returns "" for an undefined name. A null
			// argument never matches.
			if (Variable.getName().equals(Name)) return i;

		}
		return -1;
	}

	/**
	 * Removes the first Variable Element with the given Name property, if any.
	 * @param Name Object to find in vector.
	 * @see #removeVariableByNameIgnoreCase(String)
	 */
	public void removeVariableByName (String Name) {
		int i = getIndexOfVariableByName(Name);
		// Removes only the first match. Later children with the same name stay.
		if (i >= 0) removeVariableAt(i);
	}

	/**
	 * Finds first Variable Element by the Name property.
	 * Does not take case into account.
	 * @param Name Object to find in vector.
	 * @return Variable Element for specified Name or null if could not find it in vector.
	 * @see #getIndexOfVariableByNameIgnoreCase(String)
	 */
	public Variable_Element getVariableByNameIgnoreCase (String Name) {
		int i = getIndexOfVariableByNameIgnoreCase(Name);
		// Uses the index from the case-insensitive search.
		if (i >= 0) return getVariableAt(i);
		else return null;
	}

	/**
	 * Finds index of first Variable Element by the Name property.
	 * Does not take case into account.
	 * @param Name Object to find in vector.
	 * @return Index of Variable Element for specified Name or (-1) if could not find it in vector.
	 * @see #getVariableByNameIgnoreCase(String)
	 */
	public int getIndexOfVariableByNameIgnoreCase (String Name) {
		Enumeration elements = getVariable_List();
		int i = -1;
		while(elements.hasMoreElements()) {
			i++;
			Variable_Element Variable = (Variable_Element) elements.nextElement();
			// Matches regardless of case. A null argument never matches.
			if (Variable.getName().equalsIgnoreCase(Name)) return i;

		}
		return -1;
	}

	/**
	 * Removes the first Variable Element with the given Name property, if any.
	 * Does not take case into account.
	 * @param Name Object to find in vector.
	 * @see #removeVariableByName(String)
	 */
	public void removeVariableByNameIgnoreCase (String Name) {
		int i = getIndexOfVariableByNameIgnoreCase(Name);
		// Removes only the first case-insensitive match.
		if (i >= 0) removeVariableAt(i);
	}

	/**
	 * Member variable getter method that represent the XML member variable:
	 * 'Variable' within the element : 'Variables'
	 * @return an enumeration of the 'Variable' elements.
	 */
	public Enumeration getVariable_List () {
		// The enumeration reads the live list, so changing the list while iterating can skip or
		// repeat children.
		return m_Variable_List.elements();
	}

	/**
	 * Returns the 'Variable' at the given index of the &lt;Variables&gt; element,
	 * each 'Variable' will be instance of {@link Variable_Element}.
	 * @return the 'Variable' element at the given index.
	 */
	public Variable_Element getVariableAt (int arrayIndex) {
		// The index must be in range, or Vector throws ArrayIndexOutOfBoundsException.
		return (Variable_Element) m_Variable_List.elementAt(arrayIndex);
	}

	/**
	 * Removes the 'Variable' at the given index from
	 * the &lt;Variables&gt; element,
	 * each 'Variable' will be instance of {@link Variable_Element}.
	 */
	public void removeVariableAt (int arrayIndex) {
		 m_Variable_List.removeElementAt(arrayIndex);
	}

	/**
	 * Removes all the 'Variable' 's at from
	 * the &lt;Variables&gt; element,
	 * each member is of class {@link Variable_Element}.
	 */
	public void removeAllVariable () {
		 m_Variable_List.removeAllElements();
	}

	/**
	 * Sets the 'Variable' at the given index of &lt;Variables&gt; element,
	 * Overriding existing element at that index,each 'Variable' will be instance of {@link Variable_Element}.
	 * @param vector {@link Variable_Element} to set into the 'Variables' element at the specified location.
	 */
	public void setVariableAt (int arrayIndex,Variable_Element vector) {
		 // The index must already exist. This replaces a child and never grows the list.
		 m_Variable_List.setElementAt(vector, arrayIndex);
	}

	/**
	 * Inserts the specified 'Variable' at the specified index of &lt;Variables&gt; element,
	 * each member will be instance of {@link Variable_Element}.
	 * @param vector - {@link Variable_Element} to set into the 'Variables' element at the specified location.
	 */
	public void insertVariableAt (int arrayIndex,Variable_Element vector) {
		 // An index equal to the current count is allowed and appends. Anything beyond that
		 // throws.
		 m_Variable_List.insertElementAt(vector, arrayIndex);
	}

	/**
	 * Adds the specified 'Variable' to the end of array of the
	 * &lt;Variables&gt; element,
	 * each member is instance of {@link Variable_Element}.
	 * @param vector - {@link Variable_Element} to set into the 'Variables'
	 * @return the new count of elements (1 if it is the first)
	 * 'Variable' elements.
	 */
	public int addVariable (Variable_Element vector) {
		 m_Variable_List.addElement(vector);
		 // Returns the count after adding, so the first add returns 1.
		 return getVariableCount();
	}

	/**
	 * @return the count of 'Variable' 's
	 * in the &lt;Variables&gt; element:
	 * each 'Variable' will be instance of {@link Variable_Element}.
	 */
	public int getVariableCount () {
		 return m_Variable_List.size();
	}

	//
	//------------------------------------------------- INTERFACE GXXmlbindIElement
	//

	/**
	 * @return the name of this class according to its type.
	 * @see com.norsaro.xmldatabind.GXXmlbindIElement#___get_XmlElementName()
	 */
	public String ___get_XmlElementName () {
		return m__classname;
	}
	
	/**
	 * @return an enumeration of the content getter methods of this element.
	 * @see com.norsaro.xmldatabind.GXXmlbindAbstractElement#___getContentGetMethods()
	 */
	public Enumeration ___getContentGetMethods () {
		return m_contentGetMethods.elements();

	}
}
