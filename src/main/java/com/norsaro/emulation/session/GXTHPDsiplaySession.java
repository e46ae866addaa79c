/*
 * Display session that GXTSessionFactory creates for host type 6, using a GXTPSHP presentation
 * space from the tnvt package.
 */
package com.norsaro.emulation.session;

import com.norsaro.emulation.GXTPS;
import com.norsaro.emulation.GXTSession;
import com.norsaro.emulation.display.GXIDisplayHostConfig;
import com.norsaro.emulation.tnvt.GXTPSHP;
import com.norsaro.emulation.trace.GXTIEmulationTraceInfo;
import com.norsaro.emulation_common.config.trace.GXIRecorderContext;

/**
 * Session used to access HP terminal.
 * 
 */
public class GXTHPDsiplaySession extends GXTSession {

	public GXTHPDsiplaySession(String originatorDevice,
			GXIDisplayHostConfig config, GXTIEmulationTraceInfo trace,
			GXIRecorderContext context, String connectionName) {
		super(originatorDevice, config, trace, context, connectionName);

	}

	/**
	 * Builds the presentation space from the configured screen model and host type and passes it
	 * this session.
	 */
	protected GXTPS loadPS() {
		return new GXTPSHP(this, getConfig().getScreenModel(), getConfig()
				.getHostType());

	}

}
