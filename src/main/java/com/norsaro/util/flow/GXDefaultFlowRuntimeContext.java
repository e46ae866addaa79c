/*
 * Holds the runtime state of one flow run: nested scopes of node queues, registered data
 * structures under a root element, try/catch handlers, auditing, per-object data and a bounded
 * debug log. Nodes are enqueued into the queue on top of m_queueScope. processCurrentNode gets the
 * next node from getCurrentNode, which first ends every exhausted scope until a non-empty queue is
 * on top, and then hands the node to processNode. beginScope and endScope keep the queue and node
 * stacks in step, and for container nodes they also push and pop a structure scope, so structures
 * set with setStructure inside that scope are removed when it closes. setException logs errors,
 * and setCatch diverts control to the catch node of the innermost registered try/catch.
 * clearContext resets the stacks and tables so the context can be reused.
 */
package com.norsaro.util.flow;

import com.norsaro.util.GXIIdentifiedLoggingEventMessage;
import com.norsaro.util.GXLog;
import com.norsaro.util.GXLog4jLevel;
import com.norsaro.util.GXStringConsts;
import com.norsaro.util.auditing.GXInvocationAuditor;
import com.norsaro.util.mail.GXIMailSender;
import com.norsaro.util.mappings.GXElement;
import com.norsaro.util.mappings.GXElementList;
import com.norsaro.util.mappings.GXSchemaElement;
import com.norsaro.util.thread.GXQueue;

import java.util.Hashtable;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Stack;
import java.util.Vector;

/**
* 
* Base implementation for the {@link GXIRuntimeContext}.
*/
public abstract class GXDefaultFlowRuntimeContext implements GXIRuntimeContext
{
	//the scoped queue list
	private Stack<GXQueue>					m_queueScope			= new Stack<GXQueue>();
	/**
	 * One vector of schemas per open container scope, or one pushed lazily by
	 * registerStructureToScope when none is open; clearStructScope empties and pops the top vector
	 * when its container's scope ends.
	 */
	private Stack<Vector<GXSchemaElement>>	m_structScope			= new Stack<Vector<GXSchemaElement>>();
	/**
	 * Pushed alongside m_queueScope in beginScope; endScope pops it to learn which node's scope is
	 * closing.
	 */
	private Stack<GXAbstractFlowNode>		m_nodeScope				= new Stack<GXAbstractFlowNode>();
	/**
	 * Innermost handler on top; setCatch uses only the top entry.
	 */
	private Stack<GXTryCatchNode>			m_tryCatchScope			= new Stack<GXTryCatchNode>();
	/**
	 * Holds the scoped container nodes being audited; consecutive entries for the same node
	 * produce one start event and one finish event between them.
	 */
	private Stack<GXAbstractFlowNode>		m_auditingScope			= new Stack<GXAbstractFlowNode>();

	//post construction data
	private Hashtable<String, Object>		m_objectDataTable		= new Hashtable<String, Object>();
	/**
	 * Keyed by schema id; registerStructureToScope consults it so a given id is added to a scope
	 * only once.
	 */
	private Hashtable<String, GXSchemaElement>	m_registeredStructures	= new Hashtable<String, GXSchemaElement>();

	//iterator node related data
	private final Hashtable<GXAbstractIteratorNode, Long>	m_iterationNodes		= new Hashtable<GXAbstractIteratorNode, Long>();

	//last executed node
	private GXAbstractFlowNode				m_lastProcessedNode;
	/**
	 * Created lazily by createRootElement; every structure passed to setStructure becomes a direct
	 * child of it.
	 */
	protected GXElement						m_rootElement;
	/**
	 * Set by setException and read by auditEndScope to choose between a finished and an aborted
	 * audit event.
	 */
	private Exception						m_exception;
	private GXIMailSender					m_mailSender;

	//debug runtime context settings
	private boolean							m_isDebugMode			= false;
	/**
	 * Kept to roughly 100000 characters by writeDebugLog; read and optionally reset by
	 * readDebugLog.
	 */
	private StringBuffer					m_debugLog				= new StringBuffer();
	
	/**
	 * Stage codes passed to auditNode to select the auditor callback.
	 */
	private static final int AUDIT_NODE_START = 1;
	private static final int AUDIT_NODE_END = 2;
	private static final int AUDIT_NODE_ABORT = 3;
	private static final String ON_FINISH_LOG_MESSAGE = "Exit\r\n";
	
