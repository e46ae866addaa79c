/*
 * Names the tables and columns of the repository database as string constants, along with the
 * numeric and string codes that some of those columns hold. Interface fields are implicitly
 * public, static and final, so classes read them by qualified name or by implementing the
 * interface. Each column constant carries a prefix for its table, so one column string such as
 * GXUniqueId or GXSequence recurs under many constant names. The primitive and String fields are
 * compile-time constants copied into the classes that use them, so a changed value reaches those
 * classes only after they are recompiled.
 */
package com.norsaro.applinx.server.core.dbmanager;

// This interface's purpose is enforce resource ids for SQL
// to avoid (as much as possible) typos and misspellings
public interface GXDBConsts {
	
	// case sensitiveness - text fields that are case sensitive might be searched
	// using SQL "like" statement while the rest are searched using "equals" statement
	int CASE_SENSITIVITY_FALSE = 0;
	/**
	 * Same 0 and 1 as the INT_BOOLEAN and WAITS_CASE_SENSITIVITY pairs further down, so a stored 1
	 * reads as true whichever of these constants it is compared with.
	 */
	int CASE_SENSITIVITY_TRUE = 1;
	
	// ---------- Constants for DB table names ---------- //
	
	String TABLE_FOLDERS = "GXFolders";
	
	String TABLE_FIELDS = "GXFields";				// table AppFields
	
	String TABLE_SCREENS = "GXScreens";

	String TABLE_SCREEN_GROUPS = "GXScreenGroups";
	
	String TABLE_SCREEN_NAV_PATHS = "GXScreenNavigationPaths";
	
	String TABLE_SCREEN_IDS = "GXScreenIdentifications";
	
	String TABLE_MAPPINGS = "GXMappings";
	
	String TABLE_GUI_ELEMENTS = "GXGuiElements";
	
	String TABLE_GUI_ELEMENTS_VALUES = "GXGuiElementsValues";
	
	String TABLE_SCREEN_IMAGES = "GXScreenImages";
	/**
	 * The constant name and the table name differ; SQL receives the value, so the table to look
	 * for in the database is GXOutboundScreenImages.
	 */
	String TABLE_NATUX_SCREEN_IMAGES = "GXOutboundScreenImages";
	
	String TABLE_PATHS = "GXPaths";

	String TABLE_STEPS = "GXNavigationSteps";
	
	String TABLE_ACTIONS = "GXNavigationStepActions";
	
	String TABLE_WAIT_CONDITIONS = "GXNavigationStepWaits";
	
	String TABLE_PATHS_ROLES = "GXPathsRoles";
	
	String TABLE_STEP_ACTION_VARS = "GXStepActionVariables";
	
	String TABLE_STEP_ACTION_FIELDS = "GXStepActionFields";
	
	String TABLE_STEP_CONDITIONS = "GXStepConditions";
	
	String TABLE_CONDITION_NODES = "GXConditionNodes";
	
	String TABLE_CONDITION_LITERALS = "GXConditionLiterals";
	
	String TABLE_SERVICES = "GXServices";
	
	String TABLE_POOLS = "GXConnectionPools";
	
	String TABLE_INFO_SETS = "GXConnectionInformationSets";
	
	String TABLE_INFO_COLS = "GXConnectionInformationColumns";
	
	String TABLE_INFO_ROWS = "GXConnectionInformationRows";
	
	String TABLE_INFO_VALS = "GXConnectionInformationValues";
	
	// Web services
	String TABLE_RPCS = "GXRPCs";
	String TABLE_RPC_PARAMETERS = "GXRPCParameters";
	/**
	 * Link table between the two above: each row holds an RPC id and a parameter id
	 * (RPC_TO_PARAMS_RPC_UNIQUE_ID, RPC_TO_PARAMS_PARAM_UNIQUE_ID), with usage, default-value and
	 * count columns beside them.
	 */
	String TABLE_RPC_TO_PARAMETERS = "GXRPCToParameters";
	
	// General entities
	String TABLE_GENERAL_ENTITIES = "GXGeneralEntities";
	
	// Procedure groups
	String TABLE_PROCEDURE_GROUPS = "GXProcedureGroups";
	
	// Procedures
	String TABLE_PROCEDURES = "GXProcedures";
	/**
	 * Link table whose rows carry both a procedure and a group identifier, each in unique-id and
	 * plain-id form (see the PROCS_TO_GROUPS_ columns).
	 */
	String TABLE_PROCEDURES_TO_GROUPS = "GXProceduresToGroups";
	String TABLE_PROCEDURE_ARGS = "GXProcedureArguments";
	String TABLE_PROCEDURE_FLOW_XML = "GXProcedureFlowXML";
	
	// Host table
	String TABLE_HOST_TABLES = "GXHostTables";
	String TABLE_HOST_TABLE_COLUMNS = "GXHostTableColumns";
	String TABLE_HOST_TABLE_COLUMN_MAPPED_SCREENS = "GXHostTableColumnMappedScreens";
	String TABLE_HOST_TABLE_FILTERS = "GXHostTableFilters";
	String TABLE_HOST_TABLE_FILTER_COLUMNS = "GXHostTableFilterColumns";
	
	// Namespaces
	String TABLE_NAMESPACES = "GXNamespaces";
	/**
	 * Link table holding one namespace unique id and one entity unique id per row.
	 */
	String TABLE_NAMESPACE_TO_ENTITY = "GXNamespaceToEntity";
	
	// Business entities
	String TABLE_BUSINESS_ENTITIES = "GXBusinessEntities";
	String TABLE_BUSINESS_ENTITY_ATTRIBUTES = "GXBusinessEntityAttributes";
	/**
	 * Current attribute-values table; the longer name GXBusinessEntityAttributeValues is kept
	 * separately in OLD_TABLE_BUSINESS_ENTITY_ATTR_VALUES.
	 */
	String TABLE_BUSINESS_ENTITY_ATTR_VALUES = "GXBusinessEntityAttrValues";
	
	// Data bases
	String TABLE_DATABASES = "GXDataBases";
	
	// Versions
	String TABLE_VERSIONS = "GXVersions";
	
	// Transforms
	String TABLE_TRANSFORMS = "GXTransforms";
	
	// session_variables extension
	String TABLE_SCREEN_EXTENDED_DATA = "GXScreenExtendedData";
	
	// external web service extension
	String TABLE_EXTERNAL_WS = "GXExternalWebService";
	
	// Business activity
	String TABLE_BUSINESS_ACTIVITIES = "GXBusinessActivities";
	
	// Pattern recognition
	String TABLE_PATTERNS = "GXPatterns";
	
	
	// --------------------- Deprecated tables (used in import only) ---------------------
	String OLD_TABLE_BUSINESS_ENTITY_ATTR_VALUES = "GXBusinessEntityAttributeValues";
	
	// ---------- Constants for DB table fields ---------- //
	
	String FOLDERS_FOLDER_UNIQUE_ID = "GXUniqueId";
	
	/**
	 * GXUniqueId is the id column name of many tables here (folders, fields, screens, paths,
	 * services, pools, RPCs and more), so a SQL join between two of them must qualify it with the
	 * table name or the column reference is ambiguous.
	 */
	String FIELDS_FIELD_UNIQUE_ID = "GXUniqueId";
	String FIELDS_DATATYPE = "GXDataType";
	String FIELDS_LENGTH = "GXLength";
	String FIELDS_EXAMPLEVALUE = "GXExampleValue";
	String FIELDS_INPUTMASK = "GXInputMask";
	/**
	 * GXProperties also names a column of the screens and mappings tables through
	 * SCREENS_PROPERTIES and MAPPINGS_PROPERTIES.
	 */
	String FIELDS_PROPERTIES = "GXProperties";
	
