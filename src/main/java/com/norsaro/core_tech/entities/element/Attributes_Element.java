package com.norsaro.core_tech.entities.element;

/**
 * XML-bound element holding an ordered list of Attribute children; order is kept as added and
 * duplicates by name or guid are allowed.
 */
public class Attributes_Element
extends com.norsaro.xmldatabind.GXXmlbindAbstractElement
implements com.norsaro.util.GXICopyable
{

	private static final long serialVersionUID = 4L;
	
	private static String m__classname = "Attributes";
	
	/**
	 * List of get methods which return content elements.
	 */
	private static java.util.Vector m_contentGetMethods  = new java.util.Vector();
	

	/**
	 * Intantiate a new Attributes_Element.
	 */
	public Attributes_Element() {
	}
	

	/**
	 *  Startup ctor for test and debug purposes. <br>
	 *  It is only allowed to call this ctor with baTest = true. <br>
	 *  Any other value will cause a runtime error. <br>
	 *  This ctor will randomly fill the depending elements. <br>
	 * @param baTest. Must be set to true
	 */
	public Attributes_Element(boolean baTest) {

		if (!baTest) {
			throw new java.lang.IllegalArgumentException("Called debug ctor not in test context!");
		}

		//
		// Randomizing child elements
		//
		com.norsaro.util.GXRandom r = com.norsaro.util.GXRandom.instance();
		
	    if (r.nextBoolean()) {
		    int size = (r.nextInt(4) + 1);
		    for (int i = 0; i < size; i++) {
		    	this.addAttribute(new Attribute_Element(true));
			}
		}
	}
	
	
	 /** Copies all child elements into the given object
	 * @param target. The object into which the data is copied. 
	 */
	@Override
	public void copyInto( Object target ) {

		// Throws ClassCastException if the target is not an Attributes_Element.
		Attributes_Element targetObject = (Attributes_Element) target;
		
		// The target is emptied first so its old attributes never mix with the copied ones;
		// copying into itself would therefore lose all attributes.
		targetObject.removeAllAttribute();
		
		if (m_Attribute_List != null) {
			java.util.Enumeration loopEnum_0 = m_Attribute_List.elements();
			while (loopEnum_0.hasMoreElements()) {
				Attribute_Element currentObj = (Attribute_Element) loopEnum_0.nextElement();
				// Null entries in the list are skipped, so the copy may hold fewer elements than
				// the source.
				if (currentObj != null) {
					// Each child is deep-cloned, so later edits on either side do not reach the
					// other.
					targetObject.addAttribute(currentObj.clone(true));
				}
			}
		}
	}
	
	
	/** Creates a clone of this object
	 * @param deep. copies the child elements, else shares them
	 * @return The cloned object. 
	 */
	public Attributes_Element clone(boolean deep) {
		// A shallow clone gets its own list but shares the Attribute_Element objects, so edits to
		// one child show in both trees.
		Attributes_Element myClone = new Attributes_Element();
		
		if (m_Attribute_List != null) {
			java.util.Enumeration loopEnum_0 = m_Attribute_List.elements();
			while (loopEnum_0.hasMoreElements()) {
				Attribute_Element currentObj = (Attribute_Element) loopEnum_0.nextElement();
				if (currentObj != null) {
                    if(deep) {
				         myClone.addAttribute(currentObj.clone(true));
                    } else {
				         myClone.addAttribute(currentObj);
                    }
				}
			}
		}
		return myClone;
	}

	
	/** Writes out the element's child elements.
	 * @param serializationHandler. The handler calling this method. 
	 */
	@Override
	public void writeObjectData(
		com.norsaro.xmldatabind.GXISerializationHandler serializationHandler) 
		throws java.io.IOException
	{
          
		// The list is written as repeated children named "Attribute"; an empty list writes none.
		serializationHandler.writeChildrenVector("Attribute", m_Attribute_List);
					
	}
	
	
	/** Reads in the element's child elements.
	 * @param deserializationHandler. The handler calling this method. 
	 */
	@Override
	public void readObjectData(
		com.norsaro.xmldatabind.GXIDeserializationHandler deserializationHandler) 
		throws java.io.IOException 
	{
          
		// Replaces the whole list with what the handler returns, dropping any attributes added
		// before reading.
		m_Attribute_List = deserializationHandler.readChildrenVector("Attribute", Attribute_Element.class);
					
	}
	   
	/** Dumps out the element and all depending elements. Useful for debug purpose
	 * @param _tabLevel. The tab offset for layouting nested elements. 
	 */
	@Override
	public String toString(int _tabLevel)
	{
		StringBuffer stringBuf = new StringBuffer();
		for (int i = 0; i < _tabLevel; i++) {
		    stringBuf.append("\t");
		}
		
		stringBuf.append("Attributes\n"); 

		// Unlike copy and clone there is no null check here; a null list from readObjectData or a
		// null entry would throw here.
		java.util.Enumeration elementsEnumeration = m_Attribute_List.elements();
 		while (elementsEnumeration.hasMoreElements()) {
		  	com.norsaro.xmldatabind.GXXmlbindIElement innerElement = (com.norsaro.xmldatabind.GXXmlbindIElement) elementsEnumeration.nextElement();
		  	stringBuf.append( innerElement.toString(_tabLevel + 1));
		}
		return stringBuf.toString();
	}
     
                
	/**
	 * Child element: '<code>Attribute</code>'
     */
	private java.util.Vector m_Attribute_List = new java.util.Vector();
	
            
      

	// Initialization of static vectors for content get methods
	static {
		// Registers the list getter for the binding framework; a missing method is silently
		// ignored and would leave the list out of content handling.
		try { m_contentGetMethods.addElement( Attributes_Element.class.getMethod("getAttribute_List",  (java.lang.Class[]) null )); } catch (Exception e) {}
		
	}
	
	/**
	 * Returns the first attribute whose name matches exactly, or null if none does.
	 */
	public Attribute_Element getAttributeByName(String name) {
	    int idx = getIndexOfAttributeByName(name);
	    if (idx >= 0) {
	        return getAttributeAt(idx);
	    }
	    return null;
	}
	

	/**
	 * Linear scan returning the first matching index, or -1; throws NullPointerException if an
	 * element or its name is null. A null argument never matches.
	 */
	public int getIndexOfAttributeByName(String name) {
	    int i = -1;
	    for (java.util.Enumeration e = getAttribute_List(); e.hasMoreElements();) {
	        i++;
	        Attribute_Element item = (Attribute_Element) e.nextElement();
	        if (item.getName().equals(name)) {
	            return i; // return at first occurence
	        }
	    }
	    return -1;
	}
	
	/**
	 * Removes only the first match; further attributes with the same name stay.
	 */
	public void removeAttributeByName(String name) {
	    int idx = getIndexOfAttributeByName(name);
	    if (idx >= 0) {
	        removeAttributeAt(idx);
	    }
	}

    public Attribute_Element getAttributeByNameIgnoreCase(String name) {
        int idx = getIndexOfAttributeByNameIgnoreCase(name);
        if (idx >= 0) {
            return getAttributeAt(idx);
        }
        return null;
    }
    

    /**
     * Same as the exact lookup but compares names without regard to case, so "Foo" matches "FOO".
     */
    public int getIndexOfAttributeByNameIgnoreCase(String name) {
        int i = -1;
        for (java.util.Enumeration e = getAttribute_List(); e.hasMoreElements();) {
            i++;
            Attribute_Element item = (Attribute_Element) e.nextElement();
            if (item.getName().equalsIgnoreCase(name)) {
                return i; // return at first occurence
            }
        }
        return -1;
    }
    
    /**
     * Removes only the first case-insensitive match.
     */
    public void removeAttributeByNameIgnoreCase(String name) {
        int idx = getIndexOfAttributeByNameIgnoreCase(name);
        if (idx >= 0) {
            removeAttributeAt(idx);
        }
    }

	public Attribute_Element getAttributeByGuid(String guid) {
	    int idx = getIndexOfAttributeByGuid(guid);
	    if (idx >= 0) {
	        return getAttributeAt(idx);
	    }
	    return null;
	}
	

	/**
	 * First index whose guid equals the argument, or -1; a null guid on an element throws.
	 */
	public int getIndexOfAttributeByGuid(String guid) {
	    int i = -1;
	    for (java.util.Enumeration e = getAttribute_List(); e.hasMoreElements();) {
	        i++;
	        Attribute_Element item = (Attribute_Element) e.nextElement();
	        if (item.getGuid().equals(guid)) {
	            return i; // return at first occurence
	        }
	    }
	    return -1;
	}
	
	/**
	 * Removes only the first attribute with that guid.
	 */
	public void removeAttributeByGuid(String guid) {
	    int idx = getIndexOfAttributeByGuid(guid);
	    if (idx >= 0) {
	        removeAttributeAt(idx);
	    }
	}

    public Attribute_Element getAttributeByGuidIgnoreCase(String guid) {
        int idx = getIndexOfAttributeByGuidIgnoreCase(guid);
        if (idx >= 0) {
            return getAttributeAt(idx);
        }
        return null;
    }
    

    /**
     * Guid comparison without regard to case, first match only.
     */
    public int getIndexOfAttributeByGuidIgnoreCase(String guid) {
        int i = -1;
        for (java.util.Enumeration e = getAttribute_List(); e.hasMoreElements();) {
            i++;
            Attribute_Element item = (Attribute_Element) e.nextElement();
            if (item.getGuid().equalsIgnoreCase(guid)) {
                return i; // return at first occurence
            }
        }
        return -1;
    }
    
    public void removeAttributeByGuidIgnoreCase(String guid) {
        int idx = getIndexOfAttributeByGuidIgnoreCase(guid);
        if (idx >= 0) {
            removeAttributeAt(idx);
        }
    }

	
	
	
						
	/**
	 * Getter for <code>Attribute</code> set.
	 * @return java.util.Enumeration. The enumeration of Attribute elements. 
	 */
	public java.util.Enumeration getAttribute_List() {
	
		// Returns a live Vector enumeration; changing the list while iterating can skip or repeat
		// elements.
		return m_Attribute_List.elements();
	}
	
	
	
	/**
	 * Returns the <code>Attribute</code> element at the given index.
	 * @param index. index number of the Attribute
	 */
	public Attribute_Element getAttributeAt(int index)
	{
	    // Throws ArrayIndexOutOfBoundsException for an index outside 0..count-1.
	    return (Attribute_Element) m_Attribute_List.elementAt(index);
	}	
	/**
	 * Remove method for <code>Attribute</code> element.
	 * @param index. index number of the Attribute
	 */
	public void removeAttributeAt(int index)
	{
		m_Attribute_List.removeElementAt(index);
	}
	
	
	/**
	 * Removes all <code>Attribute</code> elements.
	 */
	public void removeAllAttribute()
	{
		m_Attribute_List.removeAllElements();
	}
	
	
	
	/**
	 * Replaces the <code>Attribute</code> element at the given index.
	 * @param Attribute. Element to be put at the given index
	 */
	public void setAttributeAt(int index, Attribute_Element Attribute)
	{
		m_Attribute_List.setElementAt(Attribute, index);
	}

	
	
	
	public void insertAttributeAt(int index, Attribute_Element theAttribute)
	{
		// Index may equal the count to append; larger values throw.
		m_Attribute_List.insertElementAt(theAttribute, index);
	}
	
		
	
	
	/**
	 * Add method for <code>Attribute</code> element.
	 * @param theAttribute The element to add
	 * @returns int. The total number of element in this node. 
	 */
	public int addAttribute(Attribute_Element theAttribute)
	{
		m_Attribute_List.addElement(theAttribute);
		// Returns the size after adding, e.g. 3 when the list held 2.
		return getAttributeCount();
	}
	
	
	/**
	 * Returns number of Attribute objects
	 */	
	public int getAttributeCount() {
		return m_Attribute_List.size();
	}
	
	
	
	// Getter for element name 
	@Override
	public String ___get_XmlElementName()
	{
		return m__classname;
	}
	
	
	
	// Getter for content get methods 
	@Override
	public java.util.Enumeration ___getContentGetMethods()
	{
		return m_contentGetMethods.elements();
	}
	
	
}
