/*
 * Sits between a 5250 presentation space and a telnet connection. Inbound bytes reach receiveData,
 * the state machine in parseData rebuilds one record (10-byte header plus data in m_dataBuffer)
 * across as many reads as needed, and processPassthrough dispatches on the header opcode to
 * processCommand, which walks escape-prefixed commands and hands Write To Display orders to
 * processWriteToDisplay. Outbound records (read replies from sendAll, key presses from sendAid,
 * save-screen, read-screen, query replies and sense codes) start with prepareHeaderBuffer and are
 * finished by sendData, which stamps the length and appends telnet IAC EOR. The fields
 * m_pendingRead, m_pendingAID, WTD_IC_addr, WTD_MC_addr and pendingCCbyte2 carry state between
 * records, so a key pressed before a read arrives, or a cursor order given before the control byte
 * that moves the cursor, is acted on later. The keyboard unlock that a write requests is only
 * scheduled here and is carried out by checkUnlockWhileEOR.
 */
package com.norsaro.emulation.tn5250;

import com.norsaro.emulation.GXTCodePage;
import com.norsaro.emulation.GXTGeneralSession;
import com.norsaro.emulation.GXTPS;
import com.norsaro.emulation.GXTProtocolHandler;
import com.norsaro.emulation.GXTraceOperation;
import com.norsaro.emulation.trace.GXISendDataAnalyzer;
import com.norsaro.util.GXLog;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * Holds per-connection parsing state, including partial headers and partial records kept between
 * calls, so one instance must see the inbound byte stream in order.
 */
public class GXT5250ProtocolHandler extends GXTProtocolHandler implements GXT5250Constants {
  /**
   * Reassembly state of parseData: 0 waiting for a header, 1 header split across reads, 2 header
   * complete and data expected, 3 data partly buffered, 4 full record ready to dispatch.
   */
  short                   m_state;                  

  /**
   * Size in cells that Clear Unit compares against before calling ps.setSize(2); 1920 equals 24 ×
   * 80.
   */
  private static final int DEFAULT_SCREEN_SIZE = 1920;
  
  /**
   * Trailing cell value that sendAll treats as a negative sign in signed numeric fields; when it
   * is found, the zone nibble of the digit before it becomes 0xD0.
   */
  private static final short EBCDIC_MINUS = 96;
  /**
   * Written in place of null (0x00) cells for the reads that send nulls as blanks.
   */
  private static final short EBCDIC_BLANK = 64;
  
  /** Sense code to report to the host; 0 when there is none */
  protected long             m_senseCode;             

  /**
   * Header flag bit; performInviteOrPutGet tests the same value as the literal 0x10 to choose a
   * modified-field read.
   */
  static final short         dspt_rdmod    = 0x10;     
  /**
   * When this bit is set in flags1 along with 0x10, the pending read becomes 7 instead of 9.
   */
  static final short         dspt_rdmodalt = 0x08;     

  /**
   * Field control words gathered by a Start of Field order; 256 entries at most, and more than
   * that raises a sense code.
   */
  private short[]            m_orderFFC;              
  /**
   * Reused output buffer for sendAll; sendData writes up to three bytes past the payload, so a
   * reply has to end at least three bytes before the buffer end.
   */
  private byte[]             m_sendAllBuf;            
  /**
   * Output buffer shared by processReadScreen and processReadScreenEA; the latter replaces it with
   * a larger array when a screen needs more room.
   */
  private byte[]             m_readBuf;               
  /**
   * Function-key mask bytes taken from parameter bytes 6 to 8 of the last Start of Header order;
   * isKeyInSOH tests one bit per key, and processClearFormatTable resets all three to zero.
   */
  private byte               m_byteSOH[] = new byte[3]; 
  /**
   * Row used as the error message line; it starts as the last row and a Start of Header order may
   * name another row.
   */
  private int                m_numberMessagelineInSOH; 
  /**
   * AID of a key pressed while no read was pending; checkPendingAID sends it once a read command
   * arrives. Zero means none.
   */
  private byte               m_pendingAID;            
  /**
   * Command or opcode value of the read the host is waiting for; sendAll picks the reply layout
   * from it, and 0 means no read is pending.
   */
  private short              m_pendingRead;           
  /**
   * Header of the record being received; replies echo its Opcode.
   */
  protected GXT5250RecordHeader  m_outboundHeader; 
  /**
   * Control bytes of the last read command; checkPendingAID passes lastReadCCbyte2 to
   * preprocessWCC2 after a queued AID goes out.
   */
  private byte               lastReadCCbyte1; 
  private byte               lastReadCCbyte2; 
  /**
   * Second WTD control bits gathered across all Write To Display commands of one processCommand
   * call and applied once at its end by processWCC2.
   */
  private byte               pendingCCbyte2;

  /**
   * Set when a first control byte or initKeyboard changed the keyboard during this record;
   * preprocessWCC2 forces the cursor-stays bit 0x40 only when this is false and the keyboard is
   * unlocked.
   */
  private boolean            isKeyboardStateChanged;  
  /**
   * True once any WTD passed its second control byte to preprocessWCC2, so processCommand calls
   * processWCC2 at the end.
   */
  private boolean            isPrepwcc2;              
  // Error code text of the last write error code command, used to rebuild the error code
  private byte[]             errorText            = new byte[4];  
  /**
   * Set just before each read-immediate reply and reset to 0 by sendAll for the values 6, 7, 114
   * and 131; processCommand answers commands 114 and 131 only while it is 0.
   */
  short read_imm;


    // Input data

  int                     m_currRecordLength;  
  /**
   * Header bytes loaded so far; passed to m_outboundHeader.load as the offset when a header is
   * split across reads.
   */
  int                     m_saveHeaderLen;  
  /**
   * Number of record data bytes already copied into m_dataBuffer by states 2 and 3.
   */
  int                     m_dataBufferlength;  
  /**
   * Data part of the current record, without the header, holding one unsigned byte value per
   * short; state 0 zeroes it before each record.
   */
  short                   m_dataBuffer[];  
  /**
   * True when states 2 and 3 already buffered the data, so state 4 must not copy again from the
   * current receive buffer.
   */
  boolean                 m_dataSaved;  
  /**
   * Zero-based cell addresses from the Move Cursor and Insert Cursor orders, (row - 1) * columns +
   * (column - 1), with -1 meaning not given. Example: row 3, column 5 on 80 columns gives 2 * 80 +
   * 4 = 164.
   */
  int                     WTD_MC_addr            = -1;
  int                     WTD_IC_addr            = -1;
  /**
   * Length of the last Transparent Data order.
   */
  int                     tdLength;
  /**
   * Size and model recorded at construction; Clear Unit Alternate returns to this model when the
   * current size differs.
   */
  int                     altScrSize;
  int                     altModelNumber;


  /**
   * Lookup for order codes below 0x1E, filled by initOrders; isOrder uses it to end a run of plain
   * characters.
   */
  private static boolean[] m_isOrder;


  /**
   * Screen model read from the presentation space; it selects the terminal type and the query
   * reply byte (17 for model 2, 49 for any other).
   */
  int  model = 2; 
  int  cols;
  int  rows;
  /**
   * Code page used to convert send-keys text and to check for a bidirectional session.
   */
  GXTCodePage codepage;

  /**
   * The base class's presentation space cast once to the 5250 type.
   */
  protected GXTPS5250              ps;


    // **************************************************************************************************************


  /**
   * Layer between the presentation space and the telnet communication.
   */
  public GXT5250ProtocolHandler(GXTGeneralSession sSession, GXTPS ps) {
    // The base constructor runs first; getPS() and session are read only after it.
    super(sSession, ps);
    m_dataBuffer= new short[8192];
    m_orderFFC = new short[256];
    m_sendAllBuf = new byte[4096];
    m_readBuf = new byte[4096];
    // The cast requires the session's presentation space to be a GXTPS5250; any other type throws
    // ClassCastException here.
    this.ps = (GXTPS5250)getPS();
    codepage = session.codePage;
    // model must be set before initializeTelnet, which chooses the terminal type from it.
    model = ps.getModel();

    // Replaces session.comm with a new 5250 telnet connection.
    initializeTelnet(session);
    m_outboundHeader = new GXT5250RecordHeader();
    m_state = 0;
    m_dataSaved = false;
    m_dataBufferlength = 0;
    m_currRecordLength = 0;
    m_saveHeaderLen = 0;
    m_senseCode = 0;
    m_pendingAID = 0;
    // Starting size and model are kept for Clear Unit Alternate.
    altScrSize = ps.getSize();
    altModelNumber = model;

    // The message line starts as the last row until a Start of Header names another.
    m_numberMessagelineInSOH = this.ps.getSizeRows();
    // getSendDataAnalyzer returns this analyzer.
    m_sendDataAnalyzer = new GXT5250SendDataAnalyzer(this);  
  }
  
  /**
   * Builds the telnet terminal type: a fixed string for double-byte sessions, another fixed string
   * for model 5, otherwise the configured device type joined to the configured screen model by
   * '-'; example: device type D and model M give "D-M".
   */
  protected void initializeTelnet(GXTGeneralSession session) {
        String termType = session.getConfig().getDeviceType();
        if (session.isDbcs()) {
            termType = "IBM-5555-C01";
        } else if (model == 5) {
            termType = "IBM-3477-FC";
        } else {
            termType += "-" + session.getConfig().getScreenModel();
        }
        session.comm = new GXTTelnet5250E(termType, session, ps);
  }

  /**
   * Passes the whole range to parseData and reports all of it as consumed, because incomplete
   * headers and records stay in parseData's state; an empty range returns recvStart unchanged.
   */
  @Override
  protected int receiveData(short[] recvBuf, int recvStart, int recvEnd) throws Exception {
    int pos = recvStart;
    int len = recvEnd - recvStart;
    if (len > 0) {
	    parseData(recvBuf, recvStart, len);
	    pos = recvEnd; 	
    }
    return pos;
  }

