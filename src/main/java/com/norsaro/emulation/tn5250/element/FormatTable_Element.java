package com.norsaro.emulation.tn5250.element;

import com.norsaro.util.GXRandom;
import com.norsaro.xmldatabind.GXIDeserializationHandler;
import com.norsaro.xmldatabind.GXISerializationHandler;
import com.norsaro.xmldatabind.GXXmlbindAbstractElement;
import com.norsaro.xmldatabind.GXXmlbindIElement;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Enumeration;
import java.util.Vector;

/**
 * tn5250.FormatTable Class
 * ========================
 */
public class FormatTable_Element extends GXXmlbindAbstractElement implements Externalizable {

    /**
     * serial version UID
     */
    private static final long serialVersionUID = 1L;
    
	/**
	 * element name
	 */
    private static String m__classname = "FormatTable";
    
    /**
     * content get methods vector
     */
    private static Vector m_contentGetMethods = new Vector();        

    /**
     * Element list Field(n)
     */
    private Vector m_Field_List = new Vector();        

    /**
     * Default ctor
     */
	public FormatTable_Element() {}
	
    /**
     * Debug ctor, fills the element with random data.
     * 
     * @param isTest - must be <code>true</code>
     */
    public FormatTable_Element(boolean isTest) {
        // The random-data constructor is only for tests, so any other use fails here instead of
        // building an element full of random values.
        if (!isTest) {
            throw new IllegalArgumentException("Called debug ctor not in test context!");
        }
        
        GXRandom randomizer = GXRandom.instance();
        boolean isSet;
        
        isSet = randomizer.nextBoolean();
        if (isSet) {
            m_FirstReseq = randomizer.nextInt();
        }
        isSet = randomizer.nextBoolean();
        if (isSet) {
            // init field list with random data
            int count = randomizer.nextInt(4) + 1;        
            // When the list is chosen, it gets 1 to 4 randomly filled Field entries, because
            // nextInt(4) yields 0 to 3 and then 1 is added. The list is never left empty on this
            // path.
            for (int i = 0; i < count; i++) {
                addField(new Field_Element(true));
            }
        }
    }

    /**
     * Checks if two objects are equal
     */
    public boolean equals(Object other) {

        if (!(other instanceof FormatTable_Element)) {
            return false;
        }

        FormatTable_Element otherElement = (FormatTable_Element) other;
                
        // check for list size equality
            
        if (m_Field_List.size() != otherElement.m_Field_List.size()) {
            // Lists of different sizes can never be equal, and this early exit makes the paired
            // enumeration below safe.
            return false;     
        }
            
        // compare the lists entry by entry, in order

        Enumeration elementsEnumeration = m_Field_List.elements();
        Enumeration otherElementsEnumeration = otherElement.m_Field_List.elements();
        while (elementsEnumeration.hasMoreElements()) {
            // Entries are compared in the same positions, so the same Fields in a different order
            // are unequal.
            if (!elementsEnumeration.nextElement().equals(otherElementsEnumeration.nextElement())) {
                return false;     
            }
        }
        // FirstReseq is only checked once the lists have matched.
        return (getFirstReseq() == otherElement.getFirstReseq()
                );
    }

    /**
     * Explicit clone method.
     * 
     * @param isDeep -    <code>false</code> for shallow clone. Respectively simple reference assignments for member elements.
     *                    <code>true</code> for deep clone. Respectively <code>clone(true)</code> for member elements.
     * @return a copy of self.
     */
    public FormatTable_Element clone(boolean isDeep) {
        // The copy starts with an empty list, and Fields are appended to it in their original
        // order.
        FormatTable_Element out = new FormatTable_Element();

        out.setFirstReseq(getFirstReseq());

		// clone child list

		if (m_Field_List != null) {
			for (Enumeration Field = m_Field_List.elements(); Field.hasMoreElements();) {
				Field_Element curr = (Field_Element) Field.nextElement();
				// Null entries in the list are dropped. The clone can therefore be shorter than
				// the original.
				if (curr != null) {
					if (isDeep) {
						out.addField(curr.clone(true));
					}
					else {
						// A shallow clone shares the Field instances with the original, so edits
						// to a Field show up in both tables.
						out.addField(curr);
					}
				}
			}
		}
        return out;
    }

    /**
     * @see com.norsaro.xmldatabind.GXXmlbindIElement#writeObjectData(GXISerializationHandler)
     */
    public void writeObjectData(GXISerializationHandler serializationHandler) throws IOException {

    	// write attributes
        serializationHandler.writeIntAttribute("FirstReseq", m_FirstReseq);
        
        // write composites
        
       	serializationHandler.writeChildrenVector("Field", m_Field_List);
    }

    /**
     * Property FirstReseq
     */
    private int m_FirstReseq = 0;
    public static final int ATT_DEF_VALUES_TABLE_FirstReseq = 0;

    /**
     * Property FirstReseq access.
     *
     * @return FormatTable FirstReseq.
     */
    public int getFirstReseq() {
    	return m_FirstReseq;
    }

    /**
     * Property FirstReseq manipulator.
     *
     * @param FirstReseq   - new FormatTable FirstReseq value.
     */
    public void setFirstReseq(int FirstReseq) {
        this.m_FirstReseq = FirstReseq;
    }

    static {
    	try {
            // The reflective lookup of getField_List is registered once per class. If the lookup
            // fails, the list stays empty without any error.
            m_contentGetMethods.addElement(FormatTable_Element.class.getMethod("getField_List", new Class[] {}));
        }
        catch (Exception e) {
            // ignored
        }
    }

