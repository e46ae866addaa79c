/*
 * Holds an ordered list of FilterColumn_Element children and binds it to the repeated
 * "FilterColumn" XML children. writeObjectData writes the list as it stands, and readObjectData
 * swaps in the Vector that the handler builds. clone and copyInto build copies of the list. The id
 * lookups scan the same list that the index-based accessors change, so an index that a lookup
 * returns is valid only until the list is next changed.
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
 * FilterColumns xml element.
 */
public class FilterColumns_Element extends GXXmlbindAbstractElement implements GXICopyable {

    private static final long serialVersionUID = 1L;
    
    private static String m__classname = "FilterColumns";
    /**
     * Static, so every instance shares it; the static block fills it once with the reflective
     * getter for the children list, and ___getContentGetMethods enumerates it.
     */
    private static Vector m_contentGetMethods = new Vector();
    

    /**
     * Public parameterless constructor.
     */
    public FilterColumns_Element () {
        // empty
    }
    
    /**
     * Constructor for debug purposes only!!! DO NOT USE IN PRODUCTION CODE!
     * Everything will be randomly populated with possible values.
     */
    public FilterColumns_Element (boolean isTest) {
        // Rejects a false flag, so the random filling below runs only when a caller passes true.
        if (!isTest) {
            throw new IllegalArgumentException("Called debug ctor not in test context!");
        }
        
        GXRandom randomizer = GXRandom.instance();
        
        // On a false coin flip the list stays empty; otherwise it gets nextInt(4) + 1 children,
        // each filled at random by its own test constructor.
        if (randomizer.nextBoolean()) {
            int count = randomizer.nextInt(4) + 1;
            for (int i = 0; i < count; i++) {
                this.addFilterColumn(new FilterColumn_Element(true));
            }                
        }
    }
    
    /**
     * Copy all contents of this object into another one.
     *
     * @param   target The target object to fill in.
     */
    public void copyInto(Object target) {
        FilterColumns_Element out = (FilterColumns_Element)target;
        // Clears the target first, so copyInto replaces the target's children rather than
        // appending to them.
        out.removeAllFilterColumn();
        if (m_FilterColumn_List != null) {
                Enumeration FilterColumn = m_FilterColumn_List.elements();
                while (FilterColumn.hasMoreElements()) {
                FilterColumn_Element curr = (FilterColumn_Element) FilterColumn.nextElement();
                // Null entries are skipped, so a copy can hold fewer children than the source;
                // every kept child is deep-cloned here whatever the caller wants.
                if (curr != null) {            
                    out.addFilterColumn(curr.clone(true));                 
                }
            }
        }
    }
    
    /**
     * Creates and returns a clones of this object. 
     * @param isDeep  Specifies if the clones should be deep, or shallow.
     * @return        A cloned object.
     */
    public FilterColumns_Element clone(boolean isDeep) {

        FilterColumns_Element out = new FilterColumns_Element();        
        if (m_FilterColumn_List != null) {
                Enumeration FilterColumn = m_FilterColumn_List.elements();
                while (FilterColumn.hasMoreElements()) {
                FilterColumn_Element curr = (FilterColumn_Element) FilterColumn.nextElement();
                if (curr != null) {
                    // In the shallow case only the Vector is new; both parents hold the same child
                    // objects, so a change to a child through one parent shows through the other.
                    if (isDeep) {
                         out.addFilterColumn(curr.clone(true));                 
                    } else {
                        out.addFilterColumn(curr);
                    }                                            
                }
            }
        }
        return out;
    }
    
    public void writeObjectData(GXISerializationHandler serializationHandler)
        throws IOException {

                serializationHandler.writeChildrenVector(
                "FilterColumn",
                m_FilterColumn_List);

    }
    public void readObjectData(GXIDeserializationHandler deserializationHandler)
        throws IOException {

                // Replaces the whole Vector with the one the handler returns, so any children held
                // before the read are dropped, not merged.
                m_FilterColumn_List =
                deserializationHandler.readChildrenVector(
                "FilterColumn",
                FilterColumn_Element.class);

    }

