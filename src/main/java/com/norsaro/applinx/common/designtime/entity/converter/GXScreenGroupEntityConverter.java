/*
 * Converts a screen group entity to a screen group asset and overrides how references are
 * collected, so the asset points at each screen related to the group.
 */
package com.norsaro.applinx.common.designtime.entity.converter;

import com.norsaro.applinx.common.connector.centrasite.model.asset.interfaces.GXAbstractAssetDescriptor;
import com.norsaro.applinx.common.connector.centrasite.model.asset.interfaces.GXAssetScreenGroupDescriptor;
import com.norsaro.applinx.common.designtime.exceptions.GXDesignTimeException;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntityDescriptor;
import com.norsaro.applinx.common.designtime.model.entity.screengroup.GXScreenGroupEntity;
import com.norsaro.applinx.common.designtime.model.entity.type.GXScreenGroupType;
import com.norsaro.util.GXLog;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Converter for screen group entity to Centrasite asset
 * 
 */
public class GXScreenGroupEntityConverter extends GXAbstractEntityConverter<GXScreenGroupType>
{
	@Override
	public GXScreenGroupType getSupportedType()
	{
		return GXScreenGroupType.instance();
	}

	@Override
	public Class<? extends GXAbstractAssetDescriptor> getDescriptorType()
	{
		return GXAssetScreenGroupDescriptor.class;
	}

	/**
	 * Collects the references ("applicationGuid_screenGuid") to the screens
	 * related to the screen group.
	 * 
	 * @see com.norsaro.applinx.common.designtime.entity.converter.GXAbstractEntityConverter#addReferenceEntities(com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntityDescriptor)
	 * @category Helper Methods
	 */
	@Override
	protected Set<String> addReferenceEntities(GXIEntityDescriptor entityDescriptor)
	{

		try
		{
			// Each reference joins the group's application GUID and the screen GUID with an
			// underscore; for example, application "A1" and screen "S7" give "A1_S7". The set
			// drops duplicates.
			List<GXIEntityDescriptor> references = ((GXScreenGroupEntity) entityDescriptor.fetchEntity()).getRelatedScreens();
			Set<String> refrenceEntities = new HashSet<String>();
			for (GXIEntityDescriptor reference : references)
			{
				refrenceEntities.add(entityDescriptor.getApplication().getGuid() + "_" + reference.getGuid());
			}
			return refrenceEntities;
		}
		catch (GXDesignTimeException ex)
		{
			// A failure to fetch the entity or its screens is logged and yields an empty set
			// rather than an exception.
			GXLog.exception(this, ex);
		}

		return new HashSet<String>();
	}
}
