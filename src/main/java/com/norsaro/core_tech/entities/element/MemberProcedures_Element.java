/*
 * Holds an ordered list of MemberProcedure_Element children and exposes it to an XML binding layer
 * that writes and reads them under the child name "MemberProcedure". The static block finds
 * getMemberProcedure_List by reflection, and ___getContentGetMethods hands that getter to the
 * binding base class. ___get_XmlElementName supplies the element name. Callers change the list by
 * index, or find entries by a linear scan on id, name, guid or invoked-object fields. Each lookup
 * family shares one index-returning scan, and its get and remove wrappers treat -1 as no match.
 * copyInto and clone duplicate the list, deep or shallow.
 */
package com.norsaro.core_tech.entities.element;

import java.util.Enumeration;
import java.util.Vector;

public class MemberProcedures_Element extends com.norsaro.xmldatabind.GXXmlbindAbstractElement implements com.norsaro.util.GXICopyable{

	private static final long serialVersionUID = 12L;
	

	
		
		
		/**
		 * Element name that ___get_XmlElementName returns to the binding layer.
		 */
		static private String m__classname = "MemberProcedures";
	
		/**
		 * Reflective content getters, static and so shared by every instance.
		 */
		static private Vector m_contentGetMethods = new Vector();
		static {
			try {
			
				// The name passed here must match the public getter below, because any exception
				// from getMethod is swallowed. Renaming that getter would leave this vector empty
				// without any error.
				m_contentGetMethods.addElement(com.norsaro.core_tech.entities.element.MemberProcedures_Element.class.getMethod("getMemberProcedure_List", (java.lang.Class[])null ));
	 		} catch(Exception e) { }
		}
	
	public MemberProcedures_Element() {
	}
	
	/**
	 * Test-only constructor: it throws unless isTest is true. A false coin flip leaves the list
	 * empty, and otherwise it adds a run of randomly built children.
	 */
	public MemberProcedures_Element(boolean isTest) {
		if(isTest == false)
			throw new IllegalArgumentException("Called debug ctor not in test context!");
		
		com.norsaro.util.GXRandom randomizer = com.norsaro.util.GXRandom.instance();
		if(randomizer.nextBoolean() == false)
			return;
		
		int count;

        count=randomizer.nextInt(4);
        // The increment makes the count one more than nextInt(4) returns, so a draw of 0 still
        // adds one child. If the draw lies in 0..3, the count lies in 1..4.
        count++;

		for(int i = 0; i < count; i++)
			addMemberProcedure(new com.norsaro.core_tech.entities.element.MemberProcedure_Element(true));
		

	}

	 /**
	  * Overwrites the target's list with deep clones of this list's non-null entries, so null
	  * entries are dropped and the target may end up shorter. The cast throws ClassCastException
	  * for any other type.
	  */
	 public void copyInto(Object target) {
		com.norsaro.core_tech.entities.element.MemberProcedures_Element out = (com.norsaro.core_tech.entities.element.MemberProcedures_Element)target;
		
		// Clearing first makes the target a copy rather than this list appended to its old
		// entries.
		out.removeAllMemberProcedure();

	 			// The field starts non-null, but readObjectData replaces it with whatever the
	 			// handler returns.
	 			if(	m_MemberProcedure_List	!= null) { 
						
					java.util.Enumeration MemberProcedure = m_MemberProcedure_List.elements();
					while(MemberProcedure.hasMoreElements()) {
						com.norsaro.core_tech.entities.element.MemberProcedure_Element curr = (com.norsaro.core_tech.entities.element.MemberProcedure_Element)MemberProcedure.nextElement();
	 					if(	curr					!= null) { 
							out.addMemberProcedure(
							(
							curr.clone(true)
							));
 						}
											
					}
	 			}
							}
	
	/**
	 * Builds a fresh instance with its own vector. With isDeep each child is cloned; without it
	 * both lists share the same child objects, so a change to a child shows through both. Null
	 * entries are skipped in both modes.
	 */
	public com.norsaro.core_tech.entities.element.MemberProcedures_Element clone(boolean isDeep) { 
		com.norsaro.core_tech.entities.element.MemberProcedures_Element out = new com.norsaro.core_tech.entities.element.MemberProcedures_Element();

	 			if(	m_MemberProcedure_List	!= null) { 
						
					java.util.Enumeration MemberProcedure = m_MemberProcedure_List.elements();
					while(MemberProcedure.hasMoreElements()) {
						com.norsaro.core_tech.entities.element.MemberProcedure_Element curr = (com.norsaro.core_tech.entities.element.MemberProcedure_Element)MemberProcedure.nextElement();
	 					if(	curr					!= null) { 
							if(isDeep) {
							out.addMemberProcedure(
							(
							curr.clone(true)
							));
							} else {
							out.addMemberProcedure(
							curr
							);
							}
                        }
											
					}
	 			}
	         
		return out;
	}
	 public void writeObjectData(com.norsaro.xmldatabind.GXISerializationHandler serializationHandler) throws java.io.IOException {
			// Each vector entry, in list order, is written as one "MemberProcedure" child.
			serializationHandler.writeChildrenVector("MemberProcedure", m_MemberProcedure_List);
return;	}