  /**
   * Runs the reassembly state machine until the bytes are used up or a sense code is raised; state
   * 4 runs even with no bytes left, so a record completed in this call is dispatched in the same
   * call. On a sense code it sends the code to the host, returns to the idle state and returns the
   * original length.
   */
  protected int parseData(short[] recvBuf, int recvStart, int recvLen) {
    int recvPos = recvStart;
    int keepRecvLen = recvLen;
    // Clears the previous call's sense code so the loop can start.
    m_senseCode = 0;

    while ((recvLen > 0 || m_state == 4) && m_senseCode == 0) {

      switch (m_state) {
      case 0: // idle

        // Zeroes the whole buffer so bytes of a longer earlier record cannot be read as part of
        // this one.
        for (int i = 0; i < 8192; i++)
          m_dataBuffer[i] = 0;

        // Loads as much of the header as is present, starting at header offset 0; load returns the
        // number of bytes it took.
        int bytesLoaded = m_outboundHeader.load(recvBuf, recvPos, recvLen, 0);
        recvPos += bytesLoaded;
        // Fewer than 10 bytes means the header is split; example: 6 bytes arrive, m_saveHeaderLen
        // becomes 6, and the next call loads the remaining 4 at offset 6.
        if (recvLen < 10) {
          // Incomplete header, so just save the partial.
          m_saveHeaderLen = recvLen;
          recvLen -= bytesLoaded;
          m_state = 1;
        } else {
          // Header has loaded so we can process accordingly.
          recvLen -= 10;
          // The two-byte big-endian length includes the header; example: high 0x00 and low 0x2A
          // give 42, so 32 data bytes follow.
          m_currRecordLength = (m_outboundHeader.recordLengthHigh << 8) | m_outboundHeader.recordLengthLow;
          // 4 * 1192 = 4768; a record of exactly this length whose opcode is above 15 is rejected
          // with a sense code.
          if (m_currRecordLength == (4 * 1192)) { 
            if (m_outboundHeader.Opcode > 15) {
              m_senseCode = 268763425L;
              GXLog.error(this, "Error reading header: unexpected data length and Opcode (" + m_outboundHeader.Opcode + ")");
            }
          }
          m_saveHeaderLen = 10;
          // A length of 10 or less means a header only; state 4 then dispatches with no data.
          if (m_currRecordLength <= 10) { 
            // Record without data
            m_state = 4;
          } else {
            m_state = 2;
          }
        }

        break;
      case 1: // incomplete header

        // Continues loading at the header offset reached in earlier calls.
        bytesLoaded = m_outboundHeader.load(recvBuf, recvPos, recvLen, m_saveHeaderLen);
        recvPos += bytesLoaded;

        if ((recvLen + m_saveHeaderLen) < 10) {
          // We did not get a complete header yet so add the spillover
          m_saveHeaderLen += recvLen;
          m_state = 1;
          recvLen = 0;
        } else {
          m_saveHeaderLen = 10;
          recvLen -= bytesLoaded;

          m_currRecordLength = (m_outboundHeader.recordLengthHigh << 8) | m_outboundHeader.recordLengthLow;
          if (m_currRecordLength == (4 * 1192)) { 
            if (m_outboundHeader.Opcode > 15) {
              m_senseCode = 268763425L;
              GXLog.error(this, "Error reading header: unexpected data length and Opcode (" + m_outboundHeader.Opcode + ")");
            }
          }
          m_state = (m_currRecordLength <= 10) ? (short) 4 :
            (short) 2;
        }

        break;
      case 2: // data record

        // The length is recomputed and capped at 8192 so data cannot run past the end of
        // m_dataBuffer.
        m_currRecordLength = (m_outboundHeader.recordLengthHigh << 8) | m_outboundHeader.recordLengthLow;
        if (m_currRecordLength > 8192) {
          m_currRecordLength = 8192;
        }
        // The data length is the record length minus the 10-byte header; if fewer bytes are
        // present they are buffered and state 3 waits for the rest.
        if (recvLen < (m_currRecordLength - 10)) {
        // We got a partial record. In that case we simply record as much as we have and take it
        // from there.
          if (recvLen > 8192) {
            recvLen = 8192;
          }
          int pos = 0;
          while (pos < recvLen) {
            m_dataBuffer[pos++] = recvBuf[recvPos++];
          }

          m_dataBufferlength = recvLen;

          m_dataSaved = true;
          m_state = 3;
          recvLen = 0;
        } else {
          m_state = 4;

          // The whole record is in recvBuf; it stays there and state 4 copies it straight from
          // recvPos.
          recvLen -= (m_currRecordLength - 10);
        }

        break;
      case 3: // spillover record

        // Bytes still missing are the data length minus what is buffered; example: a 110-byte
        // record with 60 bytes buffered needs 40 more.
        int lenRemained = m_currRecordLength - 10 - m_dataBufferlength;
        if (recvLen >= lenRemained) {

          int pos = m_dataBufferlength;
          for (int i = 0; i < lenRemained; i++) {
            m_dataBuffer[pos++] = recvBuf[recvPos++];
          }

          recvLen -= lenRemained;
          m_state = 4;

        } else {
          // We did not get a complete record yet so add the spillover
          int pos = m_dataBufferlength;
          // Appends every remaining received byte and keeps waiting in state 3.
          while (recvPos < (recvStart + recvLen)) {
            m_dataBuffer[pos++] = recvBuf[recvPos++];
          }

          m_dataBufferlength += recvLen;

          m_state = 3;
          recvLen = 0;
        }

        break;
      case 4: // passthrough record

        // The data length excludes the header; for a header-only record it is 0 or less and
        // nothing is copied.
        int dataBufferLen = m_currRecordLength - 10;

        // Copies from recvBuf only when states 2 and 3 did not already buffer the data; tempStart
        // leaves recvPos where it is.
        if (!m_dataSaved) {
          int pos = 0;
          int tempStart = recvPos;
          while (pos < dataBufferLen) {
            m_dataBuffer[pos++] = recvBuf[tempStart++];
          }
        }

        //
        // All Set. We are now ready to process the data we just
        // loaded.
        //
        processPassthrough(dataBufferLen);
        // Resets so the next record starts with a new header.
        m_dataSaved = false;
        m_state = 0;
        // Setting recvLen to 0 ends the loop after one dispatched record.
        recvLen = 0;
        break;
      default:
        break;
      }
    }
    if (m_senseCode != 0) {
      sendSenseCode(m_senseCode);
      m_dataSaved = false;
      m_state = 0;
      return keepRecvLen;
    }

    return recvPos - recvStart - 10;
  }

  /**
   * Builds a 14-byte record: the header with flag byte 128 and opcode 0, followed by the 32-bit
   * sense code most significant byte first; example: a code 0x01020304 goes out as 01 02 03 04.
   * sendData then writes the length into bytes 0 and 1.
   */
  private void sendSenseCode(long senseCode) {
    GXLog.warning(this, "Sense Code " + senseCode + " sent to Host ");
    // 20 bytes hold the 14-byte record plus IAC EOR and a possibly doubled length byte.
    byte[] sendBuf = new byte[20];
    int sendPos = 0;
    sendBuf[sendPos++] = (byte) 0;
    sendBuf[sendPos++] = (byte) 0;
    sendBuf[sendPos++] = (byte) 18;
    sendBuf[sendPos++] = (byte) 160;
    sendBuf[sendPos++] = (byte) 0;
    sendBuf[sendPos++] = (byte) 0;
    sendBuf[sendPos++] = (byte) 4;
    sendBuf[sendPos++] = (byte) 128;
    sendBuf[sendPos++] = (byte) 0;
    sendBuf[sendPos++] = (byte) 0;
    sendBuf[sendPos++] = (byte) ((senseCode >> 24) & 0xFF);
    sendBuf[sendPos++] = (byte) ((senseCode >> 16) & 0xFF);
    sendBuf[sendPos++] = (byte) ((senseCode >> 8) & 0xFF);
    sendBuf[sendPos++] = (byte) (senseCode & 0xFF);
    sendData(sendBuf, sendPos, 0);
  }

  // Dispatches the received record according to its opcode
  protected void processPassthrough(int dataBufferLen) {
    int pos = 0;

    switch (m_outboundHeader.Opcode) {
    case 0:
      break;
    // Opcodes 1 and 3 both set a pending read from the header flags and run the commands; only
    // opcode 1 advances the screen sequence number.
    case 1:
      performInviteOrPutGet(dataBufferLen, pos);
      session.advanceSeqScreenNumber();
      break;
    case 2:
      /* Look for 0x04 as the first byte of the command - can be prefixed with some other payload */
      while (m_dataBuffer[pos] != 4) {
        pos++;
      }
      pos = processCommand(m_dataBuffer, pos, dataBufferLen);
      break;
    case 3:
      performInviteOrPutGet(dataBufferLen, pos);
      break;

    case 4:
      // A record that begins with escape 4 and command 2 is answered as a Save Screen without
      // running the command loop.
      if ((dataBufferLen >= 4) &&
          (m_dataBuffer[pos] == 4) &&
          (m_dataBuffer[pos+1] == 2)) {
        processSaveScreen();
        break;
      }
      processCommand(m_dataBuffer, pos, dataBufferLen); 
      break;

    case 5:
      /* Look for 0x04 as the first byte of the command - can be prefixed with some other payload */
      while (m_dataBuffer[pos] != 4) {
        pos++;
      }
      pos = processCommand(m_dataBuffer, pos, dataBufferLen); 
      // return has the same effect as break here, since nothing follows the switch.
      return;

    case 6:
    case 7:

      // Opcodes 6 and 7 answer at once with a read reply keyed on the opcode (6 input fields, 7
      // modified fields) before the record's commands run.
      read_imm = m_outboundHeader.Opcode;
      sendAll((byte) 0, read_imm);
      processCommand(m_dataBuffer, pos, dataBufferLen); 
      return;

    case 8:
    case 13:
    case 14:
    case 15:
    case 16:
    case 17:
        // These opcodes run commands only when the record carries data.
        if (dataBufferLen != 0) 
            processCommand(m_dataBuffer, pos, dataBufferLen);  
        break;
    case 9:
      // Opcode 9 marks a modified-field read as pending before the commands run.
      m_pendingRead = 9;
      processCommand(m_dataBuffer, pos, dataBufferLen);
      break;
    case 10:
      /* First, clear pending reads */
      m_pendingRead = 0;
      ps.setReadPend(false);

      // The reply is a header-only record with flag bytes 0 and 0 and opcode 10.
      byte[] sendBuf = new byte[20];
      int sendPos = 0;
      sendBuf[sendPos++] = (byte) 0;
      sendBuf[sendPos++] = (byte) 0;
      sendBuf[sendPos++] = (byte) 18;
      sendBuf[sendPos++] = (byte)160;
      sendBuf[sendPos++] = (byte) 0;
      sendBuf[sendPos++] = (byte) 0;
      sendBuf[sendPos++] = (byte) 4; 
      sendBuf[sendPos++] = (byte) 0;
      sendBuf[sendPos++] = (byte) 0; 
      sendBuf[sendPos++] = (byte) 10;
      sendData(sendBuf, sendPos, 0);
      session.advanceSeqScreenNumber();
      break;
    case 11:
      // Opcodes 11 and 12 only turn the message-waiting indicator on and off.
      session.oia.setMsgWaiting(true);
      break;
    case 12:
      session.oia.setMsgWaiting(false);
      break;

    default:
      // parseData sends this sense code once the dispatch returns.
      m_senseCode = 268632321L; 
      break;
    }
  }

