/*
 * Converts a batch of Natural map files into SDF files from the command line. init registers the
 * arguments and their defaults, and loads the map properties unless setProperties already supplied
 * them. run resolves each name from -f against the -d folder and reads its bytes. It builds a
 * GXScreenImportConfiguration from the other arguments, parses with GXNaturalToSdfModelParser, and
 * writes <mapName>.sdf beside the input. The first failure sets a ReturnCode and aborts the batch.
 * The finally block still writes natural_parser.ini with the SDF paths gathered so far, a time
 * stamp and that code.
 */
package com.norsaro.applinx.common.designtime.mapimport.parser;

import com.norsaro.applinx.common.designtime.model.config.GXMapEncoding;
import com.norsaro.applinx.common.designtime.model.config.GXScreenImportConfiguration;
import com.norsaro.applinx.common.designtime.model.config.hosts.GXAbstractHostConfiguration;
import com.norsaro.applinx.server.utilities.GXAbstractBatchExecuter;
import com.norsaro.util.GXFileUtil;
import com.norsaro.util.GXLog;
import com.norsaro.util.GXLog4J;
import com.norsaro.util.GXStringConsts;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import org.apache.log4j.Level;

/**
 * This is a natural parser executer.
 * 
 * 
 */
public class GXNaturalParserExecuter extends GXAbstractBatchExecuter {

	
	/**
	 * Command-line flags read through getArgumentValue; their descriptions and default values are
	 * registered in init.
	 */
	private static final String ARG_IO_FOLDER = "-d";
	private static final String ARG_NATURAL_MAP_FILES = "-f";
	private static final String ARG_MESSAGE_LINE_POSITION = "-m";
	private static final String ARG_SKIP_WRITE_COMMAND = "-k";
	private static final String ARG_MAP_ENCODING = "-e";
	private static final String ARG_SCREEN_MODEL = "-s";
	private static final String ARG_PF_TYPE = "-pf";
	
	/**
	 * The parser name.
	 */
	public static final String PARSER_NAME = "natural_parser";
	
  /**
   * The script name.
   */
  public static final String SCRIPT_NAME = "natural_parser.bat";
  
  /**
   * The external properties file name.
   */
  public static final String PROPERTIES_FILE_NAME = "/natural_parser.properties";
  /**
   * Key prefixes of the two lines appended to the ini file after the files= list.
   */
  public static final String RETURN_CODE_STR = "ReturnCode=";
  public static final String TIME_STAMP_STR = "TimeStamp=";
  public static final String INI_NAME = PARSER_NAME + ".ini";

  /**
   * Return Codes
   */
  public enum ReturnCode {
	  OK(0, ""),
	  ERR_NO_FILE(100, "No file specified"),
	  ERR_FILE_READ(101, "File read error"),
	  ERR_FILE_PARSE(102, "Parser error"),
	  ERR_FILE_WRITE(103, "File write error"),
	  /**
	   * Derived from ERR_FILE_WRITE, so its code is 103 + 1 = 104.
	   */
	  ERR_FILE_NOT_EXIST(ERR_FILE_WRITE.getErrorCode()+1,"File does not exist"),
	  /**
	   * Takes the code of ERR_FILE_NOT_EXIST, so both cases write 104 to the ini file and only the
	   * exception message tells them apart.
	   */
	  ERR_NO_MAPS(ERR_FILE_NOT_EXIST.getErrorCode(),"File does not contain any map definitions");

	  int m_errorCode; 
	  String m_message;
	  
	  ReturnCode(int a_errorCode, String a_message) {
		  m_errorCode = a_errorCode;
		  m_message = a_message;
	  }

	  /**
	   * Get error code.
	   * @return errorCode
	   */
    public int getErrorCode() {
      return m_errorCode;
    }
    
    /**
     * @see java.lang.Object#toString()
     */
    public String toString() {
      // Returns the message, which run uses as the prefix of each IllegalStateException text; for
      // OK it is empty.
      return m_message;
    }
	  
  }
  /**
   * Fixed head of the ini file, with caching turned off, ending in an open files= key that run
   * extends with SDF paths.
   */
  public static final String INI_SETTING =
    "[IniCache]" + GXStringConsts.NL +
    "UseCache=0" + GXStringConsts.NL+
    GXStringConsts.NL +
    "[SDF]" + GXStringConsts.NL + 
    "files=";
  
  /**
   * Put after every SDF path in the ini list; the finally block in run strips the last one.
   */
  public static final char SEPARATOR = ';';
  /**
   * Passed to every map's configuration; it stays null if neither setProperties nor the resource
   * load in init sets it.
   */
  private Properties m_properties;
  
  /**
   * Create a log4J for the batch command line.
   */
  public GXNaturalParserExecuter() {
    GXLog4J.create(Level.INFO);
  }
  
