/*
 * Drives a flow debug session: setBreakPoints and startDebug configure it, step and both play
 * methods report a GXFlowDebugInfo, and stop ends it. Every call takes a context.
 */
package com.norsaro.util.flow.debug;

import com.norsaro.util.flow.GXRootFlow;
import com.norsaro.util.mappings.GXElement;

public interface GXIFlowDebugRunner
{
	public void setBreakPoints(GXFlowBreakPointsList breakPointInfo, GXIDebuggerContext ctx);
	
	public void startDebug(GXRootFlow rootFlow, GXElement stackStructures, GXIDebuggerContext ctx);
	
	public GXFlowDebugInfo step(GXIDebuggerContext ctx);
	
	public GXFlowDebugInfo play(GXIDebuggerContext ctx);
	
	public GXFlowDebugInfo play(String breakPointId, GXIDebuggerContext ctx);
	
	public void stop(GXIDebuggerContext ctx);

}
