/*
 * Models a set of connection entries as an XML-bound element. It holds an ordered list of
 * ConnectionInfo children, an optional ConnectionInfoColumns child and an optional Info child, and
 * writes and reads them by element name in that order. Identity data (id, name, type, guid and the
 * rest) lives in the Core element nested inside Info. The delegating setters, and most getters,
 * create Info and Core on demand through addInfo and addInfoCore, while getCoreElement and
 * getInfoCore return null when they are absent. Column accessors pass through to
 * ConnectionInfoColumns, and only the write-side ones create it.
 */
package com.norsaro.core_tech.entities.element;

import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntity;
import com.norsaro.core_tech.entities.GXICoreElement;
import com.norsaro.core_tech.entities.GXIMainLogicElement;
import com.norsaro.util.GXICopyable;
import com.norsaro.util.GXRandom;
import com.norsaro.xmldatabind.GXIDeserializationHandler;
import com.norsaro.xmldatabind.GXISerializationHandler;
import com.norsaro.xmldatabind.GXXmlbindAbstractElement;
import com.norsaro.xmldatabind.GXXmlbindIElement;

import java.io.IOException;
import java.lang.ref.SoftReference;
import java.util.Enumeration;
import java.util.Vector;

public class ConnectionInfoSet_Element extends GXXmlbindAbstractElement implements GXIMainLogicElement, GXICopyable {
	/**
	 * Transient, so the cached entity is never part of Java serialization. Being soft, the entity
	 * may be collected under memory pressure, after which getCachedEntity returns null.
	 */
	private transient SoftReference<GXIEntity> m_cachedEntity = null;
	private static final long serialVersionUID = 21L;

	public ConnectionInfoSet_Element() {
		// setType goes through addInfoCore, so every instance built with this constructor already
		// holds an Info with a Core whose type is set. clone depends on this.
		setType(Core_Element.ATT_Type_CONNECTION_INFO_SET);
	}

	/**
	 * Does not chain to the default constructor, so no type is set and Info exists only if the
	 * random branch at the end creates it. The field initializer still supplies an empty
	 * connection list.
	 */
	public ConnectionInfoSet_Element(boolean isTest) {
		// Throws an IllegalArgumentException whenever isTest is false, so this constructor cannot
		// produce an instance outside test use.
		if(!isTest)
			throw new IllegalArgumentException("Called debug ctor not in test context!");
		GXRandom randomizer = GXRandom.instance();
		if (randomizer.nextBoolean()) {
			int count = randomizer.nextInt(4) + 1;
			for (int i = 0; i < count; i++) {
				addConnectionInfo(new ConnectionInfo_Element(true));
			}
		}
		if (randomizer.nextBoolean())
			m_ConnectionInfoColumns = new ConnectionInfoColumns_Element(true);
		if (randomizer.nextBoolean())
			m_Info = new Info_Element(true);
	}

	/**
	 * copyInto
	 * copy instance data to the destination object
	 * @param target the destination object.
	 */
	public void copyInto(Object target) {
		// The cast throws a ClassCastException if target is not this class.
		ConnectionInfoSet_Element out = (ConnectionInfoSet_Element)target;
		// Clearing first makes the copied entries replace the target's list rather than append to
		// it.
		out.removeAllConnectionInfo();
		if(m_ConnectionInfo_List != null){
			Enumeration ConnectionInfo = m_ConnectionInfo_List.elements();
			while(ConnectionInfo.hasMoreElements()){
				ConnectionInfo_Element curr = (ConnectionInfo_Element)ConnectionInfo.nextElement();
        		// Null entries are skipped, so the target's list can be shorter than the source's
        		// and its indices can shift.
        		if(curr != null )
        			out.addConnectionInfo(curr.clone(true));
			}
		}
		// A null source child is copied as null, so the target ends up mirroring the source
		// exactly for both single children.
		if(m_ConnectionInfoColumns != null)
			out.setConnectionInfoColumns(m_ConnectionInfoColumns.clone(true));
		else
			out.setConnectionInfoColumns(null);
		if(m_Info != null)
			out.setInfo(m_Info.clone(true));
		else
			out.setInfo(null);
	}




