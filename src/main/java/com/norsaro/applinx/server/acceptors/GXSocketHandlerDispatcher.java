/*
 * Passes accepted sockets from a queue to the server's executor on a single daemon thread. The
 * acceptor calls addSocket, and the dispatcher thread dequeues each socket, wraps it in a
 * GXSocketHandler and submits it through execute. Call start once after construction; interrupt
 * ends the loop while it waits on the queue.
 */
package com.norsaro.applinx.server.acceptors;

import com.norsaro.core_tech.server.GXAbstractServerObject;
import com.norsaro.core_tech.server.GXIServerResources;
import com.norsaro.util.GXLog;
import com.norsaro.util.thread.GXQueue;

import java.io.IOException;
import java.net.Socket;

public class GXSocketHandlerDispatcher extends GXAbstractServerObject implements Runnable {

	private Thread m_thread;
    private GXQueue m_queue = new GXQueue();
    GXServerSocketAcceptor m_acceptor;
    public GXSocketHandlerDispatcher(GXServerSocketAcceptor acceptor)
    {
    	super(acceptor.getServerContext());
    	m_acceptor = acceptor;
        m_thread = new Thread(this);
        m_thread.setName("SocketHandlerDispatcher");
        // A daemon thread does not keep the JVM running by itself.
        m_thread.setDaemon(true);
    }
    
    public void start()
    {
        m_thread.start();
    }
    
    /**
     * Yields whichever thread calls it, not the dispatcher thread.
     */
    public void yield()
    {
        Thread.yield();
    }

    public void interrupt()
    {
    	m_thread.interrupt();
    }
    
    public void addSocket(Socket socket)
    {
        m_queue.enqueue(socket);
    }
    
    public void run()
    {
        for(;;)
        {
        	Socket socket = null;
            try 
            {
                // Blocks until a socket arrives. An interrupt here is the only way out of the
                // loop.
                socket = (Socket) m_queue.dequeue();
            }
            catch (InterruptedException e) 
            {
                GXLog.info(this,"Socket Handler Dispatcher Stopped");
                break;
            }
            
            try
            {
                handleSocketRequest(getServerContext(),socket);
            }
            catch (Exception e) 
            {
                // The fatal entry is logged only while the acceptor is still running. In every
                // case the socket is closed and the loop moves on to the next one.
                if (m_acceptor.isRunning()) 
                {
                    GXLog.fatal(this,"Listening to port " + m_acceptor.getPort() + " failed");
                }
                try
                {
                    socket.close();
                }
                catch (IOException ignored)
                {
                }
                continue;
            }
        }	
    }
    
    private void handleSocketRequest(GXIServerResources serverContext, Socket socket) 
    {
        serverContext.execute(createSocketHandler(serverContext, socket));
    }

    /**
     * Subclasses can override this to supply a different handler for each socket.
     */
    protected GXSocketHandler createSocketHandler(GXIServerResources serverContext, Socket socket)
    {
        return new GXSocketHandler(serverContext,socket);
    }
}
