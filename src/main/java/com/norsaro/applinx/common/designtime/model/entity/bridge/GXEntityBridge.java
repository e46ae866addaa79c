/*
 * Dispatches conversion between core_tech main-logic elements and design-time entities to one
 * specialised bridge per kind of entity. The constructor builds every bridge once for a single
 * application context, and passes the shared field, attribute and legacy-attribute bridges into
 * the screen, procedure and business entity bridges that use them. Converting an element to an
 * entity picks the bridge from the numeric type and subtype and caches the result on non-folder
 * elements. Converting an entity to an element picks it from the descriptor's entity type through
 * ordered instanceof checks. Both directions log an error and return null when no bridge applies
 * or the chosen bridge returns null.
 */
package com.norsaro.applinx.common.designtime.model.entity.bridge;

import com.norsaro.applinx.common.designtime.exceptions.GXDesignTimeException;
import com.norsaro.applinx.common.designtime.model.GXIApplicationContext;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntity;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntityType;
import com.norsaro.applinx.common.designtime.model.entity.pattern.GXPatternEntity;
import com.norsaro.applinx.common.designtime.model.entity.procedure.GXBusinessActivityEntity;
import com.norsaro.applinx.common.designtime.model.entity.procedure.GXFlowProcedureEntity;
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
import com.norsaro.applinx.common.designtime.model.entity.type.GXOldPathType;
import com.norsaro.applinx.common.designtime.model.entity.type.GXOldPathWrapperProcedureType;
import com.norsaro.applinx.common.designtime.model.entity.type.GXPathProcedureType;
import com.norsaro.applinx.common.designtime.model.entity.type.GXPatternType;
import com.norsaro.applinx.common.designtime.model.entity.type.GXProcedureGroupType;
import com.norsaro.applinx.common.designtime.model.entity.type.GXProcedureType;
import com.norsaro.applinx.common.designtime.model.entity.type.GXProgramProcedureType;
import com.norsaro.applinx.common.designtime.model.entity.type.GXScreenBasedTableType;
import com.norsaro.applinx.common.designtime.model.entity.type.GXScreenGroupType;
import com.norsaro.applinx.common.designtime.model.entity.type.GXScreenType;
import com.norsaro.applinx.common.designtime.model.entity.type.GXSessionDataType;
import com.norsaro.applinx.common.designtime.model.entity.type.GXSingleScreenType;
import com.norsaro.applinx.common.designtime.model.entity.type.GXTransformationType;
import com.norsaro.core_tech.entities.GXIApplicationElementProvider;
import com.norsaro.core_tech.entities.GXIMainLogicElement;
import com.norsaro.core_tech.entities.element.Core_Element;
import com.norsaro.core_tech.entities.element.Info_Element;
import com.norsaro.util.GXLog;
import com.zallador.applinx.web.api.entity.GXWebProcedureType;

/**
 * Bridges between the design time entity model and the core_tech elements.
 * 
 * @see GXIEntityBridge
 * @see GXDescriptorBridge
 * 
 */
public class GXEntityBridge {

	/** member variables for individual entity bridges */
	private GXSingleScreenBridge m_screenBridge = null;
	private GXScreenGroupBridge m_screenGroupBridge = null;
	private GXFieldBridge m_fieldBridge = null;
	private GXAttributeBridge m_attributeBridge = null;
	private GXLegacyAttributeBridge m_legacyAttributeBridge = null;
	private GXDatabaseBridge m_databaseBridge = null;
	private GXHostServiceBridge m_connectionPoolBridge = null;
	private GXConnectionInfoSetBridge m_connectionInfoSetBridge = null;
	private GXProcedureGroupBridge m_procedureGroupBridge = null;
	private GXPathProcedureBridge m_pathProcedureBridge = null;
	private GXOldPathWrapperProcedureBridge m_pathWrapperProcedureBridge = null;
	private GXFlowProcedureBridge<GXFlowProcedureEntity> m_flowProcedureBridge = null;
	private GXWebProcedureBridge m_webProcedureBridge = null;
	private GXProgramProcedureBridge m_programProcedureBridge = null;
	private GXExternalWebServiceProcedureBridge m_extWsProcedureBridge = null;
	private GXFolderBridge m_folderBridge = null;
	private GXBusinessEntityBridge m_businessEntityBridge = null;
	private GXOldPathDummyBridge m_oldPathBridge = null;
	private GXTransformationBridge m_transformationBridge;
	private GXExternalWebServiceBridge m_externalWebServiceBridge;
	private GXPathBasedTableEntityBridge m_hostTableBridge;
	private GXScreenBasedTableEntityBridge m_screenBasedTableBridge;
	private GXWrappedEntityBridge<GXPatternEntity> m_patternEntityBridge;
	private GXWrappedEntityBridge<GXBusinessActivityEntity<com.norsaro.applinx.common.designtime.model.entity.procedure.GXAttribute>> m_businessActivityEntityBridge;

