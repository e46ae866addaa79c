package com.norsaro.applinx.common.designtime.model.entity.connectioninfo;

import com.norsaro.applinx.common.designtime.model.entity.GXAbstractEntity;
import com.norsaro.applinx.common.designtime.model.entity.connectioninfo.GXPredefinedConnectionInfoColumn.GXPredefinedConnectionInfoColumnTypes;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIReference;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The class represents a single
 * <b>Connection Information Set (Forms)</b> entity.
 * <p>
 * <code>ConnectionInfo</code> entities are build from <b>col header information</b> and value <b>rows</b> <br>
 * Col header information represented by an hierarchy of objects of descendants of GXAbstractConnectionInfoColumn <br>
 * Rows represented by <code>ConnectionInfoRow</code> entities <br>
 */
public class GXConnectionInformationSetEntity extends GXAbstractEntity implements Serializable {

	/**
	 * columns just describes the data
	 */
	private List<GXAbstractConnectionInfoColumn> m_columns;
	
	/**
	 * rows contains the data 
	 */
	private List<GXConnectionInfoRow> m_rows;
	
	/**
	 * identification
	 */
	private static final long serialVersionUID = 1L;
	
	private static final String DEFALUT_REPEAT = "1"; //$NON-NLS-1$
	
	private static final int LOWEST_ID = -1;
	
	/**
	 * Default constructor
	 */
	public GXConnectionInformationSetEntity() {
		super();
		m_columns = new ArrayList<GXAbstractConnectionInfoColumn>();
		m_rows = new ArrayList<GXConnectionInfoRow>();
	}
	
	/**
	 * add the default columns to the instance
	 */
	public void addDefaultColumns() {
	// add the ID column
		GXPredefinedConnectionInfoColumn idColumn = new GXPredefinedConnectionInfoColumn(GXPredefinedConnectionInfoColumnTypes.ID, GXPredefinedConnectionInfoColumnTypes.ID.ordinal());
		idColumn.setHidden(false);
		m_columns.add(idColumn);
		// Add the repeat column following the ID column
		GXPredefinedConnectionInfoColumn repeatColumn = new GXPredefinedConnectionInfoColumn(GXPredefinedConnectionInfoColumnTypes.REPEAT, GXPredefinedConnectionInfoColumnTypes.REPEAT.ordinal());
		repeatColumn.setHidden(false);
		m_columns.add(repeatColumn);
	}
	/**
	 * factory for creating new row instances
	 * 
	 * @param isDefault does the row is the default
	 * @return new row instance (of special class if the row is default)
	 */
	public GXConnectionInfoRow newRow(boolean isDefault) {
		
		// new row by type
		GXConnectionInfoRow row;
		if (isDefault) {
			row = new GXConnectionInfoDefaultRow();
		} else {
			row = new GXConnectionInfoRow();
		}
	
		//now fill the row with empty cells
		int index = 0;
		for (GXAbstractConnectionInfoColumn column : getColumns()) {
			GXConnectionInfoRowCell cell = row.newCell(column.isHidden(), index);
			if (isDefault && index == 0) {//default row and first column.
				cell.setValue("0"); //$NON-NLS-1$
			}
			row.addCell(cell);
			index++;
		}
		return row;
	}
	
	/**
	 * add and initialize row. No matter if default or new.
	 * 
	 * @param connectionInfoRow row to add
	 */
	public void addRow(GXConnectionInfoRow connectionInfoRow) {
		//set default values.
		
		//id column - set as last highest +1 - row should be empty.
		connectionInfoRow.getCell(GXPredefinedConnectionInfoColumnTypes.ID.ordinal()).setValue(
				Integer.toString(getLastUsedID() + 1));
		//repeat column
		connectionInfoRow.getCell(GXPredefinedConnectionInfoColumnTypes.REPEAT.ordinal()).setValue(DEFALUT_REPEAT);
		m_rows.add(connectionInfoRow);
	}

	private int getLastUsedID() {
		int lowestRowId = LOWEST_ID;
		for (GXConnectionInfoRow row : m_rows) {
			String rowID = row.getCell(GXPredefinedConnectionInfoColumnTypes.ID.ordinal()).getValue();
			lowestRowId = Math.max(lowestRowId, Integer.parseInt(rowID));
		}
		return lowestRowId;
	}
	
