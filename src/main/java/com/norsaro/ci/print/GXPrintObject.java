/*
 * Holds one print job for a printer session. The pages come either already built by the server
 * from a PrintJob_Element, or from a text buffer and SCS element array that grow with each
 * response passed to analyzeResponse. A device-specific buffer handler, chosen from the DeviceType
 * application parameter, turns that buffer into pages. Status moves from empty to not complete to
 * complete, and only a complete job freezes its pages and passthrough flag. The owning GXPrinter
 * feeds the object while it is current and detaches it with setSession(null), after which
 * analyzeResponse does nothing. Changing page geometry discards the handler and re-analyzes the
 * buffer.
 */
package com.norsaro.ci.print;

import com.norsaro.applinx.common.ci_interfaces.GXIPageInterface;
import com.norsaro.applinx.common.ci_interfaces.GXIPrintObjectInterface;
import com.norsaro.applinx.common.message.session.response_element.PrintJob_Element;
import com.norsaro.applinx.common.message.session.response_element.Screen_Element;
import com.norsaro.util.GXStringUtil;

import java.util.Vector;

public class GXPrintObject implements GXIPrintObjectInterface 
{
	/**
	 * Both messages are paired with error code 5001 in completeBuffer.
	 */
	private final String ERROR_SESSION_NOT_AVAILABLE = "Printer session not available";
	
	private final String ERROR_SESSION_NOT_ATTACHED = "Printer session not attached" ;

	/**
	 * Milliseconds; passed as the end-of-print wait timeout when completeBuffer asks the session
	 * for more data.
	 */
	private final int TIMEOUT_TO_COMPLETE_BUFFER = 60000; //one minute

	/**
	 * A sequence number of -1 makes isEmpty true, and GXPrinter skips completing an object that
	 * still has it.
	 */
	protected final int INVALID_SEQ_PRINT_NUMBER = -1;
	/**
	 * Holds GXPage elements; ensureBufferAnalyzedCompletely replaces the whole Vector with the
	 * handler's output rather than adding to it.
	 */
	protected Vector m_pages = new Vector();
	protected int m_seqPrintNumber = INVALID_SEQ_PRINT_NUMBER;
	protected  int m_printObjectStatus = GX_PRINT_OBJECT_STATUS_EMPTY;
	/**
	 * Null once the printer has moved on to a newer job, which is what isCurrentPrint tests.
	 */
	private   GXPrinter  m_printerSession;
	/**
	 * Text accumulated over all responses of this job; SCS element positions are offsets into it.
	 */
	private StringBuffer m_printBuffer = new StringBuffer() ;
	/**
	 * Replaced by a larger array on each append, so arrays handed out earlier by getSCSElements do
	 * not see later elements.
	 */
	private GXSCS []     m_scsElements = new GXSCS[]{} ;
	
	private GXPrintBufferHandler m_bufferHandler;
	/**
	 * While true, ensureBufferAnalyzedCompletely skips work; only reanalyzeBuffer clears it again.
	 */
	protected boolean    m_isBufferAnalyzeComplete = false;
	protected boolean    m_isPassthroughData = false;
	private int          m_error = 0;
	private String       m_errorMessage = "";
	/**
	 * Set by GXPrinter.getPrint so that the same job is not handed to a caller twice.
	 */
	private boolean      m_retrieved = false;
	private int          m_logLevel = GXPrinter.LOG_MODE_NORMAL;
	/**
	 * -1 until read from the session; these two values are only consumed when the 3270 handler is
	 * built.
	 */
	private int          m_maxLinesPerPage = -1;
	private int          m_maxCharactersPerLine = -1;
	/**
	 * 0 means the LU type is not yet known; analyzeResponse fills it from the first print job
	 * element that carries one.
	 */
	protected int m_luType = 0;
	
