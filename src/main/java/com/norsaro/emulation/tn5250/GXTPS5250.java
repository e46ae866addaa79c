package com.norsaro.emulation.tn5250;

import com.norsaro.emulation.GXTCodePage;
import com.norsaro.emulation.GXTGeneralSession;
import com.norsaro.emulation.GXTPS;
import com.norsaro.emulation.GXTPSEvent;
import com.norsaro.emulation.GXTraceOperation;
import com.norsaro.emulation.tn5250.element.SaveScreen_Element;
import com.norsaro.util.GXLog;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.Map;

public class GXTPS5250
    extends GXTPS
    implements GXT5250Constants
{
    static final int SAVE_TABLE_SIZE = 255;
    static final int SAVE_NORMAL_TYPE = 1;
    static final int SAVE_ERROR_TYPE = 2;
    static final int KEY_ERR_MASK = 0x80000000;

//---------------------------------GRIDS---------------------------
    static final short DS_GRID_ID =        0x2f;
    static final short DS_GRID_END1 =        0x20;
    static final short DS_GRID_END2 =        0x3f;
    static final short DS_GRID_WRT =        0x27;
    static final short DS_GRID_MRG =        0x28;
    static final short DS_GRID_CAN =        0x29;
    static final short DS_GRID_FGB =        0xc6;
    static final short DS_GRID_BGB =        0xc2;
    static final int DS_GRID_CLEN =          4;
    static final int DS_GRID_DLEN =          647;
    // internal attributes:
    static final short UPPER_HORIZONTAL =    0;
    static final short LOWER_HORIZONTAL =    1;
    static final short LEFT_VERTICAL =       2;
    static final short RIGHT_VERTICAL =      3;
    static final short PLAIN_BOX =           4;
    static final short H_RULED_BOX =         5;
    static final short V_RULED_BOX =         6;
    static final short HV_RULED_BOX =        7;

    static final short SOLID_LINE =          0;
    static final short BOLD_LINE =           1;
    static final short DOUBLE_LINE =         2;
    static final short DOTTED_LINE =         3;
    static final short DASHED_LINE =         8;
    static final short BOLD_DASHED_LINE =    9;
    static final short DOUBLE_DASHED_LINE = 10;
    static final short VERTICAL_GRID =      64;
    static final short HORIZONTAL_GRID =   128;
    static final int GRID_BUF_LEN =        640;
    static final int GRID_CTR_LEN =          4;
    static final int GRID_DAT_LEN =        647;

    static final short LOWEST_ERROR =      256;
    static final short ROLL_DOWN =         0x80;
    static final short ROLL_DIST =         0x1f;

    static final short EA_DSP_ATTR =         0;
    static final short EA_ALL_ATTR =       255;
    static final short ECB5 =                5;
    static final short HI_INTENSITY =        2;
    static final byte[][]    colorAttr =     { // [i][0] = Color attr, [i][1] = EAB value; index is attribute - 0x20
                                                {HI_INTENSITY, 0x00},    // 0x20
                                                {HI_INTENSITY, (byte) 0x80},    // 0x21
                                                {7, 0},    // 0x22
                                                {7, (byte) 0x80},    // 0x23

                                                {HI_INTENSITY, 0x20},    // 0x24
                                                {HI_INTENSITY, (byte) 0xa0},    // 0x25
                                                {7, 0x20},    // 0x26
                                                {HI_INTENSITY, 0x0},    // 0x27

                                                {4, 0},        // 0x28
                                                {4, (byte) 0x80},    // 0x29
                                                {4, (byte) 0x40},    // 0x2a
                                                {4, (byte) 0xc0},    // 0x2b

                                                {4, 0x20},    // 0x2c
                                                {4, (byte) 0xa0},    // 0x2d
                                                {4, 0x60},    // 0x2e
                                                {HI_INTENSITY, 0x0},    // 0x2f

                                                {3, 0x10},    // 0x30
                                                {3, (byte) 0x90},    // 0x31
                                                {6, 0x10},    // 0x32
                                                {6, (byte) 0x90},    // 0x33

                                                {3, 0x20},    // 0x34
                                                {3, (byte) 0xa0},    // 0x35
                                                {6, 0x20},    // 0x36
                                                {HI_INTENSITY, 0x0},    // 0x37

                                                {5, 0},    // 0x38
                                                {5, (byte) 0x80},    // 0x39
                                                {1, 0},    // 0x3a
                                                {1, (byte) 0x80},    // 0x3b

                                                {5, 0x20},    // 0x3c
                                                {5, (byte) 0xa0},    // 0x3d
                                                {1, 0x20},    // 0x3e
                                                {HI_INTENSITY, 0x0}    // 0x3f
                                            };

    protected boolean isErrorHelpMode = false;
    protected boolean isErrorMode = false;
    protected boolean isSysReqOrAttnPending = false;
    protected short errorCode;

    private boolean masterMDT = false;

    protected int msgLinePos = -1;
    protected int msgLineLen = -1;
    private int saveMsgLineIndex = -1;
    private byte row1col0color = 0x02;
    private byte row1col0EAB = 0x08;
    private GXTSaveScreen[] saveScreen = new GXTSaveScreen[SAVE_TABLE_SIZE];
    protected int homePos;
    boolean fieldExitReqFlag = false;
    boolean keyProcessed = false;
    public boolean isRight2LeftCursorDirection = false;
    protected GXTFormatTable formatTable;
    private int upDBStart = -1;
    private int upDBEnd;
    private boolean m_shouldAdvanceSeqNum;
    protected byte[] IEABuffer;
    protected static final byte NULL_IEA = (byte) 0x00;
    protected static final byte RESET_IEA = (byte) 0x80;
    protected static final byte SET_IEA = (byte) 0x81;
    protected static final Map<Integer, Byte> m_key2AID = new HashMap<>(64);
    protected GXTSavedScreensContainer m_savedScreenContainer;

    static
    {
        m_key2AID.put(1, (byte) 49);
        m_key2AID.put(2, (byte) 50);
        m_key2AID.put(3, (byte) 51);
        m_key2AID.put(4, (byte) 52);
        m_key2AID.put(5, (byte) 53);
        m_key2AID.put(6, (byte) 54);
        m_key2AID.put(7, (byte) 55);
        m_key2AID.put(8, (byte) 56);
        m_key2AID.put(9, (byte) 57);
        m_key2AID.put(10, (byte) 58);
        m_key2AID.put(11, (byte) 59);
        m_key2AID.put(12, (byte) 60);
        m_key2AID.put(13, (byte) -79);
        m_key2AID.put(14, (byte) -78);
        m_key2AID.put(15, (byte) -77);
        m_key2AID.put(16, (byte) -76);
        m_key2AID.put(17, (byte) -75);
        m_key2AID.put(18, (byte) -74);
        m_key2AID.put(19, (byte) -73);
        m_key2AID.put(20, (byte) -72);
        m_key2AID.put(21, (byte) -71);
        m_key2AID.put(22, (byte) -70);
        m_key2AID.put(23, (byte) -69);
        m_key2AID.put(24, (byte) -68);
        m_key2AID.put(31, (byte) 108);
        m_key2AID.put(32, (byte) 110);
        m_key2AID.put(33, (byte) 107);
        m_key2AID.put(67, (byte) -12);
        m_key2AID.put(68, (byte) -11);
        m_key2AID.put(25, (byte) -15);
        m_key2AID.put(27, (byte) -67);
        m_key2AID.put(39, (byte) -14);
        m_key2AID.put(40, (byte) 4);
        m_key2AID.put(41, (byte) 61);
        m_key2AID.put(42, (byte) -13);
        m_key2AID.put(30, (byte) -8);
        m_key2AID.put(49, (byte) -10);
    }

//------------------------------CONSTRUCTORS-----------------------
	public GXTPS5250(GXTGeneralSession session, int model, int protocolType)
	{
		super(session, model, protocolType);
		assignProtocolHandler();
		formatTable = new GXTFormatTable(this);

		for (int i = 0; i < SAVE_TABLE_SIZE; i++)
		{
			saveScreen[i] = null;
		}

        m_extendedFieldAttrBuffer = new byte[m_screenSize];
	}

    /**
     * Sets the protocol handler used for this type of session.
     */
    protected void assignProtocolHandler()
    {
        m_session.protocolHandler = new GXT5250ProtocolHandler(m_session, this);
    }

    protected void init()
    {
        super.init();

        if (m_isDBCS)
        {
            IEABuffer = new byte[m_screenSize];

            for (int i = 0; i < m_screenSize; i++)
            {
                IEABuffer[i] = NULL_IEA;
            }
        }
        else
        {
            IEABuffer = null;
        }
    }

    protected void sessionReset()
    {
        for (int i = 0; i < SAVE_TABLE_SIZE; i++)
        {
            saveScreen[i] = null;
        }
    }

    protected void processNVTKey(int key, boolean isCharacterKey)
    {
        byte[] sendBuf = new byte[3];

        if (isCharacterKey)
        {
            sendBuf[0] = (byte) (key & 0x000000FF);
            m_session.protocolHandler.send(sendBuf, 1);
        }
        else
        {
            switch (key)
            {
                case 25:
                    break;
                case 26:
                    sendBuf[0] = 0x08;
                    m_session.protocolHandler.send(sendBuf, 1);
                    return;
                default:
                    return;
            }

            sendBuf[0] = '\n';
            sendBuf[1] = '\r';
            m_session.protocolHandler.send(sendBuf, 2);
        }
    }

    protected void keyDown(final int key, final boolean isCharacterKey, final GXTraceOperation operation)
    {
        if (m_isNVTMode)
        {
            processNVTKey(key, isCharacterKey);

            return;
        }

        int row = 0;
        int col = 0;

        keyProcessed = false;
        errorCode = 0;

        if (m_isKeyboardLocked && (key != 38 || (!isErrorMode)))
        {
            if (key != 40 && key != 71 && key != 39)
            {
                GXLog.warning(this, "Locked Keyboard");

                return;
            }
        }

        if (isErrorHelpMode)
        {
            return;
        }

        if (((m_session.oia.GetStatusFlags() & 0x400) == 0x400))
        {
            m_session.oia.setUnlockedState();
        }

        if (isErrorMode && key != 42)
        {
            if (key == 26 || key == 69 || key == 70 || key == 72 || key == 65 ||
                    key == 45 || key == 46 || key == 47 || key == 44 ||
                    key == 43 || isCharacterKey)
            {
                return;
            }

            clearErrorMode();
        }

        if (isErrorMode && !isCharacterKey && key != 42)
        {
            if (key == 38 || key == 36 || key == 37 || key == 34 ||
                    key == 35)
            {
                clearErrorMode();
            }
        }

        row = convertPosToRow(m_cursorSBA + 1) - 1;
        col = convertPosToCol(m_cursorSBA + 1) - 1;

        m_shouldAdvanceSeqNum = true;

        if (isCharacterKey)
        {
            if (processCharacterKey((char) key, operation))
            {
                keyProcessed = true;
            }
            // else keyProcessed already false.
        }
        else
        {
            switch (key)
            {
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                case 7:
                case 8:
                case 9:
                case 10:
                case 11:
                case 12:
                case 13:
                case 14:
                case 15:
                case 16:
                case 17:
                case 18:
                case 19:
                case 20:
                case 21:
                case 22:
                case 23:
                case 24:
                case 25:
                case 27:
                case 31:
                case 32:
                case 33:
                case 39:
                case 40:
                case 41:
                case 42:
                case 49:
                case 67:
                case 68:
                    processAID(key);
                    break;
                case 26:
                    processBackspace();
                    break;
                case 29:
                    processTab();
                    break;
                case 30:
                    processHome();
                    break;
                case 34:
                case 35:
                case 36:
                case 37:
                    processCursorMove(key);
                    break;
                case 38:
                    processReset();
                    break;
                case 43:
                case 44:
                    processDupFM(key);
                    break;
                case 45:
                case 46:
                case 47:
                    processFieldPlusMinusAndExit(key);
                    break;
                case 64:
                    processBacktab();
                    break;
                case 65:
                    processDeleteChar(m_cursorSBA, row, col);
                    break;
                case 66:
                    processEndField(row);
                    break;
                case 69:
                    processEraseEOF();
                    break;
                case 70:
                    processEraseInput();
                    break;
                case 71:
                    m_insertMode = !m_insertMode;
                    m_session.oia.setInsertMode(m_insertMode);
                    break;
                case 72:
                    processEraseField(row, col);
                    break;
                case 73:
                    processNewline(row);
                    break;
                default:
                    notSupported();
                    m_shouldAdvanceSeqNum = false;
                    break;
            }

            fieldExitReqFlag = false;
        }

        if (m_shouldAdvanceSeqNum)
        {
            m_session.advanceSeqScreenNumber();
        }

        if (keyProcessed)
        {
            m_dispatcher.dispatchEvent(new GXTPSEvent(this));
        }
    }

    protected void processAID(int key)
    {
        byte aid = getAidForKey(m_key2AID, key);

        if (isErrorHelpMode)
        {
            return;
        }

        if (aid == -13 && isErrorMode)
        {
            aid = -5;
        }

        if (aid == 4 || aid == -14 || aid == -5)
        {
            if (aid == -5)
            {
                isErrorHelpMode = true;
            }

            isSysReqOrAttnPending = true;
        }

        ((GXT5250ProtocolHandler) m_session.protocolHandler).sendAid(aid);
        isSysReqOrAttnPending = false;
        m_shouldAdvanceSeqNum = false;
    }

    private boolean isValidCursorField()
    {
        boolean valid = true;
        GXTFormatField currField = formatTable.getField(m_cursorSBA);

        if (currField != null)
        {
            if (!currField.checkMandatoryFillField(m_cursorSBA))
            {
                m_cursorSBA = currField.getStartPos();

                setErrorCode((short) 20);
                valid = false;
            }
            else
            {
                if ((currField.isSignedNumericField() ||
                        currField.isRightAdjustZeroFillField() ||
                        currField.isRightAdjustBlankFillField()) &&
                        currField.isMDTField() && !fieldExitReqFlag && !currField.isAutoEnterField()
                        && currField.getStartPos() != m_cursorSBA)
                {
                    setErrorCode((short) 32);
                    valid = false;
                }
                else
                {
                    fieldExitReqFlag = false;

                    if (!currField.checkModulusField(m_textBuffer))
                    {
                        setErrorCode((short) 21);
                        m_cursorSBA = currField.getStartPos();
                        valid = false;
                    }
                    else if (!performMandatoryEnterFieldCheck())
                    {
                        setErrorCode((short) 7);
                        valid = false;
                    }
                }
            }
        }

        return valid;
    }

    void setErrorCode(short errorCode)
    {
        this.errorCode = errorCode;

        isErrorMode = true;
        processAID(42);
        errorCode = 0;
    }

    private boolean processCharacterKey(char key, GXTraceOperation operation)
    {
        boolean isSuccess = true;
        int k = m_cursorSBA;
        GXTFormatField currField = formatTable.getField(m_cursorSBA);

        if (currField == null)
        {
            isSuccess = false;
        }
        else
        {
            int endPos = currField.getEndPos();

            endPos = currField.isSignedNumericField() ? endPos - 1 : endPos;

            if (m_cursorSBA == endPos && currField.isFieldExitRequired() && fieldExitReqFlag)
            {
                setErrorCode((short) 24);
            }
            else
            {
                int numChars;

                if ((numChars = inputChar(currField, key, operation)) >= 0)
                {
                    while (numChars-- > 0)
                    {
                        if (m_cursorSBA == endPos && currField.isAutoEnterField() &&
                                !currField.isFieldExitRequired())
                        {
                            processAID(25);

                            return true; // no need to advance cursor further
                        }

                        if (m_cursorSBA == endPos && currField.isFieldExitRequired())
                        {
                            if (m_cursorSBA == endPos && currField.isFieldExitRequired())
                            {
                                fieldExitReqFlag = true;
                            }
                        }
                        else if (m_cursorSBA == endPos)
                        {
                            m_cursorSBA = formatTable.nextNonByPassInputFieldPos(m_cursorSBA + 1);
                        }
                        else
                        {
                            m_cursorSBA++;
                        }
                    }
                }
                else
                {
                    isSuccess = false;
                }
            }
        }

        if (isSuccess)
        {
            if (!moveCursorWithMandFillCheck(k, m_cursorSBA, true))
            {
                isSuccess = false;
            }
        }
        else // if (!isSuccess)
        {
            setErrorCode((short) 5);
        }

        return isSuccess;
    }

    void setInsertCursor(final int pos)
    {
        homePos = pos;
    }

    void setDefaultInsertCursor()
    {
        for (int i = 0; i < formatTable.size(); i++)
        {
            GXTFormatField currField = formatTable.fieldAt(i);

            if (currField != null && !currField.isByPassField())
            {
                homePos = currField.getStartPos();

                return;
            }
        }

        homePos = 0;
    }

    void resetInsertMode()
    {
        m_insertMode = false;
        m_session.oia.setInsertMode(m_insertMode);
    }

    boolean getInsertMode()
    {
        return m_insertMode;
    }

    void setErrorMode(boolean flag)
    {
        isErrorMode = flag;
    }

    boolean isErrorMode()
    {
        return isErrorMode;
    }

    void setErrorHelpMode(boolean flag)
    {
        isErrorHelpMode = flag;
    }

    void clearErrorMode()
    {
        if (isErrorMode)
        {
            isErrorMode = false;

            restoreMsgLinePosition();

            m_session.advanceSeqScreenNumber();
            m_session.oia.setUnlockedState();
        }
    }

    void saveCurrentSBA()
    {
        m_saveSBA = m_currSBA;
    }

    void restoreCurrentSBA()
    {
        m_currSBA = m_saveSBA;
    }

    public synchronized void copyFromString(String s, int pos, int bytesLen, final GXTraceOperation operation)
    {
        setString(s, pos, operation);
    }

    protected void pasteRect(String s, int rowStart, int colStart, int colEnd, final GXTraceOperation operation)
    {
        int pos = 0;
        int currChar = 0;
        int row = rowStart - 1;
        int col = colStart - 1;

        pos = (row * m_columns) + col;

        if (m_session.getConfig().getLanguage() == 13)
        {
            GXTFormatField currField = formatTable.getField(pos);

            if (currField != null && (currField.isBidiRightToLeftField() ||
                    currField.isRightAdjustBlankFillField()) && !currField.isDigitsOnlyField())
            {
                int posNull = s.indexOf((char) 0);

                if (posNull > 0)
                {
                    s = s.substring(0, posNull);
                }
                else if (posNull == 0)
                {
                    s = "";
                }

                int numBlanks = currField.getLength() - s.length();

                if (numBlanks > 0)
                {
                    char[] blanks = new char[numBlanks];

                    for (int bl = 0; bl < blanks.length; bl++)
                    {
                        blanks[bl] = ' ';
                    }

                    s = new String(blanks) + s;
                }
            }
        }

        while ((currChar < s.length()) && (pos <= ((rowStart - 1) * m_columns) + colEnd - 1))
        {
            GXTFormatField currField = formatTable.getField(pos);

            if (currField != null)
            {
                int k2 = pos;

                while (!currField.isOutOfField(pos) && currChar < s.length())
                {
                    char c = s.charAt(currChar++);
                    int keepCursorSBA = m_cursorSBA;
                    m_cursorSBA = pos;
                    int resultNumChars = inputChar(currField, c, operation);
                    m_cursorSBA = keepCursorSBA;

                    if (resultNumChars < 0)
                    {
                        pos++;
                    }
                    else
                    {
                        pos += resultNumChars;
                    }

                    if (pos > ((row * m_columns) + colEnd) - 1)
                    {
                        row++;
                        pos = (row * m_columns) + col;
                        currChar = s.length();

                        break;
                    }
                } // while (!currField.isOutOfField(pos) && currChar < s.length()) end

                if (!moveCursorWithMandFillCheck(k2, pos, false))
                {
                    m_cursorSBA = currField.getStartPos();

                    break;
                }
            } // if (currField != null) end
            else
            {
                pos++;

                if (pos > ((row * m_columns) + colEnd) - 1)
                {
                    row++;
                    pos = (row * m_columns) + col;
                    currChar = s.length();
                }
            }
        } // while ((currChar < s.length()) && (pos <= ((rowStart - 1)*m_columns + colEnd - 1)))

        m_dispatcher.dispatchEvent(new GXTPSEvent(this));
    }

    protected void setTextDBCS(String s, int startPos, final GXTraceOperation operation)
    {
        int pos = startPos;
        int indChar = 0;

        if (isDBCSSecondByte(pos))
        {
            pos++;
        }

        GXTFormatField currField = formatTable.getField(pos);

        if (currField != null)
        {
            while ((indChar < s.length()) && !currField.isOutOfField(pos))
            {
                char c = s.charAt(indChar++);
                int keepCursorSBA = m_cursorSBA;
                m_cursorSBA = pos;
                int resultNumChars = inputChar(currField, c, operation);
                m_cursorSBA = keepCursorSBA;

                if (resultNumChars < 0)
                {
                    pos++;

                    if (GXTCodePage.isDBCSChar(c))
                    {
                        pos++;
                    }
                }
                else
                {
                    pos += resultNumChars;
                }
            } // end while
        }
    }

    protected boolean moveCursorWithMandFillCheck(int fromPos, int toPos, boolean updateCursor)
    {
        GXTFormatField currField = formatTable.getField(fromPos);

        if (currField != null && currField != formatTable.getField(toPos))
        {
            if (!currField.checkMandatoryFillField(fromPos))
            {
                if (updateCursor)
                {
                    m_cursorSBA = currField.getStartPos();
                    setErrorCode((short) 20);
                }

                return false;
            }

            if (!currField.checkModulusField(m_textBuffer))
            {
                if (updateCursor)
                {
                    setErrorCode((short) 21);
                    m_cursorSBA = currField.getStartPos();
                }

                return false;
            }
        }

        if (updateCursor)
        {
            m_cursorSBA = toPos;
        }

        return true;
    }

    void setInsertCursor(final int row, final int col)
    {
        homePos = (row * m_columns) + col;
    }

    protected void performRightAdjustFill(int pos)
    {
        GXTFormatField currField = formatTable.getField(pos);
        char fillChar = 0;
        int startPos = currField.getStartPos();
        int endPos = currField.getEndPos();

        if (currField.isSignedNumericField())
        {
            fillChar = ' ';
            endPos--;
        }

        if (currField.isRightAdjustBlankFillField())
        {
            fillChar = ' ';
        }
        else if (currField.isRightAdjustZeroFillField())
        {
            fillChar = '0';
        }

        if (fillChar == 0)
        {
            return;
        }

        if (m_isDBCS)
        {
            if (currField.isDBCSOpenField())
            {
                return;
            }

            if (currField.isDBCSPureField())
            {
                fillChar = '\u3000';
            }
            else if ((currField.isDBCSOnlyField()) || (currField.isDBCSEitherField() &&
                    currField.isEitherFieldDBCSOn()))
            {
                fillChar = '\u3000';
                startPos++;
                endPos--;
            }
        }

        int numCharToShift = 0;

        for (int i = endPos; i != startPos - 1; i--)
        {
            if (m_textBuffer[i] != 0)
            {
                break;
            }

            numCharToShift++;
        }

        if (numCharToShift == 0)
        {
            return;
        }

        for (int i = endPos; i - numCharToShift >= startPos; i--)
        {
            m_textBuffer[i] = m_textBuffer[i - numCharToShift];
            m_hostBuffer[i] = m_hostBuffer[i - numCharToShift];
            m_changedBuffer[i] = '\u0001';

            if (m_isDBCS)
            {
                m_EAD1[i] = m_EAD1[i - numCharToShift];
                m_EAD1Help[i] = m_EAD1Help[i - numCharToShift];
            }
        }

        int fillPos = startPos;

        if (fillChar != '\u3000')
        {
            while (numCharToShift > 0)
            {
                putSBChar(fillPos, fillChar);
                fillPos++;
                numCharToShift--;
            }
        }
        else
        {
            while (numCharToShift > 0)
            {
                putDBChar(fillPos, fillChar);
                fillPos += 2;
                numCharToShift -= 2;
            }
        }
    }

    void writeAttribute(short attr)
    {
        setAttributeToPlanes(attr, m_currSBA);
        m_currSBA++;
    }

    long writeExtAttribute(int attrType, int attrVal)
    {
        int senseCode = 0;

        if (attrVal >= 0x100)
        {
            return 268763439L;
        }

        if (m_currSBA >= m_screenSize)
        {
            return 704709904L;
        }

        if (attrType == ECB5)
        {
            if (!m_isDBCS)
            {
                return 268763437L;
            }

            switch ((byte) attrVal)
            {
                case RESET_IEA:
                case SET_IEA:
                case NULL_IEA:
                    IEABuffer[m_currSBA] = (byte) attrVal;
                    trackDBCSUpdatePos(m_currSBA, m_screenSize - m_currSBA);

                    for (int l = m_currSBA; l < m_screenSize; l++)
                    {
                        m_changedBuffer[l] = '\u0001';
                    }

                    break;
                default:
                    return 268763439L;
            }
        }
        else
        {
            return 268763437L;
        }

        return senseCode;
    }

    void setAttributeToPlanes(short attr, final int pos)
    {
        byte fieldAttr = (byte) 0xe0;
        byte color = 0;
        byte eab = 0;
        boolean flag = false;
        int nPos = pos;

        // position -1 stands for row 1 column 0
        if (nPos == -1)
        {
            flag = true;
            nPos = 0;
        }

        // now for the attribute
        if ((attr & 0x02) == 0x02)
        {
            fieldAttr |= 0x10;
        }

        if (attr >= 0x20 && attr <= 0x3f)
        {
            color = colorAttr[attr - 0x20][0];
            eab = colorAttr[attr - 0x20][1];

            if (attr == 0x27 || attr == 0x2f || attr == 0x37 || attr == 0x3f)
            {
                fieldAttr &= (byte) 0xAF;
            }
        }

        if (m_isDBCS && ((m_EAD1[nPos] | m_EAD1Help[nPos]) != 0))
        {
            m_changedBuffer[0] = '\u0001';

            m_changedBuffer[m_screenSize - 1] = '\u0001';
            trackDBCSUpdatePos(0, m_screenSize - 1);
        }

        if (!flag)
        {
            m_hostBuffer[nPos] = (byte) attr;
            m_textBuffer[nPos] = ' ';

            if (!(isFieldProtected(nPos)) && m_fieldAttrBuffer[nPos] != 0)
            {
                fieldAttr &= (byte) 0xDF;
            }

            m_fieldAttrBuffer[nPos] &= (byte) 0x0F;
            m_fieldAttrBuffer[nPos] |= fieldAttr;
        }
        else
        {
            row1col0EAB = eab;
            row1col0color = color;
        }

        m_EAB[nPos] = eab;
        m_EABColor[nPos] = color;
        m_changedBuffer[nPos] = '\u0001';

        if (m_isDBCS)
        {
            if (isFieldProtected(nPos) == true)
            {
                m_EAD1[nPos] = 0;
                m_EAD1Help[nPos] = 0;
            }
        }
    }

    protected void propagateAttribute()
    {
        int startPos = 0;
        int endPos;

        while ((startPos = getFieldIndex(startPos)) != -1)
        {
            if ((endPos = getFieldIndex(startPos + 1)) == -1)
            {
                endPos = m_screenSize;
            }

            if (startPos < endPos - 1)
            {
                byte keepEAB;

                for (int pos = startPos + 1; pos <= endPos - 1; pos++)
                {
                    keepEAB = m_EAB[pos];
                    m_EAB[pos] = m_EAB[startPos];
                    m_EABColor[pos] = m_EABColor[startPos];

                    if (keepEAB != m_EAB[pos])
                    {
                        m_changedBuffer[pos] = '\u0001';
                    }
                }
            }

            startPos = endPos;
        }
    }

    int writeString(final short[] buf, final int len)
    {
        int l = 0;

        l = addChar(m_currSBA, buf, len);
        m_currSBA = (m_currSBA + len) % (m_rows * m_columns);

        return l;
    }

    public void endOfRecord()
    {
        updateScreenBuffers();

        super.endOfRecord();
    }

    boolean processRoll(final short rollParam, final short topRow, final short bottomRow)
    {
        boolean succeeded = true;
        short rollDirection = (short) (rollParam & ROLL_DOWN);
        short rollLinesNumber = (short) (rollParam & ROLL_DIST);
        int columns = m_columns;

        if (bottomRow >= LOWEST_ERROR)
        {
            succeeded = false;
        }
        else if (topRow == 0 || bottomRow > m_rows || bottomRow <= topRow ||
                rollLinesNumber > bottomRow - topRow)
        {
            succeeded = false;
        }
        else if (rollLinesNumber > 0)
        {
            short rollTopPos = (short) ((topRow - 1) * columns);
            short rollEndPos = (short) ((topRow + rollLinesNumber - 1) * columns);
            int toPos;
            int fromPos;

            if (rollDirection == ROLL_DOWN)
            {
                short temp = rollTopPos;

                rollTopPos = rollEndPos;
                rollEndPos = temp;

                short lenFixed = (short) ((bottomRow - topRow + 1 - rollLinesNumber) * columns);

                toPos = rollTopPos + lenFixed - 1;
                fromPos = rollEndPos + lenFixed - 1;

                while (toPos >= rollTopPos)
                {
                    m_hostBuffer[toPos] = m_hostBuffer[fromPos];
                    m_textBuffer[toPos] = m_textBuffer[fromPos];
                    m_EABColor[toPos] = m_EABColor[fromPos];
                    m_fieldAttrBuffer[toPos] = m_fieldAttrBuffer[fromPos];
                    m_EAB[toPos] = m_EAB[fromPos];
                    m_changedBuffer[toPos] = '\u0001';

                    if (m_isDBCS)
                    {
                        m_EAD1[toPos] = m_EAD1[fromPos];
                        m_EAD1Help[toPos] = m_EAD1Help[fromPos];
                        IEABuffer[toPos] = IEABuffer[fromPos];
                    }

                    toPos--;
                    fromPos--;
                }
            }
            else
            {
                short lenFixed = (short) ((bottomRow - topRow + 1 - rollLinesNumber) * columns);

                toPos = rollTopPos;
                fromPos = rollEndPos;

                while (toPos < rollTopPos + lenFixed)
                {
                    m_hostBuffer[toPos] = m_hostBuffer[fromPos];
                    m_textBuffer[toPos] = m_textBuffer[fromPos];
                    m_EABColor[toPos] = m_EABColor[fromPos];
                    m_fieldAttrBuffer[toPos] = m_fieldAttrBuffer[fromPos];
                    m_EAB[toPos] = m_EAB[fromPos];
                    m_changedBuffer[toPos] = '\u0001';

                    if (m_isDBCS)
                    {
                        m_EAD1[toPos] = m_EAD1[fromPos];
                        m_EAD1Help[toPos] = m_EAD1Help[fromPos];
                        IEABuffer[toPos] = IEABuffer[fromPos];
                    }

                    toPos++;
                    fromPos++;
                }
            }
        }

        return succeeded;
    }

    protected long eraseToAddress(int toAddr, short attrType)
    {
        if (toAddr < m_currSBA)
        {
            return 587269392L;
        }

        switch (attrType)
        {
            case EA_DSP_ATTR:
            case EA_ALL_ATTR:

                for (int i = m_currSBA; i <= toAddr; i++)
                {
                    m_hostBuffer[i] = 0;
                    m_textBuffer[i] = 0;
                    m_fieldAttrBuffer[i] = 0;
                    m_EAB[i] = 0;
                    m_EABColor[i] = 0;
                    m_changedBuffer[i] = '\u0001';
                }

                if (attrType != EA_DSP_ATTR && m_isDBCS)
                {
                    break;
                }

                m_currSBA = toAddr + 1;

                return 0;

            case ECB5:
                break;
            default:
                return 268763437L;
        }

        if (!m_isDBCS)
        {
            if (attrType == ECB5)
            {
                return 268763437L;
            }
        }
        else
        {
            for (int i = m_currSBA; i <= toAddr; i++)
            {
                IEABuffer[i] = NULL_IEA;
                m_changedBuffer[i] = '\u0001';
            }
        }

        m_currSBA = toAddr + 1;

        return 0;
    }

    void resetMDTFields(boolean flag)
    {
        if (!formatTable.isEmpty())
        {
            masterMDT = false;

            for (int i = 0; i < formatTable.size(); i++)
            {
                GXTFormatField currField = formatTable.fieldAt(i);

                if (!flag || flag && !currField.isByPassField())
                {
                    int j = currField.getStartPos();

                    if (j != 0)
                    {
                        --j;
                    }

                    if ((m_fieldAttrBuffer[j] & 0x01) == 0x01)
                    {
                        m_fieldAttrBuffer[j] &= (byte) 0xfe;
                        currField.resetMDT();
                    }
                }

                if (currField.isMDTField())
                {
                    masterMDT = true;
                }
            } // for (int i = 0; i < formatTable.size(); i++)
        }
    }

    void clearNonbypassFields(boolean flag)
    {
        if (!formatTable.isEmpty())
        {
            for (int i = 0; i < formatTable.size(); i++)
            {
                GXTFormatField currField = formatTable.fieldAt(i);

                if (!flag || flag && currField.isMDTField())
                {
                    eraseField(currField);
                }
            }
        }
    }

    boolean eraseField(GXTFormatField currField)
    {
        // erase fields mdt
        int k = currField.getStartPos();
        int l = currField.getEndPos();
        boolean flag = true;

        if (currField.isByPassField())
        {
            return false;
        }

        if (currField.isDBCSOnlyField())
        {
            k++;
            l--;
            flag = false;
        }
        else if (currField.isDBCSEitherField())
        {
            if (currField.isEitherFieldDBCSOn())
            {
                k++;
                l--;
                flag = false;
            }
        }
        else if (currField.isDBCSPureField())
        {
            flag = false;
        }

        int j = l + 1;

        for (int i = k; i < j; i++)
        {
            m_textBuffer[i] = 0;
            m_hostBuffer[i] = 0;
            m_fieldAttrBuffer[i] = 0;
            m_changedBuffer[i] = '\u0001';

            if (flag && m_isDBCS)
            {
                m_EAD1[i] = 0;
                m_EAD1Help[i] = 0;
            }
        }

        setMDT(currField);

        return true;
    }

    protected boolean performMandatoryEnterFieldCheck()
    {
        int i = 0;

        if ((i = formatTable.checkMandatoryFieldCheck()) != 0)
        {
            m_cursorSBA = i;
            keyProcessed = true;

            return false;
        }

        return true;
    }

    void setMasterMDT(boolean flag)
    {
        masterMDT = flag;
    }

    boolean getMasterMDT()
    {
        return masterMDT;
    }

    int getCurrentSBA()
    {
        return m_currSBA;
    }

    private int getFieldIndex(final int fromPos)
    {
        int j = -1;

        if (fromPos >= 0 && fromPos < m_screenSize)
        {
            if (fromPos == 0 && m_fieldAttrBuffer[0] == 0)
            {
                j = 0;

                return j;
            }

            for (int k = fromPos; k < m_screenSize; k++)
            {
                if (m_fieldAttrBuffer[k] != 0)
                {
                    j = k;

                    return j;
                }
            }
        }

        return j;
    }

    // 0 - SUCCESS
    protected int addChar(final int bufStart, final short[] buf, final int bufLen)
    {
        boolean flag = false;
        int i = 0;

        if (bufStart > m_screenSize)
        {
            return 1;
        }

        if (m_isDBCS)
        {
            trackDBCSUpdatePos(bufStart, bufLen);
        }

        for (i = 0; i < bufLen; i++)
        {
            if (m_isDBCS)
            {
                if (buf[i] == SHIFT_OUT || buf[i] == SHIFT_IN) // SO / SI
                {
                    flag = true;
                    GXTFormatField currField = formatTable.getField(bufStart + i);

                    if (currField != null && currField.getStartPos() == (bufStart + i))
                    {
                        if (currField.isDBCSEitherField())
                        {
                            currField.setEitherFieldDBCSOn(true);
                        }
                    }
                }

                if (m_EAD1[bufStart + i] != 0)
                {
                    flag = true;
                }

                if (m_fieldAttrBuffer[bufStart + i] != 0)
                {
                    flag = true;
                }
            }

            m_hostBuffer[bufStart + i] = (byte) buf[i];
            m_fieldAttrBuffer[bufStart + i] = 0;
            m_changedBuffer[bufStart + i] = '\u0001';
        }

        if (m_isDBCS)
        {
            if (flag)
            {
                trackDBCSUpdatePos(0, m_screenSize - 1);
                m_changedBuffer[0] = '\u0001';
                m_changedBuffer[m_screenSize - 1] = '\u0001';
            }
        }
        else
        {
            for (i = 0; i < bufLen; i++)
            {
                if (buf[i] == 0x1c)
                {
                    m_textBuffer[bufStart + i] = '*';
                }
                else if (buf[i] == 0x1e)
                {
                    m_textBuffer[bufStart + i] = ';';
                }
                else
                {
                    m_textBuffer[bufStart + i] = (char) m_codepage.SBCS2Unicode(buf[i]);
                }
            }
        }

        if (bufStart == 0 && m_fieldAttrBuffer[bufStart] == 0)
        {
            m_EABColor[bufStart] = row1col0color;
            m_EAB[bufStart] = row1col0EAB;
        }

        return 0;
    }

    protected int inputChar(GXTFormatField currField, char c, final GXTraceOperation operation)
    {
        int startFieldPos = currField.getStartPos();
        int endFieldPos = currField.getEndPos();
        int resultNumChar = 0;
        int checkRc = 0;
        boolean isDBCSChar = GXTCodePage.isDBCSChar(c);
        
        if ((c != 0) && m_isDBCS)
        {
            if ((checkRc = checkDBCSField(currField, startFieldPos, endFieldPos, isDBCSChar)) != 0)
            {
                return checkRc;
            }
        }

        if ((checkRc = checkSBCSField(currField, c)) != 0)
        {
            return checkRc;
        }

        if (currField.isMonocaseField() && !isDBCSChar)
        {
            c = Character.toUpperCase(c);
        }

        if (!m_isDBCS)
        {
            putSBChar(m_cursorSBA, c);
            resultNumChar = 1;
        }
        else if (isDBCSChar)
        {
            if (currField.isDBCSPureField())
            {
                if (isDBCSChar(m_cursorSBA))
                {
                    putDBChar(m_cursorSBA, c);
                    resultNumChar = 2;
                }
            }
            else if (isSBCSChar(m_cursorSBA))
            {
                if (isSBCSChar(m_cursorSBA + 1))
                {
                    if (isSBCSChar(m_cursorSBA + 2))
                    {
                        if (isSBCSChar(m_cursorSBA + 3))
                        {
                            putSO(m_cursorSBA);
                            putDBChar(m_cursorSBA + 1, c);
                            putSI(m_cursorSBA + 3);
                            resultNumChar = 3;
                        }
                        else if (isSOChar(m_cursorSBA + 3))
                        {
                            if (isSIChar(m_cursorSBA + 4))
                            {
                                putSO(m_cursorSBA);
                                putDBChar(m_cursorSBA + 1, c);
                                putSI(m_cursorSBA + 3);
                                putSBChar(m_cursorSBA + 4, ' ');
                                resultNumChar = 3;
                            }
                            else if (isDBC00(currField, m_cursorSBA + 4))
                            {
                                putSO(m_cursorSBA);
                                putDBChar(m_cursorSBA + 1, c);
                                putSI(m_cursorSBA + 3);
                                putSBChar(m_cursorSBA + 4, ' ');
                                putSO(m_cursorSBA + 5);
                                resultNumChar = 3;
                            }
                        }
                        else if ((endFieldPos + 1) == ((m_cursorSBA + 3)))
                        {
                            GXLog.warning(this, "Not enough room for character (" + c +
                                ") together with SI/SO at position " + m_cursorSBA);
                            return -2147483643;
                        }
                    }
                    else if (isSOChar(m_cursorSBA + 2))
                    {
                        putSO(m_cursorSBA);
                        putDBChar(m_cursorSBA + 1, c);
                        resultNumChar = 3;
                    }
                    else if (endFieldPos + 1 == ((m_cursorSBA + 2)))
                    {
                        GXLog.warning(this, "Not enough room for character (" + c +
                            ") together with SI/SO at position " + m_cursorSBA);
                        return -2147483643;
                    }
                }
                else if (isSOChar(m_cursorSBA + 1))
                {
                    if (isSIChar(m_cursorSBA + 2))
                    {
                        if (isSBCSChar(m_cursorSBA + 3))
                        {
                            putSO(m_cursorSBA);
                            putDBChar(m_cursorSBA + 1, c);
                            putSI(m_cursorSBA + 3);
                            resultNumChar = 3;
                        }
                        else if (isSOChar(m_cursorSBA + 3))
                        {
                            if (isSIChar(m_cursorSBA + 4))
                            {
                                putSO(m_cursorSBA);
                                putDBChar(m_cursorSBA + 1, c);
                                putSI(m_cursorSBA + 3);
                                putSBChar(m_cursorSBA + 4, ' ');
                                resultNumChar = 3;
                            }
                            else if (isDBC00(currField, m_cursorSBA + 4))
                            {
                                putSO(m_cursorSBA);
                                putDBChar(m_cursorSBA + 1, c);

                                putSI(m_cursorSBA + 3);
                                putSBChar(m_cursorSBA + 4, ' ');
                                putSO(m_cursorSBA + 5);
                                resultNumChar = 3;
                            }
                        }
                        else if (endFieldPos + 1 == ((m_cursorSBA + 3)))
                        {
                            GXLog.warning(this, "Not enough room for character (" + c +
                                ") together with SI/SO at position " + m_cursorSBA);
                            return -2147483643;
                        }
                    }
                    else if (isDBC00(currField, m_cursorSBA + 2))
                    {
                        if (isSIChar(m_cursorSBA + 4))
                        {
                            putSO(m_cursorSBA);
                            putDBChar(m_cursorSBA + 1, c);
                            putSI(m_cursorSBA + 3);
                            putSBChar(m_cursorSBA + 4, ' ');
                            resultNumChar = 3;
                        }
                        else if (isDBC00(currField, m_cursorSBA + 4))
                        {
                            putSO(m_cursorSBA);
                            putDBChar(m_cursorSBA + 1, c);
                            putSI(m_cursorSBA + 3);
                            putSBChar(m_cursorSBA + 4, ' ');
                            putSO(m_cursorSBA + 5);
                            resultNumChar = 3;
                        }
                    }
                }
                else if ((endFieldPos + 1) == ((m_cursorSBA + 1)))
                {
                    GXLog.warning(this, "Not enough room for character (" + c +
                        ") together with SI/SO at position " + m_cursorSBA);
                    return -2147483643;
                }
            }
            else if (isSOChar(m_cursorSBA))
            {
                if (isSIChar(m_cursorSBA + 1))
                {
                    if (isSBCSChar(m_cursorSBA + 2))
                    {
                        if (isSBCSChar(m_cursorSBA + 3))
                        {
                            putSO(m_cursorSBA);
                            putDBChar(m_cursorSBA + 1, c);
                            putSI(m_cursorSBA + 3);
                            resultNumChar = 3;
                        }
                        else if (isSOChar(m_cursorSBA + 3))
                        {
                            if (isSIChar(m_cursorSBA + 4))
                            {
                                putSO(m_cursorSBA);
                                putDBChar(m_cursorSBA + 1, c);
                                putSI(m_cursorSBA + 3);
                                putSBChar(m_cursorSBA + 4, ' ');
                                resultNumChar = 3;
                            }
                            else if (isDBC00(currField, m_cursorSBA + 4))
                            {
                                putSO(m_cursorSBA);
                                putDBChar(m_cursorSBA + 1, c);
                                putSI(m_cursorSBA + 3);
                                putSBChar(m_cursorSBA + 4, ' ');
                                putSO(m_cursorSBA + 5);
                                resultNumChar = 3;
                            }
                        }
                        else if (endFieldPos + 1 == ((m_cursorSBA + 3)))
                        {
                            GXLog.warning(this, "Not enough room for character (" + c +
                                ") together with SI/SO at position " + m_cursorSBA);
                            return -2147483643;
                        }
                    }
                    else if (isSOChar(m_cursorSBA + 2))
                    {
                        putSO(m_cursorSBA);
                        putDBChar(m_cursorSBA + 1, c);
                        resultNumChar = 3;
                    }
                    else if ((endFieldPos + 1) == ((m_cursorSBA + 2)))
                    {
                        GXLog.warning(this, "Not enough room for character (" + c +
                            ") together with SI/SO at position " + m_cursorSBA);
                        return -2147483643;
                    }
                }
                else if (isDBC00(currField, m_cursorSBA + 1))
                {
                    putSO(m_cursorSBA);
                    putDBChar(m_cursorSBA + 1, c);
                    resultNumChar = 3;
                }
            }
            else if (isSIChar(m_cursorSBA))
            {
                if (isSBCSChar(m_cursorSBA + 1))
                {
                    if (isSBCSChar(m_cursorSBA + 2))
                    {
                        putDBChar(m_cursorSBA, c);
                        putSI(m_cursorSBA + 2);
                        resultNumChar = 2;
                    }
                    else if (isSOChar(m_cursorSBA + 2))
                    {
                        if (isSIChar(m_cursorSBA + 3))
                        {
                            putDBChar(m_cursorSBA, c);
                            putSI(m_cursorSBA + 2);
                            putSBChar(m_cursorSBA + 3, ' ');
                            resultNumChar = 2;
                        }
                        else if (isDBC00(currField, m_cursorSBA + 3))
                        {
                            putDBChar(m_cursorSBA, c);
                            putSI(m_cursorSBA + 2);
                            putSBChar(m_cursorSBA + 3, ' ');
                            putSO(m_cursorSBA + 4);
                            resultNumChar = 2;
                        }
                    }
                    else if (endFieldPos + 1 == ((m_cursorSBA + 2)))
                    {
                        GXLog.warning(this, "Not enough room for character (" + c +
                            ") together with SI/SO at position " + m_cursorSBA);
                        return -2147483643;
                    }
                }
                else if (isSOChar(m_cursorSBA + 1))
                {
                    putDBChar(m_cursorSBA, c);
                    resultNumChar = 2;
                }
                else if (endFieldPos + 1 == ((m_cursorSBA + 1)))
                {
                    GXLog.warning(this, "Not enough room for character (" + c +
                        ") together with SI/SO at position " + m_cursorSBA);
                    return -2147483643;
                }
            }
            else if (isDBC00(currField, m_cursorSBA))
            {
                putDBChar(m_cursorSBA, c);
                resultNumChar = 2;
            }
        }
        else if (isSBCSChar(m_cursorSBA))
        {
            putSBChar(m_cursorSBA, c);
            resultNumChar = 1;
        }
        else if (isSOChar(m_cursorSBA))
        {
            if (isSIChar(m_cursorSBA + 1))
            {
                putSBChar(m_cursorSBA, c);
                putSBChar(m_cursorSBA + 1, ' ');
                resultNumChar = 1;
            }
            else if (isDBC00(currField, m_cursorSBA + 1))
            {
                putSBChar(m_cursorSBA, c);
                putSBChar(m_cursorSBA + 1, ' ');
                putSO(m_cursorSBA + 2);
                resultNumChar = 1;
            }
        }
        else if (isSIChar(m_cursorSBA))
        {
            if (isSBCSChar(m_cursorSBA + 1))
            {
                putSI(m_cursorSBA);
                putSBChar(m_cursorSBA + 1, c);
                resultNumChar = 2;
            }
            else if (isSOChar(m_cursorSBA + 1))
            {
                if (isSIChar(m_cursorSBA + 2))
                {
                    putSI(m_cursorSBA);
                    putSBChar(m_cursorSBA + 1, c);
                    putSBChar(m_cursorSBA + 2, ' ');
                    resultNumChar = 2;
                }
                else if (isDBC00(currField, m_cursorSBA + 2))
                {
                    putSI(m_cursorSBA);
                    putSBChar(m_cursorSBA + 1, c);
                    putSBChar(m_cursorSBA + 2, ' ');
                    putSO(m_cursorSBA + 3);
                    resultNumChar = 2;
                }
            }
            else if (endFieldPos + 1 == ((m_cursorSBA + 1)))
            {
                GXLog.warning(this, "Not enough room for character (" + c +
                    ") together with SI/SO at position " + m_cursorSBA);
                return -2147483547;
            }
        }
        else if (isDBC00(currField, m_cursorSBA))
        {
            if (isSIChar(m_cursorSBA + 2))
            {
                putSI(m_cursorSBA);
                putSBChar(m_cursorSBA + 1, c);
                putSBChar(m_cursorSBA + 2, ' ');
                resultNumChar = 2;
            }
            else if (isDBC00(currField, m_cursorSBA + 2))
            {
                putSI(m_cursorSBA);
                putSBChar(m_cursorSBA + 1, c);
                putSBChar(m_cursorSBA + 2, ' ');
                putSO(m_cursorSBA + 3);
                resultNumChar = 2;
            }
        }
        else if (m_fieldAttrBuffer[m_cursorSBA] != 0)
        {
            putSBChar(m_cursorSBA, c);
            resultNumChar = 1;
        }

        if (resultNumChar > 0)
        {
            setMDT(currField);
            currField.setOperation(operation);
        }

        if (resultNumChar > 0 && isSIChar(m_cursorSBA + resultNumChar) &&
                isFA(m_cursorSBA + resultNumChar + 1))
        {
            resultNumChar++;
        }

        return resultNumChar;
    }

    private int checkDBCSField(GXTFormatField currField, int startFieldPos, int endFieldPos,
                               boolean isDBCSChar)
    {
        if (currField.isDBCSOnlyField() || currField.isDBCSPureField())
        {
            if (!isDBCSChar)
            {
                GXLog.warning(this, "Cannot add non DBCS Character to a DBCS " +
                    "Only Field at position " + startFieldPos);

                return -2147483552;
            }
        }
        else if (!currField.isDBCSOpenField())
        {
            if (currField.isDBCSEitherField())
            {
                if (currField.isEitherFieldDBCSOn())
                {
                    if (!isDBCSChar)
                    {
                        if (m_cursorSBA == (startFieldPos + 1))
                        {
                            int i1 = endFieldPos + 1;

                            for (int k = startFieldPos; k != i1; k++)
                            {
                                putSBChar(k, '\0');
                            }

                            m_cursorSBA = startFieldPos;
                            currField.setEitherFieldDBCSOn(false);
                            setMDT(currField);
                        }
                        else
                        {
                            return -2147483552;
                        }
                    }
                }
                else
                {
                    if (isDBCSChar)
                    {
                        if (m_cursorSBA == startFieldPos)
                        {
                            putSO(startFieldPos);

                            for (int l = startFieldPos + 1; l != endFieldPos; l += 2)
                            {
                                putDBChar(l, '\0');
                            }

                            putSI(endFieldPos);
                            m_cursorSBA = startFieldPos;
                            currField.setEitherFieldDBCSOn(true);
                            setMDT(currField);
                        }
                        else
                        {
                            return -2147483551;
                        }
                    }
                }
            }
            else
            {
                if (isDBCSChar)
                {
                    GXLog.warning(this, "Cannot add DBCS Character to " +
                        "a non DBCS Field at position " + startFieldPos);

                    return -2147483551;
                }
            }
        }

        return 0;
    }

    protected int checkSBCSField(GXTFormatField currField, char c)
    {
        if (c == '\0')
        {
            return 0;
        }

        if (currField.isByPassField())
        {
            GXLog.warning(this, "Cannot add Character (" + c +
                ") to a Bypassed Field at position " + currField.getStartPos());

            return -2147483643;
        }

        if (currField.isAlphaOnlyField())
        {
            if (!currField.checkAlphaOnlyChar(c))
            {
                GXLog.warning(this, "Cannot add Character (" + c +
                    ") to an Alpha only Field at position " +
                    currField.getStartPos());

                return -2147483640;
            }
        }
        else if (currField.isIOFieldField())
        {
            return -2147483644;
        }
        else if (currField.isKanaShiftField())
        {
            if (!currField.checkKanaShiftChar(c))
            {
                GXLog.warning(this, "Cannot add Character (" + c +
                    ") to a Kana Shift Field at position " +
                    currField.getStartPos());

                return -2147483643;
            }
        }
        else if (currField.isDigitsOnlyField())
        {
            if (!currField.checkDigitsOnlyChar(c))
            {
                GXLog.warning(this, "Cannot add Character (" + c +
                    ") to a Digits Only Field at position " +
                    currField.getStartPos());

                return -2147483612;
            }
        }
        else if (currField.isNumericOnlyField())
        {
            if (!currField.checkNumericOnlyChar(c))
            {
                GXLog.warning(this, "Cannot add Character (" + c +
                    ") to a Numeric Only Field at position " +
                    currField.getStartPos());

                return -2147483639;
            }
        }
        else if (currField.isSignedNumericField())
        {
            int i = currField.getEndPos();

            if (!Character.isDigit(c))
            {
                GXLog.warning(this, "Cannot add Character (" + c +
                    ") to a Signed Numeric Field at position " +
                    currField.getStartPos());

                return -2147483632;
            }

            if (m_cursorSBA == i && c != 0)
            {
                return -2147483631;
            }

            if (m_cursorSBA == i && (m_textBuffer[m_cursorSBA] == '+' ||
                    m_textBuffer[m_cursorSBA] == '-') && m_insertMode)
            {
                return -2147483630;
            }
        }

        return 0;
    }

    protected void putSBChar(int i, char c)
    {
        boolean isDbcsBytes = false;
        m_textBuffer[i] = c;
        m_changedBuffer[i] = '\u0001';

        if (m_isDBCS)
        {
            m_EAD1[i] = 0x00;
            m_EAD1Help[i] = 0x00;
        }

        if (c != 0)
        {
            if (m_isDBCS)
            {
                if (c == SHIFT_OUT || c == SHIFT_IN)
                {
                    m_hostBuffer[i] = (byte) c;
                    m_textBuffer[i] = (char) m_codepage.SBCS2Unicode((short) c);
                }
                else if (c == 0x1c)
                {
                    m_hostBuffer[i] = (byte) c;
                    m_textBuffer[i] = '*';
                }
                else if (c == 0x1e)
                {
                    m_hostBuffer[i] = (byte) c;
                    m_textBuffer[i] = ';';
                }
                else if (GXTCodePage.isDBCSChar(c))
                {
                    if (c == '\u271c')
                    {
                        m_hostBuffer[i] = 0x1c;
                        m_hostBuffer[i + 1] = 0x1c;
                        m_textBuffer[i] = '\uff0a';
                        m_textBuffer[i + 1] = '\uff0a';
                    }
                    else if (c == '\u271e')
                    {
                        m_hostBuffer[i] = 0x1e;
                        m_hostBuffer[i + 1] = 0x1e;
                        m_textBuffer[i] = '\uff1b';
                        m_textBuffer[i + 1] = '\uff1b';
                    }
                    else
                    {
                        byte[] hostDbcs = m_codepage.Unicode2DBCS((short) c);
                        m_hostBuffer[i] = hostDbcs[0];
                        m_textBuffer[i + 1] = c;
                        m_hostBuffer[i + 1] = hostDbcs[1];
                    }

                    m_changedBuffer[i + 1] = '\u0001';
                    isDbcsBytes = true;
                }
                else
                {
                    m_hostBuffer[i] = (byte) m_codepage.Unicode2SBCS((short) c);
                }
            }
            else
            {
                m_hostBuffer[i] = (byte) m_codepage.Unicode2SBCS((short) c);
            }
        }
        else
        {
            m_hostBuffer[i] = 0;
        }
    }

    protected void putDBChar(final int pos, final char c)
    {
        putSBChar(pos, c);
        m_EAD1[pos % m_screenSize] = (byte) 0xC0;
        m_EAD1Help[pos % m_screenSize] = (byte) 0x00;

        if (c == 0)
        {
            putSBChar(pos + 1, c);
        }

        m_EAD1[pos + 1] = (byte) 0x80;
        m_EAD1Help[pos + 1] = (byte) 0x00;
    }

    protected void putSO(final int pos)
    {
        putSBChar(pos, '\u000e');
        m_EAD1[pos % m_screenSize] = (byte) 0x20;
        m_EAD1Help[pos % m_screenSize] = (byte) 0x00;
    }

    protected void putSI(final int pos)
    {
        putSBChar(pos, '\u000f');
        m_EAD1[pos % m_screenSize] = (byte) 0x10;
        m_EAD1Help[pos % m_screenSize] = (byte) 0x00;
    }

    private boolean isDBC00(GXTFormatField currField, final int i)
    {
        return isInDBCSSubfield(currField, i) && isDBCSChar(i);
    }

    private boolean isInDBCSSubfield(GXTFormatField currField, final int pos)
    {
        if (!m_isDBCS)
        {
            return false;
        }

        if (isSOChar(pos) || isSIChar(pos))
        {
            return false;
        }

        int endPos = currField.getEndPos();

        for (int i = pos; i <= endPos; i++)
        {
            if (m_EAD1[i] == 0x20)
            {
                return false;
            }

            if (m_EAD1[i] == 0x10)
            {
                return true;
            }
        }

        return false;
    }

    void setMDT(GXTFormatField currField)
    {
        masterMDT = true;

        int i = currField.getStartPos();

        if (i != 0)
        {
            --i;
            m_fieldAttrBuffer[i] |= 0x01;
        }

        currField.setMDT();
    }

    protected byte[] getBuffer()
    {
        byte[] buf = new byte[m_screenSize];

        for (int i = 0; i < m_screenSize; i++)
        {
            buf[i] = m_hostBuffer[i];
        }

        return buf;
    }

    boolean addFieldToFormatTable(final short ffw, final short[] ffc, final int numFFCs, final short attr,
                                  final short len)
    {
        boolean isAdded = false;
        GXTFormatField newField = formatTable.addField(m_currSBA, ffw, ffc, numFFCs, len);

        if (newField != null)
        {
            setAttributeToPlanes(attr, m_currSBA);

            if (m_currSBA != -1)
            {
                byte fieldType = (byte) ((newField.getFFW() >> 7) & 0x0E);
                m_fieldAttrBuffer[m_currSBA] |= fieldType;
                m_fieldAttrBuffer[m_currSBA] &= (byte) 0xDF;

                if (newField.isMDTField())
                {
                    setMasterMDT(true);
                    m_fieldAttrBuffer[m_currSBA] |= 0x01;
                }

                if (newField.isByPassField())
                {
                    m_fieldAttrBuffer[m_currSBA] |= 0x20;
                }
                else
                {
                    m_extendedFieldAttrBuffer[m_currSBA] = 0x00;

                    if (m_session.getConfig().getLanguage() == 13)
                    {
                        if (newField.isBidiRightToLeftField())
                        {
                            m_extendedFieldAttrBuffer[m_currSBA] |= 0x08;
                        }
                    }

                    if (newField.isAutoEnterField())
                    {
                        m_extendedFieldAttrBuffer[m_currSBA] |= 0x01;
                    }

                    if (newField.isRightAdjustBlankFillField())
                    {
                        m_extendedFieldAttrBuffer[m_currSBA] |= 0x02;
                    }
                    else if (newField.isRightAdjustZeroFillField())
                    {
                        m_extendedFieldAttrBuffer[m_currSBA] |= 0x04;
                    }
                }
            }
            else
            {
                if (isFA(m_currSBA + 1))
                {
                    m_fieldAttrBuffer[0] = 0;
                }
            }

            if (m_isDBCS)
            {
                int startPos = newField.getStartPos();
                int endPos = newField.getEndPos();

                if (newField.isDBCSOnlyField())
                {
                    if (m_currSBA != -1)
                    {
                        m_EAD1[m_currSBA] |= 0x08;
                    }

                    putSO(startPos);
                    putSI(endPos);
                    startPos++;
                    endPos--;
                    setDBCS12(startPos, endPos);
                }
                else if (newField.isDBCSPureField())
                {
                    if (m_currSBA != -1)
                    {
                        m_EAD1[m_currSBA] |= 0x09;
                    }

                    IEABuffer[startPos] = SET_IEA;
                    IEABuffer[endPos] = RESET_IEA;
                    setDBCS12(startPos, endPos);
                }
                else if (newField.isDBCSEitherField())
                {
                    if (m_currSBA != -1)
                    {
                        m_EAD1[m_currSBA] |= 0x10;
                    }
                }
                else if (newField.isDBCSOpenField())
                {
                    if (m_currSBA != -1)
                    {
                        m_EAD1[m_currSBA] |= 0x18;
                    }
                }
            }

            m_currSBA++;

            int k = m_currSBA + newField.getLength();

            if (k < m_screenSize)
            {
                setAttributeToPlanes((short) 0x20, k);
            }

            isAdded = true;
        }

        return isAdded;
    }

    void setDBCS12(final int startPos, final int endPos)
    {
        boolean isFirstByte = true;
        int pos;

        for (pos = startPos; pos <= endPos; pos++)
        {
            if (isFirstByte)
            {
                m_EAD1[pos] = (byte) 0xC0;
                isFirstByte = false;
            }
            else
            {
                m_EAD1[pos] = (byte) 0x80;
                isFirstByte = true;
            }
        }

        if (!isFirstByte)
        {
            m_EAD1[pos - 1] = 0x08;
        }
    }

    int saveCurrentScreen(final short pendingReadCmd, final byte pendingAID)
    {
        return saveScreenInfo(pendingReadCmd, pendingAID, SAVE_NORMAL_TYPE);
    }

    protected int saveCurrentScreenNew(final ByteArrayOutputStream outSave,
                                       final short pendingReadCmd,
                                       final byte pendingAID)
    {
        return saveScreenInfoNew(outSave, pendingReadCmd, pendingAID, SAVE_NORMAL_TYPE);
    }

    void saveMsgLinePosition(int rowMsg, final int startColumn, final int endColumn)
    {
        m_currSBA = ((rowMsg - 1) * m_columns) + (startColumn - 1);
        msgLinePos = m_currSBA;
        msgLineLen = endColumn - startColumn + 1;
        saveMsgLineIndex = saveScreenInfo((short) 0, (byte) 0, SAVE_ERROR_TYPE);

        int pos = msgLinePos;

        while (pos < msgLinePos + msgLineLen)
        {
            m_hostBuffer[pos] = 0;
            m_textBuffer[pos] = '\0';
            m_fieldAttrBuffer[pos] = 0;
            m_EAB[pos] = 0;
            m_EABColor[pos] = 0;
            m_changedBuffer[pos] = '\u0001';

            if (m_isDBCS)
            {
                m_EAD1[pos] = 0;
                IEABuffer[pos] = 0;
            }

            pos++;
        }
    }

    int saveScreenInfo(final short isPendingRead, final byte isPendingAID, int typeSave)
    {
        int screenInd = 0;

        while (screenInd < SAVE_TABLE_SIZE)
        {
            if (saveScreen[screenInd] == null)
            {
                break;
            }

            screenInd++;
        }

        if (screenInd >= SAVE_TABLE_SIZE)
        {
            GXLog.warning(this, "Save Table limit reached. Starting from the beginning");
            screenInd = 0;
        }

        if (typeSave == SAVE_NORMAL_TYPE)
        {
            boolean unlockStateToSave = m_isKeyboardLocked;

            if (m_session.protocolHandler.isPendingUnlock)
            {
                unlockStateToSave = false;
            }

            saveScreen[screenInd] =
                new GXTSaveScreen(this, formatTable, m_cursorSBA, homePos, m_insertMode,
                    unlockStateToSave, isPendingRead, isPendingAID);
        }
        else
        {
            saveScreen[screenInd] =
                new GXTSaveScreen(this, homePos, msgLinePos, msgLineLen);
        }

        return screenInd + 1;
    }

    protected int saveScreenInfoNew(final ByteArrayOutputStream outSave,
                                    final short pendingRead,
                                    final byte pendingAID,
                                    final int typeSave)
    {
        int duplicateIAC = 0;

        if (typeSave == SAVE_NORMAL_TYPE)
        {
            boolean unlockStateToSave = m_isKeyboardLocked;

            if (m_session.protocolHandler.isPendingUnlock)
            {
                unlockStateToSave = false;
            }

            duplicateIAC =
                GXTSaveRestoreHandler.saveScreen(outSave, this, formatTable, m_cursorSBA, homePos,
                    m_insertMode, unlockStateToSave, pendingRead, pendingAID);
        }
        else
        {
            duplicateIAC =
                GXTSaveRestoreHandler.saveScreen(outSave, this, homePos, msgLinePos, msgLineLen);
        }

        return duplicateIAC;
    }

    void restoreSavedScreen(final int screenInd)
    {
        restoreScreenInfo(screenInd, SAVE_NORMAL_TYPE);
    }

    void restoreSavedScreenNew(final byte[] savedKey)
    {
        restoreScreenInfoNew(savedKey, SAVE_NORMAL_TYPE);
    }

    void restoreMsgLinePosition()
    {
        if (msgLinePos != -1)
        {
            restoreScreenInfo(saveMsgLineIndex, SAVE_ERROR_TYPE);

            msgLinePos = -1;
            msgLineLen = -1;
            saveMsgLineIndex = -1;
            ((GXT5250ProtocolHandler) m_session.protocolHandler).clearErrorLine();
        }
    }

    void restoreScreenInfo(int screenInd, int typeRestore)
    {
        int pos = 0;
        int len = m_screenSize;
        screenInd--;

        if (screenInd >= SAVE_TABLE_SIZE || screenInd < 0)
        {
            GXLog.error(this, "Restore Screen Number " + screenInd + " failed");
        }
        else
        {
            if (typeRestore == SAVE_ERROR_TYPE)
            {
                pos = msgLinePos;
                len = msgLineLen;
            }
            else
            {
                int savedLen = saveScreen[screenInd].m_saveTextBuffer.length;

                if (savedLen < len)
                {
                    setSize(2);
                    len = savedLen;
                }
                else if (savedLen > len)
                {
                    setSize(((GXT5250ProtocolHandler) m_session.protocolHandler).altModelNumber);
                    len = savedLen;
                }
            }

            saveScreen[screenInd].restoreSavedPlanes(this, pos, len);
            homePos = saveScreen[screenInd].saveHomePos;

            if (typeRestore == SAVE_NORMAL_TYPE)
            {
                formatTable = saveScreen[screenInd].saveFormatTable;
                m_cursorSBA = saveScreen[screenInd].saveCursorSBA;
                m_insertMode = saveScreen[screenInd].saveInsertMode;

                if (m_session.getConfig().getIsReplayEnabled())
                {
                    unlockKeyboard();
                }
                else
                {
                    if (saveScreen[screenInd].saveKeyboardLocked)
                    {
                        lockKeyboard(8);
                    }
                    else
                    {
                        unlockKeyboard();
                    }
                }

                m_session.oia.setInsertMode(m_insertMode);

                if (typeRestore == SAVE_NORMAL_TYPE)
                {
                    ((GXT5250ProtocolHandler) m_session.protocolHandler).setPendingReadAndAID(saveScreen[screenInd].savePendingRead, saveScreen[screenInd].savePendingAID);
                }
            }

            if (typeRestore == SAVE_ERROR_TYPE)
            {
                saveScreen[screenInd] = null;
            }
        }
    }

    void restoreScreenInfoNew(final byte[] savedKey, final int typeRestore)
    {
        SaveScreen_Element restoredScreen = GXTSaveRestoreHandler.restoreScreen(this, savedKey);

        if (restoredScreen == null)
        {
            GXLog.warning(this, "Restore failed. Saved screen was not found in container" +
                " (key length " + savedKey.length + ")");
            return;
        }

        int pos = 0;
        int len = m_screenSize;

        if (typeRestore == SAVE_ERROR_TYPE)
        {
            pos = msgLinePos;
            len = msgLineLen;
        }
        else
        {
            int savedLen = restoredScreen.getAttrBufferBinaryData().length;

            if (savedLen < len)
            {
                setSize(2);
                len = savedLen;
            }
            else if (savedLen > len)
            {
                setSize(((GXT5250ProtocolHandler) m_session.protocolHandler).altModelNumber);
                len = savedLen;
            }
        }

        GXTSaveRestoreHandler.fromSaveScreenInfo(restoredScreen, this, pos, len);
        homePos = restoredScreen.getHomePos();

        if (typeRestore == SAVE_NORMAL_TYPE)
        {
            formatTable.fromSaveScreenInfo(restoredScreen.getFormatTable());
            m_cursorSBA = restoredScreen.getCursor();
            m_insertMode = restoredScreen.getInsertMode();

            if (m_session.getConfig().getIsReplayEnabled())
            {
                unlockKeyboard();
            }
            else
            {
                if (restoredScreen.getKeyboardLocked())
                {
                    lockKeyboard(8);
                }
                else
                {
                    unlockKeyboard();
                }
            }

            m_session.oia.setInsertMode(m_insertMode);

            if (typeRestore == SAVE_NORMAL_TYPE)
            {
                ((GXT5250ProtocolHandler) m_session.protocolHandler).setPendingReadAndAID(
                    (short) restoredScreen.getPendingReadCmd(), (byte) restoredScreen.getPendingAID());
            }
        }
    }

    protected void processCursorMove(int key)
    {
        int j = m_cursorSBA;

        if (key == 1006 && fieldExitReqFlag)
        {
            fieldExitReqFlag = false;

            return;
        }

        if (moveCursor(key))
        {
            moveCursorWithMandFillCheck(j, m_cursorSBA, true);
            keyProcessed = true;
        }
    }

    protected void processTab()
    {
        int i = m_cursorSBA;
        int j = m_cursorSBA + 1;

        j = formatTable.nextNonByPassInputFieldPos(j);

        if (j != -1)
        {
            m_cursorSBA = j;
        }

        moveCursorWithMandFillCheck(i, m_cursorSBA, true);
        keyProcessed = true;
    }

    protected void processBackspace()
    {
        int i = m_cursorSBA;
        int j = 0;
        int k = 0;
        boolean flag = false;

        if (i > 0)
        {
            if (m_isDBCS)
            {
                if (isSOSIChar(i) && isSOSIChar(i - 1))
                {
                    i--;
                }
                else if (isDBCSChar(i - 1))
                {
                    i -= 2;
                }
                else if (isSOSIChar(i - 1))
                {
                    if ((i - 1) > 0 && isSOSIChar(i - 2))
                    {
                        i = i - 2;
                    }
                    else
                    {
                        setErrorCode((short) 101);
                        flag = true;
                    }
                }
                else
                {
                    i--;
                }
            }
            else // ( !m_isDBCS )
            {
                i--;
            }
        }
        else // ( i <= 0 )
        {
            setErrorCode((short) 5);
            flag = true;
        }

        if (!flag)
        {
            try
            {
                j = convertPosToRow(i + 1);
            }
            catch (Exception e)
            {
            }

            try
            {
                k = convertPosToCol(i + 1);
            }
            catch (Exception e)
            {
            }

            if (processDeleteChar(i, j, k))
            {
                m_cursorSBA = i;
                keyProcessed = true;
            }
        }
    }

    protected void processHome()
    {
        int i = m_cursorSBA;

        if (m_cursorSBA == homePos)
        {
            processAID(30);

            return;
        }

        m_cursorSBA = homePos;

        if (m_isDBCS)
        {
            if (isSOChar(m_cursorSBA))
            {
                m_cursorSBA++;
            }
        }

        moveCursorWithMandFillCheck(i, m_cursorSBA, true);
        keyProcessed = true;
    }

    protected void processEraseInput()
    {
        clearNonbypassFields(true);

        m_cursorSBA = homePos;

        if (m_isDBCS)
        {
            if (isSOChar(m_cursorSBA))
            {
                m_cursorSBA++;
            }
        }

        keyProcessed = true;
    }

    protected void processBacktab()
    {
        int i = m_cursorSBA - 1;
        int j = m_cursorSBA;

        if (m_isDBCS)
        {
            if (isSOChar(i))
            {
                i--;
            }
        }

        i = formatTable.previousNonByPassInputFieldPos(i);

        if (i != -1)
        {
            m_cursorSBA = i;
        }

        moveCursorWithMandFillCheck(j, m_cursorSBA, true);
        keyProcessed = true;
    }

    protected void processNewline(int row)
    {
        int pos = (row + 1) * m_columns;
        int keepCursorSBA = m_cursorSBA;

        while (true)
        {
            if (isDBCSSecondByte(pos) || isSOChar(pos))
            {
                pos++;
            }

            GXTFormatField currField = formatTable.getField(pos);

            if (currField == null ||
                    currField.isByPassField() ||
                    pos == currField.getEndPos() &&
                            (isSIChar(pos) || isDBCSChar(pos)))
            {
                pos = formatTable.nextNonByPassInputFieldPos(pos);

                if (pos < 0)
                {
                    pos = m_cursorSBA;
                    break;
                }
            }
            else
            {
                break;
            }
        }

        m_cursorSBA = pos;

        moveCursorWithMandFillCheck(keepCursorSBA, m_cursorSBA, true);
        keyProcessed = true;
    }

    protected void processReset()
    {
        super.reset();
        clearErrorMode();
        keyProcessed = true;
    }

    protected void processDupFM(final int key)
    {
        int orgCursorSBA = m_cursorSBA;
        GXTFormatField currField = formatTable.getField(m_cursorSBA);
        int currPos = m_cursorSBA;
        boolean isFieldOverflow = false;

        if (currField != null)
        {
            int startPos = currField.getStartPos();
            int endPos = currField.getEndPos();

            if (currField.isDBCSOpenField())
            {
                currPos = startPos;

                if (isSOChar(startPos))
                {
                    ++startPos;
                }
            }

            if (!currField.isDupFieldMarkEnableField())
            {
                setErrorCode((short) 25);

                return;
            }
            else
            {
                if (currField.isDBCSOpenField() && m_cursorSBA != startPos)
                {
                    setErrorCode((short) 25);

                    return;
                }
                else
                {
                    if (currField.isDBCSOnlyField() || currField.isDBCSPureField() || currField.isEitherFieldDBCSOn())
                    {
                        if (key == 44)
                        {
                            int sizeChar = inputChar(currField, '\u271e', null);
                            m_cursorSBA += sizeChar;
                            isFieldOverflow = m_cursorSBA > endPos;
                        }
                        else
                        {
                            int sizeChar;

                            while (!currField.isOutOfField(m_cursorSBA))
                            {
                                sizeChar = inputChar(currField, '\u271c', null);

                                if (sizeChar <= 0)
                                {
                                    break;
                                }

                                m_cursorSBA += sizeChar;
                            }

                            isFieldOverflow = true;
                        }
                    }
                    else
                    {
                        if (key == 44)
                        {
                            putSBChar(currPos, '\u001e');
                            ++m_cursorSBA;
                            isFieldOverflow = m_cursorSBA > endPos;
                        }
                        else
                        {
                            while (!currField.isOutOfField(currPos))
                            {
                                putSBChar(currPos, '\u001c');
                                ++currPos;
                            }

                            isFieldOverflow = true;
                        }
                    }

                    setMDT(currField);

                    if (isFieldOverflow)
                    {
                        m_cursorSBA = formatTable.nextNonByPassInputFieldPos(m_cursorSBA);
                    }

                    if (moveCursorWithMandFillCheck(orgCursorSBA, m_cursorSBA, true) &&
                            currField.isAutoEnterField())
                    {
                        processAID(25);
                    }

                    keyProcessed = true;
                }
            }
        }
        else
        {
            setErrorCode((short) 5);
        }
    }

    protected void processFieldPlusMinusAndExit(final int key)
    {
        boolean isError = false;
        GXTFormatField currField = formatTable.getField(m_cursorSBA);

        if (currField == null)
        {
            setErrorCode((short) 5);
            isError = true;
        }
        else
        {
            if ((currField.isMandatoryEntryField() &&
                    m_cursorSBA == currField.getStartPos()) ||
                    currField.isMandatoryEntryField() && !currField.isMDTField())
            {
                setErrorCode((short) 33);
                isError = true;
            }
            else if (!currField.checkMandatoryFillField(m_cursorSBA, true))
            {
                m_cursorSBA = currField.getStartPos();

                if (m_isDBCS)
                {
                    if (m_EAD1[m_cursorSBA] == 0x20)
                    {
                        m_cursorSBA++;
                    }
                }

                setErrorCode((short) 32);
                isError = true;
            }
            else if (key == 47 && !currField.isSignedNumericField() &&
                    !currField.isNumericOnlyField())
            {
                setErrorCode((short) 22);
                isError = true;
            }

            if (!isError)
            {
                int endPos = currField.getEndPos();
                char lastChar = m_textBuffer[endPos];
                byte lastHostChar = m_hostBuffer[endPos];

                if (!fieldExitReqFlag && !eraseToEOF(m_cursorSBA))
                {
                    setErrorCode((short) 5);
                    isError = true;
                }
                else
                {
                    if (!fieldExitReqFlag)
                    {
                        performRightAdjustFill(m_cursorSBA);
                    }

                    if (currField.isSignedNumericField() &&
                            key == 47)
                    {
                        putSBChar(endPos, '-');
                    }
                    else if (currField.isNumericOnlyField() &&
                            key == 47)
                    {
                        m_textBuffer[endPos] = lastChar;
                        m_hostBuffer[endPos] = lastHostChar;

                        if (Character.isDigit(m_textBuffer[endPos]))
                        {
                            short signChar = (short) m_hostBuffer[endPos];
                            signChar = (short) ((signChar & 0x0f) | 0xd0);

                            m_textBuffer[endPos] =
                                (char) m_codepage.SBCS2Unicode(signChar);
                            m_hostBuffer[endPos] = (byte) signChar;
                            m_changedBuffer[endPos] = '\u0001';
                        }
                        else
                        {
                            setErrorCode((short) 38);
                            isError = true;
                        }
                    }
                } // if ( fieldExitReqFlag || eraseToEOF( m_cursorSBA ) ) end

                if (!isError)
                {
                    if (currField.isAutoEnterField())
                    {
                        processAID(25);
                    }
                    else
                    {
                        int k = m_cursorSBA + 1;
                        k = formatTable.nextNonByPassInputFieldPos(k);

                        if (k != -1)
                        {
                            m_cursorSBA = k;
                        }
                    }
                }
            }
        }

        if (!isError)
        {
            keyProcessed = true;
        }
    }

    protected boolean processDeleteChar(int pos, int row, int col)
    {
        GXTFormatField currField = formatTable.getField(pos);
        int result = -2147483643;

        if (currField != null)
        {
            byte shiftCount = 0;
            int startPos = currField.getStartPos();
            int endPos = currField.getEndPos();
            int errCode = 0;
            boolean flag = true;

            if (currField.isByPassField())
            {
                errCode = -2147483643;
            }
            else if (m_isDBCS)
            {
                if (currField.isDBCSOnlyField())
                {
                    startPos++;
                    endPos--;
                    flag = false;
                }
                else if (currField.isDBCSEitherField())
                {
                    if (currField.isEitherFieldDBCSOn())
                    {
                        startPos++;
                        endPos--;
                        flag = false;
                    }
                }
                else if (currField.isDBCSPureField())
                {
                    flag = false;
                }

                if (pos >= startPos && pos <= endPos)
                {
                    if (m_EAD1[pos] == 0x20)
                    {
                        if (m_EAD1[pos + 1] == 0x10)
                        {
                            shiftCount = 2;
                        }
                    }
                    else if (m_EAD1[pos] == 0x10)
                    {
                        if (m_EAD1[pos + 1] == 0x20)
                        {
                            shiftCount = 2;
                        }
                    }
                    else if (m_EAD1[pos] > 0)
                    {
                        shiftCount = 2;
                    }
                    else
                    {
                        shiftCount = 1;
                    }
                }
                else
                {
                    errCode = -2147483547;
                }
            }
            else
            {
                shiftCount = 1;
                flag = false;
            }

            if (shiftCount == 0)
            {
                errCode = -2147483547;
            }

            if (errCode == 0)
            {
                for (int l1 = pos; l1 != endPos; l1++)
                {
                    m_textBuffer[l1] = m_textBuffer[l1 + shiftCount];
                    m_hostBuffer[l1] = m_hostBuffer[l1 + shiftCount];
                    m_changedBuffer[l1] = '\u0001';

                    if (flag)
                    {
                        m_EAD1[l1] = m_EAD1[l1 + shiftCount];
                    }
                }

                for (int i2 = 0; i2 < shiftCount; i2++)
                {
                    int j2 = endPos - i2;
                    m_textBuffer[j2] = '\0';
                    m_hostBuffer[j2] = 0;
                    m_changedBuffer[j2] = '\u0001';

                    if (flag)
                    {
                        m_EAD1[j2] = 0;
                    }
                }

                setMDT(currField);

                keyProcessed = true;

                result = 0;
            }
            else
            {
                result = errCode;
            }
        }

        if (result != 0)
        {
            setErrorCode((short) result);
        }

        return (result == 0) ? true : false;
    }

    protected void processEraseEOF()
    {
        GXTFormatField currField = formatTable.getField(m_cursorSBA);
        boolean flag = false;

        if (currField == null)
        {
            flag = true;
        }
        else if (!eraseToEOF(m_cursorSBA))
        {
            flag = true;
        }

        if (flag)
        {
            setErrorCode((short) 5);

            return;
        }

        keyProcessed = true;
    }

    protected boolean eraseToEOF(final int pos)
    {
        GXTFormatField currField = formatTable.getField(pos);
        int endPos = currField.getEndPos();
        boolean eraseEAD = true;
        boolean addSI = false;

        if (currField.isByPassField())
        {
            return false;
        }

        if (m_isDBCS)
        {
            if (currField.isDBCSOnlyField())
            {
                endPos--;
                eraseEAD = false;
            }
            else if (currField.isDBCSEitherField())
            {
                if (currField.isEitherFieldDBCSOn())
                {
                    endPos--;
                    eraseEAD = false;
                }
            }
            else if (currField.isDBCSPureField())
            {
                eraseEAD = false;
            }
        }
        else
        {
            eraseEAD = false;
        }

        if (eraseEAD && (isSIChar(pos) || isInDBCSSubfield(currField, pos)))
        {
            addSI = true;
        }

        for (int i = pos; i != endPos + 1; i++)
        {
            m_textBuffer[i] = '\0';
            m_hostBuffer[i] = 0;
            m_changedBuffer[i] = '\u0001';

            if (eraseEAD)
            {
                m_EAD1[i] = 0;
            }
        }

        if (addSI)
        {
            putSI(pos);
        }

        setMDT(currField);

        return true;
    }

    protected void processEraseField(int row, int col)
    {
        boolean isError = false;
        GXTFormatField currField = formatTable.getField((row * m_columns) + col);

        if (currField == null)
        {
            isError = true;
        }
        else
        {
            if (!eraseField(currField))
            {
                isError = true;
            }
        }

        if (isError)
        {
            setErrorCode((short) 5);
        }

        keyProcessed = true;
    }

    protected void processEndField(int row)
    {
        GXTFormatField currField = formatTable.getField(m_cursorSBA);
        int pos;

        if (currField != null && (m_cursorSBA != 0 || !isSIChar(m_cursorSBA) ||
                (!currField.isDBCSOnlyField() && !currField.isDBCSEitherField())))
        {
            pos = currField.getEndPosition(row * m_columns, ((row + 1) * m_columns) - 1);
        }
        else
        {
            pos = formatTable.nextNonByPassInputFieldPos(m_cursorSBA);

            if (pos >= 0)
            {
                currField = formatTable.getField(pos);
                row = pos / m_columns;
                pos = currField.getEndPosition(row * m_columns, ((row + 1) * m_columns) - 1);
            }
            else
            {
                return;
            }
        }

        if (m_isDBCS)
        {
            if (isSIChar(pos) && pos != currField.getEndPos() && pos % m_columns != m_columns - 1)
            {
                pos++;
            }
            else if (isDBCSSecondByte(pos))
            {
                pos--;
            }
        }

        m_cursorSBA = pos;

        keyProcessed = true;
    }

    protected void updateScreenBuffers()
    {
        if (m_isDBCS)
        {
            translatePlane(upDBStart, upDBEnd);
            upDBStart = -1;
            upDBEnd = 0;
        }

        propagateAttribute();
    }

    protected void translatePlane(final int startPos, final int endPos)
    {
        boolean isDbcsModeOfIEA = false;
        boolean isDbcsModeOfSisO = false;
        boolean isWaitingForFirstByte = false;
        boolean isDelayResetOfDbcsModeOfIEA = false;

        byte[] hostDbcs = new byte[2];

        if (startPos == -1 || startPos > endPos)
        {
            return;
        }

        for (int pos = startPos; pos < endPos; pos++)
        {
            if (IEABuffer[pos] == SET_IEA)
            {
                if (!isDbcsModeOfSisO && !isDbcsModeOfIEA)
                {
                    isWaitingForFirstByte = true;
                }

                isDbcsModeOfIEA = true;
            }
            else if (IEABuffer[pos] == RESET_IEA)
            {
                isDbcsModeOfIEA = false;

                if (m_EAD1[pos - 1] == (byte) 0xc0)
                {
                    isDbcsModeOfIEA = true;
                    isDelayResetOfDbcsModeOfIEA = true;
                }
            }

            if (m_fieldAttrBuffer[pos] != 0)
            {
                if (!isWaitingForFirstByte && (isDbcsModeOfSisO ||
                        isDbcsModeOfIEA))
                {
                    m_textBuffer[pos - 1] = (char) m_codepage.SBCS2Unicode((short) hostDbcs[0]);
                    m_EAD1[pos - 1] = 0x08;
                }

                isDbcsModeOfSisO = false;
                isWaitingForFirstByte = true;
            }
            else
            {
                if ((m_hostBuffer[pos] != SHIFT_OUT &&
                        m_hostBuffer[pos] != SHIFT_IN))
                {
                    if (isWaitingForFirstByte &&
                            (isDbcsModeOfIEA || isDbcsModeOfSisO))
                    {
                        isWaitingForFirstByte = false;
                        hostDbcs[0] = m_hostBuffer[pos];
                        m_EAD1[pos] = (byte) 0xc0;
                    }
                    else if (!isWaitingForFirstByte &&
                            (isDbcsModeOfIEA || isDbcsModeOfSisO))
                    {
                        isWaitingForFirstByte = true;
                        hostDbcs[1] = m_hostBuffer[pos];

                        if (hostDbcs[0] == 0x1c && hostDbcs[1] == 0x1c)
                        {
                            m_textBuffer[pos - 1] = '\uff0a';
                        }
                        else if (hostDbcs[0] == 0x1e && hostDbcs[1] == 0x1e)
                        {
                            m_textBuffer[pos - 1] = '\uff1b';
                        }
                        else
                        {
                            m_textBuffer[pos - 1] = (char) m_codepage.DBCS2Unicode(hostDbcs);
                        }

                        m_textBuffer[pos] = m_textBuffer[pos - 1];
                        m_EAD1[pos] = (byte) 0x80;
                    }
                    else
                    {
                        if (m_hostBuffer[pos] == 0x1c)
                        {
                            m_textBuffer[pos] = '*';
                        }
                        else if (m_hostBuffer[pos] == 0x1e)
                        {
                            m_textBuffer[pos] = ';';
                        }
                        else
                        {
                            m_textBuffer[pos] = (char) m_codepage.SBCS2Unicode((short) m_hostBuffer[pos]);
                        }

                        m_EAD1[pos] = 0x00;
                    }
                }
                else
                {
                    if (!isWaitingForFirstByte &&
                            (isDbcsModeOfSisO || isDbcsModeOfIEA))
                    {
                        m_textBuffer[pos - 1] = (char) m_codepage.SBCS2Unicode((short) (hostDbcs[0] & 0xFF));
                        m_EAD1[pos - 1] = 0x08;
                    }

                    m_textBuffer[pos] = (char) m_codepage.SBCS2Unicode((short) m_hostBuffer[pos]);
                    isWaitingForFirstByte = true;

                    if (m_hostBuffer[pos] == SHIFT_OUT)
                    {
                        isDbcsModeOfSisO = true;
                        m_EAD1[pos] = 0x20;
                    }
                    else
                    {
                        isDbcsModeOfSisO = false;
                        m_EAD1[pos] = 0x10;
                    }
                }

                if (isDelayResetOfDbcsModeOfIEA)
                {
                    isDelayResetOfDbcsModeOfIEA = false;
                    isDbcsModeOfIEA = false;
                }
            }
        } // for (pos = startPos; pos < endPos; pos++) end
    } // translatePlane

    private void trackDBCSUpdatePos(int startPos, int len)
    {
        if (upDBStart == -1)
        {
            upDBStart = startPos;
        }
        else if (upDBStart > startPos)
        {
            upDBStart = startPos;
        }

        if (upDBEnd < startPos + len)
        {
            upDBEnd = startPos + len;
        }
    }

    public int bdGetInsertCursor(final int pos)
    {
        return pos;
    }

    protected void resetRow1Col0Attr()
    {
        row1col0color = 0x02;
        row1col0EAB = 0x08;
    }

    protected void setCursorPosition(int pos)
    {
        if (m_isDBCS)
        {
            GXTFormatField fFormatField = formatTable.getField(pos);

            if (fFormatField != null && (fFormatField.isDBCSOnlyField() ||
                    (fFormatField.isDBCSEitherField() && fFormatField.isEitherFieldDBCSOn())) &&
                    isSOChar(pos))
            {
                pos++;
            }
        }

        super.setCursorPosition(pos);
    }

    protected boolean isNumericField(int pos)
    {
        int j = getFA(pos) & 0x0e;

        return j == 4 || j == 6 || j == 10 || j == 14;
    }

    protected boolean isAlphanumericField(int pos)
    {
        int j = getFA(pos) & 0x0e;

        return j == 0;
    }

    public synchronized void clearScreen()
    {
        super.clearScreen();

        if (m_isDBCS)
        {
            for (int i = 0; i < m_screenSize; i++)
            {
                IEABuffer[i] = 0;
            }
        }
    }

    protected void setToNull(int start, int end)
    {
        super.setToNull(start, end);

        if (m_isDBCS)
        {
            for (int k = start; k <= end; k++)
            {
                IEABuffer[k] = 0;
            }
        }
    }

    protected void adjustFieldAttrBuffer(byte[] currFieldAttrBuffer)
    {
        formatTable.adjustFieldAttrBuffer(currFieldAttrBuffer);
    }

    private boolean isFieldProtected(int pos)
    {
        return (m_fieldAttrBuffer[pos] & 0x20) == 0x20;
    }

    public String getKeyCaptionForAid(final byte aidSearch)
    {
        return super.getKeyCaptionForAid(m_key2AID, aidSearch);
    }

    public void initSavedScreenContainer()
    {
        m_savedScreenContainer = new GXTSavedScreensContainer();
    }

    public Map<Integer, Byte> getKey2AidTable()
    {
        return m_key2AID;
    }
}
