package com.norsaro.util.net.socket;

/**
 * Listener for server socket accept event. Can be used for both
 * regular java.net.ServerSocket and for SSL java.net.ssl.SSLServerSocket
 */
public interface GXServerSocketListener {
    /**
     * Notifies a connection has been established
     * @param commHandler Handler of the accepted connection
     */
    void connectionEstablished( GXStreamCommHandler commHandler );
    
    /**
     * Notifies that a connection attempt has failed.
     * 
     * Called when an I/O error occurs while accepting a connection.
     * @param errorMessage
     */
    void connectionFailed( String errorMessage );
    
    /**
     * Method that determines should the handler keep waiting for a connection
     * or not.
     */
    boolean shouldKeepWaitingForConnection();

}
