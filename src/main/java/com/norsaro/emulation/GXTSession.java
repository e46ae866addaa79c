/*
 * Mediates between callers and the presentation space `ps`, the tracer and the replayer that it
 * inherits from its parent session. The input calls sendKeys, setStringInPs and setCursorPosition
 * follow the same order. When recording is on, each writes the host buffer (if configured) and an
 * HLLAPI record to the tracer, then applies the change to ps, and for host type 3 refreshes the
 * screen tick. Replay, when enabled and a replayer exists, gets the same text or keys. Screen
 * sequencing lives in seqScreenNumber and seqScreenNumberTick, and most read accessors simply
 * delegate to ps.
 */
package com.norsaro.emulation;

import com.norsaro.emulation.display.GXIDisplayHostConfig;
import com.norsaro.emulation.display.GXIDisplayHostConnection;
import com.norsaro.emulation.display.GXIPrintJobListener;
import com.norsaro.emulation.display.GXIScreenListener;
import com.norsaro.emulation.display.protocols.tnvt.GXIVTTerminal;
import com.norsaro.emulation.printer.GXPrintJob;
import com.norsaro.emulation.tnvt.GXTPSHP;
import com.norsaro.emulation.trace.GXTIEmulationReplayer;
import com.norsaro.emulation.trace.GXTIEmulationTraceInfo;
import com.norsaro.emulation.trace.GXTReplayerSendData;
import com.norsaro.emulation_common.config.trace.GXIRecorderContext;
import com.norsaro.emulation_common.display.protocols.natux.GXIOutboundScreen;
import com.norsaro.util.GXExceptionWithErrorCode;
import com.norsaro.util.GXLog;
import com.norsaro.util.GXPosition;
import com.norsaro.util.exceptions.GXFieldContentNotSetException;

import java.util.concurrent.atomic.AtomicInteger;

public abstract class GXTSession extends GXTGeneralSession implements GXIDisplayHostConnection, GXIVTTerminal
{
	/**
	 * These are the strings "true" and "false"; every VT option constant below aliases one of
	 * them, so for example CR new-line is "true" and CRLF is "false".
	 */
	public static final String SESSION_ON = String.valueOf(true);
	public static final String SESSION_OFF = String.valueOf(false);
	public static final String SESSION_VT_NEW_LINE_CRLF = SESSION_OFF;
	public static final String SESSION_VT_NEW_LINE_CR = SESSION_ON;
	public static final String SESSION_VT_BACKSPACE_NORM = SESSION_OFF;
	public static final String SESSION_VT_BACKSPACE_DELETE = SESSION_ON;
	public static final String SESSION_VT_CURSOR_NORM = SESSION_OFF;
	public static final String SESSION_VT_CURSOR_APPL = SESSION_ON;
	public static final String SESSION_VT_KEYPAD_NORM = SESSION_OFF;
	public static final String SESSION_VT_KEYPAD_APPL = SESSION_ON;
	public static final String SESSION_VT_LOCAL_ECHO_OFF = SESSION_OFF;
	public static final String SESSION_VT_LOCAL_ECHO_ON = SESSION_ON;
	public static final String SESSION_VT_AUTOWRAP_OFF = SESSION_OFF;
	public static final String SESSION_VT_AUTOWRAP_ON = SESSION_ON;
	public static final String SESSION_CODE_PAGE_DEFAULT = "037";

	public static final boolean DEBUG_MODE = false;

	/**
	 * Counts wait-for-string waits in progress, raised by onStartWaitOnPS and lowered by
	 * onEndWaitOnPS; every start needs a matching end or isWaitForStringPending keeps answering
	 * true.
	 */
	private final AtomicInteger m_waitEventsForStringCount = new AtomicInteger(0);

	/**
	 * Rewritten on every sendKeys call; it is true only when that call's key string was exactly
	 * "[attn]".
	 */
	private boolean m_isLastKeyAttn = false;

	public GXTSession(String version, GXIDisplayHostConfig displayConfig, GXTIEmulationTraceInfo traceConfig, GXIRecorderContext recorderContext, String id)
	{
		super(version, displayConfig, traceConfig, id, recorderContext);
	}

	public int getSessionType()
	{
		return 0;
	}

	public void setSeqScreenNumber(int screenNumber)
	{
		seqScreenNumber.set(screenNumber);
	}

