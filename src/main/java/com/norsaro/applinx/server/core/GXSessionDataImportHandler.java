package com.norsaro.applinx.server.core;

import com.norsaro.applinx.common.Messages;
import com.norsaro.applinx.common.designtime.exceptions.GXDesignTimeException;
import com.norsaro.applinx.common.designtime.model.GXIApplicationContext;
import com.norsaro.applinx.common.designtime.model.entity.bridge.GXBridgeFactory;
import com.norsaro.applinx.common.designtime.model.entity.bridge.GXEntityBridge;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntity;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntityDescriptor;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIReference;
import com.norsaro.applinx.common.designtime.model.entity.procedure.GXAttribute;
import com.norsaro.applinx.common.designtime.model.entity.procedure.GXDataStructureEntity;
import com.norsaro.applinx.common.designtime.model.entity.procedure.GXPathProcedureEntity;
import com.norsaro.core_tech.entities.element.Attribute_Element;
import com.norsaro.core_tech.entities.element.BusinessEntity_Element;
import com.norsaro.util.mappings.GXFixLinkOperation;

import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Handles the merging of imported Session Data entities with the existing Session Data entity.
 */
public class GXSessionDataImportHandler {
	private GXIApplicationContext m_application;
	private boolean m_isOverwrite;
	private StringBuffer m_log;

	/**
	 * Constructor
	 * 
	 * @param application The application context
	 * @param isOverwrite Is Overwrite option is turned on for the import operation
	 * @param log The log buffer
	 */
	public GXSessionDataImportHandler(GXIApplicationContext application, boolean isOverwrite, StringBuffer log) {
		m_application = application;
		m_isOverwrite = isOverwrite;
		m_log = log;
	}

	/**
	 * Merges the attributes found under the <code>importedSessionDataElement</code> element into the Session Data entity of the
	 * application.
	 * 
	 * @param importedSessionDataElement The imported Session Data entity element.
	 * @throws GXDesignTimeException Thrown if merging an imported attribute fails.
	 */
	@SuppressWarnings("unchecked")
	public void mergeSessionDataEntities(BusinessEntity_Element importedSessionDataElement) throws GXDesignTimeException {
		// The merged imported elements are to be in accordance with the existing application entities.
		GXDataStructureEntity existingSessionData = m_application.getSessionData();

		// Referring entities are collected before any guid changes, so the mapping fix afterwards
		// reaches every entity that pointed at the old guids.
		List<? extends GXIReference> referingEntities = m_application.findReferingEntities(existingSessionData.getDescriptor());
		Map<String, GXAttribute> existingAttributesByName = existingSessionData.getAttributesByName();

		// Get the list of attribute names to use for renaming and to avoid creating duplicate names
		Set<String> allAttributeNames = getAttributeNames(importedSessionDataElement.getBusinessCoreAttributesAttribute_List());
		// The set holds imported and existing names, so generated names collide with neither an
		// attribute still to be merged nor one already present.
		allAttributeNames.addAll(existingAttributesByName.keySet());

		Map<String, String> guidsConversionForImportedPathsFix = new HashMap<String, String>();
		GXEntityBridge bridge = GXBridgeFactory.instance().getApplicationBridge(m_application.getGuid(), false);
		GXDataStructureEntity importedSessionDataEntity = (GXDataStructureEntity) bridge.toModelEntity(importedSessionDataElement);

		for (GXAttribute importedAttribute : importedSessionDataEntity.getAttributes()) {
			mergeSessionDataAttribute(existingSessionData, existingAttributesByName, allAttributeNames, importedAttribute,
					guidsConversionForImportedPathsFix);
		}

		m_application.updateEntity(existingSessionData);

		// Mappings are fixed only after the merged Session Data is stored, so the remapped guids
		// exist in the updated entity.
		fixBrokenMappings(referingEntities, guidsConversionForImportedPathsFix);
	}

	private Set<String> getAttributeNames(Enumeration<Attribute_Element> importedAttributes) {
		Set<String> attributeNames = new HashSet<String>();
		while (importedAttributes.hasMoreElements()) {
			Attribute_Element attribute = importedAttributes.nextElement();
			attributeNames.add(attribute.getName());
		}
		return attributeNames;
	}