  /**
   * Derives the pending read from header flags1: 0x10 and 0x08 both set give 7, 0x10 alone gives
   * 9, and no 0x10 gives 6; sendAll later shapes the reply from this value. Example: flags1 0x18
   * yields 7.
   */
  private void performInviteOrPutGet(int dataBufferLen, int pos) {
    if ((m_outboundHeader.flags1 & 0x10) != 0) {
      if ((m_outboundHeader.flags1 & GXT5250ProtocolHandler.dspt_rdmodalt) != 0) {
        m_pendingRead = 7;
      } else {
        m_pendingRead = 9;
      }
    } else {
      m_pendingRead = 6;
    }
    processCommand(m_dataBuffer, pos, dataBufferLen);
  }

  /** 
   * Processes the 5250 commands contained in the buffer.
   *
   * @return position after the last processed command
   */
  int processCommand(short [] recvBuf, int recvStart, int recvLen) {
    // Resets the per-call keyboard and control-byte state first, then reads two bytes per command
    // (escape, command code) and stops with a sense code on any escape other than 4. After the
    // loop it sends a queued AID if a read is now pending, then applies the gathered second
    // control byte.
    int pos = recvStart;
    short cmd, esc;
    isKeyboardStateChanged = false;   
    pendingCCbyte2 = 0;
    isPrepwcc2 = false;

    // Stops early once any handler sets m_senseCode.
    while (pos < recvLen && m_senseCode == 0) {
      esc = recvBuf[pos++];
      cmd = recvBuf[pos++];
      if (esc != 4) {
        GXLog.warning(this, "Unknown command " + Integer.toHexString(esc) + " arrived (Escape was expected)");
        m_senseCode = 268763425L;
        return pos;
      }
      switch (cmd) {
        case 2:        // Save Screen
            processSaveScreen();
            break;
        case 17:       // Write To Display
          // Write To Display needs two control bytes after the command code.
          if (pos + 2 > recvLen) {
          /*
           * The two control characters are missing.
           */
            m_senseCode = 268763425L;
            return pos;
          }
          byte cc1 = (byte) recvBuf[pos++];
          byte cc2 = (byte) recvBuf[pos++];
          // The first control byte acts before the orders are written; the second only accumulates
          // here and is applied after the whole record.
          processWCC1((short)cc1);
          pos = processWriteToDisplay(recvBuf, pos, recvLen, false);
          preprocessWCC2(cc2);
          break;
        case 18:        // Restore Screen
            // With flagNewSave, every remaining byte of the record is the saved-screen key and is
            // passed back in one piece; otherwise a single byte is a screen index.
            if (flagNewSave) {
                ByteArrayOutputStream outKey = new ByteArrayOutputStream();
                for (; pos < recvLen; pos++) {
                    outKey.write(recvBuf[pos]);
                }
                byte[] savedKey = outKey.toByteArray();
                ps.restoreSavedScreenNew(savedKey);
            } else {
              ps.restoreSavedScreen(recvBuf[pos++] & 0xff);
            }

          break; 
        case 32:       // Clear Unit Alternate
          if (pos > recvLen) {
            return pos - 2;
          }
          // The parameter byte must be zero; otherwise the command is rejected and the returned
          // position points back at its escape byte.
          if (recvBuf[pos] != 0) {
            m_senseCode = 268632321L;
            return pos - 2;
          }
          // Returns to the model recorded at construction when the size differs from it.
          if (ps.getSize() != altScrSize)
            ps.setSize(altModelNumber);
          processClearUnit();
          // Skips the zero parameter byte.
          pos++;
          break;
        case 33:
        case 34:       // Write Error Code
          // Write Error Code needs at least one data byte after the command.
          if (pos >= recvLen) {
            m_senseCode = 268763425L;
            return pos - 2;
          }
          pos = processWriteErrorCode(cmd, recvBuf, pos, recvLen);
          break;
        case 35:        // Roll
          if (pos+2 >= recvLen) {
          /* Three bytes of data are needed. */
            m_senseCode = 268763425L;
            return pos - 2;
          }
          // processRoll returns the position after its three parameter bytes, or -1 when
          // ps.processRoll refuses them.
          if ((pos = processRoll(recvBuf, pos)) == -1) {
            // Invalid roll parameters
            m_senseCode = 268763436L;      
            return pos - 3;  
          }
          break;
        case 64: // Clear Unit
            if (ps.getSize() != DEFAULT_SCREEN_SIZE)
           // Clear unit returns display to the default screen size
            ps.setSize(2);
          processClearUnit();
          break;

        case 66:
        case 82:
        case 130:       // Read commands
          // Read commands do not reply here: they record the command code as the pending read,
          // turn on read-pending and keep both control bytes; the reply goes out when an AID key
          // is sent.
          if (pos + 2 > recvLen) {
          /*
           * The two control characters are missing.
           */
            m_senseCode = 268763425L;
            return pos;
          }
          m_pendingRead = cmd;
          ps.setReadPend(true);
          // Save the control characters of the read command
          lastReadCCbyte1 = (byte)recvBuf[pos++];
          lastReadCCbyte2 = (byte)recvBuf[pos++];
          break;

        case 80: // Clear Format Table
            processClearFormatTable();
            break;

        case 98:
        case 102:
          // Commands 98 and 102 reply with the raw screen buffer; 100 replies with extended
          // attributes included.
          processReadScreen();
          break;
        case 100:
          processReadScreenEA();
          break;

        case 114:   
        case 131:
        // Commands 114 and 131 reply at once unless read_imm is non-zero.
        if (read_imm  == 0) {
            read_imm = cmd;
            sendAll((byte) 0, cmd);
        }
      break;

        case 243:      // Write Structured Field
          if (pos + 4 > recvLen) {
          /*
           * Without the length bytes the next command cannot be located.
           */
            m_senseCode = 268763425L;
            return pos;
          }
          // Big-endian structured field length, counted from pos, so pos + l lands on the next
          // command; example: bytes 0x00 0x0A skip 10 bytes.
          int l = (recvBuf[pos]<<8) | recvBuf[pos+1];
          processWSF(recvBuf, pos);
          pos += l;
          // Any structured field cancels a pending read.
          m_pendingRead = 0;
          ps.setReadPend(false);
          break;

        default:       
              // An unknown command code skips one further byte and parsing goes on.
              pos++;
            break;
      }
    }
    // A key pressed before this read arrived is sent now.
    checkPendingAID();

    if (isPrepwcc2)
      processWCC2(pendingCCbyte2);

    return pos;
  }

  /**
   * Returns the screen to an empty, unformatted state: leaves error mode, clears data and the
   * format table, then writes an attribute at address 0 so data starts at address 1, where the
   * cursor is placed.
   */
  protected void processClearUnit() {
    ps.clearErrorMode();
    ps.setErrorHelpMode(false);
    
    ps.setMasterMDT(false);
    ps.clearScreen();
    processClearFormatTable();
    ps.resetRow1Col0Attr();

    ps.setPosition(0);
    ps.writeAttribute((short) 32); // reserve 1,1 for attribute
    ps.setCursorPosition(1);
  }

  /**
   * Forgets all fields and cursor orders: initKeyboard locks the keyboard and drops any pending
   * read, the Insert and Move Cursor addresses are dropped, the SOH key masks go back to zero, the
   * message line returns to the last row, and every extended field attribute entry is zeroed.
   */
  protected void processClearFormatTable() {
    initKeyboard();
    WTD_IC_addr = -1;
    WTD_MC_addr = -1;
    ps.setInsertCursor(0);

    m_byteSOH = new byte[3];

    ps.formatTable.clearAll();
    ps.formatTable.setResequenceNumber((short) 0);
    m_numberMessagelineInSOH = ps.getSizeRows(); // reset to last line
    byte [] extendedAttrBuf = ps.getExtendedFieldAttrBuffer();
    for (int i = 0; i < ps.m_screenSize; i++)
      extendedAttrBuf[i] = 0;
  }

  /**
   * Reads three parameter bytes and returns the position after them, or -1 if ps.processRoll
   * returns false; the caller has already checked that the three bytes exist.
   */
  int processRoll(short[] recvBuf, int recvStart) {
    int pos = recvStart; 
    short parm1 = recvBuf[pos++];
    short parm2 = recvBuf[pos++];
    short parm3 = recvBuf[pos++];
    if (!ps.processRoll(parm1, parm2, parm3))
        pos = -1;
    return pos;
  }

