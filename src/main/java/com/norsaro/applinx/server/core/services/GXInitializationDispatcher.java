/*
 * Brings one new host connection to the ready state for a pool, running as a dispatcher job. run
 * optionally copies connection info into the connection's dynamic config, starts the connection,
 * and refetches the init path from application resources. It then waits for the path's initial
 * screens, the service initial screen, or host quiet. After that it either adds the connection to
 * the pool at once, or first runs the init path through an inner GXPathDispatcher in the same
 * thread and adds it afterwards. Error texts from each step are joined into one message. On an
 * error code the pool's initializationFailed gets that message and whether the connection info may
 * be at fault.
 */
package com.norsaro.applinx.server.core.services;

import com.norsaro.applinx.common.GXResponseCodesHandler;
import com.norsaro.applinx.common.designtime.exceptions.GXRepositoryNotAvailableException;
import com.norsaro.applinx.common.designtime.model.entity.bridge.GXDescriptorBridge;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntityDescriptor;
import com.norsaro.applinx.common.flow.path.GXFlowPathRootNode;
import com.norsaro.applinx.common.runtime.GXLicenseException;
import com.norsaro.applinx.server.core.GXHostConnection;
import com.norsaro.applinx.server.core.GXProcedure;
import com.norsaro.applinx.server.core.flow.GXFlowPathWrapperProcedure;
import com.norsaro.applinx.server.core.paths.GXIPathInput;
import com.norsaro.applinx.server.core.paths.GXIPathOutput;
import com.norsaro.applinx.server.core.waitcon.GXServerWaitCondition;
import com.norsaro.applinx.server.core.waitcon.GXServerWaitHostQuiet;
import com.norsaro.core_tech.GXElementHandler;
import com.norsaro.core_tech.entities.GXICoreElement;
import com.norsaro.core_tech.entities.GXIMainLogicElement;
import com.norsaro.core_tech.entities.element.Path_Element;
import com.norsaro.core_tech.entities.element.Procedure_Element;
import com.norsaro.core_tech.entities.element.ScreenId_Element;
import com.norsaro.core_tech.entities.element.Screen_Element;
import com.norsaro.core_tech.entities.element.Step_Element;
import com.norsaro.core_tech.entities.element.Wait_Element;
import com.norsaro.util.GXLog;

