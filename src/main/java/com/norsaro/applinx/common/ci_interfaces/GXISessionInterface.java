package com.norsaro.applinx.common.ci_interfaces;

import com.norsaro.applinx.baseobject.table.GXITable;

/**
 * Display-session interface, covering screen fields, application fields, keys, navigation and
 * dynamic variables. Field indexes and positions refer to the screen currently selected by
 * setSeqScreenNumber or setScreenIdx.
 */
public interface GXISessionInterface extends GXIGeneralSessionInterface
{
	/**
	 * Parameter keys for setApplicationParm. The string values are the names that get stored, so
	 * they must stay stable.
	 */
	public static final String GX_APPLICATION_PARM_TRANSLATION_LANGUAGE = "TranslationLanguage";
	public static final String GX_APPLICATION_PARM_SCREEN_IMAGE =	"ScreenImage";
	public final static String GX_APPLICATION_PARM_SCREEN_IMAGE_FOLDER = "ScreenImageFolder";
	public final static String GX_APPLICATION_PARM_EXISTING_SESSION =		"ExistingSession";
	public final static String GX_APPLICATION_PARM_UPPERCASE_INPUT =		"UppercaseInput";
	public final static String GX_APPLICATION_PARM_SENT_KEY =	"SentKey";

	/**
	 * Key whose allowed values are the three constants that follow. The values are compared as
	 * case-sensitive text.
	 */
	public final static String GX_APPLICATION_PARM_REMOVE_UNDERLINE = "RemoveUnderline";
	public final static String GX_APPLICATION_PARM_REMOVE_UNDERLINE_NONE = "None";
	public final static String GX_APPLICATION_PARM_REMOVE_UNDERLINE_UNPROTECTED_ONLY = "UnprotectedOnly";
	public final static String GX_APPLICATION_PARM_REMOVE_UNDERLINE_ALL_FIELDS = "AllFields";

	public final static String GX_APPLICATION_PARM_REMOVE_CHARACTER =	"RemoveChar";
	
	/**
	 * Allowed values are the "numeric" and "all" constants below.
	 */
	public final static String GX_APPLICATION_PARM_REMOVE_CHARACTER_BOTH_SIDES =		"RemoveCharBothSides";
	// Possible values for GX_APPLICATION_PARM_REMOVE_CHARACTER_BOTH_SIDES
	public final static String GX_APPLICATION_PARM_REMOVE_BOTH_SIDES_NUMERIC_FIELDS = "numeric";
	/**
	 * The lowercase "all" here matches the value of GX_APPLICATION_PARM_TRIM_FIELDS_ALL. The two
	 * belong to different keys, so they do not conflict.
	 */
	public final static String GX_APPLICATION_PARM_REMOVE_BOTH_SIDES_ALL_FIELDS = "all";

	/**
	 * Allowed values are the four lowercase constants below, including the compound "input+both".
	 */
	public final static String GX_APPLICATION_PARM_TRIM_FIELDS =					"TrimFields";
	public final static String GX_APPLICATION_PARM_TRIM_FIELDS_ALL = "all";
	public final static String GX_APPLICATION_PARM_TRIM_FIELDS_INPUT = "input";
	public final static String GX_APPLICATION_PARM_TRIM_FIELDS_INPUT_AND_BOTH = "input+both";
	public final static String GX_APPLICATION_PARM_TRIM_FIELDS_NONE = "none";

	/**
	 * Allowed values are "BothSides" and "default", with exactly that case.
	 */
	public final static String GX_APPLICATION_PARM_TRIM_MODE =				"TrimMode";
	public final static String GX_APPLICATION_PARM_TRIM_MODE_BOTH_SIDES =		"BothSides";
	public final static String GX_APPLICATION_PARM_TRIM_MODE_DEFAULT =			"default";

	/**
	 * The hidden state of a field is read through getHidden.
	 */
	public final static String GX_APPLICATION_PARM_SHOW_HIDDEN_FIELDS = "ShowHiddenFields";

	// Buffer type
	public final static int GX_BUFFER_TYPE_DATA		     	= 0;
	/**
	 * bufType values for getAttr. The numbers are passed directly, so they must not change.
	 */
	public final static int GX_BUFFER_TYPE_ATTR			 	= 1;
	public final static int GX_BUFFER_TYPE_EAB		     	= 2;
	public final static int GX_BUFFER_TYPE_EAB_COLOR			 	= 3;

	// Window coordinates
	public final static int GX_WINDOW_COORD_X1 = 0;
	/**
	 * Indexes for getHostWindowCoord. X1 and Y1 are one corner and X2 and Y2 the other.
	 */
	public final static int GX_WINDOW_COORD_Y1 = 1;
	public final static int GX_WINDOW_COORD_X2 = 2;
	public final static int GX_WINDOW_COORD_Y2 = 3;

	/**
	 * keyType values for sendKeys. GX_KEY_TYPE_HLLAPI is required to send keys while a hideScreen
	 * is active.
	 */
	public final static int GX_KEY_TYPE_DEFAULT = 0;
	/**
	 * Any value other than the two listed is outside the documented range of sendKeys.
	 */
	public final static int GX_KEY_TYPE_HLLAPI = 1;
	
