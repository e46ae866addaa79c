/*
 * Converts a connection information set between its design-time entity and its element form, in
 * both directions. Saving writes the column definitions and then one element per row, with the
 * predefined ID and REPEAT cells stored as row attributes rather than as values. Loading adds the
 * entity's default columns, appends the stored columns with ids counting from 2, and then rebuilds
 * each row. Values are matched to columns by position: the row pass walks the column list
 * alongside each row's values to take each value's hidden flag, so the two orders must line up.
 * Hidden cells are stored encrypted with their key and decrypted on load.
 */
package com.norsaro.applinx.common.designtime.model.entity.bridge;

import com.norsaro.applinx.common.designtime.model.GXIApplicationContext;
import com.norsaro.applinx.common.designtime.model.entity.GXEntityByGuidReference;
import com.norsaro.applinx.common.designtime.model.entity.connectioninfo.GXAbstractConnectionInfoColumn;
import com.norsaro.applinx.common.designtime.model.entity.connectioninfo.GXApplicationConnectionInfoColumn;
import com.norsaro.applinx.common.designtime.model.entity.connectioninfo.GXConnectionInfoDefaultRow;
import com.norsaro.applinx.common.designtime.model.entity.connectioninfo.GXConnectionInfoRow;
import com.norsaro.applinx.common.designtime.model.entity.connectioninfo.GXConnectionInfoRowCell;
import com.norsaro.applinx.common.designtime.model.entity.connectioninfo.GXConnectionInfoRowHiddenCell;
import com.norsaro.applinx.common.designtime.model.entity.connectioninfo.GXConnectionInformationSetEntity;
import com.norsaro.applinx.common.designtime.model.entity.connectioninfo.GXOldPathAppfieldConnectionInfoColumn;
import com.norsaro.applinx.common.designtime.model.entity.connectioninfo.GXOldPathVariablesConnectionInfoColumn;
import com.norsaro.applinx.common.designtime.model.entity.connectioninfo.GXPathProcedureInputConnectionInfoColumn;
import com.norsaro.applinx.common.designtime.model.entity.connectioninfo.GXPredefinedConnectionInfoColumn;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXEntityRole;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntity;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntityDescriptor;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntityReference;
import com.norsaro.applinx.common.designtime.model.entity.screen.GXFieldEntity;
import com.norsaro.core_tech.entities.GXIMainLogicElement;
import com.norsaro.core_tech.entities.element.ConnectionInfoColumn_Element;
import com.norsaro.core_tech.entities.element.ConnectionInfoColumns_Element;
import com.norsaro.core_tech.entities.element.ConnectionInfoSet_Element;
import com.norsaro.core_tech.entities.element.ConnectionInfoValue_Element;
import com.norsaro.core_tech.entities.element.ConnectionInfo_Element;
import com.norsaro.util.GXLog;
import com.norsaro.util.security.GXEncryption;
import com.norsaro.util.security.GXEncryptionException;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

/**
 * Each direction first delegates to the base bridge for the element or entity object, then adds
 * the columns and then the rows.
 */
