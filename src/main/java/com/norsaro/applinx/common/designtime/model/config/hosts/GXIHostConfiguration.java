/*
 * Describes a versioned host configuration by identifier, name and host category, and gives every
 * host the same configuration category label.
 */
package com.norsaro.applinx.common.designtime.model.config.hosts;

import com.norsaro.applinx.common.designtime.model.config.server.GXIConfigVersionedModel;

public interface GXIHostConfiguration extends GXIConfigVersionedModel {
	String getGuid();
	String getName();
	GXAbstractHostConfiguration.GXHostCategory getCategory();
	@Override
	default String getConfigCategory() { return " Host "; }
}
