/*
 * Extends the general session contract with printer-session features: string parameter keys named
 * like the parent's GX_APPLICATION_PARM_ constants and so suited to setApplicationParm, two extra
 * wait-condition codes for setWaitCondition, and integer printer status codes. A caller configures
 * these keys on the session, connects through the inherited connect(), then polls
 * getPrinterStatus() or waits on a print condition before calling getPrint() to obtain the
 * received print object.
 */
package com.norsaro.applinx.common.ci_interfaces;

public interface GXIPrinterSessionInterface extends GXIGeneralSessionInterface
{
	/**
	 * Keys naming the devices and message queue the printer session works with, given as strings
	 * like the parent's key constants.
	 */
	public static final String GX_APPLICATION_PARM_ASSOCIATE_DEVICE_NAME =  "AssociateDeviceName";
	public static final String GX_APPLICATION_PARM_DISPLAY_DEVICE_NAME =  "DisplayDeviceName";
	public static final String GX_APPLICATION_PARM_MESSAGE_QUEUE =	"MessageQueue";
	public static final String GX_APPLICATION_PARM_MESSAGE_LIBRARY = "MessageLibrary";

	/**
	 * Keys that set how host formatting, transparent data blocks and form feeds are treated when a
	 * print is built.
	 */
	public static final String GX_APPLICATION_PARM_IGNORE_HOST_SETTING_FOR_MAX_CHARACTERS_PER_LINE = "IgnoreHostMaxCharsPerLine";
	public static final String GX_APPLICATION_PARM_IGNORE_HOST_SETTING_FOR_MAX_LINES_PER_PAGE = "IgnoreHostMaxLinesPerPage";
	public static final String GX_APPLICATION_PARM_IGNORE_TRANSPARENT = "IgnoreTransparent";
	public static final String GX_APPLICATION_PARM_TRANSPARENT_DATA_IS_ASCII = "TransparentDataIsASCII";
	public static final String GX_APPLICATION_PARM_IGNORE_FORMFEED_IN_TRANSPARENT = "IgnoreFFinTransparent";
	public static final String GX_APPLICATION_PARM_IGNORE_VERTICAL_CHANNEL_SELECT = "IgnoreVCS";
	public final static String GX_APPLICATION_PARM_TRANSLATE_ESCAPE = "EscapeTranslation";
	public final static String GX_APPLICATION_PARM_TRANSPARENT_START_TRIGGER = "StartTrigger";
	public final static String GX_APPLICATION_PARM_TRANSPARENT_END_TRIGGER = "EndTrigger";
	public final static String GX_APPLICATION_PARM_TREAT_TRANSPARENT_BLOCKS_AS_TEXT = "TreatTransparentBlocksAsText";
	public final static String GX_APPLICATION_PARM_IGNORE_FIRST_FORM_FEED = "IgnoreFirstFF";
	public final static String GX_APPLICATION_PARM_IGNORE_HOST_FORMATTING = "IgnoreHostFormat";

	/**
	 * Keys for output shaping and for whether print buffers are returned at all.
	 */
	public static final String GX_APPLICATION_PARM_EXCLUDE_LAST_PAGE_IF_EMPTY = "ExcludeLastPage";
	public final static String GX_APPLICATION_PARM_BYPASS_GDI =		"BypassGDI";
	public final static String GX_APPLICATION_PARM_DO_NOT_PRINT_SISO_AS_SPACE = "SisoPrintsSpace";

	public final static String GX_APPLICATION_PARM_DO_NOT_RETURN_PRINT_BUFFERS =	"DoNotReturnPrintBuffers";
	public final static String GX_APPLICATION_PARM_TREAT_CARRIAGE_RETURN_AS_NEW_LINE =	"TreatCarriageReturnAsNewLine";
	public final static String GX_APPLICATION_PARM_PRINT_HOST_TRANSFORM =		"PrintHostTransform";
	public final static String GX_APPLICATION_PARM_PRINTER_MODEL =				"PrinterModel";
	public final static String GX_APPLICATION_PARM_DRAWER1 =						"Drawer1";
	public final static String GX_APPLICATION_PARM_DRAWER2 =						"Drawer2";
	public final static String GX_APPLICATION_PARM_ENVELOPE_HOPPER =			"EnvelopeHopper";

	public final static String GX_APPLICATION_PARM_ASCII_899 =						"ASCII899";
	public final static String GX_APPLICATION_PARM_CUSTOMIZED_OBJECT =		"CustomizedObject";
	public final static String GX_APPLICATION_PARM_CUSTOMIZED_LIBRARY =			"CustomizedLibrary";

	/**
	 * Codes 21 and 22 do not overlap the GX_WAIT_COND_ values 1 to 7 in GXISessionInterface.
	 */
	public static final int GX_WAIT_COND_END_OF_PRINT = 21;
	/**
	 * Constant, wait condition
	 */
	public static final int GX_WAIT_COND_PRINTER_READY = 22;

	/**
	 * Status codes run from 1 to 8, so a value of 0 matches none of them.
	 */
	public final static int GX_PRINTER_STATUS_INVALID		= 1;
	public final static int GX_PRINTER_STATUS_READY			= 2;
	public final static int GX_PRINTER_STATUS_BUSY			= 3;
	public final static int GX_PRINTER_STATUS_ERROR			= 4;
	public final static int GX_PRINTER_STATUS_TIMEDOUT		= 5;
	public final static int GX_PRINTER_STATUS_PAPEROUT		= 6;
	public final static int GX_PRINTER_STATUS_INUSE			= 7;
	public final static int GX_PRINTER_STATUS_CANCELLING	= 8;

	public int getPrinterStatus();

	/**
	 * Returns the print object, whose isComplete, isEmpty and page accessors describe what was
	 * received.
	 */
	public GXIPrintObjectInterface getPrint();
}
