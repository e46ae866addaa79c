/*
 * Maps each design-time entity type object to the numeric type and subtype codes stored on core
 * elements, and maps those codes back to entity types. A static block fills two static maps when
 * the class loads. typesCache is keyed by type number, and each value is either a single registry
 * entry or a nested map keyed by subtype number. entityTypeToIntType is keyed by entity type.
 * getEntityType walks the first map, getType and getSubType read the second, and the isObsolete
 * overloads test codes against fixed lists.
 */
package com.norsaro.applinx.common.designtime.model.entity.bridge;

import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntityType;
import com.norsaro.applinx.common.designtime.model.entity.type.GXBusinessActivityType;
import com.norsaro.applinx.common.designtime.model.entity.type.GXConnectionInformationSetType;
import com.norsaro.applinx.common.designtime.model.entity.type.GXConnectionPoolType;
import com.norsaro.applinx.common.designtime.model.entity.type.GXDataStructureType;
import com.norsaro.applinx.common.designtime.model.entity.type.GXDatabaseType;
import com.norsaro.applinx.common.designtime.model.entity.type.GXExternalWebServiceProcedureType;
import com.norsaro.applinx.common.designtime.model.entity.type.GXExternalWebServiceType;
import com.norsaro.applinx.common.designtime.model.entity.type.GXFieldType;
import com.norsaro.applinx.common.designtime.model.entity.type.GXFlowProcedureType;
import com.norsaro.applinx.common.designtime.model.entity.type.GXFolderType;
import com.norsaro.applinx.common.designtime.model.entity.type.GXMapDummyType;
import com.norsaro.applinx.common.designtime.model.entity.type.GXOldPathType;
import com.norsaro.applinx.common.designtime.model.entity.type.GXOldPathWrapperProcedureType;
import com.norsaro.applinx.common.designtime.model.entity.type.GXOneOfPatternType;
import com.norsaro.applinx.common.designtime.model.entity.type.GXPathBasedTableType;
import com.norsaro.applinx.common.designtime.model.entity.type.GXPathProcedureType;
import com.norsaro.applinx.common.designtime.model.entity.type.GXProcedureGroupType;
import com.norsaro.applinx.common.designtime.model.entity.type.GXProgramProcedureType;
import com.norsaro.applinx.common.designtime.model.entity.type.GXScreenBasedTableType;
import com.norsaro.applinx.common.designtime.model.entity.type.GXScreenGroupType;
import com.norsaro.applinx.common.designtime.model.entity.type.GXSequencePatternType;
import com.norsaro.applinx.common.designtime.model.entity.type.GXSessionDataType;
import com.norsaro.applinx.common.designtime.model.entity.type.GXSingleScreenType;
import com.norsaro.applinx.common.designtime.model.entity.type.GXTextPatternType;
import com.norsaro.applinx.common.designtime.model.entity.type.GXTransformationType;
import com.norsaro.core_tech.entities.GXIMainLogicElement;
import com.norsaro.core_tech.entities.element.Core_Element;
import com.norsaro.core_tech.entities.element.Info_Element;
import com.zallador.applinx.web.api.entity.GXWebProcedureType;

import java.util.HashMap;
import java.util.Map;

public class GXEntityTypeRegistry
{
	/**
	 * Holds a GXEntityTypeRegistry for types registered whole and a Map<Integer,
	 * GXEntityTypeRegistry> for types registered by subtype, so readers must tell them apart with
	 * instanceof. Both maps are declared above the static block because static initialisers run in
	 * textual order; placed below it, they would still be null when the block runs.
	 */
	private static Map<Integer, Object>      typesCache        = new HashMap<Integer, Object>();
	/**
	 * A later registration of the same entity type overwrites the earlier one, so for each entity
	 * type the last call in the static block wins.
	 */
	private static Map<GXIEntityType, GXEntityTypeRegistry> entityTypeToIntType = new HashMap<GXIEntityType, GXEntityTypeRegistry>();
	private int								m_type;
	private int								m_subType;
	private String							m_name;
	private GXIEntityType                   m_entityType;

