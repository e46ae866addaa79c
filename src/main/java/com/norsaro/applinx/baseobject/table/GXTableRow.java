/*
 * Holds one table row as cells keyed by column position, plus a primary key string. Cells sit in a
 * sorted map from Integer index to cell, so whole-row reads come back in ascending column order. A
 * separate table maps column names to those indexes, and every by-name method resolves the name
 * first, then follows the by-index path. Rows built from a column array get both maps ready, while
 * rows made by the no-argument constructor have null fields until readExternal fills them.
 */
package com.norsaro.applinx.baseobject.table;

import com.norsaro.util.GXCaseInsensitiveHashtable;
import com.norsaro.util.GXSerializationUtils;
import com.norsaro.util.GXStringUtil;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.SortedMap;
import java.util.TreeMap;

public class GXTableRow
    implements GXITableRow, Externalizable
{

    public GXTableRow()
    {
    }

    /**
     * Each column name, and the same name with "_out" appended, both map to the column's position,
     * so either spelling reaches the same cell; for columns "A","B" the table holds A→0, A_out→0,
     * B→1, B_out→1.
     */
    GXTableRow(GXITableColumn columns[])
    {
        m_items = new TreeMap();
        m_fieldNameIndexTable = new GXCaseInsensitiveHashtable();
        for(int i = 0; i < columns.length; i++)
        {
            m_fieldNameIndexTable.put(columns[i].getName(), new Integer(i));
            m_fieldNameIndexTable.put(columns[i].getName() + "_out", new Integer(i));
        }

    }

    public GXITableCell[] getItems()
    {
        // The map is sorted by index, so cells come back in ascending column order and unset
        // columns leave no gap: cells stored at 0 and 3 give a two-element array.
        GXITableCell result[] = new GXITableCell[m_items.size()];
        m_items.values().toArray(result);
        return result;
    }

    public String[] getItemsContents()
    {
        GXITableCell items[] = getItems();
        String result[] = new String[items.length];
        // Contents follow the same ascending index order as getItems, with gaps closed up.
        for(int i = 0; i < result.length; i++)
            result[i] = items[i].getContent();

        return result;
    }

    public GXITableCell getItem(int colIndex)
    {
        return (GXITableCell)m_items.get(new Integer(colIndex));
    }

    public GXITableCell getItem(String columnName)
    {
        // A name missing from the table resolves to -1, so this returns whatever is stored under
        // key -1, which is null unless a cell was set earlier through an unknown name.
        int index = getColumnIndex(columnName);
        return (GXITableCell)m_items.get(new Integer(index));
    }

    public void setItem(int index, GXITableCell item)
    {
        m_items.put(new Integer(index), item);
    }

    public void setItem(String columnName, GXITableCell item)
    {
        // An unknown name becomes index -1, so the cell is stored under key -1 and, being the
        // lowest key, comes first in getItems.
        int index = getColumnIndex(columnName);
        setItem(index, item);
    }

    public String getItemContent(int index)
    {
        GXITableCell item = getItem(index);
        return item != null ? item.getContent() : null;
    }

    public String getItemContent(String columnName)
    {
        GXITableCell item = getItem(columnName);
        return item != null ? item.getContent() : null;
    }

    public void setItemContent(int index, String content)
    {
        // An existing cell is updated in place; only an empty slot gets a new GXTableCell wrapping
        // the content.
        GXITableCell item = getItem(index);
        if(item != null)
            item.setContent(content);
        else
            setItem(index, new GXTableCell(new GXCellable(content)));
    }

    public void setItemContent(String columnName, String content)
    {
        GXITableCell item = getItem(columnName);
        if(item != null)
            item.setContent(content);
        else
            setItem(columnName, new GXTableCell(new GXCellable(content)));
    }

    public String getPrimaryKey()
    {
        return m_primaryKey;
    }

    public void setPrimaryKey(String primaryKey)
    {
        m_primaryKey = primaryKey;
    }

    private int getColumnIndex(String columnName)
    {
        Integer index = (Integer)m_fieldNameIndexTable.get(columnName);
        return index == null ? -1 : index.intValue();
    }

    public void removeItem(int columnIndex)
    {
        m_items.remove(new Integer(columnIndex));
    }

    public void removeItem(String columnName)
    {
        removeItem(getColumnIndex(columnName));
    }

    public boolean equals(Object obj)
    {
        if(!(obj instanceof GXTableRow))
            return false;
        GXTableRow r = (GXTableRow)obj;
        // Rows are equal only when the cells, the name-to-index table and the primary key all
        // match, each compared so that two nulls count as equal.
        return (m_items == null && r.m_items == null || m_items != null && m_items.equals(r.m_items)) && (m_fieldNameIndexTable == null && r.m_fieldNameIndexTable == null || m_fieldNameIndexTable != null && m_fieldNameIndexTable.equals(r.m_fieldNameIndexTable)) && (m_primaryKey == null && r.m_primaryKey == null || m_primaryKey != null && m_primaryKey.equals(r.m_primaryKey));
    }

    public void readExternal(ObjectInput in)
        throws IOException, ClassNotFoundException
    {
        // Fields are read in the same order writeExternal writes them: cells, name table, then
        // primary key.
        m_items = (SortedMap)GXSerializationUtils.readObject(in);
        m_fieldNameIndexTable = (GXCaseInsensitiveHashtable)GXSerializationUtils.readObject(in);
        m_primaryKey = (String)GXSerializationUtils.readObject(in);
    }

    public void writeExternal(ObjectOutput out)
        throws IOException
    {
        GXSerializationUtils.writeObject(m_items, out);
        GXSerializationUtils.writeObject(m_fieldNameIndexTable, out);
        GXSerializationUtils.writeObject(m_primaryKey, out);
    }

    public String toString()
    {
        GXITableCell items[] = getItems();
        if(items != null && items.length != 0)
        {
            StringBuffer sb = new StringBuffer();
            sb.append("Row items: ").append(GXStringUtil.arrayToStringWithSeparator(items, ", "));
            return sb.toString();
        } else
        {
            return "Empty row";
        }
    }

    private static final long serialVersionUID = 1L;
    private SortedMap m_items;
    private GXCaseInsensitiveHashtable m_fieldNameIndexTable;
    private String m_primaryKey;
}
