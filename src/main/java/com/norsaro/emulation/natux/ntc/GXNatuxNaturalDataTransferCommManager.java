/*
 * Runs the socket channel for Natural Data Transfer. openNewNtcSocket binds a server socket on a
 * free port, starts accepting and returns a reply giving the local address, the port and a number
 * from a counter shared by all managers. getNaturalDataTransferState either creates a handler from
 * a header buffer or feeds a follow-up buffer to the handler registered under its work file code.
 * handleNaturalDataTransferCommand starts transfers or confirms and waits. sendWaitingBuffers
 * writes pending packets, records states on the session and wakes waiters. terminateCommunication
 * clears the socket handler's waiting flag, wakes every waiter and closes the streams.
 */
package com.norsaro.emulation.natux.ntc;

import com.norsaro.emulation.GXTGeneralSession;
import com.norsaro.emulation.natux.GXTNatuxProtocolHandler;
import com.norsaro.emulation.ntc.GXAbstractNaturalDataTransferHandler;
import com.norsaro.emulation.ntc.GXNaturalDataTransferException;
import com.norsaro.util.GXGeneralException;
import com.norsaro.util.GXLog;
import com.norsaro.util.GXStringUtil;
import com.norsaro.util.net.socket.GXServerSocketHandler;
import com.norsaro.util.net.socket.GXServerSocketListener;
import com.norsaro.util.net.socket.GXStreamCommHandler;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Master class for maintaining NatuX's Natural Data Transfer.<br>
 * Ensures that proper socket for feature communication is established and maintained.
 * Proper Natural Data Transfer handler is assigned to every upload/download process
 *
 */
public class GXNatuxNaturalDataTransferCommManager implements GXINaturalDataTransferOutputMessagesListener
{

    /**
     * First character of the reply built by openNewNtcSocket; each single-letter prefix below
     * introduces one field, and the two lengths fix the width of the port and session-number
     * fields.
     */
    private static final String NEW_TRANSFER_REPLY_PREFIX = Character.toString( (char) 2 );

    private static final String NEW_TRANSFER_REPLY_ADDRESS_PREFIX = "A";

    private static final String NEW_TRANSFER_REPLY_PORT_PREFIX = "P";
    private static final int NEW_TRANSFER_REPLY_PORT_LENGTH = 5;

    private static final String NEW_TRANSFER_REPLY_SESSION_NUMBER_PREFIX = "S";
    private static final int NEW_TRANSFER_REPLY_SESSION_NUMBER_LENGTH = 16;

    private static final int BUFFER_SIZE_LENGTH = 4;

    /**
     * Shared by every manager in the JVM and only read and bumped inside the synchronized
     * getNextNtcSessionNumber, so the first number handed out is 1 and no two calls get the same
     * one.
     */
    private static long m_ntcSessionSerialNumber = 0;

    private static synchronized long getNextNtcSessionNumber()
    {
        return ++m_ntcSessionSerialNumber;
    }

    /**
     * Both streams stay null until the accept side calls connectionEstablished; sendWaitingBuffers
     * writes to this one and terminateCommunication closes both.
     */
    private DataOutputStream m_ntcOutputStream;

    private DataInputStream m_ntcInputStream;

    private final GXInputStreamsSelector m_ntcStreamsSelector;

    /**
     * Live handlers keyed by work file code; a header buffer with a code already present replaces
     * the older handler. Loops copy the values first because entries are removed while sending.
     */
    private final Map<String, GXAbstractNaturalDataTransferHandler> m_ntcHandlers = Collections.synchronizedMap( new HashMap<String, GXAbstractNaturalDataTransferHandler>() );

    private NTCServerSocketHandler m_ntcSocketHandler;

    private long m_ntcSessionNumber;

    public GXNatuxNaturalDataTransferCommManager(final GXInputStreamsSelector ntcStreamsSelector)
    {
        m_ntcStreamsSelector = ntcStreamsSelector;
    }

