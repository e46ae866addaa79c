/*
 * A contract for a path's runtime context, covering step navigation, a runtime step counter, a
 * from-action flag and an optional timer. init takes the timer flag, logger, screen GUID and
 * factory. getNextStep and checkTimeout can throw GXPathException. GXConditionTest gets instances
 * from GXPathContextFactory and attaches them to actions of types 1 and 2.
 */
package com.norsaro.applinx.server.core.paths;

import com.norsaro.applinx.common.flow.path.GXIPathHostConnection;
import com.norsaro.applinx.common.flow.path.GXPathException;
import com.norsaro.applinx.common.runtime.screen.GXRuntimeScreen;

interface GXIPathContext {

    void init(boolean enableTimer, GXIPathLogger logger, String pathScreenGuid, GXPathContextFactory factory);
    
    String getPathName();

    boolean isLastStep(GXRuntimeScreen currentScreen, int currentDepth, GXIPathLogger logger);

    GXIStep getNextStep(GXRuntimeScreen currentScreen, GXIPathHostConnection hostConn) throws GXPathException;

    GXIStep viewCurrentStep();

	void setNextStep(String pathScreenGuid);
	
    int getRuntimeStepCount();

	void addRuntimeStepCount(int numPathParams);

	void setFromAction(boolean isFromAction);
	
	boolean isFromAction();
	
    void startTimer();

    void checkTimeout() throws GXPathException;

	long getDuration();

	boolean isTimerEnabled();


	boolean isTimerStarted();
}
