/*
 * Base for progress tasks that carry an application to CentraSite. Subclasses call
 * createAllAssetDescriptors to take a snapshot of the CentraSite configuration and build the asset
 * list, which getAssetDescriptors then exposes for progress sizing. The connector factory assigns
 * the job id through setJobId before any proxy call. stop passes that id to
 * GXCentrasiteConnectorFactory.cancelAction so the running connector job can be cancelled.
 */
package com.norsaro.applinx.server.connector.centrasite;

import com.norsaro.applinx.common.connector.centrasite.model.asset.interfaces.GXIAssetDescriptor;
import com.norsaro.applinx.common.designtime.entity.converter.GXApplicationConverter;
import com.norsaro.applinx.common.designtime.exceptions.GXDataRetrievalException;
import com.norsaro.applinx.common.designtime.exceptions.GXDesignTimeException;
import com.norsaro.applinx.common.designtime.model.GXIApplicationContext;
import com.norsaro.applinx.common.designtime.model.config.server.GXCentraSiteConfiguration;
import com.norsaro.applinx.server.core.GXProgressTask;
import com.norsaro.applinx.server.runtime.GXServerContext;

import java.net.UnknownHostException;
import java.util.Collection;

public abstract class GXCentraSiteProgressTask extends GXProgressTask {

	private GXCentraSiteConfiguration m_CSConfiguration;
	/**
	 * Null until createAllAssetDescriptors runs.
	 */
	private Collection<GXIAssetDescriptor> m_assetDescriptors;
	private final String m_ApplicationGuid;
	/**
	 * Stays 0 until the factory's invoke assigns an id, and stop sends whatever value it holds at
	 * that moment.
	 */
	private int m_jobId;
	/**
	 * Subclasses fill this with the text returned from the connector call.
	 */
	protected String m_report;

	public GXCentraSiteProgressTask(Long progressBarId, final String applicationGuid) {
		super(progressBarId, Boolean.TRUE.booleanValue());
		m_ApplicationGuid = applicationGuid;
	}

	/**
	 * Builds the list from the application's entities, then appends three more assets: the
	 * application itself, its host configuration and the ApplinX server. The size is therefore the
	 * entity count plus three. The configuration snapshot taken here is what getCSConfiguration
	 * later returns.
	 */
	protected void createAllAssetDescriptors(String appGuid) throws GXDesignTimeException, GXDataRetrievalException,
			UnknownHostException {
		GXApplicationConverter appConverter = new GXApplicationConverter();
		m_CSConfiguration = GXServerContext.instance().getServerConfiguration().getCentraSiteConfig();
		GXIApplicationContext applContext = GXServerContext.instance().getApplication(appGuid);
		m_assetDescriptors = appConverter.convertEntitiesToAssets(applContext);
		m_assetDescriptors.add(appConverter.convertApplicationToAsset(applContext));
		m_assetDescriptors.add(appConverter.convertHostToAsset(applContext.getHostConfiguration()));
		m_assetDescriptors.add(appConverter.convertApplinxServerToAsset(applContext));
	}

	public String getApplicationGuid() {
		return m_ApplicationGuid;
	}

	public Collection<GXIAssetDescriptor> getAssetDescriptors() {
		return m_assetDescriptors;
	}

	public GXCentraSiteConfiguration getCSConfiguration() {
		return m_CSConfiguration;
	}

	@Override
	public abstract String getJobName();

	public int getJobId() {
		return m_jobId;
	}

	public void setJobId(int id) {
		m_jobId = id;
	}

	/**
	 * Goes straight to the base GXProgressTask stop and skips the cancelAction call in this
	 * class's stop.
	 */
	public void setOperationWasRolledBack() {
		super.stop();
	}

	@Override
	public void stop() {
		// The inherited cancel flag takes whatever cancelAction reports, so a refused cancellation
		// leaves the task marked as not canceled.
		m_canceled = GXCentrasiteConnectorFactory.cancelAction(m_jobId, this);
	}

	@Override
	public void updateWork(String subTaskName, int subTaskWeight) {
		super.updateWork(subTaskName, subTaskWeight);
	}

}