	String SCREENS_SCREEN_UNIQUE_ID = "GXUniqueId";
	String SCREENS_IS_LTR = "GXIsLTR";
	String SCREENS_FLAGS = "GXFlags";
	String SCREENS_IS_AUTOMATIC = "GXIsAutomatic";
	String SCREENS_VT_OVERRIDE_VT = "GXOverrideDefaultVT";
	String SCREENS_PROPERTIES = "GXProperties";
	String SCREENS_FIRST_FIELD_ID = "GXFirstFieldId";
	String SCREENS_LAST_FIELD_ID = "GXLastFieldId";
	String SCREENS_PRIOTITY = "GXScreenGroupPriority";
	String SCREENS_IGNORE_WINDOW = "GXIgnoreWindow";
	
	/**
	 * Count of screen identification slots; it must stay equal to the length of both arrays below,
	 * because a loop bounded by it that indexes SCREENS_ID_STRING[i] and SCREENS_ID_POS[i] would
	 * otherwise skip a slot or throw ArrayIndexOutOfBoundsException. A fourth slot means raising
	 * this to 4 and appending a name to each array.
	 */
	int SCREENS_ID_NUM = 3;
	/**
	 * Index i here pairs with index i of SCREENS_ID_POS: slot 1, for example, is GXIDString2 with
	 * GXIDPos2.
	 */
	String[] SCREENS_ID_STRING = {"GXIDString1", "GXIDString2", "GXIDString3"};
	String[] SCREENS_ID_POS = {"GXIDPos1", "GXIDPos2", "GXIDPos3"};
	
	/**
	 * Each screen-group row pairs a screen GUID with a group GUID, so a screen in several groups
	 * takes several rows.
	 */
	String SCREEN_GROUPS_SCREEN_GUID = "GXScreenGuid";
	String SCREEN_GROUPS_GROUP_GUID = "GXScreenGroupGuid";
	
	/**
	 * Identification rows refer to their screen by GXScreenIndex, the same column name used by
	 * mappings, images, actions and waits.
	 */
	String SCREENIDS_SCREEN_INDEX = "GXScreenIndex";
	String SCREENIDS_TYPE = "GXType";
	String SCREENIDS_ID_INDEX = "GXIdentificationIndex";
	String SCREENIDS_ID_STRING = "GXIdentificationString";
	String SCREENIDS_ID_LENGTH = "GXIdentificationLength";
	/**
	 * The start and end row and column columns bound the screen area an identification row
	 * describes; the colour and attribute flag columns after them sit on the same row.
	 */
	String SCREENIDS_START_ROW = "GXStartRow";
	String SCREENIDS_START_COL = "GXStartCol";
	String SCREENIDS_END_ROW = "GXEndRow";
	String SCREENIDS_END_COL = "GXEndCol";
	String SCREENIDS_BACK_COLOR = "GXBackColor";
	String SCREENIDS_FORE_COLOR = "GXForeColor";
	String SCREENIDS_IS_PROTECTED = "GXIsProtected";
	String SCREENIDS_IS_HIDDEN = "GXIsHidden";
	String SCREENIDS_IS_INTENSIFIED = "GXIsIntensified";
	String SCREENIDS_IS_CASE_SENSITIVE = "GXIsCaseSensitive";
	String SCREENIDS_IS_OPERATOR_NOT = "GXIsOperatorNot";
	String SCREENIDS_IS_IDENTIFY_BY_TITLE = "GXIsIdentifyByTitle";
	String SCREENIDS_IS_TITLE_CONTAIN_TEXT = "GXIsTitleContainsText";
	
	/**
	 * A mapping row ties one field (GXFieldIndex) to one screen (GXScreenIndex) together with its
	 * position, length, occurrences and gap.
	 */
	String MAPPINGS_FIELD_INDEX = "GXFieldIndex";
	String MAPPINGS_SCREEN_INDEX = "GXScreenIndex";
	String MAPPINGS_POSITION = "GXPosition";
	String MAPPINGS_ROW = "GXRow";
	String MAPPINGS_COLUMN = "GXColumn";
	String MAPPINGS_LENGTH = "GXLength";
	String MAPPINGS_PROTECTED = "GXProtected";
	String MAPPINGS_OCCURRENCES = "GXOccurrences";
	String MAPPINGS_GAP = "GXGap";
	String MAPPINGS_TYPE = "GXType";
	String MAPPINGS_INDEX = "GXIndex";
	String MAPPINGS_PROPERTIES = "GXProperties";
	String MAPPINGS_TRANSLATE_TYPE = "GXTranslateType";
	String MAPPINGS_RIGHT_ADJUST = "GXRightAdjust";
	String MAPPINGS_OFFSET = "GXOffset";
	String MAPPINGS_VT_PROPERTIES = "GXVTProperties";
	String MAPPINGS_FORCE_SEND = "GXForceSend";
	String MAPPINGS_GUI_ELEMENT_INDEX = "GXGuiElementIndex";
	String MAPPINGS_IS_AUTOMATIC = "GXIsAutomatic";
	String MAPPINGS_IS_SENSITIVE = "GXIsSensitive";
	String MAPPINGS_NEXT_MAPPING_ID = "GXNextMappingId";
	String MAPPINGS_NEXT_MAPPING_INDEX = "GXNextMappingIndex";
	String MAPPINGS_CURSOR_MOVEMENT_WHILE_SENDING_DATA = "GXCursorMoveOnSendData";
	String MAPPINGS_CURSOR_MOVEMENT_WHILE_SENDING_DATA_OFFSET = "GXCursorMoveOnSendDataOffset";
	String MAPPINGS_OUTPUT_MASK_NAME = "GXOutputMaskName";
	String MAPPINGS_OVERIDE_CURSOR_WHEN_FULL = "GXOverideCursorWhenFull";
	String MAPPINGS_CURSOR_WHEN_FULL = "GXCursorWhenFull";
	String MAPPINGS_OVERIDE_NEXT_MAPPING = "GXOverideNextMapping";
	String MAPPINGS_UPPERCASE_INPUT_MODE = "GXUppercaseInputMode";
	
	/**
	 * Text counterparts of the index columns above; GXScreenID is also the value of
	 * IMAGES_SCREEN_NAME and WAITS_SCREEN_NAME, while GXFieldName appears only here in this
	 * interface.
	 */
	String MAPPINGS_FIELD_NAME = "GXFieldName";
	String MAPPINGS_SCREEN_NAME = "GXScreenID";
	
	/**
	 * Image rows refer to their screen by GXScreenIndex, the same name IMAGES_NATUX_SCREEN_INDEX
	 * uses.
	 */
	String IMAGES_SCREEN_INDEX = "GXScreenIndex";
	
	String IMAGES_SEQUENCE = "GXSequence";
	/**
	 * Six block columns, EAB, attribute, colour, data, EAD1 and EAD2, each match one of the six
	 * GXBuffer columns below by layer name.
	 */
	String IMAGES_BLOCK_EAB = "GXBlockEAB";
	String IMAGES_BLOCK_ATTR = "GXBlockAttr";
	String IMAGES_BLOCK_COLOR = "GXBlockColor";
	String IMAGES_BLOCK_DATA = "GXBlockData";
	String IMAGES_BLOCK_EAD1 = "GXBlockEAD1";
	String IMAGES_BLOCK_EAD2 = "GXBlockEAD2";
	String IMAGES_DATAVERSION = "GXDataVersion";
	String IMAGES_ROWS = "GXRows";
	String IMAGES_COLS = "GXCols";
	String IMAGES_CREATED = "GXCreated";
	String IMAGES_LASTUPDATED = "GXLastUpdated";
	String IMAGES_CURSOR_ROW = "GXCursorRow";
	String IMAGES_CURSOR_COLUMN = "GXCursorColumn";
	String IMAGES_SCREEN_NAME = "GXScreenID";
	String IMAGES_BUFFER_EAB = "GXBufferEAB";		// Used for put image BLOBS into byte[]
	String IMAGES_BUFFER_EAD1 = "GXBufferEAD1";
	String IMAGES_BUFFER_EAD2 = "GXBufferEAD2";
	String IMAGES_BUFFER_ATTR = "GXBufferAttr";
	String IMAGES_BUFFER_COLOR = "GXBufferColor";
	String IMAGES_BUFFER_DATA = "GXBufferData";
	