    public void setSeqScreenNumberTick(long tick) 
    {
    	seqScreenNumberTick.set(tick);
    }

	public long getSeqScreenNumberTick()
	{
		return seqScreenNumberTick.longValue();
	}

	public int getCursorPos() {
		return ps.getCursorPos();
	}

	/**
	 * Handles only codes 1, 3, 22 and 40; for these it sets apiRetc[0] to 0, and for any other
	 * code it leaves all arrays untouched.
	 */
	public void RequestCall(int inApiFunc, byte apiBytes[], int apiLen[], int apiRetc[])
	{
		switch (inApiFunc)
		{
			case 1:
				apiRetc[0] = 0;
				break;
			case 3: // sendkeys
				// Uses the whole of apiBytes with the platform default charset; apiLen is not
				// consulted.
				String keys = new String(apiBytes);
				sendKeys(keys);
				apiRetc[0] = 0;
				break;
			case 22:

				// Writes the row and column counts into fixed offsets 11 and 13 of the caller's
				// buffer, each cast down to a single byte.
				apiBytes[11] = (byte) ps.m_rows;
				apiBytes[13] = (byte) ps.m_columns;

				apiRetc[0] = 0;
				break;

			case 40: // set cursor
				// Code 40 takes its target position from apiRetc[0] before that slot is
				// overwritten with the return code.
				setCursorPosition(apiRetc[0]);
				apiRetc[0] = 0;
				break;
		}

	}

	/**
	 * Passes position to ps unchanged, but the trace records position - 1; for example, position
	 * 81 is traced as 80.
	 */
	public void setCursorPosition(int position)
	{
		if (getRecorderConfig().isEnabled())
		{
			if (getConfig().getWriteHostBuffer())
			{
				tracer.writeHostBuffer(ps.m_hostBuffer);
			}
			tracer.writeHllapi(GXIEmulationTracer.HLL_API_SET_CURSOR_POSITION, 0, position - 1, null);
		}

		ps.changeCursorPos(position);
	}

	public void setStringInPs(String text, int position, int length, boolean isHidden)
	{
		if (getRecorderConfig().isEnabled())
		{
			String contentToWriteInTrace = text;
			// Masks the traced text with length asterisks, so a hidden value of length 4 is traced
			// as "****"; ps itself still receives the real text.
			if (isHidden)
			{
				char[] newContent = new char[length];
				for (int i = 0; i < newContent.length; i++)
					newContent[i] = '*';
				contentToWriteInTrace = new String(newContent);
			}
			if (getConfig().getWriteHostBuffer())
			{
				tracer.writeHostBuffer(ps.m_hostBuffer);
			}
			tracer.writeHllapi(GXIEmulationTracer.HLL_API_REQ_COPY_STRING_TO_PRESENTATION_SPACE, length, position - 1, contentToWriteInTrace.getBytes());
		}

        // Lets replay set the screen to a GCT screen by sending > and the GCT number (such as: >250)
        if (getConfig().getIsReplayEnabled() && getReplayer() != null){
            // The replayer sees the text before ps is updated; text such as ">250" selects that
            // screen.
            getReplayer().replaySetCommand(text);
        }

		// HIDE marks the operation for a hidden field; null means an ordinary write.
		ps.copyFromString(text, position, length, (isHidden ? GXTraceOperation.HIDE : null));
		if (getConfig().getHostType() == 3)
		{
			refreshSeqScreenNumber();
		}
		position = 0;
	}

	public int getScreenBuffers(char[] screenBuffer, byte originalScreen[], byte screenAttr[], byte extendedFieldAttributes[], byte eab[], byte eabColor[], byte ead1[], byte ead2[])
	{
		return ps.getScreenBuffers(screenBuffer, originalScreen, screenAttr, extendedFieldAttributes, eab, eabColor, ead1, ead2);
	}

	public int getSeqScreenNumber()
	{
		return seqScreenNumber.intValue();
	}

	/**
	 * Synchronized on the session so that one advance's increment, timestamp, trace record and
	 * listener notification do not interleave with another advance. Unlike the input methods, it
	 * also checks that tracer is non-null.
	 */
	public synchronized void advanceSeqScreenNumber()
	{
		seqScreenNumber.incrementAndGet();
        seqScreenNumberTick.set(System.currentTimeMillis());
		if (getRecorderConfig().isEnabled() && tracer != null)
		{
			tracer.writeScreenInfo(seqScreenNumber.intValue(), ps.getCursorPos());
		}
		fireOnAdvancedSeqNumber();
	}

