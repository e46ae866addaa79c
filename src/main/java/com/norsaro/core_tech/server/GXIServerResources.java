/*
 * Server-wide services handed to hosts, applications and entities. These cover lookup of
 * applications and their contexts by name or guid, and of hosts by name. They also cover the
 * worker pool and task execution, configuration, mail, encryption and file-signing settings,
 * listeners for application creation and user connections, reference lookup and maintenance tasks.
 * Through the interface it extends, it also receives communication handler events.
 */
package com.norsaro.core_tech.server;

import com.norsaro.applinx.common.designtime.model.GXIApplicationContext;
import com.norsaro.applinx.common.designtime.model.entity.GXReferenceLookup;
import com.norsaro.applinx.common.runtime.GXIUserConnectionListener;
import com.norsaro.applinx.server.core.GXAppl;
import com.norsaro.applinx.server.core.GXApplsManager;
import com.norsaro.applinx.server.core.GXICommunicationHandlerListener;
import com.norsaro.applinx.server.core.maintenance.GXMaintenanceTaskExecuter;
import com.norsaro.core_tech.config.GXConfigManagerV2;
import com.norsaro.util.mail.GXIMailSender;
import com.norsaro.util.recycle.Stoppable;
import com.norsaro.util.recycle.pool.WorkerPool;

import java.io.File;
import java.util.List;

public interface GXIServerResources extends GXICommunicationHandlerListener
{
  /**
  * Returns the application context ({@link com.norsaro.applinx.common.designtime.model.GXIApplicationContext})
  * object by the application name.
  *
  * @param applicationName
  *            The required application name.
  * @return {@link com.norsaro.applinx.common.designtime.model.GXIApplicationContext} object
  *          representing the required application.
  */
public GXIApplicationContext getApplicationContext(String applicationName);

  public GXIApplicationContext checkApplicationContextByGuid(String guid);

  public GXAppl getApplication(String applicationName);

  public GXAppl getApplicationByGuid(String guid);

  public GXAppl checkApplicationByGuid(String guid);

  
  public GXHost getHost(String hostName);
  

  public WorkerPool getWorkerPool();
  
  public void execute(Stoppable task);


  /**
   * Creates a list with the loaded applications.
   * @return a list of {@link GXAppl} of all loaded applications.
   */
  public List<GXAppl> getApplications();
   
  public String getName();

  public String getVersion();

  public File getHomeDirectory();

  public GXConfigManagerV2 getConfig();

  public GXIMailSender getMailSender();
 
  public boolean isEncryptionEnabled();
 
  public String getDataEncryptionKey();
 
  public String getFileHashingAlgorithm();
  
  public String getFileSignatureKey();
  
  /**
   * Listeners added here stay registered until they are passed to removeApplCreationListener.
   */
  public void addApplCreationListener(GXApplsManager.IApplListener listener);
  
  public void removeApplCreationListener(GXApplsManager.IApplListener listener);
  
  public GXReferenceLookup getReferenceLookup();
  
  public GXMaintenanceTaskExecuter getMaintenanceManager();
  
  public GXIUserConnectionListener getUserConnectionListener();
}
