/*
 * Runs web service deployment work on one background worker. The public methods only add typed
 * tasks to a queue, and run() takes them one at a time and sends each to a handler chosen by its
 * type. The handlers drive a lazily created GXDeployer. Deploy and update paths build archive
 * files, add them, and deploy them in one batch. Undeploy paths list the services, mark the ones
 * present, and then undeploy. Results reach the listener registered for the task's application
 * guid as deploy, undeploy, update, error or state-changed events, and stop() lets the worker
 * drain the queue before it shuts the deployer down.
 */
package com.norsaro.applinx.server.runtime.webservices.deployment;

import com.norsaro.applinx.common.designtime.exceptions.GXDeploymentException;
import com.norsaro.applinx.common.designtime.model.GXIApplicationContext;
import com.norsaro.applinx.common.designtime.model.config.server.GXWsStackConfiguration;
import com.norsaro.applinx.common.designtime.model.state.GXDeploymentState;
import com.norsaro.applinx.server.runtime.GXServerContext;
import com.norsaro.applinx.server.runtime.webservices.model.GXProcedureGroupDescriptor;
import com.norsaro.core_tech.config.GXConfigManagerV2;
import com.norsaro.util.GXFileUtil;
import com.norsaro.util.GXLog;
import com.norsaro.util.recycle.Stoppable;
import com.zallador.wsstack.deployment.util.DeployResult;
import com.zallador.wsstack.deployment.util.DeployResults;
import com.zallador.wsstack.deployment.util.ListResults;
import com.zallador.wsstack.deployment.util.UndeployResult;
import com.zallador.wsstack.deployment.util.UndeployResults;

import java.io.File;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import javax.wsdl.WSDLException;

public class GXAsyncDeploymentManager implements Stoppable, GXIDeploymentManager{

	
	/**
	 * The thread running run(). It is read and written only under this object's monitor so stop()
	 * can interrupt it, and it is null before the loop starts and after it ends.
	 */
	private Thread m_currentThread;
	
	/**
	 * Unbounded FIFO of pending tasks, so add() never blocks for capacity and tasks run in the
	 * order they were added.
	 */
	private final BlockingQueue<GXDeploymentTask> m_queue = new LinkedBlockingQueue<GXDeploymentTask>();
	
	/**
	 * Volatile so the double-checked locking in getInstance() sees a fully built manager.
	 */
	private static volatile GXIDeploymentManager m_instance = null;
	
	/**
	 * Holds one listener per application guid; registering again for the same guid replaces the
	 * earlier listener.
	 */
	private final Hashtable<String, GXIDeploymentListener> m_listeners = new Hashtable<String, GXIDeploymentListener>();
	
	/**
	 * Cleared by stop(); the loop keeps running while this is true or while tasks remain.
	 */
	private volatile boolean m_alive = true;
	
	/**
	 * Created on first use by getDeployClient(), never replaced afterwards.
	 */
	private GXDeployer m_deployer;
	
	private GXAsyncDeploymentManager(){
		// Passes the new instance to the global execute call; since the singleton is built only
		// once, this happens once.
		GXServerContext.instance().getGXGlobal().execute(this);
	}
	
	
	/**
	 * The first check skips the lock once the instance exists, and the second check under the lock
	 * stops two racing callers from each building a manager.
	 */
	public static GXIDeploymentManager getInstance(){
		if(m_instance == null){
			synchronized(GXAsyncDeploymentManager.class){
				if(m_instance == null)
					m_instance = new GXAsyncDeploymentManager();
			}
		}
		return m_instance;
	}
	
	@Override
	public void register(String appGuid, GXIDeploymentListener listener) {
		m_listeners.put(appGuid, listener);
	}

	@Override
	public void unregister(String appGuid, GXIDeploymentListener listener) {
		// Removes by guid alone; the listener argument is not compared.
		m_listeners.remove(appGuid);
	}

	@Override
	public void deploy(String appGuid, GXProcedureGroupDescriptor pg) {
		// Only enqueues; the outcome arrives later through the listener registered for appGuid.
		m_queue.add(new GXDeployTask(appGuid, pg));
	}

