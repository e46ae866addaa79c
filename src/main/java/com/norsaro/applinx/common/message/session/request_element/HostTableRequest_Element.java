/*
 * Carries a request made of a name string and a full-details flag, as a data-binding element that
 * can be written to and read from both an XML handler and a Java object stream. Each write method
 * has a matching read method that handles the same fields in the same order, so a value written on
 * one path comes back through its partner. The name getter turns a null or empty name into the
 * empty default. Equality, cloning and text output all read through the getters, not the raw
 * fields.
 */
package com.norsaro.applinx.common.message.session.request_element;

import com.norsaro.util.GXRandom;
import com.norsaro.xmldatabind.GXIDeserializationHandler;
import com.norsaro.xmldatabind.GXISerializationHandler;
import com.norsaro.xmldatabind.GXXmlbindAbstractElement;

import java.util.Enumeration;
import java.util.Vector;

public class HostTableRequest_Element extends GXXmlbindAbstractElement implements java.io.Externalizable {

	private static final long serialVersionUID = 25L;//Do not delete this line, and do not change this value

	private static String m__classname = "HostTableRequest";
	/**
	 * Holds reflective content getters, but nothing in this class adds to it, so
	 * ___getContentGetMethods returns an enumeration with no elements.
	 */
	private static Vector m_contentGetMethods = new Vector();

	public HostTableRequest_Element() {
	}

	/**
	 * Builds a random instance for tests. Each field is set only when a coin toss succeeds;
	 * otherwise it keeps its initializer, a null name and a false flag. Passing false throws at
	 * once, which keeps this constructor out of normal use.
	 */
	public HostTableRequest_Element(boolean isTest) {
		if (!isTest) {
			throw new IllegalArgumentException("Called debug ctor not in test context!");
		}
		GXRandom randomizer = GXRandom.instance();

		if (randomizer.nextBoolean()) {
			m_Name = randomizer.nextPrintableString(randomizer.nextInt(50));
		}
		if (randomizer.nextBoolean()) {
			switch(randomizer.nextInt(2) + 1) {
				case 1: m_FullDetails = true;
					break;
				case 2: m_FullDetails = false;
					break;
			}
		}
	}

	public boolean equals(Object other) {

		if (!(other instanceof HostTableRequest_Element)) {
			return false;
		}
		HostTableRequest_Element otherElement = (HostTableRequest_Element)other;
		// Compares through the getters, so a null name and an empty name count as equal: if m_Name
		// is null on one side and "" on the other, both read as "".
		return (
			this.getName().equals(otherElement.getName()) &&
			this.getFullDetails() == otherElement.getFullDetails()

		);
	}

	public HostTableRequest_Element clone(boolean isDeep) {
		HostTableRequest_Element out = new HostTableRequest_Element();
		// Copies through the getters, so a null name becomes "" in the copy. isDeep changes
		// nothing here because both fields are plain values.
		out.setName(this.getName());
		out.setFullDetails(this.getFullDetails());
		return out;
	}

	public void writeObjectData(GXISerializationHandler serializationHandler) throws java.io.IOException {
		serializationHandler.writeStringAttribute("Name",m_Name,ATT_DEF_VALUES_TABLE_Name);
		serializationHandler.writeBooleanAttribute("FullDetails",(m_FullDetails? "true":"false"));
	}

	/**
	 * The stream holds Name and then FullDetails, with no tags between them. readExternal must
	 * read in exactly this order; reordering either side makes streams already written unreadable.
	 */
	public void writeExternal(java.io.ObjectOutput outStream) throws java.io.IOException {
		safeWriteString(outStream,m_Name);//attribute

		// write Boolean

		outStream.writeBoolean(m_FullDetails);//attribute

	}

	public void readObjectData(GXIDeserializationHandler deserializationHandler) throws java.io.IOException {
		m_Name = deserializationHandler.readStringAttribute("Name",ATT_DEF_VALUES_TABLE_Name);//att
		m_FullDetails = deserializationHandler.readBooleanAttribute("FullDetails",false);//att
	}

	public void readExternal(java.io.ObjectInput inStream) throws java.io.IOException, ClassNotFoundException {
		m_Name = safeReadString(inStream);//attribute

		// read Boolean

		m_FullDetails = inStream.readBoolean();//attribute

	}

	/**
	 * Indents the header by depth tabs and each field one tab deeper. With depth 1 the output
	 * starts "\tHostTableRequest\n\t\tName = ".
	 */
	public String toString(int depth) {
		StringBuffer stringBuf = new StringBuffer();
		int i = 0;

		for(i = 0; i < depth; i++) { stringBuf.append("\t");}
		stringBuf.append("HostTableRequest\n");
		depth++;

		for(i = 0; i < depth; i++) { stringBuf.append("\t");}
		stringBuf.append("Name = " + getName() + "\n");

		for(i = 0; i < depth; i++) { stringBuf.append("\t");}
		stringBuf.append("FullDetails = " + getFullDetails() + "\n");

		return stringBuf.toString();
	}

	private String m_Name = null;
	public static final String ATT_DEF_VALUES_TABLE_Name = "";
	private boolean m_FullDetails = false;
	public static final boolean ATT_DEF_VALUES_TABLE_FullDetails = false;
	public static final boolean ATT_FullDetails_true = true;
	public static final boolean ATT_FullDetails_false = false;
	public static final String FullDetails_string_true = "true";
	public static final String FullDetails_string_false = "false";
	public static final boolean FullDetails_boolean_true = true;
	public static final boolean FullDetails_boolean_false = false;


	/**
	 * Returns the empty default for both null and empty names, so callers never receive null.
	 */
	public String getName() {
		if ((m_Name == null || m_Name.length() == 0))
			return ATT_DEF_VALUES_TABLE_Name;
		return m_Name;
	}
	public void setName(String Name) {
		this.m_Name = Name;
	}
	public boolean getFullDetails() {
		if (m_FullDetails == ATT_DEF_VALUES_TABLE_FullDetails )
			return ATT_DEF_VALUES_TABLE_FullDetails;
		return m_FullDetails;
	}
	public void setFullDetails(boolean FullDetails) {
		this.m_FullDetails = FullDetails;
	}

	public String ___get_XmlElementName(){
		return this.m__classname;
	}

	public Enumeration ___getContentGetMethods() {
		return m_contentGetMethods.elements();
	}
}
