/*
 * Adds the screen-group specifics on top of GXScreenBridge. Priority and screen pattern are copied
 * in both directions. The default-group flag is not written to the element; it is derived from the
 * element's screen when reading into the model.
 */
package com.norsaro.applinx.common.designtime.model.entity.bridge;

import com.norsaro.applinx.common.designtime.entity.GXOldScreenGroupEntity;
import com.norsaro.applinx.common.designtime.model.GXIApplicationContext;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntity;
import com.norsaro.applinx.common.designtime.model.entity.screengroup.GXScreenGroupEntity;
import com.norsaro.core_tech.entities.GXIMainLogicElement;

/**
 * Domain model logic entity <-> DB element converter.
 */
public class GXScreenGroupBridge extends GXScreenBridge<GXScreenGroupEntity, GXOldScreenGroupEntity> {

	public GXScreenGroupBridge(GXIApplicationContext appl, GXFieldBridge fieldBridge) {
		super(appl, fieldBridge);
	}

	@Override
	public GXOldScreenGroupEntity toElement(GXIEntity imodel) {
		GXScreenGroupEntity model = (GXScreenGroupEntity) imodel;
		// The base bridge fills the common screen attributes first, and the group-only fields are
		// then set on the element it returns.
		GXOldScreenGroupEntity entity = super.toElement(imodel);
		entity.setPriority(model.getPriority());
		entity.setScreenGroupPattern(model.getScreenPattern());
		return entity;
	}
	
	@Override
	public GXScreenGroupEntity toModelEntity(GXIMainLogicElement ientity) {
		GXOldScreenGroupEntity entity = (GXOldScreenGroupEntity) ientity;
		GXScreenGroupEntity model = super.toModelEntity(ientity);
		model.setPriority(entity.getPriority());
		// The default-group flag is computed from the screen on every read rather than stored, so
		// toElement has nothing to write for it.
		model.setDefaultGroup(GXOldScreenGroupEntity.isDefaultGroup(entity.getScreen()));
		model.setScreenPattern(entity.getSscreenGroupPattern());
		return model;
	}

	@Override
	protected GXOldScreenGroupEntity newElement() {
		return new GXOldScreenGroupEntity();
	}
	
	@Override
	protected GXScreenGroupEntity newModelEntity() {
		return new GXScreenGroupEntity();
	}
}
