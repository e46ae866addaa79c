/*
 * Converts between core_tech element records (Core_Element, Info_Element, FolderItems_Element) and
 * design-time entity descriptors, in both directions. Reading picks a descriptor class from the
 * element's numeric type and subtype through GXEntityTypeRegistry. It then copies description,
 * creation and update data, revision and visibility; the list helpers apply that conversion to
 * each element in order. Writing goes through toInfoElement, which builds on toCoreElement and
 * rebuilds numeric ids with getId, using either the predefined-element table or the application
 * context cast to GXIElementIdProvider. Session data is read from a data structure with one fixed
 * guid and is always written back with the data structure type.
 */
package com.norsaro.applinx.common.designtime.model.entity.bridge;

import com.norsaro.applinx.common.designtime.model.GXEntityDescriptor;
import com.norsaro.applinx.common.designtime.model.GXEntityPlaceHolderDescriptor;
import com.norsaro.applinx.common.designtime.model.GXIApplicationContext;
import com.norsaro.applinx.common.designtime.model.GXOldPathEntityDescriptor;
import com.norsaro.applinx.common.designtime.model.GXPathEntityDescriptor;
import com.norsaro.applinx.common.designtime.model.entity.GXEntityByGuidReference;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXEntityRole;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXEntityVisibility;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntityDescriptor;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntityType;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIReference;
import com.norsaro.applinx.common.designtime.model.entity.type.GXDataStructureType;
import com.norsaro.applinx.common.designtime.model.entity.type.GXFolderType;
import com.norsaro.applinx.common.designtime.model.entity.type.GXSessionDataType;
import com.norsaro.core_tech.GXElementHandler;
import com.norsaro.core_tech.entities.GXIApplicationElementProvider;
import com.norsaro.core_tech.entities.GXICoreElement;
import com.norsaro.core_tech.entities.GXIMainLogicElement;
import com.norsaro.core_tech.entities.element.Core_Element;
import com.norsaro.core_tech.entities.element.FolderItems_Element;
import com.norsaro.core_tech.entities.element.Info_Element;
import com.norsaro.util.GXLog;

