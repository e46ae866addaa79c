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
 Element FromFields class.
*/
public class FromFields_Element extends GXXmlbindAbstractElement implements GXICopyable {

	private static final long serialVersionUID = 24; 

	/// Constructor for initializing the content elements and attributes
	public FromFields_Element() {

		super();
		m_FromField_List = new Vector();

	}

	/// Constructor that builds a randomly filled sample object for unit tests
	/** 
	    isTest - indicates this ctor is used for unit test purposes and will generate sample filled object for test
	*/
	public FromFields_Element(boolean isTest){

		super();
		m_FromField_List = new Vector();

		// generating object for testing only
		if(!isTest){
			throw new IllegalArgumentException("Called debug ctor not in test context!");
		}
		
		GXRandom randomizer = GXRandom.instance();
		if( randomizer.nextBoolean()){
			// initializing the FromField_List part
			int count = randomizer.nextInt(4) + 1;
			for(int i=0;i< count;i++){
				this.addFromField(new FromField_Element(isTest));
			}
		}

	}

	/** 
	    Copies the contents of this object into the target object
	*/
	public void copyInto(Object trg){
		
		// A target that is not a FromFields_Element throws ClassCastException here, before the
		// target is changed. A null target throws NullPointerException at the next line.
		FromFields_Element target = (FromFields_Element) trg;
		
		// The target is cleared before copying, so after this call it holds only deep copies of
		// this object's entries and nothing from its old content. Null entries are skipped, the
		// same as in clone.
		target.removeAllFromField();
		// The constructors always create the list, but readObjectData replaces it with whatever
		// the handler returns. That is why the list is checked for null here and in clone. The
		// accessors below do not check it.
		if(m_FromField_List != null){
			Enumeration FromField = m_FromField_List.elements();
			while(FromField.hasMoreElements()){
				FromField_Element curr = (FromField_Element)FromField.nextElement();
				if(curr != null){
					target.addFromField(curr.clone(true));
				}
			}
		}
	
	}

	/** 
	    Provides cloning capability as this class supports duplication of content.
	    
	    isDeep - true if we need a deep copy where every list element is duplicated as well.
	              false if we just need a shallow copy whose new list holds the same elements as the source.
	*/
	public FromFields_Element clone(boolean isDeep){
		
		// Both the deep and the shallow clone always produce a new list, so adding or removing
		// entries on the clone never changes this list. A shallow clone shares the entry objects,
		// so editing an entry through one object is seen through the other.
		FromFields_Element target = new FromFields_Element();
		if(m_FromField_List != null){
			Enumeration FromField = m_FromField_List.elements();
			while(FromField.hasMoreElements()){
				FromField_Element curr = (FromField_Element)FromField.nextElement();
				// Null entries are dropped, so a clone can hold fewer entries than the source. For
				// example, a list of 3 with one null clones to a list of 2, and indexes past the
				// null shift down by one.
				if(curr != null){
					if(isDeep){
						target.addFromField(curr.clone(true));
					} else {
						// Shallow branch: the same entry object is put in both lists, and no copy
						// is made.
						target.addFromField(curr);
					}
				}
			}
		}
		return target;
	}


	/// Serialize the contents of the element and the child elements into XML stream/text
	public void writeObjectData(GXISerializationHandler h) throws IOException {

		// writing out content element(s)
		h.writeChildrenVector("FromField",m_FromField_List);
		
	}
	
	/// Read all children of this element from XML stream
	public void readObjectData(GXIDeserializationHandler h) throws IOException {
	

		// reading in content element(s)
		this.m_FromField_List = h.readChildrenVector("FromField", FromField_Element.class);
		
	}

