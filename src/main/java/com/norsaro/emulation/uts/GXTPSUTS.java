package com.norsaro.emulation.uts;

import com.norsaro.emulation.GXTGeneralSession;
import com.norsaro.emulation.GXTPS;
import com.norsaro.emulation.GXTPSEvent;
import com.norsaro.emulation.GXTSession;
import com.norsaro.emulation.GXTraceOperation;
import com.norsaro.util.GXLog;

import java.util.Arrays;
import java.util.Enumeration;
import java.util.Vector;

public class GXTPSUTS extends GXTPS implements GXTUTSConstants
{
  protected GXTUTSTerminal m_terminal;

  private Vector m_sendSequence;

  private GXTUTSZoneParams m_zoneParams;
  private GXTUTSDeviceParams m_deviceParams;
  private boolean m_isOverrideDefaultSpacing;

  private int m_presentationMode;

  private boolean m_isLineWrap;
  private boolean m_tabs[];
  private int m_aci = 159;
  private short m_FCCbuffer[];
  private char m_statusLine[];

  int realScreenSize = 1920; // 24*80 screen buffer

  private boolean shouldAdvanceSeqNum;

  /**
   * return a new instance of GXTPSUTS
   * 
   * @param protocolType
   *          value.
   */
  public GXTPSUTS(GXTGeneralSession session, int model, int protocolType)
  {
    super(session, model, protocolType);
    m_terminal = new GXTUTSTerminal((GXTSession) session);

    assignProtocolHandler();
    m_sendSequence = new Vector(256);

    m_zoneParams = new GXTUTSZoneParams();

    m_deviceParams = new GXTUTSDeviceParams();

    m_tabs = new boolean[m_terminal.maxColumns() * m_terminal.maxRows() + 1];
    // +1 is for the SBA index which is starting from 1

    m_statusLine = new char[80];
  }

  protected void assignProtocolHandler()
  {
    m_session.protocolHandler = new GXTUTSProtocolHandler(m_session, this,
        m_terminal);
  }

  /**
   * Initializes internal resources.
   */
  protected void init()
  {
    super.init();
    m_FCCbuffer = new short[m_screenSize];
  }

  /**
   * sets a message to a status line on the UTS device
   * 
   * @param msg
   *          the message to be displayed.
   */
  protected void writeToStatusLine(String msg)
  {
    if (msg == null) return;

    Arrays.fill(m_statusLine, '\0');
    for (int i = 0; i < msg.length(); i++)
      m_statusLine[i] = msg.charAt(i);
  }

  /**
   * Handles spacing and line feed.
   * 
   * @param current
   *          for spacing.
   */
  public void addSpace(short current)
  {
    int i = current & 0xF;

    // make sure that if line to line spacing is active we will remove the
    // spacing chars count from the total chars added
    if (m_zoneParams.spacingSeq == 1) i -= m_zoneParams.numOfLineSpaces;

    if ((i > 0) && (i <= 15))
    {
      for (int j = 0; j < i; j++)
      {
        eraseToEndOfLine();
        carriageReturn();
      }
    }

    m_isOverrideDefaultSpacing = true;
  }

  protected void defaultSpacing()
  {
    if ((m_zoneParams.spacingSeq == 0)
        && m_isOverrideDefaultSpacing)
    {
      m_isOverrideDefaultSpacing = false;
      return;
    }
    for (int i = 0; i < m_zoneParams.numOfLineSpaces; i++)
    {
      eraseToEndOfLine();
      carriageReturn();
    }
  }

  /**
   * Erase from the current posotion to the end of the line. field attributes
   * are erased as well.
   */
  protected void eraseToEndOfLine()
  {
    erase(false, getCursorRow(), getCursorCol(), getCursorRow(),
        m_terminal.maxColumns());
  }

  /**
   * Erase the whole screen, incuding field attributes and protected fields.
   */
  protected void eraseAllScreen()
  {
    erase(true, 1, 1, m_terminal.maxRows(), m_terminal.maxColumns());
  }

  /**
   * Erase from the current posotion to the end of the screen. If a protected
   * field is encoutered, it will not be erased.
   */
  protected void eraseToEndOfScreen()
  {
    erase(false, getCursorRow(), getCursorCol(), m_terminal.maxRows(),
        m_terminal.maxColumns());
  }

