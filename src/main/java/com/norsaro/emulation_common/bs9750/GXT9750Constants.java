/*
 * Gathers the fixed values for a 9750-family terminal link. They cover screen-control and key byte
 * codes, field and display attribute bits, the status-line layout, session states, ISO 8073
 * transport and NEA framing values, message prefixes, and two character translation tables.
 * Nothing here runs; code that implements or names this interface reads the values and also
 * inherits those of GXTConstants. Many codes come in pairs, a C_975x_EBCDIC_ byte beside a
 * C_975x_Const byte of the same name, and several different names share one value, so a byte only
 * means something against the group it is read with. The contents of the shared arrays near the
 * end are the only values here that can change at run time.
 */
package com.norsaro.emulation_common.bs9750;

import com.norsaro.emulation_common.GXTConstants;

/**
 * Interface fields are implicitly public, static and final, and Java copies such compile-time
 * constant values into every class that uses them. A changed value therefore reaches a user only
 * after that class is rebuilt as well.
 */
public interface GXT9750Constants extends GXTConstants {


    public static final byte C_NULL = 0x00;
    /**
     * Values above 0x7F need a (byte) cast because Java bytes are signed, so C_NIL holds -6.
     * Compare a received byte with the constant itself, or mask both sides with 0xFF; never
     * compare it with the bare int literal 0xFA, which would not match.
     */
    public static final byte C_NIL = (byte) 0xFA;
    /**
     * C_LZE is a char while C_ANSILZE is a byte with the same 0xAB bit pattern. As a byte it reads
     * as -85 and as a char as 171, so the two compare equal only after the byte is masked with
     * 0xFF.
     */
    public static final char C_LZE = 0x00AB;
    public static final byte C_SPACE = 0x40;
    public static final byte C_ANSINIL = (byte) 0xB7;
    public static final byte C_ANSILZE = (byte) 0xAB;
    public static final byte C_ANSIEM = (byte) 0xBB;
    public static final byte C_ANSIAM = (byte) 0xAE;
    public static final byte C_ANSISPACE = 0x20;
    /**
     * ATTRIBUTE shares 0x40 with C_SPACE and C_975x_EBCDIC_SPACE, so a 0x40 in a buffer cannot be
     * classed as attribute or blank from its value alone.
     */
    public static final byte ATTRIBUTE = 0x40;
    public static final byte XATTRIBUTE = (byte) 0xBF;
    /**
     * PROTECTED, NUMERIC, MDT, C_MARKABLE and TRANSMITTED each occupy a different single bit
     * (0x01, 0x02, 0x04, 0x08, 0x20), so they combine with OR. ATTR_FIRST_BIT is the same 0x01 as
     * PROTECTED.
     */
    public static final byte PROTECTED = 0x01;
    public static final byte NUMERIC = 0x02;
    public static final byte TRANSMITTED = 0x20;
    /**
     * MDTOFF is the one-byte complement of MDT: 0xFB is 1111 1011 and MDT is 0000 0100. So attr &
     * MDTOFF clears only the modified flag, and attr | MDT sets it; for example 0x05 & 0xFB gives
     * 0x01.
     */
    public static final byte MDTOFF = (byte) 0xFB;
    public static final byte MDT = 0x04;
    public static final byte C_MARKABLE = 0x08;
    public static final byte ATTR_FIRST_BIT = 0x01;


    /**
     * Each BS_ATTR_ value is a separate bit from 1 to 32, so several can be ORed into one byte,
     * for example blink plus intensify gives 9.
     */
    public static final byte BS_ATTR_BLINK = 1;
    public static final byte BS_ATTR_UNDERLINE_REVERSE = 2;
    public static final byte BS_ATTR_INVISIBLE = 4;
    public static final byte BS_ATTR_INTENSIFY = 8;
    public static final byte BS_ATTR_REVERSE1 = 16;
    public static final byte BS_ATTR_REVERSE2 = 32;

    /**
     * Each status label starts at its _POS column and uses _LEN characters. The label strings are
     * padded to four characters, so copying only _LEN characters leaves out the trailing blank.
     * With these numbers the labels do not overlap: LTG 0-2, SAN 5-7, DUE 14-16, DIA 29-31, TAST
     * 49-52, FEHL 54-57, NUM 59-61.
     */
    public static final byte C_LTG_POS = 0;
    public static final String C_LTG = "LTG ";
    public static final byte C_LTG_LEN = 3;
    public static final byte C_SAN_POS = 5;
    public static final String C_SAN = "SAN ";
    public static final byte C_SAN_LEN = 3;
    public static final byte C_DUE_POS = 14;
    public static final String C_DUE = "DUE ";
    public static final byte C_DUE_LEN = 3;
    public static final byte C_DIA_POS = 29;
    public static final String C_DIA = "DIA ";
    public static final byte C_DIA_LEN = 3;
    public static final byte C_TAST_POS = 49;
    public static final String C_TAST = "TAST";
    public static final byte C_TAST_LEN = 4;
    public static final byte C_FEHL_POS = 54;
    public static final String C_FEHL = "FEHL";
    public static final byte C_FEHL_LEN = 4;
    public static final byte C_NUM_POS = 59;
    public static final String C_NUM = "NUM ";
    public static final byte C_NUM_LEN = 3;
    /**
     * C_STS is four blanks, as wide as the widest label, TAST or FEHL.
     */
    public static final String C_STS = "    ";
    public static final byte C_STS_LEN = 4;

    public static final byte C_BS2API_STATUS = 10;
    public static final byte C_BS2WISO_STATUS = 20;
    public static final byte C_BS2WISO_SYSLINE = 30;


    /**
     * Fixed field widths in characters. C_BS2WISO_APPL_LEN of 8 matches the eight characters of
     * C_BS2_DEFAULT_APPL_NAME, trailing blank included.
     */
    public static final byte C_BS2WISO_PID_LEN = 11;
    public static final byte C_BS2WISO_ROW_LEN = 1;
    public static final byte C_BS2WISO_COL_LEN = 1;
    public static final byte C_BS2WISO_PARM_LEN = 8;
    public static final byte C_BS2WISO_BELL_LEN = 1;
    public static final byte C_BS2WISO_PKEY_LEN = 1;
    /**
     * Declared as int because 255 does not fit a signed byte, whose largest value is 127.
     */
    public static final int C_BS2WISO_KEY_LEN = 0xFF;
    public static final byte C_BS2WISO_APPL_LEN = 8;
    public static final byte C_BS2WISO_STATNAME_LEN = 8;
    public static final byte C_BS2WISO_ADDR_LEN = 16;


    /**
     * The four state values rise in steps of ten in the order the names list them.
     */
    public static final byte C_BS2WISO_NEW = 10;
    public static final byte C_BS2WISO_INITIALIZED = 20;
    public static final byte C_BS2WISO_IN_CONNECT_REQ = 30;
    public static final byte C_BS2WISO_OPENED = 40;


    /**
     * Character flags, 'N' and 'M', as opposed to the numeric codes around them.
     */
    public static final char C_BS2WISO_CHAR_STATUS_NOT_MOD = 'N';
    public static final char C_BS2WISO_CHAR_STATUS_MOD = 'M';


    public static final byte C_BS2WISO_PKEY_EMPTY = 0;


    public static final byte C_BS2WISO_SUCCESS = 0;


    public static final byte C_BS2WISO_CURS_POS_DEF = 0;

