/*
 * Base application context that holds state shared by its subclasses: the application GUID, a map
 * of flow debug runners keyed by generated ids, and a container of entity listeners.
 * createFlowDebugger gets a procedure's descriptor from the subclass's getEntityDescriptor and
 * builds a runner from the application fetched by GUID. It registers the runner under a new id,
 * which getFlowDebugger and removeFlowDebugger then use. Each access to the runner map
 * synchronizes on the map. addReplayFile stores an uploaded replay file in the application's
 * default trace directory unless a file with that name exists, then returns the current replay
 * file list.
 */
package com.norsaro.applinx.server.core;

import com.norsaro.applinx.common.GXConsts;
import com.norsaro.applinx.common.GXFilePathsUtil;
import com.norsaro.applinx.common.designtime.exceptions.GXConfigurationStorageException;
import com.norsaro.applinx.common.designtime.exceptions.GXDataRetrievalException;
import com.norsaro.applinx.common.designtime.exceptions.GXDesignTimeException;
import com.norsaro.applinx.common.designtime.message.GXFileMessage;
import com.norsaro.applinx.common.designtime.model.GXIApplicationContext;
import com.norsaro.applinx.common.designtime.model.config.server.GXLicenseProcessTypes;
import com.norsaro.applinx.common.designtime.model.entity.GXIEntityListener;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntityDescriptor;
import com.norsaro.applinx.common.designtime.model.entity.type.GXPathProcedureType;
import com.norsaro.applinx.server.core.flow.GXRuntimeContextFactory;
import com.norsaro.core_tech.server.GXAbstractServerObject;
import com.norsaro.core_tech.server.GXIServerResources;
import com.norsaro.util.GXFileUtil;
import com.norsaro.util.GXLog;
import com.norsaro.util.GXSystem;
import com.norsaro.util.flow.debug.GXIFlowDebugRunner;
import com.norsaro.util.listeners.GXListenersContainer;

import java.io.File;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Map;

/**
 * An abstract class for getting procedure descriptor a known
 * entity name (the procedure name).
 */
public abstract class GXAbstractApplicationContext extends GXAbstractServerObject implements GXIApplicationContext {

	private static final long					serialVersionUID	= 1L;

	private final String						m_appGuid;
	
	/**
	 * Every method of this class that touches the map synchronizes on it; an entry stays until
	 * removeFlowDebugger is called with its id.
	 */
	private final Map<String, GXIFlowDebugRunner>	m_flowDebuggers		= new HashMap<String, GXIFlowDebugRunner>();

	/**
	 * Static, so it is shared by all application contexts, and it only changes inside the
	 * synchronized nextDebuggerId.
	 */
	private static long							debuggerIdCounter	= 0;
	
	protected GXListenersContainer<GXIEntityListener>	m_entityListeners				= new GXListenersContainer<GXIEntityListener>(GXIEntityListener.class);

	
	/**
	 *
	 * @param servercontext
	 *            is the server context.
	 * @param appGuid
	 *            is the GUID of the application.
	 */
	public GXAbstractApplicationContext(GXIServerResources servercontext, String appGuid) {
		super(servercontext);
		m_appGuid = appGuid;
	}

	@Override
	public String getGuid() {
		return m_appGuid;
	}
	
	/**
	 * Being static synchronized, it locks the class, so callers from any instance get distinct
	 * values; the pre-increment makes the first value 1.
	 */
	private static synchronized Long nextDebuggerId() {
		return new Long(++debuggerIdCounter);
	}

	@Override
	public String createFlowDebugger(String procedureId, boolean debugMode) throws GXDesignTimeException {
		GXIEntityDescriptor flowDesc = getEntityDescriptor(procedureId);
		// Path procedures are told apart by the descriptor's entity type, and that flag goes to
		// the runtime factory.
		boolean isPathProcedure = flowDesc.getEntityType() instanceof GXPathProcedureType;

		GXIFlowDebugRunner flowDebugger = GXRuntimeContextFactory.createExecuteProcedureRuntimeContext(
				fetchAppl(), flowDesc.getFullName(), flowDesc.getName(), true, isPathProcedure,
				GXLicenseProcessTypes.PROCESS_TYPE_WORKBENCH);

		// Example: procedure id "P" with the counter at 4 gives the debugger id "P5".
		String debuggerId = procedureId + nextDebuggerId();

		synchronized (m_flowDebuggers) {
			m_flowDebuggers.put(debuggerId, flowDebugger);
		}

		return debuggerId;
	}

	@Override
	public abstract GXIEntityDescriptor getEntityDescriptor(String procedureId) throws GXDesignTimeException;

	@Override
	public GXIFlowDebugRunner getFlowDebugger(String debuggerId) {
		synchronized (m_flowDebuggers) {
			return m_flowDebuggers.get(debuggerId);
		}
	}

	@Override
	public void removeFlowDebugger(String debuggerId) {
		synchronized (m_flowDebuggers) {
			m_flowDebuggers.remove(debuggerId);
		}
	}

	/**
	 * Looks the application up by GUID on every call instead of caching it.
	 */
	protected GXAppl fetchAppl() {
		return getServerContext().getApplicationByGuid(getGuid());
	}
	
	@Override
	public void addEntityListener(GXIEntityListener listener) {
		this.m_entityListeners.addListener(listener);
	}

	@Override
	public void removeEntityListener(GXIEntityListener listener) {
		// A null listener is ignored on removal, while addEntityListener passes its argument on
		// without a check.
		if (listener != null) {
			m_entityListeners.removeListener(listener);
		}

	}
	
	@Override
	public String[] addReplayFile(GXFileMessage replayFile) throws GXDesignTimeException, GXDataRetrievalException {
		// A null file skips saving, but the current list is still returned.
		if (replayFile != null){
			String replayFileName = replayFile.getFileName();
			
			// remove the path, we are trying to set the file inside the configuration dir
			replayFileName = GXFileUtil.getFileName(replayFileName);
			
			String defaultDir = GXConsts.TRACE_FILES_DEFAULT_PATH.replace("<application-name>", getName());
			// Builds the target path from the home directory system property, the bare file name
			// and the default trace directory for this application.
			String gctPath = GXFilePathsUtil.resolveFilePath(
					GXSystem.getProperty("com.norsaro.gxhome"), replayFileName, defaultDir, false);
			
			try {
				// check if file exists
				File gctFile = new File(gctPath);
				// An existing file is kept: the upload is only logged as a warning, and the method
				// still returns the list normally.
				if (gctFile.exists()){
					GXLog.warning(GXRequestHandlerWorkbench.class, "Adding the file " + gctPath + " failed, because a previous file with the same name exists.");
				}
				else{
					GXFileUtil.saveToFile(gctPath, replayFile.getFileContent(), false);
				}
			} catch (IOException e) {
				GXLog.exception(GXRequestHandlerWorkbench.class, e, e.getMessage());
				// The IOException is logged, then rethrown wrapped with the file name and the
				// application name.
				throw new GXConfigurationStorageException(MessageFormat.format(
					"Error saving gct file {0} for application {1}", replayFileName, getName()), e);
			}
		}
		
		return getReplayFiles();
	}
	
}
