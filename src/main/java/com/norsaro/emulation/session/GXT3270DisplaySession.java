/*
 * Display session that GXTSessionFactory creates for host types 0 and 4; it supplies a GXTPS3270
 * presentation space and exposes that space's display-changed flag.
 */
package com.norsaro.emulation.session;

import com.norsaro.emulation.GXTPS;
import com.norsaro.emulation.GXTSession;
import com.norsaro.emulation.display.GXIDisplayHostConfig;
import com.norsaro.emulation.tn3270.GXTPS3270;
import com.norsaro.emulation.trace.GXTIEmulationTraceInfo;
import com.norsaro.emulation_common.config.trace.GXIRecorderContext;

/**
* This class represents an IBM 3270 terminal session.
*/
public class GXT3270DisplaySession extends GXTSession {

        public GXT3270DisplaySession(String originatorDevice, GXIDisplayHostConfig config, GXTIEmulationTraceInfo trace, GXIRecorderContext context, String connectionName) {
                super(originatorDevice, config, trace, context, connectionName);
        }

    /**
     * Builds the presentation space from the configured screen model and host type, with this
     * session as its owner.
     */
    protected GXTPS loadPS() {
        return new GXTPS3270(this, getConfig().getScreenModel(), getConfig().getHostType());

    }

    /**
     * Reads the flag straight from the inherited ps field.
     */
    public boolean getDisplayChanged() {
        return ps.getDisplayChanged();
    }
}
