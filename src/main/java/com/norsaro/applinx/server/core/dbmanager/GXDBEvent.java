/*
 * Describes one change to a logic element and translates numeric entity type codes into the
 * matching insert, update or delete event codes. A static block fills three lookup maps once, when
 * the class loads, so the static getters can answer for any registered type code. Each instance
 * carries the new and old element, a parent ID, an event code and a mass-update flag, all fixed at
 * construction. Mapping names are attached afterwards through setters, and the changed member is
 * set only by the three-argument constructor.
 */
package com.norsaro.applinx.server.core.dbmanager;

import com.norsaro.core_tech.entities.GXICoreElement;
import com.norsaro.core_tech.entities.GXIMainLogicElement;

import java.util.HashMap;
import java.util.Map;

/**
 *	This class represents a change event that happens while the user
 *	manipulates entity elements.
 */
public class GXDBEvent 
{
	/**
	 * Event codes are grouped by entity kind, each with its own base value: insert is the base,
	 * update is base plus one and delete is base plus two, for example 3000, 3001 and 3002 for
	 * paths.
	 */
	public static final int FIELD_INSERT 			= 1000;
	public static final int FIELD_UPDATE 			= 1001;
	public static final int FIELD_DELETE 			= 1002;

	public static final int SCREEN_INSERT 			= 2000;
	public static final int SCREEN_UPDATE 			= 2001;
	public static final int SCREEN_DELETE 			= 2002;

	public static final int MAPPING_INSERT 			= 2100;
	public static final int MAPPING_UPDATE 			= 2101;
	public static final int MAPPING_DELETE 			= 2102;
	public static final int MAPPING_DELETE_ALL = 2203;

	public static final int GUI_ELEMENT_INSERT 		= 2200;
	public static final int GUI_ELEMENT_UPDATE 		= 2201;
	public static final int GUI_ELEMENT_DELETE 		= 2202;

	public static final int PATH_INSERT 			= 3000;
	public static final int PATH_UPDATE 			= 3001;
	public static final int PATH_DELETE 			= 3002;

	public static final int SERVICE_INSERT 			= 4000;
	public static final int SERVICE_UPDATE 			= 4001;
	public static final int SERVICE_DELETE 			= 4002;

	public static final int CONN_INFO_INSERT 		= 4100;
	public static final int CONN_INFO_UPDATE		= 4101;
	public static final int CONN_INFO_DELETE		= 4102;

	public static final int POOL_INSERT 			 = 4200;
	public static final int POOL_UPDATE				 = 4201;
	public static final int POOL_DELETE				 = 4202;

	public static final int RPC_INSERT 			     = 5000;
	public static final int RPC_UPDATE				 = 5001;
	public static final int RPC_DELETE				 = 5002;

	public static final int PROCEDURE_INSERT 		 = 6000;
	public static final int PROCEDURE_UPDATE		 = 6001;
	public static final int PROCEDURE_DELETE		 = 6002;
	/**
	 * Besides the insert, update and delete trio, procedures and procedure groups have membership
	 * events at base plus 10 and base plus 11.
	 */
	public static final int PROCEDURE_ADD_GROUP 	 = 6010;
	public static final int PROCEDURE_REMOVE_GROUP   = 6011;

	public static final int PROCEDURE_GROUP_INSERT	 = 6100;
	public static final int PROCEDURE_GROUP_UPDATE	 = 6101;
	public static final int PROCEDURE_GROUP_DELETE	 = 6102;
	public static final int PROCEDURE_GROUP_ADD_PROC = 6110;
	public static final int PROCEDURE_GROUP_REMOVE_PROC = 6111;
	
	public static final int BUSINESS_ENTITY_INSERT	 = 7010;
	public static final int BUSINESS_ENTITY_UPDATE	 = 7011;
	public static final int BUSINESS_ENTITY_DELETE	 = 7012;
	
