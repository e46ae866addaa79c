/*
 * Two-way conversion contract between a stored main logic element and its design-time model
 * entity.
 */
package com.norsaro.applinx.common.designtime.model.entity.bridge;

import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntity;
import com.norsaro.core_tech.entities.GXIMainLogicElement;

public interface GXIEntityBridge {
	GXIEntity toModelEntity(GXIMainLogicElement element);
	GXIMainLogicElement toElement(GXIEntity entity);
}
