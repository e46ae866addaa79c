/*
 * Builds a schema tree of connection, session and activity properties, choosing its shape from an
 * integer type code passed to the constructor. The constructor marks the element as an IO schema
 * and calls initSchema, which sets a GUI type and dispatches to one builder per code. Each builder
 * sets the element's name, derives its id by appending a suffix to the given id, and adds leaf
 * children whose ids append a further property suffix. The static getSessionDataSchema builds a
 * separate subtree from a data structure's attributes, and some builders attach it as a child.
 * Some builders also record a variable name, which getVarName returns.
 */
package com.norsaro.applinx.common.flow.schema;

import com.norsaro.applinx.common.designtime.model.entity.procedure.GXAttribute;
import com.norsaro.applinx.common.designtime.model.entity.procedure.GXDataStructureEntity;
import com.norsaro.util.mappings.GXSchemaElement;

public class GXPropertiesSchemaElement extends GXSchemaElement
{
	private static final long serialVersionUID = 1L;
	
	/**
	 * Display names of the leaf properties, used as the names of the child schema elements.
	 */
	public static final String PROPERTY_NAME_SESSION_ID = "SessionId";
	public static final String PROPERTY_NAME_PASSWORD = "Password";
	public static final String PROPERTY_NAME_SESSION_PASSWORD = "SessionPassword";
	public static final String PROPERTY_NAME_USER_ID = "UserId";
	public static final String PROPERTY_NAME_REGION = "Region";
	public static final String PROPERTY_NAME_DESCRIPTION = "Description";
	public static final String PROPERTY_NAME_HOST_SERVICE = "ConnectionPool";
	public static final String PROPERTY_NAME_DEVICE_NAME = "DeviceName";
	public static final String PROPERTY_NAME_SECURE_ID = "HostUserName";
	public static final String PROPERTY_NAME_SECURE_PASSWORD = "HostPassword";
	public static final String PROPERTY_NAME_SESSION_DATA = "SessionData";
	public static final String PROPERTY_NAME_ACTIVITY_PROPERTIES_ACTIVITY_NAME = "Activity Name";
	public static final String PROPERTY_NAME_ACTIVITY_PROPERTIES_START_TIME = "Start Time";
	public static final String PROPERTY_NAME_ACTIVITY_PROPERTIES_END_TIME = "End Time";
	public static final String PROPERTY_NAME_RPC_ACTIVITY_PROPERTIES_ACTIVITY_NAME = "Activity Name";
	public static final String PROPERTY_NAME_RPC_ACTIVITY_PROPERTIES_LIBRARY_NAME = "Library Name";	
	public static final String PROPERTY_NAME_RPC_ACTIVITY_PROPERTIES_PROGRAM_NAME = "IDL Program Name";
	public static final String PROPERTY_NAME_RPC_ACTIVITY_PROPERTIES_USER_ID = "User ID";
	public static final String PROPERTY_NAME_RPC_ACTIVITY_PROPERTIES_START_TIME = "Start Time";
	public static final String PROPERTY_NAME_RPC_ACTIVITY_PROPERTIES_END_TIME = "End Time";
	public static final String PROPERTY_NAME_EXECUTE_PROCEDURE_AUTHENTICATIONS_USERID = "UserID";
	public static final String PROPERTY_NAME_EXECUTE_PROCEDURE_AUTHENTICATIONS_PASSWORD = "Password";
			
	/**
	 * Type codes accepted by initSchema; each code has its own case there, except 17 and 19, which
	 * share one case.
	 */
	public static final int CREATE_RPC_SESSION_IN = 1;
	public static final int CREATE_RPC_SESSION_OUT = 2;
	public static final int CREATE_BO_SESSION_IN = 3;
	public static final int CREATE_BO_SESSION_OUT = 4;
	public static final int CREATE_DB_SESSION_IN = 5;
	public static final int CREATE_DB_SESSION_OUT = 6;
	public static final int EXECUTE_RPC_SESSION = 7;
	public static final int EXECUTE_RPC_PROPERTIES = 8;
	public static final int EXECUTE_BO_SESSION = 9;
	public static final int EXECUTE_BO_PROPERTIES = 10;
	public static final int EXECUTE_DB_SESSION = 11;
	public static final int EXECUTE_DB_PROPERTIES = 12;
	public static final int END_SESSION = 13;
	public static final int SESSION_TARGET_NODE = 14;
	
