/*
 * Maps click-on-element action nodes to the ClickOnElementAction XML element. On top of the shared
 * element, XPath and index attributes, it writes a selection value type and a value expression
 * reference. It does so only when the selected element's GUI type is
 * GXWebElementInputRadioeSchema. On reading, it restores the value type from the ClickValueType
 * attribute and resolves the Value reference through the flow object table.
 */
package com.zallador.applinx.web.api.xmlhandlers;

import com.norsaro.util.flow.GXFlowObject;
import com.norsaro.util.flow.GXFlowObjectTable;
import com.norsaro.util.flow.GXObjectResultExpression;
import com.norsaro.util.flow.xml.GXIXmlBuilderContext;
import com.zallador.applinx.web.api.nodes.GXClickOnElementActionNode;
import com.zallador.applinx.web.api.nodes.GXSelectionValueType;

import java.io.PrintWriter;
import java.util.Hashtable;

import org.w3c.dom.Element;

/**
 * XML handler for {@link GXClickOnElementActionNode}.
 *
 */
public class GXClickOnElementActionXmlHandler extends GXAbstractWebActionXmlHandler
{
	private static final String NODE_NAME = "ClickOnElementAction";
	private static final String TAG_NAME = "ClickOnElementAction";

	private static final String CLICK_BY_VALUE_TYPE_ID_TAG = "ClickValueType";
	private static final String VALUE_TAG = "Value";

	@Override
	public String getTagName()
	{
		return TAG_NAME;
	}

	@Override
	protected GXFlowObject newFlowObject(final GXFlowObjectTable table, final Hashtable structuresTable, final Element element)
	{
		return new GXClickOnElementActionNode(NODE_NAME, table);
	}

	@Override
	protected void writeXmlProperties(final PrintWriter out, final GXFlowObject flowObject)
	{
		super.writeXmlProperties(out, flowObject);

		final GXClickOnElementActionNode node = (GXClickOnElementActionNode) flowObject;
		// Without a selected element there is no GUI type to check, so nothing beyond the
		// inherited attributes is written.
		if (node.getSelectedElement() == null)
		{
			return;
		}

		if (node.getSelectedElement().getGuiType().equals("GXWebElementInputRadioeSchema"))
		{
			// The enum constant name is stored so that getSelectValueTypeAsEnumValue can map it
			// back on load.
			addXmlProperty(out, CLICK_BY_VALUE_TYPE_ID_TAG, node.getSelectionValueType().name());
			addFlowObjectRefIfNotNull(out, VALUE_TAG, node.getExpression());
		}
	}

	@Override
	public void relateFlowObject(final GXFlowObjectTable table, final Hashtable structuresTable, final GXFlowObject flowObject, final Element element, final GXIXmlBuilderContext context)
	{
		super.relateFlowObject(table, structuresTable, flowObject, element, context);

		final GXClickOnElementActionNode node = (GXClickOnElementActionNode) flowObject;
		// The value type is restored whatever the GUI type, since reading does not look at the
		// selected element.
		node.setSelectionValueType(getSelectValueType(element));

		final String expId = element.getAttribute(VALUE_TAG);
		if (expId != null)
		{
			node.setExpression((GXObjectResultExpression) getFlowObject(table, expId));
			node.setSelectionValueType(getSelectValueType(element));
		}
	}

	private GXSelectionValueType getSelectValueType(final Element element)
	{
		final String selectValueType = element.getAttribute(CLICK_BY_VALUE_TYPE_ID_TAG);
		return GXSelectionValueType.getSelectValueTypeAsEnumValue(selectValueType);
	}

}
