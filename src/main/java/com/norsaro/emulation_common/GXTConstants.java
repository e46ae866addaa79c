/*
 * Holds shared constants and no methods or state: bit flags for display planes, search direction,
 * field searches and several attribute bytes, color values, integer key identifiers with matching
 * bracketed text tokens, session code page strings, control-character codes and character-set
 * names. Every field is an interface constant and is implicitly public static final. A class that
 * implements the interface can use the names unqualified. Several groups reuse the same numeric
 * values, so a value means something only together with the group it came from.
 */
package com.norsaro.emulation_common;

/**
 * Every field here is a compile-time constant, so the value is copied into each class that reads
 * it at compile time. A changed value only takes effect in callers once they are recompiled.
 * Constants can also serve as switch case labels, but two names with the same value cannot both
 * label cases in one switch.
 */
public interface GXTConstants 
{

	/**
	 * The two directions are distinct single bits, so ORing them gives 0x03 and each can be tested
	 * with a bitwise AND.
	 */
	public static final int SEARCH_FORWARD = 0x01;				// Search Forward
  	public static final int SEARCH_BACKWARD = 0x02;				// Search Backward

	/**
	 * The plane values are single bits in a short, so they combine by OR: TEXT_PLANE | GRID_PLANE
	 * | HOST_PLANE gives 0x0089.
	 */
	public static final short TEXT_PLANE = 0x0001;                     // Text Plane
	public static final short GRID_PLANE = 0x0008;                     // Grid Lines
	/**
	 * As a short, 0x0080 stays positive 128. It does not become negative the way (byte)0x80 does
	 * in the byte groups below.
	 */
	public static final short HOST_PLANE = 0x0080;                     // Host Presentation Space ('host' in name is a bit misleading...)
	
 	// Keystrokes

 	public static final int NO_TIMEOUT = -1;

 	// Enum EXTENDED_ATTRIBUTES

	public static final short EXT_G_LEFT         = 0x0080;
	/**
	 * Together with EXT_G_LEFT above, the four G flags fill bits 4 to 7 of the low byte. Each G
	 * flag equals its D counterpart shifted left by four: EXT_D_LEFT 0x08 << 4 is EXT_G_LEFT 0x80.
	 */
	public static final short EXT_G_OVER         = 0x0040;
	public static final short EXT_G_RIGHT        = 0x0020;
	public static final short EXT_G_UNDER        = 0x0010;
	/**
	 * The D flags fill bits 0 to 3, so a value that mixes G and D flags can be split with & 0xF0
	 * and & 0x0F.
	 */
	public static final short EXT_D_LEFT         = 0x0008;
	public static final short EXT_D_OVER         = 0x0004;
	public static final short EXT_D_RIGHT        = 0x0002;
	public static final short EXT_D_UNDER        = 0x0001;
	/**
	 * ORing shorts yields an int. The assignment compiles without a cast only because the whole
	 * expression is a constant that fits in a short. (attr & EXT_G_ALL) >> 4 turns the set G bits
	 * into their D positions.
	 */
	public static final short EXT_G_ALL       = (EXT_G_LEFT | EXT_G_OVER | EXT_G_RIGHT | EXT_G_UNDER); // 0x00f0
	/**
	 * Only the left, over and under D bits are included, leaving out EXT_D_RIGHT (0x02). A value
	 * of 0x02 ANDed with this mask gives 0.
	 */
	public static final short EXT_D_BOTH      = (EXT_D_LEFT | EXT_D_OVER | EXT_D_UNDER); // 0x000d


    // Enum FIELD_SEARCH
    public static final int ALL_FIELDS    	= 
       	0x00000000;
    /**
     * ALL_FIELDS above is zero, so it adds nothing when ORed into a mask, and any value ANDed with
     * it is 0. Each flag from here on is a single bit.
     */
    public static final int MODIFIED_FIELD 	= 
     	0x00000001;
    public static final int ALPHANUM_FIELD 	= 
       	0x00000002;
    public static final int HILIGHT_FIELD 	= 
       	0x00000010;
    public static final int PROTECTED_FIELD 	= 
       	0x00000020;
    public static final int DISPLAYABLE_FIELD 	= 
       	0x00000040;
    public static final int PENDETECTABLE_FIELD 	= 
       	0x00000080;
    /**
     * Each opposite flag is its counterpart shifted left by eight. MODIFIED 0x01 becomes
     * UNMODIFIED 0x100, ALPHANUM 0x02 becomes NUMERIC 0x200, and HILIGHT, PROTECTED, DISPLAYABLE
     * and PENDETECTABLE map the same way. The low byte holds one side and the second byte holds
     * the other. Nothing in the values stops both of a pair being set.
     */
    public static final int UNMODIFIED_FIELD 	= 
       	0x00000100;
    public static final int NUMERIC_FIELD 	= 
       	0x00000200;
    public static final int LOLIGHT_FIELD 	= 
       	0x00001000;
    public static final int UNPROTECTED_FIELD 	= 
       	0x00002000;
    public static final int NON_DISPLAYABLE_FIELD 	= 
       	0x00004000;
    public static final int NON_PENDETECTABLE_FIELD 	= 
       	0x00008000;
    
	// Enum FIELD_ATTRIBUTES
	
