package com.norsaro.applinx.server.core;

import com.norsaro.applinx.common.designtime.entity.transform.GXTransformOldEntity;
import com.norsaro.applinx.common.designtime.entity.transform.product.GXClickableDefinition;
import com.norsaro.applinx.common.designtime.entity.transform.product.GXIProductDefinition;
import com.norsaro.applinx.common.designtime.entity.transform.product.component.GXNavigationEventDefinition;
import com.norsaro.applinx.server.core.dbmanager.GXApplicationResource;
import com.norsaro.core_tech.entities.GXICoreElement;
import com.norsaro.core_tech.entities.GXIMainLogicElement;
import com.norsaro.core_tech.entities.element.Attribute_Element;
import com.norsaro.core_tech.entities.element.BusinessEntity_Element;
import com.norsaro.core_tech.entities.element.Core_Element;
import com.norsaro.core_tech.entities.element.Info_Element;
import com.norsaro.core_tech.entities.element.Procedure_Element;
import com.norsaro.util.GXStringUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.List;
import java.util.Set;
import java.util.Vector;

/**
 * Tracks the copies made during one entity-copy operation: a map from old guid to new core
 * element, used to rewrite references, and a map from "type.id" key to the new element.
 */
public class GXCopyEntitiesContext
{
	private final GXApplicationResource m_appResource;

	/**
	 * Keyed by the old guid; getUniqueId turns an entry into its new guid.
	 */
	private final Hashtable<String, Core_Element> m_uniqueIdConversionTable;
	/**
	 * Keyed by "type.id" as built by getElementKey, for example type 9 with id 42 gives "9.42".
	 */
	private final Hashtable<String, GXIMainLogicElement> m_elementsTable;

	public GXCopyEntitiesContext(GXApplicationResource appResource)
	{
		this.m_appResource = appResource;
		m_uniqueIdConversionTable = new Hashtable<String, Core_Element>();
		m_elementsTable = new Hashtable<String, GXIMainLogicElement>();
	}

	/**
	 * Get a list of all referenced Entities in a given application element
	 * @param entity The application Entity
	 * @return a List of GXICoreElement that represents all the application's Entities
	 * referenced by the entity, or an empty list if no such application's Entities
	 * are found
	 * NOTE: This method supports only the BusinessEntity
	 */
	public List<GXICoreElement> getReferencedEntities(GXIMainLogicElement entity)
	{
		List<GXICoreElement> referencedEntities = new ArrayList<GXICoreElement>();
		// Only type 14 is handled and it is cast to BusinessEntity_Element; any other type returns
		// an empty list.
		switch (entity.getType())
		{
			case 14:
				referencedEntities.addAll(Arrays.asList(getBusinessEntityReferencedEntities((BusinessEntity_Element) entity)));
		}

		return referencedEntities;
	}

	/**
	 * Add a new main logic element to the conversion Entry 
	 * @param oldUniqueId
	 * @param newCoreElement
	 */
	public void putNewCore(String oldUniqueId, Core_Element newCoreElement)
	{
		m_uniqueIdConversionTable.put(oldUniqueId, newCoreElement);
	}

	/**
	 * Converting old unique id to the new one
	 * @param oldUniqueId
	 * @return the new unique id, or null if it does not exist yet
	 */
	private String getUniqueId(String oldUniqueId)
	{
		if (oldUniqueId == null)
		{
			return null;
		}

		Core_Element coreElement = m_uniqueIdConversionTable.get(oldUniqueId);

		// Returns null when the old guid has no copy yet, so callers keep the old reference as it
		// is.
		return (coreElement != null) ? coreElement.getGuid() : null;
	}
	
	/**
	 * Get the core element for a unique id, looking first in the conversion table
	 * and then in the application repository
	 * @param uniqueId
	 * @return the core element, or null if not found
	 */
	public Core_Element getCoreByGuid(String uniqueId)
	{
	
		// Entries made in this copy take precedence over the repository, so a copied guid resolves
		// to the new core.
		Core_Element coreElement = m_uniqueIdConversionTable.get(uniqueId);
		if(coreElement == null)
		{
			GXIMainLogicElement repositoryElement = m_appResource.getElementByGuid(uniqueId);
			coreElement = (repositoryElement != null) ? repositoryElement.getCoreElement() : null;
		}
		return coreElement;
	}