  /**
   * Erase from the current posotion to the end of a field.
   */
  protected void eraseToEndOfField()
  {
    int i = getNextFieldAttrPos(getCursorPos());
    erase(false, getCursorRow(), getCursorCol(), convertPosToRow(i),
        convertPosToCol(i));
  }

  private void erase(boolean eraseProtected, int startRow, int startCol,
      int endRow, int endCol)
  {
    convertRowColToPos(m_terminal.maxRows(), m_terminal.maxColumns());
    int startPos = rowColToPos(startRow, startCol);
    int endPos = rowColToPos(endRow, endCol);

    for (int i = startPos; i <= endPos; i++)
    {
      // protected positions are kept unless erasing protected fields too
      if (isProtected(i) && !(isProtected(i) && eraseProtected))
        continue;

      m_textBuffer[i] = '\0'; // chenge the text in buffer to zero
      // the host buffer wont reset SOE field if not Erase Protected
      if (!isSOE(i) || (isSOE(i) && eraseProtected))
        m_hostBuffer[i] = 0; // chenge the text in buffer to zero

      m_EABColor[i] = 0; // change the color to default
      m_changedBuffer[i] = '\u0001'; // treat the specific field as "changed"

      m_fieldAttrBuffer[i] = 0; // no attributes

      m_EAB[i] = 0;
      if (m_isDBCS && !isDBCSOnlyField(i))
      {
        m_EAD1[i] = 0;
        m_EAD1Help[i] = 0;
      }
    }
  }

  protected void deleteInLine()
  {
    deleteChar(getCursorPos(), 1, true, getNextFieldAttrPos(getCursorPos()));
  }

  protected void clearFCC()
  {
    int i = getCursorPos();

    while (i >= 1)
    {
      if (m_fieldAttrBuffer[i] == 0)
        i--;
      else
      {
        m_fieldAttrBuffer[i] = 0; // clear faEXT attribute
        m_EAB[i] = 0; // clear EAB
        m_EABColor[i] = 0; // clear color
        if (m_isDBCS && !isDBCSOnlyField(i))
        {// In case the field was DBCS only - don't erase extended attributes
          m_EAD1[i] = 0;
          m_EAD1Help[i] = 0;
        }
        break;
      }
    }
  }

  protected byte getM(int pos)
  {
    return (byte) (m_FCCbuffer[pos] & 0xFF);
  }

  protected byte getN(int pos)
  {
    short n = (short) (m_FCCbuffer[pos] & 0xFF00);
    n = (short) (n >> 8);

    return (byte) n;
  }

  protected void startField(short attr1, short attr2, short color1, short color2,
      short colorCode)
  {
    startField(getCursorPos(), attr1, attr2, color1, color2, colorCode);
  }

  protected void startField(int pos, short attr1, short attr2, short color1,
      short color2, short colorCode)
  {
    int faPos = pos - 1;

    m_fieldAttrBuffer[faPos] = (byte) 0xC0;
    m_EAB[faPos] = 0;
    m_EABColor[faPos] = 0;

    m_FCCbuffer[faPos] = attr1;
    short tempAttr2 = attr2;
    tempAttr2 <<= 8;
    m_FCCbuffer[faPos] |= tempAttr2;

    if ((attr1 >= 48) && (attr1 <= 63))
    { /* Format group 0 notation */
      if (((attr1) & 8) == 0)
        m_tabs[faPos] = true;

      if (((attr1) & 4) == 0)
        m_fieldAttrBuffer[faPos] |= 1;

      if (((attr1) & 2) == 2)
      {
        m_EAB[faPos] |= -128; // reverse is bit 0 on, the rest is the same
        m_fieldAttrBuffer[faPos] |= 8;
      }

      if (((attr1) & 3) == 3)
        m_EAB[faPos] |= 64; // blink is bit 1 on

      if (((attr2) & 2) == 2)
        m_fieldAttrBuffer[faPos] |= 0x10;

      if (((attr2) & 3) == 3)
        m_fieldAttrBuffer[faPos] |= 0x20;
    }
    else if ((attr1 >= 64) && (attr1 <= 127))
    { /* Format group 1 notation */
      if (((attr1) & 8) == 0)
        m_tabs[faPos] = true;

      if (((attr1) & 4) == 0)
        m_fieldAttrBuffer[faPos] |= 1;

      if (((attr1) & 2) == 2)
        m_fieldAttrBuffer[faPos] |= 8;

      if ((attr1 & 1) != 0)
        m_EAB[faPos] |= -128; // reverse is bit 0 on, the rest is the same

      if (((attr2) & 8) == 8)
        m_EAB[faPos] |= 64; // blink is bit 1 on

      if (((attr2) & 2) == 2)
        m_fieldAttrBuffer[faPos] |= 0x10;

      if (((attr2) & 3) == 3)
        m_fieldAttrBuffer[faPos] |= 0x20;
    }

    if (colorCode == 32)
    {
      byte color = colorAttr2ColorEabTable[(int) (color1) & 7];

      if (color != 0)
      {
        m_EAB[faPos] |= 0;
        m_EABColor[faPos] = color;
      }

      color = (byte) (color >> 3);
    }
  }