	public static final byte FIELD_ATTR_NONE = (byte)0x00;
    /**
     * The mask keeps the top two bits of a byte. As a Java byte, (byte)0xC0 is -64, so comparing a
     * masked byte with the int literal 0xC0 (192) is false. FIELD_ATTR_NONE above is zero.
     */
    public static final byte FIELD_ATTR_MASK = (byte)0xC0;
    /**
     * Default equals the mask, so (attr & FIELD_ATTR_MASK) == FIELD_ATTR_DEFAULT holds only when
     * both top bits are set. For (byte)0xC5, both operands widen with the sign, and 0xFFFFFFC5 &
     * 0xFFFFFFC0 gives -64, which matches the widened default.
     */
    public static final byte FIELD_ATTR_DEFAULT = (byte)0xC0;	

//	 Enum EXTENDED_ATTRIBUTES
	    
	    
    public static final byte EAB_DEFAULT	   = (byte)0x00;
    /**
     * EAB_DEFAULT above and EAB_NORMAL are both zero. An AND test against either one is 0 for
     * every input, so only an equality test can recognise them.
     */
    public static final byte EAB_NORMAL          = (byte)0x00;
    /**
     * The reverse, blink and underline flags take bits 7, 6 and 5. The cast makes reverse video
     * -128 as a byte.
     */
    public static final byte EAB_REVERSED_VIDEO  = (byte)0x80;
    public static final byte EAB_BLINK           = (byte)0x40;
    public static final byte EAB_UNDERLINE       = (byte)0x20;
    public static final byte EAB_COLUMN_SEP      = (byte)0x10;
    /**
     * EAB_BOLD has the same value as EAB_COLUMN_SEP, so a set 0x10 bit matches both names. The two
     * also cannot both be case labels in one switch.
     */
    public static final byte EAB_BOLD            = (byte)0x10;
    /**
     * The small values below overlap when read as bits. 0x03 is 0x01 | 0x02, and EXT_NON_ERASEABLE
     * 0x07 is 0x01 | 0x02 | 0x04. A bit test for EAB_3270_APL therefore also succeeds on
     * EAB_3270_DBCS and on EXT_NON_ERASEABLE.
     */
    public static final byte EAB_3270_APL        = (byte)0x01;
    public static final byte EAB_3270_CHAR       = (byte)0x02;
    public static final byte EAB_3270_DBCS       = (byte)0x03;
    public static final byte EAB_3270_OPAQUE     = (byte)0x04;
    public static final byte EXT_NON_ERASEABLE   = (byte)0x07;
    /**
     * EXT_DEFAULT is bit 3, which none of the 0x01 to 0x07 values use.
     */
    public static final byte EXT_DEFAULT   		= (byte)0x08;
    
    /**
     * EAB_DBCS_CHAR has the same value as EAB_3270_OPAQUE, and EAB_DBCS_CHAR_FIRST_BYTE has the
     * same value as EAB_3270_CHAR. The name alone does not tell which reading of a byte applies.
     */
    public static final byte EAB_DBCS_CHAR = 	(byte)0x04;
    public static final byte EAB_DBCS_CHAR_FIRST_BYTE = 	(byte)0x02;
    
    // Enum CHARACTER_TYPES

    public static final byte EAD1_DEFAULT               = (byte)0x00;
    /**
     * With EAD1_DEFAULT above as zero, the character-type flags are single bits running from 0x80
     * down to 0x08, and bits 0 to 2 are unused in this group. The 0x80 flag is negative once cast
     * to byte.
     */
    public static final byte EAD1_CHAR_DBCS             = (byte)0x80;
    public static final byte EAD1_CHAR_DBCS_FIRST_BYTE  = (byte)0x40;
    public static final byte EAD1_CHAR_SO               = (byte)0x20;
    public static final byte EAD1_CHAR_SI               = (byte)0x10;
    public static final byte EAD1_CHAR_NOT_USABLE       = (byte)0x08;

//	 Enum FIELD_TYPES

    public static final byte EAD1_FIELD_EXISTING_SISO     = (byte)0x20;
    /**
     * Together with EAD1_FIELD_EXISTING_SISO above (0x20), these field-type flags reuse the
     * positions of the character-type group. 0x20 equals EAD1_CHAR_SO, 0x10 equals EAD1_CHAR_SI,
     * and 0x08 equals EAD1_CHAR_NOT_USABLE.
     */
    public static final byte EAD1_FIELD_EITHER            = (byte)0x10;
    public static final byte EAD1_FIELD_ONLY              = (byte)0x08;
    public static final byte EAD1_FIELD_CAN_CREATE_SISO   = (byte)0x04;
    public static final byte EAD1_FIELD_EXISTING_CA       = (byte)0x02;
    public static final byte EAD1_FIELD_CLEAR             = (byte)0x01;
    /**
     * This is a combined value: EAD1_FIELD_EITHER 0x10 | EAD1_FIELD_ONLY 0x08 = 0x18.
     */
    public static final byte EAD1_FIELD_OPEN              = (byte)0x18;
    /**
     * This is a combined value: EAD1_FIELD_ONLY 0x08 | EAD1_FIELD_CLEAR 0x01 = 0x09. It shares bit
     * 3 with EAD1_FIELD_OPEN.
     */
    public static final byte EAD1_FIELD_PURE              = (byte)0x09;

    /**
     * This has the same value as EAD1_FIELD_EXISTING_CA but is kept under a separate name.
     */
    public static final byte EAD1HELP_DBCS_ONLY			= (byte)0x02;
    
//    Enum BEHAVIOUR_TYPES
    
