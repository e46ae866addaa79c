/*
 * A flow node that clicks one web element. At run time it resolves the element's XPath and calls
 * click on the web runtime context. For radio buttons it instead evaluates the value expression
 * and calls clickOnRadio with the current selection value type. The editor sentence shows "Click
 * on" and the element, and for radio inputs it adds a value and a "Value Type" toggle; toggling
 * moves to the next value type and clears the value expression. Copying carries over the value
 * expression and value type along with the selected element.
 */
package com.zallador.applinx.web.api.nodes;

import com.norsaro.util.flow.GXFlowObject;
import com.norsaro.util.flow.GXFlowObjectTable;
import com.norsaro.util.flow.GXIRuntimeContext;
import com.norsaro.util.flow.GXISchemaElementsContainer;
import com.norsaro.util.flow.GXITextFactory;
import com.norsaro.util.flow.GXITextProvider;
import com.norsaro.util.flow.GXITextWrapperTree;
import com.norsaro.util.flow.GXIToggle;
import com.norsaro.util.flow.GXObjectResultExpression;
import com.norsaro.util.flow.GXTextWrapperTree;
import com.norsaro.util.mappings.GXSchemaElement;
import com.zallador.applinx.web.GXWebProcedureRuntimeContext;
import com.zallador.applinx.web.api.mappings.GXWebSchemaElement;

import java.util.ArrayList;
import java.util.List;

public class GXClickOnElementActionNode extends GXAbstractWebActionNode implements GXISchemaElementsContainer, GXIWebActionNode, GXIToggle
{
    private static final String NODE_TYPE = "Click";
    public static final String NODE_NAME = "Click";

    /**
     * Starts as BY_VALUE and is changed only by toggle, the setter or a copy.
     */
    private GXSelectionValueType m_selectionValueType = GXSelectionValueType.BY_VALUE;

    public GXClickOnElementActionNode(String name, GXFlowObjectTable table)
    {
        super(name, table);
    }

    @Override
    public GXSchemaElement[] getSchemes() 
    {
        List<GXSchemaElement> schemes = new ArrayList<GXSchemaElement>();
        // The array always has exactly one entry, which is null when no element is selected.
        schemes.add(getSelectedElement());
        
        GXSchemaElement[] ret = new GXSchemaElement[schemes.size()];
        return schemes.toArray(ret);
    }

    @Override
    protected void processInnerWebAction(GXIRuntimeContext context) throws Exception
    {
        // The cast requires the flow to run with a web procedure runtime context.
        GXWebProcedureRuntimeContext webContext = (GXWebProcedureRuntimeContext)context;

        //
        // For a radio button the value expression is evaluated and passed to the click action
        if (getSelectedElement().isTypeRadioButton()) {

            // getExpression creates the expression when needed, so the evaluation never meets a
            // null expression.
            String value = getExpression().evaluateString(context);
            webContext.clickOnRadio(retrieveXPath(context), retrieveSelectedElementName(), getSelectionValueType(), value);
        }
        else {
            webContext.click(retrieveXPath(context), retrieveSelectedElementName());
        }
    }

    @Override
    public GXITextWrapperTree getTextContent(GXITextFactory factory, GXITextProvider provider)
    {
        GXITextWrapperTree html = new GXTextWrapperTree(this, provider);

        html.add(factory.newBoldKeyword(NODE_NAME, html));
        html.add(factory.newBoldKeyword(" on ", html));
        addSelectedWebElementTextContent(factory, html);

        // The value and the value-type toggle are shown only for radio inputs.
        if (shouldDisplaySelectValueType())
        {
            html.add(factory.newBoldKeyword(" ", html));
            html.add(getFlowParameterText(getExpression(), "value", factory, this));
            html.add(factory.newBoldKeyword(" ", html));
            html.add(factory.newBoldKeyword("(", html));
            // The title "Value Type" used here is the one that toggle() matches.
            html.add(factory.newBinaryComparisonToggle(getSelectValueTypeDisplayStr(), "Value Type", html));
            html.add(factory.newBoldKeyword(")", html));
        }

        return html;
    }

    private boolean shouldDisplaySelectValueType()
    {
        if (m_selectedElement == null)
        {
            return false;
        }
        
        // This check uses the GUI type string, while processInnerWebAction decides with
        // isTypeRadioButton.
        return (m_selectedElement.getGuiType().equals("GXWebElementInputRadioeSchema"));
    }

    private String getSelectValueTypeDisplayStr()
    {
        return getSelectionValueType().getName();
    }

    @Override
    public String getNodeType()
    {
        return NODE_TYPE;
    }

    @Override
    public String getDefaultNodeName()
    {
        return NODE_NAME;
    }

    @Override
    protected GXFlowObject newFlowObject(GXFlowObjectTable table)
    {
        return new GXClickOnElementActionNode(NODE_NAME, table);
    }

    @Override
    protected String getDefaultValueExpressionDescription()
    {
        return "value";
    }

    @Override
    protected boolean isWebElementValid(GXWebSchemaElement webSchemaElement)
    {
        // Any top-level element of the page may be chosen for a click.
        return true;
    }

    @Override
    public void toggle(String title)
    {
        if ("Value Type".equals(title))
        {
            // The next value type depends on the element's GUI type; if no select action type
            // matches, the value type stays as it is.
            GXWebElementSelectActionType selectedActionType = GXWebElementSelectActionType.getSelectActionByGUIType(m_selectedElement.getGuiType());
            if (selectedActionType != null)
            {
                setSelectionValueType(selectedActionType.getNextSelectionValueType(getSelectionValueType()));
            }
            // The value expression is cleared even when the type did not change, and getExpression
            // later builds a new one.
            removeExpression(null);
        }
    }

    public void setSelectionValueType(GXSelectionValueType selectionValueType)
    {
        m_selectionValueType = selectionValueType;
    }

    public GXSelectionValueType getSelectionValueType()
    {
        return m_selectionValueType;
    }
    
    @Override
    protected void copyAttributes(GXFlowObject from, GXFlowObject to, GXFlowObjectTable table)
    {
        super.copyAttributes(from, to, table);

        final GXClickOnElementActionNode fromSelect = (GXClickOnElementActionNode)from;
        final GXClickOnElementActionNode toSelect = (GXClickOnElementActionNode)to;
        
        // Copies through getExpression, so a source with no expression still gives the target a
        // copy of a freshly created wrapper.
        toSelect.setExpression((GXObjectResultExpression)(fromSelect.getExpression().copyDeep(table)));
        // The value type is copied by reference.
        toSelect.setSelectionValueType(fromSelect.getSelectionValueType());
    }

    @Override
    public String getElementSelectionTitle()
    {
        return "Select an Element";
    }

    @Override
    public String getElementSelectionDescription()
    {
        return "Select the element which is to be clicked.";
    }
}
