/*
 * Converts database entities to and from DataBase_Element, with the base bridge handling the
 * entity object and the shared GXDBConfigurationBridge handling every connection field.
 */
package com.norsaro.applinx.common.designtime.model.entity.bridge;

import com.norsaro.applinx.common.designtime.model.GXIApplicationContext;
import com.norsaro.applinx.common.designtime.model.db.GXAbstractDBConfiguration;
import com.norsaro.applinx.common.designtime.model.entity.database.GXDatabaseEntity;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntity;
import com.norsaro.core_tech.entities.GXIMainLogicElement;
import com.norsaro.core_tech.entities.element.DataBase_Element;

class GXDatabaseBridge extends
		GXAbstractEntityBridge<GXDatabaseEntity, DataBase_Element> {
	public GXDatabaseBridge(GXIApplicationContext appl) {
		super(appl);
	}

	@Override
	public GXDatabaseEntity toModelEntity(GXIMainLogicElement ielement) {
		// The configuration is converted from the same element the base bridge reads, then
		// attached to the new entity.
		DataBase_Element element = (DataBase_Element) ielement;
		GXAbstractDBConfiguration dbConfig = GXDBConfigurationBridge.instance()
				.toModelEntity(element);
		GXDatabaseEntity model = super.toModelEntity(element);
		model.setDatabaseConfig(dbConfig);
		return model;
	}

	@Override
	public DataBase_Element toElement(GXIEntity imodel) {
		GXDatabaseEntity model = (GXDatabaseEntity) imodel;
		// The base bridge fills the element first, then the configuration fields are written into
		// that same element; a null configuration leaves those fields empty.
		DataBase_Element elem = super.toElement(model);

		return GXDBConfigurationBridge.instance().toDataBaseElement(
				model.getDatabaseConfig(), elem);
	}

	@Override
	protected DataBase_Element newElement() {
		return new DataBase_Element();
	}

	@Override
	protected GXDatabaseEntity newModelEntity() {
		return new GXDatabaseEntity();
	}
}
