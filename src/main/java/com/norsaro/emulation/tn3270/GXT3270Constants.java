package com.norsaro.emulation.tn3270;

/**
 * Values here live in separate code spaces such as orders, commands, attribute types, AIDs and
 * query codes. Equal numbers in different groups are not in conflict, so compare a byte only
 * against the group that matches its position in the stream.
 */
public interface GXT3270Constants
{
	/**
	 * EBCDIC code values defined by the IBM 3270 data stream: orders,
	 * commands, structured fields, attributes and AID bytes.
	 */

	public static final int ORDER_SF = 0x1d; // code 1d - Start Field
	public static final int ORDER_SFE = 0x29; // code 29 "" with extended
												// attributes
	public static final int ORDER_6680_SFE = 0x0f;
	/**
	 * The 6680 orders sit beside the standard ones; a parser that accepts both must switch on the
	 * full list, because the numbers differ from the standard SFE and SA.
	 */
	public static final int ORDER_6680_SFEF = 0x1b;
	/**
	 * SBA shares 0x11 with CMD_WRITE_STRUCTURED_FIELD, so the meaning depends on whether the byte
	 * is in command or order position.
	 */
	public static final int ORDER_SBA = 0x11; // code 11 - Set Buffer Address;
												// (possible 2 part order or 3
												// part order)
	public static final int ORDER_SA = 0x28; // code 28 - Set Attribute;
												// (possible 2 part order) *
	public static final int ORDER_6680_SA = 0x0e; // code 0e - Set Attribute;
													// (possible 2 part order)
	public static final int ORDER_MF = 0x2c; // code 2c - Modify field
	public static final int ORDER_IC = 0x13; // code 13 - Insert Cursor; This
												// order defines the place where
												// the cursor will appear when
												// this buffer is displayed *
	public static final int ORDER_PT = 0x05; // code 05 - Program Tab; (2 part
												// order: attr, TM) *
	public static final int ORDER_RA = 0x3c; // code 3c - Repeat to address; (3
												// part order: TM, addr, char) *
	public static final int ORDER_EUA = 0x12; // code 12 - Erase unproteced to
												// address; (3 part order: TM
												// addr) *
	public static final int ORDER_GE = 0x08; // code 08 - Graphic Escape; This
												// is used to pick one out from
												// the many graphic character
												// sets available.
	public static final int ORDER_XANT = 0x2b;
	/**
	 * These 6680-only orders are outside the range of the standard order codes above.
	 */
	public static final int ORDER_6680_SISO = 0x36;
	public static final int ORDER_6680_LDEL = 0x37;
	public static final int ORDER_6680_LINS = 0x38;

	/**
	 * The CMD_ values are the local command codes, and the CMD_SNA_ group below holds the SNA
	 * forms of the same commands; the trailing notes give the SNA code for each local one.
	 */
	public static final short CMD_WRITE = 0x01; // code f1 - write *
	public static final short CMD_ERASE_WRITE = 0x05; // code f5 - erase and
														// write *
	public static final short CMD_ERASE_WRITE2 = 0x03;

	public static final short CMD_ERASE_WRITE_ALTERNATE = 0x0d; // code 7e - erase
																// to
																// alternate
																// size and
																// write *
	public static final short CMD_WRITE_STRUCTURED_FIELD = 0x11; // code f3 - write
																	// structured
																	// field *
	public static final short CMD_READ_BUFFER = 0x02; // code f2 - read buffer
														// *
	public static final short CMD_READ_MODIFIED = 0x06; // code f6 - read
														// modified *
	public static final short CMD_READ_MODIFIED_ALL = 0x0e; // code 6e - read
															// modified all *
	public static final short CMD_ERASE_ALL_UNPROTECTED = 0x0f; // code 6f - erase
																// all
																// unprotected
																// *

	public static final short CMD_SNA_WRITE = 0x00f1;
	/**
	 * The SNA codes need more than the signed byte range, so these are shorts and must be compared
	 * after masking a byte with 0xff.
	 */
	public static final short CMD_SNA_ERASE_WRITE = 0x00f5;
	public static final short CMD_SNA_ERASE_WRITE_ALTERNATE = 0x007e;
	public static final short CMD_SNA_READ_BUFFER = 0x00f2;
	public static final short CMD_SNA_READ_MODIFIED = 0x00f6;
	public static final short CMD_SNA_READ_MODIFIED_ALL = 0x006e;
	public static final short CMD_SNA_ERASE_ALL_UNPROTECTED = 0x006f;
	public static final short CMD_SNA_WRITE_STRUCTURED_FIELD = 0x00f3;
	public static final short CMD_SNA_COPY = 0x00f7;

