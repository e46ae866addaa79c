/*
 * Builds navigation map steps during trace replay by pairing each replayed screen with the screen
 * and send data kept from the previous call, and asking GXMapStepsCreator to add a step between
 * them. Each outcome becomes a report entry or a debug log line, and a design-time error is logged
 * without stopping playback. After each call the current screen and its send data become the new
 * previous pair, so calls must arrive in trace order on one instance.
 */
package com.norsaro.applinx.server.core.trace.extract.mapsteps;

import com.norsaro.applinx.baseobject.GXFieldCollection;
import com.norsaro.applinx.baseobject.GXIField;
import com.norsaro.applinx.baseobject.internal.GXClientField;
import com.norsaro.applinx.common.designtime.exceptions.GXDesignTimeException;
import com.norsaro.applinx.common.designtime.model.GXIApplicationContext;
import com.norsaro.applinx.common.designtime.model.entity.map.GXMapStepsCreator;
import com.norsaro.applinx.common.runtime.message.GXReplayerSendData;
import com.norsaro.applinx.common.runtime.screen.GXRuntimeScreen;
import com.norsaro.applinx.server.core.trace.extract.GXAutoExtractScreensAndStepsReport;
import com.norsaro.applinx.server.core.trace.player.GXITraceAction;
import com.norsaro.applinx.server.core.trace.player.GXTracePlayerException;
import com.norsaro.util.GXLog;
import com.norsaro.util.GXStringUtil;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

public class GXMapStepsCreationTraceAction implements GXITraceAction
{
	private GXIApplicationContext						m_application;
	/**
	 * Null until the first screen with send data arrives; afterwards it is the source side of the
	 * next step.
	 */
	private GXRuntimeScreen								m_prevScreen;
	/**
	 * Stored only after its fields are converted; its send-key action labels a created step.
	 */
	private GXReplayerSendData							m_prevScreenSentData;
	private GXAutoExtractScreensAndStepsReport	m_report;
	
	private static final String TARGET_SCREEN_UNKNOWN = "Target screen is not identified\n";
	
	private static final String STEP_CONFLICTS = "A step from screen {0} to screen {1} already exists with different properties. {2}\n";
	
	public GXMapStepsCreationTraceAction(GXIApplicationContext application, GXAutoExtractScreensAndStepsReport report)
	{
		m_application = application;
		m_report = report;
	}
	
	@SuppressWarnings("boxing")
	@Override
	public GXRuntimeScreen perform(GXRuntimeScreen currScreen, GXReplayerSendData sentData, int screenId) throws GXTracePlayerException
	{		
		// The first qualifying screen only seeds the previous pair, since a step needs both a
		// source and a target.
		if (isFirstScreen(currScreen, sentData))
		{
			savePrevSentData(sentData, currScreen);
			m_prevScreen = currScreen;
			return currScreen;
		}
		
		try
		{
			GXMapStepsCreator.GXAddStepResultObject result = GXMapStepsCreator.addStep
			(
				m_prevScreen, currScreen, m_prevScreenSentData, m_application
			);		
			switch (result.getStepResult())
			{		
				case INVALID_STEP:
				{
					// Reported only when the current screen has a name other than UNKNOWN; an
					// UNKNOWN target goes to the debug log only.
					if (!currScreen.getName().equals("UNKNOWN"))
					{
						m_report.checkingScreen(screenId);
						m_report.stepNotCreated(TARGET_SCREEN_UNKNOWN);
					}
					else GXLog.debug(this, TARGET_SCREEN_UNKNOWN);
				}
				break;
				
				case STEP_CONFLICTS_WITH_EXISTING_STEP:
				{
					String conflictData = result.getResultData();
					// A conflict with blank details is logged instead of reported, so the report
					// never shows an empty reason.
					if (!GXStringUtil.isStringEmptyWithTrim(conflictData))
					{
						m_report.checkingScreen(screenId);
						m_report.stepNotCreated
						(
							MessageFormat.format(STEP_CONFLICTS, m_prevScreen.getName(), currScreen.getName(), conflictData)
						);
					}
					else GXLog.debug(this, "Steps conflict data is empty.");
				}
				break;
				
				case STEP_ALREADY_EXISTS:
				{
					GXLog.debug(this, "Steps exists.");
				}
				break;
				
				// Any other result counts as a new step and is reported with both screen names and
				// the send-key action.
				default:
				{
					m_report.checkingScreen(screenId);
					m_report.stepCreated(m_prevScreen.getName(), currScreen.getName(), m_prevScreenSentData.getSendKeyAction());
				}
			}
		}
		catch (GXDesignTimeException ex)
		{
			GXLog.exception(this, ex, "Error while adding a map step from [" + m_prevScreen.getName() + "] to [" + currScreen.getName() + "].");
		}
		
		// Also runs after the catch, so a failed step still advances the previous pair and the
		// next step starts from this screen.
		savePrevSentData(sentData, currScreen);
		m_prevScreen = currScreen;
		return currScreen;
	}

	private void savePrevSentData(GXReplayerSendData sentData, GXRuntimeScreen screen)
	{
		convertFieldsToApplicationFields(sentData, screen);
		m_prevScreenSentData = sentData;
	}
	
	private void convertFieldsToApplicationFields(GXReplayerSendData sentData, GXRuntimeScreen screen)
	{
		// Each sent field is looked up by row, column and content on the screen, and a match
		// replaces it with the client field. A miss keeps the original, so the field count and
		// order stay the same.
		List<GXIField> convertedFields = new ArrayList<>(sentData.getFields().getFields().length);
		for (GXIField field : sentData.getFields().getFields())
		{
			GXClientField appField = GXClientField.getClientField
			(
				field.getPosition().getRow(), field.getPosition().getColumn(), field.getContent(), screen
			);
			
			if (appField != null) convertedFields.add(appField);
			else convertedFields.add(field); 			
		}
		
		sentData.setFields(new GXFieldCollection(convertedFields.toArray(new GXIField[convertedFields.size()])));
	}
	
	private boolean isFirstScreen(GXRuntimeScreen currScreen, GXReplayerSendData sentData)
	{
		return (m_prevScreen == null && sentData != null && currScreen != null);
	}

}
