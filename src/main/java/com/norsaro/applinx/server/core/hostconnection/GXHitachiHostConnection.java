package com.norsaro.applinx.server.core.hostconnection;

import com.norsaro.applinx.common.designtime.model.entity.procedure.GXBusinessActivityEntity;
import com.norsaro.applinx.common.runtime.message.GXReplayerInfo;
import com.norsaro.applinx.common.runtime.message.GXReplayerStatus;
import com.norsaro.applinx.common.runtime.message.GXSetReplayScreen;
import com.norsaro.applinx.server.core.GXAppl;
import com.norsaro.applinx.server.core.GXHostConnection;
import com.norsaro.util.GXAnalyzeSingleTraceFileResult;
import com.norsaro.util.GXGeneralException;
import com.norsaro.util.GXLog4jLevel;

import java.io.File;
import java.util.List;

public class GXHitachiHostConnection extends GXHostConnection
{

    public GXHitachiHostConnection(GXAppl application, int id, String serviceName)
            throws GXGeneralException
    {
        super(application, id, serviceName);
    }

    public GXHitachiHostConnection(GXAppl appl, int hashCode, String serviceName, boolean analyzeSessions,
                           File targetDir, String traceFileName, List<GXBusinessActivityEntity<?>> activityEntities,
                           GXLog4jLevel logLevel,long processId,GXAnalyzeSingleTraceFileResult analysisResult) throws GXGeneralException
    {
        super(appl, hashCode, serviceName,analyzeSessions,targetDir,traceFileName, activityEntities,
                logLevel,processId,analysisResult);
    }

    /**
     * Retrieve info object on replay scenario requested upon the target connection.
     * @return Info on the current replay file, or an empty info when not replaying.
     */
    public GXReplayerInfo getReplayerInfo()
    {
        if (isReplay())
        {
            // Only the replay file name is carried in the returned info.
            return new GXReplayerInfo(getConfigFactory().getDynamicConfig().getReplayFileName());
        }
        return new GXReplayerInfo();
    }


    public GXReplayerStatus getReplayerStatus()
    {
        // Callers must handle null; no status is provided for this host type.
        return null;
    }

    /**
     * Replay screen updates are ignored for this host type.
     * @param replayScreenInfo Replay screen information.
     */
    public synchronized void setReplayScreen(GXSetReplayScreen replayScreenInfo)
    {

    }

    /**
     * Host replay is never considered valid for this host type.
     *
     * @return Always false.
     */
    protected boolean isValidHostReplay()
    {
        return false;
    }

}
