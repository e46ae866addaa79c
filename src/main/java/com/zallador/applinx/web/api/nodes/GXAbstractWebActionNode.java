/*
 * Base for web flow nodes that act on one element of the enclosing web page node. It holds the
 * chosen schema element, an optional override XPath, a value expression and an index expression,
 * each kept through the flow object table. At run time processInner passes control to the
 * subclass's processInnerWebAction, which calls retrieveXPath to turn these into a GXXpath, and it
 * turns any failure into a GXFlowException. The add*TextContent methods build the clickable editor
 * sentence, and getWebElements lists the page's top-level elements that the subclass accepts.
 * Replacing or removing an expression first removes the old one from the table.
 */
package com.zallador.applinx.web.api.nodes;

import com.norsaro.util.GXGeneralRuntimeException;
import com.norsaro.util.GXLog;
import com.norsaro.util.GXStringUtil;
import com.norsaro.util.flow.GXArithmeticExpressionsFilter;
import com.norsaro.util.flow.GXExpressionWrapper;
import com.norsaro.util.flow.GXFlowException;
import com.norsaro.util.flow.GXFlowObject;
import com.norsaro.util.flow.GXFlowObjectTable;
import com.norsaro.util.flow.GXFreeTextExpression;
import com.norsaro.util.flow.GXIRuntimeContext;
import com.norsaro.util.flow.GXITextFactory;
import com.norsaro.util.flow.GXITextWrapperTree;
import com.norsaro.util.flow.GXObjectResultExpression;
import com.norsaro.util.mappings.GXSchemaElement;
import com.zallador.applinx.web.api.GXNoElementFoundException;
import com.zallador.applinx.web.api.GXXpath;
import com.zallador.applinx.web.api.mappings.GXWebSchemaElement;
import com.zallador.applinx.web.api.utils.GXWebNodeUtil;

import java.util.ArrayList;
import java.util.List;

public abstract class GXAbstractWebActionNode extends GXAbstractWebNode implements GXIWebActionNode, GXIXPathContainerFlowObject, GXIWebIndexExpressionContainer
{
    /**
     * Value expression that subclasses evaluate at run time, such as the text to enter or a radio
     * value; getExpression creates it if it is missing.
     */
    protected GXObjectResultExpression m_expression;
    protected GXWebSchemaElement m_selectedElement;
    protected GXFreeTextExpression m_xpath;
    /**
     * Index into an array element; it is shown only when the selected element is an array.
     */
    protected GXObjectResultExpression m_indexExpression;
    
    public GXAbstractWebActionNode(String name, GXFlowObjectTable table)
    {
        super(name, table);
    }
    
    @Override
    public void setSelectedWebElement(GXWebSchemaElement selectedElement)
    {
        m_selectedElement = selectedElement;
        
        //
        // reset xpath since the element has been changed
        setXPath(null);
        
        //
        // reset index since the element has been changed
        setIndexExpression(null); 
    }
    
    @Override
    public GXWebSchemaElement getSelectedElement()
    {
        return m_selectedElement;
    }
    
    public void removeSelectedElement()
    {
        setSelectedWebElement(null);
        setXPath(null);
    }
    
    @Override
    public void setXPath(GXFreeTextExpression xpath)
    {
        // The replaced expression is removed from the object table so it does not stay there once
        // this node no longer refers to it.
        if (m_xpath != null)
        {
            m_xpath.removeObjectFromTable();
        }
        
        m_xpath = xpath;
    }
    
    @Override
    protected void processInner(GXIRuntimeContext context) throws Exception 
    {
        // Exceptions of these three kinds become a GXFlowException tied to this node, so the flow
        // reports the failing node; other checked exceptions pass through unchanged.
        try
        {
            processInnerWebAction(context);
        }
        catch (GXNoElementFoundException ex)
        {
            // Only the not-found case logs the original exception with its stack trace, and only
            // when debug logging is on.
            if (GXLog.isDebugEnabled(this))
            {
                GXLog.debug(this, ex.getMessage(), ex);
            }

            throw new GXFlowException(appendManualXPathMessage(ex.getMessage()), this);
        }
        catch (GXGeneralRuntimeException gre)
        {
            throw new GXFlowException(appendManualXPathMessage(gre.getMessage()), this);
        }
        catch (RuntimeException rex)
        {
            throw new GXFlowException(appendManualXPathMessage(rex.getMessage()), this);
        }
    }

