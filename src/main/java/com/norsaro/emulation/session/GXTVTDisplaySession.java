/*
 * Display session that GXTSessionFactory creates for host type 3, backed by a GXTPSVT presentation
 * space whose terminal modes it can query.
 */
package com.norsaro.emulation.session;

import com.norsaro.emulation.GXTPS;
import com.norsaro.emulation.GXTSession;
import com.norsaro.emulation.display.GXIDisplayHostConfig;
import com.norsaro.emulation.tnvt.GXTPSVT;
import com.norsaro.emulation.trace.GXTIEmulationTraceInfo;
import com.norsaro.emulation_common.config.trace.GXIRecorderContext;

/**
 * <p>Title: class GXTVTDisplaySession</p>
 * <p>Description: This class represents a VT type session with the host.</p>
 */
public class GXTVTDisplaySession extends GXTSession {

    public GXTVTDisplaySession(String originatorDevice, GXIDisplayHostConfig config, GXTIEmulationTraceInfo trace, GXIRecorderContext context, String connectionName) {
        super(originatorDevice, config, trace, context, connectionName);

    }

    /**
     * Builds the presentation space from the configured screen model and host type, with this
     * session as its owner.
     */
    protected GXTPS loadPS() {
        return new GXTPSVT(this, getConfig().getScreenModel(), getConfig().getHostType());

    }

    /**
     * Casts the inherited ps field to GXTPSVT and passes the mode value through unchanged.
     */
    public boolean isModeOn(int modeValue) {
        return((GXTPSVT)ps).isModeOn(modeValue);
    }
}
