package com.norsaro.applinx.common.designtime.mapimport.parser;

/*
 * Holds token information for the SDF -> SDF Object Model Parser
 */
public class GXSdfToken {
    private static final String NL = "\r\n";

    /*
     * Holds the token type
     */
    private GXSdfTokenType m_type;

    /*
     * The token value. Usually this field is not used since the type knows all that is needed about this token. Still, when the type corresponds to
     * numeric or string type this field may be used to store the value.
     */
    private Object m_value;

    /*
     * Possible types for SDF File tokens.
     */
    public enum GXSdfTokenType {
        VERSION("VERSION", 1), SDF_TYPE("SDF_TYPE", 2), NAME("NAME", 3), POS_X("POS_X", 4), POS_Y("POS_Y", 5), WIDTH("WIDTH", 6), HEIGHT("HEIGHT", 7), MAP(
                "MAP", 8), LIB_NAME("LIB_NAME", 9), CURSOR_POS_X("CURSOR_POS_X", 10), CURSOR_POS_Y("CURSOR_POS_Y", 11), HOST_POPUP("HOST_POPUP_FLAG", 12), FIELD(
                "FIELD", 14), TYPE("TYPE", 15), LENGTH("LENGTH", 16), INIT("INIT", 17), TEXT("TEXT", 18), FULL_TEXT("FULL_TEXT", 19), ATTR("ATTR", 20), BRIGHT(
                "BRIGHT", 21), COLOR("COLOR", 22),

        HILIGHT_BLINK("HILIGHT_BLINK", 24, null, 0, "0"), HILIGHT_REVERSE("HILIGHT_REVERSE", 25, null, 0, "0"), HILIGHT_UNDERLINE("HILIGHT_UNDERLINE", 26,
                null, 0, "0"),

        DBCS_MODE("DBCS_MODE", 27), IC("IC", 28), LIST_HEADER_OF("LIST_HEADER_OF", 29), LIST_VIEWER_OF("LIST_VIEWER_OF", 30), EXPLAINER_OF("EXPLAINER_OF", 31), FILTER(
                "FILTER", 32), OFFSET_FROM_LEFT("OFFSET_FROM_LEFT", 33, null, 0, "0"), OFFSET_FROM_RIGHT("OFFSET_FROM_RIGHT", 34, null, 0, "0"),
                OFFSET_FROM_TOP("OFFSET_FROM_TOP", 35, null, 0, "0"), OFFSET_FROM_BOTTOM("OFFSET_FROM_BOTTOM", 36, null, 0, "0"), DIRECTION("DIRECTION", 37), RECORD_WIDTH(
                        "RECORD_WIDTH", 38), RECORD_HEIGHT("RECORD_HEIGHT", 39), RECORDS_NUM("N_RECORDS", 40), RECORDS_PER_LINE("RECORDS_PER_LINE", 41), FIRST_RECORD_INDEX(
                        "FIRST_RECORD_INDEX", 42), HORIZONTAL_CLONES("HORIZONTAL_CLONES", 43), HORIZONTAL_OFFSET("HORIZONTAL_OFFSET", 44), VERTICAL_CLONES(
                        "VERTICAL_CLONES", 45), VERTICAL_OFFSET("VERTICAL_OFFSET", 46), ACTION("ACTION", 57), KIND("KIND", 47), KEY("KEY", 48), DESC("DESC", 49), BEGIN_OBJECT(
                        "BEGIN_OBJECT", 50), END_OBJECT("END_OBJECT", 51), ASSIGNMENT("ASSIGNMENT", 52), IGNORE("IGNORE", 53), COMMENT("COMMENT", 54), VALIDITY_CHECK(
                        "VALIDITY_CHECK", 55), VALUE("VALUE", 99), 
                        
        FIELD_TYPES_START("FIELD_TYPES_START", 56), INFORMATION("INFORMATION", 56), SIMPLE("SIMPLE", 57), LIST("LIST", 58), LOOP("LOOP", 59), DEFAULT_FIELD_TYPE(
                        "DEFAULT_FIELD_TYPE", 60), FIELD_TYPES_END("FIELD_TYPES_END", 60),

