/*
 * Unregisters an application, identified by its GUID, from the remote service described in the
 * server's configuration, as a progress task. beginProcess reads host, port, user and decoded
 * password from that configuration and passes them, with the GUID and this task, to the connector
 * factory. The returned report is kept for getResult.
 */
package com.norsaro.applinx.server.connector.centrasite;

import com.norsaro.applinx.common.designtime.exceptions.GXDesignTimeException;
import com.norsaro.applinx.common.designtime.model.config.server.GXCentraSiteConfiguration;
import com.norsaro.applinx.server.core.GXSubTask;
import com.norsaro.applinx.server.runtime.GXServerContext;

import java.net.ConnectException;
import java.util.List;

public class GXUnregisterToCSProgressTask extends GXCentraSiteProgressTask {

	public GXUnregisterToCSProgressTask(Long progressBarId, String applicationGuid) {
		super(progressBarId, applicationGuid);
	}

	@Override
	protected List<GXSubTask> initializeSubTasks() {
		return null;
	}

	@Override
	public String getJobName() {
		return "Unregister Application from CentraSite";
	}

	@Override
	public int getTotalWork() {
		// Matches the final weight of 2 passed to updateWork in beginProcess, so progress runs
		// from 0 to 2 of 2.
		return 2;
	}

	@Override
	protected void beginProcess() throws ConnectException, GXDesignTimeException {
		updateWork("Unregister Application", 0);
		GXCentraSiteConfiguration csConfig = GXServerContext.instance().getServerConfiguration().getCentraSiteConfig();
		// If this call throws, m_report keeps its old value and the closing updateWork below is
		// never reached.
		m_report = GXCentrasiteConnectorFactory.unregisterApplication(csConfig.getHost(), csConfig.getPort(),
				csConfig.getUser(), csConfig.getDecodedPassword(), getApplicationGuid(), this);
		updateWork("Unregister Application", 2);
	}

	public String getResult() {
		return m_report;
	}

}
