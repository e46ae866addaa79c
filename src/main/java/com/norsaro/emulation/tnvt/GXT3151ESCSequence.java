/*
 * Parses and runs one 3151 escape sequence, the bytes that follow an ESC. add is fed one byte at a
 * time. Based on how many intermediates are already held, it buffers the byte as an intermediate,
 * buffers it as the final byte that ends the sequence, or logs and drops it. execute then reads
 * the command byte back from buffer position 0, along with any argument bytes after it, and
 * applies it through m_ps or m_terminal, both inherited from GXTSequence.
 */
package com.norsaro.emulation.tnvt;

import com.norsaro.emulation.GXTSession;
import com.norsaro.util.GXLog;

/**********************************************************************/
/* GXT3151ESCSequence                                                 */
/**********************************************************************/
public class GXT3151ESCSequence extends GXTSequence implements GXT3151Constants {

  /**
   * Constructor for GXT3151ESCSequence.
   */
  public GXT3151ESCSequence(GXTSession session, GXTVTProtocolHandler protocolHandler, GXTVTTerminal vtterminal) {
    super(session, protocolHandler, vtterminal);
  }

  /**
   * Method add.
   * @param curr
   * @return int
   */
  @Override
  public int add(short curr) throws GXTSeqException {

    // An ESC byte is handed back to the caller without being buffered; every other path returns 0.
    if (curr == 27) {
      // Start of sequence => shouldn't get here
      return curr;
    }
    // On the first byte after ESC, the two charset designators, attribute, cursor address and 0x20
    // are kept as an intermediate to wait for more bytes. Single-byte commands are added as the
    // final, and anything else is only logged.
    if (numOfIntermediates == 0) {
      // Check first character after the ESC
      switch (curr) {
      case ESC_3151_SELECT_CHARSET_G1:
      case ESC_3151_SELECT_CHARSET_G0:
      case ESC_3151_SET_CHAR_ATTR:
      case ESC_3151_SET_CURSOR_ADDRESS:
      case 0x20:
        super.addIntermediate(curr);
        break;

      case 0x07:
      case ESC_3151_SELECT_G0:
      case ESC_3151_SELECT_G1:
      case ESC_3151_SET_CURSOR_HOME:
      case ESC_3151_SET_CURSOR_DOWN:
      case ESC_3151_SET_CURSOR_UP:
      case ESC_3151_SET_CURSOR_LEFT:
      case ESC_3151_SET_CURSOR_RIGHT:
      case ESC_3151_ERASE_END_PAGE:
      case ESC_3151_ERASE_END_FIELD_LINE:
      case ESC_3151_ERASE_LINE:
      case ESC_3151_ERASE_INPUT:
      case ESC_3151_ERASE_CHARACTER:
      case ESC_3151_INSERT_LINE:
      case ESC_3151_CLEAR_PAGE:
      case ESC_3151_SET_COLUMN_TAB:
      case ESC_3151_TAB:
      case ESC_3151_NEXT_LINE:
      case ESC_3151_BACKSPACE:
      case ESC_3151_NEWLINE:
      case ESC_3151_VT:
      case ESC_3151_FF:
      case ESC_3151_LF:
      case ESC_3151_CLEAR_COLUMN_TAB:
        super.addFinal(curr);
        break;
      default:
        GXLog.info(this, "Unknown escape sequence: " + curr);
        break;
      }
    } else if (numOfIntermediates == 1) {
      // For attribute and cursor address, a second byte of 0x40 or more ends the sequence and a
      // lower one is kept as another intermediate. After 0x20 only 0x31 ends it and other bytes
      // are dropped. A charset designator always takes this byte as its final.
      switch (getIntermediate(0)) {

      case ESC_3151_SET_CHAR_ATTR:
      case ESC_3151_SET_CURSOR_ADDRESS:
        if (curr >= 0x40) {
          super.addFinal(curr);
        }
        else {
          super.addIntermediate(curr);
        }
        break;
        
      case 0x20:
        switch (curr) {
        
        case ESC_3151_CLEAR_COLUMN_TAB:
          super.addFinal(curr);
          break;
        }
        break;
            
      case ESC_3151_SELECT_CHARSET_G0:
      case ESC_3151_SELECT_CHARSET_G1:
        super.addFinal(curr);
      }
    } else if (numOfIntermediates == 2) {

      // A third byte always ends an attribute or cursor address sequence. For example, ESC Y 0x25
      // 0x2A arrives as intermediate, intermediate, final.
      switch (getIntermediate(0)) {
        case ESC_3151_SET_CHAR_ATTR:
          super.addFinal(curr);
          break;
        case ESC_3151_SET_CURSOR_ADDRESS:
          super.addFinal(curr);
          break;
      }
    }
    return 0;
  }

  /**
   * Method getIntermediate.
   * @param num
   * @return short
   */
  @Override
  public short getIntermediate(int num) {
    // The buffer holds Integer values, narrowed here to short, so index 0 is the command byte and
    // later indexes are its arguments.
    return (short)((Integer) buffer.elementAt(num)).intValue();
  }

  private short getCursorIntermediate(int num) {
    // Removes the 0x1F bias from a cursor address byte, so 0x25 (37) becomes 6.
    return (short)(((Integer) buffer.elementAt(num)).intValue()-0x1F);
  }