	// Applies the guids conversion list to the mappings of every referring path procedure entity.
	// Other referring entity kinds are not supported.
	private void fixBrokenMappings(List<? extends GXIReference> referingEntities, Map<String, String> guidsConversionForImportedPathsFix) {
		for (GXIReference ref : referingEntities) {
			// Only descriptor targets are examined. Any referring entity other than a path
			// procedure stops the import with an exception, because its mappings would stay
			// broken.
			if (ref.getTarget() instanceof GXIEntityDescriptor) {
				GXIEntity entity = ((GXIEntityDescriptor) ref.getTarget()).fetchEntity();
				if (entity instanceof GXPathProcedureEntity) {
					GXPathProcedureEntity path = (GXPathProcedureEntity) entity;
					// Every conversion is applied to every path procedure. Applying a pair whose
					// old guid a path does not use should have no effect.
					for (Map.Entry<String, String> guidsConversion : guidsConversionForImportedPathsFix.entrySet()) {
						GXFixLinkOperation operation = new GXFixLinkOperation(guidsConversion.getKey(), guidsConversion.getValue());
						path.getFlowRootNode().getObjectTable().fixLinkInAllMappers(operation);
					}
				} else {
					throw new UnsupportedOperationException("Importing entities other than " + Messages.GXPathProcedure
							+ "s that refer to Session Data attributes is not supported yet (mappings will be broken).");
				}
			}
		}

	}

	private void mergeSessionDataAttribute(GXDataStructureEntity existingSessionData, Map<String, GXAttribute> existingAttributesByName,
			Set<String> allAttributeNames, GXAttribute importedAttribute, Map<String, String> guidsConversionForImportedPathsFix)
			throws GXDesignTimeException {
		// For each new attribute, check if the attribute exists in the current application
		String guid = importedAttribute.getGuid();
		GXAttribute existingAttribute = existingSessionData.getAttribute(guid);
		boolean attributeWithSameGuidExists = existingAttribute != null;
		boolean attributeWithSameNameExists;
		if (existingAttribute == null) {
			// The name lookup runs only when no attribute has the same guid, and it uses the exact
			// key of the name map.
			existingAttribute = existingAttributesByName.get(importedAttribute.getName());
			attributeWithSameNameExists = existingAttribute != null;
		} else {
			// When found by guid, the names are compared ignoring case. If the names differ, a
			// type or array conflict goes to the branch that keeps both attributes under their own
			// names.
			attributeWithSameNameExists = (importedAttribute.getName().equalsIgnoreCase(existingAttribute.getName()));
		}
		if (!attributeWithSameGuidExists && !attributeWithSameNameExists) {// need to add to the current app

			// Name and guid are both new, so the attribute is added unchanged.
			existingSessionData.addAttribute(importedAttribute);
			// We don't need to add attribute's name to allAttributeNames because it was originally added from the calling method.

		} else if (isAttributeConflictExist(importedAttribute, existingAttribute)) {// One of the existing and the imported attributes must be
																						// renamed to avoid name collision
			handleSessionDataConflict(existingSessionData, existingAttributesByName, allAttributeNames, importedAttribute,
					guidsConversionForImportedPathsFix, existingAttribute);
		} else { // No conflict. Just update the existing attribute.
			// When the match was found by name, mappings point at the existing guid. They are
			// redirected to the imported guid, which the attribute ends up with in both the
			// overwrite and keep branches.
			if (!attributeWithSameGuidExists) {
				// The existing attribute was found by its name, so its guid does not match the imported attribute's guid.
				guidsConversionForImportedPathsFix.put(existingAttribute.getGuid(), importedAttribute.getGuid());
			}

			updateSessionDataAttribute(existingSessionData, existingAttributesByName, importedAttribute, existingAttribute);
		}
	}

	private void updateSessionDataAttribute(GXDataStructureEntity existingSessionData, Map<String, GXAttribute> existingAttributesByName,
			GXAttribute importedAttribute, GXAttribute existingAttribute) {
		// Update the attribute in the Session Data structure
		if (m_isOverwrite) {
			// Overwrite replaces the existing attribute, and the name map is kept in sync. The
			// imported attribute already carries the guid recorded in any conversion.
			existingSessionData.removeAttribute(existingAttribute.getGuid());
			existingAttributesByName.remove(existingAttribute.getName());

			existingSessionData.addAttribute(importedAttribute);
			existingAttributesByName.put(importedAttribute.getName(), importedAttribute);
		} else {
			// Because the merged attributes are in accordance with the existing attributes, pick the existing attribute and update its guid.
			existingAttribute.setGuid(importedAttribute.getGuid());
		}
	}

	private boolean isAttributeConflictExist(GXAttribute importedAttribute, GXAttribute existingAttribute) {
		// A conflict means a different type or a different array flag. Any other difference is not
		// a conflict and leads to an update.
		return !existingAttribute.getType().equals(importedAttribute.getType()) || existingAttribute.isArray() != importedAttribute.isArray();
	}

