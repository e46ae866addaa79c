/*
 * Display session that GXTSessionFactory creates for host type 1; the only thing it adds to
 * GXTSession is a GXTPS5250 presentation space.
 */
package com.norsaro.emulation.session;

import com.norsaro.emulation.GXTPS;
import com.norsaro.emulation.GXTSession;
import com.norsaro.emulation.display.GXIDisplayHostConfig;
import com.norsaro.emulation.tn5250.GXTPS5250;
import com.norsaro.emulation.trace.GXTIEmulationTraceInfo;
import com.norsaro.emulation_common.config.trace.GXIRecorderContext;

/**
 * This class represent IBM 5250 terminal session.
 */
public class GXT5250DisplaySession extends GXTSession {

    public GXT5250DisplaySession(String originatorDevice, GXIDisplayHostConfig config, GXTIEmulationTraceInfo trace, GXIRecorderContext context, String connectionName) {
        super(originatorDevice, config, trace, context, connectionName);
    }

    /**
     * The presentation space is built from the configured screen model and host type and receives
     * this session as its owner.
     */
    protected GXTPS loadPS() {
        return new GXTPS5250(this, getConfig().getScreenModel(), getConfig().getHostType());

    }
}
