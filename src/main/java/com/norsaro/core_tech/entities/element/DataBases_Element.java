/*
 * Holds an ordered Vector of DataBase_Element children and exposes it as an XML-bindable element
 * whose name is "DataBases". Serialization writes the whole vector under the child name
 * "DataBase", and reading replaces the vector with whatever the handler returns. Lookups by id,
 * name or guid scan the vector front to back and yield the first match's index or -1; the get and
 * remove variants are built on that index. copyInto and clone rebuild the child list while
 * dropping null entries, and a static list of reflected getters describes the content to the
 * binding framework.
 */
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
 * Container object providing access to the DataBase elements
 */
public class DataBases_Element extends GXXmlbindAbstractElement 
					implements GXICopyable{

	private static final long serialVersionUID = 20L;

	/**
	 * Constant returned by ___get_XmlElementName.
	 */
	private static String m__classname = "DataBases";

	public DataBases_Element(){
		super();
	}
	
	/**
	 * Debug ctor
	 */
	public DataBases_Element(boolean isTest) {
		// The random-filling constructor refuses to run unless the caller passes true.
		if(!isTest){
			throw new IllegalArgumentException("Called debug ctor not in test context!");
		}

		/*
		 * Creating random number of content elements
		 */
				
		GXRandom randomizer = GXRandom.instance();
		
		// Either no children are created, or nextInt(4) + 1 are; for example, if nextInt returns
		// 2, three random children are added.
		if(randomizer.nextBoolean()){
			int count = randomizer.nextInt(4) + 1;
			for(int i = 0; i < count; i++){
				addDataBase(new DataBase_Element(true));
			}
		}
		
	}

	
	public void copyInto(Object targetObject){
				
		// A target of any other type fails here with ClassCastException. The target is emptied
		// first so that its old children do not survive alongside the copied ones.
		DataBases_Element target = (DataBases_Element) targetObject;
		target.removeAllDataBase();
		
		// Lets copying tolerate a list reference that is null.
		if(m_DataBase_List != null){
			Enumeration DataBase = m_DataBase_List.elements();
			while(DataBase.hasMoreElements()){
				DataBase_Element currentObject = (DataBase_Element) DataBase.nextElement();
				if(currentObject != null){					
					// Each child is added as its clone(true) result rather than as the same
					// reference.
					target.addDataBase(currentObject.clone(true));
				}
			}
		}
	}

	/**
	 * When shallow, the new container holds the same child references; when deep, it holds each
	 * child's clone(true). Null entries are dropped, so a list [a, null, b] clones to a container
	 * of two children.
	 */
	public DataBases_Element clone(boolean isDeep) {
		DataBases_Element clonedObject = new DataBases_Element();

		if(m_DataBase_List != null){
			Enumeration DataBase = m_DataBase_List.elements();
			while(DataBase.hasMoreElements()){
				DataBase_Element currentObject = (DataBase_Element) DataBase.nextElement();
				if(currentObject != null){					
					if(isDeep)
						clonedObject.addDataBase(currentObject.clone(true));
					else
						clonedObject.addDataBase(currentObject);
				}
			}
		}

		return clonedObject;
	}

	
	public void writeObjectData(GXISerializationHandler serializationHandler)
			throws IOException {

				// The whole vector is written as repeated "DataBase" children.
				serializationHandler.writeChildrenVector("DataBase", m_DataBase_List);

	}

	public void readObjectData(GXIDeserializationHandler deserializationHandler) 
			throws IOException {

				// Assigns a new vector reference, so Enumerations obtained earlier from
				// getDataBase_List keep walking the old vector.
				m_DataBase_List = deserializationHandler.readChildrenVector("DataBase",
						DataBase_Element.class);

	} 


	/**
	 * The header gets `tabs` tab characters and each child is rendered one level deeper;
	 * toString(1) yields "\tDataBases\n" followed by each child's toString(2).
	 */
	public String toString(int tabs){
		StringBuffer stringBuf = new StringBuffer();
		for(int i = 0; i < tabs; i++)
			stringBuf.append("\t");
		stringBuf.append("DataBases\n");

		tabs++;

		Enumeration elementsEnumeration = m_DataBase_List.elements();

		while(elementsEnumeration.hasMoreElements()){

			GXXmlbindIElement innerElement = (GXXmlbindIElement) elementsEnumeration.nextElement();

			stringBuf.append(innerElement.toString(tabs));
		}

		return stringBuf.toString();

	}


	private Vector m_DataBase_List = new Vector();
	

	/**
	 * Built once when the class loads; if the reflective lookup throws, the exception is swallowed
	 * and the list stays empty.
	 */
	private static Vector m_contentGetMethods = new Vector();

	static{
		try{
					
			m_contentGetMethods.addElement(DataBases_Element.class.getMethod("getDataBase_List", new Class[]{}));
		}
		catch(Exception e){}
	}

		 
		public Enumeration getDataBase_List(){
			return m_DataBase_List.elements();
		}
		 
		public DataBase_Element getDataBaseAt(int index){
			return (DataBase_Element) m_DataBase_List.elementAt(index);
		}
		
		public void removeDataBaseAt(int index){
			m_DataBase_List.removeElementAt(index);
		}
		
		public void removeAllDataBase(){
			m_DataBase_List.removeAllElements();
		}
		
		public void setDataBaseAt(int index, DataBase_Element DataBase){
			m_DataBase_List.setElementAt(DataBase, index);
		}
		
		public void insertDataBaseAt(int index, DataBase_Element DataBase){
			m_DataBase_List.insertElementAt(DataBase, index);
		}
		
		/**
		 * Returns the size after appending, which is one more than the new element's index; adding
		 * to an empty list returns 1.
		 */
		public int addDataBase(DataBase_Element DataBase){
			m_DataBase_List.addElement(DataBase);
			return getDataBaseCount();
		}
		
		public int getDataBaseCount(){
			return m_DataBase_List.size();
		}
		
		public DataBase_Element getDataBaseById(int key){
			int i;
			i = getIndexOfDataBaseById(key);

			if(i >= 0)
				return getDataBaseAt(i);
			else
				return null;

		}
		
		/**
		 * i starts at -1 and is incremented before each test, so it always equals the position of
		 * the element just read. With duplicate ids, the first one wins.
		 */
		public int getIndexOfDataBaseById(int key){

			Enumeration elements = getDataBase_List();
			int i = -1;

			while(elements.hasMoreElements()){
				i++;
				DataBase_Element DataBase = 
					(DataBase_Element)elements.nextElement();
				if (DataBase.getId() == key){
					return i;
				}
			}

			return -1;
		}
		
		/**
		 * Removes only the first matching entry, and does nothing when no entry matches.
		 */
		public void  removeDataBaseById(int key){

			int i = getIndexOfDataBaseById(key);

			if(i >= 0)
				removeDataBaseAt(i);

		}
		 
		public DataBase_Element getDataBaseByName(String key){
			int i;
			i = getIndexOfDataBaseByName(key);

			if(i >= 0)
				return getDataBaseAt(i);
			else
				return null;

		}
		
		public int getIndexOfDataBaseByName(String key){

			Enumeration elements = getDataBase_List();
			int i = -1;

			while(elements.hasMoreElements()){
				i++;
				DataBase_Element DataBase = 
					(DataBase_Element)elements.nextElement();
				// Case-sensitive comparison. A null key never matches, because String.equals(null)
				// returns false.
				if (DataBase.getName().equals(key)){
					return i;
				}
			}

			return -1;
		}
		
		public void  removeDataBaseByName(String key){

			int i = getIndexOfDataBaseByName(key);

			if(i >= 0)
				removeDataBaseAt(i);

		}
		 
		public DataBase_Element getDataBaseByNameIgnoreCase(String key){
			int i;
			i = getIndexOfDataBaseByNameIgnoreCase(key);

			if(i >= 0)
				return getDataBaseAt(i);
			else
				return null;

		}
		
		public int getIndexOfDataBaseByNameIgnoreCase(String key){

			Enumeration elements = getDataBase_List();
			int i = -1;

			while(elements.hasMoreElements()){
				i++;
				DataBase_Element DataBase = 
					(DataBase_Element)elements.nextElement();
				// Same scan as the exact-name lookup, but "Main" matches "MAIN".
				if (DataBase.getName().equalsIgnoreCase(key)){
					return i;
				}
			}

			return -1;
		}
		
		public void  removeDataBaseByNameIgnoreCase(String key){

			int i = getIndexOfDataBaseByNameIgnoreCase(key);

			if(i >= 0)
				removeDataBaseAt(i);

		}
		 
		public DataBase_Element getDataBaseByGuid(String key){
			int i;
			i = getIndexOfDataBaseByGuid(key);

			if(i >= 0)
				return getDataBaseAt(i);
			else
				return null;

		}
		
		public int getIndexOfDataBaseByGuid(String key){

			Enumeration elements = getDataBase_List();
			int i = -1;

			while(elements.hasMoreElements()){
				i++;
				DataBase_Element DataBase = 
					(DataBase_Element)elements.nextElement();
				// Exact guid comparison; the first match in list order is returned.
				if (DataBase.getGuid().equals(key)){
					return i;
				}
			}

			return -1;
		}
		
		public void  removeDataBaseByGuid(String key){

			int i = getIndexOfDataBaseByGuid(key);

			if(i >= 0)
				removeDataBaseAt(i);

		}
		 
		public DataBase_Element getDataBaseByGuidIgnoreCase(String key){
			int i;
			i = getIndexOfDataBaseByGuidIgnoreCase(key);

			if(i >= 0)
				return getDataBaseAt(i);
			else
				return null;

		}
		
		public int getIndexOfDataBaseByGuidIgnoreCase(String key){

			Enumeration elements = getDataBase_List();
			int i = -1;

			while(elements.hasMoreElements()){
				i++;
				DataBase_Element DataBase = 
					(DataBase_Element)elements.nextElement();
				// Case-insensitive guid comparison.
				if (DataBase.getGuid().equalsIgnoreCase(key)){
					return i;
				}
			}

			return -1;
		}
		
		public void  removeDataBaseByGuidIgnoreCase(String key){

			int i = getIndexOfDataBaseByGuidIgnoreCase(key);

			if(i >= 0)
				removeDataBaseAt(i);

		}

	public String ___get_XmlElementName(){
		return m__classname;
	}
	
	/**
	 * Each call returns a fresh Enumeration over the shared static getter list.
	 */
	public Enumeration ___getContentGetMethods(){
		return m_contentGetMethods.elements();
	}

}
