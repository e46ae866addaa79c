/*
 * Holds the numeric codes of the 5250 protocol that this package uses: commands, orders, record
 * flow types, header flags, opcodes, field format words, AID keys, field and display attributes,
 * extended attributes, sense codes and parser states. As interface fields they are implicitly
 * public, static and final, so code reads them by name. GX5250SendDataReader builds its order set
 * and its SBA case from the ORDER_ values. Several groups reuse the same numbers, so a value has a
 * meaning only together with the part of the stream it came from.
 */
package com.norsaro.emulation.tn5250;

public interface GXT5250Constants {

    /*
     * some useful constants.
     */

    short CMD_CLEAR_UNIT = 0x40;
    short CMD_CLEAR_UNIT_ALTERNATE = 0x20;
    short CMD_ROLL = 0x23;
    short CMD_CLEAR_FORMAT_TABLE = 0x50;
    short CMD_WRITE_ERROR_CODE = 0x21;
    short CMD_WRITE_ERROR_CODE_TO_WINDOW = 0x22;
    short CMD_WRITE_TO_DISPLAY = 0x11;
    short CMD_READ_IMMEDIATE = 0x72;
    short CMD_READ_IMMEDIATE_ALT = 0x83;
    short CMD_READ_INPUT_FIELDS = 0x42;
    short CMD_READ_MDT_FIELDS = 0x52;
    short CMD_READ_MDT_FIELDS_ALT = 0x82;
    short CMD_READ_SCREEN_IMMEDIATE = 0x62;
    short CMD_SAVE_SCREEN = 0x02;
    short CMD_RESTORE_SCREEN = 0x12;
    short CMD_WRITE_STRUCTURED_FIELD = 0xF3;
    short CMD_READ_SCREEN_WITH_EXTENDED_ATTR = 0x64;
    short CMD_READ_SCREEN_TO_PRINT = 0x66;
    int CMD_ESCAPE = 0x04;

    /**
     * Orders are ints so they match the Set<Integer> in GX5250SendDataReader. ORDER_EA and
     * ORDER_IC2 share 0x03, so a lookup by value cannot tell them apart.
     */
    int ORDER_SOH = 0x01;
    int ORDER_RA = 0x02;
    int ORDER_EA = 0x03;
    int ORDER_IC2 = 0x03;
    int ORDER_TD = 0x10;
    int ORDER_SBA = 0x11;
    int ORDER_WEA = 0x12;
    int ORDER_IC = 0x13;
    int ORDER_MC = 0x14;
    int ORDER_WDSF = 0x15;
    int ORDER_SF = 0x1D;

    short TN5250_RECORD_FLOW_DISPLAY = 0x0000;
    short TN5250_RECORD_FLOW_STARTUP = 0x0090; /* not sure yet */
    short TN5250_RECORD_FLOW_SERVERO = 0x0011; /* received from server */
    short TN5250_RECORD_FLOW_CLIENTO = 0x0012; /* send to server */

    /*
     * Header flags ar still unknown on the client side (output) Only known for
     * the server side (input).
     */
    short TN5250_RECORD_H_NONE = 0x00;
    /**
     * Each header flag is a single bit of one byte, so flags combine with OR and are tested with
     * AND. For example, 0x18 marks a record that is both first and last of its chain.
     */
    short TN5250_RECORD_H_ERR = 0x80;
    short TN5250_RECORD_H_ATN = 0x40;
    short TN5250_RECORD_H_PRINTER_READY = 0x20;
    short TN5250_RECORD_H_FIRST_OF_CHAIN = 0x10;
    short TN5250_RECORD_H_LAST_OF_CHAIN = 0x08;
    short TN5250_RECORD_H_SRQ = 0x04;
    short TN5250_RECORD_H_TRQ = 0x02;
    short TN5250_RECORD_H_HLP = 0x01;

    /* Commands (Input) */
    short OPCODE_NO_OP = 0x0000;
    short OPCODE_INVITE = 0x0001;
    short OPCODE_OUTPUT_ONLY = 0x0002;
    short OPCODE_PUT_GET = 0x0003;
    short OPCODE_SAVE_SCR = 0x0004;
    short OPCODE_RESTORE_SCR = 0x0005;
    short OPCODE_READ_IMMED = 0x0006;
    short OPCODE_READ_MDT_ALT = 0x0007;
    short OPCODE_READ_SCR = 0x0008;
    short OPCODE_READ_MDT_FIELDS = 0x0009;
    short OPCODE_CANCEL_INVITE = 0x000A;
    short OPCODE_MESSAGE_ON = 0x000B;
    short OPCODE_MESSAGE_OFF = 0x000C;
    short OPCODE_RDSCREXTATTR = 0x000D;
    short OPCODE_RDSCRTOPRINT = 0x000E;
    short OPCODE_RDSCRPRTEXT = 0x000F;
    short OPCODE_RDSCRGRIDLINE = 0x0010;
    short OPCODE_RDSCRGRDEXT = 0x0011;
    short OPCODE_SIMULATE = 0x0020;

