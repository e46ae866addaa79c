/*
 * Runs its real child actions at the same time through the runtime context, waits until every one
 * has finished, then reports the first failure in child order, either by throwing it or by passing
 * it to the on-error node. The on-error node is held in its own field rather than in the ordinary
 * child list, yet it shows up as one extra last child: getChildCount adds one and getChildAt
 * returns it for any index past the real children. Each action runs in a GXExecuteActionThread.
 * All of them share one GXActionCounter, and each thread decrements it through releaseCounter,
 * which wakes the waiting node under the node's own monitor. Scope schemes come only from the real
 * children.
 */
package com.norsaro.util.flow;

import com.norsaro.util.auditing.GXInvocationAuditor;
import com.norsaro.util.auditing.GXInvocationAuditorManager;
import com.norsaro.util.indexing.GXIIndexable;
import com.norsaro.util.mappings.GXSchemaElement;
import com.norsaro.util.recycle.Stoppable;

import java.util.Vector;

public class GXParallelActionsNode extends GXFlowNodeContainer implements GXIBranchable, GXIOnErrorContainer,
		GXIScopeSchemesContainer, GXIIndexable {
	private static final long serialVersionUID = 1L;
	private GXOnErrorNode m_onError;

	public GXParallelActionsNode(String name, GXFlowObjectTable table) {
		super(name, table);
	}

	@Override
	public GXFlowObject[] getBranches() {
		GXFlowObject[] branches = new GXFlowObject[getChildren().size()];
		getChildren().toArray(branches);
		return branches;
	}

	@Override
	public boolean acceptBranch(Class<?> branch) {
		return GXIParallelAction.class.isAssignableFrom(branch);
	}

	@Override
	protected void processInner(GXIRuntimeContext context) throws Exception {
		// Counts only the real actions; for example three actions make getChildCount return 4, so
		// counter is 3.
		int counter = getChildCount() - 1; // -1 as one of the children is onError node
		// With no real actions, nothing is run and no error can arise.
		if (counter > 0) {
			// One counter shared by all jobs; it reaches zero only after every job has released it
			// once.
			GXActionCounter counterObject = new GXActionCounter(counter);
			Vector threads = new Vector();
			for (int i = 0; i < counter; i++) {
				GXIParallelAction action = (GXIParallelAction) getChildAt(i);
				GXExecuteActionThread thread = new GXExecuteActionThread(context, action, counterObject);
				threads.addElement(thread);
				context.execute(thread);
			}
			// releaseCounter is synchronized on this same node and decrements before notifyAll, so
			// a release cannot slip in between the isFinished test and wait; the loop also
			// rechecks after every wakeup.
			synchronized (this) {
				while (!counterObject.isFinished()) {
					wait();
				}
			}
			// check the finished actions for errors
			for (int i = 0; i < threads.size(); i++) {
				GXExecuteActionThread thread = (GXExecuteActionThread) threads.elementAt(i);
				if (thread.getError() != null) {
					// Falls back to toString when the exception has no message.
					String message = thread.getError().getMessage() != null ? thread.getError().getMessage() : thread
							.getError().toString();
					// The cast assumes every action is a GXAbstractFlowNode, which supplies the
					// name shown in the message.
					message = "Action - " + ((GXAbstractFlowNode) thread.getAction()).getName() + " failed: "
							+ message;
					Exception newEx = new Exception(message);
					// Without an on-error node the first failure is thrown; with one, only that
					// first failure is handed over and any later failures are not reported.
					if (m_onError == null) {
						throw newEx;
					} else {
						m_onError.processExeption(newEx, context);
						break;
					}
				}
			}
			threads.clear();
		}
	}

	/**
	 * Called from the worker jobs; notifyAll wakes the wait loop in processInner so it can test
	 * the counter again.
	 */
	public synchronized void releaseCounter(GXActionCounter counter) {
		counter.releaseAction();
		notifyAll();
	}

	@Override
	protected GXFlowObject newFlowObject(GXFlowObjectTable table) {
		return new GXParallelActionsNode(getName(), table);
	}

	@Override
	public String getNodeType() {
		return "ParallelActions";
	}

	@Override
	public GXOnErrorNode getOnErrorBlock() {
		// Created on first use, so getChildAt always has a node to return for the trailing index.
		if (m_onError == null) {
			m_onError = new GXOnErrorNode(getObjectTable());
			m_onError.setParent(this);
		}
		return m_onError;
	}

	@Override
	public String getErrorName() {
		return getName() + "_Error";
	}

	@Override
	public int getChildCount() {
		return super.getChildCount() + 1; // +1 for the onError node
	}

	@Override
	public GXFlowObject getChildAt(int i) {
		// Indexes below the real child count map to real children; any higher index yields the
		// on-error node.
		if (i < super.getChildCount()) {
			return super.getChildAt(i);
		} else {
			return getOnErrorBlock();
		}
	}

	@Override
	public void addChild(GXFlowObject node) {
		// Only the first on-error node is captured in the field; a later one is added as an
		// ordinary child.
		if (node instanceof GXOnErrorNode && m_onError == null) {
			m_onError = (GXOnErrorNode) node;
			m_onError.setParent(this);
		} else {
			super.addChild(node);
		}
	}

	@Override
	public int getChildIndex(GXFlowObject child) {
		if (child.equals(m_onError)) {
			// Reports the slot just past the real children, the same index at which getChildAt
			// returns the on-error node.
			return super.getChildCount();
		}
		return super.getChildIndex(child);
	}

	@Override
	public void insertChildAt(GXFlowObject child, int index) {
		// Inserts beyond the real child count are silently ignored, so nothing can be placed after
		// the on-error slot.
		if (index <= super.getChildCount()) {
			super.insertChildAt(child, index);
		}
	}

	@Override
	public void removeObjectFromTable() {
		super.removeObjectFromTable();
		if (m_onError != null) {
			m_onError.removeObjectFromTable();
		}
	}

	@Override
	public GXFlowObject copyDeep(GXFlowObjectTable table) {
		return (GXParallelActionsNode) super.copyDeep(table);
	}

	@Override
	public GXSchemaElement[] getScopeSchemes(boolean isTarget) {
		return getScopeSchemes();
	}

	@Override
	public GXSchemaElement[] getScopeSchemes() {
		Vector v = new Vector();
		for (int i = 0; i < super.getChildCount(); i++) {
			if (super.getChildAt(i) instanceof GXIScopeSchemesContainer) {
				GXIScopeSchemesContainer cont = (GXIScopeSchemesContainer) super.getChildAt(i);
				GXSchemaElement[] childschemes = cont.getScopeSchemes();
				if (childschemes != null) {
					for (int j = 0; j < childschemes.length; j++) {
						v.addElement(childschemes[j]);
					}
				}
			}
		}
		GXSchemaElement[] schemes = new GXSchemaElement[v.size()];
		v.copyInto(schemes);
		return schemes;
	}

	/**
	 * Job for one action: it records any exception in m_error and releases the shared counter on
	 * both the success and the exception path.
	 */
	public class GXExecuteActionThread implements Stoppable {
		private GXIRuntimeContext m_context;
		private GXIParallelAction m_action;
		private Exception m_error = null;
		private GXActionCounter m_counter;

		public GXExecuteActionThread(GXIRuntimeContext context, GXIParallelAction action, GXActionCounter counter) {
			m_context = context;
			m_action = action;
			m_counter = counter;
		}

		@Override
		public void run() {
			GXInvocationAuditor auditor = null;
			try {
				// we need to create a new auditor that is attached to the new thread (copies some details from the context auditor)
				GXInvocationAuditor contextAuditor = m_context.getAuditor();
				if (contextAuditor != null) {
					auditor = GXInvocationAuditorManager.getInstance().createInvocationAuditor(
							contextAuditor.getApplicationName(), contextAuditor.getGuid());
					if (auditor != null) {
						auditor.attachToProcess(contextAuditor.getID());
						auditor.invocationStarted(this, m_context.getFullName() + "." + m_action.getName(),
								GXFlowNodeAuditingInfo.COMMON);
					}
				}
				m_action.runAsParallel(m_context);
				releaseCounter(m_counter);
				if (auditor!=null){
					auditor.invocationFinished(this, m_context.getFullName()+"."+m_action.getName(),GXFlowNodeAuditingInfo.COMMON);
				}
			} catch (Exception e) {
				// The error is stored before the counter is released, so the node reads it once it
				// is woken.
				m_error = e;
				releaseCounter(m_counter);
				if (auditor!=null){
					auditor.invocationAborted(this, m_context.getFullName()+"."+m_action.getName(),GXFlowNodeAuditingInfo.COMMON);
				}
			} finally {
				if (auditor!=null){
					auditor.closeAndReport();
				}
			}
		}

		@Override
		public void stop() {
			;
		}

		/**
		 * @return Returns the error.
		 */
		public Exception getError() {
			return m_error;
		}

		/**
		 * @return Returns the action.
		 */
		public GXIParallelAction getAction() {
			return m_action;
		}

		@Override
		public String getJobName() {
			return "parallel_" + m_action.getName();
		}
	}

	public class GXActionCounter {
		/**
		 * Number of actions still outstanding; isFinished is true once it has been decremented
		 * down to zero.
		 */
		private int m_counter;

		public GXActionCounter(int counter) {
			m_counter = counter;
		}

		public synchronized void releaseAction() {
			m_counter--;
		}

		public boolean isFinished() {
			return m_counter == 0;
		}
	}

	@Override
	public GXITextWrapperTree getTextContent(GXITextFactory factory,GXITextProvider provider) {
		GXITextWrapperTree list = new GXTextWrapperTree(this,provider);
		//name
		list.add(factory.newBoldKeyword(getName(),list));
		return list;
	}

	@Override
	public String getDefaultNodeName() {
		return "Parallel";
	}


}
