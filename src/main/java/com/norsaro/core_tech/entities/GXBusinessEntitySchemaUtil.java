/*
 * Builds GXSchemaElement trees from business entities, host tables and business process info, and
 * builds business entities back from such schemas. In the schema direction,
 * createSchemaForBusinessLogic, createSchemaForAttribute and createSchemaForBusinessEntity call
 * one another: an attribute of type 5 looks up its entity by guid in a table from
 * getAllBusinessEntitiesTable and copies that entity's children in. In the reverse direction,
 * structure schemas become new entities in one flat BusinessEntities_Element, linked by freshly
 * generated guids. Element ids are built by joining ids and guids with "_" and appending the
 * optional suffix.
 */
package com.norsaro.core_tech.entities;

import com.norsaro.core_tech.entities.element.Attribute_Element;
import com.norsaro.core_tech.entities.element.BusinessEntities_Element;
import com.norsaro.core_tech.entities.element.BusinessEntity_Element;
import com.norsaro.core_tech.entities.element.HostTable_Element;
import com.norsaro.core_tech.entities.element.HostTables_Element;
import com.norsaro.core_tech.entities.element.TableColumn_Element;
import com.norsaro.util.GXGuidGen;
import com.norsaro.util.GXStringUtil;
import com.norsaro.util.mappings.GXSchemaElement;

import java.util.Hashtable;

public class GXBusinessEntitySchemaUtil {
	/**
	 * Shared instance created lazily by instance(). The class keeps no other state, so every
	 * method works only from its arguments.
	 */
	public static GXBusinessEntitySchemaUtil m_instance;

	public static final String BUSINESS_EVENT_GUI_TYPE = "EVENT_GUI_TYPE";
	public static final String BUSINESS_ENTITY_GUI_TYPE = "ENTITY_GUI_TYPE";
	public static final String PRIMARY_KEY_GUI_TYPE = "PRIMARY_KEY_GUI_TYPE";

	public static GXBusinessEntitySchemaUtil instance() {
		if (m_instance == null) {
			m_instance = new GXBusinessEntitySchemaUtil();
		}
		return m_instance;
	}

	/**
	 * Each core attribute becomes a child built by createSchemaForAttribute. For example, rootId
	 * "R" and suffix "_s" give the root id "R_s", and an attribute with guid G gets the id
	 * "R_G_s".
	 */
	public GXSchemaElement createSchemaForBusinessLogic(
			GXIBusinessLogic logic, String rootId,
			Hashtable allbes, String suffix) {

		GXSchemaElement root = new GXSchemaElement(logic.getName(), logic
				.getDescription(), false);
		root.setGuiType(BUSINESS_ENTITY_GUI_TYPE);
		String strId = rootId;
		if (suffix != null) {
			strId += suffix;
		}
		root.setId(strId);

		// A logic element without core attributes yields a root with no children.
		if (logic.getBusinessCoreAttributes() != null) {
			for (int i = 0; i < logic.getBusinessCoreAttributes()
					.getAttributeCount(); i++) {
				Attribute_Element attr = logic.getBusinessCoreAttributes()
						.getAttributeAt(i);
				// The children receive rootId without the suffix, because createSchemaForAttribute
				// appends the suffix itself.
				GXSchemaElement attrSchema = createSchemaForAttribute(attr,
						rootId, allbes, suffix);
				root.addChild(attrSchema);
			}
		}

		return root;
	}

	// Builds the info schema of a business process
	public GXSchemaElement createBusinessProcessInfoSchema(
			GXIBusinessLogic logic, String suffix) {
		// Every child id starts from this root guid, so guid "G" with suffix "_s" gives the root
		// "G_Info_s" and the child "G_Info_EventId_s".
		String rootGuid = logic.getGuid() + "_Info";
		GXSchemaElement root = createSchemaElement(logic.getName() + "_Info",
				logic.getDescription() + " Info", rootGuid, suffix, 0, true);
		GXSchemaElement eventId = createSchemaElement("EventId", "Event Id",
				rootGuid + "_EventId", suffix, 0, false);
		// Schema data type 7 is the one setSchemaDataType gives to attribute type 10. The delay
		// and period fields use 1, the one it gives to attribute type 3.
		GXSchemaElement startTimestamp = createSchemaElement(
				"StartTimestamp", "Start Timestamp", rootGuid
						+ "_StartTimestamp", suffix, 7, false);
		GXSchemaElement endTimestamp = createSchemaElement("EndTimestamp",
				"End Timestamp", rootGuid + "_EndTimestamp", suffix, 7, false);

		GXSchemaElement totalHostDelay = createSchemaElement(
				"TotalHostDelay", "Total Host Delay", rootGuid
						+ "_TotalHostDelay", suffix, 1, false);

		GXSchemaElement totalUserDelay = createSchemaElement(
				"TotalUserDelay", "Total User Delay", rootGuid
						+ "_TotalUserDelay", suffix, 1, false);

		GXSchemaElement TotalEventPeriod = createSchemaElement(
				"TotalEventPeriod", "Total Event Period", rootGuid
						+ "_TotalEventPeriod", suffix, 1, false);

		root.addChild(eventId);
		root.addChild(startTimestamp);
		root.addChild(endTimestamp);
		root.addChild(totalHostDelay);
		root.addChild(totalUserDelay);
		root.addChild(TotalEventPeriod);

		return root;
	}

