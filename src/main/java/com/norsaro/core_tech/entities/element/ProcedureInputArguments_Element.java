/*
 * Holds an ordered list of ProcedureArgument_Element children for one xml element named
 * ProcedureInputArguments, and lets callers read, edit, search, copy and serialize that list.
 * Every operation goes through the single Vector m_ProcedureArgument_List. The serialization
 * handlers write it and replace it under the child tag ProcedureArgument, clone and copyInto
 * rebuild it in another instance, and the lookups walk it in order. Each get-by-key and
 * remove-by-key method delegates to a matching getIndexOf method, so each acts on the first match
 * only. The element name and the list of reflective getters are static and shared by all
 * instances.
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

public class ProcedureInputArguments_Element extends GXXmlbindAbstractElement implements GXICopyable  {
	/**
	 * Java serialization rejects a stream whose recorded value differs from this one, so changing
	 * it makes previously written instances unreadable.
	 */
	private static final long serialVersionUID = 12L;

/** Element name in the runtime xml structure*/
	private static String m__classname = "ProcedureInputArguments";

	/** Cached Get methods for content elements*/
	private static Vector m_contentGetMethods = new Vector();
  /**
   * Leaves the child list empty, as set by its field initializer; readObjectData or the add
   * methods fill it afterwards.
   */
  public ProcedureInputArguments_Element() {
		//empty ctor
	}

	/**
	 * Builds random test data. It throws unless isTest is true. On a random coin flip it adds a
	 * number of randomly built children equal to one more than r.nextInt(4); otherwise it leaves
	 * the list empty.
	 */
	public ProcedureInputArguments_Element(boolean isTest) {
		if (!isTest) throw new IllegalArgumentException("Called debug ctor not in test context!");
		GXRandom r = GXRandom.instance();
		if (r.nextBoolean()) {
			int count = r.nextInt(4) + 1;
    	for (int i = 0; i < count; i ++) {
				addProcedureArgument(new ProcedureArgument_Element(true));
			}
		}
	}

	 /**
	  * Makes subject hold deep copies of this instance's children, replacing whatever children it
	  * had. The cast throws ClassCastException when subject is not a
	  * ProcedureInputArguments_Element. Null entries are skipped, so the copy can be shorter than
	  * the source: a list of A, null, B copies as two children.
	  */
	 public void copyInto(Object subject) {
		ProcedureInputArguments_Element out = (ProcedureInputArguments_Element) subject;
   	// Clearing first keeps the copies from being appended after the target's old children.
   	out.removeAllProcedureArgument();
  	if (m_ProcedureArgument_List != null) {
    	Enumeration en = m_ProcedureArgument_List.elements();
   		while (en.hasMoreElements()) {
    		ProcedureArgument_Element curr = (ProcedureArgument_Element)en.nextElement();
      	if (curr != null) {
		     	out.addProcedureArgument(curr.clone(true));
      	}
    	}
  	}
	}
	/**
	 * Returns a new instance with the same non-null children in the same order. With cloneChildren
	 * true each child is cloned deeply. With false the new list holds the very same child objects,
	 * so a change made to a child through either instance shows in both; adding or removing
	 * children stays independent.
	 */
	public ProcedureInputArguments_Element clone(boolean cloneChildren) {
   	ProcedureInputArguments_Element out = new ProcedureInputArguments_Element();
   	if (m_ProcedureArgument_List != null) {
    		Enumeration en = m_ProcedureArgument_List.elements();
    		while (en.hasMoreElements()) {
    			ProcedureArgument_Element curr = (ProcedureArgument_Element)en.nextElement();
		    	if (curr != null) {
		    		if (cloneChildren) {
						out.addProcedureArgument(curr.clone(true));
		     	}
		    	else {
			     	out.addProcedureArgument(curr);
			    }
    		}
    	}
  	}
  	return(out);
	}
	
	/** Write out the runtime xml base structure. */
	public void writeObjectData(GXISerializationHandler sh) throws IOException {
   	// The tag name given here must match the one readObjectData asks for, or written data would
   	// not read back into the list.
   	sh.writeChildrenVector("ProcedureArgument", m_ProcedureArgument_List);
	}
	
	/** Read all child nodes*/
	public void readObjectData(GXIDeserializationHandler dh) throws IOException {
  	// Assigns the handler's vector in place of the current one, so any children added before
  	// reading are dropped rather than merged.
  	m_ProcedureArgument_List = dh.readChildrenVector("ProcedureArgument",ProcedureArgument_Element.class);
	}
	
	/** Debug, non i18n message describing this object with hierarchy. */
	public String toString(int offset) {
   		StringBuffer stringBuf = new StringBuffer();
  
   	for (int i = 0; i < offset; i ++) {
   		stringBuf.append("\t");
   	}
  
   	//main object message
   	stringBuf.append("ProcedureInputArguments");
   	stringBuf.append("\n");
  
   	// Raising offset here makes each child indent one tab further than this header.
   	offset++;
  
		//for all array elements in ProcedureArgument_List ProcedureArgument_Element
   	Enumeration elementsEnumeration = m_ProcedureArgument_List.elements();
   	while (elementsEnumeration.hasMoreElements()) {
    		// Each entry is cast and called directly, so a null entry throws here, unlike in
    		// copyInto and clone, which skip nulls.
    		GXXmlbindIElement innerElement =(GXXmlbindIElement) elementsEnumeration.nextElement();
    		stringBuf.append(innerElement.toString(offset));
   	}

  	return stringBuf.toString();
 }

 static {
		// Any reflection failure is swallowed, which leaves m_contentGetMethods empty instead of
		// stopping class loading.
		try {
			// getMethod needs the exact public method name, so renaming getProcedureArgument_List
			// without changing this string makes the lookup fail silently.
			m_contentGetMethods.addElement(ProcedureInputArguments_Element.class.getMethod("getProcedureArgument_List"));
		} catch (Exception ex) {
		//internal problem
		}
	}


  /**
   * Ordered children; the positions returned by the getIndexOf methods index into this vector. It
   * may hold null, since add, set and insert pass their argument straight to the Vector.
   */
  private Vector m_ProcedureArgument_List = new Vector();

	/** search 'case-sensitive' and return first match */
	public ProcedureArgument_Element getProcedureArgumentByName(String searchForName) {
		// Delegates the scan so that get and remove share one matching rule; null means no child
		// has that name.
		int idx = getIndexOfProcedureArgumentByName(searchForName);
  	if (idx >= 0) {
			return getProcedureArgumentAt(idx);
		}
		return(null);
	}

	/** search 'case-sensitive' and return first index */
	public int getIndexOfProcedureArgumentByName(String searchForName) {
  	// The index starts at -1 and is raised before each comparison, so the first child gets index
  	// 0. For names a, b, c a search for b returns 1, and a search for d ends the loop and returns
  	// -1. getName() is called on each child in turn, so a null child or a null name throws; a null
  	// search string never matches.
  	Enumeration items = getProcedureArgument_List();
  	int currIndex = -1;
  	while (items.hasMoreElements()) {
    		currIndex ++;
    		ProcedureArgument_Element currItem = (ProcedureArgument_Element)items.nextElement();
    		if (currItem.getName().equals(searchForName)) {
      			return(currIndex);
    		}
  	}
  	return(-1);
	}
 	/** search 'case-sensitive' and remove the found object (if at all)*/
	public void removeProcedureArgumentByName(String searchForName) {
  	// Removes only the first child with that name; later duplicates stay, and a name that is not
  	// found leaves the list unchanged.
  	int idx = getIndexOfProcedureArgumentByName(searchForName);
  	if (idx >= 0) {
    		removeProcedureArgumentAt(idx);
  	}
	}
	/** search 'case-insensitive' and return first match */
	public ProcedureArgument_Element getProcedureArgumentByNameIgnoreCase(String searchForName) {
		// Same as the case-sensitive lookup but uses the ignore-case index search, so searching
		// for NAME finds a child named name.
		int idx = getIndexOfProcedureArgumentByNameIgnoreCase(searchForName);
  	if (idx >= 0) {
			return getProcedureArgumentAt(idx);
		}
		return(null);
	}

	/** search 'case-insensitive' and return first index */
	public int getIndexOfProcedureArgumentByNameIgnoreCase(String searchForName) {
  	Enumeration items = getProcedureArgument_List();
  	int currIndex = -1;
  	while (items.hasMoreElements()) {
    		currIndex ++;
    		ProcedureArgument_Element currItem = (ProcedureArgument_Element)items.nextElement();
    		// When several children differ only in case, the earliest one wins.
    		if (currItem.getName().equalsIgnoreCase(searchForName)) {
      			return(currIndex);
    		}
  	}
  	return(-1);
	}
 	/** search 'case-insensitive' and remove the found object (if at all)*/
	public void removeProcedureArgumentByNameIgnoreCase(String searchForName) {
  	int idx = getIndexOfProcedureArgumentByNameIgnoreCase(searchForName);
  	if (idx >= 0) {
    		removeProcedureArgumentAt(idx);
  	}
	}


  /**
   * The Enumeration reads the live vector and is not a snapshot, so the list should not be changed
   * while a caller is still walking it.
   */
  public Enumeration getProcedureArgument_List() {
	return m_ProcedureArgument_List.elements();
  }
  public ProcedureArgument_Element getProcedureArgumentAt(int index) { //accessor method
 	// Throws ArrayIndexOutOfBoundsException for an index outside 0 to count minus one.
 	return (ProcedureArgument_Element)m_ProcedureArgument_List.elementAt(index);
  }
  public void removeProcedureArgumentAt(int index) { //accessor method
	// Shifts every later child down by one, so indexes obtained earlier from a getIndexOf call no
	// longer point at the same children.
	m_ProcedureArgument_List.removeElementAt(index);
  }
  public void removeAllProcedureArgument() {
  	m_ProcedureArgument_List.removeAllElements();
  }
  public void setProcedureArgumentAt(int index,ProcedureArgument_Element element) { //accessor method
	// The parameters are index then element, the reverse of Vector.setElementAt, which takes the
	// element first.
	m_ProcedureArgument_List.setElementAt(element, index);
  }
  public void insertProcedureArgumentAt(int index,ProcedureArgument_Element element) { //accessor method
	// The index may equal the current count, which appends; a larger index throws.
	m_ProcedureArgument_List.insertElementAt(element, index);
  }
  /**
   * Returns the size after appending, which is the new child's index plus one: adding to a list of
   * two returns 3.
   */
  public int addProcedureArgument(ProcedureArgument_Element element) { //accessor method
	m_ProcedureArgument_List.addElement(element);
	return getProcedureArgumentCount();
  }
  public int getProcedureArgumentCount() {
	return m_ProcedureArgument_List.size();
  }


	/** search 'case-sensitive' and return first match */
	public ProcedureArgument_Element getProcedureArgumentByMappedObjectId(int searchForMappedObjectId) {
		// The match is an int comparison with ==, so case plays no part. Returns the first child
		// whose mapped object id equals the argument, or null if none does.
		int idx = getIndexOfProcedureArgumentByMappedObjectId(searchForMappedObjectId);
  	if (idx >= 0) {
			return getProcedureArgumentAt(idx);
		}
		return(null);
	}

	/** search 'case-sensitive' and return first index */
	public int getIndexOfProcedureArgumentByMappedObjectId(int searchForMappedObjectId) {
  	Enumeration items = getProcedureArgument_List();
  	int currIndex = -1;
  	while (items.hasMoreElements()) {
    		currIndex ++;
    		ProcedureArgument_Element currItem = (ProcedureArgument_Element)items.nextElement();
				// Primitive comparison, so unlike the string lookups a child here never throws on
				// a null field, only on a null child.
				if (currItem.getMappedObjectId() == searchForMappedObjectId) {
      			return(currIndex);
    		}
  	}
  	return(-1);
	}
 	/** search 'case-sensitive' and remove the found object (if at all)*/
	public void removeProcedureArgumentByMappedObjectId(int searchForMappedObjectId) {
  	// Removes at most one child even when several share the same mapped object id.
  	int idx = getIndexOfProcedureArgumentByMappedObjectId(searchForMappedObjectId);
  	if (idx >= 0) {
    		removeProcedureArgumentAt(idx);
  	}
	}

	/** search 'case-sensitive' and return first match */
	public ProcedureArgument_Element getProcedureArgumentByMappedObjectName(String searchForMappedObjectName) {
		int idx = getIndexOfProcedureArgumentByMappedObjectName(searchForMappedObjectName);
  	if (idx >= 0) {
			return getProcedureArgumentAt(idx);
		}
		return(null);
	}

	/** search 'case-sensitive' and return first index */
	public int getIndexOfProcedureArgumentByMappedObjectName(String searchForMappedObjectName) {
  	Enumeration items = getProcedureArgument_List();
  	int currIndex = -1;
  	while (items.hasMoreElements()) {
    		currIndex ++;
    		ProcedureArgument_Element currItem = (ProcedureArgument_Element)items.nextElement();
    		// getMappedObjectName() is called on every child up to the match, so a child with a
    		// null mapped name throws even when a later child would match.
    		if (currItem.getMappedObjectName().equals(searchForMappedObjectName)) {
      			return(currIndex);
    		}
  	}
  	return(-1);
	}
 	/** search 'case-sensitive' and remove the found object (if at all)*/
	public void removeProcedureArgumentByMappedObjectName(String searchForMappedObjectName) {
  	int idx = getIndexOfProcedureArgumentByMappedObjectName(searchForMappedObjectName);
  	if (idx >= 0) {
    		removeProcedureArgumentAt(idx);
  	}
	}
	/** search 'case-insensitive' and return first match */
	public ProcedureArgument_Element getProcedureArgumentByMappedObjectNameIgnoreCase(String searchForMappedObjectName) {
		int idx = getIndexOfProcedureArgumentByMappedObjectNameIgnoreCase(searchForMappedObjectName);
  	if (idx >= 0) {
			return getProcedureArgumentAt(idx);
		}
		return(null);
	}

	/** search 'case-insensitive' and return first index */
	public int getIndexOfProcedureArgumentByMappedObjectNameIgnoreCase(String searchForMappedObjectName) {
  	Enumeration items = getProcedureArgument_List();
  	int currIndex = -1;
  	while (items.hasMoreElements()) {
    		currIndex ++;
    		ProcedureArgument_Element currItem = (ProcedureArgument_Element)items.nextElement();
    		// With children mapped to Order and ORDER, a search for order returns the index of
    		// whichever of the two comes first.
    		if (currItem.getMappedObjectName().equalsIgnoreCase(searchForMappedObjectName)) {
      			return(currIndex);
    		}
  	}
  	return(-1);
	}
 	/** search 'case-insensitive' and remove the found object (if at all)*/
	public void removeProcedureArgumentByMappedObjectNameIgnoreCase(String searchForMappedObjectName) {
  	int idx = getIndexOfProcedureArgumentByMappedObjectNameIgnoreCase(searchForMappedObjectName);
  	if (idx >= 0) {
    		removeProcedureArgumentAt(idx);
  	}
	}

	/** search 'case-sensitive' and return first match */
	public ProcedureArgument_Element getProcedureArgumentByMappedObjectGuid(String searchForMappedObjectGuid) {
		int idx = getIndexOfProcedureArgumentByMappedObjectGuid(searchForMappedObjectGuid);
  	if (idx >= 0) {
			return getProcedureArgumentAt(idx);
		}
		return(null);
	}

	/** search 'case-sensitive' and return first index */
	public int getIndexOfProcedureArgumentByMappedObjectGuid(String searchForMappedObjectGuid) {
  	Enumeration items = getProcedureArgument_List();
  	int currIndex = -1;
  	while (items.hasMoreElements()) {
    		currIndex ++;
    		ProcedureArgument_Element currItem = (ProcedureArgument_Element)items.nextElement();
    		// Case-sensitive, so two guid strings that differ only in letter case do not match
    		// here; the IgnoreCase variant below does match them.
    		if (currItem.getMappedObjectGuid().equals(searchForMappedObjectGuid)) {
      			return(currIndex);
    		}
  	}
  	return(-1);
	}
 	/** search 'case-sensitive' and remove the found object (if at all)*/
	public void removeProcedureArgumentByMappedObjectGuid(String searchForMappedObjectGuid) {
  	int idx = getIndexOfProcedureArgumentByMappedObjectGuid(searchForMappedObjectGuid);
  	if (idx >= 0) {
    		removeProcedureArgumentAt(idx);
  	}
	}
	/** search 'case-insensitive' and return first match */
	public ProcedureArgument_Element getProcedureArgumentByMappedObjectGuidIgnoreCase(String searchForMappedObjectGuid) {
		int idx = getIndexOfProcedureArgumentByMappedObjectGuidIgnoreCase(searchForMappedObjectGuid);
  	if (idx >= 0) {
			return getProcedureArgumentAt(idx);
		}
		return(null);
	}

	/** search 'case-insensitive' and return first index */
	public int getIndexOfProcedureArgumentByMappedObjectGuidIgnoreCase(String searchForMappedObjectGuid) {
  	Enumeration items = getProcedureArgument_List();
  	int currIndex = -1;
  	while (items.hasMoreElements()) {
    		currIndex ++;
    		ProcedureArgument_Element currItem = (ProcedureArgument_Element)items.nextElement();
    		// Ignores case, so a guid written in upper case matches the same guid written in lower
    		// case.
    		if (currItem.getMappedObjectGuid().equalsIgnoreCase(searchForMappedObjectGuid)) {
      			return(currIndex);
    		}
  	}
  	return(-1);
	}
 	/** search 'case-insensitive' and remove the found object (if at all)*/
	public void removeProcedureArgumentByMappedObjectGuidIgnoreCase(String searchForMappedObjectGuid) {
  	int idx = getIndexOfProcedureArgumentByMappedObjectGuidIgnoreCase(searchForMappedObjectGuid);
  	if (idx >= 0) {
    		removeProcedureArgumentAt(idx);
  	}
	}

	/** search 'case-sensitive' and return first match */
	public ProcedureArgument_Element getProcedureArgumentByMappedScreenId(int searchForMappedScreenId) {
		int idx = getIndexOfProcedureArgumentByMappedScreenId(searchForMappedScreenId);
  	if (idx >= 0) {
			return getProcedureArgumentAt(idx);
		}
		return(null);
	}

	/** search 'case-sensitive' and return first index */
	public int getIndexOfProcedureArgumentByMappedScreenId(int searchForMappedScreenId) {
  	Enumeration items = getProcedureArgument_List();
  	int currIndex = -1;
  	while (items.hasMoreElements()) {
    		currIndex ++;
    		ProcedureArgument_Element currItem = (ProcedureArgument_Element)items.nextElement();
				// Same int rule as the mapped object id lookup: exact equality, first match wins,
				// -1 when nothing matches.
				if (currItem.getMappedScreenId() == searchForMappedScreenId) {
      			return(currIndex);
    		}
  	}
  	return(-1);
	}
 	/** search 'case-sensitive' and remove the found object (if at all)*/
	public void removeProcedureArgumentByMappedScreenId(int searchForMappedScreenId) {
  	int idx = getIndexOfProcedureArgumentByMappedScreenId(searchForMappedScreenId);
  	if (idx >= 0) {
    		removeProcedureArgumentAt(idx);
  	}
	}

	/** search 'case-sensitive' and return first match */
	public ProcedureArgument_Element getProcedureArgumentByMappedScreenName(String searchForMappedScreenName) {
		int idx = getIndexOfProcedureArgumentByMappedScreenName(searchForMappedScreenName);
  	if (idx >= 0) {
			return getProcedureArgumentAt(idx);
		}
		return(null);
	}

	/** search 'case-sensitive' and return first index */
	public int getIndexOfProcedureArgumentByMappedScreenName(String searchForMappedScreenName) {
  	Enumeration items = getProcedureArgument_List();
  	int currIndex = -1;
  	while (items.hasMoreElements()) {
    		currIndex ++;
    		ProcedureArgument_Element currItem = (ProcedureArgument_Element)items.nextElement();
    		// A null search string returns -1 here rather than throwing, since equals with null is
    		// false.
    		if (currItem.getMappedScreenName().equals(searchForMappedScreenName)) {
      			return(currIndex);
    		}
  	}
  	return(-1);
	}
 	/** search 'case-sensitive' and remove the found object (if at all)*/
	public void removeProcedureArgumentByMappedScreenName(String searchForMappedScreenName) {
  	int idx = getIndexOfProcedureArgumentByMappedScreenName(searchForMappedScreenName);
  	if (idx >= 0) {
    		removeProcedureArgumentAt(idx);
  	}
	}
	/** search 'case-insensitive' and return first match */
	public ProcedureArgument_Element getProcedureArgumentByMappedScreenNameIgnoreCase(String searchForMappedScreenName) {
		int idx = getIndexOfProcedureArgumentByMappedScreenNameIgnoreCase(searchForMappedScreenName);
  	if (idx >= 0) {
			return getProcedureArgumentAt(idx);
		}
		return(null);
	}

	/** search 'case-insensitive' and return first index */
	public int getIndexOfProcedureArgumentByMappedScreenNameIgnoreCase(String searchForMappedScreenName) {
  	Enumeration items = getProcedureArgument_List();
  	int currIndex = -1;
  	while (items.hasMoreElements()) {
    		currIndex ++;
    		ProcedureArgument_Element currItem = (ProcedureArgument_Element)items.nextElement();
    		// Same walk as the case-sensitive screen name search but with equalsIgnoreCase, so
    		// ScreenA and screena match.
    		if (currItem.getMappedScreenName().equalsIgnoreCase(searchForMappedScreenName)) {
      			return(currIndex);
    		}
  	}
  	return(-1);
	}
 	/** search 'case-insensitive' and remove the found object (if at all)*/
	public void removeProcedureArgumentByMappedScreenNameIgnoreCase(String searchForMappedScreenName) {
  	int idx = getIndexOfProcedureArgumentByMappedScreenNameIgnoreCase(searchForMappedScreenName);
  	if (idx >= 0) {
    		removeProcedureArgumentAt(idx);
  	}
	}

	/** search 'case-sensitive' and return first match */
	public ProcedureArgument_Element getProcedureArgumentByMappedScreenGuid(String searchForMappedScreenGuid) {
		int idx = getIndexOfProcedureArgumentByMappedScreenGuid(searchForMappedScreenGuid);
  	if (idx >= 0) {
			return getProcedureArgumentAt(idx);
		}
		return(null);
	}

	/** search 'case-sensitive' and return first index */
	public int getIndexOfProcedureArgumentByMappedScreenGuid(String searchForMappedScreenGuid) {
  	Enumeration items = getProcedureArgument_List();
  	int currIndex = -1;
  	while (items.hasMoreElements()) {
    		currIndex ++;
    		ProcedureArgument_Element currItem = (ProcedureArgument_Element)items.nextElement();
    		// A child whose mapped screen guid is null throws here once the scan reaches it.
    		if (currItem.getMappedScreenGuid().equals(searchForMappedScreenGuid)) {
      			return(currIndex);
    		}
  	}
  	return(-1);
	}
 	/** search 'case-sensitive' and remove the found object (if at all)*/
	public void removeProcedureArgumentByMappedScreenGuid(String searchForMappedScreenGuid) {
  	int idx = getIndexOfProcedureArgumentByMappedScreenGuid(searchForMappedScreenGuid);
  	if (idx >= 0) {
    		removeProcedureArgumentAt(idx);
  	}
	}
	/** search 'case-insensitive' and return first match */
	public ProcedureArgument_Element getProcedureArgumentByMappedScreenGuidIgnoreCase(String searchForMappedScreenGuid) {
		int idx = getIndexOfProcedureArgumentByMappedScreenGuidIgnoreCase(searchForMappedScreenGuid);
  	if (idx >= 0) {
			return getProcedureArgumentAt(idx);
		}
		return(null);
	}

	/** search 'case-insensitive' and return first index */
	public int getIndexOfProcedureArgumentByMappedScreenGuidIgnoreCase(String searchForMappedScreenGuid) {
  	Enumeration items = getProcedureArgument_List();
  	int currIndex = -1;
  	while (items.hasMoreElements()) {
    		currIndex ++;
    		ProcedureArgument_Element currItem = (ProcedureArgument_Element)items.nextElement();
    		// The earliest guid equal apart from case is returned, and the remove variant below
    		// deletes only that one.
    		if (currItem.getMappedScreenGuid().equalsIgnoreCase(searchForMappedScreenGuid)) {
      			return(currIndex);
    		}
  	}
  	return(-1);
	}
 	/** search 'case-insensitive' and remove the found object (if at all)*/
	public void removeProcedureArgumentByMappedScreenGuidIgnoreCase(String searchForMappedScreenGuid) {
  	int idx = getIndexOfProcedureArgumentByMappedScreenGuidIgnoreCase(searchForMappedScreenGuid);
  	if (idx >= 0) {
    		removeProcedureArgumentAt(idx);
  	}
	}

/** Return the name of the element. */
public String ___get_XmlElementName() {
 // Gives the fixed element name from m__classname, the same for every instance.
 return m__classname;
}


public java.util.Enumeration ___getContentGetMethods() {
 // Each call returns a fresh Enumeration over the shared static vector, which holds at most the
 // one getter added by the static block.
 return m_contentGetMethods.elements();
}
}
