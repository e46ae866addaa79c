package com.norsaro.applinx.baseobject.table;

import com.norsaro.util.GXSerializationUtils;
import com.norsaro.util.GXStringUtil;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Hashtable;
import java.util.Vector;

/**
 * The collection of columns and their mapping in the table.
 * While the table contains the data, the column collection 
 * maintains the columns order and names.
 */
public class GXTableColumnCollection implements GXITableColumnCollection, Externalizable {
    private static final long serialVersionUID = 1L;
    /** The collection of columns */
    private Vector m_columns;
    
    /** 
     * Map each column to its index in the columns Vector. This is for optimization 
     * reasons. It maps from the name of the column (String) to its index (Integer). 
     */
    private Hashtable m_columnsNameIndexTable;
    
    /**
     * Builds an instance of this class.
     */
    public GXTableColumnCollection() {
        m_columns = new Vector();
        m_columnsNameIndexTable = new Hashtable();
    }
        
    

    /**
     * @see com.norsaro.applinx.baseobject.table.GXITableColumnCollection#getColumns().
     */
    @Override
    public GXITableColumn[] getColumns() {
        GXITableColumn[] columnsArray = new GXITableColumn[getColumnCount()];
        m_columns.copyInto(columnsArray);
        return columnsArray;
    }

    /**
     * @see com.norsaro.applinx.baseobject.table.GXITableColumnCollection#getColumnCount().
     */
    @Override
    public int getColumnCount() {
        return m_columns.size();
    }

    /**
     * @see com.norsaro.applinx.baseobject.table.GXITableColumnCollection#getColumn(int columnIndex).
     */
    @Override
    public GXITableColumn getColumn(int columnIndex) {
        // An index out of range gives null instead of an exception.
        return isIndexInBounds(columnIndex) ? (GXITableColumn) m_columns.elementAt(columnIndex) : null;
    }

    /**
     * @see com.norsaro.applinx.baseobject.table.GXITableColumnCollection#getColumn(String columnName).
     */
    @Override
    public GXITableColumn getColumn(String columnName) {
        int columnIndex = getColumnIndex(columnName);
        return getColumn(columnIndex);
    }

    /**
     * @see com.norsaro.applinx.baseobject.table.GXITableColumnCollection#addColumn(GXITableColumn column).
     */
    @Override
    public void addColumn(GXITableColumn column) {
        m_columns.addElement(column);
        // A column with a name already present replaces the index mapping, so lookups by that name
        // find the newer column.
        m_columnsNameIndexTable.put(column.getName(), new Integer(m_columns.size() - 1));
    }

    /**
     * @see com.norsaro.applinx.baseobject.table.GXITableColumnCollection#removeColumn(int columnIndex).
     */
    @Override
    public void removeColumn(int columnIndex) {
        if(isIndexInBounds(columnIndex)) {
            GXITableColumn column = (GXITableColumn) m_columns.elementAt(columnIndex);
            // The removed name is dropped from the map; if an earlier column had the same name,
            // lookups by it no longer find that column.
            m_columnsNameIndexTable.remove(column.getName());
            m_columns.removeElementAt(columnIndex);
            // the columns after the removed one moved one place back
            for(int i = columnIndex; i < m_columns.size(); i++) {
                m_columnsNameIndexTable.put(((GXITableColumn) m_columns.elementAt(i)).getName(), new Integer(i));
            }
        }
    }

    /**
     * @see com.norsaro.applinx.baseobject.table.GXITableColumnCollection#removeColumn(String columnName).
     */
    @Override
    public void removeColumn(String columnName) {
        int columnIndex = getColumnIndex(columnName);
        if(isIndexInBounds(columnIndex)) {
            removeColumn(columnIndex);
        }
    }
    
    /**
     * Checks if a column index is in the bounds of this collection. 
     * @param columnIndex the column index. 
     * @return true if the column index is between 0 and the column count. 
     * Otherwise, returns false. 
     */
    private boolean isIndexInBounds(int columnIndex) {
        return columnIndex >= 0 && columnIndex < m_columns.size();
    }

    /**
     * Gets the index of the column with a given name
     * @param columnName the name of the column.
     * @return the index of the column, or -1 of there is no such column. 
     */
    private int getColumnIndex(String columnName) {
        Integer index = (Integer) m_columnsNameIndexTable.get(columnName);
        return index == null ? -1 : index.intValue();    
    }
    
    /** 
     * @return True if collections have same content
     */
    @Override
    public boolean equals(Object obj) {
        if(!(obj instanceof GXTableColumnCollection)) {
            return false;
        }
        GXTableColumnCollection other = (GXTableColumnCollection) obj;
        // The name-index map is compared as well, so collections with the same columns but
        // different mappings are not equal.
        return ((m_columns == null && other.m_columns == null) || (m_columns != null && m_columns.equals(other.m_columns))) &&
               ((m_columnsNameIndexTable == null && other.m_columnsNameIndexTable == null) || 
                (m_columnsNameIndexTable != null && m_columnsNameIndexTable.equals(other.m_columnsNameIndexTable)));
    }

    /**
     * @see java.io.Externalizable#writeExternal(ObjectOutput out).
     */
    @Override
    public void writeExternal(ObjectOutput out) throws IOException {
        GXSerializationUtils.writeObject(m_columns, out);
        GXSerializationUtils.writeObject(m_columnsNameIndexTable, out);
    }
    
    /**
     * @see java.io.Externalizable#readExternal(ObjectInput in).
     */
    @Override
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
        // The map is read back as stored and not rebuilt, so it must have been consistent when it
        // was written.
        m_columns = (Vector) GXSerializationUtils.readObject(in);
        m_columnsNameIndexTable = (Hashtable) GXSerializationUtils.readObject(in);
    }
    
    /**
     * Prints the full content of the collection of columns.
     */
    @Override
    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append("Columns: ").append(GXStringUtil.arrayToStringWithSeparator(getColumns(), ", "));
        return sb.toString();
    }
}
