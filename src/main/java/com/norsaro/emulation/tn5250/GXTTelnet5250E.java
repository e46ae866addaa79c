package com.norsaro.emulation.tn5250;

import com.norsaro.emulation.GXTGeneralSession;
import com.norsaro.emulation.GXTPS;
import com.norsaro.emulation.GXTTelnetOutbound;
import com.norsaro.emulation.printer.GXIPrinterConfig;
import com.norsaro.util.GXLog;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;
import java.util.stream.Collectors;

/**
 * Telnet client implementing the TN5250E extensions: NEW-ENVIRON negotiation of the host device options
 * and wrapping of plain NVT data into a 5250 data stream.
 */
public class GXTTelnet5250E extends GXTTelnetOutbound implements GXT5250Constants {

	Vector dsQueue = new Vector(); // 5250 data stream queue
	int total_length; // Total length of the data stream

	// NEW-ENVIRON variable definitions
	static final int NE_MAX = 1024;
	static final byte NE_VALUE = (byte) 0x01;
	static final byte NE_ESC = (byte) 0x02;
	static final byte NE_USERVAR = (byte) 0x03;
	static final byte NE_VAR = (byte) 0x00;
	static final byte NE_IAC = (byte) 0xff;
    static final int NE_DEVNAME = 0;
    static final int NE_KBDTYPE = 1;
    static final int NE_CODEPAGE = 2;
    static final int NE_CHARSET = 3;
	static final int NE_IBMMSGQNAME = 4;
	static final int NE_IBMMSGQLIB = 5;
    static final int NE_IBMFONT = 6;
    static final int NE_IBMFORMFEED = 7;
    static final int NE_IBMBUFFERSIZE = 8;
    static final int NE_IBMTRANSFORM = 9;
    static final int NE_IBMMFRTYPMDL = 10;
    static final int NE_IBMPPRSRC1 = 11;
    static final int NE_IBMPPRSRC2 = 12;
    static final int NE_IBMENVELOP = 13;
	static final int NE_IBMASCII899 = 14;
	static final int NE_IBMWSCSTNAME = 15;
	static final int NE_IBMWSCSTLIB = 16;
	static final int NE_IBMIGCFEAT = 17;
	static final int NE_IBMRSEED = 18;
	static final int NE_IBMSUBSPW = 19;
	static final int NE_IBMCURLIB = 20;
	static final int NE_IBMIMENU = 21;
	static final int NE_IBMPROGRAM = 22;
	static final int NE_IBMTICKET = 23;
	static final int MAX_USERVAR = 24;

	// defaults used when no message queue or library is configured
	static final String DEFAULT_MESSAGE_QUEUE="QSYSOPR";
	static final String DEFAULT_MESSAGE_LIB="*LIBL";

	// variables which should be transmitted
	private int userVarDisplaySbcs[];
	private int userVarDisplayDbcs[];
	private static final int userVarPrinterSbcs[] = {NE_DEVNAME, NE_IBMMSGQNAME, NE_IBMMSGQLIB, NE_IBMFONT, NE_IBMFORMFEED, NE_IBMBUFFERSIZE, NE_IBMTRANSFORM};
	private static final int userVarPrinterDbcs[] = {NE_DEVNAME, NE_IBMMSGQNAME, NE_IBMMSGQLIB, NE_IBMFORMFEED, NE_IBMIGCFEAT, NE_IBMTRANSFORM};
	private static final int userVarPrinterSbcsTransform[] = {NE_DEVNAME, NE_IBMMSGQNAME, NE_IBMMSGQLIB, NE_IBMFONT, NE_IBMBUFFERSIZE, NE_IBMTRANSFORM, NE_IBMMFRTYPMDL, NE_IBMPPRSRC1, NE_IBMPPRSRC2, NE_IBMENVELOP, NE_IBMASCII899, NE_IBMWSCSTNAME, NE_IBMWSCSTLIB};
	private static final int userVarPrinterDbcsTransform[] = {NE_DEVNAME, NE_IBMMSGQNAME, NE_IBMMSGQLIB, NE_IBMFONT, NE_IBMBUFFERSIZE, NE_IBMTRANSFORM, NE_IBMMFRTYPMDL, NE_IBMPPRSRC1, NE_IBMPPRSRC2, NE_IBMENVELOP, NE_IBMWSCSTNAME, NE_IBMWSCSTLIB};

