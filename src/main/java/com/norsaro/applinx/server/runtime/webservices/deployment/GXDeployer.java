package com.norsaro.applinx.server.runtime.webservices.deployment;

import com.norsaro.applinx.common.designtime.exceptions.GXDeploymentException;
import com.norsaro.applinx.common.designtime.exceptions.GXWsStackException;
import com.norsaro.applinx.common.designtime.model.config.server.GXWsStackConfiguration;
import com.norsaro.applinx.server.runtime.webservices.version.common.GXWSStackVersion;
import com.norsaro.core_tech.config.GXConfigManagerV2;
import com.norsaro.util.GXFileUtil;
import com.norsaro.util.GXLog;
import com.norsaro.util.cryptography.GXEncryptionStringUtil;
import com.norsaro.util.version.GXVersion;
import com.zallador.wsstack.deployment.client.DeployClientException;
import com.zallador.wsstack.deployment.client.DeploymentConfigurator;
import com.zallador.wsstack.deployment.client.IDeployer;
import com.zallador.wsstack.deployment.client.http.DeployClientHttpException;
import com.zallador.wsstack.deployment.client.http.HttpDeployer;
import com.zallador.wsstack.deployment.util.DeployResult;
import com.zallador.wsstack.deployment.util.DeployResults;
import com.zallador.wsstack.deployment.util.ListResults;
import com.zallador.wsstack.deployment.util.ServletInfoResults;
import com.zallador.wsstack.deployment.util.UndeployResult;
import com.zallador.wsstack.deployment.util.UndeployResults;

import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;
import java.net.ConnectException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

/**
 * The class GXDeployer is intended for deploying and
 * undeploying Web services.
 * 
 */
public class GXDeployer 
{
	private static final String IO_DEPLOYMENT_EXCEPTION = "IO deployment exception: ";
	private static final String WS_STACK_DEPLOYMENT_EXCEPTION = "WS-Stack deployment exception: ";
	private static final String APPLINX_DEPLOYMENT_EXCEPTION = "ApplinX deployment exception: ";
	private static final String UNAUTHORIZED_DEPLOYMENT_EXCEPTION = "Unauthorized deployment exception: ";

	/**
	 * Relative to the home directory, with separators on both ends, so the file name can be
	 * appended directly.
	 */
	private static final String WSS_DEPLOYMENT_DIRECTORY = File.separator + "wsstack" + File.separator + "WEB-INF" + File.separator + "services" + File.separator;
	
	/**
	 * Not final because updateConfigurator can switch between local and remote mode after
	 * construction.
	 */
	private boolean m_local;

	private final GXWSStackVersion m_stackVersion;
	private final IDeployer m_deployer;
	/**
	 * Only used in local mode; in remote mode the pending archives live in the deployer client.
	 */
	private final List<File> m_archiveData; 
	/**
	 * Only used in local mode; in remote mode the pending service names live in the deployer
	 * client.
	 */
	private final List<String> m_servicesForUndeploy; 

	/**
	 * Creates a deployer over the given deployer client.
	 * 
	 * @param deployer the deployer client.
	 * @param local whether this deployer is local or remote.
	 */
	private GXDeployer(IDeployer deployer, boolean local)
	{
		m_stackVersion = new GXWSStackVersion();
		m_archiveData = new ArrayList<File>();
		m_servicesForUndeploy = new ArrayList<String>();
		m_deployer = deployer;
		m_local = local;
	}
	
	/**
	 * Perform action of deploy.
	 * 
	 * @return the deploy results.
	 * @throws GXDeploymentException the gx deployment exception.
	 */
	public DeployResults deploy() throws GXDeploymentException
	{
		// Local mode copies archives straight into the stack's services directory instead of
		// calling the deployer client.
		if (isLocal())
		{
			DeployResults deployResults = new DeployResults();
			if (m_archiveData == null || m_archiveData.isEmpty())
			{
				return deployResults; //nothing to deploy...
			}
			for (File file : m_archiveData)
			{
				DeployResult deployResult = new DeployResult(file.getName());
				try
				{
					// The destination keeps the source file name, so deploying the same archive
					// again overwrites the earlier copy.
					File destination = GXFileUtil.createFile(GXFileUtil.getHomeDirectory() + WSS_DEPLOYMENT_DIRECTORY + file.getName());
					if (GXLog.isDebugEnabled(this))
						GXLog.debug(this, MessageFormat.format("Copying aar file from: {0}, to: {1}", file.getAbsoluteFile(), destination.getAbsoluteFile()));
					GXFileUtil.copyFile(file, destination);
				}
				catch (IOException ex)
				{
					// A failed copy is recorded on its own result and the loop goes on, so one bad
					// archive does not stop the rest.
					deployResult.setError(ex);
				}
				deployResults.addResult(deployResult);
			}
			// The queue is emptied only after every archive has been tried, whether its copy
			// succeeded or failed.
			m_archiveData.clear();
			return deployResults;
		}
		try
		{
			// The remote stack version is checked before anything is sent; a mismatch goes through
			// the catch below like any other failure.
			validateRemoteWssVersion();
			return m_deployer.deploy().get();
		}
		catch (Exception ex)
		{
			// Clear this instance for next use!
			m_deployer.getArchiveData().clear();

			// Error code 10001 is also used by getServletInfo.
			throw createException(ex, 10001);
		}
	}
	
