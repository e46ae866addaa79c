/*
 * Runs one path or procedure on a host connection on behalf of a pool. run first fills the
 * caller's input object with the path, the destination screen and, if setConnectionInfo was called
 * before run, the info's variables, attributes and application fields. It then executes the path
 * under the connection-pool license process type and keeps the output for getPathOutput. Failures
 * are caught and logged at detail level, never thrown. The caller reads the result code from the
 * output. stop drops the connection, pool and info.
 */
package com.norsaro.applinx.server.core.services;

import com.norsaro.applinx.common.GXResponseCodesHandler;
import com.norsaro.applinx.common.designtime.model.config.server.GXLicenseProcessTypes;
import com.norsaro.applinx.server.core.GXHostConnection;
import com.norsaro.applinx.server.core.paths.GXIPathInput;
import com.norsaro.applinx.server.core.paths.GXIPathOutput;
import com.norsaro.core_tech.entities.GXIMainLogicElement;
import com.norsaro.util.GXStringUtil;

class GXPathDispatcher extends GXAbstractDispatcher
{

    private GXIMainLogicElement         m_path;
    private String                     m_destScreen;
    /**
     * Prefix of the job name. For example, "init" gives "init_host_session".
     */
    private String                     m_type;
    private GXHostConnection           m_conn;
    /**
     * Stays null unless setConnectionInfo is called. Then no info values are added to the input.
     */
    private GXConnectionInfo           m_info = null;
    private GXHostConnectionPool       m_pool = null;
    private GXIPathInput               m_input;
    /**
     * Null until executePath returns. It stays null if execution throws, so callers must check it.
     */
    private GXIPathOutput              m_output;

    protected GXPathDispatcher(GXHostConnection conn, GXIMainLogicElement path, String destScreen, GXIPathInput input, GXHostConnectionPool pool, String type)
    {
        m_path = path;
        m_destScreen = destScreen;
        m_conn = conn;
        m_input = input;
        m_pool = pool;
        m_type = type;
    }

    /**
     * Takes effect only when called before run, since the input is filled at the start of run.
     */
    protected void setConnectionInfo(GXConnectionInfo info)
    {
        m_info = info;
    }

    @Override
    public void run()
    {
        super.run();
        String errorMessage = "";
        int rc = 0;

        try
        {
            if ( isLogEnabled() )
            {
                log( "Starting path " + m_path.getName() );
            }
            preparePathInput();
            // Runs without debug mode and without requiring output, as preparePathInput sets.
            m_output = m_conn.executePath(m_input, false, GXLicenseProcessTypes.PROCESS_TYPE_CONNECTION_POOL);

            rc = m_output.getResultCode();
            errorMessage = m_output.getResultMessage();
            // For errors and warnings, the text shown comes from the connection rather than from
            // the output's message.
            if ( GXResponseCodesHandler.isError( rc) )
            {
                errorMessage = m_conn.getErrorMessage();
            }
            else if ( GXResponseCodesHandler.isWarning( rc) )
            {
                errorMessage = m_conn.getWarningMessage();
            }
        }
        catch (Throwable t)
        {
            // A code already taken from the output is kept. Otherwise the generic 5050 is used.
            rc = rc == 0 ? 5050 : rc;
            errorMessage = t.getMessage();
        }

        if ( isLogEnabled() )
        {
            if ( GXResponseCodesHandler.isError( rc) )
            {
                log("Error (" + rc + ") after path: " + errorMessage);
            }
            else if ( GXResponseCodesHandler.isWarning( rc) )
            {
                log("Warning (" + rc + ") after path: " + errorMessage);
            }
            else
            {
                log("path returned. rc = " + rc);
            }

            log("path returned. rc = " + rc);
        }


    }


    /**
     * Changes the input object given to the constructor, so the caller sees these settings too.
     */
    private void preparePathInput()
    {
        m_input.setDebugMode(false);
        m_input.setOutputRequired(false);
        m_input.setPathName(m_path.getName());
        m_input.setPath(m_path);
        m_input.setDestinationScreenName(m_destScreen);

        preparePathInputFromInfoSet();
    }

    private void preparePathInputFromInfoSet()
    {
        if (m_info == null)
        {
            return;
        }

        for (GXConnectionInfoCell curr : m_info.getVariables())
        {
            m_input.setVariable( curr.getName(), curr.getValue() );
            if ( isLogEnabled() )
            {
                log( "Setting " + curr.toString() );
            }
        }

        // Attributes are set through setVariable too, after the variables.
        for (GXConnectionInfoCell curr : m_info.getAttributes())
        {
            m_input.setVariable( curr.getName(), curr.getValue() );
            if ( isLogEnabled() )
            {
                log( "Setting " + curr.toString() );
            }
        }

        for (GXConnectionInfoCell curr : m_info.getAppfields())
        {
            // The cell's index text is turned into an int, and the value is added as an input
            // field at that index.
            m_input.addInputFieldToCollection( curr.getName(), GXStringUtil.toInt( curr.getIndex() ), curr.getValue() );
            if ( isLogEnabled() )
            {
                log( "Setting " + curr.toString() );
            }
        }
    }



    private void log(String msg)
    {
        if ( isLogEnabled() )
        {
            m_pool.log( "PATH RUNNER: " + msg, m_conn, GXAbstractSessionPool.LOG_DETAIL );
        }
    }

    /**
     * Returns false once stop has cleared the pool, which silences all logging.
     */
    private boolean isLogEnabled()
    {
        return m_pool != null && m_pool.isLogEnabled( GXAbstractSessionPool.LOG_DETAIL );
    }



    @Override
    public void stop(boolean isGraceful)
    {
        super.stop(isGraceful);
        // After stop, a later run or log call can no longer reach the connection, pool or info.
        m_conn = null;
        m_pool = null;
        m_info = null;
    }

    /**
     * @return the path output
     */
    public GXIPathOutput getPathOutput()
    {
        return m_output;
    }

    @Override
    public String getJobName()
    {
        return m_type + "_host_session";
    }

}