    public static final byte C_BS2WISO_SCREEN_INIT = 0;
    public static final byte C_BS2WISO_FBZBUF_INIT = 0;
    public static final byte C_BS2WISO_ASZBUF_INIT = 0;
    /**
     * The only buffer initial value here that is not zero.
     */
    public static final byte C_BS2WISO_COLORBUF_INIT = 0x01;
    public static final byte C_BS2WISO_STATUS_ROW_INIT = 0;
    public static final byte C_BS2WISO_SYSLINE_INIT = 0;
    public static final byte C_BS2WISO_SYSLINE_ATTR_INIT = 0;
    public static final byte C_BS2WISO_PARM0_INIT = 0;
    public static final byte C_BS2WISO_PARM1_INIT = 0;
    public static final byte C_BS2WISO_PARM2_INIT = 0;
    public static final byte C_BS2WISO_KEY_INIT = 0;
    /**
     * The parse position is either at its start (0) or one step on (1).
     */
    public static final byte C_BS2WISO_PARSE_INIT = 0;
    public static final byte C_BS2WISO_PARSE_NEXT = 1;
    public static final byte C_BS2WISO_DB_SIZE_LEN = 0;
    public static final byte C_BS2WISO_SIZE_OF_RECEIPT = 13;

    /**
     * Result codes from 0 to 3, where 0 (C_BS2WISO_ok) has the same value as C_BS2WISO_SUCCESS.
     */
    public static final byte C_BS2WISO_ok = 0;
    public static final byte C_BS2WISO_SDB_NOT_FOUND = 1;
    public static final byte C_BS2WISO_SDB_DB_LEN = 2;
    public static final byte C_BS2WISO_DB_TYPE = 3;


    /**
     * Terminal model numbers are ints because they are far beyond byte range. The matching type
     * bytes for the same five models are the C_NEA_TTYPE_ constants.
     */
    public static final int C_BS2WISO_TERM_9750 = 9750;
    public static final int C_BS2WISO_TERM_9755 = 9755;
    public static final int C_BS2WISO_TERM_9756 = 9756;
    public static final int C_BS2WISO_TERM_9758 = 9758;
    public static final int C_BS2WISO_TERM_9763 = 9763;





    /**
     * Message texts. The ones ending in a colon and a space are prefixes that take a detail after
     * them. The five "not supported with class 0" texts name the TPDU kinds that ISO 8073
     * transport class 0 does not provide.
     */
    public static final String BS9750_ERROR_CONNECT_REQUEST = "ISO8073: CONNECT REQUEST: Connection already established to the host";
    public static final String BS9750_ERROR_DISCONNECT_CONFIRM = "ISO8073: DISCONNECT CONFIRM: not supported with class 0";
    public static final String BS9750_ERROR_DATA_ACKNOWLEDGEMENT = "ISO8073: DATA ACKNOWLEDGEMENT: not supported with class 0";
    public static final String BS9750_ERROR_EXPEDITED_DATA = "ISO8073: EXPEDITED DATA: not supported with class 0";
    public static final String BS9750_ERROR_EXPEDITED_DATA_ACKNOWLEDGMENT = "ISO8073: EXPEDITED DATA ACKNOWLEDGMENT: not supported with class 0";
    public static final String BS9750_ERROR_REJECT = "ISO8073: REJECT: not supported with class 0";
    public static final String BS9750_ERROR_ILLEGAL_START = "ISO8073: Start of data block not found";
    public static final String BS9750_ERROR_INVALID_FA = "ISO8073: Invalid field attribute: ";
    public static final String BS9750_ERROR_INVALID_EAB = "ISO8073: Invalid field display attribute: ";
    public static final String BS9750_ERROR_ESCAPE_SEQUENCE = "BS2000: Escape sequence not supported: ";
    public static final String BS9750_ERROR_SEND_SCREEN_BOUNDS = "BS2000: Invalid screen bounds to send: ";
    public static final String BS9750_ERROR_SEND = "BS2000: Error sending data: ";
    public static final String BS9750_ERROR_SET_FIELD_CONTENT = "BS2000: Error setting field content in position: ";
    public static final String BS9750_ERROR_SEND_KEY = "BS2000: Error sending key, wrong protocol handler";
    public static final String BS9750_ERROR_SEND_PKEY = "BS2000: Error sending P-Key";

    /**
     * Offsets in a received block follow from these lengths. The length indicator at
     * C_ISO8073_TPDUCODE_LENPOS (4) comes right after the four-byte basic header, the TPDU code is
     * at 5, and the byte carrying the end-of-TSDU flag is at 6, since 4 + 1 + 1 = 6.
     */
    public static final byte C_ISO8073_BASIC_HEADER_LEN = 4;
    public static final byte C_ISO8073_DT_FIXED_PART_LEN = 3;
    public static final byte C_ISO8073_DT_TPDU_BASE_LEN = 2;
    public static final byte C_ISO8073_NEA_DATA_LEN7 = 7;
    public static final byte C_ISO8073_NEA_DATA_LEN13 = 13;
    public static final byte C_ISO8073_NEA_DATA_LEN15 = 15;
    public static final byte C_ISO8073_CONNECT_REQ_LEN = 50;
    public static final byte C_ISO8073_RCPT_LEN = 12;
    /**
     * The block must begin with the value 0x03 at offset 0. BS9750_ERROR_ILLEGAL_START is the text
     * for a start that is not found.
     */
    public static final byte C_ISO8073_SDB_POS = 0;
    public static final byte C_ISO8073_SDB = 0x03;
    public static final byte C_ISO8073_TPDUCODE_LENPOS = 4;
    public static final byte C_ISO8073_TPDUCODE_POS = 5;
    public static final byte C_ISO8073_EOT_POS = 6;
    public static final byte C_ISO8073_CR_LEN = 29;
    /**
     * TPDU type codes as they appear in the code byte at offset 5. The ISO 8073 values CR 0xE0, CC
     * 0xD0, DR 0x80, DC 0xC0 and DT 0xF0 keep the kind in the upper four bits. DR shares 0x80 with
     * C_ISO8073_SEQ_EOT and DC shares 0xC0 with C_ISO8073_CODE_0, but each is read from a
     * different byte.
     */
    public static final byte C_ISO8073_CR = (byte) 0xE0;
    public static final byte C_ISO8073_CC_FIXED_PART_LEN = 11;
    public static final byte C_ISO8073_CC = (byte) 0xD0;
    public static final byte C_ISO8073_DR = (byte) 0x80;
    public static final byte C_ISO8073_DC = (byte) 0xC0;
    /**
     * A class 0 DT header holds the length indicator, the code and the sequence/EOT byte. The
     * indicator counts the two bytes after itself (C_ISO8073_DT_LEN = 2), and adding the indicator
     * gives the fixed part of 3.
     */
    public static final byte C_ISO8073_DT_LEN = 0x02;
    public static final byte C_ISO8073_DT = (byte) 0xF0;
    public static final byte C_ISO8073_ED = 0x10;
    public static final byte C_ISO8073_AK = 0x40;
    public static final byte C_ISO8073_EA = 0x20;
    public static final byte C_ISO8073_RJ = 0x50;
    public static final byte C_ISO8073_ER = 0x70;

    /**
     * Reference and class-option bytes for the connect exchange. The class option is 0, the class
     * the error texts above refer to.
     */
    public static final byte C_ISO8073_DEST_REF = 0;
    public static final byte C_ISO8073_SRC_REF1 = 0;
    public static final byte C_ISO8073_SRC_REF2 = 1;
    public static final byte C_ISO8073_CLASS_OPT = 0;

    /**
     * ISO 8073 connect parameter codes: 0xC0 is TPDU size with a one-byte value, 0xC1 the calling
     * TSAP-ID and 0xC2 the called TSAP-ID. The size value is one of the C_ISO8073_TPDU_SIZE
     * exponents below.
     */
    public static final byte C_ISO8073_CODE_0 = (byte) 0xC0;
    public static final byte C_ISO8073_CODE_0_LEN = 0x01;
    public static final byte C_ISO8073_CODE_1 = (byte) 0xC1;
    public static final byte C_ISO8073_CODE_2 = (byte) 0xC2;


