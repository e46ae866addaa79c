package com.norsaro.applinx.baseobject;

import com.norsaro.applinx.common.runtime.message.GXReplayerInfo;
import com.norsaro.applinx.common.runtime.message.GXReplayerSendData;
import com.norsaro.applinx.common.runtime.message.GXReplayerStatus;
import com.norsaro.applinx.common.runtime.message.GXSetReplayScreen;

/**
 * replay base object defines additional functionality required to implement replay mode.
 *
 */
public interface GXIReplayerClientBaseObject {

    // CHECKSTYLE:OFF
    /**
     * Set replay screen.
     *
     * @param setReplayScreen Replay screen data
     * @throws GXConnectionException Connection error
     * @throws GXGeneralException System error
     */
    void setReplayScreen( GXSetReplayScreen setReplayScreen ) throws GXConnectionException, GXGeneralException;

    /**
     * get Replayer status.
     *
     * @return GXReplayerStatus status
     * @throws GXConnectionException
     * @throws GXGeneralException
     */
    GXReplayerStatus getReplayerStatus() throws GXConnectionException, GXGeneralException;

    /**
     * get Replayer info
     * 
     * @return Replayer info
     * @throws GXConnectionException connection error
     * @throws GXGeneralException system error
     */
    GXReplayerInfo getReplayerInfo() throws GXConnectionException, GXGeneralException;

    /**
     * get Replayer send data.
     * 
     * @return GXReplayerSendData
     * @throws GXConnectionException connection error
     * @throws GXGeneralException system error
     */
    GXReplayerSendData getReplayScreenData() throws GXConnectionException, GXGeneralException;
// CHECKSTYLE:ON

}
