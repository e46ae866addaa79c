/*
 * Keeps an ordered list of Info_Element children, bound to the repeated "Info" XML children.
 * Lookups by id, by name and by guid, each name and guid lookup also in a case-insensitive form,
 * share one pattern: a getIndexOf method scans the list for the first match, and the get and
 * remove methods turn that index into an element or a removal. readObjectData replaces the list,
 * and clone and copyInto copy it, with copyInto always cloning deeply.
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
 * FolderItems xml element.
 */
public class FolderItems_Element extends GXXmlbindAbstractElement implements GXICopyable {

    private static final long serialVersionUID = 20L;
    
    private static String m__classname = "FolderItems";
    /**
     * Static list of reflective getters shared by all instances, filled once by the static block
     * below.
     */
    private static Vector m_contentGetMethods = new Vector();
    

    /**
     * Public parameterless constructor.
     */
    public FolderItems_Element () {
        // empty
    }
    
    /**
     * Constructor for debug purposes only!!! DO NOT USE IN PRODUCTION CODE!
     * Everything will be randomly populated with possible values.
     */
    public FolderItems_Element (boolean isTest) {
        // Any false flag fails at once, so random content is built only on an explicit true.
        if (!isTest) {
            throw new IllegalArgumentException("Called debug ctor not in test context!");
        }
        
        GXRandom randomizer = GXRandom.instance();
        
        // Half the time no Info children are added; otherwise nextInt(4) + 1 of them, each
        // randomly filled.
        if (randomizer.nextBoolean()) {
            int count = randomizer.nextInt(4) + 1;
            for (int i = 0; i < count; i++) {
                this.addInfo(new Info_Element(true));
            }                
        }
    }
    
    /**
     * Copy all contents of this object into another one.
     *
     * @param   target The target object to fill in.
     */
    public void copyInto(Object target) {
        FolderItems_Element out = (FolderItems_Element)target;
        // Target children are removed first, so after copyInto the target holds clones of exactly
        // the non-null children of this object.
        out.removeAllInfo();
        if (m_Info_List != null) {
                Enumeration Info = m_Info_List.elements();
                while (Info.hasMoreElements()) {
                Info_Element curr = (Info_Element) Info.nextElement();
                if (curr != null) {            
                    out.addInfo(curr.clone(true));                 
                }
            }
        }
    }
    
    /**
     * Creates and returns a clones of this object. 
     * @param isDeep  Specifies if the clones should be deep, or shallow.
     * @return        A cloned object.
     */
    public FolderItems_Element clone(boolean isDeep) {

        FolderItems_Element out = new FolderItems_Element();        
        if (m_Info_List != null) {
                Enumeration Info = m_Info_List.elements();
                while (Info.hasMoreElements()) {
                Info_Element curr = (Info_Element) Info.nextElement();
                if (curr != null) {
                    // Shallow clones share the Info_Element objects; only the Vector is new, so
                    // edits to a child show in both parents.
                    if (isDeep) {
                         out.addInfo(curr.clone(true));                 
                    } else {
                        out.addInfo(curr);
                    }                                            
                }
            }
        }
        return out;
    }
    
    public void writeObjectData(GXISerializationHandler serializationHandler)
        throws IOException {

                serializationHandler.writeChildrenVector(
                "Info",
                m_Info_List);

    }
    public void readObjectData(GXIDeserializationHandler deserializationHandler)
        throws IOException {

                // The handler's Vector replaces the current one outright; earlier children are
                // dropped.
                m_Info_List =
                deserializationHandler.readChildrenVector(
                "Info",
                Info_Element.class);

    }

    /**
     * Prints debug info
     */
    public String toString(int depth) {
        StringBuffer stringBuf = new StringBuffer();

        for(int i = 0; i < depth; i++) {
            stringBuf.append("\t");
        }
        stringBuf.append("FolderItems\n");
        depth++;
        
        Enumeration elementsEnumeration;
        GXXmlbindIElement innerElement = null;

        // Iterates the list directly; each child prints itself at the increased depth.
        elementsEnumeration = m_Info_List.elements();
        
        while (elementsEnumeration.hasMoreElements()) {
            innerElement = (GXXmlbindIElement) elementsEnumeration.nextElement();
            stringBuf.append(innerElement.toString(depth));
        }
        return stringBuf.toString();
    }

   
	/**
	 * Order of this Vector is the order used for writing and for every index returned by the
	 * lookups.
	 */
	private Vector m_Info_List = new Vector();

    static {
	try { 
			// A null parameter-type array selects the no-argument getInfo_List; failures are
			// ignored silently.
			m_contentGetMethods.addElement(FolderItems_Element.class.getMethod("getInfo_List", null));
    	  	    } catch (Exception e) {}

    }
    
            /**
             * Returns a live Enumeration over the Vector, which the lookup methods below scan.
             */
            public Enumeration getInfo_List() {
                return m_Info_List.elements();
            }

            public Info_Element getInfoAt(int index) {
                return (Info_Element)m_Info_List.elementAt(index);
            }

        
            public void removeInfoAt(int index) {
                m_Info_List.removeElementAt(index);
            }
            public void removeAllInfo() {
                m_Info_List.removeAllElements();
            }

            /**
             * Index must be in 0..size-1; Vector throws ArrayIndexOutOfBoundsException otherwise.
             */
            public void setInfoAt(int index, Info_Element Info) {
                m_Info_List.setElementAt(Info, index);
            }

