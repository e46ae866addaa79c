package com.norsaro.emulation.tn3270;

import com.norsaro.emulation.GXTGeneralSession;
import com.norsaro.emulation.GXTPS;
import com.norsaro.emulation.GXTraceOperation;
import com.norsaro.emulation_common.GXHostUtils;
import com.norsaro.util.GXLog;

/**
 * TN3270 terminal with TN3270E extensions.
 */
public class GXTTelnet3270E extends GXTTelnet3270 {
	/**
	 * Base number of rows.
	 */
	protected short m_baseRows;

	/**
	 * Base number of cols.
	 */
	protected short m_baseCols;

	/**
	 * Alternate number of rows.
	 */
	protected short m_alternateRows;

	/**
	 * Alternate number of cols.
	 */
	protected short m_alternateCols;

	/**
	 * Device (LU) name requested from the host, or null if none is configured.
	 */
	protected String LUname;

	/**
	 * Device type reported by the host.
	 */
	protected String device_type;

	/**
	 * Whether the device-type request uses ASSOCIATE instead of CONNECT.
	 */
	protected boolean assocLU = false;

	/**
	 * Determines if TN3270e is enabled.
	 */
	protected boolean m_isTN3270eEnabled;

	/**
	 * Specifies TN3270e functions.
	 */
	protected boolean[] functions;

	/**
	 * Outbound data state.
	 */
	protected int m_outboundState;

	/**
	 * Current TN3270E mode.
	 */
	protected short m_currentMode;

	protected static final short MODE_NVT = 0;

	protected static final short MODE_SSCP_LU = 1;

	protected static final short MODE_LU_LU = 2;

	/**
	 * Type of receiving data
	 */
	protected short m_dataType;

	/**
	 * Request flag of the current outbound header.
	 */
	protected short m_requestFlag;

	/**
	 * Response flag of the current outbound header.
	 */
	protected short m_responseFlag;

	/**
	 * Sequence number.
	 */
	protected int m_sequenceNumber;

	/**
	 * Status and data of the next response to send.
	 */
	protected byte nextResponseStatus;

	protected byte nextResponseData;

	/**
	 * Signals that response is pending.
	 */
	protected boolean isResponsePending;
	
	private boolean m_bindReceived;

	/**
	 * Sequence number of the next inbound message.
	 */
	protected int inbound_sequence;

	private byte[] m_messageBuffer = new byte[32];

	/**
	 * Constructs TN3270E terminal details;
	 * 
	 * @param terminalType
	 * @param session
	 * @param ps
	 */
	public GXTTelnet3270E(String terminalType, GXTGeneralSession session, GXTPS ps) {
		super(terminalType, session, ps);
		isResponsePending = false;

		LUname = session.getConfig().getDeviceName();
		if (LUname != null) {
			if (LUname.trim().equals("")) {
				LUname = null;
			} else {
				LUname = LUname.toUpperCase();
			}
		}
	}

	public void reset() {
		super.reset();
		// TN3270E option
		m_options[40] = 1;

		m_baseRows = (short) GXHostUtils.DEFAULT_SIZE.getHeight();
		m_baseCols = (short) GXHostUtils.DEFAULT_SIZE.getWidth();
		m_alternateRows = (short) GXHostUtils.DEFAULT_SIZE.getHeight();
		m_alternateCols = (short) GXHostUtils.DEFAULT_SIZE.getWidth();
		m_session.protocolHandler.setDefaultScreenSize(true);

		m_isTN3270eEnabled = false;
		functions = null;

		m_outboundState = 0;
		m_currentMode = MODE_NVT;

		nextResponseStatus = 0;
		nextResponseData = 0;

		m_bindDataPos = 0;
		m_bindReceived = false;
		inbound_sequence = 0;
	}

	public void send(byte[] buf, int len, GXTraceOperation[] operation) {
		send(buf, len, 2, operation);
	}

	public void send(byte[] sendBuf, int sendLen) {
		send(sendBuf, sendLen, 2, null);
	}

	private byte[] getMessageBuffer(int minimalSize) {
		if (m_messageBuffer.length < minimalSize) {
			m_messageBuffer = new byte[minimalSize];
		}

		return m_messageBuffer;
	}

