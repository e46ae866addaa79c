/*
 * Maps screen entities to screen asset descriptors, supplying only the supported entity type and
 * the descriptor class and leaving conversion itself to the base converter.
 */
package com.norsaro.applinx.common.designtime.entity.converter;

import com.norsaro.applinx.common.connector.centrasite.model.asset.interfaces.GXAbstractAssetDescriptor;
import com.norsaro.applinx.common.connector.centrasite.model.asset.interfaces.GXAssetScreenDescriptor;
import com.norsaro.applinx.common.designtime.model.entity.type.GXScreenType;
import com.norsaro.applinx.common.designtime.model.entity.type.GXSingleScreenType;

/**
 * Converter for screen entity to Centrasite asset
 * 
 */
public class GXScreenEntityConverter extends GXAbstractEntityConverter<GXScreenType>
{
	@Override
	public GXScreenType getSupportedType()
	{
		// Although the converter is typed for GXScreenType, the type it reports is the
		// single-screen type.
		return GXSingleScreenType.instance();
	}

	@Override
	public Class<? extends GXAbstractAssetDescriptor> getDescriptorType()
	{
		return GXAssetScreenDescriptor.class;
	}

}