	private static final String userVarString[] = {
		"DEVNAME", "KBDTYPE", "CODEPAGE", "CHARSET", "IBMMSGQNAME", "IBMMSGQLIB", "IBMFONT", "IBMFORMFEED", "IBMBUFFERSIZE", "IBMTRANSFORM",
		"IBMMFRTYPMDL", "IBMPPRSRC1", "IBMPPRSRC2", "IBMENVELOPE", "IBMASCII899", "IBMWSCSTNAME", "IBMWSCSTLIB", "IBMIGCFEAT", "IBMRSEED",
		"IBMSUBSPW", "IBMCURLIB", "IBMIMENU", "IBMPROGRAM", "IBMTICKET" };

	private int sessionGroup;

	private static final int SESSION_TYPE_DISPLAY_SBCS = 0;
	private static final int SESSION_TYPE_DISPLAY_DBCS = 1;
	private static final int SESSION_TYPE_PRINTER_SBCS = 2;
	private static final int SESSION_TYPE_PRINTER_DBCS = 3;
	private static final int SESSION_TYPE_PRINTER_SBCSSESS_WITH_HOSTPRINTTRANSFORM = 4;
	private static final int SESSION_TYPE_PRINTER_DBCSSESS_WITH_HOSTPRINTTRANSFORM = 5;

	private String m_ibmMSGQNAME;
	private String m_codePage;
	private String m_charSet;
	private String m_ibmMSGQLIB;
	private String m_ibmFONT;
	private String m_IGCFeature;

	private boolean m_isHostPrintTransform = false;
	private boolean m_isUseWorkStationCustomization = false;
	private String m_printerModel;
	private byte m_drawer1;
	private byte m_drawer2;
	private byte m_envelopeHopper;
	private boolean m_isASCII899 = false;
	private String m_customizedObject;
	private String m_CustomizedLibrary;
	private String m_devName;
	private boolean m_isDevNameSent = false;

	private String m_user;

	private String m_clientSeed;
	private String m_subPassword;
	private String m_currentLibrary;
	private String m_initialMenu;
	private String m_programToCall;
	private String m_kerberosServiceTicket;
	private String m_kerberosEncoding;
	private static final String USER = "USER";
	private static final String DEFAULT_ENCODING = "UTF-8";


	/**
	 * Construct a GXTTelnet5250E object. Obtains the host device options from the
	 * session configuration.
	 * @param terminalType the terminal type for the protocol (e.g. IBM-3179-2).
	 * @param session the backing session configuration.
	 * @param ps the presentation space.
	 */
	public GXTTelnet5250E(String terminalType, GXTGeneralSession session, GXTPS ps) {
		super(terminalType, session, ps);
		getHostDeviceOptions();
		createUserVarDisplay();
	}

	/**
	 * Builds the display user variable list from the options that are set.
	 */
	private void createUserVarDisplay() {
		Map<Integer,String> map=new HashMap<>();
		map.put(NE_DEVNAME,m_devName);
		map.put(NE_IBMRSEED,m_clientSeed);
		map.put(NE_IBMSUBSPW,m_subPassword);
		map.put(NE_IBMCURLIB,m_currentLibrary);
		map.put(NE_IBMIMENU,m_initialMenu);
		map.put(NE_IBMPROGRAM,m_programToCall);
		map.put(NE_IBMTICKET,m_kerberosServiceTicket);
		Map<Integer, String> collect = map.entrySet().stream().filter(userVar -> userVar.getValue() != null).collect(Collectors.toMap(userVar -> userVar.getKey(), userVar -> userVar.getValue()));
		// Both display tables share one array holding only the variables whose configured value is
		// non-null, so a display session never offers an unset variable. Order follows HashMap
		// iteration, not the constant order.
		userVarDisplayDbcs = userVarDisplaySbcs = collect.keySet().stream().mapToInt(i -> i).toArray();
	}

	private String getDevName() {
		String devName = m_session.getWorkstationID();
		if (devName != null && devName.length() > 0)
			devName = devName.toUpperCase();
		else
			devName = null;
		return devName;
	}

