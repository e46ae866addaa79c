package com.norsaro.util.flow;

import com.norsaro.util.GXLog4jLevel;
import com.norsaro.util.activity.GXAnalysisLogUtils;
import com.norsaro.util.indexing.GXIIndexable;
import com.norsaro.util.mail.GXIMailSender;
import com.norsaro.util.mail.GXMailMessage;
import com.norsaro.util.mappings.GXElementList;
import com.norsaro.util.thread.GXStringBufferPool;

/**
 * ActionNode representing a mail sending operation.
 */
public class GXSendMailNode extends GXAbstractOnErrorContainerNode implements GXIParallelAction,
	GXIIndexable
{
	/**
	 * serial version uid
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * the node type
	 */
	public static final String NODE_TYPE = "Send Mail";
	
	/**
	 * Represents the send recipients.
	 */
	private GXStringContainer m_objectTo;

	/**
	 * Represents the cc recipients.
	 */
	private GXStringContainer m_objectCC;

	/**
	 * Represents the mail subject.
	 */
	private GXObjectResultExpression m_objectSubject;

	/**
	 * Represents the mail body.
	 */
	private GXObjectResultExpression m_objectBody;

	/**
	 * Represents the spesific mail “from” if needed.
	 */
	private GXObjectResultExpression m_objectFrom;

	/**
	 * buffer pool for the content.
	 */
	public static GXStringBufferPool m_bufferPool = new GXStringBufferPool();

	/**
	 * Constructor for GXSendMailNode.
	 * @param name
	 * @param table
	 */
	public GXSendMailNode(String name, GXFlowObjectTable table)
	{
		// The recipient and expression parts are created lazily by their getters.
		super(name, table);
	}

	/**
	 * Method setObjectTo.
	 * @param objectTo
	 */
	public void setObjectTo(GXFlowObject objectTo)
	{
		// The replaced part is removed from the object table before the reference changes; passing
		// null just removes it.
		if (m_objectTo != null)
			m_objectTo.removeObjectFromTable();
		m_objectTo = (GXStringContainer) objectTo;
	}

	/**
	 * Method setObjectCC.
	 * @param objectCC
	 */
	public void setObjectCC(GXFlowObject objectCC)
	{
		if (m_objectCC != null)
			m_objectCC.removeObjectFromTable();
		m_objectCC = (GXStringContainer) objectCC;
	}

	/**
	 * Method setObjectSubject.
	 * @param objectSubject
	 */
	public void setObjectSubject(GXFlowObject objectSubject)
	{
		if (m_objectSubject != null)
			m_objectSubject.removeObjectFromTable();
		m_objectSubject = (GXObjectResultExpression) objectSubject;
	}

	/**
	 * Method setObjectBody.
	 * @param objectBody
	 */
	public void setObjectBody(GXFlowObject objectBody)
	{
		if (m_objectBody != null)
			m_objectBody.removeObjectFromTable();
		m_objectBody = (GXObjectResultExpression) objectBody;
	}

	/**
	 * Method setObjectFrom.
	 * @param objectFrom
	 */
	public void setObjectFrom(GXFlowObject objectFrom)
	{
		if (m_objectFrom != null)
			m_objectFrom.removeObjectFromTable();
		m_objectFrom = (GXObjectResultExpression) objectFrom;
	}

	/**
	 * Method removeObjectFromTable.
	 * @see com.norsaro.util.flow.GXFlowObject#removeObjectFromTable()
	 */
	public void removeObjectFromTable()
	{
		// Removes this node and then all its owned parts, each through its setter so that each is
		// detached from the table.
		super.removeObjectFromTable();
		removeObjectTo();
		removeObjectCC();
		removeObjectSubject();
		removeObjectBody();
		removeObjectFrom();
	}

	/**
	 * Method getObjectTo.
	 * @return GXFlowObject
	 */
	public GXFlowObject getObjectTo()
	{
		if (m_objectTo == null)
		{
			// Recipient lists are string containers, while subject, body and from are expression
			// wrappers of type other.
			m_objectTo = new GXStringContainer(getObjectTable());
		}
		return m_objectTo;
	}

	/**
	 * Method getObjectCC.
	 * @return GXFlowObject
	 */
	public GXFlowObject getObjectCC()
	{
		if (m_objectCC == null)
		{
			m_objectCC = new GXStringContainer(getObjectTable());
		}
		return m_objectCC;
	}

	/**
	 * Method getObjectSubject.
	 * @return GXFlowObject
	 */
	public GXFlowObject getObjectSubject()
	{
		if (m_objectSubject == null)
		{
			m_objectSubject = new GXExpressionWrapper(getObjectTable(), this);
			((GXExpressionWrapper) m_objectSubject).setExpressionType("other");
		}
		return m_objectSubject;
	}

	/**
	 * Method getObjectBody.
	 * @return GXFlowObject
	 */
	public GXFlowObject getObjectBody()
	{
		if (m_objectBody == null)
		{
			m_objectBody = new GXExpressionWrapper(getObjectTable(), this);
			((GXExpressionWrapper) m_objectBody).setExpressionType("other");
		}
		return m_objectBody;
	}

	/**
	 * Method getObjectFrom.
	 * @return GXFlowObject
	 */
	public GXFlowObject getObjectFrom()
	{
		if (m_objectFrom == null)
		{
			m_objectFrom = new GXExpressionWrapper(getObjectTable(), this);
			((GXExpressionWrapper) m_objectFrom).setExpressionType("other");
		}
		return m_objectFrom;
	}

	/**
	 * Method removeObjectTo.
	 */
	private void removeObjectTo()
	{
		setObjectTo(null);
	}

	/**
	 * Method removeObjectCC.
	 */
	private void removeObjectCC()
	{
		setObjectCC(null);
	}

	/**
	 * Method removeObjectSubject.
	 */
	private void removeObjectSubject()
	{
		setObjectSubject(null);
	}

	/**
	 * Method removeObjectBody.
	 */
	private void removeObjectBody()
	{
		setObjectBody(null);
	}

	/**
	 * Method removeObjectFrom.
	 */
	private void removeObjectFrom()
	{
		setObjectFrom(null);
	}

	/**
	 * @see com.norsaro.util.flow.GXFlowObject#newFlowObject(GXFlowObjectTable)
	 */
	protected GXFlowObject newFlowObject(GXFlowObjectTable table)
	{
		return new GXSendMailNode(getName(), table);
	}

	/**
	 * Returns the node’s type - “Send Mail”.
	 * @see com.norsaro.util.flow.GXFlowObject#getNodeType()
	 */
	public String getNodeType()
	{
		return NODE_TYPE;
	}

	/**
	 * Evaluates subject, body, from and the recipients, and sends the mail
	 * through the context's mail sender.
	 * @param context
	 * @throws Exception
	 * @see com.norsaro.util.flow.GXAbstractFlowNode#doProcess(GXIRuntimeContext)
	 * @see #runAsParallel(GXIRuntimeContext)
	 */
	public void doProcess(GXIRuntimeContext context) throws Exception
	{

		String subject = null;
		String body = null;
		String from = null;

		// A missing subject or body becomes an empty string, but a missing from stays null.
		if (m_objectSubject != null)
			subject = toStringNull(m_objectSubject.evaluateString(context));
		else
			subject = "";

		if (m_objectFrom != null)
			from = toStringNull(m_objectFrom.evaluateString(context));

		if (m_objectBody != null)
			body = toStringNull(m_objectBody.evaluateString(context));
		else
			body = "";

		// Like the other parts, to and cc are checked for null here; a missing list adds no
		// recipients.
		GXElementList to = (m_objectTo != null) ? m_objectTo.evaluate(context) : new GXElementList();
		GXElementList cc = (m_objectCC != null) ? m_objectCC.evaluate(context) : null;

		GXMailMessage message = new GXMailMessage(from, subject, body);
		
		// just iterate and do the send.
		if (to != null)
			for (int i = 0; i < to.size(); i++)
				message.addToRecipient(to.getElementAt(i).getString());

		if (cc != null)
			for (int i = 0; i < cc.size(); i++)
				message.addCCRecipient(cc.getElementAt(i).getString());
		
		GXIMailSender mailSender = context.getMailSender();
		
		// The mail is built before the sender check, so a missing sender fails only after all
		// expressions have been evaluated.
		if ( mailSender == null )
		{
			throw new GXFlowException("Mail sender is not defined.", this) ;
		}
		mailSender.sendMessage(message);
		
		// Only the to list is logged; cc recipients are left out.
		GXAnalysisLogUtils.logAnalysisEmailSent(GXLog4jLevel.TRACE, context, to);
	}

	/* (non-Javadoc)
	 * @see GXIParallelAction#runAsParallel(GXIRuntimeContext)
	 */
	public void runAsParallel(GXIRuntimeContext context) throws Exception
	{
		// Same work as a sequential run; no extra synchronisation here.
		doProcess(context);
	}

	/**
	 * @param obj
	 * @return String
	 */
	private String toStringNull(Object obj)
	{
		if (obj == null)
			return null;
		else
			return obj.toString();
	}

	/**
	 * Method getErrorName.
	 * Returns a name identifying the Error.
	 * @return String
	 * @see com.norsaro.util.flow.GXAbstractOnErrorContainerNode#getErrorName()
	 */
	public String getErrorName()
	{
		return "Send Mail Error";
	}

	/**
	 * Method getTextContent. <b>Send Mail To:</b> followed by the recipients.
	 * @param factory
	 * @param provider
	 * @return GXITextWrapperTree
	 * @see com.norsaro.util.flow.GXFlowObject#getTextContent(GXITextFactory, GXITextProvider)
	 */
	public GXITextWrapperTree getTextContent(GXITextFactory factory, GXITextProvider provider)
	{
		GXITextWrapperTree html = new GXTextWrapperTree(this, provider);
		html.add(factory.newBoldKeyword("Send Mail To:", html));

		if (m_objectTo != null)
			html.add(m_objectTo.getText(factory, this));

		return html;
	}

	/**
	 * @see com.norsaro.util.flow.GXFlowObject#getSetterName()
	 */
	public String getSetterName()
	{
		return "setObjectTo";
	}

	/**
	 * @see com.norsaro.util.flow.GXFlowObject#getRemoverName()
	 */
	public String getRemoverName()
	{
		return "removeObjectTo";
	}

	/**
	 * returns Send_Mail
	 * @return String
	 * @see GXFlowObject#getDefaultNodeName()
	 */
	public String getDefaultNodeName()
	{
		// Gives Send_Mail.
		return NODE_TYPE.replace(' ', '_');
	}

	/**
	 * Method newStringBuffer.
	 * @return StringBuffer
	 */
	protected StringBuffer newStringBuffer()
	{
		// The pool is static, so buffers are shared by all send-mail nodes.
		return (StringBuffer) m_bufferPool.getObject();
	}

	/**
	 * Method recycleStringBuffer.
	 * @param buff
	 */
	protected void recycleStringBuffer(StringBuffer buff)
	{
		m_bufferPool.returnObject(buff);
	}
}
