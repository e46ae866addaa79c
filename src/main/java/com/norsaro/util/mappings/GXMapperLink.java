package com.norsaro.util.mappings;

import com.norsaro.util.flow.GXAbstractFlowNode;
import com.norsaro.util.flow.GXExpressionWrapper;
import com.norsaro.util.flow.GXFlowException;
import com.norsaro.util.flow.GXIRuntimeContext;

import java.io.Serializable;

/**
 * One link of a mapper: the value of the source schema element goes to the target schema
 * element. Optional expressions give the index of the target occurrence, the first source
 * occurrence and the number of source occurrences (all zero based); append adds a new target
 * occurrence for each value.
 */
public class GXMapperLink implements Serializable
{
    private static final long serialVersionUID = 1L;

    private GXSchemaElement m_source;
    private GXSchemaElement m_target;
    private GXExpressionWrapper m_targetIndex;
    private GXExpressionWrapper m_sourceIndex;
    private GXExpressionWrapper m_sourceCount;
    private boolean m_isAppend;
    private GXAbstractFlowNode m_parent;

    public GXMapperLink(GXSchemaElement source, GXSchemaElement target)
    {
        m_source = source;
        m_target = target;
    }

    public GXSchemaElement getSource()
    {
        return m_source;
    }

    public void setSource(GXSchemaElement source)
    {
        m_source = source;
    }

    public GXSchemaElement getTarget()
    {
        return m_target;
    }

    public void setTarget(GXSchemaElement target)
    {
        m_target = target;
    }

    public GXExpressionWrapper getTargetIndex()
    {
        return m_targetIndex;
    }

    public void setTargetIndex(GXExpressionWrapper targetIndex)
    {
        m_targetIndex = targetIndex;
    }

    public GXExpressionWrapper getSourceIndex()
    {
        return m_sourceIndex;
    }

    public void setSourceIndex(GXExpressionWrapper sourceIndex)
    {
        m_sourceIndex = sourceIndex;
    }

    public GXExpressionWrapper getSourceCount()
    {
        return m_sourceCount;
    }

    public void setSourceCount(GXExpressionWrapper sourceCount)
    {
        m_sourceCount = sourceCount;
    }

    public boolean isAppend()
    {
        return m_isAppend;
    }

    public void setIsAppend(boolean append)
    {
        m_isAppend = append;
    }

    public GXAbstractFlowNode getParent()
    {
        return m_parent;
    }

    public void setParent(GXAbstractFlowNode parent)
    {
        m_parent = parent;
    }

    /**
     * The link as source and target names from their roots, as "In.Name -> Out.Name".
     */
    public String getLinkName()
    {
        String source = m_source == null ? "" : m_source.getCanonialName(".");
        String target = m_target == null ? "" : m_target.getCanonialName(".");
        return source + " -> " + target;
    }

    /**
     * A target that is an array needs either an index or append to say which occurrence gets
     * the value.
     */
    public boolean isAppendRequired()
    {
        return m_target != null && m_target.isArray();
    }

    /**
     * Whether the source, or a level above it, is an array, so the source may give several
     * values.
     */
    public boolean isSourceArrayRecursive()
    {
        return m_source != null && m_source.isArrayRecursive();
    }

    /**
     * Takes the index expressions out of the flow object table and drops them.
     */
    public void removeIndexes()
    {
        removeExpression(m_targetIndex);
        removeExpression(m_sourceIndex);
        removeExpression(m_sourceCount);
        m_targetIndex = null;
        m_sourceIndex = null;
        m_sourceCount = null;
    }

    private void removeExpression(GXExpressionWrapper expression)
    {
        if (expression != null) expression.removeObjectFromTable();
    }

    public int getNumericTargetIndex(GXIRuntimeContext context)
    {
        return evaluateIndex(m_targetIndex, context);
    }

    public int getNumericSourceIndex(GXIRuntimeContext context)
    {
        return evaluateIndex(m_sourceIndex, context);
    }

    public int getNumericSourceCount(GXIRuntimeContext context)
    {
        return evaluateIndex(m_sourceCount, context);
    }

    /**
     * The value of the expression as an int; -1 when there is no expression or it gives no
     * value.
     */
    private int evaluateIndex(GXExpressionWrapper expression, GXIRuntimeContext context)
    {
        if (expression == null || expression.isEmpty()) return -1;
        try
        {
            Number number = expression.evaluateNumber(context);
            return number == null ? -1 : number.intValue();
        }
        catch (GXFlowException e)
        {
            throw new IllegalStateException("Failed to evaluate the mapper index of '" + (m_target == null ? "" : m_target.getName()) + "': " + e.getMessage(), e);
        }
    }
}
