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
 * Data-binding element for the "Server" XML element, with the attributes
 * Start, Version and LoadFactor.
 */
public class Server_Element extends GXXmlbindAbstractElement implements
		Externalizable {

	private static final long serialVersionUID = 1L;

	static private String m__classname = "Server";

	static private java.util.Vector m_contentGetMethods = new java.util.Vector();

	/**
	 * Standard default ctor for an element.
	 */
	public Server_Element() {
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
	public Server_Element(boolean isTest) {
		super();
		// check the flag's validity:
		if (!isTest) {
			throw new IllegalArgumentException(
					"Called debug ctor not in test context!"); //$NON-NLS-1$

		}

		GXRandom randomizer = GXRandom.instance();

		// attribute Start
		if (randomizer.nextBoolean()) {
			// The length is 0 to 49; an empty result reads back as the default.
			m_Start = (randomizer.nextPrintableString(randomizer.nextInt(50)));
		}

		// attribute Version
		if (randomizer.nextBoolean()) {
			m_Version = (randomizer.nextPrintableString(randomizer
					.nextInt(50)));
		}

		// attribute LoadFactor
		if (randomizer.nextBoolean()) {
			// Any long can come out, including -1, which matches the default used for an unset
			// value.
			m_LoadFactor = (randomizer.nextLong());
		}

	} // end of test ctor

	/**
	 * Checks if <code>other</code> is the same type as <code>this</code> and
	 * compares to all fields of them for equal.
	 * 
	 * @return if <code>other</code> and <code>this</code> contain the same data
	 */
	public boolean equals(Object other) {
		if (!(other instanceof Server_Element)) {
			return false;
		}

		Server_Element otherElement = (Server_Element) other;

		// string attribute Start
		if (!getStart().equals(otherElement.getStart())) {
			return false;
		}

		// string attribute Version
		if (!getVersion().equals(otherElement.getVersion())) {
			return false;
		}

		// regular attribute LoadFactor of type long
		if (getLoadFactor() != otherElement.getLoadFactor()) {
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
	public Server_Element clone(boolean isDeep) {

		// String attributes are copied through the getters, so null becomes "" in the clone.
		Server_Element out = new Server_Element();

		// attribute Start
		out.setStart(getStart());

		// attribute Version
		out.setVersion(getVersion());

		// attribute LoadFactor
		out.setLoadFactor(getLoadFactor());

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

		// attribute Start
		serializationHandler.writeStringAttribute("Start", m_Start,
				ATT_DEF_VALUES_TABLE_Start);

		// attribute Version
		serializationHandler.writeStringAttribute("Version", m_Version,
				ATT_DEF_VALUES_TABLE_Version);

		// attribute LoadFactor
		serializationHandler.writeLongAttribute("LoadFactor", m_LoadFactor);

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

		// attribute Start:
		safeWriteString(outStream, m_Start);

		// attribute Version:
		safeWriteString(outStream, m_Version);

		// attribute LoadFactor
		outStream.writeLong(m_LoadFactor);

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

		// attribute Start
		m_Start = deserializationHandler.readStringAttribute("Start",
				ATT_DEF_VALUES_TABLE_Start);

		// attribute Version
		m_Version = deserializationHandler.readStringAttribute("Version",
				ATT_DEF_VALUES_TABLE_Version);

		// attribute LoadFactor
		m_LoadFactor = deserializationHandler.readLongAttribute(
				"LoadFactor", ATT_DEF_VALUES_TABLE_LoadFactor);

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

		// attribute Start
		m_Start = safeReadString(inStream);

		// attribute Version
		m_Version = safeReadString(inStream);

		// attribute LoadFactor
		m_LoadFactor = inStream.readLong();
		
	}

	public String toString(int depth) {

		StringBuffer stringBuf = new StringBuffer();

		for (int i = 0; i < depth; i++) {
			stringBuf.append("\t"); //$NON-NLS-1$
		}
		stringBuf.append("Server\n"); //$NON-NLS-1$

		depth++;

		// string attribute Start
		for (int i = 0; i < depth; i++) {
			stringBuf.append("\t"); //$NON-NLS-1$
		}
		stringBuf.append("Start = " + getStart() + "\n");

		// string attribute Version
		for (int i = 0; i < depth; i++) {
			stringBuf.append("\t"); //$NON-NLS-1$
		}
		stringBuf.append("Version = " + getVersion() + "\n");

		// long attribute LoadFactor
		for (int i = 0; i < depth; i++) {
			stringBuf.append("\t"); //$NON-NLS-1$
		}
		// An unset LoadFactor prints as -1.
		stringBuf.append("LoadFactor = " + getLoadFactor() + "\n");

		return stringBuf.toString();
	}

	/**
	 * The variable which is the "storage space" for the attribute Start.<br>
	 * This attribute is OPTIONAL.
	 */

	public static final String ATT_DEF_VALUES_TABLE_Start = "";

	private String m_Start = null;

	/**
	 * Returns the value of the attribute Start, or the default value if it is
	 * unset or empty.<br>
	 * This attribute is OPTIONAL.
	 */

	public String getStart() {
		if (m_Start == null || m_Start.length() == 0) {
			return ATT_DEF_VALUES_TABLE_Start;
		}
		return m_Start;
	}

	/**
	 * Sets a new value for the attribute Start.<br>
	 * This attribute is OPTIONAL.
	 * 
	 * @param val
	 *            the new value for this attribute
	 */

	public void setStart(String val) {
		m_Start = val;
	}

	/**
	 * The variable which is the "storage space" for the attribute Version.<br>
	 * This attribute is OPTIONAL.
	 */

	public static final String ATT_DEF_VALUES_TABLE_Version = "";

	private String m_Version = null;

	/**
	 * Returns the value of the attribute Version, or the default value if it
	 * is unset or empty.<br>
	 * This attribute is OPTIONAL.
	 */

	public String getVersion() {
		if (m_Version == null || m_Version.length() == 0) {
			return ATT_DEF_VALUES_TABLE_Version;
		}
		return m_Version;
	}

	/**
	 * Sets a new value for the attribute Version.<br>
	 * This attribute is OPTIONAL.
	 * 
	 * @param val
	 *            the new value for this attribute
	 */

	public void setVersion(String val) {
		m_Version = val;
	}

	/**
	 * The variable which is the "storage space" for the attribute LoadFactor.<br>
	 * This attribute is OPTIONAL.
	 */

	public static final long ATT_DEF_VALUES_TABLE_LoadFactor = -1;

	/**
	 * -1 stands for unset and matches ATT_DEF_VALUES_TABLE_LoadFactor, so a new element reports
	 * the default.
	 */
	private long m_LoadFactor = -1;

	/**
	 * Returns the value of the attribute LoadFactor. This attribute is
	 * OPTIONAL.
	 */

	public long getLoadFactor() {
		// Unlike the string getters there is no fallback; the stored value is returned as is.
		return m_LoadFactor;
	}

	/**
	 * Sets a new value for the attribute LoadFactor.<br>
	 * This attribute is OPTIONAL.
	 * 
	 * @param val
	 *            the new value for this attribute
	 */

	public void setLoadFactor(long val) {
		m_LoadFactor = val;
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
