package com.norsaro.applinx.common.designtime.model.config.server;

import com.norsaro.util.GXLog4jLevel;
import com.thoughtworks.xstream.annotations.XStreamAlias;

/**
 * The alias names here are the XML element names; renaming them breaks reading stored
 * configurations.
 */
@XStreamAlias("GXServerLogConfiguration")
public class GXServerLogConfiguration implements GXIServerConfigPart
{
        
    /*
     * The ID value serves as a version stamp for the serialized form. 
     * It is used during the de-serialization process to determine 
     * whether the serialized object is compatible 
     * with the loaded class.
     */
    protected static final long serialVersionUID = 1L;
    
    @XStreamAlias("logLevel")
    private GXLog4jLevel m_logLevel;

    @XStreamAlias("logFileName")
    private String m_logFileName = "";
    
    @XStreamAlias("logSaveHistory")
    private boolean m_logSaveHistory = true;
    
    @XStreamAlias("logSaveHistoryQuantity")
    private int m_logSaveHistoryQuantity = 10;

    @XStreamAlias("logMaxFileSize")
    private int m_logMaxFileSize = 10000;

    public GXServerLogConfiguration()
    {
        super();
    }

    /**
     * @return the m_logLevel
     */
    public GXLog4jLevel getLogLevel()
    {
        return m_logLevel;
    }

    /**
     * @param logLevel the m_logLevel to set
     */
    public void setLogLevel(GXLog4jLevel logLevel)
    {
        this.m_logLevel = logLevel;
    }

    /**
     * @return the m_logFileName
     */
    public String getLogFileName()
    {
        return m_logFileName;
    }

    /**
     * @param logFileName the m_logFileName to set
     */
    public void setLogFileName(String logFileName)
    {
        this.m_logFileName = logFileName;
    }

    /**
     * @return the m_logSaveHistory
     */
    public boolean isLogSaveHistory()
    {
        return m_logSaveHistory;
    }

    /**
     * @param logSaveHistory the m_logSaveHistory to set
     */
    public void setLogSaveHistory(boolean logSaveHistory)
    {
        this.m_logSaveHistory = logSaveHistory;
    }

    /**
     * @return the m_logSaveHistoryQuantity
     */
    public int getLogSaveHistoryQuantity()
    {
        return m_logSaveHistoryQuantity;
    }

    /**
     * @param logSaveHistoryQuantity the m_logSaveHistoryQuantity to set
     */
    public void setLogSaveHistoryQuantity(int logSaveHistoryQuantity)
    {
        this.m_logSaveHistoryQuantity = logSaveHistoryQuantity;
    }

    /**
     * @return the m_logMaxFileSize
     */
    public int getLogMaxFileSize()
    {
        return m_logMaxFileSize;
    }

    /**
     * @param logMaxFileSize the m_logMaxFileSize to set
     */
    public void setLogMaxFileSize(int logMaxFileSize)
    {
        this.m_logMaxFileSize = logMaxFileSize;
    }

}
