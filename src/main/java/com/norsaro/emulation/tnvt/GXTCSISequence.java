/*
 * Parses and executes a CSI control sequence one byte at a time. add sorts each byte by range into
 * parameter digits, separators, a single intermediate, a private-sequence flag or the final byte,
 * and throws GXTSeqException(2) on bytes out of place. Once the sequence is complete, execute
 * sends private sequences, flagged by a byte such as '?', to executePrivate and the rest to
 * executeAnsi. Both switch on the final character and read parameters by index starting at 1,
 * treating -1 as absent. Both pass the sequence to m_printer instead while mode 25 is on, and both
 * use reportDeviceStatus to build and send status replies through m_protocolHandler.
 */
package com.norsaro.emulation.tnvt;

import com.norsaro.emulation.GXTSession;

/**
 * CSI Sequence
 *
 */
public class GXTCSISequence extends GXTSequence {

  /**
   * Constructor for GXTCSISequence.
   */
  public GXTCSISequence(GXTSession session, GXTVTProtocolHandler protocolHandler, GXTVTTerminal vtterminal) {
    super(session, protocolHandler, vtterminal);

  }

  /**
   *
   * @see com.norsaro.emulation.tnvt.GXTSequence#init()
   */
  @Override
  public void init() {
    super.init();
  }

  /**
   * Method add.
   * @param currByte
   */
  @Override
  public int add(short currByte) throws GXTSeqException {
    // Intermediate bytes 0x20 to 0x2f are allowed only once, and never in a private sequence.
    if ((currByte >= 0x20) && (currByte <= 0x2f)) {
      // Intermediate
      if ((numOfIntermediates != 0) || (isPrivateSequence)) {
        throw new GXTSeqException(2);
      } else {
        addIntermediate(currByte);
      }
    } else if ((currByte >= 0x30) && (currByte <= 0x39)) {
      // Parameter
      if (numOfIntermediates != 0) {
        // Digits 0x30 to 0x39 build the current parameter, so "12" arrives as two calls. Once an
        // intermediate is held, any digit is rejected.
        throw new GXTSeqException(2);
      } else {
        parameterValue(currByte);
      }
    } else if (currByte == 0x3b) {
      // Separator
      endParameter(true);
    } else if (currByte <= 0x3f) {
      // Private sequence flag - should be the first character after ESC[
      if (buffer.size() != 0) {
        // Every remaining byte up to 0x3f marks the sequence private, including 0x3a, 0x3c to 0x3f
        // and control bytes below 0x20. This is allowed only as the very first byte; later it
        // throws.
        throw new GXTSeqException(2);
      } else {
        isPrivateSequence = true;
      }
    } else if ((currByte >= 0x40) && (currByte <= 0x7f)) {
      // Final
      endParameter(false);
      // A final byte 0x40 to 0x7f first closes the pending parameter, so in "5A" the 5 is stored
      // before A is added. Bytes above 0x7f throw.
      addFinal(currByte);
    } else {
      throw new GXTSeqException(2); // illegal, outside 0x40 to 0x7f
    }
    return 0;
  }

  /**
   * Method execute.
   */
  @Override
  public void execute() {
    // An incomplete sequence is ignored, so calling execute early has no effect.
    if (isComplete()) {
      if (isPrivateSequence) {
        executePrivate();
      } else {
        executeAnsi();
      }
    }
  }

  /**
   * Returns the short array of this sequence, introduced by the 8-bit CSI.
   */
  public short[] toShortArray() {
    // 155 is 0x9B, the 8-bit CSI introducer, placed at the front of the array.
    return toShortArray((short) 155);
  }