	public static final int CREATE_BO_ACTIVITY_SESSION_SOURCE = 15;
	public static final int CREATE_BO_ACTIVITY_SESSION_TARGET = 16;
	public static final int CREATE_ACTIVITY_START_RULE_PROPERTIES = 17;
	public static final int CREATE_EXECUTE_PROCEDURE_AUTHENTICATIONS = 18;
	public static final int CREATE_ACTIVITY_END_RULE_PROPERTIES = 19;	
	
	public static final int CREATE_RPC_ACTIVITY_PROPERTIES = 20;
	public static final int CREATE_RPC_SESSION_PROPERTIES = 21;
		
	public static final String EMULATION_CONNECTION_PRPS_NAME = "EmulationConnectionParameters";
	public static final String RPC_CONNECTION_PRPS_NAME = "RPCConnectionParameters";
	public static final String DB_CONNECTION_PRPS_NAME = "DBConnectionParameters";
	public static final String EMULATION_CONNECTION_PRPS_VAR_NAME = "emulationConnectionParams";
	public static final String RPC_CONNECTION_PRPS_VAR_NAME = "rpcConnectionParams";
	public static final String EMULATION_SESSION_NAME = "EmulationSession";
	public static final String RPC_SESSION_NAME = "RPCSession";
	public static final String DB_SESSION_NAME = "DBSession";
	public static final String DEFAULT_SESSION_NAME = "Session";
	public static final String EMULATION_SESSION_VAR_NAME = "emulationSession";
	public static final String RPC_SESSION_VAR_NAME = "rpcSession";
	
	/**
	 * Suffixes appended to the caller's id to form element ids; the numbered ones tell the
	 * children of one parent apart, so each must stay distinct from the others used under the same
	 * parent.
	 */
	public static final String SESSION_GUID_SUFFIX = "_session";
	public static final String ACTIVITY_GUID_SUFFIX = "_activity";
	public static final String RPC_ACTIVITY_GUID_SUFFIX = "_rpcActivity";
	public static final String EXECUTE_PROCEDURE_AUTHENTICATIONS_GUID_SUFFIX = "_executeProcedure";
	private static final String CONN_PRPS_GUID_SUFFIX = "_cp";
	public static final String SESSION_ID_SUFFIX = "_1";
	private static final String SESSION_PASSWORD_SUFFIX = "_2";
	private static final String USER_SUFFIX = "_3";
	private static final String PASSWORD_SUFFIX = "_4";
	private static final String REGION_SUFFIX = "_5";
	private static final String DESCRIPTION_SUFFIX = "_6";
	private static final String HOST_SERVICE_SUFFIX = "_7";
	private static final String SECURE_ID_SUFFIX = "_8";
	private static final String SECURE_PASSWORD_SUFFIX = "_9";
	private static final String DEVICE_NAME_SUFFIX = "_10";
	private static final String SESSION_DATA_SUFFIX = "_11";
	private static final String ACTIVITY_PROPERITES_START_TIME_SUFFIX = "_12";
	private static final String ACTIVITY_PROPERITES_END_TIME_SUFFIX = "_13";
	private static final String EXECUTE_PROCEDURE_AUTHENTICATIONS_USERID_SUFFIX = "_14";
	private static final String EXECUTE_PROCEDURE_AUTHENTICATIONS_PASSWORD_SUFFIX = "_15";
	private static final String ACTIVITY_PROPERITES_ACTIVITY_NAME_SUFFIX = "_16";
	/**
	 * These suffixes have no leading separator, so a base id "abc" gives "abc17" for the RPC
	 * activity name child.
	 */
	public static final String RPC_ACTIVITY_PROPERITES_ACTIVITY_NAME_SUFFIX = "17";
	public static final String RPC_ACTIVITY_PROPERITES_LIBRARY_NAME_SUFFIX = "18";
	public static final String RPC_ACTIVITY_PROPERITES_PROGRAM_NAME_SUFFIX = "19";
	public static final String RPC_ACTIVITY_PROPERITES_USER_ID_SUFFIX = "20";
	public static final String RPC_ACTIVITY_PROPERITES_START_TIME_SUFFIX = "21";
	public static final String RPC_ACTIVITY_PROPERITES_END_TIME_SUFFIX = "22";
	

