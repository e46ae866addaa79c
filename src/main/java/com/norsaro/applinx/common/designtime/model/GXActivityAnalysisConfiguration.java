/*
 * Holds the settings for an analysis run over trace files, and XStream reads and writes them as
 * XML using the element names given in the aliases. The string fields hold the entity locations,
 * the trace-file locations and the output directory. The log level goes through a custom
 * converter, and a flag says whether analyzed trace files are renamed. The static constants give
 * default paths relative to some base directory, built with the platform file separator.
 */
package com.norsaro.applinx.common.designtime.model;

import com.norsaro.applinx.server.utilities.GXLog4jLevelConverter;
import com.norsaro.util.GXLog4jLevel;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamConverter;

import java.io.File;
import java.io.Serializable;

@XStreamAlias("ActivitiesAnalysisConfiguration")
public class GXActivityAnalysisConfiguration implements Serializable
{
    private static final long                   serialVersionUID           = 1L;

    public static final String                  FOLDER_SEPERATOR           = "/";

    /**
     * Has the same value as FOLDER_SEPERATOR, so a path equal to "/" cannot be told apart from
     * this marker.
     */
    public static final String                  ALL_ACTIVITIES_IN_THE_APPLICATION = FOLDER_SEPERATOR;

    public static final String                  ID                         = "TraceAnalysisConfiguration";

    /**
     * Built with File.separator, so it is "records\" on Windows and "records/" on Unix, while
     * FOLDER_SEPERATOR is "/" on every platform.
     */
    public static final String                  DEFAULT_TRACE_DIR          = "records" + File.separator;

    public static final String                  DEFAULT_OUTPUT_DIR         = "ppm" + File.separator;

    public static final String                  LOG_FILE_LOCATION          = "logs" + File.separator + "analysisLog.txt";

    public static final String                  DEFAULT_XML_FILE_NAME = "Default.xml";

    /**
     * Evaluated once at class load, for example "batchConfigurations/traceAnalysis/" on Unix;
     * DEFAULT_XML_FILE_LOCATION appends "Default.xml" to it.
     */
    public static final String                  XML_FILE_DIRECTORY       = "batchConfigurations" + File.separator
                                                                                 + "traceAnalysis" + File.separator;

    public static final String DEFAULT_XML_FILE_LOCATION                        = XML_FILE_DIRECTORY + DEFAULT_XML_FILE_NAME;

    /**
     * A newly constructed object starts with "" rather than null, so its getters return an empty
     * string until a value is set.
     */
    @XStreamAlias("ActivityEntitiesLocations")
    private String                              m_activityEntities         = "";

    @XStreamAlias("TraceFilesLocations")
    private String                              m_gctFilesPaths            = "";

    @XStreamAlias("OutputDirectory")
    private String                              m_analysisTargetDirectory  = "";

    @XStreamAlias("LogLevel")
    @XStreamConverter(GXLog4jLevelConverter.class)
    private GXLog4jLevel                               m_logLevel           = GXLog4jLevel.WARN;

    @XStreamAlias("RenameAnalyzedTraceFiles")
    private boolean                             m_renameTraceFiles;

    /**
     * @return the logLevel
     */
    public GXLog4jLevel getLogLevel()
    {
        return m_logLevel;
    }

    /**
     * @param logLevel
     *            the logLevel to set
     */
    public void setLogLevel(GXLog4jLevel logLevel)
    {
        m_logLevel = logLevel;
    }

    public String getActivityEntities()
    {
        return m_activityEntities;
    }

    public void setActivityEntities(String activityEntities)
    {
        m_activityEntities = activityEntities;
    }

    public String getGctFilesPaths()
    {
        return m_gctFilesPaths;
    }

    public void setGctFilesPaths(String gctFilesPaths)
    {
        m_gctFilesPaths = gctFilesPaths;
    }

    public String getAnalysisTargetDirectory()
    {
        return m_analysisTargetDirectory;
    }

    public void setAnalysisTargetDirectory(String analysisTargetDirectory)
    {
        m_analysisTargetDirectory = analysisTargetDirectory;
    }

    /**
     * Plain accessor for the rename flag; its name has no "get" or "is" prefix.
     */
    public boolean renameTraceFiles()
    {
        return m_renameTraceFiles;
    }

    public void setRenameTraceFiles(boolean modifyTraceFiles)
    {
        m_renameTraceFiles = modifyTraceFiles;
    }

}
