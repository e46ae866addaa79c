/*
 * Models a Natux terminal screen on top of GXTPS. Host output is first built up in an outbound
 * screen model of fields, windows, host keys and cursor. commitChanges then paints that model into
 * the base class's text, field-attribute and EAB buffers. User input goes the other way: typed
 * characters and Erase EOF edit fields of an inbound screen, and any other key becomes a host key
 * byte sent with the inbound screen through the session's Natux protocol handler, after which the
 * keyboard is locked until endOfRecord unlocks it. Readers get a cached clone of the outbound
 * screen, which the mutators drop through resetClonedScreen so the next read clones again.
 */
package com.norsaro.emulation.natux;

import com.norsaro.emulation.GXTPS;
import com.norsaro.emulation.GXTSession;
import com.norsaro.emulation.GXTraceOperation;
import com.norsaro.emulation.display.protocols.GXFieldAttributeFactory;
import com.norsaro.emulation.display.protocols.GXIFieldAttributes;
import com.norsaro.emulation_common.GXEabConstants;
import com.norsaro.emulation_common.display.protocols.natux.GXIOutboundField;
import com.norsaro.emulation_common.display.protocols.natux.GXIOutboundWindow;
import com.norsaro.util.GXLog;
import com.norsaro.util.GXPosition;
import com.norsaro.util.GXPositionConverter;
import com.norsaro.util.GXStringUtil;
import com.norsaro.util.exceptions.GXFieldContentNotSetException;

