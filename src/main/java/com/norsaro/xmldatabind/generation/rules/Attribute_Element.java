package com.norsaro.xmldatabind.generation.rules;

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
 * Data-binding object for an "Attribute" rule element: default value, key flag, name, type and an
 * ordered list of EnumValue children. It can be written and read both as XML and in binary form
 * through Externalizable.
 */
public class Attribute_Element extends GXXmlbindAbstractElement implements Externalizable
{
	/** Serial Version UID */
	private static final long serialVersionUID = 1L;
	//###### ELEMENT NAME
	private static String m__classname = "Attribute";
	//###### CONTENT GET METHODS
	private static Vector m_contentGetMethods = new Vector();



	//###### CTOR'S
	/** Default constructor */
	public Attribute_Element()
	{
	}

	/** Constructor used for test purposes (randomly fills the instance) */
	public Attribute_Element(boolean making_up_stuff)
	{
		// This constructor fills the instance with random data for tests, so it refuses a false
		// flag instead of building an empty object.
		if (!making_up_stuff)
			throw new IllegalArgumentException("Called debug ctor not in test context!");

		GXRandom randomizer = GXRandom.instance();
		int val;
		if (randomizer.nextBoolean()) m_DefaultValue = randomizer.nextPrintableString(randomizer.nextInt(50));
		if (randomizer.nextBoolean()) {
			val = randomizer.nextInt(2);
			val++;
			switch (val) {
				case 1 : m_IsKey = true; break;
				case 2 : m_IsKey = false; break;
			}
		}
		if (randomizer.nextBoolean()) m_Name = randomizer.nextPrintableString(randomizer.nextInt(50));
		if (randomizer.nextBoolean()) {
			// nextInt(6) gives 0 to 5 and the increment shifts that to 1 to 6, so each switch case
			// is reachable and no value falls outside it.
			val = randomizer.nextInt(6);
			val++;
			switch (val) {
				case 1 : m_Type = "String"; break;
				case 2 : m_Type = "int"; break;
				case 3 : m_Type = "float"; break;
				case 4 : m_Type = "long"; break;
				case 5 : m_Type = "double"; break;
				case 6 : m_Type = "boolean"; break;
			}
		}
		if (randomizer.nextBoolean()) {
			EnumValue_Element child;
			// Always adds 1 to 4 random enum values when this branch is taken, never an empty
			// list.
			int EnumValue_count = randomizer.nextInt(4);
			EnumValue_count++;
			for (int i=0;i<EnumValue_count;i++) {
				child = new EnumValue_Element(making_up_stuff);
				addEnumValue(child);
			}
		}
	}



	public boolean equals(Object o) {
		if (!(o instanceof Attribute_Element)) return false;
		Attribute_Element ref = (Attribute_Element)o;


		// Enum values are compared by position, so two attributes with the same values in a
		// different order are not equal.
		if (m_EnumValue_List.size() != ref.m_EnumValue_List.size()) return false;
		Enumeration elems1 = m_EnumValue_List.elements();
		Enumeration elems2 = ref.m_EnumValue_List.elements();
		while (elems1.hasMoreElements()) {
			if (!elems1.nextElement().equals(elems2.nextElement())) return false;
		}
		// Fields are compared through their getters, so null fields compare as their defaults, and
		// any property conversion applies to both sides.
		if (!getDefaultValue().equals(ref.getDefaultValue())) return false;
		if (getIsKey() != ref.getIsKey()) return false;
		if (!getName().equals(ref.getName())) return false;
		// equals is overridden without hashCode, so equal instances can give different hash codes
		// in hash-based collections.
		if (!getType().equals(ref.getType())) return false;


		return true;
	}

	/**
	* Clones this Attribute_Element
	* @param deep True for deep cloning, false for flat
	* @return Cloned Attribute_Element
	*/
	public Attribute_Element clone(boolean deep) {
		Attribute_Element ret = new Attribute_Element();

		// Copies values through the getters, so when property conversion is on the clone stores
		// the converted strings, not the raw ones.
		ret.setDefaultValue(getDefaultValue());
		ret.setIsKey(getIsKey());
		ret.setName(getName());
		ret.setType(getType());

		// Null entries in the list are skipped, so the clone can end up with fewer children than
		// the source.
		if (m_EnumValue_List != null) {
			Enumeration EnumValue = m_EnumValue_List.elements();
			EnumValue_Element curr;
			while (EnumValue.hasMoreElements()) {
				curr = (EnumValue_Element)EnumValue.nextElement();
				if (curr != null) {
					// A shallow clone shares the same EnumValue_Element objects with the source,
					// so changing one changes the other.
					if (deep)
						ret.addEnumValue(curr.clone(true));
					else
						ret.addEnumValue(curr);
				}
			}
		}

		return ret;
	}