	String IMAGES_NATUX_SCREEN_INDEX = "GXScreenIndex";
	/**
	 * Outbound image rows keep each element as XML and extended XML, with a type column to tell
	 * element kinds apart.
	 */
	String IMAGES_NATUX_ELEMENT_TYPE = "GXElementType";
	String IMAGES_NATUX_ELEMENT_XML = "GXElementXML";
	String IMAGES_NATUX_EXTENDED_ELEMENT_XML = "GXExtendedElementXML";
	
	/**
	 * GXRecType is shared with PATHS_RECTYPE, ACTIONS_RECTYPE and INFO_COLS_REC_TYPE, each in its
	 * own table; for images it sits beside the IMAGES_RECTYPE_ string codes below.
	 */
	String IMAGES_RECTYPE = "GXRecType";
	String IMAGES_BUFFER = "GXBuffer";	// for temporarily putting BLOBs into memory buffer
	String IMAGES_COORD_X1 = "GXCoordX1";	// coordinates of graphic element for natux images
	String IMAGES_COORD_Y1 = "GXCoordY1";
	String IMAGES_COORD_X2 = "GXCoordX2";
	String IMAGES_COORD_Y2 = "GXCoordY2";
	
	/**
	 * Name and value cross over on this line and the next: IMAGES_RECTYPE_DATA holds ATTR and
	 * IMAGES_RECTYPE_ATTR holds DATA, so a row whose record type reads ATTR is the one this
	 * constant selects. Comparing through the constants keeps readers and writers in step; typing
	 * a literal by its meaning would select the other row.
	 */
	String IMAGES_RECTYPE_DATA = "ATTR";		// "ATTR" is not a typo
	String IMAGES_RECTYPE_ATTR = "DATA";		// "DATA" is not a typo
	String IMAGES_RECTYPE_EAB = "EAB";
	/**
	 * The four record-type strings are distinct, so one equality test on GXRecType tells the image
	 * layers apart.
	 */
	String IMAGES_RECTYPE_COLOR = "COLOR";
	
	/**
	 * A fixed block length; a buffer cut into blocks of this size needs ceil(n / 255) blocks, so
	 * 600 characters take 3 blocks with 90 in the last.
	 */
	int IMAGES_BLOCK_LENGTH = 255;
	
	String PATHS_PATH_UNIQUE_ID = "GXUniqueId";
	String PATHS_RECTYPE = "GXRecType";
	String PATHS_INVOKE_TYPE = "GXInvocationType";
	String PATHS_TIMEOUT = "GXTimeout";
	String PATHS_SEND_LAST_SCREEN = "GXSendLastScreen";
		
	/**
	 * A step row is keyed by its own index and its path index; actions, waits, step conditions,
	 * condition nodes and literals carry the same GXPathIndex and GXStepIndex pair to point back
	 * at it.
	 */
	String STEPS_STEP_INDEX = "GXStepIndex";
	String STEPS_PATH_INDEX = "GXPathIndex";
	String STEPS_STEP_NAME = "GXNavStepID";
	/**
	 * Paired by name with the STEPS_RECORD_TYPE_ codes further down (0, 1, 2, 4 and 5).
	 */
	String STEPS_RECORD_TYPE = "GXRecordType";
	String STEPS_INNERPATH = "GXInnerPath";
	String STEPS_INNERPATH_GUID = "GXInnerPathGuid";
	String STEPS_SEQ = "GXSeq";
	/**
	 * The from-screen has an index plus an instance column, while the to-screen has only an index.
	 */
	String STEPS_FROMSCREENINDEX = "GXFromScreenIndex";
	String STEPS_FROMSCREENINSTANCE = "GXFromScreenInstance";
	String STEPS_TOSCREENINDEX = "GXToScreenIndex";
	String STEPS_CURSORPOS = "GXCursorPos";
	String STEPS_HOSTKEY = "GXHostKey";
	String STEPS_REPEATLIMIT = "GXRepeatLimit";
	String STEPS_FROM_FIELD_INDEX = "GXFromFieldIndex";
	String STEPS_FROM_MULTIPLE_INDEX = "GXFromMultipleIndex";
	String STEPS_TO_FIELD_INDEX = "GXToFieldIndex";
	String STEPS_TO_MULTIPLE_INDEX = "GXToMultipleIndex";
	String STEPS_STEP_TYPE = "GXStepType";
	String STEPS_DISABLE_INPUT_SORT = "GXDisableInputSort";
	
	/**
	 * Name-based columns for the path and its from and to screens, next to the index columns
	 * above; GXPathID and GXNavStepID reappear under ACTIONS_ and WAITS_.
	 */
	String STEPS_PATH_NAME = "GXPathID";
	String STEPS_FROMSCREEN_NAME = "GXFromScreenID";
	String STEPS_TOSCREEN_NAME = "GXToScreenID";
	
	/**
	 * Action rows point back at their step by path and step index and carry GXSequence, as wait
	 * rows do through WAITS_SEQUENCE.
	 */
	String ACTIONS_PATH_INDEX = "GXPathIndex";
	String ACTIONS_STEP_INDEX = "GXStepIndex";
	String ACTIONS_RECTYPE = "GXRecType";
	String ACTIONS_SCREEN_INDEX = "GXScreenIndex";
	String ACTIONS_POSITION = "GXPosition";
	/**
	 * Paired by name with the ACTIONS_POSITION_TYPE_ codes 0 to 4 further down: plain position,
	 * field index, all fields, last-up and dynamic variable.
	 */
	String ACTIONS_POSITIONTYPE = "GXPositionType";
	String ACTIONS_FIELDLENGTH = "GXFieldLength";
	String ACTIONS_FIELDVALUE = "GXFieldValue";
	String ACTIONS_FIELDINDEX = "GXFieldIndex";
	String ACTIONS_SEQUENCE = "GXSequence";
	
	String ACTIONS_PATH_NAME = "GXPathID";
	String ACTIONS_STEP_NAME = "GXNavStepID";
	String ACTIONS_GETFIELD = "GXGetField";
	String ACTIONS_PUTFIELD = "GXPutField";
	
	
	String WAITS_PATH_INDEX = "GXPathIndex";
	String WAITS_STEP_INDEX = "GXStepIndex";
	String WAITS_TYPE = "GXType";
	/**
	 * Paired by name with the WAITS_RECORD_TYPE_ codes 0 to 2 further down.
	 */
	String WAITS_RECORD_TYPE = "GXRecordType";
	String WAITS_TIMEOUT = "GXTimeout";
	String WAITS_FLICKER = "GXFlicker";
	String WAITS_STARTPOS = "GXStartPos";
	String WAITS_ENDPOS = "GXEndPos";
	String WAITS_WAITSTRING = "GXWaitString";
	String WAITS_CASESENSITIVITY = "GXCaseSensitivity";
	String WAITS_SCREENINDEX = "GXScreenIndex";
	String WAITS_PARM1 = "GXParm1";
	String WAITS_SEQUENCE = "GXSequence";
	