	/**
	 * Order matters for the reverse map. GXOldPathType is registered five times and ends with the
	 * ATT_SubType_PATH_EXACT_EXCEPTION subtype. GXPathProcedureType ends with
	 * ATT_SubType_PROCEDURE_FLOW_PATH.
	 */
	static
	{
		registerType(Core_Element.ATT_Type_BUSINESS_ENTITY, "Data Structure", GXDataStructureType.instance());
		// Session Data shares ATT_Type_BUSINESS_ENTITY with Data Structure but is kept out of
		// typesCache, so getEntityType for that type number still yields the data structure type.
		registerTypeByEntityTypeOnly(Core_Element.ATT_Type_BUSINESS_ENTITY, "Session Data", GXSessionDataType.instance());
		registerType(Core_Element.ATT_Type_CONNECTION_INFO_SET, "Connection Information Set", GXConnectionInformationSetType.instance());
		registerType(Core_Element.ATT_Type_DATABASE, "Database", GXDatabaseType.instance());
		registerType(Core_Element.ATT_Type_FIELD, "Field", GXFieldType.instance());
		registerType(Core_Element.ATT_Type_FOLDER, "Folder", GXFolderType.instance());
		registerSubtype(Core_Element.ATT_Type_HOST_TABLE, Info_Element.ATT_SubType_PATH_BASED_TABLE, "Path based Table", GXPathBasedTableType.instance());
		registerSubtype(Core_Element.ATT_Type_HOST_TABLE, Info_Element.ATT_SubType_SCREEN_BASED_TABLE, "Screen based Table", GXScreenBasedTableType.instance());
		registerSubtype(Core_Element.ATT_Type_PATH, Info_Element.ATT_SubType_NONE, "Path", GXOldPathType.instance());
		registerSubtype(Core_Element.ATT_Type_PATH, Info_Element.ATT_SubType_PATH_BYSCREEN, "Path", GXOldPathType.instance());
		registerSubtype(Core_Element.ATT_Type_PATH, Info_Element.ATT_SubType_PATH_EXACT, "Path", GXOldPathType.instance());
		registerSubtype(Core_Element.ATT_Type_PATH, Info_Element.ATT_SubType_PATH_BYSCREEN_EXCEPTION, "Path", GXOldPathType.instance());
		registerSubtype(Core_Element.ATT_Type_PATH, Info_Element.ATT_SubType_PATH_EXACT_EXCEPTION, "Path", GXOldPathType.instance());
		registerSubtype(Core_Element.ATT_Type_PATH, Info_Element.ATT_SubType_PATH_MAP, "Map", GXMapDummyType.instance());
		registerSubtype(Core_Element.ATT_Type_PROCEDURE, Info_Element.ATT_SubType_PROCEDURE_EXT_WS, "Procedure (External Web Service)", GXExternalWebServiceProcedureType.instance());
		registerSubtype(Core_Element.ATT_Type_PROCEDURE, Info_Element.ATT_SubType_PROCEDURE_FLOW, "Procedure (Flow)", GXFlowProcedureType.instance());
		registerSubtype(Core_Element.ATT_Type_PROCEDURE, Info_Element.ATT_SubType_PROCEDURE_WEB, "Procedure (Web)", GXWebProcedureType.instance());
		registerSubtype(Core_Element.ATT_Type_PROCEDURE, Info_Element.ATT_SubType_PROCEDURE_FLOW_PATH_EXCEPTION, "Procedure (Path Exception)", GXPathProcedureType.instance());
		registerSubtype(Core_Element.ATT_Type_PROCEDURE, Info_Element.ATT_SubType_PROCEDURE_FLOW_PATH, "Procedure (Path)", GXPathProcedureType.instance() );
		registerSubtype(Core_Element.ATT_Type_PROCEDURE, Info_Element.ATT_SubType_PROCEDURE_PATH, "Procedure (Path Wrapper)", GXOldPathWrapperProcedureType.instance());
		registerSubtype(Core_Element.ATT_Type_PROCEDURE, Info_Element.ATT_SubType_PROCEDURE_RPC, "Procedure (Program)", GXProgramProcedureType.instance());
		// This re-registers GXProgramProcedureType after its subtype entry above, so getType
		// returns ATT_Type_RPC and getSubType returns 0 for it.
		registerType(Core_Element.ATT_Type_RPC, "Procedure (Program)", GXProgramProcedureType.instance());
		registerType(Core_Element.ATT_Type_PROCEDURE_GROUP, "Procedure Group", GXProcedureGroupType.instance()); 
		registerSubtype(Core_Element.ATT_Type_SCREEN, Info_Element.ATT_SubType_NONE, "Screen", GXSingleScreenType.instance());
		registerSubtype(Core_Element.ATT_Type_SCREEN, Info_Element.ATT_SubType_SCREEN_GROUP, "Screen Group", GXScreenGroupType.instance());
		registerType(Core_Element.ATT_Type_SERVICE, "Host Service", GXConnectionPoolType.instance());
		registerType(Core_Element.ATT_Type_TRANSFORM, "Transformation", GXTransformationType.instance());
		registerType(Core_Element.ATT_Type_BUSINESS_ACTIVITY, "Business Activity", GXBusinessActivityType.instance());
		registerType(Core_Element.ATT_Type_EXTERNAL_WEB_SERVICE, "External Web Service", GXExternalWebServiceType.instance());
		registerSubtype(Core_Element.ATT_Type_PATTERN, Info_Element.ATT_SubType_ONE_OF_PATTERN, "One Of Pattern", GXOneOfPatternType.instance());
		registerSubtype(Core_Element.ATT_Type_PATTERN, Info_Element.ATT_SubType_SEQUENCE_PATTERN, "Sequence Pattern", GXSequencePatternType.instance());
		registerSubtype(Core_Element.ATT_Type_PATTERN, Info_Element.ATT_SubType_TEXT_PATTERN, "Text Pattern", GXTextPatternType.instance());
	}

