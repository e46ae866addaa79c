/*
 * Holds the fixed English text that the map-import parsing code uses for its log and import
 * report: parse errors and warnings, log line layouts, and lines reporting on each screen. Each
 * entry is a String pattern with numbered slots such as {0} and {1}. The doubled apostrophes in
 * several entries follow java.text.MessageFormat syntax, where '' prints one apostrophe and a lone
 * apostrophe starts literal text. Many entries end in a newline or a separator rule, so formatted
 * entries can be appended straight after one another.
 */
package com.norsaro.applinx.common.designtime.mapimport.parser;

/**
 * Contains only public static final String constants, so no instance is needed. The values for
 * each pattern's slots are supplied by whatever code formats it.
 */
public class GXSdfMessageConsts
{
    /**
     * Has no slots, so it can be logged as it stands without formatting.
     */
    public final static String MAPSET_NOT_TERMNIATED = "Mapset wasn't terminated (<DFHMSD TYPE=FINAL> line is missing)";
    public final static String UNSUPPORTED_COMMAND = "Unsupported command \"{0}\"";
    public final static String UNSUPPORTED_MACRO = "Unsupported macro \"{0}\"";
    public final static String NO_ARGS_PARSED = "No arguments were parsed for {0}";
    public final static String UNSUPPORTED_ARG = "Unsupported argument: {0}";
    public final static String ASSUMING_END_MAPSET = "Currently in a mapset, so assuming that the mapset macro with no arguments was an end mapset macro";
    public final static String MAPSET_TERMINATED_BUT_NOT_DEFINED = "Mapset must be defined (using \"{0}\") before it can be terminated (using \"{1}\")";
    /**
     * Starts with a space so it can be appended directly to another message. If the value 12 is
     * formatted into it, the result is " (line #12)". Under MessageFormat, an Integer such as 1234
     * is printed with locale grouping, for example "1,234".
     */
    public final static String LINE_NUMBER = " (line #{0})";
    public final static String MAPSET_HAS_NO_NAME = "Mapset definition must specify a name";
    public final static String MORE_THAN_ONE_MAPSET = "Only one mapset is allowed per file (more than one was detected, only the last mapset would be parsed";
    public final static String MAP_DEFINED_BUT_MAPSET_NOT_DEFINED = "Mapset must be defined ('DFHMSD') before defining a map";
    public final static String MAP_HAS_NO_NAME = "Map definition must specify a map name";
    public final static String ARGS_PARSING_ERROR = "Unable to parse arguments";
    /**
     * {0} is the argument name. The message says two values were expected and that defaults take
     * over.
     */
    public final static String TOO_LITTLE_VALUES_FOR_ARG = "Unsupported number of values for \"{0}\" argument - was expecting two. Default values would be used.";
    /**
     * {0} is the argument name and {1} is the number of values found. For example, "POS" and 3
     * give a message saying the count was 3 and only the first two are used.
     */
    public final static String TOO_MUCH_VALUES_FOR_ARG = "Unnecessary values for \"{0}\" argument -  number of values was {1} but only two were expected. Only the first two would be used.";
    public final static String INVALID_VALUES_FOR_ARG = "Unsupported value {0} for argument {1}";
    public final static String UNSUPPORTED_MAP_ARG = "Unsupported map argument \"{0}\"";
    public final static String FIELD_DEFINED_BUT_MAP_NOT_DEFINED = "Map must be defined (DFHMDI) before defining a field";
    public final static String NO_FIELD_CREATED = "Unable to parse arguments, no field object would be created";
    public final static String ATTRB_SINGAL_VALUE = "Single value was detected for argument 'ATTRB'";
    /**
     * Takes three slots: the line number, the expected text, and the text it should follow.
     */
    public final static String UNEXPECTED_END_OF_LINE = "Unexpected end of line (line #{0}) - expecting \"{1}\" after \"{2}\"";
    public final static String UNEXPECTED_END_OF_FILE = "End of file reached in the middle of a continuation line";
    /**
     * Uses '' so that formatting prints "isn't". A single apostrophe would instead start a quoted
     * section.
     */
    public final static String CONT_LINE_TOO_SHORT = "Continuation line must start with leading blanks, but line isn''t long enough (line #{0})";
    public final static String CONT_LINE_WITH_NO_LEADING_BLANKS = "Continuation line must start with leading blanks (line #{0})";
    public final static String INVALID_MACRO_NAME = "Invalid macro name \"{0}\" (line #{1})";
    public final static String ARGS_PARSING_ERROR_WITH_DETAILS = "Unable to parse arguments. Details: {0}";
    /**
     * Takes four slots in this order: the expected suffix, the expected prefix, the nearby value,
     * and the line number.
     */
    public final static String COMPLEX_ARGS_SYNTAX_ERROR = "Syntax error - suffix  (expecting \"{0}\") or prefix (expecting \"{1}\") missing near value \"{2}\" (line #{3})";
    /**
     * A full log line ending in a newline: {0} is the source, {1} the line number, {2} the text
     * and {3} the level. The variants at 34, 46 and 71 drop the level, the line number, or both.
     */
    public static final String LOG_MESSAGE = "{0} (line #{1}): {2} (level: {3})\n";
    public static final String LOG_MESSAGE_WITHOUT_LEVEL = "{0} (line #{1}): {2}\n";
    /**
     * Same layout as LOG_MESSAGE, but only the text and the line number.
     */
    public static final String MESSAGE_WITH_LINE_NUM = "{0} (line #{1})\n";    
    /**
     * Framed by asterisks to mark where one log ends. It takes two slots.
     */
    public static final String LOG_END_MESSAGE = "******** End of log for {0} {1} ********";
    public static final String MSG_MACRO_NOT_IN_MSG_SECTION = "Macro \"{0}\" should be inside a MSG section";
    public static final String UNSUPPORTED_MAPSET_ARGS = "Unsupported mapset arguments \"{0}\"";
    /**
     * Joins two already-formatted pieces with nothing in between.
     */
    public final static String MAP_REPORT = "{0}{1}";
    /**
     * Ends with a newline like the other report lines, so each formatted entry becomes one report
     * line.
     */
    public final static String NOT_ADDED_FIELD_REPORT = "{0} was not added (See log for more details)\n";
    /**
     * {0} and {1} are the two coordinates of the identifier. For example, 3 and 10 give
     * "Identifier in position (3,10)".
     */
    public final static String IDENTIFIER_DESCRIPTION = "Identifier in position ({0},{1})";
    public final static String FIELD_DESCRIPTION = "Field {0}";
    public final static String ADDED_PROBLEMATIC_FIELD_REPORT = "Field {0} was added, but with some warnings (See log for more details)\n";
    public final static String SKIPPED_FIELDS = "Skipped Fields (For more details please check the parsing log): \n";
    public final static String MAPSET = "Mapset";   
    public static final String LOG_MESSAGE_WITHOUT_LINE_NUM = "{0}: {1} (level: {2})\n";
    public static final String NO_LOG = "Log is not supported for {0} parser";
    public static final String FMTEND_WITH_ARGS = "Arguments for FMTEND statement are not supported.\n";
    public static final String MULTI_DEVICE_DEFINITIONS = "More than one device definition detected, only the first one would be used.\n";
    public static final String DEV_NO_ARGS = "No arguments for 'DEV' statement. Ignoring the statement.";
    public static final String UNSUPPORTED_DEV_ARGS = "Unsupported 'DEV' argument \"{0}\".";
    public static final String KEYWORD_ONLY_DEV_ARGS = "Unsupported \"{0}\" argument \"{1}\", was expecting 'keyword=value'.";
    public static final String NULL_MAPSET = "No mapset created, and no error was reported.";
    public static final String SYSTRANS_NOT_SUPPORTED = "Systrans parser is not supported yet";
    public static final String TYPE_NOT_SUPPORTED = "\"{0}\" screen format is not supported";    
    /**
     * {0} names the field, {1} names which value is out of range and {2} gives that value. The X,
     * Y and LENGTH texts below are worded to fill {1}. For example, "F1", X and 90 give "Field F1
     * position X (90) is out of map range, the field won't be added to the model".
     */
    public static final String ILLEGAL_POSITION = "Field {0} {1} ({2}) is out of map range, the field won''t be added to the model";
    public static final String X = "position X";
    public static final String Y = "position Y";
    public static final String LENGTH = "length";    
    public static final String UNSUPPORTED_DEV_TYPE = "Unsupported device (DEV) type \"{0}\"";
    public static final String UNSUPPORTED_VALUE_FOR_ARG = "Unsupported value \"{0}\" for keyword \"{1}\"";
    public static final String NO_TYPE_FOR_DEV = "Missing TYPE in DEV statement.";
    public static final String NO_INOUT_TYPE_FOR_DIV = "Expecting 'TYPE=INOUT' in DIV statement.";
    public static final String OUTER_PARENTHESIS_MISSING = "Unsupported value \"{0}\" for argument \"{1}\" - outer parenthesis missing.";
    public static final String UNSUPPORTED_ARG_WITH_DETAILS = "Unsupported argument: \"{0}\" for \"{1}\" statement";
    public static final String NO_FIELD_LENGTH = "Cannot create a field without length, no field object would be created";
    public static final String NO_STACK_ARG_FOUND = "Expecting 'ON' or 'OFF' after 'STACK'";
    public static final String NO_DO_ARGS = "Expecting 'DO' arguments, none were parsed";    
    public static final String UNEXPECTED_ENDDO = "Unexpected 'ENDDO', 'DO' should be defined first";    
    public static final String UNSUPPORTED_ARGS_FOR_ENDDO = "No arguments are supported for 'ENDDO'";     
    public static final String LOG_MESSAGE_WITHOUT_LEVEL_OR_LINE_NUM = "{0}: {1}\n";    
    public static final String NO_CURR_STACK = "No current stack, {0} failed.";  
    public static final String STACK_EMPTY ="Stack is empty, can't unstack."; 
    public static final String NO_LINE_FROM_STACK = "Can''t get line #{0} from stack \"{1}\", skipping it.";
    public static final String STACK_INIT_FAILED = "Stack \"{0}\" initialization Failed. Details: {1}";
    