	/**
	 * Same value as SESSION_GUID_SUFFIX, so a session target node gets the same id form as the
	 * session elements.
	 */
	private static final String SESSION_DATA_TARGET_SUFFIX = "_session";

	public static final String GUI_TYPE_CONN_EMU = "GXExecuteProcedureConnectionPropertiesEmu";
	public static final String GUI_TYPE_CONN_DB = "GXExecuteProcedureConnectionPropertiesDb";
	public static final String GUI_TYPE_CONN_RPC = "GXExecuteProcedureConnectionPropertiesRpc";
	public static final String GUI_TYPE_CONN_ANY = "GXExecuteProcedureConnectionPropertiesAny";
	
	private static final String SEPARATOR = "_";
		
	/**
	 * Set only by the builders for types 3, 7, 8 and 10; for every other type it stays null.
	 */
	private String m_varName;

	public GXPropertiesSchemaElement(String id, int type)
    {
        this(id, type, null);
    }
    
    /**
     * sessionData is only read by types 4, 14, 15 and 16, each of which skips the session data
     * subtree when it is null.
     */
    public GXPropertiesSchemaElement(String id, int type, GXDataStructureEntity sessionData)
    {
        super("", "", false);
        setIsIOSchema(true);
        initSchema(id, type, sessionData);
    }
    
	/**
	 * Final, so a subclass cannot override a method that the constructor runs. A type with no case
	 * sets neither a GUI type nor any children and leaves the name and id as the superclass
	 * constructor set them.
	 */
	protected final void initSchema(String id, int type, GXDataStructureEntity sessionData)
	{
		switch (type)
		{
		case CREATE_RPC_SESSION_IN:
			setGuiType(GUI_TYPE_CONN_RPC);
			rpcSessionIn(id);
			break;
		case CREATE_RPC_SESSION_OUT:
			setGuiType(GUI_TYPE_CONN_RPC);
			rpcSessionOut(id);
			break;
		case CREATE_BO_SESSION_IN:
			setGuiType(GUI_TYPE_CONN_EMU);
			boSessionIn(id);
			break;
		case CREATE_BO_SESSION_OUT:
			setGuiType(GUI_TYPE_CONN_EMU);
			boSessionOut(id, sessionData);
			break;
		case CREATE_DB_SESSION_IN:
			setGuiType(GUI_TYPE_CONN_DB);
			dbSessionIn(id);
			break;
		case CREATE_DB_SESSION_OUT:
			setGuiType(GUI_TYPE_CONN_DB);
			dbSessionOut(id);
			break;
		case EXECUTE_RPC_SESSION:
			setGuiType(GUI_TYPE_CONN_RPC);
			execRPCSession(id);
			break;
		case EXECUTE_RPC_PROPERTIES:
			setGuiType(GUI_TYPE_CONN_RPC);
			execRPCPrps(id);
			break;
		case EXECUTE_BO_SESSION:
			setGuiType(GUI_TYPE_CONN_EMU);
			execBOSession(id);
			break;
		case EXECUTE_BO_PROPERTIES:
			setGuiType(GUI_TYPE_CONN_EMU);
			execBOPrps(id);
			break;
		case EXECUTE_DB_SESSION:
			setGuiType(GUI_TYPE_CONN_DB);
			execDBSession(id);
			break;
		case EXECUTE_DB_PROPERTIES:
			setGuiType(GUI_TYPE_CONN_DB);
			execDBPrps(id);
			break;
		case END_SESSION:
			setGuiType(GUI_TYPE_CONN_ANY);
			endSession(id);
			break;
		case SESSION_TARGET_NODE:
			setGuiType(GUI_TYPE_CONN_EMU);
			sessionTargetNode(id, sessionData);
			break;

		case CREATE_BO_ACTIVITY_SESSION_SOURCE:
			setGuiType(GUI_TYPE_CONN_EMU);
			boActivitySession(id, sessionData, false);
			break;
		case CREATE_BO_ACTIVITY_SESSION_TARGET:
			setGuiType(GUI_TYPE_CONN_EMU);
			boActivitySession(id, sessionData, true);
			break;
		
		// Start and end rules share one builder; the type is passed on so only the end rule adds
		// an end time child.
		case CREATE_ACTIVITY_START_RULE_PROPERTIES:
		case CREATE_ACTIVITY_END_RULE_PROPERTIES:
			setGuiType("GXActivityPropertiesSchema");
			activityProperties(id, type);
			break;
		case CREATE_EXECUTE_PROCEDURE_AUTHENTICATIONS:
			setGuiType(GUI_TYPE_CONN_EMU);
			executeProcedureAuthentications(id);
			break;
		case CREATE_RPC_ACTIVITY_PROPERTIES:
			setGuiType("GXRPCActivityPropertiesSchema");
			rpcActivityProperties(id);
			break;
		
		case CREATE_RPC_SESSION_PROPERTIES:
			setGuiType(GUI_TYPE_CONN_RPC);
			rpcSession(id);
			break;
		}
	}
	