	//###### XML SERIALIZATION
	public void writeObjectData(GXISerializationHandler serializationHandler) throws IOException {
		// The third argument is the default value for each attribute; Type defaults to "String",
		// the same as ATT_DEF_VALUES_TABLE_Type.
		serializationHandler.writeStringAttribute("DefaultValue",m_DefaultValue,"");
		serializationHandler.writeBooleanAttribute("IsKey",(m_IsKey)?"true":"false");
		serializationHandler.writeStringAttribute("Name",m_Name,"");
		serializationHandler.writeStringAttribute("Type",m_Type,"String");
		serializationHandler.writeChildrenVector("EnumValue",m_EnumValue_List);
	}

	//###### BINARY SERIALIZATION
	public void writeExternal(ObjectOutput out) throws IOException {
		// Field order here has to match readExternal exactly, or binary data written by one will
		// not read back correctly with the other.
		safeWriteString(out,m_DefaultValue);
		out.writeBoolean(m_IsKey);
		safeWriteString(out,m_Name);
		safeWriteString(out,m_Type);
		safeWriteElementList(out,m_EnumValue_List);
	}

	//###### XML DESERIALIZATION
	public void readObjectData(GXIDeserializationHandler deserializationHandler) throws IOException {
		m_DefaultValue=deserializationHandler.readStringAttribute("DefaultValue","");
		m_IsKey=deserializationHandler.readBooleanAttribute("IsKey",false);
		m_Name=deserializationHandler.readStringAttribute("Name","");
		m_Type=deserializationHandler.readStringAttribute("Type","String");
		//READ CHILD ELEMENT "EnumValue"
		m_EnumValue_List=deserializationHandler.readChildrenVector("EnumValue",EnumValue_Element.class);
	}

