/*
 * Runs a host printer connection and answers client print requests from it. connect builds a
 * printer session, registers this object and a new OIA listener with it, starts communication and
 * waits for the host connection. disconnect stops the session and clears it. processRequest may
 * first run the printer waits through the OIA listener, then builds the response from the
 * session's current print job and printer status. sessionHandler and m_isSessionStarted are set by
 * connect and cleared by disconnect, and the waits dereference m_oiaListener, so connect must run
 * before any wait.
 */
package com.norsaro.applinx.server.core;

import com.norsaro.applinx.common.designtime.message.GXUserStopReason;
import com.norsaro.applinx.common.message.session.request_element.Root_Element;
import com.norsaro.applinx.common.message.session.response_element.Screen_Element;
import com.norsaro.applinx.common.message.session.response_element.Scs_Element;
import com.norsaro.applinx.server.core.emubridge.GXEmuBridgeUtil;
import com.norsaro.applinx.server.core.trace.GXRecorderContextFactory;
import com.norsaro.emulation.GXTPrinterSession;
import com.norsaro.emulation.GXTSCS;
import com.norsaro.emulation.printer.GXIPrinterConfig;
import com.norsaro.emulation.printer.GXPrintJob;
import com.norsaro.emulation_common.config.trace.GXIRecorderContext;
import com.norsaro.util.GXGeneralException;
import com.norsaro.util.GXLog;
import com.norsaro.util.GXStringUtil;

import java.util.Vector;

public class GXHostConnectionPrinterImpl extends GXAbstractHostConnection {

	private boolean isWaitForEOJ = false;

	/**
	 * Created by connect and set to null by disconnect; buildResponse and writeTraceComment check
	 * it before use.
	 */
	private GXTPrinterSession sessionHandler;

	/**
	 * Bound to the printer session in connect; waitForEndPrint and waitHostQuiet call it without a
	 * null check.
	 */
	protected GXOIAListener m_oiaListener;

	public GXHostConnectionPrinterImpl(GXUser user, int id) throws GXGeneralException {
		super(user, user.getApplication(), 1, id, null);
	}

	@Override
	protected int connect() {

		int rc = 0;

		// A second call while started creates nothing and returns 0.
		if (!this.m_isSessionStarted)
		{ 
			GXIPrinterConfig printerConfig = GXEmuBridgeUtil.newPrinterConfig(getConfigFactory());

			GXIRecorderContext recContext = GXRecorderContextFactory.createRecorderContext(getApplication().getConfig(), getConfigFactory()
					.getDynamicConfig(), getConfigFactory().getConnectionId(), getConfigFactory().getDynamicConfig().getUserId());

			this.sessionHandler = new GXTPrinterSession(getServerContext().getVersion(), printerConfig, getTraceHostInfo(printerConfig), recContext, String.valueOf(getId()));

			// Both listeners are attached before startCommunication, so they are in place when
			// communication begins.
			this.sessionHandler.addHostConnectionListener(this);

			m_oiaListener = new GXOIAListener(appl, this);
			m_oiaListener.setHostConnection(this.sessionHandler);
			
			this.sessionHandler.startCommunication();

			StringBuffer errorMessage = new StringBuffer();
			// waitHostConnect fills errorMessage on failure; a nonzero rc copies that text into
			// the connection's error message.
			rc = this.sessionHandler.waitHostConnect(getConfigFactory().getHostConfig().getHostConfiguration().getConnectionTimeout(), errorMessage);
			if (rc != 0) {
				setErrorMessage(errorMessage.toString());
			}

			// Set even when rc is nonzero, so a failed connect still leaves a session that
			// disconnect will stop and that a later connect will not rebuild.
			this.m_isSessionStarted = true;
		}

		return rc;

	}

	@Override
	protected int disconnect(GXUserStopReason stopReason) {
				
		if (this.m_isSessionStarted) {

			this.sessionHandler.stop(false);
			
			this.sessionHandler = null;
			this.m_isSessionStarted = false;
		}

		// Runs whether or not a session was started.
		closeAuditor();

		return 0;
	}