	/**
	 * Gets host device options from the session configuration
	 *
	 * @see GXTGeneralSession
	 */
	private void getHostDeviceOptions() {
		m_user = m_session.getConfig().getUser();
		m_devName = getDevName();
		m_clientSeed = m_session.getConfig().getClientSeed();
		m_subPassword = m_session.getConfig().getSubPassword();
		m_currentLibrary = m_session.getConfig().getCurrentLibrary();
		m_initialMenu = m_session.getConfig().getInitialMenu();
		m_programToCall = m_session.getConfig().getProgramToCall();
		m_kerberosServiceTicket = m_session.getConfig().getKerberosServicesTicket();
		m_kerberosEncoding = m_session.getConfig().getKerberosEncoding();
		if (m_session.getSessionType() == 1) {
			sessionGroup = (m_session.isDbcs()) ? SESSION_TYPE_PRINTER_DBCS : SESSION_TYPE_PRINTER_SBCS;
			m_ibmMSGQNAME = ((GXIPrinterConfig) m_session.getConfig()).getMessageQueue();
			m_ibmMSGQLIB = ((GXIPrinterConfig) m_session.getConfig()).getMessageLibrary();
			// An empty or blank queue or library falls back to QSYSOPR and *LIBL; a null value
			// from the printer config would throw here.
			if (m_ibmMSGQLIB.trim().length() == 0) {
				m_ibmMSGQLIB = DEFAULT_MESSAGE_LIB;
			}
			if (m_ibmMSGQNAME.trim().length() == 0) {
				m_ibmMSGQNAME = DEFAULT_MESSAGE_QUEUE;
			}
			m_ibmFONT = "011";
			m_isHostPrintTransform = ((GXIPrinterConfig) m_session.getConfig()).isHostPrintTranform();
			if (m_isHostPrintTransform) {
				sessionGroup = (m_session.isDbcs()) ? SESSION_TYPE_PRINTER_DBCSSESS_WITH_HOSTPRINTTRANSFORM : SESSION_TYPE_PRINTER_SBCSSESS_WITH_HOSTPRINTTRANSFORM;
				m_isUseWorkStationCustomization = ((GXIPrinterConfig) m_session.getConfig()).isUseWorkStationCustomization();
				if (m_isUseWorkStationCustomization) {
					m_printerModel = "*WSCST";
					m_customizedObject = ((GXIPrinterConfig) m_session.getConfig()).getCustomizedObject();
					m_CustomizedLibrary = ((GXIPrinterConfig) m_session.getConfig()).getCustomizedLibrary();
				} else {
					m_printerModel = ((GXIPrinterConfig) m_session.getConfig()).getPrinterModel();
					m_customizedObject = "*NONE";
				}

				if (!m_session.isDbcs()) {
					m_isASCII899 = ((GXIPrinterConfig) m_session.getConfig()).isASCII899();
				}
				m_drawer1 = ((GXIPrinterConfig) m_session.getConfig()).getDrawer1();
				m_drawer2 = ((GXIPrinterConfig) m_session.getConfig()).getDrawer2();
				m_envelopeHopper = ((GXIPrinterConfig) m_session.getConfig()).getEnvelopeHopper();
			}
		} else {
			// Display sessions send empty code page and character set values rather than omitting
			// them.
			m_charSet = "";
			m_codePage = "";
			sessionGroup = (m_session.isDbcs()) ? SESSION_TYPE_DISPLAY_DBCS : SESSION_TYPE_DISPLAY_SBCS;
		}
		if (m_session.isDbcs()) {
			// Only the three listed language codes get an IGC feature; any other DBCS language
			// sends an empty value.
			switch (m_session.codePage.getLanguage()) {
				case 4:
					m_IGCFeature = "2424S0";
					break;
				case 17:
					m_IGCFeature = "2424J0";
					break;
				case 18:
					m_IGCFeature = "2424K0";
					break;
				default:
					m_IGCFeature = "";
					break;
			}
		}

		GXLog.debug(this, "getHostDeviceOptions : sessionGroup=" + sessionGroup + " devName=" + m_devName + " codePage=" + m_codePage + " charSet=" + m_charSet + " IBMMSGQNAME="
			+ m_ibmMSGQNAME + " IBMMSGQLIB=" + m_ibmMSGQLIB + " IBMFONT=" + m_ibmFONT + " IBMTRANSFORM=" + m_isHostPrintTransform + " IBMMFRTYPMDL=" + m_printerModel + " IBMPPRSRC1=" + m_drawer1
			+ " IBMPPRSRC2=" + m_drawer2 + " IBMENVELOPE=" + m_envelopeHopper + " IBMASCII899=" + m_isASCII899 + " IBMWSCSTNAME=" + m_customizedObject + " IBMWSCSTLIB=" + m_CustomizedLibrary + " IGCFeature="
			+ m_IGCFeature);
	}

	/**
	 * Processes data from the host. If no TN5250E option was negotiated, the data is wrapped
	 * into a 5250 screen via initOutboundNVT, processOutboundNVT and finishOutboundNVT;
	 * otherwise it is passed on to the superclass.
	 *
	 * @param recvBuf data buffer to process.
	 * @param recvStart start position to be processed.
	 * @param recvEnd end position to be processed.
	 */
	@Override
	protected void processOutbound(short recvBuf[], int recvStart, int recvEnd) throws Exception {
		// Option 0 and option 25 both at state 9 mean TN5250E (or binary) data is flowing;
		// otherwise the host data is plain NVT text and is wrapped into a 5250 write so the same
		// screen logic can render it.
		if ((m_options[0] == 9) || (m_options[25] == 9)) {
			displayWorkstationID();
			super.processOutbound(recvBuf, recvStart, recvEnd);
		} else {
			// The keyboard stays locked while the synthetic record is built; endOfRecord ends it.
			m_ps.lockKeyboard(8);
			initOutboundNVT();
			processOutboundNVT(recvBuf, recvStart, recvEnd);
			finishOutboundNVT();
			flush();
			endOfRecord(true);
		}
	}