	/**
	 * Null unless the type was 3, 7, 8 or 10.
	 */
	public String getVarName()
	{
		return m_varName;
	}
	
	/**
	 * Children hang off the suffixed id, so id "abc" yields element "abc_cp" with children
	 * "abc_cp_3", "abc_cp_4" and "abc_cp_5".
	 */
	private void rpcSessionIn(String id)
    {
		setName(RPC_CONNECTION_PRPS_NAME);
		
		String newId = addConnPrpsSuffix(id);
		setId(newId);
		
		addUserIdChild(newId);
		addPasswordChild(newId);
		addRegionChild(newId);
    }
	
	private void dbSessionIn(String id)
    {
		setName(DB_CONNECTION_PRPS_NAME);
		
		String newId = addConnPrpsSuffix(id);
		setId(newId);
		
		addSessionIdChild(newId);
		addUserIdChild(newId);
		addPasswordChild(newId);
    }

	/**
	 * The emulation connection builder adds seven children, all keyed off the "_cp" id.
	 */
	private void boSessionIn(String id)
    {
		setName(EMULATION_CONNECTION_PRPS_NAME);
		m_varName = EMULATION_CONNECTION_PRPS_VAR_NAME;
		
		String newId = addConnPrpsSuffix(id);
		setId(newId);
		
		addSessionIdChild(newId);
		addSessionPasswordChild(newId);
		addHostServiceChild(newId);
		addDescriptionChild(newId);
		addSecureIdChild(newId);
		addSecurePasswordChild(newId);
		addDeviceNameChild(newId);
    }

	private void rpcSessionOut(String id)
    {
		setName(RPC_SESSION_NAME);
		
		String newId = addSessionSuffix(id);
		setId(newId);
		
		addSessionIdChild(newId);
    }

	/**
	 * Takes the variable-name constant as its display name and leaves m_varName unset, unlike
	 * execRPCSession, which gives a different name but the same id and child layout.
	 */
	private void rpcSession(String id)
    {
		setName(RPC_SESSION_VAR_NAME);
		
		String newId = addSessionSuffix(id);
		setId(newId);
		
		addSessionIdChild(newId);
    }
	
	private void dbSessionOut(String id)
    {
		setName(DB_SESSION_NAME);
		
		String newId = addSessionSuffix(id);
		setId(newId);
		
		addSessionIdChild(newId);
    }

	/**
	 * Like the other session outputs, but also adds a device name and, when session data is given,
	 * the session data subtree.
	 */
	private void boSessionOut(String id, GXDataStructureEntity sessionData)
    {
		setName(EMULATION_SESSION_NAME);

		String newId = addSessionSuffix(id);
		setId(newId);
		
		addSessionIdChild(newId);
		addDeviceNameChild(newId);
			
		if (sessionData != null)
		{
			addChild( getSessionDataSchema(sessionData) );
		}
    }

