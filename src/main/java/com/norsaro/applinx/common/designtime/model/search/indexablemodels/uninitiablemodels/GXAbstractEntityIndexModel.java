package com.norsaro.applinx.common.designtime.model.search.indexablemodels.uninitiablemodels;

import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntityDescriptor;
import com.norsaro.applinx.common.designtime.model.search.GXGeneralIndexableData;
import com.norsaro.applinx.common.designtime.model.search.GXIIndexableData;

/**
 * 
 * An abstract class that implements the @GXIIndexableData
 *   
 * <br>
 * This class represent a Entity which support Index on it's entity
 * 
 */
public abstract  class GXAbstractEntityIndexModel implements GXIIndexableData
{
	
	
	protected GXIEntityDescriptor m_entityDesc = null;
	private String m_canonicalPath;
	private String m_componentName;
	/**
	 * The builder is shared across calls and never cleared, so every append accumulates for the
	 * lifetime of the instance.
	 */
	protected StringBuilder m_contentBuilder = new StringBuilder();
	protected Object m_object;
	
	/**
	 * Default constructor
	 * 
	 * @param entityIndexData the Index data of the entity
	 * @param entityObj the entity object
	 */
	public GXAbstractEntityIndexModel(GXGeneralIndexableData entityIndexData, Object entityObj)
	{
		m_entityDesc = entityIndexData.getDesc();
		m_canonicalPath = entityIndexData.getCanonicalPath();
		m_componentName = entityIndexData.getComponentName();
		m_object = entityObj;
	}
	

	/* (non-Javadoc)
	 * @see com.norsaro.applinx.common.designtime.model.search.GXIIndexableData#getEntityDescriptor()
	 */
	@Override
	public GXIEntityDescriptor getEntityDescriptor()
	{
		return m_entityDesc;
	}
	
	@Override
	public String getComponentName()
	{
		return m_componentName;
	}
	
	@Override
	public String getGUID()
	{
		return m_entityDesc.getGuid();
	}
	
	@Override
	public String getCanonicalPath()
	{
		return m_canonicalPath;
	}
	
	protected StringBuilder addValueToContent(String value)
	{
		// Each value is followed by a single space, so "a" then "b" gives "a b ". A null value is
		// appended as the text "null".
		return m_contentBuilder.append(value).append(" ");
	}
}
