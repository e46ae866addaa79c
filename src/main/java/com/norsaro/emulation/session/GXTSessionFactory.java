package com.norsaro.emulation.session;

import com.norsaro.emulation.GXTSession;
import com.norsaro.emulation.display.GXIDisplayHostConfig;
import com.norsaro.emulation.trace.GXTIEmulationTraceInfo;
import com.norsaro.emulation_common.config.trace.GXIRecorderContext;

/**
 * Class representing a display session factory object.
 */
public class GXTSessionFactory {
    /**
     * Constructs and returns a session object for the specified model and info.
     *
     * @param originatorDevice the originator device name.
     * @param hostConfig the host configuration.
     * @param traceInfo the trace info object.
     * @param recorderContext the RN session recorder context.
     * @param RNSessionName the RN session name.
     *
     * @return a reference to a session object for the specified model and info,
     *         or null for an unknown host type.
     */
    public static GXTSession createDisplaySession(String originatorDevice, GXIDisplayHostConfig hostConfig, GXTIEmulationTraceInfo traceInfo, GXIRecorderContext recorderContext, String RNSessionName) {
        // Stays null for host types that no case handles.
        GXTSession theSession = null;

        // Host type codes map to session classes: 0 and 4 give 3270, 1 gives 5250, 2 gives T27, 3
        // gives VT, 6 gives HP, 7 gives 6530, 8 gives UTS, 9 gives DG, 10 gives Natux, 11 gives
        // 9750. Code 5 and any other value give null.
        switch (hostConfig.getHostType()) {
            // Codes 0 and 4 share the 3270 session class.
            case 0:
            case 4: {
                theSession = new GXT3270DisplaySession(originatorDevice, hostConfig, traceInfo, recorderContext, RNSessionName);
                break;
            }
            case 1: {
                theSession = new GXT5250DisplaySession(originatorDevice, hostConfig, traceInfo, recorderContext, RNSessionName);
                break;
            }
            case 11: {
                theSession = new GXT9750DisplaySession(originatorDevice, hostConfig, traceInfo, recorderContext, RNSessionName);
                break;
            }
            case 2: {
                theSession = new GXTT27DisplaySession (originatorDevice, hostConfig, traceInfo, recorderContext, RNSessionName);
                break;
            }
            case 3: {
                theSession = new GXTVTDisplaySession(originatorDevice, hostConfig, traceInfo, recorderContext, RNSessionName);
                break;
            }
            case 9: {
                theSession = new GXTDGDisplaySession(originatorDevice, hostConfig, traceInfo, recorderContext, RNSessionName);
                break;
            }
            case 10: {
                theSession = new GXTNatuxDisplaySession(originatorDevice, hostConfig, traceInfo, recorderContext, RNSessionName);
                break;
            }
            case 6: {
                theSession = new GXTHPDsiplaySession(originatorDevice, hostConfig, traceInfo, recorderContext, RNSessionName);
                break;
            }
            case 7: {
                theSession = new GXT6530DisplaySession(originatorDevice, hostConfig, traceInfo, recorderContext, RNSessionName);
                break;
            }
            case 8: {
                theSession = new GXTUTSDisplaySession(originatorDevice, hostConfig, traceInfo, recorderContext, RNSessionName);
                break;
            }
        }
        // Callers must handle null for an unmapped host type.
        return theSession;
    }
}