	@Override
	public void undeploy(String appGuid, String serviceGuid, String serviceName) {
		m_queue.add(new GXUndeployTask(appGuid, serviceGuid, serviceName));
	}

	@Override
	public void update(String appGuid, GXProcedureGroupDescriptor pg) {
		m_queue.add(new GXUpdateTask(appGuid, pg));
	}
	
	
	@Override
	public void massDeploy(String appGuid, List<GXProcedureGroupDescriptor> procedureGroups) {
		m_queue.add(new GXMassDeployTask(appGuid, procedureGroups));
		
	}

	@Override
	public void massUndeploy(String appGuid, List<GXProcedureGroupDescriptor> procedureGroups) {
		 m_queue.add(new GXMassUndeployTask(appGuid, procedureGroups));
	}

	@Override
	public void massUpdate(String appGuid, List<GXProcedureGroupDescriptor> procedureGroups) {
		m_queue.add(new GXMassUpdateTask(appGuid, procedureGroups));
	}

	@Override
	public void refreshState(String appGuid, String pgGuid, String serviceName, GXDeploymentState currentState) {
		m_queue.add(new GXRefreshStateTask(appGuid, pgGuid, serviceName, currentState));
	}

	@Override
	public void updateDeployer(GXWsStackConfiguration config) {
		m_queue.add(new GXUpdateDeployerTask(config));
	}

	@Override
	public String getJobName() {
		return "Async Deployment Handler";
	}

	@Override
	public void run() {
		
		synchronized(this){
			m_currentThread = Thread.currentThread();
		}
		
		try{
			
			// After stop() the loop still runs until the queue is empty, so tasks accepted before
			// stopping are still handled.
			while(m_alive || !m_queue.isEmpty()){
				try{
					// Blocks until a task arrives; the interrupt from stop() wakes it here.
					GXDeploymentTask task = m_queue.take();
					switch (task.getType()) {
					case DEPLOY:
						handleDeploy((GXDeployTask)task);
						break;
					case UNDEPLOY:
						handleUndeploy((GXUndeployTask)task);
						break;
					case UPDATE:
						handleUpdate((GXUpdateTask)task);
						break;
					case MASS_DEPLOY:
						handleMassDeploy((GXMassDeployTask)task);
						break;
					case MASS_UNDEPLOY:
						handleMassUndeploy((GXMassUndeployTask)task);
						break;
					case MASS_UPDATE:
						handleMassUpdate((GXMassUpdateTask)task);
						break;
					case REFRESH_STATE:
						handleRefreshState((GXRefreshStateTask)task);
						break;
					case UPDATE_DEPLOYER:
						handleUpdateDeployer((GXUpdateDeployerTask)task);
						break;
					default:
						throw new IllegalArgumentException("Unknown task: " + task.getClass());
					}
				}
				catch(InterruptedException ex){
					// An interrupt after stop() is expected and not logged; only one arriving
					// while still alive is reported.
					if(m_alive)
						GXLog.exception(this,ex,"GXAsyncDeploymentManager was aborted abnormaly : " + ex.getMessage());
				}
				catch(Throwable ex){
					// Any other failure is logged and the loop moves on, so one bad task does not
					// end the worker.
					GXLog.exception(this,ex,"Received exception while handling web services deployment : "+ex.getMessage());
				}
			}
		} finally {
			synchronized (this) {
				m_currentThread = null;
			}
			// The deploy client is shut down only after the queue has drained, so no pending task
			// runs against a closed client.
			this.getDeployClient().shutdown();
			GXLog.info(this,"Async Deployment Handler was stopped");
		}
	}
	
	
	@Override
	public void stop() {
		// Set before the interrupt so the worker, once woken, sees the flag cleared in the loop
		// test.
		m_alive = false;
		// The worker shuts the deploy client once it has drained the queue and left its loop.
		synchronized(this){
			// Null if run() has not started or has already ended; then there is nothing to
			// interrupt.
			if(m_currentThread != null )
				m_currentThread.interrupt();
		}
	}
	
