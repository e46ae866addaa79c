package com.norsaro.core_tech.config;

import com.norsaro.applinx.common.designtime.GXKeyboardMappingsByHost;
import com.norsaro.applinx.common.designtime.model.config.hosts.GXAbstractHostConfiguration;
import com.norsaro.applinx.common.designtime.model.keyboard.GXKeyboardMapping;

import java.util.ArrayList;
import java.util.List;

public class GXKeyboardMappingBuilder {

	/**
	 * Gets user keyboard mappings from host configuration.
	 * @return only user keyboard mappings, which may be modified by the user.
	 */
	public static List<GXKeyboardMapping> getOnlyUserDefinedKeyboardMappings(List<GXKeyboardMapping> allKeys) {
		List<GXKeyboardMapping> userDefinedKeys = new ArrayList<GXKeyboardMapping>();
		for (GXKeyboardMapping key: allKeys) {
			// Keeps every mapping not flagged as default, in the original order.
			if (!key.isDefault()) {
				userDefinedKeys.add(key);
			}
		}
		return userDefinedKeys;
	}
	
	/**
	 * appends persisted user keyboard mappings to the default mappings,
	 * as user keyboard mapping override same keys mappings in the mappings list
	 * @param userDefinedKeys - user defined keyboard mappings loaded from persisted host configuration
	 * @param hostCategory - defines the hostCategory which provide the base keyboard 
	 * mappings that will be enriched with user defined mappings. Goes as a parameter, as mappings may be different according to host category
	 * @return list of all keyboard mappings
 	 */
	public static List<GXKeyboardMapping> getAllKeyboardMappings(List<GXKeyboardMapping> userDefinedKeys, GXAbstractHostConfiguration.GXHostCategory hostCategory) {
		List<GXKeyboardMapping> keys = GXKeyboardMappingsByHost.getHostKeysByHostType(hostCategory);
		List<GXKeyboardMapping> newKeys = new ArrayList<GXKeyboardMapping>();
		// first, add all user defined keyboard mappings, which may override default keyboard mappings
		if(userDefinedKeys != null && userDefinedKeys.size() > 0 && userDefinedKeys.get(0) instanceof GXKeyboardMapping) {
			for (GXKeyboardMapping key: userDefinedKeys) {
				// User mappings are added first, so they come before the defaults in the returned
				// list.
				newKeys.add(key);
			}
		}
		// now add default host keys, which are not overridden by some user defined keys
		for(GXKeyboardMapping defKey: keys) {
			boolean userDefined = false;
			if(userDefinedKeys != null && userDefinedKeys.size() > 0 && userDefinedKeys.get(0) instanceof GXKeyboardMapping) {
				for (GXKeyboardMapping userKeyboardMapping: userDefinedKeys) {
					// A default mapping is left out when any user mapping has an equal key, so the
					// user mapping replaces it.
					if(userKeyboardMapping.getKey().equals(defKey.getKey())) {
						userDefined = true;
					}
				}
			}
			// Defaults are appended in the order given by GXKeyboardMappingsByHost for this host
			// category.
			if(!userDefined) {
				newKeys.add(defKey);
			}
		}
		
		return newKeys;
	}
	
}