	/**
	 * While null, no audit callback is made anywhere in this class.
	 */
	protected GXInvocationAuditor m_auditor = null;
	
	/**
	 * When false, writeDebugLog discards its text.
	 */
	private boolean m_logEnabled = true;

	/**
	 * Emulates a scope code block by pushing a new queue to the queue scope.
	 * 
	 * @param node The first node of the block.
	 */
	public void beginScope(GXAbstractFlowNode node)
	{
		// The queue is pushed first so that an enqueue call made from onBeginScope goes into the
		// new scope.
		m_queueScope.push(new GXQueue());
		m_nodeScope.push(node);
		// Only containers get a structure scope and the begin callback; endScope tests the same
		// condition, which keeps m_structScope matched with container scopes.
		if (node instanceof GXFlowNodeContainer)
		{
			m_structScope.push(new Vector<GXSchemaElement>());
			((GXFlowNodeContainer)node).onBeginScope(this);
		}
		auditBeginScope(node);
	}

	/**
	 * Ends a code block scope by popping the queue scope.
	 */
	public GXAbstractFlowNode endScope()
	{
		// Only the queue pop is guarded; m_nodeScope is popped unconditionally, so an open scope
		// is a precondition, and Stack.pop throws EmptyStackException when there is none.
		if (!m_queueScope.isEmpty())
		{
			m_queueScope.pop();
		}
		GXAbstractFlowNode node = m_nodeScope.pop();
		if (node instanceof GXFlowNodeContainer)
		{
			// Structures registered inside the container's scope are removed before its onEndScope
			// callback runs.
			clearStructScope();
			((GXFlowNodeContainer)node).onEndScope(this);
		}
		auditEndScope(node);
		return node;
	}

	private void auditBeginScope(GXAbstractFlowNode node)
	{
		// Only scoped containers are audited here; all other auditable nodes are reported per call
		// by auditNode.
		if(m_auditor != null && shouldAuditNode(node) && doesUseScopeMechanism(node))
		{
			// If the same node is already on top, its start event was already reported, so only
			// the stack depth grows.
			if(m_auditingScope.isEmpty() || m_auditingScope.peek() != node)
			{
				m_auditor.invocationStarted(this, getFullName() + "." + node.getName(), GXFlowNodeAuditingInfo.COMMON);
			}
			m_auditingScope.push(node);
		}
	}

	private void auditEndScope(GXAbstractFlowNode node)
	{
		if(m_auditor != null && !m_auditingScope.isEmpty() && shouldAuditNode(node) && doesUseScopeMechanism(node))
		{
			GXAbstractFlowNode auditingNode = m_auditingScope.pop();
			// The finish event is sent only when no further entry for the same node sits directly
			// below; for example, a node pushed twice yields one start event and one finish event.
			if(m_auditingScope.isEmpty() || m_auditingScope.peek() != auditingNode)
			{
				String nodeName = getFullName() + "." + auditingNode.getName();
				// The outcome depends on whether setException has recorded an exception.
				if(getException() == null)
				{
					m_auditor.invocationFinished(this, nodeName, GXFlowNodeAuditingInfo.COMMON);
				}
				else
				{
					m_auditor.invocationAborted(this, nodeName, GXFlowNodeAuditingInfo.COMMON);
				}
			}
		}
	}

	/**
	 * Ends a block scope until the given node.
	 * 
	 * @param node The last node of the block.
	 */
	public void endScope(GXAbstractFlowNode node)
	{
		// Scopes are popped until the popped node equals the argument, or until none remain if it
		// is not on the stack; a null argument does nothing.
		if (node != null)
		{
			while (!m_nodeScope.isEmpty())
			{
				if (endScope().equals(node))
				{
					break;
				}
			}
		}
	}
	
	public void endAllScopes()
	{
		if (!m_nodeScope.isEmpty())
		{
			// elementAt(0) is the first scope opened, so ending up to it normally unwinds every
			// scope.
			endScope(m_nodeScope.elementAt(0));
		}
	}

	private void clearStructScope()
	{
		if (!m_structScope.isEmpty())
		{
			// The top vector belongs to the container whose scope is closing.
			Vector<GXSchemaElement> table = m_structScope.elementAt(m_structScope.size() - 1);
			// removeStructure removes the schema from this same top vector, so each pass shrinks
			// it.
			while (table.size() > 0)
			{
				GXSchemaElement schema = table.elementAt(0);
				removeStructure(schema);
			}
			m_structScope.pop();
		}
	}