    /**
     * Bit 0x80 of the DT sequence byte marks the last TPDU of a message; test it with (b &
     * C_ISO8073_SEQ_EOT) != 0.
     */
    public static final byte C_ISO8073_SEQ_EOT = (byte) 0x80;

    /**
     * Size parameters are powers of two. Value n means 1 << n bytes, so 13 gives 8192 and 7 gives
     * 128.
     */
    public static final byte C_ISO8073_TPDU_SIZE8192 = 13;
    public static final byte C_ISO8073_TPDU_SIZE4096 = 12;
    public static final byte C_ISO8073_TPDU_SIZE2048 = 11;
    public static final byte C_ISO8073_TPDU_SIZE1024 = 10;
    public static final byte C_ISO8073_TPDU_SIZE512 = 9;
    public static final byte C_ISO8073_TPDU_SIZE256 = 8;
    public static final byte C_ISO8073_TPDU_SIZE128 = 7;

    /**
     * The same sizes in bytes, named by the hex form of the exponent: 0x0D is 13, and 1 << 13 is
     * 8192.
     */
    public static final int C_ISO8073_TPDU_SIZE0D = 8192;
    public static final int C_ISO8073_TPDU_SIZE0C = 4096;
    public static final int C_ISO8073_TPDU_SIZE0B = 2048;
    public static final int C_ISO8073_TPDU_SIZE0A = 1024;
    public static final int C_ISO8073_TPDU_SIZE09 = 512;
    public static final int C_ISO8073_TPDU_SIZE08 = 256;
    public static final int C_ISO8073_TPDU_SIZE07 = 128;

    /**
     * These buffer lengths equal C_ISO8073_NEA_DATA_LEN7, LEN13 and LEN15.
     */
    public static final byte C_NEA_NK_BUF_LEN = (byte) 7;
    public static final byte C_NEA_CC_BUF_LEN = (byte) 13;
    public static final byte C_NEA_DT_BUF_LEN = (byte) 15;


    /**
     * NEA message type bytes descend from 0xFE for connect, through 0xFD for data, to 0xFC for
     * confirm, each with its own header length.
     */
    public static final byte C_NEA_TYPE_CONNECT = (byte) 0xFE;
    public static final byte C_NEA_CONNECT_LEN = (byte) 14;
    public static final byte C_NEA_TYPE_DATA = (byte) 0xFD;
    public static final byte C_NEA_DATA_LEN = (byte) 3;
    public static final byte C_NEA_TYPE_CONFIRM = (byte) 0xFC;
    public static final byte C_NEA_CONFIRM_LEN = (byte) 3;
    public static final byte C_NEA_PASSWORD = 0;
    public static final byte C_NEA_DIENST_PROT_0 = 0;
    public static final byte C_NEA_DIENST_PROT_4 = 4;
    public static final byte C_NEA_PROT_PARM = 0;
    public static final byte C_NEA_LEN_PARTNER_CHAR = 4;
    public static final byte C_NEA_TYPE_TERMINAL = 1;
    public static final byte C_NEA_ZEICHENVORRAT = (byte) 0xA0;
    public static final byte C_NEA_SEKUNDAER = (byte) 0x85;
    public static final byte C_NEA_BENUTZER_LEN = (byte) 0;
    /**
     * Type bytes per model. The 9755, 9756 and 9758 all share 78, so this byte alone does not
     * distinguish those three.
     */
    public static final byte C_NEA_TTYPE_9750 = 53;
    public static final byte C_NEA_TTYPE_9755 = 78;
    public static final byte C_NEA_TTYPE_9756 = 78;
    public static final byte C_NEA_TTYPE_9758 = 78;
    public static final byte C_NEA_TTYPE_9763 = 79;


    /**
     * Each read or write-read answer code is its request code minus 0x20: system read 0x31 gives
     * 0x11, system write-read 0x33 gives 0x13, user read 0x35 gives 0x15, and user write-read 0x37
     * gives 0x17. The write requests 0x32 and 0x36 have no answer code here.
     */
    public static final byte C_NEA_NTYP_BREAK = (byte) 0x01;
    public static final byte C_NEA_NTYP_ESCAPE = (byte) 0x02;
    public static final byte C_NEA_NTYP_ILLEGALCHAR = (byte) 0x06;
    public static final byte C_NEA_NTYP_SYSTEM_READ_ANSWER = (byte) 0x11;
    public static final byte C_NEA_NTYP_SYSTEM_WRITEREAD_ANSWER = (byte) 0x13;
    public static final byte C_NEA_NTYP_USER_READ_ANSWER = (byte) 0x15;
    public static final byte C_NEA_NTYP_USER_WRITEREAD_ANSWER = (byte) 0x17;
    public static final byte C_NEA_NTYP_SYSTEM_READ = (byte) 0x31;
    public static final byte C_NEA_NTYP_SYSTEM_WRITE = (byte) 0x32;
    public static final byte C_NEA_NTYP_SYSTEM_WRITEREAD = (byte) 0x33;
    public static final byte C_NEA_NTYP_USER_READ = (byte) 0x35;
    public static final byte C_NEA_NTYP_USER_WRITE = (byte) 0x36;
    public static final byte C_NEA_NTYP_USER_WRITEREAD = (byte) 0x37;
    public static final byte C_NEA_NTYP_ASYNCH_MSG = (byte) 0x41;
    /**
     * The same 80 as C_LengthOfStatusLine.
     */
    public static final byte C_NEA_PHYSZEILENLAENGE = 80;
    public static final byte C_NEA_NACHRICHTENCODE = (byte) 0x80;


    /**
     * IS1 to IS4 count down from 0x1F to 0x1C. IS2 and IS3 are declared again with the same values
     * further down.
     */
    public static final byte C_975x_EBCDIC_IS1 = 0x1F;
    public static final byte C_975x_EBCDIC_IS2 = 0x1E;
    public static final byte C_975x_EBCDIC_IS3 = 0x1D;
    public static final byte C_975x_EBCDIC_IS4 = 0x1C;
    /**
     * The EBCDIC escape byte 0x27 and space byte 0x40. Their counterparts in the C_975x_Const
     * group are 0x1B and 0x20.
     */
    public static final byte C_975x_EBCDIC_ESC = 0x27;
    public static final byte C_975x_EBCDIC_SPACE = 0x40;
    
