package com.norsaro.applinx.server.core.paths;

import com.norsaro.applinx.common.flow.path.GXPathException;
import com.norsaro.applinx.common.runtime.screen.GXRuntimeScreen;
import com.norsaro.applinx.server.core.GXApplResourceException;
import com.norsaro.applinx.server.core.dbmanager.GXApplicationResource;
import com.norsaro.core_tech.entities.element.Path_Element;
import com.norsaro.core_tech.entities.element.ScreenId_Element;
import com.norsaro.core_tech.entities.element.Step_Element;
import com.norsaro.core_tech.entities.element.Wait_Element;

import java.util.List;

/**
 * Creates a path execution object that execute the path according to the shortest path on the function map.
 *
 */
class GXPathContextMap extends GXAbstractPathContext
{
	/**
	 * Timeout in milliseconds of the wait added to a map step that has no wait.
	 */
	private static final long DEFAULT_TIMEOUT_FOR_MAP_STEP = 5000;
	
	/**
	 * Holds the steps to pass in order to arrive from the current host screen to the destination screen.
	 */
	private List<Step_Element> m_steps = null;
	
	/**
	 * True until the first step is called.
	 */
	private boolean m_isFirstStep = true;
	
	/**
	 * Current step to run. Starts from 0 and ends m_steps.size() - 1.
	 */
	private int m_currentStep = 0;
	
	/**
	 * The route is not known yet; it is computed on the first getNextStepElement call, from the
	 * screen current at that time.
	 */
	GXPathContextMap(Path_Element path, GXApplicationResource appResource)
	{
		super(path, appResource);
	}

    /**
     * Returns true if there are no more steps to run or the given screen is the destination screen.
     * 
     * @currScreen The latest captured screen object (current screen). 
     * @seqScreenNumber The sequential screen number of the captured screen. 
     * @logger Message logger.
     */
	public boolean isLastStep(GXRuntimeScreen currScreen, int seqScreenNumber, GXIPathLogger logger)
    {
		//The current step amount is used as an index in a list
        boolean isLast =  
        	(!m_isFirstStep && (m_steps == null || m_currentStep == m_steps.size()));
        
        //check if the current screen is the destinationScreen
        String curr = currScreen.getGuid();
        return 
        	isLast || (curr != null && curr.equalsIgnoreCase(this.getDestinationScreen()));
    }
    
    /**
     * Returns the next step to execute.
     * On the first call the shortest path from the current screen to the destination screen is calculated.
     * @return NULL if there is no next step to execute.
     */
    Step_Element getNextStepElement(String currScreenGuid) throws GXPathException
    {
    	Step_Element step = null;
    	int count;
    	
    	if(m_isFirstStep)
    	{
    		//use the current screen guid, to find out where the path needs to execute
    		//and calculate from where you are right now.
    		
    		boolean doesPathExist = false;
    	 
    		// Looks up the full path of this path element for the map queries.
    		String path = m_appResource.getElementFullPathById(this.getPathId(), 4);
    		String destinationGuid = this.getDestinationScreen();
    		
	        try
	        {
	        	//check if the path is in the map
	            doesPathExist = m_appResource.doesPathExist(currScreenGuid, destinationGuid, path, 2);
			}
	        catch(GXApplResourceException e)
	        {
	            throw new GXPathException(e.getMessage(), e, e.getErrorCode(), true);
	        }
	        
	        if(! doesPathExist)
	        {
	            StringBuffer msg = new StringBuffer();
	            msg.append("There is no path from screen \""). //$NON-NLS-1$
					append(m_appResource.getElementByGuid(currScreenGuid).getName()).
					append("\" to screen \""). //$NON-NLS-1$
					append(m_appResource.getElementByGuid(destinationGuid).getName()).
					append("\""). //$NON-NLS-1$
					append(" in application map"); //$NON-NLS-1$
	            
	            throw new GXPathException(msg.toString(), null, 5033, true);
	        }
	        	        
	        m_steps = m_appResource.getShortestPath(currScreenGuid, destinationGuid, path);
	        
	        // Set only after a route is found, so a failed check throws again on the next call.
	        m_isFirstStep = false;
    	}
    	
    	//take the next step from the calculated steps list
    	if(m_steps != null && m_currentStep < m_steps.size())
    	{
    		step = m_steps.get(m_currentStep);
    		m_currentStep++;
    	}
    	
    	if(step != null)
    	{
    		//make sure each step has a wait, waiting for its destination screen by default
    		Wait_Element wait = null;
    		count = step.getWaitCount();
    		// A map step with no wait gets one that waits 5000 ms for its first destination
    		// screen. The wait is added to the shared step element, so it stays there on later
    		// runs.
    		if(count == 0)
    		{
    			wait = new Wait_Element();
    			wait.setTimeout(DEFAULT_TIMEOUT_FOR_MAP_STEP);
    			ScreenId_Element screenId = new ScreenId_Element();
    			screenId.setId(step.getToScreenAt(0).getId());
    			wait.addScreenId(screenId);   			
    			
    			step.addWait(wait);
    		}
    		else
    		{
    			wait = step.getWaitAt(0);
    		}
    		
    		//this parameter is unique since it is global and not flow structure specific
    		long flicker = m_appResource.getAppl().getConfig().getApplicationHostConfig().getFlicker();
    		// The application-wide flicker always overrides the wait's own flicker, added or
    		// existing.
    		wait.setFlicker(flicker);
    	}
    	
    	return step;
    }
}
