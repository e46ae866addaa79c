package com.norsaro.ci.print;

import com.norsaro.applinx.common.ci_interfaces.GXISCSInterface;
import com.norsaro.applinx.common.message.session.response_element.Scs_Element;
import com.norsaro.emulation_common.printer.scs.GXGeneralSCSAnalyzer;
import com.norsaro.emulation_common.printer.scs.GXISCS;
import com.norsaro.emulation_common.printer.scs.GXPropSCSTransparentData;
import com.norsaro.emulation_common.printer.scs.tn5250.GXSCSBeginEmphasis;
import com.norsaro.emulation_common.printer.scs.tn5250.GXSCSBeginUnderscore;
import com.norsaro.emulation_common.printer.scs.tn5250.GXSCSEndEmphasis;
import com.norsaro.emulation_common.printer.scs.tn5250.GXSCSEndUnderscore;
import com.norsaro.util.GXStringUtil;
import com.norsaro.util.lang.GXLanguages;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public abstract class GXPrintBufferHandler {

    //--------- static data declerations ---------

    // CR LF line separator
    public static final byte[] newline = new byte[]{ (byte)0x0d, (byte)0x0a };
    public static final String NL = new String( newline );

    //--------- general variable declarations ----------

	/**
     *  position pointer of buffer.
     */
    protected int bufferIndex = 0;
	/**
     *  the index of current element being handled.
     */
    protected int m_scsArrayIndex = 0;
	/**
     *  scs elements inserted during analysis - merged into the page's scs elements.
     */
    protected List specialScsElements = new ArrayList();
	/**
     *  here the pages data is stored.
     */
    protected Vector pages = new Vector();
	/**
     *  the curr page being created.
     */
    protected GXPage currPage;

    //--------- class variable declarations ---------------

    /**
     *  A flag denoting 'end of data'. This is needed in case we are in the middle of
     *  analozying the buffer and we get more data.
     */
    protected boolean isBufferAnalyzeComplete = false;
    /**
     *  the index of the the next starting position to analyze the buffer from
     */
    protected int nextBufferIndexToAnalyze = 0;
    /**
     *  the index of the the first unanalyzed scs element.
     */
    protected int nextScsIndexToAnalyze = 0;
    /**
     *  the the buffer is complete and all new pages should be flagged as complete
     */
    protected boolean isBufferComplete = false;
    /**
     *  a reference to scs analyser
     */
    protected GXGeneralSCSAnalyzer scsAnalyser;
    /**
     *  holds the first scs index to be added the new page when creating a new page.
     */
    protected int currPageFirstScsIndex = 0;
    /**
     *  holds the first buffer position of the page. To be set as <code>originalBuffer</code>.
     */
    protected int currPageBufferStartIndex = 0;
    /**
     *  all the buffer recived to be handled here.
     */
    protected StringBuffer printData;
    /**
     *  the scs elements array painted over the buffer.
     */
    protected GXISCSInterface[] scsElements;
    /**
     *  the maximum horizontal print position.
     */
    protected int m_maxPrintPositionHorizontal;
    /**
     *  the maximum vertical print position.
     */
    protected int m_maxPrintPositionVertical;
	/**
     *  a running counter for the page's number.
     */
    protected int pageCounter = 0;

    //-------- helper variables for logging -----------

    private int m_logLevel = 0;

    //-------- variables from scs config -------------

    protected boolean m_isWrapTextOnMaxPrintPosition;

    // SCS objects to be used in 'addToCurrentLine' when underscore/emphasis is needed.
    private static GXSCSBeginUnderscore m_scsBeginUnderscore = new GXSCSBeginUnderscore(); 
	private static GXSCSEndUnderscore m_scsEndUnderscore = new GXSCSEndUnderscore();
	// tn5250 emphasis
	private static GXSCSBeginEmphasis m_scsBeginEmphasis = new GXSCSBeginEmphasis();
	private static GXSCSEndEmphasis m_scsEndEmphasis = new GXSCSEndEmphasis();

	// transparent handling mode
	protected boolean m_isTransparentMode = false;
    // the data is passed as it was recived without handling.
	protected boolean m_isPassthroughData = false;
    // ignore a FF at the begining of the data
	protected boolean m_isIgnoreFirstFormFeed = false;
    // used by m_isIgnoreFirstFormFeed - holds if first page has been handled.
	private boolean m_isFirstPage = true;
    // ignore host formating commands
	private boolean m_isIgnoreHostFormating = false;
    // Do not give out blank last page
    private boolean m_excludeLastPageIfEmpty = false;
    // Do not  use carriage return for move the cursor to the beginning, use New Line instead
    private  boolean m_treatCarriageReturnAsNewLine = false;
    
    //applicaiton language - needed for dbcs languages
    private int m_applicationLanguage = 0;
    // true if language is dbcs
    protected boolean m_isDbcsLanguage = false;
    
    //set if scs is of type dbcs
    protected boolean m_isDbcsData = false;
    // true if the original print buffers are not set on the pages
    private boolean m_isDoNotReturnPrintBuffers = false;

    
    /**
     * Constructs the class and initialize class data.
	 */
	public GXPrintBufferHandler( int logLevel,
								boolean isWrapTextOnMaxPrintPosition,
								boolean isIgnoreFirstFF,
								boolean isIgnoreHostFormating,
                                int applLanguage,
                                boolean excludeLastPageIfEmpty,
                                boolean treatCarriageReturnAsNewLine,
                                boolean isDoNotReturnPrintBuffers ) {
		m_isIgnoreHostFormating = isIgnoreHostFormating;
		m_logLevel = logLevel;
		m_isWrapTextOnMaxPrintPosition = isWrapTextOnMaxPrintPosition;
		m_isIgnoreFirstFormFeed = isIgnoreFirstFF;
        
        m_applicationLanguage = applLanguage;
        m_isDbcsLanguage = GXLanguages.isDBCSLanguage( m_applicationLanguage );

        m_excludeLastPageIfEmpty = excludeLastPageIfEmpty;
        m_treatCarriageReturnAsNewLine = treatCarriageReturnAsNewLine;
        
        m_isDoNotReturnPrintBuffers = isDoNotReturnPrintBuffers;
	}

    /**
     *  Analyzes the print data if analysis is not complete yet and returns the pages.
     * @return the pages
     */
    public Vector getAllPages () {
        if ( !isBufferAnalyzeComplete ) {
            analyzeBuffer();
        }
        return pages;
    }

    public boolean isPassthroughData () {
        return m_isPassthroughData;
    }

    /**
     * Logs string to System out when debug logging is on
     *
     * @param o object to output
     */
    protected void logDebug (Object o) {
        if ( m_logLevel == 1 ) {
            log( o );
        }
    }

    /**
     * Logs string to System out
     *
     * @param o object to output
     */
    protected void log (Object o) {
        System.out.println( o.toString() );
    }

    /**
     * Set data to analyze - this is here to manage data streaming.
     *
     * @param printData              complete buffer of data
     * @param isComplete             is this the end of end of the data or not.
     */
    public void setPrintData ( StringBuffer printData, boolean isComplete ) {
        this.printData = printData;
        isBufferComplete = isComplete;
    }

    /**
     * Set SCS elements to pain the buffer with
     *
     * @param scsElements            SCS elements
     */
    public void setScsElements ( GXISCSInterface[] scsElements ) {
        this.scsElements = scsElements;
    }

    /**
     *  Analyze the printing buffer and fills the <code>pages</code> data.
     *  Automatically called from <code>getAllPages</code>.
     */
    protected void analyzeBuffer () {
		// Once the data is marked complete, getAllPages does not analyse again; incomplete data is
		// analysed again on every call.
		if( isBufferComplete ) {
            isBufferAnalyzeComplete = true;
		}
        int lastScsPos = nextBufferIndexToAnalyze;
        m_scsArrayIndex = nextScsIndexToAnalyze;

		addNewPage();

        bufferIndex = nextBufferIndexToAnalyze;
        // Loops while unread bytes remain; the second clause makes one pass over an empty buffer,
        // so an empty buffer still gets analysed and its elements are handled. With an empty
        // buffer bufferIndex stays 0 only until the first increment, which ends the loop.
        while( bufferIndex < printData.length() ||
               ( bufferIndex == 0 && printData.length() == 0 ) ) {
			// paint normally with no transperrency.
			if( ( m_scsArrayIndex < scsElements.length ) && 
				( scsElements[ m_scsArrayIndex ].getBufferPosition() == bufferIndex ) ) {

                // Plain text between the previous element and this one is flushed before the
                // element is handled, so that line and column set in setSCSData reflect the text
                // that comes before it.
                if ( bufferIndex - lastScsPos > 0 ) {
                    String dataToAdd = printData.substring( lastScsPos, bufferIndex );
                    addToCurrentLine( dataToAdd );
                }
				// The index is advanced before handleSCS runs, because handling may add a page
				// (addCurrPage copies up to m_scsArrayIndex, so the current element goes with the
				// page) or remove the element (removeSCSElement resets m_scsArrayIndex).
				m_scsArrayIndex++;
				handleSCS( (GXSCS)scsElements[m_scsArrayIndex - 1],  currPage, m_scsArrayIndex - 1 );
                lastScsPos = bufferIndex;
                // bufferIndex is not advanced, so the next element at the same buffer position is
                // handled on the next pass.
                continue;
            }
            bufferIndex++;
                }

        // Text after the last element is flushed. The first argument is lastScsPos, which is not
        // the page start, so text already flushed is not added again.
        if ( lastScsPos < printData.length() ) {
			String dataToAdd = printData.toString().substring( lastScsPos, bufferIndex );
            addToCurrentLine( dataToAdd );
		}
		// put remaining SCSs
		while( m_scsArrayIndex < scsElements.length ) {
			m_scsArrayIndex++;
            handleSCS( (GXSCS)scsElements[m_scsArrayIndex - 1], currPage, m_scsArrayIndex - 1 );
		}
        // The last page is added only once all data has arrived. Otherwise it is dropped here and
        // rebuilt from nextBufferIndexToAnalyze and nextScsIndexToAnalyze on the next call.
        if ( isBufferComplete && !isEmptyPage( currPage ) && !excludeLastPage(currPage) ) {
            addCurrPage( false );
        }
        // Markers inserted for a dropped page are rebuilt with it on the next call.
        specialScsElements.clear();
        // Setting this to null keeps the next addNewPage from adding this page a second time.
        currPage = null;
    }

    private boolean excludeLastPage(GXPage page){

        boolean exclude = false;

        if (!m_excludeLastPageIfEmpty){
            return exclude;
        }

        exclude = true;

        for ( int i = 0; i < page.getLineCount(); i++ ) {
            String l = page.getLineAt( i );

            // A page counts as blank only when every line is empty or whitespace. A page with no
            // lines is also excluded when the flag is set.
            if ( !( l.trim()).equals( "" ) ) {
                exclude = false;

                return exclude;
            }
        }

        return exclude;

    }

    private boolean isEmptyPage (GXPage page) {
        // In transparent mode a page with no lines is still kept, because its content may be held
        // in the SCS elements rather than in lines.
        return ( !m_isTransparentMode && page.getLineCount() == 0 );
    }

	/**
     *  Add a new page - switch the current page.
	 */
	protected void addNewPage () {
		// An empty current page is dropped without being added, so two form feeds in a row do not
		// produce a blank page. Its number is still used up by pageCounter.
		if ( currPage != null && !isEmptyPage( currPage ) ) {
            addCurrPage( true );
		}
        currPage = new GXPage( pageCounter++, m_maxPrintPositionVertical, m_maxPrintPositionHorizontal, m_applicationLanguage );
        currPage.setIsWrapTextOnMPP( m_isWrapTextOnMaxPrintPosition );
        // set data for the next page
        currPageFirstScsIndex = m_scsArrayIndex;
        currPageBufferStartIndex = bufferIndex;

        logDebug("Analyzing Page number [" + pageCounter + "]" );
	}

    /**
     *  Adds the current page to the pages data.
     * @param flagSetComplete            whether the page is flagged as complete.
     */
    protected void addCurrPage (boolean flagSetComplete ) {
        // extract scs elements
        GXSCS[] pageScsElements = new GXSCS[ m_scsArrayIndex - currPageFirstScsIndex ];
        // The page takes the elements from its first index up to, but not including,
        // m_scsArrayIndex. Because handleSCS is called after the increment, the element that
        // triggered the break is included.
        System.arraycopy( scsElements, currPageFirstScsIndex, pageScsElements, 0, pageScsElements.length );
        // set scs's page index to relative from the first scs in the array.
        int firstScsPos = pageScsElements.length > 0 ? pageScsElements[0].getBufferPosition() : 0;
        for ( int i = 0; i < pageScsElements.length; i++ ) {
            pageScsElements[i].setPageBufferPosition( pageScsElements[i].getBufferPosition() - firstScsPos );
        }
        // merge in the inserted special scs elements
        pageScsElements = (GXSCS[])mergeSpecialSCSElements( pageScsElements );
        currPage.setSCSElements( pageScsElements );

        // set original data of the page
        if ( printData.length() > 0 && !m_isDoNotReturnPrintBuffers ) {
            // The slice runs from the page's start to the current bufferIndex. With a buffer of
            // length 0 no original buffer is set.
            String originalBuffer = printData.toString().substring( currPageBufferStartIndex, bufferIndex );
            currPage.setOriginalBuffer( originalBuffer );
        }

        if ( flagSetComplete ) {
            currPage.setComplete();
        }
        pages.addElement( currPage );

        // set data for the next page
        nextBufferIndexToAnalyze = bufferIndex;
        // This resumes after the current element, so the element that broke the page is not
        // handled twice on a later call.
        nextScsIndexToAnalyze = m_scsArrayIndex;
    }

	/**
     *  Adds a new line to current page depending on page type.
	 */
    protected abstract void addNewLine();

	/**
     *  Adds data to the current line of the current page.
	 */
    protected void addToCurrentLine (String data ) {
        // Empty text is ignored; this also keeps an empty string from reaching addToCurrLine.
        if ( data.length() == 0 ) return;
        if ( isUnderlineInString( data ) ) {
            insertLimitedUnderlineSCS( data );
        }
        if ( currPage.isEmphasis( data ) ) {
            insertLimitedEmphasisSCS( currPage.getLineCount() - 1, currPage.getCurrColumn(), currPage.getCurrColumn() + data.length() );
        }
		// addToCurrLine returns any overflow beyond the page's limits. That overflow starts a new
		// page and is written to its first line.
		String dataForNextPage = currPage.addToCurrLine( data );
		// if there is data for the next page - put it there.
		if ( dataForNextPage.length() > 0 ) {
			addNewPage();
            // The overflow belongs to the new page, so a later analysis resumes at its start.
            nextBufferIndexToAnalyze = bufferIndex - dataForNextPage.length();
            // The overflow is added directly, so underline and emphasis markers are not inserted
            // for this part.
            currPage.addToCurrLine(dataForNextPage);
		}
	}

    protected void insertLimitedEmphasisSCS ( int line, int startCol, int endCol ) {
        insertLimitedSCS(
            line, startCol, endCol,
			1014, 1017,
			m_scsBeginEmphasis.toString(),
			m_scsEndEmphasis.toString() );
	}

    private void insertLimitedUnderlineSCS ( String data ) {
        // The line and column are read before the text is added, so the markers line up with where
        // the text starts.
        int line = currPage.getLineCount() - 1;
        int col = currPage.getCurrColumn();
        //normal underscore
        int beginType = 1016;
        int endType   = 1019;
        String beginName = m_scsBeginUnderscore.toString();
        String endName   = m_scsEndUnderscore.toString();
        GXInsertSCSData[] points = getInserSCSDataPoints( data );
        for ( int i = 0; i < points.length; i++ ) {
            insertLimitedSCS(
                line, col + points[i].getStart(), col + points[i].getStart() + points[i].getLength(),
					beginType, endType,
					beginName,
					endName );
            }
        }

    private GXInsertSCSData[] getInserSCSDataPoints (String data ) {
        Vector tmpVector = new Vector();
        int fromPoint = 0;
		int start = 0, end = 0;
        boolean toContinue = true;
        while( toContinue ) {
            // Each underline run starts at an underscore and ends at the next space or at the end
            // of the text. For example, "a __b c" gives start 2 and length 3.
            start = data.indexOf( "_", fromPoint );
            if( start > -1 ) {
                // checking for end
                end = data.indexOf( " ", start );
                if ( end == -1 ) {
                    // this underline extends untill end of line
                    // there is no space, reached end of line string
                    toContinue = false;
                    end = data.length();
                }
                else {
                    // The search goes on from the space, so underscores after it start a new run.
                    fromPoint = end;
                }
            }
            else {
                toContinue = false;
            }
            if ( (  start > -1 ) && ( end > 0 ) )  {
                tmpVector.addElement( new GXInsertSCSData( start, end - start ) );
            }
        }
        // convert to real array
        GXInsertSCSData[] retVal = new GXInsertSCSData[tmpVector.size()];
		tmpVector.copyInto(retVal);
		return retVal;
	}

    protected int getCurrColumn () {
        return currPage.getCurrColumn();
    }

    protected int getCurrLine () {
        return currPage.getLineCount();
    }

	/**
     *  Handle the generic data of basic SCS.
	 *
     * @param scs         the scs object read.
	 * @param scs_class   the underlying scs extended class object, or empty object.
	 */
    protected void setSCSData ( GXSCS scs, GXISCS scs_class ) {
		boolean isFirstHandlingOfSCS = true;

        if ( scs_class != null ) {
            // -1 is the unknown type
            if ( scs.getType() == -1 ) {
                // this scs is not set, create its info
                scs.setType( scs_class.getType() );
                scs.setName( scs_class.toString() );
				int keyCount = scs_class.getKeysCount( scs.getData(), 0 );
				for( int i = 0; i < keyCount; i++ ) {
                    scs.addKey( scs_class.getKeyAt( i, scs.getData(), 0 ) );
				}
			} else {
                // the scs is set already
				isFirstHandlingOfSCS = false;
			}
		}

        // The line is the index of the last line; a page with no lines gives -1.
        scs.setLineNumber( currPage.getLineCount() - 1 );
        scs.setColumnNumber( currPage.getCurrColumn() );

		// log scs fields
        StringBuffer message = new StringBuffer();
		message.append( "scs " )
			.append("name=[").append( scs.toString() ).append( "] " )
			.append("data=[").append( GXStringUtil.encodeBinary( scs.getData() ).toUpperCase()).append("] " )
			.append("line=[").append( scs.getLineNumber() ).append("] " )
			.append("column=[").append( scs.getColumnNumber() ).append("] " );

        if ( isFirstHandlingOfSCS && !m_isPassthroughData ) {
			logDebug( message );
            if ( scs.getType() == -1 ) {
				log( "WARNING: " + message.toString() + " is of unknown type" );
			}
		}
	}

	/**
     *  A backspace moves the current position one char backward.
	 */
	protected void backSpace () {
		// The column is kept at 0 or above.
		final int newColumn = getCurrColumn() > 0 ? getCurrColumn() - 1 : 0;
        currPage.setCurrColumn( newColumn );
    }

	/**
     *  Do a line feed - defined as adding a New line and reposition the cursor at 
     *  the current column.
     */
    protected void lineFeed () {
		// The column is saved before addNewLine resets it, so the new line is padded back to the
		// same column with spaces.
		final int column = getCurrColumn();
		addNewLine();
		addSpaces( column );
	}
	
	/**
     *  Do a carriage return. Simply set the column to 0.
     */
    protected void carriageReturn () {
        currPage.setCurrColumn( 0 );
    }
    
    /**
     * Adds spaces to the current line from current position to destination position,
     * marked by inserted start/end spaces scs elements.
     *
	 * @param destPos             the destination column position.
	 */
	protected void addSpaces (int destPos) {
		// Only forward moves are padded. A target before the current column is just logged and the
		// column is left as it is.
		if ( destPos > getCurrColumn() ) {
            char[] spaces = new char[destPos - getCurrColumn()];
			for ( int i = 0; i < spaces.length; i++ ) {
				spaces[i] = ' ';
			}
            insertLimitedSCS
				(currPage.getLineCount() - 1, currPage.getCurrColumn(), currPage.getCurrColumn() + spaces.length,
					1400, 1401,	null, null);
            currPage.addToCurrLine( new String( spaces ) );
		} else if ( destPos < currPage.getCurrColumn() ) {
            System.out.println("addSpaces: error => destPos " + destPos + " < currPage's Column Index " + currPage.getCurrColumn());
		}
	}

	/**
     * Handles an alert - does nothing here.
	 */
    protected void alert () {
	}

    // ------------------------- buffer managment methods ------------------------

	/**
     *  Copy data from <code>originalBuff</code> to the target buffer
	 *
     * @param originalBuff         array of bytes containing the original buffer
	 * @param startPos             start position of the data in the original buffer
	 * @param destBuff             the target
	 * @param startDestPos         starting position in the target buffer to paste the data copied from the original buffer
	 * @param length               copy length
	 */
    protected void copyToAnalyzedBuffer (byte[] originalBuff, int startPos, byte[] destBuff, int startDestPos, int length) {
        if ( length > 0 )
            System.arraycopy( originalBuff, startPos, destBuff, startDestPos, length );
    }

    /**
     * Handle the SCS structure on the buffer for all types of outputs.
     * - Invokes 'setSCSData' to set SCS's data
     * - Handles the basic formatting scs types.
	 *
     * @param scs            the scs read from the buffer.
	 * @param page           the page of the scs element.
	 * @param scsIndex       the index of the element scs to handle in its array.
     *
     * @return <code>true</code> if scs was handled. If not it should be handled by another similar 
     * function <code>handleSCS</code> in the implementing parent class. 
	 */
	protected boolean handleSCS (GXSCS scs, GXPage page, int scsIndex) {

        boolean isHandled = false;

		// Data the analyser does not recognise is handled as transparent data and switches the
		// handler into passthrough mode. That mode also suppresses the debug and unknown-type
		// logging in setSCSData.
		GXISCS scs_class = scsAnalyser.getSCS( scs.getData(), 0 );

        if ( scs_class == null || scs_class.getType() == -1 ) {
			scs_class = new GXPropSCSTransparentData();
            // mark as passthough
            m_isPassthroughData = true;
		}

		// set type of scs and slot it in
		setSCSData( scs, scs_class );

        // handle ignored scs'
        if ( scs_class != null && scs_class.isIgnored() ) {
			return true;//scs was handled
		}

        switch ( scs.getType() ) {
			case GXSCS.GX_TYPE_FORM_FEED: // form feed
				// The first form feed is dropped only while the first page has no content.
				// Removing the element also keeps it out of the page output.
				if ( m_isFirstPage && m_isIgnoreFirstFormFeed && !currPage.hasContent() ) {
					// remove the scs element
                    removeSCSElement( scsIndex );
				}
				else if( !m_isIgnoreHostFormating ) {
                    addNewPage();
				}
				m_isFirstPage = false;
                isHandled = true;
                break;

            case GXSCS.GX_TYPE_CARRIAGE_RETURN: // carriage return
                // Check if we should treat carriage return as new line
                if( m_treatCarriageReturnAsNewLine ) {
                   addNewLine();
                } else {
                   carriageReturn();
                }
				isHandled = true;
				break;
			case GXSCS.GX_TYPE_NEW_LINE:
				// both types add a new line
			case GXSCS.GX_TYPE_INTERCHANGE_RECORD_SEPARATOR:
				addNewLine();
				isHandled = true;
				break;

			case GXSCS.GX_TYPE_BACKSPACE: // back space
				backSpace();
				isHandled = true;
				break;
            case GXSCS.GX_TYPE_LINE_FEED: // line feed
                lineFeed();
                isHandled = true;
                break;
            case GXSCS.GX_TYPE_HORIZONTAL_FORMAT: // set horizontal format
				handleHorizontalFormat( scs );
				isHandled = true;
				break;
			case GXSCS.GX_TYPE_VERTICAL_FORMAT: // set vertical format
				handleVerticalFormat( scs );
				isHandled = true;
				break;

            //switch single/double byte character
            case GXSCS.GX_TYPE_SHIFT_IN:
                // The shift between single and double byte only matters for DBCS languages. These
                // cases return false, so a subclass can still handle them.
                if (m_isDbcsLanguage) m_isDbcsData = false;
                break;
            case GXSCS.GX_TYPE_SHIFT_OUT:
                if (m_isDbcsLanguage) m_isDbcsData = true;
                break;
            case GXSCS.GX_TYPE_ALERT_BELL: // alert
				alert();
				isHandled = true;
				break;
        }
        return isHandled;
	}

	/**
     * Removes a scs element from the scs elements array - used when wanting no output
     * of a siutation to appear - and even no scs appear in the final <code>GXPage</code> output.
     * The element at the given index is removed from the array.
	 *
     * @param scsIndexToRemove             the index of the scs element to be removed.
	 */
    protected void removeSCSElement(int scsIndexToRemove) {
        // remove old references
        scsElements[scsIndexToRemove] = null;
        // create new array of the correct size to hold the elements in all dimentions
		GXISCSInterface[] newScsElements = new GXSCS[ scsElements.length - 1 ];
		// copy the blocks to the new array
        System.arraycopy( scsElements, 0, newScsElements, 0, scsIndexToRemove );
        System.arraycopy( scsElements, scsIndexToRemove + 1, newScsElements, scsIndexToRemove, newScsElements.length - scsIndexToRemove );
        // set the old position for the next index
        m_scsArrayIndex = scsIndexToRemove;
        // move to the new elements
        this.scsElements = newScsElements;
    }

    /**
	 *  Handle setting of horizontal format of text.
	 *
	 * @param scs             the scs element to ealbirat.
	 */
    protected abstract void handleHorizontalFormat (GXSCS scs);

	/**
     *  Handle setting of vertical format of text.
	 *
	 * @param scs             the scs element to ealbirat.
	 */
    protected abstract void handleVerticalFormat (GXSCS scs);

	// ------------------------- support methods ----------------------------------

	private boolean isUnderlineInString (String content) {
        if (content.indexOf( "_" ) > -1) {
			return true;
		}
		return false;
	}

	private void insertLimitedSCS
		(int line, int startCol, int endCol,
			int beginType, int endType,
			String beginName, String endName) {
		// first scs for begining of line
        Scs_Element scsElement = new Scs_Element();
        GXSCS beginSCS = new GXSCS( scsElement );
		beginSCS.setType( beginType );
		beginSCS.setLineNumber( line );
		beginSCS.setColumnNumber( startCol );
		beginSCS.setName(beginName);

		// second scs
        scsElement = new Scs_Element();
        GXSCS endSCS = new GXSCS( scsElement );
		endSCS.setType( endType );
		endSCS.setLineNumber( line );
		endSCS.setColumnNumber( endCol );
		endSCS.setName(endName);

        insertSCSByLocation( beginSCS, endSCS );
        logInsertSCS( beginSCS );
        logInsertSCS( endSCS );
	}

    private void logInsertSCS (  GXSCS scs ) {
		// log scs fields
        StringBuffer message = new StringBuffer();
		message.append( "Insert SCS " )
			.append("name=[").append( scs.toString() ).append( "] " )
			.append("data=[").append( GXStringUtil.encodeBinary( scs.getData())).append("] " )
			.append("type=[").append( scs.getType()).append("] " )
			.append("line=[").append( scs.getLineNumber() ).append("] " )
			.append("column=[").append( scs.getColumnNumber() ).append("] " );

        logDebug( message );
	}

	private void insertSCSByLocation (GXSCS scsBegin, GXSCS scsEnd) {
		// put the begin index
		boolean flagFound = false;
		int i = 0;
		// check if we put it in the middle
        for ( ; i < specialScsElements.size() && !flagFound; i++ ) {
			// pick out the element in a smaller line number or same line but smaller column - put it first!
            flagFound = isBefore( scsBegin, (GXISCSInterface)specialScsElements.get( i ) );
		}
        if ( !flagFound ) {
            specialScsElements.add( scsBegin );
		} else {
            specialScsElements.add( i - 1, scsBegin );
			flagFound = false;
		}
		// put the end index
		// check if we put it in the middle
        for ( ; i < specialScsElements.size() && !flagFound; i++ ) {
            // pick out the element in a smaller line number or same line but smaller column - put it first!
            flagFound = isBefore( scsEnd, (GXISCSInterface)specialScsElements.get( i ) );
		}
        if ( !flagFound ) {
            specialScsElements.add( scsEnd );
		} else {
            specialScsElements.add( i - 1, scsEnd );
		}
	}

    private GXISCSInterface[] mergeSpecialSCSElements (GXISCSInterface[] regularElements) {
        int specialSize = specialScsElements.size();
		if ( specialSize == 0 ) {
			return regularElements;
		}
		GXISCSInterface[] newElements = new GXSCS[ regularElements.length + specialSize ];
		int index1 = 0, index2 = 0, newIndex = 0;
		while( index1 < regularElements.length && index2 < specialSize ) {
            GXISCSInterface specialScs = (GXISCSInterface)specialScsElements.get( index2 );
            // This is a two-way merge of two lists, each already sorted by line and column. On an
            // equal position the regular element comes first, because isBefore accepts equality.
            if ( isBefore( regularElements[index1], specialScs ) ) {
				newElements[newIndex++] = regularElements[index1++];
			} else {
				newElements[newIndex++] = specialScs;
				index2++;
			}
		}
		// put the rest of the old items
		while( index1 < regularElements.length ) {
			newElements[newIndex++] = regularElements[index1++];
		}
		// put the rest of the new items
		while( index2 < specialSize ) {
            newElements[newIndex++] = (GXISCSInterface)specialScsElements.get( index2++ );
		}
        // clear the old list
        specialScsElements = new Vector();
		
		return newElements;
	}

    private boolean isBefore (GXISCSInterface scs1, GXISCSInterface scs2) {
        // The test is true when both elements are at the same position.
        return ( scs1.getLineNumber() < scs2.getLineNumber() ) ||
               ( scs1.getLineNumber() == scs2.getLineNumber() && scs1.getColumnNumber() <= scs2.getColumnNumber() );
    }

    class GXInsertSCSData {
        
        private int m_start;//start point of special scs
        private int m_length;//length of special scs

        GXInsertSCSData(int start,int length) {
            setStart( start );
            setLength( length );
        }

        public void setStart (int value) {
			m_start = value;
		}
		public int getStart () {
			return m_start;
		}
        public void setLength (int value) {
			m_length = value;
		}
		public int getLength () {
			return m_length;
		}
	}
}
