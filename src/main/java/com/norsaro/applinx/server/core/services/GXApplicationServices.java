/*
 * Keeps the runtime service managers of one application, keyed by service guid, and a lazily built
 * cache of information pools, keyed by connection-info-set guid. Repository change events arrive
 * through recordsChanged and update, create or shut down managers, or reload or drop cached pools,
 * while a repository LOADING state empties the pool cache. initService creates managers on demand,
 * called from reload, startAllServices and the start, suspend and standby methods. Console
 * requests read the managers' runtime details, or queue state commands that the server context
 * runs through GXServiceCommandDispatcher.
 */
package com.norsaro.applinx.server.core.services;

import com.norsaro.applinx.common.designtime.model.state.GXConnectionPoolCommandsEnum;
import com.norsaro.applinx.common.message.console.element.Connection_Element;
import com.norsaro.applinx.common.message.console.element.Service_Element;
import com.norsaro.applinx.server.core.GXAppl;
import com.norsaro.applinx.server.core.GXApplicationStateManager;
import com.norsaro.applinx.server.core.GXIRepositoryStateListener;
import com.norsaro.applinx.server.core.dbmanager.GXApplicationResource;
import com.norsaro.applinx.server.core.dbmanager.GXDBEvent;
import com.norsaro.applinx.server.core.dbmanager.GXIDBListener;
import com.norsaro.core_tech.entities.element.ConnectionInfoSet_Element;
import com.norsaro.core_tech.entities.element.Services_Element;
import com.norsaro.core_tech.server.GXAbstractApplicationObject;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

public class GXApplicationServices extends GXAbstractApplicationObject implements GXIDBListener, GXIRepositoryStateListener {

    public static final int SERVICE_START = 1;
    public static final int SERVICE_SUSPEND = 2;
    public static final int SERVICE_STOP = 3;
    public static final int SERVICE_RESTART = 4;
    public static final int SERVICE_STANDBY = 5;

    // UUID  -> GXServiceManager instance
    private final Hashtable<String, GXServiceManager> m_services = new Hashtable<>();

    // UUID -> GXInformationPool instance
    private final Hashtable<String, GXInformationPool> m_infoSets = new Hashtable<>();

    public GXApplicationServices(GXAppl appl) {
        super(appl);
    }

    /*
	Registers a service manager under its guid.
	 */
    private void addService(GXServiceManager service) {
        m_services.put(service.getGuid(), service);
    }

    /*
	Returns the service manager registered for the guid, or null.
     */
    public GXServiceManager getService(String serviceGuid) {
        return m_services.get(serviceGuid);
    }