	/**
	 * Structured field IDs are read at the ID position after the length; SF2_ and SF3_ values are
	 * second bytes used after a prefix such as SF_TWOBYTES_PREFIX.
	 */
	public static final short SF_RESET_PARTITION = 0x00;

	public static final short SF_READ_PARTITION = 0x01; // code 01 - read
														// partition *

	public static final short SF_ERASE_RESET = 0x03; // code 03 - erase reset *

	public static final short SF_LOAD_SYMBOLS = 0x06; // code 06 - load
														// programmed
														// symbols *

	public static final short SF_SET_REPLYMODE = 0x09; // code 09 - set
														// reply mode *

	public static final short SF_MODIFY_PARTITION = 0x0a;

	public static final short SF_SET_WINDOW_ORIGIN = 0x0b;
	public static final short SF_CREATE_PARTITION = 0x0c;
	public static final short SF_DESTROY_PARTITION = 0x0d;
	public static final short SF_ACTIVATE_PARTITION = 0x0e;
	public static final short SF_TWOBYTES_PREFIX = 0x0f;
	public static final short SF_TWOBYTES_PREFIX1 = 0x10;

	public static final short SF_OUTBOUND3270DS = 0X40;
	/** SCS data **/
	public static final short SF_SCS_DATA = 0X41;
	public static final short SF_SELECT = 0X4A;
	public static final short SF_PRABS = 0X4B;
	public static final short SF_PRREL = 0X4C;
	public static final short SF_HFTP = 0XD0; // custom format transfer protocol

	/** 6680 datastream **/
	public static final short SF_6680_SPECIAL = 0XEF;

	/**
	 * These second bytes overlap first-byte IDs (for example 0x0A for modify partition), so look
	 * them up only after the prefix byte.
	 */
	public static final short SF2_SET_MSR_CONTROL = 0x01;
	public static final short SF2_DESTINATION_ORIGIN = 0x02;
	public static final short SF2_SELECT_COLOR_TABLE = 0x04;
	public static final short SF2_LOAD_COLOR_TABLE = 0x05;
	public static final short SF2_LOAD_LINE_TYPE = 0x07;
	public static final short SF2_MODIFY_PARTITION = 0x0A;
	public static final short SF2_OBJECT_DATA = 0x0F;
	public static final short SF2_OBJECT_PICTURE = 0x10;
	public static final short SF2_OBJECT_CONTROL = 0x11;
	public static final short SF2_OEM_DATA = 0x1F;
	public static final short SF2_DATA_CHAIN = 0x21;
	public static final short SF2_OUTBOUND_TEXT_HEADER = 0X71;
	public static final short SF2_SELECT_IPDS_MODE = 0x83;
	public static final short SF2_SET_PRINTER_CHARACTERISTICS = 0x84;
	public static final short SF2_BEGIN_END_FILE = 0x85;
	public static final short SF2_TYPE1_TEXT_OUTBOUND = 0XC1;

	public static final short SF3_REQUEST_RECOVERY_DATA = 0X30;
	public static final short SF3_SET_CHECKPOINT_INTERVAL = 0X32;
	public static final short SF3_RESTART = 0X33;
	public static final short SF3_SAVE_RESTORE_FORMAT = 0X34;

	/**
	 * The read-partition type values match the SNA read command codes, so 0xf2 and 0xf6 mean read
	 * buffer and read modified in both places.
	 */
	public static final int SF_RP_TYPE_QUERY = 0x02;
	// code 02 - query command *
	public static final int SF_RP_TYPE_QUERY_LIST = 0x03;
	// code 03 - query list command *
	public static final int SF_RP_TYPE_READ_MODIFIED_ALL = 0x6e;

	// code 6e - read modified all *
	public static final int SF_RP_TYPE_READ_BUFFER = 0xf2;

	// code f2 - read buffer *
	public static final int SF_RP_TYPE_READ_MODIFIED = 0xf6;
	// code f6 - read modified *

	/**
	 * SF Parameters
	 **/
	// FIELD ATTRIBUTES
	/**
	 * mask that determines if the field is protected
	 **/
	public static final byte FIELD_ATTR_PROTECTED = 0x20; // Bit Offset number 2
	/**
	 * mask that determines the field is numeric
	 **/
	public static final byte FIELD_ATTR_NUMERIC = 0x10; // Bit Offset Number 3
	/**
	 * this mask is used to return the two bits that are part of the auto-skip
	 * function. When both are set the cursor automatically moves past the
	 * field to the next one.
	 **/

