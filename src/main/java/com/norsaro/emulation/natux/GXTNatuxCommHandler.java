/*
 * Runs the Natux connection on top of GXTCommHandler and multiplexes the host stream with extra
 * NTC streams through one shared selector. initialize sends the connection request and registers
 * the main stream, and addStream registers more. readInstream flushes pending NTC buffers, reads
 * screen bytes when the main stream has data, and otherwise waits on the selector and hands NTC
 * text to the session. Termination shuts down the NTC manager before the base class.
 */
package com.norsaro.emulation.natux;

import com.norsaro.emulation.GXTCommHandler;
import com.norsaro.emulation.GXTGeneralSession;
import com.norsaro.emulation.GXTPS;
import com.norsaro.emulation.natux.ntc.GXInputStreamsSelector;
import com.norsaro.emulation.natux.ntc.GXNaturalDataTransferState;
import com.norsaro.emulation.natux.ntc.GXNatuxNaturalDataTransferCommManager;
import com.norsaro.util.GXLog;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Set;

/**
 * This class is extended from GXTCommHandler.<br>
 * it handles all the Natux protocol operations.<br>
 * * it handles all the NTC protocol operations, using class GXNatuxNaturalDataTransferCommManager
 * 
 */
public class GXTNatuxCommHandler extends GXTCommHandler
{

    private final GXInboundConnect connectionRequest;

    /**
     * Shared by readInstream, addStream, initialize and setTerminating, and given to the NTC
     * manager.
     */
    private final GXInputStreamsSelector m_inputStreamSelector = new GXInputStreamsSelector();

    private final GXNatuxNaturalDataTransferCommManager m_ntcCommManager;

    /**
     * Constructor
     * 
     * @param session
     * @param ps
     */
    public GXTNatuxCommHandler(GXTGeneralSession session, GXTPS ps, GXInboundConnect connectionRequest)
    {
        super(session, ps);

        this.connectionRequest = connectionRequest;

        m_ntcCommManager = new GXNatuxNaturalDataTransferCommManager(m_inputStreamSelector);

    }


    /**
     * This function is overriding the parent function, so it can handle also NTC operations
     */
    @Override
    public void receive(byte[] recvBuf, int recvBufLen) throws Exception
    {
        // After code 2 closes the streams and socket, the method still goes on to the later
        // checks.
        int rc = m_session.protocolHandler.receiveDataBytes(recvBuf, recvBufLen, 0);
        if (rc == 2)
        {
            // close the connection to the host
            inputStream.close();
            outputStream.close();
            socket.close();
        }
        if (rc == 4)
        {
            // Opens an NTC socket, sends back its address message through the protocol handler and
            // returns.
            String ntcSocketAddressMessage = m_ntcCommManager.openNewNtcSocket();
            ((GXTNatuxProtocolHandler) m_session.protocolHandler).sendString(ntcSocketAddressMessage);
            return;
        }
        // only while the session is not yet in the ready connection state
        if (m_session.getConnectionStatus() != 5)
        {
            if (rc == 1)
            {
                return;
            }
            else if (rc == 0)
            {
                // mark the session ready and wake up the waiting host connect operation
                setReadyConnect();
                m_session.wakeupHostConnect();
                m_session.protocolHandler.receiveDataBytes(recvBuf, 0, 0);
            }
            else
            {
                // wake up the waiting host connect operation
                m_session.wakeupHostConnect();
            }
        }

    }


    public void addStream(InputStream stream)
    {
        m_inputStreamSelector.register(stream);
    }


