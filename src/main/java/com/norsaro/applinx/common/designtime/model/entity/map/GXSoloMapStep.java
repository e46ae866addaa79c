/*
 * Pairs an application map step with the descriptor of its source screen; both constructors pass
 * the target and action up to GXAppMapStep.
 */
package com.norsaro.applinx.common.designtime.model.entity.map;

import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntityDescriptor;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIMapStepAction;

public class GXSoloMapStep extends GXAppMapStep
{

	private static final long	serialVersionUID	= 1L;
	private GXIEntityDescriptor m_sourceScreen;
	
	public GXSoloMapStep(GXIEntityDescriptor sourceScreen, GXIEntityDescriptor targeScreen, GXIMapStepAction action)
	{
		super(targeScreen, action);
		m_sourceScreen = sourceScreen;
		
	}

	public GXSoloMapStep(GXIEntityDescriptor sourceScreen, GXAppMapStep step)
	{
		super(step.getTargetScreenDescriptor(), step.getAction());
		m_sourceScreen = sourceScreen;
	}

	public String getGuid()
	{
		// Joins the source and target guids with "::", so source A and target B give A::B.
		return m_sourceScreen.getGuid() + "::" + super.getTargetScreenDescriptor().getGuid();
	}

	public GXIEntityDescriptor getSourceScreenDescriptor()
	{
		return m_sourceScreen;
	}

}