	// Updated screen properties
	public final static String GX_SCREEN_PROP_SCREEN_DIRECTION =							"ScreenDir";
	/**
	 * Names accepted by getScreenProperties. Only GX_SCREEN_PROP_CHARACTER_MODE is documented as
	 * settable through setScreenProperties.
	 */
	public final static String GX_SCREEN_PROP_TAB_DIRECTION =								"TabDir";
	public final static String GX_SCREEN_PROP_TYPING_DIRECTION =							"TypingDir";
	public final static String GX_SCREEN_PROP_COLUMNS =												"Columns";
	public final static String GX_SCREEN_PROP_ROWS =													"Rows";
	public final static String GX_SCREEN_PROP_UNPROTECTEDFIELDSNUMBER =				"UnprotectedFieldsNumber";
	public final static String GX_SCREEN_PROP_PROTECTEDFIELDSNUMBER =					"ProtectedFieldsNumber";
	public final static String GX_SCREEN_PROP_SEND_CURSOR =										"SendCursor";
	public final static String GX_SCREEN_PROP_MANUAL_SKIP =   								"ManualSkip";
	public final static String GX_SCREEN_PROP_TAB_BETWEEN_FIELDS =        		  "TabToFields";
	public final static String GX_SCREEN_PROP_MOVE_BETWEEN_FIELDS	=					  "KeyToFields";
	public final static String GX_SCREEN_PROP_DYNAMIC_INPUT_CHECK =								"DynamicCheck";
	public final static String GX_SCREEN_PROP_CHARACTER_MODE =										"CharacterMode";

	/**
	 * Possible values of the SendCursor property. They are digit strings, not ints.
	 */
	public final static String GX_SCREEN_PROP_SEND_CURSOR_NONE = 		  "0";
	public final static String GX_SCREEN_PROP_SEND_CURSOR_TAB = 		  "1";
	public final static String GX_SCREEN_PROP_SEND_CURSOR_ARROWS =	  "2";

	// Wait return values and conditions (When calling WaitFor)
	public static final int GX_WAIT_COND_HOST_QUIET	= 1;
	/**
	 * Condition types for setWaitCondition. Each FOR_ condition waits until its state appears and
	 * each WHILE_ condition waits until it goes away. Printer sessions add 21 and 22.
	 */
	public static final int GX_WAIT_COND_FOR_STRING = 2;
	public static final int GX_WAIT_COND_FOR_CURSOR = 3;
	public static final int GX_WAIT_COND_FOR_SCREENID = 4;
	public static final int GX_WAIT_COND_WHILE_STRING = 5;
	public static final int GX_WAIT_COND_WHILE_CURSOR = 6;
	public static final int GX_WAIT_COND_WHILE_SCREENID = 7;

	/** get data	type */
	public final static int GX_FIELD_DATA_TYPE_ALPHANUMERIC = 0;
	/**
	 * There is no value 1 in this sequence. getDataType is documented as returning only 0 at
	 * present.
	 */
	public final static int GX_FIELD_DATA_TYPE_NUMERIC = 2;
	public final static int GX_FIELD_DATA_TYPE_ALPHA_ONLY = 3;
	public final static int GX_FIELD_DATA_TYPE_DIGITS_ONLY = 4;
	public final static int GX_FIELD_DATA_TYPE_SIGNED_NUMERIC = 5;
	public final static int GX_FIELD_DATA_TYPE_KATAKANA_SHIFT = 6;
	public final static int GX_FIELD_DATA_TYPE_DBCS_ONLY = 7;
	public final static int GX_FIELD_DATA_TYPE_DBCS_CAN_CREATE_SISO = 8;
	public final static int GX_FIELD_DATA_TYPE_REVERSED = 9;

	/** get input	type */
	public final static int GX_FIELD_INPUT_TYPE_UNPROTECTED = 0;
	public final static int GX_FIELD_INPUT_TYPE_PROTECTED = 1;
	public final static int GX_FIELD_INPUT_TYPE_BOTH = 2;

	// Translation types
	/** Translation variants */
	public final static int GX_TRANSLATION_TYPE_DEFAULT = 0;
	/**
	 * Values for getAppFieldTranslationType.
	 */
	public final static int GX_TRANSLATION_TYPE_DONT = 1;
	public final static int GX_TRANSLATION_TYPE_LONG = 2;
	public final static int GX_TRANSLATION_TYPE_SHORT = 3;


