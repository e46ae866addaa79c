package com.norsaro.emulation.natux;

/**
 * Represents a connection exception.
 */
public class GXConnectionException extends Exception {

    /**
     * Creates a connection exception without any message.
     */
    public GXConnectionException() {
    }

    /**
     * Creates a connection exception with a message.
     * @param message the message for the exception.
     */
    public GXConnectionException(String message) {
        // There is no cause constructor, so callers that wrap another exception keep only its
        // message.
        super(message);
    }
}
