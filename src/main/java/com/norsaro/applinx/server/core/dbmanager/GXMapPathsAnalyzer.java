/*
 * Maintains a screen-navigation graph built from approved map steps and answers shortest-path,
 * screen-sequence and reachability queries over it. init takes a step table, indexes each step by
 * its from screen and its to screen, and refresh rebuilds the graph matrix from every stored step.
 * After that, recordsChanged patches the indexes for each inserted, updated or deleted screen and
 * rebuilds the graph. A status value, changed while holding the lock on m_status, keeps queries
 * and updates apart. Queries answer only in READY and return null or false otherwise, and change
 * events are dropped unless the status is READY, so nothing is applied before init.
 */
package com.norsaro.applinx.server.core.dbmanager;

import com.norsaro.applinx.common.designtime.entity.GXOldScreenEntity;
import com.norsaro.applinx.common.designtime.exceptions.GXDesignTimeException;
import com.norsaro.applinx.common.designtime.model.GXIApplicationContext;
import com.norsaro.applinx.common.designtime.model.entity.bridge.GXMapStepBridge;
import com.norsaro.applinx.common.designtime.model.entity.map.GXAppMapStep;
import com.norsaro.applinx.common.designtime.model.entity.map.GXSoloMapStep;
import com.norsaro.applinx.common.designtime.model.entity.screen.GXSingleScreenEntity;
import com.norsaro.applinx.server.core.GXApplResourceException;
import com.norsaro.applinx.server.runtime.GXServerContext;
import com.norsaro.core_tech.GXElementHandler;
import com.norsaro.core_tech.entities.element.Core_Element;
import com.norsaro.core_tech.entities.element.Step_Element;
import com.norsaro.util.GXLog;
import com.norsaro.util.GXStringUtil;
import com.norsaro.util.algorithms.graph.GXGraph;
import com.norsaro.util.algorithms.graph.GXGraphMatrix;
import com.norsaro.util.filter.GXCollections;
import com.norsaro.util.filter.GXIFilter;

import java.text.MessageFormat;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.List;
import java.util.Set;

public class GXMapPathsAnalyzer implements GXIDBListener
{
	/**
	 * Every edge gets this same weight, so the cost of a path is simply its number of steps.
	 */
	private final static int CONSTANT_WEIGHT = 1;

	// handle all logic regarding screen-navigation maps
	private GXGraphMatrix<Step_Element, String> m_allScreenNavMaps = null;

	// this table key = step's guid , value = Step_Element, for an inner usage
	private Hashtable<String, Step_Element> m_stepsByGuid = new Hashtable<String, Step_Element>();

	// key - the screen guid to which the steps lead, value - a set of step guids (all steps that lead to the key)
	private final Hashtable<String, Set<String>> m_stepsGuidsByToScreenGuid = new Hashtable<String, Set<String>>();

	// key - a screen guid from which the steps, that are comprised within the value, start at
	private final Hashtable<String, Set<String>> m_stepsGuidsByFromScreenGuid = new Hashtable<String, Set<String>>();

	/**
	 * Lock object and lifecycle flag in one. SynchObject does no locking of its own, so callers
	 * check and set the status inside blocks synchronized on this object.
	 */
	private final SynchObject m_status = new SynchObject(STATUS_INITIALIZING);

	/**
	 * INITIALIZING until the first refresh, READY when idle, RUNTIME while a query runs and RELOAD
	 * while an event is applied. Queries restore READY in a finally block, and event handling
	 * restores it after its switch.
	 */
	private static final int STATUS_INITIALIZING = 0;
	private static final int STATUS_READY = 1;
	private static final int STATUS_RUNTIME = 2;
	private static final int STATUS_RELOAD = 3;

	/**
	 * The status starts as INITIALIZING, so events are ignored and queries return nothing until
	 * init is called.
	 */
	protected GXMapPathsAnalyzer(GXApplicationResource applResource)
	{
		reset();

		applResource.addDBListener(this);
	}

	/**
	 * Drops the graph and all three indexes, which leaves the analyzer unusable until init builds
	 * them again.
	 */
	protected void reset()
	{
		m_status.setStatus(STATUS_INITIALIZING);

		m_allScreenNavMaps = null;

		m_stepsByGuid.clear();

		m_stepsGuidsByToScreenGuid.clear();

		m_stepsGuidsByFromScreenGuid.clear();
	}

