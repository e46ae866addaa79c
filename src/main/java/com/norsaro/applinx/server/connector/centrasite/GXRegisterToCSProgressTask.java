/*
 * Progress task that registers an application with CentraSite. The asset list is built in the
 * constructor so getTotalWork can size progress from it. beginProcess sends the task through the
 * factory's registerApplication using the configured host, port and credentials, and keeps the
 * returned report.
 */
package com.norsaro.applinx.server.connector.centrasite;

import com.norsaro.applinx.common.designtime.exceptions.GXDataRetrievalException;
import com.norsaro.applinx.common.designtime.exceptions.GXDesignTimeException;
import com.norsaro.applinx.common.designtime.model.config.server.GXCentraSiteConfiguration;
import com.norsaro.applinx.server.core.GXSubTask;
import com.norsaro.applinx.server.runtime.GXServerContext;

import java.net.ConnectException;
import java.net.UnknownHostException;
import java.util.List;

public class GXRegisterToCSProgressTask extends GXCentraSiteProgressTask {

    public GXRegisterToCSProgressTask(Long progressBarId, final String applicationGuid) throws UnknownHostException, GXDesignTimeException, GXDataRetrievalException {
        super(progressBarId, applicationGuid);
        createAllAssetDescriptors(applicationGuid);
    }

    @Override
    protected List<GXSubTask> initializeSubTasks() {
        return null;
    }

    @Override
    public int getTotalWork() {
        // For example, an application with 2 entities has 5 assets, so the total is 1 + 1 + 1 + 2
        // × 5 = 13.
        int connectTime = 1;
        int assetCreation = 2; // each asset takes two work
        int flush = 1;
        int disconnect = 1;
        return connectTime + flush + disconnect + (assetCreation * getAssetDescriptors().size());
    }

    @Override
    public String getJobName() {
        return "Registering to CentraSite";
    }

    @Override
    protected void beginProcess() throws GXDesignTimeException, GXDataRetrievalException, ConnectException {
        GXCentraSiteConfiguration csConfig = GXServerContext.instance().getServerConfiguration().getCentraSiteConfig();
        m_report = GXCentrasiteConnectorFactory.registerApplication(csConfig.getHost(),
                csConfig.getPort(), csConfig.getUser(), csConfig.getDecodedPassword(), this);
        // The whole total is reported in one step after the connector call returns; if that call
        // throws, no work is recorded here.
        updateWork("Register Application", getTotalWork());
    }

    public String getReport() {
        return m_report;
    }

    /**
     * Here super.stop resolves to GXCentraSiteProgressTask.stop, so this goes through cancelAction
     * with the job id, whereas the parent's version calls the base stop directly.
     */
    @Override
    public void setOperationWasRolledBack() {
        super.stop();
    }

}
