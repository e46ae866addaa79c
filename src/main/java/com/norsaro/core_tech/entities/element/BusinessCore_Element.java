/*
 * A data element named "BusinessCore" that holds two string attributes, DBName and
 * NamespaceQualifier, and an optional Attributes_Element child that carries a list of
 * Attribute_Element entries. readObjectData and writeObjectData pass these three values to and
 * from the handlers under fixed names. copyInto and clone duplicate the element, and the many
 * AttributesAttribute methods forward list operations to the child. Operations that only read or
 * remove treat a missing child as empty, while operations that add or set create the child first.
 * A static list of reflected getter methods exposes the child content by reflection.
 */
package com.norsaro.core_tech.entities.element;

import com.norsaro.util.GXRandom;
import com.norsaro.xmldatabind.GXIDeserializationHandler;
import com.norsaro.xmldatabind.GXISerializationHandler;

import java.util.Enumeration;
import java.util.Vector;

public class BusinessCore_Element extends com.norsaro.xmldatabind.GXXmlbindAbstractElement implements com.norsaro.util.GXICopyable {

	private static final long serialVersionUID = 7L;
	
	// default constructor

	public BusinessCore_Element() {
		super();
	}
	
	// test constructor which fills object with random data

	public BusinessCore_Element(boolean isTest) {
		// The flag only guards the call; passing false throws, so this constructor cannot build a
		// normal empty element.
		super();
		// throw new exception if not in Test context
		if(!isTest) {
			throw new IllegalArgumentException("Called debug ctor not in test context!");
		}
		// get the randomizer
		GXRandom randomizer = GXRandom.instance();
		// create the attributes
		// set attribute DBName to something
		if(randomizer.nextBoolean()) {
			m_DBName = randomizer.nextPrintableString(randomizer.nextInt(50));
		}
		// set attribute NamespaceQualifier to something
		if(randomizer.nextBoolean()) {
			m_NamespaceQualifier = randomizer.nextPrintableString(randomizer.nextInt(50));
		}
		// create Attributes
		if(randomizer.nextBoolean()) {
			// The child's own test constructor is used, so the random filling goes on into the
			// nested attribute list.
			m_Attributes = new Attributes_Element(true);
		}
	}
	
	/**
	 * The cast throws ClassCastException if target is another type. Names are copied through the
	 * getters, so a null or empty name reaches the target as the default value rather than as
	 * null.
	 */
	public void copyInto(Object target) {
		BusinessCore_Element out = (BusinessCore_Element)target;
		out.setDBName(getDBName());
		out.setNamespaceQualifier(getNamespaceQualifier());
		// copy Attributes
		if(m_Attributes != null) {
			// The child is deep-cloned so that later edits to the target's list do not change this
			// element's list.
			out.setAttributes(m_Attributes.clone(true));
		} else {
			out.setAttributes(null);
		}
	}

	/**
	 * With isDeep false, both elements share one Attributes_Element, so adding to one list shows
	 * up in the other. With isDeep true and no child, the new element keeps its null child.
	 */
	public BusinessCore_Element clone(boolean isDeep) {
		BusinessCore_Element out = new BusinessCore_Element();
		out.setDBName(getDBName());
		out.setNamespaceQualifier(getNamespaceQualifier());
		if(isDeep) {
			if(m_Attributes != null) {
				out.setAttributes(m_Attributes.clone(true));
			}
		} else {
			out.setAttributes(m_Attributes);
		}
		return out;
	}
	
	/**
	 * The attribute names and default tables here must match those in readObjectData, or values
	 * written out will not be read back into the same fields.
	 */
	public void writeObjectData(GXISerializationHandler serializationHandler) throws java.io.IOException {
		serializationHandler.writeStringAttribute("DBName", m_DBName, ATT_DEF_VALUES_TABLE_DBName);
		serializationHandler.writeStringAttribute("NamespaceQualifier", m_NamespaceQualifier, ATT_DEF_VALUES_TABLE_NamespaceQualifier);
		serializationHandler.writeChildObject("Attributes", m_Attributes);
	}
	
