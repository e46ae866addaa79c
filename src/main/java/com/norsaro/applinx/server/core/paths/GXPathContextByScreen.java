package com.norsaro.applinx.server.core.paths;

import com.norsaro.applinx.common.flow.path.GXPathException;
import com.norsaro.applinx.common.runtime.screen.GXRuntimeScreen;
import com.norsaro.applinx.server.core.dbmanager.GXApplicationResource;
import com.norsaro.core_tech.GXElementHandler;
import com.norsaro.core_tech.entities.element.Core_Element;
import com.norsaro.core_tech.entities.element.Path_Element;
import com.norsaro.core_tech.entities.element.Step_Element;
import com.norsaro.util.GXStringUtil;

import java.util.Hashtable;

/**
 * Represents the path. One path will get one instance of this class.
 * Created to provide support for step by screen path execution.
 */
class GXPathContextByScreen extends GXAbstractPathContext
{
    /**
     * Maps a source screen guid to the step that runs from it.
     */
    private Hashtable m_stepHash = null;
    
    GXPathContextByScreen(Path_Element path, GXApplicationResource appResource)
    {
    	super(path, appResource);
    	
    	m_stepHash = new Hashtable();
    	//put all steps in hash for future reference
    	Step_Element step;
    	int screenID;
    	Core_Element[] fromScreens;
    	String guid = null;
    	// The loop runs backwards, so when two steps share a source screen the earlier step
    	// overwrites the later one and wins.
    	for(int i = m_path.getStepCount()-1 ; i >=0 ; i--)
    	{
    		step = m_path.getStepAt(i);
    		if (isNavigationStep(step.getType()))
    		{
    			//iterating backwards so the earlier steps override the later ones in the hash
    			guid = null;
    			
    			// select the array of screens that match the
    			// type of step to be run.
    			fromScreens = GXElementHandler.getStepFromScreensAsCoreArray(step);
    				
    			for(int j = 0; j < fromScreens.length; j++)
    			{
    				screenID = fromScreens[j].getId();
    				
    				if (screenID == -1)
    				{
    					guid = "ANYSCREEN";
    				}
    				else if (screenID == 0)
    				{
    					guid = "UNKNOWN";
    				}
    				else if( screenID == -4)
    				{
    				    guid = "NAT_DATA_TRANSFER";
    				}
    				else
    				{
    				    // update guid to find the real screen guid.
    				    guid = m_appResource.getGuidById(3, screenID);
    				}
    				// When two steps share a source screen, the later put replaces the earlier
    				// entry.
    				m_stepHash.put(guid, step);
    			}
    		} 			
    	}
    	initStepCounter();
    }


    /**
     * Returns true if the given screen will be the last in the execution of the path.
     * The method also takes into account the sequential number of the last screen in output.
     * This is done to avoid a special case where execution has stopped because
     * the last screen was wrong, if so, on a later check we will again receive
     * the last screen.
     * 
     * @currScreen The latest captured screen object (current screen). 
     * @seqScreenNumber The sequential screen number of the captured screen, -1 to ignore it. 
     * @logger Message logger.
     * @return true if no more steps of this path runs from the given screen. 
     * It is false if there is even ONE step that runs from the given screen.
     */
    public boolean isLastStep(GXRuntimeScreen currScreen, int seqScreenNumber, GXIPathLogger logger)
    {    	
    	//do compare guid instead since the object is not necessarily the same
    	
    	boolean reply = false;
    	
    	// Looked up by guid, because the screen object need not be the same instance.
    	Step_Element step = findStep(currScreen.getGuid());
    	
        if(step == null)
        {
        	reply = true;
        }
        
        else if((seqScreenNumber != -1) &&
				(currScreen.getSequentialNumber() == seqScreenNumber))
		{				
        	//the screen that was added was the last one in output meaning there will be no more screens.
			reply = true;
			logger.logPath("  New screen data was not received from the host. Path execution stopped.");  //$NON-NLS-1$
		}
    	
    	
    	return reply;
    }
    
    
    /**
     * Returns the next step to execute, the one that runs from the given screen.
     * @return NULL if there is no step for the given screen.
     */
    Step_Element getNextStepElement(String currScreenGuid) throws GXPathException
    {
        return findStep(currScreenGuid);
    }


    /**
     * Gets a step by using the current visual screen's guid.
     * @param guid the guid of the current screen
     * @return the step that covers this screen scenario.
     */
   private Step_Element findStep(String guid) 
    {
    	Step_Element step = null;
    	//try to find the step of the given screen (or of the unknown screen)
    	//if not found get the Any screen step
    	if(GXStringUtil.isStringEmptyWithTrim(guid) || guid.equalsIgnoreCase("UNKNOWN"))    	    	
    	{
    		step = (Step_Element)(m_stepHash.get("UNKNOWN"));
    	}
    	else
    	{
    		//try get a step form the hash table
    		step = (Step_Element)(m_stepHash.get(guid));
    	}
    	
    	if (step == null)
    	{
    		step = (Step_Element)(m_stepHash.get("ANYSCREEN"));
    	}    
    	
    	return step;
    }
}