    /**
     * Prints debug info
     */
    public String toString(int depth) {
        StringBuffer stringBuf = new StringBuffer();

        // One tab per level; children are printed at depth + 1, so nesting shows as deeper
        // indentation.
        for(int i = 0; i < depth; i++) {
            stringBuf.append("\t");
        }
        stringBuf.append("FilterColumns\n");
        depth++;
        
        Enumeration elementsEnumeration;
        GXXmlbindIElement innerElement = null;

        elementsEnumeration = m_FilterColumn_List.elements();
        
        while (elementsEnumeration.hasMoreElements()) {
            innerElement = (GXXmlbindIElement) elementsEnumeration.nextElement();
            stringBuf.append(innerElement.toString(depth));
        }
        return stringBuf.toString();
    }

   
	/**
	 * Insertion order here is the order that writeObjectData writes the children in.
	 */
	private Vector m_FilterColumn_List = new Vector();

    static {
	try { 
			// Passing null as the parameter types looks up the no-argument getter; any exception
			// is swallowed, which leaves the getter list empty.
			m_contentGetMethods.addElement(FilterColumns_Element.class.getMethod("getFilterColumn_List", null));
    	  	    } catch (Exception e) {}

    }
    
    public FilterColumn_Element getFilterColumnById(int key) {
            int i = getIndexOfFilterColumnById(key);
            if (i >= 0) {
                return getFilterColumnAt(i);
            } else {
                return null;
            }
        }

    /**
     * Linear scan that counts from -1 and increments before each test, so the first element is
     * index 0. For ids [7, 3, 7], key 7 gives 0 (the first match wins) and key 5 gives -1.
     */
    public int getIndexOfFilterColumnById(int key) {
            final Enumeration elements = getFilterColumn_List();
            int i = -1;
            while (elements.hasMoreElements()) {
                i++;
                FilterColumn_Element FilterColumn = (FilterColumn_Element)elements.nextElement();
                if (FilterColumn.getId() == key) {
                    return i;
                }
            }
            return -1;
        }
        /**
         * Removes only the first child with the key; with duplicate ids the later ones remain.
         */
        public void removeFilterColumnById(int key) {
            final int i = getIndexOfFilterColumnById(key);
            if (i >= 0) {
                removeFilterColumnAt(i);
            }
        }
            public Enumeration getFilterColumn_List() {
                return m_FilterColumn_List.elements();
            }

            public FilterColumn_Element getFilterColumnAt(int index) {
                return (FilterColumn_Element)m_FilterColumn_List.elementAt(index);
            }

        
            public void removeFilterColumnAt(int index) {
                m_FilterColumn_List.removeElementAt(index);
            }
            public void removeAllFilterColumn() {
                m_FilterColumn_List.removeAllElements();
            }

            /**
             * Vector requires 0 <= index < size here; any other index throws
             * ArrayIndexOutOfBoundsException.
             */
            public void setFilterColumnAt(int index, FilterColumn_Element FilterColumn) {
                m_FilterColumn_List.setElementAt(FilterColumn, index);
            }

            public void insertFilterColumnAt(int index, FilterColumn_Element FilterColumn) {
                // Unlike setFilterColumnAt, index may equal the size, which appends; later
                // elements shift up by one.
                m_FilterColumn_List.insertElementAt(FilterColumn, index);
            }

            /* Add any object of FilterColumn_Element next to all other elements and return the new count. */
            public int addFilterColumn(FilterColumn_Element FilterColumn) {
                m_FilterColumn_List.addElement(FilterColumn);
                return getFilterColumnCount();
            }

            public int getFilterColumnCount() {
                return m_FilterColumn_List.size();
            }

    public String ___get_XmlElementName() {
        return m__classname;
    }
   
    public Enumeration ___getContentGetMethods() {
	return m_contentGetMethods.elements();
    }
}