  public boolean isTab(int pos)
  {
    return m_tabs[pos];
  }

  protected void setTabAtCursorPos()
  {
    m_tabs[getCursorPosition()] = true;
  }

  protected void backwardTab()
  {
    int i = getCursorPosition() - 1;
    int endPos = 1;
    int faPos;

    while (i > 1)
    {
      if (isTab(i))
      {
        faPos = getFieldAttrPos(i);
        if (!isProtected(faPos))
        {
          endPos = i;
          break;
        }
      }

      i--;
    }

    setCursor(convertPosToRow(endPos + 1), convertPosToCol(endPos + 1), true);
  }

  public boolean isProtected(int pos)
  {
    return (m_fieldAttrBuffer[pos] & 0x20) == 0x20;
  }

  public boolean isReversed(int pos)
  {
    return (m_EAB[pos] & 0xFFFFFF80) == 0xFFFFFF80;
  }

  public boolean isModified(int pos)
  {
    return (m_fieldAttrBuffer[pos] & 1) == 1;
  }

  public boolean isBlink(int pos)
  {
    return (m_EAB[pos] & 0x40) == 0x40;
  }

  private boolean isDBCSOnlyField(int pos)
  {
    return false;
  }

  public boolean isPrintableChar(int pos)
  {
    return (m_hostBuffer[pos] >= 0x20) && (m_hostBuffer[pos] <= 0x7E);
  }

  protected void setRS()
  {
    m_hostBuffer[m_cursorSBA] = 30;
    m_textBuffer[m_cursorSBA] = '>';
    cursorRight(1);
  }

  protected boolean isRS(int pos)
  {
    return m_hostBuffer[pos] == 30;
  }

  protected void setSOE()
  {
    int cursorPos = getCursorPos() - 1;
    m_hostBuffer[cursorPos] = -69;
    m_textBuffer[cursorPos] = 0x20;
    m_fieldAttrBuffer[cursorPos] |= 1;
    cursorRight(1);
  }

  protected boolean isSOE(int pos)
  {
    return m_hostBuffer[pos] == -69;
  }

  private void cursorMove(int direction, int numMoves)
  {
    int cursorRow = getCursorRow();
    int cursorCol = getCursorCol();

    if (numMoves == 0) numMoves = 1;

    switch (direction)
    {
      case 1: // left
        cursorCol -= numMoves;
        break;

      case 2: // right
        cursorCol += numMoves;
        break;

      case 3: // up
        cursorRow -= numMoves;
        break;

      case 4: // down
        cursorRow += numMoves;
        break;

      default:
        break;
    }

    adjustCursorToPosition(cursorRow, cursorCol, false);
  }

  protected void nextTab()
  {
    int lastPos = m_terminal.maxColumns() * m_terminal.maxRows();

    for (int i = getCursorPos(); i <= lastPos; i++)
    {
      if (m_tabs[i])
      {
        setCursor(convertPosToRow(i + 1), convertPosToCol(i + 1), true);
        break;
      }
    }
  }

