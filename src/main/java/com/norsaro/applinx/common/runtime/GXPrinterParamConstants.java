/*
 * String keys naming printer and connection settings, gathered as constants so every reader and
 * writer of a setting uses the same spelling. The CON_PARAM_ keys cover server, application, user
 * credentials, device, trace, replay and host; the PARAM_ keys cover device association,
 * reconnect, logging, output file, fonts, margins, page sizing, transparent data, orientation,
 * drawers and customization. Only the string values matter at run time, so renaming a constant
 * leaves behavior alone while changing a string changes which setting is matched.
 */
package com.norsaro.applinx.common.runtime;

public class GXPrinterParamConstants
{

    /**
     * Connection keys: where the server is reached and which application and user the session
     * uses.
     */
    public static final String CON_PARAM_SERVER_ADDRESS = "address";
    public static final String CON_PARAM_SERVER_PORT = "port";
    public static final String CON_PARAM_SERVER_URL = "serverURL";
    public static final String CON_PARAM_APPLICATION = "application";
    public static final String CON_PARAM_USER_ID = "userid";
    /**
     * The key is only a name; this class holds no credential values.
     */
    public static final String CON_PARAM_PASSWORD = "password";

    /**
     * Keys for the device, trace and replay files, and the host address and port.
     */
    public static final String CON_PARAM_USER_DESCRIPTION = "description";
    public static final String CON_PARAM_DEVICE_NAME = "device_name";
    public static final String CON_PARAM_TRACE_FILE = "trace_file";
    public static final String CON_PARAM_REPLAY_FILE = "replay_file";
    public static final String CON_PARAM_HOST_ADDRESS = "host_address";
    public static final String CON_PARAM_HOST_PORT = "host_port";