	/**
	 * Moves only the timestamp and never the number; input methods call it for host type 3 so the
	 * screen looks freshly active.
	 */
	public void refreshSeqScreenNumber()
	{
        seqScreenNumberTick.set(System.currentTimeMillis());
	}

	public boolean isHostQuiet()
	{
		return oia.isHostQuiet();
	}

	public boolean isSkipWhenFull()
	{
		throw new UnsupportedOperationException("Only supported for 9750");
	}

	public GXIOutboundScreen getOutboundScreen()
	{
		return null;
	}

	/**
	 * Converts row and column to a linear position through ps, then takes the same traced path as
	 * the int overload.
	 */
	public void setCursorPosition(GXPosition position)
	{
		int pos = ps.convertRowColToPos(position.getRow(), position.getColumn());
		setCursorPosition(pos);
	}

	public void setFieldContent(GXPosition position, String content, int length) throws GXFieldContentNotSetException
	{
		int pos = ps.convertRowColToPos(position.getRow(), position.getColumn());
		// Writes the whole of content, taking its length from content itself, and masks it in the
		// trace whenever the file manager suppresses hidden fields.
		setStringInPs(content, pos, content.length(), getRecorderConfig().getFileManager().isSuppressHiddenFields());
		return;
	}

	public void sendKeys(String keys)
	{
		if (getRecorderConfig().isEnabled())
		{
			if (getConfig().getWriteHostBuffer())
			{
				tracer.writeHostBuffer(ps.m_hostBuffer);
			}
			tracer.writeHllapi(GXIEmulationTracer.HLL_API_REQ_SEND_KEY, keys.length(), 0, keys.getBytes());
		}

		// The match is case-sensitive, so "[ATTN]" leaves the flag false.
		setLastKeyAttn(keys != null && keys.equals("[attn]"));

		ps.SendKeys(keys);
		if (getConfig().getHostType() == 3)
		{
			refreshSeqScreenNumber();
		}

		// Replay runs after ps has processed the keys, so the replayer acts on the already updated
		// screen.
		GXTIEmulationReplayer replayer = getReplayer();
		// Lets replay set the screen to a GCT screen
		if (getConfig().getIsReplayEnabled() && replayer != null){
			replayer.executeCommand(keys);
		}

	}

	public void addScreenListener(GXIScreenListener screenListener)
	{
		ps.addScreenListener(screenListener);
	}

	public void removeScreenListener(GXIScreenListener screenListener)
	{
		ps.removeScreenListener(screenListener);
	}

	public void addPrintJobListener(GXIPrintJobListener printListener)
	{
		ps.addPrintJobListener(printListener);
	}

	public void removePrintJobListener(GXIPrintJobListener printListener)
	{
		ps.removePrintJobListener(printListener);
	}

	/**
	 * Only string waits are counted; other waits pass through without effect.
	 */
	public void onStartWaitOnPS(boolean isWaitForString)
	{
		if (isWaitForString)
		{
			m_waitEventsForStringCount.incrementAndGet();
			GXLog.debug(this, "onStartWaitOnPS: " + m_waitEventsForStringCount);
		}
	}

	public void onEndWaitOnPS(boolean isWaitForString)
	{
		if (isWaitForString)
		{
			m_waitEventsForStringCount.decrementAndGet();
			GXLog.debug(this, "onEndWaitOnPS: " + m_waitEventsForStringCount);
		}
	}

	public boolean isWaitForStringPending()
	{
		int count = m_waitEventsForStringCount.intValue();
		GXLog.debug(this, "isWaitForStringPending: " + count);
		return count > 0;
	}

	public String getDeviceName()
	{
		return getConfig().getDeviceName();
	}

	public void connect() throws GXExceptionWithErrorCode
	{
		startCommunication();
		StringBuffer errorMessage = new StringBuffer();
		// Waits up to the configured connect timeout, which is narrowed to int.
		int rc = waitHostConnect((int) getConfig().getConnectTimeout(), errorMessage);
		if (rc != 0)
			throw new GXExceptionWithErrorCode(errorMessage.toString(), null, rc);
		// A zero return code with a non-empty message still fails, and the exception then carries
		// code 0.
		if (errorMessage.length() != 0)
		{
			throw new GXExceptionWithErrorCode(errorMessage.toString(), null, 0);
		}
	}

