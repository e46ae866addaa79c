/*
 * Supplies fixed auditing details for programs: empty human- and machine-readable text, the node
 * type names, and a process-initiator flag that is always true.
 */
package com.norsaro.applinx.server.core.program;

import com.norsaro.util.auditing.GXIAuditingInfo;

/**
 * Singleton implementation of GXIAuditingInfo for programs
 */
public class GXProgramAuditingInfo implements GXIAuditingInfo
{
    public static final GXProgramAuditingInfo COMMON = new GXProgramAuditingInfo();
    
    /**
     * The constructor is private, so the shared COMMON instance is the only one, and all of its
     * answers are constants.
     */
    private GXProgramAuditingInfo()
    {
    }
    
    public String getHumanReadableInfo()
    {
        return "";
    }
    
    public String getMachineReadableInfo()
    {
        return "";
    }
    
    public String getNodeType()
    {
        return "Program";
    }
    
    public String getShortNodeType()
    {
        return "PROGRAM"; 
    }
    
    public boolean isProcessInitiator()
    {
        return true;
    }
}