	/**
	 * Enqueues a node to the current queue.
	 * 
	 * @param node The node to enqueue.
	 */
	public void enqueue(GXAbstractFlowNode node)
	{
		// The first enqueue with no open scope opens one, using this node as the scope node.
		if (m_queueScope.isEmpty())
		{
			beginScope(node);
		}
		GXQueue currentQueue = m_queueScope.peek();
		currentQueue.enqueue(node);
	}

	public void onPlayNode(String cursorId)
	{

	}

	public void onFinish()
	{
		endAllScopes();
		// The exit marker is written only after all scopes, and their audit events, have been
		// closed.
		writeDebugLog(ON_FINISH_LOG_MESSAGE);
	}

	/**
	 * Process contained node's actions and progress to the next node.
	 * 
	 * @return True if there's a next node to process, or false if not.
	 * @throws GXFlowException
	 * @throws InterruptedException
	 */
	public boolean processCurrentNode() throws GXFlowException, InterruptedException
	{
		GXAbstractFlowNode node = getCurrentNode();
		// The field is recorded even when null, so getLastProcessedNode returns null once the flow
		// has run out of nodes.
		m_lastProcessedNode = node;
		if (node != null)
		{
			onPlayNode(node.getId());
			processNode(node);
			// True means a node was processed, not that more nodes remain.
			return true;
		}
		return false;
	}

	private boolean shouldAuditNode(GXAbstractFlowNode node)
	{
		// Root flows and throw-exception nodes are never audited, on either path.
		if(node instanceof GXRootFlow)
		{
			return false;
		}
		if(node instanceof GXThrowExceptionNode)
		{
			return false;
		}
		return true;
	}

	/**
	 * Special logic to avoid reporting containers that don't really define a scope,
	 * such as switch and parallel actions nodes.
	 */
	private boolean doesUseScopeMechanism(GXAbstractFlowNode node)
	{
		if(node instanceof GXFlowNodeContainer)
		{
			// Parallel and switch containers are audited per call through auditNode instead of
			// through the scope stack.
			if(node instanceof GXParallelActionsNode)
			{
				return false;
			}
			if(node instanceof GXAbstractSwitchNode)
			{
				return false;
			}
			return true;
		}
		return false;
	}

	private void auditNode(GXAbstractFlowNode node, int stage)
	{
		// The negated scope test makes this path the exact complement of auditBeginScope and
		// auditEndScope, so each auditable node is reported by only one of the two paths.
		if(m_auditor != null && shouldAuditNode(node) && !doesUseScopeMechanism(node))
		{
			String blockName = getFullName() + "." + node.getName();
			switch(stage)
			{
				case AUDIT_NODE_START:
					m_auditor.invocationStarted(this, blockName, GXFlowNodeAuditingInfo.COMMON);
					break;
				case AUDIT_NODE_END:
					m_auditor.invocationFinished(this, blockName, GXFlowNodeAuditingInfo.COMMON);
					break;
				case AUDIT_NODE_ABORT:
					m_auditor.invocationAborted(this, blockName, GXFlowNodeAuditingInfo.COMMON);
					break;
			}
		}
	}

	public void processNode(GXAbstractFlowNode node) throws GXFlowException
	{
		auditNode(node, AUDIT_NODE_START);
		try
		{
			node.process(this);
			// The finish event is sent only when process returns normally.
			auditNode(node, AUDIT_NODE_END);
		}
		catch(GXFlowException ex)
		{
			auditNode(node, AUDIT_NODE_ABORT);
			throw ex;
		}
	}

	/**
	 * Gets the current processing node.
	 * 
	 * @return A node or null if there aren't any left.
	 * @throws InterruptedException
	 */
	protected GXAbstractFlowNode getCurrentNode() throws InterruptedException
	{
		GXAbstractFlowNode reply = null;
		// Any exhausted scopes are ended first, so the queue on top is guaranteed non-empty.
		if (progressQueueToNextNode())
		{
			GXQueue queue = m_queueScope.peek();
			reply = (GXAbstractFlowNode)queue.dequeue();
			// An exit node ends every scope and is not returned, so processCurrentNode reports
			// false.
			if (reply instanceof GXExitNode)
			{
				endAllScopes();
				reply = null;
			}
		}
		return reply;
	}

