package com.zallador.applinx.ant;

import java.io.PrintStream;

import org.apache.tools.ant.BuildEvent;
import org.apache.tools.ant.DefaultLogger;
import org.apache.tools.ant.util.StringUtils;

/**
 * Consol logger that filter exceptions and errors, 
 * so only the error message will be represent
 *
 */

public abstract class GXAbstractAntConsoleLogger extends DefaultLogger
{
    private static final String CONSOLE_NAME = "Ant Console";
    /**
     * Time counts from when the logger is created, not from build start.
     */
    private long startTime = System.currentTimeMillis();

    /**
     * print message 
     * @param message
     * @param output
     * @param logLevel
     */
    
    protected abstract void printMessage(
            final String message, final PrintStream output, final int logLevel);
    
    /**
     * Should the message be written to the output console.
     * @return boolean
     */
    protected boolean isWriteMessage()
    {
        return true;
    }
    
    
    public void targetStarted(BuildEvent event) {
        super.targetStarted(event);
    }


    public void targetFinished(BuildEvent buildevent)
    {
        super.targetFinished(buildevent);
        
    }
    
   /**
    * Logs the time it took to build the project (meaningful for executing
    * top level build only).
    */
    public void buildFinished(BuildEvent event)
    {
        // A failed build prints only the exception message, with no stack trace.
        Throwable error = event.getException();
        if (error == null) {
            printMessage(StringUtils.LINE_SEP);
            printMessage(getBuildSuccessfulMessage());
        } else {
            printMessage(StringUtils.LINE_SEP);
            printMessage(getBuildFailedMessage());
            
            printMessage(StringUtils.LINE_SEP);
            //log only the error        
            printMessage(error.getMessage());
        }

        printMessage(StringUtils.LINE_SEP);
        printMessage("Total time: ");
        // Elapsed milliseconds since this logger was constructed, formatted by
        // DefaultLogger.formatTime.
        printMessage(formatTime(System.currentTimeMillis() - startTime));
        printMessage(StringUtils.LINE_SEP);
        String div = "------------------------------------------------------------------------";
        printMessage(div);
    }

    /**
     * Print log message
     * @param string
     */
    private void printMessage(final String string)
    {
        // The short form passes a null stream and log level 0, so subclasses must handle a null
        // output.
        printMessage(string, null, 0);
    }
    
    
    
    
    /**
     * Name of the console.
     * <br>Overrite this to change the console name.
     * @return Name of console
     */
    protected String getConsoleName()
    {
        return CONSOLE_NAME;
    }
    
    /**
     * Message to print when build fails
     * @return String
     */
    protected String getBuildFailedMessage()
    {
        return "BUILD FAILED";
    }
    
    /**
     * Message to print when build succeeds
     * @return String
     */    
    protected String getBuildSuccessfulMessage()
    {
        return "BUILD SUCCESSFUL";
    }
}
