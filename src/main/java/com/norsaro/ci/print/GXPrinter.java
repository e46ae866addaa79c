/*
 * Printer session on top of GXGeneralSession that keeps the current GXPrintObject up to date from
 * server responses. It serves getPrint, getPrinterStatus and attach to callers. afterNewResponse
 * and afterGetStatus both route into analyzeResponse, where status responses only log. A screen
 * with the current sequence number extends the current job; a different number completes and
 * detaches the old job and starts a new one with the configured page geometry. It also copies
 * printer settings and wait timeouts from the application's volatile properties into OldConnect
 * and GetPrintData requests.
 */
package com.norsaro.ci.print;

import com.norsaro.applinx.common.ci_interfaces.GXIPrintObjectInterface;
import com.norsaro.applinx.common.ci_interfaces.GXIPrinterSessionInterface;
import com.norsaro.applinx.common.message.session.request_element.HostTransform_Element;
import com.norsaro.applinx.common.message.session.request_element.PrintRequest_Element;
import com.norsaro.applinx.common.message.session.request_element.PrinterConfig_Element;
import com.norsaro.applinx.common.message.session.request_element.PrinterConnectionRequest_Element;
import com.norsaro.applinx.common.message.session.request_element.Root_Element;
import com.norsaro.applinx.common.message.session.response_element.PrintJob_Element;
import com.norsaro.applinx.common.message.session.response_element.Screen_Element;
import com.norsaro.applinx.common.runtime.message.GXSessionRequestMessage;
import com.norsaro.ci.GXGeneralSession;
import com.norsaro.ci.GXVolatileRequestParameters;
import com.norsaro.util.GXStringUtil;

public class GXPrinter extends GXGeneralSession implements GXIPrinterSessionInterface
{

	public static final int LOG_MODE_NORMAL = 0;
	public static final int LOG_MODE_DEBUG = 1;
	/**
	 * Starts as an empty object with sequence -1, so the first screen always starts a new job and
	 * getPrint goes to the server.
	 */
	private GXPrintObject currPrint = new GXPrintObject();
	private int logMode = LOG_MODE_NORMAL ;
	/**
	 * -1 means not configured; only positive values are pushed into print objects.
	 */
	private int m_linesPerPage = -1;
	private int m_charactersPerLine = -1;

	public void GXPrinter() 
	{
	}

	protected void afterNewResponse() {
		//set current document and status
		analyzeResponse(false);
	}
	protected void afterGetStatus() {
		//set document and status
		analyzeResponse(true);
	}
	private void analyzeResponse(boolean isStatusResponse) 
	{
		//Check if error occurred 
		if ( isError()) 
		{
			logDebug("analyzeResponse: error=" + m_error);
			return;
		}
		
		int responseScreenCount = m_response.getSessionScreenCount();
		logDebug("analyzeResponse: no error screens count=" + responseScreenCount);
		if (responseScreenCount > 0)
		{
			// Only the first screen of a response is used.
			Screen_Element screen_element = m_response.getSessionScreenAt(0);
			logDebug("scs count in screen=" + screen_element.getBuffersScsCount());
			
			int newSeqPrintNumber = screen_element.getSeqNumber();
			logDebug("analyzeResponse: seqPrintNumber=" + newSeqPrintNumber);
			int printerStatus = GXStringUtil.toInt( m_response.getSessionStatus() );
			logDebug("analyzeResponse: printer status = " + printerStatus);

		    if (!isStatusResponse)
		    {
		    	PrintJob_Element printJob_element = m_response.getSessionPrintJob();
		 	   	// An equal sequence number means the response continues the job already being
		 	   	// collected.
		 	   	if (currPrint.getSeqPrintNumber() == newSeqPrintNumber)
		 		{
		 			currPrint.analyzeResponse(screen_element,printJob_element,printerStatus);
		 	    }
		 	   	else
		 	    {
		 	   		
		 	   	    // Only an object that holds a real job is finalized; the initial empty object
		 	   	    // is simply replaced.
		 	   	    if (currPrint.getSeqPrintNumber() > currPrint.INVALID_SEQ_PRINT_NUMBER)
		 	   	    {	
		 	   	    	//new print has arrived - set complete to current
		 	   	    	currPrint.setComplete();
		 	   	    	//Remove from previous object ability to hold new buffer 
		 	   	    	currPrint.setSession( null );
		 	   	    }
		 	   	    //Create a new GXPrintObject Object
		 	   	 	currPrint = new GXPrintObject(this, newSeqPrintNumber );
			   	 	// At this point the new object has no handler, so these calls only store the
			   	 	// values for the first handler build.
			   	 	if (m_linesPerPage > 0)
					{
			   	 		currPrint.setLinesPerPage(m_linesPerPage);
					}
			   	 	if (m_charactersPerLine > 0)
					{
			   	 		currPrint.setCharactersPerLine(m_charactersPerLine);
					}
					currPrint.analyzeResponse(screen_element, printJob_element, printerStatus);
					
		 	    }
		   }
		} else
		{
			//handling GetPrintData response without screen (2 tier case)
			//for status not much info is required
			if (m_response.getSessionPrintJob() != null)
			{
				int printerStatus = GXStringUtil.toInt( m_response.getSessionStatus() );
				logDebug("analyzeResponse: printer status = " + printerStatus);
				if (!isStatusResponse)
				{
					int newSeqPrintNumber = (int)m_response.getSessionPrintJob().getSeqNumber();
					PrintJob_Element printJob_element = m_response.getSessionPrintJob();
					currPrint = new GXPrintObject( printJob_element, newSeqPrintNumber, this );
			   }
			}
		}
	}
	
