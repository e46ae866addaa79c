package com.norsaro.util.flow;

import com.norsaro.util.GXDateUtils;
import com.norsaro.util.GXLog;
import com.norsaro.util.GXStringConsts;
import com.norsaro.util.flow.debug.GXFlowBreakPointsList;
import com.norsaro.util.flow.debug.GXFlowDebugInfo;
import com.norsaro.util.flow.debug.GXIDebuggerContext;
import com.norsaro.util.flow.debug.GXIFlowDebugRunner;
import com.norsaro.util.mappings.GXElement;
import com.norsaro.util.mappings.GXSchemaElement;
import com.norsaro.util.recycle.Stoppable;

/**
 * a runner than can play flow - typically one for runtime
 * and one for debug.
 * 
 * not that several threads might use the same running instance;
 * since this is a running engine and data should be contained 
 * in the object - you don't want separate instances for different
 * debuggers playing the same code.
 * for this reason the runtime context is set as a parameter whenever
 * called.
 */
public abstract class GXRunFlow extends GXDefaultFlowRuntimeContext implements GXIFlowDebugRunner,
	GXIFlowRunner
{
	/**
	 * flag specifying if this is the root context
	 * or a nested one.
	 */
	private final boolean m_rootContext;

	/**
	 * breakpoints 
	 */
	private GXFlowBreakPointsList m_breakpoints;

	/**
	 * state: 0 idle, 1 run begin, 2 run continue, 3 end, 4 error
	 */
	private int m_state = GXFlowDebugInfo.DEBUG_STATE_STOPPED;

	/**
	 * ctor
	 *
	 */
	public GXRunFlow(boolean isRootContext)
	{
		// The flag is fixed for the life of the runner; only a root context closes its auditor
		// when a flow ends.
		m_rootContext = isRootContext;
	}

	/**
	 * runs the passed flow from a clean context.
	 * information upon this context is put into the
	 * input structure. input structure holds input parameters
	 * to this flow, and the debugger adds debug information when
	 * necessary.
	 * 
	 * @param root
	 * @param input
	 * 
	 * @return output structure.
	 * @throws Exception 
	 */
	public GXElement runFlow(GXRootFlow object, GXElement input) throws Exception
	{
		// Output goes to a fresh output structure and debug mode is off.
		return runFlow(object, input, true, false);
	}

	/**
	 * runs this flow programmatically. the structure parameter
	 * is taken as is, without the modification of its daughter
	 * nodes. this is for called procecdures.
	 * calls preparation and cleanup;
	 * @param root
	 * @param input
	 * @return
	 * @throws Exception
	 */
	public GXElement runFlow(GXRootFlow object, GXElement input, boolean useOutput, boolean isDebug) 
		throws Exception
	{
		// Debug mode is set before anything else so that node start and completion logging follows
		// it for the whole run.
		setDebugMode(isDebug);

		// structures - input and output.
		setStructure(input);

		// add the output schema to the structure -
		// calc the schema
		GXSchemaElement outSchema = object.getOutputSchema();

		// With useOutput false no output element is added, so the returned structure is whatever
		// getStructure finds for the output schema among the existing structures.
		if (useOutput)
			// send output to output schema
			setStructure(outSchema.createElement());

		// Auditing starts before the root is enqueued so the auditor is there for every node, and
		// it is ended on both normal and aborted runs below.
		auditStartOfEntireFlow();

		// enqueue the root
		// this is the way to run through debug
		enqueue(object);

		// run the nodes
		executeFlow();

		// cleanup
		onFinish();

		// end the auditing
		auditEndOfEntireFlow(getException() != null);

		// if there was an exception, throw it
		if (getException() != null)
		{
			// The error is logged and rethrown only after cleanup and auditing have finished, so a
			// failing flow still closes its auditor.
			GXLog.error(this, "Error in procedure [" + this.getFullName() + "] - " +
				getException().getMessage());
			throw getException();
		}

		// get the output 
		GXElement out = getStructure(outSchema);

		// sort it all
		if (out != null)
			out.sortBySchemaRecursive();

		// May be null when no structure matches the output schema.
		return out;
	}

	private void auditStartOfEntireFlow()
	{
		// createAuditor may leave m_auditor null, in which case auditing is skipped for the whole
		// flow.
		createAuditor();

		// if there's no auditor - we can simply quit.
		if (m_auditor == null)
			return;

		// start the auditor
		m_auditor.invocationStarted(this, getFullName(), GXFlowAuditingInfo.COMMON);
	}

	/**
	 * whether the auditor should be closed
	 * upon finish of the flow
	 * returns false by default - closes the auditor
	 * after every invocation.
	 * override to change the <code>closeAndReport</code>
	 * call.
	 * the call is executed only in case of a root context.
	 * only then can you be sure that the code previously
	 * opened an auitor for it.
	 * NOTE! should also run whenever an invocation is aborted
	 * due to an error.
	 * 
	 * @return
	 */
	public boolean closeAuditingOnHostDisconnect()
	{
		return false;
	}

	/**
	 * Aborted and finished are reported separately; the auditor is closed and cleared only for a
	 * root context that does not keep it open until the host disconnects.
	 */
	private void auditEndOfEntireFlow(boolean wasAborted)
	{
		// if there was an auditor
		if (m_auditor != null)
		{
			// finished
			if (wasAborted)
				m_auditor.invocationAborted(this, getFullName(), GXFlowAuditingInfo.COMMON);
			else // normal finished
				m_auditor.invocationFinished(this, getFullName(), GXFlowAuditingInfo.COMMON);

			// close the root auditor
			if (isRootContext() && !closeAuditingOnHostDisconnect())
			{
				// Clearing the field makes a second call, such as stop after an error, do nothing.
				m_auditor.closeAndReport();

				// we're done
				m_auditor = null;
			}
		}
	}

	/**
	 * Loops until the node queue drains; a caught exception resumes the loop only when setCatch
	 * finds a handler that takes it.
	 */
	private void executeFlow()
	{
		// run until the queue is empty
		// and it is not interrupted by an exception
		boolean continueRun = true;
		while (continueRun)
		{
			try {
				// run as many times as it takes.
				// returns false when the process finishes
				while (processCurrentNode());

				// when the process finishes, time to leave.
				continueRun = false;
			} catch (Exception e) {
				// going here means the process did not finish.
				// if setting catch failed, break.
				// otherwise, let it go around again.
				// getLastProcessedNode will cause the catcher to be run
				if (!setCatch(e, getLastProcessedNode()))
				{
					// need to throw to caller
					setException(e);
					// Without a handler the exception is kept for runFlow to rethrow, and
					// processing stops.
					continueRun = false;
				}				
			}
		}

	}

	/* (non-Jsdoc)
	 * @see com.norsaro.util.flow.debug.GXIFlowDebugRunner#setBreakPoints(com.norsaro.util.flow.debug.GXFlowBreakPointsList, com.norsaro.util.flow.debug.GXIDebuggerContext)
	 */
	public void setBreakPoints(GXFlowBreakPointsList breakpoints,
		GXIDebuggerContext context)
	{
		m_breakpoints = breakpoints;
	}

	private GXFlowBreakPointsList getBreakPoints()
	{
		// Created lazily so a runner that never had breakpoints set still has an empty list to
		// query.
		if (m_breakpoints == null)
			m_breakpoints = new GXFlowBreakPointsList();
		return m_breakpoints;
	}

	private int getState()
	{
		return m_state;
	}

	/* (non-Jsdoc)
	 * @see com.norsaro.util.flow.debug.GXIFlowDebugRunner#startDebug()
	 */
	public void startDebug(GXRootFlow object, GXElement input, GXIDebuggerContext context)
	{
		// start the auditor
		setDebugMode(true);
		// Auditing starts even when the runner is not in a stopped state and nothing else is set
		// up.
		auditStartOfEntireFlow();

		// valid
		if (isStoppedState())
		{
			// get the queue ready
			// this clears the context
			// and sets the execution node
			clearContext();

			// create here. each flow runner
			// in this class tree has its
			// own output.
			setStructure(input);
			// Input is set first and the output element second, matching runFlow with useOutput
			// true.
			setStructure(object.getOutputSchema().createElement());
			enqueue(object);
			// run begins
			m_state = GXFlowDebugInfo.DEBUG_STATE_STARTED;
		}

	}

	/**
	 * creates the appropriate auditor. each implementation knows
	 * what implementation of <code>GXIFlowAuditor</code> it should create
	 * (either local or remote).
	 */
	protected abstract void createAuditor();

	protected void writeNodeComplete(GXAbstractFlowNode node)
	{
		// it might be that there's no node.
		// in that case, nothing to do.
		if (node == null)
			return;

		// Line format is time-only timestamp, dash, node name and type, then a blank line to
		// separate nodes in the debug log.
		StringBuffer sb = new StringBuffer();

		sb.append(GXDateUtils.instance().formatTimeOnly(System.currentTimeMillis())).append("-");

		sb.append("Node ").append(node.getName()).append(" (");
		sb.append(node.getNodeType()).append(") completed.");
		sb.append(GXStringConsts.NEW_LINE).append(GXStringConsts.NEW_LINE);

		writeDebugLog(sb.toString());
	}

	protected void writeNodeStarted(GXAbstractFlowNode node)
	{
		StringBuffer sb = new StringBuffer();

		sb.append(GXDateUtils.instance().formatTimeOnly(System.currentTimeMillis())).append("-");

		sb.append("Starting node ").append(node.getName());
		sb.append(GXStringConsts.NEW_LINE);

		writeDebugLog(sb.toString());
	}

	/**
	 * Runs the current node once, then moves to the next one; state becomes 2 while nodes remain,
	 * 3 at the end and 4 on an unhandled error.
	 */
	public GXFlowDebugInfo step(GXIDebuggerContext context)
	{
		GXFlowDebugInfo info = null;
		GXAbstractFlowNode node = null;

		// potential errors result in error panel
		// which means we are done
		try
		{
			// if the status is end and we step on
			// we don't want to evaluate
			// anything - it will cause an error
			if (isRunState())
			{
				node = getCurrentNode();
				if (node != null)
				{
					processNode(node);
				}
			}
		} catch (Exception e) {
			// going here means the process did not finish.
			// if setting catch failed, break.
			// otherwise, let it go around again.
			if (!setCatch(e, node))
			{
				// done
				m_state = GXFlowDebugInfo.DEBUG_STATE_ERROR;
				// An unhandled error ends the debug session: cleanup, aborted audit, and error
				// info in place of the next node.
				onFinish();

				// end the auditing
				auditEndOfEntireFlow(true);

				// let the code parse the exception
				// from the debug info state.
				return createErrorInfo(e, node);
			}

			// audit the node completion
			writeNodeComplete(node);
		}

		// compute the next node; this will go from parent to child
		// and return null when the queue is empty.
		// this results in the end status.
		try
		{
			// A null next node means the queue is empty, which ends the run normally.
			node = getNextNode();

			if (node == null)
			{
				// done
				m_state = GXFlowDebugInfo.DEBUG_STATE_FINISHED;
				onFinish();

				// end the auditing
				auditEndOfEntireFlow(false);
			}
			else
				m_state = GXFlowDebugInfo.DEBUG_STATE_NODE;

			String message = readDebugLog(true);
			info = new GXFlowDebugInfo(node, m_state, message, getSortedStructure());
		} catch (Exception e) {
			// Errors while computing the next node are only logged, so null info is returned.
			logError(e);
		}
		return info;
	}

	/* (non-Jsdoc)
	 * @see com.norsaro.util.flow.debug.GXIFlowDebugRunner#play(com.norsaro.util.flow.debug.GXIDebuggerContext)
	 */
	public GXFlowDebugInfo play(GXIDebuggerContext context)
	{
		// just call play without a cursor id
		// so as not to get into loops.
		return play(null, context);
	}

	/* (non-Jsdoc)
	 * @see com.norsaro.util.flow.debug.GXIFlowDebugRunner#play(java.lang.String, com.norsaro.util.flow.debug.GXIDebuggerContext)
	 */
	public GXFlowDebugInfo play(String cursorId, GXIDebuggerContext context)
	{
		return play(cursorId);
	}

	/**
	 * the play method plays all the way to the end, or 
	 * until it's paused
	 * for the non-debug one, it runs all the way to the end
	 * and then return a debug information object with
	 * the resulting structure, and the null node - indicating
	 * that the run is done.
	 */
	private GXFlowDebugInfo play(String cursorId)
	{
		// Runs until a breakpoint, the cursor node, the end of the flow or an unhandled error.
		writeStartPathInformation();

		boolean isFirstTime = true;
		boolean shouldEvaluate = true;
		GXFlowDebugInfo info = null;

		// compute the next node
		while (shouldEvaluate)
		{
			// if the status is end and we step on
			// we don't want to evaluate
			// anything - it will cause an error
			GXAbstractFlowNode node = null;

			// what matters here is the next node, not the current node.
			// if we come to it, we don't execute it, since we want
			// to stop before breaking point - not after.
			GXAbstractFlowNode nextNode = null;

			// let checkers live
			onPlayNode(cursorId);

			// process
			try
			{
				// compute the node
				if (isRunState())
				{

					// look for current node in the internal loop.
					// get the next node, check it's state
					// and then depending on whether the node
					// is a breakpoint - execute the
					// current loop, or stop.
					do 
					{
						// The next node is checked before the current one runs, so execution stops
						// before a breakpoint rather than after it.
						nextNode = getNextNode();

						// if the next node is the cursor,
						// it's good.
						if (nextNode != null && 
							(nextNode.getId().equals(cursorId) || (getBreakPoints().exist(
								nextNode.getId()) && !isFirstTime)))
						{
							// Breakpoints are ignored on the first pass so that play can leave the
							// breakpoint it is stopped on; the cursor node stops play even on the
							// first pass.
							node = nextNode;
							break;
						}

						// if we're here the next node
						// is not a breakpoint. so execute
						// the next node, and continue onto
						// the next one.
						node = getCurrentNode();
						if (node != null)
							processNode(node);

						// From here on, any breakpoint reached stops play.
						isFirstTime = false;

					// loop again - until end of flow or breakpoint reached.
					} while (node != null);

					if (node == null)
					{
						// done
						m_state = GXFlowDebugInfo.DEBUG_STATE_FINISHED;
						onFinish();

						// end the auditing
						auditEndOfEntireFlow(false);
					}
					else
						m_state = GXFlowDebugInfo.DEBUG_STATE_NODE;

					// read debug log
					String message = isDebugMode() ? readDebugLog(true) : null;

					info = new GXFlowDebugInfo(node, m_state, message, getSortedStructure());
				}

				// Reached on success or when not running; a handled exception loops to resume.
				shouldEvaluate = false;
			} catch (Exception e) {
				// going here means the process did not finish.
				// if setting catch failed, break.
				// otherwise, let it go around again.
				if (!setCatch(e, node))
				{
					// error in the play causes the status
					// to read error out.
					m_state = GXFlowDebugInfo.DEBUG_STATE_ERROR;
					// The state is set to 4 first so that the error info reports it.
					info = createErrorInfo(e, node);

					// set the exception so when
					// the auditor gets it it knows
					// to mark it as error.
					setException(e);

					// cleanup before leaving
					onFinish();
					shouldEvaluate = false;
				}
			}
		}

		return info;
	}

	/**
	 * create information about path. logged only once at the beginning.
	 */
	protected abstract void writeStartPathInformation();

	/**
	 * overriden to write the node start and completion to the debug log.
	 * NOTE! the debugger does it differently.
	 * NOTE! since this calls even the play, the correct nodes for present and 
	 * get last executed are set!!
	 * @throws GXFlowException
	 */
	@Override
	public void processNode(GXAbstractFlowNode node) throws GXFlowException
	{
		// The start line is written before onPlayNode so it precedes any breakpoint handling for
		// the node.
		writeNodeStarted(node);

		// play it
		// handles breakpoints
		onPlayNode(node.getId());

		// action
		super.processNode(node);

		// done
		writeNodeComplete(node);
	}

	private GXElement getSortedStructure()
	{
		GXElement structure = getStructure();
		// Sorted in place, so the live structure is reordered too.
		if (structure != null)
			structure.sortBySchemaRecursive();
		return structure;
	}

	private GXFlowDebugInfo createErrorInfo(Exception e, GXAbstractFlowNode node)
	{
		// Without a failing node there is nothing to attach the error to; the exception is only
		// logged and null is returned.
		if (node == null)
		{
			GXLog.exception(this, e);
			return null;
		}

		// The error element sits under its own root and does not replace the flow structure.
		GXSchemaElement rootSchema = new GXSchemaElement("Root", "", null, false);

		// create a root element upon the error schema.
		GXErrorSchemaElement errorSchema = new GXErrorSchemaElement(node.getId(), "Error");
		GXElement errorElement = errorSchema.createElement(e, node);
		GXElement rootElement = rootSchema.createElement();

		rootElement.addChild(errorElement);

		// audit the node completion
		writeNodeComplete(node);

		String message = readDebugLog(true);
		// A null node in the info marks the run as over.
		return new GXFlowDebugInfo(null, m_state, message, rootElement);
	}

	/* (non-Jsdoc)
	 * @see com.norsaro.util.flow.debug.GXIFlowDebugRunner#stop(com.norsaro.util.flow.debug.GXIDebuggerContext)
	 */
	public void stop(GXIDebuggerContext context)
	{
		// reset
		m_state = GXFlowDebugInfo.DEBUG_STATE_STOPPED;

		// cleanup
		onFinish();

		// end the auditing
		auditEndOfEntireFlow(true);
	}

	private boolean isStoppedState()
	{
		// 0 idle, 3 ended or 4 error; only these allow startDebug to begin a new run.
		return (getState() == GXFlowDebugInfo.DEBUG_STATE_STOPPED) || 
				(getState() == GXFlowDebugInfo.DEBUG_STATE_FINISHED) || 
				(getState() == GXFlowDebugInfo.DEBUG_STATE_ERROR);
	}

	private boolean isRunState()
	{
		return (getState() == GXFlowDebugInfo.DEBUG_STATE_STARTED) ||
			(getState() == GXFlowDebugInfo.DEBUG_STATE_NODE);
	}

	public boolean isRootContext()
	{
		return m_rootContext;
	}

	/**
	 * runs the stoppable on a new thread, without waiting for it.
	 */
	public void execute(Stoppable stoppable)
	{
		// Fire and forget; exceptions stay on the new thread.
		new Thread(stoppable).start();
	}
}
