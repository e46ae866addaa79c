/*
 * Adapts the batch-script framework to scripts that work against a running server. It registers
 * the address, port, user, password and application arguments, connects and authenticates once
 * arguments are parsed, resolves the named application, and disconnects at the end. The base
 * execute runs initDefaults, init, parseArguments plus validateDefaultArguments, then connect,
 * validateArguments and run, with disconnect in a finally block. Subclasses implement run and
 * reach the resolved application through getApplication.
 */
package com.norsaro.applinx.server.utilities;

import com.norsaro.applinx.common.GXConsts;
import com.norsaro.applinx.common.designtime.exceptions.GXDesignTimeException;
import com.norsaro.applinx.common.designtime.model.GXIApplicationContext;
import com.norsaro.applinx.common.message.GXCommunicationException;
import com.norsaro.util.GXLog;
import com.norsaro.util.GXStringUtil;

import java.text.MessageFormat;

public abstract class GXAbstractRemoteBatchExecuter extends GXAbstractBatchExecuter
{
    private GXConsoleServerContext m_server;
    private GXIApplicationContext m_application;

    @Override
    protected void connect() throws GXDesignTimeException, GXCommunicationException
    {
    	// m_server is assigned before authenticating, so the finally-block disconnect still
    	// reaches it if connectAndAuthenticate throws.
    	m_server = new GXConsoleServerContext();
    	String serverAddress = getArgumentValue(SERVER_ADDRESS_PREFIX);
    	// parseInt runs only after validateDefaultArguments accepted the port, because execute
    	// calls connect only then; without -p the default admin port string is parsed.
    	int serverPort = Integer.parseInt(getArgumentValue(SERVER_PORT_PREFIX));
    	String userName = getArgumentValue(USER_NAME_PREFIX);
    	String password = getArgumentValue(USER_PASSWORD_PREFIX);
    	m_server.connectAndAuthenticate(serverAddress, serverPort, userName, password);
    }
    
    @Override
    protected void disconnect()
    {
    	// m_server is still null when parsing or default validation failed and connect never ran.
    	if (getServer() != null) {
    		getServer().disconnect();
    	}
    }
    
    @Override
    protected void initDefaults() {
        addArgument(SERVER_ADDRESS_PREFIX, GXConsts.getAdminName() + " Server address.", "localhost");
        addArgument(SERVER_PORT_PREFIX, GXConsts.getAdminName() + " Server port.", Integer.toString(GXConsts.getAdminDefaultPort()));
        // A null default gives -u and -a no fallback: getArgumentValue returns null unless the
        // user supplies a non-blank value.
        addArgument(USER_NAME_PREFIX, GXConsts.getAdminName() + " user [required].", null);
        addArgument(USER_PASSWORD_PREFIX, GXConsts.getAdminName() + " user password.", "");
        addArgument(APP_NAME_PREFIX, GXConsts.getAdminName() + " application name [required].", null);
        // super adds the -h help entry, described by the script description.
        super.initDefaults();
    }

    @Override
    protected boolean validateArguments() {
        boolean isApplicationNameLegal = validateApplicationName();

        if (!isApplicationNameLegal) {
            return false;
        }

    	String applicationName = getArgumentValue(APP_NAME_PREFIX);
    	// getServer is non-null here because execute calls validateArguments only after connect
    	// returned.
    	m_application = getServer().getApplicationByName(applicationName);
    	if (m_application == null)
    	{
    		// The doubled quote is MessageFormat escaping, so the message prints "doesn't" with
    		// one apostrophe.
    		GXLog.error(this, MessageFormat.format("Application {0} doesn''t exist",applicationName));
    		return false;
    	}

        return super.validateArguments();
    }

    /**
     * Basic validations for the argument values
     *
     * @return
     */
    @Override
    protected boolean validateDefaultArguments() {
        if (GXStringUtil.isStringEmptyWithTrim(getArgumentValue(USER_NAME_PREFIX))) {
            GXLog.error(this, "No username was specified");
            return false;
        }
        if (!GXStringUtil.isNonNegative(getArgumentValue(SERVER_PORT_PREFIX)) ) {
            GXLog.error(this, MessageFormat.format("A positive number has to be specified as a port ({0}), value was {1}", SERVER_PORT_PREFIX, getArgumentValue(SERVER_PORT_PREFIX)));
            return false;
        }
        
        return super.validateDefaultArguments();
    }

    protected boolean validateApplicationName() {
    	String applicationName = getArgumentValue(APP_NAME_PREFIX);
        if (GXStringUtil.isStringEmptyWithTrim(applicationName)) {
            GXLog.error(this, "Application name not specified");
            return false;
        }

        return true;
    }

    protected GXConsoleServerContext getServer()  {
        return m_server;
    }

    protected GXIApplicationContext getApplication() {
        return m_application;
    }
    
    /**
     * Runs the script.
     */
    @Override
    protected abstract void run() throws Exception;

    @Override
    protected abstract void init();

    @Override
    protected abstract String getScriptDescription();

    @Override
    protected abstract String getScriptFileName();
}