	protected GXSessionRequestMessage buildRequest(String action)
	{
		// OldConnect sets the user type to 1 before the base class builds the request.
		if (action.equals("OldConnect"))
		{
			m_userType = 1;
		}
		return super.buildRequest(action);
	}

	public synchronized int attach()
	{
		return attach("GetPrintData");
	}
	protected int retrieveData()
	{
		if (checkConnected() == 0)
		{
			callServer("GetPrintData");
			// Error 5008 still counts as connected, so that code does not mark the session as
			// detached.
			if (!isError() || (m_error.getErrorCode() == 5008))
				m_isConnected = true;
		}
		return getError();
	}
	public synchronized GXIPrintObjectInterface getPrint() 
	{
		//if current print object has complete job - return it
		if (!currPrint.wasRetrieved() && currPrint.isComplete() )
		{
			currPrint.setRetrieved();
			return (currPrint);
		}
		
		//otherwise retrieve data and return a newer print or one not yet retrieved
		if (checkConnected() == 0)
		{
			int prevSeqPrintNumber = currPrint.getSeqPrintNumber();
			retrieveData();
			// A job is returned if the call raised its sequence number or it was never handed out,
			// and in either case it is not empty. It may be returned while still incomplete. For
			// example, prevSeq 3 and new seq 4 returns job 4 even if it is still printing.
			if ( (!isError() && currPrint.getSeqPrintNumber() > prevSeqPrintNumber && !currPrint.isEmpty())
					|| (!currPrint.wasRetrieved() && !currPrint.isEmpty()))
			{
				//mark object as retrieved, so it won't be returned twice 
				currPrint.setRetrieved();
				return (currPrint);
			}
		}
		return (null);
	}
	