	/**
	 * All three fields are overwritten, so any value set before this call is replaced by what the
	 * handler returns.
	 */
	public void readObjectData(GXIDeserializationHandler deserializationHandler) throws java.io.IOException {
		m_DBName = deserializationHandler.readStringAttribute("DBName", ATT_DEF_VALUES_TABLE_DBName);
		m_NamespaceQualifier = deserializationHandler.readStringAttribute("NamespaceQualifier", ATT_DEF_VALUES_TABLE_NamespaceQualifier);
		m_Attributes = (Attributes_Element)deserializationHandler.readChildObject("Attributes", Attributes_Element.class);
	}
	
	/**
	 * Each level adds one tab of indent. For example, depth 1 prints "\tBusinessCore", then each
	 * field line with two tabs, and the child is printed at depth 2. When the child is null,
	 * nothing is printed for it.
	 */
	public String toString(int depth) {
		StringBuffer stringBuf = new StringBuffer();
		for(int i = 0; i < depth; i++) { stringBuf.append("\t");}
		stringBuf.append("BusinessCore\n");
		depth++;
		for(int i = 0; i < depth; i++) { stringBuf.append("\t");}
		stringBuf.append("DBName = " + getDBName() + "\n");
		for(int i = 0; i < depth; i++) { stringBuf.append("\t");}
		stringBuf.append("NamespaceQualifier = " + getNamespaceQualifier() + "\n");
		if(getAttributes() != null) {
			stringBuf.append(getAttributes().toString(depth));
		}
		
		return stringBuf.toString();
	}
	


	// Element attribute DBName behavior

	public static final String ATT_DEF_VALUES_TABLE_DBName = "";
	private String m_DBName = null;
	public String getDBName() {
		// A null name and an empty name both come back as the default, so after setDBName(null)
		// this returns the constant and never null.
		if(m_DBName == null || m_DBName.length() == 0) return ATT_DEF_VALUES_TABLE_DBName;
		return m_DBName;
	}
	public void setDBName(String DBName) {
		m_DBName = DBName;
	}


	
	// Element attribute NamespaceQualifier behavior

	public static final String ATT_DEF_VALUES_TABLE_NamespaceQualifier = "";
	private String m_NamespaceQualifier = null;
	public String getNamespaceQualifier() {
		// The same rule as getDBName applies, so null and empty values look the same to callers.
		if(m_NamespaceQualifier == null || m_NamespaceQualifier.length() == 0) return ATT_DEF_VALUES_TABLE_NamespaceQualifier;
		return m_NamespaceQualifier;
	}
	public void setNamespaceQualifier(String NamespaceQualifier) {
		m_NamespaceQualifier = NamespaceQualifier;
	}

	
	
	// Element attribute Attributes behavior

	private Attributes_Element m_Attributes = null;
	public void setAttributes(Attributes_Element Attributes) {
		m_Attributes = Attributes;
	}
	public Attributes_Element getAttributes() {
		return m_Attributes;
	}
	/**
	 * This creates the child only when it is missing and otherwise returns the existing one. The
	 * add, set and insert methods below depend on this so they never work on a null child.
	 */
	public Attributes_Element addAttributes() {
		if(getAttributes() == null) {
			setAttributes(new Attributes_Element());
		}
		return m_Attributes;
	}
	
	
	// Collection attribute Attributes

	public Attribute_Element getAttributesAttributeByName(String key) {
		// When no child exists, each read-only method here gives a neutral result (null, -1, 0 or
		// an empty enumeration), and each removal does nothing.
		Attributes_Element Attributes = getAttributes();
		return (Attributes != null) ? Attributes.getAttributeByName(key) : null;
	}
	public int getIndexOfAttributesAttributeByName(String key) {
		Attributes_Element Attributes = getAttributes();
		return (Attributes != null) ? Attributes.getIndexOfAttributeByName(key) : -1;
	}
	public void removeAttributesAttributeByName(String key) {
		Attributes_Element Attributes = getAttributes();
		if(Attributes != null) Attributes.removeAttributeByName(key);
	}
	
