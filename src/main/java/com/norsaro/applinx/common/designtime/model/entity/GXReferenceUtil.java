package com.norsaro.applinx.common.designtime.model.entity;

import com.norsaro.applinx.common.designtime.exceptions.GXDesignTimeException;
import com.norsaro.applinx.common.designtime.model.GXAttributeDescriptor;
import com.norsaro.applinx.common.designtime.model.GXBusinessActivityAttributeDescriptor;
import com.norsaro.applinx.common.designtime.model.GXEntityPlaceHolderDescriptor;
import com.norsaro.applinx.common.designtime.model.GXIApplicationContext;
import com.norsaro.applinx.common.designtime.model.GXPathAttributeDescriptor;
import com.norsaro.applinx.common.designtime.model.GXSessionDataAttributeDescriptor;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXEntityRole;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntityDescriptor;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntityReference;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIReference;
import com.norsaro.applinx.common.designtime.model.entity.procedure.GXAttribute;
import com.norsaro.applinx.common.designtime.model.entity.type.GXBusinessActivityType;
import com.norsaro.applinx.common.flow.GXIReferringNode;
import com.norsaro.util.GXLog;
import com.norsaro.util.GXStringUtil;
import com.norsaro.util.flow.GXGetValuePathItem;
import com.norsaro.util.flow.GXIFlowRootNode;
import com.norsaro.util.flow.GXIMapperContainer;
import com.norsaro.util.flow.GXMapperNode;
import com.norsaro.util.mappings.GXMapper;
import com.norsaro.util.mappings.GXMapperLink;
import com.norsaro.util.mappings.GXSchemaElement;

import java.util.Enumeration;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

/**
 * Helper class for extracting reference information.
 * Some static utility methods to help extract references from the entities given.
 * Several methods were created, to help reading the reference extraction code and
 * semantics.
 */
public class GXReferenceUtil {
	
	/**
	 * General Utility to extract Entity mappings contained in a Mapper
	 * 
	 * @param referred map of references to add the references to
	 * @param entityDescriptor the descriptor of the entity the references are added to.
	 * @param mapper the mapper to extract links and references from.
	 */
	private static void extractEntityMappingsFromMapper(
			                               Map<String, GXIReference> referred, 
	                                       GXIEntityDescriptor entityDescriptor, 
	                                       GXMapper mapper) {
        // Each link adds two references: the source with isSource true and the target with false,
        // which gives opposite input and output roles.
        Enumeration<GXSchemaElement> targets = mapper.getLinkTargets();
        while (targets.hasMoreElements()) {
            GXMapperLink link = mapper.getLink(targets.nextElement());
            addMapperReference(referred, entityDescriptor, link.getSource(), true);
            addMapperReference(referred, entityDescriptor, link.getTarget(), false);
        }
	}

