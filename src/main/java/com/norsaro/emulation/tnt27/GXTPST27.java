package com.norsaro.emulation.tnt27;

import com.norsaro.emulation.GXTCodePage;
import com.norsaro.emulation.GXTGeneralSession;
import com.norsaro.emulation.GXTPS;
import com.norsaro.emulation.GXTPSEvent;
import com.norsaro.emulation.GXTSession;
import com.norsaro.emulation.GXTraceOperation;
import com.norsaro.util.GXLog;

import java.util.Enumeration;
import java.util.Vector;

/**
 * T27 presentation space.
 */
public class GXTPST27 extends GXTPS implements GXTT27Constants {

  protected GXTT27Terminal m_terminal;

  private Vector m_sendSequence; // contains integers as elements
  protected int m_xmtFlag;
  protected int m_xmtAddr;
  protected int m_xmtLen;
  protected boolean m_isRcv;
  protected boolean m_isShift;
  protected boolean m_isScroll;
  protected boolean m_isScrollin;
  protected boolean m_isScrollOut;
  protected boolean m_isNoAlign;
  protected int m_screenPages;
  protected boolean m_isWaitingCursor;
  protected boolean m_kbgLock;
  protected boolean m_isUpdateStatus;
  protected boolean m_isUpdateSpare;
  private byte m_statusLine[];
  private short m_bottom[];
  private int m_bottomInx;
  private int m_bottomOrigin;
  private int m_bottomMode;
  private char m_tabs[] = new char[32];
  private boolean m_isPendingUnlock;