  /**
   * Adjusts the cursor to the position specified row and col, performing
   * scrolling if needed.
   * 
   * @param inRow
   *          The starting cursor row.
   * @param inCol
   *          The starting cursor column.
   * @param isAutoWrap
   *          If true applies autowrap. Otherwise stays at the end of the margin
   *          of the row.
   */
  protected void adjustCursorToPosition(int inRow, int inCol, boolean isAutoWrap)
  {
    int row = inRow;
    int col = inCol;
    int maxColumns = m_terminal.maxColumns();
    int startRow = 1;
    int endRow = m_terminal.maxRows();

    /* Check column boundries */
    if (col < 1)
    {
      if (isAutoWrap)
      {
        col = maxColumns - col;
        row--;
      }
      else
      {
        col = 1;
      }
    }
    else if (col > maxColumns)
    {
      if (isAutoWrap)
      {
        col = col - maxColumns;
        row++;
      }
      else
      {
        col = maxColumns;
      }
    }

    /* Check row boundries */
    if (row < startRow)
    {
      /* Scroll Down */
      performScroll(startRow, endRow, 6, 1);
      row = startRow;
    }
    else if (row > endRow)
    {
      /* Scroll Up */
      performScroll(startRow, endRow, 7, 1);
      row = endRow;
    }
    /*
     * At this point we have one of the following: 1. No need to scroll since
     * cursor is inside the scrolling area. 2. Cursor is positioned on the off
     * scrolling extreem row and will only stay here since we can normally move
     * from here.
     */

    setCursor(row, col, false);
  }

  /**
   * Scrolls the rows of the screen between startRow and endRow.
   * 
   * @param startRow
   *          The top row to scroll.
   * @param endRow
   *          The bottom row to scroll.
   * @param direction
   *          7 scrolls up, any other value scrolls down.
   * @param numRows
   *          The number of lines to scroll.
   */
  private void performScroll(int startRow, int endRow, int direction,
      int numRows)
  {
    // top row starts from 1

    int maxCols = m_terminal.maxColumns();
    int lastPos = rowColToPos(endRow, maxCols) + 1;

    if (numRows > endRow - startRow + 1) numRows = endRow - startRow + 1;

    int startPos = rowColToPos(startRow, 1) + 1;
    int endPos = rowColToPos(startRow + numRows - 1, maxCols) + 1;

    if (direction == 7)
    {
      deleteChar(startPos, (endPos - startPos) + 1, true, lastPos);
    }
    else
    {
      insertChar(' ', startPos, 0, (byte) 0, (endPos - startPos) + 1, lastPos);
    }
  }

  /**
   * Moves the cursor the equivelent number of cursor left move operations. If
   * row overflow is reached the cursor sticks at the end margin.
   * 
   * @param i
   *          The number of MoveLeft operations required.
   */
  public void cursorLeft(int i)
  {
    cursorMove(1, i);
  }

  /**
   * Moves the cursor the equivelent number of cursor right move operations.
   * 
   * @param i
   *          The number of MoveRight operations required.
   */
  public void cursorRight(int i)
  {
    cursorMove(2, i);
  }

  /**
   * Moves the cursor the equivelent number of cursor up operations. If column
   * overflow is reached the cursor sticks at the end margin.
   * 
   * @param i
   *          The number of MoveUp operations required.
   */
  public void cursorUp(int i)
  {
    cursorMove(3, i);
  }

  /**
   * Moves the cursor the equivelent number of cursor down operations. If column
   * overflow is reached the cursor sticks at the end margin.
   * 
   * @param i
   *          The number of MoveDown operations required.
   */
  public void cursorDown(int i)
  {
    cursorMove(4, i);
  }

  /**
   * Writes a char in the currect cursor position to the screen buffer.
   * 
   * @param c
   *          The char to add.
   */
  public void addCharacter(char c)
  {
    boolean isInMargins = false;
    boolean toScroll = false;
    int row = getCursorRow();
    int col = getCursorCol();

    short cursorMovement = 1;

    int terminalCols = m_terminal.maxColumns();
    int endPos = rowColToPos(row, terminalCols) + cursorMovement;

    replaceChar(c, m_cursorSBA + 1, m_terminal.getCharacterAttribute(),
        m_terminal.getCurrEabColor(), 1);

    advanceCursorAfterAdd(row, col, cursorMovement);
  }