  /**
   * Enters error mode, resets the keyboard and saves the buffer address, records the message line
   * and column span (full width for command 33, two explicit bytes for 34), keeps four bytes of
   * error text for sendAid, writes the data through processWriteToDisplay without resetting the
   * position, then restores the address.
   */
  int processWriteErrorCode(short cmd, short recvBuf[], int recvStart, int recvEnd) {
    
    int pos = recvStart;

    ps.setErrorMode(true);
    initKeyboard();
    ps.saveCurrentSBA();
    int startColumn = 1;
    int endColumn   = ps.m_columns;
    if (cmd == 34) {
      // Here we save entered start and end offsets of error line.
      startColumn = recvBuf[pos++];
      endColumn   = recvBuf[pos++];
      // Moves recvStart past the two column bytes so processWriteToDisplay starts on the data.
      recvStart += 2;
    }
    ps.saveMsgLinePosition(m_numberMessagelineInSOH, startColumn, endColumn);
    // An Insert Cursor order (19) takes three bytes and is skipped only to locate the error text;
    // processWriteToDisplay still processes it from recvStart.
    if (recvBuf[pos] == 19) { 
      pos += 3; // skip the insert cursor order
    }

    // A leading attribute byte (32 to 63) is skipped the same way.
    if (recvBuf[pos] >= 32 && recvBuf[pos] <= 63) {
      pos++;
    }
    // Text is copied only when the next byte does not start another command; otherwise the earlier
    // text is kept.
    if (recvBuf[pos] != 4) {
      for (int i = 0; i < 4; i++) {
        errorText[i] = (byte)recvBuf[pos+i];
      }
    }
    // true makes Insert Cursor move the cursor at once and leaves the buffer address where it is.
    int outRecvStart = processWriteToDisplay(recvBuf, recvStart, recvEnd, true);
    ps.restoreCurrentSBA();
    ps.setErrorHelpMode(false);
    session.advanceSeqScreenNumber();
   
    return outRecvStart;
  }

  /**
   * Walks orders and data until the end, an escape byte 4 that starts the next command, or a sense
   * code, and returns where it stopped so processCommand resumes there. A normal WTD starts
   * writing at address 0; one called from Write Error Code writes at the current address.
   */
  int processWriteToDisplay(short[] recvBuf, int recvStart, int recvLen, boolean isFromWriteErrorCode) {
    int pos = recvStart;
    int pendingSBA = 0;
    if (!isFromWriteErrorCode) {
      ps.setPosition(0);
      checkIfErrorLineWasCleared();
    }

    // Scratch space for runs of characters, sized to recvLen so any run fits.
    short[] newChars = new short[recvLen];

    while (pos < recvLen && recvBuf[pos] != 4 && m_senseCode == 0) {

      switch (recvBuf[pos]) {

      default:
        // The sequence 0x27 0x2F is checked and skipped without writing: the third byte must be
        // 0xC2 or 0xC6 and the fourth 0x20 or 0x27, then bytes up to 0xC3 are skipped, the 0xC3
        // and one more byte are stepped over, and a 0x20 must follow.
        if (recvBuf[pos] == (byte) 0x27 && pos + 3 < recvLen && recvBuf[pos + 1] == (byte) 0x2f) {
          if ((recvBuf[pos + 2] != 0xc2) && (recvBuf[pos + 2] != 0xc6)) {
            m_senseCode = 268763425L;
            return pos;
          }
          if ((recvBuf[pos + 3] == (byte) 0x20) || (recvBuf[pos + 3] == (byte) 0x27)) {
            pos += 4;
          } else {
            m_senseCode = 268763425L;
            return pos;
          }
          while (pos < recvLen && recvBuf[pos] != 0xc3) {
            if (++pos >= recvLen) {
              m_senseCode = 268763425L;
              return pos;
            }
          }
          pos += 2;
          if (recvBuf[pos] == (byte) 0x20) {
            pos++;
          } else {
            m_senseCode = 268763425L;
            return pos;
          }
        } else if ((recvBuf[pos] == (byte) 0x28 || recvBuf[pos] == (byte) 0x29) && pos + 2 < recvLen
            && recvBuf[pos + 1] == (byte) 0x2f) {
          // In the 0x28 or 0x29 followed by 0x2F form, the third byte must be 0xC2 or 0xC6, and
          // unless data ends after it, one more byte 0x20 or 0x27 is consumed.
          if ((recvBuf[pos + 2] != 0xc2) && (recvBuf[pos + 2] != 0xc6)) {
            m_senseCode = 268763425L;
            return pos;
          }
          pos += 3;
          // break leaves only the switch; the while loop then ends because pos equals recvLen.
          if (pos == recvLen) { // end of data
            break;
          }
          if ((recvBuf[pos] != (byte) 0x20) && (recvBuf[pos] != (byte) 0x27)) {
            m_senseCode = 268763425L;
            return pos;
          }
          pos++;
        } else if (recvBuf[pos] >= 32 && recvBuf[pos] <= 63) {
        // Attribute characters among the characters to be displayed are processed as attributes.
          ps.writeAttribute(recvBuf[pos++]);
        } else {

          short buflen = 0;

          // A run stops at an escape, an order code or an attribute byte, so each of those is
          // handled by its own case on the next turn.
          while (pos < recvLen && recvBuf[pos] != 4 && !isOrder(recvBuf[pos]) && !(recvBuf[pos] <= 63 && recvBuf[pos] >= 32)) {
            // Consecutive characters are collected and written at once
            newChars[buflen++] = recvBuf[pos];
            pos++;
          }
          // A return value of 1 from writeString becomes a sense code.
          if (ps.writeString(newChars, buflen) == 1) {
            m_senseCode = 704709904L;
            return pos;
          }
        }
        break;

      case 18: // Write extended attribute
        // Needs the order byte plus two parameters; writeExtAttribute returns the sense code, 0
        // meaning accepted.
        if (pos + 3 > recvLen) {
          m_senseCode = 268763425L;
        } else {
          m_senseCode = ps.writeExtAttribute(recvBuf[pos+1], recvBuf[pos+2]);
        }
        if (m_senseCode != 0) {
          return pos;
        }
        pos += 3;
        break;

      case 19: // Insert Cursor
        if (pos + 3 > recvLen) {
          m_senseCode = 268763425L;
          return pos;
        }
        // Row and column are 1-based and must fall on the screen.
        if ((recvBuf[pos + 2] < 1) || (recvBuf[pos + 2] > ps.m_columns) || (recvBuf[pos + 1] < 1)
            || (recvBuf[pos + 1] > ps.m_rows)) {
          // Row or column outside the screen
          m_senseCode = 268763426L;
          return pos;
        }
        // An Insert Cursor drops any earlier Move Cursor in this record.
        WTD_MC_addr = -1;
        WTD_IC_addr = (recvBuf[pos + 1] - 1) * (int) ps.m_columns + (recvBuf[pos + 2] - 1);
        // From Write Error Code the cursor moves at once; for a normal WTD only the insert cursor
        // is set and preprocessWCC2 decides later whether the cursor goes there.
        if (isFromWriteErrorCode) {
          ps.setCursorPosition(WTD_IC_addr);
        } else {
          ps.setInsertCursor(recvBuf[pos + 1] - 1, recvBuf[pos + 2] - 1);
        }
        pos += 3;
        break;

      case 20: // Move Cursor
        if (pos + 3 > recvLen) {
          m_senseCode = 268763425L;
          return pos;
        }
        if ((recvBuf[pos + 2] < 1) || (recvBuf[pos + 2] > ps.m_columns) || (recvBuf[pos + 1] < 1)
            || (recvBuf[pos + 1] > ps.m_rows)) {
          // Row or column outside the screen
          m_senseCode = 268763426L;
          return pos;
        }
        // Only stored; preprocessWCC2 moves the cursor here after the record's data.
        WTD_MC_addr = (recvBuf[pos + 1] - 1) * (int) ps.m_columns + (recvBuf[pos + 2] - 1);
        pos += 3;
        break;

      case 1: // Start of Header
        if (pos + 1 > recvLen) {
          m_senseCode = 268763425L;
          return pos;
        }
        // The second byte gives the number of parameter bytes after it; valid values are 1 to 7.
        short lenSOH = recvBuf[pos + 1];

        if (pos + 1 + lenSOH > recvLen) {
          m_senseCode = 268763425L;
          return pos;
        }
        if (lenSOH <= 0 || lenSOH >= 8) { // illegal length of SOH
          m_senseCode = 268763435L;
          return pos;
        }
        // A Start of Header resets the format table before its parameters apply.
        processClearFormatTable();
        // The high bit of the first parameter byte selects right-to-left cursor movement.
        ps.isRight2LeftCursorDirection = (recvBuf[pos+2] & 0x80) == 0x80;
        if (lenSOH > 2) {
          ps.formatTable.setResequenceNumber(recvBuf[pos + 4]);
        }
        if (lenSOH > 3) {
          // The message-line override is ignored unless it names a row on the screen.
          if (recvBuf[pos + 5] > 0 && recvBuf[pos + 5] <= ps.getSizeRows()) { 
            m_numberMessagelineInSOH = recvBuf[pos + 5];
          }
        }
        // A length of 5 fills only mask byte 0; lengths 6 and 7 add bytes 1 and 2, and the rest
        // stay 0.
        if (lenSOH > 4) {
          m_byteSOH[0] = (byte) recvBuf[pos + 6];
          m_byteSOH[1] = lenSOH > 5 ? (byte) recvBuf[pos + 7] : 0;
          m_byteSOH[2] = lenSOH > 6 ? (byte) recvBuf[pos + 8] : 0;
        }

        // Skips the order byte, the length byte and the parameters; example: a length of 3
        // advances 5 bytes.
        if (pos + lenSOH + 2 > recvLen) {
          pos = recvLen;
        } else {
          pos += lenSOH + 2;
        }
        break;

      case 16: // Transparent data
        if (pos + 3 > recvLen) {
          m_senseCode = 268763425L;
          return pos;
        }
        // Two-byte big-endian count of the transparent bytes that follow the 3-byte order.
        tdLength = (recvBuf[pos + 1] << 8) | recvBuf[pos + 2]; 
   
        short tdAttr = 0; // Attribute character displayed in Transparent field
  
        // A length larger than the screen stops here with no sense code, leaving pos on this
        // order.
        if (tdLength  > ps.m_rows * ps.m_columns) 
        return pos;

        if (pos + tdLength + 3  > recvLen) {
          m_senseCode = 268763425L;
          return pos;
        }

        short[] tdData = new short[tdLength];
        int buffLen = 0;

        pos += 3;
        for (int l = 0; l<tdLength; l++) {
        // Character display attributes are processed in a usual way. All the rest characters will 
        // be collected and displayed at once

          boolean specAttr = recvBuf[pos] >= 32 && recvBuf[pos] <= 63;

          // Attribute bytes inside transparent data are still written as attributes; characters
          // gathered before one are written first so screen order is kept.
          if (specAttr) {
            tdAttr = recvBuf[pos++]; 
          } else {
           tdData[buffLen++] = recvBuf[pos++]; 
          }
          // Output the characters collected so far before an attribute or at the last character
          if (buffLen != 0 && ((l == tdLength - 1) || tdAttr != 0 )) {          
            GXLog.error(this, "Transparent order : buffLen=" + buffLen + " tdLength=" + tdLength);
            ps.writeString(tdData, buffLen);
            buffLen = 0;
          }
          if (tdAttr != 0) {
            GXLog.error(this, "Transparent order :dispAttr=" + Integer.toHexString(tdAttr) + " tdLength=" + tdLength);
            ps.writeAttribute(tdAttr);
            tdAttr = 0;
          } 
        }
        break; 
      case 17: // Set Buffer Address
        if (pos + 3 > recvLen) {
          m_senseCode = 268763425L;
          return pos;
        }
        // Skips the order byte; row then column follow.
        pos++;
        short sbaRow = recvBuf[pos++];
        short sbaCol = recvBuf[pos++];
        int newBufferAddress;
        // Row 1, column 0 maps to address -1 instead of a screen cell.
        if ((sbaCol == 0) && (sbaRow == 1)) {
          // Special address row 1, column 0
          if ((pos >= recvLen) && recvBuf[pos] != 29) {
            m_senseCode = 268763426L;
            return pos;
          }
          newBufferAddress = -1;
        } else {
          if (sbaCol < 1 || sbaCol > ps.m_columns || sbaRow < 1 || sbaRow > ps.m_rows) {
          // Row or column outside the screen
            m_senseCode = 268763426L;
            return pos;
          }
          // Rows and columns are 1 based.
          newBufferAddress = sbaCol - 1 + (sbaRow - 1) * (int) ps.m_columns;
        }
        // Example: row 2, column 1 on 80 columns gives address 80.
        ps.setPosition(newBufferAddress);
        // A new buffer address cancels the end-of-field address left by a Start of Field.
        pendingSBA = 0; 
        break;
      case 2: // Repeat to Address
        if (pos + 4 > recvLen) {
          m_senseCode = 268763425L;
          return pos;
        }

        short raRowAddress = recvBuf[pos + 1];
        short raColumnAddress = recvBuf[pos + 2];
        int raToPos = (raRowAddress - 1) * (int) ps.m_columns + (raColumnAddress - 1);
        int raLen;
        if (recvBuf[pos + 2] < 1 || recvBuf[pos + 2] > ps.m_columns || recvBuf[pos + 1] < 1
            || recvBuf[pos + 1] > ps.m_rows) {
        // Row or column outside the screen
          m_senseCode = 268763426L;
          return pos;
        }
        if (raToPos < ps.getCurrentSBA()) {
          // Target address is before the current address
          m_senseCode = 268763427L;
          return pos;
        }
        // The count is inclusive of the target and clipped to the end of the screen; example:
        // current address 90 and target row 2, column 21 on 80 columns give 100 - 90 + 1 = 11
        // cells.
        raLen = raToPos - ps.getCurrentSBA() + 1;
        if (raLen > ps.getSize() - ps.getCurrentSBA()) {
          raLen = (ps.getSize() - ps.getCurrentSBA());
        }

        short[] raBuf = new short[raLen];
        for (int i = 0; i < raLen; i++) {
          // The repeated character is the fourth byte of the order.
          raBuf[i] = recvBuf[pos + 3];
        }
        if (ps.writeString(raBuf, raLen) == 1) {
          m_senseCode = 704709904L;
          return pos;
        }

        pos += 4;
        break;

      case 3: // Erase to Address
        if (pos + 4 > recvLen) {
          m_senseCode = 268763425L;
          return pos;
        }
        // The fourth byte is a length that counts itself and the attribute-type bytes after it, so
        // length - 1 type bytes follow.
        if (pos + 3 + recvBuf[pos + 3] > recvLen) {
          m_senseCode = 268763425L;
          return pos;
        }
        short eaRowAddress = recvBuf[pos + 1];
        short eaColumnAddress = recvBuf[pos + 2];
        short eaLength = recvBuf[pos + 3];
        eaLength--;
        if (eaColumnAddress < 1 || eaColumnAddress > ps.m_columns || eaRowAddress < 1
            || eaRowAddress > ps.m_rows) {
          // Row or column outside the screen
          m_senseCode = 268763426L;
          // break instead of return, but the sense code still ends the while loop.
          break;
        }
        pos += 4;
        for (int i = 0; i < eaLength; i++) {
          short eaAttrType = recvBuf[pos++];
          // Each attribute type is erased up to the same target address.
          int eaToAddress = (eaRowAddress - 1) * (int) ps.m_columns + (eaColumnAddress - 1);
          m_senseCode = ps.eraseToAddress(eaToAddress, eaAttrType);
          if (m_senseCode != 0) {
            return pos;
          }
        }
        break;

      case 21: // Write Extended Structured Field
        if (pos + 4 > recvLen) {
          m_senseCode = 268763425L;
          return pos;
        }
        // Two-byte length that must be at least 4, and a class byte that must be 0xD9; the field
        // is then skipped, not interpreted.
        int l4 = (recvBuf[pos + 1] << 8) | recvBuf[pos + 2];
        if (l4 < 4) {
          m_senseCode = 268763408L;
          return pos;
        }
        int t = recvBuf[pos + 3]; 
        if (t != 0xd9) {
          m_senseCode = 268763409L;
          return pos;
        }
        // Skips the order byte plus l4 bytes, the length counting from its own first byte.
        pos += l4 + 1;
        break;

      case 29: // Start of Field
         if (pos + 3 > recvLen) {
          m_senseCode = 268763425L;
          return pos;
        }
        pos++;
        short ffw = 0;
        int numFFCs=0;

        // A byte of 64 or more starts a two-byte field format word, and each following byte of 128
        // or more starts a two-byte field control word; otherwise the byte is already the
        // attribute and no format word is present.
        if (recvBuf[pos] >= 64) {
          ffw = (short) ((recvBuf[pos] << 8) | recvBuf[pos + 1]);
          pos += 2;
          numFFCs = 0;
          while (pos < recvLen && recvBuf[pos] >= 128) { // Note that recvBuf values are unsigned!
            if (pos + 2 > recvLen || numFFCs >= m_orderFFC.length) {
              m_senseCode = 268763425L;
              return pos;
            }
            recvBuf[pos] += 256;
            m_orderFFC[numFFCs] = (short) ((recvBuf[pos] << 8) | recvBuf[pos + 1]);
            pos += 2;
            numFFCs++;
          }
        }
        if (pos + 3 > recvLen) {
          m_senseCode = 268763425L;
          return pos;
        }
        // The attribute byte is followed by the two-byte big-endian field length.
        short attr = recvBuf[pos++];
        short fieldLen = (short) ((recvBuf[pos] << 8) | recvBuf[pos + 1]);
        pos += 2;
     
        // A field with a format word resets and locks the keyboard.
        if (ffw != 0) {
          initKeyboard();
        }
        // With no Set Buffer Address since the previous Start of Field, this field starts at the
        // address recorded after that field plus its length.
        if (pendingSBA != 0) {
          ps.setPosition(pendingSBA);
        }  
        // A false return from addFieldToFormatTable becomes a sense code.
        if (!ps.addFieldToFormatTable(ffw, m_orderFFC, numFFCs, attr, fieldLen)) {
          m_senseCode = 620823824L;
          return pos;
        }
        pendingSBA = ps.getCurrentSBA() + fieldLen; 
        int receivedFieldLen = 0;
        // Characters right after the field header are its initial content, written in one call.
        while (pos < recvLen && recvBuf[pos] != 4 && !isOrder(recvBuf[pos]) 
          && (recvBuf[pos] > 63 || recvBuf[pos] < 32)) {
           // field characters will be coalesced and displayed at once
          newChars[receivedFieldLen++] = recvBuf[pos];
          pos++;
        }

        if (receivedFieldLen != 0 && ps.writeString(newChars, receivedFieldLen) == 1) {
          m_senseCode = 704709904L;
          return pos;
        }
        break;
      }

    }
    return pos;
  }

