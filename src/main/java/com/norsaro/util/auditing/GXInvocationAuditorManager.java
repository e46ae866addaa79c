/*
 * Keeps one process-wide registry of live auditors keyed by id, the shared auditing configuration
 * they read, and a collector holding the performance data of auditors already returned. An auditor
 * is created only for an application whose configuration enables auditing. It stays registered
 * until returnAuditor or removeAuditor drops it, and on return its collector is merged into the
 * retained totals. collectBlockData combines those totals with the live collectors, and every
 * instance method is synchronized on the single instance.
 */
package com.norsaro.util.auditing;

import com.norsaro.util.GXLog;
import com.norsaro.util.GXObjectUtils;
import com.norsaro.util.auditing.config.GXAuditingApplicationConfiguration;
import com.norsaro.util.auditing.config.GXAuditingConfiguration;
import com.norsaro.util.auditing.config.GXAuditingNodeConfiguration;
import com.norsaro.util.logging.GXStopAppenderEventMessage;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

/**
 * In order to create a Invocation Auditor a manager is needed.
 * This is a singleton component that stores all existing auditors and
 * their respecive collections.
 *
 */
public final class GXInvocationAuditorManager {

    /**
     * Live auditors by id; getAuditor resolves attachToProcess targets from here.
     */
    private Map<Long, GXInvocationAuditor> m_auditors;
    /**
     * Totals of auditors that went through returnAuditor; auditors dropped by removeAuditor or
     * clearAuditors alone add nothing here.
     */
    private GXInvocationPerformanceCollector m_collectedData;
    /**
     * Passed by reference to each new auditor, so later changes to node configurations reach live
     * auditors. Their default parameters, however, were fixed when each auditor was constructed.
     */
    private GXAuditingConfiguration m_configuration;

    /**
     * Read and incremented only inside the synchronized createInvocationAuditor, so ids start at 0
     * and are not repeated during a run.
     */
    private static long nextAuditorID = 0;
    /**
     * Created eagerly with the class, so getInstance needs no lock.
     */
    private static GXInvocationAuditorManager instance = new GXInvocationAuditorManager();

    private GXInvocationAuditorManager() {
        m_auditors = new HashMap<Long, GXInvocationAuditor>();
        m_collectedData = new GXInvocationPerformanceCollector();
        m_configuration = new GXAuditingConfiguration();
    }

    public synchronized GXInvocationAuditor createInvocationAuditor(String applicationName, String guid) {
    	GXAuditingApplicationConfiguration applConf = m_configuration.getAuditingApplicationByGuid(guid);
    	// Returns null when the guid has no application configuration or auditing is disabled for
    	// it, so callers must check the result.
    	if(applConf == null || !applConf.isEnableAuditing()) {
    		return null;
    	}
        GXInvocationAuditor auditor = new GXInvocationAuditor(new Long(nextAuditorID++), 
        		applicationName, m_configuration, guid);
        m_auditors.put(auditor.getID(), auditor);
        return auditor;
    }

	public synchronized void returnAuditor(GXInvocationAuditor auditor) {
		// Data is merged before removal so that it is kept after the auditor leaves the registry.
		m_collectedData.addPerformanceCollectorData(auditor.getPerformanceCollector());
		removeAuditor(auditor.getID());
	}

    public synchronized void removeAuditor(Long id) {
    	GXInvocationAuditor auditor = m_auditors.get(id);
    	// Unknown ids are ignored, so removing an auditor twice sends only one stop message.
    	if(auditor == null) {
    		return;
    	}
        // The stop message carries the auditor id under the key "%p" and is logged before the
        // auditor leaves the map.
        Hashtable identifiers = new Hashtable();
        identifiers.put("%p", id);
        GXLog.info(this, new GXStopAppenderEventMessage(identifiers));
        m_auditors.remove(id);
    }

	public synchronized void clearAuditors() {
		// Drops all auditors without merging their data or logging stop messages.
		m_auditors.clear();
	}

	public synchronized void clearCollectedBlockData(String blockName) {
		m_collectedData.clearBlockData(blockName);
	}
	
	/**
	 * Adds the retained totals to the live data of every registered auditor; like the other
	 * methods this one is synchronized.
	 */
	public synchronized GXInvocationPerformanceCollector.InvocationBlockData collectBlockData(String blockName) {
		GXInvocationPerformanceCollector.InvocationBlockData totalBlockData
				= new GXInvocationPerformanceCollector.InvocationBlockData(blockName);
		// The retained totals are added first, then each live auditor's data for the block; live
		// auditors without data for that block are skipped.
		totalBlockData.addBlockData(m_collectedData.getInvocationBlockData(blockName));
		for(GXInvocationAuditor auditor : m_auditors.values()) {
    		GXInvocationPerformanceCollector.InvocationBlockData blockData 
					= auditor.getPerformanceCollector().getInvocationBlockData(blockName);
			if(blockData != null) {
				totalBlockData.addBlockData(blockData);
			}
		}
		return totalBlockData;
	}
	
	public synchronized void replaceAuditingApplication(GXAuditingApplicationConfiguration config) {
		m_configuration.replaceAuditingApplicationConfiguration(config);
	}

    /**
     * Adds Auditing Properties to the central Auditor.
     * Replaces node and application configurations that already
     * exist and adds those that don't exist yet.
     *
     * @param configuration the configuration to add
     */
    public synchronized void addConfiguration(GXAuditingConfiguration configuration) {
        // The default configuration is replaced only when the incoming configuration sets one.
        if(configuration.getAuditingDefault() != null)
            m_configuration.setAuditingDefault(configuration.getAuditingDefault());

        //Import all AuditingNodeConfigurations
        List<GXAuditingNodeConfiguration> nodeConfigList = configuration.getAuditingNodeList();
        for(GXAuditingNodeConfiguration temp : nodeConfigList){
            // Nodes are matched by name and applications by guid: a match is replaced, and
            // anything else is appended to the stored lists.
            if(m_configuration.getAuditingNodeByName(temp.getName())!=null)
                m_configuration.replaceAuditingNodeConfiguration(temp);
            else
                m_configuration.getAuditingNodeList().add(temp);
        }

        //Import all AuditingApplicationConfigurations
        for(GXAuditingApplicationConfiguration temp : configuration.getAuditingApplications().values()){
            if(m_configuration.getAuditingApplicationByGuid(temp.getAuditingGuid())!=null)
                m_configuration.replaceAuditingApplicationConfiguration(temp);
            else
                m_configuration.getAuditingApplications().put(temp.getAuditingGuid(), temp);
        }
    }

    public synchronized  GXAuditingConfiguration getConfiguration() {
        // Returns what deepClone yields instead of the stored configuration object; changes to the
        // stored configuration go through addConfiguration and replaceAuditingApplication.
        return (GXAuditingConfiguration) GXObjectUtils.instance().deepClone(m_configuration);
    }

    public static GXInvocationAuditorManager getInstance() {
        return instance;
    }

    public synchronized  Map<Long, GXInvocationAuditor> getAuditors() {
        // Returns a new map of the same auditor objects, so callers can iterate while auditors are
        // added or removed.
        return new HashMap<Long, GXInvocationAuditor>(m_auditors);
    }

    public synchronized GXInvocationAuditor getAuditor(Long auditorId) {
        return m_auditors.get(auditorId);
    }
}
