package com.norsaro.applinx.server.core;

import com.norsaro.applinx.common.designtime.message.GXUserStopReason;
import com.norsaro.applinx.common.designtime.model.config.server.GXLicenseProcessTypes;
import com.norsaro.applinx.common.runtime.GXLicenseException;
import com.norsaro.applinx.common.runtime.message.GXCommonResponseMessage;
import com.norsaro.applinx.common.runtime.message.GXSessionRequestMessage;
import com.norsaro.applinx.server.core.config.GXDynamicConfigImpl;
import com.norsaro.applinx.server.core.config.GXIDynamicConfig;

/**
 * Holds user data in server
 */
public abstract class GXAbstractUserData {
    /**
     * Handles and calls the connection operation
     */
    protected GXIHostConnection m_conn;
    /**
     * Holds main user data
     */
    protected GXUser m_user; 
    /**
     * Error message if any Exception is thrown
     */
    protected String m_errorMessage;
    /**
     * Global resources
     */
	protected GXServerResources m_glb;
    /**
     * m_conn is not set here and stays null until a subclass assigns it. The methods that use it
     * check for null first.
     */
    protected GXAbstractUserData(GXServerResources glb, GXUser user) {
		super();
		this.m_glb = glb;
		this.m_user = user;
	}
	

    /**
     * Starts the user
     * @param requestRoot (in) wraps request information when creating a user from remote object - can be null in local object
     * @param responseRoot (out) wraps information returned back to the caller
     * @return the result of initiating the connection
     * @throws GXLicenseException if there is a license problem 
     */
    public int start(GXSessionRequestMessage requestRoot, GXCommonResponseMessage responseRoot) throws GXLicenseException {
        GXAppl appl = m_user.getApplication();
    	// The configuration is built from the application configuration, its host configuration
    	// and the user's session type. The request may then override values.
    	GXIDynamicConfig config = new GXDynamicConfigImpl(appl.conf,
        		  								appl.conf.getApplicationHostConfig().getHostConfiguration(),
        		                                m_user.getSessionType());
    	if (requestRoot != null) {
	    	//override those configurations retrieved from configuration file by those specified in the request
	        config.updateConfigurationFromRequest(requestRoot, true);
    	}
        return initiateConnection(config, responseRoot);
    }
    /**
     * Processes a request
     * @param requestRoot (in) a request
     * @param responseRoot (out) a response to build
     * @return true if the user should keep on living
     * false if this user should leave as soon as possible.
     */
    public boolean processRequest(GXSessionRequestMessage requestRoot, GXCommonResponseMessage responseRoot) {
        boolean flagContinue = true;
    	GXSessionResponseBridge.setSessionApplInfoId(responseRoot,m_user.getApplication().getName());
        GXSessionResponseBridge.setSessionApplInfoLanguage(responseRoot,m_user.getApplication().getLanguage());
        if (m_conn != null) {
        	m_conn.udpateDynamicConfig(requestRoot, false);
        }
        return flagContinue;
    }
    
    public GXLicenseProcessTypes getProcessType() {
    	return m_user.getProcessType();
    }
    /**
     * Removes itself from GXUser
     * Should free itself asap
     */
    public abstract void detach();
    /**
     * Frees itself after a stop reason.
     * @param usrStopReason stop reason
     */
    public abstract void clean(GXUserStopReason usrStopReason);
    
    /**
     * Initiates a session to the server
     * @param config (in) a configuration to be used as basis
     * @param responseRoot (out) the response to the client if all is well
     * @throws GXLicenseException if there is a license problem
     */
    protected abstract int initiateConnection(GXIDynamicConfig config, GXCommonResponseMessage responseRoot) throws GXLicenseException;
    /**
     * Updates a warning on response
     * @param responseRoot should update warning on this response object
     */
    protected void updateWarning(GXCommonResponseMessage responseRoot) {
    	// A warning is never added to a response that already carries an error.
    	if (responseRoot.hasError()) {
    		return ;
    	}
        if (m_conn != null) {
        	int warningCode = m_conn.getWarningCode();
        	// Warning code 0 means no warning. A nonzero warning is cleared after being copied, so
        	// each warning is reported only once.
        	if (warningCode != 0) {
        		responseRoot.setWarningData(warningCode, m_conn.getWarningMessage());
        		m_conn.clearWarning();
        	}
        }
    }
    public String getErrorMessage() {
		return m_errorMessage;
	}
    
}
