/*
 * Bridges pattern entities through the wrapped-entity base class, supplying only the fresh pattern
 * entity that the base class fills.
 */
package com.norsaro.applinx.common.designtime.model.entity.bridge;

import com.norsaro.applinx.common.designtime.model.GXIApplicationContext;
import com.norsaro.applinx.common.designtime.model.entity.pattern.GXPatternEntity;

public class GXPatternEntityBridge extends GXWrappedEntityBridge<GXPatternEntity> {
	public GXPatternEntityBridge(GXIApplicationContext appl) {
		super(appl);
	}

	@Override
	protected GXPatternEntity newModelEntity() {
		return new GXPatternEntity();
	}
}