            /**
             * Index may range from 0 to the size; inserting at the size appends.
             */
            public void insertInfoAt(int index, Info_Element Info) {
                m_Info_List.insertElementAt(Info, index);
            }

            /* Add any object of Info_Element next to all other elements and return the new count. */
            public int addInfo(Info_Element Info) {
                m_Info_List.addElement(Info);
                return getInfoCount();
            }

            public int getInfoCount() {
                return m_Info_List.size();
            }

    
            
            /**
             * Returns null when no child has the id, not an exception.
             */
            public Info_Element getInfoById(int key) {
            int i = getIndexOfInfoById(key);
            if (i >= 0) {
                return getInfoAt(i);
            } else {
                return null;
            }
        }

        /**
         * Starts at -1 and increments before each test, so the first element is index 0. With ids
         * [4, 9, 4], key 4 gives 0, key 9 gives 1 and key 2 gives -1.
         */
        public int getIndexOfInfoById(int key) {
            final Enumeration elements = getInfo_List();
            int i = -1;
            while (elements.hasMoreElements()) {
                i++;
                Info_Element Info = (Info_Element)elements.nextElement();
                if (Info.getId() == key) {
                    return i;
                }
            }
            return -1;
        }
        /**
         * Removes only the first match; a no-match is a silent no-op.
         */
        public void removeInfoById(int key) {
            final int i = getIndexOfInfoById(key);
            if (i >= 0) {
                removeInfoAt(i);
            }
        }
                public Info_Element getInfoByName(String key) {
            int i = getIndexOfInfoByName(key);
            if (i >= 0) {
                return getInfoAt(i);
            } else {
                return null;
            }
        }

        /**
         * Case-sensitive, using String.equals on each child's name; names "Alpha" and "alpha" do
         * not match each other here.
         */
        public int getIndexOfInfoByName(String key) {
            final Enumeration elements = getInfo_List();
            int i = -1;
            while (elements.hasMoreElements()) {
                i++;
                Info_Element Info = (Info_Element)elements.nextElement();
                if (Info.getName().equals(key)) {
                    return i;
                }
            }
            return -1;
        }
        /**
         * Deletes the first child whose name equals the key exactly; later duplicates stay.
         */
        public void removeInfoByName(String key) {
            final int i = getIndexOfInfoByName(key);
            if (i >= 0) {
                removeInfoAt(i);
            }
        }
        
            public Info_Element getInfoByNameIgnoreCase(String key) {
            int i = getIndexOfInfoByNameIgnoreCase(key);
            if (i >= 0) {
                return getInfoAt(i);
            } else {
                return null;
            }
        }

        /**
         * Same scan, but with equalsIgnoreCase, so key "ALPHA" matches a child named "alpha".
         */
        public int getIndexOfInfoByNameIgnoreCase(String key) {
            final Enumeration elements = getInfo_List();
            int i = -1;
            while (elements.hasMoreElements()) {
                i++;
                Info_Element Info = (Info_Element)elements.nextElement();
                if (Info.getName().equalsIgnoreCase(key)) {
                    return i;
                }
            }
            return -1;
        }
        /**
         * Removes only the first case-insensitive match, which may differ from the exact-match
         * result when names differ only in case.
         */
        public void removeInfoByNameIgnoreCase(String key) {
            final int i = getIndexOfInfoByNameIgnoreCase(key);
            if (i >= 0) {
                removeInfoAt(i);
            }
        }
                public Info_Element getInfoByGuid(String key) {
            int i = getIndexOfInfoByGuid(key);
            if (i >= 0) {
                return getInfoAt(i);
            } else {
                return null;
            }
        }

        /**
         * Compares guids with String.equals, so matching is exact and case-sensitive.
         */
        public int getIndexOfInfoByGuid(String key) {
            final Enumeration elements = getInfo_List();
            int i = -1;
            while (elements.hasMoreElements()) {
                i++;
                Info_Element Info = (Info_Element)elements.nextElement();
                if (Info.getGuid().equals(key)) {
                    return i;
                }
            }
            return -1;
        }
        /**
         * Removes only the first child whose guid equals the key; later duplicates stay.
         */
        public void removeInfoByGuid(String key) {
            final int i = getIndexOfInfoByGuid(key);
            if (i >= 0) {
                removeInfoAt(i);
            }
        }
        
            public Info_Element getInfoByGuidIgnoreCase(String key) {
            int i = getIndexOfInfoByGuidIgnoreCase(key);
            if (i >= 0) {
                return getInfoAt(i);
            } else {
                return null;
            }
        }

        /**
         * Case-insensitive guid match; a key in upper case finds a guid stored in lower case.
         */
        public int getIndexOfInfoByGuidIgnoreCase(String key) {
            final Enumeration elements = getInfo_List();
            int i = -1;
            while (elements.hasMoreElements()) {
                i++;
                Info_Element Info = (Info_Element)elements.nextElement();
                if (Info.getGuid().equalsIgnoreCase(key)) {
                    return i;
                }
            }
            return -1;
        }
        /**
         * A no-match is silently ignored; only the first case-insensitive match is removed.
         */
        public void removeInfoByGuidIgnoreCase(String key) {
            final int i = getIndexOfInfoByGuidIgnoreCase(key);
            if (i >= 0) {
                removeInfoAt(i);
            }
        }
            

    public String ___get_XmlElementName() {
        return m__classname;
    }
   
    public Enumeration ___getContentGetMethods() {
	return m_contentGetMethods.elements();
    }
}