	/**
	 * Perform action of undeploy.
	 * 
	 * @return the undeploy results.
	 * @throws GXDeploymentException the gx deployment exception.
	 */
	public UndeployResults undeploy() throws GXDeploymentException
	{
		if (isLocal())
		{
			UndeployResults undeployResults = new UndeployResults();
			// File names here keep their extension, because the path to delete needs the full
			// name.
			List<String> localServices = getLocalServices(true);
			// iterate over all the services marked for undeploy.
			for (String undeploy : m_servicesForUndeploy)
			{
				// iterate over all the services, checking them against the services marked for undeploy.
				for (String service : localServices)
				{
					// A queued name matches either the full file name or the name without
					// extension, so "x" and "x.aar" both remove x.aar.
					if (!service.equals(undeploy) && !GXFileUtil.getFileNameNoExtenstion(service).equals(undeploy))
					{
						continue; // not the one to remove
					}
					
					// If a queued name matches no file, it gets no result at all, not an error.
					UndeployResult undeployResult = new UndeployResult(undeploy);
					// When both x.jar and x.aar exist, both are deleted and two results are added
					// for the same name.
					if (!GXFileUtil.deleteFile(GXFileUtil.getHomeDirectory() + WSS_DEPLOYMENT_DIRECTORY + service))
					{
						undeployResult.setError(MessageFormat.format("Unable to delete file : {0}. Undeploy failed. ", undeploy));
					}
					
					undeployResults.addResult(undeployResult);
				}
			}

			// Clear this instance for next use!
			m_servicesForUndeploy.clear();

			return undeployResults;
		}
		try
		{
			validateRemoteWssVersion();
			return m_deployer.undeploy().get();
		}
		catch (Exception ex)
		{
			// Clear this instance for next use!
			m_deployer.getServicesForUndeploy().clear();

			throw createException(ex, 10002);
		}
	}
	
	private List<String> getLocalServices(final boolean withExtention)
	{
		// File.list returns null if the directory is missing or cannot be read, which is treated
		// as no services.
		String[] files = new File(GXFileUtil.getHomeDirectory() + WSS_DEPLOYMENT_DIRECTORY).
				list(new FilenameFilter()
				{
					@Override
					public boolean accept(File dir, String fileName)
					{
						if (fileName.endsWith(".jar") || fileName.endsWith(".aar"))
							return true; // only show archives
						return false;
					}
				});
		
		if (files == null)
		{
			files = new String[0];
		}
		
		// The array files include the extensions, so we might need to remove them.
		if (!withExtention)
		{
			for (int i = 0; i < files.length; i++)
			{
				files[i] = GXFileUtil.getFileNameNoExtenstion(files[i]);
			}
		}
		
		// Arrays.asList gives a fixed-size list over the array, so callers cannot add to it or
		// remove from it.
		return Arrays.asList(files);
	}
	
	/**
	 * List services on the web services stack.
	 * 
	 * @return the list results.
	 * @throws GXDeploymentException the gx deployment exception.
	 */
	public ListResults listServices() throws GXDeploymentException
	{
		if (isLocal())
		{
			ListResults listResults = new ListResults();
			listResults.setServiceNames(getLocalServices(false));
			return listResults;
		}
		try
		{
			// Listing does not check the remote version first, unlike deploy and undeploy.
			return m_deployer.listServices().get();
		}
		catch (Exception ex)
		{
			throw createException(ex, 10000);
		}
	}
	
