/*
 * Keeps an ordered, duplicate-allowing list of Folder_Element entries that is written and read as
 * repeated "Folder" children, and offers copying, cloning, indexed access and key lookups over it.
 * Each lookup by Id, Name or Guid scans the list from the front and stops at the first match; the
 * get-by-key and remove-by-key methods both go through the matching getIndexOf method, which
 * returns -1 on a miss. ___getContentGetMethods exposes getFolder_List as the single content
 * getter, registered once in the static initializer.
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

public class Folders_Element 
    extends GXXmlbindAbstractElement implements
    GXICopyable
{
    private static final long serialVersionUID = 20L;
    private static String m__classname = "Folders";
    private static Vector m_contentGetMethods = new Vector();

    /**
     * Clears the destination list first, so afterwards it holds only deep clones of this list's
     * non-null entries in the same order, with nothing left from its earlier contents; each
     * entry's Info is cloned through Folder_Element.clone(true).
     */
    public void copyInto(Object destObj) {
        Folders_Element destInstance = (Folders_Element)destObj;
        destInstance.removeAllFolder();
        if (m_Folder_List != null) {
            Enumeration en1Enum = m_Folder_List.elements();
            Folder_Element en1 = null;
            while (en1Enum.hasMoreElements()) {
                en1 = (Folder_Element)en1Enum.nextElement();
                if (en1 == null) {
                    continue;
                }
                destInstance.addFolder(en1.clone(true));
            }
        }
    }

    /*
     * Objects clone.
     */
    public Folders_Element clone(boolean includingReferences) {
        // Null entries are dropped in both modes, so the clone can have fewer entries than this
        // list.
        Folders_Element retval = new Folders_Element();
        if (m_Folder_List != null) {
            Enumeration en1Enum = m_Folder_List.elements();
            Folder_Element en1 = null;
            while (en1Enum.hasMoreElements()) {
                en1 = (Folder_Element)en1Enum.nextElement();
                if (en1 == null) {
                    continue;
                }
                if (includingReferences) {
                    retval.addFolder(en1.clone(true));
                }
                else {
                    // Without references the clone's list is new but holds the same Folder_Element
                    // instances, so changing a folder through either container shows up in both.
                    retval.addFolder(en1);
                }
            }
        }
        return retval;
    }

    public void writeObjectData(
        GXISerializationHandler serializationHandler
    ) 
        throws IOException
    {
        // Writes children elements
        serializationHandler.writeChildrenVector("Folder", m_Folder_List);
        return;
    }

    public void readObjectData(
        GXIDeserializationHandler deserializationHandler
    ) 
        throws IOException
    {
        // Reads children elements
        m_Folder_List = 
            deserializationHandler.readChildrenVector("Folder", Folder_Element.class);
        return;
    }

    public String toString(int level){
        StringBuffer stringBuf = new StringBuffer();

        for(int i = 0; i < level; i++){
            stringBuf.append("\t");
        }
        stringBuf.append("Folders\n");
        level++;

        // Each entry is printed with level raised by one, so at level 0 the "Folders" header has
        // no tab and every folder line starts with one tab; entries are cast to GXXmlbindIElement
        // to reach toString(int).
        Enumeration elementsEnumeration = m_Folder_List.elements();
        GXXmlbindIElement innerElement = null;


        while(elementsEnumeration.hasMoreElements()){
            innerElement = (GXXmlbindIElement)elementsEnumeration.nextElement();
            stringBuf.append(innerElement.toString(level));
        }

        return stringBuf.toString();
    }

    public Folders_Element()
    {
        ;
    }

    /*
     * Test-only constructor that fills the list with random folders.
     */
    public Folders_Element(boolean ctorDebugToolOnly) {
        if (ctorDebugToolOnly == false) {
            throw new IllegalArgumentException(
                "Called debug ctor not in test context!");
        }
        GXRandom randomizer = GXRandom.instance();
        if (randomizer.nextBoolean()) {
            // nextInt(4) yields 0 to 3, so a populated list gets 1 to 4 random folders; when
            // nextBoolean is false the list stays empty.
            int elementsNum = randomizer.nextInt(4) + 1;
            for (int i = 0; i < elementsNum; i++) {
                addFolder(new Folder_Element(true));
            }
        }
    }
    
    

    /**
     * Instance field initializers run before any constructor body, so this list already exists
     * when the debug constructor calls addFolder even though the field is declared below it.
     */
    private Vector m_Folder_List = new Vector();

    static {
        // If the reflective lookup throws, the exception is swallowed and the content getter table
        // stays empty.
        try {
            m_contentGetMethods.addElement(Folders_Element.class.getMethod("getFolder_List"));
          }
        catch (Exception ce) {} // End of try
    } // end of static initializer

    /**
     * Getter method for the list Folder
     * @returns the list of elements Folder 
     */
    public Enumeration getFolder_List()
    {
        // Each call returns a new enumeration over the current list, starting from the first
        // entry.
        return m_Folder_List.elements();
    }

    /*
     * Retrieves the Folder_Element element at
     * index position.
     */
    public Folder_Element getFolderAt(int index) {
        // Throws ArrayIndexOutOfBoundsException when index is negative or not below
        // getFolderCount().
        return (Folder_Element)m_Folder_List.elementAt(index);
    }

    /*
     * Removes the Folder_Element element
     * at index position.
     */
    public void removeFolderAt(int index) {
        m_Folder_List.removeElementAt(index);
    }

    /*
     * Removes all elements of type
     * Folder_Element from the Folder_List list.
     */
    public void removeAllFolder() {
        m_Folder_List.removeAllElements();
    }

    /*
     * Substitutes the Folder_Element element at
     * index position.
     */
    public void setFolderAt(int index, Folder_Element en) {
        m_Folder_List.setElementAt(en, index);
    }

    /*
     * Inserts the Folder_Element element at
     * index position.
     */
    public void insertFolderAt(int index, Folder_Element en) {
        // An index equal to getFolderCount() appends; later entries shift up by one.
        m_Folder_List.insertElementAt(en, index);
    }

    /*
     * Adds the Folder_Element for the instance
     * this.
     */
    public int addFolder(Folder_Element en) {
        // The returned count is the new size, so the added folder's index is the result minus one,
        // for example 1 and index 0 for the first add; null is accepted and stored.
        m_Folder_List.addElement(en);
        return getFolderCount();
    }
    /**
     * Getter method that returns the number of element Folder
     * 
     * @return the current number of element Folder. 
     */
    public int getFolderCount()
    {
        return m_Folder_List.size();
    }


    // get by single key method for the element Folder
    public Folder_Element getFolderById(int Id)
    {
        int index = getIndexOfFolderById(Id);
        if (index >= 0)
            return getFolderAt(index);
        return null;
    }

    public int getIndexOfFolderById(int Id)
    {
        Enumeration en = getFolder_List();
        // i starts at -1 and is incremented before each test, so it always equals the position of
        // the element just read; with three folders whose Ids are 5, 7, 7, looking up 7 returns 1.
        int i =-1;
        while(en.hasMoreElements())
        {
            i++;
            Folder_Element currEl = (Folder_Element)(en.nextElement());
            // getId goes through addInfoCore, so a folder with no Info or Core gets empty ones
            // created while it is scanned.
            if (currEl.getId() == Id)
                return i;
        }
        return -1;
    }

    public void removeFolderById(int Id)
    {
        // Only the first folder with this Id is removed; later duplicates stay, and a miss leaves
        // the list unchanged.
        int index = getIndexOfFolderById(Id) ;
        if (index >= 0)
            removeFolderAt(index);
    }

    // get by single key method for the element Folder
    public Folder_Element getFolderByName(String Name)
    {
        int index = getIndexOfFolderByName(Name);
        if (index >= 0)
            return getFolderAt(index);
        return null;
    }

    public int getIndexOfFolderByName(String Name)
    {
        Enumeration en = getFolder_List();
        int i =-1;
        while(en.hasMoreElements())
        {
            i++;
            Folder_Element currEl = (Folder_Element)(en.nextElement());
            // Matching is case-sensitive; a null Name never matches because String.equals(null) is
            // false. getName also creates a missing Info or Core on the scanned folder.
            if (currEl.getName().equals(Name))
                return i;
        }
        return -1;
    }

    public void removeFolderByName(String Name)
    {
        int index = getIndexOfFolderByName(Name) ;
        if (index >= 0)
            removeFolderAt(index);
    }

    // get by single key method for the element Folder
    public Folder_Element getFolderByNameIgnoreCase(String Name)
    {
        int index = getIndexOfFolderByNameIgnoreCase(Name);
        if (index >= 0)
            return getFolderAt(index);
        return null;
    }

    public int getIndexOfFolderByNameIgnoreCase(String Name)
    {
        Enumeration en = getFolder_List();
        int i =-1;
        while(en.hasMoreElements())
        {
            i++;
            Folder_Element currEl = (Folder_Element)(en.nextElement());
            // Same scan as getIndexOfFolderByName but case-insensitive, so "Docs" matches "DOCS";
            // a null Name never matches.
            if (currEl.getName().equalsIgnoreCase(Name))
                return i;
        }
        return -1;
    }

    public void removeFolderByNameIgnoreCase(String Name)
    {
        int index = getIndexOfFolderByNameIgnoreCase(Name) ;
        if (index >= 0)
            removeFolderAt(index);
    }

    // get by single key method for the element Folder
    public Folder_Element getFolderByGuid(String Guid)
    {
        int index = getIndexOfFolderByGuid(Guid);
        if (index >= 0)
            return getFolderAt(index);
        return null;
    }

    public int getIndexOfFolderByGuid(String Guid)
    {
        Enumeration en = getFolder_List();
        int i =-1;
        while(en.hasMoreElements())
        {
            i++;
            Folder_Element currEl = (Folder_Element)(en.nextElement());
            // Exact Guid match; getGuid creates a missing Info or Core on each folder it reaches,
            // and a null Guid argument never matches.
            if (currEl.getGuid().equals(Guid))
                return i;
        }
        return -1;
    }

    public void removeFolderByGuid(String Guid)
    {
        int index = getIndexOfFolderByGuid(Guid) ;
        if (index >= 0)
            removeFolderAt(index);
    }

    // get by single key method for the element Folder
    public Folder_Element getFolderByGuidIgnoreCase(String Guid)
    {
        int index = getIndexOfFolderByGuidIgnoreCase(Guid);
        if (index >= 0)
            return getFolderAt(index);
        return null;
    }

    public int getIndexOfFolderByGuidIgnoreCase(String Guid)
    {
        Enumeration en = getFolder_List();
        int i =-1;
        while(en.hasMoreElements())
        {
            i++;
            Folder_Element currEl = (Folder_Element)(en.nextElement());
            // Case-insensitive Guid comparison, so a Guid stored in upper case still matches a
            // lower-case argument.
            if (currEl.getGuid().equalsIgnoreCase(Guid))
                return i;
        }
        return -1;
    }

    public void removeFolderByGuidIgnoreCase(String Guid)
    {
        int index = getIndexOfFolderByGuidIgnoreCase(Guid) ;
        if (index >= 0)
            removeFolderAt(index);
    }

    // Reflection methods
    public String ___get_XmlElementName()
    {
        // Returns the fixed element name "Folders" shared by every instance.
        return m__classname;
    }

    public Enumeration ___getContentGetMethods()
    {
        return m_contentGetMethods.elements();
    }

}
