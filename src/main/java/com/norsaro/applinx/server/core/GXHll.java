package com.norsaro.applinx.server.core;

import com.norsaro.emulation.GXIEmulationTracer;
import com.norsaro.emulation.GXSendDataAnalysisException;
import com.norsaro.emulation.GXTICommunicationListener;
import com.norsaro.emulation.display.GXIDisplayHostConfig;
import com.norsaro.emulation.trace.GXTReplayerSendData;
import com.norsaro.emulation_common.config.trace.GXIRecorderContext;

/**
 * Access to an emulator session.
 */

public interface GXHll {

	/**
	 * Call communications.
	 * 
	 * @param function
	 *            int
	 * @param command
	 *            StringBuffer
	 * @param timeout
	 *            int[]
	 * @param type
	 *            int[]
	 */
	public void callComm(int function, StringBuffer command, int[] timeout,
			int[] type);

	/**
	 * Call communications.
	 * 
	 * @param function
	 *            int
	 * @param command
	 *            byte[]
	 * @param timeout
	 *            int[]
	 * @param type
	 *            int[]
	 */
	public void callCommB(int function, byte[] command, int[] timeout,
			int[] type);

	/**
	 * Retrieve the session's state.
	 * 
	 * @return boolean
	 */
	public boolean isSessionStarted();

	/**
	 * Retrieve the current screen number from the emulator.
	 * 
	 * @return int
	 */
	public int getCurrScreenNumber();

	/**
	 * Retrieve information about the session.
	 * 
	 * @param hostType
	 *            StringBuffer
	 * @param platform
	 *            StringBuffer
	 * @param LUName
	 *            StringBuffer
	 * @param status
	 *            int[]
	 */
	public void getSessionInfo(StringBuffer hostType, StringBuffer platform, StringBuffer LUName, int[] status);

	/**
	 * Attach.
	 * 
	 * @return int
	 */
	public int attach();

	/**
	 * Detach.
	 */
	public void detach();

	/**
	 * Start the session.
	 * 
	 * @param recorderContext
	 *            GXIRecorderContext
	 * @param recorderContextResult
	 *            StringBuffer
	 * @return int
	 */
	public int start(GXIRecorderContext recorderContext, StringBuffer recorderContextResult);

	/**
	 * Stop the session.
	 */
	public void stop();

	/**
	 * Start the emulation server.
	 * 
	 * @return int
	 */
	public int StartEmulationServer();

	/**
	 * Stop the emulation server.
	 * 
	 * @return int
	 */
	public int StopEmulationServer();

	/**
	 * Write the comment in the trace file.
	 * 
	 * @param type
	 *            int
	 * @param message
	 *            String
	 * @return int
	 */
	public int writeTraceComment(int type, String message);

	/**
	 * Set the string in the specified position.
	 * 
	 * @param data
	 *            String
	 * @param row
	 *            int
	 * @param col
	 *            int
	 * @param isUpdateHll
	 *            boolean
	 * @return int
	 */
	public int setStringInPs(String data, int row, int col, boolean isUpdateHll);

	/**
	 * Get the screen buffers from the emulator.
	 * 
	 * @param rowsNum
	 *            char[]
	 * @param psText
	 *            byte[]
	 * @param psFieldAttr
	 *            byte[]
	 * @param psColor
	 *            byte[]
	 * @param psIntensity
	 *            byte[]
	 * @param psUnderline
	 *            byte[]
	 * @param psHighlight
	 *            byte[]
	 * @param psReverse
	 *            byte[]
	 * @return int
	 */
	public int getScreenBuffers(char[] rowsNum, byte[] psText, byte[] psFieldAttr, byte[] psColor, byte[] psIntensity,
			byte[] psUnderline, byte[] psHighlight, byte[] psReverse);

	/**
	 * Get the location of the cursor on the screen.
	 * 
	 * @return int
	 */
	public int getCursorPosition();

	/**
	 * Is the host quiet.
	 * 
	 * @return boolean
	 */
	public boolean isHostQuiet();

	/**
	 * Get the customized function key from the emulator.
	 * 
	 * @param key
	 *            int
	 * @return String
	 */
	public String getCustomizedFunctionKey(int key);

	/**
	 * set the emulator config object used for communication.
	 * 
	 * @param config
	 *            GXIDisplayHostConfig
	 */
	public void setConfig(GXIDisplayHostConfig config);

	/**
	 * Set the communication listner that will be notified.
	 * 
	 * @param commListener
	 *            GXTICommunicationListener
	 */
	public void setCommunicationListener(
			GXTICommunicationListener commListener);

	/**
	 * Sets the screen requested for replaying.
	 * 
	 * @param requestedScreenNumber
	 *            int
	 */
	public void setReplayScreen(int requestedScreenNumber);

	/**
	 * Get the data of the replay screen.
	 * 
	 * @return GXTReplayerSendData
	 * @throws GXSendDataAnalysisException
	 */
	public GXTReplayerSendData getReplayScreenData()
			throws GXSendDataAnalysisException;

	/**
	 * Returns the current replayer screen number.
	 * 
	 * @return int
	 */
	public int getReplayerScreenNumber();

	/**
	 * Returns the total number of logical screens in the replayer.
	 * 
	 * @return int
	 */
	public int getReplayerTotalScreensNumber();

	/**
	 * Return the path of the trace file.
	 * 
	 * @return String
	 */
	public String getGctFileName();

	/**
	 * Wait for the next sendKeys if a timeOut exceeded return false.
	 * 
	 * @param timeOut
	 *            long
	 * @return boolean
	 * @throws InterruptedException
	 */
	public boolean waitForNextSendKeys(long timeOut)
			throws InterruptedException;

	/**
	 * Ruturns true if the program is running in replay mode
	 * 
	 * @return boolean
	 */
	public boolean isReplayerEnabled();

	/**
	 * Returns the tracer used by this emulator session.
	 */
	public GXIEmulationTracer getTracer();

}