import java.awt.Color;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class GXTPSNatux extends GXTPS {
    /**
     * Shared attribute factory whose bit masks are ORed into m_fieldAttrBuffer when fields are
     * committed.
     */
    private static final GXIFieldAttributes ATTRIBUTES = GXFieldAttributeFactory.instance(10);

    /**
     * Live model of what the host sent; replaced wholesale by setOutboundScreen and mutated by
     * addField, setWindow, handlePersistent and the clear methods.
     */
    private GXOutboundScreen m_outboundScreen;
    /**
     * Cached copy handed out by getOutboundScreen; null means it must be cloned again on the next
     * read.
     */
    private GXOutboundScreen m_outboundScreenClone = null;
    /**
     * Collects what the user typed and the pressed key; commitChanges reinitializes it each time a
     * new outbound screen is painted.
     */
    private final GXInboundScreen m_inboundScreen;


    /**
     * Guards only m_outboundScreenClone, so building and dropping the clone cannot interleave
     * between threads.
     */
    private final Object m_screenMonitor = new Object();
    /**
     * One-shot flag read by endOfRecord: when set, the next end of record leaves the keyboard
     * locked and clears the flag.
     */
    private boolean m_isQsScreen = false;

    /**
     * Natux keys additional to those defined in the base key table.
     */
    private static Map<String/*displayName*/, Integer/*nativeValue*/> m_natuxKeyDisplay2Val;
    /**
     * Reverse of m_natuxKeyDisplay2Val, used by getNatuxHostKeyDisplay after the base table
     * misses.
     */
    private static Map<Integer/*nativeValue*/, String/*displayName*/> m_natuxKeyVal2Display;

    /**
     * Extra emulator key codes, consecutive from 0x435 to 0x449; keyDown maps them to the host
     * bytes 0x4D to 0x61 in the same order.
     */
    public static final int PF25_KEY = 0x435;
    public static final int PF26_KEY = 0x436;
    public static final int PF27_KEY = 0x437;
    public static final int PF28_KEY = 0x438;
    public static final int PF29_KEY = 0x439;
    public static final int PF30_KEY = 0x43A;
    public static final int PF31_KEY = 0x43B;
    public static final int PF32_KEY = 0x43C;
    public static final int PF33_KEY = 0x43D;
    public static final int PF34_KEY = 0x43E;
    public static final int PF35_KEY = 0x43F;
    public static final int PF36_KEY = 0x440;
    public static final int PF37_KEY = 0x441;
    public static final int PF38_KEY = 0x442;
    public static final int PF39_KEY = 0x443;
    public static final int PF40_KEY = 0x444;
    public static final int PF41_KEY = 0x445;
    public static final int PF42_KEY = 0x446;
    public static final int PF43_KEY = 0x447;
    public static final int PF44_KEY = 0x448;
    public static final int PF45_KEY = 0x449;

    /**
     * Display names for the extra keys, paired by position with the PF25_KEY..PF45_KEY values in
     * the static block.
     */
    public static final String PF25_CAPTION = "[pf25]";
    public static final String PF26_CAPTION = "[pf26]";
    public static final String PF27_CAPTION = "[pf27]";
    public static final String PF28_CAPTION = "[pf28]";
    public static final String PF29_CAPTION = "[pf29]";
    public static final String PF30_CAPTION = "[pf30]";
    public static final String PF31_CAPTION = "[pf31]";
    public static final String PF32_CAPTION = "[pf32]";
    public static final String PF33_CAPTION = "[pf33]";
    public static final String PF34_CAPTION = "[pf34]";
    public static final String PF35_CAPTION = "[pf35]";
    public static final String PF36_CAPTION = "[pf36]";
    public static final String PF37_CAPTION = "[pf37]";
    public static final String PF38_CAPTION = "[pf38]";
    public static final String PF39_CAPTION = "[pf39]";
    public static final String PF40_CAPTION = "[pf40]";
    public static final String PF41_CAPTION = "[pf41]";
    public static final String PF42_CAPTION = "[pf42]";
    public static final String PF43_CAPTION = "[pf43]";
    public static final String PF44_CAPTION = "[pf44]";
    public static final String PF45_CAPTION = "[pf45]";

    static {
        // The caption and value tables are parallel arrays: entry i of one pairs with entry i of
        // the other, so both must keep the same order and length.
        String[] natuxKeyTable = {PF25_CAPTION,
                                  PF26_CAPTION,
                                  PF27_CAPTION,
                                  PF28_CAPTION,
                                  PF29_CAPTION,
                                  PF30_CAPTION,
                                  PF31_CAPTION,
                                  PF32_CAPTION,
                                  PF33_CAPTION,
                                  PF34_CAPTION,
                                  PF35_CAPTION,
                                  PF36_CAPTION,
                                  PF37_CAPTION,
                                  PF38_CAPTION,
                                  PF39_CAPTION,
                                  PF40_CAPTION,
                                  PF41_CAPTION,
                                  PF42_CAPTION,
                                  PF43_CAPTION,
                                  PF44_CAPTION,
                                  PF45_CAPTION};

        int[] natuxKeyValTable = {PF25_KEY,
                                  PF26_KEY,
                                  PF27_KEY,
                                  PF28_KEY,
                                  PF29_KEY,
                                  PF30_KEY,
                                  PF31_KEY,
                                  PF32_KEY,
                                  PF33_KEY,
                                  PF34_KEY,
                                  PF35_KEY,
                                  PF36_KEY,
                                  PF37_KEY,
                                  PF38_KEY,
                                  PF39_KEY,
                                  PF40_KEY,
                                  PF41_KEY,
                                  PF42_KEY,
                                  PF43_KEY,
                                  PF44_KEY,
                                  PF45_KEY};
        // The loop is bounded by the caption table, so a shorter value table would throw
        // ArrayIndexOutOfBoundsException during class initialization.
        int numKeys = natuxKeyTable.length;
        m_natuxKeyDisplay2Val = new HashMap<String, Integer>(numKeys);
        m_natuxKeyVal2Display = new HashMap<Integer, String>(numKeys);

        // Fills both directions at once; a duplicate caption or value would let the later pair
        // overwrite the earlier one in that map.
        for (int i = 0; i < numKeys; i++) {
            m_natuxKeyDisplay2Val.put(natuxKeyTable[i], natuxKeyValTable[i]);
            m_natuxKeyVal2Display.put(natuxKeyValTable[i], natuxKeyTable[i]);
        }
    }


    /**
     * The base constructor runs before the two screen models exist, so they are created only after
     * super returns.
     */
    public GXTPSNatux(GXTSession session, int model, int protocolType) {
        super(session, model, protocolType);

        m_outboundScreen = new GXOutboundScreen();
        m_inboundScreen = new GXInboundScreen();

        // Replaces the session's protocol handler; keyDown casts session.protocolHandler back to
        // GXTNatuxProtocolHandler, so that handler must stay installed.
        session.protocolHandler = new GXTNatuxProtocolHandler(session, this);
    }

    protected void init() {
        super.init();
    }

    /**
     * Delegates to setString at the given offset; the length argument is not used here.
     */
    public void copyFromString(String data, int offset, int length, GXTraceOperation trOp) {
        setString(data, offset, trOp);
    }

    /**
     * The second argument is taken as the 1-based row and the third as the 1-based column.
     * Characters are copied straight into m_textBuffer from that cell onward and run over into
     * following rows. For example, with 80 columns, row 3 and column 5 give index 2 * 80 + 4 =
     * 164.
     */
    protected void pasteRect(String data, int left, int top, int width, GXTraceOperation trOp) {
        int row = left - 1;
        int col = top - 1;
        int pos = row * m_columns + col;
        data.getChars(0, data.length(), m_textBuffer, pos);
    }


    /**
     * With data true, the key is a character typed into the field under the inbound cursor.
     * Otherwise it is a function key: most keys are translated and sent, Erase EOF is handled
     * locally, and unknown codes are logged and dropped.
     */
    protected void keyDown(int key, boolean data, GXTraceOperation trOp) {
        int keyCode = 0;
        boolean presentationOnly = false;

        // Typed characters pass through untranslated; the switch below only runs for function
        // keys.
        if (data) {
            keyCode = key;
        } else {
            // Map the emulator key code to the key byte sent to the host
            switch (key) {
                case 0x001:
                    keyCode = 0xF1;
                    break;

                case 0x002:
                    keyCode = 0xF2;
                    break;

                case 0x003:
                    keyCode = 0xF3;
                    break;

                case 0x004:
                    keyCode = 0xF4;
                    break;

                case 0x005:
                    keyCode = 0xF5;
                    break;

                case 0x006:
                    keyCode = 0xF6;
                    break;

                case 0x007:
                    keyCode = 0xF7;
                    break;

                case 0x008:
                    keyCode = 0xF8;
                    break;

                case 0x009:
                    keyCode = 0xF9;
                    break;

                case 0x00A:
                    keyCode = 0x7A;
                    break;

                case 0x00B:
                    keyCode = 0x7B;
                    break;

                case 0x00C:
                    keyCode = 0x7C;
                    break;

                case 0x00D:
                    keyCode = 0xC1;
                    break;

                case 0x00E:
                    keyCode = 0xC2;
                    break;

                case 0x00F:
                    keyCode = 0xC3;
                    break;

                case 0x010:
                    keyCode = 0xC4;
                    break;

                case 0x011:
                    keyCode = 0xC5;
                    break;

                case 0x012:
                    keyCode = 0xC6;
                    break;

                case 0x013:
                    keyCode = 0xC7;
                    break;

                case 0x014:
                    keyCode = 0xC8;
                    break;

                case 0x015:
                    keyCode = 0xC9;
                    break;

                case 0x016:
                    keyCode = 0x4A;
                    break;

                case 0x017:
                    keyCode = 0x4B;
                    break;

                case 0x018:
                    keyCode = 0x4C;
                    break;

                case 0x019:
                    keyCode = 0x7D;
                    break;

                case 0x01B:
                    keyCode = 0x6D;
                    break;

                case 0x01F:
                    keyCode = 0x6C;
                    break;

                case 0x020:
                    keyCode = 0x6E;
                    break;

                case 0x021:
                    keyCode = 0x6B;
                    break;

                case 0x026:
                    keyCode = 0x03;
                    break;

                case 0x027:
                    keyCode = 0x7E;
                    break;

                case 0x028:
                    keyCode = 0xF0;
                    break;

                case 0x043:
                    keyCode = 0x88;
                    break;

                case 0x044:
                    keyCode = 0x89;
                    break;

                // Erase EOF only changes the local field and advances the screen sequence number;
                // presentationOnly stops anything being sent or the keyboard being locked.
                case 0x045:     // Erase to EOF
                    presentationOnly = true;
                    eraseToEOF();
                    m_session.advanceSeqScreenNumber();
                    break;

                case 0x014b:
                    keyCode = 0x02;
                    break;

                case 0x435:
                    keyCode = 0x4D;
                    break;

                case 0x436:
                    keyCode = 0x4E;
                    break;

                case 0x437:
                    keyCode = 0x4F;
                    break;

                case 0x438:
                    keyCode = 0x50;
                    break;

                case 0x439:
                    keyCode = 0x51;
                    break;

                case 0x43A:
                    keyCode = 0x52;
                    break;

                case 0x43B:
                    keyCode = 0x53;
                    break;

                case 0x43C:
                    keyCode = 0x54;
                    break;

                case 0x43D:
                    keyCode = 0x55;
                    break;

                case 0x43E:
                    keyCode = 0x56;
                    break;

                case 0x43F:
                    keyCode = 0x57;
                    break;

                case 0x440:
                    keyCode = 0x58;
                    break;

                case 0x441:
                    keyCode = 0x59;
                    break;

                case 0x442:
                    keyCode = 0x5A;
                    break;

                case 0x443:
                    keyCode = 0x5B;
                    break;

                case 0x444:
                    keyCode = 0x5C;
                    break;

                case 0x445:
                    keyCode = 0x5D;
                    break;

                case 0x446:
                    keyCode = 0x5E;
                    break;

                case 0x447:
                    keyCode = 0x5F;
                    break;

                case 0x448:
                    keyCode = 0x60;
                    break;

                case 0x449:
                    keyCode = 0x61;
                    break;

                // An unmapped key returns before any state changes, so nothing is sent and the
                // keyboard stays as it was.
                default:
                    GXLog.error(this, "Illegal pressed key: " + key + " - key not sent.");
                    return; // Exit without sending illegal key
            }
        }

        if (data) {
            try {
                // Writes one character, treated as left to right, at the inbound cursor; a
                // failure, such as the cursor not being on an unprotected field, is only logged.
                setFieldContent(m_inboundScreen.getCursorPosition(), String.valueOf((char)keyCode), false, 1);
            } catch (GXFieldContentNotSetException e) {

                GXLog.exception(this, e, e.getMessage());
            }
        } else if (!presentationOnly) {
            // The key byte must be stored and the cursor adjusted before sendScreen, because the
            // handler sends the inbound screen as it stands.
            m_inboundScreen.setPressedKey((byte)keyCode);
            try {
                // fixCursorPosition rewrites the inbound cursor in place, so the adjusted
                // coordinates are what the host receives.
                fixCursorPosition();
                ((GXTNatuxProtocolHandler)m_session.protocolHandler).sendScreen(m_inboundScreen);
            } catch (IOException e) {
                GXLog.exception(this, e, "Unexpected error");
            }

            // The keyboard is locked even when sending failed with an IOException, so it stays
            // locked until a later end of record unlocks it.
            lockKeyboard(8);
        }
    }

    /**
     * Blanks the field under the cursor from the cursor to the field's logical end. The result is
     * written back through setFieldContent, and the screen buffers are cleared to match. If the
     * cursor is not on an unprotected field, nothing happens.
     */
    private void eraseToEOF() {

        String fieldContentAfterEraseEOF = null;

        GXInboundField inboundField = getInboundFieldPointedByCursor();

        if (inboundField != null) {

            // The outbound cursor is saved first because setFieldContent may move state, and the
            // cursor must be restored afterwards.
            GXPosition originalCursorPosition = m_outboundScreen.getCursorPosition();

            // Cursor position is relative to the field position which is zero based
            int zeroBasedCursorPositionInField = m_inboundScreen.getCursorPosition().getColumn() - inboundField.getPosition().getColumn();

            GXOutboundField outboundField = getOutboundFieldAtPosition(inboundField.getPosition());

            // The inbound field is reloaded from the outbound content first, so the substring
            // taken from it below runs over the full, current field text.
            inboundField.setContent(outboundField.getContent());

            // Only fields that are neither reversed nor right to left are erased left to right;
            // every other field takes the right-to-left branch.
            if (!outboundField.isReversed() && !outboundField.isFieldRtl()) // Field processed Logically

                fieldContentAfterEraseEOF = constructFieldContentAfterEraseEOF(false, inboundField, zeroBasedCursorPositionInField, outboundField);

            else
                fieldContentAfterEraseEOF = constructFieldContentAfterEraseEOF(true, inboundField, zeroBasedCursorPositionInField, outboundField);

            try {

                // The length passed is the outbound content length, which setFieldContent uses to
                // mirror the position if it has to create the inbound field.
                setFieldContent(inboundField.getPosition(), fieldContentAfterEraseEOF, outboundField.isFieldRtl(), outboundField.getContent().length());
                setInboundCursorPosition(originalCursorPosition);

                // The buffers are cleared only after the field content was set; if setFieldContent
                // throws, they are left untouched.
                updateBuffers(inboundField, originalCursorPosition, outboundField);
                setDisplayChanged(true);

            } catch (GXFieldContentNotSetException ex) {

                GXLog.exception(this, ex);

            }
        }
        // else: If eraseToEOF was pressed where no field - do nothing
    }

    /**
     * Clears every buffer cell from the saved cursor to the last cell of the field, inclusive,
     * wrapping at the screen size. Each cleared cell copies its colour and EAB from the field's
     * first cell. For example, if the cursor index is 170 and the field covers 165 to 174, cells
     * 170 to 174 are cleared and marked changed.
     */
    private void updateBuffers(GXInboundField inboundField, GXPosition originalCursorPosition, GXOutboundField outboundField) {

        int startPos = GXPositionConverter.calculatePositionInBuffer(originalCursorPosition, m_columns);


        int startFieldPos = GXPositionConverter.calculatePositionInBuffer(outboundField.getPosition(), m_columns);

        // Uses the inbound content length, which eraseToEOF has just set to the outbound field's
        // content.
        int endFieldPos = (startFieldPos +inboundField.getContent().length() - 1);

        // The loop stops at the cell after the field rather than testing <, so a field that wraps
        // past the last cell still ends correctly.
        int afterEndFieldPos = (endFieldPos + 1) % m_screenSize;
        for (int i= startPos; i != afterEndFieldPos; i= ((i+1)%m_screenSize)) {

            m_textBuffer[i] = 0;
            m_hostBuffer[i] = 0;
            m_EABColor[i] = m_EABColor[startFieldPos];
            m_changedBuffer[i] = 1;
            m_fieldAttrBuffer[i] = 0;
            m_EAB[i] = m_EAB[startFieldPos];
        }
    }

    /**
     * Builds the new field text with the same length as the outbound content. Left to right: keep
     * the text before the cursor and pad after it. Right to left: keep the text after the cursor
     * and pad before it. For example, "ABCDEF" with the cursor at 2 gives "AB" plus 4 fillers left
     * to right, or 3 fillers plus "DEF" right to left.
     */
    private String constructFieldContentAfterEraseEOF(boolean isFieldRTL, GXInboundField inboundField, int zeroBasedCursorPositionInField, GXOutboundField outboundField) {

        StringBuffer sbContent = new StringBuffer();

        char fillerCharacter = outboundField.getFillerCharacter();

        // When the cursor is at the logical start there is nothing to keep, so the whole field
        // becomes filler.
        if (!isCursorLocatedAtLogicalBeginningOfField(isFieldRTL, inboundField, zeroBasedCursorPositionInField)) {

            String contentWithoutFiller = getFieldContentWithoutFiller(isFieldRTL, inboundField, zeroBasedCursorPositionInField);

            // The filler count is whatever the kept text leaves short of the full field length, so
            // the result is always exactly that long.
            int fillerCounter = outboundField.getContent().length() - contentWithoutFiller.length();

            if (isFieldRTL) {

                appendFiller(sbContent, fillerCharacter, fillerCounter);
                sbContent.append(contentWithoutFiller);

            } else { // LTR

                sbContent.append(contentWithoutFiller);
                appendFiller(sbContent, fillerCharacter, fillerCounter);
            }

        } else { // The cursor is located at logical beginning of field - return empty content
            int fillerCounter = outboundField.getContent().length();
            appendFiller(sbContent, fillerCharacter, fillerCounter);
        }

        return sbContent.toString();
    }

    /**
     * Appends the filler character fillerCounter times; zero or a negative count appends nothing.
     */
    private void appendFiller(StringBuffer sbContent, char fillerCharacter, int fillerCounter) {

        for (int i=0; i < fillerCounter; i++) {

            sbContent.append(fillerCharacter);
        }
    }

    /**
     * In RTL mode the substring starts after the cursor character. A cursor offset past the content
     * length throws StringIndexOutOfBoundsException.
     */
    private String getFieldContentWithoutFiller(boolean isFieldRTL, GXInboundField field, int zeroBasedCursorPositionInField) {

        // Right to left keeps the characters after the cursor cell; the cursor cell itself is
        // erased along with everything before it.
        if (isFieldRTL) {
            return field.getContent().substring(zeroBasedCursorPositionInField + 1, field.getContent().length());
        } else {
            // Left to right keeps the characters before the cursor; the cursor cell and everything
            // after it are erased.
            return field.getContent().substring(0, zeroBasedCursorPositionInField);
        }
    }

    /**
     * The logical start of a right-to-left field is its last index; for a left-to-right field it
     * is index 0.
     */
    private boolean isCursorLocatedAtLogicalBeginningOfField(boolean isFieldRTL, GXInboundField inboundField, int zeroBasedCursorPositionInField) {

        if (isFieldRTL) {
            return zeroBasedCursorPositionInField == inboundField.getContent().length() - 1;

        } else { // LTR
            return zeroBasedCursorPositionInField == 0;
        }
    }


    /* (non-Javadoc)
      * @see com.norsaro.emulation.GXTPS#getHostKeyValue(java.lang.String)
      */
    protected Integer getHostKeyValue(String currToken) {

        // The base key table is checked first, so a name defined in both tables resolves to the
        // base value.
        Integer hostKeyVal = super.getHostKeyValue(currToken);
        if (hostKeyVal == null) {
            // Key not exactly found: maybe it is a NATUX key?
            hostKeyVal = m_natuxKeyDisplay2Val.get(currToken);
        }
        return hostKeyVal;
    }

    /**
     * Same lookup order as getHostKeyValue, base table first, in the value-to-name direction;
     * returns null if neither table knows the value.
     */
    public static String getNatuxHostKeyDisplay(int hostKeyValue) {

        String keyDisplay = m_keyVal2Display.get(hostKeyValue);

        if (keyDisplay == null) {
            keyDisplay = m_natuxKeyVal2Display.get(hostKeyValue);
        }

        return keyDisplay;
    }

    /**
     * Turns the inbound cursor into the coordinates the host expects. The offset is +1 for a
     * right-to-left screen and -1 otherwise. With windows shown and frames removed, the row goes
     * down one and the column moves by the offset; if isOffsetNeeded, the column moves back by the
     * offset; a right-to-left screen is then mirrored across the screen width. Left to right with
     * both options on, (5,10) becomes (6,9) and then (6,10).
     */
    private void fixCursorPosition() {

        GXPosition currentCursorPosition = m_inboundScreen.getCursorPosition();

        int offset = m_session.getConfig().isScreenRTL() ? +1 : -1;


        // The window check reads m_outboundScreen directly, not the clone.
        if (m_outboundScreen.getWindows().length > 0 && m_session.getConfig().shouldRemoveWindowFrame()) {
            currentCursorPosition = new GXPosition(currentCursorPosition.getRow() + 1, currentCursorPosition.getColumn() + offset);
        }

        if (m_session.getConfig().isOffsetNeeded()) {
            currentCursorPosition = new GXPosition(currentCursorPosition.getRow(), currentCursorPosition.getColumn() - offset);
        }

        if (m_session.getConfig().isScreenRTL()) {

            currentCursorPosition = GXOutboundScreen.mirrorPosition(currentCursorPosition, m_session.getConfig().getScreenWidth());
        }

        m_inboundScreen.setCursorPosition(currentCursorPosition);

    }


    /**
     * A QS screen consumes its flag here: the keyboard stays locked for that record and the flag
     * is reset so the next record unlocks normally.
     */
    public void endOfRecord() {
        if (!isQsScreen()) {
            unlockKeyboard();
        } else {
            setQsScreen(false);
        }

        super.endOfRecord();
    }

    /**
     * Always advances the screen sequence number, even if the keyboard was not locked.
     */
    public void unlockKeyboard() {
        GXLog.debug(this, "SeqScreenNumber is advanced");
        m_session.advanceSeqScreenNumber();
        if (m_isKeyboardLocked) {
            m_isKeyboardLocked = false;
        }

        // The OIA shows a locked state while the outbound screen carries the CtrlN flag, even
        // though m_isKeyboardLocked has just been cleared.
        if (isSetCtrlNScreen()) {
            m_session.oia.setLockedState(9);
        } else {
            m_session.oia.setUnlockedState();
        }

        // Keys queued while the keyboard was locked are flushed by sending an empty string through
        // SendKeys.
        if (isSendKeysBuffered()) {
            SendKeys("");
        }
    }

    /**
     * Returns the cached clone, creating it on first use after any reset, so callers see a stable
     * copy while the live model keeps changing. Repeated calls without an intervening change
     * return the same object.
     */
    public GXOutboundScreen getOutboundScreen() {

        synchronized (m_screenMonitor) {
            if (m_outboundScreenClone == null) {
                m_outboundScreenClone = (GXOutboundScreen)m_outboundScreen.clone();
            }
            return m_outboundScreenClone;
        }
    }

    /**
     * Requires an unprotected outbound field starting at the position; its content is replaced,
     * and the matching inbound field is found or created and given the same content. Returns true
     * only when a new inbound field was created. If the outbound field is missing or protected, it
     * throws GXFieldContentNotSetException with code 3007.
     */
    public boolean setFieldContent(GXPosition position, String content, boolean isFieldRTL, int length) throws GXFieldContentNotSetException {

        boolean addedField = false;
        boolean fieldExists = false;
        GXInboundField inboundField = null;
        boolean isInboundFieldExist = false;

        // The lookup goes through getOutboundScreen, so it reads the cached clone and may create
        // it.
        GXOutboundField field = getOutboundFieldAtPosition(position);

        if (field != null && !field.isProtected()) {
            field.setContent(content);
            fieldExists = true;
        }

        if (fieldExists) {

            inboundField = getInboundFieldAtPosition(position);
            isInboundFieldExist = inboundField != null;

            if (!isInboundFieldExist) {

                // A new right-to-left inbound field is placed at the position mirrored over the
                // given length and the column count; the lookup just above still uses the
                // unmirrored position.
                inboundField = createInboundField(isFieldRTL ?
                                                 GXOutboundField.mirrorPosition(position, length, getColumnCount()) : position);
                addedField = true;
            }

            inboundField.setContent(content);
        }

        // Both flags stay false only when no writable outbound field was found, since an existing
        // or a created inbound field sets one of them.
        if (!addedField && !isInboundFieldExist) {

            String msg = "Illegal field. Content: '" + content + "' could not be sent to position: " + position + ".";
            throw new GXFieldContentNotSetException(msg, null, 3007);
        }

        return addedField;
    }

    /**
     * Creates the inbound field and registers it with the inbound screen in one step, so later
     * position lookups find it.
     */
    private GXInboundField createInboundField(GXPosition position) {
        GXInboundField inboundField = new GXInboundField();
        inboundField.setPosition(position);
        m_inboundScreen.addField(inboundField);
        return inboundField;
    }

    private GXOutboundField getOutboundFieldAtPosition(GXPosition position) {

        return getOutboundScreen().getFieldAtPosition(position);
    }

    private GXInboundField getInboundFieldAtPosition(GXPosition position) {
        return m_inboundScreen.getFieldAtPosition(position);
    }

    /**
     * Finds the first unprotected outbound field whose span on the outbound cursor row contains
     * the cursor. It returns the matching inbound field, creating one if the user has not typed
     * there yet, or null if there is none.
     */
    private GXInboundField getInboundFieldPointedByCursor() {

        GXOutboundField outboundField = null;
        GXPosition cursorPos = m_outboundScreen.getCursorPosition();
        GXOutboundField[] fields = (GXOutboundField[])m_outboundScreen.getFields();
        for (int i = 0, length = fields.length; i < length; i++) {

            outboundField = fields[i];
            GXPosition outboundFieldPos = outboundField.getPosition();
            // The last column is the start column plus the content length minus one, so a field of
            // length 0 never matches.
            if (!outboundField.isProtected() && isCursorLocatedAtField(cursorPos, outboundFieldPos, outboundFieldPos.getColumn() + outboundField.getContent().length() - 1)) {
                return getCorrespondingInboundField(outboundField);
            }
        }

        return null;
    }

    /**
     * Fields the user has not touched yet have no inbound counterpart, so one is created at the
     * outbound field's position.
     */
    private GXInboundField getCorrespondingInboundField(GXOutboundField outboundField) {

        GXInboundField inboundField = getInboundFieldAtPosition(outboundField.getPosition());

        if (inboundField == null) { // here we have new field

            return createInboundField(outboundField.getPosition());
        }

        return inboundField;
    }

    /**
     * Compares only a single row, so a field whose text wraps onto the next row matches only on
     * its first row.
     */
    private boolean isCursorLocatedAtField(GXPosition cursorPos, GXPosition fieldPos, int lastColumnOfField) {

        return fieldPos.getRow() == cursorPos.getRow() && cursorPos.getColumn() >= fieldPos.getColumn() && cursorPos.getColumn() <= lastColumnOfField;
    }

    /* (non-Javadoc)
      * @see com.norsaro.emulation.GXTPS#setCursorPosition(int)
      */
    protected synchronized void setCursorPosition(final int p_cursorPosition) {
        // Keeps the base cursor and the outbound model's cursor in step; the buffer index is
        // converted to a row and column using the column count.
        super.setCursorPosition(p_cursorPosition);
        setOutboundCursorPosition(GXPositionConverter.createPosition(p_cursorPosition, getColumnCount()));
    }


    public void setOutboundCursorPosition(GXPosition position) {
        m_outboundScreen.setCursorPosition(position);
        // Resetting the clone makes the next getOutboundScreen call pick up the new cursor.
        resetClonedScreen();
    }

    public void setInboundCursorPosition(GXPosition position) {

        m_inboundScreen.setCursorPosition(position);

        // Passes the buffer index plus one to changeCursorPos.
        changeCursorPos(GXPositionConverter.calculatePositionInBuffer(position, m_columns) + 1);
    }

    /**
     * Clears both the outbound model and the base buffers, then drops the clone.
     */
    public void doClear() {
        m_outboundScreen.doClear();
        super.clearBuffers();
        resetClonedScreen();
    }

    public void doNoClear() {
        m_outboundScreen.doNoClear();
        resetClonedScreen();
    }

    /**
     * Filler characters in the content are replaced through GXStringUtil before the field is
     * stored, and the last flag depends on whether the field is protected.
     */
    public void addField(GXOutboundField field) {
        field.setContent(GXStringUtil.replaceFillerCharacter(field.getContent(), field.getFillerCharacter(), true, true, !field.isProtected()));
        m_outboundScreen.addField(field);
        resetClonedScreen();
    }

    public void addHostKey(GXOutboundHostKey key) {
        m_outboundScreen.addHostKey(key);
        resetClonedScreen();
    }

    /**
     * Drops the outbound fields that lie under the window bounds, blanks those cells in the text,
     * attribute and EAB buffers, and then records the window. The inbound fields are passed along
     * with the bounds.
     */
    public void setWindow(GXOutboundWindow window) {

        //clear window field in outbound screen
        m_outboundScreen.doNoClear(window.getBounds(), m_inboundScreen.getFields());

        for (int col = window.getBounds().getStartColumn(); col <= window.getBounds().getEndColumn(); col++) {

            for (int row = window.getBounds().getStartRow(); row <= window.getBounds().getEndRow(); row++) {

                // The buffer index here is computed from the configured screen width.
                int position = GXPositionConverter.calculatePositionInBuffer(row, col, m_session.getConfig().getScreenWidth());

                m_textBuffer[position] = ' ';
                m_fieldAttrBuffer[position] = 0;
                m_EAB[position] = 0;
            }
        }

        m_outboundScreen.setWindow(window);
        resetClonedScreen();
    }

    /**
     * Paints the outbound model into the buffers: first the topmost window, meaning the last one
     * in the array, then each field in order, so fields are drawn over the window. The inbound
     * screen is then emptied and its cursor set from the outbound cursor, ready for new input.
     */
    public void commitChanges() {

        GXIOutboundWindow[] windows = m_outboundScreen.getWindows();
        if (windows.length > 0) {
            commitChangesToBuffers(windows[windows.length - 1]);
        }

        GXOutboundField[] fields = (GXOutboundField[])m_outboundScreen.getFields();
        for (int i = 0; i < fields.length; i++) {
            commitChangesToBuffers(fields[i]);
        }

        // clear inbound screen
        m_inboundScreen.initialize();

        setInboundCursorPosition(m_outboundScreen.getCursorPosition());
        resetClonedScreen();
    }

    /**
     * A bordered window clears the whole buffer set; a borderless one blanks only its rectangle,
     * leaving the text around it visible.
     */
    private void commitChangesToBuffers(GXIOutboundWindow window) {

        if (window.hasBorder()) {
            super.clearBuffers();
        } else {
            for (int col = window.getBounds().getStartColumn(); col <= window.getBounds().getEndColumn(); col++) {
                for (int row = window.getBounds().getStartRow(); row <= window.getBounds().getEndRow(); row++) {
                    int position = GXPositionConverter.calculatePositionInBuffer(row, col, m_columns);

                    m_textBuffer[position] = ' ';
                    m_fieldAttrBuffer[position] = 0;
                    m_EAB[position] = 0;
                }
            }
        }
    }

    /**
     * Copies the field text into the buffers, sets an attribute byte in the cell before the field
     * and an end marker after it, and ORs reverse, underline, blink and colour bits into every
     * cell of the field.
     */
    private void commitChangesToBuffers(GXOutboundField field) {

        // pasteRect subtracts one from both coordinates, so the field position is taken as 1-based
        // here.
        pasteRect(field.getContent(), field.getPosition().getRow(), field.getPosition().getColumn(), 0, null);

        // start of field
        int position = GXPositionConverter.calculatePositionInBuffer(field.getPosition(), m_columns);

        int leadingPosition;
        // field attribute is placed just before the field, wrapping to the end of the buffer
        if (position == 0) {
            leadingPosition = m_fieldAttrBuffer.length - 1;
        } else {
            leadingPosition = position - 1;
        }

        // end of field
        int tailingPosition = position + field.getContent().length();

        // set end of field
        if (tailingPosition < m_screenSize) {

            m_fieldAttrBuffer[tailingPosition] = (byte)(ATTRIBUTES.getFieldAttribute() | ATTRIBUTES.getProtectedFieldAttribute());
        }

        //set inField Attribute
        m_fieldAttrBuffer[leadingPosition] = (byte)ATTRIBUTES.getFieldAttribute();
        if (field.isProtected()) {
            m_fieldAttrBuffer[leadingPosition] |= (byte)ATTRIBUTES.getProtectedFieldAttribute();
        }
        if (field.isIntensified()) {
            m_fieldAttrBuffer[leadingPosition] |= (byte)ATTRIBUTES.getHighIntensityAttribute();
        }
        if (field.isHidden()) {
            m_fieldAttrBuffer[leadingPosition] |= (byte)ATTRIBUTES.getHiddenAttribute();
        }

        //set EAB
        int foregroundColor = GXEabConstants.getNumberByColor(field.getForegroundColor());
        int backgroundColor = GXEabConstants.getNumberByColor(field.getBackgroundColor());
        if (foregroundColor == -1) {
            GXLog.warning(this, "Color could not be identified: " + field.getForegroundColor());
        }
        if (backgroundColor == -1) {
            GXLog.warning(this, "Color could not be identified: " + field.getBackgroundColor());
        }
        for (int i = position; i < tailingPosition; i++) {

            // Cells inside the field carry no attribute byte; only the cells just before and after
            // it do.
            m_fieldAttrBuffer[i] = 0;

            //set reversed attribute
            if (field.isReversed()) {
                // EAB and colour bits are ORed into whatever the cells already hold, so bits set
                // earlier are not removed here.
                m_EAB[i] |= (byte)0x80; // 1000-0000
            }
            //set underlined attribute
            if (field.isUnderlined()) {
                m_EAB[i] |= 0x00000020; // 0010-0000
            }
            //set blink attribute
            if (field.isBlinking()) {
                m_EAB[i] |= 0x00000040; // 0100-0000
            }

            //set fgColor
            if (!Color.black.equals(field.getForegroundColor())) {
                m_EABColor[i] |= foregroundColor;
            }
            //set bgColor
            if (!Color.black.equals(field.getBackgroundColor())) {
                m_EABColor[i] |= backgroundColor;
            }
        }
    }

    /**
     * Swapping in a new model must drop the clone, or readers would keep seeing the old screen.
     */
    protected void setOutboundScreen(GXOutboundScreen newScreen) {
        m_outboundScreen = newScreen;
        resetClonedScreen();
    }

    /**
     * Looks for the first outbound field at the persistent field's position or one row up and one
     * column over by the offset. For example, left to right, a persistent field at (5,10) also
     * matches a field at (4,9). The match is removed, the persistent field takes its position, and
     * the removed field's cells are blanked.
     */
    protected void handlePersistent(GXOutboundField persistentField) {

        GXPosition persistentPosition = persistentField.getPosition();

        int offset = m_session.getConfig().isScreenRTL() ? +1 : -1;

        GXPosition optionalPersistentPosition = new GXPosition(persistentPosition.getRow() - 1, persistentPosition.getColumn() + offset);


        GXIOutboundField fieldToRemove = null;
        GXIOutboundField[] fields = m_outboundScreen.getFields();

        for (int i = 0; i < fields.length; i++) {

            GXPosition oldPosition = fields[i].getPosition();

            if (oldPosition.equals(persistentPosition) || oldPosition.equals(optionalPersistentPosition)) {

                // The loop breaks right after removing, so it never keeps reading from an array
                // whose screen has just changed, and at most one field is removed.
                m_outboundScreen.removeField(fields[i]);

                fieldToRemove = fields[i];

                break;
            }
        }

        if (fieldToRemove != null) {

            GXPosition position = fieldToRemove.getPosition();

            persistentField.setPosition(position);
            // The blanked span uses the removed field's content length, starting at its column on
            // one row.
            int endPosition = position.getColumn() + fieldToRemove.getContent().length();
            for (int i = position.getColumn(); i < endPosition; i++) {

                int positionInBuffer = GXPositionConverter.calculatePositionInBuffer(position.getRow(), i, m_session.getConfig().getScreenWidth());

                m_textBuffer[positionInBuffer] = ' ';
                m_fieldAttrBuffer[positionInBuffer] = 0;
                m_EAB[positionInBuffer] = 0;
            }
        }

        resetClonedScreen();
    }

    /**
     * Called after every change to the live model, so getOutboundScreen rebuilds its copy on the
     * next read.
     */
    private void resetClonedScreen() {
        synchronized (m_screenMonitor) {
            m_outboundScreenClone = null;
        }
    }

    public void setQsScreen(boolean isQsScreen) {
        m_isQsScreen = isQsScreen;
    }

    public boolean isQsScreen() {
        return m_isQsScreen;
    }

    /**
     * The flag is kept on the outbound model, so replacing the model through setOutboundScreen
     * also replaces it; unlockKeyboard reads it to choose the OIA state.
     */
    public void setSetCtrlNScreen(boolean setCtrlN) {
        m_outboundScreen.setSetCtrlNScreen(setCtrlN);
    }

    public boolean isSetCtrlNScreen() {
        return m_outboundScreen.isSetCtrlNScreen();
    }

}