    public static final byte C_975x_EBCDIC_PAK = (byte)0x81;
    public static final byte C_975x_EBCDIC_SMR = 0x7C;
    public static final byte C_975x_EBCDIC_SML = (byte)0xC1;
    public static final byte C_975x_EBCDIC_SMO = (byte)0xC2;
    public static final byte C_975x_EBCDIC_SMU = (byte)0xC3;
    public static final byte C_975x_EBCDIC_SNZ = (byte)0xC4;
    public static final byte C_975x_EBCDIC_SZA = (byte)0xC5;
    public static final byte C_975x_EBCDIC_SBA = (byte)0x82;
    /**
     * The doubled semicolon is an empty declaration that Java accepts; it has no effect.
     */
    public static final byte C_975x_EBCDIC_SDZ = (byte)0x92;;
    public static final byte C_975x_EBCDIC_TAR = (byte)0xC6;
    public static final byte C_975x_EBCDIC_TAL = (byte)0xC7;
    public static final byte C_975x_EBCDIC_EFG = (byte)0xC8;
    public static final byte C_975x_EBCDIC_AFG = (byte)0xC9;
    public static final byte C_975x_EBCDIC_EFZ = (byte)0xD2;
    public static final byte C_975x_EBCDIC_AFZ = (byte)0xD1;
    public static final byte C_975x_EBCDIC_RU = 0x4A;
    public static final byte C_975x_EBCDIC_LSP = (byte)0x84;
    public static final byte C_975x_EBCDIC_LVD = (byte)0x85;
    public static final byte C_975x_EBCDIC_LZF = (byte)0xD3;
    public static final byte C_975x_EBCDIC_LVA = (byte)0x83;
    public static final byte C_975x_EBCDIC_DUE1 =(byte) 0x86;
    public static final byte C_975x_EBCDIC_DUE2 =(byte) 0xD8;
    public static final byte C_975x_EBCDIC_K1 = (byte)0xE2;
    public static final byte C_975x_EBCDIC_K2 = (byte)0xE3;
    public static final byte C_975x_EBCDIC_K3 = (byte)0xE4;
    public static final byte C_975x_EBCDIC_K4 = (byte)0xE5;
    public static final byte C_975x_EBCDIC_K5 = (byte)0xE6;
    public static final byte C_975x_EBCDIC_K6 = (byte)0xD4;
    public static final byte C_975x_EBCDIC_K7 = (byte)0xD5;
    public static final byte C_975x_EBCDIC_K8 = (byte)0xD6;
    public static final byte C_975x_EBCDIC_K9 = 0x6F;
    public static final byte C_975x_EBCDIC_K10= 0x6E;
    public static final byte C_975x_EBCDIC_K11= 0x7E;
    public static final byte C_975x_EBCDIC_K12= 0x4C;
    public static final byte C_975x_EBCDIC_K13= 0x5E;
    public static final byte C_975x_EBCDIC_K14= 0x7A;
    public static final byte C_975x_EBCDIC_F1 = (byte)0xBB;
    public static final byte C_975x_EBCDIC_F2 = (byte)0xBC;
    public static final byte C_975x_EBCDIC_F3 = (byte)0xBD;
    public static final byte C_975x_EBCDIC_F4 = 0x6A;
    public static final byte C_975x_EBCDIC_F5 = 0x6D;
    /**
     * P1, P2 and P7 to P20 reuse the bytes of other codes: P1 equals LVA, P2 equals PAK, P7 to P12
     * equal SMR and SML to SZA, P13 to P16 equal TAR to AFG, P17 to P19 equal AFZ, EFZ and LZF,
     * and P20 equals K6. A lookup keyed only by the byte cannot tell such pairs apart.
     */
    public static final byte C_975x_EBCDIC_P =(byte) 0x91;
    public static final byte C_975x_EBCDIC_P1 =(byte) 0x83;
    public static final byte C_975x_EBCDIC_P2 =(byte) 0x81;
    public static final byte C_975x_EBCDIC_P3 =(byte) 0x88;
    public static final byte C_975x_EBCDIC_P4 =(byte) 0x89;
    public static final byte C_975x_EBCDIC_P5 =(byte) 0x5C;
    public static final byte C_975x_EBCDIC_P6 =0x4E;
    public static final byte C_975x_EBCDIC_P7 =0x7C;
    public static final byte C_975x_EBCDIC_P8 =(byte) 0xC1;
    public static final byte C_975x_EBCDIC_P9 =(byte) 0xC2;
    public static final byte C_975x_EBCDIC_P10=(byte) 0xC3;
    public static final byte C_975x_EBCDIC_P11=(byte) 0xC4;
    public static final byte C_975x_EBCDIC_P12=(byte) 0xC5;
    public static final byte C_975x_EBCDIC_P13=(byte) 0xC6;
    public static final byte C_975x_EBCDIC_P14=(byte) 0xC7;
    public static final byte C_975x_EBCDIC_P15=(byte) 0xC8;
    public static final byte C_975x_EBCDIC_P16=(byte) 0xC9;
    public static final byte C_975x_EBCDIC_P17=(byte) 0xD1;
    public static final byte C_975x_EBCDIC_P18=(byte) 0xD2;
    public static final byte C_975x_EBCDIC_P19=(byte) 0xD3;
    public static final byte C_975x_EBCDIC_P20=(byte) 0xD4;
    public static final byte C_975x_EBCDIC_FAZ=(byte) 0x94;
    public static final byte C_975x_EBCDIC_MAR=(byte) 0x93;
    /**
     * PAR and AM share 0xD7. Likewise AKA and SAD share 0xF0, WDH and SBA share 0x82, and FON and
     * RU share 0x4A.
     */
    public static final byte C_975x_EBCDIC_PAR=(byte) 0xD7;
    public static final byte C_975x_EBCDIC_RS= (byte)0x95;
    public static final byte C_975x_EBCDIC_AM =(byte) 0xD7;
    public static final byte C_975x_EBCDIC_EM = 0x19;
    public static final byte C_975x_EBCDIC_BEL =0x2F;
    public static final byte C_975x_EBCDIC_BRS =(byte) 0x97;
    public static final byte C_975x_EBCDIC_AKA =(byte) 0xF0;
    public static final byte C_975x_EBCDIC_SS = (byte)0xD9;
    public static final byte C_975x_EBCDIC_WDH =(byte) 0x82;
    public static final byte C_975x_EBCDIC_LZE =(byte) 0x98;
    public static final byte C_975x_EBCDIC_FON = 0x4A;
    public static final byte C_975x_EBCDIC_SAD = (byte)0xF0;


    /**
     * The C_975x_Const group repeats the code names with a second set of byte values. Here escape
     * and space are 0x1B and 0x20, the ASCII codes, instead of the EBCDIC 0x27 and 0x40.
     */
    public static final byte C_975x_ConstESC =0x1B;
    public static final byte C_975x_ConstSPACE =0x20;

    public static final byte C_975x_ConstPAK =0x61;
    /**
     * PAGEND has the same 0x21 as C_975x_ConstEOP.
     */
    public static final byte C_975x_ConstPAGEND =0x21;

    public static final byte C_975x_ConstSMR =0x40;
    public static final byte C_975x_ConstSML =0x41;
    public static final byte C_975x_ConstSMO =0x42;
    public static final byte C_975x_ConstSMU =0x43;
    public static final byte C_975x_ConstSNZ =0x44;
    public static final byte C_975x_ConstSZA =0x45;
    public static final byte C_975x_ConstSBA =0x62;
    public static final byte C_975x_ConstSDZ =0x6b;

    public static final byte C_975x_ConstTAR =0x46;
    public static final byte C_975x_ConstTAL =0x47;
    public static final byte C_975x_ConstEFG =0x48;
    public static final byte C_975x_ConstAFG =0x49;
    public static final byte C_975x_ConstEFZ =0x4b;
    public static final byte C_975x_ConstAFZ =0x4a;
    public static final byte C_975x_ConstRU =0x60;

    public static final byte C_975x_ConstLSP =0x64;
    public static final byte C_975x_ConstLVD =0x65;
    public static final byte C_975x_ConstLZF =0x4c;
    public static final byte C_975x_ConstLVA =0x63;
    public static final byte C_975x_ConstDUE1 =0x66;
    public static final byte C_975x_ConstDUE2 =0x51;

    public static final byte C_975x_ConstK1 =0x53;
    public static final byte C_975x_ConstK2 =0x54;
    public static final byte C_975x_ConstK3 =0x55;
    public static final byte C_975x_ConstK4 =0x56;
    public static final byte C_975x_ConstK5 =0x57;
    public static final byte C_975x_ConstK6 =0x4d;
    public static final byte C_975x_ConstK7 =0x4e;
    public static final byte C_975x_ConstK8 =0x4f;
    public static final byte C_975x_ConstK9 =0x3f;
    public static final byte C_975x_ConstK10=0x3e;
    public static final byte C_975x_ConstK11=0x3d;
    public static final byte C_975x_ConstK12=0x3c;
    public static final byte C_975x_ConstK13=0x3b;
    public static final byte C_975x_ConstK14=0x3a;