	public GXSchemaElement createSchemaForAttribute(Attribute_Element attr,
			String beId, Hashtable allbes,
			String suffix) {
		GXSchemaElement attrSchema = new GXSchemaElement(attr.getName(), null,
				null, attr.getIsArray());
		// Attribute type 5, or any type outside the switch, leaves the data type that the
		// constructor set.
		setSchemaDataType(attrSchema, attr.getType());
		// attribute type 5 is a business entity
		attrSchema
				.setIsStructure(attr.getType() == 5);

		if (attrSchema.isStructure()) {
			attrSchema.setGuiType(BUSINESS_ENTITY_GUI_TYPE);
		}

		// The attribute id is the entity id, "_", the attribute guid, then the suffix.
		String strId = beId + "_" + attr.getGuid();
		if (suffix != null) {
			strId += suffix;
		}
		attrSchema.setId(strId);

		attrSchema.setDefaultValue(attr.getDefaultValue());

		// puts it's sub attributes!
		if (attr.getType() == 5) {
			// Resolves the referenced entity through allbes. If the guid is null or not in the
			// table, the attribute stays a structure with no children.
			GXSchemaElement entitySchema = createSchemaForBusinessEntity(
					strId, attr.getBusinessEntityGuid(), allbes, suffix);
			if (entitySchema != null) {
				attrSchema.setNamespace(entitySchema.getNamespace());
				// Only the nested root's children and its namespace are taken over; the nested
				// root element itself is not added.
				for (int i = 0; i < entitySchema.getChildCount(); i++) {
					attrSchema.addChild(entitySchema
							.getElementAt(i));
				}
			}
		}

		return attrSchema;
	}

	protected GXSchemaElement createSchemaForBusinessEntity(String rootId,
			String id, Hashtable allbes,
			String suffix) {
		GXSchemaElement root = null;
		if (id != null) {
			// The table is keyed by guid, as filled by getAllBusinessEntitiesTable. A missing key
			// returns null, and then so does this method.
			GXIMainLogicElement entity = (GXIMainLogicElement) allbes.get(id);
			if (entity != null) {
				id = rootId + "_" + id;

				// A business entity recurses through createSchemaForBusinessLogic and adds its
				// namespace qualifier. A host table becomes an array of column elements. Any other
				// element type returns null.
				if (entity instanceof BusinessEntity_Element) {
					BusinessEntity_Element busEntity = (BusinessEntity_Element) entity;
					root = createSchemaForBusinessLogic(busEntity, id, allbes,
							suffix);
					root.setNamespace(busEntity
							.getBusinessCoreNamespaceQualifier());
				} else if (entity instanceof HostTable_Element) {
					HostTable_Element tblEntity = (HostTable_Element) entity;
					root = createSchemaForTable(tblEntity, id, suffix);
				}
			}
		}
		return root;
	}

	public Hashtable<String, GXIMainLogicElement> getAllBusinessEntitiesTable(
			BusinessEntities_Element entities, HostTables_Element hostTables) {

		// Business entities and host tables share a single key space of guids.
		Hashtable<String, GXIMainLogicElement> table = new Hashtable<String, GXIMainLogicElement>();
		if (entities != null) {
			int count = entities.getBusinessEntityCount();
			for (int i = 0; i < count; i++) {
				BusinessEntity_Element entity = entities.getBusinessEntityAt(i);
				table.put(entity.getGuid(), entity);
			}
		}

		// Host tables are put after the entities, so a table whose guid equals an entity's guid
		// replaces that entry. Hashtable.put throws NullPointerException on a null guid.
		if (hostTables != null) {
			int count = hostTables.getHostTableCount();
			for (int i = 0; i < count; i++) {
				HostTable_Element entity = hostTables.getHostTableAt(i);
				table.put(entity.getGuid(), entity);
			}
		}

		return table;
	}