	/**
	 * clone
	 * create a copy of this object
	 * @return       a copy of this object.
	 */
	public ConnectionInfoSet_Element clone(boolean isDeep) {
		// The default constructor already sets the type and creates Info and Core in the new
		// instance.
		ConnectionInfoSet_Element out = new ConnectionInfoSet_Element();
		if(m_ConnectionInfo_List != null){
			Enumeration ConnectionInfo = m_ConnectionInfo_List.elements();
			while(ConnectionInfo.hasMoreElements()){
				ConnectionInfo_Element curr = (ConnectionInfo_Element)ConnectionInfo.nextElement();
        		// Nulls are dropped in both modes. In shallow mode the clone shares the same
        		// ConnectionInfo objects, so changes to an entry show through both instances.
        		if(curr != null ){
        			if(isDeep)
        				out.addConnectionInfo(curr.clone(true));
        			else
        				out.addConnectionInfo(curr);
				}
			}
		}
		// In deep mode a null source leaves the clone's columns null, because the fresh instance
		// never had any.
		if(isDeep){
			//deep clone
			if(m_ConnectionInfoColumns != null)
				out.setConnectionInfoColumns(m_ConnectionInfoColumns.clone(true));
		}
		else{
			//shallow clone
			out.setConnectionInfoColumns(m_ConnectionInfoColumns);
		}
		// In deep mode, if this instance has no Info, the clone keeps the Info and Core made by
		// its constructor, with the type set. In shallow mode setInfo replaces that Info with this
		// instance's, which may be null.
		if(isDeep){
			//deep clone
			if(m_Info != null)
				out.setInfo(m_Info.clone(true));
		}
		else{
			//shallow clone
			out.setInfo(m_Info);
		}

		return out;
	}


	/**
	 * Compares against any GXICoreElement, not only this class, using the Core elements of both
	 * sides.
	 */
	public boolean equals(Object obj) {
		boolean reply = false;
		if(obj != null && obj instanceof GXICoreElement){
			Core_Element core = getCoreElement();
			Core_Element other = ((GXICoreElement)obj).getCoreElement();
			// GUIDs decide only when both are non-null and non-empty. For example, if one side has
			// GUID "x" and the other an empty GUID, the result comes from comparing id and type
			// instead.
			if(core.getGuid() != null
					&& other.getGuid() != null
					&& core.getGuid().length() != 0
					&& other.getGuid().length() != 0){
				reply = core.getGuid().equals(other.getGuid());
			}
			else{
				reply = (core.getId() == other.getId() && core.getType() == other.getType());
			}
		}
		return reply;
	}

	public int hashCode() {
		Core_Element core = getCoreElement();
		// Mirrors equals, which compares id and type whenever either GUID is empty: id and type
		// are packed together, with or without a GUID. For example, id 3 and type 7 give
		// (3 << 4) | 7 = 48 | 7 = 55. Type values above 15 share bits with the id.
		return ((core.getId() << 4) | core.getType());
	}

	/**
	 * Returns this class's own clone, so the result carries the same child list and Info as
	 * described for clone.
	 */
	public GXICoreElement cloneCoreElement(boolean isDeep) {
		return this.clone(isDeep);
	}

	/**
	 * Returns the Core inside Info without creating anything, so it is null when Info or its Core
	 * is missing. The add-based accessors behave differently.
	 */
	public Core_Element getCoreElement(){
		return getInfoCore();
	}

	@Override
	public void writeObjectData(GXISerializationHandler serializationHandler) throws IOException{
		// The names and their order must match readObjectData, or data written here will not be
		// read back into the same fields.
		serializationHandler.writeChildrenVector("ConnectionInfo", m_ConnectionInfo_List);
		serializationHandler.writeChildObject("ConnectionInfoColumns", m_ConnectionInfoColumns);
		serializationHandler.writeChildObject("Info", m_Info);
	}

	@Override
	public void readObjectData(GXIDeserializationHandler deserializationHandler) throws IOException{
		// Each field is replaced outright with whatever the handler returns. Existing children are
		// not merged.
		m_ConnectionInfo_List = deserializationHandler.readChildrenVector("ConnectionInfo", ConnectionInfo_Element.class);
		m_ConnectionInfoColumns = (ConnectionInfoColumns_Element)deserializationHandler.readChildObject("ConnectionInfoColumns", ConnectionInfoColumns_Element.class);
		m_Info = (Info_Element)deserializationHandler.readChildObject("Info", Info_Element.class);
	}

