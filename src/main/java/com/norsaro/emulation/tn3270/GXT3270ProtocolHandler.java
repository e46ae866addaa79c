package com.norsaro.emulation.tn3270;

import com.norsaro.emulation.GXTCodePage;
import com.norsaro.emulation.GXTGeneralSession;
import com.norsaro.emulation.GXTPS;
import com.norsaro.emulation.GXTProtocolHandler;
import com.norsaro.emulation.GXTraceOperation;
import com.norsaro.emulation.trace.GXISendDataAnalyzer;

/**
 * This is the tn3270 Protocol Handler, responsible for all the processing
 * needed for communication with the host in tn3270 mode. It receives the 3270
 * data stream from the host, through the telnet session and processes it in
 * order to maintain the updated presentation space that comes as a result of
 * the 3270 commands.
 * 
 */
public class GXT3270ProtocolHandler
	extends GXTProtocolHandler
	implements GXT3270Constants {
	
	public GXT3270ProtocolHandler(GXTGeneralSession session, GXTPS ps) {
		super(session, ps);

		m_alternateNumCols = ps.m_columns;
		m_alternateNumRows = ps.m_rows;
		m_defaultNumCols = DEFAULT_NUM_COLS;
		m_defaultNumRows = DEFAULT_NUM_ROWS;
		m_isExplicitMode = false;
		m_isAddressMode16Bit = false;
		m_model = ps.getModel();
		// for BIND processing
		m_keepAlternateNumCols = m_alternateNumCols;
		m_keepAlternateNumRows = m_alternateNumRows;

		
		initializeTelnet();
		
		codepage = session.codePage;

		state = STATE_INIT;

		m_stateWriteStructuredField = STATE_INIT;

		// no AID
		m_lastAid = 96;
		m_inboundReplyMode = INBOUND_REPLY_MODE_FIELD;
		currField = 0;
		isPendingUnlock = false;
		autoSysUnlock = false;
		isQueryReplyPending = false;
		m_isModifyingExistingFieldAttribute = false;
		m_lenStructuredField = 0;
		screenSize = this.ps.getSize();
		
		bytesToRepeat = new byte[2];
		
			
		initOrders();
		
		if (!this.ps.isFujitsoHost())
			m_sendDataAnalyzer = new GXT3270SendDataAnalyzer(this);
	}

	protected void initializeTelnet() {
		String deviceType = session.getConfig().getDeviceType();
		String termType = deviceType;
		// host type 4 is the 6680 host
		if (session.getConfig().getHostType() != 4){
			termType = termType + "-" + session.getConfig().getScreenModel();
			termType = termType + (deviceType.indexOf("79") > -1 ? "" : ""); 
			if (deviceType.equalsIgnoreCase(""))
				if (ps.m_isDBCS)
					termType = termType + "";
		}
		if (session.getTNEnhanced()) {
			session.protocolHandler = this;
			session.comm = new GXTTelnet3270E(termType, session, ps);
		} else 
			session.comm = new GXTTelnet3270(termType, session, ps);
	}
		
	/**
	 * This function will set the state of the state machine to the initial
	 * state
	 */
	public void setToInitState() {
		state = STATE_INIT;
		m_lenStructuredField = 0;
	}

	/**
	 * This is the main function that decodes the 3270 data stream input, from
	 * the host.
	 * 
	 * @param rawData
	 *            The data, as it was received from the host
	 * @param startPos
	 *            The index inside rawData were the current data starts.
	 * @param endPos
	 *            the index inside rawData where the current data ends.
	 */
	protected int receiveData(short rawData[], int startPos, int endPos)
		throws Exception {
		
		int p = startPos;
		int len = endPos - startPos;
		
		while (len > 0) {
			p = processWSF(rawData, p, endPos);
			len = endPos - p;
		}
		return p;
	}

	/**
	 * This function will process the current 3270 Data Stream, separating the
	 * Write Structured Field commands from the plain 3270 data stream.
	 * 
	 * @param data
	 *            The data of the data stream as it was gotten from the host
	 * @param startPos
	 *            The starting positions that should be processed
	 * @param endPos
	 *            The ending position, the position that should be stopped
	 * @return The position where the processing was stopped.
	 */
	protected int processWSF(short[] data, int startPos, int endPos)
		throws Exception {
		int p = startPos;
		short go = data[p++];
		switch (m_stateWriteStructuredField) {
			case STATE_INIT :
				m_isStructuredField = false;
				// 17 and 243 are the Write Structured Field commands
				if (go == 17
					|| go == 243) {
					m_isStructuredField = true;
					state = STATE_INIT;
					m_stateWriteStructuredField = STATE_WSF_CMD;
				} else {
					m_lenStructuredField = 0;
					m_stateWriteStructuredField = STATE_WSF_NORMAL;
					p = process3270DS(data, startPos, endPos);
				}

				break;
			case STATE_WSF_CMD :
					state = STATE_INIT;
				m_lenStructuredFieldKeep = (go << 8);
				m_stateWriteStructuredField = STATE_WSF_GET_LENGTH_2;

				break;
			case STATE_WSF_GET_LENGTH_2 :
					m_lenStructuredField = m_lenStructuredFieldKeep + (go & 0xFF);
				m_lenStructuredField -= 2;
				m_stateWriteStructuredField = STATE_WSF_GET_DATA;
				break;
			case STATE_WSF_NORMAL :
				if (state == STATE_INIT) {
					if (go == 17
						|| go == 243) {
							m_stateWriteStructuredField = STATE_WSF_CMD;
					}
				} else {
					p = process3270DS(data, startPos, endPos);
				}

				break;
			default :
				p = processWSFfid(data, startPos, endPos);
				m_lenStructuredField--;
				if (m_lenStructuredField == 0)
								m_stateWriteStructuredField = STATE_WSF_CMD;
		}
		
		if (p < startPos)
			throw new Exception("Analyzing 3270 Structured Fields failed. Position moves from " + startPos + " backwards to " + p);
		
		return p;
	}

	/**
	 * Processes the 3270 data stream state machine for the byte at startPos.
	 * 
	 * @param rawData
	 * @param startPos
	 * @param endPos
	 * @return The position after the bytes that were consumed.
	 */
	protected int process3270DS(short[] rawData, int startPos, int endPos) {
		int nBytes = endPos - startPos;
		int p = startPos;
		// the current byte is rawData[p - 1]
		p++;
		nBytes--;

		switch (state) {
			case STATE_INIT :
				m_lastCommandKeep = m_lastCommand;
				m_lastCommand = rawData[p-1];
				m_numCommands++;
		
				switch (rawData[p-1]) {
					// Write
					case 1 :
					case 241 :
						ps.setAttributesForWriteCommand();
						state = STATE_GET_WCC;
						isQueryReplyPending = false;
						break;
					// Read Buffer
					case 2 :
					case 242 :
						sendAll(m_lastAid, ps.getCursorPos() - 1, false);
						state = STATE_ERROR;
						break;
					// Erase/Write and Erase/Write Alternate
					case 3 :
					case 5 :
					case 13 :
					case 126 :
					case 245 :
						ps.setAttribute((short) 0, (short) 0);
						state = STATE_GET_WCC;
						isQueryReplyPending = false;
						ps.setDisplayChanged(true);
						break;
					// Read Modified
					case 6 :
					case 246 :
						if (isQueryReplyPending)
							sendQueryReply(m_alternateNumCols, m_alternateNumRows);
						else
							sendAid(m_lastAid, ps.getCursorPos() - 1);
						state = STATE_ERROR;
						break;
					// Read Modified All
					case 14 :
					case 110 :
						sendAll(m_lastAid, ps.getCursorPos() - 1, true);
						state = STATE_ERROR;
						break;
					// Erase All Unprotected
					case 15 :
					case 111 :
						ps.setPosition(0);
						ps.eraseUnprotectedTo(screenSize);
						ps.setAttribute((short) 0, (short) 0);
						ps.resetMDT();
						if (ps.firstField() != -1) {
							int np = ps.getNextUnprotectedFieldPos(0);
							ps.setPosition((np == -1) ? 0 : np);
						}
						ps.setCursor();
						isPendingUnlock = true;
						ps.unlockKeyboard(8);
						m_lastAid = 96;
						state = STATE_ERROR;
						isQueryReplyPending = false;
						ps.setDisplayChanged(true);

						break;
					default :
					    int lenStruct = m_lenStructuredField - 1;
					    if (lenStruct < 0)
					    	lenStruct = endPos;
						int posData = p - 1;
						while (posData < endPos && lenStruct >= 0 && !isOrder((byte)rawData[posData])) {
							lenStruct--;
							posData++;
						}
						
						if (posData > p - 1) {
							// The data string received will be now
							// converted to Unicode
						    ps.writeString(rawData, p - 1, (posData - (p - 1)));
					    } else
					    	posData++;
					    p = posData;
					    nBytes = endPos - posData;
						if (m_lenStructuredField  > 0)
					    	m_lenStructuredField  -= posData;
					    ps.setDisplayChanged(true);						

						break;
				}
				break;
			case STATE_GET_WCC :
				processWCC(rawData[p - 1]);
				// execute reset to/from explicit if WCC calls for it
				if ((!m_isExplicitMode || (rawData[p - 1] & 0x40) != 0) && !m_isStructuredField && (m_lastCommand == 5 || m_lastCommand == 3 || m_lastCommand == 245 || m_lastCommand == 13 || m_lastCommand == 126)) {
					if (m_lastCommand != 5 && m_lastCommand != 3 && m_lastCommand != 245) {
						screenSize = m_alternateNumRows * m_alternateNumCols;
						ps.setSize(m_alternateNumRows, m_alternateNumCols);
					} else {
						screenSize = m_defaultNumRows * m_defaultNumCols;
						ps.setSize(m_defaultNumRows, m_defaultNumCols);
					}
					ps.init();
				}
				
				// only the Write command keeps the screen contents
				if (m_lastCommand != 1 && m_lastCommand != 241)
					ps.clearScreen();
				ps.setDefaultSBA();

				state = STATE_GET_ORDER;
				break;
			case STATE_GET_ORDER :
				ps.resetGridAttr(); // there is no order assosiated with the grid
									// attributes
				order = rawData[p - 1];
				if (order != 5)
					insertNull = false;

				if (isOrder((byte)order)) {
					switch (order) {
						case 5 : // PT
							insertNull = ps.programTab(insertNull);
							break;
						case 8 : // GE
							state = STATE_GET_GE;
							break;
						case 14 :
							state = STATE_GET_ATTR_TYPE;
							break;
						case 15 :
							state = STATE_GET_SFE;
							ps.is6680BetweenSISO = false;
							ps.m_isFirstDBCS = true;
							break;
						case 17 : // SBA
							state = STATE_GET_FIRST_ADDRESS_BYTE;
							break;
						case 18 : // EUA
							state = STATE_GET_FIRST_ADDRESS_BYTE;
							break;
						case 19 : // IC
							ps.setCursor();
							break;
						case 27 :
							state = STATE_GET_FIELD_ATTRIBUTE;
							ps.is6680BetweenSISO = false;
							ps.m_isFirstDBCS = true;
							break;
						case 29 : // SF
							state = STATE_GET_FIELD_ATTRIBUTE;
							if (session.getConfig().getHostType() == 4) {
								ps.is6680BetweenSISO = false;
								ps.m_isFirstDBCS = true;
							}
							break;
						case 40 : // SA
						case 54 :
							if (session.getConfig().getHostType() == 4) {
								ps.is6680BetweenSISO = true;
								ps.m_isFirstDBCS = true;
								break;
							}
							state = STATE_GET_ATTR_TYPE;
							break;
						case 41 : // SFE
							if (session.getConfig().getHostType() == 4) {
								ps.is6680BetweenSISO = false;
								ps.m_isFirstDBCS = true;
								break;
							}
							state = STATE_GET_SFE;
							break;
						case 43 :
							state = 9;
							break;
						case 44 : // MF
							state = STATE_GET_ORDER_MF;
							break;
						case 60 : // RA
							state = STATE_GET_FIRST_ADDRESS_BYTE;
							break;
						default :
							break;
					}
				} else {
					insertNull = true;

				    int lenStruct = m_lenStructuredField - 1;
				    if (lenStruct < 0)
				    	lenStruct = endPos;
					int posData = p - 1;
					while (posData < endPos && lenStruct >= 0 && !isOrder((byte)rawData[posData])) {
						lenStruct--;
						posData++;
					}
					
					if (posData > p - 1) {
						// The data string received will be now
						// converted to Unicode
					    ps.writeString(rawData, p - 1, (posData - (p - 1)));
				    } else
				    	posData++;
				    if (m_lenStructuredField > 0)
				    	m_lenStructuredField -= (posData-p);
				   p = posData;
				   nBytes = endPos - p;

				}

				ps.setDisplayChanged(true);

				break;
			case STATE_GET_FIELD_ATTRIBUTE :
				ps.writeAttribute(rawData[p - 1], (short) 192);
				state = STATE_GET_ORDER;
				if (session.getConfig().getHostType() == 4
					&& (order == 27)) {
					type = 'Q';
					state = STATE_GET_EXT_ATTR_VAL;
					numAttrPairs = 1;
				}

				break;
			case STATE_GET_FIRST_ADDRESS_BYTE :
				ldAddress = rawData[p - 1];
				state = STATE_GET_SECOND_ADDRESS_BYTE;
				break;
			case STATE_GET_SECOND_ADDRESS_BYTE :
				ldAddress = getAddress(ldAddress, rawData[p - 1]);
				if (ldAddress >= screenSize){
					state = STATE_ERROR;
					break;
				}
				switch (order) {
					case 17 : // SBA
						ps.setPosition(ldAddress);
						state = STATE_GET_ORDER;
						break;
					case 18 : // EUA
						ps.eraseUnprotectedTo(ldAddress);
						state = STATE_GET_ORDER;
						break;
					case 60 : // RA
						state = STATE_GET_REPEAT_ADDRESS;
						break;
					default :
						break;
				}
				break;
			case STATE_GET_GE :
				ps.writeString(new short[] { getGrapicChar(rawData[p - 1])}, 0, 1);
				state = STATE_GET_ORDER;
				break;
			case STATE_GET_REPEAT_ADDRESS :
				if (rawData[p - 1] == 8) {
					state = STATE_GET_GET2;
					break;
				}
				boolean toRepeatDBCSSpecial = false;
				boolean toRepeatSBCS = false;
				int tmpGE;
				if (rawData[p - 1] != 255 && rawData[p - 1] != 1) 
					tmpGE = rawData[p - 1];
				else
					tmpGE = 0;
				if (ps.m_isDBCS && ps.isDBCSfield() && nBytes >= 1) {
					bytesToRepeat[0] = (byte)tmpGE;
					bytesToRepeat[1] = (byte)rawData[p];
					if (tmpGE == 0 && (isOrder((byte)rawData[p])	|| rawData[p]== 255)){
						ps.repeatTo(bytesToRepeat, codepage.SBCS2Unicode((short) tmpGE), ldAddress, false);
					} else if (codepage.isEbcdicDbcs(bytesToRepeat)) {		
						ps.repeatTo(bytesToRepeat, codepage.DBCS2Unicode(bytesToRepeat), ldAddress, true);
						p++;
						nBytes--;
						m_lenStructuredField = (m_lenStructuredField > 0) ? m_lenStructuredField - 1 : 0;
					} else if (bytesToRepeat[0] == 0 && bytesToRepeat[1] == 0
							|| bytesToRepeat[0] == 0 && bytesToRepeat[1] == '\f'
							|| bytesToRepeat[0] == 0 && bytesToRepeat[1] == '\r'
							|| bytesToRepeat[0] == 0 && bytesToRepeat[1] == '\025'
							|| bytesToRepeat[0] == 0 && bytesToRepeat[1] == '\031') {
						toRepeatDBCSSpecial = true;
					} else if (bytesToRepeat[0] == 0 && bytesToRepeat[1] == '\034') {
						rawData[p] = 10012;
						toRepeatDBCSSpecial = true;
					} else if (bytesToRepeat[0] == 0 && bytesToRepeat[1] == '\036') {
						toRepeatDBCSSpecial = true;
						rawData[p] = 10014;
					} else
						toRepeatSBCS = true;
				
					if (toRepeatDBCSSpecial) {
						ps.repeatTo(bytesToRepeat, rawData[p], ldAddress, true);
						p++;
						nBytes--;
						m_lenStructuredField = (m_lenStructuredField > 0) ? m_lenStructuredField - 1 : 0;
					}
				} else
					toRepeatSBCS = true;
				if (toRepeatSBCS){	
					bytesToRepeat[0] = (byte)tmpGE;
					bytesToRepeat[1] = 0;
					if (tmpGE == '\034')
						tmpGE = '\\';
					else if (tmpGE == '\036')
						tmpGE = '^';
					ps.repeatTo(bytesToRepeat, codepage.SBCS2Unicode((short) tmpGE), ldAddress, false);
				}
				state = STATE_GET_ORDER;
				break;
			case STATE_GET_GET2 :
				state = STATE_GET_ORDER;
				// we don t execute now this command
				break;
			case STATE_GET_SFE :
				ps.initSFEAttribute();
				numAttrPairs = rawData[p - 1];
				if (numAttrPairs > 0)
					state = STATE_GET_EXT_ATTR_TYPE;
				else {
					ps.writeAttribute();
					state = STATE_GET_ORDER;
				}
				break;
			case STATE_GET_EXT_ATTR_TYPE :
				type = (char) rawData[p - 1];
				state = STATE_GET_EXT_ATTR_VAL;
				break;
			case STATE_GET_EXT_ATTR_VAL :
				if (m_isModifyingExistingFieldAttribute)
					ps.setExtendedAttributeFromModifyField((short) type, rawData[p - 1], false);
				else
					ps.setExtendedAttribute((short) type, rawData[p - 1]);
				numAttrPairs--;
				if (session.getConfig().getHostType() == 4
					&& (order == 27)) {
					state = STATE_GET_ORDER;
					break;
				}
				if (numAttrPairs > 0) {
					state = STATE_GET_EXT_ATTR_TYPE;
				} else {
					if (m_isModifyingExistingFieldAttribute)
						ps.setExtendedAttributeFromModifyField((short) type, rawData[p - 1], true);
					else
						ps.writeAttribute();
					state = STATE_GET_ORDER;
					m_isModifyingExistingFieldAttribute = false;
				}

				break;
			case STATE_GET_ATTR_TYPE :
				type = (char) rawData[p - 1];
				state = STATE_GET_ATTR_VAL;
				break;
			case STATE_GET_ATTR_VAL :
				ps.setAttribute((short) type, rawData[p - 1]);
				state = STATE_GET_ORDER;
				break;
			case STATE_GET_ORDER_MF :
				numAttrPairs = rawData[p - 1];
				m_isModifyingExistingFieldAttribute = true;
				if (numAttrPairs > 0) {
					state = STATE_GET_EXT_ATTR_TYPE;
				} else {
					ps.writeAttributeFromModifyField();
					state = STATE_GET_ORDER;
					m_isModifyingExistingFieldAttribute = false;
				}
				break;
			case STATE_ERROR :
				state = STATE_INIT;
				// 255 is the telnet IAC
				if (rawData[p - 1] == 255)
					return endPos;
				return endPos;
			default :
				break;
		}
		return p;
	}
	
	private short getGrapicChar(int toMapChar) {
		switch (toMapChar) {
			case '\u0085' :
				return '\u004f';
			case '\u00a2' :
				return '\u0060';
			case '\u00c4' :
				return '\u004e';
			case '\u00c5' :
				return '\u004e';
			case '\u00d4' :
				return '\u004e';
			case '\u00d5' :
				return '\u004e';
		}
		return '\u0040';
	}	
	
	/**
	 * Decodes a buffer address from its two address bytes, in 12 bit, 14 bit
	 * or 16 bit form.
	 */
	public int getAddress(int c1, int c2) {
		if (!m_isAddressMode16Bit)
			if ((c1 & 0xC0) != 0)
				return ((c1 & 0x3F) << 6) + (c2 & 0x3F);

		return ((c1 & 0x3F) << 8) + c2;
	}

	/**
	 * Executes the Write Control Character.
	 * 
	 * @param wcc
	 */
	protected void processWCC(short wcc) {
		if ((wcc & 0x0004) > 0) {
			ps.setHasAlarm(true);
		} else
			ps.setHasAlarm(false);

		if ((wcc & 0x0002) > 0) {
			isPendingUnlock = true;
			ps.unlockKeyboard(8);
			m_lastAid = 96;
		}

		if ((wcc & 0x0001) > 0
			&& (m_lastCommand == 1
				|| m_lastCommand == 241))
			ps.resetMDT();

		if ((wcc & 0x0040) > 0
			&& (!m_isStructuredField && m_lastCommand == 5)
			|| m_lastCommand == 245
			|| m_lastCommand == 13
			|| m_lastCommand == 126) {
			m_inboundReplyMode = INBOUND_REPLY_MODE_FIELD;
			m_isExplicitMode = false;
			m_isAddressMode16Bit = false;
		}
	}

	/**
	 * This function processes the WSF data stream.	
	 */
	protected int processWSFfid(short[] rawData, int startPos, int endPos) {
		int nBytes = endPos - startPos;
		int p = startPos + 1;
		nBytes--;

		switch (state) {
			case STATE_INIT :
				order = rawData[startPos];
				switch (order) {
					case 1 : // Read Partition
						state = STATE_WSF_GET_PARTITION_ID;
						break;
					case 3 : // Erase/Reset
						state = STATE_WSF_ERASE_RESET;
						break;
					case 6 :
						break;
					case 9 : // Set Reply Mode
						state = STATE_WSF_GET_PARTITION_ID;
						break;
					case 15 :
						state = STATE_WSF_TWO_BYTES;
						break;
					case 64 : // Outbound 3270DS
						state = STATE_WSF_GET_PARTITION_ID;
						break;
					case 65 : // SCS Data
						state = STATE_WSF_GET_PARTITION_ID;
						break;
					case 208 :
						state = STATE_HFTP;
						break;
					default :
						state = STATE_WSF_SKIP;
				}
				if (session.getConfig().getHostType() == 4
					&& order == 239) {
						ps.lockKeyboard(7);
					sendQueryReply6680Special();
					state = STATE_WSF_SKIP;
				}

				break;
			case STATE_WSF_GET_PARTITION_ID :
				switch (order) {
					case 1 :
						state = STATE_WSF_READ_PARTITION;
						break;
					case 9 :
						state = STATE_WSF_SET_REPLY_MODE;
						break;
					case 64 :
						state = STATE_3270DS;
						break;
					case 65 :
						state = STATE_WSF_SCS_DATA;
						break;
					case 133 :
						state = STATE_WSF_FILE;
						break;
					default :
						state = STATE_WSF_SKIP;
				}
				break;
			case STATE_WSF_READ_PARTITION :
				ps.lockKeyboard(7);
				order = rawData[startPos];
				switch (order) {
					// Query and Query List
					case 2 :
					case 3 :
						sendQueryReply(m_alternateNumCols, m_alternateNumRows);
						isQueryReplyPending = true;
						break;
					// Read Modified All
					case 110 :
						m_lastAid = 97;
						sendAll(m_lastAid, ps.getCursorPos() - 1, true);
						break;
					// Read Buffer
					case 242 :
						sendAll(m_lastAid, ps.getCursorPos() - 1, false);
						break;
					// Read Modified
					case 246 :
						m_lastAid = 97;
						sendAid(m_lastAid, ps.getCursorPos() - 1);
						break;
					default :
						break;
				}
				m_lenStructuredField = 0;

				state = STATE_ERROR;
				break;
			case STATE_WSF_ERASE_RESET :
				p = processEraseReset(rawData, startPos, endPos);
				break;
			case STATE_WSF_SET_REPLY_MODE :
				if (order == 0 || order == 1 || order == 2)
					m_inboundReplyMode = order;
				state = STATE_WSF_SKIP;
				break;
			case STATE_3270DS :
				state = STATE_INIT;
				// falls through
			default :
				p = process3270DS(rawData, startPos, endPos);
				break;
			case STATE_WSF_SKIP :
				if (nBytes >= m_lenStructuredField - 1) {
					nBytes -= (m_lenStructuredField - 1);
					p += (m_lenStructuredField - 1);
					m_lenStructuredField = 1;
				} else {
					m_lenStructuredField -= nBytes;
					nBytes = 0;
					p = endPos;
				}
				break;
			case STATE_HFTP :
				break;
			case STATE_WSF_TWO_BYTES :
				order = rawData[startPos];
				switch (order) {
					case 1 :
					case 2 :
					case 4 :
					case 5 :
					case 7 :
					case 10 :
					case 15 :
					case 16 :
					case 17 :
					case 31 :
					case 33 :
					case 113 :
					case 131 :
					case 132 :
					case 193 :
						state = STATE_WSF_SKIP;
						break;
					case 133 :
						state = STATE_WSF_GET_PARTITION_ID;
						break;
					default :
						break;
				}
				break;
			case STATE_WSF_FILE :
				p = processFileData(rawData, startPos, endPos);
				break;
			case STATE_WSF_SCS_DATA :
				p = processSCSData(rawData, startPos, endPos);
				break;
		}
		return p;
	}

	/**
	 * Processes the Erase/Reset structured field.
	 * 
	 * @param rawData
	 * @param startPos
	 * @param endPos
	 * @return The position after the processed byte.
	 */
	protected int processEraseReset(short[] rawData, int startPos, int endPos) {
		int nBytes = endPos - startPos;
		int p = startPos;
		if (nBytes > 0) {
			short t = rawData[p++];
			if (t == 0) {
				screenSize = m_defaultNumRows * m_defaultNumCols;
				ps.setSize(m_defaultNumRows, m_defaultNumCols);
			} else {
				screenSize = m_alternateNumRows * m_alternateNumCols;
				ps.setSize(m_alternateNumRows, m_alternateNumCols);
			}
			ps.init();
		}
		ps.clearScreen();
		m_inboundReplyMode = INBOUND_REPLY_MODE_FIELD;
		m_isExplicitMode = false;
		m_isAddressMode16Bit = false;
		state = STATE_WSF_SKIP;
		return p;
	}

	/**
	 * SCS data is not processed, the current byte is skipped.
	 * @param rawData
	 * @param startPos
	 * @param endPos
	 * @return The position after the skipped byte.
	 */
	protected int processSCSData(short[] rawData, int startPos, int endPos) {
		int p = startPos;
		p++;
		return p;
	}

	/**
	 * File data is not processed, the current byte is skipped.
	 * @param rawData
	 * @param startPos
	 * @param endPos
	 * @return The position after the skipped byte.
	 */
	protected int processFileData(short[] rawData, int startPos, int endPos) {
		int p = startPos;
		p++;
		return p;
	}

	/**
	 * This function is called from the protocol handler parent when it
	 * encounters the End of Record ( Data Mark or EOR ).
	 */
	protected void checkUnlockWhileEOR(boolean isData) {
		if (isData && ! isPendingUnlock)
			isPendingUnlock = true;
	}

	/**
	 * This function is called from the protocol handler parent when it
	 * encounters the End of Record ( Data Mark or EOR ).
	 */
	protected void endOfRecord() {
		if (isPendingUnlock) {
			ps.unlockKeyboard(7);
			isPendingUnlock = false;
		}

		if (m_lenStructuredField <= 0) {
			state = STATE_INIT;
			m_stateWriteStructuredField = STATE_INIT;
			m_lenStructuredField = 0;
		}

	}


	/**
	 * Call this function to send the up to date infos about the terminal.
	 * 
	 */
	protected void sendQueryReply(int m_alternateNumCols2, int m_alternateNumRows2) {
		byte sendData[] = new byte[256];
		int p = 0;
		sendData[p++] = (byte) 0x88;
		// Usable Area
		sendData[p++] = 0;
		sendData[p++] = (byte)(23);
		sendData[p++] = ((byte) 0x81);
		sendData[p++] = ((byte) 0x81);
		sendData[p++] = 1;
		sendData[p++] = 0;
		sendData[p++] = 0x00;
		sendData[p++] = (byte) m_alternateNumCols2;
		sendData[p++] = 0;
		sendData[p++] = (byte) m_alternateNumRows2;
		sendData[p++] = 1;
		sendData[p++] = 1;
		sendData[p++] = 0x40;
		sendData[p++] = 4;
		sendData[p++] = 0;
		sendData[p++] = 0;
		sendData[p++] = -16;
		sendData[p++] = 3;
		sendData[p++] = 0;
		sendData[p++] = 0x0c;
		sendData[p++] = 18;
		short c = (short) (m_alternateNumCols2 * m_alternateNumRows2);
		sendData[p++] = (byte) (c / 256);
		sendData[p++] = (byte) (c % 256);
		// Implicit Partition
		sendData[p++] = (byte) 00;
		sendData[p++] = 0x11;
		sendData[p++] = -127;
		sendData[p++] = -90;
		sendData[p++] = 0;
		sendData[p++] = 0x00;
		sendData[p++] = 0x0b;
		sendData[p++] = 01;
		sendData[p++] = 0;
		sendData[p++] = 0;
		sendData[p++] = 80;
		sendData[p++] = 0;
		sendData[p++] = 24;
		sendData[p++] = 0;
		sendData[p++] = (byte) m_alternateNumCols2;
		sendData[p++] = 0;
		sendData[p++] = (byte) m_alternateNumRows2;
		sendData[p++] = 0;
		// Color
		sendData[p++] = 0x0016;
		sendData[p++] = (byte) 0x81;
		sendData[p++] = (byte) 0x86;
		sendData[p++] = 0;
		sendData[p++] = 8;
		sendData[p++] = 0;
		sendData[p++] = (byte) 0xf4;
		sendData[p++] = (byte) 0xf1;
		sendData[p++] = (byte) 0xf1;
		sendData[p++] = (byte) 0xf2;
		sendData[p++] = (byte) 0xf2;
		sendData[p++] = (byte) 0xf3;
		sendData[p++] = (byte) 0xf3;
		sendData[p++] = (byte) 0xf4;
		sendData[p++] = (byte) 0xf4;
		sendData[p++] = (byte) 0xf5;
		sendData[p++] = (byte) 0xf5;
		sendData[p++] = (byte) 0xf6;
		sendData[p++] = (byte) 0xf6;
		sendData[p++] = (byte) 0xf7;
		sendData[p++] = (byte) 0xf7;

		// Highlighting
		sendData[p++] = 0;
		sendData[p++] = 0x000d;
		sendData[p++] = (byte) 0x81;
		sendData[p++] = (byte) 0x87;
		sendData[p++] = 4;
		sendData[p++] = 0;
		sendData[p++] = (byte) 0xf0;
		sendData[p++] = (byte) 0xf1;
		sendData[p++] = (byte) 0xf1;
		sendData[p++] = (byte) 0xf2;
		sendData[p++] = (byte) 0xf2;
		sendData[p++] = (byte) 0xf4;
		sendData[p++] = (byte) 0xf4;

		// Reply Modes
		sendData[p++] = 0;
		sendData[p++] = 0x0007;
		sendData[p++] = -127;
		sendData[p++] = (byte) 136;
		sendData[p++] = 0;
		sendData[p++] = 1;
		sendData[p++] = (byte) 0x02;
		// Auxiliary Device
		sendData[p++] = 0;
		sendData[p++] = 0x0006;
		sendData[p++] = (byte) 0x81;
		sendData[p++] = (byte) 0x99;
		sendData[p++] = 0;
		sendData[p++] = 0;

		// Character Sets
		if (ps.m_isDBCS) {
			sendData[p++] = 0x0000;
			sendData[p++] = 0x002e;
			sendData[p++] = -127;
			sendData[p++] = (byte) 133;
			sendData[p++] = (byte) 142;
			sendData[p++] = 0;
			sendData[p++] = (byte) 0x0c;
			sendData[p++] = (byte) 18;
			sendData[p++] = 0;
			sendData[p++] = 0;
			sendData[p++] = 0x0000;
			sendData[p++] = 0;
			sendData[p++] = 0x00b;
			sendData[p++] = 0;
			sendData[p++] = 0x00;
			sendData[p++] = 0x000;
			sendData[p++] = 0;
			sendData[p++] = 0;
			sendData[p++] = 0;
			sendData[p++] = 0;
			sendData[p++] = (byte) 0x0003;
			sendData[p++] = (byte) 173;
			sendData[p++] = 1;
			sendData[p++] = (byte) 168;
			sendData[p++] = -128;
			sendData[p++] = 32;
			sendData[p++] = (byte) 248;
			sendData[p++] = (byte) 0x0c;
			sendData[p++] = (byte) 18;
			sendData[p++] = 0;
			sendData[p++] = 0;
			sendData[p++] = 0;
			sendData[p++] = 0;
			sendData[p++] = 0;
			sendData[p++] = 0;
			sendData[p++] = 0x0001;
			sendData[p++] = 0;
			sendData[p++] = (byte) 241;
			sendData[p++] = 0;
			sendData[p++] = 0;
			sendData[p++] = 0;
			sendData[p++] = 0;
			sendData[p++] = (byte) 0x0003;
			sendData[p++] = (byte) 195;
			sendData[p++] = 1;
			sendData[p++] = (byte) 54;
		} else {
			sendData[p++] = 0x0000;
			sendData[p++] = 0x001b;
			sendData[p++] = -127;
			sendData[p++] = (byte) 133;
			sendData[p++] = (byte) 130;
			sendData[p++] = 0;
			sendData[p++] = 12;
			sendData[p++] = (byte) 18;
			sendData[p++] = 0;
			sendData[p++] = 0;
			sendData[p++] = 0;
			sendData[p++] = 0;
			sendData[p++] = 0x0007;
			sendData[p++] = 0;
			sendData[p++] = 0;
			sendData[p++] = 0;
			sendData[p++] = (byte) 0x0003;
			sendData[p++] = (byte) 173;
			sendData[p++] = 1;
			sendData[p++] = (byte) 168;
			sendData[p++] = 1;
			sendData[p++] = 0;
			sendData[p++] = (byte) 241;
			sendData[p++] = (byte) 0x0003;
			sendData[p++] = (byte) 195;
			sendData[p++] = 1;
			sendData[p++] = (byte) 54;
		}

		// Field Outlining and DBCS-Asia
		if (ps.m_isDBCS) {
			sendData[p++] = 0;
			sendData[p++] = 0x000a;
			sendData[p++] = (byte) 0x81;
			sendData[p++] = (byte) 140;
			sendData[p++] = 0;
			sendData[p++] = 0;
			sendData[p++] = 0;
			sendData[p++] = 0;
			sendData[p++] = 0;
			sendData[p++] = 0;
			sendData[p++] = 0;
			sendData[p++] = 11;
			sendData[p++] = (byte) 0x81;
			sendData[p++] = (byte) 0x91;
			sendData[p++] = 0;
			sendData[p++] = 0x0003;
			sendData[p++] = 0x0001;
			sendData[p++] = (byte) 0x80;
			sendData[p++] = 0x0003;
			sendData[p++] = 02;
			sendData[p++] = 01;
		}

		// Summary
		sendData[p++] = 0;
		if (ps.m_isDBCS)
			sendData[p++] = 14;
		else
			sendData[p++] = 12;
		sendData[p++] = (byte) 0x0081;
		sendData[p++] = (byte) 0x0080;
		sendData[p++] = (byte) 0x0080;
		sendData[p++] = (byte) 0x0081;
		sendData[p++] = (byte) 0x0085;
		sendData[p++] = (byte) 0x0086;
		sendData[p++] = (byte) 0x0087;
		sendData[p++] = (byte) 0x0088;
		if (ps.m_isDBCS) {
			sendData[p++] = (byte) 0x008c;
			sendData[p++] = (byte) 0x0091;
		}
		sendData[p++] = (byte) 0x0099;
		sendData[p++] = (byte) 0x00a6;

		sendData(true, sendData, p);
	}

	private void sendQueryReply6680Special() {
		char[] structData6680 = {};
		
		byte[] sendData = new byte[structData6680.length+2];
		int p = 0;
		for (; p < structData6680.length; p++)
			sendData[p] = (byte)structData6680[p];
		
		sendData(true, sendData, p); 
	}
	
	/**
	 * Inserts the shift out / shift in bytes when the sent data enters or
	 * leaves a DBCS area on a 6680 host.
	 * 
	 * @param sendData
	 * @param p
	 * @param attr
	 * @param isFullField
	 * @return The new position in sendData.
	 */
	private int check6680SendSISO(byte sendData[], int p, byte attr, boolean isFullField){
		if ((attr &	(byte)0x80) == (byte)0x80)  {
			if (! is6680InsideSendSISO) {
				sendData[p++] =	ps.SHIFT_OUT;
				is6680InsideSendSISO = true;
			}
		}
		else
			if (is6680InsideSendSISO) {
				if (!isFullField)
					sendData[p++] =	ps.SHIFT_IN;
				is6680InsideSendSISO = false;
			}
		return p;
	}

	/**
	 * This is the function that will send all TEXT data to the host
	 * 
	 * @param aid
	 *            The character for the AID
	 * @param cp
	 *            The Cursor position that should be send back to the host
	 * @param rmdf
	 *            Is the command Read Modified only.
	 */
	void sendAll(byte aid, int cp, boolean rmdf) {
		if (session.getConfig().getHostType() == 4 )
			is6680InsideSendSISO = false;
		int sp = 0;
		// At most 3 bytes a cell (an order and its attribute or address, or a data byte with a
		// shift out or in), after the AID and cursor and before the last shift in and IAC EOR.
		byte[] sendData = new byte[3 * screenSize + 6];
		GXTraceOperation[] operations = new GXTraceOperation[sendData.length];

		sendData[sp++] = aid;

		if (m_isAddressMode16Bit || (screenSize >= 4095)) {
			sendData[sp++] = (byte) (cp >> 8);
			sendData[sp++] = (byte) cp;
		} else {
			// high six bits of the 12-bit address:
			sendData[sp++] = (byte) ConversionTableC1[(cp >> 6) & 0x3F];
			// low six bits of the 12-bit address:
			sendData[sp++] = (byte) ConversionTableC1[cp & 0x3F];
		}

		int firstModifiedFieldPos = ps.firstField();
		boolean sendDataUnformatted = (firstModifiedFieldPos == -1);

		if (sendDataUnformatted) {
			byte[] tmp = ps.getBuffer();
			for (int i = 0; i < screenSize; i++) {
				if (rmdf && tmp[i] != (byte)0)	
	{
					if (session.getConfig().getHostType() == 4 )
						sp = check6680SendSISO(sendData, sp, ps.m_EAD1[i], false);
					
					sendData[sp++] = tmp[i];
				} else if (!rmdf) {
					if (session.getConfig().getHostType() == 4 )
						sp = check6680SendSISO(sendData, sp, ps.m_EAD1[i], false);

					sendData[sp++] = tmp[i];
				}
			}
		} else {
			if (!rmdf) {
				int relIndex = 0;
				if (firstModifiedFieldPos > 0) {
					for (int i = 0; i < firstModifiedFieldPos; i++) {
						if (session.getConfig().getHostType() == 4 )
							sp = check6680SendSISO(sendData, sp, ps.m_EAD1[i], false);

						operations[sp] = ps.getOperationAtFieldPos(firstModifiedFieldPos);
						sendData[sp++] = ps.m_hostBuffer[i];
					}
					if (session.getConfig().getHostType() == 4 )
						sp = check6680SendSISO(sendData, sp, (byte)0x00, false);

					relIndex = firstModifiedFieldPos;
				}

				while (firstModifiedFieldPos != -1 &&
						relIndex < screenSize) {
					sendData[sp++] = (byte) 29; // SF
					sendData[sp++] = (byte) ps.getFieldAttribute(firstModifiedFieldPos);
					byte[] fieldCont = ps.getFieldContents(firstModifiedFieldPos);
					if (++relIndex >= screenSize)
						break;
					if (fieldCont != null) {
						for (int j = 0; j < fieldCont.length;) {
							if (session.getConfig().getHostType() == 4 )
								sp = check6680SendSISO(sendData, sp, ps.m_EAD1[firstModifiedFieldPos + 1 + j], false);						
							operations[sp] = ps.getOperationAtFieldPos(firstModifiedFieldPos);
	
							sendData[sp++] = fieldCont[j++];
							if (++relIndex >= screenSize)
								break;
						}
						if (session.getConfig().getHostType() == 4 )
							sp = check6680SendSISO(sendData, sp, (byte)0x00, false);
					}
					firstModifiedFieldPos = ps.nextField(firstModifiedFieldPos);
				}


				
			} else {
				// only modified fields
				firstModifiedFieldPos = ps.firstModifiedField();
				while (firstModifiedFieldPos != -1) {
					sendData[sp++] = (byte) 17; // SBA
					if (m_isAddressMode16Bit || (screenSize >= 4095)) {
						sendData[sp++] = (byte) ((firstModifiedFieldPos + 1)
							% screenSize >> 8);
						sendData[sp++] = (byte) ((firstModifiedFieldPos + 1)
							% screenSize);
					} else {
						// high six bits of the 12-bit address:
						sendData[sp++] = (byte) ConversionTableC1[((firstModifiedFieldPos + 1)
							% screenSize >> 6)
							& 0x3F];
						// low six bits of the 12-bit address:
						sendData[sp++] = (byte) ConversionTableC1[(firstModifiedFieldPos + 1)
							% screenSize
							& 0x3F];
					}
					byte[] fieldCont = ps.getFieldContents(firstModifiedFieldPos);
					if (fieldCont != null) {
						boolean fullField = true;
						for (int j = 0; j < fieldCont.length; j++)
							if (fieldCont[j] != '\0'){
							if (session.getConfig().getHostType() == 4 )
								sp = check6680SendSISO(sendData, sp, ps.m_EAD1[firstModifiedFieldPos + 1 + j], false);
							operations[sp] = ps.getOperationAtFieldPos(firstModifiedFieldPos);
							sendData[sp++] = fieldCont[j];}
							else
									fullField = false;
						if (session.getConfig().getHostType() == 4 )
							sp = check6680SendSISO(sendData, sp, (byte)0x00, fullField);
					}
					firstModifiedFieldPos = ps.nextModifiedField(firstModifiedFieldPos);
				}
			}
		}
		if (session.getConfig().getHostType() == 4 )
			sp = check6680SendSISO(sendData, sp, (byte)0x00, false);
		
		sendData(true, sendData, sp, operations);
	} 
	
	/**
	 * This function will send the data back to the host.
	 * 
	 * @param appendIAC_EOR
	 *            Append the telnet IAC EOR sequence to the data.
	 * @param sendData
	 *            The data that should be send to the host
	 * @param p
	 *            The position in the sendData byte array that indicates the
	 *            end of the valid bytes on that array.
	 */
	void sendData(boolean appendIAC_EOR, byte[] sendData, int p) {
		if (appendIAC_EOR) {
			sendData[p++] = -1;
			sendData[p++] = -17;
		}
		session.comm.send(sendData, p);
	}
	

	/**
	 * This function will send the data back to the host.
	 * 
	 * @param appendIAC_EOR
	 *            Append the telnet IAC EOR sequence to the data.
	 * @param sendData
	 *            The data that should be send to the host
	 * @param p
	 *            The position in the sendData byte array that indicates the
	 *            end of the valid bytes on that array.
	 */
	void sendData(boolean appendIAC_EOR, byte[] sendData, int p, GXTraceOperation[] operation) {
		if (appendIAC_EOR) {
			sendData[p++] = -1;
			sendData[p++] = -17;
		}
		session.comm.send(sendData, p, operation);
	}

	/**
	 * This function sends the AID and the related data to the host.
	 * 
	 * @param terminalAid
	 * @param cursor
	 */
	void sendAid(byte terminalAid, int cursor) {
		byte[] sendData = new byte[200];
		int p = 0;

		ps.lockKeyboard(8);
		
		boolean isFullData = true;
		
		switch (session.comm.sendAidKey(terminalAid)) {
			case 1 :
				setAid(terminalAid);
				return;
			case 2 :
				isFullData = false;
				break;
		}

		if (terminalAid != 109
			&& terminalAid != 108
			&& terminalAid != 110
			&& terminalAid != 107
			&& terminalAid != -16
			&& terminalAid != 126) {
			sendAll(terminalAid, cursor, isFullData);
		} else {
			if (terminalAid == -16
				&& session.comm.m_isHostTN3270E) {
				// in TN3270E it is sent as a telnet command
				sendData[p++] = -1;
				sendData[p++] = -11;
				sendData(false, sendData, p);
			} else {
				sendData[p++] = terminalAid;

				if (terminalAid == 126) {
					// cursor position and the addresses of the modified fields
					if (m_isAddressMode16Bit || (screenSize >= 4095)) {
						sendData[p++] = (byte) (cursor >> 8);
						sendData[p++] = (byte) cursor;
					} else {
						// high six bits of the 12-bit address:
						sendData[p++] = (byte) ConversionTableC1[(cursor >> 6) & 0x3F];
						// low six bits of the 12-bit address:
						sendData[p++] = (byte) ConversionTableC1[cursor & 0x3F];
					}
					int firstPos = ps.firstModifiedField();
					while (firstPos != -1) {
						sendData[p++] = (byte) 17; // SBA
						if (m_isAddressMode16Bit || (screenSize >= 4095)) {
							sendData[p++] = (byte) ((firstPos + 1) % screenSize >> 8);
							sendData[p++] = (byte) ((firstPos + 1) % screenSize);
						} else {
							// high six bits of the 12-bit address:
							sendData[p++] = (byte) ConversionTableC1[((firstPos + 1) % screenSize >> 6) & 0x3F];
							// low six bits of the 12-bit address:
							sendData[p++] = (byte) ConversionTableC1[(firstPos + 1) % screenSize & 0x3F];
						}
						firstPos = ps.nextModifiedField(firstPos);
					}
				}
				sendData(true, sendData, p);
			}
		}

		setAid(terminalAid);
	}

	private void setAid(byte aid) {
		m_lastAid = aid;
	}
	
	

	void sendAttn() {
		ps.lockKeyboard(7);
		session.comm.sendAidKey((byte) -1);
		ps.unlockKeyboard(7);
	}

	public void setDefaultScreenSize(boolean isAlternate) {
		m_bindActive = false;
		if (isAlternate) {
			//	use defaults
			m_defaultNumCols = DEFAULT_NUM_COLS;
			m_defaultNumRows = DEFAULT_NUM_ROWS;
			m_alternateNumCols = m_keepAlternateNumCols;
			m_alternateNumRows = m_keepAlternateNumRows;
		} else {
			// only if the size changed
			if (this.screenSize != m_defaultNumCols * m_defaultNumRows) {
				screenSize = (m_defaultNumRows * m_defaultNumCols);
				ps.setSize(m_defaultNumRows, m_defaultNumCols);
				ps.init();
				ps.clearScreen();
			}
		}
	}

	public boolean setBindScreenSize(
		int command,
		int sf_D,
		int sf_E,
		int sf_F,
		int sf_G) {
		m_alternateNumCols = m_keepAlternateNumCols;
		m_alternateNumRows = m_keepAlternateNumRows;
		screenSize = 1920;
		m_defaultNumRows = 24;
		m_defaultNumCols = 80;
		//first set screen size if we have one
		switch (command) {
			case 111 :
			case 127 :
				screenSize = sf_D * sf_E;
				m_defaultNumCols = sf_E;
				m_defaultNumRows = sf_D;
				// and now also alternate one
				m_alternateNumCols = sf_G;
				m_alternateNumRows = sf_F;
				break;
			case 126 :
				screenSize = sf_D * sf_E;
				m_defaultNumCols = sf_E;
				m_defaultNumRows = sf_D;
				break;
			case 0 :
			case 2 :
				m_alternateNumRows = DEFAULT_NUM_ROWS;
				m_alternateNumCols = DEFAULT_NUM_COLS;
				break;
		}
		m_bindActive = true;
		//check screen size for limit checking
		if ((!(m_alternateNumCols == 80 || m_alternateNumCols == 132))
			|| (!(m_defaultNumCols == 80 || m_defaultNumCols == 132))
			|| (m_alternateNumCols * m_alternateNumRows > 80 * 96)
			|| (m_defaultNumCols * m_defaultNumRows > 80 * 96)) {
				return false;
		}
		if (m_alternateNumCols * m_alternateNumRows
			> m_defaultNumCols * m_defaultNumRows) {
				ps.setSize(m_alternateNumRows, m_alternateNumCols);
		} else {
			ps.setSize(m_defaultNumRows, m_defaultNumCols);
		}
		ps.init();
			ps.setSize(m_defaultNumRows, m_defaultNumCols);
			
		ps.clearScreen();

		return true;
	}

	/**
	 * This function will verify if the char_code is an order
	 * or not.
	 */
	protected boolean isOrder(byte charCode) {
		return isOrder[(short)(charCode & 0xFF)];
	}

	
	private void initOrders() {
		isOrder = new boolean[256];
		
		isOrder[0x1D] = true; // SF
		isOrder[0x11] = true; // SBA
		isOrder[0x28] = true; // SA
		isOrder[0x2C] = true; // MF
		isOrder[0x13] = true; // IC
		isOrder[0x05] = true; // PT
		isOrder[0x3C] = true; // RA   
		isOrder[0x12] = true; // EUA   
		isOrder[0x08] = true; // GE
		isOrder[0x2B] = true;
		
		if (session.getConfig().getHostType() == 4 ){
			isOrder[0x0F] = true;
			isOrder[0x1B] = true;
			isOrder[0x0E] = true;
			isOrder[0x28] = true; // DBCS SO
			isOrder[0x29] = true; // DBCS SI
			isOrder[0x36] = true; // DBCS SO
		}
		else{
			isOrder[0x28] = true;                                                                   
			isOrder[0x29] = true; 
		}
	}

	// buffer address code table
	static final short[] ConversionTableC1 = new short[64];
	
	protected int state;

	// code page of the session
	protected GXTCodePage codepage;

	static final short STATE_INIT = 0;
	static final short STATE_GET_WCC = 1;
	static final short STATE_GET_ORDER = 2;
	static final short STATE_GET_FIELD_ATTRIBUTE = 3;
	static final short STATE_GET_FIRST_ADDRESS_BYTE = 4;
	static final short STATE_GET_SECOND_ADDRESS_BYTE = 5;
	static final short STATE_GET_GE = 6;
	static final short STATE_GET_REPEAT_ADDRESS = 7;
	static final short STATE_GET_GET2 = 8;
	static final short STATE_GET_SFE = 13;
	static final short STATE_GET_EXT_ATTR_TYPE = 14;
	static final short STATE_GET_EXT_ATTR_VAL = 15;
	static final short STATE_GET_ATTR_TYPE = 16;
	static final short STATE_GET_ATTR_VAL = 17;
	static final short STATE_GET_ORDER_MF = 18;
	static final short STATE_WSF = 19;
	static final short STATE_WSF_GET_LENGTH_2 = 20;
	static final short STATE_WSF_GET_DATA = 21;
	static final short STATE_WSF_GET_PARTITION_ID = 22;
	static final short STATE_WSF_READ_PARTITION = 23;
	static final short STATE_WSF_ERASE_RESET = 24;
	static final short STATE_WSF_SET_REPLY_MODE = 25;
	static final short STATE_3270DS = 26;
	static final short STATE_WSF_SKIP = 30;
	static final short STATE_ERROR = 31;
	static final short STATE_HFTP = 32;
	static final short STATE_WSF_TWO_BYTES = 33;
	static final short STATE_WSF_FILE = 34;
	static final short STATE_WSF_SCS_DATA = 35;
	static final short STATE_WSF_NORMAL = 50;
	static final short STATE_WSF_CMD = 51;
	static final short STATE_CREATE_PARTITION = 52;
	static final short STATE_WSF_RPQ = 53;
	static final short STATE_WSF_RPQ1 = 54;

	// WSF processing
	protected int m_lenStructuredField;
	protected int m_lenStructuredFieldKeep;
	protected int m_stateWriteStructuredField;

	int m_alternateNumCols;
	int m_alternateNumRows;
	int m_defaultNumCols;
	int m_defaultNumRows;
	// screen size kept for BIND processing
	int m_keepAlternateNumCols;
	int m_keepAlternateNumRows;
	boolean m_bindActive;

	private static final short DEFAULT_NUM_COLS = 80;
	private static final short DEFAULT_NUM_ROWS = 24;

	/**
	 * Indicates the current screen size.
	 */
	private int screenSize;
	/**
	 * the terminal model
	 */
	int m_model;

	byte m_lastAid;

	int currField;

	protected short m_lastCommand;
	protected short m_lastCommandKeep;

	protected short m_numCommands;

	short order;
	char type;
	private int ldAddress;
	boolean insertNull;
	int numAttrPairs;
	private boolean m_isModifyingExistingFieldAttribute;
	byte[] bytesToRepeat;
	private static final short INBOUND_REPLY_MODE_FIELD = 0;
	private static final short INBOUND_REPLY_MODE_EXTENDED_FIELD = 1;
	private static final short INBOUND_REPLY_MODE_CHARACTER = 2;
	short m_inboundReplyMode;

	boolean autoSysUnlock;

	boolean isQueryReplyPending;

	private boolean[] isOrder;
	
	private boolean is6680InsideSendSISO;

	private boolean m_isStructuredField;

	private boolean m_isAddressMode16Bit;

	private boolean m_isExplicitMode;

	 protected GXTPS3270 ps = (GXTPS3270) getPS();
	
	static {
		for (int i = 0; i < 64; i++) {
			ConversionTableC1[i] = (short)((short) ("\u0040\u00c1\u00c2\u00c3\u00c4\u00c5\u00c6\u00c7\u00c8\u00c9\u004a\u004b\u004c\u004d\u004e\u004f\u0050\u00d1\u00d2\u00d3\u00d4\u00d5\u00d6\u00d7\u00d8\u00d9\u005a\u005b\\\u005d\u005e\u005f\u0060\u0061\u00e2\u00e3\u00e4\u00e5\u00e6\u00e7\u00e8\u00e9\u006a\u006b\u006c\u006d\u006e\u006f\u00f0\u00f1\u00f2\u00f3\u00f4\u00f5\u00f6\u00f7\u00f8\u00f9\u007a\u007b\u007c\u007d\u007e\u007f".charAt(i)) & 0xFF);
		}
	}

	private GXT3270SendDataAnalyzer m_sendDataAnalyzer;

	public GXISendDataAnalyzer getSendDataAnalyzer(){
		return m_sendDataAnalyzer;
	}

}
