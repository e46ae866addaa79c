/*
 * Limits a selection to data-structure entities and hides both the given entity and every data
 * structure whose attributes embed a blacklisted structure. The constructor blacklists the model's
 * own descriptor and sets no whitelist. The inherited type check runs before the blacklist is
 * consulted.
 */
package com.norsaro.applinx.common.designtime.model.entity.filter;

import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntity;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntityDescriptor;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntityType;
import com.norsaro.applinx.common.designtime.model.entity.procedure.GXAttribute;
import com.norsaro.applinx.common.designtime.model.entity.procedure.GXDataStructureEntity;
import com.norsaro.applinx.common.designtime.model.entity.type.GXDataStructureType;

import java.util.Collections;
import java.util.List;

public class GXDataStructureFilter
	extends GXEntityTypesFilter
{

	public GXDataStructureFilter(GXIEntity model, GXDataStructureType instance)
	{
		// The model's own descriptor is the only blacklist entry, and the null whitelist means no
		// whitelist restriction applies.
		super(Collections.singletonList(model.getDescriptor()), null, new GXIEntityType[]{instance});
	}

	/*
	 * Black listing all children that are using this entity
	 */
	@Override
	protected boolean isBlackListed(GXIEntityDescriptor descriptor)
	{
		boolean blackListed = super.isBlackListed(descriptor);

		// The cast assumes every descriptor reaching this point is a data structure; the parent
		// type check only calls the blacklist test for descriptors of the single allowed type.
		GXDataStructureEntity ent = (GXDataStructureEntity)descriptor.fetchEntity();
		// Only the entity's direct attributes are checked: a structure attribute whose structure
		// GUID matches any blacklisted GUID hides the entity. For example, if B has an attribute
		// of structure type A and A is blacklisted, B is hidden.
		for (GXAttribute attr : ent.getAttributes())
		{
			if (attr.isStructure() && attr.getDataStructure() != null)
			{
				List<GXIEntityDescriptor> blackList = getBlackListed();
				for (GXIEntityDescriptor desc : blackList)
				{
					if (desc.getGuid().equals(attr.getDataStructure().getGuid()))
					{
						return true;
					}
				}
			}
		}

		return blackListed;
	}

}