    /*
     * (non-Javadoc)
     * 
     * @see com.norsaro.emulation.GXTCommHandler#readInstream(byte[])
     */
    @Override
    protected int readInstream(byte[] readBuffer) throws IOException
    {
        int receivedBytesnumber = 0;

        // NTC reads leave the count at zero, so the loop repeats; if termination starts first, 0
        // is returned.
        while (receivedBytesnumber == 0 && !isTerminating())
        {
            m_ntcCommManager.sendWaitingBuffers(m_session);

            if (inputStream == null)
            {
                return -1;
            }

            // With replay enabled the selector is never used.
            if (inputStream.available() <= 0 && !m_session.getConfig().getIsReplayEnabled())
            {
                // Blocks until a registered stream is ready or setTerminating wakes the selector.
                int readyStreamsNumber = m_inputStreamSelector.select();
                if (readyStreamsNumber > 0)
                {
                    Set availableStreams = m_inputStreamSelector.getSelectedStreams();
                    final InputStream firstAvailableStream = (InputStream) availableStreams.toArray()[0];
                    if (inputStream.available() > 0) // another thread was probably scheduled
                    {
                        // meanwhile
                        continue;
                    }
                    // The cast requires each stream given to addStream to be a DataInputStream.
                    String ntcBuffer = ((GXTNatuxProtocolHandler) m_session.protocolHandler).receiveStringFromStream((DataInputStream) firstAvailableStream);
                    GXNaturalDataTransferState ntcState = m_ntcCommManager.getNaturalDataTransferState(ntcBuffer);
                    if (ntcState != null)
                    {
                        m_session.addNaturalDataTransferState(ntcState);
                    }
                    GXLog.debug(this, "received ntc data");
                    // NTC data also marks the connection ready, wakes a waiting host connect and
                    // ends the current data block.
                    setReadyConnect();
                    m_session.wakeupHostConnect();
                    m_session.protocolHandler.endOfData();
                }
            }
            else
            {
                receivedBytesnumber = super.readInstream(readBuffer);
                GXLog.debug(this, "receiving screen data");
            }
        }

        return receivedBytesnumber;
    }


    @Override
    protected synchronized int initialize()
    {
        int rc = super.initialize();

        if (rc == 0)
        {
            try
            {
                // A failed send becomes error 5002 with the exception message and return code -1.
                m_session.ps.lockKeyboard(8);
                ((GXTNatuxProtocolHandler) m_session.protocolHandler).sendConnectionRequest(connectionRequest);
            }
            catch (IOException e)
            {
                m_session.connectError = 5002;
                m_session.connectErrorMessage = "Cannot connect to host: " + e.getMessage();

                rc = -1;
            }
            catch (GXConnectionException e)
            {
                m_session.connectError = 5002;
                m_session.connectErrorMessage = "Cannot connect to host: " + e.getMessage();

                rc = -1;
            }

        }

        // Registered whatever the result, so a failed initialize still leaves the stream in the
        // selector.
        m_inputStreamSelector.register(inputStream);

        return rc;
    }


    /**
     * Function is overriding the parent function to terminate the Natux session.<br>
     * when the user disconnects, this function sends the disconnection notification to the server
     */
    @Override
    protected synchronized void terminateCommunication()
    {
        // A call from the read thread means the host ended the session, so no notification is
        // sent; from any other thread the host is told, and a failed send is only logged.
        if (readthread != Thread.currentThread())
        {
            GXLog.debug(this, "User disconnected");
            try
            {
                ((GXTNatuxProtocolHandler) m_session.protocolHandler).sendDisconnectionNotification();
            }
            catch (IOException e)
            {
                // log and continue disconnecting
                GXLog.exception(this, e, "Failed to send disconnect signal to the host");
            }
        }
        else
        {
            GXLog.debug(this, "Host disconnected");
        }

        m_ntcCommManager.terminateCommunication();
        super.terminateCommunication();
    }


    @Override
    protected void terminateCommunicationOnError()
    {
        GXLog.debug(this, "One sided termination of communication due to an error (peer is unreachable so we can't notify on disconnection)");
        // Calls the base method directly, skipping this class's override and its disconnection
        // notification.
        m_ntcCommManager.terminateCommunication();
        super.terminateCommunication();
    }


    @Override
    protected synchronized void setTerminating(boolean isTerminating)
    {
        super.setTerminating(isTerminating);
        if (isTerminating)
        {
            // Wakes a select blocked in readInstream so its loop can see the terminating state.
            m_inputStreamSelector.wakeUp();
        }
    }


    private void setReadyConnect()
    {
        // Moves the session to connection state 5, the value receive compares against.
        m_session.setDeviceNameReady(true);
        m_session.setConnectionState(5, true);
        m_session.oia.setReadyState(4);
    }


    public void handleNaturalDataTransferCommand(GXNaturalDataTransferState ntcCommand)
    {
        m_ntcCommManager.handleNaturalDataTransferCommand(ntcCommand);

    }
}