  /**
   * Replies only to a structured field whose class byte is 0xD9, type byte 112 and next byte 0,
   * with a query reply of fixed layout; other fields get no reply. recvPos points at the two
   * length bytes, and some reply bytes depend on the DBCS setting and the model.
   */
  void processWSF(short[] recvBuf, int recvPos) {
    byte[] sendBuf = new byte[85];
    int sendPos = 0;
    // Only the 5250 query command is answered
    if (recvBuf[recvPos + 2] != 0xD9)
      return;
    if ((byte) recvBuf[recvPos + 3] != 112)
      return;

    if (recvBuf[recvPos + 4] == 0x00) { // Reply with query data
      // Header is 10 bytes long
      sendBuf[sendPos++] = (byte) 0; //Record_len_h
      sendBuf[sendPos++] = (byte) 0; //Record_len_l 
      sendBuf[sendPos++] = (byte) 18;
      sendBuf[sendPos++] = (byte) 160;
      sendBuf[sendPos++] = (byte) 0;
      sendBuf[sendPos++] = (byte) 0;
      sendBuf[sendPos++] = (byte) 4;

      sendBuf[sendPos++] = (byte) 0;
      sendBuf[sendPos++] = (byte) 128;

      sendBuf[sendPos++] = (byte) 3;
      // Three bytes 0, 0 and 136 sit between the 10-byte header and the reply.
      sendBuf[sendPos++] = (byte) 0;
      sendBuf[sendPos++] = (byte) 0;

      sendBuf[sendPos++] = (byte) 136;

      // Query reply
      sendBuf[sendPos++] = (byte) 0;
      // 0x00 0x3D is the reply's own length, 61 bytes counted from itself through the trailing 11
      // zeros.
      sendBuf[sendPos++] = (byte) 61;
      sendBuf[sendPos++] = (byte)0xD9;
      sendBuf[sendPos++] = (byte) 112;
      sendBuf[sendPos++] = (byte) 0x80; 

      // These two bytes differ for a double-byte screen.
      if (ps.m_isDBCS) {  // Screen is DBCS  
        sendBuf[sendPos++] = (byte) 5;
        sendBuf[sendPos++] = (byte) 0;
      }
      else {
        sendBuf[sendPos++] = (byte) 6;
        sendBuf[sendPos++] = (byte) 0;
      }
      sendBuf[sendPos++] = (byte) 3;
      sendBuf[sendPos++] = (byte) 2;

      sendBuf[sendPos++] = (byte) 0; 

      for (int i = 0 ; i < 16; i++) // Reserved
        sendBuf[sendPos++] = (byte) 0;

      sendBuf[sendPos++] = (byte) 1;   
      // This seven-byte block differs for a double-byte screen.
      if (ps.m_isDBCS) {
        sendBuf[sendPos++] = (byte) 245;
        sendBuf[sendPos++] = (byte) 245;
        sendBuf[sendPos++] = (byte) 245;
        sendBuf[sendPos++] = (byte) 245;
        sendBuf[sendPos++] = (byte) 195;
        sendBuf[sendPos++] = (byte) 240;
        sendBuf[sendPos++] = (byte) 241;
      } else {
        sendBuf[sendPos++] = (byte) 243;
        sendBuf[sendPos++] = (byte) 241;
        sendBuf[sendPos++] = (byte) 247;
        sendBuf[sendPos++] = (byte) 249;
        sendBuf[sendPos++] = (byte) 240;
        sendBuf[sendPos++] = (byte) 240;
        sendBuf[sendPos++] = (byte) 242;
      }
      sendBuf[sendPos++] = (byte) 1;
      sendBuf[sendPos++] = (byte) 1;
      sendBuf[sendPos++] = (byte) 0;
      sendBuf[sendPos++] = (byte) 0;
      sendBuf[sendPos++] = (byte) 0;
      sendBuf[sendPos++] = (byte) 112;
      sendBuf[sendPos++] = (byte) 18;
      sendBuf[sendPos++] = (byte) 1;
      sendBuf[sendPos++] = (byte) 244;

      sendBuf[sendPos++] = (byte) 0;
      sendBuf[sendPos++] = (byte) 0;
      sendBuf[sendPos++] = (byte) 0;
      sendBuf[sendPos++] = (byte) 123;

      // 17 for model 2 and 49 for any other; a double-byte screen reports 64 two bytes later.
      sendBuf[sendPos++] = (byte) (model == 2 ? 17:49);
      sendBuf[sendPos++] = (byte) 0;
      sendBuf[sendPos++] = (byte) ( ps.m_isDBCS ? 64:0);

      for (int i = 0; i < 11; i++)
        sendBuf[sendPos++] = 0x00;
      // 13 header bytes plus the 61-byte reply make 74 bytes, leaving room in the 85-byte buffer
      // for IAC EOR.
      sendData(sendBuf, sendPos, 0);
    }
  }

