/*
 * Gives plain flow nodes a fixed auditing description: empty human and machine readable info, node
 * type Node or NODE, and never a process initiator. The protected constructor leaves further
 * instances to subclasses.
 */
package com.norsaro.util.flow;

import com.norsaro.util.auditing.GXIAuditingInfo;

/**
 * A simple NOP implementation of {@link GXIAuditingInfo}.
 * {@link #COMMON} is the shared instance.
 *
 */
public class GXFlowNodeAuditingInfo implements GXIAuditingInfo {
	public static final GXFlowNodeAuditingInfo COMMON = new GXFlowNodeAuditingInfo();

	protected GXFlowNodeAuditingInfo() {}
	
	@Override
	public String getHumanReadableInfo() {
		return "";
	}

	@Override
	public String getMachineReadableInfo() {
		return "";
	}

	@Override
	public String getNodeType() {
		return "Node";
	}

	@Override
	public String getShortNodeType() {
		return "NODE";
	}

	@Override
	public boolean isProcessInitiator() {
		return false;
	}

}