    /* Response codes (Output) */
    short OPCODE_PRINT_COMPLETE = 0x0001;
    short OPCODE_CLEAR = 0x0002;

    /* Actual Controls */

    /* FFW byte 1 */
    short FFW1_BYPASS = 0x2000;
    short FFW1_DUP_ENABLE = 0x1000;
    short FFW1_MODIFIED = 0x0800;
    short FFW1_ALPHA_SHIFT = 0x0000;
    short FFW1_ALPHA_ONLY = 0x0100;
    short FFW1_NUM_SHIFT = 0x0200;
    short FFW1_NUM_ONLY = 0x0300;
    short FFW1_KATA_SHIFT = 0x0400;
    short FFW1_DIGIT_ONLY = 0x0500;
    short FFW1_MAG_READER = 0x0600;
    short FFW1_SIGNED_NUM = 0x0700;
    short FFW1_FIELD_MASK = 0x0700;

    /* FFW byte 2 */
    short FFW2_AUTO_ENTER = 0x0080;
    short FFW2_FER = 0x0040;
    short FFW2_MONOCASE = 0x0020;
    short FFW2_RESERVED = 0x0001;

    /* FF Format Control byte 1 */
    short FFW2_MANDATORY = 0x0008;
    short FFW2_NO_ADJUST = 0x0000;
    short FFW2_MF_RESERVED_1 = 0x0001;
    short FFW2_MF_RESERVED_2 = 0x0002;
    short FFW2_MF_RESERVED_3 = 0x0003;
    short FFW2_MF_RESERVED_4 = 0x0004;
    short FFW2_RIGHT_ZERO = 0x0005;
    short FFW2_RIGHT_BLANK = 0x0006;
    short FFW2_MANDATORY_FILL = 0x0007;
    short FFW2_MAND_FILL_MASK = 0x0007;

    /* AID keys */
    byte AID_PF1 = 0x31;
    byte AID_PF2 = 0x32;
    byte AID_PF3 = 0x33;
    byte AID_PF4 = 0x34;
    byte AID_PF5 = 0x35;
    byte AID_PF6 = 0x36;
    byte AID_PF7 = 0x37;
    byte AID_PF8 = 0x38;
    byte AID_PF9 = 0x39;
    byte AID_PF10 = 0x3A;
    byte AID_PF11 = 0x3B;
    byte AID_PF12 = 0x3C;
    byte AID_PF13 = (byte) 0xB1;
    byte AID_PF14 = (byte) 0xB2;
    byte AID_PF15 = (byte) 0xB3;
    byte AID_PF16 = (byte) 0xB4;
    byte AID_PF17 = (byte) 0xB5;
    byte AID_PF18 = (byte) 0xB6;
    byte AID_PF19 = (byte) 0xB7;
    byte AID_PF20 = (byte) 0xB8;
    byte AID_PF21 = (byte) 0xB9;
    byte AID_PF22 = (byte) 0xBA;
    byte AID_PF23 = (byte) 0xBB;
    byte AID_PF24 = (byte) 0xBC;
    byte AID_CLEAR = (byte) 0xBD;
    byte AID_ENTER = (byte) 0xF1;
    byte AID_HELP = (byte) 0xF3;
    byte AID_PAGEUP = (byte) 0xF4;
    byte AID_PAGEDOWN = (byte) 0xF5;
    byte AID_PRINT = (byte) 0xF6;
    byte AID_HOME = (byte) 0xF8;
    byte AID_SYSREQ = 0x04;
    byte AID_PA1 = 0x6C;
    byte AID_PA2 = 0x6E;
    byte AID_PA3 = 0x6B;
    byte AID_ATTN = (byte) 0xF2;
    byte AID_TEST = 0x3D;
    byte AID_ERRHLP = (byte) 0xFB;

    int SAVE_TABLE_SIZE = 1000;

