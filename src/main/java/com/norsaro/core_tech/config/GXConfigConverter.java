package com.norsaro.core_tech.config;

import com.norsaro.applinx.common.GXConsts;
import com.norsaro.applinx.common.designtime.exceptions.GXConfigurationStorageException;
import com.norsaro.applinx.common.designtime.model.config.GXApplicationConfiguration;
import com.norsaro.applinx.common.designtime.model.config.hosts.GXIDisplayHostConfiguration;
import com.norsaro.applinx.common.designtime.model.config.server.GXServerConfiguration;
import com.norsaro.applinx.common.designtime.model.db.GXCustomDBConfiguration;
import com.norsaro.applinx.common.designtime.model.entity.bridge.GXApplicationConfigurationBridge;
import com.norsaro.applinx.common.designtime.model.entity.bridge.GXHostConfigBridge;
import com.norsaro.applinx.common.designtime.model.entity.bridge.GXServerConfigurationBridge;
import com.norsaro.core_tech.config.element.Application_Element;
import com.norsaro.core_tech.config.element.Host_Element;
import com.norsaro.core_tech.config.element.Root_Element;
import com.norsaro.util.GXFileUtil;
import com.norsaro.util.GXGuidGen;
import com.norsaro.util.GXLog;
import com.norsaro.util.GXStringUtil;
import com.norsaro.xmldatabind.GXXmlDataBindFileUtil;
import com.norsaro.xmldatabind.GXXmlbindException;

import java.io.File;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.Collection;
import java.util.Map;

/**
 * Converts a server configuration file in the old XML format into model objects, and moves
 * application files that were set with absolute paths.
 */
public class GXConfigConverter
{
  public static final String CONFIG_PACKAGE_NAME = "com.norsaro.core_tech.config.element";

  /**
   * Reads server configuration from supplied file. 
   * Hosts and applications found in the file are stored in supplied maps,
   * keyed by their guids.
   * @param applications - 
   *          referencies of all applications are stored here, 
   *          uids are used as keys for access
   * @param hosts - 
   *          referencies of all hosts are stored here, 
   *          uids are used as keys for access
   * @param configFile - configuration file
   * @return server configuration
   * @throws IOException
   * @throws GXXmlbindException
   * @throws GXConfigurationStorageException 
   */
  public GXServerConfiguration convertServerConfig(File configFile,
      Map<String, GXIDisplayHostConfiguration> hosts,
      Map<String, GXApplicationConfiguration> applications) throws IOException,
      GXXmlbindException, GXConfigurationStorageException
  {
    // A null result from load is reported as a missing file.
    Root_Element root = (Root_Element) GXXmlDataBindFileUtil.load(configFile,
        CONFIG_PACKAGE_NAME);
    if (root == null)
    {
      throw new IOException("config file was not found, path: "
          + configFile.getPath());
    }
    // Hosts must be loaded before applications, because an application without a host guid takes
    // the guid of its host from the hosts map that was filled first.
    loadOldConfigFormat(root, hosts, applications);
    GXServerConfiguration newConfig = GXServerConfigurationBridge.instance()
        .toModelEntity(root.getServer());
    // set Internal Web Service Stack property of server to true
    newConfig.getWsstackConfig().setLocal(true);
    GXLog.info(this, "Server configured with Internal Web Service Stack for backward compatibility");
    return newConfig;
  }