  /**
   * Method executePrivate.
   */
  private void executePrivate() {
    boolean isParm1Absent = false;
    int parm1 = getParameter(1);
    getParameter(2);
    // A missing first parameter defaults to 1, but isParm1Absent remembers it, because several
    // finals treat absent differently from an explicit 1. CSI ?J erases from the cursor, while CSI
    // ?1J erases up to it.
    if (parm1 == -1) {
      parm1 = 1;
      isParm1Absent = true;
    }
    // While mode 25 is on, the whole sequence goes to the printer and nothing on screen changes.
    if (m_terminal.isModeOn(25)) {// they send each special sequence to the printer
      m_printer.writeSequence();
    } else {

      switch (finalCharacter()) {
        case 'h':
          switch (parm1) {
            case 1:
              m_terminal.setModeOn(10);// app cursor keys
              break;

            // Switching to 132 columns sets the width, resets the grid, erases the whole display
            // and clears margins with 0,0. Case 3 under 'l' does the same for 80 columns.
            case 3:
              m_terminal.setModeOn(12);// 132 column mode
              m_ps.setColumnSize(132);
              m_ps.resetColumnsRows(false);
              m_ps.eraseScreen(true);// erase all display
              m_terminal.setMargins(0, 0, true); // clear margins
              break;

            // Returning here ends the method just as break would, since nothing follows the
            // switch.
            case 4:
              m_terminal.setModeOn(13);
              return;

            case 5:
              m_terminal.setModeOn(14);// screen mode
              break;

            case 6:
              m_terminal.setModeOn(15);// origin mode
              m_ps.setCursorToHomePosition();
              break;

            case 7:
              m_terminal.setModeOn(16);// wrap mode
              return;

            case 8:
              m_terminal.setModeOn(17);// auto repeat mode
              return;

            case 18:
              m_terminal.setModeOn(18);
              break;

            case 19:
              m_terminal.setModeOn(19);
              break;

            case 25:
              m_terminal.setModeOn(20);// text cursor enable mode
              m_ps.showCursor(true);
              break;

            case 34:
              m_terminal.setModeOn(29);// right-to-left mode
              break;

            case 35:
              // The 7-bit switch applies only when the session is not configured for 8-bit data;
              // otherwise the sequence has no effect.
              if (!session.getConfig().getUse8BitData()) {// might be N/A if  8-data in use
                m_terminal.set78bitMode(7);
              }
              break;

            case 42:
              m_terminal.setModeOn(21);// nrcm
              // G0 is loaded with 9526 and made GL only when the configured language is 22. The
              // 'l' branch always sets G0 to 66 and leaves GL alone.
              if (session.getConfig().getLanguage() == 22) {
                m_terminal.setGx(0, 9526);
                m_terminal.setGL(0, false);
              }
              break;

            default:
              break;
          }
          break;

        case 'l':
          switch (parm1) {

            case 1:
              m_terminal.setModeOff(10);
              break;

            case 2:
              m_terminal.setModeOn(5);// ANSI vs. VT52
              break;

            case 3:
              m_terminal.setModeOff(12);
              m_ps.setColumnSize(80);
              m_ps.resetColumnsRows(false);
              m_ps.eraseScreen(true);// erase all display
              m_terminal.setMargins(0, 0, true); // clear margins
              break;

            case 4:// smooth scroll
              m_terminal.setModeOff(13);
              break;

            case 5:
              m_terminal.setModeOff(14);// screen mode
              break;

            case 6:
              m_terminal.setModeOff(15);// origin mode
              m_ps.setCursorToHomePosition();
              break;

            case 7:
              m_terminal.setModeOff(16);// wrap mode
              break;

            case 8:
              m_terminal.setModeOff(17);// auto repeat mode
              break;

            case 18:
              m_terminal.setModeOff(18);
              break;

            case 19:
              m_terminal.setModeOff(19);
              break;

            case 25:
              m_terminal.setModeOff(20);// text cursor enable mode
              m_ps.showCursor(false);
              break;

            case 34:
              m_terminal.setModeOff(29);// right-to-left mode
              break;

            case 35:
              if (!session.getConfig().getUse8BitData()) {
                m_terminal.set78bitMode(8);
              }
              break;

            case 42:
              m_terminal.setModeOff(21);// nrcm
              m_terminal.setGx(0, 66);
              break;

            default:
              break;
          }
          break;

        case 'c'://response to identify
          // Only an absent or zero parameter gets a reply; any other value is ignored.
          if ((isParm1Absent) || (parm1 == 0)) {
            secondaryDAResponse();
          }
          break;

        case 'n':// device status report
          // An absent parameter arrives as 1, which reportDeviceStatus rejects with an exception.
          reportDeviceStatus(parm1);
          break;

        case 'J':// erase display
          // The private erase commands pass false to the erase calls, while executeAnsi passes
          // true, which its comments call selective.
          if ((isParm1Absent) || (parm1 == 0)) {
            m_ps.eraseScreenFromCursor(false);
          } else if (parm1 == 1) {
            m_ps.eraseScreenToCursor(false);// from beginning
          } else if (parm1 == 2) {
            m_ps.eraseScreen(false);// whole
          }
          break;

        case 'K':// erase line
          if ((isParm1Absent) || (parm1 == 0)) {
            m_ps.eraseLineFromCursor(false);
          } else if (parm1 == 1) {
            m_ps.eraseLineToCursor(false);// beginning
          } else if (parm1 == 2) {
            m_ps.eraseLine(false);// whole
          }
          break;

        default:
          break;

      }
    }
  }

