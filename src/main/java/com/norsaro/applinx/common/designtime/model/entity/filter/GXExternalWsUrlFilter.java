/*
 * Keeps only external web service entities whose endpoint authority matches a configured one,
 * ignoring case.
 */
package com.norsaro.applinx.common.designtime.model.entity.filter;

import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntity;
import com.norsaro.applinx.common.designtime.model.entity.procedure.GXExternalWebServiceEntity;
import com.norsaro.util.GXStringUtil;

public class GXExternalWsUrlFilter
	implements GXISimpleEntitiesFilter
{
	private String	m_authority;

	public GXExternalWsUrlFilter(String authority)
	{
		m_authority = authority;
	}

	public boolean isFiltered(GXIEntity entity)
	{
		// A blank or null authority, or any other kind of entity, filters the entity out. For
		// example, with authority "host:8080", an endpoint of "HOST:8080" is kept and a null
		// endpoint is removed.
		if (entity instanceof GXExternalWebServiceEntity && !GXStringUtil.isStringEmptyWithTrim(m_authority))
		{
			GXExternalWebServiceEntity externalWsEntity = (GXExternalWebServiceEntity)entity;

			if (externalWsEntity.getEndpoint() == null || !m_authority.equalsIgnoreCase(externalWsEntity.getEndpoint().getAuthority()))
				return true;
		}
		else
		{
			return true;
		}

		return false;

	}



}
