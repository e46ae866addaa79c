package com.norsaro.applinx.baseobject.table;

import com.norsaro.applinx.baseobject.GXIField;
import com.norsaro.applinx.baseobject.GXIScreenCollection;
import com.norsaro.applinx.baseobject.table.query.GXScreenFieldsWithPrimaryKeysQuery;
import com.norsaro.util.GXSerializationUtils;
import com.norsaro.util.GXStringUtil;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Hashtable;
import java.util.Vector;

/**
 * A table that has the records separate by screens. Each table column refers to a single screen. 
 * The records are sorted by a main screen that has all the lines.
 */
public class GXPartialRowsTable extends GXAbstractTable {
    private static final long serialVersionUID = 1L;
    private static final String EMPTY_STRING = "";
    
    /** Maps from a screen name to a screen data or sub table */
    private Hashtable m_screensTable = new Hashtable();
    
    /** Holds the names of all the screens in the table */
    private Vector m_screenNames;
    
    /** The name of the main screen */
    private String m_masterScreenName;

    /**
     * Builds an instance of this table with a given name, names of the screens the table acquires values from 
     * and the name of the main screen.
     * @param name The name of the table
     * @param screenNames The names of the screens the table uses values from
     * @param masterScreenName The name of the main screen
     */
    public GXPartialRowsTable(String name, String[] screenNames, String masterScreenName) {
        super(name);
        // The master screen is always first in the list, and is never added twice, even with
        // different letter case.
        m_screenNames = new Vector(screenNames.length);
        m_screenNames.addElement(masterScreenName);
        for (int i=0; i<screenNames.length; i++) {
            if (!screenNames[i].equalsIgnoreCase(masterScreenName)) {
            	m_screenNames.addElement(screenNames[i]);
            }
        }
        m_masterScreenName = masterScreenName;
    }

    /** 
     * @see com.norsaro.applinx.baseobject.table.GXAbstractTable#createTable(com.norsaro.applinx.baseobject.GXIScreenCollection)
     */
    @Override
    public void createTable(GXIScreenCollection screens) throws GXColumnNotFoundException {
        Vector primaryKeys = new Vector();
        
        // Initialize the sub tables according to each screen
        for (int s=0; s<m_screenNames.size(); s++) {
            GXScreenData screen = new GXScreenData();

            // Calculates and fills the primary key fields
            Vector primaryKey = new Vector(getPrimaryKey().length);
            for (int p=0; p<getPrimaryKey().length; p++) {
                // One array of fields per primary key part, taken from the current screen; all
                // parts are assumed to have the same length.
                GXIField[] primaryKeyColumn = screens.getScreens((String)m_screenNames.elementAt(s)).getFields(getPrimaryKey()[p].getName()).getFields();
                primaryKey.addElement(primaryKeyColumn);
            }
            // The number of records on this screen is taken from the first key part; with no key
            // parts this throws.
            int primaryKeysCount = ((GXIField[])primaryKey.elementAt(0)).length;
            screen.initEmptyRowsArray(primaryKeysCount);
            
            // Hold the number of real rows added to the screen and its records don't have empty primary keys
            int realPrimaryKeyIndex = 0; 
            
            for (int fieldIndex=0; fieldIndex<primaryKeysCount; fieldIndex++) {
                String[] primaryKeyStrings = new String[primaryKey.size()];
                for(int keyIndex= 0; keyIndex<getPrimaryKey().length; keyIndex++) {
                    primaryKeyStrings[keyIndex] = ((GXIField[]) primaryKey.elementAt(keyIndex))[fieldIndex].getContent(); 
                }
                // The key parts are joined into one string, which identifies the record across all
                // screens.
                String primaryKeyString = GXTableRowCollection.getPrimaryHashKey(primaryKeyStrings);
                
                // records with an empty primary key are marked as empty rows
                if(primaryKeyString.trim().equals(EMPTY_STRING)) {
                    screen.addEmptyRowIndex(fieldIndex);
                } else {
                    // updates one of the rows; we want one row with this primary key
                    if(!primaryKeys.contains(primaryKeyString)) {
                        primaryKeys.addElement(primaryKeyString);
                    }
                    // The index counts only non-empty records, so it matches the position in the
                    // field arrays fetched with the empty rows left out.
                    screen.addPrimaryKey(primaryKeyString, realPrimaryKeyIndex);
                    realPrimaryKeyIndex++;
                }    
            }

            m_screensTable.put(m_screenNames.elementAt(s), screen);           
        }
 
        for(int i = 0; i < getColumns().getColumnCount(); i++) {
            GXITableColumn currColumn = getColumns().getColumn(i);
            // Each column reads from only the first of its screen names.
            GXScreenData currScreen = (GXScreenData) m_screensTable.get(currColumn.getScreenNames()[0]);
            String screenName = currColumn.getScreenNames()[0];
            
            // we built a PK (screen name, column name, empty rows) query and fetch the right field 
            GXIField[] fields = screens.getFields(
                                    new GXScreenFieldsWithPrimaryKeysQuery(screenName, currColumn.getName(), currScreen.getEmptyRows())).getFields();
            // A column with no matching fields on its screen stops the whole table build.
            if (fields == null || fields.length == 0) {
                throw new GXColumnNotFoundException(currColumn.getName());
            }
            currScreen.addColumn(fields);
        }
        
        GXScreenData masterScreen = (GXScreenData) m_screensTable.get(m_masterScreenName);
        // The row count is the number of distinct keys on the master screen; keys found only on
        // other screens come after these and are never reached.
        int rowCount = masterScreen.getRowsCount();
        
        for(int rowIndex =0; rowIndex < rowCount; rowIndex++) {
            String primaryKey = (String) primaryKeys.elementAt(rowIndex);
            GXITableRow row = getNewRow();

            ((GXTableRow)row).setPrimaryKey(primaryKey);

            for(int columnIndex = 0; columnIndex < getColumns().getColumnCount(); columnIndex++) {
                GXITableColumn currColumn = getColumns().getColumn(columnIndex);
                String screenName = currColumn.getScreenNames()[0];
                GXScreenData screen = (GXScreenData) m_screensTable.get(screenName);
                // A screen without this key gives a null field, so the cell is built with no
                // content.
                GXIField field = screen.getField(primaryKey, currColumn.getName());
                row.setItem(columnIndex, new GXFieldTableCell(field));
            }
            if(isRowValid(row)) {
                getRows().addRow(row);
            }
        }
    }
    