	/**
	 * Builds an indented text tree: depth tabs, the element name, then the columns and info
	 * children, then every connection entry, each rendered one level deeper.
	 */
	public String toString(int depth) {
		StringBuffer stringBuf = new StringBuffer();
		for (int i = 0; i < depth; i++) {
			stringBuf.append("\t"); //$NON-NLS-1$
		}
		String s = "ConnectionInfoSet\n"; //$NON-NLS-1$
		stringBuf.append(s);
		// Raising depth here indents every child one tab further than this element's header line.
		depth++;
		if(getConnectionInfoColumns() != null){
			stringBuf.append(getConnectionInfoColumns().toString(depth));
		}
		if(getInfo() != null){
			stringBuf.append(getInfo().toString(depth));
		}
		// The list is printed after the single children, unlike the serialization order, where it
		// comes first.
		Enumeration elementsEnumeration = m_ConnectionInfo_List.elements();
		GXXmlbindIElement innerElement;
		while (elementsEnumeration.hasMoreElements()) {
			innerElement = (GXXmlbindIElement)elementsEnumeration.nextElement();
			stringBuf.append(innerElement.toString(depth));
		}
		return stringBuf.toString();
	}

	//~ Fields -----------------------------------------------------------------------------------------------------------------------------------------

	private Vector m_ConnectionInfo_List = new Vector();

	private ConnectionInfoColumns_Element m_ConnectionInfoColumns ;

	private Info_Element m_Info ;

	/**
	 * Returned by ___get_XmlElementName as this element's XML name.
	 */
	private static String m__classname = "ConnectionInfoSet";

	/**
	 * Static list of reflective getters for the three content members, shared by all instances and
	 * exposed through ___getContentGetMethods. Its order matches writeObjectData.
	 */
	private static Vector m_contentGetMethods = new Vector();
	static {
		// Each lookup has its own try block, so a failed lookup silently leaves out only that
		// getter.
		try {
			m_contentGetMethods.addElement(ConnectionInfoSet_Element.class.getMethod("getConnectionInfo_List"));
		} catch(Exception e) {}
		try {
			m_contentGetMethods.addElement(ConnectionInfoSet_Element.class.getMethod("getConnectionInfoColumns"));
		} catch(Exception e) {}
		try {
			m_contentGetMethods.addElement(ConnectionInfoSet_Element.class.getMethod("getInfo"));
		} catch(Exception e) {}
	}

	//~ Methods ----------------------------------------------------------------------------------------------------------------------------------------

	public com.norsaro.core_tech.entities.element.ConnectionInfo_Element getConnectionInfoById(int key){
		// Finds the index first and then reads it, returning null when no entry has the given id.
		int i = this.getIndexOfConnectionInfoById(key);
		if (i >= 0)
			return this.getConnectionInfoAt(i);
		return null;
	}

