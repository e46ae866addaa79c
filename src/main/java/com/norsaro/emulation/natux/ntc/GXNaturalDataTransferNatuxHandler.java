/*
 * Drives a data transfer on this host layout, whose header fields sit at fixed offsets that the
 * position methods give to the base class. Each analyzed buffer keeps its first 20 bytes as a
 * template. Each reply is a copy of that template with the current return code written in,
 * followed by the next content chunk during an upload. The reply is stored in m_replyToHost before
 * listeners are told it is ready. getNaturalDataTransferPackets hands it out once and clears it.
 */
package com.norsaro.emulation.natux.ntc;

import com.norsaro.emulation.ntc.GXAbstractNaturalDataTransferHandler;
import com.norsaro.emulation.ntc.GXNaturalDataTransferException;
import com.norsaro.util.GXStringUtil;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class GXNaturalDataTransferNatuxHandler extends GXAbstractNaturalDataTransferHandler
	{
    /**
     * In a header string, offsets 12-13 hold the work file number, 14 and 15 hold the buffer type
     * characters, and 'H' at 15 marks a header.
     */
    private static final int SESSION_ID_POSITION		= 0;
    private static final int SESSION_ID_LENGTH			= 8;
    private static final int WORK_FILE_NUMBER_POSITION	= 12;
    private static final int WORK_FILE_NUMBER_LENGTH	= 2;
    private static final int BUFFER_TYPE_X_POSITION  	= 14;
    private static final int BUFFER_TYPE_Y_POSITION 	= 15;   // 'H' = header
    /**
     * Uploads always use this size, while the other transfer types reuse the length of the last
     * buffer received.
     */
    private static final int MAX_BUFFER_SIZE			= 4094;
    /**
     * Holds at most one pending reply, which getNaturalDataTransferPackets returns and then
     * clears.
     */
    private String m_replyToHost; // Natux answer

    protected int BUFFER_TYPE_X_POSITION()
        {
        return BUFFER_TYPE_X_POSITION;
        }

    protected int BUFFER_TYPE_Y_POSITION()
        {
        return BUFFER_TYPE_Y_POSITION;
        }
    
    protected int REQUEST_CODE_POSITION()
        {
        return 16;
        }
    
    protected int RETURN_CODE_POSITION()
        {
        // The return code takes offsets 18 and 19, the last two bytes of the saved header
        // template.
        return 18;
        }
    
    protected int RETURN_CODE_LENGTH()
        {
        return 2;
        }

    protected int VERSION_POSITION()
        {
        return 19;
        }
    
    protected int REPEAT_CHARACTER_POSITION()
        {
        return 47;
        }
    
    protected int FIELD_DELIMITER_POSITION()
        {
        return 48;
        }
    
    protected int DECIMAL_CHARACTER_POSITION()
        {
        return 49;
        }
    
    protected int FORMAT_LENGTH_POSITION()
        {
        return 50;
        }

    protected int FORMAT_POSITION()
        {
        return 53;
        }
    
    protected int LENGTH_FROM_DATA_END_TO_BUFFER_END()
        {
        return 0;
        }
    
    protected int PC_FILE_NAME_POSITION()
        {
        return -1;
        }
    
    protected int COMMAND_LENGTH_POSITION()
        {
        return 20;
        }
    
    protected int COMMAND_POSITION()
        {
        return 23;
        }

    
    /**
     * Adding the same listener twice has no effect, and listeners are notified in hash-set order,
     * not in the order they were added.
     */
    private final Set m_outputMessagesListeners = new HashSet();
    /**
     * Length of the first buffer from the latest analyzeOutputBuffers call, and 0 before any call.
     */
    private int m_currentBufferSize;
    /**
     * prepareReplyHeader copies this array, so a buffer must have been analyzed before any reply
     * is built.
     */
    private byte[] m_lastHeader;
	

	// static methods 
	public static String getWorkFileCodeFromBuffer( String bufferContent )
        {
        // The code is the character at offset 14 followed by the number parsed from offsets 12-13.
        // The string needs at least 15 characters, or charAt or substring throws.
        return String.valueOf( bufferContent.charAt( BUFFER_TYPE_X_POSITION ) ) + GXStringUtil.toInt( bufferContent.substring( WORK_FILE_NUMBER_POSITION, WORK_FILE_NUMBER_POSITION + WORK_FILE_NUMBER_LENGTH ) );
        }

	public static boolean isNaturalDataTransferHeaderBuffer( String bufferContent )	
		{
		// Only offset 15 is checked, so a string shorter than 16 characters throws.
		return ( bufferContent.charAt( BUFFER_TYPE_Y_POSITION ) == 'H' );
		}



    
    public GXNaturalDataTransferNatuxHandler( String headerBufferContent ) throws GXNaturalDataTransferException
    	{
    	super( headerBufferContent );
		}


    protected int getBufferSize()
        {
		// For every type other than 3, this returns the length recorded by analyzeOutputBuffers.
		if ( m_dataTransferType == 3 ) // upload
			{
			return MAX_BUFFER_SIZE;
			} // else presume m_currentBufferSize equals to the buffer size we've received
        return m_currentBufferSize;
        }
    
    
    public void startDownload( int PCFormatType, boolean ndtHeaderUsed, String ndtDelimiter ) // via the "Download" button
        {
        super.startDownload( PCFormatType, ndtHeaderUsed, ndtDelimiter );
        
        // Only a header carrying the current return code goes to the host.
        prepareReplyAndSendToHost( null ); // we have nothing to send except the header
        }


    public void startUpload( byte[] uploadFileContent, int PCFormatType, boolean ndtHeaderUsed, String ndtDelimiter ) throws GXNaturalDataTransferException // via the "Upload" button or via the "spy"
        {
        // Unlike the other entry points, the reply is built before the base class starts the
        // upload, and listeners are notified only after that call returns.
        prepareReplyToHost( null );
        super.startUpload( uploadFileContent, PCFormatType, ndtHeaderUsed, ndtDelimiter );
        notifyOutputMessageListeners();
        }
	
	
    public void cancelProcess()
        {
    	super.cancelProcess();
    	
    	prepareReplyAndSendToHost( null );
        }
    

    public void confirmCommand()
        {
        super.confirmCommand();
        
        prepareReplyAndSendToHost( null );
        }
    
    
    
    public void analyzeOutputBuffers( byte[][] naturalDataTransferOutputBuffers, int processBuffersNumber, boolean ndtStream ) throws GXNaturalDataTransferException // called by the Natux emulator
	    {
        // Only the first buffer's length is kept, and getBufferSize returns it for transfers that
        // are not uploads.
        m_currentBufferSize = naturalDataTransferOutputBuffers[0].length;
        
        // The state is sampled before the base analysis, which may change it.
        boolean isAbort = ( getState() == 4 );
            
        // The ndtStream argument is not passed on, because false is always given to the base
        // class.
        super.analyzeOutputBuffers( naturalDataTransferOutputBuffers, processBuffersNumber, false );

        // no reply is sent if the process was already aborted before this analysis
		if ( ( getState() == 2 || getState() == 3 ) && !isAbort ) 
			{
			// Only the first buffer is handed over, and prepareReplyHeader builds the header from
			// m_lastHeader, not from this argument.
			prepareReplyAndSendToHost( naturalDataTransferOutputBuffers[0] );
			}
	    }
    
    
    private void prepareReplyAndSendToHost( byte[] naturalDataTransferOutputBuffer )
        {
        // The reply must be stored first, because listeners fetch it through
        // getNaturalDataTransferPackets.
        prepareReplyToHost( naturalDataTransferOutputBuffer );
        notifyOutputMessageListeners();
        }

    
    protected byte[] analyzeNaturalDataTransferBuffer( String bufferData ) throws GXNaturalDataTransferException
        {
        // A buffer shorter than 20 bytes makes arraycopy throw. The bytes come from getBytes with
        // the platform default charset.
        m_lastHeader = new byte[ RETURN_CODE_POSITION() + RETURN_CODE_LENGTH() ]; // the header kept spans from 0 to RETURN_CODE_POSITION + RETURN_CODE_LENGTH
        System.arraycopy ( bufferData.getBytes(), 0, m_lastHeader, 0, m_lastHeader.length );
        return super.analyzeNaturalDataTransferBuffer( bufferData );
        }
    
    
	private void prepareReplyToHost( byte[] naturalDataTransferOutputBuffer )
        {
        GXAbstractNaturalDataTransferHandler.NaturalDataTransferDataBuffer currentUploadBuffer = null;
        // A null chunk means none is left, and in that case only the header is sent.
        if ( m_dataTransferType == 3 )
            currentUploadBuffer = getNextUploadContentBuffer();

        String replyHeader = prepareReplyHeader( naturalDataTransferOutputBuffer );
        
        // Types 1, 2 and 4 send the header alone and type 3 appends the chunk content. Any other
        // type leaves the previous m_replyToHost unchanged.
        if ( m_dataTransferType == 1 || ( m_dataTransferType == 2 ) )
        	m_replyToHost = replyHeader;
        else if ( m_dataTransferType == 3 )
            {
        	if ( currentUploadBuffer != null )
                m_replyToHost = replyHeader + currentUploadBuffer.m_content;
            else
                m_replyToHost = replyHeader;
            }
        else if ( m_dataTransferType == 4 )
            m_replyToHost = replyHeader;
        // This is set for every type, including one that left the reply unchanged.
        m_wasDataSent = true;
        }

    
    private String prepareReplyHeader( byte[] naturalDataTransferOutputBuffer )
        {
        // A copy is filled in each time, so the saved template stays as analyzed between replies.
        byte[] replyHeaderBytes = new byte[ m_lastHeader.length ];
        System.arraycopy ( m_lastHeader, 0, replyHeaderBytes, 0, replyHeaderBytes.length );

        // now prepare specificities of the status reply header : set the return code
        byte[] returnCodeBytes = naturalDataTransferReturnCode().getBytes();
        // Exactly two bytes go to offsets 18-19, so the return code must encode to at least two
        // bytes or arraycopy throws.
        System.arraycopy ( returnCodeBytes, 0, replyHeaderBytes, RETURN_CODE_POSITION(), RETURN_CODE_LENGTH() );

        // The string is decoded with the platform default charset, the same one used when the
        // template was saved.
        return new String( replyHeaderBytes );
        }

    
    
    /* Methods to add and remove an output message listener
     */
    public void addOutputMessageListener( GXINaturalDataTransferOutputMessagesListener listener )
        {
        m_outputMessagesListeners.add( listener );
        }

    
    public void removeOutputMessageListener( GXINaturalDataTransferOutputMessagesListener listener )
        {
        m_outputMessagesListeners.remove( listener );
        }


    private void notifyOutputMessageListeners()
        {
        // Listeners run on the caller's thread, and one that throws stops the rest from being
        // notified.
        Iterator listenersIterator = m_outputMessagesListeners.iterator();
        while ( listenersIterator.hasNext() )
            ( ( GXINaturalDataTransferOutputMessagesListener )listenersIterator.next() ).newOutputMessageReady();
        }


	public String[] getNaturalDataTransferPackets()
        {
        // The base class result is discarded, and the caller gets a one-element array, or null
        // when no reply is pending.
        super.getNaturalDataTransferPackets();
        String[] replyToHost = ( m_replyToHost == null ? null : new String[] { m_replyToHost } ); 
		// Clearing means each reply is fetched at most once. For an upload whose index has reached
		// the content length, the state then becomes 3.
		m_replyToHost = null;
		
		// all the upload content has been sent
		if ( ( m_dataTransferType == 3 ) && ( m_uploadContent != null ) && ( m_uploadContentIndex == m_uploadContent.length ) )
			setState( 3 );
		
        return replyToHost;
        }
    

	public int figureNumberOfProcessedBuffers( byte[][] ntcOutput )
	    {
        // For uploads the count is the current upload index. Otherwise one processed buffer is
        // reported, whatever ntcOutput holds.
        if ( m_dataTransferType == 3 ) // Program upload
		    return m_uploadContentIndex;

        else /* If we received a single outputbuffer */
		    return 1;
		}
    }