    public String openNewNtcSocket() throws IOException, GXGeneralException
    {
        m_ntcSessionNumber = getNextNtcSessionNumber();

        final ServerSocket ntcServerSocket = new ServerSocket();
        // Binding to null picks a free ephemeral port on the wildcard address, which is why the
        // port is read back from the socket afterwards.
        ntcServerSocket.bind( null );

        m_ntcSocketHandler = new NTCServerSocketHandler();
        // The socket must be set before accept(), which passes it to the base accept call together
        // with this handler as the listener.
        m_ntcSocketHandler.m_serverSocket = ntcServerSocket;

        m_ntcSocketHandler.accept();
        // The address field is the string form of the local host's raw address bytes, upper-cased,
        // not the wildcard address the socket is bound to.
        final String ntcSocketAddress = GXStringUtil.byteArrayToString( InetAddress.getLocalHost().getAddress() ).toUpperCase();
        final int ntcSocketPort = ntcServerSocket.getLocalPort();

        // Fields come in fixed order: the prefix, A plus the address, P plus the port formatted to
        // 5 characters, S plus the session number formatted by longToHex to 16 characters.
        final String ntcReply = GXNatuxNaturalDataTransferCommManager.NEW_TRANSFER_REPLY_PREFIX + GXNatuxNaturalDataTransferCommManager.NEW_TRANSFER_REPLY_ADDRESS_PREFIX + ntcSocketAddress + GXNatuxNaturalDataTransferCommManager.NEW_TRANSFER_REPLY_PORT_PREFIX
                + GXStringUtil.intToZeroPaddedString( ntcSocketPort, GXNatuxNaturalDataTransferCommManager.NEW_TRANSFER_REPLY_PORT_LENGTH ) + GXNatuxNaturalDataTransferCommManager.NEW_TRANSFER_REPLY_SESSION_NUMBER_PREFIX
                + GXStringUtil.longToHex( m_ntcSessionNumber, GXNatuxNaturalDataTransferCommManager.NEW_TRANSFER_REPLY_SESSION_NUMBER_LENGTH );

        return ntcReply;
    }

    /**
     * Returns null only when a follow-up buffer names a work file code with no registered handler;
     * a GXNaturalDataTransferException from either branch becomes a state with process state 3,
     * the exception's work file code and the error attached.
     */
    public GXNaturalDataTransferState getNaturalDataTransferState(final String ntcBuffer)
    {
        GXNaturalDataTransferNatuxHandler ntcHandler;
        try
        {
            if ( GXNaturalDataTransferNatuxHandler.isNaturalDataTransferHeaderBuffer( ntcBuffer ) )
            {
                ntcHandler = new GXNaturalDataTransferNatuxHandler( ntcBuffer );
                // Registering this manager lets the handler wake the selector through
                // newOutputMessageReady when it has output.
                ntcHandler.addOutputMessageListener( this );
                m_ntcHandlers.put( ntcHandler.getWorkFileCode(), ntcHandler );
            }
            else
            {
                ntcHandler = (GXNaturalDataTransferNatuxHandler) m_ntcHandlers.get( GXNaturalDataTransferNatuxHandler.getWorkFileCodeFromBuffer( ntcBuffer ) );
                if ( ntcHandler == null )
                {
                    GXLog.error( this, "Natural Data Transfer buffer was received without proper context" );
                    return null;
                }

                // The single buffer is wrapped as a one-element array of platform-default-charset
                // bytes because the analysis methods take an array of buffers; the processed count
                // is set before analysis reads it back.
                final byte[][] ntcOutput = new byte[1][];
                ntcOutput[0] = ntcBuffer.getBytes();
                ntcHandler.setCurrentlyProcessedBuffersNumber( ntcHandler.figureNumberOfProcessedBuffers( ntcOutput ) );
                ntcHandler.analyzeOutputBuffers( ntcOutput, ntcHandler.getCurrentlyProcessedBuffersNumber(), false );
            }
        }
        catch ( final GXNaturalDataTransferException e )
        {
            final GXNaturalDataTransferState exceptionState = new GXNaturalDataTransferState();
            exceptionState.setWorkFileCode( e.getWorkFileCode() );
            exceptionState.setProcessState( 3 );
            exceptionState.setError( e );

            return exceptionState;
        }

        return getNaturalDataTransferState( ntcHandler );
    }

    /**
     * Snapshots a handler into a state object. A data buffer is attached only for state 3 with
     * type 1 or 2 when downloaded data exists, or for type 5, where it holds the command bytes;
     * otherwise it stays unset.
     */
    private GXNaturalDataTransferState getNaturalDataTransferState(final GXAbstractNaturalDataTransferHandler naturalDataTransferHandler)
    {
        final GXNaturalDataTransferState ntcState = new GXNaturalDataTransferState();
        ntcState.setWorkFileCode( naturalDataTransferHandler.getWorkFileCode() );
        ntcState.setProcessedRecordsNumber( naturalDataTransferHandler.getProcessedRecordsNumber() );
        ntcState.setProcessType( naturalDataTransferHandler.getNaturalDataTransferType() );
        ntcState.setWorkFileName( naturalDataTransferHandler.getPCFileName() );
        ntcState.setProcessState( naturalDataTransferHandler.getState() );

        if ( ( ntcState.getProcessState() == 3 ) && ( ( ntcState.getProcessType() == 1 )
                || ( ntcState.getProcessType() == 2 ) ) )
        {
            if ( naturalDataTransferHandler.getDownloadedData() != null )
            {
                ntcState.setDataBuffer( naturalDataTransferHandler.getDownloadedData().toByteArray() );
            }
        }
        else if ( ntcState.getProcessType() == 5 )
        {
            ntcState.setDataBuffer( naturalDataTransferHandler.getCommand().getBytes() );
        }

        return ntcState;
    }