  /**
   * Method executeAnsi.
   */
  public void executeAnsi() {
    boolean isParm1Absent = false, isParm2Absent = false;
    short interChar;
    int parm1 , parm2;
    parm1 = getParameter(1);
    parm2 = getParameter(2);
    // interChar is compared below against '!', '"' and '$' to choose variants of the p, q and r
    // finals.
    interChar = getIntermediate(1);
    if (parm1 == -1) {
      parm1 = 1;
      isParm1Absent = true;
    }
    if (parm2 == -1) {
      parm2 = 1;
      isParm2Absent = true;
    }
    // Printer mode forwards everything except CSI 4i. That sequence must still reach the switch so
    // it can turn mode 25 off and close the printer.
    if (m_terminal.isModeOn(25) && (finalCharacter() != 'i' || parm1 != 4)) { // they send each special sequence to the
      // printer, unless it is the close-printer sequence
      m_printer.writeSequence();
    } else {
      switch (finalCharacter()) {
        case '@':
          m_ps.insertLineCharacter( parm1);
          break;

        case 'A':
          m_ps.cursorUp( parm1);
          break;

        case 'B':
          m_ps.cursorDown( parm1);
          break;

        case 'C':
          m_ps.cursorRight( parm1);
          break;

        case 'D':
          m_ps.cursorLeft( parm1);
          break;

        // With both parameters defaulted, CSI H puts the cursor at row 1, column 1.
        case 'H':// CUP
        case 'f':// HVP
          //this sets the cursor position in the screen
          m_ps.setCursor( parm1, parm2, true);
          break;

        case 'J':// erase display
          if ((isParm1Absent) || (parm1 == 0)) {
            m_ps.eraseScreenFromCursor(true);
          } else if (parm1 == 1) { //from beginning to cursor
            m_ps.eraseScreenToCursor(true);
          } else if (parm1 == 2) {
            m_ps.eraseScreen(true);
          }
          break;

        case 'K':// erase line

          if ((isParm1Absent) || (parm1 == 0)) {
            m_ps.eraseLineFromCursor(true);// from cursor, yes =selective
          } else if (parm1 == 1) {
            m_ps.eraseLineToCursor(true);// from beginning
          } else if (parm1 == 2) {
            m_ps.eraseLine(true);// whole, yes=selective
          }
          break;

        case 'L':// insert line(s)
          m_ps.insertLine(parm1);
          break;

        case 'M':// delete line(s)
          m_ps.deleteLine(parm1);
          break;

        case 'P':// delete characters
          // P and X share deleteLineCharacter and differ only in the flag: true for P, false for
          // X.
          m_ps.deleteLineCharacter(parm1, true);
          break;

        case 'X':// erase char
          m_ps.deleteLineCharacter(parm1, false);
          break;

        case 'c'://response to identify
          if ((isParm1Absent) || (parm1 == 0)) {
            primaryDAResponse();
          }
          break;

        case 'g':// tab stops
          // An absent or 0 parameter clears with false, and 3 clears with true. An explicit 1 or 2
          // does nothing.
          if ((isParm1Absent) || (parm1 == 0)) {
            m_ps.clearTab(false);
          }
          if (parm1 == 3) {
            m_ps.clearTab(true);
          }
          break;

        case 'h':
          switch (parm1) {
            case 2:
              m_terminal.setModeOn(6);// keyboard action mode
              m_ps.lockKeyboard(7);
              break;

            case 4:
              m_terminal.setModeOn(7);// insert/replace mode
              m_ps.setInsertMode(true);
              break;

            case 20:
              m_terminal.setModeOn(9);// new line mode
              break;

            default:
              break;
          }
          break;

        case 'i':
          // 0 or no parameter prints the screen, and 4 turns mode 25 off and closes the printer. 5
          // acts only when getStatus returns '0': it turns mode 24 off and closes the printer if
          // that mode was on, then turns mode 25 on and opens the printer.
          if ((isParm1Absent) || (parm1 == 0)) {
            m_ps.printScreen();
          }// whole screen = no params
          else if (parm1 == 4) {
            m_terminal.setModeOff(25);
            m_printer.close();
          } else if (parm1 == 5) {
            if (m_printer.getStatus() == '0') {
              if (m_terminal.isModeOn(24)) {
                m_terminal.setModeOff(24);// autoprint turned off when listening to printer

                m_printer.close();

              }
              m_terminal.setModeOn(25);
              m_printer.open();
            }
          }
          break;

        case 'l':
          switch (parm1) {

            case 2:
              m_terminal.setModeOff(6);
              m_ps.unlockKeyboard();
              break;

            case 4:
              m_terminal.setModeOff(7);// insert/replace mode
              m_ps.setInsertMode(false);
              break;

            case 20:
              m_terminal.setModeOff(9);// new line mode
              break;

            default:
              break;
          }
          break;

        // CSI m with no parameters resets exactly as an explicit 0 does.
        case 'm':// attributes
          // Change attributes for the glyphs written in the character cell
          if (numOfParameters == 0) {
            m_terminal.clearCharacterAttribute(0xFFFF);

            m_terminal.setDefaultCurrEab();
            break;
          }
          // Parameters are applied in order, so CSI 0;1;4m resets and then sets attributes 2 and
          // 4. A parameter read as -1 is treated as 0.
          for (int j = 1; j <= numOfParameters; ++j) {
            switch (getParameter(j)) {
              case -1:
              case 0:
                m_terminal.clearCharacterAttribute(0xFFFF);
                m_terminal.setDefaultCurrEab();
                break;

              case 1:
                // SGR 1, 4, 5 and 7 set the same values the 3151 parser uses for bold, underline,
                // blink and reverse. 22, 24, 25 and 27 clear them one at a time.
                m_terminal.setCharacterAttribute(2);
                break;

              case 4:
                m_terminal.setCharacterAttribute(4);
                break;

              case 5:
                m_terminal.setCharacterAttribute(8);
                break;

              case 7:
                m_terminal.setCharacterAttribute(16);
                break;

              case 22:
                m_terminal.clearCharacterAttribute(2);
                break;

              case 24:
                m_terminal.clearCharacterAttribute(4);
                break;

              case 25:
                m_terminal.clearCharacterAttribute(8);
                break;

              case 27:
                m_terminal.clearCharacterAttribute(16);
                break;

              case 30:
                // Foreground codes 30 to 37 do not map to 0 to 7 in order; for example, 31 gives 4
                // and 34 gives 1.
                m_terminal.setCurrEabForeColor((byte) 0);
                break;

              case 31:
                m_terminal.setCurrEabForeColor((byte) 4);
                break;

              case 32:
                m_terminal.setCurrEabForeColor((byte) 2);
                break;

              case 33:
                m_terminal.setCurrEabForeColor((byte) 14);
                break;

              case 34:
                m_terminal.setCurrEabForeColor((byte) 1);
                break;

              case 35:
                m_terminal.setCurrEabForeColor((byte) 5);
                break;

              case 36:
                m_terminal.setCurrEabForeColor((byte) 3);
                break;

              case 37:
                m_terminal.setCurrEabForeColor((byte) 7);
                break;

              case 40:
                // Background values sit four bits higher: 41 gives 64, which is 4 shifted left by
                // 4, and 44 gives 16.
                m_terminal.setCurrEabBackColor((byte) 0);
                break;

              case 41:
                m_terminal.setCurrEabBackColor((byte) 64);
                break;

              case 42:
                m_terminal.setCurrEabBackColor((byte) 32);
                break;

              case 43:
                m_terminal.setCurrEabBackColor((byte) 96);
                break;

              case 44:
                m_terminal.setCurrEabBackColor((byte) 16);
                break;

              case 45:
                m_terminal.setCurrEabBackColor((byte) 80);
                break;

              case 46:
                m_terminal.setCurrEabBackColor((byte) 48);
                break;

              case 47:
                m_terminal.setCurrEabBackColor((byte) 112);
                break;

              case 10:
                // 10 resets special graphics, while 11 and 12 both select the ANSI special
                // graphics set.
                m_terminal.resetSpecialGraphics();
                break;

              case 11:
              case 12:
                m_terminal.setSpecialGraphicsAnsi();
                break;

              default:
                break;
            }
          }
          break;

        case 'n':// device status report
          reportDeviceStatus( parm1);
          break;

        case 'p':
          // '!' with p resets the terminal. With '"', 61 sets mode 4 only when there is no second
          // parameter. 62 sets mode 3 when the second parameter is absent, 0 or 2, and mode 2 when
          // it is 1.
          if (interChar == '!') {
            m_terminal.reset();
          } else if (interChar == '"') {
            if (parm1 == 61) {
              if (isParm2Absent) {
                m_terminal.setModeOn(4);
              }
            } else if (parm1 == 62) {
              if (isParm2Absent || (parm2 == 0) || (parm2 == 2)) {
                m_terminal.setModeOn(3);
              } else if (parm2 == 1) {
                m_terminal.setModeOn(2);
              }
            }
          }
          break;

        case 'q':
          if (interChar == '"') {
            // With '"', an absent, 0 or 2 parameter clears attribute 1, and 1 sets it.
            if ( isParm1Absent || (parm1 == 0) || ( (parm1 == 2))) {
              m_terminal.clearCharacterAttribute(1);
            } else if (parm1 == 1) {
              m_terminal.setCharacterAttribute(1);
            }
          }
          break;

        case 'r':// DECSTBM
          // A '$' intermediate with r is ignored.
          if (interChar == '$') {
            break;
          }
          // Here absent margins become 0 instead of 1, matching the 0,0 passed elsewhere to clear
          // margins. CSI r therefore calls setMargins(0, 0) with the origin mode flag.
          if (isParm1Absent) {
            parm1 = 0;
          }
          if (isParm2Absent) {
            parm2 = 0;
          }
          m_terminal.setMargins( parm1, parm2, m_terminal.isModeOn(15));
          // After new margins the cursor always returns to 1,1.
          m_ps.setCursor(1, 1, false); // do not repsect protect
          break;

        case 'y':
          if (parm1 == 4) {
            break;
          }
          break;
        default:
          break;
      }
    }
  }