	public static final byte BACKGROUND_BLACK         	 = (byte)0x00;
    /**
     * With BACKGROUND_BLACK above as zero, the backgrounds step by 0x10 from 0x00 to 0x70 and
     * occupy bits 4 to 6. The foregrounds below occupy bits 0 to 3. One byte holds both:
     * BACKGROUND_BLUE | FOREGROUND_YELLOW gives 0x1E, and b & 0x70 and b & 0x0F recover the two
     * parts.
     */
    public static final byte BACKGROUND_BLUE             = (byte)0x10;
    public static final byte BACKGROUND_GREEN            = (byte)0x20;
    public static final byte BACKGROUND_CYAN             = (byte)0x30;
    public static final byte BACKGROUND_RED              = (byte)0x40;
    public static final byte BACKGROUND_MAGENTA          = (byte)0x50;
    public static final byte BACKGROUND_BROWN_YELLOW     = (byte)0x60;
    public static final byte BACKGROUND_WHITE            = (byte)0x70;
    /**
     * The first eight foregrounds, 0x00 to 0x07, use only bits 0 to 2.
     */
    public static final byte FOREGROUND_BLACK      	 	= (byte)0x00;
    public static final byte FOREGROUND_BLUE       		= (byte)0x01;
    public static final byte FOREGROUND_GREEN      		= (byte)0x02;
    public static final byte FOREGROUND_CYAN       		= (byte)0x03;
    public static final byte FOREGROUND_RED           	= (byte)0x04;
    public static final byte FOREGROUND_MAGENTA       	= (byte)0x05;
    public static final byte FOREGROUND_BROWN 			= (byte)0x06;
    public static final byte FOREGROUND_WHITE             = (byte)0x07;
    /**
     * Each color from here to 0x0f is a base color plus 0x08. GRAY is BLACK + 8, LIGHT_BLUE 0x09
     * is BLUE + 8, YELLOW 0x0e is BROWN 0x06 + 8, and HIGHINTENSITY_WHITE 0x0f is WHITE + 8. Bit 3
     * is the only difference within each pair.
     */
    public static final byte FOREGROUND_GRAY              = (byte)0x08;
    public static final byte FOREGROUND_LIGHT_BLUE        = (byte)0x09;
    public static final byte FOREGROUND_LIGHT_GREEN       = (byte)0x0a;
    public static final byte FOREGROUND_LIGHT_CYAN        = (byte)0x0b;
    public static final byte FOREGROUND_LIGHT_RED         = (byte)0x0c;
    public static final byte FOREGROUND_LIGHT_MAGENTA     = (byte)0x0d;
    public static final byte FOREGROUND_YELLOW            = (byte)0x0e;
    public static final byte FOREGROUND_HIGHINTENSITY_WHITE = (byte)0x0f;
    /**
     * The default foreground has the same value as FOREGROUND_BLACK, so a low nibble of zero
     * cannot tell the two apart.
     */
    public static final byte FOREGROUND_DEFAULT = (byte)0x00;
    
//    Enum SESSION_CODE_PAGE
    
