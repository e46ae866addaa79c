package com.norsaro.core_tech.config;

import com.norsaro.applinx.common.designtime.model.config.hosts.GXIHostConfiguration;
import com.norsaro.applinx.common.designtime.model.config.hosts.GXNatuxHostConfiguration;
import com.norsaro.util.version.GXVersion;

/**
 * A class that modifies configuration of hosts whose category is Natux. It
 * sets the password again from the value currently stored for the host.
 */
public class GXEndcodeSSHPasswordTask implements
		GXIModifyConfigurationTask<GXIHostConfiguration> {

	public GXVersion getStartVesion() {
		return null;
	}

	public GXVersion getEndVersion() {
		return new GXVersion("8.2.0.0000.0267", "APX");
	}

	public boolean modifyConfiguration(GXIHostConfiguration host) {
		boolean isModificationNeeded = false;
		if (host instanceof GXNatuxHostConfiguration) {
			GXNatuxHostConfiguration natuxHost = (GXNatuxHostConfiguration) host;
			// Reads the stored password and writes it back through the setter, so whatever the
			// setter does on assignment is now applied to the existing value.
			natuxHost.setPassword(natuxHost.getPassword(false)); 
			isModificationNeeded = true;
		}
		
		// True only for Natux hosts; every other host type is reported as unmodified.
		return isModificationNeeded;
	}

}
