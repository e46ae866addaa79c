package com.norsaro.util.flow;

import com.norsaro.util.GXLog4jLevel;
import com.norsaro.util.auditing.GXInvocationAuditor;
import com.norsaro.util.mail.GXIMailSender;
import com.norsaro.util.mappings.GXElement;
import com.norsaro.util.mappings.GXElementList;
import com.norsaro.util.mappings.GXSchemaElement;
import com.norsaro.util.recycle.Stoppable;

import java.util.Locale;

/**
 * Per-run state: structures, scopes, try/catch handling, errors and logging.
 */
public interface GXIRuntimeContext {
	
	public static final String ERROR_TRACKING_CATEGORY = "com.norsaro.util.flow.error_tracking";
	/**
     * this just sets the context schema for the node
     * @param structure
     */
    void setStructure(GXElement structure);
 
    /**
     * Returns the structure of the given schema
     * 
     * 
     * */
    GXElement getStructure(GXSchemaElement schema);
    
    GXElement getStructure();
    
    GXElementList getStructureElementList(GXSchemaElement schema);
    

    /**
     * Registers a structure which has to live as long as
     * it's referenced in the queue
     * @param scheme
     */
    void registerStructureToScope(GXSchemaElement scheme);
    
    
    /**
     * Removes the structure of the given schema
     * @param scheme
     */
    void removeStructure(GXSchemaElement scheme);
    
    /**
     * Clears the context and all relevant data structures
     */
	void clearContext();
 
    /**
     * Push item on the scope stack together with
     * the necessary scope schemes
     * @param scopeTriggerNode
     */
	void beginScope(GXAbstractFlowNode scopeTriggerNode);
    
    /**
     * Pop item from the scope stack
     * @return the popped node
     */
	GXAbstractFlowNode endScope();

    /**
     * Correctly ends any opened scopes until the corresponding begin scope node is found
     *
     * @param node
     */
	void endScope(GXAbstractFlowNode node);
    
    /**
     * Unwinds all scopes
     *
     */
	void endAllScopes();

	/*
     * Specifies if we are allowed to process node and thus enter the scope according
     * to the management context
     */
	boolean processCurrentNode() throws GXFlowException, InterruptedException;
	
    /**
     * Process a specific flow node.
     *
     * @param node the node to process.
     * @throws GXFlowException
     */
	void processNode(GXAbstractFlowNode node) throws GXFlowException;

    /**
     * Retrieves last processed node
     *
     * @return the last node processed, or null if none has been processed yet.
     */
	GXAbstractFlowNode getLastProcessedNode();
	
    /**
     * Enqueues a node for processing.
     *
     * @param node the node to be enqueued.
     */
	void enqueue(GXAbstractFlowNode node);
 
    /**
     * Sets an exception, to be caught.
     *
     * @param e the exception
     */
	void setException(Exception e);

    /**
     * Returns the current exception waiting to be caught.
     *
     * @return The exception
     */
	Exception getException();

	/**
	 * A registered try/catch node is returned by getCurrentTryCatch until it is unregistered.
	 */
	void registerTryCatch(GXTryCatchNode node);

	void unregisterTryCatch();
	
    /*
     * Returns last registered Listener of TryCatch
     */
	GXTryCatchNode getCurrentTryCatch();
	
    /**
     * Sets catch for expression and throws exception
     *
     * @param exception The exception that occurred.
     * @param node The expression that will handle the exception.
     * @return True, if found a catch for this exception, False otherwise
     */
	boolean setCatch(Exception exception, GXAbstractFlowNode node);
	
	/**
	 * Sets contextual data to a specific flow object
	 *
	 * @param flowObj the flow object to attach the data to
	 * @param data the data to attach
	 */
	void setFlowObjectData(GXFlowObject flowObj, Object data);
	
	/**
	 * Retrieves contextual data for the flow object
	 *
	 * @param flowObj the flow object to retrieve data from
	 * @return the data attached to the flow object or null if none is available
	 */
	Object getFlowObjectData(GXFlowObject flowObj);
 
	/**
	 * Removes data for this flow object from context
	 *
	 * @param flowObj the flow object to remove data from
	 */
	void removeFlowObjectData(GXFlowObject flowObj);
	
    /**
     * @return Returns the mailSender.
     */
	GXIMailSender getMailSender();
    /**
     * @param mailSender The mailSender to set.
     */
	void setMailSender(GXIMailSender mailSender);
 
	
	/**
	 * Writes an error into a log.
	 *
	 * @param e the exception
	 */
	void logError(Exception e);
	
	/*
	 * This methods are needed in order to find out the time of the 
	 * first successful iteration of the iterator and to use later
	 * in validation processes.
	*/
	void registerStartTime(GXAbstractIteratorNode iterator);
	/**
	 * Start time recorded by registerStartTime for this iterator.
	 */
	long getRegisteredStartTime(GXAbstractIteratorNode iterator);
	/**
	 * Call once the iterator finishes so its start time is dropped.
	 */
	void unRegisterStartTime(GXAbstractIteratorNode iterator);
	
    /**
     * 
     * @param root
     * @return the name of the flow
     */
	String getFlowName(GXRootFlow root);

    /**
     * Informs whether the current execution is in debug mode or not. 
     * @return true if in debug mode
     */
	boolean isDebugMode();
 
    /**
     * Writes debug logging data
     * @param message
     */
	void writeDebugLog(String message);

	/**
	 * Writes data produced by a mapping to the log.
	 */
	void logMappingData(String message);

	/**
	 * @return whether the given execution log level is enabled in this context
	 */
	boolean isExecutionLogLevelEnabledInContext(GXLog4jLevel level);

	
	void setAuditor(GXInvocationAuditor auditor);
	
	GXInvocationAuditor getAuditor();
	
	/**
	 * 
	 * @return execution shortName
	 */
	String getShortName();
	
	/**
	 * 
	 * @return execution fullName
	 */
	String getFullName();
	
	/**
	 * 
	 * @return Application name
	 */
	String getApplicationName();
	
	/**
	 * Tells whether this context belongs to the top-level execution.
	 */
	boolean isRootContext();

	/**
	 * Runs the given stoppable task under this context.
	 */
	void execute(Stoppable runable);

	void enableLog(boolean enableLog);
	
	boolean isLogEnabled();

	/**
	 * returns the Locale of this context.
	 */
	Locale getLocale();
}
