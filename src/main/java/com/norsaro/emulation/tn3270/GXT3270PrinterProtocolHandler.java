/*
 * Handles host data for 3270 printer sessions and takes over parsing when a printer session uses
 * LU type 1. In that mode a byte-level state machine in processWSFLU1 finds an FMH-1 header and
 * reads a two-byte length. It then hands each byte of the following field to processWSFfidLU1,
 * whose inherited state field picks the field type and then skips the body, handles file start/end
 * markers, or forwards bytes as SCS print data to the GXTPS3270Printer. Both parser states, the
 * remaining length and order persist between calls, so a field can span several receive buffers;
 * endOfRecord resets them once no field bytes are owed. WCC bits, print-key AIDs, query replies
 * and host responses are also adapted for the printer.
 */
package com.norsaro.emulation.tn3270;

import com.norsaro.emulation.GXTGeneralSession;
import com.norsaro.emulation.GXTPS;

public class GXT3270PrinterProtocolHandler extends GXT3270ProtocolHandler implements GXT3270Constants
{

  /**
   * Fixed sequences that sendAid sends in place of a normal AID reply when an LU type 1 session
   * presses key 0x6C (this one) or 0x6E (the next one); the two differ only in their seventh
   * character.
   */
  static final String APAK_01_IAC_EOR = "\u00C1\u00D7\u00C1\u00D2@\u00F0\u00F1\u00FF\u00EF";
  static final String APAK_02_IAC_EOR = "\u00C1\u00D7\u00C1\u00D2@\u00F0\u00F2\u00FF\u00EF";
  /**
   * Set by setTypeLU; a printer session with value 1 is parsed by receiveDataLU1, and 2 is the
   * only printer value for which query replies are sent.
   */
  protected short typeLU;
  /**
   * True when the session type is 1; fixed at construction, it gates LU1 parsing, WCC width
   * handling and query-reply suppression.
   */
  protected boolean isPrinter;
  /**
   * When true, endOfRecord also unlocks keyboard state 8 after state 7; setTypeLU makes it true
   * only for LU type 1.
   */
  private boolean autoSysUnlock;
  /**
   * True between the file start marker (128) and file end marker (64) handled by processFileData;
   * while it is set, sendEOJ(false) does nothing.
   */
  private boolean in_file = false;
  // Write Control Character constants used for printers
  static final short WCC_PRTLENG = 0x30; // printer line length bits of the WCC
  static final short WCC_PRTLENG_BITS = 0x04; // shift of the WCC_PRTLENG group
  static final short WCC_PRTLENG_UNFORMATTED = 0x0000; // unformatted SCS
  static final short WCC_PRTLENG_40CHARS_PER_LINE = 0x0001; // formatted to 40 chars/line
  static final short WCC_PRTLENG_64CHARS_PER_LINE = 0x0002; // formatted to 64 chars/line
  static final short WCC_PRTLENG_80CHARS_PER_LINE = 0x0003; // formatted to 80 chars/line
  //
  // line lengths in characters
  static final int PRTLENG_UNFORMATTED = 0;
  static final int PRTLENG_40CHARS_PER_LINE = 40;
  static final int PRTLENG_64CHARS_PER_LINE = 64;
  static final int PRTLENG_80CHARS_PER_LINE = 80;


  public GXT3270PrinterProtocolHandler(GXTGeneralSession session, GXTPS ps) {
    super(session, ps);
    // Stays false until setTypeLU selects LU type 1.
    autoSysUnlock = false;
    // variable initialized just once in the constructor
    isPrinter = (session.getSessionType() == 1);
  }

  /**
   * Registers this handler as the session's protocol handler, then builds the printer telnet layer
   * from the configured device type with the same session and presentation space.
   */
  protected void initializeTelnet() {
    session.protocolHandler = this;
    session.comm = new GXTTelnet3270EPrinter(session.getConfig().getDeviceType(), session, ps);
  }