    /**
     * Function key bytes are not one run. F1 to F5 are 0x5B to 0x5F, F6 to F20 are 0x70 to 0x7E,
     * and F21 to F24 are 0x6C to 0x6F. Only F1 to F5 have EBCDIC counterparts above.
     */
    public static final byte C_975x_ConstF1 =0x5b;
    public static final byte C_975x_ConstF2 =0x5c;
    public static final byte C_975x_ConstF3 =0x5d;
    public static final byte C_975x_ConstF4 =0x5e;
    public static final byte C_975x_ConstF5 =0x5f;
    public static final byte C_975x_ConstF6 =0x70;
    public static final byte C_975x_ConstF7 =0x71;
    public static final byte C_975x_ConstF8 =0x72;
    public static final byte C_975x_ConstF9 =0x73;
    public static final byte C_975x_ConstF10=0x74;
    public static final byte C_975x_ConstF11=0x75;
    public static final byte C_975x_ConstF12=0x76;
    public static final byte C_975x_ConstF13=0x77;
    public static final byte C_975x_ConstF14=0x78;
    public static final byte C_975x_ConstF15=0x79;
    public static final byte C_975x_ConstF16=0x7a;
    public static final byte C_975x_ConstF17=0x7b;
    public static final byte C_975x_ConstF18=0x7c;
    public static final byte C_975x_ConstF19=0x7d;
    public static final byte C_975x_ConstF20=0x7e;
    public static final byte C_975x_ConstF21=0x6c;
    public static final byte C_975x_ConstF22=0x6d;
    public static final byte C_975x_ConstF23=0x6e;
    public static final byte C_975x_ConstF24=0x6f;

    /**
     * As on the EBCDIC side, P7 to P20 here (0x40 to 0x4D) equal SMR to K6, P1 equals LVA (0x63)
     * and P2 equals PAK (0x61).
     */
    public static final byte C_975x_ConstP =0x6a;
    public static final byte C_975x_ConstP1 =0x63;
    public static final byte C_975x_ConstP2 =0x61;
    public static final byte C_975x_ConstP3 =0x68;
    public static final byte C_975x_ConstP4 =0x69;
    public static final byte C_975x_ConstP5 =0x2a;
    public static final byte C_975x_ConstP6 =0x2b;
    public static final byte C_975x_ConstP7 =0x40;
    public static final byte C_975x_ConstP8 =0x41;
    public static final byte C_975x_ConstP9 =0x42;
    public static final byte C_975x_ConstP10=0x43;
    public static final byte C_975x_ConstP11=0x44;
    public static final byte C_975x_ConstP12=0x45;
    public static final byte C_975x_ConstP13=0x46;
    public static final byte C_975x_ConstP14=0x47;
    public static final byte C_975x_ConstP15=0x48;
    public static final byte C_975x_ConstP16=0x49;
    public static final byte C_975x_ConstP17=0x4a;
    public static final byte C_975x_ConstP18=0x4b;
    public static final byte C_975x_ConstP19=0x4c;
    public static final byte C_975x_ConstP20=0x4d;

    /**
     * FAZ, MAR and RS share bytes with F22, F21 and F23. BRS and LZE below share bytes with F6 and
     * F7.
     */
    public static final byte C_975x_ConstFAZ =0x6d;
    public static final byte C_975x_ConstMAR =0x6c;
    public static final byte C_975x_ConstPAR =0x50;
    public static final byte C_975x_ConstRS =0x6e;

    public static final byte C_975x_ConstAM =0x50;
    public static final byte C_975x_ConstBEL =0x07;
    public static final byte C_975x_ConstBRS =0x70;
    public static final byte C_975x_ConstAKA =0x30;
    public static final byte C_975x_ConstSS =0x52;
    public static final byte C_975x_ConstWDH =0x62;
    public static final byte C_975x_ConstLZE =0x71;
    public static final byte C_975x_ConstFON =0x60;

    /**
     * LPBE has the same 0x65 as C_975x_ConstLVD.
     */
    public static final byte C_975x_ConstLPBE = 0x65;


    public static final int C_975x_LPBE_READ_SIZE =6;
    public static final int C_975x_LPBE_HEADER_SIZE =22;

    /**
     * These repeat C_975x_EBCDIC_IS2 and IS3 under shorter names, with the same values.
     */
    public static final byte IS2 =0x1e;
    public static final byte IS3= 0x1d;



    /**
     * The parameter codes rise from the 0x40 base in steps of 8: 0x48, 0x50 and 0x58. NBZ00E and
     * NBZ01E below equal Par0 and Par1.
     */
    public static final byte C_975x_ConstNBZ =0x40;
    public static final byte C_975x_ConstNBZPar0 =0x48;
    public static final byte C_975x_ConstNBZPar1 =0x50;
    public static final byte C_975x_ConstNBZPar2 =0x58;

    public static final byte C_975x_ConstNBZ_EBCDIC =(byte)0x7c;
    public static final byte C_975x_ConstNBZPar0_EBCDIC =(byte)0xc8;
    public static final byte C_975x_ConstNBZPar1_EBCDIC =(byte)0xd7;
    public static final byte C_975x_ConstNBZPar2_EBCDIC =(byte)0xe7;




    public static final byte C_975x_ConstNBZ00E =0x48;
    public static final byte C_975x_ConstNBZ01E =0x50;



    /**
     * L codes add a digit to the 0x40 base. Units 00 to 02 give 0x40 to 0x42, and tens 10 to 70
     * give 0x41 to 0x47. So PAG01L and PAG10L are both 0x41, and so are PAG02L and PAG20L at 0x42.
     */
    public static final byte C_975x_ConstPAGL =0x40;
    public static final byte C_975x_ConstPAG00L =(byte)0x40;
    public static final byte C_975x_ConstPAG01L =(byte)0x41;
    public static final byte C_975x_ConstPAG02L =(byte)0x42;

    public static final byte C_975x_ConstPAGSystemStatus =0x50;

    public static final byte C_975x_ConstPAG10L =(byte)0x41;
    public static final byte C_975x_ConstPAG20L =(byte)0x42;
    public static final byte C_975x_ConstPAG30L =(byte)0x43;
    public static final byte C_975x_ConstPAG40L =(byte)0x44;
    public static final byte C_975x_ConstPAG50L =(byte)0x45;
    public static final byte C_975x_ConstPAG60L =(byte)0x46;
    public static final byte C_975x_ConstPAG70L =(byte)0x47;


    /**
     * D tens codes add to the 0x48 base, so 10 gives 0x49 and 70 gives 0x4F. The D units 00 to 03
     * instead use 0x40 to 0x43.
     */
    public static final byte C_975x_ConstPAGD =0x48;





    public static final byte C_975x_ConstPAG00D =(byte)0x40;
    public static final byte C_975x_ConstPAG01D =(byte)0x41;
    public static final byte C_975x_ConstPAG02D =(byte)0x42;
    public static final byte C_975x_ConstPAG03D =(byte)0x43;

    public static final byte C_975x_ConstPAG10D =(byte)0x49;
    public static final byte C_975x_ConstPAG20D =(byte)0x4a;
    public static final byte C_975x_ConstPAG30D =(byte)0x4b;
    public static final byte C_975x_ConstPAG40D =(byte)0x4c;
    public static final byte C_975x_ConstPAG50D =(byte)0x4d;
    public static final byte C_975x_ConstPAG60D =(byte)0x4e;
    public static final byte C_975x_ConstPAG70D =(byte)0x4f;

    /**
     * EOS shares 0x19 with C_975x_EBCDIC_EM.
     */
    public static final byte C_975x_ConstEOP =0x21;
    public static final byte C_975x_ConstEOS =0x19;