	//////////////////////////////////////////////////////////////////////////////
	//
	// Content Element Processing Methods
	//
	//////////////////////////////////////////////////////////////////////////////
	/// Prints the element and its children as a tree into a String, indenting with tabs
	public String toString(int indentLevel){
		StringBuffer stringBuf = new StringBuffer();
		for(int i=0;i < indentLevel;i++){
			stringBuf.append("\t");
		}
		stringBuf.append("FromFields\n");
		indentLevel = indentLevel + 1;
		
		
		// This does not check for a null list, unlike copyInto and clone. Each entry is printed
		// one tab level deeper than the "FromFields" header line. For example, at indentLevel 1
		// the header gets one tab and the children are printed at level 2.
		Enumeration elementsEnumeration = m_FromField_List.elements();
		while(elementsEnumeration.hasMoreElements()){
			// Every entry must implement GXXmlbindIElement. A null entry makes this line throw
			// NullPointerException.
			GXXmlbindIElement innerElement = (GXXmlbindIElement) elementsEnumeration.nextElement();
			stringBuf.append(innerElement.toString(indentLevel));
		}
		
		
		return stringBuf.toString();
	}

/** 
This is the "list" structure related to the name FromField and the type FromField[]
*/ 
	private java.util.Vector/*<FromField_Element>*/ m_FromField_List;
	// Static content getter reflection method cache
	private static Vector m_contentGetMethods;
	private static String m__classname; 
	// Static block to register reflection method cache and XML element name
	static{
		m__classname = "FromFields";
		m_contentGetMethods = new Vector();
		// Adding methods to list
		try{
			// This registers the getter that the framework uses to read the content through
			// reflection. Any exception here is swallowed, so if getFromField_List is renamed, the
			// cache is left empty without any error.
			m_contentGetMethods.addElement(FromFields_Element.class.getMethod("getFromField_List"));
		} catch (Exception ex){
		}
	}

	/**
	This method returns the whole list of FromField
	@return the whole list of FromField 
	*/ 
	public Enumeration getFromField_List() {
		// The Enumeration is a live view of the Vector, not a snapshot. Changing the list while
		// walking it can skip entries or give wrong results.
		return this.m_FromField_List.elements();
	}

	/**
	This method returns a specific element in the list. 
	@param index - the index of the obejct 
	@return the object at the given position 
	*/ 
	public FromField_Element getFromFieldAt(int index) {
		// elementAt, removeElementAt, setElementAt and insertElementAt throw
		// ArrayIndexOutOfBoundsException for an index out of range. For insert, index equal to the
		// count is allowed and appends.
		return (FromField_Element)this.m_FromField_List.elementAt(index);
	}


	/**
	This method removes a specific element in the list. 
	@param index - the index of the obejct 
	*/
	public void removeFromFieldAt(int index) {
		this.m_FromField_List.removeElementAt(index);
	}
	
	/**
	This method removes all elements of FromField 
	*/ 
	public void removeAllFromField() { 
		this.m_FromField_List.removeAllElements();
	}



	
	/**
	This method sets a FromField at the specified index
	@param index - the index of the element to set  
	@param FromField - the next element
	*/
	public void setFromFieldAt(int index, FromField_Element FromField) {
		this.m_FromField_List.setElementAt(FromField, index);
	}
	

	/**
	This method inserts the element at the specified position
	@param index - the index of the element to insert at  
	@param FromField - the next element
	*/
	public void insertFromFieldAt(int index, FromField_Element FromField) {
		this.m_FromField_List.insertElementAt(FromField, index);
	}

	/// This method adds a new FromField to the list of elements 
	/** 
	    @param FromField - the next element 
	    @return The count of these element in the list
	*/
	public int addFromField(FromField_Element FromField) {
		// Null and duplicate entries are accepted. The return value is the new size, not the
		// index; the new entry sits at size minus 1.
		this.m_FromField_List.addElement(FromField);
		return this.getFromFieldCount();
	}

	/// Returns the number of elements in the list
	/** 
	    @return The count of these element in the list
	*/
	public int getFromFieldCount() {
		return this.m_FromField_List.size();
	}