	/**
	 * Returns an {@link Enumeration} of the unique id set in conversion table
	 * @return an enumeration with the unique ids
	 */
	public Enumeration<String> getUniqueIdList()
	{
		return m_uniqueIdConversionTable.keys();
	}

	/**
	 * Convert the guids held by the logic element's entity
	 * @param entity The logical element entity
	 */
	public void convertEntityReferences(GXIMainLogicElement entity)
	{
		switch (entity.getType())
		{
			// Only type 9 is converted and it is cast to Procedure_Element; other types are left
			// unchanged.
			case 9:
				convertProcedureEntityReferences((Procedure_Element) entity);
				break;
		}
	}

	/**
	 * Convert the guids held by the procedure entity
	 * @param procedure The procedure Entity
	 */
	private void convertProcedureEntityReferences(Procedure_Element procedure)
	{
		if (procedure != null)
		{
			String xml = procedure.getFlowXmlTextData();
			if (xml != null)
			{
				// The flow XML is rewritten before the input, output and web service references,
				// but each step touches different data, so the order between them does not affect
				// the result.
				convertGuidIdsInXml(procedure, xml);
			}
			convertInputAttributes(procedure);
			convertOutputAttributes(procedure);
			convertExternalWSReferrences(procedure);
		}
	}
	
	
	/**
	 * Convert the external web service guid of an external web service requestor procedure
	 * @param procedure
	 */
	private void convertExternalWSReferrences(Procedure_Element procedure)
	{
		// Only subtype 26 carries an external web service guid.
		if (procedure.getSubType() == Info_Element.ATT_SubType_PROCEDURE_EXT_WS)
		{
		
		
			String newId = getUniqueId(procedure.getExternalWebServiceGUID());
			if(newId != null)
			{
				procedure.setExternalWebServiceGUID(newId);
			}
		
		
		}
			
	}



	/**
	 * Converting all the guid id appeared in the Xml data block, to the new guid id
	 * @param procedure
	 * @param xml
	 */
	protected void convertGuidIdsInXml(Procedure_Element procedure, String xml)
	{
		// Every mapped old guid is replaced as plain text anywhere in the XML. The order of
		// replacement follows the Hashtable enumeration, so the results are only predictable when
		// no old guid is contained in another guid or in a new guid.
		Enumeration<String> oldIds = getUniqueIdList();

		if (oldIds != null)
		{
			while (oldIds.hasMoreElements())
			{
				String oldId = oldIds.nextElement();

				String newId = getUniqueId(oldId);

				if (newId != null)
				{
					xml = GXStringUtil.replaceAll(xml, oldId, newId);
				}
			}

			// The XML is written back even when nothing was replaced.
			procedure.setFlowXmlTextData(xml);
		}
	}

	/**
	 * @param procedure
	 */
	private void convertOutputAttributes(Procedure_Element procedure)
	{
		for (int i = 0; i < procedure.getOutputAttributesAttributeCount(); i++)
		{
			Attribute_Element attr = procedure.getOutputAttributesAttributeAt(i);
			// Attributes with no business entity guid, or a guid with no copy, keep their current
			// value.
			String newId = getUniqueId(attr.getBusinessEntityGuid());
			if (newId != null)
			{
				attr.setBusinessEntityGuid(newId);
			}
		}
	}

	/**
	 * @param procedure
	 */
	private void convertInputAttributes(Procedure_Element procedure)
	{
		for (int i = 0; i < procedure.getInputAttributesAttributeCount(); i++)
		{
			Attribute_Element attr = procedure.getInputAttributesAttributeAt(i);
			String newId = getUniqueId(attr.getBusinessEntityGuid());
			if (newId != null)
			{
				attr.setBusinessEntityGuid(newId);
			}
		}
	}