	public int processRequest(Root_Element request, com.norsaro.applinx.common.message.session.response_element.Root_Element response, String action) {

		// Only these two actions wait. "GetStatus" neither waits nor adds print data,
		// "GetPrintData" waits and then adds data, and any other action adds data without waiting.
		if (action.equals("GetPrintData") || action.equals("OldConnect")) {
			executeWaitConditions(request);
		}

		buildResponse(response, !action.equals("GetStatus")); 

		return m_errorCode;

	}

	// build response will return the current print job buffers and the printer status.
	// The copy of the printJob data buffers is synchronized on the print job.

	private void buildResponse(com.norsaro.applinx.common.message.session.response_element.Root_Element response, boolean addPrintJobData) {
		
		Screen_Element screen_element = new Screen_Element();
		
		int bufferLen = 0;
		// With no session the response gets neither a screen element nor a status.
		if (this.sessionHandler == null) {
			return;
		}
		

		if (addPrintJobData) {

			GXPrintJob currentPrintJob = this.sessionHandler.getCurrentPrintJob();

			if (currentPrintJob != null) {

				// Reading the buffers and resetting the job happen under the job's lock, so other
				// code that locks the same job cannot change it in between.
				synchronized (currentPrintJob) {
					if (!currentPrintJob.isEmpty()) {
						
						bufferLen = currentPrintJob.getPrintDataLength();
	
						//add vector of scs elements and their indexes in the buffer:
						Vector<GXTSCS> scsElms = currentPrintJob.getScsElements();
						
						int luType = this.sessionHandler.getLU_Type();
						if (luType != 0) {  // if the value is 0, don't add to response
							response.setSessionPrintJobLU_Type(luType);
						}
						for (GXTSCS scs: scsElms) {
							Scs_Element scs_element = new Scs_Element();
							scs_element.setPos(scs.getPosition());
							scs_element.setData(GXStringUtil.encodeBinary(scs.getData())); //send encoded
							screen_element.addBuffersScs(scs_element);
						}
	
						char[] printBuffer = currentPrintJob.getPrintData();
	
						if (printBuffer != null && bufferLen > 0) {
							// Only the filled part of the buffer is sent: with a 4096-char buffer
							// and bufferLen 120, the first 120 chars go out.
							String printData = new String(printBuffer).substring(0, bufferLen); //get the first bufferLen chars from the buffer
							screen_element.setBuffersScreenDataTextData(printData);
						}
	
						//reset the print job after getting the data from it.
						currentPrintJob.reset();
					}
				}
			}
		}

		int seqPrintNumber = this.sessionHandler.getSeqPrintJobNumber();
		
		// Status 3 reports the next sequence number, so sequence 4 is sent as 5.
		if (this.sessionHandler.getPrinterStatus() == 3) {
			seqPrintNumber++;
		}
		
		screen_element.setSeqNumber(seqPrintNumber);

		response.addSessionScreen(screen_element);
		
		// The numeric status is sent as its decimal string.
		response.setSessionStatus(String.valueOf(this.sessionHandler.getPrinterStatus()));

		// ack to the printer
		this.sessionHandler.notifyClientResponseEnded();

	}