    /**
     * A fixed rule of underscores plus a newline. The same rule is written into the error patterns
     * at 80 to 82, 86, 87 and 109.
     */
    public final static String REPORT_SCREEN_SEPARATOR = "___________________________________________________________\n";
    public final static String REPORT_SCREEN_ADDED = "Screen {0} was added\n";
    public final static String REPORT_SCREEN_UPDATED = "Screen {0} was updated\n";
    /**
     * {0} is the screen and {1} the error text. The entry closes with its own separator, so no
     * extra separator is needed after it.
     */
    public final static String REPORT_ERROR_IMPORT_SCREEN = "Error importing Screen {0} - {1} \n___________________________________________________________\n";
    public final static String REPORT_ERROR_IMPORT_MAPPING_FILE = "Error importing file {0} - {1} \n___________________________________________________________\n";    
    public final static String REPORT_ERROR_SCREEN_OVERRIDE = "Cannot override screen \n___________________________________________________________\n";

    public static final String REPORT_TRANSFORMATION_DELETED = "The transformation {0} was removed from the screen {1} as the field {2} no longer exists in the screen.\n";
    public static final String DUPLICATE_FIELD_NAME = "Duplicate field name \"{0}\", only one would be added.\n";
    public static final String MAP_SIZE_TOO_LARGE = "Map size {0} is larger than the host''s screen size\n___________________________________________________________\n";
    /**
     * {0} is the map size and {1} lists the suitable models. The embedded newline puts the advice
     * on its own line.
     */
    public static final String MAP_SIZE_TOO_LARGE_FOR_CURRENT_MODEL = "Map size {0} is larger than the host''s screen size. \nTo import this map, you need to change the host model to a different model. Suitable models: {1}\n___________________________________________________________\n";
    
