/*
 * Each dispatch test builds a GXAdminWSMessage, runs it through the handler's non-public
 * processRequest by reflection, and then reads back the response or the error that the handler put
 * on that same message. Before each test, a stub Context is installed whose global resources
 * supply security, permissions, a worker pool, a users table and session figures. After each test,
 * the previous context is put back so that no stub leaks into other tests. The connection info
 * test skips the handler and calls the manager directly, with an application whose resources hold
 * one prepared set.
 */
package com.norsaro.applinx.server.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.norsaro.applinx.common.security.GXPermissionManager;
import com.norsaro.applinx.common.security.GXSecurityManager;
import com.norsaro.applinx.server.core.dbmanager.GXApplicationResource;
import com.norsaro.applinx.server.runtime.GXServerContext;
import com.norsaro.applinx.server.runtime.webservices.administrative.GXConnectionInfoManager;
import com.norsaro.core_tech.entities.element.ConnectionInfoColumn_Element;
import com.norsaro.core_tech.entities.element.ConnectionInfoSet_Element;
import com.norsaro.core_tech.entities.element.ConnectionInfoValue_Element;
import com.norsaro.core_tech.entities.element.ConnectionInfo_Element;
import com.zallador.applinx.wsstack.messages.GXAdminWSMessage;
import com.zallador.applinx.wsstack.services.administrative.common.model.GXConnectionInfoCell;
import com.zallador.applinx.wsstack.services.administrative.common.model.GXGetConnectionInfoSetRequest;
import com.zallador.applinx.wsstack.services.administrative.common.model.GXServerInformationRequest;
import com.zallador.applinx.wsstack.services.administrative.common.model.GXServerInformationResponse;

import java.lang.reflect.Method;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * An administrative web service call as the stack handler dispatches it: the request's type picks
 * the manager, the operation name its method, and the manager checks the caller's credentials
 * before it answers. The test starts behind the handler's licence check, with the server's
 * resources built directly.
 */
public class GXWSStackHandlerTest
{
    /**
     * Holds what setContext returned, so restore can reinstall it; without it, later tests in the
     * same JVM would keep running against this stub server.
     */
    private Object m_previousContext;
    private Context m_context;

    @Before
    public void setUp() throws Exception
    {
        Resources global = GXTestServer.allocate(Resources.class);
        // Every accepted dispatch sends these credentials; wrongPasswordIsRefused keeps the user
        // and changes only the password, so the refusal comes from the password check.
        global.m_security = GXTestServer.security("admin", "secret");
        global.m_permissions = GXTestServer.administrator("admin");
        global.m_pool = new com.norsaro.util.recycle.pool.WorkerPool();
        global.usersTable = GXTestServer.usersTable();
        // This value and historyUsers are read back by serverManagerAnswersAdministrator as the
        // started time and the total sessions (7).
        global.serverStarted = "18/12/2026 10:00:00";
        global.historyUsers = 7;
        m_context = GXTestServer.allocate(Context.class);
        m_context.m_global = global;
        // The context is installed only after all of its global resources are filled, so the
        // handler never sees a partly built context.
        m_previousContext = GXTestServer.setContext(m_context);
    }

    @After
    public void restore() throws Exception
    {
        GXTestServer.setContext(m_previousContext);
    }

    @Test
    public void serverManagerAnswersAdministrator() throws Exception
    {
        GXAdminWSMessage message = dispatch("getServerInformation", "admin", "secret");

        // The error's text is the assertion message, so a failure shows why the call was refused.
        assertNull(String.valueOf(message.getError()), message.getError());
        GXServerInformationResponse response = (GXServerInformationResponse) message.getResponse();
        assertEquals(0, response.getActiveSessions());
        assertEquals(7, response.getTotalSessions());
        assertEquals("18/12/2026 10:00:00", response.getStartedTime());
        // No stub sets a memory figure, so only a positive value is asserted rather than an exact
        // one.
        assertTrue(response.getAllocatedMemory() > 0);
    }

    @Test
    public void wrongPasswordIsRefused() throws Exception
    {
        GXAdminWSMessage message = dispatch("getServerInformation", "admin", "guess");

        assertNull(message.getResponse());
        assertEquals("The user does not have permission to complete this task", message.getError().getMessage());
    }

    /** An operation the manager does not have is answered with an error, not left unanswered. */
    @Test
    public void unknownOperationIsAnsweredWithError() throws Exception
    {
        // The request type still selects the server manager, but that manager has no method by
        // this name; the error is a NoSuchMethodException and the response stays null.
        GXAdminWSMessage message = dispatch("getServerInfo", "admin", "secret");

        assertNull(message.getResponse());
        assertTrue(String.valueOf(message.getError()), message.getError() instanceof NoSuchMethodException);
    }