	/**
	 * The target variant omits the device name child; both variants attach session data when it is
	 * supplied.
	 */
	private void boActivitySession(String id, GXDataStructureEntity sessionData, boolean isTarget)
    {
		setName(EMULATION_SESSION_NAME);

		String newId = addSessionSuffix(id);
		setId(newId);
			
		if (!isTarget)
			addDeviceNameChild(newId);
			
		if (sessionData != null)
		{
			addChild( getSessionDataSchema(sessionData) );
		}
    }
	
	/**
	 * The element id gets "_activity", but the children are keyed off the raw id, so "abc" gives
	 * "abc_activity" with children "abc_16" and "abc_12", plus "abc_13" for an end rule.
	 */
	private void activityProperties(String id, int type)
	{
		setName("Activity Properties");

		String newId = id + ACTIVITY_GUID_SUFFIX;
		setId(newId);
		
		GXSchemaElement activityName = new GXSchemaElement(PROPERTY_NAME_ACTIVITY_PROPERTIES_ACTIVITY_NAME, "", null, false, false);
		activityName.setId(id + ACTIVITY_PROPERITES_ACTIVITY_NAME_SUFFIX);
		addChild(activityName);
		
		GXSchemaElement startTime = new GXSchemaElement(PROPERTY_NAME_ACTIVITY_PROPERTIES_START_TIME, "", null, false, false);
		startTime.setId(id + ACTIVITY_PROPERITES_START_TIME_SUFFIX);
		addChild(startTime);
		
		if((type == CREATE_ACTIVITY_END_RULE_PROPERTIES))
		{
			GXSchemaElement endTime = new GXSchemaElement(PROPERTY_NAME_ACTIVITY_PROPERTIES_END_TIME, "", null, false, false);
			endTime.setId(id + ACTIVITY_PROPERITES_END_TIME_SUFFIX);
			addChild(endTime);
		}
	}	
	
	/**
	 * Element id "abc" becomes "abc_rpcActivity", while the children use the raw id with
	 * unseparated suffixes, such as "abc17" for activity name and "abc21" for start time.
	 */
	private void rpcActivityProperties(String id)
	{
		setName("Program Properties");

		String newId = id + RPC_ACTIVITY_GUID_SUFFIX;
		setId(newId);
		
		GXSchemaElement activityName = new GXSchemaElement(PROPERTY_NAME_RPC_ACTIVITY_PROPERTIES_ACTIVITY_NAME, "", null, false, false);
		activityName.setId(id + RPC_ACTIVITY_PROPERITES_ACTIVITY_NAME_SUFFIX);
		addChild(activityName);
		
		GXSchemaElement startTime = new GXSchemaElement(PROPERTY_NAME_RPC_ACTIVITY_PROPERTIES_START_TIME, "", null, false, false);
		startTime.setId(id + RPC_ACTIVITY_PROPERITES_START_TIME_SUFFIX);
		startTime.setDataType(7);
		addChild(startTime);
			
		GXSchemaElement endTime = new GXSchemaElement(PROPERTY_NAME_RPC_ACTIVITY_PROPERTIES_END_TIME, "", null, false, false);
		endTime.setId(id + RPC_ACTIVITY_PROPERITES_END_TIME_SUFFIX);
		endTime.setDataType(7);
		addChild(endTime);
			
		GXSchemaElement libraryName = new GXSchemaElement(PROPERTY_NAME_RPC_ACTIVITY_PROPERTIES_LIBRARY_NAME, "", null, false, false);
		libraryName.setId(id + RPC_ACTIVITY_PROPERITES_LIBRARY_NAME_SUFFIX);
		addChild(libraryName);
		
		GXSchemaElement programName = new GXSchemaElement(PROPERTY_NAME_RPC_ACTIVITY_PROPERTIES_PROGRAM_NAME, "", null, false, false);
		programName.setId(id + RPC_ACTIVITY_PROPERITES_PROGRAM_NAME_SUFFIX);
		addChild(programName);
		
		GXSchemaElement userId = new GXSchemaElement(PROPERTY_NAME_RPC_ACTIVITY_PROPERTIES_USER_ID, "", null, false, false);
		userId.setId(id + RPC_ACTIVITY_PROPERITES_USER_ID_SUFFIX);
		addChild(userId);
	}		
    
