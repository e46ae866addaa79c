/*
 * Imports application archives and entity files that a client sends as raw bytes.
 * importApplication first checks the requested name, then verifyApplicationVersion writes the
 * bytes to a temp archive, reads its configuration and rejects product-code or newer-version
 * mismatches, clearing that temp data before and after. It then saves the bytes as a timestamped
 * .gxar in the host apps folder, extracts it, fills application-name placeholders in the recorder
 * and printer settings, and keeps the prior archive as .old. importEntities writes the content to
 * a temp file and hands it to an import/export handler, returning its report, deletions and
 * synchronization tasks.
 */
package com.norsaro.applinx.server.core;

import com.norsaro.applinx.common.GXConsts;
import com.norsaro.applinx.common.GXResponseCodes;
import com.norsaro.applinx.common.GXRuntimeConsts;
import com.norsaro.applinx.common.designtime.exceptions.GXDesignTimeException;
import com.norsaro.applinx.common.designtime.message.GXImportApplicationResponse;
import com.norsaro.applinx.common.designtime.message.GXImportEntitiesResponse;
import com.norsaro.applinx.common.designtime.message.GXImportRequest;
import com.norsaro.applinx.common.designtime.model.GXIApplicationContext;
import com.norsaro.applinx.common.designtime.model.config.GXApplicationConfiguration;
import com.norsaro.applinx.common.designtime.model.config.GXPrinterConfiguration;
import com.norsaro.applinx.server.runtime.GXServerContext;
import com.norsaro.core_tech.config.GXHostArchiveLoader;
import com.norsaro.core_tech.config.GXServerFilesUtil;
import com.norsaro.emulation_common.config.trace.GXIRecorderFileManagerConfig;
import com.norsaro.util.GXFileUtil;
import com.norsaro.util.GXFileUtil_1_2;
import com.norsaro.util.GXLog;
import com.norsaro.util.version.GXVersion;

import java.io.File;
import java.io.IOException;
import java.text.MessageFormat;

public class GXImportHandler {
	

	/**
	 * Eagerly created single instance; the private constructor stops other instances, and the
	 * class keeps no other fields, so calls share no state.
	 */
	private static GXImportHandler m_instance = new GXImportHandler();
	
	public static GXImportHandler instance(){
		return m_instance;
	}
	
	private GXImportHandler(){
	}
	
	public GXImportApplicationResponse importApplication(GXImportRequest req) throws GXDesignTimeException{
		
		String requestedAppName = req.getApplicationName();
		// A null name skips this check and, at the end, the directory name falls back to the
		// extracted context's name. Rejecting path-like names keeps the name from pointing outside
		// the folders it is joined with.
		if(requestedAppName != null && !isPlainFileName(requestedAppName)){
			throw new GXDesignTimeException("Invalid application name: " + requestedAppName, null);
		}
		
		//First verify versions
		verifyApplicationVersion(req);

		File hostAppsFolder = GXServerFilesUtil.getHostAppsFolder();
		String ext = ".gxar";
		// Named from the current milliseconds plus ".gxar", separate from the application's own
		// archive name.
		File tmpGxar = new File(hostAppsFolder, System.currentTimeMillis()+ext);
		
		String appName = req.getApplicationName();
		// The outer finally removes the timestamped copy whether saving, extraction or the context
		// lookup succeeds or throws.
		try{ 
			try {
				GXFileUtil.saveToFile(tmpGxar.getAbsolutePath(), req.getFileContent(), true);
			} catch (IOException ex) {
				throw new GXDesignTimeException("Failed to save imported file -" + ex.getMessage(), ex);
			} 
			
			GXLog.info(this, MessageFormat.format("Initiating Extraction of a gxar file {0} that was sent from the client", tmpGxar.getName()));
			
			// The returned GUID is the only link used to fetch the loaded application's context.
			String appGuid = GXHostArchiveLoader.instance().extractSingleHostArchive(tmpGxar, appName, true);
			
			GXIApplicationContext appContext = GXServerContext.instance().getGXGlobal().getApplicationContext(appGuid);
			
			adjustRecordingConfiguration(appContext);

			// The directory is the requested name or, when null, the context name; onImportSuccess
			// appends ".gxar" to it to find that application's archive.
			onImportSuccess(new File(hostAppsFolder, appName != null ? appName : appContext.getName()), ext);
			
			return new GXImportApplicationResponse(appContext.getApplicationDescriptor());
				
		} finally {
			//Delete the temp file
			if(tmpGxar.exists()){
				if(!tmpGxar.delete()){
					GXLog.warning(this, "Failed to delete file: " + tmpGxar.getAbsolutePath());
				}
			}
		}
			
	}
	
