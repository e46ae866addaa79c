/*
 * Describes one column of a screen-based host table. It holds a caption, a name and a primary-key
 * flag, plus a GUID reference to the screen field that supplies the column's values. When a
 * multiple-field mapping is given, the column takes its field for the reference and its field name
 * for both caption and name. getReferred exposes that field reference so reference walks can
 * follow it.
 */
package com.norsaro.applinx.common.designtime.model.entity.hosttable;

import com.norsaro.applinx.common.designtime.model.entity.GXEntityByGuidReference;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXEntityRole;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntityDescriptor;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIReference;
import com.norsaro.applinx.common.designtime.model.entity.screen.GXFieldEntity;
import com.norsaro.applinx.common.designtime.model.entity.screen.GXFieldMappingMultiple;
import com.norsaro.util.indexing.GXIIndexable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;

public class GXColumnDefinition
	implements Serializable, GXIIndexable
{
	private static final long				serialVersionUID	= 1L;
	private boolean							m_isPrimaryKey		= false;
	/**
	 * Created in every constructor path, so getField and getReferred never meet a null reference
	 * object, only possibly a null target.
	 */
	private GXEntityByGuidReference<GXFieldEntity>	m_field;
	private String							m_caption;
	private String							m_name;


	public GXColumnDefinition(GXFieldMappingMultiple mapping)
	{
		m_field = new GXEntityByGuidReference<GXFieldEntity>(null, GXEntityRole.HOST_TABLE_COLUMN_MAPPING);
		// A null mapping leaves the caption, name and field target unset.
		if (mapping == null)
		{
			return;
		}
		// The caption and name both start as the field's name, for example "CUSTNO"; the caption
		// can be changed later without renaming.
		String mappingName = mapping.getField().getName();
		setCaption(mappingName);
		setName(mappingName);

		setField(mapping.getField());

	}

	public GXColumnDefinition()
	{
		this(null);
	}

	public GXIEntityDescriptor getField()
	{
		return m_field.getTarget();
	}

	public final void setField(GXIEntityDescriptor field)
	{
		m_field.setEntityDescriptor(field);
	}

	public String getCaption()
	{
		return m_caption;
	}

	public final void setCaption(String caption)
	{
		this.m_caption = caption;
	}

	public String getName()
	{
		return m_name;
	}

	public final void setName(String name)
	{
		this.m_name = name;
	}

	public boolean isPrimaryKey()
	{
		return m_isPrimaryKey;
	}

	public void setPrimaryKey(boolean isPrimaryKey)
	{
		this.m_isPrimaryKey = isPrimaryKey;
	}

	/**
	 * Shows the column name, which is null for a column built without a mapping.
	 */
	@Override
	public String toString()
	{
		return m_name;
	}

	/**
	 * Always a one-element list holding the field reference, even when that reference has no
	 * target.
	 */
	public Collection<? extends GXIReference> getReferred()
	{
		ArrayList<GXIReference> refs = new ArrayList<GXIReference>();
		refs.add(m_field);
		return refs;
	}
}