	/** Value of process type will be one of the following values */
	public final static int GX_FIELD_VISIBLE_FALSE = 0;
	/**
	 * Attribute values returned by the per-field getters. Several names share 0 and 1, so a result
	 * must be read against the getter it came from.
	 */
	public final static int GX_FIELD_VISIBLE_TRUE = 1;
	public final static int GX_FIELD_INTENSIFIED_NORMAL = 0;
	public final static int GX_FIELD_INTENSIFIED_HIGH = 1;
	public final static int GX_FIELD_PROTECTED_FALSE = 0;
	public final static int GX_FIELD_PROTECTED_TRUE = 1;
	public final static int GX_FIELD_PROTECTED_BOTH = 2;
	public final static int GX_FIELD_AUTOENTER_FALSE = 0;
	public final static int GX_FIELD_AUTOENTER_TRUE = 1;
	public final static int GX_FIELD_ADJUST_NONE = 0;
	/**
	 * getRightAdjust returns 0, 1 or 2 as listed here.
	 */
	public final static int GX_FIELD_ADJUST_RIGHT_ZERO_FILL = 1;
	public final static int GX_FIELD_ADJUST_RIGHT_BLANK_FILL = 2;
	public final static int GX_FIELD_AUTO_SKIP_CURSOR_FALSE = 0;
	public final static int GX_FIELD_AUTO_SKIP_CURSOR_TRUE = 1;

	/**
	 * Key-group selectors from 0 to 2. ALL_KEYS is the third value, not a bit mask combining the
	 * other two.
	 */
	public final static int PF_KEYS = 0;
	public final static int APPLICATION_CUSTOM_KEYS = 1;
	public final static int ALL_KEYS = 2;

	/** Unidentified screen ID */
	public final static String GX_SCREENID_UNIDENTIFIED_SCREEN = "UNKNOWN";

	/** Any identified screen ID */
	public final static String GX_SCREENID_ANY_IDENTIFIED_SCREEN = "<Any identified screen>";

	/**
	 * This method sets the given string to the specified position in the host
	 * screen buffer. The length of the string must not exceed the length of the
	 * field.
	 * @param realPosition (int) - the position in the host screen buffer
	 * @param inString (String) the value to be set to the specified position
	 */
	public void setContent(int realPosition, String inString);

	/**
	 * Return the contents of the display position referenced by the _null_
	 * terminated string position. The value returned is readable text.
	 * @param realPosition (int)
	 * @return String The current value of the realPosition
	 */
	public String getContent(int realPosition);

	/**
	 * Return the position of the field.
	 * @param fieldIndex (int)
	 * @return int The position of the field.
	 */
	public int getPosition(int fieldIndex);

	/**
	 * Return the length of the field.
	 * @param fieldIndex (int)
	 * @return int The real length of the field.
	 */
	public int getLength(int fieldIndex);

	/**
	 * Return the value of the protected field property.
	 * @param fieldIndex (int)
	 * @return int Protected field property 0=false, 1=true.
	 */
	public int getProtected(int fieldIndex);

	/**
	 * Return the value of the intensified field property.
	 * @param fieldIndex (int)
	 * @return int Intensified field property 0=false, 1=true.
	 */
	public int getIntensified(int fieldIndex);

	/**
	 * Return the value of the hidden field property.
	 * @param fieldIndex (int)
	 * @return int Hidden field property 0=false, 1=true.
	 */
	public int getHidden(int fieldIndex);

	/**
	 * Return data type of the field.
	 * @param fieldIndex (int)
	 * @return int Presently we return 0.../ignored/
	 */
	public int getDataType(int fieldIndex);

	/**
	 * Return the value of the autoenter field property.
	 * @param fieldIndex (int)
	 * @return int Autoenter field property: 0=false, 1=true.
	 */
	public int getAutoEnter(int fieldIndex);

	/**
	 * Return justify field property.
	 * @param fieldIndex (int)
	 * @return int Justify field property : NONE = 0, RIGHT_ZERO = 1, RIGHT_BLANK = 2.
	 */
	public int getRightAdjust(int fieldIndex);

	/**
	 * Get autoSkip cursor attribute of the current field, the autoSkip, when set to true, will automatically move
	 * the cursor to the next field when the last character is recieved. <BR>
	 *	   
	 * @return boolean the field attribute
	 */
	public boolean isFieldAutoCursorSkip( int fieldIdx );

	/**
	 * Get field index by screen position (position can be inside the field);
	 * @param position (int) the position to look for the field index at
	 * @return field index or -1
	 */
	public int getFieldByPosition(int position);

	/**
	 * Returns the number of unprotected fields on the screen
	 * @return int Number of unprotected fields on the screen
	 */
	public int getUnprotectedFieldCount();

	/** 
	 * Count number of fields in the current screen 
	 * @return int Current screen field count
	 */
	public int getFieldCount();

	/**
	 * Set new content to application field.
	 * if name does not exist or multiple name is not unique then no content is set.
	 * if trailing zeroes are specified as part of the input string, the first trailing zero indicates
	 * the end of the input string, hence all the string characters after it are discarded in case
	 * length of the string is equal or more than
	 * the field length. i.e. it is valid to have a string with ABCD\0  as input,
	 * in which the string to be set is ABCD.
	 *
	 * @param fieldName Application field name
	 * @param content New content
	 */
	public void setAppFieldContent(String fieldName, String content);

	/**
	 * Get the contents for the requested field. <BR>
	 *	  
	 * @param fieldName Application field name
	 * @return String the content of the requested field
	 */
	public String getAppFieldContent(String fieldName);
	