	public Attribute_Element getAttributesAttributeByNameIgnoreCase(String key) {
		Attributes_Element Attributes = getAttributes();
		return (Attributes != null) ? Attributes.getAttributeByNameIgnoreCase(key) : null;
	}
	public int getIndexOfAttributesAttributeByNameIgnoreCase(String key) {
		Attributes_Element Attributes = getAttributes();
		return (Attributes != null) ? Attributes.getIndexOfAttributeByNameIgnoreCase(key) : -1;
	}
	public void removeAttributesAttributeByNameIgnoreCase(String key) {
		Attributes_Element Attributes = getAttributes();
		if(Attributes != null) Attributes.removeAttributeByNameIgnoreCase(key);
	}
	
	public Attribute_Element getAttributesAttributeByGuid(String key) {
		Attributes_Element Attributes = getAttributes();
		return (Attributes != null) ? Attributes.getAttributeByGuid(key) : null;
	}
	public int getIndexOfAttributesAttributeByGuid(String key) {
		Attributes_Element Attributes = getAttributes();
		return (Attributes != null) ? Attributes.getIndexOfAttributeByGuid(key) : -1;
	}
	public void removeAttributesAttributeByGuid(String key) {
		Attributes_Element Attributes = getAttributes();
		if(Attributes != null) Attributes.removeAttributeByGuid(key);
	}
	
	public Attribute_Element getAttributesAttributeByGuidIgnoreCase(String key) {
		Attributes_Element Attributes = getAttributes();
		return (Attributes != null) ? Attributes.getAttributeByGuidIgnoreCase(key) : null;
	}
	public int getIndexOfAttributesAttributeByGuidIgnoreCase(String key) {
		Attributes_Element Attributes = getAttributes();
		return (Attributes != null) ? Attributes.getIndexOfAttributeByGuidIgnoreCase(key) : -1;
	}
	public void removeAttributesAttributeByGuidIgnoreCase(String key) {
		Attributes_Element Attributes = getAttributes();
		if(Attributes != null) Attributes.removeAttributeByGuidIgnoreCase(key);
	}

	public Enumeration getAttributesAttribute_List() {
		Attributes_Element Attributes = getAttributes();
		// An empty Vector's elements() gives an enumeration with no entries, so callers can loop
		// over the result without a null check.
		return (Attributes != null) ? Attributes.getAttribute_List() : (new Vector()).elements();
	}
	public Attribute_Element getAttributesAttributeAt(int index) {
		Attributes_Element Attributes = getAttributes();
		return (Attributes != null) ? Attributes.getAttributeAt(index) : null;
	}

	public void removeAttributesAttributeAt(int index) {
		Attributes_Element Attributes = getAttributes();
		if(Attributes != null) Attributes.removeAttributeAt(index);
	}

	public void removeAllAttributesAttribute() {
		Attributes_Element Attributes = getAttributes();
		if(Attributes != null) Attributes.removeAllAttribute();
	}

	public void setAttributesAttributeAt(int index, com.norsaro.core_tech.entities.element.Attribute_Element Attribute) {
		// The child is created on demand here. Whether the index is valid is left to
		// Attributes_Element.
		addAttributes().setAttributeAt(index, Attribute);
	}

	public void insertAttributesAttributeAt(int index, com.norsaro.core_tech.entities.element.Attribute_Element Attribute) {
		addAttributes().insertAttributeAt(index, Attribute);
	}

	public int addAttributesAttribute(com.norsaro.core_tech.entities.element.Attribute_Element Attribute) {
		return addAttributes().addAttribute(Attribute);
	}
	
	public int getAttributesAttributeCount() {
		Attributes_Element Attributes = getAttributes();
		return (Attributes != null) ? Attributes.getAttributeCount() : 0;
	}

	/**
	 * The name returned as this element's XML element name is shared by all instances.
	 */
	private static String m__classname = "BusinessCore";
	public String ___get_XmlElementName() {
		return m__classname;
	}
	private static Vector m_contentGetMethods = new Vector();
	static {
		// A getMethod failure is caught and dropped, which would leave the list empty. The lookup
		// names getAttributes, which this class declares as public.
		try{
			m_contentGetMethods.addElement(BusinessCore_Element.class.getMethod("getAttributes"));
		} catch(Exception e) {
		}
	}

	public Enumeration ___getContentGetMethods() {
		// Each call returns a new enumeration over the one static Vector, so all instances report
		// the same methods.
		return m_contentGetMethods.elements();
	}
}
