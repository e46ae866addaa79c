/*
 * Gives each searchable kind of component a display name through getFriendlyName. Entity kinds
 * take their names from the matching type singletons; all other kinds use fixed labels.
 */
package com.norsaro.applinx.common.designtime.model.search;

import com.norsaro.applinx.common.designtime.model.entity.type.GXDataStructureType;
import com.norsaro.applinx.common.designtime.model.entity.type.GXFlowProcedureType;
import com.norsaro.applinx.common.designtime.model.entity.type.GXPathProcedureType;
import com.norsaro.applinx.common.designtime.model.entity.type.GXScreenGroupType;
import com.norsaro.applinx.common.designtime.model.entity.type.GXSingleScreenType;

public enum GXSearchableFieldTypes
{
	/**
	 * Evaluated when the enum class is initialized, so the type singletons are created at that
	 * point.
	 */
	PATH_PROCEDURE_ENTITY(GXPathProcedureType.instance().getName()),
	ENTITY_NAME("Name"),
	ENTITY_INPUT("Input"),
	ENTITY_OUTPUT("Output "),
	ATTRIBUTE("Attribute"),
	ROOT_NODE("Root"),
	STEP("Step"),
	EXECUTE_PROCEDURE_NODE("Execute Procedure"),
	EXPLICIT_STEP("Explicit Step"),
	NAVIGATE_TO_SCREEN("Navigate To"),
	SLEEP("Sleep"),
	EXCEPTION("Throw Exception"),
	TRACE("Log Message"),
	EXIT("Exit"),
	MAIL("Send Mail"),
	CONDITION("Test If"),
	CONDITION_TRUE("Case True"),
	CONDITION_FALSE("Case False"),
	WHILE("Loop While"),
	FOR_EACH("For Each"),
	SWITCH_SCREEN("Switch Screen"),
	/**
	 * SWITCH_SCREEN_CASE and SWITCH_CASE both display as "Case", so a friendly name does not
	 * always map back to a single constant.
	 */
	SWITCH_SCREEN_CASE("Case"),
	SWITCH_DEFAULT("Default"),
	SWITCH("Switch"),
	SWITCH_CASE("Case"),
	GROUP_ARRAY("Merge Arrays"),
	TRY_CATCH("Try Catch Block"),
	TRY("Try"),
	CATCH("Catch"),
	MAPPER("Mapper"),
	SCREEN_MAPPER("Screen Mapper"),
	ERROR("On Error"),
	CREATE_EMULATION_SESSION("Create Emulation Session"),
	CREATE_RPC_SESSION("Create RPC Session"),
	END_SESSION("End Session"), 
	DB_COMMIT("Commit"),
	DB_ROLLBACK("Rollback"),
	DB_CREATE("Create DB Session"),
	DB_SELECT("DB Select"),
	DB_EXECUTE("DB Execute"),
	PARALLEL_ACTIONS("Parallel Actions"),
	DATA_STRUCTURE_ENTITY(GXDataStructureType.instance().getName()),
	SCREEN(GXSingleScreenType.instance().getName()),
	MAP_STEP("Map Step"), 
	SENDKEY_MAP_STEP("Send Keys"),
	STEP_INPUT_FIELD("Step Input Fields"),
	SCREEN_GROUP(GXScreenGroupType.instance().getName()),
	IDENTIFIER("Identifiers"),
	FIELD("Fields"),
	TABLE("Tables"), 
	COLUMN_TABLE("Column"),
	FLOW_PROCEDURE_ENTITY(GXFlowProcedureType.instance().getName()),
	EXECUTE_PATH_NODE("Execute Path");
		
	/**
	 * Not final and visible in the package; only the constructor sets it.
	 */
	String searchableType;
	
	private GXSearchableFieldTypes( String typeStr)
	{
			searchableType = typeStr;
	}
	
	/**
	 * @return the searchableType
	 */
	public String getFriendlyName()
	{
		return searchableType;	
	}
}
