/*
 * Display session that GXTSessionFactory creates for host type 11, backed by a GXTPS9750
 * presentation space.
 */
package com.norsaro.emulation.session;

import com.norsaro.emulation.GXTPS;
import com.norsaro.emulation.GXTSession;
import com.norsaro.emulation.bs9750.GXTPS9750;
import com.norsaro.emulation.display.GXIDisplayHostConfig;
import com.norsaro.emulation.trace.GXTIEmulationTraceInfo;
import com.norsaro.emulation_common.config.trace.GXIRecorderContext;

/**
 * This class represents a 9750 terminal session.
 */
public class GXT9750DisplaySession extends GXTSession {
    public GXT9750DisplaySession(String originatorDevice, GXIDisplayHostConfig config, GXTIEmulationTraceInfo trace, GXIRecorderContext context, String connectionName) {
        super(originatorDevice, config, trace, context, connectionName);
    }

    /**
     * Builds the presentation space from the configured screen model and host type, with this
     * session as its owner.
     */
    protected GXTPS loadPS() {
        return new GXTPS9750(this, getConfig().getScreenModel(), getConfig().getHostType());

    }
    
    /**
     * Casts the inherited ps field to GXTPS9750 and returns its screen auto-skip state under this
     * name.
     */
    public boolean isSkipWhenFull() {
        return ((GXTPS9750)ps).isScreenAutoSkip();
    }
}
