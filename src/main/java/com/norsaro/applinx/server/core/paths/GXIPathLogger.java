/*
 * Logging contract for path execution, covering plain messages, messages with a log4j level and a
 * write strategy, and an error message.
 */
package com.norsaro.applinx.server.core.paths;

import org.apache.log4j.Level;

public interface GXIPathLogger
{
    /**
     * Strategy codes for the int argument of the three-argument logPath.
     */
    public static final int WRITE_LOG_ANYWAY	  = 1;
    public static final int WRITE_LOG_DEFAULT 	  = 2;
    public static final int WRITE_ONLY_TO_BUFFER  = 3;
    public static final int WRITE_ONLY_TO_LOG	  = 4;    

    public void logPath(String msg);
    public void logPath(String msg, Level lvl, int writeStrategy);
    public void setErrorMessage(String msg);
}
