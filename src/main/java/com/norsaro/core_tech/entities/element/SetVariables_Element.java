/*
 * Holds an ordered list of SetVariable_Element entries as an XML-bound element and offers list
 * editing plus lookups by the entry's Name or by its FieldInstance Id, Name or Guid. Serialization
 * writes and reads the whole list under the SetVariable tag, and copyInto and clone rebuild it
 * entry by entry. Each lookup scans from the start and returns the index of the first match, or
 * -1. The get and remove variants reuse that index, so only the first match is ever returned or
 * removed.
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

public class SetVariables_Element extends GXXmlbindAbstractElement implements GXICopyable {

	private static final long serialVersionUID = 12L;	
	private static String m__classname = "SetVariables";
	/**
	 * Reflective content getter list holding getSetVariable_List, shared by all instances; a
	 * failure in the static block leaves it empty.
	 */
	private static Vector m_contentGetMethods = new Vector();

	static {
	// *** init m_contentGetMethods
		try {
			// List children getter
			m_contentGetMethods.addElement(SetVariables_Element.class.getMethod("getSetVariable_List"));
		} catch (Exception E) { /* Nothing to do. */ }
	}

	/*
	 * Ctor
	 */
	public SetVariables_Element() {}

	/**
	 * Test-only constructor: on a coin flip it adds nextInt(4)+1 randomly filled entries,
	 * otherwise the list stays empty.
	 */
	public SetVariables_Element( boolean isTest) {
		if( !isTest)
			throw new IllegalArgumentException("Called debug ctor not in test context!");

	    // Use randomizer to populate test data
	    GXRandom randomizer = GXRandom.instance();
	    if( randomizer.nextBoolean()) {
	    	int listLength = randomizer.nextInt(4) + 1;
	    	for( int i = 0; i < listLength; i++)
	    		addSetVariable( new SetVariable_Element( true));
	    }
	}

  /*
   *  Methods for supporting serializing, deserializing and fabricating clones
   */
  public void copyInto(java.lang.Object objCopy) {
	  // The target is cleared first so its old entries do not survive. Each non-null entry is then
	  // deep-cloned, so null slots are dropped and indices can shift: [a, null, b] copies to [a',
	  // b'].
	  SetVariables_Element castObj = (SetVariables_Element)objCopy;
	  castObj.removeAllSetVariable();
	  if(m_SetVariable_List != null) {
		  Enumeration SetVariable = m_SetVariable_List.elements();
		  while (SetVariable.hasMoreElements()) {
			  SetVariable_Element curr = (SetVariable_Element) SetVariable.nextElement();
		      if(curr != null)
				  castObj.addSetVariable(curr.clone( true));
		  }
	  }
  }
  
  /**
   * With clone true each entry is deep-cloned; with false the new list holds the same entry
   * objects, so editing an entry through either container changes both. Null entries are skipped
   * in both modes.
   */
  public SetVariables_Element clone( boolean clone) {
	  SetVariables_Element castObj = new SetVariables_Element();
	  if(m_SetVariable_List != null) {
		  Enumeration SetVariable = m_SetVariable_List.elements();
		  while (SetVariable.hasMoreElements()) {
			  SetVariable_Element curr = (SetVariable_Element) SetVariable.nextElement();
		      if(curr != null)
		    	  if(clone) {
		    		  castObj.addSetVariable(curr.clone( true));
		    	  } else 
		    		  castObj.addSetVariable(curr);
		  }
	  }
    return castObj;
  }

public void writeObjectData(GXISerializationHandler serializationHandler)
		throws IOException {
	serializationHandler.writeChildrenVector( "SetVariable", m_SetVariable_List);		
}

