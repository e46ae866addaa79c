/*
 * Starts server applications and keeps them in a GXApplTable. Each application is created lazily
 * the first time it is looked up by name or guid, or eagerly from startAutomatic. Startup goes
 * through startAppl: make the home directory, register the application in the table, start it,
 * tell listeners, then refresh its context. Lookups first read the table without this object's
 * lock and take the lock only to check again and start, so concurrent lookups of the same key do
 * not start an application twice. Configuration updates, deletions, pop-up messages and lock
 * changes are broadcast to IApplListener instances through the listener container's proxy.
 */
package com.norsaro.applinx.server.core;

import com.norsaro.applinx.common.GXConsts;
import com.norsaro.applinx.common.designtime.exceptions.GXDesignTimeException;
import com.norsaro.applinx.common.designtime.model.GXApplicationDescriptor;
import com.norsaro.applinx.common.designtime.model.config.GXApplicationConfiguration;
import com.norsaro.applinx.common.designtime.model.config.hosts.GXAbstractHostConfiguration;
import com.norsaro.applinx.common.designtime.model.config.hosts.GXIDisplayHostConfiguration;
import com.norsaro.applinx.common.designtime.model.db.GXAbstractDBConfiguration;
import com.norsaro.core_tech.config.GXConfigManagerV2;
import com.norsaro.core_tech.server.GXAbstractServerObject;
import com.norsaro.core_tech.server.GXIServerResources;
import com.norsaro.util.GXLog;
import com.norsaro.util.GXStringUtil;
import com.norsaro.util.listeners.GXListenersContainer;

import java.io.File;
import java.util.Iterator;
import java.util.List;

public class GXApplsManager extends GXAbstractServerObject {
    
    

    /**
     * Callbacks that listeners receive on application creation, configuration update, deletion,
     * pop-up message change and lock change.
     */
    public interface IApplListener {

        void newApplCreated(GXAppl appl);

        void updateApplConfig(GXApplicationConfiguration newConfiguration, boolean isReloadNeeded,boolean reloadUI);

        void applDeleted(String guid);

        void updateApplPopupMessage(String guid, String popupMessage);

        void updateAppLockStatus(String guid, boolean isLock);

    }

    GXApplsManager(GXIServerResources glb) {
        super(glb);
        m_applTable = new GXApplTable();
    }

    public void init() {
        // Reads the configured default name; startAutomatic fills in a fallback only when this is
        // empty, so calling init after startAutomatic would replace that fallback.
        m_defaultAppl = ((GXServerResources) getServerContext()).getConfig().getServer().getDefaultApplication();
    }

    
    public void stop() {
        // we check all applications to determine the disconnect delay
        if (m_applTable != null) {
            // The delay flag is sticky: once any application asks for a long shutdown delay it
            // stays true. The database and the application are still stopped for every entry.
            for (GXAppl curr : m_applTable.getApplications()) {
                if (!m_isLongDelayForShutdown) {
                    if (curr.isLongDelayForShutdown()) {
                        m_isLongDelayForShutdown = true;
                    }
                }
                curr.getDB().stop();
                curr.stop(true);
            }
        }
    }

    protected boolean isLongDelayForShutdown() {
        return m_isLongDelayForShutdown;
    }

    public void startAutomatic() {
        GXConfigManagerV2 conf = ((GXServerResources) getServerContext()).getConfig();

        List<GXApplicationConfiguration> apps = conf.getApplications();
        for (GXApplicationConfiguration applConfig : apps) 
		{
			if(applConfig.getStartupType() == GXApplicationDescriptor.GXApplicationStartUpType.AUTOMATIC) 
			{
				// Database types are compared by enum name. Only applications on the internal
				// repository start here; the others start on their first lookup unless they are
				// DISABLED.
				if(applConfig.getRepositoryConfig().getDb().getDBType().name().equals(GXAbstractDBConfiguration.GXDBType.INNER.name())) 
				{
					startAppl(applConfig);
				}
				else 
				{
					GXLog.info(this, "The application hasn’t started automatically since its repository is not Internal " + GXConsts.getAdminName() + " Repository");
                }
            }
		}
		// Falls back to the first configured application, whatever its startup type, when no
		// default was set.
		if(GXStringUtil.isStringEmpty(this.m_defaultAppl) && apps.size() > 0) 
		{
			this.m_defaultAppl = apps.get(0).getName();
			GXLog.warning(this, "Default Application not specified. Using " + m_defaultAppl + " as default");
		}
    }

    private synchronized GXAppl startAppl(GXApplicationConfiguration applConfig) {
        File homeDir = getAppHomeDirectory(applConfig.getName());

        // The table is filled before start, so lookups made while the application starts already
        // find this instance instead of starting another.
        GXAppl appl = new GXAppl(getServerContext(), applConfig, homeDir);
        m_applTable.putAppl(appl);
        appl.start(applConfig);

        notifyApplCreated(appl);

        // initialize the application
        try {
            // Initialization failures are only logged; the application stays in the table and is
            // still returned.
            appl.getApplicationContext().refreshApplication();
        } catch (GXDesignTimeException e) {
            GXLog.error(this, "Application " + applConfig.getName() + " could not be initialized: " + e.toString());
        }

        return appl;

    }