	String WAITS_PATH_NAME = "GXPathID";
	String WAITS_STEP_NAME = "GXNavStepID"; 
	String WAITS_SCREEN_NAME = "GXScreenID";
	
	String SERVICES_SERVICE_UNIQUE_ID = "GXUniqueId";
	String SERVICES_START_TYPE = "GXStartType";
	String SERVICES_IS_SERVICE_DEFAULT = "GXIsServiceDefault";
	/**
	 * GXPoolIndex is also the column of PATHS_ROLES_POOL_INDEX in the path-roles table.
	 */
	String SERVICES_POOL_INDEX = "GXPoolIndex";
	String SERVICES_LOGLEVEL = "GXLogLevel";
	String SERVICES_SESSION_TYPE = "GXSessionType";
	String SERVICES_HOST_NAME = "GXHostName";
	
	String POOLS_POOL_UNIQUE_ID = "GXUniqueId";
	String POOLS_MIN_SIZE = "GXMinSize";
	String POOLS_MAX_SIZE = "GXMaxSize";
	String POOLS_MIN_AVAILABLES = "GXMinAvailables";
	String POOLS_MAX_AVAILABLES = "GXMaxAvailables";
	String POOLS_KEEPALIVE_TIMEOUT = "GXKeepaliveTimeout";
	String POOLS_QUEUE_WAIT_TIMEOUT = "GXQueueWaitTimeout";
	String POOLS_INIT_ATTEMPTS_NUMBER = "GXInitAttemptsNumber";
	String POOLS_DELAY_BETWEEN_ATTEMPTS = "GXDelayBetweenAttempts";
	/**
	 * Same column name, GXInfoSetId, as the set-id columns of the information columns, rows and
	 * values tables, which is the name a join between pools and those tables would match on.
	 */
	String POOLS_INFO_SET_ID = "GXInfoSetId";
	String POOLS_INFO_SET_DELAY = "GXInfoSetDelay";
	
	String POOLS_IS_ENABLED = "GXIsEnabled";
	String POOLS_IS_DISCONNECT_AFTER_USAGE = "GXIsDisconnectAfterUsage";
	
	/**
	 * Paired by name with the PATHS_ROLES_RECORD_TYPE_ codes 0 to 2 further down.
	 */
	String PATHS_ROLES_RECORD_TYPE = "GXRecordType";
	String PATHS_ROLES_SERVICE_INDEX = "GXServiceIndex";
	String PATHS_ROLES_POOL_INDEX = "GXPoolIndex";
	String PATHS_ROLES_PATH_INDEX = "GXPathIndex";
	String PATHS_ROLES_PATH_GUID = "GXPathGuid";
	String PATHS_ROLES_PATH_ROLE = "GXPathRole";
	/**
	 * This constant addresses the column GXIsDefault, the same column name INFO_ROWS_IS_DEFAULT
	 * uses in another table.
	 */
	String PATHS_ROLES_FORCE_RECYCLE = "GXIsDefault";
	String PATHS_ROLES_SCREEN_INDEX = "GXScreenIndex";
	
	String GUI_ELEMENTS_UNIQUE_ID = "GXUniqueId";
	String GUI_ELEMENTS_TYPE = "GXType";
	
	/**
	 * Value rows belong to a GUI element through GXGuiElementIndex, the name
	 * MAPPINGS_GUI_ELEMENT_INDEX also uses; each row pairs a host value with a display value.
	 */
	String GUI_VALUES_ELEMENT_INDEX = "GXGuiElementIndex";
	String GUI_VALUES_HOST_VALUE = "GXHostValue";
	String GUI_VALUES_DISPLAY_VALUE = "GXDisplayValue";
	
	String VERSIONS_ELEMENT = "GXElement";
	String VERSIONS_VERSION = "GXVersion";
	
	// external web service extension
	String EXTERNAL_WS_UNIQUE_ID = "GXUniqueId";
	/**
	 * External web services, transforms, patterns, screen extended data, procedure flow XML and
	 * business activities share this shape: a key column, GXSequence, GXData and GXVersion.
	 */
	String EXTERNAL_WS_SEQUENCE = "GXSequence";
	String EXTERNAL_WS_XML_DATA = "GXData";
	String EXTERNAL_WS_VERSION = "GXVersion";
	
	// Transformations extension
	String TRANSFORM_UNIQUE_ID = "GXTransformUniqueId";
	String TRANSFORM_SEQUENCE = "GXSequence";
	String TRANSFORM_XML_DATA = "GXData";
	String TRANSFORM_VERSION = "GXVersion";
	
	// Pattern recognition
	String PATTERN_UNIQUE_ID = "GXPatternUniqueId";
	String PATTERN_SEQUENCE = "GXSequence";
	String PATTERN_XML_DATA = "GXData";
	String PATTERN_VERSION = "GXVersion";
	
	// NATUX ////////////////////////////////////////////////////////////
	
	short NATUX_RECORD_FIELD = 0;
	/**
	 * Record kinds are short values 0 to 3, one each for field, window, cursor and host key.
	 */
	short NATUX_RECORD_WINDOW = 1;
	short NATUX_RECORD_CURSOR = 2;
	short NATUX_RECORD_HOSTKEY = 3;
	
	/**
	 * Step record type codes; 3 has no named code here.
	 */
	int STEPS_RECORD_TYPE_OLD = 0;
	int STEPS_RECORD_TYPE_REGULAR = 1;
	int STEPS_RECORD_TYPE_MORE_TOSCREENS = 2;
	int STEPS_RECORD_TYPE_MORE_NAV_FIELDS = 4;
	int STEPS_RECORD_TYPE_MORE_FROMSCREENS = 5;		//	Emulator step
	/**
	 * The text markers match the index sentinels below by name: UNKNOWN goes with index 0 and <Any
	 * screen> with -1.
	 */
	String STEPS_SCREEN_NAME_UNKNOWN = "UNKNOWN";
	String STEPS_SCREEN_NAME_EVERY = "<Any screen>";
	/**
	 * Shares the * character with ACTIONS_POSITION_STRING_ALL_FIELDS; which meaning applies
	 * depends on the column the string is read from.
	 */
	String OLD_ANY_SCREEN = "*";
	/**
	 * The sentinels 0, -1, -2 and -3 stay distinct from real screen indices only while real
	 * indices are positive.
	 */
	int STEPS_SCREEN_INDEX_UNKNOWN = 0;
	int STEPS_SCREEN_INDEX_EVERY = -1;
	int STEPS_SCREEN_ALL_EXPECTED = -2;
	int STEPS_SCREEN_FROM_SCREEN = -3;				//	Emulator step
	
	/**
	 * Since * is a prefix of *lastup, a parser that tests startsWith("*") before checking equality
	 * with *lastup would read *lastup as all fields.
	 */
	String ACTIONS_POSITION_STRING_ALL_FIELDS = "*";
	String ACTIONS_POSITION_STRING_LASTUP = "*lastup";
	String ACTIONS_POSITION_STRING_DYNAMIC_VAR = "$";
	/**
	 * Each position type t has an index code -t below: POSITION 0 and 0, FIELD_INDEX 1 and -1, up
	 * to DYNAMIC_VAR 4 and -4, so one converts to the other by negation.
	 */
	int ACTIONS_POSITION_TYPE_POSITION = 0;
	int ACTIONS_POSITION_TYPE_FIELD_INDEX = 1;
	int ACTIONS_POSITION_TYPE_ALL_FIELDS = 2;
	int ACTIONS_POSITION_TYPE_LASTUP = 3;
	int ACTIONS_POSITION_TYPE_DYNAMIC_VAR = 4;
	int ACTIONS_INDEX_POSITION = 0;
	int ACTIONS_INDEX_FIELD_INDEX = -1;
	int ACTIONS_INDEX_ALL_FIELDS = -2;
	int ACTIONS_INDEX_LASTUP = -3;
	int ACTIONS_INDEX_DYNAMIC_VAR = -4;
	