	/**
	 * In order to add references to the referenced map, we receive a schema element and determine
	 * from its GUI type and the GUI type of its parent which kind of reference it represents,
	 * then add the appropriate references.
	 */
	private static void addMapperReference(Map<String, GXIReference> referenced, GXIEntityDescriptor descriptor,
			GXSchemaElement elem, boolean isSource) {
        //get GUI types that will come in handy
		String eGuiType = elem == null ? null : elem.getGuiType();
        // Both types stay null for a null element, so none of the branches below match and nothing
        // is added.
        String pGuiType = elem == null ? null : ((elem.getParent() == null) ? null : elem.getParent().getGuiType());
        
        //a field whose parent is a cursor is excluded: it does not refer to a screen field
        if (("Field_GUI_TYPE".equals(eGuiType) && !"Cursor_GUI_TYPE".equals(pGuiType)) || "MultipleField_GUI_TYPE".equals(eGuiType))
        {
        	// A mapping source is the step's output and a mapping target its input.
        	addScreenMappingReference(referenced, descriptor, elem, isSource ? 
     				GXEntityRole.PROCEDURE_STEP_OUTPUT : GXEntityRole.PROCEDURE_STEP_INPUT);
        }
        else if ("GXRegularSchema".equals(eGuiType) && pGuiType!=null )
        {
            if ("GXFlowInSchema".equals(pGuiType) || 
            		"GXFlowOutSchema".equals(pGuiType))
            {
            	// For flow in and out schemas the roles are the other way round from screen
            	// fields: a source is an input.
            	addSchemaReference(referenced, descriptor, elem, isSource ? 
            			GXEntityRole.PROCEDURE_STEP_INPUT : GXEntityRole.PROCEDURE_STEP_OUTPUT);
            }
            else if ("GXActivityPropertiesSchema".equals(pGuiType)) 
            {
                addSchemaReference(referenced, descriptor, elem, 
                		GXEntityRole.BUSINESS_ACTIVITY_LOCAL_VARIABLES);
            }
            else if ("ENTITY_GUI_TYPE".equals(pGuiType)) 
            {
            	addSchemaReference(referenced, descriptor, elem, 
            			GXEntityRole.PROCEDURE_STEP_OUTPUT);
            }
        }
        else if (!"ENTITY_GUI_TYPE".equals(eGuiType)){
	        if ("HostTableColumn_GUI_TYPE".equals(eGuiType))
			{		
				//the guid of the MultipleField is the second token of the id
				StringTokenizer tokenizer= new StringTokenizer(elem.getId(), "_");
				tokenizer.nextToken();
				String MultipleFieldGuid = tokenizer.nextToken();
			    //add reference to multipleField
	        	addReference(referenced, descriptor, MultipleFieldGuid, isSource ? 
	        			GXEntityRole.PROCEDURE_STEP_OUTPUT_FROM_TABLE_COLUMN : 
	                         GXEntityRole.PROCEDURE_STEP_INPUT_FROM_TABLE_COLUMN);
			}
	        else if ( "HostTableRows_GUI_TYPE".equals(eGuiType) )
			{
				//the guid of the table is the second token of the id
				StringTokenizer tokenizer= new StringTokenizer(elem.getId(), "_");
				tokenizer.nextToken();
				String tableGuid = tokenizer.nextToken();
			    //add reference to table entity
	        	addReference(referenced, descriptor, tableGuid, GXEntityRole.HOST_TABLE_COLUMN_MAPPING);
			}
	        else if ("GXMapperSessionDataAttributeSchema".equals(eGuiType) )
			{
	        	addSessionDataReference(referenced, descriptor, elem, GXEntityRole.ATTRIBUTE_SESSION_DATA);	        
			}
        }
	}

	
	/**
	 * Adds a reference to the refs data structure. This 'reference' is a complex entity structure
	 * deviating from our usual string guid references.
	 * This method is called from the addMapperReference() method to handle references to the procedure step
	 * attributes.
	 * 
	 * @param referenced
	 * @param descriptor
	 * @param elem
	 * @param role
	 */
	private static void addSchemaReference(Map<String, GXIReference> referenced,
			GXIEntityDescriptor descriptor, GXSchemaElement elem, GXEntityRole role) {
		String guid = descriptor.getGuid(); //Procedure descriptor
		String eGuid = elem.getId();
		int idx = eGuid.lastIndexOf("_");
		if (idx < 0) {
			GXLog.info(GXReferenceUtil.class, "Guid has not standart value, guid="
					+ eGuid);
		}
		// Example: id "P_attr_3" gives "P_attr"; if that ends with the element name "attr", the
		// name is used, otherwise the part after the last "_" is taken.
		String attrGuid = (idx < 0 ? eGuid : eGuid.substring(0, idx));
		if (attrGuid.endsWith(elem.getName())) {
			attrGuid = elem.getName();
		} else {
			idx = attrGuid.lastIndexOf("_");
			if (idx < 0) {
				GXLog.info(GXReferenceUtil.class,
						"Guid has not standart value, attrGuid=" + attrGuid);
			}
			attrGuid = (idx < 0 ? attrGuid : attrGuid.substring(idx + 1));
		}

		// create AttributeDescriptor - holder for procedure attribute
		GXAttributeDescriptor attrDesc = null;
		// different AttributeDescriptors for Procedure and Business Activity
		// Procedure AttributeDescriptor: procedure guid and attribute guid
		if (!descriptor.getEntityType().equals(GXBusinessActivityType.instance())) {
			attrDesc = new GXPathAttributeDescriptor(
					descriptor.getApplication(), guid, attrGuid);
		} else {
			// Business Activity AttributeDescriptor: Business Activity guid
			// and attribute guid
			attrDesc = new GXBusinessActivityAttributeDescriptor(
					descriptor.getApplication(), guid, attrGuid);
		}
		// create GXAttributeDescriptorReference with AttributeDescriptor and
		// needed role
		GXAttributeDescriptorReference attrRef = new GXAttributeDescriptorReference(
					attrDesc, role);
		// add references to specified map
		addUniqueReference(referenced, attrRef, attrDesc.getGuid());
	}
	
	/**
	 * Adds entity reference to the entity referred by guid.
	 * @param referenced map we are adding references to
	 * @param descriptor descriptor of the referring entity
	 * @param guid guid of the referenced entity
	 * @param role role of the reference is mainly used to classify different types of references 
	 */
	public static void addReference(Map<String, GXIReference> referenced,
			GXIEntityDescriptor descriptor, String guid, GXEntityRole role) {		
		// Empty guids and predefined descriptors are skipped, so a reference is added only for a
		// real, user-made target.
		if (!GXStringUtil.isStringEmpty(guid)) {
				// no need to add predefined, they are almost always referred
				if (!GXEntityPlaceHolderDescriptor.isPredefinedDescriptor(guid)){
					GXIReference ref = new GXEntityByGuidReference<>(descriptor.getApplication(), guid, role);
					addUniqueReference(referenced, ref, guid);
				}
		}
	}

