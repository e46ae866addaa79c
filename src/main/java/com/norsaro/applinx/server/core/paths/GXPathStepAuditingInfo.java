/*
 * Carries per-step auditing data, an optional host time and wait time, and renders it in a
 * readable form and a comma-separated form. Both strings are built only when both times are
 * non-null; otherwise they are empty. The COMMON instance has neither time, so it reports empty
 * strings and zero from both getters, and one instance can serve every step that has nothing to
 * record.
 */
package com.norsaro.applinx.server.core.paths;

import com.norsaro.util.auditing.GXIAuditingInfo;

public class GXPathStepAuditingInfo implements GXIAuditingInfo 
{  
    private Long m_hostTime = null;
    private Long m_waitTime = null;
    
    // Common 'empty' auditing info
    public final static GXPathStepAuditingInfo COMMON = new GXPathStepAuditingInfo();
    
    private GXPathStepAuditingInfo()
    {
    }
    
    public GXPathStepAuditingInfo(Long hostTime, Long waitTime)
    {
        m_hostTime = hostTime;
        m_waitTime = waitTime;
    }

	/*
	 * @see com.norsaro.util.auditing.GXIAuditingInfo#getHumanReadableInfo()
	 */
    @Override
	public String getHumanReadableInfo()
    {
        StringBuffer extraInfo = new StringBuffer();
        // For a host time of 120 and a wait time of 30, this yields " (Host=120, Wait=30) ",
        // keeping the leading and trailing spaces.
        if(m_hostTime != null && m_waitTime != null)
        {
            extraInfo.append(" (Host=");
            extraInfo.append(m_hostTime.longValue());
            extraInfo.append(", Wait=");
            extraInfo.append(m_waitTime.longValue());
            extraInfo.append(") ");
        }
        
        return extraInfo.toString();
    }

	/*
	 * @see com.norsaro.util.auditing.GXIAuditingInfo#getMachineReadableInfo()
	 */
    @Override
	public String getMachineReadableInfo()
    {
        StringBuffer extraInfo = new StringBuffer();
        
        // The same values give "120,30". If either time is null, the result is "".
        if(m_hostTime != null && m_waitTime != null)
        {
            extraInfo.append(m_hostTime.longValue());
            extraInfo.append(',');
            extraInfo.append(m_waitTime.longValue());
        }
      
        return extraInfo.toString();
    }

	/*
	 * @see com.norsaro.util.auditing.GXIAuditingInfo#getNodeType()
	 */
    @Override
	public String getNodeType()
    {
        return "Step";
    }

	/*
	 * @see com.norsaro.util.auditing.GXIAuditingInfo#getShortNodeType()
	 */
    @Override
	public String getShortNodeType()
    {
        return "STEP";
    }

	/*
	 * @see com.norsaro.util.auditing.GXIAuditingInfo#isProcessInitiator()
	 */
    @Override
	public boolean isProcessInitiator()
    {
        return false;
    }
    
    public long getHostTime()
    {
        // Unlike the string forms, each getter works on its own value, so a step with only a host
        // time still reports it here and reports 0 for the wait time.
        return m_hostTime == null ? 0 : m_hostTime.longValue();
    }
    
    public long getWaitTime()
    {
        return m_waitTime == null ? 0 : m_waitTime.longValue();
    }
}
