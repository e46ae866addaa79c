/*
 * Holds screen fields in the order they were added and keeps lookup tables beside that list: by
 * position for every field, and, for application fields only, by full name, by short name and by
 * unique id. In the last three tables each entry is a Vector of instances kept sorted by index.
 * addField is the single path that fills the list, the tables and the protected and unprotected
 * counters. getFields(name), getFieldsByUniqueId, selectFieldCollection and getAppFields each
 * build a new collection through addField.
 */
package com.norsaro.applinx.server.field;

import com.norsaro.applinx.baseobject.GXFieldComparatorByIndex;
import com.norsaro.applinx.baseobject.GXIField;
import com.norsaro.applinx.baseobject.GXIFieldCollection;
import com.norsaro.applinx.baseobject.query.GXIFieldCollectionQuery;
import com.norsaro.applinx.server.fieldstable.GXHostFieldPositionComparator;
import com.norsaro.util.GXCaseInsensitiveHashtable;
import com.norsaro.util.GXPosition;
import com.norsaro.util.collections.GXIList;
import com.norsaro.util.collections.GXListAdapter;
import com.norsaro.util.collections.GXListUtils;
import com.norsaro.util.sort.GXHeapSort;

import java.util.Hashtable;
import java.util.Vector;

public class GXFieldCollection implements GXIFieldCollection,
        GXIList
{
    /**
     * Created lazily; staying null means no field has been added yet, which getFieldByPosition
     * checks before its fallback search.
     */
    private Vector m_fieldsTable = null;
    private GXCaseInsensitiveHashtable m_fieldsByName = null;   
    private GXCaseInsensitiveHashtable m_fieldsByShortName = null;
    
    /**
     * Maps a unique id to the same Vector the name table holds, so later instances with that name
     * also appear under the first instance's id.
     */
    private Hashtable m_fieldByGUID = null;

    /**
     * A later field whose position is an equal key replaces the earlier entry here, while both
     * stay in the field list.
     */
    private Hashtable m_fieldsByPosition = null;

    private int m_unprotectedFieldsCount = 0;
    private int m_protectedFieldsCount = 0;
    private GXIField m_lastUnprotectedField = null;
    private GXHeapSort sorter = new GXHeapSort();
    private GXFieldComparatorByIndex indexComparator = new GXFieldComparatorByIndex();
    /**
     * Cached result of getAppFields; addField resets it to null whenever an application field
     * arrives.
     */
    private GXFieldCollection m_appfieldCollection = null;

    public int getFieldCount() {
    	return getAllFieldsVector().size();
    }

    private Hashtable getFieldByPositionHashtable() {
        if (m_fieldsByPosition == null) {
            m_fieldsByPosition = new Hashtable();
        }
        return m_fieldsByPosition;
    }
    
    private Hashtable getFieldByGuidHashtable() {
        if (m_fieldByGUID == null) {
            m_fieldByGUID = new Hashtable();
        }
        return m_fieldByGUID;
    }
    
    private GXCaseInsensitiveHashtable getFieldsByNameTable() {
        if (m_fieldsByName == null) {
            m_fieldsByName = new GXCaseInsensitiveHashtable();
        }
        return m_fieldsByName;
    }
    
    private GXCaseInsensitiveHashtable getFieldsByShortNameTable() {
        if (m_fieldsByShortName == null) {
            m_fieldsByShortName = new GXCaseInsensitiveHashtable();
        }
        return m_fieldsByShortName;
    }

    private Vector getAllFieldsVector() {
        if (m_fieldsTable == null) {
            m_fieldsTable = new Vector();
        }
        return m_fieldsTable;
    }
    
    public GXIField getFieldAt(int index) {
        return (GXIField) getAllFieldsVector().elementAt(index);
    }

    public GXIField[] getFields() {
        GXIField[] ret = new GXIField[getAllFieldsVector().size()];
        getAllFieldsVector().copyInto(ret);
        return ret;
    }

    /**
     * Tries the exact position key first, then falls back to a binary search of the field list.
     */
    public GXIField getFieldByPosition(GXPosition position) {
        GXIField ret = (GXIField) getFieldByPositionHashtable().get(position);
        if((ret == null) && (m_fieldsTable != null))
        {
            // not found by exact position: binary-search the field list by position
            GXListAdapter listAdapter = new GXListAdapter(m_fieldsTable);
            // The probe field carries only the searched position; the binary search assumes
            // m_fieldsTable is ordered the way GXHostFieldPositionComparator compares.
            int index = GXListUtils.binarySearch(listAdapter,
                new GXField(0, "", "", 0,false, 0, position, null, 0, "", false, 
                        0, false, false, false, 0, false, 0, 0, false, false, false, null, null, "", ""),
                        new GXHostFieldPositionComparator());
            // A negative result means no match, and ret stays null.
            if(index >= 0)
                ret = (GXIField)m_fieldsTable.elementAt(index);
        }
        return ret;
    }
    /**
     * Retrieve an instance of a field by name and index. This used for multiple fields and is
     * used mostly when Applinx cannot auto calculate positions of multiple fields.
     */
    public GXIField getFieldInstance(String name, int index) {
        // index selects from the sorted instance list: with three instances, indexes 0 to 2 return
        // fields and 3 returns null.
        Vector v = (Vector) getFieldsByNameTable().get(name);
        if ((v != null) && (v.size() > index))
            return (GXIField) v.elementAt(index);
        else
            return null;
    }
    
    /**
     * Retrieve an instance of a field by short name and index. This used for multiple fields and is
     * used mostly when Applinx cannot auto calculate positions of multiple fields.
     */
    public GXIField getFieldInstanceByShortName(String shortName, int index) {
        // When two full names share a short name, as with "/a/X" and "/b/X", the short name points
        // at the instances of whichever full name was added most recently.
        Vector v = (Vector) getFieldsByShortNameTable().get(shortName);
        if ((v != null) && (v.size() > index))
            return (GXIField) v.elementAt(index);
        else
            return null;
    }    

    /**
     * Retrieve an instance of a field being the first one in a collection of multiple fields by the given name.
     * @param name - multiple field name 
     */
    public GXIField getFirstFieldInstance(String name) {
        // Because each instance list is sorted by index, this is the instance with the lowest
        // index.
        GXIField ret = null;
        Vector v = (Vector) getFieldsByNameTable().get(name);
        if ((v != null) && (v.size() > 0))
            ret = (GXIField) v.elementAt(0);
        return ret;
    }
    
    /**
     * Retrieve an instance of a field being the last one in a collection of multiple fields by the given name.
     * @param name - multiple field name 
     */
    public GXIField getLastFieldInstance(String name) {
        GXIField ret = null;
        Vector v = (Vector) getFieldsByNameTable().get(name);
        if ((v != null) && (v.size() > 0))
            ret = (GXIField) v.elementAt(v.size() - 1);
        return ret;
    }

    /**
     * Retrieve a GXIFieldCollection object with all the multiple fields in the collection
     * @return <code>null</code> if there are no fields with the given name
     */
    public GXIFieldCollection getFields(String name) {
        // An unknown name returns null rather than an empty collection.
        Vector v = (Vector) getFieldsByNameTable().get(name);
        if (v == null)
            return null;
        GXFieldCollection fields = new GXFieldCollection();
        int count = v.size();
        for (int i = 0; i < count ; i++){
        	fields.addField((GXIField) v.elementAt(i));
        }
        return fields;
    }
    
    /**
     * The most recently added unprotected field, not the last one by screen position.
     */
    public GXIField getLastUnprotectedField()
    {
        return m_lastUnprotectedField;
    }
    
    public int getProtectedFieldsCount()
    {
        return m_protectedFieldsCount;
    }
    public int getUnprotectedFieldsCount() {
        return m_unprotectedFieldsCount;
    }
    
    public void addFieldCollection(GXIFieldCollection fields) {
        for (int i = 0 ; i < fields.getFieldCount() ; i++) {
            addField(fields.getFieldAt(i));
        }
    }

    /**
     * Host fields go only into the list, the position table and the counters; application fields
     * are also grouped by name.
     */
    public void addField(GXIField fld) {
    	
        getAllFieldsVector().addElement(fld);
        if(fld.isAppField()) {
        	m_appfieldCollection = null;
            Vector tmp = (Vector) getFieldsByNameTable().get(fld.getName());
            String shortName = getFieldShortName(fld.getName());
            if (tmp == null) {
                tmp = new Vector();
                getFieldsByNameTable().put(fld.getName(), tmp);
                // The short-name and id entries are registered only when a name's first instance
                // arrives, and the id comes from that instance alone.
                getFieldsByShortNameTable().put(shortName, tmp);
                if (fld instanceof GXField){
                	getFieldByGuidHashtable().put(((GXField)fld).getUniqueId(), tmp);
                }
            }
            tmp.addElement(fld);
            // Re-sorting after each insert keeps getFieldInstance and
            // getFirstFieldInstance/getLastFieldInstance tied to index order rather than arrival
            // order.
            if (tmp.size()>1){
            	sorter.sort(tmp,indexComparator);
            }
        }
        getFieldByPositionHashtable().put(fld.getPosition(), fld);
        // Each added field increments exactly one of the two counters.
        if (fld.isProtected()) {
            m_protectedFieldsCount++;
        } else {
            m_unprotectedFieldsCount++;
            m_lastUnprotectedField = fld;
        }
    }
    
    public static boolean isFieldShortName(String name){
        
        return ! name.startsWith("/");
    }
    /**
     * For example "/scr/FLD" gives "FLD", "FLD" stays "FLD", and "a/" gives an empty string.
     */
    public static String getFieldShortName(String name){
        int nameIndex;
        if ( (nameIndex = name.lastIndexOf("/")) >= 0 ){
            return name.substring(nameIndex + 1);
        }
        return name;
    }
    
    /**
     * Returns every matching field in list order.
     */
    public GXIFieldCollection selectFieldCollection(GXIFieldCollectionQuery query){
        return selectFieldCollection(query,false,true);
    }
    
    public GXIFieldCollection getFieldsByUniqueId(String guid) {
    	Vector v = (Vector)getFieldByGuidHashtable().get(guid);
    	if (v == null ){
    		return null;
    	}
    	GXFieldCollection fields = new GXFieldCollection();
        int count = v.size();
        for (int i = 0; i < count ; i++){
        	fields.addField((GXIField) v.elementAt(i));
        }
        return fields;
    }

    /**
     * mappedIndex walks the list backwards when ascending is false: with 4 fields, i = 0..3 visits
     * 3..0. With firstonly set, the result holds the first match in that direction. An empty
     * collection gives loopCount -1 and no iterations.
     */
    public GXIFieldCollection selectFieldCollection(GXIFieldCollectionQuery query,boolean firstonly, boolean ascending){
        GXFieldCollection retCol = new GXFieldCollection();
        GXIField fld;
        int count     = getFieldCount();	
        int loopCount = count-1;
        int mappedIndex;       
        for (int i=0;i<=loopCount;i++){
        	 mappedIndex = ascending ? i : loopCount-i;
             fld = getFieldAt(mappedIndex);
            if (query.getFieldMatchQuery(fld)){
            	retCol.addField(fld);
            	if (firstonly){
            		break;
            	}
            }
        }
        return retCol;
    }

    public int size() {
        return getFieldCount();
    }

    public boolean isEmpty() {
        return size() == 0;
    }

    public Object get(int Index) {
        return getFieldAt(Index);
    }

    /**
     * Fields can only be added through addField, never replaced by position.
     */
    public Object set(int Index, Object Element) {        
        throw new UnsupportedOperationException();
    }

    /**
     * Built once from the current list and reused until addField clears the cache.
     */
    public GXIFieldCollection getAppFields(){
    	if (m_appfieldCollection==null){
    		m_appfieldCollection = new GXFieldCollection();
    		for(int i=0;i<getAllFieldsVector().size();i++){
    			GXIField field = (GXIField)getAllFieldsVector().elementAt(i);
    			if ( field.isAppField()){
    				m_appfieldCollection.addField(field);	
    			}
    		}
    	}
    	return m_appfieldCollection;
    }
}