import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class GXInitializationDispatcher extends GXAbstractDispatcher
{
    /**
     * Created only when a path is given. Null means the connection is added without running a
     * path.
     */
    private GXPathDispatcher               m_dispatcher = null;
    private GXHostConnection               m_conn       = null;
    private GXHostConnectionPool           m_pool       = null;
    private GXIMainLogicElement             m_path       = null;
    private final String                   m_initialScreen;
    /**
     * Created on the first addError call. getError returns an empty string while it is null.
     */
    private StringBuffer                   m_errorMessage;
    /**
     * Optional info row. When present, it configures the connection and feeds the path's input.
     */
    private GXConnectionInfo               m_info = null;

    /**
     * The input is used only by the inner path dispatcher, so it is ignored when path is null.
     */
    public GXInitializationDispatcher(GXHostConnection conn
            , GXIMainLogicElement path
            , String initialScreen
            , GXIPathInput input
            , GXHostConnectionPool pool
            , GXConnectionInfo info)
    {
        m_pool = pool;
        m_conn = conn;
        m_path = path;
        m_initialScreen = initialScreen;
        m_info = info;
        if (path != null)
        {
            log("Prepare initializer with path " + path.getName());
            m_dispatcher = new GXPathDispatcher(m_conn, path, initialScreen, input, m_pool, "init");
        }
    }

    /**
     * True only when rc is not an error and a path dispatcher exists. A Path_Element must have at
     * least one step, unless its guid is "Dummy Map Guid". Any other element type always counts as
     * runnable.
     */
    private boolean isContinuePath(int rc)
    {
        boolean reply = false;
        if (!GXResponseCodesHandler.isError(rc) && m_dispatcher != null)
        {
            if (m_path instanceof Path_Element &&
                    !"Dummy Map Guid".equals( m_path.getGuid() ) )
            {
                reply = ((Path_Element)m_path).getStepCount() > 0;
            }
            else
            {
                reply = true;
            }
        }

        return reply;
    }

    private void addError(String msg)
    {
        if (m_errorMessage == null)
        {
            m_errorMessage = new StringBuffer();
        }
        else
        {
            int len = m_errorMessage.length();
            // A separator is added unless one of the last two characters is a period. Example:
            // "Host down" followed by "Path [X] was not found..." gives "Host down. Path [X] was
            // not found...". A message ending in ". " gets no extra separator.
            if (len > 2 && (m_errorMessage.charAt(len-1) != '.') && (m_errorMessage.charAt(len-2) != '.'))
            {
                m_errorMessage.append(". ");
            }
        }

        m_errorMessage.append(msg);
    }


    private String getError()
    {
        return m_errorMessage == null ? "" : m_errorMessage.toString();
    }

    @Override
    public void run()
    {
        super.run();
        // Tells the pool whether the info row likely caused the failure. It is set only when
        // m_info is present.
        boolean isInfoSuspect = false;
        int rc = 0;
        try
        {
            if (m_info != null)
            {
                log("Set dynamic config with info id: " + m_info.getIdForDisplay());
                // Done before start, so the info's parameters are already in the dynamic config
                // when the connection starts.
                m_conn.getConfigFactory().getDynamicConfig().extractParamsFromConnectionInfo(m_info);
            }
            log("Start connection");
            m_conn.setUserConnectionListener(m_conn.getServerContext().getUserConnectionListener());
            rc = checkErrorCode(m_conn.start());
            if ( GXResponseCodesHandler.isError( rc ) )
            {
                isInfoSuspect = m_info != null;
                addError(m_conn.getErrorMessage());
            }

            if (! GXResponseCodesHandler.isError( rc ) && m_dispatcher != null)
            {
                /*
                 * Refetch the m_path element here from the element tree in case there
                 * were updates.
                 */
                String pathName = m_path.getName();
              // If the repository is unavailable, the element passed in is kept. If it is
              // available but the guid is no longer found, m_path becomes null and the step fails.
              boolean  isRepositoryAvailable = m_conn.getApplication().getStateManager().waitTillRepositoryIsAvailable();
                if (isRepositoryAvailable)
                {
                  m_path = m_conn.getApplication().getAppResources().getElementByGuid( m_path.getGuid() );
                }
                if ( m_path == null )
                {
                    log( "Path not found! Init failed.", GXAbstractSessionPool.LOG_ERROR );
                    rc = 5054;
                    addError( "Path [" + pathName + "] was not found in application. " );
                }
            }

            if ( ! GXResponseCodesHandler.isError( rc) )
            {
                Wait_Element wait = getWaitForFirstScreens();

                long timeout = m_conn.appl.conf.getApplicationHostConfig().getTimeout();

                // With no screens to wait for, whether there is no path, no initial screen, or an
                // initial screen name that is not found, the wait is only for the host to go
                // quiet.
                if ( wait.getScreenIdCount() == 0 )
                {
                    GXServerWaitCondition [] waitForHostQuiet = { new GXServerWaitHostQuiet() };
                    rc = m_conn.waitUntilNextScreen( waitForHostQuiet );
                    log( "Waited for next screen, rc = " + rc );
                }
                else
                {
                    wait.setFlicker( 100L );
                    wait.setTimeout( timeout );
                    Step_Element step = new Step_Element();
                    step.addWait( wait );
                    rc = m_conn.waitUntilNextScreen( step );
                    log( "Waited for specific next screen, rc = " + rc );
                }

                // Any error from the wait is reported as the connect timeout, with code 5053,
                // whatever the wait returned.
                if ( GXResponseCodesHandler.isError( rc)  )
                {
                    log( "connect timeout expired while waiting for first screen", GXAbstractSessionPool.LOG_ERROR );
                    rc = 5053;
                    addError( "Connect timeout [" + timeout + "] has expired. " );
                }
            }

            // With no path to run, the connection is added now, after the first-screen wait. When
            // a path does run, it is added after the path completes.
            if ( m_dispatcher == null || ( !isContinuePath( rc) && !GXResponseCodesHandler.isError( rc)  ) )
            {
                rc = tryAddingConnection(rc);
            }

            // A connection added just above never gets here with a path dispatcher. Otherwise this
            // runs only when every earlier step succeeded and the path is runnable.
            if ( isContinuePath(rc) )
            {
                if (m_info != null)
                {
                 m_dispatcher.setConnectionInfo( m_info );
                }
                log("Run initialization path");
                // Runs the path synchronously in this thread, by calling run directly.
                m_dispatcher.run();
                GXIPathOutput output = m_dispatcher.getPathOutput();
                if (output != null)
                {
                    // The path's result code replaces rc. If no output was produced, the earlier
                    // rc stays.
                    rc = checkErrorCode( output.getResultCode() ) ;
                    String msg = output.getResultMessage();
                    if (msg != null)
                    {
                        addError(msg);
                    }
                }
                rc = tryAddingConnection(rc);
                // Recomputed after the path runs, so only a failure while running the path or
                // adding the connection marks the info row as suspect here.
                isInfoSuspect =  m_info != null && GXResponseCodesHandler.isError(rc);
            }
        }
        catch (GXLicenseException e)
        {
            GXLog.error(this,e.getMessage());
            log( e.toString(), 1 );
            addError(e.getMessage());
            // A license failure reports the exception's own code instead of a generic one.
            rc = e.getErrorCode();
        }
        catch (Throwable t)
        {
            GXLog.exception(this,t,t.getMessage());
            log( t.toString(), GXAbstractSessionPool.LOG_ERROR );
            addError( t.getMessage() );
            rc = 5050;
        }

        // Failure is reported to the pool once, at the end, whatever step produced the error.
        if (GXResponseCodesHandler.isError( rc) )
        {
            m_pool.initializationFailed( rc, getError(), m_conn, isInfoSuspect);
        }
    }

    /**
     * An error rc is passed through unchanged and nothing is added. With no pool, or a connection
     * that the pool does not consider ready, it returns 5055 and adds a message.
     */
    private int tryAddingConnection(int rc)
    {
        int localRc = rc;
        if (! GXResponseCodesHandler.isError( rc) )
        {
            if ( m_pool != null && m_pool.isReady( m_conn ) )
            {
                log( "Adding connection to pool" );
                m_pool.addReadySession( m_conn );
            }
            else
            {
                addError( "Connection is not ready or not in the service initial screen." );
                localRc = 5055;
            }
        }
        return localRc;
    }

    /**
     * Only logs the connection's error message with the code. The rc is returned unchanged.
     */
    private int checkErrorCode(int rc)
    {
        if ( GXResponseCodesHandler.isError( rc) )
        {
            StringBuffer text = new StringBuffer();
            text.append( m_conn.getErrorMessage() );
            text.append(" (error ").append(rc).append(")");
            log(text.toString(), GXAbstractSessionPool.LOG_ERROR);
        }
        return rc;
    }

    /**
     * Path elements give their initial screens from the element handler. A procedure wrapped as a
     * flow path gives all source screens of its flow root. The collection may hold core elements
     * or entity descriptors.
     */
    private Collection getPathScreens(GXICoreElement path)
    {
        if (path instanceof Path_Element)
        {
            List<GXICoreElement> screenCores = GXElementHandler.getPathInitialScreens((Path_Element) path);
            return screenCores;
        }
        // Anything that is not a Path_Element is assumed to be a procedure. A procedure that is
        // not a flow path returns an empty collection.
        Procedure_Element proc = (Procedure_Element) path;
        GXProcedure procedureWrapper = m_conn.getApplication().getAppResources().getRuntimeResource().getProcedureEntity(proc);
        if (procedureWrapper instanceof GXFlowPathWrapperProcedure)
        {
            GXFlowPathWrapperProcedure flowPath = (GXFlowPathWrapperProcedure) procedureWrapper;
            GXFlowPathRootNode root = (GXFlowPathRootNode) flowPath.getFlowRoot();
            return root.getAllSourceScreens(false);
        }
        return Collections.emptyList();
    }

    /**
     * Creates the wait over the initial screen
     */
    private Wait_Element getWaitForFirstScreens()
    {
        Wait_Element wait = new Wait_Element();
        wait.setType( 4 );

        ScreenId_Element screenid = null;
        // Screens come from the path when there is one, otherwise from the service initial screen.
        // With neither, the wait stays empty.
        if ( m_path != null ){
          Collection screenCores = getPathScreens(m_path);

            for (Iterator iter = screenCores.iterator(); iter.hasNext();)
            {
            screenid = new ScreenId_Element();
            GXICoreElement core = null;
            Object obj = iter.next();
            if (obj instanceof GXICoreElement)
            {
                core = (GXICoreElement) obj;
                screenid.setCore( core.getCoreElement() );
                wait.addScreenId( screenid );
            }
            else if (obj instanceof GXIEntityDescriptor)
            {
                core = GXDescriptorBridge.toCoreElement( (GXIEntityDescriptor) obj );
                screenid.setCore( core.getCoreElement() );
                wait.addScreenId( screenid );
            }
            }
        }else if(m_initialScreen != null){
            Screen_Element screen = null;
          boolean isRepositoryAvailable = m_conn.getApplication().getStateManager().waitTillRepositoryIsAvailable();
            if(!isRepositoryAvailable)
            {
                // Without the repository the initial screen cannot be looked up, so initialization
                // fails and the exception is caught in run.
                throw new GXRepositoryNotAvailableException( "Repository is not available: Service's initial screen can be fetched" );
            }
            screen = m_conn.getApplication().getAppResources().getScreen( m_initialScreen );
            if( screen != null ){
               screenid = new ScreenId_Element();
               screenid.setCore( screen.getInfoCore() );
               wait.addScreenId( screenid );
           }

        }

        return wait;
    }

    /**
     * Silent when no pool was given. Messages are logged against this connection.
     */
    private void log( String message, int level )
    {
        if (m_pool != null)
        {
             m_pool.log("INITIALIZER: " + message, m_conn, level);
        }
    }

    private void log( String message )
    {
        log(message, GXAbstractSessionPool.LOG_DETAIL);
    }

    @Override
    public void stop(boolean isGraceful)
    {
        log( "Stopping initializer" );
        super.stop(isGraceful);
        // Only a graceful stop destroys the connection through the pool.
        if (isGraceful && m_conn != null)
        {
            m_pool.destroyObject( m_conn, false );
        }
        if (m_dispatcher != null)
        {
            // Clearing the field makes isContinuePath false, so a run still in progress will not
            // start the path.
            m_dispatcher.stop();
            m_dispatcher = null;
        }

    }

    @Override
    public String getJobName()
    {
        // Constant job name, unlike GXPathDispatcher, which builds its name from its type.
        return "init_host_session";
    }

}