	/**
	 * PATHS_ROLES_RECORD_TYPE_ further down uses the same three numbers under the same names OLD,
	 * REGULAR and MORE_SCREENS.
	 */
	int WAITS_RECORD_TYPE_OLD = 0;
	int WAITS_RECORD_TYPE_REGULAR = 1;
	int WAITS_RECORD_TYPE_MORE_SCREENS = 2;
	
	/**
	 * Three boolean encodings exist here: INT_BOOLEAN 1 and 0, CHAR_BOOLEAN Y and N, and
	 * BUSINESS_ENTITY_ATTRIBUTE true and false; a column must be read in the encoding it was
	 * written in, since comparing a Y with the string true never matches.
	 */
	int INT_BOOLEAN_TRUE = 1;
	int INT_BOOLEAN_FALSE = 0;
	
	/**
	 * String.equals is case sensitive, so a stored lower-case y would match neither constant.
	 */
	String CHAR_BOOLEAN_TRUE = "Y";
	String CHAR_BOOLEAN_FALSE = "N";
	
	int WAITS_CASE_SENSITIVITY_FALSE = 0;
	int WAITS_CASE_SENSITIVITY_TRUE = 1;
	
	int PATHS_ROLES_RECORD_TYPE_OLD = 0;
	int PATHS_ROLES_RECORD_TYPE_REGULAR = 1;
	int PATHS_ROLES_RECORD_TYPE_MORE_SCREENS = 2;
	
	// Connection information tables
	String INFO_SETS_UNIQUE_ID = "GXUniqueId";
	
	/**
	 * A value is found by three keys: set id, row number and column number. For set 7, row 2,
	 * column 3 it is the GXConnectionInformationValues row with GXInfoSetId 7, GXRowNum 2 and
	 * GXColNum 3.
	 */
	String INFO_COLS_SET_ID = "GXInfoSetId";
	String INFO_COLS_COL_NUM = "GXColNum";
	/**
	 * Paired by name with the INFO_COLS_REC_TYPE_ codes 1 to 3 below.
	 */
	String INFO_COLS_REC_TYPE = "GXRecType";
	String INFO_COLS_NAME = "GXName";
	String INFO_COLS_FIELD = "GXField";
	String INFO_COLS_FIELD_INDEX = "GXFieldIndex";
	String INFO_COLS_IS_HIDDEN = "GXIsHidden";
	String INFO_COLS_UNIQUE_ID = "GXUniqueId";
	/**
	 * These record types start at 1 with no code 0, unlike the step, wait and path-role record
	 * types.
	 */
	int INFO_COLS_REC_TYPE_APPL_PARAM = 1;
	int INFO_COLS_REC_TYPE_REQUEST_VAR = 2;
	int INFO_COLS_REC_TYPE_APPFIELD = 3;
	
	String INFO_ROWS_SET_ID = "GXInfoSetId";
	String INFO_ROWS_ROW_NUM = "GXRowNum";
	String INFO_ROWS_IS_DEFAULT = "GXIsDefault";
	String INFO_ROWS_REPEAT = "GXRepeat";
	
	String INFO_VALS_SET_ID = "GXInfoSetId";
	String INFO_VALS_ROW_NUM = "GXRowNum";
	String INFO_VALS_COL_NUM = "GXColNum";
	String INFO_VALS_VALUE = "GXValue";
	String INFO_VALS_SEED = "GXSeed";
	
	// Step conditions
	String STEP_COND_PATH_ID = "GXPathIndex";
	String STEP_COND_STEP_ID = "GXStepIndex";
	String STEP_COND_SEQ = "GXSeq";
	/**
	 * The node is named GXConditionNodeIndex here while the node table calls its own index
	 * GXNodeIndex, so a join matches two differently named columns.
	 */
	String STEP_COND_NODE_ID = "GXConditionNodeIndex";
	String STEP_COND_ACTION_TYPE = "GXActionType";
	String STEP_COND_ACTION_OBJ_ID = "GXActionObjectIndex";
	String STEP_COND_ACTION_OBJ_GUID = "GXActionObjectGuid";
	String STEP_COND_ACTION_DST_SCREEN_ID = "GXActionDestinationScreenIndex";
	String STEP_COND_ERR_TYPE = "GXErrorType";
	String STEP_COND_ERR_MSG = "GXErrorMessage";
	String STEP_COND_ERR_FLD = "GXErrorField";
	String STEP_COND_ERR_FLD_INDEX = "GXErrorFieldIndex";
	String STEP_COND_OUTPUT = "GXOutputCollection";
	
	// Condition nodes
	String COND_NODE_PATH_ID = "GXPathIndex";
	String COND_NODE_STEP_ID = "GXStepIndex";
	String COND_NODE_ID = "GXNodeIndex";
	/**
	 * GXIsOperatorNot also names a column of the literals and screen identification tables.
	 */
	String COND_NODE_IS_NOT = "GXIsOperatorNot";
	String COND_NODE_OPERATOR = "GXOperator";
	String COND_NODE_IS_LITERAL_1 = "GXIsFirstLiteral";
	String COND_NODE_ID_1 = "GXFirstIndex";
	String COND_NODE_IS_LITERAL_2 = "GXIsSecondLiteral";
	String COND_NODE_ID_2 = "GXSecondIndex";
	
	// Condition literals
	String COND_LITERAL_PATH_ID = "GXPathIndex";
	String COND_LITERAL_STEP_ID = "GXStepIndex";
	String COND_LITERAL_ID = "GXLiteralIndex";
	String COND_LITERAL_IS_NOT = "GXIsOperatorNot";
	String COND_LITERAL_TEST_TYPE = "GXTestType";
	String COND_LITERAL_POS_TYPE = "GXPositionType";
	String COND_LITERAL_START_ROW = "GXStartRow";
	String COND_LITERAL_START_COL = "GXStartCol";
	String COND_LITERAL_END_ROW = "GXEndRow";
	String COND_LITERAL_END_COL = "GXEndCol";
	String COND_LITERAL_FIELD = "GXField";
	String COND_LITERAL_FIELD_INDEX = "GXFieldIndex";
	String COND_LITERAL_SCREENID = "GXScreenIndex";
	String COND_LITERAL_ATTR_VAL = "GXAttributeValue";
	String COND_LITERAL_COLOR = "GXColor";
	String COND_LITERAL_STR_VAL = "GXStringValue";
	String COND_LITERAL_NUM_COMPARE = "GXNumericComperator";
	String COND_LITERAL_DYNAMIC_VAR = "GXSourceDynamicVar";
	
	// Step action vars
	String STEP_ACTION_VARS_STEP_ID = "GXStepIndex";
	String STEP_ACTION_VARS_COND_SEQ = "GXConditionSeq";
	String STEP_ACTION_VARS_PARSE_TYPE = "GXParsingType";
	String STEP_ACTION_VARS_IS_NUMERIC = "GXIsNumeric";
	String STEP_ACTION_VARS_NAME = "GXName";
	String STEP_ACTION_VARS_FIELD = "GXField";
	String STEP_ACTION_VARS_FIELD_INDEX = "GXFieldIndex";
	String STEP_ACTION_VARS_VALUE = "GXValue";
	String STEP_ACTION_VARS_SEQ = "GXSeq";
	