	/**
	 * Get the contents for the requested field within the given parent <BR>
	 *
	 *
	 * @param fieldName Application field name
	 * @param parentName Application parent field name
	 * @return String the content of the requested field
	 */
	public String getAppFieldContent(String fieldName, String parentName);
	
	/**
	 * Returns the contents of application field, according to the parent and index.
	 *
	 * @param fieldName Application field name
	 * @param parentName Parent application field name
	 * @param index Index of wanted occurrence (-1 for last)
 	 * @return String Field content
	 */
	public String getAppFieldContent(String fieldName, String parentName, int index);

	/**
	 * Finds for application field at given position,and if there is a field such a field is found,retrieve info such as name,
	 * content,etc.The name and content of the field at the specified position will be retrieved according to the OS setting,even
	 * if the host screen properties might have changed after it is recognized with the knowledge database.The position given is
	 * 0 based. if there is no such field,the name/content will be null.
	 * A position of an existing field is a position of its content excluding border char !
	 *
	 * @param position Position to be checked
	 * @return String application field name
	 */
	public String FindAppFieldByPosition(int position);

	/**
	 * This method retrieves the position of an existing application field.
	 * A position of an existing field is a position of its content excluding border char !
	 *
	 * @param fieldName application field name
	 * @return int position of field
	 */
	public int getAppFieldPosition(String fieldName);

	/**
	 * This method retrieves the position of an existing application field within the given parent
	 * A position of an existing field is a position of its content excluding border char !
	 *
	 * @param fieldName application field name
	 * @param parentName Application parent field name
	 * @return int position of field
	 */
	public int getAppFieldPosition(String fieldName, String parentName);
	
	/**
	 * This method returns the position of a multiple field.
	 * A position of an existing field is a position of its content excluding border char !
	 *
	 * @param fieldName application field name
	 * @param parentName Application parent field name
	 * @param index Index of wanted occurrence
	 * @return int position of the field or -1 if the field does not exist
	 */
	public int getAppFieldPosition(String fieldName, String parentName, int index);

	/**
	 * This method retrieves the length of an existing application field.
	 *
	 * @param fieldName application field name
	 * @return int length of field
	 */
	public int getAppFieldLength(String fieldName);

	/**
	 * This method retrieves the length of an existing application field within the given parent
	 *
	 * @param fieldName application field name
	 * @param parentName Application parent field name
	 * @return int length of field
	 */
	public int getAppFieldLength(String fieldName, String parentName);
	
	/**
	 * This method returns the length of a multiple field
	 *
	 * @param fieldName application field name
	 * @param parentName Application parent field name
	 * @param fieldIndex Index of wanted occurrence
	 * @return int length of field
	 */
	public int getAppFieldLength(String fieldName, String parentName, int fieldIndex);

	/**
	 * This method returns the protection for the full name of an existing application field. <BR>
	 *
	 *
	 * @param fieldName Application field name
	 * @return int Protection for the full name of an existing application field
	 */
	public int getAppFieldProtected(String fieldName, String parentName, int index);

	/**
	 * This method returns the protection for the full name of an existing application field. <BR>
	 *
	 *
	 * @param fieldName Application field name
	 * @return int Protection for the full name of an existing application field
	 */
	public int getAppFieldProtected(String fieldName, String parentName);

	/**
	 * This method returns the protection for the full name of an existing application field. <BR>
	 *
	 *
	 * @param fieldName Application field name
	 * @return int Protection for the full name of an existing application field
	 */
	public int getAppFieldProtected(String fieldName);

	/**
	 * This method returns the protection for the given index of an existing multiple application field. <BR>
	 *
	 *
	 * @param fieldName Application field name
	 * @return boolean Protection of the given occurrence of the application field
	 */
	public boolean getAppFieldProtectedByIndex(String fieldName, int index);

	/**
	 * This method retrieves the protection attribute definition of an existing application field.
	 *
	 * @param fieldName application field name
	 * @return int 1=protected, 0=unprotected(input), -1=unknown
	 */
	public int getAppFieldProtectedDefinition(String fieldName);

	/**
	 * This method retrieves the data type of an existing application field.
	 *
	 * @param fieldName application field name
	 * @return int GX_FIELD_DATA_TYPE_*
	 */
	public int getAppFieldDataType(String fieldName);

	/**
	 * This method retrieves the fields input mask.
	 *
	 * @param fieldName application field name
	 * @return String input mask
	 */
	public String getAppFieldInputMask(String fieldName);

	/**
	 * Get the name of the application field at the given index.
	 *
	 * @param index application field index
	 * @return String application field name
	 */
	public String getAppFieldName(int index);

	/**
	 * Get the number of application fields.
	 *
	 * @return int application field count
	 */
	public int getAppFieldCount();

	/**
	 * Set new content to the given occurrence of an application field.
	 *
	 * @param fieldName Application field name
	 * @param content New content
	 * @param index Index of the occurrence
	 */
	public void setAppFieldContent(String fieldName, String content, int index);

