package com.norsaro.emulation_common;

/**
 * Contains constants used by more than one emulation.
 *
 */
public class GXConsts {

    /** Used to distinguish display session. */
    public static final int SESSION_TYPE_DISPLAY = 0;

    /** Used to distinguish printer session.*/
    public static final int SESSION_TYPE_PRINTER = 1;

    /** Used to distinguish rpc session. */
    public static final int SESSION_TYPE_RPC = 2;

    /** Printer session is in invalid state. */
    public static final int PRINTER_STATUS_INVALID = 1;

    /** Printer session is ready for requests. */
    public static final int PRINTER_STATUS_READY = 2;

    /** Printer session is in busy status.*/
    public static final int PRINTER_STATUS_BUSY = 3;

    /** Printer session is in error status.*/
    public static final int PRINTER_STATUS_ERROR = 4;

    /** Printer session is timed out.*/
    public static final int PRINTER_STATUS_TIMEDOUT = 5;

    /** Printer session is out of paper.*/
    public static final int PRINTER_STATUS_PAPEROUT = 6;

    /** Printer session is in use so can not be used now.*/
    public static final int PRINTER_STATUS_INUSE = 7;

    /** Printer session is cancelling all pending jobs.*/
    public static final int PRINTER_STATUS_CANCELLING = 8;

    /** Host screen model 0 */
    public static final String HOST_SCREEN_MODEL_0_REAL_VALUE = "0";

    /** Host screen model 2 */
    public static final String HOST_SCREEN_MODEL_2_REAL_VALUE = "2";

    /** Host screen model 3 */
    public static final String HOST_SCREEN_MODEL_3_REAL_VALUE = "3";

    /** Host screen model 4 */
    public static final String HOST_SCREEN_MODEL_4_REAL_VALUE = "4";

    /** Host screen model 5 */
    public static final String HOST_SCREEN_MODEL_5_REAL_VALUE = "5";

    /**
     * Tells Natux to use a different encoding than the configuration Encoding to convert the bytes sent from the
     * host to Unicode.
     */
    public static final String GX_VAR_ENCODING_NATUX = "com.zallador.applinx.natux.encoding";


    /** Extensions used for trace files. */
    public static final String APPLINX_TRACE_FILE_EXTENSION            = "gct";
    /**
     * The zip and encrypted forms add to the plain extension, so a test for ".gct" with endsWith
     * does not match "gct.zip"; check the longer forms first.
     */
    public static final String APPLINX_TRACE_ZIP_FILE_EXTENSION        = "gct.zip";
    public static final String APPLINX_TRACE_ENCRYPTED_FILE_EXTENSION  = "gctx";
    public static final String APPLINX_TRACE_ENCRYPTED_ZIPPED_FILE_EXTENSION  = "gctx.zip";
    /**
     * The list uses semicolon separated wildcard patterns and must be kept in step with the four
     * extension constants above.
     */
    public static final String APPLINX_ALL_TRACE_EXTENSIONS            = "*.gct;*.gct.zip;*.gctx;*.gctx.zip";
    /**
     * Unlike the others, this extension includes the leading dot.
     */
    public static final String APPLINX_ZIP_EXT                         = ".zip";
    // folder tokens for tracing
    /** token for trace folder parsing - day */
    public static final String APPLINX_TRACE_FOLDER_DAY    = "%d";
    /** token for trace folder parsing - month */
    public static final String APPLINX_TRACE_FOLDER_MONTH  = "%m";
    /** token for trace folder parsing - year */
    public static final String APPLINX_TRACE_FOLDER_YEAR   = "%y";
    /** token for trace file name parsing - conection id */
    public static final String APPLINX_TRACE_FILE_TOKEN_CONNECTION    = "%c";
    /** token for trace file name parsing - time */
    public static final String APPLINX_TRACE_FILE_TOKEN_TIME          = "%t";
    /** token for trace file name parsing - session id */
    public static final String APPLINX_TRACE_FILE_TOKEN_SESSION       = "%u";

    /** The global variable used to control whether the emulation should use the data sent by using comments
     *  after each HllSendString command.
     */
    public static final String GX_VAR_USE_SENT_DATA_FROM_HLLFUNC_SECTIONS = "com.zallador.applinx.emu.replay.useGctCommentsSentData";
}