	private void handleUpdate(GXUpdateTask task){
		// Update uses Deploy mechanism
		try{
			// Wraps the single group in a one-element list so it takes the same batch path as mass
			// deploys.
			boolean isSuccessful = commonHandleDeploy(Arrays.asList(new GXProcedureGroupDescriptor[] { task.getProcedureGroup()}));
			// A false result reports code 10001, while a thrown exception is logged and rewrapped
			// with code 10003.
			if(isSuccessful)
				fireDeploymentEvent(task);
			else
				fireDeploymentErrorEvent(task, new GXDeploymentException(MessageFormat.format("Updating of Procedure Group ''{0}'' has failed.", task.getProcedureGroup().getName()), null, 10001));
		} catch (GXDeploymentException ex){
			GXLog.error(GXAsyncDeploymentManager.class, ex.getMessage());
			fireDeploymentErrorEvent(task, new GXDeploymentException(ex.getMessage(), ex, 10003));
		}
		
	}
	
	private void handleDeploy(GXDeployTask task){
		try{
			boolean isSuccessful = commonHandleDeploy(Arrays.asList(new GXProcedureGroupDescriptor[] { task.getProcedureGroup()}));
			if(isSuccessful)
				fireDeploymentEvent(task);
			else
				fireDeploymentErrorEvent(task, new GXDeploymentException(MessageFormat.format("Deploying of Procedure Group ''{0}'' has failed.", task.getProcedureGroup().getName()), null, 10001));

		}catch(GXDeploymentException ex){
			// Unlike update, the exception goes to the listener unchanged and is not logged.
			fireDeploymentErrorEvent(task, ex);
		}
	}

	private void handleUndeploy(GXUndeployTask task){
		try {
			ListResults results = getDeployClient().listServices();
			// A service that is not currently listed is skipped silently, with no success or error
			// event.
			if(!results.getServiceNames().contains(task.getServiceName()))
				return;
			
			// Marks the service on the shared deployer; commonHandleUndeploy then undeploys
			// everything marked.
			getDeployClient().addServiceForUndeploy(task.getServiceName());
			commonHandleUndeploy(task);
		} catch (GXDeploymentException ex) {
			GXLog.exception(this, ex);
			fireDeploymentErrorEvent(task, ex);
		}
	}
	
		
	
	private void handleMassUpdate(GXMassUpdateTask task){
		try{
			// Both a failed result and an exception report code 10003 here.
			boolean isSuccessful = commonHandleDeploy(task.getProcedureGroups());
			if(isSuccessful)
				fireDeploymentEvent(task);
			else
				fireDeploymentErrorEvent(task, new GXDeploymentException("Updating of Procedure Groups has failed.", null, 10003));
		}catch(GXDeploymentException ex){
			GXLog.error(GXAsyncDeploymentManager.class, ex.getMessage());
			fireDeploymentErrorEvent(task, new GXDeploymentException(ex.getMessage(), ex, 10003));
		}
	}
	
	private void handleMassUndeploy(GXMassUndeployTask task){
		try
		{
			ListResults results = getDeployClient().listServices();
			// Marks each listed service whose name matches some group's canonical name; groups
			// with no deployed service are ignored, and the undeploy still runs if nothing
			// matched.
			for(String serviceName : results.getServiceNames()){
				for(GXProcedureGroupDescriptor pg : task.getProcedureGroups()){
					if(pg.getCanonicalName(true).equals(serviceName)){
						getDeployClient().addServiceForUndeploy(serviceName);
						break;
					}
				}
			}
			
			commonHandleUndeploy(task);
	
		} catch (GXDeploymentException ex) {
			fireDeploymentErrorEvent(task, ex);
		}	
	}
	
	private void handleMassDeploy(GXMassDeployTask task){
		
		try{
			boolean isSuccessful = commonHandleDeploy(task.getProcedureGroups());
			if(isSuccessful)
				fireDeploymentEvent(task);
			else
				fireDeploymentErrorEvent(task, new GXDeploymentException("Deploying of Procedure Groups has failed.", null, 10001));
	
		}catch(GXDeploymentException ex){
			fireDeploymentErrorEvent(task, ex);
		}
	}
	
	private void handleUpdateDeployer(GXUpdateDeployerTask task)
	{
		// No exception handling here; a failure escapes to run(), which logs it.
		getDeployClient().updateConfigurator(task.getWSSConfig());
	}
	
