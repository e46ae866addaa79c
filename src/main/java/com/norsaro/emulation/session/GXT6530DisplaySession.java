/*
 * Display session that GXTSessionFactory creates for host type 7; it builds a GXTPS6530
 * presentation space and reports two of that space's screen modes.
 */
package com.norsaro.emulation.session;

import com.norsaro.emulation.GXTPS;
import com.norsaro.emulation.GXTSession;
import com.norsaro.emulation.display.GXIDisplayHostConfig;
import com.norsaro.emulation.tn6530.GXTPS6530;
import com.norsaro.emulation.trace.GXTIEmulationTraceInfo;
import com.norsaro.emulation_common.config.trace.GXIRecorderContext;

public class GXT6530DisplaySession extends GXTSession {

    public GXT6530DisplaySession(String originatorDevice, GXIDisplayHostConfig config, GXTIEmulationTraceInfo trace, GXIRecorderContext context, String connectionName) {
        super(originatorDevice, config, trace, context, connectionName);
    }

    protected GXTPS loadPS() {
        return new GXTPS6530(this, getConfig().getScreenModel(), getConfig().getHostType());

    }

    /**
     * Both queries cast the inherited ps field to GXTPS6530, the type loadPS returns, and read its
     * block-mode and formatted-screen state.
     */
    public boolean isTandemBlockMode() {
        return ((GXTPS6530)ps).isBlockMode();
    }
    
    public boolean isTandemProtectedBlockMode() {
        return ((GXTPS6530)ps).isFormattedScreen();
    }
}
