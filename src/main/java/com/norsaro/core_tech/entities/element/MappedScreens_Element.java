/*
 * Keeps an ordered Vector of MappedScreen_Element children, written and read as repeated
 * "MappedScreen" child elements, and offers index-based editing plus lookup and removal by id,
 * name or guid. Each keyed lookup calls a getIndexOf method that scans the list in order and
 * returns the first match or -1. The matching get variant returns null on -1, and the remove
 * variant does nothing. clone and copyInto copy the list without its null entries, and toString
 * prints each child one tab level deeper.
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

public class MappedScreens_Element
    extends GXXmlbindAbstractElement
    implements GXICopyable {

    private static final long serialVersionUID = 12L;
    private static String m__classname = "MappedScreens";
    private static Vector m_contentGetMethods = new Vector();

    public MappedScreens_Element() {
        super();
    }

    /**
     * Throws IllegalArgumentException when isTest is false; otherwise, on a coin flip, it appends
     * nextInt(4) + 1 random MappedScreen_Element(true) children, which is 1 to 4 children if
     * nextInt(4) yields 0 to 3.
     */
    public MappedScreens_Element(boolean isTest) {
        super();
        if (isTest == false) {
            throw new IllegalArgumentException("Called debug ctor not in test context!");
        }
        GXRandom randomizer = GXRandom.instance();
        {
            if (randomizer.nextBoolean() == true) {
                int count = randomizer.nextInt(4) + 1;
                for (int i = 0; i < count; i++) {
                    addMappedScreen(new MappedScreen_Element(true));
                }
            }
        }
    }

    /**
     * Clears the target's list first so none of its old children survive, then appends a deep
     * clone of each non-null child in order; null entries are dropped, so the target can end up
     * shorter than this list.
     */
    public void copyInto(Object target) {
        MappedScreens_Element out = (MappedScreens_Element) target;
        {
            out.removeAllMappedScreen();
            if (m_MappedScreen_List != null) {
                Enumeration MappedScreen = m_MappedScreen_List.elements();
                while (MappedScreen.hasMoreElements() == true) {
                    MappedScreen_Element curr = (MappedScreen_Element) MappedScreen.nextElement();
                    if (curr!=null) {
                        out.addMappedScreen(curr.clone(true));
                    }
                }
            }
        }
    }

    /**
     * Both modes fill a separate new Vector, so adding or removing children on the copy leaves
     * this list alone; with isDeep false the child objects themselves are shared, and null entries
     * are skipped either way.
     */
    public MappedScreens_Element clone(boolean isDeep) {
        MappedScreens_Element out = new MappedScreens_Element();
        {
            if (m_MappedScreen_List != null) {
                Enumeration MappedScreen = m_MappedScreen_List.elements();
                while (MappedScreen.hasMoreElements() == true) {
                    MappedScreen_Element curr = (MappedScreen_Element) MappedScreen.nextElement();
                    if (curr!=null) {
                        if (isDeep == true) {
                            out.addMappedScreen(curr.clone(true));
                        }
                        else {
                            out.addMappedScreen(curr);
                        }
                    }
                }
            }
        }
        return out;
    }

    public void writeObjectData(GXISerializationHandler serializationHandler)
        throws
            IOException {
        serializationHandler.writeChildrenVector("MappedScreen",
            m_MappedScreen_List);
    }

    public void readObjectData(GXIDeserializationHandler deserializationHandler)
        throws
            IOException {
        // Replaces the whole list with the vector the handler returns, discarding any children
        // held before the read.
        m_MappedScreen_List = deserializationHandler.readChildrenVector("MappedScreen",
            MappedScreen_Element.class);
    }

    /**
     * Each child is cast to GXXmlbindIElement and printed at depth + 1, so a child's core text
     * lands at depth + 2.
     */
    public String toString(int depth) {
        StringBuffer stringBuf = new StringBuffer();
        // Indent depth times
        {
            for (int i = 0; i < depth; i++) {
                stringBuf.append ("\t");
            }
        }
        // Add class name
        stringBuf.append ("MappedScreens\n");
        // Increase depth by 1
        ++depth;

        // Add contained elements
        {
            Enumeration elementsEnumeration = m_MappedScreen_List.elements();
            while (elementsEnumeration.hasMoreElements() == true) {
                GXXmlbindIElement innerElement =
                        (GXXmlbindIElement) elementsEnumeration.nextElement();
                stringBuf.append (innerElement.toString (depth));
            }
        }
        return stringBuf.toString();
    }

    /**
     * Starts as an empty Vector so the accessors below work before any read or add.
     */
    private Vector m_MappedScreen_List = new Vector();

    static {
        // Static initializers run in source order, so m_contentGetMethods, declared above, already
        // exists when this block registers getMappedScreen_List; a failed lookup is caught and
        // leaves the vector empty.
        try {
            m_contentGetMethods.addElement(MappedScreens_Element.class.getMethod("getMappedScreen_List"));
        } catch (Exception e) {
        }
    }
    /**
     * Vector.elements() enumerates the live list rather than a snapshot.
     */
    public Enumeration 
    getMappedScreen_List() {
        return m_MappedScreen_List.elements();
    }

    /**
     * Vector.elementAt throws ArrayIndexOutOfBoundsException for a negative index or one at or
     * past the count.
     */
    public MappedScreen_Element getMappedScreenAt(int index) {
        return (MappedScreen_Element) m_MappedScreen_List.elementAt(index);
    }

    public void removeMappedScreenAt(int index) {
        m_MappedScreen_List.removeElementAt(index);
    }

    public void removeAllMappedScreen() {
        m_MappedScreen_List.removeAllElements();
    }

    public void setMappedScreenAt(int index, MappedScreen_Element MappedScreen) {
        m_MappedScreen_List.setElementAt(MappedScreen, index);
    }
    /**
     * Unlike setMappedScreenAt, which needs an existing index, this also accepts an index equal to
     * the count and shifts later children up by one.
     */
    public void insertMappedScreenAt(int index, MappedScreen_Element MappedScreen) {
        m_MappedScreen_List.insertElementAt(MappedScreen, index);
    }

    /**
     * Returns the count after appending, so adding to a list of 2 returns 3, and the new child's
     * index is that value minus 1.
     */
    public int addMappedScreen(MappedScreen_Element MappedScreen) {
        m_MappedScreen_List.addElement(MappedScreen);
        return getMappedScreenCount();
    }

    public int getMappedScreenCount() {
        return m_MappedScreen_List.size();
    }

    public MappedScreen_Element getMappedScreenById(int key) {
        int i = getIndexOfMappedScreenById(key);
        if (i >=0) {
            return getMappedScreenAt(i);
        }
        return null;
    }

    /**
     * i starts at -1 and rises before each test, so the first child is index 0; for ids [7, 9, 9]
     * and key 9 the result is 1. getId goes through each child's addCore, so a scan gives a core
     * to any child that lacked one.
     */
    public int getIndexOfMappedScreenById(int key) {
        Enumeration elements = getMappedScreen_List();
        int i = -1;
        while (elements.hasMoreElements() == true) {
            ++i;
            MappedScreen_Element MappedScreen = (MappedScreen_Element) elements.nextElement();
            if (MappedScreen.getId() == key) {
                return i;
            }
        }
        return -1;
    }
    /**
     * Only the first child with a matching id is removed; later duplicates stay.
     */
    public void removeMappedScreenById(int key) {
        int i = getIndexOfMappedScreenById(key);
        if (i >=0) {
            removeMappedScreenAt(i);
        }
    }

    public MappedScreen_Element getMappedScreenByName(String key) {
        int i = getIndexOfMappedScreenByName(key);
        if (i >=0) {
            return getMappedScreenAt(i);
        }
        return null;
    }

    /**
     * String.equals makes this match case-sensitive; the IgnoreCase variant below uses
     * equalsIgnoreCase, where key "Main" finds a child named "MAIN".
     */
    public int getIndexOfMappedScreenByName(String key) {
        Enumeration elements = getMappedScreen_List();
        int i = -1;
        while (elements.hasMoreElements() == true) {
            ++i;
            MappedScreen_Element MappedScreen = (MappedScreen_Element) elements.nextElement();
            if (MappedScreen.getName().equals(key)) {
                return i;
            }
        }
        return -1;
    }
    public void removeMappedScreenByName(String key) {
        int i = getIndexOfMappedScreenByName(key);
        if (i >=0) {
            removeMappedScreenAt(i);
        }
    }


    public MappedScreen_Element getMappedScreenByNameIgnoreCase(String key) {
        int i = getIndexOfMappedScreenByNameIgnoreCase(key);
        if (i >=0) {
            return getMappedScreenAt(i);
        }
        return null;
    }

    public int getIndexOfMappedScreenByNameIgnoreCase(String key) {
        Enumeration elements = getMappedScreen_List();
        int i = -1;
        while (elements.hasMoreElements() == true) {
            ++i;
            MappedScreen_Element MappedScreen = (MappedScreen_Element) elements.nextElement();
            if (MappedScreen.getName().equalsIgnoreCase(key)) {
                return i;
            }
        }
        return -1;
    }
    public void removeMappedScreenByNameIgnoreCase(String key) {
        int i = getIndexOfMappedScreenByNameIgnoreCase(key);
        if (i >=0) {
            removeMappedScreenAt(i);
        }
    }

    public MappedScreen_Element getMappedScreenByGuid(String key) {
        int i = getIndexOfMappedScreenByGuid(key);
        if (i >=0) {
            return getMappedScreenAt(i);
        }
        return null;
    }

    /**
     * Same first-match scan as the name lookup, applied to each child's guid.
     */
    public int getIndexOfMappedScreenByGuid(String key) {
        Enumeration elements = getMappedScreen_List();
        int i = -1;
        while (elements.hasMoreElements() == true) {
            ++i;
            MappedScreen_Element MappedScreen = (MappedScreen_Element) elements.nextElement();
            if (MappedScreen.getGuid().equals(key)) {
                return i;
            }
        }
        return -1;
    }
    public void removeMappedScreenByGuid(String key) {
        int i = getIndexOfMappedScreenByGuid(key);
        if (i >=0) {
            removeMappedScreenAt(i);
        }
    }


    public MappedScreen_Element getMappedScreenByGuidIgnoreCase(String key) {
        int i = getIndexOfMappedScreenByGuidIgnoreCase(key);
        if (i >=0) {
            return getMappedScreenAt(i);
        }
        return null;
    }

    public int getIndexOfMappedScreenByGuidIgnoreCase(String key) {
        Enumeration elements = getMappedScreen_List();
        int i = -1;
        while (elements.hasMoreElements() == true) {
            ++i;
            MappedScreen_Element MappedScreen = (MappedScreen_Element) elements.nextElement();
            if (MappedScreen.getGuid().equalsIgnoreCase(key)) {
                return i;
            }
        }
        return -1;
    }
    public void removeMappedScreenByGuidIgnoreCase(String key) {
        int i = getIndexOfMappedScreenByGuidIgnoreCase(key);
        if (i >=0) {
            removeMappedScreenAt(i);
        }
    }

    // Returns the xml element name
    public String ___get_XmlElementName() {
        return m__classname;
    }

    // Returns all "get" methods that return content of this entity
    public Enumeration ___getContentGetMethods() {
        return m_contentGetMethods.elements();
    }

}