	/**
	 * Starts the 5250 data stream at the current cursor position. This method is called when
	 * getting data stream from the host is started.
	 */
	protected void initOutboundNVT() throws Exception {
		int i = 0;
		short buf[] = new short[11];

		// Escape, Write To Display command and its control characters
		buf[i++] = 4;
		buf[i++] = 0x11;
		buf[i++] = 0;
		buf[i++] = 8;

		// Set Buffer Address to the current cursor position
		buf[i++] = 0x11;
		buf[i++] = address1st();
		buf[i++] = address2nd();

		// At position 0 a space is written first and the address set back to row 1 column 1, so
		// the text still starts at the top-left.
		if (CursorPos == 0) {
			// insert an EBCDIC space in the first position
			buf[i++] = 0x40;

			// reset buffer address back to <1, 1>
			buf[i++] = 0x11;
			buf[i++] = address1st();
			buf[i++] = address2nd();
		}
		sendToProtocolHandler(buf, 0, i);
	}

	/**
	 * Places the cursor at the current position. This method is called when the
	 * handling of data stream from the host is completed.
	 */
	protected void finishOutboundNVT() throws Exception {
		int i = 0;
		short buf[] = new short[3];

		// Insert Cursor at the current position
		buf[i++] = 0x13;
		buf[i++] = address1st();
		buf[i++] = address2nd();

		sendToProtocolHandler(buf, 0, i);

		// keep the cursor position within the screen
		CursorPos %= (base_rows * base_cols);
	}

	/**
	 * Queues a part of the 5250 data stream. The queued data is sent to the protocol
	 * handler by flush.
	 *
	 * @param buffer data buffer to process
	 * @param start start position to be processed
	 * @param length number of bytes to be processed
	 */
	@Override
	protected void sendToProtocolHandler(short buffer[], int start, int length) throws Exception {
		// total_length must cover every queued piece, because flush writes it into the record
		// header before sending the queue.
		total_length += length;

		// store all the data streams in one structure
		dsQueue.addElement(new QueueElement(buffer, start, length));

	}

	/**
	 * Convert the 1st byte cursor position on 5250E to CursorPos on NVT Telnet
	 *
	 * @return the cursor position in the first byte
	 */
	@Override
	protected short address1st() {
		// Wrap first so the row byte stays within 1..base_rows; e.g. on 24x80 with CursorPos 1925,
		// 1925 % 1920 = 5 gives row 1, column 6.
		CursorPos %= (base_rows * base_cols);
		return (short) (((CursorPos / base_cols) + 1) & 0xff);
	}

	/**
	 * Convert the 2nd byte cursor position on 5250E to CursorPos on NVT Telnet
	 *
	 * @return the cursor position in the 2nd byte
	 */
	@Override
	protected short address2nd() {
		return (short) (((CursorPos % base_cols) + 1) & 0xff);
	}

	/**
	 * Send the complete screen to the protocol handler. This method is called when the host
	 * application completes writing to the screen.
	 */
	private void flush() {
		short buf[] = new short[10];
		GXLog.debug(this, "flush Entry");

		// The length in the header counts the 10 header bytes themselves plus all queued data.
		total_length += 10;
		// Set the transport header
		buf[0] = (short) ((total_length >> 8) & 0xFF);
		buf[1] = (short) (total_length & 0xFF);
		buf[2] = 0x12;
		buf[3] = 0xA0;
		buf[4] = 0;
		buf[5] = 0;
		buf[6] = 4;
		buf[7] = 0;
		buf[8] = 0;
		buf[9] = 2;

		try {
			m_session.protocolHandler.receive(buf, 0, 10);
			QueueElement qe;
			// Pieces are handed over in the order they were queued; any exception ends the flush
			// and discards the remaining pieces, and the length is reset.
			while (!dsQueue.isEmpty()) {

				qe = (QueueElement) dsQueue.firstElement();
				dsQueue.removeElement(qe);
				m_session.protocolHandler.receive(qe.buffer, qe.start, qe.length);
			}
		} catch (Exception ex) {
			GXLog.exception(this, ex);
			dsQueue.removeAllElements();
		}

		total_length = 0;
		GXLog.debug(this, "flush Exit");
	}

