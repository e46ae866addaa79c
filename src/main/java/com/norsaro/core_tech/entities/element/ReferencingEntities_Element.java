/*
 * Keeps an ordered Vector of Core elements and binds it to XML as repeated Core children. A Core
 * can be found by integer Id, by name or by Guid, and the string keys also have case-insensitive
 * forms. Every finder scans from the front and returns the first match's index, or -1, and the
 * matching get and remove methods build on that index, so only the first match is returned or
 * removed. copyInto and clone(true) fill the list with deep clones, while clone(false) puts the
 * same Core objects into a new Vector. Positional methods pass straight to Vector, which throws
 * ArrayIndexOutOfBoundsException on a bad index.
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

public class ReferencingEntities_Element extends GXXmlbindAbstractElement implements GXICopyable { 
    private static final long serialVersionUID = 12L; 
    private static String m__classname = "ReferencingEntities"; 
    private static Vector  m_contentGetMethods = new Vector(); 
    public ReferencingEntities_Element(){ 
    } 
    /**
     * Test-only. On a coin flip it adds nextInt(4)+1 Core elements, each randomized by Core's own
     * test constructor; passing false throws IllegalArgumentException.
     */
    public ReferencingEntities_Element(boolean isTest){ 
        if (!isTest) throw new  IllegalArgumentException("Called debug ctor not in test context!"); 
        GXRandom randomizer = GXRandom.instance(); 
        if (randomizer.nextBoolean()) { 
            for (int i=0,max=randomizer.nextInt(4)+1; i<max;i++) { 
                addCore(new Core_Element(true)); 
            } 
        } 
    } 
    public void copyInto(Object obj){ 
        ReferencingEntities_Element copy = (ReferencingEntities_Element)obj; 
        // Clearing first keeps the target's old entries from sitting alongside the copies.
        copy.removeAllCore(); 
        if (m_Core_List != null){ 
            Enumeration Core = m_Core_List.elements(); 
            Core_Element curr; 
            while (Core.hasMoreElements()){ 
                curr = (Core_Element)Core.nextElement(); 
                // Null entries are skipped, so they do not survive a copy.
                if (curr != null){ 
                    copy.addCore(curr.clone(true)); 
                } 
            } 
        } 
    } 
    public ReferencingEntities_Element clone(boolean deep) { 
        ReferencingEntities_Element copy = new ReferencingEntities_Element(); 
        if (m_Core_List != null){ 
            Enumeration Core = m_Core_List.elements(); 
            Core_Element curr; 
            while (Core.hasMoreElements()){ 
                curr = (Core_Element)Core.nextElement(); 
                if (curr!=null){ 
                    if (deep) {
                        copy.addCore(curr.clone(true)); 
                    } else {
                        // Shares each Core object; only the list itself is new, so edits to a Core
                        // show through both lists.
                        copy.addCore(curr);
                    } 
                } 
            } 
        } 
        return copy; 
    } 
    public void writeObjectData(GXISerializationHandler serializationHandler) throws IOException{ 
        serializationHandler.writeChildrenVector("Core", m_Core_List); 
    } 
    public void readObjectData(GXIDeserializationHandler deserializationHandler) throws IOException{ 
        // Replaces the list wholesale with the deserialized Vector, discarding entries added
        // earlier.
        m_Core_List=deserializationHandler.readChildrenVector("Core", Core_Element.class); 
    } 
    /**
     * The header goes at depth tabs, and each Core goes one level deeper through its own toString.
     */
    public String toString(int depth){ 
        StringBuffer stringBuf = new StringBuffer();    
        int i; 
        for (i=0; i<depth; i++){ 
            stringBuf.append("\t"); 
        } 
        stringBuf.append("ReferencingEntities\n"); 
        depth++; 
        Enumeration e = m_Core_List.elements();    
        GXXmlbindIElement element;    
        while (e.hasMoreElements()) { 
            element = (GXXmlbindIElement)e.nextElement();    
            stringBuf.append(element.toString(depth));    
        } 
        return stringBuf.toString();    
    } 
    /**
     * Insertion order decides XML output order and which duplicate each finder reaches first.
     */
    private Vector  m_Core_List=new Vector();    
    static{ 
        try { 
            // Registers getCore_List as the content getter; if the lookup fails, the exception is
            // swallowed and the getter list stays empty.
            m_contentGetMethods.addElement(ReferencingEntities_Element.class.getMethod("getCore_List")); 
        } catch (Exception e){ /* never */  } 
    } 
    public Core_Element getCoreById(int key){ 
        int i = getIndexOfCoreById(key);
        return i >= 0?getCoreAt(i):null;
    } 
    /**
     * Compares ids with ==. For ids [7, 3, 7], key 7 gives 0, key 3 gives 1 and key 5 gives -1.
     */
    public int getIndexOfCoreById(int key){ 
        Enumeration elements = getCore_List(); 
        int i = -1;
        int keyVal;
        Core_Element Core;
        while (elements.hasMoreElements()){ 
            i++; 
            Core = (Core_Element)elements.nextElement(); 
            keyVal = Core.getId(); 
            if (keyVal == key){ 
                return i; 
            } 
        } 
        return -1; 
    } 
    /**
     * Removes only the first Core carrying this id, so a later duplicate stays in the list.
     */
    public void removeCoreById(int key){ 
        int i = getIndexOfCoreById(key); 
        if (i >= 0){ 
            removeCoreAt(i); 
        } 
    } 
    public Core_Element getCoreByName(String key){ 
        int i = getIndexOfCoreByName(key);
        return i >= 0?getCoreAt(i):null;
    } 
    /**
     * Case-sensitive: a Core named "Core" is not found with key "core"; use the IgnoreCase finder
     * for that.
     */
    public int getIndexOfCoreByName(String key){ 
        Enumeration elements = getCore_List(); 
        int i = -1;
        String keyVal;
        Core_Element Core;
        while (elements.hasMoreElements()){ 
            i++; 
            Core = (Core_Element)elements.nextElement(); 
            keyVal = Core.getName(); 
            if (keyVal.equals(key)){ 
                return i; 
            } 
        } 
        return -1; 
    } 
    public void removeCoreByName(String key){ 
        int i = getIndexOfCoreByName(key); 
        if (i >= 0){ 
            removeCoreAt(i); 
        } 
    } 
    public Core_Element getCoreByNameIgnoreCase(String key){ 
        int i = getIndexOfCoreByNameIgnoreCase(key);
        return i >= 0?getCoreAt(i):null;
    } 
    /**
     * Same scan as the name finder, but with equalsIgnoreCase, so key "core" finds a Core named
     * "Core".
     */
    public int getIndexOfCoreByNameIgnoreCase(String key){ 
        Enumeration elements = getCore_List(); 
        int i = -1;
        String keyVal;
        Core_Element Core;
        while (elements.hasMoreElements()){ 
            i++; 
            Core = (Core_Element)elements.nextElement(); 
            keyVal = Core.getName(); 
            if (keyVal.equalsIgnoreCase(key)){ 
                return i; 
            } 
        } 
        return -1; 
    } 
    public void removeCoreByNameIgnoreCase(String key){ 
        int i = getIndexOfCoreByNameIgnoreCase(key); 
        if (i >= 0){ 
            removeCoreAt(i); 
        } 
    } 
    public Core_Element getCoreByGuid(String key){ 
        int i = getIndexOfCoreByGuid(key);
        return i >= 0?getCoreAt(i):null;
    } 
    /**
     * Guids are compared exactly, so guids that differ only in letter case do not match here; the
     * IgnoreCase finder below accepts them.
     */
    public int getIndexOfCoreByGuid(String key){ 
        Enumeration elements = getCore_List(); 
        int i = -1;
        String keyVal;
        Core_Element Core;
        while (elements.hasMoreElements()){ 
            i++; 
            Core = (Core_Element)elements.nextElement(); 
            keyVal = Core.getGuid(); 
            if (keyVal.equals(key)){ 
                return i; 
            } 
        } 
        return -1; 
    } 
    /**
     * Removes only the first Core with this Guid.
     */
    public void removeCoreByGuid(String key){ 
        int i = getIndexOfCoreByGuid(key); 
        if (i >= 0){ 
            removeCoreAt(i); 
        } 
    } 
    public Core_Element getCoreByGuidIgnoreCase(String key){ 
        int i = getIndexOfCoreByGuidIgnoreCase(key);
        return i >= 0?getCoreAt(i):null;
    } 
    public int getIndexOfCoreByGuidIgnoreCase(String key){ 
        Enumeration elements = getCore_List(); 
        int i = -1;
        String keyVal;
        Core_Element Core;
        while (elements.hasMoreElements()){ 
            i++; 
            Core = (Core_Element)elements.nextElement(); 
            keyVal = Core.getGuid(); 
            if (keyVal.equalsIgnoreCase(key)){ 
                return i; 
            } 
        } 
        return -1; 
    } 
    public void removeCoreByGuidIgnoreCase(String key){ 
        int i = getIndexOfCoreByGuidIgnoreCase(key); 
        if (i >= 0){ 
            removeCoreAt(i); 
        } 
    } 
    /**
     * Returns an enumeration over the Vector itself, the same sequence every finder walks.
     */
    public Enumeration getCore_List(){ 
        return m_Core_List.elements(); 
    } 
    public Core_Element getCoreAt(int index){ 
        return (Core_Element)m_Core_List.elementAt(index); 
    } 
    public void removeCoreAt(int index){ 
        m_Core_List.removeElementAt(index); 
    } 
    public void removeAllCore(){ 
        m_Core_List.removeAllElements(); 
    } 
    /**
     * Replaces in place, so index must be below getCoreCount().
     */
    public void setCoreAt(int index, Core_Element Core){ 
        m_Core_List.setElementAt(Core ,index); 
    } 
    /**
     * Accepts indexes from 0 up to getCoreCount(), and the count itself appends.
     */
    public void insertCoreAt(int index, Core_Element Core){ 
        m_Core_List.insertElementAt(Core, index); 
    } 
    /**
     * Returns the new count: the first add to an empty list returns 1, and that Core sits at index
     * 0.
     */
    public int addCore(Core_Element Core){ 
        m_Core_List.addElement(Core);     
        return getCoreCount(); 
    } 
    public int getCoreCount(){ 
        return m_Core_List.size(); 
    } 
    public String ___get_XmlElementName(){ 
        return m__classname; 
    } 
    public Enumeration ___getContentGetMethods(){ 
        return m_contentGetMethods.elements(); 
    } 
}