  boolean m_isInsideSOSI;
  private boolean m_isTextTranslationNeeded;
  private int m_printerDataState;
  private byte m_printerData[];
  private int m_printSize;
  private static final int EAB_HIGHLIGHT = 192;
  private static final int EAB_COLOR = 56;


public GXTPST27(GXTGeneralSession session, int model, int protocolType) {
  super(session, model, protocolType);
  // the buffers hold the page and the status line below it
  setSize(m_rows + 1, m_columns);
  m_statusLine = new byte[80];
  m_screenPages = 2;
  m_terminal = new GXTT27Terminal((GXTSession) session);
  assignProtocolHandler();  
  m_sendSequence = new Vector(256);
  m_isWaitingCursor = false;
  m_kbgLock = false;
  m_terminal.getDCPPage().setHostBuffer(m_hostBuffer);
  m_terminal.getKBCPage().setHostBuffer(m_hostBuffer);
  m_isTextTranslationNeeded = false;
}

protected void setKBCPage() {
  if (m_terminal.isEditDCP() &&
      m_terminal.getKBCPageNumber() != m_terminal.getDCPPageNumber()) {

    m_terminal.getDCPPage().setIsFormsMode(m_terminal.isFormsMode());
    m_terminal.getDCPPage().setMobileHome(m_terminal.getMobileHome());

    m_terminal.getDCPPage().setCursor(m_terminal.getDCPCursor());
    m_hostBuffer = m_terminal.getKBCPage().getHostBuffer();
    m_terminal.setIsFormsMode(m_terminal.getKBCPage().isFormsMode());
    m_terminal.setMobileHome(m_terminal.getKBCPage().getMobileHome());
  }
  m_terminal.setEditDCP(false);
}

protected void setDCPPage() {
  if (!m_terminal.isEditDCP() &&
      m_terminal.getDCPPageNumber() != m_terminal.getKBCPageNumber()) {

    m_terminal.getKBCPage().setIsFormsMode(m_terminal.isFormsMode());
    m_terminal.getKBCPage().setMobileHome(m_terminal.getMobileHome());

    m_terminal.getKBCPage().setCursor(m_terminal.getKBCCursor());
    m_hostBuffer = m_terminal.getDCPPage().getHostBuffer();
    m_terminal.setIsFormsMode(m_terminal.getDCPPage().isFormsMode());
    m_terminal.setMobileHome(m_terminal.getDCPPage().getMobileHome());
  }
  m_terminal.setEditDCP(true);
}

protected void assignProtocolHandler() {

  m_session.protocolHandler = new GXTT27ProtocolHandler(m_session, this, m_terminal);     
}

@Override
public void setCursorPosition(int position) {

  m_terminal.setKBCCursor(position);
}

@Override
public int getCursorPosition() {

  return m_terminal.getKBCCursor();
}

@Override
public void endOfRecord() {
  
  translatePlane();
  if (m_isPendingUnlock) {    
    unlockKeyboard();       
    m_isPendingUnlock = false;
  }
  super.endOfRecord();  
}

protected void autoXmtReply() {

  m_sendSequence.removeAllElements();
  switch (getXmtFlag()) {
    case 1:
      if (m_terminal.isFormsMode())
        formXmitFill(m_terminal.getKBCCursor(), false);
      else
        XmitFill(m_terminal.getKBCCursor(), false);
      break;
    default:
      break;
  }
  int sendSize = m_sendSequence.size();
  if (sendSize != 0) {
    addSendSequence(255);
    addSendSequence(239);
    sendSize += 2;
    setIntoTransmit();
    ((GXTT27ProtocolHandler) m_session.protocolHandler).send(getSendSequence(), 0, sendSize);
  }

}

@Override
protected void keyDown(int key, boolean isSimpleChar, GXTraceOperation operation) {
  
  m_sendSequence.removeAllElements();
  if (! m_isKeyboardLocked) {
    if (isSimpleChar) {
      decodeChar((char) key);
    } else
      keyDownProcessor(key);
  }
  int sendSize = m_sendSequence.size();
  if (sendSize != 0)   ((GXTT27ProtocolHandler) m_session.protocolHandler).send(getSendSequence(), 0, sendSize);
  else m_session.advanceSeqScreenNumber();    
}

protected void keyDownProcessor(int key) {
	  
  decode(key, 0, 0);
  if (m_sendSequence.size() > 0) {
    addSendSequence(255);
    addSendSequence(239);
  }
}

@Override
public synchronized void copyFromString(String message, int receivedOffset, int length, GXTraceOperation operation) {

  super.setString(message, receivedOffset, operation);
}

@Override
protected void setTextDBCS(String message, int receivedOffset, GXTraceOperation operation) {

  receivedOffset += 1;
  int row = convertPosToRow(receivedOffset);
  int startCol = convertPosToCol(receivedOffset);
  int endCol = startCol + m_terminal.getPageLength() - receivedOffset;

  pasteRect(message, row, startCol, endCol, operation);
}

@Override
protected void pasteRect(String message,
                         int row,
                         int startCol,
                         int endCol,
                         GXTraceOperation operation) {

  int startOffset = convertRowColToPos(row, startCol) - 1;
  int endOffset = ( !m_terminal.isFormsMode()) ? startOffset + (endCol - startCol + 1) : startOffset + formLength(startOffset);
  int test1 = formTest(startOffset);
        
  if ((test1 & 2) == 2) {
    char chars[];
    int numNulls = 0;
    int posLastChar = message.length() - 1;
    while ((posLastChar >= 0) && (message.charAt(posLastChar) == (char) 0)) {
      numNulls++;
      posLastChar--;
    }

    if ((numNulls > 0) && (posLastChar >= 0)) {
      int posTo = message.length() - 1;
      int posFrom = posLastChar;
      chars = new char[message.length()];
      message.getChars(0, message.length(), chars, 0);
      for (int i = 0; i <= posLastChar; i++)
        chars[posTo--] = message.charAt(posFrom--);
      message = new String(chars);
    }

    if (numNulls != 0) {
      chars = new char[message.length()];
      message.getChars(0, message.length(), chars, 0);
      for (int i = 0; i < numNulls; i++)
        chars[i] = ' ';
      message = new String(chars);
    }
  } else
    message = message.replace((char)0, ' ');
  int len = message.length();
  byte[] contents = null;

  if (!m_terminal.isEBCDIC())
    contents = message.getBytes();
  m_isInsideSOSI = false;
  byte[] curr = new byte[2];
  int posToWrite = startOffset;
  int currLen;
  for (int i = 0; i < len; i++) {
    currLen = 1;
    if (m_terminal.isEBCDIC()) {
      if (m_isDBCS) {
        if (GXTCodePage.isDBCSChar(message.charAt(i))) {
          curr = m_codepage.Unicode2DBCS((short) message.charAt(i));
          currLen = 2;
        } else {
          curr[0] = (byte) m_codepage.Unicode2SBCS((short) message.charAt(i));
        }
      } else
        curr[0] = (byte) m_codepage.Unicode2SBCS((short) message.charAt(i));
    } else {
      curr[0] = contents[i];
    }
    if (m_terminal.isFormsMode()) {
      int test = formTest(posToWrite);
      if ((test & 4) == 4 && !isFormDelimiter(message.charAt(i)))
        posToWrite = putCharInHostBuffer(curr, currLen, posToWrite, endOffset);
      else
        if (i == 0) {
          i = message.length();
        } else
          i = message.length();
    } else {
      posToWrite = putCharInHostBuffer(curr, currLen, posToWrite, endOffset);
    }
    if (posToWrite >= endOffset)
      break;
  }

  if (m_isDBCS && m_isInsideSOSI) {
    overtypeChar((byte) 44, posToWrite++);
    m_isInsideSOSI = false;
  }
  m_dispatcher.dispatchEvent(new GXTPSEvent(this));
  m_isTextTranslationNeeded = true;
}

private int putCharInHostBuffer(byte[] curr, int currLen, int posToWrite, int endOffset) {
	  
  if (m_isDBCS) {
    if (currLen == 1) {
      if (m_isInsideSOSI) {
        overtypeChar((byte) 44, posToWrite++);
        m_isInsideSOSI = false;
      }
      if (posToWrite >= endOffset) {
        if (curr[0] != blank())
          GXLog.warning(this, "Copy string on an attribue is not allowed in position " + (posToWrite + 1));
        posToWrite = endOffset;
      } else
        overtypeChar(curr[0], posToWrite++);
    } else {
      if (!m_isInsideSOSI) {
        if (posToWrite + 3 >= endOffset) {
          GXLog.warning(this, "Copy string on an attribue is not allowed in position " + (posToWrite + 1));
          posToWrite = endOffset;
          return posToWrite;
        } 
        overtypeChar((byte) 43, posToWrite++);
        m_isInsideSOSI = true;
      } else {
        if (posToWrite + 2 >= endOffset) {
          GXLog.warning(this, "Copy string on an attribue is not allowed in position " + (posToWrite + 1));
          posToWrite = endOffset;
          return posToWrite;
        }
      }
      overtypeChar(curr[0], posToWrite++);
      overtypeChar(curr[1], posToWrite++);
    }
  } else {
    if (m_terminal.isAltLowercase())
      if (! m_session.getConfig().getUse8BitData())
        curr[0] = (curr[0] & 0xff) >= 0xe0 && (curr[0] & 0xff) <= 0xfa ? (byte) (curr[0] - 0x80) : curr[0];
    overtypeChar(curr[0], posToWrite++);
  }  
  return posToWrite;
}

private final static int getEAB_HIGHLIGHT(byte b) {

  return (b & 0xc0);
}

private final static int setEAB_HIGHLIGHT(byte where, byte value) {

  return (where & ~0xc0 | value & 0xc0);
}

private final static boolean isDefaultEAB_HIGHLIGHT(char c) {

  return (getEAB_HIGHLIGHT ((byte) c) == 0);
}

private final static int getEAB_COLOR(char c) {

  return (c & 0x38);
}

private final static int setEAB_COLOR(char where, char value) {

  return (where & ~0x38 | value & 0x38);
}

private final static boolean isDefaultEAB_COLOR(char c) {

  return (getEAB_COLOR(c) == 0);
}

private class GXAttribute {
  byte cEAB = 0;
  byte cEABColor = 0;
  byte cEAD1 = 0;
  byte cEAD2 = 0;
}

@Override
public synchronized int getScreenBuffers(char screenBuffer[],
                                  byte originalHostBuffer[],
                                  byte screenAttr[],
                                  byte extendedFieldAttributes[],
                                  byte eab[],
                                  byte eabColor[],
                                  byte ead1[],
                                  byte ead2[]) {

  if (m_isTextTranslationNeeded)
    translatePlane();

  if (!m_terminal.isFormsMode()) {
    for (int i = 0; i < m_fieldAttrBuffer.length; i++)
      m_fieldAttrBuffer[i] = 0;
  }
  return super.getScreenBuffers(screenBuffer, originalHostBuffer, screenAttr, extendedFieldAttributes, eab, eabColor, ead1, ead2);
}

protected void translatePlane() {

  m_isTextTranslationNeeded = false;
  m_hostBuffer = m_terminal.getKBCPage().getHostBuffer();
  int currAddress;
  GXAttribute EA = new GXAttribute();
  char flag = 0, tc, uni;
  boolean isFieldAttr;
  byte fieldAttr;
  byte[] dbcs = new byte[2];
  boolean isInsideSOSI = false;
  boolean isFirstDBCSByte = true;
  for (currAddress = 0; currAddress < m_terminal.getPageLength() + getCols(); currAddress++) {

    isFieldAttr = false;
    if (currAddress < m_terminal.getPageLength())
      tc = fetchChar(currAddress);
    else
      tc = (char) m_statusLine[currAddress - m_terminal.getPageLength()];

    isFieldAttr = false; // default target character not field attribute

    switch (tc) {
      case '\u000e':
        flag |= 4;
        tc = ' ';
        break;

      case '\u000f':
        flag |= 8;
        tc = ' ';
        break;

      case '\u0018':
        flag |= 2;
        tc = ' ';
        break;

      case '\u0019':
      case '\u001a':
        flag |= (tc == '\u0019') ? 16 : 1;
        // look for lone attributes and isolate them in position pairs
        if ((currAddress >= (m_terminal.getPageLength() - 1) || !isFormDelimiter(fetchChar(currAddress + 1)))) {
          isFieldAttr = true;
          if (currAddress > 0 && (fetchChar(currAddress - 1) == '\u001f' || fetchChar(currAddress - 1) == '\u001d'))
            isFieldAttr = true;
        }

        if (!isFieldAttr)
          tc = ' ';
        break;

      default:
        // no existent characters
    }
    // extended attributes
    if ((flag & 4) == 4)
      EA.cEAB = (byte) setEAB_HIGHLIGHT(EA.cEAB, (byte) 0x80);
    if ((flag & 8) == 8)
      EA.cEAB = (byte) setEAB_HIGHLIGHT(EA.cEAB, (byte) 0x20);
    if ((flag & 2) == 2)
      EA.cEAB = (byte) setEAB_HIGHLIGHT(EA.cEAB, (byte) 0x40);

    if (isFormDelimiter(tc))
      isFieldAttr = true;

    // Put an end-of-row marker at the last column of a flagged row
    if ((isFieldAttr == false)
       && !((currAddress + 1) % getCols() != 0 || (flag & 1) != 1 || tc != ' '))
      tc = '\u0017';

    if ((isFieldAttr == false) && (tc != '\u0017')) { // translate character

      if (m_terminal.isAltLowercase()) {
        if (m_session.getConfig().getUse8BitData())
          tc = tc >= 0xe0 && tc <= 0xFA ? (char) (tc + 1264) : tc;
        else
          tc = tc >= '`' && tc <= 'z' ? (char) (tc + 1264 + 0x80) : tc;
      }

      if (m_terminal.isEBCDIC()) {
        uni = tc;

        if (m_session.isDbcs()) {
          // DBCS
          if (isInsideSOSI) {
            if (tc == ',') {
              // We're already in SI mode.  Translate replacement character.
              uni = ' ';
              isInsideSOSI = false;
              EA.cEAD1 = 16;
            } else {
              if (isFirstDBCSByte) {
                //dbcs first byte
                dbcs[0] = (byte) tc;
                EA.cEAD1 = (byte) 0xC0;
              } else {
                // dbcs second byte
                dbcs[1] = (byte) tc;
                uni = (char) m_codepage.DBCS2Unicode(dbcs);
                m_textBuffer[currAddress - 1] = uni;
                EA.cEAD1 = (byte) 0x80;
              }
              isFirstDBCSByte = ! isFirstDBCSByte;
            }
          } else {
            if (tc == '+') {
              // Start of DBCS data.  Translate replacement character.
              uni = ' ';
              isInsideSOSI = true;
              isFirstDBCSByte = true;
              EA.cEAD1 = 32;
            } else {
              // SBCS
              uni = (char) m_codepage.SBCS2Unicode((short) tc);
              EA.cEAD1 = 0;
            }
          }
          if (m_EAD1 != null)
            m_EAD1[currAddress] = EA.cEAD1;
        } else {
          // no DBCS
          uni = (char) m_codepage.SBCS2Unicode((short) tc);
        }
        m_textBuffer[currAddress] = uni;
      } else {
        // ASCII
        m_textBuffer[currAddress] = tc;
      }
      m_fieldAttrBuffer[currAddress] = 0;
    } 
    else {
      // Field Attribute
      fieldAttr = (byte) 0xC0; // field delimiter
      switch (tc) {
        case '\u0017':
          if (m_terminal.isFormsMode())
            fieldAttr |= (byte) 0x20;
          flag = 0;
          EA.cEAB = (byte) setEAB_HIGHLIGHT(EA.cEAB, (byte)0);
          break;
        case '\u0019':
        case '\u001a':
          if (m_terminal.isFormsMode())
            fieldAttr |= (byte) 0x20;
          break;
        case '\u001c':
          if (m_terminal.isFormsMode())
            fieldAttr |= (byte) 0x20;
          break;
        case '\u001d':
          fieldAttr |= (byte) 0x02;
          break;
        case '\u001e':
          if (m_terminal.isFormsMode())
            fieldAttr |= (byte) 0x20;
          flag = 0;
          EA.cEAB = (byte) setEAB_HIGHLIGHT(EA.cEAB, (byte)0);
          break;
        default:
          break;
      }
      if ((flag & 0x10) == 0x10)
        fieldAttr |= 0x0c;
      if ((flag & 0x01) == 0x01)
        fieldAttr |= 0x08;
      m_fieldAttrBuffer[currAddress] = fieldAttr;
      m_textBuffer[currAddress] = ' '; // 0x20

    } //end of field attribute
    
    m_EAB[currAddress] = EA.cEAB;
    m_EABColor[currAddress] = EA.cEABColor;

    if ((currAddress + 1) % getCols() == 0) {      
      flag = 0;
      EA.cEAB = (byte) setEAB_HIGHLIGHT(EA.cEAB, (byte)0);      
    }
  } //end of for   
}

protected void addSendSequence(int c) {

  m_sendSequence.addElement(c);
}

public short[] getSendSequence() {
  int i = 0;
  short[] s = new short[m_sendSequence.size()];
  for (Enumeration e = m_sendSequence.elements(); e.hasMoreElements(); i++)
    s[i] = (short) ((Integer)e.nextElement()).intValue();
  return s;

}

public void lockKeyboard() {
  super.lockKeyboard(8);
}

protected boolean isScroll() {
  return m_isScroll;
}

protected void setIsScroll(boolean value) {
  this.m_isScroll = value;
}

protected boolean isScrollIn() {
  return m_isScrollin;
}

protected void setIsScrollIn(boolean value) {
  this.m_isScrollin = value;
}

protected boolean isScrollOut() {
  return m_isScrollOut;
}

protected void setIsScrollOut(boolean value) {
  this.m_isScrollOut = value;
}

protected boolean isNoAlign() {
  return m_isNoAlign;
}

protected void setIsNoAlign(boolean isNoAlign) {
  this.m_isNoAlign = isNoAlign;
}

protected boolean isShift() {
  return m_isShift;
}

protected void setIsShift(boolean isShift) {
  this.m_isShift = isShift;
}

protected boolean isRcv() {
  return m_isRcv;
}

protected void setIsRcv(boolean isRcv) {
  this.m_isRcv = isRcv;
}

protected void setXmtFlag(int value) {
  this.m_xmtFlag = value;
}

protected int getXmtFlag() {
  return m_xmtFlag;
}

protected int getXmtAddr() {
  return m_xmtAddr;
}

protected void setXmtAddr(int xmtAddr) {
  this.m_xmtAddr = xmtAddr;
}

protected int getXmtLen() {
  return m_xmtLen;
}

protected void setXmtLen(int xmtLen) {
  this.m_xmtLen = xmtLen;
}

protected int getScreenPages() {
  return m_screenPages;
}

protected int positionCursor(int aRow, int aCol, int result) {
  if (aRow >= 0
      && aRow <= getRows() - 1
      && aCol >= 0
      && aCol <= getCols() - 1)
    result = convertRowColToPos(aRow, aCol);
  return (result);
}

protected int recalculateOffset(int offset, int rows, int cols) {
  int result = offset + rows * getCols() + cols;
  if (result < 0)
    return (m_terminal.getPageLength() - -result % m_terminal.getPageLength());
  if (result >= m_terminal.getPageLength())
    return (result % m_terminal.getPageLength());

  return (result);
}

protected int RLRecalculateOffset(int offset, int rows, int cols) {
  offset = RLOffset(offset);
  int result = offset + rows * getCols() + cols;
  if (result < 0)
    return (LROffset(m_terminal.getPageLength() - -result % m_terminal.getPageLength()));
  if (result >= m_terminal.getPageLength())
    return (LROffset(result % m_terminal.getPageLength()));

  return (LROffset(result));
}