    /* field attribute flags */
    byte ATTR_5250_NORMAL = (byte) 0x80;
    byte ATTR_5250_DISPLAY = (byte) 0x40;
    byte ATTR_5250_PROTECTED = (byte) 0x20;
    byte ATTR_5250_HIGH_INTENSIFIED = (byte) 0x10;
    byte ATTR_5250_FIELD_TYPE = (byte) 0x0E;
    byte ATTR_5250_ALPHANUM = (byte) 0x00;
    byte ATTR_5250_ALPHA_ONLY = (byte) 0x02;
    byte ATTR_5250_NUMERIC_SHIFT = (byte) 0x04;
    byte ATTR_5250_NUMERIC_ONLY = (byte) 0x06;
    byte ATTR_5250_DBCS_KATAKANA = (byte) 0x08;
    byte ATTR_5250_BIDI_RTL = (byte) 0x08;
    byte ATTR_5250_DIGITS_ONLY = (byte) 0x0A;
    byte ATTR_5250_MAGNETIC_STRIPE_ONLY = (byte) 0x0C;
    byte ATTR_5250_SIGNED_NUMERIC = (byte) 0x0E;
    byte ATTR_5250_MODIFIED = (byte) 0x01;

    /* field attr flags for text mode */
    int ATTR_MASK = 0x20;

    /**
     * Each text-mode value carries the 0x20 bit plus low flag bits, so they span 0x20 to 0x2F. For
     * example, ATTR_WHITE_REVERSE is 0x21 | 0x22 = 0x23. ATTR_BLINK and ATTR_RED are both 0x28.
     */
    int ATTR_NORMAL = (ATTR_MASK | 0x0);
    int ATTR_REVERSE = (ATTR_MASK | 0x1);
    int ATTR_HIGH = (ATTR_MASK | 0x2);
    int ATTR_UNDERSCORE = (ATTR_MASK | 0x4);
    int ATTR_NONDISPLAY = (ATTR_MASK | 0x7);
    int ATTR_BLINK = (ATTR_MASK | 0x8);

    /**
     * ATTR_COLUMN already includes ATTR_MASK, giving 0x30, so the columnar values below span 0x30
     * to 0x3F and never overlap the 0x20 to 0x2F text-mode range.
     */
    int ATTR_COLUMN = (ATTR_MASK | 0x10);

    /*
     * emulate 5250 attrs here we need special attrs for columnar mode as columns
     * are drawn underscored in some cases
     */
    int ATTR_GREEN = ATTR_NORMAL;
    int ATTR_GREEN_REVERSE = ATTR_REVERSE;
    int ATTR_WHITE = ATTR_HIGH;
    int ATTR_WHITE_REVERSE = (ATTR_REVERSE | ATTR_HIGH);
    int ATTR_GREEN_UNDERSCORE = ATTR_UNDERSCORE;
    int ATTR_GREEN_UNDERSCORE_REVERSE = (ATTR_UNDERSCORE | ATTR_REVERSE);
    int ATTR_WHITE_UNDERSCORE = (ATTR_UNDERSCORE | ATTR_HIGH);
    int ATTR_NONDISPLAY1 = ATTR_NONDISPLAY;
    int ATTR_RED = (ATTR_MASK | 0x8);
    int ATTR_RED_REVERSE = (ATTR_MASK | 0x9);
    int ATTR_RED_BLINK = (ATTR_MASK | 0xA);
    int ATTR_RED_REVERSE_BLINK = (ATTR_MASK | 0xB);
    int ATTR_RED_UNDERSCORE = (ATTR_MASK | 0xC);
    int ATTR_RED_UNDERSCORE_REVERSE = (ATTR_MASK | 0xD);
    int ATTR_RED_UNDERSCORE_BLINK = (ATTR_MASK | 0xE);
    int ATTR_NONDISPLAY2 = (ATTR_MASK | 0xF);

    /* columnar attribs */
    int ATTR_TURQ_COLUMN = (ATTR_COLUMN | 0x0);
    int ATTR_TURQ_COLUMN_REVERSE = (ATTR_COLUMN | 0x1);
    int ATTR_YELLOW_COLUMN = (ATTR_COLUMN | 0x2);
    int ATTR_YELLOW_COLUMN_REVERSE = (ATTR_COLUMN | 0x3);
    int ATTR_TURQ_UNDERSCORE = (ATTR_COLUMN | 0x4);
    int ATTR_TURQ_UNDERSCORE_REVERSE = (ATTR_COLUMN | 0x5);
    int ATTR_YELLOW_UNDERSCORE = (ATTR_COLUMN | 0x6);
    int ATTR_NONDISPLAY3 = (ATTR_COLUMN | 0x7);
    int ATTR_PINK = (ATTR_COLUMN | 0x8);
    int ATTR_PINK_REVERSE = (ATTR_COLUMN | 0x9);
    int ATTR_BLUE = (ATTR_COLUMN | 0xA);
    int ATTR_BLUE_REVERSE = (ATTR_COLUMN | 0xB);
    int ATTR_PINK_UNDERSCORE = (ATTR_COLUMN | 0xC);
    int ATTR_PINK_UNDERSCORE_REVERSE = (ATTR_COLUMN | 0xD);
    int ATTR_BLUE_UNDERSCORE = (ATTR_COLUMN | 0xE);
    int ATTR_NONDISPLAY4 = (ATTR_COLUMN | 0xF);