    /**
     * For example, the message "Element not found" with override text "//form/input" becomes
     * "Element not found. Note that the XPath was edited using the Override XPath option.";
     * without override text the message is returned unchanged.
     */
    private String appendManualXPathMessage(String msg)
    {   
        return isOverrideXPath()
            ? msg + ". Note that the XPath was edited using the Override XPath option."
            : msg;
    }

    /**
     * Reads m_xpath directly rather than through getXPath, so this check never creates an empty
     * XPath expression.
     */
    private boolean isOverrideXPath()
    {
        return m_xpath != null
            && !GXStringUtil.isStringEmpty(m_xpath.getFreeText());
    }

    protected abstract void processInnerWebAction(GXIRuntimeContext context) throws Exception;

    @Override
    public GXFreeTextExpression getXPath()
    {
        // Creates an empty free-text expression on first use, so this never returns null. The
        // XPath filter is set on every call, including on an expression that was passed to
        // setXPath.
        if (m_xpath == null)
        {
            m_xpath = new GXFreeTextExpression(getObjectTable(), "");
        }
        
        m_xpath.setFilter(GXXPathExpressionFilter.getInstance());
        return m_xpath;
    }
    
    public void setExpression(GXObjectResultExpression text)
    {
        if (m_expression != null)
        {
            m_expression.removeObjectFromTable();
        }
        
        m_expression = text;
    }
    
    public GXObjectResultExpression getExpression()
    {
        if (m_expression == null)
        {
            // The wrapper's description comes from the subclass, and its type is set to "other".
            m_expression = new GXExpressionWrapper(getObjectTable(), this, getDefaultValueExpressionDescription());
            ((GXExpressionWrapper)m_expression).setExpressionType("other"); 
        }
        
        return m_expression;
    }
    
    @Override
    public void setIndexExpression(GXObjectResultExpression index)
    {
        if (m_indexExpression != null)
        {
            m_indexExpression.removeObjectFromTable();
        }
        
        m_indexExpression = index;
    }
    
    @Override
    public void removeIndexExpression()
    {
        setIndexExpression(null);
    }
    
    @Override
    public GXObjectResultExpression getIndexExpression()
    {
        if (m_indexExpression == null)
        {
            // Created with the label "Index". The arithmetic expressions filter below is applied
            // on every call, including to an expression passed to setIndexExpression.
            m_indexExpression = new GXExpressionWrapper(getObjectTable(), this, "Index");
        }
        
        m_indexExpression.setFilter(GXArithmeticExpressionsFilter.getInstance());
        return m_indexExpression;
    }
    
    protected abstract String getDefaultValueExpressionDescription();
    
    @Override
    public String getWebElementsRootName()
    {
        // Uses the name of the nearest enclosing web page node.
        GXWebPageNode webPageNode = retrieveRootWebPage();
        return webPageNode.getName();
	}
    
    @Override
    public List<GXSchemaElement> getWebElements()
    {
        GXWebPageNode webPageNode = retrieveRootWebPage();

        List<GXSchemaElement> schemes = new ArrayList<GXSchemaElement>();
        // Only direct children of the page's elements root are offered, not deeper descendants.
        // Each child is cast to GXWebSchemaElement, so the root must hold only that type.
        for (GXSchemaElement schema : webPageNode.getElementsRoot().getChildren())
        {
            GXWebSchemaElement webSchemaElement = (GXWebSchemaElement)schema;
            if (isWebElementValid(webSchemaElement))
            {
                schemes.add(schema);
            }
        }
        
        return schemes;
    }
    
    protected abstract boolean isWebElementValid(GXWebSchemaElement webSchemaElement);
    
    /**
     * The argument is ignored, and the expression is cleared in every case.
     */
    public void removeExpression(GXFlowObject obj)
    {
        setExpression(null);
    }
    
    @Override
    public void removeXPath()
    {
        setXPath(null);
    }

    @Override
    public String getRemoverName()
    {
        // Matches the name of removeExpression(GXFlowObject), declared above.
        return "removeExpression";
    }
    
    @Override
    public void removeObjectFromTable()
    {
        super.removeObjectFromTable();
        // Each expression the node holds is detached in turn. removeSelectedElement also drops the
        // index expression through setSelectedWebElement.
        removeExpression(null);
        removeSelectedElement();
        removeXPath();
    }
    