	/**
	 * When true, toModelEntity returns an entity already cached on a non-folder element instead of
	 * rebuilding it. Storing into the cache happens regardless of this flag.
	 */
	private boolean m_useCache; 

	public GXEntityBridge(GXIApplicationContext applContext, GXIApplicationElementProvider elementProvider, boolean useCache) {
		// The attribute, legacy-attribute and field bridges are created first because later
		// bridges receive them in their constructors. Moving a dependent bridge above them would
		// hand it the null the field was initialised with.
		this.m_attributeBridge = new GXAttributeBridge(applContext);
		this.m_legacyAttributeBridge = new GXLegacyAttributeBridge(applContext);
		
		this.m_fieldBridge = new GXFieldBridge(applContext);
		this.m_oldPathBridge = new GXOldPathDummyBridge(applContext);
		// Both screen bridges share the same field bridge instance.
		this.m_screenBridge = new GXSingleScreenBridge(applContext, m_fieldBridge);
		this.m_screenGroupBridge = new GXScreenGroupBridge(applContext, m_fieldBridge);
		this.m_procedureGroupBridge = new GXProcedureGroupBridge(applContext);
		// The path, flow, web and external web service procedure bridges and the business entity
		// bridge all share one m_attributeBridge. Only the program procedure bridge gets the
		// legacy attribute bridge.
		this.m_pathProcedureBridge = new GXPathProcedureBridge(applContext, m_attributeBridge);
		this.m_pathWrapperProcedureBridge = new GXOldPathWrapperProcedureBridge(applContext);
		this.m_flowProcedureBridge = new GXFlowProcedureBridge<GXFlowProcedureEntity>(applContext, m_attributeBridge);
		this.m_webProcedureBridge = new GXWebProcedureBridge(applContext, m_attributeBridge);
		this.m_programProcedureBridge = new GXProgramProcedureBridge(applContext, m_legacyAttributeBridge);
		this.m_extWsProcedureBridge = new GXExternalWebServiceProcedureBridge(applContext, m_attributeBridge);
		this.m_externalWebServiceBridge = new GXExternalWebServiceBridge(applContext);
		this.m_folderBridge = new GXFolderBridge(applContext);
		this.m_databaseBridge = new GXDatabaseBridge(applContext);
		this.m_connectionPoolBridge = new GXHostServiceBridge(applContext);
		this.m_connectionInfoSetBridge = new GXConnectionInfoSetBridge(applContext);
		this.m_businessEntityBridge = new GXBusinessEntityBridge(applContext, m_attributeBridge);
		this.m_transformationBridge = new GXTransformationBridge(applContext);
		this.m_hostTableBridge = new GXPathBasedTableEntityBridge(applContext);
		// Of all the bridges, only the screen-based table bridge also receives the element
		// provider.
		this.m_screenBasedTableBridge = new GXScreenBasedTableEntityBridge(applContext, elementProvider);
		this.m_patternEntityBridge = new GXPatternEntityBridge(applContext);
		this.m_businessActivityEntityBridge = new GXBusinessActivityEntityBridge<com.norsaro.applinx.common.designtime.model.entity.procedure.GXAttribute>(applContext);
		
		this.m_useCache = useCache;
	}

