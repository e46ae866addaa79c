/*
 * Keeps an ordered Vector of record filters and binds it to XML as repeated RecordFilter children.
 * The name finders scan from the front and return the first match's index, or -1, and the get and
 * remove-by-name methods build on that index, so only the first match is affected. Positional
 * methods pass straight to Vector, so a bad index raises its ArrayIndexOutOfBoundsException.
 * copyInto and clone(true) rebuild the list from deep clones of each filter, while clone(false)
 * puts the same filter objects into a new Vector.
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

public class RecordFilters_Element extends GXXmlbindAbstractElement implements GXICopyable { 
    private static final long serialVersionUID = 1L; 
    private static String m__classname = "RecordFilters"; 
    private static Vector  m_contentGetMethods = new Vector(); 
    public RecordFilters_Element(){ 
    } 
    /**
     * Test-only. On a coin flip it adds nextInt(4)+1 filters, each built by the filter's own test
     * constructor; otherwise the list stays empty.
     */
    public RecordFilters_Element(boolean isTest){ 
        if (!isTest) throw new  IllegalArgumentException("Called debug ctor not in test context!"); 
        GXRandom randomizer = GXRandom.instance(); 
        if (randomizer.nextBoolean()) { 
            for (int i=0,max=randomizer.nextInt(4)+1; i<max;i++) { 
                addRecordFilter(new RecordFilter_Element(true)); 
            } 
        } 
    } 
    public void copyInto(Object obj){ 
        RecordFilters_Element copy = (RecordFilters_Element)obj; 
        // Clearing first makes the target an exact copy instead of appending to the filters it
        // already had.
        copy.removeAllRecordFilter(); 
        if (m_RecordFilter_List != null){ 
            Enumeration RecordFilter = m_RecordFilter_List.elements(); 
            RecordFilter_Element curr; 
            while (RecordFilter.hasMoreElements()){ 
                curr = (RecordFilter_Element)RecordFilter.nextElement(); 
                // Null entries are dropped, so the copy can be shorter than the source.
                if (curr != null){ 
                    copy.addRecordFilter(curr.clone(true)); 
                } 
            } 
        } 
    } 
    public RecordFilters_Element clone(boolean deep) { 
        RecordFilters_Element copy = new RecordFilters_Element(); 
        if (m_RecordFilter_List != null){ 
            Enumeration RecordFilter = m_RecordFilter_List.elements(); 
            RecordFilter_Element curr; 
            while (RecordFilter.hasMoreElements()){ 
                curr = (RecordFilter_Element)RecordFilter.nextElement(); 
                if (curr!=null){ 
                    if (deep) {
                        copy.addRecordFilter(curr.clone(true)); 
                    } else {
                        // Shallow mode shares each filter object, so editing a filter through the
                        // copy changes the original. Adding or removing entries stays separate
                        // because the Vector is new.
                        copy.addRecordFilter(curr);
                    } 
                } 
            } 
        } 
        return copy; 
    } 
    public void writeObjectData(GXISerializationHandler serializationHandler) throws IOException{ 
        serializationHandler.writeChildrenVector("RecordFilter", m_RecordFilter_List); 
    } 
    public void readObjectData(GXIDeserializationHandler deserializationHandler) throws IOException{ 
        // Replaces the whole list with what the handler returns, discarding any filters added
        // before reading.
        m_RecordFilter_List=deserializationHandler.readChildrenVector("RecordFilter", RecordFilter_Element.class); 
    } 
    /**
     * Prints the header at depth tabs and each filter at depth+1 through its own toString.
     */
    public String toString(int depth){ 
        StringBuffer stringBuf = new StringBuffer();    
        int i; 
        for (i=0; i<depth; i++){ 
            stringBuf.append("\t"); 
        } 
        stringBuf.append("RecordFilters\n"); 
        depth++; 
        Enumeration e = m_RecordFilter_List.elements();    
        GXXmlbindIElement element;    
        while (e.hasMoreElements()) { 
            element = (GXXmlbindIElement)e.nextElement();    
            stringBuf.append(element.toString(depth));    
        } 
        return stringBuf.toString();    
    } 
    /**
     * Insertion order is the order written to XML and the order the finders search.
     */
    private Vector  m_RecordFilter_List=new Vector();    
    static{ 
        try { 
            // A failed method lookup is swallowed and leaves the content getter list empty.
            m_contentGetMethods.addElement(RecordFilters_Element.class.getMethod("getRecordFilter_List")); 
        } catch (Exception e){ /* never */  } 
    } 
    public RecordFilter_Element getRecordFilterByName(String key){ 
        int i = getIndexOfRecordFilterByName(key);
        return i >= 0?getRecordFilterAt(i):null;
    } 
    /**
     * Matches with equals against getName, which turns null or empty stored names into the default
     * constant. For names [a, b, a], key "a" gives 0 and key "c" gives -1.
     */
    public int getIndexOfRecordFilterByName(String key){ 
        Enumeration elements = getRecordFilter_List(); 
        int i = -1;
        String keyVal;
        RecordFilter_Element RecordFilter;
        while (elements.hasMoreElements()){ 
            i++; 
            RecordFilter = (RecordFilter_Element)elements.nextElement(); 
            keyVal = RecordFilter.getName(); 
            if (keyVal.equals(key)){ 
                return i; 
            } 
        } 
        return -1; 
    } 
    /**
     * Removes only the first match; later filters with the same name stay.
     */
    public void removeRecordFilterByName(String key){ 
        int i = getIndexOfRecordFilterByName(key); 
        if (i >= 0){ 
            removeRecordFilterAt(i); 
        } 
    } 
    public RecordFilter_Element getRecordFilterByNameIgnoreCase(String key){ 
        int i = getIndexOfRecordFilterByNameIgnoreCase(key);
        return i >= 0?getRecordFilterAt(i):null;
    } 
    /**
     * Same scan with equalsIgnoreCase, so key "A" also gives 0 for names [a, b, a].
     */
    public int getIndexOfRecordFilterByNameIgnoreCase(String key){ 
        Enumeration elements = getRecordFilter_List(); 
        int i = -1;
        String keyVal;
        RecordFilter_Element RecordFilter;
        while (elements.hasMoreElements()){ 
            i++; 
            RecordFilter = (RecordFilter_Element)elements.nextElement(); 
            keyVal = RecordFilter.getName(); 
            if (keyVal.equalsIgnoreCase(key)){ 
                return i; 
            } 
        } 
        return -1; 
    } 
    public void removeRecordFilterByNameIgnoreCase(String key){ 
        int i = getIndexOfRecordFilterByNameIgnoreCase(key); 
        if (i >= 0){ 
            removeRecordFilterAt(i); 
        } 
    } 
    public Enumeration getRecordFilter_List(){ 
        return m_RecordFilter_List.elements(); 
    } 
    public RecordFilter_Element getRecordFilterAt(int index){ 
        return (RecordFilter_Element)m_RecordFilter_List.elementAt(index); 
    } 
    public void removeRecordFilterAt(int index){ 
        m_RecordFilter_List.removeElementAt(index); 
    } 
    public void removeAllRecordFilter(){ 
        m_RecordFilter_List.removeAllElements(); 
    } 
    /**
     * Replaces an existing slot, so index must be below getRecordFilterCount().
     */
    public void setRecordFilterAt(int index, RecordFilter_Element RecordFilter){ 
        m_RecordFilter_List.setElementAt(RecordFilter ,index); 
    } 
    /**
     * Valid indexes run from 0 to the current count, and the count itself appends at the end.
     */
    public void insertRecordFilterAt(int index, RecordFilter_Element RecordFilter){ 
        m_RecordFilter_List.insertElementAt(RecordFilter, index); 
    } 
    /**
     * Returns the new size, not the added filter's index. Adding to an empty list returns 1, and
     * the filter sits at index 0.
     */
    public int addRecordFilter(RecordFilter_Element RecordFilter){ 
        m_RecordFilter_List.addElement(RecordFilter);     
        return getRecordFilterCount(); 
    } 
    public int getRecordFilterCount(){ 
        return m_RecordFilter_List.size(); 
    } 
    public String ___get_XmlElementName(){ 
        return m__classname; 
    } 
    public Enumeration ___getContentGetMethods(){ 
        return m_contentGetMethods.elements(); 
    } 
}