    /**
     * Work file codes with no live handler are ignored, as are process types other than 1 and 3
     * outside states 3 and 4.
     */
    public void handleNaturalDataTransferCommand(final GXNaturalDataTransferState ntcCommand)
    {
        final GXAbstractNaturalDataTransferHandler ntcHandler = m_ntcHandlers.get( ntcCommand.getWorkFileCode() );

        if ( ntcHandler == null )
        {
            return;
        }

        // For states 3 and 4 the caller confirms or cancels, then blocks until sendWaitingBuffers
        // sends a packet for this handler and notifies it, or the communication ends.
        if ( ( ntcCommand.getProcessState() == 3 ) || ( ntcCommand.getProcessState() == 4 ) )
        {
            // Deciding and waiting inside the handler's monitor means the notifyAll in
            // sendWaitingBuffers, which takes the same monitor, cannot run between the decision
            // and the wait.
            synchronized ( ntcHandler )
            {
                if ( ntcCommand.isCommandConfirmed() )
                {
                    ntcHandler.confirmCommand();
                }
                else
                {
                    ntcHandler.cancelProcess();
                }
                try
                {
                    // An interrupt ends the wait early; the interrupt status is restored. Once the
                    // communication has ended no packet is sent, so there is nothing to wait for.
                    if ( m_ntcSocketHandler.shouldKeepWaitingForConnection() )
                    {
                        ntcHandler.wait();
                    }
                }
                catch ( final InterruptedException e )
                {
                    Thread.currentThread().interrupt();
                }
            }
        }
        else
        {
            if ( ntcCommand.getProcessType() == 1 )
            {
                // Download and upload both pass false and a comma separator along with the
                // caller's PC format type.
                ntcHandler.startDownload( ntcCommand.getPCFormatType(), false, "," );
            }
            else if ( ntcCommand.getProcessType() == 3 )
            {
                try
                {
                    ntcHandler.startUpload( ntcCommand.getDataBuffer(), ntcCommand.getPCFormatType(), false, "," );
                }
                catch ( final GXNaturalDataTransferException e )
                {
                    // An upload that fails to prepare is only logged; the handler stays registered
                    // and the caller gets no error back.
                    GXLog.exception( this, e, "An error occured while preparing upload content" );
                }
            }
        }
    }

    /**
     * Sends every pending packet of each handler on the accepted connection and records a state
     * per packet on the session. An IOException ends the whole pass without reaching later
     * handlers.
     */
    public void sendWaitingBuffers(final GXTGeneralSession session) throws IOException
    {
        final GXTNatuxProtocolHandler natuxProtocolHandler = (GXTNatuxProtocolHandler) session.protocolHandler;
        // iterate over a snapshot, handlers are added and removed inside the loop
        for ( final GXAbstractNaturalDataTransferHandler ntcHandler : new ArrayList<GXAbstractNaturalDataTransferHandler>( m_ntcHandlers.values() ) )
        {
            final String[] outputBuffers = ntcHandler.getNaturalDataTransferPackets();
            if ( ( outputBuffers != null ) && ( outputBuffers.length > 0 ) )
            {
                for ( int i = 0; i < outputBuffers.length; ++i )
                {
                    try
                    {
                        natuxProtocolHandler.sendStringToStream( outputBuffers[i], m_ntcOutputStream );
                        final GXNaturalDataTransferState ntcState = getNaturalDataTransferState( ntcHandler );
                        session.addNaturalDataTransferState( ntcState );
                    }
                    catch ( final IOException ioe )
                    {
                        throw ioe;
                    }
                    finally
                    {
                        // Runs even when the send fails, so a caller blocked in
                        // handleNaturalDataTransferCommand wakes rather than waiting on a packet
                        // that did not go out.
                        synchronized ( ntcHandler )
                        {
                            ntcHandler.notifyAll();
                        }
                    }

                    // A handler in state 3 is removed after this packet, though packets already
                    // fetched into outputBuffers are still sent. For type 4 the sent packet is
                    // also run back through getNaturalDataTransferState(String) and that extra
                    // state is added to the session.
                    if ( ntcHandler.getState() == 3 )
                    {
                        if ( ntcHandler.getNaturalDataTransferType() == 4 )
                        {
                            final GXNaturalDataTransferState ntcState = getNaturalDataTransferState( outputBuffers[i] );
                            session.addNaturalDataTransferState( ntcState );
                        }
                        m_ntcHandlers.remove( ntcHandler.getWorkFileCode() );
                    }
                }
            }
        }
    }