        MESSAGE("MESSAGE_FLAG", 61), HILIGHT("HILIGHT", 66), BLINK("BLINK", 67), REVERSE("REVERSE", 68), UNDERLINE("UNDERLINE", 69), OFF("OFF", 70), ASKIP(
                "ASKIP", 71), PROT("PROT", 72), UNPROT("UNPROT", 73), NUM("NUM", 74), BRT("BRT", 75), NORM("NORM", 76), DRK("DRK", 77), BLUE("BLUE", 78), RED(
                "RED", 79), PINK("PINK", 80), GREEN("GREEN", 81), TURQUOISE("TURQUOISE", 82), YELLOW("YELLOW", 83), NEUTRAL("NEUTRAL", 84), DEFAULT("DEFAULT",
                        85), NONE("NONE", 86), DBCS3270("DBCS3270", 87), DBCS5250("DBCS5250", 88), EITHER5250("EITHER5250", 89), MIXED5250("MIXED5250", 90), GRAPHIC5250(
                        "GRAPHIC5250", 91), V_FIRST("V_FIRST", 92), H_FIRST("H_FIRST", 93), AID_KEY("AID_KEY", 94), LIST_OPTION("LIST_OPTION", 95), MENU_POPUP(
                        "MENU_POPUP", 96), MENU_ITEM("MENU_ITEM", 97), MENU_SEPERATOR("MENU_SEPERATOR", 98),

        ERROR("ERROR", 100), END("END", 101, "END %S;\r\n", -2), NUMBER("NUMBER", 102), STRING("STRING", 103), RT_IDENT("RT_IDENT", 110), RT_IDENT_VARIABLE(
                "VARIABLE", 111), RT_IDENT_FIXED("FIXED", 112), RT_IDENT_MESSAGE("MESSAGE", 113), RT_IDENT_FINGER_PRINT("FINGER_PRINT", 114), SIZE_X(
                "SIZE_X", 200), SIZE_Y("SIZE_Y", 201), BEGIN("BEGIN", 202, "BEGIN %S\r\n", 2);

        /*
         * Internal token type is different from name in order to support break up in name
         */
        private int m_type;

        /*
         * The name of the type as appears in the SDF file
         */
        private String m_name;

        /*
         * The format of the token, used when writing out all the map by toString()
         */
        private String m_format;

        /*
         * indication of whether to indent the out put after the formatting or before and how much
         */
        private int m_indent;

        /*
         * if this value is matched during format(), nothing is written out and the indent is left unchanged
         */
        private String m_default;

        /*
         * static variable to hold the current setting of indenting to use for the following write outs
         */
        private static int m_currentIndent = 0;

        private static final String PAD = "      ";
        private static final long serialVersionUID = 1L;

        // Constructors
        private GXSdfTokenType(String name, int type) {
            this(name, type, null);
        }

        // Constructor
        private GXSdfTokenType(String name, int type, String format) {
            this(name, type, format, 0);
        }

        // Constructor
        private GXSdfTokenType(String name, int type, String format, int indent) {
            this(name, type, format, indent, null);
        }

        // Constructor
        private GXSdfTokenType(String name, int type, String format, int indent, String def) {
            this.m_name = name;
            this.m_type = type;
            this.m_format = format;
            this.m_indent = indent;
            this.m_default = def;
        }

        public String getName() {
            return this.m_name;
        }

        public int getType() {
            return this.m_type;
        }

        /*
         * Returns a string representation of the boolean argument as represent in SDF file. I.e. "1" for TRUE and "0" for FALSE. If you want the "true" or
         * "false" to get printed, use String.valueof(...)
         * 
         * @param value
         * 
         * @return string representation of bool according to SDF file standards.
         */
        public String format(boolean value) {
            String format;
            if (value) {
                format = format("1");
            } else {
                format = format("0");
            }
            return format;
        }

        public String format(int value) {
            return format(Integer.toString(value));
        }

        public String format(String value) {
            if (value == null) {
                return "";
            }

            if ((null != this.m_default) && this.m_default.equals(value)) {
                return "";
            }

            if (this.m_indent < 0) {
                GXSdfTokenType.m_currentIndent += this.m_indent;
            }
            String pad = m_currentIndent == 0 ? "" : PAD.substring(0, m_currentIndent);

            String format = "%s" + (this.m_format != null ? this.m_format : this.m_name + " = %s;%s");
            String rc = String.format(format, pad, value, NL);

            // calculate the indent for the next time
            if (this.m_indent > 0) {
                GXSdfTokenType.m_currentIndent += this.m_indent;
            }
            return rc;
        }
    }

    // Constructor
    public GXSdfToken(GXSdfTokenType type, Object value) {
        m_type = type;
        m_value = value;
    }

    /**
     * @return the m_type
     */
    public GXSdfTokenType getType() {
        return m_type;
    }

    /**
     * @return the m_value
     */
    public Object getValue() {
        return m_value;
    }

    @Override
    public String toString() {
        return String.format("Token type: %s, Token value: %s", m_type, m_value);
    }

}