	/**
	 * File.getName returns only the last path segment, so "a/b" yields "b", differs from the input
	 * and is rejected; "." and ".." come back unchanged and so are refused explicitly, as is the
	 * empty string.
	 */
	private static boolean isPlainFileName(String name){
		return name.length() > 0 && !".".equals(name) && !"..".equals(name)
				&& new File(name).getName().equals(name);
	}
	
	private void onImportSuccess(File appDir, String gxarExt){
		
		//Replace any previous .old gxar with the existing gxar
		File appGxar = new File(appDir.getAbsolutePath() + gxarExt);
		if(appGxar.exists()){
			File oldAppGxar = new File(appGxar.getAbsoluteFile()+".old");
			// Short-circuit order: the rename is tried only when no .old exists or it was deleted;
			// if that delete fails, nothing is renamed and no warning is logged.
			if((!oldAppGxar.exists() || oldAppGxar.delete()) && !appGxar.renameTo(oldAppGxar)){
				GXLog.warning(this, "Failed to rename file: "
						+ appGxar.getAbsolutePath()+ "to " + oldAppGxar.getAbsolutePath());
			}
		}
		
		//Set the timestamp of the extracted directory to now
		if(appDir.exists()){
			appDir.setLastModified(System.currentTimeMillis());
		}
	}
	
	/**
	 * Removes a leftover temp directory and "<name>.tmp" archive; failures are only logged, never
	 * thrown.
	 */
	private File cleanTempAppData(String appName){
		File tempDir = new File(GXFileUtil.getTempDir());
		File appDir = new File(tempDir, appName);
		File arcFile = new File(tempDir, appName + ".tmp");
		
		if(appDir.exists()){
			try {
				GXFileUtil.recursiveActionOnDirectory(appDir, GXFileUtil_1_2.DELETE_ACTION);
			} catch (IOException ex) {
				GXLog.warning(this, "Failed to delete folder: " + appDir.getAbsolutePath());
			}
		}
		
		if(arcFile.exists() && !arcFile.delete()){
			GXLog.warning(this, "Failed to delete file: " + arcFile.getAbsolutePath());
		}
		
		return arcFile;
	}
	
	private void verifyApplicationVersion(GXImportRequest req) throws GXDesignTimeException {
		String appName = req.getApplicationName();
		if(appName == null){
			// The placeholder only names the temp files here; importApplication still sees the
			// request's null name.
			appName = "import" + System.currentTimeMillis();
		}
		
		try{
			// Clearing first stops a stale archive from an earlier failed import being read
			// instead of the new bytes.
			cleanTempAppData(appName);
			
			File tempAppArc = GXFileUtil.createTempFile(appName + ".tmp");
			GXFileUtil.saveToFile(tempAppArc.getAbsolutePath(), req.getFileContent(), false);
			GXApplicationConfiguration appConfig = GXHostArchiveLoader.instance().getApplicationConfiguration(tempAppArc);
			
			String srvProdCode = GXVersion.getProductCode();
			String appProdCode = appConfig.getProductCode();
			if(appProdCode == null){
				appProdCode = "Unknown";
			}
			// A mismatch fails only when isNSRProduct() is true; a missing application code is
			// compared as "Unknown".
			if(!srvProdCode.equals(appProdCode) && GXVersion.isNSRProduct()){
				throw new GXDesignTimeException("Cannot import entities because server and application prod code is not match.\n" +
						"Server product code: " + srvProdCode + ", but application create with product code: " + appProdCode + "\n" + 
						"and \n" + 
						"Entities version: "+appConfig.getVersion()+" Server version: "+GXRuntimeConsts.VERSION, null);	
			}
			
			// A negative result means the archive's version is newer than the running server, so
			// it is refused; equal or older versions pass.
			if(GXVersion.current().compareTo(appConfig.getVersion()) < 0){
				throw new GXDesignTimeException(
						"Cannot import entities because they were exported from a newer " + GXConsts.getAdminName() + " Server. "+
						"Entities " + GXConsts.getAdminName() + " version: "+appConfig.getVersion()+" current " + GXConsts.getAdminName() + " version: "+GXRuntimeConsts.VERSION, null);	
			}
		} catch (IOException ex) {
			throw new GXDesignTimeException("Failed to save imported file -" + ex.getMessage(), ex);
		} finally {
			// Runs after success, the version exceptions and save failures alike, so the temp
			// archive never outlives the check.
			cleanTempAppData(appName);
		}
	}
	