	/**
	 * @param businessEntity
	 * @return the cores of the business entities referenced by the attributes
	 */
	private GXICoreElement[] getBusinessEntityReferencedEntities(BusinessEntity_Element businessEntity)
	{
		Vector<GXICoreElement> entityList = new Vector<GXICoreElement>();

		for (int i = 0; i < businessEntity.getBusinessCoreAttributesAttributeCount(); i++)
		{
			String attributeEntityGuid = businessEntity.getBusinessCoreAttributesAttributeAt(i).getBusinessEntityGuid();

			// Null and empty guids are skipped, and guids not found in the repository are dropped
			// silently. The same entity can appear more than once if several attributes reference
			// it.
			if (attributeEntityGuid != null && !attributeEntityGuid.equals(""))
			{
				BusinessEntity_Element attributeEntity =
					(BusinessEntity_Element) m_appResource.getElementByGuid(attributeEntityGuid);

				if (attributeEntity != null)
				{
					entityList.add(attributeEntity.getCoreElement());
				}
			}
		}

		GXICoreElement[] cores = new GXICoreElement[entityList.size()];
		entityList.copyInto(cores);

		return cores;
	}

	/**
	 * Get the transform element children
	 * @param entity a GXEntity transform element
	 * @return A collection of the ICoreElements
	 */
	protected Collection<GXICoreElement> getTransformChildren(GXTransformOldEntity entity)
	{
		// This is the shared immutable empty set. It is returned when there is no navigation
		// event, so callers must not add to it.
		Set<GXICoreElement> reply = Collections.EMPTY_SET;
		if (entity != null)
		{
			GXIProductDefinition product = entity.getDefinition().getProductDefinition();
			if (product instanceof GXClickableDefinition)
			{
				GXClickableDefinition clickable = (GXClickableDefinition) product;
				// The null check is redundant because instanceof is already false for null.
				if (clickable.getEvent() != null && clickable.getEvent() instanceof GXNavigationEventDefinition)
				{
					GXNavigationEventDefinition navEvent = (GXNavigationEventDefinition) clickable.getEvent();
					reply = new HashSet<GXICoreElement>();
					// Only the navigation path element is returned. The path is looked up in the
					// repository, not in the conversion table.
					GXICoreElement path = m_appResource.getElementByGuid(navEvent.getPath().getGuid());
					if (path != null)
					{
						reply.add(path);
					}
				}
			}
		}

		return reply;
	}

	/**
	 *
	 * @param oldId the element or entity (original) id
	 * @param newEntity the new entity
	 */
	public void putEntity(int oldId, GXIMainLogicElement newEntity)
	{
		// The key uses the type of the new entity together with the old id. Lookups use the type
		// of the original core, so the two must match.
		m_elementsTable.put(getElementKey(newEntity.getType(), oldId), newEntity);
	}

	/**
	 * Get the renewed element core, for a given original element core
	 * @param core the original core
	 * @return The renewed element core, or the original core if not included in the conversion,
	 * or null if <code>core</code> is null
	 */
	public Core_Element getEntityCore(GXICoreElement core)
	{
		if (core == null)
		{
			return null;
		}

		// This builds the same key as getElementKey, "type.id".
		GXIMainLogicElement element = m_elementsTable.get(core.getType() + "." + core.getId());

		if (element == null)
		{
			// An element that was not copied resolves to its own core element.
			return core.getCoreElement();
		}
		else
		{
			return element.getInfoCore();
		}
	}

	public GXIMainLogicElement getNewEntity(GXICoreElement core)
	{
		return m_elementsTable.get(getElementKey(core));
	}

	public boolean isElementAlreadyCopied(GXICoreElement core)
	{
		return m_elementsTable.containsKey(core.getType() + "." + core.getId());
	}

	private String getElementKey(GXICoreElement core)
	{
		return getElementKey(core.getType(), core.getId());
	}
	
	private String getElementKey(int type, int id)
	{
		return type + "." + id;
	}

}