	/**
	 * Peeks the next node. For loops, this will not guarantee the next node to be
	 * peeked, if the loop iterations have not finished.
	 * 
	 * @return A node or null if there aren't any left.
	 * @throws InterruptedException
	 */
	protected GXAbstractFlowNode getNextNode() throws InterruptedException
	{
		if (progressQueueToNextNode())
		{
			GXQueue queue = m_queueScope.peek();
			// peek leaves the node in the queue.
			return (GXAbstractFlowNode)queue.peek();
		}
		return null;
	}

	/**
	 * Progresses the queue scope to the next available queue.
	 * 
	 * @return True if there's another queue, or false if there isn't.
	 */
	private boolean progressQueueToNextNode()
	{
		if (m_queueScope.isEmpty())
		{
			return false;
		}
		GXQueue queue = m_queueScope.peek();
		// An empty queue closes its scope, which also pops the queue, and the search retries in
		// the next outer scope; the recursion depth is bounded by the number of open scopes.
		if (queue.size() == 0)
		{
			endScope();
			return progressQueueToNextNode();
		}
		return true;
	}

	public synchronized void setStructure(GXElement element)
	{
		if (element != null)
		{
			if (m_rootElement == null)
			{
				createRootElement();
			}
			GXSchemaElement schema = element.getDefinition();
			// A non-array schema keeps only one element: removeStructure first drops existing
			// elements of that type, while array elements accumulate.
			if (!schema.isArray())
			{
				removeStructure(schema);
			}
			registerStructureToScope(schema);
			addChildToRoot(element);
		}
	}

	public void registerStructureToScope(GXSchemaElement schema)
	{
		// An id that is already registered is not added to a scope again, so it stays with the
		// scope that first registered it.
		if (m_registeredStructures.get(schema.getId()) == null)
		{
			Vector<GXSchemaElement> table;
			if (m_structScope.isEmpty())
			{
				table = new Vector<GXSchemaElement>();
				m_structScope.push(table);
			}
			else
			{
				table = m_structScope.elementAt(m_structScope.size() - 1);
			}
			table.addElement(schema);
			m_registeredStructures.put(schema.getId(), schema);
			// The root schema's addChild stores a shallow copy that keeps the same id.
			m_rootElement.getDefinition().addChild(schema);
		}
	}

	private void unregisterStructureFromScope(GXSchemaElement schema)
	{
		m_registeredStructures.remove(schema.getId());
	}

	private void addChildToRoot(GXElement element)
	{
		m_rootElement.addChild(element);
	}

	public GXElement getStructure()
	{
		return getStructure(null);
	}

	public GXElement getStructure(GXSchemaElement schema)
	{
		if (m_rootElement == null)
		{
			createRootElement();
		}
		if (schema == null)
		{
			return m_rootElement;
		}
		return (m_rootElement).getFirstChildByType(schema);
	}

	public GXElementList getStructureElementList(GXSchemaElement schema)
	{
		GXElement root = getStructure();
		// Direct children are tried first; a null or empty result falls back to the recursive
		// search.
		List<GXElement> list = root.getChildrenByType(schema);
		if (list == null || list.size() == 0)
		{
			list = root.getChildrenByTypeRecursive(schema);
		}

		// An empty list is returned, never null, when nothing matches.
		GXElementList elementList = new GXElementList();
		if (list != null)
		{
			for (int i = 0; i < list.size(); i++)
			{
				elementList.addElement(list.get(i));
			}
		}
		return elementList;
	}

	public void removeStructure(GXSchemaElement schema)
	{
		// Nothing happens unless a root element exists and a structure scope is open; the schema
		// is unregistered by id globally but removed only from the top scope vector.
		if (schema != null && m_rootElement != null
			&& !m_structScope.isEmpty())
		{
			Vector<GXSchemaElement> table = m_structScope.elementAt(m_structScope.size() - 1);
			unregisterStructureFromScope(schema);
			table.removeElement(schema);
			removeChildFromRoot(schema);
		}
	}

	private void removeChildFromRoot(GXSchemaElement definition)
	{
		if (m_rootElement != null)
		{
			m_rootElement.removeElementsByType(definition);
			m_rootElement.getDefinition().removeElement(definition);
		}
	}