   /*  
    * Constructor for empty object 
    * so the Print method can return zero length buffer if needed 
    * m_bufferHandler is not loaded as not relevant for 0 length buffer
    */ 
	public GXPrintObject()
	{
	}
/**
  * Constructor for network application.
  * In a network application Passthrough buffer is already
  * analyzed to print pages in the host.
  * In this case print buffer will have zero length.
 * @param printerSession 
  */ 	
	protected GXPrintObject( PrintJob_Element xml_printjob, int seqPrintNumber, GXPrinter printerSession )
	{
		// Assigned directly rather than through setSession, so the log level stays at its normal
		// default.
		m_printerSession = printerSession ;
		int pageCount = xml_printjob.getPageCount();
		for (int i = 0; i < pageCount ; i++ )
		{
			m_pages.addElement(new GXPage(xml_printjob.getPageAt(i), i));
		}
		//Pages has been analyzed already
		m_isBufferAnalyzeComplete = true ;
		m_seqPrintNumber = seqPrintNumber;
		m_printObjectStatus = GX_PRINT_OBJECT_STATUS_COMPLETE;
		m_luType = xml_printjob.getLU_Type();
	}
/**
 * Constructor for regular (non-network) application.
 * @param printerSession 
 */
	protected GXPrintObject(GXPrinter printerSession, int seqPrintNumber)
	{
		setSession(printerSession);
		m_seqPrintNumber = seqPrintNumber;
		// Seeds the page geometry from the session; GXPrinter may override it right after
		// construction.
		m_maxLinesPerPage = printerSession.getLinesPerPage(); 
		m_maxCharactersPerLine = printerSession.getCharactersPerLine();
	}
	public synchronized boolean isPassThroughData()
	{
		return this.m_isPassthroughData;
	}
	protected void setSession(GXPrinter printerSession)
	{
		m_printerSession = printerSession;
		if (printerSession != null)
			m_logLevel = printerSession.getLogLevel();
	}
	protected boolean wasRetrieved () 
	{
		return m_retrieved;
	}
	protected void setRetrieved()
	{
		m_retrieved = true;
	}
	public synchronized boolean isCurrentPrint()
	{
		return (m_printerSession != null);
	}
	public synchronized boolean isComplete()
	{
		return m_printObjectStatus == GX_PRINT_OBJECT_STATUS_COMPLETE;
	}
	protected void setPrintStatus( int status )
	{
		m_printerSession.logDebug("setting print status:" + status);
		m_printObjectStatus = status;
	}
	/**
	 * The status is set first so that ensureBufferAnalyzedCompletely sees isComplete() and locks
	 * the final pages and passthrough flag.
	 */
	protected void setComplete()
	{
		setPrintStatus(GX_PRINT_OBJECT_STATUS_COMPLETE);
		ensureBufferAnalyzedCompletely();
	}
	public synchronized boolean isEmpty()
	{
		// The object made by the no-argument constructor counts as empty on both tests.
		return m_printObjectStatus == GX_PRINT_OBJECT_STATUS_EMPTY ||
			   m_seqPrintNumber == INVALID_SEQ_PRINT_NUMBER;
	}
	public synchronized int getSeqPrintNumber()
	{
		return m_seqPrintNumber;
	}
	/**
	 * Builds the handler at most once per object. Boolean.valueOf yields true only for the text
	 * "true" in any case, so a missing parameter reads as false.
	 */
	private void loadBufferHandler()
	{
	    if (m_bufferHandler == null)
		{
	    	String deviceType = m_printerSession.getApplicationParm( "DeviceType" );
			boolean isIgnoreFirstFF =  Boolean.valueOf(m_printerSession.getApplicationParm( "IgnoreFirstFF" )).booleanValue();
	    	boolean isIgnoreHostFormatting =  Boolean.valueOf(m_printerSession.getApplicationParm( "IgnoreHostFormat" )).booleanValue();
	    	int     language =  GXStringUtil.toInt(m_printerSession.getApplicationParm( "Language" ));
	    	boolean excludeLastPageIfEmpty =  Boolean.valueOf(m_printerSession.getApplicationParm( "ExcludeLastPage" )).booleanValue();
	    	
	      	boolean isTreatTransparentBlocksAsText =  Boolean.valueOf(m_printerSession.getApplicationParm( "TreatTransparentBlocksAsText" )).booleanValue();
	       	boolean treatCarriageReturnAsNewLine =  Boolean.valueOf(m_printerSession.getApplicationParm( "TreatCarriageReturnAsNewLine" )).booleanValue();
	    	boolean isDoNotReturnPrintBuffers =  Boolean.valueOf(m_printerSession.getApplicationParm( "DoNotReturnPrintBuffers" )).booleanValue();
	    	
	    	
	    	// The two device checks match distinct names, so at most one handler is created. Any
	    	// other DeviceType leaves m_bufferHandler null.
	    	if (deviceType.equalsIgnoreCase( "IBM-3812-1" ) || 
				deviceType.equalsIgnoreCase( "IBM-5553-B01" ))
			{
	    		m_bufferHandler = new GX5250Handler(m_logLevel, isIgnoreFirstFF, language, excludeLastPageIfEmpty);
			}
	    	
	    	if (deviceType.equalsIgnoreCase( "IBM-3287-1" )  )
			{
	     		// Only the 3270 handler receives LU type and page geometry, so these fields must
	     		// be set before this first build; later changes need reanalyzeBuffer.
	     		m_bufferHandler = new GX3270Handler (m_logLevel, 
                                                 m_luType,
                                                 m_maxLinesPerPage,
                                                 m_maxCharactersPerLine,
	    			                             isIgnoreFirstFF,
	    			                             isIgnoreHostFormatting,
	    			                             language,
		                                         excludeLastPageIfEmpty,
		                                        (isTreatTransparentBlocksAsText), 
		                                        (treatCarriageReturnAsNewLine), 
    				                            (isDoNotReturnPrintBuffers)
    				                            );
			}
		}
	}
	protected void  analyzeResponse(  Screen_Element screen_element,
									  PrintJob_Element printJob_element,
									  int printerStatus )
	{
		if (!isCurrentPrint())
			return;
		//Check if Print Job was Analyzed by server
    	boolean isPrintJobAlreadyAnalyzed = false;
    	// A job whose element already holds pages is taken as analyzed by the server, and the
    	// screen buffers are then ignored.
    	if (printJob_element != null && printJob_element.getPageCount() > 0) 
    		isPrintJobAlreadyAnalyzed = true;
    	
		if ( isPrintJobAlreadyAnalyzed)
    	{
    		m_isBufferAnalyzeComplete = true;
    		// The sequence number is narrowed to int and may replace the one given to the
    		// constructor.
    		m_seqPrintNumber = (int) printJob_element.getSeqNumber();
    		// Pages are appended to any already held, with indexes restarting at 0 for this
    		// element.
    		for (int i = 0; i < printJob_element.getPageCount(); i++)
        	{
                GXPage page = new GXPage(printJob_element.getPageAt(i),i);
                m_pages.addElement(page);
            }
    		
    		setPrintStatus(GX_PRINT_OBJECT_STATUS_COMPLETE);
    	}
    	else
    	{
    		//TODO in two tier implementation current print must know LU type
    		if (0 == m_luType &&
    			null != printJob_element)
    		{
    			m_luType = printJob_element.getLU_Type(); 
    		}
    		
    		loadBufferHandler();
    		
    	    //Compose buffer from printed areas in the given screen
    		addScsElements( screen_element);
    		String newBuffer = screen_element.getBuffersScreenDataTextData();
	   		addToBuffer( newBuffer) ;
    		
    		if (m_printBuffer.length() > 0 || m_scsElements.length > 0)
    		{
	    		switch( m_printObjectStatus )
    			{
    				case GX_PRINT_OBJECT_STATUS_EMPTY :
    				case GX_PRINT_OBJECT_STATUS_NOT_COMPLETE :
    					// A printer status of 2 completes the job; any other value keeps it open
    					// for more responses.
    					if ( printerStatus == 2)
                		{
                			setPrintStatus(GX_PRINT_OBJECT_STATUS_COMPLETE);
                		}
                		else
                		{
                			setPrintStatus(GX_PRINT_OBJECT_STATUS_NOT_COMPLETE);
                		}
    					
    					break;
    				case GX_PRINT_OBJECT_STATUS_COMPLETE:
    					//do nothing
    			}
	    		logDebug("analyzeResponse: updating status = " + m_printObjectStatus);
	    	    // Runs after every response that brought data. While the job is incomplete the
	    	    // handler rebuilds provisional pages from the whole buffer each time.
	    	    ensureBufferAnalyzedCompletely();	    	    
    		}
    	}
	}
	//update only Print SCS Elements of Current Open Print Object 
	private void addScsElements(Screen_Element screen_element )
	{
		int count = screen_element.getBuffersScsCount();
		if ( count > 0 )
		{
			// Earlier elements are copied unchanged, so their already shifted positions stay
			// valid.
			GXSCS [] oldScsElements = m_scsElements;
			m_scsElements = new GXSCS[oldScsElements.length + count];
		
			System.arraycopy(oldScsElements, 0, m_scsElements, 0, oldScsElements.length);
			for(int i = oldScsElements.length; i < m_scsElements.length; i++)
			{
				m_scsElements[i] = new GXSCS(screen_element.getBuffersScsAt(i-oldScsElements.length));
				m_scsElements[i].setBufferPosition(m_scsElements[i].getBufferPosition() + m_printBuffer.length());
			}
		}
		logDebug("addScsElements: scs count=" + m_scsElements.length + " request count=" + count);
	}
	//Update only the current print buffer
	private void addToBuffer(String newBuffer) 
	{
		if (newBuffer.length() > 0)
		{
		   	m_printBuffer.append(newBuffer) ;
		   	
		}
		logDebug("addToBuffer: buffer count=" + m_printBuffer.length());
	}
	public synchronized  String getBuffer()
	{
		return(getBuffer(m_printBuffer.length()));
	}
	/**
	 * The result is cut to buffSize characters when shorter than the buffer. For example, with
	 * "ABCDEF", a size of 4 gives "ABCD" and a size of 10 gives "ABCDEF".
	 */
	public synchronized  String getBuffer( int buffSize )
	{
		String buff;
		if ( buffSize < m_printBuffer.length())
		{
			buff = m_printBuffer.toString().substring(0, buffSize);
		}
		else
		{
			buff = m_printBuffer.toString();
		}
		return buff;
	}
	//	Translates the print buffer to pages while taking into consideration:  
	//	maximum number of lines and maximum number of characters
	private void ensureBufferAnalyzedCompletely()
	{
		clearError();
		// Skipped when analysis is locked or there is nothing to analyze, such as a job built from
		// server pages.
		if (!m_isBufferAnalyzeComplete &&
				(m_printBuffer.length() > 0 || m_scsElements.length > 0))
		{
			loadBufferHandler();
			// A DeviceType of no listed model has no handler: the job keeps its buffer, with no pages.
			if (m_bufferHandler == null)
				return;
			// The handler is told whether more data may still arrive, so it can treat the end of
			// the buffer accordingly.
			m_bufferHandler.setPrintData(m_printBuffer, isComplete());
			m_bufferHandler.setScsElements(m_scsElements);
			m_pages = m_bufferHandler.getAllPages();
			// Only a complete job locks analysis; an open job is re-analyzed in full on the next
			// response.
			if (isComplete())
			{
				m_isBufferAnalyzeComplete = true;
				m_isPassthroughData = m_bufferHandler.isPassthroughData();
			}
		}
	}	
	public synchronized GXIPageInterface getPageAt(int index)
	{
		GXPage page;
		// An empty object always yields a blank page. Otherwise Vector.elementAt throws for an
		// index outside 0..getPageCount()-1.
		if ( !isEmpty()) 
		{
			page = ((GXPage)m_pages.elementAt(index));
			if ( page == null )
			{
				page = new GXPage(); 
			}
		} else 
		{	
			page = new GXPage(); 
		}
		return page;
	}
	public synchronized GXIPageInterface []  getPages()
	{
		// The array is sized from the current page count; each element is cast to GXPage.
		GXIPageInterface [] pagesArray = new GXPage [getPageCount()];
		for( int i = 0; i < pagesArray.length; i ++)
		{
			pagesArray[i] = (GXPage)m_pages.elementAt(i);
		}
		return pagesArray;
	}
	public synchronized int getPageCount()
	{
		return (m_pages.size());
	}
	public synchronized int getBufferLength()
	{
		return (m_printBuffer.length());
	}
	public synchronized GXSCS [] getSCSElements()
	{
		return (m_scsElements );
	}
	public synchronized  int completeBuffer() 
	{
		clearError();
		// A complete job needs no server call and returns 0, since the error was just cleared.
		if (m_printObjectStatus != GX_PRINT_OBJECT_STATUS_COMPLETE)
		{
			// Locks the session object when there is one, so the wait setting and the retrieval
			// run together with the printer's synchronized methods.
			synchronized (m_printerSession != null ? m_printerSession : (Object) this)
			{
				if (isCurrentPrint())
				{
					if (m_printerSession.isAttached())
					{
						// Type 21 is the end-of-print wait in GXPrinter.setWaitCondition; the
						// other arguments are not used there.
						m_printerSession.setWaitCondition(21,
														  "",  
														  0,
														  0,
														  0,
														  TIMEOUT_TO_COMPLETE_BUFFER,
														  0);
						// The GetPrintData response is routed back through
						// GXPrinter.analyzeResponse, which adds to this object only while it is
						// still current.
						m_error = m_printerSession.retrieveData();
						m_errorMessage = m_printerSession.getErrorMessage();
					}
					else
					{
						// Attached and current failures share code 5001 and differ only in their
						// message.
						m_error = 5001;
						m_errorMessage = ERROR_SESSION_NOT_ATTACHED;
					}
				}
				else
				{
					m_error = 5001;
					m_errorMessage = ERROR_SESSION_NOT_AVAILABLE;
				}
			}
		}
		return m_error ;
	}
	public synchronized  int getError()
	{
		return m_error;
	}
	public synchronized  String getErrorMessage ()
	{
		return m_errorMessage;
	}
	private void clearError()
	{
		m_error = 0 ;
		m_errorMessage = "";
	}
	private void logDebug(String message)
	{
			m_printerSession.logDebug( "GXPrintObject: " + message);
	}
	public synchronized  void setLinesPerPage( int maxLinesPerPage)
	{
		//change may be needed only once 
		//When lines per page > 0 there is a new value
		//when =0 or parameter not specified - no change is needed
		m_maxLinesPerPage = maxLinesPerPage;
		// The new value only reaches page building when reanalyzeBuffer rebuilds the handler.
		reanalyzeBuffer();
	}
	public synchronized  void setCharactersPerLine(int maxCharactersPerLine) 
	{
		//change may be needed only once 
		//When characters per line > 0 there is a new value
		//when =0 or parameter not specified - no change is needed
	    m_maxCharactersPerLine = maxCharactersPerLine;
	    reanalyzeBuffer();
	}	
	private void reanalyzeBuffer()
	{
		// With no handler yet, nothing has been analyzed, so the new geometry is simply used by
		// the first build. Objects made from server pages are never touched.
		if (m_bufferHandler != null)
		{
			//Setting m_bufferHandler to null is not enough as we may have zero length
			m_isBufferAnalyzeComplete = false;
			// Dropping the handler makes loadBufferHandler construct a new one with the updated
			// line and character limits.
			m_bufferHandler = null;
			ensureBufferAnalyzedCompletely();
		}
	}
	
}