	/**
	 * Grabs the Servlet information.
	 * 
	 * @return the servlet info.
	 * @throws GXDeploymentException the gx deployment exception.
	 */
	public Future<ServletInfoResults> getServletInfo() throws GXDeploymentException
	{
		if (isLocal())
		{
			// Servlet info only exists for a remote stack, so local mode throws instead of
			// returning an empty result.
			throw new UnsupportedOperationException("getServletInfo is not avaliable for local mode.");
		}
		try
		{
			return m_deployer.getServletInfo();
		}
		catch (Exception ex)
		{
			throw createException(ex, 10001);
		}
	}
		
	/**
	 * Add a web service for undeploy.
	 * 
	 * @param serviceName the name of service to undeploy.
	 */
	public void addServiceForUndeploy(String serviceName)
	{
		if (isLocal())
		{
			m_servicesForUndeploy.add(serviceName);
		}
		else
		{
			m_deployer.addServiceForUndeploy(serviceName);
		}
	}
	
	/**
	 * Add a web services archive to deploy.
	 * 
	 * @param file the archive file.
	 */
	public void addArchive(File file)
	{
		if (isLocal())
		{
			// Local mode skips duplicate files by equals; remote mode passes every call on to the
			// client.
			if (!m_archiveData.contains(file))
			{
				m_archiveData.add(file);
			}
		}
		else
		{
			m_deployer.addArchive(file);
		}
	}
	
	/**
	 * Get the archive data collection.
	 * 
	 * @return the archive data collection.
	 */
	public List<File> getArchiveData()
	{
		if (isLocal())
		{
			// The live queue is returned, so callers can change what will be deployed.
			return m_archiveData;
		}
		return m_deployer.getArchiveData();
	}
	
	/**
	 * Get the services to undeploy collection.
	 * 
	 * @return the services to undeploy collection.
	 */
	public List<String> getServicesForUndeploy()
	{
		if (isLocal())
		{
			return m_servicesForUndeploy;
		}
		return m_deployer.getServicesForUndeploy();
	}
	
	private void validateRemoteWssVersion() throws GXWsStackException, DeployClientException
	{
		String address = m_deployer.getConfigurator().getAddress().getHostAddress();
		int port = m_deployer.getConfigurator().getPort();
		String servletMapping = m_deployer.getConfigurator().getServletMapping();
		
		// Worked example: "/wsstack/sagdeployer/" splits into "", "wsstack", "sagdeployer", so a
		// leading slash moves the web app name to index 1.
		String[] parts = servletMapping.split("/");
		// An empty mapping makes charAt throw StringIndexOutOfBoundsException.
		String webAppName = (servletMapping.charAt(0) == '/') ? parts[1] : parts[0];

		if (!m_stackVersion.isValidWSS(address, port, webAppName))
		{
			GXVersion localWssVersion = m_stackVersion.getLocalWssVersion();
			
			String error = MessageFormat.format(
					"The version of the remote WS-Stack ({2}:{3}/{4}) you are using " +
					"is not supported by the current ApplinX version, therefore you cannot deploy Web Services. " +
					"Ensure that the WS-Stack version you are using is {0}.{1}.x",
					localWssVersion.getVersionNumberPart(0), localWssVersion.getVersionNumberPart(1), address, String.valueOf(port), webAppName);
			throw new GXWsStackException(error, 10007);
		}
	}

	/**
	 * Update the data of the configurator class.
	 * 
	 * @param wsStackConfig the WS-Stack configuration.
	 */
	public void updateConfigurator(GXWsStackConfiguration wsStackConfig)
	{
		// Set the values.
		int port = GXWsStackConfiguration.getActualPort(wsStackConfig, GXConfigManagerV2.instance().getServer().getServerHttpPort());
		// In local mode the host and servlet are fixed, so the host and servlet values in the
		// configuration are ignored.
		String host = wsStackConfig.isLocal() ? "localhost" : wsStackConfig.getHost();
		String servlet = wsStackConfig.isLocal() ? "/wsstack/sagdeployer/" : wsStackConfig.getServlet();
		
		// Configuration for the deployer client.
		DeploymentConfigurator deployConfig = m_deployer.getConfigurator();
		
		// Configure.
		deployConfig.setAddress(host);
		deployConfig.setPort(port);
		deployConfig.setServletMapping(servlet);
		
		if (!wsStackConfig.isLocal())
		{
			// Credentials are set only for a remote stack; values set earlier stay on the
			// configurator after switching to local.
			deployConfig.setProperty("user", wsStackConfig.getUser());
			deployConfig.setProperty("password", GXEncryptionStringUtil.decodeBase64(wsStackConfig.getPassword()));
		}
		
		// Set that the WS-Stack is local or remote.
		m_local = wsStackConfig.isLocal();
		
		// Mark the stack version as "not checked" when updating the configurator (may be a different stack now).
		m_stackVersion.resetVersion();
	}

