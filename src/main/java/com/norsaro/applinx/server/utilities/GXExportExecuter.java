/*
 * Runs a one-shot command-line export of a single application from an administration server into a
 * file. Switches are parsed into fields first, and invalid or incomplete input prints a message
 * and ends the process with exit code 1. The constructor then connects, finds the application by
 * name, resolves the target folder and writes either a configuration archive (.gxar) or an
 * entities archive (.gxz). Communication, design-time and I/O errors are logged rather than
 * rethrown, and the session is disconnected whenever a server context was created.
 */
package com.norsaro.applinx.server.utilities;

import com.norsaro.applinx.common.GXConsts;
import com.norsaro.applinx.common.designtime.exceptions.GXDesignTimeException;
import com.norsaro.applinx.common.designtime.message.GXExportApplicationRequest;
import com.norsaro.applinx.common.designtime.message.GXExportResponse;
import com.norsaro.applinx.common.designtime.model.GXIApplicationContext;
import com.norsaro.applinx.common.message.GXCommunicationException;
import com.norsaro.util.GXFileUtil;
import com.norsaro.util.GXLog;
import com.norsaro.util.GXLog4J;

import java.io.File;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Hashtable;

/**
 * Used to export an application to a specified folder of the server
 *
 */
public class GXExportExecuter
{
    /**
     * Subfolder under the server home that is used when the target folder is relative.
     */
    private static final String EXPORTS_DEFAULT_FOLDER = "exports";

    // program arguments
	public static final String SERVER_ADDRESS_PREFIX = "-s";
    public static final String SERVER_PORT_PREFIX = "-p";
    public static final String USER_NAME_PREFIX = "-u";
    public static final String USER_PASSWORD_PREFIX = "-w";
    public static final String FILE_NAME_PREFIX = "-f";
    public static final String APP_NAME_PREFIX = "-a";
    public static final String EXPORT_RELATED_ENTITIES_PREFIX = "-l";
    public static final String EXPORT_CONFIGURATION_PREFIX = "-c";
    public static final String EXPORT_ENTITIES_PREFIX = "-e";
    public static final String HELP_PREFIX = "-help";
    
    // argument codes
    private static final int SERVER_ADDRESS_CODE = 1;
    private static final int SERVER_PORT_CODE = 2;
    private static final int USER_NAME_CODE = 3;
    private static final int USER_PASSWORD_CODE = 4;
	private static final int FILE_FOLDER_CODE = 5;
	private static final int APP_NAME_CODE = 6;
    private static final int EXPORT_CONFIGURATION_CODE = 101;
    private static final int EXPORT_ENTITIES_CODE = 102;
    private static final int HELP_CODE = 105;
    private static final int EXPORT_RELATED_ENTITIES_CODE = 108;
    
	/**
	 * Maps each switch to its code; codes below 100 take a value from the following argument, and
	 * codes of 100 or more are flags.
	 */
	private static final Hashtable<String, Integer> PREFIX_TABLE = new Hashtable();    
    
    static
    {
        PREFIX_TABLE.put(SERVER_ADDRESS_PREFIX, SERVER_ADDRESS_CODE);
        PREFIX_TABLE.put(SERVER_PORT_PREFIX, SERVER_PORT_CODE);
        PREFIX_TABLE.put(USER_NAME_PREFIX, USER_NAME_CODE);
        PREFIX_TABLE.put(USER_PASSWORD_PREFIX, USER_PASSWORD_CODE);
        PREFIX_TABLE.put(FILE_NAME_PREFIX, FILE_FOLDER_CODE);
        PREFIX_TABLE.put(APP_NAME_PREFIX, APP_NAME_CODE);
        PREFIX_TABLE.put(EXPORT_CONFIGURATION_PREFIX, EXPORT_CONFIGURATION_CODE);    
        PREFIX_TABLE.put(EXPORT_ENTITIES_PREFIX, EXPORT_ENTITIES_CODE);
        PREFIX_TABLE.put(HELP_PREFIX, HELP_CODE);
        PREFIX_TABLE.put(EXPORT_RELATED_ENTITIES_PREFIX, EXPORT_RELATED_ENTITIES_CODE);
    }
    
    // server information
	private String m_serverAddress = "localhost";
	private int m_serverPort;
	private String m_userName = "";
	private String m_userPassword = "";

