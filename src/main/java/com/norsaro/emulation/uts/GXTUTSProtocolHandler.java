/*
 * Parses the byte stream a host sends to an emulated block terminal and builds the terminal's
 * replies. receiveDataBytes reads the buffer one byte at a time through forward() and drives a
 * state machine held in m_state. The state survives between calls, so a sequence cut off at the
 * end of one buffer continues in the next. Parsing updates the presentation space m_ps (cursor,
 * fields, zone and device parameters) and fills returnZoneParam/returnDevParam. transmit later
 * reads these to build a reply in the fixed m_sendBuf and hand it to send(). m_sendBuf1 is a
 * shared scratch buffer used while text headers are resized and field text is collected.
 */
package com.norsaro.emulation.uts;

import com.norsaro.emulation.GXTGeneralSession;
import com.norsaro.emulation.GXTPS;
import com.norsaro.emulation.GXTProtocolHandler;
import com.norsaro.emulation.GXTSession;
import com.norsaro.emulation.trace.GXISendDataAnalyzer;
import com.norsaro.util.GXLog;

/**
 * Class for UTS specific datastream processing.
 *  
 */
public class GXTUTSProtocolHandler extends GXTProtocolHandler implements GXTUTSConstants {

    /**
     * A reference to the presentation space.
     */
    private GXTPSUTS m_ps;

    /**
     * Reference to current terminal.
     */
    private GXTUTSTerminal m_terminal;

    /**
     * Buffer to hold data from the host.
     */
    private byte[] m_receivedBuffer;

    /**
     * Number of valid bytes in the received buffer.
     */
    private int m_endReceivedBuffer;

    /*
     * Current character being processed.
     */
    private short m_current;

    /**
     * Offest in the received buffer. This holds the index of the last processed
     * character in the buffer.
     */
    private int m_posReceivedBuffer;

    /**
     * Maximum send buffer size
     */
    private static final int MAX_SEND_SIZE = 4096;

    /**
     * Hostbuffer that holds data to be sent
     */
    private byte[] m_sendBuf;

    /**
     * Another hostbuffer that holds data to be sent; will be used with the
     * actual hostbuffer for collecting and joining data
     */
    private byte[] m_sendBuf1;

    /**
     * The NormalEscapeSequence hold the states of processing a normal escape
     * sequence
     */
    private GXTNormalSequence m_normalSequence;

    /**
     * Current parser state. The constructor starts it at STATE_GET_HEADER, and it keeps its value
     * from one receiveDataBytes call to the next.
     */
    private int m_state;

    /**
     * STATE_INIT reads command bytes and the start of display parameters. Most sequences end by
     * coming back here.
     */
    private static final int STATE_INIT = 0;

    private static final int STATE_GET_NORMAL_ESCAPE = 1;

    private static final int STATE_COLLECT_NORMAL_ESCAPE = 2;
    
    /**
     * STATE_GET_ROW through STATE_GET_FIELD_COLOR2 read a field start in order: an optional
     * position (row and column, each one or two bytes), optional colour-code bytes, two attribute
     * bytes, then zero to two colour bytes.
     */
    private static final int STATE_GET_ROW = 10;

    private static final int STATE_GET_ROW_EXTENDED = 11;

    private static final int STATE_GET_COLUMN = 12;

    private static final int STATE_GET_COLUMN_EXTENDED = 13;

    private static final int STATE_GET_FIELD_ATTR1 = 14;

    private static final int STATE_GET_FIELD_ATTR2 = 15;

    private static final int STATE_GET_FIELD_COLOR1 = 16;

    private static final int STATE_GET_FIELD_COLOR2 = 17;

    /**
     * Raw encoded row byte, not yet decoded by getRowCol. Zero means no position was received, and
     * callStartField then starts the field at the cursor. The position-a states reuse it for an
     * already decoded row.
     */
    private int m_row;

    /**
     * Second byte of an extended row, or zero when the row fits in one byte. m_col1 plays the same
     * role for the column.
     */
    private int m_row1;

    private int m_col;

    private int m_col1;

    private short m_fieldAttr1;

    private short m_fieldAttr2;

    private short m_color1;

    private short m_color2;

    /**
     * Zero means no colour bytes follow the attributes. 0x20 to 0x22 means one colour byte
     * follows, and 0x23 means two.
     */
    private short m_colorCode;

    /**
     * Identify sequence: the first byte after 0xDB is dropped, and the next two are passed to
     * identifyDevice.
     */
    private static final int STATE_GET_ID_PARM1 = 21;

    private static final int STATE_GET_ID_PARM2 = 22;

    private static final int STATE_GET_ID_PARM3 = 23;

    private short m_identifyParm1;

    private short m_identifyParm2;

    private static final int STATE_ZONE_IDENTIFIER = 30;

    private static final int STATE_GET_ZONE_PARAMETER = 31;

    private static final int STATE_GET_ZONE_PARAMETER_TYPE = 32;

    private static final int STATE_GET_ZONE_PARAMETER_VAL1 = 33;

    private static final int STATE_GET_ZONE_PARAMETER_VAL2 = 34;

    private static final int STATE_GET_ZONE_PARAMETER_VAL3 = 35;

    private static final int STATE_GET_ZONE_PARAMETER_VAL4 = 36;

    private static final int STATE_GET_DISPLAY_PARAMETER = 37;

    /**
     * Parameter type byte that follows a length byte. It selects the case in the VAL1 and VAL2
     * states.
     */
    private int m_keepParameterType;

    /**
     * For zone parameters this is the low nibble of the length byte minus one. For device and
     * send-parameter requests it is set from the length byte directly, or from its low nibble
     * without the minus one.
     */
    private int m_keepParameterLength;

    /**
     * True when the zone parameters being read are display parameters, which write zoneParamList.
     * False means only the attention-character fields are stored.
     */
    private boolean m_isZoneDisplayParameter;

    /**
     * Holds ZONE_IDENTIFIER_0 after zone identifier 0 is read outside read mode. The next
     * parameter type is then taken and the rest of that parameter is skipped.
     */
    private int m_keepZoneIdentifier;

    /**
     * Sentinel value of -1. m_current is always in 0..255 after masking, so the sentinel can never
     * match a received byte.
     */
    private static final int ZONE_IDENTIFIER_0 = -1;

    private static final int STATE_GET_DEVICE_PARAMETER = 40;

    private static final int STATE_GET_DEVICE_PARAMETER_TYPE = 41;

    private static final int STATE_GET_DEVICE_PARAMETER_VAL1 = 42;

    /**
     * Send-parameters request: a header byte, an optional device number or device id, then a list
     * of device or zone parameter requests. The list ends with the first byte that is neither.
     */
    private static final int STATE_SEND_PARAMETERS = 50;

    private static final int STATE_SEND_PARAMETERS_GET_DEVICE_NUM = 51;

    private static final int STATE_SEND_PARAMETERS_GET_DEVICE_ID = 52;

    private static final int STATE_SEND_PARAMETERS_PREPARE = 53;

    private static final int STATE_SEND_PARAMETERS_GET_DEVICE_PARAMETER_LENGTH = 54;

    private static final int STATE_SEND_PARAMETERS_PREPARE_DEVICE_PARAMETER = 55;

    private static final int STATE_SEND_PARAMETERS_PREPARE_ZONE_PARAMETER = 56;

    /**
     * Default state for screen content. Control bytes, printable characters and the print marker
     * are handled here.
     */
    private static final int STATE_DISP_TEXT = 60;

    private static final int STATE_GET_DISP_TEXT_LENGTH1 = 61;

    private static final int STATE_GET_DISP_TEXT_LENGTH2 = 62;

    private static final int STATE_GET_DISP_TEXT_LENGTH2_2 = 63;

    /**
     * Number of display-text bytes still to read. It is decremented for each new byte while
     * m_isInDisplayText is set.
     */
    private int m_dispTextLength;

    private boolean m_isInDisplayText;

    private static final int STATE_GET_POSITIONA = 70;

    private static final int STATE_GET_POSITIONA_GET_ROW = 71;

    private static final int STATE_GET_POSITIONA_GET_COL = 72;

    /**
     * Transport header handling: a leading 0x03 starts a header whose bytes are skipped up to
     * 0x8E. The AFTER_* states sort out what follows 0x93, 0x95, 0x8E and 0x81.
     */
    private static final int STATE_GET_HEADER = 80;

    private static final int STATE_SKIP_HEADER = 81;

    private static final int STATE_SKIP_SUFFIX = 82;

    private static final int STATE_AFTER_95 = 83;

    private static final int STATE_AFTER_93 = 84;

    private static final int STATE_AFTER_8E = 85;

    private static final int STATE_AFTER_81 = 86;

    private static final int STATE_PRINT = 90;

    /**
     * Next free index in returnDevParam. It starts at 1 because index 0 later holds the count of
     * requested entries. m_keepNumReturnedZoneParameters does the same for returnZoneParam.
     */
    private int m_keepNumReturnedDeviceParameters;

    private int m_keepNumReturnedZoneParameters;

    /**
     * Number of upcoming bytes to drop without parsing. Each dropped byte lowers it by one, and
     * 0x9F bytes are removed before this counter is checked.
     */
    private int m_incRemovePadCounter;

    /**
     * Set by 0x8A (selective return). While set, zone identifier 1 leads to display-parameter
     * parsing instead of being ignored.
     */
    private boolean m_writeReadParameters;

    /**
     * Set by 0xDD. The next data transmission adds 0x96 after its 0x81 and then clears the flag,
     * so the byte is inserted once.
     */
    private boolean m_isSecureInfo;

    /**
     * When true, every reply starts with the 8-byte header from getTP0Header, whose length field
     * is patched once the reply is complete.
     */
    private boolean m_isUseTP0Header;

    /**
     * Index 0 holds the number of zone parameter types requested, and indexes 1..14 hold those
     * types. STATE_SEND_PARAMETERS_PREPARE accepts new entries only while the counter is below 15,
     * which fits this size.
     */
    private int[] returnZoneParam;

