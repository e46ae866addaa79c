package com.norsaro.applinx.server.core.flow.path.convert;

import com.norsaro.applinx.common.flow.create.GXFlowBuilderUtil;
import com.norsaro.util.flow.GXFlowObjectTable;
import com.norsaro.util.flow.GXObjectResultExpression;

/**
 * Basic step input node has one value for this step.
 */
public class GXStepInput implements GXIStepInput
{
    private String m_name;
    private String m_value;

    public String getName()
    {
        return m_name;
    }

    public void setName(String name)
    {
        m_name = name;
    }

    public String getValue()
    {
        return m_value;
    }

    public void setValue(String value)
    {
        m_value = value;
    }

    public boolean noValue()
    {
        // Both null and the empty string count as having no value.
        return m_value == null || m_value.length() == 0;
    }

    /**
     * Return true if there are multi values in the list of inputs/parameters. Since this is basic input there is always one value.
     * 
     * @return Always false.
     */
    public boolean hasMultiValues()
    {
        return false;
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
        // The field name gets the "_appfield_" prefix before the expression is built; a null name
        // gives "_appfield_null".
        String fldName = "_appfield_" + m_name;
        // Uses getValue() rather than the field directly, so a subclass override of getValue() is
        // honoured.
        return GXFlowBuilderUtil.setDefaultValueToInput(fldName, getValue(), symbolTable, isScreenMapper);
    }

    public String toString()
    {
        StringBuffer buf = new StringBuffer();
        buf.append("name=").append(m_name).append(", value=").append(m_value);
        return buf.toString();
    }
}