	// Step action fields
	String STEP_ACTION_FIELDS_STEP_ID = "GXStepIndex";
	String STEP_ACTION_FIELDS_COND_SEQ = "GXConditionSeq";
	String STEP_ACTION_FIELDS_FIELD_ID = "GXAppfieldIndex";
	
	// RPCs
	String RPCS_RPC_UNIQUE_ID = "GXUniqueId";
	String RPCS_PATH = "GXPath";
	String RPCS_HOST_TIMEOUT = "GXHostTimeout";
	String RPCS_USER_NAME = "GXUserName";
	String RPCS_PASSWORD = "GXPassword";
	String RPCS_LANGUAGE = "GXLanguage";
	String RPCS_IS_MULTIPLE = "GXIsMultiple";
	String RPCS_MULTIPLE_MAX_RECORDS = "GXMultipleMaxRecords";
	
	// RPCs parameters
	String RPC_PARAMS_PARAMETER_UNIQUE_ID = "GXParameterUniqueId";
	String RPC_PARAMS_PARAMETER_INDEX = "GXParameterIndex";
	String RPC_PARAMS_PARAMETER_NAME = "GXParameterName";
	/**
	 * Parameters refer to an enclosing structure through GXParentStructureIndex.
	 */
	String RPC_PARAMS_STRUCT_INDEX = "GXParentStructureIndex";
	String RPC_PARAMS_SEQUENCE = "GXSequence";
	String RPC_PARAMS_TYPE = "GXType";
	String RPC_PARAMS_CCSID = "GXCCSID";
	String RPC_PARAMS_LENGTH = "GXLength";
	String RPC_PARAMS_OUTPUT_SIZE = "GXOutputSize";
	String RPC_PARAMS_PRECISION = "GXPrecision";
	String RPC_PARAMS_MAX_VRM = "GXMaxVRM";
	String RPC_PARAMS_MIN_VRM = "GXMinVRM";
	String RPC_PARAMS_ORIGINAL_NAME = "GXOriginalName";
	String RPC_PARAMS_ORIGINAL_STATEMENT = "GXOriginalStatement";
	String RPC_PARAMS_REDEFINE_INDEX = "GXRedefineIndex";
	String RPC_PARAMS_GLOBAL_PRIVATE = "GXGlobalPrivate";
	
	// RPCs-to-parameters joins
	String RPC_TO_PARAMS_RPC_UNIQUE_ID = "GXRPCUniqueId";
	String RPC_TO_PARAMS_PARAM_UNIQUE_ID = "GXParameterUniqueId";
	String RPC_TO_PARAMS_USAGE = "GXUsage";
	String RPC_TO_PARAMS_EXPOSE_USAGE = "GXExposeUsage";
	String RPC_TO_PARAMS_DEFAULT_VALUE = "GXDefaultValue";
	/**
	 * Count-by and its bounds sit on the link row, so one parameter can carry different counts in
	 * different RPCs.
	 */
	String RPC_TO_PARAMS_COUNT_BY = "GXCountBy";
	String RPC_TO_PARAMS_MIN_COUNT_BY = "GXMinCountBy";
	String RPC_TO_PARAMS_MAX_COUNT_BY = "GXMaxCountBy";
	
	// General entity table
	String GENERAL_ENTITIES_UNIQUE_ID = "GXUniqueId";
	String GENERAL_ENTITIES_ID = "GXId";
	String GENERAL_ENTITIES_NAME = "GXName";
	String GENERAL_ENTITIES_TYPE = "GXType";
	String GENERAL_ENTITIES_DESCRIPTION = "GXDescription";
	String GENERAL_ENTITIES_PARENT_ID = "GXParentId";
	String GENERAL_ENTITIES_CREATED = "GXCreated";
	String GENERAL_ENTITIES_LAST_UPDATED = "GXLastUpdated";
	String GENERAL_ENTITIES_MODIFYING_USER = "GXModifyingUser";
	String GENERAL_ENTITIES_SUB_TYPE = "GXSubType";
	String GENERAL_ENTITIES_PARENT_GUID = "GXParentGuid";
	String GENERAL_ENTITIES_VERSION = "GXVersion";
	String GENERAL_ENTITIES_VISIBILITY = "GXVisibility";
	
	// Procedure groups
	String PROCEDURE_GROUPS_GROUP_UNIQUE_ID = "GXUniqueId";
	String PROCEDURE_GROUPS_NAMESPACE = "GXNamespaceQualifier";
	String PROCEDURE_GROUPS_AUTO_DEPLOY = "GXAutoDeploy";
	String PROCEDURE_GROUPS_AUTO_REGISTER = "GXAutoRegister";
	
	// Procedures
	String PROCEDURES_PROCEDURE_UNIQUE_ID = "GXUniqueId";
	String PROCEDURES_PROCEDURE_TYPE = "GXProcedureType";
	String PROCEDURES_INVOKED_OBJECT_ID = "GXInvokedObjectId";
	String PROCEDURES_INVOKED_OBJECT_GUID = "GXInvokedObjectGuid";
	String PROCEDURES_HOST_SERVICE_ID = "GXHostServiceId";
	/**
	 * GXOutputEntityUniqueId is also the column of BUSINESS_ACTIVITY_OUTPUT_ENTITY_ID.
	 */
	String PROCEDURES_INPUT_ENTITY_ID = "GXInputEntityUniqueId";
	String PROCEDURES_OUTPUT_ENTITY_ID = "GXOutputEntityUniqueId";
	String PROCEDURES_EXECUTION_MODE = "GXExecutionMode";
	String PROCEDURES_EXTERNAL_WS_URL = "GXExternalWsUrl";
	String PROCEDURES_EXTERNAL_SOAP_ACTION = "GXExternalSoapAction";
	String PROCEDURES_EXTERNAL_PORT_NAME = "GXExternalPortName";
	String PROCEDURES_EXTERNAL_BINDING = "GXExternalBindingMethod";
	String PROCEDURES_EXTERNAL_SERVICE_NAME = "GXExternalServiceName";
	String PROCEDURES_EXTERNAL_WSDL_URL = "GXExternalWsdlUrl";
	String PROCEDURES_EXTERNAL_WS_IS_WRAPPED = "GXExternalWsIsWrapped";
	String PROCEDURES_EXTWS_IS_ELEMENT_FORM_QUALIFIED = "GXExternalWsIsFormQualified";
	String PROCEDURES_EXTERNAL_NAMESPACE = "GXNamespace";
	String PROCEDURES_EXTERNAL_WEB_SERVICE_GUID = "GXExternalWebServiceGUID";
	
	// Procedures-to-groups
	String PROCS_TO_GROUPS_PROCEDURE_UNIQUE_ID = "GXProcedureUniqueId";
	String PROCS_TO_GROUPS_GROUP_UNIQUE_ID = "GXProcedureGroupUniqueId";
	String PROCS_TO_GROUPS_PROCEDURE_ID = "GXProcedureId";
	String PROCS_TO_GROUPS_GROUP_ID = "GXProcedureGroupId";
	