	/**
	 * Returns the bridge for the element with the given type and subtype. No cache logic.
	 * 
	 * @param type
	 *            The type of the element requested
	 * @param subType
	 *            The subtype of the element.
	 * @return The entity bridge handling the element, or null if the element is not supported.
	 */
	private GXIEntityBridge getBridge(int type, int subType) {
		// Example: type SCREEN with subtype SCREEN_GROUP returns m_screenGroupBridge. Any other
		// screen subtype matches the default and returns m_screenBridge; placing default first
		// does not change which case matches.
		switch (type) {
		case Core_Element.ATT_Type_FOLDER: return m_folderBridge;
		case Core_Element.ATT_Type_FIELD: return m_fieldBridge;
		case Core_Element.ATT_Type_SCREEN:
			switch (subType) {
			default: return m_screenBridge;
			case Info_Element.ATT_SubType_SCREEN_GROUP: return m_screenGroupBridge;
			}
		case Core_Element.ATT_Type_PATH:
			// Map paths, plain or exception, have no bridge and return null, so toModelEntity logs
			// an error and returns null for them. Every other path subtype goes to
			// m_oldPathBridge.
			switch (subType) {
			case Info_Element.ATT_SubType_PATH_MAP:
			case Info_Element.ATT_SubType_PATH_MAP_EXCEPTION: return null;
			default:
				/*  Std VT path or old exception path*/ 
				return m_oldPathBridge; 
			}
		case Core_Element.ATT_Type_SERVICE: return m_connectionPoolBridge;  // pools are handled together with host service
		case Core_Element.ATT_Type_CONNECTION_INFO_SET: return m_connectionInfoSetBridge;
		case Core_Element.ATT_Type_RPC: return m_programProcedureBridge;
		case Core_Element.ATT_Type_PROCEDURE:
			// Procedure subtypes not listed here return null, so toModelEntity logs and returns
			// null for them.
			switch (subType) {
			case Info_Element.ATT_SubType_PROCEDURE_PATH: return m_pathWrapperProcedureBridge;
			case Info_Element.ATT_SubType_PROCEDURE_FLOW: return m_flowProcedureBridge;
			case Info_Element.ATT_SubType_PROCEDURE_FLOW_PATH:
			case Info_Element.ATT_SubType_PROCEDURE_FLOW_PATH_EXCEPTION: return m_pathProcedureBridge;
			case Info_Element.ATT_SubType_PROCEDURE_EXT_WS: return m_extWsProcedureBridge; 
			case Info_Element.ATT_SubType_PROCEDURE_WEB: return m_webProcedureBridge;
			default: return null;
			}
		case Core_Element.ATT_Type_PROCEDURE_GROUP: return m_procedureGroupBridge;
		case Core_Element.ATT_Type_HOST_TABLE:
			// Only the screen-based and path-based table subtypes have bridges; other host table
			// subtypes return null.
			switch (subType) {
			case Info_Element.ATT_SubType_SCREEN_BASED_TABLE: return m_screenBasedTableBridge;
			case Info_Element.ATT_SubType_PATH_BASED_TABLE: return m_hostTableBridge; 
			default: return null;
			}
		case Core_Element.ATT_Type_BUSINESS_ENTITY: return m_businessEntityBridge;
		case Core_Element.ATT_Type_DATABASE: return m_databaseBridge;
		case Core_Element.ATT_Type_TRANSFORM: return m_transformationBridge;
		case Core_Element.ATT_Type_EXTERNAL_WEB_SERVICE: return m_externalWebServiceBridge;
		case Core_Element.ATT_Type_PATTERN: return m_patternEntityBridge;
		case Core_Element.ATT_Type_BUSINESS_ACTIVITY: return m_businessActivityEntityBridge;
		default:
			// This code will be reached for all element types that are not supported right now
			return null;
		}
	}

