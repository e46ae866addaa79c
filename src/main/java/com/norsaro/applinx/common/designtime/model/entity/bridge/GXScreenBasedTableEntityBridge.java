/*
 * Converts screen-based host tables between the design-time GXScreenBasedTableEntity and a
 * HostTable_Element, in both directions, after the base class has handled the common attributes.
 * Writing builds columns with sequential ids and a header rectangle from the table's area. It also
 * adds an invoked-object record copied from the screen element, found by GUID through the element
 * provider, plus record filters from two boolean flags. Reading reverses this. The header is
 * restored only for a positive upper-left row, and filters and columns are read only when the
 * invoked screen's descriptor is found in the application context. Columns whose field cannot be
 * resolved are dropped with a warning.
 */
package com.norsaro.applinx.common.designtime.model.entity.bridge;

import com.norsaro.applinx.common.designtime.exceptions.GXDesignTimeException;
import com.norsaro.applinx.common.designtime.model.GXIApplicationContext;
import com.norsaro.applinx.common.designtime.model.entity.area.GXScreenAreaFactory;
import com.norsaro.applinx.common.designtime.model.entity.area.GXScreenAreaRectangle;
import com.norsaro.applinx.common.designtime.model.entity.hosttable.GXColumnDefinition;
import com.norsaro.applinx.common.designtime.model.entity.hosttable.GXScreenBasedTableEntity;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntity;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntityDescriptor;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIScreenArea;
import com.norsaro.core_tech.entities.GXIApplicationElementProvider;
import com.norsaro.core_tech.entities.GXIMainLogicElement;
import com.norsaro.core_tech.entities.element.Core_Element;
import com.norsaro.core_tech.entities.element.HostTable_Element;
import com.norsaro.core_tech.entities.element.InvokedObject_Element;
import com.norsaro.core_tech.entities.element.RecordFilter_Element;
import com.norsaro.core_tech.entities.element.RecordFilters_Element;
import com.norsaro.core_tech.entities.element.TableColumn_Element;
import com.norsaro.core_tech.entities.element.TableColumns_Element;
import com.norsaro.core_tech.entities.element.TableHeader_Element;
import com.norsaro.util.GXLog;
import com.norsaro.util.GXPosition;

import java.text.MessageFormat;
import java.util.Enumeration;

public class GXScreenBasedTableEntityBridge extends GXAbstractEntityBridge<GXScreenBasedTableEntity, HostTable_Element>{

	/**
	 * Resolves GUIDs to stored elements; used both to find the table's screen and to fill each
	 * column's mapping id.
	 */
	private GXIApplicationElementProvider m_elementProvider;

	public GXScreenBasedTableEntityBridge(GXIApplicationContext appl, GXIApplicationElementProvider elementProvider) {
		super(appl);
		this.m_elementProvider = elementProvider;
	}

	@Override
	protected GXScreenBasedTableEntity newModelEntity() {
		return new GXScreenBasedTableEntity();
	}

	@Override
	protected HostTable_Element newElement() {
		HostTable_Element table = new HostTable_Element();
		table.setType(Core_Element.ATT_Type_HOST_TABLE);
		return table;
	}

	@Override
	public HostTable_Element toElement(GXIEntity model) {
		
		GXScreenBasedTableEntity table = (GXScreenBasedTableEntity) model;
		// The base class fills the shared attributes first; the table-specific parts are added on
		// top.
		HostTable_Element tableElement = super.toElement(model);
		
		// Fresh containers are installed, so the columns and filters on the element come only from
		// the model.
		tableElement.setTableColumns(new TableColumns_Element());
		tableElement.setRecordFilters(new RecordFilters_Element());
		
		// Ids are zero-based and follow the model's column order; three columns get ids 0, 1 and
		// 2.
		int cnt = 0;
		for (GXColumnDefinition column : table.getColumns()) {
			TableColumn_Element coloumn = toTableColumnElement(column);
			coloumn.setId(cnt++);
			tableElement.addTableColumn(coloumn);
		}
		
		//Add TableHeader_Element built from the table's header area
		tableElement.setTableHeader(toTableHeader(table.getArea()));
		
		// Precondition: the table must have a screen whose GUID resolves through the provider,
		// because setInvokedObject dereferences the result.
		GXIMainLogicElement screenElement = m_elementProvider.getElementByGuid(table.getScreen().getGuid());
		setInvokedObject(tableElement, screenElement);
		
		// filter type 1: duplicate rows
		if(table.isFilterDuplicateRows()){
			RecordFilter_Element filter = new RecordFilter_Element();
			filter.setFilterType(RecordFilter_Element.ATT_FilterType_NON_DUPLICATE_ROWS);
			tableElement.addRecordFilter(filter);
		}
		
		// filter type 0: empty rows
		if(table.isFilterEmptyRows()){
			RecordFilter_Element filter = new RecordFilter_Element();
			filter.setFilterType(RecordFilter_Element.ATT_FilterType_NON_EMPTY_ROWS);
			tableElement.addRecordFilter(filter);
		}
		
		return tableElement;
		
	}

	/**
	 * A null area yields a null header. Any non-null area must be a GXScreenAreaRectangle, or the
	 * cast throws ClassCastException.
	 */
	private TableHeader_Element toTableHeader(GXIScreenArea area) {
		
		GXScreenAreaRectangle headerArea = (GXScreenAreaRectangle)area;
		if(headerArea != null){
			
			TableHeader_Element header = new TableHeader_Element();
			header.setUpperLeftColumn(headerArea.getStartPosition().getColumn());
			header.setUpperLeftRow(headerArea.getStartPosition().getRow());
			header.setLowerRightColumn(headerArea.getEndPosition().getColumn());
			header.setLowerRightRow(headerArea.getEndPosition().getRow());
			return header;
		}
		return null;
	}

