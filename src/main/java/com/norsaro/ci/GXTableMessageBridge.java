/*
 * Converts a host-table response message into a table object. It picks the table kind from the
 * response type, copies the header and corner rectangles, and adds one column per column element.
 * It then builds each row by turning every cell into a field cell or a variable cell, according to
 * the type of the column at the same index. The Root_Element entry point unwraps the first host
 * table and hands it to the HostTable_Element overload; both return null on null input. Field
 * cells are filled through a private field subclass, with all cell attributes or only content,
 * protection and position, depending on the response's full-details flag.
 */
package com.norsaro.ci;

import com.norsaro.applinx.baseobject.GXField;
import com.norsaro.applinx.baseobject.table.GXAbstractTable;
import com.norsaro.applinx.baseobject.table.GXDefaultTable;
import com.norsaro.applinx.baseobject.table.GXFieldTableCell;
import com.norsaro.applinx.baseobject.table.GXITable;
import com.norsaro.applinx.baseobject.table.GXITableCell;
import com.norsaro.applinx.baseobject.table.GXITableRow;
import com.norsaro.applinx.baseobject.table.GXMasterTable;
import com.norsaro.applinx.baseobject.table.GXTableColumn;
import com.norsaro.applinx.baseobject.table.GXTableRow;
import com.norsaro.applinx.baseobject.table.GXVariableTableCell;
import com.norsaro.applinx.common.message.session.response_element.Cell_Element;
import com.norsaro.applinx.common.message.session.response_element.Column_Element;
import com.norsaro.applinx.common.message.session.response_element.HostTable_Element;
import com.norsaro.applinx.common.message.session.response_element.Root_Element;
import com.norsaro.applinx.common.message.session.response_element.Row_Element;
import com.norsaro.util.GXPosition;
import com.norsaro.util.GXRectangle;

public class GXTableMessageBridge {

	/**
	 * Only the host table at index 0 is converted; any further tables in the response are ignored.
	 */
	public static GXITable getTableFromResponse(Root_Element tableResponse) {
		if (tableResponse == null) {
			return null;
		}
		
		HostTable_Element resTable = tableResponse.getSessionHostTableAt(0);
		return getTableFromResponse(resTable);
	}

	public static GXITable getTableFromResponse(HostTable_Element resTable) {
		if (resTable == null) {
			return null;
		}
		
		GXITable table = null;
		// Type 0 yields a default table; every other type value, including unknown ones, yields a
		// master table.
		switch (resTable.getType()) {
		case 0: // default table
			table = new GXDefaultTable(resTable.getName());
			break;
		default:
			table = new GXMasterTable(resTable.getName());
			break;
		}
	
		
		// Header and corner rectangles are copied only when the created table is a
		// GXAbstractTable. Each rectangle is given as upper-left row, upper-left column,
		// lower-right row, lower-right column.
		if (table instanceof GXAbstractTable) {
			((GXAbstractTable)table)
				.setHeaderCoordinates(
						new GXRectangle(
								resTable.getHeaderUpperLeftRow(),
								resTable.getHeaderUpperLeftColumn(),
								resTable.getHeaderLowerRightRow(),
								resTable.getHeaderLowerRightColumn()));
			((GXAbstractTable)table)
				.setCornersCoordinates(
						new GXRectangle(
								resTable.getCornersUpperLeftRow(),
								resTable.getCornersUpperLeftColumn(),
								resTable.getCornersLowerRightRow(),
								resTable.getCornersLowerRightColumn()));
		}
		
		
		// Columns are added before any row is built, because each cell below is typed by looking
		// up the column at its own index.
		for (int i = 0; i < resTable.getColumnCount(); i++) {
			Column_Element column = resTable.getColumnAt(i);
			table.addColumn(new GXTableColumn(column.getName(), column.getCaption(), column.getDataType()));
		}
		
		for (int i = 0; i < resTable.getRowCount(); i++) {
			Row_Element resRow = resTable.getRowAt(i);
			// A new row is taken from the table for each response row, and it is added to the
			// table's rows only after all its cells and its primary key are set.
			GXITableRow row = table.getNewRow();
			for (int j = 0; j < resRow.getCellCount(); j++) {
				Cell_Element cell = resRow.getCellAt(j);
				GXITableCell tableCell = null;
				// Cell j is typed by column j, so cells are expected in column order. A column
				// type other than 0 or 1 leaves tableCell null, and null is stored in that slot.
				if (resTable.getColumnAt(j).getType() == 0) { // field column
					GXField field;
					// With full details, every display attribute, the field name, the screen name
					// and the screen sequence number are copied; otherwise only content,
					// protection and position are copied.
					if (resTable.getFullDetails()) {
						field = new GXModifiableField(
								cell.getContent(),
								cell.getBGColor(),
								cell.getFGColor(),
								cell.getIndex(),
								cell.getIsAutoCursorSkipMode(),
								cell.getIsAutoEnter(),
								cell.getIsBlinking(),
								cell.getIsHighIntensified(),
								cell.getIsMultiple(),
								cell.getIsVisible(),
								cell.getIsProtected(),
								cell.getLength(),
								cell.getDataType(),
								cell.getName(),
								new GXPosition(cell.getRow(), cell.getColumn()),
								cell.getScreenName(),
								cell.getSeqScreenNumber());							
					} else {
						field = new GXModifiableField(cell.getContent(), cell.getIsProtected(),
								new GXPosition(cell.getRow(), cell.getColumn()));
					}
					
					tableCell = new GXFieldTableCell(field);
				}
				else if (resTable.getColumnAt(j).getType() == 1){ // variable column
					tableCell = new GXVariableTableCell(cell.getContent());
				}
				row.setItem(j,tableCell);
			}
			((GXTableRow)row).setPrimaryKey(resRow.getPrimaryKey());
			table.getRows().addRow(row);
		}
		
		return table;
	}

	/**
	 * GXField subclass whose constructors load cell data into a field by calling the inherited
	 * setters.
	 */
	private static class GXModifiableField extends GXField {
	
		private static final long serialVersionUID = 1L;
	
		/**
		 * The isAutoJump argument carries the cell's auto-cursor-skip flag and sets the field's
		 * auto-cursor-jump attribute.
		 */
		protected GXModifiableField(String content, int bgColor, int fgColor, 
				int index, boolean isAutoJump, boolean isAutoEnter, 
				boolean isBlinking, boolean isHigh, boolean isMultiple, 
				boolean isVisible, boolean isProtected, int length, 
				int dataType, String name, GXPosition pos, String screenName, 
				int seqScreenNumber) {
			setBGColor(bgColor);
			setFGColor(fgColor);
			setIndex(index);
			setIsAutoCursorJump(isAutoJump);
			setIsAutoEnter(isAutoEnter);
			setIsBlinking(isBlinking);
			setIsHighIntensified(isHigh);
			setIsMultiple(isMultiple);
			setIsVisible(isVisible);
			setIsProtected(isProtected);
			setLength(length);
			setDataType(dataType);
			setName(name);
			setPosition(pos);
			setScreenName(screenName);
			setScreenSequenceNumber(seqScreenNumber);
			setContent(content);
		}
		
		/**
		 * Minimal form for tables without full details; every other attribute keeps GXField's
		 * initial value.
		 */
		protected GXModifiableField(String content, boolean isProtected, GXPosition pos) {
			setContent(content);
			setIsProtected(isProtected);
			setPosition(pos);
		}

	}

}