	private void handleRefreshState(GXRefreshStateTask task)
	{
		
		try {
			ListResults results = getDeployClient().listServices();
			
			// UNDEPLOYED fires only if the service is still listed, DEPLOYED fires without
			// checking the list, and any other state fires nothing.
			if(task.getNewState().equals(GXDeploymentState.UNDEPLOYED)){
				if(results.getServiceNames().contains(task.getServiceName()))
					fireStateChangedEvent(task);
			}
			else if(task.getNewState().equals(GXDeploymentState.DEPLOYED)){
				fireStateChangedEvent(task);
			}
		} catch (GXDeploymentException ex) {
			// A listing failure is logged at debug level only, and no event is sent.
			GXLog.debug(this, ex.getMessage());
		}
	}

	private void commonHandleUndeploy(GXDeploymentTask task) throws GXDeploymentException {
		UndeployResults undeployResults = getDeployClient().undeploy();
		// Fires one event per result, so a batch of three services gives three events for the same
		// task; failures carry code 10002.
		for (UndeployResult undeployResult: undeployResults.getResults()){
			
			if (undeployResult.isSuccess())
			{
				fireDeploymentEvent(task);
				GXLog.debug(this, MessageFormat.format("undeployment of service {0} is success", undeployResult.getServiceName()));
			}
			else
			{
				GXIApplicationContext appContext = GXServerContext.instance().getGXGlobal().getApplicationContext(task.getAppGuid());
				// Falls back to "Unknown" when no application context exists; that name is then
				// used to shorten the service name.
				String appName=appContext==null?"Unknown":appContext.getApplication().getName();
				String shortServiceName =getShortServiceName(undeployResult.getServiceName(),appName	);
						
				// Joins error and details with a comma: "Timeout" and "no reply" give "Timeout,no
				// reply".
				String errorMessage=String.join(",",undeployResult.getError(),undeployResult.getErrorDetails());

				fireDeploymentErrorEvent(task, new GXDeploymentException(MessageFormat.format("Undeploying of service {0} has failed for {1} application due to error: {2} .", shortServiceName,appName,errorMessage), null, 10002));

			}
		}
	}

	private String getShortServiceName(String serviceName, String appName) {
		int l=appName.length();
		// The prefix and dot check strips the application qualifier: "App.Orders" with appName
		// "App" gives "Orders". If the service name equals appName exactly, it is returned as is.
		if(serviceName.startsWith(appName)&&serviceName.length()>l&&serviceName.charAt(l)=='.')
			return serviceName.substring(l+1);			
		
		return serviceName;	
	}
	
	private boolean commonHandleDeploy(List<GXProcedureGroupDescriptor> pgs) throws GXDeploymentException
	{
		// Tracks the created archives so the finally block removes them whether the deploy
		// succeeds, fails or throws.
		List<File> archiveFiles = new LinkedList<File>();
        
		try {
			for (GXProcedureGroupDescriptor pg : pgs) {
				// Each group becomes one archive added to the deployer; all of them are deployed
				// together by the single deploy() call below.
				File archiveFile = GXServerWSDeploymentHandler.GXApplicationWSDeploymentHandler.prepareWSStackDeplymentUnit(pg, getDeployClient().isLocal(), getWsstackHost(), GXConfigManagerV2.instance().getServer());
				getDeployClient().addArchive(archiveFile);
				archiveFiles.add(archiveFile);
			}
			DeployResults deployResults = getDeployClient().deploy();
			
	        for (DeployResult deployResult: deployResults.getResults()){
	        	// Stops at the first unsuccessful result and returns false; later results are not
	        	// logged.
	        	if(!deployResult.isSuccess()){
	        		GXLog.error(this, "Deployment of procedure groups failed with the following details: " + deployResult.getErrorDetails());
	        		return false;
	        	}
	        	else
	        		GXLog.debug(this, MessageFormat.format("deployment of file {0} is success", deployResult.getFileName()));
	        }
		}
		catch(WSDLException ex){
			throw new GXDeploymentException(ex.getMessage(), ex, 10001);
		}
		catch(IOException ex){
			throw new GXDeploymentException(ex.getMessage(), ex, 10001);
		}
		finally {
			for (File file : archiveFiles) {
				// When immediate deletion fails, the file is scheduled for removal at JVM exit.
				if (!GXFileUtil.deleteFile(file))
					file.deleteOnExit();
			}
		}

		return true;
	}
	