	private TableColumn_Element toTableColumnElement(final GXColumnDefinition column) {

		TableColumn_Element columnElement = new TableColumn_Element();
		columnElement.setCaption(column.getCaption());
		columnElement.setName(column.getName());
		// The mapping is written only when the column has a field with a GUID; otherwise the
		// column is still added, without a mapping id or GUID.
		if (column.getField() != null && column.getField().getGuid() != null) {
			columnElement.setColumnMappingId(m_elementProvider.getElementByGuid(column.getField().getGuid()).getId());
			columnElement.setColumnMappingGuid(column.getField().getGuid());
		} else {
			GXLog.warning(this, "The application field which is mapped to " + column.getCaption() + " is missing from the data base");
		}

		columnElement.setIsPrimaryKey(column.isPrimaryKey());

		return columnElement;
	}
    
	/**
	 * Copies the identity attributes of the screen element, so the table refers to its screen
	 * through these values.
	 */
	private void setInvokedObject(HostTable_Element tableElement , GXIMainLogicElement invokedEntity){
		
		InvokedObject_Element invokedObject = new InvokedObject_Element();
		
		invokedObject.setCore(invokedEntity.getCoreElement());
		invokedObject.setGuid(invokedEntity.getGuid());
		invokedObject.setName(invokedEntity.getName());
		invokedObject.setId(invokedEntity.getId());
		invokedObject.setParentGuid(invokedEntity.getParentGuid());
		invokedObject.setParentIndex(invokedEntity.getParentIndex());
		invokedObject.setType(invokedEntity.getType());
		
		tableElement.setInvokedObject(invokedObject);
		
	}
	@Override
	public GXScreenBasedTableEntity toModelEntity(final GXIMainLogicElement element) {

		try {
			GXScreenBasedTableEntity tableModel = super.toModelEntity(element);
			HostTable_Element tableElement = (HostTable_Element) element;
			// A header whose upper-left row is 0 or less is treated as absent, and the model's
			// area is left unset.
			if (tableElement.getTableHeader() != null && tableElement.getTableHeader().getUpperLeftRow() > 0) {
				tableModel.setArea(toArea(tableElement.getTableHeader()));
			}

			// If the screen descriptor is not found, filters and columns are skipped entirely and
			// the model's screen is set to null.
			GXIEntityDescriptor screenDesc = getApplication().getEntityDescriptor(tableElement.getInvokedObjectGuid());
			if (screenDesc != null) {

				Enumeration<RecordFilter_Element> filters = tableElement.getRecordFilter_List();

				while (filters.hasMoreElements()) {
					RecordFilter_Element filter = filters.nextElement();
					switch (filter.getFilterType()) {
					case RecordFilter_Element.ATT_FilterType_NON_DUPLICATE_ROWS:
						tableModel.setFilterDuplicateRows(true);
						break;
					case RecordFilter_Element.ATT_FilterType_NON_EMPTY_ROWS:
						tableModel.setFilterEmptyRows(true);
						break;

					// An unknown filter type raises IllegalArgumentException. The catch below
					// handles only GXDesignTimeException, so this error reaches the caller.
					default:
						throw new IllegalArgumentException("Filter type " + filter.getFilterType() + " is not supported");
					}
				}

				Enumeration<TableColumn_Element> columns = tableElement.getTableColumn_List();
				while (columns.hasMoreElements()) {
					TableColumn_Element column = columns.nextElement();
					GXColumnDefinition col = toColumnDefinition(column);
					GXIEntityDescriptor field = col.getField();
					// A column is kept only if toColumnDefinition resolved its field and that
					// field has a non-blank GUID.
					if (field != null && field.getGuid() != null && !field.getGuid().trim().isEmpty()) {
						tableModel.addColumn(col);
					} else {
						GXLog.warning(this, "The application field which is mapped to column " + col.getCaption() + " is missing from the data base, "
								+ "and will not be added to table: " + tableElement.getName() + " of screen: " + screenDesc.getName());
					}
				}

			}

			tableModel.setScreen(screenDesc);

			return tableModel;
		} catch (GXDesignTimeException ex) {
			GXLog.error(this, MessageFormat.format("Could not bridge screen based table ''{0}'': {1}", element.getName(), ex.getMessage()));
			return null;
		}

	}

	private GXColumnDefinition toColumnDefinition(TableColumn_Element column) throws GXDesignTimeException {

		GXColumnDefinition columnDef = new GXColumnDefinition();

		columnDef.setCaption(column.getCaption());
		columnDef.setName(column.getName());
		columnDef.setPrimaryKey(column.getIsPrimaryKey());

		// The mapping GUID is trimmed before lookup. A null or blank GUID, or one with no matching
		// entity, leaves the field unset, and toModelEntity then drops the column.
		String guid = column.getColumnMappingGuid();
		GXIEntity entity = null;
		if(guid != null && !guid.trim().isEmpty()){
			entity = this.getApplication().getEntity(guid.trim());
		}

		if (entity != null) {
			columnDef.setField(entity.getDescriptor());
		}

		return columnDef;
	}

	private GXIScreenArea toArea(TableHeader_Element tableHeader) {
		GXScreenAreaRectangle rectangleArea = null;

		if (tableHeader != null) {
			// GXPosition takes the row first, then the column, for both corners.
			rectangleArea = (GXScreenAreaRectangle) GXScreenAreaFactory.buildRectangle(new GXPosition(tableHeader.getUpperLeftRow(), tableHeader.getUpperLeftColumn()),
					new GXPosition(tableHeader.getLowerRightRow(), tableHeader.getLowerRightColumn()));
		}

		return rectangleArea;
	}
}