	// Procedure arguments
	String PROCEDURE_ARGS_PROCEDURE_UNIQUE_ID = "GXProcedureUniqueId";
	String PROCEDURE_ARGS_ARGUMENT_NAME = "GXName";
	String PROCEDURE_ARGS_DESCRIPTION = "GXDescription";
	String PROCEDURE_ARGS_IO_TYPE = "GXIOType";
	String PROCEDURE_ARGS_DATA_TYPE = "GXDataType";
	/**
	 * GXMappedObjectId and GXVariableName also name host table column columns, through
	 * HOST_TABLE_COLUMNS_MAPPED_OBJECT_ID and HOST_TABLE_COLUMNS_VARIABLE_NAME.
	 */
	String PROCEDURE_ARGS_MAPPED_OBJECT_ID = "GXMappedObjectId";
	String PROCEDURE_ARGS_VARIABLE_NAME = "GXVariableName";
	String PROCEDURE_ARGS_SCREEN_ID = "GXScreenId";
	String PROCEDURE_ARGS_SCREEN_INSTANCE = "GXScreenInstance";
	String PROCEDURE_ARGS_ARRAY_INDEX = "GXArrayIndex";
	String PROCEDURE_ARGS_SEQUENCE = "GXArgumentSequence";
	String PROCEDURE_ARGS_ACCUMULATE_ALL_SCREENS = "GXAccumulateFromAllScreens";
	String PROCEDURE_ARGS_FIELD_OPTION = "GXFieldOption";
	String PROCEDURE_ARGS_PROCEDURE_ID = "GXProcedureId";
	
	// Procedure flow XML
	String PROCEDURES_FLOW_XML_PROCEDURE_UNIQUE_ID = "GXProcedureUniqueId";		//	GXProcedureFlowXML
	String PROCEDURES_FLOW_XML_SEQUENCE = "GXSequence";
	String PROCEDURES_FLOW_XML_DATA = "GXData";
	String PROCEDURES_FLOW_XML_VERSION = "GXVersion";
	String PROCEDURES_FLOW_XML_PROCEDURE_ID = "GXProcedureID";					//	any storage
	
	// Data bases
	String DATABASES_UNIQUE_ID = "GXUniqueId";
	String DATABASES_DSN_NAME = "GXDsnName";
	String DATABASES_DRIVER = "GXDriver";
	String DATABASES_URL_PREFIX = "GXUrlPrefix";
	String DATABASES_USERNAME = "GXUsername";
	String DATABASES_PASSWORD = "GXPassword";
	
	// Namespaces
	String NAMESPACES_NAMESPACE_UNIQUE_ID = "GXUniqueId";
	String NAMESPACES_QUALIFIER = "GXQualifier";
	
	// Namespace to entity
	String NAMESPACE_TO_ENTITY_NAMESPACE_ID = "GXNamespaceUniqueId";
	String NAMESPACE_TO_ENTITY_ENTITY_ID = "GXEntityUniqueId";
	
	// Business entities
	String BUSINESS_ENTITY_UNIQUE_ID = "GXUniqueId";
	String BUSINESS_ENTITY_PARENT_UNIQUE_ID = "GXParentUniqueId";
	String BUSINESS_ENTITY_DB_NAME = "GXDBName";
	String BUSINESS_ENTITY_ENTITY_TYPE = "GXEntityType";
	String BUSINESS_ENTITY_NAMESPACE = "GXNamespaceQualifier";
	
	// Business entity attributes
	String BUSINESS_ENTITY_ATTR_ENTITY_UNIQUE_ID = "GXBusinessEntityUniqueId";
	String BUSINESS_ENTITY_ATTR_SEQUENCE = "GXSequence";
	String BUSINESS_ENTITY_ATTR_NAME = "GXName";
	String BUSINESS_ENTITY_ATTR_DESCRIPTION = "GXDescription";
	String BUSINESS_ENTITY_ATTR_TYPE = "GXType";
	/**
	 * Flag for the min and max columns; the BUSINESS_ENTITY_HASMINMAX_ constants further down
	 * describe a two-slot holder for the pair.
	 */
	String BUSINESS_ENTITY_ATTR_HAS_MIN_MAX = "GXHasMinimumMaximum";
	String BUSINESS_ENTITY_ATTR_MIN_VALUE = "GXMinimumValue";
	String BUSINESS_ENTITY_ATTR_MAX_VALUE = "GXMaximumValue";
	String BUSINESS_ENTITY_ATTR_IS_ARRAY = "GXIsArray";
	String BUSINESS_ENTITY_ATTR_IS_VOLATILE = "GXIsVolatile";
	String BUSINESS_ENTITY_ATTR_REF_UNIQUE_ID = "GXReferencedEntityUniqueId";
	String BUSINESS_ENTITY_ATTR_IS_XML_ATTRIBUTE = "GXIsXmlAttribute";
	String BUSINESS_ENTITY_ATTR_DEFAULT_VALUE = "GXDefaultValue";
	String BUSINESS_ENTITY_ATTR_ATTRIBUTE_GUID = "GXUniqueId";
	
	// Business entity attribute values
	String BUSINESS_ENTITY_ATTR_VALUES_ENTITY_UNIQUE_ID = "GXBusinessEntityUniqueId";
	String BUSINESS_ENTITY_ATTR_VALUES_ATTR_NAME = "GXAttributeName";
	String BUSINESS_ENTITY_ATTR_VALUES_SEQUENCE = "GXSequence";
	String BUSINESS_ENTITY_ATTR_VALUES_VALUE = "GXValue";
	
	// Host table
	String HOST_TABLES_UNIQUE_ID = "GXUniqueId";
	String HOST_TABLES_TYPE = "GXTableType";
	String HOST_TABLES_INVOKED_OBJECT_ID = "GXInvokedObjectId";
	String HOST_TABLES_INVOKED_OBJECT_TYPE = "GXInvokedObjectType";
	String HOST_TABLES_MASTER_SCREEN_ID = "GXMasterScreenId";
	String HOST_TABLES_LOOKUP_PATH_ID = "GXLookupPathId";
	String HOST_TABLES_LOOKUP_PATH_GUID = "GXLookupPathGuid";
	/**
	 * Header area as upper-left and lower-right corners; with both corners inclusive, row 3 to row
	 * 5 spans 5 - 3 + 1 = 3 rows.
	 */
	String HOST_TABLES_HEADER_UPPER_LEFT_ROW = "GXHeaderUpperLeftRow";
	String HOST_TABLES_HEADER_UPPER_LEFT_COLUMN = "GXHeaderUpperLeftColumn";
	String HOST_TABLES_HEADER_LOWER_RIGHT_ROW = "GXHeaderLowerRightRow";
	String HOST_TABLES_HEADER_LOWER_RIGHT_COLUMN = "GXHeaderLowerRightColumn";
	
	/**
	 * Columns belong to a host table by GXHostTableUniqueId and carry GXColumnId, which the
	 * filter-columns table refers back to.
	 */
	String HOST_TABLE_COLUMNS_HOST_TABLE_UNIQUE_ID = "GXHostTableUniqueId";
	String HOST_TABLE_COLUMNS_COLUMN_ID = "GXColumnId";
	String HOST_TABLE_COLUMNS_SEQUENCE = "GXSequence";
	String HOST_TABLE_COLUMNS_NAME = "GXName";
	String HOST_TABLE_COLUMNS_DESCRIPTION = "GXDescription";
	/**
	 * Paired by name with the HOST_TABLE_COLUMN_DATA_DATE_ codes further down, 0 for text and 1
	 * for integer.
	 */
	String HOST_TABLE_COLUMNS_DATA_TYPE = "GXDataType";
	String HOST_TABLE_COLUMNS_IS_PRIMARY_KEY = "GXIsPrimaryKey";
	/**
	 * Paired by name with HOST_TABLE_COLUMN_MAPPING_TYPE_FIELD, code 0, further down.
	 */
	String HOST_TABLE_COLUMNS_MAPPING_TYPE = "GXMappingType";
	String HOST_TABLE_COLUMNS_MAPPED_OBJECT_ID = "GXMappedObjectId";
	String HOST_TABLE_COLUMNS_VARIABLE_NAME = "GXVariableName";
	String HOST_TABLE_COLUMNS_SORT_ORDER = "GXSortOrder";
	String HOST_TABLE_COLUMNS_SORT_TYPE = "GXSortType";
	String HOST_TABLE_COLUMNS_CAPTION = "GXCaption";
	
