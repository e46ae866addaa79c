package com.norsaro.applinx.common.message.console.element;

import com.norsaro.util.GXRandom;
import com.norsaro.xmldatabind.GXIDeserializationHandler;
import com.norsaro.xmldatabind.GXISerializationHandler;
import com.norsaro.xmldatabind.GXXmlbindAbstractElement;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 * Data-binding element for the "Memory" XML element, with the attributes
 * Allocated and Free.
 */
public class Memory_Element extends GXXmlbindAbstractElement implements
		Externalizable {

	private static final long serialVersionUID = 1L;

	static private String m__classname = "Memory";

	static private java.util.Vector m_contentGetMethods = new java.util.Vector();

	/**
	 * Standard default ctor for an element.
	 */
	public Memory_Element() {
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
	public Memory_Element(boolean isTest) {
		super();
		// check the flag's validity:
		if (!isTest) {
			throw new IllegalArgumentException(
					"Called debug ctor not in test context!"); //$NON-NLS-1$

		}

		GXRandom randomizer = GXRandom.instance();

		// attribute Allocated
		if (randomizer.nextBoolean()) {
			// The length is 0 to 49, so an empty string can come out and reads back as the
			// default.
			m_Allocated = (randomizer.nextPrintableString(randomizer
					.nextInt(50)));
		}

		// attribute Free
		if (randomizer.nextBoolean()) {
			// Same range as Allocated: 0 to 49 printable characters.
			m_Free = (randomizer.nextPrintableString(randomizer.nextInt(50)));
		}

	} // end of test ctor

	/**
	 * Checks if <code>other</code> is the same type as <code>this</code> and
	 * compares to all fields of them for equal.
	 * 
	 * @return if <code>other</code> and <code>this</code> contain the same data
	 */
	public boolean equals(Object other) {
		if (!(other instanceof Memory_Element)) {
			return false;
		}

		Memory_Element otherElement = (Memory_Element) other;

		// string attribute Allocated
		if (!getAllocated().equals(otherElement.getAllocated())) {
			return false;
		}

		// string attribute Free
		if (!getFree().equals(otherElement.getFree())) {
			return false;
		}

		// the two objects (this and other) are the same
		return true;
	}

	/**
	 * Returns a clone of "this" object
	 * 
	 * @param isDeep
	 *            true if you want to deep-clone the object, false for
	 *            shallow-clone. This element has only attributes, so both
	 *            produce the same copy.
	 */
	public Memory_Element clone(boolean isDeep) {

		// Copied through the getters, so a null or empty source value becomes "" in the clone.
		Memory_Element out = new Memory_Element();

		// attribute Allocated
		out.setAllocated(getAllocated());

		// attribute Free
		out.setFree(getFree());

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

		// attribute Allocated
		serializationHandler.writeStringAttribute("Allocated", m_Allocated,
				ATT_DEF_VALUES_TABLE_Allocated);

		// attribute Free
		serializationHandler.writeStringAttribute("Free", m_Free,
				ATT_DEF_VALUES_TABLE_Free);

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

		// attribute Allocated:
		safeWriteString(outStream, m_Allocated);

		// attribute Free:
		safeWriteString(outStream, m_Free);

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

		// attribute Allocated
		m_Allocated = deserializationHandler.readStringAttribute("Allocated",
				ATT_DEF_VALUES_TABLE_Allocated);

		// attribute Free
		m_Free = deserializationHandler.readStringAttribute("Free",
				ATT_DEF_VALUES_TABLE_Free);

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

		// attribute Allocated
		m_Allocated = safeReadString(inStream);

		// attribute Free
		m_Free = safeReadString(inStream);

	}

	public String toString(int depth) {

		StringBuffer stringBuf = new StringBuffer();

		for (int i = 0; i < depth; i++) {
			stringBuf.append("\t"); //$NON-NLS-1$
		}
		stringBuf.append("Memory\n"); //$NON-NLS-1$

		depth++;

		// string attribute Allocated
		for (int i = 0; i < depth; i++) {
			stringBuf.append("\t"); //$NON-NLS-1$
		}
		// Uses the getter, so an unset value prints as an empty string, not "null".
		stringBuf.append("Allocated = " + getAllocated() + "\n");

		// string attribute Free
		for (int i = 0; i < depth; i++) {
			stringBuf.append("\t"); //$NON-NLS-1$
		}
		stringBuf.append("Free = " + getFree() + "\n");

		return stringBuf.toString();
	}

	/**
	 * The variable which is the "storage space" for the attribute Allocated.<br>
	 * This attribute is OPTIONAL.
	 */

	public static final String ATT_DEF_VALUES_TABLE_Allocated = "";

	/**
	 * Null means unset; getAllocated maps both null and "" to the default.
	 */
	private String m_Allocated = null;

	/**
	 * Returns the value of the attribute Allocated, or the default value if
	 * it is unset or empty.<br>
	 * This attribute is OPTIONAL.
	 */

	public String getAllocated() {
		// An empty value is treated the same as a missing one.
		if (m_Allocated == null || m_Allocated.length() == 0) {
			return ATT_DEF_VALUES_TABLE_Allocated;
		}
		return m_Allocated;
	}

	/**
	 * Sets a new value for the attribute Allocated.<br>
	 * This attribute is OPTIONAL.
	 * 
	 * @param val
	 *            the new value for this attribute
	 */

	public void setAllocated(String val) {
		m_Allocated = val;
	}

	/**
	 * The variable which is the "storage space" for the attribute Free.<br>
	 * This attribute is OPTIONAL.
	 */

	public static final String ATT_DEF_VALUES_TABLE_Free = "";

	/**
	 * Null means unset; getFree maps both null and "" to the default.
	 */
	private String m_Free = null;

	/**
	 * Returns the value of the attribute Free, or the default value if it is
	 * unset or empty.<br>
	 * This attribute is OPTIONAL.
	 */

	public String getFree() {
		// An empty value is treated the same as a missing one.
		if (m_Free == null || m_Free.length() == 0) {
			return ATT_DEF_VALUES_TABLE_Free;
		}
		return m_Free;
	}

	/**
	 * Sets a new value for the attribute Free.<br>
	 * This attribute is OPTIONAL.
	 * 
	 * @param val
	 *            the new value for this attribute
	 */

	public void setFree(String val) {
		m_Free = val;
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
