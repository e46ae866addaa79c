/*
 * Builds BS2000 host screens and rewrites host-key sequences before they are sent.
 * internalCreateScreen wraps the snapshot buffers in BS2000-specific block-mode buffers set up
 * from the runtime configuration, and stores the session's skip-when-full setting on the screen.
 * sendKeys first records the previous screen and flags that new data was sent. It then converts
 * each PF key token to its P form before passing the string to the emulator.
 */
package com.norsaro.applinx.server.core.hostconnection;

import com.norsaro.applinx.common.designtime.model.entity.procedure.GXBusinessActivityEntity;
import com.norsaro.applinx.common.runtime.GXScreenPosition;
import com.norsaro.applinx.common.runtime.screen.GXBS2000HostScreen;
import com.norsaro.applinx.common.runtime.screen.GXHostScreen;
import com.norsaro.applinx.server.core.GXAppl;
import com.norsaro.applinx.server.core.GXHostConnection;
import com.norsaro.applinx.server.screen.buffers.GXBS2000ScreenBuffers;
import com.norsaro.applinx.server.screen.buffers.GXBlockModeScreenBuffers;
import com.norsaro.emulation.GXScreenBufferContainer;
import com.norsaro.emulation.GXTSession;
import com.norsaro.emulation.display.GXScreenSnapshot;
import com.norsaro.util.GXAnalyzeSingleTraceFileResult;
import com.norsaro.util.GXGeneralException;
import com.norsaro.util.GXLog4jLevel;
import com.norsaro.util.GXSize;

import java.io.File;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class GXBS2000HostConnection extends GXHostConnection
{
    /**
     * Matches an opening bracket, then pf in any letter case, then exactly one digit, which is
     * captured for the replacement.
     */
    private static final Pattern PF_PATTERN = Pattern.compile("\\[pf(\\d)", Pattern.CASE_INSENSITIVE);
    private static final String P_PATTERN = "\\[p";

    public GXBS2000HostConnection(GXAppl application, int id, String serviceName) throws GXGeneralException
    {
        super(application, id, serviceName);
    }

    public GXBS2000HostConnection(GXAppl appl, int hashCode, String serviceName, boolean analyzeSessions,
            File targetDir, String traceFileName, List<GXBusinessActivityEntity<?>> activityEntities,
            GXLog4jLevel logLevel, long processId, GXAnalyzeSingleTraceFileResult analysisResult)
            throws GXGeneralException
    {
        super(appl, hashCode, serviceName, analyzeSessions, targetDir, traceFileName,
                activityEntities, logLevel, processId, analysisResult);
    }

    @Override
    protected GXHostScreen internalCreateScreen(int screenSequenceNumber, GXScreenSnapshot snapshot, GXSize screenSize,
            GXScreenBufferContainer screenBuffers, GXScreenPosition cursorPosition)
    {
        GXBlockModeScreenBuffers res;

        // The runtime configuration is passed in so the BS2000 buffers are built with this
        // connection's settings.
        res = new GXBS2000ScreenBuffers(screenBuffers, screenSize, this.getRuntimeConfiguration());

        boolean skipWhenFull = ((GXTSession) emu.getDisplayHostConnection()).isSkipWhenFull();
        GXHostScreen scr = new GXBS2000HostScreen(res, cursorPosition,
                screenSize, screenSequenceNumber,
                skipWhenFull);
        return scr;

    }

    protected static String convertHostKeysToBS2000(String hostKeys)
    {
        Matcher matcher = PF_PATTERN.matcher(hostKeys);
        // Only one digit is captured, so "[PF12" becomes "[p12" with the trailing 2 kept as plain
        // text. The replaced prefix is always lowercase, whatever case the input used.
        return matcher.replaceAll(P_PATTERN + "$1");
    }

    public int sendKeys(String hostKeys)
    {
        // The previous screen is updated before the keys go out, so it still shows the screen as
        // it was before this send.
        updatePreviousScreen(true);
        m_flagNewDataSentToHost = true;

        hostKeys = convertHostKeysToBS2000(hostKeys);
        // The length passed is that of the converted string, which is one character shorter than
        // the input for each replaced token.
        return emu.sendKey(hostKeys, hostKeys.length());
    }
}