    public GXAppl getAppl(String applName) 
	{
        GXAppl appl = m_applTable.getAppl(applName);
        if (appl == null) 
		{
            // The second lookup runs under the same lock that startAppl holds, so two threads
            // asking for the same name start the application only once.
            synchronized (this) 
			{
                appl = m_applTable.getAppl(applName);
                if (appl == null) 
				{
                    // get application config
                    GXApplicationConfiguration applConfig = ((GXServerResources) getServerContext()).getConfig().getApplicationByName(applName);
                    // An unknown or DISABLED application gives null and is not started.
                    if (applConfig != null && applConfig.getStartupType() != GXApplicationDescriptor.GXApplicationStartUpType.DISABLED) {
						appl = startAppl(applConfig);
                    }
                }
            }
        }
        return appl;
    }

    public GXAppl getApplByGuid(String applGuid) {
        GXAppl appl = m_applTable.getApplByGuid(applGuid);
        if (appl == null) 
		{
            synchronized (this) 
			{
                appl = m_applTable.getApplByGuid(applGuid);
                if (appl == null) 
				{
                    // get application config
                    GXApplicationConfiguration applConfig = ((GXServerResources) getServerContext()).getConfig().getApplication(applGuid);
                    // Unlike getAppl, this starts the application whatever its startup type,
                    // including DISABLED.
                    if (applConfig != null) {
						appl = startAppl(applConfig);
                    }
                }
            }
        }
        return appl;
    }

    public String getDefaultApplicationName() {
        return m_defaultAppl;
    }

    // for deleting an application from the configuration
    public void removeApplByGuid(String guid) {
        // Listeners are told of the deletion even when no running application has this guid.
        GXAppl iapplication = checkApplByGuid(guid);
        if (iapplication != null) {
            iapplication.applicationDeleted();
            m_applTable.removeApplByGuid(guid);
        }
        notifyApplDeleted(guid);
    }

    public GXAppl checkApplByGuid(String guid) {
        return m_applTable.getApplByGuid(guid);
    }

    // for updating the hosts of the applications which use the old host name
    public void refreshHosts(GXIDisplayHostConfiguration newHost, String oldHostName) {
        String newHostName = newHost.getName();
        // An empty old name is replaced by the new name, so hosts are matched by their current
        // name.
        if (oldHostName.equals("")) {
            oldHostName = newHostName;
        }

        GXAppl appl = null;

        for (Iterator<GXAppl> iter = m_applTable.getApplications().iterator(); iter.hasNext();) {
            appl = iter.next();
            if (appl != null) {
                // Host names match ignoring case; the new host is cast to the abstract host type
                // that the setter takes.
                if (appl.conf.getApplicationHostConfig().getHostConfiguration().getName().equalsIgnoreCase(oldHostName)) {
                    appl.conf.getApplicationHostConfig().setDisplayHostConfiguration((GXAbstractHostConfiguration) newHost);
                }
            }
        }

    }

    private File getAppHomeDirectory(String applicationName) 
	{
        File applicationDir = new File(getApplicationsDirectory(), applicationName);
        // Subdirectories are created only together with a new application directory; an existing
        // directory is returned without adding any missing subdirectories.
        if (!applicationDir.exists()) {
            applicationDir.mkdir();
            // now create the subdirectories
            for (String subDirName : GXAppl.appSubDirectories) 
			{
				File subDir = new File(applicationDir, subDirName);
                subDir.mkdir();
            }
        }
        return applicationDir;
    }

    public File getApplicationsDirectory() 
	{
        File homedir = getServerContext().getHomeDirectory();
        // All application directories sit under host-applications in the server home directory.
        return new File(homedir, "host-applications");
    }

    public void updateApplication(GXApplicationConfiguration appConfig, boolean isReloadNeeded, boolean reloadUI) {

        GXAppl appl = checkApplByGuid(appConfig.getGuid());
        if (null != appl) 
		{
			// A rename re-registers the instance so its new name resolves; refreshSettings then
			// applies the rest of the configuration.
			if(!appl.getName().equalsIgnoreCase(appConfig.getName())) 
			{
				appl.setName(appConfig.getName());
				m_applTable.putAppl(appl);
			}
			appl.refreshSettings(appConfig, isReloadNeeded);
        }

        // Listeners hear about the update even when the application is not running.
        notifyApplUpdated(appConfig, isReloadNeeded, reloadUI);
    }

    public void updateApplicationPopUpMessage(String guid, String popupMessage) {
        notifyPopUpMessage(guid, popupMessage);
    }

    public void addApplCreationListener(IApplListener listener) {
        m_applCreationListeners.addListener(listener);
    }

    public void removeApplCreationListener(IApplListener listener) {
        m_applCreationListeners.removeListener(listener);
    }

    private void notifyApplCreated(GXAppl appl) {
        m_applCreationListeners.getProxy().newApplCreated(appl);
    }

    private void notifyApplDeleted(String guid) {
        m_applCreationListeners.getProxy().applDeleted(guid);
    }

    private void notifyApplUpdated(GXApplicationConfiguration newConfiguration, boolean isReloadNeeded,boolean reloadUI) {
        m_applCreationListeners.getProxy().updateApplConfig(newConfiguration, isReloadNeeded,reloadUI);
    }

    private void notifyPopUpMessage(String guid, String popupMessage) {
        m_applCreationListeners.getProxy().updateApplPopupMessage(guid, popupMessage);
    }

    public void updateappLockStatus(String guid, boolean onOff) {
        m_applCreationListeners.getProxy().updateAppLockStatus(guid, onOff);
    }

    private final GXApplTable m_applTable;

    private String m_defaultAppl;

    /**
     * Set during stop and never cleared.
     */
    private boolean m_isLongDelayForShutdown = false;

    private final GXListenersContainer<IApplListener> m_applCreationListeners = new GXListenersContainer<IApplListener>(IApplListener.class);

}