	/**
	 * remove row and renumber the IDs of the remaining rows
	 * 
	 * @param row to remove
	 */
	public void removeRow(GXConnectionInfoRow row) {
		m_rows.remove(row);
		int i = 0;
		for (GXConnectionInfoRow innerRow : m_rows) {
			innerRow.getCell(0).setValue(String.valueOf(i));
			i++;
		}
	}
	/**
	 * add column
	 * @param column the column
	 */
	public void addColumn(GXAbstractConnectionInfoColumn column) {
		m_columns.add(column);
		int index = column.getColumnId();
		//fill all rows with clean cells
		for (GXConnectionInfoRow row : m_rows) {
			row.addCell(new GXConnectionInfoRowCell(index));
		}
	}
	/**
	 * remove column and all cells from all rows.
	 * 
	 * @param index the column index
	 * @return the removed cells, or null for a predefined column
	 */
	public List<GXConnectionInfoRowCell> removeColumn(int index) {
		List<GXConnectionInfoRowCell> column; //return value
		if (getColumns().get(index) instanceof GXPredefinedConnectionInfoColumn) {
			return null; //can't delete predefined columns
		}
		//delete the column
		m_columns.remove(index);
		//shift the ids of the following columns down by 1
		for (GXAbstractConnectionInfoColumn col : m_columns.subList(index, m_columns.size())) {
			col.setColumnId(col.getColumnId() - 1);
		}
		column = new ArrayList<GXConnectionInfoRowCell>();
		//remove the cell from the rows
		for (GXConnectionInfoRow row : m_rows) {
			//remove the cell
			column.add(row.removeCell(index));
			
			//change cell index to all below
			for (GXConnectionInfoRowCell cell : row.getCells().subList(index, m_columns.size())) {
				cell.setColumn(cell.getColumn() - 1);
			}
		}
		return column;
	}
	/**
	 * clear all added columns.
	 */
	public void clearAddedColumns() {
		m_columns = new ArrayList<GXAbstractConnectionInfoColumn>();
		//add default predefined columns
		addDefaultColumns();
		//remove the cells of the cleared columns from the rows
		for (GXConnectionInfoRow row : m_rows) {
			while (row.getCells().size() > m_columns.size()) {
				row.removeCell(m_columns.size());
			}
		}
	}
	/**
	 * rows get method
	 * 
	 * @return the rows
	 */
	public List<GXConnectionInfoRow> getRows() {
		return m_rows;
	}
	/**
	 * something like the getRows method.
	 * This method returns rows without the default row.
	 * 
	 * @return all rows without the default row.
	 */
	public List<GXConnectionInfoRow> getRowsWithoutDefault() {
		List<GXConnectionInfoRow> rows = new ArrayList<GXConnectionInfoRow>();
		for (GXConnectionInfoRow row : this.m_rows) {
			if (row instanceof GXConnectionInfoDefaultRow) {
				continue;
			}
			rows.add(row);
		}
		return rows;
	}
	
	/**
	 * returns the default row
	 * 
	 * @return the default row
	 */
	public GXConnectionInfoDefaultRow getDefaultRow() {
		return (m_rows.size() == 0) ? null : (GXConnectionInfoDefaultRow) m_rows.get(0);// the default row is the first row
	}

	/**
	 * rows set method
	 * 
	 * @param rows the rows to set
	 */
	public void setRows(List<GXConnectionInfoRow> rows) {
		this.m_rows = rows;
	}
	
	/**
	 * columns get method
	 * 
	 * @return the columns
	 */
	public List<GXAbstractConnectionInfoColumn> getColumns() {
		return m_columns;
	}
	
	/**
	 * columns set method
	 * 
	 * @param columns the columns to set
	 */
	public void setColumns(List<GXAbstractConnectionInfoColumn> columns) {
		this.m_columns = columns;
	}
	
	/**
	 * cell retrieval. method does no caching and has no indication of invalid values.
	 * 
	 * @param i row-index
	 * @param j column-index
	 * @return a cell according to the specified indexes
	 */
	public GXConnectionInfoRowCell getValue(int i, int j) {
		//get row, get the column
		return m_rows.get(i).getCells().get(j);
	}

	/**
	 * value handle by cell. method does no caching and has no indication of invalid values.
	 * 
	 * @param i row-index
	 * @param j column-index
	 * @param value the cell to set in the specified cell index
	 */
	public void setValue(int i, int j, GXConnectionInfoRowCell value) {
		//get row, set the cell
		m_rows.get(i).setCell(j,value);
	}
		
	/**
	 * set the given column as hidden.
	 *  - marks all cells in that column as GXConnectionInfoRowHiddenCell.
	 *  - change the isHidden flag
	 *  
	 * @param selectedColumn the column to hide
	 */
	public void setHiddenColumn(GXAbstractConnectionInfoColumn selectedColumn) {
		selectedColumn.setHidden(true);
		//retrieve the column cells from each row:
		int index = selectedColumn.getColumnId(); //the cell index according to the given column
		GXConnectionInfoRowHiddenCell hidden;
		//hide specific cells
		for (GXConnectionInfoRow row : m_rows) {
			//mark the cell as hidden.
			GXConnectionInfoRowCell orig = row.getCell(index);
			hidden = new GXConnectionInfoRowHiddenCell(orig.getColumn());
			hidden.setValue(orig.getValue());
			row.setCell(index, hidden);
		}
	}
	

	public List<? extends GXIReference> getReferred() {
	    List<GXIReference> refs = new ArrayList<GXIReference>();
	    for (GXAbstractConnectionInfoColumn col : m_columns) {
	        refs.addAll(col.getReferred());
	    }
	    return refs;
	}
}
