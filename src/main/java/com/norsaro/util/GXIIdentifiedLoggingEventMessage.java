package com.norsaro.util;

import java.util.Hashtable;

/**
 * In order to provide automatic message correlation in the log, any 
 * log message object can implement a method of this interface (e.g. extend a
 * class that implements this interface).
 */

public interface GXIIdentifiedLoggingEventMessage {
    
    /**
     * Method that can return the list of correlators for this message.
     * They may change while the message lives, so this method returns a copy.
     * @return a copy of the Hashtable with key is the correlator name, value is the correlator value
     */
    public Hashtable getIdentifiers();
    
    /**
     * Gets the internal object under log message
     * @return the original object
     */
    public Object getInternalMessage();
}