  private synchronized void writeStringFromHost(int startPos, short buf[],
      int len)
  {
    int pos;
    byte currHostChar;

    for (int i = 0; i < len; i++)
    {
      pos = (startPos + i) % realScreenSize;

      currHostChar = (byte) buf[i];

      if (!isSOE(pos)) m_hostBuffer[pos] = currHostChar;

      m_textBuffer[pos] = '\0';
      m_changedBuffer[pos] = '\u0001';

      if (currHostChar == 28)
        m_textBuffer[pos] = '*';
      else if (currHostChar == 30) // RS
        m_textBuffer[pos] = ';';

      else if (m_currCharSet == 0)
      {
        if (m_session.getConfig().getLanguage() == 13)
        {
          m_textBuffer[pos] = convert8bitToHebrew(buf[i]);
        }
        else
        {
          m_textBuffer[pos] = (char) buf[i];
        }
      }
      else
      { // DBCS
        m_textBuffer[pos] = ' ';
      }
    }
  }

  private char convert8bitToHebrew(short c)
  {

    if (c >= 0xE0 && c <= 0xFA)
    {

      c += 0x4F0;

    }

    return (char) c;

  }

  /**
   * Writes a string received from the host at the current buffer position,
   * wrapping around the screen buffer.
   * 
   * @param buf
   *          The string of charachters to write.
   * @param len
   *          The number of bytes to write.
   */
  protected synchronized void writeString(short buf[], int len)
  {
    writeStringFromHost(m_cursorSBA, buf, len);

    m_cursorSBA = (m_cursorSBA + len) % realScreenSize;
  }

  /**
   * Writes a number of specific chars in a specific position in th screen
   * buffer with the attributes specified.
   * 
   * @param newChar
   *          The new char to write.
   * @param StartPos
   *          The 1-based starting position.
   * @param attr
   *          The extended attribute associated with the char (EA).
   * @param eabColor
   *          The color associated with the EA of the char.
   * @param len
   *          The number of chars to replace. If this number goes beyond the
   *          end of the screen, it is cut at the end of the screen.
   */
  public void replaceChar(char newChar, int StartPos, int attr, byte eabColor,
      int len)
  {
    int offset = StartPos - 1;
    int maxOffset = realScreenSize - 1;
    byte eab = (byte) attr;

    if (len > ((maxOffset - offset) + 1)) len = (maxOffset - offset) + 1;

    int pos = offset;
    for (int i = 0; i < len; i++)
    {
      m_textBuffer[pos] = newChar;
      m_changedBuffer[pos] = '\u0001';
      m_EABColor[pos] = eabColor;
      m_EAB[pos] = eab;

      if (m_isDBCS)
      {
        m_EAD1[pos] = 0;
        m_EAD1Help[pos] = 0;
      }

      pos++;
    }
  }

  /**
   * Called after adding a char. The cursor position is left unchanged.
   * 
   * @param row
   *          The current cursor row.
   * @param col
   *          The current cursor column.
   * @param cursorMovement
   *          The position increments.
   */
  protected void advanceCursorAfterAdd(int row, int col, int cursorMovement)
  {
    if ((cursorMovement == 1 && col == m_terminal.maxColumns())
        || (cursorMovement == -1 && col == 0))
    {
    }
  }

  /**
   * Moves the cursor to the default position.
   */
  public void setCursorToHomePosition()
  {
    setCursor(1, 1, true);
  }

  /**
   * Move the cursor to the default displaced home position.
   */
  public void setCursorToHomeDownPosition()
  {
    setCursor(m_terminal.maxRows(), 1, true);
  }

  /**
   * Move the cursor to the position specified.
   * 
   * @param inRow
   *          The position row.
   * @param inCol
   *          The position column.
   * @param isInMargins
   *          Not used.
   */
  public void setCursor(int inRow, int inCol, boolean isInMargins)
  {
    int pos = 0;
    int maxRows = m_terminal.maxRows();
    int maxCols = m_terminal.maxColumns();
    int row, col;

    /* Convert possible zeros to ones */
    inRow = (inRow == 0) ? 1 : inRow;
    inCol = (inCol == 0) ? 1 : inCol;

    row = checkParm(maxRows, inRow);
    col = checkParm(maxCols, inCol);
    pos = rowColToPos(row, col);

    // Get position
    setCursorPosition(pos);
    setPosition(pos);
  }