	/**
	 * Only the scope stacks and data tables are reset; the debug log, last processed node,
	 * iteration start times, auditor, mail sender and debug flag are kept.
	 */
	public void clearContext()
	{
		m_queueScope = new Stack<GXQueue>();
		m_structScope = new Stack<Vector<GXSchemaElement>>();
		m_rootElement = null;
		m_exception = null;
		m_objectDataTable = new Hashtable<String, Object>();
		m_registeredStructures = new Hashtable<String, GXSchemaElement>();
		m_nodeScope = new Stack<GXAbstractFlowNode>();
		m_tryCatchScope = new Stack<GXTryCatchNode>();
		m_auditingScope = new Stack<GXAbstractFlowNode>();
	}

	protected void createRootElement()
	{
		m_rootElement = (new GXRootSchema()).createElement();
	}

	public void setException(Exception e)
	{
		m_exception = e;
		String errorMessage = "Error in procedure [" + getFullName() + "] - ";
		// A stack trace is logged for any non-flow exception and for flow exceptions flagged to
		// print one; other flow exceptions log only their error path.
		if(shouldPrintStackTrace(e))
		{
			GXLog.exception(this, e, errorMessage + e.getMessage());
		}
		else if(e instanceof GXFlowException)
		{
			GXLog.error(this, errorMessage + ((GXFlowException)e).getErrorPath());
		}

		if (flowErrorTrackerRelevant())
		{
			GXLog.error(this, "Error in procedure [" + getFullName() + "]. "
				+ "If the Procedure runtime error log has been enabled, "
				+ "refer to the automatically generated dump file for the full debug log data.");

	        // The exception text is appended, and then the whole log is read and cleared, so the
	        // tracker message carries the log up to this error.
	        writeDebugLog(e.toString());
	        String message = "An error has occurred during a procedure call [" + this.getFullName() + "]. Procedure debug data:" + GXStringConsts.NEW_LINE + readDebugLog(true);
			logErrorToFlowErrorTracker(message);
		}
	}
	
	private boolean shouldPrintStackTrace(Exception e)
	{
		return !(e instanceof GXFlowException) || ((GXFlowException)e).isPrintStackTrace();
	}

	protected boolean flowErrorTrackerRelevant()
	{
		return true;
	}

	public Exception getException()
	{
		return m_exception;
	}

	public void registerTryCatch(GXTryCatchNode tryCatchNode)
	{
		m_tryCatchScope.push(tryCatchNode);
	}

	public void unregisterTryCatch()
	{
		if (!m_tryCatchScope.isEmpty())
		{
			m_tryCatchScope.pop();
		}
	}

	public GXTryCatchNode getCurrentTryCatch()
	{
		if (!m_tryCatchScope.isEmpty())
		{
			return m_tryCatchScope.peek();
		}
		return null;
	}

	public boolean setCatch(Exception e, GXAbstractFlowNode node)
	{
		GXTryCatchNode tryCatchNode = getCurrentTryCatch();
		if (tryCatchNode != null)
		{
			// Every scope above and including the try node's scope is ended before the catch runs.
			endScope((GXAbstractFlowNode)tryCatchNode.getTry());
			GXCatchNode catchNode = (GXCatchNode)tryCatchNode.getCatch();
			try
			{
				if (e != null && e.getMessage() != null)
				{
					writeDebugLog("Caught exception: " + e.getMessage() + GXStringConsts.NEW_LINE);
				}

				onPlayNode(catchNode.getId());
				// The catch node opens its scope before the error structure is set, so when the
				// catch node is a container, that structure is removed when its scope ends.
				beginScope(catchNode);
				GXErrorSchemaElement errorSchema = (GXErrorSchemaElement)catchNode.getErrorSchema();
				//apply the error structure
				setStructure(errorSchema.createElement(e, node));
				processNode(catchNode);
			}
			catch (Exception e1)
			{
				logError(e1);
				return false;
			}
			return true;
		}
		// With no handler registered, false is returned and nothing is changed.
		return false;
	}

	public GXAbstractFlowNode getLastProcessedNode()
	{
		return m_lastProcessedNode;
	}

	/**
	 * Sets object data. Since GXFlowObject have only one instance on
	 * initialization of its flow, data related to the object's end users
	 * cannot be stored in the object itself (i.e for transactions opened, the
	 * actual data is stored here in runtime). This data should be related to
	 * the object's persistent Id.
	 * 
	 * @param object
	 *            The object which data is related to.
	 * @param data
	 *            The data content.
	 */
	public void setFlowObjectData(GXFlowObject object, Object data)
	{
		// A null value means removal, which also avoids Hashtable's rejection of null values.
		if (data == null)
		{
			m_objectDataTable.remove(object.getId());
		}
		else
		{
			m_objectDataTable.put(object.getId(), data);
		}
	}