public void readObjectData(GXIDeserializationHandler deserializationHandler)
		throws IOException {
	// Replaces the list reference with what the handler returns instead of appending to the
	// current entries.
	m_SetVariable_List =  deserializationHandler.readChildrenVector("SetVariable", SetVariable_Element.class);
		
}
  
     /*
      *  Serving a String representation of this class
      */

     public String toString( int depth) {
       // Header at depth tabs, then each entry rendered one tab deeper by its own toString.
       StringBuffer stringBuf = new StringBuffer();

       for(int i = 0; i < depth; i++)
	   stringBuf.append("\t");
       stringBuf.append("SetVariables\n");
       ++depth;

       Enumeration elementsEnumeration = m_SetVariable_List.elements();
	    while (elementsEnumeration.hasMoreElements()) {
	    		GXXmlbindIElement innerElement = (GXXmlbindIElement)elementsEnumeration.nextElement();
		       stringBuf.append((innerElement).toString(depth));
		}
       return stringBuf.toString();

     }
  
  
	    /*
	     *  Implementation of attributes and children
	     */
	    // contained elements
		private Vector m_SetVariable_List = new Vector();
		public SetVariable_Element getSetVariableByName(String key) {
			int i = getIndexOfSetVariableByName(key);
			if(i >= 0) 
				return getSetVariableAt(i);
			else 
				return null;
		}	
		
		/**
		 * The counter starts at -1 and is incremented before each check, so the first element is
		 * index 0. Because getName never returns null, the equals call runs on the entry's side; a
		 * null key matches nothing and yields -1, as does an empty list.
		 */
		public int getIndexOfSetVariableByName(String key) {
			Enumeration elements = getSetVariable_List();
			
			int i = -1;
			while (elements.hasMoreElements()) {
				++i;
				SetVariable_Element SetVariable = (SetVariable_Element)elements.nextElement();
				
				if(SetVariable.getName().equals(key))  
					return i;
			}
			
			return -1;
		}	

		/**
		 * Removes only the first entry with that name; later entries with the same name stay.
		 */
		public void removeSetVariableByName(String key) {
			
			int i = getIndexOfSetVariableByName(key);
			
			if(i >= 0) 
				removeSetVariableAt(i);
			
		}	
		
		public SetVariable_Element getSetVariableByNameIgnoreCase(String key) {
			int i = getIndexOfSetVariableByNameIgnoreCase(key);
			if(i >= 0) 
				return getSetVariableAt(i);
			else 
				return null;
		}	
		
		/**
		 * Same scan with a case-insensitive compare, so key row matches an entry named Row.
		 */
		public int getIndexOfSetVariableByNameIgnoreCase(String key) {
			Enumeration elements = getSetVariable_List();
			
			int i = -1;
			while (elements.hasMoreElements()) {
				++i;
				SetVariable_Element SetVariable = (SetVariable_Element)elements.nextElement();
				
				if(SetVariable.getName().equalsIgnoreCase(key))  
					return i;
			}
			
			return -1;
		}	

		public void removeSetVariableByNameIgnoreCase(String key) {
			
			int i = getIndexOfSetVariableByNameIgnoreCase(key);
			
			if(i >= 0) 
				removeSetVariableAt(i);
			
		}	
		/**
		 * Returns a new enumeration over the live vector on each call.
		 */
		public Enumeration getSetVariable_List() { return m_SetVariable_List.elements(); }
		/**
		 * index must lie in 0 to count-1, otherwise Vector throws ArrayIndexOutOfBoundsException.
		 */
		public SetVariable_Element getSetVariableAt(int index) { return (SetVariable_Element)m_SetVariable_List.elementAt(index); }
		public void removeSetVariableAt(int index) { m_SetVariable_List.removeElementAt(index); }
	    public void removeAllSetVariable() { m_SetVariable_List.removeAllElements(); }
		/**
		 * Replaces an existing slot, so index must already exist; insertSetVariableAt also accepts
		 * index equal to the count, which appends.
		 */
		public void setSetVariableAt(int index, SetVariable_Element SetVariable ) { m_SetVariable_List.setElementAt(SetVariable, index); }
	    public void insertSetVariableAt(int index, SetVariable_Element SetVariable) { m_SetVariable_List.insertElementAt(SetVariable, index); }
	    /**
	     * Appends and returns the new size, for example 1 after adding to an empty list.
	     */
	    public int addSetVariable(SetVariable_Element SetVariable) { m_SetVariable_List.addElement(SetVariable); return getSetVariableCount(); }
	    public int getSetVariableCount() { return m_SetVariable_List.size(); }
	    public SetVariable_Element getSetVariableByFieldInstanceId(int key) {
			int i = getIndexOfSetVariableByFieldInstanceId( key);
			if(i >= 0) 
				return getSetVariableAt( i);
			else 
				return null;
		}	
		
		/**
		 * getFieldInstanceId goes through addFieldInstanceCore, so the scan creates a
		 * FieldInstance child on each visited entry that lacks one; the first entry whose Id
		 * equals key wins.
		 */
		public int getIndexOfSetVariableByFieldInstanceId(int key) {
			Enumeration elements = getSetVariable_List();
			
			int i = -1;
			while (elements.hasMoreElements()) {
				++i;
				SetVariable_Element SetVariable = (SetVariable_Element)elements.nextElement();
				
				if(SetVariable.getFieldInstanceId() == key)  
					return i;
			}
			
			return -1;
		}	

		public void removeSetVariableByFieldInstanceId(int key) {
			
			int i = getIndexOfSetVariableByFieldInstanceId( key);
			
			if(i >= 0) 
				removeSetVariableAt( i);
			
		}	
	    public SetVariable_Element getSetVariableByFieldInstanceName(String key) {
			int i = getIndexOfSetVariableByFieldInstanceName( key);
			if(i >= 0) 
				return getSetVariableAt( i);
			else 
				return null;
		}	
		
		/**
		 * Same scan on the child's Name, and it creates missing children on visited entries in the
		 * same way.
		 */
		public int getIndexOfSetVariableByFieldInstanceName(String key) {
			Enumeration elements = getSetVariable_List();
			
			int i = -1;
			while (elements.hasMoreElements()) {
				++i;
				SetVariable_Element SetVariable = (SetVariable_Element)elements.nextElement();
				
				if(SetVariable.getFieldInstanceName().equals(key))  
					return i;
			}
			
			return -1;
		}	

		public void removeSetVariableByFieldInstanceName(String key) {
			
			int i = getIndexOfSetVariableByFieldInstanceName( key);
			
			if(i >= 0) 
				removeSetVariableAt( i);
			
		}	
		
	    public SetVariable_Element getSetVariableByFieldInstanceNameIgnoreCase(String key) {
			int i = getIndexOfSetVariableByFieldInstanceNameIgnoreCase( key);
			if(i >= 0) 
				return getSetVariableAt( i);
			else 
				return null;
		}	
		
		/**
		 * Case-insensitive form of the FieldInstance name scan.
		 */
		public int getIndexOfSetVariableByFieldInstanceNameIgnoreCase(String key) {
			Enumeration elements = getSetVariable_List();
			
			int i = -1;
			while (elements.hasMoreElements()) {
				++i;
				SetVariable_Element SetVariable = (SetVariable_Element)elements.nextElement();
				
				if(SetVariable.getFieldInstanceName().equalsIgnoreCase(key))  
					return i;
			}
			
			return -1;
		}	

		public void removeSetVariableByFieldInstanceNameIgnoreCase(String key) {
			
			int i = getIndexOfSetVariableByFieldInstanceNameIgnoreCase( key);
			
			if(i >= 0) 
				removeSetVariableAt( i);
			
		}	
	    public SetVariable_Element getSetVariableByFieldInstanceGuid(String key) {
			int i = getIndexOfSetVariableByFieldInstanceGuid( key);
			if(i >= 0) 
				return getSetVariableAt( i);
			else 
				return null;
		}	
		
		/**
		 * Matches on the child's Guid; like the other FieldInstance scans, it creates missing
		 * children as it goes.
		 */
		public int getIndexOfSetVariableByFieldInstanceGuid(String key) {
			Enumeration elements = getSetVariable_List();
			
			int i = -1;
			while (elements.hasMoreElements()) {
				++i;
				SetVariable_Element SetVariable = (SetVariable_Element)elements.nextElement();
				
				if(SetVariable.getFieldInstanceGuid().equals(key))  
					return i;
			}
			
			return -1;
		}	

		public void removeSetVariableByFieldInstanceGuid(String key) {
			
			int i = getIndexOfSetVariableByFieldInstanceGuid( key);
			
			if(i >= 0) 
				removeSetVariableAt( i);
			
		}	
		
	    public SetVariable_Element getSetVariableByFieldInstanceGuidIgnoreCase(String key) {
			int i = getIndexOfSetVariableByFieldInstanceGuidIgnoreCase( key);
			if(i >= 0) 
				return getSetVariableAt( i);
			else 
				return null;
		}	
		
		/**
		 * Case-insensitive form of the Guid scan.
		 */
		public int getIndexOfSetVariableByFieldInstanceGuidIgnoreCase(String key) {
			Enumeration elements = getSetVariable_List();
			
			int i = -1;
			while (elements.hasMoreElements()) {
				++i;
				SetVariable_Element SetVariable = (SetVariable_Element)elements.nextElement();
				
				if(SetVariable.getFieldInstanceGuid().equalsIgnoreCase(key))  
					return i;
			}
			
			return -1;
		}	

		public void removeSetVariableByFieldInstanceGuidIgnoreCase(String key) {
			
			int i = getIndexOfSetVariableByFieldInstanceGuidIgnoreCase( key);
			
			if(i >= 0) 
				removeSetVariableAt( i);
			
		}	



	    /*
	     * Public fixed getter methods for enumeration
	     */
	    public String ___get_XmlElementName() { return m__classname; }
	    /**
	     * Enumeration over the static list holding getSetVariable_List.
	     */
	    public Enumeration ___getContentGetMethods() { return m_contentGetMethods.elements(); }
}