	public int getRowCount() {
		return ps.getRowCount();
	}

	public int getColumnCount()
	{
		return ps.getColumnCount();
	}

	public int getCursorPosition()
	{
		return ps.getCursorPosition();
	}

	public char[] getScreenBuffer()
	{
		return ps.getScreenBuffer();
	}

	public byte[] getOriginalHostBuffer()
	{
		return ps.getOriginalHostBuffer();
	}

	public byte[] getFieldAttrBuffer()
	{
		return ps.getFieldAttrBuffer();
	}

	public byte[] getEAB()
	{
		return ps.getEAB();
	}

	public byte[] getEabColor()
	{
		return ps.getEabColor();
	}

	public byte[] getEAD1()
	{
		return ps.getEAD1();
	}

	public byte[] getEAD2()
	{
		return ps.getEAD2();
	}

	public byte[] getExtendedFieldAttrBuffer()
	{
		return ps.getExtendedFieldAttrBuffer();
	}

	public String getCustomizedFunctionKey(int num)
	{
		// Works only when ps is a GXTPSHP; any other type makes the cast throw ClassCastException.
		return ((GXTPSHP) ps).getFunctionKeyLabel(num);
	}

	public boolean isModeOn(int mode)
	{
		return false;
	}

	public Object getPSObject()
	{
		return ps;
	}

	public Object getSynchronizationObject()
	{
		// Callers lock on ps itself, the same object that getPSObject returns.
		return ps;
	}

	public GXPrintJob getPrintJob()
	{
		return ps.getPrintJob();
	}

	public boolean isTandemBlockMode()
	{
		throw new UnsupportedOperationException("Method can be used only for Tandem");
	}

	public boolean isTandemProtectedBlockMode()
	{
		throw new UnsupportedOperationException("Method can be used only for Tandem");
	}

	public boolean isDisplayChanged()
	{
		return getDisplayChanged();
	}

	public boolean getDisplayChanged()
	{
		// Always true here, so isDisplayChanged is true too unless it is overridden.
		return true;
	}

	public boolean isLastKeyAttn()
	{
		return m_isLastKeyAttn;
	}

	private void setLastKeyAttn(boolean isLastKeyAttn)
	{
		m_isLastKeyAttn = isLastKeyAttn;

	}

	/**
	 * Empty means every character is a space (0x20) or NUL; a zero-length buffer also counts as
	 * empty.
	 */
	public boolean inputIsEmptyScreen()
	{
		char[] buff = ps.getScreenBuffer();
		for (int i = 0; i < buff.length; i++)		
			if (buff[i] != 0x20 && buff[i] != 0)
				return false;
		return true;
	}

	public GXIEmulationTracer getTracer()
	{
		return tracer;
	}

	/**
	 * Expects a replayer to exist. It traces an "[enter]" key, selects the screen as ">" plus the
	 * number (250 becomes ">250") and then executes "[enter]".
	 */
	public void setReplayScreen(int screenNumber) {
		String keys = "[enter]";
		if (getRecorderConfig().isEnabled())
		{
			tracer.writeHllapi(GXIEmulationTracer.HLL_API_REQ_SEND_KEY, keys.length(), 0, keys.getBytes());
		}
		getReplayer().replaySetCommand(">" + screenNumber);
		getReplayer().executeCommand(keys);
	}

	public GXTReplayerSendData getReplayScreenData() throws GXSendDataAnalysisException {
		// Returns null when there is no replayer, unlike the getters below, which call it
		// directly.
		return (getReplayer() != null) ? getReplayer().getReplayScreenData() : null;
	}

	public int getReplayerScreenNumber() {
		return getReplayer().getCurrentScreenNumber();
	}

	public String getGctFileName() {
		return getReplayer().getGctFileName();
	}

	public int getReplayerTotalScreensNumber() {
		return getReplayer().getTotalScreensNumber();
	}	

	public boolean isReplayerEnabled() {
		return getConfig().getIsReplayEnabled() && getReplayer() != null;
	}
}