    protected void addOverrideXPathTextContent(GXITextFactory factory, GXITextWrapperTree html)
    {
        //
        // no selected element - don't show the override XPath
        if (getSelectedElement() == null) 
        {
            return;
        }
        
        html.add(factory.newBoldKeyword(" (", html));
        // getXPath never returns null, so this branch depends only on whether override text was
        // entered; if so, that text is shown as an editable parameter.
        if (getXPath() != null && !GXStringUtil.isStringEmpty(getXPath().getFreeText()))
        {
            html.add(getFlowParameterText(getXPath(), "Override XPath", factory, this));
        }
        else
        {
            // This branch is reached only when the free text is empty, so isOverrideXPath is false
            // and the link shows the label Override XPath.
            GXFreeTextExpression xPath = getXPath();
            String overrideXPathName = isOverrideXPath() ? xPath.getFreeText() : "Override XPath";
            html.add(getSelectionLinkText(overrideXPathName, "Override XPath", factory, this));
        }
        html.add(factory.newBoldKeyword(")", html));
    }
    
    protected void addSelectedWebElementTextContent(GXITextFactory factory, GXITextWrapperTree html)
    {
        // Falls back to "Web Element" when no element is selected or the selected one is no longer
        // found on the page.
        String name = validateSelectedElement()
            ? getSelectedElement().getName()
            : "Web Element";

        html.add(getSelectionLinkText(name, "Web Element", factory, this));
        // The pieces are added in order: name, then an optional [index], then the (description),
        // then the (override XPath).
        addIndexExpressionTextContent(factory, html);
        addWebElementType(factory, html);
        addOverrideXPathTextContent(factory, html);
    }
    
    protected void addWebElementType(GXITextFactory factory, GXITextWrapperTree html)
    {
        // The description is shown only for a selected element that still exists on the page.
        if (validateSelectedElement())
        {
            html.add(factory.newBoldKeyword(" (", html));
            html.add(factory.newBoldKeyword(m_selectedElement.getDescription(), html));
            html.add(factory.newBoldKeyword(")", html));
        }
    }

    private boolean validateSelectedElement()
    {
        //
        // there is no selected element, so just replace with "Web Element"
        if (getSelectedElement() == null)
        {
            return false;
        }

        //
        // make sure the selected element exists in the Root elements list
        if (!validateSelectedElementOnRoot(retrieveRootWebPage()))
        {
            return false;
        }
        
        return true;
    }

    protected GXWebPageNode retrieveRootWebPage()
    {
        return (GXWebPageNode)getParentNodeByType(GXWebPageNode.class);
    }
    
    private boolean validateSelectedElementOnRoot(GXWebPageNode webPageNode)
    {
        // Looks up the selected element by id anywhere under the page's elements root, so an
        // element deleted from the page schema fails this check.
        return webPageNode.getElementsRoot().findByIdRecursive(getSelectedElement().getId()) != null;
    }
    
    protected void addIndexExpressionTextContent(GXITextFactory factory, GXITextWrapperTree html)
    {
        if (!validateSelectedElement())
        {
            return;
        }
        
        // Elements that are not arrays get no index part.
        if (getSelectedElement().isArray()) 
        {
            html.add(factory.newExpression("[", html));
            html.add(getFlowParameterText(getIndexExpression(), "Index", factory, this));
            html.add(factory.newExpression("]", html));
        }
    }
    
    protected GXXpath retrieveXPath(GXIRuntimeContext context) throws GXFlowException, GXNoElementFoundException
    {
        // The override XPath, selected element and index expression are all handed to
        // GXWebNodeUtil, which resolves them against the runtime context.
        return GXWebNodeUtil.retrieveXPath(this, context, getXPath(), getSelectedElement(), getIndexExpression());
    }
    
    protected String retrieveSelectedElementName()
    {
        return GXWebNodeUtil.retrieveSelectedElementName(getSelectedElement());
    }
    
    @Override
    protected void copyAttributes(GXFlowObject from, GXFlowObject to, GXFlowObjectTable table)
    {
        super.copyAttributes(from, to, table);

        final GXAbstractWebActionNode fromAction = (GXAbstractWebActionNode)from;
        final GXAbstractWebActionNode toAction = (GXAbstractWebActionNode)to;

        // Only the selected element is copied here; subclasses copy their value expressions after
        // calling super.
        copySelectedElement(fromAction, toAction);
    }
    
    protected void copySelectedElement(GXAbstractWebActionNode from, GXAbstractWebActionNode to)
    {
        if (from.getSelectedElement() != null)
        {
            // A deep copy keeps the two nodes from sharing one element. setSelectedWebElement on
            // the target also clears the target's XPath and index expression, so anything copied
            // into those before this call is lost.
            to.setSelectedWebElement((GXWebSchemaElement)from.getSelectedElement().copyDeep());
        }
    }
}
