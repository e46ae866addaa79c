package com.norsaro.emulation.trace;

/**
 * Key names written in the communication and trace files; changing a value changes what existing
 * files hold and what readers match.
 */
public interface GXTICommunicationFileConsts {

	/**field names*/
	
	/** key time */
	public static final String KEY_TIME = "Time";
	/**key record type*/
	public static final String KEY_RECORD_TYPE = "RecType";
	/**key length*/
	public static final String KEY_LENGTH = "Length";
	/**key info*/
	public static final String KEY_INFO = "Info";
	/**key number sections*/
	public static final String KEY_NUMBER_SECTIONS = "NumberSections";
	/**key version*/
	public static final String KEY_VERSION = "Version";
	/**key language*/
	public static final String KEY_LANGUAGE = "Language";
	/**key protocol*/
	public static final String KEY_PROTOCOL = "Protocol";
	/**key codepage*/
	public static final String KEY_CODEPAGE = "Codepage";
	/**key host address*/
	public static final String KEY_HOSTADDRESS = "Host Address";
	/**key Port*/
	public static final String KEY_PORT = "Port";
	/**key started*/
	public static final String KEY_STARTED = "Started";
	/**key ended*/
	public static final String KEY_ENDED = "Ended";
	/**key session type*/
	public static final String KEY_SESSION_TYPE = "Session Type";
	/**key device type*/
	public static final String KEY_DEVICETYPE = "Device Type";
	
	/** key loop start */
	public static final String KEY_LOOP_START = "LoopStartWindow";
	
	/** key loop end */
	public static final String KEY_LOOP_END = "LoopEndWindow";
	
	/** key loop number of intervals */
	public static final String KEY_LOOP_NUMBER_OF_INTERVALS = "LoopNumberOfIntervals";

}