  private void loadOldConfigFormat(Root_Element root,
      Map<String, GXIDisplayHostConfiguration> hosts,
      Map<String, GXApplicationConfiguration> applications) throws IOException
  {
    for (int i = 0; i < root.getHostCount(); i++)
    {
      Host_Element host = root.getHostAt(i);
      // Hosts without a guid get a newly generated one, because the maps are keyed by guid.
      if (GXStringUtil.isStringEmpty(host.getGuid()))
      {
        GXLog.debug(this, "Adding guid to host " + host.getName());
        host.setGuid(new GXGuidGen().toString());
      }
      hosts.put(host.getGuid(), (GXIDisplayHostConfiguration) GXHostConfigBridge
          .instance().toModelEntity(host));
    }
    for (int i = 0; i < root.getApplicationCount(); i++)
    {
      Application_Element app = root.getApplicationAt(i);
      // applications that already have a GXAR archive are skipped
      if (hasGXAR(app.getName()))
      {
        continue;
      }
      if (GXStringUtil.isStringEmpty(app.getGuid()))
      {
        GXLog.debug(this, "Adding guid to application " + app.getName());
        app.setGuid(new GXGuidGen().toString());
      }
      // The host is matched by name, ignoring case. If no host matches, getHostByName returns null
      // and the application, which cannot work without its host, is skipped.
      if (GXStringUtil.isStringEmpty(app.getConnectedHost().getGuid()))
      {
        GXIDisplayHostConfiguration connectedHost = getHostByName(app.getConnectedHostName(), hosts);
        if (connectedHost != null)
        {
          app.getConnectedHost().setGuid(connectedHost.getGuid());
        }
        else
        {
          GXLog.warning(this, "No host named " + app.getConnectedHostName()
              + " was found for application " + app.getName() + ", the application is skipped");
          continue;
        }
      }
      GXApplicationConfiguration application = GXApplicationConfigurationBridge
          .instance().toModelEntity(app, root.getHosts());
      // This can rename the application, so it has to run before the put. The map key is still the
      // guid, which does not change.
      fixAndCopyApplicationFiles(application);
      applications.put(app.getGuid(), application);
    }
  }

  private boolean hasGXAR(String appName)
  {
    File oldGxar = new File(GXServerFilesUtil.getHostAppsFolder(), appName
        + "." + "gxar");
    if (oldGxar.exists())
    {
      return true;
    }
    return false;
  }

  /**
   * Returns the first host whose name matches, ignoring case, or null when none does. Hosts with
   * the same name in different cases cannot be told apart.
   */
  private GXIDisplayHostConfiguration getHostByName(String name,
      Map<String, GXIDisplayHostConfiguration> m_hosts)
  {
    Collection<GXIDisplayHostConfiguration> hosts = m_hosts.values();
    for (GXIDisplayHostConfiguration host : hosts)
    {
      if (host.getName().equalsIgnoreCase(name))
      {
        return host;
      }
    }
    return null;
  }