	 public void readObjectData(com.norsaro.xmldatabind.GXIDeserializationHandler deserializationHandler) throws java.io.IOException {
 	// Replaces the whole list, discarding current entries. The child name must match
 	// writeObjectData so a written object reads back.
 	m_MemberProcedure_List = 	deserializationHandler.readChildrenVector("MemberProcedure", com.norsaro.core_tech.entities.element.MemberProcedure_Element.class);
	}
	 
	
   /**
    * Prefixes depth tabs, then renders each child at depth + 1. For depth 1 this gives a tab and
    * "MemberProcedures", then each child indented by two tabs. Every entry must implement
    * GXXmlbindIElement for the cast.
    */
   public String toString(int depth) {

		StringBuffer stringBuf = new StringBuffer();
		for(int i = 0; i < depth; i++)
			stringBuf.append("\t");
		
		stringBuf.append("MemberProcedures" + "\n");

		depth++;

			
		Enumeration  elementsEnumeration = m_MemberProcedure_List.elements();
		while(elementsEnumeration.hasMoreElements()){
		 com.norsaro.xmldatabind.GXXmlbindIElement innerElement = (com.norsaro.xmldatabind.GXXmlbindIElement)elementsEnumeration.nextElement();
		 stringBuf.append(innerElement.toString(depth));
		}

		return stringBuf.toString();
	}
	
	

/**
 * Backing storage. Its order is the order children are indexed, written and scanned.
 */
private java.util.Vector	m_MemberProcedure_List = new java.util.Vector();
	/**
	 * Returns a new Enumeration over the live vector. This is the getter registered as content by
	 * the static block.
	 */
	public java.util.Enumeration getMemberProcedure_List() {
		return m_MemberProcedure_List.elements();
	}
	/**
	 * Vector.elementAt throws ArrayIndexOutOfBoundsException for an index outside 0..count-1.
	 */
	public com.norsaro.core_tech.entities.element.MemberProcedure_Element getMemberProcedureAt(int index) { 
		return (com.norsaro.core_tech.entities.element.MemberProcedure_Element)m_MemberProcedure_List.elementAt(index);
	}
	public void removeMemberProcedureAt(int index) {
		m_MemberProcedure_List.removeElementAt(index);
	}
	public void removeAllMemberProcedure() {
		m_MemberProcedure_List.removeAllElements();
	}	
	public void setMemberProcedureAt(int index, com.norsaro.core_tech.entities.element.MemberProcedure_Element MemberProcedure) { 
		m_MemberProcedure_List.setElementAt(MemberProcedure, index);
	}
	public void insertMemberProcedureAt(int index, com.norsaro.core_tech.entities.element.MemberProcedure_Element MemberProcedure) {
		// Shifts later entries up by one. An index equal to the count appends.
		m_MemberProcedure_List.insertElementAt(MemberProcedure, index);
	}
	/**
	 * Returns the new count, not the position: adding to an empty list returns 1, and the new
	 * entry sits at the returned value minus one.
	 */
	public int addMemberProcedure(com.norsaro.core_tech.entities.element.MemberProcedure_Element MemberProcedure) {
		m_MemberProcedure_List.addElement(MemberProcedure);
		return getMemberProcedureCount();
	}
	public int getMemberProcedureCount() {
		return m_MemberProcedure_List.size();
	}
	/**
	 * Returns null when no entry has the id.
	 */
	public com.norsaro.core_tech.entities.element.MemberProcedure_Element getMemberProcedureById(int key) {
		int i = getIndexOfMemberProcedureById(key);
		if(i >= 0)
			return getMemberProcedureAt(i);
	return null;
	}

	/**
	 * i starts at -1 and is raised before each entry is checked, so on a match it equals that
	 * entry's position. The first match wins when ids repeat, and an empty list gives -1.
	 */
	public int getIndexOfMemberProcedureById(int key) {
		Enumeration elements = getMemberProcedure_List();
		int i = -1;
		while(elements.hasMoreElements()) {
			i++;
			MemberProcedure_Element MemberProcedure = (MemberProcedure_Element)elements.nextElement();
			if(MemberProcedure.getId() == key)
				return i;
		}
		return -1;
	}