	/**
	 * Gets the object data stored by the Runtime Context. Objects should always
	 * store and retrieve their runtime data through this method to allow clean
	 * cleaning of the runtime context regardless of the Flow state at that
	 * time.
	 */
	public Object getFlowObjectData(GXFlowObject object)
	{
		return m_objectDataTable.get(object.getId());
	}

	/**
	 * Removes the object's related data from the runtime context.
	 */
	public void removeFlowObjectData(GXFlowObject object)
	{
		setFlowObjectData(object, null);
	}

	public GXIMailSender getMailSender()
	{
		return m_mailSender;
	}

	public void setMailSender(GXIMailSender mailSender)
	{
		m_mailSender = mailSender;
	}

	public void logError(Exception e)
	{
		if (e != null)
		{
			String message = "[ERROR]: FLOW RUNTIME CONTEXT ERROR: ";
			if (e.getMessage() != null)
			{
				message += e.getMessage();
			}
			else
			{
				message += e.toString();
			}
			System.out.println(message);
		}
	}

	public void registerStartTime(GXAbstractIteratorNode iterationNode)
	{
		long time = System.currentTimeMillis();
		// Registering again replaces the earlier start time.
		m_iterationNodes.put(iterationNode, new Long(time));
	}

	public void unRegisterStartTime(GXAbstractIteratorNode iterationNode)
	{
		m_iterationNodes.remove(iterationNode);
	}

	public long getRegisteredStartTime(GXAbstractIteratorNode iterationNode)
	{
		Long time = m_iterationNodes.get(iterationNode);
		if (time != null)
		{
			return time.longValue();
		}
		// Zero is returned for a node that has no registered start time.
		return 0;
	}

	public String getFlowName(GXRootFlow root)
	{
		return root.getName();
	}

	public boolean isDebugMode()
	{
		return m_isDebugMode;
	}

	public void setDebugMode(boolean isDebugMode)
	{
		m_isDebugMode = isDebugMode;
	}

	public void writeDebugLog(String log)
	{
		if(m_logEnabled)
		{
			if (m_debugLog == null)
			{
				m_debugLog = new StringBuffer();
			}
			// Once the log exceeds 100000 characters, the older half is dropped before appending;
			// for example, at 100001 characters, 50000 are deleted and 50001 are kept.
			if (m_debugLog.length() > 100000)
			{
				m_debugLog.delete(0, m_debugLog.length() / 2);
			}
			m_debugLog.append(log);
		}
	}
	
	public void logMappingData(String log)
	{
		writeDebugLog(log + "\r\n");
	}
	
	public void enableLog(boolean enable)
	{		
		m_logEnabled = enable;
	}

	public boolean isLogEnabled()
	{
		return m_logEnabled;
	}

	public String readDebugLog(boolean clearLog)
	{
		String reply = m_debugLog.toString();
		if (clearLog)
		{
			// Clearing replaces the buffer with a new one instead of emptying the old one.
			m_debugLog = new StringBuffer();
		}
		return reply;
	}

	/**
	 * The root element of the runtime context.
	 */
	public static class GXRootElement extends GXElement
	{
		private static final long 	serialVersionUID	= 1L;

		//the mapping table
		private final Hashtable<GXSchemaElement, Vector<GXElement>>	m_typesTable		= new Hashtable<GXSchemaElement, Vector<GXElement>>();

		public void addChild(GXElement element)
		{
			super.addChild(element);
			fillHashTable(element, element.getDefinition());
		}

		private void fillHashTable(GXElement element, GXSchemaElement schema)
		{
			Vector<GXElement> v = m_typesTable.get(schema);
			if (v == null)
			{
				v = new Vector<GXElement>();
				m_typesTable.put(schema, v);
			}
			v.addElement(element);
			int count = schema.getChildCount();
			for (int i = 0; i < count; i++)
			{
				// The same element is indexed under every descendant schema; for example, an
				// element of schema A whose schema has child B yields A:[e] and B:[e].
				fillHashTable(element, schema.getElementAt(i));
			}
		}