	public static final byte FIELD_ATTR_AUTO_SKIP_MASK = 0x30;
	// Bit Offsets 2 and 3
	public static final byte FIELD_ATTR_AUTO_SKIP_VALUE = 0x30;
	// 110000 = autoskip
	// mask that returns two bits that define the intensity of the field
	// intensity field
	public static final byte FIELD_ATTR_DSPD_MASK = 0x0C; // Bit Offsets
															// 4 and 5
	public static final byte FIELD_ATTR_DSPD_DNSPD = 0x00;
	// 00 = dnspd Display
	public static final byte FIELD_ATTR_DSPD_DSPD = 0x04;
	// 01 = normal display
	public static final byte FIELD_ATTR_DSPD_HIGH = 0x08;
	// 10 = high Intensity
	public static final byte FIELD_ATTR_DSPD_NONDISPLAY = 0x0C;
	// 11 = Non Display (for passwords etc)
	public static final byte FIELD_ATTR_MDT = 0x01; // Bit Offset Number 7

	// WRITE CONTROL CHARACTER//
	public static final short WCC_RESET = 0x40; // Bit Offset Number 1
	/**
	 * WCC bits are tested by mask; more than one can be set in a single control character.
	 */
	public static final short WCC_ALARM = 0x04; // Bit Offset Number 5
	public static final short WCC_RESTORE = 0x02; // Bit Offset Number 6
	public static final short WCC_RESET_MDT = 0x01; // Bit Offset Number 7

	// ATTRIBUTE_TYPE
	public static final short ATTR_RESET_ALL_ATTRIBUTE_TYPES = 0x00;
	/**
	 * Attribute values in the 0xF1 to 0xF7 range mean highlight kinds or colours depending on the
	 * attribute type that comes before them. For example, 0xF1 is blink after
	 * ATTR_EXTENDED_HIGHLIGHT and blue after a colour type.
	 */
	public static final short ATTR_3270_FIELD_ATTRIBUTE = 0xC0;
	public static final short ATTR_FIELD_VALIDATION = 0xC1;
	public static final short ATTR_FIELD_OUTLINING = 0xC2;
	public static final short ATTR_EXTENDED_HIGHLIGHT = 0X41;
	public static final short ATTR_BLINK = 0xF1;
	public static final short ATTR_REVERSED_VIDEO = 0xF2;
	public static final short ATTR_ERASE_HIGHLIGHT = 0XF3;
	public static final short ATTR_UNDERSCORE = 0XF4;
	public static final short ATTR_BACKGROUND_COLOR = 0X45;
	public static final short ATTR_FOREGROUND_COLOR = 0X42;
	public static final short ATTR_BLUE = 0xF1;
	public static final short ATTR_RED = 0xF2;
	public static final short ATTR_PINK = 0xF3;
	public static final short ATTR_GREEN = 0xF4;
	public static final short ATTR_TURQUOISE = 0xF5;
	public static final short ATTR_YELLOW = 0xF6;
	public static final short ATTR_WHITE = 0xF7;
	public static final short ATTR_CHARSET = 0X43;
	/**
	 * Charset values are ranges: values from the lowest loadable up to the nonloadable start are
	 * loadable sets, and 0xF8 to 0xFE are DBCS sets.
	 */
	public static final short ATTR_DEFAULT_CHARSET = 0X00;
	public static final short ATTR_LOWEST_LOADABLE_CHARSET = 0X40;
	public static final short ATTR_LOWSET_NONLOADABLE_CHARSET = 0XF0;
	public static final short ATTR_LOWSET_DBCS_CHARSET = 0XF8;
	public static final short ATTR_HIGHEST_DBCS_CHARSET = 0XFE;
	public static final short ATTR_ANY_CHARSET = 0XFF;
	public static final short ATTR_INPUT_CONTROL = 0XFE;
	public static final short ATTR_6680_ATTRIBUTE1 = 0X51;
	public static final short ATTR_TRANPARENCY = 0X46;
	/**
	 * AID bytes - that identify what key was pressed
	 **/

