/*
 * Server configuration manager registering one task, GXEncodeCentraSitePasswordTask, which
 * updateConfiguration runs only when the stored version lies within that task's range.
 */
package com.norsaro.core_tech.config;

import com.norsaro.applinx.common.designtime.model.config.server.GXServerConfiguration;

public class GXModifyServerConfigurationManager extends GXModifyConfigurationManager<GXServerConfiguration> {

	public GXModifyServerConfigurationManager() {
		m_tasks.add(new GXEncodeCentraSitePasswordTask());
	}
}