	// location of the saved file
	private String m_fileFolder = "";

	// name of the application to export
	private String m_appName = "";

	// what kind of export should be performed
	private boolean m_isExportConfiguration = false;
	private boolean m_isExportOnlyEntities = false;
	/**
	 * Set only by -l, which also sets m_isExportConfiguration.
	 */
	private boolean m_isExportWithEntities = false;


	public static void main(String[] args)
    {
		GXLog4J.create(org.apache.log4j.Level.INFO);

		// All the work happens in the constructor; main only creates the instance.
		new GXExportExecuter(args);
	}


	
	public GXExportExecuter(String[] args)
	{
		GXLog4J.create(org.apache.log4j.Level.INFO);
		// The port starts at the administration default from GXConsts until -p overrides it.
		m_serverPort = GXConsts.getAdminDefaultPort();
		
		GXConsoleServerContext server = null;
		try {
			// Parsing runs before any connection, so bad arguments end the process without
			// contacting the server.
			extractArguments(args);

		    server = new GXConsoleServerContext();
            server.connectAndAuthenticate(m_serverAddress, m_serverPort, m_userName, m_userPassword);

            GXIApplicationContext application = server.getApplicationByName(m_appName);

			if (application == null)
			{
				// Returning here still runs the finally block, so the session is disconnected.
				GXLog.error(this, MessageFormat.format("Application {0} doesn''t exists", new Object[] {m_appName}));
				return;
			}
			
			if(!GXFileUtil.isAbsoluteFilePath(m_fileFolder))
			{
				// Example: with server home /opt/gx and -f out, the folder becomes
				// /opt/gx/exports/out, and the check below adds a trailing separator.
				m_fileFolder = server.getServerHomeDirectory() + File.separator + EXPORTS_DEFAULT_FOLDER + File.separator + m_fileFolder;
			}

			// Both separators are accepted, so a folder already ending in a forward slash is not
			// given a second separator on Windows.
			if (!m_fileFolder.endsWith(File.separator) && !m_fileFolder.endsWith("/"))
			{
				m_fileFolder = m_fileFolder + File.separator;
			}

			if (m_isExportConfiguration)
			{
				GXExportApplicationRequest request = new GXExportApplicationRequest();
				// -c alone exports the configuration only; -l also sets this flag so that entities
				// are included.
				request.setWithEntities(m_isExportWithEntities);
				GXExportResponse response = application.exportApplication(request);

				byte[] fileContent = response.getFileContent();
				// The folder ends with a separator, so the file is written inside it.
				GXFileUtil.saveToFile(m_fileFolder + m_appName + ".gxar", fileContent, false);
				log ("Exported to " + m_fileFolder + m_appName + ".gxar");
			}
			else
			{
				GXExportApplicationRequest exportReq = new GXExportApplicationRequest();
				// An empty GUID list is sent, and the resulting file is named after the
				// application.
				exportReq.setGuids(new ArrayList<String>());
				GXExportResponse res = application.exportEntities(exportReq);

				GXFileUtil.saveToFile(m_fileFolder + m_appName + ".gxz", res.getFileContent(), false);
				log ("Exported to " + m_fileFolder + m_appName + ".gxz");
			}
			
		}
		catch (GXCommunicationException ex)
		{
			GXLog.error(this, ex.getMessage());
		}
		catch (GXDesignTimeException ex)
		{
            GXLog.error(this, ex.getMessage());
		}
        catch (IOException ex)
        {
            GXLog.error(this, ex.getMessage());
        } finally {
        	if (server != null) {
        		server.disconnect();
        	}
        }
	}
	
	
	
	private static void usage()
    {
        log("\nUsage: java " + GXExportExecuter.class.getName() + " " + "[" + SERVER_ADDRESS_PREFIX + " server-address]" + " " + "[" + SERVER_PORT_PREFIX + " server-port]" + " " + "[" + USER_NAME_PREFIX + " username]" + " " + "[" + USER_PASSWORD_PREFIX + " password]" + " " + "["
                + APP_NAME_PREFIX + " application-name" + "]" + "["
                + FILE_NAME_PREFIX + " target-directory" + "]" + "["
				+ EXPORT_RELATED_ENTITIES_PREFIX + "]" + " "
                + "[" + EXPORT_CONFIGURATION_PREFIX + "]" + " " + "[" + EXPORT_ENTITIES_PREFIX
                + "]" + " " + "[" + HELP_PREFIX + "]");
        log(HELP_PREFIX + "   Show help");
    }

