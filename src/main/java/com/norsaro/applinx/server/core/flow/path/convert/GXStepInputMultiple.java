package com.norsaro.applinx.server.core.flow.path.convert;

import com.norsaro.applinx.common.flow.create.GXIStatementUnit;
import com.norsaro.applinx.common.flow.create.GXStatement;
import com.norsaro.core_tech.entities.element.Action_Element;
import com.norsaro.util.GXStringUtil;
import com.norsaro.util.flow.GXFlowObjectTable;
import com.norsaro.util.flow.GXObjectResultExpression;

import java.util.Enumeration;
import java.util.Vector;

/**
 * Represents a list of inputs for one step.
 */
public class GXStepInputMultiple implements GXIStepInput
{
    private String m_name;
    private String[] m_values;
    private String m_singleIndex;
    /**
     * Actions in the order they were added; init() reads them to fill m_values.
     */
    private Vector m_actions = new Vector();
    /** The maximum index found. -1 if none so far */
    private int m_maxIndex = -1;
    /** Value count minus empty values. -1 indicates not initialized. */
    private int m_valueCount = -1;

    /**
     * The name of this input field.
     * 
     * @return The name of this input field.
     */
    public String getName()
    {
        return m_name;
    }

    /**
     * Set the name of this input field.
     * 
     * @param name The name of this input field.
     */
    public void setName(String name)
    {
        m_name = name;
    }

    /**
     * Return the index value of this input.
     * 
     * @return The index value of this input.
     */
    public String getSingleIndex()
    {
        return m_singleIndex;
    }

    /**
     * The array holding all values for the group. Each value is held in the index corresponding to the index of the value in the array, not
     * necessarily the value of the field. If there are multiple values for one index all but the last value will be lost.
     * 
     * @return The array holding all values for the group. Each value is held in the index corresponding to the index of the value in the
     *         array, not necessarily the value of the field. If there are multiple values for one index all but the last value will be
     *         lost.
     */
    public String[] getValues()
    {
        return m_values;
    }

    /**
     * Set the value at the given index. So when we finally retrieve it we retrieve it in the correct order.
     * 
     * @param value The value to set.
     * @param index The index where to set it.
     */
    private void setValueAt(String value, int index)
    {
        // Indexes outside the array, and any index while the array is still null, are silently
        // dropped.
        if (m_values != null && m_values.length > index && index >= 0)
        {
            // if there was a value at index position, then we replace it.
            m_values[index] = value;
        }
    }

    /**
     * Retrieve index as an expression. Its either a numeric resulting value or a template.
     * 
     * @param symbolTable Symbols used in the script.
     * @return An expression for the index of this input.
     */
    public GXObjectResultExpression getIndex(GXFlowObjectTable symbolTable)
    {
        // The index is taken from the first action added, or from the last non-numeric index seen.
        GXStatement indexStmt = new GXStatement(m_singleIndex, symbolTable);
        return indexStmt.asExpression(GXIStatementUnit.TYPE_NUMBER, false);
    }

    /**
     * Create an expression for this field so it can be parsed into xml output string.
     * 
     * @param symbolTable The symbol table for creating the expression.
     * @param isScreenMapper True if creating an expression within a screen mapper.
     * @return An expression for this field to be set to its value.
     */
    public GXObjectResultExpression asExpression(GXFlowObjectTable symbolTable, boolean isScreenMapper)
    {
        // Reads getValue(), which stays null until init() has filled m_values through noValue() or
        // hasMultiValues().
        GXStatement valueStmt = new GXStatement(getValue(), symbolTable);
        return valueStmt.asExpression(GXIStatementUnit.TYPE_STRING, isScreenMapper);
    }

    /**
     * Lazy initialization performed upon request for the input count or its value.
     */
    private void init()
    {
        // Runs only once; actions added after the first call are not reflected in the count or the
        // values.
        if (m_valueCount == -1)
        {
            m_valueCount = 0;
            // not initialized yet. Initialize the input group.
            if (m_maxIndex >= 0)
            {
                // The array is sized from the largest index; with indexes 0, 3 and 1 it has 4
                // slots, and slot 2 stays null.
                m_values = new String[m_maxIndex + 1];
            }
            int index;
            Enumeration actions = m_actions.elements();
            while (actions.hasMoreElements())
            {
                Action_Element curr = (Action_Element) actions.nextElement();
                String value = curr.getFieldValue();
                String indexStr = curr.getFieldIndex();
                // Non-numeric or missing indexes fall back to position 0, matching the slot
                // reserved for them in addAction.
                index = 0;
                if (GXStringUtil.isIntegerNumeric(indexStr))
                {
                    index = GXStringUtil.toInt(indexStr);
                }
                // Empty values are neither counted nor stored, so they never overwrite an earlier
                // value at the same index.
                if (value != null && value.length() > 0)
                {
                    // Count only non-empty values.
                    m_valueCount++;
                    // When two actions share an index, the later one wins, yet both are counted in
                    // m_valueCount.
                    setValueAt(value, index);
                }
            }
        }
    }

    /**
     * Add this action to the group of actions corresponding to this input group.
     * <p>
     * Record the maximum index in the series of actions, add it to the end of the vector and record the first encountered index.
     * </p>
     *
     * @param stepAction The action we wish to put in this group.
     */
    public void addAction(Action_Element stepAction)
    {
        String indexStr = stepAction.getFieldIndex();
        if (m_singleIndex == null)
        {
            // The first index seen is kept unless a later non-numeric index replaces it.
            m_singleIndex = indexStr;
        }
        if (GXStringUtil.isIntegerNumeric(indexStr))
        {
            int index = GXStringUtil.toInt(indexStr);
            m_maxIndex = Math.max(m_maxIndex, index);
        }
        else
        {
            // A non-numeric index replaces the recorded index and occupies position 0.
            m_singleIndex = indexStr;
            // Ensures the array has at least slot 0, which is where non-numeric indexes are
            // stored.
            m_maxIndex = Math.max(m_maxIndex, 0);
        }
        m_actions.addElement(stepAction);
    }

    /**
     * Return the value of this field. In this case, the first not null value in this group.
     * 
     * @return The value of this field. In this case, the first not null value in this group, or null if there is none.
     */
    public String getValue()
    {
        // Returns the value at the lowest filled index, not the first one added; it is null before
        // init() has run.
        if (m_values != null && m_values.length > 0)
        {
            for (int i = 0; i < m_values.length; i++)
            {
                if (m_values[i] != null)
                {
                    return m_values[i];
                }
            }
        }
        return null;
    }

    /**
     * True if this input representing multiple actions has no content.
     * 
     * @return True if this input representing multiple actions has no content.
     */
    public boolean noValue()
    {
        init(); // Lazy initialization.
        return m_valueCount == 0;
    }

    /**
     * True if this input contains multiple values.
     * 
     * @return True if this input contains multiple values.
     */
    public boolean hasMultiValues()
    {
        init(); // Lazy initialization.
        // Counts non-empty actions, not distinct slots, so two values at the same index still
        // report multiple values.
        return m_valueCount > 1;
    }
}
