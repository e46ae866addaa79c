/*
 * Display session that GXTSessionFactory creates for host type 2, backed by a GXTPST27
 * presentation space that also holds a print object.
 */
package com.norsaro.emulation.session;

import com.norsaro.emulation.GXTPS;
import com.norsaro.emulation.GXTSession;
import com.norsaro.emulation.display.GXIDisplayHostConfig;
import com.norsaro.emulation.tnt27.GXTPST27;
import com.norsaro.emulation.tnt27.GXTT27PrintObject;
import com.norsaro.emulation.trace.GXTIEmulationTraceInfo;
import com.norsaro.emulation_common.config.trace.GXIRecorderContext;

/**
 * <p>Title: class GXTT27DisplaySession</p>
 * <p>Description: This class is used to represent T27 session.</p>
 */
public class GXTT27DisplaySession extends GXTSession {

    public GXTT27DisplaySession(String originatorDevice, GXIDisplayHostConfig config, GXTIEmulationTraceInfo trace, GXIRecorderContext context, String connectionName) {
        super(originatorDevice, config, trace, context, connectionName);

    }

    /**
     * Builds the presentation space from the configured screen model and host type, with this
     * session as its owner.
     */
    protected GXTPS loadPS() {
        return new GXTPST27(this, getConfig().getScreenModel(), getConfig().getHostType());

    }
    
    /**
     * Casts the inherited ps field to GXTPST27 and returns that presentation space's print object.
     */
    public GXTT27PrintObject getPrintObject() {
        return ((GXTPST27) ps).getPrintObject();
    }

}
