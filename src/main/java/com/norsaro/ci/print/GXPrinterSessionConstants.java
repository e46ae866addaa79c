package com.norsaro.ci.print;

/**
 * Holds the parameter names, status codes and wait condition codes used by printer sessions. The
 * values are plain constants, so callers compare against them directly.
 */
public class GXPrinterSessionConstants
{

// Application parameters
  public static final String GX_APPLICATION_PARM_LANGUAGE = "Language";
  /**
   * Each parameter constant is the key string under which the setting is looked up, so changing a
   * value breaks lookups for configurations that already exist.
   */
  public static final String GX_APPLICATION_PARM_DEVICE_TYPE = "DeviceType";
  public static final String GX_APPLICATION_PARM_DEVICE_NAME = "DeviceName";
  public static final String GX_APPLICATION_PARM_TRACE_FILE = "HostTraceFile";
  public static final String GX_APPLICATION_PARM_REPLAY_FILE = "HostReplayFile";
  public static final String GX_APPLICATION_PARM_HOST_ADDRESS = "HostAddress";
  public static final String GX_APPLICATION_PARM_HOST_PORT = "HostPort";
  public static final String GX_APPLICATION_PARM_ASSOCIATE_DEVICE_NAME = "AssociateDeviceName";
  public static final String GX_APPLICATION_PARM_DISPLAY_DEVICE_NAME = "DisplayDeviceName";
  public static final String GX_APPLICATION_PARM_MESSAGE_QUEUE = "MessageQueue";
  public static final String GX_APPLICATION_PARM_MESSAGE_LIBRARY = "MessageLibrary";
  public static final String GX_APPLICATION_PARM_IGNORE_HOST_SETTING_FOR_MAX_CHARACTERS_PER_LINE = "IgnoreHostMaxCharsPerLine";
  public static final String GX_APPLICATION_PARM_IGNORE_HOST_SETTING_FOR_MAX_LINES_PER_PAGE = "IgnoreHostMaxLinesPerPage";
  public static final String GX_APPLICATION_PARM_IGNORE_TRANSPARENT = "IgnoreTransparent";
  public static final String GX_APPLICATION_PARM_TRANSPARENT_DATA_IS_ASCII = "TransparentDataIsASCII";
  public static final String GX_APPLICATION_PARM_IGNORE_FORMFEED_IN_TRANSPARENT = "IgnoreFFinTransparent";
  public static final String GX_APPLICATION_PARM_IGNORE_VERTICAL_CHANNEL_SELECT = "IgnoreVCS";
  public static final String GX_APPLICATION_PARM_TRANSLATE_ESCAPE = "EscapeTranslation";
  public static final String GX_APPLICATION_PARM_IGNORE_FIRST_FORM_FEED = "IgnoreFirstFF";
  public static final String GX_APPLICATION_PARM_IGNORE_HOST_FORMATTING = "IgnoreHostFormat";

  // --------Printer status values:

  public static final int GX_PRINTER_STATUS_INVALID = 1; // Printer status is invalid
  public static final int GX_PRINTER_STATUS_READY = 2; // Printer is ready to receive data
  public static final int GX_PRINTER_STATUS_BUSY = 3; // Printer is busy
  public static final int GX_PRINTER_STATUS_ERROR = 4; // An error has occurred
  public static final int GX_PRINTER_STATUS_TIMEDOUT = 5; // Printer timed out
  public static final int GX_PRINTER_STATUS_PAPEROUT = 6; // Printer is out of paper
  public static final int GX_PRINTER_STATUS_INUSE = 7; // Printer is in use
  public static final int GX_PRINTER_STATUS_CANCELLING = 8; // Printer is cancelling

  //--------------------------------  Print object status values:
  public static final int GX_PRINT_OBJECT_STATUS_EMPTY = 0; // Print Object contains no data
  public static final int GX_PRINT_OBJECT_STATUS_NOT_COMPLETE = 1; // Print Object is incomplete (still receiving data)
  public static final int GX_PRINT_OBJECT_STATUS_COMPLETE = 2; // Print Object is complete (done receiving data)

  // ----- Waiting conditions:
  public static final int GX_WAIT_COND_END_OF_PRINT = 21;
  public static final int GX_WAIT_COND_PRINTER_READY = 22;
}