	/**
	 * Stores one entry with subtype 0 under the bare type number, replacing whatever typesCache
	 * held for that number, including a subtype map.
	 */
	private static void registerType(int type, String name, GXIEntityType entityType)
	{
		GXEntityTypeRegistry newType = new GXEntityTypeRegistry(type, 0,name, entityType);
		typesCache.put(type, newType);
		entityTypeToIntType.put(entityType, newType);
	}
	
	/**
	 * Registers the type only for lookup by entity type, not for lookup by type number.
	 */
	private static void registerTypeByEntityTypeOnly(int type, String name, GXIEntityType entityType)
	{
		GXEntityTypeRegistry newType = new GXEntityTypeRegistry(type, 0,name, entityType);
		entityTypeToIntType.put(entityType, newType);
	}
	
	
	/**
	 * A type number must not first go through registerType and then through this method: the
	 * single entry already in typesCache would fail the cast to Map with a ClassCastException. The
	 * first subtype of a type creates the nested map, and a repeated subtype number replaces the
	 * earlier entry.
	 */
	private static void registerSubtype(int type, int subType, String name, GXIEntityType entityType)
	{
		Object obj = typesCache.get(type);
		GXEntityTypeRegistry newType = new GXEntityTypeRegistry(type, subType,name, entityType);
		entityTypeToIntType.put(entityType, newType);
		Map<Integer, GXEntityTypeRegistry> subtypesCache = null;
		if (obj == null)
		{
			subtypesCache = new HashMap<Integer, GXEntityTypeRegistry>();
			typesCache.put(type, subtypesCache);
		}
		else
		{
			subtypesCache = (Map<Integer, GXEntityTypeRegistry>) obj;
		}

		subtypesCache.put(subType, newType);
	}
	
	/**
	 * An entity type that was never registered makes get return null, so this throws
	 * NullPointerException; getSubType behaves the same way.
	 */
	public static int getType(GXIEntityType entityType){
		return entityTypeToIntType.get(entityType).m_type;
	}
	
	public static int getSubType(GXIEntityType entityType){
		return entityTypeToIntType.get(entityType).m_subType;
	}
	
	private GXEntityTypeRegistry(int type, int subType, String name, GXIEntityType entityType)
	{
		m_type = type;
		m_subType = subType;
		m_name = name;
		m_entityType = entityType;
	}