	/**
	 * Replaces the "<application-name>" placeholder with the context's name in the recorder main
	 * folder and printer trace file name, e.g. "rec/<application-name>" becomes "rec/Sales"; null
	 * settings stay as they are. Needs the extracted context, so it runs after extraction.
	 */
	protected void adjustRecordingConfiguration(GXIApplicationContext appContext) throws GXDesignTimeException {
		String tempFolderName = "<application-name>";
		GXIRecorderFileManagerConfig recorderFileManagerConfig = appContext.getConfiguration().getRecorderConfig().getFileManager();
		String recordingFolder = recorderFileManagerConfig.getMainFolder();
		if (recordingFolder != null) {
			recordingFolder = recordingFolder.replace(tempFolderName, appContext.getName());
			recorderFileManagerConfig.setMainFolder(recordingFolder);
		}
		GXPrinterConfiguration printerConfig = appContext.getConfiguration().getPrinterConfig();
		String printingTraceFileName = printerConfig.getTraceFileName();
		if (printingTraceFileName != null) {
			printingTraceFileName = printingTraceFileName.replace(tempFolderName, appContext.getName());
			printerConfig.setTraceFileName(printingTraceFileName);
		}
	}
	
	public GXImportEntitiesOutput importEntities(GXImportRequest req, GXAppl appl,
			GXIProgressSupportListener listener) throws GXDesignTimeException{

		GXImportExportHandler handler = new GXImportExportHandler(null, appl);
		handler.setCreateReport(true);
		File tempImportFile = null;
		
		try{
			String prefix = req.getFileName() ;
			// Missing or path-like names fall back to "import" plus milliseconds; "tmp" is
			// appended without a dot, so "orders" gives "orderstmp".
			if(prefix == null || !isPlainFileName(prefix)){
				prefix = "import" + System.currentTimeMillis();
			}
			tempImportFile = GXFileUtil.createTempFile(prefix + "tmp");
			GXFileUtil.saveToFile(tempImportFile.getAbsolutePath(), req.getFileContent(), false);
			
			if(listener!=null){
				handler.addProgressSupportListener(listener);
			}
			
			// Both overwrite flags come straight from the request.
			handler.importEntities(tempImportFile.getAbsolutePath(), req.isOverwrite(), req.isOverwriteInfoSet());
		
			GXImportEntitiesResponse res = new GXImportEntitiesResponse() ;
			res.setReport(handler.getReport()) ;
			return new GXImportEntitiesOutput(res, handler.getEntitesGuidsToDelete(), handler.createSynchronizationTasksExecuter());
		}
		catch (GXProcessCanceledException ex) {
			throw ex;
		}
		catch(Exception ex){
			GXLog.error(this, ex.getMessage());
			throw new GXDesignTimeException(ex.getMessage(), ex, GXResponseCodes.ERROR_GENERAL);
		}
		finally {
			if(listener!=null){
				handler.removeProgressSupportListener(listener);
			}
			if(tempImportFile != null && tempImportFile.exists() && !tempImportFile.delete()){
				GXLog.warning(this, "Failed to delete file: " + tempImportFile.getAbsolutePath());
			}
		}
	}
	
}
