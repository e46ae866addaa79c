package com.norsaro.emulation.natux;

/**
 * Collection of constants which are in use at STAC Terminal Control.
 */
public class GXNatuxConsts {

    /**
     * Record qualifier about what type.
     */
    static final char RECORD_TYPE_WINDOW = 'W';

    /**
     * Record qualifier about what type.
     */
    static final char RECORD_TYPE_FIELD = 'F';

    /**
     * Record qualifier about what type.
     */
    static final char RECORD_TYPE_NOCLEAR = 'N';

    /**
     * Record qualifier about what type.
     */
    static final char RECORD_TYPE_CLEAR = 'C';

    /**
     * Record qualifier about what type.
     */
    static final char RECORD_TYPE_CURSOR = 'R';

    /**
     * Record qualifier about what type.
     */
    static final char RECORD_TYPE_PF = 'K';

    /**
     * Record qualifier about what type.
     */
    static final char RECORD_TYPE_CTRL_QS = 'Q';

    /**
     * Record qualifier about what type.
     */
    static final char RECORD_TYPE_CTRL_N = 'M';

    /**
     * Length of the block.
     */
    static final int TOKEN_LENGTH_BLOCK = 4;

    /**
     * Length of the reserved.
     */
    static final int TOKEN_LENGTH_RESERVED = 1;

    /**
     * Length of the type.
     */
    static final int TOKEN_LENGTH_TYPE = 1;

    /**
     * Length of the size.
     */
    static final int TOKEN_LENGTH_SIZE = 2;

    /**
     * Length of the page identifier.
     */
    static final int TOKEN_LENGTH_PAGEID = 4;

    /**
     * Length of the column.
     */
    static final int TOKEN_LENGTH_COLUMN = 3;

    /**
     * Length of the row.
     */
    static final int TOKEN_LENGTH_ROW = 3;

    /**
     * Length of the width.
     */
    static final int TOKEN_LENGTH_WIDTH = 3;

    /**
     * Length of the height.
     */
    static final int TOKEN_LENGTH_HEIGHT = 3;

    /**
     * Length of the color.
     */
    static final int TOKEN_LENGTH_COLOR = 3;

    /**
     * Length of the field attribute.
     */
    static final int TOKEN_LENGTH_FIELD_ATTRIBUTE = 2;

    /**
     * Length of the filler character.
     */
    static final int TOKEN_LENGTH_FILLER_CHAR = 1;

    /**
     * Length of the PF number.
     */
    static final int TOKEN_LENGTH_PF_NUMBER = 3;

    //field attributes
    /**
     * Field attribute defining if a field is protected.
     */
    public static final short FIELD_ATTRIBUTE_PROTECTED = 0x40;

    /**
     * Field attribute defining if a field is numeric only.
     */
    static final short FIELD_ATTRIBUTE_NUMERIC = 0x01;

    /**
     * Field attribute defining if a field is alphanumeric only.
     */
    static final short FIELD_ATTRIBUTE_ALPHANUMERIC = 0x02;

    /**
     * Field attribute defining if a field is hidden.
     */
    static final short FIELD_ATTRIBUTE_HIDDEN = 0x80;

    /**
     * Field attribute defining if a field is intensified.
     */
    static final short FIELD_ATTRIBUTE_INTENSIFIED = 0x04;

    /**
     * Field attribute defining if a field is reversed.
     */
    static final short FIELD_ATTRIBUTE_REVERSE = 0x08;

    /**
     * Field attribute defining if a field is underlined.
     */
    static final short FIELD_ATTRIBUTE_UNDERLINE = 0x10;

    /**
     * Field attribute defining if a field is blinking.
     */
    static final short FIELD_ATTRIBUTE_BLINKING = 0x100;

    /**
     * Field attribute defining if a field is used in Help Online.
     */
    static final short FIELD_ATTRIBUTE_HELPONLINE = 0x400;

    /**
     * Field attribute defining if a COLOR is used within this window.
     */
    static final short FIELD_ATTRIBUTE_COLORS = 0x200;

