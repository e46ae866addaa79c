package com.norsaro.applinx.common.designtime.model.entity.screen;

import com.norsaro.applinx.common.designtime.exceptions.GXDataRetrievalException;
import com.norsaro.applinx.common.designtime.exceptions.GXDeleteReferencedEntityException;
import com.norsaro.applinx.common.designtime.exceptions.GXDesignTimeException;
import com.norsaro.applinx.common.designtime.message.GXCopyScreenImageRequest;
import com.norsaro.applinx.common.designtime.model.GXIApplicationContext;
import com.norsaro.applinx.common.designtime.model.GXMappingDescriptor;
import com.norsaro.applinx.common.designtime.model.entity.GXAbstractEntity;
import com.norsaro.applinx.common.designtime.model.entity.hosttable.GXColumnDefinition;
import com.norsaro.applinx.common.designtime.model.entity.hosttable.GXScreenBasedTableEntity;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXEntityRole;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntity;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntityDescriptor;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIReference;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXISchemable;
import com.norsaro.applinx.common.designtime.model.entity.type.GXSingleScreenType;
import com.norsaro.applinx.common.flow.GXFlowSchemaUtil;
import com.norsaro.util.GXICopyable;
import com.norsaro.util.GXLog;
import com.norsaro.util.GXPosition;
import com.norsaro.util.filter.GXCollections;
import com.norsaro.util.mappings.GXSchemaElement;
import com.norsaro.util.serialization.xml.GXCompareOmitField;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import org.apache.commons.lang.builder.EqualsBuilder;

/**
 * A screen abstract entity.
 */