	public static final byte AID_NONE = 0x60; // no attention identifier
	/**
	 * Values of 0x80 and above are cast to byte and become negative, so compare against signed
	 * bytes read from the stream, not against ints from 0 to 255.
	 */
	public static final byte AID_RP = 0x61; // read partition
	/**
	 * The PF keys do not form one run: PF1-9 are 0xf1-0xf9, PF10-12 are 0x7a-0x7c, PF13-21 are
	 * 0xc1-0xc9 and PF22-24 are 0x4a-0x4c, so key numbers cannot be derived by adding an offset.
	 */
	public static final byte AID_CLEAR = 0x6d;
	public static final byte AID_SYSREQ = (byte) 0xf0;
	public static final byte AID_ATTN = (byte) 0xff;
	public static final byte AID_ENTER = 0x7d;
	public static final byte AID_CURSEL = 0x7e;
	public static final byte AID_PA1 = 0x6c; // program attention key 1
	public static final byte AID_PA2 = 0x6e; // program attention key 2
	public static final byte AID_PA3 = 0x6b; // program attention key 3
	public static final byte AID_PF1 = (byte) 0xf1; // the 12 function keys (F1-F12)
	public static final byte AID_PF2 = (byte) 0xf2; // the 12 function keys (F1-F12)
	public static final byte AID_PF3 = (byte) 0xf3; // the 12 function keys (F1-F12)
	public static final byte AID_PF4 = (byte) 0xf4; // the 12 function keys (F1-F12)
	public static final byte AID_PF5 = (byte) 0xf5; // the 12 function keys (F1-F12)
	public static final byte AID_PF6 = (byte) 0xf6; // the 12 function keys (F1-F12)
	public static final byte AID_PF7 = (byte) 0xf7; // the 12 function keys (F1-F12)
	public static final byte AID_PF8 = (byte) 0xf8; // the 12 function keys (F1-F12)
	public static final byte AID_PF9 = (byte) 0xf9; // the 12 function keys (F1-F12)
	public static final byte AID_PF10 = (byte) 0x7a; // the 12
																// function keys
																// (F1-F12)
	public static final byte AID_PF11 = (byte) 0x7b; // the 12
																// function keys
																// (F1-F12)
	public static final byte AID_PF12 = (byte) 0x7c; // the 12
																// function keys
																// (F1-F12)
	public static final byte AID_PF13 = (byte) 0xc1; // the 24
																// function keys
																// (F13-F24)
	public static final byte AID_PF14 = (byte) 0xc2; // the 24
																// function keys
																// (F13-F24)
	public static final byte AID_PF15 = (byte) 0xc3; // the 24
																// function keys
																// (F13-F24)
	public static final byte AID_PF16 = (byte) 0xc4; // the 24
																// function keys
																// (F13-F24)
	public static final byte AID_PF17 = (byte) 0xc5; // the 24
																// function keys
																// (F13-F24)
	public static final byte AID_PF18 = (byte) 0xc6; // the 24
																// function keys
																// (F13-F24)
	public static final byte AID_PF19 = (byte) 0xc7; // the 24
																// function keys
																// (F13-F24)
	public static final byte AID_PF20 = (byte) 0xc8; // the 24
																// function keys
																// (F13-F24)
	public static final byte AID_PF21 = (byte) 0xc9; // the 24
																// function keys
																// (F13-F24)
	public static final byte AID_PF22 = (byte) 0x4a; // the 24
																// function keys
																// (F13-F24)
	public static final byte AID_PF23 = (byte) 0x4b; // the 24
																// function keys
																// (F13-F24)
	public static final byte AID_PF24 = (byte) 0x4c; // the 24
																// function keys
																// (F13-F24)