    /**
     * Element id gets "_executeProcedure" and the two children are keyed off the raw id, giving
     * "abc_14" and "abc_15" for id "abc".
     */
    private void executeProcedureAuthentications(String id)
	{
		setName("Connection Parameters");

		String newId = id + EXECUTE_PROCEDURE_AUTHENTICATIONS_GUID_SUFFIX;
		setId(newId);
		
		GXSchemaElement userID = new GXSchemaElement(PROPERTY_NAME_EXECUTE_PROCEDURE_AUTHENTICATIONS_USERID, "", null, false, false);
		userID.setId(id + EXECUTE_PROCEDURE_AUTHENTICATIONS_USERID_SUFFIX);
		
		GXSchemaElement password = new GXSchemaElement(PROPERTY_NAME_EXECUTE_PROCEDURE_AUTHENTICATIONS_PASSWORD, "", null, false, false);
		password.setId(id + EXECUTE_PROCEDURE_AUTHENTICATIONS_PASSWORD_SUFFIX);

		addChild(userID);
		addChild(password);
	}	

	/**
	 * Adds no property children of its own; the only possible child is the session data subtree,
	 * added when session data is given.
	 */
	private void sessionTargetNode(String id, GXDataStructureEntity sessionData)
    {
		setName(EMULATION_SESSION_NAME);

		String newId = id + SESSION_DATA_TARGET_SUFFIX;
		setId(newId);
		
		if (sessionData != null)
			addChild( getSessionDataSchema(sessionData) );    	
    	
    }
    
    /**
     * Static so callers can build the session data subtree without a properties element.
     * sessionData must not be null, since its descriptor is read at once; every caller in this
     * class checks for null first.
     */
    public static GXSchemaElement getSessionDataSchema(GXDataStructureEntity sessionData)
    {
		// The root gets true for the same final constructor flag that each attribute child
		// receives from isStructure.
		GXSchemaElement sessionDataRoot = new GXSchemaElement(PROPERTY_NAME_SESSION_DATA, "", null, false, true);
		// The root id comes from the data structure's GUID, not the element id, so every element
		// built from one data structure gets the same root id.
		String sessionDataRootId = sessionData.getDescriptor().getGuid() + SESSION_DATA_SUFFIX;
		sessionDataRoot.setId( sessionDataRootId );
		
		sessionDataRoot.setGuiType("GXMapperSessionDataSchema");

		for (GXAttribute attribute : sessionData.getAttributes())
		{
			GXSchemaElement attributeElement = new GXSchemaElement(attribute.getName(), 
																   attribute.getDescription(), 
																   attribute.getDefaultValue(), 
																   attribute.isArray(), 
																   attribute.isStructure());
			
			// Child id is root id, separator, attribute GUID: structure GUID "g" and attribute
			// GUID "a" give "g_11_a".
			String attributeId = sessionDataRootId + SEPARATOR + attribute.getGuid();
			attributeElement.setId(attributeId);
			attributeElement.setGuiType("GXMapperSessionDataAttributeSchema");
			
			sessionDataRoot.addChild(attributeElement);
		}
		return sessionDataRoot;
    }
	
	/**
	 * Same children and ids as rpcSessionIn, but also records the RPC connection variable name.
	 */
	private void execRPCPrps(String id)
    {
		setName(RPC_CONNECTION_PRPS_NAME);
		m_varName = RPC_CONNECTION_PRPS_VAR_NAME;
		
		String newId = addConnPrpsSuffix(id);
		setId(newId);
		
		addUserIdChild(newId);
		addPasswordChild(newId);
		addRegionChild(newId);
    }
	
	/**
	 * Sets no name, id or children, so only the GUI type set by initSchema is applied.
	 */
	private void execBOPrps(String id)
    {
		// no inputs
    }

	private void execDBPrps(String id)
    {
		// no inputs
    }
	
	/**
	 * Same layout as rpcSessionOut, plus the RPC session variable name.
	 */
	private void execRPCSession(String id)
    {
		setName(RPC_SESSION_NAME);
		m_varName = RPC_SESSION_VAR_NAME;
		
		String newId = addSessionSuffix(id);
		setId(newId);
		
		addSessionIdChild(newId);
    }