	/**
	    This method returns a specific element in the list. 
	*/ 
	public FromField_Element getFromFieldByMappingFieldId(int key) {
		int index = this.getIndexOfFromFieldByMappingFieldId(key);
		if(index >= 0){
			return this.getFromFieldAt(index);
		} else {
			return null;
		}
	}
	/**
	 * Linear scan that returns the index of the first match, or -1. The counter starts at -1 and
	 * is raised before each test, so the first entry has index 0. Every lookup below follows this
	 * same pattern. In each one, a null entry in the list throws NullPointerException.
	 */
	public int getIndexOfFromFieldByMappingFieldId(int key) {
		Enumeration elements = this.getFromField_List();
		int i = -1;
		while(elements.hasMoreElements()){
			i++;
			FromField_Element curr = (FromField_Element) elements.nextElement();
			// Integer keys are compared with ==, so a key of 0 matches an entry whose id is 0,
			// whatever that value means.
			if( curr.getMappingFieldId() == key){
				return i;

			}
		}
		return -1;
	}
	/**
	 * Only the first matching entry is removed. Later duplicates with the same key stay. If there
	 * is no match, nothing happens.
	 */
	public void removeFromFieldByMappingFieldId(int key) {
		int index = this.getIndexOfFromFieldByMappingFieldId(key);
		if(index >= 0){
			this.removeFromFieldAt(index);
		} 	
	}


	/**
	    This method returns a specific element in the list. 
	*/ 
	public FromField_Element getFromFieldByMappingFieldName(String key) {
		int index = this.getIndexOfFromFieldByMappingFieldName(key);
		if(index >= 0){
			return this.getFromFieldAt(index);
		} else {
			return null;
		}
	}
	public int getIndexOfFromFieldByMappingFieldName(String key) {
		Enumeration elements = this.getFromField_List();
		int i = -1;
		while(elements.hasMoreElements()){
			i++;
			FromField_Element curr = (FromField_Element) elements.nextElement();
			// The string lookups call equals or equalsIgnoreCase on the entry's value, not on the
			// key. A null key matches nothing, but an entry whose value is null throws
			// NullPointerException.
			if( curr.getMappingFieldName().equals(key)){
				return i;

			}
		}
		return -1;
	}
	public void removeFromFieldByMappingFieldName(String key) {
		int index = this.getIndexOfFromFieldByMappingFieldName(key);
		if(index >= 0){
			this.removeFromFieldAt(index);
		} 	
	}


	/**
	    This method returns a specific element in the list. 
	*/ 
	public FromField_Element getFromFieldByMappingFieldNameIgnoreCase(String key) {
		int index = this.getIndexOfFromFieldByMappingFieldNameIgnoreCase(key);
		if(index >= 0){
			return this.getFromFieldAt(index);
		} else {
			return null;
		}
	}
	public int getIndexOfFromFieldByMappingFieldNameIgnoreCase(String key) {
		Enumeration elements = this.getFromField_List();
		int i = -1;
		while(elements.hasMoreElements()){
			i++;
			FromField_Element curr = (FromField_Element) elements.nextElement();
			// The IgnoreCase variants follow String.equalsIgnoreCase, so keys that differ only in
			// case find the same first entry.
			if( curr.getMappingFieldName().equalsIgnoreCase(key)){
				return i;

			}
		}
		return -1;
	}
	public void removeFromFieldByMappingFieldNameIgnoreCase(String key) {
		int index = this.getIndexOfFromFieldByMappingFieldNameIgnoreCase(key);
		if(index >= 0){
			this.removeFromFieldAt(index);
		} 	
	}


	/**
	    This method returns a specific element in the list. 
	*/ 
	public FromField_Element getFromFieldByMappingFieldGuid(String key) {
		int index = this.getIndexOfFromFieldByMappingFieldGuid(key);
		if(index >= 0){
			return this.getFromFieldAt(index);
		} else {
			return null;
		}
	}
	public int getIndexOfFromFieldByMappingFieldGuid(String key) {
		Enumeration elements = this.getFromField_List();
		int i = -1;
		while(elements.hasMoreElements()){
			i++;
			FromField_Element curr = (FromField_Element) elements.nextElement();
			if( curr.getMappingFieldGuid().equals(key)){
				return i;

			}
		}
		return -1;
	}
	public void removeFromFieldByMappingFieldGuid(String key) {
		int index = this.getIndexOfFromFieldByMappingFieldGuid(key);
		if(index >= 0){
			this.removeFromFieldAt(index);
		} 	
	}


