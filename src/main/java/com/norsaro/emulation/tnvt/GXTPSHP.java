/*
 * Provides the presentation space for HP mode. It creates the HP terminal and protocol handler,
 * and it records field boundaries in m_fieldAttrBuffer. handleFormatField marks field starts and
 * ends at the cursor cell. The tab moves, the first-field lookup that the terminal's setFormatMode
 * uses, and block transmission all scan that buffer. Function and cursor keys become HP escape
 * sequences, and in block mode key 25 sends every field's text instead of running the base
 * handling.
 */
package com.norsaro.emulation.tnvt;

import com.norsaro.emulation.GXTSession;
import com.norsaro.util.GXLog;

public class GXTPSHP extends GXTPSVT implements GXTHPConstants
{
	/**
	 * Bit flags in m_fieldAttrBuffer: the two start flags are OR-ed into a cell, while an end mark
	 * overwrites the whole cell.
	 */
	private static final byte FIELD_ATTR_START_UNPROTECTED = 1;
	private static final byte FIELD_ATTR_START_TRANSMIT_ONLY = 2;
	private static final byte FIELD_ATTR_END  = 4;

	private GXTHPTerminal m_terminal;
	/**
	 * Slots hold keys 1 to 8 at index keyNum-1; a keyNum outside 1..8 throws
	 * ArrayIndexOutOfBoundsException in setFunctionKey and getFunctionKeyLabel.
	 */
	private String[] keyLabels = new String[8];
	private String[] keyStrings = new String[8];

	public GXTPSHP(GXTSession session, int model, int protocolType)
	{
		super(session,model,protocolType);
	}

	protected void newTerminal()
	{
		m_terminal  = new GXTHPTerminal((GXTSession)m_session);
		// Both fields point at the same object; m_terminal keeps the HP type so its mode methods
		// can be called without a cast.
		terminal    = m_terminal;
	}

	protected void newProtocolHandler()
	{
		m_session.protocolHandler =  new GXTHPProtocolHandler((GXTSession)m_session,this,terminal);
	}

	protected void keyDownProcessor(int keymap)
	{
		switch(keymap)
		{
		case 1:
		case 2:
		case 3:
		case 4:
		case 5:
		case 6:
		case 7:
		case 8:
			sendFunctionKey(keymap);
			break;
		// In block mode this key transmits all field contents; otherwise the VT base handles it as
		// usual.
		case 25:
			if (m_terminal.isBlockMode())
				transmitFields();
			else
				super.keyDownProcessor(keymap);
			break;
		case 34:
		case 35:
		case 36:
		case 37:
		case 64:
			sendCursorKey(keymap);
			break;
		default:
			super.keyDownProcessor(keymap);
			break;
		}
	}

	private void sendFunctionKey(int keymap)
	{
		// Sends ESC, one letter and CR; the letter is 111 plus the key number, so key 1 sends ESC
		// p CR and key 8 sends ESC w CR.
		byte k =0;
		addSendSequence((byte)27);
		switch (keymap){
		case 1: //p
			k = 112;
			break;
		case 2: //q
			k = 113;
			break;
		case 3: //r
			k = 114;
			break;
		case 4: //s
			k = 115;
			break;
		case 5: //t
			k = 116;
			break;
		case 6: //u
			k = 117;
			break;
		case 7: //v
			k = 118;
			break;
		case 8: //w
			k = 119;
			break;
		}
		addSendSequence(k);
		addSendSequence((byte)0x0d);
	}

	private void sendCursorKey(int keymap)
	{
		// Cursor keys send ESC and one letter with no CR; the last two cases map 36 to 'D' and 37
		// to 'C'.
		char k = 0;
		addSendSequence((byte)27);
		switch (keymap){
		case 34:
			k = 65; //A
			break;
		case 35:
			k = 66; //B
			break;
		case 36:
			k = 68; //D
			break;
		case 37:
			k = 67; //C
			break;
		case 64:
			k = 105; //i
			break;
		}
		addSendSequence((byte)k);
	}

	protected void processForwardTab()
	{
		if (m_terminal.isFormatMode()){
			// The search wraps past the screen end; the log shows 1-based positions, and -1 (no
			// field found) leaves the cursor unchanged.
			int nextCursorPos = getNextUnprotectedFieldPos(m_cursorSBA);
			GXLog.info(this,"NextTab in Format Mode: cursor pos was " +
					(m_cursorSBA + 1) +" new is "+(nextCursorPos + 1));
			if (nextCursorPos != -1)
				setCursorPosition(nextCursorPos);
		} else {
			GXLog.warning(this,"NextTab in NonFormat Mode not implemented yet");
		}
	}

	protected void processBackTab()
	{
		if (m_terminal.isFormatMode()){
			int prevCursorPos = getPrevUnprotectedFieldPos(m_cursorSBA);
			GXLog.info(this,"PrevTab in Format Mode: cursor pos was " +
					(m_cursorSBA + 1) +" new is "+(prevCursorPos + 1));
			if (prevCursorPos != -1)
				setCursorPosition(prevCursorPos);
		} else {
			GXLog.warning(this,"PrevTab in NonFormat Mode not implemented yet");
		}
	}

