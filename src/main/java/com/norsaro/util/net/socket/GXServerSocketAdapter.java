/*
 * Accepts at most one incoming connection through GXServerSocketHandler and then exposes that
 * connection's streams to the caller. Each accept call sets the waiting flag and starts the
 * handler's acceptor thread with looping off. That thread polls shouldKeepWaitingForConnection and
 * passes the accepted connection back through connectionEstablished, which stores it. Until then
 * the stream getters return null. close clears the flag, so a pending accept loop stops after its
 * current one-second accept timeout, and it closes any established connection.
 */
package com.norsaro.util.net.socket;

import com.norsaro.util.GXGeneralException;
import com.norsaro.util.GXLog;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ServerSocket;

/**
 * This class implements <code>GXServerSocketListener</code>
 * and is used as convenience for those who want to simply accept
 * up to one connection (mainly for SSL purposes).
 */
public class GXServerSocketAdapter implements GXServerSocketListener {
    /**
     * Written on the acceptor thread by connectionEstablished and read by the caller's thread;
     * null means no session.
     */
    private GXStreamCommHandler m_commHandler;
    /**
     * Polled by the acceptor thread before and between accept attempts; false makes it give up.
     */
    private boolean m_shouldKeepWaiting = false;

    /**
     * Returns as soon as the thread starts; the connection arrives later. The flag must be set
     * before the handler starts, because the thread checks it once before its first accept and
     * would otherwise exit immediately.
     */
    public void accept( int port ) throws IOException, GXGeneralException {
        if ( m_commHandler != null ) {
            throw new GXGeneralException( "Session is already established", null );
        }
        m_shouldKeepWaiting = true;
        // The handler opens the server socket and closes it when its accept thread ends.
        GXServerSocketHandler.accept( port, this, false );
    }

    /**
     * Unlike the port variant, the handler leaves the caller's server socket open when its thread
     * ends.
     */
    public void accept( ServerSocket socket ) throws IOException, GXGeneralException {
        if ( m_commHandler != null ) {
            throw new GXGeneralException( "Session is already established", null );
        }
        m_shouldKeepWaiting = true;
        GXServerSocketHandler.accept( socket, this, false );
    }

    /**
     * Null until connectionEstablished has run, and again after close.
     */
    public OutputStream getOutputStream() throws IOException {
        if ( m_commHandler == null ) {
            return null;
        }
        return m_commHandler.getOutputStream();
    }

    public InputStream getInputStream() throws IOException {
        if ( m_commHandler == null ) {
            return null;
        }
        return m_commHandler.getInputStream();
    }

    /**
     * Clearing the flag first means a connection accepted after this point is closed by the
     * handler instead of being stored. Nulling the handler allows accept to be called again.
     */
    public void close() throws IOException {
        m_shouldKeepWaiting = false;
        if ( m_commHandler != null ) {
            m_commHandler.stopCommunication();
            m_commHandler = null;
        }
    }

    /*
     * @see GXServerSocketListener#connectionEstablished(GXStreamCommHandler)
     */
    public void connectionEstablished( GXStreamCommHandler connectionCommHandler ) {
        m_commHandler = connectionCommHandler;
    }

    /*
     * @see GXServerSocketListener#connectionFailed(String)
     */
    public void connectionFailed( String errorMessage ) {
        // Only logs the failure; m_commHandler stays null, so the getters keep returning null.
        GXLog.error( this, "Session has failed to be established. " + errorMessage );
    }

    /*
     * @see GXServerSocketListener#shouldKeepWaitingForConnection()
     */
    public boolean shouldKeepWaitingForConnection() {
        return m_shouldKeepWaiting;
    }
}