  /**
   * Acts on the top three bits of the first control byte: 0 leaves isKeyboardStateChanged false
   * and does nothing else, and every other value drops any queued AID, locks the keyboard and,
   * depending on the value, resets MDT flags and/or clears non-bypass fields. Example: 0xA0 >> 5 =
   * 5 clears non-bypass fields with false and resets MDT with true.
   */
  void processWCC1(short cc1) {

    isKeyboardStateChanged = true;

    switch ((cc1 & 0xFF) >> 5) {
    case 0:
      isKeyboardStateChanged = false;
      break;
    case 1:
      m_pendingAID = 0;
      ps.lockKeyboard(0x8);
      break;
    case 2:
      m_pendingAID = 0;
      ps.resetMDTFields(true);
      ps.lockKeyboard(0x8);
      break;
    case 3:
      m_pendingAID = 0;
      ps.resetMDTFields(false);
      ps.lockKeyboard(0x8);
      break;
    case 4:
      m_pendingAID = 0;
      ps.clearNonbypassFields(true);
      ps.lockKeyboard(0x8);
      break;
    case 5:
      m_pendingAID = 0;
      ps.clearNonbypassFields(false);
      ps.resetMDTFields(true);
      ps.lockKeyboard(0x8);
      break;
    case 6:
      m_pendingAID  = 0;
      ps.clearNonbypassFields(true);
      ps.resetMDTFields(true);
      ps.lockKeyboard(0x8);
      break;
    case 7:
      m_pendingAID = 0;
      ps.clearNonbypassFields(false);
      ps.resetMDTFields(false);
      ps.lockKeyboard(0x8);
      break;
    }
  }

  /**
   * Called once for each WTD. Bits gather in pendingCCbyte2 under the mask 0x4F, but a WTD with
   * 0x40 clear removes 0x40 again, so the cursor is repositioned if any WTD asked for that.
   */
  void preprocessWCC2(byte wcc2) {
    // Accumulates the second control character of the WTD command and positions the cursor.
    // If bit 0x40 is not set, the cursor goes to the insert cursor address (or the
    // move cursor address, when one was given).

    boolean flag = false;
    isPrepwcc2 = true;
    if ( !ps.m_isKeyboardLocked && !isKeyboardStateChanged) {
      wcc2 |= 0x40;
      wcc2 &= ~0x08;
    }
    pendingCCbyte2 |= wcc2 & 0x4f;
    if ((wcc2 & 0x40) == 0) { 
      pendingCCbyte2 &= ~0x40;
    }

    if ((pendingCCbyte2 & 0x40) == 0) {           
      int i;
      // With no Insert Cursor in the record, the default insert cursor is set and the cursor goes
      // to homePos; in a bidirectional session the address is adjusted by bdGetInsertCursor.
      if (WTD_IC_addr == -1) {
          ps.setDefaultInsertCursor();
          i = ps.homePos;
      } else if (codepage.IsBIDIsession()) {
          i = ps.bdGetInsertCursor(WTD_IC_addr);
          ps.setInsertCursor(i);
      } else {
          i = WTD_IC_addr;
      }
      // A Move Cursor address takes precedence over the Insert Cursor address.
      if (WTD_MC_addr != -1)
        i = WTD_MC_addr;
      ps.setCursorPosition(i);
    } else if (WTD_MC_addr != -1) {
      ps.setCursorPosition(WTD_MC_addr);
    }

    boolean resetMsgWaiting = (wcc2 & 0x02) != 0;
    boolean setMsgWaiting = (wcc2 & 0x01) != 0;

    // When reset is requested without set, 0x02 is kept and 0x01 cleared, so processWCC2 only
    // turns the indicator off.
    if (resetMsgWaiting && !setMsgWaiting) {
      pendingCCbyte2 |= 0x02;      
      pendingCCbyte2 &= ~0x01;
    }
  }
  
  /**
   * Applies the gathered bits once per processCommand: 0x08 schedules an unlock for
   * checkUnlockWhileEOR unless in error mode, then 0x02 turns message waiting off and 0x01 turns
   * it on, so with both bits it ends up on.
   */
  void processWCC2(byte wcc2) {

    if ((wcc2 & 0x08) != 0) { // Unlock Keyboard
      // The unlock is performed at end of record, and not while in error mode.
      if (!ps.isErrorMode())
       isPendingUnlock = true;
    }
    if ((wcc2 & 0x02) != 0) {
      session.oia.setMsgWaiting(false);
    }
    if ((wcc2 & 0x01) != 0) {
      session.oia.setMsgWaiting(true);
    }
  }

  /**
   * Locks the keyboard unless it is already locked; in error mode it instead unlocks a locked
   * keyboard (twice if the first call leaves it locked) and sets OIA locked state 55. Insert mode,
   * any pending read and any queued AID are dropped in every case.
   */
  private void initKeyboard() {
    boolean toLock = true;

    if (ps.m_isKeyboardLocked) { // already locked
      toLock = false;
    } 
    if (ps.isErrorMode()) {
      if (!toLock) {
        ps.unlockKeyboard();
        if (ps.m_isKeyboardLocked) // still locked after the first unlock
          ps.unlockKeyboard();
      }
      toLock = false;    
      session.oia.setLockedState(55);
    }

    if (toLock)  {
      ps.lockKeyboard(0x8);
    }
    isKeyboardStateChanged = true;
    ps.resetInsertMode();

    m_pendingRead = 0;

    m_pendingAID  = 0;
    ps.setReadPend(false);
  }

  /**
   * Writes the 10-byte header and returns 10, the offset of the payload; bytes 0 and 1 stay 0
   * until sendData fills in the length, and bytes 7 to 9 take the two flags and the opcode.
   */
  protected static int prepareHeaderBuffer(byte[] buf, byte flag1, byte flag2, byte opcode) {
    int pos = 0;

    /* Every outgoing record starts with this header. The record length
     * is filled in later by sendData.
     */
    buf[pos++] = (byte) 0;
    buf[pos++] = (byte) 0; // record length - high and low
    buf[pos++] = (byte) 18;
    buf[pos++] = (byte) 160;
    buf[pos++] = (byte) 0;
    buf[pos++] = (byte) 0;
    buf[pos++] = (byte) 4;
    buf[pos++] = flag1;
    buf[pos++] = flag2;
    buf[pos++] = opcode;

    return pos;
  }