	public static GXIEntityType getEntityType(int type, int subType)
	{
		// Negative subtypes are clamped to 0, matching the subtype 0 that registerType stores; the
		// clamped value is only used for types registered by subtype.
		subType = subType < 0 ? 0 : subType;
		Object obj = typesCache.get(type);
		if (obj == null)
		{
			throw new IllegalArgumentException("Illegal entity type: " + type);
		}

		// A type registered whole ignores the subtype, so ATT_Type_DATABASE with any subtype
		// yields the database type.
		if(obj instanceof GXEntityTypeRegistry){
			return ((GXEntityTypeRegistry)obj).m_entityType;
		}
		
		if (obj instanceof Map)
		{
			Map<Integer, GXEntityTypeRegistry> subtypesCache = (Map<Integer, GXEntityTypeRegistry>) obj;
			GXEntityTypeRegistry entityType = subtypesCache.get(subType);
			// Under ATT_Type_PATH the PATH_MAP subtype is registered and resolves to the map dummy
			// type. Null comes back only for a map subtype missing from this type's nested map,
			// and any other missing subtype is an error.
			if (entityType == null)
			{
				// Unregistered obsolete map sub types yield no entity type
				if(subType == Info_Element.ATT_SubType_PATH_MAP || subType == Info_Element.ATT_SubType_PATH_MAP_EXCEPTION)
				{
					return null;
				}
				else
				{
					throw new IllegalArgumentException("Illegal entity sub type: " + subType + " for type " + type);
				}
			}
			
			return entityType.m_entityType;
		}
		else
		{
			throw new IllegalArgumentException("Illegal entity type: " + type);
		}
	}
	
	/**
	 * Folds negative subtypes to 0 so entries that equals treats as equal get the same hash: type
	 * 3 with subtype -1 and type 3 with subtype 0 both hash to 3000.
	 */
	@Override
	public int hashCode()
	{
		return this.m_type * 1000 + Math.max(this.m_subType, 0);
	}
	
	@Override
	public boolean equals(Object obj)
	{
		if(obj != null && obj instanceof GXEntityTypeRegistry)
		{
			int type = ((GXEntityTypeRegistry)obj).m_type;
			int subtype = ((GXEntityTypeRegistry)obj).m_subType;
			
			// Any two non-positive subtypes count as equal, so subtype 0 and subtype -1 on the
			// same type match.
			return type == this.m_type && (subtype == this.m_subType || subtype <= 0 && this.m_subType <= 0);
		}
		else
		{
			return false;
		}
	}
	
	/**
	 * Returns the display name given at registration, e.g. "Path" for each of the five old path
	 * subtypes.
	 */
	@Override
	public String toString()
	{
		return this.m_name;
	}	
	
	/**
	 * Reads the numeric codes from the element's info, so it also works for elements whose type
	 * was never registered here.
	 */
	public static boolean isObsolete(GXIMainLogicElement entity)
	{
		return isObsolete(entity.getInfo().getType(), entity.getInfo().getSubType());
	}
	
	public static boolean isObsolete(int type)
	{
		// None of these four type constants is used in the static block, so getEntityType throws
		// IllegalArgumentException for them; checking here first avoids that.
		return type == Core_Element.ATT_Type_POOL || type == Core_Element.ATT_Type_GUI_ELEMENT || type == Core_Element.ATT_Type_WEBPAGE || type == Core_Element.ATT_Type_NAMESPACE;
	}
	
	public static boolean isObsolete(int type, int subType)
	{
		// The two map subtypes count as obsolete whatever the type number.
		return isObsolete(type) || subType == Info_Element.ATT_SubType_PATH_MAP || subType == Info_Element.ATT_SubType_PATH_MAP_EXCEPTION;
	}
	
	public static boolean isObsolete(GXIEntityType entityType)
	{
		// Checks only the registered type number, not the registered subtype such as the map
		// subtype of GXMapDummyType; an unregistered entity type throws NullPointerException in
		// getType.
		return isObsolete(getType(entityType));
	}
}
