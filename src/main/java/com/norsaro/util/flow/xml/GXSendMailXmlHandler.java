package com.norsaro.util.flow.xml;

import com.norsaro.util.flow.GXExpressionWrapper;
import com.norsaro.util.flow.GXFlowObject;
import com.norsaro.util.flow.GXFlowObjectTable;
import com.norsaro.util.flow.GXSendMailNode;

import java.io.PrintWriter;
import java.util.Hashtable;

import org.w3c.dom.Element;

/**
 * Maps the "SendMail" element to a GXSendMailNode; to, cc, subject, from and body are each stored
 * as id reference attributes.
 */
public class GXSendMailXmlHandler extends GXFlowObjectXmlHandler
{
	private static final String TAG_NAME = "SendMail";
	private static final String TO_TAG = "toref";
	private static final String CC_TAG = "ccref";
	private static final String SUBJ_TAG = "subjref";
	private static final String FROM_TAG = "fromref";
	private static final String BODY_TAG = "bodyref";

	public String getTagName()
	{
		return TAG_NAME;
	}

	/**
	 * Creates a node instance of the corresponding {@link GXFlowObject} type.
	 * 
	 * @return a {@link GXSendMailNode}
	 */
	protected GXFlowObject newFlowObject(
			GXFlowObjectTable fotable,
			Hashtable structuresTable,
			Element element
			)
	{
		// The node is built with an empty name, unlike other handlers that pass null.
		return new GXSendMailNode("", fotable);
	}

	/**
	 * Writes all the extra attributes used by the GXSendMailNode.<br>
	 * <br>
	 * Overrides {@link GXFlowObjectXmlHandler#writeXmlProperties(PrintWriter,GXFlowObject)}
	 * 
	 * @param out the output writer
	 * @param flowObject the object whose attributes must be written
	 */
	protected void writeXmlProperties(
			PrintWriter out,
			GXFlowObject flowObject
			)
	{
		super.writeXmlProperties(out, flowObject);
		GXSendMailNode node = (GXSendMailNode) flowObject;
		// Each reference is written only when set; the read side treats each attribute on its own,
		// so the write order does not matter.
		this.addFlowObjectRefIfNotNull(out, TO_TAG, node.getObjectTo());
		this.addFlowObjectRefIfNotNull(out, CC_TAG, node.getObjectCC());
		this.addFlowObjectRefIfNotNull(out, SUBJ_TAG, node.getObjectSubject());
		this.addFlowObjectRefIfNotNull(out, BODY_TAG, node.getObjectBody());
		this.addFlowObjectRefIfNotNull(out, FROM_TAG, node.getObjectFrom());
	}

	/**
	 * Add the designated pre-created objects, making the flow tree fully navigable.
	 * 
	 * @param fotable the flow objects table used for the operation
	 * @param structTbl the mapper structures table used for the operation
	 * @param stepObject the object we are relating to other objects
	 * @param stepElement the source xml element, what contains the related objects ids
	 */
	public void relateFlowObject(
			GXFlowObjectTable fotable,
			Hashtable structTbl,
			GXFlowObject stepObject,
			Element stepElement,
			GXIXmlBuilderContext context
			)
	{
		super.relateFlowObject(fotable, structTbl, stepObject, stepElement, context);
		GXSendMailNode node = (GXSendMailNode) stepObject;
		String expId = stepElement.getAttribute(TO_TAG);

		//set the TO expression
		if(expId != null)
		{
			node.setObjectTo(this.getFlowObject(fotable, expId));
		}

		//set the CC expression
		expId = stepElement.getAttribute(CC_TAG);
		if(expId != null)
		{
			node.setObjectCC(this.getFlowObject(fotable, expId));
		}

		// Unlike to and cc, subject, from and body go through loadMailElement, which also sets
		// their expression root to this node. The expId argument passed here is overwritten inside
		// the method.
		GXFlowObject exp = this.loadMailElement(stepElement, SUBJ_TAG, fotable, node, expId);
		node.setObjectSubject(exp);
		exp = this.loadMailElement(stepElement, FROM_TAG, fotable, node, expId);
		node.setObjectFrom(exp);
		exp = this.loadMailElement(stepElement, BODY_TAG, fotable, node, expId);
		node.setObjectBody(exp);
	}

	/**
	 * Resolves the flow object referenced by the given attribute and, if it is an expression
	 * wrapper, attaches it to the mail node; returns null when the lookup finds nothing.
	 */
	private GXFlowObject loadMailElement(
			Element stepElement,
			String type,
			GXFlowObjectTable fotable,
			GXSendMailNode node,
			String expId
			)
	{
		//get the expression referenced by the given attribute
		expId = stepElement.getAttribute(type);
		if(expId == null)
		{
			return null;
		}
		GXFlowObject exp = this.getFlowObject(fotable, expId);
		if(exp == null)
		{
			return null;
		}
		this.initExpressionRoot(exp, node);
		return exp;
	}

	private void initExpressionRoot(
			GXFlowObject exp,
			GXSendMailNode node
			)
	{
		// Only GXExpressionWrapper instances carry a root; other flow objects are returned
		// unchanged.
		if(exp instanceof GXExpressionWrapper)
		{
			((GXExpressionWrapper) exp).setRoot(node);
		}
	}
}
