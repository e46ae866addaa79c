/*
 * Creates a screen entity for each replayed screen still named UNKNOWN, using the screen group
 * whose pattern matches it. The pattern extracts a name, which is replaced when empty or flagged
 * by the uniqueness check, and then builds the entity. The stored entity, given a host screen
 * image in a handler context, is returned as an offline screen, so later actions see the new
 * identification. If creation fails or no group matches, the input screen passes through
 * unchanged.
 */
package com.norsaro.applinx.server.core.trace.extract.screens;

import com.norsaro.applinx.common.designtime.exceptions.GXDesignTimeException;
import com.norsaro.applinx.common.designtime.model.GXIApplicationContext;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntity;
import com.norsaro.applinx.common.designtime.model.entity.screen.GXAbstractFieldMapping;
import com.norsaro.applinx.common.designtime.model.entity.screen.GXSingleScreenEntity;
import com.norsaro.applinx.common.designtime.model.entity.screengroup.GXScreenGroupEntity;
import com.norsaro.applinx.common.runtime.message.GXReplayerSendData;
import com.norsaro.applinx.common.runtime.screen.GXRuntimeScreen;
import com.norsaro.applinx.server.core.GXHandlerApplicationContext;
import com.norsaro.applinx.server.core.GXHostConnection;
import com.norsaro.applinx.server.core.trace.extract.GXAutoExtractScreensAndStepsReport;
import com.norsaro.applinx.server.core.trace.player.GXITraceAction;
import com.norsaro.applinx.server.core.trace.player.GXTracePlayerException;
import com.norsaro.util.GXLog;
import com.norsaro.util.GXStringUtil;

import java.util.List;

public class GXScreensCreationTraceAction implements GXITraceAction
{	
	private GXIApplicationContext											m_application;
	private GXAutoExtractScreensAndStepsReport						m_report;
	private GXHostConnection												m_conn;
	
	public GXScreensCreationTraceAction
	(
		GXIApplicationContext application, GXAutoExtractScreensAndStepsReport report, GXHostConnection conn
	)
	{
		m_application = application;
		m_report = report;
		m_conn = conn;
	}

	@Override
	public GXRuntimeScreen perform(GXRuntimeScreen screen, GXReplayerSendData sentData, int screenId)
	throws GXTracePlayerException
	{
		// The comparison ignores case, and identified screens return without any report entry.
		if (!screen.getName().equalsIgnoreCase("UNKNOWN"))
		{
			GXLog.debug(this, "Screen is already identified.");
			return screen;
		}
		
		m_report.checkingScreen(screenId);
		
		String screenName;
			GXScreenGroupEntity sg = GXScreenGroupEntity.validateAndGetScreenGroupWithPattern(screen, m_application);
			// Without a matching group the report records that none was found, and the screen is
			// returned as is.
			if (sg != null)
			{
				try
				{
					screenName = getValidScreenName(sg, sg.getScreenPattern().extractScreenName(screen));
					GXSingleScreenEntity screenEntity = sg.getScreenPattern().createScreenEntity
					(
						screen, m_application, sg.getDescriptor().getParent().getGuid(), screenName
					);
					// A pattern that yields no entity leaves the screen unchanged and writes no
					// creation entry.
					if (screenEntity == null) return screen;
					List<GXAbstractFieldMapping> screenFields = screenEntity.getMappings();
					
					GXIEntity entity = storeNewEntity(screenEntity, screenFields);
					m_report.screenCreated(entity.getDescriptor().getName(), sg.getDescriptor().getName());
					
					// Reloads the stored entity by its GUID as an offline screen, which replaces
					// the runtime screen for the actions that follow.
					return m_application.getOfflineScreen(entity.getDescriptor().getGuid(), false);
				}
				catch (GXDesignTimeException ex)
				{
					// Error 5102 is expected here and not logged
					if (ex.getErrorCode() != 5102)
						GXLog.exception(this, ex, ex.getMessage());
					return screen;
				}
			}
			else m_report.noScreenGroup();
		
		return screen;
	}
	
	private String getValidScreenName(GXScreenGroupEntity screenGroup, String name)
	{
		// An empty or whitespace-only name is replaced by a suggestion based on the word Screen,
		// and the report records the substitute.
		if (GXStringUtil.isStringEmptyWithTrim(name))
		{
			String newName = screenGroup.getScreenPattern().suggestNewName
			(
				screenGroup.getDescriptor().getFolder(), "Screen"
			);
			m_report.screenNameIsEmpty(newName); 
			return newName;
		}
		
		// When this check returns true, the extracted name is replaced by a suggestion derived
		// from it, and both names go to the report.
		if (screenGroup.getScreenPattern().checkUniqueScreenName(screenGroup.getDescriptor().getFolder(), name))
		{
			String newName = screenGroup.getScreenPattern().suggestNewName
			(
				screenGroup.getDescriptor().getFolder(), name
			);
			m_report.screenNameAlreadyExists(name, newName);
			return newName;
		}
		
		return name;
	}
	
	private GXIEntity storeNewEntity(GXSingleScreenEntity entity, List<GXAbstractFieldMapping> screenFields)
	throws GXDesignTimeException
	{
		// The image comes from the connection's current screen, so this must run while the
		// connection still shows the replayed screen.
		GXIEntity newEntity = m_application.createEntity(entity);
		
		if (m_application instanceof GXHandlerApplicationContext)
		{
			((GXHandlerApplicationContext) m_application).createScreenImage
			(
					m_conn.getScreenImageElement(), newEntity.getDescriptor().getGuid()
			);
		}
		
		return newEntity;
	}
	

}
