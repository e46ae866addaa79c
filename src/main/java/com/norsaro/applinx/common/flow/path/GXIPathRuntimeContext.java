package com.norsaro.applinx.common.flow.path;

import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntityDescriptor;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntityReference;
import com.norsaro.applinx.common.designtime.model.entity.screen.GXAbstractScreenEntity;
import com.norsaro.applinx.common.flow.GXIExecuteProcedureRunTimeContext;
import com.norsaro.applinx.common.runtime.GXScreenPosition;
import com.norsaro.applinx.common.runtime.screen.GXRuntimeScreen;
import com.norsaro.util.GXGeneralException;
import com.norsaro.util.exceptions.GXFieldContentNotSetException;
import com.norsaro.util.mappings.GXElement;

import java.util.List;

public interface GXIPathRuntimeContext extends GXIExecuteProcedureRunTimeContext
{

	/**
	 * Tells a VT host apart from block-mode hosts.
	 */
	public boolean isVtHost();

	public int getLanguage();

	public void setConnection(GXIPathHostConnection connection);

	public GXIPathHostConnection getConnection();

	public void setCurrentStep(GXIStepNode step);

	/**
	 * Reports whether a step has reached its repetition limit.
	 */
	public boolean isRepeatLimit(GXIStepNode step);

	public int getNumberOfRepetitions(GXIStepNode step);

	public GXIStepNode getCurrentStep();

	public String getElementFullName(String name);

	/**
	 * Throws when a required field has no content to send.
	 */
	public void sendFieldsToHost(GXPathInputContainer[] set) throws GXFieldContentNotSetException;

	public int getDefaultWaitTimeout();

	public int getDefaultWaitFlicker();

	public void sendCurrentScreenToAbo();

	public String getSessionId();

	public void setCollectLastScreen(boolean collect);

	/**
	 * Throws a General Exception including m_InputTree incase there is an error
	 */
	public GXPathIOContainer executePath(GXIEntityDescriptor path, GXPathIOContainer input, GXIEntityDescriptor caller)
			throws GXGeneralException;

	/**
	 * Runs one path procedure from inside another one, passing elements directly.
	 */
	public GXElement doPathProcedureFromPathProcedure(GXIEntityDescriptor path, GXElement input)
			throws GXGeneralException;

	public void setCursorToHost(GXScreenPosition s);

	public GXElement getCurrentScreenAsElement(String guid, GXIEntityReference<GXAbstractScreenEntity> reference);

	public GXElement getScreenAsElement(String guid, GXIEntityReference<GXAbstractScreenEntity> reference,
			GXRuntimeScreen screen);

	public String getScreenGuid(GXRuntimeScreen screen);

	public GXRuntimeScreen getRuntimeScreen();
	
	/**
	 * Unlike the overload without arguments, this one declares GXPathException.
	 */
	public GXRuntimeScreen getRuntimeScreen(List<GXIEntityDescriptor> fields) throws GXPathException;

	/**
	 * Get the current screen.
	 * There are two main cases: 
	 * 1. the current screen has been pulled sometime during the current step execution (GXRuntimeScreen::GetCurrentScreen)
	 * 2. the current screen was not yet pulled:
	 *    1. Do we need to get the latest screen?
	 *    2. otherwise, do as before --> pull current screen
	 * 
	 * @return The requested fields in the current screen
	 * @see GXRuntimeScreen
	 */
	public GXRuntimeScreen viewRuntimeScreen();

	/**
	 * Get the latest screen from the apr thread
	 * @return The latest screen, if exists
	 */
	public GXRuntimeScreen getLatestScreen();
	
	/**
	 * alreadyRefreshed tells the check whether the screen was already refreshed, so it should not
	 * pull it again.
	 */
	public boolean validateCurrentScreen(List<GXIEntityDescriptor> fields, GXRuntimeScreen oldScreen, boolean alreadyRefreshed) throws Exception;

	/**
	 * Saves the screen from before a wait so it can later be compared with the screen after it.
	 */
	public void setScreenBeforeWait(GXRuntimeScreen screen);

	public GXRuntimeScreen getScreenBeforeWait();

	public GXElement getSessionData();

	public GXPathIOContainer getPathIOContainer(GXElement input);
}