	/**
	 * Get the positions of all occurrences of a multiple application field.
	 *
	 * @param fieldName Application field name
	 * @return int[] positions
	 */
	public int[] getMultipleAppFieldPositions(String fieldName);

	/**
	 * Get the positions of all occurrences of a multiple application field within the given parent.
	 *
	 * @param fieldName Application field name
	 * @param parentName Application parent field name
	 * @return int[] positions
	 */
	public int[] getMultipleAppFieldPositions(String fieldName, String parentName);

	/**
	 * Get the positions of all occurrences of a multiple application field within the given parent occurrence.
	 *
	 * @param fieldName Application field name
	 * @param parentName Application parent field name
	 * @param index Index of the parent occurrence
	 * @return int[] positions
	 */
	public int[] getMultipleAppFieldPositions(String fieldName, String parentName, int index);

	/**
	 * Get the contents of all occurrences of a multiple application field.
	 *
	 * @param fieldName Application field name
	 * @return String[] contents
	 */
	public String[] getMultipleAppFieldContents(String fieldName);

	/**
	 * Get the contents of all occurrences of a multiple application field within the given parent.
	 *
	 * @param fieldName Application field name
	 * @param parentName Application parent field name
	 * @return String[] contents
	 */
	public String[] getMultipleAppFieldContents(String fieldName, String parentName);

	/**
	 * Get the contents of all occurrences of a multiple application field within the given parent occurrence.
	 *
	 * @param fieldName Application field name
	 * @param parentName Application parent field name
	 * @param index Index of the parent occurrence
	 * @return String[] contents
	 */
	public String[] getMultipleAppFieldContents(String fieldName, String parentName, int index);

	/**
	 * Check whether an application field is a multiple field.
	 *
	 * @param fieldName Application field name
	 * @return boolean true if the field is multiple
	 */
	public boolean isAppFieldMultiple(String fieldName);

	/**
	 * Get the number of occurrences of an application field.
	 *
	 * @param fieldName Application field name
	 * @return int occurrences count
	 */
	public int getAppFieldOccurrencesCount(String fieldName);

	/**
	 * Get application repeating field content
	 *
	 * @param fieldName Application field name
	 * @param index field index
	 * @return String content
	 */
	public String getAppFieldContentByIndex(String fieldName, int index);

	/**
	 * Get application repeating field position
	 *
	 * @param fieldName Application field name
	 * @param index field index
	 * @return int position
	 */
	public int getAppFieldPositionByIndex(String fieldName, int index);

	/**
	 * Finds in which repeating field a given position is in
	 *
	 * @param fieldName Application field name
	 * @param positionOfCursor the position to look for
	 * @return int index
	 */
	public int findAppFieldIndexByPosition(String fieldName, int positionOfCursor);

	/**
	 * Return the all visible character at position.
	 *	@param positionOfCursor (int) the position to get the string from
	 * @param length (int) the length of the string to be returned
	 * @return String Visible string at position.
	 */
	public String getString(int positionOfCursor, int length);

	/**
	 * Return visible characters on the host screen in the specified _location_.<BR>
	 * _length_ defines the length of information to retrieve starting at the _location_
	 * to retrieve the information, if trim is <i>checked</i> trailing blanks are removed from the end of the data.
	 *
	 *	@param positionOfCursor (int) the position to get the string from
	 * @param length (int) the length of the string to be returned
	 * @param trim (boolean) trim trailing blanks
	 * @return String Visible string at position.
	 */
	public String getString(int positionOfCursor, int length, boolean trim);

	/**
	 * Return data in the internal "data" buffer from the host, containing the
	 * parts that are not color, relevant for languages such as Chinese that have
	 * two code sets per character: 'SI' and 'SO'.<BR>
	 * Length defines the length of information to retrieve starting at _location_<BR>
	 *
	 *	@param positionOfCursor (int) the position to get the string from
	 * @param length (int) the length of the string to be returned
	 * @return String Visible string at position.
	 */
	public String getData(int positionOfCursor, int length);

	/**
	 * Return data in the internal "data" buffer from the host, containing the
	 * parts that are not color, relevant for languages such as Chinese that have
	 * two code sets per character: 'SI' and 'SO'.<BR>
	 * Length defines the length of information to retrieve starting at _location_<BR>
	 * If &#8220;trim&#8221; is <i>checked</i> trailing blanks are removed from the end of the data<BR>
	 *
	 *	@param positionOfCursor (int) the position to get the string from
	 * @param length (int) the length of the string to be returned
	 * @param trim (boolean) Indicate whether trailing blanks should be removed.
	 * @return String Data from the host
	 */
	public String getData(int positionOfCursor, int length, boolean trim);

	/**
	 * Return the content of the requested buffer.
	 *
	 *	@param position (int) the position to get the buffer from
	 * @param length (int) the size of the buffer to be returned
	 * @param bufType (int) one of the GX_BUFFER_TYPE_*
	 * @return byte[] the buffer of the requested type and position
	 */
	public byte[] getAttr(int position, int length, int bufType);

