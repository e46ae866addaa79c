/*
 * Serializes a GXIsScreenMemberOfExpression under the IsScreenMemberOfExpr tag and stores the
 * screen group it tests as a GUID and a name. newFlowObject builds the expression with true as its
 * first argument. relateFlowObject then restores the screen group from testScreenGuid as a
 * GXReferenceEntityDescriptor tied to the builder's application context. Only the GUID is read
 * back; the name is written but not read here.
 */
package com.norsaro.applinx.common.flow.path.xml;

import com.norsaro.applinx.common.designtime.model.GXIApplicationContext;
import com.norsaro.applinx.common.designtime.model.GXReferenceEntityDescriptor;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntityDescriptor;
import com.norsaro.applinx.common.flow.path.GXIsScreenMemberOfExpression;
import com.norsaro.applinx.common.flow.xml.GXExecuteProcedureFlowXmlBuilderContext;
import com.norsaro.util.GXStringUtil;
import com.norsaro.util.flow.GXFlowObject;
import com.norsaro.util.flow.GXFlowObjectTable;
import com.norsaro.util.flow.xml.GXFlowObjectXmlHandler;
import com.norsaro.util.flow.xml.GXIXmlBuilderContext;

import java.io.PrintWriter;
import java.util.Hashtable;

import org.w3c.dom.Element;

public class GXIsScreenMemberOfExpressionXmlHandler
		extends GXFlowObjectXmlHandler
{
	private static final String TAG_NAME = "IsScreenMemberOfExpr"; //$NON-NLS-1$

	/**
	 * Attribute names shared by writing and reading. Renaming the GUID attribute stops saved
	 * elements from restoring their screen group.
	 */
	private static String TEST_SCREEN_GUID_ATTR = "testScreenGuid";
	private static String TEST_SCREEN_NAME_ATTR = "testScreenName";

	/**
	 * @see com.norsaro.util.flow.xml.GXFlowObjectXmlHandler#getTagName()
	 */
	public String getTagName()
	{
		return TAG_NAME;
	}

	/**
	 * @see com.norsaro.util.flow.xml.GXFlowObjectXmlHandler#newFlowObject(com.norsaro.util.flow.GXFlowObjectTable, java.util.Hashtable, org.w3c.dom.Element)
	 */
	protected GXFlowObject newFlowObject(
		GXFlowObjectTable parentNode,
		Hashtable structuresTable,
		Element curr) {
		return new GXIsScreenMemberOfExpression(true,parentNode);
	}

	/**
	 * @see com.norsaro.util.flow.xml.GXFlowObjectXmlHandler#writeXmlProperties(java.io.PrintWriter, com.norsaro.util.flow.GXFlowObject)
	 */
	protected void writeXmlProperties(PrintWriter out, GXFlowObject node)
	{
		super.writeXmlProperties(out, node);
		GXIsScreenMemberOfExpression expr = (GXIsScreenMemberOfExpression)node;
		GXIEntityDescriptor screen = expr.getScreenGroup();
		if (screen != null)
		{
			// The GUID and name are written together, or not at all when no screen group is set.
			addXmlProperty(out, TEST_SCREEN_GUID_ATTR, screen.getGuid());
			addXmlProperty(out, TEST_SCREEN_NAME_ATTR, screen.getName());
		}
	}
	/**
	 * @see com.norsaro.util.flow.xml.GXFlowObjectXmlHandler#relateFlowObject(com.norsaro.util.flow.GXFlowObjectTable, java.util.Hashtable, com.norsaro.util.flow.GXFlowObject, org.w3c.dom.Element, com.norsaro.util.flow.xml.GXIXmlBuilderContext)
	 */
	public void relateFlowObject(
		GXFlowObjectTable parentNode,
		Hashtable structuresTable,
		GXFlowObject node,
		Element curr,
		GXIXmlBuilderContext appContext) {
		super.relateFlowObject(parentNode,structuresTable,node,curr,appContext);
		GXIsScreenMemberOfExpression expr = (GXIsScreenMemberOfExpression)node;
		String screenGroupGuid = curr.getAttribute(TEST_SCREEN_GUID_ATTR);
		// Unlike the other context-based handlers here, this one tolerates a null appContext by
		// leaving the screen group unset. An empty or absent GUID attribute has the same effect.
		if (appContext != null && !GXStringUtil.isStringEmpty(screenGroupGuid))
		{
			// A non-null context must be a GXExecuteProcedureFlowXmlBuilderContext, otherwise the
			// cast throws ClassCastException.
			GXExecuteProcedureFlowXmlBuilderContext newContext = (GXExecuteProcedureFlowXmlBuilderContext)appContext;
			GXIApplicationContext appl = newContext.getApplicationContext();
			// Each load creates a new descriptor from the GUID, replacing whatever screen group
			// the expression held.
			expr.setScreenGroup(new GXReferenceEntityDescriptor(appl,screenGroupGuid));
		}
	}

}
