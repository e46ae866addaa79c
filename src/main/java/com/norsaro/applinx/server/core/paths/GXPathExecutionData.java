/*
 * Holds the bookkeeping for one path run: a step counter, flags for executing, debug, resumed and
 * stepped paths, and the stepper used while stepping. Every accessor is package-private, so only
 * classes in this package read or change it.
 */
package com.norsaro.applinx.server.core.paths;

public class GXPathExecutionData {
	private int m_stepCounter;
	private boolean m_isExecutingPath;
	
	private boolean m_isDebugPaths = false;
	
	private boolean m_isResumePath = false;
	private boolean m_isSteppedPath = false;
	private GXStepper m_stepper = null;


	int getStepCounter() {
		return m_stepCounter;
	}
	
	boolean isExecutingPath() {
		return m_isExecutingPath;
	}
	
	boolean isDebugPaths() {
		return m_isDebugPaths;
	}
	
	boolean isResumePath() {
		return m_isResumePath;
	}

	boolean isSteppedPath() {
		return m_isSteppedPath;
	}
	
	GXStepper getStepper() {
		return m_stepper;
	}
	
	void setStepCounter(int stepCounter) {
		m_stepCounter = stepCounter;
	}
	
	void setIsExecutingPath(boolean isExecutingPath) {
		m_isExecutingPath = isExecutingPath;
	}
	
	void setIsDebugPaths(boolean isDebugPaths) {
		this.m_isDebugPaths = isDebugPaths;
	}
	
	void setIsResumePath(boolean isResumePath) {
		this.m_isResumePath = isResumePath;
	}
	
	void setIsSteppedPath(boolean isSteppedPath) {
		this.m_isSteppedPath = isSteppedPath;
	}
	
	void setStepper(GXStepper stepper) {
		this.m_stepper = stepper;
	}
	
	void clearSteppedPathInfo(){
		// Resets the three stepping fields together, counter included, and leaves the executing,
		// debug and resume flags as they are.
		m_isSteppedPath = false;	
		m_stepper = null;
		m_stepCounter = 0;
	}
	
	void countStep() {
		m_stepCounter++;
	}
	
}