	/**
	 * Return the content of the requested buffer.
	 *
	 *	@param position (int) the position to get the buffer from
	 * @param length (int) the size of the buffer to be returned
	 * @param bufType (int) one of the GX_BUFFER_TYPE_*
	 * @param trim (boolean) if true trailing blanks are discarded (if they a result of space char marked with attribute)
	 * @return byte[] the buffer of the requested type and position
	 */
	public byte[] getAttr(int position, int length, int bufType, boolean trim);

	/**
	 * Returns the coordinates of the host window
	 * @param which_coord (int) one of the GX_WINDOW_COORD_*
	 * @return int Host window coordinate.
	 */
	public int getHostWindowCoord(int which_coord);

	/**
	 * Report current host screen ID. This value is set by the Host Knowldge 
	 * Database and is used to communicate to the server which host screen the 
	 * session is working on.
	 *
	 * @return String Current screen ID.
	 */
	public String getScreenId();

	/**
	 * Counterpart of getScreenId. Given its name, it should be read as the fuller form of the id.
	 */
	public String getFullScreenId();

	/** Get the most recently identified screen index. */
	public int getScreenIdx();

	/** 
	 * Gets the number of identified screens by the the Knowledge base 
	 * @return int Number of identified screens
	 */
	public int getScreensCount();

	/**
	 * Get screen count which contains the given screenId. <BR>
	 *
	 * @param screenId The screen Id
	 * @return int  Screen count 
	 */
	public int getScreensCount(String screenId);

	/** Jump to the given screen index. */
	public void setScreenIdx(int idx);

	/**
	 * Return a number representing the current language ID.
	 * GX_LANG_ENGLISH = 1, GX_LANG_CHINESE = 2, GX_LANG_JAPANESE = 3, GX_LANG_HEBREW = 5
	 * @return int Language ID.
	 */
	public int getLanguage();

	/**
	 * Return sequential screen number.<BR>
	 *
	 * @return int Sequential screen number.
	 */
	public int getSeqScreenNumber();

	/**
	 *  Set the sequential number of the screen that will be queried using getContent() method.
	 *  This method can be useful when used in conjunction with the GXWaitFor class to determine
	 *  the most recent screen that will be analyzed.<BR>
	 *
	 * @param screenNum - the sequential number of the screen to query<BR>
	 */
	public void setSeqScreenNumber(int screenNum);

	/** 
	 * Return Cursor position. Get the position of the host cursor.
	 * @return int Cursor position.
	 */
	public int getCursorPos();

	/** 
	 * Sets the cursor position. Set the logical position of the host cursor to the given location. 
	 * @param position (int)
	 */
	public void setCursorPos(int position);

	/**
	 * Get a host screen property.
	 * @param whichProp Possible values:
	 * <OL>
	 *	 <LI><CODE>GX_SCREEN_PROP_SCREEN_DIRECTION</CODE></LI>
	 *	 <LI><CODE>GX_SCREEN_PROP_TAB_DIRECTION</CODE></LI>
	 *	 <LI><CODE>GX_SCREEN_PROP_TYPING_DIRECTION</CODE></LI>
	 *	 <LI><CODE>GX_SCREEN_PROP_COLUMNS</CODE></LI>
	 *	 <LI><CODE>GX_SCREEN_PROP_ROWS</CODE></LI>
	 *	 <LI><CODE>GX_SCREEN_PROP_UNPROTECTEDFIELDSNUMBER</CODE></LI>
	 *	 <LI><CODE>GX_SCREEN_PROP_PROTECTEDFIELDSNUMBER</CODE></LI>
	 *	 <LI><CODE>GX_SCREEN_PROP_SEND_CURSOR</CODE></LI>
	 *	 <LI><CODE>GX_SCREEN_PROP_MANUAL_SKIP</CODE></LI>
	 *	 <LI><CODE>GX_SCREEN_PROP_TAB_BETWEEN_FIELDS</CODE></LI>
	 *	 <LI><CODE>GX_SCREEN_PROP_MOVE_BETWEEN_FIELDS</CODE></LI>
	 *	 <LI><CODE>GX_SCREEN_PROP_DYNAMIC_INPUT_CHECK</CODE></LI>
	 *	 <LI><CODE>GX_SCREEN_PROP_CHARACTER_MODE</CODE></LI>
	 * </OL>
	 * @return String Host screen property value
	 */
	public String getScreenProperties(String whichProp);

	/**
	 * Set a host screen property.
	 * @param whichProp Possible values:
	 * <OL>
	 *	 <LI><CODE>GX_SCREEN_PROP_CHARACTER_MODE</CODE></LI>
	 * </OL>
	 * @param value (String) the for the specified property
	 * @return void
	 */
	public void setScreenProperties(String whichProp, String value);

	/**
	 * Number of display rows in the current session.
	 * @return int Number of display rows in the current session.
	 */
	public int getRows();

	/**
	 * Number of display columns in the current session.
	 * @return int Number of display columns in the current session.
	 */
	public int getColumns();

