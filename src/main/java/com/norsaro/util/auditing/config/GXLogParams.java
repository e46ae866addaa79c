/*
 * Holds how auditing output is logged: the log level, a time threshold, which of two log formats
 * are written, a summary switch and a log name. The nested GXLogLevel enum turns level names from
 * text into constants. The XStream aliases give the XML element names, so m_logMachineReadable
 * appears as logCSV and m_logHumanReadable as logTXT. With no settings, logging is off, text logs
 * are on and CSV logs are off.
 */
package com.norsaro.util.auditing.config;

import com.thoughtworks.xstream.annotations.XStreamAlias;

/************************************************************************/
/* GXLogParams is the wrapper for auditing parameters sub nodes*/
/************************************************************************/

@XStreamAlias(value = "AuditingLogParams")
public class GXLogParams implements GXIApplicationConfigPart {
    private static final long serialVersionUID = 1L;
    public static enum GXLogLevel {
        LOG_OFF("LOG_OFF"),
        LOG_TIME("LOG_TIME"),
        LOG_ALL("LOG_ALL")
        ;
        private static final long serialVersionUID = 1L;
        private String m_displayValue;
        /**
         * Each display value equals the constant's name, so toString gives the same text as
         * name().
         */
        GXLogLevel(String pDisplayValue){
            this.m_displayValue = pDisplayValue;
        }
        @Override
        public String toString(){
            return this.m_displayValue;
        }
        /**
         * Compares each constant's display text ignoring case, so "log_time" gives LOG_TIME. A
         * null or unknown name matches nothing and ends in the IllegalStateException.
         */
        public static GXLogLevel getLogLevelByName(String pName) throws IllegalStateException{
            for (GXLogLevel category : values()) {
                if (category.toString().equalsIgnoreCase(pName) ) {
                    return category;
                }
            }
            throw new IllegalStateException("Illegal log level "+pName);
        }

    };
    // the threshold in miliseconds for which to persist auditing data
    @XStreamAlias(value = "timeThreshold")
    private int m_timeThreshold = 0;
    // should machine readable logs be kept?
    @XStreamAlias(value = "logCSV")
    private boolean m_logMachineReadable = false;
    // should pretty text logs be kept?
    @XStreamAlias(value = "logTXT")
    private boolean m_logHumanReadable = true;
    // log level
    @XStreamAlias(value = "logLevel")
    private GXLogLevel m_logLevel = GXLogLevel.LOG_OFF;
    // should we output all calls below configured node as a summary
    @XStreamAlias(value = "logAllSummary")
    private boolean m_logAllSummary;
    // name of the log; blank by default
    @XStreamAlias(value = "logName")
    private String logName = "";
    public int getTimeThreshold() {
        return m_timeThreshold;
    }
    /**
     * No range is checked; any int, including a negative one, is stored and returned as given.
     */
    public void setTimeThreshold(int pTimeThreshold) {
        this.m_timeThreshold = pTimeThreshold;
    }
    public boolean isLogMachineReadable() {
        return m_logMachineReadable;
    }
    public void setLogMachineReadable(boolean pMachineRedable) {
        this.m_logMachineReadable = pMachineRedable;
    }
    public boolean isLogHumanReadable() {
        return m_logHumanReadable;
    }
    public void setLogHumanReadable(boolean pHumanReadable) {
        this.m_logHumanReadable = pHumanReadable;
    }
    public GXLogLevel getLoglevel() {
        return m_logLevel;
    }
    public void setLoglevel(GXLogLevel pLoglevel) {
        this.m_logLevel = pLoglevel;
    }
    /**
     * Unlike the other flags, this one has no explicit initializer, so it starts as false.
     */
    public boolean isLogAllSummary() {
        return m_logAllSummary;
    }
    public void setLogAllSummary(boolean pLogAllSummary) {
        this.m_logAllSummary = pLogAllSummary;
    }
    public String getLogName() {
        return logName;
    }
    public void setLogName(String pLogName) {
        this.logName = pLogName;
    }

}