    /**
     * Keys for device association, reconnect tries and interval, and whether a previous session is
     * dropped.
     */
    public static final String PARAM_DISPLAY_DEVICE_NAME = "display_device_name";
    public static final String PARAM_ASSOCIATE_DEVICE_NAME = "associate_device_name";
    public static final String PARAM_AUTO_RECONNECT_NUMBER_OF_TRIES = "auto_reconnect_number_of_tries";
    public static final String PARAM_AUTO_RECONNECT_TIME_INTERVAL = "auto_reconnect_time_interval";
    public static final String PARAM_DISCONNECT_PREVIOUS_SESSION = "disconnect_previous_session";
    public static final String PARAM_LOGLEVEL = "loglevel";
    public static final String PARAM_ENABLE_APPLET_PRESENTATION = "enable_presentation";
    /**
     * Here the strings differ from the constant names ("wait", "sleep"), so search by string when
     * tracing where a key is read.
     */
    public static final String PARAM_WAIT_FOR_EOJ = "wait";
    public static final String PARAM_SLEEP_BETWEEN_REQUESTS = "sleep";
    public static final String PARAM_PRINTER_DEVICE_NAME = "printer_device";
    public static final String PARAM_PRINTER_OUTPUT_FILE_NAME = "output_file_name";
    public static final String PARAM_APPEND_TO_FILE = "append_to_file";
    public static final String PARAM_PRINT_AS_TEXT = "print_as_text";
    public static final String PARAM_PRINT_JOB_SEPARATOR_ADD_NEW_LINE = "printjob_separator_add_new_line";
    public static final String PARAM_PRINT_JOB_SEPARATOR_TEXT = "printjob_separator_text";
    public static final String PARAM_DO_NOT_RETURN_PRINT_BUFFERS = "do_not_return_print_buffers";
    /**
     * Font keys: name, bold, italic, size and width; the four margin keys follow.
     */
    public static final String PARAM_FONT = "font_name";
    public static final String PARAM_FONT_STYLE_BOLD = "font_bold";
    public static final String PARAM_FONT_STYLE_ITALIC = "font_italic";
    public static final String PARAM_FONT_SIZE = "font_size";
    public static final String PARAM_FONT_WIDTH = "font_width";
    public static final String PARAM_LEFT_MARGIN = "left_margin";
    public static final String PARAM_RIGHT_MARGIN = "right_margin";
    public static final String PARAM_TOP_MARGIN = "top_margin";
    public static final String PARAM_BOTTOM_MARGIN = "bottom_margin";
    public static final String PARAM_MINIMAL_FONT_SIZE = "minimal_font_size";
    public static final String PARAM_MAX_NUMBER_OF_PAGES_PER_PRINT_JOB = "max_pages_per_print_job";
    /**
     * These two keys are upper case, unlike most others; a case-sensitive lookup needs them
     * spelled exactly so.
     */
    public static final String PARAM_LINES_PER_INCH = "LPI";
    public static final String PARAM_CHARACTERS_PER_INCH = "CPI";
    public static final String PARAM_LINES_PER_PAGE = "lines_per_page";
    public static final String PARAM_CHARACTERS_PER_LINE = "characters_per_line";
    public static final String PARAM_CPI_TRANSLATION = "cpi_translation";
    public static final String PARAM_FONT_ID_TRANSLATION = "font_id_translation";
    public static final String PARAM_RECALCULATE_GLOBAL_FIT = "recalculate_global_fit";
    public static final String PARAM_EXCLUDE_LAST_PAGE_IF_EMPTY = "exclude_last_page_if_empty";
    public static final String PARAM_EXCLUDE_LAST_LINE_IF_EMPTY = "exclude_last_line_if_empty";
    public static final String PARAM_DO_NOT_ADD_FORM_FEED_AT_END_OF_JOB = "do_not_add_form_feed_at_end_of_job";
    public static final String PARAM_MESSAGE_QUEUE = "message_queue";
    public static final String PARAM_MESSAGE_LIBRARY = "message_lib";
    /**
     * The strings are longer than the names suggest ("change_font_size_by_chars_per_line"),
     * another case where only the string identifies the setting.
     */
    public static final String PARAM_DYNAMIC_FONT_SIZE_SETTINGS = "change_font_size_by_chars_per_line";
    public static final String PARAM_DYNAMIC_ORIENTATION_SETTINGS = "change_orientation_by_chars_per_line";
    public static final String PARAM_DYNAMIC_CHECK_EACH_PAGE = "check_each_page_separately";
    public static final String PARAM_BEST_FIT_ROW_PROPORTION = "best_fit_row_proportion";
    /**
     * Transparent data keys mix cases ("LU1", "ASCII", "FF") inside the strings, so copy them
     * exactly.
     */
    public static final String PARAM_LU1_TRANSPARENT_BYTE = "LU1_transparent_byte";
    public static final String PARAM_IS_TRANSPARENT_DATA_ASCII = "transparent_data_is_ASCII";
    public static final String PARAM_TRANSPARENT_START_TRIGGER = "transparent_start_trigger";
    public static final String PARAM_TRANSPARENT_END_TRIGGER = "transparent_end_trigger";
    public static final String PARAM_IS_IGNORE_FF_IN_TRANSPARENT = "ignore_FF_in_transparent_blocks";
    public static final String PARAM_BYPASS_GDI = "bypass_gdi";
    public static final String PARAM_IS_IGNORE_TRANSPARENT_BLOCKS = "ignore_transparent_blocks";
    public static final String PARAM_IS_IGNORE_VCS = "ignore_vertical_channel_select";
    /**
     * The three strings after orientation_type name orientation choices rather than separate
     * settings.
     */
    public static final String PARAM_ORIENTATION_TYPE = "orientation_type";
    public static final String PARAM_USE_HOST_ORIENTATION = "use_host";
    public static final String PARAM_LANDSCAPE_ORIENTATION = "landscape";
    public static final String PARAM_PORTRAIT_ORIENTATION = "portrait";
    public static final String PARAM_IS_HOST_PRINT_TRANSFORM = "host_print_transform";
    public static final String PARAM_PRINT_MODEL = "print_model";
    /**
     * Keys for paper sources: two drawers and an envelope hopper.
     */
    public static final String PARAM_DRAWER1 = "drawer1";
    public static final String PARAM_DRAWER2 = "drawer2";
    public static final String PARAM_ENVELOPE_HOPPER = "envelope_hopper";
    public static final String PARAM_IS_ASCII899 = "is_ascii899";
    /**
     * Keys naming a custom object and library, then two keys on SI/SO and carriage return
     * handling.
     */
    public static final String PARAM_CUSTOMIZED_OBJECT = "customized_object";
    public static final String PARAM_CUSTOMIZED_LIBRARY = "customized_library";
    public static final String PARAM_DO_NOT_PRINT_SISO_AS_SPACE = "do_not_print_siso_as_space";
    public static final String PARAM_TREAT_CARRIAGE_RETURN_AS_NEW_LINE = "treat_carriage_return_as_new_line";

}
