/*
 * Keeps one transfer handler per work file code, plus a map from PC file key to PC file name, and
 * both public entry points share this state. setNaturalDataTransferParametersInResponse finds or
 * creates the handler for the session's current work file code and copies its type, command, file
 * name and work file code into the response. handleNaturalDataTransferRequest must come after it
 * for the same work file, or it returns error 5100. It starts a download or upload when the
 * handler is in state 1, runs one host exchange through the subclass's sendAndReceive, fills
 * progress fields, and drops the handler once it reaches state 3. Subclasses supply the work file
 * code, new handlers, host I/O, download payload and process stopping.
 */
package com.norsaro.applinx.server.core;

import com.norsaro.applinx.baseobject.GXNaturalDataTransferDownloadResponse;
import com.norsaro.applinx.baseobject.GXNaturalDataTransferUploadResponse;
import com.norsaro.applinx.common.runtime.message.GXCommonResponseMessage;
import com.norsaro.applinx.common.runtime.message.GXSessionRequestMessage;
import com.norsaro.emulation.ntc.GXAbstractNaturalDataTransferHandler;
import com.norsaro.emulation.ntc.GXNaturalDataTransferException;
import com.norsaro.util.GXLog;
import com.norsaro.util.GXStringUtil;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public abstract class GXAbstractNaturalDataTransferManager {
	
	/**
	 * Keyed by each handler's getWorkFileCode(), so adding a handler with a code already present
	 * replaces the earlier one.
	 */
	private Map<String/*work file code*/, GXAbstractNaturalDataTransferHandler> m_naturalDataTransferHandlersTable = 
		new HashMap<String/*work file code*/, GXAbstractNaturalDataTransferHandler>();
	
	//holds the file name of each process, the PC file key of the process as key, for retrieving it when needed (in download operation for example)
	private Map<String/*PC file key*/, String/*PC file name*/> m_PCFileNames = new HashMap<String, String>(); 
	 
	/**
	 * Read through getHostConnection(); handleError uses it to add the current screen to an error
	 * response.
	 */
	private GXHostConnection m_hostConnection;
	
	/**
	 * Read only for download actions, where it is passed to analyzeOutputBuffers and
	 * setSessionNaturalDataTransferDownloadData; every other action passes false.
	 */
	private boolean m_naturalDataTransferStream; //used since it is not available in all the operations of download
	
	public GXAbstractNaturalDataTransferManager(GXHostConnection hostConnection) {
		m_hostConnection = hostConnection;
	}
	
	/**
	 * On a GXNaturalDataTransferException, handleError stops processes, adds the screen and clears
	 * every handler before the exception is rethrown.
	 */
	public void setNaturalDataTransferParametersInResponse(String action, GXCommonResponseMessage responseRoot) throws GXNaturalDataTransferException {
		GXAbstractNaturalDataTransferHandler naturalDataTransferHandler = null;
		try {
			String workFileCode = getNaturalDataTransferSessionWorkFileCode();
			naturalDataTransferHandler = getNaturalDataTransferHandler(workFileCode);
			// An existing handler in state 2 is replaced only when the subclass reports a new
			// session; the replacement goes into the table under its own work file code.
			if ((naturalDataTransferHandler == null) || ((naturalDataTransferHandler.getState() == 2) && (checkIfInNewNaturalDataTransferSession()))) {//if command starts a new process or it is a new command in the same work file
				naturalDataTransferHandler = newNaturalDataTransferHandler();
				addNaturalDataTransferHandler(naturalDataTransferHandler);
			}
			if (naturalDataTransferHandler.getNaturalDataTransferType() == 5) {//get PC file name
				// A null entry means the command yielded no key and name, and nothing is recorded.
				Map.Entry<String,String> PCFileEntry = GXAbstractNaturalDataTransferHandler.getPCFileEntry(naturalDataTransferHandler.getCommand());
				if (PCFileEntry != null) {
					m_PCFileNames.put(PCFileEntry.getKey(), PCFileEntry.getValue());
				}
			}
		} catch (GXNaturalDataTransferException nex) {
			handleError(responseRoot);
			throw nex;
		}
		
		// The handler is non-null here, because it was either found in the table or created above.
		GXSessionResponseBridge.setSessionNaturalDataTransferType(responseRoot, naturalDataTransferHandler.getNaturalDataTransferType());
		if (naturalDataTransferHandler.getNaturalDataTransferType() == 5) {//return command
			GXSessionResponseBridge.setSessionNaturalDataTransferCommand(responseRoot, naturalDataTransferHandler.getCommand());
			GXSessionResponseBridge.setSessionNaturalDataTransferCommandSynchronous(responseRoot, naturalDataTransferHandler.isCommandSynchronous());
		}
		
		// Prefers the name already in the handler; otherwise it looks up the handler's PC file key
		// in the map filled by earlier type 5 commands. It stores the result, which may be null,
		// in the handler so later requests read it from there.
		if (GXStringUtil.isStringEmpty(naturalDataTransferHandler.getPCFileName())) {//if not put in handler yet
			String PCFileName = m_PCFileNames.get(naturalDataTransferHandler.getPCFileKey());
			GXSessionResponseBridge.setSessionNaturalDataTransferFilename(responseRoot, PCFileName);
			naturalDataTransferHandler.setPCFileName(PCFileName);
		} else {
			GXSessionResponseBridge.setSessionNaturalDataTransferFilename(responseRoot, naturalDataTransferHandler.getPCFileName());
		}
		
		GXSessionResponseBridge.setSessionNaturalDataTransferWorkingCode(responseRoot, naturalDataTransferHandler.getWorkFileCode());
	}
	
	/**
	 * Returns null on success, or ErrorData with code 5100 when no handler exists for the work
	 * file or a GXNaturalDataTransferException occurs.
	 */
	public GXCommonResponseMessage.ErrorData handleNaturalDataTransferRequest(GXSessionRequestMessage requestRoot, GXCommonResponseMessage responseRoot, boolean ndtHeaderUsed, String ndtDelimiter) {
		String action = requestRoot.getAction();
		Object requestData = requestRoot.getRequestData();
		
		String workFileCode = null;
		GXAbstractNaturalDataTransferHandler naturalDataTransferHandler = null;
		try {
			workFileCode = getNaturalDataTransferSessionWorkFileCode();
			naturalDataTransferHandler = getNaturalDataTransferHandler(workFileCode);
			// Reached when parameters were never set for this work file, or when its handler was
			// already removed after reaching state 3 or after an error.
			if (naturalDataTransferHandler == null) {
				String ntcErrorMessage = "Natural Data Transfer request was received outside the proper context. Request is ignored.";
				GXLog.error(this,ntcErrorMessage);
				return new GXCommonResponseMessage.ErrorData(5100, ntcErrorMessage, false);
			}
			boolean naturalDataTransferStream = false;
			if ("NaturalDataDownload".equals(action) || 
					"NaturalDataDownloadContinue".equals(action)) {
				// Starts only from state 1, so a NaturalDataDownloadContinue on a handler that has
				// already started only exchanges more buffers and does not restart the transfer.
				if (naturalDataTransferHandler.getState() == 1) {
					naturalDataTransferHandler.startDownload(GXSessionRequestBridge.getNaturalDataTransferFormatType(requestData), ndtHeaderUsed, ndtDelimiter);//start new download operation
				}
				// Replacing the response data here means the identification block below is skipped
				// for download requests.
				GXSessionResponseBridge.createNaturalDataTransferDownloadResponse(responseRoot);//force response data to be NaturalDataTransferDownload data
				naturalDataTransferStream = m_naturalDataTransferStream;
			} else if ("NaturalDataUpload".equals(action)) {
				if (naturalDataTransferHandler.getState() == 1) {
					naturalDataTransferHandler.startUpload(GXSessionRequestBridge.getNaturalDataTransferUploadData(requestData),
							GXSessionRequestBridge.getNaturalDataTransferFormatType(requestData), ndtHeaderUsed, ndtDelimiter);
				}
				GXSessionResponseBridge.createNaturalDataTransferUploadResponse(responseRoot);//force response data to be NaturalDataTransferUpload data 
			} else if ("NaturalDataTransferCancel".equals(action)) {
				// Cancel and confirm start nothing; they only change the handler before the
				// exchange below.
				naturalDataTransferHandler.cancelProcess();
			} else if ("NaturalDataTransferConfirmCommand".equals(action) &&
					(naturalDataTransferHandler.getNaturalDataTransferType() == 5)) {
				naturalDataTransferHandler.confirmCommand();//command is confirmed and can be send to host
			}

			// Every action, including any unrecognised one, performs exactly one send and receive
			// with the host.
			byte[][] naturalDataTransferOutputBuffers = sendAndReceive(naturalDataTransferHandler);
			naturalDataTransferHandler.analyzeOutputBuffers(naturalDataTransferOutputBuffers, naturalDataTransferHandler.getCurrentlyProcessedBuffersNumber(), naturalDataTransferStream);
			// Cancel and confirm responses carry no record count or completion flag.
			if (!"NaturalDataTransferCancel".equals(action)
					&& !"NaturalDataTransferConfirmCommand".equals(action)) {//cancel is not like regular action
				GXSessionResponseBridge.setSessionNaturalDataTransferProcessedRecordsNumber(responseRoot, naturalDataTransferHandler.getProcessedRecordsNumber());
				// Completion is reported only when the handler is in state 3 after analyzing the
				// output buffers.
				GXSessionResponseBridge.setSessionNaturalDataTransferIsTransferComplete(responseRoot, (naturalDataTransferHandler.getState() == 3) ? true : false);
				//send identification parameters only if the client does not expect any other data to be filled in the response - such that there are no conflicts
				if (!(responseRoot.getResponseData() instanceof GXNaturalDataTransferDownloadResponse) &&
						!(responseRoot.getResponseData() instanceof GXNaturalDataTransferUploadResponse)) {
					// Download and upload actions replaced the response data above, so this block
					// is reached by the remaining actions.
					GXSessionResponseBridge.setSessionNaturalDataTransferWorkingCode(responseRoot, naturalDataTransferHandler.getWorkFileCode());
					GXSessionResponseBridge.setSessionNaturalDataTransferFilename(responseRoot, naturalDataTransferHandler.getPCFileName());
					if (naturalDataTransferHandler.getCommand() != null) {
						GXSessionResponseBridge.setSessionNaturalDataTransferCommand(responseRoot, naturalDataTransferHandler.getCommand());
						GXSessionResponseBridge.setSessionNaturalDataTransferCommandSynchronous(responseRoot, naturalDataTransferHandler.isCommandSynchronous());
					}
				}
			}
			
			// Called for every action that got this far, so the subclass must check the action
			// itself.
			setSessionNaturalDataTransferDownloadData(action, responseRoot, naturalDataTransferHandler, naturalDataTransferStream);
			//if download is complete, update completeness status
			if (("NaturalDataDownload".equals(action) || "NaturalDataDownloadContinue".equals(action)) && 
			   (naturalDataTransferHandler.getState() == 3) &&
			   (naturalDataTransferHandler.getDownloadedData() != null)) {
				// Sets the flag again after the subclass has written download data, so a finished
				// download with data is always marked complete.
				GXSessionResponseBridge.setSessionNaturalDataTransferIsTransferComplete(responseRoot, true);
			}
		} catch (GXNaturalDataTransferException ex) {
			// The error path clears every handler through handleError, not only the one for this
			// work file.
			GXLog.error(this,ex.getMessage());
			handleError(responseRoot);
			return new GXCommonResponseMessage.ErrorData(5100, ex.getMessage(), false);
		} finally {
			// Runs on every exit, including the error return. A handler in state 3 is removed
			// here, so the next request for that work file needs its parameters set again.
			if ((naturalDataTransferHandler != null) && (naturalDataTransferHandler.getState() == 3)) {
				removeNaturalDataTransferHandler(naturalDataTransferHandler);
				m_PCFileNames.remove(naturalDataTransferHandler.getPCFileKey());
			}
		}
		return null;//no error
	}

	protected abstract void setSessionNaturalDataTransferDownloadData(String action, GXCommonResponseMessage responseRoot, GXAbstractNaturalDataTransferHandler naturalDataTransferHandler, boolean naturalDataTransferStream);
	
	protected abstract byte[][] sendAndReceive(GXAbstractNaturalDataTransferHandler naturalDataTransferHandler) throws GXNaturalDataTransferException;

	public abstract boolean checkIfInNewNaturalDataTransferSession();

	public abstract boolean checkIfInNaturalDataTransferSession();

	/**
	 * The returned code is the key used to find the handler in the table.
	 */
	protected abstract String getNaturalDataTransferSessionWorkFileCode() throws GXNaturalDataTransferException;
	
	/**
	 * The new handler's getWorkFileCode() becomes its table key.
	 */
	protected abstract GXAbstractNaturalDataTransferHandler newNaturalDataTransferHandler() throws GXNaturalDataTransferException;
	
	protected GXHostConnection getHostConnection() {
		return m_hostConnection;
	}
	
	private void addNaturalDataTransferHandler(GXAbstractNaturalDataTransferHandler naturalDataTransferHandler) {
		m_naturalDataTransferHandlersTable.put(naturalDataTransferHandler.getWorkFileCode(),naturalDataTransferHandler);
	}
	
	private GXAbstractNaturalDataTransferHandler getNaturalDataTransferHandler(String workFileCode) {
		return m_naturalDataTransferHandlersTable.get(workFileCode);
	}
	
	/**
	 * Removes both the handler and its PC file name entry, so a later set for the same key starts
	 * with no recorded name.
	 */
	protected void removeNaturalDataTransferHandler(GXAbstractNaturalDataTransferHandler naturalDataTransferHandler) {
		m_naturalDataTransferHandlersTable.remove(naturalDataTransferHandler.getWorkFileCode());
		m_PCFileNames.remove(naturalDataTransferHandler.getPCFileKey());
	}
	
	/**
	 * Stops the subclass's processes before touching handlers, then adds the screen, then removes
	 * every handler.
	 */
	protected void handleError(GXCommonResponseMessage responseRoot) { //handles all NTC exceptions
		stopCurrentProcesses();
		getHostConnection().addNewScreenToResponse(responseRoot, false);
		// Iterates over a copy because removeNaturalDataTransferHandler modifies the table, and
		// changing a HashMap while iterating it directly would throw
		// ConcurrentModificationException.
		Collection handlers = new HashMap<String, GXAbstractNaturalDataTransferHandler>(m_naturalDataTransferHandlersTable).values();
		for (Iterator iterator = handlers.iterator(); iterator.hasNext();) {
			GXAbstractNaturalDataTransferHandler handler = (GXAbstractNaturalDataTransferHandler) iterator.next();
			removeNaturalDataTransferHandler(handler);
		}
	}
	
	protected abstract void stopCurrentProcesses();

	/**
	 * Affects only download requests handled after this call.
	 */
	public void setNaturalDataTransferStream(boolean naturalDataTransferStream) {
		m_naturalDataTransferStream = naturalDataTransferStream;
	}
}
