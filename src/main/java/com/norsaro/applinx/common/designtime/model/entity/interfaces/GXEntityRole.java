package com.norsaro.applinx.common.designtime.model.entity.interfaces;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

/**
 * Pre-defined entity roles. Use these roles when using the "addReference" methods.
 */
@XStreamAlias("EntityRole")
public enum GXEntityRole implements Serializable {
    /**
     * Default role, denoting NO role information. 
     * DO NOT USE THIS ROLE IN CODE!!! Use {@link GXEntityRole#ROLE_WILDCARD} 
     */
    NO_ROLE("None", false),
    
    /**
     * Wildcard role, used to retrieve references with any role. 
     */
    ROLE_WILDCARD("None", false),
    
    /**
     * area field role, e.g. when referring from a field to a screen 
     */
    SCREEN_AREA_FIELD("Screen area", true),
    
    /**
     * transformation TO a screen entity.
     */
    SCREEN_TRANSFORMATION("Transformation",false),
    
    /**
     * group TO a screen entity.
     */ 
    SCREEN_GROUP("Screen Group", true),  
    
    /**
     * target screen in screen definition
     */
    SCREEN_STEP_TARGET_SCREEN("Map step Target Screen", false),
    
    /**
     * role denoting a vt first field
     */
    SCREEN_VT_FIRST_FIELD("VT first field", true),
 
    /**
     * role denoting a vt last field
     */
    SCREEN_VT_LAST_FIELD("VT last field", true),
  
    /**
     * refer from Mapping entity to Field entity 
     */
    MAPPING_SINGLE_FIELD("Field", true),
    
    /**
     * refer from Mapping entity to Multiple Field entity 
     */
    MAPPING_MULTIPLE_FIELD("Multiple Field", true),
    
    /**
     * refer from Mapping entity to VT Field entity 
     */
    MAPPING_VT_NEXT_FIELD("VT next Field", true),
    
    /**
     * screen entity from Mapping 
     */
    MAPPING_SCREEN("Screen", true),
    
    /**
     * screen table mapping 
     */
    HOST_TABLE_COLUMN_MAPPING("Screen Table mapping", true),   
    
    /**
     * table screen 
     */
    HOST_TABLE_SCREEN("Table screen", false),
    
    
    
    /**
     * Connection Procedure that is used to establish a session.
     */
    POOL_INITIAL_SCREEN("Initial Screen", true),
    
    /**
     * Mapping entity used in pooling settings.
     */
    POOL_CONNECTION_INFO_SET("Connection Information Set", true),
    
    /**
     * Connection Procedure that is used to Initialize a single connection.
     */
    POOL_INITIALIZATION_PATH("Initialization", true),
  
    /**
     * Connection Procedure that is used to Recycle a single connection.
     */
    POOL_RECYCLE_PATH("Recycle", true),

    /**
     * Connection Procedure that is used to Terminate a single connection.
     */
    POOL_TERMINATION_PATH("Termination", true),
    
    /**
     * Procedure that is used to keep alive connection.
     */
    POOL_KEEPALIVE_PATH("Keepalive", true),
    
    /**
     * Role of External web service used by External procedure
     */
    EXTERNAL_PROCEDURE_EXTERNAL_WS("External Web Service", true),
    
    /**
     * Role of Procedure messages used by Procedure group
     */
    PROCEDURE_GROUP_PROCEDURE("Procedure", false),
    
    /**
     * Role of Connection Pool entity used by Connection Path
     */
    PATH_CONNECTION_POOL("Connection Pool", true),
    
    /**
     * atributes reference to mapping or data structure
     */
    ATTRIBUTE_DATA_STRUCTURE("Data Structure", true),
    
    /**
     * attribute reference to session data
     */
    ATTRIBUTE_SESSION_DATA("Session Data", true),

    /**
     * model references to pattern entity 
     */
    PATTERN_PATTERN_ENTITY("Pattern", true),
    
    /**
     * attribute reference to parent attribute, which is not soft reference
     */
    ATTRIBUTE_PARENT("Attribute Parent", true),
    
    /**
     * Role of Connection Pool entity used by Procedure or triggered by Procedure
     */
    PROCEDURE_POOL("Connection Pool", true),
    
    /**
     * Path triggered by Procedure
     */
    PROCEDURE_EXECUTED_PATH("Executed Path", true),
    
    /**
     * nestad java, COM etc object
     */
    PROCEDURE_INVOKED_OBJECT("Invoked Object", true),
    
    /**
     * Input argument used by java, COM etc object
     */
    PROCEDURE_INPUT_ARGUMENT("Input Argument", true),