	protected void handleFormatField(short c)
	{
		int attrPos = m_cursorSBA;
		switch (c) {
		case 91: //Start of Unprotected Field
			m_fieldAttrBuffer[attrPos] |= FIELD_ATTR_START_UNPROTECTED;
			break;
		case 123: //Start of Transmit Only Field
			m_fieldAttrBuffer[attrPos] |= FIELD_ATTR_START_TRANSMIT_ONLY;
			break;
		case 93: //End of Field
			// Assignment rather than OR, so an end mark erases any start flag already in this
			// cell.
			m_fieldAttrBuffer[attrPos] = FIELD_ATTR_END;
			break;
		}
		GXLog.info(this,"Field Attr " + m_fieldAttrBuffer[attrPos] + " in pos " + (attrPos+1));
	}

	protected int getFirstUnprotectedFieldPos()
	{
		for (int i=0;i<m_screenSize;i++){
			if ((m_fieldAttrBuffer[i] & FIELD_ATTR_START_UNPROTECTED) ==
				FIELD_ATTR_START_UNPROTECTED)
				return i;
		}
		return -1;
	}

	protected int getNextUnprotectedFieldPos(int pos)
	{
		if (!m_terminal.isFormatMode())
			return -1;
		// Searches after pos to the screen end, then wraps from 0 up to pos-1, never testing pos
		// itself. Example: fields at 10 and 500 with pos 500 make the first loop fail and the
		// second return 10.
		for (int i=pos+1;i<m_screenSize;i++){
			if ((m_fieldAttrBuffer[i] & FIELD_ATTR_START_UNPROTECTED) ==
				FIELD_ATTR_START_UNPROTECTED)
				return i;
		}
		for (int i=0;i<pos;i++){
			if ((m_fieldAttrBuffer[i] & FIELD_ATTR_START_UNPROTECTED) ==
				FIELD_ATTR_START_UNPROTECTED)
				return i;
		}
		return -1;
	}

	private int getPrevUnprotectedFieldPos(int pos)
	{
		if (!m_terminal.isFormatMode())
			return -1;
		// Mirror of the forward search: from pos-1 down to 0, then from the last cell down to
		// pos+1.
		for (int i=pos-1;i>=0;i--){
			if ((m_fieldAttrBuffer[i] & FIELD_ATTR_START_UNPROTECTED) ==
				FIELD_ATTR_START_UNPROTECTED)
				return i;
		}
		for (int i=m_screenSize-1;i>pos;i--){
			if ((m_fieldAttrBuffer[i] & FIELD_ATTR_START_UNPROTECTED) ==
				FIELD_ATTR_START_UNPROTECTED)
				return i;
		}
		return -1;
	}

	protected void setFunctionKey(int keyNum,String keyLabel,String keyString)
	{
		keyLabels[keyNum-1]=keyLabel;
		keyStrings[keyNum-1]=keyString;
	}

	public String getFunctionKeyLabel(int keyNum)
	{
		return keyLabels[keyNum-1];
	}

	protected void advanceCursorAfterAdd(int addStartRow, int addStartColumn,int cursorMovement,
			boolean isInMargins, boolean isAutoWrapMode, boolean toScrollAfterMove)
	{
		adjustToPosition(addStartRow, addStartColumn + cursorMovement, isInMargins,isAutoWrapMode,toScrollAfterMove);
		// adjustToPosition runs first; afterwards, a move right from column maxColumns or left
		// from column 0 resets all display enhancements.
		if ((cursorMovement == 1 && addStartColumn == terminal.maxColumns())
			|| (cursorMovement == -1 && addStartColumn == 0))
			m_terminal.processDisplayEnhancement('@');
	}

	private void transmitFields()
	{
		// The state is 0 outside a field and 1 inside one. sendSequence is emptied first, so the
		// separator test below only sees output from this call.
		int state = 0;
		sendSequence.removeAllElements();
		for (int i=0;i<m_screenSize;i++) {
			switch (state){
			case 0:
				if (	(m_fieldAttrBuffer[i] & FIELD_ATTR_START_UNPROTECTED) == FIELD_ATTR_START_UNPROTECTED
					||
						(m_fieldAttrBuffer[i] & FIELD_ATTR_START_TRANSMIT_ONLY) == FIELD_ATTR_START_TRANSMIT_ONLY)
				{
					// Fields after the first are preceded by a 31 separator; the start cell's own
					// character is sent as the field's first character.
					if (!sendSequence.isEmpty())
						addSendSequence((byte)31);
					state = 1;
					addSendSequence((m_textBuffer[i]));
				}
				break;
			case 1:
				if ((m_fieldAttrBuffer[i] & FIELD_ATTR_END) == FIELD_ATTR_END) {
					state = 0;
					// Stepping back re-examines the end cell in state 0, so a cell that also
					// carries a start flag opens the next field. A field with no end mark runs to
					// the last cell.
					i--;
				} else
					addSendSequence((m_textBuffer[i]));
				break;
			}
		}
		// A 30 byte always ends the transmission, even when no field was found.
		addSendSequence((byte)30);
	}
}