  /**
   * Only printer sessions in LU type 1 take the FMH/SCS parser; display sessions and other LU
   * types fall back to the inherited 3270 data-stream handling.
   */
  protected int receiveData(short[] buf, int start, int end) throws Exception {
    if (isPrinter && typeLU == 1)
      return receiveDataLU1(buf, start, end);
    return super.receiveData(buf, start, end);
  }

  /**
   * Repeatedly passes the unread tail of buf to processWSFLU1, which returns the index after what
   * it consumed. The loop stops once that index reaches end and returns it. A call may consume a
   * single byte (length or field bytes) or a whole run (FMH-1 header, SCS data), and the parser
   * states carry over to the next receive.
   */
  protected int receiveDataLU1(short[] buf, int start, int end) {
    int k;
    int len;
    for (k = start, len = end - start; len > 0; len = end - k)
      k = processWSFLU1(buf, k, end);
    return k;
  }

  /**
   * Appends bytes start to end-1 to the printer's SCS buffer; setSCSData returns the index it
   * stopped at, which is end for a non-empty range.
   */
  protected int processSCSData(short[] buf, int start, int end) {
    return ((GXTPS3270Printer) ps).setSCSData(buf, start, end);
  }

  /**
   * Reached for the fourth byte of a field that began 15, 133 (state 34 in processWSFfidLU1). It
   * advances past the marker, plus one more byte when more than two bytes remain.
   */
  protected int processFileData(short[] buf, int start, int end) {
    int k = start;
    int len = end - start;
    short word = buf[k];
    switch (word) {
      // File start: enables printing and sets in_file, so unforced end-of-job requests are held
      // back until the end marker.
      case 128: // '\200'
        if ((GXTPS3270Printer) ps != null) {
          in_file = true;
          ((GXTPS3270Printer) ps).setStartPrint(true);
        }
        break;

      // File end: flushes the record, forces the end-of-job, then clears in_file.
      case 64: // '@'
        if ((GXTPS3270Printer) ps != null) {
          ((GXTPS3270Printer) ps).endOfRecord();
          sendEOJ(true);
          in_file = false;
        }
        break;
    }
    // Whatever the marker, the rest of this field is skipped by state 30.
    state = 30;
    k += len > 2 ? 2 : 1;
    return k;
  }

  /**
   * Outer parser keyed by m_stateWriteStructuredField. States 0 and 50 look for an FMH-1 header or
   * pass data through as SCS; 51 then 20 read the big-endian two-byte field length; any other
   * value (21 after a length) hands the current position to processWSFfidLU1 and counts the field
   * down. curr is the first unread byte and k the index after it, unless a branch replaces k.
   */
  protected int processWSFLU1(short[] buf, int start, int end) {
    int k = start;
    int len = end - start;
    short curr = buf[k++];
    len--;
    switch (m_stateWriteStructuredField) {
      case 0: // '\0'
        // Without a header, everything up to end is treated as SCS print data and the parser moves
        // to 50. It stays in SCS mode until an FMH-1 header appears while state is 0.
        if (isFMH1(buf, k - 1, k + len)) {
          state = 0;
          m_stateWriteStructuredField = 51;
          // k has already passed the first header byte, so adding 5 skips the remaining five of
          // the six.
          k += 5;
        } else {
          m_lenStructuredField = 0;
          m_stateWriteStructuredField = 50;
          k = processSCSData(buf, start, end);
        }
        break;

      case 20: // '\024'
        // Joins the low length byte to the high byte kept by state 51; the 2 subtracted are the
        // length bytes themselves, so the counter holds the bytes that follow. Example: length
        // bytes 0x00 0x07 give 5.
        m_lenStructuredField = m_lenStructuredFieldKeep | curr;
        m_lenStructuredField -= 2;
        m_stateWriteStructuredField = 21;
        break;

      case 50: // '2'
        // A new header can interrupt SCS mode only while the inner state is 0; otherwise the bytes
        // stay SCS data.
        if (state == 0 && isFMH1(buf, k - 1, k + len)) {
          state = 0;
          m_stateWriteStructuredField = 51;
          k += 5;
        } else {
          k = processSCSData(buf, start, end);
        }
        break;

      case 51: // '3'
        state = 0;
        // High length byte, shifted into the upper 8 bits for state 20 to combine.
        m_lenStructuredFieldKeep = curr << 8;
        m_stateWriteStructuredField = 20;
        break;

      default:
        // processWSFfidLU1 restarts from start rather than k because it reads the current byte
        // itself. The counter then drops by one, and at exactly 0 the next byte is read as a new
        // length; states 30 and the SCS default set it to 1 when they finish a field so that this
        // decrement lands on 0.
        k = processWSFfidLU1(buf, start, end);
        m_lenStructuredField--;
        if (m_lenStructuredField == 0)
          m_stateWriteStructuredField = 51;
        break;
    }
    return k;
  }