    /**
     * Field attribute defining if a MESSAGE LINE should be used if necessary.
     */
    static final short FIELD_ATTRIBUTE_MSG_LINE = 0x800;

    /**
     * Field attribute defining if a MESSAGE LINE is parent window message line.
     */
    static final short FIELD_ATTRIBUTE_MSG_LINE_PARENT = 0x1000;

    /**
     * Field attribute defining if a field is persistent.
     */
    static final short FIELD_ATTRIBUTE_PERSISTENT = 0x2000;

    /**
     * Field attribute defining if the field should be aligned right to left (RTL).
     */
    static final short FIELD_ATTRIBUTE_RTL_FIELD = 0x4000;

    //window attributes
    /**
     * Window should be shown without a border around it.
     */
    static final short WINDOW_WITHOUT_BORDER = 0;

    /**
     * Window should be shown with a border around it.
     */
    static final short WINDOW_WITH_BORDER = 1;

    /**
     * Window is a Control Query of STAC.
     */
    static final short WINDOW_WITH_CTRL_QS = 2;

    /**
     * The inbound field delimiter char.
     */
    static final byte INBOUND_FIELD_DELIMITER = 0x11;

    //PF mapping to send to mainframe
    /**
     * Return key pressed.
     */
    static final int KEY_RETURN = 0x7d;

    /**
     * PF1 key pressed.
     */
    static final int KEY_PF1 = 0xF1;

    /**
     * PF2 key pressed.
     */
    static final int KEY_PF2 = 0xF2;

    /**
     * PF3 key pressed.
     */
    static final int KEY_PF3 = 0xF3;

    /**
     * PF4 key pressed.
     */
    static final int KEY_PF4 = 0xF4;

    /**
     * PF5 key pressed.
     */
    static final int KEY_PF5 = 0xF5;

    /**
     * PF6 key pressed.
     */
    static final int KEY_PF6 = 0xF6;

    /**
     * PF7 key pressed.
     */
    static final int KEY_PF7 = 0xF7;

    /**
     * PF8 key pressed.
     */
    static final int KEY_PF8 = 0xF8;

    /**
     * PF9 key pressed.
     */
    static final int KEY_PF9 = 0xF9;

    /**
     * PF10 key pressed.
     */
    static final int KEY_PF10 = 0x7a;

    /**
     * PF11 key pressed.
     */
    static final int KEY_PF11 = 0x7b;

    /**
     * PF12 key pressed.
     */
    static final int KEY_PF12 = 0x7c;

    /**
     * PF13 key pressed.
     */
    static final int KEY_PF13 = 0xc1;

    /**
     * PF14 key pressed.
     */
    static final int KEY_PF14 = 0xc2;

    /**
     * PF15 key pressed.
     */
    static final int KEY_PF15 = 0xc3;

    /**
     * PF16 key pressed.
     */
    static final int KEY_PF16 = 0xc4;

    /**
     * PF17 key pressed.
     */
    static final int KEY_PF17 = 0xc5;

    /**
     * PF18 key pressed.
     */
    static final int KEY_PF18 = 0xc6;

    /**
     * PF19 key pressed.
     */
    static final int KEY_PF19 = 0xc7;

    /**
     * PF20 key pressed.
     */
    static final int KEY_PF20 = 0xc8;

    /**
     * PF21 key pressed.
     */
    static final int KEY_PF21 = 0xc9;

    /**
     * PF22 key pressed.
     */
    static final int KEY_PF22 = 0x4a;

    /**
     * PF23 key pressed.
     */
    static final int KEY_PF23 = 0x4b;

    /**
     * PF24 key pressed.
     */
    static final int KEY_PF24 = 0x4c;

    /**
     * PF25 key pressed.
     */
    static final int KEY_PF25 = 0x4d;

    /**
     * PF26 key pressed.
     */
    static final int KEY_PF26 = 0x4e;

    /**
     * PF27 key pressed.
     */
    static final int KEY_PF27 = 0x4f;

    /**
     * PF28 key pressed.
     */
    static final int KEY_PF28 = 0x50;

