package com.norsaro.applinx.server.core.flow.path.convert;

import com.norsaro.util.flow.GXFlowObjectTable;
import com.norsaro.util.flow.GXObjectResultExpression;

/**
 * Step input interface.
 */
public interface GXIStepInput
{
    /**
     * The name of this input field.
     * 
     * @return The name of this input field.
     */
    public String getName();

    /**
     * Set the name of this input field.
     * 
     * @param name The name of this input field.
     */
    public void setName(String name);

    /**
     * Return the value of this field.
     * 
     * @return The value of this field.
     */
    public String getValue();

    /**
     * True if this input contains no value.
     * 
     * @return True if this input contains no value.
     */
    public boolean noValue();

    /**
     * True if this input contains multiple values.
     * 
     * @return True if this input contains multiple values.
     */
    public boolean hasMultiValues();

    /**
     * Create an expression for this field so it can be parsed into xml output string.
     * 
     * @param symbolTable The symbol table for creating the expression.
     * @param isScreenMapper True if creating an expression within a screen mapper.
     * @return An expression for this field to be set to its value.
     */
    public GXObjectResultExpression asExpression(GXFlowObjectTable symbolTable, boolean isScreenMapper);
}