  /**
   * setProperties 
   * @param a_properties
   */
  public void setProperties(Properties a_properties) {
    this.m_properties = a_properties;
  }
  
  
	/**
	 * Converts the Natural map files to SDF files and writes the ini file
	 * with the SDF file names, time stamp and return code.
	 * 
	 * @throws Exception
	 */
	protected void run() throws Exception {
		// Stays OK unless a step sets a code just before throwing, and the finally block writes
		// whatever value it holds.
		ReturnCode rc = ReturnCode.OK;
		StringBuilder iniValue = new StringBuilder(INI_SETTING);
		
		String ioFolder = getArgumentValue(ARG_IO_FOLDER);
		try {
			
			String[] fileNames = getFileNames();
			// Ensures plain concatenation with a file name works, e.g. "." becomes "./" on a Unix
			// platform.
			if (!ioFolder.endsWith(File.separator)) {
				ioFolder += File.separator;
			}
			for (String fileName : fileNames) {
				File file = new File(ioFolder + fileName);
				// A missing file stops the whole batch; SDFs already written remain listed in the
				// ini.
				if (!file.exists()) {
					rc = ReturnCode.ERR_FILE_NOT_EXIST;
					throw new IllegalStateException(rc.toString() + ": "
							+ file.getAbsolutePath());
				}
				byte[] bytes = null;

				try {
					InputStream naturalStream = new FileInputStream(file);
					bytes = GXFileUtil.readEntireStream(naturalStream);
				} catch (IOException ex) {
					logException(ex);
					rc = ReturnCode.ERR_FILE_READ;
					GXLog.exception(this, ex, rc);
					throw new IllegalStateException(rc.toString() + ": "
							+ file.getAbsolutePath());
				}

				GXScreenImportConfiguration config = new GXScreenImportConfiguration();

				// Any value other than FIRST, compared ignoring case, gives LAST.
				String msgLinePos = getArgumentValue(ARG_MESSAGE_LINE_POSITION);
				if (msgLinePos
						.equalsIgnoreCase(GXScreenImportConfiguration.GXMessageLinePosition.FIRST.toString())) {
					config.setMsgLinePosition(GXScreenImportConfiguration.GXMessageLinePosition.FIRST);
				} else {
					config.setMsgLinePosition(GXScreenImportConfiguration.GXMessageLinePosition.LAST);
				}

				// something that never is going to appear in the
				// real screen, to identify manually the message line field.
				config.setMsgLineFieldName("MESSAGE_LINE");

				// parseBoolean yields true only for "true" ignoring case; any other text gives
				// false.
				Boolean isSkipWriteCommand = Boolean
						.parseBoolean(getArgumentValue(ARG_SKIP_WRITE_COMMAND));
				config.setSkipWriteCmdMaps(isSkipWriteCommand);

				String mapEncoding = getArgumentValue(ARG_MAP_ENCODING);
				config.setMapEncoding(mapEncoding);

				String screenModel = getArgumentValue(ARG_SCREEN_MODEL);
				config.setJisModelScreenSize(screenModel);

				// setPfType
				String pfType = getArgumentValue(ARG_PF_TYPE);
				config.setPfType(pfType);

				// Base name up to the first dot, e.g. "MENU.NSM" gives "MENU" and "a.b.c" gives
				// "a"; it names both the mapset and the output file.
				String mapName = file.getName().split("\\.")[0];

				config.setMapProperties(m_properties);
				config.setNaturalOneMapName(mapName);
				config.setJisMap(true);

				GXNaturalToSdfModelParser parser = new GXNaturalToSdfModelParser();
				GXSdfParserResult result = null;

				try {
					result = parser.evaluateExpression(bytes, config);

				} catch (GXSdfModelParserException ex) {
					logException(ex);
					rc = ReturnCode.ERR_FILE_PARSE;
					GXLog.exception(this, ex, rc);
					throw new IllegalStateException(rc.toString() + ": "
							+ file.getAbsolutePath());
				}
				// result is never null here, because the catch above always throws.
				result.getMapset().setOriginalName(mapName);
				String sdf = result.toSDF();
				// A null SDF text is reported as a file with no map definitions.
				if (sdf == null) {
					rc = ReturnCode.ERR_NO_MAPS;
					throw new IllegalStateException(rc.toString() + ": "
							+ file.getAbsolutePath());
				}

				String sdfFileName = ioFolder + mapName + ".sdf";
				// The path joins the ini list before the write, so it stays listed even if the
				// write below fails.
				iniValue.append(sdfFileName).append(SEPARATOR);
				File outputFile = new File(sdfFileName);
				BufferedWriter out = null;
				try {
					out = new BufferedWriter(new FileWriter(
							outputFile));
					out.write(sdf);
					out.close();
					GXLog.info(this, result.getLog());

				} catch (IOException ex) {
					logException(ex);
					rc = ReturnCode.ERR_FILE_WRITE;
					GXLog.exception(this, ex, rc);

					throw new IllegalStateException(rc.toString() + ": "
							+ outputFile.getAbsolutePath());

				} finally {
					if (out != null) {
						try {
							out.close();
						} catch (IOException e) {
							// already closed or unusable; nothing more to release
						}
					}
				}
			}
		}finally {
    		// Runs after success and after any exception, so the ini file always records the
    		// return code and time stamp.
    		String iniStr = iniValue.toString();
        	// e.g. "files=a.sdf;b.sdf;" becomes "files=a.sdf;b.sdf".
        	if (iniStr.endsWith(Character.toString(SEPARATOR))) {
        		iniStr = iniStr.substring(0, iniStr.length() - 1); // remove last ';'
        	}
        	iniStr += GXStringConsts.NL +  TIME_STAMP_STR+System.currentTimeMillis();
        	iniStr += GXStringConsts.NL +  RETURN_CODE_STR+rc.getErrorCode();
        	
      		// The ini path is relative to the process working directory, not to the -d folder.
      		BufferedWriter out = new BufferedWriter(new FileWriter(INI_NAME));
      		out.write(iniStr);
      		out.close();
		}
	}