  /**
   * Builds a read reply: the header with the received opcode, cursor row and column, the AID (0
   * for command 114), then field data. Reads 6, 66 and 114 send input-field contents back to back,
   * and only when master MDT is set; reads 7, 9, 82, 130 and 131 send each modified field behind
   * an order 17 with its 1-based row and column.
   */
  void sendAll(byte aid, int cmdRead) {

    int sendPos = 0;
    GXTFormatField currField = null;
    // One slot per buffer byte, indexed by send position, telling sendData which field's trace
    // operation produced that byte.
    GXTraceOperation operations[] = new GXTraceOperation[m_sendAllBuf.length];
    // header shall be transmitted even with empty buffer
    sendPos = prepareHeaderBuffer(m_sendAllBuf, (byte) 0, (byte) 128, 
                                                  (byte) m_outboundHeader.Opcode);  
    m_sendAllBuf[sendPos++] = (byte) ps.getCursorRow();
    m_sendAllBuf[sendPos++] = (byte) ps.getCursorCol();

    if (cmdRead == 114)  { 
        /* use AID = 0 for READ IMMEDIATE, otherwise the AID passed in */
        m_sendAllBuf[sendPos++] = 0; 
      } else {
        m_sendAllBuf[sendPos++] = aid;
      }

    switch (cmdRead) {
      case 6:
      case 66:
      case 114:
        if (cmdRead == 6 || cmdRead == 114) {
            read_imm = 0;
        }
        /* Input fields are sent only when the master MDT is set */
        if (ps.getMasterMDT()) {
          currField = ps.formatTable.firstInputField();
        } 

        for (; currField != null; currField = ps.formatTable.nextInputField(currField.getStartPos())) {


          short[] fieldContent = currField.getFieldContents();
          // A field without content adds nothing to the reply.
          if ( fieldContent == null ) {
            continue;
          }
          int fieldContentLength = fieldContent.length;
          // Transparent fields are copied byte for byte with no null-to-blank change.
          if (currField.isTransparentField()) {
              for (int i=0; i< fieldContentLength; i++) {
                operations[sendPos] = currField.getOperation();
                m_sendAllBuf[sendPos++] = (byte) (fieldContent[i]);  
              }
          } else {
            // Example: digits 0xF1 0xF2 followed by 0x60: 0xF2 becomes 0xD2 and the sign cell is
            // dropped, sending 0xF1 0xD2; any other sign value is dropped without changing the
            // digit.
            if (currField.isSignedNumericField()) {
              // the sign position is folded into the zone of the last digit
              if (fieldContent[fieldContentLength-1] == GXT5250ProtocolHandler.EBCDIC_MINUS) {
                fieldContent[fieldContentLength - 2] = (short)((fieldContent[fieldContentLength - 2] & 0x0F) | 0xD0);
              }
              fieldContentLength--;
            }

            if (fieldContentLength > 0) {
              for (int i = 0; i<fieldContentLength; i++) {
                operations[sendPos] = currField.getOperation();
                // Null cells go out as blanks.
                m_sendAllBuf[sendPos++] = (fieldContent[i] != 0x00 ? (byte)fieldContent[i] : (byte)GXT5250ProtocolHandler.EBCDIC_BLANK);  
              }
            }
          }// endIf
        }// end for
        break;

      /* Modified fields are sent, each preceded by its buffer address */
      case 7:
      case 9:
      case 82:
      case 130:
      case 131:
        if (cmdRead == 7 || cmdRead == 131) {
            read_imm = 0;
        }
        for (currField =  ps.formatTable.firstModifiedField();
             (currField  != null);
             currField = ps.formatTable.nextModifiedField(currField.getStartPos())) {

          m_sendAllBuf[sendPos++] = (byte)     17;
          // Example: start position 165 on 80 columns gives row 3, column 6.
          m_sendAllBuf[sendPos++] = (byte)(currField.getStartPos() / ps.m_columns + 1);
          m_sendAllBuf[sendPos++] = (byte)(currField.getStartPos() % ps.m_columns + 1);

          short[] fieldContent = currField.getFieldContents();
          // A field with no content still sends its three address bytes.
          if (fieldContent == null){
          continue;
        }

          int fieldContentLength = fieldContent.length;
          if (currField.isTransparentField()) {
              // A transparent field is sent as order 16 with a two-byte length ahead of the raw
              // bytes.
              m_sendAllBuf[sendPos++] = (byte)(16); // transparent data order
              m_sendAllBuf[sendPos++] = (byte)((short)fieldContentLength >> 8);
              m_sendAllBuf[sendPos++] = (byte)((short)fieldContentLength & 0x00FF );
            for (int i = 0; i < fieldContentLength; i++) {
              operations[sendPos] = currField.getOperation();
              m_sendAllBuf[sendPos++] = (byte) fieldContent[i];
              }
          } else {
            // trim the trailing nulls
            for (int i = fieldContentLength-1; (i >= 0 && fieldContent[i] == 0); i--)
            fieldContentLength--;  
          // For reads 9 and 82, a signed numeric field with no trailing nulls gets its sign folded
          // into the last digit, as in the input-field path.
          if ((cmdRead == 9 || cmdRead == 82) && currField.isSignedNumericField() && 
                (fieldContentLength == fieldContent.length)) {
            for (int i = fieldContentLength-1; (i >= 0 && fieldContent[i] == 0); i--)
                 fieldContentLength--;  

            if (fieldContent[fieldContentLength-1] == GXT5250ProtocolHandler.EBCDIC_MINUS) {
              fieldContent[fieldContentLength - 2] = (short)((fieldContent[fieldContentLength - 2] & 0x0F) | 0xD0);
            }
            fieldContentLength--;
          }

          if (fieldContentLength > 0) {
            // for these reads nulls are sent as blanks
            if (cmdRead != 9 && cmdRead != 82) {
                for (int i=0; i<fieldContentLength; i++) {
                  operations[sendPos] = currField.getOperation();
                  m_sendAllBuf[sendPos++] = (byte) fieldContent[i];
                }
              } else {
                for (int i = 0; i<fieldContentLength; i++) {
                  operations[sendPos] = currField.getOperation();
                  m_sendAllBuf[sendPos++] = (fieldContent[i] != 0x00 ? (byte)fieldContent[i] : (byte)GXT5250ProtocolHandler.EBCDIC_BLANK);
                }
              }
            }
        }
        } // end for
        break;
      default:
        break;
      } // end switch

    // sendData fills in the length and appends IAC EOR after sendPos.
    sendData(m_sendAllBuf, sendPos, 0, operations);
  }

  /**
   * Sends a header with flag1 4 and opcode 0, followed by the remaining send-keys text converted
   * one character at a time to single-byte code page values, then ends the record on the
   * presentation space.
   */
  void sendSysreqWithOption() {
    int sendPos = 0;
    byte[] sendBuf = new byte[128];
    sendPos = prepareHeaderBuffer(sendBuf, (byte) 4, (byte) 0, (byte) 0);

    String option = ps.getSendKeysRemainder();
    int len = option.length();
    for (int i = 0; i < len; i++) {
      sendBuf[sendPos++] = (byte) codepage.Unicode2SBCS((short) option.charAt(i));
    }
    sendData(sendBuf, sendPos, 0);
    ps.endOfRecord();
  }

  /**
   * Queues the AID in m_pendingAID when no read is pending (except for AIDs 4, -5, -14 and 61),
   * locks the keyboard, then builds one of several replies. Field data goes out only through
   * sendAll while a read is pending; a queued AID is sent later by checkPendingAID.
   */
  void sendAid(byte aid) {
    int sendPos = 0;
    byte[] sendBuf = new byte[200];

    if ((m_pendingRead == 0) && (aid != 4) && (aid != -5)
        && (aid != -14) && (aid != 61)) {
      m_pendingAID = aid;
    }

    // While a system request or attention is pending, every AID except -14 also schedules an
    // unlock at end of record.
    if (!ps.isSysReqOrAttnPending) {
        ps.lockKeyboard(0x8);
    } else if (aid != -14) {
      ps.lockKeyboard(0x8);
      isPendingUnlock = true;
    }

    if (aid == 4) { // System request
      sendSysreqWithOption();
    } else if (aid == -5) { // Help in error state: send the error code
      sendPos = prepareHeaderBuffer(sendBuf, (byte) 1, (byte) 0, (byte) 0);
      // Two error-code bytes follow a header with flag1 1; without errorCode they are packed from
      // the low nibbles of errorText, e.g. bytes 0xF0 0xF3 0xF1 0xF2 give 0x03 and 0x12.
      if (ps.errorCode != 0) {
        sendBuf[sendPos++]   = (byte) 0;
        sendBuf[sendPos++] = (byte) ps.errorCode;
      } else {
          // In case of Error Line was cleared
          // we should recreate errorcode from Error Text
          sendBuf[sendPos++] = (byte) ((errorText[0] << 4) + (errorText[1] & 0x0F));
          sendBuf[sendPos++] = (byte) ((errorText[2] << 4) + (errorText[3] & 0x0F));
      }
      sendData(sendBuf, sendPos, 0);
    } else if ((aid != 61) && (aid != -14)) {
      // These AIDs are answered with cursor position and AID only, and only while a read is
      // pending.
      if ((aid == -67) || (aid == 108) || (aid == 110)
                || (aid == 107) || (aid == -13)
                || (aid == -10) || (aid == -8)) {

        // These keys are sent without field data
        if (m_pendingRead != 0) {
          sendPos = prepareHeaderBuffer(sendBuf, (byte) 0, (byte) 128, (byte) m_outboundHeader.Opcode);
          sendBuf[sendPos++] = (byte) ps.getCursorRow();
          sendBuf[sendPos++] = (byte) ps.getCursorCol();
          sendBuf[sendPos++] = aid;

          sendData(sendBuf, sendPos, 0);
            m_pendingRead = 0;
            ps.setReadPend(false);
        }
      } else if ((((aid >= 49) && (aid <= 60))
                 || ((aid >= -79) && (aid <= -68)))
                 && isKeyInSOH(aid)) {

        // Function keys masked in the SOH are sent without field data
        if (m_pendingRead != 0) {
          sendPos = prepareHeaderBuffer(sendBuf, (byte) 0, (byte) 128, (byte) m_outboundHeader.Opcode);
          sendBuf[sendPos++] = (byte) ps.getCursorRow();
          sendBuf[sendPos++] = (byte) ps.getCursorCol();
          sendBuf[sendPos++] = aid;

          sendData(sendBuf, sendPos, 0);
            m_pendingRead = 0;
            ps.setReadPend(false);
        }

      } else { // OK, it's time to send it and send it now.
        // sendAll chooses the reply layout from the pending read.
        if (m_pendingRead != 0) {
          sendAll(aid, m_pendingRead);
          m_pendingRead = 0;
          ps.setReadPend(false);
        }
      }
    } else { // Only a header with the request flag is sent
      // AID 61 sends flag1 2 and AID -14 sends flag1 64, each with no data.
      byte recordHeader = (byte) (aid == 61 ? 2 : 64);
      sendPos = prepareHeaderBuffer(sendBuf, recordHeader, (byte) 0, (byte) 0);
      sendData(sendBuf, sendPos, 0);
    }

  }

