package com.norsaro.applinx.server.utilities;

import com.norsaro.applinx.common.designtime.exceptions.GXDataRetrievalException;
import com.norsaro.applinx.common.designtime.exceptions.GXDesignTimeException;
import com.norsaro.applinx.common.designtime.message.GXReadConfigurationRequest;
import com.norsaro.applinx.common.designtime.message.GXWriteConfigurationRequest;
import com.norsaro.applinx.common.designtime.model.GXActivityAnalysisConfiguration;
import com.norsaro.applinx.common.designtime.model.GXIApplicationContext;
import com.norsaro.applinx.common.designtime.model.entity.GXTraceAnalysisUtil;
import com.norsaro.util.GXLog;
import com.norsaro.util.GXLog4J;
import com.norsaro.util.GXStringUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.text.MessageFormat;

import org.apache.log4j.Level;

/**
 * Batch script that runs an analysis on trace files.
 * 
 * The input for the script is an analysis configuration file located within the application folder.
 * If the default configuration file does not exist there, the script creates it automatically.
 */
public class GXTraceAnalyzeExecuter extends GXAbstractRemoteBatchExecuter
{
	/**
	 * The same "-x" letter that the screen import uses for an extension means the configuration
	 * file name here.
	 */
	public static final String XML_NAME_PREFIX = "-x";

	public static final String TRACE_LOCATION_PREFIX = "-d";

	public static void main(String[] args) throws Exception
	{
		GXLog4J.create(Level.INFO);
		GXTraceAnalyzeExecuter executer = new GXTraceAnalyzeExecuter();
		executer.execute(args);
	}

	@Override
	protected void run() throws FileNotFoundException, GXDesignTimeException, GXDataRetrievalException
	{    
		GXIApplicationContext application = getApplication();
    // Never null, because the argument defaults to "Default.xml". A null result from the read
    // means the file is missing on the server.
    String xmlFileName = getArgumentValue("-x");

    // Find the origin location of the analysis XML file.
		String applicationDir = GXTraceAnalysisUtil.getApplicationRoot(application.getName(), getServer().getServerHomeDirectory());
		// The configuration is resolved relative to the application root on the server, not the
		// local working directory.
		File analysisDir = new File(applicationDir, GXActivityAnalysisConfiguration.XML_FILE_DIRECTORY);
		File analysisXml = new File(analysisDir, xmlFileName);

		// Read the analysis XML file.
		GXActivityAnalysisConfiguration analysisConfiguration = (GXActivityAnalysisConfiguration) getServer().getCommunicator().readBatchConfiguration(
				new GXReadConfigurationRequest(analysisXml.getAbsolutePath(), "TraceAnalysisConfiguration"));
    if (analysisConfiguration == null)
    {
      // If analysis XML file not found.
      if (xmlFileName.equals("Default.xml"))
      {
         // Generate the default file.
        analysisConfiguration = GXTraceAnalysisUtil.initConfiguration(application.getName(), getServer().getServerHomeDirectory());
        // Write file to the expected location.
        getServer().getCommunicator().writeBatchConfiguration(new GXWriteConfigurationRequest(analysisXml.getAbsolutePath(), analysisConfiguration));
      }
      else // This is not the default file.
      {
				throw new FileNotFoundException(MessageFormat.format(
						"The activity analysis configuration file: {0} does not exist on the ApplinX server",analysisXml.getAbsolutePath()));
      }
		}
		
		// Check if the user set a different GCT directory.
		String tracePath = getArgumentValue(TRACE_LOCATION_PREFIX);
		// A blank or whitespace-only "-d" keeps the trace paths from the configuration file. A
		// given value replaces them for this run only and is not written back.
		if (!GXStringUtil.isStringEmptyWithTrim(tracePath))
		{
			analysisConfiguration.setGctFilesPaths(tracePath);
		}

		GXLog.info(this, "Starting trace files analysis...");

		// Analyze all the trace files according to the configuration.
		application.analyzeTraceFiles(analysisConfiguration, null);
	}

	@Override
	protected void init()
	{
		addArgument(XML_NAME_PREFIX, "Name of the analyze configuration xml file.", "Default.xml");
		addArgument(TRACE_LOCATION_PREFIX, "Location of trace files to analyze. Default will be taken from the configuration file.", null);
	}

	@Override
	protected String getScriptDescription()
	{
		return "Run an analysis on trace files";
	}

	protected String getScriptFileName()
	{
		return "extract_activities.bat/sh";
	}
}