	@Override
	public void recordsChanged(GXApplicationResource applResource, List<GXDBEvent> events)
	{
		// do not refresh the map while importing
		if (applResource.getAppl().getStateManager().getApplicationState() == GXIApplicationContext.GXState.IMPORTING)
			return;

		for (GXDBEvent event : events)
		{
			// Only screen entities carry steps, so an event whose old and new entities are both
			// something else is skipped.
			if (!(event.getNewEntity() instanceof GXOldScreenEntity) && !(event.getOldEntity() instanceof GXOldScreenEntity))
				continue;

			synchronized (m_status)
			{
				// changes are applied only once the map is ready
				if (m_status.getStatus() != STATUS_READY)
					continue;

				// refresh sets READY itself. The assignment after the switch covers the default
				// branch, where no refresh runs.
				m_status.setStatus(STATUS_RELOAD);

				switch (event.getType())
				{
				case GXDBEvent.SCREEN_INSERT:
					addSteps(applResource, event.getNewEntity().getGuid());

					refresh();
					break;

				case GXDBEvent.SCREEN_UPDATE:
					// The screen's outgoing steps are dropped before being rebuilt from the new
					// entity, so steps removed from the screen leave the graph. Steps that lead
					// into the screen are kept.
					deleteStepsOfFromScreen(event.getOldEntity().getGuid());
					addSteps(applResource, event.getNewEntity().getGuid());

					refresh();
					break;

				case GXDBEvent.SCREEN_DELETE:
					// Removes both the steps leaving the screen and those leading to it, so no
					// remaining edge touches the deleted screen.
					deleteSteps(event.getNewEntity().getGuid());

					refresh();
					break;
				default:
					break;
				}

				m_status.setStatus(STATUS_READY);
			}
		}
	}

	/**
	 * Any failure while loading the entity is logged and leaves every index unchanged. This
	 * includes the entity not being a single screen, because Throwable is caught.
	 */
	private void addSteps(GXApplicationResource applResource, String newScreenGuid)
	{
		GXSingleScreenEntity screen;
		try
		{
			screen = (GXSingleScreenEntity) GXServerContext.instance().getApplication(applResource.getApplicationId())
					.getEntity(newScreenGuid);
		}
		catch (Throwable ex)
		{
			GXLog.exception(this, ex, "when trying to add the new entity's steps to the map analyzer");
			return;
		}

		Set<GXAppMapStep> steps = screen.getSteps();
		// Only APPROVED steps are kept, which is why throwScreenNotInMap mentions unapproved
		// steps.
		steps = GXCollections.filterToSetCopy(steps, new GXIFilter<GXAppMapStep>()
		{
			@Override
			public boolean filterOut(GXAppMapStep item)
			{
				return item.getState() != GXAppMapStep.GXStepState.APPROVED;
			}
		});

		GXMapStepBridge bridge = new GXMapStepBridge(applResource.getAppl());

		Set<String> newStepGuids = new HashSet<String>();
		for (GXAppMapStep step : steps)
		{
			// Each step is paired with this screen's descriptor as its source and converted to a
			// Step_Element. A step whose conversion throws is logged and left out of all the
			// indexes.
			GXSoloMapStep soloStep = new GXSoloMapStep(screen.getDescriptor(), step);

			try
			{
				m_stepsByGuid.put(soloStep.getGuid(), bridge.toElement(soloStep));

				addStepToTargetScreenMap(soloStep);

				newStepGuids.add(soloStep.getGuid());
			}
			catch (GXDesignTimeException e)
			{
				GXLog.exception(this, e, "map analyzer failed converting a step");
			}
		}

		// Replaces rather than merges the from-screen entry. An empty set is stored when the
		// screen has no approved steps.
		m_stepsGuidsByFromScreenGuid.put(screen.getDescriptor().getGuid(), newStepGuids);
	}

	private void deleteSteps(String screenGuid)
	{
		deleteStepsOfFromScreen(screenGuid);

		deleteStepsOfToScreen(screenGuid);
	}

	/**
	 * Removes the to-screen entry and every step it lists from the step table. The same guids can
	 * remain in other screens' from-screen sets.
	 */
	private void deleteStepsOfToScreen(String screenGuid)
	{
		Set<String> stepsOfToScreen = m_stepsGuidsByToScreenGuid.remove(screenGuid);

		if (stepsOfToScreen != null)
		{
			for (String stepGuid : stepsOfToScreen)
			{
				m_stepsByGuid.remove(stepGuid);
			}
		}
	}