  /**
   * Inserts a number of specific chars in a specific position in th screen
   * buffer with the attributes specified, shifting the existing chars toward
   * endPos.
   * 
   * @param newChar
   *          The new char to write.
   * @param startPos
   *          The 1-based starting position.
   * @param attr
   *          The extended attribute associated with the char (EA).
   * @param eabColor
   *          The color associated with the EA of the char.
   * @param len
   *          The number of chars to insert. It is cut to the distance between
   *          startPos and endPos.
   * @param endPos
   *          The ending position of insering.
   */
  public void insertChar(char newChar, int startPos, int attr, byte eabColor,
      int len, int endPos)
  {
    int startOffset = startPos - 1;
    int endOffset = endPos - 1;
    int pos = -1;

    int posIter;
    int posAdvance;

    if (startOffset <= endOffset)
    { // Forward insert case

      if (len > (endOffset - startOffset) + 1) len = (endOffset - startOffset) + 1;

      posIter = (endOffset - startOffset - len) + 1;

      posAdvance = -1;
    }
    else
    { // Backward insert case

      if (len > (startOffset - endOffset) + 1) len = (startOffset - endOffset) + 1;

      posIter = (startOffset - endOffset - len) + 1;

      posAdvance = 1;
      len = -len;
    }

    pos = endOffset;
    for (int i = 0; i < posIter; i++)
    {
      m_textBuffer[pos] = m_textBuffer[pos - len];
      m_changedBuffer[pos] = '\u0001';
      m_EABColor[pos] = m_EABColor[pos - len];
      m_EAB[pos] = m_EAB[pos - len];

      if (m_isDBCS)
      {
        m_EAD1[pos] = m_EAD1[pos - len];
        m_EAD1Help[pos] = m_EAD1Help[pos - len];
      }

      pos += posAdvance;
    }

    /* Add new char */
    replaceChar(newChar, startPos, attr, eabColor, len);
  }

  /**
   * Delete the specified len of chars from a specified start position. The
   * chars alfter the end starting position until maxPos will be pushed in.
   * 
   * @param startPos
   *          The starting delete position. This position is also counted in the
   *          len.
   * @param len
   *          The number of chars to delete.
   * @param isPushBackward
   *          If true the chars after the endPos will be pushed backward. If
   *          false the chars after the endPos will remain the same.
   * @param maxPos
   *          The maximum position up to which accur pushing backward.
   */
  public void deleteChar(int startPos, int len, boolean isPushBackward,
      int maxPos)
  {
    int pos = -1;
    int numBackwards = 0;
    int offset = startPos - 1;
    int makOffset = maxPos - 1;
    byte eab = 0;
    byte color = 0;

    int numDeletes = len;

    /* Make sure that not more chars than the space will be deleted */
    if (numDeletes > ((makOffset - offset) + 1)) numDeletes = (makOffset - offset) + 1;

    pos = offset;

    /* Check if we need to push backward the chars */

    if (isPushBackward)
    {
      numBackwards = (makOffset - offset - numDeletes) + 1;

      for (int i = 0; i < numBackwards; i++)
      {
        m_textBuffer[pos] = m_textBuffer[pos + numDeletes];
        m_changedBuffer[pos] = '\u0001';
        m_EABColor[pos] = m_EABColor[pos + numDeletes];
        m_EAB[pos] = m_EAB[pos + numDeletes];

        if (m_isDBCS)
        {
          m_EAD1[pos] = m_EAD1[pos + numDeletes];
          m_EAD1Help[pos] = m_EAD1Help[pos + numDeletes];
        }

        pos++;
      }
    }

    /* Delete is done by cleaning the space */
    for (int i = 0; i < numDeletes; i++)
    {
      m_textBuffer[pos] = ' ';
      m_fieldAttrBuffer[pos] = 0;
      m_changedBuffer[pos] = '\u0001';
      m_EABColor[pos] = color;
      m_EAB[pos] = eab;

      if (m_isDBCS)
      {
        m_EAD1[pos] = 0;
        m_EAD1Help[pos] = 0;
      }
      pos++;
    }
  }