	/**
	 * QUERY REPLY QCODES
	 **/
	public static final byte AID_QUERY_REPLY = (byte) 0x88;
	/**
	 * QCODE_PREFIX and QCODE_USABLE_AREA share 0x81, and QCODE_REPLY_MODES shares 0x88 with
	 * AID_QUERY_REPLY; their position in the reply tells them apart.
	 */
	public static final byte QCODE_PREFIX = (byte) 0x81;
	public static final byte QCODE_ALPHANUMERIC_PARTITIONS = (byte) 0x84;
	public static final byte QCODE_AUXILIARY_DEVICE = (byte) 0x99;
	public static final byte QCODE_BEGIN_END_OF_FILE = (byte) 0x9f;
	public static final byte QCODE_CHARACTER_SETS = (byte) 0x85;
	public static final byte QCODE_COLOR = (byte) 0x86;
	public static final byte QCODE_COOPERATIVE_PROCESSING_REQUESTOR = (byte) 0xab;
	public static final byte QCODE_DATA_CHAINING = (byte) 0x98;
	public static final byte QCODE_DATA_STREAMS = (byte) 0xa2;
	public static final byte QCODE_DBCS_ASIA = (byte) 0x91;
	public static final byte QCODE_DEVICE_CHARACTERISTICS = (byte) 0xa0;
	public static final byte QCODE_DISTRIBUTED_DATA_MANAGEMENT = (byte) 0x95;
	public static final byte QCODE_DOCUMENT_INTERCHANGE_ARCHITECTURE = (byte) 0x97;
	public static final byte QCODE_EXTENDED_DRAWING_ROUTINE = (byte) 0xb5;
	public static final byte QCODE_FIELD_OUTLINING = (byte) 0x8c;
	public static final byte QCODE_FIELD_VALIDATION = (byte) 0x8a;
	public static final byte QCODE_HIGHLIGHTING = (byte) 0x87;
	public static final byte QCODE_IMPLICIT_PARTITION = (byte) 0xa6;
	public static final byte QCODE_IOCA_AUXILARY_DEVICE = (byte) 0xaa;
	public static final byte QCODE_LINE_TYPE = (byte) 0xb2;
	public static final byte QCODE_MSR_CONTROL = (byte) 0x8b;
	/**
	 * QCODE_NULL equals AID_ATTN (both 0xff as a signed byte, which is -1).
	 */
	public static final byte QCODE_NULL = (byte) 0xff;
	public static final byte QCODE_OEM_AUXILARY_DEVICE = (byte) 0x8f;
	public static final byte QCODE_REPLY_MODES = (byte) 0x88;
	public static final byte QCODE_RPQ_NAMES = (byte) 0xa1;
	public static final byte QCODE_SAVE_RESTORE_FORMAT = (byte) 0x92;
	public static final byte QCODE_SEGMENT = (byte) 0xb0;
	public static final byte QCODE_SETTABLE_PRINTER_CHARACTERISTICS = (byte) 0xa9;
	public static final byte QCODE_STORAGE_POOLS = (byte) 0x96;
	public static final byte QCODE_SUMMARY = (byte) 0x80;
	public static final byte QCODE_TEXT_PARTITIONS = (byte) 0x83;
	public static final byte QCODE_TRANSPARENCY = (byte) 0xa8;
	public static final byte QCODE_USABLE_AREA = (byte) 0x81;
	public static final byte QCODE_3270_IPDS = (byte) 0x9a;

	/**
	 * LU TYPE NEGOTIATION CONSTANTS
	 **/

	public static final short LU_TYPE_1 = 0x01;
	/**
	 * LU types are small unsigned values, kept as shorts for negotiation bytes.
	 */
	public static final short LU_TYPE_2 = 0x02;
	public static final short LU_TYPE_3 = 0x03;

	/** STATE CONSTANTS **/
	public static final short STATE_EOR = 0;
	/**
	 * These states step in header order, one per TN3270E header byte: type, request flag, response
	 * flag, then two sequence number bytes.
	 */
	public static final short STATE_DATA_TYPE = 1;
	public static final short STATE_REQUEST_FLAG = 2;
	public static final short STATE_RESPONSE_FLAG = 3;
	public static final short STATE_SEQUENCE_NUM0 = 4;
	public static final short STATE_SEQUENCE_NUM1 = 5;
	public static final short STATE_3287_DATA = 6;
	/** type **/
	public static final byte TN3270E_ASSOCIATE = 0x00;
	/**
	 * Subnegotiation verbs, reasons, functions and data types all start at 0x00, so a byte has
	 * meaning only within the field it was read from.
	 */
	public static final byte TN3270E_CONNECT = 0x01;
	public static final byte TN3270E_DEVICE_TYPE = 0x02;
	public static final byte TN3270E_FUNCTIONS = 0x03;
	public static final byte TN3270E_IS = 0x04;
	public static final byte TN3270E_REASON = 0x05;
	public static final byte TN3270E_REJECT = 0x06;
	public static final byte TN3270E_REQUEST = 0x07;
	public static final byte TN3270E_SEND = 0x08;