    private static void log(String message)
    {
        System.out.println(message);
    }

    /**
     * Ends the JVM with status 1 after printing, so a caller never continues past an error.
     */
    private static void error(String message, boolean isPrintUsage)
    {
        log("Error: " + message);
        if (isPrintUsage)
            usage();
        System.exit(1);
    }
    
    private static boolean doesSwitchRequireValue(int switchCode)
    {
        // Example: -p has code 2 and consumes the next argument, while -c has code 101 and does
        // not.
        return (switchCode < 100);
    }
	
	
	private void extractArguments(String args[])
	{
		String arg = null;
		String value = null;

		if (args.length == 0)
		{
            usage();
			System.exit(1);
		}
		
		for (int i = 0; i < args.length; ++i) 
		{
			arg = args[i];
			Integer codeInteger = PREFIX_TABLE.get(arg);
            
			if (codeInteger == null) 
			{
                error(arg + " is not a valid switch", true);
				return;
			}
            
			int code = codeInteger.intValue();
			if (doesSwitchRequireValue(code)) 
			{
				// A value switch given as the last argument has nothing to consume, so the process
				// exits.
				if (i >= args.length - 1) 
                    error("switch " + arg + " requires value", true);

				// Advancing i skips the value so the loop does not read it as a switch; for flag
				// switches value keeps an older content, which they ignore.
				value = args[++i];
			}

			switch (code) 
			{
			case SERVER_ADDRESS_CODE:
				m_serverAddress = value;
				break;

            case SERVER_PORT_CODE:
                try {
                    m_serverPort = Integer.parseInt(value);
                } catch (Exception ex) {
                    // A non-numeric port ends the run without printing the usage text.
                    error("the server port should be an integer", false);
                }
				break;
                
			case USER_NAME_CODE:
				m_userName = value;
				break;

			case USER_PASSWORD_CODE:
				m_userPassword = value;
				break;

			case APP_NAME_CODE:
				m_appName = value;
				break;
										
			case FILE_FOLDER_CODE:
				m_fileFolder = value;
				break;

			case EXPORT_CONFIGURATION_CODE:
				m_isExportConfiguration = true;
				break;

			case EXPORT_ENTITIES_CODE:
				m_isExportOnlyEntities = true;
				break;

			case EXPORT_RELATED_ENTITIES_CODE:
				m_isExportConfiguration = true;
				m_isExportWithEntities = true;
				break;

			case HELP_CODE:
				// help prints the usage and exits, so switches after -help are never read.
				help();
				break;

			}
			
		}

		if (m_appName.length() == 0)
			error("Specify the name of the application", true);
		
		// Because -l also sets the configuration flag, this check passes for any of -c, -e or -l.
		if (!m_isExportConfiguration && !m_isExportOnlyEntities && !m_isExportWithEntities)
			error("Specify the type of export: configuration, entities or both", true);
		
		// Because -l sets the configuration flag, -l combined with -e is rejected as well.
		if (m_isExportConfiguration && m_isExportOnlyEntities)
			error("Specify the type of export: configuration or just entities", true);
			
	}
	
	private static void help()
	{
		usage();
		log(SERVER_ADDRESS_PREFIX + " <server address>     The address of " + GXConsts.getAdminName() + " server (default is localhost)");
        log(SERVER_PORT_PREFIX + " <server port>        The port of " + GXConsts.getAdminName() + " server (default is 2323)");
		log(USER_NAME_PREFIX + " <username>");
		log(USER_PASSWORD_PREFIX + " <password>");
		log(APP_NAME_PREFIX + " <application name>   The name of the application");
		log(FILE_NAME_PREFIX + " <target directory>   The directory where the exported file is created");
		log(EXPORT_RELATED_ENTITIES_PREFIX + " Export the application with its entities");
		log(EXPORT_CONFIGURATION_PREFIX + "   Export the application configuration ");
		log(EXPORT_ENTITIES_PREFIX + "   Export the entities of the application");
		
		// Help exits with status 1, the same code used for errors.
		System.exit(1);
	}
	
}