  /**
   * Method execute.
   */
  @Override
  public void execute() throws GXTSeqException {
    boolean unknown = false;
    short second;
    // An empty buffer does nothing; otherwise the command byte at index 0 picks the action.
    if (buffer.size() > 0) {
      switch (getIntermediate(0)) {
        case ESC_3151_TAB:
          m_ps.nextTab();
          break;
            
        case ESC_3151_SET_COLUMN_TAB:
          m_ps.setTab();
          break;
            
        case ESC_3151_FF:
        case ESC_3151_LF:
        case ESC_3151_VT:
        case ESC_3151_NEXT_LINE:
          // FF, LF, VT and NEXT_LINE all advance one line. The flag passed is mode 9, which CSI
          // 20h and 20l in GXTCSISequence switch as new line mode.
          m_ps.nextLine(m_terminal.isModeOn(9));
          break;
                        
        case ESC_3151_NEWLINE:
          m_ps.carriageReturn();
          break;
            
        case ESC_3151_SELECT_G1:
          m_terminal.setGL(1, false);
          break;
            
        case ESC_3151_SELECT_G0:
          m_terminal.setGL(0, false);
          break;
            
        case 0x20:
         // ESC 0x20 0x31 calls clearTab(true); setTab is then called whatever the second byte was.
         second = getIntermediate(1);
         switch (second) {
            case ESC_3151_CLEAR_COLUMN_TAB:
                 m_ps.clearTab(true);
                 break;
          }
          m_ps.setTab();
          break;

        case ESC_3151_BACKSPACE:
          m_ps.cursorLeft(1);
          break;

        case ESC_3151_SET_CHAR_ATTR:
          short attribute = 0;
          short operation = 0;
          attribute = getIntermediate(1);
          // An attribute byte of exactly 0x40 clears every attribute bit and leaves before the
          // flag tests below.
          if (attribute == ATTR_3151_CLEAR) {
            m_terminal.clearCharacterAttribute(0xFFFF);
            m_terminal.setDefaultCurrEab();
            break;
          }
                        
          // Each flag is tested on its own, so every one of the four attributes ends up either set
          // or cleared. For example, 0x09 sets reversed (16) and bold (2) and clears underline (4)
          // and blink (8). These are the same values SGR 7, 1, 4 and 5 set in GXTCSISequence.
          if ((attribute & ATTR_3151_REVERSED) == ATTR_3151_REVERSED) {
            m_terminal.setCharacterAttribute(16);
          } else {
            m_terminal.clearCharacterAttribute(16);
          }
                        
          if ((attribute & ATTR_3151_UNDERLINED) == ATTR_3151_UNDERLINED) {
            m_terminal.setCharacterAttribute(4);
          } else {
            m_terminal.clearCharacterAttribute(4);
          }
                   
          if ((attribute & ATTR_3151_BLINK) == ATTR_3151_BLINK) {
            m_terminal.setCharacterAttribute(8);
          } else {
            m_terminal.clearCharacterAttribute(8);
          }
            
          if ((attribute & ATTR_3151_BOLD) == ATTR_3151_BOLD) {
            m_terminal.setCharacterAttribute(2);
          } else {
            m_terminal.clearCharacterAttribute(2);
          }
          break;

        case ESC_3151_SET_CURSOR_ADDRESS:
            // The row comes from argument 1 and the column from argument 2, both with the 0x1F
            // bias removed. ESC Y 0x25 0x2A goes to row 6, column 11.
            m_ps.setCursor(getCursorIntermediate(1), getCursorIntermediate(2), true);
            break;

        case ESC_3151_ERASE_END_PAGE:
            // ERASE_END_PAGE, ERASE_INPUT and CLEAR_PAGE all make this same
            // eraseScreenFromCursor(false) call.
            m_ps.eraseScreenFromCursor(false);
            break;

        case ESC_3151_ERASE_END_FIELD_LINE:
            m_ps.eraseLineFromCursor(false);
            break;

        case ESC_3151_ERASE_LINE:
            m_ps.deleteLine(1);
            break;

        case ESC_3151_ERASE_INPUT:
            m_ps.eraseScreenFromCursor(false);
            break;

        case ESC_3151_ERASE_CHARACTER:
            m_ps.deleteLineCharacter(1, false);
            break;

        case ESC_3151_INSERT_LINE:
            m_ps.insertLine(1);
            break;

        case ESC_3151_SET_CURSOR_UP:
            m_ps.cursorUp(1);
            break;
            
        case ESC_3151_SET_CURSOR_DOWN:
            m_ps.cursorDown(1);
            break;
            
        case ESC_3151_SET_CURSOR_RIGHT:
            m_ps.cursorRight(1);
            break;
            
        case ESC_3151_SET_CURSOR_LEFT:
            m_ps.cursorLeft(1);
            break;
            
        case ESC_3151_SET_CURSOR_HOME:
            m_ps.setCursorToHomePosition();
            break;
            
        case ESC_3151_CLEAR_PAGE:
            m_ps.eraseScreenFromCursor(false);
            break;
            
        case ESC_3151_SELECT_CHARSET_G0:
            // The byte after the designator is handed to setGx as the character set for G0 or G1.
            m_terminal.setGx(0,getIntermediate(1));
            break;
        case ESC_3151_SELECT_CHARSET_G1:
            m_terminal.setGx(1,getIntermediate(1));
            break;
            
        case ESC_3151_CLEAR_COLUMN_TAB:
            m_ps.clearTab(false);
            break;
            
        default:
            unknown = true;
            break;
      }
    }
    // Unmatched command bytes are only logged; no exception is thrown.
    if(unknown)
      GXLog.info(this, "Unknown escape sequence: " + getIntermediate(0));
        
  }
    
}