  /**
   * Inner parser over the inherited state field that identifies a field by its leading bytes and
   * then handles its body. The first byte is saved in order: 15 leads to 33, 1 or 65 to 22,
   * anything else to 30 (skip). In 22 the saved order picks the handler: 1 goes to 23, 133
   * (reached via 15 then 133) to 34 for file markers, and 65 to 35, which falls to the default SCS
   * copy. Returns start+1 unless a branch consumes more.
   */
  protected int processWSFfidLU1(short[] buf, int start, int end) {
    int len = end - start;
    int k = start + 1;
    len--;
    switch (state) {
      case 0: // '\0'
        order = buf[start];
        switch (order) {
          case 15: // '\017'
            state = 33;
            break;

          case 1: // '\001'
          case 65: // 'A'
            state = 22;
            break;

          case 2: // '\002'
          case 3: // '\003'
          case 4: // '\004'
          case 5: // '\005'
          case 6: // '\006'
          case 7: // '\007'
          case 8: // '\b'
          case 9: // '\t'
          case 10: // '\n'
          case 11: // '\013'
          case 12: // '\f'
          case 13: // '\r'
          case 14: // '\016'
          default:
            state = 30;
            break;
        }
        break;

      case 22: // '\026'
        // Decides on the order saved earlier, not on this byte, which is consumed without being
        // examined.
        switch (order) {
          case 1: // '\001'
            state = 23;
            break;

          case 133:
            state = 34;
            break;

          case 65:
            state = 35;
            break;

          case 2: // '\002'
          case 3: // '\003'
          case 4: // '\004'
          case 5: // '\005'
          case 6: // '\006'
          case 7: // '\007'
          case 8: // '\b'
          case 9: // '\t'
          case 10: // '\n'
          case 11: // '\013'
          case 12: // '\f'
          case 13: // '\r'
          case 14: // '\016'
          case 15: // '\017'
          case 16: // '\020'
          case 17: // '\021'
          case 18: // '\022'
          case 19: // '\023'
          case 20: // '\024'
          case 21: // '\025'
          case 22: // '\026'
          case 23: // '\027'
          case 24: // '\030'
          case 25: // '\031'
          case 26: // '\032'
          case 27: // '\033'
          case 28: // '\034'
          case 29: // '\035'
          case 30: // '\036'
          case 31: // '\037'
          case 32: // ' '
          case 33: // '!'
          case 34: // '"'
          case 35: // '#'
          case 36: // '$'
          case 37: // '%'
          case 38: // '&'
          case 39: // '\''
          case 40: // '('
          case 41: // ')'
          case 42: // '*'
          case 43: // '+'
          case 44: // ','
          case 45: // '-'
          case 46: // '.'
          case 47: // '/'
          case 48: // '0'
          case 49: // '1'
          case 50: // '2'
          case 51: // '3'
          case 52: // '4'
          case 53: // '5'
          case 54: // '6'
          case 55: // '7'
          case 56: // '8'
          case 57: // '9'
          case 58: // ':'
          case 59: // ';'
          case 60: // '<'
          case 61: // '='
          case 62: // '>'
          case 63: // '?'
          case 64: // '@'
          case 66: // 'B'
          case 67: // 'C'
          case 68: // 'D'
          case 69: // 'E'
          case 70: // 'F'
          case 71: // 'G'
          case 72: // 'H'
          case 73: // 'I'
          case 74: // 'J'
          case 75: // 'K'
          case 76: // 'L'
          case 77: // 'M'
          case 78: // 'N'
          case 79: // 'O'
          case 80: // 'P'
          case 81: // 'Q'
          case 82: // 'R'
          case 83: // 'S'
          case 84: // 'T'
          case 85: // 'U'
          case 86: // 'V'
          case 87: // 'W'
          case 88: // 'X'
          case 89: // 'Y'
          case 90: // 'Z'
          case 91: // '['
          case 92: // '\\'
          case 93: // ']'
          case 94: // '^'
          case 95: // '_'
          case 96: // '`'
          case 97: // 'a'
          case 98: // 'b'
          case 99: // 'c'
          case 100: // 'd'
          case 101: // 'e'
          case 102: // 'f'
          case 103: // 'g'
          case 104: // 'h'
          case 105: // 'i'
          case 106: // 'j'
          case 107: // 'k'
          case 108: // 'l'
          case 109: // 'm'
          case 110: // 'n'
          case 111: // 'o'
          case 112: // 'p'
          case 113: // 'q'
          case 114: // 'r'
          case 115: // 's'
          case 116: // 't'
          case 117: // 'u'
          case 118: // 'v'
          case 119: // 'w'
          case 120: // 'x'
          case 121: // 'y'
          case 122: // 'z'
          case 123: // '{'
          case 124: // '|'
          case 125: // '}'
          case 126: // '~'
          case 127: // '\177'
          case 128: // '\200'
          case 129: // '\201'
          case 130: // '\202'
          case 131: // '\203'
          case 132: // '\204'
          default:
            state = 30;
            break;
        }
        break;

      // The byte after a 1-led field's second byte: values 2 or 3 request a query reply. The
      // counter is then zeroed and state moves to 31, which is handled by the default SCS branch.
      case 23: // '\027'
        order = buf[start];
        switch (order) {
          case 0: // '\0'
          default:
            break;

          case 2: // '\002'
          case 3: // '\003'
            sendQueryReply(m_alternateNumCols, m_alternateNumRows);
            break;
        }
        m_lenStructuredField = 0;
        state = 31;
        break;

      // Skips the rest of the field. The counter still includes the current byte, so m-1 more
      // bytes are skipped when present and the counter is set to 1 for the caller to take to 0;
      // otherwise the whole buffer is consumed. Example: counter 10 with 4 bytes left gives len 3,
      // the counter becomes 7, k becomes end, and the caller's decrement leaves 6 for the next
      // buffer.
      case 30: // '\036'
        if (len >= m_lenStructuredField - 1) {
          len -= m_lenStructuredField - 1;
          k += m_lenStructuredField - 1;
          m_lenStructuredField = 1;
        } else {
          m_lenStructuredField -= len;
          len = 0;
          k = end;
        }
        break;

      // Second byte after a leading 15: only 133 continues to 22, and anything else sends the
      // field to the skip state.
      case 33: // '!'
        order = buf[start];
        switch (order) {
          case 2: // '\002'
          case 3: // '\003'
          case 4: // '\004'
          case 5: // '\005'
          case 6: // '\006'
          case 7: // '\007'
          case 8: // '\b'
          case 9: // '\t'
          case 10: // '\n'
          case 11: // '\013'
          case 12: // '\f'
          case 13: // '\r'
          case 14: // '\016'
          case 16: // '\020'
          case 17: // '\021'
          case 18: // '\022'
          case 19: // '\023'
          case 20: // '\024'
          case 21: // '\025'
          case 22: // '\026'
          case 23: // '\027'
          case 24: // '\030'
          case 25: // '\031'
          case 26: // '\032'
          case 27: // '\033'
          case 28: // '\034'
          case 29: // '\035'
          case 30: // '\036'
          case 31: // '\037'
          case 32: // ' '
          case 33: // '!'
          case 34: // '"'
          case 35: // '#'
          case 36: // '$'
          case 37: // '%'
          case 38: // '&'
          case 39: // '\''
          case 40: // '('
          case 41: // ')'
          case 42: // '*'
          case 43: // '+'
          case 44: // ','
          case 45: // '-'
          case 46: // '.'
          case 47: // '/'
          case 48: // '0'
          case 49: // '1'
          case 50: // '2'
          case 51: // '3'
          case 52: // '4'
          case 53: // '5'
          case 54: // '6'
          case 55: // '7'
          case 56: // '8'
          case 57: // '9'
          case 58: // ':'
          case 59: // ';'
          case 60: // '<'
          case 61: // '='
          case 62: // '>'
          case 63: // '?'
          case 64: // '@'
          case 65: // 'A'
          case 66: // 'B'
          case 67: // 'C'
          case 68: // 'D'
          case 69: // 'E'
          case 70: // 'F'
          case 71: // 'G'
          case 72: // 'H'
          case 73: // 'I'
          case 74: // 'J'
          case 75: // 'K'
          case 76: // 'L'
          case 77: // 'M'
          case 78: // 'N'
          case 79: // 'O'
          case 80: // 'P'
          case 81: // 'Q'
          case 82: // 'R'
          case 83: // 'S'
          case 84: // 'T'
          case 85: // 'U'
          case 86: // 'V'
          case 87: // 'W'
          case 88: // 'X'
          case 89: // 'Y'
          case 90: // 'Z'
          case 91: // '['
          case 92: // '\\'
          case 93: // ']'
          case 94: // '^'
          case 95: // '_'
          case 96: // '`'
          case 97: // 'a'
          case 98: // 'b'
          case 99: // 'c'
          case 100: // 'd'
          case 101: // 'e'
          case 102: // 'f'
          case 103: // 'g'
          case 104: // 'h'
          case 105: // 'i'
          case 106: // 'j'
          case 107: // 'k'
          case 108: // 'l'
          case 109: // 'm'
          case 110: // 'n'
          case 111: // 'o'
          case 112: // 'p'
          case 113: // 'q'
          case 114: // 'r'
          case 115: // 's'
          case 116: // 't'
          case 117: // 'u'
          case 118: // 'v'
          case 119: // 'w'
          case 120: // 'x'
          case 121: // 'y'
          case 122: // 'z'
          case 123: // '{'
          case 124: // '|'
          case 125: // '}'
          case 126: // '~'
          case 127: // '\177'
          case 128: // '\200'
          case 129: // '\201'
          case 130: // '\202'
          case 131: // '\203'
          case 132: // '\204'
          case 134: // '\206'
          case 135: // '\207'
          case 136: // '\210'
          case 137: // '\211'
          case 138: // '\212'
          case 139: // '\213'
          case 140: // '\214'
          case 141: // '\215'
          case 142: // '\216'
          case 143: // '\217'
          case 144: // '\220'
          case 145: // '\221'
          case 146: // '\222'
          case 147: // '\223'
          case 148: // '\224'
          case 149: // '\225'
          case 150: // '\226'
          case 151: // '\227'
          case 152: // '\230'
          case 153: // '\231'
          case 154: // '\232'
          case 155: // '\233'
          case 156: // '\234'
          case 157: // '\235'
          case 158: // '\236'
          case 159: // '\237'
          case 160: // ' '
          case 161: // '¡'
          case 162: // '¢'
          case 163: // '£'
          case 164: // '¤'
          case 165: // '¥'
          case 166: // '¦'
          case 167: // '§'
          case 168: // '¨'
          case 169: // '©'
          case 170: // 'ª'
          case 171: // '«'
          case 172: // '¬'
          case 173: // '­'
          case 174: // '®'
          case 175: // '¯'
          case 176: // '°'
          case 177: // '±'
          case 178: // '²'
          case 179: // '³'
          case 180: // '´'
          case 181: // 'µ'
          case 182: // '¶'
          case 183: // '·'
          case 184: // '¸'
          case 185: // '¹'
          case 186: // 'º'
          case 187: // '»'
          case 188: // '¼'
          case 189: // '½'
          case 190: // '¾'
          case 191: // '¿'
          case 192: // 'À'
          case 193: // 'Á'
          case 194: // 'Â'
          case 195: // 'Ã'
          case 196: // 'Ä'
          case 197: // 'Å'
          case 198: // 'Æ'
          case 199: // 'Ç'
          case 200: // 'È'
          case 201: // 'É'
          case 202: // 'Ê'
          case 203: // 'Ë'
          case 204: // 'Ì'
          case 205: // 'Í'
          case 206: // 'Î'
          case 207: // 'Ï'
          case 208: // 'Ð'
          case 209: // 'Ñ'
          case 210: // 'Ò'
          case 211: // 'Ó'
          case 212: // 'Ô'
          case 213: // 'Õ'
          case 214: // 'Ö'
          case 215: // '×'
          case 216: // 'Ø'
          case 217: // 'Ù'
          case 218: // 'Ú'
          case 219: // 'Û'
          case 220: // 'Ü'
          case 221: // 'Ý'
          case 222: // 'Þ'
          case 223: // 'ß'
          case 224: // 'à'
          case 225: // 'á'
          case 226: // 'â'
          case 227: // 'ã'
          case 228: // 'ä'
          case 229: // 'å'
          case 230: // 'æ'
          case 231: // 'ç'
          case 232: // 'è'
          case 233: // 'é'
          case 234: // 'ê'
          case 235: // 'ë'
          case 236: // 'ì'
          case 237: // 'í'
          case 238: // 'î'
          case 239: // 'ï'
          case 240: // 'ð'
          case 241: // 'ñ'
          case 242: // 'ò'
          case 243: // 'ó'
          case 244: // 'ô'
          case 245: // 'õ'
          case 246: // 'ö'
          case 247: // '÷'
          case 248: // 'ø'
          case 249: // 'ù'
          case 250: // 'ú'
          case 251: // 'û'
          case 252: // 'ü'
          case 253: // 'ý'
          case 254: // 'þ'
          default:
            state = 30;
            break;

          case 133:
            state = 22;
            break;
        }
        break;

      case 34: // '"'
        k = processFileData(buf, start, end);
        break;

      // Covers 31, 35 and any other state by copying SCS bytes. If the remaining field, counted
      // from start, lies inside this buffer, only that span is copied and the counter is set to 1
      // to end the field; otherwise everything to end is copied. Example: counter 4, start 10, end
      // 20 prints bytes 10 to 13 and returns 14.
      default:
        if (m_lenStructuredField > 0 && start + m_lenStructuredField <= end) {
          k = processSCSData(buf, start, start + m_lenStructuredField);
          m_lenStructuredField = 1;
        } else {
          k = processSCSData(buf, start, end);
        }
        break;
    }
    return k;
  }

