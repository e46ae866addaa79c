package com.norsaro.core_tech.entities.element;

import com.norsaro.core_tech.entities.GXICoreElement;
import com.norsaro.util.GXICopyable;
import com.norsaro.util.GXRandom;
import com.norsaro.xmldatabind.GXIDeserializationHandler;
import com.norsaro.xmldatabind.GXISerializationHandler;
import com.norsaro.xmldatabind.GXXmlbindAbstractElement;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

/**
 * Core_Element is an XML-bound entity whose identity is its Guid when both sides have one, and
 * otherwise its Id together with its Type.
 */
@SuppressWarnings("unchecked")
public class Core_Element
	extends GXXmlbindAbstractElement
	implements GXICoreElement, GXICopyable {

    private static final long serialVersionUID = 8L;
	/**
	 * Creates and returns a new object of this class.
	 */
	public Core_Element() {
	}

	/**
	 * Creates and returns a new object of this class.
	 * This debug ctor creates class package structures with random values.
	 * 
	 * @param isTest must be set to true, otherwise throws IllegalArgumentException
	 */
	public Core_Element(boolean isTest) {
		if(!isTest) {
			throw new IllegalArgumentException("Called debug ctor not in test context!");
		}
		GXRandom randomizer = GXRandom.instance();
		if(randomizer.nextBoolean()) {
			m_Id = randomizer.nextInt();
		}
		if(randomizer.nextBoolean()) {
			m_Name = randomizer.nextPrintableString(randomizer.nextInt(50));
		}
		if(randomizer.nextBoolean()) {
			// Picks one of 21 cases, 1 to 21, one per named type constant. The constant values
			// skip 12 and 18 and run up to 22, so the case number is not the stored type value.
			switch(randomizer.nextInt(21) + 1) {
				case 1:
					m_Type = Core_Element.ATT_Type_ALL;
					break;
				case 2:
					m_Type = Core_Element.ATT_Type_FOLDER;
					break;
				case 3:
					m_Type = Core_Element.ATT_Type_FIELD;
					break;
				case 4:
					m_Type = Core_Element.ATT_Type_SCREEN;
					break;
				case 5:
					m_Type = Core_Element.ATT_Type_PATH;
					break;
				case 6:
					m_Type = Core_Element.ATT_Type_SERVICE;
					break;
				case 7:
					m_Type = Core_Element.ATT_Type_GUI_ELEMENT;
					break;
				case 8:
					m_Type = Core_Element.ATT_Type_CONNECTION_INFO_SET;
					break;
				case 9:
					m_Type = Core_Element.ATT_Type_RPC;
					break;
				case 10:
					m_Type = Core_Element.ATT_Type_PROCEDURE;
					break;
				case 11:
					m_Type = Core_Element.ATT_Type_PROCEDURE_GROUP;
					break;
				case 12:
					m_Type = Core_Element.ATT_Type_POOL;
					break;
				case 13:
					m_Type = Core_Element.ATT_Type_HOST_TABLE;
					break;
				case 14:
					m_Type = Core_Element.ATT_Type_BUSINESS_ENTITY;
					break;
				case 15:
					m_Type = Core_Element.ATT_Type_NAMESPACE;
					break;
				case 16:
					m_Type = Core_Element.ATT_Type_DATABASE;
					break;
				case 17:
					m_Type = Core_Element.ATT_Type_WEBPAGE;
					break;
				case 18:
					m_Type = Core_Element.ATT_Type_TRANSFORM;
					break;
				case 19:
					m_Type = Core_Element.ATT_Type_EXTERNAL_WEB_SERVICE;
					break;
				case 20:
					m_Type = Core_Element.ATT_Type_PATTERN;
					break;
				case 21:
					m_Type = Core_Element.ATT_Type_BUSINESS_ACTIVITY;
					break;
			}
		}
		if(randomizer.nextBoolean()) {
			m_ParentIndex = randomizer.nextInt();
		}
		if(randomizer.nextBoolean()) {
			m_Guid = randomizer.nextPrintableString(randomizer.nextInt(50));
		}
		if(randomizer.nextBoolean()) {
			m_ParentGuid = randomizer.nextPrintableString(randomizer.nextInt(50));
		}
		if(randomizer.nextBoolean()) {
			switch(randomizer.nextInt(2) + 1) {
				case 1:
					m_Visibility = Core_Element.ATT_Visibility_PUBLIC;
					break;
				case 2:
					m_Visibility = Core_Element.ATT_Visibility_PRIVATE;
					break;
			}
		}
	}

	/**
	 * Copy all attributes and children of this object into the given object.
	 * 
	 * @param target Object to copy into
	 */
	public void copyInto(Object target) {
		// The target must be a Core_Element or this cast throws ClassCastException. Core_Element
		// has no children, so this copies only the seven attributes.
		Core_Element out = (Core_Element)target;
		out.setId(getId());
		out.setName(getName());
		out.setType(getType());
		out.setParentIndex(getParentIndex());
		out.setGuid(getGuid());
		out.setParentGuid(getParentGuid());
		out.setVisibility(getVisibility());
	}

	/**
	 * Create and return a copy of this object.
	 * 
	 * @param isDeep if true, deep copy of children, otherwise reference copy
	 * @return The copy of this object
	 */
	public Core_Element clone(boolean isDeep) {
		// The isDeep flag has no effect here because there are no child elements, so shallow and
		// deep copies are the same.
		Core_Element out = new Core_Element();
		out.setId(getId());
		out.setName(getName());
		out.setType(getType());
		out.setParentIndex(getParentIndex());
		out.setGuid(getGuid());
		out.setParentGuid(getParentGuid());
		out.setVisibility(getVisibility());
		return out;
	}

	public String toString() {
		// getName maps a null name to the empty default, so this never returns null.
		return getName();
	}

	public boolean equals(Object obj) {
		boolean reply = false;

		// Any GXICoreElement can be compared, not only a Core_Element. Both sides are reduced to
		// their Core_Element through getCoreElement.
		if ((obj != null) && (obj instanceof GXICoreElement)) {
			Core_Element core = getCoreElement();
			Core_Element other = ((GXICoreElement) obj).getCoreElement();

			// The getters return "" in place of null, so only the length test can trigger here. If
			// either side lacks a Guid, both sides are compared by Id and Type, even if the other
			// side has a Guid.
			if ((core.getGuid() == null) || (other.getGuid() == null) || (core.getGuid().length() == 0) || (other.getGuid().length() == 0)) {
				//compare by id and type
				reply = ((core.getId() == other.getId()) &&
						 (core.getType() == other.getType()));
			} else {
				//compare by guid
				reply = (core.getGuid()).equals(other.getGuid());
			}
		}
		return reply;
	}

	public int hashCode() {
		// hashCode must match equals, which compares Id and Type whenever either side lacks a
		// Guid, so an element with a Guid can equal one without. The hash therefore mixes Id and
		// Type only, with or without a Guid.
		Core_Element core = getCoreElement();

		// For example, Id 3 and Type 5 give (3 << 4) | 5 = 53. Type values above 15 overlap the
		// shifted Id bits, so different pairs can collide, which hashing allows.
		return ((core.getId() << 4) | core.getType());
	}

	public GXICoreElement cloneCoreElement(boolean isDeep) {
		return clone(isDeep);
	}

	/**
	 * This method returns a reference to myself cast as a Core_Element object,
	 * so it can be used to return the reference to the super class instead
	 * of myself.
	 *
	 * @return a casted ref to myself.
	 */
	public Core_Element getCoreElement() {
		// A subclass can override this to hand back an embedded Core_Element. equals and hashCode
		// always read through it, never through this directly.
		return this;
	}

	/**
	 * Writes the attribute values.
	 * This method is intended for xml serialization.
	 * @param serializationHandler handler to use for serialization
	 * @exception IOException
	 */
	public void writeObjectData(GXISerializationHandler serializationHandler) throws IOException {
		// Strings are written with their default value, and reads use the same default. Keep the
		// attribute names in step with readObjectData.
		serializationHandler.writeIntAttribute("Id", m_Id);
		serializationHandler.writeStringAttribute("Name", m_Name, Core_Element.ATT_DEF_VALUES_TABLE_Name);
		serializationHandler.writeIntAttribute("Type", m_Type);
		serializationHandler.writeIntAttribute("ParentIndex", m_ParentIndex);
		serializationHandler.writeStringAttribute("Guid", m_Guid, Core_Element.ATT_DEF_VALUES_TABLE_Guid);
		serializationHandler.writeStringAttribute("ParentGuid", m_ParentGuid, Core_Element.ATT_DEF_VALUES_TABLE_ParentGuid);
		serializationHandler.writeIntAttribute("Visibility", m_Visibility);
	}

	/**
	 * Parses attribute values.
	 * This method is intended for xml deserialization.
	 * @param deserializationHandler handler to use when deserializing
	 * @exception IOException
	 */
	public void readObjectData(GXIDeserializationHandler deserializationHandler) throws IOException {
		// Any attribute missing from the input falls back to its default value, which is 0 for the
		// ints and "" for the strings.
		m_Id = deserializationHandler.readIntAttribute("Id", Core_Element.ATT_DEF_VALUES_TABLE_Id);
		m_Name = deserializationHandler.readStringAttribute("Name", Core_Element.ATT_DEF_VALUES_TABLE_Name);
		m_Type = deserializationHandler.readIntAttribute("Type", Core_Element.ATT_DEF_VALUES_TABLE_Type);
		m_ParentIndex = deserializationHandler.readIntAttribute("ParentIndex", Core_Element.ATT_DEF_VALUES_TABLE_ParentIndex);
		m_Guid = deserializationHandler.readStringAttribute("Guid", Core_Element.ATT_DEF_VALUES_TABLE_Guid);
		m_ParentGuid = deserializationHandler.readStringAttribute("ParentGuid", Core_Element.ATT_DEF_VALUES_TABLE_ParentGuid);
		m_Visibility = deserializationHandler.readIntAttribute("Visibility", Core_Element.ATT_DEF_VALUES_TABLE_Visibility);
	}

	/**
	 * Get a tabbed human readable string representation for the object.
	 */
	public String toString(int depth) {
		StringBuffer stringBuf = new StringBuffer();
		
		for(int i = 0; i < depth; i++) {
			stringBuf.append("\t");
		}
		stringBuf.append("Core\n");
		// Fields are printed one tab level deeper than the "Core" header.
		depth++;
		for(int i = 0; i < depth; i++) {
			stringBuf.append("\t");
		}
		stringBuf.append("Id = " + getId() + "\n");
		for(int i = 0; i < depth; i++) {
			stringBuf.append("\t");
		}
		stringBuf.append("Name = " + getName() + "\n");
		for(int i = 0; i < depth; i++) {
			stringBuf.append("\t");
		}
		stringBuf.append("Type = " + getType() + "\n");
		for(int i = 0; i < depth; i++) {
			stringBuf.append("\t");
		}
		stringBuf.append("ParentIndex = " + getParentIndex() + "\n");
		for(int i = 0; i < depth; i++) {
			stringBuf.append("\t");
		}
		stringBuf.append("Guid = " + getGuid() + "\n");
		for(int i = 0; i < depth; i++) {
			stringBuf.append("\t");
		}
		stringBuf.append("ParentGuid = " + getParentGuid() + "\n");
		for(int i = 0; i < depth; i++) {
			stringBuf.append("\t");
		}
		stringBuf.append("Visibility = " + getVisibility() + "\n");
		return stringBuf.toString();
	}

	private static String m__classname = "Core";
	/**
	 * This stays empty because Core_Element has no child getters, so ___getContentGetMethods
	 * returns an empty Enumeration.
	 */
	private static Vector m_contentGetMethods = new Vector();

	private int m_Id = Core_Element.ATT_DEF_VALUES_TABLE_Id;
                public static final int ATT_DEF_VALUES_TABLE_Id = 0;
	/**
	 * Method to return the value of the 'Id'
	 * attribute.
	 * @return int
	 */
	public int getId() {
		return m_Id;
	}
	/**
	 * Method to set the value of the 'Id'
	 * attribute.
	 * @param argId attribute value
	 */
	public void setId(int argId) {
		m_Id = argId;
	}
	private String m_Name = null;
                public static final String ATT_DEF_VALUES_TABLE_Name = "";
	/**
	 * Method to return the value of the 'Name'
	 * attribute.
	 * @return String
	 */
	public String getName() {
	// Null and empty are treated alike and both read back as the default "". The raw field, which
	// may be null, is still what gets serialized.
	if ((m_Name == null) || (m_Name.length() == 0)) {
		return ATT_DEF_VALUES_TABLE_Name;
	}
		return m_Name;
	}
	/**
	 * Method to set the value of the 'Name'
	 * attribute.
	 * @param argName attribute value
	 */
	public void setName(String argName) {
		m_Name = argName;
	}
	private int m_Type = Core_Element.ATT_DEF_VALUES_TABLE_Type;
                public static final int ATT_DEF_VALUES_TABLE_Type = 0;
        /**
         * These values are not contiguous: 12 and 18 are unused. Stored values are compared
         * directly in equals and hashCode, so renumbering them changes an element's identity.
         */
        public static final int ATT_Type_ALL = 0;
        public static final int ATT_Type_FOLDER = 1;
        public static final int ATT_Type_FIELD = 2;
        public static final int ATT_Type_SCREEN = 3;
        public static final int ATT_Type_PATH = 4;
        public static final int ATT_Type_SERVICE = 5;
        public static final int ATT_Type_GUI_ELEMENT = 6;
        public static final int ATT_Type_CONNECTION_INFO_SET = 7;
        public static final int ATT_Type_RPC = 8;
        public static final int ATT_Type_PROCEDURE = 9;
        public static final int ATT_Type_PROCEDURE_GROUP = 10;
        public static final int ATT_Type_POOL = 11;
        public static final int ATT_Type_HOST_TABLE = 13;
        public static final int ATT_Type_BUSINESS_ENTITY = 14;
        public static final int ATT_Type_NAMESPACE = 15;
        public static final int ATT_Type_DATABASE = 16;
        public static final int ATT_Type_WEBPAGE = 17;
        public static final int ATT_Type_TRANSFORM = 19;
        public static final int ATT_Type_EXTERNAL_WEB_SERVICE = 20;
        public static final int ATT_Type_PATTERN = 21;
        public static final int ATT_Type_BUSINESS_ACTIVITY = 22;
	/**
	 * Method to get the value of the 'Type'
	 * attribute
	 * @return int
	 */
	public int getType() {
		return m_Type;
	}
	/**
	 * Method to set the value of the 'Type'
	 * attribute.
	 * @param argType attribute value
	 */
	public void setType(int argType) {
		m_Type = argType;
	}
	private int m_ParentIndex = Core_Element.ATT_DEF_VALUES_TABLE_ParentIndex;
                public static final int ATT_DEF_VALUES_TABLE_ParentIndex = 0;
	/**
	 * Method to return the value of the 'ParentIndex'
	 * attribute.
	 * @return int
	 */
	public int getParentIndex() {
		return m_ParentIndex;
	}
	/**
	 * Method to set the value of the 'ParentIndex'
	 * attribute.
	 * @param argParentIndex attribute value
	 */
	public void setParentIndex(int argParentIndex) {
		m_ParentIndex = argParentIndex;
	}
	private String m_Guid = null;
                public static final String ATT_DEF_VALUES_TABLE_Guid = "";
	/**
	 * Method to return the value of the 'Guid'
	 * attribute.
	 * @return String
	 */
	public String getGuid() {
	// An empty Guid is treated as having no Guid, which switches equals over to Id and Type.
	if ((m_Guid == null) || (m_Guid.length() == 0)) {
		return ATT_DEF_VALUES_TABLE_Guid;
	}
		return m_Guid;
	}
	/**
	 * Method to set the value of the 'Guid'
	 * attribute.
	 * @param argGuid attribute value
	 */
	public void setGuid(String argGuid) {
		m_Guid = argGuid;
	}
	private String m_ParentGuid = null;
                public static final String ATT_DEF_VALUES_TABLE_ParentGuid = "";
	/**
	 * Method to return the value of the 'ParentGuid'
	 * attribute.
	 * @return String
	 */
	public String getParentGuid() {
	if ((m_ParentGuid == null) || (m_ParentGuid.length() == 0)) {
		return ATT_DEF_VALUES_TABLE_ParentGuid;
	}
		return m_ParentGuid;
	}
	/**
	 * Method to set the value of the 'ParentGuid'
	 * attribute.
	 * @param argParentGuid attribute value
	 */
	public void setParentGuid(String argParentGuid) {
		m_ParentGuid = argParentGuid;
	}
	private int m_Visibility = Core_Element.ATT_DEF_VALUES_TABLE_Visibility;
                public static final int ATT_DEF_VALUES_TABLE_Visibility = 0;
        /**
         * PUBLIC equals the default value 0, so a newly created element is public.
         */
        public static final int ATT_Visibility_PUBLIC = 0;
        public static final int ATT_Visibility_PRIVATE = 1;
	/**
	 * Method to return the value of the 'Visibility'
	 * attribute.
	 * @return int
	 */
	public int getVisibility() {
		return m_Visibility;
	}
	/**
	 * Method to set the value of the 'Visibility'
	 * attribute.
	 * @param argVisibility attribute value
	 */
	public void setVisibility(int argVisibility) {
		m_Visibility = argVisibility;
	}
	/**
	 * Method to get the xml element name for serialization purposes.
	 * @return String
	 */
	public String ___get_XmlElementName() {
		return m__classname;
	}

	/**
	 * Method to get a collection of content (ie children) getters.
	 * @return Enumeration
	 */
	public Enumeration ___getContentGetMethods() {
		return m_contentGetMethods.elements();
	}
}
