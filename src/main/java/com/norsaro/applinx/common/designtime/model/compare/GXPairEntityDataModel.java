package com.norsaro.applinx.common.designtime.model.compare;

import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntityDescriptor;

/**
 * This class <code> GXPairEntityDataModel</code> represent a pair of entity descriptors one from base application and the other from different applications ( Note: not necessarily a different version of base application!).
 */
public class GXPairEntityDataModel 
{
	private GXIEntityDescriptor m_sourceDesc = null;
	private GXIEntityDescriptor m_destinationDesc = null;
	
	/**
	 * Both sides start as null and are filled in later through the setters.
	 */
	public GXPairEntityDataModel()
	{
	}
	
	/**
	 * Source is from the base application and destination from the compared one. For added and
	 * removed entities both refer to the same descriptor.
	 */
	public GXPairEntityDataModel(GXIEntityDescriptor sourceDesc, GXIEntityDescriptor destinationDesc)
	{
		m_sourceDesc = sourceDesc;
		m_destinationDesc = destinationDesc;
	}

	public GXIEntityDescriptor getSourceDesc() {
		return m_sourceDesc;
	}

	public void setSourceDesc(GXIEntityDescriptor sourceDesc) {
		m_sourceDesc = sourceDesc;
	}

	public GXIEntityDescriptor getDestinationDesc() {
		return m_destinationDesc;
	}

	public void setDestinationDesc(GXIEntityDescriptor destinationDesc) {
		m_destinationDesc = destinationDesc;
	}
}