	public static final int HOST_TABLE_INSERT	 = 8000;
	public static final int HOST_TABLE_UPDATE	 = 8001;
	public static final int HOST_TABLE_DELETE	 = 8002;

	public static final int DATABASE_INSERT	 		= 10000;
	public static final int DATABASE_UPDATE	 		= 10001;
	public static final int DATABASE_DELETE	 		= 10002;
	
	public static final int FOLDER_INSERT	 		= 12000;
	public static final int FOLDER_UPDATE	 		= 12001;
	public static final int FOLDER_DELETE	 		= 12002;	
	
	public static final int TRANSFORMATION_INSERT	= 14000;
	public static final int TRANSFORMATION_UPDATE	= 14001;
	public static final int TRANSFORMATION_DELETE	= 14002;

	public static final int EXTERNAL_WS_INSERT	 	= 16000;
	public static final int EXTERNAL_WS_UPDATE	 	= 16001;
	public static final int EXTERNAL_WS_DELETE	 	= 16002;
	
	public static final int PATTERN_INSERT	 	    = 17000;
	public static final int PATTERN_UPDATE	 	    = 17001;
	public static final int PATTERN_DELETE	 	    = 17002;	
	
	public static final int BUSINESS_ACTIVITY_INSERT	 	    = 18000;
	public static final int BUSINESS_ACTIVITY_UPDATE	 	    = 18001;
	public static final int BUSINESS_ACTIVITY_DELETE	 	    = 18002;	

	/**
	 * Keyed by entity type code; written only by registerEventsByType from the static block, and
	 * only read afterwards.
	 */
	private static Map<Integer, Integer> typeToInsert = new HashMap<>();
	private static Map<Integer, Integer> typeToUpdate = new HashMap<>();
	private static Map<Integer, Integer> typeToDelete = new HashMap<>();

	// Maps each entity type code to its insert, update and delete events.
	static {
		// Each call binds one type code to a trio of event codes;
		// GXDBManagerFactory.getEntityDBManager switches on the same codes, so 16 gives both the
		// database events here and GXDatabasesDBManager there.
		registerEventsByType(14, BUSINESS_ENTITY_INSERT, BUSINESS_ENTITY_UPDATE, BUSINESS_ENTITY_DELETE);
		registerEventsByType(2, FIELD_INSERT, FIELD_UPDATE, FIELD_DELETE);
		registerEventsByType(3, SCREEN_INSERT, SCREEN_UPDATE, SCREEN_DELETE);
		registerEventsByType(6, GUI_ELEMENT_INSERT, GUI_ELEMENT_UPDATE, GUI_ELEMENT_DELETE);
		registerEventsByType(4, PATH_INSERT, PATH_UPDATE, PATH_DELETE);
		registerEventsByType(5, SERVICE_INSERT, SERVICE_UPDATE, SERVICE_DELETE);
		registerEventsByType(11, POOL_INSERT, POOL_UPDATE, POOL_DELETE);
		registerEventsByType(7, CONN_INFO_INSERT, CONN_INFO_UPDATE, CONN_INFO_DELETE);
		registerEventsByType(8, RPC_INSERT, RPC_UPDATE, RPC_DELETE);
		registerEventsByType(9, PROCEDURE_INSERT, PROCEDURE_UPDATE, PROCEDURE_DELETE);
		registerEventsByType(10, PROCEDURE_GROUP_INSERT, PROCEDURE_GROUP_UPDATE, PROCEDURE_GROUP_DELETE);
		registerEventsByType(13, HOST_TABLE_INSERT, HOST_TABLE_UPDATE, HOST_TABLE_DELETE);
		registerEventsByType(16, DATABASE_INSERT, DATABASE_UPDATE, DATABASE_DELETE);
		registerEventsByType(1, FOLDER_INSERT, FOLDER_UPDATE, FOLDER_DELETE);
		registerEventsByType(19, TRANSFORMATION_INSERT, TRANSFORMATION_UPDATE, TRANSFORMATION_DELETE);
		registerEventsByType(20, EXTERNAL_WS_INSERT, EXTERNAL_WS_UPDATE, EXTERNAL_WS_DELETE);
		registerEventsByType(22, BUSINESS_ACTIVITY_INSERT, BUSINESS_ACTIVITY_UPDATE, BUSINESS_ACTIVITY_DELETE);
		registerEventsByType(21, PATTERN_INSERT, PATTERN_UPDATE, PATTERN_DELETE);
	}

