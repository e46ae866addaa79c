/*
 * Updates an application's assets on the remote service as a progress task. The constructor builds
 * all asset descriptors for the GUID up front, so getTotalWork can size the job from their count
 * before work starts. beginProcess then reads connection settings from the server configuration
 * and hands them, with the GUID and this task, to the connector factory, whose returned report
 * getResult exposes. Unlike the unregister task, beginProcess makes no updateWork calls of its
 * own.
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

public class GXUpdateCSProgressTask extends GXCentraSiteProgressTask {

	public GXUpdateCSProgressTask(Long progressBarId, String applicationGuid) throws GXDesignTimeException,
			GXDataRetrievalException, UnknownHostException {
		super(progressBarId, applicationGuid);
		// Must run here, because getTotalWork reads getAssetDescriptors; a failure aborts
		// construction with one of the declared exceptions.
		createAllAssetDescriptors(applicationGuid);
	}

	@Override
	public void updateWork(String subTaskName, int subTaskWeight) {
		super.updateWork(subTaskName, subTaskWeight);
	}

	@Override
	protected List<GXSubTask> initializeSubTasks() {
		return null;
	}

	@Override
	public String getJobName() {
		return "Update Application on CentraSite";
	}

	public String getResult() {
		return m_report;
	}

	@Override
	public int getTotalWork() {
		// Each descriptor costs 2 units and the fixed steps 1 each; with 3 descriptors that is 1 +
		// 1 + 1 + 2 * 3 = 9, and with none it is 3.
		int connectTime = 1;
		int assetCreation = 2;
		int flush = 1;
		int disconnect = 1;
		return (connectTime + flush + disconnect + assetCreation * getAssetDescriptors().size());
	}

	@Override
	protected void beginProcess() throws GXDesignTimeException, GXDataRetrievalException, ConnectException {
		GXCentraSiteConfiguration csConfig = GXServerContext.instance().getServerConfiguration().getCentraSiteConfig();
		m_report = GXCentrasiteConnectorFactory.updateApplication(csConfig.getHost(), csConfig.getPort(),
				csConfig.getUser(), csConfig.getDecodedPassword(), getApplicationGuid(), this);
	}

}
