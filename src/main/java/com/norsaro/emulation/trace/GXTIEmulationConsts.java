package com.norsaro.emulation.trace;

/**
 * Record types, section names, key names, comment types and error codes shared by the emulation
 * trace writer and readers.
 */
public interface GXTIEmulationConsts extends GXTICommunicationFileConsts
{

	/**
	 * RECORD TYPES
	 */
	public static final int RECTYPE_RECV = 0x01;

	public static final int RECTYPE_SEND = 0x02;

	public static final int RECTYPE_HLLFUNC = 0x04;

	public static final int RECTYPE_HOST = 0x08;

	/**
	 * 0x09 is not a single bit like the types before it, so record types here cannot be combined
	 * as flags.
	 */
	public static final int RECTYPE_COMMENT = 0x09;
    
	public static final int RECTYPE_UNKNOWN = 0x00;

    /**
     * Also not a single bit.
     */
    public static final int RECTYPE_SCREEN_INFO = 0x0a;

	/**
	 * SECTION TYPES
	 */
	public static final String SECTION_TYPE_SOCKET_RECV = "Recv";

	public static final String SECTION_TYPE_SOCKET_SEND = "Send";

	public static final String SECTION_TYPE_HLLAPI_FUNC = "HLLFunc";

	public static final String SECTION_TYPE_DUMP_HOST = "Host";

	public static final String SECTION_TYPE_TRACE_COMMENT = "Comment";

    public static final String SECTION_TYPE_SCREEN_INFO = "Screen Information";

	/**field names*/
	
	/**key numberscreens*/
	public static final String KEY_NUMBER_SCREENS = "NumberScreens";
	/**key auto reconnect*/
	public static final String KEY_AUTORECONNECT = "Auto Reconnect";
	/**key model*/
	public static final String KEY_MODEL = "Model";
	/**key device name*/
	public static final String KEY_DEVICENAME = "Device Name";
	/**key translation table*/
	public static final String KEY_TRANSLATIONTABLE = "Translation Table";
	
	/**key flicker*/
    public static final String KEY_FLICKER = "Flicker"; 
    /**value yes*/
	public static final String VALUE_YES = "Y";
	/**value no*/
	public static final String VALUE_NO = "N";
	/**value type printer*/
    public static final String VALUE_TYPE_PRINTER = "Printer";
	
	/**old hllapi field names*/
	
	/** Old field name in the communication files for the API field */
	public static final String OLD_KEY_API_REQ = "P1";
	/** Old field name in the communication files for the API command */
	public static final String OLD_KEY_API_COMMAND = "P2";
	/** Old field name in the communication files for the API length */
	public static final String OLD_KEY_API_LENGTH = "P3";
	/** Old field name in the communication files for the API position */
	public static final String OLD_KEY_API_POSITION = "P4";
	/** Old field name in the communication files for the API return code (uses position)*/
	public static final String OLD_KEY_API_RETURN_CODE = "P4";
	/** Old field name in the communication files for the API command in hex */
	public static final String OLD_KEY_API_COMMAND_HEX = "P2-Hex";
	
	/**hllapi field names*/

	/** Field name in the communication files for the API field */
	public static final String KEY_API_REQ = "Type";
	/** Field name in the communication files for the API command */
	public static final String KEY_API_COMMAND = "Content";
	/** Field name in the communication files for the API length */
	public static final String KEY_API_LENGTH = "Length";
	/** Field name in the communication files for the API position */
	public static final String KEY_API_POSITION = "Position";
	/** Field name in the communication files for the API return code */
	public static final String KEY_API_RETURN_CODE = "Return Code";
	/** Field name in the communication files for the API command in hex */
	public static final String KEY_API_COMMAND_HEX = "Content-Hex";

	/** Field name in the communication files for the Screen Information sequential screen id */
	public static final String KEY_SEQ_NUMBER = "Sequential Number";
	/** Field name in the communication files for the Screen Information cursor position */
	public static final String KEY_CURSOR_POSITION = "Cursor Position";
    