    public static final byte C_975x_ConstSAD =(byte)0x30;

    /**
     * The variants differ by bits added to the three base modes 0x40 to 0x42. Adding 0x04 gives
     * the NoNulls forms 0x44 to 0x46, for example 0x40 | 0x04 = 0x44, and adding 0x0C gives the
     * RelevantNull forms 0x4C to 0x4E.
     */
    public static final byte C_975x_ConstSendAllUnProtected =(byte)0x40;
    public static final byte C_975x_ConstSendAllModified =(byte)0x41;
    public static final byte C_975x_ConstSendUnProtectedFromSM =(byte)0x42;
    public static final byte C_975x_ConstSendBuffer =(byte)0x43;
    public static final byte C_975x_ConstSendAllUnProtectedNoNulls =(byte)0x44;
    public static final byte C_975x_ConstSendAllModifiedNoNulls =(byte)0x45;
    public static final byte C_975x_ConstSendUnProtectedFromSMNoNulls =(byte)0x46;
    public static final byte C_975x_ConstSendAMtoSM =(byte)0x48;
    public static final byte C_975x_ConstSendAllUnProtectedRelevantNull =(byte)0x4c;
    public static final byte C_975x_ConstSendAllModifiedRelevantNull =(byte)0x4d;
    public static final byte C_975x_ConstSendUnProtectedFromSMRelevantNull =(byte)0x4e;
    public static final byte C_975x_ConstSendOnlyAllModifiedNoNulls =(byte)0x4f;

    /**
     * In the transferred variants the low two bits run 1, 2, 3 in step with the 8, 16 and 24 in
     * their names.
     */
    public static final byte C_975x_ConstTiNotTransferred =(byte)0x00;
    public static final byte C_975x_ConstTiTransferred8 =(byte)0x41;
    public static final byte C_975x_ConstTiTransferred16 =(byte)0x42;
    public static final byte C_975x_ConstTiTransferred24 =(byte)0x43;

    public static final byte C_975x_ConstDisplayStatusRow =(byte)0x40;
    public static final byte C_975x_ConstDisplaySystemLine =(byte)0x41;



    /**
     * Colour and display byte values. The Null forms are 0, and the other values here are 0x01 or
     * 0x40.
     */
    public static final byte C_975x_ConstFBZ1 =(byte)0x01;
    public static final byte C_975x_ConstFBZ7 =(byte)0x40;

    public static final byte C_975x_ConstNullFBZ =(byte)0x00;

    public static final byte C_975x_ConstNullASZ =(byte)0x00;
    public static final byte C_975x_ConstASZ7 =(byte)0x40;
    public static final byte C_975x_ConstUnused =(byte)0x00;
    public static final byte C_975x_ConstSystemStatusLine =(byte)0x40;
    public static final byte C_975x_ConstUserStatusLine =(byte)0x41;
    /**
     * Initial values of the three FST bytes; the bit masks for them follow further down.
     */
    public static final byte C_975x_FST1_Init =(byte)0x40;
    public static final byte C_975x_FST2_Init =(byte)0x70;
    public static final byte C_975x_FST3_Init =(byte)0x42;

    public static final byte C_975x_LengthOfTransBuffer =(byte)0x40;
    public static final byte C_975x_LengthOfTransLine =(byte)0x30;
    public static final byte C_975x_OutputStatusOfTerminal =(byte)0x60;
    public static final byte C_975x_TerminalConfiguration1 =(byte)0x40;
    public static final byte C_975x_KeyBoardOperational =0x43;
    public static final byte C_975x_WarValue =(byte)0x40;




    /**
     * Eight characters, the trailing blank included, matching C_BS2WISO_APPL_LEN.
     */
    public static final String C_BS2_DEFAULT_APPL_NAME = "$DIALOG ";

    public static final byte C_CharCode_NIL = 0;
    /**
     * EM has the same 0xBB as C_ANSIEM.
     */
    public static final byte C_CharCode_EM = (byte) 0xBB;
    public static final byte C_CharCode_AM = (byte) 0x1A;


    /**
     * Each PAR value packs a group number into the high byte and a PAG code byte into the low
     * byte. Groups 1 and 2 hold the L units and L tens, and groups 3 and 4 hold the D units and D
     * tens. For example 320 is 0x140 (group 1, code 0x40) and 577 is 0x241 (group 2, code 0x41),
     * which keeps PAG01L and PAG10L apart even though both codes are 0x41. value >> 8 recovers the
     * group and value & 0xFF the code.
     */
    public static final int C_PAR00L = 320;
    public static final int C_PAR01L = 321;
    public static final int C_PAR02L = 322;
    public static final int C_PAR10L = 577;
    public static final int C_PAR20L = 578;
    public static final int C_PAR30L = 579;
    public static final int C_PAR40L = 580;
    public static final int C_PAR50L = 581;
    public static final int C_PAR60L = 582;
    public static final int C_PAR70L = 583;
    /**
     * 832 is 0x340, group 3 with PAG00D 0x40, and 1097 is 0x449, group 4 with PAG10D 0x49.
     */
    public static final int C_PAR00D = 832;
    public static final int C_PAR01D = 833;
    public static final int C_PAR02D = 834;
    public static final int C_PAR03D = 835;
    public static final int C_PAR10D = 1097;
    public static final int C_PAR20D = 1098;
    public static final int C_PAR30D = 1099;
    public static final int C_PAR40D = 1100;
    public static final int C_PAR50D = 1101;
    public static final int C_PAR60D = 1102;
    public static final int C_PAR70D = 1103;


    /**
     * Values repeat across these index groups: FST3 and FST7 are both 4, and FST6 and SAW2 both 5.
     * An index is only meaningful together with the group it belongs to.
     */
    public static final byte C_IndexSAW1 = 0x00;
    public static final byte C_IndexFST1 = 0x01;
    public static final byte C_IndexFST2 = 0x02;
    public static final byte C_IndexFST3 = 0x04;

    public static final byte C_IndexTIL = 0x00;
    public static final byte C_IndexFST6 = 0x05;
    public static final byte C_IndexFST7 = 0x04;
    public static final byte C_IndexSAW2 = 0x05;

    public static final byte C_IndexGEF1D = 0x00;
    public static final byte C_IndexGEF2D = 0x01;
    public static final byte C_IndexGEF1L = 0x03;
    public static final byte C_IndexAZL = 0x04;

    public static final byte C_IndexSAW = 0x00;
    public static final byte C_IndexLTB = 0x01;
    public static final byte C_IndexLTL = 0x02;
    public static final byte C_IndexOST = 0x03;
    public static final byte C_IndexTC1 = 0x04;
    public static final byte C_IndexZZ2 = 0x05;
    public static final byte C_IndexCDS = 0x06;
    public static final byte C_IndexWAR = 0x07;

    public static final byte C_IndexZLA = 0x02;
    public static final byte C_IndexSPA = 0x03;
    public static final byte C_IndexSAD = 0x04;
    public static final byte C_IndexFEM = 0x05;

    /**
     * The type codes are multiples of 11: 0x0B is 11, 0x16 is 22, 0x21 is 33, 0x2C is 44 and 0x37
     * is 55.
     */
    public static final byte C_Type_Par00E = 0x0B;
    public static final byte C_Type_Par01E = 0x16;
    public static final byte C_Type_Par01D = 0x21;
    public static final byte C_Type_Par02D = 0x2C;
    public static final byte C_Type_Par03D = 0x37;

    public static final byte C_Unused = 0x00;

    /**
     * C_ACCESS_MODES is 2, one past the highest mode value, so it equals the number of modes.
     */
    public static final byte C_KEY_MODE = 0x00;
    public static final byte C_HOST_MODE = 0x01;
    public static final byte C_ACCESS_MODES = 0x02;

