/*
 * A flow node that types text into one input element of the page. At run time it evaluates the
 * value expression to a string and passes it, with the resolved XPath and the element name, to
 * setContentByXpath on the web runtime context. The element picker offers only text-input
 * elements, and the editor sentence reads "Enter Text <value> in <element>". Copying adds a deep
 * copy of the value expression to what the base class copies.
 */
package com.zallador.applinx.web.api.nodes;

import com.norsaro.util.flow.GXFlowObject;
import com.norsaro.util.flow.GXFlowObjectTable;
import com.norsaro.util.flow.GXIRuntimeContext;
import com.norsaro.util.flow.GXISchemaElementsContainer;
import com.norsaro.util.flow.GXITextFactory;
import com.norsaro.util.flow.GXITextProvider;
import com.norsaro.util.flow.GXITextWrapperTree;
import com.norsaro.util.flow.GXObjectResultExpression;
import com.norsaro.util.flow.GXTextWrapperTree;
import com.norsaro.util.mappings.GXSchemaElement;
import com.zallador.applinx.web.GXWebProcedureRuntimeContext;
import com.zallador.applinx.web.api.mappings.GXWebSchemaElement;

import java.util.ArrayList;
import java.util.List;

public class GXEnterTextActionNode extends GXAbstractWebActionNode implements GXISchemaElementsContainer
{
	private static final String NODE_TYPE = "Enter Text";
    public static final String NODE_NAME = "EnterText";

	public GXEnterTextActionNode(String name, GXFlowObjectTable table)
    {
        super(name, table);
    }
	
	@Override
    protected void processInnerWebAction(GXIRuntimeContext context) throws Exception
    {	    
		GXWebProcedureRuntimeContext webContext = (GXWebProcedureRuntimeContext)context;

        // Reads the field directly rather than through getExpression, so a value expression must
        // already exist before the node runs, either set directly or created by getExpression, for
        // example when getTextContent is shown.
        String value = m_expression.evaluateString(context);
        webContext.setContentByXpath(retrieveXPath(context), retrieveSelectedElementName(), value);
    }
	
	@Override
	public String getNodeType()
	{
		return NODE_TYPE;
	}
	
	@Override
    protected GXFlowObject newFlowObject(GXFlowObjectTable table)
    {
	    return new GXEnterTextActionNode(NODE_NAME, table);
    }
	
    @Override
    public GXITextWrapperTree getTextContent(GXITextFactory factory, GXITextProvider provider)
    {
        GXITextWrapperTree html = new GXTextWrapperTree(this, provider);

        html.add(factory.newBoldKeyword("Enter Text ", html));
        // Calling getExpression here also creates the value expression the first time the sentence
        // is shown.
        html.add(getFlowParameterText(getExpression(), getDefaultValueExpressionDescription(), factory, this));
        html.add(factory.newBoldKeyword(" in ", html));
        addSelectedWebElementTextContent(factory, html);
        return html;
    }
    
    @Override
    public String getDefaultNodeName()
    {
        return NODE_NAME;
    }
    
    @Override
    protected String getDefaultValueExpressionDescription()
    {
        return "value";
    }
    
    @Override
    public GXSchemaElement[] getSchemes() 
    {
        List<GXSchemaElement> schemes = new ArrayList<GXSchemaElement>();
        // The array always has one entry, which is null when no element is selected.
        schemes.add(getSelectedElement());
        
        GXSchemaElement[] ret = new GXSchemaElement[schemes.size()];
        return schemes.toArray(ret);
    }

    @Override
    protected boolean isWebElementValid(GXWebSchemaElement webSchemaElement)
    {
        // Limits the element picker to text-input elements.
        return webSchemaElement.isTypeInputText();
    }
    
    @Override
    protected void copyAttributes(GXFlowObject from, GXFlowObject to, GXFlowObjectTable table)
    {
        super.copyAttributes(from, to, table);

        final GXEnterTextActionNode fromEnterText = (GXEnterTextActionNode)from;
        final GXEnterTextActionNode toEnterText = (GXEnterTextActionNode)to;
        
        // The copy is made in the target table, and setExpression removes the target's previous
        // expression from the table.
        toEnterText.setExpression((GXObjectResultExpression)(fromEnterText.getExpression().copyDeep(table)));
    }
    
    @Override
    public String getElementSelectionTitle()
    {
        return "Select an Input Element";
    }
    
    @Override
    public String getElementSelectionDescription()
    {
        return "Select the input element into which text is to be entered";
    }
}