  /**
   * Leaves error mode, then saves the screen together with the pending read and AID. With
   * flagNewSave the presentation space writes the whole reply into a stream and returns how many
   * IAC bytes it doubled; otherwise the reply is the header, bytes 4 and 18, and a one-byte screen
   * index.
   */
  void processSaveScreen() {
    int saveLen = 0;
    int duplicateIAC = 0; 
    byte[] saveBuf = null;

    if (ps.isErrorMode()) {
      ps.clearErrorMode();
    }
    if (flagNewSave) {
      ByteArrayOutputStream outSave = new ByteArrayOutputStream();     
      duplicateIAC = ps.saveCurrentScreenNew(outSave, m_pendingRead, m_pendingAID);
      try {
          // Three spare bytes are added because sendData writes IAC EOR and possibly a doubled
          // length byte past the payload.
          outSave.write(new byte[3]); // room for the bytes appended by sendData
      } catch (IOException e) {
      }
      saveBuf = outSave.toByteArray();
      // The length excludes the three spare bytes.
      saveLen = saveBuf.length - 3; 
  } else {
      saveBuf = new byte[16];
      saveLen = prepareHeaderBuffer(saveBuf, (byte) 0, (byte) 128, (byte) 4);

      saveBuf[saveLen++] = 4;
      saveBuf[saveLen++] = 18;

      int screenInd = ps.saveCurrentScreen(m_pendingRead, m_pendingAID);
     
      /* A screen index of 0xFF is doubled, as it is the telnet IAC byte */
      if ((byte) screenInd == -1) { 
        saveBuf[saveLen++] = (byte) 255;
        duplicateIAC++;
      }
      saveBuf[saveLen++] = (byte) screenInd;
    }
    sendData(saveBuf, saveLen, duplicateIAC);
  }

  /**
   * Replies with the header and one byte per screen cell from ps.getBuffer(), with no attributes
   * added.
   */
  void processReadScreen() {
    int sendPos = 0;
    sendPos = prepareHeaderBuffer(m_readBuf, (byte) 0, (byte) 128, 
                                                (byte) m_outboundHeader.Opcode);
    byte [] screenDataAttr = ps.getBuffer();
    int scrsize = ps.getSize();
    for (int i = 0; i < scrsize; i++) {
       m_readBuf[sendPos++] = screenDataAttr[i];
    }
    sendData(m_readBuf, sendPos, 0);
  }

  /**
   * For each row, trims trailing cells where both data and extended attribute are 0, then writes
   * each remaining cell preceded by 16, 5 and the attribute when that attribute is non-zero, and
   * ends the row with 255 255.
   */
  void processReadScreenEA() {

    short ATTR_ESC = 16;
    short EOL = 255;
    short rows = ps.m_rows;
    short cols = ps.m_columns;
    int sendPos = 0;

    int duplicateIAC = 0; 
    byte [] screenDataAttr = ps.getBuffer();

    // The worst case is 4 bytes per cell plus 2 per row, 10 header bytes and 3 spare; example: 24
    // rows of 80 columns need 10 + 24 * 322 + 3 = 7741.
    int readBufNeeded = 10 + rows * (cols * 4 + 2) + 3;
    if (m_readBuf.length < readBufNeeded) {
      m_readBuf = new byte[readBufNeeded];
    }
    sendPos = prepareHeaderBuffer(m_readBuf, (byte) 0, (byte) 0x80 ,
                                                (byte) m_outboundHeader.Opcode);

    int pos = 0;
    int currRow = 0;

    while (currRow < rows) {

      int i =0;
      int endLine = 0;

      i = pos;
      endLine = i + cols - 1;
      // A row of only empty cells leaves endLine at i - 1 and sends only the end marker.
      while ((endLine >= i) && ( screenDataAttr[endLine] == 0 ) && ( ps.IEABuffer[endLine] == 0 )) {
        endLine--;
      }

      while (i <= endLine) {
        short word2 = (short) ps.IEABuffer[i];

        if (word2 != 0) {

          m_readBuf[sendPos++] = (byte) ATTR_ESC;
          m_readBuf[sendPos++] = 5;
          m_readBuf[sendPos++] = (byte) word2;
        }
        m_readBuf[sendPos++] = screenDataAttr[i];
        i++;
      }

      m_readBuf[sendPos++] = (byte) EOL;
      m_readBuf[sendPos++] = (byte) EOL;
      // The 255 255 pair is one doubled IAC, so each row adds one, and sendData subtracts these
      // from the length.
      duplicateIAC++;
      pos += cols;
      currRow++;
    }
    sendData(m_readBuf, sendPos, duplicateIAC);
  }

  /**
   * Maps each of 24 AIDs to one bit of the SOH masks: 49 to 56 use byte 2, 57 to 60 and -79 to -76
   * use byte 1, -75 to -68 use byte 0, each from bit 0x01 up to 0x80; any other AID gives false.
   */
  private boolean isKeyInSOH(byte aid) {
    switch (aid) { 
      default:
         return false;
      case 49: return (m_byteSOH[2] & 0x01) == 0x01;
      case 50: return (m_byteSOH[2] & 0x02) == 0x02;
      case 51: return (m_byteSOH[2] & 0x04) == 0x04;
      case 52: return (m_byteSOH[2] & 0x08) == 0x08;
      case 53: return (m_byteSOH[2] & 0x10) == 0x10;
      case 54: return (m_byteSOH[2] & 0x20) == 0x20;
      case 55: return (m_byteSOH[2] & 0x40) == 0x40;
      case 56: return (m_byteSOH[2] & 0x80) == 0x80;
      case 57: return (m_byteSOH[1] & 0x01) == 0x01;
      case 58: return (m_byteSOH[1] & 0x02) == 0x02;
      case 59: return (m_byteSOH[1] & 0x04) == 0x04;
      case 60: return (m_byteSOH[1] & 0x08) == 0x08;
      case -79: return (m_byteSOH[1] & 0x10) == 0x10;
      case -78: return (m_byteSOH[1] & 0x20) == 0x20;
      case -77: return (m_byteSOH[1] & 0x40) == 0x40;
      case -76: return (m_byteSOH[1] & 0x80) == 0x80;
      case -75: return (m_byteSOH[0] & 0x01) == 0x01;
      case -74: return (m_byteSOH[0] & 0x02) == 0x02;
      case -73: return (m_byteSOH[0] & 0x04) == 0x04;
      case -72: return (m_byteSOH[0] & 0x08) == 0x08;
      case -71: return (m_byteSOH[0] & 0x10) == 0x10;
      case -70: return (m_byteSOH[0] & 0x20) == 0x20;
      case -69: return (m_byteSOH[0] & 0x40) == 0x40;
      case -68: return (m_byteSOH[0] & 0x80) == 0x80;
    }
  }

  /**
   * Sends a pending AID once a read is pending.
   */
  private void checkPendingAID() {
    // m_pendingRead is non-zero here, so sendAid sends the AID instead of queuing it again; the
    // last read's second control byte is then applied as if from a write.
    if (m_pendingAID != 0 && m_pendingRead != 0) {
      sendAid(m_pendingAID);
      m_pendingAID = 0;
      preprocessWCC2(lastReadCCbyte2);
    }
  }

  /**
   * Sets both values and keeps the read-pending indicator in step: on only for a non-zero read.
   */
  void setPendingReadAndAID(short pendingRead, byte pendingAID) {
    m_pendingRead = pendingRead;    
    m_pendingAID = pendingAID;

    if (m_pendingRead == 0) {
      ps.setReadPend(false);
    } else {
      ps.setReadPend(true);
    }
  }

  void sendData(byte[] sendBuf, int sendLen, int numDuplicateIAC) {
    sendData(sendBuf, sendLen, numDuplicateIAC, null);
  }

  /**
   * Writes realLen big-endian into bytes 0 and 1, appends IAC EOR, and if the low length byte
   * equals 0xFF shifts the record by one to double it; example: a length of 255 gives 0x00 0xFF,
   * sent as 0x00 0xFF 0xFF. Up to three bytes past sendLen are written.
   */
  void sendData(byte[] sendBuf, int sendLen, int numDuplicateIAC, GXTraceOperation[] operation) {
    // The length counts bytes before telnet doubling, so doubled IAC bytes are subtracted.
    int realLen = sendLen - numDuplicateIAC;
    sendBuf[0] = (byte) ((realLen & 0xFF00) >> 8);
    sendBuf[1] = (byte) (realLen & 0x00FF);

    // telnet IAC EOR
    sendBuf[sendLen++] = (byte) 0xFF;
    sendBuf[sendLen++] = (byte) 0xEF;

    // a length byte equal to IAC is doubled
    if (sendBuf[1] == (byte) 0xFF) {
      System.arraycopy(sendBuf, 2, sendBuf, 3, sendLen - 2);
      sendBuf[2] = (byte) 0xFF;
      sendLen++;
    }
    session.comm.send(sendBuf, sendLen, operation);
  }

  /**
   * Performs the unlock scheduled by processWCC2 or sendAid at end of record.
   */
  @Override
  protected void checkUnlockWhileEOR(boolean toUnlock) {
    if (isPendingUnlock) {
      ps.unlockKeyboard();
      isPendingUnlock = false;
    }
  }

  /**
   * Only values 1 to 29 can be orders; anything else, including 0 and attribute bytes, returns
   * false.
   */
  private boolean isOrder(short b) {    
    return (b < 0x1E && b > 0) ? m_isOrder[b] : false;
  }

  static {
    initOrders();
  }
  /**
   * Marks the ten order codes handled by processWriteToDisplay's switch; a table of 30 entries
   * covers the largest, 29.
   */
  static void initOrders() {
    // 5250 order codes
    byte[] orders = {   1, 2, 3, 16, 17, 18, 19, 20, 21, 29};
    m_isOrder = new boolean[0x1E]; //30
    for (int i = 0; i < orders.length; i++) {
        m_isOrder[orders[i]] = true;
    }
  }

  private synchronized void checkIfErrorLineWasCleared()
  {
  }

  synchronized void clearErrorLine()
  {
  }

  @Override
  public GXISendDataAnalyzer getSendDataAnalyzer() {
    return m_sendDataAnalyzer;
  }

  private GXISendDataAnalyzer m_sendDataAnalyzer;

  /**
   * Selects the stream-based save and restore format when true, or the single screen-index format
   * when false.
   */
  public boolean flagNewSave=true;
}
