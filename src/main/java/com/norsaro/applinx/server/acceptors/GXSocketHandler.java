/*
 * Serves one accepted client connection: it reads a stream header from the socket, picks a
 * protocol handler from the type of that header's specific protocol header, and runs the handler
 * on the calling thread until it returns. The chosen handler is kept in a field so that stop can
 * reach it while run is still active. Any Throwable is logged and the socket is closed, whether it
 * comes from reading the header, building the handler or running it.
 */
package com.norsaro.applinx.server.acceptors;

import com.norsaro.applinx.common.message.GXSpecificProtocolHeaderMessage;
import com.norsaro.applinx.common.message.GXStreamHeaderMessage;
import com.norsaro.applinx.server.core.GXICommunicationHandler;
import com.norsaro.applinx.server.core.GXNotifierHandler;
import com.norsaro.applinx.server.core.GXRequestHandler;
import com.norsaro.applinx.server.core.GXRequestHandlerBinary;
import com.norsaro.applinx.server.core.GXWSStackHandler;
import com.norsaro.core_tech.server.GXAbstractServerObject;
import com.norsaro.core_tech.server.GXIServerResources;
import com.norsaro.util.GXLog;
import com.norsaro.util.recycle.Stoppable;

import java.io.DataInputStream;
import java.io.IOException;
import java.net.Socket;

public class GXSocketHandler extends GXAbstractServerObject implements Stoppable {

    /**
     * The accepted client socket; it is handed to the chosen handler and closed here only on
     * failure.
     */
    protected Socket m_socket;

    /**
     * Null until parseRequest has matched a header, and reset to null at the start of each parse.
     */
    private GXICommunicationHandler m_contextLogic;

    public GXICommunicationHandler getContextLogic()
    {
        return m_contextLogic;
    }
    
    public GXSocketHandler(GXIServerResources context,Socket socket)
    {
        super(context);
        m_socket = socket;
    }
    
    public void parseRequest()
    {
        try
        {
            GXStreamHeaderMessage handshakeMessage = new GXStreamHeaderMessage(new DataInputStream(m_socket.getInputStream()));
            String clientId = handshakeMessage.getClientId();
            m_contextLogic = null;
            // Each of the four header types maps to its own handler class. A header of any other
            // type throws, which lands in the catch below and closes the socket.
            if (handshakeMessage.getSpecificProtocolHeader() instanceof GXSpecificProtocolHeaderMessage.JavaPullStreamHeaderMessage)
            {
                m_contextLogic = new GXRequestHandler(getServerContext(),m_socket, clientId);
            }
            else if (handshakeMessage.getSpecificProtocolHeader() instanceof GXSpecificProtocolHeaderMessage.BinaryClientHeaderMessage)
            {
                m_contextLogic = new GXRequestHandlerBinary(getServerContext(),m_socket, clientId);
            }
            else if (handshakeMessage.getSpecificProtocolHeader() instanceof GXSpecificProtocolHeaderMessage.JavaPushStreamHeaderMessage)
            {
                m_contextLogic = new GXNotifierHandler(getServerContext(), m_socket, clientId);
            }
            else if (handshakeMessage.getSpecificProtocolHeader() instanceof GXSpecificProtocolHeaderMessage.WSStackStreamHeaderMessage) {	
                m_contextLogic = new GXWSStackHandler(getServerContext(), m_socket, clientId);
            }	
            else
                throw new Exception("Unknown specific protocol header: " + handshakeMessage.getSpecificProtocolHeader().getClass());
            
            // Renames the current thread to the handler's job name, so logs show which protocol it
            // serves. The name is not restored afterwards.
            Thread.currentThread().setName(m_contextLogic.getJobName());
            // Blocks for as long as the handler serves the connection.
            m_contextLogic.run();
        }
        catch (Throwable e)
        {
            GXLog.exception(this,e,"Failed to load Socket Handler. Disconnecting client.");
            try 
            {
                m_socket.close();
            }
            catch (IOException e1) 
            {
               GXLog.exception(this,e1,"Problem closing client socket");
            }
        }
    }
    
    public void run()
    {
        parseRequest();
    }
    
    public void stop() 
    {
        // Before a handler has been chosen there is nothing to stop, so the call does nothing.
        if (m_contextLogic != null)
            m_contextLogic.stop();
    }
    
    public String getJobName() 
    {
        return getClass().getName();
    }
}
