/*
 * Bridges a host session's HLLAPI-style calls to one of two back ends: a GXTHllCall when the
 * display config selects the new adapter, or an implementation created by reflection for the old
 * adapter. Session operations such as start, attach, tracing and replay pass straight through to
 * hllCall. Cursor, key, status and screen-copy calls are built here as numbered HLLAPI calls that
 * use one-element int arrays for length and return code. For the old adapter this object is also
 * the presentation space: getSnapshot reads the screen in two copy passes through the shared
 * AllScreenBuffers array and caches the result until the sequential screen number changes.
 */
package com.norsaro.applinx.server.core;

import com.norsaro.applinx.common.designtime.model.config.hosts.GXNatuxHostConfiguration;
import com.norsaro.applinx.server.core.emubridge.GXEmuBridgeUtil;
import com.norsaro.applinx.server.core.emubridge.old_adapter.GXIGuicommAttachListener;
import com.norsaro.applinx.server.core.emubridge.old_adapter.GXIWaitHostQuietExecuter;
import com.norsaro.applinx.server.core.emubridge.old_adapter.GXIWaitOldAdapter;
import com.norsaro.core_tech.server.GXAbstractServerObject;
import com.norsaro.core_tech.server.GXIServerResources;
import com.norsaro.emulation.GXIEmulationTracer;
import com.norsaro.emulation.GXIHostConnectionListener;
import com.norsaro.emulation.GXScreenBufferContainer;
import com.norsaro.emulation.GXSendDataAnalysisException;
import com.norsaro.emulation.GXSeqObject;
import com.norsaro.emulation.GXTICommunicationListener;
import com.norsaro.emulation.GXTPS;
import com.norsaro.emulation.GXTSession;
import com.norsaro.emulation.display.GXIDisplayHostConfig;
import com.norsaro.emulation.display.GXIDisplayHostConnection;
import com.norsaro.emulation.display.GXIHllConsts;
import com.norsaro.emulation.display.GXIPresentationSpace;
import com.norsaro.emulation.display.GXIPrintJobListener;
import com.norsaro.emulation.display.GXIScreenListener;
import com.norsaro.emulation.display.GXScreenSnapshot;
import com.norsaro.emulation.display.protocols.tnvt.GXIVTTerminal;
import com.norsaro.emulation.printer.GXPrintJob;
import com.norsaro.emulation.trace.GXTEmulationTraceInfoImpl;
import com.norsaro.emulation.trace.GXTReplayerSendData;
import com.norsaro.emulation_common.GXHostUtils;
import com.norsaro.emulation_common.config.trace.GXIRecorderContext;
import com.norsaro.util.GXEncodingConvUtil;
import com.norsaro.util.GXLog;
import com.norsaro.util.GXSize;
import com.norsaro.util.lang.GXLanguages;

import java.lang.reflect.Constructor;

/**
 * Wraps the HLLAPI calls of the old and the new emulation adapter.
 */
