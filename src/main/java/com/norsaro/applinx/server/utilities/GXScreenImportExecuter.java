/*
 * Command-line batch tool that imports screen map files from one directory into the application.
 * init registers each argument with its help text and default. validateArguments checks the
 * directory, map type, matching files, message line, target folder and host support. run fills a
 * single GXScreenImportConfiguration, then sends one import request per matching file. Each
 * response is fed into a shared report collector, and the collector's summary is logged at the
 * end.
 */
package com.norsaro.applinx.server.utilities;

import com.norsaro.applinx.common.GXConsts;
import com.norsaro.applinx.common.designtime.exceptions.GXDesignTimeException;
import com.norsaro.applinx.common.designtime.message.GXFileMessage;
import com.norsaro.applinx.common.designtime.message.GXImportScreenMapHandlerResponse;
import com.norsaro.applinx.common.designtime.message.GXImportScreenMapRequest;
import com.norsaro.applinx.common.designtime.model.GXIApplicationContext;
import com.norsaro.applinx.common.designtime.model.config.GXMapEncoding;
import com.norsaro.applinx.common.designtime.model.config.GXScreenImportConfiguration;
import com.norsaro.applinx.common.designtime.model.config.hosts.GXAbstractHostConfiguration;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntityDescriptor;
import com.norsaro.applinx.common.designtime.model.entity.type.GXFolderType;
import com.norsaro.util.GXFileUtil;
import com.norsaro.util.GXLog;
import com.norsaro.util.GXLog4J;
import com.norsaro.util.GXStringUtil;

import java.io.File;
import java.text.MessageFormat;

import org.apache.log4j.Level;

public class GXScreenImportExecuter extends GXAbstractRemoteBatchExecuter
{
	private static final String DEFAULT_MESSAGE_LINE_NAME = "MessageLine";

	public static final String DIRECTORY_NAME_PREFIX           = "-f";
	public static final String FILES_EXT_PREFIX                = "-x";
	public static final String APPLINX_FOLDER_NAME_PREFIX      = "-af";
	public static final String MAP_TYPE_PREFIX                 = "-t";
	public static final String DONT_SKIP_WRITE_COMMMAND_PREFIX = "-k";
	public static final String MESSAGE_LINE_PREFIX             = "-m";
	public static final String MESSAGE_LINE_FIELD_PREFIX       = "-mf";
	public static final String MAP_ENCODING_PREFIX             = "-e";

	public static final String SCRIPT_NAME = "screen_import.bat/sh";

	/**
	 * Any exception from execute is logged with its message and not rethrown, so main returns
	 * normally.
	 */
	public static void main(String[] args)
	{
		GXLog4J.create(Level.INFO);
		GXScreenImportExecuter executer = new GXScreenImportExecuter();
		try
		{
			executer.execute(args);
		}
		catch (Exception ex)
		{
			GXLog.exception(GXScreenImportExecuter.class, ex, ex.getMessage());
		}
	}