	/**
	 * Sends data to the host. In TN3270E mode a header matching the current
	 * mode is prepended.
	 * 
	 * @param buf
	 *            the data to send
	 * @param len
	 *            the length of the data
	 * @param typeLU
	 *            1 to send as SCS data, otherwise 3270 data
	 */
	public void send(byte[] buf, int len, int typeLU, GXTraceOperation[] operation) {
		if (!m_isTN3270eEnabled) {
			super.send(buf, len, operation);
		} else {
			byte[] headerBuf = new byte[7];
			int pos = 0;
			headerBuf[pos++] = 0;// DATA-TYPE, set per mode below
			headerBuf[pos++] = 0;// REQUEST-FLAG
			headerBuf[pos++] = 0;// RESPONSE-FLAG

			// Inserts the inbound sequence number, doubling 0xFF bytes
			headerBuf[pos++] = (byte) ((inbound_sequence >> 8) & 0xff);
			// A 0xFF byte is sent twice so the Telnet layer does not read it as IAC. Sequence
			// 0x00FF goes out as 00 FF FF, which makes the header six bytes, and 0xFFFF makes it
			// seven, the size of headerBuf.
			if (((inbound_sequence >> 8) & 0xff) == 0xff) {
				headerBuf[pos++] = (byte) 0xff;
			}
			headerBuf[pos++] = (byte) (inbound_sequence & 0xff);
			if (((inbound_sequence) & 0xff) == 0xff) {
				headerBuf[pos++] = (byte) 0xff;
			}

			// The counter moves on for every message sent in TN3270E mode, NVT and SSCP-LU
			// messages included, and it is never reduced to 16 bits here. sendRequest reads it
			// without moving it on.
			inbound_sequence++;

			switch (m_currentMode) {
			case MODE_NVT:
				headerBuf[0] = 5; // NVT-DATA

				// The NVT message is the header, the data and a two-byte IAC EOR. For a 5-byte
				// header and 10 data bytes the total is 17.
				int totalLength = pos + len + 2;
				byte[] tempNvt = getMessageBuffer(totalLength);

				System.arraycopy(headerBuf, 0, tempNvt, 0, pos);
				System.arraycopy(buf, 0, tempNvt, pos, len);

				// headerBuf is reused as a scratch pair for the trailer. This is done only after
				// the header has been copied into tempNvt.
				headerBuf[0] = (byte) 0xFF; // IAC
				headerBuf[1] = (byte) 0xEF; // EOR
				System.arraycopy(headerBuf, 0, tempNvt, pos + len, 2);

				super.send(tempNvt, totalLength, operation);
				break;
			case MODE_SSCP_LU:
				headerBuf[0] = 7; // SSCP-LU-DATA
				prepareInboundSSCP(buf, len, headerBuf, pos); // Does the sending
				break;
			case MODE_LU_LU:
				// A pending response to the host's last request is sent before any new LU-LU data,
				// so the host gets its answer first.
				if (isResponsePending) {
					sendResponse(nextResponseStatus, nextResponseData, m_sequenceNumber);
					isResponsePending = false;
				}

				// SCS-DATA or 3270-DATA
				headerBuf[0] = (typeLU == 1 ? (byte) 1 : (byte) 0);
				// The shared message buffer only grows and is handed on to super.send. It must not
				// be written again until that call has used it.
				byte[] temp = getMessageBuffer(pos + len);
				System.arraycopy(headerBuf, 0, temp, 0, pos);
				System.arraycopy(buf, 0, temp, pos, len);

				// The trace array lines up with the outgoing bytes. Header slots stay null and
				// operation[i] goes to slot i + pos, so operation must hold at least len entries.
				GXTraceOperation[] tempOperation = new GXTraceOperation[pos + len];
				if (operation != null) {
					for (int i = 0; i < len; i++) {
						tempOperation[i + pos] = operation[i];
					}
				}

				super.send(temp, pos + len, tempOperation);
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Sends AID key.
	 * 
	 * @param aid
	 *            value of aid key to be sent.
	 * @return 1 if the key was handled, 2 for Enter in SSCP-LU mode, 0 if the
	 *         key was not handled in TN3270E mode.
	 * @see GXT3270Key
	 */
	public int sendAidKey(byte aid) {
		if (m_isTN3270eEnabled) {
			byte[] sendBuf = new byte[2];
			int sendPos = 0;

			switch (aid) {
			case -16: // SysReq
				sendBuf[sendPos++] = (byte) 0xFF; // IAC
				sendBuf[sendPos++] = (byte) 0xF5; // AO
				super.send(sendBuf, sendPos);
				m_ps.clearScreen();
				m_session.protocolHandler.isPendingUnlock = true;
				((GXT3270ProtocolHandler) m_session.protocolHandler).endOfRecord();
				CursorPos = 0;

				// Switch between SSCP-LU and LU-LU mode
				if (m_currentMode != MODE_SSCP_LU) {
					m_currentMode = MODE_SSCP_LU;
					m_session.oia.setReadyState(4);
				} else {
					if (m_bindReceived) {
						m_currentMode = MODE_LU_LU;
						m_session.oia.setReadyState(4);
					}
				}

				return 1;

			case -1: // Attention
				if (m_currentMode == MODE_LU_LU) {
					sendBuf[sendPos++] = (byte) 0xFF; // IAC
					sendBuf[sendPos++] = (byte) 0xF4; // IP
					super.send(sendBuf, sendPos);
				}

				m_session.protocolHandler.isPendingUnlock = true;
				((GXT3270ProtocolHandler) m_session.protocolHandler).endOfRecord();

				return 1;

			case 0x6D: // Clear
				if (m_currentMode == MODE_SSCP_LU) {
					CursorPos = 0;
					m_session.protocolHandler.isPendingUnlock = true;
					m_ps.unlockKeyboard();
					((GXT3270ProtocolHandler) m_session.protocolHandler).endOfRecord();
					return 1;
				}
				break;

			case 0x7D: // Enter
				if (m_currentMode == MODE_SSCP_LU) {
					return 2;
				}
				break;

			default:
				break;
			}
			return 0;
		}

		return super.sendAidKey(aid);
	}

	public void setResponse(byte status, byte data) {
		nextResponseStatus = status;
		nextResponseData = data;
	}

	/**
	 * Sends a TN3270E REQUEST message to the host.
	 * 
	 * @param requestType
	 *            the request flag
	 */
	public void sendRequest(int requestType) {
		byte[] sendBuf = new byte[9];
		sendBuf[0] = 6; // REQUEST
		sendBuf[1] = (byte) requestType;
		sendBuf[2] = 0;// Response flag

		// Inserts the inbound sequence number
		sendBuf[3] = (byte) ((inbound_sequence >> 8) & 0xFF); // High byte of
																// Seq.
		int sendPos = 4;
		if (((inbound_sequence >> 8) & 0xff) == 0xff) {
			sendBuf[sendPos++] = (byte) 0xff;
		}
		sendBuf[sendPos++] = (byte) (inbound_sequence & 0xFF); // Lower byte of Seq.
		if (((inbound_sequence) & 0xff) == 0xff) {
			sendBuf[sendPos++] = (byte) 0xff;
		}

		// End of record <=> IAC EOR == FFEF
		sendBuf[sendPos++] = (byte) 0xFF;
		sendBuf[sendPos++] = (byte) 0xEF;

		switch (m_currentMode) {
		case MODE_LU_LU:
			if (isResponsePending) {
				sendResponse(nextResponseStatus, nextResponseData, m_sequenceNumber);
				isResponsePending = false;
			}
			break;

		default:
			break;

		}

		super.send(sendBuf, sendPos);
	}

	protected void processOutbound(short[] recvBuf, int recvStart, int recvEnd) throws Exception {
		// For host types 0 and 4, the keyboard is locked on every outbound record before any
		// TN3270E handling.
		if (m_session.getConfig().getHostType() == 0
				|| m_session.getConfig().getHostType() == 4) {
			m_ps.lockKeyboard(7);
		}
		if (!m_isTN3270eEnabled) {
			super.processOutbound(recvBuf, recvStart, recvEnd);
		} else {
			if (!isConnectionReady) {
				m_session.setConnectionState(5, true);
				isConnectionReady = true;
			}
			boolean flagFinish = false;
			int start = recvStart;

			// The header is read one byte at a time. Once a state handler has taken the rest of
			// the buffer, it returns true and this loop stops.
			while (start < recvEnd && !flagFinish) {
				flagFinish = processOutboundState(recvBuf, start, recvEnd);
				start++;
			}
		}
	}

	/**
	 * Processes outbound.
	 * 
	 * @param recvBuf
	 *            receiving buffer.
	 * @param recvStart
	 *            start position.
	 * @param recvEnd
	 *            end position.
	 * @return true if the rest of the buffer has been consumed.
	 */
	protected boolean processOutboundState(short[] recvBuf, int recvStart, int recvEnd) throws Exception {
		boolean flagFinish = false;

		short curr = (short) (recvBuf[recvStart] & 0xff);

		switch (m_outboundState) {
		case 0:
			// First byte of the header: data type
			m_dataType = curr;
			m_outboundState = 1;
			break;
		case 1:
			m_requestFlag = curr;
			m_outboundState = 2;
			break;
		case 2:
			m_responseFlag = curr;
			m_outboundState = 3;
			break;
		case 3:
			m_sequenceNumber = curr;
			m_outboundState = 4;
			break;
		case 4:
			// The header's sequence number arrives high byte first: bytes 0x01 then 0x2C give
			// 0x012C, which is 300. When the data type is known, the mode switches before any data
			// byte is handled.
			m_sequenceNumber = (m_sequenceNumber << 8) + curr;
			m_outboundState = 5;

			switch (m_dataType) {
			case 0: // 3270-DATA
				m_session.oia.setReadyState(4);

				// Leaving NVT mode clears the presentation space's NVT flag, which
				// processChangeMode handles.
				m_currentMode = processChangeMode(m_currentMode, MODE_LU_LU);

				// A response is required after the data is processed
				if (m_responseFlag == 2) {
					isResponsePending = true;
				}
				break;

			case 1: // SCS-DATA
				m_currentMode = processChangeMode(m_currentMode, MODE_LU_LU);

				if (m_responseFlag == 2) {
					isResponsePending = true;
				}
				break;

			case 3: // BIND-IMAGE
				// The bind-image bytes that follow are counted from zero, so processBind's field
				// offsets match the start of this record.
				m_bindDataPos = 0; // initialize current bind position
				break;

			case 4: // UNBIND
				m_session.oia.setReadyState(4);
				break;

			case 5: // NVT-DATA
				m_currentMode = processChangeMode(m_currentMode, MODE_NVT);
				initOutboundNVT();
				break;

			case 7: // SSCP-LU-DATA
				m_session.oia.setReadyState(4);
				m_currentMode = processChangeMode(m_currentMode, MODE_SSCP_LU);
				initOutboundSSCP();
				break;

			default:
				break;
			}

			break;

		case 5:
			switch (m_dataType) {
			case 0:
				m_session.protocolHandler.receive(recvBuf, recvStart, recvEnd);
				flagFinish = true;
				break;

			case 1:
				m_session.protocolHandler.receive(recvBuf, recvStart, recvEnd);
				flagFinish = true;
				break;

			case 3:
				// First bind switches to LU-LU mode with a cleared screen
				if (!m_bindReceived) {
					m_session.oia.setReadyState(4);
					m_currentMode = processChangeMode(m_currentMode, MODE_LU_LU);
					m_ps.clearScreen();
					CursorPos = 0;

					if (m_responseFlag == 2) {
						isResponsePending = true;
					}
				}

				// Each remaining byte of the bind image passes through here one at a time, because
				// this case never sets flagFinish.
				processBind(curr);

				break;

			case 4:
				m_session.oia.setReadyState(4);
				processUnbind(curr);
				break;

			case 5:
				processOutboundNVT(recvBuf, recvStart, recvEnd);
				flagFinish = true;
				break;

			case 7:
				// SSCP-LU data is always shown on the default-size screen.
				m_session.protocolHandler.setDefaultScreenSize(false);
				processOutboundSSCP(recvBuf, recvStart, recvEnd);
				if (m_responseFlag == 2) {
					isResponsePending = true;
				}
				flagFinish = true;
				break;

			default:
				break;
			}
			break;

		default:
			break;
		}
		return flagFinish;
	}

	protected void endOfRecord(boolean toUnlock) throws Exception {
		switch (m_outboundState) {
		case 5:
			switch (m_dataType) {
			// UNBIND returns early and skips the protocol-handler reset, the unlock and the
			// response logic below.
			case 4: // UNBIND
				m_ps.endOfRecord();
				m_outboundState = 0; // EOR state
				return;

			case 5: // NVT-DATA
				finishOutboundNVT();
				break;

			case 7: // SSCP-LU-DATA
				terminateOutboundSSCP();
				break;

			default:
				break;
			}
			break;

		case 0:
			break;

		default:
			break;
		}

		m_session.protocolHandler.setToInitState();
		m_ps.endOfRecord();

		if (toUnlock && !m_session.protocolHandler.isPendingUnlock) {
			m_session.protocolHandler.isPendingUnlock = true;
		}

		((GXT3270ProtocolHandler) m_session.protocolHandler).endOfRecord();

		// Besides required responses, an error response is sent when the host asked for error-only
		// responses (flag 1) and a negative status was recorded. Status 1 is the value processBind
		// records when it rejects a bind.
		if (isResponsePending
				|| ((m_responseFlag == 1) && (nextResponseStatus == 1))) {
			sendResponse(nextResponseStatus, nextResponseData, m_sequenceNumber);
			isResponsePending = false;
		}

		// The response status is cleared after each record, so a rejection recorded for one record
		// is never carried into the next.
		nextResponseStatus = 0;
		nextResponseData = 0;

		m_outboundState = 0;
		return;
	}

	private short processChangeMode(short oldMode, short newMode) {
		switch (newMode) {
		case MODE_LU_LU:
			switch (oldMode) {
			case MODE_NVT:
				m_ps.m_isNVTMode = false;
				break;
			}
			break;

		case MODE_NVT:
			switch (oldMode) {
			case MODE_LU_LU:
			case MODE_SSCP_LU:
				m_ps.m_isNVTMode = true;
				break;
			}
			break;

		case MODE_SSCP_LU:
			switch (oldMode) {
			// Here the case falls through on purpose. Coming from NVT clears the NVT flag and also
			// resets the cursor, just as coming from LU-LU does.
			case MODE_NVT:
				m_ps.m_isNVTMode = false;
			case MODE_LU_LU:
				CursorPos = 0;
				break;
			}
			break;
		}

		return newMode;
	}

	/**
	 * This feeds the 3270 parser a Write with WCC 0x02 and an SBA to the saved cursor, so the SSCP
	 * text that follows lands where the last output stopped. The address goes out as two raw bytes
	 * in 14-bit form, not the 12-bit coded form.
	 */
	void initOutboundSSCP() throws Exception {
		short[] buf = new short[5];
		int len = 0;
		// Write command and WCC
		buf[len++] = 0xF1;
		buf[len++] = 0x02;

		// Put the cursor to the correct position
		buf[len++] = 0x11; // SBA
		buf[len++] = (short) ((CursorPos >> 8) & 0xFF);
		buf[len++] = (short) (CursorPos & 0xFF);
		m_session.protocolHandler.receive(buf, 0, len);
	}

	/**
	 * Translates the control characters of SSCP-LU data into displayable
	 * characters.
	 * 
	 * @param recvBuf
	 *            receiving buffer
	 * @param recvStart
	 *            start position
	 * @param recvEnd
	 *            end position
	 */
	void processOutboundSSCP(short[] recvBuf, int recvStart, int recvEnd) throws Exception {
		int recvPos = recvStart;

		boolean ignoreNewline = false;
		short[] newBuf = new short[512];
		// Output goes to the parser in chunks of at most 512 cells, so a long SSCP message is
		// handed over in several receive calls.
		while (recvPos != recvEnd) {
			int pos = 0;

			while ((recvPos < recvEnd) && (pos < newBuf.length)) {
				// Bytes from '@' (0x40) up to 0xFE pass through unchanged. Lower control bytes are
				// turned into something the screen can display.
				if ((recvBuf[recvPos] >= '@') && (recvBuf[recvPos] < 255)) {
					newBuf[pos++] = recvBuf[recvPos++];
					CursorPos++;
				} else {
					switch (recvBuf[recvPos]) {
					case 0x00: // NULL
						newBuf[pos++] = '@';
						CursorPos++;
						recvPos++;
						break;
					case 0x08: // BS
						newBuf[pos++] = '\b';
						recvPos++;
						break;
					case 0x15: // NEWLINE
						// Pad with nulls up to the start of the next line, then consume the newline
						if (((CursorPos % m_baseCols) == 0) && ignoreNewline) {
							recvPos++;
							ignoreNewline = false;
						} else {
							newBuf[pos++] = 0;
							CursorPos++;
							ignoreNewline = true;
						}
						break;

					case 0x1E:
						newBuf[pos++] = '^';
						CursorPos++;
						recvPos++;
						break;

					default:
						newBuf[pos++] = '\\'; // Unknown char
						CursorPos++;
						recvPos++;
					}
				}
			}

			m_session.protocolHandler.receive(newBuf, 0, pos);
		}
	}

	void terminateOutboundSSCP() throws Exception {
		int i = 0;
		short[] buf = new short[1];
		buf[i++] = 0x13; // IC

		m_session.protocolHandler.receive(buf, 0, i);
		// Keep the cursor inside the screen
		CursorPos %= m_baseRows * m_baseCols;
	}

	private void prepareInboundSSCP(byte[] buf, int len, byte[] headerBuf, int headerLen) {
		int sendLen = 0;
		byte[] sendBuf = new byte[headerLen + 256 + 2];
		int sendPos = 0;
		while (sendPos < headerLen) {
			sendBuf[sendPos] = headerBuf[sendPos];
			sendPos++;
			sendLen++;
		}
		int pos = 0;

		// The first byte (the AID) is dropped, and the next two carry the cursor address in 6-bit
		// coded form. Bytes 0x01 and 0x05 give (1 << 6) | 5, which is 69.
		pos++; // skip the leading byte

		// Get cursor pos from incoming message
		int cursorPosInBuf = (buf[pos++] & 0x3F) << 6;
		cursorPosInBuf |= buf[pos++] & 0x3F;

		// Skip the characters already shown before the local cursor
		int sizeMessage = 0;
		// Data before the local cursor was written by the host. Backspaces in it are stepped over
		// without being counted as cells.
		while (sizeMessage < CursorPos && pos < len) {
			if (buf[pos] != 0x08) {
				sizeMessage++;
			}
			pos++;
		}

		// Only input up to the reported cursor is sent back. If the cursor moved backwards, the
		// whole buffer is allowed.
		int realLen = cursorPosInBuf + (pos - sizeMessage);
		if (cursorPosInBuf < CursorPos)
			realLen = len;

		// If cursor position in buf equals the position of local cursor pos
		// process it as valid data
		if (sizeMessage == CursorPos) {
			// Copy the rest of the buffer without nulls
			while (pos < len && pos < realLen && sendLen < (256 + headerLen)
					&& buf[pos] != (byte) 0xff) {
				if (buf[pos] != '\0') {
					sendBuf[sendPos] = buf[pos];
					sendPos++;
					sendLen++;
				}
				pos++;
			}

			sendBuf[sendPos++] = (byte) 0xFF; // IAC
			sendBuf[sendPos++] = (byte) 0xEF; // EOR

			sendLen += 2;

			// The local cursor moves to the user's cursor position so the next SSCP output
			// continues from there.
			CursorPos = cursorPosInBuf;
			super.send(sendBuf, sendLen);
		}
		// otherwise ignore the buf data as invalid.
	}

	// Bind-Image fields' values positions (number of bytes)
	protected final static short BIND_DATA_POS_LU_TYPE = 14;

	protected final static short BIND_DATA_POS_DEFAULT_ROWS = 20;
	protected final static short BIND_DATA_POS_DEFAULT_COLUMNS = 21;
	protected final static short BIND_DATA_POS_ALTERNATE_ROWS = 22;
	protected final static short BIND_DATA_POS_ALTERNATE_COLUMNS = 23;

	/**
	 * Current position of BIND options string
	 */
	protected int m_bindDataPos;

	/**
	 * Processes one byte of a BIND-IMAGE. Prepares a negative response when
	 * the bind cannot be accepted.
	 * 
	 * @param val
	 *            option value
	 */
	protected void processBind(short val) {
		switch (m_bindDataPos) {
		case 0:
			// A second bind is rejected
			if (m_bindReceived) {
				nextResponseStatus = 1;
				nextResponseData = 0;
			}
			m_bindReceived = true;
			break;

		case BIND_DATA_POS_LU_TYPE:
			// An LU type 2 (display) bind is refused when this session is a printer.
			if (val == 0x02 && isPrinter) {
				nextResponseStatus = 1;
				nextResponseData = 0;
			}

			break;

		case BIND_DATA_POS_DEFAULT_ROWS:
			// A row or column count of zero leaves the earlier value in place. The alternate sizes
			// are taken as given, zero included.
			if (val > 0) {
				m_baseRows = val;
			}
			break;

		case BIND_DATA_POS_DEFAULT_COLUMNS:
			if (val > 0) {
				m_baseCols = val;
			}
			break;

		case BIND_DATA_POS_ALTERNATE_ROWS:
			m_alternateRows = val;
			break;

		case BIND_DATA_POS_ALTERNATE_COLUMNS:
			m_alternateCols = val;
			break;

		// Screen size selection
		case 24:
			// Only the low seven bits choose the screen-size option. A negative response is
			// recorded if the handler refuses the size.
			int option = val & 0x7F;

			switch (option) {
			case 0x00:
			case 0x02: {
				m_baseRows = (short) GXHostUtils.DEFAULT_SIZE.getHeight();
				m_baseCols = (short) GXHostUtils.DEFAULT_SIZE.getWidth();
				m_alternateRows = (short) GXHostUtils.DEFAULT_SIZE.getHeight();
				m_alternateCols = (short) GXHostUtils.DEFAULT_SIZE.getWidth();

				boolean isChanged = ((GXT3270ProtocolHandler) m_session.protocolHandler).setBindScreenSize(option, m_baseRows, m_baseCols,
						m_alternateRows, m_alternateCols);
				if (!isChanged) {
					nextResponseStatus = 1;
					nextResponseData = 0;
				}
				break;
			}
			case 0x03: {
				m_baseRows = (short) GXHostUtils.DEFAULT_SIZE.getHeight();
				m_baseCols = (short) GXHostUtils.DEFAULT_SIZE.getWidth();
				// there are no alternates for this type
				boolean isChanged = ((GXT3270ProtocolHandler) m_session.protocolHandler).setBindScreenSize(option, m_baseRows, m_baseCols, 0,
						0);
				if (!isChanged) {
					nextResponseStatus = 1;
					nextResponseData = 0;
				}
				break;
			}
			case 0x3F: {
				boolean isChanged = ((GXT3270ProtocolHandler) m_session.protocolHandler).setBindScreenSize(option, m_baseRows, m_baseCols,
						m_alternateRows, m_alternateCols);
				if (!isChanged) {
					nextResponseStatus = 1;
					nextResponseData = 0;
				}
				break;
			}
			case 0x7E: {
				// sets the alternate to the base
				m_alternateRows = m_baseRows;
				m_alternateCols = m_baseCols;
				boolean isChanged = ((GXT3270ProtocolHandler) m_session.protocolHandler).setBindScreenSize(option, m_baseRows, m_baseCols, 0,
						0);
				if (!isChanged) {
					nextResponseStatus = 1;
					nextResponseData = 0;
				}
				break;
			}
			case 0x7F: {
				boolean isChanged = ((GXT3270ProtocolHandler) m_session.protocolHandler).setBindScreenSize(option, m_baseRows, m_baseCols,
						m_alternateRows, m_alternateCols);
				if (!isChanged) {
					nextResponseStatus = 1;
					nextResponseData = 0;
				}
				break;
			}

			// any other option is rejected
			default: {
				nextResponseStatus = 1;
				nextResponseData = 0;
			}
			}
			break;

		}

		// This offset moves on for every byte, fields that are ignored included. It is reset only
		// by the bind-image header.
		m_bindDataPos++;
	}

	/**
	 * Handles an UNBIND from the host.
	 * 
	 * @param reason
	 *            UNBIND reason code
	 */
	protected void processUnbind(short reason) {
		m_bindReceived = false;
		m_ps.clearScreen();
		m_session.protocolHandler.isPendingUnlock = true;
		((GXT3270ProtocolHandler) m_session.protocolHandler).endOfRecord();

		CursorPos = 0;
	}

	/**
	 * Answers to server
	 * 
	 * @param status
	 *            status code
	 * @param data
	 *            response data
	 * @param seq
	 *            sequence code
	 */
	protected void sendResponse(short status, short data, int seq) {
		byte[] sendBuf = new byte[10];
		int sendPos = 0;
		sendBuf[sendPos++] = 2; // RESPONSE
		sendBuf[sendPos++] = 0; // Request flag

		// The response status (0 positive, 1 negative) takes the RESPONSE-FLAG slot, and the
		// sequence echoed back is that of the host's request.
		sendBuf[sendPos++] = (byte) status;

		// Inserts the sequence number, doubling 0xFF bytes
		sendBuf[sendPos++] = (byte) ((seq >> 8) & 0xFF);
		if (((seq >> 8) & 0xff) == 0xff) {
			sendBuf[sendPos++] = (byte) 0xff;
		}

		sendBuf[sendPos++] = (byte) (seq & 0xFF);
		if (((seq) & 0xff) == 0xff) {
			sendBuf[sendPos++] = (byte) 0xff;
		}

		sendBuf[sendPos++] = (byte) data;

		sendBuf[sendPos++] = (byte) 0xFF; // IAC
		sendBuf[sendPos++] = (byte) 0xEF; // EOR
		super.send(sendBuf, sendPos);
	}

	/**
	 * Handles the TN3270E subnegotiation and returns the next subnegotiation
	 * state.
	 */
	protected short handleSubCommand(short sbState, short[] sbBuf, int start, int end) {
		short sbOption = sbBuf[start];
		switch (sbState) {
		case 0:
			switch (sbOption) {
			case 40: // TN3270E
				return 2;

			default:
				break;
			}
			break;

		case 2:
			switch (sbOption) {
			case 2: // DEVICE-TYPE
				return 4;

			case 3: // FUNCTIONS
				return 5;

			case 8: // SEND
				return 3;

			default:
				break;
			}
			break;

		case 3:
			if (sbOption == 2) { // SEND DEVICE-TYPE
				handleSubCommandTn3270eDeviceTypeSend(sbBuf, start, (end - start));
			}
			break;

		case 4:
			switch (sbOption) {
			case 4: // DEVICE-TYPE IS
				handleSubCommandTn3270eDeviceTypeIs(sbBuf, start, (end - start));
				break;

			case 6: // DEVICE-TYPE REJECT
				processRejectDeviceType(sbBuf, start, (end - start));
				break;

			default:
				break;
			}
			break;

		case 5:
			switch (sbOption) {
			case 4: // FUNCTIONS IS
				handleSubCommandTn3270eFunctionsIs(sbBuf, start, (end - start));
				break;

			case 7: // FUNCTIONS REQUEST
				handleSubCommandTn3270eFunctionsRequest(sbBuf, start, (end - start));
				break;

			default:
				break;
			}
			break;

		default:
			break;
		}

		// The superclass is always called as well, and its return value decides the next state, so
		// the values returned above only matter in the state where they come back.
		return super.handleSubCommand(sbState, sbBuf, start, end);
	}

	protected void handleSubCommandTn3270eDeviceTypeSend(short[] sbBuf, int start, int len) {
		// CONNECT unless associating with the LU
		if (assocLU == false) {
			sendDeviceTypeRequest((short) 1);
		} else {
			sendDeviceTypeRequest((short) 0);
		}
	}

	protected void processRejectDeviceType(short[] sbBuf, int start, int len) {
		if (len == 0)
			return;

		// Reason code
		switch (sbBuf[4]) {
		case 0:
			// On reason 0, a retry request is sent with command 0 before the session is aborted
			// below.
			sendDeviceTypeRequest((short) 0);
			m_session.connectErrorMessage = "ASSOCIATE option should be used";
			break;

		case 1:
			m_session.connectErrorMessage = "The requested device-name is already associated with another session.";
			break;

		case 2:
			m_session.connectErrorMessage = "The ASSOCIATE option was used and either the device-type is not a printer or the device-name is not a terminal";
			break;

		case 3:
			m_session.connectErrorMessage = "The device-name specified is not known to the host.";
			break;

		case 4:
			m_session.connectErrorMessage = "The host does not support the requested device-type";
			break;

		case 5:
			m_session.connectErrorMessage = "The requested device-name is incompatible with the requested device-type.";
			break;

		case 7:
			m_session.connectErrorMessage = "The host does not support the requested device-name configuration";
			break;

		default:
			m_session.connectErrorMessage = "Setting device name failed.";
			break;
		}
		GXLog.error(this, "Device Type was rejected. " + m_session.connectErrorMessage);

		// Abort communication with the host
		isRestartable = false;
		// The connect wait is woken with error code 5031, and since the session cannot restart,
		// the host is not tried again.
		m_session.connectError = 5031;
		m_session.wakeupHostConnect();
		terminateCommunication();
		setTerminating(true);
	}

	private void handleSubCommandTn3270eDeviceTypeIs(short[] sbBuf, int start, int len) {
		StringBuffer deviceTypeBuf = new StringBuffer();
		int pos = start + 1;
		for (int i = 1; i < len; i++) {
			deviceTypeBuf.append((char) sbBuf[pos++]);
		}

		String deviceType = new String(deviceTypeBuf);

		// Device type and device name are separated by CONNECT
		int indexOfDeviceName = deviceType.indexOf(1);

		if (indexOfDeviceName == -1) {
			device_type = deviceType;

		} else {
			if (indexOfDeviceName != 0)
				device_type = deviceType.substring(0, indexOfDeviceName);
			if (indexOfDeviceName != (deviceType.length() - 1)) {
				m_session.setWorkstationID(deviceType.substring(indexOfDeviceName + 1));
				m_session.setDeviceNameReady(true);
			}
		}

		// IAC SB TN3270E FUNCTIONS REQUEST <functions> IAC SE
		byte[] sendBuf = new byte[11];
		int sendPos = 0;
		sendBuf[sendPos++] = (byte) 0xFF;
		sendBuf[sendPos++] = (byte) 0xFA;
		sendBuf[sendPos++] = 40;
		sendBuf[sendPos++] = 3;
		sendBuf[sendPos++] = 7;
		// A printer asks for functions 0, 1, 2 and 3, and a display asks for 0, 2 and 4. The
		// function code bytes are the ones checked in the request handler below.
		if (isPrinter) {
			sendBuf[sendPos++] = (byte) 0;
			sendBuf[sendPos++] = 1;
			sendBuf[sendPos++] = 2;
			sendBuf[sendPos++] = 3;
		} else {
			sendBuf[sendPos++] = (byte) 0;
			sendBuf[sendPos++] = 2;
			sendBuf[sendPos++] = 4;
		}
		sendBuf[sendPos++] = (byte) 0xFF;
		sendBuf[sendPos++] = (byte) 0xF0;
		super.send(sendBuf, sendPos);
	}

	private void handleSubCommandTn3270eFunctionsRequest(short[] sbBuf, int start, int len) {
		boolean[] isFunctionRequested = new boolean[5];
		// Every request replaces the function set, so only the last negotiation counts.
		functions = new boolean[5];
		int pos = start + 1;
		for (int l = 1; l <= len - 1; l++) {
			// Function codes outside 0 to 4 are dropped. The reply only ever echoes the codes this
			// device kind supports.
			if ((sbBuf[pos] >= 0) && (sbBuf[pos] <= 4)) {
				isFunctionRequested[sbBuf[pos]] = true;
			}
			pos++;
		}

		// IAC SB TN3270E FUNCTIONS (IS | REQUEST) <functions> IAC SE
		byte[] sendBuf = new byte[11];
		int sendPos = 0;
		sendBuf[sendPos++] = (byte) 0xFF;
		sendBuf[sendPos++] = (byte) 0xFA;
		sendBuf[sendPos++] = 40;
		sendBuf[sendPos++] = 3;

		if (isPrinter) {
			// Accept unless SYSREQ is requested
			if (isFunctionRequested[4]) {
				sendBuf[sendPos++] = 7;
			} else {
				sendBuf[sendPos++] = 4;
				m_isTN3270eEnabled = true;
				m_isHostTN3270E = true;
			}
			if (isFunctionRequested[0]) {
				sendBuf[sendPos++] = 0;
				functions[0] = true;
			}
			if (isFunctionRequested[1]) {
				sendBuf[sendPos++] = 1;
				functions[1] = true;
			}
			if (isFunctionRequested[2]) {
				sendBuf[sendPos++] = 2;
				functions[2] = true;
			}
			if (isFunctionRequested[3]) {
				sendBuf[sendPos++] = 3;
				functions[3] = true;
			}
		} else {
			// Accept unless DATA-STREAM-CTL or SCS-CTL-CODES is requested
			if (!isFunctionRequested[1] && !isFunctionRequested[3]) {
				sendBuf[sendPos++] = 4;
				m_isTN3270eEnabled = true;
				m_isHostTN3270E = true;
			} else {
				sendBuf[sendPos++] = 7;
			}

			if (isFunctionRequested[0]) {
				sendBuf[sendPos++] = 0;
				functions[0] = true;
			}
			if (isFunctionRequested[2]) {
				sendBuf[sendPos++] = 2;
				functions[2] = true;
			}
			if (isFunctionRequested[4]) {
				sendBuf[sendPos++] = 4;
				functions[4] = true;
			}
		}
		sendBuf[sendPos++] = (byte) 0xFF;
		sendBuf[sendPos++] = (byte) 0xF0;
		super.send(sendBuf, sendPos);
	}

	private void handleSubCommandTn3270eFunctionsIs(short[] sbBuf, int start, int len) {
		m_isTN3270eEnabled = true;
		m_isHostTN3270E = true;
		if (isPrinter) {
			m_session.oia.setReadyState(4);
			m_session.protocolHandler.isPendingUnlock = true;
			((GXT3270ProtocolHandler) m_session.protocolHandler).endOfRecord();
		}
	}

	/**
	 * Sends device type to the host.
	 */
	protected void sendDeviceTypeRequest(short cmd) {
		// Eight bytes is the five-byte prefix plus the command byte and IAC SE. When no LU name is
		// set, the command byte is not written, so the last slot goes unused.
		int len = terminalType.length() + 8;
		if (LUname != null)
			len += LUname.length();

		// IAC SB TN3270E DEVICE-TYPE REQUEST <type> [<cmd> <name>] IAC SE
		byte[] sendBuf = new byte[len];
		int sendPos = 0;
		sendBuf[sendPos++] = (byte) 0xFF;
		sendBuf[sendPos++] = (byte) 0xFA;
		sendBuf[sendPos++] = 40;
		sendBuf[sendPos++] = 2;
		sendBuf[sendPos++] = 7;
		for (int i = 0; i < terminalType.length(); i++) {
			sendBuf[sendPos++] = (byte) terminalType.charAt(i);
		}

		if (LUname != null) {
			sendBuf[sendPos++] = (byte) cmd;
			for (int i = 0; i < LUname.length(); i++) {
				sendBuf[sendPos++] = (byte) LUname.charAt(i);
			}
		}

		sendBuf[sendPos++] = (byte) 0xFF;
		sendBuf[sendPos++] = (byte) 0xF0;
		super.send(sendBuf, sendPos);
	}

	protected void handleSubCcommandTerminalTypeSend(short[] sbBuf, int start, int len) {
		/**
		 * if no LU name, then fall back to default
		 */
		if (LUname == null) {
			super.handleSubCcommandTerminalTypeSend(sbBuf, start, len);
		} else {
			/**
			 * append the lu name to the terminal type to send to the host
			 */
			byte[] sendBuf = new byte[terminalType.length() + LUname.length() + 7];
			int sendPos = 0;
			sendBuf[sendPos++] = (byte) 0xFF; // IAC
			sendBuf[sendPos++] = (byte) 0xFA; // SB

			sendBuf[sendPos++] = 24; // TERMINAL-TYPE
			sendBuf[sendPos++] = 0; // IS

			for (int i = 0; i < terminalType.length(); i++) {
				sendBuf[sendPos++] = (byte) terminalType.charAt(i);
			}

			// When a device name is set, it is sent with the terminal type as "type@NAME".
			sendBuf[sendPos++] = '@';

			for (int i = 0; i < LUname.length(); i++) {
				sendBuf[sendPos++] = (byte) LUname.charAt(i);
			}

			sendBuf[sendPos++] = (byte) 0xFF; // IAC
			sendBuf[sendPos++] = (byte) 0xF0; // SE
			super.send(sendBuf, sendPos);
		}
	}

	/**
	 * Returns state whether TN3270E is enabled.
	 * 
	 * @return <b>true</b> if is TN3270E is enabled, <b>false</b> otherwise.
	 * 
	 */
	public boolean isEnabledTN3270E() {
		return m_isTN3270eEnabled;
	}
}