	/**
	 * Implementation of method that processes sub option.
	 *
	 * @param sbState  current state of the subOption state machine.
	 * @param sbBuf    data buffer to process.
	 * @param start    start position to be processed.
	 * @param end      end position to be processed.
	 * @return short specifies the new state for the suboption state machine.
	 */
	@Override
	protected short handleSubCommand(short sbState, short[] sbBuf, int start, int end) {
		GXLog.debug(this, "handleSubCommand in NVT5250");

		short sbOption = sbBuf[start];
		short retState = 0;

		// State 0 reads the option byte, state 1 is TERMINAL-TYPE and state 2 is NEW-ENVIRON; any
		// unknown option or command returns state 0.
		switch (sbState) {
			case 0:
				switch (sbOption) {
					case 24: // TERMINAL-TYPE
						retState = 1;
						break;
					case 39: // NEW-ENVIRON
						retState = 2;
						break;
					default:
						break;
				}
				break;
			case 1:
				switch (sbOption) {
					case 0:
						handleSubCcommandTerminalTypeIs(sbBuf, start, (end - start));
						break;
					case 1:
						handleSubCcommandTerminalTypeSend(sbBuf, start, (end - start));
						break;
					default:
						break;
				}
				break;
			case 2:
				switch (sbOption) {
					case 0:
						handleSubCcommandNewEnvironmentIs(sbBuf, start, (end - start));
						break;
					case 1:
						handleSubCcommandNewEnvironmentSend(sbBuf, start, (end - start));
						break;
					default:

						break;
				}
				break;
			default:
				break;
		}
		return retState;
	}

	/**
	 * Handle the sub command: SEND in NEW-ENVIRON option.
	 *
	 * @param sbBuf data buffer to process
	 * @param start start position to be processed
	 * @param len number of entries to be processed
	 */