    /**
     * The first three states are 1 to 3, and the rest are multiples of ten from 10 to 80. C_escKey
     * shares 0x0A with C_attribute and C_shift in other groups.
     */
    public static final byte C_normal = 0x01;
    public static final byte C_selectPKey = 0x02;
    public static final byte C_inputInhibited = 0x03;
    public static final byte C_escKey = 0x0A;
    public static final byte C_inputInhESC = 0x14;
    public static final byte C_progPKeyESC = 0x1E;
    public static final byte C_progPKeySpace = 0x28;
    public static final byte C_selectPKeyESC = 0x32;
    public static final byte C_selectPKeySpace = 0x3C;
    public static final byte C_spaceKey = 0x46;
    public static final byte C_progPKey = 0x50;

    public static final byte C_FTZBit_OFF = (byte) 0x00;
    public static final byte C_FTZBit_ON = (byte) 0x01;

    public static final byte C_FSTBit_OFF = (byte) 0x00;
    public static final byte C_FSTBit_ON = (byte) 0x01;

    /**
     * The bit numbers in these names count from 1, so BIT2 is 0x02, BIT3 0x04, BIT4 0x08 and BIT6
     * 0x20, meaning bit n is 1 << (n - 1).
     */
    public static final byte FST1_BIT2 = 0x02;
    public static final byte FST1_BIT3 = 0x04;
    public static final byte FST1_BIT4 = 0x08;
    public static final byte FST2_BIT3 = 0x04;
    public static final byte FST2_BIT6 = 0x20;
    public static final byte FST3_MESSAGE_HEADER_BIT = 0x04;
    public static final byte FST3_POSITIONS_TABLE_BIT = 0x02;




    /**
     * These seven result codes form one run from 0x0A to 0x10, with C_okay the highest.
     */
    public static final byte C_attribute = (byte) 0x0A;
    public static final byte C_protected = (byte) 0x0B;
    public static final byte C_noRoomInField = (byte) 0x0C;
    public static final byte C_unformatted = (byte) 0x0D;
    public static final byte C_alphaInNumericField = (byte) 0x0E;
    public static final byte C_locked = (byte) 0x0F;
    public static final byte C_okay = (byte) 0x10;


    /**
     * Status codes run from 0 to 13. C_poll (12) and C_Poll (13) are separate codes that differ
     * only in letter case.
     */
    public static final byte C_ltg = (byte) 0x00;
    public static final byte C_san = (byte) 0x01;
    public static final byte C_due = (byte) 0x02;
    public static final byte C_dia = (byte) 0x03;
    public static final byte C_bell = (byte) 0x04;
    public static final byte C_pty = (byte) 0x05;
    public static final byte C_tast = (byte) 0x06;
    public static final byte C_fehl = (byte) 0x07;
    public static final byte C_num = (byte) 0x08;
    public static final byte C_efg = (byte) 0x09;
    public static final byte C_shift = (byte) 0x0A;
    public static final byte C_peg = (byte) 0x0B;
    public static final byte C_poll = (byte) 0x0C;
    public static final byte C_Poll = (byte) 0x0D;
    /**
     * 14 is one more than the highest code, C_Poll at 13, so it equals the number of codes 0 to
     * 13.
     */
    public static final byte C_NUM_CODES_ON = (byte) 0x0E;


    /**
     * The line width of 80 matches C_NEA_PHYSZEILENLAENGE.
     */
    public static final byte C_LengthOfStatusLine = 80;
    public static final byte C_StatusLineASZNum = 48;
    public static final byte C_StatusLineHeaderNum = 5;
    public static final byte C_StatusLineEndNum = 1;

    public static final int C_ProgKeysTextLen = 512;
    /**
     * The same 20 as C_BS2_PKEYS_NO and as the highest key number, C_P20.
     */
    public static final int C_NumProgKeys = 20;

    /**
     * Each key constant equals its own number, from 1 to 20.
     */
    public static final byte C_P1 = 1;
    public static final byte C_P2 = 2;
    public static final byte C_P3 = 3;
    public static final byte C_P4 = 4;
    public static final byte C_P5 = 5;
    public static final byte C_P6 = 6;
    public static final byte C_P7 = 7;
    public static final byte C_P8 = 8;
    public static final byte C_P9 = 9;
    public static final byte C_P10 = 10;
    public static final byte C_P11 = 11;
    public static final byte C_P12 = 12;
    public static final byte C_P13 = 13;
    public static final byte C_P14 = 14;
    public static final byte C_P15 = 15;
    public static final byte C_P16 = 16;
    public static final byte C_P17 = 17;
    public static final byte C_P18 = 18;
    public static final byte C_P19 = 19;
    public static final byte C_P20 = 20;

    public static final byte C_CN01 = 1;
    public static final byte C_CN02 = 2;
    public static final byte C_CN03 = 3;
    public static final byte C_CN04 = 4;
    public static final byte C_CN06 = 6;

    /**
     * The colour codes run from 0xF1 to 0xF7 in name order, with two reverse codes, 0xF0 and 0xFF,
     * around them and 0x00 to reset.
     */
    public static final byte C_COLOR_ASZ = 0x4D;
    public static final byte C_COLOR_ASZ_RESET = 0x00;
    public static final byte C_COLOR_ASZ_REVERSE1 = (byte) 0xF0;
    public static final byte C_COLOR_ASZ_BLUE = (byte) 0xF1;
    public static final byte C_COLOR_ASZ_RED = (byte) 0xF2;
    public static final byte C_COLOR_ASZ_PINK = (byte) 0xF3;
    public static final byte C_COLOR_ASZ_GREEN = (byte) 0xF4;
    public static final byte C_COLOR_ASZ_TURQUOIS = (byte) 0xF5;
    public static final byte C_COLOR_ASZ_YELLOW = (byte) 0xF6;
    public static final byte C_COLOR_ASZ_WHITE = (byte) 0xF7;
    public static final byte C_COLOR_ASZ_REVERSE2 = (byte) 0xFF;



    public static final byte C_CONTINUE = 0x01;
    public static final byte C_STOP = 0x02;

    public static final byte C_inParameter = 0x01;
    public static final byte C_byteext = 0x02;

    /**
     * The same 512 as C_ISO8073_TPDU_SIZE09.
     */
    public static final int C_maxBlockSize = 512;

    public static final byte C_DEF_FBZ1 = (byte) 0x10;
    public static final byte C_DEF_FBZ2 = (byte) 0x50;
    public static final byte C_DEF_ASZ = (byte) 0x40;

    /**
     * Declared as int, so it holds 183 with no sign issue.
     */
    public static final int C_COMBUF_SAVEAREA = 0xB7;

    /**
     * 50000 exceeds the short maximum of 32767, so the value has to be an int.
     */
    public static final int C_BS2_MAX_BUF_SIZE = 50000;


    public static final int C_BS2_PKEYS_NO = 20;
    public static final int C_BS2_PKEY_SCHEME_SIZE = 501;



