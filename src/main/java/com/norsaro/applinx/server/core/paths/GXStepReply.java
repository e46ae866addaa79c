package com.norsaro.applinx.server.core.paths;

import com.norsaro.applinx.common.runtime.screen.GXRuntimeScreen;

/**
 * The Class GXStepReply represents the resource (screen and optional action) returned for a step
 */
class GXStepReply
{
	private GXRuntimeScreen m_screen;
	private GXConditionAction m_action;
	
	/**
	 * Instantiates a new GXStepReply
	 * @param currScreen to be returned for the current step
	 */
	GXStepReply(GXRuntimeScreen currScreen)
	{
		m_screen = currScreen;
	}
	
	/**
	 * Instantiates a new GXStepReply
	 * @param currScreen to be returned for the current step
	 * @param action to be performed by the current step
	 */
	GXStepReply(GXRuntimeScreen currScreen, GXConditionAction action)
	{
		m_screen = currScreen;
		m_action = action;
	}
	
	/**
	 * Gets the current screen
	 * @return screen
	 */
	GXRuntimeScreen getScreen()
	{
		return m_screen;
	}
	
	/**
	 * Gets the action to be performed by the step
	 * @return substitute action - may be null
	 */
	GXConditionAction getAction()
	{
		return m_action;
	}
}