	private void handleSubCcommandNewEnvironmentSend(short[] sbBuf, int start, int len) {
		byte sendBuf[] = new byte[NE_MAX];
		if (m_kerberosServiceTicket != null) {
			// A Kerberos ticket can make the reply far larger than NE_MAX, so it starts bigger;
			// ensureCapacity still grows the buffer when needed.
			sendBuf = new byte[17500];
		}
		int posSend = 0;
		GXLog.debug(this, "in handleSubCcommandNewEnvironmentSend");
		// IAC SB NEW-ENVIRON IS
		sendBuf[posSend++] = (byte) 255;
		sendBuf[posSend++] = (byte) 250;
		sendBuf[posSend++] = (byte) 39;
		sendBuf[posSend++] = (byte) 0;

		// Skip the SEND command byte; the rest lists the requested VAR and USERVAR entries.
		int currentState = start + 1;
		int[] userVarTable;
		switch (sessionGroup) {
			case SESSION_TYPE_DISPLAY_SBCS:
				userVarTable = userVarDisplaySbcs;
				break;
			case SESSION_TYPE_DISPLAY_DBCS:
				userVarTable = userVarDisplayDbcs;
				break;
			case SESSION_TYPE_PRINTER_SBCS:
				userVarTable = userVarPrinterSbcs;
				break;
			case SESSION_TYPE_PRINTER_DBCS:
				userVarTable = userVarPrinterDbcs;
				break;
			case SESSION_TYPE_PRINTER_SBCSSESS_WITH_HOSTPRINTTRANSFORM:
				userVarTable = userVarPrinterSbcsTransform;
				break;
			case SESSION_TYPE_PRINTER_DBCSSESS_WITH_HOSTPRINTTRANSFORM:
				userVarTable = userVarPrinterDbcsTransform;
				break;
			default:
				userVarTable = userVarDisplaySbcs;
				break;
		}

		int numVars = userVarTable.length;
		GXLog.debug(this, "userVarTable count=" + numVars);
		for (int pos = currentState; pos < start + len; pos++) {
			switch (sbBuf[pos]) { // process VAR
				case NE_VAR:
					sendBuf = ensureCapacity(sendBuf, posSend + 1);
					sendBuf[posSend++] = NE_VAR;
					pos++;
					// The requested VAR name is echoed; USER with the configured user is sent when
					// USER or no name was requested.
					int nameStart = posSend;
					if (pos < (start + len) && sbBuf[pos] != NE_VAR && sbBuf[pos] != NE_USERVAR && sbBuf[pos] != 255) {
						while ((pos < start + len) && !(sbBuf[pos] == NE_VALUE || sbBuf[pos] == NE_VAR || sbBuf[pos] == NE_USERVAR || sbBuf[pos] == 255)) {
							sendBuf = ensureCapacity(sendBuf, posSend + 1);
							sendBuf[posSend++] = (byte) sbBuf[pos++];
						}
					}

					if (m_user != null && (posSend == nameStart || USER.equals(new String(sendBuf, nameStart, posSend - nameStart)))) {
						posSend = nameStart;
						sendBuf = ensureCapacity(sendBuf, posSend + USER.length() + 1 + m_user.length());
						for (int i = 0; i < USER.length(); i++)
							sendBuf[posSend++] = (byte) USER.charAt(i);
						sendBuf[posSend++] = NE_VALUE;
						posSend = insertVariableValue(sendBuf, posSend, m_user, USER);
					}

					// Step back one because the for loop advances pos again and the stopping byte
					// must be handled as the next entry.
					pos--;
					break;
				case NE_USERVAR:
					pos++;
					// A bare USERVAR, one followed by another marker, or one at the end of the
					// data asks for every variable of this session's table.
					if ((pos >= (start + len)) || (sbBuf[pos] == NE_VAR || sbBuf[pos] == NE_USERVAR || sbBuf[pos] == 255)) {
						// no name requested: send all variables of the table
						for (int i = 0; i < numVars; i++) {
							byte[] varBytes = variableBytes(userVarTable[i]);
							sendBuf = ensureCapacity(sendBuf, posSend + varBytes.length);
							System.arraycopy(varBytes, 0, sendBuf, posSend, varBytes.length);
							posSend += varBytes.length;
						}
						pos--;
						break;
					} else {
						boolean found = false;
						int currVar = 0, varLen;
						byte bVar[];
						// The name is matched as a prefix of the incoming bytes in userVarString
						// order; the first match ends the search, and it counts as found only if
						// the session table holds it.
						while (currVar < MAX_USERVAR) {
							varLen = userVarString[currVar].length();
							bVar = userVarString[currVar].getBytes();
							boolean isNameMatch = true;
							for (int i = 0; i < varLen; i++) {
								if (pos + i >= start + len || bVar[i] != sbBuf[pos + i]) {
									isNameMatch = false;
									break;
								}
							}
							if (!isNameMatch) {
								currVar++;
								continue;
							}
							for (int i = 0; i < numVars; i++) {
								if (userVarTable[i] == currVar) {
									byte[] varBytes = variableBytes(currVar);
									sendBuf = ensureCapacity(sendBuf, posSend + varBytes.length);
									System.arraycopy(varBytes, 0, sendBuf, posSend, varBytes.length);
									posSend += varBytes.length;
									found = true;
									break;
								}
							}
							break;
						}

						if (found)
							break;
						// unknown variable: echo its name without a value
						sendBuf = ensureCapacity(sendBuf, posSend + 1);
						sendBuf[posSend++] = NE_USERVAR;
						while ((pos < start + len) && !(sbBuf[pos] == NE_VALUE || sbBuf[pos] == NE_VAR || sbBuf[pos] == NE_USERVAR || sbBuf[pos] == 255)) {
							sendBuf = ensureCapacity(sendBuf, posSend + 1);
							sendBuf[posSend++] = (byte) sbBuf[pos++];
						}
						pos--;
						break;
					}
				default:
					break;
			}
		}

		// IAC SE
		sendBuf = ensureCapacity(sendBuf, posSend + 2);
		sendBuf[posSend++] = (byte) 255;
		sendBuf[posSend++] = (byte) 240;

		// Binary mode is switched off for the reply and then restored, so super.send writes the
		// negotiation bytes without binary-mode handling.
		boolean keepBinary = this.binary;
		this.binary = false;
		super.send(sendBuf, posSend);
		this.binary = keepBinary;
	}

	private byte[] ensureCapacity(byte[] buf, int required) {
		if (required <= buf.length) {
			return buf;
		}
		// Grow to at least the requested size, doubling otherwise, so a run of one-byte appends
		// copies the array only a logarithmic number of times.
		return Arrays.copyOf(buf, Math.max(required, buf.length * 2));
	}

	private byte[] variableBytes(int varId) {
		// A ticket value may write up to 16 KB of bytes, each of which insertHexByte can double
		// with an escape or a repeated IAC, hence room for twice 16 KB on top of the name.
		int capacity = (varId == NE_IBMTICKET) ? NE_MAX + 2 * 16 * 1024 : NE_MAX;
		byte[] varBuf = new byte[capacity];
		int varLen = insertVariable(varId, varBuf, 0);
		return Arrays.copyOf(varBuf, varLen);
	}

