package com.norsaro.xmldatabind.generation.rules;

import com.norsaro.util.GXRandom;
import com.norsaro.xmldatabind.GXIDeserializationHandler;
import com.norsaro.xmldatabind.GXISerializationHandler;
import com.norsaro.xmldatabind.GXXmlbindAbstractElement;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Enumeration;
import java.util.Vector;

/**
 * Data-binding object for a "Child" rule element: a child name and a flag saying whether it
 * repeats as a list. It has no nested children, so its content accessor list stays empty.
 */
public class Child_Element extends GXXmlbindAbstractElement implements Externalizable
{
	/** Serial Version UID */
	private static final long serialVersionUID = 2L;
	//###### ELEMENT NAME
	private static String m__classname = "Child";
	//###### CONTENT GET METHODS
	private static Vector m_contentGetMethods = new Vector();



	//###### CTOR'S
	/** Default constructor */
	public Child_Element()
	{
	}

	/** Constructor used for test purposes (randomly fills the instance) */
	public Child_Element(boolean making_up_stuff)
	{
		// Test-only constructor that fills the fields at random; a false flag is refused.
		if (!making_up_stuff)
			throw new IllegalArgumentException("Called debug ctor not in test context!");

		GXRandom randomizer = GXRandom.instance();
		int val;
		if (randomizer.nextBoolean()) {
			// nextInt(2) plus one gives 1 or 2, so exactly one switch case runs.
			val = randomizer.nextInt(2);
			val++;
			switch (val) {
				case 1 : m_IsList = true; break;
				case 2 : m_IsList = false; break;
			}
		}
		if (randomizer.nextBoolean()) m_Name = randomizer.nextPrintableString(randomizer.nextInt(50));
	}



	public boolean equals(Object o) {
		if (!(o instanceof Child_Element)) return false;
		Child_Element ref = (Child_Element)o;


		// Compares through the getters, so a null name and an empty name count as equal. hashCode
		// is not overridden to match.
		if (getIsList() != ref.getIsList()) return false;
		if (!getName().equals(ref.getName())) return false;


		return true;
	}

	/**
	* Clones this Child_Element
	* @param deep True for deep cloning, false for flat
	* @return Cloned Child_Element
	*/
	public Child_Element clone(boolean deep) {
		// There are no children to copy, so deep and shallow clones are the same. The name is
		// copied through getName, so any property conversion is applied to the copy.
		Child_Element ret = new Child_Element();

		ret.setIsList(getIsList());
		ret.setName(getName());



		return ret;
	}


	//###### XML SERIALIZATION
	public void writeObjectData(GXISerializationHandler serializationHandler) throws IOException {
		serializationHandler.writeBooleanAttribute("IsList",(m_IsList)?"true":"false");
		serializationHandler.writeStringAttribute("Name",m_Name,"");
	}

	//###### BINARY SERIALIZATION
	public void writeExternal(ObjectOutput out) throws IOException {
		// Must stay in the same field order as readExternal.
		out.writeBoolean(m_IsList);
		safeWriteString(out,m_Name);
	}

	//###### XML DESERIALIZATION
	public void readObjectData(GXIDeserializationHandler deserializationHandler) throws IOException {
		// A missing IsList attribute reads as false and a missing Name reads as an empty string.
		m_IsList=deserializationHandler.readBooleanAttribute("IsList",false);
		m_Name=deserializationHandler.readStringAttribute("Name","");
	}

	//###### BINARY SERIALIZATION
	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
		m_IsList = in.readBoolean();
		m_Name = safeReadString(in);
	}

	/**
	* Get a string representation of this tree object
	* This method is generally used for debugging/logging
	* @param depth Depth for tabulation
	*/
	public String toString(int depth) {
		StringBuffer stringBuf = new StringBuffer();
		for (int i=0;i<depth;i++) {
			stringBuf.append("\t");
		}
		stringBuf.append("Child\n");
		depth++;
		// Simple type
		for (int i=0;i<depth;i++) {
			stringBuf.append("\t");
		}
		stringBuf.append("IsList = " + getIsList() + "\n");
		// Simple type
		for (int i=0;i<depth;i++) {
			stringBuf.append("\t");
		}
		stringBuf.append("Name = " + getName() + "\n");
		return stringBuf.toString();
	}

	/**
	* Attribute IsList
	*/
	//###### IsList
	//###### IsList DEFAULT VALUE
	public static final boolean ATT_DEF_VALUES_TABLE_IsList = false;


	/**
	 * Starts at false, the declared default, until it is set or read back.
	 */
	private boolean m_IsList = ATT_DEF_VALUES_TABLE_IsList;

	public static final String IsList_string_true = "true";
	public static final String IsList_string_false = "false";
	public static final boolean IsList_boolean_true = true;
	public static final boolean IsList_boolean_false = false;


	/**
	* Get IsList property value
	*
	* @return IsList value
	*/
	public boolean getIsList() {
		return m_IsList;
	}

	/**
	* Set IsList property
	*
	* @param IsList value
	*/
	public void setIsList(boolean IsList) {

		m_IsList = IsList;
	}

	/**
	* Attribute name
	*/
	//###### Name
	//###### Name DEFAULT VALUE
	public static final String ATT_DEF_VALUES_TABLE_Name = "";

	private String m_Name = null;


	/**
	* Get Name property value
	* Don't use ___getRealNameValue() internally, since it would skip
	* system property variable conversion.
	*
	* @return Name value
	*/
	public String ___getRealNameValue() {
		if (m_Name == null) {
			return ATT_DEF_VALUES_TABLE_Name;
		}

		return m_Name;
	}

	/**
	* Get Name property value
	*
	* @return Name value
	*/
	public String getName() {
		// The returned name has system property variables expanded only while the package-wide
		// conversion flag is on.
		if (__PackageStaticHandler.___isConvertPropertiesFlagOn()) {
			return ___convertStringWithSystemPropertiesVariables(___getRealNameValue());
		}

		return ___getRealNameValue();
	}


	/**
	* Set Name property
	*
	* @param Name value
	*/
	public void setName(String Name) {

		m_Name = Name;
	}

	/**
	 * Return the XML element name represented by this object.
	 */
	public String ___get_XmlElementName()
	{
		return m__classname;
	}

        /**
         * Returns an Enumeration over the class-wide vector; this class never adds anything to it,
         * so the enumeration is empty.
         */
        public Enumeration ___getContentGetMethods()
        {
                return m_contentGetMethods.elements();
        }

}