		private void removeFromHashTable(GXSchemaElement schema, GXSchemaElement childSchema)
		{
			Vector<GXElement> v = m_typesTable.get(childSchema);
			if (v != null)
			{
				List<GXElement> elementsToRemove = new LinkedList<GXElement>();
				for (int i = 0; i < v.size(); i++)
				{
					// Only elements whose own definition equals the removed schema are taken out,
					// so entries for other top-level elements that share a child schema stay.
					if (schema.equals(v.elementAt(i).getDefinition()))
					{
						elementsToRemove.add(v.elementAt(i));
					}
				}
				for(GXElement element : elementsToRemove) {
					v.removeElement(element);
				}
				// An empty list is dropped, so later lookups see null.
				if (v.size() == 0)
				{
					m_typesTable.remove(childSchema);
				}
			}
			int count = childSchema.getChildCount();
			for (int i = 0; i < count; i++)
			{
				removeFromHashTable(schema, childSchema.getElementAt(i));
			}
		}

		public void removeElementsByType(GXSchemaElement schema)
		{
			super.removeElementsByType(schema);
			removeFromHashTable(schema, schema);
		}

		public Vector<GXElement> getChildrenByTypeRecursive(GXSchemaElement definition)
		{
			// Direct children of the type win; otherwise, each indexed child whose schema contains
			// the definition is searched recursively and the results are merged.
			List<GXElement> childrenOfSameType = getChildrenByType(definition);
			Vector<GXElement> children = null;
			if (childrenOfSameType != null)
			{
				children = new Vector<GXElement>();
				copyList(childrenOfSameType, children);
			}
			else
			{
				Vector<GXElement> v = m_typesTable.get(definition);
				if (v != null)
				{
					int childCount = v.size();
					for (int i = 0; i < childCount; i++)
					{
						GXElement child = v.elementAt(i);
						childrenOfSameType = child.getChildrenByTypeRecursive(definition);
						if (childrenOfSameType != null && childrenOfSameType.size() > 0)
						{
							if (children == null)
							{
								children = new Vector<GXElement>();
							}
							copyList(childrenOfSameType, children);
						}
					}
				}
			}
			// Null is returned, not an empty vector, when no match is found.
			return children;
		}
		
		public boolean equals(Object obj) {
			return super.equals(obj);
		}
		
		public int hashCode() {
			return super.hashCode();
		}
	}

	/**
	 * The root schema element.
	 */
	public static class GXRootSchema
		extends GXSchemaElement
	{
		private static final long	serialVersionUID	= 1L;

		public GXRootSchema()
		{
			super("Root", "", false);
			setId("Root");
		}

		public GXRootSchema(String name, String description, boolean isArray)
		{
			super(name, description, isArray);
			setId(name);
		}

		public GXElement createElement()
		{
			GXRootElement element = new GXRootElement();
			element.setSchemaElement(this);
			return element;
		}

		public void addChild(GXSchemaElement schema)
		{
			// The copy keeps the original id, so lookups by id still match.
			GXSchemaElement copy = schema.copyShallow();
			copy.setId(schema.getId());
			super.addChild(copy);
		}
	}
	
	public Locale getLocale() {
		// The JVM default locale is used unless a subclass overrides this.
		return Locale.getDefault();
	}
	
	protected String getFlowIdentifier() {
		return getShortName();
	}
	
	protected void logErrorToFlowErrorTracker(final String message) {
		// The relevance check is repeated so that subclass callers also respect it.
		if (flowErrorTrackerRelevant()) {
			GXLog.error("com.norsaro.util.flow.error_tracking", new GXIIdentifiedLoggingEventMessage() {
				public Hashtable<String, String> getIdentifiers() {
					Hashtable<String, String> table = new Hashtable<String, String>();
					// The placeholders are filled with the application name and flow identifier at
					// the moment getIdentifiers is called.
					table.put("%a", getApplicationName());
					table.put("%i", getFlowIdentifier());
					return table;
				}
				public Object getInternalMessage() {
					return message;
				}
			});
		}
	}
	
	public boolean isExecutionLogLevelEnabledInContext(GXLog4jLevel logLevel)
	{
		//always false unless overriden
		return false;
	}

	public void setAuditor(GXInvocationAuditor auditor)
	{
		m_auditor = auditor;
	}

	public GXInvocationAuditor getAuditor()
	{
		return m_auditor;
	}
}