	private int insertVariable(int varId, byte[] sendBuf, int posSend) {
		// The workstation customization library is left out entirely, name included, unless
		// workstation customization is on; other variables always emit USERVAR, name and VALUE
		// even when the value is empty.
		if (!m_isUseWorkStationCustomization && (varId == NE_IBMWSCSTLIB)) {
			return posSend;
		}

		sendBuf[posSend++] = NE_USERVAR;
		for (int i = 0; i < userVarString[varId].length(); i++) {
			sendBuf[posSend++] = (byte) userVarString[varId].charAt(i);
		}

		sendBuf[posSend++] = NE_VALUE;
		switch (varId) {
			case NE_DEVNAME:
				posSend = insertVariableValue(sendBuf, posSend, m_devName, "DEVNAME");
				// Recorded so displayWorkstationID publishes the device name only once the host
				// has actually been sent it.
				m_isDevNameSent = true;
				break;
			case NE_KBDTYPE:
				String kbdType = "   ";
				posSend = insertVariableValue(sendBuf, posSend, kbdType, "KBDTYPE");
				break;
			case NE_CODEPAGE:
				posSend = insertVariableValue(sendBuf, posSend, m_codePage, "CODEPAGE");
				break;
			case NE_CHARSET:
				posSend = insertVariableValue(sendBuf, posSend, m_charSet, "CHARSET");
				break;
			case NE_IBMMSGQNAME:
				posSend = insertVariableValue(sendBuf, posSend, m_ibmMSGQNAME, "IBMMSGQNAME");
				break;
			case NE_IBMMSGQLIB:
				posSend = insertVariableValue(sendBuf, posSend, m_ibmMSGQLIB, "IBMMSGQLIB");
				break;
			case NE_IBMFONT:
				posSend = insertVariableValue(sendBuf, posSend, m_ibmFONT, "IBMFONT");
				break;
			case NE_IBMFORMFEED:
				GXLog.debug(this, "IBMFORMFEED");
				break;
			case NE_IBMBUFFERSIZE:
				//always use 768 bytes buffer size
				String ibmBUFFERSIZE = "768";
				posSend = insertVariableValue(sendBuf, posSend, ibmBUFFERSIZE, "IBMBUFFERSIZE");
				break;
			case NE_IBMTRANSFORM:
				GXLog.debug(this, "IBMTRANSFORM=" + m_isHostPrintTransform);
				// The transform flag travels as the ASCII digit '1' or '0', not as a binary byte.
				sendBuf[posSend++] = (byte) (m_isHostPrintTransform ? '1' : '0');
				break;
			case NE_IBMMFRTYPMDL:
				GXLog.debug(this, "IBMMFRYPMDL=" + m_printerModel);
				if (m_printerModel == null) {
					break;
				}
				// For a model such as "A_B" only "A" is sent.
				for (int i = 0; i < m_printerModel.length(); i++) {
					// send the model name only up to the first '_'
					if (m_printerModel.charAt(i) != '_') {
						sendBuf[posSend++] = (byte) m_printerModel.charAt(i);
					} else {
						break;
					}
				}
				break;
			case NE_IBMPPRSRC1:
				GXLog.debug(this, "IBMPPRSRC1=" + m_drawer1);
				posSend = insertHexByte(sendBuf, posSend, m_drawer1);
				break;
			case NE_IBMPPRSRC2:
				GXLog.debug(this, "IBMPPRSRC2=" + m_drawer2);
				posSend = insertHexByte(sendBuf, posSend, m_drawer2);
				break;
			case NE_IBMENVELOP:
				GXLog.debug(this, "IBMENVELOPE=" + m_envelopeHopper);
				posSend = insertHexByte(sendBuf, posSend, m_envelopeHopper);
				break;
			case NE_IBMASCII899:
				GXLog.debug(this, "IBMASCII899=" + m_isASCII899);
				sendBuf[posSend++] = (byte) (m_isASCII899 ? '1' : '0');
				break;
			case NE_IBMWSCSTNAME:
				posSend = insertVariableValue(sendBuf, posSend, m_customizedObject, "IBMWSCSTNAME");
				break;
			case NE_IBMWSCSTLIB:
				posSend = insertVariableValue(sendBuf, posSend, m_CustomizedLibrary, "IBMWSCSTLIB");
				break;
			case NE_IBMIGCFEAT:
				posSend = insertVariableValue(sendBuf, posSend, m_IGCFeature, "IBMIGCFEAT");
				break;
			case NE_IBMRSEED:
				GXLog.debug(this, "IBMRSEED =" + m_clientSeed);
				if (m_clientSeed != null) {
					// Only the first 8 characters are sent, each as the low byte of its char
					// value; these bytes are escaped through insertHexByte like the password and
					// ticket bytes.
					for (int i = 0; i < m_clientSeed.length() && i < 8; i++) {
						String hexString = Integer.toHexString(m_clientSeed.charAt(i));
						int parseInt = Integer.parseInt(hexString, 16);
						posSend = insertHexByte(sendBuf, posSend, (byte) parseInt);
					}
				}
				break;
			case NE_IBMSUBSPW:
				GXLog.debug(this, "IBMSUBSPW");
				if (m_subPassword != null) {
					byte[] myBytes = null;
					try {
						myBytes = m_subPassword.getBytes(DEFAULT_ENCODING);
						// At most 128 encoded bytes of the substitute password are sent, each
						// escaped through insertHexByte.
						for (int i = 0; i < myBytes.length && i < 128; i++) {
							posSend = insertHexByte(sendBuf, posSend, myBytes[i]);
						}

					} catch (UnsupportedEncodingException e) {
						GXLog.exception(this, e);
					}
				}
				break;
			case NE_IBMCURLIB:
				posSend = insertVariableValue(sendBuf, posSend, m_currentLibrary, "IBMCURLIB");
				break;
			case NE_IBMIMENU:
				posSend = insertVariableValue(sendBuf, posSend, m_initialMenu, "IBMIMENU");
				break;
			case NE_IBMPROGRAM:
				posSend = insertVariableValue(sendBuf, posSend, m_programToCall, "IBMPROGRAM");
				break;
			case NE_IBMTICKET:
				GXLog.debug(this, "IBMTICKET");
				if (m_kerberosServiceTicket != null) {
					byte[] myBytes = null;
					try {
						String encoding = m_kerberosEncoding != null ? m_kerberosEncoding : DEFAULT_ENCODING;
						myBytes = m_kerberosServiceTicket.getBytes(encoding);
						// The ticket is capped at 16 KB of encoded bytes; the capacity in
						// variableBytes depends on this limit.
						for (int i = 0; i < myBytes.length && i < 16 * 1024; i++) {

							posSend = insertHexByte(sendBuf, posSend, myBytes[i]);
						}
					} catch (UnsupportedEncodingException e) {
						GXLog.exception(this, e);
					}
				}
				break;
			default:
				break;
		}
		return posSend;
	}