	/**
	    This method returns a specific element in the list. 
	*/ 
	public FromField_Element getFromFieldByMappingFieldGuidIgnoreCase(String key) {
		int index = this.getIndexOfFromFieldByMappingFieldGuidIgnoreCase(key);
		if(index >= 0){
			return this.getFromFieldAt(index);
		} else {
			return null;
		}
	}
	public int getIndexOfFromFieldByMappingFieldGuidIgnoreCase(String key) {
		Enumeration elements = this.getFromField_List();
		int i = -1;
		while(elements.hasMoreElements()){
			i++;
			FromField_Element curr = (FromField_Element) elements.nextElement();
			if( curr.getMappingFieldGuid().equalsIgnoreCase(key)){
				return i;

			}
		}
		return -1;
	}
	public void removeFromFieldByMappingFieldGuidIgnoreCase(String key) {
		int index = this.getIndexOfFromFieldByMappingFieldGuidIgnoreCase(key);
		if(index >= 0){
			this.removeFromFieldAt(index);
		} 	
	}


	/**
	    This method returns a specific element in the list. 
	*/ 
	public FromField_Element getFromFieldByMappingGuiId(int key) {
		int index = this.getIndexOfFromFieldByMappingGuiId(key);
		if(index >= 0){
			return this.getFromFieldAt(index);
		} else {
			return null;
		}
	}
	public int getIndexOfFromFieldByMappingGuiId(int key) {
		Enumeration elements = this.getFromField_List();
		int i = -1;
		while(elements.hasMoreElements()){
			i++;
			FromField_Element curr = (FromField_Element) elements.nextElement();
			if( curr.getMappingGuiId() == key){
				return i;

			}
		}
		return -1;
	}
	public void removeFromFieldByMappingGuiId(int key) {
		int index = this.getIndexOfFromFieldByMappingGuiId(key);
		if(index >= 0){
			this.removeFromFieldAt(index);
		} 	
	}


	/**
	    This method returns a specific element in the list. 
	*/ 
	public FromField_Element getFromFieldByMappingGuiName(String key) {
		int index = this.getIndexOfFromFieldByMappingGuiName(key);
		if(index >= 0){
			return this.getFromFieldAt(index);
		} else {
			return null;
		}
	}
	public int getIndexOfFromFieldByMappingGuiName(String key) {
		Enumeration elements = this.getFromField_List();
		int i = -1;
		while(elements.hasMoreElements()){
			i++;
			FromField_Element curr = (FromField_Element) elements.nextElement();
			if( curr.getMappingGuiName().equals(key)){
				return i;

			}
		}
		return -1;
	}
	public void removeFromFieldByMappingGuiName(String key) {
		int index = this.getIndexOfFromFieldByMappingGuiName(key);
		if(index >= 0){
			this.removeFromFieldAt(index);
		} 	
	}


	/**
	    This method returns a specific element in the list. 
	*/ 
	public FromField_Element getFromFieldByMappingGuiNameIgnoreCase(String key) {
		int index = this.getIndexOfFromFieldByMappingGuiNameIgnoreCase(key);
		if(index >= 0){
			return this.getFromFieldAt(index);
		} else {
			return null;
		}
	}
	public int getIndexOfFromFieldByMappingGuiNameIgnoreCase(String key) {
		Enumeration elements = this.getFromField_List();
		int i = -1;
		while(elements.hasMoreElements()){
			i++;
			FromField_Element curr = (FromField_Element) elements.nextElement();
			if( curr.getMappingGuiName().equalsIgnoreCase(key)){
				return i;

			}
		}
		return -1;
	}
	public void removeFromFieldByMappingGuiNameIgnoreCase(String key) {
		int index = this.getIndexOfFromFieldByMappingGuiNameIgnoreCase(key);
		if(index >= 0){
			this.removeFromFieldAt(index);
		} 	
	}


	/**
	    This method returns a specific element in the list. 
	*/ 
	public FromField_Element getFromFieldByMappingGuiGuid(String key) {
		int index = this.getIndexOfFromFieldByMappingGuiGuid(key);
		if(index >= 0){
			return this.getFromFieldAt(index);
		} else {
			return null;
		}
	}
	public int getIndexOfFromFieldByMappingGuiGuid(String key) {
		Enumeration elements = this.getFromField_List();
		int i = -1;
		while(elements.hasMoreElements()){
			i++;
			FromField_Element curr = (FromField_Element) elements.nextElement();
			if( curr.getMappingGuiGuid().equals(key)){
				return i;

			}
		}
		return -1;
	}
	public void removeFromFieldByMappingGuiGuid(String key) {
		int index = this.getIndexOfFromFieldByMappingGuiGuid(key);
		if(index >= 0){
			this.removeFromFieldAt(index);
		} 	
	}