	protected void run() throws Exception
	{
		GXIApplicationContext application = getApplication();
		GXLog.info(this, "Executing screen import...");
		
		GXScreenImportConfiguration config = new GXScreenImportConfiguration();

		String mapEncoding = getUserArgumentValue(MAP_ENCODING_PREFIX);
		config.setMapEncoding(mapEncoding);

		// Parsed from "-m" (default "last"); validateArguments only rejects an unparseable
		// position for Natural maps, so other map types reach this line unchecked.
		config.setMsgLinePosition(GXScreenImportConfiguration.GXMessageLinePosition.fromString(getArgumentValue(MESSAGE_LINE_PREFIX)));

		String messgaeFieldName = getUserArgumentValue(MESSAGE_LINE_FIELD_PREFIX);
		String messgaeLine = getUserArgumentValue(MESSAGE_LINE_PREFIX);
		// The field name is set only when getUserArgumentValue returns a value for "-mf" or "-m";
		// the value set comes from getArgumentValue, so giving only "-m" sets the default
		// "MessageLine".
		if (messgaeFieldName != null || messgaeLine != null)
		{
			config.setMsgLineFieldName(getArgumentValue(MESSAGE_LINE_FIELD_PREFIX));
		}

		try
		{
			config.setHostCategory(application.getHostConfiguration().getCategory());
			// The "-k" value, default "true", is negated into the skip-write-command setting, so
			// "true" means maps with a write command are not skipped.
			Boolean skip = !Boolean.parseBoolean(getArgumentValue(DONT_SKIP_WRITE_COMMMAND_PREFIX));
			config.setSkipWriteCmdMaps(skip);
			// folderGuid stays null when "-af" is absent, which the help text describes as the
			// repository root; validateArguments rejects a name that has no matching folder.
			String folderGuid = null;
			String apxFolderName = getArgumentValue(APPLINX_FOLDER_NAME_PREFIX);
			if (apxFolderName != null)
			{
				GXIEntityDescriptor folder = getApplication().getEntityDescriptorByName(apxFolderName, GXFolderType.instance());
				folderGuid = folder.getGuid();
			}

			GXImportScreenMapRequest.GXScreenMapType type = GXImportScreenMapRequest.GXScreenMapType.fromString(getArgumentValue(MAP_TYPE_PREFIX));
			String directoryPath = getArgumentValue(DIRECTORY_NAME_PREFIX);

			GXImportScreenReport.ScreenImportReportCollector collector = new GXImportScreenReport.ScreenImportReportCollector();

			// The extension comes from getFileExtention, the same rule validateArguments used when
			// it required at least one match.
			for (File file : GXFileUtil.getFilesByExtension(directoryPath, getFileExtention(type)))
			{
				// The map name is the file name up to its first dot, e.g. "CUST01.nsm.bak" gives
				// "CUST01"; because config is shared across iterations, this is the only field
				// changed per file.
				config.setNaturalOneMapName(file.getName().split("\\.")[0]);
				GXImportScreenMapRequest req = new GXImportScreenMapRequest(GXFileMessage.fromFile(file.getAbsolutePath()), type, false, folderGuid,
						config);

				GXLog.info(this, MessageFormat.format("Start importing from file: {0}", file.getName()));

				GXImportScreenMapHandlerResponse res = application.importScreenMap(req, null);
				GXLog.info(this, GXImportScreenReport.reportSingleScreenMapImport(res, collector));

				GXLog.info(this, MessageFormat.format("Import from file {0} completed successfully:", file.getName()));
			}

			GXLog.info(this, GXImportScreenReport.reportSummaryScreenMapImport(collector));
		}
		catch (GXDesignTimeException e)
		{
			// A GXDesignTimeException from any file leaves the loop, so later files are not
			// imported and no summary is logged; the error is only logged.
			GXLog.error(this, e.getMessage());
		}
	}