public abstract class GXAbstractScreenEntity extends GXAbstractEntity
	implements Serializable, GXICopyable, GXISchemable
{

	private static final long serialVersionUID = 1L;

	/** The input screen type */
	public static final int SCREEN_SCHEMA_TYPE_USER_INPUT_SCREEN = 1;
	/** The output screen type */
	public static final int SCREEN_SCHEMA_TYPE_USER_OUTPUT_SCREEN = 2;
	/** single screen GUI_TYPE */
	public static final String SCREEN_GUI_TYPE = "Screen_GUI_TYPE";
	/** screen group GUI_TYPE */
	public static final String SCREEN_GROUP_GUI_TYPE = "Screen_Group_GUI_TYPE";
	/** regular field GUI_TYPE */
	public static final String FIELD_GUI_TYPE = "Field_GUI_TYPE";
	/** cursor GUI_TYPE */
	public static final String CURSOR_GUI_TYPE = "Cursor_GUI_TYPE";
	/** host key GUI_TYPE */
	public static final String HOSTKEY_GUI_TYPE = "HostKey_GUI_TYPE";
	/** multi field GUI_TYPE */
	public static final String MULTIPLE_FIELD_GUI_TYPE = "MultipleField_GUI_TYPE";
	/** entity field GUI_TYPE */
	public static final String BUSINESS_ENTITY_GUI_TYPE = "ENTITY_GUI_TYPE";
	/** html field GUI_TYPE */
	public static final String HTML_FIELD_GUI_TYPE = "HtmlField_GUI_TYPE";
	/** a description of a table */
	public static final String HOST_TABLE_ROWS_GUI_TYPE = "HostTableRows_GUI_TYPE";
	/** a description of a column in a table */
	public static final String HOST_TABLE_COLUMN_GUI_TYPE = "HostTableColumn_GUI_TYPE";

	/** input parameters for old path */
	public static final String PATH_PROCEDURE_IN_GUI_TYPE = "PathProcedureIn_GUI_TYPE";

	/** output parameters for old path */
	public static final String PATH_PROCEDURE_OUT_GUI_TYPE = "PathProcedureOut_GUI_TYPE";

	/** an old path (procedure) */
	public static final String OLD_PATH_GUI_TYPE = "OldPath_GUI_TYPE";

	/** an old path var */
	public static final String OLD_PATH_VAR_GUI_TYPE = "OldPathVar_GUI_TYPE";

	/** an old path multi path var */
	public static final String OLD_PATH_VAR_MULTI_GUI_TYPE = "OldPathVarMulti_GUI_TYPE";

	/** old positioning variable */
	public static final String OLD_POSITION_GUI_TYPE = "OldPosition_GUI_TYPE";

	/** cursor schema structure name */
	public static final String CURSOR_SCHEMA_NAME = "Cursor";

	/** cursor row schema structure name */
	public static final String CURSOR_ROW_SCHEMA_NAME = "Row";

	/** cursor column schema structure name */
	public static final String CURSOR_COLUMN_SCHEMA_NAME = "Column";

	/** cursor on field schema structure name */
	public static final String CURSOR_ON_FIELD_SCHEMA_NAME = "Field";

	/** cursor schema structure id */
	public static final String CURSOR_SCHEMA_ID = "GXCursor";

	/** cursor row schema field id */
	public static final String CURSOR_ROW_SCHEMA_ID = "GXCursorRow";

	/** cursor column schema field id */
	public static final String CURSOR_COLUMN_SCHEMA_ID = "GXCursorColumn";

	/** cursor on field schema field id */
	public static final String CURSOR_ON_FIELD_SCHEMA_ID = "GXCursorOnField";

	/** table intermediate structure suffix for display purpose */
	public static final String TABLE_NAME_SUFFIX = " (table)";

	/** schema identifier for sent keys */
	public static final String SENT_KEYS_SCHEMA_ID = "GXSentKeys";
	/** schema name for sent keys */
	public static final String HOST_KEYS_SCHEMA_NAME = "HostKeys";

	/** an underscore character */
	public static final String UNDERSCORE = "_";

	@GXCompareOmitField
	private boolean m_isScreenImageAvailable;
	// ##############################
	// ## Members

	private List<GXIdentifier> m_identifiers = new LinkedList<GXIdentifier>();

	private List<GXAbstractFieldMapping> m_mappings = new LinkedList<GXAbstractFieldMapping>();

	private List<GXTransformationArea> m_regions = new LinkedList<GXTransformationArea>();

	// ##############################
	// ## Members Accessors Methods
	/**
	 * @return The list of identifiers associated with this screen.
	 */
	public List<GXIdentifier> getIdentifiers()
	{
		return m_identifiers;
	}

	public void setIdentifiers(List<GXIdentifier> identifiers)
	{
		m_identifiers = identifiers;
	}

	/**
	 * @return The list of screen field mappings associated with this screen.
	 */
	public List<GXAbstractFieldMapping> getMappings()
	{
		return m_mappings;
	}

	/**
	 * search for a mapping by field guid
	 *
	 * @param guid
	 *            the GUID to search for
	 * @return the first matching mapping entity, or null in case of no match
	 */
	public GXAbstractFieldMapping getMappingByFieldGuid(String guid)
	{
		// A null guid, or a mapping without a field, throws here. The first match in list order
		// wins.
		for (GXAbstractFieldMapping mapping : getMappings())
			if (guid.equals(mapping.getField().getGuid()))
				return mapping;
		return null;
	}

	/**
	 * Look for a mapping by a given field entity.
	 *
	 * @param field
	 *            The field entity.
	 * @return The mapping entity or null if not found.
	 */
	public GXAbstractFieldMapping getMappingByFieldEntity(GXIEntityDescriptor field)
	{
		// Comparison uses the mapping's descriptor equals, so the argument may be null.
		for (GXAbstractFieldMapping mapping : getMappings())
			if (mapping.getField().equals(field))
				return mapping;
		return null;
	}

	/**
	 * Look for a mapping by the field's name.
	 *
	 * @param fieldName
	 *            The field's name.
	 * @return The mapping entity or null if not found.
	 */
	public GXAbstractFieldMapping getMappingByFieldName(String fieldName)
	{
		// Throws if a mapping has no field or a field has no name.
		for (GXAbstractFieldMapping mapping : getMappings())
			if (mapping.getField().getName().equals(fieldName))
				return mapping;
		return null;
	}

	/**
	 * Returns a field mapping by a given position.
	 *
	 * @param position The mapping position.
	 * @return the found mapping or null if none found.
	 */
	public GXFieldMapping getMappingByPosition(GXPosition position)
	{
		// Should match by exact mapping or a full member of a multiple mapping
		for (GXAbstractFieldMapping mapping : getMappings())
			if (mapping instanceof GXFieldMapping)
			{
				GXFieldMapping staticMapping = (GXFieldMapping) mapping;
				if (position.equals(staticMapping.getPosition()))
					return staticMapping;
				else if (staticMapping instanceof GXFieldMappingMultiple)
					if (((GXFieldMappingMultiple) staticMapping).getAllPositions().contains(position))
						return staticMapping;
			}
		return null;
	}

	public void setMappings(List<GXAbstractFieldMapping> mappings)
	{
		m_mappings = mappings;
	}

	/**
	 * @return The list of screen transformations areas.
	 */
	public List<GXTransformationArea> getRegions()
	{
		return m_regions;
	}

	public void setRegions(List<GXTransformationArea> regions)
	{
		m_regions = regions;
	}

	public boolean isImageAvailabe()
	{
		return m_isScreenImageAvailable;
	}

	public void setIsImageAvailable(boolean isImageAvailable)
	{
		m_isScreenImageAvailable = isImageAvailable;
	}

	@Override
	public void copyInto(Object target)
	{
		// The lists are copied shallowly. The target gets new lists, but the identifier, mapping
		// and region objects are shared with this screen. A target of any other type is left
		// untouched.
		if (target instanceof GXAbstractScreenEntity)
		{
			GXAbstractScreenEntity targetScreen = (GXAbstractScreenEntity) target;
			targetScreen.setIdentifiers(new LinkedList<GXIdentifier>(getIdentifiers()));
			targetScreen.setMappings(new LinkedList<GXAbstractFieldMapping>(getMappings()));
			targetScreen.setRegions(new LinkedList<GXTransformationArea>(getRegions()));
		}
	}

	@Override
	public void removeSoftReference(GXIReference ref)
		throws GXDesignTimeException
	{
		// The superclass handling runs first. Only transformation references then need the regions
		// pruned here.
		super.removeSoftReference(ref);

		// Removing a transformation?
		if (ref.getRole() == GXEntityRole.SCREEN_TRANSFORMATION)
		{
			String refGuid = ref.getTarget().getGuid();

			List<GXTransformationArea> transformations = getRegions();

			List<GXTransformationArea> newList = new LinkedList<GXTransformationArea>();

			// Every area pointing at the removed transformation is dropped, not only the first
			// one. A region whose transformation descriptor is null would throw.
			for (GXTransformationArea area : transformations)
				if (!area.getTransformationDescriptor().getGuid().equals(refGuid))
					newList.add(area);
				else
				{
					String name = area.getTransformationDescriptor().getName();
					GXLog.info(this, "Removed " + GXEntityRole.SCREEN_TRANSFORMATION.toString() + " '" + name +
							"' from screen '" + getDescriptor().getName() + "'");
				}

			// The entity is stored only when something was actually removed. A failure to store is
			// logged and rethrown, and by then the regions are already replaced in memory.
			if (transformations.size() != newList.size())
			{
				setRegions(newList);
				try
				{
					getDescriptor().getApplication().updateEntity(this);
				}
				catch (GXDesignTimeException ex)
				{
					GXLog.exception(this, ex, "While trying to remove soft reference");
					throw ex;
				}
			}
		}
	}

	/**
	 * Creates a schema element tree which outlines the hierarchy of fields on this screen.
	 *
	 * @param isTarget - signifies whether this screen should be treated as Target (input screen), or as Source (output
	 *            screen).
	 * @param prefix - a string prefix to prepend to the schema element ids.
	 * @return A GXSchemaElement containing the fields, host tables, cursor and host keys of the screen.
	 * @throws GXDesignTimeException A thrown exception from an underlying layer.
	 */
	public GXSchemaElement fetchSchema(boolean isTarget, String prefix)
		throws GXDesignTimeException
	{
		return createSchema(isTarget, prefix, getDescriptor(),
				GXCollections.downcastCollection(getMappings(), new ArrayList<GXAbstractFieldMapping>(),
						GXAbstractFieldMapping.class));
	}

	public static GXSchemaElement createSchema(boolean isTarget, String prefix, GXIEntityDescriptor descriptor,
			List<GXAbstractFieldMapping> mappings)
		throws GXDesignTimeException
	{
		int screenSchemaType = isTarget ? GXAbstractScreenEntity.SCREEN_SCHEMA_TYPE_USER_INPUT_SCREEN
				: GXAbstractScreenEntity.SCREEN_SCHEMA_TYPE_USER_OUTPUT_SCREEN;
		String guidType = descriptor.getEntityType().equals(GXSingleScreenType.instance()) ? SCREEN_GUI_TYPE
				: SCREEN_GROUP_GUI_TYPE;
		GXSchemaElement screenSchema = newSchema(descriptor.getName(), descriptor.getDescription(), descriptor.getGuid(),
				true, false, guidType, prefix);

		// Placeholder screens get no field or host table children. They still get the cursor
		// element below.
		if (!descriptor.isPlaceHolder())
		{
			// For each field mapping, create a sub-element
			for (GXAbstractFieldMapping mapping : mappings)
			{
				// Input screens leave out PROTECTED mappings because the user cannot write to
				// them, while BOTH and UNPROTECTED are kept. Output screens keep every mapping.
				if ((screenSchemaType == GXAbstractScreenEntity.SCREEN_SCHEMA_TYPE_USER_INPUT_SCREEN &&
						mapping.getProtection() != GXAbstractFieldMapping.GXProtection.PROTECTED)
						|| screenSchemaType == GXAbstractScreenEntity.SCREEN_SCHEMA_TYPE_USER_OUTPUT_SCREEN)
				{
					GXSchemaElement fieldSchema = createSchemaForMapping(mapping, descriptor.getGuid(), prefix);
					screenSchema.addChild(fieldSchema);
				}
			}
			// add sub-elements representing the host tables defined on the screen
			GXSchemaElement[] tables = createMapperHostTable(descriptor, prefix);
			for (GXSchemaElement table : tables)
				screenSchema.addChild(table);
		}

		// The cursor and host key ids are prefixed with the screen schema's own id, which may
		// already carry the prefix. For example, prefix "p" and screen guid "g" give the screen id
		// "p_g", so the row id becomes "p_g_GXCursorRow".
		GXSchemaElement cursor = createCursorSchema(screenSchema.getId());
		screenSchema.addChild(cursor);

		// Only input screens can send keys to the host
		if (screenSchemaType == GXAbstractScreenEntity.SCREEN_SCHEMA_TYPE_USER_INPUT_SCREEN)
		{
			GXSchemaElement sentKeysSchema = createHostKeySchema(screenSchema.getId());
			screenSchema.addChild(sentKeysSchema);
		}
		return screenSchema;
	}

	/**
	 * Creates a new schema node; the id is prefixed with prefixId when one is given.
	 */
	public static GXSchemaElement newSchema(String name, String desc, String baseId, boolean isStructure,
			boolean isArray, String guiType, String prefixId)
	{
		String id = baseId;
		GXSchemaElement schema = new GXSchemaElement(name, desc, null, isArray, isStructure);
		// A null prefix leaves the id unchanged. Any other prefix, including an empty one, is
		// joined with an underscore.
		if (prefixId != null)
			id = prefixId + GXAbstractScreenEntity.UNDERSCORE + id;
		schema.setId(id);
		schema.setGuiType(guiType);
		return schema;
	}

	public static GXSchemaElement createSchemaForMapping(GXAbstractFieldMapping mapping, String screenGuid,
			String prefixId)
	{
		boolean isMultiple = mapping instanceof GXFieldMappingMultiple;

		// The field id combines the screen GUID and the field GUID, so the same field mapped on
		// two screens gets two distinct ids. The caller's prefix is added on top by newSchema.
		String id = screenGuid + GXAbstractScreenEntity.UNDERSCORE + mapping.getField().getGuid();
		String guiType = isMultiple ? MULTIPLE_FIELD_GUI_TYPE : FIELD_GUI_TYPE;
		GXSchemaElement fieldSchema = newSchema(mapping.getField().getName(), null, id, false, isMultiple, guiType,
				prefixId);
		// fetchEntity is cast to GXFieldEntity, so a mapping whose field is not a field entity
		// throws a ClassCastException here.
		if (((GXFieldEntity) mapping.getField().fetchEntity()).getDataType()
				== GXFieldEntity.GXDataType.DATA_TYPE_NUMERIC)
		{
			// Numeric fields get data type 4, the same code the cursor row and column use.
			fieldSchema.setDataType(4);
		}
		return fieldSchema;
	}

	public static GXSchemaElement createSchemaForTableColumn(GXColumnDefinition column, String prefixId)
	{
		boolean isMultiple = false;
		boolean isStructure = false;

		String guid = column.getField().getGuid();
		String name = column.getName();
		String guiType = GXAbstractScreenEntity.HOST_TABLE_COLUMN_GUI_TYPE;

		// Column ids use only the field GUID plus the prefix, with no table or screen part. This
		// goes through GXFlowSchemaUtil.newSchema, not the local newSchema.
		GXSchemaElement reply = GXFlowSchemaUtil.newSchema(name, null, guid, isStructure, isMultiple, guiType, prefixId);

		if (((GXFieldEntity) column.getField().fetchEntity()).getDataType()
				== GXFieldEntity.GXDataType.DATA_TYPE_NUMERIC)
			reply.setDataType(4);

		return reply;
	}

	public static GXSchemaElement createCursorSchema(String prefixId)
	{
		GXSchemaElement cursor = newSchema(CURSOR_SCHEMA_NAME, null, CURSOR_SCHEMA_ID, true, false, CURSOR_GUI_TYPE,
				prefixId);

		GXSchemaElement row = newSchema(CURSOR_ROW_SCHEMA_NAME, null, CURSOR_ROW_SCHEMA_ID, false, false, null,
				prefixId);
		row.setDataType(4);

		GXSchemaElement column = newSchema(CURSOR_COLUMN_SCHEMA_NAME, null, CURSOR_COLUMN_SCHEMA_ID, false, false, null,
				prefixId);
		column.setDataType(4);

		GXSchemaElement field = newSchema(CURSOR_ON_FIELD_SCHEMA_NAME, null, CURSOR_ON_FIELD_SCHEMA_ID, false, false,
				FIELD_GUI_TYPE, prefixId);

		cursor.addChild(row);
		cursor.addChild(column);
		cursor.addChild(field);

		return cursor;
	}

	private static GXSchemaElement[] createMapperHostTable(GXIEntityDescriptor descriptor, String prefix)
		throws GXDesignTimeException
	{
		GXSchemaElement tableSchema = null;

		List<GXSchemaElement> schemas = new ArrayList<GXSchemaElement>();

		// Host tables are found by searching for entities that refer to this screen with the
		// HOST_TABLE_SCREEN role. A table whose entity cannot be fetched is skipped.
		List<? extends GXIReference> references = ((GXIApplicationContext) descriptor.getApplication())
				.findReferingEntities(descriptor);
		for (GXIReference ref : references)
		{
			if (ref.getRole().equals(GXEntityRole.HOST_TABLE_SCREEN))
			{
				// The cast assumes every HOST_TABLE_SCREEN reference targets a screen-based table
				// descriptor.
				GXScreenBasedTableEntity table = (GXScreenBasedTableEntity) ((GXIEntityDescriptor) ref.getTarget())
						.fetchEntity();

				if (table == null)
					continue;

				// Create a parent for all the table's rows
				tableSchema = newSchema(table.getDescriptor().getName() + TABLE_NAME_SUFFIX,
						table.getDescriptor().getName(), table.getDescriptor().getGuid(), true, true,
						HOST_TABLE_ROWS_GUI_TYPE, prefix);
				// For each column, create a sub-element
				List<GXColumnDefinition> columns = table.getColumns();
				for (GXColumnDefinition column : columns)
				{
					GXSchemaElement columnSchema = createSchemaForTableColumn(column, prefix);
					tableSchema.addChild(columnSchema);

				}
				schemas.add(tableSchema);
			}
		}

		GXSchemaElement[] ret = new GXSchemaElement[schemas.size()];
		return schemas.toArray(ret);
	}

	public static GXSchemaElement createHostKeySchema(String prefixId)
	{
		return newSchema(HOST_KEYS_SCHEMA_NAME, null, SENT_KEYS_SCHEMA_ID, false, false, HOSTKEY_GUI_TYPE, prefixId);
	}

	@Override
	public List<? extends GXIReference> getReferred()
	{
		ArrayList<GXIReference> refs = new ArrayList<GXIReference>();
		// The references from all mappings come before the references from all regions.
		for (GXAbstractFieldMapping mapping : m_mappings)
			refs.addAll(mapping.getReferred());
		for (GXTransformationArea area : m_regions)
			refs.addAll(area.getReferred());
		return refs;
	}

	public abstract void convert(GXAbstractScreenEntity other);

	@Override
	public boolean equals(Object obj)
	{
		if (obj == null)
			return false;
		if (obj == this)
			return true;
		if (!(obj instanceof GXAbstractScreenEntity))
			return false;
		GXAbstractScreenEntity other = (GXAbstractScreenEntity) obj;

		// The identifier, mapping and region lists are compared by list equality, so order
		// matters. The image flag is included even though it is omitted from XML compare.
		return new EqualsBuilder().appendSuper(super.equals(obj)).append(getIdentifiers(), other.getIdentifiers())
				.append(getMappings(), other.getMappings()).append(getRegions(), other.getRegions())
				.append(isImageAvailabe(), other.isImageAvailabe()).isEquals();
	}

	@Override
	public GXIEntity copyEntity(GXIEntityDescriptor copyDesc, Boolean insertIntoDb)
		throws GXDesignTimeException, GXDataRetrievalException
	{
		GXIEntity screenEntity = super.copyEntity(copyDesc, insertIntoDb);

		// insertIntoDb is unboxed, so passing null throws. The screen image is copied only for a
		// stored copy, and only after the super copy has given it a GUID.
		if (insertIntoDb)
		{
			GXCopyScreenImageRequest request = new GXCopyScreenImageRequest(getDescriptor().getGuid(),
					screenEntity.getDescriptor().getGuid());
			getApplication().copyScreenImage(request);
		}
		return screenEntity;
	}

	protected GXIApplicationContext getApplication()
	{
		return (GXIApplicationContext) getDescriptor().getApplication();
	}

	/**
	 * Gets a set of the field GUIDs of the given mappings, skipping mappings without a field.
	 *
	 * @param mappings The field mappings.
	 * @return The returned GUIDs.
	 */
	protected static Set<String> getFieldGuidSet(List<GXAbstractFieldMapping> mappings)
	{
		Set<String> fieldGuids = new HashSet<String>();
		// Mappings without a field are skipped. Duplicate GUIDs collapse into one entry.
		for (GXAbstractFieldMapping mapping : mappings)
			if (mapping.getField() != null)
				fieldGuids.add(mapping.getField().getGuid());

		return fieldGuids;
	}

	/**
	 * Checks mappings for references and if all references allow deletion.
	 *
	 * @param mappingDescriptor
	 * @throws GXDesignTimeException if references exist and deletion is disallowed.
	 */
	protected void verifyCanDeleteMapping(GXMappingDescriptor mappingDescriptor)
		throws GXDesignTimeException
	{
		if (!canDeleteMapping(mappingDescriptor))
		{
			StringBuffer msg = new StringBuffer();
			msg.append("Update action was canceled. \nCould not update the ");
			msg.append(getDescriptor().getEntityType()).append(" \"").append(getDescriptor().getName());
			msg.append("\" because other entities refer to a field mapping that was attempted to be removed");

			throw new GXDeleteReferencedEntityException(msg.toString(), null, mappingDescriptor);
		}
	}

	/**
	 * Checks a field mapping for references and if all references allow its deletion.
	 *
	 * @param mappingDescriptor
	 * @return true if the mapping may be deleted.
	 * @throws GXDesignTimeException
	 */
	public boolean canDeleteMapping(GXMappingDescriptor mappingDescriptor)
		throws GXDesignTimeException, GXDataRetrievalException
	{
		List<? extends GXIReference> references = getApplication().findReferingEntities(mappingDescriptor);
		// A null or empty result means nothing refers to the mapping, so it may be deleted. The
		// first blocking reference ends the check.
		if (references != null && !references.isEmpty())
			for (GXIReference ref : references)
			{
				if (doesReferenceStopDelete(ref, mappingDescriptor))
					return false;
			}

		// No issues found
		return true;
	}

	protected abstract boolean doesReferenceStopDelete(GXIReference ref, GXMappingDescriptor mappingDescriptor);

	/**
	 * This method is invoked before the screen updates itself in order to notify that operation can't continue if some
	 * fields were removed prior to update.
	 *
	 * @param newVersion - the new version of the screen.
	 * @throws GXDesignTimeException if some references prevents the operation from continuing.
	 */
	public abstract void checkReferencesBeforeUpdate(GXAbstractScreenEntity newVersion)
		throws GXDesignTimeException;

}
