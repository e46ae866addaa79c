package com.norsaro.core_tech.config;

import com.norsaro.util.GXLog;
import com.norsaro.util.version.GXVersion;

import java.util.ArrayList;
import java.util.List;

/**
 * This is the base manager that runs all updates on the configuration object that is loaded.
 * The class is used to invoke all modification tasks on the configuration. 
 * This manager will check if task should be invoked with the help of a version string that was stored in the configuration file. 
 * 
 * @param <T> the configuration type
 */
public abstract class GXModifyConfigurationManager<T> {

	protected List<GXIModifyConfigurationTask<T>> m_tasks = new ArrayList<GXIModifyConfigurationTask<T>>();
	
	/**
	 * @param config the configuration to modify
	 * @param configVersion the version the configuration was stored with
	 * @return whether any task modified the configuration
	 */
	public boolean updateConfiguration(T config, GXVersion configVersion) {
		// Runs every task whose range holds the stored version, in list order; both range ends are
		// inclusive.
		boolean isModified = false;
		
		for (GXIModifyConfigurationTask<T> task : m_tasks ) {
			if ( configVersion.compareTo(task.getStartVesion()) >= 0 && configVersion.compareTo(task.getEndVersion()) <= 0 ) {
				boolean isTaskModified = task.modifyConfiguration(config);
				if ( isTaskModified ) {
					GXLog.info(this, "Modification of the host configuration by task " + task.getClass() + " has succedded!");
				}
				// Runs every matching task even after one has modified the config, and reports
				// true if any of them did.
				isModified |= isTaskModified;
			}
		}
		return isModified;
	}
	
}