    public static final String SESSION_CODE_PAGE_US                     =  "037";
    /**
     * Code pages are held as strings of digits, and the leading zero in "037" is part of the
     * value. Integer.parseInt("037") gives 37, and String.valueOf(37) gives "37", which does not
     * equal the constant.
     */
    public static final String SESSION_CODE_PAGE_BELGIUM                =  "037";
    public static final String SESSION_CODE_PAGE_BRAZIL                 =  "037";
    public static final String SESSION_CODE_PAGE_CANADA                 =  "037";
    public static final String SESSION_CODE_PAGE_NETHERLANDS            =  "037";
    public static final String SESSION_CODE_PAGE_PORTUGAL               =  "037";
    /**
     * Many names share one string here, such as US through PORTUGAL all being "037". Looking a
     * string back up cannot recover which name was used, and duplicates cannot share switch case
     * labels.
     */
    public static final String SESSION_CODE_PAGE_GERMANY                =  "273";
    public static final String SESSION_CODE_PAGE_AUSTRIA                =  "273";
    public static final String SESSION_CODE_PAGE_DENMARK                =  "277";
    public static final String SESSION_CODE_PAGE_NORWAY                 =  "277";
    public static final String SESSION_CODE_PAGE_FINLAND                =  "278";
    public static final String SESSION_CODE_PAGE_SWEDEN                 =  "278";
    public static final String SESSION_CODE_PAGE_ITALY                  =  "280";
    public static final String SESSION_CODE_PAGE_SPAIN                  =  "284";
    public static final String SESSION_CODE_PAGE_LATIN_AMERICA          =  "284";
    public static final String SESSION_CODE_PAGE_UNITED_KINGDOM         =  "285";
    public static final String SESSION_CODE_PAGE_FRANCE                 =  "297";
    public static final String SESSION_CODE_PAGE_MULTILINGUAL           =  "500";
    /**
     * Seven names map to "870", so a comparison against any one of them matches the other six as
     * well.
     */
    public static final String SESSION_CODE_PAGE_ROMANIA                =  "870";
    public static final String SESSION_CODE_PAGE_BOSNIA_HERZEGOVINA     =  "870";
    public static final String SESSION_CODE_PAGE_CROATIA                =  "870";
    public static final String SESSION_CODE_PAGE_CZECH                  =  "870";
    public static final String SESSION_CODE_PAGE_HUNGARY                =  "870";
    public static final String SESSION_CODE_PAGE_POLAND                 =  "870";
    public static final String SESSION_CODE_PAGE_SLOVAKIA               =  "870";
    public static final String SESSION_CODE_PAGE_SLOVENIA               =  "870";
    public static final String SESSION_CODE_PAGE_ICELAND                =  "871";
    public static final String SESSION_CODE_PAGE_GREECE                 =  "875";
    public static final String SESSION_CODE_PAGE_JAPAN_KATAKANA         =  "930";
    public static final String SESSION_CODE_PAGE_KOREA                  =  "933";
    public static final String SESSION_CODE_PAGE_PRC                    =  "935";
    public static final String SESSION_CODE_PAGE_ROC                    =  "937";
    public static final String SESSION_CODE_PAGE_JAPAN_ENGLISH          =  "939";
    /**
     * The strings mix three and four digits, so they do not sort numerically as text:
     * "1025".compareTo("273") is negative because '1' sorts before '2'.
     */
    public static final String SESSION_CODE_PAGE_RUSSIA                 = "1025";
    public static final String SESSION_CODE_PAGE_BELARUS                = "1025";
    public static final String SESSION_CODE_PAGE_BULGARIA               = "1025";
    public static final String SESSION_CODE_PAGE_MACEDONIA              = "1025";
    public static final String SESSION_CODE_PAGE_SERBIA_MONTEGRO       = "1025";
    /**
     * The three-digit "905" sits among four-digit entries, so declaration order is not numeric
     * order.
     */
    public static final String SESSION_CODE_PAGE_TURKEY_EXTENDED        =  "905";
    public static final String SESSION_CODE_PAGE_TURKEY					= "1026";
    public static final String SESSION_CODE_PAGE_TURKEY_EURO_SUPPORT    = "1155";
    public static final String SESSION_CODE_PAGE_OPEN_EDITION           = "1047";
    public static final String SESSION_CODE_PAGE_LATVIA                 = "1112";
    public static final String SESSION_CODE_PAGE_LITHUANIA              = "1112";
    public static final String SESSION_CODE_PAGE_ESTONIA                = "1122";
    public static final String SESSION_CODE_PAGE_UKRAINE                = "1123";
    public static final String SESSION_CODE_PAGE_ARABIC                 =  "420";
    public static final String SESSION_CODE_PAGE_FARSI                  = "1097";
    public static final String SESSION_CODE_PAGE_ISRAEL_NEW             =  "424";
    public static final String SESSION_CODE_PAGE_ISRAEL_OLD             =  "803";
    public static final String SESSION_CODE_PAGE_THAI                   =  "838";
    public static final String SESSION_CODE_PAGE_MULTILINGUAL_ISO_EURO  =  "924";
    /**
     * Each euro name keeps the grouping of its base entry. All six "037" names map to "1140",
     * GERMANY and AUSTRIA ("273") map to "1141", and so on up to ICELAND ("871") mapping to
     * "1149".
     */
    public static final String SESSION_CODE_PAGE_US_EURO                = "1140";
    public static final String SESSION_CODE_PAGE_BELGIUM_EURO           = "1140";
    public static final String SESSION_CODE_PAGE_BRAZIL_EURO            = "1140";
    public static final String SESSION_CODE_PAGE_CANADA_EURO            = "1140";
    public static final String SESSION_CODE_PAGE_NETHERLANDS_EURO       = "1140";
    public static final String SESSION_CODE_PAGE_PORTUGAL_EURO          = "1140";
    public static final String SESSION_CODE_PAGE_GERMANY_EURO           = "1141";
    public static final String SESSION_CODE_PAGE_AUSTRIA_EURO           = "1141";
    public static final String SESSION_CODE_PAGE_DENMARK_EURO           = "1142";
    public static final String SESSION_CODE_PAGE_NORWAY_EURO            = "1142";
    public static final String SESSION_CODE_PAGE_FINLAND_EURO           = "1143";
    public static final String SESSION_CODE_PAGE_SWEDEN_EURO            = "1143";
    public static final String SESSION_CODE_PAGE_ITALY_EURO             = "1144";
    public static final String SESSION_CODE_PAGE_SPAIN_EURO             = "1145";
    public static final String SESSION_CODE_PAGE_LATIN_AMERICA_EURO     = "1145";
    public static final String SESSION_CODE_PAGE_UNITED_KINGDOM_EURO    = "1146";
    public static final String SESSION_CODE_PAGE_FRANCE_EURO            = "1147";
    public static final String SESSION_CODE_PAGE_MULTILINGUAL_EURO      = "1148";
    public static final String SESSION_CODE_PAGE_ICELAND_EURO           = "1149";
    
    // KEYSTROKE_ID
    
