/*
 * Carries an entity descriptor with its canonical path and component name, all given at
 * construction and read through getters.
 */
package com.norsaro.applinx.common.designtime.model.search;

import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntityDescriptor;

public class GXGeneralIndexableData
{
	/**
	 * Fields are package-private, so classes in this package can read them directly.
	 */
	GXIEntityDescriptor m_entityDesc;

	String m_canonicalPath;
	
	String m_componentName;

	public GXGeneralIndexableData(GXIEntityDescriptor entityDesc, String canonicalPath, String componentName)
	{
		m_entityDesc = entityDesc;
		m_canonicalPath = canonicalPath;
		m_componentName = componentName;
	}

	public GXIEntityDescriptor getDesc()
	{
		return m_entityDesc;
	}

	public String getCanonicalPath()
	{
		return m_canonicalPath;
	}
	
	public String getComponentName()
	{
		return m_componentName;
	}

}