	/**
	    This method returns a specific element in the list. 
	*/ 
	public FromField_Element getFromFieldByMappingGuiGuidIgnoreCase(String key) {
		int index = this.getIndexOfFromFieldByMappingGuiGuidIgnoreCase(key);
		if(index >= 0){
			return this.getFromFieldAt(index);
		} else {
			return null;
		}
	}
	public int getIndexOfFromFieldByMappingGuiGuidIgnoreCase(String key) {
		Enumeration elements = this.getFromField_List();
		int i = -1;
		while(elements.hasMoreElements()){
			i++;
			FromField_Element curr = (FromField_Element) elements.nextElement();
			if( curr.getMappingGuiGuid().equalsIgnoreCase(key)){
				return i;

			}
		}
		return -1;
	}
	public void removeFromFieldByMappingGuiGuidIgnoreCase(String key) {
		int index = this.getIndexOfFromFieldByMappingGuiGuidIgnoreCase(key);
		if(index >= 0){
			this.removeFromFieldAt(index);
		} 	
	}


	/**
	    This method returns a specific element in the list. 
	*/ 
	public FromField_Element getFromFieldByMappingBlockModeNextMappingId(int key) {
		int index = this.getIndexOfFromFieldByMappingBlockModeNextMappingId(key);
		if(index >= 0){
			return this.getFromFieldAt(index);
		} else {
			return null;
		}
	}
	public int getIndexOfFromFieldByMappingBlockModeNextMappingId(int key) {
		Enumeration elements = this.getFromField_List();
		int i = -1;
		while(elements.hasMoreElements()){
			i++;
			FromField_Element curr = (FromField_Element) elements.nextElement();
			if( curr.getMappingBlockModeNextMappingId() == key){
				return i;

			}
		}
		return -1;
	}
	public void removeFromFieldByMappingBlockModeNextMappingId(int key) {
		int index = this.getIndexOfFromFieldByMappingBlockModeNextMappingId(key);
		if(index >= 0){
			this.removeFromFieldAt(index);
		} 	
	}


	/**
	    This method returns a specific element in the list. 
	*/ 
	public FromField_Element getFromFieldByMappingBlockModeNextMappingName(String key) {
		int index = this.getIndexOfFromFieldByMappingBlockModeNextMappingName(key);
		if(index >= 0){
			return this.getFromFieldAt(index);
		} else {
			return null;
		}
	}
	public int getIndexOfFromFieldByMappingBlockModeNextMappingName(String key) {
		Enumeration elements = this.getFromField_List();
		int i = -1;
		while(elements.hasMoreElements()){
			i++;
			FromField_Element curr = (FromField_Element) elements.nextElement();
			if( curr.getMappingBlockModeNextMappingName().equals(key)){
				return i;

			}
		}
		return -1;
	}
	public void removeFromFieldByMappingBlockModeNextMappingName(String key) {
		int index = this.getIndexOfFromFieldByMappingBlockModeNextMappingName(key);
		if(index >= 0){
			this.removeFromFieldAt(index);
		} 	
	}


	/**
	    This method returns a specific element in the list. 
	*/ 
	public FromField_Element getFromFieldByMappingBlockModeNextMappingNameIgnoreCase(String key) {
		int index = this.getIndexOfFromFieldByMappingBlockModeNextMappingNameIgnoreCase(key);
		if(index >= 0){
			return this.getFromFieldAt(index);
		} else {
			return null;
		}
	}
	public int getIndexOfFromFieldByMappingBlockModeNextMappingNameIgnoreCase(String key) {
		Enumeration elements = this.getFromField_List();
		int i = -1;
		while(elements.hasMoreElements()){
			i++;
			FromField_Element curr = (FromField_Element) elements.nextElement();
			if( curr.getMappingBlockModeNextMappingName().equalsIgnoreCase(key)){
				return i;

			}
		}
		return -1;
	}
	public void removeFromFieldByMappingBlockModeNextMappingNameIgnoreCase(String key) {
		int index = this.getIndexOfFromFieldByMappingBlockModeNextMappingNameIgnoreCase(key);
		if(index >= 0){
			this.removeFromFieldAt(index);
		} 	
	}


