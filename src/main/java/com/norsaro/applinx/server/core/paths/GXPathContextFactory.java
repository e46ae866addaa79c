package com.norsaro.applinx.server.core.paths;

import com.norsaro.applinx.common.flow.path.GXPathException;
import com.norsaro.applinx.server.core.GXAppl;
import com.norsaro.applinx.server.core.dbmanager.GXApplicationResource;
import com.norsaro.core_tech.entities.GXIMainLogicElement;
import com.norsaro.core_tech.entities.element.Path_Element;
import com.norsaro.core_tech.entities.element.Procedure_Element;
import com.norsaro.core_tech.entities.element.Step_Element;

/**
 * Holds static data of the execution of a path and can create path executions and instance,
 * to help the behavior classes execute a path or a procedure.
 *
 */
class GXPathContextFactory
{
	/**
	 * Application resource object, needed for most requests.
	 */
	private GXApplicationResource m_appResource = null;
	/**
	 * Host's language.
	 */
	private int m_hostLanguage = 0;
	/**
	 * Host's type.
	 */
	private int m_hostType = 0;	
	/**
	 * Screen direction. (needed to set to the condition test object).
	 */
	private boolean m_screenDirRTL = false;
	/**
	 * Helps to log messages. Either to the internal messages buffer,
	 * the server log or both.
	 */
	private GXIPathLogger m_logger = null;
	/**
	 * Traces all actions done during the execution.
	 */
	private GXIEmulationTracer m_tracer = null;
	/**
	 * A variables resolver.
	 * This object performs the job of replacing variables with actual strings.
	 */
	private GXPathVariablesResolver m_resolver = null;
	/**
	 * Single instance for this path executing that helps tests
	 * certain conditions.
	 */
	private GXConditionTest m_conditionTester = null;
	/**
	 * An interface for external objects that may be needed during execution.
	 */
	private GXPathExecutionHandler m_handler = null;
	/**
	 * Absolute path (e.g. "C:\Dir1\WorkingDir").
	 */
	private String m_workingFolder = null;
	/**
	 * Screens returned in visual only flag.
	 */
	private boolean m_isConvert2Visual = false;
	
	/**
	 * Constructs the single instance for path execution creation.
	 * @param appl the application.
	 * @param logger the path logger.
	 * @param tracer the emulation tracer.
	 * @param vars the variables resolver.
	 * @param handler the execution handler.
	 * @param workingFolder the working folder.
	 * @param isConvert2Visual true when the output screens are converted to visual.
	 */
	GXPathContextFactory(GXAppl appl
				, GXIPathLogger logger 
				, GXIEmulationTracer tracer
				, GXPathVariablesResolver vars
				, GXPathExecutionHandler handler
				, String workingFolder
				, boolean isConvert2Visual)
	{
		// Everything the steps need is read once here and shared by every context and step this
		// factory creates.
		this.m_appResource = appl.getAppResources();
		
	    m_hostLanguage = appl.getLanguage();
	    
		m_hostType = appl.conf.getHostType();
		
	    m_screenDirRTL = appl.conf.getLanguageConfig().getLanguageDir().isScreenDirectionRTL();
	    
	    m_logger = logger;
	    
	    m_tracer = tracer;

	    m_handler = handler;

	    m_resolver = vars;
	    
	    m_workingFolder = workingFolder;
	    
	    m_isConvert2Visual = isConvert2Visual;
	    
	    //default is to use the application direction.
	    m_resolver.setTypingDirection(appl.conf.getLanguageConfig().getLanguageDir().isTypingDirectionRTL());
	    
        String rStr = appl.conf.getScreenContent().getChars();
        // A NUL char setting is turned into a space, which is then what the condition tester
        // removes from input.
        String removeFromInput = rStr.equals("\0") ? " " : rStr;
        
	    // One condition tester is shared by all steps this factory creates.
	    m_conditionTester = new GXConditionTest(m_appResource, m_hostType, removeFromInput, m_hostLanguage, m_logger, this, m_resolver, m_screenDirRTL);
	}
	
	/**
	 * Creates the correct execution object for the given path or procedure.
	 * @param pathElm the path or procedure element.
	 * @param enableTimer true if timer-based execution is enabled.
	 * @param destinationScreenGuid the destination screen guid.
	 * @return  Created execution object.
	 */
	GXIPathContext getPathContextInstance(GXIMainLogicElement pathElm, boolean enableTimer, String destinationScreenGuid)
	{
		GXIPathContext reply = null;
		
		if(pathElm != null)
		{
			if (pathElm instanceof Path_Element)
			{
				Path_Element path = (Path_Element)pathElm;
				// Record types: 0 runs steps by screen, 1 runs steps in order, 2 runs the shortest
				// route on the application map; any other type throws IllegalArgumentException.
				switch(path.getRecordType())
				{
					case 0:
					{
						reply = new GXPathContextByScreen(path, this.m_appResource);
						break;
					}					
					case 1:
					{						
						reply = new GXPathContextExact(path, this.m_appResource);
						break;
					}
					case 2:
					{
						reply = new GXPathContextMap(path, this.m_appResource);
						break;
					}
				}
				
				// Only path contexts get init here; a procedure context is returned without it,
				// and a null or other element gives null.
				if(reply == null)
				{
					throw new IllegalArgumentException("The following path record type is not supported: " + path.getRecordType());
				}
				
				//init the path right after it is created
				reply.init(enableTimer, m_logger, destinationScreenGuid, this); 
				
			}
			else if (pathElm instanceof Procedure_Element)
			{
				reply = new GXPathContextProcedure(pathElm, this.m_appResource);				
			}
			
		}
		
		return reply;
	}
	
	/**
	 * Creates the correct step implementation object for the given step object.
	 * @param step Step object.
	 * @param pathName Parent path name.
	 * @param isTimerEnabled true if this step is run from a timer-based execution.
	 * @return Implementation object for the step, using the same interface for all.
	 */
	GXIStep getStepInstance(Step_Element step, String pathName, boolean isTimerEnabled)
	{
		// Each call returns a new step object that shares the factory's logger, tracer, resolver
		// and condition tester.
		return new GXStepImpl(step, pathName, isTimerEnabled, 
								this.m_appResource, 
								this.m_logger, 
								this.m_tracer, 
								this.m_hostLanguage, 
								this.m_conditionTester, 
								this.m_resolver,
								this,
								this.m_screenDirRTL);
	}	

	/**
	 * Invokes an exception path.
	 * This method resides in the contex factory beacause it has all the required
	 * parameters to be called and the parameter list is considerably long.
	 * @param currentScreenGuid guid of the current screen.
	 * @param expectedScreenNames names of the expected screens.
	 * @param warningLog the warning to log.
	 * @return the handler's reply.
	 */
	public boolean invokeExceptionPath(
		String currentScreenGuid, 
		String[] expectedScreenNames, 
		String warningLog) throws GXPathException
	{
		// Adds the working folder, visual flag and resolver held by the factory, so callers only
		// pass screen details.
		return this.m_handler.invokeExceptionPath(
			currentScreenGuid, 
			expectedScreenNames, 
			this.m_workingFolder, 
			this.m_isConvert2Visual, 
			this.m_resolver,
			warningLog);
	}

	/**
	 * @return the working folder of the execution scope.
	 */
	public String getWorkingFolder()
	{
		return this.m_workingFolder;
	}
}
