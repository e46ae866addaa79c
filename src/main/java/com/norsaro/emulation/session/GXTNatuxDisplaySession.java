/*
 * Display session that GXTSessionFactory creates for host type 10. It keeps its GXTPSNatux
 * presentation space in step with GXTSession: cursor moves and field writes go to the presentation
 * space first and then to the base session, with field positions adjusted for window frames,
 * offsets and right-to-left screens.
 */
package com.norsaro.emulation.session;

import com.norsaro.emulation.GXTPS;
import com.norsaro.emulation.GXTSession;
import com.norsaro.emulation.display.GXIDisplayHostConfig;
import com.norsaro.emulation.natux.GXOutboundField;
import com.norsaro.emulation.natux.GXTPSNatux;
import com.norsaro.emulation.trace.GXTIEmulationTraceInfo;
import com.norsaro.emulation_common.config.trace.GXIRecorderContext;
import com.norsaro.emulation_common.display.protocols.natux.GXIOutboundScreen;
import com.norsaro.util.GXPosition;
import com.norsaro.util.exceptions.GXFieldContentNotSetException;

/**
 * This class represents Natux session.
 */
public class GXTNatuxDisplaySession extends GXTSession {

    public GXTNatuxDisplaySession(String originatorDevice, GXIDisplayHostConfig config, GXTIEmulationTraceInfo trace, GXIRecorderContext context, String connectionName) {
        super(originatorDevice, config, trace, context, connectionName);
    }

    protected GXTPS loadPS() {
        return new GXTPSNatux(this, getConfig().getScreenModel(), getConfig().getHostType());
    }

    public void setCursorPosition(GXPosition position) {
        ((GXTPSNatux)ps).setInboundCursorPosition(position);
        super.setCursorPosition(position);
    }

    public void setFieldContent(GXPosition position, String content, int length) throws GXFieldContentNotSetException {
        // rtl is a column step of +1 on right-to-left screens and -1 otherwise; the two
        // adjustments below move the column in opposite directions, so when both apply only the
        // row changes, for example a left-to-right (5,10) becomes (6,9) and then (6,10).
        final int rtl = getConfig().isScreenRTL() ? 1 : -1;

        if (((GXTPSNatux)ps).getOutboundScreen().getWindows().length!=0 && getConfig().shouldRemoveWindowFrame())
            position = new GXPosition(position.getRow() + 1, position.getColumn() + rtl);

        if (getConfig().isOffsetNeeded())
            position = new GXPosition(position.getRow(), position.getColumn() - rtl);

        final boolean isRTL = getConfig().isScreenRTL();
        ((GXTPSNatux)ps).setFieldContent(position, content, isRTL, length);
        // Only the position handed to the base session is mirrored; the presentation space above
        // gets the unmirrored position together with the RTL flag.
        if (isRTL)
            position = GXOutboundField.mirrorPosition(position, length, getConfig().getScreenWidth());
        super.setFieldContent(position, content, length);
    }

    public GXIOutboundScreen getOutboundScreen() {
        return ((GXTPSNatux)ps).getOutboundScreen();
    }
}
