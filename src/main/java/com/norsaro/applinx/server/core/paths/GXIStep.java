package com.norsaro.applinx.server.core.paths;

import com.norsaro.applinx.common.flow.path.GXIPathHostConnection;
import com.norsaro.applinx.common.flow.path.GXPathException;
import com.norsaro.applinx.common.runtime.screen.GXRuntimeScreen;
import com.norsaro.core_tech.entities.element.Core_Element;

/**
 * Represents one step in a path.
 * This class makes the decisions required in oreder to execute a step.
 *
 */
public interface GXIStep
{
	/**
	 * Gets the name of the step, to be used by the tracer.
	 */
	public String getName();
	
	/**	 
	   Gets the list of screen objects that allow this step to run.
	   The returned array may contain objects of special meaning that do
	   not represent a real screen object.
	*/
	public Core_Element[] getSourceScreens();
	
	/**  
	 	 Gets the destination screen names of this step. 	 	 
		 The return value can be null.
    */
	public String[] getDestinationScreenNames();
	
	/**
	 * Checks whether the step can be ran from the current screen. 
	 * @param currentScreenGuid guid of the current screen.
	 * @param currentScreen the current screen.
	 * @param scwPort the host connection.
	 * @return the reply telling how to proceed.
	 */
	public GXStepReply checkCondition(String currentScreenGuid, GXRuntimeScreen currentScreen, GXIPathHostConnection scwPort) throws GXPathException;
	
	/**
	 * Returns the executable path of this step.
	 * If this step does not refer to such path then returns null;
	 */
	public GXIPathContext getInnerPath() throws GXPathException;
	
	/**
	 * Executes the step.
	 * The method adds to the output the screens it captured without removing
	 * screens that were already added to the output.
	 * @param destinationScreen the destination screen.
	 * @param input the path input.
	 * @param output the path output.
	 * @param scwPort the host connection.
	 * @param currentScreen the current screen.
	 * @param isTimerEnabled true if this step is run from a timer-based execution.
	 */
	public GXStepReply execute(String destinationScreen, GXIPathInput input, GXIPathOutput output, GXIPathHostConnection scwPort, GXRuntimeScreen currentScreen, boolean isTimerEnabled) throws GXPathException;	

	/**
	 * Adds a screen to the output.
	 * @param newScreen the screen that needs to be added.
	 * @param output the path output.
	 * @param policy the condition action that tells what to add.
	 * @return number of char read (for NAT reading)
	 */
	public int addScreenToOutput(GXRuntimeScreen newScreen, GXIPathOutput output, GXConditionAction policy);
}