	private void handleSessionDataConflict(GXDataStructureEntity existingSessionData, Map<String, GXAttribute> existingAttributesByName,
			Set<String> allAttributeNames, GXAttribute importedAttribute, Map<String, String> guidsConversionForImportedPathsFix,
			GXAttribute existingAttribute) {
		// Renaming is needed only when the names really collide, ignoring case. Otherwise the
		// names already differ and the conflict is only logged.
		if (existingAttribute.getName().equalsIgnoreCase(importedAttribute.getName())) {
			StringBuffer collisionReasonMessage = new StringBuffer();

			// 2 enclosed ifs used and not one with a complicated condition because then the created message is not of the correct style
			if (!existingAttribute.getType().equals(importedAttribute.getType()))
				collisionReasonMessage.append(" types");
			if (existingAttribute.isArray() != importedAttribute.isArray()) {
				// The phrase is built to follow "different" in the log message, giving " types", "
				// isArray values" or " types and isArray values".
				if (collisionReasonMessage.length() != 0) {// not first in phrase
					collisionReasonMessage.append(" and");
				}
				collisionReasonMessage.append(" isArray values");
			}

			// Fix the names of the conflicting attributes to avoid name collision
			fixConflictingAttributeNames(existingAttributesByName, allAttributeNames, importedAttribute, existingAttribute,
					collisionReasonMessage.toString());
		} else {
			String message = "The ''{0}'' attribute was found in conflict with the ''{1}'' attribute and therefore the ''{0}'' attribute has been added to the Session Data entity and did not overwrite the existing ''{1}'' attribute.\n";
			m_log.append(MessageFormat.format(message, importedAttribute.getName(), existingAttribute.getName()));
		}

		// Give the existing attribute a new guid if it shares one with the imported attribute
		if (existingAttribute.getGuid().equals(importedAttribute.getGuid())) {
			String oldGuid = existingAttribute.getGuid();
			existingAttribute.setGuid(m_application.createGuid());
			guidsConversionForImportedPathsFix.put(oldGuid, existingAttribute.getGuid());
		}
		// Add the imported attribute to the Session Data structure
		existingSessionData.addAttribute(importedAttribute);

		// We don't need to add attribute's name to allAttributeNames because it was originally added from the calling method.
	}

	private void fixConflictingAttributeNames(Map<String, GXAttribute> existingAttributesByName, Set<String> allAttributeNames,
			GXAttribute importedAttribute, GXAttribute existingAttribute, String collisionReason) {
		// In overwrite mode the existing attribute gives up its name and the imported one keeps
		// the original. Otherwise the imported attribute is renamed. Each new name is reserved
		// right away so later renames cannot reuse it.
		if (m_isOverwrite) {
			String originalName = existingAttribute.getName();
			existingAttribute.setName(fixAttributeName(originalName, allAttributeNames));
			// Removing by the original name before re-adding keeps later name lookups pointing at
			// the renamed attribute.
			existingAttributesByName.remove(originalName);
			existingAttributesByName.put(existingAttribute.getName(), existingAttribute);
			allAttributeNames.add(existingAttribute.getName());
			String message = "The imported Session Data entity and the existing Session Data entity both contained an attribute with the name ''{0}'' but with different{1}.\nThe existing Session Data attribute ''{2}'' was renamed to ''{3}'' to avoid conflicting names.\n";
			m_log.append(MessageFormat.format(message, originalName, collisionReason, originalName, existingAttribute.getName()));
		} else {
			importedAttribute.setName(fixAttributeName(importedAttribute.getName(), allAttributeNames));
			allAttributeNames.add(importedAttribute.getName());
			String message = "The imported Session Data entity and the existing Session Data entity both contained an attribute with the name ''{0}'' but with different{1}.\nThe imported Session Data attribute ''{2}'' was renamed to ''{3}'' to avoid conflicting names.\n";
			m_log.append(MessageFormat.format(message, existingAttribute.getName(), collisionReason, existingAttribute.getName(),
					importedAttribute.getName()));
		}
	}

	private String fixAttributeName(String name, Set<String> allAttributeNames) {
		String fixedName = name;
		int i = 2;
		// Tries the bare name first, then adds suffixes starting at 2. For example, if "Name" and
		// "Name_2" are both taken, the result is "Name_3". The check is case-sensitive, so a name
		// that differs only in case counts as free.
		while (allAttributeNames.contains(fixedName)) {
			fixedName = name + "_" + i;
			i++;
		}
		return fixedName;
	}
}