	/**
	    This method returns a specific element in the list. 
	*/ 
	public FromField_Element getFromFieldByMappingBlockModeNextMappingGuid(String key) {
		int index = this.getIndexOfFromFieldByMappingBlockModeNextMappingGuid(key);
		if(index >= 0){
			return this.getFromFieldAt(index);
		} else {
			return null;
		}
	}
	public int getIndexOfFromFieldByMappingBlockModeNextMappingGuid(String key) {
		Enumeration elements = this.getFromField_List();
		int i = -1;
		while(elements.hasMoreElements()){
			i++;
			FromField_Element curr = (FromField_Element) elements.nextElement();
			if( curr.getMappingBlockModeNextMappingGuid().equals(key)){
				return i;

			}
		}
		return -1;
	}
	public void removeFromFieldByMappingBlockModeNextMappingGuid(String key) {
		int index = this.getIndexOfFromFieldByMappingBlockModeNextMappingGuid(key);
		if(index >= 0){
			this.removeFromFieldAt(index);
		} 	
	}


	/**
	    This method returns a specific element in the list. 
	*/ 
	public FromField_Element getFromFieldByMappingBlockModeNextMappingGuidIgnoreCase(String key) {
		int index = this.getIndexOfFromFieldByMappingBlockModeNextMappingGuidIgnoreCase(key);
		if(index >= 0){
			return this.getFromFieldAt(index);
		} else {
			return null;
		}
	}
	public int getIndexOfFromFieldByMappingBlockModeNextMappingGuidIgnoreCase(String key) {
		Enumeration elements = this.getFromField_List();
		int i = -1;
		while(elements.hasMoreElements()){
			i++;
			FromField_Element curr = (FromField_Element) elements.nextElement();
			if( curr.getMappingBlockModeNextMappingGuid().equalsIgnoreCase(key)){
				return i;

			}
		}
		return -1;
	}
	public void removeFromFieldByMappingBlockModeNextMappingGuidIgnoreCase(String key) {
		int index = this.getIndexOfFromFieldByMappingBlockModeNextMappingGuidIgnoreCase(key);
		if(index >= 0){
			this.removeFromFieldAt(index);
		} 	
	}


	/**
	    This method returns a specific element in the list. 
	*/ 
	public FromField_Element getFromFieldByMappingCharacterModeNextMappingId(int key) {
		int index = this.getIndexOfFromFieldByMappingCharacterModeNextMappingId(key);
		if(index >= 0){
			return this.getFromFieldAt(index);
		} else {
			return null;
		}
	}
	public int getIndexOfFromFieldByMappingCharacterModeNextMappingId(int key) {
		Enumeration elements = this.getFromField_List();
		int i = -1;
		while(elements.hasMoreElements()){
			i++;
			FromField_Element curr = (FromField_Element) elements.nextElement();
			if( curr.getMappingCharacterModeNextMappingId() == key){
				return i;

			}
		}
		return -1;
	}
	public void removeFromFieldByMappingCharacterModeNextMappingId(int key) {
		int index = this.getIndexOfFromFieldByMappingCharacterModeNextMappingId(key);
		if(index >= 0){
			this.removeFromFieldAt(index);
		} 	
	}


	/**
	    This method returns a specific element in the list. 
	*/ 
	public FromField_Element getFromFieldByMappingCharacterModeNextMappingName(String key) {
		int index = this.getIndexOfFromFieldByMappingCharacterModeNextMappingName(key);
		if(index >= 0){
			return this.getFromFieldAt(index);
		} else {
			return null;
		}
	}
	public int getIndexOfFromFieldByMappingCharacterModeNextMappingName(String key) {
		Enumeration elements = this.getFromField_List();
		int i = -1;
		while(elements.hasMoreElements()){
			i++;
			FromField_Element curr = (FromField_Element) elements.nextElement();
			if( curr.getMappingCharacterModeNextMappingName().equals(key)){
				return i;

			}
		}
		return -1;
	}
	public void removeFromFieldByMappingCharacterModeNextMappingName(String key) {
		int index = this.getIndexOfFromFieldByMappingCharacterModeNextMappingName(key);
		if(index >= 0){
			this.removeFromFieldAt(index);
		} 	
	}


