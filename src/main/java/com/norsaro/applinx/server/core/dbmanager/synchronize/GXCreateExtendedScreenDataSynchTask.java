/*
 * Converts old map entities, the paths whose record type is 2, into approved steps of the screens
 * each map step starts from, and then removes those maps from the application. execute takes one
 * snapshot of all paths and sends every from-screen of every map step through addStepToScreen,
 * which records a failure in the shared m_stepFailed flag. Only maps with no failed step have
 * their GUIDs collected. Those GUIDs are then stripped from the other paths and from the service
 * pools before the maps themselves are deleted, so nothing is left pointing at a deleted map. The
 * text report is returned, and a count is appended to checkResult.
 */
package com.norsaro.applinx.server.core.dbmanager.synchronize;

import com.norsaro.applinx.common.designtime.entity.GXOldScreenEntity;
import com.norsaro.applinx.common.designtime.exceptions.GXDesignTimeException;
import com.norsaro.applinx.common.designtime.model.entity.bridge.GXMapStepBridge;
import com.norsaro.applinx.common.designtime.model.entity.map.GXAppMapStep;
import com.norsaro.applinx.server.core.GXAppl;
import com.norsaro.applinx.server.core.GXApplDbConn;
import com.norsaro.applinx.server.core.dbmanager.GXApplicationResource;
import com.norsaro.applinx.server.core.dbmanager.GXDBManagerException;
import com.norsaro.core_tech.entities.GXIMainLogicElement;
import com.norsaro.core_tech.entities.element.Path_Element;
import com.norsaro.core_tech.entities.element.Pool_Element;
import com.norsaro.core_tech.entities.element.Service_Element;
import com.norsaro.core_tech.entities.element.Services_Element;
import com.norsaro.core_tech.entities.element.Step_Element;
import com.norsaro.core_tech.entities.element.TypedPaths_Element;
import com.norsaro.util.GXLog;
import com.norsaro.util.GXStringConsts;
import com.norsaro.util.GXStringUtil;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Gets rid of the old map entities (paths of record type 2): each map step becomes an approved
 * step of the screens it starts from (the extended screen data), then the maps are taken out of
 * the old paths and the service pools, and deleted.
 */
public class GXCreateExtendedScreenDataSynchTask
{
	private GXAppl m_appl;
	/**
	 * Reset by execute before each map and set by addStepToScreen on a failed conversion or
	 * update, so after a map's steps it tells whether that map must be kept.
	 */
	private boolean m_stepFailed;

	public GXCreateExtendedScreenDataSynchTask(GXAppl appl)
	{
		m_appl = appl;
	}

	public String execute(GXApplDbConn conn, StringBuffer checkResult) throws GXDBManagerException
	{
		GXApplicationResource resource = m_appl.getAppResources();
		StringBuffer report = new StringBuffer("Creating extended screen data from map entities:" + GXStringConsts.NEW_LINE);

		// The paths are copied once, so the conversion, cleanup and delete passes all work from
		// the same list taken before any element is updated or deleted.
		List<GXIMainLogicElement> all = new ArrayList<GXIMainLogicElement>();
		Enumeration<GXIMainLogicElement> pathsEnum = resource.getPaths().getPath_List();
		while (pathsEnum.hasMoreElements())
			all.add(pathsEnum.nextElement());

		List<String> mapGuids = new ArrayList<String>();
		GXMapStepBridge bridge = new GXMapStepBridge(m_appl);
		boolean allConverted = true;
		for (GXIMainLogicElement item : getAllPathsOfType(all, true))
		{
			Path_Element map = (Path_Element)item;
			m_stepFailed = false;
			Enumeration<Step_Element> steps = map.getStep_List();
			while (steps.hasMoreElements())
			{
				Step_Element step = steps.nextElement();
				// A step with several from-screens is converted once per screen, and each screen
				// gets its own new step; blank screen GUIDs are skipped.
				for (int i = 0; i < step.getFromScreenCount(); i++)
				{
					String fromScreenGuid = step.getFromScreenAt(i).getGuid();
					if (!GXStringUtil.isStringEmpty(fromScreenGuid))
						addStepToScreen(resource, bridge, step, fromScreenGuid, report);
				}
			}
			// One failed step keeps the whole map: its GUID is not collected, so it is neither
			// unlinked from paths and pools nor deleted.
			if (m_stepFailed)
			{
				allConverted = false;
				report.append("\tMap " + map.getName() + ": not all steps could be moved, map kept." + GXStringConsts.NEW_LINE);
				continue;
			}
			mapGuids.add(map.getGuid());
			report.append("\tMap " + map.getName() + ": steps moved to their screens." + GXStringConsts.NEW_LINE);
		}

		// For ordinary paths, steps that run a converted map as inner path are removed, and a path
		// is written back only if something was removed.
		for (GXIMainLogicElement item : getAllPathsOfType(all, false))
		{
			Path_Element path = (Path_Element)item;
			if (removeMapsFromOldPath(mapGuids, path))
				resource.updateElement(path);
		}

		Services_Element services = resource.getServices();
		if (services != null)
		{
			for (int i = 0; i < services.getServiceCount(); i++)
			{
				Service_Element service = services.getServiceAt(i);
				if (removeMapsFromPool(service.getPool(), mapGuids))
					resource.updateElement(service);
			}
		}

		// Deletion comes last, after every reference has been removed. Example: maps A and B,
		// where B had a failed step, give mapGuids [A], so only A is deleted.
		for (GXIMainLogicElement item : getAllPathsOfType(all, true))
			if (mapGuids.contains(((Path_Element)item).getGuid()))
				resource.deleteElement(item, true);

		checkResult.append(mapGuids.size() + " map entities converted to screen steps." + GXStringConsts.NEW_LINE);
		// A missing screen does not set m_stepFailed, so a run can end with " - OK" even though
		// its report lists missing screens.
		report.append((allConverted ? " - OK" : " - FAILED") + GXStringConsts.NEW_LINE);
		return report.toString();
	}