    /**
     * Has no slots. It refers to lines whose first two characters are "//".
     */
    public static final String JCL_IGNORED = "Line starting with '//' was identified as JCL, and ignored";
    public final static String INVALID_FILE = "File is not in {0} format";    
    public final static String UNSUPPORTED_RECORD_SIZE = "Unsupported record {0} '99' in line {1}";
    public final static String INVALID_LINE_SIZE = "Unable to parse line size (LS=)";
    
    /**
     * {0} names the block that must end before the parameter block can begin.
     */
    public final static String INVALID_DEFINE_BLOCK = "Cannot use 'DEFINE DATA PARAMETER' before {0} ends";
    public final static String EMPTY_MAP_IGNORED = "Ignoring map which has no fields and no identifiers \"{0}\"";
    public final static String MAP_TERMINATED_BUT_NOT_DEFINED = "Map must be defined (using \"{0}\") before it can be terminated (using \"{1}\")";
    public final static String INVALID_FIELD_DEFINITION = "Invalid field definition {0} - field would not be added, map text is: \"{1}\"";
    public final static String INVALID_FIELD_LENGTH = "Invalid field length ({0}) in field \"{1}\" - field would not be added";
    public final static String INVALID_OCCURRENCES_NUM = "Invalid number of occurrences for field \"{0}\"";
    public final static String INVALID_FIELD = "Invalid field {0} ({1}) - field would not be added";
    public final static String UNDEFINED_FIELD = "Field \"{0}\" was not defined in the 'DEFINE DATA PARAMETER' block, this field probably represents a global variable";
    public final static String NO_FIELD_DATA = "Could not parse field {0} - field would not be added";
    /**
     * The doubled apostrophes print as single ones. Once formatted, the text reads "since it's
     * called by a 'WRITE' command".
     */
    public final static String SKIPPING_WRITE = "Skipping map \"{0}\" since it''s called by a ''WRITE'' command";
    /**
     * {0} is the map, {1} is an optional reason and {2} is the default shift used. The
     * parenthesised reasons at 105 and 106 are shaped to fill {1}.
     */
    public final static String NO_COLUMN_SHIFT = "Could not find the column shift for map \"{0}\" {1}- default shift ({2}) would be used.";
    public final static String LINE_TOO_SHORT = "(line not long enough)";
    /**
     * {0} is the column-shift text that could not be read as a value.
     */
    public final static String INVALID_COL_SHIFT_VALUE = "(invalid column shift value \"{0}\")";
    /**
     * {0} and {1} are the field's position. The field is trimmed to the screen width rather than
     * dropped.
     */
    public final static String FIELD_COLUMN_OVERFLOW = "Field in position ({0}, {1}) exceeded the screen width and was trimmed";
    public final static String FIELD_ROW_OVERFLOW = "Field in position ({0}, {1}) exceeded the screen height and was trimmed";
    /**
     * Has one slot, the map name. Unlike 107 and 108, it reports that the whole map was not
     * imported.
     */
    public final static String FIELD_ROW_OVERFLOW_DUE_TO_MESSAGE_LINE_LOCATION = "Map {0} was not imported because some fields exceeded the screen height. Set the message line row to \"Last\" and then reattempt to import the map.\n___________________________________________________________\n";
    public final static String IDENTIFIER_OVERFLOW = "Identifier in position ({0}, {1}) exceeded the screen width and was trimmed";  
    public final static String REPORT_SCREEN_ADDED_NO_IDENTIFIERS = "The imported screen {0} was imported without any screen identifiers\n";
    /**
     * Formats two size values joined by an asterisk. For example, 24 and 80 give "(24*80)", which
     * fits the size slot of the entries at 86 and 87.
     */
    public static final String SIZE_FORMAT = "({0}*{1})";
    public final static String NO_FIELD_OCCURENCES_FOUND = "Field {0} was not used other than in the 'DEFINE DATA PARAMETER' block, and it will not be added";   
    /**
     * {0} is the encoding that was requested and {1} is the default that is used in its place.
     */
    public final static String UNSUPPORTED_MAP_ENCODING = "unsupported map encoding: {0}, using server default encoding {1} instead";
    /**
     * Has one slot, the name of the map being parsed.
     */
    public final static String PARSING_MAP = "Parsing map: {0}";
}