	private void execDBSession(String id)
    {
		setName(DB_SESSION_NAME);
		
		String newId = addSessionSuffix(id);
		setId(newId);
		
		addSessionIdChild(newId);
    }

	private void execBOSession(String id)
    {
		setName(EMULATION_SESSION_NAME);
		m_varName = EMULATION_SESSION_VAR_NAME;
		
		String newId = addSessionSuffix(id);
		setId(newId);
		
		addSessionIdChild(newId);
		addSessionPasswordChild(newId);
    }

	/**
	 * Used for type 13, whose GUI type is the "any" connection kind; it adds a session id and a
	 * session password under the "_session" id.
	 */
	private void endSession(String id)
    {
		setName(DEFAULT_SESSION_NAME);
		
		String newId = addSessionSuffix(id);
		setId(newId);
		
		addSessionIdChild(newId);
		addSessionPasswordChild(newId);
    }
	
	/**
	 * Each child helper takes the already suffixed parent id, so the child id always extends the
	 * parent's: "abc_session" gives "abc_session_1".
	 */
	private void addSessionIdChild(String id)
    {
		GXSchemaElement child = new GXSchemaElement(PROPERTY_NAME_SESSION_ID, "", null, false, false);
		child.setId(id + SESSION_ID_SUFFIX);
		addChild(child);		
    }
	
	private void addSessionPasswordChild(String id)
    {
		GXSchemaElement child = new GXSchemaElement(PROPERTY_NAME_SESSION_PASSWORD, "", null, false, false);
		child.setId(id + SESSION_PASSWORD_SUFFIX);
		addChild(child);		
    }

	private void addSecurePasswordChild(String id)
    {
		GXSchemaElement child = new GXSchemaElement(PROPERTY_NAME_SECURE_PASSWORD, "", null, false, false);
		child.setId(id + SECURE_PASSWORD_SUFFIX);
		addChild(child);		
    }

	private void addDeviceNameChild(String id)
    {
		GXSchemaElement child = new GXSchemaElement(PROPERTY_NAME_DEVICE_NAME, "", null, false, false);
		child.setId(id + DEVICE_NAME_SUFFIX);
		addChild(child);		
    }
	
	private void addSecureIdChild(String id)
    {
		GXSchemaElement child = new GXSchemaElement(PROPERTY_NAME_SECURE_ID, "", null, false, false);
		child.setId(id + SECURE_ID_SUFFIX);
		addChild(child);		
    }

	private void addUserIdChild(String id)
    {
		GXSchemaElement child = new GXSchemaElement(PROPERTY_NAME_USER_ID, "", null, false, false);
		child.setId(id + USER_SUFFIX);
		addChild(child);		
    }
	
	private void addHostServiceChild(String id)
    {
		GXSchemaElement child = new GXSchemaElement(PROPERTY_NAME_HOST_SERVICE, "", null, false, false);
		child.setId(id + HOST_SERVICE_SUFFIX);
		addChild(child);		
    }
	
	private void addPasswordChild(String id) 
    {
		GXSchemaElement child = new GXSchemaElement(PROPERTY_NAME_PASSWORD, "", null, false, false);
		child.setId(id + PASSWORD_SUFFIX);
		addChild(child);		
    }
	
	private void addRegionChild(String id) 
    {
		GXSchemaElement child = new GXSchemaElement(PROPERTY_NAME_REGION, "", null, false, false);
		child.setId(id + REGION_SUFFIX);
		addChild(child);		
    }
	
	private void addDescriptionChild(String id) 
    {
		GXSchemaElement child = new GXSchemaElement(PROPERTY_NAME_DESCRIPTION, "", null, false, false);
		child.setId(id + DESCRIPTION_SUFFIX);
		addChild(child);		
    }
	
	/**
	 * Appends "_session"; every session-type builder except the session target node derives its id
	 * here.
	 */
	private String addSessionSuffix(String id) 
    {
		return id + SESSION_GUID_SUFFIX;
    }
	
	/**
	 * Appends "_cp"; used for the connection-parameter builders for types 1, 3, 5 and 8.
	 */
	private String addConnPrpsSuffix(String id) 
    {
		return id + CONN_PRPS_GUID_SUFFIX;
    }
}
