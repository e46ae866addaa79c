package com.norsaro.applinx.server.core.paths;

import com.norsaro.applinx.server.core.GXInputFieldCollection;
import com.norsaro.core_tech.entities.GXIMainLogicElement;

/**
 * Contract for the data a path run starts from: named variables, where a vector variable holds
 * several indexed values, plus screen input fields and run settings.
 */
public interface GXIPathInput
{
    /**
     * Gets the specified path variable. 
     * @param key   The name of the variable.
     * @return  The variable if found, null otherwise.
     */
    public String getVariable(String key);
    
    /**
     * Adds variable to the path input.
     * @param key The variable name.
     * @param value The variable input value.
     */
    public void setVariable(String key, String value);
    
    /**
     * Removes the specified variable from the input.
     * @param key name of the variable to remove.
     */
    public void removeVariable(String key);
    
    /**
     * get names of all defined variables in the input.
     * @return string array containing the names of the variables.
     */
    public String[] getVariableNames();
    
    /**
     * Gets the specified path variable on the specified index. 
     * @param key   The name of the variable.
     * @param location index of the value.
     * @return  The variable if found, null if not found or location is invalid.
     */
    public String getVariableAt(String key, int location);
    
    /**
     * Sets the variable on location in input.
     * @param key name of the variable.
     * @param location index to place value.
     * @param value variable value.
     */
    public void setVariableAt(String key, int location, String value);
    
    /**
     * Gets the number of values assigned to the specified path variable. 
     * @param key   The name of the variable.
     * @return  number of values or zero if variable not exists.
     */
    public int getVariableCount(String key);
    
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
     * Adds the proper key/value string to the input field collection.
     * @param altName the Alternate name of the Screen Input field
     * @param value the value of the Screen Input field
     */
    public void addInputFieldToCollection(String altName, String value);     
    
    /**
     * Adds the proper key/value string to the input field collection.
     * @param x the start location of the screen position.
     * @param y the end location of the screen position.
     * @param value the value of the Screen Input field.
     */
    public void addInputFieldToCollection(String x, int y, String value);
    
    /**
     * Returns the Input Fields collection that holds all the runtime input field and there values.
     * @return  the Input Fields collection object that holds all the runtime input field and there values.
     */
    public GXInputFieldCollection getInputFieldCollection();
    
    /**
     * Sets the path name.
     * @param pathName    The name of the path.
     */
    public void setPathName(String pathName);
    
    /**
     * Returns the path name.
     * @return  The name of the path.
     */
    public String getPathName();
    
    /**
     * Returns the path to run.
     * @return reference to IHMStudio entity.
     */
    public GXIMainLogicElement getPath();
    
    /**
     * Sets the path to run.
     * @param path reference to IHMStudio entity.
     */
    public void setPath(GXIMainLogicElement path);
    
    /**
     * Folder the run resolves relative files against; the context factory passes it on when it
     * invokes an exception path.
     */
    public void setWorkingFolder(String workingFolder);
    
    public String getWorkingFolder();
    
    /**
     * Name of the screen a run should end on; a map path needs it to work out the shortest route
     * to that screen.
     */
    public void setDestinationScreenName(String destinationScreenName);
    
    public String getDestinationScreenName();
    
    /**
     * When debug mode is on, the output can return the logged execution info through its debug
     * log.
     */
    public void setDebugMode(boolean debugMode);
    
    public boolean isDebugMode();
    
    /**
     * When true, the output screens are returned in visual form.
     */
    public void setConvertToVisual(boolean convert2Visual);
    
    public boolean isConvertToVisual();
    
    /**
     * Use this method to diable the result output.
     * This may increase the path execution performance on the cost 
     * of disabling debug and getting last screens.
     * @return true if output is required as a result from the execution.
     */
    public boolean isOutputRequired();
    
    /**
     * Use this method to diable the result output.
     * This may increase the path execution performance on the cost 
     * of disabling debug and getting last screens.
     * @param outputRequired use false if output is not required as a result from the execution.
     */
    public void setOutputRequired(boolean outputRequired);  
}