  /**
   * The printer's own setTypeLU runs first and resets it, closing any job and dropping buffered
   * SCS data; only LU type 1 enables the second keyboard unlock.
   */
  protected void setTypeLU(short mode) {
    ((GXTPS3270Printer) ps).setTypeLU(mode);
    typeLU = mode;
    autoSysUnlock = typeLU == 1;
  }

  /**
   * Performs a pending unlock (state 7, plus 8 for LU type 1). Parser state is reset only when no
   * field bytes are still owed; with a positive counter both parsers keep their state, so the
   * field continues in the next record.
   */
  protected void endOfRecord() {
    if (isPendingUnlock) {
      ps.unlockKeyboard(7);
      if (autoSysUnlock) {
        ps.unlockKeyboard(8);
      }
      isPendingUnlock = false;
    }
    if (m_lenStructuredField <= 0) {
      state = 0;
      m_stateWriteStructuredField = 0;
      m_lenStructuredField = 0;
    }
  }

  /**
   * After the base handling, printer sessions decode bits 0x30 into a line width and bit 0x08 into
   * start-print. Example: WCC 0x28 gives (0x28 & 0x30) >> 4 = 2, so width 64, and start-print is
   * set; WCC 0x00 gives width 0 with no start.
   */
  protected void processWCC(short cc) {
    super.processWCC(cc);
    if (!isPrinter) return;
    short val = (short) ((cc & WCC_PRTLENG) >> WCC_PRTLENG_BITS);
    ((GXTPS3270Printer) ps).setWidth(
            val == WCC_PRTLENG_UNFORMATTED ? PRTLENG_UNFORMATTED :
                    val == WCC_PRTLENG_80CHARS_PER_LINE ? PRTLENG_80CHARS_PER_LINE :
                            val == WCC_PRTLENG_64CHARS_PER_LINE ? PRTLENG_64CHARS_PER_LINE :
                                    PRTLENG_40CHARS_PER_LINE);
    // WCC start-print bit
    ((GXTPS3270Printer) ps).setStartPrint((cc & 0x0008) == 0x0008);
  }