	/**
	 * Checks run in order and stop at the first failure; true is returned only when the host
	 * category supports the map type.
	 */
	public boolean validateArguments()
	{
		if (!super.validateArguments())
		{
			return false;
		}

		String directoryName = getArgumentValue(DIRECTORY_NAME_PREFIX);
		if (GXStringUtil.isStringEmptyWithTrim(directoryName))
		{
			GXLog.error(this, "Directory name not specified");
			return false;
		}
		File directory = new File(directoryName);
		if (!directory.exists())
		{
			GXLog.error(this, MessageFormat.format("Specified file \\ directory \"{0}\" doesn''t exists", directoryName));
			return false;
		}

		GXImportScreenMapRequest.GXScreenMapType mapType = GXImportScreenMapRequest.GXScreenMapType.fromString(getArgumentValue(MAP_TYPE_PREFIX));
		if (mapType == null)
		{
			GXLog.error(this, "Invalid map type " + getArgumentValue(MAP_TYPE_PREFIX));
			return false;
		}

		String fileNameExt = getFileExtention(mapType);
		// With "-x" given, this counts files with that extension rather than the map type's own
		// extension.
		if (GXFileUtil.getFilesByExtension(directoryName, fileNameExt).length == 0)
		{
			GXLog.error(this, MessageFormat.format("No files with extension \"{0}\" were found in directory {1}", fileNameExt, directoryName));
			return false;
		}

		// For non-Natural types the Natural-only arguments only produce warnings and do not fail
		// validation.
		if (mapType != GXImportScreenMapRequest.GXScreenMapType.NATURAL)
		{
			if (getUserArgumentValue(MESSAGE_LINE_PREFIX) != null)
			{
				GXLog.warning(this, "[" + MESSAGE_LINE_PREFIX + "] is supported only when importing Natural maps (current map type is " + mapType
						+ ") - argument ignored.");
			}
			if (getUserArgumentValue(MESSAGE_LINE_FIELD_PREFIX) != null)
			{
				GXLog.warning(this, "[" + MESSAGE_LINE_FIELD_PREFIX + "] is supported only when importing Natural maps (current map type is " + mapType
						+ ") - argument ignored.");
			}
			// "-k" defaults to "true", so this warning appears only when its value does not parse
			// as true, e.g. "false" or "no".
			if (!Boolean.parseBoolean(getArgumentValue(DONT_SKIP_WRITE_COMMMAND_PREFIX)))
			{
				GXLog.warning(this, "[" + DONT_SKIP_WRITE_COMMMAND_PREFIX + "] is supported only when importing Natural maps (current map type is "
						+ mapType + ") - argument ignored.");
			}
		}
		else
		{

			String messageLine = getArgumentValue(MESSAGE_LINE_PREFIX);
			// An unrecognised value such as "middle" gives null here and fails validation.
			if (GXScreenImportConfiguration.GXMessageLinePosition.fromString(messageLine) == null)
			{
				GXLog.error(this, "Invalid Message line number " + messageLine);
				return false;
			}
		}

		// A GXDesignTimeException during the folder or host lookup is logged and falls through to
		// return false.
		try
		{
			String apxFolderName = getArgumentValue(APPLINX_FOLDER_NAME_PREFIX);
			if (apxFolderName != null)
			{
				GXIEntityDescriptor folder = getApplication().getEntityDescriptorByName(apxFolderName, GXFolderType.instance());
				if (folder == null)
				{
					GXLog.error(this, MessageFormat.format("Folder {0} doesn''t exists", apxFolderName));
					return false;
				}
			}
			GXAbstractHostConfiguration.GXHostCategory category = getApplication().getHostConfiguration().getCategory();
			if (GXImportScreenMapRequest.isMapSupported(category, mapType))
			{
				return true;
			}
			else
			{
				GXLog.error(this, MessageFormat.format("Application is configured with host {0} which does not support import from type {1}",
						category.toString(), mapType));
				return false;
			}
		}
		catch (GXDesignTimeException ex)
		{
			GXLog.exception(this, ex, ex.getMessage());
		}
		return false;
	}

	/**
	 * An explicit "-x" value always wins; otherwise the map type supplies its own default
	 * extension.
	 */
	private String getFileExtention(GXImportScreenMapRequest.GXScreenMapType mapType)
	{
		String fileNameExt = getArgumentValue(FILES_EXT_PREFIX);
		if (fileNameExt == null)
		{
			fileNameExt = mapType.getFileExtension();
		}
		return fileNameExt;
	}

	protected String getScriptDescription()
	{
		return "Import a screen map";
	}

	protected String getScriptFileName()
	{
		return SCRIPT_NAME;
	}

	/**
	 * Defaults registered here are what getArgumentValue falls back to: map type "natural",
	 * message line "last", field "MessageLine", "-k" "true", and the server default map encoding.
	 */
	protected void init()
	{
		addArgument(DIRECTORY_NAME_PREFIX, "Local file name, or directory name to import more than one file [required].", null);
		addArgument(FILES_EXT_PREFIX, "The file extension. All files from the given directory that have this extension will be loaded. Default is the extension for the map type that is used.", null);
		addArgument(APPLINX_FOLDER_NAME_PREFIX, GXConsts.getAdminName() + " folder within the application repository. Default is root.", null);
		addArgument(MAP_TYPE_PREFIX, "Map type. Possible values: sdf, sdfx, natural, bms, mfs.", "natural");
		addArgument(MESSAGE_LINE_PREFIX, "Message line number. Possible values: first, last, lastm1 (last minus 1), lastm2, lastm3, lastm4. (Natural maps only)", "last");
		addArgument(MESSAGE_LINE_FIELD_PREFIX, "Message line field name. (Natural maps only)", DEFAULT_MESSAGE_LINE_NAME);
		addArgument(DONT_SKIP_WRITE_COMMMAND_PREFIX, "Don't skip map with write command. (Natural maps only)", Boolean.TRUE.toString());
		addArgument(MAP_ENCODING_PREFIX, "Map file encoding", GXMapEncoding.SERVER_DEFAULT.getEncoding());
	}
}
