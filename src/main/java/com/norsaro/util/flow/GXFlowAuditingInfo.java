/*
 * Auditing info for a flow as a whole: it has empty human- and machine-readable details, node type
 * Flow with short form FLOW, and is always a process initiator. One shared instance is exposed as
 * COMMON.
 */
package com.norsaro.util.flow;

import com.norsaro.util.auditing.GXIAuditingInfo;

public class GXFlowAuditingInfo implements GXIAuditingInfo
{
    /**
     * The constructor is protected, so any other instance has to come from a subclass or the same
     * package.
     */
    public final static GXFlowAuditingInfo COMMON = new GXFlowAuditingInfo();

    protected GXFlowAuditingInfo()
    {
    }

    /*
     * @see GXIAuditingInfo#getHumanReadableInfo()
     */
    public String getHumanReadableInfo()
    {
        return "";
    }

    /*
     * @see GXIAuditingInfo#getMachineReadableInfo()
     */
    public String getMachineReadableInfo()
    {
        return "";
    }

    /*
     * @see GXIAuditingInfo#getNodeType()
     */
    public String getNodeType()
    {
        return "Flow";
    }

    /*
     * @see GXIAuditingInfo#getShortNodeType()
     */
    public String getShortNodeType()
    {
        return "FLOW";
    }

    /*
     * @see GXIAuditingInfo#isProcessInitiator()
     */
    public boolean isProcessInitiator()
    {
        return true;
    }
}