    public static final String PF1_CAPTION                       ="[pf1]";
    /**
     * Captions are lowercase tokens in square brackets. With PF1_CAPTION above, each PFn caption
     * is "[pfn]". The closing bracket keeps "[pf1]" from being found inside "[pf10]" by
     * String.indexOf, which would not hold for "[pf1".
     */
    public static final String PF2_CAPTION                       ="[pf2]";
    public static final String PF3_CAPTION                       ="[pf3]";
    public static final String PF4_CAPTION                       ="[pf4]";
    public static final String PF5_CAPTION                       ="[pf5]";
    public static final String PF6_CAPTION                       ="[pf6]";
    public static final String PF7_CAPTION                       ="[pf7]";
    public static final String PF8_CAPTION                       ="[pf8]";
    public static final String PF9_CAPTION                       ="[pf9]";
    public static final String PF10_CAPTION                      ="[pf10]";
    public static final String PF11_CAPTION                      ="[pf11]";
    public static final String PF12_CAPTION                      ="[pf12]";
    public static final String PF13_CAPTION                      ="[pf13]";
    public static final String PF14_CAPTION                      ="[pf14]";
    public static final String PF15_CAPTION                      ="[pf15]";
    public static final String PF16_CAPTION                      ="[pf16]";
    public static final String PF17_CAPTION                      ="[pf17]";
    public static final String PF18_CAPTION                      ="[pf18]";
    public static final String PF19_CAPTION                      ="[pf19]";
    public static final String PF20_CAPTION                      ="[pf20]";
    public static final String PF21_CAPTION                      ="[pf21]";
    public static final String PF22_CAPTION                      ="[pf22]";
    public static final String PF23_CAPTION                      ="[pf23]";
    public static final String PF24_CAPTION                      ="[pf24]";
    /**
     * The shifted keys use a hyphen inside the bracket, and they run only to PF16, while plain PF
     * captions reach PF24.
     */
    public static final String SHIFT_PF1_CAPTION                 ="[shift-pf1]";
    public static final String SHIFT_PF2_CAPTION                 ="[shift-pf2]";
    public static final String SHIFT_PF3_CAPTION                 ="[shift-pf3]";
    public static final String SHIFT_PF4_CAPTION                 ="[shift-pf4]";
    public static final String SHIFT_PF5_CAPTION                 ="[shift-pf5]";
    public static final String SHIFT_PF6_CAPTION                 ="[shift-pf6]";
    public static final String SHIFT_PF7_CAPTION                 ="[shift-pf7]";
    public static final String SHIFT_PF8_CAPTION                 ="[shift-pf8]";
    public static final String SHIFT_PF9_CAPTION                 ="[shift-pf9]";
    public static final String SHIFT_PF10_CAPTION                ="[shift-pf10]";
    public static final String SHIFT_PF11_CAPTION                ="[shift-pf11]";
    public static final String SHIFT_PF12_CAPTION                ="[shift-pf12]";
    public static final String SHIFT_PF13_CAPTION                ="[shift-pf13]";
    public static final String SHIFT_PF14_CAPTION                ="[shift-pf14]";
    public static final String SHIFT_PF15_CAPTION                ="[shift-pf15]";
    public static final String SHIFT_PF16_CAPTION                ="[shift-pf16]";
    /**
     * Captions are not built mechanically from the field names. ATTENTION is "[attn]", TESTREQ is
     * "[test]", ENDLINE is "[end]", PAGEDOWN is "[pagedn]" and ERASEINPUT is "[erinp]", so each
     * token has to be read from its constant.
     */
    public static final String ENTER_KEY_CAPTION                 ="[enter]";
    public static final String BACKSPACE_CAPTION                 ="[backspace]";
    public static final String CLEAR_CAPTION                     ="[clear]";
    public static final String CTRL_END_CAPTION                  ="[ctrl-end]";
    public static final String ESC_CAPTION                       ="[esc]";
    public static final String TAB_CAPTION                       ="[tab]";
    public static final String HOME_CAPTION                      ="[home]";
    public static final String PA1_CAPTION                       ="[pa1]";
    public static final String PA2_CAPTION                       ="[pa2]";
    public static final String PA3_CAPTION                       ="[pa3]";
    public static final String PA4_CAPTION                       ="[pa4]";
    public static final String UP_CAPTION                        ="[up]";
    public static final String DOWN_CAPTION                      ="[down]";
    public static final String LEFT_CAPTION                      ="[left]";
    public static final String RIGHT_CAPTION                     ="[right]";
    public static final String RESET_CAPTION                     ="[reset]";
    public static final String ATTENTION_CAPTION                 ="[attn]";
    public static final String SYSREQ_CAPTION                    ="[sysreq]";
    public static final String TESTREQ_CAPTION                   ="[test]";
    public static final String HELP_CAPTION                      ="[help]";
    public static final String DUP_CAPTION                       ="[dup]";
    public static final String DO_CAPTION						 ="[do]";
    public static final String FIELDMARK_CAPTION                 ="[fieldmark]";
    public static final String FIELDEXIT_CAPTION                 ="[fieldexit]";
    /**
     * Brackets, '+', '-', '.' and ',' appear in these tokens, and brackets, '+' and '.' are
     * regular-expression metacharacters. A caption used as a pattern must be quoted, for example
     * with Pattern.quote, to match literally.
     */
    public static final String FIELDPLUS_CAPTION                 ="[field+]";
    public static final String FIELDMINUS_CAPTION                ="[field-]";
    public static final String ALTVIEW_CAPTION                   ="[altview]";
    public static final String HOSTPRINT_CAPTION                 ="[hostprint]";
    public static final String KEYPAD0_CAPTION                   ="[keypad0]";
    public static final String KEYPAD1_CAPTION                   ="[keypad1]";
    public static final String KEYPAD2_CAPTION                   ="[keypad2]";
    public static final String KEYPAD3_CAPTION                   ="[keypad3]";
    public static final String KEYPAD4_CAPTION                   ="[keypad4]";
    public static final String KEYPAD5_CAPTION                   ="[keypad5]";
    public static final String KEYPAD6_CAPTION                   ="[keypad6]";
    public static final String KEYPAD7_CAPTION                   ="[keypad7]";
    public static final String KEYPAD8_CAPTION                   ="[keypad8]";
    public static final String KEYPAD9_CAPTION                   ="[keypad9]";
    public static final String KEYPADDOT_CAPTION                 ="[keypad.]";
    public static final String KEYPADENTER_CAPTION               ="[keypadenter]";
    public static final String KEYPADCOMMA_CAPTION               ="[keypad,]";
    public static final String KEYPADMINUS_CAPTION               ="[keypad-]";
    public static final String BACKTAB_CAPTION                   ="[backtab]";
    public static final String DELETE_CAPTION                    ="[delete]";
    public static final String ENDLINE_CAPTION                   ="[end]";
    public static final String PAGEUP_CAPTION                    ="[pageup]";
    public static final String PAGEDOWN_CAPTION                  ="[pagedn]";
    public static final String ERASEEOF_CAPTION                  ="[eraseeof]";
    public static final String ERASEINPUT_CAPTION                ="[erinp]";
    public static final String INSERT_CAPTION                    ="[insert]";
    public static final String ERASEFIELD_CAPTION                ="[erasefld]";
    public static final String NEWLINE_CAPTION                   ="[newline]";
    public static final String CURSEL_CAPTION                    ="[cursel]";
    /**
     * The forms captions are named FORMSON and FORMSOFF, while the matching key identifiers below
     * are named FORMS_ON_KEY and FORMS_OFF_KEY. Captions and keys pair by meaning rather than by
     * identical spelling.
     */
    public static final String FORMSON_CAPTION                   ="[forms-on]";
    public static final String FORMSOFF_CAPTION                  ="[forms-off]";
    public static final String DUE1_CAPTION                      ="[due1]";
	public static final String DUE2_CAPTION                      ="[due2]";
    public static final String EM_CAPTION                        ="[em]";
    public static final String K1_CAPTION                        ="[k1]";
    public static final String K2_CAPTION                        ="[k2]";
    public static final String K3_CAPTION                        ="[k3]";
    public static final String K4_CAPTION                        ="[k4]";
    public static final String K5_CAPTION                        ="[k5]";
    public static final String K6_CAPTION                        ="[k6]";
    public static final String K7_CAPTION                        ="[k7]";
    public static final String K8_CAPTION                        ="[k8]";
    public static final String K9_CAPTION                        ="[k9]";
    public static final String K10_CAPTION                       ="[k10]";
    public static final String K11_CAPTION                       ="[k11]";
    public static final String K12_CAPTION                       ="[k12]";
    public static final String K13_CAPTION                       ="[k13]";
    public static final String K14_CAPTION                       ="[k14]";
    /**
     * P captions run from "[p1]" to "[p20]" and K captions from "[k1]" to "[k14]". The letter and
     * the closing bracket keep, for example, "[p1]" distinct from "[pf1]".
     */
    public static final String P1_CAPTION                       ="[p1]";
    public static final String P2_CAPTION                       ="[p2]";
    public static final String P3_CAPTION                       ="[p3]";
    public static final String P4_CAPTION                       ="[p4]";
    public static final String P5_CAPTION                       ="[p5]";
    public static final String P6_CAPTION                       ="[p6]";
    public static final String P7_CAPTION                       ="[p7]";
    public static final String P8_CAPTION                       ="[p8]";
    public static final String P9_CAPTION                       ="[p9]";
    public static final String P10_CAPTION                       ="[p10]";
    public static final String P11_CAPTION                       ="[p11]";
    public static final String P12_CAPTION                       ="[p12]";
    public static final String P13_CAPTION                       ="[p13]";
    public static final String P14_CAPTION                       ="[p14]";
    public static final String P15_CAPTION                       ="[p15]";
    public static final String P16_CAPTION                       ="[p16]";
    public static final String P17_CAPTION                       ="[p17]";
    public static final String P18_CAPTION                       ="[p18]";
    public static final String P19_CAPTION                       ="[p19]";
    public static final String P20_CAPTION                       ="[p20]";
	/**
	 * F captions run from "[f1]" to "[f12]". "[f1]" does not occur inside "[pf1]" because the
	 * bracket comes directly before the f.
	 */
	public static final String F1_CAPTION						 ="[f1]";
	public static final String F2_CAPTION						 ="[f2]";
	public static final String F3_CAPTION						 ="[f3]";
	public static final String F4_CAPTION						 ="[f4]";
	public static final String F5_CAPTION						 ="[f5]";
	public static final String F6_CAPTION						 ="[f6]";
	public static final String F7_CAPTION						 ="[f7]";
	public static final String F8_CAPTION						 ="[f8]";
	public static final String F9_CAPTION						 ="[f9]";
	public static final String F10_CAPTION						 ="[f10]";
	public static final String F11_CAPTION						 ="[f11]";
	public static final String F12_CAPTION						 ="[f12]";
	