    /**
     * The five flags use bits 0x01 to 0x10, so ORed together they give 0x1F. ATTRIB_ALL_ON is an
     * int of 0xFFFF that covers them; cast to a byte it becomes 0xFF.
     */
    public static final byte ATTRIB_ALL_OFF = (byte) 0x00;
    public static final byte ATTRIB_NON_ERASEABLE = (byte) 0x01;
    public static final byte ATTRIB_BOLD = (byte) 0x02;
    public static final byte ATTRIB_UNDERSCORE = (byte) 0x04;
    public static final byte ATTRIB_BLINK = (byte) 0x08;
    public static final byte ATTRIB_REVERSE_IMAGE = (byte) 0x10;
    public static final int ATTRIB_ALL_ON = 0xFFFF;
    /**
     * 0x00BF is the Unicode inverted question mark, the same number as XATTRIBUTE's 0xBF.
     */
    public static final int VT_INVERTED_QUESTION = 0x00BF;
    /**
     * These field attribute values use each of the eight bits of a byte exactly once.
     * FIELD_ATTR_DEFAULT and FIELD_ATTR_AUTO_SKIP are aliases of existing bits, not new ones. For
     * example, protected, numeric and modified together give 0x20 | 0x10 | 0x01 = 0x31.
     */
    public static final byte FIELD_ATTR_UNPROTECTED = (byte) 0x40;
    public static final byte FIELD_ATTR_DEFAULT = FIELD_ATTR_UNPROTECTED;
    public static final byte FIELD_ATTR_NUMERIC = (byte) 0x10;
    public static final byte FIELD_ATTR_PROTECTED = (byte) 0x20;
    public static final byte FIELD_ATTR_DIM_INTESIFIED = (byte) 0x08;
    public static final byte FIELD_ATTR_INVISIBLE = (byte) 0x02;
    public static final byte FIELD_ATTR_MDT = (byte) 0x01;
    public static final byte FIELD_ATTR_TRANSMITTED = (byte) 0x80;
    public static final byte FIELD_ATTR_SEND_ONLY_ADDRESS = (byte) 0x04;
    public static final byte FIELD_ATTR_AUTO_SKIP = FIELD_ATTR_SEND_ONLY_ADDRESS;

    public static final byte EAB_INTENSIFIED = (byte) 0x01;
    public static final byte EAB_INVISIBLE = (byte) 0x02;

    /**
     * There are 256 slots so that any byte masked with 0xFF is a valid index. Every slot starts at
     * 0 here. The final modifier fixes only the array reference; each element stays writable and
     * is shared by every user of this interface.
     */
    public static final int[] rowNumberByEBCDIC = new int[256];
    public static final int[] colNumberByEBCDIC = new int[256];

    /**
     * Cursor moves are 1 to 4 and scrolls are 6 and 7.
     */
    public static final int MOVE_LEFT = 0x01;
    public static final int MOVE_RIGHT = 0x02;
    public static final int MOVE_UP = 0x03;
    public static final int MOVE_DOWN = 0x04;

    public static final int SCROLL_DOWN = 0x06;
    public static final int SCROLL_UP = 0x07;



    // EBCDIC code -> ISO 7-bit code, 0x00 where there is no mapping
    public static final byte[] EBCDICtoISO7 =
            new byte[]{
                     0x00, 0x01, 0x02, 0x03, 0x00, 0x09, 0x00, 0x7F,
                     0x00, 0x00, 0x00, 0x0B, 0x0C, 0x0D, 0x0E, 0x0F,
                     0x10, 0x11, 0x12, 0x13, 0x00, 0x00, 0x16, 0x00,
                     0x18, 0x19, 0x00, 0x00, 0x1C, 0x1D, 0x1E, 0x1F,
                     0x00, 0x00, 0x00, 0x00, 0x00, 0x0A, 0x17, 0x1B,
                     0x00, 0x00, 0x00, 0x00, 0x00, 0x05, 0x06, 0x07,
                     0x00, 0x00, 0x16, 0x00, 0x00, 0x00, 0x00, 0x04,
                     0x00, 0x00, 0x00, 0x00, 0x14, 0x15, 0x00, 0x1A,
                     0x20, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00,
                     0x00, 0x00, 0x60, 0x2E, 0x3C, 0x28, 0x2B, 0x7C,
                     0x26, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00,
                     0x00, 0x00, 0x21, 0x24, 0x2A, 0x29, 0x3B, 0x00,
                     0x2D, 0x2F, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00,
                     0x00, 0x00, 0x5E, 0x2C, 0x25, 0x5F, 0x3E, 0x3F,
                     0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00,
                     0x00, 0x00, 0x3A, 0x23, 0x40, 0x27, 0x3D, 0x22,
                     0x00, 0x61, 0x62, 0x63, 0x64, 0x65, 0x66, 0x67,
                     0x68, 0x69, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00,
                     0x00, 0x6A, 0x6B, 0x6C, 0x6D, 0x6E, 0x6F, 0x70,
                     0x71, 0x72, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00,
                     0x00, 0x00, 0x73, 0x74, 0x75, 0x76, 0x77, 0x78,
                     0x79, 0x7A, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00,
                     0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00,
                     0x00, 0x00, 0x00, 0x5B, 0x5C, 0x5D, 0x00, 0x00,
                     0x00, 0x41, 0x42, 0x43, 0x44, 0x45, 0x46, 0x47,
                     0x48, 0x49, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00,
                     0x00, 0x4A, 0x4B, 0x4C, 0x4D, 0x4E, 0x4F, 0x50,
                     0x51, 0x52, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00,
                     0x00, 0x00, 0x53, 0x54, 0x55, 0x56, 0x57, 0x58,
                     0x59, 0x5A, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00,
                     0x30, 0x31, 0x32, 0x33, 0x34, 0x35, 0x36, 0x37,
                     0x38, 0x39, 0x00, 0x7B, 0x00, 0x7D, 0x00, 0x7E
            };


    // ISO 7-bit code -> EBCDIC code
    public static final short[] ISO7toEBCDIC =
            new short[]{
                     0x00, 0x01, 0x02, 0x03, 0x37, 0x2D, 0x2E, 0x2F,
                     0x16, 0x05, 0x25, 0x0B, 0x0C, 0x0D, 0x0E, 0x0F,
                     0x10, 0x11, 0x12, 0x13, 0x3C, 0x3D, 0x32, 0x26,
                     0x18, 0x19, 0x3F, 0x27, 0x1C, 0x1D, 0x1E, 0x1F,
                     0x40, 0x5A, 0x7F, 0x7B, 0x5B, 0x6C, 0x50, 0x7D,
                     0x4D, 0x5D, 0x5C, 0x4E, 0x6B, 0x60, 0x4B, 0x61,
                     0xF0, 0xF1, 0xF2, 0xF3, 0xF4, 0xF5, 0xF6, 0xF7,
                     0xF8, 0xF9, 0x7A, 0x5E, 0x4C, 0x7E, 0x6E, 0x6F,
                     0x7C, 0xC1, 0xC2, 0xC3, 0xC4, 0xC5, 0xC6, 0xC7,
                     0xC8, 0xC9, 0xD1, 0xD2, 0xD3, 0xD4, 0xD5, 0xD6,
                     0xD7, 0xD8, 0xD9, 0xE2, 0xE3, 0xE4, 0xE5, 0xE6,
                     0xE7, 0xE8, 0xE9, 0xBB, 0xBC, 0xBD, 0x6A, 0x6D,
                     0x4A, 0x81, 0x82, 0x83, 0x84, 0x85, 0x86, 0x87,
                     0x88, 0x89, 0x91, 0x92, 0x93, 0x94, 0x95, 0x96,
                     0x97, 0x98, 0x99, 0xA2, 0xA3, 0xA4, 0xA5, 0xA6,
                     0xA7, 0xA8, 0xA9, 0xFB, 0x4F, 0xFD, 0xFF, 0x07
            };

    /**
     * Masking with 7 keeps the low three bits, a value from 0 to 7, which is always a valid index
     * into the eight-entry table below. For example 0x0E & 7 gives 6.
     */
    public static final short CHAR_ATTR_COLOR_MASK = 7;

    /**
     * There is one entry per masked colour value from 0 to 7. As with the other arrays, its
     * elements can be written by any code that sees this interface.
     */
    public static final byte[] colorAttr2ColorEabTable =
            new byte[]{
                    0x00,
                    0x01,
                    0x04,
                    0x05,
                    0x02,
                    0x03,
                    0x0e,
                    0x07
            };


}
