/*
 * Holds one record filter, made of an integer filter type, a name and an optional container of
 * filter columns, and binds it to XML through the serialization handlers. writeObjectData and
 * readObjectData use the same names, FilterType, Name and FilterColumns, so a written filter reads
 * back into the same fields. The column methods at the end all delegate to the FilterColumns
 * container. When it is absent, queries and removals fall back to null, -1, an empty enumeration,
 * zero or a no-op, while set, insert and add create it on demand through addFilterColumns.
 */
package com.norsaro.core_tech.entities.element;

import com.norsaro.util.GXICopyable;
import com.norsaro.util.GXRandom;
import com.norsaro.xmldatabind.GXIDeserializationHandler;
import com.norsaro.xmldatabind.GXISerializationHandler;
import com.norsaro.xmldatabind.GXXmlbindAbstractElement;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

public class RecordFilter_Element extends GXXmlbindAbstractElement implements GXICopyable { 
    private static final long serialVersionUID = 1L; 
    private static String m__classname = "RecordFilter"; 
    /**
     * Reflective getters for child content, filled once by the static block and shared by every
     * instance.
     */
    private static Vector  m_contentGetMethods = new Vector(); 
    public RecordFilter_Element(){ 
    } 
    /**
     * Test-only constructor that sets each field at random on a coin flip, so generated filters
     * mix set and default fields; passing false throws IllegalArgumentException.
     */
    public RecordFilter_Element(boolean isTest){ 
        if (!isTest) throw new  IllegalArgumentException("Called debug ctor not in test context!"); 
        GXRandom randomizer = GXRandom.instance(); 
        if (randomizer.nextBoolean()) { 
            // The two cases map to the two filter-type constants; any other value leaves the
            // default type in place.
            switch (randomizer.nextInt(2)+1) { 
                case 1 : m_FilterType =ATT_FilterType_NON_EMPTY_ROWS; break; 
                case 2 : m_FilterType =ATT_FilterType_NON_DUPLICATE_ROWS; break; 
            } 
        }if (randomizer.nextBoolean()) { 
            m_Name = randomizer.nextPrintableString(randomizer.nextInt(50)); 
        }if (randomizer.nextBoolean()) { 
            // The child's own test constructor randomizes its contents, so the random tree nests.
            m_FilterColumns = new FilterColumns_Element(true); 
        } 
    } 
    /**
     * Overwrites the target's fields. The columns are always deep-copied, and a missing container
     * here clears the target's, so the two never share one afterwards.
     */
    public void copyInto(Object obj){ 
        RecordFilter_Element copy = (RecordFilter_Element)obj; 
        copy.setFilterType(this.getFilterType()); 
        copy.setName(this.getName()); 
        if (m_FilterColumns != null){ 
            copy.setFilterColumns(this.m_FilterColumns.clone(true)); 
        } else {
            copy.setFilterColumns(null);
        } 
    } 
    /**
     * With deep false the copy shares this filter's FilterColumns instance, so column edits
     * through either object show in both. With deep true it gets its own clone, or no container
     * when this filter has none.
     */
    public RecordFilter_Element clone(boolean deep) { 
        RecordFilter_Element copy = new RecordFilter_Element(); 
        copy.setFilterType(this.getFilterType()); 
        copy.setName(this.getName()); 
        if (deep){ 
            if (m_FilterColumns != null) { 
                copy.setFilterColumns(this.m_FilterColumns.clone(true)); 
            } 
        } else {
            copy.setFilterColumns(this.m_FilterColumns);
        } 
        return copy; 
    } 
    public void writeObjectData(GXISerializationHandler serializationHandler) throws IOException{ 
        serializationHandler.writeIntAttribute("FilterType", m_FilterType); 
        // Writes the raw field, which may still be null, along with the name's default constant.
        serializationHandler.writeStringAttribute("Name", m_Name, ATT_DEF_VALUES_TABLE_Name); 
        serializationHandler.writeChildObject("FilterColumns", m_FilterColumns); 
    } 
    public void readObjectData(GXIDeserializationHandler deserializationHandler) throws IOException{ 
        // Missing attributes fall back to the defaults passed here, so a filter read without
        // FilterType matches a newly built one.
        m_FilterType=deserializationHandler.readIntAttribute("FilterType", ATT_DEF_VALUES_TABLE_FilterType); 
        m_Name=deserializationHandler.readStringAttribute("Name", ATT_DEF_VALUES_TABLE_Name); 
        m_FilterColumns=(FilterColumns_Element)deserializationHandler.readChildObject("FilterColumns", FilterColumns_Element.class); 
    } 
    /**
     * The header goes at depth tabs and each field one tab deeper, with the columns rendered at
     * depth+1. At depth 0 this gives a "RecordFilter" line, then "\tFilterType = 0" and a "\tName
     * = " line, and the columns start at one tab.
     */
    public String toString(int depth){ 
        StringBuffer stringBuf = new StringBuffer(); 
        int i; 
        for (i=0; i<depth; i++){ 
            stringBuf.append("\t"); 
        } 
        stringBuf.append("RecordFilter\n"); 
        depth++; 
        for (i=0; i<depth; i++){ 
            stringBuf.append("\t"); 
        } 
        stringBuf.append("FilterType = " + getFilterType() + "\n"); 
            for (i=0; i<depth; i++){ 
                stringBuf.append("\t"); 
            } 
            stringBuf.append("Name = " + getName() + "\n"); 
        if (getFilterColumns() != null) { 
            stringBuf.append(getFilterColumns().toString(depth)); 
        } 
        return stringBuf.toString(); 
    } 
    /**
     * This default has the same value, 0, as ATT_FilterType_NON_EMPTY_ROWS, so an unset filter
     * reads as that type.
     */
    public static final int ATT_DEF_VALUES_TABLE_FilterType=0;   
    private int m_FilterType=ATT_DEF_VALUES_TABLE_FilterType;   
    public int getFilterType() { 
        return m_FilterType; 
    } 
    public void setFilterType(int FilterType) { 
        this.m_FilterType = FilterType; 
    } 
    public static final int ATT_FilterType_NON_EMPTY_ROWS=0;
    public static final int ATT_FilterType_NON_DUPLICATE_ROWS=1;
    public static final String ATT_DEF_VALUES_TABLE_Name="";   
    private String m_Name=null;   
    private FilterColumns_Element m_FilterColumns; 
    static{ 
        // getMethod needs the exact name of a public no-argument method. A failed lookup is
        // swallowed and leaves the getter list empty.
        try { 
            m_contentGetMethods.addElement(RecordFilter_Element.class.getMethod("getFilterColumns")); 
        } catch (Exception e){ /* never */  } 
    } 
    public String getName() { 
        // Null and zero-length names both map to the default constant, so this getter never
        // returns null.
        if (m_Name==null || m_Name.length()==0) {    return ATT_DEF_VALUES_TABLE_Name ;  }  
        return m_Name; 
    } 
    public void setName(String Name) { 
        this.m_Name = Name; 
    } 
    public void setFilterColumns(FilterColumns_Element FilterColumns){ 
        this.m_FilterColumns = FilterColumns; 
    } 
    public FilterColumns_Element getFilterColumns() { 
        return m_FilterColumns; 
    } 
    /**
     * Creates the container only when missing and returns it either way, so callers can chain on
     * the result.
     */
    public FilterColumns_Element addFilterColumns(){ 
        if (getFilterColumns() == null) { 
            setFilterColumns(new FilterColumns_Element()); 
        } 
        return m_FilterColumns; 
    } 
    public FilterColumn_Element getFilterColumnById(int key){ 
        FilterColumns_Element FilterColumns = getFilterColumns();
        return FilterColumns!=null?FilterColumns.getFilterColumnById(key):null; 
    } 
    public int getIndexOfFilterColumnById(int key){ 
        FilterColumns_Element FilterColumns = getFilterColumns();
        return FilterColumns!=null?FilterColumns.getIndexOfFilterColumnById(key):-1; 
    } 
    public void removeFilterColumnById(int key){ 
        FilterColumns_Element FilterColumns = getFilterColumns();
        if (FilterColumns != null){ 
            FilterColumns.removeFilterColumnById(key);
        } 
    } 
    /**
     * A fresh empty enumeration stands in for a missing container, so callers can iterate without
     * a null check.
     */
    public Enumeration getFilterColumn_List(){ 
        FilterColumns_Element FilterColumns = getFilterColumns();
        return FilterColumns!=null?FilterColumns.getFilterColumn_List():new Vector().elements(); 
    } 
    public FilterColumn_Element getFilterColumnAt(int index){ 
        FilterColumns_Element FilterColumns = getFilterColumns();
        return FilterColumns!=null?FilterColumns.getFilterColumnAt(index):null; 
    } 
    public void removeFilterColumnAt(int index){ 
        FilterColumns_Element FilterColumns = getFilterColumns();
        if (FilterColumns != null){ 
            FilterColumns.removeFilterColumnAt(index);
        } 
    } 
    public void removeAllFilterColumn(){ 
        FilterColumns_Element FilterColumns = getFilterColumns();
        if (FilterColumns != null){ 
            FilterColumns.removeAllFilterColumn();
        } 
    } 
    /**
     * Goes through addFilterColumns, so writing to a filter that has no columns first creates the
     * container.
     */
    public void setFilterColumnAt(int index, FilterColumn_Element FilterColumn){ 
        addFilterColumns().setFilterColumnAt(index, FilterColumn); 
    } 
    public void insertFilterColumnAt(int index, FilterColumn_Element FilterColumn){ 
        addFilterColumns().insertFilterColumnAt(index, FilterColumn); 
    } 
    public int addFilterColumn(FilterColumn_Element FilterColumn){ 
        return addFilterColumns().addFilterColumn(FilterColumn); 
    } 
    /**
     * Zero when no container exists, the same as for an empty one.
     */
    public int getFilterColumnCount(){ 
        FilterColumns_Element FilterColumns = getFilterColumns();
        return FilterColumns!=null?FilterColumns.getFilterColumnCount():0; 
    } 
    public String ___get_XmlElementName(){ 
        return m__classname;
    } 
    public Enumeration ___getContentGetMethods(){ 
        return m_contentGetMethods.elements();
    } 
}