	/**
	 * This method adds a reference to session data attribute
	 */
	private static void addSessionDataReference(Map<String, GXIReference> referenced,
			GXIEntityDescriptor descriptor, GXSchemaElement elem, GXEntityRole role) {
		StringTokenizer tokenizer = new StringTokenizer(elem.getId(), "_");
		String attributeGuid = null;
		// The last "_" token is used as the attribute guid; an id with no tokens adds nothing.
		while (tokenizer.hasMoreTokens()) {
			attributeGuid = tokenizer.nextToken();
		}
		if (attributeGuid != null) {
			// add session attribute reference;
			GXIReference ref = new GXSessionDataAttributeDescriptorReference(
					new GXSessionDataAttributeDescriptor((GXIApplicationContext)descriptor.getApplication(),
							attributeGuid), role);
			addUniqueReference(referenced, ref, attributeGuid);
			
			// add session data reference
			try {
				// The session data entity is referred to as well, under the same role, so both the
				// attribute and its container are listed.
				String sessionDataGuid = ((GXIApplicationContext)descriptor.getApplication()).
					                           getSessionData().getDescriptor().getGuid();
				ref = new GXEntityByGuidReference<>(descriptor.getApplication(), sessionDataGuid, role);
				addUniqueReference(referenced, ref, sessionDataGuid);
			} catch (GXDesignTimeException ex) {
				// should not be the case
				GXLog.exception("Session data reference error", ex,
						"Could not retrieve Session Data, reference was not updated.");
			}
		}
		
	}

	/**
	 * adds a screen map reference to the procedure step. This method is called from the addMapperReference()
	 * method.
	 * The screen and field guids are taken from the element's id.
	 * Its somewhat analogous to the addReference() but with a narrower scope of operation.
	 *  
	 * @param referenced
	 * @param descriptor
	 * @param elem
	 * @param role
	 */
	private static void addScreenMappingReference(
			Map<String, GXIReference> referenced, GXIEntityDescriptor descriptor,
			GXSchemaElement elem, GXEntityRole role) {
		// Removes the keyword first, so "x_SourceScreen_s_f" is split as "x", "s", "f": screen
		// "s", field "f".
		String guid = omitSavedKeyword(elem.getId());
		StringTokenizer tokenizer= new StringTokenizer(guid, "_");
		tokenizer.nextToken();
		// A missing screen token throws here, outside the try below; only a missing field token is
		// logged and skipped.
		String screenGuid = tokenizer.nextToken();
		String fieldGuid  = null;
		try
		{
			fieldGuid = tokenizer.nextToken();
		}
		catch (Exception ex)
		{
			GXLog.exception(GXReferenceUtil.class, ex, 
					"Illegal guid structure for element named: " + elem.toString() + 
					" with guid : " + guid);
			return;
		}
		addMappingReference(referenced, descriptor, role, screenGuid, 
				fieldGuid);
	}

	/**
	 * adds a reference at a specific location in the procedure step, based on the screen and field guid.
	 * 
	 * @param referenced list of references
	 * @param descriptor descriptor of the referred entity
	 * @param role this can identify the role in reference, for instance, reference to procedure step input attribute
	 * or field etc.
	 * @param screenGuid
	 * @param fieldGuid
	 */
	public static void addMappingReference(
			Map<String, GXIReference> referenced, GXIEntityDescriptor descriptor,
			GXEntityRole role, String screenGuid, String fieldGuid) {
		GXMappingDescriptorReference mapping = new GXMappingDescriptorReference(
				descriptor.getApplication(), screenGuid, fieldGuid, role);
		addUniqueReference(referenced, mapping, mapping.getMappingDescriptor().getGuid());
	}

	/**
	 * Removes the first of the source screen, target screen or user action keywords
	 * found in the guid.
	 * 
	 * @param guid
	 * @return the guid without the keyword
	 */
	private static String omitSavedKeyword(String guid) {
        List<String> keywords = new LinkedList<String>();

        //Source screen fields
        keywords.add("_SourceScreen");

        //Target Screen fields
        keywords.add("_TargetScreen");

        //User action fields
        keywords.add("_UserAction");
        
        for (String keyword : keywords) {
            // Only the first keyword found is removed, but every occurrence of that keyword is.
            if (guid.contains(keyword)) {
                return guid.replace(keyword, "");
            }
        }
        return guid;
	}
	