    /**
     * Stops waiting for new connections, wakes the callers waiting for a packet and the selector so
     * a blocked reader can return, then closes both streams. A close failure on one stream is
     * logged and does not stop the other from closing.
     */
    public void terminateCommunication()
    {
        // Null when openNewNtcSocket was never called; the flag it clears makes
        // handleNaturalDataTransferCommand skip any new wait.
        if ( m_ntcSocketHandler != null )
        {
            m_ntcSocketHandler.terminateCommunication();
        }
        for ( final GXAbstractNaturalDataTransferHandler ntcHandler : new ArrayList<GXAbstractNaturalDataTransferHandler>( m_ntcHandlers.values() ) )
        {
            synchronized ( ntcHandler )
            {
                ntcHandler.notifyAll();
            }
        }
        m_ntcStreamsSelector.wakeUp();

        try
        {
            if ( m_ntcOutputStream != null )
            {
                m_ntcOutputStream.close();
            }
        }
        catch ( final IOException ex )
        {
            GXLog.exception( this, ex, "An error occured while closing Natural Data Transfer connection. " + ex.getMessage() );
        }

        try
        {
            if ( m_ntcInputStream != null )
            {
                m_ntcInputStream.close();
            }
        }
        catch ( final IOException ex )
        {
            GXLog.exception( this, ex, "An error occured while closing Natural Data Transfer connection. " + ex.getMessage() );
        }
    }

    // /////////////////////////////////////////////////////////////////////
    // GXINaturalDataTransferOutputMessagesListener implementation
    // /////////////////////////////////////////////////////////////////////
    /**
     * Data or new Natural Data Transfer state available.<br>
     * Need immediate return to the handlers queue
     */
    @Override
    public void newOutputMessageReady()
    {
        /*
         * Natural handlers work independently of input stream chain.
         * In case of thread that sends data to Natux is waiting (and that is very often case) we should somehow break the wait
         */
        m_ntcStreamsSelector.wakeUp();
    }

    // /////////////////////////////////////////////////////////////////////
    // GXNaturalDataTransferHandler sockets communication handler
    // /////////////////////////////////////////////////////////////////////
    private class NTCServerSocketHandler extends GXServerSocketHandler implements GXServerSocketListener
    {

        /**
         * Server socket bound by openNewNtcSocket and handed to the base accept call.
         */
        public ServerSocket m_serverSocket;
        /**
         * Read by the base accept loop and by handleNaturalDataTransferCommand through
         * shouldKeepWaitingForConnection; cleared by terminateCommunication.
         */
        public boolean m_shouldKeepWatingForConnection = true;

        public void accept() throws IOException
        {
            accept( m_serverSocket, this, true );
        }

        @Override
        public void connectionEstablished(final GXStreamCommHandler connectionCommHandler)
        {
            try
            {
                // The input is wrapped before the selector registration, which reads the outer
                // field; an IOException is only logged, so both streams may stay null or only the
                // input may be set.
                GXNatuxNaturalDataTransferCommManager.this.m_ntcInputStream = new DataInputStream( connectionCommHandler.getInputStream() );
                GXNatuxNaturalDataTransferCommManager.this.m_ntcOutputStream = new DataOutputStream( connectionCommHandler.getOutputStream() );

                // from this moment data will be passed to the set of data packets
                GXNatuxNaturalDataTransferCommManager.this.m_ntcStreamsSelector.register( m_ntcInputStream );
            }
            catch ( final IOException e )
            {
                GXLog.exception( GXNatuxNaturalDataTransferCommManager.class, e, "Problem with establishing Natural Data Transfer connection" );
            }
        }

        @Override
        public void connectionFailed(final String errorMessage)
        {
            // Only logged; the streams are left unchanged.
            GXLog.error( this, "Failed to establish Natural Data Transfer connection. " + errorMessage );
        }

        @Override
        public boolean shouldKeepWaitingForConnection()
        {
            return m_shouldKeepWatingForConnection;
        }

        public void terminateCommunication()
        {
            m_shouldKeepWatingForConnection = false;
        }
    }

}
