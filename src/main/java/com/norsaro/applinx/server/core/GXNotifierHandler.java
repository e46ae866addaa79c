/*
 * Forwards server-side notifications to one connected client notifier. The server calls this
 * handler's listener callbacks for application, host, server configuration, progress, session,
 * entity, deployment and connection pool changes. Each callback turns its input into a
 * GXINotificationEvent and adds it to one shared queue. On the handler thread, runHandler takes
 * one event at a time and filters it against the registration the client sent in performHandshake.
 * It then writes the event, flushes it and waits for an acknowledgement. initializeStreams must
 * run before performHandshake and runHandler, because both use the streams and the protocol it
 * sets.
 */
package com.norsaro.applinx.server.core;

import com.norsaro.applinx.common.designtime.exceptions.GXRepositoryException;
import com.norsaro.applinx.common.designtime.message.notification.GXApplicationConfigurationEvent;
import com.norsaro.applinx.common.designtime.message.notification.GXClientDisconnectedEvent;
import com.norsaro.applinx.common.designtime.message.notification.GXConnectionPoolNotificationEvent;
import com.norsaro.applinx.common.designtime.message.notification.GXDeploymentNotificationEvent;
import com.norsaro.applinx.common.designtime.message.notification.GXEntityChangedEvent;
import com.norsaro.applinx.common.designtime.message.notification.GXHostConfigurationEvent;
import com.norsaro.applinx.common.designtime.message.notification.GXIProgressListener;
import com.norsaro.applinx.common.designtime.message.notification.GXProgressNotificationEvent;
import com.norsaro.applinx.common.designtime.message.notification.GXScreenImageChangedEvent;
import com.norsaro.applinx.common.designtime.message.notification.GXServerConfigurationEvent;
import com.norsaro.applinx.common.designtime.model.GXApplicationDescriptor;
import com.norsaro.applinx.common.designtime.model.config.GXApplicationConfiguration;
import com.norsaro.applinx.common.designtime.model.config.hosts.GXIHostConfiguration;
import com.norsaro.applinx.common.designtime.model.config.server.GXServerConfiguration;
import com.norsaro.applinx.common.designtime.model.entity.GXEntityChangeEvent;
import com.norsaro.applinx.common.designtime.model.entity.GXEntityLoadedEvent;
import com.norsaro.applinx.common.designtime.model.entity.GXEntityRemovedEvent;
import com.norsaro.applinx.common.designtime.model.entity.GXIEntityListener;
import com.norsaro.applinx.common.designtime.model.entity.GXScreenImageChangeEvent;
import com.norsaro.applinx.common.designtime.model.entity.bridge.GXEntityTypeRegistry;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntityDescriptor;
import com.norsaro.applinx.common.designtime.model.state.GXConnectionPoolStatesEnum;
import com.norsaro.applinx.common.message.GXGenericHeaderMessageProtocol;
import com.norsaro.applinx.common.message.GXIMessageProtocol;
import com.norsaro.applinx.common.message.notification.GXAcknowledgeNotification;
import com.norsaro.applinx.common.message.notification.GXApplicationNotificationEvent;
import com.norsaro.applinx.common.message.notification.GXINotificationEvent;
import com.norsaro.applinx.common.message.notification.GXRegisterNotifications;
import com.norsaro.applinx.common.message.notification.GXSessionAdvancedEvent;
import com.norsaro.applinx.common.message.notification.GXSessionStartedEvent;
import com.norsaro.applinx.common.message.notification.GXSessionStoppedEvent;
import com.norsaro.applinx.common.runtime.GXISessionListener;
import com.norsaro.applinx.common.runtime.GXSessionEvent;
import com.norsaro.applinx.server.core.services.GXIConnectionPoolStateListener;
import com.norsaro.applinx.server.runtime.webservices.deployment.GXDeploymentErrorEvent;
import com.norsaro.applinx.server.runtime.webservices.deployment.GXDeploymentEvent;
import com.norsaro.applinx.server.runtime.webservices.deployment.GXIDeploymentListener;
import com.norsaro.applinx.server.runtime.webservices.deployment.GXStateChangedEvent;
import com.norsaro.core_tech.config.GXConfigManagerV2;
import com.norsaro.core_tech.config.GXIHostConfigurationListener;
import com.norsaro.core_tech.config.GXIServerConfigurationListener;
import com.norsaro.core_tech.server.GXIServerResources;
import com.norsaro.util.GXLog;
import com.norsaro.util.io.GXReplaceToCoreObjectOutputStream;
import com.norsaro.util.io.GXResolveFromCoreObjectInputStream;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.Socket;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * The handler serves a single client notifier connection. It listens to server, application and session events,
 * puts them on a message queue and a handler thread forwards the queued events to the client notifier.
 */