	public int getIndexOfConnectionInfoById(int key){
		Enumeration elements = getConnectionInfo_List();
		// Starting at -1 and incrementing before the check makes i equal the index of the current
		// element.
		int i = -1;
		while (elements.hasMoreElements()) {
			i++;
			com.norsaro.core_tech.entities.element.ConnectionInfo_Element ConnectionInfo = (com.norsaro.core_tech.entities.element.ConnectionInfo_Element)elements.nextElement();
			// The first match wins. When ids repeat, later entries with the same id are never
			// found here.
			if (ConnectionInfo.getId() == key) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * Removes only the first entry with that id, and does nothing when none matches.
	 */
	public void removeConnectionInfoById(int key){
		int i = this.getIndexOfConnectionInfoById(key);
		if (i >= 0)
			this.removeConnectionInfoAt(i);
	}

	/**
	 * Returns the first entry whose default flag equals key. For example, passing true yields the
	 * first entry marked default, even if others are marked too.
	 */
	public com.norsaro.core_tech.entities.element.ConnectionInfo_Element getConnectionInfoByIsDefault(boolean key){
		int i = this.getIndexOfConnectionInfoByIsDefault(key);
		if (i >= 0)
			return this.getConnectionInfoAt(i);
		return null;
	}

	public int getIndexOfConnectionInfoByIsDefault(boolean key){
		Enumeration elements = getConnectionInfo_List();
		int i = -1;
		while (elements.hasMoreElements()) {
			i++;
			com.norsaro.core_tech.entities.element.ConnectionInfo_Element ConnectionInfo = (com.norsaro.core_tech.entities.element.ConnectionInfo_Element)elements.nextElement();
			if (ConnectionInfo.getIsDefault() == key) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * Removes only the first matching entry, so calling this with true once leaves any further
	 * default entries in place.
	 */
	public void removeConnectionInfoByIsDefault(boolean key){
		int i = this.getIndexOfConnectionInfoByIsDefault(key);
		if (i >= 0)
			this.removeConnectionInfoAt(i);
	}


  	/**
  	 * getConnectionInfo_List
  	 * get the ConnectionInfo_List elements
  	 * @return  Enumeration
  	 */
	public Enumeration getConnectionInfo_List() {
		// Enumerates the live Vector rather than a copy, so the results follow later changes to
		// the list.
		return m_ConnectionInfo_List .elements();
	}

  	/**
  	 * getConnectionInfoAt
  	 * get the element at index
  	 * @return ConnectionInfo_Element
  	 * @param i - index.
  	 */
	public com.norsaro.core_tech.entities.element.ConnectionInfo_Element getConnectionInfoAt(int i) {
		// Vector.elementAt throws ArrayIndexOutOfBoundsException for an index that is negative or
		// not less than the count.
		return (ConnectionInfo_Element)m_ConnectionInfo_List .elementAt( i);
	}

  	/**
  	 * removeConnectionInfoAt
  	 * remove the element at index
  	 * @param i - index.
  	 */
	public void removeConnectionInfoAt(int i) {
		m_ConnectionInfo_List .removeElementAt( i);
	}

  	/**
  	 * removeAllConnectionInfo
  	 * remove All elements in  ConnectionInfo_List
  	 */
	public void removeAllConnectionInfo() {
		m_ConnectionInfo_List .removeAllElements();;
	}

  	/**
  	 * SetConnectionInfoAt
  	 * Set the ConnectionInfo_Element in  m_ConnectionInfo_List
  	 * @param q -  ConnectionInfo_Element,i - index
  	 */
	public void setConnectionInfoAt(int i, com.norsaro.core_tech.entities.element.ConnectionInfo_Element q) {
		// Vector.setElementAt takes the element before the index, the reverse of this method's
		// parameter order.
		m_ConnectionInfo_List .setElementAt(q, i);
	}
    
   	/** insertConnectionInfoAt
	* Insert a ConnectionInfo element at position i in the vector
     */
	public void insertConnectionInfoAt(int i, com.norsaro.core_tech.entities.element.ConnectionInfo_Element q) {
            // Shifts the entry at i and all later entries up by one. An i equal to the current
            // count appends.
            m_ConnectionInfo_List .insertElementAt(q, i);
    }

  	/**
  	 * addConnectionInfo
  	 * add the element to the end of the vector
  	 * @return int - new size of the vector.
  	 */
	public int addConnectionInfo( com.norsaro.core_tech.entities.element.ConnectionInfo_Element q) {
		m_ConnectionInfo_List .addElement(q);
		// Returns the size after adding, so the new entry's index is the result minus one. For
		// example, adding to an empty list returns 1 and the entry sits at index 0.
		return getConnectionInfoCount();
	}

  	/**
  	 * getConnectionInfoCount
  	 * get the number of elements in ConnectionInfo_List
  	 * @return int
  	 */
	public int getConnectionInfoCount() {
		return m_ConnectionInfo_List .size();
	}

  	/**
   	 * setConnectionInfoColumns
	 * Set the ConnectionInfoColumns data member
     * @param  ConnectionInfoColumns_Element
     */
	public void setConnectionInfoColumns(com.norsaro.core_tech.entities.element.ConnectionInfoColumns_Element q) {
		m_ConnectionInfoColumns = q;
	}

  	/**
   	 * getConnectionInfoColumns
	 * Get the ConnectionInfoColumns data member
     * @return  ConnectionInfoColumns_Element
     */
	public com.norsaro.core_tech.entities.element.ConnectionInfoColumns_Element getConnectionInfoColumns() {
		return m_ConnectionInfoColumns ;
	}

	/**
	 * Creates the columns container only when it is missing, so repeated calls return the same
	 * object.
	 */
	public com.norsaro.core_tech.entities.element.ConnectionInfoColumns_Element addConnectionInfoColumns() {
		if(getConnectionInfoColumns() == null)
			setConnectionInfoColumns(new com.norsaro.core_tech.entities.element.ConnectionInfoColumns_Element());
		return m_ConnectionInfoColumns ;
	}



	/**
	 * The read and remove pass-throughs never create the columns container. Without it they yield
	 * null, -1, 0 or an empty enumeration, and removals do nothing.
	 */
	public com.norsaro.core_tech.entities.element.ConnectionInfoColumn_Element getConnectionInfoColumnByColumnId(int key){
		com.norsaro.core_tech.entities.element.ConnectionInfoColumns_Element ConnectionInfoColumns = this.getConnectionInfoColumns();
		return  ConnectionInfoColumns != null ? ConnectionInfoColumns.getConnectionInfoColumnByColumnId(key): null;
	}

	public int getIndexOfConnectionInfoColumnByColumnId(int key){
		com.norsaro.core_tech.entities.element.ConnectionInfoColumns_Element ConnectionInfoColumns = this.getConnectionInfoColumns();
		return  ConnectionInfoColumns != null ? ConnectionInfoColumns.getIndexOfConnectionInfoColumnByColumnId(key): -1;
	}

	public void removeConnectionInfoColumnByColumnId(int key){
		com.norsaro.core_tech.entities.element.ConnectionInfoColumns_Element ConnectionInfoColumns = this.getConnectionInfoColumns();
		if (ConnectionInfoColumns != null)
			 ConnectionInfoColumns.removeConnectionInfoColumnByColumnId(key);
	}


  	/**
  	 * getConnectionInfoColumn_List
  	 * get the ConnectionInfoColumn_List elements
  	 * @return  Enumeration
  	 */
	public Enumeration getConnectionInfoColumn_List() {
		com.norsaro.core_tech.entities.element.ConnectionInfoColumns_Element ConnectionInfoColumns = this.getConnectionInfoColumns();
		// Without a container, a fresh empty Vector supplies an enumeration with no elements, so
		// callers can loop without a null check.
		return (ConnectionInfoColumns != null) ? ConnectionInfoColumns.getConnectionInfoColumn_List() : (new Vector()).elements();
	}

  	/**
  	 * getConnectionInfoColumnAt
  	 * get the element at index
  	 * @return ConnectionInfoColumn_Element
  	 * @param i - index.
  	 */
	public com.norsaro.core_tech.entities.element.ConnectionInfoColumn_Element getConnectionInfoColumnAt(int i) {
		com.norsaro.core_tech.entities.element.ConnectionInfoColumns_Element ConnectionInfoColumns = this.getConnectionInfoColumns();
		return  ConnectionInfoColumns != null ? ConnectionInfoColumns.getConnectionInfoColumnAt(i): null;
	}

  	/**
  	 * removeConnectionInfoColumnAt
  	 * remove the element at index
  	 * @param i - index.
  	 */
	public void removeConnectionInfoColumnAt(int i) {
		com.norsaro.core_tech.entities.element.ConnectionInfoColumns_Element ConnectionInfoColumns = this.getConnectionInfoColumns();
		if (ConnectionInfoColumns != null)
			 ConnectionInfoColumns.removeConnectionInfoColumnAt(i);
	}

  	/**
  	 * removeAllConnectionInfoColumn
  	 * remove All elements in  ConnectionInfoColumn_List
  	 */
	public void removeAllConnectionInfoColumn() {
		com.norsaro.core_tech.entities.element.ConnectionInfoColumns_Element ConnectionInfoColumns = this.getConnectionInfoColumns();
		if (ConnectionInfoColumns != null)
			 ConnectionInfoColumns.removeAllConnectionInfoColumn();
	}

  	/**
  	 * SetConnectionInfoColumnAt
  	 * Set the ConnectionInfoColumn_Element in the ConnectionInfoColumns element
  	 * @param q -  ConnectionInfoColumn_Element,i - index
  	 */
	public void setConnectionInfoColumnAt(int i, com.norsaro.core_tech.entities.element.ConnectionInfoColumn_Element q) {
		// Write-side pass-throughs go through addConnectionInfoColumns, so they create the
		// container when it is missing before delegating.
		this.addConnectionInfoColumns().setConnectionInfoColumnAt(i, q);
	}
    
   	/** insertConnectionInfoColumnAt
	* Insert a ConnectionInfoColumn element at position i in the vector
     */
	public void insertConnectionInfoColumnAt(int i, com.norsaro.core_tech.entities.element.ConnectionInfoColumn_Element q) {
            this.addConnectionInfoColumns().insertConnectionInfoColumnAt(i, q);
    }

  	/**
  	 * addConnectionInfoColumn
  	 * add the element to the end of the vector
  	 * @return int - new size of the vector.
  	 */
	public int addConnectionInfoColumn( com.norsaro.core_tech.entities.element.ConnectionInfoColumn_Element q) {
		// Returns the column count reported by the container after the add.
		return this.addConnectionInfoColumns().addConnectionInfoColumn(q);
	}

  	/**
  	 * getConnectionInfoColumnCount
  	 * get the number of elements in ConnectionInfoColumn_List
  	 * @return int
  	 */
	public int getConnectionInfoColumnCount() {
		com.norsaro.core_tech.entities.element.ConnectionInfoColumns_Element ConnectionInfoColumns = this.getConnectionInfoColumns();
		return (ConnectionInfoColumns != null) ? ConnectionInfoColumns.getConnectionInfoColumnCount() : 0;
	}


	public com.norsaro.core_tech.entities.element.ConnectionInfoColumn_Element getConnectionInfoColumnById(int key){
		int i = this.getIndexOfConnectionInfoColumnById(key);
		if (i >= 0)
			return this.getConnectionInfoColumnAt(i);
		return null;
	}

	/**
	 * Scans the same container that getConnectionInfoColumnAt reads, so the index found here can
	 * be passed straight to the At and remove methods.
	 */
	public int getIndexOfConnectionInfoColumnById(int key){
		Enumeration elements = getConnectionInfoColumn_List();
		int i = -1;
		while (elements.hasMoreElements()) {
			i++;
			com.norsaro.core_tech.entities.element.ConnectionInfoColumn_Element ConnectionInfoColumn = (com.norsaro.core_tech.entities.element.ConnectionInfoColumn_Element)elements.nextElement();
			if (ConnectionInfoColumn.getId() == key) {
				return i;
			}
		}
		return -1;
	}

	public void removeConnectionInfoColumnById(int key){
		int i = this.getIndexOfConnectionInfoColumnById(key);
		if (i >= 0)
			this.removeConnectionInfoColumnAt(i);
	}

	public com.norsaro.core_tech.entities.element.ConnectionInfoColumn_Element getConnectionInfoColumnByName(String key){
		int i = this.getIndexOfConnectionInfoColumnByName(key);
		if (i >= 0)
			return this.getConnectionInfoColumnAt(i);
		return null;
	}

	public int getIndexOfConnectionInfoColumnByName(String key){
		Enumeration elements = getConnectionInfoColumn_List();
		int i = -1;
		while (elements.hasMoreElements()) {
			i++;
			com.norsaro.core_tech.entities.element.ConnectionInfoColumn_Element ConnectionInfoColumn = (com.norsaro.core_tech.entities.element.ConnectionInfoColumn_Element)elements.nextElement();
			// The match is case-sensitive, and the first match wins. For example, key "Host" does
			// not find a column named "host", while the IgnoreCase variant does.
			if (ConnectionInfoColumn.getName().equals(key)) {
				return i;
			}
		}
		return -1;
	}

	public void removeConnectionInfoColumnByName(String key){
		int i = this.getIndexOfConnectionInfoColumnByName(key);
		if (i >= 0)
			this.removeConnectionInfoColumnAt(i);
	}

	public com.norsaro.core_tech.entities.element.ConnectionInfoColumn_Element getConnectionInfoColumnByNameIgnoreCase(String key){
		int i = this.getIndexOfConnectionInfoColumnByNameIgnoreCase(key);
		if (i >= 0)
			return this.getConnectionInfoColumnAt(i);
		return null;
	}

	public int getIndexOfConnectionInfoColumnByNameIgnoreCase(String key){
		Enumeration elements = getConnectionInfoColumn_List();
		int i = -1;
		while (elements.hasMoreElements()) {
			i++;
			com.norsaro.core_tech.entities.element.ConnectionInfoColumn_Element ConnectionInfoColumn = (com.norsaro.core_tech.entities.element.ConnectionInfoColumn_Element)elements.nextElement();
			// Uses String.equalsIgnoreCase, so "HOST" and "host" match here.
			if (ConnectionInfoColumn.getName().equalsIgnoreCase(key)) {
				return i;
			}
		}
		return -1;
	}

	public void removeConnectionInfoColumnByNameIgnoreCase(String key){
		int i = this.getIndexOfConnectionInfoColumnByNameIgnoreCase(key);
		if (i >= 0)
			this.removeConnectionInfoColumnAt(i);
	}

	public com.norsaro.core_tech.entities.element.ConnectionInfoColumn_Element getConnectionInfoColumnByGuid(String key){
		int i = this.getIndexOfConnectionInfoColumnByGuid(key);
		if (i >= 0)
			return this.getConnectionInfoColumnAt(i);
		return null;
	}

	public int getIndexOfConnectionInfoColumnByGuid(String key){
		Enumeration elements = getConnectionInfoColumn_List();
		int i = -1;
		while (elements.hasMoreElements()) {
			i++;
			com.norsaro.core_tech.entities.element.ConnectionInfoColumn_Element ConnectionInfoColumn = (com.norsaro.core_tech.entities.element.ConnectionInfoColumn_Element)elements.nextElement();
			// GUIDs are compared exactly here. The IgnoreCase variant below tolerates a difference
			// in letter case.
			if (ConnectionInfoColumn.getGuid().equals(key)) {
				return i;
			}
		}
		return -1;
	}

	public void removeConnectionInfoColumnByGuid(String key){
		int i = this.getIndexOfConnectionInfoColumnByGuid(key);
		if (i >= 0)
			this.removeConnectionInfoColumnAt(i);
	}

	public com.norsaro.core_tech.entities.element.ConnectionInfoColumn_Element getConnectionInfoColumnByGuidIgnoreCase(String key){
		int i = this.getIndexOfConnectionInfoColumnByGuidIgnoreCase(key);
		if (i >= 0)
			return this.getConnectionInfoColumnAt(i);
		return null;
	}

	public int getIndexOfConnectionInfoColumnByGuidIgnoreCase(String key){
		Enumeration elements = getConnectionInfoColumn_List();
		int i = -1;
		while (elements.hasMoreElements()) {
			i++;
			com.norsaro.core_tech.entities.element.ConnectionInfoColumn_Element ConnectionInfoColumn = (com.norsaro.core_tech.entities.element.ConnectionInfoColumn_Element)elements.nextElement();
			if (ConnectionInfoColumn.getGuid().equalsIgnoreCase(key)) {
				return i;
			}
		}
		return -1;
	}

	public void removeConnectionInfoColumnByGuidIgnoreCase(String key){
		int i = this.getIndexOfConnectionInfoColumnByGuidIgnoreCase(key);
		if (i >= 0)
			this.removeConnectionInfoColumnAt(i);
	}




	/**
	 * setInfo
	 * Set the info data member
	 * @param  Info_Element
	 */
	public void setInfo(com.norsaro.core_tech.entities.element.Info_Element q) {
		m_Info = q;
	}
	/**
	 * getInfo
	 * Get the Info data member
	 * @return  Info_Element
	 */
	public com.norsaro.core_tech.entities.element.Info_Element getInfo() {
		return m_Info;
	}

	/**
	 * Creates Info lazily. The Info delegates below rely on this.
	 */
	public com.norsaro.core_tech.entities.element.Info_Element addInfo() {
		if(getInfo() == null)
			setInfo(new com.norsaro.core_tech.entities.element.Info_Element());
		return m_Info;
	}

	/**
	 * Both setters and getters here call addInfo, so even reading a value such as the description
	 * on an instance without Info leaves it holding a new, empty Info.
	 */
	public void setSubType(int param){
		addInfo().setSubType(param);
	}
	public int getSubType(){
		return addInfo().getSubType();
	}

	public void setDescription(String param){
		addInfo().setDescription(param);
	}
	public String getDescription(){
		return addInfo().getDescription();
	}

	public void setCreated(String param){
		addInfo().setCreated(param);
	}
	public String getCreated(){
		return addInfo().getCreated();
	}

	public void setLastUpdated(String param){
		addInfo().setLastUpdated(param);
	}
	public String getLastUpdated(){
		return addInfo().getLastUpdated();
	}

	public void setCreatingUser(String param){
		addInfo().setCreatingUser(param);
	}
	public String getCreatingUser(){
		return addInfo().getCreatingUser();
	}

	public void setModifyingUser(String param){
		addInfo().setModifyingUser(param);
	}
	public String getModifyingUser(){
		return addInfo().getModifyingUser();
	}

	public void setVersion(long param){
		addInfo().setVersion(param);
	}
	public long getVersion(){
		return addInfo().getVersion();
	}



	/**
	 * These delegates call addInfoCore, which creates both Info and Core as needed, so a getter
	 * like getId always has a Core to read.
	 */
	public void setId(int param){
		addInfoCore().setId(param);
	}
	public int getId(){
		return addInfoCore().getId();
	}

	public void setName(String param){
		addInfoCore().setName(param);
	}
	public String getName(){
		return addInfoCore().getName();
	}

	public void setType(int param){
		addInfoCore().setType(param);
	}
	public int getType(){
		return addInfoCore().getType();
	}

	public void setParentIndex(int param){
		addInfoCore().setParentIndex(param);
	}
	public int getParentIndex(){
		return addInfoCore().getParentIndex();
	}

	public void setGuid(String param){
		addInfoCore().setGuid(param);
	}
	public String getGuid(){
		return addInfoCore().getGuid();
	}

	public void setParentGuid(String param){
		addInfoCore().setParentGuid(param);
	}
	public String getParentGuid(){
		return addInfoCore().getParentGuid();
	}

	public void setVisibility(int param){
		addInfoCore().setVisibility(param);
	}
	public int getVisibility(){
		return addInfoCore().getVisibility();
	}


	/**
	 * setInfoCore
	 * Set the info.core data member
	 * @param  Core_Element
	 */
	public void setInfoCore(com.norsaro.core_tech.entities.element.Core_Element q) {
		// Creates Info first if needed, then replaces its Core with q.
		this.addInfo().setCore(q);
	}
	/**
	 * getInfoCore
	 * Get the info.Core data member
	 * @return  Core_Element
	 */
	public com.norsaro.core_tech.entities.element.Core_Element getInfoCore() {
		// Unlike addInfoCore, this returns null when Info is missing and leaves the element
		// unchanged.
		com.norsaro.core_tech.entities.element.Info_Element Info = getInfo();
		return  Info != null ? Info.getCore(): null;
	}

	public com.norsaro.core_tech.entities.element.Core_Element addInfoCore() {
		return this.addInfo().addCore();
	}
	public String ___get_XmlElementName() {
		return m__classname;
	}

	/**
	 * Enumerates the static getter list shared by every instance.
	 */
	public Enumeration ___getContentGetMethods() {
		return m_contentGetMethods.elements();
	}


	/**
	 * Get the cached entity instance this element represents.
	 * @return the cached entity
	 */
	public GXIEntity getCachedEntity() {
		// Returns null when nothing was ever cached, when the cache was cleared, or when the
		// entity has been collected.
		GXIEntity e = null;
		if (m_cachedEntity != null)
			e = m_cachedEntity.get();
		return e;
	}

	/**
	 * Set the cached entity this element represnets
	 * @param e the entity to cache
	 */
	public void setCachedEntity(GXIEntity e) {
		// Wraps e in a new soft reference each time. A null e behaves like a cleared cache.
		m_cachedEntity = new SoftReference<GXIEntity>(e);
	}

	@Override
	public void clearCachedEntity() {
		// Clears by pointing at an empty reference rather than nulling the field. getCachedEntity
		// returns null either way.
		m_cachedEntity = new SoftReference<GXIEntity>(null);		
	}
}
