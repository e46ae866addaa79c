/*
 * Serializes a GXInnerPathNode under the InnerPathNode tag. After the common step properties,
 * writing adds pathName and pathRef taken from the node's inner path descriptor, but only when one
 * is set. Loading reads just pathRef and wraps it in a GXReferenceEntityDescriptor bound to the
 * builder's application context, so the written name is not read back. Both screen hooks of the
 * step base handler are left empty, so no screen contents are written or related for this step.
 */
package com.norsaro.applinx.common.flow.path.xml;

import com.norsaro.applinx.common.designtime.model.GXReferenceEntityDescriptor;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntityDescriptor;
import com.norsaro.applinx.common.flow.path.GXAbstractStepNode;
import com.norsaro.applinx.common.flow.path.GXInnerPathNode;
import com.norsaro.applinx.common.flow.xml.GXExecuteProcedureFlowXmlBuilderContext;
import com.norsaro.util.GXStringUtil;
import com.norsaro.util.flow.GXFlowObject;
import com.norsaro.util.flow.GXFlowObjectTable;
import com.norsaro.util.flow.xml.GXIXmlBuilderContext;

import java.io.PrintWriter;
import java.util.Hashtable;

import org.w3c.dom.Element;

public class GXInnerPathXmlHandler
	extends GXAbstractStepXmlHandler
{
	/**
	 * The XML tag for the InnerPath step.
	 */
	public static final String INNER_PATH_TAG = "InnerPathNode";

	/**
	 * The name of the GUID attribute in the XML entry for the InnerPath step.
	 */
	public static final String PATH_GUID_ATTR = "pathRef";

	/**
	 * The name of the path attribute in the XML entry for the InnerPath step.
	 */
	public static final String PATH_NAME_ATTR = "pathName";

	/**
	 * @see com.norsaro.util.flow.xml.GXFlowObjectXmlHandler#getTagName()
	 */
	public String getTagName()
	{
		return INNER_PATH_TAG;
	}

	/**
	 * @see com.norsaro.util.flow.xml.GXFlowObjectXmlHandler#newFlowObject(com.norsaro.util.flow.GXFlowObjectTable, java.util.Hashtable, org.w3c.dom.Element)
	 */
	protected GXFlowObject newFlowObject(
		GXFlowObjectTable parentNode,
		Hashtable structuresTable,
		Element curr) {
		// The first argument is null. The inner path is filled in later by relateFlowObject when a
		// pathRef is present.
		return new GXInnerPathNode(null,parentNode);
	}

	/**
	 * @see com.norsaro.util.flow.xml.GXFlowObjectXmlHandler#writeXmlProperties(java.io.PrintWriter, com.norsaro.util.flow.GXFlowObject)
	 */
	protected void writeXmlProperties(PrintWriter out, GXFlowObject node)
	{
		super.writeXmlProperties(out, node);
		GXInnerPathNode innerPathNode = (GXInnerPathNode)node;
		GXIEntityDescriptor innerPath = innerPathNode.getInnerPath();
		if (innerPath != null)
		{
			// Both attributes come from the same descriptor. On load only the GUID is used, and
			// the name becomes whatever the rebuilt descriptor reports.
			addXmlProperty(out, PATH_NAME_ATTR,innerPath.getName());
			addXmlProperty(out, PATH_GUID_ATTR,innerPath.getGuid());
		}
	}

	/**
	 * @see com.norsaro.applinx.common.flow.path.xml.GXAbstractStepXmlHandler#writeScreenXmlContents(java.io.PrintWriter, java.lang.String, java.lang.String, com.norsaro.applinx.common.flow.path.GXAbstractStepNode)
	 */
	protected void writeScreenXmlContents(
		PrintWriter out,
		String tag,
		String guid,
		GXAbstractStepNode node) {
	}

	/**
	 * @see com.norsaro.applinx.common.flow.path.xml.GXAbstractStepXmlHandler#relateNodeSourceScreenData(com.norsaro.applinx.common.flow.path.GXAbstractStepNode, java.lang.String, org.w3c.dom.Element)
	 */
	protected void relateNodeSourceScreenData(
		GXAbstractStepNode node,
		String screenGuid,
		Element curr) {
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
		// The base step handler runs first, so common step data is related before the inner path
		// is set.
		super.relateFlowObject(parentNode,structuresTable,node,curr,appContext);
		GXInnerPathNode innerPathNode = (GXInnerPathNode)node;
		// appContext must be a GXExecuteProcedureFlowXmlBuilderContext or the cast throws
		// ClassCastException. The cast runs even when no GUID is present.
		GXExecuteProcedureFlowXmlBuilderContext newContext = (GXExecuteProcedureFlowXmlBuilderContext)appContext;
		String pathGuid = curr.getAttribute(PATH_GUID_ATTR);
		// An empty or absent pathRef leaves the inner path null. The next save then skips both
		// path attributes in writeXmlProperties.
		if (!GXStringUtil.isStringEmpty(pathGuid))
			innerPathNode.setInnerPath(new GXReferenceEntityDescriptor(newContext.getApplicationContext(), pathGuid));
	}

}