  protected int RLOffset(int offset) {
  int i = offset / getCols();
  return (getCols() * i + (getCols() * (i + 1) - offset) - 1);
}

protected int LROffset(int offset) {
  int i = offset / getCols();
  return (getCols() * (i + 1) - (offset - i * getCols() + 1));
}

protected int adjustOffset(int offset, int rows, int cols) {
  int row = min(rows - 1, convertPosToRow(offset));
  int col = min(cols - 1, convertPosToCol(offset));
  return (row * cols + col);
}

  @Override
  public final int convertPosToRow(int offset) {

    return offset / getCols();
  }

  @Override
  public final int convertPosToCol(int offset) {

    return offset % getCols();
  }

  @Override
  public final int convertRowColToPos(int row, int col) {

    return row * getCols() + col;
  }

@Override
public synchronized int getCursorPos() {
  return m_terminal.getKBCCursor() + 1; // indice empiezan en 0
}

@Override
public synchronized int getCursorRow() {
  return convertPosToRow(m_terminal.getKBCCursor()) + 1; // indice empiezan en 0
}

@Override
public synchronized int getCursorCol() {
  return convertPosToCol(m_terminal.getKBCCursor()) + 1; // indice empiezan en 0
}

protected void spareUpdate() {
  m_isUpdateSpare = true;
}

protected int scanChar(char c, int start, int end) {
  char chs;
  while (start < end) {
    chs = (char) (m_hostBuffer[start] & 0xFF);
    if (chs == c)
      return (start);
    start++;
  }
  return (start);
}

protected void statusOvertype(short[] src, int offset, int extent) {
  if (src == null)
    extent = 0;
  else if (extent > 80)
    extent = 80;

  setStatusLine(src, offset, extent);
  statusUpdate();
}

public int getBottomMode() {
  return m_bottomMode;
}

public void setBottomMode(int mode) {
  m_bottomMode = mode;
}

public byte[] getStatusLine() {
  return m_statusLine;
}

public void setStatusLine(short statusLine[], int offset, int len) {
  int i;
  for (i = 0; i < len; i++)
    m_statusLine[i] = (byte) statusLine[offset + i];
  for (; i < m_statusLine.length; i++)
    m_statusLine[i] = (byte) blank();
}

protected void initStatusLine() {
  for (int i = 0; i < m_statusLine.length; i++)
    m_statusLine[i] = (byte) 0x20;
}

protected void statusUpdate() {
  m_isUpdateStatus = true;
}

protected int formSkipNext(int offset, boolean ignore_rightj) {
  int i = offset + formLength(offset);
  if (i >= m_terminal.getPageLength() - 1)
    i = 0;
  else
    i = i + 1;

  do {
    if (i > 0 && !isFormChar(fetchChar(i))) {
      char c = fetchChar(i - 1);
      if (c == '\u001d' || c == '\u001f') {
        if ((c == '\u001d') & !ignore_rightj) // right justify ==> move the cursor to last position - 1 from next address
          return ((i + formLength(i)) - 1);
        return (i);
      }
      if (m_terminal.getMLFForm() == 1 && c == '\u001e' // '\u001e' means MLF
          && convertPosToCol(i - 1) == 0
          && !isFormChar(fetchChar((i + (2 * getCols())) - 2)))
        // (i  + (2*getCols())-1) means  (i  + (2*getCols()+1)) -2
        return ((i + getCols()) - 1);
    }

    i = i + 1;
    if (i > m_terminal.getPageLength() - 1)
      i = 0;
  }

  while (i != offset);
  return (offset);
}

int RLFormSkipNext(int offset, boolean ignore_rightj) {
  int i = offset - RLFormLength(offset);
  if (i != (m_terminal.getPageLength() - getCols()) && i <= m_terminal.getPageLength()) {
    if (i == 1) {
      i = (2 * getCols()) - 1; // 1 fmr end of the line preceeding the last line
    } else {
      if (convertPosToCol(i - 1) == 0) {
        // end of line terminated by a buffer boundary
        i = (i + (2 * getCols())) - 2; // 1 fmr end of the line preceding the previous line
        char c = fetchChar(i);
        if (c == '\u001e' && formTest(i - 1) != 5)
          return (i - 1); // set IC to end of mlf preceding the previous line
      } else {
        if (convertPosToCol(i) == getCols() - 1) {
          // end of line
          char c = fetchChar(i);
          if (c == '\u001e' && formTest(i - 1) != 5)
            return (i - 1); // set IC to end of mlf preceeding the previous line
        } else {
          i = i - 1; // 1 column frm the next line
        }
      }
    }
  } else
    i = getCols() - 1;
  do {
    char c = fetchChar(i - 1);
    if (c == '\u001e') {
      if (convertPosToCol(i - 1) == 0) {
        if (!isFormChar(fetchChar((i + (2 * getCols())) - 2))) {
          i = i + (2 * getCols());
          if (formTest(i - 2) != 5)
            return (i - 2);
        }
      } else {
        if (formTest(i - 2) != 5)
          return (i - 2);
      }
    }

    int m_col = convertPosToCol(i - 1);
    if (m_col == 0) {
      // end of line terminated by a buffer boundary
      i = (i + (2 * getCols())) - 2; // 1 fmr end of the line preceding the previous line
      c = fetchChar(i);
      if (c == '\u001e' && formTest(i - 1) != 5)
        return (i - 1); // set IC to end of mlf preceeding the pervious line
    } else {
      i = i - 1; // 1 column frm the next line
    }
    if (i == (m_terminal.getPageLength() - getCols()) || i > m_terminal.getPageLength()) {
      // start of the last line
      i = getCols() - 1; // end of the last line
      c = fetchChar(i);
      if (c == '\u001e' && formTest(i - 1) != 5) // MLF field
        return (i - 1); // set IC to end if MLF preceeding the previous line
    }
  } while (i != offset);

  return (offset - 1);
}

protected int formOffset(int offset) {
  for (int i = offset; i >= 0; i--) {
    char c = fetchChar(i);
    if (c == '\u001e' || c == '\u001c')
      return (-1);
    if (c == '\u001f' || c == '\u001d')
      return (offset - i - 1);
  }
  return (-1);
}

protected int MLFormOffset(int offset) {
  int i = 0;

  do {
    int m_col = convertPosToCol(i);
    if (m_col == 0)
      return (i);
    i = i - 1;
  }

  while (i < m_terminal.getPageLength());
  return (offset);
}

protected int RLFormOffset(int offset) {
  for (int i = offset; i >= 0; i--) {
    char c = fetchChar(i);
    if (c == '\u001e' || c == '\u001c')
      return (-1);
    if (c == '\u001f' || c == '\u001d')
      return (i + 1);
  }
  return (-1);
}

protected int formLength(int offset) {
  for (int i = offset; i <= m_terminal.getPageLength() - 1; i++) {
    char c = fetchChar(i);
    if (isFormChar(c))
      return (i - offset);
  }
  return (m_terminal.getPageLength() - offset);
}

int RLFormLength(int offset) {
  int i = offset;

  while (i <= m_terminal.getPageLength() - 1) {
    char c = fetchChar(i);
    if (isFormChar(c))
      return (offset - i);

    int m_col = convertPosToCol(i);
    if (m_col == 0)
      i = (i + (2 * getCols())) - 1;
    i = i - 1;
  }
  return (offset - i);
}

protected char fetchChar(int off) {
  if (off >= m_terminal.getPageLength())
    return ((char) 0);
  return (char) (m_hostBuffer[off] & 0xff);
}

private void fetch(short[] dst, int off, int len) {

  if (off >= m_terminal.getPageLength()) {
    for (int i = 0; i < len; i++)
      dst[i] = (short)0;
    return;
  }
  if (len > (m_terminal.getPageLength() - off)) {
    for (int i = 0; i < len; i++)
      dst[i] = (short)0;
    len = m_terminal.getPageLength() - off;
  }
  for (int i = 0; i < len; i++)
    dst[i] = (short) (m_hostBuffer[off + i] & 0xff);
}

protected void replace(char srch, char repl, int off, int extent) {
  char chs;
  while (extent > 0) {
    chs = (char) (m_hostBuffer[off] & 0xff);
    if (chs == srch)
      overtypeChar(repl, off);
    extent--;
    off++;
  }
}

protected int formTest(int offset) {
  char c;
  int i = offset;

  if (m_terminal.getMLFForm() != 0 && (convertPosToRow(i) + 1) >= m_terminal.getMLFStartRow() &&
      convertPosToRow(i) < m_terminal.getMLFRowsNumber() + m_terminal.getMLFStartRow()) {
    if (convertPosToRow(i) == m_terminal.getMLFRowsNumber() + m_terminal.getMLFStartRow() - 1) // get to last line
      return (24);
    return (8);
  }

  do {
    c = fetchChar(i);

    if (c == '\u001e') {
      return (1);
    } else if (c == '\u001f') {
      if (i == offset)
        return (1);
      else
        return (4);
    } else if (c == '\u001d') {
      if (i == offset)
        return (1);
      else {
        if (offset == m_terminal.getPageLength() - 1)
          return (6);
        else
          return (6);
      }
    } else if (c == '\u001c')
      return (5);

    if (i == 0)
      return (1);
    else
      i = i - 1;
  }
  while (true);
}

public final static boolean isFormChar(char c) {

  return (c >= '\u001c' && c <= '\u001f');
}

public final static boolean isFormDelimiter(char c) {

  return (isFormChar(c));
}

protected void clearRestOfPage(int offset, char repl) {
  if (m_terminal.isRLEscapement()) {
    int i = RLClearFirstLine(offset, ' ');
    if (convertPosToRow(i) < convertPosToRow(offset) ||
        (convertPosToRow(i) == convertPosToRow(offset) && i > offset))
      return;

    offset = convertPosToRow(i) * getCols();
  }
  int i;
  if (m_terminal.isFormsMode()) {
    int test = formTest(offset);
    if ((test & 1) == 1) {
      i = formSkipNext(offset, true);
      if (i < offset)
        return;
    } else if ((test & 2) == 2) {
      i = offset - formOffset(offset);
    } else {
      i = offset;
    }
    int run;
    do {
      if ((convertPosToRow(i) + 1) >= m_terminal.getMLFStartRow() &&
          convertPosToRow(i) < m_terminal.getMLFStartRow() + m_terminal.getMLFRowsNumber()) {
        run = (getCols() * (m_terminal.getMLFRowsNumber() + 1)) - (i - ((m_terminal.getMLFStartRow() - 1) * getCols()));
        if (repl == ' ')
          overtype(null, 0, i, run);
        else {
          while (run > 0) {
            overtypeChar(repl, i++);
            run--;
          }
        }
      } else {
        run = formLength(i);
        if (repl == ' ')
          overtype(null, 0, i, run);
        else {
          while (run > 0) {
            overtypeChar(repl, i++);
            run--;
          }
        }
      }
      i = formSkipNext(i, true);
    }

    while (!(i >= m_terminal.getPageLength() || i <= offset));
  } else {
    if (repl == ' ')
      overtype(null, 0, offset, m_terminal.getPageLength() - offset);
    else {
      for (i = offset; i < m_terminal.getPageLength(); i++)
        overtypeChar(repl, i);
    }
  }
}

protected void RLClearLineOrField(int offset) {
  if (m_terminal.isFormsMode()) {
    int test = formTest(offset);

    if ((test & 1) != 1) {
      if ((test & 2) == 2) {
        int form_off = formOffset(offset);
        overtype(null, 0, offset - form_off, form_off + 1);
      } else if ((test & 8) == 8) {
        overtype(null, 0, getCols() * convertPosToRow(offset), convertPosToCol(offset) + 1);
      } else {
        int form_off = formOffset(offset);
        overtype(null, 0, offset - form_off, form_off + 1);
      }
    }
  } else {
    overtype(null, 0, convertPosToRow(offset) * getCols(), convertPosToCol(offset) + 1);
  }
}

protected void clearLineOrField(int offset) {
  if (m_terminal.isFormsMode()) {
    int test = formTest(offset);

    if ((formTest(offset) & 1) != 1) {
      if ((test & 2) == 2) {
        int form_off = formOffset(offset);
        overtype(null, 0, offset - form_off, form_off + 1);
      } else if ((test & 8) == 8) {
        overtype(null, 0, offset, getCols() - convertPosToCol(offset));
      } else {
        overtype(null, 0, offset, formLength(offset));
      }
    }
  } else {
    overtype(null, 0, offset, getCols() - convertPosToCol(offset));
  }
}

protected int RLClearFirstLine(int offset, char repl) {
  if (m_terminal.isFormsMode()) {
    int test = formTest(offset);
    int i = offset;
    if ((test & 1) == 1) {
      i = RLFormSkipNext(offset, true);
      if (convertPosToRow(i) < convertPosToRow(offset))
        return (m_terminal.getPageLength() + 1);
      if (convertPosToRow(i) == convertPosToRow(offset) &&
          i >= offset)
        return (m_terminal.getPageLength() + 1);
    }
    do {
      int row = convertPosToRow(i);
      int col = convertPosToCol(i);
      if ((row + 1) >= m_terminal.getMLFStartRow() && row < m_terminal.getMLFStartRow() + m_terminal.getMLFRowsNumber()) {
        if (repl == ' ') {
          overtype(null, 0, row * getCols(), col + 1);
        } else {
          for (i = offset; ; ) {
            overtypeChar(repl, i);
            i = i - 1;
            if (convertPosToCol(i) < 0)
              break;
          }
        }
        return ((convertPosToRow(offset) + 1) * getCols());
      }
      RLClearLineOrField(i);
      i = RLFormSkipNext(i, true);
      if (convertPosToRow(i) < convertPosToRow(offset))
        return (m_terminal.getPageLength() + 1);
      if (convertPosToRow(i) == convertPosToRow(offset) &&
          i >= offset)
        return (m_terminal.getPageLength() + 1);
    }

    while (i < m_terminal.getPageLength() && convertPosToRow(i) == convertPosToRow(offset));
    return (i);
  }

  if (repl == ' ')
    overtype(null, 0, convertPosToRow(offset) * getCols(), convertPosToCol(offset) + 1);
  else {
    int i = offset;
    do {
      overtypeChar(repl, i);
      i = i - 1;
    }
    while (convertPosToCol(i) >= 0);
  }
  return ((convertPosToRow(offset) + 1) * getCols());
}

protected void scrollUpScreen() {
  short[] print_buf = new short[3000];
  int i;

  if (!m_terminal.isFormsMode()) {
    i = 0;
    fetch(print_buf, i, getCols());
    deleteLine(0);

    overtype(print_buf, i, m_terminal.getPageLength() - getCols(), getCols());
  }
}

protected void scrollDownScreen() {
  short[] print_buf = new short[3000];
  int i;

  if (!m_terminal.isFormsMode()) {
    i = m_terminal.getPageLength() - getCols();
    fetch(print_buf, i, getCols());
    insertLine(0);

    overtype(print_buf, 0, 0, getCols());
  }
}

protected int SwapLine(int offset, int updown) {
  if (!m_terminal.isFormsMode()) {
    int old_bol = convertPosToRowStart(offset);
    offset = recalculateOffset(offset, updown, 0);
    int new_bol = convertPosToRowStart(offset);
    swap(old_bol, new_bol, getCols());
  }
  return (offset);
}

private void swap(int off1, int off2, int len) {
  byte c;
  for (int i = 0; i < len; i++) {
    c = m_hostBuffer[off1 + i];
    m_hostBuffer[off1 + i] = m_hostBuffer[off2 + i];
    m_hostBuffer[off2 + i] = c;
  }
}

protected int insertLine(int offset) {
  if (!m_terminal.isFormsMode()) {
    offset = convertPosToRowStart(offset); // first pos in row
    insert(null,
        offset,
        getCols(),
        m_terminal.getPageLength() - offset);
  } else {
    if ((formTest(offset) & 8) == 8) {
      offset = convertPosToRowStart(offset);
      insert(null,
          offset,
          getCols(),
          ((m_terminal.getMLFStartRow() + m_terminal.getMLFRowsNumber()) * getCols()) - offset);
    }
  }
  if (m_terminal.isRLEscapement())
    return (offset + getCols() - 1);
  return (offset);
}

protected void insertChar(int offset, char c, boolean bExtent) {
  if (m_terminal.isFormsMode()) {
    int test = formTest(offset);
    if ((test & 1) == 1)
      return;
    if ((test & 2) == 2) {
      int m_off = formOffset(offset);
      delete(offset - m_off, 1, m_off + 1);
      overtypeChar(c, offset);
    } else {
      int l = formLength(offset);
      if (isHebrew_Mlf()) 
        l = l - 79; 
      insertCh(c, offset, l);
    }
  } else
    insertCh(c, offset, bExtent ? (m_terminal.getPageLength() - offset) : 0);
}

private void insertCh(char c, int offset, int len) {
  byte src[] = new byte[1];

  src[0] = (byte) c;
  insert(src, offset, src.length, len);
}

private void insert(byte[] src, int offset, int cnt, int blen) {
  int i, k, l;
  if (offset >= m_terminal.getPageLength())
    return;

  if (blen == 0)
    blen = getCols() - offset % getCols();

  if (cnt > blen)
    cnt = blen;

  k = offset + blen - 1;
  l = offset + cnt - 1;
  for (; k > l && m_hostBuffer[k] == m_hostBuffer[k - cnt]; k--)
    ;

  for (; k > l; k--)
    m_hostBuffer[k] = m_hostBuffer[k - cnt];

  if (src == null) {
    for (i = 0; i < cnt; i++)
      m_hostBuffer[offset + i] = (byte) blank();
  } else {
    for (i = 0; i < cnt; i++)
      m_hostBuffer[offset + i] = src[i];
  }
}

private void overtype(short[] src, int s_offset, int d_offset, int extent) {
  int i;

  if (d_offset >= m_terminal.getPageLength())
    return;

  if (extent > (m_terminal.getPageLength() - d_offset))
    extent = m_terminal.getPageLength() - d_offset;

  if ((src == null) || (src.length == 0)) {
    for (; extent > 0 && m_hostBuffer[d_offset] == blank(); d_offset++, extent--)
      ;
    for (; extent > 0 && m_hostBuffer[d_offset + extent - 1] == blank(); extent--)
      ;
    for (i = 0; i < extent; i++) {
      m_hostBuffer[d_offset + i] = (byte) blank();
    }
  } else {
    for (i = 0; i < extent; i++)
      m_hostBuffer[d_offset + i] = (byte) src[s_offset + i];
  }
}

protected void overtypeChar(char c, int offset) {
  m_hostBuffer[offset] = (byte) c;
}

protected void overtypeChar(byte c, int offset) {
  m_hostBuffer[offset] = c;
}

protected void overtypeCharDBCS(byte[] c, int offset) {
  m_hostBuffer[offset] = c[0];
  m_hostBuffer[offset + 1] = c[1];
}

protected int deleteLine(int offset) {
  if (!m_terminal.isFormsMode()) {
    offset = convertPosToRowStart(offset); // first pos in row
    delete(offset,
        getCols(),
        m_terminal.getPageLength() - offset);
  } else {
    if ((formTest(offset) & 8) == 8) {
      offset = convertPosToRowStart(offset); // first pos in row
      delete(offset, getCols(), ((m_terminal.getMLFStartRow() + m_terminal.getMLFRowsNumber()) * getCols()) - offset);
    }
  }
  if (m_terminal.isRLEscapement())
    offset = offset + getCols() - 1;

  return (offset);
}

protected void delete(int offset, int cnt, int blen) {
  int i;
  if (offset >= m_terminal.getPageLength())
    return;

  if (blen == 0)
    blen = getCols() - offset % getCols();

  if (cnt > blen)
    cnt = blen;

  System.arraycopy(m_hostBuffer,
      offset + cnt,
      m_hostBuffer,
      offset,
      blen - cnt);
  for (i = 0; i < cnt; i++)
    m_hostBuffer[offset + blen - cnt + i] = (byte) blank();

  if (offset == 0 && blen == getCols() * getRows() && cnt % getCols() == 0) {
    // delete whole page
  }
}

protected void deleteChar(int offset, boolean bExtent) {
  if (m_terminal.isRLEscapement()) {
    RLDeleteChar(offset, bExtent);
    return;
  }
  if (m_terminal.isFormsMode()) {
    int test = formTest(offset);
    if ((test & 1) == 1)
      return;
    if ((test & 8) == 8) {
      int l = formLength(offset);
      if (isHebrew_Mlf())        
        l = l - getCols() + 1;                 
      delete(offset, 1, l);
    } else if ((test & 2) == 2) {
      int extent = formOffset(offset);
      insertCh(' ', offset - extent, extent + 1);
    } else {
      delete(offset, 1, formLength(offset));
    }
  } else {
    delete(offset, 1, bExtent ? (m_terminal.getPageLength() - offset) : 0);
  }
}

protected void RLDeleteChar(int offset, boolean bExtent) {
  int i;
  if (m_terminal.isFormsMode()) {
    int test = formTest(offset);
    if ((test & 1) == 1)
      return;
    if ((test & 8) == 8)
      MLDelete(offset, 1, MLFormOffset(offset));
    else if ((test & 2) == 2) {
      i = formOffset(offset);
      insertCh(' ', offset - i, i + 1);
    } else {
      RLDelete(offset, 1, offset - RLFormOffset(offset) + 1);
    }
  } else {
    RLDelete(offset, 1, bExtent ? (m_terminal.getPageLength() - offset) : 0);
  }
}

protected void RLDelete(int offset, int cnt, int blen) {
  int i;
  if (offset >= m_terminal.getPageLength())
    return;

  if (blen == 0)
    blen = convertPosToCol(offset) + 1;

  if (blen > offset + 1)
    blen = offset + 1;

  if (cnt > blen)
    cnt = blen;

  int start = offset - blen + 1;
  System.arraycopy(m_hostBuffer, start, m_hostBuffer, start + cnt, blen - cnt);
  for (i = 0; i < cnt; i++)
    m_hostBuffer[start + i] = (byte) blank();

  if (offset == 0 && blen == getCols() * getRows() && cnt % getCols() == 0) {
    // delete whole page
  }
}

protected void MLDelete(int offset, int cnt, int blen) {
  if (offset >= m_terminal.getPageLength())
    return;
  blen = getCols() * (offset / getCols());
  int linearOffset = blen;
  for (int i = 0; i < cnt; i++)
    m_hostBuffer[blen + cnt + i] = m_hostBuffer[blen + i];
  int j = (m_terminal.getMLFStartRow() + m_terminal.getMLFRowsNumber() - convertPosToRow(offset) - 1);
  for (int in = 0; in < j; in++) {
    for (int i = 0; i < cnt; i++)
      m_hostBuffer[blen + i] = m_hostBuffer[blen + 2 * getCols() - 1];

    blen += getCols();

    for (int i = getCols() - 2; i >= 0; i--)
      m_hostBuffer[blen + cnt + i] = m_hostBuffer[blen + i];
  }
  for (int i = 0; i < cnt; i++) {
    m_hostBuffer[blen + i] = (byte) blank();
  }
}

protected char translateCharacter(char translateBuffer) {
  if (translateBuffer >= ' ' && translateBuffer < 0x80)
    return ((char) (translateBuffer - 0x20));
  return ((char) 0);
}

protected void displayPrintingText(short[] mn, int startMng, int len) {

  int mask = isShift() ? 0x80 : 0x00;

  while (len > 0) {
    if (isScrollIn()) {
      deleteLine(0);
      m_terminal.setDCPCursor(m_terminal.getPageLength() - getCols());
      setIsScrollIn(false);
    }

    int room;

    if (m_terminal.isFormsMode()) {
      room = formLength(m_terminal.getDCPCursor());
      if (room == 0) {
        m_terminal.setDCPCursor(formSkipNext(m_terminal.getDCPCursor(), true));
        room = formLength(m_terminal.getDCPCursor());
      }
    } else
      room = m_terminal.getPageLength() - m_terminal.getDCPCursor();

    int chunk = min(room, len);
    overtype(mn, startMng, m_terminal.getDCPCursor(), chunk);

    if (chunk == room) {
      if (m_terminal.isFormsMode())
        m_terminal.setDCPCursor(formSkipNext(m_terminal.getDCPCursor(), true));
      else {
        m_terminal.setDCPCursor(0);
        setIsScrollIn(isScroll());
      }
    } else
      m_terminal.setDCPCursor(m_terminal.getDCPCursor() + chunk);
    startMng = startMng + chunk;
    len = len - chunk;
  }
  setIsScrollOut(isScrollIn());
}

private int min(int v1, int v2) {
  return (v1 < v2) ? v1 : v2;
}

protected void displayPrintingCharacter(char c, boolean incrementPosition) {

  if ( !m_terminal.isFormsMode() || formLength(m_terminal.getDCPCursor()) != 0) {
    if (isScrollIn()) {
      deleteLine(0);
      m_terminal.setDCPCursor(m_terminal.getPageLength() - getCols());
    }
    overtypeChar(c, m_terminal.getDCPCursor());
    if (incrementPosition) {
      m_terminal.setDCPCursor(recalculateOffset(m_terminal.getDCPCursor(), 0, 1));
      // flag scroll bit if we are wrapping 'round screen
      setIsScrollOut(m_terminal.getDCPCursor() == 0 && isScroll());
    }
  }
}

protected int tabSkipNext(int offset) {

  if (m_terminal.isFormsMode()) {
    if (m_terminal.isRLEscapement())
      return (RLFormSkipNext(offset, false));
    return (formSkipNext(offset, false));
  }

  if (m_terminal.OPT_varTabs()) {
    int i;
    for (i = 1; i <= getCols(); i++)
      if (TAB_STOP(convertPosToCol(offset + i)) != 0)
        break;

    if (i <= getCols())
      return (recalculateOffset(offset, 0, i));
    return (0);
  }

  int col = convertPosToCol(offset);
  int inc = 8 - (col % 8);
  if (col + inc >= getCols())
    inc = getCols() - col;
  return (recalculateOffset(offset, 0, inc));
}

protected int tabSkipPrev(int offset) {
  if (m_terminal.isFormsMode()) {
    if (m_terminal.isRLEscapement())
      return (RLFormSkipPrev(offset));
    return (formSkipPrev(offset, true));
  }

  if (m_terminal.OPT_varTabs()) {
    int i;
    for (i = 1; i <= getCols(); i++) {
      if (TAB_STOP(convertPosToCol((offset + getCols() - i))) != 0)
        break;
    }
    if (i <= getCols())
      return (recalculateOffset(offset, 0, -i));
    else
      return (0);
  }

  // tabStops are assumed to be at every 8th position
  int col = convertPosToCol(offset);
  if (col == 0) {
    if (offset == 0)
      offset = m_terminal.getPageLength();
    col = getCols();
  }
  return (offset - (1 + (col + 7) % 8));
}

protected int homeSkip(boolean ignore_rightj) {
  return (m_terminal.isFormsMode()) ? formSkipNext(0, ignore_rightj) : 0;
}

protected int RLHomeSkip(boolean ignore_rightj) {
  return (m_terminal.isFormsMode()) ? RLFormSkipNext(getCols() - 1, ignore_rightj) : getCols() - 1;
}

protected int RLFormSkipPrev(int offset) {
  int i;
  if ((formTest(offset) & 8) != 8) {
    i = offset + formLength(offset);
    if (convertPosToCol(i) == getCols() - 1) {
      if (i == getCols() - 1)
        i = m_terminal.getPageLength() - getCols();
      else
        i = i - (2 * getCols()) + 1; // 1 from the next line
    } else
      i = i + 1;

  } else
    i = (m_terminal.getMLFStartRow() - 2) * getCols(); // MLF line first position
  do {
    if (convertPosToCol(i) != (getCols() - 1) && !isFormChar(fetchChar(i))) {
      char c = fetchChar(i + 1);
      if (c == '\u001e') {
        if (formTest(i) != 5)
          return (i);
      } else if (c == '\u001d')
        return (i + 1 + formLength(i + 2));
    }

    if (convertPosToCol(i) == getCols() - 1) {
      if (i == getCols() - 1)
        i = m_terminal.getPageLength() - getCols();
      else {
        i = i - (2 * getCols()) + 1; // 1 from the next line
        if (fetchChar(i) == '\u001e' && !isFormChar(fetchChar(2 * getCols()))) {
          i = i + (2 * getCols()) - 1; // 1 from the next line
          return (i);
        }
      }
    } else
      i = i + 1;

  } while (i != offset);
  return (offset);
}

protected int formSkipPrev(int offset, boolean ingore_rightj) {
  int i = offset - formOffset(offset) - 1;
  if ((formTest(i) & 8) == 8)
    i = (m_terminal.getMLFStartRow() - 1) * getCols();

  do {
    if (i > 0 && !isFormChar(fetchChar(i))) {
      if (convertPosToRow(i) == m_terminal.getMLFStartRow() + m_terminal.getMLFRowsNumber() - 2) // last line of mlf - 1
        return ((m_terminal.getMLFStartRow() - 1) * getCols());
      char c = fetchChar(i - 1);
      if (c == '\u001f')
        return (i);
      else if (c == '\u001d')
        return (i + formLength(i) - 1);
    }

    if (i == 0)
      i = m_terminal.getPageLength() - 1;
    else
      i = i - 1;

  } while (i != offset);
  return (offset);
}

protected void formXmitFill(int offset, boolean line_mode) {
  int xhome, xeop, start, stop, test;
  char c;
  boolean shift_out = false;

  xhome = line_mode ? convertPosToRowStart(offset) + convertPosToCol(m_terminal.getMobileHome()) : m_terminal.getMobileHome();
  xeop = line_mode ? convertPosToRowStart(offset) + getCols() : m_terminal.getPageLength();

  // search mode transmits as unformatted
  if (m_terminal.isSearchMode()) {
    m_terminal.setIsFormsMode(false);
    XmitFill(offset, false);
    m_terminal.setIsFormsMode(true);
    return;
  }

  if (m_terminal.OPT_fullXmt()) {
    start = xhome;
    stop = scanChar('\u0003', start, m_terminal.getPageLength());
    if ((formTest(start) & 4) != 4)
      start = formSkipXmit(start);
  } else {
    if (scanChar('\u0003', 0, m_terminal.getPageLength()) < m_terminal.getPageLength()) {
      test = formTest(offset);
      if ((test & 2) == 2) {
        start = offset - formOffset(offset);
        stop = scanChar('\u0003', start, xeop);
      } else {
        if ((test & 4) == 4)
          start = offset;
        else
          start = formSkipNext(offset, true);

        stop = scanChar('\u0003', offset, xeop);
      }
    } else {
      // no MDT exists

      // fill from beg of mobile field prior cursor to cursor
      if ((formTest(xhome) & 4) != 4) // determine if we have to skip one space
        start = formSkipXmit(xhome);
      else
        start = xhome; // right adjust

      if ((formTest(offset) & 2) == 2) {
        if ((offset - formOffset(offset)) <= start)
          stop = m_terminal.getPageLength();
        else
          stop = offset + 1;
      } else if (offset <= start)
        stop = m_terminal.getPageLength();
      else
        stop = offset;
    }
  }

  while (start < stop) {
    c = fetchChar(start);

    if (!m_terminal.isEBCDIC() && shift_out != (c >= 0x80)) {
      shift_out = !shift_out;
      if (!m_terminal.OPT_sisoXlate())
        addSendSequence(27);
      addSendSequence(shift_out ? 14 : 15);
    }

    if (shift_out) {
      addSendSequence(c & 0x7f);
      start++;
      continue;
    }

    if (convertPosToCol(start) == 0 &&
        fetchChar(start + getCols() - 1) == '\u001f') {
      start = formSkipXmit(start);
      continue;
    }

    if (c >= blank()) {
      addSendSequence(c);
      start++;
      continue;
    }

    if (c == '\t') {
      addSendSequence(c);
      start = formSkipXmit(start);
      continue;
    }

    if (c == '\r') {
      addSendSequence(c);
      start = formSkipXmit(start - (start % getCols()) + getCols()); // to next line
      continue;
    }

    if (c == '\u000e' || c == '\u000f') {
      if (m_terminal.OPT_sisoXmtEsc()) {
        addSendSequence(27);
        addSendSequence('\'');
        if (c == '\u000e')
          addSendSequence('.');
        else
          addSendSequence('/');
      } else
        addSendSequence(c);
      start++;
      continue;
    }

    if (isFormChar(c)) {
      start = formSkipXmit(start);
      continue;
    }

    addSendSequence(c);
    start++;
  }
  // shift in at end
  if (shift_out) {
    if (!m_terminal.OPT_sisoXlate())
      addSendSequence(27);
    addSendSequence(15);
  }
}

protected void specifyFill(int offset) {
  int row, col;
  String hex = "0123456789ABCDEF";

  row = convertPosToRow(offset);
  col = convertPosToCol(offset);
  addSendSequence(34);

  if (m_terminal.OPT_spcfyHex()) {
    addSendSequence(hex.charAt(col >> 4));
    addSendSequence(hex.charAt(col & 0x0f));
    addSendSequence(hex.charAt(row >> 4));
    addSendSequence(hex.charAt(row & 0x0f));
  } else {
    addSendSequence(col + 0x20);
    addSendSequence(row + 0x20);
  }
}

protected int formSkipXmit(int offset) {
  char c;
  for (int i = offset + formLength(offset) + 1; i <= m_terminal.getPageLength() - 1; i++) {
    if ((c = fetchChar(i)) == '\u0003')
      return (m_terminal.getPageLength() - 1 + 1);

    if (!isFormChar(c)) {
      c = fetchChar(i - 1);
      if (c == '\u001d' || c == '\u001f' || c == '\u001c')
        return (i);
      if (m_terminal.getMLFForm() == 1 && c == '\u001e' && convertPosToCol(i - 1) == 0) // '\u001e' ==> MLF
        return ((i + getCols()) - 1); // start of next MLF line
    }
  }
  return ((m_terminal.getPageLength() - 1) + 1);
}

protected void XmitFill(int offset, boolean line_mode) {
  int xhome, xeop, start, stop;
  char c;
  boolean shift_out = false;

  xhome = line_mode ? convertPosToRowStart(offset) + convertPosToCol(m_terminal.getMobileHome()) : m_terminal.getMobileHome();
  xeop = line_mode ? convertPosToRowStart(offset) + getCols() : m_terminal.getPageLength();

  //if MDT exists send MDT modified
  if (scanChar('\u0003', 0, m_terminal.getPageLength()) < m_terminal.getPageLength()) {
    start = offset;
    stop = scanChar('\u0003', offset, xeop);
  } else {
    // fill from beg of mobile field prior cursor to cursor
    start = xhome;
    stop = (offset <= start) ? xeop : offset;
  }

  while (start < stop) {
    c = fetchChar(start);
    if (!m_terminal.isEBCDIC() && !m_terminal.OPT_xparxmt() && (shift_out != (c >= 0x80))) {
      shift_out = !shift_out;

      if (!m_terminal.OPT_sisoXlate())
        addSendSequence(27);
      if (shift_out)
        addSendSequence(14);
      else
        addSendSequence(15);
    }
    if (shift_out) {
      addSendSequence(c);
      start++;
      continue;
    }

    if (c >= blank()) {
      addSendSequence(c);
      start++;
      continue;
    }

    if (c == '\t') {
      addSendSequence(c);
      start = tabSkipNext(start);
      continue;
    }

    if (c == '\r') {
      addSendSequence(c);
      start = convertPosToRowStart(start) + getCols();
      continue;
    }

    if (c == '\u000e' || c == '\u000f') {
      if (m_terminal.OPT_sisoXmtEsc() || m_terminal.OPT_sisoXlate()) {
        addSendSequence(27);
        addSendSequence('\'');
        if (c == '\u000e')
          addSendSequence('.');
        else
          addSendSequence('/');
      } else
        addSendSequence(c);
      start++;
      continue;
    }
    addSendSequence(c);
    start++;
  }
  // shift in at end
  if (shift_out) {
    if (!m_terminal.OPT_sisoXlate())
      addSendSequence(27);
    addSendSequence(15);
  }
}

protected void decode(int command, int interChar, int addr) {
  m_terminal.isSkip();
  m_terminal.setIsSkip(false);
  switch (command) {
    case 25:

      if (m_terminal.isFormsMode()) {
        boolean line = false;

        if (command == 25)
          line = m_terminal.OPT_lineXmt();
        formXmitFill(m_terminal.getKBCCursor(), line);
      } else {
        boolean line = false;

        if (command == 25)
          line = m_terminal.OPT_lineXmt();
        XmitFill(m_terminal.getKBCCursor(), line);
      }
      m_terminal.alignDCPtoKBC();
      setIntoTransmit();
      if (m_terminal.isFormsMode())
        m_terminal.setFastSelect(2);
      break;

    case 29:
      if (m_terminal.OPT_kbHTSeen()) {
        if (!(m_terminal.isFormsMode() && ((formTest(m_terminal.getKBCCursor()) & 1) == 1)))
          overtypeChar('\t', m_terminal.getKBCCursor());
      }
      m_terminal.setKBCCursor(tabSkipNext(m_terminal.getKBCCursor()));
      break;

    case 30:
      if (m_terminal.isRLEscapement())
        m_terminal.setKBCCursor(RLHomeSkip(false));
      else
        m_terminal.setKBCCursor(homeSkip(false));
      break;

    case 34:
      m_terminal.setKBCCursor(recalculateOffset(m_terminal.getKBCCursor(), -1, 0));
      break;

    case 35:
      m_terminal.setKBCCursor(recalculateOffset(m_terminal.getKBCCursor(), 1, 0));
      break;

    case 36:
      if (!m_terminal.isRLEscapement())
        m_terminal.setKBCCursor(recalculateOffset(m_terminal.getKBCCursor(), 0, -1)); // cursor left
      else
        m_terminal.setKBCCursor(RLRecalculateOffset(m_terminal.getKBCCursor(), 0, 1)); // cursor right
      break;

    case 37:
      if (!m_terminal.isRLEscapement())
        m_terminal.setKBCCursor(recalculateOffset(m_terminal.getKBCCursor(), 0, 1)); // cursor right
      else
        m_terminal.setKBCCursor(RLRecalculateOffset(m_terminal.getKBCCursor(), 0, -1)); // cursor left
      break;

    case 64:
      m_terminal.setKBCCursor(tabSkipPrev(m_terminal.getKBCCursor()));
      break;

    case 67:
    case 68:
      if (interChar < 0) {
        m_terminal.setKBCPageNumber((m_terminal.getKBCPageNumber() + m_screenPages - 1) % m_screenPages); // Previous
        if (m_terminal.getKBCPageNumber() == 0) {
          boolean prevForms = m_terminal.isFormsMode();
          int offset = m_terminal.setFormsMode(true); // Forms
          if (!prevForms) {
            m_terminal.setKBCCursor(offset);
            spareUpdate();
          }
        }
      } else if ((char) interChar == '\0')
        m_terminal.setKBCPageNumber((m_terminal.getKBCPageNumber() + 1) % m_screenPages);
      else
        m_terminal.setKBCPageNumber(((char) interChar) - 1);
      translatePlane();
      break;

    case 93:
    case 94:
      {
      boolean prevMode = m_terminal.isFormsMode();
      int offset = m_terminal.setFormsMode(command == 93);
      if (prevMode != m_terminal.isFormsMode()) {
        m_terminal.setKBCCursor(offset);
        spareUpdate();
        translatePlane();
      }
    }
    break;

    case 92:
      if (m_terminal.isFormsMode() && m_terminal.OPT_ivScroll()) {
      }
      addSendSequence(27);
      specifyFill(m_terminal.getKBCCursor());
      m_terminal.alignDCPtoKBC();
      setIntoTransmit();
      if (m_terminal.isFormsMode())
        m_terminal.setFastSelect(2);
      break;

    default:
      break;
  }
}

protected void freePrintData() {

  if (m_printerData != null) {
    m_printerData = null;
    m_printerDataState = 0;
    m_printSize = 0;
  }
}

public int getPrinterDataState() {

  return m_printerDataState;
}

public void setPrinterDataState(int state) {

  m_printerDataState = state;
}

public void extractPrintData(short msg[], int msgLength, int msgIndex) { // Without header

  if (m_printerData == null) {
    m_printerData = new byte[Math.max(8192, msgLength - 7)];
  } else {
    if ( (m_printSize + msgLength - 7) > m_printerData.length) {
      // Print object needs to grow
      byte temp[] = m_printerData;
      m_printerData = new byte[Math.max(m_printerData.length + 8192, m_printSize + msgLength - 7)];
      System.arraycopy(temp, 0, m_printerData, 0, temp.length);
    }
  }

  int i = 0;

  for (i = 0; i < msgLength - 7; i++) {
    m_printerData[m_printSize + i] = (byte) msg[i + 7];
  }
  m_printSize = m_printSize + i;
}

public int getPrintSize() {

  return m_printSize;
}

public GXTT27PrintObject getPrintObject() {

  if (getPrinterDataState() == 2) {
    return (new GXTT27PrintObject(m_printerData, m_printSize));
  } else {
    return (null);
  }
}

protected void decodeChar(char interChar) {

  if (m_terminal.isAltLowercase())
    if (interChar >= 0x80 && interChar <= 0x9a)
      interChar = (char) (interChar + (m_session.getConfig().getUse8BitData() ? 0x60 : -0x20));

  if (m_terminal.isFormsMode()) {
    int test = formTest(m_terminal.getKBCCursor());
    if ((test & 1) == 1 || isFormDelimiter(interChar))
      return;
    overtypeChar(interChar, m_terminal.getKBCCursor());
    if ((test & 2) == 2)
      m_terminal.setKBCCursor(recalculateOffset(m_terminal.getKBCCursor(), 0, -1));
    else
      m_terminal.setKBCCursor(recalculateOffset(m_terminal.getKBCCursor(), 0, 1));
  } else {
    overtypeChar(interChar, m_terminal.getKBCCursor());
    m_terminal.setKBCCursor(recalculateOffset(m_terminal.getKBCCursor(), 0, 1));
  }
}

protected void setIntoTransmit() {

  freePrintData();
  m_terminal.setLineState(4);
  spareUpdate();
  m_terminal.setFastSelect(0);
  lockKeyboard();
}

protected void setIntoReceive() {

  m_terminal.setLineState(3);
  spareUpdate();
  m_isPendingUnlock = true;
}

protected static final int TAB_BYTE(int i) {
  return (i >> 3);
}

protected static final int TAB_BIT(int i) {
  return (1 << (i & 7));
}

protected final char TAB_SET(int i) {
  return (m_tabs[TAB_BYTE(i)] = (char) (m_tabs[TAB_BYTE(i)] | TAB_BIT(i)));
}

protected final char TAB_RESET(int i) {
  return (m_tabs[TAB_BYTE(i)] = (char) ((m_tabs[TAB_BYTE(i)] & ~TAB_BIT(i))));
}

protected final char TAB_TOGGLE(int i) {
  return (m_tabs[TAB_BYTE(i)] = (char) (m_tabs[TAB_BYTE(i)] ^ TAB_BIT(i)));
}

protected final void TAB_CLEARALL() {
  for (int i = 0; i < m_tabs.length; i++)
    m_tabs[i] = (char) 0;
}

protected final int TAB_STOP(int i) {
  return (m_tabs[TAB_BYTE(i)] & TAB_BIT(i));
}

private boolean isHebrew_Mlf() {
    return ((fetchChar((m_terminal.getMLFStartRow() - 2) * getCols()) == '\u001e'));
}

// blank character of the terminal's code set
private char blank() { 
    return m_terminal.isEBCDIC() ? '@' : ' ';
}
} // end of class GXTPST27