	private void deleteStepsOfFromScreen(String screenGuid)
	{
		Set<String> stepsOfFromScreen = m_stepsGuidsByFromScreenGuid.remove(screenGuid);

		if (stepsOfFromScreen != null)
		{
			for (String stepGuid : stepsOfFromScreen)
			{
				m_stepsByGuid.remove(stepGuid);
			}
		}
	}

	private void addStepToTargetScreenMap(GXSoloMapStep step)
	{
		String targetScreenGuid = step.getTargetScreenDescriptor().getGuid();

		Set<String> stepForTargetScreen = getStepsGuidsForGuidForMap(m_stepsGuidsByToScreenGuid, targetScreenGuid);

		stepForTargetScreen.add(step.getGuid());
	}

	/**
	 * Builds a new graph from scratch, adding one edge per source screen of each stored step, and
	 * then swaps in the new matrix with a single assignment. Setting READY here is also what ends
	 * INITIALIZING after init.
	 */
	protected void refresh()
	{
		Collection<Step_Element> steps = m_stepsByGuid.values();

		if (steps != null)
		{
			// add all steps to the graph
			GXGraph<Step_Element, String> graph = new GXGraph<Step_Element, String>();
			for (Step_Element step : steps)
			{
				addStepData(step, graph);
			}

			m_allScreenNavMaps = initMatrix(graph);
		}

		m_status.setStatus(STATUS_READY);
	}

	/**
	 * Node keys are compared ignoring case, so for example "a1b" and "A1B" compare as equal
	 * (compare returns 0).
	 */
	private GXGraphMatrix<Step_Element, String> initMatrix(GXGraph<Step_Element, String> graph)
	{
		Comparator<String> strComparator = new Comparator<String>()
		{
			@Override
			public int compare(String o1, String o2)
			{
				return o1.compareToIgnoreCase(o2);
			}
		};

		return new GXGraphMatrix<Step_Element, String>(graph, strComparator);
	}

	/**
	 * Returns the steps of the shortest path between two screen guids, or null when the status is
	 * not READY.
	 */
	protected List<Step_Element> getShortestPath(String sourceGUID, String destinationGUID)
	{
		List<Step_Element> reply = null;

		synchronized (m_status)
		{
			if (m_status.getStatus() == STATUS_READY)
			{
				// RUNTIME is restored to READY in finally, so a query that throws does not leave
				// later queries and events shut out.
				m_status.setStatus(STATUS_RUNTIME);
				try
				{
					reply = m_allScreenNavMaps.getShortestPath(sourceGUID, destinationGUID);
				}
				finally
				{
					m_status.setStatus(STATUS_READY);
				}
			}
		}

		return reply;
	}

	/**
	 * Same guard as getShortestPath, but returns the guids of the screens visited instead of the
	 * steps.
	 */
	protected List<String> getShortestScreenSequence(String sourceGUID, String destinationGUID)
	{
		List<String> reply = null;

		synchronized (m_status)
		{
			if (m_status.getStatus() == STATUS_READY)
			{
				m_status.setStatus(STATUS_RUNTIME);
				try
				{
					reply = m_allScreenNavMaps.getShortestNodeSequence(sourceGUID, destinationGUID);
				}
				finally
				{
					m_status.setStatus(STATUS_READY);
				}
			}
		}

		return reply;
	}

	/**
	 * Guarded entry to the four-argument check. Returns false without checking when the status is
	 * not READY, and lets its exception propagate after READY has been restored.
	 */
	protected boolean doesPathExist(String sourceGuid, String destinationGuid, String sourceName, String destinationName,
			String mapPath, int pathType) throws GXApplResourceException
	{
		boolean reply = false;

		synchronized (m_status)
		{
			if (m_status.getStatus() == STATUS_READY)
			{
				m_status.setStatus(STATUS_RUNTIME);
				try
				{
					reply = doesPathExist(sourceGuid, destinationGuid, sourceName, destinationName);
				}
				finally
				{
					m_status.setStatus(STATUS_READY);
				}
			}
		}

		return reply;
	}

