package com.norsaro.applinx.common.designtime.model.entity.type;

/**
 * A single repository for the order values of all the entity types,
 * so it is easy to ensure that all the entities have different order by looking in this file.
 */
public class GXEntititesOrder {
    
    // Service Design Server entities order
    /**
     *  An empty/default entity type 
     */
    public static final int EMPTY = 0;
    /**
     *  Entity of type GXMapEntity 
     */
    public static final int MAP = 1;
    /**
     *  Entity of type GXEntityFolder 
     */
    public static final int FOLDER = 2;
    /**
     *  Entity of type GXSessionDataEntity 
     */
    public static final int SESSION_DATA = 3;
    /**
     *  Entity of type GXSingleScreenEntity 
     */
    public static final int SCREEN = 4;
    /**
     *  Entity of type GXScreenGroupEntity 
     */
    public static final int SCREEN_GROUP = 5;
    /**
     *  Entity of type GXTransformationEntity 
     */
    public static final int TRANSFORMATION = 6;
    /**
     *  Entity of type GXTableEntity 
     */
    public static final int TABLE = 7;
    /**
     *  Entity of type GXConnectionPoolEntity 
     */
    public static final int CONNECTION_POOL = 8;
    /**
     *  Entity of type GXConnectionInformationSetEntity 
     */
    public static final int CONNECTION_INFO = 9;
    /**
     *  Entity of type GXDatabaseEntity 
     */
    public static final int DATABASE = 10;
    /**
     *  Entity of type GXFlowProcedureEntity 
     */
    public static final int FLOW_PROCEDURE = 11;
    /**
     *  Entity of type GXPathProcedureEntity 
     */
    public static final int PATH_PROCEDURE = 12;
    /**
     *  Entity of type GXProgramEntity 
     */
    public static final int PROGRAM = 13;
    /**
     *  Entity of type GXExternalWebServiceEntity 
     */
    public static final int EXTERNAL_WEBSERVICE = 14;
    /**
     *  Entity of type GXProcedureGroupEntity 
     */
    public static final int PROCEDURE_GROUP = 15;
    /**
     *  Entity of type GXDataStructureEntity 
     */
    public static final int DATA_STRUCTURE = 16;
    /**
     *  Entity of type GXFieldEntity 
     */
    public static final int FIELD = 17;
    
    // Runtime entities order
    /**
     *  Old path as IRuntimeEntity 
     */
    public static final int OLD_PATH = 18;
    /**
     *  Old wrapper of path as IRuntimeEntity 
     */
    public static final int OLD_PATH_WRAPPER = 19;

    // Internal entities order
    /**
     *  Entity of type GXExternalWebServiceProcedureEntity 
     */
    public static final int EXTERNAL_WEBSERVICE_PROCEDURE = 20;
    /**
     *  Entity of type GXFieldPatternEntity 
     */
    public static final int PATTERN = 21;
    
    // Business Process Designer enteties order
    /**
     *  Entity of type GXBusinessActivityEntity
     */
    public static final int BUSINESS_ACTIVITY = 22;
}