	// maps an attribute type to a schema data type
	public void setSchemaDataType(GXSchemaElement schema, int type) {
		// Maps an attribute type to a schema data type. For example, attribute types 1 and 2 both
		// map to 0, and 7 maps to 4. convertSchemaTypeToAttributeType maps 0 back to 1, so type 2
		// does not survive a round trip.
		switch (type) {
		case 1:
		case 2:
			schema.setDataType(0);
			break;
		case 3:
			schema.setDataType(1);
			break;
		case 4:
			schema.setDataType(3);
			break;
		case 6:
			schema.setDataType(5);
			break;
		case 7:
			schema.setDataType(4);
			break;
		case 8:
			schema.setDataType(2);
			break;
		case 9:
			schema.setDataType(6);
			break;
		case 10:
			schema.setDataType(7);
			break;
		}
	}

	/**
	 * The suffix is appended to the given id when it is not null. The element is never an array.
	 */
	public GXSchemaElement createSchemaElement(String name, String desc,
			String id, String suffix, int dataType, boolean isStructure) {
		GXSchemaElement schema = new GXSchemaElement(name, desc, false);
		String strId = id;
		if (suffix != null) {
			strId += suffix;
		}

		schema.setId(strId);
		schema.setDataType(dataType);
		schema.setIsStructure(isStructure);

		return schema;
	}

	/**
	 * A structure contributes its children as the attributes of the new entity;
	 * anything else is wrapped as a single attribute.
	 */
	public BusinessEntities_Element createBusinessEntityFromSchema(
			GXSchemaElement schema) {
		String mainEntityName = schema.getName();
		GXSchemaElement[] subSchemas;
		// The children are copied into an array in order, so each one becomes one attribute of the
		// new entity.
		if (schema.isStructure()) {
			subSchemas = new GXSchemaElement[schema.getChildCount()];
			for (int i = 0; i < schema.getChildCount(); i++) {
				subSchemas[i] = schema.getElementAt(i);
			}
		} else {
			subSchemas = new GXSchemaElement[] { schema };
		}

		return createBusinessEntityFromSchema(subSchemas, mainEntityName);
	}

	public BusinessEntities_Element createBusinessEntityFromSchema(
			GXSchemaElement[] schemas, String mainEntityName) {
		BusinessEntities_Element businessEntities = new BusinessEntities_Element();
		// A null or empty array returns an empty container rather than null.
		if (schemas != null && schemas.length > 0) {

			// the wrapper main business entity
			BusinessEntity_Element mainElement = new BusinessEntity_Element();

			// An empty or null name falls back to the first schema's name, and then to
			// validateName.
			if (mainEntityName == null || mainEntityName.equals("")) {
				mainEntityName = schemas[0].getName();
			}
			mainEntityName = validateName(mainEntityName);

			mainElement.setBusinessCoreDBName(mainEntityName);
			mainElement.setName(mainEntityName);
			mainElement.setGuid(new GXGuidGen().toString());
			// The wrapper entity is added before any nested entity, so it is always at index 0.
			// createAttributeFromSchema relies on that to read the nested main guid.
			businessEntities.addBusinessEntity(mainElement);

			for (int i = 0; i < schemas.length; i++) {
				mainElement.addBusinessCoreAttributesAttribute(createAttributeFromSchema(
						schemas[i], businessEntities));
			}
		}

		return businessEntities;
	}

