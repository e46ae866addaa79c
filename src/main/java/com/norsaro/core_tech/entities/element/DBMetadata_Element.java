package com.norsaro.core_tech.entities.element;

import com.norsaro.util.GXICopyable;
import com.norsaro.util.GXRandom;
import com.norsaro.xmldatabind.GXIDeserializationHandler;
import com.norsaro.xmldatabind.GXISerializationHandler;
import com.norsaro.xmldatabind.GXXmlbindAbstractElement;
import com.norsaro.xmldatabind.GXXmlbindIElement;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

/**
 * DBMetadata_Element holds a database Guid, a select statement and an ordered list of
 * DBOutputParam children.
 */
@SuppressWarnings("unchecked")
public class DBMetadata_Element
	extends GXXmlbindAbstractElement
	implements GXICopyable {

    private static final long serialVersionUID = 1L;
	/**
	 * Creates and returns a new object of this class.
	 */
	public DBMetadata_Element() {
		// The list is created here so that the child accessors, which do not check for null, can
		// be used on a fresh object.
		m_DBOutputParam_List = new Vector();
	}

	/**
	 * Creates and returns a new object of this class.
	 * This debug ctor creates class package structures with random values.
	 * 
	 * @param isTest must be set to true, otherwise throws IllegalArgumentException
	 */
	public DBMetadata_Element(boolean isTest) {
		if(!isTest) {
			throw new IllegalArgumentException("Called debug ctor not in test context!");
		}
		GXRandom randomizer = GXRandom.instance();
		// The list is created before any children are added, because addDBOutputParam calls it
		// without a check.
		m_DBOutputParam_List = new Vector();
		if(randomizer.nextBoolean()) {
			m_DataBaseGuid = randomizer.nextPrintableString(randomizer.nextInt(50));
		}
		if(randomizer.nextBoolean()) {
			m_SelectStatement = randomizer.nextPrintableString(randomizer.nextInt(50));
		}
		if(randomizer.nextBoolean()) {
			// When children are generated, there are 1 to 4 of them, each with random content of
			// its own.
			int count = randomizer.nextInt(4) + 1;
			for(int i = 0; i < count; i++) {
				addDBOutputParam(new DBOutputParam_Element(true));
			}
		}
	}

	/**
	 * Copy all attributes and children of this object into the given object.
	 * 
	 * @param target Object to copy into
	 */
	public void copyInto(Object target) {
		// Existing children of the target are removed first, so the target ends up with only deep
		// copies of this object's children. Null entries are skipped.
		DBMetadata_Element out = (DBMetadata_Element)target;
		out.setDataBaseGuid(getDataBaseGuid());
		out.setSelectStatement(getSelectStatement());
		out.removeAllDBOutputParam();
		if(m_DBOutputParam_List != null) {
			Enumeration DBOutputParam = m_DBOutputParam_List.elements();
			while(DBOutputParam.hasMoreElements()) {
				DBOutputParam_Element curr = (DBOutputParam_Element)DBOutputParam.nextElement();
				if(curr != null) {
					out.addDBOutputParam(curr.clone(true));
				}
			}
		}
	}

	/**
	 * Create and return a copy of this object.
	 * 
	 * @param isDeep if true, deep copy of children, otherwise reference copy
	 * @return The copy of this object
	 */
	public DBMetadata_Element clone(boolean isDeep) {
		DBMetadata_Element out = new DBMetadata_Element();
		out.setDataBaseGuid(getDataBaseGuid());
		out.setSelectStatement(getSelectStatement());
		// A shallow clone shares the child objects themselves, so changing a child through either
		// parent is seen by both. The list itself is always new.
		if(m_DBOutputParam_List != null) {
			Enumeration DBOutputParam = m_DBOutputParam_List.elements();
			while(DBOutputParam.hasMoreElements()) {
				DBOutputParam_Element curr = (DBOutputParam_Element)DBOutputParam.nextElement();
				if(curr != null) {
					if(isDeep) {
						out.addDBOutputParam(curr.clone(isDeep));
					} else {
						out.addDBOutputParam(curr);
					}
				}
			}
		}
		return out;
	}

	/**
	 * Writes the attribute values and children.
	 * This method is intended for xml serialization.
	 * @param serializationHandler handler to use for serialization
	 * @exception IOException
	 */
	public void writeObjectData(GXISerializationHandler serializationHandler) throws IOException {
		serializationHandler.writeStringAttribute("DataBaseGuid", m_DataBaseGuid, DBMetadata_Element.ATT_DEF_VALUES_TABLE_DataBaseGuid);
		serializationHandler.writeStringAttribute("SelectStatement", m_SelectStatement, DBMetadata_Element.ATT_DEF_VALUES_TABLE_SelectStatement);
		serializationHandler.writeChildrenVector("DBOutputParam", m_DBOutputParam_List);
	}

	/**
	 * Parses attribute values and children.
	 * This method is intended for xml deserialization.
	 * @param deserializationHandler handler to use when deserializing
	 * @exception IOException
	 */
	public void readObjectData(GXIDeserializationHandler deserializationHandler) throws IOException {
		m_DataBaseGuid = deserializationHandler.readStringAttribute("DataBaseGuid", DBMetadata_Element.ATT_DEF_VALUES_TABLE_DataBaseGuid);
		m_SelectStatement = deserializationHandler.readStringAttribute("SelectStatement", DBMetadata_Element.ATT_DEF_VALUES_TABLE_SelectStatement);
		// This replaces the whole list with the one read from input. The list built in the
		// constructor is discarded.
		m_DBOutputParam_List = deserializationHandler.readChildrenVector("DBOutputParam", com.norsaro.core_tech.entities.element.DBOutputParam_Element.class);
	}

	/**
	 * Get a tabbed human readable string representation for the object.
	 */
	public String toString(int depth) {
		StringBuffer stringBuf = new StringBuffer();
		
		for(int i = 0; i < depth; i++) {
			stringBuf.append("\t");
		}
		stringBuf.append("DBMetadata\n");
		depth++;
		for(int i = 0; i < depth; i++) {
			stringBuf.append("\t");
		}
		stringBuf.append("DataBaseGuid = " + getDataBaseGuid() + "\n");
		for(int i = 0; i < depth; i++) {
			stringBuf.append("\t");
		}
		stringBuf.append("SelectStatement = " + getSelectStatement() + "\n");
		Enumeration elementsEnumeration;
		// This assumes the list is not null, and each child prints itself at the deeper indent.
		elementsEnumeration = m_DBOutputParam_List.elements();
		while(elementsEnumeration.hasMoreElements()) {
			GXXmlbindIElement innerElement = (GXXmlbindIElement)elementsEnumeration.nextElement();
			stringBuf.append(innerElement.toString(depth));
		}
		return stringBuf.toString();
	}

	private static String m__classname = "DBMetadata";
	private static Vector m_contentGetMethods = new Vector();

	private String m_DataBaseGuid = null;
                public static final String ATT_DEF_VALUES_TABLE_DataBaseGuid = "";
	/**
	 * Method to return the value of the 'DataBaseGuid'
	 * attribute.
	 * @return String
	 */
	public String getDataBaseGuid() {
	if ((m_DataBaseGuid == null) || (m_DataBaseGuid.length() == 0)) {
		return ATT_DEF_VALUES_TABLE_DataBaseGuid;
	}
		return m_DataBaseGuid;
	}
	/**
	 * Method to set the value of the 'DataBaseGuid'
	 * attribute.
	 * @param argDataBaseGuid attribute value
	 */
	public void setDataBaseGuid(String argDataBaseGuid) {
		m_DataBaseGuid = argDataBaseGuid;
	}
	private String m_SelectStatement = null;
                public static final String ATT_DEF_VALUES_TABLE_SelectStatement = "";
	/**
	 * Method to return the value of the 'SelectStatement'
	 * attribute.
	 * @return String
	 */
	public String getSelectStatement() {
	if ((m_SelectStatement == null) || (m_SelectStatement.length() == 0)) {
		return ATT_DEF_VALUES_TABLE_SelectStatement;
	}
		return m_SelectStatement;
	}
	/**
	 * Method to set the value of the 'SelectStatement'
	 * attribute.
	 * @param argSelectStatement attribute value
	 */
	public void setSelectStatement(String argSelectStatement) {
		m_SelectStatement = argSelectStatement;
	}
	private Vector m_DBOutputParam_List;
	static {
		try {
			// This registers the child getter, by reflection, with the binding framework. If the
			// lookup fails, the error is swallowed and the children would then not be listed in
			// ___getContentGetMethods.
			m_contentGetMethods.addElement(com.norsaro.core_tech.entities.element.DBMetadata_Element.class.getMethod("getDBOutputParam_List"));
		} catch(Exception e) {}
	}
	/**
	 * Method that returns an Enumeration to
     * iterate over the children.
	 * @return Enumeration
	 */
	public Enumeration getDBOutputParam_List() {
		// The Enumeration reflects the Vector as it is, so changing the list while iterating gives
		// undefined results.
		return m_DBOutputParam_List.elements();
	}
	/**
	 * Method that returns the DBOutputParam object
     * at the specified index.
	 * @param index int -- the index to the object
	 * @return DBOutputParam_Element
	 */
	public com.norsaro.core_tech.entities.element.DBOutputParam_Element getDBOutputParamAt(int index) {
		// An out-of-range index throws ArrayIndexOutOfBoundsException, as the Vector does. This
		// also applies to the remove, set and insert methods.
		return ((com.norsaro.core_tech.entities.element.DBOutputParam_Element)m_DBOutputParam_List.elementAt(index));
	}
	/**
	 * Method that removes the DBOutputParam object
     * at the specified index.
	 * @param index int -- the index to the object
	 */
	public void removeDBOutputParamAt(int index) {
		m_DBOutputParam_List.removeElementAt(index);
	}
	/**
	 * Method to clear all children of this element.
	 */
	public void removeAllDBOutputParam() {
		m_DBOutputParam_List.removeAllElements();
	}
	/**
	 * Method to set the DBOutputParam object
     * at the specified index.
	 * @param index int
	 * @param DBOutputParam a DBOutputParam_Element
	 */
	public void setDBOutputParamAt(int index, com.norsaro.core_tech.entities.element.DBOutputParam_Element DBOutputParam) {
		m_DBOutputParam_List.setElementAt(DBOutputParam, index);
	}
	/**
	 * Method to insert the DBOutputParam object at the specified
     * index.
	 * @param index int
	 * @param DBOutputParam a DBOutputParam_Element
	 */
	public void insertDBOutputParamAt(int index, com.norsaro.core_tech.entities.element.DBOutputParam_Element DBOutputParam) {
		m_DBOutputParam_List.insertElementAt(DBOutputParam, index);
	}
	/**
	 * Method to add a child to this element.
	 * @param DBOutputParam a DBOutputParam_Element
	 * @return int -- The number of contained children.
	 */
	public int addDBOutputParam(com.norsaro.core_tech.entities.element.DBOutputParam_Element DBOutputParam) {
		m_DBOutputParam_List.addElement(DBOutputParam);
		// Returns the new count, not the index of the added child. The index is the count minus 1.
		return getDBOutputParamCount();
	}
	/**
	 * Method to return the number of child elements contained
     * by this element.
	 * @return int
	 */
	public int getDBOutputParamCount() {
		return m_DBOutputParam_List.size();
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