    /**
     * Index 0 holds the number of device parameter types requested, and indexes 1..8 hold those
     * types. Requests beyond 8 are read but not stored.
     */
    private int[] returnDevParam;

    /**
     * The transmission mode the device is set to
     */
    private int m_xmtMode;

    /**
     * Whether rendez vous mode is set
     */
    private boolean m_isRandezVous;

    /**
     * Whether first send in rendez vous mode has already taken place
     */
    private boolean m_isAfterFirstSend;

    /**
     * Sets up the parser and its buffers, and installs a GXTINT1CommHandler as the session's
     * communication handler.
     */
    public GXTUTSProtocolHandler(GXTGeneralSession session, GXTPS ps, GXTUTSTerminal terminal) {
        super(session, ps);
        // The presentation space must be a GXTPSUTS; any other type makes this cast throw
        // ClassCastException.
        m_ps = (GXTPSUTS) getPS();
        m_terminal = terminal;
        m_normalSequence = new GXTNormalSequence((GXTSession) session, this, m_terminal);
        m_sendBuf = new byte[MAX_SEND_SIZE];
        // Scratch buffer of the same size as m_sendBuf. updateTextHeader and addFieldData build
        // data here before it is copied into the send buffer.
        m_sendBuf1 = new byte[MAX_SEND_SIZE];

        session.comm = new GXTINT1CommHandler(session, ps);
        returnZoneParam = new int[15];
        returnDevParam = new int[9];
        // The first byte received is checked for the 0x03 transport header before anything is
        // displayed.
        m_state = STATE_GET_HEADER;
    }

    /**
     * process a control character
     */
    private void processControlSequence() {
        // Called from STATE_DISP_TEXT for bytes below 0x20. Only 0x19, 0x1B and 0x1F change the
        // parser state, sending the following bytes to field, escape or position parsing.
        switch (m_current) {
        case 0x00: // END OF HEADER
            break;

        case 0x07: // ABORT
            // we do not support this
            break;

        case 0x09: // TABULATOR
            m_ps.nextTab();
            break;

        case 0x0A: // DUP
            m_ps.carriageReturn();
            break;

        case 0x0D: // NEW LINE
            m_ps.carriageReturn();
            break;

        case 0x0E: // PRINTER CONTENT
            break;

        case 0x0F: // PRINTER EOM
            break;

        // A transmission request resets the transmission mode to 0 before sending data, so
        // addControlSeq works with mode 0 for this reply.
        case 0x11: // REQUEST TRANSMISSION
            setXmtMode(0);
            transmit(2, -1);
            break;

        case 0x14: // LOCK KEYBOARD
            m_ps.lockKeyboard();
            break;

        // Attribute bytes follow with no position, so m_row stays 0 and callStartField starts the
        // field at the cursor.
        case 0x19: // field attributes without position follow
            m_state = STATE_GET_FIELD_ATTR1;
            break;

        case 0x1B: // Normal ESC sequence
            m_state = STATE_GET_NORMAL_ESCAPE;
            break;

        case 0x1C: // FILE SEPARATOR
            break;

        case 0x1D: // GROUP SEPARATOR
            break;

        case 0x1E: // RECORD SEPARATOR
            m_ps.setRS();
            break;

        // Starts the position-plus-attributes sequence that addFCCToBuf produces in the other
        // direction.
        case 0x1F: // UNIT SEPARATOR
            m_state = STATE_GET_ROW;
            break;

        // Unknown control bytes are only logged, and the state stays STATE_DISP_TEXT.
        default:
            // log unknown control characters
            GXLog.error(this, "Unknown Control Character: " + m_current + " hex: " + Integer.toHexString(m_current));
        }

    }