  /**
   * Builds a reply that starts with 155, the 8-bit CSI, and sends it in one call. Any parameter
   * other than 5, 6, 15, 25 or 26 throws IllegalArgumentException before anything is sent.
   */
  private void reportDeviceStatus(int parm) {
    short[] statusBuffer = null;

    switch (parm) {

      case 6:   // return cursor status
        int cursorRow = m_ps.getCursorRow();
        //if in margins mode modify the row pos
        if (m_terminal.isModeOn(15)) {
          // In origin mode the row is made relative to the top margin: row 10 with a top margin of
          // 5 reports 6.
          cursorRow = cursorRow - m_terminal.getTopMargin() + 1;
        }
        String cursorRowString = Integer.toString(cursorRow);
        String cursorColString = Integer.toString(m_ps.getCursorCol());
        // Three fixed slots hold CSI, ';' and 'R', plus room for the digits. Row 6, column 12
        // gives six values: 155, '6', ';', '1', '2', 'R'.
        statusBuffer = new short[3 + cursorRowString.length() + cursorColString.length()];
        int pos = 0;
        statusBuffer[pos++] = 155;
        for (int i = 0; i < cursorRowString.length(); i++) {
          statusBuffer[pos++] = (short) cursorRowString.charAt(i);
        }
        statusBuffer[pos++] = ';';
        for (int i = 0; i < cursorColString.length(); i++) {
          statusBuffer[pos++] = (short) cursorColString.charAt(i);
        }
        statusBuffer[pos] = 'R';
        break;

      case 5:  // return terminal status
        statusBuffer = new short[3];
        statusBuffer[0] = 155;
        statusBuffer[1] = '3';
        statusBuffer[2] = 'n';
        break;

      case 15:   // device status
        statusBuffer = new short[5];
        statusBuffer[0] = 155;
        statusBuffer[1] = '?';
        statusBuffer[2] = '1';
        // The fourth value is the printer's reply status, cast straight to a short.
        statusBuffer[3] = (short)m_printer.getReplyStatus();
        statusBuffer[4] = 'n';
        break;

      case 26:   // keyboard status
        statusBuffer = new short[7];
        statusBuffer[0] = 155;
        statusBuffer[1] = '?';
        statusBuffer[2] = '2';
        statusBuffer[3] = '7';
        statusBuffer[4] = ';';
        statusBuffer[5] = '0';
        statusBuffer[6] = 'n';
        break;

      case 25:   // locator status
        statusBuffer = new short[5];
        statusBuffer[0] = 155;
        statusBuffer[1] = '?';
        statusBuffer[2] = '2';
        statusBuffer[3] = '0';
        statusBuffer[4] = 'n';
        break;

    }
    if (statusBuffer == null) {
      throw new IllegalArgumentException("The following param is not supported for report: " + parm);
    }
    // The whole array is sent, from index 0 to its length.
    m_protocolHandler.send(statusBuffer, 0, statusBuffer.length);
  }
}