	private void fireDeploymentEvent(GXDeploymentTask task){
		
		// A task without an application guid produces no event.
		if(task.getAppGuid() == null)
			return;
		GXIDeploymentListener listener = m_listeners.get(task.getAppGuid());
		if(listener == null){
			GXLog.error(this, "Deployment listener was not registered or removed prematurely");
			return;
		}
		
		GXDeploymentEvent event = null;
		
		// A single task carries its group's guid (null if it has no group), a mass task carries
		// its service guid list, and any other task leaves the event null.
		if( task instanceof GXSingleDeploymentTask){
			String guid = null;
			if(((GXSingleDeploymentTask)task).getProcedureGroup() != null)
				guid = ((GXSingleDeploymentTask)task).getProcedureGroup().getGuid();
			event = new GXDeploymentEvent(task.getAppGuid(), guid);
		}
		else if( task instanceof GXMassDeploymentTask){
			event = new GXDeploymentEvent(task.getAppGuid(), ((GXMassDeploymentTask) task).getServiceGuids().toArray(new String[0]));
		}
		
		// REFRESH_STATE and UPDATE_DEPLOYER have no case here, so nothing is sent for them.
		switch (task.getType()) {
		case DEPLOY:
		case MASS_DEPLOY:
			listener.handleDeploy(event);
			break;
		case UNDEPLOY:
		case MASS_UNDEPLOY:
			listener.handleUndeploy(event);
			break; 
		case UPDATE:
		case MASS_UPDATE:
			listener.handleUpdated(event);
			break;	
						
		default:
			break;
		}
	}
	
	private void fireDeploymentErrorEvent(GXDeploymentTask task, GXDeploymentException exception){
		
		if(task.getAppGuid() == null)
			return;
		GXIDeploymentListener listener = m_listeners.get(task.getAppGuid());
		if(listener == null){
			GXLog.error(this, "Deployment listener was not registered or removed prematurely");
			return;
		}
		
		GXDeploymentErrorEvent event = null;
		
		if( task instanceof GXSingleDeploymentTask){
			String guid = null;
			if(((GXSingleDeploymentTask)task).getProcedureGroup() != null)
				guid = ((GXSingleDeploymentTask)task).getProcedureGroup().getGuid();
			event = new GXDeploymentErrorEvent(exception, task.getAppGuid(), guid);
		}
		else if( task instanceof GXMassDeploymentTask){
			event = new GXDeploymentErrorEvent(exception, task.getAppGuid(), ((GXMassDeploymentTask) task).getServiceGuids().toArray(new String[0]));
		}
		
		// Sent for any task type that has a registered listener.
		listener.handleError(event);
	}

	private void fireStateChangedEvent(GXRefreshStateTask task) {
		
		// Looks up the listener by the refresh task's application guid.
		GXIDeploymentListener listener = m_listeners.get(task.getAppGuid());
		if(listener == null){
			GXLog.error(this, "Deployment listener was not registered or removed prematurely");
			return;
		}
		
		listener.stateChanged(new GXStateChangedEvent(task.getAppGuid(), task.getProcedureGroupGuid(), task.getNewState()));
	}
	
	/**
	 * Synchronized so lazy creation happens only once; the local flag is read at creation, so
	 * later configuration reaches the deployer only through updateConfigurator.
	 */
	private synchronized GXDeployer getDeployClient(){
		if(m_deployer == null){
			m_deployer = GXDeployer.createDeployer(GXConfigManagerV2.instance().getServer().getWsstackConfig().isLocal());
		}
		return m_deployer;
		
	}

	private String getWsstackHost() {
		// Read from the current server configuration on each call, so each archive uses the host
		// configured at deploy time.
		return GXConfigManagerV2.instance().getServer().getWsstackConfig().getHost();
	}
}
