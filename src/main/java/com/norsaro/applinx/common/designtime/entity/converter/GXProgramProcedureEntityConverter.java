/*
 * Converts a program procedure entity into its asset descriptor: the base converter builds the
 * descriptor, and this subclass then records the entity's language as the asset's implementation
 * technology.
 */
package com.norsaro.applinx.common.designtime.entity.converter;

import com.norsaro.applinx.common.connector.centrasite.model.asset.interfaces.GXAbstractAssetDescriptor;
import com.norsaro.applinx.common.connector.centrasite.model.asset.interfaces.GXAssetProgramProcedureDescriptor;
import com.norsaro.applinx.common.connector.centrasite.model.asset.interfaces.GXIAssetDescriptor;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntityDescriptor;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntityType;
import com.norsaro.applinx.common.designtime.model.entity.procedure.GXProgramProcedureEntity;
import com.norsaro.applinx.common.designtime.model.entity.type.GXProgramProcedureType;

import java.util.Collection;

/**
 * Converter for program procedure entity to Centrasite asset
 */
public class GXProgramProcedureEntityConverter extends GXAbstractEntityConverter<GXProgramProcedureType>
{
	/**
	 * 
	 * @see com.norsaro.applinx.common.designtime.entity.converter.GXAbstractEntityConverter#convert(com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntityDescriptor)
	 */
	@Override
	public Collection<GXIAssetDescriptor> convert(GXIEntityDescriptor entityDescriptor)
	{
		Collection<GXIAssetDescriptor> convert = super.convert(entityDescriptor);
		// Only the first asset of the base result is changed; it must be a
		// GXAssetProgramProcedureDescriptor, matching getDescriptorType below, or the cast fails.
		GXAssetProgramProcedureDescriptor asset = (GXAssetProgramProcedureDescriptor) convert.iterator().next();
		GXProgramProcedureEntity fetchEntity = (GXProgramProcedureEntity) entityDescriptor.fetchEntity();
		// The language's toString text is stored unchanged as the implementation technology.
		asset.setImplementationTechnology(fetchEntity.getLanguage().toString());
		return convert;
	}

	@Override
	public GXIEntityType getSupportedType()
	{
		return GXProgramProcedureType.instance();
	}

	@Override
	public Class<? extends GXAbstractAssetDescriptor> getDescriptorType()
	{
		return GXAssetProgramProcedureDescriptor.class;
	}

}
