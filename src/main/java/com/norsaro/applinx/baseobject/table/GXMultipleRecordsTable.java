package com.norsaro.applinx.baseobject.table;

import com.norsaro.applinx.baseobject.GXIField;
import com.norsaro.applinx.baseobject.GXIScreenCollection;
import com.norsaro.util.GXSerializationUtils;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Vector;

/**
 * A table with one record per line. Some fields are taken from the last master row
 * and copied into the following rows. Master rows themselves are not added to the table;
 * their values are copied into the master columns of the rows that follow them.
 */
public class GXMultipleRecordsTable extends GXAbstractTable {
    private static final long serialVersionUID = 1L;
    
    /** The object that decides if a row is a master row */ 
    private GXIMasterRowIdentifier m_identifier;
    
    /** We cache the master columns for performance */
    private Vector m_masterColumns;
    
    /** True if rows found before the first master row should be shown, with empty master columns */
    private boolean m_showFirstRowsWithoutMaster = false;

    /** 
     * Builds an instance of this table with a given name and row identifier.
     * @param name The name of the table
     * @param idetifier The GXIMasterRowIdentifier that identifies the master group of fields 
     */
    public GXMultipleRecordsTable(String name, GXIMasterRowIdentifier idetifier) {
        super(name);
        m_identifier = idetifier;
        m_masterColumns = new Vector();
    }
    
    /**
     * @see com.norsaro.applinx.baseobject.table.GXAbstractTable#addColumn(com.norsaro.applinx.baseobject.table.GXITableColumn)
     */
    @Override
    public void addColumn(GXITableColumn column) {
        super.addColumn(column);
        // We cached all the master columns for performance
        if(column.isMasterRow()) {
            // Only master columns are kept here, so createTable copies just these from the master
            // row.
            m_masterColumns.addElement(column);
        }
    }
    
    /**
     * @param show true if rows found before the first master row should be shown, with empty master columns
     */
    public void setShowFirstRowsWithoutMaster(boolean show) {
        m_showFirstRowsWithoutMaster = show;
    }

    /**
     * @see com.norsaro.applinx.baseobject.table.GXAbstractTable#createTable()
     */
    @Override
    public void createTable(GXIScreenCollection screens) throws GXColumnNotFoundException {
        int columnCount = getColumns().getColumnCount();
        GXICellable[][] tableArray = getDataTableArray(screens);
        // The array is indexed column first, then row, so tableArray[j][i] is column j of row i;
        // with no columns this index throws.
        int rowCount = tableArray[0].length;
        GXITableRow currentMasterRow = null; // the last master row found
        boolean isCurrentRowMaster = false; // true if the current row is a master row
        for(int i = 0; i < rowCount; i++) { // go through the rows
            GXITableRow row = getNewRow();
            for(int j = 0; j < columnCount; j++) { // go through the columns
                row.setItem(j, new GXFieldTableCell((GXIField) tableArray[j][i]));
            }
            // Only non-master rows receive master values; a master row keeps its own values and
            // becomes the source for the rows after it.
            if(!m_identifier.isMasterRow(row)) { // if it isn't the main line, 
                for(int j = 0; j < m_masterColumns.size(); j++) { // we copy the values of the master columns from the last master row
                    GXITableColumn currColumn = (GXITableColumn) m_masterColumns.elementAt(j);
                    // Rows before the first master row have nothing to copy from; they are either
                    // kept with null master cells or dropped.
                    if(currentMasterRow == null) {
                        if(m_showFirstRowsWithoutMaster) {
                            row.setItem(currColumn.getName(), null);
                        } else {
                            // no master (just initialized)
                            row = null;
                            // With the row set to null, no further master columns are filled for
                            // it; the null row is still passed on to the key and validity steps
                            // below.
                            break;
                        }
                    } else {
                        row.setItem(currColumn.getName(), currentMasterRow.getItem(currColumn.getName()));
                    }
                }
                // Must be reset for every row, since the flag decides below whether the row is
                // added.
                isCurrentRowMaster = false;                
            } else {
                // the row is a master
                currentMasterRow = row; 
                isCurrentRowMaster = true;
            }
            // The key is taken from the field table for row i, whatever kind of row it is.
            setPrimaryKeyToRow(row, getPrimaryKeyFromFieldsTable(tableArray, i));

            if(isRowValid(row)) {
                // master rows are not added themselves
                if (!isCurrentRowMaster) {
                    // A master row is only remembered as the source of master values; it is never
                    // added as a row of its own.
                    getRows().addRow(row);
                }
            }
        }     
    }
    
    /** 
     * @see java.io.Externalizable#writeExternal(java.io.ObjectOutput)
     */
    @Override
    public void writeExternal(ObjectOutput out) throws IOException {
        super.writeExternal(out);
        // The write order must match the read order in readExternal exactly.
        GXSerializationUtils.writeObject(m_identifier, out);
        GXSerializationUtils.writeObject(m_masterColumns, out);
        out.writeBoolean(m_showFirstRowsWithoutMaster);
    }
    
    /** 
     * @see java.io.Externalizable#readExternal(java.io.ObjectInput)
     */
    @Override
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
        super.readExternal(in);
        m_identifier = (GXIMasterRowIdentifier) GXSerializationUtils.readObject(in);        
        m_masterColumns = (Vector) GXSerializationUtils.readObject(in);
        m_showFirstRowsWithoutMaster = in.readBoolean();
    }
}
