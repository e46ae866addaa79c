package com.norsaro.util.auditing;

/**
 * specification of a listener to auditing
 *
 */
public interface GXIInvocationListener {

	/**
	 * special event that occurres on the start of an invocation
	 * @param event {@link GXInvocationEvent.InvocationStarted}
	 * @param runtimeDepth {@link Integer}
	 */
	public void invocationStarted(GXInvocationEvent.InvocationStarted event, 
			int runtimeDepth);

	/**
	 * special event that occurres on the successful end of an invocation
	 * @param event {@link GXInvocationEvent.InvocationFinished}
	 * @param startEvent {@link GXInvocationEvent.InvocationStarted}
	 * @param runtimeDepth {@link Integer}
	 */
	public void invocationFinished(
			GXInvocationEvent.InvocationFinished event, 
			GXInvocationEvent.InvocationStarted startEvent,
			int runtimeDepth);
	
	/**
	 * special event that occurres on the fail end of an invocation
	 * @param event {@link GXInvocationEvent.InvocationAborted}
	 * @param startEvent {@link GXInvocationEvent.InvocationStarted}
	 * @param runtimeDepth {@link Integer}
	 */
	public void invocationAborted(
			GXInvocationEvent.InvocationAborted event, 
			GXInvocationEvent.InvocationStarted startEvent, 
			int runtimeDepth);
	
}