	/**
	 * Emulate keys from those defined in the keyboard layout for the screen.
	 * @param keyCode
	 * @return int Return value description:
	 * <OL>
	 *  <LI><CODE>0</CODE> Nothing happen</LI>
	 *  <LI><CODE>1</CODE> Termination processed</LI>
	 *  <LI><CODE>2</CODE> Termination accepted</LI>
	 * </OL>
	 */
	public int sendKeys(String keyCode);

	/**
	 * Sends the code for a function or modification key to the host system. 
	 * This enables you to send AIDS such as [Enter], function keys, and the [CTRL] key, 
	 * either alone or in combination. When sending key combinations such as combinations 
	 * of [CTRL], [ALT], and a function key, use parentheses to identify the modifer and 
	 * one or more other keycodes within the parentheses. Every time you press and hold 
	 * the modifier keycode, during the period between this press and the subsequent 
	 * release, every keycode that follows within the parentheses is sent as a modified 
	 * keystroke. For example, pressing and holding the [ALT] key and typing a ^ appends 
	 * "ALT(^)" to the keycodes. To send a closing parenthesis as modified data, type 
	 * "[CTRL](} )" instead of ")"; otherwise the closing parenthesis is misinterpreted 
	 * as the end of the keystroke modifier. To send the keys while a hideScreen is active 
	 * (an ValueObject is shown on screen), you have to provide the flag 
	 * GX_KEY_TYPE_HLLAPI as second parameter.
	 * @param keyCode (String) Keycode to send
	 * @param keyType (int) Must be one of GX_KEY_TYPE_*
	 * @return int Return value description:
	 * <OL>
	 *  <LI><CODE>0</CODE> Nothing happen</LI>
	 *  <LI><CODE>1</CODE> Termination processed</LI>
	 *  <LI><CODE>2</CODE> Termination accepted</LI>
	 * </OL>
	 */
	public int sendKeys(String keyCode, int keyType);

	/**
	 * Get dynamic variable value.
	 * @param varName (String) the name of the variable to get
	 * @return String dynamic variable value
	 */
	public String getDynamicVar(String varName);

	/**
	 * Set dynamic variable value. if the name of the variable has not yet been used then a new 
	 * dynamic variable is created. 
	 * @param varName (String) Dynamic variable name
	 * @param varValue (String) Dynamic variable value
	 * @return int Return value description:
	 *	<table border="1" WIDTH="80%" >
	 *		<tr> 
	 *			<th align="center" width="4%"> -1</th>
	 *			<td> No dynamic variable name</td>
	 *		</tr>
	 *		<tr> 
	 *			<th align="center"> 0</th>
	 *			<td> New variable created</td>
	 *		</tr>
	 *		<tr> 
	 *			<th align="center"> 1</th>
	 *			<td> Variable exists</td>
	 *		</tr>
	 *		<tr> 
	 *			<th align="center"> -70601</th>
	 *			<td> GUI application during playback only</td>
	 *		</tr>
	 *	</table>
	 */
	public int setDynamicVar(String varName, String varValue);

	/**
	 * Get array contents by array name. An array variable can only be in a web session! 
	 * @param varName (String) Variable name
	 * @return String[] in the array
	 * Out string Array with the array content.
	 */
	public String[] getDynamicVarArray(String varName);

	/**
	 * Determines whether an variable is an array.
	 * @param varName (String) Variable name
	 * @return boolean Return value description:
	 * <OL>
	 *  <LI><CODE>true</CODE> The variable is an array</LI>
	 *  <LI><CODE>false</CODE> Not an array variable</LI>
	 * </OL>
	 */
	public boolean isDynamicVarArray(String varName);

	/**
	 * This method returns all dynamic variables. <BR>
	 *
	 * @return String[]
	 * Dynamic variable name.
	 */
	public String[] getDynamicVariablesList();

	/**
	 * Set array contents by array name. An array variable can only be in a web session!
	 * @param varName (String) Variable name
	 * @param varValue String array of values to set to the array
	 * @return Return value description:
	 * <OL>
	 *  <LI><CODE>0</CODE> Array created</LI>
	 *  <LI><CODE>1</CODE> New array element created</LI>
	 *  <LI><CODE>-1</CODE> Wrong parameter, or its not array session</LI>
	 * </OL>
	 */
	public int setDynamicVarArray(String varName, String varValue[]);

	/**
	 * Perform the path in the chosen theme, exactly as you do using the 
	 * Execution (Run) button in recorder dialog. ExecPath waits until the connection 
	 * is in Host Quiet Mode, or until the recorded screen is reached. ExecPath always 
	 * waits until the call is finished before executing the next line of code.
	 * @param Path (String)
	 * @return int <Any return values returned from sendKeys, standard recordings return a 0 (no error).>
	 */
	public int ExecPath(String Path);

	/**
	 * ExecPath with control over whether the run is recorded in the log returned by getPathLog.
	 * The single-argument form does not say which choice it uses.
	 */
	public int ExecPath( String path, boolean addToPathLog );

