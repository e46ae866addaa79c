package com.norsaro.applinx.server.core.paths;

import com.norsaro.util.auditing.GXIAuditingInfo;

/**
 * Will contain relevant execution info of one path execution.
 * Thus, will be added to the nodes of the Auditing tree as a leaf.
 *
 */
public class GXPathAuditingInfo implements GXIAuditingInfo
{    
	
	/**
	 * All fields stay null in the COMMON instance, so its readable texts are empty and its getters
	 * return 0.
	 */
	private String m_pathName = null;
    private Integer m_totalSteps = null;    
    private Long m_hostTime = null;
    private Long m_waitTime = null;
    
    /**
     * Provides access to a shared path auditing info object that holds no values.
     */
    public static final GXPathAuditingInfo COMMON = new GXPathAuditingInfo(); 
    
    /**
     * This constructor is used to create the shared object that holds no values.
     */
    private GXPathAuditingInfo(){}

    
    /**
     * Creates an auditing info for a path execution.
     * @param pathName Name of the path to be executed.
     */
    public GXPathAuditingInfo(String pathName)
    {
    	// Counters start at zero so addStepInfo and addInnerPathInfo can unbox and add to them.
    	m_pathName = pathName;
    	m_totalSteps = 0;
        m_hostTime = 0l;
        m_waitTime = 0l;
    }
    
    /**
     * Use this to increase the internal values according to the given step info. {@link #getHumanReadableInfo()}, {@link #getMachineReadableInfo()}
     * @param stepInfo Single step auditing info.
     */
    public void addStepInfo(GXPathStepAuditingInfo stepInfo)
    {
    	// Each call counts as one step. Example: a step with host time 40 and wait time 10, added
    	// to 0, 0, 0, gives 1 step, host 40, wait 10.
    	m_totalSteps++;
    	m_hostTime += stepInfo.getHostTime();
    	m_waitTime += stepInfo.getWaitTime();
    }
    
    /**
     * Use this to add the internal values according to the given path info (usually a path called by current path). {@link #getHumanReadableInfo()}, {@link #getMachineReadableInfo()}
     * @param pathInfo
     */
    public void addInnerPathInfo(GXPathAuditingInfo pathInfo)
    {
    	// Sums in the counts of a called path, so the steps it ran add to this path's total.
    	m_totalSteps += pathInfo.getTotalStepsCount();
    	m_hostTime += pathInfo.getHostTime();
    	m_waitTime += pathInfo.getWaitTime();    	
    }

    /**
     * @return Total steps, host time and wait time as readable text.
     */
    public String getHumanReadableInfo()
    {    	
    	    	
    	StringBuffer extraInfo = new StringBuffer(); //will be appended to the component description 
    	
    	if(m_totalSteps != null)
    	{
    		extraInfo.append(". Total steps = ").append(m_totalSteps.longValue());
    	}
    	
    	// Host and wait times print only as a pair.
    	if(m_hostTime != null && m_waitTime != null)
    	{
    		extraInfo.append(" (Host=").append(m_hostTime.longValue()).append(", Wait=").append(m_waitTime.longValue()).append(") ");
    	}
    	
    	return extraInfo.toString();    	
    }

    /**
     * @return Total steps, host time and wait time separated by commas.
     */
    public String getMachineReadableInfo()
    {
    	StringBuffer extraInfo = new StringBuffer(); //will be appended to the component description 
        	
    	if(m_totalSteps != null)
    	{
    		// Example: 3 steps, host 120, wait 30 gives "3,120,30".
    		extraInfo.append(m_totalSteps.toString());
    	}
    	
    	if(m_hostTime != null && m_waitTime != null)
    	{
    		extraInfo.append(',');
    		extraInfo.append(m_hostTime.longValue());
    		extraInfo.append(',');
    		extraInfo.append(m_waitTime.longValue());  
    	}
    	
    	
    	return extraInfo.toString();
    }

    
    public String getNodeType()
    {
        return "Path"; 
    }

    public String getShortNodeType()
    {
    	return "PATH"; 
    }

    /**
     * Path is a root.
     */
    public boolean isProcessInitiator()
    {
        return true; 
    }
    
    
    /**
     * The getters treat a null field as 0, so reading COMMON is allowed.
     */
    public int getTotalStepsCount()
    {
    	return m_totalSteps == null ? 0 : m_totalSteps.intValue();
    }
    
    public long getHostTime()
    {
    	return m_hostTime == null ? 0 : m_hostTime.longValue();
    }
    
    public long getWaitTime()
    {
    	return m_waitTime == null ? 0 : m_waitTime.longValue();
    }
    
    public String getPathName()
    {
    	return m_pathName;
    }
}
