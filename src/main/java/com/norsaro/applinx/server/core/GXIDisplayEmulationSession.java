/*
 * Display emulation session contract: it exposes the current runtime screen before and after
 * transformation, runs a path from input with a tilde-field flag and a license process type (this
 * can throw a path or host-connection exception), and reports the screen sequence number.
 */
package com.norsaro.applinx.server.core;

import com.norsaro.applinx.common.designtime.model.config.server.GXLicenseProcessTypes;
import com.norsaro.applinx.common.flow.path.GXPathException;
import com.norsaro.applinx.common.runtime.screen.GXRuntimeScreen;
import com.norsaro.applinx.server.core.paths.GXIPathInput;
import com.norsaro.applinx.server.core.paths.GXIPathOutput;
import com.norsaro.emulation.GXConnectionToHostException;

public interface GXIDisplayEmulationSession {

	GXRuntimeScreen getRuntimeScreenNotTransformed();

	GXRuntimeScreen getRuntimeScreenTransformed();

	GXIPathOutput executePath(GXIPathInput pathInput, boolean updatePresentationSpaceWhenEntireFieldIsTilde, GXLicenseProcessTypes licenseProcessType) throws GXPathException,
			GXConnectionToHostException;

	int getSeqScreenNumber();

}