	//###### BINARY SERIALIZATION
	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
		// Reads the fields in the same order writeExternal writes them.
		m_DefaultValue = safeReadString(in);
		m_IsKey = in.readBoolean();
		m_Name = safeReadString(in);
		m_Type = safeReadString(in);
		m_EnumValue_List = safeReadElementList(in,EnumValue_Element.class);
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
		stringBuf.append("Attribute\n");
		depth++;
		// Simple type
		for (int i=0;i<depth;i++) {
			stringBuf.append("\t");
		}
		stringBuf.append("DefaultValue = " + getDefaultValue() + "\n");
		// Simple type
		for (int i=0;i<depth;i++) {
			stringBuf.append("\t");
		}
		stringBuf.append("IsKey = " + getIsKey() + "\n");
		// Simple type
		for (int i=0;i<depth;i++) {
			stringBuf.append("\t");
		}
		stringBuf.append("Name = " + getName() + "\n");
		// Simple type
		for (int i=0;i<depth;i++) {
			stringBuf.append("\t");
		}
		stringBuf.append("Type = " + getType() + "\n");
		Enumeration elems = m_EnumValue_List.elements();
		while (elems.hasMoreElements()) {
			GXXmlbindIElement elem = (GXXmlbindIElement)elems.nextElement();
			stringBuf.append(elem.toString(depth));
		}
		return stringBuf.toString();
	}

	/**
	* Attribute DefaultValue
	*/
	//###### DefaultValue
	//###### DefaultValue DEFAULT VALUE
	public static final String ATT_DEF_VALUES_TABLE_DefaultValue = "";

	private String m_DefaultValue = null;


	/**
	* Get DefaultValue property value
	* Don't use ___getRealDefaultValueValue() internally, since it would skip
	* system property variable conversion.
	*
	* @return DefaultValue value
	*/
	public String ___getRealDefaultValueValue() {
		// A null field reads as the declared default, so callers never get null from these raw
		// getters.
		if (m_DefaultValue == null) {
			return ATT_DEF_VALUES_TABLE_DefaultValue;
		}

		return m_DefaultValue;
	}

	/**
	* Get DefaultValue property value
	*
	* @return DefaultValue value
	*/
	public String getDefaultValue() {
		// When the package-wide flag is on, system property variables in the value are expanded on
		// every read; the stored string is left as it is.
		if (__PackageStaticHandler.___isConvertPropertiesFlagOn()) {
			return ___convertStringWithSystemPropertiesVariables(___getRealDefaultValueValue());
		}

		return ___getRealDefaultValueValue();
	}


	/**
	* Set DefaultValue property
	*
	* @param DefaultValue value
	*/
	public void setDefaultValue(String DefaultValue) {

		m_DefaultValue = DefaultValue;
	}

	/**
	* Attribute IsKey
	*/
	//###### IsKey
	//###### IsKey DEFAULT VALUE
	public static final boolean ATT_DEF_VALUES_TABLE_IsKey = false;


	/**
	 * Starts at false through the declared default, unlike the string fields, which start as null
	 * and fall back to their defaults only when read.
	 */
	private boolean m_IsKey = ATT_DEF_VALUES_TABLE_IsKey;

	public static final String IsKey_string_true = "true";
	public static final String IsKey_string_false = "false";
	public static final boolean IsKey_boolean_true = true;
	public static final boolean IsKey_boolean_false = false;


	/**
	* Get IsKey property value
	*
	* @return IsKey value
	*/
	public boolean getIsKey() {
		return m_IsKey;
	}

	/**
	* Set IsKey property
	*
	* @param IsKey value
	*/
	public void setIsKey(boolean IsKey) {

		m_IsKey = IsKey;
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
	* Attribute type
	*/
	//###### Type
	//###### Type DEFAULT VALUE
	public static final String ATT_DEF_VALUES_TABLE_Type = "String";

	/**
	 * Stays null until it is set or read back; the getters then report "String".
	 */
	private String m_Type = null;


	/**
	* Get Type property value
	* Don't use ___getRealTypeValue() internally, since it would skip
	* system property variable conversion.
	*
	* @return Type value
	*/
	public String ___getRealTypeValue() {
		if (m_Type == null) {
			return ATT_DEF_VALUES_TABLE_Type;
		}

		return m_Type;
	}

	/**
	* Get Type property value
	*
	* @return Type value
	*/
	public String getType() {
		if (__PackageStaticHandler.___isConvertPropertiesFlagOn()) {
			return ___convertStringWithSystemPropertiesVariables(___getRealTypeValue());
		}

		return ___getRealTypeValue();
	}


	/**
	* Set Type property
	*
	* @param Type value
	*/
	public void setType(String Type) {

		m_Type = Type;
	}

	/**
	* EnumValue_Element children list
	*/
	private Vector m_EnumValue_List = new Vector();
	/**
	* Get EnumValue_Element using key searching
	*
	* @param key * Key value to search for
	*/
	public EnumValue_Element getEnumValueByValue( String key )
	{
		// Matches on getValue(), not on the logical name, and returns the first match, or null
		// when nothing matches.
		int i = getIndexOfEnumValueByValue(key);
		if (i>=0) {
			return getEnumValueAt(i);
		} else {
			return null;
		}
	}

	/**
	* Get index of EnumValue_Element using key value
	*
	* @param key * Key value to search for
	*/
	public int getIndexOfEnumValueByValue( String key )
	{
		// Indexes are counted in list order, so the returned index lines up with getEnumValueAt
		// and removeEnumValueAt. A child whose getValue() returns null makes the equals call
		// throw.
		Enumeration elements = getEnumValue_List();
		int i = -1;
		while (elements.hasMoreElements()) {
			i++;
			EnumValue_Element EnumValue = (EnumValue_Element)elements.nextElement();
			if ( EnumValue.getValue().equals(key) ) {
				return i;
			}
		}
		return -1;
	}

	/**
	* Remove EnumValue_Element using key searching
	*
	* @param key * Key value to search for
	*/
	public void removeEnumValueByValue( String key )
	{
		// Removes only the first matching entry; any later duplicates stay in the list.
		int i = getIndexOfEnumValueByValue(key);
		if (i>=0) {
			removeEnumValueAt(i);
		}
	}

	/**
	* Get EnumValue_Element using case-insensitive key searching
	*
	* @param key * Key value to search for
	*/
	public EnumValue_Element getEnumValueByValueIgnoreCase( String key )
	{
		int i = getIndexOfEnumValueByValueIgnoreCase(key);
		if (i>=0) {
			return getEnumValueAt(i);
		} else {
			return null;
		}
	}

	/**
	* Get index of EnumValue_Element using case-insensitive key value
	*
	* @param key * Key value to search for
	*/
	public int getIndexOfEnumValueByValueIgnoreCase( String key )
	{
		Enumeration elements = getEnumValue_List();
		int i = -1;
		while (elements.hasMoreElements()) {
			i++;
			EnumValue_Element EnumValue = (EnumValue_Element)elements.nextElement();
			// A null key never matches here, while the case-sensitive version passes the key
			// straight to equals.
			if ( EnumValue.getValue().equalsIgnoreCase(key) ) {
				return i;
			}
		}
		return -1;
	}

	/**
	* Remove EnumValue_Element using case-insensitive key searching
	*
	* @param key * Key value to search for
	*/
	public void removeEnumValueByValueIgnoreCase( String key )
	{
		int i = getIndexOfEnumValueByValueIgnoreCase(key);
		if (i>=0) {
			removeEnumValueAt(i);
		}
	}

	static {
		// Records the reflective accessor for the child list once per class; a lookup failure is
		// swallowed and leaves the vector empty.
		try {
			// Initialize content get methods vector
			m_contentGetMethods.addElement(Attribute_Element.class.getMethod("getEnumValue_List",null));
		} catch (Exception e) {
			// This should never happen
		}
	}

	/**
	* Get list of EnumValue_Element children
	*
	* @return List of EnumValue_Element
	*/
	public Enumeration getEnumValue_List() {
		// Returns a live Enumeration over the vector, so adding or removing children while walking
		// it changes what the walk sees.
		return m_EnumValue_List.elements();
	}

	/**
	* Get EnumValue_Element child at index
	*
	* @param index Child index
	* @return EnumValue_Element at index
	*/
	public EnumValue_Element getEnumValueAt(int index) {
		return (EnumValue_Element)m_EnumValue_List.elementAt(index);
	}

	/**
	* Remove EnumValue_Element child at index
	*
	* @param Index Child index
	*/
	public void removeEnumValueAt(int Index) {
		m_EnumValue_List.removeElementAt(Index);
	}

	/**
	* Remove all EnumValue_Element children
	*/
	public void removeAllEnumValue() {
		m_EnumValue_List.removeAllElements();
	}

	/**
	* Set EnumValue_Element at index
	*
	* @param index Child index
	* @param EnumValue Element to set
	*/
	public void setEnumValueAt( int index, EnumValue_Element EnumValue ) {
		m_EnumValue_List.setElementAt(EnumValue,index);
	}

	/**
	* Insert EnumValue_Element child at index
	*
	* @param index Child index
	* @param EnumValue EnumValue_Element element to insert
	*/
	public void insertEnumValueAt(int index, EnumValue_Element EnumValue)
	{
		m_EnumValue_List.insertElementAt(EnumValue,index);
	}

	/**
	* Add EnumValue_Element child
	*
	* @param EnumValue Child to add
	* @return Current count of EnumValue_Element
	*/
	public int addEnumValue( EnumValue_Element EnumValue )
	{
		// Does not check for duplicates or null, and returns the count after the add.
		m_EnumValue_List.addElement(EnumValue);

		return getEnumValueCount();

	}

	/**
	* Get current count of EnumValue_Element
	*
	* @return Current count of EnumValue_Element
	*/
	public int getEnumValueCount()
	{
		return m_EnumValue_List.size();
	}

	// ----------------------------------------------------------------------
	// End of EnumValue_Element children
	// ----------------------------------------------------------------------

	/**
	 * Return the XML element name represented by this object.
	 */
	public String ___get_XmlElementName()
	{
		return m__classname;
	}

        public Enumeration ___getContentGetMethods()
        {
                return m_contentGetMethods.elements();
        }

}