	/**
	 * Registering the same type code twice would overwrite all three entries, so each type code
	 * appears once in the static block.
	 */
	private static void registerEventsByType(int type, int insert, int update, int delete) {
		typeToInsert.put(type, insert);
		typeToUpdate.put(type, update);
		typeToDelete.put(type, delete);
	}

	/**
	 * The type code must be one registered in the static block; for any other code the map returns
	 * null and unboxing it to int throws NullPointerException. Example: type 4 yields PATH_INSERT,
	 * 3000.
	 */
	public static int getInsertEvent(int type) {
		return typeToInsert.get(type);
	}

	/**
	 * Same lookup rule as getInsertEvent; type 4 yields 3001.
	 */
	public static int getUpdateEvent(int type) {
		return typeToUpdate.get(type);
	}

	/**
	 * Same lookup rule; type 4 yields 3002.
	 */
	public static int getDeleteEvent(int type) {
		return typeToDelete.get(type);
	}

	/**
	 * Set only by constructors; the three-argument constructor always leaves the old entity null.
	 */
	private GXIMainLogicElement m_newEntity;
	private GXIMainLogicElement m_oldEntity;
	/**
	 * Both mapping names start null and are only filled through the setters after construction.
	 */
	private String m_newMappingName;
	private String m_oldMappingName;
	/**
	 * Non-null only when the event was built through the three-argument constructor with a
	 * non-null changed element.
	 */
	private GXICoreElement m_changedMember;

	private int     m_parentID;
	private int  	m_eventType;
	/**
	 * False unless the five-argument constructor is called with true.
	 */
	private boolean m_isMassUpdate;

	/**
	 * Delegates with isMassUpdate false.
	 */
	public GXDBEvent(GXIMainLogicElement newEntity, GXIMainLogicElement oldEntity, int parentID, int eventType) {
		this(newEntity, oldEntity, parentID, eventType, false);
	}
	
	public GXDBEvent(GXIMainLogicElement newEntity, GXIMainLogicElement oldEntity, int parentID, int eventType, boolean isMassUpdate)
	{
		m_newEntity    = newEntity;
		m_oldEntity    = oldEntity;
		m_parentID     = parentID;
		m_eventType    = eventType;
		m_isMassUpdate = isMassUpdate;
	}

	/**
	 * Takes the parent ID from the entity itself, so entity must not be null; the old entity is
	 * left null and mass update false.
	 */
	public GXDBEvent(GXIMainLogicElement entity, int eventType, GXICoreElement changedEntity)
	{
		this(entity, null, entity.getParentIndex(), eventType);
		m_changedMember = changedEntity;
	}

	public GXIMainLogicElement getNewEntity()
	{
		return(m_newEntity);
	}

	public GXIMainLogicElement getOldEntity()
	{
		return(m_oldEntity);
	}

	public int getParentId()
	{
		return(m_parentID);
	}

	public int getType()
	{
		return(m_eventType);
	}

	public boolean isMassUpdate() {
		return m_isMassUpdate;
	}

	public void setNewMappingName(String mappingName) {
		m_newMappingName = mappingName;
	}

	public void setOldMappingName(String mappingName) {
		m_oldMappingName = mappingName;
	}

	public String getNewMappingName() {
		return m_newMappingName;
	}

	public String getOldMappingName() {
		return m_oldMappingName;
	}
	
	public GXICoreElement getChangedMember() {
		return m_changedMember;
	}
}