	/**
	 * Check whether the WS-Stack version is supported.
	 * 
	 * @return true if the deployer is local or the remote WS-Stack version is valid,
	 *         false if the remote WS-Stack could not be checked.
	 * @throws GXWsStackException if the remote WS-Stack version is not supported.
	 */
	public boolean isValidWss() throws GXWsStackException
	{
		// Local mode is valid without any network check.
		if (m_local)
			return true;
		
		try {
			validateRemoteWssVersion();
		} catch (DeployClientException ex) {
			// might be a connect or unauthorized issue, debug log. 
			GXLog.debug(this, ex.getMessage(), ex);
			return false;
		}
		return true;
	}
	
	/**
	 * Shutdown the deployer.
	 */
	public void shutdown()
	{
		m_deployer.shutdown();
	}
	
	/**
	 * Check whether this deployer is local or remote.
	 * @return true if this deployer is local.
	 */
	public boolean isLocal()
	{
		return m_local;
	}
	
	/**
	 * Create a deployer.
	 * 
	 * @param local whether this deployer is local or remote. 
	 * @return the deployer created.
	 */
	public static GXDeployer createDeployer(boolean local)
	{
		//Use http deployment configurator
		return new GXDeployer(new HttpDeployer(new DeploymentConfigurator()), local);
	}
	
	/**
	 * creates a deployment exception and logs it.
	 * 
	 * @param ex the exception to create the deployment exception from. 
	 * @param errorCode the error code which caused the exception.
	 * @return the created deployment exception.
	 */
	private static GXDeploymentException createException(Throwable ex, int errorCode)
	{
		// The cause and the cause's cause are checked below, because Future.get wraps failures in
		// ExecutionException.
		Throwable cause = ex.getCause();
		
		// Check the type of the exception.
		if (ex instanceof IOException)
		{
			GXLog.error(GXAsyncDeploymentManager.class, IO_DEPLOYMENT_EXCEPTION + ex.getMessage());
			GXLog.exception(GXAsyncDeploymentManager.class, ex, ex.getMessage());
		}
		else if (ex instanceof GXDeploymentException)
		{
			GXLog.error(GXAsyncDeploymentManager.class, APPLINX_DEPLOYMENT_EXCEPTION + ex.getMessage());
			// Returned as is so its original error code is kept instead of the one passed in.
			return (GXDeploymentException) ex;
		}
		else if (ex instanceof DeployClientException)
		{
			GXLog.error(GXAsyncDeploymentManager.class, WS_STACK_DEPLOYMENT_EXCEPTION + ex.getMessage());
			GXLog.exception(GXAsyncDeploymentManager.class, ex, ex.getMessage());
		}
		else if (ex instanceof ConnectException || cause instanceof ConnectException || (cause != null && cause.getCause() instanceof ConnectException))
		{
			//for ConnectException - there can be many types of messages...
			GXLog.error(GXAsyncDeploymentManager.class, WS_STACK_DEPLOYMENT_EXCEPTION + ex.getMessage() + ". " + 
					"Make sure that the WS-Stack web application is up and running, " +
					"or disable the WS-Stack via the ApplinX server properties until the problem is solved.");
		}
		else if (ex instanceof ExecutionException && cause instanceof DeployClientHttpException &&  
				(((DeployClientHttpException) cause).getStatusCode() == 401))
		{
			GXLog.error(GXAsyncDeploymentManager.class, MessageFormat.format(UNAUTHORIZED_DEPLOYMENT_EXCEPTION + "{0}. " + 
					"Make sure that the correct username and password where set in the WS-Stack via the ApplinX server properties.", ex.getMessage()));
		}
		else if (ex instanceof GXWsStackException)
		{
			GXLog.error(GXAsyncDeploymentManager.class, ex.getMessage());
		}
		else
		{
			GXLog.exception(GXAsyncDeploymentManager.class, ex, ex.getMessage());
		}
		return new GXDeploymentException(ex.getMessage(), ex, errorCode);
	}
}
