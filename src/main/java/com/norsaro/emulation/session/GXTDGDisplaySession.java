/*
 * Display session that GXTSessionFactory creates for host type 9; the only thing it adds to
 * GXTSession is a GXTPSDG presentation space.
 */
package com.norsaro.emulation.session;

import com.norsaro.emulation.GXTPS;
import com.norsaro.emulation.GXTSession;
import com.norsaro.emulation.display.GXIDisplayHostConfig;
import com.norsaro.emulation.tndg.GXTPSDG;
import com.norsaro.emulation.trace.GXTIEmulationTraceInfo;
import com.norsaro.emulation_common.config.trace.GXIRecorderContext;

/**
 * <p>Title: class GXTDGDisplaySession</p>
 * <p>Description: This class represents DG terminal session.</p>
 */
public class GXTDGDisplaySession extends GXTSession {

    public GXTDGDisplaySession(String originatorDevice, GXIDisplayHostConfig config, GXTIEmulationTraceInfo trace, GXIRecorderContext context, String connectionName) {
        super(originatorDevice, config, trace, context, connectionName);

    }

    /**
     * Each call returns a new GXTPSDG built from the configured screen model and host type, with
     * this session as its owner.
     */
    protected GXTPS loadPS() {
        return new GXTPSDG(this, getConfig().getScreenModel(), getConfig().getHostType());

    }

}