	public Attribute_Element createAttributeFromSchema(GXSchemaElement schema,
			BusinessEntities_Element businessEntities) {
		Attribute_Element attribute = new Attribute_Element();
		if (schema != null) {
			attribute.setName(validateName(schema.getName()));
			// create a new GUID.
			attribute.setGuid(new GXGuidGen().toString());
			if (schema.isStructure()) {
				attribute
						.setType(5);

				// Recursion builds the nested entity named after this structure schema. Its first
				// entity is the wrapper that this attribute points to by guid.
				BusinessEntities_Element subEntities = createBusinessEntityFromSchema(schema);
				if (subEntities.getBusinessEntityCount() > 0
						&& subEntities.getBusinessEntityAt(0) != null) {
					attribute.setBusinessEntityGuid(subEntities
							.getBusinessEntityAt(0).getGuid());
				}

				// Nested entities are appended to the caller's container depth-first, after their
				// parent entity, so the result stays one flat list.
				if (businessEntities != null) {
					for (int i = 0; i < subEntities.getBusinessEntityCount(); i++) {
						businessEntities.addBusinessEntity(subEntities
								.getBusinessEntityAt(i));
					}
				}
			} else {
				// Only non-structure schemas carry a converted type and a default value, stored as
				// its toString() text.
				attribute.setType(convertSchemaTypeToAttributeType(schema
						.getDataType()));
				Object defaultValue = schema.getDefaultValue();
				if (defaultValue != null) {
					attribute.setDefaultValue(defaultValue.toString());
				}
			}

			// The array flag is copied for both structure and plain schemas. A null schema returns
			// an attribute with nothing set.
			attribute.setIsArray(schema.isArray());
		}
		return attribute;
	}

	// maps a schema data type to an attribute type
	private int convertSchemaTypeToAttributeType(int schemaType) {
		// Reverse of setSchemaDataType, where several schema types can collapse into one attribute
		// type. For example, 4, 20 and 21 all give 7, and any unlisted type falls back to 1.
		int attributeType = 0;
		switch (schemaType) {
		case 0:
		case 11:
			attributeType = 1;
			break;
		case 1:
			attributeType = 3;
			break;
		case 2:
			attributeType = 8;
			break;
		case 3:
			attributeType = 4;
			break;
		case 4:
		case 20:
		case 21:
			attributeType = 7;
			break;
		case 5:
			attributeType = 6;
			break;
		case 6:
		case 10:
			attributeType = 9;
			break;
		case 7:
			attributeType = 10;
			break;
		default:
			attributeType = 1;
			break;
		}
		return attributeType;
	}

	private String validateName(String name) {
		// A name that isLegalVariableName already accepts is returned unchanged.
		if (GXStringUtil.isLegalVariableName(name)) {
			return name;
		} else if (name == null || name.equals("")
				|| GXStringUtil.isNumberChar(name.charAt(0))) {
			// A null, empty or digit-leading name gets a leading underscore. The result is checked
			// again, and only a still-illegal name is passed to improveEntityName.
			name = "_" + GXStringUtil.strNoNull(name);
		}

		if (GXStringUtil.isLegalVariableName(name)) {
			return name;
		} else {
			return GXStringUtil.improveEntityName(name);
		}
	}

	public GXSchemaElement createSchemaForTable(HostTable_Element table,
			String rootId, String suffix) {

		GXSchemaElement root = new GXSchemaElement(table.getName(), table
				.getDescription(), false);
		root.setGuiType(BUSINESS_ENTITY_GUI_TYPE);
		// A table root is always marked as an array: one element per row, with its columns as
		// children.
		root.setIsArray(true);
		String strId = rootId;
		if (suffix != null) {
			strId += suffix;
		}
		root.setId(strId);

		int count = table.getTableColumnCount();
		for (int i = 0; i < count; i++) {
			TableColumn_Element col = table.getTableColumnAt(i);
			// Column ids use rootId without the suffix, because createSchemaForTableColumn appends
			// it.
			GXSchemaElement attrSchema = createSchemaForTableColumn(col, rootId,
					suffix);
			root.addChild(attrSchema);
		}

		return root;
	}

	public GXSchemaElement createSchemaForTableColumn(TableColumn_Element col,
			String beId, String suffix) {
		GXSchemaElement attrSchema = new GXSchemaElement(col.getName(), null,
				null, false);
		// Data type 0 maps to schema type 0 and 1 maps to 4. Any other column type keeps the
		// constructor's data type.
		int dataType = col.getDataType();
		if (dataType == 0) {
			attrSchema.setDataType(0);

		} else if (dataType == 1) {
			attrSchema.setDataType(4);// TODO: better
			// integer type.
		}
		attrSchema.setIsStructure(false);

		// Key columns are marked through the GUI type only; the data type is unaffected.
		if (col.getIsPrimaryKey()) {
			attrSchema.setGuiType(PRIMARY_KEY_GUI_TYPE);
		}

		// The column id is the table id, "_", the column name, then the suffix. It is keyed by
		// name, unlike attributes, which are keyed by guid.
		String strId = beId + "_" + col.getName();
		if (suffix != null) {
			strId += suffix;
		}
		attrSchema.setId(strId);

		return attrSchema;
	}

}
