package com.norsaro.applinx.server.core.paths;

import com.norsaro.applinx.common.flow.path.GXPathException;
import com.norsaro.applinx.common.runtime.screen.GXRuntimeScreen;
import com.norsaro.applinx.server.core.dbmanager.GXApplicationResource;
import com.norsaro.core_tech.GXElementHandler;
import com.norsaro.core_tech.entities.element.Path_Element;
import com.norsaro.core_tech.entities.element.Step_Element;

/**
 * Represents the path. One path will get one instance of this class.
 * Created to provide support for by exact step path execution.
 *
 */
class GXPathContextExact extends GXAbstractPathContext
{
	/**
	 * Holds the next step sequential number to run.
	 */
	int m_currStepSeq;
	
	/**
	 * Creates a new instance of GXPathContextExact.
	 * 
	 * @param path The path to build and execute from.
	 * @param appResource Application resource object.
	 */
	GXPathContextExact(Path_Element path, GXApplicationResource appResource)
	{
		super(path, appResource);
		
		// Sorts the path's own step list in place, so the order is visible to everyone holding
		// that path.
		GXElementHandler.sortSteps(path.getSteps());
	    
		//start from 0
	    m_currStepSeq = 0;
	    
	    initStepCounter();
	}

    /**
     * Returns true if there are no more steps to execute in the path.
     * 
     * @currScreen The latest captured screen object (current screen). 
     * @seqScreenNumber The sequential screen number of the captured screen. 
     * @logger Message logger.
     */
	public boolean isLastStep(GXRuntimeScreen currScreen, int seqScreenNumber, GXIPathLogger logger)
    {
    	return isLastStep();
    }
    
    /**
     * Returns true if the currently executing step is the last in the path.
     */
    private boolean isLastStep()
    {
    	// The path is done once the counter passes the last index.
    	return m_path.getStepCount() <= m_currStepSeq;
    }

    /**
     * Returns the next step to execute in the path order, skipping steps of type 2.
     * @return NULL if there is no next step to execute in the path structure.
     */
    Step_Element getNextStepElement(String currScreenGuid) throws GXPathException
    {
    	Step_Element step = null;
    	
    	if(m_path.getStepCount() > m_currStepSeq)
    	{
    		// Advances before the type check, so a skipped type 2 step is consumed; the recursion
    		// ends at the end of the list.
    		step = m_path.getStepAt(m_currStepSeq);
    		m_currStepSeq++;
    		
    		if(step.getType() == 2)
    		{
    			//get next step
    			return getNextStepElement(currScreenGuid);
    		}
    	}
    	
    	return step;
    }

    /**
     * An unknown name keeps the current position; the search ignores case.
     */
    public void setNextStep(String stepName)
    {
		int nextStep = m_path.getIndexOfStepByNameIgnoreCase(stepName);
		if(nextStep >= 0)
		{
			//set current step to the next step.
		    m_currStepSeq = nextStep;
		}
    }
}