	/**
	 * Picks which waits to run from the request. A connection request wins over a print request,
	 * and its -1 timeout means the configured one. With neither request both values stay -1, and
	 * the printer-ready wait uses the configured timeout. A timeout of 0 runs no wait at all: a
	 * print request with endOfPrintTimeout 0 fails the first test and neither branch below runs.
	 */
	private void executeWaitConditions(Root_Element request) {

		//get wait condition:
		int configTimeout = (int) this.getConfigFactory().getApplConfig().getApplicationHostConfig().getTimeout();
		
		long endOfPrintTimeout = -1;
		long printerReadyTimeout = -1;
		
		if (request.getPrinterConnectionRequest() != null) {
			printerReadyTimeout = request.getPrinterConnectionRequest().getPrinterReadyTimeout();
			if (printerReadyTimeout == -1) {
				printerReadyTimeout = configTimeout;
			}
		} else if (request.getPrintRequest() != null) {
			endOfPrintTimeout = request.getPrintRequest().getEndOfPrintTimeout();
		}

		//set request for wait for end of print job for current sequence

		if (this.isWaitForEOJ == false) {
			if (request.getPrintRequest() != null) {
				this.isWaitForEOJ = true;
			}
		}

		if (endOfPrintTimeout < 0 && printerReadyTimeout < 0) {
			
			writeTraceComment(20, "WaitPrinterReady, timeout=" + configTimeout);
			waitForPrinterReady(configTimeout);
			
		} else {
			
			if (endOfPrintTimeout > 0) {
				writeTraceComment(20, "WaitEndOfPrint, timeout=" + endOfPrintTimeout);
				waitForEndOfPrint(endOfPrintTimeout);
			}

			if (printerReadyTimeout > 0) {
				writeTraceComment(20, "WaitPrinterReady, timeout=" + printerReadyTimeout);
				waitForPrinterReady(printerReadyTimeout);
			}
		}

	}

	@Override
	public void getConnectionInfo(StringBuffer hostAddress, StringBuffer replay, StringBuffer trace, int[] commBytes) {
		
		// The out buffers are left unchanged until a session has started.
		if (this.m_isSessionStarted) {
			this.sessionHandler.getSessionInfo(hostAddress, replay, trace, commBytes);
		}
	}

	@Override
	public void writeTraceComment(int type, String commentData) {
		
		if (this.sessionHandler != null && this.m_isSessionStarted) {
			this.sessionHandler.writeTraceComment(type, commentData);
		}

	}

	/**
	 * A nonzero result sets the warning message and code and traces type 22; success traces type
	 * 21.
	 */
	private void waitForPrinterReady(long timeout) {
		
		int waitCode = waitHostQuiet(0, timeout, 0);

		if (waitCode != 0) {
			setWarningMessage("Wait for printer status ready failed");
		}

		if (waitCode != 0) {
			setWarningCode(waitCode);
			writeTraceComment(22, "WaitForPrinterReady, timeout=" + timeout);
		} else {
			writeTraceComment(21, "WaitForPrinterReady, timeout=" + timeout);
		}
	}

	private void waitForEndOfPrint(long timeout) {

		int waitCode = waitForEndPrint(timeout);

		if (waitCode != 0) {
			setWarningMessage("Wait for end of print failed");
		}

		if (waitCode != 0) {
			setWarningCode(waitCode);
			writeTraceComment(22, "WaitForEndOfPrint, timeout=" + timeout);
		} else {
			writeTraceComment(21, "WaitForEndOfPrint, timeout=" + timeout);
		}

	}

	/**
	 * Kept as a no-op.
	 */
	public void setNotifyWaitCondition(boolean isNotifyWaitCondition) {
		//nothing to do here	
	}

	//The function waits for print job
	public int waitForEndPrint(long timeout) {
		
		int rc = 0;
		boolean quiet = false;
		
		while (!quiet) {
			
			if (!m_oiaListener.WaitForPrinterEndOfJob(timeout)) { //timeout 
				rc = 3001;
			}
			quiet = true;
		}
		return rc;
	}

	/**
	 * Only waitTimeout reaches the OIA listener; returns 3001 with a logged warning when the
	 * printer is not ready in time, otherwise 0.
	 */
	public int waitHostQuiet(long waitFlicker, long waitTimeout, int TimerInterval) {
		
		int rc = 0;
		boolean quiet = false;
		
		while (!quiet) {
			if (!m_oiaListener.WaitForPrinterReady(waitTimeout)) { //emulation timeout
				GXLog.warning(this, "Wait for printer ready failed");
				rc = 3001;
			}  //End if waitForPrinterReady
			quiet = true;
		}   //end while
		return rc;
	}

}
