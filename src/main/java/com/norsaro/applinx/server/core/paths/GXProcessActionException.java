/*
 * Signals a failure while processing a path action and records whether it should be logged. The
 * message constants give fixed texts for common failure kinds. The log flag can be read as a
 * boolean or as the numeric code from getLogFlag.
 */
package com.norsaro.applinx.server.core.paths;

public class GXProcessActionException extends Exception {

    static final boolean LOG_DEFAULT = true;

    private boolean m_toLog;

    public final static String FIELD_INDEX_INVALID = "Field index not valid";
    
    public final static String EMPTY_ACTION = "Got an Invalid or Empty path action";      
      
    public final static String FIELD_INDEX_OUT_OF_BOUNDS = "Field index out of bounds";
    
    public final static String INVALID_POSITION = "Processed invalid position";
    
    public final static String FIELD_NOT_MAPPED = "Current screen has no mapping to Application Field";
    
    public final static String EMPTY_VARIABLE = "An input variable was not set";
        
    public final static String LENGTH_NOT_INT = "Could not convert length to int";
    
    public final static String NO_UNPROTECTED_FIELD = "Could not find unprotected fields on screen";

    /**
     * Constructor for GXProcessActionException.
     * @param errorMessage
     * @param toLog
     */
    public GXProcessActionException(String errorMessage, boolean toLog) {
        super(errorMessage);
        this.setToLog(toLog);
    }

    /**
     * Constructor for GXProcessActionException.
     * @param errorMessage
     */
    public GXProcessActionException(String errorMessage) {
        // An exception built with only a message gets the toLog flag set to true, because
        // LOG_DEFAULT is true.
        this(errorMessage, LOG_DEFAULT);
    }

    /**
     * Sets the toLog.
     * @param toLog The toLog to set
     */
    public void setToLog(boolean toLog) {
        m_toLog = toLog;
    }

    /**
     * Returns the toLog.
     * @return boolean
     */
    public boolean isToLog() {
        return m_toLog;
    }

    /**
     * @return 1 for true, 2 for false 
     */
    public int getLogFlag() {
        // Maps true to 1 and false to 2, so 0 is never returned; an exception built with the
        // one-argument constructor returns 1 unless setToLog changes the flag.
        return m_toLog ? 1 : 2;
    }

}
