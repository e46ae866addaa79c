/*
 * Host configuration manager whose only modification task is GXEndcodeSSHPasswordTask.
 */
package com.norsaro.core_tech.config;

public class GXModifyHostConfigurationManager extends GXModifyConfigurationManager {

	public GXModifyHostConfigurationManager() {
		m_tasks.add(new GXEndcodeSSHPasswordTask());
	}
}