	/**
	 * Removes only the first match, and does nothing when none is found.
	 */
	public void removeMemberProcedureById(int key) {
		int i = getIndexOfMemberProcedureById(key);
		if(i >= 0)
			removeMemberProcedureAt(i);
	}
	public com.norsaro.core_tech.entities.element.MemberProcedure_Element getMemberProcedureByName(String key) {
		int i = getIndexOfMemberProcedureByName(key);
		if(i >= 0)
			return getMemberProcedureAt(i);
	return null;
	}

	/**
	 * equals is called on each entry's name, so every scanned entry up to a match must have a
	 * non-null name. A null key never matches.
	 */
	public int getIndexOfMemberProcedureByName(String key) {
		Enumeration elements = getMemberProcedure_List();
		int i = -1;
		while(elements.hasMoreElements()) {
			i++;
			MemberProcedure_Element MemberProcedure = (MemberProcedure_Element)elements.nextElement();
			if(MemberProcedure.getName().equals(key))
				return i;
		}
		return -1;
	}

	public void removeMemberProcedureByName(String key) {
		int i = getIndexOfMemberProcedureByName(key);
		if(i >= 0)
			removeMemberProcedureAt(i);
	}
	public com.norsaro.core_tech.entities.element.MemberProcedure_Element getMemberProcedureByNameIgnoreCase(String key) {
		int i = getIndexOfMemberProcedureByNameIgnoreCase(key);
		if(i >= 0)
			return getMemberProcedureAt(i);
	return null;
	}

	/**
	 * Same scan as the exact-name search, but the comparison is case-insensitive through
	 * equalsIgnoreCase.
	 */
	public int getIndexOfMemberProcedureByNameIgnoreCase(String key) {
		Enumeration elements = getMemberProcedure_List();
		int i = -1;
		while(elements.hasMoreElements()) {
			i++;
			MemberProcedure_Element MemberProcedure = (MemberProcedure_Element)elements.nextElement();
			if(MemberProcedure.getName().equalsIgnoreCase(key))
				return i;
		}
		return -1;
	}

	public void removeMemberProcedureByNameIgnoreCase(String key) {
		int i = getIndexOfMemberProcedureByNameIgnoreCase(key);
		if(i >= 0)
			removeMemberProcedureAt(i);
	}
	public com.norsaro.core_tech.entities.element.MemberProcedure_Element getMemberProcedureByGuid(String key) {
		int i = getIndexOfMemberProcedureByGuid(key);
		if(i >= 0)
			return getMemberProcedureAt(i);
	return null;
	}

	/**
	 * Exact guid comparison called on each entry's guid, first match wins.
	 */
	public int getIndexOfMemberProcedureByGuid(String key) {
		Enumeration elements = getMemberProcedure_List();
		int i = -1;
		while(elements.hasMoreElements()) {
			i++;
			MemberProcedure_Element MemberProcedure = (MemberProcedure_Element)elements.nextElement();
			if(MemberProcedure.getGuid().equals(key))
				return i;
		}
		return -1;
	}

	public void removeMemberProcedureByGuid(String key) {
		int i = getIndexOfMemberProcedureByGuid(key);
		if(i >= 0)
			removeMemberProcedureAt(i);
	}
	public com.norsaro.core_tech.entities.element.MemberProcedure_Element getMemberProcedureByGuidIgnoreCase(String key) {
		int i = getIndexOfMemberProcedureByGuidIgnoreCase(key);
		if(i >= 0)
			return getMemberProcedureAt(i);
	return null;
	}

	/**
	 * Case-insensitive guid scan, so guids differing only in letter case match.
	 */
	public int getIndexOfMemberProcedureByGuidIgnoreCase(String key) {
		Enumeration elements = getMemberProcedure_List();
		int i = -1;
		while(elements.hasMoreElements()) {
			i++;
			MemberProcedure_Element MemberProcedure = (MemberProcedure_Element)elements.nextElement();
			if(MemberProcedure.getGuid().equalsIgnoreCase(key))
				return i;
		}
		return -1;
	}

	public void removeMemberProcedureByGuidIgnoreCase(String key) {
		int i = getIndexOfMemberProcedureByGuidIgnoreCase(key);
		if(i >= 0)
			removeMemberProcedureAt(i);
	}
	public com.norsaro.core_tech.entities.element.MemberProcedure_Element getMemberProcedureByInvokedObjectId(int key) {
		int i = getIndexOfMemberProcedureByInvokedObjectId(key);
		if(i >= 0)
			return getMemberProcedureAt(i);
	return null;
	}

	/**
	 * Matches on the id of the invoked object rather than the entry's own id.
	 */
	public int getIndexOfMemberProcedureByInvokedObjectId(int key) {
		Enumeration elements = getMemberProcedure_List();
		int i = -1;
		while(elements.hasMoreElements()) {
			i++;
			MemberProcedure_Element MemberProcedure = (MemberProcedure_Element)elements.nextElement();
			if(MemberProcedure.getInvokedObjectId() == key)
				return i;
		}
		return -1;
	}