    /** 
     * @see com.norsaro.applinx.baseobject.table.GXAbstractTable#addColumn(com.norsaro.applinx.baseobject.table.GXITableColumn)
     */
    @Override
    public void addColumn(GXITableColumn column) {
        // A missing or empty first screen name is rejected here, since createTable looks up each
        // column by that name.
        if (GXStringUtil.strNoNull(column.getScreenNames()[0]).equals(EMPTY_STRING)) {
            throw new GXScreenNameUndefinedException(column.getName());
        }
        super.addColumn(column);
    }

    public String getMasterScreenName() {
    	return m_masterScreenName;
    }

    /** 
     * @see java.io.Externalizable#writeExternal(java.io.ObjectOutput)
     */
    @Override
    public void writeExternal(ObjectOutput out) throws IOException {
        super.writeExternal(out);
        GXSerializationUtils.writeObject(m_screensTable, out);
        GXSerializationUtils.writeObject(m_screenNames, out);
        GXSerializationUtils.writeObject(m_masterScreenName, out);
    }
    
    /** 
     * @see java.io.Externalizable#readExternal(java.io.ObjectInput)
     */
    @Override
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
        super.readExternal(in);
        m_screensTable = (Hashtable) GXSerializationUtils.readObject(in);
        m_screenNames = (Vector) GXSerializationUtils.readObject(in);
        m_masterScreenName = (String) GXSerializationUtils.readObject(in);
    }
    
    /**
     * Represents a table (subset) of fields of a screen by primary key and column name 
     */
    private static class GXScreenData implements java.io.Serializable {
        private Hashtable m_primaryKeysIndices = new Hashtable();
        private Hashtable m_columnsData = new Hashtable();
        private boolean[] emptyRowsIndices;
          
        /** 
         * Builds an instance of this class.  
         */
        public GXScreenData() {
        }
        
        /**
         * Adds a primary index and a record index the represents this primary key 
         * @param primaryKey The primary key of the record 
         * @param index The index of the record in the columns
         */
        public void addPrimaryKey(String primaryKey, int index) {
            // Only the first record with a given key is kept; later duplicates on the same screen
            // are ignored.
            if(m_primaryKeysIndices.get(primaryKey) == null) {
                m_primaryKeysIndices.put(primaryKey, new Integer(index));
            }
        }
        
        /**
         * Adds a set of field records of a single column
         * @param columnFields The field records of the column, ordered by primary key
         */
        public void addColumn(GXIField[] columnFields) {
            // The column is stored under the name of its first field; the array must not be empty.
            m_columnsData.put(columnFields[0].getName(), columnFields);
        }
        
        /**
         * Gets the field of a given primary key and column name. 
         * @param primaryKey The requested primary key of the field
         * @param columnName The name of the requested column of the field 
         * @return The field or null if there is no field with the given column and primary key 
         */
        public GXIField getField(String primaryKey, String columnName) {
            Integer index = (Integer) m_primaryKeysIndices.get(primaryKey);
            if(index != null) {
                GXIField[] fields = (GXIField[]) m_columnsData.get(columnName);
                int iIndex = index.intValue();
                // Guards against an index past the end when a column has fewer fields than the key
                // list.
                if(fields != null && iIndex > -1 && iIndex < fields.length) {
                    return fields[iIndex];
                }
            }
            return null;
        }
        
        /**
         * Gets the number of rows in this table.
         * @return The number of rows in this table
         */
        public int getRowsCount() {
            return m_primaryKeysIndices.size();
        }
        
        /**
         * Initializes the rows array with a given number of rows. 
         * @param size The size of the rows array
         */
        public void initEmptyRowsArray(int size) {
            emptyRowsIndices = new boolean[size];
        }
        
        /**
         * Adds an index of a record with empty primary key
         * @param index The index of the record
         */
        public void addEmptyRowIndex(int index) {
            // The array must first be sized with initEmptyRowsArray; an index outside it throws.
            emptyRowsIndices[index] = true;
        }
        
        public boolean[] getEmptyRows() {
            return emptyRowsIndices;
        }
    }

}