	/**
	 * adds a reference to referred map. sometimes references must be unique and one way to satisfy that is
	 * by using this method. this method effectively replaces any previous reference of a different role
	 * with the new one. <br>
	 * the check of uniqueness is made based on the given guid and the role.
     *
	 * @param referenced 		- map of references
	 * @param ref 				- new reference to add
	 * @param guid 				- may differ from the reference's target guid.<br>
	 */
	private static void addUniqueReference(Map<String, GXIReference> referenced,
			GXIReference ref, String guid) {
        // An entry is replaced only when the role differs; with the same guid and role the first
        // reference is kept.
        if ( (!referenced.containsKey(guid)) ||
        	 (!referenced.get(guid).getRole().equals(ref.getRole())) ) 
        {
            //a reference with a null target is not added
        	if ( ref.getTarget() != null )
        	{
            	referenced.put(guid, ref);
        	}
        	else
        	{
                GXLog.debug("Add unique reference error", 
                		"Trying to add a null reference of role: " + ref.getRole() + " to path.");
        	}
        }
	}

	/**
	 * Adds an entity reference to the reference list if it is not empty.
     *
	 * @param descriptor descriptor of the entity we are extracting references for.
	 * @param reference specific entity reference to this entity
	 * @param referenced list we are adding references to
	 */
	public static void addReferenceIfNotEmpty(
			GXIEntityDescriptor descriptor, 
			GXIEntityReference<?> reference, 
			Map<String, GXIReference> referenced)
	{
		if (reference == null || reference.isEmpty()) return;
		addReference(referenced, descriptor, reference.getGuid(), reference.getRole());
	}

	/**
	 * Adds an entity reference list to the reference set. (referenced)
	 * 
	 * @param descriptor descriptor of the entity we are extracting references from
	 * @param refList entity list of references
	 * @param referenced list we are adding references to
	 */
	public static void addReferenceListIfNotEmpty(GXIEntityDescriptor descriptor,
			GXEntityReferenceList<?> refList,
			Map<String, GXIReference> referenced)
	{
		// A null or empty list adds nothing; each entry is added with the list's role.
		if (refList == null || refList.size() == 0) return;
		for (GXIEntityDescriptor desc: refList.getDescriptors())
		{
			addReference(referenced, descriptor, desc.getGuid(), refList.getRole());
		}
	}

	/**
	 * This method adds all the Attribute level references to the referenced map. 
	 * Attributes can also reference other entities.
     *
	 * @param referenced
	 * @param attributes entity attributes to extract references from
	 */
	public static void addAllAttributeRefs(Map<String, GXIReference> referenced,
			List<? extends GXAttribute> attributes) {
		for (GXAttribute attribute : attributes)
		{
			addAllRefs(referenced, attribute.getReferred());
		}
	}

	/**
	 * Adds each non-empty reference with a target to the map, keyed by the target's guid.
	 * 
	 * @param referenced 	- the map to which references should be added
	 * @param refs 			- the references to add
	 */
	private static void addAllRefs(	Map<String, GXIReference> referenced, 
									List<? extends GXIReference> refs)
	{
		for (GXIReference reference : refs)
		{
			// Empty references and references with no target are skipped, so no null guid becomes
			// a key.
			if (!reference.isEmpty() && reference.getTarget() != null){
	            String guid = reference.getTarget().getGuid();
	            addUniqueReference(referenced, reference, guid);
			}
		}
		
	}

	/**
	 * Extracts the referred entities of the given FlowNodes
     *
	 * @param descriptor
	 * @param flowRoot
	 *  the flow container's root whose nodes' references are being collected
	 * @param referenced
	 *  the map to which found references are added
	 */
	public static void getFlowNodesReferred(GXIEntityDescriptor descriptor,
			GXIFlowRootNode flowRoot, Map<String, GXIReference> referenced) {
		
		//Enumerate all of the nodes in the flow and extract their references
		Enumeration<?> elems = flowRoot.getObjectTable().safeElements();
		while (elems.hasMoreElements()) {
			Object elem = elems.nextElement();
			if (elem instanceof GXGetValuePathItem)
			{
				if (((GXGetValuePathItem)elem).getSchemaElement()!= null)
					addMapperReference(referenced, descriptor, ((GXGetValuePathItem)elem).getSchemaElement(), true);
				// A path item is counted only as a source; other checks are skipped for it.
				continue;
			}
			else if (elem instanceof GXMapperNode || elem instanceof GXIMapperContainer)
			{
				//Get the mapper (if exists) from the node
				GXMapper mapper = ((GXIMapperContainer) elem).getMapper();
				if (mapper != null)
					extractEntityMappingsFromMapper(referenced, descriptor, mapper);
			}
			// Checked separately, so a mapper node can add its own references as well.
			if (elem instanceof GXIReferringNode) {
			    ((GXIReferringNode)elem).collectReferred(descriptor, referenced);
			}
		}
	}

}