    /*
	GXIDBListener overrides
     */
    public void recordsChanged(GXApplicationResource applResource, List<GXDBEvent> events) {
        Iterator<GXDBEvent> it = events.iterator();

        while (it.hasNext()) {
            GXDBEvent crv = it.next();
            GXServiceManager service = null;
            switch (crv.getType()) {
                // Inserts and updates both go through initService, which updates an existing
                // manager or creates a new one.
                case GXDBEvent.SERVICE_INSERT: // fall through
                case GXDBEvent.SERVICE_UPDATE:
                    //update
                    initService(crv.getNewEntity().getGuid());
                    break;
                case GXDBEvent.SERVICE_DELETE:
                    // The manager of a deleted service is shut down before it leaves the table; a
                    // guid with no registered manager is ignored.
                    String delGuid = crv.getNewEntity().getGuid();
                    service = m_services.get(delGuid);
                    if (service != null) {
                        service.shutdown();
                        m_services.remove(delGuid);
                    }
                    break;

                case GXDBEvent.CONN_INFO_INSERT:
                case GXDBEvent.CONN_INFO_UPDATE:
                    // Only a pool already in the cache is reloaded; a set that is not cached yet
                    // is built later, on first use, by getInfoPool.
                    updateInfoPool(crv.getNewEntity().getGuid());
                    break;
                case GXDBEvent.CONN_INFO_DELETE:
                    if (crv.getNewEntity() != null) {
                        deleteInfoPool(crv.getNewEntity().getGuid());
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void repositoryStateChanged(GXApplicationStateManager.GXRepositoryState state) {
        if (GXApplicationStateManager.GXRepositoryState.LOADING.equals(state)) {
            // Dropping every cached pool makes getInfoPool build fresh ones from the reloaded
            // resources on the next request.
            m_infoSets.clear();
        }
    }

    public void reload(Services_Element services) {
        //stop all services
        stopAllServices(false);
        m_services.clear();

        // initialize all instances
        for (int i = 0; i < services.getServiceCount(); i++) {
            initService(services.getServiceAt(i).getGuid());
        }
    }

    public void initService(String connPoolGuid) {
        // An existing manager is refreshed from the service definition in the application
        // resources; otherwise a new GXHostConnectionServiceManager is built for the guid. Either
        // way the manager is then put in the table under its own guid, so an existing manager
        // replaces itself.
        GXServiceManager serviceManager = getService(connPoolGuid);
        if (serviceManager != null) {
            serviceManager.updateService(getApplication().getAppResources().getServiceByGuid(connPoolGuid));
        } else {
            serviceManager = new GXHostConnectionServiceManager(getApplication(), connPoolGuid, true, this);
        }

        if (serviceManager != null) {
            addService(serviceManager);
        }
    }

    /*
	Locate a connection by the service and id.
	The connection is returned in case if is not closed.
	If the connection is closed, null is returned 
     */
    public GXIHostSession getConnection(String serviceGuid, int connId) {
        GXServiceManager service = m_services.get(serviceGuid);
        // Returns null both for an id the manager does not find and for a connection that exists
        // but whose isStarted is false.
        GXIHostSession reply = service.findConnection(connId);
        if (reply != null) {
            reply = reply.isStarted() ? reply : null;
        }
        return reply;
    }

    public void fillApplicationServicesRuntimeInfo(com.norsaro.applinx.common.message.console.element.Services_Element container) {
        com.norsaro.applinx.common.message.console.element.Service_Element info;
        // Produces one Service_Element per registered manager, in the table's enumeration order,
        // which Hashtable leaves unspecified.
        Enumeration<GXServiceManager> activeServices = m_services.elements();

        while (activeServices.hasMoreElements()) {
            info = new com.norsaro.applinx.common.message.console.element.Service_Element();
            GXServiceManager curr = activeServices.nextElement();
            curr.fillServiceDetails(info);
            container.addService(info);
        }
    }

    public com.norsaro.applinx.common.message.console.element.Service_Element getApplicationServiceRuntimeInfo(String serviceGuid) {
        // Same report as the per-connection variant, with -1 passed to the manager as the
        // connection id.
        return getApplicationServiceConnectionRuntimeInfo(serviceGuid, -1);
    }

    public com.norsaro.applinx.common.message.console.element.Service_Element getApplicationServiceConnectionRuntimeInfo(String serviceGuid, int connectionID) {
        GXServiceManager serviceManager;
        com.norsaro.applinx.common.message.console.element.Service_Element reply = null;

        // Returns null when no manager is registered for the guid; a null connection list from the
        // manager leaves the reply with service details only.
        serviceManager = getService(serviceGuid);
        if (serviceManager != null) {
            reply = new com.norsaro.applinx.common.message.console.element.Service_Element();
            serviceManager.fillServiceDetails(reply);
            List<Connection_Element> conns = serviceManager.getConnectionsInfo(connectionID);
            if (conns != null) {
                for (Connection_Element conn : conns) {
                    reply.addConnectionsConnection(conn);
                }
            }
        }
        return reply;
    }

    public void cancelConnection(String serviceGuid, int connId) {
        GXServiceManager service = getService(serviceGuid);
        service.cancelConnection(connId);
    }

    public void serviceCommand(String serviceGuid, GXConnectionPoolCommandsEnum command) {
        GXServiceManager service = getService(serviceGuid);
        // The command is not applied here: the dispatcher is handed to the server context, and the
        // check of whether the command is allowed runs against the manager's status only when the
        // job runs.
        GXServiceCommandDispatcher commandDispatcher = new GXServiceCommandDispatcher(service, command);
        getServerContext().execute(commandDispatcher);
    }

    /*
	Returns true if any started service has a termination path.
     */
    public boolean isLongDelayForShutdown() {
        boolean reply = false;
        // Stops at the first started manager that has a termination path; an empty table gives
        // false.
        Enumeration<GXServiceManager> activeServices = m_services.elements();
        while (activeServices.hasMoreElements()) {
            GXServiceManager curr = activeServices.nextElement();
            if (curr.isNotStarted() == false
                    && curr.getTerminationPath() != null) {
                reply = true;
                break;
            }
        }
        return reply;
    }

    /**
     * Starts or creates the service manager instance of the provided service.
     * Returns false if no service found.
     */
    public boolean startService(String poolGuid) {
        // getServiceManager creates and registers a manager when none exists, so false comes only
        // when that attempt leaves nothing under the guid.
        GXServiceManager serviceManager = getServiceManager(poolGuid);
        if (serviceManager == null) {
            return false;
        }
        serviceManager.start();
        return true;
    }

    /**
     * Starts or creates the service manager instance of the provided service and suspends it.
     * Returns false if no service found, else the result of the suspend.
     */
    public boolean suspendService(String poolGuid) {
        GXServiceManager serviceManager = getServiceManager(poolGuid);
        if (serviceManager == null) {
            return false;
        }
        return serviceManager.suspend();
    }

    /**
     * Starts or creates the service manager instance of the provided service and puts it on standby.
     * Returns false if no service found, else the result of the standby.
     */
    public boolean standByService(String poolGuid) {
        GXServiceManager serviceManager = getServiceManager(poolGuid);
        if (serviceManager == null) {
            return false;
        }
        return serviceManager.standby();
    }

    private GXServiceManager getServiceManager(String poolGuid) {
        // Looks up first and falls back to initService, then reads the table again, because
        // initService registers the manager rather than returning it.
        GXServiceManager serviceManager = getService(poolGuid);
        if (serviceManager == null) {
            initService(poolGuid);
            serviceManager = getService(poolGuid);
        }
        return serviceManager;
    }

    public void startAllServices() {
        // Starts each service listed in the application resources, creating managers as needed;
        // registered managers whose guids are not listed there are left untouched.
        Services_Element services = getApplication().getAppResources().getServices();
        for (int i = 0; i < services.getServiceCount(); i++) {
            startService(services.getServiceAt(i).getGuid());
        }
    }

    /*
	Shut down the services (on server stop, only those with a termination path)
	and remove all of them from the list.
     */
    public void stopAllServices(boolean isServerStop) {
        Enumeration<GXServiceManager> activeServices = m_services.elements();
        // With isServerStop true, a manager whose termination path is null is skipped; with false,
        // every manager is shut down. Example: manager A has a path and B has none; on server stop
        // only A gets shutdown.
        while (activeServices.hasMoreElements()) {
            GXServiceManager curr = activeServices.nextElement();
            if (!(isServerStop == true
                    && curr.getTerminationPath() == null)) {
                curr.shutdown();
            }
        }
        // The table is emptied in both cases, including any managers that were skipped.
        m_services.clear();
    }

    GXInformationPool getInfoPool(String infoSetGuid) {
        // Builds and caches a pool on first request. When the resources have no set for the guid,
        // null is returned and nothing is cached, so the next call tries again.
        GXInformationPool reply = findInfoPool(infoSetGuid);

        if (reply == null) {
            GXAppl appl = getApplication();
            ConnectionInfoSet_Element infoSetElement = appl.getAppResources().getConnectionInformationSet(infoSetGuid);
            if (infoSetElement != null) {
                reply = new GXInformationPool(appl, infoSetElement);
                m_infoSets.put(infoSetGuid, reply);
            }
        }
        return reply;
    }

    private GXInformationPool findInfoPool(String infoSetGuid) {
        return m_infoSets.get(infoSetGuid);
    }

    public void deleteInfoPool(String infoSetGuid) {
        // Only forgets the cached pool; no method is called on the removed instance.
        m_infoSets.remove(infoSetGuid);
    }

    public void updateInfoPool(String infoSetGuid) {
        GXInformationPool infoPool = findInfoPool(infoSetGuid);
        if (infoPool != null) {
            infoPool.reloadInfoSet();
        }
    }

    /**
     * Job that applies one connection pool command to one manager when the server context runs it.
     */
    class GXServiceCommandDispatcher extends GXAbstractDispatcher {

        private final GXServiceManager m_manager;
        private final GXConnectionPoolCommandsEnum m_command;

        GXServiceCommandDispatcher(GXServiceManager manager, GXConnectionPoolCommandsEnum command) {
            m_manager = manager;
            m_command = command;
        }

        @Override
        public void run() {
            // Records the running thread first, so a non-graceful stop can interrupt this job.
            super.run();
            // A null manager, which comes from a guid with no registered service, makes the job do
            // nothing.
            if (m_manager == null) {
                return;
            }
            // apply the command only if it is allowed from the current status
            if (m_command.isPossibleFrom(m_manager.getStatus())) {
                m_manager.changeState(m_command);
            }
        }

        @Override
        public String getJobName() {
            // With no manager, the command's job name is built from an empty service name.
            String service = m_manager == null ? "" : m_manager.getName();
            return m_command.getJobName(service);
        }
    }
}
