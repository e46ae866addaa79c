/*
 * Rewrites the field values of certain path step actions for applications whose screen direction
 * is right-to-left, then saves the changed paths and builds a text report. The constructor copies
 * the given paths into a list, and shouldExecute selects application versions up to a fixed one.
 * execute walks each path's steps and actions, converts the value of every action whose type is 1,
 * and saves each path that had such an action unless the application is read-only.
 */
package com.norsaro.applinx.server.core.dbmanager.synchronize;

import com.norsaro.applinx.common.designtime.exceptions.GXDesignTimeException;
import com.norsaro.applinx.common.designtime.model.GXIApplicationContext;
import com.norsaro.applinx.server.core.GXAppl;
import com.norsaro.applinx.server.runtime.GXServerContext;
import com.norsaro.core_tech.entities.element.Action_Element;
import com.norsaro.core_tech.entities.element.Path_Element;
import com.norsaro.core_tech.entities.element.Step_Element;
import com.norsaro.util.GXLangConv;
import com.norsaro.util.GXLog;
import com.norsaro.util.GXStringConsts;
import com.norsaro.util.lang.bidi.GXLangConvContext;
import com.norsaro.util.version.GXVersion;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

public class GXOldPathRTLStepDefaultValueSynchronizationTask implements GXIEntitiesSynchronizationTask
{
	private final List<Path_Element> m_oldPathList;

	/**
	 * Drains the enumeration into a list so that execute can iterate the paths later. The list
	 * holds the same Path_Element objects, so execute changes them in place.
	 */
	public GXOldPathRTLStepDefaultValueSynchronizationTask(Enumeration<Path_Element> oldPathList)
	{
		m_oldPathList = new ArrayList<Path_Element>();
		while (oldPathList.hasMoreElements())
		{
			Path_Element nextPath = oldPathList.nextElement();
			m_oldPathList.add(nextPath);
		}
	}

	@Override
	public boolean shouldExecute(float dbVersion, GXVersion version)
	{
		// True when the application version is at or below the given version; dbVersion is not
		// consulted.
		if (version.compareTo(new GXVersion("8.2.1.0000.0152", "APX")) <= 0)
		{
			return true;
		}
		return false;
	}

	@Override
	public String execute(GXIApplicationContext application) throws GXDesignTimeException
	{
		// For applications whose screens are not right-to-left, nothing is changed and null is
		// returned instead of a report.
		if (!application.getConfiguration().getLanguageConfig().getLanguageDir().isScreenDirectionRTL())
		{
			return null;
		}

		GXAppl appl = GXServerContext.instance().getGXApplication(application.getName());
		StringBuffer report = new StringBuffer("\t\t\tPath Synchronization Results" + GXStringConsts.NEW_LINE + GXStringConsts.NEW_LINE
				+ GXStringConsts.NEW_LINE + "Checking Paths for step default values:" + GXStringConsts.NEW_LINE);

		boolean failed = false;
		for (Path_Element nextPath : m_oldPathList)
		{
			Enumeration<Step_Element> stepList = nextPath.getStep_List();
			// Set as soon as a matching action exists, even if the conversion leaves its value
			// unchanged, so such a path is still saved.
			boolean changed = false;
			while (stepList.hasMoreElements())
			{
				Step_Element stepElement = stepList.nextElement();
				Enumeration<Action_Element> actionList = stepElement.getAction_List();
				while (actionList.hasMoreElements())
				{
					Action_Element actionElement = actionList.nextElement();
					if (actionElement.getType() == 1)
					{
						fixActionDefaultValue(actionElement);
						changed = true;
					}
				}
			}
			// In a read-only application the actions are still converted in memory, but nothing is
			// saved and no line is added for that path.
			if (changed && !application.isReadOnly())
			{
				try
				{
					appl.getAppResources().updateElement(nextPath);
					report.append("\tPath " + nextPath.getName() + ": steps were synchronized." + GXStringConsts.NEW_LINE);
				}
				catch (Exception e)
				{
					// A failed save is logged and reported. The loop moves on and the final report
					// says the run completed with errors.
					failed = true;
					report.append("\tPath " + nextPath.getName() + ": steps could not be saved." + GXStringConsts.NEW_LINE);
					GXLog.exception(this, e, e.getMessage());
				}
			}
		}
		// This line is appended whether or not any path changed, and shows whether any save failed.
		report.append((failed ? " - FAILED" : " - OK") + GXStringConsts.NEW_LINE);
		report.append(GXStringConsts.NEW_LINE + (failed ? "Path synchronization has completed with errors."
				: "Path synchronization has been completed successfully."));
		return report.toString();
	}

	private void fixActionDefaultValue(Action_Element actionElement)
	{
		// The screen-direction reversal runs before the logical-order conversion, and the result
		// replaces the action's value.
		String fieldValue = GXLangConv.reverseStringAccordingToScreenDirection(actionElement.getFieldValue(), true);
		fieldValue = GXLangConvContext.instance().convertToLogical(fieldValue, true);
		actionElement.setFieldValue(fieldValue);
	}

}
