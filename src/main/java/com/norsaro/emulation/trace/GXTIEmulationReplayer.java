package com.norsaro.emulation.trace;

import com.norsaro.emulation.GXSendDataAnalysisException;

import java.net.Socket;

/**
 * Replaying interface of emulation trace.
 * Enables the replay and the execution of commands
 * with the capability to retrieve the send data as well as the current screen number,
 * the total number of screens for the replay trace and to wait the replay to receive
 * new screen data.
 */
public interface GXTIEmulationReplayer {

    
    /**
     * Gets last error message.
     * @return last error message.
     */
    public String errorMessage();
    
    /**
     * Gets last error code.
     * @return last error code.
     */
    public int errorCode();

    /**
     * Start of replaying task.
     * @return trace info command execution status code.
     */
    public int replayStart();

    /**
     * Replay command.
     * @param strCommand - command to be executed
     * @return trace info command execution status code.
     */
    public int replaySetCommand(String strCommand);

    /**
     * Executes the replayer internal command
     * @param command - command to execute.
     */
    public void executeCommand(String command);


    /**
     * Method retrieves the send data from the replay file.
     * @return the replay screen send data.
     * @throws GXSendDataAnalysisException In case the send data cannot be analyzed.
     */
    public GXTReplayerSendData getReplayScreenData() throws GXSendDataAnalysisException;

    /**
     * Returns the version of the replay file.
     * @return the version of the replay file.
     */
    public long getReplayVersion();

    /**
     * Method retrieves the version as a long value from a string.
     * @param strVer value.
     * @return long version value.
     */
    public long getVersionAsLong(String strVer);


    /**
     * Gets current screen number.
     * @return current screen number.
     */
    public int getCurrentScreenNumber();

    /**
     * Provides the GCT file name.
     * @return the GCT file name.
     */
    public String getGctFileName();

    /**
     * Gets the total number of screens for the replay trace.
     * @return total number of screens for the replay trace.
     */
    public int getTotalScreensNumber();

    /**
     * Returns the status of the replayer in a string format.
     * @return the current status of the replayer
     */
    public String getStatus();

    /**
     * Wait for the replay mechanism to receive new screen data.
     * @param timeout The timeout for the wait.
     * @return false if the timeout has expired, true otherwise.
     * @throws InterruptedException In case the operation was interrupted.
     * */
    public boolean waitForNextSendKeys(long timeout) throws InterruptedException;

    /**
     * Gets the socket used for the replay.
     * @return the replay socket.
     */
    public Socket getSocket();
}