@SuppressWarnings("unchecked")
public class GXNotifierHandler extends GXAbstractJavaCommunicationHandler implements  GXApplsManager.IApplListener,
	GXISessionListener, GXIDeploymentListener, GXIConnectionPoolStateListener, GXIHostConfigurationListener,
	GXIServerConfigurationListener, GXIEntityListener, GXIProgressListener {
    /**
     * Read side of the connection, set in initializeStreams; performHandshake and runHandler both
     * read acknowledgements and the registration from it.
     */
    private ObjectInputStream m_in;
    private ObjectOutputStream m_out;
    private GXIMessageProtocol m_messageProtocol;
    /**
     * When true, the event type filter is bypassed. Until performHandshake runs, this flag is
     * false and the type set is empty, so isEventShouldNotBeHandled would skip every event.
     */
    private boolean m_anyEventType;
    private Set<Class<? extends GXINotificationEvent>> m_registeredEventTypes = new HashSet<Class<? extends GXINotificationEvent>>();
    /**
     * When true, application events pass regardless of m_registeredApplications; otherwise an
     * application event must carry a registered guid.
     */
    private boolean m_anyApplication;
    private Set<String> m_registeredApplications = new HashSet<String>();
    /**
     * Shared between the listener callbacks, which add on whatever thread fires them, and the
     * handler thread, which takes. It is created without a capacity, so add does not block the
     * notifying thread.
     */
    private final BlockingQueue<GXINotificationEvent> m_queue = new LinkedBlockingQueue<GXINotificationEvent>();

    /**
     * Constructor initializes the object
     * @param serverContext the server context
     * @param socket communication socket
     * @param clientId client id
     */
    public GXNotifierHandler(GXIServerResources serverContext, Socket socket, String clientId) throws IOException {
	// The constructor registers listeners before the handshake, so events can queue up before the
	// client's filters are known; they are filtered when taken, not when added.
	super(serverContext, socket, clientId);

	// register to global events
	serverContext.addApplCreationListener(this);

	// register to the events of each application
	for (GXAppl application : serverContext.getApplications()) {
	    // Only applications that exist now are registered here; later ones are registered by
	    // newApplCreated through the creation listener added above.
	    register(application);
	}

	// These global listeners are removed again in unregister, which stop calls.
	GXConfigManagerV2.instance().addHostListener(this);
	GXProgressManager.instance().addProgressListener(this);
	GXConfigManagerV2.instance().addServerConfigurationListener(this);
    }

    /**
     * Registers an application
     * @param application application to register
     */
    private void register(GXAppl application) {
	// register to all relevant application events
	application.addSessionListener(this);
	// A repository failure is logged and the remaining registrations still run, so that
	// application's entity changes are simply not forwarded.
	try {
	    application.getApplicationContext().addEntityListener(this);
	} catch (GXRepositoryException ex) {
	    GXLog.error(this, ex.getMessage());
	}
	application.addDeploymentListener(this);
	application.addConnectionPoolStatusListener(this);
    }

    /**
     * Initializes streams
     */
    @Override
    protected void initializeStreams(GXResolveFromCoreObjectInputStream objectIn,
	    GXReplaceToCoreObjectOutputStream objectOut) {
	// Both performHandshake and runHandler use these streams, so they must be set before either
	// runs.
	m_in = objectIn;
	m_out = objectOut;

	m_messageProtocol = new GXGenericHeaderMessageProtocol();
    }

    @Override
    protected void performHandshake() {
	// The first message from the client must be its registration; it is cast without a check.
	try {
	    GXRegisterNotifications registration = (GXRegisterNotifications) m_messageProtocol.readMessage(m_in);
	    m_anyEventType = registration.isAnyEventType();
	    // The collections are copied into new sets, so later changes to the registration object do
	    // not alter the filters.
	    m_registeredEventTypes = new HashSet<Class<? extends GXINotificationEvent>>(registration.getEventTypes());
	    m_anyApplication = registration.isAnyApplication();
	    m_registeredApplications = new HashSet<String>(registration.getApplications());
	    // The acknowledgement is flushed straight away so the client can finish its handshake; on
	    // an I/O failure the handler is marked in error and its streams are closed.
	    m_messageProtocol.writeMessage(m_out, new GXAcknowledgeNotification());
	    flushToSocket();
	} catch (IOException ex) {
	    GXLog.exception(this, ex, "Can't receive client registration. Closing notifier.");
	    setError(true);
	    closeStreams();
	    return;
	}
    }

    @Override
    public String getJobName() {
	return "Notifier_Handler";
    }

    @Override
    public void stop() {
	// Listeners are removed first so no new events are queued. interruptHandlerThread then adds
	// the disconnect event that wakes a take blocked in runHandler.
	unregister();
	super.stop();
	interruptHandlerThread();

    }

    /**
     * unregister from all events
     */
    private void unregister() {
	GXConfigManagerV2.instance().removeServerConfigurationListener(this);
	GXConfigManagerV2.instance().removeHostListener(this);
	GXProgressManager.instance().removeProgressListener(this);
	getServerContext().removeApplCreationListener(this);
	for (GXAppl appl : getServerContext().getApplications()) {
	    appl.removeSessionListener(this);
	    appl.removeDeploymentListener(this);
	    appl.removeConnectionPoolStatusListener(this);
	    // The entity listener is removed only from applications whose repository state is LOADED.
	    // getApplicationContext is called only for those, while register attempted it for every
	    // application.
	    if (appl.getStateManager().getRepositoryState().equals(GXApplicationStateManager.GXRepositoryState.LOADED)) {
		appl.getApplicationContext().removeEntityListener(this);
	    }
	}
    }

    @Override
    protected boolean runHandler() {
	try {
	    // Blocks until a callback or interruptHandlerThread adds an event.
	    GXINotificationEvent event = m_queue.take();
	    // Client disconnection is handled here and not in isEventShouldNotBeHandled
	    if (isDisconnectionEvent(event)) {
		onNotifierInterrupted();
		return false;
	    }
	    // A skipped event returns true without any I/O, so the next event is taken.
	    if (isEventShouldNotBeHandled(event)) {
		return true;
	    }
	    m_messageProtocol.writeMessage(m_out, event);
	    flushToSocket();
	    // Blocks until the client replies, so at most one event is outstanding at a time. A reply
	    // other than an acknowledgement makes this call return false.
	    Object ack = m_messageProtocol.readMessage(m_in);
	    return validateAck(ack);
	} catch (InterruptedException ex) {
	    GXLog.exception(this, ex);
	    onNotifierInterrupted();
	} catch (IOException ex) {
	    // The failure is logged only while isAlive reports true, but the error flag is set either
	    // way and false is returned.
	    if (isAlive()) {
		GXLog.debug(this, "Error notifiying client: " + buildError(ex));
	    }
	    setError(true);
	}
	return false;
    }

    /**
     * @param event Event to check
     * @return true if param is Disconnection event, false otherwise
     */
    protected boolean isDisconnectionEvent(GXINotificationEvent event) {
	// Exact class comparison: a subclass of GXClientDisconnectedEvent would not count as a
	// disconnection.
	return event.getClass().equals(GXClientDisconnectedEvent.class);
    }

    /**
     * On notifier interrupted
     */
    private void onNotifierInterrupted() {
	GXLog.info(this, "Notifier interrupted. Shutting down.");
	setError(true);
    }

    /**
     * Check if event should be handled or not, based on client's notifications registration.
     * 
     * @param event Event to check
     * @return true if event should not be handled, false otherwise
     */
    private boolean isEventShouldNotBeHandled(GXINotificationEvent event) {
	// An event is skipped if either filter rejects it. For example, an event of a registered class
	// that is an application event for an unregistered guid is skipped when m_anyApplication is
	// false.
	return isEventTypeShouldNotBeHandled(event) || isTargetApplicationShouldNotBeHandled(event);
    }

    /**
     * @param event Event to check
     * @return true if event should not be handled based on client's application registration, false otherwise.
     */
    private boolean isTargetApplicationShouldNotBeHandled(GXINotificationEvent event) {
	// Events that are not GXApplicationNotificationEvent instances always pass this filter.
	boolean isApplicationEvent = event instanceof GXApplicationNotificationEvent;
	boolean notRegisteredThisApplication = !m_anyApplication && isApplicationEvent
		&& !m_registeredApplications.contains((((GXApplicationNotificationEvent) event).getApplicationGuid()));
	return  notRegisteredThisApplication;
    }

    /**
     * @param event Event to check
     * @return true if event should not be handled based on client's eventType registration, false otherwise.
     */
    private boolean isEventTypeShouldNotBeHandled(GXINotificationEvent event) {
	// Uses event.getClass(), so registering a superclass or interface does not admit its
	// subclasses; the exact runtime class must be in the set.
	return  !m_anyEventType && !m_registeredEventTypes.contains(event.getClass());
    }

    /**
     * IApplListener. a new appl was created
     * @param appl
     */
    @Override
    public void newApplCreated(GXAppl appl) {
	// The load event is queued before register attaches the application's listeners, so it
	// precedes any session or entity event from the new application.
	m_queue.add(new GXApplicationConfigurationEvent.LoadEvent(new GXApplicationDescriptor(appl.getConfig())));
	register(appl);
    }

    /**
     * IAplListner. an appl was removed
     */
    @Override
    public void applDeleted(String guid) {
	m_queue.add(new GXApplicationConfigurationEvent.DeleteEvent(guid));
    }

    /**
     * IAplListner. an appl's configuration was updated
     */
    @Override
    public void updateApplConfig(GXApplicationConfiguration newConfiguration, boolean isReloadNeeded, boolean reloadUI) {	
	// The lookup may return null, for example after a deletion; isErrorState then stays false.
	GXAppl application = getServerContext().checkApplicationByGuid(newConfiguration.getGuid());
	boolean isErrorState = false;
	long newVersion = newConfiguration.getRevision();
	if (application != null){
	    GXApplicationStateManager.GXRepositoryState repositoryState = application.getStateManager().getRepositoryState();
	    isErrorState = isErrorState(application, repositoryState);
	}	
	m_queue.add(new GXApplicationConfigurationEvent.UpdateEvent(newConfiguration.getGuid(), newVersion, reloadUI, isErrorState));
    }

    private boolean isErrorState(GXAppl application, GXApplicationStateManager.GXRepositoryState repositoryState) {
	// The state counts as an error only when the repository is neither LOADED nor LOADING and
	// isUseGXZAsRepository is false. For example, a repository state other than those two with
	// isUseGXZAsRepository true still gives false.
	return !repositoryState.equals(GXApplicationStateManager.GXRepositoryState.LOADED) &&
		!repositoryState.equals(GXApplicationStateManager.GXRepositoryState.LOADING) &&
		!application.getConfig().getRepositoryConfig().isUseGXZAsRepository();
    }

    /**
     * IHostConfigurationListener. a host configuration was updated
     */
    @Override
    public void hostConfigurationUpdated(GXIHostConfiguration newConfiguration) {
	// Host notifications carry only the guid and, for updates, the revision; the client fetches
	// any details itself.
	m_queue.add(new GXHostConfigurationEvent.UpdateEvent(newConfiguration.getGuid(), newConfiguration.getRevision()));
    }

    /**
     * IHostConfigurationListener. a host was removed
     */
    @Override
    public void hostDeleted(String guid) {
	m_queue.add(new GXHostConfigurationEvent.DeleteEvent(guid));
    }

    /**
     * IHostConfigurationListener. a host was added
     */
    @Override
    public void newHost(GXIHostConfiguration configuration) {
	m_queue.add(new GXHostConfigurationEvent.LoadEvent(configuration.getGuid()));
    }

    // server configuration
    /**
     * IServerconfiguration callback: a server configuration change
     * 
     * @param newConfiguration
     * @param oldConfiguration
     */
    @Override
    public void serverConfigurationUpdated(GXServerConfiguration newConfiguration, GXServerConfiguration oldConfiguration) {
	// Only the new revision is sent; oldConfiguration is not used.
	m_queue.add(new GXServerConfigurationEvent.UpdateEvent(newConfiguration.getRevision()));
    }

    /**
     * Progress
     */
    @Override
    public void progressUpdated(GXProgressNotificationEvent event) {
	// Progress events are already notification events and are queued unchanged.
	m_queue.add(event);
    }

    /**
     * Session listener: sessionStopped
     */
    @Override
    public void sessionStopped(GXSessionEvent.SessionStoppedEvent event) {
	// Runtime session events are copied field by field into their notification counterparts before
	// being queued.
	m_queue.add(new GXSessionStoppedEvent(event.getApplicationId(), event.getSessionId(), event.getReturnCode(),
		event.isCanceled()));
    }

    /**
     * Session listener: sessionStarted
     */
    @Override
    public void sessionStarted(GXSessionEvent.SessionStartedEvent event) {
	m_queue.add(new GXSessionStartedEvent(event.getApplicationId(), event.getSessionId()));
    }

    /**
     * Session listener: newScreenReceived
     */
    @Override
    public void newScreenReceived(GXSessionEvent.SessionAdvancedEvent event) {
	m_queue.add(new GXSessionAdvancedEvent(event.getApplicationId(), event.getSessionId(), event
		.getSeqScreenNumber()));
    }

    @Override
    public void entitiesChanged(List<GXEntityChangeEvent> ev) {
	// A null or empty batch queues nothing.
	if (ev == null || ev.isEmpty()){
	    return;
	}
	List<String> affectedEntities = new LinkedList<String>();	
	// The starting revision and the application guid come from the first element even if its type
	// is obsolete; the loop then raises the revision to the largest seen, so revisions 5, 7, 6
	// give 7.
	long revision = ev.get(0).getEntity().getRevision();
	String applGuid = ev.get(0).getEntity().getApplication().getGuid();

	for (GXEntityChangeEvent event : ev) {
	    if (GXEntityTypeRegistry.isObsolete(event.getEntity().getEntityType())) {
		continue;
	    }

	    GXIEntityDescriptor entity = event.getEntity();
	    for (String s : collectAffectedEntities(entity)) {
		// Linear containment check keeps first-seen order and lists each guid once, so a parent
		// shared by several changed entities appears only once.
		if (!affectedEntities.contains(s)) {
		    affectedEntities.add(s);
		}
	    }

	    // Take the max revision from all events.
	    long eventRevision = event.getEntity().getRevision();
	    GXLog.info(this, "Update event: " +event.getEntity().getGuid() + ", " + event.getEntity().getRevision() );
	    revision = Math.max(revision, eventRevision);
	}
	// Queued even when every entry was obsolete, in which case the array is empty.
	m_queue.add(new GXEntityChangedEvent.UpdateEvent(applGuid, revision,
		affectedEntities.toArray(new String[] {})));
    }


    @Override
    public void entitiesLoaded(List<GXEntityLoadedEvent> ev) {
	if (ev == null || ev.isEmpty()){
	    return;
	}
	List<String> affectedEntities = new LinkedList<String>();
	// Unlike entitiesChanged, the revision here is only the first element's; the loop does not
	// raise it.
	long revision = ev.get(0).getEntity().getRevision();
	String applGuid = ev.get(0).getEntity().getApplication().getGuid();

	for (GXEntityLoadedEvent event : ev) {
	    if (GXEntityTypeRegistry.isObsolete(event.getEntity().getEntityType())) {
		continue;
	    }

	    GXIEntityDescriptor entity = event.getEntity();
	    for (String s : collectAffectedEntities(entity)) {
		if (!affectedEntities.contains(s)) {
		    affectedEntities.add(s);
		}
	    }
	}
	m_queue.add(new GXEntityChangedEvent.LoadEvent(applGuid, revision,
		affectedEntities.toArray(new String[] {})));
    }

    @Override
    public void entitiesRemoved(List<GXEntityRemovedEvent> ev) {
	if (ev == null || ev.isEmpty()){
	    return;
	}
	List<String> affectedEntities = new LinkedList<String>();
	// Only each removed entity's own guid is listed, without its parent and without
	// de-duplication.
	String applGuid = ev.get(0).getEntity().getApplication().getGuid();

	for (GXEntityRemovedEvent event : ev) {
	    if (GXEntityTypeRegistry.isObsolete(event.getEntity().getEntityType())) {
		continue;
	    }

	    GXIEntityDescriptor entity = event.getEntity();
	    affectedEntities.add(entity.getGuid());
	}
	m_queue.add(new GXEntityChangedEvent.DeleteEvent(applGuid, affectedEntities.toArray(new String[] {})));

    }

    @Override
    public void screenImageChanged(GXScreenImageChangeEvent ev) {
	GXIEntityDescriptor entity = ev.getScreenEntity();
	// Sends the application guid with the screen entity's guid.
	m_queue.add(new GXScreenImageChangedEvent(entity.getApplication().getGuid(), entity.getGuid()));
    }

    private String[] collectAffectedEntities(GXIEntityDescriptor entity) {
	String[] affectedEntities;
	// Returns the entity's guid first, followed by its parent's guid when a parent exists, giving
	// one or two elements.
	GXIEntityDescriptor parent = entity.getParent();
	if (parent != null) {
	    affectedEntities = new String[] { entity.getGuid(), parent.getGuid() };
	} else {
	    affectedEntities = new String[] { entity.getGuid() };
	}
	return affectedEntities;
    }

    @Override
    public void handleDeploy(GXDeploymentEvent event) {
	// Deploy, undeploy and update all queue the same notification class with the same fields, so
	// the client cannot tell them apart by type.
	m_queue.add(new GXDeploymentNotificationEvent.GXDeploymentEvent(event.getApplicationGuid(), event.getProcedureGroupGuids()));
    }

    @Override
    public void handleError(GXDeploymentErrorEvent event) {
	// A null error event is ignored rather than queued.
	if (event == null) {
	    return;
	}
	m_queue.add(new GXDeploymentNotificationEvent.GXDeploymentErrorEvent(event.getApplicationGuid(), event.getError()));
    }

    @Override
    public void handleUndeploy(GXDeploymentEvent event) {
	m_queue.add(new GXDeploymentNotificationEvent.GXDeploymentEvent(event.getApplicationGuid(), event.getProcedureGroupGuids()));
    }

    @Override
    public void handleUpdated(GXDeploymentEvent event) {
	m_queue.add(new GXDeploymentNotificationEvent.GXDeploymentEvent(event.getApplicationGuid(), event.getProcedureGroupGuids()));
    }

    @Override
    public void stateChanged(GXStateChangedEvent event) {
	// Only the first procedure group guid is sent, so the event must carry at least one.
	m_queue.add(new GXDeploymentNotificationEvent.GXStateChangedEvent(event.getApplicationGuid(), event.getNewState(), event.getProcedureGroupGuids()[0]));
    }

    private boolean validateAck(Object ack) {
	// Anything other than an acknowledgement, null included, ends the handler loop because
	// runHandler returns this result.
	return ack instanceof GXAcknowledgeNotification;
    }

    @Override
    protected void interruptHandlerThread() {
	// Stopping works through a queued sentinel rather than a thread interrupt. Events queued
	// before it are still sent and acknowledged before runHandler returns false.
	m_queue.add(new GXClientDisconnectedEvent());
    }

    @Override
    public void updateApplPopupMessage(String guid, String popupMessage) {
	// A popup message change is sent as a ChangeMDBEntityEvent carrying the application guid and
	// the message text.
	m_queue.add( new GXEntityChangedEvent.ChangeMDBEntityEvent(guid, popupMessage));	
    }

    @Override
    public void updateAppLockStatus(String guid, boolean onOff) {
	// The lock status is passed through as given, whether true or false.
	m_queue.add( new GXApplicationConfigurationEvent.ChangeLockStatusEvent(guid, onOff));
    }

    @Override
    public void connectionPoolStateChanged(String applicationGuid, String connectionPoolGuid,
	    GXConnectionPoolStatesEnum status) {
	// The state value is forwarded as given, together with the application and connection pool
	// guids.
	m_queue.add(new GXConnectionPoolNotificationEvent(applicationGuid, connectionPoolGuid, status));
    }
}
