package com.zallador.applinx.ant;

import com.norsaro.applinx.common.designtime.exceptions.GXDesignTimeException;
import com.norsaro.applinx.common.designtime.message.GXFileMessage;
import com.norsaro.applinx.common.designtime.message.GXWebDeploymentRequestType;
import com.norsaro.applinx.common.designtime.message.GXWebDeploymentResourcesRequest;
import com.norsaro.applinx.common.designtime.model.GXIApplicationContext;
import com.norsaro.util.GXFileUtil;
import com.norsaro.util.GXLog;
import com.norsaro.util.GXZipUtil;

import java.io.IOException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Static helpers for the deployment flow; the class keeps no state of its own, so every call works
 * only on its arguments.
 */
public class GXDeploymentUtil {

	/**
	 * This method is responsible for the deploying process. It delegates to
	 * {@link #copyWebApplication(GXIApplicationContext, String, String, String, GXWebDeploymentRequestType, String, String, String, boolean, long)} 
	 * in case the application has to be copied from the server, and 
	 * to {@link #executingAnt(GXAntRunnerThread, String)} to execute the Ant task itself.
	 * 
	 * @param clientApplication  Application context as received at the client
	 * @param sourceLocation  Location of the application template
	 * @param lang  Language of the application
	 * @param appType  The type of application to create
	 * @param destination Application folder
	 * @param antThread Used to execute the Ant tasks
	 * @param requestType  Determines which type of deployment is going to be done
	 * @param applicationName Name of the application as entered by the user 
	 * @param appTemplateFile Location of the application template file in the file system 
	 * @param shouldCopyApplicationFromServer Whether the application files have to be brought back from the server
	 * @param isLocalServer Whether the server is local
	 * @param progressId Identifier of the progress
	 * @throws GXDesignTimeException 
	 * @throws IOException 
	 * @throws InterruptedException 
	 */
	static public void deployApplication(GXIApplicationContext clientApplication,
										  String sourceLocation,
										  String lang,
										  String appType, 
										  String destination,
										  GXAntRunnerThread antThread,
										  GXWebDeploymentRequestType requestType,
										  String applicationName,
										  String appTemplateFile,
										  boolean shouldCopyApplicationFromServer,
										  boolean isLocalServer,
										  long progressId) throws GXDesignTimeException, IOException, InterruptedException{
		
		// The archive is fetched only on request; on a local server the request is still sent, but
		// no files are written here.
		if (shouldCopyApplicationFromServer) {
			copyWebApplication(clientApplication, sourceLocation, appType, destination, requestType, applicationName, appTemplateFile, lang, isLocalServer, progressId);
		}
			
		// Runs after any copy has finished successfully, so the Ant task sees the unzipped files
		// when a remote copy was made.
		executingAnt(antThread, applicationName);
		if (Thread.interrupted()) {
			throw new InterruptedException();
		}
	}


	/**
	 * Runs the given Ant thread on a single thread executor and waits up to five minutes for it to finish.
	 * On timeout the task is cancelled and the timeout is logged.
	 * 
	 * @param antThread Used to execute the Ant tasks
	 * @param applicationName Name of the application as entered by the user
	 */
	private static void executingAnt(final GXAntRunnerThread antThread,
			final String applicationName) {
		// A new executor is made on every call and is shut down once the task is submitted, so its
		// worker thread ends when the task ends.
		ExecutorService executor = Executors.newSingleThreadExecutor();
		
		// submit task
		Future<?> future = executor.submit(antThread);
		executor.shutdown();
							
		try {
			// Blocks the caller for up to five minutes; a failure of the Ant task is logged and
			// rethrown.
			future.get(5, TimeUnit.MINUTES);
		} catch (InterruptedException ie) {
			// An interrupt while waiting is logged and the thread's interrupted status is restored.
			future.cancel(true);
			Thread.currentThread().interrupt();
			GXLog.exception(GXDeploymentUtil.class, ie);
		} catch (ExecutionException ie) {
			GXLog.exception(GXDeploymentUtil.class, ie);
			throw new IllegalStateException("Failure when executing the deployment of the "+applicationName+" application", ie.getCause());
		} catch (TimeoutException te) {
			// Passing true interrupts the running Ant thread; whether it stops depends on the task
			// responding to interrupts.
			future.cancel(true); 
			GXLog.exception(GXDeploymentUtil.class, te, "Time out when executing the deployment of the "+applicationName+" application");
		} 
					
	}

	/**
	 * This method uses the clientApplication.getWebApplicationArchive method in order to get the web application archive from the server. 
	 * It uses GXWebDeploymentResourcesRequest as a packaged message for the request. When the server is not local,
	 * the archive is saved and unzipped into the destination folder.
	 * 
	 * @param clientApplication Application context as received at the client		  
	 * @param sourceLocation  Location of the application template
	 * @param appType  The type of application to create
	 * @param destination Application folder
	 * @param requestType  Determines which type of deployment is going to be done
	 * @param applicationName Name of the application as entered by the user 
	 * @param appTemplateFile Location of the application template file in the file system 
	 * @param applicationLanguage  Language of the application
	 * @param isLocalServer Whether the server is local
	 * @param progressId Identifier of the progress
	 */
	private static void copyWebApplication(GXIApplicationContext clientApplication,
			String sourceLocation,
			String appType, 
			String destination,
			GXWebDeploymentRequestType requestType,
			String applicationName,
			String appTemplateFile,
			String applicationLanguage,
			boolean isLocalServer,
			long progressId) throws GXDesignTimeException, IOException {
		
		// Any design-time or I/O failure is logged and rethrown, so the Ant step does not run
		// without the copied files.
		try{
			
				// The temp archive name comes from the application name, so two deployments with
				// the same name share one temp file.
				String tempArchine = GXFileUtil.getTempDir() + applicationName+".zip";
				GXWebDeploymentResourcesRequest webDeploymentResourcesRequest = new GXWebDeploymentResourcesRequest(sourceLocation, appType, requestType, applicationName, appTemplateFile, applicationLanguage, isLocalServer, destination, progressId);
				// The server is always asked for the archive; for a local server it is assumed to
				// place the files itself, since only the remote case is unpacked below.
				GXFileMessage zipfile = clientApplication.getWebApplicationArchive(webDeploymentResourcesRequest, clientApplication.getGuid());
				if (!isLocalServer) {
					// Order matters: save, then unzip into destination, then delete; if unzip
					// throws, the delete is skipped and the temp zip stays.
					GXFileUtil.saveToFile(tempArchine, zipfile.getFileContent(), false);
					// An empty entry prefix unzips every entry of the archive into destination.
					GXZipUtil.unzipEntryRecursiveToDirectory(tempArchine, "", destination);
					GXFileUtil.deleteFile(tempArchine);
				}
				
			
		} catch (GXDesignTimeException| IOException ex ) {
			GXLog.exception(GXDeploymentUtil.class, ex);
			throw ex;
		} 

	}
}
