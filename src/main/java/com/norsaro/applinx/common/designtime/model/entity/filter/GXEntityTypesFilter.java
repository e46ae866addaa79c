/*
 * Narrows the base filter to a fixed set of entity types, with folders shown or hidden by a
 * separate flag. The constructors all pass their arguments to the four-argument form, which
 * defaults folders to shown. Black/white lists and visibility apply only to descriptors whose type
 * is in the set.
 */
package com.norsaro.applinx.common.designtime.model.entity.filter;

import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntityDescriptor;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntityType;
import com.norsaro.applinx.common.designtime.model.entity.type.GXFolderType;

import java.util.ArrayList;
import java.util.List;

public class GXEntityTypesFilter
	extends GXEntityFilter
{

	private GXIEntityType[]	m_types;
	private boolean			m_showFolders	= true;

	public GXEntityTypesFilter(GXIEntityType... types)
	{
		this(true, null, null, types);
	}
	
	public GXEntityTypesFilter(boolean showFolders, GXIEntityType... types)
	{
		this(showFolders, null, null, types);
	}

	public GXEntityTypesFilter(	List<GXIEntityDescriptor> blackListed,
								List<GXIEntityDescriptor> whiteListed, GXIEntityType... types)
	{
		this(true, blackListed, whiteListed, types);
	}

	public GXEntityTypesFilter(	boolean showFolders, List<GXIEntityDescriptor> blackListed,
								List<GXIEntityDescriptor> whiteListed, GXIEntityType... types)
	{
		super(blackListed, whiteListed);
		m_types = types;
		m_showFolders = showFolders;
	}

	@Override
	public boolean isValid(GXIEntityDescriptor descriptor)
	{
		// Folders are decided here alone. They bypass the type set, both lists and the
		// private-visibility check.
		if (descriptor.getEntityType().equals(GXFolderType.instance()))
		{
			return m_showFolders;
		}

		for (GXIEntityType type : m_types)
		{
			// Types are matched by id. Only a match goes on to the inherited list and visibility
			// checks, and a type outside the set is always rejected.
			if (type.getId().equals(descriptor.getEntityType().getId()))
			{
				return super.isValid(descriptor);
			}
		}
		return false;
	}

	/**
	 * Returns a new list, in input order, of the descriptors that pass isValid.
	 */
	public List<GXIEntityDescriptor> filter(List<GXIEntityDescriptor> ents)
	{
		List<GXIEntityDescriptor> filtered = new ArrayList<GXIEntityDescriptor>(ents.size());
		for (GXIEntityDescriptor desc : ents)
		{
			if (isValid(desc))
			{
				filtered.add(desc);
			}
		}
		return filtered;
	}

	@Override
	public boolean isFilteredByType(GXIEntityType entityType)
	{
		// Membership here uses equals on the type objects, not id comparison as in isValid; a null
		// type array claims no types.
		if (m_types != null)
		{
			for (GXIEntityType type : m_types)
			{
				if (type.equals(entityType))
				{
					return true;
				}
			}
		}
		return false;
	}
}
