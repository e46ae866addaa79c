/*
 * Turns a host-table element into its path-based table model entity and records every entity the
 * table points to. toModelEntity lets the base class build the entity, then attaches the
 * references gathered by getTableChildren and the element's raw data. References are collected in
 * a set, so equal references found from several columns appear only once, and the returned list
 * has no fixed order. Conversion back to an element is left entirely to the base class.
 */
package com.norsaro.applinx.common.designtime.model.entity.bridge;

import com.norsaro.applinx.common.designtime.model.GXEntityPlaceHolderDescriptor;
import com.norsaro.applinx.common.designtime.model.GXIApplicationContext;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXEntityRole;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntity;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIReference;
import com.norsaro.applinx.common.designtime.model.entity.old.GXOldPathBasedTableEntity;
import com.norsaro.core_tech.entities.GXIMainLogicElement;
import com.norsaro.core_tech.entities.element.ColumnMapping_Element;
import com.norsaro.core_tech.entities.element.Core_Element;
import com.norsaro.core_tech.entities.element.HostTable_Element;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class GXPathBasedTableEntityBridge extends GXAbstractDummyBridge<GXOldPathBasedTableEntity, HostTable_Element> {
	public GXPathBasedTableEntityBridge(GXIApplicationContext appl) {
		super(appl);

	}

	@Override
	public HostTable_Element toElement(GXIEntity model) {
		return super.toElement(model);
	}
	
	@Override
	public GXOldPathBasedTableEntity toModelEntity(GXIMainLogicElement element) {
		// A null element yields a null entity, before any cast or base-class work.
		if (element == null){
			return null;
		}
		HostTable_Element table = (HostTable_Element)element;
		GXOldPathBasedTableEntity model = super.toModelEntity(element);
		model.setReferredEntities(getTableChildren(table));
		model.setOldEntityRawData(getRawData(element));
		return model;
	}

	/**
	 * References come from four sources: the invoked object, each column's field mapping, the
	 * master screen and the lookup path. Each source is read only when present.
	 */
	private List<GXIReference> getTableChildren(HostTable_Element hostTable) {
			if (hostTable == null){
				return new ArrayList<GXIReference>();
			}
			Set<GXIReference> reply = new HashSet<GXIReference>();
			if (hostTable.getInvokedObject()!= null){
				addRefFromCore(hostTable.getInvokedObjectCore(), GXEntityRole.TABLE_INVOKED_PATH, reply);
			}
			
			for (int i = 0; i < hostTable.getTableColumnCount(); i++) {
				ColumnMapping_Element columnMapping = hostTable.getTableColumnAt(i).getColumnMapping();
				// Only columns whose mapping type is field add references; a missing mapping or
				// any other type is skipped.
				if (columnMapping != null && columnMapping.getMappingType() == ColumnMapping_Element.ATT_MappingType_FIELD){
					Core_Element field = columnMapping.getCore();
						for (int sc = 0; sc < columnMapping.getMappedScreensMappedScreenCount(); sc++) {
							// mapped screen entries may have no screen
							Core_Element screen = columnMapping.getMappedScreensMappedScreenAt(sc).getCore();
							if (screen != null){
								// A screen matching the any-screen placeholder guid is treated as
								// implicit, while any other screen is treated as explicit.
								if (screen.getGuid().equals(GXEntityPlaceHolderDescriptor.SCREEN_ANY.getGuid())){
									//implicit reference - set the field reference only without adding a mapping reference.
									addRefFromCore(field, GXEntityRole.TABLE_COLUMN_FIELD, reply);
								}else{
									// An explicit screen adds both the screen reference and a
									// mapping that ties that screen to the column's field. For
									// example, a field mapped to two real screens gives two screen
									// references and two mappings, but a field mapped only to the
									// placeholder gives a single field reference.
									addRefFromCore(screen, GXEntityRole.TABLE_COLUMN_SCREEN_MAPPING, reply);
									addNewMapping(screen,field, reply, GXEntityRole.TABLE_FIELD_MAPPING);
								}
							}
						}
				}
			}
			if (hostTable.getMasterScreen() != null){
				addRefFromCore(hostTable.getMasterScreenCore(), GXEntityRole.TABLE_MASTER_SCREEN, reply);
			}
			if (hostTable.getLookupPath() != null){
				addRefFromCore(hostTable.getLookupPathCore(), GXEntityRole.TABLE_LOOKUP_PATH, reply);
			}
			return new ArrayList<GXIReference> (reply);
	}

	@Override
	protected HostTable_Element newElement() {
		return new HostTable_Element();
	}

	@Override
	protected GXOldPathBasedTableEntity newModelEntity() {
		return new GXOldPathBasedTableEntity();
	}
}