    /**
     * Processes the received data buffer. The parser state is kept between
     * calls, so a sequence that is incomplete at the end of the buffer is
     * continued when the next buffer is received.
     * 
     * @param buffer the receive buffer
     * @param bytesReceived the count of bytes to process
     * @param startOffset not used
     * @return the position reached in the buffer.
     */
    @Override
    public int receiveDataBytes(byte[] buffer, int bytesReceived, int startOffset) {
        // Paired with m_ps.endOfRecord() after the loop. That call still runs when parsing throws,
        // because the exception is caught inside.
        m_ps.startOfRecord();

        m_receivedBuffer = buffer;
        m_endReceivedBuffer = bytesReceived;
        // Starts at -1 so that the first forward() call reads index 0.
        m_posReceivedBuffer = -1;

        // Cleared by a state that wants the next state to look at the same byte again. The loop
        // then skips forward() and re-dispatches m_current.
        boolean isForward = true;

        try {
            // Short-circuit evaluation means forward() is not called while isForward is false, so
            // the current byte is reprocessed. When forward() reaches the end of the data, the
            // loop stops.
            while ((isForward == false) || forward()) {

                // If in display text state, we have to check the buffer
                // overflow
                if ((isForward) && (m_isInDisplayText)) {
                    // check if we are processing the last bytes of the display
                    // text
                    if (m_dispTextLength == 0) {
                        m_state = STATE_INIT;
                        m_isInDisplayText = false;
                    }
                    m_dispTextLength--;
                }
                
                isForward = true;
                // Ignore NULL values
                if (m_current == 0x9F) {

                    // purge NULL characters
                    continue;
                }

                // increase/decrease pad counter
                if (m_incRemovePadCounter > 0) {
                    m_incRemovePadCounter--;
                    // purge pad characters
                    continue;
                }

                // Now we have to analyze the data stream for the different
                // states
                switch (m_state) {
                case STATE_INIT:
                    // skip parameter for receive
                    if ((m_current > 0x20) && (m_current < 0x30)) {
                        m_state = STATE_GET_DISPLAY_PARAMETER;
                        isForward = false;
                        continue;
                    }
                    
                    // Bytes 0xA0..0xAF go to addSpace and then still go through the switch below.
                    if ((m_current>=0xA0 && m_current<=0xAF)) {
                        m_ps.addSpace(m_current);
                    }
                    
                    switch(m_current) {
                    case 0x72: // xmit defined text
                        m_state = STATE_GET_DISP_TEXT_LENGTH2;
                        break;
                    case 0x81: // code extension, ignore
                        break;
                    case 0x8A: // Selective Return
                        m_writeReadParameters = true;
                        break;
                    case 0x89: // Send Parameters
                        m_writeReadParameters = false;
                        m_state = STATE_SEND_PARAMETERS;
                        break;
                    // Only moves back when the cursor is not already in column 1 and the
                    // presentation mode is 5 or 7. A spacing sequence of 1 uses the default
                    // spacing; any other value does a carriage return.
                    case 0x92: // Keyboard Return
                        // Step back to left margin. 
                        if (m_ps.getCursorCol()!=1) {
                            int presentationMode=m_ps.getPresentationMode();
                            if (presentationMode==5 ||
                                presentationMode==7) {
                                if (m_ps.getZoneParams().spacingSeq==1) {
                                    m_ps.defaultSpacing();
                                } else {
                                    m_ps.carriageReturn();
                                }                                
                            }
                        }
                        break;
                    case 0x93: // Preformatted text follows
                        m_state=STATE_AFTER_93;
                        break;
                    case 0x95: // Character delete, host controlled
                        m_state=STATE_AFTER_95;
                        break;
                    case 0x9B:// Line erase, host controlled
                        m_ps.eraseToEndOfLine();
                        break;
                    case 0x9D: // Set DEL
                        m_ps.setSOE();
                        break;
                    // Short display text: one length byte follows (0x72 above takes two). This is
                    // the same form getTextHeader writes for lengths under 256.
                    case 0xC0:
                        m_state=STATE_GET_DISP_TEXT_LENGTH1;
                        break;
                    case 0xD2:
                        m_state=STATE_ZONE_IDENTIFIER;
                        m_incRemovePadCounter=1;
                        break;
                    case 0xD9:
                        m_state=STATE_GET_DEVICE_PARAMETER;
                        break;
                    case 0xDB:
                        m_state=STATE_GET_ID_PARM1;
                        break;
                    // Secure information: marks the next data reply and drops the two bytes that
                    // follow.
                    case 0xDD:
                        m_isSecureInfo=true;
                        m_incRemovePadCounter=2;
                        break;
                    case 0x9F: // not defined
                        break;
                    case 0xE0: // Position a
                        m_state=STATE_GET_POSITIONA;
                        break;
                    case 0x90:
                        break;
                    default:
                        GXLog.warning(this, "State Init: Unknown character: " + m_current + " hex: "
                                + Integer.toHexString(m_current));
                    }
                    break;
                    
                // The byte after ESC is the sequence header. If the header alone completes the
                // sequence it runs at once; otherwise the following bytes are collected. Either
                // way, parsing goes back to display text afterwards.
                case STATE_GET_NORMAL_ESCAPE:
                    m_normalSequence.init();
                    m_normalSequence.setHeader(m_current);
                    if (m_normalSequence.isComplete()) {
                        m_normalSequence.execute();
                        m_state=STATE_DISP_TEXT;
                    } else {
                        m_state=STATE_COLLECT_NORMAL_ESCAPE;
                    }
                    break;
                    
                case STATE_COLLECT_NORMAL_ESCAPE:
                    m_normalSequence.add(m_current);
                    if (m_normalSequence.isComplete()) {
                        m_normalSequence.execute();
                        m_state=STATE_DISP_TEXT;
                    }
                    break;
                    
                // Row bytes above 0x6F use the extended two-byte form decoded by getRowCol.
                // Columns follow the same rule below.
                case STATE_GET_ROW:
                    m_row=m_current;
                    if (m_row>0x6F) {
                        m_state=STATE_GET_ROW_EXTENDED;
                    } else {
                        m_state=STATE_GET_COLUMN;
                    }
                    break;
                    
                case STATE_GET_ROW_EXTENDED:
                    m_row1=m_current;
                    m_state=STATE_GET_COLUMN;
                    break;
                    
                case STATE_GET_COLUMN:
                    m_col=m_current;
                    if (m_col>0x6F) {
                        m_state=STATE_GET_COLUMN_EXTENDED;
                    } else {
                        m_state=STATE_GET_FIELD_ATTR1;
                    }
                    break;
                    
                case STATE_GET_COLUMN_EXTENDED:
                    m_col1=m_current;
                    m_state=STATE_GET_FIELD_ATTR1;
                    break;                    
                    
                // Colour-code bytes 0x20..0x23 are stored and the state does not change. The first
                // byte outside that range becomes the first attribute, so the colour code must
                // come before the attributes.
                case STATE_GET_FIELD_ATTR1:
                    if (m_current>=0x20 && m_current<=0x23) {
                        m_colorCode=m_current;
                        break;
                    }
                    
                    m_fieldAttr1=m_current;
                    m_state=STATE_GET_FIELD_ATTR2;
                    break;
                    
                // Without a colour code the field starts now; otherwise its colour bytes are read
                // first.
                case STATE_GET_FIELD_ATTR2:
                    m_fieldAttr2=m_current;
                    if (m_colorCode==0) {
                        callStartField();
                        m_state=STATE_DISP_TEXT;
                    } else {
                        m_state=STATE_GET_FIELD_COLOR1;    
                    }
                    break;
                    
                // Colour codes 0x20..0x22 carry one colour byte and 0x23 carries two, so only 0x23
                // goes on to the second colour state.
                case STATE_GET_FIELD_COLOR1:
                    m_color1=m_current;
                    if (m_colorCode>=0x20 && m_colorCode<=0x22) {
                        callStartField();
                        m_state=STATE_DISP_TEXT;
                    } else {
                        m_state=STATE_GET_FIELD_COLOR2;
                    }
                    break;
                    
                case STATE_GET_FIELD_COLOR2:
                    m_color2=m_current;
                    callStartField();
                    m_state=STATE_DISP_TEXT;
                    break;
                    
                case STATE_GET_ID_PARM1:
                    m_state=STATE_GET_ID_PARM2;
                    break;
                    
                case STATE_GET_ID_PARM2:
                    m_identifyParm1=m_current;
                    m_state=STATE_GET_ID_PARM3;
                    break;
                    
                case STATE_GET_ID_PARM3:
                    m_identifyParm2=m_current;
                    identifyDevice(m_identifyParm1, m_identifyParm2);
                    m_state=STATE_INIT;
                    break;
                    
                // Zone identifier 0 starts zone parameters. Outside read mode it also sets
                // ZONE_IDENTIFIER_0, so one parameter is skipped. Identifier 1 reads display
                // parameters only in read mode. Any other byte goes back to STATE_INIT unconsumed.
                case STATE_ZONE_IDENTIFIER:
                    if (m_current==0x00) { // Zone Identifier
                        if (m_writeReadParameters) {
                            // Zone Identifier Mode always ignored
                            m_writeReadParameters=false;
                            m_state=STATE_GET_ZONE_PARAMETER;
                            m_isZoneDisplayParameter=false;
                        } else {
                            m_state=STATE_GET_ZONE_PARAMETER;
                            m_isZoneDisplayParameter=false;
                            m_keepZoneIdentifier=ZONE_IDENTIFIER_0;
                        }
                    } else if (m_current==0x01) {// Display Parameter
                        if (m_writeReadParameters) {
                            m_state=STATE_GET_DISPLAY_PARAMETER;
                        } else {
                            m_state=STATE_INIT;
                            isForward=false;
                        }
                    } else {
                        m_state=STATE_INIT;
                        isForward=false;
                    }
                    break;
                    
                // A length byte is 0x21..0x2F. Its low nibble counts the bytes after it, so
                // subtracting one leaves the number of value bytes. For example, 0x23 followed by
                // a type and two values gives 2.
                case STATE_GET_ZONE_PARAMETER:
                    if ((m_current>0x20) && (m_current<0x30)) {
                        m_state=STATE_GET_ZONE_PARAMETER_TYPE;
                        m_keepParameterLength=(m_current&0xF)-1;
                    } else {
                        // Any other byte ends the parameter list and is parsed again in
                        // STATE_INIT.
                        m_state=STATE_INIT;
                        isForward=false;
                    }
                    
                    // While zone identifier 0 is pending, a 0xC0 also counts as a parameter start.
                    if (m_keepZoneIdentifier==ZONE_IDENTIFIER_0 &&
                            m_current==0xC0) {
                        m_state=STATE_GET_ZONE_PARAMETER_TYPE;
                    }
                    break;
                case STATE_GET_ZONE_PARAMETER_TYPE:
                    m_keepParameterType=m_current;
                    m_state=STATE_GET_ZONE_PARAMETER_VAL1;
                    // With the zone identifier 0 sentinel set, the type is kept but no value is
                    // parsed. The sentinel is cleared, the next two bytes are dropped, and parsing
                    // goes back to STATE_INIT.
                    if (m_keepZoneIdentifier==ZONE_IDENTIFIER_0) { // Skip to end
                        m_state=STATE_INIT;
                        m_keepZoneIdentifier=0;
                        m_incRemovePadCounter=2;
                    }
                    break;
                    
                // Reads the first value and by default returns to read the next length byte.
                // Display parameters store values in zoneParamList at the index equal to the
                // parameter type.
                case STATE_GET_ZONE_PARAMETER_VAL1:
                    m_state=STATE_GET_ZONE_PARAMETER;
                    if (m_isZoneDisplayParameter) {
                        int[] zoneParamList=m_ps.getZoneParams().zoneParamList;
                        switch(m_keepParameterType) {
                        case 0x01: // Attention Characters non SOE
                            break;
                        case 0x02: // Attention Characters SOE
                            break;
                        case 0x03: // Last column to use
                            // The last column is taken only when nonzero and below the column
                            // count, so a bad value keeps the old setting. The last row is handled
                            // the same way against the row count.
                            if (m_current!=0 && m_current<m_ps.getColumnCount())
                                zoneParamList[3]=m_current;
                            break;
                        case 0x04: // Last row to use
                            if (m_current!=0 && m_current<m_ps.getRowCount())
                                zoneParamList[4]=m_current;
                            break;
                        case 0x05: // Shifting type
                            if (m_current!=0 && m_current!=1)
                                break;
                            zoneParamList[5]=m_current;
                            break;
                        // Values other than 0, 1, 5 and 7 are ignored, and the current
                        // presentation mode stays.
                        case 0x06: // Presentation mode
                            // legal values: 0x00..0x08
                            // supported: 0x00, 0x01, 0x05, 0x07
                            if (m_current>=0x00 && m_current<=0x08 &&
                                    (m_current==0x07 ||
                                     m_current==0x05 ||
                                     m_current==0x00 ||
                                     m_current==0x01)) {
                                m_ps.setPresentationMode(m_current);
                            }
                            break;
                        case 0x08: // Rendition
                            // Values 0..4 are accepted, and 1 is stored as 0. For example, 3 is
                            // stored as 3, 1 becomes 0, and 5 is ignored.
                            if (m_current>=0 && m_current<=4)
                                zoneParamList[8]=((m_current==1)?0:m_current);
                            break;
                            
                        case 0x09: // Cursor Location on a scratch pad
                            zoneParamList[9]=m_current;
                            break;
                    
                        case 0x0A: // Input Data stream mode
                            zoneParamList[10]=m_current;
                            break;
                    
                        // With three value bytes the next byte goes through VAL2. With two, the
                        // one remaining byte is dropped through the pad counter.
                        case 0x0C: // automatic insert
                            // not implemented, only the parameter length is skipped
                            if (m_keepParameterLength==3) {
                                m_state=STATE_GET_ZONE_PARAMETER_VAL2;
                            } else
                                if (m_keepParameterLength>1) {
                                    m_incRemovePadCounter=(m_keepParameterLength-1);
                                }
                            break;
                         
                        case 0x0D: // cursor right boundary
                            if (m_current > zoneParamList[15]) {
                            }
                            break;
                            
                        // This two-byte parameter stores its first value at index 16 here and its
                        // second at index 17 in STATE_GET_ZONE_PARAMETER_VAL2.
                        case 0x0E: // TP0 Header Processing
                            zoneParamList[16]=m_current;
                            m_state=STATE_GET_ZONE_PARAMETER_VAL2;
                            break;
                        default:
                            // Not used: 0x07, reserved
                        }
                    } else {
                        switch(m_keepParameterType) {
                        case 0x01: // Attention Characters non SOE
                            m_ps.getZoneParams().eventZoneParameterAttention=m_current;
                            break;
                        case 0x02: // Attention Characters SOE
                            // Stored only when the value is zero or has the high bit set. For
                            // example, 0x85 is stored and 0x05 is ignored.
                            if (m_current==0 || ((m_current&0x80)!=0)) {
                                m_ps.getZoneParams().eventZoneParameterInputAction=m_current;
                            }
                            break;
                        default:
                            break;
                        }
                    }
                    
                    break;
                    
                case STATE_GET_ZONE_PARAMETER_VAL2:
                    m_state=STATE_GET_ZONE_PARAMETER;
                    if (m_isZoneDisplayParameter) {
                        int[] zoneParamList=m_ps.getZoneParams().zoneParamList;
                        switch(m_keepParameterType) {
                        case 0x0E:
                            zoneParamList[17]=m_current;
                            break;
                        }
                    }
                    break;
                    
                case STATE_GET_ZONE_PARAMETER_VAL3:
                    break;
                    
                case STATE_GET_ZONE_PARAMETER_VAL4:
                    break;
                    
                // Clears read mode, marks the parameters as display parameters, and passes the
                // same length byte to STATE_GET_ZONE_PARAMETER.
                case STATE_GET_DISPLAY_PARAMETER:
                    m_writeReadParameters=false;
                    m_state=STATE_GET_ZONE_PARAMETER;
                    m_isZoneDisplayParameter=true;
                    isForward=false;
                    break;
                
                // Device parameter: a raw length byte, a type byte, then the first value byte.
                case STATE_GET_DEVICE_PARAMETER:
                    m_keepParameterLength=m_current;
                    m_state=STATE_GET_DEVICE_PARAMETER_TYPE;
                    break;
                    
                case STATE_GET_DEVICE_PARAMETER_TYPE:
                    m_keepParameterType=m_current;
                    m_state=STATE_GET_DEVICE_PARAMETER_VAL1;
                    break;
                    
                case STATE_GET_DEVICE_PARAMETER_VAL1:
                {
                    int[] deviceParamList=m_ps.getDeviceParams().deviceParamList;
                    switch(m_keepParameterType) {
                    case 1: // Code list
                        break;
                    case 2: // Memory Capacity
                        break;
                    case 3: // Cursor capacity
                        break;
                    case 4: // Character Capacities, vh
                        break;
                    case 5: // Character Capability - Rendition Overlay
                        deviceParamList[7]=m_current;
                        break;
                    case 6: // Character Capability - Rendition Content
                        deviceParamList[8]=m_current;
                        break;
                    case 12: // Selective Outstanding Allowed
                        break;
                    }
                    // The length covers the type and the first value, and any further bytes are
                    // dropped. For example, a length of 4 drops 2 bytes before parsing returns to
                    // STATE_INIT.
                    if (m_keepParameterLength>2) 
                        m_incRemovePadCounter=m_keepParameterLength-2; 
                    m_state=STATE_INIT;
                    break;
                }
                    
                // Restarts both request lists at index 1. 0xDB drops two bytes and reads a device
                // number; 0xDC drops one byte and reads a device id. Any other byte is parsed
                // again as the first request. sendBack records which case applied, for
                // getResponseParameters.
                case STATE_SEND_PARAMETERS:
                    m_keepNumReturnedDeviceParameters=1;
                    m_keepNumReturnedZoneParameters=1;
                    if (m_current == 0xDB) {
                        m_incRemovePadCounter=2;
                        m_state=STATE_SEND_PARAMETERS_GET_DEVICE_NUM;
                    } else if (m_current==0xDC) {
                        m_incRemovePadCounter=1;
                        m_state=STATE_SEND_PARAMETERS_GET_DEVICE_ID;
                    } else {
                        m_state=STATE_SEND_PARAMETERS_PREPARE;
                        isForward=false;
                    }
                    m_ps.getDeviceParams().sendBack=m_current;
                    break;                    
                    
                case STATE_SEND_PARAMETERS_GET_DEVICE_NUM:
                    m_ps.getDeviceParams().DevNo=m_current;
                    m_state=STATE_SEND_PARAMETERS_PREPARE;
                    break;
                case STATE_SEND_PARAMETERS_GET_DEVICE_ID:
                    m_ps.getDeviceParams().DID=m_current;
                    m_state=STATE_SEND_PARAMETERS_PREPARE;
                    break;
                    
                    // Find out if we have a device parameter or a zone 
                    // parameter
                case STATE_SEND_PARAMETERS_PREPARE:
                    if (m_current==0xD9) { // Receive Device Parameters
                        m_state=STATE_SEND_PARAMETERS_GET_DEVICE_PARAMETER_LENGTH;
                    } else if ((m_current>0x20) && (m_current<0x30) && 
                            (m_keepNumReturnedZoneParameters<15)) {
                        m_keepParameterLength=m_current&0xF;
                        m_state=STATE_SEND_PARAMETERS_PREPARE_ZONE_PARAMETER;
                    } else {
                        returnZoneParam[0]=m_keepNumReturnedZoneParameters-1;
                        returnDevParam[0]=m_keepNumReturnedDeviceParameters-1;
                        transmit(1, -1);
                        isForward=false;
                        m_state=STATE_INIT;
                    }
                    break;
                case STATE_SEND_PARAMETERS_GET_DEVICE_PARAMETER_LENGTH:
                    m_keepParameterLength=m_current;
                    m_state=STATE_SEND_PARAMETERS_PREPARE_DEVICE_PARAMETER;
                    break;
                    
                // Stores the requested device type if one of the 8 slots is free, then drops the
                // rest of the parameter (length minus one bytes).
                case STATE_SEND_PARAMETERS_PREPARE_DEVICE_PARAMETER:
                    if (m_keepNumReturnedDeviceParameters<returnDevParam.length) {
                        returnDevParam[m_keepNumReturnedDeviceParameters++]=m_current;
                    }
                    m_state=STATE_SEND_PARAMETERS_PREPARE;
                    if (m_keepParameterLength>1)
                        m_incRemovePadCounter=m_keepParameterLength-1;
                    break;
                // Here the length is the low nibble without the minus one. So 0x21 followed by a
                // type drops nothing, while 0x23 drops the two bytes after the type.
                case STATE_SEND_PARAMETERS_PREPARE_ZONE_PARAMETER:
                    returnZoneParam[m_keepNumReturnedZoneParameters++]=m_current;
                    m_state=STATE_SEND_PARAMETERS_PREPARE;
                    if (m_keepParameterLength>1)
                        m_incRemovePadCounter=m_keepParameterLength-1;
                    break;
 
                
                // m_current is always 0..255 after forward() masks it, so bytes below 0x20 are
                // control characters and 0x20..0x7E are written one character at a time. 0x7B
                // switches to STATE_PRINT, and anything else is logged.
                case STATE_DISP_TEXT:
                    if ((m_current >= 0) && (m_current < ' ')) {
                        // OK, we got a control character
                        processControlSequence();

                    } else if (m_current == 0x7b) { // print message, not processed further
                        m_ps.writeToStatusLine("Printing message received");
                        m_state=STATE_PRINT;
                    } else if ((m_current >= ' ') && (m_current <= 0x7e)) {                        
                        m_ps.writeString(new short[] { m_current }, 1);                        

                    } else {
                        GXLog.warning(this, "State Display Text: Unknown character: " + m_current + " hex: "
                            + Integer.toHexString(m_current));

                    }
                    break;
                
                case STATE_GET_DISP_TEXT_LENGTH1:
                    m_dispTextLength=m_current;
                    m_state=STATE_DISP_TEXT;
                    m_isInDisplayText=true;
                    break;
                    
                case STATE_GET_DISP_TEXT_LENGTH2:
                    m_dispTextLength=m_current;
                    m_state=STATE_GET_DISP_TEXT_LENGTH2_2;
                    break;
                    
                // The two-byte length is big-endian. For example, 0x01 then 0x2C gives 256*1+44 =
                // 300 bytes of display text.
                case STATE_GET_DISP_TEXT_LENGTH2_2:
                    m_dispTextLength=256*m_dispTextLength+m_current;
                    m_state=STATE_DISP_TEXT;
                    m_isInDisplayText=true;
                    break;
                    
                // Position-a must be followed by 0x02, the same E0 02 row col form that
                // addCursorCoordsToData sends. Any other byte is consumed and parsing returns to
                // STATE_INIT.
                case STATE_GET_POSITIONA:
                    if (m_current==0x02) {
                        m_state=STATE_GET_POSITIONA_GET_ROW;
                    } else {
                        m_state=STATE_INIT;
                    }
                    break;
                    
                case STATE_GET_POSITIONA_GET_ROW:
                    m_row=m_current;
                    m_state=STATE_GET_POSITIONA_GET_COL;
                    break;
                    
                // Row and column are clamped to the terminal size before the cursor moves. They
                // are then reset to 0 so that a later field start without a position uses the
                // cursor.
                case STATE_GET_POSITIONA_GET_COL:
                    m_col=m_current;
                    if (m_row>m_terminal.maxRows())
                        m_row=m_terminal.maxRows();
                    
                    if (m_col>m_terminal.maxColumns())
                        m_col=m_terminal.maxColumns();
                    
                    m_ps.setCursor(m_row, m_col, true);
                    m_col=0;
                    m_row=0;
                    m_state=STATE_INIT;
                    break;
                    
                // A leading 0x03 turns on the transport header for replies and drops three bytes.
                // Any other first byte is consumed without being displayed, and display text
                // begins with the next byte.
                case STATE_GET_HEADER:
                    if (m_current==0x03) {
                        setTPOHeader(true);
                        m_incRemovePadCounter=3;
                        m_state=STATE_SKIP_HEADER;
                    } else {
                        m_state=STATE_DISP_TEXT;
                    }
                    break;
                    
                // Header bytes are skipped until 0x8E.
                case STATE_SKIP_HEADER:
                    if (m_current==0x8E) {
                        m_state=STATE_AFTER_8E;
                    }
                    break;
                    
                case STATE_SKIP_SUFFIX:
                    if (m_current==0x90) {
                        m_state=STATE_GET_HEADER;
                    } else {
                        m_state=STATE_INIT;
                        isForward=false;
                    }
                    break;
                    
                // After 0x95, a 0x90 means a new header follows. Any other byte clears read mode
                // and is parsed again in STATE_INIT.
                case STATE_AFTER_95: 
                    if (m_current==0x90) {
                        m_state=STATE_GET_HEADER;
                    } else {
                        m_writeReadParameters=false;
                        m_state=STATE_INIT;
                        isForward=false;
                    }
                    break;
                    
                // Everything after 0x93 is ignored up to 0x95. STATE_SKIP_SUFFIX then expects the
                // closing 0x90.
                case STATE_AFTER_93:
                    if (m_current==0x95) {
                        m_state=STATE_SKIP_SUFFIX;
                    }
                    break;
                    
                // After 0x8E, another 0x03 is parsed again as a new header, and 0x81 is checked
                // for rendez-vous. Any other byte begins normal parsing in STATE_INIT.
                case STATE_AFTER_8E:
                    if (m_current==0x03) {
                        m_state=STATE_GET_HEADER;
                        isForward=false;
                    } else if (m_current==0x81) {
                        m_state=STATE_AFTER_81;
                    } else {
                        m_state=STATE_INIT;
                        isForward=false;
                    }
                    break;
                    
                // 0x72 after 0x81 turns on rendez-vous mode for all later replies. The byte is
                // still parsed again in STATE_INIT, where 0x72 then starts a two-byte text length.
                case STATE_AFTER_81:
                    if (m_current==0x72) {
                        m_isRandezVous=true;
                    }
                    m_state=STATE_INIT;
                    isForward=false;
                    break;
                    
                // Bytes received in print state are discarded, and nothing in this method leaves
                // the state.
                case STATE_PRINT:
                    
                    break;
                    
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            GXLog.error(this, "Error while processing received data: " + e.toString());
        }
        m_ps.endOfRecord();
        // After a normal end this equals bytesReceived, because forward() sets it to the end of
        // the buffer.
        return m_posReceivedBuffer;
    }

  
    
    /**
     * Starts a field with the collected attributes and colours, either at the cursor or at the
     * decoded position. The presentation space expects a 1-based row and column here, as getRowCol
     * returns.
     */
    private void callStartField() {
        // without a received position, the field starts at the cursor
        if (m_row==0) {
            m_ps.startField(m_fieldAttr1, m_fieldAttr2, m_color1, m_color2, m_colorCode);
        } else {
            int[] rowCol=getRowCol(m_row, m_row1, m_col, m_col1);
            m_ps.startField(m_ps.convertRowColToPos(rowCol[0], rowCol[1]), m_fieldAttr1, m_fieldAttr2, m_color1, m_color2, m_colorCode);
        }
        
        // reset these variables, for they may be used later on
        m_row1=0;
        m_row=0;
        m_col1=0;
        m_col=0;
        m_colorCode=0;
        m_color2=0;
        m_color1=0;
    }
    
    /**
     * Decodes a position byte pair into a 1-based row and column. A single byte is value minus
     * 0x1F, for example 0x20 gives 1 and 0x6F gives 80. The extended form is
     * 0x51+(b1-0x75)*16+(b2-0x70), for example 0x76, 0x72 gives 81+16+2 = 99.
     */
    protected static int[] getRowCol(int row1, int row2, int col1, int col2) {
        int row=row1-0x1F;
        int col=col1-0x1F;
        if (row2!=0)
            row=0x51+(row1-0x75)*0x10+(row2-0x70);
        if (col2!=0)
            col=0x51+(col1-0x75)*0x10+(col2-0x70);
        return new int[]{row,col};
    }
    
    /**
     * This method moves the current postion in the buffer to the next position.
     * 
     * @return true if the move was successfull, false if the end of the buffer
     *         was reached.
     */
    public boolean forward() {
        boolean forwarded = false;
        if (m_posReceivedBuffer + 1 < m_endReceivedBuffer) {
            // The cast keeps the sign of bytes at or above 0x80, and the next line masks it off.
            // For example, byte -1 becomes 0xFF (255).
            m_current = (short) m_receivedBuffer[m_posReceivedBuffer + 1];
            m_current &= 0xFF;
            m_posReceivedBuffer++;
            forwarded = true;
        } else {
            m_posReceivedBuffer = m_endReceivedBuffer;
        }

        return forwarded;
    }

    /**
     * This Method adds a character to the current PS at the current cursor
     * position. The variable m_current must be set already. The character will
     * be converted to a unicode character using the UTSTerminal function.
     * 
     * @return the new character translated to unicode
     */
    private char addCharacter() {
        // Converts the current byte to a Unicode character through the terminal before writing it
        // into the presentation space.
        char unicode = m_terminal.toUnicode(m_current);
        m_ps.addCharacter(unicode);
        return unicode;
    }
    
    /**
     * Builds the parameter reply: 0x80, then an optional device id or device parameters block
     * chosen by sendBack, then one entry per requested device and zone type, then the 0x95 0x90
     * terminator. Returns the new write position.
     */
    private int getResponseParameters(byte[] sendBuf, int j) {
        sendBuf[j++]=(byte)0x80;
        if (m_ps.getDeviceParams().sendBack==0xDC) { // Return Device ID
            sendBuf[j++]=(byte)0xDC;
            sendBuf[j++]=1;
            sendBuf[j++]=(byte)m_ps.getDeviceParams().DID;
        } else if (m_ps.getDeviceParams().sendBack==0xDB) { // Return Device Parameters
            sendBuf[j++]=(byte)0xDB;
            sendBuf[j++]=2;
            sendBuf[j++]=(byte)m_ps.getDeviceParams().deviceParamList[0];
            sendBuf[j++]=(byte)m_ps.getDeviceParams().DevNo;
        }
        
        // Runs returnDevParam[0] times, the count stored when the request list ended. Each entry
        // is 0xD9, a length covering the type and its values, the type, then the values.
        for(int i=1; i<=returnDevParam[0]; i++) {
            sendBuf[j++]=(byte)0xD9;
            switch(returnDevParam[i]) {
            case 1: // Device Code List
                sendBuf[j++]=4;
                sendBuf[j++]=(byte) returnDevParam[i];
                sendBuf[j++]=(byte)m_ps.getDeviceParams().deviceParamList[0];
                sendBuf[j++]=(byte)m_ps.getDeviceParams().deviceParamList[1];
                sendBuf[j++]=(byte)m_ps.getDeviceParams().deviceParamList[2];
                break;
            case 2: // Memory Capacity
                sendBuf[j++]=3;
                sendBuf[j++]=(byte) returnDevParam[i];
                sendBuf[j++]=(byte)m_ps.getDeviceParams().deviceParamList[3];
                sendBuf[j++]=(byte)m_ps.getDeviceParams().deviceParamList[4];
                break;
            case 3: // Cursor Capacity
                sendBuf[j++]=2;
                sendBuf[j++]=(byte) returnDevParam[i];
                sendBuf[j++]=(byte)m_ps.getDeviceParams().deviceParamList[5];
                break;
            case 4: // Character Capacities - vh
                sendBuf[j++]=2;
                sendBuf[j++]=(byte) returnDevParam[i];
                sendBuf[j++]=(byte)m_ps.getDeviceParams().deviceParamList[6];
                
                break;
            case 5: // Character Capacilities - Rendition Overlay
                sendBuf[j++]=2;
                sendBuf[j++]=(byte) returnDevParam[i];
                sendBuf[j++]=(byte)m_ps.getDeviceParams().deviceParamList[7];
                break;
            case 6: // Character Capacilities - Rendition Content
                sendBuf[j++]=2;
                sendBuf[j++]=(byte) returnDevParam[i];
                sendBuf[j++]=(byte)m_ps.getDeviceParams().deviceParamList[8];
                break;
            case 12: // Selective Outstanding Allowed
                sendBuf[j++]=1;
                sendBuf[j++]=(byte) returnDevParam[i];
                break;
            }
        }
        
        // Zone entries start with 0x20 plus the number of bytes after that byte. For example, type
        // 6 is written as 0x22, 0x06, zoneParamList[6]. Types not listed in the switch produce no
        // bytes.
        for(int i=1; i<=returnZoneParam[0]; i++) {
            switch(returnZoneParam[i]) {
            case 1: // Attention Chars non SOE
                sendBuf[j++]=0x22;
                sendBuf[j++]=(byte) returnZoneParam[i];
                sendBuf[j++]=(byte)m_ps.getZoneParams().zoneParamList[0];
                break;
            case 2: // Attention Chars SOE
                sendBuf[j++]=0x23;
                sendBuf[j++]=(byte) returnZoneParam[i];
                sendBuf[j++]=(byte)m_ps.getZoneParams().zoneParamList[1];
                sendBuf[j++]=(byte)m_ps.getZoneParams().zoneParamList[2];
                break;
            case 3: // Last column used
            case 4: // Last row used
            case 5: // Shifting type
            case 6: // Presentation mode
            case 7: // Cursor transmission rule
            case 8: // Rendition
            case 9: // Cursor position ind on scr pad
            case 10: // Input data stream mode
                sendBuf[j++]=0x22;
                sendBuf[j++]=(byte) returnZoneParam[i];
                sendBuf[j++]=(byte)m_ps.getZoneParams().zoneParamList[returnZoneParam[i]];
                break;
            // Default spacing is sent as a zero byte followed by the 16-bit value, high byte
            // first. For example, 300 gives 0x00, 0x01, 0x2C.
            case 11: // Default Spacing
            {
                sendBuf[j++]=0x24;
                sendBuf[j++]=(byte) returnZoneParam[i];
                sendBuf[j++]=(byte)0;
                byte[] spacing=new byte[2];
                spacing[0]=(byte)(m_ps.getZoneParams().zoneParamList[11]/256);
                spacing[1]=(byte)(m_ps.getZoneParams().zoneParamList[11]%256);
                sendBuf[j++]=spacing[0];
                sendBuf[j++]=spacing[1];
                break;
            }
            case 12: // Auto NL insert
                sendBuf[j++]=0x24;
                sendBuf[j++]=(byte) returnZoneParam[i];
                sendBuf[j++]=(byte)m_ps.getZoneParams().zoneParamList[12];
                sendBuf[j++]=(byte)m_ps.getZoneParams().zoneParamList[13];
                sendBuf[j++]=(byte)m_ps.getZoneParams().zoneParamList[14];
                break;
            case 13: // Cursor right bound
                sendBuf[j++]=0x22;
                sendBuf[j++]=(byte) returnZoneParam[i];
                sendBuf[j++]=(byte)m_ps.getZoneParams().zoneParamList[15];
                break;
            case 14: // TPO Header Processing
                sendBuf[j++]=0x23;
                sendBuf[j++]=(byte) returnZoneParam[i];
                sendBuf[j++]=(byte)m_ps.getZoneParams().zoneParamList[16];
                sendBuf[j++]=(byte)m_ps.getZoneParams().zoneParamList[17];
                break;
            }
        }
        sendBuf[j++]=(byte)(0x95&0xff);
        sendBuf[j++]=(byte)0x90;
        return j;
    }
    
    private int getTextHeader(byte[] buf, int j) {
        return getTextHeader(buf,j,0);
    }
    
    /**
     * Uses the two forms the parser reads: 0xC0 with one length byte below 256, otherwise 0x72
     * with a big-endian two-byte length. For example, 300 gives 0x72, 0x01, 0x2C. The two-argument
     * overload writes 0xC0 with a zero length, to be patched by updateTextHeader.
     */
    private int getTextHeader(byte[] buf, int j, int length) {
        if (length < 256) {
            buf[j++]=(byte)0xC0;
            buf[j++]=(byte)length;
        } else {
            buf[j++]=(byte)0x72;
            buf[j++]=(byte)(length/256);
            buf[j++]=(byte)(length%256);
        }
        return j;
    }
    
    /**
     * headerPos is the length byte of a short 0xC0 header written earlier at headerPos-1. Below
     * 256 only that byte is patched. Otherwise the buffer is rebuilt in m_sendBuf1 with a
     * three-byte header and copied back, one byte longer. Example: C0 at 10, 300 bytes of payload
     * from 12 with j=312 becomes 72 01 2C at 10..12, payload from 13, j=313.
     */
    private int updateTextHeader(byte[] buf, int headerPos, int len, int j) {
        if (len < 256) {
            buf[headerPos]=(byte)len;
        } else {
            byte[] sendBuf1=m_sendBuf1;
            int j1;
            j1=joinBuffers(sendBuf1, buf, 0, headerPos-1);
            sendBuf1[j1++]=(byte)0x72;
            sendBuf1[j1++]=(byte)(len/256);
            sendBuf1[j1++]=(byte)(len%256);
            System.arraycopy(buf, headerPos+1, sendBuf1, j1, j-headerPos-1);
            j=j+1;
            // the long header takes one byte more, copy the result back
            System.arraycopy(sendBuf1, 0, buf, 0, j);
        }
        return j;
    }
    
    /**
     * Sends the text of the field that contains the cursor. Outside rendez-vous mode this is
     * wrapped in a text header and followed by optional cursor coordinates. Returns the new write
     * position.
     */
    private int addData(byte[] sendBuf, int j) {
        if (!m_isRandezVous)
            j=getTextHeader(sendBuf,j);
        // Points at the length byte of the short header just written, and updateTextHeader patches
        // it below.
        int headerPos=j-1;
        // send from the beginning of the field up to the cursor
        int posInc=1;
        if (m_isRandezVous)
            posInc=0;
        // Walks back from before the cursor to the start of the field, counting characters in
        // posInc. In rendez-vous mode a field attribute or a record separator also ends the walk.
        // The walk stops at position 0 if no marker is found.
        int pos=m_ps.getCursorPos()-1;
        // search beginning of field
        while (pos>0) {
            posInc++;
            if (m_ps.isSOE(pos) ||
                    (m_isRandezVous && (m_ps.isFA(pos) || m_ps.isRS(pos-1))))
                break;
            pos--;
        }
        if (m_isRandezVous) {
            // positioning
            posInc--; // begin at beginning of field
            // After the first rendez-vous reply, later replies place the cursor at the start of
            // the field and add a record separator before the text.
            if (m_isAfterFirstSend) {
                j=addCursorPosToBuf(sendBuf,j,pos+1);
                sendBuf[j++]=0x1E; // RS
            }
        }
        pos++;
        
        for(int i=0; i<posInc; i++) {                
            
            // Tab positions are sent as 0x09 except in rendez-vous mode, and null characters are
            // sent as spaces.
            if (m_ps.isTab(pos-1) && !m_isRandezVous)
                sendBuf[j++]=0x09;
            else {
                char c = m_ps.m_textBuffer[pos-1];
                sendBuf[j++]=((c == 0) ? (byte) ' ' : (byte) c);
            }
            // When zoneParamList[8] is 4, a 0x92 is added after each last-column character, except
            // in rendez-vous mode.
            if (m_ps.convertPosToCol(pos-1)==m_terminal.maxColumns() &&
                m_ps.getZoneParams().zoneParamList[8]==0x04 && 
                !m_isRandezVous) 
                sendBuf[j++]=(byte)0x92; // new line at the end of a row, not in rendez vous mode
            pos++;
        }
        if (!m_isRandezVous) {
            // The length is the number of bytes written after the length byte. If it reaches 256,
            // the header grows by one byte.
            j=updateTextHeader(sendBuf,headerPos,j-headerPos-1,j);
            j=addCursorCoordsToData(sendBuf,j,m_ps.getCursorPos());
        }
        return j;
    }
    
    /**
     * Adds E0 02 row col, the form STATE_GET_POSITIONA parses, when bit 0x80 of zoneParamList[9]
     * is set or rendez-vous mode is on.
     */
    private int addCursorCoordsToData(byte[] sendBuf, int j, int pos) {
        // must see if we must put a cursor coordinate selector
        if ((m_ps.getZoneParams().zoneParamList[9]&0x80)!=0 ||
                m_isRandezVous) {
            sendBuf[j++]=(byte)0xE0;
            sendBuf[j++]=2;
            sendBuf[j++]=(byte)m_ps.convertPosToRow(pos);
            sendBuf[j++]=(byte)m_ps.convertPosToCol(pos);
        }
        return j;
    }
    
    /**
     * Writes the six-byte cursor escape: ESC 0x0B, row+0x1F, col+0x1F, 0x00, 0x0F. Row and column
     * are encoded like the single-byte form getRowCol decodes, for example row 1 becomes 0x20.
     */
    private int addCursorPosToBuf(byte[] buf, int j, int row, int col) {
        buf[j++]=0x1B;
        buf[j++]=0x0B;
        buf[j++]=(byte)(row+0x1F);
        buf[j++]=(byte)(col+0x1F);
        buf[j++]=0;
        buf[j++]=(byte)0x0F;
        return j;
    }

    private int addCursorPosToBuf(byte[] buf, int j, int pos) {
        return addCursorPosToBuf(buf, j, m_ps.convertPosToRow(pos), m_ps.convertPosToCol(pos));
    }
    
    private int addSpacesToBuf(byte[] buf, int j, int spaceCount) {
        for (int i=0; i<spaceCount; i++)
            buf[j++]=0x20;
        return j; 
    }
    
    /**
     * Writes a field control sequence in the layout the parser's STATE_GET_ROW path reads. It is
     * 0x1F, then the encoded row and column of the position after the attribute, then the two
     * attribute bytes from getM and getN.
     */
    private int addFCCToBuf(byte[] sendBuf, int j, int pos) {
        int col=m_ps.convertPosToCol(pos+1);
        int row=m_ps.convertPosToRow(pos+1);
        // FCC fields
        sendBuf[j++]=0x1F;
        sendBuf[j++]=(byte)(row+0x1F);
        sendBuf[j++]=(byte)(col+0x1F);
        sendBuf[j++]=m_ps.getM(pos);
        sendBuf[j++]=m_ps.getN(pos);
        return j;
    }

    
    /**
     * Scans forward from row/col, wrapping to column 1 after the last column. It returns true at
     * the first printable character that is not a tab. It stops at a field attribute, at the last
     * row, or after the first cell when the cursor position holds a field attribute.
     */
    private boolean isTextPresent(int row, int col, int length) {
        boolean isPresent=false;
        int i=0;
        int pos=m_ps.convertRowColToPos(row, col);
        boolean firstRun=true;
        while (row<m_terminal.maxRows() && i<length) {
            if (m_ps.isPrintableChar(pos) && !m_ps.isTab(pos)) {
                isPresent=true;
                break;
            }            
            if (m_ps.isFA(pos) || (!firstRun && m_ps.isFA(m_ps.getCursorPos())))
                break;
            col++;
            if (col>=m_terminal.maxColumns()) {
                row++;
                col=1;
            }
            firstRun=false;
        }
        return isPresent;
    }
    
    /**
     * Sends the fields between startPos and startPos+length as a 0xC3 block holding a cursor
     * escape and an FCC for each sent field. The field characters follow in one text block whose
     * header is opened by the first character sent.
     */
    private int sendFields(byte[] sendBuf, int j, int startPos, int length, boolean xmtProtectedOnly, boolean modifiedOnly) {
        sendBuf[j++]=(byte)0xC3; // 8 bit string
        // Index of the 0xC3 block's length byte. When the first character is sent, this is moved
        // to the text header's length byte.
        int dataLengthPos=j;
        sendBuf[j++]=0;
        int row=m_ps.convertPosToRow(startPos);
        int col=m_ps.convertPosToCol(startPos );
        j=addCursorPosToBuf(sendBuf,j,row,col);
        boolean firstTransmission=true;
        boolean sendField=false;
        boolean addFCC=false;
        int posAfterField=startPos+length;
        // Position of the field attribute that governs the last position in the range. Blanks at
        // that position are not trimmed.
        int faPos=m_ps.searchFieldAttributePos(posAfterField-1);
        for(int i=(startPos-1); i<=posAfterField && i<m_ps.getSize(); i++) {
            boolean isProtectedField=m_ps.isProtected(i);
            boolean isModifiedField=m_ps.isModified(i);
            boolean isFieldAttribute=m_ps.isFA(i); 
            // Each field attribute ends the previous field and decides whether the next one is
            // sent. Without modifiedOnly, fields that are protected and unmodified are skipped.
            // With modifiedOnly, protected fields are sent only when xmtProtectedOnly is set.
            if (isFieldAttribute) {
               // what we have to do now check is reset send and addFCC, for it was set to 
               // true on the field before
                sendField=addFCC=false;
                if (!modifiedOnly) {
                    if (!isModifiedField && isProtectedField)
                        continue;
                    
                    addFCC = true;
                }
                else {
                    if (!(!isProtectedField || (isProtectedField && xmtProtectedOnly)))
                        continue;

                    addFCC=true;
                }
                if (addFCC) {
                    j=addFCCToBuf(sendBuf,j,i);
                    addFCC=false;
                    sendField=true;                  
                }
            }
            if (sendField) {
                // if there is a space on a special position, search the rest
                // of the field for spaces
                char currChar=m_ps.m_textBuffer[i];
                // A blank or null starts a check of the rest of the field. If only blanks remain
                // up to the next attribute, they are dropped and the loop moves on to that
                // attribute. A 0x0D is added when the position after the first blank is in the
                // last column.
                if ((currChar==0x20 || currChar==0) && faPos!=i) {
                    int previousPos=i+1;
                    int k;
                    for(k=i+1; k<=posAfterField && !m_ps.isFA(k)
                            && (m_ps.m_textBuffer[k]==0x20 || m_ps.m_textBuffer[k]==0x00); k++) {
                        // skip spaces
                    }
                    if (m_ps.isFA(k)) {
                        i=k-1;
                        if (m_ps.convertPosToCol(previousPos)==m_terminal.maxColumns())
                            sendBuf[j++]=0x0D;
                        continue;
                    }
                }
                
                // The first character sent closes the 0xC3 block, whose length covers the cursor
                // escape and FCCs written so far. It then opens the text header whose length byte
                // is at j+1.
                if (firstTransmission) {
                    firstTransmission=false;
                    sendBuf[dataLengthPos]=(byte)(j-dataLengthPos-1);
                    dataLengthPos=j+1;
                    j=getTextHeader(sendBuf, j);
                }
                sendBuf[j++]=((currChar==0x00) ? (byte)0x20 : (byte)currChar);
            }
        }
        // If no character was sent, dataLengthPos still points at the 0xC3 length byte, so that
        // byte is patched instead.
        j=updateTextHeader(sendBuf, dataLengthPos, j-dataLengthPos-1, j); // a long text header is used for 256 bytes or more
        
        return j;
    }

    /**
     * Reports the cursor. Bit 0x80 of zoneParamList[9] adds E0 02 row col. When zoneParamList[8]
     * is 0, the six-byte cursor escape is also sent, inside a 0xC3 block if bit 0x10 is set and
     * inside a short text header otherwise. Either way the length is 6, the size of the escape.
     */
    private int getCursorPosition(byte[] buf, int j) {
        int presentationMode=m_ps.getZoneParams().zoneParamList[8];
        int cursorMode=m_ps.getZoneParams().zoneParamList[9];
        
        if ((cursorMode&0x80)!=0) {
            buf[j++]=(byte)0xE0;
            buf[j++]=2;
            buf[j++]=(byte)m_ps.getCursorRow();
            buf[j++]=(byte)m_ps.getCursorCol();
            
        }
        if (presentationMode==0) {
            byte nAdded=6;
            if ((cursorMode&0x10)!=0) { // fc3 mode
                buf[j++]=(byte)0xC3;
                buf[j++]=6;
                j=addCursorPosToBuf(buf,j,m_ps.getCursorRow(),m_ps.getCursorCol());
            } else { // 8 bit mode
                j=getTextHeader(buf,j,nAdded);
                j=addCursorPosToBuf(buf,j,m_ps.getCursorRow(),m_ps.getCursorCol());
            }
        }
        return j;
    }
    
    /**
     * Collects the text of the fields in range into m_sendBuf1, then writes it after a text header
     * sized to the collected length. FCCs are written directly to sendBuf, so they come before
     * that header. Mode 2 sends modified fields, mode 1 all fields, and any other mode leaves out
     * protected characters.
     */
    private int addFieldData(byte[] sendBuf, int j, int row, int col, int length, int transmissionMode, boolean addFcc, boolean lastWasTab, boolean lastWasCr) {
        int spaces=0;
        boolean omitTabChar=false;
        boolean xmtProtectedVal=false;
        boolean xmtAllVal=false;
        boolean xmtModifiedVal=false;
        boolean sendField=true;
        int posOfField=m_ps.convertRowColToPos(row,col);

        byte[] sendBuf1=m_sendBuf1;
        int j1=0;
                
        if (transmissionMode==2) {
            xmtModifiedVal=true;
        } else if (transmissionMode==1) {
            xmtAllVal=true;
        } else {
            xmtProtectedVal=true;
        }
        for(int i=0; i<length; i++) {
            // Characters are read only while the current field is sent. Each field attribute
            // starts a new decision and clears the pending space count.
            if (sendField || m_ps.isFA(posOfField)){
                if (m_ps.isFA(posOfField)) {
                    spaces=0;
                    if (xmtModifiedVal) {
                        sendField=m_ps.isModified(posOfField);
                    } else {
                        sendField=(xmtAllVal||(!m_ps.isProtected(posOfField)));
                    }

                    // With addFcc set, an FCC is written only for attributes at an SOE position.
                    // The first attribute without one turns FCCs off for the rest of the range.
                    if (sendField && addFcc) {
                        if (!m_ps.isSOE(posOfField))
                            addFcc=false;
                        else
                            j=addFCCToBuf(sendBuf,j,posOfField);
                    }
                }
                if (sendField) {
                    // A tab flushes the pending spaces and adds 0x09, unless lastWasTab says a tab
                    // was just sent. That flag is cleared after the first tab.
                    if (m_ps.isTab(posOfField)) {
                        if (!lastWasTab) {
                            j=addSpacesToBuf(sendBuf, j, spaces);
                            spaces=0;
                            if (!omitTabChar) 
                                sendBuf[j++]=0x09;
                        }
                        lastWasTab=false;
                    } else {
                        if (!(xmtProtectedVal && m_ps.isProtected(posOfField))) {
                            if (m_ps.isPrintableChar(posOfField)) {
                                char c=m_ps.m_textBuffer[posOfField];
                                // Spaces are counted and written only when a later character needs
                                // them. This drops trailing blanks until the field's end flushes
                                // the count.
                                if (spaces>0) {
                                    j1=addSpacesToBuf(sendBuf1,j1,spaces);
                                    spaces=0;
                                }
                                sendBuf1[j1++]=(byte)c;
                            } else {
                                    if (m_ps.isBlink(posOfField)) {
                                        j1=addSpacesToBuf(sendBuf1, j1, spaces);
                                        spaces=0;
                                        if (m_ps.isBlink(posOfField)) {
                                            sendBuf1[j1++]=(byte)0x1C;
                                        } else {
                                            sendBuf1[j1++]=(byte)0x1D;
                                        }
                                    } else {
                                        if (m_ps.m_textBuffer[posOfField]==' ') {
                                            spaces++;
                                        } else if (m_ps.isSOE(posOfField)){
                                            if (addFcc) {
                                                addFcc=false;
                                            } else {
                                                sendBuf1[j1++]=(byte)0x1E;
                                            }
                                            spaces=0;
                                        }
                                    }
                            } 
                            
                        }
                    }
                    // At the last column with more to read, an SOE position adds one 0x0D;
                    // lastWasCr stops a second one.
                    if (m_ps.convertPosToCol(posOfField)==m_terminal.maxColumns() && i+1<length && !addFcc) {
                        boolean sendCR=true;
                        if (m_ps.isSOE(posOfField)) {
                            if (lastWasCr) {
                                sendCR=false;
                            } else {
                                lastWasCr=true;
                            }
                            if (sendCR)  
                                sendBuf1[j1++]=0x0D; // insert line feed if there is one in the row
                            
                            spaces=0;
                        }
                    }
                    if (m_ps.isFA(posOfField)){
                        sendField=false;
                        j1=addSpacesToBuf(sendBuf1,j1,spaces);
                        spaces=0;
                    }
                }
            } 
            posOfField++;                
        }
        if (spaces>0) {
            j1=addSpacesToBuf(sendBuf1,j1,spaces);
        }
        // When the fields give no bytes, a cursor escape for the start position is sent, so the
        // text block is never empty.
        if (j1==0)
            j1=addCursorPosToBuf(sendBuf1,j1,row,col);
        j=getTextHeader(sendBuf,j,j1);
        j=joinBuffers(sendBuf, sendBuf1, j, j1);
        return j;
    }
    
    /**
     * Copies max bytes from the start of sendBuf1 to sendBuf at j and returns j+max.
     * updateTextHeader calls it with the arguments reversed to copy the other way.
     */
    private int joinBuffers(byte[] sendBuf, byte[] sendBuf1, int j, int max) {
        System.arraycopy(sendBuf1, 0, sendBuf, j, max);
        return j+max;
    }

    /**
     * Sends the cursor position and then the data back to the previous start of entry. It walks
     * back from the cursor to an SOE position, or to position 1, counting len. For example, a
     * cursor at 50 with SOE at 45 gives len 6.
     */
    private int addControlSeq(byte[] buf, int j) {
        // move back to the beginning of the previous field
        int len=1;
        int pos=m_ps.getCursorPos()-1;
        while (pos>1) {
            len++;
            if (m_ps.isSOE(pos))
                break;
            pos--;
        }
        if(pos<1)
            pos=1;
        
        // first, the cursor is set
        j=addCursorPosToBuf(buf,j,pos);
        // Bit 0x10 of zoneParamList[9] selects the FCC form. Mode 1 sets both flags of sendFields,
        // and mode 2 sets only modifiedOnly. Otherwise addFieldData receives the mode as is.
        if ((m_ps.getZoneParams().zoneParamList[9]&0x10)!=0) { // cursor should be inserted with fc3 fields
            boolean xmtProtectedVal=m_xmtMode==1;
            boolean xmtModifiedVal=m_xmtMode==2||m_xmtMode==1;
            j=sendFields(buf,j,pos,len,xmtProtectedVal,xmtModifiedVal);
        } else {
            j=addFieldData(buf,j,m_ps.convertPosToRow(pos),m_ps.convertPosToCol(pos),
                len,m_xmtMode,false,false,false);
        }
        return j;
    }
    
    /**
     * Parameter pairs (1, 1) and (3, 1) get no reply. Any other pair is answered with a status
     * message of 0x50, 0x02 and the two parameters.
     */
    protected void identifyDevice(short par1, short par2) {
        if ( ((par1==0x03 || par1==0x01) && par2==0x01) )
                return;
        
        sendStatus(0x50, 0x02, (byte) par1, (byte) par2);
    }

    public void sendStatus(int status1, int status2, int status3, int status4) {
    
        // Packs the four values into a string. transmit type 6 writes each one back as a single
        // byte, so only the low 8 bits of each value are sent.
        String s = new String(new char[] { (char) status1, (char) status2, (char) status3, (char) status4 });
        
        transmit(6, -1, s);
    }

    public void transmit(int type, int proprType) {
        transmit(type,proprType,"");
    }
    
    /**
     * Builds a complete reply in m_sendBuf from offset 0 and sends it; transmitString is used only
     * by types 6 and 7. Every type except 3 locks the keyboard first. A type outside 1..7 sends
     * only the transport header, or nothing.
     */
    public void transmit(int type, int proprType, String transmitString) {
        if (type != 3)
            m_ps.lockKeyboard();
        
        int j=0;
        byte[] sendBuf=m_sendBuf;
        // The data reply reads the presentation mode from zoneParamList[8]. Modes 2 and 4 send
        // field text, and mode 0 sends the cursor and data through addControlSeq.
        int presentationMode=m_ps.getZoneParams().zoneParamList[8];
        if (m_isUseTP0Header)
            j=getTP0Header(sendBuf,j);
        switch(type) {
        case 1: // return parameters
            j=getResponseParameters(sendBuf, j);
            break;
            
        case 2: // transmit data
            // build header for response
            sendBuf[j++]=(byte)0x81;
            if (m_isSecureInfo) {
                sendBuf[j++]=(byte)0x96;
                m_isSecureInfo=false;
            }
            int pos1=0;
            // In rendez-vous mode the reply text uses a 0x72 header with a zero high byte. Its low
            // byte at pos1 is patched below with the number of bytes that follow, so this text
            // must stay under 256 bytes.
            if (m_isRandezVous) {
                sendBuf[j++]=(byte)0x72;
                sendBuf[j++]=0;
                // entity length, set later
                pos1=j;
                sendBuf[j++]=0;
                // The first rendez-vous reply carries the configured device name, with each
                // character sent as one byte and ended by 0. Later replies send a status marker
                // instead.
                if (!m_isAfterFirstSend) { //only send </W> for the first time
                    sendBuf[j++]=(byte)0x7D; // </W>
                    sendBuf[j++]='C'; // <C>onfig
                    sendBuf[j++]='{';
                    String deviceName=m_ps.m_session.getConfig().getDeviceName();
                    int k=j;
                    for(; j<(k+deviceName.length()); j++)
                        sendBuf[j]=(byte)deviceName.charAt(j-k);
                    sendBuf[j++]=0;
                    j=addParens(sendBuf,j);
                } else {
                    sendBuf[j++]=0x7D; // </W>
                    sendBuf[j++]='S'; // <S>tatus
                    sendBuf[j++]='{';
                }
            } else {
                // Outside rendez-vous mode a fixed 0xDB block comes first. Presentation modes 2
                // and 4 follow it with the ACI byte.
                sendBuf[j++]=(byte)0xDB;
                sendBuf[j++]=2;
                sendBuf[j++]=3;
                sendBuf[j++]=1;
                if (presentationMode==4 || presentationMode==2)
                    sendBuf[j++]=(byte)m_ps.getACI();
            }
            if (presentationMode==4 || presentationMode==2) { // response data follows
                j=addData(sendBuf,j);
                if (presentationMode==4 && !m_isRandezVous) {
                    sendBuf[j++]=(byte)0x92;
                }
            } else if (presentationMode==0) {
                j=addControlSeq(sendBuf,j);
            }
            
            if (m_isRandezVous) {
                // The first rendez-vous reply ends with a fixed sequence and sets
                // m_isAfterFirstSend. From then on, replies use the status marker and addData
                // places the cursor.
                if (!m_isAfterFirstSend) {
                    j=addParens(sendBuf, j);
                    sendBuf[j++]=0x53;//S
                    sendBuf[j++]=0x55;//U
                    sendBuf[j++]=0x20;//blank
                    j=addParens(sendBuf, j); // T embedded
                    j=addParens(sendBuf, j); // T
                    sendBuf[j++]=0x4C;//L
                    sendBuf[j++]=0x49;//I
                    sendBuf[j++]=0x41;//A
                    j=addParens(sendBuf, j); //embedded L
                    sendBuf[j++]=0x36;//6
                    sendBuf[j++]=0x2E;//.
                    sendBuf[j++]=0x30;//0
                    sendBuf[j++]=0x31;//1
                    sendBuf[j++]=0x2E;//.
                    sendBuf[j++]=0x30;//0
                    sendBuf[j++]=0x30;//0
                    sendBuf[j++]=0x30;//0
                    sendBuf[j++]=0x39;//9
                    j=addParens(sendBuf, j);
                    m_isAfterFirstSend=true;
                }
                sendBuf[pos1]=(byte)(j-pos1-1); // update the length    
            }
            // Every data reply ends with 0x93 0x95 0x90.
            sendBuf[j++]=(byte)0x93;
            sendBuf[j++]=(byte)0x95; // stop transm
            sendBuf[j++]=(byte)0x90;
            break;
            
        // Sends the single proprType byte as text of length 1 after a fixed zone prefix. This type
        // does not lock the keyboard.
        case 3:
            sendBuf[j++]=(byte)0x81;
            sendBuf[j++]=(byte)0xD2;
            sendBuf[j++]=0x01;
            sendBuf[j++]=0x00;
            j=getTextHeader(sendBuf,j,1);
            
            sendBuf[j++]=(byte)proprType;
            sendBuf[j++]=(byte)0x93;
            sendBuf[j++]=(byte)0x95; // stop transm
            sendBuf[j++]=(byte)0x90;
            break;
            
        case 4: // cursor position
            sendBuf[j++]=(byte)0x81;
            sendBuf[j++]=(byte)0xDB;
            sendBuf[j++]=0x02;
            sendBuf[j++]=0x03;
            sendBuf[j++]=0x01;
            
            j=getCursorPosition(sendBuf,j);

            sendBuf[j++]=(byte)0x93;
            sendBuf[j++]=(byte)0x95; // stop transm
            sendBuf[j++]=(byte)0x90;
            break;
            
        // Same zone prefix as type 3, but with an empty 0xC0 text marker and no data.
        case 5:
            sendBuf[j++]=(byte)0x81;
            sendBuf[j++]=(byte)0xD2;
            sendBuf[j++]=0x01;
            sendBuf[j++]=0x00;
            sendBuf[j++]=(byte)0xC0;
            sendBuf[j++]=(byte)0x93;
            sendBuf[j++]=(byte)0x95; // stop transm
            sendBuf[j++]=(byte)0x90;
            break;
            
        case 6: // status message
            // The first byte is 0x30 plus the string length, for example 0x34 for the four bytes
            // from sendStatus.
            int statusLen=0x30+transmitString.length();
            sendBuf[j++]=(byte)statusLen;
            for(int i=0; i<transmitString.length(); i++)
                sendBuf[j++]=(byte)transmitString.charAt(i);
            sendBuf[j++]=(byte)0x95; // stop transm
            sendBuf[j++]=(byte)0x90;
            break;
            
        case 7: // string only
            int l=transmitString.length();
            for(int i=0; i<l; i++)
                sendBuf[j++]=(byte)transmitString.charAt(i);
            sendBuf[j++]=(byte)0x95; // stop transm
            sendBuf[j++]=(byte)0x90;
            break;
        }
        
        // set length in TP0 header
        if (m_isUseTP0Header)
            updateHeaderLength(sendBuf, j);
        
        send(sendBuf, j);
    }
    
    /**
     * Writes the 8-byte transport header: 0x03 0x00, a two-byte length, and four fixed bytes. The
     * length written here covers only the header; updateHeaderLength overwrites it with the full
     * message length.
     */
    private int getTP0Header(byte[] buf, int j) {
        int len = j+4+4;
        
        buf[j++]=0x03;
        buf[j++]=0x00;
        buf[j++]=(byte)(len/256);
        buf[j++]=(byte)(len%256);
        buf[j++]=0x02;
        buf[j++]=(byte)0xF0;
        buf[j++]=(byte)0x80;
        buf[j++]=(byte)0x8E;
        
        return j;
    }
    
    /**
     * Writes the two-byte marker pair 0x7D 0x7B that separates parts of the rendez-vous reply.
     */
    private int addParens(byte[] buf, int j) {
        buf[j++]=0x7D;//</
        buf[j++]=0x7B;//{
        return j;
    }
    
    /**
     * Update the header to set the message actual length
     * @param buf host buffer
     * @param newLen new length
     */
    private void updateHeaderLength(byte[] buf, int newLen) {
        // Assumes the header starts at offset 0, as transmit guarantees. For example, a 300-byte
        // message gives 0x01, 0x2C.
        buf[2]=(byte)(newLen/256);
        buf[3]=(byte)(newLen%256);
    }

    /**
     * Resets the parser with setToInitState and closes the presentation-space record. If asked to
     * unlock, it marks the unlock pending and endOfRecord performs it at once.
     */
    protected void processEndOfTransmission(boolean unlock) {
        setToInitState();
        m_ps.endOfRecord();
        if (unlock) {
            isPendingUnlock = true;
        }
        endOfRecord();
    }

    /*
     * Unlocks the keyboard if an unlock is pending.
     */
    @Override
    protected void endOfRecord() {
        // Clearing the flag makes the unlock happen once per request, even when endOfRecord is
        // called again.
        if (isPendingUnlock)  {
            m_ps.unlockKeyboard();
            isPendingUnlock = false;
        }
    }
    
    /**
     * Also turned on by the parser when a received message starts with 0x03. It controls both the
     * header on outgoing replies and the patching of its length.
     */
    public void setTPOHeader(boolean enable) {
        m_isUseTP0Header=enable;
    }
    
    /**
     * Read by addControlSeq to choose which fields a data reply includes. Mode 1 means all fields,
     * mode 2 modified fields only, and any other value unprotected content.
     */
    public void setXmtMode(int mode) {
        m_xmtMode=mode;
    }

    /**
     * Returns null, so no send-data analyzer is available for this handler.
     */
    @Override
    public GXISendDataAnalyzer getSendDataAnalyzer() {
        return null;
    }
}
