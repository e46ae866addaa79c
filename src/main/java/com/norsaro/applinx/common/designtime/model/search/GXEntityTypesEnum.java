/*
 * Lists the design-time entity kinds used by search, each constant wrapping the singleton entity
 * type returned by that type's instance(). toString shows the wrapped type's name. isPrivate is
 * false for every constant except SCREEN_BASED_TABLE, whose body overrides it to return true.
 */
package com.norsaro.applinx.common.designtime.model.search;

import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntityType;
import com.norsaro.applinx.common.designtime.model.entity.type.GXDataStructureType;
import com.norsaro.applinx.common.designtime.model.entity.type.GXFlowProcedureType;
import com.norsaro.applinx.common.designtime.model.entity.type.GXPathProcedureType;
import com.norsaro.applinx.common.designtime.model.entity.type.GXScreenBasedTableType;
import com.norsaro.applinx.common.designtime.model.entity.type.GXScreenGroupType;
import com.norsaro.applinx.common.designtime.model.entity.type.GXSessionDataType;
import com.norsaro.applinx.common.designtime.model.entity.type.GXSingleScreenType;

public enum GXEntityTypesEnum
{
	SESSION_DATA(GXSessionDataType.instance()), SCREEN(GXSingleScreenType.instance()), SCREEN_GROUP(GXScreenGroupType.instance()), FLOW_PROCEDURE(
			GXFlowProcedureType.instance()), PATH_PROCEDURE(GXPathProcedureType.instance()), DATA_STRUCTURE(GXDataStructureType.instance()), SCREEN_BASED_TABLE(
			GXScreenBasedTableType.instance())
	{
		public boolean isPrivate()
		{
			return true;
		}
	};

	/**
	 * Set once by the constructor; toString dereferences it, so it must not be null.
	 */
	private GXIEntityType m_entityType;

	public GXIEntityType getEntityType()
	{
		return m_entityType;
	}

	public boolean isPrivate()
	{
		return false;
	}

	public String toString()
	{
		return getEntityType().getName();
	}

	GXEntityTypesEnum(GXIEntityType entityType)
	{
		m_entityType = entityType;
	}

}
