/*
 * Keeps an ordered list of table rows, a map from each row's primary key to its position, and a
 * list of row filters. addRow records the key-to-position entry as it appends, while removal, sort
 * and filterRows rebuild the whole map from the list so key lookups stay aligned with positions.
 * Keys join trimmed values, each followed by a tab, and getRowByKey accepts either such a ready
 * key or raw values. Filters run in the order they were added, each receiving the previous
 * filter's output.
 */
package com.norsaro.applinx.baseobject.table;

import com.norsaro.util.GXSerializationUtils;
import com.norsaro.util.GXStringUtil;
import com.norsaro.util.collections.GXIComparator;
import com.norsaro.util.sort.GXAbstractSorter;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

public class GXTableRowCollection
    implements GXITableRowCollection, Externalizable
{

    public GXTableRowCollection()
    {
        m_rows = new Vector();
        m_rowsNameIndexTable = new Hashtable();
        m_filters = new Vector();
    }

    public GXITableRow[] getRows()
    {
        GXITableRow rowsArray[] = new GXITableRow[getRowCount()];
        m_rows.copyInto(rowsArray);
        return rowsArray;
    }

    public int getRowCount()
    {
        return m_rows.size();
    }

    public GXITableRow getRow(int index)
    {
        // Out-of-range indexes give null rather than an exception, and the cell accessors below
        // rely on that to return null or do nothing.
        return isIndexInBounds(index) ? (GXITableRow)m_rows.elementAt(index) : null;
    }

    public void addRow(GXITableRow row)
    {
        // A row without a primary key is not added; a message naming the position it would have
        // taken is printed instead.
        if(row.getPrimaryKey() == null)
        {
            System.out.println("Tables error: primary key not set for row " + m_rows.size());
            return;
        } else
        {
            // The new row's position is the list size before appending. A repeated key overwrites
            // the earlier entry, so after adding two rows keyed "x" at 0 and 1, a lookup of "x"
            // finds position 1.
            m_rowsNameIndexTable.put(row.getPrimaryKey(), new Integer(m_rows.size()));
            m_rows.addElement(row);
            return;
        }
    }

    public void removeRow(int rowIndex)
    {
        // Removing shifts later rows down, so the key map is rebuilt. A negative index is not
        // checked here.
        if(rowIndex < m_rows.size())
        {
            m_rows.removeElementAt(rowIndex);
            rebuildIndexTable();
        }
    }

    public void removeRow(GXITableRow row)
    {
        // Rows are matched by equals and only the first equal row is removed; if none matches the
        // list is unchanged, though the map is rebuilt either way.
        m_rows.removeElement(row);
        rebuildIndexTable();
    }

    public void addFilter(GXIRowsFilter filter)
    {
        m_filters.addElement(filter);
    }

    public GXIRowsFilter[] getFilters()
    {
        GXIRowsFilter filters[] = new GXIRowsFilter[m_filters.size()];
        m_filters.copyInto(filters);
        return filters;
    }

    public void removeFilter(GXIRowsFilter filter)
    {
        m_filters.removeElement(filter);
    }

    public GXITableRowCollection filterRows()
    {
        // The first filter gets this collection and each next filter gets what the previous one
        // returned, so the result may be this object itself or a new collection.
        GXITableRowCollection filteredRows = this;
        for(int i = 0; i < m_filters.size(); i++)
            filteredRows = ((GXIRowsFilter)m_filters.elementAt(i)).filter(filteredRows);

        List list = Arrays.asList(filteredRows.getRows());
        // This collection is also trimmed to the rows kept, and the key map is rebuilt.
        m_rows.retainAll(new Vector(list));
        rebuildIndexTable();
        return filteredRows;
    }

    public GXITableCell getItem(int row, int col)
    {
        GXITableRow r = getRow(row);
        return r != null ? r.getItem(col) : null;
    }

    public GXITableCell getItem(int row, String columnName)
    {
        GXITableRow r = getRow(row);
        return r != null ? r.getItem(columnName) : null;
    }

    public String getItemContent(int row, int col)
    {
        GXITableRow r = getRow(row);
        return r != null ? r.getItemContent(col) : null;
    }

    public String getItemContent(int row, String columnName)
    {
        GXITableRow r = getRow(row);
        return r != null ? r.getItemContent(columnName) : null;
    }

    public void setItemContent(int row, int col, String content)
    {
        GXITableRow r = getRow(row);
        if(r != null)
            r.setItemContent(col, content);
    }

    public void setItemContent(int row, String columnName, String content)
    {
        GXITableRow r = getRow(row);
        if(r != null)
            r.setItemContent(columnName, content);
    }

    public GXITableRow getRowByKey(String primaryKeyValues[])
    {
        String key;
        // A single value ending in a tab is taken as a key already built by getPrimaryHashKey and
        // used as is; anything else is joined first, so {"AB ", "7"} becomes "AB\t7\t".
        if(primaryKeyValues.length == 1 && primaryKeyValues[0].charAt(primaryKeyValues[0].length() - 1) == '\t')
            key = primaryKeyValues[0];
        else
            key = getPrimaryHashKey(primaryKeyValues);
        Integer index = (Integer)m_rowsNameIndexTable.get(key);
        // The bounds check keeps a map entry pointing past the current list from causing an
        // exception.
        return index != null && isIndexInBounds(index.intValue()) ? (GXITableRow)m_rows.elementAt(index.intValue()) : null;
    }

    public GXITableRow getRowByKey(String primaryKeyValue)
    {
        return getRowByKey(new String[] {
            primaryKeyValue
        });
    }

    private boolean isIndexInBounds(int index)
    {
        return index >= 0 && index < m_rows.size();
    }

    static String getPrimaryHashKey(String values[])
    {
        if(values == null)
            return "";
        StringBuffer keyString = new StringBuffer();
        // Each value is trimmed and followed by a tab, the last one included, so {"A", " B "}
        // gives "A\tB\t" and a lone "A" gives "A\t".
        for(int i = 0; i < values.length; i++)
            keyString.append(values[i].trim() + '\t');

        return keyString.toString();
    }

    public void sort(GXAbstractSorter sorter, GXIComparator comparator)
    {
        // Sorting reorders rows, so the key map is rebuilt afterwards.
        sorter.sort(m_rows, comparator);
        rebuildIndexTable();
    }

    private void rebuildIndexTable()
    {
        // A fresh map is filled in list order, so when two rows share a key the later position
        // wins, as in addRow.
        m_rowsNameIndexTable = new Hashtable();
        for(int i = 0; i < m_rows.size(); i++)
            m_rowsNameIndexTable.put(((GXITableRow)m_rows.elementAt(i)).getPrimaryKey(), new Integer(i));
    }

    public boolean equals(Object obj)
    {
        if(!(obj instanceof GXTableRowCollection))
            return false;
        GXTableRowCollection r = (GXTableRowCollection)obj;
        // Equality looks only at the rows and the key map; filters are not compared.
        return (m_rows == null && r.m_rows == null || m_rows != null && m_rows.equals(r.m_rows)) && (m_rowsNameIndexTable == null && r.m_rowsNameIndexTable == null || m_rowsNameIndexTable != null && m_rowsNameIndexTable.equals(r.m_rowsNameIndexTable));
    }

    public void writeExternal(ObjectOutput out)
        throws IOException
    {
        // The write order, key map, filters, then rows, must match the read order in readExternal.
        GXSerializationUtils.writeObject(m_rowsNameIndexTable, out);
        GXSerializationUtils.writeObject(m_filters, out);
        GXSerializationUtils.writeObject(m_rows, out);
    }

    public void readExternal(ObjectInput in)
        throws IOException, ClassNotFoundException
    {
        m_rowsNameIndexTable = (Hashtable)GXSerializationUtils.readObject(in);
        m_filters = (Vector)GXSerializationUtils.readObject(in);
        m_rows = (Vector)GXSerializationUtils.readObject(in);
    }

    public String toString()
    {
        StringBuffer sb = new StringBuffer();
        sb.append("Rows: ").append(getRowCount());
        GXIRowsFilter filters[] = getFilters();
        if(filters != null && filters.length > 0)
            sb.append("Filters: ").append(GXStringUtil.arrayToStringWithSeparator(filters, ", "));
        return sb.toString();
    }

    private static final long serialVersionUID = 1L;
    private static final char PRIMARY_KEY_SEPARATOR = 9;
    private Vector m_rows;
    private Hashtable m_rowsNameIndexTable;
    private Vector m_filters;
}