	/** reason **/
	public static final byte TN3270E_CONN_PARTNER = 0x00;
	/**
	 * Reason codes follow TN3270E_REJECT in subnegotiation and reuse the same small numbers as the
	 * verbs.
	 */
	public static final byte TN3270E_DEVICE_IN_USE = 0x01;
	public static final byte TN3270E_INV_ASSOCIATE = 0x02;
	public static final byte TN3270E_INV_NAME = 0x03;
	public static final byte TN3270E_INV_DEVICE_TYPE = 0x04;
	public static final byte TN3270E_TYPE_NAME_ERROR = 0x05;
	public static final byte TN3270E_UNKNOWN_ERROR = 0x06;
	public static final byte TN3270E_UNSUPPORTED_REQ = 0x07;

	/** functions **/
	public static final byte TN3270E_BIND_IMAGE = 0x00;
	/**
	 * Function codes are listed in TN3270E_FUNCTIONS requests and replies.
	 */
	public static final byte TN3270E_DATA_STREAM_CTL = 0x01;
	public static final byte TN3270E_RESPONSES = 0x02;
	public static final byte TN3270E_SCS_CTL_CODES = 0x03;
	public static final byte TN3270E_SYSREQ = 0x04;

	/** datatype **/
	public static final byte TN3270E_TYPE_3270_DATA = 0x00;
	/**
	 * Data type is the first header byte; isHeaderBytesInvalid accepts only TN3270E_TYPE_3270_DATA
	 * (0).
	 */
	public static final byte TN3270E_TYPE_SCS_DATA = 0x01;
	public static final byte TN3270E_TYPE_RESPONSE = 0x02;
	public static final byte TN3270E_TYPE_BIND_IMAGE = 0x03;
	public static final byte TN3270E_TYPE_UNBIND = 0x04;
	public static final byte TN3270E_TYPE_NVT_DATA = 0x05;
	public static final byte TN3270E_TYPE_REQUEST = 0x06;
	public static final byte TN3270E_TYPE_SSCP_LU_DATA = 0x07;
	public static final byte TN3270E_TYPE_END_OF_JOB = 0x08;
	/** request flag **/
	public static final byte REQUEST_FLAG_ERR_COND_CLEARED = 0X00;

	/** SUB NEGOTIATION STATES **/
	public static final short SB_STATE_TN3270E = 0x02;
	/**
	 * Subnegotiation states continue from SB_STATE_TN3270E and are compared by exact value.
	 */
	public static final short SB_STATE_TN3270E_SEND = 0x03;
	public static final short SB_STATE_TN3270E_DEVICE_TYPE = 0x04;
	public static final short SB_STATE_TN3270E_FUNCTIONS = 0x05;

	/** RESPONSE FLAG **/
	public static final byte RESPONSE_FLAG_NO_RESPONSE = 0x00;
	/**
	 * The request flags and response flags reuse 0x00 and 0x01 with different meanings for a
	 * request and a reply.
	 */
	public static final byte RESPONSE_FLAG_ERROR_RESPONSE = 0x01;
	public static final byte RESPONSE_FLAG_ALWAYS_RESPONSE = 0x02;
	public static final byte RESPONSE_FLAG_POSITIVE_RESPONSE = 0x00;
	public static final byte RESPONSE_FLAG_NEGATIVE_RESPONSE = 0x01;

	/** RESPONSE DATA **/
	public static final byte RESPONSE_DATA_NO_ERROR = 0x00;
	/**
	 * NO_ERROR and INVALID_COMMAND both equal 0, so the code alone cannot tell them apart without
	 * the response flag.
	 */
	public static final byte RESPONSE_DATA_INVALID_COMMAND = 0x00;
	public static final byte RESPONSE_DATA_INTERVENTION_REQ = 0x01;
	public static final byte RESPONSE_DATA_OPERATION_CHECK = 0x02;
	public static final byte RESPONSE_DATA_DISCONNECTED = 0x03;

	/** unitary constants **/
	public static final short DUP_EBCDIC = 0x1C;
	/**
	 * DUP and field mark are EBCDIC control bytes; the visible forms below are what is shown in
	 * their place.
	 */
	public static final short FIELDMARK_EBCDIC = 0x1E;
	/**
	 * 0x2A is the asterisk character.
	 */
	public static final char DUP_CHAR_VISIBLE = 0x2A;
	public static final char FIELDMARK_VISIBLE = ';';
	/**
	 * Full-width forms used in double-byte fields, where a single-byte sign would break the column
	 * layout.
	 */
	public static final char DUP_CHAR_DBCS_VISIBLE = 0xff0a;
	public static final char FIELDMARK_DBCS_VISIBLE = 0xff1b;

}