	private GXIEntityBridge getBridge(GXIEntityType entityType) {
		// The checks run in this order, and the first match wins. A GXScreenType that is neither a
		// single screen nor a group falls through to the checks below. A GXProcedureType matching
		// none of the listed procedure subclasses skips the rest of the chain and ends in null.
		if (entityType instanceof GXScreenType) {
			if (entityType instanceof GXSingleScreenType) {
				return m_screenBridge;
			} else if (entityType instanceof GXScreenGroupType) { return m_screenGroupBridge;
			}
		}

		if (entityType instanceof GXProcedureType) {
			if (entityType instanceof GXProgramProcedureType) {
				return m_programProcedureBridge;
			} else if (entityType instanceof GXFlowProcedureType) {
				return m_flowProcedureBridge;
			} else if (entityType instanceof GXWebProcedureType) {
				return m_webProcedureBridge;
			} else if (entityType instanceof GXPathProcedureType) {
				return m_pathProcedureBridge;
			} else if (entityType instanceof GXExternalWebServiceProcedureType) {
				return m_extWsProcedureBridge;
			} else if (entityType instanceof GXOldPathWrapperProcedureType) { return m_pathWrapperProcedureBridge; }
		} else if (entityType instanceof GXProcedureGroupType) { return m_procedureGroupBridge; }

		else if (entityType instanceof GXFieldType) {
			return m_fieldBridge;
		} else if (entityType instanceof GXDatabaseType) {
			return m_databaseBridge;
		} else if (entityType instanceof GXConnectionPoolType) {
			return m_connectionPoolBridge;
		} else if (entityType instanceof GXConnectionInformationSetType) {
			return m_connectionInfoSetBridge;
		} else if (entityType instanceof GXOldPathType) {
			return m_oldPathBridge;
		} else if (entityType instanceof GXFolderType) {
			return m_folderBridge;
		} else if (entityType instanceof GXDataStructureType
				|| entityType instanceof GXSessionDataType) {
			/*
			 * data structures and session data are both handled by the business entity bridge
			 */
			return m_businessEntityBridge;
		}else if (entityType instanceof GXTransformationType) {
			return m_transformationBridge;
		}
		else if (entityType instanceof GXExternalWebServiceType) {
			return m_externalWebServiceBridge;
		} 
		else if (entityType instanceof GXScreenBasedTableType) {
			return m_screenBasedTableBridge;
		}  else if (entityType instanceof GXPatternType) {
			return m_patternEntityBridge;
		} else if (entityType instanceof GXBusinessActivityType) {
			return m_businessActivityEntityBridge;
		}
		return null;
	}

	/**
	 * Creates the entity for the given element using the bridge matching its type/subType. Non-folder entities are
	 * cached on the element; the cached entity is returned when caching is enabled.
	 * 
	 * @param element
	 *            The element to bridge
	 * @return The entity corresponding to the element, or null if it cannot be bridged.
	 */
	public GXIEntity toModelEntity(GXIMainLogicElement element) throws GXDesignTimeException {
		// A cached null counts as a miss, so the element is bridged again.
		GXIEntity entity = null;
		int elementType = element.getType();
		
		// Folders are never read from the cache, so every call builds a new folder entity.
		if (m_useCache && elementType != Core_Element.ATT_Type_FOLDER) {
			entity = element.getCachedEntity();
			if (entity != null) { return entity; }
		}

		// Both failure paths log only the element's class name, not its type or subtype numbers.
		GXIEntityBridge bridge = getBridge(elementType, element.getSubType());
		if (bridge == null) {
			GXLog.error(this, "Cannot bridge entity " + element.getClass().getName());
			return null;
		}

		entity = bridge.toModelEntity(element);
		if (entity == null) {
			GXLog.error(this, "Cannot bridge entity " + element.getClass().getName());
			return null;
		}

		// The entity is stored on the element even when m_useCache is false. A later call through
		// a bridge with caching on will then return this same instance for the element.
		if (elementType != Core_Element.ATT_Type_FOLDER) {
			element.setCachedEntity(entity);
		}

		return entity;
	}

	/**
	 * Requires model.getDescriptor() and its entity type to be non-null. The lookup uses only the
	 * entity type's class, not a numeric subtype. Errors log the type name: "Cannot bridge entity"
	 * when no bridge matches, and "Cannot bridge model" when the bridge returns null.
	 */
	public GXIMainLogicElement toElement(GXIEntity model) {
		GXIMainLogicElement element = null;
		GXIEntityType type = model.getDescriptor().getEntityType();
		GXIEntityBridge bridge = getBridge(type);
		if (bridge == null) {
			GXLog.error(this, "Cannot bridge entity " + type.getName());
			return null;
		}
		element = bridge.toElement(model);
		if (element == null) {
			GXLog.error(this, "Cannot bridge model " + type.getName());
			return null;
		} else {
			return element;
		}			
	}
}
