package com.norsaro.emulation.display;

import com.norsaro.emulation.GXIEmulationTracer;
import com.norsaro.emulation.GXIHostConnection;
import com.norsaro.emulation.GXSendDataAnalysisException;
import com.norsaro.emulation.trace.GXTIEmulationReplayer;
import com.norsaro.emulation.trace.GXTReplayerSendData;
import com.norsaro.emulation_common.display.protocols.natux.GXIOutboundScreen;
import com.norsaro.util.GXPosition;
import com.norsaro.util.exceptions.GXFieldContentNotSetException;

/**
 * The <b>GXDisplayHostConnection</b> represents an interface to communicate
 * with a 5250, 3270 or Natux Host.
 */
public interface GXIDisplayHostConnection extends GXIHostConnection,
		GXIPresentationSpace {

	/**
	 * Sets the the cursor position on the presentation space.
	 * 
	 * @param position
	 *            The new cursor position.
	 */
	public void setCursorPosition(GXPosition position);

	/**
	 * Sets the content of a field.
	 * 
	 * @param position
	 *            The starting position of the field.
	 * @param fieldContent
	 *            The content of the field. Will be adjusted according to the
	 *            fields position and length.
	 * @param length
	 *            The length of the data in the field content string. Use this
	 *            parameter to handle any trailing blanks correctly.
	 * @throws GXFieldContentNotSetException
	 *             if no field is found at the specified position or the field
	 *             is protected.
	 */
	public void setFieldContent(GXPosition position, String fieldContent,
			int length) throws GXFieldContentNotSetException;

	/**
	 * Sends keys to the specified Host Session object.
	 * <p>
	 * 
	 * @param keys
	 *            The key to send to the host. The keys maps are defined in the
	 *            terminals directory of your installation.
	 *            <p>
	 *            Example:<br>
	 *            <pre>
	 *     'X' : normal char
	 *     '&#064;W' : special key Enter (available with the map '5250.d' etc)
	 *     &quot;&quot; : <em>empty string</em> or '&#064;'  : just update display buffer
	 * </pre>
	 */
	public void sendKeys(String keys);

	/**
	 * @return The object to be used for internal synchronization. This is used
	 *         to provide synchronized access to critical methods
	 *         synchronizing.
	 */
	public Object getPSObject();

	/**
	 * Returns the host's outbound screen object for this connection.
	 */
	public GXIOutboundScreen getOutboundScreen();

	/**
	 * Selects which recorded screen the replayer works on.
	 */
	public void setReplayScreen(int replayScreenNo);

	public GXTReplayerSendData getReplayScreenData()
			throws GXSendDataAnalysisException;

	public int getReplayerScreenNumber();

	public int getReplayerTotalScreensNumber();

	public GXTIEmulationReplayer getReplayer();

	public String getGctFileName();

	public boolean isReplayerEnabled();

	public GXIEmulationTracer getTracer();
}