	/**
	 * Navigates through host screens, sending the keys you specify one after the other. 
	 * The place for this to happen is synonymous with the position in the recorded 
	 * positions (screens). navigateTo operates in the same way as the Recorder script, 
	 * meaning that the function waits until the screen changes. Note that the timeout 
	 * period is the maximum time the application should wait for a screen to change 
	 * before throwing an exception. The actual wait period may be shorter if the timeout 
	 * period is set higher than the actual time it takes for a screen to change.
	 * @param keys (String) Commands to navigate through the host
	 * @param returnScreenID (String) Expected screen ID
	 * @return int Return value. Possible values:
	 * <OL>
	 *  <LI><CODE>-1</CODE> Timeout expired</LI>
	 *  <LI><CODE>0</CODE> Host screen found</LI>
	 *  <LI><CODE>1</CODE> Host quiet</LI>
	 * </OL>
	 */
	public int navigateTo(String keys, String returnScreenID);

	/**
	 * Navigates through host screens, sending the keys you specify one after the other. 
	 * The place for this to happen is synonymous with the position in the recorded 
	 * positions (screens). navigateTo operates in the same way as the Recorder script, 
	 * meaning that the function waits until the screen changes. Note that the timeout 
	 * period is the maximum time the application should wait for a screen to change 
	 * before throwing an exception. The actual wait period may be shorter if the timeout 
	 * period is set higher than the actual time it takes for a screen to change.
	 * @param keys (String) Commands to navigate through the host
	 * @param returnScreenID (String) Expected screen ID
	 * @param printSentKeys (boolean) Decide whether or not to print the keysSetn to the session log	  
	 * @return int Return value. Possible values:
	 * <OL>
	 *  <LI><CODE>-1</CODE> Timeout expired</LI>
	 *  <LI><CODE>0</CODE> Host screen found</LI>
	 *  <LI><CODE>1</CODE> Host quiet</LI>
	 *  <LI><CODE>2</CODE> Error</LI>
   * </OL>
	 */
	public int navigateTo(String keys, String returnScreenID, boolean printSentKeys);

	/**
	 * Navigates to the given screen.
	 * @param screenId (String) Target screen ID
	 * @return int Return value
	 */
	public int navigateTo(String screenId);

	/**
	 * Navigates to the given screen.
	 * @param screenId (String) Target screen ID
	 * @param addToPathLog (boolean) Whether to add the navigation to the path log
	 * @return int Return value
	 */
	public int navigateTo(String screenId, boolean addToPathLog);

	/**
	 * Retrieves the execution log from the session.<BR>
	 *
	 * @return String Execution Log.
	 */
	public String getPathLog();

	/**
	 * Colon delimited matrix - vertical indices and columns are separated with colon delimiters.
	 * @param exctMat (String) Table name
	 * @return GXITable
	 */
	public GXITable getTable(String exctMat);

	/**
	 * Main table from screen size.
	 * @return GXITable 
	 */
	public GXITable getTable();

	/**
	 * Colon delimited matrix - vertical indices and columns are separated with colon delimiters.
	 * @param exctMat (String) Table name
	 * @param incl_column_titles (boolean) Whenever we want to include column titles in the exported table value
	 * @param incl_row_numbers (boolean) Whenever we want to include row numbers in the exported table value
	 * @return GXITable 
	 */
	public GXITable getTable( String exctMat, boolean incl_column_titles, boolean incl_row_numbers );

	/**
	 * Get slave translation for given field.<BR>
	 *	 If the given field does not contain a host key it will take the
	 *	 translation of the first associated found field.
	 *
	 * @param fieldIndex (int) The field index
	 * @return String slave translation for given field. If the given field does not contain a host key it will take the translation of the first associated found field
	 */
	public String getFieldTranslation(int fieldIndex);

	/**
	 * Get translation for the given application field. <BR>
	 *	 If "hostkey" prefix was not set for the field it will look for the
	 *	 the first field which has a matching theme and screen ID
	 *
	 * @param fieldName The application field name
	 * @return String The slave translation of the field
	 */
	public String getAppFieldTranslation(String fieldName);

	/**
	 * Returns one of the GX_TRANSLATION_TYPE_* values, from 0 to 3, for the named application
	 * field.
	 */
	public int getAppFieldTranslationType(String fieldName);

	/**
	 * Connect to another service and use it's session to create a new connection<BR>
	 *
	 * @param strServiceName The name of the service
	 * @return 1 Connection exists. 
	 * @return 2 New connection
	 * @return 3 Timeout
	 * @return -1 Error
	 */
	public int connectService(String strServiceName);

	/**
	 * Read and set the host window flag as a pair. Both coordinates and enabling relate to the
	 * host window read through getHostWindowCoord.
	 */
	public boolean isHostWindowEnabled();

	public void setHostWindowEnabled(boolean enabled);

	/**
	 * The host keys found on the current screen. Each element reports its source through
	 * getDataSource.
	 */
	public GXIHostKeyInterface[] getHostKeys();

	/**
	 * GUI element tied to the given application field.
	 */
	public GXIGuiPropertiesInterface getGuiProperties(String appField) ;

	/**
	 * All GUI elements on the current screen. Each element names its field through
	 * getAppfieldName.
	 */
	public GXIGuiPropertiesInterface[] getGuiElements();
	
}
