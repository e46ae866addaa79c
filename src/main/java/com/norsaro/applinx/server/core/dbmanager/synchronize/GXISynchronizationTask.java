/*
 * Declares no methods, only string constants that name database columns, grouped by table:
 * folders, fields, screens, paths, services, pools, GUI elements, info sets, RPCs, RPC parameters
 * and procedures. A class that implements the interface inherits these names and can refer to a
 * column without repeating the literal. Several constants in different groups share one value,
 * such as GXParentIndex, GXDescription, GXCreated and GXLastUpdated, because several tables use
 * the same column name. Changing one such literal changes only that constant, not the matching
 * constants in the other groups.
 */
package com.norsaro.applinx.server.core.dbmanager.synchronize;

/**
 * This is the base interface for any tool which synchronizes the Agent DB.
 * 
 */
public interface GXISynchronizationTask {

	// FOLDERS
	public static final String FOLDERS_FOLDER_INDEX = "GXFolderIndex";
	/**
	 * Folder name column; folders point to their parent through GXParentIndex, as fields, screens,
	 * paths, services and RPCs do.
	 */
	public static final String FOLDERS_FOLDER_NAME = "GXFolderName";
	public static final String FOLDERS_PARENT_INDEX = "GXParentIndex";
	public static final String FOLDERS_DESCRIPTION = "GXDescription";
	public static final String FOLDERS_CREATED = "GXCreated";
	public static final String FOLDERS_LASTUPDATED = "GXLastUpdated";
	public static final String FOLDERS_MODIFYING_USER = "GXModifyingUser";

	// FIELDS
	public static final String FIELDS_FIELD_INDEX = "GXFieldIndex";
	public static final String FIELDS_FIELD_NAME = "GXFieldName";
	public static final String FIELDS_PARENT_INDEX = "GXParentIndex";
	public static final String FIELDS_DESCRIPTION = "GXDescription";
	public static final String FIELDS_CREATED = "GXCreated";
	public static final String FIELDS_LASTUPDATED = "GXLastUpdated";
	public static final String FIELDS_MODIFYING_USER = "GXModifyingUser";

	// SCREENS
	public static final String SCREENS_SCREEN_INDEX = "GXScreenIndex";
	/**
	 * The screen name constant resolves to the GXScreenID column, not to a name column; it is the
	 * textual key that identifies a GXScreens row.
	 */
	public static final String SCREENS_SCREEN_NAME = "GXScreenID";
	public static final String SCREENS_PARENT_INDEX = "GXParentIndex";
	public static final String SCREENS_DESCRIPTION = "GXDescription";
	public static final String SCREENS_CREATED = "GXCreated";
	public static final String SCREENS_LASTUPDATED = "GXLastUpdated";
	public static final String SCREENS_MODIFYING_USER = "GXModifyingUser";
	/**
	 * Only the screens group declares a sub-type column.
	 */
	public static final String SCREENS_SUB_TYPE = "GXSubType";

	// PATHS
	public static final String PATHS_PATH_INDEX = "GXPathIndex";
	/**
	 * As with screens, the path name constant holds the GXPathID column.
	 */
	public static final String PATHS_PATH_NAME = "GXPathID";
	public static final String PATHS_PARENT_INDEX = "GXParentIndex";
	public static final String PATHS_DESCRIPTION = "GXDescription";
	public static final String PATHS_CREATED = "GXCreated";
	public static final String PATHS_LASTUPDATED = "GXLastUpdated";
	public static final String PATHS_MODIFYING_USER = "GXModifyingUser";

	// SERVICES
	public static final String SERVICES_SERVICE_INDEX = "GXServiceIndex";
	public static final String SERVICES_SERVICE_NAME = "GXServiceName";
	public static final String SERVICES_PARENT_INDEX = "GXParentIndex";
	public static final String SERVICES_DESCRIPTION = "GXDescription";
	public static final String SERVICES_CREATED = "GXCreated";
	public static final String SERVICES_LASTUPDATED = "GXLastUpdated";
	public static final String SERVICES_MODIFYING_USER = "GXModifyingUser";

	// POOLS
	public static final String POOLS_POOL_INDEX = "GXPoolIndex";
	public static final String POOLS_POOL_NAME = "GXPoolName";
	/**
	 * Pools list only an index, a name and a description here, with no parent index, timestamps or
	 * modifying user.
	 */
	public static final String POOLS_DESCRIPTION = "GXDescription";

	// GUI ELEMENTS
	public static final String GUI_ELEMENTS_INDEX = "GXGuiElementIndex";
	public static final String GUI_ELEMENTS_NAME = "GXGuiElementName";

	// INFO SETS
	public static final String INFO_SETS_ID = "GXInfoSetId";
	/**
	 * The info set name column is the generic GXName, and info sets are keyed by an ID column
	 * rather than by an index column.
	 */
	public static final String INFO_SETS_NAME = "GXName";
	public static final String INFO_SETS_DESCRIPTION = "GXDescription";
	public static final String INFO_SETS_CREATED = "GXCreated";
	public static final String INFO_SETS_LASTUPDATED = "GXLastUpdated";

	// RPCS
	public static final String RPCS_RPC_INDEX = "GXRPCIndex";
	public static final String RPCS_RPC_NAME = "GXRPCName";
	public static final String RPCS_PARENT_INDEX = "GXParentIndex";
	public static final String RPCS_DESCRIPTION = "GXDescription";
	public static final String RPCS_CREATED = "GXCreated";
	public static final String RPCS_LASTUPDATED = "GXLastUpdated";
	public static final String RPCS_MODIFYING_USER = "GXModifyingUser";

	// RPC PARAMS
	public static final String RPC_PARAMS_RPC_INDEX = "GXRPCIndex";
	/**
	 * Parameter rows point back to their RPC through the same GXRPCIndex column name that
	 * RPCS_RPC_INDEX uses.
	 */
	public static final String RPC_PARAMS_USAGE = "GXUsage";
	public static final String RPC_PARAMS_DEFAULT_VALUE = "GXDefaultValue";
	public static final String RPC_PARAMS_COUNT_BY = "GXCountBy";

	// PROCEDURES
	public static final String PROCEDURES_PROCEDURE_ID = "GXId";
}