	/**
	 * Add the given step information to the graph. 1. Add the destination screen as node, if not yet present. 2. For each source screen: a. Add node, if not yet present b. Add edge between the source node and the destination node.
	 * 
	 * @param step
	 * @param graph
	 */
	private void addStepData(Step_Element step, GXGraph<Step_Element, String> graph)
	{
		// skip null steps and steps of type 2
		if (step == null || step.getType() == 2)
			return;

		// Only the first target screen is used, and a step with no target passes null as the
		// destination.
		String dstNode = (step.getToScreenCount() > 0) ? step.getToScreenAt(0).getGuid() : null;

		// Connect every from screen to the to screen
		Core_Element[] sources = GXElementHandler.getStepFromScreensAsCoreArray(step);

		for (int i = 0; i < sources.length; i++)
		{
			// The step itself is stored as the edge data, so a step with two source screens adds
			// two edges to the same destination.
			graph.addAndConnectNodes(sources[i].getGuid(), dstNode, CONSTANT_WEIGHT, step);
		}
	}

	/**
	 * Always throws with code 5032. A blank guid asks for a destination screen to be selected;
	 * otherwise the screen name is used when it is non-blank, and the quoted guid when it is not.
	 */
	private void throwScreenNotInMap(String screenGUID, String screenName) throws GXApplResourceException
	{
		StringBuffer msg = new StringBuffer();
		if (GXStringUtil.isStringEmptyWithTrim(screenGUID))
		{
			msg.append("Select a destination screen in order to run the map");
		}
		else if (!GXStringUtil.isStringEmptyWithTrim(screenName))
		{
			msg.append(MessageFormat.format("The {0} Screen does not exist in the map or some of the related steps are not approved", screenName));
		}
		else
		{
			// entity not found in map
			msg.append("Screen of unique ID \"").append(screenGUID).append("\" does not exist in the map or some of the related steps are not approved");
		}

		throw new GXApplResourceException(msg.toString(), null, 5032);
	}

	/**
	 * Checks both guids before asking the matrix: a blank guid throws 5032, and a guid that is not
	 * a node throws through throwScreenNotInMap. This method does not check the status itself.
	 */
	public boolean doesPathExist(String screenA, String screenB, String screenAName, String screenBName)
			throws GXApplResourceException
	{
		if (GXStringUtil.isStringEmptyWithTrim(screenA) || GXStringUtil.isStringEmptyWithTrim(screenB))
			throw new GXApplResourceException(
					"Unidentified screens do not exist in map paths", null, 5032); //$NON-NLS-1$

		if (!m_allScreenNavMaps.isNodeInMap(screenA))
			throwScreenNotInMap(screenA, screenAName);

		if (!m_allScreenNavMaps.isNodeInMap(screenB))
			throwScreenNotInMap(screenB, screenBName);

		return m_allScreenNavMaps.doesPathExist(screenA, screenB);
	}

	/**
	 * Helper class to wrap a status and to synchronize this status
	 */
	private class SynchObject
	{
		private int m_myStatus;

		SynchObject(int status)
		{
			m_myStatus = status;
		}

		int getStatus()
		{
			return m_myStatus;
		}

		void setStatus(int status)
		{
			m_myStatus = status;
		}
	}

	/**
	 * Must be called before the analyzer leaves INITIALIZING.
	 */
	public void init(Hashtable<String, Step_Element> steps)
	{
		initStepMaps(steps);

		refresh();
	}

	private void initStepMaps(Hashtable<String, Step_Element> steps)
	{
		// The caller's table object itself is kept, so later event handling adds to it and removes
		// from it.
		m_stepsByGuid = steps;

		for (Step_Element step : steps.values())
		{
			// Only the first from screen and the first to screen are indexed, and each step needs
			// at least one of each.
			String fromScreenGuid = step.getFromScreenAt(0).getGuid();
			String toScreenGuid = step.getToScreenAt(0).getGuid();

			Set<String> fromScreenSteps = getStepsGuidsForGuidForMap(m_stepsGuidsByFromScreenGuid, fromScreenGuid);
			fromScreenSteps.add(GXMapStepBridge.getGuid(step));

			Set<String> toScreenSteps = getStepsGuidsForGuidForMap(m_stepsGuidsByToScreenGuid, toScreenGuid);
			toScreenSteps.add(GXMapStepBridge.getGuid(step));
		}
	}

	/**
	 * Get-or-create helper: returns the set under the key, inserting an empty set first when none
	 * exists. It serves both the from-screen and the to-screen maps despite its parameter's name.
	 */
	private Set<String> getStepsGuidsForGuidForMap(Hashtable<String, Set<String>> guidsMap, String toScreenGuid)
	{
		Set<String> toScreenSteps = guidsMap.get(toScreenGuid);
		if (toScreenSteps == null)
		{
			toScreenSteps = new HashSet<String>();
			guidsMap.put(toScreenGuid, toScreenSteps);
		}

		return toScreenSteps;
	}
}