	 // KEYSTROKE_ID
	    
    
    public static final int PF1_KEY                       = 0x0001;
    /**
     * Key identifiers are ints. With PF1_KEY above as 1, PFn_KEY equals n for n from 1 to 24,
     * ending with PF24 at 0x18.
     */
    public static final int PF2_KEY                       = 0x0002;
    public static final int PF3_KEY                       = 0x0003;
    public static final int PF4_KEY                       = 0x0004;
    public static final int PF5_KEY                       = 0x0005;
    public static final int PF6_KEY                       = 0x0006;
    public static final int PF7_KEY                       = 0x0007;
    public static final int PF8_KEY                       = 0x0008;
    public static final int PF9_KEY                       = 0x0009;
    public static final int PF10_KEY                      = 0x000a;
    public static final int PF11_KEY                      = 0x000b;
    public static final int PF12_KEY                      = 0x000c;
    public static final int PF13_KEY                      = 0x000d;
    public static final int PF14_KEY                      = 0x000e;
    public static final int PF15_KEY                      = 0x000f;
    public static final int PF16_KEY                      = 0x0010;
    public static final int PF17_KEY                      = 0x0011;
    public static final int PF18_KEY                      = 0x0012;
    public static final int PF19_KEY                      = 0x0013;
    public static final int PF20_KEY                      = 0x0014;
    public static final int PF21_KEY                      = 0x0015;
    public static final int PF22_KEY                      = 0x0016;
    public static final int PF23_KEY                      = 0x0017;
    public static final int PF24_KEY                      = 0x0018;
    /**
     * ENTER continues the run at 0x19, directly after PF24.
     */
    public static final int ENTER_KEY                     = 0x0019;
    public static final int BACKSPACE_KEY                 = 0x001a;
    public static final int CLEAR_KEY                     = 0x001b;
    public static final int ESC_KEY                       = 0x001c;
    public static final int TAB_KEY                       = 0x001d;
    public static final int HOME_KEY                      = 0x001e;
    public static final int PA1_KEY                       = 0x001f;
    public static final int PA2_KEY                       = 0x0020;
    public static final int PA3_KEY                       = 0x0021;
    /**
     * PA4 lies outside the run from 0x01 to 0x98 and exceeds 0xFF. Cast to byte it becomes 0x4b,
     * which equals SHIFT_PF1_KEY, so key identifiers need more than one byte.
     */
    public static final int PA4_KEY                       = 0x014b;
    /**
     * The cursor keys continue at 0x22, right after PA3 at 0x21.
     */
    public static final int UP_KEY                        = 0x0022;
    public static final int DOWN_KEY                      = 0x0023;
    public static final int LEFT_KEY                      = 0x0024;
    public static final int RIGHT_KEY                     = 0x0025;
    public static final int RESET_KEY                     = 0x0026;
    public static final int ATTENTION_KEY                 = 0x0027;
    public static final int SYSREQ_KEY                    = 0x0028;
    public static final int TESTREQ_KEY                   = 0x0029;
    public static final int HELP_KEY                      = 0x002a;
    public static final int DUP_KEY                       = 0x002b;
    public static final int FIELDMARK_KEY                 = 0x002c;
    public static final int FIELDEXIT_KEY                 = 0x002d;
    public static final int FIELDPLUS_KEY                 = 0x002e;
    public static final int FIELDMINUS_KEY                = 0x002f;
    public static final int ALTVIEW_KEY                   = 0x0030;
    public static final int HOSTPRINT_KEY                 = 0x0031;
    /**
     * KEYPADn_KEY equals 0x32 + n: KEYPAD9 is 0x32 + 9 = 0x3b.
     */
    public static final int KEYPAD0_KEY                   = 0x0032;
    public static final int KEYPAD1_KEY                   = 0x0033;
    public static final int KEYPAD2_KEY                   = 0x0034;
    public static final int KEYPAD3_KEY                   = 0x0035;
    public static final int KEYPAD4_KEY                   = 0x0036;
    public static final int KEYPAD5_KEY                   = 0x0037;
    public static final int KEYPAD6_KEY                   = 0x0038;
    public static final int KEYPAD7_KEY                   = 0x0039;
    public static final int KEYPAD8_KEY                   = 0x003a;
    public static final int KEYPAD9_KEY                   = 0x003b;
    public static final int KEYPADDOT_KEY                 = 0x003c;
    public static final int KEYPADENTER_KEY               = 0x003d;
    public static final int KEYPADCOMMA_KEY               = 0x003e;
    public static final int KEYPADMINUS_KEY               = 0x003f;
    public static final int BACKTAB_KEY                   = 0x0040;
    public static final int DELETE_KEY                    = 0x0041;
    public static final int ENDLINE_KEY                   = 0x0042;
    public static final int PAGEUP_KEY                    = 0x0043;
    public static final int PAGEDOWN_KEY                  = 0x0044;
    public static final int ERASEEOF_KEY                  = 0x0045;
    public static final int ERASEINPUT_KEY                = 0x0046;
    public static final int INSERT_KEY                    = 0x0047;
    public static final int ERASEFIELD_KEY                = 0x0048;
    public static final int NEWLINE_KEY                   = 0x0049;
    public static final int DO_KEY						  = 0x004a;
    /**
     * SHIFT_PFn_KEY equals 0x4a + n, where 0x4a is DO_KEY, so SHIFT_PF16 is 0x5a.
     */
    public static final int SHIFT_PF1_KEY                 = 0x004b;
    public static final int SHIFT_PF2_KEY                 = 0x004c;
    public static final int SHIFT_PF3_KEY                 = 0x004d;
    public static final int SHIFT_PF4_KEY                 = 0x004e;
    public static final int SHIFT_PF5_KEY                 = 0x004f;
    public static final int SHIFT_PF6_KEY                 = 0x0050;
    public static final int SHIFT_PF7_KEY                 = 0x0051;
    public static final int SHIFT_PF8_KEY                 = 0x0052;
    public static final int SHIFT_PF9_KEY                 = 0x0053;
    public static final int SHIFT_PF10_KEY                = 0x0054;
    public static final int SHIFT_PF11_KEY                = 0x0055;
    public static final int SHIFT_PF12_KEY                = 0x0056;
    public static final int SHIFT_PF13_KEY                = 0x0057;
    public static final int SHIFT_PF14_KEY                = 0x0058;
    public static final int SHIFT_PF15_KEY                = 0x0059;
    public static final int SHIFT_PF16_KEY                = 0x005a;
    /**
     * CTRL_END continues directly after SHIFT_PF16, although its caption is declared among the
     * single-word keys.
     */
    public static final int CTRL_END_KEY                  = 0x005b;
    public static final int CURSEL_KEY                    = 0x005c;
    public static final int FORMS_ON_KEY                  = 0x005d;
    public static final int FORMS_OFF_KEY                 = 0x005e;
	public static final int DUE1_KEY					  = 0x005f;
	public static final int DUE2_KEY					  = 0x0060;
    public static final int EM_KEY					  = 0x0061;
    /**
     * Kn_KEY equals 0x61 + n, where 0x61 is EM_KEY: K14 is 0x6f.
     */
    public static final int K1_KEY                        = 0x0062;
    public static final int K2_KEY                        = 0x0063;
    public static final int K3_KEY                        = 0x0064;
    public static final int K4_KEY                        = 0x0065;
    public static final int K5_KEY                        = 0x0066;
    public static final int K6_KEY                        = 0x0067;
    public static final int K7_KEY                        = 0x0068;
    public static final int K8_KEY                        = 0x0069;
    public static final int K9_KEY                        = 0x006a;
    public static final int K10_KEY                       = 0x006b;
    public static final int K11_KEY                       = 0x006c;
    public static final int K12_KEY                       = 0x006d;
    public static final int K13_KEY                       = 0x006e;
    public static final int K14_KEY                       = 0x006f;
    /**
     * Pn_KEY equals 0x6f + n: P1 is 0x70 and P20 is 0x83.
     */
    public static final int P1_KEY                        = 0x0070;
    public static final int P2_KEY                        = 0x0071;
    public static final int P3_KEY                        = 0x0072;
    public static final int P4_KEY                        = 0x0073;
    public static final int P5_KEY                        = 0x0074;
    public static final int P6_KEY                        = 0x0075;
    public static final int P7_KEY                        = 0x0076;
    public static final int P8_KEY                        = 0x0077;
    public static final int P9_KEY                        = 0x0078;
    public static final int P10_KEY                        = 0x0079;
    public static final int P11_KEY                        = 0x007a;
    public static final int P12_KEY                        = 0x007b;
    public static final int P13_KEY                        = 0x007c;
    public static final int P14_KEY                        = 0x007d;
    public static final int P15_KEY                        = 0x007e;
    public static final int P16_KEY                        = 0x007f;
    public static final int P17_KEY                        = 0x0080;
    public static final int P18_KEY                        = 0x0081;
    public static final int P19_KEY                        = 0x0082;
    public static final int P20_KEY                        = 0x0083;
	/**
	 * Fn_KEY equals 0x8c + n. No constant in this interface uses 0x84 to 0x8c, and F12 at 0x98 is
	 * the highest identifier apart from PA4.
	 */
	public static final int F1_KEY						   = 0x008d;
	public static final int F2_KEY						   = 0x008e;
	public static final int F3_KEY						   = 0x008f;
	public static final int F4_KEY						   = 0x0090;
	public static final int F5_KEY						   = 0x0091;
	public static final int F6_KEY						   = 0x0092;
	public static final int F7_KEY						   = 0x0093;
	public static final int F8_KEY						   = 0x0094;
	public static final int F9_KEY						   = 0x0095;
	public static final int F10_KEY						   = 0x0096;
	public static final int F11_KEY						   = 0x0097;
	public static final int F12_KEY						   = 0x0098;
    