    /**
     * PF29 key pressed.
     */
    static final int KEY_PF29 = 0x51;

    /**
     * PF30 key pressed.
     */
    static final int KEY_PF30 = 0x52;

    /**
     * PF31 key pressed.
     */
    static final int KEY_PF31 = 0x53;

    /**
     * PF32 key pressed.
     */
    static final int KEY_PF32 = 0x54;

    /**
     * PF33 key pressed.
     */
    static final int KEY_PF33 = 0x55;

    /**
     * PF34 key pressed.
     */
    static final int KEY_PF34 = 0x56;

    /**
     * PF35 key pressed.
     */
    static final int KEY_PF35 = 0x57;

    /**
     * PF36 key pressed.
     */
    static final int KEY_PF36 = 0x58;

    /**
     * PF37 key pressed.
     */
    static final int KEY_PF37 = 0x59;

    /**
     * PF38 key pressed.
     */
    static final int KEY_PF38 = 0x5a;

    /**
     * PF39 key pressed.
     */
    static final int KEY_PF39 = 0x5b;

    /**
     * PF40 key pressed.
     */
    static final int KEY_PF40 = 0x5c;

    /**
     * PF41 key pressed.
     */
    static final int KEY_PF41 = 0x5d;

    /**
     * PF42 key pressed.
     */
    static final int KEY_PF42 = 0x5e;

    /**
     * PF43 key pressed.
     */
    static final int KEY_PF43 = 0x5f;

    /**
     * PF44 key pressed.
     */
    static final int KEY_PF44 = 0x60;

    /**
     * PF45 key pressed.
     */
    static final int KEY_PF45 = 0x61;

    /**
     * Hostkey SysReq.
     */
    static final int KEY_SYSREQ = 0xf0;

    /**
     * Hostkey clear.
     */
    static final int KEY_CLEAR = 0x6d;

    /**
     * Hostkey attn.
     */
    static final int KEY_ATTN = 0x7e;

    /**
     * Hostkey PA1.
     */
    static final int KEY_PA1 = 0x6c;

    /**
     * Hostkey PA2.
     */
    static final int KEY_PA2 = 0x6e;

    /**
     * Hostkey PA3.
     */
    static final int KEY_PA3 = 0x6b;

    /**
     * Hostkey PA4.
     */
    static final int KEY_PA4 = 0x02;

    /**
     * Hostkey reset.
     */
    static final int KEY_RESET = 0x03;

    /**
     * Page UP.
     */
    static final int KEY_PGUP = 0x88;

    /**
     * Page Down.
     */
    static final int KEY_PGDN = 0x89;

    /**
     * Boolean evaluated to false.
     */
    static final byte BOOLEAN_FALSE = 0x00;

    /**
     * Boolean evaluated to true.
     */
    static final byte BOOLEAN_TRUE = 0x01;

    /**
     * Natux disconnect signal.
     */
    static final int DISCONNECT_SIGNAL = -1;

    /**
     * Natux connect was OK.
     */
    static final String CONNECT_OK = "OK";

    /**
     * Natux connect had returned an error.
     */
    static final String CONNECT_ERROR = "ERROR:";

    /**
     * Data type UTF8.
     */
    static final int TYPE_UTF8 = 1;

    /**
     * Data type UTF16.
     */
    static final int TYPE_UTF16 = 2;

    /**
     * Data type UTF32.
     */
    static final int TYPE_UTF32 = 3;

    /**
     * Data type Byte.
     */
    static final int TYPE_BYTE = 4;

    /**
     * Data type 64bit integer.
     */
    static final int TYPE_UINT64 = 7;

    /**
     * Data type binary.
     */
    static final int TYPE_BINARY_DT = 8;

    /**
     * Data type double.
     */
    static final int TYPE_DOUBLE = 9;

    /**
     * Data type 16 bit integer.
     */
    static final int TYPE_UINT16 = 5;

    /**
     * Data type 32 bit integer.
     */
    static final int TYPE_UINT32 = 6;

    /**
     * Data type boolean.
     */
    static final int TYPE_BOOL = 10;
}