    /** A row that keeps its cells in another order than the columns still shows each value under its column. */
    @Test
    public void connectionInfoValuesStayUnderTheirColumns() throws Exception
    {
        ConnectionInfoSet_Element set = new ConnectionInfoSet_Element();
        ConnectionInfo_Element row = new ConnectionInfo_Element();
        // Trace of the loop: id 1 adds column Column1 and a value for column 2 ("value2"), and id
        // 2 adds Column2 and a value for column 1 ("value1"). The row therefore holds its cells as
        // value2, value1 while the columns run Column1, Column2, so the asserts pass only if each
        // cell is matched to its column by id.
        for (int id = 1; id <= 2; id++)
        {
            ConnectionInfoColumn_Element column = new ConnectionInfoColumn_Element();
            column.setColumnId(id);
            column.setName("Column" + id);
            set.addConnectionInfoColumns().addConnectionInfoColumn(column);
            ConnectionInfoValue_Element value = new ConnectionInfoValue_Element();
            value.setColumn(3 - id);
            value.setValue("value" + (3 - id));
            row.addConnectionInfoValue(value);
        }
        set.addConnectionInfo(row);
        Sets resources = GXTestServer.allocate(Sets.class);
        resources.m_set = set;
        GXTestServer.Application appl = GXTestServer.allocate(GXTestServer.Application.class);
        appl.m_resources = resources;
        // getGXApplication returns this object for any name, so the app name "Shop" below reaches
        // it.
        m_context.m_appl = appl;
        GXGetConnectionInfoSetRequest request = new GXGetConnectionInfoSetRequest();
        request.setUsername("admin");
        request.setPassword("secret");
        request.setAppName("Shop");
        // Sets returns its single set whatever the name, so "Logins" is only passed along.
        request.setConnectionInfoSetName("Logins");

        List<GXConnectionInfoCell> cells = GXConnectionInfoManager.getInstance().getConnectionInfoSet(request)
            .getConnectionInfoSet().getRows().get(0).getCells();
        assertEquals("Column1", cells.get(0).getColumnName());
        assertEquals("value1", cells.get(0).getValue());
        assertEquals("value2", cells.get(1).getValue());
    }

    /**
     * The body is always a GXServerInformationRequest; only the operation name varies, and that
     * name selects the manager's method. The handler writes its result into the message, so the
     * same instance is returned.
     */
    private static GXAdminWSMessage dispatch(String operation, String user, String password) throws Exception
    {
        GXServerInformationRequest request = new GXServerInformationRequest();
        request.setUsername(user);
        request.setPassword(password);
        GXAdminWSMessage message = new GXAdminWSMessage(operation, request);
        // processRequest is not public, hence getDeclaredMethod and setAccessible. An exception
        // thrown inside it arrives wrapped in an InvocationTargetException.
        Method process = GXWSStackHandler.class.getDeclaredMethod("processRequest", Object.class);
        process.setAccessible(true);
        process.invoke(GXTestServer.allocate(GXWSStackHandler.class), message);
        return message;
    }

    /**
     * A stub server context built with a null argument. Its overrides return the fields the test
     * sets, so every lookup goes to test data.
     */
    static class Context extends GXServerContext
    {
        GXServerResources m_global;
        GXAppl m_appl;

        Context()
        {
            super(null);
        }

        @Override
        public GXServerResources getGXGlobal()
        {
            return m_global;
        }

        /**
         * The name is ignored, and the result is null until a test assigns m_appl.
         */
        @Override
        public GXAppl getGXApplication(String name)
        {
            return m_appl;
        }
    }

    /** Resources that hold one connection info set. */
    static class Sets extends GXApplicationResource
    {
        ConnectionInfoSet_Element m_set;

        Sets()
        {
            super(null);
        }

        /**
         * Returns the held set for any set name, null if none was assigned.
         */
        @Override
        public ConnectionInfoSet_Element getConnectionInformationSetByName(String setName)
        {
            return m_set;
        }
    }

    /**
     * Only security, permissions and the worker pool are overridden; the users table, start time
     * and history count are inherited fields that setUp assigns directly.
     */
    static class Resources extends GXServerResources
    {
        GXSecurityManager m_security;
        GXPermissionManager m_permissions;
        com.norsaro.util.recycle.pool.WorkerPool m_pool;

        Resources()
        {
            super(null);
        }

        @Override
        public GXSecurityManager getSecurity()
        {
            return m_security;
        }

        @Override
        public GXPermissionManager getPermissions()
        {
            return m_permissions;
        }

        @Override
        public com.norsaro.util.recycle.pool.WorkerPool getWorkerPool()
        {
            return m_pool;
        }
    }
}