  /**
   * Check if the final position will take the buffer out of the screen. If a
   * overrun occures we'll simply set position at maximum.
   * 
   * @param max
   *          The maximum value.
   * @param num
   *          The positon number to check.
   * @return The positions row or col.
   */
  private int checkParm(int max, int num)
  {
    if (num > max) return max;

    return num;
  }

  protected void carriageReturn()
  {
    setCursor(getCursorRow() + 1, 1, false);
  }

  // +++++++ Notification functions +++++++++
  protected void startOfRecord()
  {
    m_session.oia.setLockedState(7);
  }

  public void endOfRecord()
  {
    m_session.advanceSeqScreenNumber();
    super.unlockKeyboard();
    m_session.oia.setUnlockedState();
    super.endOfRecord();
  }

  // ++++++++++++++++++++++++++++++++++++++

  /********** Communication Functions ***********/

  protected void keyDown(int key, boolean isSimpleChar,
      GXTraceOperation operation)
  {
    int data;
    int sendSize;

    m_sendSequence.removeAllElements();

    shouldAdvanceSeqNum = true;

    if (!m_isKeyboardLocked)
    {
      if (isSimpleChar)
      {
        data = key;
        addSendSequence(data);
      }
      else
      {
        keyDownProcessor(key);
      }
    }

    sendSize = m_sendSequence.size();
    if (sendSize != 0)
    ((GXTUTSProtocolHandler) m_session.protocolHandler)
        .send(getSendSequence(), sendSize);
    else if (shouldAdvanceSeqNum) m_session.advanceSeqScreenNumber();
  }

  protected void keyDownProcessor(int key)
  {
    int keyCode = 0;
    int keyCode1 = 3;

    switch (key)
    {
      case 1:
        keyCode = 1;
        break;
      case 2:
        keyCode = 2;
        break;
      case 3:
        keyCode = 3;
        break;
      case 4:
        keyCode = 4;
        break;
      case 5:
        keyCode = 5;
        break;
      case 6:
        keyCode = 6;
        break;
      case 7:
        keyCode = 7;
        break;
      case 8:
        keyCode = 8;
        break;
      case 9:
        keyCode = 9;
        break;
      case 10:
        keyCode = 10;
        break;
      case 11:
        keyCode = 11;
        break;
      case 12:
        keyCode = 12;
        break;
      case 13:
        keyCode = 13;
        break;
      case 14:
        keyCode = 14;
        break;
      case 15:
        keyCode = 15;
        break;
      case 16:
        keyCode = 16;
        break;
      case 25:
        keyCode1 = 2;
        keyCode = -1;
        break;
      case 26:
        keyCode = 8;
        break;
      default:
        keyCode = 0;
        GXLog.error(this, "Key not supported: " + key);
    }

    if (keyCode != 0)
    {
      lockKeyboard();
      ((GXTUTSProtocolHandler) m_session.protocolHandler).transmit(keyCode1,
          keyCode);
      shouldAdvanceSeqNum = false;
    }
  }

  /****** Copy and Paste functions ********/

  /**
   * Writes the string into the screen buffer at the specified position.
   * 
   * @param s
   *          The string to write.
   * @param pos
   *          The starting position.
   * @param bytesLen
   *          Not used.
   * @param operation
   *          The trace operation.
   */
  public synchronized void copyFromString(String s, int pos, int bytesLen,
      GXTraceOperation operation)
  {
    super.setString(s, pos, operation);
  }