public class GXEmuInterface extends GXAbstractServerObject implements GXIHllConsts, GXIPresentationSpace,
		GXIWaitHostQuietExecuter, GXIGuicommAttachListener
{

	protected String workingFolder = null;

	/**
	 * sendKey sets the attention flag only when the whole key string equals this value exactly.
	 */
	private static final String ATTENTION_KEY = "[attn]";
	/**
	 * Becomes m_waitHostQuietInterval, which is passed to the old adapter's constructor and to
	 * each waitHostQuiet call.
	 */
	private static final int HOST_TIMER_INTERVAL = 50;
	/**
	 * Static, so one flag is shared by all instances; start and stop flip it only after the
	 * adapter call returns without throwing.
	 */
	private static boolean isEmulationServerStarted = false;

	/**
	 * Either a GXTHllCall or the reflectively created old-adapter object; methods cast it to
	 * GXTHllCall or GXIWaitOldAdapter according to m_isNewAdapter.
	 */
	private GXHll hllCall;

	private GXAppl m_application;

	/**
	 * Empty buffer passed to calls whose data travels only in the length and return-code arrays.
	 */
	private StringBuffer dummyStringBuffer;

	/**
	 * Allocated only for the old adapter and reused by every snapshot, holding 2 or 4 interleaved
	 * bytes per screen position.
	 */
	private byte[] AllScreenBuffers;

	/**
	 * Cached screen, rebuilt when the sequential screen number changes or after clearSnapshot.
	 */
	private GXScreenSnapshot m_snapshot;

	/**
	 * Taken from the connection, while the public constructor picks hllCall from the display
	 * config; the casts in this class assume both agree.
	 */
	private boolean m_isNewAdapter;

	private int m_language;

	private int m_hostType;

	private int m_waitHostQuietInterval;

	private String m_deviceType;

	private boolean m_isLastKeyAttn = false;

	private GXIRecorderContext m_recorderContext;

	/**
	 * Runs before the public constructor chooses hllCall, so m_waitHostQuietInterval already holds
	 * HOST_TIMER_INTERVAL when it is passed to the old adapter.
	 */
	private GXEmuInterface(GXIServerResources context, GXHostConnection conn, GXIRecorderContext recorderContext)
	{
		super(context);
		m_isNewAdapter = conn.isNewAdapter();
		m_hostType = conn.getHostType();
		this.m_application = conn.appl;
		m_language = m_application.getLanguage();
		m_deviceType = m_application.conf.getApplicationHostConfig().getHostConfiguration().getDeviceType().toString();

		dummyStringBuffer = new StringBuffer();

		m_waitHostQuietInterval = HOST_TIMER_INTERVAL;
		this.m_recorderContext = recorderContext;
	}

	GXEmuInterface(GXIServerResources context, GXHostConnection conn, GXIDisplayHostConfig displayConfig,
			GXTEmulationTraceInfoImpl traceConfig, GXIHostConnectionListener hostConnListener, GXIRecorderContext recorderContext) throws Exception
	{
		this(context, conn, recorderContext);

		if (GXEmuBridgeUtil.isNewAdapter(displayConfig.getHostType(), displayConfig.getIsUse3rdParty()))
			this.hllCall = new GXTHllCall(context.getVersion(), conn, displayConfig, traceConfig, recorderContext, hostConnListener);
		else
		{
			// Passing this as the attach listener makes the old adapter call onBeforeAttach and
			// onEndWaitCondition here; the timeout is narrowed to int.
			hllCall = createHLLForOldAdapter(
					context, displayConfig, conn.getId(), (int) conn.appl.conf.getApplicationHostConfig().getTimeout(), m_waitHostQuietInterval, this);

			// Only the old adapter needs the interleaved copy buffer; with the new adapter
			// AllScreenBuffers stays null and getOldAdapterBuffers is not reached.
			initOldAdapterBuffers();
		}
	}

	/**
	 * Returns null for the old adapter, which has no display host connection object.
	 */
	public GXIDisplayHostConnection getDisplayHostConnection()
	{
		if (m_isNewAdapter)
			return ((GXTHllCall) hllCall).getDisplayHostConnection();
		else
			return null;
	}

	/**
	 * With the old adapter this object serves the screen through its own snapshot-backed getters.
	 */
	public GXIPresentationSpace getPresentationSpace() 
	{ 
		if (m_isNewAdapter)
			return getDisplayHostConnection();
		else
			return this;
	}

	/**
	 * Casts without checking, so it may only be called when the new adapter is in use.
	 */
	public GXIVTTerminal getVTTerminal()
	{
		return ((GXTHllCall) hllCall).getVTTerminal();
	}
		
	public void setConfig(GXIDisplayHostConfig displayConfig)
	{
		hllCall.setConfig(displayConfig);
	}

	/**
	 * Starts the emulation server once.
	 */
	public static void startEmulationServer(GXIServerResources context) throws Exception
	{
		if (!isEmulationServerStarted)
		{
			// A throwaway old-adapter instance with null config and zero values is created only to
			// reach the server start call.
			createHLLForOldAdapter(context, null, 0, 0, 0, null).StartEmulationServer();
			isEmulationServerStarted = true;
		}
	}
	
	/**
	 * Stops the emulation server if it was started.
	 */
	public static void stopEmulationServer(GXIServerResources context) throws Exception
	{
		if (isEmulationServerStarted)
		{
			// Like start, a throwaway instance is built just to issue the stop call; the flag is
			// cleared only if that call returns.
			createHLLForOldAdapter(context, null, 0, 0, 0, null).StopEmulationServer();
			isEmulationServerStarted = false;
		}
	}

	//
	// HLL API call
	//
	protected void HLLAPIcall(int ApiFunc, StringBuffer ApiString, int[] ApiLen, int[] ApiRetc)
	{
		// Old-adapter callers read results back from ApiLen or ApiRet after this returns.
		hllCall.callComm(ApiFunc, ApiString, ApiLen, ApiRetc);
	}

	//
	// HLL API CALL with bytes parameter
	//
	protected void HLLAPIcallB(int ApiFunc, byte[] ApiBytes, int[] ApiLen, int[] ApiRetc)
	{
		hllCall.callCommB(ApiFunc, ApiBytes, ApiLen, ApiRetc);
	}

	public int getCurrSequencialScreenNumber()
	{ 
		return hllCall.getCurrScreenNumber(); 
	}

	/**
	 * pass variables for session Info.
	 */
	void getSessionInfo(StringBuffer hostAddress, StringBuffer replay, StringBuffer trace, int[] commBytes)
	{
		hllCall.getSessionInfo(hostAddress, replay, trace, commBytes);
	}

	/**************************** connect to server **************************/
	/**
	 * Start the session
	 * 
	 * @return the return code
	 */
	public int start(StringBuffer errorMessage) 
	{
		return hllCall.start(m_recorderContext, errorMessage);
	}

	/**************************** attach to server **************************/
	/**
	 * Attach to the session
	 * 
	 * @return the return code
	 */
	public int attach()
	{
		return hllCall.attach();
	}

	/**************************** detach from server **************************/
	/**
	 * Detach from the session
	 */

	public void detach()
	{
		hllCall.detach();
	}

	/**************************** disconnect from server **************************/
	/**
	 * Stop the session
	 */

	void stop()
	{
		hllCall.stop();
	}

	/*
	 * * init presentation space for the selected emulator
	 */
	int connectPresentationSpace()
	{
		int[] ApiRet = new int[1];
		int[] ApiLen = new int[1];

		// The session short name "A" has length 1.
		ApiLen[0] = 1;
		this.HLLAPIcall(CONNECT_PRESENTATION_SPACE, new StringBuffer("A"), ApiLen, ApiRet);
		return ApiRet[0];
	}

	/**
	 * Return cursor location
	 */
	public int getCursorPositionFromEmulation() 
	{
		if(m_isNewAdapter)
			return hllCall.getCursorPosition();
		else
			return queryCursorLocation();
	}
	
	int queryCursorLocation()
	{
		int[] ApiRet = new int[1];
		int[] ApiLen = new int[1];
		
		// Init buffer and parameter
		ApiLen[0] = 0;
		// The result comes back in ApiLen rather than ApiRet, so the return code is ignored here.
		HLLAPIcall(QUERY_CURSOR_LOCATION, dummyStringBuffer, ApiLen, ApiRet);
		
		return ApiLen[0];
	}

	int SetSessionParameters(String inParm)
	{
		int[] ApiRet = new int[1];
		int[] ApiLen = new int[1];

		// Init buffer and parameter
		ApiLen[0] = inParm.length();
		StringBuffer parmBuffer = new StringBuffer(inParm);

		HLLAPIcall(SET_SESSION_PARAMETERS, parmBuffer, ApiLen, ApiRet);
		return ApiRet[0];
	}

	/**
	 * get presentation space
	 * 
	 * @param outBuffer.
	 * @param inLen .
	 * @return ApiRet[0]
	 */

	public int CopyPresentationSpaceToString(byte[] outBuffer, int inLen)
	{
		// HLLAPI positions are 1-based, so position 1 copies from the top-left of the screen.
		return this.CopyPresentationSpaceToString(outBuffer, inLen, 1);
	}

	/**
	 * get presentation space from specific location
	 * 
	 * @param outBuffer
	 *            .
	 * @param inLen .
	 * @param inPos .
	 * @return ApiRet[0]
	 */
	private int CopyPresentationSpaceToString(byte[] outBuffer, int inLen, int inPos)
	{
		int[] ApiRet = new int[1];
		int[] ApiLen = new int[1];

		//
		// ApiRet = start position (1-based)
		// ApiLen = Buffer Length
		//
		ApiRet[0] = inPos;
		ApiLen[0] = inLen;

		//
		// Call HLLAPI
		//
		HLLAPIcallB(COPY_PRESENTATION_SPACE_TO_STRING, outBuffer, ApiLen, ApiRet);

		// On input ApiRet held the start position; after the call it holds the return code.
		return ApiRet[0];
	}

	/**
	 * old adapter getScreenBuffers(), includes: 
	 *     Screen buffer as chars 
	 *     Original HLLAPI buffer 
	 *     Field attributes 
	 *     EAB 
	 *     Color information
	 */
	private int getOldAdapterBuffers(char[] screenBuffer, byte[] originalHostBuffer, int screenSize, byte[] screenAttr, byte[] eab,
			byte[] eabColor, byte[] ead1, byte[] ead2)
	{
		// screen text bytes as returned by the host
		byte[] bScreenBuffer = new byte[screenBuffer.length];
		int Rc = 0;
		int AllScreenBuffersSize;

		// When EAD data is wanted, the first pass returns four bytes per position (attribute, EAB,
		// EAD1, EAD2), otherwise two (attribute, EAB); for 80x24 that is 7680 or 3840 bytes.
		if (ead1 != null)
		{
			AllScreenBuffersSize = screenSize * 4;
			Rc = this.SetSessionParameters("NWAIT,ATTRB,EAB,NOXLATE,SO,EAD");
		}
		else
		{
			Rc = this.SetSessionParameters("NWAIT,ATTRB,EAB,NOXLATE");
			AllScreenBuffersSize = screenSize * 2;
		}

		if (Rc == 0)
		{
			// Rc is replaced by the copy's return code; the buffers are split even if the copy
			// failed.
			Rc = this.CopyPresentationSpaceToString(AllScreenBuffers, AllScreenBuffersSize);
			try
			{
				this.separateApiBuffers(AllScreenBuffers, screenSize, screenAttr, eab, ead1, ead2);
			} catch (
				Throwable error) 
			{
				GXLog.fatal(this, "Calling DLL failed: " + error.getMessage());
			}

			// The second pass runs only if the first copy succeeded.
			if (Rc == 0)
			{
				// read the text and the colors
				if (ead1 != null)
				{
					// This pass turns attributes off and translation on, so each position yields a
					// text byte and a color byte, split into bScreenBuffer and eabColor.
					Rc = this.SetSessionParameters("NWAIT,NOATTRB,EAB,XLATE,SPACESO,NOEAD");
				}
				else
				{
					Rc = this.SetSessionParameters("NWAIT,NOATTRB,EAB,XLATE");
				}
				if (Rc == 0)
				{
					Rc = this.CopyPresentationSpaceToString(AllScreenBuffers, AllScreenBuffersSize);
					try
					{
						this.separateApiBuffers(AllScreenBuffers, screenSize, bScreenBuffer, eabColor);

						// only for the old adapter
						if (!(hllCall instanceof GXTHllCall))
							this.separateAttrBuffer(bScreenBuffer, screenSize, screenAttr);
					} catch (
						Throwable error) 
					{
						GXLog.fatal(this, "Calling DLL failed: " + error.getMessage());
					}
				}
			}
		}
		// The conversion runs before the copy below, so originalHostBuffer receives the converted
		// bytes.
		if (m_language == 13)
		{
			// convert Hebrew DOS encoding to Windows
			GXEncodingConvUtil.convertHebrewDos2Windows(bScreenBuffer);
		}

		// originalHostBuffer must hold at least screenSize bytes.
		System.arraycopy(bScreenBuffer, 0, originalHostBuffer, 0, screenSize);

		convertByteToCharArray(bScreenBuffer, screenBuffer, eab, ead1);

		// Rc is the code of the last step reached, so a failing first pass is reported without the
		// second pass running.
		return Rc;
	}

	/**
	 * These helpers change one EAB bit and keep the rest; for example 0x46 & 0xfb gives 0x42.
	 */
	private void setEabSBCS(byte[] eab, int index)
	{
		// clear the SBCS/DBCS bit (0x04)
		eab[index] &= 0xfb;
	}

	private void setEabDBCS(byte[] eab, int index)
	{
		// set the SBCS/DBCS bit (0x04)
		eab[index] |= 0x04;
	}
	
	private void setEabDbcsFirstByte(byte[] eab, int index)
	{
		// set the DBCS first byte bit (0x02)
		eab[index] |= 0x02;
	}
	
	private void setEabDbcsSecondByte(byte[] eab, int index)
	{
		// clear the DBCS first byte bit (0x02)
		eab[index] &= 0xfd;
	}
	
	/**
	 * Bytes are decoded with the platform default charset, and a character that encodes to two
	 * bytes fills two screen positions. With EAD data, "aX" where X is two bytes gives positions 0
	 * 'a', 1 'X', 2 'X'; eab[1] gets bits 0x04 and 0x02, and eab[2] gets 0x04 with 0x02 cleared.
	 * Without ead1 the EAB is left unchanged.
	 */
	private void convertByteToCharArray(byte[] bScreenBuffer, char[] cScreenBuffer, byte[] eab, byte[] ead1)
	{
		String strScreenBuffer = new String(bScreenBuffer);
		// Here, byte length doesn't equal to char length, in DBCS languages.
		int charArrayIndex = 0;
		
		for (int i = 0; i < strScreenBuffer.length(); i++)
		{
			String character = strScreenBuffer.substring(i, i + 1);
			// charArrayIndex may run ahead of i because of the extra DBCS positions.
			cScreenBuffer[charArrayIndex++] = character.charAt(0);
			if (ead1 != null)
			{
				if (isCharDBCS(character))
				{
					// a double byte symbol takes two positions, both hold the character
					cScreenBuffer[charArrayIndex] = character.charAt(0);
					// first byte
					setEabDBCS(eab, charArrayIndex - 1);
					// second byte
					setEabDBCS(eab, charArrayIndex);
					
					setEabDbcsFirstByte(eab, charArrayIndex - 1);
					setEabDbcsSecondByte(eab, charArrayIndex);
					// skip the position of the 2nd byte of the DBCS symbol
					charArrayIndex++;	
				}
				else
				{
					setEabSBCS(eab, charArrayIndex - 1);
				}
			}
		}
	}
	
	/**
	 * Measured in the platform default charset, so under a single-byte charset this is always
	 * false.
	 */
	private boolean isCharDBCS(String s)
	{
		return s.getBytes().length == 2;
	}

	/**
	 * get Print Buffer
	 * 
	 * @param printBuffer.
	 * @return the last return code
	 */
	int getPrintBuffer(byte[] printBuffer)
	{
		// Reads the print buffer in chunks of at most 8192 bytes at 1-based positions; for 20000
		// bytes it reads 8192 at 1, 8192 at 8193, then 3616 at 16385.
		final int printBufferSize = printBuffer.length;

		int currLen, currPos = 0;

		int Rc = this.SetSessionParameters("PRINT");

		if (Rc == 0)
		{
			while (currPos < printBufferSize)
			{
				// A fresh chunk buffer per pass; only currLen bytes are copied out of it.
				byte[] p = new byte[8192];
				currLen = printBufferSize - currPos;

				if (currLen > 8192)
					currLen = 8192;

				Rc = this.CopyPresentationSpaceToString(p, currLen, currPos + 1);
				System.arraycopy(p, 0, printBuffer, currPos, currLen);
				currPos += currLen;
			}
		}
		// NOPRINT is set even when PRINT failed, and its result is discarded so Rc keeps the
		// earlier code.
		this.SetSessionParameters("NOPRINT");
		return Rc;
	}

	/**
	 * set presentation space at specific location
	 * 
	 * @param inString
	 * @param inPos
	 * @param inLen
	 * @return ApiRet[0]
	 */
	int copyStringToPresentationSpace(String inString, int inPos, int inLen, boolean isHidden)
	{
		// The new adapter takes the string directly; the old adapter builds an HLLAPI call with
		// the position in ApiRet.
		if (m_isNewAdapter)
			return hllCall.setStringInPs(inString, inPos, inLen, isHidden);

		int[] ApiRet = new int[1];
		int[] ApiLen = new int[1]; // Bytes

		ApiLen[0] = inLen;
		ApiRet[0] = inPos;

		// Encoded with the platform default charset, while the length sent is inLen rather than
		// the byte count.
		byte[] parm = inString.getBytes();
		
		if (!m_isNewAdapter && m_language == 13)
		{
		}

		HLLAPIcallB(COPY_STRING_TO_PRESENTATION_SPACE, parm, ApiLen, ApiRet);

		return ApiRet[0];
	}

	/**
	 * set cursor Set Cursor
	 * 
	 * @param inPos
	 * @return ApiRet[0]
	 */
	public int setCursor(int inPos)
	{
		int[] ApiRet = new int[1];
		int[] ApiLen = new int[1];

		// Init buffer and parameter
		ApiRet[0] = inPos;

		// The position travels in ApiRet and ApiLen stays 0.
		HLLAPIcall(SET_CURSOR, dummyStringBuffer, ApiLen, ApiRet);
		return ApiRet[0];
	}

	/**
	 * send Keys Send Key
	 * 
	 * @param inString
	 * @param inLen
	 * @return ApiRet[0]
	 */
	public int sendKey(String inString, int inLen)
	{
		// The flag is updated before the null check, so a null key clears it.
		setLastKeyAttn(inString != null && inString.equals(ATTENTION_KEY));
		
		int[] ApiRet = new int[1];
		int[] ApiLen = new int[1];

		// Init buffer and parameter
		ApiLen[0] = inLen;
		ApiRet[0] = 1;
		if(inString == null)
		{
			GXLog.warning(this,"No keys should be sent");
			// For null input no HLLAPI call is made and 5000 is returned as the code.
			return 5000;	
		}
		byte[] parm = inString.getBytes();
		if(!m_isNewAdapter && m_language == 13)
		{
		}

		HLLAPIcallB(SEND_KEY, parm, ApiLen, ApiRet);

		return ApiRet[0];
	}

	/**
	 * Query Session Status
	 * 
	 * @param buf
	 * @return ApiRet[0]
	 */
	int QuerySessionStatus(byte[] buf)
	{
		int[] ApiRet = new int[1];
		int[] ApiLen = new int[1]; // Bytes

		// The whole caller buffer is offered for the status data.
		ApiLen[0] = buf.length;
		ApiRet[0] = 0;

		HLLAPIcallB(QUERY_SESSION_STATUS, buf, ApiLen, ApiRet);

		return ApiRet[0];
	}

	/**
	 * separate the One Screen Buffer to 2 Sections <one Character and the
	 * enhanced attribute>
	 */
	private int separateApiBuffers(byte[] Buffer, int screenSize, byte[] RetBuf1, byte[] RetBuf2)
	{
		return
			separateApiBuffers(Buffer, screenSize, RetBuf1, RetBuf2, null, null);
	}
	
	/**
	 * Splits an interleaved buffer by reading one byte into each non-null target per position;
	 * with four targets, position 2 takes bytes 8 to 11. It always returns 1.
	 */
	private int separateApiBuffers(byte[] Buffer, int screenSize, byte[] RetBuf1, byte[] RetBuf2, byte[] RetBuf3, byte[] RetBuf4)
	{
		int i = 0;

		for (int loop = 0; loop < screenSize; loop++)
		{
			RetBuf1[loop] = Buffer[i++];
			
			if (RetBuf2 != null)
				RetBuf2[loop] = Buffer[i++];
			
			if (RetBuf3 != null)
				RetBuf3[loop] = Buffer[i++];

			if (RetBuf4 != null)
				RetBuf4[loop] = Buffer[i++];
		}
		return 1;
	}
	
	/**
	 * separate the field attributes from the One Screen Buffer
	 */
	private int separateAttrBuffer(byte[] screenBuffer, int screenSize, byte[] screenAttr)
	{
		// An attribute byte is kept only if it has every mask bit set and the matching text byte
		// does not. With mask 0xC0, attribute 0xC4 over text 0x41 is kept, 0x84 is cleared, and
		// any text byte 0xC1 clears it.
		final int ATTR400_BYTE = 0x80; // 1000 0000
		final int ATTR3270_BYTE = 0xC0; // 1100 0000
		
		// Host type 1 uses the one-bit mask; every other host type uses the two-bit mask.
		final int ATTR_BYTE = m_hostType == 1 ? ATTR400_BYTE : ATTR3270_BYTE;
		
		int pos = 0;
		while (pos < screenSize)
		{
			if ((screenAttr[pos] & ATTR_BYTE) != ATTR_BYTE || (screenBuffer[pos] & ATTR_BYTE) == ATTR_BYTE)
			{
				screenAttr[pos] = 0x0;
			}
			pos++;
		}
		
		return 0;
	}
	
	private void initOldAdapterBuffers()
	{
		// The model's number value must parse as an int, or NumberFormatException escapes the
		// constructor.
		int hostModel = Integer.parseInt(m_application.conf.getApplicationHostConfig().getHostConfiguration().getModel().getNumberValue());
		int screenColumns, screenRows;
		screenColumns = screenRows = 0;
		
		// Only this configuration type supplies explicit columns and rows; for others zeros are
		// passed to GXHostUtils along with the model.
		if (m_application.conf.getApplicationHostConfig().getHostConfiguration() instanceof GXNatuxHostConfiguration)
		{
			GXNatuxHostConfiguration hostConfig = (GXNatuxHostConfiguration) m_application.conf
				.getApplicationHostConfig().getHostConfiguration();
			screenColumns = hostConfig.getColumns();
			screenRows = hostConfig.getRows();
		}
		screenColumns = GXHostUtils.getScreenColumns(hostModel, screenColumns);
		screenRows = GXHostUtils.getScreenRows(hostModel, screenRows);

		final int bufSize = screenColumns * screenRows;

		int AllScreenBuffersSize;
		// DBCS languages reserve four bytes per position for the EAD pass; 80x24 gives 7680 bytes,
		// otherwise 3840.
		if (GXLanguages.isDBCSLanguage(this.m_language))
			AllScreenBuffersSize = bufSize * 4;
		else 
			AllScreenBuffersSize = bufSize * 2;

		AllScreenBuffers = new byte[AllScreenBuffersSize];
	}

	/**
	 * write a trace comment
	 * 
	 * @param type
	 * @param commentData
	 * @return
	 */
	public int writeTraceComment(int type, String commentData)
	{
		return hllCall.writeTraceComment(type, commentData);
	}

	/**
	 * return true/false according to session status
	 * 
	 * @return
	 */
	public boolean isHostQuiet()
	{
		return hllCall.isHostQuiet();
	}

	public String getCustomizedFunctionKey(int num)
	{
		return hllCall.getCustomizedFunctionKey(num);
	}

	/**
	 * Casts without checking, so this is only valid with the old adapter.
	 */
	public int waitHostQuietOldAdapter(int WaitFlicker, int WaitTimeout, int TimerInterval)
	{
		return ((GXIWaitOldAdapter)hllCall).waitHostQuiet(WaitFlicker, WaitTimeout, TimerInterval);
	}

	public boolean waitForNextSendKeys(long timeLimit) throws InterruptedException
	{
		return hllCall.waitForNextSendKeys(timeLimit);
	}

	/*
	 * Creates the old adapter HLL implementation by reflection
	 */

	protected static GXHll createHLLForOldAdapter(
			GXIServerResources context, GXIDisplayHostConfig displayConfig, int id, int hostQuietTimeout, int hostQuietInterval, GXIGuicommAttachListener guicommListener)
	throws Exception
	{
		GXHll hll = null;
		
		// Loaded by name at runtime; a missing class or a constructor that does not match
		// paramsTypes throws out of this method.
		Class hllClass = Class.forName("com.norsaro.applinx.server.platformms.GXHllCall");
		Class[] paramsTypes ={ GXIServerResources.class, GXIDisplayHostConfig.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, GXIGuicommAttachListener.class };
		Constructor constructor = hllClass.getConstructor(paramsTypes);
		// The int values are boxed to match the Integer.TYPE parameters; newInstance unboxes them.
		Object[] params = { context, displayConfig, new Integer(id), new Integer(hostQuietTimeout), new Integer(hostQuietInterval), guicommListener };
		hll = (GXHll) constructor.newInstance(params);

		return hll;
	}

	@Override
	public GXPrintJob getPrintJob()
	{
		// The old-adapter presentation space has no print jobs, so both listener methods do
		// nothing.
		return null;
	}

	@Override
	public void addPrintJobListener(GXIPrintJobListener listener) { }
	@Override
	public void removePrintJobListener(GXIPrintJobListener listener) { }

	public void setCommunicationListener(GXTICommunicationListener listener)
	{
		hllCall.setCommunicationListener(listener);
	}

	@Override
	public void addScreenListener(GXIScreenListener screenListener)
	{
		// New-adapter screen listeners are not managed through this object.
		if (!m_isNewAdapter)
			((GXIWaitOldAdapter)hllCall).addScreenListener(screenListener);
	}

	@Override
	public void removeScreenListener(GXIScreenListener screenListener)
	{
		if (!m_isNewAdapter)
			((GXIWaitOldAdapter)hllCall).removeScreenListener(screenListener);
	}

	@Override
	public void onStartWaitOnPS(boolean isWaitForString)
	{
		// The old adapter runs its emulation thread only while a wait on the presentation space is
		// active.
		if (!m_isNewAdapter)
			((GXIWaitOldAdapter)hllCall).startEmulationThread();
	}

	@Override
	public void onEndWaitOnPS(boolean isWaitForString)
	{
		if (!m_isNewAdapter)
			((GXIWaitOldAdapter)hllCall).stopEmulationThread();
	}

	public GXScreenSnapshot getSnapshot()
	{
		int currentSeqScreenNumber = getCurrSequencialScreenNumber();
		// The snapshot is rebuilt only when none is cached or the host has moved to another screen
		// number.
		if (m_snapshot == null || m_snapshot.getSequentialObject().getNumber() != currentSeqScreenNumber)
			prepareSnapshot();
		return m_snapshot;
	}
	
	private void prepareSnapshot()
	{
		boolean isCharacterMode = GXHostUtils.isHostCharacterMode(m_deviceType);
		
		// for Tandem hosts the character mode depends on the block mode
		if (!isCharacterMode && m_hostType == 7)
		{
			// Assumes the connection is a GXTSession; character mode here means not in block mode.
			GXTSession session = (GXTSession)getDisplayHostConnection();
			isCharacterMode = !session.isTandemBlockMode();
		}
		
		if (m_isNewAdapter)
		{
			m_snapshot = ((GXTPS)getDisplayHostConnection().getPSObject()).getSnapshot(m_hostType, m_language, isCharacterMode);
		}
		else
		{
			// Locks this object so one thread's parameter changes and copies are not interleaved
			// with another's.
			synchronized (getSynchronizationObject())
			{
				// Read inside the lock so the snapshot carries the screen number its buffers came
				// from.
				int ssn = getCurrSequencialScreenNumber();
				GXSeqObject seqObject = new GXSeqObject(ssn);
				GXSize screenSize = queryScreenSize();
				int cursorPos = queryCursorLocation();

				// The container sizes its buffers from the queried screen area and block mode.
				GXScreenBufferContainer bufferContainer = new GXScreenBufferContainer(m_hostType, m_language, !isCharacterMode, screenSize.getArea());
				int rc = getOldAdapterBuffers(bufferContainer.textBuffer, bufferContainer.originalHostBuffer, bufferContainer.getBufferSize(), bufferContainer.fieldAttributes, 
						bufferContainer.eab, bufferContainer.eabColor, bufferContainer.ead1, bufferContainer.ead2);
				
				// The copy return code is kept in the snapshot so callers can see a failed read.
				m_snapshot = new GXScreenSnapshot(screenSize, bufferContainer,
												  null, cursorPos, rc, seqObject,
												  null, false);
			}
		}
	}

	//
	// GXIPresentationSpace implementation
	//
	public Object getSynchronizationObject() { return this; }
	/**
	 * Each getter calls getSnapshot, so any of them may trigger a full screen read.
	 */
	public int getRowCount() { return getSnapshot().getScreenSize().getHeight(); }
	public int getColumnCount() { return getSnapshot().getScreenSize().getWidth(); }
	public int getCursorPosition() { return getSnapshot().getCursorPosition(); }
	public char[] getScreenBuffer() { return getSnapshot().getBufferContainer().textBuffer; }
	public byte[] getOriginalHostBuffer() { return getSnapshot().getBufferContainer().originalHostBuffer; }
	public byte[] getFieldAttrBuffer() { return getSnapshot().getBufferContainer().fieldAttributes; }
	public byte[] getEAB() { return getSnapshot().getBufferContainer().eab; }
	public byte[] getEabColor() { return getSnapshot().getBufferContainer().eabColor; }
	public GXSeqObject getSequentialObject() { return getSnapshot().getSequentialObject(); }
	/**
	 * Always true, so callers treat every query as a changed display.
	 */
	public boolean getDisplayChanged() { return true; }

	//
	// GXIWaitHostQuietExecuter method implementation
	//
	public int waitHostQuiet(long flicker, long timeout)
	{
		// The long values are narrowed to int, so values above Integer.MAX_VALUE wrap.
		return waitHostQuietOldAdapter((int)flicker, (int)timeout, m_waitHostQuietInterval);
	}

	//
	// GXIGuicommAttachListener methods implementation
	//
	public void onBeforeAttach()
	{
		// The old adapter detaches before another attach and reattaches when the wait condition
		// ends.
		if (!m_isNewAdapter)
			hllCall.detach();
	}

	public void onEndWaitCondition()
	{
		if (!m_isNewAdapter)
			hllCall.attach();
	}

	public boolean isLastKeyAttn()
	{
		return m_isLastKeyAttn;
	}

	private void setLastKeyAttn(boolean isLastKeyAttn)
	{
		this.m_isLastKeyAttn = isLastKeyAttn;
	}
	
	/**
	 * A screen counts as empty when every text position is a space (32) or NUL.
	 */
	public boolean inputIsEmptyScreen()
	{
		char[] buff = getSnapshot().getBufferContainer().textBuffer;
		for (int i = 0; i < buff.length; i++)
			if (buff[i] != 32 && buff[i] != 0)	
				return false;
		return true;
	}
	
	/**
	 * The replay and trace methods below pass straight through to hllCall.
	 */
	public void setReplayScreen(int screenNumber)
	{
		hllCall.setReplayScreen(screenNumber);
	}
	
	public GXTReplayerSendData getReplayScreenData() throws GXSendDataAnalysisException
	{
		return hllCall.getReplayScreenData();
	}
	
	public int getReplayerScreenNumber()
	{
		return hllCall.getReplayerScreenNumber();
	}
	
	public int getReplayerTotalScreensNumber()
	{
		return hllCall.getReplayerTotalScreensNumber();
	}
	
	public String getGctFileName()
	{
		return hllCall.getGctFileName();
	}

	public boolean isReplayerEnabled()
	{
		return hllCall.isReplayerEnabled();
	}
	
	public GXIEmulationTracer getTracer()
	{
		return hllCall.getTracer();
	}

	private GXSize queryScreenSize()
	{
		// Status bytes 11 and 13 are read unsigned as the row and column counts.
		byte[] buf = new byte[18];

		this.QuerySessionStatus(buf);
		int rowCount = buf[11] & 0xff;
		int columnCount = buf[13] & 0xff;
		
		// If either count is zero, both fall back to the connection defaults.
		if (rowCount == 0 || columnCount == 0)
		{
			rowCount = GXHostConnection.DEFAULT_ROW_COUNT;
			columnCount = GXHostConnection.DEFAULT_COLUMN_COUNT;
		}
		
		// GXSize takes the width first, then the height.
		return new GXSize(columnCount, rowCount);
	}
	
	public void clearSnapshot()
	{
		// Forces the next getSnapshot to reread the screen even if the screen number is unchanged.
		m_snapshot = null;
	}
}