import java.text.MessageFormat;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class GXDescriptorBridge {

	/**
	 * Wraps the bare core in a new Info_Element so the info-based overload can be reused.
	 * Description, creation, update and version values therefore come from that new instance, not
	 * from anything the caller supplied.
	 */
	public static GXIEntityDescriptor toModel(Core_Element core, GXIApplicationContext application){
		Info_Element info = new Info_Element();
		info.setCore(core);
		return toModel(info, application);
	}
	
	/**
	 * Returns null when the type and subtype pair is not registered. A non-folder element whose id
	 * is zero or below returns the predefined placeholder descriptor for its guid, and that early
	 * return skips the metadata copying at the end.
	 */
	public static GXIEntityDescriptor toModel(Info_Element info, GXIApplicationContext application){
		GXEntityDescriptor reply = null;
		int type = info.getType();

		if (type == Core_Element.ATT_Type_FOLDER) {
			String parentGuid = info.getParentGuid();
			// An empty parent guid becomes null, so a folder with an empty parent guid is handled
			// the same as one with no parent at all.
			parentGuid = (parentGuid == null || parentGuid.length() == 0 ? null : parentGuid);
			reply = new GXEntityDescriptor(application, info.getGuid(), info.getName(), GXFolderType.instance(), parentGuid);
		} else {
			// The registry lookup comes before the id check, so an unregistered type returns null
			// even when the id is zero or below.
			GXIEntityType entityType = GXEntityTypeRegistry.getEntityType(type, info.getSubType());
			if (entityType == null) {
				return null;
			}
			
			// Only the data structure with this one guid is reported as session data.
			// toCoreElement and toInfoElement turn session data back into the data structure type,
			// so the round trip stores the original type.
			if (entityType == GXDataStructureType.instance()
					&& "C9957106-F4FD-AAE9-3A41-D92291F0AE07".equals(info.getGuid())) {
				entityType = GXSessionDataType.instance();
			}

			boolean isProcedure = (type == Core_Element.ATT_Type_PROCEDURE);
			if (info.getId() <= 0) {
				return GXEntityPlaceHolderDescriptor.getPredefinedDescriptor(info.getGuid());
			} else if (type == Core_Element.ATT_Type_PATH) {
				// For legacy paths, isMap is true for both the plain and the exception map
				// subtype, and the raw subtype is also passed on to the descriptor.
				boolean isException = GXElementHandler.isInfoExceptionPath(info.getSubType());
				boolean isMap = info.getSubType() == Info_Element.ATT_SubType_PATH_MAP || info.getSubType() == Info_Element.ATT_SubType_PATH_MAP_EXCEPTION;
				reply = new GXOldPathEntityDescriptor(application, info.getGuid(), info.getName(), info.getParentGuid(),  isMap, isException, false, info.getSubType());
			} else if (isProcedure && GXElementHandler.isInfoProcedurePathSubType(info.getSubType())) {
				// Procedure-based paths are built with isMap false and the last flag true, where
				// the legacy branch passes false. Only the flow-path exception subtype marks them
				// as exceptions.
				boolean isException = (info.getSubType() == Info_Element.ATT_SubType_PROCEDURE_FLOW_PATH_EXCEPTION);
				reply = new GXPathEntityDescriptor(application, info.getGuid(), info.getName(), info.getParentGuid(), false, isException, true);
			} else {  // all other entities handled in GXEntityDescriptor
				reply = new GXEntityDescriptor(application, info.getGuid(), info.getName(), entityType, info.getParentGuid());
			}
		}
		
		reply.setDescription(info.getDescription());
		reply.setCreated(info.getCreatingUser(), info.getCreated());
		reply.setLastUpdate(info.getModifyingUser(), info.getLastUpdated());
		reply.setRevision(info.getVersion());
		// The override writes into the passed-in info element itself, so the caller's element
		// stays marked private after this call. The override must run before the visibility is
		// read on the next line.
		if (type == Core_Element.ATT_Type_HOST_TABLE && info.getSubType() == Info_Element.ATT_SubType_SCREEN_BASED_TABLE) {
			// screen based tables are always private
			info.setVisibility(Core_Element.ATT_Visibility_PRIVATE);
		}
		reply.setVisibility(toVisibilityEnum(info.getVisibility()));
		return reply;
	}
	
	/**
	 * Keeps the folder's info order. Null results from toModel, for unregistered types, are added
	 * to the list as they are rather than filtered out.
	 */
	public static List<GXIEntityDescriptor> toDescriptorList(FolderItems_Element items, GXIApplicationContext appl) {
		List<GXIEntityDescriptor> list = new LinkedList<GXIEntityDescriptor>();
		for (int i = 0; i < items.getInfoCount(); i++) {
			list.add(toModel(items.getInfoAt(i), appl));
		}
		return list;	
	}
	
	/**
	 * Goes through the core-element overload, so each descriptor's description and dates come from
	 * a new Info_Element rather than from stored info.
	 */
	public static List<GXIEntityDescriptor> toDescriptorList(GXICoreElement[] cores, GXIApplicationContext appl) {
		List<GXIEntityDescriptor> list = new LinkedList<GXIEntityDescriptor>();		
		for (GXICoreElement core : cores) {
			list.add(toModel(core.getCoreElement(), appl));
		}
		return list;
	}
	
	public static List<GXIEntityDescriptor> toDescriptorList(GXIMainLogicElement[] elements, GXIApplicationContext appl) {
		List<GXIEntityDescriptor> list = new LinkedList<GXIEntityDescriptor>();
		for (GXIMainLogicElement element: elements) {
			list.add(toModel(element.getInfo(), appl));
		}
		return list;
	}
	
	/**
	 * Null items give an immutable empty list. Otherwise each info becomes a by-guid reference
	 * with NO_ROLE, and the list is wrapped as unmodifiable so callers cannot add to it.
	 */
	public static List<GXIReference> toReferenceList(FolderItems_Element items, GXIApplicationContext appl) {
		if (items == null) {
			return Collections.emptyList();
		}
		List<GXIReference> list = new LinkedList<GXIReference>();
		int count = items.getInfoCount();
		for (int i=0;i<count; i++ ) {
			list.add(new GXEntityByGuidReference(appl, getElementGuid(items.getInfoAt(i), appl), GXEntityRole.NO_ROLE));
		}
		return Collections.unmodifiableList(list);
	}

	/** 
	 * Returns the guid of the core element, or looks it up by id and type
	 * when the core element carries no guid.
	 */
	private static String getElementGuid(GXICoreElement core, GXIApplicationContext appl) {
		String guid = core.getGuid();
		if (guid != null && guid.length() > 0) {
			return guid;
		}
		// A null or empty guid falls back to an id-and-type lookup. That lookup needs the context
		// to also implement GXIElementIdProvider, or the cast throws ClassCastException.
		return ((GXIElementIdProvider)appl).getElementGuid(core.getId(), core.getType());
	}
	
	public static FolderItems_Element toFolderItems(Collection<GXIEntityDescriptor> entities, GXIApplicationElementProvider elementProvider) {
		FolderItems_Element items = new FolderItems_Element();
		for (GXIEntityDescriptor descriptor: entities) {
			items.addInfo(toInfoElement(descriptor));
		}
		return items;
	}
	
	public static List<GXICoreElement> toCoreList(Collection<GXIEntityDescriptor> objects){
		// Arrays.asList gives a fixed-size view over the array: set works, but add and remove
		// throw UnsupportedOperationException.
		return Arrays.asList(toCoreArray(objects));
	}
	
	public static GXICoreElement[] toCoreArray(Collection<GXIEntityDescriptor> objects){
		// The array is sized from objects.size() and filled in iteration order; a null descriptor
		// leaves a null slot.
		GXICoreElement[] cores = new GXICoreElement[objects.size()];
		int i = 0;
		for (GXIEntityDescriptor desc : objects) {
			cores[i] = toCoreElement(desc);
			i++;
		}
		return cores;
	}
	
	public static int getId(String guid, GXIApplicationContext appl) {
		// Predefined guids resolve through the static predefined table. Every other guid needs the
		// context to implement GXIElementIdProvider.
		if (GXEntityPlaceHolderDescriptor.isPredefinedDescriptor(guid)) {
			return GXElementHandler.getPredefinedElementByGuid(guid).getId();
		} else {
			return ((GXIElementIdProvider)appl).getElementId(guid);
		}
	}

	public static Core_Element toCoreElement(GXIEntityDescriptor desc) {
		if (desc == null) {
			return null;
		}
		Core_Element core = new Core_Element();
		String guid = desc.getGuid();
		core.setGuid(guid);
		core.setName(desc.getName());
		core.setId(getId(guid, (GXIApplicationContext)desc.getApplication()));
		// With a parent, both its guid and its numeric id (as parent index) are stored. Without
		// one, the index is -1 and the parent guid is left unset.
		if (desc.getParent() != null) {
			String parentGuid = desc.getParent().getGuid();
			core.setParentGuid(parentGuid);
			core.setParentIndex(getId(parentGuid, (GXIApplicationContext)desc.getApplication()));
		} else {
			core.setParentIndex(-1);
		}

		GXIEntityType type = desc.getEntityType() == GXSessionDataType.instance() ? GXDataStructureType.instance() : desc.getEntityType();
		core.setType(GXEntityTypeRegistry.getType(type));
		return core;
	}
	
	/* Creates an info element from the descriptor */
	public static Info_Element toInfoElement(GXIEntityDescriptor desc) {
		if (desc == null) {
			return null;
		}
		Info_Element info = new Info_Element();
		info.setCore(toCoreElement(desc));
		info.setDescription(desc.getDescription());
		// The created and last-updated strings are copied only when non-null, so otherwise the new
		// info keeps its own defaults. Users and version are copied unconditionally.
		if (desc.getCreatedAsString() != null) {
			info.setCreated(desc.getCreatedAsString());
		}

		info.setCreatingUser(desc.getCreatingUser());
		info.setModifyingUser(desc.getModifyingUser());
		if(desc.getLastUpdatedAsString() != null) {
			info.setLastUpdated(desc.getLastUpdatedAsString());
		}
		info.setVersion(desc.getRevision());

		// session data is stored as a data structure
		GXIEntityType type = desc.getEntityType() == GXSessionDataType.instance() ? GXDataStructureType.instance() : desc.getEntityType();
		info.setSubType(GXEntityTypeRegistry.getSubType(type));

		// toVisibilityInt switches on the enum, so a null visibility throws NullPointerException
		// rather than reaching the default branch.
		int vs = toVisibilityInt(desc.getVisibility());
		info.setVisibility(vs);
		return info;
	}
	
	private static GXEntityVisibility toVisibilityEnum(int visibility) {
		// Only the private and public constants map directly. Any other int logs a warning with
		// that value and becomes PUBLIC.
		switch (visibility) {
		case Core_Element.ATT_Visibility_PRIVATE:
			return GXEntityVisibility.PRIVATE;
		case Core_Element.ATT_Visibility_PUBLIC:
			return GXEntityVisibility.PUBLIC;
		default:
			GXLog.warning(GXDescriptorBridge.class, MessageFormat.format("Visibility rank {0} is not valid. visibility will be set to {1}", visibility, GXEntityVisibility.PUBLIC));
			return GXEntityVisibility.PUBLIC;
		}
	}

	private static int toVisibilityInt(GXEntityVisibility visibility) {
		switch (visibility) {
		case PRIVATE:
			return Core_Element.ATT_Visibility_PRIVATE;
		case PUBLIC:
			return Core_Element.ATT_Visibility_PUBLIC;
		default:
			GXLog.warning(GXDescriptorBridge.class, MessageFormat.format("Visibility enum {0} is not valid. visibility will be set to {1}", visibility, 0));
			return Core_Element.ATT_Visibility_PUBLIC;
		}
	}
}