public class GXConnectionInfoSetBridge extends
		GXAbstractEntityBridge<GXConnectionInformationSetEntity, ConnectionInfoSet_Element> {

	public GXConnectionInfoSetBridge(GXIApplicationContext appl) {
		super(appl);
	}

	@Override
	public ConnectionInfoSet_Element toElement(GXIEntity model) {

		GXConnectionInformationSetEntity cisEntity = (GXConnectionInformationSetEntity) model;

		ConnectionInfoSet_Element cisElement = super.toElement(cisEntity);

		toElementColumns(cisElement, cisEntity);

		toElementRows(cisElement, cisEntity);

		return cisElement;
	}

	/**
	 * Writes one column element per column that is not predefined, tagging it with a column type.
	 * A column of none of the checked types is still written, with only the common attributes and
	 * no type set.
	 */
	private void toElementColumns(ConnectionInfoSet_Element cisElement,
			GXConnectionInformationSetEntity cisEntity) {

		ConnectionInfoColumns_Element columns = new ConnectionInfoColumns_Element();

		for (GXAbstractConnectionInfoColumn column : cisEntity.getColumns()) {

			ConnectionInfoColumn_Element columnElement = new ConnectionInfoColumn_Element();

			String name = column.getName();

			if (column instanceof GXApplicationConnectionInfoColumn) {
				
				// application attribute column
				columnElement
					.setColumnType(ConnectionInfoColumn_Element.ATT_ColumnType_APPLICATION_VAR);
				
				
			} else if (column instanceof GXOldPathAppfieldConnectionInfoColumn) {
				// application field column
				columnElement
						.setColumnType(ConnectionInfoColumn_Element.ATT_ColumnType_APPFIELD);
				// The target field's descriptor is stored as the core element; loading rebuilds a
				// reference by GUID from that descriptor.
				columnElement
						.setCore(GXDescriptorBridge
								.toCoreElement(((GXOldPathAppfieldConnectionInfoColumn) column)
										.getFieldReference().getTarget()));

			} else if (column instanceof GXOldPathVariablesConnectionInfoColumn) {
				// variable column
				columnElement
						.setColumnType(ConnectionInfoColumn_Element.ATT_ColumnType_REQUEST_VAR);
				
			} else if(column instanceof GXPathProcedureInputConnectionInfoColumn){
				// procedure input column
				columnElement
				.setColumnType(ConnectionInfoColumn_Element.ATT_ColumnType_ATTRIBUTE_GUID);
				// For procedure input columns the stored name is the column's GUID and the guid
				// attribute is the procedure GUID, the same pair toModelEntityColumns passes back
				// to the constructor.
				GXPathProcedureInputConnectionInfoColumn piColumn = (GXPathProcedureInputConnectionInfoColumn)column;
				name = piColumn.getGuid();
				columnElement
				.setGuid(piColumn.getProcedureGuid());
			}
			else if (column instanceof GXPredefinedConnectionInfoColumn) {
				// Predefined columns get no column element; their values are written as the id and
				// repeat attributes of each row in toElementRows.
				continue; // do NOT add THIS column!
			}

			columnElement.setName(name);
			columnElement.setColumnId(column.getColumnId());
			// The hidden flag written here is what toModelEntityRows reads back to decide whether
			// each row value is encrypted.
			columnElement.setIsHidden(column.isHidden());
			columnElement.setIndex(column.getIndex());
			columns.addConnectionInfoColumn(columnElement);
		}

		cisElement.setConnectionInfoColumns(columns);

	}

	/**
	 * Writes one connection info element per row, flagged as default when the row is a default
	 * row. The cells at the ID and REPEAT ordinals are parsed with Integer.valueOf, so a
	 * non-numeric or null value there throws; every other cell becomes a value element carrying
	 * its column number.
	 */
	private void toElementRows(ConnectionInfoSet_Element cisElement,
			GXConnectionInformationSetEntity cisEntity) {

		for (GXConnectionInfoRow row : cisEntity.getRows()) {
			ConnectionInfo_Element connectionInfo = new ConnectionInfo_Element();

			connectionInfo.setIsDefault(row instanceof GXConnectionInfoDefaultRow);

			for (int i = 0; i < row.getCells().size(); i++) {
				GXConnectionInfoRowCell cell = row.getCell(i);

				String cellValue = cell.getValue();

				if (i == GXPredefinedConnectionInfoColumn.GXPredefinedConnectionInfoColumnTypes.ID.ordinal()) {
					connectionInfo.setId(Integer.valueOf(cellValue));
					continue;
				}

				if (i == GXPredefinedConnectionInfoColumn.GXPredefinedConnectionInfoColumnTypes.REPEAT
						.ordinal()) {
					connectionInfo.setRepeat(Integer.valueOf(cellValue));
					continue;
				}

				ConnectionInfoValue_Element connectionInfoValue = new ConnectionInfoValue_Element();

				connectionInfoValue.setColumn(cell.getColumn());

				// Hidden cells write the encrypted text and its key instead of the plain
				// cellValue, so the readable value is not stored.
				if (cell instanceof GXConnectionInfoRowHiddenCell) {
					connectionInfoValue
							.setEncryptionKey(((GXConnectionInfoRowHiddenCell) cell)
									.getEncriptionKey());
					connectionInfoValue
							.setValue(((GXConnectionInfoRowHiddenCell) cell)
									.getEncryptedValue());

				} else {

					connectionInfoValue.setValue(cellValue);
				}

				connectionInfo.addConnectionInfoValue(connectionInfoValue);
			}

			cisElement.addConnectionInfo(connectionInfo);
		}

	}

	@Override
	public GXConnectionInformationSetEntity toModelEntity(
			GXIMainLogicElement element) {

		ConnectionInfoSet_Element cisElement = (ConnectionInfoSet_Element) element;

		GXConnectionInformationSetEntity cisEntity = super
				.toModelEntity(cisElement);

		toModelEntityColumns(cisElement, cisEntity);

		toModelEntityRows(cisElement, cisEntity);

		return cisEntity;
	}

	/**
	 * Stored columns are appended after the entity's default columns. Column ids come from a
	 * running counter rather than from the stored element: three supported stored columns get ids
	 * 2, 3 and 4.
	 */
	private void toModelEntityColumns(ConnectionInfoSet_Element cisElement,
			GXConnectionInformationSetEntity cisEntity) {

		cisEntity.addDefaultColumns();

		List<GXAbstractConnectionInfoColumn> columns = cisEntity.getColumns();

		int index = 2;

		for (Enumeration<ConnectionInfoColumn_Element> colEnumeration = cisElement
				.getConnectionInfoColumn_List(); colEnumeration
				.hasMoreElements();) {

			ConnectionInfoColumn_Element column_Element = colEnumeration
					.nextElement();

			GXAbstractConnectionInfoColumn column = null;

			switch (column_Element.getColumnType()) {
			case ConnectionInfoColumn_Element.ATT_ColumnType_APPLICATION_VAR: // application attribute column

				// The attribute type is looked up from the stored column name.
				column = new GXApplicationConnectionInfoColumn(index);
				((GXApplicationConnectionInfoColumn)column).setAttributeType(GXApplicationConnectionInfoColumn.GXApplicationConnectionInfoAttributeTypes.getAttributeTypeByName(column_Element.getName()));
				break;

			case ConnectionInfoColumn_Element.ATT_ColumnType_APPFIELD: // application field column

				// The field is referenced by GUID through the descriptor rebuilt from the core
				// element, with the connection-info column role.
				GXIEntityDescriptor fieldDesc = GXDescriptorBridge.toModel(
						column_Element.getCore(), getApplication());

				GXIEntityReference<GXFieldEntity> fieldRef = new GXEntityByGuidReference<GXFieldEntity>(
						getApplication(), fieldDesc.getGuid(),
						GXEntityRole.CONN_INFO_COLUMN_FIELD);

				column = new GXOldPathAppfieldConnectionInfoColumn(fieldRef,
						index);

				break;

			case ConnectionInfoColumn_Element.ATT_ColumnType_REQUEST_VAR: // variable column
				column = new GXOldPathVariablesConnectionInfoColumn(index);
				((GXOldPathVariablesConnectionInfoColumn)column).setName(column_Element.getName());
				break;
			case ConnectionInfoColumn_Element.ATT_ColumnType_ATTRIBUTE_GUID: // procedure input column
				column = new GXPathProcedureInputConnectionInfoColumn(index, getApplication(),column_Element.getName() ,column_Element.getGuid());
				break;
			default:
				// A column of an unknown type is skipped without advancing index, so the next
				// column takes the id it would have had.
				continue;
			}

			// The stored column position is kept separately by setIndex below and is not used as
			// the id.
			column.setColumnId(index);

			column.setHidden(column_Element.getIsHidden());
			column.setIndex(column_Element.getIndex());

			columns.add(column);

			index++;
		}

	}

	/**
	 * Builds a row for each stored connection info, fills the ID and REPEAT cells, then puts each
	 * value in cells from index 2 upward. With no stored rows, the entity gets a single default
	 * row; otherwise its rows are replaced by the rebuilt list.
	 */
	private void toModelEntityRows(ConnectionInfoSet_Element cisElement,
			GXConnectionInformationSetEntity cisEntity) {
		// scan rows
		Enumeration<ConnectionInfo_Element> e = cisElement
				.getConnectionInfo_List();

		List<GXConnectionInfoRow> rows = new ArrayList<GXConnectionInfoRow>();

		boolean existingRows = false;
		while (e.hasMoreElements()) {

			ConnectionInfo_Element connectionInfo = e.nextElement();

			GXConnectionInfoRow row = cisEntity.newRow(connectionInfo
					.getIsDefault());

			toModelEntityFillValueDefaultColumns(row, connectionInfo, cisEntity);

			// The first value of every row goes to cell 2, the same position where
			// toModelEntityColumns starts numbering columns.
			int index = 2;

			// A fresh enumeration per row restarts at the first column, so each value pairs with
			// the column at the same position; a row with more values than there are columns makes
			// nextElement throw NoSuchElementException.
			Enumeration<ConnectionInfoColumn_Element> column_elements = cisElement
					.getConnectionInfoColumn_List();

			for (Enumeration<ConnectionInfoValue_Element> e2 = connectionInfo
					.getConnectionInfoValue_List(); e2.hasMoreElements(); index++) {
				ConnectionInfoValue_Element connectionInfoValue = e2
						.nextElement();

				// The column's hidden flag overrides whatever flag the stored value carries, so
				// encryption follows the column definition.
				connectionInfoValue
						.setIsHidden(column_elements.nextElement().getIsHidden());

				GXConnectionInfoRowCell cell = row.newCell(connectionInfoValue
						.getIsHidden(), connectionInfoValue.getColumn());

				if (connectionInfoValue.getIsHidden()) {

					// The key is kept on the cell so toElementRows can write it back with the
					// encrypted value; the decryption call takes it as an int.
					long encryptionKey = connectionInfoValue.getEncryptionKey();

					((GXConnectionInfoRowHiddenCell) cell)
							.setEncriptionKey(encryptionKey);

					try {
						String decryptedValue = GXEncryption
								.simpleBidiDecrypt(connectionInfoValue
										.getValue(), (int) encryptionKey);

						cell.setValue(decryptedValue);

					} catch (GXEncryptionException ex) {
						// When decryption fails, the stored text is kept as the cell value and the
						// failure is only logged at debug level, so loading continues.
						cell.setValue(connectionInfoValue.getValue());

						GXLog.debug(this,
								"Could not decrypt the value of connection infoset "
										+ cisElement.getName() + " at row ="
										+ index + " column="
										+ connectionInfoValue.getColumn());
					}

				} else {
					cell.setValue(connectionInfoValue.getValue());
				}

				row.setCell(index, cell);

			}

			existingRows = true;

			rows.add(row);
		}

		// An empty set still ends up with one default row.
		if (!existingRows) {
			GXConnectionInfoRow defaultRow = cisEntity.newRow(true);

			cisEntity.addRow(defaultRow);
		} else
			cisEntity.setRows(rows);
	}

	/**
	 * Copies the row's id and repeat attributes into the cells at the ID and REPEAT ordinals as
	 * strings and sets those cells' column numbers, the reverse of what toElementRows does; it
	 * expects newRow to have already created cells at those positions.
	 */
	private void toModelEntityFillValueDefaultColumns(GXConnectionInfoRow row,
			ConnectionInfo_Element connectionInfo,
			GXConnectionInformationSetEntity cisEntity) {
		GXConnectionInfoRowCell idValue = row
				.getCell(GXPredefinedConnectionInfoColumn.GXPredefinedConnectionInfoColumnTypes.ID.ordinal());
		idValue.setColumn(GXPredefinedConnectionInfoColumn.GXPredefinedConnectionInfoColumnTypes.ID.ordinal());
		idValue.setValue(Integer.toString(connectionInfo.getId()));

		GXConnectionInfoRowCell repeatValue = row
				.getCell(GXPredefinedConnectionInfoColumn.GXPredefinedConnectionInfoColumnTypes.REPEAT.ordinal());
		repeatValue
				.setColumn(GXPredefinedConnectionInfoColumn.GXPredefinedConnectionInfoColumnTypes.REPEAT
						.ordinal());
		repeatValue.setValue(Integer.toString(connectionInfo.getRepeat()));

	}

	@Override
	protected ConnectionInfoSet_Element newElement() {
		// Empty instance of this bridge's element type, requested by the base bridge.
		return new ConnectionInfoSet_Element();
	}

	@Override
	protected GXConnectionInformationSetEntity newModelEntity() {
		// Empty instance of this bridge's entity type, requested by the base bridge.
		return new GXConnectionInformationSetEntity();
	}
}
