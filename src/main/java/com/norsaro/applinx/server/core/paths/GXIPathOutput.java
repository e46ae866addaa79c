package com.norsaro.applinx.server.core.paths;

import com.norsaro.applinx.baseobject.GXVariables;
import com.norsaro.applinx.common.runtime.screen.GXRuntimeScreen;
import com.norsaro.applinx.common.runtime.screen.GXRuntimeScreenCollection;

/**
 * Contract for the result of a path run: variables as on the input, the screens captured in order,
 * the debug log and a result code.
 */
public interface GXIPathOutput
{
    /**
     * Gets the specified path variable. 
     * @param key   The name of the variable.
     * @return  The variable if found, null otherwise.
     */
    public String getVariable(String key);
    
    /**
     * Adds variable to the path output.
     * @param key The variable name.
     * @param value The variable value.
     */
    public void setVariable(String key, String value);
    
    /**
     * Removes the specified variable from the output.
     * @param key name of the variable to remove.
     */
    public void removeVariable(String key);
    
    /**
     * get names of all defined variables in the output.
     * @return string array containing the names of the variables.
     */
    public String[] getVariableNames();
    
    /**
     * Gets the number of values assigned to the specified path variable. 
     * @param key   The name of the variable.
     * @return  number of values or zero if variable not exists.
     */
    public int getVariableCount(String key);
    
    /**
     * Gets the specified path variable on the specified index. 
     * @param key   The name of the variable.
     * @param index index of the value.
     * @return  The variable if found, null if not found or index is invalid.
     */    
    public String getVariableAt(String key, int index);
    
    /**
     * Sets the specified path variable on the specified index.
     * @param key name of the variable.
     * @param index index of the value.
     * @param value the value.
     */
    public void setVariableAt(String key, int index, String value);
    
    /**
     * Returns whether the variable is defined as a vector variable. 
     * @param key name of the variable.
     * @return true if the variable is defined as a vector variable; otherwise, false.
     */
    public boolean isVariableVector(String key);
    
    /**
     * Get all values assigned to the variable.
     * @param key   The name of the variable.
     * @return array of values or null if variable not exists.
     */
    public String[] getVariableArray(String key);
    
    /**
     * Adds the screen to the output.
     * @param screen the Runtime screen to add.
     */
    public void addScreen(GXRuntimeScreen screen);
    
    /**
     * Gets the number of screens in the output screen list.
     * @return number of screens (zero if no screen exist).
     */
    public int getScreenCount();

    /**
     * Returns the Runtime screen located in the specified screen list index.
     * @param index the index of the Runtime Screen to be returned.
     * @return the Runtime Screen object.
     */
    public GXRuntimeScreen getScreenAt(int index);
    
    /**
     * If wanted, you could get the list of screens to iterate if needed
     * @return the list of screens
     */
    public GXRuntimeScreenCollection getScreenCollection();  
    
    /**
     * Retrieves the variables collection.
     * @return list of internal variables as Variables object. 
     */
    public GXVariables getVariables();
    
    /**
     * Sets the variables collection.
     * @param variables list of internal variables as Variables object.
     */
    public void setVariables(GXVariables variables);  
    
    /**
     * If a path was run with debug mode enabled, this will return the logged debug info.
     * @return Execution log
     */
    public String getDebugLog();
    
    /**
     * @return extended result code of path execution.
     */
    public int getResultCode();
    
    /**
     * Can contain a message with additional information about the internal execution state.
     * @return additional information about the internal execution state.
     */
    public String getResultMessage();
}