    /**
     * Output argument used by java, COM etc object
     */
    PROCEDURE_OUTPUT_ARGUMENT("Output Argument", true),
    
    /**
     * Input argument used by step
     */
    PROCEDURE_STEP_INPUT("Step input", true),

    /**
     * Output argument used by step
     */
    PROCEDURE_STEP_OUTPUT("Step output", true),
    
    /**
     * Input argument used by step as table of input columns
     */
    PROCEDURE_STEP_INPUT_FROM_TABLE_COLUMN("Step table column input ", true),

    /**
     * Output argument used by step as table of output columns
     */
    PROCEDURE_STEP_OUTPUT_FROM_TABLE_COLUMN("Step table column output", true),
    
    /**
     * Role of Database entity used by Procedure Step
     */
    PROCEDURE_DATABASE("Database", true),
    
    /**
     * Session Connection Pool entity used by Procedure Session Step
     */
    PROCEDURE_CREATE_SESSION_POOL("Create Session Connection Pool", true),
    
    /**
     * Field used by Map Step to enrich screen fields
     */
    FIELD_MAP_STEP_INPUT_FIELD("Map Step Input Field", true),
    
    /**
     * Confined screen used by expression to return count of fields found on screen
     */
    PATH_EXP_FIELD_COUNT_FIELD("Count of Field expression", true),
    
    /**
     * Confined screen used by expression to return count of fields found on screen to be used only for manual creation of expressions
     */
    PATH_EXP_FIELD_COUNT_SCREEN("Count of Field expression", true),
    
    /**
     * Field used by expression to get content field area
     */
    PATH_EXP_FIELD_AREA("Field area", true),    
    
    /**
     * Field area used by expression to get content of field area
     */
    PATH_EXP_FIELD_AREA_SCREEN("Field area", true),
    
    /**
     * Confined screen used by Wait Expression to wait for presence of screen
     */
    PATH_EXP_WAIT_SCREEN("Wait expression", true),
    
    /**
     * Confined screen used by 'Test Screen' expression to check presence on host
     */
    PATH_EXP_TEST_SCREEN("Test Screen expression", true),

    /**
     * connection Path element that is Step type and have source screen
     */
    PATH_STEP_SOURCE_SCREEN("Step source", true),
    
    /**
     * connection Path element that is Step type and have target screen
     */
    PATH_STEP_TARGET_SCREEN("Step target", true),
    
    /**
     * connection Path element that references an inner path
     */
    PATH_INNER_PATH("Inner Path", true),
    
    /**
     *  SwitchCase element reference to current screen
     */
    PATH_SWITCH_CASE_SCREEN("Switch Screen", true),
    
    /**
     * Screen mapper element reference to current screen
     */
    PATH_SCREEN_MAPPER_SCREEN("Screen mapper", true),
 
    /**
     * hosttable element reference to entity declared in dataset icon
     */
    HOST_TABLE_INVOKED_ENTITY("Table data", true),
    
    /**
     * target Screen of "navigate to" operation
     */
    PATH_NAVIGATE_TO_SCREEN("Target Screen of \"Navigate To\"", true),
    
    /**
     * source screen
     */
    OLD_PATH_STEP_SOURCE_SCREEN("Step source", true),
    
    /**
     * destination screen
     */
    OLD_PATH_STEP_DESTINATION_SCREEN("Step target", true),
    
    /**
     * inner path
     */
    OLD_PATH_INNER_PATH("Inner path", true),
    
    /**
     * Condition wait for screen
     */
    OLD_PATH_CONDITION_WAIT_FOR_SCREEN("Step wait for screen", true),
    
    /**
     * condition literal field
     */
    OLD_PATH_CONDITION_LITERAL_FIELD("Step condition literal field", true),
    
    /**
     * condition literal screen
     */
    OLD_PATH_CONDITION_LITERAL_SCREEN("Step condition literal screen", true),
    
    /**
     * condition variable field 
     */
    OLD_PATH_CONDITION_VARIABLE_FIELD("Step condition variable field", true),
    
    /**
     * condition output field 
     */
    OLD_PATH_CONDITION_OUTPUT_FIELD("Step condition output field", true),
    
    /**
     * condition error field 
     */
    OLD_PATH_CONDITION_ERROR_FIELD("Step condition error field", true),
    
    /**
     * condition path 
     */
    OLD_PATH_CONDITION_PATH("Step condition path", true),
    
    /**
     * condition screen 
     */
    OLD_PATH_CONDITION_SCREEN("Step condition screen", true),
    
    /**
     * field mapping 
     */
    OLD_PATH_STEP_FIELD_MAPPING("Field mapping", true),
    
    /**
     * input field 
     */
    OLD_PATH_INPUT_FIELD("Input Field", true),

