/*
 * Builds export archives for a design-time application as in-memory zip bytes: replay recordings
 * under records/, the entities under db/ApplinX.gxz, and an edited copy of the application
 * configuration as gxconfig.xml. The public exportApplication writes any replay entries first,
 * then the entities entry, then the configuration, while exportEntities returns only the
 * serialized entities without a zip wrapper. convertGxzToGxarApplication repacks an existing gxz
 * file into the same archive layout. Entity serialization is delegated to a GXImportExportHandler,
 * whose report is appended to a report buffer shared by all calls on one instance and returned in
 * each response or exception.
 */
package com.norsaro.applinx.server.core;

import com.norsaro.applinx.common.GXConsts;
import com.norsaro.applinx.common.designtime.exceptions.GXDesignTimeException;
import com.norsaro.applinx.common.designtime.exceptions.GXExportException;
import com.norsaro.applinx.common.designtime.message.GXExportApplicationRequest;
import com.norsaro.applinx.common.designtime.message.GXExportEntitiesRequest;
import com.norsaro.applinx.common.designtime.message.GXExportResponse;
import com.norsaro.applinx.common.designtime.model.GXIApplicationContext;
import com.norsaro.applinx.common.designtime.model.config.GXApplicationConfiguration;
import com.norsaro.applinx.common.designtime.model.config.hosts.GXAbstractHostConfiguration;
import com.norsaro.applinx.common.designtime.model.config.hosts.GXIDisplayHostConfiguration;
import com.norsaro.applinx.common.designtime.model.entity.GXEntityUtil;
import com.norsaro.applinx.common.designtime.model.entity.bridge.GXApplicationConfigurationBridge;
import com.norsaro.applinx.common.designtime.model.entity.bridge.GXDescriptorBridge;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntityDescriptor;
import com.norsaro.applinx.common.designtime.model.entity.procedure.GXDataStructureEntity;
import com.norsaro.core_tech.config.GXConfigManagerV2;
import com.norsaro.core_tech.config.GXConfigXMLSerializerFactory;
import com.norsaro.core_tech.config.element.Root_Element;
import com.norsaro.core_tech.entities.GXIApplicationElementProvider;
import com.norsaro.core_tech.entities.element.FolderItems_Element;
import com.norsaro.util.GXFileUtil;
import com.norsaro.util.GXGeneralException;
import com.norsaro.util.GXGuidGen;
import com.norsaro.util.GXLog;
import com.norsaro.util.GXObjectUtils;
import com.norsaro.util.GXStringUtil;
import com.norsaro.util.GXSystem;
import com.norsaro.xmldatabind.GXXmlbindException;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.MessageFormat;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class GXExportHandler {

  private static final String APPLICATION_CONFIGURATION_CONVERTED =
      "The application configuration was converted.\n";

  private static final String CONFIGURATION_CONVERTED =
      "The configuration of the {0} was converted.\n";

  private static final String COPYING_FILE = "{0} ''{1}'' was copied.\n";

  private static final String DATA_CONVERTED = "{0} were converted.\n";

  private static final String NOT_FOUND_IN_THE_GXZ_FILE =
      "No {0} were found in the GXZ file.\n";

  /**
   * Performs the actual entity serialization; its report is pulled into m_report after each
   * successful export.
   */
  private GXImportExportHandler m_handler = null;


  private final GXIApplicationContext m_application;

  /**
   * Stays null when the handler is built without an appl, and is then passed as null to
   * toFolderItems.
   */
  private GXIApplicationElementProvider m_elementProvider;

  /**
   * Accumulates report text across every call on this instance, including lines for rejected
   * replay files, and is not cleared between calls.
   */
  private final StringBuffer m_report = new StringBuffer();

  public GXExportHandler(GXIApplicationContext application, GXAppl appl) {
    m_application = application;
    if (appl != null) {
      m_elementProvider = appl.getAppResources();
    }
    m_handler = new GXImportExportHandler(null, appl);
  }

  // ////////////////
  // Entities //
  // ////////////////

  /**
   * writes the application entities into the entities entry of the archive
   * 
   * @param output
   * @param withEntities if false, empty entities are written
   * @throws GXGeneralException
   * @throws IOException
   */
  private void exportEntities(ZipOutputStream output, boolean withEntities)
      throws IOException, GXGeneralException {

    startEntitiesEntry(output);

    // The flag is inverted because exportEntitiesToStream takes isEmpty; the null request means
    // the whole root is exported.
    exportEntitiesToStream(output, !withEntities, null);

    output.closeEntry();
  }

  private void startEntitiesEntry(ZipOutputStream output) throws IOException {
    // The entry name matches the gxz file name that exportConfiguration sets on the repository,
    // ApplinX.gxz.
    String path = "db/ApplinX.gxz";
    output.putNextEntry(new ZipEntry(path));
  }

  /**
   * exports the selected entities into the stream
   * 
   * @param output
   * @param isEmpty if true, will export empty entities, otherwise exports the requested
   *        entities, or all of them when none are requested
   * @param req
   * @throws IOException
   * @throws GXGeneralException
   */
  private void exportEntitiesToStream(OutputStream output, boolean isEmpty,
      GXExportEntitiesRequest req) throws IOException, GXGeneralException {

    GXIEntityDescriptor root = m_application.getRoot();

    Set<GXIEntityDescriptor> entities = new HashSet<GXIEntityDescriptor>();

    List<String> guids = null;
    if (req != null) {
      guids = req.getGuids();
    }

    // A null list, an empty one or one holding only nulls falls back to exporting the root.
    // Otherwise each requested descriptor is added with its private entities found recursively,
    // and the set drops duplicates when requested entities share them.
    if (!isNullList(guids)) {
      for (String guid : guids) {
        GXIEntityDescriptor desc = m_application.getEntityDescriptor(guid);
        entities.add(desc);
        entities.addAll(GXEntityUtil.findPrivateEntitiesRecursively(desc));
      }

    } else {
      entities.add(root);
    }

    GXDataStructureEntity sessionData = m_application.getSessionData();
    // Session data is added unless its description equals this default read-only text, in which
    // case it is left out of the export.
    if (!sessionData.getDescriptor().getDescription().equals(
        "Default session data for used in read only applications."))
      entities.add(sessionData.getDescriptor());

    FolderItems_Element items = null;
    // When isEmpty is set, items stays null and the handler is asked to write empty entities.
    if (!isEmpty) {
      items = GXDescriptorBridge.toFolderItems(entities, m_elementProvider);
    }

    // Referred entities are included by default, which is the case for the whole-application
    // export where req is null.
    boolean isRelated = true;

    if (req != null) {
      isRelated = req.isRefferedEntities();
    }

    m_handler.setCreateReport(true);
    m_handler.exportApplication(output, false, true, items, true, false, true,
        false, false, isRelated, isEmpty);
  }

  private boolean isNullList(List<String> items) {

    // Returns true for null, for an empty list and for a list such as [null, null]; a single
    // non-null entry makes it false.
    if (items == null)
      return true;
    for (String item : items) {
      if (item != null)
        return false;
    }
    return true;
  }

  public GXExportResponse exportApplication(GXExportApplicationRequest req)
      throws GXExportException {

    final ByteArrayOutputStream baos = new ByteArrayOutputStream();
    final ZipOutputStream zos = new ZipOutputStream(baos);

    try {

      // Each replay file is checked separately and may be skipped with a report line; see
      // exportReplayFile.
      if (req.getReplayFiles() != null && req.getReplayFiles().length > 0) {
        exportReplayFiles(req.getReplayFiles(), zos);
      }

      // Without entities, an entities entry holding empty entities is still written.
      if (req.isWithEntities()) {
        exportEntities(zos, true);
      } else {
        exportEntities(zos, false);
      }

      // The current configuration is read from the config manager by the application's guid;
      // exportConfiguration edits only the object returned by deepClone, not this one.
      GXApplicationConfiguration currentAppConfig =
          GXConfigManagerV2.instance().getApplication(
              m_application.getGuid());

      exportConfiguration(req.getReplayFiles(), zos, req
          .isWithNameAndGuid(),
          currentAppConfig, new StringBuffer());

      // The zip must be closed before toByteArray, because closing writes the zip's central
      // directory; without it the bytes would not form a complete archive.
      zos.close();

      byte[] bytes = baos.toByteArray();

      // The handler's report is appended only on success; on failure the exception carries
      // m_report as gathered so far.
      m_report.append(m_handler.getReport());

      return new GXExportResponse(bytes, m_report
          .toString());

    } catch (Exception e) {

      GXLog.exception(this, e, e.getMessage());
      throw new GXExportException("Failed to export application "
          + m_application.getName(), m_report.toString(), e);

    } finally {
      // Closing again in finally covers the failure path; IO errors while closing are ignored.
      try {
        zos.close();
        baos.close();
      } catch (IOException e) {
      }
    }

  }

  /**
   * Rewrites a gxz file as a gxar archive in memory. The raw bytes of the gxz file itself are
   * written into the entities entry. Each step adds a line to log.
   */
  public byte[] convertGxzToGxarApplication(File gxzFile, StringBuffer log)
      throws GXGeneralException {


    GXImportExportHandler handler = new GXImportExportHandler(null, null);

    // Configuration and entities are both read from the same gxz path; the entities result only
    // decides below whether the file's own bytes are copied.
    Root_Element config = handler.readConfigFromFile(gxzFile
        .getAbsolutePath());

    com.norsaro.core_tech.entities.element.Root_Element entities =
        handler.readEntitiesFromFile(gxzFile.getAbsolutePath(), false);

    FileInputStream fis = null;
    try {
      fis = new FileInputStream(gxzFile);
    } catch (FileNotFoundException ex1) {

      throw new GXDesignTimeException(ex1.getMessage(), ex1);
    }

    final ByteArrayOutputStream baos = new ByteArrayOutputStream();
    final ZipOutputStream zos = new ZipOutputStream(baos);

    try {

      startEntitiesEntry(zos);
      if (entities != null) {

        // The whole original gxz content goes into the entities entry, so it stays a gxz archive.
        log.append(MessageFormat.format(DATA_CONVERTED, "Entities"));

        zos.write(GXFileUtil.readEntireStream(fis));

        zos.closeEntry();

      } else {
        log.append(MessageFormat.format(NOT_FOUND_IN_THE_GXZ_FILE,
            "Entities"));

        // With no entities, an empty gxz is built in a file named tempFile in the working
        // directory, copied into the entry and then deleted.
        File gxz = new File("tempFile");
        createEmptyGxzFile(gxz);

        zos.write(GXFileUtil.readEntireStream(new FileInputStream(gxz)));
        zos.closeEntry();
        gxz.delete();
      }

      // Only the first application of the configuration is converted, combined with the file's
      // host definitions.
      GXApplicationConfiguration appConfig =
          GXApplicationConfigurationBridge.instance().toModelEntity(
              config.getApplicationAt(0), config.getHosts());

      log.append(APPLICATION_CONFIGURATION_CONVERTED);

      String replayFileName = appConfig.getReplayConfig().getFileName();
      File replay = replayFileName == null ? null : new File(replayFileName);

      // An existing replay file is copied under records/ and passed as the single replay name, so
      // exportConfiguration marks it active; otherwise null makes it switch replay off.
      if (replay != null && replay.exists()) {

        log.append(MessageFormat.format(COPYING_FILE, "Replay file",
            replay.getName()));

        String path = "records/"
            + GXFileUtil.getFileName(appConfig.getReplayConfig()
                .getFileName());
        zos.putNextEntry(new ZipEntry(path));
        zos.write(GXFileUtil.readEntireStream(new FileInputStream(
            replay)));
        zos.closeEntry();

        exportConfiguration(
            new String[] {GXFileUtil.getFileName(appConfig
                .getReplayConfig().getFileName())}, zos, false, appConfig,
            log);

      } else {
        exportConfiguration(null, zos, false, appConfig, log);
      }

      zos.close();

      byte[] bytes = baos.toByteArray();

      return bytes;

    } catch (Exception e) {

      GXLog.exception(this, e, e.getMessage());
      // The message names the first application of the gxz configuration.
      throw new GXExportException("Failed to export application "
          + config.getApplicationAt(0).getName(), m_report.toString(), e);

    } finally {
      try {
        fis.close();
      } catch (IOException e) {
      }
      try {
        zos.close();
        baos.close();
      } catch (IOException e) {
      }
    }

  }

  /**
   * Writes gxconfig.xml from a deep clone of config: recording paths are rebased to the default
   * host-application path, replay is enabled or disabled to match the exported replay names, the
   * repository is pointed at the bundled gxz, and name and guid are dropped unless requested. The
   * entry is opened first, the clone edited, serialized into it, and the entry closed last.
   */
  private void exportConfiguration(String[] replayFiles,
      ZipOutputStream zos, boolean withNameAndGuid,
      GXApplicationConfiguration config, StringBuffer log)
      throws IOException, GXXmlbindException {

    zos.putNextEntry(new ZipEntry("gxconfig.xml"));

    GXApplicationConfiguration appConfig =
        (GXApplicationConfiguration) GXObjectUtils.instance()
            .deepClone(config);

    adjustRecordingConfiguration(appConfig);

    // null means no replay files were exported, so replay is switched off and its file name
    // cleared.
    if (replayFiles == null) {
      log.append(MessageFormat.format(NOT_FOUND_IN_THE_GXZ_FILE,
          "replay files definitions"));
      appConfig.getReplayConfig().setActive(false);
      appConfig.getReplayConfig().setFileName(null);
    } else {

      // With zero or several names, the configured replay stays only if it is one of them.
      // Example: names {a.gct, b.gct} keep a configured b.gct active but switch off a configured
      // c.gct.
      if (replayFiles.length != 1) {

        boolean exportedReplayConfigured = false;
        for (String replay : replayFiles) {

          if (replay.equals(appConfig.getReplayConfig().getFileName())) {
            exportedReplayConfigured = true;
            break;
          }
        }

        if (!exportedReplayConfigured) {
          appConfig.getReplayConfig().setActive(false);
          appConfig.getReplayConfig().setFileName(null);
        }
      } else {
        log.append(MessageFormat.format(CONFIGURATION_CONVERTED,
            "replay file '" + replayFiles[0] + "'"));
        // A single name becomes the active replay file whatever was configured before.
        appConfig.getReplayConfig().setActive(true);
        appConfig.getReplayConfig().setFileName(replayFiles[0]);
      }
    }

    // The exported configuration reads entities from the bundled ApplinX.gxz, the same name
    // startEntitiesEntry writes under db/, instead of from a database.
    appConfig.getRepositoryConfig().setDb(null);
    appConfig.getRepositoryConfig().setUseGXZAsRepository(true);
    appConfig.getRepositoryConfig().setGxzFileName("ApplinX.gxz");

    if (!withNameAndGuid) {
      appConfig.setGuid(null);
      appConfig.setName(null);
    }

    GXIDisplayHostConfiguration host =
        appConfig.getApplicationHostConfig().getHostConfiguration();

    // A host without a guid gets a newly generated one, so the written configuration carries a
    // host guid.
    if (GXStringUtil.isStringEmpty(host.getGuid())) {

      ((GXAbstractHostConfiguration) host)
          .setGuid(new GXGuidGen().toString());
    }

    GXConfigXMLSerializerFactory.instance().saveApplicationConfigurationToStream(
        appConfig, zos);

    zos.closeEntry();
  }

  /**
   * Rewrites the recorder main folder and the printer trace file name, each only when set,
   * replacing the segment host-applications/<name>/ built with File.separator by
   * GXConsts.HOST_APPLICATION_DEFAULT_PATH. Example with / and name Bank:
   * x/host-applications/Bank/rec becomes x/ followed by that constant and rec. It must run before
   * exportConfiguration clears the name, since the segment is built from appConfig.getName().
   */
  protected void adjustRecordingConfiguration(
      GXApplicationConfiguration appConfig) {

    String stringToReplace =
        "host-applications" + File.separator + appConfig.getName()
            + File.separator;
    String replacingString = GXConsts.HOST_APPLICATION_DEFAULT_PATH;

    String recordingFolder =
        appConfig.getRecorderConfig().getFileManager()
            .getMainFolder();

    if (recordingFolder != null) {
      recordingFolder =
          getAdjustedRecordingLocation(stringToReplace,
              replacingString, recordingFolder);

      appConfig.getRecorderConfig().getFileManager().setMainFolder(
          recordingFolder);
    }

    String printerRecordingFolder =
        appConfig.getPrinterConfig().getTraceFileName();

    if (printerRecordingFolder != null) {

      printerRecordingFolder =
          getAdjustedRecordingLocation(stringToReplace,
              replacingString, printerRecordingFolder);

      appConfig.getPrinterConfig().setTraceFileName(
          printerRecordingFolder);
    }
  }

  protected String getAdjustedRecordingLocation(String stringToReplace,
      String replacingString, String recordingFolder) {
    // Separators go through fixFilenameSeperators before matching, since stringToReplace is built
    // with File.separator.
    recordingFolder = GXFileUtil.fixFilenameSeperators(recordingFolder);

    // Pattern.quote and Matcher.quoteReplacement make both sides literal, so dots in the name or
    // backslashes and $ in the replacement are not read as regex syntax.
    recordingFolder =
        recordingFolder.replaceAll(Pattern.quote(stringToReplace),
            Matcher.quoteReplacement(replacingString));
    return recordingFolder;
  }

  // ////////////////
  // Replay files //
  // ////////////////

  private void exportReplayFiles(String[] replayFiles, ZipOutputStream zos)
      throws IOException {

    // Each file is handled on its own; a rejected one is reported and skipped without stopping the
    // rest.
    for (String replayFile : replayFiles) {
      exportReplayFile(replayFile, zos);
    }
  }


  /**
   * exports the replay file.
   * 
   * @param replayFilePath
   * @param zos
   * @return the name of the added file. NULL if file not added.
   * @throws IOException
   */
  private String exportReplayFile(String replayFilePath, ZipOutputStream zos)
      throws IOException {

    if (replayFilePath == null) {
      return null;
    }

    // The file is looked up under gxhome plus the application's trace folder, with
    // <application-name> replaced by the application name; replayFilePath is appended directly, so
    // it is taken relative to that folder.
    String basePath = GXSystem.getProperty("com.norsaro.gxhome");

    String traceDir =
        GXConsts.TRACE_FILES_DEFAULT_PATH.replace("<application-name>",
            m_application.getName());

    String replayPath = basePath + File.separator + traceDir
        + replayFilePath;

    File replayFile = new File(replayPath);

    // Canonical paths resolve .. segments, so a name such as ../x.gct that leads out of the trace
    // folder is reported like a missing file and not added.
    if (!isInsideFolder(replayFile, new File(basePath + File.separator
        + traceDir))) {
      m_report.append("Replay file not found. "
          + "The file was not appended to the export file.\n");

      return null;
    }

    if (!replayFile.exists()) {
      m_report.append("Replay file not found. "
          + "The file was not appended to the export file.\n");

      return null;
    }

    if (!isReplayFile(replayFile)) {
      m_report.append(MessageFormat.format("The file {0} is not a "
          + "replay file. Must end with {1} extenstion. The file was "
          + "not appended to the export file.\n", replayFilePath,
          "gct"));

      return null;
    }

    zos.putNextEntry(new ZipEntry("records/" + replayFile.getName()));

    FileInputStream fis = new FileInputStream(replayPath);

    zos.write(GXFileUtil.readEntireStream(fis));

    zos.closeEntry();

    return replayFile.getName();
  }


  private boolean isInsideFolder(File file, File folder) throws IOException {
    // The trailing separator keeps a sibling folder such as trace2 from passing as inside trace
    // through a plain prefix match.
    String folderPath = folder.getCanonicalPath();
    if (!folderPath.endsWith(File.separator)) {
      folderPath += File.separator;
    }
    return file.getCanonicalPath().startsWith(folderPath);
  }

  private boolean isReplayFile(File replayFile) {

    Set<String> allowdReplayFileExtensions = new HashSet<String>();
    allowdReplayFileExtensions.add("gct");
    allowdReplayFileExtensions.add("gct.zip");
    allowdReplayFileExtensions.add("gctx");
    allowdReplayFileExtensions.add("gctx.zip");

    // Matching is case-insensitive on the name's ending, e.g. REC1.GCT.ZIP lowercases to
    // rec1.gct.zip and matches gct.zip.
    String fileName = replayFile.getName().toLowerCase();

    for (String extension : allowdReplayFileExtensions) {

      if (fileName.endsWith(extension)) {
        return true;
      }
    }

    return false;
  }

  /**
   * Serializes the requested entities, or the whole root when no guid is given, straight into a
   * byte array, with referred entities included as the request says.
   */
  public GXExportResponse exportEntities(GXExportEntitiesRequest request)
      throws GXExportException {

    final ByteArrayOutputStream output = new ByteArrayOutputStream();

    try {
      exportEntitiesToStream(output, false, request);

      byte[] bytes = output.toByteArray();

      m_report.append(m_handler.getReport());

      return new GXExportResponse(bytes, m_report
          .toString());

    } catch (Exception ex) {

      GXLog.exception(this, ex, ex.getMessage());
      throw new GXExportException(
          "Failed to export entities of application "
              + m_application.getName(), m_report.toString(), ex);
    }
  }


  /**
   * Creates an empty GXZ file
   * 
   * @param gxzFile the expected gxz file
   * @throws GXDesignTimeException
   */
  public static void createEmptyGxzFile(File gxzFile)
      throws GXDesignTimeException {

    // An empty FolderItems_Element together with the isEmpty flag makes the handler write a gxz
    // holding no entities.
    FolderItems_Element items = new FolderItems_Element();

    GXImportExportHandler handler = new GXImportExportHandler(null, null);

    try {
      // The FileOutputStream is opened here on gxzFile, creating the file or overwriting an
      // existing one.
      handler.exportApplication(new FileOutputStream(gxzFile), false,
          true, items, true, false, true, false, false, true, true);

    } catch (Exception ex) {
      GXLog.exception(GXExportHandler.class, ex, ex.getMessage());
      throw new GXDesignTimeException("Failed to create empty "
          + "gxz file", ex);
    }

  }

}