    /* Extended Attributes */
    short EXTENDED_ATTR_PRIMARY = 0x0001;
    short EXTENDED_ATTR_TEXT = 0x0002;
    short EXTENDED_ATTR_FORECOLOR = 0x0003;
    short EXTENDED_ATTR_IDEOGRAPHIC = 0x0005;

    /*
     * this is the 5250 sense code. this is returned whenever the client wants to report an error out of the incoming
     * commands
     */
    long SENSE_CODE_OK = 0x00000000;
    long SENSE_CODE_UNSUPPORTED_DATA_STREAM = 0x10050121;
    long SENSE_CODE_INVALID_COMMAND = 0x10030101;
    long SENSE_CODE_INVALID_ROW_COL = 0x10050122;
    long SENSE_CODE_INVALID_ATTRIBUTE_TYPE = 0x1005012D;
    long SENSE_CODE_INVALID_ATTRIBUTE = 0x1005012F;
    long SENSE_CODE_WRITE_PAST_END = 0x2A010510;
    long SENSE_CODE_INVALID_START_OF_FIELD_LENGTH = 0x25010510;
    long SENSE_CODE_INVALID_START_OF_HEADER_LENGTH = 0x1005012B;
    long SENSE_CODE_INVALID_REPEAT_ADDRESS_OVERFLOW = 0x10050123;
    long SENSE_CODE_ERASE_TO_ADDRESS_OVERFLOW = 0x23010510;

    long SC_ParameterError = 0x10030105;
    long SC_MajorLenError = 0x10050110;
    long SC_WSFClassType = 0x10050111;
    long SC_WSFParm = 0x10050112;
    long SC_InvalidStartFieldLength = 0x10050125;
    long SC_InvalidStartFieldAddress = 0x10050126;
    long SC_FieldPastDisplayEnd = 0x10050128;
    long SC_FieldFormatTableOverflow = 0x10050129;
    long SC_WritePastDisplayEnd = 0x1005012A;
    long SC_RollError = 0x1005012C;
    long SC_InvalidStartFieldAttribute = 0x10050130;
    long SC_ResequencingError = 0x00000103;
    long SC_InvalidSelfCheckFieldLength = 0x00000287;
    long SC_InvalidSelfCheckFCW = 0x00000288;

    short STATE_PARSER_CLEAN = 0;
    short STATE_PARSER_HEADER_INCOMPLETE = 1;
    short STATE_PARSER_HEADER_COMPLETE = 2;
    short STATE_PARSER_BUFFER_INCOMPLETE = 3;
    short STATE_PARSER_BUFFER_COMPLETE = 4;

    /**
     * These have the same bit values as the TN5250_RECORD_H_ flags but are declared as int, so
     * they mix with int-valued bytes without casts.
     */
    int HEADER_FLAG_NONE = 0x00;
    int HEADER_FLAG_ERR = 0x80;
    int HEADER_FLAG_ATN = 0x40;
    int HEADER_FLAG_PRINTER_READY = 0x20;
    int HEADER_FLAG_FIRST_OF_CHAIN = 0x10;
    int HEADER_FLAG_LAST_OF_CHAIN = 0x08;
    int HEADER_FLAG_SRQ = 0x04;
    int HEADER_FLAG_TRQ = 0x02;
    int HEADER_FLAG_HLP = 0x01;

    /**
     * Each WCC2 flag is one bit, all below 0x80, so none needs a cast. 0x48 means cursor move plus
     * unlock.
     */
    byte WCC2_CURSOR_MOVE = 0x40;
    byte WCC2_CLEAR_BLINK = 0x20;
    byte WCC2_SET_BLINK = 0x10;
    byte WCC2_UNLOCK = 0x08;
    byte WCC2_ALARM = 0x04;
    byte WCC2_MESSAGE_OFF = 0x02;
    byte WCC2_MESSAGE_ON = 0x01;

    /**
     * max size of a single logical record.
     */
    short LOGICAL_RECORD_SIZE = 8192;

    byte WSF_5250_QUERY = (byte) 0x70;

}