    // CTL Codes
    
    
    public static final short CC_NUL	= (short) 0x00;
    /**
     * With CC_NUL above as zero, these follow the ASCII control range 0x00 to 0x1f, stored as
     * shorts.
     */
    public static final short CC_SOH = (short)0x01;
    public static final short CC_STX = (short)0x02;
    public static final short CC_ETX = (short)0x03;
    public static final short CC_EOT = (short)0x04;
    public static final short CC_ENQ = (short)0x05;
    public static final short CC_ACK = (short)0x06;
    public static final short CC_BEL = (short)0x07;
    public static final short CC_BS	= (short) 0x08;
    public static final short CC_HT = (short)0x09;
    /**
     * DLE is declared before LF, but its value, 0x10, falls between SI 0x0f and DC1 0x11. Counting
     * all 32 constants, each value from 0x00 to 0x1f appears exactly once.
     */
    public static final short CC_DLE = (short)0x10;

    public static final short CC_LF = (short)0x0a;
    public static final short CC_VT = (short)0x0b;
    public static final short CC_FF = (short)0x0c;
    public static final short CC_CR = (short)0x0d;
    public static final short CC_SO = (short)0x0e;
    public static final short CC_SI = (short)0x0f;
    
    public static final short CC_DC1 = (short)0x11;
    public static final short CC_DC2 = (short)0x12;
    public static final short CC_DC3 = (short)0x13;
    public static final short CC_DC4 = (short)0x14;
    public static final short CC_NAK = (short)0x15;
    public static final short CC_SYN = (short)0x16;
    public static final short CC_ETB = (short)0x17;
    public static final short CC_CAN = (short)0x18;
    public static final short CC_EM = (short)0x19;
    public static final short CC_SUB = (short)0x1a;
    /**
     * Control codes and key identifiers share numbers but not meaning. CC_ESC 0x1b equals
     * CLEAR_KEY, while ESC_KEY is 0x1c, which equals CC_FS.
     */
    public static final short CC_ESC = (short)0x1b;
    public static final short CC_FS = (short)0x1c;
    public static final short CC_GS = (short)0x1d;
    public static final short CC_RS = (short)0x1e;
    public static final short CC_US = (short)0x1f;

    // Conversion names
    public static final String CONV_MS932 = "MS932";
    /**
     * With CONV_MS932 above, these are character-set names. ISO-8859-1 is the only one among the
     * charsets every Java platform must provide. Charset.forName with one of the other three
     * throws UnsupportedCharsetException on a runtime that lacks it.
     */
    public static final String CONV_SJIS = "SJIS";
    public static final String CONV_EUC_JP = "EUC_JP";
    /**
     * ISO-8859-1 maps each byte 0x00 to 0xFF to the char with the same value. Decoding then
     * encoding with it returns every byte unchanged.
     */
    public static final String CONV_ISO_8859_1 = "ISO-8859-1";
}