	private void addStepToScreen(GXApplicationResource resource, GXMapStepBridge bridge, Step_Element step,
		String fromScreenGuid, StringBuffer report)
	{
		GXIMainLogicElement elem = resource.getEntityByGuid(fromScreenGuid);
		// A GUID that resolves to nothing, or to an element that is not a GXOldScreenEntity, is
		// only reported; the map can still be converted and deleted.
		if (!(elem instanceof GXOldScreenEntity))
		{
			report.append("\tA map step refers to a screen that does not exist: " + fromScreenGuid + GXStringConsts.NEW_LINE);
			return;
		}
		try
		{
			GXAppMapStep newStep = bridge.toModelEntity(step);
			newStep.setState(GXAppMapStep.GXStepState.APPROVED);
			// The screen's steps are copied into a new set, the approved step is added, and the
			// set is assigned back before the screen is stored.
			Set<GXAppMapStep> steps = new HashSet<GXAppMapStep>(((GXOldScreenEntity)elem).getSteps());
			steps.add(newStep);
			((GXOldScreenEntity)elem).setSteps(steps);
			resource.updateElement(elem);
		}
		catch (GXDesignTimeException ex)
		{
			m_stepFailed = true;
			GXLog.exception(GXCreateExtendedScreenDataSynchTask.class, ex, "Could not convert a map step of screen " + fromScreenGuid);
		}
		catch (GXDBManagerException ex)
		{
			m_stepFailed = true;
			GXLog.exception(GXCreateExtendedScreenDataSynchTask.class, ex, "Could not update screen " + fromScreenGuid);
		}
	}

	/**
	 * @param maps true for the maps (paths of record type 2), false for the other paths
	 */
	public static List<GXIMainLogicElement> getAllPathsOfType(List<GXIMainLogicElement> pathsAndMaps, boolean maps)
	{
		List<GXIMainLogicElement> reply = new ArrayList<GXIMainLogicElement>();
		for (GXIMainLogicElement item : pathsAndMaps)
		{
			// Comparing the boolean (recordType == 2) with maps picks record type 2 when maps is
			// true and every other type when it is false. Example: record type 1 with maps false
			// gives false == false, so it is included. Elements that are not Path_Element appear
			// in neither list.
			if (item instanceof Path_Element && ((((Path_Element)item).getRecordType() == 2) == maps))
				reply.add(item);
		}
		return reply;
	}

	/**
	 * Removes the steps that run one of the maps as inner path.
	 * @return whether the path changed
	 */
	public static boolean removeMapsFromOldPath(List<String> mapGuids, Path_Element path)
	{
		boolean changed = false;
		// Walking from the last index down means a removal never shifts the steps still to be
		// checked. Example: if steps 1 and 2 both match, removing 2 first leaves step 1 at index
		// 1.
		for (int i = path.getStepCount() - 1; i >= 0; i--)
		{
			String innerPathGuid = path.getStepAt(i).getInnerPathGuid();
			if (innerPathGuid != null && mapGuids.contains(innerPathGuid))
			{
				path.getSteps().removeStepAt(i);
				changed = true;
			}
		}
		return changed;
	}

	/**
	 * Removes the maps from the paths a pool runs.
	 * @return whether the pool changed
	 */
	public static boolean removeMapsFromPool(Pool_Element pool, List<String> mapGuids)
	{
		boolean changed = false;
		if (pool == null)
			return false;
		Enumeration<TypedPaths_Element> typedPaths = pool.getTypedPaths_List();
		while (typedPaths.hasMoreElements())
		{
			TypedPaths_Element typed = typedPaths.nextElement();
			// Every collected map GUID is checked against every typed paths list of the pool, and
			// all matches are removed.
			for (String mapGuid : mapGuids)
			{
				if (typed.getPathsHolder() != null && typed.getPathsHolderCoreByGuid(mapGuid) != null)
				{
					typed.removePathsHolderCoreByGuid(mapGuid);
					changed = true;
				}
			}
		}
		return changed;
	}
}
