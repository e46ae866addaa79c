/*
 * Supplies the screen text, position and iteration limit a recorded loop tests.
 */
package com.norsaro.applinx.common.flow.path.recording;

public interface GXILoopConditionProvider
{
	boolean isStopCondition();

	String getText();

	int getRow();

	int getColumn();
	
	int getIterationsLimit();
}