  /**
   * Paste from the clipboard at the specified coordinates, marking the
   * containing field as modified.
   * 
   * @param s
   *          The string to paste.
   * @param row
   *          The pasting row.
   * @param startCol
   *          The starting column.
   * @param endCol
   *          The ending column of the paste.
   * @param operation
   *          The paste operation.
   */
  protected void pasteRect(String s, int row, int startCol, int endCol,
      GXTraceOperation operation)
  {
    int indChar = 0;
    int pos;

    /* Convert baseing on zero */
    int currRow = row - 1;
    int currCol = startCol - 1;

    pos = (currRow * m_columns) + currCol;

    if (pos <= ((row - 1) * m_columns + endCol - 1))
    {
      int fieldPos = searchFieldAttributePos(pos);
      if (fieldPos == -1) fieldPos = 0;

      while (true)
      {
        if (indChar >= s.length()) break;

        char c = s.charAt(indChar++);
        m_textBuffer[pos] = c;

        if (!isSOE(pos) && !(isRS(pos) && (c == '>')))
          m_hostBuffer[pos] = (c == '\0') ? 0 : (byte) m_terminal.toSingleByte(c);
        m_fieldAttrBuffer[pos] = 0;
        m_EAB[pos] = 0x00;
        setMDT(fieldPos);

        pos++;
        if (pos > ((row - 1) * m_columns + endCol - 1)) break;
      }
    }
    /** notify all the TSs that a update has happened */
    m_dispatcher.dispatchEvent(new GXTPSEvent(this));
  }

  protected int searchFieldAttributePos(int pos)
  {
    /* First look backwards from the point */
    for (int i = pos; i >= 0; i--)
    {
      if (m_fieldAttrBuffer[i] != (byte) 0x00) return i;
    }

    /* Then wrap around from the end of the screen */
    for (int i = realScreenSize - 1; i > pos; i--)
    {
      if (m_fieldAttrBuffer[i] != (byte) 0x00) return i;
    }

    return -1;
  }

  protected final void setMDT(int pos)
  {
    if (!isModified(pos)) m_fieldAttrBuffer[pos] |= 1;
  }

  // Helper function
  private int advance(int i)
  {
    return ((i + 1) % realScreenSize);
  }

  /**
   * Adds a value to the sequence to send.
   */
  protected void addSendSequence(int i)
  {
    m_sendSequence.addElement(i);
  }

  public byte[] getSendSequence()
  {
    int i = 0;
    byte array[] = new byte[m_sendSequence.size()];
    Enumeration sequence = m_sendSequence.elements();

    while (sequence.hasMoreElements())
    {
      array[i] = (byte) ((Integer) sequence.nextElement()).intValue();
      i++;
    }
    return array;
  }

  // ==================================================//
  // Method which issues a block copy from our data //
  // structures to the caller //
  // ==================================================//
  public synchronized int getScreenBuffers(char[] screenBuffer,
      byte[] originalHostBuffer, byte[] screenAttr,
      byte[] extendedFieldAttributes, byte[] eab, byte[] eabColor, byte[] ead1,
      byte[] ead2)
  {
    int ret = super.getScreenBuffers(screenBuffer, originalHostBuffer,
        screenAttr, extendedFieldAttributes, eab, eabColor, ead1, ead2);

    // the status line follows the 24*80 screen, in a buffer with room for it
    for (int i = 0; i < 80 && 1920 + i < screenBuffer.length; i++)
    {
      screenBuffer[1920 + i] = (m_statusLine[i] == 0) ? ' '
          : m_statusLine[i];
    }
    return ret;
  }

  /**
   * Locks the keyboard.
   */
  public void lockKeyboard()
  {
    super.lockKeyboard(8);
  }

  /**
   * Get the zone parameteres object.
   * 
   * @return The zone parameters
   */
  public GXTUTSZoneParams getZoneParams()
  {
    return m_zoneParams;
  }

  /**
   * Get the device parameteres object.
   * 
   * @return The device parameters.
   */
  public GXTUTSDeviceParams getDeviceParams()
  {
    return m_deviceParams;
  }

  public int getPresentationMode()
  {
    return m_presentationMode;
  }

  public void setPresentationMode(int mode)
  {
    m_zoneParams.zoneParamList[6] = mode;
    m_presentationMode = mode;
  }

  public int getACI()
  {
    return m_aci;
  }

  public void setACI(int aci)
  {
    m_aci = aci;
  }

  public boolean isLineWrap()
  {
    return m_isLineWrap;
  }

  public void setLineWrap(boolean wrap)
  {
    m_isLineWrap = wrap;
  }

}