	/**
	 * @return an array with semi-colon separated file names containing Natural
	 *         maps
	 */
	private String[] getFileNames() {

		String path = getArgumentValue(ARG_NATURAL_MAP_FILES);
		// Splits on File.pathSeparator, which is ';' only on Windows and ':' on Unix platforms; an
		// empty argument yields the one-element array [""].
		return path.split(File.pathSeparator);
	}
	
	/**
   * Create the argument for operation execution.
   */
  public void init() {
	  
	// The empty default for -f is what validateArguments rejects.
	addArgument(ARG_NATURAL_MAP_FILES, "Semi-colon separated file names containing Natural maps",
	      "");
	addArgument(ARG_IO_FOLDER,"Input and Output folder for the Natural maps and SDF files",".");
	addArgument(ARG_MESSAGE_LINE_POSITION,"Position of the message line on the screen (FIRST or LAST)","LAST");
	addArgument(ARG_SKIP_WRITE_COMMAND,"Do not process map WRITE commands",Boolean.TRUE.toString());
	addArgument(ARG_MAP_ENCODING,"Map file encoding",GXMapEncoding.SERVER_DEFAULT.getEncoding());
	addArgument(ARG_SCREEN_MODEL,"Screen model",GXAbstractHostConfiguration.GXDeviceModel.MODEL2.getNumberValue());
	addArgument(ARG_PF_TYPE,"PF type (STATIC or DYNAMIC)",GXScreenImportConfiguration.GXSdfJisPFType.STATIC.toString());
     
    // The bundled properties are loaded only when none were set beforehand; a missing resource
    // leaves m_properties null without an error.
    if (m_properties == null) {
      InputStream stream = null;
      try {
        stream = this.getClass().getResourceAsStream(PROPERTIES_FILE_NAME);
        if (stream != null) {
          m_properties = new Properties();
          m_properties.load(stream);
        }
      } catch (IOException ex) {
        GXLog.exception(this, ex, "Cannot load properties file: " + PROPERTIES_FILE_NAME);
      }
      finally {
        if (stream != null) {
          try {
            stream.close();            
          } catch (IOException ex) {
            GXLog.exception(this, ex, "Cannot close properties file: " + PROPERTIES_FILE_NAME);
          }
        }
      }
    }
  }
  
  /**
   * Returns the description of the script.
   */
  protected String getScriptDescription() {
    return "Convert Natural map files to SDF files";
  }
  
  
  /**
   * Validation extension to check if the file name parameters is given.
   * @return boolean true if argument values are valid.
   */
  protected boolean validateArguments() {
	  String[] fileNames = getFileNames();
	  // "".split returns a single empty string, which is how an absent or empty -f shows up here.
	  if (fileNames.length == 1 && fileNames[0].equals("")) {
		  GXLog.error(this,"File names not specified");
		  return false;
	  }
    return super.validateArguments();
  }
  
  /**
   * Returns the script file name.
   */
  protected String getScriptFileName() {
    return SCRIPT_NAME;
  }
  
  /**
   * main method for <code>GXNaturalParserExecuter</code>
   * @param args
   */
  public static void main(String[] args) {
    GXNaturalParserExecuter executer = new GXNaturalParserExecuter();
    try {
      // Failures from execute, including the IllegalStateException thrown by run, are only logged
      // here; the outcome is read from the ini file's ReturnCode line.
      executer.execute(args);
    } catch (Exception ex) {
      GXLog.exception(GXNaturalParserExecuter.class, ex, ex.getMessage());
    }
  }
}