  /**
   * This method fixes the following settings:
   * 1. Copies files configured with absolute paths into the application folder
   *    and switches the configuration to the relative file name.
   *    Currently the following files are handled this way:
   *       1. replay files
   *       2. printer replay files
   *       3. gxz file
   * 2. Fixes the application name. Space characters in the application name
   *    are replaced with "_" and the application folder is renamed accordingly.
   *      
   * @param application - the application configuration
   * @return  - true when the configuration was changed and needs to be saved.
   * @throws IOException
   */
  public boolean fixAndCopyApplicationFiles(GXApplicationConfiguration application) throws IOException
  {
    boolean saveRequired = false;
    //------------------------1 Change the Absolute paths to the relative paths ----------------------------------------------// 
    //Get the name of the replay file.
    String replayFileName = application.getReplayConfig().getFileName();
    //Get the record folder of the application 
    File targetAppFolder = GXServerFilesUtil.getHostAppFolder(application.getName());
    // The records and auditing folders are always created, even when nothing gets copied.
    File recordsFolder = new File (targetAppFolder, "records");
    if (!recordsFolder.exists())
    {
      recordsFolder.mkdirs();
    }
    File auditingFolder = new File (targetAppFolder, "auditing");
    if (!auditingFolder.exists())
    {
      auditingFolder.mkdirs();
    }
    //If the path configured for replay file is absolute path
    if (!GXStringUtil.isStringEmpty(replayFileName))
    {
      File replayFile = new File(replayFileName);
      // The same file name is copied into records, so two absolute paths that end in the same file
      // name end up at one target.
      boolean isCopied = copyApplicationFile(application.getName(), application.getReplayConfig()
          .getFileName(), "records", replayFile.getName());
      if (isCopied)
      {
        GXLog
            .info(
                this,
                MessageFormat
                    .format(
                        "Replay file {2} for application {0} was configured with absolute path."
                            + " File {1} was copied to host-applications\\{0}\\records folder",
                        application.getName(), replayFile.getName(), replayFileName));
        application.getReplayConfig().setFileName(replayFile.getName());
        saveRequired = true;

      }
    }
    //RECORDER REPLAY FILE FOR PRINTER
    String printerReplayFileName = application.getPrinterConfig().getReplayConfig().getFileName();
    if (!GXStringUtil.isStringEmpty(printerReplayFileName))
    {
      File printerReplayFile = new File(printerReplayFileName);
      boolean isCopied = copyApplicationFile(application.getName(), printerReplayFileName,
          "records", printerReplayFile.getName());

      if (isCopied)
      {
        GXLog
            .info(
                this,
                MessageFormat
                    .format(
                        "Printer replay file {2} for application {0} was configured with absolute path."
                            + " File {1} was copied to host-applications\\{0}\\records folder",
                        application.getName(), printerReplayFile.getName(),
                        printerReplayFileName));
        application.getPrinterConfig().getReplayConfig().setFileName(printerReplayFile.getName());
        saveRequired = true;

      }
    }

    //REPOSITORY GXZ FILE HANDLING
    boolean isCopied = copyApplicationFile(application.getName(), application
        .getRepositoryConfig().getImportFileName(), "db", "ApplinX.gxz");
    if (isCopied)
    {
      GXLog
          .info(
              this,
              MessageFormat
                  .format(
                      "GXZ file {1} for application {0} was configured with absolute path. The file was "
                          + "copied to host-applications\\{0}\\db folder under the name ApplinX.gxz.",
                      application.getName(), application.getRepositoryConfig().getImportFileName()));
      // The import name that was read is left unchanged, and the fixed name is set through
      // setGxzFileName.
      application.getRepositoryConfig().setGxzFileName("ApplinX.gxz");
      saveRequired = true;

    }
    //----------------------------2. Fixes the application name ----------------------------------------------//

    //Check for spaces in the name of the application if it has 
    //the application with space will be renamed    
    if (application.getName().contains(" "))
    {
      // Every space becomes an underscore, for example "My App" becomes "My_App".
      String fixedApplicationName = application.getName().replaceAll(" ", "_");
      GXLog 
          .warning(
              this,
              MessageFormat
                  .format(
                      "The application name {0} contains space characters. "
                          + "This is not supported in the current "
                          + GXConsts.getAdminName()
                          + " version. The space characters have been replaced with "
                          + "underscores and the application has been renamed to {1}.",
                      application.getName(), fixedApplicationName));
      File entry = GXServerFilesUtil.getHostAppFolder(application.getName());
      File newEntry = new File(GXServerFilesUtil
          .getHostAppsFolder(), fixedApplicationName);
      // If the rename fails, this is only logged, and the configuration is still renamed below.
      if (!entry.renameTo(newEntry))
      {
        GXLog
            .error(this, MessageFormat.format(
                "Unable to rename archive file: {0} to: {1}",
                application.getName(), fixedApplicationName));
      }
      // the gxz file name may also contain application name
      // change it for correct importing GXZ
      if(application.getRepositoryConfig().getDb() instanceof GXCustomDBConfiguration)
      {
        GXCustomDBConfiguration gxzConfig = (GXCustomDBConfiguration) application.getRepositoryConfig().getDb();
        // The URL is changed with a plain substring replace, so every occurrence of the old name
        // inside the URL is replaced.
        gxzConfig.setURL(gxzConfig.getURL().replace(application.getName(), fixedApplicationName));
      }
      // Changed last, because the steps above still need the old name to find the folder and the
      // URL text.
      application.setName(fixedApplicationName);
    }
    return saveRequired;
  }

  private boolean copyApplicationFile(String appName, String sourceFileName,
      String targetFolderName, String newName) throws IOException
  {
    // The return value means the configuration should now point at the relative name. It is false
    // for an empty or relative path and true for an absolute one.
    if (GXStringUtil.isStringEmpty(sourceFileName))
      return false;
    // System property variables are expanded before the absolute path check.
    sourceFileName = GXStringUtil.convertStringWithSystemPropertiesVariables(sourceFileName);
    File sourceFile = new File(sourceFileName);
    if (!sourceFile.isAbsolute())
    {
      return false;
    }
    // A missing source still returns true, so the configuration is switched to the relative name
    // even though no file is copied.
    if (!sourceFile.exists())
      return true;
    File targetFolder = new File(GXServerFilesUtil.getHostAppFolder(appName),
        targetFolderName);
    File targetFile = new File(targetFolder, newName);
    // An existing target is never overwritten.
    if (!targetFile.exists())
    {
      targetFolder.mkdirs();
      GXFileUtil.copyFile(sourceFile, targetFile);
    }
    return true;
  }

}
