/*
 * Implements the path context for a procedure as one with no steps of its own: it reports its name
 * through the application resource and otherwise answers as if the path were already done.
 * isLastStep always returns true; getNextStep, viewCurrentStep and getExceptionPathByScreen return
 * null; the step count stays zero; and the timer reports disabled and never started. Only the
 * from-action flag keeps state between calls.
 */
package com.norsaro.applinx.server.core.paths;

import com.norsaro.applinx.common.flow.path.GXIPathHostConnection;
import com.norsaro.applinx.common.flow.path.GXPathException;
import com.norsaro.applinx.common.runtime.screen.GXRuntimeScreen;
import com.norsaro.applinx.server.core.dbmanager.GXApplicationResource;
import com.norsaro.core_tech.entities.GXIMainLogicElement;

public class GXPathContextProcedure implements GXIPathContext {
	
	private boolean m_isFromAction = false;
	private GXApplicationResource m_appResource;
	private GXIMainLogicElement m_proc;
	
	public GXPathContextProcedure(GXIMainLogicElement proc, GXApplicationResource appResource){
		m_proc = proc;
		m_appResource = appResource;
	}
	
	public void init(boolean enableTimer, GXIPathLogger logger,
			String destination, GXPathContextFactory factory) {
	}
	
	public String getPathName() {
		// The name is looked up in the application resource by the procedure's guid, so both
		// constructor arguments must be non-null before this is called.
		return m_appResource.getEntityFullName(m_proc.getGuid());
	}
	
	public boolean isLastStep(GXRuntimeScreen screen, int seqScreenNumber, GXIPathLogger logger) {
		// Always true, whatever screen, sequence number or logger is given, so a caller that
		// checks this after each screen stops at once.
		return true;
	}
	
	public GXIStep getNextStep(GXRuntimeScreen currScreen, GXIPathHostConnection conn) throws GXPathException { 
		return null;
	}
	
	public GXIStep viewCurrentStep() {
		return null;		
	}
	
	public void setNextStep(String stepName) {
	}
	
	public int getRuntimeStepCount() {
		return 0;
	}
	
	public void addRuntimeStepCount(int stepCount) {
	}
	
	public void setFromAction(boolean isFromAction) {
		this.m_isFromAction = isFromAction;
	}
	
	public boolean isFromAction() {
		return this.m_isFromAction;
	}
	
	public GXIPathContext getExceptionPathByScreen(GXRuntimeScreen screen) {
		return null;
	}

	public void startTimer() {		
	}

	public void checkTimeout() throws GXPathException {		
	}

	public long getDuration() {		
		return 0;
	}

	public boolean isTimerEnabled() {
		return false;
	}

	public boolean isTimerStarted() {
		return false;
	}
	
}