	String HOST_TABLE_COLUMN_MAPPED_SCREEN_HOST_TABLE_UNIQUE_ID = "GXHostTableUniqueId";
	String HOST_TABLE_COLUMN_MAPPED_SCREEN_SEQUENCE = "GXSequence";
	String HOST_TABLE_COLUMN_MAPPED_SCREEN_SCREEN_ID = "GXScreenId";
	
	/**
	 * Filters and filter columns share GXHostTableUniqueId and GXSequence; a filter-column row
	 * names a column by GXColumnId within the same host table.
	 */
	String HOST_TABLE_FILTERS_HOST_TABLE_UNIQUE_ID = "GXHostTableUniqueId";
	String HOST_TABLE_FILTERS_SEQUENCE = "GXSequence";
	String HOST_TABLE_FILTERS_FILTER_TYPE = "GXFilterType";
	String HOST_TABLE_FILTERS_NAME = "GXName";
	
	String HOST_TABLE_FILTER_COLUMNS_HOST_TABLE_UNIQUE_ID = "GXHostTableUniqueId";
	String HOST_TABLE_FILTER_COLUMNS_SEQUENCE = "GXSequence";
	String HOST_TABLE_FILTER_COLUMNS_COLUMN_ID = "GXColumnId";
	
	// ---------- OTHER ---------- //
	
	int SCREEN_LTR_DISPLAY = 1;
	int SCREEN_LTR_OVERRIDE_DEFAULT = 2;
	int SCREEN_LTR_TYPING = 4;
	int SCREEN_LTR_TAB = 8;
	
	// Value types properties
	// -------------------------------------------------------------------------------------------------------------------------
	// true to auto skip attr (skip protected fields)  

	int SCREEN_VTPRP_CHAR_AUTO_SKIP = 0;					// default behavior
	
	int SCREEN_VTPRP_CHAR_INPUT_FIELD_NAVIGATION = 1;		// determine how to navigate between fields (using arrow keys).
															// The basic assumption are:
															// 1.Input fields are full fields (even if the system "seems" to know how to treat fields)
															// 2.Input fields are white fields containing '*' which signifies the next input field
															// 3.Every field that as always white (TTS dependent) are ignored
															
															// override = all field behave like fields with * in the start (partial fields)
															// NDNT = Partial fields are treated as full fields
															
	int SCREEN_VTPRP_CHAR_CURSOR_POSITION = 2;				// represent whether the user would like to send the cursor position with every send (ind its position)
	int SCREEN_VTPRP_CHAR_CURSOR_NAVIGATION = 3;			// cursor navigation inside window is done in partial fields the same way as in the host
	int SCREEN_VTPRP_CHAR_ARROWS_ON_PROTECTED = 4;
	int SCREEN_VTPRP_CHAR_ARROWS_INSIDE_UNPROTECTED = 5;
	int SCREEN_VTPRP_CHAR_ALL_SCREEN_ARROW_NAVIGATION = 6;
	int SCREEN_VTPRP_CHAR_DYNAMIC_INPUT_CHECK = 7;			// Check if the screen has changed it's input fields
															// If true (on) - a mecanysm that takes the screen buffer of the screen and 
															// checks that the input fields are the same while putting data
															// (the idea is to check if the screen is dynamic)
															
															// To support "jumps" between sreens we need to implement 
															// condition navigation type of steps (PW when Alert boxes apear for example)
															// The navigation XML is represent the mapping that contains information on the screens that are socking us - 
															// In the designer we should know to support that conditions and mark the "when to use" 
															
	int SCREEN_VTPRP_CHAR_DO_NOT_SEND_FIELDS = 8;			// Indicates whether the user should be able send fields (or only cursor location and navigation keys)
	
	/**
	 * Equals the highest index above, DO_NOT_SEND_FIELDS; indices 0 to 8 give nine positions, so a
	 * value covering all of them is 9 characters long, and a new position needs this raised with
	 * it.
	 */
	int SCREEN_VTPRP_LAST_CHAR_POSITION = 8;
	
	// navigation field type values
	int SCREEN_VTPRP_NAVIGATION_ALL_ARROWS = 0;			// default behavior
	int SCREEN_VTPRP_NAVIGATION_TAB = 1;
	int SCREEN_VTPRP_NAVIGATION_ARROW_UP = 2;
	int SCREEN_VTPRP_NAVIGATION_ARROW_DOWN = 3;
	int SCREEN_VTPRP_NAVIGATION_ARROW_LEFT = 4;
	int SCREEN_VTPRP_NAVIGATION_ARROW_RIGHT = 5;
	int SCREEN_VTPRP_NAVIGATION_ENTER = 6;
	int SCREEN_VTPRP_NAVIGATION_OTHER = 9;					// other - not a tab, arrow or enter
	
	// Mapping properties
	int MAPPING_VTPRP_CHAR_OVERRIDE_DEFAULT = 0;			// default behavior
	int MAPPING_VTPRP_CHAR_AUTO_SKIP = 1;
	int MAPPING_VTPRP_CHAR_SKIP_ONE_POSITION = 2;
	int MAPPING_VTPRP_CHAR_CUSTOM_CURSOR_MOVEMENT = 3;
	/**
	 * Matches CUSTOM_CURSOR_MOVEMENT, the last mapping position, giving four positions 0 to 3.
	 */
	int MAPPING_VTPRP_LAST_CHAR_POSITION = 3;
	
	// Argument sources
	int ARGUMENT_SOURCE_DYNAMIC_VARIABLE = 0;	
	int ARGUMENT_SOURCE_CURSOR_POSITION = -1;	
	int ARGUMENT_SOURCE_FOCUSED_FIELD = -2;	
	
	// Business entity min/max
	int BUSINESS_ENTITY_HASMINMAX_SIZE = 2;
	int BUSINESS_ENTITY_HASMINMAX_MIN_POSITION = 0;
	int BUSINESS_ENTITY_HASMINMAX_MAX_POSITION = 1;
	
	// String representations
	String BUSINESS_ENTITY_ATTRIBUTE_TRUE = "true";
	String BUSINESS_ENTITY_ATTRIBUTE_FALSE = "false";
	
	// Host table column date data type
	int HOST_TABLE_COLUMN_DATA_DATE_TEXT = 0;
	int HOST_TABLE_COLUMN_DATA_DATE_INTEGER = 1;
	
	// Host table column mapping type
	int HOST_TABLE_COLUMN_MAPPING_TYPE_FIELD = 0;
	
	/**
	 * Same four-column shape as the XML-data tables above, with the key named
	 * GXScreenExtendedDataUniqueId.
	 */
	String SCREEN_EXTENDED_DATA_UNIQUE_ID = "GXScreenExtendedDataUniqueId";
	String SCREEN_EXTENDED_DATA_SEQUENCE = "GXSequence";
	String SCREEN_EXTENDED_XML_DATA_DATA = "GXData";
	String SCREEN_EXTENDED_DATA_VERSION = "GXVersion";
	
	// Business activity
	String BUSINESS_ACTIVITY_UNIQUE_ID = "GXBusinessActivityUniqueId";
	String BUSINESS_ACTIVITY_SEQUENCE = "GXSequence";
	String BUSINESS_ACTIVITY_XML_DATA = "GXData";
	String BUSINESS_ACTIVITY_OUTPUT_ENTITY_ID = "GXOutputEntityUniqueId";
	String BUSINESS_ACTIVITY_LOCAL_VARIABLES_ENTITY_ID = "GXOutputEntityUniqueId";
	String BUSINESS_ACTIVITY_VERSION = "GXVersion";
}