	/**
	 * list access method
	 *
	 * This method returns an enumaration to traverse the complete list
	 * of series Field elements.
	 *
	 * @return Field list enumerator  
	 */
	public Enumeration getField_List() {
		// The returned enumeration reads the live list, so changing the list while enumerating
		// affects what is seen.
		return m_Field_List.elements();
	}

	/**
	 * list item access method
	 *
	 * This method implements access to a single list entry.
	 *
	 * <b>Note:</b> No range check is performed.
	 *
	 * @param index - zero based array index for list entry 
	 * @return - list element
	 */
	public Field_Element getFieldAt(int index) {
		// An index outside 0 to size-1 throws ArrayIndexOutOfBoundsException from the Vector.
		return (Field_Element) m_Field_List.elementAt(index);
	}

	/**
	 * list item delete method
	 *
	 * This method implements deletion of a single element from the
	 * list of Field entries. The list is compressed, all entries
	 * after the argument index are moved one index position down. 
	 * 
	 * <b>Note:</b> No range check is performed.
	 *
	 * @param index - zero based array index for list entry 
	 */
	public void removeFieldAt(int index) {
		// After the removal, every later index shifts down by one.
		m_Field_List.removeElementAt(index);
	}

	/**
	 * list remove all method
	 *
	 * This method implements deletion of all elements from the
	 * list of Field entries. 
	 * 
	 */
	public void removeAllField() {
		m_Field_List.removeAllElements();
	}

	/**
	 * list item change method
	 *
	 * This method implements modification of a single element 
	 * in the list of series Field entries.
	 *
	 * <b>Note:</b> No range check is performed.
	 *
	 * @param index - zero based array index for list entry 
	 * @param Field - Element to set at index
	 */
	public void setFieldAt(int index, Field_Element Field) {
		// This replaces the entry at the index without changing the list size. The index must
		// already exist.
		m_Field_List.setElementAt(Field, index);
	}

	/**
	 * list item insert method
	 *
	 * This method implements insertion of a single element 
	 * in the list of series Field entries.
	 *
	 * <b>Note:</b> No range check is performed.
	 *
	 * @param index - zero based array index for list entry
	 * @param Field - Element to insert
	 */
	public void insertFieldAt(int index, Field_Element Field) {
		// An index equal to the current size appends. A larger index throws.
		m_Field_List.insertElementAt(Field, index);
	}
	/**
	 * list item add method
	 *
	 * This method implements appending of a new Field element in
	 * the list of series Field entries.
	 *
	 * @param Field - Element to append
	 * @return new size of list
	 */
	public int addField(Field_Element Field) {
		// The element is appended, and the returned count is also the new element's index plus
		// one.
		m_Field_List.addElement(Field);
		return getFieldCount();
	}

	/**
	 * list size access method
	 *
	 * This method returns the current number of entries
	 * in the list of series Field entries.
	 * 
	 * @return Field list size
	 */
	public int getFieldCount() {
		return m_Field_List.size();
	}



    /**
     * Returns the XML element name.
     */
    public String ___get_XmlElementName() {
    	return m__classname;
    }

    /**
     * get the content get methods
     */
	public Enumeration ___getContentGetMethods() {
		return m_contentGetMethods.elements();
	}

	/**
	 * Reads the element from the deserialization handler.
	 */
    public void readObjectData(GXIDeserializationHandler deserializationHandler) throws java.io.IOException {
    	// read fields
		m_FirstReseq = deserializationHandler.readIntAttribute("FirstReseq", ATT_DEF_VALUES_TABLE_FirstReseq);
			
		// read children
		m_Field_List = deserializationHandler.readChildrenVector("Field", Field_Element.class);
	}

    /**
     * @see java.io.Externalizable#writeExternal
     */
    public void writeExternal(ObjectOutput outStream) throws java.io.IOException {

    	// FirstReseq must be written before the child list, because readExternal reads them in
    	// that order.
    	outStream.writeInt(m_FirstReseq);

   		// write children vector 
   		safeWriteElementList(outStream, m_Field_List);
    	}

    /**
     * @see java.io.Externalizable#readExternal
     */
    public void readExternal(ObjectInput inStream) throws java.io.IOException, ClassNotFoundException {

    	// This order must mirror writeExternal: FirstReseq first, then the Field list.
    	m_FirstReseq = inStream.readInt();
    	
    	// read composites

    	m_Field_List = safeReadElementList(inStream, Field_Element.class);
   	}     
    
	/**
	 * Each nested level adds one tab of indent. The child Fields are printed at the attribute
	 * depth, which is one deeper than this element.
	 */
	public String toString(int depth) {
		StringBuffer stringBuf = new StringBuffer();
		int i;

		// element type
		
        for (i = 0; i < depth; i++) {
        	stringBuf.append("\t");
        }
        stringBuf.append(m__classname);
        
        stringBuf.append("\n");
        
        // attributes

        depth++;
        
        for (i = 0; i < depth; i++) {
        	stringBuf.append("\t");
        }
        stringBuf.append("FirstReseq = " + getFirstReseq());
        
        stringBuf.append("\n");

		GXXmlbindIElement innerElement;

		// child list
		
        for (Enumeration elementsEnumeration = m_Field_List.elements(); elementsEnumeration.hasMoreElements();) {
            // Every entry is cast and printed. A null entry here would throw, unlike clone, which
            // skips nulls.
            innerElement = (GXXmlbindIElement) elementsEnumeration.nextElement();
            stringBuf.append(innerElement.toString(depth));
        }


		return stringBuf.toString();
	}    
}
