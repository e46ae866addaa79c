package com.norsaro.applinx.server.core.dbmanager;

import com.norsaro.applinx.common.designtime.model.config.GXApplicationConfiguration;
import com.norsaro.applinx.server.core.paths.GXPathUtils;
import com.norsaro.core_tech.GXElementHandler;
import com.norsaro.core_tech.entities.element.Action_Element;
import com.norsaro.core_tech.entities.element.Mapping_Element;
import com.norsaro.core_tech.entities.element.Path_Element;
import com.norsaro.core_tech.entities.element.Paths_Element;
import com.norsaro.core_tech.entities.element.Screen_Element;
import com.norsaro.core_tech.entities.element.Step_Element;
import com.norsaro.util.GXLog;

import java.util.Vector;

public abstract class GXPathDBManagerUtil
{
	/**
	 * Only looks paths up and does not sort anything. Any exception is logged, not thrown.
	 */
	public static void sortActions(int pathId, GXTables tables, GXApplicationConfiguration conf)
	{
		try
		{
			// a non-positive path id refers to all paths
			if (pathId <= 0)
			{
				Paths_Element paths = tables.getPaths();
				int pathCount = paths.getPathCount();
				for (int pathIndex = 0; pathIndex < pathCount; pathIndex++)
				{
					// paths are not processed here
				}
			}
			else
			{
				tables.getPathByIndex(pathId);
			}
		}
		catch (Exception e)
		{
			GXLog.error(GXPathDBManagerUtil.class, "Error sorting actions: " + e.getMessage()); //$NON-NLS-1$
		}
	}

	/**
	 * Check if given step name is inner paths scheme
	 * 
	 * @param stepName
	 * @return boolean
	 */
	private static boolean isInnerPath(String stepName)
	{
		// The prefix check ignores case but the suffix check does not. For example, "P(Login)"
		// counts as an inner path.
		if ((stepName.toLowerCase().startsWith("p(") && stepName.endsWith(")")))
		{
			return true;
		}
		else
		{
			return false;
		}
	}

	public static String extractInnerPathName(String stepName)
	{
		String innerPathName = null;
		if (isInnerPath(stepName))
		{
			// Removes the "p(" prefix and the closing ")". For example, "p(Login)" gives "Login".
			// Returns null when the name is not an inner path.
			innerPathName = stepName.substring(2, stepName.length() - 1);
		}
		return innerPathName;
	}

	/**
	 * Unlike extractInnerPathName, this returns the name unchanged when it is not an inner path.
	 */
	public static String extractStepName(String stepName)
	{
		if (isInnerPath(stepName))
		{
			stepName = stepName.substring(2, stepName.length() - 1);
		}
		return stepName;
	}

	static void sortPathActions(Path_Element path, GXTables tables, int hostType)
	{
		int stepCount = path.getStepCount();

		for (int stepIndex = 0; stepIndex < stepCount; stepIndex++)
		{
			Step_Element step = path.getStepAt(stepIndex);

			resolvePutActions(step, tables); // put actions are resolved for every host type

			// Only for host types 3 and 6 with auto input sort on, the put actions are taken out
			// and added back in sorted order after all other actions.
			if (hostType == 3 || hostType == 6)
			{// re-add the put actions of the step in sorted order
				if (step.getIsAutoInputSort())
				{
					Vector<Action_Element> putActions = getRemovedPutActionsAsVector(step);
					Vector<Action_Element> sortedActions = GXPathUtils.sortStepActions(putActions);

					for (int i = 0; i < sortedActions.size(); i++)
					{
						step.addAction(sortedActions.elementAt(i));
					}
				}
			}
		}
	}

	private static void resolvePutActions(Step_Element step, GXTables tables)
	{
		for (int i = 0; i < step.getActionCount(); i++)
		{
			Action_Element action = step.getActionAt(i);

			if (action.getType() == 1)
			{
				// get the field mapping
				Mapping_Element fieldMapping = null;
				// Field mappings come from the step's first from-screen only. If that screen is
				// missing, no mapping is found and the block mode and force send stay as they
				// were.
				int fromId = GXElementHandler.getFirstFromScreenCore(step).getId();

				Screen_Element screen = tables.getScreenByIndex(fromId);

				if (screen != null)
					fieldMapping = GXElementHandler.getMappingByName(screen, action.getActionFieldName());

				resolveActionPosition(step, action, tables, fieldMapping);

				resolveActionForceSend(action, fieldMapping);

				if (fieldMapping != null)
					action.setBlockMode(fieldMapping.getBlockMode());
			}
		}
	}

	private static Vector<Action_Element> getRemovedPutActionsAsVector(Step_Element step)
	{
		Vector<Action_Element> putActions = new Vector<>();

		// The index moves forward only when nothing is removed, because removing shifts the next
		// action into the current slot.
		for (int i = 0; i < step.getActionCount();)
		{
			Action_Element action = step.getActionAt(i);
			if (action.getType() == 1)
			{
				putActions.addElement(action);
				step.removeActionAt(i);
			}
			else
				i++;
		}
		return putActions;
	}

	private static void resolveActionForceSend(Action_Element action, Mapping_Element fieldMapping)
	{
		if (fieldMapping != null)
			action.setResolvedForceSend(fieldMapping.getForceSend());
	}

	private static void resolveActionPosition(Step_Element step, Action_Element action, GXTables tables,
			Mapping_Element fieldMapping)
	{
		// no need to alter this put at all.
		if (GXElementHandler.isActionLastUP(action))
			return;

		// row column type of put ... get the fixed position
		String dynamicVar = GXPathUtils.parseDynamicVariable(action.getActionFieldName());
		if (dynamicVar != null && dynamicVar.length() > 0)
		{ // We have a dynamic value
			return; // no need to do anything - keep as is.
		}
		try
		{ // a numeric field name is a position
			// A field name that is all digits counts as a screen position, for example "245" gives
			// position 245.
			action.setResolvedPosition(Integer.parseInt(action.getActionFieldName()));
			action.setFieldType(0);
		}
		catch (Exception e) // not a positional field
		{
			int stepId = GXElementHandler.getFirstFromScreenCore(step).getId();
			if (stepId == -1 || stepId == 0)
				; // there is a problem screen does not exist
			else
			{
				dynamicVar = GXPathUtils.parseDynamicVariable(action.getFieldIndex());
				if (dynamicVar != null && dynamicVar.length() > 0)
				{ // We have a dynamic value
					return; // no need to do anything - keep as is.
				}
				else
				{
					// try to convert the index, falling back to 0
					if (fieldMapping != null)
					{
						// A non-numeric index falls back to 0. When there is no field mapping, the
						// index is left unresolved.
						try
						{
							action.setResolvedIndex(Integer.parseInt(action.getFieldIndex()));
						}
						catch (Exception e2)
						{
							action.setResolvedIndex(0);
						}
					}
				}
			}
		}
	}
}