    /**
     * column from ConnectionInfoSet that is use as Path's procedure attribute
     */
    CONNECTION_INFO_COLUMN_PATH_ATTRIBUTE("Path procedure column", true),
    
    /**
     * column from ConnectionInfoSet that is use as Path's procedure attribute mapping
     */
    CONNECTION_INFO_COLUMN_PATH_MAPPING("Path procedure column mapping", true),
    
    /**
     * column from ConnectionInfoSet that is use for field
     */
    CONN_INFO_COLUMN_FIELD("Field column", true),

    
    /**
     * invoked path of a table
     */
    TABLE_INVOKED_PATH("Invoked path", true),
    
    /**
     * column field
     */
    TABLE_COLUMN_FIELD("Column field", true),
    
    /**
     * column mapped screen
     */
    TABLE_COLUMN_SCREEN_MAPPING("Column mapped screen", true),
    
    /**
     * column field mapping bind to mapping
     */
    TABLE_FIELD_MAPPING("Column field mapping", true),
    
    /**
     * master screen of a table
     */
    TABLE_MASTER_SCREEN("Master screen", true),
    
    /**
     * lookup path of a table
     */
    TABLE_LOOKUP_PATH("Lookup path", true),
    
    
    /** 
     * {@link GXTransformationModel}  
     * reference to {@link GXTransformationClickableAction} which invokes a path by navigation
     */
    TRANSFORMATION_CLICKABLE_ACTION_PATH("Navigation action from clickable product", true),
    
    /**
     * {@link GXSessionsDefinition} reference to ConnectionPool
     */
    SESSION_DEFINITION_CONNECTION_POOL ("Connection pool for session", true),
    
    /**
     * {@link GXBusinessActivity} reference to Source Screen
     */
    BUSINESS_ACTIVITY_SOURCE_SCREEN("Source Screen", true),
    
    /**
     * {@link GXBusinessActivity} reference to Target Screen
     */
    BUSINESS_ACTIVITY_TARGET_SCREEN("Target Screen", true),
    
    /**
     * {@link GXBusinessActivity} reference to Executed Procedure
     */
    BUSINESS_ACTIVITY_EXECUTED_PROCEDURE("Executed Procedure", true),
    
    /**
     * {@link GXBusinessActivity} reference to Screen Mapper
     */
    BUSINESS_ACTIVITY_SCREEN_MAPPER("Screen Mapper", true),
    
    /**
     * {@link GXBusinessActivity} reference to Area Screen
     */
    BUSINESS_ACTIVITY_EXP_FIELD_AREA_SCREEN("Field Area", true),
    
    /**
     * {@link GXBusinessActivity} reference to Area
     */
    BUSINESS_ACTIVITY_EXP_FIELD_AREA("Field Area", true),
    
    /**
     * {@link GXBusinessActivity} reference to Local Variables  
     */
    BUSINESS_ACTIVITY_LOCAL_VARIABLES("Local Variables", true),
    
    /**
     * Terminates the constant list; add new roles above it. Constants are matched by name when
     * serialized (Java enum serialization and the XStream alias both use the name), so renaming or
     * removing an existing constant breaks stored models, while reordering does not. Several
     * constants share a display name (for example NO_ROLE and ROLE_WILDCARD are both "None",
     * PROCEDURE_POOL and PATH_CONNECTION_POOL are both "Connection Pool"), so the display name
     * never identifies a role.
     */
    ;
        
    
    /**
     * Display name returned by toString; it is used for presentation only and is not unique across
     * constants.
     */
    private String m_name;
    /**
     * True for a real relation between entities, false for a soft reference tied to the owner's
     * lifetime; fixed per constant at declaration.
     */
    private boolean m_isStrong;
    
    /**
     * Called once per constant at class load; both values are immutable in practice since nothing
     * reassigns them.
     */
    GXEntityRole(String name, boolean isStrong) {
        m_name = name;
        m_isStrong = isStrong;
    }
    
    /**
     * Returns the display name rather than the constant name, so code that needs the identifier
     * must use name(), not toString().
     */
    @Override
    public String toString() {
        return m_name;
    }
    /**
     * Is this reference a true relation between two entities (as opposed to a "soft" reference).
     * A soft reference is a reference whos lifetime is limited to the life of the owner entity.  
     * @return <code>true</code> if this role represents a true relation, <code>false</code> if it's a soft reference.  
     */
    public boolean isStrong() {
        return m_isStrong;
    }

    /**
     * Enum serialization ignores this field; the constant name alone is written, so this value has
     * no effect on compatibility.
     */
    private static final long serialVersionUID = 1L;
}