  /**
   * For LU type 1, these two AID values bypass the normal reply: keyboard state 8 is locked and
   * the matching fixed sequence is sent as-is, ignoring cursorPos. Every other key or LU type
   * takes the inherited path.
   */
  void sendAid(byte key, int cursorPos) {
    if (typeLU == 1 && (key == 0x6C || key == 0x6E)) {
      ((GXTPS3270Printer) ps).lockKeyboard(8);
      String strPrintKey = key == 0x6C ? APAK_01_IAC_EOR : APAK_02_IAC_EOR;
      byte aidKeydata[] = getBytesFromString(strPrintKey);
      sendData(false, aidKeydata, aidKeydata.length);
    } else {
      super.sendAid(key, cursorPos);
    }
  }

  /**
   * Narrows each char to its low 8 bits with no charset conversion, so a char above 0xFF would
   * lose its high byte; the array always has the string's length.
   */
  protected byte[] getBytesFromString(String arg) {
    byte byteArr[];
    byteArr = new byte[arg.length()];
    for (int j = 0; j < arg.length(); j++) {
      char ch = arg.charAt(j);
      byteArr[j] = (byte) ch;
    }
    return byteArr;
  }

  /**
   * Display sessions and printer LU type 2 reply normally, and other printer LU types send
   * nothing. That includes the call from state 23, since the LU1 parser only runs for LU type 1.
   */
  protected void sendQueryReply(int alternateNumCols, int alternateNumRows) {
    if (!isPrinter || typeLU == 2) super.sendQueryReply(alternateNumCols, alternateNumRows);
  }

  /**
   * Passes the codes chosen by the presentation space to the TN3270E layer; the cast throws
   * ClassCastException if session.comm is another handler type.
   */
  protected void setResponse(byte positiveResponse, byte respPrintString) {
    ((GXTTelnet3270E) session.comm).setResponse(positiveResponse, respPrintString);
  }

  /**
   * Inside a file, an end-of-job is sent only when forced with send true, as processFileData does
   * at the end marker.
   */
  protected void sendEOJ(boolean send) {
    if (!in_file || send)
      ((GXTPS3270Printer) ps).sendEOJ();
  }

  /**
   * Casts session.comm to the printer telnet type that initializeTelnet installs.
   */
  protected void sendPrinterReady() {
    ((GXTTelnet3270EPrinter) session.comm).sendPrinterReady();
  }

  // checks for the six-byte FMH-1 header
  private boolean isFMH1(short buf[], int start, int end) {
    // Requires six bytes before end and an exact match on each; with fewer bytes it returns false,
    // so a header split across two buffers is not recognized.
    return end - start >= 6 && buf[start++] == 6 && buf[start++] == 1 &&
            buf[start++] == 0 && buf[start++] == 11 && buf[start++] == 0x60 && buf[start] == 0;
  }

}