	//return the latest printer status as reported by server 
	public synchronized  int getPrinterStatus()
	{
		if (checkConnected() == 0)
		{
			callServer("GetStatus");
			if (!isError() || (m_error.getErrorCode() == 5008))
				m_isConnected = true;
		}
		// The error code is returned in place of a status, so callers must tell the two ranges
		// apart themselves.
		if ( isError() )
		{
			return m_error.getErrorCode();
		}
		else
		{
			return GXStringUtil.toInt( m_response.getSessionStatus() );
		}
	}
	/**
	 * completeBuffer checks this before it waits for more data.
	 */
	protected boolean isAttached() 
	{
		return m_isConnected;
	}
	public synchronized void setLogLevel(int logLevel)
	{
		// Any value other than LOG_MODE_DEBUG selects normal mode, which silences logDebug.
		if (logLevel == LOG_MODE_DEBUG)
		{
			logMode = LOG_MODE_DEBUG;
		}
		else
		{
			logMode = LOG_MODE_NORMAL;
		}
	}										 
	protected int getLogLevel()
	{
		return logMode;
	}
	protected void logDebug(String message)
	{
		if (logMode == LOG_MODE_DEBUG)
		{
			System.out.println( message);
		}
	}
	public synchronized void setLinesPerPage(int linesPerPage) 
	{
		// Only jobs started after this call pick the value up; existing print objects keep their
		// geometry.
		m_linesPerPage = linesPerPage;
	}
	public synchronized int getLinesPerPage()
	{
		return m_linesPerPage;
	}
	public synchronized void setCharactersPerLine(int charactersPerLine)
	{
		m_charactersPerLine = charactersPerLine;
	}
	public synchronized int getCharactersPerLine()
	{
		return m_charactersPerLine;
	}
	/**
	 * This function allows setting wait conditions for the next transaction.
	 * 
	 * @param type - Type of wait 21=Wait for end of printing, 22=Wait until printer is ready
	 * @param paramString - Not in use
	 * @param intParam1 - Not in use
	 * @param intParam2 - Not in use
	 * @param caseSensitive - Not in use
	 * @param timeout - How long to wait in milliseconds before timeout of the transaction
	 * @param flicker - Not in use
	 * @return 0; an unknown wait type throws a RuntimeException
	 */
	public synchronized int setWaitCondition(int type, 
											String paramString,  
											int intParam1, 
											int intParam2,
											int caseSensitive,
											long timeout,
											long flicker
											)
	{
		// The timeouts are stored for later requests: end-of-print is sent with GetPrintData, and
		// printer-ready with OldConnect.
		if (type == GX_WAIT_COND_END_OF_PRINT)
		{
			m_application.volatileProperties.setEndOfprintTimeout(new Long(timeout));
		}
		else if (type == GX_WAIT_COND_PRINTER_READY)
		{
			m_application.volatileProperties.setPrinterReadyTimeout(new Long(timeout));
		}
		else
		{
		    throw new RuntimeException("Unknown wait type: " + type);
		}
		return 0;
	}
	private static void setPrinterConfig(PrinterConfig_Element settings, GXVolatileRequestParameters properties) 
	{
		// Each setting is copied only when its property is present, so absent properties leave the
		// element's own defaults.
		if (properties.get("IgnoreTransparent") != null)
			settings.setIgnoreTransparent(properties.getBoolean("IgnoreTransparent"));
		if (properties.get("TransparentDataIsASCII") != null)
			settings.setTransparentDataASCII(properties.getBoolean("TransparentDataIsASCII"));
		if (properties.get("IgnoreFFinTransparent") != null)
			settings.setIgnoreFFinTransparent(properties.getBoolean("IgnoreFFinTransparent"));
		if (properties.get("EscapeTranslation") != null)
			settings.setEscapeTranslation(properties.getString("EscapeTranslation"));
		if (properties.get("StartTrigger") != null)
			settings.setTransparentStartTrigger(properties.getString("StartTrigger"));
		if (properties.get("EndTrigger") != null)
			settings.setTransparentEndTrigger(properties.getString("EndTrigger"));
		if (properties.get("BypassGDI") != null)
			settings.setTransparentBypassGDI(properties.getBoolean("BypassGDI"));
		if (properties.get("IgnoreVCS") != null)
			settings.setIgnoreVCS(properties.getBoolean("IgnoreVCS"));
		if (properties.get("SisoPrintsSpace") != null)
			settings.setDoNotPrintSISOAsSpace(properties.getBoolean("SisoPrintsSpace"));
		// Host transform fields are sent only when PrintHostTransform is present and true.
		if (properties.get("PrintHostTransform") != null  && properties.getBoolean("PrintHostTransform"))
		{
			settings.setHostTransformEnabled(true);
			HostTransform_Element hostTranform = settings.getHostTransform();
			if (properties.get("PrinterModel") != null)
				hostTranform.setPrinterModel(properties.getString("PrinterModel"));
			if (properties.get("Drawer1") != null)
				hostTranform.setDrawer1(Integer.parseInt(properties.getString("Drawer1")));
			if (properties.get("Drawer2") != null)
				hostTranform.setDrawer2(Integer.parseInt(properties.getString("Drawer2")));
			if (properties.get("EnvelopeHopper") != null)
				hostTranform.setEnvelopeHoper(Integer.parseInt(properties.getString("EnvelopeHopper")));
			if (properties.get("ASCII899") != null)
				hostTranform.setASCII899(properties.getBoolean("ASCII899"));
			if (properties.get("CustomizedObject") != null)
				hostTranform.setCostumizedObject(properties.getString("CustomizedObject"));
			if (properties.get("CustomizedLibrary") != null)
				hostTranform.setCostumizedLibrary(properties.getString("CustomizedLibrary"));
		}
	}

	protected void updateRequestFromVolatileData(String action, Root_Element request)
	{
		// The base class fills the request first; printer-specific elements are added afterwards.
		super.updateRequestFromVolatileData(action, request);
		
		if ("OldConnect".equals(action))
		{
			// The connect request carries device and message-queue settings plus a print request
			// with the printer configuration.
			PrinterConnectionRequest_Element connectionRequest = newRequest().addPrinterConnectionRequest();
			if (m_application.volatileProperties.get("AssociateDeviceName") != null)
				connectionRequest.setAssociateDeviceName(m_application.volatileProperties.getString("AssociateDeviceName"));
			if (m_application.volatileProperties.get("MessageLibrary") != null)
				connectionRequest.setMessageLibrary(m_application.volatileProperties.getString("MessageLibrary"));
			if (m_application.volatileProperties.get("MessageQueue") != null)
				connectionRequest.setMessageQueue(m_application.volatileProperties.getString("MessageQueue"));
			if (m_application.volatileProperties.get("DisplayDeviceName") != null)
				connectionRequest.setDisplaySessionId(m_application.volatileProperties.getString("DisplayDeviceName"));
			if (m_application.volatileProperties.getPrinterReadyTimeout() != null)
				connectionRequest.setPrinterReadyTimeout(m_application.volatileProperties.getPrinterReadyTimeout());

			setPrinterConfig(newRequest().addPrintRequest().addPrinterConfig(), m_application.volatileProperties);
		}

		if ("GetPrintData".equals(action))
		{
			// Every GetPrintData request carries the printer configuration again, along with the
			// end-of-print timeout when one was set.
			PrintRequest_Element printRequest = newRequest().addPrintRequest();
			if (m_application.volatileProperties.getEndOfprintTimeout() != null)
				printRequest.setEndOfPrintTimeout(m_application.volatileProperties.getEndOfprintTimeout());

			setPrinterConfig(printRequest.addPrinterConfig(), m_application.volatileProperties);
		}
	}
	
	protected void logWarning(String message)
	{
		// Warnings print regardless of the log mode.
		System.out.println(message);
	}
	
}