    // Fields types
    public static final int TYPE_SCREEN_IDENTIFICATION = 1;    // Screen was identified
    public static final int TYPE_SCREEN_NOT_IDENTIFIED = 2;    // Screen was not identified
    public static final int TYPE_CURSOR_POS = 3;    // Cursor position was set
    /**
     * No branch of the tracer's writeComment handles this type, so passing it writes only the
     * bracketed data.
     */
    public static final int TYPE_SEQ_SCREEN_NUMBER_ADVANCED = 4; // Screen number incremented

    // Route information
    public static final int TYPE_PATH_EXECUTION_START = 10;
    public static final int TYPE_PATH_EXECUTION_END = 11;
    public static final int TYPE_STEP_EXECUTION_START = 12;
    public static final int TYPE_STEP_EXECUTION_END = 13;
    public static final int TYPE_INNER_PATH_EXECUTION_START = 14;

    public static final int TYPE_STEP_ACTION = 15;

    public static final int TYPE_NAVIGATE_TO_START = 16;
    public static final int TYPE_NAVIGATE_TO_END = 17;


    // Wait condition information
    public static final int TYPE_WAIT_CONDITION_START = 20;
    public static final int TYPE_WAIT_CONDITION_END_MATCH_TRUE = 21;
    public static final int TYPE_WAIT_CONDITION_END_MATCH_FALSE = 22;

    // VT only - Move cursor to target position
    public static final int TYPE_VT_MOVE_CURSOR_TARGET_POSITION = 30;
    public static final int TYPE_VT_MOVE_CURSOR_SEND_KEY = 31;
    /**
     * Not handled by the tracer's writeComment either; the comment holds only the bracketed data.
     */
    public static final int TYPE_VT = 32;

    // Disconnect information
    public static final int TYPE_DISCONNECT_USER = 40;          // User disconnect
    public static final int TYPE_DISCONNECT_HOST = 41;          // Host disconnected
    public static final int TYPE_DISCONNECT_TIMEOUT = 42;       // Timeout
    public static final int TYPE_DISCONNECT_CANCEL = 43;        // User canceled
    public static final int TYPE_DISCONNECT_SHUTDOWN = 44;      // Server shutdown



    //Sequential print number
    public static final int TYPE_SEQ_PRINT_NUMBER_ADVANCED = 100;
    
    // Error Codes
    public static final int TRACE_FIRST_ERROR_CODE = 7700;
    public static final int TRACE_ERROR_CODE_READ_ONLY_APP = 7709;
    public static final int TRACE_ERROR_CODE_READING_TRACE = 7710;
    public static final int TRACE_ERROR_CODE_READING_COMPRESSED = 7711;
    public static final int ERROR_READING_ENCRYPTED = 7712;
    public static final int TRACE_ERROR_CODE_DECRYPTING = 7731;
    public static final int TRACE_ERROR_CODE_MISSING_KEY = 7732;
    public static final int ERROR_COMPRESSING = 7720;
    public static final int TRACE_ERROR_CODE_ENCRYPTING = 7730;
    public static final int TRACE_ERROR_CODE_MISSING_TRACE = 7733;
    /**
     * All trace error codes fall from 7700 to 7799.
     */
    public static final int TRACE_LAST_ERROR_CODE = 7799;
    /**
     * Messages containing {0} are patterns for the argument to fill in.
     */
    public static final String TRACE_ERROR_ENC_KEY_MISSING = "Unable to locate encryption key";
    public static final String TRACE_ERROR_DECRYPT = "Unable to decrypt file";
    public static final String TRACE_ERROR_TRACE_EXT_UNKNOWN = "Trace file extention is unknown: {0}";
    public static final String TRACE_ERROR_ARCHIVE_CURRUPTED = "Archived trace file is corrupted";
    public static final String TRACE_ERROR_ENCRYPTION_FAILED = "Encryption failed";
    
    /**
     * Indicates that the transcript is missing
     */
    public static final String TRACE_ERROR_MISSING_TRACE = "The trace file wasn''t found. (trace: \"{0}\")";
    
    /**
     * Indicates that the transcript cannot be loaded
     */
    public static final String TRACE_ERROR_UNABLE_READING_TRACE = "Unable to load trace file";
    
    /**Indicates an encrypting error*/
    public static final String TRACE_ERROR_ENCRYPTION_FAILED_STOP_REC = "Unable to encrypt data, therefore the recording process was stopped";

}
