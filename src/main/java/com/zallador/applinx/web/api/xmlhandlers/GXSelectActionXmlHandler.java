/*
 * Converts select-option action nodes to and from XML attributes. A node is first built by
 * newFlowObject, which takes the select type from the element and starts with BY_NAME as the value
 * type. It is then completed by relateFlowObject, which resolves the referenced value expression
 * and resets both types from the element's attributes. writeXmlProperties emits the same three
 * attributes that relateFlowObject reads back, so the attribute names and the conversions in the
 * two private helpers must stay in step.
 */
package com.zallador.applinx.web.api.xmlhandlers;

import com.norsaro.util.flow.GXFlowObject;
import com.norsaro.util.flow.GXFlowObjectTable;
import com.norsaro.util.flow.GXObjectResultExpression;
import com.norsaro.util.flow.xml.GXIXmlBuilderContext;
import com.zallador.applinx.web.api.nodes.GXSelectActionNode;
import com.zallador.applinx.web.api.nodes.GXSelectionValueType;
import com.zallador.applinx.web.api.nodes.GXWebElementSelectActionType;

import java.io.PrintWriter;
import java.util.Hashtable;

import org.w3c.dom.Element;

/**
 * An XML handler for converting between
 * <code>com.zallador.applinx.web.api.nodes.GXSelectActionNode</code> objects
 * and XML nodes. The GXSelectActionNode object represents the flow object
 * (action), which selects options from a drop-down list
 */
public class GXSelectActionXmlHandler extends GXAbstractWebActionXmlHandler {

    /**
     * The name of the Node
     */
    private final static String NODE_NAME = "SelectAction";
    /**
     * The tag name used in the XML representation of the object
     */
    private final static String TAG_NAME = "SelectAction"; // $NON-NLS-1$

    /**
     * The key name for the value tag
     */
    private static final String VALUE_TAG = "Value";

    /**
     * These attribute names are written by writeXmlProperties and read back in relateFlowObject
     * and the helpers, so renaming either side stops earlier written XML from loading its select
     * settings.
     */
    private static final String SELECTTYPE_ID_TAG = "SelectType";
    private static final String SELECT_BY_VALUE_TYPE_ID_TAG = "SelectValueType";

    /**
     * {@inheritDoc }
     */
    @Override
    public String getTagName() {
        return TAG_NAME;
    }

    /**
     * {@inheritDoc }
     */

    @Override
    protected GXFlowObject newFlowObject(GXFlowObjectTable flowObjectsTable, Hashtable structuresTable,
            Element element) {
        // BY_NAME is only a starting value; relateFlowObject replaces it with the type read from
        // the SelectValueType attribute.
        return new GXSelectActionNode(NODE_NAME, flowObjectsTable, handlesSelectActionType(element),
                GXSelectionValueType.BY_NAME);
    }

    /**
     * {@inheritDoc }
     */
    @Override
    protected void writeXmlProperties(PrintWriter out, GXFlowObject flowObject) {
        super.writeXmlProperties(out, flowObject);
        GXSelectActionNode node = (GXSelectActionNode) flowObject;
        addFlowObjectRefIfNotNull(out, VALUE_TAG, node.getExpression());
        // The select type is stored by its description, and on loading handlesSelectActionType
        // hands that attribute's text to getSelectActionType.
        addXmlProperty(out, SELECTTYPE_ID_TAG, node.getSelectType().getDescription());
        addXmlProperty(out, SELECT_BY_VALUE_TYPE_ID_TAG, node.getSelectValueType().name());
    }

    /**
     * {@inheritDoc }
     */
    @Override
    public void relateFlowObject(GXFlowObjectTable flowObjectsTable, Hashtable structuresTable,
            GXFlowObject flowObject, Element element, GXIXmlBuilderContext builderContext) {
        super.relateFlowObject(flowObjectsTable, structuresTable, flowObject, element, builderContext);
        GXSelectActionNode node = (GXSelectActionNode) flowObject;

        // The Value attribute holds the id of another flow object, which is resolved against
        // flowObjectsTable, so the referenced object must already be in the table. It must also be
        // a GXObjectResultExpression, or the cast throws ClassCastException.
        String expId = element.getAttribute(VALUE_TAG);
        if (expId != null) {
            node.setExpression((GXObjectResultExpression) getFlowObject(flowObjectsTable, expId));
        }
        node.setSelectType(handlesSelectActionType(element));
        node.setSelectValueType(getSelectValueType(element));
    }

    private GXSelectionValueType getSelectValueType(Element element) {
        String selectValueType = element.getAttribute(SELECT_BY_VALUE_TYPE_ID_TAG);
        return GXSelectionValueType.getSelectValueTypeAsEnumValue(selectValueType);
    }

    private GXWebElementSelectActionType handlesSelectActionType(Element element) {
        String selectType = element.getAttribute(SELECTTYPE_ID_TAG);
        return GXWebElementSelectActionType.getSelectActionType(selectType);
    }
}
