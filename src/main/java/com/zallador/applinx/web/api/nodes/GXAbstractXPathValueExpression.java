/*
 * An object-result expression that finds its value through an XPath the user types as free text,
 * not through a selected schema element. retrieveXPath passes only that XPath to GXWebNodeUtil,
 * with no element and no index. The XPath expression is created when first needed, kept through
 * the flow object table, and deep-copied on copy. getTextContent shows the XPath as an editable
 * parameter, or as an "XPath" link when it is empty.
 */
package com.zallador.applinx.web.api.nodes;

import com.norsaro.util.GXStringUtil;
import com.norsaro.util.flow.GXFlowException;
import com.norsaro.util.flow.GXFlowObject;
import com.norsaro.util.flow.GXFlowObjectTable;
import com.norsaro.util.flow.GXFreeTextExpression;
import com.norsaro.util.flow.GXIRuntimeContext;
import com.norsaro.util.flow.GXITextFactory;
import com.norsaro.util.flow.GXITextProvider;
import com.norsaro.util.flow.GXITextWrapperTree;
import com.norsaro.util.flow.GXObjectResultExpression;
import com.norsaro.util.flow.GXTextWrapperTree;
import com.zallador.applinx.web.api.GXNoElementFoundException;
import com.zallador.applinx.web.api.GXXpath;
import com.zallador.applinx.web.api.utils.GXWebNodeUtil;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

public abstract class GXAbstractXPathValueExpression extends GXObjectResultExpression implements GXIXPathContainerFlowObject {
    
    private GXFreeTextExpression m_xpath;

    public GXAbstractXPathValueExpression(GXFlowObjectTable table) {
        super(table);
    }
    
    protected GXXpath retrieveXPath(GXIRuntimeContext context) throws GXFlowException, GXNoElementFoundException {
        // No selected element or index exists here, so both are passed as null and only the
        // free-text XPath decides the result.
        return GXWebNodeUtil.retrieveXPath(this, context, getXPath(), null, null);
    }

    
    @Override
    public GXFreeTextExpression getXPath() 
    {
        // Never returns null, and the XPath filter is applied on every call.
        if (m_xpath == null)
        {
            m_xpath = new GXFreeTextExpression(getObjectTable(), "");
        }
        
        m_xpath.setFilter(GXXPathExpressionFilter.getInstance());
        return m_xpath;
    }

    @Override
    public void setXPath(GXFreeTextExpression xpath) 
    {
        if (m_xpath != null)
        {
            // The previous XPath is removed from the object table before it is replaced.
            m_xpath.removeObjectFromTable();
        }
        
        m_xpath = xpath;
    }
    
    @Override
    public GXITextWrapperTree getTextContent(GXITextFactory factory, GXITextProvider provider) {
        GXITextWrapperTree html = new GXTextWrapperTree(this, provider);

        if (getXPath() != null && !GXStringUtil.isStringEmpty(getXPath().getFreeText())) 
        {
            html.add(getFlowParameterText(getXPath(), "XPath", factory, this));
        }
        else 
        {
            GXFreeTextExpression xPath = getXPath();
            // This branch is reached only when the free text is empty, so the link label is always
            // "XPath".
            String overrideXPathName = GXStringUtil.isStringEmpty(xPath.getFreeText()) ? "XPath" : xPath.getFreeText();
            html.add(getSelectionLinkText(overrideXPathName, "XPath", factory, this));
        }
        
        return html;
    }
    
    @Override
    public void removeObjectFromTable() {
        super.removeObjectFromTable();
        // Goes through getXPath, so an XPath is first created if none existed, and is then removed
        // from the table.
        getXPath().removeObjectFromTable();
    }

    @Override
    public void removeXPath() {
        setXPath(null);
    }
    
    @Override
    protected void copyAttributes(GXFlowObject from, GXFlowObject to, GXFlowObjectTable table) {
        super.copyAttributes(from, to, table);

        final GXAbstractXPathValueExpression fromXPathValue = (GXAbstractXPathValueExpression)from;
        final GXAbstractXPathValueExpression toXPathValue = (GXAbstractXPathValueExpression)to;
        
        // The deep copy is made in the target table, and setXPath removes the target's previous
        // XPath from the table first.
        toXPathValue.setXPath((GXFreeTextExpression)(fromXPathValue.getXPath().copyDeep(table)));
    }
    
    @Override
    public boolean equals(Object obj) {
        if (obj == null)
        {
            return false;
        }
        if (obj == this)
        {
            return true;
        }
        if (!(obj instanceof GXAbstractXPathValueExpression))
        {
            return false;
        }
        
        final GXAbstractXPathValueExpression other = (GXAbstractXPathValueExpression)obj;
        // Equal only when the superclass reports equality and the two XPath fields are equal; two
        // null fields count as equal.
        return new EqualsBuilder().appendSuper(super.equals(obj)).append(m_xpath, other.m_xpath).isEquals();
    }
    
    @Override
    public int hashCode() {
        // The hash uses only the id, not the XPath.
        return new HashCodeBuilder().append(getId()).toHashCode();
    }


}