	private int insertHexByte(byte[] sendBuf, int posSend, byte hex) {
		// Bytes 0 to 3 collide with the NEW-ENVIRON VAR, VALUE, ESC and USERVAR markers, so they
		// are preceded by ESC to keep them as data.
		if (hex >= 0x00 && hex <= 0x03) {
			sendBuf[posSend++] = NE_ESC;
		}

		// A 0xFF data byte is doubled so the receiver does not take it as a Telnet IAC.
		if (hex == NE_IAC) {
			sendBuf[posSend++] = NE_IAC;
		}
		sendBuf[posSend++] = hex;
		return posSend;
	}

	private int insertVariableValue(byte[] sendBuf, int posSend, String value, String valueDescription) {
		GXLog.debug(this, valueDescription + "=" + value);
		if (value != null) {
			for (int i = 0; i < value.length(); i++) {
				sendBuf[posSend++] = (byte) value.charAt(i);
			}
		}
		return posSend;
	}

	/**
	 * Handle the sub command: IS in NEW_ENVIRON option.
	 *
	 * @param sbBuf data buffer to process
	 * @param start start position to be processed
	 * @param len   number of entries to be processed
	 */
	private void handleSubCcommandNewEnvironmentIs(short[] sbBuf, int start, int len) {

	}

	/**
	 * Publishes the device name as the workstation ID once it has been sent to the host.
	 */
	private void displayWorkstationID() {

		// Only host type 1 publishes the workstation ID, and only after a non-empty device name
		// was sent in NEW-ENVIRON. A printer session (type 1) is ready only once its startup
		// response has been read, so the printer protocol handler publishes it there.
		int hostType = m_session.getConfig().getHostType();
		if (hostType == 1 && m_session.getSessionType() != 1) {
			if ((m_devName != null) && (!m_devName.equals("")) && (m_isDevNameSent)) {
				m_session.setWorkstationID(m_devName);
				m_session.setDeviceNameReady(true);
			}
		}

	}


	/**
	 * Initializes through the superclass.
	 *
	 * @return int specifies return code (0 is OK).
	 */
	@Override
	synchronized protected int initialize() {
		return super.initialize();
	}

	/**
	 * One pending data stream piece; it holds the caller's array, so that array must not be reused
	 * before flush.
	 */
	private class QueueElement {
		short buffer[];
		int start;
		int length;

		public QueueElement(short[] buffer, int start, int length) {
			this.buffer = buffer;
			this.start = start;
			this.length = length;

		}
	} // end of private class QueueElement

}