	/**
	    This method returns a specific element in the list. 
	*/ 
	public FromField_Element getFromFieldByMappingCharacterModeNextMappingNameIgnoreCase(String key) {
		int index = this.getIndexOfFromFieldByMappingCharacterModeNextMappingNameIgnoreCase(key);
		if(index >= 0){
			return this.getFromFieldAt(index);
		} else {
			return null;
		}
	}
	public int getIndexOfFromFieldByMappingCharacterModeNextMappingNameIgnoreCase(String key) {
		Enumeration elements = this.getFromField_List();
		int i = -1;
		while(elements.hasMoreElements()){
			i++;
			FromField_Element curr = (FromField_Element) elements.nextElement();
			if( curr.getMappingCharacterModeNextMappingName().equalsIgnoreCase(key)){
				return i;

			}
		}
		return -1;
	}
	public void removeFromFieldByMappingCharacterModeNextMappingNameIgnoreCase(String key) {
		int index = this.getIndexOfFromFieldByMappingCharacterModeNextMappingNameIgnoreCase(key);
		if(index >= 0){
			this.removeFromFieldAt(index);
		} 	
	}


	/**
	    This method returns a specific element in the list. 
	*/ 
	public FromField_Element getFromFieldByMappingCharacterModeNextMappingGuid(String key) {
		int index = this.getIndexOfFromFieldByMappingCharacterModeNextMappingGuid(key);
		if(index >= 0){
			return this.getFromFieldAt(index);
		} else {
			return null;
		}
	}
	public int getIndexOfFromFieldByMappingCharacterModeNextMappingGuid(String key) {
		Enumeration elements = this.getFromField_List();
		int i = -1;
		while(elements.hasMoreElements()){
			i++;
			FromField_Element curr = (FromField_Element) elements.nextElement();
			if( curr.getMappingCharacterModeNextMappingGuid().equals(key)){
				return i;

			}
		}
		return -1;
	}
	public void removeFromFieldByMappingCharacterModeNextMappingGuid(String key) {
		int index = this.getIndexOfFromFieldByMappingCharacterModeNextMappingGuid(key);
		if(index >= 0){
			this.removeFromFieldAt(index);
		} 	
	}


	/**
	    This method returns a specific element in the list. 
	*/ 
	public FromField_Element getFromFieldByMappingCharacterModeNextMappingGuidIgnoreCase(String key) {
		int index = this.getIndexOfFromFieldByMappingCharacterModeNextMappingGuidIgnoreCase(key);
		if(index >= 0){
			return this.getFromFieldAt(index);
		} else {
			return null;
		}
	}
	public int getIndexOfFromFieldByMappingCharacterModeNextMappingGuidIgnoreCase(String key) {
		Enumeration elements = this.getFromField_List();
		int i = -1;
		while(elements.hasMoreElements()){
			i++;
			FromField_Element curr = (FromField_Element) elements.nextElement();
			if( curr.getMappingCharacterModeNextMappingGuid().equalsIgnoreCase(key)){
				return i;

			}
		}
		return -1;
	}
	public void removeFromFieldByMappingCharacterModeNextMappingGuidIgnoreCase(String key) {
		int index = this.getIndexOfFromFieldByMappingCharacterModeNextMappingGuidIgnoreCase(key);
		if(index >= 0){
			this.removeFromFieldAt(index);
		} 	
	}




	// Returns the name of the element in XML 
	public String ___get_XmlElementName(){
		// Returns the XML element name "FromFields", which is shared by all instances.
		return m__classname;
	}
	// Returns the content element getter methods 
	public Enumeration ___getContentGetMethods(){
		// Returns a fresh Enumeration over the shared static cache. It holds one getter, or none
		// if registration failed.
		return m_contentGetMethods.elements();
	}

}