	public void removeMemberProcedureByInvokedObjectId(int key) {
		int i = getIndexOfMemberProcedureByInvokedObjectId(key);
		if(i >= 0)
			removeMemberProcedureAt(i);
	}
	public com.norsaro.core_tech.entities.element.MemberProcedure_Element getMemberProcedureByInvokedObjectName(String key) {
		int i = getIndexOfMemberProcedureByInvokedObjectName(key);
		if(i >= 0)
			return getMemberProcedureAt(i);
	return null;
	}

	/**
	 * Exact comparison on each entry's invoked-object name, which must be non-null for entries
	 * scanned before a match.
	 */
	public int getIndexOfMemberProcedureByInvokedObjectName(String key) {
		Enumeration elements = getMemberProcedure_List();
		int i = -1;
		while(elements.hasMoreElements()) {
			i++;
			MemberProcedure_Element MemberProcedure = (MemberProcedure_Element)elements.nextElement();
			if(MemberProcedure.getInvokedObjectName().equals(key))
				return i;
		}
		return -1;
	}

	public void removeMemberProcedureByInvokedObjectName(String key) {
		int i = getIndexOfMemberProcedureByInvokedObjectName(key);
		if(i >= 0)
			removeMemberProcedureAt(i);
	}
	public com.norsaro.core_tech.entities.element.MemberProcedure_Element getMemberProcedureByInvokedObjectNameIgnoreCase(String key) {
		int i = getIndexOfMemberProcedureByInvokedObjectNameIgnoreCase(key);
		if(i >= 0)
			return getMemberProcedureAt(i);
	return null;
	}

	public int getIndexOfMemberProcedureByInvokedObjectNameIgnoreCase(String key) {
		Enumeration elements = getMemberProcedure_List();
		int i = -1;
		while(elements.hasMoreElements()) {
			i++;
			MemberProcedure_Element MemberProcedure = (MemberProcedure_Element)elements.nextElement();
			if(MemberProcedure.getInvokedObjectName().equalsIgnoreCase(key))
				return i;
		}
		return -1;
	}

	public void removeMemberProcedureByInvokedObjectNameIgnoreCase(String key) {
		int i = getIndexOfMemberProcedureByInvokedObjectNameIgnoreCase(key);
		if(i >= 0)
			removeMemberProcedureAt(i);
	}
	public com.norsaro.core_tech.entities.element.MemberProcedure_Element getMemberProcedureByInvokedObjectGuid(String key) {
		int i = getIndexOfMemberProcedureByInvokedObjectGuid(key);
		if(i >= 0)
			return getMemberProcedureAt(i);
	return null;
	}

	/**
	 * Exact comparison on each entry's invoked-object guid.
	 */
	public int getIndexOfMemberProcedureByInvokedObjectGuid(String key) {
		Enumeration elements = getMemberProcedure_List();
		int i = -1;
		while(elements.hasMoreElements()) {
			i++;
			MemberProcedure_Element MemberProcedure = (MemberProcedure_Element)elements.nextElement();
			if(MemberProcedure.getInvokedObjectGuid().equals(key))
				return i;
		}
		return -1;
	}

	public void removeMemberProcedureByInvokedObjectGuid(String key) {
		int i = getIndexOfMemberProcedureByInvokedObjectGuid(key);
		if(i >= 0)
			removeMemberProcedureAt(i);
	}
	public com.norsaro.core_tech.entities.element.MemberProcedure_Element getMemberProcedureByInvokedObjectGuidIgnoreCase(String key) {
		int i = getIndexOfMemberProcedureByInvokedObjectGuidIgnoreCase(key);
		if(i >= 0)
			return getMemberProcedureAt(i);
	return null;
	}

	/**
	 * Case-insensitive variant of the invoked-object guid scan.
	 */
	public int getIndexOfMemberProcedureByInvokedObjectGuidIgnoreCase(String key) {
		Enumeration elements = getMemberProcedure_List();
		int i = -1;
		while(elements.hasMoreElements()) {
			i++;
			MemberProcedure_Element MemberProcedure = (MemberProcedure_Element)elements.nextElement();
			if(MemberProcedure.getInvokedObjectGuid().equalsIgnoreCase(key))
				return i;
		}
		return -1;
	}

	public void removeMemberProcedureByInvokedObjectGuidIgnoreCase(String key) {
		int i = getIndexOfMemberProcedureByInvokedObjectGuidIgnoreCase(key);
		if(i >= 0)
			removeMemberProcedureAt(i);
	}


	public String ___get_XmlElementName() {
		return m__classname;
	}
	
	/**
	 * Returns a new Enumeration over the shared static getter list.
	 */
	public Enumeration ___getContentGetMethods() {
		return m_contentGetMethods.elements();
	}

}
